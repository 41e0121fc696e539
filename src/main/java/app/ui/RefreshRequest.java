package app.ui;

public final class RefreshRequest extends UploadService {
    public RefreshRequest() {
        super(4);
    }

    /**
     * Created with request type 4; execute drops the cached Drive session (logout), so the next
     * request signs in again.
     */
    public final void execute() {
        logout();
    }
}
