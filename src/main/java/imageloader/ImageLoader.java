/*
 * Holds shared state for image loading: a handler on the main looper, a pool of worker threads,
 * three request maps, a static set of keys and a static lock object. The constructor keeps only
 * the application context, so the loader holds no reference to a context that was passed in.
 */
package imageloader;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import handler.LooperHandler;

public final class ImageLoader {
    public static final HashSet pendingKeys = new HashSet();
    public static final Object lock = new Object();
    public final ExecutorService executor;
    public final HashMap pendingRequests;
    public final HashMap deferredRequests;
    public final HashMap failedRequests;
    public final LooperHandler mainHandler;
    public final Context appContext;
    public static ImageLoader instance;

    public ImageLoader(Context context) {
        super();
        this.appContext = context.getApplicationContext();
        this.mainHandler = new LooperHandler(Looper.getMainLooper(), 1);
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        // Four core and four maximum threads with an unbounded queue, so extra tasks wait in the
        // queue instead of adding threads.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
                4,
                4,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue(),
                threadFactory
        );
        // Lets even the core threads end after 60 idle seconds, so an idle loader holds no
        // threads.
        threadPool.allowCoreThreadTimeOut(true);
        // The wrapper hides the pool's setters, so size and timeout can't be changed through
        // executor.
        this.executor = Executors.unconfigurableExecutorService(threadPool);
        this.pendingRequests = new HashMap();
        this.deferredRequests = new HashMap();
        this.failedRequests = new HashMap();
    }
}
