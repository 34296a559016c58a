/*
 * All settings rows lead into onViewClicked, which picks an action from the tapped view's id: it
 * starts another activity, shares a store link, or opens a dialog or the picker. The avatar is the
 * only state kept. openImagePicker saves the chosen image path under AppConfig.KEY_HEAD in
 * PrefsManager, and initData reads it back to draw iv_head. No presenter is created, and no code
 * here calls one.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chat.mvp.chat_base.ChatBaseActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GiveStarDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GoStarDialog;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.BasePresenter;
import unnamed.ImageEngineFactory;
import unnamed.ImageLoader;
import unnamed.PrefsManager;
import unnamed.ShareUtil;

/**
 * Settings screen: privacy page, share link, rating dialogs, feedback, language choice, the
 * avatar picker and the subscription page.
 */
public class SetActivity extends ChatBaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ll_yszc)
    public LinearLayout ll_yszc;
    @BindView(R.id.ll_share)
    public LinearLayout ll_share;
    @BindView(R.id.ll_pj)
    public LinearLayout ll_pj;
    @BindView(R.id.ll_feed_back)
    public LinearLayout ll_feed_back;
    @BindView(R.id.ll_lang)
    public LinearLayout ll_lang;
    public boolean useBanner() {
        return false;
    }
    @Override
    public int getLayoutId() {
        return R.layout.talk_act_set;
    }
    @Override
    public void initData() {
        setSupportActionBar(toolbar);
        // show the saved avatar, or the app icon when none was picked yet
        String imgStr = PrefsManager.getInstance().getString(AppConfig.KEY_HEAD, "");
        // TextUtils.isEmpty treats both null and the default empty string as unset.
        if (!TextUtils.isEmpty(imgStr)){
            ImageLoader.load(this, imgStr, iv_head);
        } else {
            iv_head.setImageResource(R.mipmap.talk_app_icon);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }
    /**
     * The generated binding gives each listed id a debounced listener that calls this method with
     * the tapped view.
     */
    @OnClick({R.id.ll_yszc,R.id.ll_share,R.id.ll_pj,R.id.ll_feed_back,R.id.ll_lang,R.id.fl_head,R.id.rl_go_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yszc:
                startActivity(new Intent(this,WebActivity.class));
                break;
            case R.id.ll_share:
                // The link is built from this app's own package name, so it follows the
                // application id rather than a fixed string.
                ShareUtil.share(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
                break;
            case R.id.ll_pj:
                showGoStarDialog();
                break;
            case R.id.ll_feed_back:
                navigateTo(SendFbActivity.class, null);
                break;
            case R.id.ll_lang:
                Bundle bundle = new Bundle();
                // The flag goes in under the key isRelaunchApp, so NewLangActivity must read that
                // same key.
                bundle.putBoolean("isRelaunchApp",true);
                navigateTo(NewLangActivity.class, bundle);
                break;
            case R.id.fl_head:
                openImagePicker();
                break;
            case R.id.rl_go_sub:
                startActivity(new Intent(this,PaySubActivity02.class));
                break;
        }
    }
    public void openImagePicker() {
        // Opens the gallery for images only, with at most one pick, and sends that pick through
        // UCrop before the result callback runs.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                        // UCrop gets the picker's source and destination uris along with the
                        // picked list, and it draws previews from string urls with Glide.
                        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                        uCrop.setImageEngine(new UCropImageEngine() {
                            @Override
                            public void loadImage(Context context, String url, ImageView imageView) {
                                Glide.with(context).load(url).into(imageView);
                            }

                            @Override
                            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {

                            }
                        });
                        UCrop.Options options = new UCrop.Options();
                        uCrop.withOptions(options);
                        // The fragment's host activity is used as the context when the fragment is
                        // attached, otherwise this activity is used; the fragment and requestCode
                        // are passed either way.
                        if (fragment.getActivity() != null) {
                            uCrop.start(fragment.getActivity(), fragment, requestCode);
                        } else {
                            uCrop.start(SetActivity.this, fragment, requestCode);
                        }
                    }
                })
                .setImageEngine(ImageEngineFactory.create())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty result leaves both the shown avatar and the saved path
                        // unchanged.
                        if (result.size() > 0) {
                            String imgPath = "";
                            // isCut tells whether a cropped file exists; if so its cut path is
                            // shown and saved, else the original gallery path is used.
                            if (result.get(0).isCut()) {
                                imgPath = result.get(0).getCutPath();
                            } else {
                                imgPath = result.get(0).getPath();
                            }
                            ImageLoader.load(SetActivity.this, imgPath, iv_head);
                            // initData reads this key the next time the screen opens.
                            PrefsManager.getInstance().putString(AppConfig.KEY_HEAD, imgPath);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
    /**
     * Set by initData at startup and replaced in the picker's onResult.
     */
    @BindView(R.id.iv_head)
    public CircleImageView iv_head;
    @BindView(R.id.fl_head)
    public FrameLayout fl_head;
    @BindView(R.id.rl_go_sub)
    public RelativeLayout rl_go_sub;
    /**
     * onHappy dismisses the first dialog before it shows GiveStarDialog, so the two never appear
     * together, while onNotHappy only closes it.
     */
    public final void showGoStarDialog() {
        GoStarDialog dialog = GoStarDialog.newInstance();
        dialog.setCallback(new GoStarDialog.OnRatingListener() {
            @Override
            public void onHappy() {
                dialog.dismiss();
                GiveStarDialog giveStarDialog = GiveStarDialog.newInstance();
                giveStarDialog.showWithGeneratedTag(getSupportFragmentManager());
            }

            @Override
            public void onNotHappy() {
                dialog.dismiss();
            }
        });
        dialog.showWithGeneratedTag(getSupportFragmentManager());
    }
}
