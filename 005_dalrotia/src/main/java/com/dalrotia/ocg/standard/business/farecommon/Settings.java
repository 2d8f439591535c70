/*
 * Holds the switches that steer fare processing for one request. Most are booleans worked out once
 * from either the flow signature or a numeric creation mode, combined with site parameters read
 * through FareDatabaseHandler, OBFeeHelper and GDSTool. Callers then read them through getters.
 * standardInit picks one of two initialisers. Both start with standardInitCommon and then assign
 * fields in an order where later flags read earlier ones through the getters, so moving a
 * statement can change results. A few accessors query the site context on every call instead of
 * reading stored state. Transient fields are dropped by serialization, while the others travel
 * with the object.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.SiteSettings;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.farecache.configuration.FareCacheSettings;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.io.Serializable;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * <p>
 * Fare processing settings, initialised from the site parameters and the flow signature.
 * </p>
 * 
 */
public class Settings implements SiteSettings, Serializable {
    /** Transient settings. */
    private transient boolean m_discardInfantFromFaringAndPricing = false;   
    /**
     * Like every transient flag here, a deserialized instance reads false until an init method
     * runs again, whatever the declaration initialiser says; both initialisers assign this one
     * through setUseInternationalMode.
     */
    private transient boolean m_useInternationalMode;
    /**
     * Both initialisers start from a local default of true and only replace it with
     * SITE_RBK_INV_PRICING in some rebooking cases, so a freshly initialised object usually
     * reports inverted pricing.
     */
    private transient boolean m_rebookingInvertedPricing;
    /**
     * Reduces in both initialisers to a test on the booking-for-rebooking booking type, plus
     * creation modes 10 and 21 in the creation-mode path.
     */
    private transient boolean m_filterAirDisplaySegmentNumber;
    private transient boolean m_fareWithBackupRequired;
    /**
     * Follows the simple-rebook feature in the flow-signature path and creation mode 12 in the
     * other path.
     */
    private transient boolean m_updateDisplayNumberInItinerary;
    private transient boolean m_compareOldAndNewPrice;
    private transient boolean m_buildTripelementsFromFareCalculation = false;
    /**
     * True for FlexPricer products in booking, or booking-for-rebooking, or rebooking with a
     * faring transaction; creation modes 20 and 21 also set it.
     */
    private transient boolean m_flexPricerCreationFlow;
    private transient boolean m_masterPricerFlow;
    /**
     * Assigned only by the flow-signature initialiser, as master pricer without the travel shopper
     * feature; the creation-mode initialiser leaves whatever value it already had.
     */
    private transient boolean m_oldMasterPricerFlow;
    
    /** Markup and Discount */
    /** Whether markup and discount are allowed. */
    private transient boolean m_allowMarkupDiscount;
     /** Whether markup and discount are to be read from rules. */
    private transient boolean m_markupAndDiscountFromRules;
    /** Whether markup and discount are to be allowed in multidestination. */
    private transient boolean m_allowMarkupDiscountMultidestination;
    
    /**
     * The process flags below are recomputed by both initialisers from site parameters and the
     * flow, so the explicit false initialisers matter only before the first init call.
     */
    private transient boolean m_processEticket = false;
    private transient boolean m_processMeal = false;
    private transient boolean m_processStopCities = false;
    private transient boolean m_processTerminal = false;
    private transient boolean m_processUnknownOtherAirline = false;
    /**
     * Copied straight from SITE_FAR_SPLIT_PNR by both initialisers, independent of the flow.
     */
    private transient boolean m_allowSplitPNR = false;
    private transient boolean m_supplyFareCalc;
    private transient boolean m_supplyHorFareCalc;
    private transient boolean m_supplyRawFareCalc;
    /**
     * Exposed through mustComputeGlobalFaredCabin; both initialisers tie it to FlexPricer in
     * booking, or to creation mode 20.
     */
    private transient boolean m_computeGlobalFaredCabin = false;
    /**
     * Not transient, so it survives serialization; neither initialiser writes it, only
     * setMultipleFaresEnabled does.
     */
    private boolean m_bMultipleFaresEnabled = false;
    private transient boolean m_bookShuttle = false;
    
    /** Pojo settings. */
    private boolean m_useNewTicketAssociation;
    /**
     * Only ever switched on by the initialisers, never reset to false, so calling an initialiser
     * twice on one object keeps an earlier true.
     */
    private boolean m_bcreationFlowForRebook;
    private boolean m_bRebookFlow;
    private boolean m_bFPRebookingFlow;
    /**
     * Set only by the flow-signature initialiser, when the FlexPricer/FamilyPricer rebooking flag
     * is on and the ticket changer feature is absent.
     */
    private boolean m_bADCRebookingFlow = false;
    private boolean m_familyPricerFlow;
    private boolean m_flexPricerFlow;
    /**
     * Switched on only when the transaction mode equals the fake fare mode, and only in the
     * flow-signature path.
     */
    private boolean m_fakePricingFlow;
    /**
     * True exactly for the FlexPricer initial product in the flow-signature path, or creation mode
     * 81 in the other.
     */
    private boolean m_carryCorporateNumberToPricing;
    /** 
     * Whether OB fees are allowed
     */
    private boolean m_bOBFeeAllowed;
    /**
     * Whether the OB Fees are activated for the site (site parameters).
     */
    private boolean m_oBFeeActivated = false;
    /**
     * Decide whether to ask for confirmation to proceed with the request when
     * on-request OB Fees are detected in an on request segment.
     */
    private boolean m_displayOnRequestOBFeesWarning          = false;
    /**
     * Mirrors the one-way combinable feature, and is written only when a non-null flow signature
     * reaches the flow-signature initialiser.
     */
    private boolean m_isPriceByCityPair = false;
    /**
     * Raw value of SITE_TKT_FEES_ACTIVATION; a case-insensitive match on CITP is the only value
     * that can clear m_showCCAndTktFees.
     */
    private String  m_tktFeesActivated = null;
    /**
     * Starts true and is recomputed by both initialisers; it ends false only in the CITP branch
     * when CITP commands and OB fees are both allowed.
     */
    private boolean m_showCCAndTktFees = true;
    private boolean m_pricingByFareClass;
    private boolean m_awardFlow;
    private boolean m_eVoucherFlow           = false; 
    private boolean m_allowTktServiceFee;
    /**
     * Holds the same parameter that m_multipleFaringByMOD tests, so both getters give the same
     * answer after init unless a setter changes one of them.
     */
    private String  m_methodOfDeliveryServiceActivated;
    private boolean m_allowCreditCardSurcharge;
    /**
     * Set from SITE_MOD_TYPE_FILTER being exactly "Y", with case sensitivity, in both
     * initialisers.
     */
    private transient boolean m_multipleFaringByMOD = false;
    /**
     * Exposed as isEntityPreInitialized; the two initialisers use different feature tests, see
     * each initialiser.
     */
    private transient boolean m_entityPreInitialized = false;
    private boolean m_bRestrictedEcoIsAnIndependentCabinClass;
    /**
     * Protected so subclasses can read or override it; true when GDSTool reports the current GDS
     * code as exactly "1A".
     */
    protected boolean m_bIsCurrentGDSAmadeus; 
    /**
     * Falls back to the current-GDS flag when SITE_FARING_GDS gives no value; otherwise it
     * compares that parameter with "1A".
     */
    protected boolean m_bIsFaringGDSAmadeus; 
    private boolean m_domesticGermainItinerary;
    private boolean m_dateOptionAtPricingByFareClass;
    private boolean m_easyRoundTrip;
    /**
     * Derived after the rebooking and FamilyPricer flags, because it is an OR of those three
     * getters.
     */
    private boolean m_needToDoACopyOfListItineraryFromInput;
    /**
     * The two initialisers compute this differently; only the flow-signature path requires the
     * ticket changer feature for FlexPricer or avail-then-fare products.
     */
    private boolean m_isTicketChangerFlow;
    /**
     * Assigned only in the flow-signature path, from the involuntary change booking type.
     */
    private boolean m_isDisruptionFlow;
    private boolean m_useTravelboardVerb;
    /**
     * No initialiser writes it; only setFaringByFareClass changes it.
     */
    private boolean m_faringByFareClass;
    /**
     * Read from SITE_FP_FLIGHTS_IN_CAL by both initialisers; it also makes
     * isCalendarFlightInfoInternallyNeeded true.
     */
    private boolean m_flightsInCalendar;
    
    /** Fare cache settings. */
    private FareCacheSettings m_fareCacheSettings;
    
    /** Boolean that indicates if redemption is activated on that site. */
    private boolean m_isRedemptionEnabled;
    /**
     * Copied from SITE_FAR_VALID_REDEM_COST regardless of whether redemption itself is enabled.
     */
    private boolean m_validateUserMilesForRedemption;
    /**
     * Can only be true when redemption is enabled, because it is ANDed with
     * isMilesRedemptionEnabled after that flag is set.
     */
    private boolean m_isFlexPricerMilesCostEnabled;
    /** Specifies which process scenario in WPC should be fired when molecule is set to MP*/
    private String m_MPProcessType;
    /**
     * Assigned from SITE_ALLOW_TAX_IN_MILES by the flow-signature initialiser only.
     */
    private boolean m_allowTaxInMiles           = false;
    
    
    /** Indicates if user wants to reprice unused tickets with ATC */
    private boolean m_isUnusedTicketWithATC           = false;
    
    /** Indicates if ATC is the functionality that is involved.
     *  This is the case if the previous flag is true, or in a ticket changer flow.
     */
    private boolean m_isATCFlow                       = false;
    
    /** Denotes if PNR should be enhanced with FQT informations */
    private boolean m_isFQinterfaceSiteParameter      = false;
    
    /** Denotes if FQt state TSAV should be activated (if FQT are asked) */
    private boolean m_isFQTSAVactivated               = false;
    
    /**
     * Copied from SITE_FAR_MARK_PRICED_PTC by both initialisers.
     */
    private boolean m_markPricedPTC = false;
    /** Define if pricing with published miles. */
    private transient boolean m_pricingWithPublishedMiles = false;
    
    /** Define if only the passenger is priced on Germany Domestic Itinerary. */
    private boolean m_priceOnlyPaxOnDomesticItinerary = false; 

    /** Activates modification of the resident discount flag when the passenger credential is from the local resident country. */
    protected boolean m_overrideResidentDiscountBooking = true;
    
    /** Set from the one-way combinable feature; turns the FB redemption mode into FP. */
    private boolean m_forceMilesForwardingFromFlex = false;
    
    /** A committed booking is confirmed automatically after repricing. */
    private boolean m_doAutomaticConfirmAfterRepricing = true;
    
    /** False if backup ATC schedule is not allowed. */
    private boolean m_isBackupToATCScheduleAllowed = false;
    
    /** ATC shop or schedule or both (depending of site entry) according to which the user is allowed or not to change the 
     * OD (origin/Destination). */
    private String m_ATCODChangeAllowedFor = null;
    
    /** If resident discount is allowed for this site. */
    private boolean m_allowResidentDiscount = false;

    /** True if "Find more flight" functionality is activated. */ 
    private boolean m_isFindMoreFlightsActivated = false;
    /** True if "Find more flight" flow is in use. */ 
    private boolean m_isFindMoreFlights = false;

    /** True if Fare Calendar is activated**/
    private boolean m_isDownsellCalendarActivated;

    /**
     * Needs both the ticket changer feature and the upgrade-with-miles feature. When true, it
     * forces m_pricingWithPublishedMiles to false later in the same initialiser.
     */
    private boolean m_isATCUpgradeFlow = false;
    
    /** site parameter, indicate the possibility to have married segments broken in different flights. **/
    private Boolean m_allowMarriedSegmentBreak = null;
    
    /**
     * Read from SITE_FP_ENABLE_TPTPC in the flow-signature path only, and exposed as
     * isFPTravelPassEnabled.
     */
    private boolean m_isTravelPassFPEnabled = false;

    /**
     * Read from SITE_ENABLE_MINRULS_AWARD by both initialisers; the setter can override it
     * afterwards.
     */
    private boolean m_isMiniRulesEnabledForAward = false;
    
    /** Indicate a target partner flight search. **/
    private boolean m_targetPartnerFlights = false;
    
    /** Redemption options available for availability transactions. **/
    private Map<RedemptionOption, Boolean> m_availRedemptionOptions;
    
    /** Redemption options available for faring transactions. **/
    private Map<RedemptionOption, Boolean> m_fareRedemptionOptions;
    /** Method of distribution of CFFs. */
    private String m_cffDistributionMode;

    /**
     * Read from SITE_FP_SELECTION_STATS in the flow-signature path only.
     */
    private boolean m_createStatisticsOfSelectedReco;

    /**
     * Read from SITE_FP_ERR_ON_PARTIAL in the flow-signature path only.
     */
    private boolean m_errorsOnMissingAvailability;
    /**
     * Computed by initFareProgramActivated, which both initialisers call near their end.
     */
    private boolean m_isFareProgramActivated           = false;

    /**
     * Three states: null means nobody has set it, which callers can tell apart from an explicit
     * false; only setCheckAvailability writes it.
     */
    private Boolean m_checkAvailability = null;
    
    /** Pricing by TLA with options. */
    private boolean m_isTlaPricingWithOption;

    /**
     * Needs SITE_BACKEND_REPRICE_OPTS and an on-hold confirmation booking type, and is computed
     * only by the flow-signature initialiser.
     */
    private boolean m_pricingByBackendPicingOptions;

    /**
     * Overwritten from SITE_FP_ALLOW_MULTI_PTC by the flow-signature initialiser, so a setPSBFlow
     * call made before that init is lost.
     */
    private boolean m_isPSBFlow         = false;

    /**
     * Set by standardInitCommon; a null parameter value counts as false.
     */
    private boolean m_useCrossBorder    = false;

    /**
     * Whether fare family processing is activated.
     */
    private boolean m_isFareFamilyProcessing;
    
    public boolean isPricingByBackendPicingOptions(){
        // Returns the stored flag; the flow-signature initialiser computes it from a site
        // parameter and the on-hold confirmation booking type.
        return m_pricingByBackendPicingOptions;
    }
    
    public void setPricingByBackendPicingOptions(boolean pricingByBackendPicingOptions) {
        m_pricingByBackendPicingOptions =  pricingByBackendPicingOptions;
    }
    
    /**
     * Indicates if it is a PSB flow or not.
     * @return true if it is a PSB flow
     */
    public boolean isPSBFlow(){
        // The value comes from SITE_FP_ALLOW_MULTI_PTC in the flow-signature path, or from this
        // class's setter afterwards.
        return m_isPSBFlow;
    }
    
    /**
     * Defines if it is a PSB flow or not.
     * @param isPSBFlow true if it is a PSB flow
     */
    public void setPSBFlow(boolean isPSBFlow) {
        m_isPSBFlow = isPSBFlow;
    }    
    
    public final boolean isBuildingTripElementsFromFareCalc() {
        return m_buildTripelementsFromFareCalculation;
    }
    
    /**
     * Package-private so only code in this package can flip it. A true value also turns on the new
     * ticket association, while false leaves that flag unchanged. That is why the flow-signature
     * initialiser calls it after setUseNewTicketAssociation; reversing the two calls would let the
     * later call switch the association back off.
     */
    final void setBuildingTripElementsFromFareCalc(boolean bool) {
        if (bool) {
            setUseNewTicketAssociation(true);
        }
        // Written after the association update, so a true argument leaves both flags true on
        // return.
        m_buildTripelementsFromFareCalculation = bool;
    }
    
    public final boolean isUseNewTicketAssociation() {
        return m_useNewTicketAssociation;
    }
    
    final void setUseNewTicketAssociation(boolean newUseNewTicketAssociation) {
        // Package-private; the initialisers and setBuildingTripElementsFromFareCalc are the
        // callers shown here.
        m_useNewTicketAssociation = newUseNewTicketAssociation;
    }

    public boolean isUseInternationalMode() {
        return m_useInternationalMode;
    }

    public boolean isUseInvertedPricing() {
        return m_rebookingInvertedPricing;
    }
    
    public final boolean isCarryCorporateNumberToPricing() {
        return m_carryCorporateNumberToPricing;
    }

    public final boolean isUpdateDisplayNumberInItinerary() {
        return m_updateDisplayNumberInItinerary;
    }

    /**
     * Package-private setters, so code outside the package cannot change these flags after init.
     */
    final void setUseInternationalMode(boolean newUseInternationalMode) {
        m_useInternationalMode = newUseInternationalMode;
    }
    
    final void setRebookingInvertedPricing(boolean invertedPricing) {
        m_rebookingInvertedPricing = invertedPricing;
    }
    
    final void setCarryCorporateNumberToPricing(boolean newUseCorporateNumber) {
        m_carryCorporateNumberToPricing = newUseCorporateNumber;
    }

    final void setUpdateDisplayNumberInItinerary(boolean newUseUpdateDisplayNumber) {
        m_updateDisplayNumberInItinerary = newUseUpdateDisplayNumber;
    }    
    
    public final boolean isPricingByFareClass() {
        return m_pricingByFareClass;
    }

    public final void setPricingByFareClass(boolean newPricingByFareClass) {
        m_pricingByFareClass = newPricingByFareClass;
    }

    public boolean isAwardFlow() {
        return m_awardFlow;
    }

    public final void setAwardFlow(boolean newAwardFlow) {
        m_awardFlow = newAwardFlow;
    }
    
    public final boolean isDomesticGermanItinerary() {
        // Neither initialiser sets this, so it stays false unless setDomesticGermanItinerary is
        // called.
        return m_domesticGermainItinerary;
    }
    
    public final boolean isDateOptionAtPricingByFareClass() {
        return m_dateOptionAtPricingByFareClass;
    }
    
    public final boolean isEasyRoundTripActivated() {
        // Copied from SITE_FP_ERT_ACTIVATED by both initialisers.
        return m_easyRoundTrip;
    }
    
    public boolean isCalendarFlightInfoExternallyNeeded() {
        return m_flightsInCalendar;
    }
    
    public boolean isCalendarFlightInfoInternallyNeeded() {
        // Also true when fare cache settings exist and are activated. For example,
        // SITE_FP_FLIGHTS_IN_CAL false but an availability FlexPricer flow with an active cache
        // gives true. The null test matters because m_fareCacheSettings is only built for that
        // availability case.
        return isCalendarFlightInfoExternallyNeeded() || 
                (m_fareCacheSettings != null && m_fareCacheSettings.isFareCacheActivated()); 
    }
    
    public final void setDomesticGermanItinerary(boolean domesticGermainItinerary) {
        m_domesticGermainItinerary = domesticGermainItinerary;
    }

    public final boolean isEntityPreInitialized() {
        // Transient, so it reads false after deserialization until re-initialised.
        return m_entityPreInitialized;
    }

    public final void setEntityPreInitialized(boolean entityPreInitialized) {
        m_entityPreInitialized = entityPreInitialized;
    }


    public final boolean isMultipleFaringByMOD() {
        return m_multipleFaringByMOD;
    }

    public final void setMultipleFaringByMOD(boolean multipleFaringByMOD) {
        m_multipleFaringByMOD = multipleFaringByMOD;
    }


    public final boolean isEVoucherFlow() {
        return m_eVoucherFlow;
    }

    public final void setEVoucherFlow(boolean eVoucherFlow) {
        m_eVoucherFlow = eVoucherFlow;
    }    
    
    public boolean isTicketChangerFlow() {
        // See the field for how each initialiser derives it; in the flow-signature path it also
        // drives m_isATCFlow and the shared redemption options.
        return m_isTicketChangerFlow;
    }
    
    public final boolean doCompareOldAndNewPrice() {
        return m_compareOldAndNewPrice;
    }
    
    public final boolean isFilterAirDisplaySegmentNumber() {
        return m_filterAirDisplaySegmentNumber;
    }

    public final void setFilterAirDisplaySegmentNumber(boolean newFilterAirDisplaySegmentNumber) {
        m_filterAirDisplaySegmentNumber = newFilterAirDisplaySegmentNumber;
    }
    
    public final boolean isFareWithBackupRequired() {
        return m_fareWithBackupRequired;
    }
    
    public final void setFareWithBackupRequired(boolean newFareWithBackupRequired) {
        m_fareWithBackupRequired = newFareWithBackupRequired;
    }

    public final void setCompareOldAndNewPrice(boolean newCompareOldAndNewPrice) {
        m_compareOldAndNewPrice = newCompareOldAndNewPrice;
    }
    
    public final boolean doNotPriceInfant() {
        // Returns the discard flag copied from SITE_IG_INF_PRICE, so true means infants are left
        // out of faring and pricing.
        return m_discardInfantFromFaringAndPricing;
    }    
    
    public final boolean doProcessTerminal() {
        return m_processTerminal;
    }
    
    public final boolean doProcessEticket() {
        return m_processEticket;
    }

    public final boolean doProcessMeal() {
        return m_processMeal;
    }

    public final boolean doProcessStopCities() {
        return m_processStopCities;
    }

    public final boolean doProcessUnknownAirline() {
        return m_processUnknownOtherAirline;
    }
    
    public final boolean isAllowSplitPNR() {
        return m_allowSplitPNR;
    }
    
    public final boolean isFamilyPricerFlow() {
        return m_familyPricerFlow;
    }
    
    public final boolean isFlexPricerFlow() {
        return m_flexPricerFlow;
    }
    
    public final boolean isFakePricingFlow() {
        return m_fakePricingFlow;
    }
    
    public final boolean isFlexPricerCreationFlow() {
        return m_flexPricerCreationFlow;
    }
    
    public final boolean isMasterPricerFlow() {
        return m_masterPricerFlow;
    }
    
    public final boolean isOldMasterPricerFlow() {
        return m_oldMasterPricerFlow;
    }

    @Override
    public final boolean isMarkupDiscountAllowed() {
        return m_allowMarkupDiscount;
    }

    public final boolean isMarkupDiscountMultidestinationAllowed() {
        return m_allowMarkupDiscountMultidestination;
    }

    @Override
    public final boolean isMarkupAndDiscountFromRules() {
        return m_markupAndDiscountFromRules;
    }
    
    public final boolean isTktServiceFeeAllowed() {
        return m_allowTktServiceFee;
    }
    
    public final boolean isMethodOfDeliveryFilteringActivated() {
        // Exact, case-sensitive match: "Y" gives true, while "y", null or any other value gives
        // false.
        if ("Y".equals(m_methodOfDeliveryServiceActivated)) {
            return true;
        }
        return false;
    }
    
    public final boolean isCreditCardSurchargeAllowed() {
        return m_allowCreditCardSurcharge;
    }

    public final boolean isMultipleFaresEnabled() {
        return m_bMultipleFaresEnabled;
    }

    public final void setMultipleFaresEnabled(boolean isMultipleFaresEnabled) {
        m_bMultipleFaresEnabled = isMultipleFaresEnabled;
    }

    public final boolean mustSupplyFareCalc() {
        // An ATC flow vetoes everything else. Otherwise any one of the site parameter, the
        // creation-for-rebook flow, the rebook flow, trip elements from fare calculation or the
        // e-voucher flow is enough. Example: rebook flow true with m_isATCFlow false gives true;
        // the same with m_isATCFlow true gives false.
        return !m_isATCFlow && (m_supplyFareCalc || m_bcreationFlowForRebook
                || m_bRebookFlow || m_buildTripelementsFromFareCalculation 
                || m_eVoucherFlow);
    }
    
    public final boolean mustSupplyRawFareCalc() {
        // In the flow-signature path an unused-ticket ATC repricing also forces this on, even when
        // SITE_SUPPLY_RAW_FARE_CALC is off.
        return m_supplyRawFareCalc;
    }
    
    public final boolean mustSupplyHorFareCalc() {
        return m_supplyHorFareCalc;
    }
    
    public final boolean mustComputeGlobalFaredCabin() {
        return m_computeGlobalFaredCabin;
    }
    
    public final void setComputeGlobalFaredCabin(boolean newComputeGlobalFaredCabin) {
        m_computeGlobalFaredCabin = newComputeGlobalFaredCabin;
    }
    
    public final void setFamilyPricerFlow(boolean newFamilyPricerFlow) {
        m_familyPricerFlow = newFamilyPricerFlow;
    }
    
    public final boolean isCreationFlowForRebook() {
        // Only ever switched on by the initialisers; a later init on the same object never clears
        // it.
        return m_bcreationFlowForRebook;
    }
    public final void setCreationFlowForRebook(boolean bCreationFlowForRebook) {
        m_bcreationFlowForRebook = bCreationFlowForRebook;
    }
    
    public boolean isRebookFlow() {
        return m_bRebookFlow;
    }
    
    public final void setRebookFlow(boolean bRebookFlow) {
        m_bRebookFlow = bRebookFlow;
    }
    
    public boolean isFPRebookingFlow() {
        // True for rebooking booking types with a FamilyPricer or FlexPricer product in the
        // flow-signature path, or for creation modes 11 and 22.
        return m_bFPRebookingFlow;
    }
    
    public final void setFPRebookingFlow(boolean bFPRebookingFlow) {
        m_bFPRebookingFlow = bFPRebookingFlow;
    }
    
    public final void setADCFlexPricerRebookingFlow(boolean bADCRebookingFlow) {
        // Set by the flow-signature initialiser only when the FP rebooking flag is on and the
        // ticket changer feature is absent.
        m_bADCRebookingFlow = bADCRebookingFlow;
    }
    
    public boolean isADCFlexPricerRebookingFlow() {
        return m_bADCRebookingFlow;
    }

    public final void setFlexPricerFlow(boolean newFlexPricerFlow) {
        m_flexPricerFlow = newFlexPricerFlow;
    }
    
    public final void setFakePricingFlow(boolean newFakePricingFlow) {
        m_fakePricingFlow = newFakePricingFlow;
    }
    
    
    public final void setFlexPricerCreationFlow(boolean newFlexPricerCreationFlow) {
        m_flexPricerCreationFlow = newFlexPricerCreationFlow;
    }

    public final void setMasterPricerFlow(boolean newMasterPricerFlow) {
        m_masterPricerFlow = newMasterPricerFlow;
    }

    public final void setOldMasterPricerFlow(boolean oldMasterPricerFlow){
        m_oldMasterPricerFlow = oldMasterPricerFlow;
    }   
    
    public final boolean isUnusedTicketWithATC() {
        // True when DispatcherTool recognises an unused-ticket repricing in the flow signature;
        // this also feeds the ATC flow, the FQT TSAV flag and the new ticket association.
        return m_isUnusedTicketWithATC;
    }
    
    public boolean isATCFlow() {
        // Combines the ticket changer flow and unused-ticket repricing, and is computed only by
        // the flow-signature initialiser.
        return m_isATCFlow;
    }
    
    public final boolean isATCUpgradeFlow() {
        return m_isATCUpgradeFlow;
    }
    
    /** Indicates if we are in disruption flow.
     * @return True if we are in a disruption flow, false otherwise
     */
    public final boolean isDisruptionFlow() {
        return m_isDisruptionFlow;
    }
    
    public final void setATCUpgradeFlow(boolean value) {
        m_isATCUpgradeFlow = value;
    }
    
    public final boolean isFQTSAVactivated() {
        // Requires the FQ interface parameter plus either a current GDS of "1A" or an
        // unused-ticket repricing inside a faring transaction.
        return m_isFQTSAVactivated;
    }

    @Override
    public final boolean isFQinterfaceSiteParameter() {
        return m_isFQinterfaceSiteParameter;
    }
    
    public final boolean isRestrictedEcoAnIndependentCabinClass() {
    	return m_bRestrictedEcoIsAnIndependentCabinClass;
    }
    
    public boolean isCurrentGDSAmadeus() {
    	// Not final, so subclasses may redefine how the current GDS is judged.
    	return m_bIsCurrentGDSAmadeus;
    }
    

    public boolean isFaringGDSAmadeus() {
    	return m_bIsFaringGDSAmadeus;
    }
    
    
    public final boolean isShuttleBookable() {
        return m_bookShuttle;
    }
    
    /** Sets the flag that allows the copy of the itinerary segments (initial without external pricing informations). 
     * @param needToDoACopyOfListItineraryFromInput
     */
    public final void setNeedToDoACopyOfListItineraryFromInput(boolean needToDoACopyOfListItineraryFromInput) {
        // Both initialisers set this from the FP rebooking, creation-for-rebook and FamilyPricer
        // flags, so calling it before init is overwritten.
        m_needToDoACopyOfListItineraryFromInput = needToDoACopyOfListItineraryFromInput;
    }

    /**
     * Accessor to know whether to build the DATA_LIST_COPY_OF_ITINERARY_FROM_INPUT
     * to protect itinerary data from external pricing.
     * @return true if a copy of the itinerary must be made to protect itinerary data from external pricing.
     */
    public final boolean needToDoACopyOfListItineraryFromInput() {
        return m_needToDoACopyOfListItineraryFromInput;
    }
    
    /**
     * Accessor to know what to do when molecule is set to M.
     * @return String telling what WPC scenario to go with when molecule is set to M 
     */
    public final String getMPProcessType() {
        // Only the creation-mode initialiser reads SITE_MP_PROC_TYPE, so after the flow-signature
        // path this returns null unless it was set earlier.
        return m_MPProcessType;
    }
    
    /***
     * Returns true if "Find more flight" functionality is activated.
     */
    public boolean isFindMoreFlightsActivated() {
    	return m_isFindMoreFlightsActivated;
    }

    /***
     * Sets whether "Find more flight" functionality is activated.
     */    
    public void setFindMoreFlightsActivated(boolean isFindMoreFlightsActivated) {
    	// The flow-signature initialiser overwrites this from SITE_FMF_ACTIVATION.
    	m_isFindMoreFlightsActivated = isFindMoreFlightsActivated;
    }

    /***
     * Sets whether "Find more flight" flow is in use.
     */    
    public void setFindMoreFlights(boolean isFindMoreFlights) {
    	// The flow-signature initialiser overwrites this with whether the signature carries the
    	// find-more-flights feature.
    	m_isFindMoreFlights = isFindMoreFlights;
    }
    
    /***
     * Returns true if "Find more flight" flow is in use.
     */
    public boolean isFindMoreFlights() {
    	return m_isFindMoreFlights;
    }

    public boolean isDownsellCalendarActivated() {
        // Read from SITE_FP_ENABLE_DOWNSELL by the flow-signature initialiser only.
        return m_isDownsellCalendarActivated;
    }


    public void standardInit(int creationMode, FlowSignature flowSignature, SiteContext siteContext) throws MissingResourceException {
        // Chooses the initialiser. A non-null signature with at least one of transaction, mode,
        // initial product, booking type or feature list set goes through the signature. A null
        // signature, or one where all five are null, falls back to the creation mode. Example: a
        // signature holding only a feature list still takes the signature path, and creationMode
        // is then ignored.
        if (flowSignature != null
            && (
                flowSignature.getTransaction() != null
                || flowSignature.getTransactionMode() != null
                || flowSignature.getInitialProduct() != null
                || flowSignature.getBookingType() != null
                || flowSignature.getListFeature() != null)) {
            // at least one of the signature fields is set: initialise from the flow signature.
            standardInitWithFlowSignature(flowSignature, siteContext);
        } else {
            // no signature field is set: initialise from the creation mode.
            standardInitWithCreationMode(creationMode, flowSignature, siteContext);
        }
    }

    private void standardInitCommon(SiteContext siteContext) {
        // Runs first in both initialisers; it returns a Boolean that may be null.
        Boolean useCrossBorder = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FD_CROSS_BORDER");
        // A null Boolean is turned into false, so a missing value disables cross-border instead of
        // throwing on unboxing.
        m_useCrossBorder = useCrossBorder != null && useCrossBorder.booleanValue();
    }
    
    /**
     * Derives every flag from the signature's transaction, transaction mode, initial product,
     * booking type and features, and from site parameters. It also may add a feature to the passed
     * signature near the end, so the caller's object is changed. It throws
     * MissingResourceException when a required parameter lookup raises it.
     */
    public void standardInitWithFlowSignature(FlowSignature flowSignature, SiteContext siteContext) throws MissingResourceException {
        standardInitCommon(siteContext);
        // These locals stay null or false for a null signature, so each later comparison written
        // as CONSTANT.equals(local) then simply yields false.
        Integer transaction = null;
        Integer transactionMode = null;
        Integer initialProduct = null;
        Integer bookingType = null;
        boolean ticketChangerFeatureAllowed = false;
        boolean simpleRebookFeatureAllowed = false;
        boolean travelShopperFeatureAllowed = false;
        boolean acFareDetailsFeatureAllowed = false;
        boolean onewayCombinableFeatureAllowed = false;
        boolean findMoreFlightsFeatureAllowed = false;
        boolean faringForMiniRules = false;
        // Read once up front because several international-mode checks below compare it with "1"
        // and "2".
        String pojoMode = FareDatabaseHandler.getStringParameter(siteContext, "SITE_FP_POJO_ACTIVE");

        if (flowSignature != null) {
            transaction = flowSignature.getTransaction();
            transactionMode = flowSignature.getTransactionMode();
            initialProduct = flowSignature.getInitialProduct();
            bookingType = flowSignature.getBookingType();
            ticketChangerFeatureAllowed = flowSignature.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER);
            simpleRebookFeatureAllowed = flowSignature.containsFeature(FlowSignature.FEATURE_SIMPLE_REBOOK);
            travelShopperFeatureAllowed = flowSignature.containsFeature(FlowSignature.FEATURE_TRAVELSHOPPER);
            acFareDetailsFeatureAllowed = flowSignature.containsFeature(FlowSignature.FEATURE_AC_FARE_DETAILS);
            onewayCombinableFeatureAllowed = flowSignature.containsFeature(FlowSignature.FEATURE_ONE_WAY_COMBINABLE);
            findMoreFlightsFeatureAllowed = flowSignature.containsFeature(FlowSignature.FEATURE_FIND_MORE_FLIGHTS);
            faringForMiniRules = flowSignature.containsFeature(FlowSignature.FEATURE_FARING_FOR_MINI_RULES);
            boolean eVoucherFeatureAllowed = flowSignature.containsFeature(FlowSignature.FEATURE_E_VOUCHER);
            setEVoucherFlow(eVoucherFeatureAllowed);
            // Pre-initialised entity needs the one-way display feature and a transaction other
            // than commit.
            setEntityPreInitialized(
                        !FlowSignature.TRANSACTION_COMMIT.equals(transaction)
                        &&
                        flowSignature.containsFeature(FlowSignature.FEATURE_ONE_WAY_DISPLAY)
                    );
            // Written only inside this null check, so a null signature leaves the previous value.
            setPriceByCityPair(flowSignature.containsFeature(FlowSignature.FEATURE_ONE_WAY_COMBINABLE));
            
        }
        setAwardFlow(FareDatabaseHandler.getBooleanParameter(siteContext,  "SITE_AWARD_FLOW"));
        setMultipleFaringByMOD("Y".equals(FareDatabaseHandler.getStringParameter(siteContext, "SITE_MOD_TYPE_FILTER")));

        boolean internationalMode = false;
        boolean rebookingInvertedPricing = true;


        // The second alternative repeats the first booking-type test without the product
        // condition, so the result is true whenever the booking type is booking-for-rebooking,
        // whatever the product.
        if (FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType)
                    && (FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.equals(initialProduct)
                        || FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct))
                    || FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType))
        {
            setCreationFlowForRebook(true);
        }
        
        // FamilyPricer or FlexPricer product in a rebooking gives the FP rebooking flow; it must
        // be set before the ADC and rebook checks below read it.
        if (FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType)
        	&& (FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.equals(initialProduct)
                || FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct)))
        {       	
        	setFPRebookingFlow(true);
        }
        // Example: FlexPricer rebooking without the ticket changer feature sets both the FP and
        // the ADC rebooking flags; with the feature only the FP one is set.
        if (isFPRebookingFlow() && !ticketChangerFeatureAllowed)
        {
            setADCFlexPricerRebookingFlow(true);
        }
        // Either the FP rebooking flow, or any rebooking that is not in the fareless transaction
        // mode, counts as a rebook flow.
        if (isFPRebookingFlow() || 
            (FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType) && 
                !FlowSignature.TRANSACTION_MODE_FARELESS.equals (transactionMode)))
        {
            setRebookFlow(true);
        }
        if (FlowSignature.TRANSACTION_MODE_FAKEFARE.equals(transactionMode)) {
                setFakePricingFlow(true);
        }
        
        // OB fee state must be settled before the CITP block below, which reads isOBFeeAllowed.
        setOBFeeActivated(OBFeeHelper.isOBFeeActivated(siteContext));
        if (isOBFeeActivated()) {
            if (OBFeeHelper.isOBFeeAllowed(siteContext)) {
                setOBFeeAllowed(true);
            }
            // The warning flag is read only when OB fees are activated; otherwise it keeps its
            // previous value, false for a new object.
            setDisplayOnRequestOBFeesWarning(FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_DISP_OBFCA_WARNING").booleanValue());
        }
        
        setTktFeesActivated(FareDatabaseHandler.getStringParameter(siteContext, "SITE_TKT_FEES_ACTIVATION"));

        // Example: "citp" matches ignoring case, SITE_ALLOW_CITP_COMMANDS true and OB fees allowed
        // gives false; if any of the three fails, the result is true.
        if ("CITP".equalsIgnoreCase(m_tktFeesActivated)) {
            if (OBFeeHelper.getBooleanValue(siteContext, "SITE_ALLOW_CITP_COMMANDS")) {
                if (isOBFeeAllowed()) {
                    // CC impact blocked if CITP is allowed.
                    setShowCCAndTktFees(false);
                } else {
                    setShowCCAndTktFees(true);
                }
            } else {
                setShowCCAndTktFees(true);
            }
        }
        else {
            setShowCCAndTktFees(true);
        }

        // For FamilyPricer in booking-for-rebooking or rebooking, international mode comes
        // straight from SITE_FD_INTERNA.
        if (FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.equals(initialProduct)
                    && (FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType)
                        || FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType)
                    ))
        {
            internationalMode = FareDatabaseHandler.getBooleanParameter(siteContext,  "SITE_FD_INTERNA");
        }
        if (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct)
                    && (FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType)
                            || FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType)
                    ))
        {
            // For FlexPricer rebooking cases, a SITE_FP_POJO_ACTIVE value of "1" or "2" turns
            // international mode on, and only then is inverted pricing read from
            // SITE_RBK_INV_PRICING.
            if ("2".equalsIgnoreCase(pojoMode) || "1".equalsIgnoreCase(pojoMode)) {
                internationalMode = true;
            }
            if (internationalMode) {
                rebookingInvertedPricing = FareDatabaseHandler.getBooleanParameter(siteContext,  "SITE_RBK_INV_PRICING");
            }
        }

        // A FlexPricer booking with the upsell teaser feature also forces international mode when
        // the POJO parameter is "1" or "2". The product test keeps flowSignature non-null here,
        // because initialProduct stays null without a signature.
        if (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct) 
                && FlowSignature.BOOKING_TYPE_BOOKING.equals(bookingType)
                && (("2".equalsIgnoreCase(pojoMode) && flowSignature.containsFeature(FlowSignature.FEATURE_UPSELL_TEASER))
                    || ("1".equalsIgnoreCase(pojoMode) 
                            && flowSignature.containsFeature(FlowSignature.FEATURE_UPSELL_TEASER)))
            ) 
        {
            internationalMode = true;
        }
        
        // Applied only after all three product cases above have had a chance to raise the local
        // flag.
        setUseInternationalMode(internationalMode);
        setRebookingInvertedPricing(rebookingInvertedPricing);
        setCarryCorporateNumberToPricing (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct));
        setUpdateDisplayNumberInItinerary(simpleRebookFeatureAllowed);

        // The && binds tighter than ||. A schedule-product rebooking qualifies on its own, while a
        // FlexPricer or avail-then-fare rebooking also needs the ticket changer feature.
        m_isTicketChangerFlow = FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType)
                && FlowSignature.INITIAL_PRODUCT_SCHEDULE.equals(initialProduct)
                || FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType)
                && (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct)
                    || FlowSignature.INITIAL_PRODUCT_AVAIL_THEN_FARE.equals(initialProduct))
                && ticketChangerFeatureAllowed;

        m_isUnusedTicketWithATC = DispatcherTool.repriceUnusedTicketFlowCheck(flowSignature);

        // Depends on both lines above, so it must follow them.
        m_isATCFlow = m_isTicketChangerFlow || m_isUnusedTicketWithATC;

        // Both features must be present; the explicit null check is needed because this line does
        // not go through the locals.
        m_isATCUpgradeFlow = flowSignature != null
                && flowSignature.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER)
                && flowSignature.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER_UPGRADE_WITH_MILES);

        m_isDisruptionFlow = flowSignature != null
                && FlowSignature.BOOKING_TYPE_INVOLUNTARY_CHANGE.equals(bookingType);

        m_isFQinterfaceSiteParameter = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FQ_INTERFACE_ACTIVE");

        // Kept in a local here; the same "1A" comparison is stored in m_bIsCurrentGDSAmadeus
        // further down.
        boolean isAmadeusGds = "1A".equals(GDSTool.getCurrentGDS(siteContext));
        // FQT TSAV needs the FQ interface parameter and either the Amadeus GDS
        // or an unused ticket repricing in a faring transaction
        m_isFQTSAVactivated = (isAmadeusGds
                || (m_isUnusedTicketWithATC &&
                        FlowSignature.TRANSACTION_FARING.equals(transaction))
               )
               && m_isFQinterfaceSiteParameter;

        // Any one of these alternatives turns the association on. Example: a MasterPricer product
        // needs the travel shopper feature, whereas a FlexPricer product qualifies alone. The
        // later trip-elements call can still turn it on but not off.
        setUseNewTicketAssociation(acFareDetailsFeatureAllowed 
                || simpleRebookFeatureAllowed 
                || FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType)
                || FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType)
                || FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct) 
                || ((FlowSignature.INITIAL_PRODUCT_MASTERPRICER.equals(initialProduct) 
                     || FlowSignature.INITIAL_PRODUCT_VALUEPRICER.equals(initialProduct)
                     || FlowSignature.INITIAL_PRODUCT_MGDSPRICER.equals(initialProduct))
                    && travelShopperFeatureAllowed )
                    
                || faringForMiniRules
                || FareDatabaseHandler.getBooleanParameter(siteContext,  "SITE_USE_NEW_TICKET_ASS")
                || m_isUnusedTicketWithATC
                );
        
        
        // FamilyPricer counts only when combined with booking-for-rebooking or rebooking booking
        // types.
        boolean familyPricerFlow = FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.equals(initialProduct) &&
                (FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType) 
                        || FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType)); 
        setFamilyPricerFlow(familyPricerFlow);
        
        boolean flexPricerFlow = FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct);
        setFlexPricerFlow(flexPricerFlow);
        
        // FlexPricer in booking or booking-for-rebooking, or FlexPricer rebooking restricted to a
        // faring transaction.
        boolean flexPricerCreationFlow = (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct) &&
                (FlowSignature.BOOKING_TYPE_BOOKING.equals(bookingType) 
                        || FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType)))
                        || (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct) &&
                                FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType)
                                && FlowSignature.TRANSACTION_FARING.equals (transaction)); 
        setFlexPricerCreationFlow(flexPricerCreationFlow);
        
        boolean masterPricerFlow = FlowSignature.INITIAL_PRODUCT_MASTERPRICER.equals(initialProduct);
        // Must run before the backup and markup checks, which read isOldMasterPricerFlow.
        setOldMasterPricerFlow(masterPricerFlow && !travelShopperFeatureAllowed); 

        setMasterPricerFlow(masterPricerFlow);
        // The trailing alternative repeats the booking-type test, so the flag equals whether the
        // booking type is booking-for-rebooking.
        setFilterAirDisplaySegmentNumber((FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.equals(initialProduct) ||
                                        FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct)) &&
                                         FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType)
                                          ||
                                          FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType));
        boolean doBackup = FareDatabaseHandler.getBooleanParameter(siteContext,  "SITE_ALLOW_BACKUP_PRICING");
        // Backup pricing needs the site parameter and none of the exclusions. Example: a
        // non-FlexPricer booking in direct-fare mode gives false even with
        // SITE_ALLOW_BACKUP_PRICING on. It relies on the master pricer flags already set above.
        setFareWithBackupRequired(doBackup
        							&&
				                  !FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct) &&
        						  !FlowSignature.TRANSACTION_MODE_DIRECTFARE.equals(transactionMode) &&   
        						  !acFareDetailsFeatureAllowed &&
        						  !simpleRebookFeatureAllowed && 
        						  !FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType) &&
                                  !isMasterPricerFlow() && !isOldMasterPricerFlow());
        // Placed after setUseNewTicketAssociation, because a true value here also forces that
        // association on.
        setBuildingTripElementsFromFareCalc(acFareDetailsFeatureAllowed &&
                                          FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct));
        // Reads three flags set earlier in this method, so it must stay after them.
        boolean needToDoACopyOfListItineraryFromInput = isFPRebookingFlow()
                                        || isCreationFlowForRebook()
                                        || isFamilyPricerFlow();
        setNeedToDoACopyOfListItineraryFromInput(needToDoACopyOfListItineraryFromInput);
        
        // Same as the FlexPricer creation test but without booking-for-rebooking: FlexPricer
        // booking, or FlexPricer rebooking in a faring transaction.
        setComputeGlobalFaredCabin(FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct) &&
                FlowSignature.BOOKING_TYPE_BOOKING.equals(bookingType)
                 ||
                FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct) &&
                FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType) 
                    && FlowSignature.TRANSACTION_FARING.equals (transaction));
        m_discardInfantFromFaringAndPricing = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_IG_INF_PRICE");
        // Either the fare-details feature with a schedule product, or the simple-rebook feature,
        // and in both cases SITE_SHOW_ET_IN_FARES must be on.
        m_processEticket =
            (acFareDetailsFeatureAllowed && FlowSignature.INITIAL_PRODUCT_SCHEDULE.equals(initialProduct)
             || 
             simpleRebookFeatureAllowed)
            && FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SHOW_ET_IN_FARES");
        
        m_processMeal = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SHOW_MEAL_IN_FARES");
        // Stop cities come from the general parameter, or from SITE_DF_STOP_DETAILS when the
        // transaction mode is direct fare.
        m_processStopCities = 
            FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SHOW_STOP_CITIES")
            ||
            (
            	FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_DF_STOP_DETAILS") &&
             FlowSignature.TRANSACTION_MODE_DIRECTFARE.equals(transactionMode)               
            );

        m_processTerminal = acFareDetailsFeatureAllowed
                            || simpleRebookFeatureAllowed;

        m_allowSplitPNR = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FAR_SPLIT_PNR");

        m_processUnknownOtherAirline = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_DISP_UNSPEC_AIRLINE");
        // True in any of four cases: FamilyPricer or FlexPricer booking or booking-for-rebooking;
        // direct-fare mode; MasterPricer without travel shopper; FlexPricer rebooking in a faring
        // transaction.
        setCompareOldAndNewPrice((FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.equals(initialProduct)
                || FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct))
                && (FlowSignature.BOOKING_TYPE_BOOKING.equals(bookingType) 
                    || FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType)
                   )
              ||
                FlowSignature.TRANSACTION_MODE_DIRECTFARE.equals(transactionMode)
                || 
                (FlowSignature.INITIAL_PRODUCT_MASTERPRICER.equals(initialProduct)
                 && !travelShopperFeatureAllowed
                )
                || 
                (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct) &&
                        FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType) &&
                        FlowSignature.TRANSACTION_FARING.equals (transaction))
            );
        
        // Markup settings are read when the flow is neither FamilyPricer nor a rebooking, or when
        // it is not direct fare and the current GDS is "1A" ignoring case. Otherwise the three
        // markup fields keep their previous values.
        if ( 
                (!isFamilyPricerFlow()  && !FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType))                                                                
                ||
                (
                        !FlowSignature.TRANSACTION_MODE_DIRECTFARE.equals(transactionMode)
                      &&
                        GDSTool.getCurrentGDS(siteContext).equalsIgnoreCase("1A") 
                )
             ) 
        {
            boolean allowMarkup = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_MKP_DISCNT");
            boolean useSiteFee = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_USE_SITE_FEE");
            m_allowMarkupDiscount = allowMarkup; 
            // Rules drive markup only when markup is allowed and the site fee is not used.
            m_markupAndDiscountFromRules = allowMarkup  && !useSiteFee;
            boolean allowMarkupMultidest = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_MKP_DSCN_CPLX");
            // Multidestination markup is withheld from FlexPricer and old MasterPricer flows even
            // when both parameters allow it.
            m_allowMarkupDiscountMultidestination = allowMarkup && allowMarkupMultidest 
                    && !isFlexPricerFlow() && !isOldMasterPricerFlow();
        }
        
        // Pricing by fare class needs a faring transaction that is not fareless, plus
        // SITE_SD_PRICE_FARE_CLASS.
        setPricingByFareClass (FlowSignature.TRANSACTION_FARING.equals(transaction) 
                && !FlowSignature.TRANSACTION_MODE_FARELESS.equals(transactionMode)
                && FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SD_PRICE_FARE_CLASS"));
        
        m_isTravelPassFPEnabled =  FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FP_ENABLE_TPTPC");
        
        m_allowTktServiceFee = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_USE_TKT_SERVICE_FEE");

        m_methodOfDeliveryServiceActivated = FareDatabaseHandler.getStringParameter(siteContext, "SITE_MOD_TYPE_FILTER");

        m_allowCreditCardSurcharge = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_USE_CREDIT_CARD_FEE");

        m_dateOptionAtPricingByFareClass =
            FareDatabaseHandler.getBooleanParameter(siteContext,"SITE_DATE_PRICE_FARE_CLS");
        m_easyRoundTrip = FareDatabaseHandler.getBooleanParameter(siteContext,"SITE_FP_ERT_ACTIVATED");

        m_supplyFareCalc = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SUPPLY_FARE_CALC");
        
        m_supplyHorFareCalc = 
            FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SUPPLY_HOR_FARE_CALC");

        // An unused-ticket repricing forces raw fare calc on, unlike the creation-mode path.
        m_supplyRawFareCalc = 
            FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SUPPLY_RAW_FARE_CALC")
            ||
            m_isUnusedTicketWithATC;

        m_bRestrictedEcoIsAnIndependentCabinClass = FareDatabaseHandler.isRestrictedEcoAnIndependentCabinClass(siteContext);
        
        m_bIsCurrentGDSAmadeus = "1A".equals(GDSTool.getCurrentGDS(siteContext));

        String faringGds = FareDatabaseHandler.getStringParameter(siteContext, "SITE_FARING_GDS");
        // A null or zero-length SITE_FARING_GDS falls back to the current-GDS flag just computed,
        // so that line must come first.
        m_bIsFaringGDSAmadeus = ((faringGds == null) || (faringGds.length() == 0))?
                    m_bIsCurrentGDSAmadeus:
                    (faringGds.equals("1A"));

        m_bookShuttle = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_BOOK_SHUTTLE");

        // Redemption is turned off whenever SITE_ALLOW_PUBLISH_MILES is on, even if
        // SITE_ALLOW_REDEM_BOOKING allows it.
        m_isRedemptionEnabled = 
            FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_REDEM_BOOKING")
            // if PUBLISH miles option is on, we disable redemption
            && !FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_PUBLISH_MILES");
        
        m_validateUserMilesForRedemption = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FAR_VALID_REDEM_COST");
        
        // Reads m_isRedemptionEnabled through its getter, so it must follow the assignment above.
        m_isFlexPricerMilesCostEnabled = 
            isMilesRedemptionEnabled()
            && FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FP_DISP_REDEM_COST");
        
        m_allowTaxInMiles = 
        	FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_TAX_IN_MILES");
        
        
        m_flightsInCalendar = 
                FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FP_FLIGHTS_IN_CAL");
         // Fare cache settings are built only for availability transactions with the FlexPricer
         // product; in other flows the field keeps its previous value, null for a new object.
         if (FlowSignature.TRANSACTION_AVAILABILITY.equals(transaction) && 
                 FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct)) {
             m_fareCacheSettings = new FareCacheSettings(siteContext);
         }
         m_useTravelboardVerb =
             FareDatabaseHandler.getBooleanParameter(
                 siteContext,
                 "SITE_USE_TRAVELBOARD_VERB");
         
         m_markPricedPTC =
             FareDatabaseHandler.getBooleanParameter(
                 siteContext,
                 "SITE_FAR_MARK_PRICED_PTC");
         // Later turns an "FB" redemption mode into "FP" in getFareRedemtionMode.
         m_forceMilesForwardingFromFlex = onewayCombinableFeatureAllowed;

         // Resident discount depends on the signature's initial product, so it works on the passed
         // signature rather than on the locals.
         activateResidentDiscount(flowSignature, siteContext);
         
         // Backup to the ATC schedule needs a FlexPricer rebooking with the ticket changer feature
         // and both ATC site parameters.
         m_isBackupToATCScheduleAllowed = FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType)
                 && FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct) 
                 && ticketChangerFeatureAllowed
                 && FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ATC_BACK_TO_SCHEDULE") 
                 && FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ATC_SCHEDULE_DRIVEN");
         
         // Raw string later matched by the two isODChangeAllowed methods.
         m_ATCODChangeAllowedFor = FareDatabaseHandler.getStringParameter(siteContext, "SITE_ATC_ALLOW_OD_CHANGE");
         
         m_doAutomaticConfirmAfterRepricing =  FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_AUTO_CONFIRM_REPRICE");
         
         m_isFindMoreFlightsActivated = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FMF_ACTIVATION");
         m_isFindMoreFlights = findMoreFlightsFeatureAllowed;
         
         // Reads the transaction again from the signature; a null signature counts as no commit.
         boolean commitTransaction = (flowSignature != null) ? FlowSignature.TRANSACTION_COMMIT.equals(flowSignature.getTransaction()) : false;
         // Published miles apply when SITE_ALLOW_PUBLISH_MILES is on, or when
         // SITE_PRICIN_PUBLISH_MILES is on inside a commit transaction.
         m_pricingWithPublishedMiles = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_PUBLISH_MILES") 
          									|| (FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_PRICIN_PUBLISH_MILES") 
           									&& commitTransaction);
         // An ATC upgrade flow overrides both parameters, which is why m_isATCUpgradeFlow is
         // computed earlier in this method.
         m_pricingWithPublishedMiles = !m_isATCUpgradeFlow && m_pricingWithPublishedMiles;
         
         // Writes back into the caller's signature, adding the award-with-published-miles feature
         // once if it is absent, so later readers of the signature see it.
         if(m_pricingWithPublishedMiles && flowSignature != null && !flowSignature.containsFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES)){
        	 flowSignature.addFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES);
         }
         
         m_isDownsellCalendarActivated = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FP_ENABLE_DOWNSELL");
         m_isMiniRulesEnabledForAward =  
                 FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ENABLE_MINRULS_AWARD");
         
    
         // The ticket changer flow uses one map for both lookups, so any change made through one
         // getter's map shows through the other.
         if (m_isTicketChangerFlow) {
             // ticket changer uses the same redemption options for availability and faring
             m_availRedemptionOptions = RedemptionOptionConfigHelper.redemptionOptionsTicketChanger(siteContext);
             m_fareRedemptionOptions  = m_availRedemptionOptions;
         }
         else {
             m_availRedemptionOptions  = RedemptionOptionConfigHelper.availRedemptionOptions(siteContext);
             m_fareRedemptionOptions   = RedemptionOptionConfigHelper.fareRedemptionOptions(siteContext);
         }
         
         m_cffDistributionMode = FareDatabaseHandler.getStringParameter(siteContext, "SITE_FP_CFF_DIST_OPT");
         
         // The null check guards the direct getBookingType call, since this line does not use the
         // bookingType local.
         m_pricingByBackendPicingOptions = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_BACKEND_REPRICE_OPTS") 
                 && flowSignature != null 
                 && FlowSignature.BOOKING_TYPE_ON_HOLD_CONFIRMATION.equals(flowSignature.getBookingType()); 
         
         m_createStatisticsOfSelectedReco = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FP_SELECTION_STATS");
         
         m_errorsOnMissingAvailability = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FP_ERR_ON_PARTIAL");
         
         // Called near the end of both initialisers; a subclass may override it because it is
         // protected.
         initFareProgramActivated(siteContext);
         
         m_isTlaPricingWithOption = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_TLA_PRICE_WITH_OPT");
         
         m_isPSBFlow = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FP_ALLOW_MULTI_PTC");
         
         m_isFareFamilyProcessing = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ACTIVATE_FARE_FAMILY");
    }
    
    /**
     * Maps numeric creation modes, plus whatever the signature carries, to the same flags. It does
     * not assign fields the signature path owns, such as the ATC, disruption, PSB,
     * find-more-flights, redemption-option and published-miles fields, which keep their previous
     * values.
     */
    public void standardInitWithCreationMode(int creationMode, FlowSignature flowSignature, SiteContext siteContext) throws MissingResourceException {
        standardInitCommon(siteContext);
        Integer transaction = null;
        Integer initialProduct = null;
        Integer bookingType = null;

        // The transaction mode is not read in this path, so fake-fare and fareless checks do not
        // apply.
        if (flowSignature != null) {
            transaction = flowSignature.getTransaction();
            initialProduct = flowSignature.getInitialProduct();
            bookingType = flowSignature.getBookingType();
            boolean eVoucherFeatureAllowed = flowSignature.containsFeature(FlowSignature.FEATURE_E_VOUCHER);
            setEVoucherFlow(eVoucherFeatureAllowed);
            // Unlike the signature path, either the one-way display or the any-seat feature
            // pre-initialises the entity, with no commit test.
            setEntityPreInitialized(
                        flowSignature.containsFeature(FlowSignature.FEATURE_ONE_WAY_DISPLAY)
                        ||
                        flowSignature.containsFeature(FlowSignature.FEATURE_ANY_SEAT)
                    );
        }
        setAwardFlow(FareDatabaseHandler.getBooleanParameter(siteContext,  "SITE_AWARD_FLOW"));
        setMultipleFaringByMOD("Y".equals(FareDatabaseHandler.getStringParameter(siteContext, "SITE_MOD_TYPE_FILTER")));
        
        boolean internationalMode = false;
        boolean rebookingInvertedPricing = true;

        // Example: creationMode 21 with a null signature sets creation-for-rebook. Further down it
        // also sets the FlexPricer flow, the FlexPricer creation flow, the display-number filter,
        // the new ticket association and old/new price comparison, and clears backup pricing.
        if (creationMode == 10
                || creationMode == 21
                || FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType))
        {
            setCreationFlowForRebook(true);
        }
        
        // Modes 11 and 22 give the FP rebooking flow, which the rebook test below reads.
        if (creationMode == 11 || creationMode == 22)
        {
            setFPRebookingFlow(true);
        }
        
        if (isFPRebookingFlow() || FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType))
        {
            setRebookFlow(true);
        }
        
        setOBFeeActivated(OBFeeHelper.isOBFeeActivated(siteContext));
        if (isOBFeeActivated()) {
            if (OBFeeHelper.isOBFeeAllowed(siteContext)) {
                setOBFeeAllowed(true);
            }
            setDisplayOnRequestOBFeesWarning(FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_DISP_OBFCA_WARNING").booleanValue());
        }
        
        setTktFeesActivated(FareDatabaseHandler.getStringParameter(siteContext, "SITE_TKT_FEES_ACTIVATION"));

        if ("CITP".equalsIgnoreCase(m_tktFeesActivated)) {
            if (OBFeeHelper.getBooleanValue(siteContext, "SITE_ALLOW_CITP_COMMANDS")) {
                if (isOBFeeAllowed()) {
                    // CC impact blocked iff CITP is allowed.
                    setShowCCAndTktFees(false);
                } else {
                    setShowCCAndTktFees(true);
                }
            } else {
                setShowCCAndTktFees(true);
            }
        } else {
            setShowCCAndTktFees(true);
        }

        // Modes 10 and 11 take international mode from SITE_FD_INTERNA.
        if (creationMode == 10 || creationMode == 11)
        {
            internationalMode = FareDatabaseHandler.getBooleanParameter(siteContext,  "SITE_FD_INTERNA");
        }
        // The && binds tighter: modes 21 or 22, or FlexPricer with booking-for-rebooking or
        // rebooking.
        if (creationMode == 21 || creationMode == 22
                || FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct)
                    && (FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType)
                            || FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType)
                    ))
        {
            String pojoMode = FareDatabaseHandler.getStringParameter(siteContext, "SITE_FP_POJO_ACTIVE");
            if ("2".equalsIgnoreCase(pojoMode) || "1".equalsIgnoreCase(pojoMode)) {
                internationalMode = true;
            }
            // Inverted pricing is read for mode 22 in international mode, or for any rebooking
            // booking type within this block.
            if (internationalMode && creationMode == 22
                    || FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType)) {
                rebookingInvertedPricing = FareDatabaseHandler.getBooleanParameter(siteContext,  "SITE_RBK_INV_PRICING");
            }
        }
        setUseInternationalMode(internationalMode);
        setRebookingInvertedPricing(rebookingInvertedPricing);
        // Only creation mode 81 carries the corporate number; the same mode also builds trip
        // elements from fare calc.
        setCarryCorporateNumberToPricing (creationMode == 81);
        setUpdateDisplayNumberInItinerary (creationMode == 12);
        
        
        // Any listed mode, a rebooking-type booking, MasterPricer or FlexPricer product, or the
        // site parameter enables the association.
        setUseNewTicketAssociation(creationMode == 10
                || creationMode == 11
                || creationMode == 21
                || creationMode == 81 
                || creationMode == 80 
                || creationMode == 22
                || creationMode == 20 
                || creationMode == 12
                || FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType) 
                || FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType) 
                || FlowSignature.INITIAL_PRODUCT_MASTERPRICER.equals(initialProduct)
                || FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct)
                || FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_USE_NEW_TICKET_ASS")
                );
        
        // FamilyPricer flow comes from modes 5, 10 and 11 only; the initial product is not
        // consulted here.
        boolean familyPricerFlow = creationMode == 5 
                                           || creationMode == 10
                                           || creationMode == 11;
        setFamilyPricerFlow(familyPricerFlow); 
        
        // Modes 20 to 22 or the FlexPricer product mark a FlexPricer flow.
        boolean flexPricerFlow = creationMode == 20 
                                            || creationMode == 21 
                                            || creationMode == 22
                                            || FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct);
        setFlexPricerFlow(flexPricerFlow);
        
        boolean flexPricerCreationFlow = creationMode == 20 
                                            || creationMode == 21
                                            || (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct)
                                                 && (FlowSignature.BOOKING_TYPE_BOOKING.equals(bookingType) 
                                                      || FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType) ));
        setFlexPricerCreationFlow(flexPricerCreationFlow);
        
        // Only mode 6 marks MasterPricer here; the old-MasterPricer flag is left as it was and is
        // read in the backup and markup tests below.
        boolean masterPricerFlow = creationMode == 6;
        setMasterPricerFlow(masterPricerFlow);
        
        setFilterAirDisplaySegmentNumber(creationMode == 10
                                            || creationMode == 21
                                          ||
                                         FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType));
        boolean doBackup = FareDatabaseHandler.getBooleanParameter(siteContext,  "SITE_ALLOW_BACKUP_PRICING");
        // Backup pricing is ruled out by the listed modes, MasterPricer flows, award flow, the
        // FlexPricer product and rebooking; note that award flow is checked here but not in the
        // signature path.
        setFareWithBackupRequired(doBackup
                                  && creationMode != 11 
                                  && creationMode != 20 
                                  && creationMode != 30 
                                  && creationMode != 21  
                                  && creationMode != 22 
                                  && creationMode != 81 
                                  && creationMode != 80 
                                  && creationMode != 12 
                                  && !isMasterPricerFlow() && !isOldMasterPricerFlow() 
                                  && !isAwardFlow()
                                  && !FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct) 
                                  && !FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType));
        // Only mode 81 builds trip elements, which also forces the new ticket association on after
        // the call above.
        setBuildingTripElementsFromFareCalc(creationMode == 81);
        boolean needToDoACopyOfListItineraryFromInput = isFPRebookingFlow()
                                    || isCreationFlowForRebook()
                                    || isFamilyPricerFlow();
        setNeedToDoACopyOfListItineraryFromInput(needToDoACopyOfListItineraryFromInput);
        // Mode 20, or FlexPricer booking, computes the global fared cabin.
        setComputeGlobalFaredCabin(creationMode == 20
                                    || FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct) &&
                                    FlowSignature.BOOKING_TYPE_BOOKING.equals(bookingType));

        m_discardInfantFromFaringAndPricing = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_IG_INF_PRICE");
        // Modes 80 and 12 show e-tickets when SITE_SHOW_ET_IN_FARES is on.
        m_processEticket =
            (creationMode == 80 
            || 
             creationMode == 12)
            && FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SHOW_ET_IN_FARES");
             
        
        m_processMeal = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SHOW_MEAL_IN_FARES");
        m_processStopCities = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SHOW_STOP_CITIES");
        // Modes 80, 81 and 12 process terminals.
        m_processTerminal= creationMode == 80
                           || creationMode == 81
                           || creationMode == 12;

        m_allowSplitPNR = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FAR_SPLIT_PNR");

        m_processUnknownOtherAirline = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_DISP_UNSPEC_AIRLINE");
        // Old and new prices are compared for the listed modes, or for FlexPricer booking and
        // booking-for-rebooking.
        setCompareOldAndNewPrice(creationMode == 5
                                 || creationMode == 10
                                 || creationMode == 20
                                 || creationMode == 21
                                 || creationMode == 30
                                 || creationMode == 6
                                 || (
                                         FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct)
                                         && (FlowSignature.BOOKING_TYPE_BOOKING.equals(bookingType)
                                             || FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(bookingType)
                                         )
                                    )
                                );
        // Markup is read only when the flow is not FamilyPricer, the mode is neither 22 nor 30,
        // the current GDS is "1A" ignoring case, and the booking-type test passes. Otherwise the
        // markup fields keep their values.
        if (
                (
                        !isFamilyPricerFlow() && (creationMode != 22)
                      && (creationMode != 30)
                )                                                                
                &&
                (
                        GDSTool.getCurrentGDS(siteContext).equalsIgnoreCase("1A")
                      && (bookingType != FlowSignature.BOOKING_TYPE_REBOOKING)
                )
            )
        {
            boolean allowMarkup = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_MKP_DISCNT");
            boolean useSiteFee = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_USE_SITE_FEE");
            m_allowMarkupDiscount = allowMarkup; 
            m_markupAndDiscountFromRules = allowMarkup  && !useSiteFee;
            boolean allowMarkupMultidest = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_MKP_DSCN_CPLX");
            m_allowMarkupDiscountMultidestination = allowMarkup 
                    && allowMarkupMultidest 
                    && !isFlexPricerFlow() && !isOldMasterPricerFlow();
        }

        // Here a ticket changer flow is just a schedule-product rebooking, with no feature check.
        m_isTicketChangerFlow = FlowSignature.BOOKING_TYPE_REBOOKING.equals(bookingType)
                && FlowSignature.INITIAL_PRODUCT_SCHEDULE.equals(initialProduct);
        
        // Pricing by fare class is limited to creation mode 0 plus the site parameter.
        setPricingByFareClass (creationMode == 0 
                && FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SD_PRICE_FARE_CLASS"));
        

        m_allowTktServiceFee = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_USE_TKT_SERVICE_FEE");

        m_methodOfDeliveryServiceActivated = FareDatabaseHandler.getStringParameter(siteContext, "SITE_MOD_TYPE_FILTER");

        m_allowCreditCardSurcharge = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_USE_CREDIT_CARD_FEE");

        m_dateOptionAtPricingByFareClass =
            FareDatabaseHandler.getBooleanParameter(siteContext,"SITE_DATE_PRICE_FARE_CLS");
        m_easyRoundTrip = FareDatabaseHandler.getBooleanParameter(siteContext,"SITE_FP_ERT_ACTIVATED");
           
        m_supplyFareCalc = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SUPPLY_FARE_CALC");
        
        m_supplyHorFareCalc = 
            FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SUPPLY_HOR_FARE_CALC");

        // Unlike the signature path, raw fare calc depends on the parameter alone.
        m_supplyRawFareCalc = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SUPPLY_RAW_FARE_CALC");

        m_bRestrictedEcoIsAnIndependentCabinClass = FareDatabaseHandler.isRestrictedEcoAnIndependentCabinClass(siteContext);
        m_bIsCurrentGDSAmadeus = "1A".equals(GDSTool.getCurrentGDS(siteContext));

        String faringGds = FareDatabaseHandler.getStringParameter(siteContext, "SITE_FARING_GDS");
        // Only a null SITE_FARING_GDS falls back to the current-GDS flag; any other value is
        // compared with "1A".
        m_bIsFaringGDSAmadeus = ((faringGds == null))?
                    m_bIsCurrentGDSAmadeus:
                    (faringGds.equals("1A"));
        
        m_bookShuttle = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_BOOK_SHUTTLE");

        m_isRedemptionEnabled = 
            FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_REDEM_BOOKING")
            // if PUBLISH miles option is on, we disable redemption
            && !FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_PUBLISH_MILES");
        
        m_validateUserMilesForRedemption = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FAR_VALID_REDEM_COST");
        
        m_isFlexPricerMilesCostEnabled = 
            isMilesRedemptionEnabled()
            && FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FP_DISP_REDEM_COST");

        m_flightsInCalendar = 
                FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FP_FLIGHTS_IN_CAL");

        if (FlowSignature.TRANSACTION_AVAILABILITY.equals(transaction) && 
        		FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(initialProduct)) {
            m_fareCacheSettings = new FareCacheSettings(siteContext);
        }
        // The only place m_MPProcessType is filled.
        m_MPProcessType =  FareDatabaseHandler.getStringParameter(siteContext, "SITE_MP_PROC_TYPE");
        
        
        m_useTravelboardVerb =
            FareDatabaseHandler.getBooleanParameter(
                siteContext,
                "SITE_USE_TRAVELBOARD_VERB");
        
        m_markPricedPTC =
            FareDatabaseHandler.getBooleanParameter(
                            siteContext,
                "SITE_FAR_MARK_PRICED_PTC");

        activateResidentDiscount(flowSignature, siteContext);
        
        m_doAutomaticConfirmAfterRepricing =  FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_AUTO_CONFIRM_REPRICE");
        
        m_isMiniRulesEnabledForAward =  
                FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ENABLE_MINRULS_AWARD");
        
        initFareProgramActivated(siteContext);
        
        m_isTlaPricingWithOption = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_TLA_PRICE_WITH_OPT");
        
        m_isFareFamilyProcessing = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ACTIVATE_FARE_FAMILY");
    }
    
    private void activateResidentDiscount(FlowSignature flowSignature, SiteContext siteContext) {
        // Accepts "Y" in any case, and also requires the schedule initial product, so a null
        // signature leaves resident discount off.
        String allowEvaluateResidentDiscount = FareDatabaseHandler.getStringParameter(siteContext, "SITE_RESIDENT_DISCOUNT");
        // resident discount is evaluated only in schedule driven flows
        setAllowResidentDiscount("Y".equalsIgnoreCase(allowEvaluateResidentDiscount) && isScheduleDrivenFlow(flowSignature));

    }
    
    public FareCacheSettings getFareCacheSettings() {
        // May be null; it is built only for availability transactions with the FlexPricer product.
        return m_fareCacheSettings;
    }
    
    /** Returns if miles redemption is enabled.
     * @return True if miles redemption is enabled, false otherwise
     */
    public boolean isMilesRedemptionEnabled() {
        return m_isRedemptionEnabled;
    }
    
    public boolean validateUserMilesForRedemption() {
        return m_validateUserMilesForRedemption;
    }
    
    /** Returns if miles display is activated in FP flow.
     * @return true if miles cost to be displayed in FP flow
     */
    public boolean isFlexPricerMilesCostEnabled() {
        return m_isFlexPricerMilesCostEnabled;
    }
    
    public boolean isFaringByFareClass() {
        return m_faringByFareClass;
    }
    
    public void setFaringByFareClass(boolean faringByFareClass) {
        m_faringByFareClass = faringByFareClass;
    }
    
    public boolean isUseTravelBoardVerb() {
        return m_useTravelboardVerb;
    }
    public void setUseTravelboardVerb(boolean useTravelboardVerb) {
        m_useTravelboardVerb = useTravelboardVerb;
    }   

    public boolean isMarkPricedPTC() {
        return m_markPricedPTC;
    }
    
    public boolean isOBFeeAllowed() {
        // Both initialisers set this true only when OB fees are activated and OBFeeHelper allows
        // them; otherwise it keeps its earlier value.
        return m_bOBFeeAllowed;
    }
    
    public final void setOBFeeAllowed (boolean bOBFeeAllowed) {
        m_bOBFeeAllowed = bOBFeeAllowed;
    }

    public final boolean isOBFeeActivated() {
        return m_oBFeeActivated;
    }

    /**
     * This method marks the flow as activated for OB Fees
     * @param obFeeActivated
     */
    public final void setOBFeeActivated(boolean obFeeActivated) {
        m_oBFeeActivated = obFeeActivated;
    }

    public final boolean displayOnRequestOBFeesWarning() {
        // The initialisers read the warning parameter only when OB fees are activated.
        return m_displayOnRequestOBFeesWarning;
    }

    /**
     * This method sets the displayOnRequestOBFeesWarning flag
     * @param displayWarning 
     */
    public final void setDisplayOnRequestOBFeesWarning(boolean displayWarning) {
        m_displayOnRequestOBFeesWarning = displayWarning;
    }
    
    public final String getTktFeesActivated() {
        return m_tktFeesActivated;
    }

    public final boolean showCCAndTktFees() {
        return m_showCCAndTktFees;
    }
    
    public final void setShowCCAndTktFees(boolean p_val) {
        // Writing these directly does not recompute the CITP relationship; the two fields are set
        // independently.
        m_showCCAndTktFees = p_val;
    }

    public final void setTktFeesActivated(String p_val) {
        m_tktFeesActivated = p_val;
    }

    public boolean forceMilesForwardingFromFlex() {
        return m_forceMilesForwardingFromFlex;
    }
    
    public String getFareRedemtionMode(SiteContext context) {
        // Read on every call, not cached. Example: one-way combinable set and parameter "fb"
        // returns "FP"; without the feature "fb" is returned unchanged, and a null parameter is
        // returned as null.
        String fareRedemMode = FareDatabaseHandler.getStringParameter(context, "SITE_FARING_REDEM_MODE");
        if (m_forceMilesForwardingFromFlex && "FB".equalsIgnoreCase(fareRedemMode)) {
            return "FP";
        } else {
            return fareRedemMode;
        }
    }
    
    public boolean isPricingWithPublishedMiles() {
        return m_pricingWithPublishedMiles;
    }
    
    public boolean isPriceOnlyPaxOnDomesticItinerary() {
        return m_priceOnlyPaxOnDomesticItinerary;
    }
    
    /**
     * Neither initialiser writes this flag, so it stays false unless this setter is used.
     */
    public void sePriceOnlyPaxOnDomesticItinerary(boolean p_priceOnlyPaxOnDomesticItinerary ) {
        m_priceOnlyPaxOnDomesticItinerary = p_priceOnlyPaxOnDomesticItinerary;
    }

    public void setPricingWithPublishedMiles(boolean pricingWithPublishedMiles) {
        m_pricingWithPublishedMiles = pricingWithPublishedMiles;
    }

    public boolean isOverrideResidentDiscountBooking() {
        return m_overrideResidentDiscountBooking;
    }

    public void setOverrideResidentDiscountBooking(boolean residentDiscountBooking) {
        // Defaults to true and is not changed by either initialiser.
        m_overrideResidentDiscountBooking = residentDiscountBooking;
    }           
    
    public boolean isResidentDiscountAllowed() {
        return m_allowResidentDiscount;
    }
    
    public void setAllowResidentDiscount(boolean residentDiscount) {
        m_allowResidentDiscount = residentDiscount;
    }
    
    public boolean isScheduleDrivenFlow(FlowSignature flowSignature) {
        // Null-safe: a null signature is not schedule driven.
        return flowSignature != null && FlowSignature.INITIAL_PRODUCT_SCHEDULE
                    .equals(flowSignature.getInitialProduct());
    }
    
    public boolean isBackupToATCScheduleAllowed() {
        return m_isBackupToATCScheduleAllowed;
    }
    
    public boolean isODChangeAllowedForATCSchedule() {
        // Matches "SD" or "ALL" ignoring case; a null site value gives false.
        return ("SD".equalsIgnoreCase(m_ATCODChangeAllowedFor) || "ALL".equalsIgnoreCase(m_ATCODChangeAllowedFor)); 
    }
    
    public boolean isODChangeAllowedForATCShopper() {
        // Matches "FP" or "ALL" ignoring case, so "ALL" enables both the schedule and the shopper
        // variants.
        return ("FP".equalsIgnoreCase(m_ATCODChangeAllowedFor) || "ALL".equalsIgnoreCase(m_ATCODChangeAllowedFor)); 
    }
    
    public void setDoAtomaticConfirmAfterRepricing(boolean doAutomaticConfirmAfterRepricing) {
        m_doAutomaticConfirmAfterRepricing = doAutomaticConfirmAfterRepricing;
    }    
    
    public boolean doAutomaticConfirmAfterRepricing() {
        // Starts true for a new object, but both initialisers overwrite it from
        // SITE_AUTO_CONFIRM_REPRICE.
        return m_doAutomaticConfirmAfterRepricing;
    }

    public Boolean getAddResidentDiscountInFareOutputParam(Object originator, SiteContext siteContext) {
        // Queries the site context on each call; a missing parameter is logged and answered with
        // FALSE rather than propagated.
        try {
            return FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ADD_RES_DISC_CRED_FO");
        } catch (MissingResourceException e) {
            String msg = "Site parameter ADD_RES_DISC_CRED_FO not found in database";
            String submodule = "Airshopper Legacy in class com.dalrotia.ocg.standard.business.fare.ProcessFare";
            FunctionalLogger.log(originator, 7, submodule, 0, msg);
            return Boolean.FALSE;
        }
    }
    
    public Boolean getDisplayResidentDiscountWarning(Object originator, SiteContext siteContext) {
        // Same fallback as the method above: log the missing parameter, then return FALSE.
        try {
            return FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_DISPLAY_RES_DISC_WAR");
        } catch (MissingResourceException e) {
            String msg = "Site parameter SITE_DISPLAY_RES_DISC_WAR not found in database";
            String submodule = "Airshopper Legacy in class com.dalrotia.ocg.standard.business.fare.ProcessFare";
            FunctionalLogger.log(originator, 7, submodule, 0, msg);
            return Boolean.FALSE;
        }
    }
    
    public boolean isFPTravelPassEnabled () {
        return m_isTravelPassFPEnabled;
    }

    public Boolean isAllowMarriedSegmentBreak(DataMap request, SiteContext siteContext) {
        // Resolved once and cached. On the first call the first availability option's
        // ALLOW_MARRIAGE_BREAK value wins when present. Otherwise the site parameter is used.
        // Later calls return the cached value without looking at the new request, as long as it is
        // non-null.
        if (m_allowMarriedSegmentBreak == null && request.isThere("LIST_AVAILABILITY_OPTIONS") &&
                request.getDataList("LIST_AVAILABILITY_OPTIONS").getDataMapAt(0).isThere("ALLOW_MARRIAGE_BREAK")){
            m_allowMarriedSegmentBreak = request.getDataList("LIST_AVAILABILITY_OPTIONS").getDataMapAt(0).getBoolean("ALLOW_MARRIAGE_BREAK");
        }
        // Reached when the request had no usable option, or when that option's value was null; the
        // site parameter then fills the cache.
        if (m_allowMarriedSegmentBreak == null){
            m_allowMarriedSegmentBreak = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_MARRIAGE_BREAK");
        }
        return m_allowMarriedSegmentBreak;
    }

    public void setIsMiniRulesEnabledForAward(boolean isMiniRulesEnabledForAward) {
        m_isMiniRulesEnabledForAward = isMiniRulesEnabledForAward;
    }

    public boolean isMiniRulesEnabledForAward() {
        return m_isMiniRulesEnabledForAward;
    }
    
    /** Sets the target partner flight search flag. 
     * @param targetPartnerFlights True if the websiteShopper target partner flight
     *                             search has been invoked
     */
    public void setTargetPartnerFlights(boolean targetPartnerFlights) {
        // Neither initialiser touches this flag; only this setter does.
        m_targetPartnerFlights = targetPartnerFlights;
    }
    
    /** Return true if the websiteShopper has target partner flight search.
     * @return True if the websiteShopper has target partner flight search
     */
    public boolean isTargetPartnerFlights() {
        return m_targetPartnerFlights;
    }
    
    public Map<RedemptionOption, Boolean> getAvailabilityRedemptionOptionsConfig() {
        // Map built by RedemptionOptionConfigHelper during the signature initialiser; after
        // creation-mode init alone it is null for a new object.
        return m_availRedemptionOptions;
    }

    public Map<RedemptionOption, Boolean> getFareRedemptionOptionsConfig() {
        // In a ticket changer flow this returns the same map object as the availability getter.
        return m_fareRedemptionOptions;
    }
    
    public String cffDistributionMode() {
        // Filled from SITE_FP_CFF_DIST_OPT in the signature path only.
        return  m_cffDistributionMode;
    }

    public boolean createSelectionStatistics() {
        return m_createStatisticsOfSelectedReco;
    }

    public boolean errorOnMissingAvailability() {
        return m_errorsOnMissingAvailability;
    }

    public boolean isFareProgramActivated() {
        return m_isFareProgramActivated;
    }
    
    public void setFareProgramActivated(boolean isFareProgramActivated) {
        // A later initialiser call recomputes this through initFareProgramActivated, replacing
        // whatever was set here.
        m_isFareProgramActivated = isFareProgramActivated;
    }

    public boolean isTlaPricingWithOption() {
        return m_isTlaPricingWithOption;
    }
    
    public boolean isFareFamilyProcessing() {
    	return m_isFareFamilyProcessing;
    }

    public boolean isUseCrossBorder() {
        return m_useCrossBorder;
    }

    public void setCheckAvailability(Boolean checkAvailability) {
        m_checkAvailability = checkAvailability;
    }
    
    public Boolean checkAvailability() {
        return m_checkAvailability;
    }
    
    /**
     * Detects if Fare Program is activated for these site settings
     * @param siteContext
     *                      Site context
     */
    protected void initFareProgramActivated(SiteContext siteContext) {
                // Fare program activation needs SITE_MOP_PAF and a GDS of "1A" or "1W" as reported
                // by getCurrentGdsNoPass; any other or null GDS value gives false.
                boolean usePAFMOP = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_MOP_PAF");
                String gdsUsed = GDSTool.getCurrentGdsNoPass(siteContext);
                m_isFareProgramActivated = usePAFMOP && ("1A".equals(gdsUsed) || "1W".equals(gdsUsed));
        }

    public boolean isPriceByCityPair() {
        // Filled from the one-way combinable feature by the signature initialiser only.
        return m_isPriceByCityPair;
    }

    public void setPriceByCityPair(boolean isPriceByCityPair) {
        this.m_isPriceByCityPair = isPriceByCityPair;
    }
}
