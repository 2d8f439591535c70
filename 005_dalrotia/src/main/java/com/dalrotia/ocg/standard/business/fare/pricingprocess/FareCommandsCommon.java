package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.CreditCardFeeCondition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.FormOfPaymentFeeCondition;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.OBFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.fareprogram.FareProgramConverter;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * This class contains all the inputs used for fare pricing (ex: FQ/FQQ/FQN, PTC, etc)
 */
public abstract class FareCommandsCommon implements Serializable {
	private static final long serialVersionUID = 7258101617295346571L;
	private static final Logger s_logger = LoggerFactory.getLogger(FareCommandsCommon.class);
    protected FareOptions m_fareOptions = new FareOptions();
    protected transient boolean m_isBackupRequired;
	/**
	 * Transient fields are not restored by these initializers after deserialization. They come
	 * back with Java defaults: this field becomes 0 instead of -1, and m_usePTCDiscount becomes
	 * false. Only m_fareOptions, m_restrictionList, m_commandsAndOptionsGL and the non-transient
	 * private fields keep their values.
	 */
	protected transient int m_nbPassengers = -1;
	
	protected transient SiteContext m_siteContext;
	protected transient FareContext m_fareContext;	
	/**Helper use when "manual" paxdiscount is used. It'll contain all the options for pax and solved them. It'll make the difference between main and errata pax*/
	protected transient DiscountPaxSolver m_discountPaxSolver;
	protected FareCommandsGlobalListInterface m_commandsAndOptionsGL;
	
	protected transient String m_discountCode;
	/**List of restrictions Id which are additional cryptic */
	protected List<Integer> m_restrictionList = new ArrayList<Integer>();
	protected transient Boolean m_PTC;
	protected transient boolean m_CUS;
	protected transient boolean m_CUC;
	// CabinOption is associated to cabinOption crypyic fare command /J<cabin>
	protected transient Boolean m_useCabinOption;
	// CrossCabin is associated to cabinOption crypyic fare command /J<cabin>
	protected transient Boolean m_useCrossCabin;
	protected transient String m_apiCabinForCabinOption;
	protected transient Boolean m_useNoPNRSplitOption;
	protected transient String m_fareConversionCurrency;
	protected transient String m_fareSelectionCurrency;
	protected transient String m_currencyCode; //Currency for the price to achieve. Note that for CUS case, currency input by the partners should be set into this filed
	
	protected transient String m_crypticFareCommandAndOption;
	protected transient boolean m_usePTCDiscount = true;
	protected transient String m_obFeesCrypticOptions = null;
	
	protected transient String m_pseudoCityCode;
	protected transient String m_tourCode;
	protected transient String m_ticketDesignator;
	
	protected transient int m_zapOffType;
	protected transient float m_zapOffValue = 0;
	protected transient String m_zapOffTicketDesignatorOverride;
	protected transient boolean m_usePaxPricing;
	protected transient boolean m_zapOffBaseFare = false;
	
	protected transient String m_validatingCarrier = null;
	protected transient boolean m_isPricingWithGlobalIndicator;
	
	protected transient boolean m_useFakeSegmentsIndicator = false;
	protected transient int m_requestedSegmentIndex = -1;
	protected transient String m_taxesRequirements = null;
	protected transient String m_surchargesRequirements = null;
	protected transient String m_backpricingDate = null;
	private boolean m_priceInfantsOnly = false;
	private boolean m_booking = false;
	private List m_taxExemptionCodeList;
	private boolean m_isWitholdTaxExemption;
	private List<String> m_listFareClass;
	protected transient boolean m_priceOnlyPaxOnDomesticItinerary = false;
	private boolean m_ticketlessAccessPricing; // ticketless access pricing call
	private boolean m_fullyProviderSupported = true;
	private boolean m_isHybridCarrier = false;
	private String m_forcePricingType = null;
	private String m_upgradeType;
	
	private String lastFareHostCommand; // last fare host command kept in memory
	
	/**
	 * @return String, the lastest fare log command
	 */
	public String getLastFareHostCommand() {             //getter for getting lastest fare log command
		return this.lastFareHostCommand;
	}

	/**
	 * @param lastFareHostCommandInput String, setter for initial different fare log command
	 */
	public void setLastFareHostCommand( String lastFareHostCommandInput ) {
				this.lastFareHostCommand = lastFareHostCommandInput;
		
	}


	// ----------------------------------------------------------
    // PUBLIC METHODS
    // ----------------------------------------------------------
	/**
	 * @return backup checking value
	 */
	public boolean isBackupRequired() {
		return m_isBackupRequired;
	}
    
    /**
     * Command id 3 satisfies both this check and isTST(). Id -1 (after reset) satisfies neither.
     */
    public boolean isLowestFare() {
    	int fareCommandId = m_fareOptions.getFareCommandId();
    	return fareCommandId == 1 || fareCommandId == 3;
    }
    
    public boolean isTST() {
       	int fareCommandId = m_fareOptions.getFareCommandId();
       	return fareCommandId == 2 || fareCommandId == 3;
    }
    
    /**
     * @return true is this trip is a published fare
     */
    public boolean isPublishedFare() {
    	return m_fareOptions.isPublishedFare();
    }
    
    /**
     * @return true is this trip is a Uni fare
     */
    public boolean isUniFare() {
    	return m_fareOptions.isUniFare();
    }
    
    /**
     * @return true is this trip is a nego fare
     */
    public boolean isNegoFare() {
    	return m_fareOptions.isNegotiatedFare();
    }
    
    /**
     * @return true if this trip is private fare
     */
    public boolean isPrivateFare() {
    	return m_fareOptions.isPrivateFare();
    }
    
    /**
     * @return the cryptic adult private fare request indicator
     */
    public String getPrivateFareIndicator(){
    	return this.m_commandsAndOptionsGL.getCrypticAdultPrivateFareRequest();
    }
    
    /**
     * @return true if this trip is corporate fare (original, like 'F')
     */
    public boolean isCorpoFare() {
    	return m_fareOptions.isCorporateFare();
    }
    
    /**
     * @return true if this trip should use PAX pricing retrieve in the DB
     */
    public boolean usePaxPricing() {
    	return m_usePaxPricing;
    }
    
    /**
     * @return true if this trip is corporate fare (original, unifare, like 'FT')
     */
    public boolean isCorpoUnifare() {
    	return m_fareOptions.isCorporateUnifare();
    }
    
    /**
     * @return From TripProcess if the request is a pricing request with global indicator 
     */
    public boolean isPricingWithGlobalIndicator(){
    	return m_isPricingWithGlobalIndicator;
    }

    /**
     * @return the type of corporate fare
     */
    public int getTypeOfCorporateFare() {
    	return m_fareOptions.getTypeOfCorporateFare();
    }
    
    public int getTypeOfFare() {
    	return getFareOptions().getTypeOfFare();
    }    

    /**
     * @return null if no corp code at index; else the corprate code at index
     */
    public String getCorporateNumber(int index) {
    	// Indexes past the end give null instead of an exception.
    	if (index >= getCorporateNumberList().size())
    		return null;
    	return getCorporateNumberList().get(index);
    }

	/**
	 * @return the corporate number list
	 */
	public List<String> getCorporateNumberList() {
		return m_fareOptions.getCorporateNumberList();
	}
	
    /**
     * @return the count of corporate numbers
     */
    public int getNumberOfCorporateNumber() {
    	return getCorporateNumberList().size();
    }

    /**
     * @return the discount code
     */
    public String getDiscountCode()	{
    	return m_discountCode;
    }
    
    public int getNumberOfRestrictions() {
        if (m_restrictionList == null) {
            return 0;
        }
        return m_restrictionList.size();
    }
    
    /**
     * @return true if the PTC discount should be used, false otherwise
     */
    public boolean usePTCDiscount() {
    	return m_usePTCDiscount;
    }
  
    public int getRestriction(int index) {
        // -1 is returned for a null list or an index past the end.
        int restrictionId = -1;
        if (m_restrictionList != null && index < m_restrictionList.size()) {
        	restrictionId = m_restrictionList.get(index).intValue();
        }
        return restrictionId;
    }
    
    public String getCrypticRestriction(int index) {
        String restriction = null;
        if (m_restrictionList != null && index < m_restrictionList.size()) {
        	int restrictionId = m_restrictionList.get(index).intValue();
        	restriction = m_commandsAndOptionsGL.getCrypticExpandedParameter(restrictionId);
        }
        return restriction;
    }
    
	/**
	 * @return Returns the nbPassengers.
	*/
	public int getNumberOfPassengers() {
		return m_nbPassengers;
	}
    
    public String getCurrencyCode() {
    	return m_currencyCode;
    }

    /**
     * @return the fare conversion currency
     */
    public String getFareConversionCurrency() {
    	return m_fareConversionCurrency;
    }
    
    public String getFareSelectionCurrency() {
    	return m_fareSelectionCurrency;
    }
    
    public boolean isCUS() {
    	return m_CUS;
    }
    
    public boolean isCUC() {
    	return m_CUC;
    }
    
    public boolean isPTC() {
    	// A null force PTC, as after reset(), counts as false.
    	return m_PTC != null && m_PTC.booleanValue();
    }
    
	/**
	 * @return true if CabinOption is to be used, false otherwise
	 */
	public boolean useCabinOption() {
		boolean useCabinOption = false;
		// Null means the option was never supplied, and it is treated as false.
		if (m_useCabinOption != null) {
			useCabinOption = m_useCabinOption.booleanValue();
		}
		return useCabinOption;
	}
	
	/**
	 * @return true if CrossCabin is to be used, false otherwise
	 */
	public boolean useCrossCabin() {
		boolean useCrossCabin = false;
		if (m_useCrossCabin != null) {
			useCrossCabin = m_useCrossCabin.booleanValue();
		}
		return useCrossCabin;
	}

	
	/**
	 * @return the apiCabinForCabinOption
	 */
	public String getApiCabinForCabinOption() {
		return m_apiCabinForCabinOption;
	}

	public float getZapOffValue() {
		return m_zapOffValue;
	}
	
	public int getZapOffType() {
		return m_zapOffType;
	}

	/**
	 * @return zap off ticket designator
	 */
	public String getZapOffTicketDesignatorOverride() {
		return m_zapOffTicketDesignatorOverride;
	}

	/**
	 * @return tour code
	 */
	public String getTourCode() {
		return m_tourCode;
	}

	/**
	 * @return ticket designator
	 */
	public String getTicketDesignator() {
		return m_ticketDesignator;
	}
	
	public String getValidatingCarrier() {
		return m_validatingCarrier;
	}
	
    /**
     * Sets the type of fare indicators on the fare options.
     */
    public void setTypeOfFareIndicators() {
    	FareTools.setTypeOfFareIndicators(m_fareOptions);
    }
    
    public void setTypeOfFareIndicators(int typeOfFare) {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("setTypeOfFareIndicators(int typeOfFare)");
		}
    	// The type is stored first because the indicator recomputation reads it from
    	// m_fareOptions.
    	m_fareOptions.setTypeOfFare(typeOfFare);
    	setTypeOfFareIndicators();
    }
    
    /**
     * @param fareCommandId
     */
    public void setFareCommand(int fareCommandId) {
		m_fareOptions.setFareCommandId(fareCommandId);    	
    }
    
    public int getFareCommand() {
    	return m_fareOptions.getFareCommandId();
    }
    
    /**
     * Sets the corporate type of fare indicators on the fare options.
     */
    public void setTypeOfCorporateFareIndicators() {
    	FareTools.setTypeOfCorporateFareIndicators(m_fareOptions);
    }
    
    public void setTypeOfCorporateFareIndicators(int typeOfCorporateFare) {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("setTypeOfCorporateFareIndicators(int typeOfCorporateFare)");
		}
    	// The corporate type is stored first because the corporate indicator recomputation reads
    	// it.
    	m_fareOptions.setTypeOfCorporateFare(typeOfCorporateFare);
    	setTypeOfCorporateFareIndicators();
    }
    
    public void setUseFakeSegmentsIndicator(boolean useFakeSegmentsIndicator) {
    	m_useFakeSegmentsIndicator = useFakeSegmentsIndicator;
    }
    
    public boolean getUseFakeSegmentsIndicator() {
    	return m_useFakeSegmentsIndicator;
    }
    
    /**
     * Set the requested segment index
     */
    public void setRequestedSegmentIndex(int requestedSegmentIndex) {
    	m_requestedSegmentIndex = requestedSegmentIndex;
    }
    
    /**
     * @return Returns the requested segment number.
     */
    public int getRequestedSegmentIndex() {
    	return m_requestedSegmentIndex;
    }
    
    /**
     * Reset inputs corresponding to what the fare commands button has
     */
    protected void reset() {
		// -1 is the "not set" marker for passengers, fare command, type of fare, pricing options
		// id and requested segment index. Fields not listed here keep their value until
		// setOverrideInputs overwrites them.
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("reset()");
		}
    	// Reset nb Passengers 
		m_nbPassengers = -1;

    	// reset fare command and type of fare
       	m_fareOptions.setFareCommandId(-1);
       	getFareOptions().setTypeOfFare(-1);
    	m_fareOptions.setPublishedFare(false);
    	m_fareOptions.setNegoFare(false);
    	m_fareOptions.setUniFare(false);
    	m_fareOptions.setPrivateFares(false);
    	m_fareOptions.setCorporateFare(false);
    	
    	// reset corporate fare and number
       	m_fareOptions.setCorporateNumberList(new java.util.ArrayList<String>(6));
       	m_fareOptions.setCustomerIdentifier(null);
       	m_fareOptions.setPricingOptionsId(-1);
       	
       	m_fareOptions.setListFareProgram(new ArrayList<>());
       	
       	// Null, not empty. Everything reading the list checks for null.
       	m_restrictionList = null;
    	m_PTC = null;
    	m_CUS = false;
    	m_CUC = false;
    	m_currencyCode = null;
    	m_crypticFareCommandAndOption = null;
    	m_usePaxPricing = false;
    	m_validatingCarrier = null;
    	m_useFakeSegmentsIndicator = false;
    	m_requestedSegmentIndex = -1;
    }

    
    /**
     * Set the fare command on input
     * @param fareCommandIn
     */
    protected void setOverrideInputs(FareCommandInInterface fareCommandIn) {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("setOverrideInputs(FareCommandInInterface fareCommandIn)");
		}
    	m_fareOptions.setFareCommandId(fareCommandIn.getFareCommand());
    	getFareOptions().setTypeOfFare(fareCommandIn.getTypeOfFare());
    	m_useCabinOption = fareCommandIn.useCabinOption();
		m_apiCabinForCabinOption = fareCommandIn.getCabinOptionValue();

		String[] corporateNumberList = fareCommandIn.getCorporateNumberList();

    	if (ArrayUtils.isNotEmpty(corporateNumberList)) {
			// By default, every supplied corporate code is copied. An empty or null array leaves
			// the list untouched.
			int maxLength = corporateNumberList.length;
			String currentGDS = GDSTool.getCurrentGDS(m_siteContext);
			boolean isMultiGdS = "XX".equals(currentGDS);
			boolean isMultiCorpAllowed = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ENABLE_MLT_CORP_MGDS");
			// If site is XX and enable multiple corporate parameter is true then no changes else restrict corporate code to 1
			if (isMultiGdS && !isMultiCorpAllowed) {
				// Only the first code is kept. For example, three codes on an "XX" site with
				// SITE_ENABLE_MLT_CORP_MGDS off give a list holding only the first code.
				maxLength = 1;
			}
			for (int nCpt = 0; nCpt < maxLength; nCpt++) {
				// This appends to the existing list instead of replacing it. Codes from an earlier
				// call stay unless reset() installed a fresh list first.
				getCorporateNumberList().add(corporateNumberList[nCpt]);
			}
		}
    	m_fareOptions.setTypeOfCorporateFare(fareCommandIn.getTypeOfCorporateFare());

		m_pseudoCityCode = fareCommandIn.getPseudoCityCode();
		
		// set tour code 
		m_tourCode = fareCommandIn.getTourCode();
		
		// set the ticket designator if any
		m_ticketDesignator = fareCommandIn.getTicketDesignator();
	
    	m_restrictionList = fareCommandIn.getExpandedParameters();
        m_validatingCarrier = fareCommandIn.getValidatingCarrier(); 
        
    	// set the fare conversion and selection 
		m_fareConversionCurrency = fareCommandIn.getFareConversion();
		// CUC set to true if fare conversion indicator is present
		if (m_fareConversionCurrency != null){
			m_CUC = true;
		}

		m_fareSelectionCurrency = fareCommandIn.getFareSelection();
		// CUS set to true if fare selection indicator is present
		if (m_fareSelectionCurrency != null){
			m_CUS = true;
		}
		m_taxesRequirements = fareCommandIn.getTaxesRequirements();
		m_surchargesRequirements = fareCommandIn.getSurchargesRequirements();
		// ticketless access pricing
		setTicketlessAccessPricing(fareCommandIn.isTicketlessAccessPricing());
		m_fullyProviderSupported = fareCommandIn.isFullyProviderSupported();
		setHybridCarrier(fareCommandIn.isHybridCarrier());
		setForcePricingType(fareCommandIn.getForcePricingType());
		m_fareOptions.setHybridCarrier(fareCommandIn.isHybridCarrier());
		m_fareOptions.setForcePricingType(fareCommandIn.getForcePricingType());
		m_fareOptions.setInhibitPNRCreation(fareCommandIn.isInhibitPNRCreation());
        getFareOptions().setWithholdOptions(fareCommandIn.getListWithholdOptions());
        getFareOptions().setExemptOptions(fareCommandIn.getListExemptOptions());
        getFareOptions().setIsPriceByInput(fareCommandIn.getIsPriceByInput());
        getFareOptions().setInhibitServiceFee(fareCommandIn.isInhibitServiceFee());
        m_PTC = fareCommandIn.getForcePTC();
		// The conversion and selection currencies reach the fare options only when their flag is
		// set. A null currency is never copied.
		if(m_CUC){
			getFareOptions().setIsCuc(true);
			getFareOptions().setFareConversionCurrency(m_fareConversionCurrency);
		}
		
		if (m_CUS) {
			getFareOptions().setIsCus(true);
			getFareOptions().setFareSelectionCurrency(m_fareSelectionCurrency);
		}

		// These mappers run after the currency flags and add to m_fareOptions. Repeated calls
		// without reset() accumulate conditions and fees.
		setFormOfPaymentFeeConditions(fareCommandIn);
		setRequestedFees(fareCommandIn);
		setCarrierAgreements(fareCommandIn);
		setCustomerIdentifier(fareCommandIn.getCustomerIdentifierValue());
		setPricingOptionsId(fareCommandIn.getPricingOptionsId());
		
		setFarePrograms(fareCommandIn);
		
		setClids(fareCommandIn);
    }
    
    
    
    /**
     * Map requested CARR-AGREEMENTS to FareOptions
     * 
     * @param fareCommandIn
     */
    private void setCarrierAgreements(FareCommandInInterface fareCommandIn) {
    	if (fareCommandIn.getCarrierAgreements() != null){
    		m_fareOptions.setCarrierAgreements(fareCommandIn.getCarrierAgreements());
    	} 
	}

    
	/**
     * Map requested credit card form of payment fee conditions to FareOptions
     * 
     * @param fareCommandIn
     */
    protected void setFormOfPaymentFeeConditions(FareCommandInInterface fareCommandIn) {
    	for (int i = 0; i < fareCommandIn.getNumberOfFormOfPaymentFeeCondition(); i++) {
    		// Only form of payment type code "0" is turned into a credit card condition carrying
    		// the BIN number. Other type codes add nothing.
    		if ("0".equals(fareCommandIn.getFormOfPaymentTypeCode(i))) {
	    		CreditCardFeeCondition creditCardFeeCondition = new CreditCardFeeCondition();
	    		creditCardFeeCondition.setCreditCardBINNumber(fareCommandIn.getCreditCardBinNumber(i));
	    		m_fareOptions.addFormOfPaymentFeeCondition(creditCardFeeCondition);
    		}
    	}
    }
    
    
    /**
     * Map requested OBFees to FareOptions
     * 
     * @param fareCommandIn
     */
    protected void setRequestedFees(FareCommandInInterface fareCommandIn) {
    	for (int feeIdx = 0; feeIdx < fareCommandIn.getNumberOfRequestedFees(); feeIdx++) {
    		// Only requested fees of type 12 are mapped. All other types are skipped.
    		if (12 == fareCommandIn.getRequestedFeeTypeAt(feeIdx)){
	    		String subType = fareCommandIn.getRequestedFeeSubTypeAt(feeIdx);
	    		String stateString = fareCommandIn.getRequestedFeeState(feeIdx);
	    		OBFeeState state = null;
	    		// The state is matched case-insensitively against the enum names. Any other text
	    		// leaves state null, and the fee is dropped below.
	    		if (OBFeeState.APPLIED.toString().equalsIgnoreCase(stateString)) {
	    			state = OBFeeState.APPLIED;
	    		}else if (OBFeeState.EXEMPTED.toString().equalsIgnoreCase(stateString)) {
	    			state = OBFeeState.EXEMPTED;
	    		}

	    		// A fee is added only when it has both a sub type and a recognised state. Anything
	    		// else is ignored without an error.
	    		if ((subType != null) && (state != null)) {
	        		OBFee requestedOBFee = new OBFee(subType, null, state);
	        		m_fareOptions.addRequestdFee(requestedOBFee);
	    		}
    		}
    	}    	
    }
    
    public abstract String getCabinForCabinOption();
    
    /**
     * @return cryptic fare command to use GDS Host, including options (Restrictions, BK)
     */
    public abstract String getCrypticFareCommandWithOptions();

    /**
     * solve the fare command io for the fare commands in hand
     * @param fareCommandIn
     * @param siteContext
     * @param isBackup
     * @param isBooking
     * @throws FareTechnicalException
     * @throws FareFunctionalException
     */
    public abstract void solve(FareCommandInInterface fareCommandIn, SiteContext siteContext, boolean isBackup, boolean isBooking) throws FareTechnicalException, FareFunctionalException;
    
	public abstract void solve(FareCommandInInterface fareCommandIn, FareContext fareContext,boolean isBackup, boolean isBooking) throws FareTechnicalException, FareFunctionalException;
    
    /**
     * @param cabinCodeIn
     * @param useCrossCabin
     * @param useCabinOption
     * @param isCabinCodeFromCommand - indicates if it is from fare command (with /J) or from IO
     * @return Resolved cabin type id. Null, if cabinCodeIn is null.
     */
    public abstract Integer resolveCabinTypeId(String cabinCodeIn, boolean useCrossCabin, boolean useCabinOption, boolean isCabinCodeFromCommand);
    
    public abstract String getPrivateFareCode(int index);
    
    public abstract int getNumberOfPrivateFareCodes();

    /**
     * @return null if no city code; else pseudo city code
     */
    public String getPseudoCityCode() {
    	return m_pseudoCityCode;
    }
    
    /**
     * The order matters. The solver is stored and the booking flag is set before the subclass
     * solve runs, because that solve may build pax discounts through m_discountPaxSolver, and
     * setPriceInfantsOnly reads isBooking().
     */
    public void solve(FareCommandInInterface fareCommandIn, FareContext fareContext, boolean isBackup, boolean isBooking, DiscountPaxSolver discountPaxSolver) throws FareTechnicalException, FareFunctionalException{
    	m_discountPaxSolver = discountPaxSolver;
    	setBooking(isBooking);//This should be called before any fare command solver
    	solve(fareCommandIn, fareContext, isBackup, isBooking);
    	// usePaxPricing is only known after solve has run, so it is passed to the solver
    	// afterwards. When pax pricing is on, discountPaxSolver must not be null.
    	if (this.usePaxPricing()){
			m_discountPaxSolver.setUsePaxPricing(true);
    	}
    }

	public int getCabinTypeId() {
		return -1;
	}

	public DiscountPaxSolver getDiscountPaxSolver() {
		return m_discountPaxSolver;
	}
	
    /**
     * @return true if input ValCar value is set as a flag else false if no val car found
     */
	public boolean hasValidatingCarrier() {
		return m_validatingCarrier != null;
	}

	public boolean hasListFareClass() {
		return m_listFareClass != null && m_listFareClass.size() > 0;
	}
	
	public void setListFareClass(List<String> listFareClass) {
		this.m_listFareClass = listFareClass;
	}

	/**
	 * @return the m_taxExemptionCode
	 */
	public List getTaxExemptionCodeList() {
		return m_taxExemptionCodeList;
	}

	/**
	 * @param exemptionCodeList
	 */
	public void setTaxExemptionCodeList(List exemptionCodeList) {
		m_taxExemptionCodeList = exemptionCodeList;
	}
	
	/**
	 * @return the number of tax exemption codes
	 */
	public int getNumberOfTaxExemptionCode() {
		return m_taxExemptionCodeList == null ? 0 : m_taxExemptionCodeList.size();
	}

	/**
	 * @return the m_isWitholdTaxExemption
	 */
	public boolean isWitholdTaxExemption() {
		return m_isWitholdTaxExemption;
	}

	/**
	 * @param isWitholdTaxExemption the m_isWitholdTaxExemption to set
	 */
	public void setWithholdTaxExemption(boolean isWitholdTaxExemption) {
		m_isWitholdTaxExemption = isWitholdTaxExemption;
	}

	public Boolean getNoSplitOption(){
		return m_useNoPNRSplitOption;
	}
	
	/**
	 * Specify if pricing some PAX of a domestic itinerary
	 * @return pricing some pax of a domestic itinerary
	 */
	public boolean isPriceOnlyPaxOnDomesticItinerary() {
		return m_priceOnlyPaxOnDomesticItinerary;
	}

	/**
	 * Set the pricing of some pax for domestic option
	 * @param priceOnlyPaxOnDomesticItinerary is a domestic itinerary
	 */
	public void setPriceOnlyPaxOnDomesticItinerary(boolean priceOnlyPaxOnDomesticItinerary) {
		this.m_priceOnlyPaxOnDomesticItinerary = priceOnlyPaxOnDomesticItinerary;
	}
	
	/**
	 * set tla pricing indicator
	 * 
	 * @param tlaPricing
	 */
	protected void setTicketlessAccessPricing(boolean tlaPricing) {
		this.m_ticketlessAccessPricing = tlaPricing;
	}
	
	/**
	 * @return tla pricing flag
	 */
	public boolean isTicketlessAccessPricing() {
		return m_ticketlessAccessPricing;
	}

	/**
	 * @param fullyProviderSupported the fullyProviderSupported to set
	 */
	public void setFullyProviderSupported(boolean fullyProviderSupported) {
		this.m_fullyProviderSupported = fullyProviderSupported;
	}

	/**
	 * @return the fullyProviderSupported
	 */
	public boolean isFullyProviderSupported() {
		return m_fullyProviderSupported;
	}

	/**
	 * @return commands and options GL
	 */
	FareCommandsGlobalListInterface getCommandsAndOptionsGL() {
		return m_commandsAndOptionsGL;
	}

	/**
	 * @return the cryptic fare command and options for ticketless access pricing
	 */
	protected String getCrypticFareCommandForTicketlessAccessPricing() {
		TicketlessAccessOptionHandler taHandler = new TicketlessAccessOptionHandler(this);
		return taHandler.getCrypticFaringCommandAndOptions();
	}
	
	/**
	 * @return the m_surchargesRequirements
	 */
	public String getSurchargesRequirements() {
		return m_surchargesRequirements;
	}
	public void setSurchargesRequirements(String requirements){
		m_surchargesRequirements = requirements;
	}
	
	/**
	 * @return the m_taxesRequirements
	 */
	public String getTaxesRequirements() {
		return m_taxesRequirements;
	}
	public void setTaxesRequirements(String requirements){
		m_taxesRequirements = requirements;
	}
	
	/**
	 * @return the m_backpricingDate
	 */
	public String getBackpricingDate() {
		return m_backpricingDate;
	}
	public void setBackpricingDate(String date){
		m_backpricingDate = date;
	}
	/**
	 * @return pricingWithPublishedMiles
	 */
	public boolean isPricingWithPublishedMiles() {
		return m_fareOptions.isPricingWithPublishedMiles();
	}

	/**
	 * @return awardPublishingCarrier code
	 */
	public String getAwardPublishingCarrier() {
		return m_fareOptions.getAwardPublishingCarrier();
	}

	/**
	 * sets whether pricing with published miles or not
	 * 
	 * @param isPricingWithPublishedMiles
	 */
	protected void setPricingWithPublishedMiles(boolean isPricingWithPublishedMiles) {
		m_fareOptions.setPricingWithPublishedMiles(isPricingWithPublishedMiles);
	}

	/**
	 * sets the awardPublishingCarrier code to the fare Options
	 * 
	 * @param awardPublishingCarrier
	 */
	protected void setAwardPublishingCarrier(String awardPublishingCarrier) {
		m_fareOptions.setAwardPublishingCarrier(awardPublishingCarrier);
	}
	
	/**
     * Populates the published miles condition using the DB site params
	 * @throws FareInvalidConfigException 
     */
    protected void solvePublishedMiles() throws FareInvalidConfigException {
    	
    	// Fare context settings take precedence over the site parameter. A missing or null site
    	// parameter counts as false through Boolean.TRUE.equals.
    	if(m_fareContext != null && m_fareContext.settings() != null){	
    		setPricingWithPublishedMiles(m_fareContext.settings().isPricingWithPublishedMiles());
    	} else {
    		setPricingWithPublishedMiles(Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ALLOW_PUBLISH_MILES")));
    	}
    	// With published miles enabled, the checks run in order: publishing airline first, then
    	// corporate unifare codes. The first failure throws.
    	if (isPricingWithPublishedMiles()) {
    		
			setAwardPublishingCarrier(FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_PUBLISH_MILES_AIRLIN"));
    		// A null or empty publishing airline parameter aborts pricing with an invalid
    		// configuration error.
    		if (getAwardPublishingCarrier() == null || getAwardPublishingCarrier().length() == 0) {
    			throw new FareInvalidConfigException(
    					FareMessages.ERROR_PUBLISHED_FARES_INVALID_CONFIG_AIRLINE,
    					"Pricing With Published Miles : FareCommandsCommon.solvePublishedMiles( ) : NO publishing airline found",
    					new EventLogItem(7, "INVALID CONFIG"));
    		}
    		
			verifyCorporateNumbers();
    		// Type of fare is set to -2 only after both checks pass, and the derived indicators
    		// are recomputed from it.
    		setTypeOfFareIndicators(-2);
    	}
    }

	/**
	 * verifies the corporate numbers exists on publish miles
	 * 
	 * @throws FareInvalidConfigException
	 */
	private void verifyCorporateNumbers() throws FareInvalidConfigException {
		// Published miles needs both a corporate unifare type and at least one corporate number.
		// Missing either one throws.
		if (!isCorpoUnifare() || getCorporateNumberList().isEmpty()) {
			throw new FareInvalidConfigException(
					FareMessages.ERROR_PUBLISHED_FARES_INVALID_CONFIG_CORPOCODE,
					"Pricing With Published Miles : FareCommandsCommon.solvePublishedMiles( ) : NO corporate codes or Unifare type specifier found",
					new EventLogItem(7, "INVALID CONFIG"));
		}
	}
    
    /**
     * Populates the published miles condition using the DB site params
	 * @throws FareInvalidConfigException 
     */
    protected void solvePublishedMiles(FareCommandInInterface fareCommandIn) throws FareInvalidConfigException {  
    	/* IsAward provided in the command takes precedence */
    	if(fareCommandIn.isAward() != null){
    		setPricingWithPublishedMiles(fareCommandIn.isAward().booleanValue());
    	}else{
        	// Settings and the site parameter are consulted only when the command gives no award
        	// flag. An explicit false from the command therefore also overrides them.
        	if(m_fareContext != null && m_fareContext.settings() != null){	
        		setPricingWithPublishedMiles(m_fareContext.settings().isPricingWithPublishedMiles());
        	} else {
        		setPricingWithPublishedMiles(Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ALLOW_PUBLISH_MILES")));
        	}
    	}
    	if (isPricingWithPublishedMiles()) {
    		
			setAwardPublishingCarrier(FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_PUBLISH_MILES_AIRLIN"));
    		if (getAwardPublishingCarrier() == null || getAwardPublishingCarrier().length() == 0) {
    			throw new FareInvalidConfigException(
    					FareMessages.ERROR_PUBLISHED_FARES_INVALID_CONFIG_AIRLINE,
    					"Pricing With Published Miles : FareCommandsCommon.solvePublishedMiles( ) : NO publishing airline found",
    					new EventLogItem(7, "INVALID CONFIG"));
    		}
			verifyCorporateNumbers();
    		setTypeOfFareIndicators(-2);
    	}
    }
    

	/**
     * override discount values depending on resident Discount
     * (identify residency using itinerary departure country from OCG-PCC and overrides discount with the parameters for Resident Discount)
	 * 
	 * @param isResidentDiscount - used to determine if ResidentDiscount is to be used
	 * @param siteContext : input parameter
	 * @param tripList : in/out parameter
	 */
	public void overrideResidentDiscount(boolean isResidentDiscount, SiteContext siteContext, TripList tripList) {
		if (isResidentDiscount) {
			overrideResidentDiscountPTCDiscounts(siteContext, tripList);			
			overrideResidentDiscountCorporateNumbers(siteContext, tripList);
		}
	}

	/**
	 * override PTC for ResidentDiscount 
	 * @param siteContext :input parameter
	 * @param tripList :in/out parameter
	 */
	public void overrideResidentDiscountPTCDiscounts(SiteContext siteContext, TripList tripList) {
		Itinerary requestedItinerary = tripList.getRequestedItinerary();

		// Column 2 of the matching row holds the PTC code. A null result leaves the travellers'
		// PTCs unchanged.
		String residentDiscountPTC = getResidentDiscount(siteContext, requestedItinerary, 2);
		if (residentDiscountPTC != null) {
			// The override flags are set only when the trip has fare options. The PTC codes are
			// still applied to every traveller either way.
			if(tripList.getFareOptions() != null){				
				tripList.getFareOptions().setPtcOverriden(true);
				tripList.getFareOptions().setResidentDiscountOverrides(true);
			}
			PTCTools.setAllTravellersSamePtcDiscountCodes(tripList, new String[] { residentDiscountPTC }, false, false);
		}
	}
	
	/**
	 * override Corporate number for ResidentDiscount 
	 * @param siteContext : input parameter
	 * @param tripList : in/out parameter
	 */
	public void overrideResidentDiscountCorporateNumbers(SiteContext siteContext, TripList tripList) {
		Itinerary requestedItinerary = tripList.getRequestedItinerary();

		// Column 3 of the matching row holds the corporate code.
		String residentDiscountCorporateCode = getResidentDiscount(siteContext, requestedItinerary, 3);
		if (residentDiscountCorporateCode != null) {
			// Any existing corporate numbers are discarded, so the list ends up holding exactly
			// the resident code.
			if (getCorporateNumberList() == null) {
				m_fareOptions.setCorporateNumberList(new ArrayList<String>());
			} else {
				getCorporateNumberList().clear();
			}
			getCorporateNumberList().add(residentDiscountCorporateCode);
			if( tripList.getFareOptions()!= null && getCorporateNumberList().size() > 0){
				tripList.getFareOptions().setResidentDiscountOverrides(true);
			}
		}
	}

	/**
	 * Resets the fare command to 0 for hybrid faring unless the pricing source is GDF
	 * @param isHybridCarrier whether the carrier is a hybrid carrier
	 * @param siteContext : input parameter
	 * @param tripList : in/out parameter
	 */
	public void overrideHybridCarrier(boolean isHybridCarrier, SiteContext siteContext, TripList tripList) {
		// This is read before any change, so the GDF branch can restore the trip list's own
		// command id onto m_fareOptions. It needs non-null trip fare options.
		int fareCommandId = tripList.getFareOptions().getFareCommandId();
		// With hybrid faring and no pricing source, or a source other than "GDF", the fare command
		// becomes 0 on both the trip list and this object. With "GDF", only this object is aligned
		// to the trip list's command.
		if (isHybridFaring(isHybridCarrier, tripList, m_fareContext)) {
			if(tripList.getPricingSource() == null){
				tripList.setFareCommand(0);
				m_fareOptions.setFareCommandId(0);
			}else if (!tripList.getPricingSource().equals("GDF")){
				tripList.setFareCommand(0);
				m_fareOptions.setFareCommandId(0);
			}else if (tripList.getPricingSource().equals("GDF")){
				m_fareOptions.setFareCommandId(fareCommandId);
			}
			
		}
	}

	/**
	 * get the PTC discount code from DB depending on current PCC country and itinerary departure country of PCC
	 * 
	 * @param siteContext : input parameter
	 * @param requestedItinerary : input parameter
	 * @param overrideResidentDiscountPtcCodeColumn : column of the line in the DB regarding override PTC and Corporate Number
	 * @return discount code to apply on itinerary, if no resident discount to apply then no disucount code is returned
	 */
	private String getResidentDiscount(SiteContext siteContext, Itinerary requestedItinerary,
			int overrideResidentDiscountPtcCodeColumn) {
		// Each row is read by column: 0 is the country of residence, 1 is the departure country,
		// and the requested column holds the code. The first row matching both countries wins. A
		// missing table or no matching row returns null.
		List residentDiscountList = FareDatabaseHandler.getList(siteContext, "SITE_RESIDENT_DISCOUNT_PTC_CORPORATE");

		if (residentDiscountList != null) {
			String countryOfResidence = FareDatabaseHandler.getStringParameter(siteContext, "SITE_COUNTRY_OF_RESIDENCE");
			String countryOfDeparture = requestedItinerary.getItineraryDepartureCountry();

			DataList discountRow;
			for (Iterator residentDiscounts = residentDiscountList.iterator(); residentDiscounts.hasNext();) {
				discountRow = (DataList) residentDiscounts.next();

				String referenceCountryOfResidence = discountRow.getStringAt(0);
				if (countryOfResidence.equals(referenceCountryOfResidence)) {
					String referenceCountryOfDeparture = discountRow.getStringAt(1);
					if (countryOfDeparture.equals(referenceCountryOfDeparture)) {
						return discountRow.getStringAt(overrideResidentDiscountPtcCodeColumn);
					}
				}
			}
		}
		return null;
	}
	
	public String getRemainingPaxDiscount() {
		String paxDiscount = "";
		// An empty string, never null, is returned when there is no solver or the solver has no
		// fare options.
		if(m_discountPaxSolver !=null && m_discountPaxSolver.getFareOptions() != null) {
			paxDiscount = m_discountPaxSolver.solveRemainingPax();
		}
		return paxDiscount;
	}
	
	public void setOBFeesCrypticOptions(String obFeesCrypticOptions) {
		m_obFeesCrypticOptions = obFeesCrypticOptions;
	}

	/**
	 * @return the m_fareOptions
	 */
	public FareOptions getFareOptions() {
		return m_fareOptions;
	}

	/**
	 * @return boolean isBooking
	 */
	public boolean isBooking() {
		return m_booking;
	}

	/**
	 * @param booking
	 */
	public void setBooking(boolean booking) {
		this.m_booking = booking;
	}

	public boolean isPriceInfantsOnly() {
		return m_priceInfantsOnly;
	}
	/**
	 * @param priceInfantsOnly
	 */
	public void setPriceInfantsOnly(boolean priceInfantsOnly) {
		// The value is kept only for bookings and forced to false otherwise. setBooking must
		// therefore run before this.
		if(isBooking()) {
			this.m_priceInfantsOnly = priceInfantsOnly;
		} else {
			//False for TST
			this.m_priceInfantsOnly = false;
		}
	}
	
	/**
	 * sets forceLowestPricingSolution value
	 * 
	 * @param fareOptions
	 */
	protected void solveRequestLowestFareOnly(FareOptions fareOptions) {
		// Only an unset value is filled in. Of the site parameter, only true is copied, so a false
		// or missing parameter leaves the option null, and an explicit false stays false.
		if (fareOptions.isForceLowestPricingSolution() == null) {
			Boolean isRequestLowestFareOnlyDB = FareDatabaseHandler.getBooleanParameter(m_siteContext,
					"SITE_FAR_DISP_LOWEST_FARE");
			if (isRequestLowestFareOnlyDB != null && isRequestLowestFareOnlyDB.booleanValue()) {
				fareOptions.setForceLowestPricingSolution(isRequestLowestFareOnlyDB);
			}
		}
	}
	
	/**
	 * Returns the inhibitPNRCreation as Boolean.
	 * 
	 * @return the m_inhibitPNRCreation
	 */
	public Boolean isInhibitPNRCreation() {
		return m_fareOptions.getInhibitPNRCreation();
	}

	/** 
	 * Holds if a request is SingleView or not.
	 * @return the m_isSingleView
	 */
	public boolean isSingleView() {
		boolean isSV = false;
		// False when there is no fare context or no flow signature.
		if (m_fareContext != null) {
			FlowSignature signature = m_fareContext.getFlowSignature(); 
			if (signature != null) {
				isSV = signature.containsFeature(FlowSignature.FEATURE_SINGLE_VIEW);
			}
		}
		return isSV;
	}
    
	// Builds the restricted options, skipping force PTC when the discount pax solver already added it, and expanded parameter 22
    protected String getRestrictedOptions(String separator) {
		String result = null;
		if (this.m_restrictionList != null) {
			int nbExpandedParameters = this.m_restrictionList.size();
			if (nbExpandedParameters != 0) {
				StringBuffer restrictedOptions = new StringBuffer();
				String expandedParameterPrefix = this.m_commandsAndOptionsGL.getCrypticExpandedParameterPrefix();
				for (int index = 0; index < nbExpandedParameters; index++) {					
					Integer forcePTCExpandedParameterId = PricingOptionHelper.getIntValueFromRateRestrictionEnum(RateRestrictionEnum.FORCE_PTC);
					int expandedParameterId = this.m_restrictionList.get(index).intValue();
					// An entry is skipped in two cases. The first is the force PTC id when the
					// discount pax solver reports that it already added force PTC, so the option
					// is not emitted twice. The second is id 22, which is always skipped. Every
					// other id is emitted.
					if (!(forcePTCExpandedParameterId.intValue() == expandedParameterId && null != m_discountPaxSolver && m_discountPaxSolver.getForcePTCAdded())
							&& !(expandedParameterId == 22)) {
						restrictedOptions.append(expandedParameterPrefix);
						restrictedOptions.append(this.m_commandsAndOptionsGL.getCrypticExpandedParameter(
								expandedParameterId));
						restrictedOptions.append(separator);
					}
				}
				// Each kept entry is written as prefix, cryptic parameter, separator, so the
				// result always ends with a separator. If every entry was skipped, the result is
				// an empty string rather than null. Null is returned only when the list is null or
				// empty.
				result = restrictedOptions.toString();
			}
		}
		return result;
	}
   
	/**
	 * Removes the basic expanded parameters (0, 16, 6, 17) from the restriction list;
	 * the list becomes null if nothing remains.
	 */
	public void clearBasicExpandedParameters() {
		if (m_restrictionList != null) {
			List<Integer> remainingRestrictionList = new ArrayList<Integer>();
			for (Integer restriction : m_restrictionList) {
				// Ids 0, 16, 6 and 17 are dropped and the others keep their order. For example,
				// [0, 5, 17, 9] becomes [5, 9].
				if (!isBasicExpandedParameter(restriction)) {
					remainingRestrictionList.add(restriction);					
				}
			}
			if (remainingRestrictionList.size() > 0) {
				m_restrictionList = remainingRestrictionList;
			}
			else {
				// A null list is read as "no restrictions" by getNumberOfRestrictions,
				// getRestriction and getRestrictedOptions.
				m_restrictionList = null;
			}			
		}
	}
	
	private boolean isBasicExpandedParameter(int restrictionNumbrer) {
		return 0 == restrictionNumbrer || 16 == restrictionNumbrer || 6 == restrictionNumbrer
				|| 17 == restrictionNumbrer;
		
	}
    
	/**
	 * Appends the option indicator (and optionally a separator) if not added yet
	 * @return always true
	 */
    public boolean manageOptionIndicator(StringBuffer fareCommandWithOptions, boolean bFlagAdded, boolean bAddSeparator) {
        if (!bFlagAdded) {
        	// Callers feed the returned true back in as bFlagAdded, so "/R" appears once however
        	// many options follow. For example, a first validating carrier option on an empty
        	// buffer with separator "/" gives "/R,VC-<carrier>/".
        	fareCommandWithOptions.append("/R");
        	if (bAddSeparator) {
        		fareCommandWithOptions.append(',');
        	}
        }
        return true;
    }

	protected StringBuffer addTypeOfFare(StringBuffer fareCommandWithOptions, String strSeparator) {
		fareCommandWithOptions.append(this.m_commandsAndOptionsGL.getCrypticTypeOfFare(getFareOptions().getTypeOfFare()));
		// The separator is appended even when the global list has no cryptic form for the type.
		fareCommandWithOptions.append(strSeparator);
		return fareCommandWithOptions;
	}
    
    public int getNumberOfFormOfPaymentFeeCondition() {
		return m_fareOptions.getNumberOfFormOfPaymentFeeCondition();
	}
    
    public FormOfPaymentFeeCondition getFormOfPaymentFeeConditonAt(int index) {
		return m_fareOptions.getFormOfPaymentFeeConditionAt(index);
	}
    
	protected void addForcePTCToExpandedParameterList() {
		if (m_PTC != null && m_PTC.booleanValue()) {
			// The list may be null after reset() or clearBasicExpandedParameters(), so it is
			// created here before adding.
			if (this.m_restrictionList == null) {
				this.m_restrictionList = new ArrayList<Integer>();
			}
			Integer forcePTCExpandedParameterId = PricingOptionHelper.getIntValueFromRateRestrictionEnum(RateRestrictionEnum.FORCE_PTC);
			// Force PTC is added at most once, however often this runs.
			if (!this.m_restrictionList.contains(forcePTCExpandedParameterId)) {
				this.m_restrictionList.add(
						forcePTCExpandedParameterId);
			}
		}
	}
	
	protected boolean buildCrypticCommandForCorporateCodes(StringBuffer fareCommandWithOptions, boolean bOptionsFlagAdded, String separator) {
		// Nothing is written unless a corporate type is set (not -1), the number list is
		// non-empty, and the global list has a cryptic form for that type.
		if ((m_fareOptions.getTypeOfCorporateFare() != -1) && (!getCorporateNumberList().isEmpty())) {
			String corporateType = this.m_commandsAndOptionsGL.getCrypticTypeOfCorporateFare(m_fareOptions.getTypeOfCorporateFare());
			if (corporateType != null) {
				bOptionsFlagAdded = this.manageOptionIndicator(fareCommandWithOptions, bOptionsFlagAdded, true);
				fareCommandWithOptions.append(corporateType);

				// we append the corporate fare number
				String corporateNumber = null;
				int corporateNumberListSize = getCorporateNumberList().size();
				String corporateSeparator = this.m_commandsAndOptionsGL.getCrypticCorporateNumberSeparator();
				for (int indexCorporateNumber = 0; indexCorporateNumber < corporateNumberListSize; indexCorporateNumber++) {
					corporateNumber = getCorporateNumberList().get(indexCorporateNumber);
					fareCommandWithOptions.append(corporateNumber);
					// The corporate separator goes only between numbers. For two numbers the
					// output is type, n1, corporate separator, n2, separator.
					if (indexCorporateNumber < corporateNumberListSize - 1) {
						fareCommandWithOptions.append(corporateSeparator);
					}
				}
				fareCommandWithOptions.append(separator);
			}
		}
		return bOptionsFlagAdded;
	}

	protected void buildCrypticCommandMainPaxDiscount(StringBuffer fareCommandWithOptions, boolean isPriceOnlyPaxOnDomestic) {
		// The solver is re-initialised on every build with the current PTC flag and OB fee
		// options. setOBFeesCrypticOptions must run first, or null is passed. m_discountPaxSolver
		// must already be set.
		m_discountPaxSolver.init(this.isPTC(), isPriceOnlyPaxOnDomestic, m_obFeesCrypticOptions, this.usePTCDiscount());
		String mainPaxDiscount = m_discountPaxSolver.solveMainPax();
		if (mainPaxDiscount != null) {
			fareCommandWithOptions.append(mainPaxDiscount);
		}
	}

	protected boolean buildCrypticCommandValidatingCarrier(StringBuffer fareCommandWithOptions, boolean bOptionsFlagAdded, String separator) {
		String validatingCarrier = this.getValidatingCarrier();
		if (validatingCarrier != null) {
			bOptionsFlagAdded = this.manageOptionIndicator(fareCommandWithOptions, bOptionsFlagAdded, true);
			fareCommandWithOptions.append("VC-");
			fareCommandWithOptions.append(validatingCarrier);
			fareCommandWithOptions.append(separator);
		}
		return bOptionsFlagAdded;
	}
	
	protected boolean buildCrypticCommandForRestrictedOptions(StringBuffer fareCommandWithOptions, boolean bOptionsFlagAdded, String separator) {
		String restrictedOptions = this.getRestrictedOptions(separator);
		// An empty string is not null. So a list holding only skipped ids still appends the option
		// indicator, with nothing after it.
		if (restrictedOptions != null) {
			bOptionsFlagAdded = this.manageOptionIndicator(fareCommandWithOptions, bOptionsFlagAdded, true);
			fareCommandWithOptions.append(restrictedOptions);
		}
		return bOptionsFlagAdded;
	}
	
	public boolean isFaringWithCustomerIdentifier() {
		return m_fareOptions.getCustomerIdentifier() != null;
	}
	
	/**
	 * @param customerIdentifierValue
	 */
	private void setCustomerIdentifier(String customerIdentifierValue) {
		// A null identifier keeps the current one, which reset() cleared.
		if(customerIdentifierValue != null) {
			m_fareOptions.setCustomerIdentifier(customerIdentifierValue);
		}
	}
	
	/**
	 * @param pricingOptionsId
	 */
	private void setPricingOptionsId(int pricingOptionsId) {
		// -1 means "not supplied" and keeps the current id, which reset() set to -1.
		if(pricingOptionsId != -1) {
			m_fareOptions.setPricingOptionsId(pricingOptionsId);
		}
	}
	
	/**
	 * @param fareCommandIn
	 */
	protected void setFarePrograms(FareCommandInInterface fareCommandIn) {
		for (int i = 0; i < fareCommandIn.getNumberOfFarePrograms(); i++) {
			m_fareOptions.addFareProgram(FareProgramConverter.DataMap2SEM(fareCommandIn.getFareProgramAt(i)));
		}
	}
	
 	/**
	 * @return the TLA pricing with option indicator from the fare context settings
	 */
	public boolean isTlaPricingWithOption() {
		if(m_fareContext != null && m_fareContext.settings() != null){	
			return m_fareContext.settings().isTlaPricingWithOption();
		}
		return false;
    }

	public boolean isFareFamilyProcessing() {
		boolean fareFamilyProcessing = false;
		if(m_fareContext != null && m_fareContext.settings() != null){
			fareFamilyProcessing = m_fareContext.settings().isFareFamilyProcessing();
		}
		return fareFamilyProcessing;
	}
	
	/**
	 * @return the boolean value whether FareOPtions is PricingWithPTCPerSegment
	 */
	public boolean isPricingWithPTCPerSegmentRequested() {
		// Defaults to true when there are no fare options.
		boolean isPTCPerSegment = true;
		FareOptions fareOptions = getFareOptions();
		if (null != fareOptions) {
			isPTCPerSegment = fareOptions.isPricingWithPTCPerSegmentRequested();
		}
		return isPTCPerSegment;
	}
	
	public SiteContext getSiteContext() {
		return m_siteContext;
	}
	/**
	 * @param isHybridCarrier the isHybridCarrier to set
	 */
	public void setHybridCarrier(boolean isHybridCarrier) {
		m_isHybridCarrier = isHybridCarrier;
	}

	/**
	 * @return the isHybridCarrier
	 */
	public boolean isHybridCarrier() {
		return m_isHybridCarrier;
	}

	private boolean isHybridFaring(boolean isHaybridCarrier, TripList tripList, FareContext fareContext) {
		boolean hybridFaring = false;
		// Hybrid faring requires all of the following: a hybrid carrier, a non-null initial
		// product other than 2, transaction equal to 1, and neither feature 11 nor feature 28 in
		// the flow signature. fareContext and its flow signature must be non-null.
		if(fareContext.getFlowSignature().getInitialProduct() != null && isHaybridCarrier
				&& !fareContext.getFlowSignature().containsFeature(11)
				&& !fareContext.getFlowSignature().containsFeature(28)
				&& fareContext.getFlowSignature().getTransaction() != null
				&& fareContext.getFlowSignature().getTransaction().intValue() == 1
				&& fareContext.getFlowSignature().getInitialProduct().intValue() != 2) {
			hybridFaring = true;
		}
		return  hybridFaring;
	}

	private void setForcePricingType(String forcePricingType) {
		m_forcePricingType = forcePricingType;
    }
	
	private String getForcePricingType(){
		return m_forcePricingType;
	}

	
	/** 
	 * Set the CLIDs list if exists 
	 */
	private void setClids(FareCommandInInterface fareCommandIn) {
		if (fareCommandIn.getClids() != null) {
			m_fareOptions.setClids(fareCommandIn.getClids());
		}
	}
}
