/*
 * Looks up the payment screen's views in the inflated layout, stores them in PaySubActivity's
 * fields, and routes taps on five of them to the one onViewClicked method, which tells them apart
 * by the view it is given. The constructor must run after the layout is set and before those
 * fields are used, and unbind undoes every step and may run only once.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class PaySubActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null to spot a second call.
   */
  public PaySubActivity target;

  /**
   * Each clicked view is also held in its own field here, so unbind can still remove its listener
   * after the activity's fields are nulled.
   */
  public View viewChatContinue;

  public View viewManageSubscriptions;

  public View viewSubClose;

  public View viewSubPay;

  public View viewTermsAndConditions;

  @UiThread
  public PaySubActivity_ViewBinding(final PaySubActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the quoted text in its message, if the
    // layout has no such id, and castView throws in the same way when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_chat_continue, "field 'tv_chat_continue' and method 'onViewClicked'");
    target.tv_chat_continue = Utils.castView(view, R.id.tv_chat_continue, "field 'tv_chat_continue'", TextView.class);
    viewChatContinue = view;
    // The debouncing listener drops repeat taps that arrive before the first one is handled, and
    // it passes the tapped view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_pay_tip is only looked up and is never clicked, so it gets no listener and no holder
    // field.
    target.tv_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat_manage_subscriptions, "field 'tv_chat_manage_subscriptions' and method 'onViewClicked'");
    target.tv_chat_manage_subscriptions = Utils.castView(view, R.id.tv_chat_manage_subscriptions, "field 'tv_chat_manage_subscriptions'", TextView.class);
    viewManageSubscriptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sub_close, "field 'iv_sub_close' and method 'onViewClicked'");
    target.iv_sub_close = Utils.castView(view, R.id.iv_sub_close, "field 'iv_sub_close'", ImageView.class);
    viewSubClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_sub_pay, "field 'but_sub_pay' and method 'onViewClicked'");
    target.but_sub_pay = Utils.castView(view, R.id.but_sub_pay, "field 'but_sub_pay'", Button.class);
    viewSubPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_terms_and_conditions, "field 'tv_chat_terms_and_conditions' and method 'onViewClicked'");
    target.tv_chat_terms_and_conditions = Utils.castView(view, R.id.tv_chat_terms_and_conditions, "field 'tv_chat_terms_and_conditions'", TextView.class);
    viewTermsAndConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySubActivity target = this.target;
    // A second unbind fails here instead of running into the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_chat_continue = null;
    target.tv_pay_tip = null;
    target.tv_chat_manage_subscriptions = null;
    target.iv_sub_close = null;
    target.but_sub_pay = null;
    target.tv_chat_terms_and_conditions = null;

    // The anonymous listeners capture the final target, so removing them drops the views' last
    // path back to the activity.
    viewChatContinue.setOnClickListener(null);
    viewChatContinue = null;
    viewManageSubscriptions.setOnClickListener(null);
    viewManageSubscriptions = null;
    viewSubClose.setOnClickListener(null);
    viewSubClose = null;
    viewSubPay.setOnClickListener(null);
    viewSubPay = null;
    viewTermsAndConditions.setOnClickListener(null);
    viewTermsAndConditions = null;
  }
}
