/*
 * Full-screen subscription prompt. A clickType passed through the arguments selects the branch
 * that fills in the stored subscription price and the unlimited label. The close and subscribe
 * buttons each notify an optional listener and then dismiss the dialog. ButterKnife fills the view
 * fields during the base class's onCreateView, before initView reads them.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import free.chatgpt.aichat.bot.gpt3.R;

import unnamed.AppConfig;
import unnamed.BasePresenter;
import unnamed.PrefsManager;
import unnamed.ScreenSize;

public class ChatSubDialog extends ChatDialogFragment {

    public int clickType = 0;

    /**
     * clickType goes into the arguments bundle so it survives the fragment being recreated;
     * initView reads it back, with 0 as the default.
     */
    public static ChatSubDialog newInstance(int clickType) {

        Bundle args = new Bundle();
        args.putInt("clickType", clickType);
        ChatSubDialog fragment = new ChatSubDialog();
        fragment.setArguments(args);
        return fragment;
    }



    @BindView(R.id.iv_dialog_close)
    public ImageView iv_dialog_close;
    @BindView(R.id.tv_sub_price)
    public TextView tv_sub_price;
    @BindView(R.id.tv_sub_price02)
    public TextView tv_sub_price02;
    @BindView(R.id.but_go_sub)
    public Button but_go_sub;
    @BindView(R.id.tv_sub_type)
    public TextView tv_sub_type;

    @Override
    public void setWindowParams() {
        // dialog is assigned in the base onStart, so no window attributes change before that.
        if (null != dialog) {
            final Window window = dialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // The window is sized to the screen dimensions that ScreenSize reports and anchored at
            // the top edge.
            windowParams.width = ScreenSize.getScreenWidth();
            windowParams.height = ScreenSize.getScreenHeight();
            windowParams.gravity = Gravity.TOP;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_dialog_sub_act;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used, so the base onDestroy skips detachView.
        return null;
    }

    @Override
    public void initView() {
        setCancelable(true);
        clickType = getArguments().getInt("clickType",0);
        String price="";
        // Types 0 to 3 all read AppConfig.SUB_PRICE_KEY; any other value keeps price empty.
        if(clickType==0){
            price = PrefsManager.getInstance().getString(AppConfig.SUB_PRICE_KEY);
        }else if(clickType==1){
            price = PrefsManager.getInstance().getString(AppConfig.SUB_PRICE_KEY);
        }else if(clickType==2){
            price = PrefsManager.getInstance().getString(AppConfig.SUB_PRICE_KEY);
        }else if(clickType==3){
            price = PrefsManager.getInstance().getString(AppConfig.SUB_PRICE_KEY);
        }
        // When no price is stored, the price and type views are left as inflated. A stored price
        // such as "$4.99" goes into both price views, and the type view gets the unlimited string.
        if(!TextUtils.isEmpty(price)){
            tv_sub_price.setText(price);
            if(clickType==0){
                tv_sub_price02.setText(price);
                tv_sub_type.setText(context.getString(R.string.unlimited));
            }else if(clickType==1){
                tv_sub_price02.setText(price);
                tv_sub_type.setText(context.getString(R.string.unlimited));
            }else if(clickType==2){
                tv_sub_price02.setText(price);
                tv_sub_type.setText(context.getString(R.string.unlimited));
            }else if(clickType==3){
                tv_sub_price02.setText(price);
                tv_sub_type.setText(context.getString(R.string.unlimited));
            }
        }
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional: its callback runs first, and the dialog is dismissed
                // whether or not a listener is set.
                if (listener != null) {
                    listener.onClose();
                }
                ChatSubDialog.this.dismiss();


            }
        });
        but_go_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubscribe();
                }
                ChatSubDialog.this.dismiss();


            }
        });

    }

    public void setListener(SubDialogListener listener) {
        this.listener = listener;
    }

    public SubDialogListener listener;

    public interface SubDialogListener {
        void onSubscribe();

        void onClose();
    }
}
