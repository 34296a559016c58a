/*
 * Binds TalkFragment's rv_chat_topic and fl_banner from the inflated layout and clears them again
 * on unbind. Through findRequiredViewAsType, the constructor fails when either view is missing or
 * has another type. unbind may run once; a second call throws IllegalStateException because target
 * is already null.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class TalkFragment_ViewBinding implements Unbinder {
    public TalkFragment target;

    @UiThread
    public TalkFragment_ViewBinding(TalkFragment target, View source) {
        this.target = target;

        target.rv_chat_topic = Utils.findRequiredViewAsType(source, R.id.rv_chat_topic, "field 'rv_chat_topic'", RecyclerView.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TalkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_chat_topic = null;
        target.fl_banner = null;

    }


}
