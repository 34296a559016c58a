/*
 * Connects the activity's view fields to views in a source view and later clears them. The
 * constructor looks up each id in source and assigns the result to the matching public field.
 * unbind drops its own reference to the activity and then sets each view field back to null. It
 * may run only once per binding.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import free.chatgpt.aichat.bot.gpt3.R;

public class AiHomeActivity_ViewBinding implements Unbinder {
  public AiHomeActivity activity;

  @UiThread
  public AiHomeActivity_ViewBinding(AiHomeActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType fails when the id is missing from source or the view has a different
    // type. The quoted text names the field in that error.
    activity.chat_toolbar = Utils.findRequiredViewAsType(source, R.id.chat_toolbar, "field 'chat_toolbar'", Toolbar.class);
    activity.ll_root_fragment = Utils.findRequiredViewAsType(source, R.id.ll_root_fragment, "field 'll_root_fragment'", LinearLayout.class);
    activity.ll_get_free = Utils.findRequiredViewAsType(source, R.id.ll_get_free, "field 'll_get_free'", LinearLayout.class);
    activity.tv_chat_free_num = Utils.findRequiredViewAsType(source, R.id.tv_chat_free_num, "field 'tv_chat_free_num'", TextView.class);
    activity.iv_go_set = Utils.findRequiredViewAsType(source, R.id.iv_go_set, "field 'iv_go_set'", ImageView.class);
    activity.bottom_bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottom_bar'", BottomNavigationBar.class);
    activity.iv_go_history = Utils.findRequiredViewAsType(source, R.id.iv_go_history, "field 'iv_go_history'", ImageView.class);
    activity.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiHomeActivity activity = this.activity;
    // A second unbind finds activity already null and throws, so each binding can be cleared only
    // once.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, and the view fields are nulled after it, so
    // the activity stops holding views from the released layout.
    this.activity = null;
    activity.chat_toolbar = null;
    activity.ll_root_fragment = null;
    activity.ll_get_free = null;
    activity.tv_chat_free_num = null;
    activity.iv_go_set = null;
    activity.bottom_bar = null;
    activity.iv_go_history = null;
    activity.iv_gift = null;
  }
}
