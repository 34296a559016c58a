/*
 * Connects a CloseAppDialog's view fields to views inside an inflated layout and later releases
 * them. The constructor looks up each required view by id in source and casts it to the field's
 * type, throwing if a view is missing or has another class; unbind nulls the same three fields and
 * works once per binding.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_admob.chat_adcustomview.ChatAdmobNativeAdView04;

public class CloseAppDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterward marks the binding as cleared.
   */
  public CloseAppDialog target;

  @UiThread
  public CloseAppDialog_ViewBinding(CloseAppDialog target, View source) {
    this.target = target;

    target.bom_native = Utils.findRequiredViewAsType(source, R.id.bom_native, "field 'bom_native'", ChatAdmobNativeAdView04.class);
    target.tv_exit_app = Utils.findRequiredViewAsType(source, R.id.tv_exit_app, "field 'tv_exit_app'", TextView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bom_native = null;
    target.tv_exit_app = null;
    target.fl_banner = null;
  }
}
