/*
 * Runs the coin shop screen, which shows the saved coin balance and adds coins for a daily
 * sign-in, a store review and watching a reward video. Every grant adds to currentCoin, refreshes
 * shop_tvcoin where the handler does so, and writes the new total through DataTools.saveCoinData.
 * Each tap on the video button asks a fresh RewardVideoAdViewModel for an ad and observes its
 * LiveData through this activity's own LifecycleRegistry. The once-per-view video reward depends
 * on the shared DataTools.rewardFlag being reset to 0 before each request.
 */
package com.wk.guess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ReportFragment;
import androidx.lifecycle.ViewModelProvider;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class ShopActivity  extends Activity implements LifecycleOwner {
    private  Button btnSayGood = null;//Button 评价按钮
    private TextView shop_tvcoin=null;
    private int currentCoin=0;//当前金币
    /**
     * Granted once in total: onClick_good adds it only while DataTools.loadGoodSayData returns 0,
     * then stores 1.
     */
    private int goodSayPoint=100;//好评可以获得的金币数量
    private int qianDaoPoint=300;//签到可以获得的金币数量
    private int videoRewardPoint=20;//激励视频可以获得的金币数量
    private String mMarketPKG="com.xiaomi.market";//小米商店的包名

    //该Activity的生命周期，供LiveData观察使用
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    private RewardVideoAdViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        AppUtils.hideBottomUIMenu(this);//隐藏某些手机底部显示按钮

        //获取当前的金币数量
        currentCoin=DataTools.loadCoinData(this);
        shop_tvcoin=findViewById(R.id.shop_tvcoin);
        shop_tvcoin.setText(""+currentCoin);

        //激励视频广告需要的生命周期注入
        ReportFragment.injectIfNeededIn(this);
        //如果获取到当前的时间，如果是符合则显示给好评按钮，否则不显示
        btnSayGood=findViewById(R.id.say_good);
        // The review button shows only when DataTools.getCurrentDate() is at or above this fixed
        // threshold; otherwise it stays INVISIBLE and keeps its layout space.
        if (DataTools.getCurrentDate()>=20210326)
        {
            btnSayGood.setVisibility(View.VISIBLE);
        }
        else
        {
            btnSayGood.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onClick_Back(View view) {
        onBackPressed();
    }

    //免费金币按钮
    public void onClick_free(View view) {
        //判断是否联网
        if (TimeUtil.CheckNetwork(this))
        {
            //判断今天是否已经签到
            //如果不为0并且小于等于当前的时间
            if (DataTools.loadSignData(this)!=0 && DataTools.getCurrentDate()<=DataTools.loadSignData(this))
            {
                Toast.makeText(this,"您已领取过今天的登陆奖励！请明天再来",Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(this,"恭喜你领取签到金币："+qianDaoPoint,Toast.LENGTH_SHORT).show();
                //增加金币
                currentCoin+=qianDaoPoint;
                //设置显示
                shop_tvcoin.setText(""+currentCoin);
                //保存金币
                DataTools.saveCoinData(this,currentCoin);
                //标记已经签过到了
                DataTools.saveSignData(this,DataTools.getCurrentDate());
            }
        }
    }

    //留给评论  免费金币按钮
    public void onClick_good(View view) {
        // The store page opens before the reward is checked, so the coins are granted whether or
        // not the store launch succeeds.
        launchAppDetail(AppUtils.getPackageName(this),mMarketPKG,this);
        //增加金币
        if (DataTools.loadGoodSayData(this)==0)//没有评论时
        {
            // shop_tvcoin is not updated here; onResume reloads the saved total when the user
            // returns from the store.
            currentCoin+=goodSayPoint;
            //保存金币
            DataTools.saveCoinData(this,currentCoin);
            //标记已经评论过了
            DataTools.saveGoodSayData(this,1);
        }
    }
    /**
     *
     * @param appPkg 目标APP的包名
     * @param marketPkg 应用商店包名 ,如果为""则不指定应用商店
     */
    public  void launchAppDetail(String appPkg, String marketPkg,Context context) {
        try {
            // An empty package name returns without opening anything.
            if (TextUtils.isEmpty(appPkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
             {
                    // Limits the intent to that store package; when the store is not installed,
                    // startActivity throws and the catch below only prints the stack trace.
                    intent.setPackage(marketPkg);
             }
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from any Context, not only from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception anfe) {
            anfe.printStackTrace();
        }


    }
    /**
     * 判断市场是否存在的方法
     * @param context   上下文对象
     * @param packageName   应用程序包名
     * @return  true 为存在，false为不存在
     */
    public  boolean checkInstalled(Context context,String packageName){
        if (TextUtils.isEmpty(packageName))
            return  false;
        try {
            // 获取不到应用信息时抛出NameNotFoundException
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    @Override
    protected void onResume() {
        //重新设置金币
        currentCoin=DataTools.loadCoinData(this);
        shop_tvcoin.setText(""+currentCoin);
        super.onResume();
        AppUtils.hideBottomUIMenu(this);
    }

    public void onClick_gameMore(View view) {

    }

    public void onClick_gameQuan(View view) {

    }

    //关于激励视频的处理
    public void onClick_video(View view) {
        // Resets the shared flag so the next reward callback may pay out once.
        DataTools.rewardFlag = 0;
        loadRewardVideo();
    }
    private void loadRewardVideo() {
        // Calling the factory's create directly builds a new view model each tap instead of
        // reusing one from a ViewModelStore.
        mViewModel = new ViewModelProvider.AndroidViewModelFactory(getApplication()).create(
                RewardVideoAdViewModel.class);
        mViewModel.setActivity(this);
        mViewModel.requestAd(false);
        mViewModel.getAd().observe(this, new Observer<MMRewardVideoAd>() {
            @Override
            public void onChanged(MMRewardVideoAd mmRewardVideoAd) {
                // Null is skipped because onAdShown resets the LiveData to null after the ad is
                // shown.
                if (mmRewardVideoAd != null) {
                    showRewardVideo(mmRewardVideoAd);
                }
            }
        });

        mViewModel.getAdError().observe(this, new Observer<MMAdError>() {
            @Override
            public void onChanged(MMAdError error) {
                // Shows the same message for every load error; the error details are not used.
                Toast.makeText(ShopActivity.this,"暂无视频广告，请稍候再试！",Toast.LENGTH_SHORT).show();
            }
        });
    }
    // Shows the ad that its own request delivered; a later tap's request may still be loading.
    private void showRewardVideo(MMRewardVideoAd ad) {
         ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                mViewModel.getAd().setValue(null);//再次变为空，防止多次调用这里
                AppUtils.hideBottomUIMenu(ShopActivity.this);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                // This callback and onAdReward can both fire for one view. The flag makes sure
                // videoRewardPoint (20) is added only once.
                if (DataTools.rewardFlag==0)
                {
                    // Set before the coins are added, so the second callback for the same view
                    // sees 1 and skips.
                    DataTools.rewardFlag=1;
                    //奖励成功
                    Toast.makeText(ShopActivity.this,"恭喜你获得金币："+videoRewardPoint,Toast.LENGTH_SHORT).show();
                    // For example, a balance of 300 becomes 320, and that total is shown and
                    // saved.
                    currentCoin+=videoRewardPoint;
                    //设置显示
                    shop_tvcoin.setText(""+currentCoin);
                    //保存金币
                    DataTools.saveCoinData(ShopActivity.this,currentCoin);
                    AppUtils.hideBottomUIMenu(ShopActivity.this);
                }
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                Toast.makeText(ShopActivity.this,"暂无视频广告，请稍候再试！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                if (DataTools.rewardFlag==0)
                {
                    DataTools.rewardFlag=1;
                    //奖励成功
                    Toast.makeText(ShopActivity.this,"恭喜你获得金币："+videoRewardPoint,Toast.LENGTH_SHORT).show();
                    currentCoin+=videoRewardPoint;
                    //设置显示
                    shop_tvcoin.setText(""+currentCoin);
                    //保存金币
                    DataTools.saveCoinData(ShopActivity.this,currentCoin);
                    AppUtils.hideBottomUIMenu(ShopActivity.this);
                }
            }
        });
        ad.showAd(this);
    }

    //关于生命周期绑定
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Moves the registry to CREATED as state is saved, so observers stop getting updates.
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
}
