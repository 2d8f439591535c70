package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.farecommon.entity.CarrierAgreement;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.InfantsOnDomItineraryValidator;
import com.dalrotia.ocg.standard.business.farecommon.util.PricingOptionsHelper;
import com.dalrotia.ocg.standard.util.fare.extern.FlowSignatureConverter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Helper to extract information from FareCommandIn input.
 * The constructor arguments decide which data it is searching for.
 */
public class FareCommandInImpl implements FareCommandInInterface {
	/** A reference to this class' logger. */
	private static final Logger s_logger = LoggerFactory.getLogger(FareCommandInImpl.class);
	
	private static final String XPATH_TLA_FLIGHT_INDICATOR = "/LIST_ITINERARY/ELEMENT/LIST_SEGMENT/TICKETLESS_ACCESS";
	
	/**
	 * The input data as received by the Fare Pricing process.
	 */
	protected DataMap      m_dataMapIn;
	protected DataList	   m_listItinerary = null;
	
	//some of GAL params are located inside the FARE_CONTEXT OVERRIDE, so we store a reference to it.
	private DataMap m_fareContextOverride = null;
		
	protected String m_tagFareCommandId;
    protected String m_tagListFareParameter;
    protected String m_tagTypeOfFare;
    protected String m_tagFareConversion;
    protected String m_tagPTCdiscountCode;
    protected String m_tagFareSelection;
    protected String m_tagCabinOption;
    protected String m_tagCrossCabin;
    protected String m_tagCabinOptionValue;
    protected String m_tagCorporateNumberList;
    protected String m_tagTypeOfCorporateFare;
    private boolean m_usePTCDiscount = true;
    
    /*
     * Indicates by the flow fetcher if it is allows pricing of infants when passenger itinerary is domestic
     */
    private boolean m_priceOnlyPaxOnDomesticItineraryAllowedFromFlow = false;
	
	
	private boolean m_TicketlessAccessPricing;	
	private boolean m_fullyProviderSupported;
	
	private boolean m_hybridCarrier;
	private String  m_forcePricingType;
	
	private int m_nbPassengers = -1;
	
	private TravellerGroup m_travellerGroup = null;
	
	private DataList m_listFormOfPaymentFeeCondition = null;
	
	private DataList m_listRequestedFee = null;
	
	private boolean pricingByOptionsListOnly = false;
	
	private List<CarrierAgreement> carrierAgreements;
	
	private String m_customerIdentifier = null;
	
	private int m_pricingOptionsId = -1;
	
	private DataList m_listFarePrograms;
	
	private List<CorporateRecognition> clids;

    /**
     * Convert expanded parameter name to the int value.
     * @param _expandedParameter expanded parameter name
     * @return int value, -1 if name is not valid
     */
    public static int expandedParameterToInt(String _expandedParameter) {
        // This returns the index of the first EXPANDED_PARAMETERS entry equal to the trimmed name,
        // so " X " matches "X". The name must not be null.
        int ret = -1;
        for (int i = 0; i < EXPANDED_PARAMETERS.length; i++) {
            if (_expandedParameter.trim().equals(EXPANDED_PARAMETERS[i])) {
                ret = i;
                break;
            }
        }
        return ret;
    }
    
    /**
     * Create from the input DataMap the helper for fare command
     * @param dataMapIn
     * @param iteration
     * @param travellerGroup
     */
    public FareCommandInImpl(DataMap dataMapIn , int iteration, TravellerGroup travellerGroup ) {
    	//Check if we received the LIST_PRICING_OPTIONS of type PRICE_BY_INPUT from pricing.
    	if (checkPricingByOptionsSupported (dataMapIn)) {
    		// The four input shapes are tried in this order and only one applies: pricing options
    		// whose first entry is flagged as price by input, a PRICE_BY_INPUT map, the first map
    		// of LIST_PRICE_BY_INPUT, or the input itself. In the first shape that pricing option
    		// becomes the input, and no itinerary, form of payment conditions or
    		// PRICING_OPTIONS_ID are read, so m_pricingOptionsId stays -1.
    		this.pricingByOptionsListOnly=true;
    		m_dataMapIn = dataMapIn.getDataList("LIST_PRICING_OPTIONS").getFirstDataMap();							
    	}
    	else if (dataMapIn.containsKey("PRICE_BY_INPUT")) {			
			m_dataMapIn = dataMapIn.getDataMap("PRICE_BY_INPUT");
			m_listFormOfPaymentFeeCondition = getListFormOfPaymentFromListPricingOptions (dataMapIn.getDataList("LIST_PRICING_OPTIONS"));
			
			// This branch and the one using the input as is set the itinerary used by
			// getFirstVendor; in the other shapes m_listItinerary stays null.
			m_listItinerary = dataMapIn.getDataList("LIST_ITINERARY");
			m_TicketlessAccessPricing = getTicketlessAccessPricingFromFareContext(dataMapIn);				
			// PRICING_OPTIONS_ID selects which pricing option initCustomerIdentifier,
			// initFarePrograms and initClids read. It must be set before those calls at the end of
			// the constructor.
			if(m_dataMapIn.isThere("PRICING_OPTIONS_ID")) {
				m_pricingOptionsId = m_dataMapIn.getInteger("PRICING_OPTIONS_ID");
			}
		} 
    	else if (dataMapIn.containsKey("LIST_PRICE_BY_INPUT")) {
			m_dataMapIn = dataMapIn.getDataList("LIST_PRICE_BY_INPUT").getFirstDataMap();
			if(m_dataMapIn.isThere("PRICING_OPTIONS_ID")) {
				m_pricingOptionsId = m_dataMapIn.getInteger("PRICING_OPTIONS_ID");
			}
		}
		else {
			m_dataMapIn = dataMapIn;
			m_listItinerary = dataMapIn.getDataList("LIST_ITINERARY");
			DataMap fareContextDM = m_dataMapIn.getDataMap("FARE_CONTEXT");
			if (fareContextDM != null) {
				// The OVERRIDE map is kept only in this branch, so the override lookups in
				// getTypeOfFare, getCorporateNumberList, getTypeOfCorporateFare and
				// getPTCDiscountCodes apply only when the input is used as is.
				m_fareContextOverride = fareContextDM.getDataMap("OVERRIDE");
				m_TicketlessAccessPricing = getTicketlessAccessPricingFromFareContext(dataMapIn);
			}
		}
		
		
        // define tags name depending on the iteration
        m_tagFareConversion = "FARE_CONVERSION";
        m_tagFareSelection = "FARE_SELECTION";
        // Iteration 0 selects the main fare tags and 1 the backup ones; any other value leaves
        // these tag names null. FARE_CONVERSION and FARE_SELECTION are shared by both iterations.
        if (iteration == 0) {
            m_tagCabinOption = "USE_CABIN_OPTION";
            m_tagCrossCabin = "USE_CROSS_CABIN";
            m_tagCabinOptionValue = "CABIN_OPTION_VALUE";
            m_tagFareCommandId = "FARE_COMMAND_ID";
            m_tagListFareParameter = "LIST_FARE_PARAMETER";
            m_tagTypeOfFare = "TYPE_OF_FARE";
            m_tagCorporateNumberList = "LIST_CORPORATE_NUMBER";
            m_tagTypeOfCorporateFare = "TYPE_OF_CORPORATE_FARE";
            m_tagPTCdiscountCode = "PTC_DISCOUNT_CODE";
        } else if (iteration == 1) {
            m_tagCabinOption = "USE_BACKUP_CABIN_OPTION";
            m_tagCrossCabin = "USE_BACKUP_CROSS_CABIN";
            m_tagCabinOptionValue = "BACKUP_CABIN_OPTION_VALUE";
            m_tagFareCommandId = "BACKUP_FARE_COMMAND_ID";
            m_tagListFareParameter = "LIST_FARE_BACKUP_PARAMETER";
            m_tagTypeOfFare = "TYPE_OF_BACKUP_FARE";
            m_tagCorporateNumberList = "BACKUP_LIST_CORPORATE_NUMBER";
            m_tagTypeOfCorporateFare = "TYPE_OF_BACKUP_CORPORATE_FARE";
            m_tagPTCdiscountCode = "BACKUP_PTC_DISCOUNT_CODE";
        }
        
        m_travellerGroup = travellerGroup;
        
        // This is read from the outer input, not m_dataMapIn, so USE_PTC_DISCOUNT is honoured only
        // inside a PRICE_BY_INPUT map; otherwise it stays true.
        DataMap priceByInput = dataMapIn.getDataMap("PRICE_BY_INPUT");
        
                
        if(priceByInput != null && priceByInput.size()>0 && priceByInput.isThere("USE_PTC_DISCOUNT"))
        	m_usePTCDiscount = priceByInput.getBool("USE_PTC_DISCOUNT");
        // The outer validating carrier is copied into the selected input map when that map has
        // none, which writes into the caller's data. When m_dataMapIn is the outer map itself,
        // nothing changes.
        if (!m_dataMapIn.isThere("VALIDATING_CARRIER") && dataMapIn.isThere("VALIDATING_CARRIER") )
			m_dataMapIn.put("VALIDATING_CARRIER", dataMapIn.getString("VALIDATING_CARRIER"));
        
      //Ticketless Access information
        m_fullyProviderSupported = getFullyProviderSupportedFromFareContext(dataMapIn) 
        						&& getFullyProviderSupportedFromInput(dataMapIn);
        
        //Hybrid carrier information
        m_hybridCarrier = getHybridCarrierInformationFromInput(dataMapIn);
        m_forcePricingType = getForcePricingInformationFromInput(dataMapIn);
        
      //Infants pricing on domestic itineraries information
        setPriceOnlyPaxOnDomesticItineraryAllowedFromFlow(InfantsOnDomItineraryValidator.isPricePaxOnlyAllowedForFlow(FlowSignatureConverter.fetchFlowSignature(m_dataMapIn)));
        
        // These run after m_pricingOptionsId is fixed above. A value of -1 means no option id was
        // given, and it is passed to PricingOptionsHelper as is.
        initRequestedFees(dataMapIn);
		initCarrierAgreements(dataMapIn);
		initCustomerIdentifier(dataMapIn, m_pricingOptionsId);
		initFarePrograms( dataMapIn, m_pricingOptionsId);
        initClids(dataMapIn, m_pricingOptionsId);
    }
    
    private void initClids(DataMap dataMapIn, int pricingOptionsId) {
        DataList dlListPricingOptions = dataMapIn.getDataList("LIST_PRICING_OPTIONS");
        DataList dlListClids = null;
        // clids stays null when there are no pricing options or the selected option has no
        // LIST_CLID. An empty LIST_CLID gives an empty list.
        if (dlListPricingOptions != null) {
            dlListClids = PricingOptionsHelper.retrieveOptionAsDataList(dlListPricingOptions, pricingOptionsId, "LIST_CLID");
            if(dlListClids != null) {
                Iterator<DataMap> clidsIterator = dlListClids.iterator();
                clids = new ArrayList<>();
                while(clidsIterator.hasNext()) {
                    DataMap clidDataMap = clidsIterator.next();
                    String clidIdentifier = clidDataMap.getString("CLID_IDENTIFIER");
                    List<String> carrierCodes = new ArrayList<>();
                    // Each CLID entry is iterated for LIST_CARRIER_CODE without a null check, so
                    // every entry is expected to carry one.
                    DataList carriersDataList = clidDataMap.getAsDataList("LIST_CARRIER_CODE");
                    Iterator<DataMap> carriersIterator = carriersDataList.iterator();
                    while (carriersIterator.hasNext()) {
                        DataMap carrierDataMap = carriersIterator.next();
                        String carrierCode = carrierDataMap.getString("CARRIER_CODE");
                        carrierCodes.add(carrierCode);
                    }
                    CorporateRecognition clid = new CorporateRecognition();
                    clid.setCorporateRecogId(clidIdentifier);

                    for(String carrierCode : carrierCodes) {
                        clid.addCarrierCode(carrierCode);
                    }
                    clids.add(clid);
                }
            }
        }
    }

    @Override
    public List<CorporateRecognition> getClids() {
        return clids;
    }

    private void initCarrierAgreements(DataMap dataMapIn) {
		if(dataMapIn.isThere("LIST_PRICING_OPTIONS")) {
			DataList listPricingOptions = dataMapIn.getDataList("LIST_PRICING_OPTIONS");
			if(CollectionUtils.isNotEmpty(listPricingOptions)) {
				for(int i = 0; i < listPricingOptions.size(); i++) {
					DataMap element = listPricingOptions.getDataMapAt(i);
					if(element.containsKey("LIST_CARRIER_AGREEMENT")) {
						DataMap carrierAgreementsDataMap = element.getDataList("LIST_CARRIER_AGREEMENT").getFirstDataMap();
						String airlineCode = carrierAgreementsDataMap.getString("COMPANY");
						String qualifier = carrierAgreementsDataMap.getString("QUALIFIER");
						// The list is recreated on each matching option, so only the first
						// agreement of the last option carrying LIST_CARRIER_AGREEMENT is kept.
						// With no such option it stays null.
						carrierAgreements = new ArrayList<CarrierAgreement>();
						carrierAgreements.add(new CarrierAgreement(airlineCode, qualifier));
					}
				}
			}
		}
    }
    
    /**
     * This creates the initial list of fees that are to be processed by FEE
     */
    private void initRequestedFees(DataMap dataMapIn){
	    DataList feeDL = dataMapIn.getAsDataList("LIST_FEE");
	    // Only OB fees are kept. m_listRequestedFee stays null when there are none, and
	    // getNumberOfRequestedFees then reports 0.
	    if(feeDL==null || feeDL.isEmpty()){
	    	return;
	    }else{
	    	for(int feeIdx=0; feeIdx<feeDL.size(); feeIdx++){
	    		DataMap feeDM = feeDL.getDataMapAt(feeIdx);
	    		if(OBFeeHelper.isOBFee(feeDM)){
	    			if(m_listRequestedFee==null){
	    				m_listRequestedFee = new DataList();
	    			}
	    			m_listRequestedFee.add(feeDM);
	    		}
	    	}
	    }
    }

    /**
     * @return fare command. -1 if not found.
     */
    @Override
    public int getFareCommand() {
        Integer integerVal = null;
        integerVal = m_dataMapIn.getInteger(m_tagFareCommandId);
        if (integerVal != null) {
        	//When the pricing is not fully provider supported, a requested FC 1 is replaced by FC 0.
        	if(!isFullyProviderSupported() && integerVal == 1){
        		// This depends on m_fullyProviderSupported, which the constructor computes from
        		// FARE_CONTEXT and the TICKETLESS_ACCESS flag. A requested 1 becomes 0 when that
        		// flag is true or FULLY_PROVIDER_SUPPORTED is false; 0 and 2 pass unchanged.
        		return 0;
        	}
        	return integerVal;
        }
        return -1;
    }

    /**
     * @return an ArrayList of expanded parameters as Integer objects, to be used to compute backup if
     * GAL command failed. Null if the parameter list is not found.
     */
    @Override
    public List<Integer> getExpandedParameters() {
        ArrayList<Integer> expandedParameters = new ArrayList<Integer>(5);
        DataList parameters = m_dataMapIn.getDataList(m_tagListFareParameter);
        // Null means the list tag is absent, while an existing list with no usable entries gives
        // an empty list. Entries without PARAMETER_ID are logged and skipped, and a non-numeric id
        // throws NumberFormatException.
        if (parameters == null) {
            return null;
        }
        for (int index = 0; index < parameters.size(); index++) {
            DataMap parameterIdDataMap = parameters.getDataMapAt(index);
            if (parameterIdDataMap != null) {
                if (!parameterIdDataMap.isThere("PARAMETER_ID")) {
                    if (s_logger.isInfoEnabled()) {
                        s_logger.info("getExpandedParameters() DataMap malformed : tag PARAMETER_ID is missing.");
                    }
                } else {
                    expandedParameters.add(Integer.valueOf(parameterIdDataMap.getString("PARAMETER_ID")));
                }
            }
        }
        return expandedParameters;
    }

    /**
     * @return the type of fare to include in GAL command. -1 if not found.
     */
    @Override
    public int getTypeOfFare() {
        Integer integerVal = null;
        
        // An override value wins over the input; the result is -1 when neither has one.
        if(m_fareContextOverride != null)
        	integerVal = m_fareContextOverride.getInteger(m_tagTypeOfFare);
        if (integerVal == null)
        	integerVal = m_dataMapIn.getInteger(m_tagTypeOfFare);
        if (integerVal != null) {
            return integerVal;
        }
        return -1;
    }

    /**
     * @return the corporate number list. If a CORPORATE_NUMBER is directly attached to the input,
     * the list will consist of this number only. If no number exists, returns null.
     */
    @Override
    public String[] getCorporateNumberList() {
        String[] corporateNumberList = null;
        String corporateNumber = null;
     	
        DataList DLCorporateNumber = null;
        
        if(m_fareContextOverride != null)
        	DLCorporateNumber = m_fareContextOverride.getDataList(m_tagCorporateNumberList);
        
        // Precedence is the OVERRIDE list, then the input list, then the list in the first pricing
        // option, then a single CORPORATE_NUMBER. A list found at any step wins even when empty,
        // giving an empty array.
        if(DLCorporateNumber == null) {
        	if(m_dataMapIn.getAsDataList(m_tagCorporateNumberList)!=null)
        		DLCorporateNumber = m_dataMapIn.getAsDataList(m_tagCorporateNumberList);
        	else if(m_dataMapIn.getAsDataList("LIST_PRICING_OPTIONS")!=null)
        	{
        		try {
        			// A ClassCastException here is treated as no list, so lookup falls through to
        			// CORPORATE_NUMBER.
        			DLCorporateNumber = m_dataMapIn.getAsDataList("LIST_PRICING_OPTIONS").getFirstDataMap().getAsDataList(m_tagCorporateNumberList);
			    } catch (ClassCastException e) {			
			    }
        	}
        }
        if (DLCorporateNumber != null) {
            corporateNumberList = new String[DLCorporateNumber.size()];
            DataMap DMCorporateNumber = null;
            for (int index = 0; index < DLCorporateNumber.size(); index++) {
                DMCorporateNumber = DLCorporateNumber.getDataMapAt(index);
                // Entries without CORPORATE_NUMBER leave null slots in the array.
                corporateNumber = DMCorporateNumber.getString("CORPORATE_NUMBER");
                corporateNumberList[index] = corporateNumber;
            }
        } else {
            corporateNumber = m_dataMapIn.getString("CORPORATE_NUMBER");
            if (corporateNumber != null) {
                corporateNumberList = new String[1];
                corporateNumberList[0] = corporateNumber;
            }
        }
        return corporateNumberList;
    }

    /**
     * Get the type of corporate fare from the input. -1 if not found.
     * @return the type of corporate fare.
     */
    @Override
    public int getTypeOfCorporateFare() {
        Integer integerVal = null;
        if(m_fareContextOverride != null)
        	integerVal = m_fareContextOverride.getInteger(m_tagTypeOfCorporateFare);
        if (integerVal == null) {
            integerVal = m_dataMapIn.getInteger(m_tagTypeOfCorporateFare);
        }
      //Fall back on FARE_CONTEXT OVERRIDE of the input
        if (integerVal == null && m_dataMapIn.isThere("FARE_CONTEXT")){
        	DataMap fctx = m_dataMapIn.getDataMap("FARE_CONTEXT");
        	DataMap override = fctx.getDataMap("OVERRIDE");
        	if(override != null)
        		integerVal  = override.getInteger("TYPE_OF_CORPORATE_FARE");        	
        }
        if (integerVal != null) {
            return integerVal;
        }
        return -1;
    }

    @Override
    public int getNumberOfPassengers() {
    	// A value of -1 marks the count as not computed yet, and the result is cached after the
    	// first call. Precedence is NUMBER_OF_TRAVELLERS, then the LIST_TRAVELLER size, then 1
    	// when neither exists.
    	if(m_nbPassengers<0){
    		Integer integerVal = null;
    		integerVal = m_dataMapIn.getInteger("NUMBER_OF_TRAVELLERS");
		    if (integerVal != null) {
		        m_nbPassengers = integerVal.intValue();
		    } else if ( m_dataMapIn.getDataList("LIST_TRAVELLER") ==null ) {
		        m_nbPassengers = 1;
		    } else {
		        m_nbPassengers = m_dataMapIn.getDataList("LIST_TRAVELLER").size();
		    }
    	}
    	return m_nbPassengers;
    }
    
    
    /**
     * return true if the call pricing need to be done as PTC, false if it is not the case, null if nothing is found.
     * @return true, false or null
     */
    @Override
    public Boolean getForcePTC() {
    	Boolean forcePTC = null;
    	if (m_travellerGroup != null && m_travellerGroup.getFareOptions() != null) {
    		forcePTC = m_travellerGroup.getFareOptions().isPtc();
    	}
    	return forcePTC;
    }
    
    /**
     * @return the Fare command index, -1 if not found
     */
    @Override
    public int getFareCommandIndex() {
    	Integer fareCommand = m_dataMapIn.getInteger("FARE_COMMAND");
    	if (fareCommand != null) {
    		return fareCommand.intValue();
    	}
    	return -1;
    }
    
    /**
     * @return the fare conversion, null if not found.
     */
    @Override
    public String getFareConversion() {
        return m_dataMapIn.getString(m_tagFareConversion);
    }

    /**
     * @return the PTC discount codes, as a single-element array.
     */
    @Override
    public String[] getPTCDiscountCodes() {
        String[] ptcDiscountCodes = null;
        if (m_fareContextOverride != null && m_fareContextOverride.getString(m_tagPTCdiscountCode) != null)
        	ptcDiscountCodes = new String[] {m_fareContextOverride.getString(m_tagPTCdiscountCode)};
        // The result is always a one-element array, and its element is null when neither the
        // override nor the input has the code. An override value is used only when it is non-null.
        if (ptcDiscountCodes == null)
        	ptcDiscountCodes = new String[] { m_dataMapIn.getString(m_tagPTCdiscountCode) };
        return ptcDiscountCodes;
    }
    
    /**
     * @return the fare selection, null if not found.
     */
    @Override
    public String getFareSelection() {
        return m_dataMapIn.getString(m_tagFareSelection);
    }

    /**
     * @return the Use Cabin option, null if not found.
     */
    @Override
    public Boolean useCabinOption() {
        return m_dataMapIn.getBoolean(m_tagCabinOption);
    }

    /**
     * @return the Use Cross Cabin, null if not found.
     */
    @Override
    public Boolean useCrossCabin() {
        return m_dataMapIn.getBoolean(m_tagCrossCabin);
    }

    /**
     * @return the Cabin Option value, null if not found.
     */
    @Override
    public String getCabinOptionValue() {
        return m_dataMapIn.getString(m_tagCabinOptionValue);
    }

    /**
     * @return the Cabin, null if not found.
     */
    @Override
    public String getCabinForCabinOption() {
        return m_dataMapIn.getString("CABIN");
    }

    /**
     * @return the Pseudo City Code, null if not found.
     */
    @Override
    public String getPseudoCityCode() {
        String pseudoCityCode = null;
        DataMap dmGalileoApolloFields = m_dataMapIn.getDataMap("GALILEO_APOLLO_FIELDS");
        if (dmGalileoApolloFields != null) {
            pseudoCityCode = dmGalileoApolloFields.getString("PSEUDO_CITY");
        }
        return pseudoCityCode;
    }

    /**
     * @return true if contains code ZAP_OFF.
     */
    @Override
    public boolean useZapOff() {
    	return m_dataMapIn.isThere("ZAP_OFF");
    }
    
    /**
     * @return true if contains code USE_PAX_PRICING.
     */
    @Override
    public boolean usePaxPricing() {
    	return m_dataMapIn.isThere("USE_PAX_PRICING");
    }
    
    /**
     * @return the zap off value.
     */
    @Override
    public float getZapOffValue() {
        // Precondition: ZAP_OFF must be present (see useZapOff), and for getZapOffType so must
        // TYPE, since its Integer is unboxed. getZapOffBaseFare is the only ZAP_OFF reader that
        // tolerates its absence.
        DataMap zapOff = m_dataMapIn.getDataMap("ZAP_OFF");
        return zapOff.getFloat("VALUE");
    }

    /**
     * @return the zap off type ( 0 for amount, 1 for percentage).
     */
    @Override
    public int getZapOffType() {
        DataMap zapOff = m_dataMapIn.getDataMap("ZAP_OFF");
        return zapOff.getInteger("TYPE");
    }

    /**
     * @return the zap off designator override, null if not found
     */
    @Override
    public String getZapOffTicketDesignatorOverride() {
        DataMap zapOff = m_dataMapIn.getDataMap("ZAP_OFF");
        return zapOff.getString("ZO_TKT_DESIGNATOR_OVERRIDE");
    }

    /**
     * @return a DataMap containing the first vendor information, null if not found.
     */
    private DataMap getFirstVendor() {
        DataMap dmFirstVendorInfo = null;
        DataMap dmGalileoApolloFields = m_dataMapIn.getDataMap("GALILEO_APOLLO_FIELDS");
        if (dmGalileoApolloFields != null) {
            DataList listBound = dmGalileoApolloFields.getDataList("LIST_BOUND");
            if (listBound != null && m_listItinerary != null) {
                // find the vendor for the 1st flight
                DataMap dmFirstElement = m_listItinerary.getDataMapAt(0).getDataMap("ELEMENT");
                DataMap dmFirstSegment = dmFirstElement.getDataList("LIST_SEGMENT").getDataMapAt(0);
                StringBuilder airlineCode = new StringBuilder(dmFirstSegment.getDataMap("AIRLINE").getString("CODE"));
                String flightNumber = dmFirstSegment.getString("FLIGHT_NUMBER");
                for (Iterator boundIterator = listBound.iterator(); boundIterator.hasNext();) {
                    // Each LIST_BOUND entry is itself a list of vendor maps.
                    DataList listVendor = (DataList) boundIterator.next();
                    if (listVendor != null) {
                        DataMap dmVendor = null;
                        for (Iterator vendorIterator = listVendor.iterator(); vendorIterator.hasNext();) {
                            dmVendor = (DataMap) vendorIterator.next();
                            String vendorCode = dmVendor.getString("AIRLINE_CODE");
                            // This is rebuilt from the bare airline code for every vendor, so a
                            // flight number appended for one vendor is not carried over to the
                            // next.
                            String firstFlightCode = airlineCode.toString();
                            if (dmVendor.isThere("FLIGHT_NUMBER")) {
                                String ruleFlightNumber = dmVendor.getString("FLIGHT_NUMBER");
                                if (ruleFlightNumber != null && !"".equals(ruleFlightNumber)) {
                                    // When the vendor names a flight, both sides are compared as
                                    // carrier plus numeric flight number. parseInt drops leading
                                    // zeros, so a vendor with BA and 123 matches a segment with BA
                                    // and 0123 as BA123. A non-numeric flight number throws
                                    // NumberFormatException. Without a vendor flight number, only
                                    // the carrier codes are compared.
                                    vendorCode += Integer.parseInt(ruleFlightNumber);
                                    firstFlightCode += Integer.parseInt(flightNumber);
                                }
                            }
                            if (vendorCode.equals(firstFlightCode)) {
                                dmFirstVendorInfo = dmVendor;
                                break;
                            }
                        }
                        if (dmFirstVendorInfo != null) {
                            return dmFirstVendorInfo;
                        }
                    }
                }
            }
        }
        return dmFirstVendorInfo;
    }

    /**
     * @return the tour code for the first element of itinerary, null if not found.
     */
    @Override
    public String getTourCode() {
        DataMap dmFirstVendorInfo = getFirstVendor();
        String tourCode = null;
        if (dmFirstVendorInfo != null) {
            tourCode = dmFirstVendorInfo.getString("IT_NUMBER");
        }
        return tourCode;
    }

    /**
     * @return the ticket designator for the first element of itinerary, null if not found.
     */
    @Override
    public String getTicketDesignator() {
        DataMap dmFirstVendorInfo = getFirstVendor();
        String ticketDesignator = null;
        if (dmFirstVendorInfo != null) {
            ticketDesignator = dmFirstVendorInfo.getString("TICKET_DESIGNATOR");
        }
        return ticketDesignator;
    }

    /**
     * @return the force base fare parameter, false if not found.
     */
    @Override
    public boolean getZapOffBaseFare() {
        boolean returnValue = false;
        DataMap zapOff = m_dataMapIn.getDataMap("ZAP_OFF");
        if (zapOff != null) {
            Boolean returnBoolean = zapOff.getBoolean("FORCE_BASE_FARE");
            if (returnBoolean != null) {
                returnValue = returnBoolean;
            }
        }
        return returnValue;
    }

    /**
     * @return the validating carrier.
     */
    @Override
    public String getValidatingCarrier() {
        String validatingCarrier = null;
        if (m_dataMapIn != null) {
            validatingCarrier = m_dataMapIn.getString("VALIDATING_CARRIER");
            if (validatingCarrier != null) {
            	//returns the one put in map directly
                return validatingCarrier;  
                
               }
                
                // The fallback reads LIST_ITINERARY from the selected input map, not
                // m_listItinerary, and the first bound's ELEMENT supplies the carrier.
                DataList listItinerary = m_dataMapIn.getAsDataList("LIST_ITINERARY");
                if (listItinerary != null) {
                    DataMap firstBound = listItinerary.getFirstDataMap();
                    DataMap firstElement = firstBound.getDataMap("ELEMENT");
                    if (firstElement != null) {
                        validatingCarrier = firstElement.getString("VALIDATING_CARRIER");
                    }//if firstElement				
                }//if listItinerary
            }//if dataMapIn
      return validatingCarrier;
    }

    /**
     * @return if there is the GLOBAL_INDICATOR_PRICING_OPTION option in the input.
     */
    @Override
    public boolean useGlobalIndicatorPricingOption() {
        return m_dataMapIn.isThere("GLOBAL_INDICATOR_PRICING_OPTION");
    }

    /**
     * @return the USE_PTC_DISCOUNT option of the price by input, true if not found
     */
    @Override
    public boolean usePTCDiscount()
    {
    	return m_usePTCDiscount;
    }
    
    @Override
    public boolean isPriceOnlyPaxOnDomesticItineraryAllowedFromFlow() {
		return m_priceOnlyPaxOnDomesticItineraryAllowedFromFlow;
	}

	public void setPriceOnlyPaxOnDomesticItineraryAllowedFromFlow(boolean priceOnlyPaxOnDomesticItineraryAllowed) {
		m_priceOnlyPaxOnDomesticItineraryAllowedFromFlow = priceOnlyPaxOnDomesticItineraryAllowed;
	}

	@Override
	public TravellerGroup getTravellerGroup() {
		return m_travellerGroup;
	}
	
	
	@Override
	public String getTaxesRequirements() {
		return  m_dataMapIn.getString("TAXES_REQUIREMENTS");
	}
	
	@Override
	public String getSurchargesRequirements() {
		return  m_dataMapIn.getString("SURCHARGES_REQUIREMENTS");
	}

	/**
	 * 
	 * @return True if FARE_CONTEXT.LIST_SPECIAL_PRICING_INDICATOR[0].CODE
	 *         equals TLA.
	 */
	private static boolean getTicketlessAccessPricingFromFareContext(
			DataMap dataMapIn) {
		DataMap fareContextDM = dataMapIn.getDataMap("FARE_CONTEXT");
		if (fareContextDM != null) {
			DataList dList = fareContextDM
					.getAsDataList("LIST_SPECIAL_PRICING_INDICATOR");
			if (dList != null && dList.size() > 0) {
				DataMap code = dList.getDataMapAt(0);
				// Only the first special pricing indicator is checked, so TLA in a later entry is
				// ignored.
				return "TLA".equals(code.getString("CODE"));
			}
		}
		return false;
	}
	
	/**
	 * 
	 * @return False if Fare Context prevents pricing to be fully provider supported
	 */
	private static boolean getFullyProviderSupportedFromFareContext(DataMap dataMapIn){
		
		// Only an explicit FULLY_PROVIDER_SUPPORTED false counts. A null input, a missing
		// FARE_CONTEXT or a missing flag all give true.
		DataMap fareContextDM = dataMapIn != null ? dataMapIn.getDataMap("FARE_CONTEXT") : null;
		
		if(fareContextDM!=null && Boolean.FALSE.equals(fareContextDM.getBoolean("FULLY_PROVIDER_SUPPORTED"))){
			return false;
		}
		
		return true;
	}
	
	private static boolean getFullyProviderSupportedFromInput(DataMap dataMapIn){
		
		boolean isFullyProviderSupportedFromInput = true;
		
		// A true value at XPATH_TLA_FLIGHT_INDICATOR makes pricing not fully provider supported,
		// while a missing value keeps it true. The result is cast to Boolean, so a non-Boolean
		// value throws ClassCastException.
		Object tlaFlights = dataMapIn.getByXPath(XPATH_TLA_FLIGHT_INDICATOR, true);
		
		if (tlaFlights != null && (Boolean) tlaFlights) {
			isFullyProviderSupportedFromInput = false;
		}
		
		return isFullyProviderSupportedFromInput;
	}
	
	private boolean getHybridCarrierInformationFromInput(DataMap dataMapIn){
		
		boolean isHybridCarrierFromInput = false;
		
		Object hybridCarrierIndicator = dataMapIn.getByXPath("/LIST_PRICING_OPTIONS/HYBRID_CARRIER_OPTION", true);
		Object forcedHybridCarrierIndicator = dataMapIn.getByXPath("/LIST_PRICING_OPTIONS/HYBRID_FORCED_MODE", true);
		
		// This is true for HYBRID_CARRIER, or for any option value when HYBRID_FORCED_MODE is also
		// present; for example, FORCE_GDS with HYBRID_FORCED_MODE gives true. HYBRID_FORCED_MODE
		// alone, with no option, gives false.
		if(hybridCarrierIndicator!=null&&(((String)hybridCarrierIndicator).equals("HYBRID_CARRIER")||forcedHybridCarrierIndicator!=null)){
			isHybridCarrierFromInput = true;
		}
		
		return isHybridCarrierFromInput;
	}
	
	private String getForcePricingInformationFromInput(DataMap dataMapIn){
		
		String isHybridCarrierFromInput = null;
		
		Object hybridCarrierIndicator = dataMapIn.getByXPath("/LIST_PRICING_OPTIONS/HYBRID_CARRIER_OPTION", true);
		
		// Only FORCE_GDS and FORCE_TLA are returned; HYBRID_CARRIER or any other value gives null.
		if(hybridCarrierIndicator!=null&&(((String)hybridCarrierIndicator).equals("FORCE_GDS")||((String)hybridCarrierIndicator).equals("FORCE_TLA"))){
			isHybridCarrierFromInput = (String)hybridCarrierIndicator;
		}
		
		return isHybridCarrierFromInput;
	}
	
	/**
	 * @return True if ticketless access (Via the pricing input DataMap )
	 */
	@Override
	public boolean isTicketlessAccessPricing() {
		return m_TicketlessAccessPricing;
	}

	/**
	 * @return True if pricing is fully supported by OCG GDS service provider  (Via the pricing input DataMap )
	 */
	@Override
	public boolean isFullyProviderSupported() {
		return m_fullyProviderSupported;
	}

	/**
	 * @return True if hybrid carrier (Via the pricing input DataMap )
	 */
	@Override
	public boolean isHybridCarrier() {
		return m_hybridCarrier;
	}
	
	@Override
	public String getForcePricingType() {
		return m_forcePricingType;
	}

	@Override
	public Boolean isInhibitPNRCreation() {
		if (m_dataMapIn.isThere("INHIBIT_PNR_CREATION")) {
			return m_dataMapIn.getBoolean("INHIBIT_PNR_CREATION");
		}
		return null;
	}
	
	@Override
	public List<String> getListWithholdOptions() {
		return createOptionsList(m_dataMapIn.getAsDataList("WITHHOLD_OPTIONS"));
	}
	
	@Override
	public List<String> getListExemptOptions() {
		return createOptionsList(m_dataMapIn.getAsDataList("EXEMPT_OPTIONS"));
	}
	
	private List<String> createOptionsList(DataList dlOptionsList) {
		List<String> optionsList = new ArrayList<String>();
		if (dlOptionsList != null && dlOptionsList.size() > 0 ) {
			for (Iterator iterator = dlOptionsList.iterator(); iterator.hasNext();) {
				// Every option entry must be a String. The result is never null and is empty when
				// the tag is absent.
				String option = (String) iterator.next();
				optionsList.add(option);
				
			}
		}
		return optionsList;
	}
	
	/**
	 * @return true if this fare command is a price by input, false  if null is found
	 */
	@Override
	public boolean getIsPriceByInput() {
		Boolean bIsPriceByInput = m_dataMapIn.getBoolean("IS_PRICE_BY_INPUT");
		if( bIsPriceByInput != null)
			return bIsPriceByInput.booleanValue();
		return false;
	}
	
	/* New input-format pricing only by options if flag is set on first listPricingOption index. 
	 */
	private boolean checkPricingByOptionsSupported (DataMap dmIn) {
		boolean pricingByOptionsSupported = false;
		DataList dlListPricingOptions = dmIn.getDataList("LIST_PRICING_OPTIONS"); 
		// Both presence and a true value are required, and IS_PRICE_BY_INPUT on any later option
		// is ignored.
		if (dlListPricingOptions != null 
				&& dlListPricingOptions.size () > 0
				&& dlListPricingOptions.getFirstDataMap().isThere("IS_PRICE_BY_INPUT")
				&& dlListPricingOptions.getFirstDataMap().getBoolean("IS_PRICE_BY_INPUT"))
			pricingByOptionsSupported = true;

		return pricingByOptionsSupported;
	}
	
	private DataList getListFormOfPaymentFromListPricingOptions (DataList dlListPricingOptions) {
		if (dlListPricingOptions != null) {
			// The first pricing option holding LIST_FORM_OF_PAYMENT_FEE_CONDITION wins; later ones
			// are ignored.
			for (int i = 0; i < dlListPricingOptions.getElementCount(); i++ ) {
				DataMap pricingOptions = dlListPricingOptions.getDataMapAt(i);
				if(pricingOptions.containsKey("LIST_FORM_OF_PAYMENT_FEE_CONDITION")) {
					return pricingOptions.getDataList("LIST_FORM_OF_PAYMENT_FEE_CONDITION");
				}
	        }
		}
		return null;
	}

	@Override
	public int getNumberOfFormOfPaymentFeeCondition() {
		return m_listFormOfPaymentFeeCondition == null ? 0 :m_listFormOfPaymentFeeCondition.getElementCount();
	}

	@Override
	public String getFormOfPaymentTypeCode(int index) {
		// Precondition: the index must be below getNumberOfFormOfPaymentFeeCondition(); with no
		// conditions the list is null.
		return m_listFormOfPaymentFeeCondition.getDataMapAt(index).getDataMap("FORM_OF_PAYMENT_TYPE").getString("CODE");
	}

	@Override
	public String getCreditCardBinNumber(int index) {
		DataMap creditCardDetails = m_listFormOfPaymentFeeCondition.getDataMapAt(index).getDataMap("CREDIT_CARD_DETAILS");
		if (creditCardDetails != null) {
			return creditCardDetails.getString("BIN_NUMBER");
		}
		return null;
	}
	
	@Override 
	public int getNumberOfRequestedFees(){
		return m_listRequestedFee!=null?m_listRequestedFee.size():0;
	}
	
	@Override
	public int getRequestedFeeTypeAt(int feeIndex){
		int feeType = -1;
		// Indexes at or past the count give -1 instead of failing.
		if(feeIndex < getNumberOfRequestedFees()){
			DataMap feeDM = m_listRequestedFee.getDataMapAt(feeIndex);
			if(feeDM.isThere("TYPE")){
				Integer feeCode = feeDM.getDataMap("TYPE").getInteger("CODE");
				if(feeCode!=null){
					feeType = feeCode.intValue();
				}
			}
		}
		
		return feeType;
	}
	
	@Override
	public String getRequestedFeeSubTypeAt(int feeIndex){
		String feeSubType = null;
		if(feeIndex < getNumberOfRequestedFees()){
			DataMap feeDM = m_listRequestedFee.getDataMapAt(feeIndex);
			if(feeDM.isThere("SUBTYPE")){
				feeSubType = feeDM.getDataMap("SUBTYPE").getString("CODE");
			}
		}
		
		return feeSubType;
	}
	
	@Override
	public String getRequestedFeeState(int feeIndex) {
		String state = null;
		if (feeIndex < getNumberOfRequestedFees()) {
			state = m_listRequestedFee.getDataMapAt(feeIndex).getString("STATE");
		}
		return state;
	}
	
	@Override
	public List<CarrierAgreement> getCarrierAgreements() {
		return carrierAgreements;
	}
	
	@Override
	public Boolean isAward() {
		if(m_dataMapIn.isThere("IS_AWARD")) {
			return m_dataMapIn.getBoolean("IS_AWARD");
		}
		return null;
	}

	@Override
	public boolean pricingByOptionsListOnly() {
		return this.pricingByOptionsListOnly;
	}

	@Override
	public Boolean isInhibitServiceFee() {
		Boolean isInhibitServiceFee = null;
		if(m_dataMapIn.isThere("INHIBIT_SERVICE_FEE")){
			isInhibitServiceFee = m_dataMapIn.getBoolean("INHIBIT_SERVICE_FEE");
		}
		// Unlike isAward and isInhibitPNRCreation, this is never null: a missing flag reads as
		// false.
		return isInhibitServiceFee==null?Boolean.FALSE:isInhibitServiceFee;
	}
	
	/**
	 * Initialize customer identifier property by the value found in the pricing options (if not null)
	 *
	 * @param dataMapIn a DataMap from which the customer identifier will be retrieved
	 * @param pricingOptionsId the index of the pricing options from which we wish to retrieve the value
	 */
	private void initCustomerIdentifier(DataMap dataMapIn, int pricingOptionsId) {
		DataList dlListPricingOptions = dataMapIn.getDataList("LIST_PRICING_OPTIONS");
		if (dlListPricingOptions != null) {
			String customerIdentifier = PricingOptionsHelper.retrieveOption(dlListPricingOptions, pricingOptionsId, "CUSTOMER_IDENTIFIER");
			// A missing identifier leaves the field null, which getCustomerIdentifierValue returns
			// as is.
			if (customerIdentifier != null) {
				this.m_customerIdentifier = customerIdentifier;
			}
		}
	}

	@Override
	public String getCustomerIdentifierValue() {
		return m_customerIdentifier;
	}
	
	@Override
	public int getPricingOptionsId() {
		return this.m_pricingOptionsId;
	}

	/**
	 * Using the due pricing options index stored, initialize the list of fare programs to
	 * be given unchanged to the built fare command (if the data is there).
	 *
	 * @param dataMapIn
	 * @param pricingOptionsId the index of the pricing options from which we wish to retrieve the list of programs
	 */
	protected final void initFarePrograms(DataMap dataMapIn, int pricingOptionsId) {
		DataList dlListPricingOptions = dataMapIn.getDataList("LIST_PRICING_OPTIONS");
		DataList dlListFarePrograms = null;

		if (dlListPricingOptions != null) {
			dlListFarePrograms = PricingOptionsHelper.retrieveOptionAsDataList(dlListPricingOptions, pricingOptionsId, "LIST_FARE_PROGRAM");
			if (dlListFarePrograms != null) {
				m_listFarePrograms = dlListFarePrograms;
			}
		}
	}

	@Override
	public int getNumberOfFarePrograms() {
		return m_listFarePrograms == null ? 0 : m_listFarePrograms.getElementCount();
	}

	@Override
	public DataMap getFareProgramAt(int index) {
		// Precondition: the index must be below getNumberOfFarePrograms(); with no programs the
		// list is null.
		return m_listFarePrograms.getDataMapAt(index);
	}

	@Override
	public int getFareCommandOptionsId() {
		if (m_dataMapIn.isThere("FARE_COMMAND_OPTIONS_ID")) {
			return (int) m_dataMapIn.getInteger("FARE_COMMAND_OPTIONS_ID");
		}
		return -1;
	}
}
