/*
 * Figure operations. getChangedFigures returns a parsed response and may throw ServiceException,
 * while the other operations return a String. As a ResponseProcessor, the service also registers
 * and binds figure responses when ServiceManager handles a reply.
 */
package app.ui;

import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresRequestDO;
import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresResponseDO;

public interface FigureService extends ResponseProcessor
{
    String getFigures(GetFiguresRequestDO request);

    GetFiguresResponseDO getChangedFigures(GetFiguresRequestDO request) throws ServiceException;

    String closeFigure(String figureId);

    String resizeFigure(String figureId,int width,int height);

    String resetAxes(String figureId);

    String axesInteraction2d(String figureId,Double point1,Double point2,Double point3,Double point4);

    String getDataTip(String figureId,Double screenX,Double screenY);
}
