/*
 * Binds the toolbar, the language list and the banner frame from the inflated view into the
 * activity's fields; each lookup fails if the view is missing or has another type. unbind nulls
 * those fields and may run only once.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class NewLangActivity_ViewBinding implements Unbinder {
    public NewLangActivity target;

    @UiThread
    public NewLangActivity_ViewBinding(NewLangActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rv_new_lang = Utils.findRequiredViewAsType(source, R.id.rv_new_lang, "field 'rv_new_lang'", RecyclerView.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'",  FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewLangActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any second unbind reach the exception above.
        this.target = null;

        target.toolbar = null;
        target.rv_new_lang = null;
        target.fl_banner = null;
    }
}
