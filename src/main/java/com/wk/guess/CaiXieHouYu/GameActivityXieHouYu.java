/*
 * Runs one level of the saying-guessing game. The player rebuilds a hidden answer by tapping
 * candidate-character buttons into answer slots. initGameData loads the saved level and coin
 * count, splits that level's entry into a tip, an answer and an image name, and lays out both
 * button rows. A correct full entry, or a paid help, opens GuoGuanActivityXieHouYu for a result;
 * onActivityResult then rebuilds the next level and schedules ads through a timer that posts to
 * the main-thread handler. Banner and interstitial ads are shown around play, and the shared
 * DataTools.rewardFlag decides whether closing an interstitial reveals the answer.
 */
package com.wk.guess.CaiXieHouYu;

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

import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivityXieHouYu extends Activity implements View.OnClickListener,LifecycleOwner {
    // 声明
    private static final String AD_TAG_ID = "YOUR_AD_TAG_ID"; // 横幅广告位ID
    /**
     * Created at most once by initBanner; each later initBanner call only loads a new ad into it.
     */
    private MMAdBanner mAdBanner;
    /**
     * The banner now on screen. onBannerAdLoaded destroys the old one before replacing it, and
     * onDestroy releases the last one.
     */
    private MMBannerAd mBannerAd;
    private ViewGroup mContainer;
    // 存储相关变量
    private int currentGuan = 0;// 当前关卡
    /**
     * Neither high-score field is read or written by the shown methods of this class.
     */
    private int highGrade=0;//最高得分
    private int highGuan = 0;//最高关卡
    private int currentCoin = 0;//当前金币
    // 显示相关变量
    private TextView tvCoin = null;//金币视图
    private TextView tvGuan = null;//关卡视图
    private ImageView ivImage = null;//图片视图
    private TextView tvAnswerTip = null;//答案提示
    private ImageButton btniAnswerTip = null;//查看答案按钮
    private Button btnReturn = null;//返回键按钮
    private TextView tvTip = null;//提示文字

    // 输入回答相关变量
    private Button input_1;
    private Button input_2;
    private Button input_3;
    private Button input_4;
    private Button input_5;
    private Button input_6;
    private Button input_7;
    private Button input_8;
    private Button input_9;
    private Button input_10;
    private Button input_11;
    private Button input_12;
    private Button input_13;
    private Button input_14;
    private Button input_15;
    private Button input_16;
    private Button input_17;
    private Button input_18;
    private Button answ_1;
    private Button answ_2;
    private Button answ_3;
    private Button answ_4;
    private Button answ_5;
    private Button answ_6;
    private Button answ_7;
    /**
     * Entries are null until getViewsIDAndSetListener fills them from inputBtnsID, index for
     * index. The input_N fields are read here while still null, and nothing later assigns them.
     */
    private Button[] inputBtns = {input_1, input_2, input_3, input_4, input_5,
            input_6, input_7, input_8, input_9, input_10, input_11,
            input_12, input_13, input_14, input_15, input_16, input_17,
            input_18};
    /**
     * Matches inputBtns by index. onClick uses this array to map a clicked view id back to its
     * button.
     */
    private int[] inputBtnsID = {R.id.input_1, R.id.input_2, R.id.input_3,
            R.id.input_4, R.id.input_5, R.id.input_6, R.id.input_7,
            R.id.input_8, R.id.input_9, R.id.input_10, R.id.input_11,
            R.id.input_12, R.id.input_13, R.id.input_14, R.id.input_15,
            R.id.input_16, R.id.input_17, R.id.input_18};
    /**
     * Seven slots, so an answer longer than seven characters would overrun showAnswAndQuesWords
     * and onHelp. The array is filled from answBtnsID the same way as inputBtns.
     */
    private Button[] answBtns = {answ_1, answ_2, answ_3, answ_4, answ_5,
            answ_6, answ_7};
    private int[] answBtnsID = {R.id.answ_1, R.id.answ_2, R.id.answ_3,
            R.id.answ_4, R.id.answ_5, R.id.answ_6, R.id.answ_7};
    /**
     * Counts the filled answer slots. It rises once per accepted candidate tap, falls once per
     * cleared slot, and reaches resultNum after a wrong full entry, which blocks further taps
     * until a slot is cleared.
     */
    private int answerIndex = 0;//击中索引
    /**
     * Length of currentAnswer, set in getCurrentAnswer after loadGameData has reset it to 0.
     */
    private int resultNum = 0;//结果个数

    // 变量相关
    private String currentAnswer = null;//当前答案
    private String currentImageStr = null;//当前图片串
    private Button btnBgMusicMain;
    private RandomArray rand;
    private List<String> datalist;
    private Boolean isHor = false;

    /**
     * A help fills in the whole answer at once. For example, 12 coins drop to 7.
     */
    private static final int HelpCoinCost = 5;//帮助花费币数

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread. Messages sent from the Timer thread are therefore handled where views may be
     * touched.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 处理消息

            switch (msg.what) {
                // Message 1 comes only from startAdTimer's task, which runs 100 ms after a level
                // result returns.
                case 1:

                    if (DataTools.getCurrentDate() >= 20210326) {
                        initBanner();
                    }

                    // 插屏广告播放
                    if (currentGuan % 6 == 5) {
                        // currentGuan is 0-based, so the interstitial follows the 6th, 12th,
                        // 18th... displayed level (currentGuan 5, 11, 17).
                        loadInterstitial();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Sets the layout, restores the music button's icon, binds the views, builds the first level,
     * and starts the banner and possibly an interstitial.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_xhy);

        AppUtils.hideBottomUIMenu(this);

        // 加载背景音乐按钮状态
        btnBgMusicMain = findViewById(R.id.btn_bg_music);
        // Music state 1 pairs with the "open" icon and 2 with the "close" icon. Any other stored
        // value leaves the button's background as the layout set it.
        if (DataTools.loadMusicState(GameActivityXieHouYu.this) == 1)
        {
            btnBgMusicMain.setBackgroundResource(R.drawable.bg_music_open_ima);
        } else if (DataTools.loadMusicState(GameActivityXieHouYu.this) == 2)
        {
            btnBgMusicMain.setBackgroundResource(R.drawable.bg_music_close_ima);
        }

        // Must run before initGameData, because loadGameData and the show methods write to the
        // views found here.
        getViewsIDAndSetListener();
        initGameData();

        // 广告初始化
        initBanner();

        // 注入生命周期报告
        ReportFragment.injectIfNeededIn(this);
        // 插屏广告播放
        if (currentGuan % 6 == 5) {
            // Same every-sixth-level rule as the timer handler, applied to the level reached when
            // the activity is created.
            loadInterstitial();
        }
    }

    /** 背景音乐控制函数 */
    public void onClickBgMusicSwitch(View view)
    {
        // Toggles the stored state and sends the matching service command. A value other than 1 or
        // 2 makes the tap do nothing.
        if (DataTools.loadMusicState(GameActivityXieHouYu.this) == 1)
        {
            pauseBgMusic();
            btnBgMusicMain.setBackgroundResource(R.drawable.bg_music_close_ima);
            DataTools.saveMusicState(GameActivityXieHouYu.this, 2);

        } else if (DataTools.loadMusicState(GameActivityXieHouYu.this) == 2)
        {
            playBgMusic();
            btnBgMusicMain.setBackgroundResource(R.drawable.bg_music_open_ima);
            DataTools.saveMusicState(GameActivityXieHouYu.this, 1);

        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Resumes music on each start only if the saved state is "open" (1).
        if (DataTools.loadMusicState(GameActivityXieHouYu.this) == 1)
        {
            playBgMusic();
        }
    }
    // 暂停音乐；

    private void pauseBgMusic()
    {
        // Music is controlled by sending action intents to BgmService through startService, tagged
        // with the game value, rather than by binding to it.
        Intent music = new Intent(GameActivityXieHouYu.this, BgmService.class);
        music.putExtra(BgmService.EXTRA_PARAM, BgmService.VALUE_GAME);
        music.setAction(BgmService.ACTION_MUSIC_PAUSE);
        startService(music);
    }

    private void playBgMusic()
    {
        Intent music = new Intent(GameActivityXieHouYu.this, BgmService.class);
        music.putExtra(BgmService.EXTRA_PARAM, BgmService.VALUE_GAME);
        music.setAction(BgmService.ACTION_MUSIC_PLAY);
        startService(music);
    }
    /** 游戏数据相关函数 */
    private void initGameData() {
        // 创建游戏必须数据
        loadGameData();
        // 获得当前答案
        getCurrentAnswer();
        // 加载当前图片
        showCurrentImage();
        // 显示备选文字
        showInputWords();
        // 显示答案文字和问题文字
        showAnswAndQuesWords();

    }
    // 获得标签

    private void getViewsIDAndSetListener() {

        // The answer-tip text starts hidden while its button is visible; loadGameData resets both
        // for each level.
        ivImage = findViewById(R.id.iv_image);
        tvGuan = findViewById(R.id.tv_guan);
        tvCoin = findViewById(R.id.tv_coin);
        tvTip = findViewById(R.id.tv_tip);
        btniAnswerTip = findViewById(R.id.imbtn_answer_ad);
        tvAnswerTip = findViewById(R.id.tv_answer_tip);

        // 设置字体
        tvTip.setTypeface(DataTools.g_ttf);
        tvAnswerTip.setTypeface(DataTools.g_ttf);

        // 设置input按钮的监听和字体
        for (int i = 0; i < inputBtns.length; i++) {
            // Filling the array here makes inputBtns usable by every later method; each button
            // also shares this activity's onClick.
            inputBtns[i] = findViewById(inputBtnsID[i]);
            inputBtns[i].setOnClickListener(this);
            inputBtns[i].setTypeface(DataTools.g_ttf);
        }

        // 设置answer按钮的监听和字体
        for (int i = 0; i < answBtns.length; i++) {
            // Answer slots share the same onClick, which tells them apart from input buttons by
            // id.
            answBtns[i] = findViewById(answBtnsID[i]);
            answBtns[i].setOnClickListener(this);
            answBtns[i].setTypeface(DataTools.g_ttf);

        }

    }

    // 加载游戏数据

    private void loadGameData(){
        // 初始化各个状态
        answerIndex = 0;
        // Resets per-level state and hides any answer revealed by an ad on the previous level.
        resultNum = 0;
        tvAnswerTip.setText("");

        tvAnswerTip.setVisibility(View.INVISIBLE);
        btniAnswerTip.setVisibility(View.VISIBLE);

        // 读取当前保存的关卡数据
        currentGuan = GameDataXieHouYu.loadXieHouYuGuanData(this);

        //加载金币数据
        currentCoin = DataTools.loadCoinData(this);

        // 在界面上显示关卡金币数据
        tvGuan.setText(currentGuan + 1 + "");
        // The label is 1-based: saved level 0 shows as "1".
        tvCoin.setText(currentCoin + "");

    }

    // 获得当前答案

    private void getCurrentAnswer() {
        // 读取当前保存的关卡数据
        currentGuan = GameDataXieHouYu.loadXieHouYuGuanData(this);

        // 获取当前关卡的实际值(从1开始)
        String[] result = GameDataXieHouYu.getQuestionAnswer(currentGuan + 1)
                .split("～");

        // The entry for 1-based level currentGuan + 1 is split on "～" into tip [0], answer [1] and
        // drawable name [2]. An entry with fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        currentAnswer = result[1];
        resultNum = currentAnswer.length();
        tvTip.setText(result[0]);
        currentImageStr = result[2];

    }

    /**
     * Looks up a drawable by name in this package. getIdentifier returns 0 when no drawable
     * matches.
     */
    private int getResourceID(String name) {
        return getResources().getIdentifier(name, "drawable",
                getBaseContext().getPackageName());
    }

    // 加载当前图片
    private void showCurrentImage() {
        // With an unknown name the id is 0, which clears the background instead of showing an
        // image.
        ivImage.setBackgroundResource(getResourceID(currentImageStr));

    }

    // 显示备选答案

    private void showInputWords(){

        // Buttons hidden on the previous level are shown again before new texts are set.
        for (int j = 0; j < inputBtns.length; j++) {
            inputBtns[j].setVisibility(View.VISIBLE);
        }

        rand = new RandomArray();

        // RandomArray.listdate builds the candidate characters from the raw resource and the
        // current answer. The list must have at most 18 entries, since each goes to inputBtns[i].
        InputStream is = getResources().openRawResource(R.raw.bb);
        datalist = rand.listdate(is,currentAnswer);

        // Buttons beyond datalist.size() keep their text from the previous level but stay visible.
        for (int i = 0; i < datalist.size(); i++) {
            inputBtns[i].setText(datalist.get(i) + "");
        }
    }

    // 显示答案和问题文字

    private void showAnswAndQuesWords()
    {
        // Hides all seven slots, then shows and empties only the first resultNum. For a
        // 4-character answer, slots 0 to 3 are shown and 4 to 6 stay gone.
        for (int i = 0; i < answBtns.length; i++) {
            answBtns[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < resultNum; i++) {
            answBtns[i].setVisibility(View.VISIBLE);
            answBtns[i].setText("");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opens the main screen with CLEAR_TOP, then passes the key on to super so the default
        // back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setClass(GameActivityXieHouYu.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        // 获得事件源的id
        int btnID = v.getId();
        //播放音乐
        SoundUtil.playSound(GameActivityXieHouYu.this, 1, 0);

        // 点击备选文字框
        for (int i = 0; i < inputBtns.length; i++) {
            // A tap is accepted only while answerIndex <= resultNum - 1. After a wrong full entry
            // answerIndex equals resultNum, so taps are ignored until a slot is cleared.
            if (btnID == inputBtnsID[i]) {
                if (answerIndex < resultNum - 1) {
                    inputBtns[i].setVisibility(View.INVISIBLE);

                    // Scanning 0..answerIndex always finds an empty slot, even after clears. For
                    // example, with slots A B C _ and answerIndex 3, clearing B gives A _ C _ with
                    // answerIndex 2, and the next tap scans 0 to 2 and fills slot 1.
                    for (int j = 0; j <= answerIndex; j++) {
                        if (answBtns[j].getText().toString().equals("")) {
                            answBtns[j].setText(inputBtns[i].getText()
                                    .toString());
                            break;

                        }

                    }
                    ++answerIndex;
                }else if(answerIndex==resultNum - 1){
                    // The tap that fills the last empty slot places its character and then checks
                    // the whole entry.
                    inputBtns[i].setVisibility(View.INVISIBLE);

                    for (int j = 0; j <= answerIndex; j++) {
                        if (answBtns[j].getText().toString().equals("")) {
                            answBtns[j].setText(inputBtns[i].getText()
                                    .toString());

                            break;

                        }

                    }

                    // 输入完最后一个点击后，进行判断

                    String temp = "";

                    // Joins the trimmed slot texts in order. With answerIndex equal to resultNum -
                    // 1, this covers exactly the visible slots.
                    for (int j = 0; j <= answerIndex; j++) {
                        temp += answBtns[j].getText().toString().trim();
                    }

                    // On a match the level, coins and answer go to the result screen in a Bundle.
                    // On a mismatch only a toast appears, and the slots stay filled for the player
                    // to clear.
                    if (temp.equals(currentAnswer)) {
                        // 转换activity

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("currentGuan", currentGuan);
                        bundle.putInt("currentCoin", currentCoin);
                        bundle.putString("currentAnswer", currentAnswer);

                        intent.putExtras(bundle);

                        intent.setClass(GameActivityXieHouYu.this,
                                GuoGuanActivityXieHouYu.class);
                        // Request code 3 is not checked: onActivityResult rebuilds the level for
                        // any returning result.
                        startActivityForResult(intent,3);
                    } else {
                        Toast.makeText(GameActivityXieHouYu.this, "猜错了",
                                Toast.LENGTH_SHORT).show();

                    }
                    // Raises answerIndex to resultNum whether the entry was right or wrong.
                    ++answerIndex;
                }
            }
        }

        // 点击answers框
        for (int i = 0; i < currentAnswer.length(); i++) {
            // Loops over currentAnswer.length(), the same count as resultNum, so only visible
            // slots are matched.
            if (btnID == answBtnsID[i]) {
                // 选出答案文字
                String str = answBtns[i].getText().toString();
                for (int j = 0; j < inputBtnsID.length; j++) {
                    // Only the first hidden input button with the cleared character is shown
                    // again, and answerIndex drops once.
                    if (inputBtns[j].getText().toString().equals(str) &&
                            inputBtns[j].getVisibility() == View.INVISIBLE) {
                        answBtns[i].setText("");// 清空答案框
                        answerIndex--;
                        inputBtns[j].setVisibility(View.VISIBLE);// 并设置输入框可见
                        break;
                    }
                }

            }
        }

    }

    /**
     * Same navigation as the back key, but without finishing this activity through super.
     */
    public void onClickReturn(View view) {
        Intent intent = new Intent();
        intent.setClass(GameActivityXieHouYu.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * Both the coin tap and the free tap only open ShopActivity; coins changed there are picked up
     * again in onResume.
     */
    public void onClickCoin(View view) {

        Intent intent = new Intent();
        intent.setClass(GameActivityXieHouYu.this, ShopActivity.class);
        startActivity(intent);

    }

    public void onClickFree(View view) {
        // 跳转到商店界面activity
        Intent intent = new Intent();
        intent.setClass(GameActivityXieHouYu.this, ShopActivity.class);
        startActivity(intent);

    }


    public void onClickHelp(View view) {
        // Reloads the stored coins so that a purchase made in the shop counts before the cost
        // check.
        currentCoin = DataTools.loadCoinData(this);

        // 判断当前金币是否够
        if (currentCoin >= HelpCoinCost) {

            // Writes every answer character into its slot without touching the input buttons or
            // answerIndex, because the level is replaced as soon as the result screen returns.
            for (int i = 0; i < resultNum; i++) {
                char answ = currentAnswer.toCharArray()[i];
                answBtns[i].setText(answ + "");
            }

            // Saves the lowered total before leaving, so the result screen and onResume read the
            // new value.
            currentCoin -= HelpCoinCost;

            DataTools.saveCoinData(GameActivityXieHouYu.this, currentCoin);
            tvCoin.setText(currentCoin + "");

            // 转换activity
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("currentGuan", currentGuan);
            bundle.putInt("currentCoin", currentCoin);
            bundle.putString("currentAnswer", currentAnswer);

            intent.putExtras(bundle);

            intent.setClass(GameActivityXieHouYu.this,
                    GuoGuanActivityXieHouYu.class);
            startActivityForResult(intent,3);

        }else{
            // 弹出提示框
            CustomDialog.Builder builder = new CustomDialog.Builder(
                    GameActivityXieHouYu.this);
            // With too few coins, a dialog offers to open the shop or to dismiss.
            builder.setMessage("金币不足" + HelpCoinCost + "啦！前去获取金币");
            builder.setTitle("温馨提示");
            builder.setPositiveButton("现在就去", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    //转换activity
                    Intent intent = new Intent();
                    intent.setClass(GameActivityXieHouYu.this, ShopActivity.class);
                    startActivity(intent);
                    dialog.dismiss();

                }
            });

            builder.setNegativeButton("稍后再去",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                            dialog.dismiss();
                        }
                    });

            builder.create().show();

        }

    }

    @Override
    protected void onResume() {
        // 刷新金币
        currentCoin = DataTools.loadCoinData(this);
        // Refreshes the coin label each time the screen comes back, for example after the shop or
        // the result screen.
        tvCoin.setText(currentCoin + "");

        super.onResume();

        AppUtils.hideBottomUIMenu(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Rebuilds everything from stored data, so the result screen has to have saved the new
        // level before returning.
        initGameData();
        // 广告播放
        startAdTimer();
    }

    /**
     * Posts message 1 to the main-thread handler 100 ms after a level result, which reloads the
     * banner and may show an interstitial.
     */
    private void startAdTimer() {
        // A daemon timer, so it does not keep the process alive. Each call makes a new one-shot
        // timer, which the task cancels once it has posted, so its thread ends.
        final Timer timer = new Timer(true);
        TimerTask task = new TimerTask() {

            public void run() {
                // Runs on the timer thread, so it only sends a message and leaves the views alone.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                timer.cancel();
            }
        };

        timer.schedule(task, 100); // 100毫秒后发送广告请求

    }
    /**
     * activity onDestroy()方法调用{@link MMBannerAd#destroy()}方法
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ads that were actually created. Each can still be null if loading never
        // succeeded.
        if (null != mBannerAd) {
            mBannerAd.destroy();
        }
        if (null != mAd){
            mAd.onDestroy();
        }
        if (null != mAdInterstitialAd) {
            mAdInterstitialAd.onDestroy();
        }

    }

    /**
     * 初始化广告
     */
    private void initBanner() {
        // 1. 获取容器
        mContainer = findViewById(R.id.bannerContainer);

        // 2. 创建banner对象, once; later calls load a new ad into the same slot
        if (null == mAdBanner) {
            // onCreate is called once right after construction, before the first load.
            mAdBanner = new MMAdBanner(this, AD_TAG_ID);

            // 3. oncreate生命周期
            mAdBanner.onCreate();
        }

        // 4. 加载广告
        loadAd();

    }
    /**
     * 加载广告
     */
    private void loadAd() {
        // The image and view sizes are handed to the banner SDK together with the container and
        // host activity.
        MMAdConfig adConfig = new MMAdConfig();

        adConfig.supportDeeplink = true;

        // 广告宽高尺寸
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;

        // 设置广告容器
        adConfig.setBannerContainer(mContainer);

        // 设置广告可见时的activity
        adConfig.setBannerActivity(this);

        // Load errors are ignored, so any banner already shown stays in place.
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // Only the first returned banner is used, and the one shown before is released.
                // An empty or null list leaves mBannerAd unchanged.
                if (null != ads && ads.size() > 0) {
                    if (null != mBannerAd) {
                        mBannerAd.destroy();
                    }
                    mBannerAd = ads.get(0);
                    showAd();
                }
            }
        });
    }
    /**
     * 展示广告
     */
    private void showAd() {
        // 设置广告行为监听
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdRenderFail(int errorCode, String errorMessage) {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }
    /**
     * Sets the shared flag before requesting an interstitial, so that its dismissal, or an error,
     * is treated as the answer-reveal ad.
     */
    public void onClickAnswerAd(View view) {

        //用来确保广告播放后显示答案
        DataTools.rewardFlag = 1;
        loadInterstitial();

    }
    private RewardVideoAdViewModel mViewModel;
    private void loadRewardVideo() {
        // AndroidViewModelFactory.create builds a new view model on each call rather than one kept
        // by a ViewModelProvider store, so each request gets new LiveData and new observers.
        mViewModel = new ViewModelProvider.AndroidViewModelFactory(getApplication()).create(RewardVideoAdViewModel.class);
        mViewModel.setActivity(this);
        mViewModel.requestAd(false);
        mViewModel.getAd().observe(this, new Observer<MMRewardVideoAd>() {
            @Override
            public void onChanged(MMRewardVideoAd mmRewardVideoAd) {
                // Nulls posted after an ad is shown reach this observer and are skipped.
                if (mmRewardVideoAd != null) {
                    showRewardVideo();
                }
            }
        });
        //观测错误，提示用户
        mViewModel.getAdError().observe(this, new Observer<MMAdError>() {
            @Override
            public void onChanged(MMAdError error) {
                // Any error posted by the view model shows the same "no video ad" toast.
                Toast.makeText(GameActivityXieHouYu.this, "暂无视频广告，请稍候再试！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void showRewardVideo() {
        // Called only from the observer after a non-null value, so getValue() is expected to hold
        // the ad here.
        mViewModel.getAd().getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                // 广告展示之后置空
                mViewModel.getAd().setValue(null);
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                Toast.makeText(GameActivityXieHouYu.this, "暂无视频广告，请稍候再试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                //用来确保广告播放后显示答案
                if (DataTools.rewardFlag == 0) {
                    // Both onAdReward and onAdVideoComplete check that the flag is 0 and then set
                    // it to 1, so whichever fires first reveals the answer and the other does
                    // nothing.
                    DataTools.rewardFlag = 1;
                    // 播放完激励视频，展示答案
                    Toast.makeText(GameActivityXieHouYu.this, "视频观看结束，答案已展示！", Toast.LENGTH_SHORT).show();
                    tvAnswerTip.setText("答案: " + currentAnswer);
                    btniAnswerTip.setVisibility(View.INVISIBLE);
                    tvAnswerTip.setVisibility(View.VISIBLE);

                    AppUtils.hideBottomUIMenu(GameActivityXieHouYu.this);

                }
            }
            @Override
            public void onAdVideoComplete (MMRewardVideoAd ad){
                //用来确保广告播放后显示答案
                if (DataTools.rewardFlag == 0) {
                    DataTools.rewardFlag = 1;
                    // 播放完激励视频，展示答案
                    Toast.makeText(GameActivityXieHouYu.this, "视频观看结束，答案已展示！", Toast.LENGTH_SHORT).show();
                    tvAnswerTip.setText("答案: " + currentAnswer);
                    btniAnswerTip.setVisibility(View.INVISIBLE);
                    tvAnswerTip.setVisibility(View.VISIBLE);

                    AppUtils.hideBottomUIMenu(GameActivityXieHouYu.this);

                }
            }
            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
            }
            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
            }
            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
            }
        });
        // The listener is attached before showAd, so the shown, reward and complete callbacks
        // reach it.
        mViewModel.getAd().getValue().showAd(this);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Moves the registry to CREATED when state is saved, so observers bound to this lifecycle
        // stop getting LiveData updates until it is started again.
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }
    @Override
    public Lifecycle getLifecycle() {
        // Lets LiveData.observe(this, ...) in the ad loaders tie observers to this activity. The
        // registry receives lifecycle events through the ReportFragment injected in onCreate.
        return mLifecycleRegistry;
    }
    /**
     * A field initializer, so it is set during construction, before onCreate or getLifecycle can
     * run.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    // 全屏插屏广告
    private FullScreenInterstitialViewModel mViewModelFullScreenInterstitial;
    private MMFullScreenInterstitialAd mAd = null;
    private void loadFullScreenInterstitial() {
        // Builds a fresh view model for each call, the same way as loadRewardVideo; errors are
        // observed but ignored.
        mViewModelFullScreenInterstitial = new ViewModelProvider.AndroidViewModelFactory(getApplication()).create(FullScreenInterstitialViewModel.class);
        mViewModelFullScreenInterstitial.setActivity(this);
        mViewModelFullScreenInterstitial.requestAd(false);
        mViewModelFullScreenInterstitial.getAd().observe(this, new Observer<MMFullScreenInterstitialAd>() {
            @Override
            public void onChanged(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                if (mmFullScreenInterstitialAd != null) {
                    // Kept in mAd so that onDestroy can release it.
                    mAd = mmFullScreenInterstitialAd;
                    showFullScreenInterstitial();
                }
            }
        });
        mViewModelFullScreenInterstitial.getAdError().observe(this, new Observer<MMAdError>() {
            @Override
            public void onChanged(MMAdError error) {
            }
        });
    }
    private void showFullScreenInterstitial() {
        // Clearing the LiveData in onAdShown sends null to the observer in
        // loadFullScreenInterstitial, which ignores it, so the ad is not shown twice.
        mViewModelFullScreenInterstitial.getAd().getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                // 广告展示之后置空
                mViewModelFullScreenInterstitial.getAd().setValue(null);
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String errorMessage) {
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
            }
        });
        // The listener is attached first, then the ad is shown on this activity.
        mViewModelFullScreenInterstitial.getAd().getValue().showAd(this);
    }


    // 插屏广告
    private MMInterstitialAd mAdInterstitialAd = null;
    private InterstitialViewModel mViewModelInterstitialView;
    private void loadInterstitial() {
        // Serves both the every-sixth-level interstitial and the answer-reveal request from
        // onClickAnswerAd. The two are told apart only by DataTools.rewardFlag.
        mViewModelInterstitialView = new ViewModelProvider.AndroidViewModelFactory(getApplication()).create(InterstitialViewModel.class);
        mViewModelInterstitialView.setActivity(this);
        mViewModelInterstitialView.requestAd(false);
        mViewModelInterstitialView.getAd().observe(this, new Observer<MMInterstitialAd>() {
            @Override
            public void onChanged(MMInterstitialAd mmInterstitialAd) {
                if (mmInterstitialAd != null) {
                    // Kept in mAdInterstitialAd so that onDestroy can release it.
                    mAdInterstitialAd = mmInterstitialAd;
                    showInterstitial();
                }
            }
        });
        mViewModelInterstitialView.getAdError().observe(this, new Observer<MMAdError>() {
            @Override
            public void onChanged(MMAdError error) {
                // An answer ad that failed is no longer pending, so a later interstitial does not
                // reveal the answer.
                if (DataTools.rewardFlag == 1) {
                    // Only an error on an answer request clears the flag and shows a toast; errors
                    // on level interstitials stay silent.
                    DataTools.rewardFlag = 0;
                    Toast.makeText(GameActivityXieHouYu.this, "暂无视频广告，请稍候再试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void showInterstitial() {
        /*
         * 展示插屏广告
         */
        mViewModelInterstitialView.getAd().getValue().show(new MMInterstitialAd.AdInsertActionListener() {
            @Override
            //广告显示的回调
            public void onAdShow() {
            }

            @Override
            //广告消失的回调
            public void onAdDismissed() {

                // Closing an interstitial reveals the answer only when onClickAnswerAd set the
                // flag, and the flag is then reset so that the next level interstitial reveals
                // nothing.
                if (DataTools.rewardFlag == 1) {
                    DataTools.rewardFlag = 0;
                    Toast.makeText(GameActivityXieHouYu.this, "视频观看结束，答案已展示！", Toast.LENGTH_SHORT).show();
                    tvAnswerTip.setText("答案: " + currentAnswer);
                    btniAnswerTip.setVisibility(View.INVISIBLE);
                    tvAnswerTip.setVisibility(View.VISIBLE);
                }
                // 隐藏底部虚拟栏
                AppUtils.hideBottomUIMenu(GameActivityXieHouYu.this);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdRenderFail(int errorCode, String errorMessage) {
            }
        });

    }


}
