/*
 * Bottom-sheet dialog fragment that lists tip strings vertically and hands the tapped one to an
 * OnTopicSelectedListener. A caller builds it with newInstance, which stores one comma-separated
 * string in the arguments. onCreateDialog inflates the layout, binds the RecyclerViews through
 * ButterKnife, expands the sheet and sizes it to the screen. initViews reads the string back,
 * splits it on commas and fills rv_02's adapter, so it relies on rv_02 having been bound in
 * onCreateDialog. A TopicPresenter is created with this dialog as its TopicListView.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.TipsContentAdapter02;

import java.util.Arrays;
import java.util.List;

import unnamed.TopicPresenter;
import unnamed.AdapterItemClickListener;
import unnamed.CollectionUtils;
import unnamed.ScreenSize;
import unnamed.TopicListView;
import unnamed.StatusBarUtils;

public class TipsBottomSheetDialog02 extends BaseBottomSheetDialog<TopicPresenter> implements TopicListView {
    public Context context;

    /**
     * Raw comma-separated tips read from the arguments in initViews; stays null when the fragment
     * has no arguments.
     */
    public String tipsText;

    @BindView(R.id.rv_01) public RecyclerView rv_01;
    @BindView(R.id.rv_02) public RecyclerView rv_02;


    public OnTopicSelectedListener listener;
    public TipsContentAdapter02 adapter;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, which is
     * why data goes through newInstance instead.
     */
    public TipsBottomSheetDialog02() {
    }

    public void setListener(OnTopicSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The string is kept in the fragment's argument Bundle, so it survives recreation of the
     * dialog, unlike a constructor parameter.
     */
    public static TipsBottomSheetDialog02 newInstance(String strEx) {
        Bundle args = new Bundle();
        args.putString("strEx", strEx);
        TipsBottomSheetDialog02 fragment = new TipsBottomSheetDialog02();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TopicPresenter createPresenter() {
        return new TopicPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity the default dialog is returned, and this method binds no views.
        if (getActivity() == null) return super.onCreateDialog(savedInstanceState);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.myDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.talk_dialog_tips03, null);
        bottomSheetDialog.setContentView(view);

        ButterKnife.bind(this, view);

        View parent = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (parent != null) {
            // Opening expanded skips the collapsed peek height, and the transparent container lets
            // the inflated layout's own background show.
            BottomSheetBehavior.from(parent).setState(BottomSheetBehavior.STATE_EXPANDED);
            parent.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }

        // The view has layout params here only because setContentView has already placed it in the
        // sheet; the height becomes screen minus status bar, e.g. 2400 and 80 give 2320.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ScreenSize.getScreenHeight() - StatusBarUtils.getStatusBarHeight();
        view.setLayoutParams(layoutParams);
        return bottomSheetDialog;
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            // A missing key yields "", which the emptiness check below treats the same as no tips.
            tipsText = getArguments().getString("strEx", "");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_02.setLayoutManager(linearLayoutManager); // 使用线性布局

        adapter = new TipsContentAdapter02(context, R.layout.talk_item_tips_content);
        rv_02.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps before a listener is set are dropped.
                if (listener != null) {
                    // position indexes the adapter's current data, which is the split tips list,
                    // so the listener gets that exact string.
                    listener.onTopicSelected(TipsBottomSheetDialog02.this.adapter.getData().get(position));
                }
            }
        });

        if (!TextUtils.isEmpty(tipsText)) {
            // String.split keeps inner empty pieces, drops trailing ones and trims nothing: "a,
            // b," gives "a" and " b", while a text of only commas gives an empty list that the
            // next check filters out.
            List<String> tipsList = Arrays.asList(tipsText.split(","));
            if (!CollectionUtils.isEmpty(tipsList)) {
                adapter.setList(tipsList);
            }
        }
    }

    @Override
    public void showTopics(List<TalkTopicBean> topics) {
    }

    public interface OnTopicSelectedListener {
        void onTopicSelected(String topic);
    }

}
