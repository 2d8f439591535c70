/*
 * Presents an initial itinerary pricing request as a booked-itinerary pricing request. The
 * constructors keep the initial request and, through PriceBookedItineraryRequestTree, build two
 * things once: a list holding one traveller options request per passenger of the initial request,
 * and one pricing options override request. Their getters then return these unchanged. Some
 * methods forward to the initial request (point of sale and ticketing, restrictions, carrier
 * agreements, forced passenger type, fare family processing, traveller tattoos). The fare class
 * list methods read it after casting it to ItineraryPricingRequester, and most other methods
 * answer a fixed null, false or zero.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.price.TaxTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareRestrictionMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.implementation.fare.CommonFaringPricingRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.PricingOptionsOverrideRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.TravellerOptionsRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareBasisRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingResponseTypeRequestElement;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.common.PriceBookedItineraryHelper;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.ItineraryPricingRequester;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Adaptor for the price booked itinerary request, built on top of the initial request
 * {@link PriceItineraryRequestInterface}.
 */
public class PriceBookedItineraryRequestAdaptor extends CommonFaringPricingRequestImpl implements PriceBookedItineraryRequest {
    /**
     * Id mapper kept here and handed to each traveller options request built in the constructor;
     * the same mapper is also given to the superclass.
     */
    protected IdMapper m_idMap;
    
    /** The initial request to price an itinerary */
    protected PriceItineraryRequestInterface priceItineraryRequest;
    /**
     * Filled in place by the constructor with one entry per passenger, in passenger index order;
     * the field initializer runs before the constructor body, so the list already exists when the
     * tree builder receives it.
     */
    private List<TravellerOptionsRequest> travellerOptions = new ArrayList<TravellerOptionsRequest>();
    /**
     * Built once in the constructor from the initial request and never reassigned afterwards.
     */
    private PricingOptionsOverrideRequest pricingOptionsOverride;
    /**
     * Stored exactly as given, so it may be null; useOldTPCBRQImpl returns it as is.
     */
    private Boolean m_useOldTPCBRQImpl;
    /**
     * Set only by the four-argument constructor; with the three-argument constructor it stays null
     * and isPSBOption returns null.
     */
    private Boolean m_psbOption;
    
    
    /**
     * Constructor
     * @param priceItineraryRequest The initial request to price an itinerary
     * @param idMap the id mapper
     * @param useOldTPCBRQImpl true to indicate that the old implementation is to be used or false if not
     */
    public PriceBookedItineraryRequestAdaptor(PriceItineraryRequestInterface priceItineraryRequest, IdMapper idMap,Boolean useOldTPCBRQImpl)  {
        // Java requires the superclass to be built first, so it receives the arguments before the
        // null check below runs.
        super(idMap, priceItineraryRequest );
        // A null initial request is rejected because the forwarding methods and the tree building
        // below all dereference it.
        if (priceItineraryRequest==null) throw new IllegalArgumentException("priceItineraryRequest cannot be null in the constructor");
       
       this.priceItineraryRequest = priceItineraryRequest;
       // Assigned before the tree is built, since the traveller options fillers are created with
       // this mapper.
       m_idMap = idMap;
       m_useOldTPCBRQImpl=useOldTPCBRQImpl;
       // Adds one traveller options request per passenger to travellerOptions, then returns an
       // override request whose filler reads the initial request's restrictions; for example two
       // passengers and three restrictions give a list of two entries and a filler covering
       // restriction indexes 0 to 2.
       this.pricingOptionsOverride =PriceBookedItineraryRequestTree.createChildrenRequests(priceItineraryRequest,travellerOptions, m_idMap);
    }

  /**
   * Constructor
   * @param priceItineraryRequest The initial request to price an itinerary
   * @param idMap the id mapper
   * @param useOldTPCBRQImpl true to indicate that the old implementation is to be used or false if not
   * @param psbOption true to indicate that the request was built for a PNR requested psb option or false if not
   */
  public PriceBookedItineraryRequestAdaptor(PriceItineraryRequestInterface priceItineraryRequest, IdMapper idMap,Boolean useOldTPCBRQImpl, Boolean psbOption)  {
     super(idMap, priceItineraryRequest );
     if (priceItineraryRequest==null) throw new IllegalArgumentException("priceItineraryRequest cannot be null in the constructor");
     
     this.priceItineraryRequest = priceItineraryRequest;
     m_idMap = idMap;
     m_useOldTPCBRQImpl=useOldTPCBRQImpl;
     this.pricingOptionsOverride =PriceBookedItineraryRequestTree.createChildrenRequests(priceItineraryRequest,travellerOptions, m_idMap);
     // Set last; it plays no part in building the tree.
     m_psbOption=psbOption;
  }  
    public CustomerDiscountTypeEnum getDiscountType(int paxIndex,int discountIndex) {
       return null;
    }

    @Override
    public RateRestrictionEnum getFareRestriction(int restrictionIndex) {
        // Maps the initial request's restriction string at this index to its enum through
        // AmadeusFareRestrictionMapper; valid indexes run up to getNumberOfFareRestrictions.
        return AmadeusFareRestrictionMapper.getFareRestrictionEnumFromString(priceItineraryRequest.getRestriction(restrictionIndex));
    }

    @Override
    public int getNumberOfFareRestrictions() {
        // Counts the initial request's restrictions, unlike this adaptor's own
        // getNumberOfRestrictions, which always answers zero.
        return priceItineraryRequest.getNumberOfRestrictions();
    }

    @Override
    public String getPOS() {
        return priceItineraryRequest.getPOS();
    }

    @Override
    public String getPOT() {
        return priceItineraryRequest.getPOT();
    }
    
    @Override
    public Integer getPricingResponseType(){
       
        // The helper inspects this adaptor itself, so the answer depends on the fare basis values
        // this object exposes: with an override the automated fare basis type is asked for,
        // otherwise the lowest fare.
        if (PriceBookedItineraryHelper.hasFareBasisOverride(this))
        {
            return PricingResponseTypeRequestElement.AUTOMATED_FARE_BASIS;
        }
        else
        {
            return PricingResponseTypeRequestElement.LOWEST_FARE;
        }
    }
    /**
     * @return true if there is at least one included or exempted airline on-request fee
     */
    public boolean hasFeeGlobalOption() {
        // Sums the inherited counts of included and exempted on-request fees; for example 0
        // included and 2 exempted gives 2, hence true, and only zero for both gives false.
        return getNumberOfIncludedAirlineOnRequestFees()+getNumberOfExemptedAirlineOnRequestFees()>0;
     }
    @Override
    public boolean isFeeGlobalOptionExempt() {
        return false;
     }

    public boolean isFeeGlobalOptionInclude() {
        return false;
     }

    public String getPrimaryCode(int segmentIndex) {
        return null;
    }


    /**
     * Walks the set in its own iteration order and returns the element at that position, or null
     * when the set is null, the index is negative or the index is not below the size; for example
     * a TreeSet of "A", "B", "C" with index 1 gives "B".
     */
    private String getStringAt(Set<String> setOfStrings, int index) {
        String searchedEntry = null;
        if (setOfStrings!=null) {
            int i =0;
            
            for (String str : setOfStrings) {
                if (i==index) {
                    searchedEntry = str;
                    break;
                }
                i++;
            }
        }
        return searchedEntry;
    }

    /**
     * Tax exemption and inclusion details are not carried here: these tax accessors answer null
     * for any index.
     */
    public Double getExemptedTaxAmount(int taxIndex)
    {	
    	return null;
    }
   
    
    public Double getExemptedTaxPercentage(int taxIndex)
    {	
    	return null;
    }

    public Double getIncludedTaxPercentage(int taxIndex)
    {	
    	return null;
    }

    public String getIncludedTaxSubCode(int taxIndex){
    	return null;
    }
    
    public TaxTypeEnum getIncludedTaxType(int taxIndex)
    {	
    	return null;
    }

    @Override
    public boolean isSurchargeExempt()
    {	
    	// Surcharges are reported as neither exempted nor included at global level.
    	return false;
    }

    @Override
    public boolean isSurchargeInclude()
    {	
    	return false;
    }
    
    @Override
    public Double getFareRestrictionQualificationAmount(int restrictionIndex) {
        // No qualification amount, percentage or flag is attached to any restriction, whatever the
        // index.
        return null;
    }
    @Override
    public Double getFareRestrictionQualificationPercentage(int restrictionIndex) {
        return null;
    }
    public boolean isFareRestrictionQualified(int restrictionIndex) {
        return false;
    }

    @Override
    public GlobalDirectionIndicatorEnum getItineraryGlobalDirectionIndicator() {
        return null;
    }

    @Override
    public Date getTicketingDate() {
        // No ticketing date is given, just as no global direction indicator is given above.
        return null;
    }

    @Override
    public String getExemptedAirlineTicketingFeeSubType(int feeIndex) {
        return null;
    }

    @Override
    public String getIncludedAirlineTicketingFeeSubType(int feeIndex) {
        return null;
    }

    @Override
    public int getNumberOfExemptedAirlineTicketingFees() {
        // Ticketing fees and form-of-payment fees report zero entries, so loops bounded by these
        // counts reach none of the index-based accessors, which answer null.
        return 0;
    }

    @Override
    public int getNumberOfIncludedAirlineTicketingFees() {
        return 0;
    }

    public String getCreditCardBinNumber(int feeIndex) {
        return null;    
    }

    @Override
    public String getExemptedFormOfPaymentFeeSubType(int feeIndex) {
        return null;
    }

    @Override
    public int getNumberOfExemptedFormOfPaymentFees() {
        return 0;
    }

    public int getNumberOfIncludedFormOfPaymentFees() {
        return 0;
    }

    @Override
    public String getIncludedFormOfPaymentFeeSubType(int feeIndex) {
        return null;
    }

    public String getDiscountTicketDesignator(int segmentIndex) {
        return null;
    }

    public FareBasisRequestElement.FareBasisDateQualifier getFareBasisDateQualifier(int segmentIndex, int dateIndex) {
        // No fare basis dates exist for any segment: the count is zero and the qualifier and date
        // accessors answer null.
        return null;
    }

    public Calendar getFareBasisDates(int segmentIndex, int dateIndex) {
        return null;
    }

    public int getNumberOfFareBasisDates(int segmentIndex) {
        return 0;
    }

    @Override
    public Double getIncludedFormOfPaymentTransactionAmount(int feeIndex) {
        return null;
    }

    public String getTicketDesignator(int segmentIndex) {
        return null;
    }

    public AirCabin getItineraryCabin(int cabinIndex) {
        return null;
    }

    public int getNumberOfItineraryCabins() {
        return 0;
    }

    public Boolean getAllowPricingSolutionBreakdownSplit() {
      // Pricing solution breakdown split is always disallowed, answered as a non-null
      // Boolean.FALSE.
      return Boolean.FALSE;
   }
    
    public Integer getFareBasisSegmentId(int segmentIndex){
    	// The segment id for fare basis is the inherited requested segment provider id at the same
    	// index.
    	return getRequestedSegmentProviderId(segmentIndex);
    }

	@Override
	public boolean isForcePtc() {
		return priceItineraryRequest.isForcePtc();
	}
	
	@Override
	public int getNumberOfSegmentDiscounts() {
		
		// One segment discount slot per requested segment, taken from the inherited segment count.
		return getNumberOfRequestedSegments();
		 
	}
	
	public String getPrimaryCode(){
		return null;
   }
	
	public Integer getPricingType() {
		return null;
   }
	
	@Override
	public String getCarrierAgreementsCodeAt(int index) {
		// Carrier agreement accessors pass straight through to the initial request, with its index
		// range and its Boolean results.
		return priceItineraryRequest.getCarrierAgreementsCodeAt(index);
	}

	@Override
	public Integer getNumberOfCarrierAgreements() {
		return priceItineraryRequest.getNumberOfCarrierAgreements();
	}
	
	@Override
	public Boolean hasCarrierAgreement() {
		return priceItineraryRequest.hasCarrierAgreement();
	}

	@Override
	public String getCarrierAgreementQualifierAt(int index) {
		return priceItineraryRequest.getCarrierAgreementQualifierAt(index);
	}
	public Boolean useOldTPCBRQImpl(){
		// Returns the constructor argument as stored, possibly null.
		return m_useOldTPCBRQImpl;
	}

	@Override
	public List<String> getFarePatterns() {
		return null;
	}

	@Override
	public boolean getBestBuyIndicator() {
		return false;
	}
	
	@Override
	public boolean getPNRCreateBestBuyIndicator() {
		return false;
	}

	@Override
	public String getPassengerNumber(int passengerIndex)
	{
		return null;
		
	}

	@Override
	public String getPassengerType(int passengerIndex)
	{
		return null;
	}

	public String getRequestedCabin() {
		return null;
	}
	
	@Override
	public TreeSet getListSegmentDisplayNumber() {
		return null;
	}
	
	@Override
	public String getTicketDesignator() {
        return null;
    }
	
	@Override
	public boolean hasFareBreakPoint(int indexSegment) {
		return false;
	}
	
	@Override
	public boolean getTSTIndicator() {
		return false;
	}

	@Override
	public String getCurrencyCode()
	{
		return null;
	}
	
    public String getZapOffAmt()
    {
		return null;
	}
    
    public String getZapOffIndicator()
    {
		return null;
	}

	@Override
	public String getCorporateNumber() {
		return null;
	}

	@Override
	public int getNumberOfRestrictions() {
		// The adaptor's own restriction list is empty; the initial request's restrictions are
		// reached through getFareRestriction and getNumberOfFareRestrictions instead.
		return 0;
	}

	@Override
	public String getRestriction(int indexRestriction) {
		return null;
	}

	@Override
	public boolean isPrivateFares() {
		return false;
	}

    public boolean overrideCurrencyConversion() {
        return false;
    }
    
    public boolean overrideCurrencySelectionPricing() {
        return false;
    }

	@Override
	public List getCarriers() {
		return null;
	}

	@Override
	public boolean getSendValidatingCarrier() {
		return false;
	}

	@Override
	public String getTourCode() {
		return null;
	}

	@Override
	public String getDiscount() {
		return null;
	}

	@Override
	public String getDiscountType() {
		return null;
	}

	@Override
	public int getNumberOfPassengers() {
		// Reports zero passengers; per-passenger data is reached through getTravellerOptions,
		// whose size follows the initial request's passenger count.
		return 0;
	}

	@Override
	public int getPassengerAge(int passengerIndex) {
		return 0;
	}

	@Override
	public CrypticRequest getCrypticRequest() {
		return null;
	}

	@Override
	public String getPseudoCityCode() {
		return null;
	}

    public DataList getCorporateNumberDefinition() {
        return null;
    }

	@Override
	public boolean isCorporateFares() {
		return false;
	}

	@Override
	public int getNumberOfTaxCodes()
	{	
		return 0;
	}

	@Override
	public String getTaxCode(int index)
	{	
		return null;
	}
	
	@Override
	public boolean isWithholdTaxExemption() {
		return false;
	}

	@Override
	public boolean isExemptionTaxExemption() {
		return false;
	}

	@Override
	public FareAdditionManagementEnum getGlobalTaxOptionType() {
		return null;
	}

	@Override
	public FareAdditionManagementEnum getGlobalSurchargeOptionType() {
		return null;
	}

	public Boolean isInhibitServiceFee() {
		return null;
	}

	@Override
	public boolean isPublishedFares() {
		return false;
	}

	@Override
	public boolean isUnifare() {
		return false;
	}

	@Override
	public boolean isNegotiatedFares() {
		return false;
	}

	@Override
	public int getNumberOfCorporateNumber() {
		return 0;
	}

	@Override
	public String getCorporateNumber(int index) {
		return null;
	}

	public boolean priceOnlyPassengerTypeCode() {
		return false;
	}

	@Override
	public String getCurrencyConversionCode() {
		return null;
	}

	@Override
	public String getCurrencySelectionCode() {
		return null;
	}

	public int getTypeOfCorporateFare() {
		return 0;
	}

	@Override
	public boolean isThereSegmentStopOver(int index)
	{
		return false;
	}
	

	@Override
	public String[] getDiscountPassengerReference(int discountIndex){
		return null;
	}
	
	/**
	 * Looks up the traveller id for the passenger and delegates the cumulative discount check
	 * to the initial request.
	 */
	@Override
	public boolean isPassengerCumulativeDiscount(int paxIndex, String discountType, boolean isInfant)
	{
		int travellerId=priceItineraryRequest.getPassengerAge(paxIndex); 
		return priceItineraryRequest.isPassengerCumulativeDiscount(travellerId, discountType, isInfant);
	}
	
	@Override
	public boolean hasCumulativeDiscount()
	{
		// Global cumulative discount is reported absent, independently of the per-passenger check
		// above.
		return false;
	}
	
	public Set<String> getOBFeesToInclude(){
		// No outbound fees are listed for inclusion or exemption: these sets are null, not empty,
		// so callers must check for null.
		return null;
    }		

	@Override
	public Set<String> getOBFeesToIncludeForPricing()
	{
		return null;
	}
    
	@Override
	public Set<String> getOBFeesToExemptForPricing()
	{
		return null;
	}
    
	public Set<String> getOBFeeToExempt(){
		return null;
    }
	
	@Override
	public int getNumberOfDiscounts(){
		
		return 0;
	}
	
	@Override
	public String getDiscountAt(int index){
		return null;
	}
	
	@Override
	public int getNumberOfSelectedSegments()
	{
		return 0;
	}
	
    @Override
    public int getSelectedSegmentNumberAt(int index)
    {
        return 0;
    }
    
    public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsBySegmentByCustomer(String segmentID)
    {
    	// Discount maps by segment and by customer are not built here; every variant answers null.
    	return null;
    }
    
    public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsBySegmentByCustomer()
    {	
    	return null;
    }
    
    public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsByCustomerBySegment(String customerID)
    {	
    	return null;
    }
    
    
    public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsByCustomerBySegment()
    {
    	return null;
    }
    

	public boolean isMilesAndCash() {
		return false;
	}
	
	public String getManualOverrideCurrency(){
		return null;
	}

	public boolean isPriceNoPAX() {
		return false;
	}
	
	@Override
	public String getFareFamilyName(int segmentIndex) {
		return null;
	}


	@Override
	public String getFareFamilyName() {
		return null;
	}


	@Override
	public boolean isFareFamilyProcessing() {
		// Fare family processing follows the initial request, while the fare family names above
		// are always null.
		return priceItineraryRequest.isFareFamilyProcessing();
	}

	public boolean isFullyProviderSupported() {
		// Declares the request fully supported by the provider; it is the only fixed true answer
		// in this class.
		return true;
	}
	
	public String getDiscountCountry() {
		return null;
	}
	
	public String getDiscountCountry(Integer paxIndex, Integer discountIndex) {
		return null;
	}

    public int getNumberOfLFCDataMaps()
    {
        // Re-reads the fare class list on every call, so it throws when the initial request is not
        // an ItineraryPricingRequester.
        return getListFareClass().size();
    }

    public DataList getListFareClass()
    {
        // The cast throws ClassCastException for any initial request of another type, so every
        // fare class method needs an ItineraryPricingRequester.
        ItineraryPricingRequester ipr = (ItineraryPricingRequester) priceItineraryRequest;

        return ipr.getListFareClass();
    }

    public int getFareClassSegmentId(int dataMapIndex)
    {
        DataList lfc = getListFareClass();   
        // SEGMENT_ID is held as a string and parsed here; a non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(lfc.getDataMapAt(dataMapIndex).getString("SEGMENT_ID"));
    }

    public List<Integer> getTravellerIdList(int dataMapIndex)
    {
        DataList lfc = getListFareClass();  
        // Each fare class entry carries a nested list of maps, one per traveller, each holding a
        // TRAVELLER_ID.
        DataList lti = lfc.getDataMapAt(dataMapIndex).getAsDataList("LIST_TRAVELLER_ID");
        
        Iterator ti = lti.iterator();

        // A new list is built on each call, keeping the nested list's order; for example entries
        // with ids 1 then 3 give [1, 3].
        List<Integer> ids = new ArrayList<Integer>();

        while (ti.hasNext())
        {
            DataMap m = (DataMap) ti.next();
            ids.add(m.getInteger("TRAVELLER_ID"));
        }

        return ids;
    }

    public String getFareBasisCodeFromLFC(int dataMapIndex)
    {
        DataList lfc = getListFareClass();  
        // The fare basis code is the entry's FARE_CLASS value, read without conversion.
        return lfc.getDataMapAt(dataMapIndex).getString("FARE_CLASS");
    }

    public Boolean isPSBOption()    {
        return m_psbOption;
    }
    
    @Override
    public int getTravellerTattooForTravellerId(int travellerId) {
        // Tattoo lookup is forwarded to the initial request for the given traveller id.
        return priceItineraryRequest.getTravellerTattooForTravellerId(travellerId);
    }
    
    public List<TravellerOptionsRequest> getTravellerOptions() {
        // Returns the list built in the constructor itself, so changes made through it are seen by
        // later callers.
        return travellerOptions;
    }
    
    public PricingOptionsOverrideRequest getPricingOptionsOverride() {
        // Returns the same instance on every call, created once in the constructor.
        return pricingOptionsOverride;
    }

    public String getTicketTypeCode() {
        return null;
    }

    public int getNumberOfIncludedTaxes() {
        // No included taxes are listed, so the included tax code and amount accessors answer null
        // for any index.
        return 0;
    }



    public String getIncludedTaxCode(int taxIndex) {
        return null;
    }

    public Double getIncludedTaxAmount(int taxIndex) {
        return null;
    }

    @Override
    public String getFareBasisCode() {
        return null;
    }



    public Float getManualOverrideFareAmount() {
        return null;
    }

}
