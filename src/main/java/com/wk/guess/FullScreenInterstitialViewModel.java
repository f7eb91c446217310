/*
 * Loads full-screen interstitial ads from one of two slots and publishes the outcome through
 * LiveData. The constructor creates and starts both loaders. A caller sets the activity, observes
 * getAd and getAdError, then calls requestAd, which picks the slot by its flag. Both loaders share
 * one listener that puts a loaded ad in one LiveData or an error in the other, so observers cannot
 * tell which slot an ad came from.
 */
package com.wk.guess;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class FullScreenInterstitialViewModel extends AndroidViewModel {
    /**
     * Tag id for the slot loaded when requestAd gets true; VER_AD_TAG_ID below serves false.
     */
    private static String HOR_AD_TAG_ID = "YOUR_HOR_AD_TAG_ID";
    
    private static String VER_AD_TAG_ID = "YOUR_VER_AD_TAG_ID";

    private MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    private MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private Activity mActivity;

    public FullScreenInterstitialViewModel(Application application) {
        super(application);
        // Both loaders are built from the application context and started with onCreate once, when
        // the view model is created; every requestAd reuses them.
        mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(getApplication(),HOR_AD_TAG_ID);
        mHorFullScreenInterstitialAd.onCreate();
        
        mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(getApplication(),VER_AD_TAG_ID);
        mVerFullScreenInterstitialAd.onCreate();
    }

    public MutableLiveData<MMFullScreenInterstitialAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * hor picks the first slot when true and the second when false; a null Boolean throws on
     * unboxing.
     */
    public void requestAd(Boolean hor) {
        // A fresh config is built for each request: a 1080x1920 portrait size for both image and
        // view, deep links allowed, and the activity from setActivity, which is null if
        // setActivity was never called.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        adConfig.setInsertActivity(mActivity);
        if(hor)
        {
        	mHorFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
        }
        else
        {
        	mVerFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
        }
    }

    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener =
            new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    // A load callback that carries no ad is turned into an error with code -100,
                    // so each callback changes exactly one of the two LiveData.
                    if (mmFullScreenInterstitialAd == null) {
                        mAdError.setValue(new MMAdError(-100));
                    } else {
                        mAd.setValue(mmFullScreenInterstitialAd);
                    }
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    // setValue only accepts calls on the main thread, so these callbacks are
                    // expected to arrive there.
                    mAdError.setValue(mmAdError);
                }
            };
}
