// Stand-in for the generated client class DataElementType of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * DataElementType of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class DataElementType implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private _DataElementType_ReferencePositionDefinition referencePositionDefinition;
    private TyListOfReferencePointers referencePointers;
    private TyIndividualDataElem indivElem;

    /** @return the referencePositionDefinition */
    public _DataElementType_ReferencePositionDefinition getReferencePositionDefinition() { return referencePositionDefinition; }
    /** @param referencePositionDefinition the referencePositionDefinition */
    public void setReferencePositionDefinition(_DataElementType_ReferencePositionDefinition referencePositionDefinition) { this.referencePositionDefinition = referencePositionDefinition; }

    /** @return the referencePointers */
    public TyListOfReferencePointers getReferencePointers() { return referencePointers; }
    /** @param referencePointers the referencePointers */
    public void setReferencePointers(TyListOfReferencePointers referencePointers) { this.referencePointers = referencePointers; }

    /** @return the indivElem */
    public TyIndividualDataElem getIndivElem() { return indivElem; }
    /** @param indivElem the indivElem */
    public void setIndivElem(TyIndividualDataElem indivElem) { this.indivElem = indivElem; }
}
