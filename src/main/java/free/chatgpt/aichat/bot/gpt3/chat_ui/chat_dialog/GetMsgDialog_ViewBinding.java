/*
 * Binds GetMsgDialog's close icon, pay button, tip text and ad-button container to views looked up
 * by id in the given root, throwing if any is missing or of the wrong class. unbind nulls the four
 * fields and throws if called a second time, because target is cleared first.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class GetMsgDialog_ViewBinding implements Unbinder {
  public GetMsgDialog target;

  @UiThread
  public GetMsgDialog_ViewBinding(GetMsgDialog target, View source) {
    this.target = target;

    target.iv_close_dialog = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'iv_close_dialog'", ImageView.class);
    target.but_get_free = Utils.findRequiredViewAsType(source, R.id.but_get_free, "field 'but_get_free'", Button.class);
    target.tv_msg_tip = Utils.findRequiredViewAsType(source, R.id.tv_msg_tip, "field 'tv_msg_tip'", TextView.class);
    target.but_ad_msg = Utils.findRequiredViewAsType(source, R.id.but_ad_msg, "field 'but_ad_msg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMsgDialog target = this.target;
    // Clearing target before the fields lets this check reject any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close_dialog = null;
    target.but_get_free = null;
    target.tv_msg_tip = null;
    target.but_ad_msg = null;
  }
}
