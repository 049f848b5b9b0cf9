/*
 * A FrameLayout that fills itself with an ad chosen by its appId attribute. When it is inflated
 * from XML, initTypeArray reads the attributes, may draw a house banner from the
 * NE_Store_Common.appCenter list through setBannerStore, and builds AdRequestOptions in
 * initAdRequest, using getSize for the slot dimensions. The caller then calls show() to send the
 * request. When an ad is prepared, the listener replaces all child views with a VPAdView and
 * reports through ReadyListener; when none is found, it reports onFail.
 */
package com.next.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.next.bean.NE_AdsApps;
import com.next.collagelib.R;
import com.next.funstion.NE_Fun_Convester;
import com.next.funstion.NE_Fun_Internet;
import com.next.store.NE_Installer;
import com.next.store.NE_Store_Common;
import com.valuepotion.sdk.AdContainer;
import com.valuepotion.sdk.AdDimension;
import com.valuepotion.sdk.AdListener;
import com.valuepotion.sdk.VPAdView;
import com.valuepotion.sdk.ValuePotion;
import com.valuepotion.sdk.ad.AdRequestOptions;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class BannerNE extends FrameLayout {

    /**
     * Used to build child views, read strings and make the request. The INSTALL click casts it to
     * Activity, so the view must be hosted with an Activity context for that click to work.
     */
    private Context mContext;
    /**
     * A string resource id whose text is the ad unit sent in the request. It also selects the
     * branch in getSize and decides whether a house banner may appear. The default stays when the
     * attribute is absent or when the one-argument constructor is used.
     */
    private int idApp = R.string.BannerCollage;
    private boolean showonload = false;
    boolean isHandler = true;
    AdRequestOptions options;



    /**
     * initTypeArray is skipped here, so options stays null and show() sends nothing.
     */
    public BannerNE(Context context) {
        super(context);
        mContext = context;
    }

    public BannerNE(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initTypeArray(context, attrs);
    }

    public BannerNE(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initTypeArray(context, attrs);
    }
    /**
     * Optional. Each callback reads this field at the moment it fires and checks it for null, so
     * it may be set before or after show().
     */
    private ReadyListener readyListener;

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    private void initTypeArray(Context context, AttributeSet attrs) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Banner);
            idApp = typedArray.getResourceId(R.styleable.Banner_appId, R.string.BannerCollage);
            showonload = typedArray.getBoolean(R.styleable.Banner_showonload, false);
            typedArray.recycle();
            // For the four collage slot ids with an app center present, the house banner is built
            // first. The request is then prepared only when nextInt(5) returns 1 to 4, about 4
            // inflations in 5. When rd is 0, options stays null and the house banner remains.
            // Every other case prepares the request only if hasConnection reports a connection.
            if (idApp == R.string.BannerCollage || idApp == R.string.BannerGridCollage || idApp == R.string.BannerFrameGrid || idApp == R.string.BannerBlur) {
                if (NE_Store_Common.appCenter != null) {
                    setBannerStore();
                    int rd = new Random().nextInt(5);
                    if (rd != 0) {
                        if (NE_Fun_Internet.hasConnection(mContext))
                            initAdRequest();
                    }
                } else {
                    if (NE_Fun_Internet.hasConnection(mContext))
                        initAdRequest();
                }
            } else {
                if (NE_Fun_Internet.hasConnection(mContext))
                    initAdRequest();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Masks screenLayout down to its size bits and picks a dimension for each slot group. For
     * example, a BannerExit view gets custom(620, 600) on an XLARGE screen, custom(450, 380) on a
     * LARGE one, and MEDIUM_RECTANGLE otherwise. An idApp that matches no branch keeps BANNER.
     */
    private AdDimension getSize() {
        AdDimension size = AdDimension.BANNER;
        Configuration config = getResources().getConfiguration();
        if (idApp == R.string.BannerCollage || idApp == R.string.BannerGridCollage || idApp == R.string.BannerFrameGrid || idApp == R.string.BannerBlur) {
            if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                size = AdDimension.LEADERBOARD;//728x90
            } else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                size = AdDimension.custom(468, 60);
            } else {
                size = AdDimension.BANNER;//320x50
            }
        } else if (idApp == R.string.BannerDialog) {
            if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                size = AdDimension.LEADERBOARD;//728x90
            } else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                size = AdDimension.custom(468, 60);
            } else {
                size = AdDimension.BANNER;//320x50
            }
        } else if (idApp == R.string.BannerExit || idApp == R.string.BannerSetup) {
            if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                size = AdDimension.custom(620, 600);
            } else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                size = AdDimension.custom(450, 380);
            } else {
                size = AdDimension.MEDIUM_RECTANGLE;
            }
        } else if (idApp == R.string.BannerMain) {
            if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                size = AdDimension.custom(500, 420);
            } else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                size = AdDimension.custom(450, 380);
            } else {
                size = AdDimension.MEDIUM_RECTANGLE;
            }

        } else if (idApp == R.string.BannerResuilt) {
            if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                size = AdDimension.custom(500, 420);
            } else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                size = AdDimension.custom(400, 320);
            } else {
                size = AdDimension.MEDIUM_RECTANGLE;
            }

        }

        return size;
    }

    private void initAdRequest() {
        // The listener is registered once here and runs when the SDK answers a later show(). Every
        // show() reuses these same options and this listener.
        options = new AdRequestOptions.Builder(mContext, mContext.getString(idApp), getSize(), new AdListener() {
            @Override
            public void adPrepared(AdContainer adContainer) {
                // Clearing the children first drops the house banner and any earlier ad, so only
                // the new centered VPAdView remains.
                removeAllViews();
                VPAdView view = new VPAdView(mContext);
                FrameLayout.LayoutParams viewParamsR = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                view.setLayoutParams(viewParamsR);
                addView(view);
                view.load(adContainer.popAd());
                if (readyListener != null)
                    readyListener.onShowComplete();
            }

            @Override
            public void adNotFound() {
                if (readyListener != null)
                    readyListener.onFail();
            }
        }).build();
    }

    /**
     * Does nothing whenever initAdRequest did not run.
     */
    public void show() {
        if(options != null) {
            ValuePotion.getInstance().requestAd(options);
        }
    }

    public void setHandler(boolean isHandler) {
        this.isHandler = isHandler;
    }

    /**
     * Picks one of 11 cases uniformly. Cases 0, 2, 3 and 7 to 10 keep ico_more, so it is returned
     * 7 times in 11; cases 1, 4, 5 and 6 each return their own drawable. The default branch is
     * never reached because nextInt(11) only returns 0 to 10.
     */
    public static int getPlaceHolder() {
        int ico_more = R.drawable.ico_more;
        switch (new Random().nextInt(11)) {
            case 0:
                ico_more = R.drawable.ico_more;
                break;
            case 1:
                ico_more = R.drawable.ico_re_wallpaper;
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                ico_more = R.drawable.hl_love1;
                break;
            case 5:
                ico_more = R.drawable.hl_toc;
                break;
            case 6:
                ico_more = R.drawable.hl_mene;
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            default:
                ico_more = R.drawable.ico_more;
                break;
        }
        return ico_more;
    }

    private void setBannerStore() {
        if (NE_Store_Common.appCenter != null) {
            // Height and margin start at getDP of 50 and 15 with text size 15. LARGE screens raise
            // these to getDP(70) and 18, XLARGE screens to getDP(90) and 23. The masked size
            // equals only one constant, so at most one of the two ifs applies.
            int height = NE_Fun_Convester.getDP(mContext, 50);
            int margin = NE_Fun_Convester.getDP(mContext, 15);
            int text_icon_sizeBanner = 15;
            Configuration config = getResources().getConfiguration();
            if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                height = NE_Fun_Convester.getDP(mContext, 70);
                text_icon_sizeBanner = 18;
            }
            if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                height = NE_Fun_Convester.getDP(mContext, 90);
                text_icon_sizeBanner = 23;
            }
            List<NE_AdsApps> list = NE_Store_Common.appCenter.getListAdsApp(mContext);
            // One app is picked uniformly. An empty list makes nextInt(0) throw; initTypeArray's
            // catch absorbs this, so that inflation prepares no request.
            final NE_AdsApps app = list.get(new Random().nextInt(list.size()));
            ImageView icon = new ImageView(mContext);
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(height, height);
            icon.setLayoutParams(viewParams);
            Picasso.with(mContext).load(app.getIconUrl()).placeholder(getPlaceHolder()).into(icon);

            LinearLayout ll = new LinearLayout(mContext);
            FrameLayout.LayoutParams viewParamsll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
            // The text column sits between the square icon on the left and the INSTALL button on
            // the right. With height h and margin m, the left margin h+m clears the icon and the
            // right margin 2h+m is wider than the 1.5h button. For example, h=50 and m=15 give
            // margins of 65 and 115 against a 75-wide button.
            viewParamsll.setMargins(height + margin, 0, height * 2 + margin, 0);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setLayoutParams(viewParamsll);

            TextView title = new TextView(mContext);
            FrameLayout.LayoutParams viewParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
            title.setText(app.getName1());
            title.setTextColor(Color.WHITE);
            title.setLayoutParams(viewParams2);
            title.setTextSize(text_icon_sizeBanner);
            title.setSingleLine(true);

            // star ranges from 46 to 50, so the label shows 4.6 to 5.0.
            int star = 46 + new Random().nextInt(5);

            TextView title2 = new TextView(mContext);
            title2.setText(star / 10.0f + "\u2605 | Google Play Choice");
            title2.setTextColor(Color.LTGRAY);
            title2.setLayoutParams(viewParams2);
            // The second line is 5 text units smaller than the title, for example 10 against 15 on
            // normal screens.
            title2.setTextSize(text_icon_sizeBanner - 5);
            title2.setSingleLine(true);

            TextView dls = new TextView(mContext);
            FrameLayout.LayoutParams viewParams3 = new FrameLayout.LayoutParams(height * 3 / 2, height, Gravity.RIGHT);
            dls.setGravity(Gravity.CENTER);
            dls.setText("INSTALL");
            dls.setBackgroundColor(Color.parseColor("#71a142"));
            dls.setTextColor(Color.WHITE);
            dls.setLayoutParams(viewParams3);
            dls.setTextSize(text_icon_sizeBanner);
            dls.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // app is final, so the listener captures the entry chosen above for this
                    // banner.
                    new NE_Installer((Activity) mContext).goTOAppGP(app.getPackageName(), app.getPackageId());
                }
            });


            ll.addView(title);
            ll.addView(title2);


            // The icon has no gravity and lands top-left, the button takes Gravity.RIGHT, and the
            // text column is centered vertically between them.
            addView(icon);
            addView(ll);
            addView(dls);
        }
    }



    /**
     * Called from the ad listener: onShowComplete after an ad view has been added and loaded,
     * onFail when the SDK reports no ad.
     */
    public interface ReadyListener {
        void onShowComplete();
        void onFail();
    }
}
