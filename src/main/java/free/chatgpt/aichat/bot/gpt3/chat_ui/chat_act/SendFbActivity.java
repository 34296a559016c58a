/*
 * Feedback screen: the user types text, the button hands it to FeedbackPresenter, and the success
 * callback closes the screen. A text watcher keeps the button's clickable state and background
 * matched to whether the field holds text, and the loading indicator shown on send is hidden in
 * onFeedbackSuccess.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chat.mvp.chat_base.ChatBaseActivity;

import free.chatgpt.aichat.bot.gpt3.R;

import unnamed.ApiResponse;
import unnamed.FeedbackPresenter;
import unnamed.FeedbackView;

public class SendFbActivity extends ChatBaseActivity<FeedbackPresenter> implements FeedbackView {
    @BindView(R.id.chat_toolbar)
    public Toolbar chat_toolbar;
    @BindView(R.id.but_fb)
    public Button but_fb;
    @BindView(R.id.et_fb)
    public EditText et_fb;
    public boolean useBanner() {
        return false;
    }
    @Override
    public int getLayoutId() {
        return R.layout.talk_act_feed_back;
    }
    @Override
    public void initData() {
        setSupportActionBar(chat_toolbar);
        but_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener makes the button clickable, and the watcher only runs after
                // an edit, so this check is what blocks an empty send before the first keystroke.
                if (TextUtils.isEmpty(et_fb.getText().toString())){
                    ToastUtils.showShort(getString(R.string.talk_enter_you_back));
                    return;
                }
                // The loader is shown before the request so that it covers the whole round trip,
                // and onFeedbackSuccess hides it.
                showLoading();
                presenter.sendFeedback(et_fb.getText().toString());
            }
        });
        // the button is only usable while there is text to send
        et_fb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())){
                    but_fb.setClickable(false);
                    but_fb.setBackgroundResource(R.drawable.talk_filling_gray_ripple03);
                }else {
                    but_fb.setClickable(true);
                    but_fb.setBackgroundResource(R.drawable.talk_filling_blue_ripple02);
                }
            }
        });
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }
    @Override
    public void onFeedbackSuccess(ApiResponse apiResponse) {
        dismissLoading();
        ToastUtils.showShort(getString(R.string.talk_feed_back_success));
        // The screen closes only on success, after the toast is queued.
        finish();
    }
}
