/*
 * Binds GoStarDialog's headline text and its two answer buttons to views found by id in the given
 * root, throwing if any is missing or has another class. unbind nulls all three fields and throws
 * on a repeated call, because target is set to null first.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class GoStarDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog only between construction and the first unbind.
   */
  public GoStarDialog target;

  @UiThread
  public GoStarDialog_ViewBinding(GoStarDialog target, View source) {
    this.target = target;

    target.tv_chat_happy = Utils.findRequiredViewAsType(source, R.id.tv_chat_happy, "field 'tv_chat_happy'", TextView.class);
    target.but_chat_happy = Utils.findRequiredViewAsType(source, R.id.but_chat_happy, "field 'but_chat_happy'", Button.class);
    target.but_chat_no_happy = Utils.findRequiredViewAsType(source, R.id.but_chat_no_happy, "field 'but_chat_no_happy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoStarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_chat_happy = null;
    target.but_chat_happy = null;
    target.but_chat_no_happy = null;
  }
}
