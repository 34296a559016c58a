/*
 * Connects ChatSubDialog's five view fields to views found by id in a given root view, and clears
 * them again on unbind. ButterKnife.bind in the dialog base class returns an instance of this
 * class as the Unbinder that onDestroyView calls.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class ChatSubDialog_ViewBinding implements Unbinder {
  public ChatSubDialog target;

  @UiThread
  public ChatSubDialog_ViewBinding(ChatSubDialog target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the field if the id is missing from
    // the layout or the view has a different type.
    target.iv_dialog_close = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'iv_dialog_close'", ImageView.class);
    target.tv_sub_price = Utils.findRequiredViewAsType(source, R.id.tv_sub_price, "field 'tv_sub_price'", TextView.class);
    target.tv_sub_price02 = Utils.findRequiredViewAsType(source, R.id.tv_sub_price02, "field 'tv_sub_price02'", TextView.class);
    target.but_go_sub = Utils.findRequiredViewAsType(source, R.id.but_go_sub, "field 'but_go_sub'", Button.class);
    target.tv_sub_type = Utils.findRequiredViewAsType(source, R.id.tv_sub_type, "field 'tv_sub_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSubDialog target = this.target;
    // A second unbind throws; the dialog base class catches the exception and prints it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dialog_close = null;
    target.tv_sub_price = null;
    target.tv_sub_price02 = null;
    target.but_go_sub = null;
    target.tv_sub_type = null;
  }
}
