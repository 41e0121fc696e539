package com.mathworks.mlsclient.api.dataobjects.figure;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO;

import java.io.StringReader;

import app.ui.Vector3d;
import app.ui.ResponseParsingUtils;

/**
 * A class to wrap the response from a feval based request. This DO is intended
 * to be a wrapper for data coming from the MATLAB get(Datatip) based calls.
 *
 */
public final class GetDataTipResponseDO extends FEvalResponseDO {

    private AxesTextDO axes;

    public GetDataTipResponseDO() {
        super();
    }

    /**
     * Constructs FEvalResponseDO using data retrieved from an
     * FEvalOpaqueResponseMessageDO
     *
     * @param feormdo FEvalOpaqueResponseMessageDO
     */
    public GetDataTipResponseDO(FEvalOpaqueResponseMessageDO feormdo) {
        super(feormdo);
        // Parsing runs only for a reply with no faults and no error. Otherwise axes stays null.
        if ((!hasFaults()) && (!isError())) {
            String jsonString = feormdo.getResults().trim();
            // A reply wrapped in a JSON array is unwrapped by dropping its first and last
            // characters, so "[{...}]" becomes "{...}".
            if(jsonString.startsWith("[")) {
                jsonString = jsonString.substring(1, jsonString.length()-1);                
            }
            JsonParser p = new JsonParser();
            JsonElement e = p.parse(new StringReader(jsonString));

            if (e instanceof JsonObject) {
                JsonObject json = (JsonObject) e;
                String axesId = ResponseParsingUtils.getString(json, "axesId", "");
                String text = ResponseParsingUtils.getString(json, "text", "");
                // A missing coordinate becomes 0.0. For example, a tip with only dataX and dataY
                // gets a z of 0.
                double dataX = (json.has("dataX") ? json.get("dataX").getAsDouble() : 0.0);
                double dataY = (json.has("dataY") ? json.get("dataY").getAsDouble() : 0.0);
                double dataZ = (json.has("dataZ") ? json.get("dataZ").getAsDouble() : 0.0);
                Vector3d position = new Vector3d(dataX, dataY, dataZ);
                this.axes = new AxesTextDO(axesId, text, position);
            } else {
                // Any top-level element other than an object ends construction with this
                // exception.
                throw new IllegalStateException("Not a JSON Object: " + e);
            }
        }
    }

    /**
     * @return the axes
     */
    public final AxesTextDO getAxes() {
        return axes;
    }

    /**
     * @param axes the axes to set
     */
    public final void setAxes(AxesTextDO axes) {
        this.axes = axes;
    }
}
