/*
 * Binds TalkErrorDialog's close icon, title and tip text views by id in the given root, throwing
 * if any is missing or of another class. unbind nulls the three fields and, because target is
 * cleared first, throws if called again.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class TalkErrorDialog_ViewBinding implements Unbinder {
  public TalkErrorDialog target;

  /**
   * Marked for the UI thread, since it reads the view hierarchy.
   */
  @UiThread
  public TalkErrorDialog_ViewBinding(TalkErrorDialog target, View source) {
    this.target = target;

    target.iv_dialog_close = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'iv_dialog_close'", ImageView.class);
    target.tv_error_title = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tv_error_title'", TextView.class);
    target.tv_error_tips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips, "field 'tv_error_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dialog_close = null;
    target.tv_error_title = null;
    target.tv_error_tips = null;
  }
}
