/*
 * Robolectric tests for the coin shop, which is opened from the game's coin view after choosing
 * "猜歇后语" on the menu. They check how DataTools' stored coins and sign-in day, the shop's coin text
 * and the game's coin text stay in step. Reward videos, daily sign-in with and without a network,
 * and the one-time review reward are covered. One test replaces the reward-video slot with a
 * shadow that holds each load until the test releases it.
 */
package com.wk.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin shop, reached from a game's coin button.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * The game activity is kept so a test can come back to it and check the coin text it shows.
     */
    private Activity game;

    private Activity openShop() {
        MainActivity main = AppFlow.menu();
        AppFlow.tap(main, "猜歇后语");
        game = AppFlow.next(main);
        game.findViewById(R.id.tv_coin).performClick();
        Activity shop = AppFlow.next(game);
        assertTrue(shop instanceof ShopActivity);
        return shop;
    }

    @Test
    public void rewardVideoPaysOncePerVideoAndTheGameShowsIt() {
        Activity shop = openShop();
        // A new install starts with 50 coins.
        assertEquals("50", AppFlow.text(shop, R.id.shop_tvcoin));

        AppFlow.tap(shop, "看视频 +20");
        // Each video adds 20: 50 becomes 70, then 90.
        assertEquals("70", AppFlow.text(shop, R.id.shop_tvcoin));
        assertEquals(70, DataTools.loadCoinData(shop));
        AppFlow.tap(shop, "看视频 +20");
        assertEquals(90, DataTools.loadCoinData(shop));

        AppFlow.tap(shop, "返回");
        assertTrue(shop.isFinishing());
        AppFlow.backTo(game);
        // After the shop closes, the game shows the new total on return.
        assertEquals("90", AppFlow.text(game, R.id.tv_coin));
    }

    /** A reward-video slot whose ad arrives only when the test hands it over. */
    @Implements(MMAdRewardVideo.class)
    public static class SlowRewardVideo {
        /**
         * Static, so it survives between tests; the test that uses it clears it first.
         */
        static final List<MMAdRewardVideo.RewardVideoAdListener> loading = new ArrayList<>();

        /**
         * The load is held rather than answered, so the test decides when an ad arrives.
         */
        @Implementation
        protected void load(MMAdConfig config, MMAdRewardVideo.RewardVideoAdListener listener) {
            loading.add(listener);
        }
    }

    @Test
    @Config(shadows = SlowRewardVideo.class, instrumentedPackages = "com.xiaomi.ad.mediation.rewardvideoad")
    public void videoTappedTwiceBeforeTheFirstAdLoadsStillPays() {
        SlowRewardVideo.loading.clear();
        Activity shop = openShop();
        AppFlow.tap(shop, "看视频 +20");
        AppFlow.tap(shop, "看视频 +20");

        // Only the first pending load is answered, and the coins still rise exactly once, 50 to
        // 70.
        SlowRewardVideo.loading.get(0).onRewardVideoAdLoaded(new MMRewardVideoAd());
        assertEquals("70", AppFlow.text(shop, R.id.shop_tvcoin));
        assertEquals(70, DataTools.loadCoinData(shop));
    }

    @Test
    public void signInPaysOnceADayWhenOnline() {
        Activity shop = openShop();
        AppFlow.tap(shop, "每日签到 +300");
        assertEquals("350", AppFlow.text(shop, R.id.shop_tvcoin));
        // Sign-in stores today's date as returned by DataTools.getCurrentDate.
        assertEquals(DataTools.getCurrentDate(), DataTools.loadSignData(shop));

        AppFlow.tap(shop, "每日签到 +300");
        assertEquals("您已领取过今天的登陆奖励！请明天再来", ShadowToast.getTextOfLatestToast());
        assertEquals(350, DataTools.loadCoinData(shop));

        // Storing a different day makes today's sign-in available again: 350 + 300 = 650.
        DataTools.saveSignData(shop, 20210325);
        AppFlow.tap(shop, "每日签到 +300");
        assertEquals(650, DataTools.loadCoinData(shop));

        DataTools.saveSignData(shop, 20210325);
        ConnectivityManager network = (ConnectivityManager) shop.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, signing in adds nothing and shows no toast.
        shadowOf(network).setActiveNetworkInfo(null);
        ShadowToast.reset();
        AppFlow.tap(shop, "每日签到 +300");
        assertEquals(650, DataTools.loadCoinData(shop));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void reviewPaysOnceAndOpensTheStore() {
        Activity shop = openShop();
        View review = shop.findViewById(R.id.say_good);
        assertEquals(View.VISIBLE, review.getVisibility());

        review.performClick();
        Intent store = shadowOf(shop).getNextStartedActivity();
        // The review opens the app's store page.
        assertEquals("market://details?id=com.wk.guess", store.getDataString());
        assertEquals("com.xiaomi.market", store.getPackage());
        // The first review pays 100: 50 becomes 150. A second click does not pay again.
        assertEquals(150, DataTools.loadCoinData(shop));

        review.performClick();
        assertEquals(150, DataTools.loadCoinData(shop));
        AppFlow.backTo(shop);
        assertEquals("150", AppFlow.text(shop, R.id.shop_tvcoin));
    }
}
