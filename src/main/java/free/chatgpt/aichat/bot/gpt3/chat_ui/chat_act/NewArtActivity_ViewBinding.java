/*
 * Binds the seven views of NewArtActivity to its fields and clears them again. The constructor
 * looks up each id in the given root view and assigns the result to the activity's public field.
 * unbind nulls the same fields and refuses a second call.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class NewArtActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind, which uses null here to reject a repeated
     * call.
     */
    public NewArtActivity target;

    /**
     * Butter Knife's findRequiredViewAsType throws when an id is missing from the layout or has
     * another view type. The thrown message names the field it was looking for.
     */
    @UiThread
    public NewArtActivity_ViewBinding(NewArtActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.et_art_dec = Utils.findRequiredViewAsType(source, R.id.et_art_dec, "field 'et_art_dec'", EditText.class);
        target.but_get_art = Utils.findRequiredViewAsType(source, R.id.but_get_art, "field 'but_get_art'", Button.class);
        target.ll_get_free = Utils.findRequiredViewAsType(source, R.id.ll_get_free, "field 'll_get_free'", LinearLayout.class);
        target.tv_chat_free_num = Utils.findRequiredViewAsType(source, R.id.tv_chat_free_num, "field 'tv_chat_free_num'", TextView.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
        target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    }

    /**
     * Takes the reference and sets it to null before clearing the fields, so any later call fails
     * at the check with "Bindings already cleared."
     */
    @Override
    @CallSuper
    public void unbind() {
        NewArtActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.et_art_dec = null;
        target.but_get_art = null;
        target.ll_get_free = null;
        target.tv_chat_free_num = null;
        target.fl_banner = null;
        target.iv_gift = null;
    }
}
