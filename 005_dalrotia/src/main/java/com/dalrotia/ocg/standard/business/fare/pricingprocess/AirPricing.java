package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.pricingprocess.CommonAirPricing;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Air pricing process. It sets up the pricing requester from the itinerary list, the solvers and
 * the site parameters, sends the pricing command, and keeps the cryptic command last sent.
 */
public class AirPricing extends CommonAirPricing {

    /** Handler logger */
    private static Logger s_logger = LoggerFactory.getLogger(AirPricing.class);

    /**
     * The cryptic command of the last pricing request sent
     */
    private String m_crypticCommand;

    /** Itinerary list */
    protected DataList m_listItinerary = null;

    /**
     * Data solver for traveller entity
     */
    private TravellerSolver m_travellerSolver = null;

    /** Tax exemption profile */
    private TaxExemptionProfileSolver m_taxExemptionProfileSolver;

    /** list corporate definition */
    protected DataList m_corporateDefinition = null;

    /** Number of segments per simple itinerary Pricing */
    private int[] m_numberOfSegmentsPerElementArray;

    /** OBFee data solver */
    protected OBFeeSolver m_obFeeSolver = null;

    /**
     * Constructor
     * 
     * @param fareCommandImplementation
     * @param listItinerary_i
     * @param tripList_i
     * @param isBooking
     */
    public AirPricing(final FareCommandsCommon fareCommandImplementation,
            final DataList listItinerary_i, final TripList tripList_i,
            final boolean isBooking) {
        super(fareCommandImplementation, isBooking);
        // A null trip list gives the traveller solver a null group.
        m_travellerSolver = new TravellerSolver(
                tripList_i != null ? tripList_i.getTravellerGroup() : null);
        m_listItinerary = listItinerary_i;
        // Segment counts from the trip list are only a fallback. setupPricingRequester prefers the
        // counts computed from the itinerary list.
        if (tripList_i != null
                && tripList_i.getNumberOfSegmentsPerElementArray() != null) {
            m_numberOfSegmentsPerElementArray = tripList_i
                    .getNumberOfSegmentsPerElementArray();
        }
    }

    /**
     * Constructor
     * 
     * @param fareCommandImplementation
     * @param listItinerary_i
     * @param tripList_i
     * @param isBooking
     * @param travellerGroup
     *            The traveller group to use.
     */
    public AirPricing(final FareCommandsCommon fareCommandImplementation,
            final DataList listItinerary_i, final TripList tripList_i,
            final boolean isBooking, final TravellerGroup travellerGroup) {
        super(fareCommandImplementation, isBooking);
        // This constructor takes the traveller group directly, not from the trip list. The trip
        // list only supplies the segment counts.
        m_travellerSolver = new TravellerSolver(travellerGroup != null ? travellerGroup : null);
        m_listItinerary = listItinerary_i;
        if (tripList_i != null
                && tripList_i.getNumberOfSegmentsPerElementArray() != null) {
            m_numberOfSegmentsPerElementArray = tripList_i
                    .getNumberOfSegmentsPerElementArray();
        }
    }

    @Override
    protected Logger getLogger() {
        return s_logger;
    }

    @Override
    public TripListResponse sendPricingCommand(final DataMap dataIn,
            final FareContext fareContext) throws FareTechnicalException,
            FareFunctionalException, CommandException {
        getLogger().info(
                "sendPricingCommand(DataMap dataIn, FareContext fareContext)");

        TripListResponse priceResponse = null;

        // Launch option
        fillItineraryPricingRequester(dataIn);

        // Send command
        ItineraryPricingRequester itineraryPricingRequester = (ItineraryPricingRequester) m_pricingRequester;

        // The cryptic command is read before the first send and is attached to the first response.
        m_crypticCommand = itineraryPricingRequester.getCrypticCommand();
        if (m_crypticCommand != null) {
            getLogger().info("m_crypticCommand: " + m_crypticCommand);
        }

        // First Send
        priceResponse = (TripListResponse) itineraryPricingRequester
                .execute(fareContext);

        // Add the cryptic
        if (m_crypticCommand != null) {
            priceResponse.addCrypticCommand(m_crypticCommand);
        }

        // Second Send if May need to be repeated, except if we do the fake
        // flow.
        if (!fareContext.settings().isFakePricingFlow() && priceResponse != null
                && priceResponse.isRepeatTransactionNeeded()) {
            // The command is repeated at most once, only when the response asks for it, and never
            // in the fake pricing flow.
            priceResponse = (TripListResponse) itineraryPricingRequester
                    .execute(fareContext);

            // After the repeat, m_crypticCommand holds the command from the second send, which is
            // what getCommandStringSent returns.
            m_crypticCommand = itineraryPricingRequester.getCrypticCommand();
            if (m_crypticCommand != null) {
                priceResponse.addCrypticCommand(m_crypticCommand);
            }
        }
        return priceResponse;
    }

    /**
     * 
     * @return String crypticCommand
     */
    public String getCrypticCommand() {
        return m_crypticCommand;
    }

    /**
     * 
     * @param listItinerary
     * @return an array of int containing the number of segments per elements.
     */
    public int[] computeNumberOfSegmentsPerElement(
            final DataList listItinerary) {

        getLogger().info("computeNumberOfSegmentsPerElement()");

        // A null list gives null, which lets setupPricingRequester fall back to the trip list
        // counts.
        if (listItinerary == null) {

            return null;
        }

        int numberOfElements = listItinerary.getElementCount();

        // There is one entry per itinerary element, in list order. For example, two elements with
        // 2 and 1 segments give {2, 1}. Each element must hold an ELEMENT map that contains a
        // LIST_SEGMENT list.
        int[] numberOfSegmentsPerElementArray = new int[numberOfElements];

        for (int itineraryIndex = 0; itineraryIndex < numberOfElements; itineraryIndex++) {

            DataMap element = ((DataMap) listItinerary.getAt(itineraryIndex))
                    .getDataMap("ELEMENT");

            DataList listSegment = element.getDataList("LIST_SEGMENT");

            int numberOfSegments = listSegment.getElementCount();

            numberOfSegmentsPerElementArray[itineraryIndex] = numberOfSegments;
        }

        return numberOfSegmentsPerElementArray;
    }

    /**
     * 
     * @return ItineraryPricingRequester
     */
    public ItineraryPricingRequester getItineraryPricingRequester() {

        return (ItineraryPricingRequester) m_pricingRequester;
    }

    /**
     * Set all the web service data (parameter) with the data of the solvers.
     * 
     * @exception FareTechnicalException
     *                if an attribute or element is not known
     * @exception FareFunctionalException
     *                if any functional error occurs
     */
    @Override
    public void fillRequest() throws FareTechnicalException,
            FareFunctionalException {

        getLogger()
                .info("fillRequest(FareCommandInInterface dataInInterface, boolean isBackup)");

        // This runs before the requester is filled, so a carrier-driven switch from "Price and
        // store fare" to "Price" is already in the command solver.
        overrideFareCommandWithCarrierBasedValue(m_pricingCommandSolver,
                m_siteContext, ((ItineraryPricingRequester) m_pricingRequester)
                        .getCarrierCodes());

        // With no discount solver, the cumulative-discount check gets null fare options. The
        // discount requester fill is used when that check passes or when Pax or PTC discount
        // pricing applies. Otherwise the fill without the discount solver is used. Corporate
        // definitions are set only when the list is not empty.
        DiscountPaxSolver solver = m_pricingCommandSolver.m_discountPaxSolver;
        FareOptions fareOptions = (solver == null) ? null : solver
                .getFareOptions();

        // Check if there is a traveller with cumulative discount in the Pax
        // solver, or if Pax or PTC discount pricing is used
        if (PTCTools.hasTravellerWithCumulativeDiscount(fareOptions)
                || m_pricingCommandSolver.usePaxPricing()
                || m_pricingCommandSolver.usePTCDiscount()) {

            // The discount Pax solver is given to the requester
            ((ItineraryPricingRequester) m_pricingRequester).fill(
                    m_obFeeSolver,
                    m_pricingCommandSolver,
                    m_pointOfSaleOrTicketingSolverInput,
                    m_pricingCommandSolver.getDiscountPaxSolver(),
                    m_taxExemptionProfileSolver, m_travellerSolver,
                    m_travellerGroup, m_itineraryToPrice);
        } else {
            ((ItineraryPricingRequester) m_pricingRequester).fill(
                    m_obFeeSolver, m_pricingCommandSolver,
                    m_pointOfSaleOrTicketingSolverInput, m_taxExemptionProfileSolver,
                    m_travellerSolver, m_travellerGroup, m_itineraryToPrice);
        }

        // Specific corporate number definition
        if (m_corporateDefinition != null && m_corporateDefinition
                .size() > 0) {
            ((ItineraryPricingRequester) m_pricingRequester)
                    .setCorporateNumberDefinition(m_corporateDefinition);
        }
    }

    /**
     * Initialize data object solver and service requester object from the
     * command In.
     * 
     * @param dataIn
     *            The command In object
     * @param travellerGroup
     *            The traveller group to use (can be prefiltered)
     * @param itinerary
     *            The itinerary to use (can be prefiltered)
     * @param pnrInfo
     *            The pnrInfo of the booked itinerary to price.
     * @param siteContext
     *            The site context to use.
     */
    @Override
    protected void init(final DataMap dataIn,
            final TravellerGroup travellerGroup, final Itinerary itinerary,
            final PnrInfo pnrInfo, final SiteContext siteContext) {
        getLogger()
                .info(
                        "init(DataMap dataIn, SiteContext siteContext, Integer creationMode, int requestedSegmentIndex)");

        super.init(dataIn, travellerGroup, itinerary, pnrInfo, siteContext);

        // The requester is set up after the parent init and before the solvers below are created.
        setupPricingRequester();

        // Fill objects solver
        DataList dl = dataIn.getAsDataList("LIST_TAX_EXEMPTION");
        // The tax exemption solver exists only when the input holds LIST_TAX_EXEMPTION. Otherwise
        // it stays null and is passed to the requester as null.
        if (dl != null) {
            m_taxExemptionProfileSolver = new TaxExemptionProfileSolver(
                    siteContext, dl);
        }

        m_corporateDefinition = FareDatabaseHandler
                .getCorporateNumberDefinitions(siteContext);

        DataMap datamapFlowSignature = (DataMap) dataIn
                .get("FLOW_SIGNATURE");
        // The OB fee solver is created only when FLOW_SIGNATURE carries an INITIAL_PRODUCT, and
        // otherwise stays null. An unknown initial product uses the constructor that takes neither
        // the product nor the booking flag.
        if (datamapFlowSignature != null) {
            Integer initialProduct = datamapFlowSignature.getInteger("INITIAL_PRODUCT");
            if (initialProduct != null) {
                if (FlowSignature.INITIAL_PRODUCT_UNKNOW.equals(initialProduct)) {
                    m_obFeeSolver = new OBFeeSolver(m_siteContext, dataIn);
                } else {
                    m_obFeeSolver = new OBFeeSolver(m_siteContext, initialProduct,
                            dataIn, m_isBooking);
                }
            }
        }
    }

    /**
     * 
     * @return The real command string sent. In the most of cases, it's the
     *         m_crypticCommand.
     */
    @Override
    public String getCommandStringSent() {
        return m_crypticCommand;
    }

    /**
     * Set information required for the requester creation
     */
    public void setupPricingRequester() {

        // Set number of segments per element
        ItineraryPricingRequester pricingRequest = (ItineraryPricingRequester) m_pricingRequester;
        // Counts from the itinerary list take precedence. The trip list counts are used only when
        // the itinerary list is null.
        pricingRequest.setNumberOfSegmentsPerElement(computeNumberOfSegmentsPerElement(m_listItinerary));
        // If Itinerary list not usable, then try the numberOfSegmentsPerElement
        // field.
        if (pricingRequest.getNumberOfSegmentsPerElement() == null && m_numberOfSegmentsPerElementArray != null) {
            pricingRequest.setNumberOfSegmentsPerElement(m_numberOfSegmentsPerElementArray);
        }

        // Sending of the validating carrier is driven by the site parameter
        // SITE_SEND_VALIDATING_CARR, when it is set
        Boolean sendValidatingCarrier = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_SEND_VALIDATING_CARR");
        // When the site parameter is absent, the requester keeps its own setting for sending the
        // validating carrier.
        if (sendValidatingCarrier != null) {
            pricingRequest.setSendValidatingCarrier(sendValidatingCarrier);
        }
    }

    /**
     * Determine the fare command (Price or price and store fare) based on the
     * first carrier code and on its DB settings. On an LCC site, the "store
     * fare" option is removed if the store fare option matching the GDS and
     * the carrier is set to "N".
     * 
     * @param fareCommands
     * @param siteContext
     * @param dlCarrierCodes
     */
    static void overrideFareCommandWithCarrierBasedValue(
            FareCommandsCommon fareCommands, SiteContext siteContext,
            DataList dlCarrierCodes) {
        // 2 = "Price and store fare"
        if (fareCommands == null
                || fareCommands.getFareCommand() != 2) {
            // A null command solver, or any command other than 2, is left untouched. The only
            // change this method ever makes is from 2 to 0.
            return;
        }

        Boolean isLCCSite = FareDatabaseHandler.getBooleanParameter(siteContext,
                "SITE_ALLOW_LCC_BOOKING");
        // A missing SITE_ALLOW_LCC_BOOKING parameter is treated as a non-LCC site.
        if (isLCCSite == null || !isLCCSite) {
            return;
        }

        final String communityGDS = FareDatabaseHandler.getGDSCode(siteContext);
        String carrierCode = null;
        if (dlCarrierCodes != null) {
            // Only the first carrier code decides the override.
            carrierCode = dlCarrierCodes.getStringAt(0);
        }

        final DataList dlStoreFareOption = FareDatabaseHandler
                .getStoreFareOptionList(siteContext);

        if (carrierCode == null || dlStoreFareOption == null
                || communityGDS == null) {
            return; // we cannot override, we keep by default
        }

        // Loop to identify the carrier
        for (int index = 0; index < dlStoreFareOption.size(); index++) {
            // In each store fare option row, index 1 holds the GDS code, index 2 the airline and
            // index 3 the option value. GDS and airline are matched ignoring case.
            final DataList dlOption = dlStoreFareOption.getDataListAt(index);
            final String gdsOption = dlOption.getStringAt(1);
            final String airlineOption = dlOption.getStringAt(2);

            if (communityGDS.equalsIgnoreCase(gdsOption)
                    && carrierCode.equalsIgnoreCase(airlineOption)) {
                final String optionValue = dlOption.getStringAt(3);

                // Any other value, null included, keeps "Price and store fare".
                if ("N".equalsIgnoreCase(optionValue)) {
                    // We remove the store fare option from the carrier
                    // found
                    if (s_logger.isInfoEnabled()) {
                        s_logger.info("Fare command is changed from \"Price and store fare\" into \"Price\" (= do not store fare)");
                        s_logger.info("based on database settings for airline "
                                + carrierCode + " and gds " + gdsOption);
                    }
                    // 0 = "Price"
                    fareCommands.setFareCommand(0);
                }
                break;// Only the first matching option applies
            }

        }

    }

}
