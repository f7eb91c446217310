/*
 * Shows the level-cleared screen for the TV quiz mode, adds 2 coins, and saves progress from the
 * answer, level index and coin count passed in by the intent. Whether this is the last question
 * decides the layout and whether the level index advances. Next-level and play-again buttons
 * finish back to the caller, the second after resetting stored progress to 0; the wait button and
 * the back key open MainActivity instead. The activity is its own LifecycleOwner so LiveData
 * observers in the interstitial helper can bind to it, and banner and interstitial helpers load
 * ads that onDestroy releases.
 */
package com.wk.guess.CaiTv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ReportFragment;
import androidx.lifecycle.ViewModelProvider;

import com.wk.guess.AppUtils;
import com.wk.guess.DataTools;
import com.wk.guess.InterstitialViewModel;
import com.wk.guess.MainActivity;
import com.wk.guess.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import java.util.List;

/**
 * Implements LifecycleOwner itself on a plain Activity, so the registry below is the lifecycle
 * that observers in loadInterstitial are tied to.
 */
public class GuoGuanActivityTv extends Activity implements LifecycleOwner {

    private static final String AD_TAG_ID = "YOUR_TV_BANNER_AD_TAG_ID";

    /**
     * Null when the intent lacks the extra; string concatenation then shows it as the text null.
     */
    private String currentAnswer = null;

    private TextView tv_answer = null;
    /**
     * Zero-based index of the level just solved; it is incremented and saved only when more levels
     * remain.
     */
    private int currentGuan = 0;
    /**
     * Defaults to 50 when the caller passes no coin count; this screen adds 2 and saves the total.
     */
    private int currentCoin = 0;

    private ViewGroup mContainer;
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;

    private MMInterstitialAd mAdInterstitialAd = null;
    private InterstitialViewModel mViewModelInterstitialView;
    /**
     * Reported through getLifecycle; the ReportFragment injected in onCreate feeds it the
     * activity's lifecycle events.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which both branches call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //FLAG_FULLSCREEN隐藏状态栏

        AppUtils.hideBottomUIMenu(GuoGuanActivityTv.this);

        Intent intent = getIntent();
        currentAnswer = intent.getStringExtra("currentAnswer");
        currentGuan = intent.getIntExtra("currentGuan", 0);
        currentCoin = intent.getIntExtra("currentCoin", 50);

        // Last level when the next index would equal the question count: with 100 questions, index
        // 99 shows the all-cleared layout, while index 98 shows the level-cleared layout and saves
        // 99.
        if(currentGuan+1 == GameDataTv.TiMuStrArry.length)
        {
            setContentView(R.layout.activity_tongguan); // 设置布局

            // On the last level coins still rise by 2, but the level index is neither advanced nor
            // saved.
            currentCoin+=2;
            DataTools.saveCoinData(GuoGuanActivityTv.this, currentCoin);

            tv_answer=findViewById(R.id.tv_answer);
            tv_answer.setText("答案:"+currentAnswer);


        }else{

            setContentView(R.layout.activity_guoguan); // 设置布局

            tv_answer=findViewById(R.id.tv_answer);
            tv_answer.setText("答案:"+currentAnswer);

            currentCoin+=2;
            DataTools.saveCoinData(GuoGuanActivityTv.this, currentCoin);

            // Saved so the next game screen starts at the following level, e.g. index 4 is stored
            // as 5.
            currentGuan++;
            GameDataTv.saveTvGuanData(GuoGuanActivityTv.this, currentGuan);

        }

        ReportFragment.injectIfNeededIn(this);
    }

    /**
     * The result is RESULT_CANCELED with an empty intent, so the caller receives no data from this
     * screen.
     */
    public void onClickNextGuan(View view){
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Stored progress is reset to level 0 before finishing, so the next game starts from the first
     * question.
     */
    public void onClickAgain(View view){
        currentGuan = 0;
        GameDataTv.saveTvGuanData(GuoGuanActivityTv.this, currentGuan);
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    public void onClickWait(View view){

        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity in the task instead of
        // stacking a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back also opens the main screen; the event still goes to the superclass, so default back
        // handling runs as well.
        if(keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume so the navigation bar stays hidden after returning from another
        // screen.
        AppUtils.hideBottomUIMenu(GuoGuanActivityTv.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each ad may never have been created, so each is released only when set.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }

        if (mAdInterstitialAd != null) {
            mAdInterstitialAd.onDestroy();
        }
    }

    /**
     * The container must be found and the banner created before loadAd, whose config refers to
     * mContainer.
     */
    private void initBanner(){
        mContainer = findViewById(R.id.bannerContainer);
        mAdBanner = new MMAdBanner(this, AD_TAG_ID);
        mAdBanner.onCreate();

        loadAd();
    }

    private void loadAd(){
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        // Asks for a 640x320 creative but renders it in a 600x90 view.
        config.imageWidth = 640;
        config.imageHeight = 320;
        config.viewWidth = 600;
        config.viewHeight = 90;
        config.setBannerContainer(mContainer);
        config.setBannerActivity(this);

        mAdBanner.load(config, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // A null or empty result leaves mBannerAd unset, so nothing is shown and onDestroy
                // skips it; only the first ad is used.
                if(ads == null || ads.size() <= 0) {
                    return;
                }
                mBannerAd = ads.get(0);
                showAd();
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {

            }
        });
    }

    private void showAd(){
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdRenderFail(int code, String msg) {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    private void loadInterstitial() {

        // Calling the factory directly builds a new view model each time instead of one kept in a
        // ViewModelStore.
        mViewModelInterstitialView = new ViewModelProvider.AndroidViewModelFactory(this.getApplication()).create(InterstitialViewModel.class);
        mViewModelInterstitialView.setActivity(this);
        mViewModelInterstitialView.requestAd(false);
        // LiveData delivers values only while this owner's registry is at least STARTED.
        mViewModelInterstitialView.getAd().observe(this, new Observer<MMInterstitialAd>() {
            @Override
            public void onChanged(MMInterstitialAd ad) {

                // A null value is ignored; a non-null ad is kept for onDestroy and shown at once.
                if (ad != null) {
                    mAdInterstitialAd = ad;
                    showInterstitial();
                }
            }
        });

        mViewModelInterstitialView.getAdError().observe(this, new Observer<MMAdError>() {
            @Override
            public void onChanged(MMAdError error) {

            }
        });
    }

    private void showInterstitial() {

        // Takes the ad from the LiveData, which holds the same object the observer just stored in
        // mAdInterstitialAd.
        mViewModelInterstitialView.getAd().getValue().show(new MMInterstitialAd.AdInsertActionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdRenderFail(int code, String msg) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Moves the registry to CREATED before state is saved, before the superclass saves it.
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

}
