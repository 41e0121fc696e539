/*
 * Serializable holder for one flag that tells whether something is on the path; the flag defaults
 * to false. Equality compares only that flag, and hashing maps it to 1 or 0.
 */
package com.mathworks.matlabserver.internalservices.path;

import java.io.Serializable;

/**
 *
 * Status information for the path
 *
 */
public class PathStatusDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean onPath;

    public PathStatusDO(){
        this.onPath = false;
    }

    public PathStatusDO(boolean onPath){
        this.onPath = onPath;
    }

    public boolean isOnPath(){return onPath;}
    public void setOnPath(boolean onPath){this.onPath = onPath;}

    @Override
    public boolean equals(Object other){
        if(this == other)
            return true;

        if(!(other instanceof PathStatusDO))
            return false;

        PathStatusDO psdo = (PathStatusDO)other;

        if(this.onPath != psdo.onPath)
            return false;

        return true;
    }

    @Override
    public int hashCode(){
        // Maps true to 1 and false to 0, so equal objects share a hash.
        return (onPath ? 1:0);
    }

    @Override
    public String toString() {
        return "PathStatusDO{"  +
                "onPath="          + onPath +
                '}';
    }
}
