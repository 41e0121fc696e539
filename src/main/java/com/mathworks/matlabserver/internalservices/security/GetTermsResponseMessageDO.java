/*
 * A response message data object that wraps one terms-of-use object. Its string form, equality and
 * hash all depend only on that object, so state held in the abstract response base class takes no
 * part in them.
 */
package com.mathworks.matlabserver.internalservices.security;

import com.mathworks.matlabserver.internalservices.entitledproducts.TermsOfUseDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class GetTermsResponseMessageDO extends AbstractResponseMessageDO {
    private static final long serialVersionUID = 1L;
    private TermsOfUseDO terms;

    public void setTerms(TermsOfUseDO terms) {
        this.terms = terms;
    }

    public TermsOfUseDO getTerms() {
        return this.terms;
    }

    @Override
    public String toString() {

        // With no terms set, the string is empty rather than naming a version.
        if (this.terms != null) {
            return "Terms of use version " + terms.getVersion();
        }
        return "";

    }

     @Override
     public boolean equals(Object obj) {
         if (this == obj) {
             return true;
         }
         if (!(obj instanceof GetTermsResponseMessageDO)) {
             return false;
         }

         GetTermsResponseMessageDO other = (GetTermsResponseMessageDO) obj;
         // Null-safe comparison: two messages match when both terms are null or when the terms are
         // equal.
         if(this.terms != null ? !this.terms.equals(other.terms) : other.terms != null) {
             return false;
         }

         return true;
     }

     @Override
     public int hashCode(){
         // Uses 0 for null terms, which keeps it consistent with equals treating two null terms as
         // equal.
         return (this.terms != null ? this.terms.hashCode() : 0);
     }
}
