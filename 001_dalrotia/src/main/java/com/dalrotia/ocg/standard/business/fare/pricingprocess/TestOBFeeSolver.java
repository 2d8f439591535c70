package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.airlinefee.MockOBFeeStateEngine;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeStateEngine;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;
import java.util.Set;

/**
 * JUnit for {@link OBFeeSolver}
 * 
 */
public class TestOBFeeSolver extends ExtendedTestCase {

    /** The state engine to be used in the solve() step */
    private MockOBFeeStateEngine  m_mockOBFeeStateEngine        = null;

    public static final String    FCA                           = "FCA";
    public static final String    T01                           = "T01";
    public static final String    T05                           = "T05";
    public static final String    T07                           = "T07";
    public static final String    R01                           = "R01";
    public static final String    R02                           = "R02";
    public static final String    R03                           = "R03";
    public static final String    R05                           = "R05";

    /**
     * The state strings come from the OBFeeState enum, so the input STATE values follow the enum
     * constant names.
     */
    public static final String    APPLIED                       = OBFeeState.APPLIED.toString();
    public static final String    EXEMPTED                      = OBFeeState.EXEMPTED.toString();

    /**
     * Builds a mock site context with the OB fee site parameters
     * 
     */
    private static SiteContext buildSiteContext(boolean isOBFeesActivatedParam,
        boolean allowExemptionForFaringParam) {
        MockSiteContext ctxt = new MockSiteContext();
        // Only the activation and faring-exemption flags vary between tests. The other two
        // parameters are always fixed.
        ctxt.putParameter("SITE_OB_FEE_ACTIVATION", isOBFeesActivatedParam);
        ctxt.putParameter("SITE_OB_FEE_FAR_EX_OPT", allowExemptionForFaringParam);
        ctxt.putParameter("SITE_OB_FEES_ENABLED", true);
        ctxt.putParameter("SITE_TKT_FEES_ACTIVATION", "DEFAULT");
        return ctxt;
    }

    /**
     * Build a {@link UnitTestableOBFeeSolver} at the model level. Model is
     * built in one method for clarity.
     * 
     */
    private OBFeeSolver buildOBFeeSolver(boolean isOBFeesActivatedParam,
        boolean allowExemptionForFaringParam, String[][] feesInInputParam,
        boolean hasCreditCardFOPInInputParam, boolean isBookingParam) {
        SiteContext ctxt = buildSiteContext(isOBFeesActivatedParam, allowExemptionForFaringParam);
        DataMap feeOverridesDM = buildFeeOverridesDataMap(feesInInputParam,
            hasCreditCardFOPInInputParam);
        return new UnitTestableOBFeeSolver(ctxt, feeOverridesDM, isBookingParam);
    }
    
    /**
     * Build a {@link UnitTestableOBFeeSolver} at the model level, with no
     * fee overrides in input.
     * 
     */
    private OBFeeSolver buildOBFeeSolver(boolean isOBFeesActivatedParam, boolean allowExemptionForFaringParam, boolean isBooking) {
        SiteContext ctxt = buildSiteContext(isOBFeesActivatedParam, allowExemptionForFaringParam);
        // An empty map means the input has neither LIST_FEE nor LIST_PRICING_OPTIONS.
        DataMap feeOverridesDM = new DataMap();
        return new UnitTestableOBFeeSolver(ctxt, feeOverridesDM, isBooking);
    }    

    /**
     * Set the OB fee state engine with the lists of supported, excempted and
     * included fee codes
     * 
     */
    private void setOBFeeStateEngine(String [] supportedOBFeeCodesParam, String [] exemptedOBFeeCodesParam, String [] includedOBFeeCodesParam) {
        m_mockOBFeeStateEngine = new MockOBFeeStateEngine();
        m_mockOBFeeStateEngine.setSupportedOBFeeCodes(convertToSet(supportedOBFeeCodesParam));
        m_mockOBFeeStateEngine.setExemptedOBFeeCodes(convertToSet(exemptedOBFeeCodesParam));
        m_mockOBFeeStateEngine.setIncludedOBFeeCodes(convertToSet(includedOBFeeCodesParam));
    }
    
    /**
     * Calls the {@link #setOBFeeStateEngine(String[], String[], String[])} with the default setting
     */
    private void setOBFeeStateEngine() {
        // Passing three nulls gives three empty sets, so the engine supports, exempts and includes
        // nothing. Scenario 5 relies on this so that every fee comes only from the input.
        setOBFeeStateEngine(null, null, null);
    }    

    /**
     * Turn a simple array of string Strings into a Set<String>
     * 
     */
    private static Set<String> convertToSet(String[] arrayParam) {
        // A null array gives an empty set rather than null.
        int arraySize = arrayParam != null ? arrayParam.length : 0;
        Set<String> result = new HashSet<String>(arraySize);
        for (int arIdx = 0; arIdx < arraySize; arIdx++) {
            result.add(arrayParam[arIdx]);
        }
        return result;
    }

    /**
     * Builds the fee overrides data map: -<code>LIST_FEE/SUBTYPE/CODE/{feeCode}</code>
     * -<code>LIST_FEE/STATE/APPLIED|EXEMPTED</code>
     * -<code>LIST_PRICING_OPTIONS</code> with a credit card form of payment if requested
     */
    private static DataMap buildFeeOverridesDataMap(String[][] feeDescriptionParam,
        boolean hasCreditCardFOPParam) {

        DataMap overridesDM = new DataMap();

        // fill the LIST_FEE
        int numberOfFees = feeDescriptionParam != null ? feeDescriptionParam.length : 0;
        if (numberOfFees > 0) {
            DataList feeDL = new DataList(numberOfFees);
            overridesDM.put("LIST_FEE", feeDL);
            for (int feeIdx = 0; feeIdx < feeDescriptionParam.length; feeIdx++) {
                DataMap feeDM = new DataMap();
                feeDL.add(feeDM);
                DataMap subTypeDM = feeDM.putSubDataMap("SUBTYPE");
                // Each row needs at least two entries, the code at [0] and the state at [1]. A
                // shorter row throws ArrayIndexOutOfBoundsException.
                subTypeDM.put("CODE", feeDescriptionParam[feeIdx][0]); // feeCode
                feeDM.put("STATE", feeDescriptionParam[feeIdx][1]); // the
                // acceptance
                // for the fee
            }
        }

        // fill LIST_PRICING_OPTIONS if need be
        if (hasCreditCardFOPParam) {
            DataList pricingOptionsDL = new DataList(1);
            overridesDM.put("LIST_PRICING_OPTIONS", pricingOptionsDL);
            DataMap pricingOptionsDM = new DataMap();
            pricingOptionsDL.add(pricingOptionsDM);
            DataList fopFeeConditionDL = new DataList(1);
            pricingOptionsDM.put("LIST_FORM_OF_PAYMENT_FEE_CONDITION", fopFeeConditionDL);
            DataMap fopFeeConditionDM = new DataMap();
            fopFeeConditionDL.add(fopFeeConditionDM);
            DataMap fopTypeDM = fopFeeConditionDM.addSubDataMap("FORM_OF_PAYMENT_TYPE");
            fopTypeDM.put("CODE", "0"); // 0 stands for the credit card FOP
        }

        return overridesDM;
    }

    /**
     * This is a non-static inner class. Its override returns whatever m_mockOBFeeStateEngine holds
     * when it is called, so setOBFeeStateEngine must be called before solve(). If it was never
     * called, the override returns null.
     */
    class UnitTestableOBFeeSolver extends OBFeeSolver {

        /** Construtor for this subclass */
        public UnitTestableOBFeeSolver(SiteContext siteContextParam, DataMap dataMapParam,
            boolean isBookingParam) {
            // Every solver built by these tests uses the INITIAL_PRODUCT_FLEXPRICER flow
            // signature.
            super(siteContextParam, FlowSignature.INITIAL_PRODUCT_FLEXPRICER, dataMapParam, isBookingParam);
        }

        protected OBFeeStateEngine buildOBFeeStateEngine(SiteContext siteContextParam,
            Integer initialProductParam) {
            return m_mockOBFeeStateEngine;
        }

    } // end of {@link UnitTestableOBFeeSolver} class def

    // ----------------------------------------------------------
    // Unit test methods
    // ----------------------------------------------------------

    /**
     * OB Fee acceptance scenario
     * 
     * The Expected outcome shall be: included = {R02, R03, FCA},
     * exempted = T05
     */
    public void testScenario1() {
        // mock the state engine
        String [] supportedFeeCodes = {R02, R03};
        String [] exemptedFeeCodes = {T05};
        String [] includedFeeCodes = null;
        setOBFeeStateEngine(supportedFeeCodes, exemptedFeeCodes, includedFeeCodes);
        
        boolean isOBFeesActivated = true;
        boolean allowExemptionForFaring = true;
        String [][] feesInInput = {{FCA, APPLIED}};
        boolean hasCreditCardFOPInInput = false;
        boolean isBooking = false;

        // build the OBFeeSolver
        OBFeeSolver oBFeeSolver = buildOBFeeSolver(isOBFeesActivated, allowExemptionForFaring, feesInInput, hasCreditCardFOPInInput, isBooking);
        oBFeeSolver.solve();

        // get the options
        String crypticCommandOptions = oBFeeSolver.getCrypticCommandData();

        //  query the options

        String [] feeCodesToCheckForInclusion = {R02, R03, FCA};
        for (String feeCode : feeCodesToCheckForInclusion) {
            // When the command data is null, isFeeCodeIncluded returns false, so these assertions
            // fail rather than throw.
            assertTrue(isFeeCodeIncluded(crypticCommandOptions, feeCode));
        }
        assertTrue(isFeeCodeExempted(crypticCommandOptions, T05));

    } // end of {@link #testScenario1()}

    /**
     * OB Fee acceptance scenario
     * 
     * The Expected outcome shall be: included = {FCA, R01},
     * R02 not included
     */
    public void testScenario2() {
        // mock the state engine
        String [] supportedFeeCodes = {R02, FCA};
        String [] exemptedFeeCodes = null;
        String [] includedFeeCodes = null;
        setOBFeeStateEngine(supportedFeeCodes, exemptedFeeCodes, includedFeeCodes);          
        
        boolean isOBFeesActivated = true;
        boolean allowExemptionForFaring = true;
        String [][] feesInInput = {{R01, APPLIED}};
        boolean hasCreditCardFOPInInput = false;
        boolean isBooking = false;

        // build the OBFeeSolver
        OBFeeSolver oBFeeSolver = buildOBFeeSolver(isOBFeesActivated, allowExemptionForFaring, feesInInput, hasCreditCardFOPInInput, isBooking);
        oBFeeSolver.solve();

        // get the options
        String crypticCommandOptions = oBFeeSolver.getCrypticCommandData();

        //  query the options
        String [] feeCodesToCheckForInclusion = {R01, FCA};
        for (String feeCode : feeCodesToCheckForInclusion) {
            assertTrue(isFeeCodeIncluded(crypticCommandOptions, feeCode));
        }
        // R02 is supported by the engine but is absent from the input, and it is expected not to
        // be included.
        assertTrue(!isFeeCodeIncluded(crypticCommandOptions, R02));

    } // end of {@link #testScenario2()}

    /**
     * OB Fee acceptance scenario
     * 
     */
    public void testScenario3() {
        // mock the state engine
        String [] supportedFeeCodes = {FCA, R01, R02};
        String [] exemptedFeeCodes = {T01};
        String [] includedFeeCodes = null;
        setOBFeeStateEngine(supportedFeeCodes, exemptedFeeCodes, includedFeeCodes);                 

        boolean isOBFeesActivated = true;
        boolean allowExemptionForFaring = false;
        boolean isBooking = false;

        // build the OBFeeSolver
        OBFeeSolver oBFeeSolver = buildOBFeeSolver(isOBFeesActivated, allowExemptionForFaring, isBooking);
        oBFeeSolver.solve();

        // get the options
        String crypticCommandOptions = oBFeeSolver.getCrypticCommandData();

        //  query the options
        String [] feeCodesToCheckForInclusion = {FCA, R01, R02};
        for (String feeCode : feeCodesToCheckForInclusion) {
            assertTrue(isFeeCodeIncluded(crypticCommandOptions, feeCode));
        }
        // When allowExemptionForFaring is false, T01 from the engine is expected not to be
        // exempted.
        assertTrue(!isFeeCodeExempted(crypticCommandOptions, T01));

    } // end of {@link #testScenario3()}

    /**
     * OB Fee acceptance scenario
     * 
     */
    public void testScenario4() {
        // mock the state engine
        String [] supportedFeeCodes = {FCA};
        String [] exemptedFeeCodes = null;
        String [] includedFeeCodes = null;
        setOBFeeStateEngine(supportedFeeCodes, exemptedFeeCodes, includedFeeCodes);             
        
        boolean isOBFeesActivated = false;
        boolean allowExemptionForFaring = false;
        boolean isBooking = false;

        // build the OBFeeSolver
        OBFeeSolver oBFeeSolver = buildOBFeeSolver(isOBFeesActivated, allowExemptionForFaring, isBooking);
        oBFeeSolver.solve();

        // get the options
        String crypticCommandOptions = oBFeeSolver.getCrypticCommandData();

        //  query the options
        assertTrue(!isFeeCodeIncluded(crypticCommandOptions, FCA));

    } // end of {@link #testScenario4()}

    /**
     * OB Fee acceptance scenario: the booking case
     * 
     * The Expected outcome: included = {FCA, R01, R05}, exempted = T07
     * 
     */
    public void testScenario5() {
        // mock the state engine
        setOBFeeStateEngine(); // default setting
            
        boolean isOBFeesActivated = true;
        boolean allowExemptionForFaring = true;
        String [][] feesInInput = {{FCA, APPLIED}, {R01, APPLIED}, {R05, APPLIED}, {T07, EXEMPTED}};
        boolean hasCreditCardFOPInInput = false;
        boolean isBooking = true;

        // build the OBFeeSolver
        OBFeeSolver oBFeeSolver = buildOBFeeSolver(isOBFeesActivated, allowExemptionForFaring, feesInInput, hasCreditCardFOPInInput, isBooking);
        oBFeeSolver.solve();

        // get the options
        String crypticCommandOptions = oBFeeSolver.getCrypticCommandData();

        //  query the options
        String [] feeCodesToCheckForInclusion = {FCA, R01, R05};
        for (String feeCode : feeCodesToCheckForInclusion) {
            assertTrue(isFeeCodeIncluded(crypticCommandOptions, feeCode));
        }
        assertTrue(isFeeCodeExempted(crypticCommandOptions, T07));

    } // end of {@link #testScenario5()}    
    
    // ----------------------------------------------------
    // Utility methods
    // ----------------------------------------------------

    /** Returns null in case no FA option is found */
    private static String getInclusionString(String crypticCommandParam) {
        String inclusionString = null;
        // The match takes everything from the first "FA" to the end of the string, so any text
        // after it counts as inclusion.
        int inclusionIndicatorIdx = crypticCommandParam != null ? crypticCommandParam.indexOf("FA"): -1;
        if (inclusionIndicatorIdx != -1) {
            inclusionString = crypticCommandParam.substring(inclusionIndicatorIdx);
        }
        return inclusionString;
    }

    /**
     * Returns <code>true</code> if the FA option is present in the
     * input string.
     * 
     */
    private static boolean hasInclusionOption(String crypticCommandParam) {
        return getInclusionString(crypticCommandParam) != null;
    }

    /**
     * Returns <code>true</code> if the given <code>feeCode</code> is
     * included in the given <code>crypticCommand</code>
     */
    private static boolean isFeeCodeIncluded(String crypticCommandParam,
        String feeCodeParam) {
        String inclusionString = getInclusionString(crypticCommandParam);
        // This is a plain substring match on "OB" plus the code. A code that is a prefix of
        // another code would also match the longer code.
        int feeCodeIdx = inclusionString != null ? inclusionString.indexOf("OB" + feeCodeParam): -1;
        return feeCodeIdx != -1;
    }

    /** Returns null in case no subsequent FX option is found  */
    private static String getExemptionString(String crypticCommandParam) {
        // This expects any FA to come after FX. For example, "FXOBT05FAOBR02" gives "FXOBT05". If
        // FA came first, substring would get an end index below its start and throw.
        String exemptionString = null;
        int exemptionIndicatorIdx = crypticCommandParam != null ? crypticCommandParam.indexOf("FX"): -1;
        if (exemptionIndicatorIdx != -1) {
            int inclusionIndicatorIdx = crypticCommandParam.indexOf("FA");
            if (inclusionIndicatorIdx != -1) {
                exemptionString = crypticCommandParam.substring(exemptionIndicatorIdx, inclusionIndicatorIdx);
            } else {
                exemptionString = crypticCommandParam.substring(exemptionIndicatorIdx);
            }
        }
        return exemptionString;
    }

    /**
     * Returns <code>true</code> if the FX option is present in the input
     * string.
     * 
     */
    private static boolean hasExemptionOption(String crypticCommandParam) {
        return getExemptionString(crypticCommandParam) != null;
    }

    /**
     * Returns <code>true</code> if the given <code>feeCode</code> is
     * excluded by the given <code>crypticCommand</code>
     */
    private static boolean isFeeCodeExempted(String crypticCommandParam,
        String feeCodeParam) {
        String exemptionString = getExemptionString(crypticCommandParam);
        int feeCodeIdx = exemptionString != null ? exemptionString.indexOf("OB" + feeCodeParam): -1;
        return feeCodeIdx != -1;
    }

} // end of {@link TestOBFeeSolver} class definition
