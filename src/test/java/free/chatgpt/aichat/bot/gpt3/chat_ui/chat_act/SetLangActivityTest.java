/*
 * Tests the first-run screen, where a language is chosen from a list filtered by typed text and a
 * robot from a six-item list, and confirm stays unclickable until a robot is picked. Confirm
 * applies the chosen locale through LanguageUtils, stores 0 under KEY_TIMESTAMP, starts the home
 * screen and finishes. On creation the language label follows Locale.getDefault(), so the last
 * test sets the JVM default and restores it in a finally block.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.LanguageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import free.chatgpt.aichat.bot.gpt3.R;
import unnamed.AppConfig;
import unnamed.PrefsManager;

/** The first-run picker: a language from the searchable list and a robot, then the home. */
@RunWith(RobolectricTestRunner.class)
public class SetLangActivityTest {

    private final SetLangActivity pick = Robolectric.buildActivity(SetLangActivity.class).setup().get();

    /**
     * idleFor moves the main looper's clock on by one second, so delayed work a tap schedules also
     * runs, not only work posted for now.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** The six robots are offered; confirm stays off until one is picked. */
    @Test
    public void pickingARobotEnablesConfirm() {
        assertEquals(6, pick.rv_chat_robot.getAdapter().getItemCount());
        assertFalse(pick.but_chat_set_lang.isClickable());
        // The third row on screen; the stored index 2 shows the choice is saved by its zero-based
        // position.
        click(pick.rv_chat_robot.getChildAt(2));
        assertEquals(2, PrefsManager.getInstance().getInt(AppConfig.KEY_ROBOT_INDEX, -1));
        assertEquals(View.VISIBLE, pick.rv_chat_robot.getChildAt(2).findViewById(R.id.iv_robot_bg).getVisibility());
        assertTrue(pick.but_chat_set_lang.isClickable());
    }

    /** A language found by search and a robot, then confirm: the language is applied and the home opens. */
    @Test
    public void confirmAppliesTheSearchedLanguageAndOpensHome() {
        click(pick.ll_chat_select_lang);
        pick.et_chat_lang.setText("Ger");
        shadowOf(Looper.getMainLooper()).idle();
        // Typing "Ger" leaves exactly one entry, so row 0 of the list is German.
        assertEquals(1, pick.langAdapter.getItemCount());
        click(pick.rv_chat_lang_list.getChildAt(0));
        assertEquals("(DE)German", pick.tv_chat_lang.getText().toString());
        click(pick.rv_chat_robot.getChildAt(0));
        click(pick.but_chat_set_lang);
        assertEquals(new Locale("de", "DE"), LanguageUtils.getAppliedLanguage());
        Intent home = shadowOf(pick).getNextStartedActivity();
        assertEquals(AiHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0L, PrefsManager.getInstance().getLong(AppConfig.KEY_TIMESTAMP, -1L));
        assertTrue(pick.isFinishing());
    }

    /** Ukrainian and traditional Chinese apply their own locales; the system language preselects its own entry. */
    @Test
    public void eachLanguageAppliesAndPreselectsItsOwnLocale() {
        String[] searches = {"Ukr", "traditional"};
        Locale[] locales = {new Locale("uk", "UA"), new Locale("zh", "TW")};
        for (int n = 0; n < searches.length; n++) {
            // A new screen for each language, so every search starts from the full list and not
            // from the last filter.
            SetLangActivity lang = Robolectric.buildActivity(SetLangActivity.class).setup().get();
            click(lang.ll_chat_select_lang);
            lang.et_chat_lang.setText(searches[n]);
            shadowOf(Looper.getMainLooper()).idle();
            click(lang.rv_chat_lang_list.getChildAt(0));
            click(lang.rv_chat_robot.getChildAt(0));
            click(lang.but_chat_set_lang);
            assertEquals(locales[n], LanguageUtils.getAppliedLanguage());
        }
        Locale system = Locale.getDefault();
        try {
            // The label is read when the screen is created, so each default locale needs a fresh
            // screen; the finally block puts the JVM default back for later tests.
            Locale.setDefault(new Locale("uk", "UA"));
            assertEquals("(UA)Ukrainian", Robolectric.buildActivity(SetLangActivity.class).setup().get().tv_chat_lang.getText().toString());
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            assertEquals("(ZH_CH)Chinese simplified", Robolectric.buildActivity(SetLangActivity.class).setup().get().tv_chat_lang.getText().toString());
        } finally {
            Locale.setDefault(system);
        }
    }
}
