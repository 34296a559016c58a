/*
 * Robolectric tests for the art image detail screen, run against the rule's local server.
 * `artUrls` fetches one art answer from that server and collects its image URLs, and `open` starts
 * the activity with them. Each test then clicks views and idles the main looper to check the page
 * counter, the indicator, download and open, sharing and the free-count label. Saving finishes off
 * the main thread, so `awaitOpen` and a similar loop poll the label or the downloaded list while
 * idling. Some tests set the paid flag or the free-count preference before opening the screen, so
 * the order of steps inside a test matters.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import free.chatgpt.aichat.bot.gpt3.StandInServerRule;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotImageDownloadBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_widget.ScaleCircleNavigator;
import unnamed.AppConfig;
import unnamed.DownloadRecords;
import unnamed.PrefsManager;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class ArtImgDetailActivityTest {
    /**
     * The rule's server answers the art request and serves the images that every test here
     * downloads.
     */
    @Rule
    public final StandInServerRule stand = new StandInServerRule();

    /** The image URLs the stand-in serves for one art request, as NewArtActivity hands them on. */
    private ArrayList<String> artUrls() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        // The answer must be an object holding data.items, each item with an image_url; if any
        // level is missing, Gson or the null result throws and the test fails here.
        try (InputStreamReader in = new InputStreamReader(new URL(stand.server().url() + "api?act=art&prompt=fox&phoneId=t").openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement item : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("items")) {
                urls.add(item.getAsJsonObject().get("image_url").getAsString());
            }
        }
        return urls;
    }

    private ArtImgDetailActivity open(ArrayList<String> urls) {
        // "imgList" is the extra the screen reads its pages from; setup() runs create, start and
        // resume, so views are bound before a test touches them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtImgDetailActivity.class).putStringArrayListExtra("imgList", urls);
        return Robolectric.buildActivity(ArtImgDetailActivity.class, intent).setup().get();
    }

    /** Idles the main looper until the label reads "Open" (Glide fetches on its own threads), for at most about ten seconds. */
    private static void awaitOpen(ArtImgDetailActivity activity) throws InterruptedException {
        // The loop does not fail when time runs out; each caller asserts the label itself
        // afterwards.
        for (int i = 0; i < 500 && !"Open".equals(activity.tv_art_01.getText().toString()); i++) {
            // Idling runs callbacks posted back to the main thread, which is how a finished save
            // reaches the label.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void pagerShowsCounterAndIndicatorFollows() throws Exception {
        ArtImgDetailActivity activity = open(artUrls());
        // The server answers with four images, so the pager has four pages.
        assertEquals(4, activity.viewpage.getAdapter().getItemCount());
        // Jumping without smooth scroll to index 2 shows the third page, and the counter reads
        // index plus one over the count: "3/4".
        activity.viewpage.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/4", activity.tv_num.getText().toString());
        // The indicator's first child is the navigator, and its currentIndex follows the pager's
        // position.
        ScaleCircleNavigator navigator = (ScaleCircleNavigator) activity.magic_indicator.getChildAt(0);
        assertEquals(2, navigator.currentIndex);
        // Clicking circle 3 moves the pager to the last page, so the counter shows the indicator
        // drives the pager as well as following it.
        navigator.circleClickListener.onCircleClick(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4/4", activity.tv_num.getText().toString());
    }

    /** Unpaid: the rewarded ad plays, storage permission is granted, the image is saved to the cache dir and opened. */
    @Test
    public void downloadAfterAdAndPermissionThenOpen() throws Exception {
        ArrayList<String> urls = artUrls();
        ArtImgDetailActivity activity = open(urls);
        activity.ll_art_download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click plays the rewarded ad and then asks for storage permission, so after idling a
        // request must have been recorded.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // The shadow only records the request, so the grant is applied here and the result handed
        // to the activity by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        awaitOpen(activity);
        assertEquals("Open", activity.tv_art_01.getText().toString());
        // Once the save is done the ad badge on the button is hidden.
        assertEquals(View.GONE, activity.iv_art_ad.getVisibility());
        File saved = new File(activity.currentImgPath);
        assertEquals(new File(StorageUtils.getCacheDir()), saved.getParentFile());
        // The file name is "content_" plus digits with a .png ending; the name is passed as the
        // message so a mismatch shows it.
        assertTrue(saved.getName(), saved.getName().matches("content_\\d+\\.png"));
        assertTrue(saved.length() > 0);
        // The newest download record must pair the first page's URL with the saved file's path.
        List<GotImageDownloadBean> records = DownloadRecords.getInstance().getRecords();
        GotImageDownloadBean record = records.get(records.size() - 1);
        assertEquals(urls.get(0), record.getNetUrl());
        assertEquals(saved.getAbsolutePath(), record.getLocUrl());

        // A second click on the same button now opens the saved file instead of downloading again.
        activity.ll_art_download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // The content URI comes from the package's own file provider authority.
        assertEquals(activity.getPackageName() + ".fileprovider", view.getData().getAuthority());
        assertEquals("image/png", view.getType());
    }

    /** Unpaid with the storage permission denied: the image is saved all the same, once, to the app's cache. */
    @Test
    public void deniedPermissionStillDownloads() throws Exception {
        ArtImgDetailActivity activity = open(artUrls());
        activity.ll_art_download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One denied result per requested permission, so the arrays stay the same length.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        awaitOpen(activity);
        assertTrue(new File(activity.currentImgPath).isFile());
        // Exactly one URL in the list shows the denial neither skipped the save nor ran it twice.
        assertEquals(1, activity.downloadedUrls.size());
    }

    /** A swipe while the first image downloads: the file is recorded for the first page, and only that page offers Open. */
    @Test
    public void swipeDuringADownloadKeepsEachPageItsOwn() throws Exception {
        // The paid flag skips the ad and the permission step, so the download starts on the click
        // and the swipe below lands while it runs.
        AppConfig.setVip(true);
        ArrayList<String> urls = artUrls();
        ArtImgDetailActivity activity = open(urls);
        activity.ll_art_download.performClick();
        activity.viewpage.setCurrentItem(2, false);
        // The label cannot be polled here, since on page 2 it keeps reading "Download".
        for (int i = 0; i < 500 && activity.downloadedUrls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList(urls.get(0)), activity.downloadedUrls);
        assertEquals("Download", activity.tv_art_01.getText().toString());
        // Back on page 0 the label turns to "Open" and currentImgPath points at the recorded file.
        activity.viewpage.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Open", activity.tv_art_01.getText().toString());
        List<GotImageDownloadBean> records = DownloadRecords.getInstance().getRecords();
        assertEquals(urls.get(0), records.get(records.size() - 1).getNetUrl());
        assertEquals(records.get(records.size() - 1).getLocUrl(), activity.currentImgPath);
    }

    /** Paid: no ad and no permission request, the image is fetched and saved at once. */
    @Test
    public void paidUserDownloadsAtOnce() throws Exception {
        AppConfig.setVip(true);
        ArtImgDetailActivity activity = open(artUrls());
        activity.ll_art_download.performClick();
        awaitOpen(activity);
        // No permission request at all for a paid user.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(new File(activity.currentImgPath).isFile());
    }

    /** A free use spent on the description screen shows on this screen's label too (one free-count event). */
    @Test
    public void freeUseSpentElsewhereShowsHere() throws Exception {
        // Two free uses are stored before opening so the label starts at "2 times".
        PrefsManager.getInstance().putInt(AppConfig.KEY_REQUEST_COUNT, 2);
        ArtImgDetailActivity activity = open(artUrls());
        assertEquals("2 times", activity.tv_chat_free_num.getText().toString());
        // A second screen spends one use; the already open detail screen updates its label without
        // being reopened.
        NewArtActivity newArt = Robolectric.buildActivity(NewArtActivity.class).setup().get();
        newArt.et_art_dec.setText("a red fox");
        newArt.but_get_art.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 times", activity.tv_chat_free_num.getText().toString());
    }

    @Test
    public void shareSendsTheStoreLink() throws Exception {
        ArtImgDetailActivity activity = open(artUrls());
        activity.but_art_share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser wrapping the send intent under EXTRA_INTENT; its text
        // is the store page address built from the package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
