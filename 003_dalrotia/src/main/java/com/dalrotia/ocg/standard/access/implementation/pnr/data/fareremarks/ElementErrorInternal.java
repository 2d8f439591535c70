/*
 * Describes one failed fare remark element: which element it was (tattoo, line number, type), the
 * numeric error code and message, and a category from ErrorFunctional. It is a plain holder with
 * no logic, and each getter returns what its setter stored, or null.
 */
package com.dalrotia.ocg.standard.access.implementation.pnr.data.fareremarks;

import com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType;

public class ElementErrorInternal {

    /**
     * Has a single value, ELEMENT_CONFLICT.
     */
    public enum ErrorFunctional {
        ELEMENT_CONFLICT
    };

    private Integer tattoo;

    private Integer lineNumber;

    private FareRemarksType type;

    /**
     * Read and written through getErrorNumber and setErrorNumber, whose names differ from this
     * field's name.
     */
    private Integer errorNumberAPI;

    private String errorMessage;

    private ErrorFunctional errorFunctional;

    public Integer getTattoo() {
        return this.tattoo;
    }

    public void setTattoo(final Integer tattoo) {
        this.tattoo = tattoo;
    }

    public Integer getLineNumber() {
        return this.lineNumber;
    }

    public void setLineNumber(final Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    public FareRemarksType getType() {
        return this.type;
    }

    public void setType(final FareRemarksType type) {
        this.type = type;
    }

    public Integer getErrorNumber() {
        return this.errorNumberAPI;
    }

    public void setErrorNumber(final Integer errorNumber) {
        this.errorNumberAPI = errorNumber;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * @param errorFunctional
     *            the errorFunctional to set
     */
    public void setErrorFunctional(final ErrorFunctional errorFunctional) {
        this.errorFunctional = errorFunctional;
    }

    /**
     * @return the errorFunctional
     */
    public ErrorFunctional getErrorFunctional() {
        return this.errorFunctional;
    }
}
