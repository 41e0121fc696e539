/*
 * Describes one property of an object and, when run, asks the session to set it. objectId, name,
 * value and persistent are sent. visible and readOnly are held on the command only. name and value
 * are not final, so they can be changed before execute.
 */
package app.ui;

public final class PropertyCommand implements AppCommand {
    public final String objectId;
    public final boolean visible;
    public final boolean persistent;
    public final boolean readOnly;
    public String name;
    public String value;

    public PropertyCommand(String objectId, String name, String value, boolean readOnly, boolean persistent, boolean visible) {
        this.objectId = objectId;
        this.name = name;
        this.value = value;
        this.readOnly = readOnly;
        this.persistent = persistent;
        this.visible = visible;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.setProperty(this.objectId, this.name, this.value, this.persistent, task);
    }
}
