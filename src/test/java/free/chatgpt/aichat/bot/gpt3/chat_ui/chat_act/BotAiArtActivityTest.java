/*
 * Robolectric tests for the art chat screen against the rule's local server. `open` starts the
 * screen with a GotArtImgBean example, a prompt is typed or picked from the examples and sent, and
 * the server's images fill a reply row that holds a pager. `setUp` stores two free uses before
 * each test, so counts of 1 and 2 show a use spent or given back. `send` polls until the last row
 * is complete, and `errorDialog` finds the error dialog among the fragments. Other tests cover
 * answers without images, a refused request, no uses left, and parcelling the answer bean.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.StandInServerRule;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotArtImgBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatArtImgBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatArtListBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.TalkErrorDialog;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class BotAiArtActivityTest {
    @Rule
    public final StandInServerRule stand = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        // Two uses means one send leaves 1 and a refund brings it back to 2.
        PrefsManager.getInstance().putInt(AppConfig.KEY_REQUEST_COUNT, 2);
    }

    private BotAiArtActivity open() {
        // The title and the example list come from this bean: the name "Anime" and the two prompts
        // after "8.5k".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BotAiArtActivity.class)
                .putExtra("artExample", new GotArtImgBean(R.mipmap.talk_art_cover01, "Anime", "@art", "8.5k", "a cat on a roof", "a dog in the rain"));
        return Robolectric.buildActivity(BotAiArtActivity.class, intent).setup().get();
    }

    /** Sends what the input holds and idles the main looper until the reply row is filled in, for at most about ten seconds. */
    private static GotChatArtListBean send(BotAiArtActivity activity) throws InterruptedException {
        activity.iv_send_msg.performClick();
        // The list is read each round, and its last row is the reply row the send click added
        // after the question row.
        List<GotChatArtListBean> rows = activity.artListAdapter.getData();
        // The loop ends quietly after about ten seconds; callers check the returned row
        // themselves.
        for (int i = 0; i < 500 && !rows.get(rows.size() - 1).isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return rows.get(rows.size() - 1);
    }

    @Test
    public void examplePromptIsAnsweredWithImages() throws Exception {
        BotAiArtActivity activity = open();
        assertEquals("Anime", activity.tv_top_name.getText().toString());
        assertEquals(Arrays.asList("a cat on a roof", "a dog in the rain"), activity.topicExAdapter.getData());
        // Clicking the first example copies its text into the input.
        activity.rv_msg_example.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("a cat on a roof", activity.et_chat.getText().toString());

        GotChatArtListBean reply = send(activity);
        assertEquals(2, activity.artListAdapter.getData().size());
        assertEquals("a cat on a roof", activity.artListAdapter.getData().get(0).getChatMsg());
        // Four image URLs, each under the server's img/ path.
        assertEquals(4, reply.getImgList().size());
        assertTrue(reply.getImgList().get(0).startsWith(stand.server().url() + "img/"));
        // Idling lets the reply row bind its pager before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = activity.rv_msg_list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vp_answer_image);
        assertEquals(4, pager.getAdapter().getItemCount());
        // One use spent: 2 becomes 1, and the label shows it.
        assertEquals(1, PrefsManager.getInstance().getInt(AppConfig.KEY_REQUEST_COUNT));
        assertEquals("1 times", activity.tv_remaing_num.getText().toString());

        // The same row view bound again to a reply without images shows none of the old ones.
        activity.rv_msg_list.setItemAnimator(null);
        // Row 1 is replaced by a bean without images, which rebinds the same view held in `pager`.
        activity.artListAdapter.setData(1, new GotChatArtListBean(1, "no images", System.currentTimeMillis(), true));
        shadowOf(Looper.getMainLooper()).idle();
        // A null adapter shows the bind cleared the old images instead of keeping them.
        assertNull(pager.getAdapter());
    }

    /**
     * An answer with no items, with items that lack an image, or whose data is no object opens the
     * error dialog; closing it gives the use back and the buttons return.
     */
    @Test
    public void answerWithoutImagesOpensTheErrorDialog() throws Exception {
        // Three bad answers: an empty items list, one item without image_url, and a plain string
        // as data.
        Map<String, Object> noItems = new HashMap<>();
        noItems.put("items", new ArrayList<>());
        Map<String, Object> noUrls = new HashMap<>();
        noUrls.put("items", Collections.singletonList(new HashMap<>()));
        for (Object data : new Object[]{noItems, noUrls, "no images"}) {
            // setUp runs once for the whole loop, so each case starts from what the last left; the
            // check for 2 after each case proves every close refunded its use.
            BotAiArtActivity activity = open();
            activity.et_chat.setText("a red fox");
            activity.iv_send_msg.performClick();
            // The stand-in's answer is dropped and this one handed on in its place, as NewArtPresenter does.
            activity.presenter.detach();
            // Status 200 and "ok", with the case's data as the body.
            activity.onArtResult(new ApiResponse<>(200, "ok", data));
            shadowOf(Looper.getMainLooper()).idle();
            errorDialog(activity).iv_dialog_close.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, PrefsManager.getInstance().getInt(AppConfig.KEY_REQUEST_COUNT));
            // After the dialog closes the send button is visible and clickable again.
            assertEquals(View.VISIBLE, activity.iv_send_msg.getVisibility());
            assertTrue(activity.iv_send_msg.isClickable());
        }
    }

    /** The art answer's bean goes through a Parcel with its image items. */
    @Test
    public void artAnswerParcelsWithItsItems() {
        GotChatArtImgBean.ItemsBean item = new GotChatArtImgBean.ItemsBean();
        item.setImage_url("https://example.org/1.png");
        GotChatArtImgBean bean = new GotChatArtImgBean();
        bean.setItems(Collections.singletonList(item));
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Reading starts at the current position, which is at the end after writing, so it is
        // rewound to 0 first.
        parcel.setDataPosition(0);
        assertEquals(item.getImage_url(), GotChatArtImgBean.CREATOR.createFromParcel(parcel).getItems().get(0).getImage_url());
    }

    private static TalkErrorDialog errorDialog(BotAiArtActivity activity) {
        // Returns the first TalkErrorDialog found, and fails the test if there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TalkErrorDialog) {
                return (TalkErrorDialog) fragment;
            }
        }
        throw new AssertionError("no error dialog");
    }

    /** A refused request shows the error dialog; closing it gives the spent free use back. */
    @Test
    public void refusedPromptRefundsTheUseWhenTheErrorDialogCloses() throws Exception {
        stand.start(0);
        BotAiArtActivity activity = open();
        activity.et_chat.setText("a red fox");
        send(activity);
        // The use is spent at send time, 2 to 1, before any refund.
        assertEquals(1, PrefsManager.getInstance().getInt(AppConfig.KEY_REQUEST_COUNT));
        errorDialog(activity).iv_dialog_close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PrefsManager.getInstance().getInt(AppConfig.KEY_REQUEST_COUNT));
        assertEquals("2 times", activity.tv_remaing_num.getText().toString());
    }

    @Test
    public void noFreeUseLeftOpensPaywall() throws Exception {
        // With no uses left the click opens PaySubActivity02 and keeps the typed text in the
        // input.
        PrefsManager.getInstance().putInt(AppConfig.KEY_REQUEST_COUNT, 0);
        BotAiArtActivity activity = open();
        activity.et_chat.setText("a red fox");
        activity.iv_send_msg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaySubActivity02.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("a red fox", activity.et_chat.getText().toString());
    }
}
