/*
 * Stand-in for androidx.room:room-rxjava3 (not served by the registry here): the exception that the
 * generated DAOs throw when a query behind a Single finds no row.
 */
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
