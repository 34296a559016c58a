/*
 * Binds the two RecyclerViews of a TalkTipsDialog02 from its inflated layout and clears them again
 * on unbind.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class TalkTipsDialog02_ViewBinding implements Unbinder {
  public TalkTipsDialog02 target;

  @UiThread
  public TalkTipsDialog02_ViewBinding(TalkTipsDialog02 target, View source) {
    this.target = target;

    // Throws if the id is missing or has another view type, naming the field in the message.
    target.rv_01 = Utils.findRequiredViewAsType(source, R.id.rv_01, "field 'rv_01'", RecyclerView.class);
    target.rv_02 = Utils.findRequiredViewAsType(source, R.id.rv_02, "field 'rv_02'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkTipsDialog02 target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_01 = null;
    target.rv_02 = null;
  }
}
