package com.elsarex.werewolf.ui.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Handler-driven countdown timed against SystemClock.elapsedRealtime, so wall-clock changes do not
 * shift it. Callbacks run on the looper of the thread that constructed it.
 */
public abstract class IntervalTimer {

	/**
	 * 总时长
	 * */
	private final long millisInFuture;

	/**
	 * 启动后触发时间间隔
	 * */
	private final long countDownInterval;

	private long finishTime;

	private boolean cancelled = false;

	/**
	 * @param millisInFuture The number of millis in the future from the call
	 * to {@link #start()} until the countdown is done and {@link #onFinish()}
	 * is called.
	 * @param countDownInterval The interval along the way to receive
	 * {@link #onTick(long)} callbacks.
	 */
	public IntervalTimer(long millisInFuture, long countDownInterval) {
		this.millisInFuture = millisInFuture;
		this.countDownInterval = countDownInterval;
	}

	/**
	 * Callback fired on regular interval.
	 * @param millisUntilFinished The amount of time until finished.
	 */
	public abstract void onTick(long millisUntilFinished);

	/**
	 * Callback fired when the time is up.
	 */
	public abstract void onFinish();


	/**
	 * Cancel the countdown.
	 */
	public final synchronized void cancel() {
		// removeMessages drops queued messages. The flag also stops a message that is already
		// dispatched and waiting on the lock.
		cancelled = true;
		handler.removeMessages(MSG);
	}


	/**
	 * Start the countdown.
	 */
	public  final synchronized IntervalTimer start() {
		cancelled = false;
		// If there is no time left, onFinish runs synchronously inside start and no tick is sent.
		if (millisInFuture <= 0) {
			onFinish();
		} else {
			finishTime = SystemClock.elapsedRealtime() + millisInFuture;
			// The first message is immediate, so the first onTick receives close to the full
			// millisInFuture.
			handler.sendMessage(handler.obtainMessage(MSG));
		}
		return this;
	}


	private static final int MSG = 1;


	// handles counting down
	private Handler handler = new Handler() {
		 @Override
		 public void handleMessage(Message msg) {

			 synchronized (IntervalTimer.this) {
				 if (cancelled) {
					 return;
				 }

				 final long millisLeft = finishTime - SystemClock.elapsedRealtime();

				 // Once less than one interval remains, there are no more ticks, so onTick never
				 // sees fewer than countDownInterval ms.
				 if (millisLeft <= 0) {
					 onFinish();
				 } else if (millisLeft < countDownInterval) {
					 // no tick, just delay until done
					 sendMessageDelayed(obtainMessage(MSG), millisLeft);
				 } else {
					 // The delay is measured from the tick's start, and whole intervals are
					 // skipped if onTick overruns. For interval 30 and a 70 ms onTick, the delay
					 // goes -40, then -10, then 20 ms.
					 long lastTickStart = SystemClock.elapsedRealtime();
					 onTick(millisLeft);

					 // take into account user's onTick taking time to execute
					 long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
					 while (delay < 0) delay += countDownInterval;

					 sendMessageDelayed(obtainMessage(MSG), delay);
				 }
			 }
		 }
	};

}
