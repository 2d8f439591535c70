/*
 * Turns a flight's per-RBD availability into per-cabin availability for an air availability
 * response. For each flight map, doCheck asks a cabin definition service which RBDs belong to each
 * of five cabins (F, B, N, E, R), caching the answer per flight key. It then feeds each RBD into
 * the matching Cabin and orders the cabins by a priority list taken from the requested cabin or a
 * request override. LIST_RBD is dropped, LIST_CABIN is written when any cabin results, and flags
 * such as CANCELLED, SHUTTLE, CABIN_CHANGED_OR_FULL and BOOKABLE are set. Per-instance caches and
 * lazily read site parameters carry across calls.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.common.AirOutputUtility;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinition;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinitionServiceInterface;
import com.dalrotia.ocg.standard.business.common.cabindefinition.factory.CabinDefinitionServiceFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The framework calls doCheck once per flight map, and this one instance keeps its caches and
 * warned-RBD set between those calls.
 */
public class RbdToCabinCheck extends DataFieldCheck {
	/**
	 * Keys are the RBD code joined with the airline code, so each "not in database" message is
	 * logged once per pair for the life of this instance.
	 */
	private Set m_warnedRbds = new HashSet();

	private LocationDecoder m_decoder;
	private boolean m_engineFiltering;
	/**
	 * Requested RBD codes, filled only when ENGINE_RBD_FILTERING is on; a "*" entry accepts every
	 * RBD.
	 */
	private String m_RBDs[] = null;
	/**
	 * Maps the flight key built in extractRbdsFromDataBase to an array of RBD sets, one per cabin
	 * in F,B,N,E,R order.
	 */
	protected HashMap m_cabinRbds;
	private static final String ECONOMY_PRIORITY[] = { "E", "R", "N", "B", "F" };
	private static final String ECONOMY_RESTRICTED_PRIORITY[] = { "R", "E", "N", "B", "F" };
	private static final String BUSINESS_PRIORITY[] = { "B", "F", "N", "E", "R" };
	private static final String FIRST_PRIORITY[] = { "F", "B", "N", "E", "R" };
	private static final String NEW_ECO_PRIORITY[] = { "N", "B", "F", "E", "R" };
	private static final String CABIN_CODES[] = { "F", "B", "N", "E", "R" };
	/**
	 * Row i is the fallback order for cabin CABIN_CODES[i], so both arrays must stay aligned; e.g.
	 * requested "N" is index 2 and yields N,B,F,E,R.
	 */
	private static final String CABIN_PRIORITY[][] = {
		FIRST_PRIORITY, BUSINESS_PRIORITY, NEW_ECO_PRIORITY, ECONOMY_PRIORITY, ECONOMY_RESTRICTED_PRIORITY };
	/**
	 * One row per LIST_CABIN_PRIORITY entry, each holding single-letter cabin codes; rows whose
	 * CABIN_PRIORITY was empty stay null.
	 */
	private String[][] m_overridenCabinPriority;

	private static final String DOMESTIC = "D";
	private static final String INTERNATIONAL = "I";
	/**
	 * Null means not yet read; doCheck loads it once from SITE_SS_OPTION, and isFlightFull unboxes
	 * it, so it must be loaded first.
	 */
	private Boolean m_bBookingOnSeatAvailableBasis = null;
	/**
	 * Null means not yet read; loaded once from SITE_AVAIL_SHOW_DEPARTED on the first doCheck.
	 */
	private Boolean m_keepEmptyStatusFlights = null;
	private DataMap m_dmInput;
	private DataMap m_dmGlobalPreferences;
	private boolean m_bIsAFSubscriberRequest;
	private AFSubscriberChecker m_AFSubscriberChecker;

	CabinDefinitionServiceInterface m_cabinDefinitionService;
	private static Logger s_logger = LoggerFactory.getLogger(RbdToCabinCheck.class);

	/**
	 * Priority overrides are parsed once here, so m_dmInput and m_dmGlobalPreferences must be
	 * assigned before extractCabinPriorityFromRequest runs.
	 */
	public RbdToCabinCheck(DataMap input, DataMap globalPreferences, LocationDecoder decoder) {
		m_dmInput = input;
		m_dmGlobalPreferences = globalPreferences;
		m_engineFiltering = Services.getBool(m_dmInput, m_dmGlobalPreferences,"ENGINE_RBD_FILTERING");
		if (m_engineFiltering) {
			m_RBDs = AirOutputUtility.extractRequestedRBDs(input, globalPreferences);
		}
		extractCabinPriorityFromRequest();
		m_decoder = decoder;
		m_cabinRbds = new HashMap();
		m_bIsAFSubscriberRequest = false;
	}
	
	/**
	 * When isAFSubReq is true, doCheck passes every RBD list through afSubscriberChecker, so a
	 * checker must be supplied with it.
	 */
	public void setIsAFSubscriberRequest (boolean isAFSubReq, AFSubscriberChecker afSubscriberChecker) {
		m_bIsAFSubscriberRequest = isAFSubReq;
		m_AFSubscriberChecker = afSubscriberChecker;
	}

  /**
   * Global preferences are used only when the input has no list at all. Each CABIN_PRIORITY string
   * is split into one-letter codes, so "EF" becomes {"E","F"}.
   */
  private void extractCabinPriorityFromRequest() {
  	/*
		  <list name="LIST_CABIN_PRIORITY">
				<dictionary name="secondary entry">
	         <string name="CABIN_PRIORITY">EF</string>
				</dictionary>
				...
			<list>
	  */
		// extract cabin priority from request; check if exist (optional)
		DataList listOverrideCabinPriority = m_dmInput.getAsDataList("LIST_CABIN_PRIORITY");
		if (listOverrideCabinPriority == null) {
			listOverrideCabinPriority = m_dmGlobalPreferences.getAsDataList("LIST_CABIN_PRIORITY");
		}

		if (listOverrideCabinPriority != null) {
			int overrideCabinPrioritySize = listOverrideCabinPriority.size();
			if (overrideCabinPrioritySize > 0) {
				m_overridenCabinPriority = new String[overrideCabinPrioritySize][];
				// format supplied cabin priority (apply for each cabin preference)
				for (int i=0; i<overrideCabinPrioritySize; i++) {
					DataMap mapOverrideCabinPriority = listOverrideCabinPriority.getDataMapAt(i);
					String cabinPriority = mapOverrideCabinPriority.getString("CABIN_PRIORITY");
					// A missing or empty string leaves this row null, which resolveCabinPriority
					// skips.
					if ( (cabinPriority != null) && (cabinPriority.length() > 0) ) {
						m_overridenCabinPriority[i] = new String[cabinPriority.length()];
						for (int j = 0; j < cabinPriority.length(); j++) {
							m_overridenCabinPriority[i][j] = cabinPriority.substring(j, j+1);
						}
					}
				}
			}
		}
  }

	/**
	 * Adds to each Cabin's RBD set the classes of service whose cabin code matches that cabin's
	 * type, ignoring case. Results are cached under a key that joins all arguments without
	 * separators; a null String argument appends the text "null".
	 */
	void extractRbdsFromDataBase(SiteContext siteContext, String airlineCode, String typeOfSegment, String departureLocation, String arrivalLocation,
		String flightNumber, String equipmentType, Date departureTime, Cabin[] cabinArray) {
		// The service is fetched on first use and reused for later calls on this instance.
		if (m_cabinDefinitionService == null) {
			m_cabinDefinitionService = CabinDefinitionServiceFactory.getInstance(siteContext, false);
		}
		StringBuffer argsCache = new StringBuffer();
		argsCache.append(airlineCode);
		argsCache.append(typeOfSegment);
		argsCache.append(departureLocation);
		argsCache.append(arrivalLocation);
		argsCache.append(flightNumber);
		argsCache.append(equipmentType);
		if (departureTime != null) {
			argsCache.append(departureTime);
		}
		String argsCacheStr = argsCache.toString();

		// On a hit the cabins receive the cached Set objects themselves, so cabinArray must be in
		// the same order as when the entry was stored.
		if (m_cabinRbds.containsKey(argsCacheStr)) {
			Set[] rbdsInCabin = (Set[]) m_cabinRbds.get(argsCacheStr);
			for (int i = 0; i < cabinArray.length; i++) {
				cabinArray[i].m_rbdsInCabin = rbdsInCabin[i];
			}
		} else {
			CabinDefinition cabinDefinition = new CabinDefinition(airlineCode);
			Integer flightNumberInt = null;
			try {
				// A non-numeric flight number is passed to the service as null.
				flightNumberInt = Integer.valueOf(flightNumber);
			} catch (NumberFormatException nfe) {
				// not a flight Number - ignore, since this implies that there is no cabin definition available.
				s_logger.warn(flightNumber + " is not a flight number");
			}

			m_cabinDefinitionService.resolveCabinDefinition(cabinDefinition, departureLocation, arrivalLocation, departureTime, flightNumberInt, equipmentType, null);
			// A second set per cabin is filled alongside the cabins' own sets so the cache keeps
			// this result for later calls.
			Set[] rbdsInCabin = new HashSet[cabinArray.length];
			for (int i = 0; i < rbdsInCabin.length; i++) {
				rbdsInCabin[i] = new HashSet(20);
			}
			for (int i = 0; i < cabinDefinition.getNumberOfClassOfService(); i++) {
				String classOfService = cabinDefinition.getClassOfServiceAt(i);
				String cabinCode = cabinDefinition.getClassOfServiceCabinCode(classOfService);

				// Each class of service goes to at most one cabin: the first whose type equals its
				// cabin code.
				for (int j = 0; j < cabinArray.length; j++) {
					if (cabinCode.equalsIgnoreCase(cabinArray[j].m_strCabinType)) {
						cabinArray[j].m_rbdsInCabin.add(classOfService);
						rbdsInCabin[j].add(classOfService);
						break;
					}
				}
			}
			m_cabinRbds.put(argsCacheStr, rbdsInCabin);
		}
	}

	/**
	 * Always returns true; all outcomes are written into dataMap. Maps with OPERATIONAL_DAYS or
	 * EFFECTIVE_PERIOD are left untouched, and a RuntimeException inside the check is logged and
	 * swallowed.
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
    boolean bActivePeriod = true;
		if ( (dataMap.isThere("OPERATIONAL_DAYS")) || (dataMap.isThere("EFFECTIVE_PERIOD")))
		   bActivePeriod = false; // not applicable
			
		if (bActivePeriod) {
	    try {
			    // Passenger count is the size of LIST_TRAVELLER in the input, else in global
			    // preferences, else 1.
			    int travellerNumber = 1;
			
			   boolean bisShuttle = false;
			   if (m_dmInput.isThere("LIST_TRAVELLER")) {
			      travellerNumber = m_dmInput.getAsDataList("LIST_TRAVELLER").getElementCount();
			      }
			   else if (m_dmGlobalPreferences.isThere("LIST_TRAVELLER")) {
			      travellerNumber = m_dmGlobalPreferences.getAsDataList("LIST_TRAVELLER").getElementCount();
			   }
			   if (Log.getLogLevel(this) <= 20000) {
			      Log.info(this,"travellerNumber = "+travellerNumber);
			   }
			   String airlineCode = dataMap.getString("/AIRLINE/CODE");
			
			   String departureLocation = dataMap.getString("/B_LOCATION/LOCATION_CODE");
			   String arrivalLocation = dataMap.getString("/E_LOCATION/LOCATION_CODE");
			   String flightNumber = dataMap.getString("FLIGHT_NUMBER");
			
			   // The index order F,B,N,E,R is relied on by the cache in extractRbdsFromDataBase,
			   // by isRequestedCabinFull and by the priority loop below.
			   Cabin[] cabinArray = new Cabin[CABIN_CODES.length];
			
			   // cabins are indexed in the same order as CABIN_CODES: F,B,N,E,R
			   cabinArray[0] = new Cabin("F");
			   cabinArray[1] = new Cabin("B");		      
			   cabinArray[2] = new Cabin("N");
			   cabinArray[3] = new Cabin("E");
			   cabinArray[4] = new Cabin("R");
			
			   boolean gotRbds = false;
			
			   String typeOfSegment;
					// The domestic or international flag only feeds the cache key.
					typeOfSegment = m_decoder.checkDomestic(departureLocation, arrivalLocation, ctx) ?  DOMESTIC : INTERNATIONAL;
			
		          String strEquipment = null;
							// EQUIPMENT may be a plain code or a map holding CODE; anything else
							// leaves the equipment null.
							Object o = dataMap.get("EQUIPMENT");
							if (o instanceof String) {
	  					strEquipment = (String)o;
	  				} else if (o instanceof DataMap) {
	  					strEquipment = ((DataMap)o).getString("CODE");
	  				}
	  				extractRbdsFromDataBase(ctx, airlineCode, typeOfSegment, departureLocation, arrivalLocation,
	                 flightNumber, strEquipment, dataMap.getDate("B_DATE"), cabinArray);
			
			   DataList rbdList = getListOfRbds(dataMap);
			   if (m_bIsAFSubscriberRequest)
				  rbdList = m_AFSubscriberChecker.filterAFSubscriberRBDs(rbdList, dataMap);
		
			   DataList cabinList = new DataList();
			
			   // Stays true only while every RBD seen has a null or "X" status; it is set before
			   // engine filtering, so filtered-out RBDs count too.
			   boolean engineFilteringAndCancelled = true;
			   	
			   boolean keepEmptyStatus = false;
			   // Boolean.valueOf gives true only for "true" in any case; a missing parameter or a
			   // failed lookup gives false.
			   if ( null == m_keepEmptyStatusFlights ) {
			   	try {
			   		m_keepEmptyStatusFlights = Boolean.valueOf(ctx.getStringParameter("SITE_AVAIL_SHOW_DEPARTED"));
			   	}
					catch(Exception ex) {
	 					m_keepEmptyStatusFlights = Boolean.FALSE;
	 					Log.warning(this,"Unexpected Exception while trying to access SiteContext: " + ex.toString(),ex);
	 				}				
			   }
				keepEmptyStatus = m_keepEmptyStatusFlights.booleanValue();			
			   	
					
			   for (int i = 0; (rbdList != null) && (i < rbdList.getElementCount()); i++) {
			      DataMap rbdMap = rbdList.getDataMapAt(i);
			      String rbdCode = rbdMap.getString("RBD");
			
			      // Once a shuttle is detected, every later RBD of this flight is forced to status
			      // "9".
			      if (bisShuttle) {
			      	rbdMap.put("STATUS", "9");
			      }
			      
			      String status = rbdMap.getString("STATUS");
			
			      if (status != null && !"X".equals(status)) {
			      	engineFilteringAndCancelled = false;
			      }
			
			      if (m_engineFiltering) {
			         // With engine filtering on, an RBD without a code, or with no requested list,
			         // is skipped and never reaches a cabin.
			         if ((rbdCode == null) || (this.m_RBDs == null)) {
			            continue;
			         }
			         boolean foundRBD = false;
			         for (int j = 0; j < m_RBDs.length; j++) {
			            if  ( ("*".equals(m_RBDs[j])) || (rbdCode.equals(m_RBDs[j])) ) {
			               foundRBD = true;
			               break;
			            }
			         }
			         if (!foundRBD) {
			            continue;
			         }
			      }
			      //shuttle flight check		
			   	if ((rbdCode != null) && ("E".equalsIgnoreCase(rbdCode)) && (!hasStatus(status)) && (isShuttleFlight(dataMap, i))){
			   		dataMap.put("SHUTTLE", Boolean.TRUE);
			   		bisShuttle = true;
			   		rbdMap.put("STATUS", "9");
			   		status = "9";
			   	}
			
			      boolean rbdOk = false;
			      // The RBD is offered to the cabins in F,B,N,E,R order, stopping at the first
			      // that accepts it.
			      for (int j = 0; j < CABIN_CODES.length; j++) {
			         if (cabinArray[j].checkCabin(rbdCode, rbdMap, travellerNumber, keepEmptyStatus)) {
			            rbdOk = true;
			            break;
			         }
			      }
			      if (!rbdOk) {
							if (!m_warnedRbds.contains(rbdCode + airlineCode)) {
								m_warnedRbds.add(rbdCode + airlineCode);
								if (Log.isInfoEnabled(this)) {
									Log.info(this, "Rbd '" + rbdCode + "' not in database for airline '" + airlineCode + "'");
								}
							}
						}
			   }
			
			   String selectedCabin = Services.getString(m_dmInput, m_dmGlobalPreferences,"CABIN");
				boolean allowWaitListBooking = Services.getBool(m_dmInput,
				                              m_dmGlobalPreferences,"ALLOW_WAITLIST");
			
			    // CABIN_CHANGED_OR_FULL is only considered when a cabin was requested.
			    if ((selectedCabin != null) && (isRequestedCabinFull(selectedCabin, cabinArray, allowWaitListBooking, travellerNumber))) {
			       dataMap.put("CABIN_CHANGED_OR_FULL",Boolean.TRUE);
			    }
			
			
			   // Cancellation needs no shuttle, no status other than null or "X", all five cabins
			   // reporting cancelled and no DEPARTED flag.
			   if ((!bisShuttle) && (engineFilteringAndCancelled) && (cabinArray[0].isCancelled()) && (cabinArray[1].isCancelled()) && (cabinArray[2].isCancelled()) && (cabinArray[3].isCancelled()) && (cabinArray[4].isCancelled()) && (!dataMap.isThere("DEPARTED"))) {
			      boolean bCheckin = false;
			      if((rbdList != null) && (rbdList.getElementCount() > 0)){
			         int rbdCount = rbdList.getElementCount();
			         int rbdIndex;
			         // The scan stops at the first status that is null or non-blank; only when
			         // every status is non-null but blank is DEPARTED set instead of CANCELLED.
			         for(rbdIndex = 0; rbdIndex < rbdCount; rbdIndex++){
			            String strStatus = rbdList.getDataMapAt(rbdIndex).getString("STATUS");
			            if((strStatus == null) || (strStatus.trim().length() > 0))
			               break;
			         }
			         if(rbdIndex == rbdCount)
			            bCheckin = true;
			      }
			
			      if(!bCheckin) {
			      	Log.debug(this, "Flight Cancelled");
			      	dataMap.put("CANCELLED", Boolean.TRUE);
			      } else {
					dataMap.put("DEPARTED", Boolean.TRUE);
				}
			   }
			
				// Get site parameter SITE_SS_OPTION
				
			   if(null == m_bBookingOnSeatAvailableBasis){
					try {
						// True only when SITE_SS_OPTION equals "SA" ignoring case; a null
						// parameter throws inside the try and ends as false.
						m_bBookingOnSeatAvailableBasis = Boolean.valueOf(String.valueOf(ctx.getStringParameter("SITE_SS_OPTION").equalsIgnoreCase("SA")));
					}
					catch(Exception ex) {
	 					m_bBookingOnSeatAvailableBasis = Boolean.FALSE;
	 					Log.warning(this,"Unexpected Exception while trying to access SiteContext: ",ex);
	 				}
			   }
			   	String[] cabinPriority = resolveCabinPriority(selectedCabin);

			   // Cabins are emitted in priority order, only for codes in that priority and cabins
			   // that produced a map, so an override such as "EF" outputs at most the F and E
			   // cabins.
			   for (int i=0; i<cabinPriority.length; i++) {
			   	for (int j=(CABIN_CODES.length - 1); j>=0; j--) {
			   		if  (    (CABIN_CODES[j].equalsIgnoreCase(cabinPriority[i]))
			   		      && (cabinArray[j].m_dmCabin != null)  ) {
			   			// Statuses "L" and "0" are marked WAITLISTED when waitlisting is allowed;
			   			// otherwise they become "C", or "X" when SITE_SS_OPTION is SA.
			   			if (allowWaitListBooking
						     && ( (cabinArray[j].m_strCabinStatus.equals("L" )) 
						        || (cabinArray[j].m_strCabinStatus.equals("0"))) ) {
						   cabinArray[j].m_dmCabin.put("WAITLISTED", Boolean.TRUE);
			   			}
			   			else { // waitlist booking not allowed
			   				if ( (cabinArray[j].m_strCabinStatus.equals("L" ))
				   			  || (cabinArray[j].m_strCabinStatus.equals("0")) ) {
								if(!m_bBookingOnSeatAvailableBasis){
							   		cabinArray[j].m_strCabinStatus = "C";
								}
		
								else {	// Warning! Side effect! Site parameter SITE_SS_OPTION = SA value
									cabinArray[j].m_strCabinStatus = "X";
								}
			   				}
			   			}
			   			cabinArray[j].putStatus();
			   			cabinList.add(cabinArray[j].m_dmCabin);
			   		}
			   	} // j-th cabin
			   } // i-th cabin priority
			
			   // Moves the leading cabins with status L, 0 or C behind the first cabin with
			   // another status. Example: statuses C, 4, 9 become 4, 9, C; if no cabin has another
			   // status, the list empties and is refilled in its original order.
			   if (selectedCabin != null && !allowWaitListBooking) {
				   DataList listWaitlistCabin = new DataList();
            	   int i = 0;
				   boolean bCabinAvailable = false;
				   // No increment after a removal, because the next cabin has shifted into index
				   // i.
				   while (i < cabinList.getElementCount() && !bCabinAvailable) {
					   if (cabinList.getDataMapAt(i).getString("STATUS").equals("L")
					   	|| cabinList.getDataMapAt(i).getString("STATUS").equals("0")
					    || cabinList.getDataMapAt(i).getString("STATUS").equals("C")) {
					   	listWaitlistCabin.add(cabinList.getDataMapAt(i));
					   	cabinList.removeElementAt(i);
					   } else {
					   	bCabinAvailable = true;
					   	i++;
					   }
				   }
				   if (bCabinAvailable && !listWaitlistCabin.isEmpty() || cabinList.isEmpty()) {
				   	cabinList.addAll(listWaitlistCabin);
				   }
			   }
			   /*
              Full Flights (class of service status N) must be displayed after any other status
			   */
			   DataList dlFullCabinList = new DataList();
			   // Cabins with status "N" are moved to the end in their existing order; i-- makes up
			   // for the removal.
			   for (int i = 0; i < cabinList.getElementCount(); i++)
			   {
			   	if (cabinList.getDataMapAt(i).getString("STATUS").equals("N"))
				{
					dlFullCabinList.add(cabinList.getDataMapAt(i));
					cabinList.removeElementAt(i);
					i--;
				}
			   }
			   if (!dlFullCabinList.isEmpty())
			   {
				   cabinList.addAll(dlFullCabinList);
			   }

			   if (cabinList.getElementCount() > 0) {
			      dataMap.put("LIST_CABIN", cabinList);
			      dataMap.remove("LIST_RBD");
			      // When not full, a flight flagged SHUTTLE is still unbookable unless
			      // SITE_BOOK_SHUTTLE reads "true".
			      if (isFlightFull(cabinList)) {
			         dataMap.put("BOOKABLE", Boolean.FALSE);
			         }
			      else {
							boolean bShuttle=dataMap.getBool("SHUTTLE");
							if (bShuttle) {
								Boolean BBookShuttle;
								try {
									BBookShuttle = Boolean.valueOf(ctx.getStringParameter("SITE_BOOK_SHUTTLE"));
								}
								catch(Exception ex) {
									BBookShuttle = Boolean.FALSE;
									Log.warning(this,"Unexpected Exception while trying to access SiteContext: " + ex.toString(),ex);
				 				}
								boolean bBookShuttle = BBookShuttle.booleanValue();
								if (!bBookShuttle) {
								  dataMap.put("BOOKABLE", Boolean.FALSE);
								}
							}
						}
			   }else {
			      // With no cabins, the RBD list is still removed and the flight is made
			      // unbookable.
			      dataMap.remove("LIST_RBD");
			      dataMap.put("BOOKABLE", Boolean.FALSE);
			      }
	      }
	      catch (RuntimeException e) { // log RuntimeExceptions
	         Log.info(this,"Unexpected RuntimeException in cabin check: "+e.toString(),e);
	      }
			}//if active period
		return true;
	}

	/**
	 * Prefers a top-level LIST_RBD. Otherwise it joins each cabin's LIST_RBD from LIST_CABIN,
	 * stopping at the first cabin without one and returning what was gathered; with neither list
	 * it returns null.
	 */
	private DataList getListOfRbds(DataMap dataMap) {
		if (!dataMap.isThere("LIST_RBD")) {
			if (dataMap.isThere("LIST_CABIN")) {
				DataList cabinList = dataMap.getAsDataList("LIST_CABIN");
				DataList rbdList = new DataList();
				for (int i = 0; i < cabinList.getElementCount(); i++) {
					if (cabinList.getDataMapAt(i).isThere("LIST_RBD")) {
						rbdList.addAll(cabinList.getDataMapAt(i).getAsDataList("LIST_RBD"));
					} else {
						Log.warning(this, "Error while decoding LIST_RBD. LIST_CABIN has unexpected structure.");
						break;
					}
				}
				return rbdList;
			} else {
				return null;
			}
		} else {
			return dataMap.getAsDataList("LIST_RBD");
		}
	}

	/**
	 * For "E" both the E and R cabins count: the request is full when each is absent or
	 * unavailable. Any other code checks only its own cabin; an unknown code gives false.
	 */
	private boolean isRequestedCabinFull(String selectedCabin, Cabin[] cabinArray, boolean allowWaitListBooking, int travellerNumber) {
		boolean bResponse = false;
		if (    (selectedCabin.equalsIgnoreCase("E")) && (
		         (cabinArray[3].m_dmCabin == null && cabinArray[4].m_dmCabin == null)
		      || (cabinArray[3].m_dmCabin == null && !isCabinAvailable(cabinArray[4].m_strCabinStatus, allowWaitListBooking, travellerNumber))
		      || (cabinArray[4].m_dmCabin == null && !isCabinAvailable(cabinArray[3].m_strCabinStatus, allowWaitListBooking, travellerNumber))
		      || (   !isCabinAvailable(cabinArray[3].m_strCabinStatus, allowWaitListBooking, travellerNumber)
		          && !isCabinAvailable(cabinArray[4].m_strCabinStatus, allowWaitListBooking, travellerNumber))
		      ))                             {
			bResponse = true;
		}
		else if ( (selectedCabin.equalsIgnoreCase("N")) && ((cabinArray[2].m_dmCabin == null) || (!isCabinAvailable(cabinArray[2].m_strCabinStatus, allowWaitListBooking, travellerNumber)))) {
			bResponse = true;
		}
		else if ( (selectedCabin.equalsIgnoreCase("R")) && ((cabinArray[4].m_dmCabin == null) || (!isCabinAvailable(cabinArray[4].m_strCabinStatus, allowWaitListBooking, travellerNumber)))) {
			bResponse = true;
		}
		else if ( (selectedCabin.equalsIgnoreCase("B")) && ((cabinArray[1].m_dmCabin == null) || (!isCabinAvailable(cabinArray[1].m_strCabinStatus, allowWaitListBooking, travellerNumber)))) {
			bResponse = true;
		}
		else if ( (selectedCabin.equalsIgnoreCase("F")) && ((cabinArray[0].m_dmCabin == null) || (!isCabinAvailable(cabinArray[0].m_strCabinStatus, allowWaitListBooking, travellerNumber)))) {
			bResponse = true;
		}
		return bResponse;
	}

	/**
	 * A null request yields FIRST_PRIORITY. Override rows are searched from last to first, so a
	 * later row beats an earlier one starting with the same cabin; then the built-in table, then
	 * ECONOMY_PRIORITY for unknown codes.
	 */
	private String[] resolveCabinPriority(String requestedCabin) {
		if (requestedCabin != null) {
			// resolve cabin priority supplied in input request
			if (m_overridenCabinPriority != null) {
				for (int i=m_overridenCabinPriority.length-1; i>=0; i--) {
					// entries with an empty CABIN_PRIORITY were left unset
					if (m_overridenCabinPriority[i] == null) {
						continue;
					}
					String firstCabinInPriorityCabinList = m_overridenCabinPriority[i][0];
					if ( (firstCabinInPriorityCabinList != null)
					   && (firstCabinInPriorityCabinList.equalsIgnoreCase(requestedCabin)) ) {
						return m_overridenCabinPriority[i];
					}
				}
			}
			// in case there is no cabin priority provided in request resolve cabin priority
			for (int i=(CABIN_CODES.length - 1); i>=0; i--) {
				if (CABIN_CODES[i].equalsIgnoreCase(requestedCabin)) {
					return CABIN_PRIORITY[i];
				}
			}
			// fallback for an unknown cabin code
			return ECONOMY_PRIORITY;
		} else {
			return FIRST_PRIORITY;
		}
	}

	/**
	 * The status must be one character. Digits 1 to 9 give that many seats (index plus one), any
	 * other character 0. Fewer seats than travellers means unavailable, unless the status is "R",
	 * or waitlisting is allowed and it is "L" or "0". Example: "2" with 3 travellers is
	 * unavailable.
	 */
	private boolean isCabinAvailable(String cabinStatus, boolean allowWaitlistBooking, int travellerNumber) {
	  if ((cabinStatus != null) && (cabinStatus.length() == 1)) {
		int rbdHasSeat = "123456789".indexOf(cabinStatus);
		if ( (rbdHasSeat + 1 < travellerNumber) && (!(cabinStatus.equals("R")))  &&  (  !(allowWaitlistBooking) || 
		  (
		     (!cabinStatus.equals("L")) &&
		     (!cabinStatus.equals("0"))
		  )
		) ) {
			return false;
		}
      } else {
      	return false;
      }
	  return true;
	}

	/**
	 * True for a non-null status holding something other than whitespace.
	 */
	static boolean hasStatus(String status) {
	   return (  (status != null) &&
	   	     (status.trim().length() != 0) &&
           (!status.equalsIgnoreCase(" ")) );
    }
	
	/**
	 * A null list gives false and an empty one true; a cabin with no status gives false at once,
	 * and null entries are skipped. Without seat-available booking every status must be N, X or C;
	 * with it, every status must be X.
	 */
	private boolean isFlightFull(DataList cabinList) {
		boolean full = false;
		String status = null;

		if (cabinList != null) {
			full = true;
			for (int i = 0; i < cabinList.getElementCount(); i++) {
				DataMap cabin = cabinList.getDataMapAt(i);
				if (cabin != null) {
					status = cabin.getString("STATUS");
					if (status == null) {
						return false;
					}
					if (!m_bBookingOnSeatAvailableBasis) {
						full = full && ((status.equalsIgnoreCase("N")) ||
							(status.equalsIgnoreCase("X")) || (status.equalsIgnoreCase("C")));
					} else {
						full = full && (status.equalsIgnoreCase("X"));
					}
				}
			}
		}

		return full;
	}
	/**
	 * Without LIST_CABIN, only the RBD at index 0 counts as a shuttle. Otherwise true when any
	 * cabin's first RBD is "E", ignoring case; any exception, such as a cabin without LIST_RBD,
	 * yields false.
	 */
	private boolean isShuttleFlight(DataMap dataMap, int i){
		
		boolean bIsShuttleFlight =false;
		DataList dlCabinList =null;
		
		try
		{
			dlCabinList = dataMap.getAsDataList("LIST_CABIN");
			if(dlCabinList == null)
				return (i==0? true:false);
			int intCabinListLength =dlCabinList.size();
			int index =0;
			DataMap dmCabinDataMap =null;
			while(!bIsShuttleFlight && index < intCabinListLength){
				dmCabinDataMap =dlCabinList.getDataMapAt(index);
				if (dmCabinDataMap.getAsDataList("LIST_RBD").getDataMapAt(0).getString("RBD").equalsIgnoreCase("E")){
					bIsShuttleFlight = true;
				}
				index++;
			}
		}
		catch(Exception e){
			bIsShuttleFlight = false;
		}		
		return bIsShuttleFlight;
	}
}
