/*
 * Carries the parameters of a figure-listing request: the figures the client already holds, the
 * current figure id, an aspect-ratio option, a default figure size, a figure cap and a dpi value.
 * Both collections are created by their getters on first access, so callers fill them by adding to
 * the returned collection.
 */
package com.mathworks.mlsclient.api.dataobjects.figure;

import com.mathworks.mlsclient.api.dataobjects.RequestDO;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A class to wrap the request for a feval based request. This DO is intended
 * to be a wrapper for data going to the MATLAB get(Figures) based calls.
 *
 * @see com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresResponseDO
 *
 */
public final class GetFiguresRequestDO extends RequestDO {

    private Collection<ClientFigure> clientFigures;
    
    //CurrentFigure
    private String currentFigureId;

    /**
     * The companion flag below records whether setChangeAspectRatio was ever called, so a reader
     * can tell an explicit FALSE from the untouched default FALSE.
     */
    private Boolean changeAspectRatio = Boolean.FALSE;
    private Boolean isSetChangeAspectRatio = Boolean.FALSE;

    private Collection<Double> defaultFigureSize;
    
    private int maxFigures; 
    
    private int dpi;
    
    public GetFiguresRequestDO() {
        super();
        // maxFigures stays -1 and dpi stays 0 until their setters are called.
        this.maxFigures = -1;
        this.dpi = 0;
    }

    /**
     * @return the currentFigureId
     */
    final public String getCurrentFigureId() {
        return currentFigureId;
    }
    
    /**
     * @return the clientFigures
     */
    final public Collection<ClientFigure>  getClientFigures() {
        // The list is created on first call and kept, so the getter never returns null and
        // additions made through it persist in this request.
        if (clientFigures == null) {
            clientFigures = new ArrayList<ClientFigure>();
        }
        return this.clientFigures;
    }

    /**
     * @return the defaultFigureSize
     */
    final public Collection<Double>  getDefaultFigureSize() {
        if (defaultFigureSize == null) {
            defaultFigureSize = new ArrayList<Double>();
        }
        return this.defaultFigureSize;
    }
    
    final public Boolean isSetChangeAspectRatio() {
        return isSetChangeAspectRatio;
    }

    final public void setChangeAspectRatio(Boolean changeAspectRatio) {
        isSetChangeAspectRatio = Boolean.TRUE;
        this.changeAspectRatio = changeAspectRatio;
    }

    /**
     * @return the changeAspectRatio
     */
    final public Boolean getChangeAspectRatio() {
        return this.changeAspectRatio;
    }
    
    final public void setMaxFigures(int maxFigures) {
        this.maxFigures = maxFigures;
    }
    
    final public int getMaxFigures() {
        return this.maxFigures;
    }
    
    final public int getDpi() {
        return this.dpi;
    }
    
    final public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    /**
     * As a non-static inner class, each ClientFigure must be built through an enclosing request
     * and keeps that request in owner.
     */
    final public class ClientFigure {
        private GetFiguresRequestDO owner;
        
        public String id;
        public String uuid;

        public ClientFigure(String id, String uuid) {
            this.owner = GetFiguresRequestDO.this;
            this.id = id;
            this.uuid = uuid;
        }
    }
}
