/*
 * Loads an interstitial ad from a single slot and hands the result to observers through two
 * LiveData, one for the ad and one for the error. The constructor creates and starts the loader.
 * requestAd builds a config holding the activity from setActivity and starts a load, and the
 * load's listener fills one of the two LiveData. px2dip is a standalone helper that converts
 * pixels to density-independent units.
 */
package com.wk.guess;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import java.util.List;

public class InterstitialViewModel extends AndroidViewModel {

	private static final String AD_TAG_ID = "YOUR_INTERSTITIAL_AD_TAG_ID";

    private MMAdInterstitial mInterstitialAd;
    private MutableLiveData<MMInterstitialAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private Activity mActivity;

    public InterstitialViewModel(Application application) {
        super(application);
        mInterstitialAd = new MMAdInterstitial(getApplication(), AD_TAG_ID);
        mInterstitialAd.onCreate();
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public MutableLiveData<MMInterstitialAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    /**
     * The hor flag is ignored; this slot is always loaded. setActivity should be called first.
     */
    public void requestAd(Boolean hor) {
        MMAdConfig adConfig = new MMAdConfig();  
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // Unlike the 1080x1920 image size, the view is requested at 450x300.
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;

        
        adConfig.setInsertActivity(mActivity);

        mInterstitialAd.load(adConfig, mInsertAdListener);
 
    }

    private MMAdInterstitial.InsertAdListener mInsertAdListener = new MMAdInterstitial.InsertAdListener() {
        @Override
        public void onInsertAdLoaded(List<MMInterstitialAd> ads) {
            // Only the first ad in the list is used; a null or empty list (no fill) is reported
            // as error code -100.
            if (ads != null && !ads.isEmpty()) {
                mAd.setValue(ads.get(0));
            } else {
                mAdError.setValue(new MMAdError(-100));
            }
        }

        @Override
        public void onInsertAdLoadError(MMAdError error) {
            mAdError.setValue(error);
        }
    };
    
	/**
	 * Divides by the display density and adds 0.5 before the int cast to round; at density 2.0,
	 * 300 px gives 150.5, which becomes 150. A density of zero or less skips the division, and the
	 * pixel value is only rounded.
	 */
	public static int px2dip(Context context, float pxValue) {
		
		final float scale = context.getResources().getDisplayMetrics().density;		
		if (scale <= 0) {
			return (int) (pxValue + 0.5f);
		}
		return (int) (pxValue / scale + 0.5f);

	}
    
}
