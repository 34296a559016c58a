/*
 * Shows the same topic-title and entry lists as the tips dialog, inside a material
 * BottomSheetDialog. onCreateDialog inflates the layout, binds the views, forces the sheet fully
 * expanded, and sizes it to the screen height minus the status bar. initViews starts the
 * TipsPresenter load and wires both adapters. Topics arrive back through showTopics, which selects
 * the first one. Title taps swap the entry list, and entry taps send the entry's message to the
 * listener set through setListener.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.TalkTopicBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.TipsContentAdapter;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.TipsTitleAdapter;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.CollectionUtils;
import unnamed.ScreenSize;
import unnamed.StatusBarUtils;
import unnamed.TipsPresenter;
import unnamed.TipsView;

public class TipsBottomSheetDialog extends BaseBottomSheetDialog<TipsPresenter> implements TipsView {

    @BindView(R.id.rv_01)
    public RecyclerView        rv_01;
    @BindView(R.id.rv_02)
    public RecyclerView        rv_02;
    public TipsTitleAdapter    titleAdapter;
    public TipsContentAdapter  contentAdapter;
    /**
     * Set in onAttach, which comes before onCreateDialog in the fragment lifecycle, so
     * onCreateDialog can read colours through it.
     */
    public Context             context;
    public OnTipClickListener  listener;

    public TipsBottomSheetDialog() {
    }

    public interface OnTipClickListener {
        void onTipClick(String msg);
    }

    @Override
    public void initViews() {
        presenter.loadTips();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_01.setLayoutManager(manager);
        titleAdapter = new TipsTitleAdapter(context, R.layout.talk_item_tips_title);
        rv_01.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Marks only the tapped title as selected and redraws every row with the "1"
                // payload. It then shows that title's topics in the entry list.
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
                    // Nothing happens on an entry tap until setListener has supplied a listener.
                    listener.onTipClick(contentAdapter.getData().get(position).getMsg());
                }
            }
        });

    }

    public static TipsBottomSheetDialog newInstance() {
        return new TipsBottomSheetDialog();
    }

    @Override
    public TipsPresenter createPresenter() {
        return new TipsPresenter(this);
    }

    public void setListener(OnTipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the fragment's style; onCreateDialog below builds its dialog with a separate theme.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity, the default dialog from the superclass is returned, and none of the
        // inflation, binding or sizing below is done.
        if (getActivity() != null) {
            BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.myDialog);
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.talk_dialog_tips03, null);
            dialog.setContentView(contentView);
            // Binding here means rv_01 and rv_02 come from the inflated sheet layout, not from any
            // view the fragment creates itself.
            ButterKnife.bind(this, contentView);
            View design_bottom_sheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (design_bottom_sheet != null) {
                // Opens the sheet fully expanded and clears the container's background, so the
                // sheet shows only the layout's own background.
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(design_bottom_sheet);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                design_bottom_sheet.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
            //顶部状态栏持续显示
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // setContentView has already attached contentView to a parent, so its layout params
            // exist here and only the height is overridden.
            layoutParams.height = ScreenSize.getScreenHeight() - StatusBarUtils.getStatusBarHeight();
            contentView.setLayoutParams(layoutParams);

            return dialog;
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void showTopics(List<TalkTopicBean> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // Same as the dialog version: an empty list is ignored, and the first topic becomes
        // selected. Icons are set only when there are at least three topics.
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
