/*
 * Static process-wide flags plus int getters and setters. Each getter and setter pair is bound to
 * one preference key, and its getter returns a default until something is saved: a first run sees
 * agreement 0, music 1, 50 coins, sign date 0 and no review. The static flags last only as long as
 * the process, which is why the test helper resets entryFlag and rewardFlag when it simulates a
 * launch.
 */
package com.wk.guess;

import android.content.Context;
import android.graphics.Typeface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared state of the running app and the values kept on the phone. Everything is stored in the
 * private "GameData" preferences, beside the level numbers of the two games.
 */
public class DataTools {
    public static Typeface g_ttf;//自定义字体
    public static int entryFlag = 0;//本进程是否已检查过用户同意
    public static int rewardFlag = 0;//本次广告是否已经给过奖励

    /*今天的日期，如20210326*/
    public static int getCurrentDate() {
        // yyyyMMdd read as an int keeps later days larger, so dates compare numerically; 20210326
        // and 20210327 differ by one, but days across a month end do not. Locale.US keeps the
        // formatted digits independent of the device language.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    /*用户协议：1为已同意*/
    public static void saveAppAgreeData(Context context, int agree) {
        save(context, "AppAgree", agree);
    }

    public static int loadAppAgreeData(Context context) {
        return load(context, "AppAgree", 0);
    }

    /*背景音乐：1为开，2为关，首次运行为开*/
    public static void saveMusicState(Context context, int state) {
        save(context, "MusicState", state);
    }

    public static int loadMusicState(Context context) {
        return load(context, "MusicState", 1);
    }

    /*金币：首次运行有50个*/
    public static void saveCoinData(Context context, int coin) {
        save(context, "Coin", coin);
    }

    public static int loadCoinData(Context context) {
        return load(context, "Coin", 50);
    }

    /*上次签到的日期：0为从未签到*/
    public static void saveSignData(Context context, int date) {
        save(context, "Sign", date);
    }

    public static int loadSignData(Context context) {
        return load(context, "Sign", 0);
    }

    /*好评：1为已评价过*/
    public static void saveGoodSayData(Context context, int goodSay) {
        save(context, "GoodSay", goodSay);
    }

    public static int loadGoodSayData(Context context) {
        return load(context, "GoodSay", 0);
    }

    private static void save(Context context, String key, int value) {
        // commit blocks until the value is written.
        context.getSharedPreferences("GameData", Context.MODE_PRIVATE).edit()
                .putInt(key, value).commit();
    }

    private static int load(Context context, String key, int defValue) {
        return context.getSharedPreferences("GameData", Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
