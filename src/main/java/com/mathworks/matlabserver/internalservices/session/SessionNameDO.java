/*
 * Wraps one session name so that it can be compared and hashed by that name alone, for example in
 * sets or as map keys.
 */
package com.mathworks.matlabserver.internalservices.session;

import java.io.Serializable;

import app.ui.DataObject;

/**
 * The name of a stored session.
 */
@DataObject
public class SessionNameDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public SessionNameDO() {
    }

    public SessionNameDO(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        SessionNameDO other = (SessionNameDO) obj;
        // Two objects are equal when both names are null or the names match by String.equals, so
        // "a" equals "a". The exact-class check keeps a subclass object from equalling one of this
        // class.
        return name == null ? other.name == null : name.equals(other.name);
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, which agrees with equals because all nameless objects are equal
        // to each other.
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SessionNameDO[name=" + name + "]";
    }
}
