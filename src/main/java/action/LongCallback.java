/*
 * Callback that receives one progress value as a long.
 */
package action;

public interface LongCallback {
    void onProgress(long progress);
}
