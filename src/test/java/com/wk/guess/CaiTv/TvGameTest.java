/*
 * Robolectric tests that drive the TV-show game through AppFlow the way a user does: a fresh
 * launch, the consent dialog, a saved starting level and the menu entry. They check the level
 * number, the picture, the answer slots, the candidates, the coins and the saved progress. The
 * tests hand level-complete results back to the game with receiveResult themselves.
 */
package com.wk.guess.CaiTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wk.guess.AppFlow;
import com.wk.guess.BgmService;
import com.wk.guess.DataTools;
import com.wk.guess.MainActivity;
import com.wk.guess.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV-show game, entered from the main menu's TV-show entry, and its level-complete screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TvGameTest {

    /** Opens the game from the menu at the given saved level (0-based). */
    private Activity openGame(int level) {
        MainActivity main = AppFlow.menu();
        // Saved before the tap, so the game reads this level when it is created.
        GameDataTv.saveTvGuanData(main, level);
        AppFlow.tap(main, "猜电视剧");
        Activity game = AppFlow.next(main);
        assertTrue(game instanceof GameActivityTv);
        return game;
    }

    private List<String> candidates(Activity game) {
        List<String> words = new ArrayList<>();
        for (int id : AppFlow.INPUTS) {
            words.add(((TextView) game.findViewById(id)).getText().toString());
        }
        return words;
    }

    private int picture(Activity game) {
        // The picture is identified by the resource id its background drawable was made from.
        return shadowOf(game.findViewById(R.id.iv_image).getBackground()).getCreatedFromResId();
    }

    @Test
    public void rightAnswerReachesTheLevelCompleteScreen() {
        Activity game = openGame(0);
        assertEquals("1", AppFlow.text(game, R.id.tv_guan));
        assertEquals(R.drawable.tv1, picture(game));
        // A 3-character answer leaves the fourth slot hidden.
        assertEquals(View.GONE, game.findViewById(R.id.answ_4).getVisibility());

        List<String> words = candidates(game);
        for (char word : "西游记".toCharArray()) {
            // indexOf turns each character into a position in INPUTS, since candidates() reads the
            // buttons in that order.
            game.findViewById(AppFlow.INPUTS[words.indexOf("" + word)]).performClick();
        }
        Activity guoGuan = AppFlow.next(game);
        assertTrue(guoGuan instanceof GuoGuanActivityTv);
        assertEquals("答案:西游记", AppFlow.text(guoGuan, R.id.tv_answer));
        // 50 starting coins plus 2 for the level.
        assertEquals(52, DataTools.loadCoinData(guoGuan));
        assertEquals(1, GameDataTv.loadTvGuanData(guoGuan));

        AppFlow.tap(guoGuan, "下一关");
        // Delivers the finished screen's result to the game, which then shows level 2.
        shadowOf(game).receiveResult(guoGuan.getIntent(), shadowOf(guoGuan).getResultCode(),
                shadowOf(guoGuan).getResultIntent());
        assertEquals("2", AppFlow.text(game, R.id.tv_guan));
        assertEquals(R.drawable.tv2, picture(game));
    }

    @Test
    public void candidatesHoldTheAnswerAndOtherCharacters() {
        Activity game = openGame(12);
        String answer = "铁齿铜牙纪晓岚";
        List<String> words = candidates(game);
        List<String> others = new ArrayList<>(words);
        for (char word : answer.toCharArray()) {
            assertTrue(others.remove("" + word));
        }
        // The 13th title has 7 characters, so 11 of the 18 buttons hold other characters.
        assertEquals(18 - answer.length(), others.size());
        for (String word : others) {
            // None of them may be blank or one of the answer's characters.
            assertFalse(word, word.isEmpty() || answer.contains(word));
        }
    }

    @Test
    public void helpFillsTheAnswerAndTheLastLevelPlaysAgain() {
        int last = GameDataTv.TiMuStrArry.length - 1;
        Activity game = openGame(last);
        AppFlow.tap(game, "帮助");
        assertEquals("乡", AppFlow.text(game, R.id.answ_1));
        assertEquals("情", AppFlow.text(game, R.id.answ_4));
        // Help costs 5: 50 - 5 = 45.
        assertEquals(45, DataTools.loadCoinData(game));

        Activity tongGuan = AppFlow.next(game);
        assertEquals("答案:乡村爱情", AppFlow.text(tongGuan, R.id.tv_answer));
        // 45 plus 2 for completing the level gives 47.
        assertEquals(47, DataTools.loadCoinData(tongGuan));
        // Finishing the last level leaves the saved level where it was.
        assertEquals(last, GameDataTv.loadTvGuanData(tongGuan));
        AppFlow.tap(tongGuan, "再玩一次");
        // Playing again starts over from the first level.
        assertEquals(0, GameDataTv.loadTvGuanData(tongGuan));
    }

    @Test
    public void rewardVideoRevealsTheAnswer() {
        Activity game = openGame(0);
        game.findViewById(R.id.imbtn_answer_ad).performClick();
        // Note the space after the colon, unlike the level-complete screen's 答案:.
        assertEquals("答案: 西游记", AppFlow.text(game, R.id.tv_answer_tip));
        assertEquals(View.VISIBLE, game.findViewById(R.id.tv_answer_tip).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.imbtn_answer_ad).getVisibility());
    }

    @Test
    public void musicButtonPausesTheGameMusic() {
        Activity game = openGame(0);
        // Empties the queue of started services, so the next one read is the intent that the music
        // tap sends.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the menu and the game asked for their music when they started
        }
        AppFlow.tap(game, "音乐");
        // 2 is the stored value for music off.
        assertEquals(2, DataTools.loadMusicState(game));
        assertEquals(R.drawable.bg_music_close_ima,
                shadowOf(game.findViewById(R.id.btn_bg_music).getBackground()).getCreatedFromResId());
        Intent pause = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The game pauses its track rather than stopping it.
        assertEquals(BgmService.ACTION_MUSIC_PAUSE, pause.getAction());
        assertEquals(BgmService.VALUE_GAME, pause.getStringExtra(BgmService.EXTRA_PARAM));
    }
}
