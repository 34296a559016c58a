/*
 * ButterKnife binder for TipsBottomSheetDialog: its constructor finds rv_01 and rv_02 in the given
 * view, throwing if either is missing or of another type, and stores them in the dialog's fields.
 * unbind nulls both fields and its own target, so a second call throws IllegalStateException.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class TipsBottomSheetDialog_ViewBinding implements Unbinder {
  public TipsBottomSheetDialog target;

  @UiThread
  public TipsBottomSheetDialog_ViewBinding(TipsBottomSheetDialog target, View source) {
    this.target = target;

    target.rv_01 = Utils.findRequiredViewAsType(source, R.id.rv_01, "field 'rv_01'", RecyclerView.class);
    target.rv_02 = Utils.findRequiredViewAsType(source, R.id.rv_02, "field 'rv_02'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_01 = null;
    target.rv_02 = null;
  }
}
