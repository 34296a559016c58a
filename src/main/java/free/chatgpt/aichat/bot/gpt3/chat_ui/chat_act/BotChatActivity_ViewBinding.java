/*
 * Binds the chat screen's layout views to fields of BotChatActivity and routes clicks on six of
 * them to the activity's single onViewClicked handler. The constructor looks up each view by id
 * under the source view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps the view in a field of its own, so unbind can detach the listener
 * after the target's fields are gone. unbind reverses all of this and can succeed only once per
 * binding.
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

public class BotChatActivity_ViewBinding implements Unbinder {
    public BotChatActivity target;
    /**
     * Clickable views kept so unbind can remove their listeners. Each is set in the constructor
     * and nulled in unbind.
     */
    public View getFreeView;
    public View exMsg01View;
    public View chatMacView;
    public View sendMsgView;
    public View goSubView;
    public View exMsg02View;

    /**
     * Must run on the UI thread. source is the root that holds all fifteen ids looked up below.
     * The ButterKnife lookups throw if an id is missing or has the wrong view type, and the quoted
     * string names the field in that error, so the layout must contain every one of these views.
     */
    @UiThread
    public BotChatActivity_ViewBinding(BotChatActivity target, View source) {
        this.target = target;
        target.chat_toolbar = Utils.findRequiredViewAsType(source, R.id.chat_toolbar, "field 'chat_toolbar'", Toolbar.class);
        // Looked up as a plain View first, so the same reference can serve as the typed field, the
        // click target and the value kept in getFreeView.
        View view = Utils.findRequiredView(source, R.id.ll_get_free, "field 'll_get_free' and method 'onViewClicked'");
        target.ll_get_free = Utils.castView(view, R.id.ll_get_free, "field 'll_get_free'", LinearLayout.class);
        getFreeView = view;
        // ButterKnife's debouncing listener drops a tap that arrives while an earlier click is
        // still being handled, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six listeners forward to the same method with the clicked view, so
                // onViewClicked has to tell the sources apart from the view itself, for example by
                // its id.
                target.onViewClicked(clickedView);
            }
        });
        target.tv_chat_free_num = Utils.findRequiredViewAsType(source, R.id.tv_chat_free_num, "field 'tv_chat_free_num'", TextView.class);
        // The local view is reused for every clickable lookup. Its value is saved into the
        // matching ...View field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.tv_ex_msg01, "field 'tv_ex_msg01' and method 'onViewClicked'");
        target.tv_ex_msg01 = Utils.castView(view, R.id.tv_ex_msg01, "field 'tv_ex_msg01'", TextView.class);
        exMsg01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_chat_mac, "field 'iv_chat_mac' and method 'onViewClicked'");
        target.iv_chat_mac = Utils.castView(view, R.id.iv_chat_mac, "field 'iv_chat_mac'", ImageView.class);
        chatMacView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_msg, "field 'iv_send_msg' and method 'onViewClicked'");
        target.iv_send_msg = Utils.castView(view, R.id.iv_send_msg, "field 'iv_send_msg'", ImageView.class);
        sendMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.msg_progress = Utils.findRequiredViewAsType(source, R.id.msg_progress, "field 'msg_progress'", SpinKitView.class);
        target.fl_banner_top = Utils.findRequiredViewAsType(source, R.id.fl_banner_top, "field 'fl_banner_top'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_go_sub, "field 'll_go_sub' and method 'onViewClicked'");
        target.ll_go_sub = Utils.castView(view, R.id.ll_go_sub, "field 'll_go_sub'", LinearLayout.class);
        goSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_take_num = Utils.findRequiredViewAsType(source, R.id.tv_take_num, "field 'tv_take_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ex_msg02, "field 'tv_ex_msg02' and method 'onViewClicked'");
        target.tv_ex_msg02 = Utils.castView(view, R.id.tv_ex_msg02, "field 'tv_ex_msg02'", TextView.class);
        exMsg02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rv_msg_list = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rv_msg_list'", RecyclerView.class);
        target.ll_ex_msg = Utils.findRequiredViewAsType(source, R.id.ll_ex_msg, "field 'll_ex_msg'", LinearLayout.class);
        target.et_chat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'et_chat'", AppCompatEditText.class);
        target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and the field is cleared before any other work. A second
        // call therefore hits the null check and throws instead of clearing the fields again.
        BotChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.chat_toolbar = null;
        target.ll_get_free = null;
        target.tv_chat_free_num = null;
        target.tv_ex_msg01 = null;
        target.iv_chat_mac = null;
        target.iv_send_msg = null;
        target.msg_progress = null;
        target.fl_banner_top = null;
        target.ll_go_sub = null;
        target.tv_take_num = null;
        target.tv_ex_msg02 = null;
        target.rv_msg_list = null;
        target.ll_ex_msg = null;
        target.et_chat = null;
        target.iv_gift = null;
        // Listeners are removed through the kept views, because the target's own fields were
        // nulled above. Each kept view is then dropped.
        getFreeView.setOnClickListener(null);
        getFreeView = null;
        exMsg01View.setOnClickListener(null);
        exMsg01View = null;
        chatMacView.setOnClickListener(null);
        chatMacView = null;
        sendMsgView.setOnClickListener(null);
        sendMsgView = null;
        goSubView.setOnClickListener(null);
        goSubView = null;
        exMsg02View.setOnClickListener(null);
        exMsg02View = null;
    }
}
