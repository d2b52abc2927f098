package unnamed;

import com.it0791.dudubus.util.KWTimer;

/**
 * 倒计时线程实现类
 *
 */
public final class CountdownThread extends Thread {

	// Volatile, as cancel() runs on another thread.
	public volatile KWTimer.TimerListener listener;
	
	private int remaining;
	private volatile boolean running;
	
	/**
	 * A start value of 1 or less reports no ticks and only reaches onStop.
	 */
	public CountdownThread(int remaining) {
		this.remaining = remaining;
	}
	
	@Override
	public final void run() {
		running = true;
		// Each tick reports the value after decrementing, e.g. a start of 5 reports 4, 3, 2, 1,
		// then stops.
		while (running && remaining > 1) {
			try {
				remaining--;
			
				KWTimer.TimerListener current = listener; // read once, as cancel() may clear it
				if (current != null) // 回调
					current.onRunning(remaining);
			
				sleep(1000); // 阻塞1s
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// onStop runs once the loop ends, provided a listener is still set.
		KWTimer.TimerListener current = listener;
		if (current != null) // 回调
			current.onStop();
			
		listener = null; // 释放引用
	}
	
	public final void cancel() {
		running = false;
		listener = null; // 释放引用
	}
}
