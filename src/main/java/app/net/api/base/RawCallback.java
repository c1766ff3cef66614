package app.net.api.base;

/**
 * Reply body as text, on the main thread.
 */
public interface RawCallback {
    void onSuccess(String data);

    void onError(String msg);
}
