/*
 * Runs one guess-the-picture level on the TV layout, plus banner, interstitial and reward-video
 * ads. onCreate binds the views, then initGameData reads the saved level and coins and builds the
 * image, the 18 letter buttons and up to 7 answer slots. Clicks move letters between the letter
 * buttons and the slots, and answerIndex counts the filled slots; when the last slot fills, the
 * joined text is checked against currentAnswer. A correct answer or a paid hint opens
 * GuoGuanActivityTv for a result. Its return rebuilds the level from storage and starts a one-shot
 * timer whose handler message reloads the banner and, on some levels, shows an interstitial.
 */
package com.wk.guess.CaiTv;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ReportFragment;
import androidx.lifecycle.ViewModelProvider;

import com.wk.guess.AppUtils;
import com.wk.guess.BgmService;
import com.wk.guess.CustomDialog;
import com.wk.guess.DataTools;
import com.wk.guess.FullScreenInterstitialViewModel;
import com.wk.guess.InterstitialViewModel;
import com.wk.guess.MainActivity;
import com.wk.guess.R;
import com.wk.guess.RandomArray;
import com.wk.guess.RewardVideoAdViewModel;
import com.wk.guess.ShopActivity;
import com.wk.guess.SoundUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivityTv extends Activity implements View.OnClickListener, LifecycleOwner {
    private int currentGrade = 0;
    /**
     * Zero-based level index read from GameDataTv; the screen shows it plus one, and the question
     * lookup also uses it plus one.
     */
    private int currentGuan = 0;
    private int highGrade = 0;
    private int highGuan = 0;
    private int currentCoin = 0;

    private TextView tvCoin = null;
    private TextView tvGuan = null;
    private ImageView ivImage = null;
    private TextView tvAnswerTip = null;
    private ImageButton btniAnswerTip = null;
    private Button btnReturn = null;
	private Button btnBgMusicMain;

    private Button input_1, input_2, input_3, input_4, input_5, input_6, input_7, input_8, input_9,
            input_10, input_11, input_12, input_13, input_14, input_15, input_16, input_17, input_18;
    /**
     * Filled in place by getViewsIDAndSetListener, index for index with inputBtnsID, so slot i
     * always belongs to view id inputBtnsID[i].
     */
    private Button[] inputBtns = {
            input_1, input_2, input_3, input_4, input_5, input_6,
            input_7, input_8, input_9, input_10, input_11, input_12,
            input_13, input_14, input_15, input_16, input_17, input_18};

    private int[] inputBtnsID = {
            R.id.input_1, R.id.input_2, R.id.input_3, R.id.input_4, R.id.input_5, R.id.input_6,
            R.id.input_7, R.id.input_8, R.id.input_9, R.id.input_10, R.id.input_11, R.id.input_12,
            R.id.input_13, R.id.input_14, R.id.input_15, R.id.input_16, R.id.input_17, R.id.input_18};

    /**
     * The answer slots; at most 7 exist, so every answer handled here must be 7 characters or
     * fewer.
     */
    private Button answ_1, answ_2, answ_3, answ_4, answ_5, answ_6, answ_7;

    private Button[] answBtns = {
            answ_1, answ_2, answ_3, answ_4, answ_5, answ_6, answ_7
    };

    private int[] answBtnsID = {
            R.id.answ_1, R.id.answ_2, R.id.answ_3, R.id.answ_4, R.id.answ_5, R.id.answ_6, R.id.answ_7,
    };

    /**
     * Coins charged by onClickHelp to fill in the whole answer at once.
     */
    private static final int HelpCoinCost = 5;
    /**
     * Count of filled answer slots, from 0 to resultNum; letter clicks raise it, answer-slot
     * clicks lower it, and loadGameData resets it for each level.
     */
    private int answerIndex = 0;
    private int resultNum = 0;
    private String currentAnswer = null;
    private String currentImageStr = null;


    /**
     * 随机数
     */
    private RandomArray rand;
    private List<String> datalist;

    /**
     * Banner广告
     */
    private static final String AD_TAG_ID = "YOUR_AD_TAG_ID";
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    private ViewGroup mContainer;

    private RewardVideoAdViewModel mViewModel;

    private FullScreenInterstitialViewModel mViewModelFullScreenInterstitial;

    private InterstitialViewModel mViewModelInterstitialView;

    /**
     * 定时消息处理：加载Banner广告及插屏广告
     */
    final Handler handler = new Handler() {
        // Runs on the main thread because the Handler is created with the activity, so views and
        // ads can be touched here; message 1 comes only from startAdTimer.
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                if (DataTools.getCurrentDate() >= 20210326) {
                    initBanner();   //加载Banner广告
                }

                // Interstitials appear on levels whose index leaves remainder 2 when divided by 5:
                // index 2, 7, 12 (shown as levels 3, 8, 13).
                if(currentGuan % 5 == 2){
                    loadInterstitial(); //加载插屏广告
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returned by getLifecycle. The ReportFragment injected in onCreate drives this registry
     * through the activity's lifecycle events, so the LiveData observers in the ad code receive
     * values once the screen is started.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_tv);
        AppUtils.hideBottomUIMenu(this);

		btnBgMusicMain = findViewById(R.id.btn_bg_music);
        if(DataTools.loadMusicState(this) == 1){
            btnBgMusicMain.setBackgroundResource(R.drawable.bg_music_open_ima);
        }else if(DataTools.loadMusicState(this) == 2){
            btnBgMusicMain.setBackgroundResource(R.drawable.bg_music_close_ima);
        }

        // Views must be bound first, because loadGameData writes to tvAnswerTip, tvGuan and tvCoin
        // straight away.
        getViewsIDAndSetListener();
        initGameData();

        initBanner();   //加载Banner广告

        // 启动事件
        ReportFragment.injectIfNeededIn(this);

        // Same rule as the timer handler, applied to the level the screen opens on.
        if(currentGuan % 5 == 2){
            loadInterstitial(); //加载插屏广告
        }

    }


    /**
     * Music state 1 means on and 2 means off; any other stored value leaves both the music and the
     * icon unchanged.
     */
    public void onClickBgMusicSwitch(View v){
        if(DataTools.loadMusicState(this) == 1){
            this.pauseBgMusic();
            btnBgMusicMain.setBackgroundResource(R.drawable.bg_music_close_ima);
			DataTools.saveMusicState(this, 2);
        }else if(DataTools.loadMusicState(this) == 2){
            this.playBgMusic();
            btnBgMusicMain.setBackgroundResource(R.drawable.bg_music_open_ima);
			DataTools.saveMusicState(this, 1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(DataTools.loadMusicState(this) == 1){
            this.playBgMusic();
        }
    }

    /**
     * Both music methods send BgmService an intent tagged with the game value; only the action
     * differs.
     */
    private void pauseBgMusic(){
        Intent bgmIntent = new Intent(this, BgmService.class);
        bgmIntent.putExtra(BgmService.EXTRA_PARAM, BgmService.VALUE_GAME);
        bgmIntent.setAction(BgmService.ACTION_MUSIC_PAUSE);
        startService(bgmIntent);
    }

    private void playBgMusic(){
        Intent bgmIntent = new Intent(this, BgmService.class);
        bgmIntent.putExtra(BgmService.EXTRA_PARAM, BgmService.VALUE_GAME);
        bgmIntent.setAction(BgmService.ACTION_MUSIC_PLAY);
        startService(bgmIntent);
    }

    /**
     * 初始化
     */
    private void initGameData() {

        // The order matters: loadGameData sets currentGuan, getCurrentAnswer fills currentAnswer
        // and resultNum, and the three show methods depend on those values.
        loadGameData();
        getCurrentAnswer();

        showCurrentImage();
        showInputWords();
        showAnswAndQuesWords();
    }

    /**
     * 获取控件ID
     */
    private void getViewsIDAndSetListener() {

        ivImage = this.findViewById(R.id.iv_image);
        tvGuan = this.findViewById(R.id.tv_guan);
        tvCoin = this.findViewById(R.id.tv_coin);
        btniAnswerTip = this.findViewById(R.id.imbtn_answer_ad);
        tvAnswerTip = this.findViewById(R.id.tv_answer_tip);
        tvAnswerTip.setTypeface(DataTools.g_ttf);

        // Each button also gets this activity as its click listener, so every letter and slot
        // click lands in onClick.
        for (int i = 0; i < inputBtns.length; i++) {
            inputBtns[i] = this.findViewById(inputBtnsID[i]);
            inputBtns[i].setOnClickListener(this);
            inputBtns[i].setTypeface(DataTools.g_ttf);
        }

        for (int i = 0; i < answBtns.length; i++) {
            answBtns[i] = this.findViewById(answBtnsID[i]);
            answBtns[i].setOnClickListener(this);
            answBtns[i].setTypeface(DataTools.g_ttf);
        }
    }

    /**
     * 读取游戏数据
     */
    private void loadGameData() {
        // 初始化
        answerIndex = 0;
        // Hides the revealed answer again and brings back the reward-video button, so a reveal
        // does not carry over to the next level.
        resultNum = 0;
        tvAnswerTip.setText("");
        tvAnswerTip.setVisibility(View.INVISIBLE);
        btniAnswerTip.setVisibility(View.VISIBLE);


        //读取游戏关卡数据
        currentGuan = GameDataTv.loadTvGuanData(this);

        //读取金币数据
        currentCoin = DataTools.loadCoinData(this);

        //显示游戏关卡
        tvGuan.setText("" + (currentGuan + 1));

        //显示金币数目
        tvCoin.setText("" + currentCoin);
    }

    /**
     * 获取当前答案
     */
    private void getCurrentAnswer() {

        currentGuan = GameDataTv.loadTvGuanData(this);
        // The question string holds the answer and the image name joined by '-'; index 0 is the
        // answer and index 1 the drawable name. The lookup is one-based, so level index 0 asks for
        // question 1.
        String[] result = GameDataTv.getQuestionAnswer(currentGuan + 1).split("-");
        //获取当前答案
        currentAnswer = result[0];

        //获取答案字数
        resultNum = currentAnswer.length();

        currentImageStr = result[1];

    }

    /**
     * 获取图像资源ID
     *
     * @param imageStr 图片字符串
     * @return 图片资源ID
     */
    private int getResourceID(String imageStr){
        // Resolves a drawable by name at run time; Android returns 0 when no drawable has that
        // name.
        return this.getResources().getIdentifier(imageStr, "drawable", getBaseContext().getPackageName());
    }

    /**
     * 显示当前图片
     */
    private void showCurrentImage() {
        ivImage.setBackgroundResource(getResourceID(this.currentImageStr));
    }

    /**
     * 显示给出的字组
     */
    private void showInputWords() {

        // 初始化
        for (int i = 0; i < inputBtns.length; i++) {
            inputBtns[i].setVisibility(View.VISIBLE);
        }

        // The list must have no more than 18 entries, one per letter button, or indexing inputBtns
        // fails.
        List<String> list = GameDataTv.getInputStringList(currentAnswer);

        for (int i = 0; i < list.size(); i++) {
            inputBtns[i].setText(list.get(i));
        }
    }

    /**
     * 显示空白答案和有答案的输入框
     */
    private void showAnswAndQuesWords() {

        // 初始化
        for (int i = 0; i < answBtns.length; i++) {
            answBtns[i].setVisibility(View.GONE);
        }

        // Shows exactly resultNum empty slots from the left; for a 4-letter answer, slots 0 to 3
        // appear and slots 4 to 6 stay gone.
        for (int i = 0; i < resultNum; i++) {
            answBtns[i].setVisibility(View.VISIBLE);
            answBtns[i].setText("");
        }
    }

    /**
     * 返回键监听事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns to MainActivity with CLEAR_TOP, then still passes the key to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // 如果是返回键,返回到主界面
            Intent intent = new Intent();
            intent.setClass(GameActivityTv.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            GameActivityTv.this.startActivity(intent);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 文字点击监听
     */
    @Override
    public void onClick(View v) {

        int viewID = v.getId();

        SoundUtil.playSound(this, 1, 0);

        // 遍历给出的字组按钮
        for (int i = 0; i < inputBtnsID.length; i++) {

            // While slots remain (answerIndex below resultNum - 1), the letter is hidden and put
            // into the first empty slot. When answerIndex reaches resultNum, both branches fail,
            // so letter clicks are ignored until a slot is cleared.
            if (viewID == inputBtnsID[i]) {

                // 不是最后一个字
                if (answerIndex < resultNum - 1) {

                    // 显示或隐藏相关的答案
                    inputBtns[i].setVisibility(View.INVISIBLE);

                    // Scanning slots 0 to answerIndex reuses gaps left by cleared slots. Example:
                    // answer of 4, slots 0 to 2 filled (answerIndex 3); clearing slot 1 makes
                    // answerIndex 2, so the next letter fills slot 1, not slot 3.
                    for (int j = 0; j <= answerIndex; j++) {

                        if (answBtns[j].getText().toString().equals("")) {
                            answBtns[j].setText(inputBtns[i].getText().toString());
                            break;
                        }
                    }

                    answerIndex++;

                }
                // 最后一个字
                else if (answerIndex == resultNum - 1) {

                    // 显示或隐藏相关的答案
                    inputBtns[i].setVisibility(View.INVISIBLE);

                    for (int j = 0; j <= answerIndex; j++) {
                        if (answBtns[j].getText().toString().equals("")) {
                            answBtns[j].setText(inputBtns[i].getText().toString());
                            break;
                        }
                    }

                    // With every slot now filled, slots 0 to answerIndex are joined in order and
                    // compared with currentAnswer.
                    String res = "";

                    for (int j = 0; j <= answerIndex; j++) {

                        res += answBtns[j].getText().toString().trim();

                    }

                    // 回答正确
                    if (res.equals(currentAnswer)) {

                        // 跳转到过关页面
                        Intent intent = new Intent();
                        Bundle data = new Bundle();

                        data.putInt("currentGuan", currentGuan);
                        data.putInt("currentCoin", currentCoin);
                        data.putString("currentAnswer", currentAnswer);

                        intent.putExtras(data);
                        intent.setClass(GameActivityTv.this, GuoGuanActivityTv.class);

                        // Request code 3; onActivityResult reloads the level whatever the code or
                        // result, picking up the level that was saved elsewhere.
                        this.startActivityForResult(intent, 3);

                    }
                    // 回答不正确
                    else {

                        Toast.makeText(this, "猜错了", Toast.LENGTH_SHORT).show();
                    }

                    // Moves answerIndex to resultNum, which locks letter input after a wrong guess
                    // until the player clears a slot.
                    answerIndex++;
                }

            }
        }

        // Clicking a filled slot empties it and shows again the first hidden letter button with
        // the same text. An empty slot matches no hidden button, so nothing changes.
        for (int i = 0; i < currentAnswer.length(); i++) {

            if (viewID == answBtnsID[i]) {

                String text = answBtns[i].getText().toString();

                for (int j = 0; j < inputBtnsID.length; j++) {

                    if (inputBtns[j].getText().toString().equals(text) &&
                            inputBtns[j].getVisibility() == View.INVISIBLE) {

                        answBtns[i].setText("");
                        answerIndex--;
                        inputBtns[j].setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }


    }

    /**
     * 返回按钮的监听事件
     */
    public void onClickReturn(View v) {

        // Same return path as the back key, but it does not end this activity itself.
        Intent intent = new Intent();

        intent.setClass(GameActivityTv.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        GameActivityTv.this.startActivity(intent);
    }

    /**
     * 金币点击事件
     *
     * @param v
     */
    public void onClickCoin(View v) {
        Intent intent = new Intent();
        intent.setClass(GameActivityTv.this, ShopActivity.class);
        this.startActivity(intent);
    }

    /**
     * 免费金币点击事件
     *
     * @param v
     */
    public void onClickFree(View v) {
        Intent intent = new Intent();
        intent.setClass(GameActivityTv.this, ShopActivity.class);
        this.startActivity(intent);
    }

    /**
     * 帮助按钮的点击监听事件
     *
     * @param v
     */
    public void onClickHelp(View v) {

        // Reads coins from storage rather than trusting the field, so coins changed on other
        // screens are used.
        currentCoin = DataTools.loadCoinData(this);

        if (currentCoin >= HelpCoinCost) {

            // Writes the answer one character per slot; resultNum equals currentAnswer.length(),
            // so the indexes line up.
            for (int i = 0; i < resultNum; i++)
                answBtns[i].setText(String.valueOf(currentAnswer.toCharArray()[i]));

            // The coins are saved before GuoGuanActivityTv opens, so the extras carry the balance
            // after the charge; with 12 coins the saved value becomes 7.
            currentCoin -= HelpCoinCost;
            DataTools.saveCoinData(this, currentCoin);

            tvCoin.setText("" + currentCoin);

            // 跳转到过关页面
            Intent intent = new Intent();
            Bundle data = new Bundle();

            data.putInt("currentGuan", currentGuan);
            data.putInt("currentCoin", currentCoin);
            data.putString("currentAnswer", currentAnswer);

            intent.putExtras(data);
            intent.setClass(GameActivityTv.this, GuoGuanActivityTv.class);

            this.startActivityForResult(intent, 3);

        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);

            builder.setMessage("金币不足" + HelpCoinCost + "啦！前去获取金币");
            builder.setTitle("温馨提示");
            builder.setPositiveButton("现在就去",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();

                            intent.setClass(GameActivityTv.this, ShopActivity.class);
                            GameActivityTv.this.startActivity(intent);

                            dialog.dismiss();
                        }
                    });

            builder.setNegativeButton("稍后再去",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });

            builder.create().show();
        }
    }

    /**
     * 页面重新加载
     */
    @Override
    protected void onResume() {

        // Refreshes the coin label every time the screen comes back, including after the shop or
        // the pass screen.
        currentCoin = DataTools.loadCoinData(this);
        tvCoin.setText("" + currentCoin);

        super.onResume();
        AppUtils.hideBottomUIMenu(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the level from saved data, then starts the ad timer. Each return from the pass
        // screen therefore leads to one banner reload and, on matching levels, one interstitial.
        initGameData();

        startAdTimer();
    }

    private void startAdTimer(){
        // A daemon timer, so it does not keep the process alive. The task fires once after 100 ms
        // and then cancels the timer, so its thread ends.
        final Timer timer = new Timer(true);
        TimerTask task = new TimerTask(){
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                timer.cancel();
            }
        };
        timer.schedule(task, 100);
    }

    /**
     * 1、BannerAd广告容器初始化
     */
    private void initBanner(){
        mContainer = findViewById(R.id.bannerContainer);
        // The MMAdBanner is built once. This method runs from onCreate and again from the timer
        // message after each level, which loads a new ad into the same slot.
        if (mAdBanner == null) {
            mAdBanner = new MMAdBanner(this, AD_TAG_ID);
            mAdBanner.onCreate();
        }
        loadAd();
    }

    /**
     * 2、加载BannerAd
     */
    private void loadAd(){
        // Requests 640x320 ad images in a 600x90 view, placed in the bannerContainer view.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerActivity(this);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> adList) {
                // 正常返回
                if (adList != null && adList.size()>0) {
                    // 释放上一个Banner广告
                    if (mBannerAd != null)
                        mBannerAd.destroy();
                    // Only the first returned ad is kept, and the previous one is destroyed first,
                    // so at most one banner is held at a time.
                    mBannerAd = adList.get(0);
                    showAd();
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                // 错误返回
            }
        });
    }

    /**
     * 3、展示BannerAd
     */
    private void showAd(){
        // Called only after mBannerAd has been set by a successful load.
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                // ad is shown
            }

            @Override
            public void onAdDismissed() {
                // ad is closed
            }

            @Override
            public void onAdClicked() {
                // ad is clicked
            }


            @Override
            public void onAdRenderFail(int i, String s) {

            }
        });
    }

    /**
     * 释放广告资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last shown banner, the last interstitial and the last full-screen
        // interstitial. Each may be null if no such ad was loaded.
        if (null != mBannerAd)
            mBannerAd.destroy();
        if(mAdInterstitialAd != null)
            mAdInterstitialAd.onDestroy();
        if(mAd != null)
            mAd.onDestroy();
    }


    /**
     * 点击广告按钮，跳转到广告页面
     *
     * @param v 广告按钮
     */
    public void onClickAnswerAd(View v) {

        loadRewardVideo();  //加载激励视频，跳转到广告页面
    }

/**========================================================
 * 广告部分
 = ========================================================*/


    private void loadRewardVideo() {

        // A new view model and new observers are created on every click; each observer is bound to
        // this activity's lifecycle.
        mViewModel = new ViewModelProvider.AndroidViewModelFactory(getApplication())
                .create(RewardVideoAdViewModel.class);
        mViewModel.setActivity(this);
        mViewModel.requestAd(false);

        // 观察广告返回数据
        mViewModel.getAd().observe(this, new Observer<MMRewardVideoAd>() {
            @Override
            public void onChanged(MMRewardVideoAd ad) {
                // A null value is skipped; onAdShown below sets the value to null, so the same ad
                // is not shown twice.
                if (ad != null) {
                    showRewardVideo();
                }
            }
        });
        // 观察广告错误返回数据
        mViewModel.getAdError().observe(this, new Observer<MMAdError>() {
            @Override
            public void onChanged(MMAdError errorInfo) {

            }
        });
    }


    private void showRewardVideo() {

        // 都设置完成后，调用show展现视频广告
        // 观察者设置， 广告交互

        mViewModel.getAd().getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
            }

            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                mViewModel.getAd().setValue(null);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
            }


            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {

                // Video completion and the reward callback both reveal the answer on screen
                // without charging coins, and swap the reward button for the answer text.
                Toast.makeText(GameActivityTv.this, "视频观看结束，答案已展示！", Toast.LENGTH_SHORT).show();

                tvAnswerTip.setText("答案: " + currentAnswer);
                btniAnswerTip.setVisibility(View.INVISIBLE);
                tvAnswerTip.setVisibility(View.VISIBLE);

                AppUtils.hideBottomUIMenu(GameActivityTv.this);


            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {

                Toast.makeText(GameActivityTv.this, "视频观看结束，答案已展示！", Toast.LENGTH_SHORT).show();

                tvAnswerTip.setText("答案: " + currentAnswer);
                btniAnswerTip.setVisibility(View.INVISIBLE);
                tvAnswerTip.setVisibility(View.VISIBLE);

                AppUtils.hideBottomUIMenu(GameActivityTv.this);

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {

            }

        });
        // 激励视频广告展示
        mViewModel.getAd().getValue().showAd(this);
    }

    /**
     * Moves the registry back to CREATED before saving state, so observers stop receiving ad
     * values from this point until the next start event.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 更新生命周期到onCreate(Bundle savedInstanceState)和onStop()之间的某个状态
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);

    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }




/**========================================================
 * 全局插屏广告
 = ========================================================*/

    //插屏对象
    private MMFullScreenInterstitialAd mAd = null;

    private Boolean isHor = false;

    /**
     * Same pattern as the reward video: the view model loads the ad, and its LiveData observer
     * keeps it in mAd for onDestroy and shows it.
     */
    private void loadFullScreenInterstitial() {
        mViewModelFullScreenInterstitial = new ViewModelProvider.AndroidViewModelFactory(getApplication())
                .create(FullScreenInterstitialViewModel.class);
        mViewModelFullScreenInterstitial.setActivity(this);
        mViewModelFullScreenInterstitial.requestAd(false);

        // 观察广告返回数据
        mViewModelFullScreenInterstitial.getAd().observe(this, new Observer<MMFullScreenInterstitialAd>() {
            @Override
            public void onChanged(MMFullScreenInterstitialAd ad) {
                if (ad != null) {
                    mAd = ad;
                    showFullScreenInterstitial();
                }
            }
        });
        // 观察广告错误返回数据
        mViewModelFullScreenInterstitial.getAdError().observe(this, new Observer<MMAdError>() {
            @Override
            public void onChanged(MMAdError errorInfo) {
            }
        });

    }

    /**
     * 全屏插屏广告展示
     */
    private void showFullScreenInterstitial() {
        // 观察者设置， 广告交互
        mViewModelFullScreenInterstitial.getAd().getValue().setInteractionListener(
                new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorString) {
                    }

                    // Clearing the LiveData value after display means a later change event will
                    // not show this ad again.
                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd ad) {
                        // 广告已展示，清空广告数据
                        mViewModelFullScreenInterstitial.getAd().setValue(null);
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    }


                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    }

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    }
                });
        // 全屏插屏广告展示
        mViewModelFullScreenInterstitial.getAd().getValue().showAd(this);
    }

/**========================================================
 * 通用插屏模板广告
 = ========================================================*/

    // 插屏对象
    private MMInterstitialAd mAdInterstitialAd = null;
    /**
     * Called from onCreate and from the timer handler for matching levels; each call builds a
     * fresh view model and stores the loaded ad in mAdInterstitialAd so onDestroy can release it.
     */
    private void loadInterstitial() {
        mViewModelInterstitialView = new ViewModelProvider.AndroidViewModelFactory(getApplication())
                .create(InterstitialViewModel.class);
        mViewModelInterstitialView.setActivity(this);
        mViewModelInterstitialView.requestAd(false);
        // 观察广告返回数据
        mViewModelInterstitialView.getAd().observe(this, new Observer<MMInterstitialAd>() {
            @Override
            public void onChanged(MMInterstitialAd ad) {
                if (ad != null) {
                    mAdInterstitialAd = ad;
                    showInterstitial();
                }
            }
        });
        // 观察广告错误返回数据
        mViewModelInterstitialView.getAdError().observe(this, new Observer<MMAdError>() {
            @Override
            public void onChanged(MMAdError errorInfo) {
            }
        });
    }

    /**
     * 插屏广告展示
     */
    private void showInterstitial() {
        // Shows the ad held in the view model's LiveData, which the observer has just checked is
        // not null.
        mViewModelInterstitialView.getAd().getValue().show(new MMInterstitialAd.AdInsertActionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdRenderFail(int i, String s) {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }
}
