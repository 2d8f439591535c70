package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * test taxExemptionProfileSolver class
 * */
public class TestTaxExemptionProfileSolver extends ExtendedTestCase {
    /**
     * constructor
     * 
     * @param name
     *                : the test name
     */
    public TestTaxExemptionProfileSolver(String name) {
        super(name);
    }

    /**
     * test success case. expect taxCodes in correct format at the end
     * 
     * @exception Exception
     */
    public void testSolveOK() throws Exception {
        // The four-character code "VXOZ" is expected to pass unchanged, so only the two-character
        // codes cannot be the sole accepted length.
        String[] taxCodes = { "VX", "ZZ", "VXOZ" };
        // Uses profile ID 1, the same ID that setupInput below puts in the input, so both sides
        // refer to one profile.
        MockSiteContext ctx = TaxExemptionSetupHelper.setupSiteContext(new Integer(1), taxCodes);
        String taxOption = "WT";
        ctx.putParameter("SITE_FAR_TAX_EXEMPT_OPT", taxOption);
        DataMap input = setupInput(new Integer(1));
        TaxExemptionProfileSolver solver = new TaxExemptionProfileSolver(ctx, input.getDataList("LIST_TAX_EXEMPTION"));
        solver.solve();
        String result = solver.getCrypticCommandTaxExemptionData();
        // Expected format is a leading comma, the option, then each code after a dash: "WT" with
        // VX, ZZ, VXOZ gives ",WT-VX-ZZ-VXOZ".
        assertEquals("," + taxOption + "-" + "VX" + "-" + "ZZ" + "-" + taxCodes[2], result);

    }

    /**
     * test failure. tax code length do not match TAX format. one of the tax code has length != 2
     * 
     * @exception Exception
     */
    public void testSolveTaxCodeLengthFailure() throws Exception {
        // "X" has one character; the OK test shows four-character codes pass, so this failure
        // rests on "X".
        MockSiteContext ctx = TaxExemptionSetupHelper.setupSiteContext(new Integer(1), new String[] { "VV", "X",
                "YTYT" });
        ctx.putParameter("SITE_FAR_TAX_EXEMPT_OPT", "ET");
        DataMap input = setupInput(new Integer(1));
        TaxExemptionProfileSolver solver = new TaxExemptionProfileSolver(ctx, input.getDataList("LIST_TAX_EXEMPTION"));
        // fail() throws an assertion error that this catch does not take, so a normal return from
        // solve fails the test.
        try {
            solver.solve();
            fail("Exception is not thrown");
        } catch (java.util.MissingResourceException e) {
            // success
        }
    }

    /**
     * test failure. too many tax codes for the cryptic command format
     * 
     * @exception Exception
     */
    public void testSolveTaxCodeTooManyCodes() throws Exception {
        // Five codes, against three in the OK test, must exceed what the command format accepts.
        MockSiteContext ctx = TaxExemptionSetupHelper.setupSiteContext(new Integer(1), new String[] { "VV", "AX",
                "YTYT", "ZZ", "LL" });
        ctx.putParameter("SITE_FAR_TAX_EXEMPT_OPT", "ET");
        DataMap input = setupInput(new Integer(1));
        TaxExemptionProfileSolver solver = new TaxExemptionProfileSolver(ctx, input.getDataList("LIST_TAX_EXEMPTION"));
        try {
            solver.solve();
            fail("Exception is not thrown");
        } catch (java.util.MissingResourceException e) {
            // success
        }
    }

    /**
     * test failure. try to create tax exemption using an emptylist of taxcode
     * 
     * @exception Exception
     */
    public void testSolveEmptyExemptionList() throws Exception {
        // A single empty code is the empty exemption list here and must be rejected like the other
        // failures.
        MockSiteContext ctx = TaxExemptionSetupHelper.setupSiteContext(new Integer(1), new String[] { "" });
        ctx.putParameter("SITE_FAR_TAX_EXEMPT_OPT", "WT");
        DataMap input = setupInput(new Integer(1));
        TaxExemptionProfileSolver solver = new TaxExemptionProfileSolver(ctx, input.getDataList("LIST_TAX_EXEMPTION"));
        try {
            solver.solve();
            fail("Exception is not thrown");
        } catch (java.util.MissingResourceException e) {
            // success
        }
    }

    /**
     * setup input
     * 
     * @param profileID
     * @return DataMap
     */
    private DataMap setupInput(Integer profileID) {
        DataMap inputDataMap = new DataMap();
        // A null ID leaves LIST_TAX_EXEMPTION out of the map entirely; every test here passes 1.
        if (profileID != null) {
            DataList taxExemptionInfo = new DataList();
            DataMap taxExemptionProfileDataMap = new DataMap();
            taxExemptionProfileDataMap.put("TAX_EXEMPTION_PROFILE_ID", profileID);
            // The list always holds exactly one profile map.
            taxExemptionInfo.add(taxExemptionProfileDataMap);
            inputDataMap.put("LIST_TAX_EXEMPTION", taxExemptionInfo);
        }
        return inputDataMap;
    }
}
