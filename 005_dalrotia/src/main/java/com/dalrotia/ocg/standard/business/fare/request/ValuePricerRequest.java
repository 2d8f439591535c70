/*
 * Holds one value-pricing fare request: traveller groups keyed by passenger type, one
 * ValuePricerElement per itinerary segment, itinerary-wide airline and connection preferences, and
 * a set of fare and currency option flags. Builders fill it through newTraveller, newElement and
 * the setters. execute then hands the object to a ValuePricerCommand made by the fare command
 * factory, which reads it back through the index-based getters of ValuePricerRequestInterface. An
 * out-of-range segment or passenger-type index gives null, false or 0 rather than an exception.
 * Departure time, time window and time qualifier are not stored; they are derived from
 * neighbouring segments that leave on the same day, with extra overlap-based shifts when the
 * provider is "1G".
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryPreferences;
import com.dalrotia.ocg.standard.business.farecommon.entity.Preferences;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Copies are made by the clone override below, which builds a fresh instance field by field rather
 * than calling Object.clone; m_restrictedLookupDM is transient, so serialization skips it.
 */
public class ValuePricerRequest extends Request implements ValuePricerRequestInterface, Cloneable, Serializable {

	/**
	 * An airline code of "00" in the preferences is returned as "YY" by both getPreferredAirline
	 * overloads, and the comparison ignores case.
	 */
	final static String ALL_AIRLINES = "YY";
	final static String DB_ALL_AIRLINES = "00";

	/**
	 * Compared with "1G" in getDepartureTime and getTimeWindow to turn on the overlap-based
	 * adjustments; null or any other value keeps the generic rules.
	 */
	protected String m_provider = null;

	/**
	 * Holds the codes that addRestriction takes from s_fareParameter, in insertion order and with
	 * duplicates kept; getRestriction reads them back by position.
	 */
	private ArrayList m_restriction = new ArrayList();

	private HashMap m_mapTravellerToPfc = new HashMap();
    /**
     * Holds one entry per traveller, in the order of the newTraveller calls, so its index is a
     * traveller index, while m_passengerGroups is indexed by distinct type.
     */
    private ArrayList m_travellerTypeList = new ArrayList();
    /**
     * Positional: the code at position n goes to the group created by the n-th traveller added
     * through newTraveller, so addPrivateFareCode calls have to come before the matching
     * newTraveller calls.
     */
    private ArrayList m_privateFareCodeList = new ArrayList();
    private boolean m_overrideCurrencySelectionPricing = false;
    private boolean m_onlyPTC = false;
    /**
     * These fare-type flags default to false and come back unchanged through the matching is...
     * getters; m_privateFares also makes getTravellerType return private fare codes in place of
     * passenger types.
     */
    private boolean m_publishedFares = false;
    private boolean m_negotiatedFares = false;
    private boolean m_corporateFares = false;
    private boolean m_corporateUnifares = false;
    private boolean m_unifare=false;
    private boolean m_privateFares=false;
    private boolean m_directNonStop = false;
    /**
     * Backs the overloads that take no segment index; while it is null they return counts of 0 and
     * null entries.
     */
    private ItineraryPreferences m_preferences = null;
    /**
     * Stays null until setCorporateNumberList is called, and that setter keeps the caller's list
     * object itself, so later changes to that list show through here.
     */
    protected ArrayList m_corporateNumberList = null;
    protected String m_discountCode = null;
    protected String m_currencyCode = null;
    protected boolean m_overrideCurrencyConversion = false;
    protected String m_fareConversionCurrency = null;
    /**
     * Holds one ValuePricerTravellerGroup per distinct passenger type, in order of first
     * appearance; the position is the paxTypeIndex used by the interface getters.
     */
    protected ArrayList m_passengerGroups = new ArrayList();
    /**
     * Holds one ValuePricerElement per segment, in newElement call order; adjacent entries are
     * compared by date to derive times and windows, so the list order decides which segments count
     * as neighbours.
     */
    protected ArrayList m_elementList = new ArrayList();
    protected String m_arrangeBy = null;
    protected String m_pointOfTicketing = null;
    protected String m_pointOfSale = null;
    /**
     * Lazily filled cache for getPointOfSaleCurrency; setPointOfSale does not reset it.
     */
    protected String m_pointOfSaleCurrency = null;
    /**
     * Stays 0 until setPriceToBeat is called and is returned unchanged.
     */
    protected double m_priceToBeat = 0;
    protected String m_requestedCabin = null;
    protected boolean m_isRequestedCabinForAtLeastOneSegment = true;
    protected String m_crypticCommand = null;
    protected String m_pseudoCityCode = null;
    protected boolean m_allowMgdsMultiCabin = false;
    protected boolean m_multiAirport = false;
    protected boolean m_customMultiAirport = false;
    protected boolean m_enforceSameCarrier;
    /**
     * These three Integer limits stay null until setConnectionDurationFilters sets all three
     * together.
     */
    private Integer m_iMaxDomCnxTime;
    private Integer m_iMaxDomGateway;
    private Integer m_iMaxIntnlGateway;
    protected String m_numberOfOptionsRequested = null;
    /**
     * Being transient, it is not written during serialization, so a deserialized request has it
     * null; clone does not copy it either, so copies also start with null.
     */
    protected transient Map m_restrictedLookupDM; 

  @Override
  public Response execute(FareContext fareContext) throws CommandException {
    // Takes the factory and the verb handler from the context and delegates to the two-argument
    // overload.
    return execute(
          fareContext.getFareCommandFactory(),
          fareContext.getVerbHandler());
   }

   public Response execute(FareCommandFactoryInterface fareCommandFactoryInterface,
                           VerbHandler verbHandler) throws CommandException {
    Log.info(this, "execute()");
    // Each call gets a new command from the factory, and that command receives this request
    // itself; any CommandException it throws passes straight to the caller.
    ValuePricerCommand command = fareCommandFactoryInterface.newValuePricerCommand();
    return command.execute(this, verbHandler);
   }


    /**
     * Linear search using case-sensitive equals on each group's pax type; null slots are skipped,
     * and a null result means no group of that type exists yet.
     */
    private ValuePricerTravellerGroup findGroupWithType(String type) {
      Log.info(this, "findGroupWithType()");
      ValuePricerTravellerGroup group;
      for (int groupIndex = 0; groupIndex < m_passengerGroups.size(); groupIndex++) {
        group = (ValuePricerTravellerGroup) m_passengerGroups.get(groupIndex);
        if (group != null && group.getPaxType().equals(type)) {
          return group;
        }
      }
      return null;
    }

    /**
     * Bounds-checked, so the public getters can pass any paxTypeIndex and fall back to their
     * default value when this returns null.
     */
    private ValuePricerTravellerGroup getGroupWithIndex(int groupIndex) {
      Log.info(this, "getGroupWithIndex()");
      if (groupIndex < 0 || groupIndex >= m_passengerGroups.size()) {
        return null;
      }
      return (ValuePricerTravellerGroup) m_passengerGroups.get(groupIndex);
    }

    /**
     * Also guards against a null m_elementList, which clone produces only when the source list was
     * null.
     */
    private ValuePricerElement getElementWithIndex(int index) {
      Log.info(this, "getElementWithIndex()");
      if (m_elementList == null || index < 0 || index >= m_elementList.size()) {
        return null;
      }
      return (ValuePricerElement) m_elementList.get(index);
    }

    static final String HEAD_OF_FAMILY_TRAVELLER_TYPE = "HOF";
    static final String SPOUSE_TRAVELLER_TYPE = "SPS";
    static final String COMPANION_ADULT_TRAVELLER_TYPE = "CMA";
    static final String COMPANION_TRAVELLER_TYPE = "CMP";
    static final String[] TRAVELLER_COMPANION_TYPES = { COMPANION_TRAVELLER_TYPE,
        SPOUSE_TRAVELLER_TYPE };
    static final String[] TRAVELLER_MAIN_TYPES = { COMPANION_ADULT_TRAVELLER_TYPE, HEAD_OF_FAMILY_TRAVELLER_TYPE };
    /**
     * Evaluated in int arithmetic before widening to long; 24*60*60*1000 = 86,400,000 fits in an
     * int.
     */
    static final long MILISECONDS_IN_DAY = 24 * 60 * 60 * 1000;
    static final long MILISECONDS_IN_MINUTE = 60 * 1000;
    static final long MINUTES_IN_HOUR = 60;

    /**
     * Given string detecting a companion, the index is returned If the specified
     * code does not indicte a companion -1 is returned
     * 
     * @param type
     *          string indicating companion
     * @return integer with type code or -1
     */
    final static int companionIndex(String type) {
      // Matching ignores case, so "cmp" gives 0 and "SPS" gives 1; a null type throws
      // NullPointerException from equalsIgnoreCase.
      for (int i = 0; i < TRAVELLER_COMPANION_TYPES.length; i++) {
        if (type.equalsIgnoreCase(TRAVELLER_COMPANION_TYPES[i])) {
          return i;
        }
      }
      return -1;
    }

    /**
     * Checks if specified traveller type is recognized as companion
     * 
     * @param type
     *          traveller type received from client
     * @return true if companion
     */
    final static boolean isCompanion(String type) {
      return (companionIndex(type) >= 0);
    }

    public void addPrivateFareCode(String privateFareCode) {
      Log.info(this, "addPrivateFareCode()");
      m_privateFareCodeList.add(privateFareCode);
    }

    public void newTraveller(String type, boolean hasInfant) {
      Log.info(this, "newTraveller(type, hasInfant)");
      newTraveller(type, hasInfant, null);
    }

    public void newTraveller(String type, boolean hasInfant, String PTCDiscountCode) {
      Log.info(this, "newTraveller(type, hasInfant, PTCDiscountCode)");
      // Appended even when the type already has a group, which keeps this list at exactly one
      // entry per traveller.
      m_travellerTypeList.add(type);
      ValuePricerTravellerGroup group = findGroupWithType(type);

      if (group != null) {
        // An existing group only gains a traveller; this call's PTCDiscountCode and any private
        // fare code are not applied, because both are fixed when the group is created.
        group.addTraveller(hasInfant);
      } else {
        group = new ValuePricerTravellerGroup(type, PTCDiscountCode);
        group.addTraveller(hasInfant);
        m_passengerGroups.add(group);
        // The private fare code comes from this traveller's position, not the group's. With codes
        // [A, B], travellers ADT then CHD get A and B. With travellers ADT, ADT, CHD, the CHD
        // group is created by traveller 3; the list holds only 2 codes, so that group gets none.
        if (m_travellerTypeList.size() <= m_privateFareCodeList.size()) {
          String privateFareCode = (String) m_privateFareCodeList.get(m_travellerTypeList.size() - 1);
          if (privateFareCode != null) {
            if (Log.getLogLevel() <= 20000) {
              Log.info(this,  "Setting private fare code: " + privateFareCode +
                         " for traveller " + m_travellerTypeList.size() + " " + type);
            }
            group.setPfc(privateFareCode);
          }
        }
      }
    }

    public void newElement(Departure departure, Arrival arrival,
            Preferences preferences, boolean anyTime, int timeWindow,
            boolean directNonStop, String timeQualifier) {
      Log.info(this, "newElement()");
      ValuePricerElement element = new ValuePricerElement(departure, arrival, preferences, anyTime,
            timeWindow, directNonStop, timeQualifier);
        // Elements are appended, so segment indexes follow the order of the newElement calls.
        m_elementList.add(element);
    }

    /**
     * Takes a passenger-type index, so for travellers ADT, ADT, CHD, index 0 gives 2 and index 1
     * gives 1.
     */
    @Override
    public int getNumberOfTravellers(int paxTypeIndex) {
        ValuePricerTravellerGroup group = getGroupWithIndex(paxTypeIndex);
        if (group != null) {
            return group.getNumberOfTravellers();
        }
        return 0;
    }

    @Override
    public String getTravellerType(int paxTypeIndex) {
      ValuePricerTravellerGroup group = getGroupWithIndex(paxTypeIndex);
      if (group != null) {
        // When private fares are on, the group's private fare code is returned in place of the
        // passenger type; a group without a code logs and falls back to its pax type.
        if (isPrivateFares()) {
          if (group.getPfc() != null) {
            return group.getPfc();
          } else {
            if (Log.getLogLevel() <= 20000) {
              Log.info(this, "Missing Private Fare Code for " + paxTypeIndex);
            }
          }
        }
        return group.getPaxType();
      }
      return null;
    }

    /**
     * Return the type of the traveler indicated in the input index.
     * @param paxIndex An integer representing the index of the traveler to return
     * his type
     * @return The type of the required traveler
     */
    @Override
    public String getTravellerTypeByTraveller(int paxIndex) {
        // Indexed per traveller through m_travellerTypeList, so for ADT, ADT, CHD index 2 gives
        // CHD, while the group list only has indexes 0 and 1.
        if (paxIndex >= 0 && paxIndex < m_travellerTypeList.size()) {
            return (String) m_travellerTypeList.get(paxIndex);
        }

        return null;
    }

    @Override
    public int getNumberOfPaxTypes() {
        // Counts distinct passenger types, not travellers: three travellers ADT, ADT, CHD give 2.
        return m_passengerGroups.size();
    }

    @Override
    public boolean hasInfant(int paxTypeIndex, int travellerIndex) {
        ValuePricerTravellerGroup group = getGroupWithIndex(paxTypeIndex);
        if (group != null) {
            // Only the group index is checked here; travellerIndex is passed to the group
            // unchanged.
            return group.hasInfant(travellerIndex);
        }
        return false;
    }

    /**
     * Returns the code given when the first traveller of this type was added; later newTraveller
     * calls for the same type cannot change it.
     */
    @Override
    public String getPTCDiscountCode(int paxTypeIndex) {
      ValuePricerTravellerGroup group = getGroupWithIndex(paxTypeIndex);

      if (group == null) {
        return null;
      }
      return group.getPTCDiscountCode();
    }

    @Override
    public int getNumberOfSegments() {
        return m_elementList.size();
    }

    @Override
    public String getDeparturePoint(int segmentIndex) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            return getElementWithIndex(segmentIndex).getDepartureLocation();
    	}
        return null;
    }
    
    @Override
    public String getTimeQualifier(int segmentIndex) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            return element.getTimeQualifier();
        }
        return null;
    }

    @Override
    public String getArrivalPoint(int segmentIndex) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            return getElementWithIndex(segmentIndex).getArrivalLocation();
        }
        return null;
    }

    @Override
    public DataList getDeparturePoints(int segmentIndex) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            return element.getDepartureLocations();
        }
        return null;
    }

    @Override
    public DataList getArrivalPoints(int segmentIndex) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            return element.getArrivalLocations();
        }
        return null;
    }

    /**
     * This and the other per-segment setters do nothing for an index outside the element list, so
     * a bad index is silently ignored.
     */
    @Override
    public void setDeparturePoints(int segmentIndex, DataList depLocs) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            element.setDepartureLocations(depLocs);
        }
    }

    @Override
    public void setDepIsCity(int segmentIndex, boolean isCity) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            element.setDepIsCity(isCity);
        }
    }

    @Override
    public void setArrIsCity(int segmentIndex, boolean isCity) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            element.setArrIsCity(isCity);
        }
    }
    
    @Override
    public void setDepartureIsLocationAirport(int segmentIndex, boolean isLocationAirport) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            element.setDepartureIsLocationAirport(isLocationAirport);
        }
    }
    
    @Override
    public void setArrivalIsLocationAirport(int segmentIndex, boolean isLocationAirport) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            element.setArrivalIsLocationAirport(isLocationAirport);
        }
    }
    
    @Override
    public void setArrivalPoints(int segmentIndex, DataList depLocs) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            element.setArrivalLocations(depLocs);
        }
    }

    /**
     * The custom multi-airport flags are stored on each element by the setters below; an index
     * outside the list reads as false.
     */
    @Override
    public boolean getIsDepPointFromCustomMultiAirportTable(int segmentIndex) {
    	ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            return element.getIsDepFromCustomMultiAirportTable();
        }
        return false;
    }
    
    @Override
    public boolean getIsArrPointFromCustomMultiAirportTable(int segmentIndex) {
    	ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            return element.getIsArrFromCustomMultiAirportTable();
        }
        return false;
    }
    
    @Override
    public void setIsDepPointFromCustomMultiAirportTable(int segmentIndex, boolean arg) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
        	element.setIsDepFromCustomMultiAirportTable(arg);
        }
    }

    @Override
    public void setIsArrPointFromCustomMultiAirportTable(int segmentIndex, boolean arg) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
        	element.setIsArrFromCustomMultiAirportTable(arg);
        }
    }
    
    @Override
    public boolean isDepLocListAvailable(int segmentIndex) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            return element.isDepLocListAvailable();
        }
        return false;
    }
    
    @Override
    public boolean isArrLocListAvailable(int segmentIndex) {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
            return element.isArrLocListAvailable();
        }
        return false;
    }
    
    

    /**
     * @param segmentIndex
     * @return the departure point is city or airport
     */
    @Override
    public boolean isDepartureCity(int segmentIndex) {
    	ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
   			return getElementWithIndex(segmentIndex).isDepartureCity();
    	}
    	return false;
    }
    
    /**
     * @param segmentIndex
     * @return the arrival point is city or airport
     */
     @Override
     public boolean isArrivalCity(int segmentIndex) {
    	ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null) {
   			return getElementWithIndex(segmentIndex).isArrivalCity();
    	}
    	return false;
    }
     
     @Override
     public boolean isDepartureLocationAirport(int segmentIndex) {
     	ValuePricerElement element = getElementWithIndex(segmentIndex);
         if (element != null) {
    			return getElementWithIndex(segmentIndex).isDepartureLocationAirport();
     	}
     	return false;
     }
     
     @Override
     public boolean isArrivalLocationAirport(int segmentIndex) {
     	ValuePricerElement element = getElementWithIndex(segmentIndex);
         if (element != null) {
    			return getElementWithIndex(segmentIndex).isArrivalLocationAirport();
     	}
     	return false;
     }
     
     @Override
     public String getDepartureDate(int segmentIndex) {    
      try {
    	ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element == null) {
                return null;
            }
            
        // A segment without a departure date gives null here, whereas the time getters below need
        // a date on each segment they compare.
        Date date = element.getDepartureDate();
        if (date == null) {
        	return null;
        }
                
        // The pattern ddMMyy gives six digits: day, month, then the last two digits of the year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyy");
        return dateFormat.format(date);
      } catch (Exception e) {
    	  // Any exception is logged through FunctionalLogger and turned into a null return instead
    	  // of being propagated.
    	  FunctionalLogger.log(this, 6, "ValuePricer", -1, "Exception getting departure date"); 
        return null;
      }
    }
     
    /**
     * Argument order matters: pass the earlier same-day segment first, as getTimeWindowOverlap
     * expects.
     */
    private static boolean isTimeWindowsOverlapping(ValuePricerElement firstElement, ValuePricerElement secondElement) {
    	int overlap = getTimeWindowOverlap(firstElement, secondElement);
    	if (overlap > 0) {
    		return true;
    	}
    	return false;
    }

    /**
     * Works on whole hours of each departure in the default time zone, dropping the minutes. It
     * returns how many hours the first segment's window reaches past the start of the second's
     * window, clamped at 0. Null dates make Calendar.setTime throw, and both callers catch that.
     */
    private static int getTimeWindowOverlap(ValuePricerElement firstElement, ValuePricerElement secondElement) {
    	int timeWindow1 = firstElement.getTimeWindow();
        int timeWindow2 = secondElement.getTimeWindow();
        Date date1 = firstElement.getDepartureDate();
        Date date2 = secondElement.getDepartureDate();
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTime(date1);
        int time1 = calendarDate.get(Calendar.HOUR_OF_DAY);
        calendarDate.setTime(date2);
        int time2 = calendarDate.get(Calendar.HOUR_OF_DAY);
        // hours are adjusted the same way getDepartureTime shifts them
        int adjustedTime1 = time1;
        int adjustedTime2 = time2;
        // If the second segment leaves before 04:00, the hours become 1 and 5, so the overlap
        // reduces to window1 + window2 - 4; for example, windows 2 and 3 give 1.
        if (time2 < 4) {
        	adjustedTime1 = 1;
        	adjustedTime2 = 5;
        } else if ((time2 - time1) < 4) {
        	adjustedTime1 = time2 - 4;
        }
        // With a gap of 4 hours or more, for example 8 and 14 with windows of 2 each, the result
        // is 8 + 2 - (14 - 2) = -2, clamped to 0, so there is no overlap.
        int overlap = adjustedTime1 + timeWindow1 - (adjustedTime2 - timeWindow2);
        if (overlap < 0) {
        	overlap = 0;
        }
        return overlap;
        
    }
    
    /**
     * Derives the requested departure as "HHmm" from the element's own date and its same-day
     * neighbours. The next segment may pull the time earlier, the previous one may push it later,
     * and with provider "1G" overlapping windows shift it again. An out-of-range index, a missing
     * date or any exception gives null.
     */
    @Override
    public String getDepartureTime(int segmentIndex) {    
      try {
    	ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element == null) {
            return null;
        }
        // getTimeOptionQualifier returns null only for an anyTime segment with no same-day
        // neighbour, so exactly those segments get no time.
        if (getTimeOptionQualifier(segmentIndex) == null && element.isAnyTime()) {
        	//For anyTime elements which have to be time independent
        	//departure time should be null when time options qualifier is null
        	return null;
        }
        Calendar cal = Calendar.getInstance();
        Date date = element.getDepartureDate();
        cal.setTime(date);
        ValuePricerElement nextElement = getElementWithIndex(segmentIndex + 1);
        if (nextElement != null) {
        	Date nextDate = nextElement.getDepartureDate();
          Log.debug(this, "Next date: " + nextDate);
          // Only a next segment on the same calendar day changes the time, and isSameDay needs
          // both dates to be set.
          if (isSameDay(date, nextDate)) {
            if (element.isAnyTime() || nextElement.isAnyTime()) {
              // Half-any
              cal.set(Calendar.HOUR_OF_DAY, 6);
              cal.set(Calendar.MINUTE, 0);
            } else {
              // none of time windows matches 'any' constant
              Calendar nextCal = Calendar.getInstance();
              nextCal.setTime(nextDate);
              int currDateHour = cal.get(Calendar.HOUR_OF_DAY);
              int nextDateHour = nextCal.get(Calendar.HOUR_OF_DAY);
              // If the next departure is before 04:00, this one is set to 01:00.
              if (nextDateHour < 4) {
                cal.set(Calendar.HOUR_OF_DAY, 1);
                cal.set(Calendar.MINUTE, 0);
              } else if ((nextDateHour - currDateHour) < 4) {
                currDateHour = nextDateHour - 4;
                cal.set(Calendar.HOUR_OF_DAY, currDateHour);
                cal.set(Calendar.MINUTE, 0);
              }
            }
          Log.debug(this, "New date: " + cal.getTime());
          }
        }
        // Runs after the next-segment step and reads the hour that step may have changed, so the
        // previous segment has the last word.
        ValuePricerElement prevElement = getElementWithIndex(segmentIndex - 1);
        if (prevElement != null) {
        	Date prevDate = prevElement.getDepartureDate();
          if (isSameDay(date, prevDate)) {
            // An anyTime side on either segment fixes the time at 18:00, which overrides an
            // earlier 06:00 when both neighbours share the day.
            if (element.isAnyTime() || prevElement.isAnyTime()) {
              // Half-any
              cal.set(Calendar.HOUR_OF_DAY, 18);
              cal.set(Calendar.MINUTE, 0);
            } else {
              int currDateHour = cal.get(Calendar.HOUR_OF_DAY);
              // Only a time before 04:00 is pushed, to 05:00, the same hour that
              // getTimeWindowOverlap uses for the later segment.
              if (currDateHour < 4) {
                cal.set(Calendar.HOUR_OF_DAY, 5);
                cal.set(Calendar.MINUTE, 0);
              }
            }
          }
        }
        
        // in case of 1G, add specific processing
        if (nextElement != null
            && "1G".equals(m_provider)
            && isSameDay(element.getDepartureDate(), nextElement.getDepartureDate())
            && isTimeWindowsOverlapping(element,nextElement)
            && !element.isAnyTime() && !nextElement.isAnyTime()) {
          // This step needs provider "1G", the same day, both segments timed and overlapping
          // windows; it moves the hour earlier by about a quarter of the overlap. In the
          // 10:00/12:00 example with windows of 4, the earlier step gave 08:00, the overlap is 4,
          // and hourDiff is ((4 - 1) / 4) + 1 = 1, so the result is 07:00.
          int overlap = getTimeWindowOverlap(element, nextElement);
          int hourDiff;
          // Odd overlaps use (overlap + 1) / 4, so an overlap of 1 gives 0 and an overlap of 3
          // gives 1; the hour never drops below 1.
          if (overlap % 2 == 0) {
        	  hourDiff = ((overlap - 1) / 4) + 1;
          } else {
        	  hourDiff = (overlap + 1) / 4;
          }
          int newTime = cal.get(Calendar.HOUR_OF_DAY) - hourDiff;
          if (newTime < 1) {
            newTime = 1;
         }
          cal.set(Calendar.HOUR_OF_DAY, newTime);
        }
        if (prevElement != null
            && "1G".equals(m_provider)
            && isSameDay(element.getDepartureDate(), prevElement.getDepartureDate())
            && isTimeWindowsOverlapping(prevElement,element)
            && !element.isAnyTime() && !prevElement.isAnyTime()) {
        	// Same test against the previous segment, but it pushes the hour later and caps it at
        	// 23; here odd overlaps use (overlap / 4) + 1, so an overlap of 1 already moves the
        	// time by 1 hour.
        	int overlap = getTimeWindowOverlap(prevElement, element);
        	int hourDiff;
        	if (overlap % 2 == 0) {
            	hourDiff = ((overlap - 1) / 4) + 1;
            } else {
            	hourDiff = (overlap / 4) + 1;
            }
        	// Only HOUR_OF_DAY changes, here as in the step above, so any minutes left by the
        	// earlier steps are kept.
        	int newTime = cal.get(Calendar.HOUR_OF_DAY) + hourDiff;
        	if (newTime > 23) {
        		newTime = 23;
        	}
       			cal.set(Calendar.HOUR_OF_DAY, newTime);
          }
          if (date == null) {
            return null;
          }
          // HHmm uses the 24-hour clock, so 07:00 gives "0700".
          SimpleDateFormat timeFormat = new SimpleDateFormat("HHmm");
          return timeFormat.format(cal.getTime());
        } catch (Exception e) {
          Log.error(this, "Exception getting departure time", e);
          return null;
        }
    }

    public Map getRestrictedLookupDM() {
    	return m_restrictedLookupDM;
    }
    
    public void setRestrictedLookupDM(Map restictedLookupDM) {
    	m_restrictedLookupDM=restictedLookupDM;
    }
    
    /**
     * The rules apply in order. If the next segment is on the same day, the result is "AA" when
     * both segments are timed and "AD" when either is anyTime. If only the previous segment is on
     * the same day, the result is "AD". An isolated anyTime segment gives null, and every other
     * segment gives "AD".
     */
    @Override
    public String getTimeOptionQualifier(int segmentIndex) {
      ValuePricerElement element = getElementWithIndex(segmentIndex);
      if (element == null) {
        return null;
      }
			Date date = element.getDepartureDate();
			ValuePricerElement nextElement = getElementWithIndex(segmentIndex + 1);
			if (nextElement != null) {
        Date nextDate = nextElement.getDepartureDate();
				if (isSameDay(date,nextDate)) {
          if (element.isAnyTime() || nextElement.isAnyTime()) {
					  return "AD";
          } else {
					  return "AA";
          }
        }
			}
			ValuePricerElement prevElement = getElementWithIndex(segmentIndex - 1);
			if (prevElement != null) {
        Date prevDate = prevElement.getDepartureDate();
				if (isSameDay(date,prevDate)) {
					return "AD";
        }
			}
			// This line is reached only when there is no same-day neighbour, and getDepartureTime
			// relies on this null to return no time for such a segment.
			if (element.isAnyTime()) {
				return null;
      }
			if ((m_arrangeBy != null) && m_arrangeBy.equalsIgnoreCase("A")) {
				return "AD";
      }
      return "AD";
    }

    /**
     * Derived like the time. A same-day neighbour with an anyTime side gives 6, and a timed
     * same-day neighbour gives 2 unless the provider is "1G". An anyTime segment with no same-day
     * neighbour gives 0, and for "1G" overlapping windows shrink the element's own window. Any
     * exception gives 0.
     */
    @Override
    public int getTimeWindow(int segmentIndex) {
      try {
        ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element == null) {
            return 0;
          }
            
        ValuePricerElement nextElement = getElementWithIndex(segmentIndex + 1);
            // The next segment is checked first, so when both neighbours share the day it decides
            // the result.
            if (nextElement != null
                    && isSameDay(element.getDepartureDate(), nextElement.getDepartureDate())) {
                if (element.isAnyTime() || nextElement.isAnyTime()) {
                	return 6;
                }
				
                // For "1G", a timed same-day pair skips the fixed 2 and falls through to the
                // overlap rules below.
                if (!"1G".equals(m_provider)) {
					return 2;
				}
            }
			ValuePricerElement prevElement = getElementWithIndex(segmentIndex - 1);
			if (prevElement != null
                    && isSameDay(element.getDepartureDate(), prevElement.getDepartureDate())) {
                if (element.isAnyTime() || prevElement.isAnyTime()) {
					return 6;
                }
				if (!"1G".equals(m_provider)) {
					return 2;
				}
            }
            // An anyTime segment that reaches this line has no same-day neighbour, so it asks for
            // no window, which matches its null time qualifier.
            if (element.isAnyTime()) {
                return 0;
            }
			if (nextElement != null && "1G".equals(m_provider)
                    && isSameDay(element.getDepartureDate(), nextElement.getDepartureDate())
                    && isTimeWindowsOverlapping(element, nextElement)
                    && !element.isAnyTime() && !nextElement.isAnyTime()) {
        	int overlap = getTimeWindowOverlap(element, nextElement);
        	// Integer division shrinks the window by a quarter of the overlap: window 4 with
        	// overlap 4 gives 3, while overlap 3 leaves it unchanged. The result is capped at 11.
        	int window = element.getTimeWindow() - (overlap / 4);
        	if (window > 11) {
        		window = 11;
        	}
        	return window;
        }
        if (prevElement != null && "1G".equals(m_provider)
                && isSameDay(element.getDepartureDate(), prevElement.getDepartureDate())
                && isTimeWindowsOverlapping(prevElement, element)
                && !element.isAnyTime() && !prevElement.isAnyTime()) {
        	int overlap = getTimeWindowOverlap(prevElement, element);
        	int window;
        	// Against the previous segment, odd overlaps round up: window 4 with overlap 3 gives 4
        	// - (4 / 4) = 3, while overlap 2 gives 4 - 0 = 4.
        	if (overlap % 2 == 0) {
            	window = element.getTimeWindow() - (overlap / 4);
            } else {
            	window = element.getTimeWindow() - ((overlap + 1) / 4);
            }
        	if (window > 11) {
        		window = 11;
        	}
        	return window;
        }
        // A "1G" same-day pair whose windows do not overlap also ends here and keeps the element's
        // own window.
        return element.getTimeWindow();
        } catch (Exception e) {
          Log.error(this, "Exception getting time window", e);
          return 0;
        }
    }

    /**
     * Compares the departure city of this element with the arrival city of the previous one,
     * ignoring case; any difference reports a surface segment before this one. The first
     * element always gives false.
     */
    @Override
    public boolean getSurfaceSegmentIndicatorBefore(int segmentIndex) {
    	if (segmentIndex > 0) {
    		ValuePricerElement currentElement = getElementWithIndex(segmentIndex);
    		ValuePricerElement previousElement = getElementWithIndex(segmentIndex - 1);
    		if (currentElement != null
    				&& previousElement != null
    				&& !currentElement.getDepartureCity().equalsIgnoreCase(
    						previousElement.getArrivalCity())) {
    			return true;
    		}
    	}
    	return false;
    }

    @Override
    public boolean getSurfaceSegmentIndicatorAfter(int segmentIndex) {
    	// Same comparison of the next element's departure city with this element's arrival city.
    	// The last element, and any index outside the list, give false.
    	if (segmentIndex < (m_elementList.size() - 1)) {
    		ValuePricerElement currentElement = getElementWithIndex(segmentIndex);
    		ValuePricerElement nextElement = getElementWithIndex(segmentIndex + 1);
    		if (currentElement != null
    				&& nextElement != null
    				&& !nextElement.getDepartureCity().equalsIgnoreCase(
    						currentElement.getArrivalCity())) {
    			return true;
    		}
    	}
    	return false;
    }

    @Override
    public String getFlightCategory(int segmentIndex) {
    	// Reads the element's own direct non-stop flag, and only when the element has preferences;
    	// m_directNonStop is used only by the overload without an index.
    	ValuePricerElement element = getElementWithIndex(segmentIndex);
    	if ( (element != null)
    	     && (element.getPreferences() != null) 
    	     && (element.isDirectNonStop())) {
    		return "ND";
    	}
    	return null;
    }

    /**
     * @return the number of included airlines for the specified segment index
     */
    @Override
    public int getNumberOfPreferredAirlines(int segmentIndex) {
    	ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null && element.getPreferences() != null) {
        // With no included airlines but at least one excluded airline, the count reported is 1
        // rather than 0.
        if (element.getPreferences().getIncludedElements().getAirlineCount() == 0) {
          if (element.getPreferences().getExcludedElements().getAirlineCount() > 0) {
            return 1;
          }
          return 0;
        }
        return element.getPreferences().getIncludedElements().getAirlineCount();
      }
      return 0;
    }

    /**
     * @return the number of included airlines
     */
    @Override
    public int getNumberOfPreferredAirlines() {
      // Unlike the per-segment overload, this count ignores excluded airlines and is just the
      // included count.
      if (m_preferences != null) {
        return m_preferences.getIncludedElements().getAirlineCount();
      }
      return 0;
    }

    @Override
    public String getPreferredAirline(int segmentIndex, int preferredAirlineIndex) {
    	ValuePricerElement element = getElementWithIndex(segmentIndex);
        if (element != null && element.getPreferences() != null) {
        String airline = element.getPreferences().getIncludedElements().
            getAirline(preferredAirlineIndex);

        // A stored "00" is reported as "YY"; every other code passes through unchanged.
        if (airline.equalsIgnoreCase(DB_ALL_AIRLINES)) {
          return ALL_AIRLINES;
        } else {
          return airline;
        }
      } else {
        if (Log.getLogLevel() <= 10000) {
          Log.debug(this, "Included airlines" + " - specific preferences are null for segment " + segmentIndex);
        } 
        return null;
      }

    }

    /**
     * @return the ith included airline
     */
    @Override
    public String getPreferredAirline(int preferredAirlineIndex) {
      if (m_preferences != null) {
        String airline = m_preferences.getIncludedElements().getAirline(preferredAirlineIndex);
        if (airline.equalsIgnoreCase(DB_ALL_AIRLINES)) {
          return ALL_AIRLINES;
        } else {
          return airline;
        }
      }
      return null;
    }

    @Override
    public int getNumberOfExcludedAirlines(int segmentIndex) {
      ValuePricerElement element = getElementWithIndex(segmentIndex);
      if (element != null && element.getPreferences() != null) {
        return element.getPreferences().getExcludedElements().getAirlineCount();
      }
      return 0;
    }

    @Override
    public String getExcludedAirline(int segmentIndex, int excludedAirlineIndex) {
      ValuePricerElement element = getElementWithIndex(segmentIndex);
      if (element != null && element.getPreferences() != null) {
        return element.getPreferences().getExcludedElements().getAirline(excludedAirlineIndex);
    	} else {
          if (Log.getLogLevel() <= 10000) {
            Log.debug(this, "Excluded airlines" + " - specific preferences are null for segment " + segmentIndex);
          } 
          return null;
        }
    }

    /**
     * @return the number of excluded airlines
     */
    @Override
    public int getNumberOfExcludedAirlines() {
      if (m_preferences != null) {
        return m_preferences.getExcludedElements().getAirlineCount();
      }
      return 0;
    }

    /**
     * Gives the same result as getExcludedAirline(int), which reads the itinerary-wide preferences
     * rather than a segment's.
     */
    public String getExcluedAirline(int excludedAirlineIndex) {
    	return getExcludedAirline(excludedAirlineIndex);
    }

    /**
     * @return the ith excluded airline
     */
    @Override
    public String getExcludedAirline(int excludedAirlineIndex) {
      if (m_preferences != null) {
        return m_preferences.getExcludedElements().getAirline(excludedAirlineIndex);
      }
      return null;
    }

    @Override
    public int getNumberOfPreferredConnectionCities(int segmentIndex) {
      ValuePricerElement element = getElementWithIndex(segmentIndex);
      if (element != null && element.getPreferences() != null) {
        return element.getPreferences().getIncludedElements().getConnectingCityCount();
      }
      return 0;
    }

    /**
     * @return the number of included connecting cities
     */
    @Override
    public int getNumberOfPreferredConnectionCities() {
      if (m_preferences != null) {
        return m_preferences.getIncludedElements().getConnectingCityCount();
      }
      return 0;
    }

    @Override
    public int getNumberOfExcludedConnectionCities(int segmentIndex) {
      ValuePricerElement element = getElementWithIndex(segmentIndex);
      if (element != null && element.getPreferences() != null) {
        return element.getPreferences().getExcludedElements().getConnectingCityCount();
      }
      return 0;
    }

    @Override
    public String getPreferredConnectionCity(int segmentIndex, int preferredConnectionCityIndex) {
      ValuePricerElement element = getElementWithIndex(segmentIndex);
      if (element != null && element.getPreferences() != null) {
        return element.getPreferences().getIncludedElements().getConnectingCity(
                                                                                preferredConnectionCityIndex);
    	} else {
          if (Log.getLogLevel() <= 10000) {
            Log.debug(this,"Preferred cities" + " - specific preferences are null for segment " + segmentIndex);
          }
            return null;
        }
    }

    /**
     * @return the ith included connection city
     */
    @Override
    public String getPreferredConnectionCity(int preferredConnectionCityIndex) {
      if (m_preferences != null) {
        return m_preferences.getIncludedElements().getConnectingCity(preferredConnectionCityIndex);
      }
      return null;
    }

    @Override
    public String getExcludedConnectionCity(int segmentIndex, int excludedConnectionCityIndex) {
      ValuePricerElement element = getElementWithIndex(segmentIndex);
      if (element != null && element.getPreferences() != null) {
        return element.getPreferences().getExcludedElements().getConnectingCity(
                                                                                excludedConnectionCityIndex);
      } else {
          if (Log.getLogLevel() <= 20000) {
              Log.info(this, "Excluded cities" + " - specific preferences are null for segment " + segmentIndex);
          }
            return null;
      }
    }

    /**
     * @return the number of excluded conneting cities
     */
    @Override
    public int getNumberOfExcludedConnectionCities() {
      if (m_preferences != null) {
        return m_preferences.getExcludedElements().getConnectingCityCount();
      }
      return 0;
    }

    @Override
    public String getExcludedConnectionCity(int excludedConnectionCityIndex) {
      if (m_preferences != null) {
        return m_preferences.getExcludedElements().getConnectingCity(excludedConnectionCityIndex);
      }
      if (Log.getLogLevel() <= 20000) {
        Log.info(this, "No excluded connection preferences for index " + excludedConnectionCityIndex);
      }
      return null;
    }

    /**
     * Itinerary-wide counterpart of getFlightCategory(int): returns "ND" after
     * setDirectNonStop(true), otherwise null.
     */
    @Override
    public String getFlightCategory() {
        if (m_directNonStop){
            return "ND";
        }else{
            return null;
        }
    
    }

    public void setDirectNonStop(boolean status) {
        m_directNonStop = status;
    }

    public void setPreferences(ItineraryPreferences preferences) {
        m_preferences = preferences;
    }
    
    @Override
    public String getRequestedCabin() {
      return m_requestedCabin;
    }
    
    @Override
    public boolean isCabinForAtLeastOneSegment() {
      return m_isRequestedCabinForAtLeastOneSegment;
    }

    public void setRequestedCabin(String requestedCabin) {
        m_requestedCabin = requestedCabin;
    }
    
    @Override
    public String getPointOfSale() {
      return m_pointOfSale;
    }

    public void setPointOfSale(String pointOfSale) {
        m_pointOfSale = pointOfSale;
    }
    
    @Override
    public String getPointOfSaleCurrency() {
    	// cache currency into request
    	if (m_pointOfSaleCurrency == null) {
    		// The first call with an empty cache looks the currency up from m_pointOfSale through
    		// FareDatabaseHandler and keeps it. A later setPointOfSale does not clear it, and a
    		// null lookup result is retried on the next call.
    		m_pointOfSaleCurrency = FareDatabaseHandler.getCurrencyFromCity(m_pointOfSale);
    	}
      return m_pointOfSaleCurrency;
    }
    
    @Override
    public String getPointOfTicketing() {
      return m_pointOfTicketing;
    }
    
    public void setPointOfTicketing(String pointOfTicketing) {
        m_pointOfTicketing = pointOfTicketing;
    }
    
    @Override
    public double getPriceToBeat() {
      return m_priceToBeat;
    }
    
    public void setPriceToBeat(double priceToBeat) {
        m_priceToBeat = priceToBeat;
    }

    /**
     * @return the first corporate number
     */
    @Override
    public String getCorporateNumber() {
      if (m_corporateNumberList != null && !m_corporateNumberList.isEmpty()) {
        return (String) m_corporateNumberList.get(0);
      }
      return null;
    }

    /**
     * @return list of corporate numbers
     */
    @Override
    public TreeSet getCorporateNumberList() {
      // Copies the numbers into a TreeSet, so they come back sorted with duplicates dropped: [B,
      // A, B] gives {A, B}. A null or empty list gives null, not an empty set.
      TreeSet corporateNumbersTreeSet = null;
      if (m_corporateNumberList != null &&
          !m_corporateNumberList.isEmpty()) {
        corporateNumbersTreeSet = new TreeSet();
        for (int iterator = 0; iterator < m_corporateNumberList.size(); iterator++) {
          corporateNumbersTreeSet.add(m_corporateNumberList.get(iterator));
        }
      }
      return corporateNumbersTreeSet;
    }

    /**
     * @return the corporate number at the given index
     */
    public String getCorporateNumber(int index) {
      // There is no guard here, unlike getCorporateNumber(): a null list or an index outside it
      // throws.
      return (String) m_corporateNumberList.get(index);
    }

    /**
     * @return the discount code
     */
    @Override
    public String getDiscountCode() {
      return m_discountCode;
    }

    /**
     * @param corporateNumberList the list of corporate numbers
     */
    public void setCorporateNumberList(List corporateNumberList) {
      // The cast needs an ArrayList or null; any other List implementation throws
      // ClassCastException.
      m_corporateNumberList = (ArrayList) corporateNumberList;
    }

    public void setDiscountCode(String discountCode) {
      m_discountCode = discountCode;
    }

    @Override
    public boolean isPublishedFares() {
        return m_publishedFares;
    }

    public void setPublishedFares(boolean publishedFares) {
        m_publishedFares = publishedFares;
    }

    @Override
    public boolean isNegotiatedFares() {
        return m_negotiatedFares;
    }

    public void setNegotiatedFares(boolean negoFares) {
        m_negotiatedFares = negoFares;
    }

    @Override
    public boolean isCorporateFares() {
        return m_corporateFares;
    }

    @Override
    public boolean isCorporateUnifares() {
        return m_corporateUnifares;
    }

    public void setCorporateFares(boolean corporateFares) {
        m_corporateFares = corporateFares;
    }

    public void setCorporateUnifares(boolean corporateUnifares) {
      m_corporateUnifares = corporateUnifares;
    }

    @Override
    public boolean isUnifare() {
      return m_unifare;
    }

    public void setUnifare(boolean unifare) {
        m_unifare = unifare;
    }

    @Override
    public boolean priceOnlyPassengerTypeCode() {
        return m_onlyPTC;
    }

    /**
     * Backs priceOnlyPassengerTypeCode().
     */
    public void setPTC(boolean ptc) {
        m_onlyPTC = ptc;
    }

    @Override
    public boolean overrideCurrencyConversion() {
        return m_overrideCurrencyConversion;
    }

    /**
     * Backs overrideCurrencyConversion(); the currency itself is set by setFareConversionCurrency
     * and read through getOverrideCurrency.
     */
    public void setCUC(boolean cuc) {
        m_overrideCurrencyConversion = cuc;
    }
    
    public void setFareConversionCurrency(String fareConversionCurrency) {
        m_fareConversionCurrency = fareConversionCurrency;
    }

    @Override
    public boolean overrideCurrencySelectionPricing() {
        return m_overrideCurrencySelectionPricing;
    }

    /**
     * Backs overrideCurrencySelectionPricing().
     */
    public void setCUS(boolean cus) {
        m_overrideCurrencySelectionPricing = cus;
    }

    @Override
    public String getOverrideCurrency() {
       return m_fareConversionCurrency;
    }

    @Override
    public int getNumberOfRestrictions() {
        if (m_restriction != null) {
            return m_restriction.size();
        }
        return 0;
    }

    @Override
    public String getRestriction(int index) {
        // Bounds are checked through getNumberOfRestrictions, which is 0 for a null list, so in
        // that case every index gives null.
        if ((index < 0) || (index >= this.getNumberOfRestrictions())) {
            return null;
        }
        else if (m_restriction != null) {
            return (String)m_restriction.get(index);
        }
        else {
            return null;
        }
    }

    // restriction codes indexed by restriction constant, null where no code applies
    private static String[] s_fareParameter = { "NRE",
                                                null,
                                                null,
                                                null,
                                                null,
                                                null,
                                                "NAP",
                                                null,
                                                "NMN",
                                                null,
                                                "NMX",
                                                null,
                                                "NM",
                                                null,
                                                null,
                                                "PA",
                                                "NPE",
                                                "RF",
                                                "NR"
                                              };

    /**
     * @param restriction
     *           restriction constant; unknown values are ignored
     */
    public void addRestriction(int restriction) {
        // The constant indexes s_fareParameter: 0 adds "NRE", 6 adds "NAP" and 18 adds "NR". Index
        // 1, or any index outside 0 to 18, adds nothing, and repeated calls add repeated codes.
        if ((restriction < 0) || (restriction >= s_fareParameter.length)) {
            return;
        }
        String rest = s_fareParameter[restriction];
        if (rest != null) {
            m_restriction.add(rest);
        }
    }

    public String getCurrencyCode() {
        return m_currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        m_currencyCode = currencyCode;
    }

    public String getCrypticCommand() {
        return m_crypticCommand;
    }

    public void setCrypticCommand(String command) {
        m_crypticCommand = command;
    }

    public void setPrivateFares(boolean privateFares) {
        m_privateFares = privateFares;
    }

    @Override
    public boolean isPrivateFares() {
        return m_privateFares;
    }

    /** static methods **/

    static private boolean isSameDay(Date date1, Date date2) {
    	// Compares the year and the day of the year in the default time zone, so 23:59 and 00:01
    	// of the next day count as different days; a null date throws from Calendar.setTime.
    	Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTime(date1);
        int day1 = calendarDate.get(Calendar.DAY_OF_YEAR);
        int year1 = calendarDate.get(Calendar.YEAR);
        calendarDate.setTime(date2);
        int day2 = calendarDate.get(Calendar.DAY_OF_YEAR);
        int year2 = calendarDate.get(Calendar.YEAR);
        if ((year1 == year2) && (day1 == day2)) {
            return true;
        }
        else {
            return false;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerRequestInterface#getPseudoCityCode()
     */
    @Override
    public String getPseudoCityCode() {
      return m_pseudoCityCode;
    }

    public void setPseudoCityCode(String pseudoCityCode) {
      m_pseudoCityCode = pseudoCityCode;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerRequestInterface#getNumberOfOptionsRequested()
     */
    @Override
    public String getNumberOfOptionsRequested() {
      return m_numberOfOptionsRequested;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerRequestInterface#setNumberOfOptionsRequested(java.lang.String)
     */
    @Override
    public void setNumberOfOptionsRequested(String arg) {
      m_numberOfOptionsRequested = arg;

    }
 
    @Override
    public boolean allowMgdsMultiCabin() {
      return m_allowMgdsMultiCabin;
    }

    public void setAllowMgdsMultiCabin(boolean allowMgdsCabin) {
      m_allowMgdsMultiCabin = allowMgdsCabin;
    }

    /**
     * Read on every call to getDepartureTime and getTimeWindow, so it can be set before or after
     * the elements are added.
     */
    public void setProvider(String provider) {
      m_provider = provider;
    }

    public void setMultiAirport(boolean multiAirport) {
    	m_multiAirport = multiAirport;
    }
    
  @Override
  public boolean getMultiAirport() {
    return m_multiAirport;
  }

  @Override
  public void setCustomMultiAirport(boolean customMultiAirport) {
    m_customMultiAirport = customMultiAirport;
  }

  @Override
  public boolean getCustomMultiAirport() {
    return m_customMultiAirport;
  }

    public void setEnforceSameCarrier(boolean fareOptionsIsEnforceSameCarrier) {
      m_enforceSameCarrier = fareOptionsIsEnforceSameCarrier;
    }
    
    @Override
    public boolean isEnforceSameCarrier() {
        return m_enforceSameCarrier;
      }
    
    /**
     * Method to create new ValuePricerRequest from the current instance with new
     * cities/airports supplied outside in the form of an array.
     * 
     * @param alternateCities
     *           one departure/arrival String pair per element
     * 
     * @return the new request with the alternate cities
     * 
     * @throws CloneNotSupportedException
     *           when the number of pairs of cities does not match the number of
     *           ValuePricerElement in the current ValuePricerRequest.
     */
    public ValuePricerRequest getAlternateItinirerayRequest(ArrayList alternateCities) throws CloneNotSupportedException {
      //Build alternate ValuePricerRequest
      if (alternateCities.size() != m_elementList.size()) {
        // The pair count is checked against the segment count before anything is copied, so a
        // mismatch fails without building a clone.
        throw new CloneNotSupportedException("Unable to create a new ValuePricerRequest, invalid alternate city/airport list");
      }
      
      // All edits below go through the clone's element list, which clone filled with per-element
      // ValuePricerElement.clone copies.
      ValuePricerRequest alternateItineraryRequest = (ValuePricerRequest) (clone());
	    
      //Iterate through ValuePricerElements in the new request and modify origin and destination
      int nbElement = alternateItineraryRequest.m_elementList.size();
      for (int i = 0; i < nbElement; i++) {
        // Each entry has to be a String[] holding departure then arrival, for example {"AAA",
        // "BBB"}. Any other type throws ClassCastException, and a wrong length aborts part way
        // through with CloneNotSupportedException, so the partly edited clone is never returned.
        String[] currentElementAlternateCities = (String[]) (alternateCities.get(i));
        
        //Must always be 2 lengthed String array, being departure/arrival city/airport
        if (currentElementAlternateCities.length != 2) {
          throw new CloneNotSupportedException("Unable to create a new ValuePricerRequest, invalid alternate city/airport list");
        }

        String departureCity = currentElementAlternateCities[0];
        String arrivalCity = currentElementAlternateCities[1];
	    
        ValuePricerElement vpElement = (ValuePricerElement) (alternateItineraryRequest.m_elementList.get(i));
        Arrival arrival = vpElement.getArrival();
        // For both arrival and departure, the full location and the city field are set to the same
        // code.
        arrival.getFullLocation().setLocation(arrivalCity);
        arrival.setCity(arrivalCity);
        Departure departure = vpElement.getDeparture();
        departure.getFullLocation().setLocation(departureCity);
        departure.setCity(departureCity);

      }

      return alternateItineraryRequest;
    }

    @Override
    public Integer getMaximumDomesticConnectionDuration() {
		return m_iMaxDomCnxTime;
	}
	
  @Override
  public Integer getMaximumDomesticGatewayCnxDuration() {
    return m_iMaxDomGateway;
  }
  
  @Override
  public Integer getMaximumInternationalGatewayCnxDuration() {
    return m_iMaxIntnlGateway;
  }
  
  /**
   * Sets all three limits at once; passing null leaves a limit unset, and the getters return each
   * Integer as given.
   */
  public void setConnectionDurationFilters(Integer iMaxDomCnxTime, Integer iMaxDomGateway, Integer iMaxIntnlGateway) {
    m_iMaxDomCnxTime = iMaxDomCnxTime;
    m_iMaxDomGateway = iMaxDomGateway;
    m_iMaxIntnlGateway = iMaxIntnlGateway;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
      // Starts from the no-argument constructor instead of super.clone(), so only the fields
      // assigned below carry over. A new field needs its own line here, and m_restrictedLookupDM
      // stays null in the copy.
      ValuePricerRequest clone = new ValuePricerRequest();
      // new String gives distinct but equal string objects, while ArrayList and HashMap clones are
      // shallow, so list and map entries are shared with the source.
      clone.m_provider = (m_provider == null) ? null : new String(m_provider);
      clone.m_restriction = (m_restriction == null) ? null : (ArrayList)m_restriction.clone();
      clone.m_mapTravellerToPfc = (m_mapTravellerToPfc == null) ? null : (HashMap)m_mapTravellerToPfc.clone();
      clone.m_travellerTypeList = (m_travellerTypeList == null) ? null : (ArrayList)m_travellerTypeList.clone();
      clone.m_privateFareCodeList = (m_privateFareCodeList == null) ? null : (ArrayList)m_privateFareCodeList.clone();
      clone.m_overrideCurrencySelectionPricing = m_overrideCurrencySelectionPricing;
      clone.m_onlyPTC = m_onlyPTC;
      clone.m_publishedFares = m_publishedFares;
      clone.m_negotiatedFares = m_negotiatedFares;
      clone.m_corporateFares = m_corporateFares;
      clone.m_corporateUnifares = m_corporateUnifares;
      clone.m_unifare = m_unifare;
      clone.m_privateFares = m_privateFares;
      clone.m_directNonStop = m_directNonStop;
      // The preferences object is shared by reference between the two requests.
      clone.m_preferences = m_preferences != null ? m_preferences : null;
      clone.m_corporateNumberList = (m_corporateNumberList == null) ? null : (ArrayList)m_corporateNumberList.clone();
      clone.m_discountCode = (m_discountCode == null) ? null : new String(m_discountCode);
      clone.m_currencyCode = (m_currencyCode == null) ? null : new String(m_currencyCode);
      clone.m_overrideCurrencyConversion = m_overrideCurrencyConversion;
      clone.m_fareConversionCurrency = (m_fareConversionCurrency == null) ? null : new String(m_fareConversionCurrency);
      clone.m_corporateNumberList = m_corporateNumberList == null ? null : (ArrayList)m_corporateNumberList.clone();
      clone.m_passengerGroups = m_passengerGroups == null ? null : (ArrayList)m_passengerGroups.clone(); // shallow copy, groups are shared
      // Unlike the groups, elements are cloned one by one, and getAlternateItinirerayRequest
      // relies on this when it edits the copy's elements.
      clone.m_elementList = new ArrayList(); //initialization
      if (m_elementList != null) {
        for (int i = 0; i < m_elementList.size(); i++) {
          ValuePricerElement vpElement = (ValuePricerElement) ((ValuePricerElement)m_elementList.get(i)).clone();
          clone.m_elementList.add(vpElement);
        }
      } else {
        // A null source list gives a null list in the copy, replacing the empty list created
        // above.
        clone.m_elementList = null;
      }
      clone.m_arrangeBy = m_arrangeBy == null ? null : new String(m_arrangeBy);
      clone.m_pointOfTicketing = m_pointOfTicketing == null ? null : new String(m_pointOfTicketing);
      clone.m_pointOfSale = m_pointOfSale == null ? null : new String(m_pointOfSale);
      clone.m_pointOfSaleCurrency = m_pointOfSaleCurrency == null ? null : new String(m_pointOfSaleCurrency);
      clone.m_priceToBeat = m_priceToBeat;
      clone.m_requestedCabin = m_requestedCabin == null ? null : new String(m_requestedCabin);
      clone.m_crypticCommand = m_crypticCommand == null ? null : new String(m_crypticCommand);
      clone.m_pseudoCityCode = m_pseudoCityCode == null ? null : new String(m_pseudoCityCode);
      clone.m_numberOfOptionsRequested = m_numberOfOptionsRequested == null ? null : new String(m_numberOfOptionsRequested);
      clone.m_isRequestedCabinForAtLeastOneSegment = m_isRequestedCabinForAtLeastOneSegment;
      clone.m_allowMgdsMultiCabin = m_allowMgdsMultiCabin;
      clone.m_multiAirport = m_multiAirport;
      clone.m_customMultiAirport = m_customMultiAirport;
      clone.m_enforceSameCarrier = m_enforceSameCarrier;
      clone.m_iMaxDomCnxTime = m_iMaxDomCnxTime;
      clone.m_iMaxDomGateway = m_iMaxDomGateway;
      clone.m_iMaxIntnlGateway = m_iMaxIntnlGateway;
      return clone;
    }

}
