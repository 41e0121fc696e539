package app.ui;

public final class RefreshRequest extends UploadService {
    public RefreshRequest() {
        super(4);
    }

    /**
     * Created with request type 4; execute only calls refreshSession.
     */
    public final void execute() {
        refreshSession();
    }
}
