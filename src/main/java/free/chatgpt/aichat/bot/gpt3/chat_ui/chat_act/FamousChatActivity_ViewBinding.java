/*
 * Binds FamousChatActivity's views by id into its public fields and routes clicks on four of them
 * to onViewClicked. The constructor looks up each required view in the given source and keeps the
 * four clickable ones, so that unbind can detach their listeners later. unbind nulls the
 * activity's fields and those listeners. A second call throws IllegalStateException, because
 * target is already null by then.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import free.chatgpt.aichat.bot.gpt3.R;

public class FamousChatActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to reject a repeated call.
     */
    public FamousChatActivity target;

    /**
     * The four click-bound views are kept only so that unbind can remove their listeners.
     */
    public View getFreeView;

    public View chatMacView;

    public View sendMsgView;

    public View goSubView;

    @UiThread
    public FamousChatActivity_ViewBinding(final FamousChatActivity target, View source) {
        this.target = target;

        View view;
        // Views with no click handling are looked up and cast in a single call.
        target.chat_toolbar = Utils.findRequiredViewAsType(source, R.id.chat_toolbar, "field 'chat_toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ll_get_free, "field 'll_get_free' and method 'onViewClicked'");
        target.ll_get_free = Utils.castView(view, R.id.ll_get_free, "field 'll_get_free'", LinearLayout.class);
        getFreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_chat_free_num = Utils.findRequiredViewAsType(source, R.id.tv_chat_free_num, "field 'tv_chat_free_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_chat_mac, "field 'iv_chat_mac' and method 'onViewClicked'");
        target.iv_chat_mac = Utils.castView(view, R.id.iv_chat_mac, "field 'iv_chat_mac'", ImageView.class);
        chatMacView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_msg, "field 'iv_send_msg' and method 'onViewClicked'");
        target.iv_send_msg = Utils.castView(view, R.id.iv_send_msg, "field 'iv_send_msg'", ImageView.class);
        sendMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.msg_progress = Utils.findRequiredViewAsType(source, R.id.msg_progress, "field 'msg_progress'", SpinKitView.class);
        target.tv_f_name = Utils.findRequiredViewAsType(source, R.id.tv_f_name, "field 'tv_f_name'", TextView.class);
        target.fl_banner_top = Utils.findRequiredViewAsType(source, R.id.fl_banner_top, "field 'fl_banner_top'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_go_sub, "field 'll_go_sub' and method 'onViewClicked'");
        target.ll_go_sub = Utils.castView(view, R.id.ll_go_sub, "field 'll_go_sub'", LinearLayout.class);
        goSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_take_num = Utils.findRequiredViewAsType(source, R.id.tv_take_num, "field 'tv_take_num'", TextView.class);
        target.rv_msg_list = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rv_msg_list'", RecyclerView.class);
        target.ll_ex_msg = Utils.findRequiredViewAsType(source, R.id.ll_ex_msg, "field 'll_ex_msg'", LinearLayout.class);
        target.et_chat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'et_chat'", AppCompatEditText.class);
        target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamousChatActivity target = this.target;
        // Reading target and then nulling it first makes a repeated call fail at once instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chat_toolbar = null;
        target.ll_get_free = null;
        target.tv_chat_free_num = null;
        target.iv_chat_mac = null;
        target.iv_send_msg = null;
        target.msg_progress = null;
        target.tv_f_name = null;
        target.fl_banner_top = null;
        target.ll_go_sub = null;
        target.tv_take_num = null;
        target.rv_msg_list = null;
        target.ll_ex_msg = null;
        target.et_chat = null;
        target.iv_gift = null;

        // Listeners are removed from the stored views, so the views no longer call back into the
        // activity after unbinding.
        getFreeView.setOnClickListener(null);
        getFreeView = null;
        chatMacView.setOnClickListener(null);
        chatMacView = null;
        sendMsgView.setOnClickListener(null);
        sendMsgView = null;
        goSubView.setOnClickListener(null);
        goSubView = null;
    }
}
