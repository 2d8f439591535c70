/*
 * Holds the options for one fare pricing request: fare-type flags, currency codes, corporate and
 * private fare codes, per-traveller discounts, fee withhold and exempt codes, award and redemption
 * settings, and assorted override flags. initializeFareOptions fills most fare-type flags and
 * codes from a FareCommandsCommon after solving it, so a call to it overwrites values that setters
 * stored earlier. Other fields are set one at a time by callers. Several accessors apply rules
 * instead of plain storage: de-duplicating adds for traveller discounts, lazy creation of
 * AwardOptions, case-insensitive withhold and exempt checks, and setters that ignore null or empty
 * input.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BiasingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOptions;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.util.SplitPerPaxManager;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * 
 * The FareOptions contains all fare commands And options.
 * 
 */
public class FareOptions extends Entity {

	/**
	 * Shared by all instances; only initializeFareOptions writes to it here.
	 */
	protected static final Logger s_logger = LoggerFactory.getLogger(FareOptions.class);

	/**
	 * Rebuilt by each initializeFareOptions call from the solved command's restrictions, each
	 * boxed as an Integer. The getter hands out this live list, so callers see it change on the
	 * next initialization.
	 */
	protected final List<Integer> m_fareParametersList = new ArrayList<Integer>();

	/**
	 * Type of fare
	 */
	protected int m_typeOfFare = -1;
	
	
	/**
	 * Starts as true, so a FareOptions that was never initialized reports a published fare until
	 * initializeFareOptions or setPublishedFare changes it.
	 */
	protected boolean m_publishedFare = true;
	protected boolean m_negotiatedFare = false;
	
	/**
	 * Indicate the corporate fare.
	 */
	protected boolean m_corporateFare = false;
	/**
	 * Written by initializeFareOptions, by setCorporateUnifare(boolean), or by the no-argument
	 * setCorporateUnifare, which can only switch it on.
	 */
	protected boolean m_corporateUnifare = false;
	/**
	 * Taken as is from the solved fare command; null until initializeFareOptions runs.
	 */
	protected String m_discountCode = null;
	/**
	 * Corporate IDs.
	 */
	protected List<String> m_corporateNumberList = new ArrayList<String>(6);

	/**
	 * Written from the solved fare command or by setUniFare.
	 */
	protected boolean m_uniFare = false;
	/**
	 * Holds the command string returned by getCrypticFareCommandWithOptions during initialization;
	 * it has no setter.
	 */
	protected String m_crypticFareCommand = null;

	/**
	 * A tri-state flag where null means not set. Both setForcePTC and initializeFareOptions write
	 * it, so whichever runs last decides the value. isPtc and isForcePTC read this same field.
	 */
	protected Boolean m_ptc = null;
	/**
	 * Written by initializeFareOptions or setIsCus.
	 */
	protected boolean m_cus = false;
	/**
	 * Written by initializeFareOptions or setIsCuc.
	 */
	protected boolean m_cuc = false;
	/**
	 * Its setter ignores null or empty strings, but initializeFareOptions assigns the solved value
	 * directly, so this field can still become null.
	 */
	protected String m_fareConversionCurrency;
	/**
	 * Taken from the solved fare command; null before initialization.
	 */
	protected String m_currencyCode = null;

	/**
	 * default false;
	 */
	protected boolean m_privateFare = false;

	/**
	 * Private Fare Code list.
	 */
	protected List<String> m_privateFareCodeList = new ArrayList<String>();
	
	/**
	 * pseudo city code.
	 */
	protected String m_pseudoCityCode = null;
	
	/**
	 * Stored and returned unchanged through setPSR and getPSR.
	 */
	protected String m_psr = null;
	
	/**
	 * Null until an award setter or isPricingWithPublishedMiles creates it. The award getters
	 * other than isPricingWithPublishedMiles return null while it is still null and do not create
	 * it.
	 */
	protected AwardOptions m_awardOptions;
	
	/**
	 * Null until setRepriceOptions is called; stored by reference.
	 */
	protected RepriceOptions m_repriceOptions;
	/**
	 * List of traveler discount infos.
	 */
	protected List<TravellerDiscountInfo> m_travellerDiscountInfoList = new ArrayList<TravellerDiscountInfo>();

	/**
	 * Set only through setPtcOverriden; initializeFareOptions leaves it alone.
	 */
	protected boolean m_ptcOverriden = false;
	
	/**
	 * Set Enforce Same Carrier Flag
	 */
	protected boolean m_enforceSameCarrier;
		 
	/**
	 * Set only through setPointOfSale; no check is made on the value.
	 */
	protected String m_pointOfSale;
	
	/**
	 * Point of Ticketing.
	 */
	protected String m_pointOfTicketing;
	
	/**
	 * A tri-state flag; null means the caller never set it, which differs from an explicit false.
	 */
	protected Boolean m_forceLowestPricingSolution;
	
	/**
	 * Plain flag, false unless setResidentDiscountOverrides is called.
	 */
	protected boolean m_residentDiscountOverrides = false;
	/**
	 * Indicates if faring by fare class is needed.
	 */
	protected boolean m_isFaringByFareClassNeeded = false;
	
	/**
	 * Fare command Id
	 */
	private int m_fareCommandId = -1;
	/**
	 * Type of corporate fare
	 */
	private int m_typeOfCorporateFare = -1;
	
	/** Indicates if the PNR creation is inhibited after having priced the fare.
	 */
	protected Boolean m_inhibitPNRCreation=null;
	
	/**
	 * Contains codes of exempteed fees.
	 */
	protected List<String> m_exemptOptionsList = new ArrayList<String>();

	/**
	 * Contains codes of withholded fees.
	 */
	protected List<String> m_withholdOptionsList = new ArrayList<String>();
	
	/**
	 * Replace itineraries and prices from direct input to the output
	 */
	protected boolean m_isPriceByInput = false;
	
    /**
     * Indicates that tier level is needed.
     */
	private boolean m_isFaringByTierLevel = false;
    
    /**
     * Plain flag set by setHasListOfPricingOptions; nothing in this class reads it besides its
     * getter.
     */
    private boolean m_hasListOfPricingOptions = false;
    
	/**
	 * Fare selection currency
	 */
	protected String m_fareSelectionCurrency;
	
	/**
	 * Null until set. isTargetPartnerFlights treats a null list and an empty list the same way.
	 */
	protected List<CarrierAgreement> carrierAgreements;
	
	/**
	 * Customer segment options.
	 */
	private PricingCustomerSegmentOptions pricingCustomerSegmentOptions = new PricingCustomerSegmentOptions();

	/**
	 * split per passenger options.
	 */
	private SplitPerPaxManager m_splitPerPaxManager = null;
	
	/**
	 * Indicates if the service fee is inhibited.
	 */
	private Boolean m_inhibitServiceFee = null;
	
	/**
	 * A HashSet, so options that are equal by equals and hashCode are kept only once.
	 * setRedemptionOptions refills this same set instance instead of replacing it.
	 */
	private Set<RedemptionOption> m_redemptionOptions = new HashSet<RedemptionOption>();

	/**
	 * Publishing Carrier for miles
	 */
	private String m_milesPublishingCarrier = null;
	
	protected List<FareProgram> m_listFareProgram = new ArrayList<FareProgram>();
	
	/**
	 * Null until setPricingResponseType is called.
	 */
	private PricingResponseTypeEnum m_pricingResponseType = null;
	
	public PricingResponseTypeEnum getPricingResponseType() {
		return m_pricingResponseType;
	}

	/**
	 * Stores the enum value by reference; null is accepted and clears it.
	 */
	public void setPricingResponseType(PricingResponseTypeEnum m_pricingResponseType) {
		this.m_pricingResponseType = m_pricingResponseType;
	}

	//Overriden fare amount manually
	private Float m_manualOverideFareAmount = null;
	
	//Overriden fare currency manually
	private String m_manualOverideFareCurrency = null;
	
    /**
     * Unlike most lists here it starts as null, so callers of getListPnrAwardAccount must handle
     * null.
     */
    private List<PnrAwardAccount> m_listPnrAwardAccount = null;
    
    /**
     * Set only through setHybridCarrier.
     */
    private boolean m_isHybridCarrier = false;
    
    /**
     * Set only through setForcedGDSPricing.
     */
    private boolean m_isForcedGDSPricing = false;
    
    /**
     * Free-form string stored unchanged; null until set.
     */
    private String m_forcePricingType = null; 

	/**
	 * Corporate recognitions.
	 */
	protected List<CorporateRecognition> clids;
	
	/**
	 * Starts empty but can be replaced with null through its setter.
	 * isPricingWithPTCPerSegmentRequested guards against that null.
	 */
	private List<PricingCustomerSegmentOption> m_discountPerCustomerPerSegmentList = new ArrayList<PricingCustomerSegmentOption>();

    public SplitPerPaxManager getSplitPerPaxManager() 
    {
		// Null until a SplitPerPaxManager is supplied.
		return m_splitPerPaxManager;
	}

	public void setSplitPerPaxManager(SplitPerPaxManager splitPerPaxManager) 
	{
		
		// Stored by reference; passing null clears it.
		this.m_splitPerPaxManager = splitPerPaxManager;
	}

	/**
	 * Form of payment fee condition.
	 */
	private List<FormOfPaymentFeeCondition> m_formOfPaymentFeeConditonList = new ArrayList<FormOfPaymentFeeCondition>();
	/**
	 * Requested fees.
	 */
	private List<Fee> m_requestedFees = new ArrayList<Fee>();

	/**
	 * Created eagerly and never reassigned in this class, so the customer identifier accessors
	 * always have an instance to delegate to.
	 */
	private BiasingOption biasingOptions = new BiasingOption();
	
	// Pricing Options Identifier
	private int m_pricingOptionId = 0;
	
	/**
	 * @return the number of form of payment fee condition.
	 */
	public int getNumberOfFormOfPaymentFeeCondition() {
		// Pair with getFormOfPaymentFeeConditionAt to walk the list by index from 0 to this size
		// minus one.
		return m_formOfPaymentFeeConditonList.size();
	}

	/**
	 * @return form of payment fee condition.
	 */
	public FormOfPaymentFeeCondition getFormOfPaymentFeeConditionAt(int index) {
		// An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
		return m_formOfPaymentFeeConditonList.get(index);
	}

	/**
	 * add form of payment fee condition.
	 * @param formOfPaymentFeeConditon
	 */
	public void addFormOfPaymentFeeCondition(FormOfPaymentFeeCondition formOfPaymentFeeConditon) {
		// Appends without any duplicate or null check.
		m_formOfPaymentFeeConditonList.add(formOfPaymentFeeConditon);
	}
	
	/**
	 * Traveller segment PTC discounts.
	 */
	protected List<TravellerSegmentPTCDiscount> m_travellerSegmentPTCDiscountList = new ArrayList<TravellerSegmentPTCDiscount> ();

	/**
	 * @return Returns the m_isFaringByFareClassNeeded.
	 */
	public boolean isFaringByFareClassNeeded() {
		// Set only through setFaringByFareClassNeeded.
		return m_isFaringByFareClassNeeded;
	}
	
	/**
	 * @param isFaringByFareClassNeeded The m_isFaringByFareClassNeeded to set.
	 */
	public void setFaringByFareClassNeeded(boolean isFaringByFareClassNeeded) {
		this.m_isFaringByFareClassNeeded = isFaringByFareClassNeeded;
	}
	
	/**
	 * Returns the live list that initializeFareOptions clears and refills.
	 */
	public List<Integer> getFareParametersList() {
		return m_fareParametersList;
	}
	
	public String getPSR() {
		return m_psr;
	}

	public boolean isPublishedFare() {
		return m_publishedFare;
	}

	public boolean isNegotiatedFare() {
		return m_negotiatedFare;
	}

	public boolean isCorporateFare() {
		return m_corporateFare;
	}
	
	public boolean isCorporateUnifare() {
		return m_corporateUnifare;
	}

	public String getDiscountCode() {
		return m_discountCode;
	}

	/**
	 * May be the list from the solved command, one supplied through setCorporateNumberList, or the
	 * initial empty list.
	 */
	public List<String> getCorporateNumberList() {
		return m_corporateNumberList;
	}

	public boolean isUniFare() {
		return m_uniFare;
	}

	public String getCrypticFareCommand() {
		// Null until initializeFareOptions has run.
		return m_crypticFareCommand;
	}

	public Boolean isPtc() {
		// Returns the boxed value as is, so it may be null.
		return m_ptc;
	}

	public boolean isCus() {
		return m_cus;
	}

	public boolean isCuc() {
		return m_cuc;
	}
	
	public String getFareConversionCurrency() {
		return m_fareConversionCurrency;
	}

	public String getCurrencyCode() {
		return m_currencyCode;
	}

	public boolean isPrivateFare() {
		return m_privateFare;
	}

	public String getPrivateFareCode(int index) {
		// Index into the compacted code list, not a passenger index, because null codes are
		// skipped during initialization.
		return m_privateFareCodeList.get(index);
	}

	public int getNumberOfPrivateFareCodes() {
		// Can be smaller than the passenger count, since passengers without a code add no entry.
		return m_privateFareCodeList.size();
	}

	public String getPseudoCityCode() {
		return m_pseudoCityCode;
	}

	public boolean isPtcOverriden() {
		return m_ptcOverriden;
	}

	public void setPtcOverriden(boolean ptcOverriden) {
		// Only stores the flag; no other field is affected.
		this.m_ptcOverriden = ptcOverriden;
	}
	
	/**
	 * add traveller discount info.
	 * @param travellerDiscountInfo
	 */
	
	public void addTravellerDiscountInfo(TravellerDiscountInfo travellerDiscountInfo) 
	{
		// A null info, or one whose traveller is null, is dropped silently. Because of this, every
		// stored entry has a non-null traveller, which the lookup methods rely on.
		if(travellerDiscountInfo==null||travellerDiscountInfo.getTraveller()==null)
		{
			return;
		}
		
		Iterator<TravellerDiscountInfo> travellerDiscountInfoIterator=m_travellerDiscountInfoList.iterator();
	
		while(travellerDiscountInfoIterator.hasNext())
		{
		    TravellerDiscountInfo temp=travellerDiscountInfoIterator.next();
			
			// The duplicate test compares traveller references with ==. A second info for the same
			// Traveller object is ignored and the first one kept. Two distinct Traveller objects
			// with the same id are both stored.
			if(temp.getTraveller()==travellerDiscountInfo.getTraveller())
			{
				return;
			}
		}
		
		m_travellerDiscountInfoList.add(travellerDiscountInfo);
	}

	/**
	 * Every element goes through addTravellerDiscountInfo, so nulls and duplicates are filtered
	 * the same way. The argument list itself must not be null.
	 */
	public void addAllTravellerDiscountInfo(List<TravellerDiscountInfo> travellerDiscountInfoList)
	{
		Iterator<TravellerDiscountInfo> travellerDiscountInfoIterator=travellerDiscountInfoList.iterator();
		
		while(travellerDiscountInfoIterator.hasNext())
		{
			addTravellerDiscountInfo(travellerDiscountInfoIterator.next());
		}
	}
	
	/**
	 * Clear all traveller Discount Infos.
	 */
	public void clearTravellerDiscountInfo() {
		// Empties the list in place, so views returned earlier by getTravellerDiscountInfos show
		// the change.
		m_travellerDiscountInfoList.clear();
	}

	public List<TravellerDiscountInfo> getTravellerDiscountInfos() {
		
		// Read-only view backed by the live list; later adds and clears show through it, but
		// callers cannot modify it.
		return Collections.unmodifiableList(m_travellerDiscountInfoList);
	}
	
	public TravellerDiscountInfo getTravellerDiscountInfo(Traveller traveller)
	{
		
		if((m_travellerDiscountInfoList == null) || (traveller == null))
		{
			// A null traveller yields null instead of a search.
			return null;
		}
		
		for(Iterator iter = m_travellerDiscountInfoList.iterator(); iter.hasNext();)
		{
			TravellerDiscountInfo travellerDiscountInfo = (TravellerDiscountInfo)iter.next();
			// Matches on traveller id and on the stored traveller being an instance of the query's
			// runtime class, so infants and non-infants with the same id stay separate. Example: a
			// query with an Infant of id 1 finds a stored Infant of id 1 but not a NonInfant of id
			// 1. The first match in insertion order is returned.
			if((traveller.getTravellerId() == travellerDiscountInfo.getTraveller().getTravellerId()) && (traveller.getClass().isInstance(travellerDiscountInfo.getTraveller())))
			{
				return travellerDiscountInfo;
			}
		}
		
		return null;
	}
	
	public boolean isTravellerWithCumulativeDiscount(Traveller traveller,String typeDiscount)
	{
		if(traveller == null)
		{
			// A null traveller counts as having no cumulative discount.
			return false;
		}
		// Passes whether the traveller is an Infant, so the id-based overload can tell infants
		// from other travellers that share an id.
		return isTravellerWithCumulativeDiscount(traveller.getTravellerId(),typeDiscount,traveller instanceof Infant);
	}
	
	public boolean isTravellerWithCumulativeDiscount(int travellerId,String typeDiscount,boolean isInfant)
	{
		Iterator iterTravellerDiscountInfo = m_travellerDiscountInfoList.iterator();
		TravellerDiscountInfo currentTravellerDiscountInfo = null;
		Traveller currentTraveller = null;
		List<DiscountInfo> currentTravellerDiscountInfoList = null;
		while(iterTravellerDiscountInfo.hasNext())
		{
			currentTravellerDiscountInfo = (TravellerDiscountInfo)iterTravellerDiscountInfo.next();
			currentTraveller = currentTravellerDiscountInfo.getTraveller();
			if(currentTraveller != null)
			{
				// The traveller matches when the id is equal and it is an Infant for an infant
				// query or a NonInfant otherwise. A stored traveller that is neither never
				// matches.
				if(currentTraveller.getTravellerId() == (travellerId) && ((isInfant && currentTraveller instanceof Infant) || (!isInfant && currentTraveller instanceof NonInfant)))
				{
					currentTravellerDiscountInfoList = currentTravellerDiscountInfo.getDiscountInfoList();
					if(currentTravellerDiscountInfoList != null)
					{
						Iterator<DiscountInfo> iterCurrentTravellerDiscountInfo = currentTravellerDiscountInfoList.iterator();
						while(iterCurrentTravellerDiscountInfo.hasNext())
						{
							DiscountInfo discountInfo = iterCurrentTravellerDiscountInfo.next();
							// typeDiscount must not be null once a matching traveller with
							// discounts is reached. The first discount whose type equals it
							// decides the result, even if later entries share that type.
							if(discountInfo != null && typeDiscount.equals(discountInfo.getType()))
							{
								// Relies on a discount of the requested type being a
								// PTCDiscountInfo; any other DiscountInfo subtype here would throw
								// ClassCastException.
								return ((PTCDiscountInfo) discountInfo).isCumulativeDiscount();
							}
						}
					}
				}
			}
		}
		// Reached when no matching traveller exists or that traveller has no discount of this
		// type.
		return false;
	}
	
	public DiscountInfo getDiscountInfo(Traveller traveller,String typeDiscount)
	{
		if(traveller == null)
		{
			return null;
		}
		// Same split between infant and non-infant as isTravellerWithCumulativeDiscount.
		return getDiscountInfo(traveller.getTravellerId(),typeDiscount,traveller instanceof Infant);
	}
	
	public DiscountInfo getDiscountInfo(int travellerId,String typeDiscount,boolean isInfant)
	{
		Iterator iterTravellerDiscountInfo = m_travellerDiscountInfoList.iterator();
		TravellerDiscountInfo currentTravellerDiscountInfo = null;
		Traveller currentTraveller = null;
		List<DiscountInfo> currentTravellerDiscountInfoList = null;
		while(iterTravellerDiscountInfo.hasNext())
		{
			currentTravellerDiscountInfo = (TravellerDiscountInfo)iterTravellerDiscountInfo.next();
			currentTraveller = currentTravellerDiscountInfo.getTraveller();
			if(currentTraveller != null)
			{
				// Same matching rule as the cumulative-discount lookup: equal id plus Infant or
				// NonInfant according to the flag.
				if(currentTraveller.getTravellerId() == (travellerId) && ((isInfant && currentTraveller instanceof Infant) || (!isInfant && currentTraveller instanceof NonInfant)))
				{
					currentTravellerDiscountInfoList = currentTravellerDiscountInfo.getDiscountInfoList();
					if(currentTravellerDiscountInfoList != null)
					{
						Iterator<DiscountInfo> iterCurrentTravellerDiscountInfo = currentTravellerDiscountInfoList.iterator();
						while(iterCurrentTravellerDiscountInfo.hasNext())
						{
							DiscountInfo discountInfo = iterCurrentTravellerDiscountInfo.next();
							if(discountInfo != null && typeDiscount.equals(discountInfo.getType()))
							{
								// Returns the first discount of the requested type for the first
								// matching traveller. Later duplicates of that type are never
								// reached.
								return discountInfo;
							}
						}
					}
				}
			}
		}
		// Null means no matching traveller or no discount of that type.
		return null;
	}   

	/**
	 * @return the pointOfSale
	 */
	public String getPointOfSale() {
		return m_pointOfSale;
	}

	/**
	 * @return the pointOfTicketing
	 */
	public String getPointOfTicketing() {
		return m_pointOfTicketing;
	}

	/**
	 * @param vpInputPointOfSale the pointOfSale to set
	 */
	public void setPointOfSale(String vpInputPointOfSale) {
		m_pointOfSale = vpInputPointOfSale;
	}

	/**
	 * @param vpInputPointOfTicketing the pointOfTicketing to set
	 */
	public void setPointOfTicketing(String vpInputPointOfTicketing) {
		m_pointOfTicketing = vpInputPointOfTicketing;
	}

	/**
	 * Fill FareOptions according to the solved fare commands.
	 * @param  fareCommandsCommon
	 * @param  fareCommandIn
	 * @param  isBackup
	 * @param  fareContext
	 */
	public void initializeFareOptions(FareCommandsCommon fareCommandsCommon, FareCommandInInterface fareCommandIn, boolean isBackup, FareContext fareContext) throws FareTechnicalException,FareFunctionalException {
		// Logs the method signature at info level on every call.
		s_logger.info("initializeFareOptions(FareCommandsCommon fareCommandsAndOptions, FareCommandInInterface fareCommandIn, boolean isBackup, SiteContext fareContext)");
		// Both lists are emptied first, so repeated initializations replace their contents instead
		// of adding to them.
		m_fareParametersList.clear();
		m_privateFareCodeList.clear();
		
		// solve must run before any of the reads below, because the flags and codes are read from
		// the command after it is solved. The last argument is fixed to false here.
		fareCommandsCommon.solve(fareCommandIn,fareContext,isBackup,false);
		
		m_publishedFare =fareCommandsCommon.isPublishedFare();
		m_negotiatedFare =fareCommandsCommon.isNegoFare();
		m_corporateFare =fareCommandsCommon.isCorpoFare();
		m_corporateUnifare =fareCommandsCommon.isCorpoUnifare();
		// The corporate number list is replaced only when one of the corporate flags is set.
		// Otherwise the list from an earlier call or setter is kept.
		if(m_corporateFare||m_corporateUnifare) {
			m_corporateNumberList = fareCommandsCommon.getCorporateNumberList();
		}
		
		m_discountCode = fareCommandsCommon.getDiscountCode();
		m_uniFare = fareCommandsCommon.isUniFare();
		m_pseudoCityCode = fareCommandsCommon.getPseudoCityCode();
	
			
		// Overwrites any cryptic command from a previous initialization.
		m_crypticFareCommand = fareCommandsCommon.getCrypticFareCommandWithOptions();
		
		// Overwrites any value set through setForcePTC.
		m_ptc = fareCommandsCommon.isPTC();
		m_cus = fareCommandsCommon.isCUS();
		m_cuc = fareCommandsCommon.isCUC();
		// Assigned directly, bypassing the null and empty filter in setFareConversionCurrency.
		m_fareConversionCurrency = fareCommandsCommon.getFareConversionCurrency();
		m_currencyCode = fareCommandsCommon.getCurrencyCode();
		
		m_privateFare = fareCommandsCommon.isPrivateFare();
		m_privateFareCodeList.clear();
		
		String privateFareCode = null;
		
		// Null codes are skipped, so the list holds only the codes that exist, in passenger order.
		// Example: three passengers with codes A, null and B give the list [A, B], so
		// getPrivateFareCode(1) returns B.
		for(int i = 0; i < fareCommandsCommon.getNumberOfPassengers(); i++) 
		{
			privateFareCode = fareCommandsCommon.getPrivateFareCode(i);
			if(privateFareCode != null) 
			{
				m_privateFareCodeList.add(privateFareCode);
			}
		}
		
		
		for(int i = 0; i < fareCommandsCommon.getNumberOfRestrictions(); i++) 
		{
			// One Integer per restriction, in the command's own index order.
			m_fareParametersList.add(Integer.valueOf(fareCommandsCommon.getRestriction(i)));
		}		
	}

	/**
	 * Set Enforce Same Carrier Flag.
	 * @param vpInputEnforceSameCarrier
	 */
	public void setEnforceSameCarrier(boolean vpInputEnforceSameCarrier) {
		m_enforceSameCarrier = vpInputEnforceSameCarrier;
	}
	
	public void setPSR(String psr)
	{
		m_psr = psr;
	}
	
	/**
	 * Get Enforce Same Carrier Flag.
	 */
	public boolean isEnforceSameCarrier() {
		return m_enforceSameCarrier;
	}
	
	
	
	/**
	 * Set the Corporate Number List.
	 * @param numberList 
	 */
	public void setCorporateNumberList(List numberList) {
		// The raw List is stored by reference without a copy or element check, and it replaces any
		// list set by initialization.
		m_corporateNumberList = numberList;
	}
	
	/**
	 * Set the CorporateUnifare flag true.
	 */
	public void setCorporateUnifare() {
		// Can only turn the flag on; use setCorporateUnifare(boolean) to clear it.
		m_corporateUnifare = true;
	}

	public void setForcePTC(Boolean forcePTC) {
		m_ptc = forcePTC;
	}
	/**
	 * Protected alias of isPtc; both read the same field.
	 */
	protected Boolean isForcePTC() {
		return m_ptc;
	}
	
	public Boolean isForceLowestPricingSolution()
	{
		return m_forceLowestPricingSolution;
	}
	
	public void setForceLowestPricingSolution(Boolean lowestPricingSolution)
	{
		this.m_forceLowestPricingSolution = lowestPricingSolution;
	}

	public void setPricingWithPublishedMiles(boolean isPricingWithPublishedMiles) {
		// Creates the AwardOptions on first use so that the setting has a place to live.
		if(m_awardOptions == null)
		{
			m_awardOptions = new AwardOptions();
		}
		m_awardOptions.setPricingWithPublishedMiles(isPricingWithPublishedMiles);
	}
	
	public boolean isPricingWithPublishedMiles() {
		// Unlike the other award getters, this one creates AwardOptions when it is missing. After
		// it runs, getAwardType and the other award getters read the new instance instead of
		// returning null directly.
		if(m_awardOptions == null)
		{
			m_awardOptions = new AwardOptions();
		}
		return m_awardOptions.isPricingWithPublishedMiles();
	}

	/**
	 * @return the awardPublishingCarrier
	 */
	public String getAwardPublishingCarrier() {
		// Returns null without creating AwardOptions.
		if(m_awardOptions==null)
		{
			return null;
		}
		return m_awardOptions.getAwardPublishingCarrier();
	}

	/**
	 * @param awardPublishingCarrier the awardPublishingCarrier to set
	 */
	public void setAwardPublishingCarrier(String awardPublishingCarrier) {
		// Lazily creates AwardOptions the same way as the other award setters.
		if(m_awardOptions == null)
		{
			m_awardOptions = new AwardOptions();
		}
		m_awardOptions.setAwardPublishingCarrier(awardPublishingCarrier);
	}
	
	public String getAwardTierLevel()
	{
		// Returns null without creating AwardOptions.
		if(m_awardOptions == null)
		{
			return null;
		}
		return m_awardOptions.getAwardTierLevel();
	}
	
	public void setAwardTierLevel(String awardTierLevel)
	{
		if(m_awardOptions == null)
		{
			// Lazily creates AwardOptions before storing the tier level.
			m_awardOptions = new AwardOptions();
		}
		m_awardOptions.setAwardTierLevel(awardTierLevel);
	}

	/**
	 * @return Returns the m_residentDiscountOverrides.
	 */
	public boolean isResidentDiscountOverrides() {
		return m_residentDiscountOverrides;
	}

	/**
	 * @param discountOverrides The m_residentDiscountOverrides to set.
	 */
	public void setResidentDiscountOverrides(boolean discountOverrides) {
		this.m_residentDiscountOverrides = discountOverrides;
	}

	/**
	 * @return the fareCommandId
	 */
	public int getFareCommandId() {
		return m_fareCommandId;
	}

	/**
	 * @param fareCommandId the fareCommandId to set
	 */
	public void setFareCommandId(int fareCommandId) {
		this.m_fareCommandId = fareCommandId;
	}

	/**
	 * @return the typeOfFare
	 */
	public int getTypeOfFare() {
		return m_typeOfFare;
	}

	/**
	 * @param typeOfFare the typeOfFare to set
	 */
	public void setTypeOfFare(int typeOfFare) {
		// Stored as given; -1 is the initial value.
		this.m_typeOfFare = typeOfFare;
	}
	/**
	 * @param publishedFare the publishedFare flag to set
	 */
	public void setPublishedFare(boolean publishedFare) {
		this.m_publishedFare = publishedFare;
	}
	/**
	 * @param uniFare the uniFare flag to set
	 */
	public void setUniFare(boolean uniFare) {
		this.m_uniFare = uniFare;
	}
	/**
	 * @param negoFare the negotiated fare flag to set
	 */
	public void setNegoFare(boolean negoFare) {
		this.m_negotiatedFare = negoFare;
	}	
	
	/**
	 * Set the CorporateFare flag true.
	 */
	public void setCorporateFare() {
		this.m_corporateFare = true;
	}	


	/**
	 * @param privateFare the private fare flag to set
	 */
	public void setPrivateFares(boolean privateFare) {
		// Only the flag changes; the private fare code list is left as is.
		this.m_privateFare = privateFare;
	}
	
	/**
	 * @param corporateFare is corporate fare or not.
	 */
	public void setCorporateFare(boolean corporateFare) {
		this.m_corporateFare = corporateFare;
	}
	
	/**
	 * @param corporateFare is corporate Unifare or not.
	 */
	public void setCorporateUnifare(boolean corporateFare) {
		this.m_corporateUnifare = corporateFare;
	}	

	/**
	 * @return the typeOfCorporateFare
	 */
	public int getTypeOfCorporateFare() {
		return m_typeOfCorporateFare;
	}

	/**
	 * @param typeOfCorporateFare the typeOfCorporateFare to set
	 */
	public void setTypeOfCorporateFare(int typeOfCorporateFare) {
		this.m_typeOfCorporateFare = typeOfCorporateFare;
	}
	   /**
     * Sets the pricing customer segment options.
     * @param pricingCustomerSegmentOptions the pricingCustomerSegmentOptions to set
     */
    public void setPricingCustomerSegmentOptions(PricingCustomerSegmentOptions pricingCustomerSegmentOptions) {
        this.pricingCustomerSegmentOptions = pricingCustomerSegmentOptions;
    }
    
    /**
     * Gets the pricing customer segment options.
     * @return the pricingCustomerSegmentOptions
     */
    public PricingCustomerSegmentOptions getPricingCustomerSegmentOptions() {
        return pricingCustomerSegmentOptions;
    }
    
    /**
	 * @param awardType the awardType to set
	 */
	public void setAwardType(String awardType) {
		// Lazily creates AwardOptions before storing the award type.
		if(m_awardOptions == null)
		{
			m_awardOptions = new AwardOptions();
		}
		m_awardOptions.setAwardType(awardType);
	}
	
	/**
	 * @return the awardType
	 */
	public String getAwardType() {
		// Returns null without creating AwardOptions.
		if(m_awardOptions==null)
		{
			return null;
		}
		return m_awardOptions.getAwardType();
	}

	/**
	 * Returns if the PNR creation is inhibited after pricing the fare.
	 * @return inhibitPNRCreation
	 */
	public Boolean getInhibitPNRCreation() {
		return m_inhibitPNRCreation;
	}

	/**
	 * Sets if the PNR creation is inhibited after pricing the fare.
	 * @param inhibitPNRCreation the inhibitPNRCreation to set
	 */
	public void setInhibitPNRCreation(Boolean inhibitPNRCreation) {
		this.m_inhibitPNRCreation = inhibitPNRCreation;
	}
	
	public void setRepriceOptions(RepriceOptions repriceOptions) {
		// Stored by reference; null is accepted.
		m_repriceOptions = repriceOptions;
	}
	
	public RepriceOptions getRepriceOptions() {
		return m_repriceOptions;
	}
	
	/**
	 * Returns exempted options
	 * @return
	 */
	public List<String> getExemptOptionsList()
	{
		return m_exemptOptionsList;
	}
	
	/**
	 * Sets exemption options
	 * @param exemptOptionsList
	 */
	public void setExemptOptions(List<String> exemptOptionsList)
	{
		// Replaces the list by reference. A null list makes isExemptRequestedForType return false.
		m_exemptOptionsList = exemptOptionsList;
	}
	
	/**
	 * Return withhold options
	 * @return
	 */
	public List<String> getWithholdOptionsList()
	{
		return m_withholdOptionsList;
	}
	
	/**
	 * Sets withhold options
	 * @param withholdOptionsList
	 */
	public void setWithholdOptions(List<String> withholdOptionsList)
	{
		// Replaces the list by reference. A null list makes isWithholdRequestedForType return
		// false.
		m_withholdOptionsList = withholdOptionsList;
	}
	
	/**
	 * Return if tax withhold option is set
	 * @return
	 */
	public boolean isWithholdTaxesRequested()
	{
		// Matches a withhold entry equal to TAX, ignoring case.
		return isWithholdRequestedForType("TAX");
	}
	
	
	/**
	 * Return if tax exempt option is set
	 * @return
	 */
	public boolean isExemptTaxesRequested()
	{
		// Matches an exempt entry equal to TAX, ignoring case.
		return isExemptRequestedForType("TAX");
	}
	
	public boolean isWithholdSurchargeRequested() 
	{
		// Matches a withhold entry equal to SURCHARGE, ignoring case.
		return isWithholdRequestedForType("SURCHARGE");
	}
	
	
	public boolean isWithholdRequestedForType(String withholdtype)
	{
		List<String> withholdOptionsList = getWithholdOptionsList();
		Iterator iteratorOption;
		boolean bWitholdAllTaxes = false;
		String withholdOption;
		
		// A null type, a null list or an empty list all give false.
		if ((withholdtype != null) && (withholdOptionsList != null) &&
		(withholdOptionsList.size() > 0))
		{
			iteratorOption = withholdOptionsList.iterator();
	
			while (iteratorOption.hasNext())
			{
				withholdOption = (String)iteratorOption.next();
	
				// The scan goes on after a match, and the result is true if any entry matches.
				// Example: withhold list [tax, SURCHARGE] with type TAX gives true.
				if (withholdtype.equalsIgnoreCase(withholdOption))
				{
					bWitholdAllTaxes = true;
				}
			}
		}
	
		return bWitholdAllTaxes;
	}
	
	public boolean isExemptRequestedForType(String exempttype)
	{
		List<String> exemptOptionsList = getExemptOptionsList();
		boolean bExempt = false;
		
		// A null type, a null list or an empty list all give false.
		if ((exempttype != null) &&
		(exemptOptionsList != null) &&
		(exemptOptionsList.size() > 0))
		{
			for (String exemptOption : exemptOptionsList)
			{
				// Case-insensitive comparison; the result is true if any entry matches.
				if (exempttype.equalsIgnoreCase(exemptOption))
				{
					bExempt = true;
				}
			}
		}
		
		return bExempt;
	}

	/**
	 * @return true if input elements are output
	 */
	public boolean isPriceByInput() {
		return m_isPriceByInput;
	}

	/**
	 * @param mIsPriceByInput
	 * Set the m_isPriceByInput
	 */
	public void setIsPriceByInput(boolean mIsPriceByInput) {
		m_isPriceByInput = mIsPriceByInput;
	}
	
	/**
	 * return the fare selection currency
	 */
	public String getFareSelectionCurrency() {
		return m_fareSelectionCurrency;
	}
	
	public void setFareSelectionCurrency(String strCurrency) {
		// Null or empty input is ignored and the previous currency is kept. Example: after setting
		// it to a code, a call with an empty string leaves that code in place.
		if (strCurrency != null && strCurrency.length() > 0){
			m_fareSelectionCurrency = strCurrency;
		}
	}

	public void setFareConversionCurrency(String strCurrency) {
		// Same filter as setFareSelectionCurrency, but initializeFareOptions can still write null
		// by assigning the field directly.
		if (strCurrency != null && strCurrency.length() > 0){
			m_fareConversionCurrency = strCurrency;
		}
	}
	
	public void setIsCuc(boolean bIsCuc) {
		m_cuc = bIsCuc;
	}
	
	public void setIsCus(boolean bIsCus) {
		m_cus = bIsCus;
	}
	
	
	public int getNumberOfRequestedFees() {
		return m_requestedFees.size();
	}
	
	/**
	 * 
	 * @param feeIndex Index of search fee
	 * @return Fee which is located at index 
	 */
	public Fee getRequestedFeeAt(int feeIndex) {
		// feeIndex must be from 0 to getNumberOfRequestedFees minus one.
		return m_requestedFees.get(feeIndex);
	}
	
	/**
	 * Adds a requested fee.
	 * @param fee
	 */
	public void addRequestdFee(Fee fee) {
		// Appends without any null or duplicate check.
		m_requestedFees.add(fee);
	}

	public void setHasListOfPricingOptions(boolean hasListOfPricingOptions) {
		this.m_hasListOfPricingOptions = hasListOfPricingOptions;
	}

	public boolean isHasListOfPricingOptions() {
		return m_hasListOfPricingOptions;
	}

	public boolean isTargetPartnerFlights() {
		// True only when carrierAgreements is non-null and has at least one element.
		return CollectionUtils.isNotEmpty(carrierAgreements);
	}

	public List<CarrierAgreement> getCarrierAgreements() {
		return carrierAgreements;
	}

	public void setCarrierAgreements(List<CarrierAgreement> carrierAgreements) {
		// Stored by reference; null makes isTargetPartnerFlights return false.
		this.carrierAgreements = carrierAgreements;
	}
	
	public Boolean getInhibitServiceFee() {
		// Tri-state: null means not set.
		return m_inhibitServiceFee;
	}

	public void setInhibitServiceFee(Boolean inhibitServiceFee) {
		this.m_inhibitServiceFee = inhibitServiceFee;
	}

    public void setCustomerIdentifier(String customerIdentifier) {
		// Delegates to the eagerly created BiasingOption.
		this.biasingOptions.setCustomerIdentifier(customerIdentifier);
	}

	public String getCustomerIdentifier() {
		return biasingOptions.getCustomerIdentifier();
	}
	
	/** 
	 *Set the Pricing Options Identifier
	 * @param pricingOptionsId
	 */
	public void setPricingOptionsId(int pricingOptionsId){
		// Plain identifier that defaults to 0.
		m_pricingOptionId=pricingOptionsId;
	}
	
	/**  
	 * Get the Pricing Options Identifier
	 * @return the pricing options identifier
	 */
	public int getPricingOptionsId(){
		return m_pricingOptionId;
	}

	public void addRedemptionOption(RedemptionOption option) {
		// Because the set is a HashSet, adding an equal option again has no effect.
		m_redemptionOptions.add(option);
	}
	
	public void setRedemptionOptions(Set<RedemptionOption> redemptionOptions) {
		// The set is emptied before the copy, so a null argument throws only after the existing
		// options are already gone.
		m_redemptionOptions.clear();
		m_redemptionOptions.addAll(redemptionOptions);
	}
	
	public Set<RedemptionOption> getRedemptionOption() {
		// Returns the live set, so changes made by the caller affect this object.
		return m_redemptionOptions;
	}
	
	public boolean hasRedemptionOption(RedemptionOption option) {
		return m_redemptionOptions.contains(option);
	}

	public String getMilesPublishingCarrier() {
		return m_milesPublishingCarrier;
	}

	public void initializeMilesPublishingCarrier(SiteContext context) {
		// Reads the site parameter with this key through FareDatabaseHandler. The field keeps
		// whatever the handler returns, and getMilesPublishingCarrier stays null until this is
		// called.
		m_milesPublishingCarrier = FareDatabaseHandler.getStringParameter(context, "SITE_PUBLISH_MILES_AIRLIN");
	}
	
	public List<FareProgram> getListFareProgram() {
		return m_listFareProgram;
	}

	public void setListFareProgram(List<FareProgram> listFareProgram) {
		// Replaces the list by reference. addFareProgram then appends to the new list, and fails
		// if it is null.
		m_listFareProgram = listFareProgram;
	}
	
	public void addFareProgram(FareProgram fareProgram) {
		// Appends without a duplicate check.
		m_listFareProgram.add(fareProgram);
	}

    public void setDiscountPerCustomerPerSegmentList(List<PricingCustomerSegmentOption> discountPerCustomerPerSegmentList) {
        this.m_discountPerCustomerPerSegmentList = discountPerCustomerPerSegmentList;
    }

    public List<PricingCustomerSegmentOption> getDiscountPerCustomerPerSegmentList() {
        return m_discountPerCustomerPerSegmentList;
    }	

    
	public boolean isPricingWithPTCPerSegmentRequested() {
		boolean isPTCPerSegment = false;
		// A null list gives false.
		if (m_discountPerCustomerPerSegmentList != null) {
			for (PricingCustomerSegmentOption discountPerSegPerPax : m_discountPerCustomerPerSegmentList) {
				// Only DiscountCustomerSegmentOption entries are examined; other option types are
				// skipped.
				if (discountPerSegPerPax instanceof DiscountCustomerSegmentOption) {
					DiscountCustomerSegmentOption discountCustSegmentOption = (DiscountCustomerSegmentOption) discountPerSegPerPax;	
					Iterator discIterator = discountCustSegmentOption.getDiscountsIterator();
					while (discIterator.hasNext()) {
						Object discountRaw = discIterator.next();
						// Iterator elements that are not CustomerDiscount instances are ignored.
						if (discountRaw instanceof CustomerDiscount) {
							CustomerDiscount discount = (CustomerDiscount) discountRaw;
							// A discount counts only when it has a non-null code and its type is
							// PTC or PTC_CUMULATIVE.
							if ((discount.getCode() != null) && (CustomerDiscountTypeEnum.PTC.equals(discount.getType()) || CustomerDiscountTypeEnum.PTC_CUMULATIVE.equals(discount.getType()))) {
								isPTCPerSegment = true;
								break;
							}
						}
					}
				}
				// Stops the outer loop once the inner loop has found a PTC discount.
				if (isPTCPerSegment) {
					break;
				}
			}
		}
		return isPTCPerSegment;
	}

	/**
	 * @return the m_manualOverideFareAmount
	 */
	public Float getManualOverrideFareAmount() {
		return m_manualOverideFareAmount;
	}

	/**
	 * @param manualOverrideFareAmount the m_manualOverideFareAmount to set
	 */
	public void setManualOverrideFareAmount(Float manualOverrideFareAmount) {
		// Null is ignored, so once an amount is set this setter cannot clear it back to null.
		if(manualOverrideFareAmount!=null)
		{
			this.m_manualOverideFareAmount = manualOverrideFareAmount;
		}
	}

	public List<TravellerSegmentPTCDiscount> getTravellerSegmentPTCDiscountList() {
		return m_travellerSegmentPTCDiscountList;
	}

	public void setTravellerSegmentPTCDiscountList(List<TravellerSegmentPTCDiscount> travellerSegmentPTCDiscountList) {
		// Null is ignored and the current list is kept.
		if(travellerSegmentPTCDiscountList!=null)
		{
			this.m_travellerSegmentPTCDiscountList = travellerSegmentPTCDiscountList;
		}
	}
	
	public void addTravellerSegmentPTCDiscount(TravellerSegmentPTCDiscount newTravellerSegmentPTCDiscount) {
		// A null discount, or one without a traveller, is dropped, so every stored entry has a
		// non-null traveller for the equals call below.
		if(newTravellerSegmentPTCDiscount==null||newTravellerSegmentPTCDiscount.getTraveller()==null)
		{
			return;
		}
		Iterator<TravellerSegmentPTCDiscount> iterator=m_travellerSegmentPTCDiscountList.iterator();
		
		while(iterator.hasNext())
		{
			TravellerSegmentPTCDiscount discount=iterator.next();
			
			// The new entry counts as a duplicate when an existing entry has an equal traveller
			// (by equals, unlike the == test used for discount infos) and its bound and segment id
			// lists contain all of the new entry's ids. Example: existing bounds [1,2] and
			// segments [10,11]; a new entry with bounds [1] and segments [10] is ignored, while
			// bounds [3] is added.
			if(discount.getTraveller().equals(newTravellerSegmentPTCDiscount.getTraveller())
					&&discount.getBoundIdList().containsAll(newTravellerSegmentPTCDiscount.getBoundIdList())
					&&discount.getSegmentIdList().containsAll(newTravellerSegmentPTCDiscount.getSegmentIdList()))
			{
				return;
			}
		}
		
		// Reached only when no existing entry covers the new one; a broader entry is still added
		// next to a narrower one.
		m_travellerSegmentPTCDiscountList.add(newTravellerSegmentPTCDiscount);
	}

	/**
	 * Removes all elements from the list travellerSegmentPTCDiscountList.
	 */
	public void clearTravellerSegmentPTCDiscounts() {
		m_travellerSegmentPTCDiscountList.clear();
	}


	/**
	 * Add all the elements in the given list.
	 * 
	 * @param newDiscounts
	 */
	public void addAllTravellerSegmentPTCDiscounts(List<TravellerSegmentPTCDiscount> newDiscounts) {
		// Each element goes through addTravellerSegmentPTCDiscount, so nulls and covered
		// duplicates are skipped.
		Iterator<TravellerSegmentPTCDiscount> discountIterator = newDiscounts.iterator();
		while (discountIterator.hasNext()) {
			TravellerSegmentPTCDiscount discount = discountIterator.next();
			addTravellerSegmentPTCDiscount(discount);
		}
	}

    /**
     * Sets boolean that indicates that faring by tier level is needed.
     * 
     * @param isFaringByTierLevel the isFaringByTierLevel to set
     */
    public void setFaringByTierLevel(boolean isFaringByTierLevel) {
        // Set only through this setter; it defaults to false.
        this.m_isFaringByTierLevel = isFaringByTierLevel;
    }

    /**
     * Gets boolean that indicates that faring by tier level is needed.
     * 
     * @return the isFaringByTierLevel
     */
    public boolean isFaringByTierLevel() {
        return m_isFaringByTierLevel;
    }
    
    
	public List<PnrAwardAccount> getListPnrAwardAccount() {
		// May be null if never set.
		return m_listPnrAwardAccount;
	}

	public void setListPnrAwardAccount(List<PnrAwardAccount> listPnrAwardAccount) {
		m_listPnrAwardAccount = listPnrAwardAccount;
	}
	
	/**
	 * @return the manualOverrideCurrencyCode
	 */
	public String getManualOverrideCurrencyCode() {
		return m_manualOverideFareCurrency;
	}

	/**
	 * @param currencyCode the manualOverrideCurrencyCode to set
	 */
	public void setManualOverrideCurrencyCode(String currencyCode) {
		// Stored unchanged; there is no null or empty filter, unlike the fare amount setter.
		this.m_manualOverideFareCurrency = currencyCode;
	}
	
	/**
	 * @param hybridCarrier
	 */
	public void setHybridCarrier(boolean hybridCarrier)
	{
		m_isHybridCarrier=hybridCarrier;
	}
	
	/**
	 * @param forcePricingType
	 */
	public void setForcePricingType(String forcePricingType)
	{
		// Stored unchanged; null is accepted.
		m_forcePricingType=forcePricingType;
	}
	
	/**
	 * @return true if hybrid carrier
	 */
	public boolean isHybridCarrier()
	{
		return m_isHybridCarrier;
	}

	public void setForcedGDSPricing(boolean forceForcedGDSPricing) {
		m_isForcedGDSPricing = forceForcedGDSPricing;
	}

	public boolean isForcedGDSPricing() {
		return m_isForcedGDSPricing;
	}

	/**
	 * @return the m_forcePricingType
	 */
	public String getForcePricingType() {
		return m_forcePricingType;
	}

	public List<CorporateRecognition> getClids() {
		// Null until setClids is called.
		return clids;
	}

	public void setClids(List<CorporateRecognition> clids) {
		this.clids = clids;
	}
	
	

}
