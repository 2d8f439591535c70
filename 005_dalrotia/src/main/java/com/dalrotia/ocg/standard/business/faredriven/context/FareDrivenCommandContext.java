package com.dalrotia.ocg.standard.business.faredriven.context;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.MasterPricerFlavorEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeStateEngine;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Constants;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.CachedCabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.input.IncludedAirlinesKind;
import com.dalrotia.ocg.standard.business.middleware.command.ApiMessageInfo;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.RequestMapping;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

/**
 * Specific command context for the FareDriven commands. Contains the computed parameter map.
 * Gives the commands access to the site context and decode cache.
 */
public class FareDrivenCommandContext implements CommandContext
{
    /** Effective logger. */
    private static final Logger s_logger = LoggerFactory.getLogger(FareDrivenCommandContext.class);

    private DataMap m_apiParameterMap;
    private String m_apiVerbHandlerType;

    /**
     * Give access to the decoded data provided by the user.
     */
    private DecodeCache m_decodeCache;

    /**
     * The global currency in which the final results are expressed.
     */
    private CodeDescriptor m_globalCurrency;

    /**
     * Non-infants and infant maps.
     */
    private TravellerSpecification m_travellerSpecification;

    /**
     * For each panel, the related error list.
     */
    private final Map<Panel, ErrorList> m_panelErrorLists =
        new IdentityHashMap<Panel, ErrorList>();

    /**
     * The ticketing time limit from the site parameters.
     */
    private String m_SiteTicketingTimeLimit;

    /**
     * Service converting local dates to GMT.
     */
    private LocalToGMTDateService m_localToGmtDateService;


    /**
     * To know on which office the fare search happens-on
     */
    private String m_OfficeID;

    /**
     * Created once and never reassigned, so getFees never returns null. clearFees empties it in
     * place, which callers holding the map also see.
     */
    private Map<Integer, ApplicableFee> m_fees = new HashMap<Integer, ApplicableFee>();

    /**
     * The request mapping file.
     */
    private RequestMapping m_requestMapping;

    /**
     * Concurrent type process used by the masterpricer
     */
    private String m_concurrentProcessType;

    /**
     * These fields indicate if some airlines must be included or excluded for validation.
     */
    protected Set<String> m_includedCarriersWithoutBSPCheck = new HashSet<String>();
    protected Set<String> m_includedCarriersWithBSPCheck = new HashSet<String>();
    protected Set<String> m_excludedValidationCarrier = new HashSet<String>();

    /** Backend cabin mode */
    private int m_backendCabinMode = 3;

    /** Withholding fees */
    private boolean m_WithholdSurcharges = false;
    private boolean m_WithholdTaxes = false;

    private SiteContext m_siteContext;

    private Boolean m_flagPreferredFares;

    private Boolean m_useTravelBoardVerb;

    private CabinFromRBDResolver m_cabinFromRBDResolver;

    /**
     * The state engine to manage the airline fees
     */
    protected OBFeeStateEngine m_oBFeeStateEngine = null;

    protected Boolean m_sliceAndDiceInhibited = null;

    protected Boolean m_FQTracesActivated = null;
    private Boolean m_FQInterfacesActivated = null;

    /**
     * list of product preferences ID that have a fare family that we will be able to use.
     */
    private Set<Integer> m_prodPrefIdsWithFareFamily = new HashSet<Integer>();

    /**
     * If BlacklistBehaviour is EXCLUDE, some origins/destinations need to be excluded due to
     * blacklisting flights or airlines
     */
    protected boolean m_blacklistedFlightExclusion = false;

    /**
     * The Masterpricer flavor.
     */
    private MasterPricerFlavorEnum m_flavor = MasterPricerFlavorEnum.FLAVOR_MASTERPRICER;

    /**
     * Indicates if SFM True Operating Carrier is activated or not.
     */
    private boolean isTrueOperatingCarrierActivated = false;
    
    /**
     * Value extracted from SITE_SFM_DISP_0_AMT_FEE
     */
    private boolean m_displayZeroFees = false;
    
    /**
     * to know if it ptc in requested travellers
     */
    private boolean m_isItPtcInRequestedTraveller;
    
    /**
     * Kind of included airlines configured for the site
     */
    private IncludedAirlinesKind m_includeAirlineKind = null; 

    /**
     * @param siteContext           the site context provided by the FrameworkThreadContext
     * @param decodeCache           the decode cache from the Decoding pass
     * @param coreAvailabilityInput the core availability input
     * @param localToGMTDateService the local to GMT date service
     * @param flavor                the Masterpricer flavor
     */
    public FareDrivenCommandContext(final SiteContext siteContext,
                                    final DecodeCache decodeCache,
                                    final CoreAvailabilityInput coreAvailabilityInput, 
                                    final LocalToGMTDateService localToGMTDateService,
                                    final MasterPricerFlavorEnum flavor)
        throws FareInvalidConfigException
    {
        super();

        // Retrieve the API parameters
        try
        {
            // Any RemoteException raised in this block becomes a FareInvalidConfigException with
            // event 11. A KeyNotFoundException becomes a MissingResourceException carrying the
            // missing key.
            m_apiParameterMap = FareDatabaseHandler.getParameters(
                siteContext, AmadeusVerbHandler.getSiteParameters());
            m_apiVerbHandlerType = "AmadeusVerbHandler";
            // The FullORGLogin flag is always put into the parameter map before the map is exposed
            // through getApiParameters.
            setFullORGMode(m_apiParameterMap, true);
            m_decodeCache = decodeCache;

            m_SiteTicketingTimeLimit = siteContext.getStringParameter
                            ("SITE_TICKETING_TIME_LIMIT");

            m_OfficeID = siteContext.getStringParameter("SITE_OFFICE_ID");

            m_localToGmtDateService = localToGMTDateService;

            m_concurrentProcessType = siteContext.getStringParameter("SITE_MP_CONCURRENT_PROC");

            m_useTravelBoardVerb = siteContext.getBooleanParameter("SITE_USE_TRAVELBOARD_VERB");
            
            initCarrierList(siteContext);

            // Backend cabins mode
            final boolean useBackendCabin = siteContext.getBooleanParameter ("SITE_USE_BACKEND_CABIN");
            final String mpCabinDefinitionProcess = siteContext.getStringParameter(Parameters.SITE_MP_CABIN_DEF_PROCESS);
            // Derives the backend cabin mode. It is 1 when SITE_USE_BACKEND_CABIN is set.
            // Otherwise, if the MasterPricer cabin process is the MP one, it is 4 for an airline
            // global process and 2 for airline plus online. Every other combination keeps the
            // default 3. Both cabin process parameters must be non-null, since equals is called on
            // them.
            if (useBackendCabin)
            {
                m_backendCabinMode = 1;
            }
            else if(mpCabinDefinitionProcess.equals(Constants.MP_CABIN_DEF_PROCESS_MP))
            {
                final String globalCabinDefinitionProcess = siteContext.getStringParameter(Parameters.SITE_CABIN_DEF_PROCESS);
                if (globalCabinDefinitionProcess.equals(Constants.CABIN_DEF_PROCESS_AIRLINE))
                {
                    m_backendCabinMode = 4;
                }
                else if(globalCabinDefinitionProcess.equals(Constants.CABIN_DEF_PROCESS_AIRLINE_PLUS_ONLINE))
                {
                    m_backendCabinMode = 2;
                }
                else if(globalCabinDefinitionProcess.equals(Constants.CABIN_DEF_PROCESS_TP_AIRIMP))
                {
                    // An MP cabin process combined with the TP AIRIMP global process is rejected,
                    // so no context is built for that configuration.
                    throw new FareInvalidConfigException("MP_CABIN_DEF_PROCESS value incompatible with CABIN_DEF_PROCESS value",
                                    new EventLogItem(11, "INVALID CONFIG"));
                }
            }

            m_flagPreferredFares = siteContext.getBooleanParameter("SITE_USE_PREFERRED_FARES");

            // Initialize the state engine
            if (OBFeeHelper.isOBFeeActivated(siteContext))
            {
                // Created only when OB fees are activated. When it stays null, the exempted and
                // included OB fee getters return null and hasOBFeeOption returns false.
                m_oBFeeStateEngine = new OBFeeStateEngine(siteContext,
                    FlowSignature.INITIAL_PRODUCT_MASTERPRICER);
            }

            final Boolean sliceAndDiceOn = 
                (siteContext.getBooleanParameter("SITE_FD_SLICE_AND_DICE_ON"));
            if (sliceAndDiceOn != null)
            {
                // Stored inverted: SITE_FD_SLICE_AND_DICE_ON true gives inhibited false. When the
                // parameter is absent the field stays null, which isSliceAndDiceInhibited reports
                // as not configured.
                m_sliceAndDiceInhibited=!sliceAndDiceOn;
            }

            m_FQTracesActivated=siteContext.getBooleanParameter("SITE_FP_TRACES_ON");
            
            // Get the activation of the True Operating Carrier
            isTrueOperatingCarrierActivated = isTrueOperatingCarrierActivated(siteContext);
            // Must stay before the call at the end of the constructor that reads m_siteContext.
            // getParameterContext and the passenger type, cabin resolver and OB fee helpers also
            // read this field.
            m_siteContext = siteContext;
            
            //set the flavor of the request
            m_flavor = flavor;

            final String blacklistBehaviour = siteContext.getStringParameter("SITE_BLACKLIST_BEHAVIOUR");
            // The constant is compared first, so a missing parameter gives false instead of a
            // NullPointerException. Any value other than EXCLUDE also gives false.
            m_blacklistedFlightExclusion = "EXCLUDE".equals(blacklistBehaviour);

            //Get the value of SITE_SFM_DISP_0_AMT_FEE
            m_displayZeroFees = siteContext.getBooleanParameter("SITE_SFM_DISP_0_AMT_FEE");
            
            //Get the kind of included airlines configured for the site
            final String includeAirlineKind = siteContext.getStringParameter("SITE_INCL_AIRLINES_KIND");
            // valueOf throws IllegalArgumentException for a value that is not an
            // IncludedAirlinesKind constant and NullPointerException for null. Neither is caught
            // here, so both leave the constructor.
            m_includeAirlineKind = IncludedAirlinesKind.valueOf(includeAirlineKind);
        }
        catch (RemoteException remoteExc)
        {
            throw new FareInvalidConfigException
                (
                    "Could not retrieve API parameters for MasterPricer command " +
                    "(some of the 'AmadeusVerbHandler.APIPARAMETERS')",
                    new EventLogItem(11, "INVALID CONFIG")
                );
        }
        catch (KeyNotFoundException ex)
        {
            // convert KeyNotFoundException to MissingResourceException
            throw new MissingResourceException(ex.getMessage(), getClass().getName(), ex.getKey());
        }

        // Runs after the try block because it reads m_siteContext, which is only assigned near the
        // end of that block. A missing SITE_ITPTC_IN_REQTRAV leaves the flag false.
        m_isItPtcInRequestedTraveller = isItPtcInRequestedTravellerNoCache();
    }

    @Override
    public ParameterContext getParameterContext()
    {
        return m_siteContext;
    }

    /**
     * Returns the DataMap that contains the parameters to be passed to the
     * API verb handler to be used for the API requests; the format follows the specification for
     * the static methods of <code>AmadeusVerbHandler</code>.
     * <p>
     * The type of the verb handler is available with {@link #getVerbHandlerType()}.
     * <p>
     * Note: the parameters are computed from {@link AmadeusVerbHandler#getSiteParameters()}, to
     * which the parameters from the site context are or may be added on startup. <br/>
     * TODO Consider the method should be factored at framework level. <br/>
     * TODO Consider using a cache.
     * 
     * @return a modifiable <code>DataMap</code>
     */
    @Override
    public DataMap getApiParameters()
    {
        // Returns the map itself, so changes made by one command are seen by every later user of
        // this context.
        return m_apiParameterMap;
    }

    /**
     * Returns the type of verb handler to be used by the command for the API interactions.
     * 
     * @return currently only "AmadeusVerbHandler" is supported
     */
    @Override
    public String getVerbHandlerType()
    {
        return m_apiVerbHandlerType;
    }

    /**
     * Gives access to all decoded data.
     * 
     * @return a DecodeCache to be accessed directly
     */
    @Override
    public DecodeCache getDecodeCache()
    {
        return m_decodeCache;
    }

    /**
     * If there were any mixtures of currencies, then this indicates the currency all marketing
     * itineraries should be converted to.
     * 
     * @return the global currency to express the final results
     */
    @Override
    public CodeDescriptor getGlobalCurrency()
    {
        return m_globalCurrency;
    }

    /**
     * Records the global currency.
     * 
     * @param currency the currency descriptor
     */
    @Override
    public void setGlobalCurrency(final CodeDescriptor currency)
    {
        this.m_globalCurrency = currency;
    }

    /**
     * @return Infant Map
     */
    private Map<Integer, Traveller> getInfantMap()
    {
        // setTravellerSpecification must be called before any traveller lookup. Until then the
        // specification is null and these lookups throw NullPointerException.
        return m_travellerSpecification.getInfantMap();
    }

    /**
     * @return Non Infant Map
     */
    private Map<Integer, Traveller> getNonInfantMap()
    {
        return m_travellerSpecification.getNonInfantMap();
    }

    /**
     * Returns the traveller for the given reference from the infant or non-infant map.
     * 
     * @param reference     reference to search
     * @param isInfant      is passenger is a infant or not
     * @return Traveller    Traveller
     */
    @Override
    public Traveller getTravellerFromApiReference(final int reference, final boolean isInfant)
    {
        if(isInfant)
        {
            // Returns null when the reference is not in the chosen map. An infant reference is
            // never looked up among non-infants, nor the reverse.
            return getInfantMap().get(reference);
        }
        return getNonInfantMap().get(reference);
    }

    /**
     * Records the traveller specification with segregated: non-infants and infant maps.
     * 
     * @param travellerSpecs a TravellerSpecification instance to be referenced 
     */
    public void setTravellerSpecification(final TravellerSpecification travellerSpecs)
    {
        m_travellerSpecification = travellerSpecs;
    }

    @Override
    public Map<Integer, ApplicableFee> getFees()
    {
        return m_fees;
    }

    @Override
    public void clearFees()
    {
        if (m_fees != null)
            m_fees.clear();
    }

    /**
     * The message info attached to each panel.
     */
    private Map<Panel, ApiMessageInfo> m_panelMessageMap;

    /**
     * Operations to define and manage currently selected panel.
     */
    private Panel m_currentPanel;

    /**
     * Specifies the message node to be used for validation for the given panel. When the panel is
     * processed, this information must be stored in this panel, and then cleared. <br/>
     * The objects stored in this map are typically specific implementations for FareDriven.
     * 
     * @param panel
     * @param messageInfo
     */
    @Override
    public void attachMessage(final Panel panel, final ApiMessageInfo messageInfo)
    {
        // Created lazily as an identity map, so a message is found again only with the very same
        // Panel instance, not with an equal one.
        if (m_panelMessageMap == null)
            m_panelMessageMap = new IdentityHashMap<Panel, ApiMessageInfo>(2);
        m_panelMessageMap.put(panel, messageInfo);
    }

    /**
     * TODO: may not work if the panels are not exactly the same objects
     * 
     * @param panel panel to retrieve
     */
    @Override
    public ApiMessageInfo getApiMessageForPanel(final Panel panel)
    {
        // Null both before any message is attached and for a panel instance that never had one.
        return (m_panelMessageMap == null ? null : m_panelMessageMap.get(panel));
    }

    /**
     * TODO : Implement a way to get this value from a site parameter or option.
     */
    @Override
    public boolean isTaxIncludedInFare()
    {
        // Always true; no site parameter is read.
        return true;
    }

    /**
     * @return the SiteTicketingTimeLimit period
     */
    @Override
    public String getSiteTicketingTimeLimit()
    {
        return m_SiteTicketingTimeLimit;
    }

    /**
     * @return return LocalToGMTDateService
     */
    @Override
    public LocalToGMTDateService getLocalToGMTDateService()
    {
        return m_localToGmtDateService;
    }

    /**
     * @return return the OfficeID provided in site context
     */
    @Override
    public String getOfficeID()
    {
        return m_OfficeID;
    }

    /**
     * Return the resolver for finding a cabin from a RBD and a cabin definition type.
     * null if not yet created. It can't be created while the context is being built, since
     * it depends on the input request.
     */
    @Override
    public CabinFromRBDResolver getCabinFromRBDResolver()
    {
        return m_cabinFromRBDResolver;
    }

    /**
     * Create the resolver for finding a cabin from a RBD and a cabin definition type.
     * It can't be created before since it depends on the input request.
     * 
     * @param airlinesCodeSet the airlines code set to use
     * @param cached whether a CachedCabinFromRBDResolver must be created instead of a CabinFromRBDResolver
     */
    public void createCabinFromRBDResolver(final Set<String> airlinesCodeSet,
                                           final boolean cached)
                                           throws FareInvalidConfigException
    {
        // The cached variant is built only on request. Both variants receive the site context
        // stored by the constructor and the airlines taken from the input request.
        if (cached)
            m_cabinFromRBDResolver = new CachedCabinFromRBDResolver(m_siteContext, airlinesCodeSet);
        else
            m_cabinFromRBDResolver = new CabinFromRBDResolver(m_siteContext, airlinesCodeSet);
    }

    /**
     * Return the RequestMapping.
     */
    @Override
    public RequestMapping getRequestMapping()
    {
        return m_requestMapping;
    }

    public RequestMappingImpl getMasterPricerRequestMapping()
    {
        // Throws ClassCastException when the stored mapping is not a RequestMappingImpl; a null
        // mapping is returned as null.
        return (RequestMappingImpl) getRequestMapping();
    }

    /**
     * Set the RequestMapping.
     */
    public void setRequestMapping(final RequestMapping requestMapping)
    {
        m_requestMapping = requestMapping;
    }

    public String getConcurrentProcessType()
    {
        return m_concurrentProcessType;
    }

    /**
     * @param procType the concurrent process type
     */
    public void setConcurrentProcessType(final String procType)
    {
        m_concurrentProcessType = procType;
    }

    private void initCarrierList(final SiteContext siteContext)
    {
        // A missing list leaves all three carrier sets empty.
        final DataList carrierValidation = FareDatabaseHandler.getList(siteContext,
                        "SITE_SITE_AIRLINE_CARRIER_VALIDATION");

        if (carrierValidation != null)
        {
            for (int i = 0; i < carrierValidation.size(); i++)
            {
                final DataList m = carrierValidation.getDataListAt(i);
                final String airline = m.getFirstString();
                // Each entry holds the airline at index 0 and the option code at index 1, and the
                // option must not be null. Codes other than INCNOBSP, INCBSP and EXCL are ignored.
                // An airline listed under two codes ends up in both sets.
                final String option = m.getStringAt(1);

                if (option.equals("INCNOBSP"))
                {
                    m_includedCarriersWithoutBSPCheck.add(airline);
                }
                else if (option.equals("INCBSP"))
                {
                    m_includedCarriersWithBSPCheck.add(airline);
                }
                else if (option.equals("EXCL"))
                {
                    m_excludedValidationCarrier.add(airline);
                }
            }
        }
    }

    @Override
    public Set<String> getIncludedCarriersWithoutBSPCheck()
    {
        return m_includedCarriersWithoutBSPCheck;
    }

    @Override
    public Set<String> getIncludedCarriersWithBSPCheck()
    {
        return m_includedCarriersWithBSPCheck;
    }

    @Override
    public Set<String> getExcludedValidationCarrier()
    {
        return m_excludedValidationCarrier;
    }

    /**
     * @return the Backend cabin mode
     */
    @Override
    public int getBackendCabinMode()
    {
        return m_backendCabinMode;
    }

    public Panel getCurrentPanel()
    {
        return m_currentPanel;
    }

    public void setCurrentPanel(final Panel panel)
    {
        m_currentPanel = panel;
    }

    /**
     * Gives access to the error log for the given panel.
     * 
     * @param panel panel to retrieve
     * @param createIfNeeded flag to indicate if an ErrorList must be created if it does not exist yet
     * @return a possibly modifiable error list
     */
    public ErrorList getErrorListForPanel(final Panel panel, final boolean createIfNeeded)
    {
        // Keys are compared by identity, as in the message map. With createIfNeeded false an
        // unknown panel gives null. With true the new list is stored, so later calls return that
        // same list.
        ErrorList result = m_panelErrorLists.get(panel);
        if (result == null && createIfNeeded)
        {
            result = new ErrorList();
            m_panelErrorLists.put(panel, result);
        }
        return result;
    }

    @Override
    public boolean isWithholdSurcharges()
    {
        return m_WithholdSurcharges;
    }

    @Override
    public boolean isWithholdTaxes()
    {
        return m_WithholdTaxes;
    }

    @Override
    public boolean isInfant(final String passengerType)
    {
        return ApiPassengerTypeResolver.isInfant(passengerType, m_siteContext);
    }

    @Override
    public boolean isInfantWithoutSeat(final String passengerType)
    {
        return ApiPassengerTypeResolver.isInfantWithoutSeat(passengerType, m_siteContext);
    }

    @Override
    public void setWithholdSurcharges(final boolean withhold)
    {
        m_WithholdSurcharges = withhold;
    }

    @Override
    public void setWithholdTaxes(final boolean withhold)
    {
        m_WithholdTaxes = withhold;
    }

    private void setFullORGMode(final DataMap params, final boolean set)
    {
        params.put("FullORGLogin", set);
    }

    @Override
    public boolean flagPreferredFares()
    {
        // Null, meaning the parameter was not configured, reads as false.
        return Boolean.TRUE.equals(m_flagPreferredFares);
    }

    public boolean useTravelBoardVerb()
    {
        return Boolean.TRUE.equals(m_useTravelBoardVerb);
    }

    @Override
    public Set<String> getExemptedOBFees()
    {
        return (m_oBFeeStateEngine != null)?m_oBFeeStateEngine.getExemptedOBFeeCodes():null;
    }

    @Override
    public Set<String> getIncludedOBFees()
    {
        return (m_oBFeeStateEngine != null)?m_oBFeeStateEngine.getIncludedOBFeeCodes():null;
    }

    @Override
    public boolean hasOBFeeOption()
    {
        if(m_oBFeeStateEngine == null)
        {
            return false;
        }
        // Either a non-empty included or a non-empty exempted code set counts as an option. Null
        // sets count as empty.
        final boolean hasIncluded = m_oBFeeStateEngine.getIncludedOBFeeCodes()!=null && !m_oBFeeStateEngine.getIncludedOBFeeCodes().isEmpty();
        final boolean hasExcluded = m_oBFeeStateEngine.getExemptedOBFeeCodes()!=null && !m_oBFeeStateEngine.getExemptedOBFeeCodes().isEmpty();
        return hasIncluded || hasExcluded;
    }

    @Override
    public boolean obFeeIsActivated()
    {
        return OBFeeHelper.isOBFeeActivated(m_siteContext);
    }

    @Override
    public Boolean isAllowOBFee()
    {
        // Null when OB fees are not activated, so callers can tell "not applicable" apart from an
        // explicit false in SITE_OB_FEES_ENABLED.
        if (obFeeIsActivated()) {
            return FareDatabaseHandler.getBooleanParameter(m_siteContext,
                "SITE_OB_FEES_ENABLED");
        }
        return null;
    }

    /**
     * @return whether slice and dice is inhibited, null if not configured
     */
    @Override
    public Boolean isSliceAndDiceInhibited()
    {
        return m_sliceAndDiceInhibited;
    }

    @Override
    public boolean areFQTracesActivated()
    {
        // An unset flag reads as false; the same holds for the interface flag below.
        return m_FQTracesActivated !=null ? m_FQTracesActivated : false;
    }

    @Override
    public boolean areFQInterfaceActivated()
    {
        return m_FQInterfacesActivated !=null ? m_FQInterfacesActivated : false;
    }

    public void setAreFQInterfaceActivated(Boolean areFQInterfaceActivated)
    {
        this.m_FQInterfacesActivated = areFQInterfaceActivated;
    }

    /**
     * @return the Masterpricer flavor
     */
    @Override
    public MasterPricerFlavorEnum getFlavor()
    {
        return m_flavor;
    }

    /**
     * Set the Masterpricer flavor
     * @param flavor the new flavor
     */
    @Override
    public void setFlavor(final MasterPricerFlavorEnum flavor)
    {
        m_flavor = flavor;
    }

    /**
     * Get a traveller reference from a traveller
     * @param traveller the current traveller
     * @return a traveller reference or null if not found
     */
    public Integer getRefFromTraveller(final Traveller traveller)
    {
        // Non-infants are searched first and the search stops at the first match, so a traveller
        // equal to entries in both maps yields the non-infant reference. Matching uses equals, not
        // identity, and null is returned when nothing matches.
        Integer result = null;
        boolean found = false;
        final Map<Integer, Traveller> nonInfantMap = getNonInfantMap();
        final Iterator<Map.Entry<Integer, Traveller>> nonInfantIt = nonInfantMap.entrySet().iterator();
        while(nonInfantIt.hasNext() && !found)
        {
            final Map.Entry<Integer, Traveller> entry = nonInfantIt.next();
            final Integer ref = entry.getKey();
            final Traveller trav = entry.getValue();
            if(trav != null && trav.equals(traveller))
            {
                result = ref;
                found = true;
            }
        }
        if(!found) // Search in infant list
        {
            final Map<Integer, Traveller> infantMap = getInfantMap();
            for(final Map.Entry<Integer, Traveller> infantMapEntry : infantMap.entrySet())
            {
                final Integer ref = infantMapEntry.getKey();
                final Traveller trav = infantMapEntry.getValue();
                if(trav != null && trav.equals(traveller))
                {
                    // This loop does not stop on a match, so when several infants are equal to the
                    // traveller, the last one iterated wins.
                    result = ref;
                    found = true;
                }
            }
            
        }
        return result;
    }

    /**
     * Get a traveller reference from a traveller index
     * @param index the current traveller
     * @return a traveller reference or null if not found
     */
    public Integer getRefFromTravellerIndex(final int index)
    {
        return m_travellerSpecification.getRef(index);
    }

    /**
     * @return true if an exclusion of flight by airlines has been done
     *              or if it should be done (BlacklistBehaviour = EXCLUDE) 
     */
    @Override
    public boolean hasBlacklistedFlightExclusion()
    {
        return m_blacklistedFlightExclusion;
    }

    /**
     * Get the SFM TOC activation based on the site.
     * If the activity param is not present activation is set to false
     * Default value : false
     * @param context the current framework thread.
     * @return whether SFM True Operating Carrier is activated or not.
     */
    private boolean isTrueOperatingCarrierActivated (final SiteContext context)
    {
        // A missing SITE_FD_TRUE_OP_CARRIER is logged as an error and the result stays false. A
        // present but null value also gives false.
        boolean lResult = false;
        try
        {
            lResult = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(
                            context, 
                            "SITE_FD_TRUE_OP_CARRIER"));
            
        }
        catch (final MissingResourceException exception)
        {
            if (s_logger.isErrorEnabled())
            {
                s_logger.error("FD_TRUE_OP_CARRIER is undefined. FailBack to default : false", exception);
            }
        }  

        return lResult; 
    }

    public boolean isTrueOperatingCarrierActivated()
    {
        return this.isTrueOperatingCarrierActivated;
    }

    @Override
    public boolean getSFMDisplayZeroAmountFees()
    {
        return m_displayZeroFees;
    }

    @Override
    public boolean isItPtcInRequestedTraveller()
    {
        return m_isItPtcInRequestedTraveller;
    }
    
    /**
     * get the value of SITE_ITPTC_IN_REQTRAV parameter
     * @return whether IT PTC is in the requested travellers
     */
    private boolean isItPtcInRequestedTravellerNoCache()
    {
        boolean result = false;
        try
        {
            final String itPtcParameter = "SITE_ITPTC_IN_REQTRAV";
            result = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext,
                itPtcParameter));
        }
        catch (final MissingResourceException exception)
        {
            // A missing parameter keeps the default value false
        }
        return result;
    }

    @Override
    public IncludedAirlinesKind getIncludeAirlineKind()
    {
        return m_includeAirlineKind;
    }

    @Override
    public boolean isUsingFareFamily(final Integer prodPrefId)
    {
        // A product preference counts only after it was added. The set starts empty, so every id
        // gives false until then.
        return m_prodPrefIdsWithFareFamily.contains(prodPrefId);
    }

    /**
     * @param prodPrefId
     */
    public void addProdPrefIdsWithFareFamily(final Integer prodPrefId)
    {
        m_prodPrefIdsWithFareFamily.add(prodPrefId);
    }

    public Set<Integer> getProdPrefIdsWithFareFamily()
    {
        return this.m_prodPrefIdsWithFareFamily;
    }

    public void setProdPrefIdsWithFareFamily(final Set<Integer> prodPrefIdsWithFareFamily)
    {
        // Keeps the given set by reference, so later calls to addProdPrefIdsWithFareFamily change
        // the caller's set too. A null set makes isUsingFareFamily throw.
        this.m_prodPrefIdsWithFareFamily = prodPrefIdsWithFareFamily;
    }

    @Override
    public boolean isInfant(final int travellerRef)
    {
        final Map<Integer, Traveller> infantMap = getInfantMap();
        // A reference absent from the infant map, including any non-infant reference, gives false.
        return infantMap.containsKey(travellerRef);
    }
}
