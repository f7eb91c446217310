/*
 * Turns an answer and a stream of characters into the shuffled candidate list of a level, padding
 * the answer's own characters with other characters up to 18.
 */
package com.wk.guess;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes the candidate characters of a level.
 */
public class RandomArray {
    private static final int INPUT_COUNT = 18;//备选文字的个数

    /**
     * 备选文字：答案的每个字，加上从字库中随机抽取的其他字（不与答案的字重复），顺序打乱
     *
     * @param is     字库，UTF-8文字，空白不算
     * @param answer 答案
     */
    public List<String> listdate(InputStream is, String answer) {
        List<String> pool = new ArrayList<>();
        // Closing the reader at the end also closes the caller's stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            int c;
            while ((c = reader.read()) != -1) {
                String word = String.valueOf((char) c);
                if (!Character.isWhitespace(c) && !answer.contains(word) && !pool.contains(word)) {
                    pool.add(word);
                }
            }
        } catch (IOException e) {
            // After a read error, the characters read so far still form the pool.
            e.printStackTrace();
        }
        Collections.shuffle(pool);

        List<String> list = new ArrayList<>();
        // Repeated answer characters are added once per occurrence, so each gets its own button.
        for (int i = 0; i < answer.length(); i++) {
            list.add(String.valueOf(answer.charAt(i)));
        }
        // A 3-character answer takes 15 pool characters; a pool smaller than that leaves fewer
        // than 18 entries.
        for (int i = 0; list.size() < INPUT_COUNT && i < pool.size(); i++) {
            list.add(pool.get(i));
        }
        Collections.shuffle(list);
        return list;
    }
}
