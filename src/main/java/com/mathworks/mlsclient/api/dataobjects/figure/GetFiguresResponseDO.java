/*
 * Turns the JSON text returned by a figure-listing feval into figures, the current figure id,
 * warnings and two lists of figure ids. The constructor parses only when the base response reports
 * neither faults nor an error. It fills FigureDO objects with nested AxesDO, CameraDO, BoundingBox
 * and AxesTextDO values, passes the results through ResponseParsingUtils.FigureListing, and copies
 * them back into the fields. Any member of the wrong JSON shape aborts the whole parse with
 * IllegalStateException.
 */
package com.mathworks.mlsclient.api.dataobjects.figure;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.WarningDO;
import com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ui.BoundingBox;
import app.ui.Vector3d;
import app.ui.ResponseParsingUtils;

/**
 * A class to wrap the response from a feval based request. This DO is intended
 * to be a wrapper for data coming from the MATLAB get(Figures) based calls.
 *
 * @see com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresRequestDO
 *
 */
public final class GetFiguresResponseDO extends FEvalResponseDO {
    private String currentFigureId;
    private Collection<FigureDO> figures;
    private List<WarningDO> warnings;
    
    /**
     * IDs of all open figures.
     */
    private List<String> openFiguresIds;

    /**
     * Ids read from the overMaxChangedFigureIds key; null when the key is absent.
     */
    private List<String> overMaxChangedFigureIds;
    
    public GetFiguresResponseDO() {
        super();
    }

    /**
     * Constructs FEvalResponseDO using data retrieved from an
     * FEvalOpaqueResponseMessageDO
     *
     * @param feormdo FEvalOpaqueResponseMessageDO
     */
    public GetFiguresResponseDO(FEvalOpaqueResponseMessageDO feormdo) {
        // super copies isError and results; when either check below fails, no parsing happens and
        // every field of this class stays null.
        super(feormdo);
        if ((!hasFaults()) && (!isError())) {
            ResponseParsingUtils rpu = new ResponseParsingUtils();
            String jsonString = feormdo.getResults().trim();
            // Drops the first and last characters whenever the text opens with a bracket, so a
            // one-element array such as [{...}] becomes the bare object {...}; the last character
            // is removed without checking that it is a closing bracket.
            if(jsonString.startsWith("[")) {
                jsonString = jsonString.substring(1, jsonString.length()-1);                
            }
            JsonParser p = new JsonParser();
            JsonElement e = p.parse(new StringReader(jsonString));
            // Starting values: an empty current figure id and an empty figure list, while the two
            // id lists stay null unless their keys appear.
            String currentFigure = "";
            final List<FigureDO> lst = new ArrayList<FigureDO>();
            List<String> openFiguresIds = null;
            List<String> overMaxChangedFigureIds = null;
            if (e instanceof JsonObject) {
                JsonObject json = (JsonObject) e;
                currentFigure = json.has("currentFigureId") ? json.get("currentFigureId").getAsString() : "";
                final List<WarningDO> faults = new ArrayList<WarningDO>();
                
                // A fault becomes a single WarningDO; faultCode and message are read without a
                // presence check, so the fault object must carry both as strings.
                if (json.has("fault")) {
                    JsonElement fault_elem = json.get("fault");
                    if (fault_elem instanceof JsonObject) {
                        JsonObject fault = (JsonObject)fault_elem;
                        String faultCode = fault.get("faultCode").getAsString();
                        String message = fault.get("message").getAsString();
                        faults.add(new WarningDO(faultCode, message));
                    } else {
                        throw new IllegalStateException("Not a JSON Object: " + fault_elem);
                    }
                }     
                
                if (json.has("figures")) {
                    JsonElement e2 = json.get("figures");

                    if (e2 instanceof JsonArray) {
                        JsonArray json3 = (JsonArray) e2;

                        // Each element must be an object; any other element throws, so no partial
                        // figure list survives a bad entry.
                        for (JsonElement e3 : json3) {
                            if (e3 instanceof JsonObject) {
                                JsonObject json4 = (JsonObject) e3;

                                FigureDO fi = new FigureDO();
                                String figureId = ResponseParsingUtils.getString(json4, "id", "");
                                fi.setFigureID(figureId);
                                fi.setTitle(ResponseParsingUtils.getString(json4, "title", ""));
                                fi.setUuid(ResponseParsingUtils.getString(json4, "uuid", ""));
                                fi.setFormat(ResponseParsingUtils.getString(json4, "format", ""));
                                // The imageUrl text is stored as bytes using the platform default
                                // charset; a missing key gives an empty byte array.
                                fi.setImageData(ResponseParsingUtils.getString(json4, "imageUrl", "").getBytes());
                                fi.setTimeStamp(ResponseParsingUtils.getString(json4, "timestamp", ""));
                                // Missing image dimensions default to 0.
                                int height = json4.has("imageHeight") ? json4.get("imageHeight").getAsInt() : 0;
                                fi.setImageHeight(height);
                                int width = json4.has("imageWidth") ? json4.get("imageWidth").getAsInt() : 0;
                                fi.setImageWidth(width);

                                final List<AxesDO> axesList = new ArrayList<AxesDO>();

                                if (json4.has("axes")) {
                                    JsonElement axesElem = json4.get("axes");

                                    if (axesElem instanceof JsonArray) {
                                        JsonArray axesArr = (JsonArray) axesElem;

                                        for (JsonElement axesElement : axesArr) {
                                            if (axesElement instanceof JsonObject) {

                                                JsonObject axesObj = (JsonObject) axesElement;
                                                AxesDO ax = new AxesDO();
                                                String axesId = ResponseParsingUtils.getString(axesObj, "id", "");
                                                ax.setAxesID(axesId);
                                                String axesTitle = ResponseParsingUtils.getString(axesObj, "title", "");
                                                ax.setTitle(axesTitle);
                                                String axesType = ResponseParsingUtils.getString(axesObj, "type", "");
                                                ax.setType(axesType);
                                                // The view angle is read as a string and then
                                                // parsed; a missing key gives "0", that is 0.0, and
                                                // non-numeric text throws NumberFormatException.
                                                double viewAngle = Double.parseDouble(ResponseParsingUtils.getString(axesObj, "CameraViewAngle", "0"));
                                                Vector3d target = ResponseParsingUtils.getVector3d(axesObj, "CameraTarget");
                                                Vector3d upVector = ResponseParsingUtils.getVector3d(axesObj, "CameraUpVector");
                                                Vector3d cameraPosition = ResponseParsingUtils.getVector3d(axesObj, "CameraPosition");
                                                CameraDO cd = new CameraDO(viewAngle, target, upVector, cameraPosition);                                               
                                                ax.setCamera(cd);

                                                // pos stays null when Position is absent; when
                                                // present it must be an array of at least four
                                                // numbers read as x, y, width, height, so [0.1, 0.2,
                                                // 0.7, 0.8] gives BoundingBox(0.1, 0.2, 0.7, 0.8)
                                                // and extra entries are ignored.
                                                BoundingBox pos = null;
                                                if (axesObj.has("Position")) {
                                                    JsonElement posElem = axesObj.get("Position");

                                                    if (posElem instanceof JsonArray) {
                                                        JsonArray posElemArr = (JsonArray) posElem;
                                                        double x = posElemArr.get(0).getAsDouble();
                                                        double y = posElemArr.get(1).getAsDouble();
                                                        double width2 = posElemArr.get(2).getAsDouble();
                                                        double height2 = posElemArr.get(3).getAsDouble();
                                                        pos = new BoundingBox(x, y, width2, height2);
                                                    } else {
                                                        throw new IllegalStateException("This is not a JSON Array.");
                                                    }
                                                }
                                                ax.setPositions(pos);

                                                final List<AxesTextDO> axeslabels = new ArrayList<AxesTextDO>();
                                                
                                                // One label per axis: the axis letter, its label text and its limits.
                                                for (String axis: new String[]{"X", "Y", "Z"}) {
                                                    // Keys are built from the axis letter, so "X" reads
                                                    // XLabel and XLim; a missing label gives "", and the
                                                    // array always holds three entries in X, Y, Z order.
                                                    String text = ResponseParsingUtils.getString(axesObj, axis + "Label", "");
                                                    Vector3d position = ResponseParsingUtils.getVector3d(axesObj, axis + "Lim");
                                                    AxesTextDO axesTextDO = new AxesTextDO(axis, text, position);
                                                    axeslabels.add(axesTextDO);
                                                } 
                                                
                                                ax.setLabels(axeslabels.toArray(new AxesTextDO[axeslabels.size()]));

                                                // Each interaction flag defaults to FALSE when its
                                                // key is absent; when present it must be a JSON
                                                // boolean.
                                                Boolean nowZoom = Boolean.FALSE;

                                                if (axesObj.has("allowZoom")) {
                                                    nowZoom = axesObj.get("allowZoom").getAsBoolean();
                                                }
                                                ax.setAllowZoom(nowZoom);

                                                Boolean nowPan = Boolean.FALSE;

                                                if (axesObj.has("allowPan")) {
                                                    nowPan = axesObj.get("allowPan").getAsBoolean();
                                                }
                                                ax.setAllowPan(nowPan);

                                                Boolean nowRotate = Boolean.FALSE;

                                                if (axesObj.has("allowRotate")) {
                                                    nowRotate = axesObj.get("allowRotate").getAsBoolean();
                                                }
                                                ax.setAllowRotate(nowRotate);

                                                axesList.add(ax);
                                            } else {
                                                throw new IllegalStateException("Not a JSON Object: " + axesElement);
                                            }
                                        }
                                    } else {
                                        throw new IllegalStateException("This is not a JSON Array.");
                                    }
                                }

                                // A figure without an axes key gets an empty array rather than
                                // null.
                                fi.setAxes(axesList.toArray(new AxesDO[axesList.size()]));

                                lst.add(fi);
                            } else {
                                throw new IllegalStateException("Not a JSON Object: " + e3);
                            }
                        }
                    } else {
                        throw new IllegalStateException("This is not a JSON Array.");
                    }
                }
                
                // The JSON key is openFigureIds, stored as openFiguresIds; the list is created
                // only when the key exists, so an absent key leaves null while an empty array
                // gives an empty list.
                if (json.has("openFigureIds")) {
                    openFiguresIds = new ArrayList<String>();
                    JsonElement json3 = json.get("openFigureIds");
                    if (json3 instanceof JsonArray) {
                        for (JsonElement json4 : (JsonArray)json3) {
                            openFiguresIds.add(json4.getAsString());
                        }
                    } else {
                        throw new IllegalStateException("This is not a JSON Array.");
                    }                
                }
                
                if (json.has("overMaxChangedFigureIds")) {
                    overMaxChangedFigureIds = new ArrayList<String>();
                    JsonElement json3 = json.get("overMaxChangedFigureIds");
                    if (json3 instanceof JsonArray) {
                        for (JsonElement json4 : (JsonArray)json3) {
                            overMaxChangedFigureIds.add(json4.getAsString());
                        }
                    } else {
                        throw new IllegalStateException("This is not a JSON Array.");
                    }                
                }
                
                // Parsed values are wrapped in FigureListing and read back from it; a null figure
                // list is replaced by an empty one, so a successful parse never leaves figures
                // null.
                ResponseParsingUtils.FigureListing figureListing = rpu.new FigureListing(lst, currentFigure, faults, openFiguresIds, overMaxChangedFigureIds);
                currentFigureId = figureListing.currentFigureId;
                if (figureListing.figures == null) {
                    figureListing.figures = new ArrayList<FigureDO>();
                }
                figures = figureListing.figures;
                warnings = figureListing.warnings;
                this.openFiguresIds = figureListing.openFiguresIds;
                this.overMaxChangedFigureIds = figureListing.overMaxChangedFigureIds;
            } else {
                // A top-level value that is not an object, such as a bare number, ends the parse
                // here.
                throw new IllegalStateException("Not a JSON Object: " + e);
            }     
        }

    }

    /**
     * @return the currentFigureId
     */
    final public String getCurrentFigureId() {
        return currentFigureId;
    }

    /**
     * @param currentFigureId the currentFigureId to set
     */
    final public void setCurrentFigureId(String currentFigureId) {
        this.currentFigureId = currentFigureId;
    }

    /**
     * @return the figures
     */
    final public Collection<FigureDO> getFigures() {
        // When parsing was skipped, the first call stores and returns an empty list.
        if (figures == null) {
            figures = new ArrayList<FigureDO>();
        }
        return figures;
    }

    /**
     * @param fgs the figures to set
     */
    final public void setFigures(Collection<FigureDO> fgs) {
        this.figures = fgs;
    }

    /**
     * @return the list of warnings
     */
    final public List<WarningDO> getWarnings() {
        // Same lazy creation as getFigures, so callers never receive null.
        if (warnings == null) {
            warnings = new ArrayList<WarningDO>();
        }
        return warnings;
    }

    /**
     * @param warnings the warnings to set
     */
    final public void setWarnings(List<WarningDO> warnings) {
        this.warnings = warnings;
    }

    /**
     * Quickly check if there are any warnings
     *
     * @return true if there are warnings available
     */
    final public boolean hasWarnings() {
        final List<WarningDO> remainingWarnings = this.getWarnings();
        // Because getWarnings substitutes an empty list, this returns true exactly when at least
        // one warning is stored.
        return (remainingWarnings == null || remainingWarnings.size() > 0);
    }
    
    /**
     * @return the openFiguresIds
     */
    final public List<String> getOpenFiguresIds() {
        // Null when the response lacked the key or parsing was skipped; unlike getFigures, no
        // empty list is substituted.
        return openFiguresIds;
    }

    /**
     * @return the overMaxChangedFigureIds
     */
    final public List<String> getOverMaxChangedFigureIds() {
        // Same null rule as getOpenFiguresIds.
        return overMaxChangedFigureIds;
    }
    
}
