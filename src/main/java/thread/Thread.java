/*
 * Runs one task on a new single-thread executor, returning without waiting for it.
 */
package thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Thread {
    public static void mySingleThread(Runnable task) {
        ExecutorService es = Executors.newSingleThreadExecutor();
        es.execute(task);
        // The submitted task still runs after shutdown; only further submissions are refused.
        es.shutdown();
    }


}
