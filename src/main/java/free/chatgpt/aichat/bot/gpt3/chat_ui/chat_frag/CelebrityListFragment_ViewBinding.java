/*
 * Connects CelebrityListFragment to its inflated layout. The constructor finds four views by id
 * (the pager, the indicator strip, the title RecyclerView and the banner frame) and stores each in
 * the matching fragment field, and unbind clears all four.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CelebrityListFragment_ViewBinding implements Unbinder {
  public CelebrityListFragment target;

  @UiThread
  public CelebrityListFragment_ViewBinding(CelebrityListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so binding fails at
    // once on an incomplete layout.
    target.chat_viewpage = Utils.findRequiredViewAsType(source, R.id.chat_viewpage, "field 'chat_viewpage'", ViewPager.class);
    target.celebrity_mi = Utils.findRequiredViewAsType(source, R.id.celebrity_mi, "field 'celebrity_mi'", MagicIndicator.class);
    target.rv_01 = Utils.findRequiredViewAsType(source, R.id.rv_01, "field 'rv_01'", RecyclerView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CelebrityListFragment target = this.target;
    // target is nulled before the fields, so a second call to unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_viewpage = null;
    target.celebrity_mi = null;
    target.rv_01 = null;
    target.fl_banner = null;
  }
}
