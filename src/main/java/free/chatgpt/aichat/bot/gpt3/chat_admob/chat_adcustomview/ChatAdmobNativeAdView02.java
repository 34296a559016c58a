/*
 * Custom ad card built from the talk_admob_native_ads_layout02 layout. It stays GONE until a
 * NativeAd arrives, then shows the headline, body, call-to-action and icon and registers them with
 * the inner NativeAdView. adType comes from the TalkNativeAdView attribute, and the constructor
 * applies it through setChatAdmobNativeAdType. When an ad is bound, the MediaView is shown and
 * registered only for type 0. Every child field is assigned in initView, which must finish before
 * any setter runs.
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

public class ChatAdmobNativeAdView02 extends FrameLayout {
    /**
     * 0 means the media area is shown with the ad and 1 means it is hidden; other values change
     * nothing in setChatAdmobNativeAdType.
     */
    public int adType;
    public NativeAdView nativeAdView;
    public MediaView mediaView;
    public CardView mediaContainer;
    public Group adInfoGroup;
    public TextView adTitle;
    public TextView adDesc;
    public TextView loadingView;
    public TextView creativeButton;
    public ImageView adIcon;
    /**
     * Holds the most recently bound ad for getChatNativeAd. Null inputs never overwrite it.
     */
    public NativeAd nativeAd;

    public ChatAdmobNativeAdView02(Context context) {
        this(context, null);
    }

    public ChatAdmobNativeAdView02(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatAdmobNativeAdView02(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.TalkNativeAdView, defStyleAttr, 0);
        // Reads adType of TalkNativeAdView, which is 0 when the attribute is absent, so the
        // default type shows media.
        adType = styles.getInt(R.styleable.TalkNativeAdView_adType, 0);
        // This must come before setChatAdmobNativeAdType, which reads mediaContainer, and
        // mediaContainer is only assigned here.
        initView(context);
        setChatAdmobNativeAdType(adType);
        styles.recycle();

        // A background from XML or the style takes precedence; the rounded shape is used only as a
        // fallback.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.talk_shape_native_ads_round);
        }
    }

    @SuppressLint("WrongConstant")
    public final void initView(Context context) {
        // The card is collapsed until setChatAdmobNativeAd receives a non-null ad.
        setVisibility(GONE);
        inflate(context, R.layout.talk_admob_native_ads_layout02, this);

        nativeAdView = findViewById(R.id.native_ad_container);
        mediaView = findViewById(R.id.media_view);
        // Images are scaled to cover the media area, and any overflow is cropped.
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);


        adIcon = findViewById(R.id.ad_icon);
        adTitle = findViewById(R.id.ad_title);
        adDesc = findViewById(R.id.ad_desc);
        creativeButton = findViewById(R.id.creative_btn);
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
        // Ignores null, so the card stays in its current state.
        if (nativeAd == null) {
            return;
        }

        setVisibility(VISIBLE);
        this.nativeAd = nativeAd;
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String callToAction = nativeAd.getCallToAction();
        NativeAd.Image icon = nativeAd.getIcon();

        adTitle.setText(headline);
        adDesc.setText(body);
        creativeButton.setText(callToAction);
        // A missing icon leaves adIcon showing whatever it held before.
        if (icon != null) {
            adIcon.setImageDrawable(icon.getDrawable());
        }

        nativeAdView.setHeadlineView(adTitle);
        nativeAdView.setBodyView(adDesc);
        nativeAdView.setCallToActionView(creativeButton);
        // Only type 0 brings up the media container and hands the MediaView to the NativeAdView.
        // For example, with adType 1 the container, hidden with GONE in the constructor, stays
        // hidden.
        if (adType == 0) {
            mediaView.setVisibility(VISIBLE);
            nativeAdView.setMediaView(mediaView);
            mediaContainer.setVisibility(VISIBLE);
        }

        // setNativeAd comes after the asset views are registered so the ad is tied to them.
        nativeAdView.setNativeAd(nativeAd);
        loadingView.setVisibility(GONE);
        adInfoGroup.setVisibility(VISIBLE);
    }

    public void setChatAdmobNativeAdType(int adType) {
        this.adType = adType;
        // INVISIBLE keeps the media space reserved before the ad loads; GONE for type 1 removes it
        // entirely.
        if (adType == 0) {
            mediaContainer.setVisibility(INVISIBLE);
        } else if (adType == 1) {
            mediaContainer.setVisibility(GONE);
        }
    }
}
