/*
 * Binds the four views of the history layout to ChatHistoryActivity's fields and clears them again
 * in unbind. No click listeners are attached here.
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
import free.chatgpt.aichat.bot.gpt3.chat_admob.chat_adcustomview.ChatAdmobNativeAdView;

public class ChatHistoryActivity_ViewBinding implements Unbinder {
  public ChatHistoryActivity target;

  @UiThread
  public ChatHistoryActivity_ViewBinding(ChatHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is the wrong view type, so the layout must
    // contain all four views.
    target.chat_toolbar = Utils.findRequiredViewAsType(source, R.id.chat_toolbar, "field 'chat_toolbar'", Toolbar.class);
    target.h_native = Utils.findRequiredViewAsType(source, R.id.h_native, "field 'h_native'", ChatAdmobNativeAdView.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are nulled, so a second unbind call fails the null check
    // and throws.
    ChatHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_toolbar = null;
    target.h_native = null;
    target.rv_history = null;
    target.fl_banner = null;
  }
}
