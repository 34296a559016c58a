/*
 * Connects ArtImgDetailActivity's view fields to the views in its layout and sends clicks on the
 * get-free, download and share views to its onViewClicked method. The constructor does all lookups
 * and attaches all listeners, and unbind undoes both in one call. unbind may be called only once.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ArtImgDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public ArtImgDetailActivity target;

    /**
     * This field and the next two keep the clickable views so that unbind can remove their
     * listeners.
     */
    public View shareView;

    public View downloadView;

    public View getFreeView;

    @UiThread
    public ArtImgDetailActivity_ViewBinding(final ArtImgDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing from the layout or the view is not of
        // the given type, and the message includes the quoted field description.
        target.chat_toolbar = Utils.findRequiredViewAsType(source, R.id.chat_toolbar, "field 'chat_toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ll_get_free, "field 'll_get_free' and method 'onViewClicked'");
        target.ll_get_free = Utils.castView(view, R.id.ll_get_free, "field 'll_get_free'", LinearLayout.class);
        getFreeView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before onViewClicked is
        // called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_art_download, "field 'll_art_download' and method 'onViewClicked'");
        target.ll_art_download = Utils.castView(view, R.id.ll_art_download, "field 'll_art_download'", LinearLayout.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iv_art_ad = Utils.findRequiredViewAsType(source, R.id.iv_art_ad, "field 'iv_art_ad'", ImageView.class);
        target.tv_chat_free_num = Utils.findRequiredViewAsType(source, R.id.tv_chat_free_num, "field 'tv_chat_free_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.but_art_share, "field 'but_art_share' and method 'onViewClicked'");
        target.but_art_share = Utils.castView(view, R.id.but_art_share, "field 'but_art_share'", Button.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_art_01 = Utils.findRequiredViewAsType(source, R.id.tv_art_01, "field 'tv_art_01'", TextView.class);
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager2.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArtImgDetailActivity target = this.target;
        if (target == null) {
            // A second call fails here instead of clearing the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so that any later call hits the check above.
        this.target = null;

        target.chat_toolbar = null;
        target.ll_get_free = null;
        target.ll_art_download = null;
        target.iv_art_ad = null;
        target.tv_chat_free_num = null;
        target.but_art_share = null;
        target.tv_art_01 = null;
        target.viewpage = null;
        target.magic_indicator = null;
        target.tv_num = null;
        target.iv_gift = null;

        // Removing the listeners stops these views from keeping references to the activity through
        // the anonymous click handlers.
        getFreeView.setOnClickListener(null);
        getFreeView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
