package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MultiAirportSearchProcessor;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.standard.business.riogrande.fare.RgFareOptions;
import com.dalrotia.ocg.standard.business.riogrande.fare.RgSiteFareOptions;
import com.dalrotia.ocg.standard.business.riogrande.fare.RgUserFareOptions;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * Prepare data to be passed to the API Master Pricer server.
 */
public class PrepareAPIInput {

	/**
	 * Interface to system properties SiteContext For accessing the properties
	 * in CV
	 */
	private SiteContext m_siteContext = null;

	/**
	 * 
	 * INPUT: DataMap containing the user input and other required variables
	 * from previous sessions.
	 * 
	 */
	private DataMap m_inMap = null;

	// Maximum number of preferred carriers passed to the API
	private static int MAX_CARRIER_PREFERRED = 3;

	/**
	 * Constructor. All initialization will be done here
	 */
	public PrepareAPIInput(SiteContext ctx) {
		// m_siteContext supplies every site parameter and global list read below.
		m_siteContext = ctx;
	}

	/**
	 * Associate the in DataMap object with member variable
	 * 
	 * @param inMap
	 *            The incoming DataMap object from the client
	 */
	public void setInMap(DataMap inMap) {
		// prepare calls this on every run, so the map from an earlier call is replaced.
		m_inMap = inMap;
	}

	/**
	 * Get the in DataMap object
	 * 
	 * @return The in DataMap object
	 */
	private DataMap getInMap() {
		return m_inMap;
	}

	/**
	 * Prepare the necessary data according to user input to be passed to
	 * MasterPricer.
	 * 
	 * @param inMap
	 *            The user input map
	 */
	public DataMap prepare(DataMap inMap) {
		// map to be passed to MasterPricer
		DataMap apiQueryMap = new DataMap();

		// set user input data map first
		setInMap(inMap);

		// Host Name
		String hostName = getAvailHost();
		// The input map is set first because every getter below reads it. HOST_NAME is always FQA
		// or ITA.
		apiQueryMap.put("HOST_NAME", hostName);

		// FQ Trace ON
		@SuppressWarnings("boxing")
		Boolean fqTraceOn = getFQTraceOn();
		// Never null: a missing or unreadable SITE_FQ_TRACE_ON becomes false.
		apiQueryMap.put("FQ_TRACE_ON", fqTraceOn);

		// Distance Unit
		String distantUnit = getDistantUnit();
		// Defaults to "K" when the input is missing or empty.
		apiQueryMap.put("DISTANCE_UNIT", distantUnit);

		// Number of Recommendation Requested
		@SuppressWarnings("boxing")
		Integer numRecommReq = getNumRecommReq();
		// A missing NUM_RECOMM_REQ gives 200. A non-numeric one throws NumberFormatException out
		// of prepare.
		apiQueryMap.put("NUM_RECOMM_REQ", numRecommReq);

		// Cabin
		String cabin = getCabin();
		// May be null. It is still put under CABIN and passed to computeFareCabinTypeID below.
		apiQueryMap.put("CABIN", cabin);

		// Trip Type
		String tripType = getTripType();
		apiQueryMap.put("TRIP_TYPE", tripType);

		// FareBuilder: the price-to-beat
		Float priceToBeat = getInMap().getFloat("PRICE_TO_BEAT");
		if (priceToBeat != null) {
			// Added only when present, so the key is absent rather than null when there is no
			// price to beat.
			apiQueryMap.put("PRICE_TO_BEAT", priceToBeat);
		}

		// Add SITE_SITE_FARE_COMMANDS_AND_OPTIONS global list values
		// cabin may be null
		int cabinID = RgSiteFareOptions.computeFareCabinTypeID(cabin, m_siteContext);
		// -1 means no fare cabin type ID for this cabin, and the site fare command options are
		// skipped.
		if (cabinID != -1) {
			// try to find FareCommandAndOption* list entry corresponding to
			// this cabin ID
			DataList fareCommandAndOptions = null;
			String globalList = "SITE_SITE_FARE_COMMANDS_AND_OPTIONS";
			DataList wholeList = null;
			wholeList = FareDatabaseHandler.getMergedList(m_siteContext, globalList);
			// Column 0 of each row holds the cabin type ID as text, and the first matching row
			// wins. For cabinID 2, a row starting with "2" matches.
			for (int index = 0; index < wholeList.size(); index++) {
				// Fare Cabin Type ID
				DataList oneRowList = wholeList.getDataListAt(index);
				int cabinTypeID = 0;
				if (String.valueOf(cabinID).equalsIgnoreCase(oneRowList.getStringAt(cabinTypeID))) {
					fareCommandAndOptions = oneRowList;
					break;
				}
			}
			if (fareCommandAndOptions != null) {
				// SITE_FCO_TAXES_REQUIREMENTS may be either WITHHOLD or EXEMPT
				if (fareCommandAndOptions.size() > 17) {
					// The size checks guard columns 17 and 18, so shorter rows leave both keys
					// out. Values other than EXEMPT or WITHHOLD are dropped.
					String taxesRequirements = fareCommandAndOptions.getStringAt(17);
					if ("EXEMPT".equalsIgnoreCase(taxesRequirements) || "WITHHOLD".equalsIgnoreCase(taxesRequirements)) {
						apiQueryMap.put("TAXES_REQUIREMENTS", taxesRequirements);
					}
				}
				// SITE_FCO_SURCHARGES_REQUIREMENTS may be only WITHHOLD
				if (fareCommandAndOptions.size() > 18) {
					// Only WITHHOLD is forwarded. Any other value leaves SURCHARGES_REQUIREMENTS
					// unset.
					String surchargesRequirements = fareCommandAndOptions.getStringAt(18);
					if ("WITHHOLD".equalsIgnoreCase(surchargesRequirements)) {
						apiQueryMap.put("SURCHARGES_REQUIREMENTS", surchargesRequirements);
					}
				}
			}
		}

		// Destination List
		DataList destList = getDestinationList();
		// Null when the input has no destinations.
		apiQueryMap.put("LIST_DESTINATION", destList);

		// Traveller List
		DataList travellerList = getTravellerList();
		apiQueryMap.put("LIST_TRAVELLER", travellerList);
		// At least 1, since an empty traveller list is replaced by one default adult.
		apiQueryMap.put("TRAVELLER_COUNT", Integer.valueOf(travellerList.size()));

		// Preferred Airline List
		DataList prefAirList = getPreferredAirlines();
		// A list longer than MAX_CARRIER_PREFERRED is dropped whole, not truncated. With the limit
		// of 3, four preferred airlines send none.
		if ((prefAirList != null) && (prefAirList.size() <= MAX_CARRIER_PREFERRED)) {
			apiQueryMap.put("LIST_FAV_AIRLINE", prefAirList);
		}

		// Included Airline List
		DataList inclAirList = getIncludedAirlines();
		// Same rule with a limit of 99. Null means the user gave none.
		if ((inclAirList != null) && (inclAirList.size() <= 99)) {
			apiQueryMap.put("LIST_INCL_AIRLINE", inclAirList);
		}

		// Excluded Airline List
		DataList exclAirList = getExcludedAirlines();
		if ((exclAirList != null) && (exclAirList.size() <= 99)) {
			apiQueryMap.put("LIST_EXCL_AIRLINE", exclAirList);
		}

		// Enforce same airlines flag
		if (getInMap().containsKey("ENFORCE_SAME_AIRLINE")) {
			// Copied as given, and only when the key exists.
			apiQueryMap.put("ENFORCE_SAME_AIRLINE", getInMap().getString("ENFORCE_SAME_AIRLINE"));
		}

		// If we want to enforce that all flights are with the same airline,
		// and included airlines have been set explicitly, then we have to
		// handle those airlines not included in the search
		if ((inclAirList != null) && (inclAirList.size() > 0)) {
			String enforceSameAirline = getInMap().getString("ENFORCE_SAME_AIRLINE");
			// Boolean.valueOf is true only for "true", ignoring case. In that case exclusions are
			// emptied because only the included airlines are searched.
			if ((enforceSameAirline != null) && (Boolean.TRUE.equals(Boolean.valueOf(enforceSameAirline)))) {
				// If we will be looking only at the included airlines, then
				// all excluded airlines are moot
				if (exclAirList != null) {
					exclAirList.clear();
				}
			}
		}

		// Fare Options
		DataMap fareOptionsMap = getFareOptions();
		apiQueryMap.put("FARE_OPTIONS", fareOptionsMap);

		// Get Max Number of Connections
		Integer maxNumberofConnections = getMaxNumberOfConnections();
		// May be null. The key is put even when no limit was given.
		apiQueryMap.put("MAX_CONNECTIONS", maxNumberofConnections);

		// allow major cabin
		boolean allowMC = getAllowMajorCabin();
		if (allowMC) {
			// The key is present only when true, so its absence means not allowed.
			apiQueryMap.put("ALLOW_MAJOR_CABIN", new Boolean(true));
		}

		// Phase 2 of the ITA pre-check -->
		String itaPrecheckUse = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_ITA_PRECHECK_USE");
		// Values other than PHASE2_ON and PHASE2_OFF leave ITA_PRECHECK_PHASE2_USAGE unset.
		if (itaPrecheckUse.equals("PHASE2_ON")) {
			apiQueryMap.put("ITA_PRECHECK_PHASE2_USAGE", new Boolean(true));

			/*
			 * Gather the airline codes included with enforced NO BSP check +
			 * included with enforced BSP check + excluded
			 */

			// Retrieve the array of elements of the global list to get
			// the carriers with their associated option
			DataList carrierValidation = FareDatabaseHandler.getList(m_siteContext,
					"SITE_SITE_AIRLINE_CARRIER_VALIDATION");

			if (carrierValidation != null) {

				// Declaring fields used inside the loop that will run on the
				// elements of the global list
				String currOption = null;
				String currCarrier = null;

				DataList incWithoutCheckCarriers = new DataList();
				DataList incWithCheckCarriers = new DataList();
				DataList excludedCarriers = new DataList();

				for (int i = 0; i < carrierValidation.size(); i++) {
					// First field of the array -> Airline Code
					currCarrier = carrierValidation.getDataListAt(i).getStringAt(0);
					// Second field of the array -> Airline Option
					currOption = carrierValidation.getDataListAt(i).getStringAt(1);

					// Options are compared case-sensitively, and a row with any other option is
					// skipped.
					if (currOption.equals("INCNOBSP")) {

						incWithoutCheckCarriers.add(currCarrier);

					} else {

						if (currOption.equals("INCBSP")) {

							incWithCheckCarriers.add(currCarrier);
						} else {

							if (currOption.equals("EXCL")) {

								excludedCarriers.add(currCarrier);
							}
						}
					}
				}

				// Add the carriers to the MasterPricer Input only if there
				// are any for the given option
				if (incWithoutCheckCarriers.size() > 0) {
					// Empty groups are left out, so a missing key means no carriers with that
					// option.
					apiQueryMap.put("ITA_PRECHECK_PHASE2_INCNOBSP", incWithoutCheckCarriers);
				}
				if (incWithCheckCarriers.size() > 0) {
					apiQueryMap.put("ITA_PRECHECK_PHASE2_INCBSP", incWithCheckCarriers);
				}
				if (excludedCarriers.size() > 0) {
					apiQueryMap.put("ITA_PRECHECK_PHASE2_EXCL", excludedCarriers);
				}
			}
		} else {
			if (itaPrecheckUse.equals("PHASE2_OFF")) {
				apiQueryMap.put("ITA_PRECHECK_PHASE2_USAGE", new Boolean(false));
			}
		}

		// <-- Phase 2 of the ITA pre-check

		return apiQueryMap;
	}

	private boolean getAllowMajorCabin() {
		Boolean isMC = getInMap().getBoolean("ALLOW_MAJOR_CABIN");
		// A missing ALLOW_MAJOR_CABIN counts as false.
		if (isMC != null && isMC.booleanValue()) {
			return true;
		} else {
			return false;
		}
	}

	private Integer getMaxNumberOfConnections() {
		return getInMap().getInteger("MAX_CONNECTIONS");
	}

	/**
	 * Get the available host to connect to.
	 * 
	 * @return Available host to connect to
	 */
	private String getAvailHost() {
		String availHost = null;
		String hostName = null;

		boolean success = false;

		// Get the setting from CV for SITE_LOWFARESEARCH_GDS
		try {
			hostName = m_siteContext.getStringParameter("SITE_LOWFARESEARCH_GDS");
		} catch (KeyNotFoundException ex) {
			Log.error(this, "getAvailHost()", ex);
		} catch (RemoteException ex) {
			Log.error(this, "getAvailHost()", ex);
		}

		// Only FQA or ITA, in any case, are accepted, and the configured spelling is returned as
		// is. A missing key, a remote error or any other value falls back to FQA.
		if ((hostName != null)
				&& (hostName.equalsIgnoreCase("FQA") || hostName
						.equalsIgnoreCase("ITA"))) {
			// Use the value of SITE_LOWFARESEARCH_GDS
			availHost = hostName;
			success = true;
		}

		if (!success) {
			// Otherwise
			availHost = "FQA";
		}

		return availHost;
	}

	/**
	 * Get FQ Trace On flag
	 * 
	 * @return FQ Trace On Flag
	 */
	private Boolean getFQTraceOn() {
		Boolean fqTraceOn = null;
		// Set FQ Trace to false use booleanParameter in case string in CV is
		// in upper case
		try {
			fqTraceOn = m_siteContext.getBooleanParameter("SITE_FQ_TRACE_ON");
		} catch (KeyNotFoundException ex) {
			Log.error(this, "getFQTraceOn()", ex);
		} catch (RemoteException ex) {
			Log.error(this, "getFQTraceOn()", ex);
		}

		// A failed or missing lookup leaves null, which becomes false.
		if (fqTraceOn == null) {
			fqTraceOn = new Boolean(false);
		}

		return fqTraceOn;
	}

	/**
	 * Get the Distance Unit for MasterPricer Server. If the bound lower fare
	 * search screen does not set the Distance Unit, then it defaults to "K" /
	 * Kilometer here.
	 */
	private String getDistantUnit() {
		String disUnit = null;
		disUnit = getInMap().getString("DISTANCE_UNIT");

		if ((disUnit == null) || (disUnit.equals(""))) {
			disUnit = "K";
		}
		return disUnit;
	}

	/**
	 * Get the number of recommendations request to MMpricer API Server. Default
	 * requested number of recommendations is 200.
	 */
	private Integer getNumRecommReq() {
		Integer numRecommReq = null;

		// Number of recommended requested by the user
		String numStr = getInMap().getString("NUM_RECOMM_REQ");
		if (numStr != null) {
			int num = Integer.parseInt(numStr);
			numRecommReq = num;
		} else {
			// set it to a default if none found
			numRecommReq = 200;
		}

		return numRecommReq;
	}

	/**
	 * Get cabin preference input by user.
	 */
	private String getCabin() {
		String cabin = null;
		String cabinIn = getInMap().getString("CABIN");

		if (cabinIn != null) {
			cabin = cabinIn;
		}

		return cabin;
	}

	/**
	 * Get trip type input by user.
	 */
	private String getTripType() {
		return getInMap().getString("TRIP_TYPE");
	}

	/**
	 * Get the list of travellers.
	 * 
	 * @return DataList of traveller. A simple Data list with ADT is returned by
	 *         default.
	 */
	private DataList getTravellerList() {
		DataList travList;

		DataList travListIn = getInMap().getAsDataList("LIST_TRAVELLER");
		// A missing or empty traveller list becomes one adult with REF 1 and no infant.
		if ((travListIn == null) || (travListIn.isEmpty())) {
			// No travellers, set default to 1 ADT
			DataMap defTraveller = new DataMap();
			// Adult traveller
			defTraveller.put("TRAVELLER_TYPE", "ADT");
			// Set reference to 1
			defTraveller.put("REF", Integer.valueOf(1));
			// Set default infant type to false
			defTraveller.put("HAS_INFANT", new Boolean(false));

			travList = new DataList();
			travList.add(defTraveller);
		} else {
			travList = travListIn;
		}

		return travList;
	}

	/**
	 * Get the search destination list according to user input
	 * 
	 * @return DataList of search destinations
	 */
	private DataList getDestinationList() {
		DataList destList = null;
		DataList destListIn = getInMap().getAsDataList("LIST_DESTINATION_EJB");

		// Custom Multi Airport handling
		boolean customMultiAirportEnabled;
		// Looked up on every call, even when there are no destinations.
		customMultiAirportEnabled = MultiAirportSearchProcessor.isCustomMultiAirportEnabled(m_siteContext);

		// Null or empty input returns null.
		if ((destListIn != null) && (!destListIn.isEmpty())) {
			Boolean bUseMultiAirport = null;
			try {
				// Any failure reading the flag disables multi-airport replacement.
				bUseMultiAirport = m_siteContext.getBooleanParameter("SITE_MULTI_AIRPORT");
			} catch (Exception ex) {
				bUseMultiAirport = Boolean.FALSE;
			}

			if ((bUseMultiAirport != null) && (bUseMultiAirport.booleanValue())) {
				destList = new DataList();
				// Check for multi-airport cities
				String ret = null;
				DataMap destinationMap;
				String departure;
				String arrival;
				for (int destListIndex = 0; destListIndex < destListIn.size(); destListIndex++) {
					// Clone the destination before updating it so that the
					// input list is left untouched
					destinationMap = ((DataMap) destListIn.getDataMapAt(destListIndex).clone());

					departure = destinationMap.getString("B_LOCATION");
					arrival = destinationMap.getString("E_LOCATION");
					try {
						ret = FareDatabaseHandler.getMultiAirportCity(departure, m_siteContext);
						// When custom multi-airport is enabled, the lookup still runs but the
						// location is kept.
						if ((ret != null) && (!customMultiAirportEnabled)) {
							destinationMap.put("B_LOCATION", ret);
						}
						ret = FareDatabaseHandler.getMultiAirportCity(arrival, m_siteContext);
						if ((ret != null) && (!customMultiAirportEnabled)) {
							destinationMap.put("E_LOCATION", ret);
						}
					} catch (Exception exception) {
						// On failure the entry is still added, possibly with only B_LOCATION
						// replaced.
						Log.error("Problem accessing multi-airport global list", exception);
					}
					destList.add(destinationMap);
				}
			} else {
				// Without multi-airport, the input list itself is returned.
				destList = destListIn;
			}
		}

		return destList;
	}

	/**
	 * Get the preferred airlines according to user input
	 * 
	 * @return DataList of user preferred airlines.
	 */
	public DataList getPreferredAirlines() {
		DataList prefAir = null;
		DataList prefAirIn = getInMap().getAsDataList("LIST_FAV_AIRLINE");
		// Empty lists are reported as null, so callers need only a null check.
		if ((prefAirIn == null) || (prefAirIn.isEmpty())) {
			// nothing found, do nothing
		} else {
			prefAir = prefAirIn;
		}

		return prefAir;
	}

	/**
	 * Get the included airlines according to user input.
	 * 
	 * @return DataList of user included airlines.
	 */
	private DataList getIncludedAirlines() {
		DataList incAir = null;
		DataList incAirIn = getInMap().getAsDataList("LIST_INCL_AIRLINE");
		if ((incAirIn == null) || (incAirIn.isEmpty())) {
			// nothing found so do nothing
		} else {
			incAir = incAirIn;
		}

		return incAir;
	}

	/**
	 * Get the excluded airlines according to user input.
	 * 
	 * @return DataList of user excluded airlines.
	 */
	private DataList getExcludedAirlines() {
		DataList excAir = null;
		DataList excAirIn = getInMap().getAsDataList("LIST_EXCL_AIRLINE");
		if ((excAirIn == null) || (excAirIn.isEmpty())) {
			// do nothing, return null
		} else {
			excAir = excAirIn;
		}

		return excAir;
	}

	/**
	 * Get the fare options according to user input.
	 * 
	 * @return DataMap of fare options.
	 */
	private DataMap getFareOptions() {
		DataMap fareOptions = new DataMap();

		DataList listDest = getInMap().getAsDataList("LIST_DESTINATION_EJB");
		// handle SOTO values
		handleSOTOValues(listDest, fareOptions);

		RgFareOptions rgFareOptions = new RgUserFareOptions(getInMap());
		// Site options are used only when the user supplied none of the three lists. Restriction
		// types only affect this choice and are not put in the map.
		if (rgFareOptions.getFareTypeList() == null && rgFareOptions.getCorporateFareTypeList() == null
				&& rgFareOptions.getRestrictionTypeList() == null) {
			// Case where no Fare Options are passed from user
			rgFareOptions = new RgSiteFareOptions(m_siteContext, getCabin());
		}

		DataList fareTypeList = rgFareOptions.getFareTypeList();
		fareOptions.put("LIST_FARE_TYPE", fareTypeList);

		DataList corporateFareTypeList = rgFareOptions.getCorporateFareTypeList();
		// LIST_CORPORATE is omitted when absent, while LIST_FARE_TYPE is put even when null.
		if (corporateFareTypeList != null)
			fareOptions.put("LIST_CORPORATE", corporateFareTypeList);

		String psr = getInMap().getString("PRICE_SCHEME_REFERENCE");
		if (psr != null)
			fareOptions.put("PRICE_SCHEME_REFERENCE", psr);
		return fareOptions;
	}

	/**
	 * Handle SOTO options
	 * 
	 * @param listDest
	 *            - Destination list
	 * @param pFareOptions
	 *            - Fare Options DataMap
	 */
	protected void handleSOTOValues(DataList listDest, DataMap pFareOptions) {
		// cancel function if we have inexistant target map
		if (pFareOptions == null)
			return;
		// Only the first destination's origin drives point of sale and point of ticketing.
		String locId = getFirstLocationId(listDest);
		if (locId != null) {
			try {
				// link input structure
				PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput = new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
						m_siteContext, null, locId);

				// solve POS
				DataMap posMap = new DataMap();
				String pSOTOValue = PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput);
				posMap.put("LOCATION_CODE", pSOTOValue);
				// bind map with target output maps
				pFareOptions.put("POINT_OF_SALE", posMap);

				// solve POT
				DataMap potMap = new DataMap();
				// If this second solve fails, POINT_OF_SALE stays set without POINT_OF_TICKETING.
				pSOTOValue = PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput);
				potMap.put("LOCATION_CODE", pSOTOValue);
				// bind map with target output maps
				pFareOptions.put("POINT_OF_TICKETING", potMap);
			} catch (Exception ex) {
				Log.error(this, "handleSOTOValues()", ex);
			}
		}
	}

	/**
	 * Returns the first Origin Location Id key
	 * 
	 * @param listDest
	 *            - Destination List
	 * @return - returnedValue
	 */
	protected String getFirstLocationId(DataList listDest) {
		if (listDest == null)
			return null;
		DataMap pMap = listDest.getDataMapAt(0);
		if (pMap == null)
			return null;
		String returnedValue = null;

		// LIST_B_LOCATION takes precedence over B_LOCATION. An empty list returns null without
		// falling back.
		if (pMap.isThere("LIST_B_LOCATION")) {
			DataList pLocations = pMap.getDataList("LIST_B_LOCATION");
			if (pLocations != null && !pLocations.isEmpty()) {
				returnedValue = pLocations.getStringAt(0);
			} else
				return null;
		} else
			returnedValue = pMap.getString("B_LOCATION");

		return returnedValue;
	}
}
