// Stand-in for the generated client class TyTravellerItem of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyTravellerItem of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyTravellerItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private _tyTravellerItem_ReferencePositionDefinition referencePositionDefinition;
    private TyTravellerInformation[] travellerInfo;

    /** @return the referencePositionDefinition */
    public _tyTravellerItem_ReferencePositionDefinition getReferencePositionDefinition() { return referencePositionDefinition; }
    /** @param referencePositionDefinition the referencePositionDefinition */
    public void setReferencePositionDefinition(_tyTravellerItem_ReferencePositionDefinition referencePositionDefinition) { this.referencePositionDefinition = referencePositionDefinition; }

    /** @return the travellerInfo */
    public TyTravellerInformation[] getTravellerInfo() { return travellerInfo; }
    /** @param travellerInfo the travellerInfo */
    public void setTravellerInfo(TyTravellerInformation[] travellerInfo) { this.travellerInfo = travellerInfo; }
}
