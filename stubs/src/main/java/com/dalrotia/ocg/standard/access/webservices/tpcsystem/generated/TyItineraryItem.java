// Stand-in for the generated client class TyItineraryItem of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyItineraryItem of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyItineraryItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private _tyItineraryItem_ReferencePositionDefinition referencePositionDefinition;
    private TyTravelProductInformation travelProduct;
    private TyDateTimeWithOptions bookingCreationDate;
    private TyRelatedProductInformation relatedProduct;
    private TyPointOfSalesData pointOfSalesDetails;

    /** @return the referencePositionDefinition */
    public _tyItineraryItem_ReferencePositionDefinition getReferencePositionDefinition() { return referencePositionDefinition; }
    /** @param referencePositionDefinition the referencePositionDefinition */
    public void setReferencePositionDefinition(_tyItineraryItem_ReferencePositionDefinition referencePositionDefinition) { this.referencePositionDefinition = referencePositionDefinition; }

    /** @return the travelProduct */
    public TyTravelProductInformation getTravelProduct() { return travelProduct; }
    /** @param travelProduct the travelProduct */
    public void setTravelProduct(TyTravelProductInformation travelProduct) { this.travelProduct = travelProduct; }

    /** @return the bookingCreationDate */
    public TyDateTimeWithOptions getBookingCreationDate() { return bookingCreationDate; }
    /** @param bookingCreationDate the bookingCreationDate */
    public void setBookingCreationDate(TyDateTimeWithOptions bookingCreationDate) { this.bookingCreationDate = bookingCreationDate; }

    /** @return the relatedProduct */
    public TyRelatedProductInformation getRelatedProduct() { return relatedProduct; }
    /** @param relatedProduct the relatedProduct */
    public void setRelatedProduct(TyRelatedProductInformation relatedProduct) { this.relatedProduct = relatedProduct; }

    /** @return the pointOfSalesDetails */
    public TyPointOfSalesData getPointOfSalesDetails() { return pointOfSalesDetails; }
    /** @param pointOfSalesDetails the pointOfSalesDetails */
    public void setPointOfSalesDetails(TyPointOfSalesData pointOfSalesDetails) { this.pointOfSalesDetails = pointOfSalesDetails; }
}
