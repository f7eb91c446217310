/*
 * Robolectric tests for the main menu, the consent dialog, the policy pages and the background
 * music, driven through the AppFlow helpers. The consent test checks that MainActivity,
 * DialogActivity and the "HyDJ" log work in order: no SDK consent call before the tap, a stored
 * agree flag after it, and on later launches the SDK call with no dialog. The music test ties
 * MainActivity's button to DataTools' stored state and to the intents sent to BgmService. The
 * service test feeds BgmService intents directly and watches the MediaPlayer instances it creates
 * through ShadowMediaPlayer.
 */
package com.wk.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The main menu, the consent dialog, the policy pages and the background music.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void firstRunAsksForConsentOnceAndTellsTheSdk() {
        MainActivity main = AppFlow.launch();
        Activity dialog = AppFlow.next(main);
        assertTrue(dialog instanceof DialogActivity);
        // Before the user answers, the SDK must not yet have been told of consent.
        assertFalse(ShadowLog.getLogsForTag("HyDJ").toString().contains("onUserAgreed"));

        AppFlow.tap(dialog, "继续使用");

        assertTrue(dialog.isFinishing());
        // Agreeing stores the value 1 as the app's agree flag, which the second launch reads.
        assertEquals(1, DataTools.loadAppAgreeData(main));
        assertTrue(ShadowLog.getLogsForTag("HyDJ").toString().contains("onUserAgreed"));

        // Clearing the log means the check below can only pass if the second launch itself called
        // onUserAgreed.
        ShadowLog.clear();
        MainActivity again = AppFlow.launch();
        Intent started;
        // Every started intent must have no component, meaning it is an implicit request such as
        // the permission screen; a component here would mean the consent dialog reopened.
        while ((started = shadowOf(again).getNextStartedActivity()) != null) {
            assertNull("only the system's permission screen opens", started.getComponent());
        }
        assertTrue(ShadowLog.getLogsForTag("HyDJ").toString().contains("onUserAgreed"));
    }

    @Test
    public void musicButtonSwitchesStatePictureAndService() {
        MainActivity main = AppFlow.menu();
        Application app = RuntimeEnvironment.getApplication();
        // The menu starts the music on launch, so those intents are drained first; otherwise the
        // next getNextStartedService would return that start instead of the click's.
        while (shadowOf(app).getNextStartedService() != null) {
            // the menu's own start already asked for the music
        }
        TextView button = main.findViewById(R.id.btn_bg_music);

        button.performClick();
        // State 2 goes with the closed picture and a pause intent, and state 1 with the open
        // picture and a play intent for the menu track.
        assertEquals(2, DataTools.loadMusicState(main));
        assertEquals(R.drawable.bg_music_close_ima, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(BgmService.ACTION_MUSIC_PAUSE, shadowOf(app).getNextStartedService().getAction());

        button.performClick();
        assertEquals(1, DataTools.loadMusicState(main));
        assertEquals(R.drawable.bg_music_open_ima, shadowOf(button.getBackground()).getCreatedFromResId());
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(BgmService.ACTION_MUSIC_PLAY, play.getAction());
        assertEquals(BgmService.VALUE_MAINMENU, play.getStringExtra(BgmService.EXTRA_PARAM));

        // A separate MainActivity is built and destroyed, and destroying it must stop BgmService.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertEquals(BgmService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void policyLinksOpenTheirDocuments() {
        MainActivity main = AppFlow.launch();
        Activity dialog = AppFlow.next(main);
        String[] titles = {"隐私政策", "用户协议", "权限说明"};
        // Link index is type - 1, so type 2 taps the dialog's second link and expects "用户协议".
        for (int type = 1; type <= 3; type++) {
            assertEquals(titles[type - 1], openLink(dialog, R.id.tv_message, type - 1));
        }
        // Each of the menu's own policy texts carries one link, so index 0 is used.
        assertEquals("隐私政策", openLink(main, R.id.tv_yinsi, 0));
        assertEquals("用户协议", openLink(main, R.id.tv_xieyi, 0));
    }

    /** Taps the index-th link of a text and returns the title of the page it opens. */
    private String openLink(Activity activity, int textId, int index) {
        TextView text = activity.findViewById(textId);
        // The text must be a Spanned holding IntentSpan links, or the cast fails.
        IntentSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), IntentSpan.class);
        links[index].onClick(text);
        Activity page = AppFlow.next(activity);
        assertTrue(page instanceof YinSiActivity);
        String content = AppFlow.text(page, R.id.tv_yinsi_content);
        assertFalse(content.isEmpty());
        // The page title tells which document opened; the content must not be empty.
        return AppFlow.text(page, R.id.tv_yinsi_title);
    }

    @Test
    public void bgmServicePlaysPausesAndStops() {
        Application app = RuntimeEnvironment.getApplication();
        for (int music : new int[]{R.raw.bgm_main, R.raw.bgm_game}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + app.getPackageName() + "/" + music), new ShadowMediaPlayer.MediaInfo());
        }
        List<MediaPlayer> players = new ArrayList<>();
        // Players are recorded in creation order, so index 0 is the menu track and index 1 the
        // game track.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The service is only created here; each send then delivers one onStartCommand.
        ServiceController<BgmService> service = Robolectric.buildService(BgmService.class).create();

        send(service, BgmService.ACTION_MUSIC_PLAY, BgmService.VALUE_MAINMENU);
        MediaPlayer menuMusic = players.get(0);
        assertTrue(menuMusic.isPlaying());
        assertTrue(menuMusic.isLooping());
        assertEquals(R.raw.bgm_main, shadowOf(menuMusic).getSourceResId());

        send(service, BgmService.ACTION_MUSIC_PAUSE, BgmService.VALUE_MAINMENU);
        assertFalse(menuMusic.isPlaying());
        send(service, BgmService.ACTION_MUSIC_PLAY, BgmService.VALUE_MAINMENU);
        // Resuming the same track reuses the paused player, so still only one player exists.
        assertEquals(1, players.size());
        assertTrue(menuMusic.isPlaying());

        send(service, BgmService.ACTION_MUSIC_PLAY, BgmService.VALUE_GAME);
        // Switching to the game track releases the menu player (END state) and creates a second
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(menuMusic).getState());
        MediaPlayer gameMusic = players.get(1);
        assertEquals(R.raw.bgm_game, shadowOf(gameMusic).getSourceResId());
        assertTrue(gameMusic.isPlaying());

        send(service, BgmService.ACTION_MUSIC_STOP, BgmService.VALUE_GAME);
        // Stop releases the current player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(gameMusic).getState());
    }

    private void send(ServiceController<BgmService> service, String action, String music) {
        // Flags 0 and start id 1 are passed on every command.
        service.withIntent(new Intent(action).putExtra(BgmService.EXTRA_PARAM, music)).startCommand(0, 1);
    }
}
