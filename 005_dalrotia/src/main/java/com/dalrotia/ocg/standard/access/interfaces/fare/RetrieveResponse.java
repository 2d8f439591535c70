/*
 * Read-only view of a retrieved record: a pricing remark looked up by filter, fare discount lines,
 * infant and non-infant counts, OSI lines, then traveller groups that nest fare info entries,
 * which in turn nest segments. The redemption accessors declare the checked FunctionalException,
 * so their callers must handle it, while the other accessors declare no checked exception.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface RetrieveResponse extends Response
{
    String getRmPricingEntry(String rmFilter);
    int getNumberOfFDEntries();
    String getFareDiscountLine(int fareIndex);
    int getNumberOfNonInfant();
    int getNumberOfInfant();
    String getNonInfantType(int typeIndex);
    public String getOSILine(int index);
    public int getNumberOfOSILines();
    
	/**
	 * Raw ArrayList with no element type, so callers receive Object elements and must cast them.
	 */
	public ArrayList getFDDisplayNumbers();

	public int getNumberOfTravellerGroup();
	public String getTravellerGroupTypePriced(int travellerGroupIndex);
	public int getNumberOfFareInfo(int travellerGroupIndex);

	/**
	 * These five accessors share one three-level key: traveller group, then fare info within that
	 * group, then segment within that fare info.
	 */
	public String getFareInfoDepartureDate(int travellerGroupIndex,int fareInfoIndex,int segmentCounter);
	public String getFareInfoDepartureCode(int travellerGroupIndex,int fareInfoIndex,int segmentCounter);
	public String getFareInfoArrivalCode(int travellerGroupIndex,int fareInfoIndex,int segmentCounter);
	public String getFareInfoAirline(int travellerGroupIndex,int fareInfoIndex,int segmentCounter);
	public String getFareInfoFareBasis(int travellerGroupIndex,int fareInfoIndex,int segmentCounter);

	public Date getPnrCreationDate();

	// Redemption mode
    public String getRedemptionFrequentFlyerNumberAt(int index) throws FunctionalException;
    public String getRedemptionTierLevelAt(int index) throws FunctionalException;
    
    public List<String> getRedemptionSegmentTattooAssociated(int index) throws FunctionalException;
    public List<String> getRedemptionPassengerTattooAssociated(int index) throws FunctionalException;

    // Redemption + FF Redemption Segment mode
    public int getNumberOfFrequentFlyerElements() throws FunctionalException;
    public String getRedemptionFQTRElementTattooAssociated(int index) throws FunctionalException;
    public String getRedemptionFrequentFlyerCompanyCode(int index) throws FunctionalException;
    
    /**
     * The only accessor keyed by strings: an option tattoo and a segment tattoo go in, and a
     * passenger tattoo comes out.
     */
    public String getPassengerTattoo(String optionTattoo,String segmentTattoo);
}
