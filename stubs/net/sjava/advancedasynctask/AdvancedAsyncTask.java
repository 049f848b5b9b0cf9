// Stand-in for the advancedasynctask library (not served by any registry): a small working
// replacement with the members this app calls. doInBackground runs on the given executor, and
// onPostExecute or onCancelled runs afterwards on the main thread.
package net.sjava.advancedasynctask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AdvancedAsyncTask<Params, Progress, Result> {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cancelled;
    private boolean finished;

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }

    public static Executor getThreadPoolExecutor() {
        return POOL;
    }

    /** Cancels a task that has not finished yet; onCancelled then runs on the main thread. */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            if (finished || cancelled) {
                return false;
            }
            cancelled = true;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onCancelled();
            }
        });
        return true;
    }

    @SafeVarargs
    public final AdvancedAsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, final Params... params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (AdvancedAsyncTask.this) {
                            if (cancelled) {
                                return;
                            }
                            finished = true;
                        }
                        onPostExecute(result);
                    }
                });
            }
        });
        return this;
    }
}
