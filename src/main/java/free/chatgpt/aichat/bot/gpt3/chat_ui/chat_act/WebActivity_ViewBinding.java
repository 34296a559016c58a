/*
 * Binds WebActivity's WebView, toolbar and progress bar fields from the inflated layout, and sets
 * all three to null on unbind.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class WebActivity_ViewBinding implements Unbinder {
    public WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or belongs to another view type, so initData can
        // use the fields without null checks.
        target.web_chat_content = Utils.findRequiredViewAsType(source, R.id.web_chat_content, "field 'web_chat_content'", WebView.class);
        target.chat_toolbar = Utils.findRequiredViewAsType(source, R.id.chat_toolbar, "field 'chat_toolbar'", Toolbar.class);
        target.progress_web = Utils.findRequiredViewAsType(source, R.id.progress_web, "field 'progress_web'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        // Unbinding twice throws; the target is detached before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web_chat_content = null;
        target.chat_toolbar = null;
        target.progress_web = null;
    }
}
