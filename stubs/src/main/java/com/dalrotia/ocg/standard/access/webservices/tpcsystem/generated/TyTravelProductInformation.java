// Stand-in for the generated client class TyTravelProductInformation of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyTravelProductInformation of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyTravelProductInformation implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private TyTravelDateAndTime travelDef;
    private TyTravelLocation boardPointDetails;
    private TyTravelLocation offPointDetails;
    private TyCompanyIdentification companyDetails;
    private TyProductIdentificationDetails productDetails;

    /** @return the travelDef */
    public TyTravelDateAndTime getTravelDef() { return travelDef; }
    /** @param travelDef the travelDef */
    public void setTravelDef(TyTravelDateAndTime travelDef) { this.travelDef = travelDef; }

    /** @return the boardPointDetails */
    public TyTravelLocation getBoardPointDetails() { return boardPointDetails; }
    /** @param boardPointDetails the boardPointDetails */
    public void setBoardPointDetails(TyTravelLocation boardPointDetails) { this.boardPointDetails = boardPointDetails; }

    /** @return the offPointDetails */
    public TyTravelLocation getOffPointDetails() { return offPointDetails; }
    /** @param offPointDetails the offPointDetails */
    public void setOffPointDetails(TyTravelLocation offPointDetails) { this.offPointDetails = offPointDetails; }

    /** @return the companyDetails */
    public TyCompanyIdentification getCompanyDetails() { return companyDetails; }
    /** @param companyDetails the companyDetails */
    public void setCompanyDetails(TyCompanyIdentification companyDetails) { this.companyDetails = companyDetails; }

    /** @return the productDetails */
    public TyProductIdentificationDetails getProductDetails() { return productDetails; }
    /** @param productDetails the productDetails */
    public void setProductDetails(TyProductIdentificationDetails productDetails) { this.productDetails = productDetails; }
}
