/*
 * Tests the two-step rating prompt opened from the settings row: tapping happy closes
 * GoStarDialog, stores GO_STAR_HAPPY and shows GiveStarDialog, and the tapped star then opens the
 * store or the feedback form. Activities are read through the application's shadow via next, which
 * fails the test when nothing was started. shown finds an attached dialog by type, or null, so
 * tests can prove a dialog has closed. The last tests show the dialogs by tag twice and check that
 * views are bound again, and that GetMsgDialog's button calls the listener the host set.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.TimeUnit;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act.SendFbActivity;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act.SetActivity;
import unnamed.AppConfig;
import unnamed.PrefsManager;

/** The two-step rating prompt, opened from the settings row; how the app's dialogs are shown. */
@RunWith(RobolectricTestRunner.class)
public class StarDialogsTest {

    private final SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private void click(View view) {
        view.performClick();
        // Each tap advances the clock by 500 ms, so delayed work such as a dialog closing after a
        // tap has already run when the test checks.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the first attached fragment of the given type, or null if there is none.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : set.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Runs the first step and checks it: the happy dialog is gone and GO_STAR_HAPPY is stored as
     * true. It returns the second dialog, or null if that was not shown.
     */
    private GiveStarDialog happy() {
        click(set.ll_pj);
        click(shown(GoStarDialog.class).but_chat_happy);
        assertNull(shown(GoStarDialog.class));
        assertTrue(PrefsManager.getInstance().getBoolean(AppConfig.GO_STAR_HAPPY, false));
        return shown(GiveStarDialog.class);
    }

    private Intent next() {
        Intent intent = app.getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Happy, then five stars: the store app's page opens and the rating counts as done. */
    @Test
    public void fiveStarsOpenTheStorePage() {
        GiveStarDialog give = happy();
        // Child 4 of the rating bar is the fifth star.
        click(give.rb_star.getChildAt(4));
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + set.getPackageName()), store.getData());
        // The intent names the store app's package, so only that app can handle it.
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(PrefsManager.getInstance().getBoolean(AppConfig.GIVE_STAR_DONE, false));
        assertNull(shown(GiveStarDialog.class));
    }

    /** With no store app, five stars open the store's web page instead. */
    @Test
    public void withoutTheStoreAppFiveStarsOpenTheWebPage() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves; the browser entry makes only the web URL resolvable, so the market
        // intent fails and the dialog has to fall back.
        app.checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + set.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        GiveStarDialog give = happy();
        click(give.rb_star.getChildAt(4));
        assertEquals(web.getData(), next().getData());
    }

    /** Fewer than five stars lead to the feedback form. */
    @Test
    public void fewerStarsOpenFeedback() {
        GiveStarDialog give = happy();
        click(give.rb_star.getChildAt(2));
        assertEquals(SendFbActivity.class.getName(), next().getComponent().getClassName());
        // The default passed is true, so the check fails unless false was really stored; the line
        // after shows the time of the low rating was recorded.
        assertFalse(PrefsManager.getInstance().getBoolean(AppConfig.GIVE_STAR_DONE, true));
        assertTrue(PrefsManager.getInstance().getLong(AppConfig.GIVE_STAR_TIME, 0) > 0);
    }

    /** Not happy closes the prompt and opens the feedback form. */
    @Test
    public void notHappyOpensFeedback() {
        click(set.ll_pj);
        click(shown(GoStarDialog.class).but_chat_no_happy);
        assertEquals(SendFbActivity.class.getName(), next().getComponent().getClassName());
        // Again the default is true, so only a stored false passes.
        assertFalse(PrefsManager.getInstance().getBoolean(AppConfig.GO_STAR_HAPPY, true));
        assertNull(shown(GoStarDialog.class));
        assertNull(shown(GiveStarDialog.class));
    }

    /** Shown by tag, both dialog bases add the dialog once; shown again after closing, it is bound anew. */
    @Test
    public void dialogsShowByTagAndAgainAfterClosing() {
        GoStarDialog star = GoStarDialog.newInstance();
        CloseAppDialog exit = CloseAppDialog.newInstance();
        // The second pass shows the same instances again after dismiss, so the view checks prove
        // the fields are bound to the new dialog's views and not kept from the first one.
        for (int shows = 0; shows < 2; shows++) {
            star.show(set.getSupportFragmentManager(), "star");
            exit.show(set.getSupportFragmentManager(), "exit");
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(star, set.getSupportFragmentManager().findFragmentByTag("star"));
            assertSame(exit, set.getSupportFragmentManager().findFragmentByTag("exit"));
            assertSame(star.getDialog().findViewById(R.id.but_chat_happy), star.but_chat_happy);
            assertSame(exit.getDialog().findViewById(R.id.tv_exit_app), exit.tv_exit_app);
            star.dismiss();
            exit.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The get-more dialog's watch-ad button reaches the listener the host sets. */
    @Test
    public void watchAdReachesTheHostsListener() {
        // A one-element array lets the lambda record the call, since a local boolean captured by a
        // lambda can't be changed.
        boolean[] watched = {false};
        GetMsgDialog dialog = new GetMsgDialog();
        dialog.setListener(() -> watched[0] = true);
        dialog.show(set.getSupportFragmentManager(), "get");
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog.but_ad_msg);
        assertTrue(watched[0]);
    }
}
