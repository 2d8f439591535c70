/*
 * Builds a flight-pricing request in three phases: initialize reads the input DataMap, fill
 * prepares the solvers and the cryptic command, and execute sends the request. initialize stores
 * carrier codes, the sorted segment display numbers, an optional fare-class list, the ticket type,
 * a CT/RW global indicator and flow-signature values. fill calls the tax-exemption and OB-fee
 * solvers, then joins their output with point of sale/ticketing, fare-basis, ticket-type,
 * discount, fee and customer options into one command string. execute creates a
 * PriceItineraryCommand, passes this object as the request, wraps the reply and may update its FQN
 * data. Most getters delegate to m_pricingCommandSolver, so they work only after fill. fill reads
 * fields that initialize sets, so initialize must run first.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.common.DateServices;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgramOperationEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdContainer;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.TypedId;
import com.dalrotia.ocg.standard.access.cryptic.fare.EnhancedPriceItineraryResponseImpl;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.HasTicketTypeCode;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingResponseTypeRequestElement;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.fare.util.StopoverFlagUtility;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.CarrierAgreement;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Passed as the request to PriceItineraryCommand.execute, which reads the answers it needs through
 * the getters below.
 */
public class ItineraryPricingRequester extends CommonPricingRequest
        implements PriceItineraryRequestInterface, HasTicketTypeCode {
    private static final Logger s_logger = LoggerFactory.getLogger(ItineraryPricingRequester.class);
    public static final long serialVersionUID = 1;
    /**
     * Set only by setBoundLastSegmentFlagNeededOnRequest; when true, initSegmentAndTravellerInfo
     * also writes stopover flags into the requested itinerary.
     */
    protected boolean m_flagNeeded = false;

    /**
     * Holds one command string for the CrypticRequest interface. It is an inner class, not a
     * static one, so it needs an enclosing ItineraryPricingRequester; getCrypticRequest builds a
     * new one on each call from the current command text.
     */
    public class CrypticRequestImpl
            implements CrypticRequest {
        public CrypticRequestImpl(String entry) {
            m_entry = entry;
        }

        @Override
        public String getEntry() {
            return m_entry;
        }

        protected String m_entry;
    }

    /**
     * Number of segments of each fare element, passed on to the pricing response.
     */
    protected int[] m_numberOfSegmentsPerElementArray = null;
    /**
     * Display numbers sorted ascending with duplicates removed; it stays null when no usable input
     * list was given. The order matters because formatFaringByFareBasisCrypticCommandOption skips
     * the lowest number when a global indicator was sent.
     */
    protected TreeSet<Integer> m_listSegmentDisplayNumber = null;
    /**
     * Holds the final command text, written either by determineCrypticFareCommandWithOptions or,
     * when no options are allowed, by fillWithoutOption.
     */
    protected FareUtil.WellFormedFareCommand m_crypticFareCommandWithOptions = new FareUtil.WellFormedFareCommand();
    protected String m_pseudoCityCode = null;
    /**
     * DataMaps per segment; this class reads the keys AIR_SEGMENT_DISPLAY_NUMBER, FARE_CLASS,
     * FARE_BREAK_POINT, B_DATE, NVA and NVB from them.
     */
    protected DataList m_listFareClass = null;
    protected DiscountPaxSolver m_cumulativeDiscPaxSolver = null;
    protected TaxExemptionProfileSolver m_taxExemptionProfileSolver;
    protected TravellerSolver m_travellerSolver = null;
    protected String m_ticketTypeCode = null;
    protected DataList m_carrierCodes = null;
    protected boolean m_sendValidatingCarrier = false;
    protected DataList m_corporateDefinition = null;
    /**
     * Paired with m_firstSegmentDisplayNumber; updateGlobalIndicatorPricingOption sets both
     * together, while setGlobalIndicatorPricingOption changes only this one.
     */
    protected String m_globalIndicatorPricingOption = null;
    /**
     * -1 means no first segment is known. In that case the "/S<n><indicator>" prefix is never
     * written, even if m_globalIndicatorPricingOption is set.
     */
    protected int m_firstSegmentDisplayNumber = -1;
    /**
     * Copied from FareCommandsCommon.isPTC in the option-capable branch of fill and returned by
     * isForcePtc.
     */
    protected boolean m_PTC = false;
    /**
     * Together with m_creationMode and m_bookingType, filled by
     * initializeCreationModeAndFlowSignature with -1 for missing keys. Without a FLOW_SIGNATURE
     * map this field and m_bookingType keep their earlier value, which starts as the int default
     * 0.
     */
    protected int m_initialProduct;
    protected int m_creationMode;
    protected int m_bookingType;
    /**
     * Keeps the last result of formatFaringByFareBasisCrypticCommandOption; null when that method
     * produced an empty fragment.
     */
    protected String m_faringByFareBasisCrypticCommandOption = null;
    /**
     * True only when the fare-class list came from LIST_PRICING_OPTIONS rather than FARE_CONTEXT.
     * Only then can on-hold PNR repricing send fare-basis options.
     */
    private boolean m_isPriceByInputListFareClass = false;
    /**
     * Lazy cache for getFarePatterns. Once built it is never rebuilt, so later changes to the fare
     * programmes are not seen.
     */
    protected List<String> m_farePatternsList;

    public void setCorporateNumberDefinition(DataList corpDef) {
        m_corporateDefinition = corpDef;
    }

    /**
     * Must run before fill, because fill passes m_listFareClass to the solver and the command
     * builder reads the segment numbers, the global indicator and the flow-signature fields. Each
     * call rebuilds the carrier codes. Other fields change only when their keys are present, so
     * values from an earlier call can remain.
     */
    @Override
    public void initialize(DataMap pricingInputDataMap, PnrInfo pnrInfo) {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("initialize(DataMap pricingInputDataMap)");
        }
        extractCarrierCodes(pricingInputDataMap);

        // isThere guards the key; an empty or null list leaves m_listSegmentDisplayNumber as it
        // was.
        if (pricingInputDataMap.isThere("LIST_AIR_SEGMENT_DISPLAY_NUMBER")) {
            DataList listDisplayNumber = pricingInputDataMap.getDataList("LIST_AIR_SEGMENT_DISPLAY_NUMBER");
            handleListDisplayNumber(listDisplayNumber);
        }
        // A FARE_CONTEXT map takes precedence: its LIST_FARE_CLASS replaces the field even when it
        // is null, and the pricing-options fallback below is then skipped completely.
        DataMap fareContextDataMap = pricingInputDataMap.getDataMap("FARE_CONTEXT");
        if (fareContextDataMap != null) {
            m_listFareClass = fareContextDataMap.getDataList("LIST_FARE_CLASS");
        } else {
            // The fallback applies only while no fare-class list is known and the nested path
            // exists.
            if (m_listFareClass == null && pricingInputDataMap.containsKey("/LIST_PRICING_OPTIONS/LIST_FARE_CLASS")) {
                // Only the first map of LIST_PRICING_OPTIONS is read; any later entries are
                // ignored.
                DataMap dmListPricingOptions =
                        pricingInputDataMap.getAsDataList("LIST_PRICING_OPTIONS").getFirstDataMap();
                // All three must hold: price by input, faring by fare class needed, and a
                // non-empty fare-class list. Otherwise the list stays unset.
                if (dmListPricingOptions.getBool("IS_PRICE_BY_INPUT")
                        && dmListPricingOptions.getBool("FARING_BY_FARECLASS_NEEDED")
                        && !dmListPricingOptions.getAsDataList("LIST_FARE_CLASS").isEmpty()) {
                    m_listFareClass = dmListPricingOptions.getAsDataList("LIST_FARE_CLASS");
                    m_isPriceByInputListFareClass = true;
                    // Display numbers from the pricing options are used only when the top-level
                    // LIST_AIR_SEGMENT_DISPLAY_NUMBER did not already supply them.
                    if (m_listSegmentDisplayNumber == null) {
                        handleListDisplayNumber(dmListPricingOptions.getDataList("LIST_AIR_SEGMENT_DISPLAY_NUMBER"));
                    }
                }
            }
        }
        // No TICKET_TYPE map leaves m_ticketTypeCode unchanged. Its value later picks the "/ET" or
        // "/PT" option.
        DataMap ticketTypeDataMap = pricingInputDataMap.getDataMap("TICKET_TYPE");
        if (ticketTypeDataMap != null) {
            m_ticketTypeCode = ticketTypeDataMap.getString("CODE");
        }
        if (pricingInputDataMap.isThere("GLOBAL_INDICATOR_PRICING_OPTION")) {
            String globalIndicatorPricingOption = pricingInputDataMap.getString("GLOBAL_INDICATOR_PRICING_OPTION");
            // The comparison ignores case, but the value is stored as given. For example, "rw" is
            // accepted and later written into the command as "rw".
            if ("CT".equalsIgnoreCase(globalIndicatorPricingOption) ||
                    "RW".equalsIgnoreCase(globalIndicatorPricingOption)) {
                updateGlobalIndicatorPricingOption(pricingInputDataMap, globalIndicatorPricingOption);
            }
        }
        // Runs last. It reads FLOW_SIGNATURE and CREATION_MODE, which decide whether fare-basis
        // options are sent.
        initializeCreationModeAndFlowSignature(pricingInputDataMap);
    }

    /**
     * Builds a new TreeSet only for a non-empty list, so a null or empty input keeps the earlier
     * value. Entries without a number are skipped and duplicates collapse: numbers 5, 3, 5 give
     * {3, 5}. A non-empty list whose entries all lack a number leaves an empty set, not null.
     */
    private void handleListDisplayNumber(DataList listDisplayNumber) {
        int numberOfDisplayNumbers = (listDisplayNumber != null ? listDisplayNumber.size() : 0);
        if (numberOfDisplayNumbers != 0) {
            m_listSegmentDisplayNumber = new TreeSet<Integer>();
            for (int displayNumberIndex = 0; displayNumberIndex < numberOfDisplayNumbers; displayNumberIndex++) {
                DataMap displayNumberDataMap = listDisplayNumber.getDataMapAt(displayNumberIndex);
                Integer displayNumber = displayNumberDataMap.getInteger("AIR_SEGMENT_DISPLAY_NUMBER");
                if (displayNumber != null) {
                    m_listSegmentDisplayNumber.add(displayNumber);
                }
            }
        }
    }

    /**
     * Both fields change only when FIRST_SEGMENT_DISPLAY_NUMBER is present and not -1; otherwise
     * the CT/RW value is dropped and both keep their earlier values.
     */
    public void updateGlobalIndicatorPricingOption(DataMap pricingInputDataMap, String globalIndicatorPricingOption) {
        Integer firstSegmentDisplayNumber = pricingInputDataMap.getInteger("FIRST_SEGMENT_DISPLAY_NUMBER");
        if (firstSegmentDisplayNumber != null && firstSegmentDisplayNumber != -1) {
            m_firstSegmentDisplayNumber = firstSegmentDisplayNumber;
            m_globalIndicatorPricingOption = globalIndicatorPricingOption;
        }
    }

    /**
     * Counts the exemption codes the solver received during fill; a null list counts as 0.
     */
    @Override
    public int getNumberOfTaxCodes() {
        List taxExemptionCodeList = m_pricingCommandSolver.getTaxExemptionCodeList();
        return (taxExemptionCodeList == null ? 0 : taxExemptionCodeList.size());
    }

    @Override
    public String getTaxCode(int index) {
        // The index is not range-checked here, so it must be below getNumberOfTaxCodes or List.get
        // throws.
        List taxExemptionCodeList = m_pricingCommandSolver.getTaxExemptionCodeList();
        if (taxExemptionCodeList == null) {
            return null;
        }
        return (String) taxExemptionCodeList.get(index);
    }

    /**
     * Keeps the caller's array itself; execute passes it on to the pricing response.
     */
    public void setNumberOfSegmentsPerElement(int[] numberOfSegmentsPerElementArray) {
        m_numberOfSegmentsPerElementArray = numberOfSegmentsPerElementArray;
    }

    public int[] getNumberOfSegmentsPerElement() {
        return m_numberOfSegmentsPerElementArray;
    }

    @Override
    public boolean getSendValidatingCarrier() {
        return m_sendValidatingCarrier;
    }

    public void setSendValidatingCarrier(boolean sendValidatingCarrier) {
        m_sendValidatingCarrier = sendValidatingCarrier;
    }

    @Override
    public String getValidatingCarrier() {
        return m_pricingCommandSolver.getValidatingCarrier();
    }

    public String getGlobalIndicatorPricingOption() {
        return m_globalIndicatorPricingOption;
    }

    public void setGlobalIndicatorPricingOption(String indicatorPricingOption) {
        m_globalIndicatorPricingOption = indicatorPricingOption;
    }

    @Override
    public String getTourCode() {
        return m_pricingCommandSolver.getTourCode();
    }

    @Override
    public String getDiscount() {
        return null;
    }

    @Override
    public String getDiscountType() {
        return null;
    }

    /**
     * Public entry point; it forwards to the protected overload, which does the work.
     */
    public void fill(OBFeeSolver obFeeSolver, FareCommandsCommon fareCommandResolution,
                     PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotInputSolver, TaxExemptionProfileSolver tep,
                     TravellerSolver ts, TravellerGroup travellerGroup, Itinerary itinerary)
            throws FareFunctionalException {
        fill(obFeeSolver, fareCommandResolution, posPotInputSolver, tep, ts, itinerary);
    }

    /**
     * Picks one of two setups. The second branch runs its steps in this order because
     * determineCrypticFareCommandWithOptions reads the tax-exemption solver, the OB-fee solver and
     * the fare-class list, so each must be set first.
     */
    protected void fill(OBFeeSolver obFeeSolver, FareCommandsCommon fareCommandResolution,
                        PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput,
                        TaxExemptionProfileSolver taxExemptionProfileSolver,
                        TravellerSolver ts, Itinerary itinerary) {
        // When the provider does not fully support the fare command and TLA pricing with options
        // is not requested, a bare command without any options is used.
        if (!fareCommandResolution.isFullyProviderSupported() && !fareCommandResolution.isTlaPricingWithOption()) {
            fillWithoutOption(fareCommandResolution);
        } else {
            // The remaining lines of this branch read m_pricingCommandSolver, so they depend on
            // what the superclass fill sets up.
            super.fill(obFeeSolver, fareCommandResolution, posPotSolverInput, itinerary);
            if (taxExemptionProfileSolver != null) {
                m_taxExemptionProfileSolver = taxExemptionProfileSolver;
                // Solved before the command is built. Its codes and withhold flag are copied to
                // the command resolution only when an exemption is needed.
                taxExemptionProfileSolver.solve();
                if (taxExemptionProfileSolver.needsTaxExemption()) {
                    fareCommandResolution.setTaxExemptionCodeList(taxExemptionProfileSolver.getTaxCodeList());
                    fareCommandResolution.setWithholdTaxExemption(taxExemptionProfileSolver.isWitholdTax());
                }
            }
            if (obFeeSolver != null) {
                m_obFeeSolver = obFeeSolver;
                // Solved here so that determineCrypticFareCommandWithOptions can read its cryptic
                // data.
                m_obFeeSolver.solve();

            }
            m_pseudoCityCode = m_pricingCommandSolver.getPseudoCityCode();
            m_travellerSolver = ts;
            // Passed to the solver before the command is built, because the solver builds the base
            // command from it.
            m_pricingCommandSolver.setListFareClass(m_listFareClass);
            determineCrypticFareCommandWithOptions();
            m_PTC = fareCommandResolution.isPTC();

            // Runs after the command is built and always overwrites the fare options. Even when
            // determineCrypticFareCommandWithOptions kept existing values for price-by-input, the
            // options end up with the solved point of sale and ticketing.
            fareOptions().setPointOfSale(PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput));
            fareOptions().setPointOfTicketing(PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput));
        }
    }

    /**
     * Replaces any earlier solver with a new FareCommandsAndOptionsByInput. This branch does not
     * set m_travellerSolver, m_pseudoCityCode or the tax and OB solvers, so getters that read them
     * need the other branch.
     */
    protected void fillWithoutOption(FareCommandsCommon fareCommandResolution) {
        m_pricingCommandSolver = new FareCommandsAndOptionsByInput();
        m_pricingCommandSolver.m_commandsAndOptionsGL =
                new FareCommandsGlobalListImpl(fareCommandResolution.m_siteContext, false);
        m_pricingCommandSolver.setFullyProviderSupported(fareCommandResolution.isFullyProviderSupported());
        m_pricingCommandSolver.getFareOptions().setPublishedFare(false);
        m_pricingCommandSolver.setFareCommand(fareCommandResolution.getFareCommand());
        // The command text is the solver's ticketless-access pricing command as it is; nothing
        // else is added.
        m_crypticFareCommandWithOptions.setCrypticFareCommand(m_pricingCommandSolver.getCrypticFareCommandForTicketlessAccessPricing());
    }

    public void fill(OBFeeSolver obFeeSolver, FareCommandsCommon fareCommandResolution,
                     PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotInputSolver,
                     DiscountPaxSolver cumulativeDiscPaxSolver,
                     TaxExemptionProfileSolver taxExemptionSolver,
                     TravellerSolver ts, TravellerGroup travellerGroup, Itinerary itinerary)
            throws FareFunctionalException {
        fill(obFeeSolver, fareCommandResolution, posPotInputSolver, cumulativeDiscPaxSolver, taxExemptionSolver, ts,
             itinerary);
    }

    /**
     * Stores the cumulative discount solver before delegating. processConsecutiveFQN reads it
     * later to build the default PTC group.
     */
    protected void fill(OBFeeSolver obFeeSolver, FareCommandsCommon fareCommandResolution,
                        PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotInputSolver,
                        DiscountPaxSolver cumulativeDiscPaxSolver,
                        TaxExemptionProfileSolver taxExemptionSolver,
                        TravellerSolver ts, Itinerary itinerary) {
        m_cumulativeDiscPaxSolver = cumulativeDiscPaxSolver;
        fill(obFeeSolver, fareCommandResolution, posPotInputSolver, taxExemptionSolver, ts, itinerary);
    }

    /**
     * Creates the command, runs it with this object as the request, wraps the raw response in a
     * PriceItineraryTripResponse and returns that wrapper, not the raw response.
     */
    @Override
    public Response execute(FareContext fareContext)
            throws CommandException {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("execute()");
        }
        PriceItineraryCommand command = createPriceItineraryCommand(fareContext);
        PriceItineraryResponse response = command.execute(this, fareContext.getVerbHandler());
        PriceItineraryTripResponse tripResponse = new PriceItineraryTripResponse(response);

        tripResponse.setDomesticGermanMarket(fareContext.settings().isDomesticGermanItinerary());

        // The per-element segment counts are set on the raw response after wrapping; the same
        // response object is what the wrapper was built from.
        response.setNumberOfSegmentsPerElement(m_numberOfSegmentsPerElementArray);
        // The FQN post-processing runs only when isConsecutiveFQNNeeded allows it.
        if (isConsecutiveFQNNeeded(fareContext, tripResponse)) {
            processConsecutiveFQN(fareContext, tripResponse);
        }
        return tripResponse;
    }

    /**
     * Subclasses can override this to supply another command; by default it comes from the factory
     * of the fare context.
     */
    protected PriceItineraryCommand createPriceItineraryCommand(FareContext fareContext) {
        return fareContext.getFareCommandFactory().newPriceItineraryCommand();
    }

    protected void processConsecutiveFQN(FareContext fareContext,
                                         PriceItineraryTripResponse pricingResponseToUpdate)
            throws CommandException {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("Process consecutive FQNs");
        }
        // Update response according to input
        if (pricingResponseToUpdate.getPriceItineraryResponse() instanceof EnhancedPriceItineraryResponseImpl) {
            // The array has one slot. It stays null when no cumulative discount solver was given,
            // and updateFqnData then receives an array holding null.
            List[] ptcGroups = new List[1];
            if (m_cumulativeDiscPaxSolver != null) {
                ptcGroups[0] = PTCTools.getDefaultPTCs(m_cumulativeDiscPaxSolver.getFareOptions(),
                        m_cumulativeDiscPaxSolver.getMainPaxType(), fareContext.getSiteContext());
            }
            ((EnhancedPriceItineraryResponseImpl) pricingResponseToUpdate.getPriceItineraryResponse()).updateFqnData(
                    ptcGroups);
        }
    }

    /**
     * Tells whether a consecutive FQN process is needed.
     *
     * @param fareContext
     * @param tripResponse
     * @return True if a FQN process is needed or false if not
     */
    protected boolean isConsecutiveFQNNeeded(FareContext fareContext, PriceItineraryTripResponse tripResponse) {
        // Three cases: null means the response says nothing about PTCs, so there is no FQN work.
        // Otherwise it returns true only if the site marks priced PTCs, the traveller was not
        // priced at the requested type, a discount solver with fare options exists, and more than
        // one PTC is allowed per traveller. For example, a maximum of 2 passes, a maximum of 1
        // does not.
        Boolean isNotFaredAtRequestedPassengerType = tripResponse.isNotFaredAtRequestedPassengerType();
        // If there is no information about PTCs in response
        if (isNotFaredAtRequestedPassengerType == null) {
            // Nothing to do
            return false;
        }

        // If a traveller may be priced with more than one PTC
        return (fareContext.settings().isMarkPricedPTC() &&
                isNotFaredAtRequestedPassengerType &&
                m_pricingCommandSolver != null &&
                m_pricingCommandSolver.m_discountPaxSolver != null &&
                null != m_pricingCommandSolver.m_discountPaxSolver.getFareOptions() &&
                (PTCTools.getMaxNumberPTCsPerTraveller(m_pricingCommandSolver.m_discountPaxSolver.getFareOptions()) >
                        1));
    }

    @Override
    public boolean getBestBuyIndicator() {
        return m_pricingCommandSolver.isLowestFare();
    }

    @Override
    public boolean getPNRCreateBestBuyIndicator() {
        return false;
    }

    @Override
    public boolean getTSTIndicator() {
        return m_pricingCommandSolver.isTST();
    }

    @Override
    public String getCurrencyCode() {
        return m_pricingCommandSolver.getCurrencyCode();
    }

    public String getZapOffAmt() {
        return null;
    }

    public String getZapOffIndicator() {
        return null;
    }

    @Override
    public String getTicketDesignator() {
        return m_pricingCommandSolver.getTicketDesignator();
    }

    @Override
    public String getCorporateNumber() {
        // Only the first corporate number, index 0, is passed to the request.
        return m_pricingCommandSolver.getCorporateNumber(0);
    }

    @Override
    public int getNumberOfRestrictions() {
        return m_pricingCommandSolver.getNumberOfRestrictions();
    }

    @Override
    public String getRestriction(int index) {
        return m_pricingCommandSolver.getCrypticRestriction(index);
    }

    @Override
    public boolean isPrivateFares() {
        return m_pricingCommandSolver.isPrivateFare();
    }

    @Override
    public boolean isCorporateFares() {
        return m_pricingCommandSolver.isCorpoFare();
    }

    public boolean overrideCurrencyConversion() {
        return m_pricingCommandSolver.isCUC();
    }

    public boolean overrideCurrencySelectionPricing() {
        return m_pricingCommandSolver.isCUS();
    }

    @Override
    public int getNumberOfPassengers() {
        // Infants are excluded. The indices used by the passenger getters below run over
        // non-infant travellers only, in the order the traveller solver gives.
        return m_travellerSolver.getNumberOfNonInfants();
    }

    @Override
    public String getPassengerNumber(int passengerIndex) {
        return m_travellerSolver.getNonInfantDisplayNumber(passengerIndex);
    }

    @Override
    public int getTravellerTattooForTravellerId(int travellerId) {
        return 0;
    }

    @Override
    public String getPassengerType(int passengerIndex) {
        return m_travellerSolver.getNonInfantPassengerType(passengerIndex);
    }

    @Override
    public int getPassengerAge(int passengerIndex) {
        return m_travellerSolver.getNonInfantAge(passengerIndex);
    }

    @Override
    public int getNumberOfSelectedSegments() {
        // Sums the segment counts of all elements of the requested itinerary. For example,
        // elements with 2 and 1 segments give 3; a missing itinerary or element list gives 0.
        int numSegments = 0;
        if (m_requestedItinerary != null) {
            List<Element> elements = m_requestedItinerary.getElements();
            // Be defensive: assume there might be no elements
            if (elements != null) {
                for (Element element : elements) {
                    numSegments += element.getNumberOfSegments();
                }
            }
        }
        return numSegments;
    }

    /**
     * This method returns the display number of the selected segment.
     */
    @Override
    public int getSelectedSegmentNumberAt(int index) {
        // Returns the PNR display number, not the position; getSegmentAt resolves the index.
        Segment segment = getSegmentAt(index);
        return segment.getDisplayNumber();
    }

    @Override
    public TreeSet<Integer> getListSegmentDisplayNumber() {
        return m_listSegmentDisplayNumber;
    }

    @Override
    public boolean hasFareBreakPoint(int airSegmentDisplayNumber) {
        DataMap fareClass = getFareClass(airSegmentDisplayNumber);
        // A missing entry or a null FARE_BREAK_POINT both count as false.
        return (fareClass != null ? Boolean.TRUE.equals(fareClass.getBoolean("FARE_BREAK_POINT")) : false);
    }

    @Override
    public String getFareBasisCode(int airSegmentDisplayNumber) {
        DataMap fareClass = getFareClass(airSegmentDisplayNumber);
        return (fareClass != null ? fareClass.getString("FARE_CLASS") : null);
    }

    /**
     * Scans the list in order and returns the first entry whose AIR_SEGMENT_DISPLAY_NUMBER
     * matches, so for duplicate numbers the earliest wins. Entries without a number never match,
     * and a null list gives null.
     */
    protected DataMap getFareClass(int airSegmentDisplayNumber) {
        if (m_listFareClass != null) {
            Iterator iListFareClass = m_listFareClass.iterator();
            while (iListFareClass.hasNext()) {
                DataMap fareClass = (DataMap) iListFareClass.next();
                Integer fareClassAirSegmentDisplayNumber = fareClass.getInteger("AIR_SEGMENT_DISPLAY_NUMBER");
                if (fareClassAirSegmentDisplayNumber != null &&
                            fareClassAirSegmentDisplayNumber.intValue() == airSegmentDisplayNumber) {
                    return fareClass;
                }
            }
        }
        return null;
    }

    @Override
    public String getPseudoCityCode() {
        return m_pseudoCityCode;
    }

    @Override
    public String getTicketTypeCode() {
        return m_ticketTypeCode;
    }

    public String getRequestedCabin() {
        return m_pricingCommandSolver.getCabinForCabinOption();
    }

    public float getZapOffValue() {
        return m_pricingCommandSolver.getZapOffValue();
    }

    public int getZapOffType() {
        return m_pricingCommandSolver.getZapOffType();
    }

    /**
     * This method builds the cryptic command provided by the agent including
     * additional options when needed.
     */
    protected void determineCrypticFareCommandWithOptions() {
        // Assembles the full command in a fixed order: solver base command, point of
        // sale/ticketing, tax exemptions, fare basis, published miles, ticket type, discounts,
        // no-fee, customer id, then forced GDS pricing.
        if (s_logger.isInfoEnabled()) {
            s_logger.info("determineCrypticFareCommandWithOptions()");
        }
        StringBuffer crypticCommand = new StringBuffer();
        // Tracks whether an option marker is already in the command, so manageOptionIndicator does
        // not add a second one.
        boolean bOptionsFlagAdded = false;
        if (m_obFeeSolver != null) {
            // Pushed into the solver before the base command is read, so the OB fee options become
            // part of it.
            m_pricingCommandSolver.setOBFeesCrypticOptions(m_obFeeSolver.getCrypticCommandData());
        }
        crypticCommand.append(m_pricingCommandSolver.getCrypticFareCommandWithOptions());
        // Any "/R" anywhere in the base command counts as an existing option marker.
        if (crypticCommand.toString().contains("/R")) {
            bOptionsFlagAdded = true;
        }
        String pos = null;
        String pot = null;

        FareOptions fareOptions = fareOptions();
        // Point of sale and ticketing are solved again unless the request is price-by-input
        // without a list of pricing options; in that case the values already in the fare options
        // are used unchanged.
        if (!fareOptions.isPriceByInput() || fareOptions.isHasListOfPricingOptions()) {
            fareOptions.setPointOfSale(PointOfSaleOrTicketingSolver.solvePointOfSale(m_posPotSolverInput));
            fareOptions.setPointOfTicketing(PointOfSaleOrTicketingSolver.solvePointOfTicketing(m_posPotSolverInput));
        }

        pos = fareOptions.getPointOfSale();
        pot = fareOptions.getPointOfTicketing();

        // Add to the cryptic command the POS&/or POT if necessary
        String strPosPotOptions = PointOfSaleOrTicketingSolver.getCrypticPointOfSaleAndTicketing(pos, pot);
        if (strPosPotOptions != null && strPosPotOptions.length() > 0) {
            // May insert the option marker before the POS/POT text, and returns the updated flag.
            bOptionsFlagAdded = m_pricingCommandSolver.manageOptionIndicator(crypticCommand, bOptionsFlagAdded,
                                                                             false);
            crypticCommand.append(strPosPotOptions);

        }
        // Add array of TEs
        if (m_taxExemptionProfileSolver != null) {
            // Appended as the solver returns it, with no separator or marker added here.
            String TE = m_taxExemptionProfileSolver.getCrypticCommandTaxExemptionData();
            crypticCommand.append(TE);
        }

        // Add fare by fare basis
        m_faringByFareBasisCrypticCommandOption = formatFaringByFareBasisCrypticCommandOption();
        if (m_faringByFareBasisCrypticCommandOption != null) {
            crypticCommand.append(m_faringByFareBasisCrypticCommandOption);
        }

        appendETicketPaperTicketOptions(crypticCommand);
        appendCumulativePaxDiscountOptions(crypticCommand);
        appendNoAgentTicketingFeeOption(crypticCommand);
        // Append CRP item only for fare command ids 1 and 3
        if (fareOptions.getFareCommandId() == 1 || fareOptions.getFareCommandId() == 3) {
            // Only fare command ids 1 and 3 get the "/CRP-" customer option; other ids skip it
            // even when a customer id is set.
            appendCustomerIdentifierOption(crypticCommand);
        }

        // Append FTO if enabled to force GDS pricing
        if (fareOptions.isForcedGDSPricing()) {
            // The leading space is part of the appended text.
            crypticCommand.append(" /FTO");
        }
        m_crypticFareCommandWithOptions.setCrypticFareCommand(crypticCommand.toString());
    }

    /**
     * Returns up to three parts: a global indicator, fare-basis components and a segment list. A
     * trace: first segment 2, option "RW", fare class "Y", display numbers {2,3,4}, with the
     * fare-class condition met, gives "/S2RW/A-Y/S3,4". The lowest segment appears only in the
     * "/S2RW" prefix.
     */
    private String formatFaringByFareBasisCrypticCommandOption() {
        StringBuilder faringByFareBasisCrypticCommandOption = new StringBuilder();
        boolean globalIndicatorPricingOptionAvailable = false;

        // Add the flag type RW or CT if necessary
        if (m_globalIndicatorPricingOption != null && m_firstSegmentDisplayNumber != -1) {
            // The global-indicator prefix joins the first segment number and the option with
            // nothing between them, for example "/S2" + "CT".
            faringByFareBasisCrypticCommandOption.append("/S").append(m_firstSegmentDisplayNumber).
                    append(m_globalIndicatorPricingOption);
            globalIndicatorPricingOptionAvailable = true;
        }
        // Faring by fare class is sent for flex pricing or on-hold PNR repricing
        if (m_listFareClass != null
                &&
                (
                        isUnknowFlowSignatureAndFlexpricerCreationMode(m_initialProduct, m_creationMode)
                                ||
                                (isOnHoldPNRRepricing() && m_isPriceByInputListFareClass)
                )
                &&
                (m_globalIndicatorPricingOption != null || isListByFareClassValid(m_listFareClass))
                ) {
            // With a global indicator, only the fare class of the first list entry is sent, with
            // no segment numbers.
            if (globalIndicatorPricingOptionAvailable) {
                faringByFareBasisCrypticCommandOption.append("/A");
                String l_fareClass = m_listFareClass.getFirstDataMap().getString("FARE_CLASS");
                faringByFareBasisCrypticCommandOption.append('-' + l_fareClass);
            } else {
                // True means the next accepted entry opens a new "/A" fare component; false means
                // it continues the current one after a comma.
                boolean lastBreakPoint = true;
                String pattern = "ddMMM";
                Date NVB = null;
                Date NVA = null;
                Iterator iter = m_listFareClass.iterator();
                // When every entry has the same fare class and no dates, the single short form
                // below is used instead of per-segment components.
                if (!checkSameFareBasisAndNoNVAnoNVB(m_listFareClass)) {
                    while (iter.hasNext()) {

                        DataMap segFareClass = (DataMap) iter.next();
                        // An entry counts only if it has a display number and, when a segment
                        // selection exists, that number is in the selection.
                        if (segFareClass.getInteger("AIR_SEGMENT_DISPLAY_NUMBER") != null
                                &&
                                (m_listSegmentDisplayNumber == null
                                ||
                                (
                                        m_listSegmentDisplayNumber != null
                                                &&
                                                m_listSegmentDisplayNumber
                                                        .contains(segFareClass.getInteger("AIR_SEGMENT_DISPLAY_NUMBER"))

                                ))
                                ) {
                            // Only mark pricing requested elements
                            if (lastBreakPoint) {
                                faringByFareBasisCrypticCommandOption.append("/A");
                                // The NVB value comes from B_DATE of the first segment of the
                                // component, while NVA comes from B_DATE of the break-point
                                // segment.
                                NVB = segFareClass.getDate("B_DATE");

                            } else {
                                faringByFareBasisCrypticCommandOption.append(',');
                            }
                            faringByFareBasisCrypticCommandOption
                                    .append(segFareClass.getInteger("AIR_SEGMENT_DISPLAY_NUMBER").intValue());
                            Boolean breakPoint = segFareClass.getBoolean("FARE_BREAK_POINT");
                            if (breakPoint != null && breakPoint) {
                                // A trace: entries 1 (no break) and 2 (break, "Y") give "/A1,2-Y",
                                // followed by "*" and both dates as ddMMM when both B_DATE values
                                // exist. An entry 3 with a break then starts "/A3-M".
                                faringByFareBasisCrypticCommandOption.append('-')
                                        .append(segFareClass.getString("FARE_CLASS"));
                                NVA = segFareClass.getDate("B_DATE");
                                if (NVB != null && NVA != null) {
                                    faringByFareBasisCrypticCommandOption.append('*')
                                            .append(DateServices.formatDateDescription(NVB, pattern))
                                            .append(DateServices.formatDateDescription(NVA, pattern));
                                }
                                //If there is a breakpoint, start a new fare component
                                lastBreakPoint = true;
                            } else {
                                //No breakpoint, continue building current fare component
                                lastBreakPoint = false;
                            }
                        }
                    }
                } else {
                    // Emits "/A-<fare class>" from the first entry only when that entry is in the
                    // segment selection or no selection exists. Otherwise the fare-basis part
                    // stays empty.
                    if (m_listFareClass.getFirstDataMap() != null
                            &&
                            (
                                    m_listSegmentDisplayNumber == null
                                            ||
                                            (m_listSegmentDisplayNumber != null
                                                     && m_listFareClass.getFirstDataMap()
                                                                     .getInteger("AIR_SEGMENT_DISPLAY_NUMBER") != null
                                                     &&
                                                     m_listSegmentDisplayNumber.contains(
                                                             m_listFareClass.getFirstDataMap()
                                                                     .getInteger("AIR_SEGMENT_DISPLAY_NUMBER"))
                                            )
                            )
                            ) {// Only mark pricing requested elements
                        {
                            faringByFareBasisCrypticCommandOption.append("/A");
                            faringByFareBasisCrypticCommandOption.append('-');
                            faringByFareBasisCrypticCommandOption
                                    .append(m_listFareClass.getFirstDataMap().getString("FARE_CLASS"));
                        }
                    }
                }
            }
        }
        // The segment list is added whether or not fare-basis parts were added.
        if (m_listSegmentDisplayNumber != null) {
            faringByFareBasisCrypticCommandOption.append("/S");
            Iterator displayNumberIterator = m_listSegmentDisplayNumber.iterator();
            // Skips the lowest number because the global prefix already names a segment. The set
            // must then be non-empty, since next() throws on an empty TreeSet.
            if (globalIndicatorPricingOptionAvailable) {
                // Do not transmit a element display number if we already sent
                // "RW" / "CT".
                displayNumberIterator.next();
            }
            while (displayNumberIterator.hasNext()) {
                Integer displayNumber = (Integer) displayNumberIterator.next();
                faringByFareBasisCrypticCommandOption.append(displayNumber.intValue());
                if (displayNumberIterator.hasNext()) {
                    faringByFareBasisCrypticCommandOption.append(',');
                }
            }
        }

        // An empty builder becomes null, so callers append nothing.
        return (faringByFareBasisCrypticCommandOption.length() != 0 ? faringByFareBasisCrypticCommandOption.toString() :
                        null);
    }

    /**
     * A null list, an empty list or a null first entry gives false.
     */
    private boolean checkSameFareBasisAndNoNVAnoNVB(DataList listFareClass) {
        if (listFareClass == null ||
                    (listFareClass != null && listFareClass.size() == 0) ||
                    (listFareClass != null && listFareClass.getFirstDataMap() == null)
                ) {
            return false;
        } else {
            boolean validated = true;

            // The first entry sets the reference fare class; the loop from index 1 compares every
            // later entry with it.
            String firstFareClass = listFareClass.getFirstDataMap().getString("FARE_CLASS");

            // if there is no NVA or NVB
            Date firstNVB = listFareClass.getFirstDataMap().getDate("NVB");
            Date firstNVA = listFareClass.getFirstDataMap().getDate("NVA");
            // Any NVA or NVB date on the first entry gives false at once. A single entry without
            // dates gives true; "Y","Y","Y" without dates gives true; "Y","M" gives false.
            if (firstNVA == null && firstNVB == null) {
                for (int i = 1; i < listFareClass.size(); i++) {
                    if (firstFareClass.compareTo(listFareClass.getDataMapAt(i).getString("FARE_CLASS")) != 0) {
                        validated = false;
                    }
                    if (listFareClass.getDataMapAt(i).getDate("NVB") != null
                                || listFareClass.getDataMapAt(i).getDate("NVA") != null) {
                        validated = false;
                    }
                }
                return validated;
            } else {
                return false;
            }
        }
    }

    private void appendCumulativePaxDiscountOptions(StringBuffer crypticCommand) {
        // Appends the solver's remaining-passenger-discount text as it is.
        crypticCommand.append(m_pricingCommandSolver.getRemainingPaxDiscount());
    }

    private void appendETicketPaperTicketOptions(StringBuffer crypticCommand) {
        // The published-miles option comes before the ticket-type option.
        managePricingWithPublishedMilesCrypticOption(crypticCommand);
        // Case-insensitive: "ETCKT" adds "/ET" and "MAIL" adds "/PT"; a null or other code adds
        // nothing.
        if ("ETCKT".equalsIgnoreCase(m_ticketTypeCode)) {
            crypticCommand.append("/ET");
        } else if ("MAIL".equalsIgnoreCase(m_ticketTypeCode)) {
            crypticCommand.append("/PT");
        }
    }

    private void appendCustomerIdentifierOption(StringBuffer crypticCommand) {
        String customerIdentifier = m_pricingCommandSolver.getFareOptions().getCustomerIdentifier();
        if (customerIdentifier != null) {
            // Appended only for a non-null customer identifier, as "/CRP-" followed by the
            // identifier.
            crypticCommand.append("/CRP-").append(customerIdentifier);
        }
    }

    public String getCrypticCommand() {
        return m_crypticFareCommandWithOptions.getCrypticFareCommand();
    }

    @Override
    public CrypticRequest getCrypticRequest() {
        return new CrypticRequestImpl(m_crypticFareCommandWithOptions.getCrypticFareCommand());
    }

    public boolean isListFare() {
        // True only when the solver is a FareCommandsAndOptions, no fare-class list is set and
        // that solver reports a list fare.
        return m_pricingCommandSolver instanceof FareCommandsAndOptions &&
                       m_listFareClass == null &&
                       ((FareCommandsAndOptions) m_pricingCommandSolver).isListFare();
    }

    public DataList getCorporateNumberDefinition() {
        return m_corporateDefinition;
    }

    public DataList getCarrierCodes() {
        return m_carrierCodes;
    }

    /**
     * Creates a new list on each call, so earlier codes are dropped even if LIST_ITINERARY is
     * missing. Codes are collected in itinerary and segment order from
     * LIST_ITINERARY/ELEMENT/LIST_SEGMENT/AIRLINE/CODE, and duplicates are kept: two segments of
     * "XX" give ["XX","XX"]. Missing levels or null codes are skipped.
     */
    public void extractCarrierCodes(DataMap pricingInputDataMap) {
        // extract carriers
        m_carrierCodes = new DataList();
        DataList itins = pricingInputDataMap.getAsDataList("LIST_ITINERARY");
        if (itins == null) {
            return;
        }
        int elementCount = itins.getElementCount();
        for (int i = 0; i < elementCount; i++) {
            DataMap itinDM = itins.getDataMapAt(i);
            DataMap elementDM = itinDM.getDataMap("ELEMENT");
            if (elementDM != null) {
                DataList segments = elementDM.getAsDataList("LIST_SEGMENT");
                if (segments != null) {
                    int segmentCount = segments.getElementCount();
                    for (int j = 0; j < segmentCount; j++) {
                        DataMap segmentDM = segments.getDataMapAt(j);
                        if (segmentDM != null) {
                            DataMap airlineDM = segmentDM.getDataMap("AIRLINE");
                            if (airlineDM != null) {
                                String carrierCode = airlineDM.getString("CODE");
                                if (carrierCode != null) {
                                    m_carrierCodes.add(carrierCode);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public List getCarriers() {
        // Returns the same list object that getCarrierCodes returns.
        return m_carrierCodes;
    }

    @Override
    public int getTypeOfCorporateFare() {
        return 0;
    }

    /**
     * Appends the pricing with published miles option to the cryptic command.
     */
    protected void managePricingWithPublishedMilesCrypticOption(StringBuffer crypticCommand) {
        // Adds "/M" plus the award publishing carrier with its spaces trimmed, only when
        // published-miles pricing applies.
        if (isPricingWithPublishedMiles() && crypticCommand != null) {
            crypticCommand.append("/").append("M").append(getAwardPublishingCarrier().trim());
        }
    }

    /**
     * A trace: a known initial product with creation mode 5 gives true, and an unknown product
     * with mode 21 gives true as well.
     */
    boolean isUnknowFlowSignatureAndFlexpricerCreationMode(int p_initialProduct, int p_creationMode) {
        // True unless the initial product is unknown, or for creation modes 20, 21 and 22
        return
                (
                        FlowSignature.INITIAL_PRODUCT_UNKNOW.intValue() != p_initialProduct
                                || p_creationMode == 20
                                || p_creationMode == 21
                                || p_creationMode == 22
                )
                ;
    }

    /**
     * Tells whether the fare class list contains at least one fare break point.
     */
    boolean isListByFareClassValid(DataList listByFareClass) {

        // Returns at the first entry whose FARE_BREAK_POINT is Boolean true; null flags count as
        // false. It reads m_listFareClass, which the caller has already checked for null.
        Iterator iter = m_listFareClass.iterator();
        while (iter.hasNext()) {
            DataMap segFareClass = (DataMap) iter.next();
            Boolean fareBreakpoint = segFareClass.getBoolean("FARE_BREAK_POINT");
            if (fareBreakpoint != null && fareBreakpoint) {
                return true;
            }
        }

        return false;
    }

    boolean isOnHoldPNRRepricing() {
        // m_bookingType is -1 when BOOKING_TYPE is missing, or keeps its earlier value, 0 at
        // first, when FLOW_SIGNATURE is missing. Only a value equal to the on-hold confirmation
        // constant gives true.
        return FlowSignature.BOOKING_TYPE_ON_HOLD_CONFIRMATION.equals(m_bookingType);
    }

    void initializeCreationModeAndFlowSignature(DataMap pricingInputDataMap) {
        // The value under FLOW_SIGNATURE is cast to DataMap; any other non-null type throws
        // ClassCastException.
        DataMap datamapFlowSignature = (DataMap) pricingInputDataMap.get("FLOW_SIGNATURE");
        if (datamapFlowSignature != null) {
            Integer initialProduct = datamapFlowSignature.getInteger("INITIAL_PRODUCT");
            m_initialProduct = (initialProduct != null ? initialProduct.intValue() : -1);
            Integer bookingType = datamapFlowSignature.getInteger("BOOKING_TYPE");
            m_bookingType = (bookingType != null ? bookingType.intValue() : -1);
        }

        // Unlike the flow-signature fields, m_creationMode is set on every call, to -1 when
        // CREATION_MODE is missing.
        Integer creationMode = pricingInputDataMap.getInteger("CREATION_MODE");
        m_creationMode = (creationMode != null ? creationMode.intValue() : -1);
    }

    public String getHostCommandListPassengerTypesAndDiscountData() {
        return null;
    }

    @Override
    public boolean isWithholdTaxExemption() {
        return m_pricingCommandSolver.isWitholdTaxExemption();
    }

    @Override
    public boolean isExemptionTaxExemption() {
        // Always the opposite of isWithholdTaxExemption, so exactly one of the two is true.
        return !m_pricingCommandSolver.isWitholdTaxExemption();
    }

    /**
     * The solver's requirement is checked first, then the price-by-input flags. WITHHOLD is tested
     * before EXEMPT, so it wins when both hold; if neither holds the result is null.
     */
    @Override
    public FareAdditionManagementEnum getGlobalTaxOptionType() {
        FareAdditionManagementEnum taxOption = null;
        if (FareAdditionManagementEnum.WITHHOLD.toString().equals(m_pricingCommandSolver.getTaxesRequirements()) ||
                    (fareOptions().isPriceByInput() && fareOptions().isWithholdTaxesRequested())) {
            taxOption = FareAdditionManagementEnum.WITHHOLD;
        } else if (FareAdditionManagementEnum.EXEMPT.toString()
                           .equals(m_pricingCommandSolver.getTaxesRequirements()) ||
                           (fareOptions().isPriceByInput() && fareOptions().isExemptTaxesRequested())) {
            taxOption = FareAdditionManagementEnum.EXEMPT;
        }
        return taxOption;
    }

    /**
     * Only WITHHOLD is supported here; anything else gives null.
     */
    @Override
    public FareAdditionManagementEnum getGlobalSurchargeOptionType() {
        FareAdditionManagementEnum surchargeOption = null;
        if (FareAdditionManagementEnum.WITHHOLD.toString()
                    .equals(m_pricingCommandSolver.getSurchargesRequirements()) ||
                    (fareOptions().isPriceByInput() && fareOptions().isWithholdSurchargeRequested())) {
            surchargeOption = FareAdditionManagementEnum.WITHHOLD;
        }
        return surchargeOption;
    }

    @Override
    public boolean isForcePtc() {
        return m_PTC;
    }

    @Override
    public String getCarrierAgreementsCodeAt(int index) {
        // Indices at or past the agreement count give null; an empty or null agreement list also
        // gives null.
        if (hasCarrierAgreement() && index < getNumberOfCarrierAgreements()) {
            return fareOptions().getCarrierAgreements().get(index).getCompanyCode();
        }
        return null;
    }

    @Override
    public Integer getNumberOfCarrierAgreements() {
        if (hasCarrierAgreement()) {
            // hasCarrierAgreement rules out a null list before size() is called.
            return fareOptions().getCarrierAgreements().size();
        }
        return 0;
    }

    @Override
    public Boolean hasCarrierAgreement() {
        List<CarrierAgreement> carrierAgreements = fareOptions().getCarrierAgreements();
        return (carrierAgreements != null && carrierAgreements.size() > 0);
    }

    @Override
    public String getCarrierAgreementQualifierAt(int index) {
        if (hasCarrierAgreement() && index < getNumberOfCarrierAgreements()) {
            return fareOptions().getCarrierAgreements().get(index).getQualifier();
        }
        return null;
    }

    public Boolean isInhibitServiceFee() {
        return fareOptions().getInhibitServiceFee();
    }

    private void appendNoAgentTicketingFeeOption(StringBuffer crypticCommand) {
        // "/NF" is added only when the fare options report the inhibit-service-fee flag as true.
        if (isInhibitServiceFee()) {
            crypticCommand.append("/NF");
        }
    }

    @Override
    public Set<String> getOBFeesToIncludeForPricing() {
        return null;
    }

    @Override
    public Set<String> getOBFeesToExemptForPricing() {
        return null;
    }

    /**
     * Returns the fare patterns.
     * The return is never null.
     */
    @Override
    public List<String> getFarePatterns() {
        // Built once: every fare code from every criterion of programmes that have the FORCE
        // operation and at least one criterion, in programme and criterion order, with duplicates
        // kept. Other programmes add nothing.
        if (m_farePatternsList == null) {
            m_farePatternsList = new ArrayList<String>();
            List<FareProgram> fareProgramsList = m_pricingCommandSolver.getFareOptions().getListFareProgram();

            Iterator<FareProgram> farePgmIt = fareProgramsList.iterator();
            while (farePgmIt.hasNext()) {
                FareProgram fareProgram = farePgmIt.next();
                if (fareProgram.containsOperation(FareProgramOperationEnum.FORCE) && fareProgram.getCriteriaSize() > 0) {
                    Iterator<FareSelection> criteriaIt = fareProgram.getCriteriaIterator();
                    while (criteriaIt.hasNext()) {
                        FareSelection criteria = criteriaIt.next();
                        Iterator<String> fareCodesIt = criteria.getFareCodesIterator();
                        while (fareCodesIt.hasNext()) {
                            String fareCode = fareCodesIt.next();
                            m_farePatternsList.add(fareCode);
                        }
                    }
                }
            }
        }
        return m_farePatternsList;
    }

    /**
     * Tells if the conversion redemption option is set.
     */
    @Override
    public boolean isConvertToMiles() {
        return fareOptions().hasRedemptionOption(RedemptionOption.CONVERSION);
    }

    /**
     * Returns the carrier publishing the miles.
     */
    @Override
    public String getMilesPublishingCarrier() {
        return fareOptions().getMilesPublishingCarrier();
    }

    /**
     * Tells if the companion redemption option is set.
     */
    @Override
    public boolean isCompanion() {
        return fareOptions().hasRedemptionOption(RedemptionOption.COMPANION);
    }

    /**
     * Returns true when redemption with accrual processing
     * is requested.
     */
    @Override
    public boolean isMileageAccrual() {
        return fareOptions().hasRedemptionOption(RedemptionOption.ACCRUAL);
    }

    private FareOptions fareOptions() {
        // Every caller of this helper needs m_pricingCommandSolver to be set, so it only works
        // after fill.
        return m_pricingCommandSolver.getFareOptions();
    }

    public boolean isMilesAndCash() {
        return false;
    }

    /**
     * Returns true when redemption with promotional certificate
     * is requested.
     */
    @Override
    public boolean isPromotionalCertificate() {
        return fareOptions().hasRedemptionOption(RedemptionOption.PROMO_CERT);
    }

    /**
     * Returns true when redemption with transitional certificate
     * is requested.
     */
    @Override
    public boolean isTransitionalCertificate() {
        return fareOptions().hasRedemptionOption(RedemptionOption.TRANS_CERT);
    }

    /**
     * @return getDiscountsBySegmentByCustomer null
     */
    public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsBySegmentByCustomer(String segmentID) {
        return null;
    }

    /**
     * @return getDiscountsBySegmentByCustomer null
     */
    public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsBySegmentByCustomer() {
        return null;
    }

    /**
     * @return getDiscountsByCustomerBySegment null
     */
    public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsByCustomerBySegment(String customerID) {
        return null;
    }

    /**
     * @return getDiscountsByCustomerBySegment null
     */
    public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsByCustomerBySegment() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer getPricingResponseType() {
        // Maps only the two known response types to request constants; a missing solver, missing
        // options, a null type or any other type gives null.
        if (m_pricingCommandSolver != null && m_pricingCommandSolver.getFareOptions() != null) {
            PricingResponseTypeEnum type = m_pricingCommandSolver.getFareOptions().getPricingResponseType();
            if (type != null) {
                if (type.equals(PricingResponseTypeEnum.AUTOMATED_FARE_BASIS)) {
                    return PricingResponseTypeRequestElement.AUTOMATED_FARE_BASIS;
                } else if (type.equals(PricingResponseTypeEnum.NO_AUTOMATED_FARE_BASIS)) {
                    return PricingResponseTypeRequestElement.NO_AUTOMATED_FARE_BASIS;
                }
            }
        }
        return null;
    }

    /**
     * This method initializes the various mappings between each traveler
     * and each segment to its destination ID (tattoo number) and line number ID.
     *
     * @return : The id mapper
     */
    protected IdMapper initSegmentAndTravellerInfo() {
        // Builds the ID mapper from the requested itinerary and the traveller solver; stopover
        // flags are added only when m_flagNeeded is set.
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("initSegmentAndTravellerInfo()");
        }
        IdMapper idMapper =
                initializeTravellerIDAndSegmentIDMapper(m_requestedItinerary, m_travellerSolver);
        if (m_flagNeeded) {
            final StopoverFlagUtility stopoverFlagUtility = new StopoverFlagUtility();
            addStopoverFlagsToRequest(stopoverFlagUtility);
        }
        return idMapper;
    }

    /**
     * Adds stopover flags to the request.
     *
     * @param stopoverFlagUtility
     */
    void addStopoverFlagsToRequest(StopoverFlagUtility stopoverFlagUtility) {
        // Created on first use; later calls add to the same set.
        if (m_setForceStopOver == null) {
            m_setForceStopOver = new HashSet<Integer>();
        }
        stopoverFlagUtility.addStopoverFlagsToRequest(m_requestedItinerary, m_setForceStopOver);
    }

    /**
     * Initialize the traveler and segment ID mapper
     *
     * @return IdMapper
     */
    private IdMapper initializeTravellerIDAndSegmentIDMapper(Itinerary requestedItinerary,
                                                             TravellerSolver travellerSolver) {
        // Segments are added before travellers, so the mapper receives segment IDs first.
        IdMapper idMapper = new IdMapper();
        updateSegmentIDs(idMapper, requestedItinerary);
        updateTravellerIDs(idMapper, travellerSolver);

        return idMapper;
    }

    private static void updateTravellerIDs(IdMapper idMapper, TravellerSolver travellerSolver) {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("updateTravellerIDs(IdMapper idMapper, TravellerSolver travellerSolver)");
        }
        // A null traveller solver adds no passenger IDs.
        if (travellerSolver != null) {
            int n = travellerSolver.getNumberOfTravelers();

            for (int i = 0; i < n; i++) {
                IdContainer.Builder l_builder = new IdContainer.Builder();
                TypedId travellerTattoo = null;
                /** If the Tattoo number value is -1, it means that it is not provided and then
                 * we use the default id provided by TravellerSolver
                 * */

                if (Integer.parseInt(travellerSolver.getTravelerTattoo(i)) == -1) {
                    travellerTattoo =
                            TypedId.valueOf(TypedId.Type.PASSENGER_TATTOO, String.valueOf(travellerSolver.getTravellerId(i)));
                } else {
                    travellerTattoo =
                            TypedId.valueOf(TypedId.Type.PASSENGER_TATTOO, travellerSolver.getTravelerTattoo(i));
                }
                // The line number is always the traveller's display number as text, whichever
                // tattoo source was used.
                TypedId travellerLineNumber =
                        TypedId.valueOf(TypedId.Type.PASSENGER_LINE_NUMBER,
                                        Integer.toString(travellerSolver.getTravelerDisplayNumber(i)));
                IdContainer l_IdContainerPassenger =
                        l_builder.tattoo(travellerTattoo).lineNumber(travellerLineNumber).build();
                idMapper.addId(l_IdContainerPassenger);
            }
        }
    }

    private static void updateSegmentIDs(IdMapper idMapper, Itinerary requestedItinerary) {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("updateSegmentIDs(IdMapper idMapper, DataList dlItinerary)");
        }

        // One builder is reused for all segments; each iteration sets both tattoo and line number
        // again before build.
        IdContainer.Builder l_builder = new IdContainer.Builder();
        // requestedItinerary must not be null, since it is read without a check; only a null
        // element list is tolerated.
        List<Element> elements = requestedItinerary.getElements();
        if (elements != null) {
            // Counts only segments without a tattoo, starting at 0. For example, A (no tattoo, id
            // 11), B (tattoo "5", display 2), C (no tattoo, id 12) give 11/0, 5/2 and 12/1.
            int segmentIndex = 0;
            for (Element element : elements) {
                int n = element.getNumberOfSegments();
                for (int i = 0; i < n; i++) {
                    Segment segment = element.getSegment(i);
                    TypedId segmentTattoo = null;
                    TypedId segmentLineNumber = null;
                    if (segment.getTattooNumber() == null) {
                        segmentTattoo = TypedId.valueOf(TypedId.Type.SEGMENT_TATTOO, String.valueOf(segment.getId()));
                        segmentLineNumber = TypedId.valueOf(TypedId.Type.SEGMENT_LINE_NUMBER, Integer.toString(segmentIndex++));
                    } else {
                        segmentTattoo = TypedId.valueOf(TypedId.Type.SEGMENT_TATTOO, segment.getTattooNumber());
                        segmentLineNumber = TypedId.valueOf(TypedId.Type.SEGMENT_LINE_NUMBER, Integer.toString(segment.getDisplayNumber()));
                    }
                    IdContainer idContainerSegment = l_builder.tattoo(segmentTattoo).lineNumber(segmentLineNumber)
                                                              .build();
                    idMapper.addId(idContainerSegment);
                }
            }
        }
    }

    public void setBoundLastSegmentFlagNeededOnRequest(boolean flagNeeded) {
        m_flagNeeded = flagNeeded;
    }

    @Override
    public boolean isForcedGDSPricing() {
        // Reads the flag from the solver's fare options, the same flag that adds " /FTO" to the
        // command.
        return m_pricingCommandSolver.getFareOptions().isForcedGDSPricing();
    }

    public DataList getListFareClass() {
        return m_listFareClass;
    }

    public boolean isPriceNoPAX() {
        return false;
    }

    @Override
    public boolean isFareFamilyProcessing() {
        return m_pricingCommandSolver.isFareFamilyProcessing();
    }
}
