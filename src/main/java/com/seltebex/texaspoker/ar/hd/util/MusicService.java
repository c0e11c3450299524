/*
 * Bound service that plays short game sound effects. onCreate builds a SoundPool, and the first
 * onBind creates a single MusicBinder whose constructor loads thirteen raw clips into that pool,
 * keeping the returned sound ids in public fields. Clients play a clip by passing one of those
 * fields to doPlayAnimMusic. onUnbind releases the pool and nulls it, while the binder object is
 * kept, so later plays through it are skipped by the null check.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Binder;
import android.os.IBinder;
import android.os.Vibrator;

import com.seltebex.texaspoker.ar.hd.R;

public class MusicService extends Service {
	private MusicBinder musicBinder = null;
	private MediaPlayer mediaPlayer = null;
	private SoundPool soundPool = null;
	private Vibrator mVibrator = null;
	private static final String TAG = "MusicService";

	@Override
	public IBinder onBind(Intent intent) {
		// Created on first bind, after onCreate, so soundPool already exists when the constructor
		// loads clips; later binds return the same object.
		if (musicBinder == null) {
			musicBinder = new MusicBinder();
		}
		return musicBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// At most four clips can sound at the same time.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CommonTools.DebugLog(TAG, "MusicService onDestroy()");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		CommonTools.DebugLog(TAG, "MusicService onUnbind()");
		if (musicBinder != null) {
			musicBinder.releaseAnimMusic();
		}
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	public class MusicBinder extends Binder {
		/**
		 * Each field holds the sound id returned by load. The initial 0 is skipped by
		 * doPlayAnimMusic.
		 */
		public int chipin = 0;
		public int colectchips = 0;
		public int fivesecondsleft = 0;
		public int flopcard = 0;
		public int halftimeleft = 0;
		public int handcard = 0;
		public int myturn = 0;
		public int otherturn = 0;
		public int publiccard123 = 0;
		public int publiccard45 = 0;
		public int shuffle = 0;
		public int fold = 0;
		public int check = 0;

		public MusicBinder() {
			// load returns immediately while decoding continues in the background, so a clip
			// played before its load completes may stay silent.
			chipin = soundPool.load(MusicService.this, R.raw.chipin, 1);
			colectchips = soundPool.load(MusicService.this, R.raw.colectchips,
					1);
			fivesecondsleft = soundPool.load(MusicService.this,
					R.raw.fivesecondsleft, 1);
			flopcard = soundPool.load(MusicService.this, R.raw.flopcard, 1);
			halftimeleft = soundPool.load(MusicService.this, R.raw.halftimeleft,
					1);
			handcard = soundPool.load(MusicService.this, R.raw.handcard, 1);
			myturn = soundPool.load(MusicService.this, R.raw.myturn, 1);
			otherturn = soundPool.load(MusicService.this, R.raw.otherturn, 1);
			publiccard123 = soundPool.load(MusicService.this,
					R.raw.publiccard123, 1);
			publiccard45 = soundPool
					.load(MusicService.this, R.raw.publiccard45, 1);
			shuffle = soundPool.load(MusicService.this, R.raw.shuffle, 1);
			fold = soundPool.load(MusicService.this, R.raw.fold, 1);
			check = soundPool.load(MusicService.this, R.raw.check, 1);
		}

		/**
		 * 停止播放
		 */
		public void doStopBgMusic() {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		}

		/**
		 * 播放动画音效
		 */
		public void doPlayAnimMusic(final int soundId) {
			// A new thread is started for each play, and soundPool is read when that thread runs,
			// not when the call is made.
			Thread th = new Thread(new Runnable() {
				@Override
				public void run() {
					if (soundPool != null && soundId != 0) {
						// Arguments are sound id, left and right volume 1, priority 1, loop 0
						// (play once) and rate 1 (normal speed).
						soundPool.play(soundId, 1, 1, 1, 0, 1);
					}
				}
			});
			th.start();
		}

		/**
		 * 释放背景音乐播放器
		 */
		public void releaseBrMusic() {
			if (mediaPlayer != null) {
				// Reset then release, and nulling the field makes later stop or release calls skip
				// it.
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}

		/**
		 * 释放动画音频
		 */
		public void releaseAnimMusic() {
			if (soundPool != null) {
				// After this the stored sound ids refer to a released pool, and doPlayAnimMusic
				// does nothing until a new pool exists.
				soundPool.release();
				soundPool = null;
			}
		}

		public void startVibrate(long[] pattern, int repeat) {
			if (mVibrator != null) {
				// The pattern alternates off and on durations in milliseconds; repeat is the index
				// to loop from, or -1 to play the pattern once.
				mVibrator.vibrate(pattern, repeat);
			}
		}
	

		public void stopVibrate() {
			if (mVibrator != null) {
				mVibrator.cancel();
			}
		}
	}
}
