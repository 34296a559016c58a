/*
 * Looks up GiveStarDialog's star bar and next-time row by id in the given root and assigns them,
 * throwing if either is missing or has another class; unbind nulls both and rejects a second call.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_widget.StarRatingBar;

public class GiveStarDialog_ViewBinding implements Unbinder {
  public GiveStarDialog target;

  @UiThread
  public GiveStarDialog_ViewBinding(GiveStarDialog target, View source) {
    this.target = target;

    target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", StarRatingBar.class);
    target.ll_star_next_time = Utils.findRequiredViewAsType(source, R.id.ll_star_next_time, "field 'll_star_next_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveStarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the check above catches any later call.
    this.target = null;

    target.rb_star = null;
    target.ll_star_next_time = null;
  }
}
