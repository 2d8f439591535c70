/*
 * Holds the request-level options of a priced search, read from the request map, the search and
 * the site parameters, and installs itself as the fare options of a traveller group. The entry
 * point is init. It copies the group's traveller discount infos and registers this object on the
 * group. On the first call only, it resolves a fare command id and then runs commonInit, which
 * fills most flags from the site context, followed by airline preferences, point of journey,
 * waitlist ratio, promotion codes and the PSB flag. The update method later recomputes the one-way
 * display, easy round trip and useless-recommendation flags for another search, reusing the
 * service-level and CS-count flags that commonInit already computed.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeStateEngine;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInImpl;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExcludedElements;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.IncludedElements;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinTypeIdSolver;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.util.FareCommonDatabaseHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RequestOptions
    extends FareOptions
    implements Serializable
{
    private static Logger s_logger = LoggerFactory.getLogger(RequestOptions.class);

    private String m_priceToBeat = null;
    private String m_preferredCarrier = null;
    /**
     * Default count, kept only when SITE_FP_NB_RECO is absent and the single-recommendation case
     * does not apply; commonInit otherwise overwrites it.
     */
    private int m_numberOfRecommendations = 200;
    private IncludedElements m_includedElements = null;
    private ExcludedElements m_excludedElements = null;
    private boolean m_hasPricingTicketingInfo = false;
    private boolean m_calendarDisplayNADates = false;
    /**
     * Guards the body of init so the request-driven initialization runs once per instance, however
     * many traveller groups call init.
     */
    private boolean m_initialized = false;
    /**
     * Stays -1 unless commonInit receives a resolved command id; setFareCommand(Search) pushes
     * whatever value is held here, -1 included.
     */
    private int m_fareCommand = -1;
    private boolean m_easyRoundTrip = false;
    private boolean m_oneWayDisplay = false;
    private boolean m_requestUST = false;
    private boolean m_requestYQR = false;
    private boolean m_allowOBFee = false;
    private boolean m_obFeeActivated = false;
    private boolean m_requestServiceLevel = false;
    private boolean m_allowUselessRecommendationsRemoval = false;
    /**
     * Not serialized; built only in commonInit when OB fees are both activated and allowed,
     * otherwise null.
     */
    transient private OBFeeStateEngine m_obFeeStateEngine = null;
    /**
     * Included and exempted OB fee codes taken from the state engine; both stay null when the
     * engine is not built.
     */
    private Set m_obFeeToInclude = null;
    private Set m_obFeeToExempt = null;

    private boolean m_sortFlightsCPD = false;
    private boolean m_showCPDRank = false;

    private PointOfJourney m_pointOfJourney;
    private String m_DepartureCity;
    private boolean m_allowDisplaySoldoutFlightsOnUpsell = false;
    private boolean m_useAwardClassesForSoldOutOnUpsell = false;
    private boolean m_useAwardClassesForSoldOutOnCalendar = false;
    private boolean m_bIsCombineWithinSameCFF = false;
    private boolean m_targetPartnerFlights = false;
    private List<String> m_promotionCode;
    
    /**
     * Decided in commonInit and read by initializeEasyRoundTrip, where a true value prevents easy
     * round trip.
     */
    private Boolean m_useCsNbRecos = false;
    /**
     * Percentage kept between its input value and 100 outside ATC flows; stays 0 in ATC flows or
     * when neither the input nor the site gives a value.
     */
    private Integer m_waitlistRatio = 0;
    private boolean m_requestPSB = false;

    /**
     * Without a fixed departure city, initializePosPot uses the origin of the search's first
     * destination.
     */
    public RequestOptions()
    {
    }

    /**
     * Creates options with a fixed departure city
     * @param departureCity
     */
    public RequestOptions(final String departureCity)
    {
        // A non-null city here takes precedence over the search's first origin when resolving
        // point of sale and ticketing.
        m_DepartureCity = departureCity;
    }

    @Override
    public Object clone()
    {
        RequestOptions reqOption = null;

        try
        {
            // After the inherited copy, these three flags are set again explicitly on the copy
            // through their setters.
            reqOption = (RequestOptions)super.clone();
            reqOption.setAllowUselessRecommendationsRemoval(this.isAllowUselessRecommendationsRemoval());
            reqOption.setOneWayDisplay(this.isOneWayDisplay());
            reqOption.setEasyRoundTrip(this.isEasyRoundTrip());
        }
        catch (CloneNotSupportedException e)
        {
            // On failure the error is only logged and the method returns null, so callers receive
            // no copy.
            s_logger.error("The clone operation is not supported", e);
        }

        return reqOption;
    }

    /**
     * Initializes the options from the search and the site configuration
     *
     * @param search
     * @param commandId
     * @param fareCommandIn
     * @param hasPriceByInput
     * @param hasListPriceByInput
     * @param hasListRuleCompliant
     * @param inputPOS
     * @param inputPOT
     * @param ctx
     * @throws FareTechnicalException
     * @throws FareFunctionalException
     */
    public void commonInit(Search search, int commandId, FareCommandInInterface fareCommandIn, boolean hasPriceByInput,
            boolean hasListPriceByInput, boolean hasListRuleCompliant, String inputPOS, String inputPOT,
            FlexPricerContext ctx) throws FareTechnicalException, FareFunctionalException
    {
        SiteContext siteCtx = ctx.getSiteContext();

        // -1 means no cabin type or fare command was resolved. Only a real id builds the fare
        // command implementation, loads the inherited fare options and records the command on both
        // the search and this object.
        if (commandId != -1)
        {
            FareCommandsCommon fareCommandsAndOptions =
                FareCommandsFactory.getFareCommandsImplementation(hasPriceByInput, hasListPriceByInput,
                        hasListRuleCompliant, ctx);

            initializeFareOptions(fareCommandsAndOptions, fareCommandIn, false, ctx);

            m_hasPricingTicketingInfo = true;
            search.setFareCommand(commandId);
            m_fareCommand = commandId;
        }
        // Runs whatever the command id is, so point of sale and point of ticketing are always
        // resolved.
        initializePosPot(search, inputPOS, inputPOT, siteCtx);
        m_preferredCarrier = FareDatabaseHandler.getStringParameter(siteCtx, "SITE_FP_PREF_CARRIER");

        // Read through the farecommon.util FareDatabaseHandler, not the imported extern one used
        // by the other lookups.
        m_showCPDRank =
            com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getBooleanParameter(siteCtx,
                    "SITE_FP_RJS_ACTIVE");

        // The CS recommendation count is never used in ATC flows, whatever the site parameter
        // says.
        m_useCsNbRecos = (!ctx.settings().isATCFlow()) && FareDatabaseHandler.getBooleanParameter(siteCtx, "SITE_FP_USE_CS_NB_RECOS");

        // When the CS count is used, nbReco keeps this 0 rather than null. The else branch below
        // then sets the recommendation count to 0 unless the single-recommendation case applies.
        Integer nbReco = 0;
        
        if (!m_useCsNbRecos)
        	nbReco = FareDatabaseHandler.getIntegerParameter(siteCtx, "SITE_FP_NB_RECO");
        
        // Read here and used only in the single-recommendation condition below, together with the
        // flow signature, the calendar check and the trip type.
        boolean fmfDirectInit = FareDatabaseHandler.getBooleanParameter(siteCtx, "SITE_FMF_DIRECT_INIT");

        FlowSignature flowSignature = ctx.getFlowSignature();

        // Check the calendar is requested
        Search.DestinationIterator dit = search.destinationIterator();
        // A calendar counts as requested when at least one destination has a date range. The loop
        // stops at the first one found.
        boolean calendarRequested = false;

        while (dit.hasNext() && !calendarRequested)
            if (dit.next().hasDateRange())
                calendarRequested = true;

        // A single recommendation on direct find-more-flights init, except for these flows or a calendar
        if (flowSignature != null && !flowSignature.containsFeature(FlowSignature.FEATURE_FIND_MORE_FLIGHTS)
                && !flowSignature.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER)
                && !flowSignature.containsFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES)
                && !calendarRequested && fmfDirectInit && ctx.settings().isFindMoreFlightsActivated()
                && "M".equals(search.getTripType()))
            m_numberOfRecommendations = 1;
        else if (nbReco != null)
            m_numberOfRecommendations = nbReco.intValue();

        // Must precede initializeTargetPartnerFlights, which acts only when the CONVERSION
        // redemption option is present, and this call is what adds it from the search.
        initializeMilesAndCash(search);
        initializeTargetPartnerFlights(search);
        initializeAdditionalTaxes(ctx);

        String pricingType = search.getPricingType();
        String tripType = search.getTripType();
        int numberOfSegments = search.getNbDestination();

        // Sets m_obFeeActivated and m_allowOBFee, which the state-engine condition below reads, so
        // this call must come first.
        initializeOBFees(siteCtx);
        initializeAllowUselessRecommendations(search, siteCtx);

        // One-way display applies when the pricing type is O and the trip type is anything but O,
        // compared case-insensitively; for example pricing O with trip R.
        if ("O".equalsIgnoreCase(pricingType) && !"O".equalsIgnoreCase(tripType))
        {
            m_oneWayDisplay = true;
        }

        // For itinerary pricing of a multi-destination trip, exactly two segments take the
        // search's open-jaw flag or, when the search leaves it null, the site parameter. Any count
        // other than 1 or 2 always requests service level, and a single segment leaves the flag
        // unchanged.
        if ("I".equalsIgnoreCase(pricingType) && "M".equalsIgnoreCase(tripType))
        {
            // base the service level filtering on the fare option or number of segments
            if(numberOfSegments == 2)
            {

                // A null here means the search leaves the decision to SITE_FP_OJ_SERVICE_LEVEL.
                Boolean requestServiceLevel =  search.isOpenJawServiceLevel();

                if(requestServiceLevel == null)
                {
                    requestServiceLevel = FareDatabaseHandler.getBooleanParameter(siteCtx, "SITE_FP_OJ_SERVICE_LEVEL");
                }

                if(Boolean.TRUE.equals(requestServiceLevel))
                {
                    m_requestServiceLevel = true;
                }

            }
            else if(numberOfSegments != 1)
            {
                m_requestServiceLevel = true;
            }
        }

        // Runs after the service-level and CS-count flags are settled, because either being true
        // prevents easy round trip.
        initializeEasyRoundTrip(siteCtx, tripType, pricingType);

        // The engine and its code sets are built only when the site activates OB fees and
        // initializeOBFees allowed them.
        if (isOBFeeActivated() && m_allowOBFee)
        {
            m_obFeeStateEngine =
                new OBFeeStateEngine(siteCtx,
                                     FlowSignature.INITIAL_PRODUCT_FLEXPRICER);
            m_obFeeToInclude = (m_obFeeStateEngine != null)?m_obFeeStateEngine.getIncludedOBFeeCodes():null;
            m_obFeeToExempt = (m_obFeeStateEngine != null)?m_obFeeStateEngine.getExemptedOBFeeCodes():null;
        }

        // These site-driven display flags are independent of one another and of the values
        // computed above.
        initializeCalendarDisplayNADates(siteCtx);
        initializeDisplaySoldoutFlightsonUpsell(siteCtx);
        initializeUseAwardClassesForSoldOutOnUpsell(siteCtx);
        initializeUseAwardClassesForSoldOutOnCalendar(siteCtx);
        setRedemptionOptions(search.getRedemptionOptions());
        
        initializeMilesPublishingCarrier(siteCtx);
    }
    
    /**
     * Retrieves the departure city of the search
     * @param search The search object
     * @return A string representing the departure city of the search
     */
    private String extractDepartureCity(Search search)
    {
        // Requires at least one destination; the departure city is the origin location of
        // destination 0.
        return search.getDestinationAt(0).getFrom().getLocation();
    }

    /**
     * Can only switch m_allowOBFee to true, and only when OB fees are activated and
     * SITE_OB_FEES_ENABLED is true. In every other case the current value is kept.
     */
    private void genericOBFeeBehaviors(SiteContext siteCtx)
    {
        if (isOBFeeActivated())
        {
            Boolean allowOBFee = FareDatabaseHandler.getBooleanParameter(siteCtx, "SITE_OB_FEES_ENABLED");

            if (Boolean.TRUE.equals(allowOBFee))
                m_allowOBFee = true;
        }
    }

    public boolean getCalendarDisplayNADates()
    {
        return m_calendarDisplayNADates;
    }

    /**
     * Unlike getNumberOfCorporateNumbers, this does no null check on the inherited list; callers
     * should bound the index with that count.
     */
    public String getCorporateNumberAt(int index)
    {
        return getCorporateNumberList().get(index);
    }

    /**
     * Uses m_excludedElements directly, which is null until initializeAirlinesPreferences or
     * setExcludedElements. getNumberOfExcludedAirlines returns 0 in that case and should bound the
     * index.
     */
    public String getExcludedAirlineAt(int index)
    {
        return m_excludedElements.getAirline(index);
    }

    /**
     * Same rule as the excluded list: check getNumberOfIncludedAirlines first, since
     * m_includedElements may still be null.
     */
    public String getIncludedAirlineAt(int index)
    {
        return m_includedElements.getAirline(index);
    }

    public int getNumberOfCorporateNumbers()
    {
        return (getCorporateNumberList() != null) ? getCorporateNumberList().size() : 0;
    }

    public int getNumberOfExcludedAirlines()
    {
        return (m_excludedElements != null) ? m_excludedElements.getAirlineCount() : 0;
    }

    public int getNumberOfIncludedAirlines()
    {
        return (m_includedElements != null) ? m_includedElements.getAirlineCount() : 0;
    }

    public int getNumberOfRecommendations()
    {
        return m_numberOfRecommendations;
    }

    public Set getObFeeToInclude()
    {
        return m_obFeeToInclude;
    }

    /**
     * Returns the exempted OB fee codes, which are null unless the OB fee state engine was built.
     */
    public Set getOFeeToExempt()
    {
        return m_obFeeToExempt;
    }

    /**
     * @return the point of journey
     */
    public PointOfJourney getPointOfJourney()
    {
        return m_pointOfJourney;
    }

    public String getPreferredCarrier()
    {
        return m_preferredCarrier;
    }

    public String getPriceToBeat()
    {
        return m_priceToBeat;
    }

    /**
     * m_promotionCode is created only when at least one promotion code was read. Check
     * hasPromotionCode before calling this or getPromotionCodeNumber.
     */
    public Iterator<String> getPromotionCode()
    {
        return m_promotionCode.iterator();
    }

    public int getPromotionCodeNumber()
    {
        return m_promotionCode.size();
    }
    
    public Integer getWaitlistRatio()
    {
    	return m_waitlistRatio;
    }

    /**
     * Always true for this class, whatever its state.
     */
    public boolean hasFareOptions()
    {
        return true;
    }

    public boolean hasPricingTicketingInfo()
    {
        return m_hasPricingTicketingInfo;
    }

    public boolean hasPromotionCode()
    {
        boolean hasPromotionCode = false;

        if (this.m_promotionCode != null && this.m_promotionCode.size() > 0)
        {
            hasPromotionCode = true;
        }

        return hasPromotionCode;
    }

    public void init(Search search, TravellerGroup travellerGroup, DataMap input, FlexPricerContext ctx)
            throws FareBaseException
    {
        // The group's previous fare options, if any, give their traveller discount infos to this
        // object before it replaces them on the group. This copy runs on every call, even after
        // initialization.
        FareOptions fareOptions = travellerGroup.getFareOptions();

        if (fareOptions != null)
        {
            m_travellerDiscountInfoList = new ArrayList<>(fareOptions.getTravellerDiscountInfos().size());
            m_travellerDiscountInfoList.addAll(fareOptions.getTravellerDiscountInfos());
        }

        // From here on the traveller group refers to this shared instance, so every group passed
        // to init shares the same options.
        travellerGroup.setFareOptions(this);
 
        if (!m_initialized)
        {
            // The cabin type id is resolved first. The fare-family combinability below sees this
            // value, possibly -1, before any fallback from the input.
            int commandId = CabinTypeIdSolver.solve(search, ctx.getSiteContext());
            initializeFareFamiliesCombinedOnlyWithinSameCff(commandId, search, ctx.getSiteContext() );

            // The fallback applies only when no cabin type id was found and the search has a light
            // fare family. FARE_COMMAND_ID is read from the first LIST_PRICE_BY_INPUT element and
            // must parse as an integer.
            if (commandId == -1 && search.hasLightFareFamily())
            {
                DataList listPriceByInput = input.getAsDataList("LIST_PRICE_BY_INPUT");

                if (listPriceByInput != null)
                {
                    DataMap element = listPriceByInput.getDataMapAt(0);
                    if (element != null)
                    {
                        String commandIdStr = element.getString("FARE_COMMAND_ID");
                        if (commandIdStr != null)
                            commandId = Integer.valueOf(commandIdStr);
                    }
                }
            }

            // May write FARE_CONVERSION into the input map before that map is handed to
            // FareCommandInImpl below.
            setCUCForEVoucherCurrRedemption(input, ctx);
            FareCommandInInterface fareCommandIn = null;
            
            if (commandId != -1)
            {
                // FARE_COMMAND is written into the input before FareCommandInImpl is constructed
                // from the same map.
                input.put("FARE_COMMAND", Integer.valueOf(commandId));
                fareCommandIn = new FareCommandInImpl(input, 0, travellerGroup);
            }

            // The three booleans only report whether each key is present in the input. They select
            // the fare commands implementation inside commonInit.
            commonInit(search, commandId, fareCommandIn, input.isThere("PRICE_BY_INPUT"),
                    input.isThere("LIST_PRICE_BY_INPUT"), input.isThere("LIST_RULE_COMPLIANT"),
                    input.getString("POINT_OF_SALE"), input.getString("POINT_OF_TICKETING"), ctx);

            // Airline preferences come from the input after commonInit. Any exclusion also adds YY
            // to the inclusions.
            initializeAirlinesPreferences(input, ctx);

            // The point of journey is built only when the request carries POINT_OF_JOURNEY;
            // otherwise it stays null.
            DataMap dmpointOfOrigin = input.getDataMap("POINT_OF_JOURNEY");
            if (dmpointOfOrigin != null)
            {
                initializePointOfJourney(dmpointOfOrigin);
            }
            
            initializeWaitlistRatio(ctx, input);
            
            setPromotionCodeFromInput(input);
            // Set before the PSB lookup, but that lookup is still inside the guarded block, so it
            // also runs only once.
            m_initialized = true;
            initializePSBoption(ctx, input);

        }
    }

    /**
     * A missing or unreachable site parameter is logged and m_requestPSB keeps its current value,
     * false on first use. The value is pushed to the context settings in every case.
     */
    private void initializePSBoption(FlexPricerContext ctx, DataMap input)
    {
        try {
            m_requestPSB = ctx.getSiteContext().getBooleanParameter("SITE_FP_ALLOW_MULTI_PTC");
        }
        catch (KeyNotFoundException l_keyEx) {
            s_logger.error("Unable to retrieve dB parameter FP_ALLOW_MULTI_PTC", l_keyEx);
        }
        catch (RemoteException l_remoteEx) {
            s_logger.error("Unexpected remote exception when trying to read dB parameter FP_ALLOW_MULTI_PTC",
                    l_remoteEx);
        }
        ctx.settings().setPSBFlow(m_requestPSB);
    }

    private void initializeAdditionalTaxes(FlexPricerContext ctx)
    {
        SiteContext siteCtx = ctx.getSiteContext();

        // ATC flows never request UST and take YQR from an ATC-specific parameter; other flows
        // read both from the FlexPricer parameters.
        if (ctx.settings().isATCFlow())
        {
            m_requestUST = false;
            m_requestYQR = FareDatabaseHandler.getBooleanParameter(siteCtx, "SITE_ATC_REQUEST_YQR");
        }
        else
        {
            m_requestUST = FareDatabaseHandler.getBooleanParameter(siteCtx, "SITE_FP_REQUEST_UST");
            m_requestYQR = FareDatabaseHandler.getBooleanParameter(siteCtx, "SITE_FP_REQUEST_YQR");
        }
    }

    private void initializeAirlinesPreferences(DataMap input, FlexPricerContext ctx) throws FareBaseException
    {
        m_includedElements = new IncludedElements();
        m_includedElements.initialize(input, ctx);

        m_excludedElements = new ExcludedElements();
        m_excludedElements.initialize(input, ctx);

        // YY is added to the included airlines whenever at least one airline is excluded, and at
        // no other time.
        if (m_excludedElements.getAirlineCount() > 0)
            m_includedElements.addAirline("YY");
    }

    private void initializeAllowUselessRecommendations(Search search, SiteContext context)
    {
        boolean verify = false;
        // Removal needs both the trip and pricing combination accepted by verifyOtherConditions
        // and no date range on any destination. The site setting is checked last.
        verify = verifyOtherConditions(search, context) && isUpsellPage(search);

        m_allowUselessRecommendationsRemoval = verify && FareCommonDatabaseHelper.isAllowRemoveUselessRecommendation(context);
    }

    private void initializeCalendarDisplayNADates(SiteContext context)
    {
        m_calendarDisplayNADates = FareDatabaseHandler.getBooleanParameter(context, "SITE_FP_CAL_DISP_NA_DATE");
    }

    private void initializeDisplaySoldoutFlightsonUpsell(SiteContext context)
    {
        m_allowDisplaySoldoutFlightsOnUpsell = FareCommonDatabaseHelper.isDisplaySoldOutFlightsOnUpsellEnabled(context);
    }

    protected void initializeEasyRoundTrip(SiteContext siteCtx, String tripType, String pricingType)
    {
        // Reset first so that a call from update cannot keep a stale true value.
        m_easyRoundTrip = false;
        Boolean easyRoundTrip = FareDatabaseHandler.getBooleanParameter(siteCtx, "SITE_FP_ERT_ACTIVATED");
        Boolean deprecatedEasyRoundTrip =
            FareDatabaseHandler.getBooleanParameter(siteCtx, "SITE_FP_GROUPING_NB_STOPS");

        // Round trip with easy round trip enabled, or one-way display; never with service level or CS recommendation count
        if ((("R".equalsIgnoreCase(tripType) && !"C".equals(pricingType)) && (
        		Boolean.TRUE.equals(easyRoundTrip) || Boolean.TRUE.equals(deprecatedEasyRoundTrip)))
                || ("O".equalsIgnoreCase(pricingType) && !"O".equalsIgnoreCase(tripType)))
        {
            if (!m_requestServiceLevel && !m_useCsNbRecos) 
            {
                m_easyRoundTrip = true;
            }
        }
    }

    protected void initializeFareFamiliesCombinedOnlyWithinSameCff(final int commandId, final Search search, final SiteContext siteContext)
    {
        // The search's explicit value wins. Otherwise the cabin-type-specific setting is used,
        // then the site parameter SITE_FP_COMB_FF_SAME_CFF when the cabin type gives none.
        if (search.isFareFamiliesCombinedOnlyWithinSameCff() == null)
        {
            Boolean bIsCombinableWithinSameCff = com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getCFFCombinabilityFromCabinTypeId( commandId, siteContext );
            if ( bIsCombinableWithinSameCff == null )
            {
                bIsCombinableWithinSameCff = FareDatabaseHandler.getBooleanParameter( siteContext, "SITE_FP_COMB_FF_SAME_CFF" );
            }

            m_bIsCombineWithinSameCFF = bIsCombinableWithinSameCff;
        }
        else
        {
            m_bIsCombineWithinSameCFF = search.isFareFamiliesCombinedOnlyWithinSameCff();
        }
    }

    private void initializeMilesAndCash(Search search)
    {
        // Adds CONVERSION only when the search carries it; existing redemption options are left as
        // they are.
        if (search.hasRedemptionOption(RedemptionOption.CONVERSION))
        {
            addRedemptionOption(RedemptionOption.CONVERSION);
        }
    }

    /**
     * Set properly m_obFeeActivated and m_allowOBFee depending on the site OB fees configuration and the tkt fee
     * activation
     *
     * @param siteCtx
     */
    private void initializeOBFees(SiteContext siteCtx)
    {
        // With CITP ticket fees and OB fees activated, SITE_ALLOW_CITP_COMMANDS decides: false
        // forces m_allowOBFee to false, true applies the generic check. With CITP but OB fees not
        // activated, m_allowOBFee is left unchanged. Any other activation value uses the generic
        // check.
        m_obFeeActivated = OBFeeHelper.isOBFeeActivated(siteCtx);
        String tktFeesActivation = OBFeeHelper.getTktFeeActivation(siteCtx);

        if (tktFeesActivation != null && "CITP".equalsIgnoreCase(tktFeesActivation))
        {
            if (isOBFeeActivated())
            {
                if (!OBFeeHelper.getBooleanValue(siteCtx, "SITE_ALLOW_CITP_COMMANDS"))
                {
                    m_allowOBFee = false;
                }
                else
                {
                    genericOBFeeBehaviors(siteCtx);
                }
            }// else nothing to do
        }
        else
        {
            genericOBFeeBehaviors(siteCtx);
        }
    }

    /**
     * @param pointOfJourneyDM
     */
    private void initializePointOfJourney(DataMap pointOfJourneyDM)
    {
        // Replaces any earlier point of journey with one built from B_LOCATION and B_DATE.
        m_pointOfJourney = new PointOfJourney();

        m_pointOfJourney.setBLocation(pointOfJourneyDM.getString("B_LOCATION"));
        m_pointOfJourney.setBDate(pointOfJourneyDM.getDate("B_DATE"));

    }

    /**
     * This method initialize the point of sale and the point of ticketing basing on the incoming request and other attributes
     *
     * @param search The search object corresponding to the request
     * @param inputPOS The point of sale provided inside the request message
     * @param inputPOT The point of ticketing provided inside the request message
     * @param siteCtx The site context
     */
    private void initializePosPot(Search search, String inputPOS, String inputPOT, SiteContext siteCtx)
    {
        // The departure city given to the constructor takes precedence; otherwise the first
        // destination's origin is used.
        String departureCity = m_DepartureCity;
        
        if (departureCity == null)
        {
            departureCity = extractDepartureCity(search);
        }
        
        // One solver input, holding site, request values and departure city, feeds both the point
        // of sale and the point of ticketing resolution.
        PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput =
            new PointOfSaleOrTicketingSolver.POSPOTsolverInput(siteCtx, inputPOS, inputPOT, departureCity);

        m_pointOfSale = PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput);

        // POT - Solve the Point of ticketing according to business rules
        m_pointOfTicketing = PointOfSaleOrTicketingSolver.solvePointOfTicketing(posPotSolverInput);
    }

    private void initializeTargetPartnerFlights(Search search)
    {
        // Only searches with the CONVERSION redemption option get partner-flight targeting. For
        // others the flag stays false and the search is untouched.
        if (hasRedemptionOption(RedemptionOption.CONVERSION))
        {
            Boolean targetPartnerFlights = search.isTargetPartnerFlights();
            if (targetPartnerFlights == null)
            {
                // Without an explicit value on the search, the flag follows the cabin-type fare
                // parameters (see isOCCOptionEnabledForCabinTypeID).
                targetPartnerFlights = this.isOCCOptionEnabledForCabinTypeID();
            }

            m_targetPartnerFlights = targetPartnerFlights.booleanValue();
            // The resolved value is written back to the search, so later readers of the search see
            // the same decision.
            search.setTargetPartnerFlights(targetPartnerFlights);
        }
    }

    /**
     * Initialize useSoldOutAwardClasses for calendar
     *
     * @param siteContext
     */
    private void initializeUseAwardClassesForSoldOutOnCalendar(SiteContext siteContext)
    {
        Boolean fdAwardSoldoutOnCalendar =
            FareCommonDatabaseHelper.isDisplaySoldoutAndUnavailableFlightsOnCalendarForAward(siteContext)
                .booleanValue();
        m_useAwardClassesForSoldOutOnCalendar = fdAwardSoldoutOnCalendar;
    }

    private void initializeUseAwardClassesForSoldOutOnUpsell(SiteContext siteContext)
    {
        Boolean fdAwardSoldout =
            FareCommonDatabaseHelper.isDisplaySoldoutAndUnavailableFlightsOnUpsellForAward(siteContext)
                .booleanValue();
        m_useAwardClassesForSoldOutOnUpsell = fdAwardSoldout;
    }

    /**
     * Initialize the waitlist ratio parameters
     * @param ctx
     * @param input
     */
    private void initializeWaitlistRatio(FlexPricerContext ctx, DataMap input)
    {
    	// ATC flows skip this entirely, so the ratio stays at its current value, 0 by default.
    	if(!ctx.settings().isATCFlow())
    	{
	    	// A WAITLIST_RATIO in the input takes precedence over the site parameter. A null site
	    	// parameter leaves the current value.
	    	if(input.containsKey("WAITLIST_RATIO"))
	    	{
	    		m_waitlistRatio = input.getInteger("WAITLIST_RATIO");
	    	}
	    	else
	    	{
	    		Integer siteWaitlistRatio = FareDatabaseHandler.getIntegerParameter(ctx.getSiteContext(), "SITE_FP_WAITLIST_RATIO");
	    		if (siteWaitlistRatio != null)
	    		{
	    			m_waitlistRatio = siteWaitlistRatio;
	    		}
	    	}
	
	    	// Caps the ratio at 100; for example, an input of 150 becomes 100, while 80 is kept.
	    	if (m_waitlistRatio.intValue() > Integer.valueOf(100)) {
	    		m_waitlistRatio = 100;
	    	}
    	}
    }

    /**
     * @return the allowDisplaySoldoutFlightsOnUpsell
     */
    public boolean isAllowDisplaySoldoutFlightsOnUpsell()
    {
        return m_allowDisplaySoldoutFlightsOnUpsell;
    }

    public boolean isAllowOBFee()
    {
        return m_allowOBFee;
    }

    /**
     * Check if AllowUseLessRecommendationsRemove is active
     *
     * @return
     */
    public boolean isAllowUselessRecommendationsRemoval()
    {
        return m_allowUselessRecommendationsRemoval;
    }

    /**
     * This flag indicates the fareOptions must consider PTC
     *
     * @return
     */
    public boolean isCabinTypeIDConfiguredForForcedPTCOption()
    {
        return getFareParametersList().contains(21);
    }

    public boolean isEasyRoundTrip()
    {
        return m_easyRoundTrip;
    }

    /**
     * Tells if easy round trip is active or not
     *
     * @param context site context
     * @return
     */
    private boolean isEasyRoundTrip(SiteContext context)
    {
        // Site-level check only, true if either parameter is set. Unlike the m_easyRoundTrip flag,
        // it ignores trip and pricing type; verifyOtherConditions uses it.
        return FareDatabaseHandler.getBooleanParameter(context, "SITE_FP_ERT_ACTIVATED")
                || FareDatabaseHandler.getBooleanParameter(context, "SITE_FP_GROUPING_NB_STOPS");
    }

    public boolean isFareFamiliesCombinedOnlyWithinSameCff()
    {
        return this.m_bIsCombineWithinSameCFF;
    }

    private boolean isItinerary(Search search)
    {
        return "I".equalsIgnoreCase(search.getPricingType());
    }

    public boolean isOBFeeActivated()
    {
        return m_obFeeActivated;
    }

    public boolean isOCCOptionEnabledForCabinTypeID()
    {
        return getFareParametersList().contains(22);
    }

    public boolean isOneWayDisplay()
    {
        return m_oneWayDisplay;
    }

    private boolean isOWD(Search search)
    {
        return "O".equalsIgnoreCase(search.getPricingType());
    }

    /**
     * Tells if service level is requested
     *
     * @return
     */
    public boolean isRequestServiceLevel()
    {
        return m_requestServiceLevel;
    }

    public boolean isRequestUST()
    {
        return this.m_requestUST;
    }

    public boolean isRequestYQR()
    {
        return this.m_requestYQR;
    }

    private boolean isRoundTrip(Search search)
    {
        return "R".equalsIgnoreCase(search.getTripType());
    }

    public boolean isSortFlightsCPD()
    {
        return m_sortFlightsCPD;
    }

    @Override
    public boolean isTargetPartnerFlights()
    {
        return m_targetPartnerFlights;
    }

    /**
     * Verify search is upsell page
     *
     * @param search
     * @return
     */
    private boolean isUpsellPage(Search search)
    {
        // True when no destination has a date range, and also when the search has no destinations.
        // The loop stops at the first ranged destination.
        boolean upsell = true;
        for (int index = 0; upsell && index < search.getNbDestination(); index++)
        {
            upsell = !search.getDestinationAt(index).hasDateRange();
        }
        return upsell;
    }

    public void setAllowUselessRecommendationsRemoval(boolean allowUselessRecommendationsRemoval)
    {
        // Used by clone to carry the flag onto the copy.
        m_allowUselessRecommendationsRemoval = allowUselessRecommendationsRemoval;
    }

    /**
     * Sets the fare conversion currency from the trip price, used by eVoucher currency redemption
     * in FlexPricer rebooking flows
     *
     * @param p_input Information needed to make a low fare
     * @param p_ctx FlexPricer context
     */
    protected void setCUCForEVoucherCurrRedemption(final DataMap p_input, final FlexPricerContext p_ctx)
    {
        // Acts only for eVoucher flows whose initial product is FlexPricer and whose booking type
        // is rebooking or booking-for-rebooking. All other flows leave the input unchanged.
        boolean l_isEVoucherFlow = p_ctx.getFlowSignature().containsFeature(FlowSignature.FEATURE_E_VOUCHER);
        boolean l_isFlexPricer = p_ctx.getFlowSignature().getInitialProduct().equals(FlowSignature.INITIAL_PRODUCT_FLEXPRICER);
        boolean l_isRebooking = (p_ctx.getFlowSignature().getBookingType().equals(FlowSignature.BOOKING_TYPE_REBOOKING)
                || p_ctx.getFlowSignature().getBookingType().equals(FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING));

        if (l_isEVoucherFlow && l_isFlexPricer && l_isRebooking)
        {
            boolean l_allowVoucherCurrencyRedemption = false;
            try
            {
                // Any failure to read the parameter is logged and leaves redemption disabled, so
                // the input is not changed.
                l_allowVoucherCurrencyRedemption =
                    p_ctx.getSiteContext().getBooleanParameter("SITE_VCH_CURRENCY_REDEEM");
            }
            catch (KeyNotFoundException l_keyEx)
            {
                s_logger.error("Unable to retrieve dB parameter VCH_CURRENCY_REDEEM", l_keyEx);
            }
            catch (RemoteException l_remoteEx)
            {
                s_logger.error("Unexpected remote exception when trying to read dB parameter", l_remoteEx);
            }
            catch (final Exception l_generalEx)
            {
                s_logger.error("Unexpected general exception when trying to read dB parameter", l_generalEx);
            }

            if (l_allowVoucherCurrencyRedemption)
            {
                DataList l_listTripPrice = p_input.getDataList("LIST_TRIP_PRICE");
                boolean l_fareConversionSet = false;

                // Get the fare conversion currency from the LIST_TRIP_PRICE information
                if (l_listTripPrice != null && !l_listTripPrice.isEmpty())
                {
                    // Only the first trip price is consulted; its CURRENCY.CODE becomes
                    // FARE_CONVERSION in the input map.
                    DataMap l_currencyDM = l_listTripPrice.getDataMapAt(0).getDataMap("CURRENCY");
                    String l_fareConversionCurrency = (l_currencyDM != null) ? l_currencyDM.getString("CODE") : null;

                    // Put the fare conversion currency in the input map
                    if (l_fareConversionCurrency != null)
                    {
                        p_input.put("FARE_CONVERSION", l_fareConversionCurrency);
                        l_fareConversionSet = true;
                    }
                }

                // When redemption is enabled but no currency code is found, the input stays
                // unchanged and only an error is logged.
                if (!l_fareConversionSet)
                {
                    s_logger.error("Unable to set the fare conversion currency for eVoucher currency redemption");
                }
            }
        }
    }

    public void setEasyRoundTrip(boolean easyRoundTrip)
    {
        m_easyRoundTrip = easyRoundTrip;
    }

    public void setExcludedElements(ExcludedElements excludedElements)
    {
        m_excludedElements = excludedElements;
    }

    public void setFareCommand(Search search)
    {
        // Pushes m_fareCommand, which is -1 when commonInit had no resolved command id.
        search.setFareCommand(m_fareCommand);
    }

    public void setFareFamiliesCombinedOnlyWithinSameCff(final boolean onlySame)
    {
        m_bIsCombineWithinSameCFF = onlySame;
    }

    public void setIncludedElements(IncludedElements includedElements)
    {
        m_includedElements = includedElements;
    }

    public void setOneWayDisplay(boolean OWD)
    {
        m_oneWayDisplay = OWD;
    }

    protected void setPromotionCodeFromInput(DataMap request)
    {
        // Every pricing option carrying PROMOTION_CODE adds one entry, in input order, duplicates
        // included. The list is created lazily, so it stays null when no option has a code.
        DataList pricingOptions = request.getAsDataList("LIST_PRICING_OPTIONS");

        if (pricingOptions != null && !pricingOptions.isEmpty())
        {
            for (int i = 0; i < pricingOptions.size(); i++)
            {
                DataMap element = pricingOptions.getDataMapAt(i);
                if (element.containsKey( "PROMOTION_CODE" ))
                {
                    if (m_promotionCode == null)
                    {
                        m_promotionCode = new ArrayList<String>();
                    }
                    m_promotionCode.add(element.getString( "PROMOTION_CODE" ));
                }
            }
        }
    }

    /**
     * @param value the requestServiceLevel to set
     */
    protected void setRequestServiceLevel(Boolean value)
    {
        m_requestServiceLevel = value;
    }

    public void setSortFlightsCPD(boolean p_mSortFlightsCPD)
    {
        m_sortFlightsCPD = p_mSortFlightsCPD;
    }

    public void setTargetPartnerFlights(boolean targetPartnerFlights)
    {
        m_targetPartnerFlights = targetPartnerFlights;
    }

    /**
     * @param value the useCsNbRecos to set
     */
    protected void setUseCSNbRecos(Boolean value)
    {
        m_useCsNbRecos = value;
    }

    /**
     * Update some options for the given search
     *
     * @param search
     * @param ctx
     */
    public void update(Search search, SiteContext ctx)
    {
        // Recomputes only the search-dependent flags. Service level and the CS recommendation
        // count keep their commonInit values, and easy round trip is re-derived from them.
        String pricingType = search.getPricingType();
        String tripType = search.getTripType();

        // Recomputed from the new search and the site setting, replacing the value copied or
        // computed earlier.
        initializeAllowUselessRecommendations(search, ctx);

        // Reset firstly
        m_oneWayDisplay = false;
        initializeEasyRoundTrip(ctx, tripType, pricingType);

        // Same one-way display rule as commonInit: pricing type O with any trip type other than O.
        if ("O".equalsIgnoreCase(pricingType) && !"O".equalsIgnoreCase(tripType))
        {
            m_oneWayDisplay = true;
        }
    }

    public boolean useAwardClassesForSoldOutOnCalendar()
    {
        return m_useAwardClassesForSoldOutOnCalendar;
    }

    public boolean useAwardClassesForSoldOutOnUpsell()
    {
        return m_useAwardClassesForSoldOutOnUpsell;
    }

    private boolean verifyOtherConditions(Search search, SiteContext context)
    {
        boolean verify = ((!isEasyRoundTrip(context)) || (!isItinerary(search))) && (!isOWD(search));
        verify = verify || (!isRoundTrip(search));

        return verify;
    }

    public boolean isShowCPDRank() {
        return m_showCPDRank;
    }

    /**
     *  Return true if the PSB (Passenger Specific Breakdown) option is enabled
     *
     * @return true if the PSB option is enabled
     */
    public boolean isRequestPSB()
    {
        // Holds the SITE_FP_ALLOW_MULTI_PTC value read during init, the same value pushed to the
        // context's PSB flow setting.
        return m_requestPSB;
    }
}
