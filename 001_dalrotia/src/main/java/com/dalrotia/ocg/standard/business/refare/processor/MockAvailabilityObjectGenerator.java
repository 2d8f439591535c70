/*
 * Builds linked availability request and response object graphs filled with fixed mock values, all
 * dated the 15th of months offset from the month captured at construction. Leaf builders create
 * terminal locations and a single-segment AvailabilityElementInfo. Pricing solutions, proposed
 * element groups and availability solutions each wrap a pair of these: an outbound one a month
 * after the base month and a return two months after, with supplier code and name swapped.
 * createMockAvailabilityOutput stores its index in a field before building the panel, and
 * createMockCombiningAvailabilitySolution reads that field deep in the call chain, so the index
 * must be set through that method first. On the request side, element sets are chained into an
 * AvailabilityInput with one product preference per set.
 */
package com.dalrotia.ocg.standard.business.refare.processor;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricedElement;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.LocationHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MockAvailabilityObjectGenerator {

    /**
     * Scenario selector read by createMockCombiningAvailabilitySolution. Only
     * createMockAvailabilityOutput writes it, so until that runs it stays 0 and every combining
     * solution built is empty.
     */
    private int outputAvailabilityIndex = 0;

    /**
     * Base year and zero-based month (Calendar.MONTH, January = 0), captured once per instance.
     * Every mock date adds an offset of 1 or 2 to this month.
     */
    private int year, month;
    /**
     * Time of day captured at construction and reused for every mock date; Calendar.HOUR is the
     * 12-hour-clock value 0 to 11. The second is overwritten with 0 wherever a date is built.
     */
    private final int hour, minute, second;

    public MockAvailabilityObjectGenerator() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // For December (11) the base becomes February (1) of the following year, so the +1 and +2
        // offsets give March and April of that year.
        if (month == 11 || month == 12) {
            // at the end of the year, the mock dates are moved into the next year
            month = 1;
            year++;
        }

        hour = calendar.get(Calendar.HOUR);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    protected AvailabilityElementInfo createMockAvailabilityElementInfo(TerminalLocation from, TerminalLocation to,
            String marketingSupplierCode, String marketingSupplierName, int month) {
        AvailabilityElementInfo availabilityElementInfo = new AvailabilityElementInfo();

        AvailabilitySegmentInfo mockAvailabilitySegementInfo = new AvailabilitySegmentInfo();

        TransportationSegment segment = new TransportationSegment();
        // start date and end date represent the same time
        Calendar c = Calendar.getInstance();
        // The day is always 15. The month may exceed 11 because callers add offsets, and the
        // default lenient Calendar rolls it into the next year: month 10 + 2 = 12 gives January 15
        // of year + 1.
        c.set(year, month, 15, hour, minute, second);
        // The Calendar instance starts at the current instant, so zeroing seconds and milliseconds
        // makes every segment built for the same month on this instance carry an equal Date.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        Date startDate = c.getTime();
        segment.setStartDate(startDate);
        // The same Date instance serves as both start and end, so the segment has zero duration.
        segment.setEndDate(startDate);

        CodeDescriptor marketingSupplier = new CodeDescriptor();
        marketingSupplier.setCode(marketingSupplierCode);
        marketingSupplier.setName(marketingSupplierName);
        segment.setMarketingSupplier(marketingSupplier);

        // set from and to for availability segment
        segment.setFrom(from);
        segment.setTo(to);

        // add the new availability segment to MockAvailabilitySegementInfo
        mockAvailabilitySegementInfo.setSegment(segment);

        AirProductClass cabinClass = new AirProductClass();
        CodeDescriptor cabin = new CodeDescriptor();
        // Every mock segment gets exactly one availability entry, with cabin code E.
        cabin.setCode("E");
        cabinClass.setCabin(cabin);

        mockAvailabilitySegementInfo.addAvailability(cabinClass);
        // add the new availability segment info to availability element info
        availabilityElementInfo.addSegment(mockAvailabilitySegementInfo);

        return availabilityElementInfo;
    }

    /**
     * Wraps one single-segment element in a PricedElement and passes the month argument straight
     * through. Both ids are fixed at 0, and the flags mark the solution as preferred, not
     * duplicate and targeting a specific fare.
     */
    protected PricingSolution createMockPricingSolution(TerminalLocation from, TerminalLocation to, String marketingSupplierCode,
            String marketingSupplierName, int month) {
        PricingSolution pricingSolution = new PricingSolution();
        pricingSolution.setPricingOptionId(0);
        pricingSolution.setProductPreferenceId(0);
        pricingSolution.setIsDuplicate(false);
        pricingSolution.setIsPreferred(true);
        pricingSolution.setIsTargetingSpecificFare(true);

        PricedElement pricedElement = new PricedElement();
        pricedElement.setElement(this.createMockAvailabilityElementInfo(from, to, marketingSupplierCode, marketingSupplierName, month));
        pricingSolution.addElement(pricedElement);

        return pricingSolution;
    }

    protected TerminalLocation createMockTerminalLocation(String terminal) {
        // The location is always NCE, so two ends built this way share a city and differ only by
        // terminal code.
        return createMockTerminalLocationWithCustomLocation(terminal, "NCE");
    }

    protected TerminalLocation createMockTerminalLocationWithCustomLocation(String terminal, String location) {
        TerminalLocation terminalLocation = new TerminalLocation();
        terminalLocation.setTerminal(terminal);
        terminalLocation.setLocation(LocationHelper.createLocation(location));

        return terminalLocation;
    }

    /**
     * Returns an outbound A to B solution one month after the base month and a return B to A
     * solution two months after, with supplier code and name swapped. Both solutions reuse the
     * same two TerminalLocation objects in swapped roles, so changing one changes both.
     */
    protected List<PricingSolution> createMockSelectedFlights() {
        List<PricingSolution> mockSelectedFlights = new ArrayList<PricingSolution>();
        TerminalLocation from = createMockTerminalLocation("A");
        TerminalLocation to = createMockTerminalLocation("B");
        mockSelectedFlights.add(createMockPricingSolution(from, to, "Ardo", "Kess", month + 1));
        mockSelectedFlights.add(createMockPricingSolution(to, from, "Kess", "Ardo", month + 2));
        return mockSelectedFlights;
    }

    /**
     * Same pair as createMockSelectedFlights, but terminal A sits at NCE and terminal B at PAR, so
     * origin and destination cities differ.
     */
    protected List<PricingSolution> createMockSelectedFlightsForGenericProcessor() {
        List<PricingSolution> mockSelectedFlights = new ArrayList<PricingSolution>();
        TerminalLocation from = this.createMockTerminalLocationWithCustomLocation("A", "NCE");
        TerminalLocation to = this.createMockTerminalLocationWithCustomLocation("B", "PAR");
        mockSelectedFlights.add(createMockPricingSolution(from, to, "Ardo", "Kess", month + 1));
        mockSelectedFlights.add(createMockPricingSolution(to, from, "Kess", "Ardo", month + 2));
        return mockSelectedFlights;
    }

    /**
     * Only the date part uses the arguments, with seconds and milliseconds zeroed. The time info
     * is always 08:00 with a time window of 4, whatever hour and min are passed.
     */
    protected RequestedDate createMockRequestedDate(int year, int month, int day, int hour, int min, int sec) {
        RequestedDate requestedDate = new RequestedDate();

        RequestedDateInfo dateInfo = new RequestedDateInfo();
        RequestedTimeInfo timeInfo = new RequestedTimeInfo();

        Calendar c = Calendar.getInstance();
        c.set(year, month, day, hour, min, sec);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        Date Date = c.getTime();
        dateInfo.setDate(Date);

        Time time = new Time();
        time.setHour(new Byte("8"));
        time.setMinute(new Byte("0"));

        byte timeWindow = new Byte("4");

        timeInfo.setTime(time);
        timeInfo.setTimeWindow(timeWindow);

        requestedDate.setDateInfo(dateInfo);
        requestedDate.setTimeInfo(timeInfo);

        return requestedDate;
    }

    /**
     * Builds a single IATA city location. The same city CodeDescriptor object serves as both the
     * city and the location.
     */
    protected RequestedLocation createMockRequestedLocation(String cityCode, String cityName, String countryCode,
            String countryName) {
        RequestedLocation requestedLocation = new RequestedLocation();
        Location location = new Location();

        CodeDescriptor city = new CodeDescriptor();
        city.setCode(cityCode);
        city.setName(cityName);
        location.setCity(city);
        location.setCodeType("IATA");

        CodeDescriptor country = new CodeDescriptor();
        country.setCode(countryCode);
        country.setName(countryName);
        location.setCountry(country);
        location.setLocation(city);
        // location type is set (code C)
        CodeDescriptor locationType = new CodeDescriptor();
        locationType.setCode("C");
        location.setLocationType(locationType);
        requestedLocation.addLocation(location);

        return requestedLocation;
    }

    /**
     * Origin and destination are two separate RequestedLocation objects built from identical city
     * data, so the requested leg starts and ends in the same city on the 15th of the given month.
     * The id string is parsed by new Byte, so it must be a decimal integer from -128 to 127, or a
     * NumberFormatException is thrown.
     */
    protected RequestedTransportationElement createMockRequestedTransportationElement(String id, String cityCode,
            String cityName, String countryCode, String countryName, int month) {

        RequestedTransportationElement requestedTransportationElement = new RequestedTransportationElement();

        RequestedDate requestedDate = createMockRequestedDate(year, month, 15, hour, minute, second);
        RequestedLocation from = createMockRequestedLocation(cityCode, cityName, countryCode, countryName);
        RequestedLocation to = createMockRequestedLocation(cityCode, cityName, countryCode, countryName);

        requestedTransportationElement.setDate(requestedDate);
        requestedTransportationElement.setFrom(from);
        requestedTransportationElement.setTo(to);
        requestedTransportationElement.setId(new Byte(id));
        requestedTransportationElement.setIsDepartureDate(true);

        return requestedTransportationElement;
    }

    protected GlobalTransportationAvailabilityPreference createMockGlobalAvailPref() {
        GlobalTransportationAvailabilityPreference availPref = new GlobalTransportationAvailabilityPreference();
        availPref.setUseWhiteLabelResults(new Boolean(false));
        availPref.setFullyProviderSupportedOnly(new Boolean(false));

        // set class
        RequestedCabin requestedProductClass = new RequestedCabin();
        requestedProductClass.setAirCabin(AirCabin.ECONOMY);
        requestedProductClass.setRestricted(false);

        availPref.addClass(requestedProductClass);

        return availPref;
    }

    protected PricingOption createMockPricingOption() {
        PricingOption pricingOption = new PricingOption();
        pricingOption.setIsAward(false);
        pricingOption.setIsRepricing(false);
        pricingOption.setOpenReturn(false);

        FareSelection fareSelection = new FareSelection();
        fareSelection.setCommonFare(false);

        fareSelection.addRateType(RequestedRateTypeEnum.PUBLIC);
        fareSelection.addRateType(RequestedRateTypeEnum.UNIFARE);

        pricingOption.setFareSelection(fareSelection);

        return pricingOption;
    }

    /**
     * Produces a two-entry list; each entry is a HashSet holding one element set with one
     * preference. Element 1 is Paris, one month after the base month, and element 2 is Nice, two
     * months after. Because each set has a single member, the HashSet's unordered iteration still
     * yields a definite element in createMockAvailabilityInput.
     */
    protected List<Set<RequestedElementSet>> createMockRequestedElementSets() {
        RequestedTransportationElement requestedTransportationElement1 = createMockRequestedTransportationElement("1",
                "PAR", "Paris", "FR", "France", month + 1);
        RequestedElementSet requestedSegmentSet1 = new RequestedElementSet();
        RequestedElementPreference requestedElementPreference1 = new RequestedElementPreference();
        requestedElementPreference1.setElement(requestedTransportationElement1);
        requestedSegmentSet1.addElement(requestedElementPreference1);

        RequestedTransportationElement requestedTransportationElement2 = createMockRequestedTransportationElement("2",
                "NCE", "Nice", "FR", "France", month + 2);
        RequestedElementSet requestedSegmentSet2 = new RequestedElementSet();
        RequestedElementPreference requestedElementPreference2 = new RequestedElementPreference();
        requestedElementPreference2.setElement(requestedTransportationElement2);
        requestedSegmentSet2.addElement(requestedElementPreference2);

        Set<RequestedElementSet> requestedSegmentSets1 = new HashSet<RequestedElementSet>();
        requestedSegmentSets1.add(requestedSegmentSet1);
        Set<RequestedElementSet> requestedSegmentSets2 = new HashSet<RequestedElementSet>();
        requestedSegmentSets2.add(requestedSegmentSet2);

        List<Set<RequestedElementSet>> list = new ArrayList<Set<RequestedElementSet>>();
        list.add(requestedSegmentSets1);
        list.add(requestedSegmentSets2);

        return list;
    }

    /**
     * Copies every element set from the given set into the preference, in the set's iteration
     * order. It then attaches a fixed limit of 200 results, the unrestricted economy availability
     * preference and the public/unifare pricing option, all built fresh on each call.
     */
    protected ProductPreference createMockProductPreference(Integer id, Set<RequestedElementSet> requestedElementSets) {
        ProductPreference result = new ProductPreference();
        result.setId(id);
        Iterator<RequestedElementSet> legsIterator = requestedElementSets.iterator();
        while (legsIterator.hasNext()) {
            RequestedElementSet requestedElementSet = legsIterator.next();
            result.addRequestedElementSet(requestedElementSet);
        }

        result.setMaxResults(new Integer(200));

        result.setAvailabilityPreference(createMockGlobalAvailPref());

        result.setPricingOption(createMockPricingOption());
        return result;
    }

    /**
     * Reads list indexes 0 and 1 and the first element of each set, so it needs at least two
     * non-empty sets whose element set has an element at position 0. A shorter list throws
     * IndexOutOfBoundsException, and an empty set throws NoSuchElementException from next().
     */
    protected AvailabilityInput createMockAvailabilityInput(List<Set<RequestedElementSet>> requestedSegmentSets) {
        AvailabilityInput mockAvailabilityInput = new AvailabilityInput();
        CoreAvailabilityInput mockCoreAvailabilityInput = new CoreAvailabilityInput();

        Set<RequestedElementSet> requestedElementSets1 = requestedSegmentSets.get(0);
        Set<RequestedElementSet> requestedElementSets2 = requestedSegmentSets.get(1);

        Iterator<RequestedElementSet> iterator = requestedElementSets1.iterator();
        RequestedElementSet requestedElementSet1 = iterator.next();
        iterator = requestedElementSets2.iterator();
        RequestedElementSet requestedElementSet2 = iterator.next();

        mockCoreAvailabilityInput.addElement(requestedElementSet1.getElementAt(0).getElement());
        mockCoreAvailabilityInput.addElement(requestedElementSet2.getElementAt(0).getElement());
        mockCoreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);

        mockAvailabilityInput.setCommon(mockCoreAvailabilityInput);

        // The common part uses only the first two entries, but here one product preference is
        // added for every list entry, with its id equal to the list index (0, 1, ...).
        for (int i = 0; i < requestedSegmentSets.size(); i++) {
            Set<RequestedElementSet> requestedElementSet = requestedSegmentSets.get(i);
            mockAvailabilityInput.addRequest(createMockProductPreference(new Integer(i), requestedElementSet));
        }

        return mockAvailabilityInput;
    }

    public AvailabilityOutput createMockAvailabilityOutput(int index) {
        // Must be assigned before the panel is built, because
        // createMockCombiningAvailabilitySolution reads it while the proposals are created. The
        // value persists for later calls on this instance.
        outputAvailabilityIndex = index;
        AvailabilityOutput mockAvailabilityOutput = new AvailabilityOutput();
        mockAvailabilityOutput.addResponse(createMockProviderAvailabilityOutput());
        return mockAvailabilityOutput;
    }

    /**
     * Uses whatever outputAvailabilityIndex was last set, or 0 if none. Called directly before
     * createMockAvailabilityOutput has run, it therefore yields empty combining solutions.
     */
    public ProviderAvailabilityOutput createMockProviderAvailabilityOutput() {
        ProviderAvailabilityOutput mockProviderAvailabilityOutput = new ProviderAvailabilityOutput();
        mockProviderAvailabilityOutput.addPanel(createMockPanel());
        return mockProviderAvailabilityOutput;
    }

    /**
     * The panel holds one day-proposal tab plus two proposed element groups, one for terminals
     * Test to Test and one for A to B.
     */
    protected Panel createMockPanel() {

        Panel panel = new Panel();

        panel.addTab(createMockTabs());
        panel.addElement(createMockProposedElement("Test", "Test"));
        panel.addElement(createMockProposedElement("A", "B"));
        return panel;
    }

    protected DayProposal createMockTabs() {
        DayProposal tabs = new DayProposal();
        tabs.addProposal(createMockFareDrivenAvailabilityProposal("Test", "Test"));
        tabs.addProposal(createMockFareDrivenAvailabilityProposal("A", "B"));
        return tabs;
    }

    /**
     * Each proposal gets one combining pricing solution and one combining availability solution
     * for the same terminal pair. The content of the availability solution depends on
     * outputAvailabilityIndex.
     */
    protected FareDrivenAvailabilityProposal createMockFareDrivenAvailabilityProposal(String fromTerminal, String toTerminal) {
        FareDrivenAvailabilityProposal mockFareDrivenAvailabilityProposal = new FareDrivenAvailabilityProposal();
        mockFareDrivenAvailabilityProposal.addPricing(createMockCombiningPricingSolution(fromTerminal, toTerminal));
        mockFareDrivenAvailabilityProposal.setSolution(createMockCombiningAvailabilitySolution(fromTerminal, toTerminal));
        return mockFareDrivenAvailabilityProposal;
    }

    /** The mock availability output can be defined in multiple scenarios, selected by outputAvailabilityIndex.
     * Indexes 1, 2 and 3 fill the solution; any other index leaves it empty.
     */
    protected CombiningAvailabilitySolution createMockCombiningAvailabilitySolution(String fromTerminal, String toTerminal) {
        CombiningAvailabilitySolution mockCombiningAvailabilitySolution = new CombiningAvailabilitySolution();

        if (outputAvailabilityIndex == 1) {
            // Scenario 1 is inclusive and holds two combinations, for the given pair and the
            // reversed pair, with no proposed elements.
            mockCombiningAvailabilitySolution.setAreCombinationsInclusive(true);
            mockCombiningAvailabilitySolution.addCombination(createMockSingleAvailabilitySolution(fromTerminal, toTerminal));
            mockCombiningAvailabilitySolution.addCombination(createMockSingleAvailabilitySolution(toTerminal, fromTerminal));
        } else if (outputAvailabilityIndex == 2) {
            // Scenario 2 holds the same two combinations but marks them not inclusive, and adds
            // two proposed element groups, forward and reversed.
            mockCombiningAvailabilitySolution.setAreCombinationsInclusive(false);
            mockCombiningAvailabilitySolution.addCombination(createMockSingleAvailabilitySolution(fromTerminal, toTerminal));
            mockCombiningAvailabilitySolution.addCombination(createMockSingleAvailabilitySolution(toTerminal, fromTerminal));
            mockCombiningAvailabilitySolution.addElement(createMockProposedElement(fromTerminal, toTerminal));
            mockCombiningAvailabilitySolution.addElement(createMockProposedElement(toTerminal, fromTerminal));
        } else if (outputAvailabilityIndex == 3) {
            // Scenario 3 is inclusive with no combinations and two identical forward proposed
            // element groups.
            mockCombiningAvailabilitySolution.setAreCombinationsInclusive(true);
            mockCombiningAvailabilitySolution.addElement(createMockProposedElement(fromTerminal, toTerminal));
            mockCombiningAvailabilitySolution.addElement(createMockProposedElement(fromTerminal, toTerminal));
        }

        return mockCombiningAvailabilitySolution;
    }

    /**
     * Holds two elements: from to to one month after the base month, and to to from two months
     * after. With swapped terminal arguments, as in the reversed combination, the first element
     * runs the other way.
     */
    protected SingleAvailabilitySolution createMockSingleAvailabilitySolution(String fromTerminal, String toTerminal) {
        SingleAvailabilitySolution singleAvailabilitySolution = new SingleAvailabilitySolution();

        TerminalLocation from = createMockTerminalLocation(fromTerminal);
        TerminalLocation to = createMockTerminalLocation(toTerminal);

        AvailabilityElementInfo availabilityElementInfo1 = createMockAvailabilityElementInfo(from, to, "Ardo", "Kess", month + 1);
        AvailabilityElementInfo availabilityElementInfo2 = createMockAvailabilityElementInfo(to, from, "Kess", "Ardo", month + 2);
        singleAvailabilitySolution.addElement(availabilityElementInfo1);
        singleAvailabilitySolution.addElement(availabilityElementInfo2);

        return singleAvailabilitySolution;
    }

    /**
     * Same two-element pattern as createMockSingleAvailabilitySolution, wrapped in a
     * ProposedElementGroup. Fresh terminal locations are created on each call, so separate groups
     * never share location objects.
     */
    public ProposedElementGroup createMockProposedElement(String fromTerminal, String toTerminal) {
        ProposedElementGroup proposedElementGroup = new ProposedElementGroup();

        TerminalLocation from = createMockTerminalLocation(fromTerminal);
        TerminalLocation to = createMockTerminalLocation(toTerminal);

        AvailabilityElementInfo availabilityElementInfo1 = createMockAvailabilityElementInfo(from, to, "Ardo", "Kess", month + 1);
        AvailabilityElementInfo availabilityElementInfo2 = createMockAvailabilityElementInfo(to, from, "Kess", "Ardo", month + 2);
        proposedElementGroup.addProposedElement(availabilityElementInfo1);
        proposedElementGroup.addProposedElement(availabilityElementInfo2);

        return proposedElementGroup;
    }

    /**
     * Pairs an outbound pricing solution (month + 1) with a return one (month + 2) over the same
     * two freshly created terminals, both located at NCE.
     */
    protected CombiningPricingSolution createMockCombiningPricingSolution(String fromTerminal, String toTerminal) {
        CombiningPricingSolution mockCombiningPricingSolution = new CombiningPricingSolution();

        TerminalLocation from = createMockTerminalLocation(fromTerminal);
        TerminalLocation to = createMockTerminalLocation(toTerminal);

        mockCombiningPricingSolution.addPricingSolution(createMockPricingSolution(from, to, "Ardo", "Kess", month + 1));
        mockCombiningPricingSolution.addPricingSolution(createMockPricingSolution(to, from, "Kess", "Ardo", month + 2));

        return mockCombiningPricingSolution;
    }
}
