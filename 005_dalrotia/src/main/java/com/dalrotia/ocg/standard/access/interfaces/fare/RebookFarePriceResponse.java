/*
 * Reprice result read by pricing index and fare type, with the taxes read per tax detail.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

public interface RebookFarePriceResponse extends PriceItineraryResponse {
    public final static int UNABLE_TO_REPRICE = 20;
    /**
     * The fare type codes 0 to 3 go in the fareType argument of the getters below; for example,
     * getRepriceFareTotal(index, FARETYPE_NEWFARE) passes 1.
     */
    public final static int FARETYPE_OLDFARE = 0;
    public final static int FARETYPE_NEWFARE = 1;
    public final static int FARETYPE_FAREADDED = 2;
    public final static int FARETYPE_FAREREFUNDED = 3;
    
    public String getRepriceCurrency(int pricingIndex);
    /**
     * The base fare comes back as a primitive double, while the fare total and tax amount come
     * back as Double objects.
     */
    public double getRepriceBaseFare(int index, int fareType) ;
    public Double getRepriceFareTotal(int index, int fareType) ;
    public Double getRepriceTaxAmount(int index, int fareType) ;
    public boolean requiresRevalidate();
    public int getRepriceNumberOfTraveler(); 
    public String getRepriceTravelerIdRef(int index);
    public String getRepriceTaxStatus(int tstIndex, int fareType, int index) ;
    /**
     * Tax details take three indexes, the TST, the fare type and the detail; this method gives how
     * many details one TST and fare type hold.
     */
    public int getRepriceNumberOfTaxDetail(int tstIndex, int fareType) ;
    public String getRepriceTaxCode(int tstIndex, int fareType, int index) ;
    public double getRepriceTaxAmount(int tstIndex, int fareType, int index);
}
