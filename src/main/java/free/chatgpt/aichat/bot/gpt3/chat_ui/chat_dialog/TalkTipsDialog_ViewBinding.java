/*
 * Fills the rv_01, rv_02 and ll_dialog_root fields of a TalkTipsDialog from an inflated view, and
 * sets them back to null when unbound.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.chatgpt.aichat.bot.gpt3.R;

public class TalkTipsDialog_ViewBinding implements Unbinder {
    public TalkTipsDialog target;

    @UiThread
    public TalkTipsDialog_ViewBinding(TalkTipsDialog target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or is not the expected type, so a layout without
        // ll_dialog_root fails here, before the drag listener is attached.
        target.rv_01 = Utils.findRequiredViewAsType(source, R.id.rv_01, "field 'rv_01'", RecyclerView.class);
        target.rv_02 = Utils.findRequiredViewAsType(source, R.id.rv_02, "field 'rv_02'", RecyclerView.class);
        target.ll_dialog_root = Utils.findRequiredViewAsType(source, R.id.ll_dialog_root, "field 'll_dialog_root'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TalkTipsDialog target = this.target;
        // The first unbind clears target, so any later call fails loudly instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv_01 = null;
        target.rv_02 = null;
        target.ll_dialog_root = null;
    }
}
