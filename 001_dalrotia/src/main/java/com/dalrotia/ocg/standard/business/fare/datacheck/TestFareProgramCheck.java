/*
 * Checks that FareProgramCheck accepts or rejects fare-program requests held as DataMaps. setUp
 * installs a FakeDatabaseHandler as the global DatabaseFacade and gives it one fare-program
 * definition row under PAF_KEY, so key-based programs can be looked up. It then builds two valid
 * programs: one found by KEY with a FORCE operation, and one described by fare criteria with a
 * FLAG operation. Each test either changes one of these programs or builds a broken variant, then
 * asserts the boolean result of doCheck.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgramOperationEnum;
import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Before;
import org.junit.Test;

public class TestFareProgramCheck extends AbstractAirShopperTestCase {
    /**
     * These three values serve both as the database row given to the fake handler and as the
     * request data, so a KEY of PAF_KEY only resolves because setUp registers a row for exactly
     * that argument.
     */
    final String PAF_KEY     = "LH PAF";
    final String PAF_PATTERN = "^.PAF.*";
    final String PAF_AIRLINE = "LH";
	
    private MockSiteContext siteContext = new MockSiteContext();
    private FareProgramCheck fareProgramCheck = new FareProgramCheck();
    private DataMap baseFareProgramWithKey;
    private DataMap baseFareProgramWithPattern;
    
    @Override
    @Before
    public void setUp() {
        // The fake handler is installed through a static setter before any program is built, so
        // every lookup that doCheck makes during these tests reads the results given to it below.
        FakeDatabaseHandler databasehandler = new FakeDatabaseHandler(null);
        DatabaseFacade.setDatabaseFacade(databasehandler);
        
        // Registers the row {key, airline, pattern} as the answer to PSGetFareProgramDefinition
        // called with PAF_KEY; testCheckProgramKeyValidity depends on any other key, such as
        // KAPOUE, not matching this entry.
        databasehandler.setResult("PSGetFareProgramDefinition", 
                new String[] {PAF_KEY}, 
                new String[][]{{PAF_KEY, PAF_AIRLINE, PAF_PATTERN}});
        
        // A minimal valid program: a KEY that resolves through the fake handler plus a single
        // FORCE operation, with no fare criteria at all.
        baseFareProgramWithKey = new DataMap();
        baseFareProgramWithKey.put("KEY", PAF_KEY);
        DataList operationDL = new DataList();
        baseFareProgramWithKey.put("LIST_OPERATION", operationDL);
        operationDL.add(FareProgramOperationEnum.FORCE.name());
        
        // A valid program with no KEY, defined only by fare criteria. Its first criterion pairs
        // airline LH with the regular expression ^.PAF.* (any one character, then PAF), and its
        // second pairs LH with the literal YPAF.
        baseFareProgramWithPattern = new DataMap();
        DataList pafCriteriaDL = new DataList();
        DataList pafSupplierDL = new DataList();
        DataList pafPatternDL  = new DataList();
        DataList pafPatternDL2 = new DataList();
        DataMap pafCriterionDM = new DataMap();
        DataMap pafCriterionDM2 = new DataMap();
        DataList operationDL2 = new DataList();
        baseFareProgramWithPattern.put("LIST_FARE_CRITERIA", pafCriteriaDL);

        pafCriteriaDL.add(pafCriterionDM);
        pafCriterionDM.put("LIST_SUPPLIER", pafSupplierDL);
        pafCriterionDM.put("LIST_FARE_PATTERN", pafPatternDL);
        pafSupplierDL.add(PAF_AIRLINE);
        pafPatternDL.add(PAF_PATTERN);
        // The second criterion reuses the same pafSupplierDL object, so both criteria share one
        // supplier list and adding a supplier here would change both.
        pafCriteriaDL.add(pafCriterionDM2);
        pafCriterionDM2.put("LIST_SUPPLIER", pafSupplierDL);
        pafCriterionDM2.put("LIST_FARE_PATTERN", pafPatternDL2);
        pafPatternDL2.add("YPAF");
        baseFareProgramWithPattern.put("LIST_OPERATION", operationDL2);
        // This program uses FLAG instead of FORCE, which testCheckFareProgramForcedConstraint
        // relies on when it combines it with the key-based program.
        operationDL2.add(FareProgramOperationEnum.FLAG.name());
    
    }
    
    @Test
    public void testCheckMalformedFareProgram() {
        // Built like the pattern-based program, except that its LIST_FARE_PATTERN is left empty
        // while the supplier list holds LH; this empty pattern list is what the first assertion
        // expects to be rejected.
        DataMap programDM = new DataMap();
        DataList pafCriteriaDL = new DataList();
        DataList pafSupplierDL = new DataList();
        DataList pafPatternDL = new DataList();
        DataMap pafCriterionDM = new DataMap();
        programDM.put("LIST_FARE_CRITERIA", pafCriteriaDL);
        pafCriteriaDL.add(pafCriterionDM);
        pafCriterionDM.put("LIST_SUPPLIER", pafSupplierDL);
        pafCriterionDM.put("LIST_FARE_PATTERN", pafPatternDL);
        pafSupplierDL.add(PAF_AIRLINE);
        
        DataList operationDL = new DataList();
        programDM.put("LIST_OPERATION", operationDL);
        operationDL.add(FareProgramOperationEnum.FORCE.name());
        
        assertFalse(fareProgramCheck.doCheck(programDM, new ErrorList(), siteContext, new DataMap()));
        assertTrue(fareProgramCheck.doCheck(baseFareProgramWithKey, new ErrorList(), siteContext, new DataMap()));
        assertTrue(fareProgramCheck.doCheck(baseFareProgramWithPattern, new ErrorList(), siteContext, new DataMap()));
    }
    
    /**
     * Tries three broken operation setups on a program with a valid KEY: no LIST_OPERATION, an
     * empty list, and a value that is not a FareProgramOperationEnum name. Each must fail.
     */
    @Test
    public void testCheckFareProgramOperation() {
        DataMap programDM = new DataMap();
        programDM.put("KEY", PAF_KEY);
     
        assertFalse(fareProgramCheck.doCheck(programDM, new ErrorList(), siteContext, new DataMap()));
        
        DataList operationDL = new DataList();
        programDM.put("LIST_OPERATION", operationDL);
     
        assertFalse(fareProgramCheck.doCheck(programDM, new ErrorList(), siteContext, new DataMap()));
        
        operationDL.add("KAPOUE");
        assertFalse(fareProgramCheck.doCheck(programDM, new ErrorList(), siteContext, new DataMap()));
    }
    
    @Test
    public void testCheckFareProgramForcedConstraint() {
        // Uses the list overload of doCheck, passing index 0. With one FORCE program and one FLAG
        // program the list passes.
        DataList programDL = new DataList();
        programDL.add(baseFareProgramWithKey);
        programDL.add(baseFareProgramWithPattern);
    
        assertTrue(fareProgramCheck.doCheck(programDL, 0, new ErrorList(), siteContext, new DataMap()));
        
        // Adds the same FORCE map a second time, so the list now holds two FORCE programs, and the
        // test expects the list check to fail.
        programDL.add(baseFareProgramWithKey);
        assertFalse(fareProgramCheck.doCheck(programDL, 0, new ErrorList(), siteContext, new DataMap()));
    }
    
    @Test
    public void testCheckProgramKeyValidity() {
        DataMap programDM = new DataMap();
        // A well-formed FORCE program whose KEY has no row in the fake handler, so it can only
        // fail on the lookup of the key.
        programDM.put("KEY", "KAPOUE");
        
        DataList operationDL = new DataList();
        programDM.put("LIST_OPERATION", operationDL);
        operationDL.add(FareProgramOperationEnum.FORCE.name());
        
        assertFalse(fareProgramCheck.doCheck(programDM, new ErrorList(), siteContext, new DataMap()));
    }
    
    @Test
    public void testCheckFarePatternFormat() {
        // Works on a clone and edits the pattern list of its first criterion, which then holds
        // ^.PAF.* and YPAF5*7890 in the first assertion.
        DataMap programDM = (DataMap)baseFareProgramWithPattern.clone(); 
        DataList criteriaDL = programDM.getAsDataList("LIST_FARE_CRITERIA");
        DataList patternDL  = criteriaDL.getDataMapAt(0).getAsDataList("LIST_FARE_PATTERN");
        patternDL.add("YPAF5*7890");
        assertTrue(fareProgramCheck.doCheck(programDM, new ErrorList(), siteContext, new DataMap()));
        
        // With YPAF567890 added after YPAF5*7890, the same criterion is expected to fail the
        // check.
        patternDL.add("YPAF567890");
        assertFalse(fareProgramCheck.doCheck(programDM, new ErrorList(), siteContext, new DataMap()));
    }
}
