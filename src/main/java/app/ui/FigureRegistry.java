/*
 * Keeps one static, process-wide list of figures that mirrors the figure rows in the database, and
 * reconciles it with each figures response from the server. Before a figures request is sent,
 * addClientFigures copies the id and timestamp of each held figure into it, so the server can
 * compare them with its own. updateFigures applies the reply: it drops figures that are no longer
 * wanted, updates or inserts the incoming ones through the DAO, invalidates their cached images,
 * trims the set to 10, and rebuilds the list in numeric id order. All access to the list
 * synchronizes on the list itself. getFiguresResponse is the only response callback here with a
 * body.
 */
package app.ui;

import android.net.Uri;

import com.j256.ormlite.dao.DaoManager;
import com.mathworks.matlabmobile.MatlabApplication;
import com.squareup.picasso.Picasso;
import com.mathworks.matlabmobile.database.Command;
import com.mathworks.matlabmobile.database.Figure;
import com.mathworks.mlsclient.api.dataobjects.figure.AxesDO;
import com.mathworks.mlsclient.api.dataobjects.figure.AxesInteraction2dResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.CloseFigureResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.FigureDO;
import com.mathworks.mlsclient.api.dataobjects.figure.GetDataTipResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresRequestDO;
import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.ResetAxesResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.ResizeFigureResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.SelectFigureResponseDO;
import com.mathworks.mlsclient.api.dataservices.figure.FigureResponseHandler;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public final class FigureRegistry implements FigureResponseHandler {
    /**
     * The lock for every read and rebuild of the list. After updateFigures it is ordered by
     * ascending numeric figure id, because it is refilled from TreeMap values.
     */
    private static final ArrayList<Figure> figures = new ArrayList();
    /**
     * Database ids (getId) of the listed figures. It is cleared and refilled together with the
     * list, under the list's lock.
     */
    private static Set<Long> figureIds = Collections.synchronizedSet(new HashSet());

    /**
     * Must run before the request is sent, so the request lists what the client holds. The lock
     * stops the list from being rebuilt during the copy.
     */
    public static void addClientFigures(GetFiguresRequestDO request) {
        synchronized(figures) {
            Collection clientFigures = request.getClientFigures();
            Iterator iterator = figures.iterator();

            while(iterator.hasNext()) {
                Figure figure = (Figure)iterator.next();
                // ClientFigure is an inner class bound to this request instance.
                clientFigures.add(request.new ClientFigure(figure.figureId, figure.figureTimestamp));
            }
        }
    }

    private static int figureCount() {
        synchronized(figures) {
            return figures.size();
        }
    }

    /**
     * Searches linearly by database id, not by the string figure id. Returns null when the list is
     * empty or no entry matches.
     */
    public static Figure findById(long id) {
        synchronized(figures) {
            Iterator iterator = figures.iterator();

            Figure figure;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                figure = (Figure)iterator.next();
            } while(figure.getId() != id);

            return figure;
        }
    }

    /**
     * Returns the ids of figures that were updated or inserted, the ids of figures that were
     * removed, whether a reload is needed, and the open-figure count. Every figure id must parse
     * with Double.valueOf, or a NumberFormatException escapes. A non-null command marks the
     * incoming figures as produced by that command.
     */
    public static FigureRegistry.FigureUpdateResult updateFigures(GetFiguresResponseDO response, Command command) {
        ArrayList<Figure> changedFigures = new ArrayList();
        ArrayList<String> addedIds = new ArrayList();
        ArrayList<String> removedIds = new ArrayList();
        // This is the static list itself, not a copy.
        Collection<Figure> currentFigures = figures;
        Collection<FigureDO> figureDOs = response.getFigures();
        List<String> openFigureIds = response.getOpenFiguresIds();
        if (ConnectivityUtils.isNetworkAvailable(MatlabApplication.getAppContext())) {
            if (currentFigures != null) synchronized(figures) {
                currentFigures.size();
                Iterator iterator = currentFigures.iterator();

                while(iterator.hasNext()) {
                    Figure figure = (Figure)iterator.next();
                    String figureId = figure.figureId;
                }
            }

            if (figureDOs != null) {
                figureDOs.size();
                Iterator iterator = figureDOs.iterator();

                while(iterator.hasNext()) {
                    FigureDO figureDO = (FigureDO)iterator.next();
                    figureDO.getFigureID();
                    int imageLength = figureDO.getImageData().length;
                }
            }

            if (openFigureIds != null) {
                openFigureIds.size();
                Iterator iterator = openFigureIds.iterator();

                while(iterator.hasNext()) {
                    String openId = (String)iterator.next();
                }
            }

            Collection overMaxChangedIds = response.getOverMaxChangedFigureIds();
            if (overMaxChangedIds != null) {
                Iterator iterator = overMaxChangedIds.iterator();

                while(iterator.hasNext()) {
                    String changedId = (String)iterator.next();
                }
            }
        }

        // When either collection is null, nothing is reconciled, but the reload flag is still
        // computed below.
        if (currentFigures != null && figureDOs != null) {
            synchronized(figures) {
            // Figures that are neither open nor in this response are removed
            removedLoop:
            for(Iterator iterator = currentFigures.iterator(); iterator.hasNext(); ) {
                Figure figure = (Figure)iterator.next();
                // When the response has an open-id list, it alone decides which figures survive,
                // and the incoming figures are ignored for this test. For example, with held ids
                // 1, 2 and 3 and open ids ["1","3"], figure 2 is removed even if the response
                // carries it.
                if (openFigureIds != null) {
                    for(String openId : openFigureIds) {
                        if (openId.equals(figure.figureId)) {
                            continue removedLoop;
                        }
                    }
                } else {
                    for(FigureDO figureDO : figureDOs) {
                        if (figureDO.getFigureID().equals(figure.figureId)) {
                            continue removedLoop;
                        }
                    }
                }

                removedIds.add(figure.figureId);
                // removeFigure changes only the database and the image cache. The stale entry
                // stays in currentFigures and is dropped from the map through removedIds below.
                removeFigure(figure);
            }

            // Keying by the numeric value orders "9" before "10", which string order would
            // reverse. If two figures share an id, the later one replaces the earlier.
            TreeMap<Double, Figure> knownFigures = new TreeMap();
            synchronized(figures) {
                Iterator iterator = figures.iterator();

                while(iterator.hasNext()) {
                    Figure figure = (Figure)iterator.next();
                    knownFigures.put(Double.valueOf(figure.figureId), figure);
                }
            }

            Iterator removedIterator = removedIds.iterator();

            while(removedIterator.hasNext()) {
                String removedId = (String)removedIterator.next();
                knownFigures.remove(Double.valueOf(removedId));
            }

            // Incoming figures are processed in ascending numeric id. If the response repeats an
            // id, only its last figure is kept.
            TreeMap<Double, FigureDO> incomingFigures = new TreeMap();
            Iterator incomingIterator = figureDOs.iterator();

            while(incomingIterator.hasNext()) {
                FigureDO figureDO = (FigureDO)incomingIterator.next();
                incomingFigures.put(Double.valueOf(figureDO.getFigureID()), figureDO);
            }

            incomingIterator = incomingFigures.values().iterator();

            while(incomingIterator.hasNext()) {
                FigureDO figureDO = (FigureDO)incomingIterator.next();
                figureDO.getFigureID();
                String figureId = figureDO.getFigureID();
                byte[] imageBytes = ImageUtils.stripHeaderAndDecode(figureDO.getImageData());
                Iterator knownIterator = knownFigures.values().iterator();

                // Scans the known figures for the same string id. A break ends the work for this
                // figure. Leaving the if block, either because nothing matched or because a
                // command-produced match was removed, falls through to the insert below.
                while(true) {
                    if (knownIterator.hasNext()) {
                        Figure existing = (Figure)knownIterator.next();
                        if (!figureId.equals(existing.figureId)) {
                            continue;
                        }

                        int oldImageLength = existing.imageBytes.length;
                        boolean sameTimestamp = figureDO.getTimeStamp().equals(existing.figureTimestamp);
                        // An empty image, or one with the stored timestamp, only refreshes the axes;
                        // the stored image, timestamp, size and command are kept, and the figure is
                        // not reported as changed.
                        boolean noImage = imageBytes.length == 0;
                        // The axes are set on the in-memory object even when the rest is kept. In
                        // that case they are not written to the database.
                        existing.setAxes(figureDO.getAxes());
                        if (noImage || sameTimestamp) {
                            break;
                        }

                        // With no command, the stored row is updated in place and keeps its
                        // database id.
                        if (command == null) {
                            existing.figureTimestamp = figureDO.getTimeStamp();
                            existing.name = figureDO.getTitle();
                            existing.imageBytes = imageBytes;
                            existing.width = figureDO.getImageWidth();
                            existing.height = figureDO.getImageHeight();

                            try {
                                MatlabDatabase database = FigureProvider.getDatabase();
                                // The DAO is created on first use and cached on the database
                                // object.
                                if (database.figureDao == null) {
                                    database.figureDao = DaoManager.createDao(database.getConnectionSource(), Figure.class);
                                }

                                database.figureDao.update(existing);
                                // Invalidating the figure's URI makes Picasso reload the new image
                                // instead of serving the cached one. A null URI throws
                                // IllegalArgumentException, which escapes because only
                                // SQLException is caught.
                                Picasso imageLoader = Picasso.with(MatlabApplication.getAppContext());
                                Uri uri = FigureProvider.figureUri(existing.getId());
                                if (uri == null) {
                                    throw new IllegalArgumentException("uri == null");
                                }

                                imageLoader.invalidate(uri);
                                changedFigures.add(existing);
                            } catch (SQLException e) {
                            }

                            // The figure is reported as changed only when the database update
                            // succeeded.
                            break;
                        }

                        // A figure produced by a command replaces the stored one
                        removeFigure(existing);
                    }

                    // The new figure replaces any map entry with the same numeric id when
                    // changedFigures is merged below.
                    Figure figure = new Figure();
                    figure.figureId = figureDO.getFigureID();
                    figure.figureTimestamp = figureDO.getTimeStamp();
                    figure.name = figureDO.getTitle();
                    figure.imageBytes = imageBytes;
                    figure.width = figureDO.getImageWidth();
                    figure.height = figureDO.getImageHeight();
                    figure.setAxes(figureDO.getAxes());
                    // The attached command makes a later removeFigure keep this figure as history
                    // rather than delete it. One analytics event is logged per axes: the 2D
                    // category for type "2d", and the 3D category otherwise. Null axes log a
                    // single 3D event.
                    if (command != null) {
                        figure.command = command;
                        if (figure.getAxes() == null) {
                            Analytics.logEvent(new Object[]{Analytics.EventCategory.CREATE_3DFIGURE}, 964376453, -964376452, (int)System.currentTimeMillis());
                        } else {
                            AxesDO[] axes = figure.getAxes();
                            int axesCount = axes.length;

                            for(int index = 0; index < axesCount; ++index) {
                                AxesDO axesDO = axes[index];
                                if ("2d".equals(axesDO.getType())) {
                                    Analytics.logEvent(new Object[]{Analytics.EventCategory.CREATE_2DFIGURE}, 964376453, -964376452, (int)System.currentTimeMillis());
                                } else {
                                    Analytics.logEvent(new Object[]{Analytics.EventCategory.CREATE_3DFIGURE}, 964376453, -964376452, (int)System.currentTimeMillis());
                                }
                            }
                        }
                    }

                    try {
                        String createdId = figure.figureId;
                        MatlabDatabase database = FigureProvider.getDatabase();
                        if (database.figureDao == null) {
                            database.figureDao = DaoManager.createDao(database.getConnectionSource(), Figure.class);
                        }

                        // If the insert throws SQLException, the figure is neither reported nor
                        // added to the map.
                        database.figureDao.create(figure);
                        changedFigures.add(figure);
                    } catch (SQLException e) {
                    }

                    // The figure is counted only when the insert succeeded.
                    break;
                }
            }

            // Updated figures count as added too. Each one replaces the map entry under its
            // numeric id.
            Iterator changedIterator = changedFigures.iterator();

            while(changedIterator.hasNext()) {
                Figure figure = (Figure)changedIterator.next();
                addedIds.add(figure.figureId);
                knownFigures.put(Double.valueOf(figure.figureId), figure);
            }

            // Trim to 10 figures, dropping open figures that are absent from this response
            if (knownFigures.size() > 0 && openFigureIds != null) {
                // Walks the open ids from last to first while more than 10 figures remain,
                // dropping those absent from this response. For example, with 12 known figures,
                // open ids "1" to "12" and only "12" in the response: "12" is kept, "11" and "10"
                // are dropped, and the loop stops at 10. Figures dropped here are not added to
                // removedIds. A key missing from the map yields null, which removeFigure ignores.
                for(int index = openFigureIds.size() - 1; knownFigures.size() > 10 && index >= 0; --index) {
                    Double key = Double.valueOf((String)openFigureIds.get(index));
                    if (!incomingFigures.containsKey(key)) {
                        Figure dropped = (Figure)knownFigures.remove(key);
                        removeFigure(dropped);
                    }
                }
            }

            // The list's contents are replaced, not the list object, so the lock object stays the
            // same.
            synchronized(figures) {
                figures.clear();
                figureIds.clear();
                figures.addAll(knownFigures.values());
                Iterator iterator = figures.iterator();

                while(iterator.hasNext()) {
                    Figure figure = (Figure)iterator.next();
                    String figureId = figure.figureId;
                    figureIds.add(figure.getId());
                }
            }
            }
        }

        int count = figureCount();
        boolean reload;
        // A reload is needed when the server reports more open figures than are held and fewer
        // than 10 are held. For example, 4 open with 3 held gives true, and 12 open with 10 held
        // gives false.
        if (openFigureIds != null && openFigureIds.size() > count && count < 10) {
            reload = true;
        } else {
            reload = false;
        }

        // The count is -1 when the response has no open-id list.
        int openCount = response.getOpenFiguresIds() != null?response.getOpenFiguresIds().size():-1;
        if (openFigureIds != null) {
            openFigureIds.size();
        }

        if (reload) {
            // Flags in LoadState that another figure load is needed.
            LoadState.setPending();
        }

        return new FigureRegistry.FigureUpdateResult(addedIds, removedIds, reload, openCount);
    }

    /**
     * Takes the figure out of the live figures and invalidates its cached image; null is ignored.
     * Command-produced figures are kept as history through saveFigure, others are deleted through
     * the DAO. On SQLException the image cache entry is left as it is.
     */
    private static void removeFigure(Figure figure) {
        if (figure != null) {
            try {
                if (figure.command != null) {
                    String figureId = figure.figureId;
                    FigureProvider.getDatabase().saveFigure(figure);
                    Picasso imageLoader = Picasso.with(MatlabApplication.getAppContext());
                    Uri uri = FigureProvider.figureUri(figure.getId());
                    // A null URI throws past the SQLException handler, out to the caller.
                    if (uri == null) {
                        throw new IllegalArgumentException("uri == null");
                    }

                    imageLoader.invalidate(uri);
                    return;
                }

                String figureId = figure.figureId;
                MatlabDatabase database = FigureProvider.getDatabase();
                if (database.figureDao == null) {
                    database.figureDao = DaoManager.createDao(database.getConnectionSource(), Figure.class);
                }

                database.figureDao.delete(figure);
                Picasso imageLoader = Picasso.with(MatlabApplication.getAppContext());
                Uri uri = FigureProvider.figureUri(figure.getId());
                if (uri == null) {
                    throw new IllegalArgumentException("uri == null");
                }

                imageLoader.invalidate(uri);
                return;
            } catch (SQLException e) {
            }

        }
    }

    /**
     * Runs removeFigure on each figure, so command-produced figures are saved as history and the
     * others are deleted, then empties both collections. All of this happens while holding the
     * list lock.
     */
    public static void removeAll() {
        synchronized(figures) {
            Iterator iterator = figures.iterator();

            while(iterator.hasNext()) {
                Figure figure = (Figure)iterator.next();
                removeFigure(figure);
            }

            figures.clear();
            figureIds.clear();
        }
    }

    @Override
    public final void axesInteraction2dResponse(AxesInteraction2dResponseDO response) {
    }

    @Override
    public final void closeFigureResponse(CloseFigureResponseDO response) {
    }

    @Override
    public final void getDataTipResponse(GetDataTipResponseDO response) {
    }

    @Override
    public final void getFiguresResponse(GetFiguresResponseDO response) {
        // A null command makes matching figures with a new image update in place, and leaves new
        // figures untagged.
        updateFigures(response, (Command)null);
    }

    @Override
    public final void resetAxesResponse(ResetAxesResponseDO response) {
    }

    @Override
    public final void resizeFigureResponse(ResizeFigureResponseDO response) {
    }

    @Override
    public final void selectFigureResponse(SelectFigureResponseDO response) {
    }

    /**
     * addedFigureIds includes figures updated in place. It excludes figures whose database write
     * failed. openFigureCount is -1 when the response had no open-id list.
     */
    public static final class FigureUpdateResult {
        private Collection<String> addedFigureIds;
        private Collection<String> removedFigureIds;
        private boolean reload;
        public int openFigureCount;

        public FigureUpdateResult(Collection<String> addedFigureIds, Collection<String> removedFigureIds, boolean reload, int openFigureCount) {
            this.addedFigureIds = addedFigureIds;
            this.removedFigureIds = removedFigureIds;
            this.reload = reload;
            this.openFigureCount = openFigureCount;
        }
    }
}
