package app.ui;

/**
 * Every callback gets the Subscriber of the load it concerns, so one listener can serve several
 * loads. onError has three forms: error text, an unauthorized rejection, and a service ResultCode.
 */
public interface LoadCallbacks {

    /**
     * called when the download starts.
     */
    void onStart(Subscriber subscription);

    /**
     * Called when the Image is downloaded, with the path to the local image file.
     *
     * @param newImageAbsPath The path to the local file containing the image.
     */
    void onSuccess(String newImageAbsPath, Subscriber subscription);

    /**
     * Called when the Image is downloaded and ready to be shared.
     */
    void onSuccess(Subscriber subscription);

    /**
     * Called when an error such as a network error occurs during the download.
     *
     * @param errorText description of the error
     */
    void onError(String errorText, Subscriber subscription);

    /**
     * Called when loading is cancelled.
     */
    void onCancel(Subscriber subscription);

    /**
     * Called when the loader finishes.
     */
    void onFinish(Subscriber subscription);

    /**
     * Called when the request is rejected as unauthorized.
     */
    void onError(Subscriber subscription);

    /**
     * Called upon errors in connecting to the service so user can be informed
     */
    void onError(ResultCode errCode, Subscriber subscription);
}
