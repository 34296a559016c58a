/*
 * Shows a full-height bottom dialog of conversation tips: a horizontal row of topic titles in
 * rv_01 and, in rv_02, the entries of the selected title. initView asks the TipsPresenter to load
 * topics and wires both adapters. The presenter hands the topics back through showTopics, which
 * selects the first one. Tapping a title moves the selection and swaps the entry list, and tapping
 * an entry passes its message to the OnTipClickListener. A touch listener on the root layout lets
 * the window follow a downward drag and closes it once it has been pulled past a fifth of its
 * height.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.TalkTopicBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.TipsContentAdapter;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.TipsTitleAdapter;

import java.util.List;

import unnamed.AdManager;
import unnamed.AdapterItemClickListener;
import unnamed.CollectionUtils;
import unnamed.ScreenSize;
import unnamed.StatusBarUtils;
import unnamed.TipsPresenter;
import unnamed.TipsView;

public class TalkTipsDialog extends ChatBottomDialogFragment<TipsPresenter> implements TipsView {

    @BindView(R.id.rv_01)
    public RecyclerView        rv_01;
    @BindView(R.id.rv_02)
    public RecyclerView        rv_02;
    public TipsTitleAdapter    titleAdapter;
    public TipsContentAdapter  contentAdapter;
    /**
     * Receives the message of a tapped entry; while it is null, taps on entries do nothing.
     */
    public OnTipClickListener  listener;
    public View                decorView;
    @BindView(R.id.ll_dialog_root)
    public LinearLayout        ll_dialog_root;
    /**
     * Drag state shared across touch events: scrollDeltaY holds the offset of the latest move and
     * is read again on ACTION_UP to decide whether to close.
     */
    public float               scrollDeltaY = 0;
    /**
     * Y of the last point that moved the window; it is set on ACTION_DOWN and then only on
     * downward moves.
     */
    public float               lastTouchY;

    public TalkTipsDialog() {
    }

    public interface OnTipClickListener {
        void onTipClick(String msg);
    }

    @Override
    public void setWindowParams() {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width, and a height that leaves out the status bar, so with bottom gravity
        // the status bar stays uncovered above the dialog.
        layoutParams.width = ScreenSize.getScreenWidth();
        layoutParams.height = ScreenSize.getScreenHeight() - StatusBarUtils.getStatusBarHeight();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        // If recolouring the status bar fails, the error is only logged, so the drag handling
        // below is still installed.
        try {
            StatusBarUtils.setStatusBarColor(window, ContextCompat.getColor(context, R.color.act_bg));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            decorView = this.dialog.getWindow().getDecorView();
            ll_dialog_root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Masking drops the pointer-index bits, so extra-finger actions come out as
                    // ACTION_POINTER_* and match no case.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN: //按下
                            lastTouchY = event.getY();
                            break;

                        case MotionEvent.ACTION_MOVE://移动
                            // Because lastTouchY advances only on downward moves, an upward move
                            // is measured from the last point that moved the window. For example,
                            // a 30.6 px downward step gives scrollBy(0, -30): the int cast drops
                            // the fraction, and the negative scroll shifts the content down.
                            scrollDeltaY = event.getY() - lastTouchY;
                            if (scrollDeltaY > 0) {//是否在当前界面往下滑动
                                decorView.scrollBy(0, -(int) scrollDeltaY);//跟着手指移动
                                lastTouchY = event.getY();
                            }
                            // A positive scrollY would lift the content above its resting place,
                            // so the window is pinned at 0 instead.
                            if (decorView.getScrollY() > 0) {//如果向上滑动，拉到最上恢复原位
                                decorView.scrollTo(0, 0);
                            }
                            break;

                        case MotionEvent.ACTION_UP://抬起
                            // With a 2000 px tall window the limit is -400, so a drag of more than
                            // 400 px closes the dialog, but only if the final move was downward.
                            // In every case the window then snaps back to 0.
                            if (decorView.getScrollY() < -decorView.getHeight() / 5) {//下拉超过五分之一高度时关闭弹窗
                                if (scrollDeltaY > 0) {
                                    dismiss();
                                }
                            }
                            decorView.scrollTo(0, 0);
                            break;
                    }
                    // Consuming ACTION_DOWN keeps the MOVE and UP events of the same gesture
                    // coming to this listener.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        presenter.loadTips();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_01.setLayoutManager(manager);
        titleAdapter = new TipsTitleAdapter(context, R.layout.talk_item_tips_title);
        rv_01.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clears every other title's selected flag and redraws each row with the "1"
                // payload. The content list is replaced with the tapped title's topics, so only
                // one title is ever marked.
                for (int i = 0; i < titleAdapter.getData().size(); i++) {
                    if (i == position) {
                        titleAdapter.getData().get(i).setClick(true);
                        titleAdapter.notifyItemChanged(i, "1");
                        contentAdapter.setList(titleAdapter.getData().get(position).getTopicBeans());
                    } else {
                        titleAdapter.getData().get(i).setClick(false);
                        titleAdapter.notifyItemChanged(i, "1");
                    }
                }
            }
        });

        LinearLayoutManager contentManager = new LinearLayoutManager(context);
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_02.setLayoutManager(contentManager);
        contentAdapter = new TipsContentAdapter(context, R.layout.talk_item_tips_content);
        rv_02.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener != null) {
                    // Passes the entry's message, not the entry itself, to the listener.
                    listener.onTipClick(contentAdapter.getData().get(position).getMsg());
                }
            }
        });

    }

    @Override
    public TipsPresenter createPresenter() {
        return new TipsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_dialog_tips;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Releases the native ad before the normal dismissal runs.
        AdManager.getInstance(context).destroyNativeAd();
        super.onDismiss(dialog);
    }

    @Override
    public void showTopics(List<TalkTopicBean> data) {
        // Marks the first topic selected and shows its entries. Icons go on only when there are at
        // least three topics; with two, neither gets one.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        data.get(0).setClick(true);
        if (data.size() >= 3) {
            data.get(0).setIcon(R.mipmap.talk_tip_icon01);
            data.get(1).setIcon(R.mipmap.talk_tip_icon02);
            data.get(2).setIcon(R.mipmap.talk_tip_icon03);
        }
        titleAdapter.setList(data);
        contentAdapter.setList(data.get(0).getTopicBeans());
    }
}
