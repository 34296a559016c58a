/*
 * Binds the ten views of FamousDocActivity to its fields and clears them again. The constructor
 * looks up each view by id in the given root and assigns it to the matching public field of the
 * activity. unbind sets every one of those fields back to null and may run only once per binding.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class FamousDocActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    public FamousDocActivity target;

    /**
     * Butter Knife's findRequiredViewAsType throws if an id is missing from the layout or has
     * another view type. The message names the field, such as "field 'iv_gift'".
     */
    @UiThread
    public FamousDocActivity_ViewBinding(FamousDocActivity target, View source) {
        this.target = target;

        target.chat_toolbar = Utils.findRequiredViewAsType(source, R.id.chat_toolbar, "field 'chat_toolbar'", Toolbar.class);
        target.ll_get_free = Utils.findRequiredViewAsType(source, R.id.ll_get_free, "field 'll_get_free'", LinearLayout.class);
        target.tv_chat_free_num = Utils.findRequiredViewAsType(source, R.id.tv_chat_free_num, "field 'tv_chat_free_num'", TextView.class);
        target.tv_f_doc = Utils.findRequiredViewAsType(source, R.id.tv_f_doc, "field 'tv_f_doc'", TextView.class);
        target.tv_f_detail = Utils.findRequiredViewAsType(source, R.id.tv_f_detail, "field 'tv_f_detail'", TextView.class);
        target.ll_go_chat = Utils.findRequiredViewAsType(source, R.id.ll_go_chat, "field 'll_go_chat'", LinearLayout.class);
        target.tv_name_top = Utils.findRequiredViewAsType(source, R.id.tv_name_top, "field 'tv_name_top'", TextView.class);
        target.iv_famous_cover = Utils.findRequiredViewAsType(source, R.id.iv_famous_cover, "field 'iv_famous_cover'", ImageView.class);
        target.tv_f_name = Utils.findRequiredViewAsType(source, R.id.tv_f_name, "field 'tv_f_name'", TextView.class);
        target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    }

    /**
     * Drops the binding's reference before it clears the fields, so a repeated call fails at the
     * null check instead of clearing again.
     */
    @Override
    @CallSuper
    public void unbind() {
        FamousDocActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chat_toolbar = null;
        target.ll_get_free = null;
        target.tv_chat_free_num = null;
        target.tv_f_doc = null;
        target.tv_f_detail = null;
        target.ll_go_chat = null;
        target.tv_name_top = null;
        target.iv_famous_cover = null;
        target.tv_f_name = null;
        target.iv_gift = null;
    }
}
