/*
 * Runs a fixed series of database cleanups on a MatlabDatabase, in this order: mark every figure
 * non-live, clear command history, drop orphaned sessions, drop figures whose command is gone,
 * then trim the stored non-live figures. Writes to FIGURE hold MatlabDatabase.figureLock, as the
 * database class's own methods do. The sessions and figures steps catch SQL exceptions locally, so
 * a failure there does not stop the later steps. DAOs are created on the database's public fields
 * when still null and are reused by later callers.
 */
package app.ui;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.mathworks.matlabmobile.database.Command;
import com.mathworks.matlabmobile.database.Figure;
import com.mathworks.matlabmobile.database.Session;

public final class CleanupRunnable implements Runnable {

    private MatlabDatabase matlabDatabase;
    /**
     * The session to keep during session cleanup, even when no command refers to it.
     */
    private long sessionId;

    public CleanupRunnable(MatlabDatabase db, long sessionId) {
        matlabDatabase = db;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        // Mark all figures as not live
        try {
            synchronized (MatlabDatabase.figureLock) {
                // Marking all figures non-live first makes every figure a candidate for the isLive
                // = 0 deletions in clearCommandHistory and in the final trim.
                matlabDatabase.getWritableDatabase().execSQL("update FIGURE set isLive = 0");
            }
        } catch (SQLException e) { }

        // With a null id every COMMANDRESULT row is deleted; then non-live figures of commands
        // hidden from history are removed, followed by those commands.
        matlabDatabase.clearCommandHistory(null);

        // Delete session objects which aren't associated with any command.
        try {
            MatlabDatabase db = matlabDatabase;
            if (db.sessionDao == null) {
                db.sessionDao = DaoManager.createDao(db.getConnectionSource(), Session.class);
            }
            Dao<com.mathworks.matlabmobile.database.Session, Long> daoTemp = db.sessionDao;
            DeleteBuilder<com.mathworks.matlabmobile.database.Session, Long> deleteBuilder = daoTemp.deleteBuilder();
            // Example: with sessionId 5, session row 5 survives even with no commands, while a
            // session 3 that no COMMAND row names is deleted.
            deleteBuilder.where().raw("_id <> " + sessionId + " and _id not in (select distinct session_id from COMMAND)");
            daoTemp.delete(deleteBuilder.prepare());
        } catch (java.sql.SQLException e) { }

        // Delete figure objects which aren't associated with any command.
        try {
            MatlabDatabase db = matlabDatabase;
            if (db.figureDao == null) {
                db.figureDao = DaoManager.createDao(db.getConnectionSource(), Figure.class);
            }
            if (db.commandDao == null) {
                db.commandDao = DaoManager.createDao(db.getConnectionSource(), Command.class);
            }
            DeleteBuilder<Figure, Long> daoTemp = db.figureDao.deleteBuilder();
            Where<Figure, Long> where = daoTemp.where();
            // command_id not in (select _id from COMMAND)
            where.notIn("command_id", db.commandDao.queryBuilder().selectColumns("_id"));

            synchronized (MatlabDatabase.figureLock) {
                db.figureDao.delete(daoTemp.prepare());
            }
        } catch (java.sql.SQLException e) { }

        SQLiteDatabase database = matlabDatabase.getWritableDatabase();
        try {
            // Delete all history figures, keeping a reasonably limited number
            // but keeping the latest ones
            String fDeleteStatement = "delete from FIGURE where FIGURE.isLive = 0 and FIGURE._id not in (select _id from FIGURE where isLive = 0 order by _id desc limit 100)";
            synchronized (MatlabDatabase.figureLock) {
                database.execSQL(fDeleteStatement);
            }
        } catch (SQLException e) { }
    }
}
