/*
 * Sends figure operations as opaque feval requests to functions under mls.internal.figure and
 * routes the replies. Each sending method fills an FEvalOpaqueRequestMessageDO with a fresh UUID,
 * the function name, a priority, an output count, a zero timeout and JSON-text arguments. It wraps
 * that in a worker-bound MessageRequest and passes it to the RequestSender taken from handlers.
 * Asynchronous sends record the returned string with the function name in the shared TimedCache
 * through cacheRequest. getChangedFigures instead sends a one-message batch and returns the parsed
 * reply at once, while registerHandlers and bindHandlers route incoming reply types and need
 * handlers.figureHandler set.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.JsonNull;

import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueRequestMessageDO;
import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO;
import com.mathworks.matlabserver.jsonconverter.JsonResponsePayload;
import com.mathworks.mlsclient.api.dataobjects.figure.AxesInteraction2dResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.CloseFigureResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.GetDataTipResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresRequestDO;
import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.ResetAxesResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.ResizeFigureResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.SelectFigureResponseDO;
import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;
import com.mathworks.mlsclient.api.dataservices.figure.FigureResponseHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public final class FigureServiceClient implements FigureService
{
    /**
     * Supplies both the RequestSender and the figureHandler, and both are read from it anew on
     * each call rather than copied into this class.
     */
    private final ServiceResponseHandlers handlers;
    /**
     * Only its Gson converter is used here, to turn the default figure size collection into JSON
     * text.
     */
    private final RequestFactory2 requestFactory;
    /**
     * Shared with ResponseDispatcher in registerHandlers; this class writes to it only inside
     * cacheRequest while holding the cache's own monitor.
     */
    private final TimedCache cache;

    public FigureServiceClient(
            ServiceResponseHandlers handlers,
            RequestFactory2 requestFactory,
            TimedCache cache
    )
    {
        this.handlers = handlers;
        this.requestFactory = requestFactory;
        this.cache = cache;
    }

    /**
     * Builds two positional arguments, merges in named options and sends without waiting,
     * returning the sender's string once it is cached. For a request with no client figures, an
     * empty size, dpi 96 and maxFigures 0, both positional arguments are empty strings and only
     * the dpi option is merged in.
     */
    @Override
    public final String getFigures(GetFiguresRequestDO request)
    {
        RequestSender sender = handlers.requestSender();
        final RequestFactory2 factory = this.requestFactory;
        MessageRequest msg = null;
        {
            final FEvalOpaqueRequestMessageDO m0 = new FEvalOpaqueRequestMessageDO();

            // A new random id per message, so every call carries its own id.
            m0.setUuid(UUID.randomUUID().toString());
            m0.setFunction("mls.internal.figure.getFigures");
            m0.setPriority(3);
            m0.setNargout(1);
            m0.setTimeoutMs(0L);

            String m0a = "";
            // getDefaultFigureSize() must not return null, since size() is called on it first; an
            // empty collection leaves m0a as the empty string.
            if (request.getDefaultFigureSize().size() > 0)
            {
                Gson converter = factory.converter;
                Collection<Double> arg = request.getDefaultFigureSize();
                m0a =
                    (arg == null) ?
                        converter.toJson(JsonNull.INSTANCE) :
                        converter.toJson(arg, arg.getClass())
                ;
            }
            String m0b = "";
            // Each client figure becomes an object with its id quoted and its uuid written bare as
            // timestamp, each followed by a comma; ids a and b with uuids 5 and 7 give
            // {"id":"a","timestamp":5},{"id":"b","timestamp":7},
            for (GetFiguresRequestDO.ClientFigure e : request.getClientFigures())
                m0b += "{\"id\":\"" + e.id + "\",\"timestamp\":" + e.uuid + "},";

            // The trailing comma is cut and the list bracketed into a JSON array, while no client
            // figures leave the first argument empty; the size JSON always sits second.
            String[] args = new String[] {
                !m0b.equals("") ? "[" + m0b.substring(0, m0b.length() - 1) + "]" : m0b,
                m0a,
            };

            // dpi is always merged as a one-key option object, while changeAspectRatio is merged
            // only when the request marks it as set.
            args = ArgumentMerger.merge(args, "[{\"" + "dpi" + "\":" + request.getDpi() + "}]");
            if (request.isSetChangeAspectRatio())
                args = ArgumentMerger.merge(args, "[{\"" + "changeAspectRatio" + "\":" + request.getChangeAspectRatio() + "}]");

            // maxFigures is merged only when positive, so a value of 0 or below sends no
            // maxFigures option at all.
            m0.setArguments(request.getMaxFigures() > 0 ?
                ArgumentMerger.merge(args, "[{\"" + "maxFigures" + "\":" + request.getMaxFigures() + "}]") :
                args
            );
            msg = new MessageRequest(m0, ExecutorKind.WORKER, true);
        }
        // The string sendAsync returns becomes the cache key and is also the value handed back to
        // the caller.
        String response = sender.sendAsync(msg);

        // The function name stored here is the same one registerHandlers passes to
        // ResponseDispatcher together with the cache.
        return cacheRequest(response, "mls.internal.figure.getFigures");
    }

    /**
     * Unlike the other senders, this returns the reply itself: it sends a one-element batch, takes
     * the FEvalOpaqueResponseMessageDO from the payload with peek and wraps it in a
     * GetFiguresResponseDO, recording nothing in the cache.
     */
    @Override
    public final GetFiguresResponseDO getChangedFigures(
            GetFiguresRequestDO request
    ) throws ServiceException
    {
        ArrayList<MessageRequest> requests = new ArrayList<MessageRequest>();
        final RequestFactory2 factory = this.requestFactory;
        MessageRequest msg = null;
        {
            final FEvalOpaqueRequestMessageDO m0 = new FEvalOpaqueRequestMessageDO();

            m0.setUuid(UUID.randomUUID().toString());
            m0.setFunction("mls.internal.figure.mobileGetChangedFigures");
            m0.setPriority(3);
            m0.setNargout(1);
            m0.setTimeoutMs(0L);

            // Starts with no positional arguments. Unlike getFigures, no client figure list is
            // sent, and a non-empty size goes in as a named figureSize option.
            String[] args = new String[0];
            String m0a = "";
            if (request.getDefaultFigureSize().size() > 0)
            {
                Gson converter = factory.converter;
                Collection<Double> arg = request.getDefaultFigureSize();
                m0a =
                    (arg == null) ?
                        converter.toJson(JsonNull.INSTANCE) :
                        converter.toJson(arg, arg.getClass())
                ;
            }

            // For example, sizes 640.0 and 480.0 become [{"figureSize":[640.0,480.0]}], while an
            // empty size adds no option; dpi, changeAspectRatio and maxFigures then follow the
            // same rules as in getFigures.
            if (!m0a.equals(""))
                args = ArgumentMerger.merge(args, "[{\"figureSize\":" + m0a + "}]");
            args = ArgumentMerger.merge(args, "[{\"" + "dpi" + "\":" + request.getDpi() + "}]");
            if (request.isSetChangeAspectRatio())
                args = ArgumentMerger.merge(args, "[{\"" + "changeAspectRatio" + "\":" + request.getChangeAspectRatio() + "}]");

            m0.setArguments(request.getMaxFigures() > 0 ?
                ArgumentMerger.merge(args, "[{\"" + "maxFigures" + "\":" + request.getMaxFigures() + "}]") :
                args
            );
            msg = new MessageRequest(m0, ExecutorKind.WORKER, true);
        }
        requests.add(msg);

        JsonResponsePayload jsonResponse = this.handlers.requestSender().sendBatch(requests);

        return new GetFiguresResponseDO(
            jsonResponse.getMessages().peek(FEvalOpaqueResponseMessageDO.class)
        );
    }

    /**
     * The figure id is turned into a JSON string literal only by adding quotes around it, with no
     * escaping, and no outputs are requested.
     */
    @Override
    public final String closeFigure(String figureId)
    {
        RequestSender sender = handlers.requestSender();
        MessageRequest msg = null;
        {
            final FEvalOpaqueRequestMessageDO m0 = new FEvalOpaqueRequestMessageDO();

            m0.setUuid(UUID.randomUUID().toString());
            m0.setArguments(new String[] {
                "\"" + figureId + "\"",
            });
            m0.setFunction("mls.internal.figure.closeFigure");
            m0.setPriority(2);
            m0.setNargout(0);
            m0.setTimeoutMs(0L);

            msg = new MessageRequest(m0, ExecutorKind.WORKER, true);
        }
        String response = sender.sendAsync(msg);

        return cacheRequest(response, "mls.internal.figure.closeFigure");
    }

    /**
     * Width and height go as plain decimal integers, so resizing figure f to 640 by 480 sends the
     * arguments "f", 640 and 480.
     */
    @Override
    public final String resizeFigure(String figureId,int width,int height)
    {
        RequestSender sender = handlers.requestSender();
        MessageRequest msg = null;
        {
            final FEvalOpaqueRequestMessageDO m0 = new FEvalOpaqueRequestMessageDO();

            m0.setUuid(UUID.randomUUID().toString());
            m0.setArguments(new String[] {
                "\"" + figureId + "\"",
                Integer.toString(width),
                Integer.toString(height),
            });
            m0.setFunction("mls.internal.figure.resizeFigure");
            m0.setPriority(1);
            m0.setNargout(0);
            m0.setTimeoutMs(0L);

            msg = new MessageRequest(m0, ExecutorKind.WORKER, true);
        }
        String response = sender.sendAsync(msg);

        return cacheRequest(response, "mls.internal.figure.resizeFigure");
    }

    /**
     * Only the quoted figure id is sent; priority 1 is the same as for resizeFigure and
     * axesInteraction2d, and no outputs are requested.
     */
    @Override
    public final String resetAxes(String figureId)
    {
        RequestSender sender = handlers.requestSender();
        MessageRequest msg = null;
        {
            final FEvalOpaqueRequestMessageDO m0 = new FEvalOpaqueRequestMessageDO();

            m0.setUuid(UUID.randomUUID().toString());
            m0.setArguments(new String[] {
                "\"" + figureId + "\"",
            });
            m0.setFunction("mls.internal.figure.resetAxes");
            m0.setPriority(1);
            m0.setNargout(0);
            m0.setTimeoutMs(0L);

            msg = new MessageRequest(m0, ExecutorKind.WORKER, true);
        }
        String response = sender.sendAsync(msg);

        return cacheRequest(response, "mls.internal.figure.resetAxes");
    }

    /**
     * Each pair of points is joined into a two-element JSON array by string concatenation, so
     * point1 1.5 and point2 2.0 give [1.5,2.0], and a null Double is written as null instead of
     * throwing.
     */
    @Override
    public final String axesInteraction2d(String figureId,Double point1,Double point2,Double point3,Double point4)
    {
        RequestSender sender = handlers.requestSender();
        MessageRequest msg = null;
        {
            final FEvalOpaqueRequestMessageDO m0 = new FEvalOpaqueRequestMessageDO();

            m0.setUuid(UUID.randomUUID().toString());
            m0.setArguments(new String[] {
                "\"" + figureId + "\"",
                "[" + point1 + "," + point2 + "]",
                "[" + point3 + "," + point4 + "]",
            });
            m0.setFunction("mls.internal.figure.axesInteraction2d");
            m0.setPriority(1);
            m0.setNargout(0);
            m0.setTimeoutMs(0L);

            msg = new MessageRequest(m0, ExecutorKind.WORKER, true);
        }
        String response = sender.sendAsync(msg);

        return cacheRequest(response, "mls.internal.figure.axesInteraction2d");
    }

    /**
     * Screen coordinates are converted with toString, so, unlike axesInteraction2d, a null screenX
     * or screenY throws NullPointerException before anything is sent; one output is requested.
     */
    @Override
    public final String getDataTip(String figureId,Double screenX,Double screenY)
    {
        RequestSender sender = handlers.requestSender();
        MessageRequest msg = null;
        {
            final FEvalOpaqueRequestMessageDO m0 = new FEvalOpaqueRequestMessageDO();

            m0.setUuid(UUID.randomUUID().toString());
            m0.setArguments(new String[] {
                "\"" + figureId + "\"",
                screenX.toString(),
                screenY.toString(),
            });
            m0.setFunction("mls.internal.figure.getDataTip");
            m0.setPriority(2);
            m0.setNargout(1);
            m0.setTimeoutMs(0L);

            msg = new MessageRequest(m0, ExecutorKind.WORKER, true);
        }
        String response = sender.sendAsync(msg);

        return cacheRequest(response, "mls.internal.figure.getDataTip");
    }

    /**
     * For each of eight reply kinds, passes the container, client message and shared cache to
     * ResponseDispatcher.dispatchMatching under the function name the request used. figureHandler
     * is checked before every call, so a missing handler throws MissingHandlerException before any
     * dispatch; getFigures and mobileGetChangedFigures replies both use GetFiguresResponseDO.
     */
    @Override
    public final void registerHandlers(
            MessageContainer container,
            ClientMessageContainerDO clientMessage
    ) throws ServiceException
    {
        if (this.handlers.figureHandler == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchMatching(SelectFigureResponseDO.class, "mls.internal.figure.selectFigure", container, clientMessage, cache);
        if (this.handlers.figureHandler == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchMatching(ResizeFigureResponseDO.class, "mls.internal.figure.resizeFigure", container, clientMessage, cache);
        if (this.handlers.figureHandler == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchMatching(ResetAxesResponseDO.class, "mls.internal.figure.resetAxes", container, clientMessage, cache);
        if (this.handlers.figureHandler == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchMatching(AxesInteraction2dResponseDO.class, "mls.internal.figure.axesInteraction2d", container, clientMessage, cache);
        if (this.handlers.figureHandler == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchMatching(CloseFigureResponseDO.class, "mls.internal.figure.closeFigure", container, clientMessage, cache);
        if (this.handlers.figureHandler == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchMatching(GetDataTipResponseDO.class, "mls.internal.figure.getDataTip", container, clientMessage, cache);
        if (this.handlers.figureHandler == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchMatching(GetFiguresResponseDO.class, "mls.internal.figure.getFigures", container, clientMessage, cache);
        if (this.handlers.figureHandler == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchMatching(GetFiguresResponseDO.class, "mls.internal.figure.mobileGetChangedFigures", container, clientMessage, cache);
    }

    /**
     * Hands the same eight reply kinds to the figure handler through
     * ResponseDispatcher.dispatchToHandler, keyed by the function's last name part plus Response.
     * The handler is reread and rechecked before each step, and a null one throws
     * MissingHandlerException; both figure-list replies share GetFiguresResponseDO under different
     * keys.
     */
    @Override
    public final void bindHandlers(
            ClientMessageContainerDO clientMessage
    ) throws ServiceException
    {
        FigureResponseHandler h = this.handlers.figureHandler;

        if (h == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchToHandler(SelectFigureResponseDO.class, "selectFigureResponse", h, clientMessage);
        h = this.handlers.figureHandler;
        if (h == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchToHandler(ResizeFigureResponseDO.class, "resizeFigureResponse", h, clientMessage);
        h = this.handlers.figureHandler;
        if (h == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchToHandler(ResetAxesResponseDO.class, "resetAxesResponse", h, clientMessage);
        h = this.handlers.figureHandler;
        if (h == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchToHandler(AxesInteraction2dResponseDO.class, "axesInteraction2dResponse", h, clientMessage);
        h = this.handlers.figureHandler;
        if (h == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchToHandler(CloseFigureResponseDO.class, "closeFigureResponse", h, clientMessage);
        h = this.handlers.figureHandler;
        if (h == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchToHandler(GetDataTipResponseDO.class, "getDataTipResponse", h, clientMessage);
        h = this.handlers.figureHandler;
        if (h == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchToHandler(GetFiguresResponseDO.class, "getFiguresResponse", h, clientMessage);
        h = this.handlers.figureHandler;
        if (h == null)
            throw new MissingHandlerException(FigureResponseHandler.class.getName());
        ResponseDispatcher.dispatchToHandler(GetFiguresResponseDO.class, "mobileGetChangedFiguresResponse", h, clientMessage);
    }

    // Records the sent request under its id together with the called function, then lets the cache evict.
    private String cacheRequest(String response, String functionName)
    {
        TimedCache cache = this.cache;
        // Holding the cache's monitor makes the map insert, the order append and eviction one step
        // for any other code synchronized on the same cache.
        synchronized (cache)
        {
            TimedCache.TimedEntry entry = cache.new TimedEntry(response, functionName);
            // entries is keyed by the sender's returned string, and order receives the same entry
            // object appended after it.
            cache.entries.put(response, entry);
            cache.order.add(entry);
            // Eviction runs on every insert, so the cache is trimmed each time a request is
            // recorded.
            cache.evictExpired();
        }
        return response;
    }
}
