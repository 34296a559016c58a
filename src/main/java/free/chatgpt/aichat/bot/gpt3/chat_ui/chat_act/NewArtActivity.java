/*
 * Lets the user type a description and request generated art, then opens a detail screen with the
 * returned image URLs. Non-VIP users spend one stored free use per request; with none left, they
 * are sent to the subscription screen instead. The presenter reports back through onArtResult or
 * onArtError, and both close the loading indicator that the button opened. The remaining count is
 * posted on EventBus so other screens can update, and billing events update this page's offer row.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.chat.mvp.chat_base.ChatBaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatArtImgBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnimUtil;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.ChatEvent;
import unnamed.AdManager;
import unnamed.CollectionUtils;
import unnamed.ListPager;
import unnamed.NewArtPresenter;
import unnamed.NewArtView;
import unnamed.PrefsManager;

public class NewArtActivity extends ChatBaseActivity<NewArtPresenter> implements NewArtView {

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.et_art_dec)
  public EditText et_art_dec;

  @BindView(R.id.but_get_art)
  public Button but_get_art;

  @BindView(R.id.ll_get_free)
  public LinearLayout ll_get_free;

  @BindView(R.id.tv_chat_free_num)
  public TextView tv_chat_free_num;

  @BindView(R.id.fl_banner)
  public FrameLayout fl_banner;

  @BindView(R.id.iv_gift)
  public ImageView iv_gift;

  @Override
  public int getLayoutId() {
    return R.layout.talk_act_new_art;
  }

  @Override
  public void initData() {
    // Registration is needed for the BILL_STATE_UPDATE handler. CHAT_TIMES_REST events are not
    // handled here; the label is set directly where uses are spent.
    EventBus.getDefault().register(this);
    setSupportActionBar(toolbar);

    // The banner container is shown and filled only for non-VIP users. VIP status is read once, so
    // a later upgrade leaves the banner in place.
    if (!AppConfig.isVip) {
      fl_banner.setVisibility(View.VISIBLE);
      AdManager.getInstance(this).showBannerAd(this, fl_banner);
    } else {
      fl_banner.setVisibility(View.GONE);
    }

    int chatTimes = PrefsManager.getInstance().getInt(AppConfig.KEY_FREE_TIMES);
    if (chatTimes >= 0) {
      tv_chat_free_num.setText(chatTimes + " times");
    }

    if (AppConfig.isVip) {
      ll_get_free.setVisibility(View.GONE);
    } else {
      ll_get_free.setVisibility(View.VISIBLE);
      //执行一个动画
      AnimUtil.startScaleAnim(iv_gift, 0.8f, 1.0f, 1000);
    }

    ll_get_free.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Analytics.logEvent(NewArtActivity.this, "no_auto_show_get_free");
        if (!AppConfig.isVip) {
          startActivity(new Intent(NewArtActivity.this, PaySubActivity02.class));
        }
      }
    });

    but_get_art.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // An empty description does nothing: no use is spent and no request is sent.
        if (TextUtils.isEmpty(et_art_dec.getText().toString())) {
          return;
        }
        if (!AppConfig.isVip) {
          int freeTimes = PrefsManager.getInstance().getInt(AppConfig.KEY_FREE_TIMES);
          // The count is spent before the request is made. For example, a stored 1 becomes 0,
          // which is saved, shown as "0 times" and posted before generateArt runs. A stored 0 or
          // less goes to the else branch.
          if (freeTimes > 0) {
            freeTimes--;
            if (freeTimes <= 0) {
              freeTimes = 0;
            }
            PrefsManager.getInstance().putInt(AppConfig.KEY_FREE_TIMES, freeTimes);
            tv_chat_free_num.setText(freeTimes + " times");
            // FamousDocActivity listens for this event and updates its own counter label.
            EventBus.getDefault().post(new ChatEvent(ChatEvent.AppEventType.CHAT_TIMES_REST, freeTimes));

            // The loading shown here is dismissed in both onArtResult and onArtError.
            showLoading();
            presenter.generateArt(et_art_dec.getText().toString());
          } else {
            Analytics.logEvent(NewArtActivity.this, "auto_show_get_free");
            if (!AppConfig.isVip) {
              startActivity(new Intent(NewArtActivity.this, PaySubActivity02.class));
            }
          }
        } else {
          // The VIP path neither reads nor changes the free-use counter.
          showLoading();
          presenter.generateArt(et_art_dec.getText().toString());
        }
      }
    });
  }

  @Override
  public NewArtPresenter createPresenter() {
    return new NewArtPresenter(this);
  }

  @Override
  public boolean isTranslucent() {
    return false;
  }

  @Override
  public void onArtError(String msg) {
    dismissLoading();
  }

  /**
   * Converts the response data to a JsonObject and then to the bean through Gson. If the data is
   * not a JSON object, an exception is thrown, caught below, and nothing opens.
   */
  @Override
  public void onArtResult(ApiResponse apiResponse) {
    dismissLoading();
    try {
      JsonObject jsonObject = new Gson().toJsonTree(apiResponse.getData()).getAsJsonObject();
      GotChatArtImgBean artBean = new Gson().fromJson(jsonObject, GotChatArtImgBean.class);
      if (artBean != null && !CollectionUtils.isEmpty(artBean.getItems())) {
        List<GotChatArtImgBean.ItemsBean> items = new ArrayList<>();
        for (GotChatArtImgBean.ItemsBean bean : artBean.getItems()) {
          // Items with an empty or null image URL are dropped. If none remain, no screen opens.
          if (!TextUtils.isEmpty(bean.getImage_url())) {
            items.add(bean);
          }
        }
        if (!CollectionUtils.isEmpty(items)) {
          ArrayList<String> imgList = new ArrayList<>();
          // A list of more than four usable items goes through ListPager, and only what pick(4)
          // returns is used. For example, 6 items with one empty URL leave 5, which takes this
          // branch, while 3 items are all passed on.
          if (items.size() > 4) {
            ListPager<GotChatArtImgBean.ItemsBean> listPager = new ListPager<>(items);
            List<GotChatArtImgBean.ItemsBean> dataList = listPager.pick(4);
            for (GotChatArtImgBean.ItemsBean bean : dataList) {
              imgList.add(bean.getImage_url());
            }
          } else {
            for (GotChatArtImgBean.ItemsBean bean : items) {
              imgList.add(bean.getImage_url());
            }
          }

          // The URLs reach ArtImgDetailActivity under the key "imgList".
          Bundle bundle = new Bundle();
          bundle.putStringArrayList("imgList", imgList);
          navigateTo(ArtImgDetailActivity.class, bundle);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread and reacts only to billing changes, toggling the offer row by the
   * current VIP flag.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ChatEvent event) {

    if (event.getType() == ChatEvent.AppEventType.BILL_STATE_UPDATE) {
      if (AppConfig.isVip) {
        ll_get_free.setVisibility(View.GONE);
      } else {
        ll_get_free.setVisibility(View.VISIBLE);
      }
    }
  }

}
