/*
 * Plays short sound effects from one static SoundPool, scaled to the current music-stream volume.
 * initSoundPool must run before playSound, because playSound uses the pool and id map that it
 * creates.
 */
package com.wk.guess;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundUtil {
	/**
	 *所有的声音都从这里播放
	 */
	private static SoundPool soundPool;// 声音池
	/**
	 * Maps the caller's sound number to the sample id SoundPool.load returned; only key 1 is
	 * filled.
	 */
	private static HashMap<Integer,Integer> soundMap;
	private static int currStreamId;

	/**
	 * 播放声音
	 * @param context 上下文对象
	 * @param soundId 声音编号
	 * @param loop 循环次数
	 */
	public static void playSound(Context context, int soundId, int loop) {
		AudioManager am = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);// 音频服务
		float streamVolumeCurrent = am
				.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取音频当前的播放音量
		float streamVolumeMax = am
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 获取音频支持的最大音量
		// Ratio of current to maximum music volume, for example 6 / 15 = 0.4, used for both left
		// and right channels.
		float volume = streamVolumeCurrent / streamVolumeMax;
		// Priority 1 and playback rate 1; a loop of 0 plays once and -1 repeats until stopped, per
		// SoundPool. The stream id is kept in currStreamId.
		currStreamId = soundPool.play(soundMap.get(soundId), volume, volume, 1,
				loop, 1);
	}

	/**
	 * 初始化声音池
	 * @param context 上下文对象
	 */
	public static void initSoundPool(Context context) {
		// Allows at most 4 sounds to play at once on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0); // 第一个参数：同时播放数据的最大流；
																	// 第二个参数：流的类型；
		// 第三个参数：采样率转换质量
		soundMap = new HashMap<Integer, Integer>();
		// load runs asynchronously, so a play call made before loading finishes may produce no
		// sound.
		soundMap.put(1,
				soundPool.load(context, R.raw.yinxiao_game, 1));
	}
}
