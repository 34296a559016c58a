/*
 * Native ad card from the talk_admob_native_ads_layout04 layout that also shows the advertiser
 * name. Unlike the cards that set themselves GONE, initView leaves the root visibility as
 * declared, and binding a non-null ad sets it to VISIBLE. Binding copies the headline, body,
 * call-to-action, advertiser and icon into their views, registers them with the inner NativeAdView
 * and then attaches the ad. adType decides whether the media area is reserved, hidden or shown and
 * whether the MediaView is registered.
 */
package free.chatgpt.aichat.bot.gpt3.chat_admob.chat_adcustomview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import free.chatgpt.aichat.bot.gpt3.R;

public class ChatAdmobNativeAdView04 extends FrameLayout {
    /**
     * 0 reserves and later shows the media area, and 1 hides it; other values leave mediaContainer
     * as the layout sets it.
     */
    public int adType;
    public NativeAdView nativeAdView;
    public MediaView mediaView;
    public CardView mediaContainer;
    /**
     * Shows the advertiser name and is registered with the NativeAdView as its advertiser asset.
     */
    public TextView adAdvertiser;
    public Group adInfoGroup;
    public TextView adTitle;
    public TextView adDesc;
    public TextView loadingView;
    public TextView creativeButton;
    public ImageView adIcon;
    /**
     * Last ad given to setChatAdmobNativeAd; stays null until a non-null ad is bound.
     */
    public NativeAd nativeAd;


    public ChatAdmobNativeAdView04(Context context) {
        this(context, null);
    }

    public ChatAdmobNativeAdView04(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatAdmobNativeAdView04(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //加载和创建xml界面
        initView(context);
        //从AttributeSet中获取广告样式类型，默认为0，自定样式为TalkNativeAdView
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.TalkNativeAdView, defStyleAttr, 0);
        // This runs after initView because setChatAdmobNativeAdType below dereferences
        // mediaContainer. adType is 0 when the attribute is absent, so the default type shows
        // media.
        adType = styles.getInt(R.styleable.TalkNativeAdView_adType, 0);
        //赋value给adType
        setChatAdmobNativeAdType(adType);

        // adType has already been copied out, so the TypedArray can be released here.
        styles.recycle();
        // A background supplied through XML or the style is kept, and the rounded drawable is only
        // the fallback.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.talk_shape_native_ads_round);
        }
    }
    @SuppressLint("WrongConstant")
    public final void initView(Context context) {
        //加载xml布局,并且放在this里面
        inflate(context, R.layout.talk_admob_native_ads_layout04, this);

        nativeAdView = findViewById(R.id.native_ad_container);

        mediaView = findViewById(R.id.media_view);
        // Media is scaled to fill its container, cropping the overflow.
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        adIcon = findViewById(R.id.ad_icon);
        adTitle = findViewById(R.id.ad_title);
        adDesc = findViewById(R.id.ad_desc);
        creativeButton = findViewById(R.id.creative_btn);
        adAdvertiser = findViewById(R.id.ad_advertiser);
        loadingView = findViewById(R.id.loading_view);

        ConstraintLayout adContainer = findViewById(R.id.ad_container);
        mediaContainer = findViewById(R.id.media_container);
        adInfoGroup = findViewById(R.id.ad_info_group);
    }

    public NativeAd getChatNativeAd() {
        return nativeAd;
    }

    @SuppressLint("WrongConstant")
    public void setChatAdmobNativeAd(NativeAd nativeAd) {
        //若未拿到加载广告回执信息，就返回
        if (nativeAd == null) {
            return;
        }

        setVisibility(VISIBLE);
        this.nativeAd = nativeAd;
        //获取广告的各项数据
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String callToAction = nativeAd.getCallToAction();
        // The advertiser string is read alongside the other text assets so it can be shown and
        // registered below.
        String advertiser = nativeAd.getAdvertiser();
        NativeAd.Image icon = nativeAd.getIcon();
        //加载广告的各项数据到xml里面去
        adTitle.setText(headline);
        adDesc.setText(body);
        creativeButton.setText(callToAction);
        adAdvertiser.setText(advertiser);
        // When the ad has no icon, adIcon keeps any drawable it already showed.
        if (icon != null) {
            adIcon.setImageDrawable(icon.getDrawable());
        }

        nativeAdView.setHeadlineView(adTitle);
        nativeAdView.setBodyView(adDesc);
        nativeAdView.setCallToActionView(creativeButton);
        // The advertiser view is registered like the other text assets, before setNativeAd.
        nativeAdView.setAdvertiserView(adAdvertiser);
        // Type 0 turns the INVISIBLE container VISIBLE and registers the MediaView. Type 1 leaves
        // the container GONE with no media view registered.
        if (adType == 0) {
            mediaView.setVisibility(VISIBLE);
            nativeAdView.setMediaView(mediaView);
            mediaContainer.setVisibility(VISIBLE);
        }
        //nativeAdView对象包含有nativeAd参数，以用于上面nativeAdView对象的set动作
        nativeAdView.setNativeAd(nativeAd);
        // The loading placeholder is hidden and the ad's info group is revealed in its place.
        loadingView.setVisibility(GONE);
        adInfoGroup.setVisibility(VISIBLE);
    }
    public void setChatAdmobNativeAdType(int adType) {
        this.adType = adType;
        // INVISIBLE keeps the media space reserved so the card does not resize when media appears,
        // while GONE removes it for type 1.
        if (adType == 0) {
            mediaContainer.setVisibility(INVISIBLE);
        } else if (adType == 1) {
            mediaContainer.setVisibility(GONE);
        }
    }
}
