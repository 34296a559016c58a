/*
 * Binds the launch screen's progress bar to StartActivity's field after the layout is inflated,
 * and clears that field on unbind.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class StartActivity_ViewBinding implements Unbinder {
    public StartActivity target;

    @UiThread
    public StartActivity_ViewBinding(StartActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id of this type, rather than leaving the
        // field null.
        target.my_chat_progress = Utils.findRequiredViewAsType(source, R.id.my_chat_progress, "field 'my_chat_progress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartActivity target = this.target;
        // A second unbind throws; the target is detached before its field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.my_chat_progress = null;
    }
}
