package com.dalrotia.ocg.standard.business.mgdspricer.adaptor;

import com.dalrotia.ocg.framework.sitecontext.OverrideFacade;
import com.dalrotia.ocg.framework.sitecontext.OverrideFacadeImpl;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsPricer;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Adaptor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * <div class="fr">
 * Connecteur pour le shuttle IBERIA.
 * Les RBDs E J Y sont autorisées.
 * Les paramètres suivants sont requis:
 * 	* SITE_BOOK_SHUTTLE: true	
 * 	* SITE_DISPLAY_SHUTTLE: true
 * </div>
 * <div class="en">
 * Connector for the IBERIA shuttle.
 * The RBDs E J Y are allowed.
 * The following parameters are required:
 * 	* SITE_BOOK_SHUTTLE: true	
 * 	* SITE_DISPLAY_SHUTTLE: true
 * </div>
 * 
 */
public class IberiaShuttleAdaptor extends Adaptor implements AvailabilityService {
	
	
	/**
	 * Booking classes allowed for the shuttle. Prime booking codes outside this list are removed
	 * from fare selections.
	 */
	private static final List<String> S_IBERIA_SHUTTLE_RBDS = Arrays.asList(new String[] { "E", "J", "Y" });	
	private static final String       S_IBERIA_AIRLINES_CODE = "IB";
	private static final int          S_IBERIA_SHUTTLE_MAX_INCLUDED_AIRLINES = 1;
	private static final int          S_IBERIA_SHUTTLE_MAX_NUMBER_OF_DESTINATIONS = 2;	
	/**
	 * Both the departure and arrival of every element must be one of these location codes.
	 */
	private static final List<String> S_IBERIA_SHUTTLE_LOCATIONS = Arrays.asList(new String[] { "MAD", "BCN" });
	
	
	/** Site configuration: Display shuttle. */
	private static final String S_DISPLAY_SHUTTLE = "SITE_DISPLAY_SHUTTLE";
	
	
	/** Site configuration: Book shuttle. */
	private static final String S_BOOK_SHUTTLE = "SITE_BOOK_SHUTTLE";
	
	/**
	 * Constructor.
	 * 
	 * @param adaptee
	 *            Object adapted based on the Adaptor Design Pattern.
	 */	
	public IberiaShuttleAdaptor(Object adaptee) {
		super(adaptee);
	}
	

	// -------------------------------------------------------------------------------------
	// -- Implementation of the AvailabilityService interface
	// -------------------------------------------------------------------------------------
	
	/**
	 * A/V request.
	 *
	 * @see AvailabilityService#processAvailability(AvailabilityInput, SiteContext)
	 */
	@Override
	public MiddlewareAvailabilityResponse processAvailability(AvailabilityInput request, SiteContext siteContext) throws Exception {
		MiddlewareAvailabilityResponse response = null;
		ErrorList errorList = new ErrorList();
		//configuration validation
		if (!isConfigurationValid(siteContext)) {
			// Configuration errors
			errorList.add(10003);
			// The pricer is never called when configuration is invalid. The response carries only
			// error 10003.
			response = new MiddlewareAvailabilityResponseImpl(null, errorList);
		} else {
			//configuration update
			siteContext = updateConfiguration(siteContext);
			//input(s) update
			updateInput(request);
			//input(s) validation
			if (isInputValid(request, errorList)) {
				//call original pricer 
				response = ((MgdsPricer) m_adaptee).processAvailability(request, siteContext);
			} else {
				//input(s) invalid after update - content error(s)
				response = new MiddlewareAvailabilityResponseImpl(null, errorList);
				FunctionalLogger.log(this.getClass(), 32, "Single View Shopper initialization", -1,
					"Iberia shuttle adaptor: the validation of the updated input failed with error(s): " + errorList.toString() + ".");											
			}
		}
		return response;
	}

	
	/**
	 * Unsupported. A subsequent A/V service is not supported by Iberia shuttle connector...
	 * 
	 * @see AvailabilityService#processSubsequentAvailability(SubsequentAvailabilityInput, SiteContext)
	 */
	@Override
	public MiddlewareAvailabilityResponse processSubsequentAvailability(SubsequentAvailabilityInput request, SiteContext siteContext) throws Exception {
		// Always throws, so callers must not route subsequent availability to this adaptor.
		throw new UnsupportedOperationException("Service 'processSubsequentAvailability' is not supported by the Iberia shuttle connector.");
	}
	


	// -------------------------------------------------------------------------------------
	// -- Utils
	// -------------------------------------------------------------------------------------

	/**
	 * Checks the configuration is valid.
	 * 
	 * @param siteContext
	 *            Tuning context.
	 * @return true if the configuration is valid, false otherwise.
	 */
	private static boolean isConfigurationValid(SiteContext siteContext) {
		boolean success = true;
		//display shuttle
		Boolean displayShuttle = FareDatabaseHandler.getBooleanParameter(siteContext, S_DISPLAY_SHUTTLE);
		// Both parameters are checked without stopping early, so each misconfigured one gets its
		// own log line.
		if (!displayShuttle) {
			success = false;
			logFunctionalConfigCheck(S_DISPLAY_SHUTTLE, "TRUE", "FALSE");
		}
		//book shuttle
		Boolean bookShuttle = FareDatabaseHandler.getBooleanParameter(siteContext, S_BOOK_SHUTTLE);
		if (!bookShuttle) {
			success = false;
			logFunctionalConfigCheck(S_BOOK_SHUTTLE, "TRUE", "FALSE");
		}
		return success;
	}	


	/**
	 * <p>
	 * <div class="fr">
	 * Renvoie un site context surchargé pour l'algorithme MGDS XP.
	 * </div>
	 * <div class="en">
	 * Updates the site context.
	 * </div>
	 * </p>
	 * @param	siteContext
	 *          <div class="fr">L'objet SiteContext à mettre à jour.</div>
	 *          <div class="en">Site context to update.</div>
	 * @return siteContext
	 * <div class="en">The updated site context.</div>
	 */
	
	private static SiteContext updateConfiguration(SiteContext siteContext) {
		OverrideFacade overriddenSiteContext = new OverrideFacadeImpl(siteContext);
		//generic MGDS XP
		overriddenSiteContext.overrideParameter("SITE_ALLOW_MGDS_SV", "TRUE");
		// Forces the FDP algorithm with no backup algorithm for every shuttle search.
		overriddenSiteContext.overrideParameter("SITE_XP_ALGORITHM", "FDP");
		overriddenSiteContext.overrideParameter("SITE_XP_BACKUP_ALGORITHM", "DISABLED");
		return overriddenSiteContext;
	}
	
	
	/**
	 * Updates the availability input as follows: 
	 * -1- sets the Iberia shuttle search parameters,
	 * -2- filters the fare selection groupings by the Iberia shuttle RBDs and removes the requests left empty.
	 *  
	 * @param availabilityInput the availability input to be updated.
	 */
	private static void updateInput(AvailabilityInput availabilityInput) {
		// Active les préférences nécessaires pour un shuttle IB
		setIBsuttleSearchParameters(availabilityInput);
		//update global preferences based on content
		Iterator<ProductPreference> requestsIterator = availabilityInput.getRequestsIterator();
		while (requestsIterator.hasNext()) {
			ProductPreference request = requestsIterator.next();
			// Requests whose pricing option is not a fare selection grouping preference are kept
			// unchanged.
			if (request.getPricingOption() instanceof FareSelectionGroupingPreference) {
				FareSelectionGroupingPreference pricingOption = (FareSelectionGroupingPreference) request.getPricingOption();
				// Enleve les groupe de préférence ne contenant pas les RBDs necessaires au shuttle IB	
				filterFareSelectionGroupingByIBShuttleRBDs(pricingOption);
				//remove shopping criteria if empty
				if (pricingOption.isFareSelectionGroupingsEmpty()) {
					// A request is removed only when its groupings were all filtered away.
					requestsIterator.remove();	
				}
			}
		}			
	}
	
		
	/**
	 * Performs the validation of the availability input.
	 * <p/>
	 * Checks that the input contains at least one request.<br/>
	 * Checks that the number of destinations is not above the maximum.<br/>
	 * Checks that the destinations are valid.<br/>
	 * Checks that the product preferences are valid.<br/>
	 *
	 * @param availabilityInput the availability input to be validated.
	 * @param errorList objects to contain the potential error(s) raised during validation.	 
	 * @return true if the inputs are valid, false otherwise.
	 */
	private static boolean isInputValid(AvailabilityInput availabilityInput, ErrorList errorList) {
		// An input with no requests is invalid, but no error code is added for it, so the
		// response's error list can be empty.
		boolean success = !availabilityInput.isRequestsEmpty();
		CoreAvailabilityInput coreAvailabilityInput = availabilityInput.getCommon();
	 	//Check product requests
		//check number of destinations	
		if (success && coreAvailabilityInput.getElementsSize() > S_IBERIA_SHUTTLE_MAX_NUMBER_OF_DESTINATIONS) {
			errorList.add(10211);
			success = false;
		}
		//check destinations
		if (success && !areLocationsValid(coreAvailabilityInput, errorList)) {
			success = false;
		}	
		//check preferences
		if (success && !areProductPreferencesValid(availabilityInput.getRequestsIterator(), errorList)) {
			success = false;
		}
		return success;
	}
	

	/**
	 * Checks the locations of the search criteria for the specified query (filter) are valid.
	 * <p/>
	 * The error list is updated, stopping after the first invalid element, if any.<br/>
	 *
	 * @param coreAvailabilityInput indicates the locations (destinations) to check.
	 * @param errorList objects to contain the potential error(s) raised during validation.
	 * @return true if the locations are valid, false otherwise.
	 */
	private static boolean areLocationsValid(CoreAvailabilityInput coreAvailabilityInput, ErrorList errorList) {
		boolean areLocationsValid = true;
		//check destinations	
		Iterator<RequestedTransportationElement> requestedElementsIterator = coreAvailabilityInput.getElementsIterator();
		// The loop stops after the first invalid element. Both ends of that element are still
		// checked, so up to two errors (30500 and 30505) can be added. Only the first location of
		// each end is compared.
		while (areLocationsValid && requestedElementsIterator.hasNext()) {
			RequestedTransportationElement requestedTransportationElement = requestedElementsIterator.next();
			//check 'from' location
			if (!S_IBERIA_SHUTTLE_LOCATIONS.contains(requestedTransportationElement.getFrom().getLocationAt(0).getLocation().getCode())) {
				//update the error list - the error is Usage
				errorList.add(30500);
				areLocationsValid = false;
			}
			//check 'to' location
			if (!S_IBERIA_SHUTTLE_LOCATIONS.contains(requestedTransportationElement.getTo().getLocationAt(0).getLocation().getCode())) {
				//update the error list - the error is Usage
				errorList.add(30505);
				areLocationsValid = false;
			}
		}
		return areLocationsValid;
	}
	
		
	/**
	 * Checks the product preferences are valid.
	 * <p/>
	 * A product preference is considered valid if exactly one included supplier is specified.<br/>
	 * Furthermore, this one included supplier code must be 'IB'.
	 *
	 * @param productPreferencesIterator product preferences to be checked.
	 * @param errorList objects to contain the potential error(s) raised during validation.
	 * @return true if all product preferences are valid, false otherwise.
	 */
	private static boolean areProductPreferencesValid(Iterator<ProductPreference> productPreferencesIterator, ErrorList errorList) {
		boolean areProductPreferencesValid = true;
		while (areProductPreferencesValid && productPreferencesIterator.hasNext()) {
			ProductPreference productPreference = productPreferencesIterator.next();
			//check the included supplier(s)	
			if (((GlobalTransportationAvailabilityPreference) productPreference.getAvailabilityPreference()).getIncludedSuppliersSize() != 1) {
				errorList.add(10016);
				areProductPreferencesValid = false;
			}
			//'IB' must be the only supplier included in the request (destination)
			if (areProductPreferencesValid && !S_IBERIA_AIRLINES_CODE.equals(((GlobalTransportationAvailabilityPreference) productPreference.getAvailabilityPreference()).getIncludedSupplierAt(0).getCode())) {
				errorList.add(10076);				
				areProductPreferencesValid = false;
			}
		}
		return areProductPreferencesValid;
	}
	
		
	/**
	 * Définit les paramètres de recherche pour un shuttle IB :
	 *  - SchedSearch
	 *  - Open
	 *  - IncludedAirline = IB
	 *  
	 * @param input	Datas en entrée envoyés à MIDDLEWARE
	 */
	private static void setIBsuttleSearchParameters(AvailabilityInput input) {
		//Force Sched Search et Filtre Pref Suppl.
		for (int i = 0; i < input.getRequestsSize(); i++) {
			// Every request is forced to a schedule search before any filtering.
			input.getRequestAt(i).setSearchType(SearchTypeEnum.SCHEDULE);
			// Requires each request's availability preference to be a
			// TransportationAvailabilityPreference.
			TransportationAvailabilityPreference transpAvailPref = (TransportationAvailabilityPreference) input.getRequestAt(i).getAvailabilityPreference();					
			transpAvailPref.setOpen(true);					
			//Neutralise les préférences de Supplier 
			AvailabilityPreference availabilityPreference = transpAvailPref;
			// Included suppliers are narrowed to IB, and preferred suppliers are then cleared, so
			// IB is the only supplier hint left.
			setIncludedAirline(availabilityPreference);
			availabilityPreference.clearPreferredSuppliers();
		}
	}
	
	/**
	 * Keeps IB as the only included supplier; adds it if the included supplier list was empty.
	 * 
	 * @param availabilityPreference
	 */
	private static void setIncludedAirline(AvailabilityPreference availabilityPreference) {	
		//Garde Iberia et enlève les autres suppliers inclus
		boolean IBIsNotThere = true;
		// Capture emptiness before the loop, because the loop removes entries. Otherwise a list of
		// only other carriers would look empty afterwards and IB would be added. Example: [AF, BA]
		// ends as [] with no IB added, and validation later rejects it with 10016. An originally
		// empty list ends as [IB].
		boolean listIncludedSupplierWasEmpty = availabilityPreference.isIncludedSuppliersEmpty(); 
		for (Iterator<CodeDescriptor> includedSuppliersIterator = availabilityPreference.getIncludedSuppliersIterator();  includedSuppliersIterator.hasNext(); ) {
			CodeDescriptor supplierCodeDescriptor = includedSuppliersIterator.next();
			if (supplierCodeDescriptor.getCode().equalsIgnoreCase(S_IBERIA_AIRLINES_CODE)) {
				IBIsNotThere = false;
			} else {
				includedSuppliersIterator.remove();
			}
		}
		// Note: Need to put IB if the included supplier list was empty
		if (IBIsNotThere && listIncludedSupplierWasEmpty) {
			availabilityPreference.addIncludedSupplier(CodeDescriptorFactory.getCodeDescriptor(S_IBERIA_AIRLINES_CODE));
		}
	}	
	
	
	/**
	 * Enleve les groupe de préférence ne contenant pas les RBDs necessaires au shuttle IB
	 * 
	 * @param pricingOption
	 */
	private static void filterFareSelectionGroupingByIBShuttleRBDs(FareSelectionGroupingPreference pricingOption) {	
		for (Iterator<FareSelectionGrouping> fareSelectionGroupingsIterator = pricingOption.getFareSelectionGroupingsIterator(); fareSelectionGroupingsIterator.hasNext();) {
			FareSelectionGrouping fareSelectionGrouping = fareSelectionGroupingsIterator.next();
			Iterator<FareSelection> fareSelectionIterator = fareSelectionGrouping.getFareSelectionsIterator();
			filterFareSelection(fareSelectionIterator);
			// A grouping left with no fare selections is removed. Its parent request may then
			// become empty and be removed by updateInput.
			if (fareSelectionGrouping.isFareSelectionsEmpty()) {
				// Note: remove empty fare selection groupings
				fareSelectionGroupingsIterator.remove();
			}		
		}
	}

	
	/**
	 * Enleve les fareSelection dont le supplier ne correspond pas a IB et dont la liste 
	 * primeBookingCode ne contient pas des classes autorisees par IB pour le shuttle
	 * Si la fareSelection devient vide (car primeBookingCode n'avait que de RBDs inconnues)
	 * l'enleve egalement.
	 * 
	 * @param fareSelectionsIterator
	 */
	private static void filterFareSelection(Iterator<FareSelection> fareSelectionsIterator) {
		while (fareSelectionsIterator.hasNext()) {
			FareSelection fareSelection = fareSelectionsIterator.next();
			//vérifie si la fare selection contient le supplier IB
			if (fareSelection.containsSupplier(S_IBERIA_AIRLINES_CODE)) {				
				//enleve les autres suppliers
				Iterator<String> suppliersIterator = fareSelection.getSuppliersIterator();
				filterSuppliersByIB(suppliersIterator);		
				//enleve les primeBookingCodes non presents dans S_IBERIA_SHUTTLE_RBDS
				Iterator<String> primeBookingCodesIterator = fareSelection.getPrimeBookingCodesIterator();
				filterRBDsByIberiaShuttleRBDs(primeBookingCodesIterator);
				// Note: If there remains no primeBookingCode and no fareCode, remove this fare selection
				if (fareSelection.isPrimeBookingCodesEmpty() && fareSelection.isFareCodesEmpty()) {
					fareSelectionsIterator.remove();		
				}
			} else {
				// Note: no IB supplier: remove fareSelection 
				fareSelectionsIterator.remove();
			}
		}
	}	
	
		
	/**
	 * Enleve les prime booking codes non pertinents pour le shuttle Iberia
	 *  
	 * @param primeBookingCodesIterator
	 */
	private static void filterRBDsByIberiaShuttleRBDs(Iterator<String> primeBookingCodesIterator) {
		while (primeBookingCodesIterator.hasNext()) {
			String primeBookingCode = primeBookingCodesIterator.next();
			// The match is case-sensitive. "Y" is kept, while "y" or "W" are removed.
			if (!S_IBERIA_SHUTTLE_RBDS.contains(primeBookingCode)) {			 	
				primeBookingCodesIterator.remove();
			}
		}	
	}	
	

	
	/**
	 * Enleve les suppliers autres que IB.
	 * 
	 * @param suppliersIterator
	 */
	private static void filterSuppliersByIB(Iterator<String> suppliersIterator) {
		while (suppliersIterator.hasNext()) {
			String supplier = suppliersIterator.next();
			// The match ignores case, so "ib" is kept as well as "IB".
			if (!supplier.equalsIgnoreCase(S_IBERIA_AIRLINES_CODE)) {
				suppliersIterator.remove();
			}
		}
	}	
	

	/**
	 * Enregistre une erreur dans les fichiers de log fonctionnels pour un
	 * paramètre mal configuré.
	 * 
	 * @param parameter
	 *            Nom du paramètre.
	 */
	private static void logFunctionalConfigCheck(String parameter, String expectedValue, String currentValue) {
		// remove the 'SITE_' prefix to the message displayed in logs
		if (parameter.startsWith("SITE_")) {
			// Drops the prefix for the log text, for example "SITE_BOOK_SHUTTLE" becomes
			// "BOOK_SHUTTLE".
			parameter = parameter.substring("SITE_".length());
		}
		FunctionalLogger.log(IberiaShuttleAdaptor.class, 32, "Single View Shopper initialization", -1,
			"Incorrect value for the site parameter " + parameter + " - Should be set to " + expectedValue + " but is currently set to " + currentValue + ".");
	}
	
}
