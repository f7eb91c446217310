/*
 * Loads a reward video ad for one slot and reports the result through two LiveData, one carrying
 * the ad and one the error. The constructor creates and starts the loader once. Callers set the
 * activity, observe getAd and getAdError, then call requestAd. The listener turns a callback with
 * no ad into error code -100, so each finished load updates exactly one of the two.
 */
package com.wk.guess;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideoAdViewModel extends AndroidViewModel {

    
    private static String AD_TAG_ID = "YOUR_REWARD_VIDEO_AD_TAG_ID";

    private MMAdRewardVideo mAdRewardVideo;
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    private Activity mActivity;

    public RewardVideoAdViewModel(@NonNull Application application) {
        super(application);
        mAdRewardVideo = new MMAdRewardVideo(getApplication(), AD_TAG_ID);

        mAdRewardVideo.onCreate();
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    /**
     * The hor flag is ignored; the same slot is always loaded. setActivity should be called first.
     */
    public void requestAd(Boolean hor) {
        // Image and view are both 1080x1920 portrait, the same sizes the full-screen interstitial
        // model uses.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        // The config carries a reward of 5 units named "金币" and a fixed user id, which the ad SDK
        // receives with the load.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";

        // Uses the activity from setActivity; if setActivity was never called, null is passed.
        adConfig.setRewardVideoActivity(mActivity);

        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            if (mmRewardVideoAd != null) {
                mAd.setValue(mmRewardVideoAd);
            } else {
                mAdError.setValue(new MMAdError(-100));
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            // Load errors pass through unchanged; only the case with no ad gets code -100.
            mAdError.setValue(mmAdError);
        }
    };
}
