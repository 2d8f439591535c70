package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClassQualifierEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.TripDuration;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingCustomerOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BiasingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.MasterPricerFlavorEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckSetting;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.WithholdOptionEnum;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.access.ApiRequestUtils;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.request.AbstractFareDrivenAvailRequest;
import com.dalrotia.ocg.standard.business.farecommon.util.ApiCabin;
import com.dalrotia.ocg.standard.business.faredriven.ApiTravellerSpecification;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.input.IncludedAirlinesKind;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.time.FastDateFormat;

/**
 * This class implements MasterPricerRequest Interface and it gives access to MasterPricer API request data.
 *
 */
public class MasterPricerAPIRequestImpl extends AbstractFareDrivenAvailRequest implements MasterPricerRequest {

    private static final long serialVersionUID = 4635602572936485305L;

    /** Logger for MasterPricer side.  */
    protected static Logger s_logger = LoggerFactory.getLogger(MasterPricerAPIRequestImpl.class);
    private int m_numberOfNonInfants;
    /** List of requested elements.  */
    protected RequestedTransportationElement[] m_requestedElementArray;
    private TripDuration m_tripDuration;
    private DistanceUnitEnum m_distanceUnit;
    /**
     * -1 only until the constructor copies the product preference's maximum.
     */
    private int m_maxResults = -1;

    /** Pricing options.  */
    protected PricingOption m_pricingOption = null;
    /** Fare selections.  */
    protected FareSelection m_fareSelection = null;
    /** Biasing options.  */
    protected BiasingOption  m_biasingOption = null;

    private boolean m_tracingActivated = false;
    /** Low Cost carriers.  */
    protected Boolean m_isExcludesLowCostCarries;

    protected Set m_includedCarriersWithoutBSPCheck = new HashSet();
    protected Set m_includedCarriersWithBSPCheck = new HashSet();
    protected Set m_excludedValidationCarrier = new HashSet();
    Set m_includedOBFeeCodes = new HashSet();
    Set m_exemptedOBFeeCodes = new HashSet();
    Boolean m_obFeeAllowed = null;
    /**
     * These OB fee fields are replaced with the context's values in the constructor.
     */
    boolean m_hasOBfeeOptions = false;
    boolean m_obFeeIsActivated = false;
    protected boolean m_hasBlacklistedFlightExclusion = false;
    protected static final boolean s_allowBlacklistedFlightExclusion = false;

    // Travellers of the request, with their infant flag and reference
    private List m_travelers = new ArrayList();

    // This attribute allows to know if we need call Master or Star Pricer
    private MasterPricerFlavorEnum m_flavor = null;

    /**
     * Value indicating how air companies are process.
     */
    private IncludedAirlinesKind m_includeAirlineKind = null;

    /**
     * Read once from the SITE_FD_TRUNCATE_PTC_LIST site parameter at construction, and later used
     * by getDiscountCodes.
     */
    private boolean m_isPtcListToBeTruncated;

    private Boolean isfareFamilyForDistributionRequestWithServices;


    /**
     * Constructor.
     *
     * @param coreJourneyRequest        the journey request
     * @param masterPricerProductPreference the pricing option
     * @param commandContext            context of the command
     */
    public MasterPricerAPIRequestImpl(final CoreAvailabilityInput coreJourneyRequest,
                                      final ProductPreference masterPricerProductPreference,
                                      final CommandContext commandContext) {

        // Build the list of travellers
        initListOfTravelers(coreJourneyRequest, commandContext);
        // Needs the traveller list built on the line above. Infants are not counted, so this is
        // the value getNumberOfRequestedSeats returns.
        m_numberOfNonInfants = getNumberOfNonInfant();
        // Construct the journey elements
        initializeJourneyElements(coreJourneyRequest);

        // Build the Global Availability options
        m_tripDuration = coreJourneyRequest.getTripDuration();
        m_distanceUnit = coreJourneyRequest.getDistanceUnit();

        // Must come after initializeJourneyElements, because the per-element preference array is
        // sized from m_requestedElementArray. It also sets m_globalAvailOption, which
        // initIsExcludesLowCostCarrier reads further down.
        initializeAvailabilityPreferences(masterPricerProductPreference);

        m_maxResults = masterPricerProductPreference.getMaxResults();

        initCarrierSetsForITAPrecheck(commandContext);

        // Build the Pricing options
        initializePricingOptions(masterPricerProductPreference);

        // Reads m_pricingOption, so it only works after initializePricingOptions. WT sets only the
        // taxes flag on the context, and WW sets both flags. WQ is the only other value
        // getWithholdTaxSurcharge can return, and it sets the surcharges flag. A null result
        // leaves both flags untouched.
        String withholdOptions = getWithholdTaxSurcharge();
        // Store the withholding preference of the user in the context
        if (withholdOptions != null) {
            if (withholdOptions.equals("WT") || withholdOptions.equals("WW")) {
                commandContext.setWithholdTaxes(true);
            }
            if (!withholdOptions.equals("WT")) {
                commandContext.setWithholdSurcharges(true);
            }
        }
        m_includedOBFeeCodes = commandContext.getIncludedOBFees();
        m_exemptedOBFeeCodes = commandContext.getExemptedOBFees();
        m_obFeeAllowed = commandContext.isAllowOBFee();
        m_hasOBfeeOptions = commandContext.hasOBFeeOption();

        m_tracingActivated = commandContext.areFQTracesActivated();
        // Must follow both the traveller list and initializeAvailabilityPreferences, since the
        // result depends on the traveller count and on m_globalAvailOption.
        m_isExcludesLowCostCarries = initIsExcludesLowCostCarrier(commandContext);
        m_hasBlacklistedFlightExclusion = false;

        m_flavor = commandContext.getFlavor();

        m_includeAirlineKind = commandContext.getIncludeAirlineKind();
        m_isPtcListToBeTruncated = initisPtcListToBeTruncated(commandContext);
        // Runs last because it checks the concrete type of m_pricingOption, which
        // initializePricingOptions sets.
        initializeFareFamilyForDistributionRequestValue(commandContext);
    }



    /**
     * Initialization of the flag telling if the request is a fare family for distribution request with services.
     *
     * @param commandContext the command context
     */
    private void initializeFareFamilyForDistributionRequestValue(CommandContext commandContext) {
        // For a FareSelectionGroupingPreference the flag is never set and stays null. It also
        // stays null when SITE_ACTIVATE_FARE_FAMILY is false. SITE_FD_ACTIVATE_FF_DESC is read
        // only when fare families are enabled.
        if (m_pricingOption instanceof FareSelectionGroupingPreference) {
            return;
        } else {
            boolean isFareFamilyEnabled = getBooleanParameterFromDB(commandContext, "SITE_ACTIVATE_FARE_FAMILY");
            if (isFareFamilyEnabled) {
                setFareFamilyForDistributionRequestWithServices(getBooleanParameterFromDB(commandContext, "SITE_FD_ACTIVATE_FF_DESC"));
            }
        }
    }

    /**
     * @param commandContext the command context
     * @param parameter the name of the site parameter
     * @return the value for this parameter
     */
    protected Boolean getBooleanParameterFromDB(final CommandContext commandContext, final String parameter) {
        return DatabaseHandlerWrapper.getBooleanParameter(commandContext.getParameterContext(), parameter);
    }

    /**
     * Check the site parameter telling if the PTC list needs to be truncated.
     *
     * @param commandContext the command context
     * @return true if the PTC list needs to be truncated
     */
    private boolean initisPtcListToBeTruncated(CommandContext commandContext) {
        return FareDatabaseHandler.getBooleanParameter(commandContext.getParameterContext(),
                "SITE_FD_TRUNCATE_PTC_LIST");

    }


    /**
     * Retrieve carriers in the API requirements format from context.
     *
     * @param commandContext context circuitry transfer object
     */
    private void initCarrierSetsForITAPrecheck(final CommandContext commandContext) {
        // Retrieve carrier sets in FareDriven request context
        m_includedCarriersWithoutBSPCheck = getAPISafeCarrierSetForITAPrecheck(commandContext.getIncludedCarriersWithoutBSPCheck(),
                TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT);

        m_includedCarriersWithBSPCheck = getAPISafeCarrierSetForITAPrecheck(commandContext.getIncludedCarriersWithBSPCheck(),
                TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT);

        m_excludedValidationCarrier = getAPISafeCarrierSetForITAPrecheck(commandContext.getExcludedValidationCarrier(),
                TicketabilityPrecheckOption.EXCLUDE_VALIDATING_CARRIER);
    }


    /**
     * Drops the carriers beyond the maximum allowed for the ITA precheck, and tracks it.
     *
     * @param carriers intersection of the interpreted carriers
     * @param precheckOption precheck option of interest: with BSP check, witout BSP check, or excluded validation carriers
     * @return a set of carriers, up to 99 elements.
     */
    private Set getAPISafeCarrierSetForITAPrecheck(final Set carriers, final TicketabilityPrecheckOption precheckOption) {
        Set safeCarriers = carriers;
        // Sets of 99 or fewer, and null, are returned unchanged. A larger set is trimmed in place,
        // and the same instance is returned, so the caller's context set loses those carriers too.
        // Example: 105 carriers give 105 - 99 = 6 removed and logged.
        if (((carriers != null) && (carriers.size() > 99))) {

            int nbCarriersFound = carriers.size();
            int maxCarriersAllowed = 99;

            // The carriers past position 99 are the ones dropped. They are picked by the set's
            // iteration order, not by any ranking.
            String[] carriersArray = (String[])carriers.toArray(new String[nbCarriersFound]);
            int nbCarriersToBeRemoved =  nbCarriersFound - maxCarriersAllowed;
            String[] carriersToBeRemovedArray = new String[nbCarriersToBeRemoved];
            System.arraycopy(carriersArray, maxCarriersAllowed, carriersToBeRemovedArray, 0, nbCarriersToBeRemoved);
            logFunctionalErrorForCarrierRemoval(carriersToBeRemovedArray, precheckOption, nbCarriersFound, maxCarriersAllowed);

            // This changes the set passed in. safeCarriers refers to the same object, so it
            // reflects the removal.
            carriers.removeAll(Arrays.asList(carriersToBeRemovedArray));
        }
        return safeCarriers;
    }


    /**
     * Send a functional log message tracking carriers removed because list was too big
     *
     * @param carriersToBeRemoved carriers list that had to be removed
     * @param precheckOption the type of carriers precheck (BSP with/without check, excluded)
     * @param nbCarriersFound total number of carriers already found in that category
     * @param nbCarriersAllowed number of carriers that are going to be preserved
     */
    private void logFunctionalErrorForCarrierRemoval(final String[] carriersToBeRemoved,
                                                     final TicketabilityPrecheckOption precheckOption, final int nbCarriersFound,
                                                     final int nbCarriersAllowed) {
        String carrierTypeWording;

        if (TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT.equals(precheckOption)) {
            carrierTypeWording = "inclusion without BSP check in";
        } else if (TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT.equals(precheckOption)) {
            carrierTypeWording = "inclusion with BSP check in";
        } else if (TicketabilityPrecheckOption.EXCLUDE_VALIDATING_CARRIER.equals(precheckOption)) {
            carrierTypeWording = "exclusion from";
        } else {
            carrierTypeWording = "<unknown usage> in";
        }
        final String logMessage = "List of carriers for " +
                carrierTypeWording +
                " ticketability precheck is too long (" +
                nbCarriersFound +
                " elements present vs. " +
                nbCarriersAllowed +
                " allowed) and has to be truncated. The following carriers will not be sent to MasterPricer: ";

        final StringBuilder builder = new StringBuilder(logMessage);
        // The separator goes only between names, so the message ends "A, B, C." with no trailing
        // comma.
        for (int i = 0 ; i< carriersToBeRemoved.length ; i++) {
            if (i > 0) {
              builder.append(", ");
            }
            builder.append(carriersToBeRemoved[i]);
        }
        builder.append(".");


        FunctionalLogger.log(this, 6, "MasterPricer", -1, builder.toString());
    }

    /**
     * Construct an array of Requested Transportation Elements to keep all the
     * information about Air Devefied Arrival/Departure
     *
     * @param coreFareAvailRequest the journey request
     */
    protected final void initializeJourneyElements(final CoreAvailabilityInput coreFareAvailRequest) {
        s_logger.info("initializeJourneyElements()");

        final int numberOfElements = coreFareAvailRequest.getElementsSize();
        m_requestedElementArray = new RequestedTransportationElement[numberOfElements];
        for (int elementIndex = 0; elementIndex < numberOfElements; elementIndex++) {
            m_requestedElementArray[elementIndex] = (RequestedTransportationElement) coreFareAvailRequest.getElementAt(elementIndex);
        }
    }

    /**
     * Construct availability preferences for each access of MP.
     *
     * @param productPreference the pricing option
     */
    protected final void initializeAvailabilityPreferences(final ProductPreference productPreference) {
        s_logger.info("initializeAvailabilityPreferences()");

        // Only the first requested element set (index 0) is read. Other sets in the preference are
        // ignored.
        m_globalAvailOption = (TransportationAvailabilityPreference) productPreference.getAvailabilityPreference();
        final RequestedElementSet requestedElementSet = productPreference.getRequestedElementSetAt(0);
        // One slot per journey element, matched by position. The requested element set must not
        // hold more preferences than there are journey elements, or the indexed store below goes
        // out of bounds.
        m_elementAvailOptionArray = new TransportationElementAvailabilityPreference[m_requestedElementArray.length];

        final int numberOfRequestedElementPreference = requestedElementSet.getElementsSize();

        for (int requestedElementPreferenceIndex = 0; requestedElementPreferenceIndex < numberOfRequestedElementPreference; 
                requestedElementPreferenceIndex++) {
            final RequestedElementPreference requestedElementPreference = requestedElementSet.getElementAt(requestedElementPreferenceIndex);
            // A preference without availability options leaves its slot null. The segment cabin
            // accessors treat a null slot as "no cabins".
            if (requestedElementPreference.getAvailabilityPreference() != null) {
                m_elementAvailOptionArray[requestedElementPreferenceIndex] = 
                    (TransportationElementAvailabilityPreference) requestedElementPreference.getAvailabilityPreference();
            }
        }

        initializeRequestedFlightTypes();
    }

    /**
     * Initialize the requested flight types from the global availability options.
     */
    protected void initializeRequestedFlightTypes() {

        // A null Boolean counts as false. When none of the three is explicitly TRUE, the flight
        // type falls back to a single flag: true when the global max connections is exactly 0.
        boolean isDirect = Boolean.TRUE.equals(m_globalAvailOption.getDirect());
        boolean isNonStop = Boolean.TRUE.equals(m_globalAvailOption.getNonStop());
        boolean isConnecting = Boolean.TRUE.equals(m_globalAvailOption.getConnecting());

        if (isDirect || isNonStop || isConnecting) {
            initFlightTypes(isDirect, isNonStop, isConnecting);
        } else {
            initFlightTypes(isDirectOrNonStopSpecified(m_globalAvailOption));
        }
    }

    /**
     * Construct Pricing options for MasterPricer.
     *
     * @param productPreference the pricing option
     */
    protected final void initializePricingOptions(final ProductPreference productPreference) {
        s_logger.info("initializePricingOptions()");

        // Build the Pricing options
        final PricingOption pricingOption = productPreference.getPricingOption();
        m_pricingOption = pricingOption;

        initializeFareSelection(pricingOption.getFareSelection());
        initializeBiasingOptions(pricingOption.getBiasingOption());
    }

    /**
     * Initialize biasing options.
     *
     * @param biasingOptions contains booleans to configure the masterpricer.
     */
    protected void initializeBiasingOptions(final BiasingOption biasingOptions) {
        s_logger.info(" initializeBiasingOptions()");
        m_biasingOption = biasingOptions;
    }

    /**
     * @see MasterPricerRequest#hasCustomerReference()
     * @return a boolean
     */
    @Override
    public boolean hasCustomerReference() {
        if (hasBiasingOptions()) {
            return m_biasingOption.getCustomerIdentifier() != null;
        }
        return false;

    }

    /**
     * @see MasterPricerRequest#hasBiasingOptions()
     *
     * @return true if biasing options exists
     */
    @Override
    public boolean hasBiasingOptions() {
        return (m_biasingOption != null);
    }

    /**
     * @see MasterPricerRequest#getCustomerIdentifier()
     * @return the customer identifier
     */
    @Override
    public String getCustomerIdentifier() {
        if (hasBiasingOptions()) {
            // Without biasing options the identifier is null, the same as an unset one.
            return (m_biasingOption.getCustomerIdentifier() != null) ? m_biasingOption.getCustomerIdentifier() :
                null;
        }

        return null;
    }

    /**
     * Initialize what kind of fare will be queried on
     * Masterpricer.
     *
     * @param fareSelection fare request options
     */
    protected void initializeFareSelection(final FareSelection fareSelection) {
        s_logger.info("initializeFareSelection()");

        m_fareSelection = fareSelection;

        boolean isPublicFareRequested = false;
        boolean m_bUnifares = false;
        boolean m_bNegoFare = false;
        boolean m_bCorporateUnifare = false;
        boolean m_bCorporateNegoFare = false;

        // A type repeated in the list has the same effect as one occurrence, because the flags are
        // OR-ed.
        for (int fareTypeIndex = 0; fareTypeIndex < fareSelection.getRateTypesSize(); fareTypeIndex++) {
            final RequestedRateTypeEnum requestedFareType = fareSelection.getRateTypeAt(fareTypeIndex);
            isPublicFareRequested |= (RequestedRateTypeEnum.PUBLIC.equals(requestedFareType));
            m_bUnifares |= (RequestedRateTypeEnum.UNIFARE.equals(requestedFareType));
            m_bNegoFare |= (RequestedRateTypeEnum.NEGOCIATED.equals(requestedFareType));
        }

        for (int corporateCodeIndex = 0; corporateCodeIndex < fareSelection.getCorporateRatesSize(); corporateCodeIndex++) {
            final CorporateRateTypeEnum type =
                fareSelection.getCorporateRateAt(corporateCodeIndex).getType();
            // Both corporate UNIFARE and corporate NEGOCIATED set this same flag.
            m_bCorporateUnifare |= (CorporateRateTypeEnum.UNIFARE.equals(type) ||
                CorporateRateTypeEnum.NEGOCIATED.equals(type));
        }

        // The flags are positional: public, unifare, negotiated, corporate unifare, corporate
        // negotiated. Keep this order when adding a type.
        final boolean[] pricingTypeArray = {isPublicFareRequested, m_bUnifares, m_bNegoFare, m_bCorporateUnifare,
                                      m_bCorporateNegoFare};

        super.initPriceTypes(pricingTypeArray);
    }

    /**
     * @see MasterPricerRequest#getMaximumNumberOfRecommendations()
     * {@inheritDoc}
     */
    @Override
    public int getMaximumNumberOfRecommendations() {
        return m_maxResults;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfRequestedSeats() {
        return m_numberOfNonInfants;
    }

    /**
     * @see MasterPricerRequest#areTracesOn()
     * {@inheritDoc}
     */
    @Override
    public boolean areTracesOn() {
        return m_tracingActivated;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfTravellers() {
        return m_travelers.size();
    }

    /**
     * @see MasterPricerRequest#getTravellerType(int)
     * {@inheritDoc}
     */
    @Override
    public String getTravellerType(final int paxIndex) {
        final String travellerCode = getTravellerAt(paxIndex).getType().getCode();
        String result = null;
        // Only the MasterPricer flavour uses the discounted type. Every other flavour, including
        // an unset one, uses the ticketing flavour.
        if (MasterPricerFlavorEnum.FLAVOR_MASTERPRICER.equals(m_flavor)) {
            result = ApiPassengerTypeResolver.getFareDrivenDiscountedPaxType(travellerCode);
        } else {
            result = ApiPassengerTypeResolver.getApiPaxTypeTicketingFlavor(travellerCode);
        }

        return result;

    }

    /**
     * @see MasterPricerRequest#getTravellerRef(int)
     * {@inheritDoc}
     */
    @Override
    public int getTravellerRef(final int paxIndex) {
        return ((ApiTravellerSpecification)m_travelers.get(paxIndex)).getRef();
    }

    /**
     * @see MasterPricerRequest#isTravellerInfant(int)
     * {@inheritDoc}
     */
    @Override
    public boolean isTravellerInfant(final int paxIndex) {
        return ((ApiTravellerSpecification)m_travelers.get(paxIndex)).isInfant();
    }

    /**
     * @see MasterPricerRequest#getDiscountCodes(int, String, boolean)
     * {@inheritDoc}
     */
    @Override
    public String[] getDiscountCodes(final int paxIndex, final String discountType, final boolean isInfant) {
        // discountType and isInfant are not taken into account
        if (getPTCDiscounts(paxIndex) == null) {
            // No discounts at all gives an empty array, not null. The traveller's own type is then
            // not sent either.
            return new String[0];
        }
        List resultList = new ArrayList();
        // Unless FORCE_PTC is requested, the traveller's own type goes first, ahead of its
        // discounts.
        if (!m_fareSelection.containsRateRestriction(RateRestrictionEnum.FORCE_PTC)) {
            resultList.add(getTravellerType(paxIndex));
        }
        resultList.addAll(getPTCDiscounts(paxIndex));

        // Only 3 PTC are kept when the site parameter asks for truncation
        if (resultList.size() > 3 && m_isPtcListToBeTruncated) {
            // Log which PTC are not being sent
            FunctionalLogger.log(this, 6, "MasterPricer", -1,
                                 "The PTC List being sent to MP will be truncated because the site parameter FD_TRUNCATE_PTC_LIST is TRUE" +
                                 " and we have more than 3 PTC in the input. The PTC not being sent are " +
                                 resultList.subList(3, resultList.size())) ;

            // subList is a view of the original list; toArray below copies it into a fresh array.
            resultList = resultList.subList(0, 3);
        }
        return (String[]) resultList.toArray(new String[resultList.size()]);

    }

    /**
     *
     * @param paxIndex index of the traveller
     * @param discountType discount type
     * @param isInfant if the traveller is an infant
     * @see MasterPricerRequest#getNormalizedDiscountCodes(int, String, boolean)
     * @return discount codes
     */
    @Override
    public String[] getNormalizedDiscountCodes(final int paxIndex, final String discountType, final boolean isInfant) {
        final String[] discountCodes = getDiscountCodes(paxIndex, discountType, isInfant);
        String[] result = null;

        if (discountCodes != null) {
            result = new String[discountCodes.length];
            for (int ptcIndex = 0; ptcIndex < result.length; ptcIndex++) {
                final String resolvedPTC =
                    ApiPassengerTypeResolver.getSpecificPaxTypeCodeFareDriven(discountCodes[ptcIndex]);
                result[ptcIndex] = resolvedPTC;
            }
        } else {
            result = null;
        }

        return result;
    }

    /**
     * @see MasterPricerRequest#getNumberOfDiscounts(int, String, boolean)
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfDiscounts(final int paxIndex, final String discountType, final boolean isInfant) {
        // Counts only the PTC discounts, without the traveller type that getDiscountCodes may
        // prepend. Example: own type plus 2 discounts gives 3 codes but a count of 2.
        final List ptcDiscounts = getPTCDiscounts(paxIndex);
        if (ptcDiscounts != null) {
            return ptcDiscounts.size();
        } else {
            return 0;
        }
    }

    /**
     *
     * @param paxIndex paxIndex
     * @param discountType discountType
     * @param isInfant isInfant
     * @see MasterPricerRequest#isCumulativeDiscount(int, String, boolean)
     * @return true if it is a cumulative discount
     */
    @Override
    public boolean isCumulativeDiscount(final int paxIndex, final String discountType, final boolean isInfant) {
        // The setting applies to all travellers
        final PricingCustomerOption pricingCustomerOption = m_pricingOption.getPricingCustomerOption();
        return (pricingCustomerOption != null) && pricingCustomerOption.getIsCumulativeDiscount();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfTypeOfFares() {
        // First compute the default type
        final int numberOfFareTypes = super.getNumberOfTypeOfFares();
        // Type-of-fare indexes run first over the superclass's default types, then over the fare
        // selection's rate restrictions. Example: 2 defaults and 3 restrictions give 5 entries.
        final int numberOfExpandedParameters = m_fareSelection.getRateRestrictionsSize();
        return numberOfFareTypes + numberOfExpandedParameters;
    }

    /**
     * @param index Index of the TypeOfFare.
     * @see MasterPricerRequest#getTypeOfFare(int)
     * {@inheritDoc}
     */
    @Override
    public String getTypeOfFare(final int index) {

        final int numberOfFareTypes = super.getNumberOfTypeOfFares();
        // First compute the default type
        if (index < numberOfFareTypes) {
            return super.getTypeOfFare(index);
        }
        // Browse the fareSelection
        final RateRestrictionEnum rateRestriction = m_fareSelection.getRateRestrictionAt(index - numberOfFareTypes);

        return ApiRequestUtils.getApiRestrictionCode(rateRestriction);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTicketingDate_2() {
        // Not managed by MP
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSellingPointLocationId() {
        return m_pricingOption.getPointOfSale();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSellingPointCountry() {
        // Not managed yet
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTicketingPointLocationId() {
        return m_pricingOption.getPointOfTicketing();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTicketingPointCountry() {
        // Not managed by MP
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getJourneyOriginPointLocationId() {
        // Not managed by MP
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getJourneyOriginPointCountry() {
        // Not managed by MP
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getConnectionParameterARCNumber() {
        // Not managed yet
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getConnectionParameterERSPNumber() {
        // Not managed yet
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getConnectionParameterIATANumber() {
        // Not managed yet
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfCorporates() {
        return m_fareSelection.getCorporateRatesSize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCorporateQualifier() {
        // With no corporate rates the qualifier is null, so no corporate fare type is requested.
        if (getNumberOfCorporates() > 0) {
            return getApiCorporateFareType();
        }
        return null;
    }

    /**
     * @see MasterPricerRequest#getCorporateCode(int)
     * {@inheritDoc}
     */
    @Override
    public String getCorporateCode(final int corporateIndex) {
        return m_fareSelection.getCorporateRateAt(corporateIndex).getCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfFareOptionsFeeIdDescriptionFeeId() {
        // Not managed yet
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFareOptionsFeeIdDescriptionFeeIdFeeType(final int feeIndex) {
        // Not managed yet
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFareOptionsFeeIsDescriptionFeeIdNumber(final int feeIndex) {
        // Not managed yet
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfConversionCurrencies() {
        // Yields 1 or -1, never 0. Callers such as hasPricingTicketingInfo test <= 0, so -1 reads
        // as "no currency".
        return (m_pricingOption.getFareConversionCurrencyCode() != null) ? 1 : -1;
    }

    /**
     * @see MasterPricerRequest#getConversionCurrency(int)
     * {@inheritDoc}
     */
    @Override
    public String getConversionCurrency(final int currencyIndex) {
        // The index is ignored, since at most one conversion currency is ever declared.
        return m_pricingOption.getFareConversionCurrencyCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTicketingPriceSchemeReferenceNumber() {
        return m_pricingOption.getPriceSchemeReference();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTicketingPriceSchemeName() {
        // Not managed yet
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTicketingPriceSchemeStatus() {
        // Not managed yet
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTicketingPriceSchemeDescription() {
        // Not managed yet
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFareOptionsPricingTickInfoCompanyId() {
        // Not managed yet
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfPriceToBeat() {
        // The price to beat is declared only for a strictly positive maximum price. Null, 0 or a
        // negative value all give -1.
        return (m_pricingOption.getMaxPrice() != null && (m_pricingOption.getMaxPrice().floatValue() > 0.0)) ? 1 :
            -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPricetoBeat() {
    	Float maxPrice = m_pricingOption.getMaxPrice();

    	if (maxPrice == null) {
    		return null;
    	}

        // The fraction is cut off, not rounded: 249.99 becomes "249". This method itself does not
        // check the sign; only getNumberOfPriceToBeat does.
        return Integer.toString((int) maxPrice.floatValue());
    }

    /**
     *
     * @see MasterPricerRequest#getWithholdTaxSurcharge()
     * @return the value withholdOption
     */
    @Override
    public String getWithholdTaxSurcharge() {
    	// The mapping is: no option gives null, one option gives WT for TAX and WQ otherwise, and
    	// two different options give WW. Two equal options are treated like one. Three or more
    	// options give null, so the constructor then sets neither withholding flag.
    	int size = m_pricingOption.getWithholdOptionSize();

        if (size == 0) {
            return null;
        }

        if (size == 1) {
            return (m_pricingOption.getWithholdOptionAt(0).equals(WithholdOptionEnum.TAX)) ? "WT" :
                "WQ";
        }

        if (size == 2) {
            final WithholdOptionEnum option1 = m_pricingOption.getWithholdOptionAt(0);
            final WithholdOptionEnum option2 = m_pricingOption.getWithholdOptionAt(1);

            if (!option1.equals(option2)) {
                return "WW";
            }

            return (m_pricingOption.getWithholdOptionAt(0).equals(WithholdOptionEnum.TAX)) ?
                "WT" : "WQ";

        }

        return null;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean withholdTaxes() {
        // Not supported at this stage
        throw new UnsupportedOperationException(
            "Not supported yet for MasterPricer/StarPricer (and that's indeed a TODO from v12.0)");
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public int getItineraryCabinType() {
        // Checking the return value of getQualifier is mandatory, because some of the
        // previous Object Model implementation allowed such value to be null.
        int itineraryCabinType = 2;
        // Only the first itinerary cabin's qualifier decides the type. The codes are 0 for
        // MANDATORY, 1 for MAJORITY and 2 for RECOMMENDED. 2 is also the result when there are no
        // cabins or no qualifier.
        if (getNumberOfItineraryCabins() > 0) {
            final RequestedProductClassQualifierEnum requestedProductClassQualifier =
                ((RequestedCabin) m_globalAvailOption.getClassAt(0)).getQualifier();
            if (requestedProductClassQualifier != null) {
                if (requestedProductClassQualifier == RequestedProductClassQualifierEnum.MANDATORY) {
                    itineraryCabinType = 0;
                } else if (requestedProductClassQualifier == RequestedProductClassQualifierEnum.MAJORITY) {
                    itineraryCabinType = 1;
                } else if (requestedProductClassQualifier == RequestedProductClassQualifierEnum.RECOMMENDED) {
                    itineraryCabinType = 2;
                }
            }
        }
        return itineraryCabinType;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public int getNumberOfItineraryCabins() {
        return m_globalAvailOption.getClassListSize();
    }

    /**
     * Managed in a differently on Masterpricer. Mandatory is at detail level in the RequestedCabins.
     *
     * @param cabinIndex Index of the itinerary cabin.
     * @return {@inheritDoc}
     */
    @Override
    public String getItineraryCabinCode(final int cabinIndex) {
        return ApiCabin.convertInputCabinFromObjectModel2Api(((RequestedCabin) m_globalAvailOption.getClassAt(cabinIndex)).getAirCabin());
    }

    /**
     * Give information about non stop flights.
     *
     * @param availOption contains booleans to configure the non stop
     *
     * @return true if the maximum number of connections is 0
     */
    private static boolean isDirectOrNonStopSpecified(final TransportationAvailabilityPreference availOption) {
        // A missing max connections value counts as "not direct".
        final Integer maxConnections = availOption.getMaxConnections();
        return ((maxConnections != null) && (maxConnections.intValue() == 0));
    }

	/**{@inheritDoc}.
	 */
    @Override
    public String getItineraryOvernightDisallowance() {
        // Not managed yet
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfItineraryInclusions() {
        return (-1);
    }

    /**
     * @see MasterPricerRequest#getItineraryInclusionIdentifier(int)
     * {@inheritDoc}
     */
    @Override
    public String getItineraryInclusionIdentifier(final int inclusionDetailIndex) {
        return EMPTY_TAG;
    }

    /**
     * @see MasterPricerRequest#getItineraryInclusionLocationCode(int)
     * {@inheritDoc}
     */
    @Override
    public String getItineraryInclusionLocationCode(final int inclusionDetailIndex) {
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getItineraryInclusionLocationType(final int inclusionDetailIndex) {
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfItineraryExclusions() {
        return (-1);
    }

	/**
	 * {@inheritDoc}.
	 */
    @Override
    public String getItineraryExclusionIdentifier(final int exclusionDetailIndex) {
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 */
    @Override
    public String getItineraryExclusionLocationCode(final int exclusionDetailIndex) {
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 */
    @Override
    public String getItineraryExclusionLocationType(final int exclusionDetailIndex) {
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public int getNumberOfRequestedSegments() {
        return m_requestedElementArray.length;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public int getNumberOfRequestedSegmentLocationForcings(final int itineraryIndex) {
        // Not managed yet
        return (-1);
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentLocationForcingType(final int itineraryIndex, final
        int locationForcingIndex) {
        // Not managed yet
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentLocationForcingSegmentNumber(final int itineraryIndex, final
        int locationForcingIndex) {
        // Not managed yet
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasRequestedSegmentDepartureLocation(final int itineraryIndex) {
        // True only for exactly one location. Zero locations and several locations both give
        // false.
        return isSingleLocationProvided(m_requestedElementArray[itineraryIndex].getFrom());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRequestedSegmentDepartureLocationRadius(final int itineraryIndex) {
        return getRequestedLocalizationDistance(m_requestedElementArray[itineraryIndex].getFrom());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRequestedSegmentDepartureLocationRadiusUnit(final int itineraryIndex) {
        return getRequestedLocalizationDistanceUnit(m_requestedElementArray[itineraryIndex].getFrom());
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String getRequestedSegmentDepartureLocationCode(final int itineraryIndex) {
        // The single-location getters return EMPTY_TAG when the location holds several entries.
        // The multi-location getters return EMPTY_TAG when it holds exactly one. So for one
        // segment end only one of the two families yields a value.
        return getItineraryLocationId(m_requestedElementArray[itineraryIndex].getFrom(), 0, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRequestedSegmentDepartureLocationType(final int itineraryIndex) {
        return getAirportCityQualifier(m_requestedElementArray[itineraryIndex].getFrom(), 0, true);
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentDepartureLocationLatitude(final int itineraryIndex) {
        // Not managed yet
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRequestedSegmentDepartureLocationLongitude(final int itineraryIndex) {
        // Not managed yet
        return EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfRequestedSegmentDepartureMultiLocations(final int itineraryIndex) {
        // 0 means "not multi-city": either exactly one location or none.
        return getNumberOfMultiCity(m_requestedElementArray[itineraryIndex].getFrom());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRequestedSegmentDepartureMultiLocationCode(final int itineraryIndex, final
        int departureMultiCityIndex) {
        return getItineraryLocationId(m_requestedElementArray[itineraryIndex].getFrom(), departureMultiCityIndex, false);
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentDepartureMultiLocationType(final int itineraryIndex, final
        int departureMultiCityIndex) {
        return getAirportCityQualifier(m_requestedElementArray[itineraryIndex].getFrom(), departureMultiCityIndex, false);
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasDepartureCrossBorder(final int itineraryIndex) {
        // Not managed yet
        return false;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasRequestedSegmentArrivalLocation(final int itineraryIndex) {
        return isSingleLocationProvided(m_requestedElementArray[itineraryIndex].getTo());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRequestedSegmentArrivalLocationRadius(final int itineraryIndex) {
        return getRequestedLocalizationDistance(m_requestedElementArray[itineraryIndex].getTo());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRequestedSegmentArrivalLocationRadiusUnit(final int itineraryIndex) {
        return getRequestedLocalizationDistanceUnit(m_requestedElementArray[itineraryIndex].getTo());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRequestedSegmentArrivalLocationCode(final int itineraryIndex) {
        return getItineraryLocationId(m_requestedElementArray[itineraryIndex].getTo(), 0, true);
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentArrivalLocationType(final int itineraryIndex) {
        return getAirportCityQualifier(m_requestedElementArray[itineraryIndex].getTo(), 0, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRequestedSegmentArrivalLocationLatitude(final int itineraryIndex) {
        // Not managed yet
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentArrivalLocationLongitude(final int itineraryIndex) {
        // Not managed yet
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public int getNumberOfRequestedSegmentArrivalMultiLocations(final int itineraryIndex) {
        return getNumberOfMultiCity(m_requestedElementArray[itineraryIndex].getTo());
    }

	/**
	 * {@inheritDoc}.
	 */
    @Override
    public String getRequestedSegmentArrivalMultiLocationCode(final int itineraryIndex, final
        int arrivalMultiCityIndex) {
        return getItineraryLocationId(m_requestedElementArray[itineraryIndex].getTo(), arrivalMultiCityIndex, false);
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentArrivalMultiLocationType(final int itineraryIndex, final
        int arrivalMultiCityIndex) {
        return getAirportCityQualifier(m_requestedElementArray[itineraryIndex].getTo(), arrivalMultiCityIndex, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasArrivalCrossBorder(final int itineraryIndex) {
        // Not managed yet
        return false;
    }

    /**
     * @param requestedLocation location modeled into the object
     *
     * @return a boolean
     */
    static boolean isSingleLocationProvided(final RequestedLocation requestedLocation) {
        return (requestedLocation.getLocationsSize() == 1);
    }

	/**
	 * @param requestedLocation the requested location
	 *
	 * @return the radius of the requested location, or an empty tag if none
	 */
    static String getRequestedLocalizationDistance(final RequestedLocation requestedLocation) {
        final Integer radius = requestedLocation.getRadius();
        return (radius != null) ? radius.toString() : EMPTY_TAG;
    }

    /**
     * @param requestedLocation the requested location
     *
     * @return the distance unit when a radius is set, or an empty tag
     */
    protected final String getRequestedLocalizationDistanceUnit(final RequestedLocation requestedLocation) {
        final Integer radius = requestedLocation.getRadius();
        // A unit is sent only alongside a radius. It is the one request-wide unit, the same for
        // every segment and for both departure and arrival.
        return (radius != null) ? EnumsBinding.fromDistanceUnitEnum(m_distanceUnit) : EMPTY_TAG;
    }

    /**
     * @param requestedLocation   requestedLocation
     * @param locationIndex       locationIndex
     * @param expectingSingleLocation  expectingSingleLocation
     * @return p_requestedLocation qualifier
     */
    static String getAirportCityQualifier(final RequestedLocation requestedLocation, final int locationIndex,
                                          final boolean expectingSingleLocation) {
        final boolean isSingleLocation = (requestedLocation.getLocationsSize() == 1);
        // isSingleLocation must match what the caller expects. For example, asking the single
        // getter about a two-airport location yields EMPTY_TAG rather than the first airport's
        // type.
        return (isSingleLocation == expectingSingleLocation) ? requestedLocation.getLocationAt(locationIndex).
                getLocationType().getCode() : EMPTY_TAG;
    }

    /**
     * @param requestedLocation the requested location
     *
     * @return the number of Multi city. 0 if only 1.
     */
    static int getNumberOfMultiCity(final RequestedLocation requestedLocation) {
        final int numberOfLocations = requestedLocation.getLocationsSize();
        return (numberOfLocations == 1) ? 0 : numberOfLocations;
    }

    /**
     * @param requestedLocation requestedLocation
     * @param itemIndex         itemIndex
     * @param expectingSingleLocation   expectingSingleLocation
     * @return the location ID of the requested location.
     */
    static String getItineraryLocationId(final RequestedLocation requestedLocation, final int itemIndex,
                                         final boolean expectingSingleLocation) {
        final boolean isSingleLocation = (requestedLocation.getLocationsSize() == 1);
        return (isSingleLocation == expectingSingleLocation) ?
            LocationObjectHelper.getLocationIdentifier(requestedLocation.getLocationAt(itemIndex)) : EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 * Returns TD for a departure time, TA for an arrival time, null if no time is requested.
	 *
	 * @param itineraryIndex     - the index of the requested segment
	 * @return the time type
	 */
    @Override
    public String getRequestedSegmentTimeType(final int itineraryIndex) {

    	final RequestedTime requestedTime = m_requestedElementArray[itineraryIndex].getDate().getTimeInfo();

		// An "anytime" date sends no time type even if time info is present.
		if (requestedTime == null || RequestedDateHelper.isAnytime(m_requestedElementArray[itineraryIndex].getDate())) {
			return null;
		} else {
			// TD marks a departure time and TA an arrival time, chosen by the element's departure
			// flag.
			return (m_requestedElementArray[itineraryIndex].getIsDepartureDate()) ? "TD" : "TA";
		}


    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentDate(final int itineraryIndex) {

        final Date requestedDate = m_requestedElementArray[itineraryIndex].getDate().getDateInfo().getDate();
        // Two digits each for day, month and year, six characters in all. getInstance hands back a
        // cached, thread-safe formatter that uses the JVM default time zone, and that time zone
        // decides which calendar day is written.
        return FastDateFormat.getInstance("ddMMyy").format(requestedDate);
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentTime(final int itineraryIndex) {
        Time time = RequestedDateHelper.getTime(m_requestedElementArray[itineraryIndex].getDate());
        // Hours of 24 or more are clamped to 23:59. For example, 24:00 is sent as 2359 instead of
        // rolling into the next day.
        if (time != null && time.getHour() >= 24) time = MasterPricerAPIRequestImpl.midnight();
        return (time == null) ? EMPTY_TAG : formatToHHMM(time.getHour(), time.getMinute());
    }

	/**
	 * @return the last minute of the day (23:59), used when the requested hour is 24 or more
	 */
    private static Time midnight() {
        final Time time = new Time();
        time.setHour((byte) 23);
        time.setMinute((byte) 59);
        return time;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentTimeWindow(final int itineraryIndex) {
        final Byte timeWindow = RequestedDateHelper.getTimeWindow(m_requestedElementArray[itineraryIndex].getDate());
        return ((timeWindow != null) ? timeWindow.toString() : EMPTY_TAG);
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentDayIntervalType(final int itineraryIndex) {
    	final int rangePlus = m_requestedElementArray[itineraryIndex].getDate().getDateInfo().getRangePlus();
    	final int rangeMinus = m_requestedElementArray[itineraryIndex].getDate().getDateInfo().getRangeMinus();
    	return RequestedDateHelper.getDateRangeQualifier(rangePlus, rangeMinus);
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentDayInterval(final int itineraryIndex) {
    	final int rangePlus = m_requestedElementArray[itineraryIndex].getDate().getDateInfo().getRangePlus();
    	final int rangeMinus = m_requestedElementArray[itineraryIndex].getDate().getDateInfo().getRangeMinus();
    	final int value 		= RequestedDateHelper.getDateRangeValue (rangePlus, rangeMinus);
        // A range value of 0 or below is sent as EMPTY_TAG rather than "0".
        if (value > 0) {
            return Integer.toString(value);
        }
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 */
    @Override
    public int getRequestedSegmentCabinType(final int itineraryIndex) {
        // Segments carry no cabin type of their own; each one reports the itinerary-level type.
        return getItineraryCabinType();
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public int getNumberOfRequestedSegmentCabins(final int itineraryIndex) {
        // A segment whose slot stayed null at construction reports 0 cabins, and its cabin codes
        // come back as EMPTY_TAG.
        return (m_elementAvailOptionArray[itineraryIndex] != null) ?
            (m_elementAvailOptionArray[itineraryIndex].getClassListSize()) : 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRequestedSegmentCabinCode(final int itineraryIndex, final int cabinIndex) {
        return (m_elementAvailOptionArray[itineraryIndex] != null) ?
            (ApiCabin.convertInputCabinFromObjectModel2Api(((RequestedCabin) m_elementAvailOptionArray[itineraryIndex].getClassAt(cabinIndex)).getAirCabin())) :
            EMPTY_TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfRequestedSegmentFlightTypes(final int itineraryIndex) {
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRequestedSegmentOvernightDisallowance(final int itineraryIndex) {
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentFlightType(final int itineraryIndex, final int flightTypeIndex) {
        // Not managed yet
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public int getNumberOfRequestedSegmentInclusions(final int itineraryIndex) {
        return (-1);
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentInclusionIdentifier(final int itineraryIndex, final int inclusionDetailIndex) {
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentInclusionLocationCode(final int itineraryIndex, final int itemIndex) {
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentInclusionLocationType(final int itineraryIndex, final int itemIndex) {
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public int getNumberOfRequestedSegmentExclusions(final int itineraryIndex) {
        return (-1);
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentExclusionIdentifier(final int itineraryIndex, final int exclusionDetailIndex) {
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentExclusionLocationCode(final int itineraryIndex, final int itemIndex) {
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getRequestedSegmentExclusionLocationType(final int itineraryIndex, final int itemIndex) {
        return EMPTY_TAG;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasItineraryCrossBorder() {
        return false;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean isRequestUST() {
        return false;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean isRequestYQR() {
        return false;
    }

    // One of the following elements is required:  1.Type of fare/fare defined options/flight selection criteria/cabin choice
	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasPricingTicketingInfo() {
        // False only when all five are absent: no fare types, no selling point, no ticketing
        // point, no precheck value (null, not false) and no conversion currency.
        return !((getNumberOfTypeOfFares() <= 0)
        && (getSellingPointLocationId() == null)
        && (getTicketingPointLocationId() == null)
        && (hasTicketabilityPrecheck() == null)
        && (getNumberOfConversionCurrencies() <= 0));


    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasConnectionParameterCorporateId() {

        return (getConnectionParameterARCNumber() != null)
        || (getConnectionParameterERSPNumber() != null)
        || (getConnectionParameterIATANumber() != null);
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasFareOptionsTicketingPriceScheme() {
        return (getTicketingPriceSchemeReferenceNumber() != null);
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasFareOptions() {
        // This reduces to: pricing/ticketing info, or at least one corporate rate, or no-split
        // explicitly TRUE.
        return !(((!hasPricingTicketingInfo()) && (getNumberOfCorporates() <= 0))
                 && !Boolean.TRUE.equals(getNoSplitOption()));
    }

	/**
	 * Currently not managed.
	 *
	 * @return this method will always return false
	 */
    @Override
    public boolean hasTaxInfo() {
        return false;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasItineraryFlightInfo() {
        return (hasItineraryCabins()
        || (getNumberOfItineraryCarriers() > 0)
        || hasTicketabilityPrecheckCarriers()
        || hasTravelFlightInfoFlightDetail());
    }

	/**
	 * @return true if at least one carrier set for the ticketability precheck is not empty
	 */
    public boolean hasTicketabilityPrecheckCarriers() {
        // True as soon as any one of the three trimmed carrier sets is non-empty.
        return (   (m_includedCarriersWithoutBSPCheck.size() > 0)
                || (m_includedCarriersWithBSPCheck.size() >0)
                || (m_excludedValidationCarrier.size() >0)
                );
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasItineraryCabins() {
        return getNumberOfItineraryCabins() > 0;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasTravelFlightInfoFlightDetail() {
        return ((getNumberOfItineraryFlightTypes() > 0)
        		|| (getItineraryOvernightDisallowance() != null) || hasItineraryBlacklistedFlightExclusion());
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasRequestedSegmentTimeDetails(final int itineraryIndex) {
        if (hasRequestedSegmentDateInfo(itineraryIndex) || hasRequestedSegmentDayIntervalInfo(itineraryIndex)) {
            return true;
        }

        return false;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasRequestedSegmentDateInfo(final int itineraryIndex) {
        return !((getRequestedSegmentTimeType(itineraryIndex) == null)
                 && (getRequestedSegmentDate(itineraryIndex) == null)
                 && (getRequestedSegmentTime(itineraryIndex) == null)
                 && (getRequestedSegmentTimeWindow(itineraryIndex) == null));
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasRequestedSegmentDayIntervalInfo(final int itineraryIndex) {
        return !((getRequestedSegmentDayIntervalType(itineraryIndex) == null)
                 && (getRequestedSegmentDayInterval(itineraryIndex) == null));
    }

	/**
	 * {@inheritDoc}.
	 */
    @Override
    public boolean hasRequestedSegmentFlightInfo(final int itineraryIndex) {
        return !((getNumberOfRequestedSegmentCarriers(itineraryIndex) <= 0)
                 && (hasRequestedSegmentCabins(itineraryIndex) == false)
                 && (hasRequestedSegmentFlightDetail(itineraryIndex) == false));
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasRequestedSegmentCabins(final int itineraryIndex) {
        return getNumberOfRequestedSegmentCabins(itineraryIndex) > 0;
    }

	/**
	 * @param itineraryIndex itinerary index
	 * @return true if flight types and an overnight disallowance are set for the segment
	 */
    public boolean hasRequestedSegmentFlightDetail(final int itineraryIndex) {
        if ((getNumberOfRequestedSegmentFlightTypes(itineraryIndex) >= 1)
                &&
                (getRequestedSegmentOvernightDisallowance(itineraryIndex) != null)) {
            return true;
        }

        return false;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public Boolean hasTicketabilityPrecheck() {
        // Tri-state: null means the request did not say. It is distinct from an explicit FALSE,
        // and hasPricingTicketingInfo depends on that difference.
        final Boolean ticketabilityPrecheck = m_globalAvailOption.getTicketabilityPrecheck();

        if (ticketabilityPrecheck != null) {
            return m_globalAvailOption.getTicketabilityPrecheck();
        }

        return null;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasTicketabilityPrecheckSettings() {
        // An unset precheck counts as "no settings".
        return ((hasTicketabilityPrecheck() != null) && (hasTicketabilityPrecheck()));
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasTicketabilityPrecheckOption(final String stringOption) {
        // The string is turned into the option with valueOf. Settings are then compared by
        // reference to that option, and the loop stops at the first match.
        final TicketabilityPrecheckOption option = TicketabilityPrecheckOption.valueOf(stringOption);
        boolean hasOption = false;
        final Iterator it = m_globalAvailOption.getTicketabilityPrecheckSettingsIterator();
        while (it.hasNext()) {
            final TicketabilityPrecheckSetting ps = (TicketabilityPrecheckSetting) it.next();
            final TicketabilityPrecheckOption precheckOption = ps.getOption();
            if (precheckOption == option) {
                return true;
            }
        }

        return hasOption;
    }

	/**
	 * {@inheritDoc}.
	 */
    @Override
    public Set getIncludedCarriersWithoutBSPCheck() {
        return m_includedCarriersWithoutBSPCheck;
    }


	/**
	 * {@inheritDoc}.
	 */
    @Override
    public Set getIncludedCarriersWithBSPCheck() {
        return m_includedCarriersWithBSPCheck;
    }


	/**
	 * {@inheritDoc}.
	 */
    @Override
    public Set getExcludedValidationCarrier() {
        return m_excludedValidationCarrier;
    }


	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public Boolean getNoSplitOption() {
        if (m_pricingOption.getAllowPricingSolutionBreakdownSplit() == null) {
            return null;
        }

        // Inverts the allow-split flag: allowing a split means "no split" is false. An unset flag
        // stays null so that it is not sent.
        return new Boolean(!m_pricingOption.getAllowPricingSolutionBreakdownSplit().booleanValue());
    }

    /**
     * Withholding of surcharges is not supported.
     *
     * @return always false
     */
    public boolean hasWitholdSurcharges() {
    	return false;
    }

    // Not Managed in Masterpricer

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean withholdSurcharge() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasNumberOfRecommendation() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public int getNumberOfLightFareFamilies() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasLightFareFamily() {
        return (getNumberOfLightFareFamilies() > 0);
    }

    /**
     * {@inheritDoc}
     */
    public String getLightFareFamilyShortName(final int lffIndex) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String getLightFareFamilyBrandName(final int lffIndex) {
        return getLightFareFamilyShortName(lffIndex);
    }

    /**
     * {@inheritDoc}
     */
    public String getLightFareFamilyColorCode(final int lffIndex) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String getLightFareFamilyCombinability(final int lffIndex) {
        return "TRUE";
    }

    /**
     * {@inheritDoc}
     */
    public String getLightFareFamilyHierarchy(final int lffIndex) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public int getNumberOfLightFareFamilyMatchingAttributes(final int lffIndex) {
        return 0;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    public int getNumberOfPrimeBookingCodes(final int lffIndex, final int masIndex) {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public int getNumberOfFareBasis(final int lffIndex, final int masIndex) {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public int getNumberOfPublishingCarriers(final int lffIndex, final int masIndex) {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public int getNumberOfTypeOfFares(final int lffIndex, final int masIndex) {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public String getLightFareFamilyFareBasis(final int lffIndex, final int masIndex, final int attributeIndex) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String getLightFareFamilyPrimeBookingCode(final int lffIndex, final int masIndex, final int
        attributeIndex) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String getLightFareFamilyPublishingCarrier(final int lffIndex, final int masIndex, final int
        attributeIndex) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String getLightFareFamilyTypeOfFare(final int lffIndex, final int masIndex, final int attributeIndex) {
        return null;
    }

    /**
     *
     * @see MasterPricerRequest#excludesLowCostCarrier()
     * @return Boolean true if low cost carriers are excluded from the request
     */
    @Override
    public Boolean excludesLowCostCarrier() {
        return m_isExcludesLowCostCarries;
    }

    /**
     *
     * @param commandContext context of the command
     * @return true if Low Cost Carries are excluded
     */
    private Boolean initIsExcludesLowCostCarrier( final CommandContext commandContext) {
        // Requests restricted to fully provider supported flights exclude low cost carriers
        boolean inputSEM = Boolean.TRUE.equals(new Boolean(m_globalAvailOption.getFullyProviderSupportedOnly()));
        // The first source that says TRUE wins. The order is the request's
        // fully-provider-supported flag, then SITE_FD_SEND_EXCLUDE_TLA, then the multi-traveller
        // check.
        if (inputSEM) {
            return Boolean.TRUE;
        }
        final boolean inputDBfdExcludeTLA = FareDatabaseHandler.getBooleanParameter(commandContext.getParameterContext(),
                                            "SITE_FD_SEND_EXCLUDE_TLA");

        if (inputDBfdExcludeTLA) {
            return Boolean.TRUE;
        }
        final boolean inputTLAmpaxSupport = FareDatabaseHandler.getBooleanParameter(commandContext.getParameterContext(),
                                            "SITE_TLA_MULTIPAX_SUPPORT");
        final int numberOfTravellers = getNumberOfTravellers();
        // The count includes infants. For example, one adult with one infant is 2 travellers and
        // triggers the exclusion when SITE_TLA_MULTIPAX_SUPPORT is false.
        if ((!inputTLAmpaxSupport) && (numberOfTravellers > 1)) {
            FunctionalLogger.log(this, 6,
                                 "MasterPricer", -1, "TLA carriers inhibited "
                                 + "as TLA_MULTIPAX_SUPPORT=FALSE and number of travellers is " + numberOfTravellers);

            return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public Set getExemptedOBFees() {
        return m_exemptedOBFeeCodes;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public Set getIncludedOBFees() {
        return m_includedOBFeeCodes;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasOBFeeOption() {
        return m_hasOBfeeOptions;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public Boolean isAllowOBFee() {
        return m_obFeeAllowed;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public Boolean isSliceAndDiceInhibited() {

    	return Boolean.FALSE;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public String getPricingOptionForActivePNR() {
        return null;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean keepSameAirportCodes() {
        return false;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean keepSameConnectingPoints() {
        return false;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean isBestPNRRecommendationEnabled() {
		return false;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasTatooAsBookedElementId() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfTatooAsBookedElementIds() {
        return (-1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTatooAsBookedElementIdAt(final int elementIndex) {
        return null;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean isAllowDisplaySoldoutFlightsOnUpsell() {
        return false;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean useAwardClassesForSoldOutOnUpsell() {
        return false;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean useAwardClassesForSoldOutOnCalendar() {
        return false;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean getCalendarDisplayNADates() {
        return false;
    }

	/**
	 * {@inheritDoc}.
	 *
	 */
    @Override
    public boolean hasItineraryBlacklistedFlightExclusion() {
    	return (m_hasBlacklistedFlightExclusion);
    }

	/**
	 * Build the travellers to include in the request.
	 *
	 * @param p_coreAvailabilityInput the traveller list
	 * @param p_commandContext context of the command
	 */

    private void initListOfTravelers(final CoreAvailabilityInput p_coreAvailabilityInput, final CommandContext p_commandContext) {
        Traveller oneTraveller = null;
        ApiTravellerSpecification travSpec = null;
        boolean isInfant = false;

        // Positions in m_travelers follow the input order, and every paxIndex accessor relies on
        // that.
        m_travelers = new ArrayList(p_coreAvailabilityInput.getTravellersSize());

        for (int indexTraveler = 0; indexTraveler < p_coreAvailabilityInput.getTravellersSize(); indexTraveler++) {
            oneTraveller = p_coreAvailabilityInput.getTravellerAt(indexTraveler);

            // The fact of know if the type is an infant is managed in
            // ApiPassengerTypeResolver
            isInfant = ApiPassengerTypeResolver.isInfant(oneTraveller.getType().getCode(), (SiteContext) p_commandContext.getParameterContext());
            // The reference is looked up by the traveller's input position, not by anything stored
            // on the traveller.
            final Integer ref = ((FareDrivenCommandContext) p_commandContext).getRefFromTravellerIndex(indexTraveler);

            travSpec = new ApiTravellerSpecification(oneTraveller, new Boolean(isInfant), ref);

            m_travelers.add(indexTraveler, travSpec);
        }
    }

    /**
     *
     * @param index of the traveler
     * @return traveler
     */
    private Traveller getTravellerAt(final int index) {
        return ((ApiTravellerSpecification) m_travelers.get(index)).getTraveller();
    }

    /**
     *
     * @param p_traveller traveller
     * @return List of PTCDiscounts
     */
    private List getPTCDiscounts(final Traveller p_traveller) {
        final PricingCustomerOption pricingCustomerOption = m_pricingOption.getPricingCustomerOption();
        return PricingCustomerOptionHelper.determinePTCDiscountsPerTraveller(p_traveller,
                                      pricingCustomerOption);
    }

    /**
     *
     * @param paxIndex pax index
     * @return List of PTCDiscounts
     */
    private List getPTCDiscounts(final int paxIndex) {
        return getPTCDiscounts(getTravellerAt(paxIndex));
    }

    /**
     * @return the number of non infant
     */
    private int getNumberOfNonInfant() {
        int result = 0;
        for (int travelerIndex = 0; travelerIndex < getNumberOfTravellers(); travelerIndex++) {
            if (isTravellerInfant(travelerIndex) == false) {
                result++;
            }
        }
        return result;
    }


    /***
	 * @return true if we send the Extended calendar tag
     */
    @Override
    public boolean isExtendedCalendar() {
    	return false;
    }

	/**
	 * Check if YY indicator is needed or not.
	 * In this case it depends on availPreference request.
	 *
	 * @param availPreference Tranportation availability preferences
	 * @param globalTransportationAvailabilityPreference global transportation availability preferences
	 *
	 * @return true is YY indicator is needed in MP request
	 */
	@Override
	protected boolean isYYIndicatorNeeded(final TransportationAvailabilityPreference availPreference,
	        final TransportationAvailabilityPreference globalTransportationAvailabilityPreference) {
		boolean isYYIndicatorNeeded = false;
		// With no segment preference the indicator is off. A segment-level enforceSameSupplier,
		// whether TRUE or FALSE, takes precedence. Only when it is unset is the global value
		// consulted, and then only an explicit TRUE counts.
		if (availPreference != null) {
			if (availPreference.getEnforceSameSupplier() != null) {
				if (Boolean.TRUE.equals(availPreference.getEnforceSameSupplier())) {
					// Under enforced same supplier: STRICT with exclusions gives false, and
					// otherwise both exclusions and inclusions are needed for true. Example: 1
					// excluded and 2 included, not STRICT, gives true; 0 excluded gives false.
					if ((IncludedAirlinesKind.STRICT.equals(m_includeAirlineKind))
							&& (availPreference.getExcludedSuppliersSize() > 0)) {
						isYYIndicatorNeeded = false;
					} else if ((availPreference.getExcludedSuppliersSize() > 0)
					        && (availPreference.getIncludedSuppliersSize() > 0)) {
						isYYIndicatorNeeded = true;
					}
				} else {
					// Without enforcement, any included supplier turns the indicator on.
					isYYIndicatorNeeded = (availPreference.getIncludedSuppliersSize() > 0);
				}
			} else {
				if ((globalTransportationAvailabilityPreference != null)
				        && (Boolean.TRUE.equals(globalTransportationAvailabilityPreference.getEnforceSameSupplier()))) {
					if ((IncludedAirlinesKind.STRICT.equals(m_includeAirlineKind))
							&& (availPreference.getExcludedSuppliersSize() > 0)) {
						isYYIndicatorNeeded = false;
					} else if ((availPreference.getExcludedSuppliersSize() > 0)
					        && (availPreference.getIncludedSuppliersSize() > 0)) {
						isYYIndicatorNeeded = true;
					}
				} else {
					isYYIndicatorNeeded = (availPreference.getIncludedSuppliersSize() > 0);
				}
			}
		}
		return isYYIndicatorNeeded;
	}

	/**
	 * Particular behavior is required due to the fact that if enforceSameSupplier is true and
	 * the includeKind flag is STRICT we send only the included suppliers and no more.
	 * Check if the excluded suppliers must be removed from effective suppliers.
	 * In this case it depends on availPreference request.
	 *
	 * @param availPref Tranportation availability preferences
	 * @param globalAvailPref global transportation availability preferences
	 *
	 * @return number of excluded suppliers effectively taken into account
	 */
	@Override
	protected int isExcludedSuppliersToBeRemoved(final TransportationAvailabilityPreference availPref,
	        final TransportationAvailabilityPreference globalAvailPref) {
		int resp = 0;
		// This returns how many excluded suppliers to send, not a yes/no answer. Example: 3
		// excluded and 2 included, with same supplier enforced and STRICT, gives 0. The same input
		// without STRICT gives 3. No segment preference gives 0.
		if (availPref != null) {
			if (null != availPref.getEnforceSameSupplier()) {
				if ((Boolean.TRUE).equals(availPref.getEnforceSameSupplier())) {
					if ((IncludedAirlinesKind.STRICT.equals(m_includeAirlineKind))
							&& (availPref.getIncludedSuppliersSize() > 0)) {
						resp = 0;
					} else {
						resp = availPref.getExcludedSuppliersSize();
					}
				} else {
					resp = availPref.getExcludedSuppliersSize();
				}
			} else {
				// Same precedence as isYYIndicatorNeeded: the segment value first, then the global
				// value only when the segment value is unset.
				if ((null != globalAvailPref) && ((Boolean.TRUE).equals(globalAvailPref.getEnforceSameSupplier()))) {
					if ((IncludedAirlinesKind.STRICT.equals(m_includeAirlineKind))
							&& (availPref.getIncludedSuppliersSize() > 0)) {
						resp = 0;
					} else {
						resp = availPref.getExcludedSuppliersSize();
					}
				} else {
					resp = availPref.getExcludedSuppliersSize();
				}
			}
		}
		return resp;
	}

	/**
	 * Multi PTC requests are not detected here.
	 *
	 * @return always false
	 */
	@Override
	public boolean isMultiPTCRequest() {
		return false;
	}

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean hasCorporateRecognitionReference() {
    	if (hasBiasingOptions()) {
    		if (m_biasingOption.isCorporateRecogIdentifiersEmpty()) {
    			return false;
    		} else {
    			return true;
    		}
    	}

    	return false;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public List<CorporateRecognition> getCorporateRecognitionIdentifier() {
        // A new list is built on every call and is empty without biasing options. The elements are
        // the biasing option's own objects.
        List<CorporateRecognition> corporateRecognitions = new ArrayList<CorporateRecognition>();
        if (hasBiasingOptions()) {

            Iterator<CorporateRecognition> iterator = m_biasingOption.getCorporateRecogIdentifiersIterator();

            while (iterator.hasNext()) {
                CorporateRecognition corporateRecognition = iterator.next();
                corporateRecognitions.add(corporateRecognition);
            }
        }
        return corporateRecognitions;
    }

    public void setFareFamilyForDistributionRequestWithServices(final Boolean fareFamilyForDistributionRequestOption) {
        isfareFamilyForDistributionRequestWithServices = fareFamilyForDistributionRequestOption;
    }

    public Boolean isFareFamilyForDistributionRequestWithServices() {
        return isfareFamilyForDistributionRequestWithServices;
    }

}
