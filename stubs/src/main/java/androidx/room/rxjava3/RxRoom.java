/*
 * Stand-in for androidx.room:room-rxjava3 (not served by the registry here): only the member that
 * the generated DAOs call. The query runs when the Single is subscribed to, once per subscriber.
 */
package androidx.room.rxjava3;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
