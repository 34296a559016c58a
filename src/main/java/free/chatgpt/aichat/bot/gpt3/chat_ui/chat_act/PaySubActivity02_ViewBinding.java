/*
 * Connects a PaySubActivity02 instance to the views of its inflated layout and sends their clicks
 * back to it. The constructor looks up each required view under the given source view and stores
 * typed references in the activity's fields. It also attaches one click listener per clickable
 * view, and every listener forwards to the activity's single onViewClicked method. The clickable
 * views are held in this object's own fields as well, so that unbind can detach their listeners
 * and drop every reference to the activity; unbind may be called only once.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

/**
 * Holds the bound activity in target until unbind clears it; a null target marks this binding as
 * already released.
 */
public class PaySubActivity02_ViewBinding implements Unbinder {
    public PaySubActivity02 target;

    /**
     * Clickable views are kept here, apart from the activity's fields, because four of them (the
     * week, month, privacy and terms views) have no activity field at all, and unbind still needs
     * each one to remove its listener.
     */
    public View viewButSubPay;

    public View viewTvSubTermsAndConditions;

    public View viewTvSubManageSubscriptions;

    public View viewIvSubClose;

    public View viewTvSubContinue;

    public View viewLlSubFree;

    public View viewLlSubYear;

    public View viewAbutPay;

    public View viewLlSubWeek;

    public View viewLlSubMonth;

    public View viewTvPrivacy;

    public View viewTvTerms;

    /**
     * Must run on the UI thread with source already holding the inflated layout. Every lookup is
     * required: a missing id or a view of the wrong class makes the Utils helpers throw, with the
     * description string naming the field or method, and the exception stops binding at that
     * point.
     */
    @UiThread
    public PaySubActivity02_ViewBinding(final PaySubActivity02 target, View source) {
        this.target = target;

        View view;
        target.tv_sub_week_price = Utils.findRequiredViewAsType(source, R.id.tv_sub_week_price, "field 'tv_sub_week_price'", TextView.class);
        target.tv_sub_month_price = Utils.findRequiredViewAsType(source, R.id.tv_sub_month_price, "field 'tv_sub_month_price'", TextView.class);
        target.tv_sub_tip = Utils.findRequiredViewAsType(source, R.id.tv_sub_tip, "field 'tv_sub_tip'", TextView.class);
        // A view that is both a field and a click target is looked up once as a plain View, then
        // cast for the activity's field and kept in a view* field for unbind.
        view = Utils.findRequiredView(source, R.id.but_sub_pay, "field 'but_sub_pay' and method 'onViewClicked'");
        target.but_sub_pay = Utils.castView(view, R.id.but_sub_pay, "field 'but_sub_pay'", Button.class);
        viewButSubPay = view;
        // Every listener forwards to the same onViewClicked, so the activity has to tell the
        // sources apart by view id; the debouncing base class filters a repeated click that
        // arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two containers are bound as fields only, with no click handling.
        target.ll_sub_week_month = Utils.findRequiredViewAsType(source, R.id.ll_sub_week_month, "field 'll_sub_week_month'", LinearLayout.class);
        target.fl_sub_year = Utils.findRequiredViewAsType(source, R.id.fl_sub_year, "field 'fl_sub_year'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_sub_terms_and_conditions, "field 'tv_sub_terms_and_conditions' and method 'onViewClicked'");
        target.tv_sub_terms_and_conditions = Utils.castView(view, R.id.tv_sub_terms_and_conditions, "field 'tv_sub_terms_and_conditions'", TextView.class);
        viewTvSubTermsAndConditions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sub_manage_subscriptions, "field 'tv_sub_manage_subscriptions' and method 'onViewClicked'");
        target.tv_sub_manage_subscriptions = Utils.castView(view, R.id.tv_sub_manage_subscriptions, "field 'tv_sub_manage_subscriptions'", TextView.class);
        viewTvSubManageSubscriptions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sub_close, "field 'iv_sub_close' and method 'onViewClicked'");
        target.iv_sub_close = Utils.castView(view, R.id.iv_sub_close, "field 'iv_sub_close'", ImageView.class);
        viewIvSubClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sub_continue, "field 'tv_sub_continue' and method 'onViewClicked'");
        target.tv_sub_continue = Utils.castView(view, R.id.tv_sub_continue, "field 'tv_sub_continue'", TextView.class);
        viewTvSubContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sub_free, "field 'll_sub_free' and method 'onViewClicked'");
        target.ll_sub_free = Utils.castView(view, R.id.ll_sub_free, "field 'll_sub_free'", LinearLayout.class);
        viewLlSubFree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_sub_free_price = Utils.findRequiredViewAsType(source, R.id.tv_sub_free_price, "field 'tv_sub_free_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sub_year, "field 'll_sub_year' and method 'onViewClicked'");
        target.ll_sub_year = Utils.castView(view, R.id.ll_sub_year, "field 'll_sub_year'", LinearLayout.class);
        viewLlSubYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_sub_year_price = Utils.findRequiredViewAsType(source, R.id.tv_sub_year_price, "field 'tv_sub_year_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.abut_pay, "field 'abut_pay' and method 'onViewClicked'");
        target.abut_pay = Utils.castView(view, R.id.abut_pay, "field 'abut_pay'", AppCompatButton.class);
        viewAbutPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The week, month, privacy and terms views are bound for clicks only; the activity has no
        // field for them, so their only reference in this binding is the view* field.
        view = Utils.findRequiredView(source, R.id.ll_sub_week, "method 'onViewClicked'");
        viewLlSubWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sub_month, "method 'onViewClicked'");
        viewLlSubMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
        viewTvPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onViewClicked'");
        viewTvTerms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the activity. target is cleared before anything else and never set again, so a
     * second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        PaySubActivity02 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields stops the activity from pointing at the old view
        // tree; after this, any access to them in the activity yields null.
        target.tv_sub_week_price = null;
        target.tv_sub_month_price = null;
        target.tv_sub_tip = null;
        target.but_sub_pay = null;
        target.ll_sub_week_month = null;
        target.fl_sub_year = null;
        target.tv_sub_terms_and_conditions = null;
        target.tv_sub_manage_subscriptions = null;
        target.iv_sub_close = null;
        target.tv_sub_continue = null;
        target.ll_sub_free = null;
        target.tv_sub_free_price = null;
        target.ll_sub_year = null;
        target.tv_sub_year_price = null;
        target.abut_pay = null;

        // Each stored clickable view has its listener removed before the reference is dropped;
        // otherwise the listener, which captures target, would keep the activity reachable from
        // the view.
        viewButSubPay.setOnClickListener(null);
        viewButSubPay = null;
        viewTvSubTermsAndConditions.setOnClickListener(null);
        viewTvSubTermsAndConditions = null;
        viewTvSubManageSubscriptions.setOnClickListener(null);
        viewTvSubManageSubscriptions = null;
        viewIvSubClose.setOnClickListener(null);
        viewIvSubClose = null;
        viewTvSubContinue.setOnClickListener(null);
        viewTvSubContinue = null;
        viewLlSubFree.setOnClickListener(null);
        viewLlSubFree = null;
        viewLlSubYear.setOnClickListener(null);
        viewLlSubYear = null;
        viewAbutPay.setOnClickListener(null);
        viewAbutPay = null;
        viewLlSubWeek.setOnClickListener(null);
        viewLlSubWeek = null;
        viewLlSubMonth.setOnClickListener(null);
        viewLlSubMonth = null;
        viewTvPrivacy.setOnClickListener(null);
        viewTvPrivacy = null;
        viewTvTerms.setOnClickListener(null);
        viewTvTerms = null;
    }
}
