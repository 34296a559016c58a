/*
 * Drives the settings screen row by row under Robolectric. Each tap goes through click, which
 * drains the main looper and takes the activity the tap started, so every test checks only the
 * intent or dialog that row produced. The privacy test replays its intent into a WebActivity to
 * read the loaded URL. The avatar test first runs the picker's crop engine against a bare
 * fragment, then hands the picker's result listener a cropped LocalMedia and waits for the image
 * view and the saved path to change.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GoStarDialog;
import unnamed.AppConfig;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own created, started and
     * resumed screen.
     */
    private final SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();

    /**
     * Draining the looper lets any work the tap posted run before the started intent is read;
     * getNextStartedActivity removes the intent it returns and gives null when nothing was
     * started.
     */
    private Intent click(View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(set).getNextStartedActivity();
    }

    /** The privacy row opens the web page screen, which loads the policy page. */
    @Test
    public void privacyRowOpensThePolicyPage() {
        Intent intent = click(set.ll_yszc);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed into a real WebActivity, so the URL is read from its
        // extras the same way the app reads them.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("https://www.chatapp.example/privacy_policy_ai.html", shadowOf(web.web_chat_content).getLastLoadedUrl());
    }

    /** The share row offers the store link as plain text through a chooser. */
    @Test
    public void shareRowOffersTheStoreLink() {
        Intent chooser = click(set.ll_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent inside EXTRA_INTENT, so that is where the
        // text is checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + set.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The rating row shows the "are you happy" prompt. */
    @Test
    public void rateRowShowsTheRatingPrompt() {
        click(set.ll_pj);
        boolean shown = false;
        // All attached fragments are scanned; the |= keeps shown true once any one of them is the
        // rating dialog.
        for (Fragment f : set.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof GoStarDialog;
        }
        assertTrue(shown);
    }

    /** The feedback, language and "Go Premium" rows open their screens; the language one asks for a relaunch. */
    @Test
    public void feedbackLanguageAndPremiumRowsOpenTheirScreens() {
        assertEquals(SendFbActivity.class.getName(), click(set.ll_feed_back).getComponent().getClassName());
        assertEquals(PaySubActivity02.class.getName(), click(set.rl_go_sub).getComponent().getClassName());
        Intent lang = click(set.ll_lang);
        assertEquals(NewLangActivity.class.getName(), lang.getComponent().getClassName());
        assertTrue(lang.getBooleanExtra("isRelaunchApp", false));
    }

    /** The result the crop (uCrop) hands back to the picker's screen. */
    public static class CropHost extends Fragment {
        /**
         * Whatever intent reaches onActivityResult; it stays null if nothing is delivered.
         */
        Intent result;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            result = data;
        }
    }

    /** The avatar opens the picker with its crop; the cropped image is shown and kept under KEY_HEAD. */
    @Test
    public void pickedAvatarIsCroppedShownAndSaved() throws Exception {
        // the picker ignores a tap within 600 ms of the clock's start (a double-tap guard)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The tap fills the shared SelectorProviders config, which the test then reads to reach
        // the crop engine and the result listener.
        Intent picker = click(set.fl_head);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertEquals(1, config.maxSelectNum);

        // A real 8 by 8 PNG is written so the crop and the later image load get a decodable file.
        File picked = new File(set.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File cropped = new File(set.getCacheDir(), "cropped.png");
        CropHost host = new CropHost();
        // commitNow attaches the fragment at once, so it already has a host when onStartCrop
        // starts the crop from it.
        set.getSupportFragmentManager().beginTransaction().add(host, "crop").commitNow();
        config.cropFileEngine.onStartCrop(host, Uri.fromFile(picked), Uri.fromFile(cropped), new ArrayList<String>(), 69);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.fromFile(cropped), host.result.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));

        // Builds the single item the picker would hand back, marked as cut and pointing at the
        // cropped file, and passes it straight to the result listener without going through the
        // picker's screens.
        LocalMedia media = LocalMedia.generateLocalMedia(set, picked.getPath());
        media.setCut(true);
        media.setCutPath(cropped.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        Drawable before = set.iv_head.getDrawable();
        config.onResultCallListener.onResult(result);
        // Polls at most 200 times, 20 ms apart (about 4 s), draining the looper each pass, until
        // the image view holds a drawable that is neither null nor the one it had before.
        for (int i = 0; i < 200 && (set.iv_head.getDrawable() == before || set.iv_head.getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(set.iv_head.getDrawable());
        assertNotSame(before, set.iv_head.getDrawable());
        // The saved path is the cropped file's, not the picked one's.
        assertEquals(cropped.getPath(), PrefsManager.getInstance().getString(AppConfig.KEY_HEAD, ""));
    }
}
