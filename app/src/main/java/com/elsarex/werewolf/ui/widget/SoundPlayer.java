/*
 * Holds one MediaPlayer behind a lazily created shared instance for clips from the audio asset
 * folder; play resets and starts a clip, stop halts it only while playing, and isPlaying lets
 * callers such as the progress bar's countdown skip a clip rather than cut one off.
 */
package com.elsarex.werewolf.ui.widget;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.elsarex.werewolf.MyApplication;

public class SoundPlayer {
	private static SoundPlayer instance;
	private MediaPlayer player;
	private int flag = 0;
	
	private SoundPlayer() {
		player = new MediaPlayer();
	}
	public static SoundPlayer getInstance() {
		if(instance == null)
			instance = new SoundPlayer();
		return instance;
	}
	
	public void play(String fileName)  {
		if(player != null){
			try {
				player.reset();
				AssetFileDescriptor fileDescriptor = MyApplication.getAppContext().getAssets().openFd("audio/"+fileName);
	            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
	            player.prepare();
	            player.start();
			} catch (Exception e) {
				e.printStackTrace();
	        }
		}
	}
	
	public void stop() {
		if(player != null) {
			if(player.isPlaying()) {
				player.stop();
			}
		}
	}
	
	public boolean isPlaying() {
		if(player != null)
			return player.isPlaying();
		return false;
	}
}
