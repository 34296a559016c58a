/*
 * Looks up the seven views AiTalkFragment marks with @BindView in the given layout and assigns
 * them to its public fields, then clears them when unbind is called. Each lookup must succeed for
 * the constructor to finish.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import free.chatgpt.aichat.bot.gpt3.R;

public class AiTalkFragment_ViewBinding implements Unbinder {
  public AiTalkFragment target;

  @UiThread
  public AiTalkFragment_ViewBinding(AiTalkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.ll_start_talk = Utils.findRequiredViewAsType(source, R.id.ll_start_talk, "field 'll_start_talk'", LinearLayout.class);
    target.fl_top_banner = Utils.findRequiredViewAsType(source, R.id.fl_top_banner, "field 'fl_top_banner'", FrameLayout.class);
    target.vp_chat_ai = Utils.findRequiredViewAsType(source, R.id.vp_chat_ai, "field 'vp_chat_ai'", ViewPager2.class);
    target.iv_pre_ai = Utils.findRequiredViewAsType(source, R.id.iv_pre_ai, "field 'iv_pre_ai'", ImageView.class);
    target.iv_next_ai = Utils.findRequiredViewAsType(source, R.id.iv_next_ai, "field 'iv_next_ai'", ImageView.class);
    target.tv_chat_free_num = Utils.findRequiredViewAsType(source, R.id.tv_chat_free_num, "field 'tv_chat_free_num'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiTalkFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.ll_start_talk = null;
    target.fl_top_banner = null;
    target.vp_chat_ai = null;
    target.iv_pre_ai = null;
    target.iv_next_ai = null;
    target.tv_chat_free_num = null;
    target.banner = null;
  }
}
