/*
 * Turns the traveller group's fare options, the request's overrides and the site's database
 * configuration into one set of global pricing options and, from them, the cryptic fare command
 * string. Every public solve overload ends in the SiteContext variant, which reads the FareOptions
 * and builds a FareCommandsGlobalListImpl for the cabin type id. It then runs a fixed chain of
 * setters that fill m_fareOptions and the inherited option fields. Input values are kept where
 * present; otherwise values come from the global list or site parameters.
 * getCrypticFareCommandWithOptions, getPrivateFareCode and the cabin getters read that state
 * afterwards, so solve must run first. In partial refund flows the chain ends by re-solving
 * selected options against a cabin type id offset by 2000.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidCabinOptionException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.RepriceOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinTypeIdSolver;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * This class calculates the global Fare options. This is where it is decided what fare command is used (FXA, FXX,
 * FXV, ...) with what options (PRIVATE, PTC, /N). These global options are determined from the fare options of all
 * travellers.
 * 
 */
public class FareCommandsAndOptions extends FareCommandsCommon {
	
	// Logger
	private static final Logger s_logger = LoggerFactory
			.getLogger(FareCommandsAndOptions.class);
	

	
	/** Partial Refund cabin type ids start at 2000. */
	private static final int PARTIAL_REFUND_CABIN_TYPE_INDEX = 2000;


	/** Fixes the Cabin Type Id (class constant) */
	private int m_cabinTypeId;


	/**
	 * To force the usage of a different data territory to read discount data from DB 
	 */
	protected boolean m_isBackup = false;

	/** Set to true if the list fare option (/LI) is requested. */
	private boolean m_isListFare = false;
	
	/**
	 * Delegates with true, so the inherited m_isBackupRequired flag is set; it is separate from
	 * m_isBackup, which each solve call sets from its own argument.
	 */
	public FareCommandsAndOptions() {
	    this(true);
	}
	
    /**
     * Only stores the flag; the global list, fare options and contexts are all created or set
     * later by solve.
     */
    public FareCommandsAndOptions(boolean isBackupRequired) {
        m_isBackupRequired = isBackupRequired;
    }

	/**
	 * Gets the cryptic fare command defined by the site (FXX or Private codes) and its options.
	 */
	@Override
	public String getCrypticFareCommandWithOptions() {
		// Builds the command in a fixed order: faring command, optional /LI, discount section,
		// zap-off, cabin and no-split options, request section, then tax, surcharge, backpricing,
		// type of fare, corporate, restriction, currency and validating carrier options. Each of
		// these later options appends its own trailing separator. The fields it reads are the ones
		// solve resolved, so calling it before solve gives unresolved values.
		if (s_logger.isInfoEnabled())
			s_logger.info("getCrypticFareCommandWithOptions()");
		// Normally solve has already built the global list; this lazy creation takes the site
		// context from m_fareContext, so that field must be set on this path.
		if (this.m_commandsAndOptionsGL == null) {
			m_commandsAndOptionsGL = new FareCommandsGlobalListImpl(m_fareContext.getSiteContext(), this.m_isBackup);
		}
		StringBuffer fareCommandWithOptions = new StringBuffer();
		// Computed once and handed to the discount builder; it can only be true outside booking.
		boolean isPriceOnlyPaxOnDomestic = this.isPriceOnlyPaxOnDomesticItinerary()
				&& !this.isBooking();
		// The numeric command id resolved by setFareCommand (or given as input) is mapped to its
		// cryptic text by the global list.
		fareCommandWithOptions.append(m_commandsAndOptionsGL.getCrypticFaringCommand(this.m_fareOptions.getFareCommandId()));
		// /LI is added only when the site runs an award flow (setListFare) and no list fare class
		// is already present.
		if(!this.hasListFareClass()){
			if(isListFare()){
				fareCommandWithOptions.append("/LI");
			}
		}

		

		// The main passenger discount options are placed right after the command, before zap-off
		// and cabin options, whenever a discount solver has been set.
		if (m_discountPaxSolver != null) {

			buildCrypticCommandMainPaxDiscount(fareCommandWithOptions,
					isPriceOnlyPaxOnDomestic);

		}
		// Because && binds tighter than ||, zap-off is added when the value is non-zero, or when a
		// ticket designator override exists with zap-off type 1.
		if (m_zapOffTicketDesignatorOverride != null && m_zapOffType == 1
				|| m_zapOffValue != 0) {
			this.addZapOffOption(fareCommandWithOptions);
		}
		// The cabin option is added only for fare command id 1, and the no-split option for ids 1
		// and 3, so other commands never carry /K or /NS.
		if ( this.m_fareOptions.getFareCommandId() == 1 ) {
        	this.manageKOption(fareCommandWithOptions);
        }
        if ( this.m_fareOptions.getFareCommandId() == 1 ) {
            this.manageNSOption(fareCommandWithOptions);
        }
        if(this.m_fareOptions.getFareCommandId() == 3 ) {
        	this.manageNSOption(fareCommandWithOptions);
        }
        		
		// After /KA, this separator is needed
		String separator = m_commandsAndOptionsGL.getCrypticOptionSeparator();
		
		
		// Exactly one request section is written: the discount solver's main passenger section
		// when a solver exists, otherwise the generic request indicator, followed by the adult
		// private fare request if private fares were resolved.
		if (m_discountPaxSolver != null) {

			String mainPaxDiscountRequest = m_discountPaxSolver
					.solveMainPaxRequestSection();
			if (mainPaxDiscountRequest != null
					&& mainPaxDiscountRequest.length() > 0) {
				fareCommandWithOptions.append(mainPaxDiscountRequest);
			}

		} else {
			fareCommandWithOptions.append(m_commandsAndOptionsGL
					.getCrypticRequestIndicator());
			if (this.isPrivateFare()) {
				fareCommandWithOptions.append(m_commandsAndOptionsGL
						.getCrypticAdultPrivateFareRequest());
			}
		}
		// The separator after the request section is always written; the trailing one left by the
		// last option is removed just before returning.
		fareCommandWithOptions.append(separator);

		// The site parameter may be null; an EXEMPT taxes requirement forces true, and a null that
		// is not overridden is treated as not exempt by the check below.
		Boolean isTaxExempt = 
			FareDatabaseHandler.getBooleanParameter(m_siteContext,"SITE_EXEMPT_ALL_TAXES");
		
		if ( "EXEMPT".equalsIgnoreCase(m_taxesRequirements) ) {
		    isTaxExempt = true;
		}
		// Tax exemption and tax withholding exclude each other, and exemption wins; surcharge
		// withholding below is checked independently of both.
		if (isTaxExempt!=null && isTaxExempt) {
			fareCommandWithOptions.append(m_commandsAndOptionsGL
					.getCrypticTaxExemptionRequest());
			fareCommandWithOptions.append(separator);
		}
		else if ( "WITHHOLD".equalsIgnoreCase(m_taxesRequirements) ) {
		    fareCommandWithOptions.append(m_commandsAndOptionsGL
                    .getCrypticWithholdTaxRequest());
		    fareCommandWithOptions.append(separator);
		}
        if ( "WITHHOLD".equalsIgnoreCase(m_surchargesRequirements) ) {
            fareCommandWithOptions.append(m_commandsAndOptionsGL
                    .getCrypticWithholdSurchargesRequest());
            fareCommandWithOptions.append(separator);
        }		

		// The backpricing date is the raw site parameter read in setBackpricingDate and is
		// appended verbatim, with no option prefix.
		if (this.m_backpricingDate != null) {
			fareCommandWithOptions.append(m_backpricingDate);
			fareCommandWithOptions.append(separator);
		}
		// -2 is the no-type-of-fare value (see setTypeOfFare), so in that case nothing is written;
		// any other value is translated by the global list.
		if (this.getTypeOfFare() != -2) {
			fareCommandWithOptions.append(m_commandsAndOptionsGL
					.getCrypticTypeOfFare(this.getTypeOfFare()));
			fareCommandWithOptions.append(separator);
		}

		// for F-Path
		this.buildCrypticCommandForCorporateCodes(fareCommandWithOptions, true,
				separator);

		// for F-Path
		this.buildCrypticCommandForRestrictedOptions(fareCommandWithOptions,
				true, separator);

		// The conversion currency comes either from the request override or from the global list
		// (setFareConversionCurrency); it is appended after its cryptic prefix.
		if (this.m_fareConversionCurrency != null) {
			fareCommandWithOptions
					.append(m_commandsAndOptionsGL.getCrypticFareConversion());
			fareCommandWithOptions.append(this.m_fareConversionCurrency);
			fareCommandWithOptions.append(separator);
		}

		// Same pattern for the fare selection currency, resolved in setFareSelectionCurrency.
		if (this.m_fareSelectionCurrency != null) {
			fareCommandWithOptions
					.append(m_commandsAndOptionsGL.getCrypticFareSelection());
			fareCommandWithOptions.append(this.m_fareSelectionCurrency);
			fareCommandWithOptions.append(separator);
		}

		// Validating carrier
		this.buildCrypticCommandValidatingCarrier(fareCommandWithOptions, true,
				separator);

		// delete last separator (if exists)
		if (separator != null && separator.length() > 0
				&& fareCommandWithOptions.charAt(fareCommandWithOptions.length()-1) == separator.charAt(0)) {
			// remove last character
			fareCommandWithOptions.deleteCharAt(fareCommandWithOptions.length()-1);
		}
		
		// The trailing-separator step above deletes a single character and only when it equals the
		// separator's first character; with an empty or null separator nothing is removed.
		return fareCommandWithOptions.toString();
	}

	/**
	 * Used by the OSI generation. The index is not taken into account: the adult private fare request is returned
	 * whenever a private fare is requested.
	 * 
	 * @param index
	 *            the index to the private fare code
	 * @return the private fare code, null if no private fare is requested
	 */
	@Override
	public String getPrivateFareCode(int index) {
		// Reads from m_commandsAndOptionsGL, so solve or getCrypticFareCommandWithOptions must
		// have created it; the same code is returned for every index.
		String privateFareCode = null;
		if (this.isPrivateFare())
			privateFareCode = m_commandsAndOptionsGL
					.getCrypticAdultPrivateFareRequest();
		return privateFareCode;

	}

	/**
	 * Returns the number of private Fare codes corresponding the all travellers' fare options.
	 */
	@Override
	public int getNumberOfPrivateFareCodes() {
		// The count is 0 or 1, consistent with getPrivateFareCode returning the single adult
		// private code for any index.
		int numberOfPrivateFareCodes = 0;
		if (this.isPrivateFare())
			numberOfPrivateFareCodes = 1;
		return numberOfPrivateFareCodes;
	}

    /**
     * Solves the Fare Command And Options using the fare command index as cabin type id.
     * 
     * @param fareCommandIn 
     * @param siteContext
     * @param isBackup
     * @param isBooking
     */
    @Override
    public void solve(FareCommandInInterface fareCommandIn, SiteContext siteContext, boolean isBackup, boolean isBooking)
    throws FareTechnicalException, FareFunctionalException {
    	// Uses the fare command index directly, without the options-id override that
    	// solveCabinTypeId applies in the FareContext overload. This path does not set
    	// m_fareContext, so steps guarded by a non-null context use whatever context an earlier
    	// call on this instance left.
    	int cabinTypeId = fareCommandIn.getFareCommandIndex();
    	solve( cabinTypeId, fareCommandIn , isBackup, isBooking, siteContext);
    }

    /**
     * Solves the Fare Command And Options from the DB or from what is 
     * specified in the input command.
     * 
     * @param fareCommandIn
     * @param fareContext
     * @param isBackup
     * @param isBooking
     */
    @Override
    public void solve(FareCommandInInterface fareCommandIn, FareContext fareContext, boolean isBackup, boolean isBooking)
    		throws FareTechnicalException, FareFunctionalException {
		// the cabin type id may be overridden by the fare command options id
		int cabinTypeId = this.solveCabinTypeId(fareCommandIn);
		// The cabin type id is resolved first, so an explicit fare command options id replaces the
		// index for every step that follows.
		solve( cabinTypeId, fareCommandIn , isBackup, isBooking, fareContext);
    }

	protected void solve(int cabinTypeId, FareCommandInInterface  fareCommandIn, boolean isBackup, boolean isBooking, FareContext fareContext)
	throws FareSystemException, 
	InvalidZapOffException, 
	FareInvalidConfigException, 
	FareInvalidCabinOptionException, 
	FareFunctionalException {
    	// The context is stored before solving because setRepricingOptions, setCorporateNumbers,
    	// setFareByTierLevel, the published fare rule and the partial refund check all read it.
    	this.m_fareContext = fareContext;
    	solve(cabinTypeId, fareCommandIn, isBackup, isBooking, this.m_fareContext.getSiteContext() );
	}
	
	protected void solve(int cabinTypeId, FareCommandInInterface  fareCommandIn, 
    		boolean isBackup, boolean isBooking, SiteContext siteContext)
	throws FareSystemException, 
	InvalidZapOffException, 
	FareInvalidConfigException, 
	FareInvalidCabinOptionException, 
	FareFunctionalException {
		// All solve overloads arrive here; the setter order below matters because later steps read
		// fields written by earlier ones.
		if (s_logger.isInfoEnabled())
			s_logger.info("solve(cabinTypeId, FareCommandInInterface, FareContextInterface, isBackup, isBooking)");
		
		// Must be stored before the global list is created below, because its constructor takes
		// the backup flag to choose where discount data is read.
		m_isBackup = isBackup;	
		
		this.m_siteContext = siteContext;
		
    	// Reads the fare options.
    	if (fareCommandIn!=null 
    			&&fareCommandIn.getTravellerGroup()!=null
    				&& fareCommandIn.getTravellerGroup().getFareOptions()!=null) {
    			// The setters below write into the object returned by the traveller group; a
    			// request without group or options gets a fresh FareOptions, which only this
    			// instance sees.
    			m_fareOptions = fareCommandIn.getTravellerGroup().getFareOptions();
    	}
    	else
    		m_fareOptions = new FareOptions();
    	
    	// Captured before setTypeOfFare replaces -1 with the global list value, so it records
    	// whether the input itself carried a type of fare; only partialRefundOverride uses it.
    	boolean crypticPresent = m_fareOptions.getTypeOfFare()!=-1;
    	
		// Reset runs after the fare options are read and before the global list and any setter, so
		// every solve starts from the same field state.
		this.reset();
		this.m_commandsAndOptionsGL = new FareCommandsGlobalListImpl(this.m_siteContext, m_isBackup);
			
		// Must follow the global list creation: it initialises that list for this cabin, and every
		// later getter passes m_cabinTypeId to it.
		this.setCabinTypeId(cabinTypeId);
		
		if (fareCommandIn!=null) {
			// Request overrides are copied first, so the setters that fill a field only when it is
			// still null (currencies, cross cabin, forced PTC) keep the input values.
			this.solveTransactionOverride(fareCommandIn);
		}
		// sets the upgrade repricing options in ATC upgrade flows
		this.setRepricingOptions();
		// Done before setFareCommand so always done
		this.setBackpricingDate();
		this.setFareCommand(isBooking);
		this.setTypeOfFare();
		this.setPrivateFares();
		this.setDiscountCode();
		// This one after the setDiscountCode and setTypeOfFare
		// to get the override if existing
		if (fareCommandIn!=null) {
			this.setPTCDiscountCodes(fareCommandIn);
			this.setForcePTC(fareCommandIn);
		}
		// setCorporateNumbers tests isCorpoFare and isCorpoUnifare, whose indicators are set by
		// setTypeOfCorporateFare, so this order is required.
		this.setTypeOfCorporateFare();
		this.setCorporateNumbers();
		// Doesn't change other options: just sets it to DISABLED.
		this.solvePublishedMiles(fareCommandIn);
		// Only logs; the switch to -2 happens inside solvePublishedMiles.
		if (this.isPricingWithPublishedMiles() ) {
			if ( s_logger.isInfoEnabled() )
				s_logger.info("Beware the type of fare is switched to -2 == DISABLE because of pricing with published miles.");
		}
		
		// These checks only log. A type of corporate fare without numbers, or numbers without a
		// type, is kept as is, but it does not count as a corporate fare below.
		if ( m_fareOptions.getTypeOfCorporateFare() > 0 ) {
			if (getCorporateNumberList().size() == 0 ) {
			  	if ( s_logger.isWarnEnabled() ) 
			  		s_logger.warn("A Type of Corporate Fare has been defined without corporate number.");
			}
		} else {
			if ( getCorporateNumberList().size() > 0 && s_logger.isWarnEnabled() ) {
				s_logger.warn("The Corporate Number has not been taken into account because no Type Of Corporate Fare has been defined.");
			}
		} 

		// Corporate fare counts as defined only when both a positive type and at least one number
		// exist.
		boolean corporateFareDefined = 
			m_fareOptions.getTypeOfCorporateFare() > 0 
			&& 
			getCorporateNumberList().size() > 0;
		
		//Selling Options (General Options)
		if ( (   // (2) no type of fare:
			        //     published fare request ("PUB") 
						getTypeOfFare() == -2 
				)
				&&
				// (3) and no corpo fare
				!corporateFareDefined
				&&
				this.m_fareContext!=null
				&&
				!this.m_fareContext.settings().isATCFlow()
		) {
			// Example: with type of fare -2, an empty corporate number list and a non-ATC fare
			// context, published fares are requested. Through the SiteContext-only overload
			// m_fareContext is null, so this flag is never set here.
			m_fareOptions.setPublishedFare(true);
		}
		
		// Run after the overrides and type settings; each sets its CUS or CUC flag when a currency
		// ends up non-null.
		this.setFareSelectionCurrency();
		this.setFareConversionCurrency();
		this.setExpandedParametersList();

		// setCabinOption must run before setCrossCabin, which rejects cross cabin when
		// setCabinOption left an empty cabin value.
		this.setListFare();
		this.setCabinOption();
        this.setCrossCabin();
        this.setNoSplitOption();
        this.setTaxesRequirements();
        this.setSurchargesRequirements();
    	this.solveRequestLowestFareOnly( m_fareOptions );
    	this.setFareByTierLevel();
    	// Partial Refund CT Flows have to override current values.
    	if(m_fareContext!=null&&DispatcherTool.isPartialRefundFlow(this.m_fareContext.getFlowSignature()) && !this.isPricingWithPublishedMiles() ){
    		this.partialRefundOverride(cabinTypeId, fareCommandIn, crypticPresent);
    	}
	}

	/**
	 * Without a fare context tier-level faring is always off; with one it follows the site
	 * parameter.
	 */
	private void setFareByTierLevel() {
		if ( m_fareContext != null ) {
			m_fareOptions.setFaringByTierLevel(FareDatabaseHandler
				.getBooleanParameter(m_fareContext.getSiteContext(),
					"SITE_FARE_BY_TIER_LEVEL"));
		} else {
			m_fareOptions.setFaringByTierLevel(false);
		}
	}

	/**
     * The listed parameters define the cabin to solve in parameter .
     * @param cabin one character code covering the  different cabin type (Buisness , economy , First) 
     * @param isRestricted Priority is given to restricted classes instead of flexible (for Economy only) 
     * @param isRestrictedEcoAnIndependentCabinClass Priority is given to an Independent economy class ( for Economy class and mixed cabins ) 
     * @return the id associated with the cabin code.
     */
	@Override
	public Integer resolveCabinTypeId(String cabin, boolean isRestricted,
			boolean isRestrictedEcoAnIndependentCabinClass, boolean isMixedCabinUnique) {
		// Stateless: it delegates to CabinTypeIdSolver and neither reads nor changes this
		// instance's fields.
		if (s_logger.isInfoEnabled())
			s_logger.info("resolveCabinTypeId(String cabin, boolean isRestricted, boolean isRestrictedEcoAnIndependentCabinClass)");
		return CabinTypeIdSolver.solve(cabin,
				isRestricted, isRestrictedEcoAnIndependentCabinClass, isMixedCabinUnique);
	}

	/**
	 * Copies the request overrides into fields that later setters treat as already decided, and
	 * validates zap-off before anything is built from it.
	 */
	private void solveTransactionOverride(FareCommandInInterface fareCommandIn) throws InvalidZapOffException {
		if (s_logger.isInfoEnabled())
			s_logger.info("solveTransactionOveride()");
		
		this.setOverrideInputs(fareCommandIn);

		m_useCrossCabin = fareCommandIn.useCrossCabin();
		m_PTC = fareCommandIn.getForcePTC();
		m_nbPassengers = fareCommandIn.getNumberOfPassengers();
		m_fareConversionCurrency = fareCommandIn.getFareConversion();
		m_fareSelectionCurrency = fareCommandIn.getFareSelection();
		m_usePaxPricing = fareCommandIn.usePaxPricing();

		if (fareCommandIn.useZapOff()) {
			m_zapOffValue = fareCommandIn.getZapOffValue();
			m_zapOffType = fareCommandIn.getZapOffType();
			m_zapOffTicketDesignatorOverride = fareCommandIn.getZapOffTicketDesignatorOverride();
			m_zapOffBaseFare = fareCommandIn.getZapOffBaseFare();
			// Example: a percentage of 10.0 is accepted and 12.5 throws, while an amount may carry
			// decimals. Any type other than amount or percentage throws as well.
			if (m_zapOffType == FareCommandOptionsInterface.ZAP_OFF_TYPE_PERCENTAGE) {
				if (m_zapOffValue != (int) m_zapOffValue) {
					throw new InvalidZapOffException(
							"ZapOff in percentage forbidden with non integer values!");
				}
			}

			else if (m_zapOffType != FareCommandOptionsInterface.ZAP_OFF_TYPE_AMOUNT) {
				throw new InvalidZapOffException(
						"Wrong ZapOff type. Correct types are "
								+ FareCommandOptionsInterface.ZAP_OFF_TYPE_AMOUNT
								+ " (amount) and "
								+ FareCommandOptionsInterface.ZAP_OFF_TYPE_PERCENTAGE
								+ " (percentage)");
			}
		}

		// The global indicator flag is only switched on here, never switched off.
		if (fareCommandIn.useGlobalIndicatorPricingOption()) {
			m_isPricingWithGlobalIndicator = true;
		}
	}

	/**
	 * With the cabin option in use, the text is the site's cabin prefix plus the resolved cabin
	 * value, plus the separator and cross cabin code when cross cabin is requested and a cabin
	 * value exists. Otherwise the prefix is followed by the literal FCY.
	 */
	private void manageKOption(StringBuffer fareCommandWithOptions){
		if (m_useCabinOption) {
			String cabinOption = FareDatabaseHandler
					.getCrypticCabinOption(this.m_siteContext);
			if (this.m_apiCabinForCabinOption != null) {
				cabinOption = cabinOption + this.m_apiCabinForCabinOption;
				if (this.m_useCrossCabin) {
					cabinOption = cabinOption
							+ FareDatabaseHandler
									.getCrypticSeparator(this.m_siteContext)
							+ FareDatabaseHandler
									.getCrypticCrossCabin(this.m_siteContext);
				}
			}
			if (s_logger.isInfoEnabled())
				s_logger.info("getCrypticFareCommandWithOptions(int): cryptic cabin option string = "
						+ cabinOption + ".");
			fareCommandWithOptions.append(cabinOption);
		} else {
			fareCommandWithOptions.append(FareDatabaseHandler.getCrypticCabinOption(this.m_siteContext));
			fareCommandWithOptions.append("FCY");
		}
	}
    
    /**
     * A null no-split option counts as false; the same buffer is returned, so the result may be
     * ignored.
     */
    private StringBuffer manageNSOption(StringBuffer fareCommandWithOptions) {
    	if (Boolean.TRUE.equals( this.getNoSplitOption() ) ) {
			fareCommandWithOptions.append("/NS");
    	}
		return fareCommandWithOptions;
	} 
	
	/**
	 * Format: the site's zap-off prefix, B for base fare, the value, A for amount or P otherwise,
	 * then *designator when a designator override exists. Example: value 10.0, percentage, base
	 * fare and no designator give prefix plus B10P; value 12.5 as an amount gives 12.5A.
	 */
	private void addZapOffOption(StringBuffer fareCommandWithOptions) {
		if (s_logger.isInfoEnabled())
			s_logger.info("addZapOffOption(StringBuffer fareCommandWithOptions)");

		fareCommandWithOptions.append(FareDatabaseHandler
				.getCrypticZapOffOption(this.m_siteContext));
		if (this.m_zapOffBaseFare)
			fareCommandWithOptions.append("B");
		if (this.m_zapOffValue == (int) this.m_zapOffValue)
			// we use an int so it doesn't show decimals
			fareCommandWithOptions.append((int) this.m_zapOffValue);
		else
			fareCommandWithOptions.append(this.m_zapOffValue);

		if (this.m_zapOffType == FareCommandOptionsInterface.ZAP_OFF_TYPE_AMOUNT)
			fareCommandWithOptions.append("A");
		else
			fareCommandWithOptions.append("P");
		if (this.m_zapOffTicketDesignatorOverride != null)
			fareCommandWithOptions.append("*"
					+ this.m_zapOffTicketDesignatorOverride);
	}

	/*
	 * Initializing methods
	 */
	public void setCabinTypeId(int cabinTypeId) throws FareSystemException {
		// The global list must already exist; after initialisation every GL getter that takes
		// m_cabinTypeId answers for this cabin.
		this.m_cabinTypeId = cabinTypeId;
		this.m_commandsAndOptionsGL.initFareCommandAndOptionsWithCabin(this.m_cabinTypeId);
		if (s_logger.isInfoEnabled())
			s_logger.info("setCabinTypeId(); CabinTypeId = "
					+ m_cabinTypeId);
	}

	protected void setFareCommand(boolean isBooking)
			throws FareInvalidConfigException {
		if (s_logger.isInfoEnabled())
			s_logger.info("setFareCommand()");
		// A fare command given in the input (anything other than -1) is kept. Otherwise booking
		// uses the booking command, except when a backpricing date is set, in which case the
		// faring command is used.
		if (this.m_fareOptions.getFareCommandId() == -1) {
			if (isBooking && m_backpricingDate == null)
				this.m_fareOptions.setFareCommandId(this.m_commandsAndOptionsGL
						.getBookingCommand(this.m_cabinTypeId));
			else
				this.m_fareOptions.setFareCommandId(this.m_commandsAndOptionsGL
						.getFaringCommand(this.m_cabinTypeId));
		}
		if (s_logger.isInfoEnabled())
			s_logger.info("Fare Command = "
					+ this.m_fareOptions.getFareCommandId());
	}

	private void setPrivateFares() {
		if (s_logger.isInfoEnabled())
			s_logger.info("setPrivateFares()");
		// Private fares have no input override: the global list value for the cabin always
		// replaces what the fare options held.
		this.m_fareOptions.setPrivateFares(this.m_commandsAndOptionsGL
				.adultPrivateFareRequested(this.m_cabinTypeId));
		if (s_logger.isInfoEnabled())
			s_logger.info("Private Fares requested = "
					+ this.m_fareOptions.isPrivateFare());
	}

	private void setDiscountCode() {
		if (s_logger.isInfoEnabled())
			s_logger.info("setDiscountCode()");
		// May be null; setPTCDiscountCodes later reuses the same global list value when building
		// default PTC codes.
		this.m_discountCode = this.m_commandsAndOptionsGL
				.getDiscountCode(this.m_cabinTypeId);
		if (this.m_discountCode != null) {
			if (s_logger.isInfoEnabled())
				s_logger.info("Discount Code = " + this.m_discountCode);
		} else {
			if (s_logger.isInfoEnabled())
				s_logger.info("No Discount Code");
		}
	}

	private void setPTCDiscountCodes(FareCommandInInterface fareCommandIn) {
		if (s_logger.isInfoEnabled())
			s_logger.info("setPTCDiscoundCodes()");
		
		// Without a traveller group there are no travellers to update, so nothing is changed.
		if (fareCommandIn.getTravellerGroup() == null) {
			return;
		}
		Collection travellers = fareCommandIn.getTravellerGroup().getTravellers();
		Iterator it = travellers.iterator();
		// Only the first traveller's PTC discount source is checked, and its result is applied to
		// every traveller.
		Traveller aTraveller = it.hasNext() ? (Traveller)it.next() : null;
		
		// For source 4, every traveller's existing PTC discount info gets the category-level
		// cumulative flag. The cast assumes the PTC entry is a PTCDiscountInfo.
		if (aTraveller != null && 4 == aTraveller.getPTCDiscountSource()) {
			// update the cumulative flag
			// if it is requested at the category level
			boolean isCumulativeDiscount = m_commandsAndOptionsGL
					.isCumulativeDiscountRequested(this.m_cabinTypeId);

			it = travellers.iterator();
			while(it.hasNext()) {
				aTraveller = (Traveller) it.next();
				
				FareOptions fareOptions = aTraveller.getTravellerGroup().getFareOptions();
				
				if (fareOptions != null) {
					DiscountInfo aDiscountInfo = fareOptions.getDiscountInfo(aTraveller, "PTC");
					if (aDiscountInfo != null) {
						// We force the cumulative discount to be set
						PTCDiscountInfo aPtcDiscountInfo = (PTCDiscountInfo)aDiscountInfo;
						aPtcDiscountInfo.setIsCumulativeDiscount(isCumulativeDiscount);
					}
				}
			}
		}
		
		// Discounts from the pax type mapping table are added first; the input or DB defaults
		// below are considered only when the group has no PTC discount codes.
		addFromPaxTypePTCMappingDBTable(travellers);
		
		// Use ptcDiscountCodes defined on the travellers (may not be necessary)
		if (PTCTools.getNumberPtcDiscountCodes(fareCommandIn.getTravellerGroup(),
				true
			) == 0) {
			
			String[] ptcDiscountCodes = fareCommandIn
					.getPTCDiscountCodes();
			// if no PTC Discount Code override,
			// get the default from the DB
			// if defined
			if (ptcDiscountCodes == null || ptcDiscountCodes.length == 0 || ptcDiscountCodes[0] == null) {
				// SITE_ATC_RT_PTC_CONFIG: true ->  Read PTC from DB 
				// (for RT Shopping and rebooking)
				boolean isReadPTCFromDBAllowed = true;
				// Without a fare context reading from the DB is allowed; in an ATC flow it needs
				// SITE_ATC_RT_PTC_CONFIG to be true.
				if ( m_fareContext != null ) {
					isReadPTCFromDBAllowed = isReadPTCFromDBAllowed
					&&
					(  !m_fareContext.settings().isATCFlow() 
						|| 
						FareDatabaseHandler
							.getBooleanParameter(m_fareContext.getSiteContext(), "SITE_ATC_RT_PTC_CONFIG")
					);
					
				}
				
				if (isReadPTCFromDBAllowed) {
					ptcDiscountCodes = m_commandsAndOptionsGL
							.getPTCDiscountCodes(this.m_cabinTypeId);
					
					if (ptcDiscountCodes != null 
							&& ptcDiscountCodes.length != 0) {
						
						// Example: DB codes A and B with discount code D give A, B, D; the
						// discount code is appended as returned by the global list.
						ptcDiscountCodes =
							addStringToArray(ptcDiscountCodes,
									m_commandsAndOptionsGL
										.getDiscountCode(this.m_cabinTypeId));
						
					}
					else {
						// With no DB PTC codes, the cabin's discount code alone becomes the list,
						// or null when there is none.
						ptcDiscountCodes = 
							((m_commandsAndOptionsGL.getDiscountCode(this.m_cabinTypeId) !=null)
									?new String[] {m_commandsAndOptionsGL
									.getDiscountCode(this.m_cabinTypeId)}:null);
					}
				} else {
					ptcDiscountCodes = null;
				}
				// If PrivateFare Flag present and no customer code
				if ( (ptcDiscountCodes==null||ptcDiscountCodes.length==0)
						&& isPrivateFare() ) {
					ptcDiscountCodes = new String[1];
						ptcDiscountCodes[0] = 
							m_commandsAndOptionsGL.getCrypticAdultPrivateFareRequest();
				}

				// An empty array is normalised to null, and then nothing is applied. Otherwise
				// every traveller gets the same codes and is marked with source 1, which
				// setForcePTC later checks.
				if (ptcDiscountCodes == null || ptcDiscountCodes.length == 0) {
					ptcDiscountCodes = null;
				} 
				else {
					//	adds the PTC corresponding to all the Traveller of the TravellerGroup
					boolean isCumulativeDiscount = m_commandsAndOptionsGL
						.isCumulativeDiscountRequested(this.m_cabinTypeId);
					
					PTCTools.setAllTravellersSamePtcDiscountCodes(
							fareCommandIn.getTravellerGroup(), ptcDiscountCodes, isCumulativeDiscount, false);
					
					if (fareCommandIn.getTravellerGroup()!=null) {
						Iterator travellerIterator = fareCommandIn.getTravellerGroup().iterator();
						while (travellerIterator.hasNext()) {
							Traveller traveller = (Traveller) travellerIterator.next();
						
							// we set the flag that we have used the default codes (from DB/input) 
							traveller.setPTCDiscountSource(1);
						}
					}
					
					
				}
			}
		}
	}

	/**
	 * For each traveller whose normalised type appears in the cabin-filtered mapping, marks source
	 * 5 and adds one PTCDiscountInfo holding one Discount per mapped code to that traveller's
	 * group fare options. Travellers with unmapped types, or whose group has no fare options, are
	 * left untouched.
	 */
	private void addFromPaxTypePTCMappingDBTable(Collection travellers) {
		if (s_logger.isInfoEnabled())
			s_logger.info(
				"Looking in DB for PTCs in the table that maps Pax type and PTC discounts");
			
			Map<String, Set<String>> paxTypePTCMapping = 
				FareDatabaseHandler.getPaxTypePTCMappingFilteredByCabinTypeId(m_siteContext, this.m_cabinTypeId);
			
			if (paxTypePTCMapping != null && !paxTypePTCMapping.isEmpty()) {
				if (s_logger.isInfoEnabled())
					s_logger.info("Discounts found, adding them to travellers");
				Iterator it = travellers.iterator();
				while(it.hasNext()) {
					Traveller traveller = (Traveller) it.next();
					
					String travellerType = 
						getTravellerTypeHandlingCNN(traveller.getType());
					
					Set<String> ptcDiscountsFromTravellerType = 
						paxTypePTCMapping.get(travellerType);
					if (ptcDiscountsFromTravellerType != null 
							&& !ptcDiscountsFromTravellerType.isEmpty()) {
						FareOptions fareOptions = traveller.getTravellerGroup().getFareOptions();

						if (fareOptions != null) {

							//The next line ensures only the discounts added hereby are
							// sent to PRICING.
							traveller.setPTCDiscountSource(5);

							PTCDiscountInfo ptcDiscountInfo = new PTCDiscountInfo(traveller.getType());
							
							Iterator<String> ptcDiscountsFromTravellerTypeIt = ptcDiscountsFromTravellerType.iterator();
							while (ptcDiscountsFromTravellerTypeIt.hasNext()) {
								String ptcDiscount = ptcDiscountsFromTravellerTypeIt.next();
								
								CodeDescriptor codeDescriptor = new CodeDescriptor(ptcDiscount);
								Discount discount = new Discount(codeDescriptor);
					
								ptcDiscountInfo.addDiscount(discount);
							}
					
							TravellerDiscountInfo tdi = new TravellerDiscountInfo(traveller);
							tdi.addDiscountInfo(ptcDiscountInfo);
					
							fareOptions.addTravellerDiscountInfo(tdi);
							
						}
					}
				}
			}
		
	}
	
	String getTravellerTypeHandlingCNN(String originalPaxType) {
		// Whole-string matches: C02 to C09, C10 and C11 become CNN; for example C05 gives CNN,
		// while C01, C12 and ADT are returned unchanged.
		if (originalPaxType.matches("C0[2-9]")
				||
			originalPaxType.matches("C1[0-1]")
		) {
			return "CNN";
		}
		
		return originalPaxType;
	}

	private void setTypeOfFare() throws FareInvalidConfigException {
		if (s_logger.isInfoEnabled())
			s_logger.info("setTypeOfFare()");
		// -1 means not given, so the global list value is used. Deprecated 1 and 3 are then mapped
		// to 2 and 4, the same mapping solvePartialRefund applies before comparing.
		if (this.getFareOptions().getTypeOfFare() == -1) {
			this.getFareOptions().setTypeOfFare(
					this.m_commandsAndOptionsGL.getTypeOfFare(this.m_cabinTypeId));
		}
		if (this.getFareOptions().getTypeOfFare() == 1) {
			this.getFareOptions().setTypeOfFare(2);
			if (s_logger.isInfoEnabled())
				s_logger.info("Type of Fare Negociated deprecated; changed to Unifare.");
		}
		if (this.getFareOptions().getTypeOfFare() == 3) {
			this.getFareOptions().setTypeOfFare(4);
			if (s_logger.isInfoEnabled())
				s_logger.info("Type of Fare Lowest of Published and Negociated deprecated; changed to Lowest of Published and Unifare.");
		}
		
		if (this.getFareOptions().getTypeOfFare() == -2) {
			if (s_logger.isInfoEnabled())
				s_logger.info("No Type Of Fare - NULL in global list or TYPE_OF_FARE=-2 in input");
		} else {
			if (s_logger.isInfoEnabled())
				s_logger.info("Type Of Fare = "
					+ this.getFareOptions().getTypeOfFare());
		}
		// The indicators are derived from the final value, after the deprecated-value mapping.
		this.setTypeOfFareIndicators();
	}

	private void setTypeOfCorporateFare() throws FareInvalidConfigException {
		if (s_logger.isInfoEnabled())
			s_logger.info("setTypeOfCorporateFare()");
		// Same pattern for corporate fares: -1 takes the global list value and the deprecated 1
		// becomes 2; the indicators that setCorporateNumbers tests are set from the result.
		if (this.m_fareOptions.getTypeOfCorporateFare() == -1) {
			this.m_fareOptions.setTypeOfCorporateFare(this.m_commandsAndOptionsGL
					.getTypeOfCorporateFare(this.m_cabinTypeId));
		}
		if (this.m_fareOptions.getTypeOfCorporateFare() == 1) {
			this.m_fareOptions.setTypeOfCorporateFare(2);
			if (s_logger.isInfoEnabled())
				s_logger.info("Type of Corporate Fare deprecated; changed to Corporate Unifare.");
		}
		if (s_logger.isInfoEnabled())
			s_logger.info("Type Of Corporate Fare = "
					+ this.m_fareOptions.getTypeOfCorporateFare());
		this.setTypeOfCorporateFareIndicators(this.m_fareOptions
				.getTypeOfCorporateFare());
	}

	@Deprecated
	private void setCorporateNumber() {
		if (s_logger.isInfoEnabled())
			s_logger.info("setCorporateNumber()");
		// Single-number variant of setCorporateNumbers; solve calls setCorporateNumbers instead.
		if (this.getCorporateNumberList().isEmpty()) {
			if (this.isCorpoFare() || this.isCorpoUnifare()) {
				String corporateNumber = this.m_commandsAndOptionsGL
						.getCorporateCode(this.m_cabinTypeId);
				if (corporateNumber != null)
					this.getCorporateNumberList().add(corporateNumber);
				if (s_logger.isInfoEnabled())
					s_logger.info("Corporate Number = " + corporateNumber);
			}
		}
	}

	private void setCorporateNumbers() throws FareInvalidConfigException, FareFunctionalException {
		if (s_logger.isInfoEnabled())
			s_logger.info("setCorporateNumbers()");
		// Numbers already present (from input) are kept untouched. Otherwise sources are tried in
		// order: the corporate code global list, the single code in the commands-and-options
		// entry, then the site default, and each is used only while the list is still empty.
		if (this.getCorporateNumberList().isEmpty()) {
			if (this.isCorpoFare() || this.isCorpoUnifare()) {
				// Check for corporate names specified in database
				List<String> corporateNumbers = getCorporateNumbersOption();
				if (corporateNumbers != null) {
					this.getCorporateNumberList().addAll(corporateNumbers);
					if (s_logger.isInfoEnabled())
						s_logger.info("Corporate Names = " + corporateNumbers.toString());
				}
				// Check for single corporate name specified in CommandsAndOptions object
				if (this.getCorporateNumberList().isEmpty()) {
					String corporateNumber = getCorporateNumberFromCommandsAndOptions();
					if (!StringUtils.isEmpty(corporateNumber)) {
						this.getCorporateNumberList().add(corporateNumber);
						if (s_logger.isInfoEnabled())
							s_logger.info("Corporate Number from CommandsAndOptions = " + corporateNumber);
					}
				}
				// Use default corporate name if no other corporate names set
				if (null != m_fareContext) { 
					boolean isATCAward = 
					    DispatcherTool.scheduleDrivenAwardWithPublishMilesTicketChangerFlowCheck(m_fareContext.getFlowSignature());
					// The site default is used only when the list is still empty and the flow is
					// the schedule-driven award ticket-changer flow; the & evaluates both
					// operands, which is harmless here.
					if (this.getCorporateNumberList().isEmpty() & isATCAward) {
						String defaultCorporateCode = getSiteDefaultCorporateCode();
						if (!StringUtils.isEmpty(defaultCorporateCode)) {
							this.getCorporateNumberList().add(defaultCorporateCode);
							if (s_logger.isInfoEnabled())
								s_logger.info("Site Default Corporate Number = " + defaultCorporateCode);
						}
					}
				}
				
				// Log a message if the Corporate Number is empty
				if (this.getCorporateNumberList().isEmpty()) {
					if (s_logger.isInfoEnabled())
						s_logger.info("No Corporate Number was set.");
				}
			}
		}
    }
	
	private List<String> getCorporateNumbersOption() throws FareFunctionalException {
		List<String> corporateNumbers = new CorporateCodeGlobalList(m_isBackup).getCorporateNumbers(m_siteContext,
				m_cabinTypeId);
		if (corporateNumbers != null) {
			// More than six numbers is a configuration error; otherwise each number must pass
			// validateCorporateNumber, so one bad entry fails the whole solve.
			if (corporateNumbers.size() > 6) {
				throw new FareFunctionalException(CommonMessages.INVALID_CONFIG,
						"Too many corporate numbers specified (maximum is 6)",
						new EventLogItem(11, "FARE COMMAND AND OPTIONS"));
			}
			
			Iterator corporateNumbersIt = corporateNumbers.iterator();
			
			while(corporateNumbersIt.hasNext()) {
				String corporateNumber = (String) corporateNumbersIt.next();
				validateCorporateNumber(corporateNumber);
			}
		}
		return corporateNumbers;
	}

	private String getCorporateNumberFromCommandsAndOptions() throws FareFunctionalException {
		return m_commandsAndOptionsGL.getCorporateCode(this.m_cabinTypeId);
	}

	private String getSiteDefaultCorporateCode() throws FareFunctionalException {
		String corporateNumber = FareDatabaseHandler.getStringParameter(m_siteContext, 
	                        "SITE_DEFAULT_CORPO_CODE"); 
		// A null or empty site default passes validation and is then ignored by the caller's
		// isEmpty check.
		validateCorporateNumber(corporateNumber);
		return corporateNumber;
	}

	private void validateCorporateNumber(String corporateNumber) throws FareFunctionalException {
		// Empty or null passes. Example: 123456 is accepted, while 12345 or 12A456 throw
		// FareInvalidConfigException, which is thrown through the FareFunctionalException
		// declaration.
		if(!StringUtils.isEmpty(corporateNumber) && !corporateNumber.matches("\\d{6}")) {
			throw new FareInvalidConfigException(CommonMessages.INVALID_CONFIG,
					corporateNumber + " is not a valid" + " corporate number: must be a 6 digits number",
					new EventLogItem(7, "FARE COMMAND AND OPTIONS"));
		}
	}
	
	private void setCabinOption()
			throws FareInvalidCabinOptionException {
		if (s_logger.isInfoEnabled())
			s_logger.info("setCabinOption()");

		// Null means the request did not decide, so the cabin's global list setting is used.
		if (this.m_useCabinOption == null) {
			this.m_useCabinOption = this.m_commandsAndOptionsGL.useCabinOption(
					this.m_cabinTypeId);
		}

		if (s_logger.isInfoEnabled())
			s_logger.info("Use cabin option = " + this.m_useCabinOption);

		// A cabin value from the input wins over the global list value, and whichever is used must
		// be valid for the global list. When both are null and the cabin is not mixed, the GDS
		// cabin for the cabin letter is used. Example: cabin type 3 gives B and its GDS cabin,
		// while cabin type 6 gives M and leaves the value null.
		if (this.m_useCabinOption) {
			String cabin = getCabinFromCabinTypeId(this.m_cabinTypeId);
			String cabinOptionValue = this.m_commandsAndOptionsGL
					.getCabinOptionValue();

			if (this.m_apiCabinForCabinOption == null) {
				// the input value has priority over the database value
				this.m_apiCabinForCabinOption = cabinOptionValue;
			}

			if (this.m_apiCabinForCabinOption != null) {
				if (!this.m_commandsAndOptionsGL
						.isCabinOptionValueValid(this.m_apiCabinForCabinOption)) {
					throw new FareInvalidCabinOptionException(
							"The cabin option "
									+ this.m_apiCabinForCabinOption
									+ " is not valid ",
							new EventLogItem(7,
									"CABIN OPTION"));
				}
			} else if (!cabin.equalsIgnoreCase("M")) { 
				if (this.m_fareContext != null) {
					this.m_apiCabinForCabinOption = FareDatabaseHandler
							.getCrypticGDSCabin(cabin, this.m_fareContext.getSiteContext());
				} else {
					this.m_apiCabinForCabinOption = FareDatabaseHandler
							.getCrypticGDSCabin(cabin, this.m_siteContext);
				}
			}
		}
	}

	private void setCrossCabin()
			throws FareInvalidCabinOptionException {
		if (s_logger.isInfoEnabled())
			s_logger.info("setCrossCabin()");

		// Null means no request override, so the global list setting for the cabin decides.
		if (this.m_useCrossCabin == null) {
			this.m_useCrossCabin = new Boolean(this.m_commandsAndOptionsGL
					.useCrossCabin(this.m_cabinTypeId));
		}

		// Requesting cross cabin with an empty, non-null cabin value would produce a /K option
		// without a cabin, so it is rejected.
		if (this.m_apiCabinForCabinOption != null && this.m_useCrossCabin
				&& this.m_apiCabinForCabinOption.equals("")) {
			throw new FareInvalidCabinOptionException(
					"The cabin option  /K ,+  is not supported .",
					new EventLogItem(7, "CABIN OPTION"));
		}

		if (s_logger.isInfoEnabled())
			s_logger.info("Use cross cabin  = " + this.m_useCrossCabin);
	}

	private void setForcePTC(FareCommandInInterface fareCommandIn) {
		if (s_logger.isInfoEnabled())
			s_logger.info("setForcePTC()");

		// Fare options are null when the request has no traveller group, and then only the global
		// list can set the forced PTC.
		FareOptions fareOptions =
			fareCommandIn.getTravellerGroup()==null?null:fareCommandIn.getTravellerGroup().getFareOptions();

		boolean getFromDB = false;
		
		if (fareOptions != null && fareCommandIn.getTravellerGroup()!=null) {
			TravellerGroup travellerGroup = fareCommandIn.getTravellerGroup();
			if (travellerGroup!=null) {
				Collection travellers = travellerGroup.getTravellers();
				Iterator it = travellers.iterator();
				// As in setPTCDiscountCodes, only the first traveller's source is checked; source
				// 4 or 1 makes the global list decide even when PTC codes exist.
				if (it.hasNext()) {
					Traveller traveller = (Traveller)it.next();
					if (4 == traveller.getPTCDiscountSource() 
						|| 1 == traveller.getPTCDiscountSource()){
						getFromDB = true;
					}		
				}
			}
		}

		// An input forced-PTC value is never replaced; otherwise the global list decides when
		// there are no PTC codes or the source check above asked for it.
		if (m_PTC == null && (PTCTools.getNumberPtcDiscountCodes(fareOptions,
				true
			) == 0 || getFromDB)) {
			
			m_PTC = m_commandsAndOptionsGL.forcePTCRequested(this.m_cabinTypeId);
		}

		if (s_logger.isInfoEnabled())
			s_logger.info("Force PTC  = " + this.m_PTC);
	}

	private void setFareSelectionCurrency() {
		if (s_logger.isInfoEnabled())
			s_logger.info("setFareSelectionCurrency()");
		// Input currency wins; the CUS flag is set whenever any currency results, and is not
		// cleared here when none does.
		if (this.m_fareSelectionCurrency == null) {
			this.m_fareSelectionCurrency = this.m_commandsAndOptionsGL
					.getFareSelectionCurrency(this.m_cabinTypeId);
		}
		if (this.m_fareSelectionCurrency != null) {
			this.m_CUS = true;
		}
		if (s_logger.isDebugEnabled())
			s_logger.debug("Fare Selection Currency = " + m_CUS);
	}

	private void setFareConversionCurrency() {
		if (s_logger.isInfoEnabled())
			s_logger.info("setFareConversionCurrency()");
		// Same precedence for the conversion currency, with CUC as its flag.
		if (this.m_fareConversionCurrency == null) {
			this.m_fareConversionCurrency = this.m_commandsAndOptionsGL
					.getFareConversionCurrency(this.m_cabinTypeId);
		}
		if (this.m_fareConversionCurrency != null) {
			this.m_CUC = true;
		}
		if (s_logger.isInfoEnabled())
			s_logger.info("Fare Conversion Currency = " + m_CUC);
	}

	private void setExpandedParametersList() {
		if (s_logger.isInfoEnabled())
			s_logger.info("setExpandedParametersList()");
		// Restrictions given in the request are kept; only when none are given are they read from
		// the global list, and only then is the forced PTC added as an extra parameter.
		if (this.m_restrictionList == null
				|| this.m_restrictionList.size() == 0) {
			this.m_restrictionList = this.m_commandsAndOptionsGL
					.getExpandedParameters(this.m_cabinTypeId);
			this.addForcePTCToExpandedParameterList();
		}
		// The resolved restrictions are appended to the fare options' parameter list; the loop
		// that follows only builds a log line.
		if (this.m_restrictionList != null)
			this.m_fareOptions.getFareParametersList().addAll(
					this.m_restrictionList);
		StringBuilder restrictionStrList = new StringBuilder();
		if (this.m_restrictionList != null) {
			for (int restrictionIndex = 0; restrictionIndex < this.m_restrictionList.size(); restrictionIndex++) {
				restrictionStrList
						.append(this.m_restrictionList.get(restrictionIndex))
						.append(" ");
			}
			if (s_logger.isInfoEnabled())
				s_logger.info("Expanded Parameters List = " + restrictionStrList);
		} else if (s_logger.isInfoEnabled())
			s_logger.info("No Expanded Parameters");
	}

	@Override
	public String getCabinForCabinOption() {
		// Returns null unless the cabin option was switched on in setCabinOption, and otherwise
		// the letter from getCabinFromCabinTypeId.
		String cabin = null;
		if (this.m_useCabinOption != null && this.m_useCabinOption) {
			cabin = getCabinFromCabinTypeId(this.m_cabinTypeId);
		}
		return cabin;
	}

	/**
	 * Internal method that transforms the cabin type Id into a character representing the letter code of the cabin.
	 * 
	 * @param cabinTypeId
	 *            the cabin type id
	 * @return the One Character of the Cabin (F,B,E,N) or M for mixed cabin.
	 */
	static String getCabinFromCabinTypeId(int cabinTypeId) {
		if (s_logger.isInfoEnabled())
			s_logger.info("getCabinFromCabinTypeId(int)");

		// Example: 0 and 1 give F; 4, 5, 9 and 10 give E; 6, any negative value and anything above
		// 10 fall to the default M.
		switch (cabinTypeId) {

		case 0:
		case 1:
			return "F";
		case 2:
		case 3:
			return "B";
		case 4:
		case 5:
		case 9:
		case 10:
			return "E";
		case 7:
		case 8:
			return "N";
		default:
			return "M";
		}
	}

	/**
	 * Determines if using LI fare command. List fare is requested on any site defined to operate an award flow.
	 */
	private void setListFare() {
		// Read from the site parameter on every solve, without any input override.
		this.m_isListFare = FareDatabaseHandler.getBooleanParameter(
				this.m_siteContext, "SITE_AWARD_FLOW");
	}

	public boolean isListFare() {
		return this.m_isListFare;
	}

	private void setNoSplitOption() {
		// Taken from the global list only; getCrypticFareCommandWithOptions adds /NS when it is
		// TRUE.
		this.m_useNoPNRSplitOption = this.m_commandsAndOptionsGL
				.getNoSplitOption(this.m_cabinTypeId);
	}
	
	private void setTaxesRequirements() {
		// Only EXEMPT and WITHHOLD, in any case, are stored, as upper case; example: withhold
		// becomes WITHHOLD. Any other value leaves the field as it was.
		String taxesRequirements = m_commandsAndOptionsGL.getTaxesRequirements(this.m_cabinTypeId);
		// For now, default is normal taxes, so we only accept WITHHOLD and EXEMPT
		if ( "EXEMPT".equalsIgnoreCase(taxesRequirements) ||
			 "WITHHOLD".equalsIgnoreCase(taxesRequirements) ) {
			m_taxesRequirements = taxesRequirements.toUpperCase();
		}
	}

    private void setSurchargesRequirements() {
        // Only WITHHOLD, in any case, is stored; other values leave the surcharge requirement
        // unchanged.
        String surchargesRequirements = m_commandsAndOptionsGL.getSurchargesRequirements(this.m_cabinTypeId);
        // For now, default is normal surcharges, so we only accept WITHHOLD
        if ( "WITHHOLD".equalsIgnoreCase(surchargesRequirements) ) {
            m_surchargesRequirements = surchargesRequirements.toUpperCase();
        }
    }
    
	private void setRepricingOptions() {
		// Only in ATC upgrade flows: the fare command is set through the inherited int overload,
		// and reprice options are created when absent, with the upgrade flag turned on in both
		// cases.
		if ( m_fareContext != null && m_fareContext.settings().isATCUpgradeFlow() ) {
			this.setFareCommand( 0 );
			if ( getFareOptions().getRepriceOptions() == null ) {
				RepriceOptions repOpts = new RepriceOptions();
				repOpts.setIsUpgrade(true);
				getFareOptions().setRepriceOptions(repOpts);
			} else {
				getFareOptions().getRepriceOptions().setIsUpgrade(true);
			}
		}
	}
	
	private void setBackpricingDate() {
		// A null parameter means no backpricing. A value makes setFareCommand choose the faring
		// command even when booking, and it is appended verbatim to the cryptic command.
		this.m_backpricingDate = FareDatabaseHandler.getStringParameter(
				this.m_siteContext, "SITE_BACKPRICING_DATE");
	}
	
    private static String[] addStringToArray(String[] arrayFrom, String strToAdd) {
    	
    	// Example: A and B plus C give a new three-element array A, B, C; the input array is not
    	// modified.
    	String[] result = new String[arrayFrom.length + 1];
    	
    	System.arraycopy(arrayFrom, 0, result, 0, arrayFrom.length );
    	result[arrayFrom.length] = strToAdd;
    	
    	return result;
    }
    
	/**
	 * During a transaction for Partial Refunds, may be necessary to override  the input/DB values.
	 * @param cabinTypeId
	 * @param fareCommandIn
	 * @throws FareSystemException
	 * @throws FareInvalidConfigException
	 */
	private void partialRefundOverride(int cabinTypeId,FareCommandInInterface fareCommandIn,boolean crypticPresent) throws FareSystemException, FareInvalidConfigException{
		// Both site flags replace their true initial values. The pricing entry is used only when
		// the input carried its own type of fare and the traveller group can be read; otherwise
		// the DB values alone drive the result.
		s_logger.info("partialRefundOverride");
		boolean usePricingEntry = true;
		boolean mergePricingEntry = true;
		// Read existing FareOptions
		usePricingEntry = FareDatabaseHandler.getBooleanParameter(this.m_siteContext,"SITE_USE_RM_PRICING_ENTRY");
		mergePricingEntry = FareDatabaseHandler.getBooleanParameter(this.m_siteContext,"SITE_MERGE_PRICING_ENTRY");
		
		FareOptions originalOptions = null;
		if(!crypticPresent){
			usePricingEntry = false;
		}
		else{
			try{
				originalOptions = fareCommandIn.getTravellerGroup().getFareOptions();
			}
			catch(NullPointerException e){
				usePricingEntry = false;
			}
		}
		// Example: cabin type 4 becomes 2004. The global list is re-initialised with that id, so
		// any later reads through it answer for the partial refund cabin.
		int tempCabin = cabinTypeId+PARTIAL_REFUND_CABIN_TYPE_INDEX;
		this.m_commandsAndOptionsGL.initFareCommandAndOptionsWithCabin(tempCabin);
		// Get generic options from DB
		solvePartialRefund(tempCabin,originalOptions,this.m_commandsAndOptionsGL, usePricingEntry, mergePricingEntry,
				new CorporateCodeGlobalList(false).getCorporateNumbers(this.m_siteContext, tempCabin));
	}

	/**
	  * Internal algo for Partial Refund Performing the decision chart based on 
	  * site parameters and actual values in Original Pricing Booking
	 * @param cabinTypeId
	 * @param originalOptions
	 * @param dbOptions
	 * @param usePricingEntry
	 * @param mergePricingEntry
	 * @param corporateList
	 * @throws FareInvalidConfigException 
	 */
	void solvePartialRefund(int cabinTypeId, FareOptions originalOptions,FareCommandsGlobalListInterface dbOptions,boolean usePricingEntry,
			boolean mergePricingEntry,List corporateList) throws FareInvalidConfigException{
		// The corporate number list is always replaced by a new list, and at most one number is
		// put back. The fare command always comes from the DB for the offset cabin.
		FareOptions fo = this.getFareOptions();
		List originalCorporateNumbers = originalOptions == null ? null : originalOptions.getCorporateNumberList();
		fo.setCorporateNumberList(new ArrayList<String>());
		// the fare command is always taken from the database
		fo.setFareCommandId(dbOptions.getFaringCommand(cabinTypeId));
	
		// no pricing entry
		if(!usePricingEntry){
			// Without a pricing entry, the type of fare, first DB corporate number, type of
			// corporate fare, forced PTC and conversion currency all come from the DB.
			fo.setTypeOfFare(dbOptions.getTypeOfFare(cabinTypeId));
			if(corporateList!=null&&!corporateList.isEmpty())
			fo.getCorporateNumberList().add((String)corporateList.get(0));
			fo.setTypeOfCorporateFare(dbOptions.getTypeOfCorporateFare(cabinTypeId));
			fo.setForcePTC(dbOptions.forcePTCRequested(cabinTypeId));
			fo.setFareConversionCurrency(dbOptions.getFareConversionCurrency(cabinTypeId));
			return;
		}
		// if pricing entry but null fare options
		if(originalOptions==null){
			// With a pricing entry but no original options, only the fare command and the emptied
			// corporate list have changed.
			return;
		}
		// we have pricing entry and fare options
		// no merge
		if(!mergePricingEntry){
			// Without merging, the original booking's values are copied as they are, including
			// only its first corporate number.
			fo.setTypeOfFare(originalOptions.getTypeOfFare());
			if(originalCorporateNumbers!=null&&!originalCorporateNumbers.isEmpty())
			fo.getCorporateNumberList().add((String)originalCorporateNumbers.get(0));
			fo.setTypeOfCorporateFare(originalOptions.getTypeOfCorporateFare());
			fo.setForcePTC(originalOptions.isPtc());
			fo.setFareConversionCurrency(originalOptions.getFareConversionCurrency());
			return;
		}
		// merge needed
		int dbTypeOfFare = dbOptions.getTypeOfFare(cabinTypeId);
		// changing deprecated values for comparison only
		if(dbTypeOfFare==1||dbTypeOfFare==3)
			dbTypeOfFare++;
		// if Fare values dont agree use the lowest of published and unifare
		if(dbTypeOfFare!=originalOptions.getTypeOfFare()){
			fo.setTypeOfFare(4);
		}
		else{
			fo.setTypeOfFare(dbTypeOfFare);
		}
		
		// The original first corporate number takes priority; the DB's first number is used only
		// when the original has none.
		if(originalCorporateNumbers!=null&&!originalCorporateNumbers.isEmpty())
			fo.getCorporateNumberList().add((String)originalCorporateNumbers.get(0));
		if(fo.getCorporateNumberList().isEmpty()&& corporateList!=null&&!corporateList.isEmpty()){
			fo.getCorporateNumberList().add((String)corporateList.get(0));
		}
		fo.setTypeOfCorporateFare(originalOptions.getTypeOfCorporateFare());
		// PTC is forced when either the DB requests it or the original options had it as TRUE; a
		// null original counts as false.
		fo.setForcePTC(dbOptions.forcePTCRequested(cabinTypeId)||Boolean.TRUE.equals(originalOptions.isPtc()));
		fo.setFareConversionCurrency(dbOptions.getFareConversionCurrency(cabinTypeId));
	}

	int solveCabinTypeId(FareCommandInInterface fareCommandIn) {
		int cabinTypeId;
		// Example: options id 7 with index 4 gives 7; options id -1 with index 4 gives 4.
		if (fareCommandIn.getFareCommandOptionsId()!=-1) {
			// the cabinTypeId is overriden
			cabinTypeId = fareCommandIn.getFareCommandOptionsId();
		}
		else 
			cabinTypeId = fareCommandIn.getFareCommandIndex();
		return cabinTypeId;
	}
	
}
