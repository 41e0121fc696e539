package app.ui;

/**
 * LiveSource is an interface that extends the ChangeSource interface
 * without adding any members.
 */
public interface LiveSource extends ChangeSource {
}
