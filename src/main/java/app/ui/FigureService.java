package app.ui;

import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresRequestDO;
import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresResponseDO;

public interface FigureService extends ResponseProcessor
{
    String close(String figureName);

    /**
     * Position and size take boxed Double values, so null can be passed. setPixelSize takes int
     * pixels instead.
     */
    String setPosition(String id, Double x, Double y, Double width, Double height);

    String dock(String id);

    String setSize(String id, Double figureWidth, Double figureHeight);

    String setPixelSize(String id, int pixelWidth, int pixelHeight);

    /**
     * getFigures is declared to throw ServiceException and returns the response object.
     * getFiguresAsync returns a String instead.
     */
    GetFiguresResponseDO getFigures(GetFiguresRequestDO figuresRequest)
            throws ServiceException;

    String getFiguresAsync(GetFiguresRequestDO figuresRequest);
}
