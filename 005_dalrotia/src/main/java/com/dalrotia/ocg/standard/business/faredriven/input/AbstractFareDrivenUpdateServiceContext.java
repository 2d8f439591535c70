package com.dalrotia.ocg.standard.business.faredriven.input;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckSetting;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.pricingprocess.FareDrivenCommandsAndOptions;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettingsAccess;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.input.AbstractUpdateServiceContext;
import com.dalrotia.ocg.standard.business.middleware.util.SupplierTools;
import com.dalrotia.ocg.standard.business.riogrande.fare.RgSiteFareOptions;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This is a class providing general services for the update of the middleware request object.
 */
public abstract class AbstractFareDrivenUpdateServiceContext extends AbstractUpdateServiceContext implements FareDrivenSiteSettingsAccess {

    /**
     * Default cabin code as requested in the request message.
     */
    private String m_defaultCabinCode;

    /**
     * resolved cabin type ID.
     */
    private Integer m_cabinTypeID;

    /**
     * Site context used to get various site configuration parameters.
     */
    private SiteContext m_siteContext;

    /**
     * fare driven site settings
     */
    private final FareDrivenSiteSettings m_settings;

    // Shift result over calendar range
    /**
     * Flag for the config parameter SITE_SHIFT_OVER_LIMIT_CAL.
     */

    private boolean m_allowCalendarShift;

    // AMADEUS ITA precheck: configuration parameters
    //
    /**
     * Flag indicating the phase 2 of SITE_ITA_PRECHECK_USE must be used.
     */
    private boolean m_isPrecheckConfigurationPhase2;
    /**
     * Flag: <ul>
     * <li>true if SITE_ITA_PRECHECK_USE = PHASE2_ON,
     * <li>false if SITE_ITA_PRECHECK_USE = PHASE2_OFF,
     * <li>null otherwise
     * </ul>
     */
    private Boolean m_isPrecheckActivatedForPhase2;
    /**
     * Collection of phase 2 precheck settings (type TicketabilityPrecheckSetting).
     */
    private Set m_precheckSettingsPhase2;

    /**
     * Contains the split PNR option
     */
    private String m_SplitPNROption;

    /**
     * Checking the preceding condition looking for the value of PRICING_SCHEME_REFERENCE
     * This parameter is set only if following condition is true where:
     * site setting SITE_USE_SFM = TRUE</br>
     */
    private String m_priceSchemeReference;

    /**
     * The kind of restriction of included airlines
     * if VALIDATING_AIRLINES are possible over INCLUDED_AIRLINES
     */
    private IncludedAirlinesKind m_IncludedAirlinesKind;

    /**
     * Object holding the default/customization for Fare Command options regarding particular functionalities.
     */
    private FareDrivenCommandsAndOptions m_fareCommands;

    /**
     * A field used for holding information of all travellers received in the request.
     */
    private List m_travellers;

    /**
     * Flag for the config parameter SITE_ENFORCE_INCL_SUPP.
     */
    private boolean m_enforceSuppliers;

    /**
     * Creates instance of the context.
     * @param decodeCache decode cache instance
     * @param siteContext site custom data and configuration
     * @param settings fare driven site settings
     * @param localToGMTDateService local to GMT date converter
     * @param errorList list of errors - updated by possible errors identified during the update process
     */
    public AbstractFareDrivenUpdateServiceContext(final DecodeCache decodeCache, final SiteContext siteContext, final FareDrivenSiteSettings settings,
            final LocalToGMTDateService localToGMTDateService, final ErrorList errorList) {
        super(decodeCache, siteContext, localToGMTDateService, errorList);

        // Initialize objects from site fledge configuration
        //
        m_siteContext = siteContext;
        // m_siteContext is assigned before this point so the initialisers and later cabin
        // resolution can read it.
        initAvailabilityRanges(siteContext);

        // These protected init hooks run inside the constructor, before m_settings is assigned and
        // before any subclass field initialisers run. An override must not rely on settings() or
        // on its own fields.
        initAllowCalendarShift(siteContext);
        initPrecheckPhase2(siteContext);
        initPriceSchemeReference(siteContext);
        initEnforceSuppliers(siteContext);
        initIncludedAirlinesKind(siteContext);
        m_settings = settings;
    }

    SiteContext getSiteContext() {
        return m_siteContext;
    }

    public void initialize(final AvailabilityInput availabilityInput) {
        // The journey origin is set before the travellers are cached. getTravellers cannot be used
        // until this has run.
        initJourneyOrigin(availabilityInput);
        initTravellers(availabilityInput.getCommon());
    }

    /**
     * Holds information about all travellers in cached list
     * @param coreAvail CoreAvailabilityInput
     */
    private void initTravellers(final CoreAvailabilityInput coreAvail) {
        // Capacity is at least 1. It only presizes the list, which is then filled with every
        // traveller the iterator yields.
        m_travellers = coreAvail.getTravellersSize() > 0 ? new ArrayList(coreAvail.getTravellersSize()) : new ArrayList(1);

        final Iterator travellersIt = coreAvail.getTravellersIterator();
        while (travellersIt.hasNext()) {
            m_travellers.add(travellersIt.next());
        }
    }

    /**
     * Sets the journey origin from the first location of the first requested element
     * @param availabilityInput availability input
     */
    protected void initJourneyOrigin(final AvailabilityInput availabilityInput) {
        // Assumes the request has at least one element, that the first element is a
        // RequestedTransportationElement, and that its origin has at least one location. Otherwise
        // the cast or the lookup fails.
        final RequestedLocation journeyOriginRequested = ((RequestedTransportationElement) availabilityInput.getCommon().getElementAt(0)).getFrom();

        final String journeyOrigin = LocationObjectHelper.getLocationIdentifier(journeyOriginRequested.getLocationAt(0));

        setJourneyOrigin(journeyOrigin);
    }

    /**
     * 
     * Reads the parameter SITE_SHIFT_OVER_LIMIT_CAL
     * 
     */
    protected void initAllowCalendarShift(final SiteContext siteContext) {

        m_allowCalendarShift = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SHIFT_OVER_LIMIT_CAL");
    }

    /**
     * Overriding the init() method in order to set the included and excluded suppliers.
     */
    @Override
    protected void init(final SiteContext siteContext) {
        // Overrides the superclass hook so that included and excluded suppliers come from the
        // SITE_FC_INCLUDE_AIRLINES and SITE_FC_EXCLUDE_AIRLINES lists.
        setIncludedSupplierSet(com.dalrotia.ocg.standard.business.middleware.util.SupplierTools.createSupplierSet(siteContext,
                "SITE_FC_INCLUDE_AIRLINES", 2));
        setExcludedSupplierSet(com.dalrotia.ocg.standard.business.middleware.util.SupplierTools.createSupplierSet(siteContext,
                "SITE_FC_EXCLUDE_AIRLINES", 2));
    }

    /**
     * Initializes the AMADEUS ITA precheck parameters.
     */
    private void initPrecheckPhase2(final SiteContext siteContext) {

        final String itaPrecheckUse = FareDatabaseHandler.getStringParameter(siteContext, "SITE_ITA_PRECHECK_USE");

        // Calling equals on the parameter value assumes SITE_ITA_PRECHECK_USE is never null.
        // Matching is case-sensitive. Any other value leaves the phase 2 flag false and the
        // activation flag null.
        m_isPrecheckConfigurationPhase2 = itaPrecheckUse.equals("PHASE2_ON")
                || itaPrecheckUse.equals("PHASE2_OFF");

        m_isPrecheckActivatedForPhase2 = null;
        if (itaPrecheckUse.equals("PHASE2_ON")) {
            m_isPrecheckActivatedForPhase2 = Boolean.TRUE;

        }
        else if (itaPrecheckUse.equals("PHASE2_OFF")) {
            m_isPrecheckActivatedForPhase2 = Boolean.FALSE;
        }

        // Must stay after m_isPrecheckConfigurationPhase2 is set above, because the settings
        // loader returns early when that flag is false.
        initPrecheckSettingsPhase2(siteContext);
    }

    /**
     * <br>
     * This method initializes the pricing scheme reference (if it is necessary). </br> It is
     * necessary only if the site setting SITE_USE_SFM is true.
     * 
     */
    private void initPriceSchemeReference(final SiteContext siteContext) {

        String psr = null;
        final Boolean useServiceFeeMngr = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_USE_SFM");

        // A missing SITE_USE_SFM value is treated as false, which leaves the reference null.
        if (useServiceFeeMngr != null && useServiceFeeMngr.booleanValue()) {
            psr = FareDatabaseHandler.getStringParameter(siteContext, "SITE_SFM_PSR");
        }
        m_priceSchemeReference = psr;
    }

    /**
     * Initializes phase 2 precheck settings.
     */
    private void initPrecheckSettingsPhase2(final SiteContext siteContext) {
        // The set is created before the early return, so the getter gives an empty set rather than
        // null when phase 2 is not configured.
        m_precheckSettingsPhase2 = new HashSet();

        if (!isPrecheckConfigurationPhase2()) {
            return;
        }

        final DataList carrierValidation = FareDatabaseHandler.getList(siteContext, "SITE_SITE_AIRLINE_CARRIER_VALIDATION");
        if (carrierValidation != null) {
            // Column 1 of every row is collected into a set first. Each distinct option therefore
            // adds at most one precheck setting, however many airline rows repeat it.
            final Set options = new HashSet();

            for (int i = 0; i < carrierValidation.size(); i++) {
                options.add(carrierValidation.getDataListAt(i).getStringAt(1));
            }

            final Iterator optionsIter = options.iterator();
            while (optionsIter.hasNext()) {
                final String strOption = (String) optionsIter.next();

                // Option strings other than INCNOBSP, INCBSP and EXCL are ignored. Matching is
                // exact and case-sensitive.
                if (strOption.equals("INCNOBSP")) {
                    m_precheckSettingsPhase2.add(createPrecheckSetting(TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT));
                }

                if (strOption.equals("INCBSP")) {
                    m_precheckSettingsPhase2.add(createPrecheckSetting(TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT));
                }

                if (strOption.equals("EXCL")) {
                    m_precheckSettingsPhase2.add(createPrecheckSetting(TicketabilityPrecheckOption.EXCLUDE_VALIDATING_CARRIER));
                }
            }
        }
    }

    /**
     * Creates setting object for precheck.
     */
    private TicketabilityPrecheckSetting createPrecheckSetting(TicketabilityPrecheckOption option) {
        final TicketabilityPrecheckSetting setting = new TicketabilityPrecheckSetting();
        setting.setOption(option);
        return setting;
    }

    /**
     * @return default cabin code as specified in the request.
     */
    public String getDefaultCabinCode() {
        return m_defaultCabinCode;
    }

    public void setCabinTypeId(String requestedCabinCode, boolean isRestricted) {
        // Only the cabin code and site context decide the stored id. The result feeds the lazily
        // built fare commands.
        m_cabinTypeID = computeCabinTypeId(requestedCabinCode, m_siteContext);
    }

    private static Integer computeCabinTypeId(String requestedCabinCode, SiteContext siteContext) {

        return RgSiteFareOptions.computeFareCabinTypeID(requestedCabinCode, siteContext);
    }

    /**
     * Provides {@link FareCommandsCommon} instance based on site settings and requested cabin.
     * 
     * @return FareCommandsCommon instance
     * @throws FareFunctionalException on functional error while solving the fare commands
     * @throws FareTechnicalException on technical error while solving the fare commands
     */
    public FareCommandsCommon getFareCommandsSiteSettings() throws FareTechnicalException, FareFunctionalException {

        // The commands are resolved once and cached. A later setCabinTypeId call does not refresh
        // them, so the cabin must be final before the first call.
        if (m_fareCommands == null) {
            // setCabinTypeId must have run first. Otherwise this fails fast instead of solving
            // with an unknown cabin.
            if (m_cabinTypeID == null) {
                throw new IllegalStateException(
                        "Cabin id wasn't set (e.g. with availability option updates) prior to be accessed (e.g. pricing options update).");
            }
            m_fareCommands = new FareDrivenCommandsAndOptions();
            int cabinTypeId = m_cabinTypeID.intValue();

            // -1: cabin not defined, 6: mixed cabin
            if (cabinTypeId == -1) {
                cabinTypeId = 6;
                FunctionalLogger.log(this, 11, "MasterPricer", -1,
                        "Cabin is not defined. Mixed cabin will be used for retrieving of Fare Options.");
            }

            m_fareCommands.solve(cabinTypeId, m_siteContext, false, false);
        }

        return m_fareCommands;
    }

    /**
     * @return value of SITE_SHIFT_OVER_LIMIT_CAL fledge parameter.
     */
    public boolean isCalendarShiftAllowed() {
        return m_allowCalendarShift;
    }

    /**
     * @return value of SITE_ITA_PRECHECK_USE fledge parameter:
     * <ul>
     * <li>true PHASE2
     * <li>false otherwise
     * </ul>
     */
    public boolean isPrecheckConfigurationPhase2() {
        return m_isPrecheckConfigurationPhase2;
    }

    /**
     * @return value of SITE_ITA_PRECHECK_USE fledge parameter:
     * <ul>
     * <li>true if PHASE2_ON
     * <li>false if PHASE2_OFF
     * <li>null otherwise
     * </ul>
     */
    public Boolean isPrecheckActivatedForPhase2() {
        return m_isPrecheckActivatedForPhase2;
    }

    /**
     * Returns the options of the precheck, Phase 2.
     * 
     * @return the options of the the precheck (type TicketabilityPrecheckSetting).
     */
    public Set getPrecheckSettingsPhase2() {
        return m_precheckSettingsPhase2;
    }

    @Override
    protected abstract int getDefaultMaxNumberOfRecommendations();

    @Override
    protected abstract int getMaxNumberOfExcludedSuppliers();

    @Override
    protected abstract int getMaxNumberOfIncludedSuppliers();

    public String getSplitPNROption() {
        return m_SplitPNROption;
    }

    /**
     * Set the split PNR option in a private variable
     * @param splitPNROption the split PNR option supplied in the request
     */
    public void setSplitPNROption(final String splitPNROption) {
        if (splitPNROption != null) {
            // A null argument leaves any earlier option unchanged. Otherwise surrounding spaces
            // are removed, so " AB " is stored as "AB".
            m_SplitPNROption = splitPNROption.trim();
        }
    }

    /**
     * Tells if the pricing scheme reference (psr) parameter is used or not
     */
    public boolean isPriceSchemeReferenceUsed() {
        // A zero-length reference counts as not used, the same as null.
        return (m_priceSchemeReference != null) && (m_priceSchemeReference.length() > 0);
    }

    /**
     * Gets the kind of INCLUDED_AIRLINES restriction
     * @return the kind from SITE_INCL_AIRLINES_KIND
     */
    public IncludedAirlinesKind getIncludedAirlinesKind() {
        return m_IncludedAirlinesKind;
    }

    /**
     * Gets the pricing scheme reference (psr).
     * @return psr the pricing scheme reference key in the site context, null if it is not used
     */
    public String getPriceSchemeReference() {
        return m_priceSchemeReference;
    }

    /**
     * This method initializes the INCLUDED_AIRLINES restriction inside the site context
     */
    private void initIncludedAirlinesKind(final SiteContext siteContext) {
        final String kind = FareDatabaseHandler.getStringParameter(siteContext, "SITE_INCL_AIRLINES_KIND");
        m_IncludedAirlinesKind = IncludedAirlinesKind.valueOf(kind);
    }

    /**
     * Gets travellers information in the request (unmodifiable list of Traveller's)
     * @return travellers information in the request (unmodifiable list of Traveller's)
     */
    public List getTravellers() {
        // Returns a read-only view of the cached list. Before initialize the list is null, and
        // Collections.unmodifiableList throws NullPointerException.
        return Collections.unmodifiableList(m_travellers);
    }

    @Override
    public FareDrivenSiteSettings settings() {
        return m_settings;
    }

    /**
     * Gets value from SITE_ENFORCE_INCL_SUPP fledge parameter
     * @param siteContext site context
     */
    private void initEnforceSuppliers(final SiteContext siteContext) {
        m_enforceSuppliers = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ENFORCE_INCL_SUPP");
    }

    /**
     * @return value of SITE_ENFORCE_INCL_SUPP fledge parameter.
     */
    public boolean getEnforceSuppliers() {
        return m_enforceSuppliers;
    }
}
