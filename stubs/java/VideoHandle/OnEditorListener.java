// Stand-in for EpMedia (VideoHandle): the listener EpEditor.execCmd reports to (on the main thread here).
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
