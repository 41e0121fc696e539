package com.mathworks.matlabserver.internalservices.codeanalyzer;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

@DataObject
public class CodeAnalyzerRequestMessageDO extends AbstractComputeRequestMessageDO {
    private static final long serialVersionUID = 1L;
    private String filename; // name of the target MATLAB source code file
    private String matlabCode; // MATLAB code to analyze

    /**
     * @return The filename of target MATLAB source code to analyze.
     */
    public String getFilename() {
        return this.filename;
    }
    
    /**
     * @param pFileName The name of the filename to set.
     */
    public void setFilename(final String pFileName) {
        this.filename = pFileName;
    }

    /**
     * @param pMatlabCode MATLAB code to analyze.
     */
    public void setMatlabCode(String pMatlabCode) {
        // A null is stored as "", so after this call getMatlabCode never returns null. Before any
        // call the field is still null.
        if (pMatlabCode == null) {
            this.matlabCode = "";
        } else {
            this.matlabCode = pMatlabCode;
        }
    }

    /**
     * @return The MATLAB code to analyze.
     */
    public String getMatlabCode() {
        return this.matlabCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final CodeAnalyzerRequestMessageDO codeAnalyzerRequestMessageDO = (CodeAnalyzerRequestMessageDO) o;

        if (filename != null ? !filename.equals(codeAnalyzerRequestMessageDO.filename) : codeAnalyzerRequestMessageDO.filename != null) {
            return false;
        }
        // Still handles null because matlabCode is null until setMatlabCode runs. filename gets no
        // such normalization.
        if (matlabCode != null ? !matlabCode.equals(codeAnalyzerRequestMessageDO.matlabCode) : codeAnalyzerRequestMessageDO.matlabCode != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares; inherited state is left out of both.
        int result = (matlabCode != null ? matlabCode.hashCode() : 0);
        result = 31 * result + (filename != null ? filename.hashCode() : 0);
        return result;
    }
}
