package com.dalrotia.jcp.objectmodel.fareremarks;

/**
 * Return Interface with the minimal contract - ie getter methods!
 *
 */
public interface FareRemarkMiscInterface extends com.dalrotia.ocg.objectmodel.Entity {

    /**
     * Read-only contract: free text and remark type, without association.
     */
    public abstract String getFreeText();

    public abstract com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType getType();
}
