/*
 * Connects a PaySubActivityLimit to its layout. The constructor looks up the close button, both
 * price texts, the countdown view, the pay button and the price row under the source view and
 * stores them in the activity's fields. Clicks on the close and pay buttons are routed to the
 * activity's onViewClicked. unbind, which may run only once, clears those fields and detaches both
 * listeners.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import free.chatgpt.aichat.bot.gpt3.R;

public class PaySubActivityLimit_ViewBinding implements Unbinder {
    public PaySubActivityLimit target;

    /**
     * The two clickable views are kept here so that unbind can remove their listeners, which
     * capture the activity.
     */
    public View viewIvOneClose;

    public View viewButOnePay;

    /**
     * Must run on the UI thread after the layout is inflated; a missing id or a view of the wrong
     * class throws and stops binding.
     */
    @UiThread
    public PaySubActivityLimit_ViewBinding(final PaySubActivityLimit target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_one_close, "field 'iv_one_close' and method 'onViewClicked'");
        target.iv_one_close = Utils.castView(view, R.id.iv_one_close, "field 'iv_one_close'", ImageView.class);
        viewIvOneClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_old_one_price = Utils.findRequiredViewAsType(source, R.id.tv_old_one_price, "field 'tv_old_one_price'", TextView.class);
        target.tv_one_price = Utils.findRequiredViewAsType(source, R.id.tv_one_price, "field 'tv_one_price'", TextView.class);
        target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", CountdownView.class);
        view = Utils.findRequiredView(source, R.id.but_one_pay, "field 'but_one_pay' and method 'onViewClicked'");
        target.but_one_pay = Utils.castView(view, R.id.but_one_pay, "field 'but_one_pay'", Button.class);
        viewButOnePay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_one_pay_price = Utils.findRequiredViewAsType(source, R.id.ll_one_pay_price, "field 'll_one_pay_price'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySubActivityLimit target = this.target;
        // A second call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_one_close = null;
        target.tv_old_one_price = null;
        target.tv_one_price = null;
        target.tv_countdown = null;
        target.but_one_pay = null;
        target.ll_one_pay_price = null;

        viewIvOneClose.setOnClickListener(null);
        viewIvOneClose = null;
        viewButOnePay.setOnClickListener(null);
        viewButOnePay = null;
    }
}
