/*
 * Looks up three views by id, and any missing id or wrong view type makes the lookup throw
 * IllegalStateException. unbind nulls the same three fields and may run only once.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

/**
 * Binds the toolbar, button and text field only. SendFbActivity attaches its own listeners in
 * initData, so there are no click bindings here.
 */
public class SendFbActivity_ViewBinding implements Unbinder {
  public SendFbActivity target;

  @UiThread
  public SendFbActivity_ViewBinding(SendFbActivity target, View source) {
    this.target = target;

    target.chat_toolbar = Utils.findRequiredViewAsType(source, R.id.chat_toolbar, "field 'chat_toolbar'", Toolbar.class);
    target.but_fb = Utils.findRequiredViewAsType(source, R.id.but_fb, "field 'but_fb'", Button.class);
    target.et_fb = Utils.findRequiredViewAsType(source, R.id.et_fb, "field 'et_fb'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendFbActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were set in the constructor, so clearing the three fields is all the teardown
    // needed.
    target.chat_toolbar = null;
    target.but_fb = null;
    target.et_fb = null;
  }
}
