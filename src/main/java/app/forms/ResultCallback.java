package app.forms;

/**
 * This gets a request's result, or null on failure.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
