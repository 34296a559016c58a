/*
 * Binds the RecyclerView with id rv_celebrity into CelebrityAnimFragment.rv_celebrity and clears
 * that field on unbind.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class CelebrityAnimFragment_ViewBinding implements Unbinder {
  public CelebrityAnimFragment target;

  @UiThread
  public CelebrityAnimFragment_ViewBinding(CelebrityAnimFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.rv_celebrity = Utils.findRequiredViewAsType(source, R.id.rv_celebrity, "field 'rv_celebrity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CelebrityAnimFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_celebrity = null;
  }
}
