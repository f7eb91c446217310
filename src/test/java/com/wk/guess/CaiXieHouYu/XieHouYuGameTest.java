/*
 * Robolectric tests of the 歇后语 game, opened from the menu at a saved level through AppFlow. They
 * enter answers by tapping visible candidate buttons, because placing a character hides its button
 * and clearing a slot shows it again. They read the answer slots as bracketed text, and returnTo
 * passes level-complete results back to the game. Two nested shadows replace ad-library methods
 * for single tests: one makes interstitial loads find no ad, the other counts banner releases.
 */
package com.wk.guess.CaiXieHouYu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wk.guess.AppFlow;
import com.wk.guess.DataTools;
import com.wk.guess.MainActivity;
import com.wk.guess.R;
import com.wk.guess.ShopActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The 歇后语 game, entered from the main menu, and its level-complete screens.
 */
@RunWith(RobolectricTestRunner.class)
public class XieHouYuGameTest {
    /**
     * Seven slots fit the longest answer; slots(game, n) renders the first n as [a][b], with an
     * empty slot as [].
     */
    private static final int[] SLOTS = {R.id.answ_1, R.id.answ_2, R.id.answ_3, R.id.answ_4,
            R.id.answ_5, R.id.answ_6, R.id.answ_7};

    /**
     * Kept as a field so a test can change saved data from the menu before entering the game.
     */
    private MainActivity main;

    /** Opens the game from the menu at the given saved level (0-based). */
    private Activity openGame(int level) {
        main = AppFlow.menu();
        GameDataXieHouYu.saveXieHouYuGuanData(main, level);
        AppFlow.tap(main, "猜歇后语");
        Activity game = AppFlow.next(main);
        assertTrue(game instanceof GameActivityXieHouYu);
        return game;
    }

    /** Taps the first shown candidate with this character. */
    private void tapCandidate(Activity game, char word) {
        // Only visible buttons count, so a character already placed cannot be reused unless a
        // second button shows it.
        for (int id : AppFlow.INPUTS) {
            TextView input = game.findViewById(id);
            if (input.getVisibility() == View.VISIBLE && input.getText().toString().equals("" + word)) {
                input.performClick();
                return;
            }
        }
        throw new AssertionError("no candidate " + word);
    }

    private int shownCandidates(Activity game, String word) {
        int count = 0;
        for (int id : AppFlow.INPUTS) {
            TextView input = game.findViewById(id);
            if (input.getVisibility() == View.VISIBLE && input.getText().toString().equals(word)) {
                count++;
            }
        }
        return count;
    }

    private String slots(Activity game, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append('[').append(AppFlow.text(game, SLOTS[i])).append(']');
        }
        return text.toString();
    }

    /** Hands the level-complete screen's result back to the game, as finishing it does. */
    private void returnTo(Activity game, Activity guoGuan) {
        // The test passes the result back itself; the game's result handling then loads the next
        // level.
        shadowOf(game).receiveResult(guoGuan.getIntent(), shadowOf(guoGuan).getResultCode(),
                shadowOf(guoGuan).getResultIntent());
    }

    @Test
    public void rightAnswerCompletesTheLevel() {
        Activity game = openGame(0);
        assertEquals("虎落平阳", AppFlow.text(game, R.id.tv_tip));
        assertEquals("1", AppFlow.text(game, R.id.tv_guan));
        assertEquals("50", AppFlow.text(game, R.id.tv_coin));
        // The game starts with one banner view in its container.
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.bannerContainer)).getChildCount());

        for (char word : "被犬欺".toCharArray()) {
            tapCandidate(game, word);
        }
        // Each tap fills the next slot in order.
        assertEquals("[被][犬][欺]", slots(game, 3));

        Activity guoGuan = AppFlow.next(game);
        assertTrue(guoGuan instanceof GuoGuanActivityXieHouYu);
        assertEquals("答案:被犬欺", AppFlow.text(guoGuan, R.id.tv_answer));
        // 50 starting coins plus 2 for the level.
        assertEquals(52, DataTools.loadCoinData(guoGuan));
        assertEquals(1, GameDataXieHouYu.loadXieHouYuGuanData(guoGuan));
        // This complete screen, reached by typing the answer, holds no banner.
        assertEquals(0, ((ViewGroup) guoGuan.findViewById(R.id.bannerContainer)).getChildCount());

        AppFlow.tap(guoGuan, "下一关");
        // 下一关 finishes the complete screen so the game can take over again.
        assertTrue(guoGuan.isFinishing());
        returnTo(game, guoGuan);
        assertEquals("姜太公钓鱼", AppFlow.text(game, R.id.tv_tip));
        assertEquals("2", AppFlow.text(game, R.id.tv_guan));
        // The new 4-character answer starts with four empty slots.
        assertEquals("[][][][]", slots(game, 4));

        // The finished screen still opens the menu, whose entry shows progress as the next level
        // over the total, here 2/N.
        AppFlow.tap(guoGuan, "休息一下");
        Activity menu = AppFlow.next(guoGuan);
        assertTrue(menu instanceof MainActivity);
        assertEquals("2/" + GameDataXieHouYu.TiMuStrArry.length, AppFlow.text(menu, R.id.tv_menu_1));
    }

    @Test
    public void wrongAnswerStaysAndASlotGivesItsCharacterBack() {
        Activity game = openGame(0);
        String wrong = "";
        // Picks the first three candidates, in INPUTS order, that are not in 被犬欺; 15 such buttons
        // exist, so three are found.
        for (int id : AppFlow.INPUTS) {
            String word = ((TextView) game.findViewById(id)).getText().toString();
            if (!"被犬欺".contains(word) && wrong.length() < 3) {
                wrong += word;
            }
        }
        for (char word : wrong.toCharArray()) {
            tapCandidate(game, word);
        }
        // A full wrong answer only shows a toast: no new screen opens and the saved level stays 0.
        assertEquals("猜错了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(0, GameDataXieHouYu.loadXieHouYuGuanData(game));

        // Clearing the middle slot leaves the outer characters in place and shows one button for
        // the removed character.
        game.findViewById(SLOTS[1]).performClick();
        assertEquals("[" + wrong.charAt(0) + "][][" + wrong.charAt(2) + "]", slots(game, 3));
        assertEquals(1, shownCandidates(game, "" + wrong.charAt(1)));
        // The next tap fills the emptied middle slot, not the end.
        tapCandidate(game, '犬');
        assertEquals("[" + wrong.charAt(0) + "][犬][" + wrong.charAt(2) + "]", slots(game, 3));
    }

    @Test
    public void slotWithARepeatedCharacterGivesBackOneButton() {
        Activity game = openGame(11);
        // Level 11 (0-based) is the twelfth clue.
        assertEquals("王婆卖瓜", AppFlow.text(game, R.id.tv_tip));
        tapCandidate(game, '自');
        // The answer repeats 自, so two buttons carry it and both are now placed.
        tapCandidate(game, '自');
        assertEquals(0, shownCandidates(game, "自"));

        // Clearing the first slot frees one 自 and leaves the second slot untouched.
        game.findViewById(SLOTS[0]).performClick();
        assertEquals("[][自][][]", slots(game, 4));
        assertEquals(1, shownCandidates(game, "自"));

        // 卖 fills the freed first slot, then 自 and 夸 take the remaining two; this order is judged
        // wrong.
        tapCandidate(game, '卖');
        tapCandidate(game, '自');
        tapCandidate(game, '夸');
        assertEquals("[卖][自][自][夸]", slots(game, 4));
        assertEquals("猜错了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpFillsTheAnswerForFiveCoins() {
        Activity game = openGame(14);
        AppFlow.tap(game, "帮助");
        // Help fills every slot of the fifteenth answer.
        assertEquals("[一][言][不][发]", slots(game, 4));
        // Help costs 5: 50 - 5 = 45, shown at once in the coin text.
        assertEquals(45, DataTools.loadCoinData(game));
        assertEquals("45", AppFlow.text(game, R.id.tv_coin));

        Activity guoGuan = AppFlow.next(game);
        assertEquals("答案:一言不发", AppFlow.text(guoGuan, R.id.tv_answer));
        // 45 plus 2 for the level gives 47.
        assertEquals(47, DataTools.loadCoinData(guoGuan));
        assertEquals(1, ((ViewGroup) guoGuan.findViewById(R.id.bannerContainer)).getChildCount());
    }

    @Test
    public void helpWithoutCoinsOffersTheShop() {
        main = AppFlow.menu();
        // Four coins is one short of the help price.
        DataTools.saveCoinData(main, 4);
        AppFlow.tap(main, "猜歇后语");
        Activity game = AppFlow.next(main);

        AppFlow.tap(game, "帮助");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("金币不足5啦！前去获取金币",
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The refusal leaves the coins unchanged.
        assertEquals(4, DataTools.loadCoinData(game));

        // The positive button opens the shop and closes the dialog.
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertTrue(AppFlow.next(game) instanceof ShopActivity);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void answerAdRevealsTheAnswerWhenDismissed() {
        Activity game = openGame(0);
        // With the library's default behaviour, the reward path reveals the answer and hides the
        // ad button.
        game.findViewById(R.id.imbtn_answer_ad).performClick();
        assertEquals("答案: 被犬欺", AppFlow.text(game, R.id.tv_answer_tip));
        assertEquals(View.VISIBLE, game.findViewById(R.id.tv_answer_tip).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.imbtn_answer_ad).getVisibility());
    }

    /** An ad network that answers every interstitial request with no ad. */
    @Implements(MMAdInterstitial.class)
    public static class NoFillInterstitial {
        @Implementation
        protected void load(MMAdConfig config, MMAdInterstitial.InsertAdListener listener) {
            listener.onInsertAdLoaded(Collections.emptyList());
        }
    }

    /**
     * instrumentedPackages lets Robolectric apply the shadow to this library class, which it does
     * not instrument otherwise.
     */
    @Test
    @Config(shadows = NoFillInterstitial.class, instrumentedPackages = "com.xiaomi.ad.mediation.interstitialad")
    public void answerAdWithNoFillKeepsTheAnswerHidden() {
        Activity game = openGame(0);
        game.findViewById(R.id.imbtn_answer_ad).performClick();
        // With no ad, the tip stays hidden and the ad button stays available.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.tv_answer_tip).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.imbtn_answer_ad).getVisibility());
    }

    /** Counts the banners that are released. */
    @Implements(MMBannerAd.class)
    public static class CountedBanner {
        /**
         * Static so every banner's shadow adds to one count; the test zeroes it before use.
         */
        static int destroyed;

        @Implementation
        protected void destroy() {
            destroyed++;
        }
    }

    /**
     * Same as above: the banner package must be instrumented for CountedBanner to replace destroy.
     */
    @Test
    @Config(shadows = CountedBanner.class, instrumentedPackages = "com.xiaomi.ad.mediation.bannermimo")
    public void eachLevelReleasesTheBannerItReplaces() throws InterruptedException {
        CountedBanner.destroyed = 0;
        Activity game = openGame(0);
        AppFlow.tap(game, "帮助");
        Activity guoGuan = AppFlow.next(game);
        AppFlow.tap(guoGuan, "下一关");
        returnTo(game, guoGuan);
        // Polls up to 100 times at 20 ms, about 2 s, running queued main-thread work after each
        // sleep until a release is seen.
        for (int wait = 0; wait < 100 && CountedBanner.destroyed == 0; wait++) {
            Thread.sleep(20); // the game asks for its ads 100 ms after the level starts
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Starting level 2 releases exactly one banner, the old one, and leaves one banner in the
        // container.
        assertEquals(1, CountedBanner.destroyed);
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.bannerContainer)).getChildCount());
    }

    @Test
    public void lastLevelShowsTheAllClearAndPlaysAgainFromTheStart() {
        int last = GameDataXieHouYu.TiMuStrArry.length - 1;
        Activity game = openGame(last);
        AppFlow.tap(game, "帮助");
        Activity tongGuan = AppFlow.next(game);
        assertEquals("答案:两厢情愿", AppFlow.text(tongGuan, R.id.tv_answer));
        // Completing the last level keeps the saved level at the last index.
        assertEquals(last, GameDataXieHouYu.loadXieHouYuGuanData(tongGuan));

        AppFlow.tap(tongGuan, "再玩一次");
        // 再玩一次 resets progress to 0, and the returned result puts the game back on the first clue.
        assertEquals(0, GameDataXieHouYu.loadXieHouYuGuanData(tongGuan));
        returnTo(game, tongGuan);
        assertEquals("虎落平阳", AppFlow.text(game, R.id.tv_tip));
    }
}
