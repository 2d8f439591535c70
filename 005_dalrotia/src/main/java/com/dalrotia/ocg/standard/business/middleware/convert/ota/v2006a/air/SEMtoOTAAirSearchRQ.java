package com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a.air;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeSegment;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.TimeSegment;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRQ;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirPreferences;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirTravelerAvail;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelPreferences;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary;
import com.dalrotia.ocg.otamodel.common.PayloadAttributes;
import com.dalrotia.ocg.otamodel.common.TimeInstant;
import com.dalrotia.ocg.otamodel.common.company.CompanyPreferences;
import com.dalrotia.ocg.otamodel.common.transport.OriginDestinationInformation;

import java.text.NumberFormat;
import java.util.Calendar;

/**
 * Converts the core availability input into an OTA low fare search request. Subclasses decide what
 * goes into the TPA extension of each bound.
 */
public abstract class SEMtoOTAAirSearchRQ {

    /** constant for OTA cabin Economy */
    private static final String OTA_CABIN_ECONOMY = "Economy";

    /** constant for OTA cabin Business */
    private static final String OTA_CABIN_BUSINESS = "Business";

    /** constant for OTA cabin First */
    private static final String OTA_CABIN_FIRST = "First";

    /** constant for OTA passenger type Adult */
    private static final String OTA_TRAVELLER_TYPE_ADULT = "ADT";

    /** constant for OTA passenger type Child */
    private static final String OTA_TRAVELLER_TYPE_CHILD = "CHD";

    /** constant for OTA passenger type Infant */
    private static final String OTA_TRAVELLER_TYPE_INFANT = "INF";

    /** time when MORNING segment (narrow segment) starts */
    private static final int MORNING = 6;

    /** time when AFTERNOON segment (narrow segment) starts */
    private static final int AFTERNOON = 12;

    /** time when EVENING segment (narrow segment) starts */
    private static final int EVENING = 18;

    /** time when NIGHT segment (narrow segment) starts */
    private static final int NIGHT = 0;

    /** number of hours comprised by one segment */
    private static final int SEGMENT_LENGTH = 6;

    /** time delimiter */
    private static final String TIME_DELIMITER = ":";

    /** Instance of the core availability input */
    protected CoreAvailabilityInput m_core;

    /** Instance of the product preference. */
    protected ProductPreference m_productPreference;

    /**
     * Method for converting SEM AvailabilitySearchRQ into the OTA version
     * 
     * @param core
     *            the core availability input
     * @param productPref
     *            the product preference
     * @return OTA_AirLowFareSearchRQ the converted request
     */
    public OTA_AirLowFareSearchRQ convert(CoreAvailabilityInput core, ProductPreference productPref) {
        // Stored in fields so subclass hooks can read the current request. Concurrent convert
        // calls on one instance would overwrite each other's values.
        m_core = core;
        m_productPreference = productPref;

        OTA_AirLowFareSearchRQ otaLfsRequest = new OTA_AirLowFareSearchRQ();

        PayloadAttributes payload = new PayloadAttributes();
        // The payload is attached empty; nothing in this class fills it.
        otaLfsRequest.setPayload(payload);

        /* PART 1 : Itineraries */
        createOriginDestinationInformation(core, otaLfsRequest);

        /* PART 2 : Passengers */
        TravelerInfoSummary travelerInfoSummary = createPassengers(core);
        // Passengers are built independently of the bounds, so this order matters only for the
        // layout of the resulting request.
        otaLfsRequest.setTravelerInfoSummary(travelerInfoSummary);

        /* PART 3: Travel Preferences */
        TravelPreferences travelPreferences = createTravelPreferences(productPref);
        // Can be null when the product preference has no availability preference; the request then
        // has no travel preferences.
        otaLfsRequest.setTravelPreferences(travelPreferences);

        return otaLfsRequest;
    }

    /**
     * Method to override in case some NDC partner wants to use the TPA extension.
     * 
     * @param otaOriginDestination
     *            Origin destination information
     * @param omElement
     *            Core availability information
     */
    protected abstract void fillTpaExtension(OriginDestinationInformation otaOriginDestination,
            RequestedTransportationElement omElement);

    /**
     * Sets up the Itineraries part of the <b>OTA_AirLowFareSearchRQ</b> object. Adds one OriginDestinationInformation
     * entry per bound, with its time, origin and destination.
     * 
     * @param common
     *            the request from which inquiry to retrieve information
     * @param lfsRq
     *            the request in which the bounds are added
     */
    private void createOriginDestinationInformation(CoreAvailabilityInput common, OTA_AirLowFareSearchRQ lfsRq) {
        // Only the first bound gets a departure time. Every later bound's date is sent as an
        // arrival time, so on a round trip the return is an arrival time.
        boolean outbound = true;
        for (int i = 0; i < common.getElementsSize(); i++) {
            RequestedTransportationElement omBound = (RequestedTransportationElement) common.getElementAt(i);
            RequestedLocation from = omBound.getFrom();
            RequestedLocation to = omBound.getTo();
            RequestedDate date = omBound.getDate();

            // Only the first location of each origin and destination is sent; any further
            // locations are dropped.
            Location fromLocation = from.getLocationAt(0);
            CodeDescriptor omFromLocationCode = fromLocation.getLocation();

            Location toLocation = to.getLocationAt(0);
            CodeDescriptor omToLocationCode = toLocation.getLocation();

            // create a OriginDestinationInformation representing the requested bound
            OriginDestinationInformation otaBoundOriginDestination = lfsRq.addOriginDestinationInformation();

            // allow to add elements in the tpa extension
            fillTpaExtension(otaBoundOriginDestination, omBound);

            // The time object is attached before convertTime fills it; this works because it is
            // filled in place, not replaced.
            TimeInstant flightTime = new TimeInstant();
            if (outbound) {
                otaBoundOriginDestination.setDepartureTime(flightTime);
                outbound = false;
            } else {
                otaBoundOriginDestination.setArrivalTime(flightTime);
            }
            convertTime(flightTime, date);

            com.dalrotia.ocg.otamodel.common.location.Location originLocation = new com.dalrotia.ocg.otamodel.common.location.Location();

            com.dalrotia.ocg.otamodel.common.location.Location destinationLocation = new com.dalrotia.ocg.otamodel.common.location.Location();

            originLocation.setLocationCode(omFromLocationCode.getCode());
            destinationLocation.setLocationCode(omToLocationCode.getCode());
            otaBoundOriginDestination.setOrigin(originLocation);
            otaBoundOriginDestination.setDestination(destinationLocation);
        }

    }

    /**
     * Create the OTA pricing preferences
     * 
     * @param productPreference
     *            the product preference
     * @return the converted travel preferences
     */
    private static TravelPreferences createTravelPreferences(ProductPreference productPreference) {
        // With no availability preference there are no cabin or vendor preferences, and null is
        // returned.
        AvailabilityPreference omAvailPref = (AvailabilityPreference) productPreference.getAvailabilityPreference();
        if (omAvailPref != null) {
            TravelPreferences otaTravelPrefs = new TravelPreferences();

            for (int i = 0; i < omAvailPref.getClassListSize(); i++) {
                RequestedCabin cabin = (RequestedCabin) omAvailPref.getClassAt(i);
                AirPreferences otaCabinPreferences = otaTravelPrefs.addCabinPreference();

                // A cabin other than economy, business or first still adds a cabin preference
                // entry, left without a cabin value.
                if (AirCabin.ECONOMY.equals(cabin.getAirCabin())) {
                    otaCabinPreferences.setCabin(OTA_CABIN_ECONOMY);
                } else if (AirCabin.BUSINESS.equals(cabin.getAirCabin())) {
                    otaCabinPreferences.setCabin(OTA_CABIN_BUSINESS);
                } else if (AirCabin.FIRST.equals(cabin.getAirCabin())) {
                    otaCabinPreferences.setCabin(OTA_CABIN_FIRST);
                }

            }

            // Vendor Preferences
            for (int i = 0; i < omAvailPref.getIncludedSuppliersSize(); i++) {
                CodeDescriptor omSupplier = omAvailPref.getIncludedSupplierAt(i);
                CompanyPreferences otaCompanyPref = otaTravelPrefs.addVendorPreference();
                // The supplier code and name are copied as they are; the vendor entries keep the
                // order of the included suppliers.
                otaCompanyPref.setCode(omSupplier.getCode());
                otaCompanyPref.setCompanyShortName(omSupplier.getName());
            }
            return otaTravelPrefs;
        }
        return null;
    }

    /**
     * Creates PassengerTypeQuantity entries in the OTA request. Does not make a difference between First class pax and
     * regular pax.
     * <p>
     * The PassengerTypeQuantity object contains String code and int quantity.
     * 
     * @param common
     *            the core availability input
     * @return TravelerInfoSummary
     */
    private static TravelerInfoSummary createPassengers(CoreAvailabilityInput common) {
        // Travellers are counted per type and sent as quantities, not one entry per traveller.
        int numAdults = 0;
        int numChilds = 0;
        int numInfants = 0;

        TravelerInfoSummary travelInfoSummary = new TravelerInfoSummary();
        // we always have 1 list.
        AirTravelerAvail travellers = travelInfoSummary.addTravelerInfo();

        for (int i = 0; i < common.getTravellersSize(); i++) {
            Traveller omTraveller = common.getTravellerAt(i);
            String omTravellerType = omTraveller.getType().getCode();

            // Travellers whose type code is null are counted in no group at all.
            if (omTravellerType != null) {
                if (omTravellerType.equals(OTA_TRAVELLER_TYPE_CHILD)) {
                    numChilds++;
                } else if (omTravellerType.equals(OTA_TRAVELLER_TYPE_INFANT)) {
                    numInfants++;
                } else { // Assume it is an adult
                    // Any code other than CHD or INF is counted as an adult; for example "YTH"
                    // adds to ADT.
                    numAdults++;
                }
            }
        }
        // Only groups with at least one traveller are added, always in the order ADT, CHD, INF. An
        // empty traveller list yields a traveller info with no quantities.
        if (numAdults > 0) {
            PassengerTypeQuantity otaPassengerType = travellers.addPassengerTypeQuantity();
            otaPassengerType.setCode(OTA_TRAVELLER_TYPE_ADULT);
            otaPassengerType.setQuantity(numAdults);
        }
        if (numChilds > 0) {
            PassengerTypeQuantity otaPassengerType = travellers.addPassengerTypeQuantity();
            otaPassengerType.setCode(OTA_TRAVELLER_TYPE_CHILD);
            otaPassengerType.setQuantity(numChilds);
        }
        if (numInfants > 0) {
            PassengerTypeQuantity otaPassengerType = travellers.addPassengerTypeQuantity();
            otaPassengerType.setCode(OTA_TRAVELLER_TYPE_INFANT);
            otaPassengerType.setQuantity(numInfants);
        }

        return travelInfoSummary;
    }

    /**
     * Method to put time requested by travellers in XML format
     * 
     * @param otaTime
     *            TimeInstant object in which time will be injected
     * @param requestedDate
     *            the requested date
     */
    private static void convertTime(TimeInstant otaTime, RequestedDate requestedDate) {
        RequestedDateInfo dateInfo = requestedDate.getDateInfo();
        RequestedTime requestedTime = requestedDate.getTimeInfo();

        String otaTimeString = "";

        // Calendar uses the default time zone, so the date fields depend on the zone of the
        // running JVM.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateInfo.getDate());

        // Pads to at least two digits, for example 5 becomes "05". It uses the default locale; the
        // year is concatenated directly and so bypasses this formatter.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumIntegerDigits(2);

        // Calendar months start at 0, hence the +1: month index 2 is written as "03".
        otaTimeString += calendar.get(Calendar.YEAR) + "-" + nf.format(calendar.get(Calendar.MONTH) + 1) + "-"
                + nf.format(calendar.get(Calendar.DATE));

        // If the requested time is none of the three handled types, the time stays at 00:00:00 and
        // no window is set.
        byte hour = 0;
        byte minutes = 0;
        byte seconds = 0;
        byte timeWindow = 0;

        if (requestedTime instanceof RequestedTimeInfo) {
            RequestedTimeInfo timeInfo = (RequestedTimeInfo) requestedTime;
            Time time = timeInfo.getTime();
            hour = time.getHour();
            minutes = time.getMinute();

            timeWindow = timeInfo.getTimeWindow();
            if (timeWindow > 0) {
                // The window is split evenly before and after the time. Integer division drops an
                // odd hour: a window of 5 gives "PT2H" on each side.
                byte beforeAfter = (byte) (timeWindow / 2);
                String window = "PT" + beforeAfter + "H";
                otaTime.setTimeAfter(window);
                otaTime.setTimeBefore(window);
            }

            time.getMinute();

        } else if (requestedTime instanceof RequestedTimeRange) {
            RequestedTimeRange timeRange = (RequestedTimeRange) requestedTime;

            Time startTime = timeRange.getTimeStart();
            hour = startTime.getHour();
            minutes = startTime.getMinute();
            seconds = 0;

            Time endTime = timeRange.getTimeEnd();
            byte endHour = endTime.getHour();
            byte endMinutes = endTime.getMinute();

            // Example: a range from 08:45 to 10:15 gives an hour difference of 2 and a minute
            // difference of -30. The borrow below turns this into 1 hour and 30 minutes, so
            // "PT1H30M". Only the after side is set.
            byte hourDifference = (byte) (endHour - hour);
            byte minuteDifference = (byte) (endMinutes - minutes);
            // borrow one hour when the end minutes are lower than the start minutes
            if (minuteDifference < 0) {
                minuteDifference += 60;
                hourDifference--;
            }

            otaTime.setTimeAfter("PT" + hourDifference + "H" + minuteDifference + "M");
        } else if ((Object) requestedTime instanceof RequestedTimeSegment) {
            RequestedTimeSegment segment = (RequestedTimeSegment) (Object) requestedTime;

            TimeSegment timeSegment = segment.getSegment();
            // LATE_MORNING starts at 6, AFTERNOON at 12, EVENING at 18 and EARLY_MORNING at 0. Any
            // other segment also keeps hour 0.
            if (timeSegment.equals(TimeSegment.LATE_MORNING)) {
                hour = MORNING;
            } else if (timeSegment.equals(TimeSegment.AFTERNOON)) {
                hour = AFTERNOON;
            } else if (timeSegment.equals(TimeSegment.EVENING)) {
                hour = EVENING;
            } else if (timeSegment.equals(TimeSegment.EARLY_MORNING)) {
                hour = NIGHT;
            }

            // Every segment spans six hours from its start. For example, AFTERNOON gives 12:00
            // with "PT6H" after it.
            otaTime.setTimeAfter("PT" + SEGMENT_LENGTH + "H");
        }

        // The result has the form date + "T08:45:00". Seconds are never set above 0 here.
        otaTimeString += "T" + nf.format(hour) + TIME_DELIMITER + nf.format(minutes) + TIME_DELIMITER
                + nf.format(seconds);
        otaTime.setRequestedTime(otaTimeString);

    }
}
