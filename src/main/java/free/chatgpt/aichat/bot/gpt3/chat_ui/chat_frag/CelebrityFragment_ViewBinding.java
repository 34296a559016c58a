/*
 * Connects CelebrityFragment to its inflated layout by finding the RecyclerView with id
 * rv_celebrity and storing it in the fragment's field; unbind later clears that field.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class CelebrityFragment_ViewBinding implements Unbinder {
  public CelebrityFragment target;

  @UiThread
  public CelebrityFragment_ViewBinding(CelebrityFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, so a layout without rv_celebrity
    // fails at bind time.
    target.rv_celebrity = Utils.findRequiredViewAsType(source, R.id.rv_celebrity, "field 'rv_celebrity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CelebrityFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_celebrity = null;
  }
}
