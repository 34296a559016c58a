/*
 * Robolectric tests for the language picker. open starts it with isRelaunchApp true, row finds a
 * RecyclerView child by its language label, and checked reads that row's checkbox. The tests
 * expect a tap on a row to check only that row and apply its locale through LanguageUtils. The tap
 * must also update the app configuration and start StartActivity with a cleared task. One second
 * of idle time after each tap lets delayed main-looper work finish before the checks.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.LanguageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import free.chatgpt.aichat.bot.gpt3.R;

@RunWith(RobolectricTestRunner.class)
public class NewLangActivityTest {

    private NewLangActivity open() {
        // isRelaunchApp true is the path under test: the tap must end with a relaunch intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLangActivity.class).putExtra("isRelaunchApp", true);
        return Robolectric.buildActivity(NewLangActivity.class, intent).setup().get();
    }

    /**
     * Only laid-out children are searched, so a language scrolled out of view is not found and an
     * AssertionError naming it is thrown.
     */
    private static View row(NewLangActivity lang, String text) {
        for (int i = 0; i < lang.rv_new_lang.getChildCount(); i++) {
            View row = lang.rv_new_lang.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_lang_name)).getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.checkbox)).isChecked();
    }

    /** All 27 languages are offered and the device's language (English here) is checked. */
    @Test
    public void listsTheLanguagesWithTheCurrentOneChecked() {
        NewLangActivity lang = open();
        // 27 is the adapter's item count, not the number of visible rows.
        assertEquals(27, lang.rv_new_lang.getAdapter().getItemCount());
        assertTrue(checked(row(lang, "English")));
        assertFalse(checked(row(lang, "French")));
    }

    /** A tap checks only that language, applies it to the app and relaunches the app. */
    @Test
    public void tappingALanguageAppliesItAndRelaunches() {
        NewLangActivity lang = open();
        row(lang, "French").performClick();
        // Advances the looper's clock by a second, so work posted with a delay of up to one second
        // also runs.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(checked(row(lang, "French")));
        assertFalse(checked(row(lang, "English")));
        assertEquals(new Locale("fr", "FR"), LanguageUtils.getAppliedLanguage());
        assertEquals("fr", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The relaunch is recorded on the application, not the activity, so the application's
        // shadow is asked.
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), relaunch.getComponent().getClassName());
        // The clear-task flag means the old activity stack is dropped on relaunch.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Ukrainian and traditional Chinese apply their own locales. */
    @Test
    public void ukrainianAndTraditionalChineseApplyTheirOwnLocales() {
        NewLangActivity lang = open();
        String[] names = {"Ukrainian", "Chinese traditional"};
        Locale[] locales = {new Locale("uk", "UA"), new Locale("zh", "TW")};
        for (int n = 0; n < names.length; n++) {
            // Finds the language's position in the activity's list and scrolls there, then idles
            // so the row is bound and row can find it.
            for (int i = 0; i < lang.languages.size(); i++) {
                if (lang.languages.get(i).getLangText().equals(names[n])) {
                    lang.rv_new_lang.scrollToPosition(i);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            row(lang, names[n]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            // Both taps hit the same activity, and each must replace the locale the previous one
            // applied.
            assertEquals(locales[n], LanguageUtils.getAppliedLanguage());
        }
    }
}
