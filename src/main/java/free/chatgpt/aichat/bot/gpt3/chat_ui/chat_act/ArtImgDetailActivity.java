/*
 * Shows a swipeable set of image URLs taken from the launching intent's "imgList" extra, lets the
 * user save the shown image into the app's cache folder, and then open the saved file in another
 * app. initData fills imgList and an index-aligned localPaths list, and the page callback keeps
 * currentImgUrl, currentImgPath, the counter and the Download/Open label matched to the selected
 * page. Subscribers download directly; others watch a rewarded ad, whose dismissal leads to
 * downloadCurrentImage, then a Glide fetch, then saveImage, which records the URL in
 * downloadedUrls and the path in localPaths. EventBus events keep the free-count text and
 * subscriber views current between initData and onDestroy.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chat.mvp.chat_base.ChatBaseActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotImageDownloadBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.MyViewPagerAdapter;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_widget.ScaleCircleNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.AnimUtil;
import unnamed.AppConfig;
import unnamed.BasePresenter;
import unnamed.ChatAdType;
import unnamed.ChatEvent;
import unnamed.CollectionUtils;
import unnamed.DownloadRecords;
import unnamed.FileUtils;
import unnamed.MimeUtils;
import unnamed.PermissionUtils;
import unnamed.PrefsManager;
import unnamed.StorageUtils;
import com.bumptech.glide.request.target.Target;
import com.tbruyelle.rxpermissions2.Permission;
import unnamed.ViewPager2Helper;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class ArtImgDetailActivity extends ChatBaseActivity {
    @BindView(R.id.chat_toolbar)
    public Toolbar chat_toolbar;
    @BindView(R.id.ll_get_free)
    public LinearLayout ll_get_free;
    @BindView(R.id.ll_art_download)
    public LinearLayout ll_art_download;
    @BindView(R.id.iv_art_ad)
    public ImageView iv_art_ad;
    @BindView(R.id.tv_chat_free_num)
    public TextView tv_chat_free_num;
    @BindView(R.id.but_art_share)
    public Button but_art_share;
    @BindView(R.id.tv_art_01)
    public TextView tv_art_01;
    @BindView(R.id.viewpage)
    public ViewPager2 viewpage;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.tv_num)
    public TextView tv_num;
    @BindView(R.id.iv_gift)
    public ImageView iv_gift;
    /**
     * Created only when the intent carries a non-empty list; otherwise it stays null and the pager
     * has no adapter.
     */
    public MyViewPagerAdapter adapter;
    /**
     * Starts as the first URL, or stays "" when there is no list. onPageSelected updates it, and
     * downloadCurrentImage copies it before the asynchronous fetch.
     */
    public String currentImgUrl = "";
    /**
     * Replaced in initData by the list from the intent; page positions, circle indexes and
     * indexOfImg results all index into it.
     */
    public List<String> imgList = new ArrayList<>();
    /**
     * Each URL saved during this activity's life; onPageSelected uses it to choose between the
     * Open and Download states.
     */
    public List<String> downloadedUrls = new ArrayList<>();
    public String currentImgPath;//当前图片保存后的本地路径
    //每一张图片对应一个本地路径，未保存时为空字符串
    public List<String> localPaths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_pre_img;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public boolean isAdEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy; onEvent is the subscriber method that receives
        // the events.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imgList = bundle.getStringArrayList("imgList");
            if (!CollectionUtils.isEmpty(imgList)) {
                currentImgUrl = imgList.get(0);
                for (String item : imgList) {
                    // One empty slot per image, so that localPaths.get(position) and
                    // localPaths.set(index) always hit a valid entry; with three images it starts
                    // as ["", "", ""].
                    localPaths.add("");
                }
                adapter = new MyViewPagerAdapter(this, imgList);
                viewpage.setAdapter(adapter);
                viewpage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        try {
                            currentImgUrl = imgList.get(position);
                            currentImgPath = localPaths.get(position);
                            // Position is zero-based, so the second of three pages shows "2/3".
                            tv_num.setText(position + 1 + "/" + imgList.size());
                            // The two branches set the values that onViewClicked reads later:
                            // subscribers are routed by the label text, and others by whether
                            // iv_art_ad is visible.
                            if (downloadedUrls.contains(currentImgUrl)) {
                                tv_art_01.setText("Open");
                                iv_art_ad.setVisibility(View.GONE);
                            } else {
                                tv_art_01.setText("Download");
                                if (AppConfig.isVip) {
                                    iv_art_ad.setVisibility(View.GONE);
                                } else {
                                    iv_art_ad.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Called after imgList is set, because the circle count is taken from
                // imgList.size().
                setupIndicator();
            }
        }
        setSupportActionBar(chat_toolbar);
        // mutate() gives this view its own drawable copy, so the alpha of 100 (out of 255) does
        // not change other views that share the same background.
        tv_num.getBackground().mutate().setAlpha(100);
        if (AppConfig.isVip) {
            ll_get_free.setVisibility(View.GONE);
        } else {
            ll_get_free.setVisibility(View.VISIBLE);
            AnimUtil.startScaleAnim(iv_gift, 0.8f, 1.0f, 1000L);
        }
        int freeNum = PrefsManager.getInstance().getInt(AppConfig.freeNumKey);
        // A negative stored count leaves the text as the layout set it.
        if (freeNum >= 0) {
            tv_chat_free_num.setText(freeNum + " times");
        }
        //奖励广告为空时先加载
        if (AdManager.getInstance(ArtImgDetailActivity.this).getRewardedAd(ChatAdType.CHAT_REWARD_AD) == null) {
            AdManager.getInstance(ArtImgDetailActivity.this).loadRewardedAds(ChatAdType.CHAT_REWARD_AD);
        }
    }

    /**
     * The download starts when the ad is dismissed, not in onRewardEarned. The storage permissions
     * are asked for first, but the image goes to the app's own cache folder, which needs none, so
     * the answer does not stop the download.
     */
    public final void requestRewardDownload() {
        RewardedAd mRewardedAd = AdManager.getInstance(ArtImgDetailActivity.this).getRewardedAd(ChatAdType.CHAT_REWARD_AD);
        // When no ad has loaded yet, the tap does nothing: there is no download and no message.
        if (mRewardedAd != null) {
            AdManager.getInstance(ArtImgDetailActivity.this).showRewardedAd(ArtImgDetailActivity.this, mRewardedAd, ChatAdType.CHAT_REWARD_AD, new AdManager.RewardCallback() {
                @Override
                public void onRewardEarned(ChatAdType ad) {
                }

                @Override
                public void onRewardDismissed() {
                    // 检查存储权限
                    if (!PermissionUtils.hasPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )) {
                        // The download starts once the request is answered, granted or not.
                        new RxPermissions(ArtImgDetailActivity.this)
                                .requestEach(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                                .subscribe(this::handlePermission, Throwable::printStackTrace, ArtImgDetailActivity.this::downloadCurrentImage);
                    } else {
                        // 已有权限，直接下载
                        downloadCurrentImage();
                    }
                }

                // Adds one to rewardCount for each granted permission, so a single request can add
                // up to two.
                private void handlePermission(Permission permission) throws Exception {
                    if (permission.granted) {
                        rewardCount++;
                    }
                }
            });
        }
    }

    public final void downloadCurrentImage() {
        // saveImage runs only from the onResourceReady callback, which receives the fetched File. Both callbacks
        // return false.
        final String imgUrl = currentImgUrl;
        Glide.with(this)
                .downloadOnly()
                .load(imgUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // The file belongs to the URL the request was started for, even if the
                        // user has swiped to another page since.
                        runOnUiThread(() -> saveImage(ArtImgDetailActivity.this, resource.getAbsolutePath(), imgUrl));
                        return false;
                    }
                })
                .submit();
    }

    /**
     * Changed only by handlePermission.
     */
    public int rewardCount = 0;

    /**
     * Linear search that returns the first matching index, or -1 when the URL is not in the list.
     * With duplicate URLs, only the first slot is found. url must not be null.
     */
    public final int indexOfImg(String url) {
        for (int i = 0; i < imgList.size(); i++) {
            if (url.equals(imgList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public final void setupIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(this);
        // One circle per image.
        scaleCircleNavigator.setCircleCount(imgList.size());
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.DKGRAY);
        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onCircleClick(int index) {
                // Moving the pager fires onPageSelected, which updates the label and the paths
                // just like a swipe does.
                viewpage.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(scaleCircleNavigator);
        ViewPager2Helper.bind(magicIndicator, viewpage);
    }

    /**
     * Opens the system chooser with plain text.
     */
    public static void shareApp(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Any failure, such as a null path, is caught and logged, and the user sees nothing.
     */
    public void openFile(String filePath, Context context) {
        try {
            Uri path;
            File file = new File(filePath);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                path = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } else {
                path = Uri.fromFile(file);
            }

            context.grantUriPermission(context.getPackageName(), path, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from MimeUtils using the path; files saved by saveImage end in
            // ".png".
            String type = MimeUtils.getMimeType(filePath);
            intent.setDataAndType(path, type);
            context.startActivity(intent);
        } catch (Exception e) {
            String errorMessage = "loadAccessorySuccess: error " + e.toString();
            LogUtils.e(errorMessage);
        }
    }

    /**
     * Copies the file from Glide's cache into the app's cache folder, then marks imageUrl as saved
     * in the UI, in the shared records and in both lists.
     */
    public final void saveImage(Context context, String sourcePath, String imageUrl) {
        String imageDir = StorageUtils.getCacheDir();
        // The millisecond timestamp in the name, for example content_1700000000000.png, stops
        // repeated saves of the same URL from overwriting one another.
        File imageFile = new File(imageDir, "content_" + System.currentTimeMillis() + ".png");
        if (FileUtils.copyFile(sourcePath, imageFile.getAbsolutePath())) {
            // Hiding iv_art_ad here is what makes the next non-subscriber click open the file
            // instead of showing an ad. Only the page still shown changes; another page gets its
            // state back from downloadedUrls and localPaths when it is selected.
            boolean shown = imageUrl.equals(currentImgUrl);
            if (shown) {
                iv_art_ad.setVisibility(View.GONE);
                tv_art_01.setText("Open");
            }
            try {
                // Any exception from the shared record list is caught, so the local lists below
                // are still updated.
                DownloadRecords.getInstance().getRecords().add(new GotImageDownloadBean(imageUrl, imageFile.getAbsolutePath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            downloadedUrls.add(imageUrl);
            if (shown) {
                currentImgPath = imageFile.getAbsolutePath();
            }
            // Stores the path in the image's own slot, so that selecting that page later restores
            // currentImgPath from localPaths.
            int imgPos = indexOfImg(imageUrl);
            if (imgPos >= 0) {
                localPaths.set(imgPos, imageFile.getAbsolutePath());
            }

            // Sends a media scan broadcast so that gallery apps can pick up the new file.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.parse("file://" + imageFile.getAbsolutePath());
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
            ToastUtils.showShort("Saved successfully");
        } else {
            // When the copy fails, no state changes and the page stays in its Download state.
            ToastUtils.showShort("Failed to save");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        // For REWARD_COUNT, the event data must be an Integer because of the cast.
        if (event.getType().REWARD_COUNT == event.getType()) {
            int freeNum = (int) event.getData();
            if (freeNum >= 0) {
                tv_chat_free_num.setText(freeNum + " times");
            }
        } else if (event.getType().SUB_STATUS == event.getType()) {
            if (AppConfig.isVip) {
                ll_get_free.setVisibility(View.GONE);
                iv_art_ad.setVisibility(View.GONE);
            } else {
                ll_get_free.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.but_art_share, R.id.ll_art_download, R.id.ll_get_free})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but_art_share:
                // The shared text is built from the app's package name.
                shareApp(ArtImgDetailActivity.this, "https://play.google.com/store/apps/details?id=" + getPackageName());
                break;
            case R.id.ll_get_free:
                // The event is logged on every tap, but only non-subscribers are sent to
                // PaySubActivity02.
                Analytics.logEvent(ArtImgDetailActivity.this, "no_auto_show_get_free"); //点击获取免费埋点事件
                if (!AppConfig.isVip) {
                    startActivity(new Intent(this, PaySubActivity02.class));
                }
                break;
            case R.id.ll_art_download:
                // Subscribers skip the ad: a "Download" label starts the fetch directly, and any
                // other label opens the saved file.
                if (AppConfig.isVip) {
                    if (tv_art_01.getText().equals("Download")) {
                        Analytics.logEvent(context, "img_download_click_sub");
                        downloadCurrentImage();
                    } else {
                        try {
                            openFile(currentImgPath, ArtImgDetailActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // For non-subscribers, a visible ad icon means the page has not been saved
                    // yet, so the rewarded-ad flow runs; once saveImage hides the icon, the tap
                    // opens currentImgPath instead.
                    if (iv_art_ad.getVisibility() == View.VISIBLE) {
                        Analytics.logEvent(context, "img_download_click_no_sub");
                        requestRewardDownload();
                    } else {
                        try {
                            openFile(currentImgPath, ArtImgDetailActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }
}
