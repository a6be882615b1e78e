/*
 * Plays audio clips from the app's audio asset folder through one MediaPlayer held by a lazily
 * created shared instance; each play resets the player first, so a new clip cuts off the one
 * before.
 */
package com.elsarex.werewolf.ui.widget;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.elsarex.werewolf.MyApplication;

public class AudioPlayer {
	private static AudioPlayer instance;
	private MediaPlayer player;
	private int flag = 0;
	
	private AudioPlayer() {
		player = new MediaPlayer();
	}
	public static AudioPlayer getInstance() {
		if(instance == null)
			instance = new AudioPlayer();
		return instance;
	}
	
	public void play(String fileName)  {
		if(player != null){
			try {
				player.reset();
				// Failures such as a missing asset are caught below and only printed, leaving the
				// clip unplayed.
				AssetFileDescriptor fileDescriptor = MyApplication.getAppContext().getAssets().openFd("audio/"+fileName);
	            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
	            player.prepare();
	            player.start();
			} catch (Exception e) {
				e.printStackTrace();
	        }
		}
	}

	// Frees the MediaPlayer; the next getInstance() makes a new one.
	public void release() {
		player.release();
		instance = null;
	}
}
