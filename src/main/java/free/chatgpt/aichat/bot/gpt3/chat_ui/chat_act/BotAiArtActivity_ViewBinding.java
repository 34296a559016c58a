/*
 * Connects BotAiArtActivity's view fields to its layout. The constructor looks up sixteen views by
 * id in source and assigns them to the matching target fields. Six of them also get click
 * listeners that forward to target.onViewClicked. Those six are kept in their own fields so unbind
 * can detach their listeners; unbind then leaves every bound field null and may run only once.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import free.chatgpt.aichat.bot.gpt3.R;

public class BotAiArtActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second call is detected.
   */
  public BotAiArtActivity target;

  /**
   * References to the six clickable views, held only so unbind can remove their listeners.
   */
  public View getFreeView;
  public View exMsg01View;
  public View exMsg02View;
  public View goSubView;
  public View chatMacView;
  public View sendMsgView;

  /**
   * Each lookup throws at once if the id is missing or the view has another type. A layout change
   * that drops one of these ids therefore fails here, with the description string naming the
   * field, rather than later at first use.
   */
  @UiThread
  public BotAiArtActivity_ViewBinding(final BotAiArtActivity target, View source) {
    this.target = target;

    View view;
    target.chat_toolbar = Utils.findRequiredViewAsType(source, R.id.chat_toolbar, "field 'chat_toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_get_free, "field 'll_get_free' and method 'onViewClicked'");
    target.ll_get_free = Utils.castView(view, R.id.ll_get_free, "field 'll_get_free'", LinearLayout.class);
    getFreeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onViewClicked,
    // which receives the clicked view and dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field tv_remaing_num is bound to the id tv_chat_free_num. The names differ, so search by
    // id when editing the layout.
    target.tv_remaing_num = Utils.findRequiredViewAsType(source, R.id.tv_chat_free_num, "field 'tv_remaing_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ex_msg01, "field 'tv_ex_msg01' and method 'onViewClicked'");
    target.tv_ex_msg01 = Utils.castView(view, R.id.tv_ex_msg01, "field 'tv_ex_msg01'", TextView.class);
    exMsg01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ex_msg02, "field 'tv_ex_msg02' and method 'onViewClicked'");
    target.tv_ex_msg02 = Utils.castView(view, R.id.tv_ex_msg02, "field 'tv_ex_msg02'", TextView.class);
    exMsg02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rv_msg_list = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rv_msg_list'", RecyclerView.class);
    target.msg_progress = Utils.findRequiredViewAsType(source, R.id.msg_progress, "field 'msg_progress'", SpinKitView.class);
    target.fl_banner_top = Utils.findRequiredViewAsType(source, R.id.fl_banner_top, "field 'fl_banner_top'", FrameLayout.class);
    target.rv_msg_example = Utils.findRequiredViewAsType(source, R.id.rv_msg_example, "field 'rv_msg_example'", RecyclerView.class);
    target.tv_top_name = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tv_top_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_sub, "field 'll_go_sub' and method 'onViewClicked'");
    target.ll_go_sub = Utils.castView(view, R.id.ll_go_sub, "field 'll_go_sub'", LinearLayout.class);
    goSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_take_num = Utils.findRequiredViewAsType(source, R.id.tv_take_num, "field 'tv_take_num'", TextView.class);
    target.ll_ex_msg = Utils.findRequiredViewAsType(source, R.id.ll_ex_msg, "field 'll_ex_msg'", LinearLayout.class);
    target.et_chat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'et_chat'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_mac, "field 'iv_chat_mac' and method 'onViewClicked'");
    target.iv_chat_mac = Utils.castView(view, R.id.iv_chat_mac, "field 'iv_chat_mac'", ImageView.class);
    chatMacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_msg, "field 'iv_send_msg' and method 'onViewClicked'");
    target.iv_send_msg = Utils.castView(view, R.id.iv_send_msg, "field 'iv_send_msg'", ImageView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the bindings in two passes: first the target fields, then the listeners on the kept
   * clickable views. After that the views no longer hold listeners that refer to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    BotAiArtActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_toolbar = null;
    target.ll_get_free = null;
    target.tv_remaing_num = null;
    target.tv_ex_msg01 = null;
    target.tv_ex_msg02 = null;
    target.rv_msg_list = null;
    target.msg_progress = null;
    target.fl_banner_top = null;
    target.rv_msg_example = null;
    target.tv_top_name = null;
    target.ll_go_sub = null;
    target.tv_take_num = null;
    target.ll_ex_msg = null;
    target.et_chat = null;
    target.iv_chat_mac = null;
    target.iv_send_msg = null;

    // Removing each listener drops the anonymous class that captures target.
    getFreeView.setOnClickListener(null);
    getFreeView = null;
    exMsg01View.setOnClickListener(null);
    exMsg01View = null;
    exMsg02View.setOnClickListener(null);
    exMsg02View = null;
    goSubView.setOnClickListener(null);
    goSubView = null;
    chatMacView.setOnClickListener(null);
    chatMacView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
  }
}
