/*
 * Opens and migrates the app's SQLite database through OrmLite, holding commands, command results,
 * sessions, figures, computer settings and files stored per connection. onCreate builds the full
 * schema for new installs, and onUpgrade brings older databases up to version 8 one step at a
 * time. DAOs are fetched lazily on first use and cached in fields, some of them public so
 * CleanupRunnable can fill and reuse them. Two static lock objects serialize access: figureLock
 * guards writes to FIGURE, and fileLock guards reads and writes of FILE. Most methods swallow SQL
 * errors and return nothing, null or false instead.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mathworks.matlabmobile.MatlabApplication;
import com.mathworks.matlabmobile.R;
import com.mathworks.matlabmobile.database.Command;
import com.mathworks.matlabmobile.database.CommandResult;
import com.mathworks.matlabmobile.database.ComputerSettings;
import com.mathworks.matlabmobile.database.Figure;
import com.mathworks.matlabmobile.database.File;
import com.mathworks.matlabmobile.database.Session;

import java.sql.SQLException;
import java.util.ArrayList;

public class MatlabDatabase extends OrmLiteSqliteOpenHelper {

    public static final ArrayList<Integer> ids = new ArrayList<Integer>();

    /**
     * Used only as a monitor around FILE table access.
     */
    public final static File fileLock = new File();
    /**
     * Package-visible so CleanupRunnable can hold the same monitor while it writes to FIGURE.
     */
    final static Figure figureLock = new Figure();
    /**
     * Each DAO field stays null until a method first needs it; that method then fills it through
     * getDao.
     */
    public Dao<Command, Long> commandDao = null;
    private Dao<CommandResult, Long> commandResultDao = null;
    public Dao<com.mathworks.matlabmobile.database.Session, Long> sessionDao = null;
    public Dao<Figure, Long> figureDao = null;
    public Dao<File, Long> fileDao = null;
    private Dao<ComputerSettings, Long> settingsDao = null;

    private ObjectCache commandCache = null;
    private ObjectCache commandResultCache = null;
    private ObjectCache sessionCache = null;
    private ObjectCache figureCache = null;
    private ObjectCache settingsCache = null;

    /**
     * The command result during which the command window was last cleared (clc); the window shows
     * that result and the later ones. Null when no command cleared it.
     */
    private Long commandId;

    public final void setCommandId(Long id) {
        commandId = id;
    }

    public final Long getCommandId() {
        return commandId;
    }

    public MatlabDatabase(Context applicationContext) {
        // The database file is Matlab.db at schema version 8 (the last onUpgrade step), and table
        // configuration is read from the raw ormlite_config resource.
        super(applicationContext, "Matlab.db", null, 8, applicationContext.getResources().openRawResource(R.raw.ormlite_config));
    }

    @Override
    public final void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Each class maps to one table. The checked SQLException is rethrown unchecked because
        // this override cannot declare it.
        try {
            TableUtils.createTable(connectionSource, Command.class);
            TableUtils.createTable(connectionSource, CommandResult.class);
            TableUtils.createTable(connectionSource, com.mathworks.matlabmobile.database.Session.class);
            TableUtils.createTable(connectionSource, Figure.class);
            TableUtils.createTable(connectionSource, ComputerSettings.class);
            TableUtils.createTable(connectionSource, File.class);
            // SensorFile has no mapped class, so plain SQL creates it; the statement matches
            // upgrade step 6, so new and upgraded databases end with the same table.
            database.execSQL("CREATE TABLE IF NOT EXISTS SensorFile (_id INTEGER PRIMARY KEY, fname TEXT, fsize INTEGER, lastModifiedDate INTEGER, gdsError INTEGER, state INTEGER)");
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Inserts the command; a failure is swallowed, so the caller gets no signal that the row was
     * not written.
     */
    public final void createCommand(Command command) {
        try {
            if (commandDao == null) {
                commandDao = getDao(Command.class);
            }
            commandDao.create(command);
        } catch (SQLException e) {
        }
    }

    public final void createCommandResult(CommandResult commandResult) {
        try {
            if (commandResultDao == null) {
                commandResultDao = getDao(CommandResult.class);
            }
            commandResultDao.create(commandResult);
        } catch (SQLException e) { }
    }

    /**
     * Writes the changed fields of an existing result row, matched by its id.
     */
    public final void updateCommandResult(CommandResult commandResult) {
        try {
            if (commandResultDao == null) {
                commandResultDao = getDao(CommandResult.class);
            }
            commandResultDao.update(commandResult);
        } catch (SQLException e) { }
    }

    /**
     * With null, every COMMANDRESULT row is removed through the raw database; otherwise only
     * results whose _id is below the given value go. In both cases, non-live figures of hidden
     * commands are then deleted, followed by the hidden commands themselves.
     */
    public final void clearCommandHistory(final Long sessionId) {
        if (sessionId == null) {
            getWritableDatabase().delete("COMMANDRESULT", null, null);
        } else {
            try {
                if (commandResultDao == null) {
                    commandResultDao = getDao(CommandResult.class);
                }
                Dao<CommandResult, Long> dao = commandResultDao;
                DeleteBuilder<CommandResult, Long> db = dao.deleteBuilder();
                // _id < sessionId
                db.where().lt("_id", sessionId);
                dao.delete(db.prepare());
            } catch (SQLException e) { }
        }

        try {
            if (figureDao == null) {
                figureDao = getDao(Figure.class);
            }
            DeleteBuilder<Figure, Long> fdb = figureDao.deleteBuilder();
            Where<Figure, Long> where = fdb.where().eq("isLive", Boolean.FALSE);
            // Join the previous clause and the following raw clause with AND
            where.and().raw("command_id in (select _id from COMMAND where showInHistory = 0)");

            synchronized (figureLock) {
                figureDao.delete(fdb.prepare());
            }

            if (commandDao == null) {
                commandDao = getDao(Command.class);
            }
            DeleteBuilder<Command, Long> cDb = commandDao.deleteBuilder();
            cDb.where().eq("showInHistory", Boolean.FALSE);
            commandDao.delete(cDb.prepare());

        } catch (SQLException e) {
        }
    }

    /**
     * Marks the figure non-live, shrinks its image, and saves it. When more than 100 non-live
     * figures exist, it then deletes the one with the smallest id. Only one row goes per call, so
     * a count of 103 drops to 102. The whole sequence runs under figureLock, so the count and the
     * delete see the same rows.
     */
    public final void saveFigure(Figure figure) throws SQLException {
        figure.isLive = false;

        // Downscale the image to the figure image size
        Resources resources = MatlabApplication.getInstance().getResources();
        // getDimension returns pixels as a float; the cast truncates, so 240.7 becomes 240.
        int width = (int)resources.getDimension(R.dimen.figure_image_width);
        int height = (int)resources.getDimension(R.dimen.figure_image_height);
        figure.imageBytes = ImageUtils.resizeToPng(figure.imageBytes, width, height);

        synchronized (figureLock) {
            if (figureDao == null) {
                figureDao = getDao(Figure.class);
            }
            figureDao.update(figure);
            QueryBuilder<Figure, Long> queryBuilder = figureDao.queryBuilder();
            queryBuilder.setCountOf(true);

            if (figureDao == null) {
                figureDao = getDao(Figure.class);
            }
            // The where clause stays attached to queryBuilder, so the MIN(_id) query below also
            // covers only non-live figures.
            long count = figureDao.countOf(queryBuilder.where().eq("isLive", Boolean.FALSE).prepare());
            if (count > 100L) {
                // The same builder is reused: counting is switched off and the selected column
                // becomes the smallest id.
                queryBuilder.setCountOf(false);
                queryBuilder.selectRaw("MIN(_id)");
                // Raw results come back as strings; the first column holds the minimum id, and
                // null means no row was found.
                String[] idParts = figureDao.queryRaw(queryBuilder.prepareStatementString(), new String[0]).getFirstResult();
                if (idParts != null) {
                    figureDao.deleteById(Long.valueOf(idParts[0]));
                }
            }
        }
    }

    /**
     * Builds an "_id in (...)" clause from the ids, so {3, 7} gives "_id in (3,7)"; null ids
     * applies each statement to all commands. Listed commands that have no result lose their
     * non-live figures and are deleted. Listed commands that still have results are kept and
     * hidden by setting showInHistory to 0.
     */
    public final void deleteCommands(final Long[] ids) {
        ArrayList<Long> args = new ArrayList<Long>();
        String inList = null;
        if (ids != null) {
            inList = "";
            for (int i = 0; i < ids.length; i++) {
                inList += (i > 0 ? "," : "") + ids[i];
                args.add(ids[i]);
            }
            inList = "_id in (" + inList + ")";
        }
        SQLiteDatabase db = getWritableDatabase();
        // EXCEPT removes the ids of commands that still have results, so only figures of commands
        // without results are deleted.
        String deleteFigureStatement = "delete from FIGURE where isLive = 0 and command_id in (select _id from COMMAND" + (inList == null ? "" : " where " + inList) + " except " +
                                       "select command_id from COMMANDRESULT)";
        // This runs before the COMMAND delete because the subquery needs those command rows to
        // still exist.
        synchronized (figureLock) {
            db.execSQL(deleteFigureStatement);
        }

        db.execSQL("delete from COMMAND where _id not in (select command_id from COMMANDRESULT)" + (inList == null ? "" : " and " + inList));
        db.execSQL("update command set showInHistory = 0" + (inList == null ? "" : " where " + inList));
    }

    /**
     * Returns true when at least one FILE row carries the connection id.
     */
    public final boolean hasFiles(final long computerId) {
        synchronized (fileLock) {
            String statement = "select _id from FILE where connectionId = '" + computerId + "'";
            Cursor cursor = getReadableDatabase().rawQuery(statement, null);
            try {
                return cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
        }
    }

    public final boolean hasFile(final long computerId, String uuid) {
        synchronized (fileLock) {
            String statement = "select _id from FILE where connectionId = '" + computerId + "' and uuid = ?";
            // String.valueOf turns a null uuid into the text "null", which is then bound as the
            // parameter.
            Cursor cursor = getReadableDatabase().rawQuery(statement, new String[] {String.valueOf(uuid)});
            try {
                return cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Returns the first FILE row for the connection, or null when none exists or the query fails.
     */
    public final File getFile(long computerId) {
        synchronized (fileLock) {
            File fileRecord = null;
            try {
                if (fileDao == null) {
                    fileDao = getDao(File.class);
                }

                QueryBuilder<File, Long> fileSelect = fileDao.queryBuilder();
                fileSelect.where().eq("connectionId", Long.valueOf(computerId));
                // queryForFirst returns null when no row matches, and that null is returned
                // unchanged.
                fileRecord = fileSelect.queryForFirst();
            } catch (SQLException e) {
            }
            return fileRecord;
        }
    }

    public final void deleteFiles(final long computerId) {
        synchronized (fileLock) {
            // Removes every FILE row of the connection.
            String statement = "delete from FILE where connectionId = '" + computerId + "'";
            try {
                SQLiteDatabase db = getWritableDatabase();
                db.execSQL(statement);
            } catch (android.database.SQLException e) { }
        }
    }

    public final void deleteFile(final long computerId, String uuid) {
        synchronized (fileLock) {
            // Removes only the connection's row whose uuid matches; the uuid is bound as a
            // parameter.
            String statement = "delete from FILE where connectionId = '" + computerId + "' and uuid = ?";
            try {
                SQLiteDatabase db = getWritableDatabase();
                db.execSQL(statement, new Object[] {String.valueOf(uuid)});
            } catch (android.database.SQLException e) { }
        }
    }

    /** Records uuid as the file kept for the connection. */
    public final void setFileUuid(final long computerId, String uuid) {
        // Every FILE row of the connection gets this uuid, not just a single one.
        synchronized (fileLock) {
            try {
                getWritableDatabase().execSQL("update FILE set uuid = ? where connectionId = ?",
                        new Object[] {uuid, computerId});
            } catch (android.database.SQLException e) { }
        }
    }

    /**
     * OrmLite deletes the row matching the record's id.
     */
    public final void removeFile(File fileRecord) {
        synchronized (fileLock) {
            try {
                if (fileDao == null) {
                    fileDao = getDao(File.class);
                }
                fileDao.delete(fileRecord);
            } catch (SQLException e) {
                // Do nothing
            }
        }
    }

    // Deletes all stored computer settings; when there were any, files of
    // connections other than the local one are removed as well
    public final boolean hasComputerSettings() {
        boolean result = false;
        try {
            if (settingsDao == null) {
                settingsDao = getDao(ComputerSettings.class);
            }
            // A delete builder with no where clause removes all rows and returns the number
            // removed; any positive count makes the result true.
            if (settingsDao.deleteBuilder().delete() > 0) {
                result = true;
            }
        } catch (SQLException e) { }
        if (result) {
            synchronized (fileLock) {
                try {
                    // Rows with connectionId 0 are kept; upgrade step 4 reads that connection's
                    // record through getFile(0).
                    getWritableDatabase().execSQL("delete from FILE where connectionId <> '0'");
                } catch (android.database.SQLException e) { }
            }
        }
        return result;
    }

    /**
     * Each step tests oldVersion < n, so the steps add up: a version 3 database runs steps 4, 5,
     * 6, 7 and 8 in order.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            try {
                if (commandDao == null) {
                    commandDao = getDao(Command.class);
                }
                // Existing rows get a prompt value of 0 from the column default.
                commandDao.executeRaw("ALTER TABLE COMMAND ADD COLUMN prompt INTEGER DEFAULT 0;", new String[] {});
            } catch (SQLException e) { }
        }
        if (oldVersion < 3) {
            try {
                TableUtils.createTable(connectionSource, File.class);
            } catch (SQLException e) { }
        }
        if (oldVersion < 4) {
            // Only connection 0's record is rewritten, and only when its location starts with
            // "/users/".
            File workingDirectoryRecord = getFile(0);
            if (workingDirectoryRecord != null) {
                String workingDirectory = workingDirectoryRecord.getLocation();
                if (workingDirectory != null && workingDirectory.startsWith("/users/")) {
                    synchronized (fileLock) {
                        try {
                            if (fileDao == null) {
                                fileDao = getDao(File.class);
                            }
                            foo(workingDirectoryRecord);
                            fileDao.update(workingDirectoryRecord);
                        } catch (SQLException e) { }
                    }
                }
            }
        }
        if (oldVersion < 5) {
            try {
                database.beginTransaction();
                // FIGURE is rebuilt from the current Figure definition: the old table is renamed,
                // a new one is created, the listed columns are copied across and the old copy is
                // dropped. Columns not listed take the new table's defaults. The transaction makes
                // the steps land together or not at all.
                database.execSQL("ALTER TABLE FIGURE RENAME TO temp_FIGURE;");
                TableUtils.createTable(connectionSource, Figure.class);
                database.execSQL("INSERT INTO FIGURE (_id, command_id, figureId, figureTimestamp, isLive, name, imageBytes, width, height) SELECT _id, command_id, figureId, figureTimestamp, isLive, name, imageBytes, width, height FROM temp_FIGURE;");
                database.execSQL("DROP TABLE temp_FIGURE;");
                database.setTransactionSuccessful();
            } catch (SQLException e) {
            } finally {
                database.endTransaction();
            }
        }
        if (oldVersion < 6) {
            // IF NOT EXISTS keeps this harmless where onCreate already made the table.
            database.execSQL("CREATE TABLE IF NOT EXISTS SensorFile (_id INTEGER PRIMARY KEY, fname TEXT, fsize INTEGER, lastModifiedDate INTEGER, gdsError INTEGER, state INTEGER)");
        }
        if (oldVersion < 7) {
            database.beginTransaction();
            // Column defaults give existing rows -1 figures and false flags.
            database.execSQL("ALTER TABLE COMMANDRESULT ADD COLUMN numFiguresInSession INTEGER DEFAULT -1;");
            database.execSQL("ALTER TABLE COMMANDRESULT ADD COLUMN isTruncated BOOLEAN DEFAULT 0;");
            database.execSQL("ALTER TABLE COMMANDRESULT ADD COLUMN hasSuggestion BOOLEAN DEFAULT 0;");
            database.execSQL("ALTER TABLE COMMAND ADD COLUMN wasCleared BOOLEAN DEFAULT 0;");
            database.setTransactionSuccessful();
            database.endTransaction();
        }
        if (oldVersion < 8) {
            database.beginTransaction();
            database.execSQL("ALTER TABLE COMMAND ADD COLUMN commandHtml TEXT DEFAULT '';");
            // Copies existing command text so older rows have a commandHtml value too.
            database.execSQL("UPDATE COMMAND SET commandHtml = command;");
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    // Rewrites a "/users/..." location to "/MATLAB Drive/..." by dropping its first two path elements
    private void foo(File f) {
        // Example: "/users/abc/work/x" splits to "", "users", "abc", "work", "x". The empty part
        // is skipped, "users" and "abc" are stripped, giving "/MATLAB Drive/work/x/". The result
        // always ends with "/", and "/users/abc" alone gives "/MATLAB Drive/".
        String location = f.getLocation();
        if (location != null && location.startsWith("/users/")) {
            StringBuilder locationParts = new StringBuilder("/MATLAB Drive/");
            int numElementsToStrip = 2;
            String[] nameParts = location.split("/");
            for (int i = 0; i < nameParts.length; ++i) {
                if (!nameParts[i].isEmpty()) {
                    if (numElementsToStrip > 0) {
                        numElementsToStrip--;
                    } else {
                        locationParts.append(nameParts[i]);
                        locationParts.append("/");
                    }
                }
            }
            location = locationParts.toString();
        }
        // A location not starting with "/users/" is written back unchanged.
        f.setLocation(location);
    }

    /**
     * Puts each GLOB wildcard inside a bracket class so it matches literally: "a*b" becomes
     * "a[*]b" and "x[1]" becomes "x[[]1]". "[" is replaced first; otherwise the brackets added for
     * "*" or "?" would be escaped again.
     */
    public static String escapeWildcards(String location) {
        return location.replace("[", "[[]").replace("*", "[*]").replace("?", "[?]");
    }

    @Override
    public void close() {
        super.close();
        commandCache = null;
        commandResultCache = null;
        sessionCache = null;
        figureCache = null;
        settingsCache = null;
        // fileDao is reset, so the next file operation fetches its DAO again through getDao.
        fileDao = null;
    }
}
