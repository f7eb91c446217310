/*
 * Keeps one MediaPlayer for the whole app and drives it from start commands: play builds a looping
 * player for the requested track or resumes the loaded one, pause only pauses it, and stop
 * releases it. player and playerMusic together record which track is loaded. A play for the same
 * track therefore continues from the paused position, while a different track discards the old
 * player first. Every command returns START_NOT_STICKY, so the system does not restart a killed
 * service.
 */
package com.wk.guess;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the looping background music. The screens send it ACTION_MUSIC_PLAY, PAUSE or STOP, with
 * EXTRA_PARAM naming the music: VALUE_MAINMENU or VALUE_GAME.
 */
public class BgmService extends Service {
    public static final String ACTION_MUSIC_PLAY = "com.wk.guess.action.ACTION_MUSIC_PLAY";
    public static final String ACTION_MUSIC_PAUSE = "com.wk.guess.action.ACTION_MUSIC_PAUSE";
    public static final String ACTION_MUSIC_STOP = "com.wk.guess.action.ACTION_MUSIC_STOP";
    public static final String EXTRA_PARAM = "com.wk.guess.extra.PARAM";
    public static final String VALUE_MAINMENU = "com.wk.guess.value.mainmenu";
    public static final String VALUE_GAME = "com.wk.guess.value.game";

    private MediaPlayer player;
    private int playerMusic;//当前播放器里的音乐

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, which matches no branch.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_MUSIC_PLAY.equals(action)) {
            // Only VALUE_GAME picks the game track; any other or missing extra plays the main-menu
            // one.
            int music = VALUE_GAME.equals(intent.getStringExtra(EXTRA_PARAM)) ? R.raw.bgm_game : R.raw.bgm_main;
            // 换了音乐就重新创建播放器，否则从暂停处继续
            if (player == null || playerMusic != music) {
                releasePlayer();
                player = MediaPlayer.create(this, music);
                playerMusic = music;
                // MediaPlayer.create returns null on failure; player then stays null, so the next
                // play command tries again.
                if (player != null) {
                    player.setLooping(true);
                }
            }
            if (player != null && !player.isPlaying()) {
                player.start();
            }
        } else if (ACTION_MUSIC_PAUSE.equals(action)) {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } else if (ACTION_MUSIC_STOP.equals(action)) {
            releasePlayer();
        }
        return START_NOT_STICKY;
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
