/*
 * Shows a fixed web page in a WebView under a toolbar, with a progress bar that tracks loading and
 * hides once the page is done.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.chat.mvp.chat_base.ChatBaseActivity;

import free.chatgpt.aichat.bot.gpt3.R;

import unnamed.BasePresenter;

public class WebActivity extends ChatBaseActivity {
    @BindView(R.id.web_chat_content)
    public WebView web_chat_content;
    @BindView(R.id.chat_toolbar)
    public Toolbar chat_toolbar;
    @BindView(R.id.progress_web)
    public ProgressBar progress_web;

    @Override
    public BasePresenter createPresenter() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    public void initData() {
        setSupportActionBar(chat_toolbar);
        web_chat_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("https://drive.google.com/?usp=docs_web")) {
                    finish();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        WebSettings settings = web_chat_content.getSettings();
        // Script is enabled before the first load so the page's scripts run.
        settings.setJavaScriptEnabled(true);
        web_chat_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any earlier value shows it again, so a new navigation
                // brings the bar back.
                if (newProgress == 100) {
                    progress_web.setVisibility(View.GONE);
                } else {
                    progress_web.setVisibility(View.VISIBLE);
                    progress_web.setProgress(newProgress);
                }
            }
        });

        web_chat_content.loadUrl("https://www.chatapp.example/privacy_policy_ai.html");
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_policy;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and released before the base teardown; the null check covers a
        // field that is already cleared.
        if(web_chat_content != null) {
            web_chat_content.destroy();
        }
        web_chat_content = null;
        super.onDestroy();
    }
}
