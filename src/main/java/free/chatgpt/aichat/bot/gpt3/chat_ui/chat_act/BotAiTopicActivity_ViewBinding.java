/*
 * Connects an activity's view fields to views in an inflated layout, using Butterknife, and routes
 * clicks on six of them to the activity's single onViewClicked handler. The constructor looks up
 * each view by resource id and casts it to the field's type. For each clickable view it also keeps
 * the raw view in a field of its own so the listener can be detached later. unbind must come after
 * the constructor and only once: it nulls every target field and removes every listener, and a
 * second call throws because target is already null.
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

public class BotAiTopicActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value is what marks the
   * bindings as already cleared.
   */
  public BotAiTopicActivity target;

  /**
   * This field and the five like it below exist only so unbind can remove the click listener
   * attached to that view.
   */
  public View llGetFreeView;

  public View tvExMsg01View;

  public View tvExMsg02View;

  public View ivChatMacView;

  public View ivSendMsgView;

  public View llGoSubView;

  @UiThread
  public BotAiTopicActivity_ViewBinding(BotAiTopicActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is absent from source or the view has another
    // type. The quoted description names the field in that failure's message.
    target.chat_toolbar = Utils.findRequiredViewAsType(source, R.id.chat_toolbar, "field 'chat_toolbar'", Toolbar.class);
    // Reused for every clickable lookup, so each result is copied into its own field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_get_free, "field 'll_get_free' and method 'onViewClicked'");
    target.ll_get_free = Utils.castView(view, R.id.ll_get_free, "field 'll_get_free'", LinearLayout.class);
    llGetFreeView = view;
    // The debouncing listener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls this same method, so the activity must tell them apart by the
        // id of clickedView. The listener captures the constructor's target parameter, not the
        // field.
        target.onViewClicked(clickedView);
      }
    });
    target.tv_chat_free_num = Utils.findRequiredViewAsType(source, R.id.tv_chat_free_num, "field 'tv_chat_free_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ex_msg01, "field 'tv_ex_msg01' and method 'onViewClicked'");
    target.tv_ex_msg01 = Utils.castView(view, R.id.tv_ex_msg01, "field 'tv_ex_msg01'", TextView.class);
    tvExMsg01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ex_msg02, "field 'tv_ex_msg02' and method 'onViewClicked'");
    target.tv_ex_msg02 = Utils.castView(view, R.id.tv_ex_msg02, "field 'tv_ex_msg02'", TextView.class);
    tvExMsg02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_mac, "field 'iv_chat_mac' and method 'onViewClicked'");
    target.iv_chat_mac = Utils.castView(view, R.id.iv_chat_mac, "field 'iv_chat_mac'", ImageView.class);
    ivChatMacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_msg, "field 'iv_send_msg' and method 'onViewClicked'");
    target.iv_send_msg = Utils.castView(view, R.id.iv_send_msg, "field 'iv_send_msg'", ImageView.class);
    ivSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler take a single typed lookup, and no raw-view field is kept for
    // them.
    target.msg_progress = Utils.findRequiredViewAsType(source, R.id.msg_progress, "field 'msg_progress'", SpinKitView.class);
    target.fl_banner_top = Utils.findRequiredViewAsType(source, R.id.fl_banner_top, "field 'fl_banner_top'", FrameLayout.class);
    target.rv_msg_example = Utils.findRequiredViewAsType(source, R.id.rv_msg_example, "field 'rv_msg_example'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_sub, "field 'll_go_sub' and method 'onViewClicked'");
    target.ll_go_sub = Utils.castView(view, R.id.ll_go_sub, "field 'll_go_sub'", LinearLayout.class);
    llGoSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_take_num = Utils.findRequiredViewAsType(source, R.id.tv_take_num, "field 'tv_take_num'", TextView.class);
    target.rv_msg_list = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rv_msg_list'", RecyclerView.class);
    target.ll_ex_msg = Utils.findRequiredViewAsType(source, R.id.ll_ex_msg, "field 'll_ex_msg'", LinearLayout.class);
    target.et_chat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'et_chat'", AppCompatEditText.class);
    target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are nulled through it.
    BotAiTopicActivity target = this.target;
    // Makes a repeated unbind fail loudly instead of nulling an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_toolbar = null;
    target.ll_get_free = null;
    target.tv_chat_free_num = null;
    target.tv_ex_msg01 = null;
    target.tv_ex_msg02 = null;
    target.iv_chat_mac = null;
    target.iv_send_msg = null;
    target.msg_progress = null;
    target.fl_banner_top = null;
    target.rv_msg_example = null;
    target.ll_go_sub = null;
    target.tv_take_num = null;
    target.rv_msg_list = null;
    target.ll_ex_msg = null;
    target.et_chat = null;
    target.iv_gift = null;

    // Each anonymous listener still holds the activity it captured in the constructor, so clearing
    // the listener releases that reference from the view.
    llGetFreeView.setOnClickListener(null);
    llGetFreeView = null;
    tvExMsg01View.setOnClickListener(null);
    tvExMsg01View = null;
    tvExMsg02View.setOnClickListener(null);
    tvExMsg02View = null;
    ivChatMacView.setOnClickListener(null);
    ivChatMacView = null;
    ivSendMsgView.setOnClickListener(null);
    ivSendMsgView = null;
    llGoSubView.setOnClickListener(null);
    llGoSubView = null;
  }
}
