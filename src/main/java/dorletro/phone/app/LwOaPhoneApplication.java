/*
 * Process-wide application object. onCreate builds a fast and a slow thread pool, then publishes
 * itself in the static mApp, which the static accessors use to hand out the "mysp" preferences and
 * the application context. Tasks go to either pool through the add methods.
 */
package dorletro.phone.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LwOaPhoneApplication extends Application {

	/**
	 * Both pools use an unbounded LinkedBlockingQueue, so extra tasks wait in the queue instead of
	 * starting threads past the MIN values. The fast pool therefore runs at most 3 tasks at once
	 * and the slow pool 1, and the MAX values and the 60-second idle timeout apply only to threads
	 * above the core count.
	 */
	public static final int FAST_THREAD_MIN = 3;
	public static final int FAST_THREAD_MAX = 5;
	public static final int SLOW_THREAD_MIN = 1;
	public static final int SLOW_THREAD_MAX = 5;
	public static final int THREAD_POOL_TIMEOUT = 60;
	public static String BASE_API = null;
	public static LwOaPhoneApplication mApp;

	private ThreadPoolExecutor fastThreadPool;
	private ThreadPoolExecutor slowThreadPool;

	/**
	 * Reads mApp, so calling this before onCreate has run throws NullPointerException.
	 */
	public static SharedPreferences getSharedPreferences() {
		return mApp.getSharedPreferences("mysp", Context.MODE_PRIVATE); // 创建保存密码的容器
	}

	public ThreadPoolExecutor getFastThreadPool() {
		return this.fastThreadPool;
	}

	public static Context getAppContext() {
		return mApp.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initThreadPool();
		// mApp is set only after both pools exist, so code that reaches the app through it sees
		// initialized pools.
		mApp = this;
	}
	
	private void initThreadPool() {
		// With an unbounded queue, execute is rejected only after shutdown, and in that case
		// DiscardOldestPolicy silently drops the new task.
		slowThreadPool = new ThreadPoolExecutor(SLOW_THREAD_MIN, 
									SLOW_THREAD_MAX, THREAD_POOL_TIMEOUT, 
									TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), 
									new ThreadPoolExecutor.DiscardOldestPolicy());
		fastThreadPool = new ThreadPoolExecutor(FAST_THREAD_MIN, 
									FAST_THREAD_MAX, THREAD_POOL_TIMEOUT, 
									TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), 
									new ThreadPoolExecutor.DiscardOldestPolicy());
	}

	public void addTaskToSlowThreadPool(Runnable runnable) {
		// A null task is skipped because ThreadPoolExecutor.execute throws NullPointerException on
		// null.
		if (runnable != null) {
			slowThreadPool.execute(runnable);
		}
	}

	public ThreadPoolExecutor getSlowThreadPool() {
		return this.slowThreadPool;
	}

	public void addTaskToFastThreadPool(Runnable runnable) {
		if (runnable != null) {
			fastThreadPool.execute(runnable);
		}
	}
}
