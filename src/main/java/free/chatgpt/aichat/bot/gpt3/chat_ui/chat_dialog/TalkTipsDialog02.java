/*
 * Shows a full-height bottom dialog listing plain-text tips passed in as one comma-separated
 * string under the "strEx" argument. initView reads that argument, fills the content list in
 * rv_02, and forwards a tapped string to the OnTipClickListener. No presenter is created, so the
 * list comes only from the arguments. Separately, initData fills tipsList with fixed sample
 * titles. Dismissing the dialog releases the native ad through AdManager.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.TipsTitleBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.TipsContentAdapter02;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdManager;
import unnamed.AdapterItemClickListener;
import unnamed.BasePresenter;
import unnamed.CollectionUtils;
import unnamed.ScreenSize;
import unnamed.StatusBarUtils;

public class TalkTipsDialog02 extends ChatBottomDialogFragment {

    @BindView(R.id.rv_01)
    public RecyclerView       rv_01;
    @BindView(R.id.rv_02)
    public RecyclerView       rv_02;
    public TipsContentAdapter02 contentAdapter;
    public List<TipsTitleBean> tipsList = new ArrayList<>();
    public OnTipClickListener  listener;
    public String              extraText;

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
        // Same sizing as the other tips dialog: full width, screen height minus the status bar,
        // anchored at the bottom.
        layoutParams.width = ScreenSize.getScreenWidth();
        layoutParams.height = ScreenSize.getScreenHeight() - StatusBarUtils.getStatusBarHeight();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        try {
            StatusBarUtils.setStatusBarColor(window, ContextCompat.getColor(context, R.color.act_bg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        // Without arguments extraText stays null, and with no "strEx" key it becomes "". In both
        // cases initView stops before the list is filled.
        if (args != null) {
            extraText = args.getString("strEx", "");
        }

        initData();

        LinearLayoutManager contentManager = new LinearLayoutManager(context);
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_02.setLayoutManager(contentManager);
        contentAdapter = new TipsContentAdapter02(context, R.layout.talk_item_tips_content);
        rv_02.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener != null) {
                    // The adapter holds plain strings, so the tapped string itself is sent to the
                    // listener.
                    listener.onTipClick(contentAdapter.getData().get(position));
                }
            }
        });

        if (TextUtils.isEmpty(extraText)) {
            return;
        }


        // split drops trailing empty pieces but keeps inner ones: "a,b," gives [a, b], while
        // "a,,b" gives [a, "", b].
        List<String> data = Arrays.asList(extraText.split(","));
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        contentAdapter.setList(data);

    }

    /**
     * Appends four titles that all share one nine-item list, so a change to that list shows under
     * every title. Because tipsList starts filled at construction and is only appended to, a
     * second initView call on the same instance would leave eight entries.
     */
    public final void initData(){
        List<String> data = new ArrayList<>();
        data.add("五块钱怎么过三个月");
        data.add("五块钱怎么过三个月");
        data.add("五块钱怎么过三个月");
        data.add("五块钱怎么过三个月");
        data.add("五块钱怎么过三个月");
        data.add("五块钱怎么过三个月");
        data.add("五块钱怎么过三个月");
        data.add("五块钱怎么过三个月");
        data.add("五块钱怎么过三个月");

        tipsList.add(new TipsTitleBean("教育",0,true, data));
        tipsList.add(new TipsTitleBean("趣事",0,false,data));
        tipsList.add(new TipsTitleBean("每日生活方式",0,false, data));
        tipsList.add(new TipsTitleBean("每日生活方式",0,false,data));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_dialog_tips02;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        AdManager.getInstance(context).destroyNativeAd();
        super.onDismiss(dialog);
    }

}
