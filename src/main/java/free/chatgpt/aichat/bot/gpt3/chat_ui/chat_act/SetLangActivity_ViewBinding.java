/*
 * Connects SetLangActivity's annotated fields to views found by id under the given root view, and
 * routes clicks on the language dropdown row and the confirm button to onViewClicked. Lookups use
 * ButterKnife's required-view helpers, which throw if an id is absent or a view has the wrong
 * type. The two clicked views are kept so unbind can remove their listeners; unbind then nulls
 * every bound field and may be called only once.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class SetLangActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    public SetLangActivity target;

    public View selectLangView;
    public View setLangButtonView;

    @UiThread
    public SetLangActivity_ViewBinding(final SetLangActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_chat_select_lang, "field 'll_chat_select_lang' and method 'onViewClicked'");
        target.ll_chat_select_lang = Utils.castView(view, R.id.ll_chat_select_lang, "field 'll_chat_select_lang'", LinearLayout.class);
        selectLangView = view;
        // The debouncing listener drops taps that arrive in quick succession before passing the
        // click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_chat_lang = Utils.findRequiredViewAsType(source, R.id.tv_chat_lang, "field 'tv_chat_lang'", TextView.class);
        target.iv_chat_jiantou = Utils.findRequiredViewAsType(source, R.id.iv_chat_jiantou, "field 'iv_chat_jiantou'", ImageView.class);
        target.ll_chat_lang_list = Utils.findRequiredViewAsType(source, R.id.ll_chat_lang_list, "field 'll_chat_lang_list'", LinearLayout.class);
        target.et_chat_lang = Utils.findRequiredViewAsType(source, R.id.et_chat_lang, "field 'et_chat_lang'", EditText.class);
        target.rv_chat_lang_list = Utils.findRequiredViewAsType(source, R.id.rv_chat_lang_list, "field 'rv_chat_lang_list'", RecyclerView.class);
        target.rv_chat_robot = Utils.findRequiredViewAsType(source, R.id.rv_chat_robot, "field 'rv_chat_robot'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.but_chat_set_lang, "field 'but_chat_set_lang' and method 'onViewClicked'");
        target.but_chat_set_lang = Utils.castView(view, R.id.but_chat_set_lang, "field 'but_chat_set_lang'", Button.class);
        setLangButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.fl_banner_top = Utils.findRequiredViewAsType(source, R.id.fl_banner_top, "field 'fl_banner_top'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetLangActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_chat_select_lang = null;
        target.tv_chat_lang = null;
        target.iv_chat_jiantou = null;
        target.ll_chat_lang_list = null;
        target.et_chat_lang = null;
        target.rv_chat_lang_list = null;
        target.rv_chat_robot = null;
        target.but_chat_set_lang = null;
        target.fl_banner_top = null;

        // Removing the listeners stops the views from holding on to the activity through the
        // anonymous click handlers, which capture target.
        selectLangView.setOnClickListener(null);
        selectLangView = null;
        setLangButtonView.setOnClickListener(null);
        setLangButtonView = null;
    }
}
