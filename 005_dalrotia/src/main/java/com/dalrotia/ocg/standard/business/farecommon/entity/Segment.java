/*
 * Models one flight segment: scalar flight, carrier, indicator and display attributes, plus
 * ordered lists of input cabins and technical stops and a lazily built CO2 map keyed by cabin
 * code. Departure and arrival data sit in inherited objects that the constructor creates, and the
 * point, terminal and date accessors delegate to them. The input cabins drive the seat logic:
 * getClassesOfService flattens their classes of service, optionally limited to one cabin code and
 * reversed, and computeClassOfService, isCabinAvailable, getSoldRbd and the status accessors scan
 * that flattened order. isAvailable turns a one-character status into a seat count or a waitlist
 * decision.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A flight segment: its departure and arrival (see {@link BaseSegment}), the flight, the input
 * cabins with their classes of service and statuses, the technical stops and the display data.
 */
public class Segment extends BaseSegment implements PromotionApplicable {

    /**
     * Kept fixed so that serialized segments stay readable across compatible changes of the class.
     */
    private static final long serialVersionUID = 1L;

    /** Statuses that give the number of seats left in a class of service. */
    private static final String SEAT_STATUSES = "0123456789";

    /** Status of a class of service open for waitlist only. */
    private static final String WAITLIST_STATUS = "L";

    /** The segment id. */
    protected int m_id;

    /** The tattoo number of the segment in the PNR. */
    protected String m_tattooNumber;

    /** The tattoo number of the segment before an upgrade. */
    protected String m_originalTattooNumber;

    /** The flight number. */
    protected String m_flightNumber;

    /** The marketing airline. */
    protected CodeDescriptor m_airline;

    /** The operating airline. */
    protected CodeDescriptor m_otherAirline;

    /** The whether the operating airline is unknown. */
    protected Boolean m_unknownOtherAirline;

    /** The equipment. */
    protected CodeDescriptor m_equipment;

    /** The access level of the availability. */
    protected String m_accessLevel;

    /** The source of the availability data. */
    protected String m_availDataSource;

    /** The whether the segment can be e-ticketed. */
    protected boolean m_eTicketIndicator;

    /** The whether the airline is blacklisted. */
    protected boolean m_isBlacklisted;

    /** The traffic restriction indicator. */
    protected Boolean m_hasTrafficRestriction;

    /** The irregularity indicator. */
    protected Boolean m_irregularityIndicator;

    /** The meal indicator. */
    protected Boolean m_hasMeal;

    /** The entertainment indicator. */
    protected Boolean m_hasEntertainment;

    /** The last seat availability indicator. */
    protected Boolean m_isLastSeatAvailable;

    /** The last seat availability value. */
    protected String m_lastSeatAvailable;

    /** The equipment change indicator. */
    protected Boolean m_equipmentChangeIndicator;

    /** The time change indicator. */
    protected Boolean m_timeChangeIndicator;

    /** The shuttle flight indicator. */
    protected Boolean m_isShuttleFlight;

    /** The cancelled flight indicator. */
    protected Boolean m_isCancelledFlight;

    /** The ticketless access indicator. */
    protected Boolean m_isTicketLessAccessFlight;

    /** The past dated indicator. */
    protected Boolean m_isPastDated;

    /** The flown indicator. */
    protected Boolean m_isFlown;

    /** The eligibility to the upgrade. */
    protected Boolean m_isTicketChangerUpgradeStatus;

    /** The ticket changer modification status (C, K, U...). */
    protected String m_ticketChangerModifyStatus;

    /** The flight time of the segment alone. */
    protected Integer m_segmentFlightTime;

    /** The flight time. */
    protected int m_flightTime;

    /** The on time performance, -1 when unset. */
    protected int m_onTimePerformance = -1;

    /** The number of stops. */
    protected int m_numberOfStops;

    /** The display rank, -1 when unset. */
    protected int m_displayRank = -1;

    /** The display number. */
    protected int m_displayNumber;

    /** The fake display number. */
    protected int m_fakeDisplayNumber;

    /** The line number in the PNR. */
    protected Integer m_lineNumber;

    /** The code share indicator. */
    protected String m_codeShareIndicator;

    /** The available cabin. */
    protected String m_availableCabin;

    /** The sold cabin. */
    protected String m_soldCabin;

    /** The raw list of the available classes of service. */
    protected String m_inputCabinsNonFiltered;

    /** The fare family. */
    protected FareFamily m_fareFamily;

    /** The fare family of the flex pricer. */
    protected FareFamilyCS m_fareFamilyCS;

    /** Whether the segment has a stop. */
    protected boolean m_hasStop;

    /** The legs and technical stops. */
    protected LegInformation m_legInformation;

    /** The aircraft configuration version. */
    protected String m_acv;

    /** The saleable configuration. */
    protected String m_sc;

    /** The date variation of the arrival. */
    protected String m_dateVariation;

    /** The product detail qualifier. */
    protected String m_productDetailQualifier;

    /** The operational suffix of the flight number. */
    protected String m_operationalSuffix;

    /** The input cabins (Cabin), in the order of the availability. */
    protected List m_listInputCabin = new ArrayList();

    /** The technical stops (TechnicalStop). */
    protected List m_listTechnicalStop = new ArrayList();

    /** CO2 information by cabin code. */
    protected HashMap<String, CO2CabinInfo> m_co2CabinMap = null;

    /** A segment with an empty departure and arrival. */
    public Segment() {
        // m_departure and m_arrival are inherited fields. Creating them here lets every departure
        // and arrival accessor below delegate without a null check.
        m_departure = new Departure();
        m_arrival = new Arrival();
    }

    /** @return the segment id */
    public int getId() {
        return m_id;
    }

    /** @param id the segment id */
    public void setId(int id) {
        // The id takes part in equals and hashCode, so changing it on a segment already held in a
        // hash set or map makes that segment unreachable there.
        m_id = id;
    }

    /** @return the tattoo number of the segment in the PNR */
    public String getTattooNumber() {
        return m_tattooNumber;
    }

    /** @param tattooNumber the tattoo number of the segment in the PNR */
    public void setTattooNumber(String tattooNumber) {
        m_tattooNumber = tattooNumber;
    }

    /** @return the tattoo number of the segment before an upgrade */
    public String getOriginalTattooNumber() {
        return m_originalTattooNumber;
    }

    /** @param originalTattooNumber the tattoo number of the segment before an upgrade */
    public void setOriginalTattooNumber(String originalTattooNumber) {
        m_originalTattooNumber = originalTattooNumber;
    }

    /** @return the flight number */
    public String getFlightNumber() {
        return m_flightNumber;
    }

    /** @param flightNumber the flight number */
    public void setFlightNumber(String flightNumber) {
        // The flight number is also hashed, so the same caution as for setId applies.
        m_flightNumber = flightNumber;
    }

    /** @return the marketing airline */
    public CodeDescriptor getAirlineAttribute() {
        return m_airline;
    }

    /** @param airline the marketing airline */
    public void setAirlineAttribute(CodeDescriptor airline) {
        m_airline = airline;
    }

    /** @return the operating airline */
    public CodeDescriptor getOtherAirlineAttribute() {
        return m_otherAirline;
    }

    /** @param otherAirline the operating airline */
    public void setOtherAirlineAttribute(CodeDescriptor otherAirline) {
        m_otherAirline = otherAirline;
    }

    /** @return the whether the operating airline is unknown */
    public Boolean hasUnknownOtherAirline() {
        // Boxed indicators like this one stay null until set. Unboxing one in a condition before
        // it is set throws NullPointerException.
        return m_unknownOtherAirline;
    }

    /** @param unknownOtherAirline the whether the operating airline is unknown */
    public void setUnknownOtherAirline(Boolean unknownOtherAirline) {
        m_unknownOtherAirline = unknownOtherAirline;
    }

    /** @return the equipment */
    public CodeDescriptor getEquipmentAttribute() {
        return m_equipment;
    }

    /** @param equipment the equipment */
    public void setEquipmentAttribute(CodeDescriptor equipment) {
        m_equipment = equipment;
    }

    /** @return the access level of the availability */
    public String getAccessLevel() {
        return m_accessLevel;
    }

    /** @param accessLevel the access level of the availability */
    public void setAccessLevel(String accessLevel) {
        m_accessLevel = accessLevel;
    }

    /** @return the source of the availability data */
    public String getAvailDataSource() {
        return m_availDataSource;
    }

    /** @param availDataSource the source of the availability data */
    public void setAvailDataSource(String availDataSource) {
        m_availDataSource = availDataSource;
    }

    /** @return the whether the segment can be e-ticketed */
    public boolean getETicketIndicator() {
        // Primitive flags such as this one default to false rather than null.
        return m_eTicketIndicator;
    }

    /** @param eTicketIndicator the whether the segment can be e-ticketed */
    public void setETicketIndicator(boolean eTicketIndicator) {
        m_eTicketIndicator = eTicketIndicator;
    }

    /** @return the whether the airline is blacklisted */
    public boolean isBlacklisted() {
        return m_isBlacklisted;
    }

    /** @param isBlacklisted the whether the airline is blacklisted */
    public void setIsBlacklisted(boolean isBlacklisted) {
        m_isBlacklisted = isBlacklisted;
    }

    /** @return the traffic restriction indicator */
    public Boolean hasTrafficRestriction() {
        return m_hasTrafficRestriction;
    }

    /** @param hasTrafficRestriction the traffic restriction indicator */
    public void setHasTrafficRestriction(Boolean hasTrafficRestriction) {
        m_hasTrafficRestriction = hasTrafficRestriction;
    }

    /** @return the irregularity indicator */
    public Boolean getIrregularityIndicator() {
        return m_irregularityIndicator;
    }

    /** @param irregularityIndicator the irregularity indicator */
    public void setIrregularityIndicator(Boolean irregularityIndicator) {
        m_irregularityIndicator = irregularityIndicator;
    }

    /** @return the meal indicator */
    public Boolean hasMeal() {
        return m_hasMeal;
    }

    /** @param hasMeal the meal indicator */
    public void setHasMeal(Boolean hasMeal) {
        m_hasMeal = hasMeal;
    }

    /** @return the entertainment indicator */
    public Boolean hasEntertainment() {
        return m_hasEntertainment;
    }

    /** @param hasEntertainment the entertainment indicator */
    public void setHasEntertainment(Boolean hasEntertainment) {
        m_hasEntertainment = hasEntertainment;
    }

    /** @return the last seat availability indicator */
    public Boolean isLastSeatAvailable() {
        return m_isLastSeatAvailable;
    }

    /** @param isLastSeatAvailable the last seat availability indicator */
    public void setIsLastSeatAvailable(Boolean isLastSeatAvailable) {
        m_isLastSeatAvailable = isLastSeatAvailable;
    }

    /** @return the last seat availability value */
    public String getLastSeatAvailable() {
        return m_lastSeatAvailable;
    }

    /** @param lastSeatAvailable the last seat availability value */
    public void setLastSeatAvailable(String lastSeatAvailable) {
        m_lastSeatAvailable = lastSeatAvailable;
    }

    /** @return the equipment change indicator */
    public Boolean getEquipmentChangeIndicator() {
        return m_equipmentChangeIndicator;
    }

    /** @param equipmentChangeIndicator the equipment change indicator */
    public void setEquipmentChangeIndicator(Boolean equipmentChangeIndicator) {
        m_equipmentChangeIndicator = equipmentChangeIndicator;
    }

    /** @return the time change indicator */
    public Boolean getTimeChangeIndicator() {
        return m_timeChangeIndicator;
    }

    /** @param timeChangeIndicator the time change indicator */
    public void setTimeChangeIndicator(Boolean timeChangeIndicator) {
        m_timeChangeIndicator = timeChangeIndicator;
    }

    /** @return the shuttle flight indicator */
    public Boolean isShuttleFlight() {
        return m_isShuttleFlight;
    }

    /** @param isShuttleFlight the shuttle flight indicator */
    public void setIsShuttleFlight(Boolean isShuttleFlight) {
        m_isShuttleFlight = isShuttleFlight;
    }

    /** @return the cancelled flight indicator */
    public Boolean isCancelledFlight() {
        return m_isCancelledFlight;
    }

    /** @param isCancelledFlight the cancelled flight indicator */
    public void setIsCancelledFlight(Boolean isCancelledFlight) {
        m_isCancelledFlight = isCancelledFlight;
    }

    /** @return the ticketless access indicator */
    public Boolean isTicketLessAccessFlight() {
        return m_isTicketLessAccessFlight;
    }

    /** @param isTicketLessAccessFlight the ticketless access indicator */
    public void setIsTicketLessAccessFlight(Boolean isTicketLessAccessFlight) {
        m_isTicketLessAccessFlight = isTicketLessAccessFlight;
    }

    /** @return the past dated indicator */
    public Boolean isPastDated() {
        return m_isPastDated;
    }

    /** @param isPastDated the past dated indicator */
    public void setIsPastDated(Boolean isPastDated) {
        m_isPastDated = isPastDated;
    }

    /** @return the flown indicator */
    public Boolean isFlown() {
        return m_isFlown;
    }

    /** @param isFlown the flown indicator */
    public void setIsFlown(Boolean isFlown) {
        m_isFlown = isFlown;
    }

    /** @return the eligibility to the upgrade */
    public Boolean isTicketChangerUpgradeStatus() {
        return m_isTicketChangerUpgradeStatus;
    }

    /** @param isTicketChangerUpgradeStatus the eligibility to the upgrade */
    public void setIsTicketChangerUpgradeStatus(Boolean isTicketChangerUpgradeStatus) {
        m_isTicketChangerUpgradeStatus = isTicketChangerUpgradeStatus;
    }

    /** @return the ticket changer modification status (C, K, U...) */
    public String getTicketChangerModifyStatus() {
        return m_ticketChangerModifyStatus;
    }

    /** @param ticketChangerModifyStatus the ticket changer modification status (C, K, U...) */
    public void setTicketChangerModifyStatus(String ticketChangerModifyStatus) {
        m_ticketChangerModifyStatus = ticketChangerModifyStatus;
    }

    /** @return the flight time of the segment alone */
    public Integer getSegmentFlightTime() {
        // Null until set, unlike getFlightTime, which defaults to 0.
        return m_segmentFlightTime;
    }

    /** @param segmentFlightTime the flight time of the segment alone */
    public void setSegmentFlightTime(Integer segmentFlightTime) {
        m_segmentFlightTime = segmentFlightTime;
    }

    /** @return the flight time */
    public int getFlightTime() {
        return m_flightTime;
    }

    /** @param flightTime the flight time */
    public void setFlightTime(int flightTime) {
        // The flight time takes part in equals but not in hashCode.
        m_flightTime = flightTime;
    }

    /** @return the on time performance, -1 when unset */
    public int getOnTimePerformance() {
        // -1 marks a value never set. Set values are stored as given, with no range check.
        return m_onTimePerformance;
    }

    /** @param onTimePerformance the on time performance, -1 when unset */
    public void setOnTimePerformance(int onTimePerformance) {
        m_onTimePerformance = onTimePerformance;
    }

    /** @return the number of stops */
    public int getNumberOfStops() {
        return m_numberOfStops;
    }

    /** @param numberOfStops the number of stops */
    public void setNumberOfStops(int numberOfStops) {
        m_numberOfStops = numberOfStops;
    }

    /** @return the display rank, -1 when unset */
    public int getDisplayRank() {
        // -1 marks a rank never set. No other value is checked or adjusted.
        return m_displayRank;
    }

    /** @param displayRank the display rank, -1 when unset */
    public void setDisplayRank(int displayRank) {
        m_displayRank = displayRank;
    }

    /** @return the display number */
    public int getDisplayNumber() {
        return m_displayNumber;
    }

    /** @param displayNumber the display number */
    public void setDisplayNumber(int displayNumber) {
        m_displayNumber = displayNumber;
    }

    /** @return the fake display number */
    public int getFakeDisplayNumber() {
        return m_fakeDisplayNumber;
    }

    /** @param fakeDisplayNumber the fake display number */
    public void setFakeDisplayNumber(int fakeDisplayNumber) {
        m_fakeDisplayNumber = fakeDisplayNumber;
    }

    /** @return the line number in the PNR */
    public Integer getLineNumber() {
        // Null until set, so callers must not unbox it blindly.
        return m_lineNumber;
    }

    /** @param lineNumber the line number in the PNR */
    public void setLineNumber(Integer lineNumber) {
        m_lineNumber = lineNumber;
    }

    /** @return the code share indicator */
    public String getCodeShareIndicator() {
        return m_codeShareIndicator;
    }

    /** @param codeShareIndicator the code share indicator */
    public void setCodeAndShareIndicator(String codeShareIndicator) {
        // Stores into the field that getCodeShareIndicator reads back.
        m_codeShareIndicator = codeShareIndicator;
    }

    /** @return the available cabin */
    public String getAvailableCabin() {
        return m_availableCabin;
    }

    /** @param availableCabin the available cabin */
    public void setAvailableCabin(String availableCabin) {
        m_availableCabin = availableCabin;
    }

    /** @return the sold cabin */
    public String getSoldCabin() {
        return m_soldCabin;
    }

    /** @param soldCabin the sold cabin */
    public void setSoldCabin(String soldCabin) {
        // Besides being part of equals, this code narrows computeClassOfService and getSoldRbd to
        // input cabins with this code. Null makes every cabin eligible again.
        m_soldCabin = soldCabin;
    }

    /** @return the raw list of the available classes of service */
    public String getInputCabinsNonFiltered() {
        return m_inputCabinsNonFiltered;
    }

    /** @param inputCabinsNonFiltered the raw list of the available classes of service */
    public void addInputCabinsNonFiltered(String inputCabinsNonFiltered) {
        // A second call overwrites the first value; nothing is appended.
        m_inputCabinsNonFiltered = inputCabinsNonFiltered;
    }

    /** @return the fare family */
    public FareFamily getFareFamily() {
        return m_fareFamily;
    }

    /** @param fareFamily the fare family */
    public void setFareFamily(FareFamily fareFamily) {
        m_fareFamily = fareFamily;
    }

    /** @return the fare family of the flex pricer */
    public FareFamilyCS getFareFamilyCS() {
        return m_fareFamilyCS;
    }

    /** @param fareFamilyCS the fare family of the flex pricer */
    public void setFareFamilyCS(FareFamilyCS fareFamilyCS) {
        m_fareFamilyCS = fareFamilyCS;
    }

    /** @return the legs and technical stops */
    public LegInformation getLegInformation() {
        return m_legInformation;
    }

    /** @param legInformation the legs and technical stops */
    public void setLegInformation(LegInformation legInformation) {
        m_legInformation = legInformation;
    }

    /** @return the aircraft configuration version */
    public String getACVDescription() {
        return m_acv;
    }

    /** @param acv the aircraft configuration version */
    public void setACV(String acv) {
        m_acv = acv;
    }

    /** @return the saleable configuration */
    public String getSCDescription() {
        return m_sc;
    }

    /** @param sc the saleable configuration */
    public void setSC(String sc) {
        m_sc = sc;
    }

    /** @return the date variation of the arrival */
    public String getDateVariation() {
        return m_dateVariation;
    }

    /** @param dateVariation the date variation of the arrival */
    public void setDateVariation(String dateVariation) {
        m_dateVariation = dateVariation;
    }

    /** @return the product detail qualifier */
    public String getProductDetailQualifier() {
        return m_productDetailQualifier;
    }

    /** @param productDetailQualifier the product detail qualifier */
    public void setProductDetailQualifier(String productDetailQualifier) {
        m_productDetailQualifier = productDetailQualifier;
    }

    /** @return the operational suffix of the flight number */
    public String getOperationalSuffix() {
        return m_operationalSuffix;
    }

    /** @param operationalSuffix the operational suffix of the flight number */
    public void setOperationalSuffix(String operationalSuffix) {
        m_operationalSuffix = operationalSuffix;
    }

    /** @return the code of the marketing airline, or null */
    public String getAirline() {
        // Returns only the code held by the descriptor. It is null when no marketing airline was
        // set through either setter.
        return (m_airline != null) ? m_airline.getCode() : null;
    }

    /** @param airline the code of the marketing airline */
    public void setAirline(String airline) {
        // Wraps the code in a new descriptor, replacing any descriptor given earlier through
        // setAirlineAttribute.
        m_airline = new CodeDescriptor(airline);
    }

    /** @return the code of the operating airline, or null */
    public String getOtherAirline() {
        return (m_otherAirline != null) ? m_otherAirline.getCode() : null;
    }

    /** @param otherAirline the code of the operating airline */
    public void setOtherAirline(String otherAirline) {
        // Same replacement as setAirline, for the operating airline.
        m_otherAirline = new CodeDescriptor(otherAirline);
    }

    /** @return the equipment code, or null */
    public String getEquipment() {
        return (m_equipment != null) ? m_equipment.getCode() : null;
    }

    /** @param equipment the equipment code */
    public void setEquipment(String equipment) {
        // Same replacement as setAirline, for the equipment descriptor.
        m_equipment = new CodeDescriptor(equipment);
    }

    /** @return the departure airport */
    public String getDeparturePoint() {
        // Delegates without a null check, unlike equals, so it relies on the departure object the
        // constructor creates.
        return m_departure.getLocation();
    }

    /** @param point the departure airport; the departure must hold a location */
    public void setDeparturePoint(String point) {
        m_departure.setLocation(point);
    }

    /** @return the arrival airport */
    public String getArrivalPoint() {
        return m_arrival.getLocation();
    }

    /** @param point the arrival airport; the arrival must hold a location */
    public void setArrivalPoint(String point) {
        m_arrival.setLocation(point);
    }

    /** @return the departure country */
    public String getDepartureCountry() {
        // Segment offers no setter for either country; the value is read straight from the
        // departure or arrival object.
        return m_departure.getCountry();
    }

    /** @return the arrival country */
    public String getArrivalCountry() {
        return m_arrival.getCountry();
    }

    /** @return the departure terminal */
    public String getDepartureTerminal() {
        return m_departure.getTerminal();
    }

    /** @param terminal the departure terminal */
    public void setDepartureTerminal(String terminal) {
        m_departure.setTerminal(terminal);
    }

    /** @return the arrival terminal */
    public String getArrivalTerminal() {
        return m_arrival.getTerminal();
    }

    /** @param terminal the arrival terminal */
    public void setArrivalTerminal(String terminal) {
        m_arrival.setTerminal(terminal);
    }

    /** @return the departure date */
    public Date getDepartureDate() {
        return m_departure.getDate();
    }

    /** @param date the departure date */
    public void setDepartureDate(Date date) {
        // The departure date takes part in equals, so changing it changes which segments this one
        // equals.
        m_departure.setDate(date);
    }

    /** @return the arrival date */
    public Date getArrivalDate() {
        return m_arrival.getDate();
    }

    /** @param date the arrival date */
    public void setArrivalDate(Date date) {
        // Same rule as the departure date: the arrival date takes part in equals.
        m_arrival.setDate(date);
    }

    /** @return whether the segment has a stop: flagged, or with technical stops */
    public boolean hasStop() {
        // A set flag or at least one technical stop makes this true, so setHasStop(false) cannot
        // hide stops already added. getNumberOfStops is a separate counter that is not consulted
        // here.
        return m_hasStop || !m_listTechnicalStop.isEmpty();
    }

    /** @param hasStop whether the segment has a stop */
    public void setHasStop(boolean hasStop) {
        m_hasStop = hasStop;
    }

    /** @param stop a technical stop, added last */
    public void addTechnicalStop(TechnicalStop stop) {
        // Stops keep insertion order, which getTechnicalStopAt and technicalStopIterator expose.
        // Nothing rejects duplicates or null.
        m_listTechnicalStop.add(stop);
    }

    /** @return the number of technical stops */
    public int getNumberOfTechnicalStop() {
        return m_listTechnicalStop.size();
    }

    /** @return the technical stop at the index */
    public TechnicalStop getTechnicalStopAt(int technicalStopIndex) {
        // An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the list.
        return (TechnicalStop) m_listTechnicalStop.get(technicalStopIndex);
    }

    /** @return an iterator on the technical stops */
    public Iterator technicalStopIterator() {
        // The iterator runs over the live list, so calling its remove deletes the stop from this
        // segment.
        return m_listTechnicalStop.iterator();
    }

    /** @param cabin an input cabin, added last */
    public void addInputCabin(Cabin cabin) {
        // Cabin order matters: the class of service searches scan cabins in this order, so classes
        // in an earlier cabin are preferred.
        m_listInputCabin.add(cabin);
    }

    /** @return the number of input cabins */
    public int getNumberOfInputCabin() {
        return m_listInputCabin.size();
    }

    /** @return the input cabin at the index */
    public Cabin getInputCabinAt(int cabinIndex) {
        // Same bounds rule as getTechnicalStopAt; the cast relies on the list holding only Cabin
        // entries.
        return (Cabin) m_listInputCabin.get(cabinIndex);
    }

    /** @return whether there is no input cabin */
    public boolean isEmptyListInputCabin() {
        return m_listInputCabin.isEmpty();
    }

    /** @return an iterator on the input cabins */
    public Iterator cabinIterator() {
        // Live iterator; removing through it removes the cabin from every later search.
        return m_listInputCabin.iterator();
    }

    /** @return whether CO2 information was put */
    public boolean hasCO2CabinMap() {
        // False both before the first put and when the map exists but has been emptied.
        return m_co2CabinMap != null && !m_co2CabinMap.isEmpty();
    }

    /** @return the CO2 information by cabin code, or null */
    public HashMap<String, CO2CabinInfo> getCO2CabinMap() {
        // Returns the live map, not a copy. It stays null until putCO2CabinMap is first called.
        return m_co2CabinMap;
    }

    /** @return the CO2 information of the cabin, or null */
    public CO2CabinInfo getCO2CabinInfo(String cabin) {
        // Null both when no map exists and when the cabin code has no entry.
        return (m_co2CabinMap != null) ? m_co2CabinMap.get(cabin) : null;
    }

    /**
     * @param cabin the cabin code
     * @param info its CO2 information
     */
    public void putCO2CabinMap(String cabin, CO2CabinInfo info) {
        // The map is created on the first put, so a segment with no CO2 data keeps a null field.
        if (m_co2CabinMap == null) {
            m_co2CabinMap = new HashMap<String, CO2CabinInfo>();
        }
        // A second put for the same cabin code replaces the earlier information.
        m_co2CabinMap.put(cabin, info);
    }

    /**
     * @param rbdCode a class of service code
     * @return the status of the first input class of service with this code, or null
     */
    public String getClassOfServiceStatus(String rbdCode) {
        // Looks only at the first class of service with this code across all input cabins,
        // whatever the sold cabin. A null result therefore does not tell an unknown code from a
        // class whose status is null.
        ClassOfService rbd = findClassOfService(rbdCode);
        return (rbd != null) ? rbd.getStatus() : null;
    }

    /**
     * Sets the status of the first input class of service with this code, if there is one.
     * @param rbdCode a class of service code
     * @param status its new status
     */
    public void setClassOfServiceStatus(String rbdCode, String status) {
        // An unknown code is ignored. When several cabins hold the code, only the first one in
        // cabin order is updated.
        ClassOfService rbd = findClassOfService(rbdCode);
        if (rbd != null) {
            rbd.setStatus(status);
        }
    }

    /**
     * @return the sold class of service: the first one of the input cabin of the sold cabin
     *         (of the first input cabin when no cabin is sold), or null
     */
    public ClassOfService getSoldRbd() {
        // Cabins are scanned in input order. With no sold cabin set, the first cabin holding any
        // class wins.
        for (Iterator it = m_listInputCabin.iterator(); it.hasNext();) {
            Cabin cabin = (Cabin) it.next();
            // Matching cabins with no classes are skipped, so a later cabin with the same code can
            // still supply the result.
            if ((m_soldCabin == null || m_soldCabin.equals(cabin.getCode()))
                    && cabin.getNumberOfClassOfService() > 0) {
                // Position 0 of the chosen cabin is taken as the sold class.
                return cabin.getClassOfServiceAt(0);
            }
        }
        // Null when no cabin matches or when every matching cabin is empty.
        return null;
    }

    /**
     * Same as {@link #computeClassOfService(int, boolean, boolean, boolean)} searching from the
     * first cabin.
     */
    public String computeClassOfService(int numberOfSeats, boolean fareSoldOutFlight, boolean waitlistAllowed)
            throws FareBaseException {
        // Passes last as false, so the search runs from the first class of the first eligible
        // cabin.
        return computeClassOfService(numberOfSeats, fareSoldOutFlight, waitlistAllowed, false);
    }

    /**
     * Chooses the class of service to sell among the input cabins (only the sold cabin when one
     * is set): the first one that has numberOfSeats seats, or that is waitlisted when the
     * waitlist is allowed. When none is found and sold out flights may be sold, the first class
     * of service searched is returned.
     * @param numberOfSeats the seats requested
     * @param fareSoldOutFlight whether a class with no seat may be sold
     * @param waitlistAllowed whether a waitlisted class may be sold
     * @param last true to search from the last class of service of the last cabin
     * @return the class of service code, or null
     * @throws FareBaseException if the class of service cannot be computed
     */
    public String computeClassOfService(int numberOfSeats, boolean fareSoldOutFlight, boolean waitlistAllowed,
            boolean last) throws FareBaseException {
        // A null sold cabin makes every input cabin eligible. With last, the flattened list is
        // reversed, so the scan starts at the last class of the last cabin.
        List candidates = getClassesOfService(m_soldCabin, last);
        for (Iterator it = candidates.iterator(); it.hasNext();) {
            ClassOfService rbd = (ClassOfService) it.next();
            // Trace: with classes B (status L) and M (status 3) and 2 seats asked with no
            // waitlist, B fails and M passes because 3 >= 2, so M is returned. With the waitlist
            // allowed, B is returned. With last, the order is M then B, so M is returned.
            if (isAvailable(rbd.getStatus(), numberOfSeats, waitlistAllowed)) {
                return rbd.getRbdCode();
            }
        }
        // Sold-out fallback: the first candidate in scan order is returned, which with last is the
        // last class of the last cabin. An empty candidate list still gives null.
        if (fareSoldOutFlight && !candidates.isEmpty()) {
            return ((ClassOfService) candidates.get(0)).getRbdCode();
        }
        // Null when nothing is available and the fallback is off or has no candidate.
        return null;
    }

    /**
     * @param cabin the cabin code
     * @param numberOfSeats the seats requested
     * @param fareSoldOutFlight whether a class with no seat may be sold
     * @param waitlistAllowed whether a waitlisted class may be sold
     * @return whether a class of service of this input cabin can be sold
     */
    public boolean isCabinAvailable(String cabin, int numberOfSeats, boolean fareSoldOutFlight,
            boolean waitlistAllowed) {
        // A null cabin code widens the check to all input cabins. Scan order does not change the
        // answer here, so no reversal is asked.
        List candidates = getClassesOfService(cabin, false);
        if (fareSoldOutFlight) {
            // When sold-out flights may be sold, any class at all makes the cabin sellable, as in
            // the fallback of computeClassOfService; statuses are then not read.
            return !candidates.isEmpty();
        }
        for (Iterator it = candidates.iterator(); it.hasNext();) {
            if (isAvailable(((ClassOfService) it.next()).getStatus(), numberOfSeats, waitlistAllowed)) {
                return true;
            }
        }
        // Also false when the code names no input cabin or a cabin without classes.
        return false;
    }

    /**
     * Lets the given visitor format this segment, then its input cabins.
     * @param visitor the visitor
     */
    public void format(VisitorInterface visitor) {
        // The visitor sees the segment before its cabins, and the cabins in list order. Technical
        // stops and CO2 data are not passed to it.
        visitor.visit(this);
        for (Iterator it = m_listInputCabin.iterator(); it.hasNext();) {
            ((Cabin) it.next()).format(visitor);
        }
    }

    private ClassOfService findClassOfService(String rbdCode) {
        // Searches every cabin whatever the sold cabin, in input order, and returns the first
        // match.
        for (Iterator it = getClassesOfService(null, false).iterator(); it.hasNext();) {
            ClassOfService rbd = (ClassOfService) it.next();
            // The null guard skips classes without a code. A null rbdCode never matches, because
            // equals(null) is false.
            if (rbd.getRbdCode() != null && rbd.getRbdCode().equals(rbdCode)) {
                return rbd;
            }
        }
        return null;
    }

    /** The classes of service of the input cabins with this code (all when null), in order. */
    private List getClassesOfService(String cabinCode, boolean reverse) {
        // A new list is built on each call, so reversing it never reorders m_listInputCabin or the
        // cabins themselves.
        List result = new ArrayList();
        for (Iterator it = m_listInputCabin.iterator(); it.hasNext();) {
            Cabin cabin = (Cabin) it.next();
            // A null code means every cabin; otherwise the match is exact and case-sensitive.
            // Several cabins with the same code all contribute, in order.
            if (cabinCode == null || cabinCode.equals(cabin.getCode())) {
                for (int i = 0; i < cabin.getNumberOfClassOfService(); i++) {
                    ClassOfService rbd = cabin.getClassOfServiceAt(i);
                    // Null entries are dropped so that callers can read status and code without
                    // null checks.
                    if (rbd != null) {
                        result.add(rbd);
                    }
                }
            }
        }
        if (reverse) {
            // Reverses the whole flattened list, not each cabin separately: cabin Y holding B and
            // M followed by cabin C holding J becomes J, M, B.
            java.util.Collections.reverse(result);
        }
        return result;
    }

    /**
     * Two segments are equal when they describe the same flight: same id, carriers, flight
     * number, equipment, stops, flight time, cabin and departure and arrival dates.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof accepts subclasses; null or any non-Segment gives false.
        if (!(o instanceof Segment)) {
            return false;
        }
        Segment s = (Segment) o;
        // Compares flight identity and schedule only: cabins, tattoo numbers, statuses, CO2 data
        // and display fields do not count. Dates are read from the departure and arrival objects,
        // tolerating either being null. Carrier and equipment descriptors are compared with their
        // own equals.
        return m_id == s.m_id && m_numberOfStops == s.m_numberOfStops && m_flightTime == s.m_flightTime
                && java.util.Objects.equals(m_flightNumber, s.m_flightNumber)
                && java.util.Objects.equals(m_airline, s.m_airline)
                && java.util.Objects.equals(m_otherAirline, s.m_otherAirline)
                && java.util.Objects.equals(m_equipment, s.m_equipment)
                && java.util.Objects.equals(m_soldCabin, s.m_soldCabin)
                && java.util.Objects.equals(m_departure == null ? null : m_departure.getDate(),
                        s.m_departure == null ? null : s.m_departure.getDate())
                && java.util.Objects.equals(m_arrival == null ? null : m_arrival.getDate(),
                        s.m_arrival == null ? null : s.m_arrival.getDate());
    }

    /**
     * Hashes a subset of the fields that equals compares, so equal segments hash alike. Segments
     * that differ only in dates, equipment, flight time or sold cabin collide.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(m_id, m_flightNumber, m_airline, m_numberOfStops);
    }

    private static boolean isAvailable(String status, int numberOfSeats, boolean waitlistAllowed) {
        // Only single-character statuses are read; null, empty or longer values count as
        // unavailable.
        if (status == null || status.length() != 1) {
            return false;
        }
        // A waitlist status ignores the seat count and depends only on the flag.
        if (WAITLIST_STATUS.equals(status)) {
            return waitlistAllowed;
        }
        // The position of the character in the digit string is its seat count; any non-digit gives
        // -1.
        int seats = SEAT_STATUSES.indexOf(status);
        // Status 4 with 2 seats asked gives 4 > 0 and 4 >= 2, so true. Status 0 is always false,
        // even when 0 seats are asked. A request above 9 seats can never be met.
        return seats > 0 && seats >= numberOfSeats;
    }
}
