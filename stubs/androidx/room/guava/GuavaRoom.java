/* Stand-in for androidx.room.guava (the room-guava artifact is not served here): only the members this app calls. */
package androidx.room.guava;

import androidx.room.RoomDatabase;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs generated DAO work off the caller's thread and hands back a Guava ListenableFuture.
 */
public final class GuavaRoom {
    private GuavaRoom() {
    }

    /**
     * Runs the callable on the database's transaction executor (inTransaction) or query executor
     * and completes the future with its result or exception.
     */
    public static <T> ListenableFuture<T> createListenableFuture(RoomDatabase roomDatabase, boolean inTransaction,
                                                               Callable<T> callable) {
        Executor executor = inTransaction ? roomDatabase.getTransactionExecutor() : roomDatabase.getQueryExecutor();
        ListenableFutureTask<T> task = ListenableFutureTask.create(callable);
        executor.execute(task);
        return task;
    }
}
