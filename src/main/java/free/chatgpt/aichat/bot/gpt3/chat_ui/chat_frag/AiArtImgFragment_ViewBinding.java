/*
 * ButterKnife binder for AiArtImgFragment: its constructor finds the grid RecyclerView and the
 * banner FrameLayout in the given view, throwing if either is missing or of another type, and
 * stores them in the fragment. unbind nulls both fields and its own target, so a second call
 * throws IllegalStateException.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class AiArtImgFragment_ViewBinding implements Unbinder {
  public AiArtImgFragment target;

  @UiThread
  public AiArtImgFragment_ViewBinding(AiArtImgFragment target, View source) {
    this.target = target;

    target.rv_img_list = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'rv_img_list'", RecyclerView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiArtImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_img_list = null;
    target.fl_banner = null;
  }
}
