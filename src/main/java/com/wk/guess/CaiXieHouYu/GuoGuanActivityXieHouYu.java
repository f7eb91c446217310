/*
 * Shows the level-cleared screen for the two-part-saying quiz, adds 2 coins, and saves progress
 * from the answer, level index and coin count in the launching intent. Comparing the index with
 * the question count picks the all-cleared or level-cleared layout; only the second advances and
 * saves the level and may load a banner ad. Next-level and play-again buttons finish back to the
 * caller, the second after resetting stored progress to 0, while the wait button and back key open
 * MainActivity. The banner loaded in onCreate is released in onDestroy.
 */
package com.wk.guess.CaiXieHouYu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wk.guess.AppUtils;
import com.wk.guess.DataTools;
import com.wk.guess.MainActivity;
import com.wk.guess.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class GuoGuanActivityXieHouYu extends Activity{

    private static final String AD_TAG_ID = "YOUR_XIEHOUYU_BANNER_AD_TAG_ID";

    /**
     * Null when the intent lacks the extra, and then the label shows the text null.
     */
    private String currentAnswer = null;
    private TextView tv_answer = null;
    private TextView tv_passGrade = null;
    private int currentGrade = 0;
    private int currentGuan = 0;
    private int currentCoin = 0;

    private ViewGroup mContainer;
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //FLAG_FULLSCREEN隐藏状态栏
        AppUtils.hideBottomUIMenu(GuoGuanActivityXieHouYu.this);  //隐藏导航

        Intent intent = getIntent();
        currentAnswer = intent.getStringExtra("currentAnswer");
        currentGuan = intent.getIntExtra("currentGuan", 0);
        // Defaults to 50 when no coin count is passed; this screen adds 2 and saves the total.
        currentCoin = intent.getIntExtra("currentCoin", 50);

        // Last question when the next index equals the question count: with 50 questions, index 49
        // shows the all-cleared layout, while index 48 saves 49 and shows the level-cleared
        // layout.
        if(currentGuan+1 == GameDataXieHouYu.TiMuStrArry.length)
        {
            setContentView(R.layout.activity_tongguan); // 设置布局

            // Coins rise on the last level too, but the level index stays as it was.
            currentCoin += 2;
            DataTools.saveCoinData(GuoGuanActivityXieHouYu.this, currentCoin);

            tv_answer = findViewById(R.id.tv_answer);
            tv_answer.setText("答案:"+currentAnswer);

        }else{

            setContentView(R.layout.activity_guoguan); // 设置布局

            tv_answer = findViewById(R.id.tv_answer);
            tv_answer.setText("答案:"+currentAnswer);

            currentCoin += 2;
            DataTools.saveCoinData(GuoGuanActivityXieHouYu.this, currentCoin);

            // Saved so the next game screen opens at the following level.
            currentGuan++;
            GameDataXieHouYu.saveXieHouYuGuanData(GuoGuanActivityXieHouYu.this, currentGuan);

            // The banner loads only once the current date value reaches the fixed threshold and
            // the newly saved index exceeds 9, so from index 10 onward; the all-cleared layout
            // never loads one.
            if(DataTools.getCurrentDate() >= 20210326 && currentGuan >9)
            {
                initBanner();
            }
        }
    }

    /**
     * Finishes with RESULT_CANCELED and an empty intent, passing no data back to the caller.
     */
    public void onClickNextGuan(View view){
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Resets stored progress to the first level before leaving.
     */
    public void onClickAgain(View view){
        currentGuan = 0;
        GameDataXieHouYu.saveXieHouYuGuanData(GuoGuanActivityXieHouYu.this, currentGuan);
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    public void onClickWait(View view){
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity instead of stacking a new
        // one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens the main screen too; the event then still reaches the superclass for its
        // default handling.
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
        AppUtils.hideBottomUIMenu(GuoGuanActivityXieHouYu.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mBannerAd is set only after a banner loads, so it may still be null here.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }
    /**
     * initBanner must run after setContentView so that bannerContainer can be found before loadAd
     * reads mContainer.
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
                // With no ads, mBannerAd stays null and nothing is shown; otherwise only the first
                // ad is kept and shown.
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

}
