/*
 * Provides the shared pricing flow for its subclasses: process stores the requester, init loads
 * the backup flag, site context, POS/POT solver input, travellers and itinerary and primes the
 * requester, then the subclass's sendPricingCommand produces the trip list. Failures are
 * translated: a CommandException becomes a FareBackendException, and a FunctionalException is
 * mapped by handleFunctionalException onto a specific fare exception chosen from its message and
 * error codes. Per-request state lives in the fields, so process must run before anything reads
 * them, and an instance carries one request at a time.
 */
package com.dalrotia.ocg.standard.business.farecommon.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareDiscountException;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.InvalidZapOffException;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MarriedSegmentsException;
import com.dalrotia.ocg.standard.business.farecommon.NoFareException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

/**
 * Common Air Pricing for air pricing and by flight air pricing.
 * 
 */
public abstract class CommonAirPricing implements AirPricingInterface {
	
	/** Define Main command */
	public static final int MAIN_COMMAND = 0;
	/** Define backup command */
	public static final int BACKUP_COMMAND = 1;
	
    /** Flag to know if a backup command is required. Deducted from the pricingCommandSolver results * */
    protected boolean m_isBackupRequired;
    /** Boolean to know if the current process is for Validation command. */
    protected boolean m_isBooking = false;
    /** Command solver * */
    protected FareCommandsCommon m_pricingCommandSolver = null;

    /** POS POT Solver input * */
    protected PointOfSaleOrTicketingSolver.POSPOTsolverInput m_pointOfSaleOrTicketingSolverInput;

    /** SiteContext of the site processing the request */
    protected SiteContext m_siteContext = null;

    /** Asks the pricing for creating pricing command and inflate Requester */
    protected CommonPricingRequest m_pricingRequester = null;
	
	/** Travellers group to be priced */
    protected TravellerGroup m_travellerGroup;
    /** Itinerary to be priced */
    protected Itinerary m_itineraryToPrice;
    
    /**
     * Constructor
     * 
     * @param fareCommandImplementation Implementation of commands
     * @param isBooking Is true if the pricing request is for a Validation Command.
     */
    public CommonAirPricing(FareCommandsCommon fareCommandImplementation, boolean isBooking) {
        // The solver is fixed for the instance's life; init reads its backup flag on every call.
        m_pricingCommandSolver = fareCommandImplementation;
        m_isBooking = isBooking;
    }
    
    /**
     * get Logger 
     * 
     * @return Logger 
     */
    abstract protected Logger getLogger();
    
    /**
     * Initialize attributes of the class from input parameters.
     * 
     * @param dataIn Request datas
     * @param travellerGroup Travellers group
     * @param itinerary Itinerary to price
     * @param pnrInfo PNR Infos
     * @param siteContext Site Context
     */
    protected void init(DataMap dataIn, TravellerGroup travellerGroup, Itinerary itinerary, PnrInfo pnrInfo, SiteContext siteContext) {
        getLogger().info(
                "init(DataMap dataIn, SiteContext siteContext)");
        
        // Read again on each init, so the flag follows the solver's current answer at pricing
        // time.
        m_isBackupRequired = m_pricingCommandSolver.isBackupRequired();
        m_siteContext = siteContext;
        // The solver input gets either the request map itself or a reduced map built from the
        // first pricing option; see createPOSPOTDmForPricingByInput.
        m_pointOfSaleOrTicketingSolverInput = new PointOfSaleOrTicketingSolver.POSPOTsolverInput(siteContext,
                createPOSPOTDmForPricingByInput(dataIn));
		m_travellerGroup = travellerGroup;
		m_itineraryToPrice = itinerary;
		// m_pricingRequester must already be set, which process does before calling init; the
		// itinerary is handed over before initialize runs.
		m_pricingRequester.setRequestedItinerary(m_itineraryToPrice);
        m_pricingRequester.initialize(dataIn, pnrInfo);
    }
    

	/**
	 * Process of air pricing
     * 
     * @param dataIn Input datas
	 * @param travellerGroup Travellers group
	 * @param itinerary Itinerary
	 * @param pnrInfo PNR Informations
	 * @param fareContext Fare Context
	 * @param itineraryPricingRequester Requester of itinerary pricing
	 * @return Air Pricing trip list
	 * @throws FareTechnicalException
	 * @throws FareFunctionalException
	 */
    @Override
    public TripListResponse process(DataMap dataIn, TravellerGroup travellerGroup, Itinerary itinerary, PnrInfo pnrInfo,
            FareContext fareContext, CommonPricingRequest itineraryPricingRequester) throws FareTechnicalException, FareFunctionalException {
        getLogger().info(
                "process(DataMap dataIn, FareContext fareContext)");
        
		// Stored first because init dereferences it; a null requester here would fail inside init.
		m_pricingRequester = itineraryPricingRequester;
        TripListResponse priceResponse = null;
        SiteContext siteContext = fareContext.getSiteContext();
        
        try {
            init(dataIn, travellerGroup, itinerary, pnrInfo, siteContext);
			// Subclasses build and send the command and may read the fields that init has just
			// set.
			priceResponse = sendPricingCommand(dataIn, fareContext);
        }
        catch (FunctionalException functionalExc) {
            // This call always throws, so the method only returns a response from a successful
            // sendPricingCommand.
            handleFunctionalException(functionalExc);
        }
		catch (CommandException ce) {
            // Command failures are wrapped in a FareBackendException, a FareFunctionalException
            // subtype, with the event log item from getEventLogItem, so callers never see the
            // CommandException itself.
            throw new FareBackendException("Command Exception : " + "UNKNOWN", ce, getEventLogItem());
		}
        return priceResponse;
    }
    
	/**
	 * Handle the Functional exceptions
	 * 
	 * @param functionalException Given exception
	 * @throws FareFunctionalException
	 */
    protected void handleFunctionalException(FunctionalException functionalException) throws FareFunctionalException {
        EventLogItem eventLogItem = getEventLogItem();
        // Falls back to a placeholder text; in this class getCommandStringSent returns null, so
        // the placeholder is used unless a subclass overrides it.
        String commandSent = getCommandStringSent() != null ? getCommandStringSent() : "[NO DETAILS!!]";
        FareFunctionalException farefunctionalException;

        // Branches are tested in order and the first match decides the exception; the event log
        // item defaults to getEventLogItem and some branches replace it with a category-specific
        // one.
        if (functionalException.hasMessage(2, 0)) {
            String exceptionMessage = functionalException.getMessage();
            if (exceptionMessage != null && !exceptionMessage.equalsIgnoreCase("")) {
                // A non-empty backend message is echoed together with the command; an empty or
                // null one falls to the UNKNOWN default.
                farefunctionalException = new FareBackendException("Functional Exception : " + exceptionMessage + "; pricing command = "
                        + commandSent, functionalException, eventLogItem);
            }
            else {
                farefunctionalException = getdefaultFareFunctionalException(functionalException, eventLogItem, commandSent);
            }

        }
        else if (functionalException.hasError(10)) {
            farefunctionalException = new FareDiscountException("Functional exception with embedded INVALID FARE DISCOUNT error returned while calling pricing command = "
                    + commandSent, functionalException, eventLogItem);

        }
        else if (functionalException.hasError(1)) {
            // Error 1 maps to the traveller-type no-fare message with the cryptic command text.
            farefunctionalException = new FareFunctionalException(FareMessages.NO_FARE_FOR_REQUESTED_TRAVELLER_TYPES,
                    "Invalid passenger combination; crypticCommand = " + commandSent, functionalException, eventLogItem);
        }
        else if (functionalException.hasError(11)) {
            // Starts from the default exception and swaps it for the date-of-birth one only when
            // the message contains that text; a message without it, or a null one, yields the
            // UNKNOWN backend exception.
            farefunctionalException = getdefaultFareFunctionalException(functionalException, eventLogItem, commandSent);
            String errorMessage = functionalException.getMessage();
            if (errorMessage != null && !errorMessage.isEmpty()) {
                if (errorMessage.contains("CHECK DATE OF BIRTH")) {
                    farefunctionalException = new FareFunctionalException(FareMessages.CHECK_DATE_OF_BIRTH, "Invalid date of birth "
                            + "(is there a passenger that cannot be qualified as infant/youth given his date of birth?)", eventLogItem);
                }
            }
        }
        else if (functionalException.hasError(6)) {
            // Built without an event log item, unlike most branches.
            farefunctionalException = new InvalidZapOffException("FunctionalException thrown due to a wrong ZapOff application; crypticCommand = "
                    + commandSent, functionalException);
        }
        else if (functionalException.hasError(7)) {
            // Replaces the default event log item with a global-indicator one; this exception is
            // not linked to the original cause.
            eventLogItem = new EventLogItem(7, "GLOBAL INDICATOR PRICING OPTION");
            farefunctionalException = new FareFunctionalException(FareMessages.PRICING_FAILURE_WITH_GLOBAL_INDICATOR, "Functional Exception : "
                    + "Failure due to invalid global indicator pricing option or use of conflicting input options", eventLogItem);
        }
        else if (functionalException.hasError(8)) {
            eventLogItem = new EventLogItem(7, "DISCOUNT PTC");
            farefunctionalException = new FareFunctionalException(FareMessages.ERROR_DISCOUNT_COMBINATION_NOT_ALLOWED,
                    "Functional Exception : The selected Discount PTCs are not combinable.", functionalException, eventLogItem);
        }
        else if (functionalException.hasError(10)) {
            eventLogItem = new EventLogItem(7, "SSR REJECTED");
            farefunctionalException = new FareFunctionalException(FareMessages.ERROR_SSR_REJECTED_AT_PRICING,
                    "Functional Exception : At least one SSR was rejected at pricing.", functionalException, eventLogItem);
        }
        else if (functionalException.hasError(9)) {
            eventLogItem = new EventLogItem(6, "VALIDATING CARRIER");
            farefunctionalException = new FareFunctionalException(FareMessages.ERROR_PRICING_BY_CARRIER_NOT_ALLOWED,
                    "Functional Exception : Faring with <Validating Carrier> not allowed for this Office ID.", eventLogItem);
        }
        else if (functionalException.hasMessage(2, 5)) {
            // Carries error number 5 and the message as extra data; the married segment text
            // upgrades it to a MarriedSegmentsException instead.
            farefunctionalException = new FareBackendException(CommonMessages.COMMON_ERROR, "Backend Exception : " + functionalException.getMessage(),
                    functionalException, eventLogItem, Integer.valueOf(5), functionalException.getMessage());
            String errorMessage = functionalException.getMessage();
            if (errorMessage != null && !errorMessage.isEmpty()) {
                if (errorMessage.contains("PRICING REQUEST REJECTED DUE TO MARRIED SEGMENT CONTROL")) {
                    farefunctionalException = new MarriedSegmentsException("PRICING REQUEST REJECTED DUE TO MARRIED SEGMENT CONTROL",
                            functionalException, eventLogItem);
                }
            }
        }
        else if (functionalException.hasMessage(2, 21734)) {
            // Thrown without an event log item; the no-fare case is also recorded through
            // FunctionalLogger before the throw.
            farefunctionalException = new NoFareException(
                    functionalException.getMessageStatus().getMessage() + " [" + 21734
                            + "]", "NO FARE");
            FunctionalLogger.log(this, 6, "Faring", FareMessages.NO_FARE_FOUND,
                    "No fare found: " + "Message = " + functionalException.getMessageStatus().getMessage() + ";");            
        }
        else if (functionalException.hasMessage(2, 13)
                || functionalException.hasMessage(2, 14)) {
            // The event log item gets a null label, and the backend message is used as the
            // exception text unchanged.
            eventLogItem = new EventLogItem(7, null);
            farefunctionalException = new FareBackendException(CommonMessages.COMMON_ERROR, functionalException.getMessage(), functionalException,
                    eventLogItem);

        }
        else if (functionalException.hasMessage(2, 2680)) {
            eventLogItem = new EventLogItem(7, "PRICING CMD");
            farefunctionalException = new FareFunctionalException(FareMessages.ERROR_NO_PARTIAL_PRICING_ALLOWED, functionalException.getMessage(),
                    functionalException, eventLogItem);

        }
        else if (functionalException.hasMessage(2, 2209)) {
            eventLogItem = new EventLogItem(7, "VALIDATING CARRIER");
            // As in a few other branches, the original exception is not passed on as the cause
            // here.
            farefunctionalException = new FareFunctionalException(FareMessages.NO_FARE_FOUND_NO_VALIDATING_CARRIER, "NO TICKETABLE VALIDATING CARRIER",
                    eventLogItem);
        }
        else {
            // Any code not matched above becomes the UNKNOWN backend exception with the command
            // text.
            farefunctionalException = getdefaultFareFunctionalException(functionalException, eventLogItem, commandSent);
        }
        // Every branch assigns the variable, so this throw is reached on all paths and the method
        // never returns normally.
        throw farefunctionalException;
    }
    
	/**
	 * Build the default functional exception
	 * 
	 * @param functionalException	Fare functional exception
	 * @param eventLogItem	Event log item
	 * @param commandSent	Command sent
	 * @return Fare functional exception
	 */
    protected FareFunctionalException getdefaultFareFunctionalException(FunctionalException functionalException, EventLogItem eventLogItem,
            String commandSent) {
        FareFunctionalException farefunctionalException;
        // Ignores the backend message and reports UNKNOWN plus the command text; subclasses can
        // override to change the default.
        farefunctionalException = new FareBackendException("Functional Exception : " + "UNKNOWN" + "; pricing command = " + commandSent,
                functionalException, eventLogItem);
        return farefunctionalException;
    }

    /**
     * Get the event log item
     * 
     * @return the event log item
     */
	protected EventLogItem getEventLogItem() {
		// A fresh item is built on each call, so callers may replace or keep it without sharing
		// state.
		return new EventLogItem(6, "PRICING CMD");
	}
    
    /** ************** Fill request for pricing command ***************** */
    /**
     * Fill request
     * 
     * @param dataIn Request datas
     * @throws FareTechnicalException
     * @throws FareFunctionalException
     */
    protected void fillItineraryPricingRequester(DataMap dataIn) throws FareTechnicalException, FareFunctionalException {
    	// dataIn is not used; the work is delegated to the subclass's fillRequest.
    	fillRequest();
    }

    /**
     * return cryptic command sent
     * 
     * @return cryptic command sent
     */
    public String getCommandStringSent () {
        // Returns null here, so error texts show the placeholder unless a subclass reports the
        // command.
        return null;
    }

    /**
     * Manage the POS POT solver input
     * 
     * @param dataIn Data Input
     * @return the managed POSPOT solver input
     */
	private DataMap createPOSPOTDmForPricingByInput(DataMap dataIn) {
		// By default the request map itself is returned, not a copy, including when dataIn is
		// null.
		DataMap dmForPOSPOST = dataIn;
		// A null dataIn or a missing LIST_PRICING_OPTIONS list skips the reduction.
		DataList dlListPricingOptions = dataIn != null ? dataIn.getAsDataList("LIST_PRICING_OPTIONS") : null;
		if (dlListPricingOptions != null) {
			DataMap dmFirstPricingOptions = dlListPricingOptions.getFirstDataMap();
			// Only the first pricing option is consulted; the reduced map applies only when it
			// sets IS_PRICE_BY_INPUT.
			if (dmFirstPricingOptions != null && dmFirstPricingOptions.getBool("IS_PRICE_BY_INPUT")) {
				dmForPOSPOST = new DataMap();
				// Option values take precedence over request values: an option with
				// POINT_OF_TICKETING but no POINT_OF_SALE yields the option's ticketing point and
				// the request's sale point, and a key absent in both is left out.
				if (dmFirstPricingOptions.isThere("POINT_OF_SALE")) {
					dmForPOSPOST.put("POINT_OF_SALE", dmFirstPricingOptions.getString("POINT_OF_SALE"));
				}
				else if (dataIn.isThere("POINT_OF_SALE")) {
					dmForPOSPOST.put("POINT_OF_SALE", dataIn.getString("POINT_OF_SALE"));
				}
				if (dmFirstPricingOptions.isThere("POINT_OF_TICKETING")) {
					dmForPOSPOST.put("POINT_OF_TICKETING", dmFirstPricingOptions.getString("POINT_OF_TICKETING"));
				}
				else if (dataIn.isThere("POINT_OF_TICKETING")) {
					dmForPOSPOST.put("POINT_OF_TICKETING", dataIn.getString("POINT_OF_TICKETING"));
				}
				// Departure city and airport always come from the request, never from the option.
				if (dataIn.isThere("DEPARTURE_CITY")) {
					dmForPOSPOST.put("DEPARTURE_CITY", dataIn.getString("DEPARTURE_CITY"));
				}
				if (dataIn.isThere("DEPARTURE_AIRPORT")) {
					dmForPOSPOST.put("DEPARTURE_AIRPORT", dataIn.getString("DEPARTURE_AIRPORT"));
				}
			}
		}
		return dmForPOSPOST;
	}
}
