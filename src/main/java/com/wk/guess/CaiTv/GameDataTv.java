/*
 * Holds the TV-show game's levels: a fixed table of titles with picture names, the saved 0-based
 * progress in the GameData preferences under key Tv, and the candidate characters for one answer.
 * Candidates are drawn from all titles joined together, so every extra candidate is also a
 * character of one of the titles.
 */
package com.wk.guess.CaiTv;

import android.content.Context;
import android.content.SharedPreferences;

import com.wk.guess.RandomArray;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class GameDataTv {

    /**
     * Each entry is "answer-imageName": the TV show's title (2 to 7 characters) and the name of its
     * picture in drawable. The array order decides which level shows which show.
     */
    public static String[] TiMuStrArry = new String[]{
            "西游记-tv1",
            "红楼梦-tv2",
            "水浒传-tv3",
            "三国演义-tv4",
            "还珠格格-tv5",
            "家有儿女-tv6",
            "武林外传-tv7",
            "亮剑-tv8",
            "士兵突击-tv9",
            "欢乐颂-tv10",
            "父母爱情-tv11",
            "宰相刘罗锅-tv12",
            "铁齿铜牙纪晓岚-tv13",
            "射雕英雄传-tv14",
            "神雕侠侣-tv15",
            "天龙八部-tv16",
            "笑傲江湖-tv17",
            "鹿鼎记-tv18",
            "包青天-tv19",
            "大宅门-tv20",
            "渴望-tv21",
            "我爱我家-tv22",
            "康熙王朝-tv23",
            "雍正王朝-tv24",
            "潜伏-tv25",
            "闯关东-tv26",
            "新白娘子传奇-tv27",
            "济公-tv28",
            "炊事班的故事-tv29",
            "乡村爱情-tv30"
    };

    /*存储电视剧关卡*/
    public static void saveTvGuanData(Context context, int guan) {
        // commit writes synchronously, so a screen opened right after reads the new level.
        context.getSharedPreferences("GameData", Context.MODE_PRIVATE).edit()
                .putInt("Tv", guan).commit();
    }

    /*读出电视剧关卡，从0开始*/
    public static int loadTvGuanData(Context context) {
        SharedPreferences sp = context.getSharedPreferences("GameData", Context.MODE_PRIVATE);
        return sp.getInt("Tv", 0);
    }

    /*获取题目，关卡从1开始*/
    public static String getQuestionAnswer(int GuanNum) {
        // Level 1 reads index 0, 西游记-tv1; 0 or a level above the table length throws
        // ArrayIndexOutOfBoundsException.
        return TiMuStrArry[GuanNum - 1];
    }

    /*备选文字：答案的字加上其他剧名里随机抽取的字*/
    public static List<String> getInputStringList(String answer) {
        StringBuilder words = new StringBuilder();
        for (String tiMu : TiMuStrArry) {
            // Only the text before the dash is kept, so picture names like tv1 never reach the
            // pool.
            words.append(tiMu.split("-")[0]);
        }
        return new RandomArray().listdate(
                new ByteArrayInputStream(words.toString().getBytes(StandardCharsets.UTF_8)), answer);
    }
}
