/*
 * Prepares the pricing request for an itinerary that is already booked. It maps each segment and
 * traveller to a tattoo and a display line number, optionally sets stopover flags on the requested
 * itinerary, and passes the mapping plus site settings to a PriceBookedItineraryCommandAdaptor. It
 * also answers the passenger, discount and corporate-fare queries used to build the equivalent
 * cryptic command. All of these read from the inherited traveller solver, pricing command solver
 * and requested itinerary. The discount maps are filled on the first host-command request and
 * reused afterwards.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdContainer;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.TypedId;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.adaptor.PriceBookedItineraryCommandAdaptor;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.util.StopoverFlagUtility;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class BookedItineraryPricingRequester extends
        ItineraryPricingRequester {

    public static final long serialVersionUID = 1L;

    private static final Logger s_logger = LoggerFactory
        .getLogger(BookedItineraryPricingRequester.class);

    /**
     * Set through setBoundLastSegmentFlagNeededOnRequest and read only in
     * initSegmentAndTravellerInfo, so it must be set before that runs or no stopover flags are
     * added.
     */
    private boolean m_flagNeeded = false;

    /**
     * Discount lists of non-infants, filled by DiscountHostCommandUtils.fillDiscounts and read
     * back with the passenger index as key; a missing key gives null, which addHostCommandPaxData
     * accepts.
     */
    private Map <Integer, List <Discount>> m_passengerDiscountsNonInfant = new HashMap <Integer, List <Discount>>();

    /**
     * Discount lists of infants, read only for a non-infant that carries an infant.
     */
    private Map <Integer, List <Discount>> m_passengerDiscountsInfant = new HashMap <Integer, List <Discount>>();

    /**
     * Guards the single fill of both maps; once true, later changes to the traveller group or
     * discount options are not seen by this instance.
     */
    private boolean m_discountsFilled = false;

    @Override
    public void setBoundLastSegmentFlagNeededOnRequest(boolean flagNeeded) {
        m_flagNeeded = flagNeeded;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected PriceItineraryCommand createPriceItineraryCommand(
            FareContext fareContext) {
        if (s_logger.isDebugEnabled()) {
            s_logger
                    .debug("PriceItineraryCommand createPriceItineraryCommand(FareContext fareContext )");
        }
        // Java evaluates arguments left to right, so the ID mapping and any stopover flags are set
        // up before the site parameters are read.
        return new PriceBookedItineraryCommandAdaptor(
                initSegmentAndTravellerInfo(), getProperties(fareContext));
    }

    @Override
    protected IdMapper initSegmentAndTravellerInfo() {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("initSegmentAndTravellerInfo()");
        }
        // Segments are added to the mapper before travellers; the mapper does not depend on the
        // stopover flags set below.
        IdMapper idMapper = initializeTravellerIDAndSegmentIDMapper(
                m_requestedItinerary, m_travellerSolver);

        if (m_flagNeeded) {
            StopoverFlagUtility stopoverFlagUtility = new StopoverFlagUtility();
            addStopoverFlagsToRequest(stopoverFlagUtility);
        }

        return idMapper;
    }

    @Override
    void addStopoverFlagsToRequest(StopoverFlagUtility stopoverFlagUtility) {
        // Creates the set on first use so the utility always receives a non-null collection to add
        // into.
        if (m_setForceStopOver == null) {
            m_setForceStopOver = new HashSet <>();
        }

        stopoverFlagUtility.addStopoverFlagsToRequest(m_requestedItinerary,
                m_setForceStopOver);
    }

    private IdMapper initializeTravellerIDAndSegmentIDMapper(
            Itinerary requestedItinerary, TravellerSolver travellerSolver) {

        IdMapper idMapper = new IdMapper();

        updateSegmentIDs(idMapper, requestedItinerary);

        // Add traveller IDs
        updateTravellerIDs(idMapper, travellerSolver);

        return idMapper;
    }

    private static void updateTravellerIDs(final IdMapper idMapper,
            final TravellerSolver travellerSolver) {
        if (s_logger.isDebugEnabled()) {
            s_logger
                    .debug("updateTravellerIDs(IdMapper idMapper, TravellerSolver travellerSolver)");
        }

        int n = travellerSolver.getNumberOfTravelers();

        for (int i = 0; i < n; i++) {
            // A fresh builder for each traveller; each container pairs the traveller's tattoo with
            // its display number as text, e.g. display number 3 becomes line number "3".
            IdContainer.Builder l_builder = new IdContainer.Builder();
            // Travellers ID
            TypedId travellerTattoo = TypedId
                    .valueOf(TypedId.Type.PASSENGER_TATTOO,
                            travellerSolver.getTravelerTattoo(i));
            TypedId travellerLineNumber = TypedId.valueOf(
                    TypedId.Type.PASSENGER_LINE_NUMBER, Integer
                            .toString(travellerSolver.getTravelerDisplayNumber(
                                    i)));
            IdContainer l_IdContainerPassenger = l_builder.tattoo(
                    travellerTattoo).lineNumber(travellerLineNumber).build();
            idMapper.addId(l_IdContainerPassenger);
        }
    }

    private static void updateSegmentIDs(final IdMapper idMapper,
            final Itinerary requestedItinerary) {
        if (s_logger.isDebugEnabled()) {
            s_logger
                    .debug("updateSegmentIDs(IdMapper idMapper, DataList dlItinerary)");
        }
        // One builder is reused for every segment; both tattoo and line number are set again
        // before each build.
        IdContainer.Builder l_builder = new IdContainer.Builder();

        // Segments ID
        List <Element> elements = requestedItinerary.getElements();
        // An itinerary with no element list adds no segment IDs and is not treated as an error.
        if (elements != null) {
            for (Element element : elements) {
                int n = element.getNumberOfSegments();

                for (int i = 0; i < n; i++) {
                    Segment segment = element.getSegment(i);

                    TypedId segmentTattoo = TypedId.valueOf(
                            TypedId.Type.SEGMENT_TATTOO, segment
                                    .getTattooNumber());

                    TypedId segmentLineNumber = TypedId
                            .valueOf(TypedId.Type.SEGMENT_LINE_NUMBER, Integer
                                    .toString(segment.getDisplayNumber()));

                    IdContainer idContainerSegment = l_builder.tattoo(
                            segmentTattoo).lineNumber(segmentLineNumber).build();
                    idMapper.addId(idContainerSegment);
                }
            }
        }
    }

    @Override
    public String getHostCommandListPassengerTypesAndDiscountData() {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(
                    "getHostCommandListPassengerTypesAndDiscountData()");
        }
        // fillDiscounts may also assign traveller IDs to the group when none are set, so it runs
        // only once per instance.
        if (!m_discountsFilled) {
            DiscountHostCommandUtils.fillDiscounts(
                    m_travellerSolver.getTravellerGroup(),
                    m_pricingCommandSolver,
                    m_passengerDiscountsInfant,
                    m_passengerDiscountsNonInfant);
            m_discountsFilled = true;
        }

        int numberOfNonInfants = m_travellerSolver.getNumberOfNonInfants();

        StringBuffer sb = new StringBuffer();
        // Each non-infant adds its type code and discount codes, then "-IN" and the infant's codes
        // if it carries an infant, then a space. For example, type ADT without discounts gives
        // "ADT " alone, or "ADT-IN " with an infant.
        for (int passengerIndex = 0;
                passengerIndex < numberOfNonInfants; passengerIndex++) {
            String ptc = getPassengerType(passengerIndex);

            List <Discount> ptcDiscounts =
                m_passengerDiscountsNonInfant.get(passengerIndex);
            DiscountHostCommandUtils.addHostCommandPaxData(sb, ptc,
                    ptcDiscounts);

            // The tattoo string is parsed as an integer, so a non-numeric tattoo throws
            // NumberFormatException; when no non-infant is found (null), the infant part is
            // skipped.
            NonInfant nonInf = m_travellerSolver.getTravellerGroup()
                    .getNonInfantByTattoo(Integer.parseInt(m_travellerSolver
                        .getNonInfantTattoo(passengerIndex)));

            if (nonInf != null && nonInf.hasInfant()) {
                ptcDiscounts =
                    m_passengerDiscountsInfant.get(passengerIndex);
                DiscountHostCommandUtils.addHostCommandPaxData(sb, "-IN",
                        ptcDiscounts);
            }

            // Separates this passenger from whatever is appended next, including the following
            // command option when CrypticCommandBuilder uses this string.
            sb.append(" "); // Separator for the next passenger data
        }
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Created host command: " + sb.toString());
        }
        return sb.toString();
    }

    @Override
    public String getCrypticCommand() {
        // Runs before the cryptic request is read, so the returned and logged entry reflects the
        // current options.
        determineCrypticFareCommandWithOptions();
        String crypticEquivalent = getCrypticRequest().getEntry();
        FunctionalLogger.log(this, 6, "PnrPricing", 0,
                "Pricing Command: TPCBRQ eq " + crypticEquivalent);
        return crypticEquivalent;
    }

    @Override
    public int getTypeOfCorporateFare() {
        return m_pricingCommandSolver.getTypeOfCorporateFare();
    }

    /**
     * Without a site context, only SITE_PNR_PRIC_TPCBRQ_FQH is put, with value false; the other
     * two keys are absent rather than holding their defaults. Values are Boolean objects, so they
     * must be read with get, because Properties.getProperty returns null for non-String values.
     */
    private Properties getProperties(FareContext fareContext) {
        Properties props = new Properties();

        Boolean doFqh = Boolean.FALSE;
        Boolean useOldTPCBRQImpl = Boolean.TRUE;
        Boolean isPSBOption = Boolean.FALSE;
        if (fareContext != null && fareContext.getSiteContext() != null) {
            useOldTPCBRQImpl = FareDatabaseHandler.getBooleanParameter(
                    fareContext.getSiteContext(),
                    "SITE_USE_OLD_TPCBRQ_IMPL");
            props.put("SITE_USE_OLD_TPCBRQ_IMPL",
                    useOldTPCBRQImpl);

            doFqh = FareDatabaseHandler
                    .getBooleanParameter(
                            fareContext.getSiteContext(),
                            "SITE_PNR_PRIC_TPCBRQ_FQH");

            isPSBOption = FareDatabaseHandler.getBooleanParameter(fareContext
                    .getSiteContext(), "SITE_FP_ALLOW_MULTI_PTC");
            props.put("SITE_FP_ALLOW_MULTI_PTC", isPSBOption);
        }

        props.put("SITE_PNR_PRIC_TPCBRQ_FQH", doFqh);

        return props;
    }

    @Override
    public int getNumberOfPassengers() {
        return m_travellerSolver.getNumberOfTravelers();
    }

    @Override
    public String getPassengerNumber(int passengerIndex) {
        return Integer.toString(m_travellerSolver
                .getTravelerDisplayNumber(passengerIndex));
    }

    @Override
    public String getPassengerType(int passengerIndex) {
        return m_travellerSolver.getTravelerType(passengerIndex);
    }

    @Override
    public int getPassengerAge(int passengerIndex) {
        return m_travellerSolver.getTravellerId(passengerIndex);
    }

    @Override
    public int getTravellerTattooForTravellerId(int travellerId) {
        // Linear scan over all travellers in which the last matching index wins, e.g. IDs 1, 2, 2
        // with travellerId 2 give index 2. If none matches, the index stays 0 and the first
        // non-infant tattoo is returned.
        int index = 0;

        for (int i = 0; i < m_travellerSolver.getNumberOfTravelers(); i++) {
            if (travellerId == m_travellerSolver.getTravellerId(i)) {
                index = i;
            }
        }

        return Integer.parseInt(m_travellerSolver.getNonInfantTattoo(index));
    }
}
