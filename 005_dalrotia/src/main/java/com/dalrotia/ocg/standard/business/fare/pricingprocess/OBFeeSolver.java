package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeStateEngine;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeStateEngineHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Object created to solve the different situations to ask to the ATPCO engine to exempt or include OB Fees at TIPNRQ or fare
 * pricing level.
 * 
 *
 */
public class OBFeeSolver implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Logger.
     */
    private static Logger s_logger = LoggerFactory.getLogger(FareCommandsAndOptions.class);

    /**
     * Basic comma token.
     */
    private static final String TOKEN_COMMA_SEPARATOR = ",";

    /**
     * m_isBooking This indicates if the flow is booking flow or no.
     */
    protected boolean m_isBooking;

    /**
     * CRYPTIC_OPTION_OB_FEE_EXEMPTION_INDICATOR the default exemption option indicator.
     */
    protected static final String CRYPTIC_OPTION_OB_FEE_EXEMPTION_INDICATOR = "FX";

    /**
     * CRYPTIC_OPTION_OB_FEE_INCLUSION_INDICATOR the default inclusion option indicator.
     */
    protected static final String CRYPTIC_OPTION_OB_FEE_INCLUSION_INDICATOR = "FA";

    /**
     * m_OBFeeCodesToExempt The set of OB fee codes that can be in the exemption list.
     */
    protected Set m_OBFeeCodesToExempt = null;

    /**
     * m_OBFeeCodesToInclude The set of OB fee codes that can be in the inclusion list.
     */
    protected Set m_OBFeeCodesToInclude = null;

    /**
     * m_supportedOBFeeCodes The set of OB fee codes that are supported.
     */
    protected Set m_supportedOBFeeCodes = null;

    /**
     * m_oBFeeCodesToExemptForPricing The set of OB fee codes to exempt till pricing (from initialization).
     */
    protected Set m_oBFeeCodesToExemptForPricing = null;

    /**
     * m_oBFeeCodesToIncludeForPricing The set of OB fee codes to include till pricing (from initialization).
     */
    protected Set m_oBFeeCodesToIncludeForPricing = null;

    /**
     * The engine that analyses the retrieved fees and the overrides. It give the set of "visuable" value for supported OB fee
     * codes and exempted ones.
     */
    protected OBFeeStateEngine m_oBFeeStateEngine = null;

    /**
     * m_siteContext The current site context.
     */
    protected SiteContext m_siteContext;

    /**
     * m_crypticCommandData The cryptic commnad option (FX/FFAnn and FA//FFAnn) value to send to the ATPCO engine.
     */
    protected String m_crypticCommandData;

    /**
     * Constructor
     */
    public OBFeeSolver() {

        if (m_siteContext != null && OBFeeHelper.isOBFeeActivated(m_siteContext)) {

            m_oBFeeStateEngine = new OBFeeStateEngine();
            m_oBFeeCodesToExemptForPricing = new HashSet();
            m_oBFeeCodesToIncludeForPricing = new HashSet();
            initOBFeeCodeSets();
        }

    }

    /**
     * Constructor
     * 
     * @param siteContext The current site context
     * @param dataMap the dava map from the java API.
     */
    public OBFeeSolver(SiteContext siteContext, DataMap dataMap) {

        // This constructor takes the include and exempt pricing sets from LIST_FEE. It then
        // resolves the code sets from the engine alone, since initOBFeeCodeSets() passes no
        // overrides.
        m_siteContext = siteContext;

        if (m_siteContext != null && OBFeeHelper.isOBFeeActivated(m_siteContext)) {

            Map mapOBFeeCodesToIncludeAndExempt = getOBFeeCodesToIncludeAndExemptFromDataMap(dataMap);
            if (mapOBFeeCodesToIncludeAndExempt != null) {
                // Key 0 holds the APPLIED codes and key 1 the EXEMPTED codes. When LIST_FEE is
                // absent the map is empty, so both pricing sets end up null; standardBehaviors
                // checks for null before using them.
                m_oBFeeCodesToIncludeForPricing = (HashSet) mapOBFeeCodesToIncludeAndExempt.get(0);
                m_oBFeeCodesToExemptForPricing = (HashSet) mapOBFeeCodesToIncludeAndExempt.get(1);
            }

            m_oBFeeStateEngine = new OBFeeStateEngine();
            initOBFeeCodeSets();
        }

        // Starts empty because standardBehaviors appends with +=, and appending to a null String
        // would insert the text "null".
        m_crypticCommandData = "";

    }
    
    /**
     * Subclasses can override this method.
     * 
     * @param siteContext THe CURRENT SITE CONTEXT.
     * @param initialProduct The initial product that will be used by the webEF engine.
     * @return OBFeeStateEngine
     */
    protected OBFeeStateEngine buildOBFeeStateEngine(final SiteContext siteContext, final Integer initialProduct){
        return new OBFeeStateEngine(siteContext, initialProduct);
    }

    /**
     * Constructor
     * 
     * @param siteContext The current site context
     * @param initialProduct The initial product. It determines if the application is Lowest Fare, Booking Platform, ...
     * @param dataMap the dava map from the Booking Platform
     * @param isBooking This indicates if the flow is booking flow or no.
     */
    public OBFeeSolver(SiteContext siteContext, Integer initialProduct, DataMap dataMap, boolean isBooking) {

        m_siteContext = siteContext;

        if (OBFeeHelper.isOBFeeActivated(m_siteContext)) {

            // Built through buildOBFeeStateEngine so that subclasses can supply their own engine.
            m_oBFeeStateEngine = buildOBFeeStateEngine(m_siteContext, initialProduct);

            m_isBooking = isBooking;

            // In the booking flow the pricing sets come from LIST_FEE, and the code sets are
            // computed only when that map is returned. Outside booking the pricing sets stay
            // empty, and the code sets are resolved against the overrides in dataMap.
            if (m_isBooking) {

                Map mapOBFeeCodesToIncludeAndExempt = getOBFeeCodesToIncludeAndExemptFromDataMap(dataMap);
                if (mapOBFeeCodesToIncludeAndExempt != null) {
                    m_oBFeeCodesToIncludeForPricing = (HashSet) mapOBFeeCodesToIncludeAndExempt.get(0);
                    m_oBFeeCodesToExemptForPricing = (HashSet) mapOBFeeCodesToIncludeAndExempt.get(1);
                    initOBFeeCodeSets();
                }

            } else {
                
                m_oBFeeCodesToExemptForPricing = new HashSet();
                m_oBFeeCodesToIncludeForPricing = new HashSet();
                initOBFeeCodeSets(dataMap);
            }
        }

        // Reset to empty so solve() can append options to it.
        m_crypticCommandData = "";

    }

    /**
     * Init the sets of Fee to exclude and supported. (version with no input overrides)
     */
    private void initOBFeeCodeSets() {
        initOBFeeCodeSets(null);
    }

    /**
     * Init the sets of Fee to exclude and supported. (version with input overrides)
     * 
     * @param inputOverrides the incoming overrides
     */
    private void initOBFeeCodeSets(DataMap inputOverrides) {
        
        //There is relevant overrides
        if (inputOverrides != null && areThereFeeRelatedOverrides(inputOverrides)) {

            // Override path. The database (engine) sets and the LIST_FEE sets are merged. A credit
            // card form of payment counts as an override of the F-type fees.
            final Set supportedOBFeeCodesFromDB = m_oBFeeStateEngine.getSupportedOBFeeCodes();
            final Set oBFeeCodesToExemptFromDB = m_oBFeeStateEngine.getExemptedOBFeeCodes();
            final Map mapOBFeeCodesToIncludeAndExempt = getOBFeeCodesToIncludeAndExemptFromDataMap(inputOverrides);
            final Set supportedOBFeeCodesFromInput = mapOBFeeCodesToIncludeAndExempt.get(0) != null ? (HashSet) mapOBFeeCodesToIncludeAndExempt.get(0) : new HashSet();
            final Set oBFeeCodesToExemptFromInput = mapOBFeeCodesToIncludeAndExempt.get(1) != null ? (HashSet) mapOBFeeCodesToIncludeAndExempt.get(1) : new HashSet();
            
            // Check if there is any credit card FOP / penality
            final boolean hasCreditCardFop = isCreditCardFopInDataMap(inputOverrides);
            // Solve the differents set returned from what DB and the API provided.
            m_supportedOBFeeCodes = solveSupportedOverrides(supportedOBFeeCodesFromDB, supportedOBFeeCodesFromInput, hasCreditCardFop);
            m_OBFeeCodesToExempt = solveExemptedOverrides(oBFeeCodesToExemptFromDB, oBFeeCodesToExemptFromInput);

        } // No overrides, directly affect the different sets of tickets fees.
        else {

            // No fee overrides: the engine's sets are used as they are.
            m_supportedOBFeeCodes = m_oBFeeStateEngine.getSupportedOBFeeCodes();
            m_OBFeeCodesToExempt = m_oBFeeStateEngine.getExemptedOBFeeCodes();
        }
        // Included codes come from the engine.
        m_OBFeeCodesToInclude = m_oBFeeStateEngine.getIncludedOBFeeCodes();

        // Logging runs after all three sets are assigned, so each debug line shows a final value.
        logOBFeeData();

    }

    /**
     * check if there is any fee related overrides
     * 
     * @param inputOverrides the overrides.
     * @return true if any.
     */
    private static boolean areThereFeeRelatedOverrides(DataMap inputOverrides) {

        // Either a fee list or a form-of-payment fee condition is enough to take the override
        // path.
        return inputOverrides != null
                && (inputOverrides.isThere("LIST_FEE") || inputOverrides.isThere("LIST_FORM_OF_PAYMENT_FEE_CONDITION"));

    }

    /**
     * Take decision between the Supported set of OBFee code coming from DB and the Supported overrides set provided as input.
     * 
     * @param supportedOBFeeCodesFromDB The DB set
     * @param supportedOBFeeCodesFromInput The overriding set
     * @param hasCreditCardFop This indicate if the FOP can be credit-card / penality
     * @return The solved set
     */
    private Set solveSupportedOverrides(Set supportedOBFeeCodesFromDB, Set supportedOBFeeCodesFromInput, boolean hasCreditCardFop) {

        final Set solvedOverrides = new HashSet();
        Set obFeeCodesFromDBToBeKept = null;
        
        // Shortcut: when either side is empty and no credit card form of payment is present, every
        // database code is kept. With a credit card form of payment, F-type database codes are
        // dropped even when the input set is empty.
        if ((supportedOBFeeCodesFromDB.isEmpty() || supportedOBFeeCodesFromInput.isEmpty()) && !hasCreditCardFop) {
            obFeeCodesFromDBToBeKept = supportedOBFeeCodesFromDB;
        }
        else {

            obFeeCodesFromDBToBeKept = new HashSet();
            
            boolean overrideFTypeFees = false;
            boolean overrideRTypeFees = false;

            // Used to know which kind of fee will be overridden by TIPNRQ overrides
            for (Iterator iter = supportedOBFeeCodesFromInput.iterator(); iter.hasNext();) {
                String obFeeCode = (String) iter.next();

                if (OBFeeStateEngineHelper.isFTypeOBFee(obFeeCode)) {
                    overrideFTypeFees = true;
                } else if (OBFeeStateEngineHelper.isRTypeOBFee(obFeeCode)) {
                    overrideRTypeFees = true;
                }

            }
            
            // A credit card FOP overrides the F type fees.
            overrideFTypeFees =overrideFTypeFees | hasCreditCardFop;

            // Database codes are filtered only when some type is overridden; otherwise
            // obFeeCodesFromDBToBeKept stays empty and only the input codes remain.
            if (overrideFTypeFees || overrideRTypeFees) {

                // Remove the Ticket fees code from DB.
                for (Iterator iter = supportedOBFeeCodesFromDB.iterator(); iter.hasNext();) {
                    String obFeeCode = (String) iter.next();

                    // A database code survives unless its own type is overridden. Example:
                    // database {F1, R1, C1} and input {F2} keep R1 and C1, giving {R1, C1, F2}.
                    if (!(overrideFTypeFees && OBFeeStateEngineHelper.isFTypeOBFee(obFeeCode)) && !(overrideRTypeFees && OBFeeStateEngineHelper.isRTypeOBFee(obFeeCode))) {

                        obFeeCodesFromDBToBeKept.add(obFeeCode);
                    }
                }

            }

        }
        // Add complete list.
        solvedOverrides.addAll(obFeeCodesFromDBToBeKept);
        // Input codes are always added, so the result is the union of the kept database codes and
        // every input code.
        solvedOverrides.addAll(supportedOBFeeCodesFromInput);

        return solvedOverrides;
    }

    /**
     * Take decision between the Exempted set of OBFee code coming from DB and the exemption set provided as input.
     * 
     * @param oBFeeCodesToExemptFromDB The DB set
     * @param oBFeeCodesToExemptFromInput The overriding set
     * @return The solved set
     */
    private Set solveExemptedOverrides(Set oBFeeCodesToExemptFromDB, Set oBFeeCodesToExemptFromInput) {

        final Set solvedOverrides = new HashSet();

        Set obFeeCodesFromDBToBeKept = null;

        // If either set is empty, all database exemptions are kept and merged with the input
        // exemptions.
        if (oBFeeCodesToExemptFromDB.isEmpty() || oBFeeCodesToExemptFromInput.isEmpty()) {
            obFeeCodesFromDBToBeKept = oBFeeCodesToExemptFromDB;
        } else {

            obFeeCodesFromDBToBeKept = new HashSet();

            boolean overrideFTypeFees = false;
            boolean overrideTTypeFees = false;

            // Used to know which kind of fee will be overridden by TIPNRQ
            // overrides
            for (Iterator iter = oBFeeCodesToExemptFromInput.iterator(); iter.hasNext();) {
                String obFeeCode = (String) iter.next();
                if (OBFeeStateEngineHelper.isFTypeOBFee(obFeeCode)) {
                    overrideFTypeFees = true;
                } else if (OBFeeStateEngineHelper.isTTypeOBFee(obFeeCode)) {
                    overrideTTypeFees = true;
                }

            }

            // Exemptions are replaced by type here: F and T, unlike the supported set, which uses
            // F and R.
            if (overrideFTypeFees || overrideTTypeFees) {

                // Remove the ticket/Baggage fees code from DB.
                for (Iterator iter = oBFeeCodesToExemptFromDB.iterator(); iter.hasNext();) {
                    String obFeeCode = (String) iter.next();

                    // Example: database {F1, T1, C1} and input {T2} keep F1 and C1, giving {F1,
                    // C1, T2}.
                    if (!(overrideFTypeFees && OBFeeStateEngineHelper.isFTypeOBFee(obFeeCode)) && !(overrideTTypeFees && OBFeeStateEngineHelper.isTTypeOBFee(obFeeCode))) {

                        obFeeCodesFromDBToBeKept.add(obFeeCode);
                    }
                }

            }

        }

        // Add complete list.
        solvedOverrides.addAll(obFeeCodesFromDBToBeKept);
        solvedOverrides.addAll(oBFeeCodesToExemptFromInput);

        return solvedOverrides;
    }

    /**
     * This is where the main solving of the situations occured. This method is called by each other one that wants to have the
     * same command solved (like FareClassRequester for FQPTR, or robot for BPTLR, Web Service for TIPNRQ ...).
     */
    public void solve() {

        // If activated. NO citp with ticket fee
        final String tktFeesActivation = OBFeeHelper.getTktFeeActivation(m_siteContext);

        // CITP case. With OB fees activated but CITP commands not allowed, every fee is exempted.
        // With OB fees not activated, nothing is appended and the result is an empty string.
        if (tktFeesActivation != null && "CITP".equalsIgnoreCase(tktFeesActivation)) {

            if (OBFeeHelper.isOBFeeActivated(m_siteContext)) {
                if (!OBFeeHelper.getBooleanValue(m_siteContext, "SITE_ALLOW_CITP_COMMANDS")) {

                    // Exempt every fee !!!
                    m_crypticCommandData = "FX,";
                } else {
                    standardBehaviors();
                }
            }
        } else {
            standardBehaviors();
        }

        // Remove the trailing separator
        m_crypticCommandData = ((!"".equalsIgnoreCase(m_crypticCommandData)) && (m_crypticCommandData != null)) ? m_crypticCommandData.substring(0, m_crypticCommandData.lastIndexOf(TOKEN_COMMA_SEPARATOR)) : ""; //$NON-NLS-1$
    }

    /**
     * Logic about how to exempt and/or include ticketing fees
     */
    private void standardBehaviors() {

        // Check the ATPCO is activated.
        if (OBFeeHelper.isOBFeeActivated(m_siteContext)) {

            // If OB Fee feature is not allowed at Site level (this will
            // exempt EVERY fee)
            if (!isAllowOBFee()) {

                // Exempt every fee !!!
                m_crypticCommandData = "FX,";
            } // FX at pricing or booking level.
            else if (m_isBooking || m_supportedOBFeeCodes == null || m_supportedOBFeeCodes.isEmpty()) {

                // In the booking flow, or when no supported codes exist, only the LIST_FEE pricing
                // sets are used. Null or empty sets add nothing.
                if (m_oBFeeCodesToExemptForPricing != null && !m_oBFeeCodesToExemptForPricing.isEmpty()) {
                    // Every option ends with a comma, and solve() later cuts at the last comma.
                    // For example, "FX<codes>,FA<codes>," becomes "FX<codes>,FA<codes>".
                    m_crypticCommandData += CRYPTIC_OPTION_OB_FEE_EXEMPTION_INDICATOR + OBFeeHelper.getCrypticOptionFromSetOBFeeCodes(m_oBFeeCodesToExemptForPricing) + TOKEN_COMMA_SEPARATOR;
                }

                if (m_oBFeeCodesToIncludeForPricing != null && !m_oBFeeCodesToIncludeForPricing.isEmpty()) {
                    m_crypticCommandData += CRYPTIC_OPTION_OB_FEE_INCLUSION_INDICATOR + OBFeeHelper.getCrypticOptionFromSetOBFeeCodes(m_oBFeeCodesToIncludeForPricing) + TOKEN_COMMA_SEPARATOR;

                }

            } else {
                // FX at pricing level.
                if (OBFeeHelper.isOBFeeFarExemptionOption(m_siteContext)) {

                    // Exemption list case.. Tax exemption has been detected

                    // The ET set to exempt.
                    // If we combine OB Fee and tax, this set contain the ET and OB Fee at pricing level.
                    if (m_OBFeeCodesToExempt != null && !m_OBFeeCodesToExempt.isEmpty()) {

                        // The exemption option is always appended before the inclusion option.
                        m_crypticCommandData += CRYPTIC_OPTION_OB_FEE_EXEMPTION_INDICATOR + OBFeeHelper.getCrypticOptionFromSetOBFeeCodes(m_OBFeeCodesToExempt) + TOKEN_COMMA_SEPARATOR;
                    }

                    // Codes to include are derived from both the supported set and the exempted
                    // set; an inclusion option is appended only when some remain.
                    final Set obFeesToInclude = OBFeeStateEngineHelper.getOBFeeToIncludeAtFaring(m_supportedOBFeeCodes, m_OBFeeCodesToExempt);

                    // If it is not empty, there is some fees which has been
                    // override in "don't exclude me mode".
                    if (!obFeesToInclude.isEmpty()) {
                        m_crypticCommandData += CRYPTIC_OPTION_OB_FEE_INCLUSION_INDICATOR + OBFeeHelper.getCrypticOptionFromSetOBFeeCodes(obFeesToInclude) + TOKEN_COMMA_SEPARATOR;
                    }

                } else {

                    // Without the exemption option, every supported code is sent for inclusion and
                    // no exemption is sent.
                    m_crypticCommandData += CRYPTIC_OPTION_OB_FEE_INCLUSION_INDICATOR + OBFeeHelper.getCrypticOptionFromSetOBFeeCodes(m_supportedOBFeeCodes) + TOKEN_COMMA_SEPARATOR;
                }
            }

        }
    }

    /**
     * This is the dataList of dataMap on LIST_FEE in the API.
     * 
     * @param dataMap dataMap
     * @return Map contains the two Set.
     */
    private Map getOBFeeCodesToIncludeAndExemptFromDataMap(DataMap dataMap) {

        final Map mapOBFeeCodes = new HashMap();
        final Set setOBFeeCodesToExempt = new HashSet();
        final Set setOBFeeCodesToInclude = new HashSet();
        // LIST_FEE
        final DataList dataListFee = dataMap.getAsDataList("LIST_FEE");

        final List listIncludedOBFeeCodes = new ArrayList();
        final List listExemptionOBFeeCodes = new ArrayList();
        
        // Without LIST_FEE the returned map is empty (not null) and no functional log is written.
        if (dataListFee != null) {
            for (int index = 0; index < dataListFee.size(); index++) {
                DataMap aFeeMap = dataListFee.getDataMapAt(index);
                if (aFeeMap != null) {
                    String state = aFeeMap.getString("STATE");
                    final DataMap subTypedataMap = aFeeMap.getDataMap("SUBTYPE");
                    if (subTypedataMap != null) {
                        final String subCode = subTypedataMap.getString("CODE");
                        if (state != null && subCode != null) {
                            // The state match ignores case. Entries missing STATE, SUBTYPE or CODE
                            // are skipped.
                            if (OBFeeState.APPLIED.toString().equalsIgnoreCase(state)) {
                                setOBFeeCodesToInclude.add(subCode);
                                listIncludedOBFeeCodes.add(subCode);
                            }
                            // The two checks are independent, so the same code can appear in both
                            // sets if separate entries give it both states.
                            if (OBFeeState.EXEMPTED.toString().equalsIgnoreCase(state)) {
                                setOBFeeCodesToExempt.add(subCode);
                                listExemptionOBFeeCodes.add(subCode);
                            }
                        }
                    }
                }
            }
            // Put the two sets into the map.
            mapOBFeeCodes.put(0, setOBFeeCodesToInclude);
            // Keys are autoboxed Integers, and callers read them back with get(0) and get(1). The
            // lists keep order and duplicates for the functional logs, which the sets do not.
            mapOBFeeCodes.put(1, setOBFeeCodesToExempt);
            
            // Add OB Fee trace functional logs

            // Trace the exempted OB Fee codes functional log
            OBFeeHelper.putFunctionalLog(listExemptionOBFeeCodes, 3);

            // Trace the included OB Fee codes functional log
            OBFeeHelper.putFunctionalLog(listIncludedOBFeeCodes, 3);
        }

        return mapOBFeeCodes;
    }
    
    /**
     * check if the FOP is a credit-card / penality
     * 
     * @param inputDataMap input data map
     * @return true if credit card fop/penality
     */
    private static boolean isCreditCardFopInDataMap(final DataMap inputDataMap) {

        boolean hasCreditCardFop = false;

        if (inputDataMap != null) {

            // Pricing options must be present.
            final DataList pricingOptionsDL = inputDataMap.getAsDataList("LIST_PRICING_OPTIONS");

            // The form of payment conditions are examined only when LIST_PRICING_OPTIONS exists,
            // is not empty and has a non-null first entry.
            if (pricingOptionsDL != null && !pricingOptionsDL.isEmpty()) {

                final DataMap firstPricingOptionsDM = pricingOptionsDL.getFirstDataMap();

                if (firstPricingOptionsDM != null) {

                    // Get the FOP.
                    final DataList fopDL = inputDataMap.getAsDataList("LIST_FORM_OF_PAYMENT_FEE_CONDITION");

                    if (fopDL != null) {

                        for (int fopIdx = 0; fopIdx < fopDL.size(); fopIdx++) {

                            final DataMap fopDM = fopDL.getDataMapAt(fopIdx);

                            // The first form of payment whose type code is "0" sets the flag and
                            // ends the loop.
                            if (fopDM != null && fopDM.isThere("FORM_OF_PAYMENT_TYPE")) {

                                final String fopCode = fopDM.getDataMap("FORM_OF_PAYMENT_TYPE").getString("CODE");

                                // Check that the FOP is a credit card.
                                if ("0".equalsIgnoreCase(fopCode)) {
                                    hasCreditCardFop = true;
                                    break;
                                }

                            }
                        }
                    }
                }

            }
        }
        return hasCreditCardFop;
    }

    /**
     * Get the state of the OB Fee code.
     * 
     * @return true if allowed.
     */
    boolean isAllowOBFee() {
        return OBFeeHelper.isOBFeeAllowed(m_siteContext);
    }

    /**
     * @return true if there are OB Fee codes supported (based on backoffice parameters or overrides).
     */
    public boolean hasSupportedOBFeeCodes() {

        return m_supportedOBFeeCodes != null && !m_supportedOBFeeCodes.isEmpty();
    }

    /**
     * Get the computed supported OB Fee codes
     * 
     * @return The set of supported OB Fee codes
     */
    public Set getSupportedOBFeeCodes() {
        // Returns the field itself, so changes made by a caller also change this solver's set.
        return m_supportedOBFeeCodes;
    }

    /**
     * Get the computed Included OB Fee codes
     * 
     * @return The set of included OB Fee codes
     */
    public Set getIncludedOBFeeCodes() {
        return m_OBFeeCodesToInclude;
    }

    /**
     * Get the computed Included OB Fee codes for pricing
     * 
     * @return The set of included OB Fee codes for pricing
     */
    public Set getIncludedOBFeeCodesForPricing() {
        return m_oBFeeCodesToIncludeForPricing;
    }

    /**
     * Get the computed Excluded OB Fee codes for pricing
     * 
     * @return The set of excluded OB Fee codes for pricing
     */
    public Set getExemptedOBFeeCodesForPricing() {
        return m_oBFeeCodesToExemptForPricing;
    }

    /**
     * Get the computed Excluded OB Fee codes
     * 
     * @return The set of excluded OB Fee codes
     */
    public Set getExemptedOBFeeCodes() {
        return m_OBFeeCodesToExempt;
    }

    /**
     * 
     * @return The cryptic command option to send to the ATPCO engine
     */
    public String getCrypticCommandData() {
        return m_crypticCommandData;
    }

    /**
     * Log How the the OB Fee codes sets were computed.
     */
    private void logOBFeeData() {

        // Guarded so that the sets are not converted to strings when debug logging is off.
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Supported OB Fee codes = '" + m_supportedOBFeeCodes + "'");
            s_logger.debug("Included OB Fee codes = '" + m_OBFeeCodesToInclude + "'");
            s_logger.debug("Exempted OB Fee codes = '" + m_OBFeeCodesToExempt + "'");
        }

    }

}
