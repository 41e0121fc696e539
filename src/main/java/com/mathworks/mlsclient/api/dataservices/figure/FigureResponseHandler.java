/*
 * Callback contract for figure replies, with one method per response type covering closing,
 * resizing, selecting and listing figures, data tips, axes reset and 2-D axes interaction.
 */
package com.mathworks.mlsclient.api.dataservices.figure;

import com.mathworks.mlsclient.api.dataobjects.figure.AxesInteraction2dResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.CloseFigureResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.GetDataTipResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.ResetAxesResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.ResizeFigureResponseDO;
import com.mathworks.mlsclient.api.dataobjects.figure.SelectFigureResponseDO;

/**
 * With no default methods, every implementer must define all seven callbacks, even the ones it
 * ignores.
 */
public interface FigureResponseHandler {
    void closeFigureResponse(CloseFigureResponseDO response);

    void resizeFigureResponse(ResizeFigureResponseDO response);

    void selectFigureResponse(SelectFigureResponseDO response);

    void getFiguresResponse(GetFiguresResponseDO response);

    void getDataTipResponse(GetDataTipResponseDO response);

    void resetAxesResponse(ResetAxesResponseDO response);

    void axesInteraction2dResponse(AxesInteraction2dResponseDO response);
}
