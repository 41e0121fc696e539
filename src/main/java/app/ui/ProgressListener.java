/*
 * Receives ProgressEvent objects through two callbacks, onProgress and onComplete; implementers
 * decide how each is shown.
 */
package app.ui;

public interface ProgressListener {
    void onProgress(ProgressEvent result);

    void onComplete(ProgressEvent event);
}
