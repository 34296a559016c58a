/*
 * Wires SetActivity's views once its layout is inflated: nine fields are filled by id, and seven
 * of those views get debounced click listeners that each call onViewClicked with the tapped view.
 * toolbar and iv_head are only looked up, and avatar taps reach the code through fl_head. Each
 * clicked view is also kept in a field here so unbind can remove its listener, and unbind may run
 * only once.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import free.chatgpt.aichat.bot.gpt3.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null to detect a second call.
   */
  public SetActivity target;

  /**
   * One holder for each of the seven clicked views, set in the constructor and cleared in unbind.
   */
  public View viewYszc;

  public View viewShare;

  public View viewPj;

  public View viewFeedBack;

  public View viewLang;

  public View viewHead;

  public View viewGoSub;

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another type, so a layout change fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_yszc, "field 'll_yszc' and method 'onViewClicked'");
    target.ll_yszc = Utils.castView(view, R.id.ll_yszc, "field 'll_yszc'", LinearLayout.class);
    viewYszc = view;
    // target is final so the listener can capture it, and the debouncer drops taps that repeat
    // before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onViewClicked'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pj, "field 'll_pj' and method 'onViewClicked'");
    target.ll_pj = Utils.castView(view, R.id.ll_pj, "field 'll_pj'", LinearLayout.class);
    viewPj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feed_back, "field 'll_feed_back' and method 'onViewClicked'");
    target.ll_feed_back = Utils.castView(view, R.id.ll_feed_back, "field 'll_feed_back'", LinearLayout.class);
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lang, "field 'll_lang' and method 'onViewClicked'");
    target.ll_lang = Utils.castView(view, R.id.ll_lang, "field 'll_lang'", LinearLayout.class);
    viewLang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_head, "field 'fl_head' and method 'onViewClicked'");
    target.fl_head = Utils.castView(view, R.id.fl_head, "field 'fl_head'", FrameLayout.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up only, with no listener, because avatar taps are handled by the fl_head listener.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_go_sub, "field 'rl_go_sub' and method 'onViewClicked'");
    target.rl_go_sub = Utils.castView(view, R.id.rl_go_sub, "field 'rl_go_sub'", RelativeLayout.class);
    viewGoSub = view;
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
    SetActivity target = this.target;
    // A second unbind throws here instead of failing on the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ll_yszc = null;
    target.ll_share = null;
    target.ll_pj = null;
    target.ll_feed_back = null;
    target.ll_lang = null;
    target.fl_head = null;
    target.iv_head = null;
    target.rl_go_sub = null;

    // Each listener is detached first, which drops its captured target, and then the holder is
    // nulled. The holders are not null-checked, so this needs the constructor to have finished.
    viewYszc.setOnClickListener(null);
    viewYszc = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewPj.setOnClickListener(null);
    viewPj = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewLang.setOnClickListener(null);
    viewLang = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewGoSub.setOnClickListener(null);
    viewGoSub = null;
  }
}
