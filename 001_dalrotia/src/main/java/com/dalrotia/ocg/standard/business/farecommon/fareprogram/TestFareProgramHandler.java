/*
 * Exercises FareProgramHandler's lookup and update of fare program definitions, both as
 * FareProgram objects and as DataMaps, against a fake database installed in setUp. The fake
 * answers the definition query only for key "LH PAF", returning one row of key, airline and
 * pattern. A second program keyed "POUET", with supplier AF and pattern "pattern", has no row in
 * the fake. The get tests compare the looked-up result with the hand-built PAF program. The update
 * tests check that a key-only PAF program is filled in from the database and that the custom
 * program comes back equal to itself.
 */
package com.dalrotia.ocg.standard.business.farecommon.fareprogram;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Before;
import org.junit.Test;

public class TestFareProgramHandler extends AbstractAirShopperTestCase {

	final String PAF_KEY = "LH PAF";
	final String PAF_PATTERN = "^.PAF.*";
	final String PAF_AIRLINE = "LH";
	// Objects for PAF program
	DataMap pafProgramDM;
	FareProgram pafProgram;
	// Objects for custom program
	DataMap customProgramDM;
	FareProgram customProgram;
	
	FareSelection pafCriterion;
	FareSelection customCriterion;
	
	SiteContext context;
	
	@Override
	@Before
	public void setUp()
	{
		context = new MockSiteContext();
		// Create the PAF lists (update and get mock)
    	FakeDatabaseHandler databasehandler = new FakeDatabaseHandler(null);
    	DatabaseFacade.setDatabaseFacade(databasehandler);
    	// The row's columns are key, airline and pattern in that order. From this single row the
    	// get tests expect exactly one criterion, with supplier LH and fare code "^.PAF.*".
    	databasehandler.setResult("PSGetFareProgramDefinition", new String[] {PAF_KEY},
    			         new String[][] { {PAF_KEY, PAF_AIRLINE, PAF_PATTERN} });
		
		// SEM objects
		pafCriterion = new FareSelection();
		pafCriterion.addFareCode(PAF_PATTERN);
		pafCriterion.addSupplier(PAF_AIRLINE);
		customCriterion = new FareSelection();
		customCriterion.addFareCode("pattern");
		customCriterion.addSupplier("AF");
		pafProgram = new FareProgram();
		pafProgram.setKey(PAF_KEY);
		pafProgram.addCriteria(pafCriterion);
		customProgram = new FareProgram();
		customProgram.setKey("POUET");
		customProgram.addCriteria(customCriterion);
		
		// DataMap objects
		pafProgramDM = new DataMap();
		DataList pafCriteriaDL = new DataList();
	    DataList pafSupplierDL = new DataList();
	    DataList pafPatternDL = new DataList();
	    DataMap pafCriterionDM = new DataMap();
	    pafProgramDM.put("KEY", PAF_KEY);
	    pafProgramDM.put("LIST_FARE_CRITERIA", pafCriteriaDL);
	    pafCriteriaDL.add(pafCriterionDM);
	    pafCriterionDM.put("LIST_SUPPLIER", pafSupplierDL);
	    pafCriterionDM.put("LIST_FARE_PATTERN", pafPatternDL);
	    pafSupplierDL.add(PAF_AIRLINE);
	    pafPatternDL.add(PAF_PATTERN);
	    
		customProgramDM = new DataMap();
		DataList customCriteriaDL = new DataList();
	    DataList customSupplierDL = new DataList();
	    DataList customPatternDL = new DataList();
	    DataMap customCriterionDM = new DataMap();
	    customProgramDM.put("KEY", "POUET");
	    customProgramDM.put("LIST_FARE_CRITERIA", customCriteriaDL);
	    customCriteriaDL.add(customCriterionDM);
	    customCriterionDM.put("LIST_SUPPLIER", customSupplierDL);
	    customCriterionDM.put("LIST_FARE_PATTERN", customPatternDL);
	    customSupplierDL.add("AF");
	    customPatternDL.add("pattern");
	}

	@Test
    public void testGetFareProgramDefinition() {
		FareProgram resultFP = FareProgramHandler.getFareProgramDefinition(context, PAF_KEY);
		assertEquals(resultFP, pafProgram);
    }

	@Test
    public void testGetFareProgramDefinitionDataMap() {
		DataMap resultFP = FareProgramHandler.getFareProgramDefinitionDataMap(context, PAF_KEY);
		assertEquals(resultFP, pafProgramDM);
   }
	
	@Test
    public void testUpdateFareProgramDefinition() throws DeepCloneException {
		// Only the key is set. The assertion against pafProgram expects the update to add the
		// criterion read from the database for that key.
		FareProgram fareProgram = new FareProgram();
		fareProgram.setKey(PAF_KEY);
		FareProgramHandler.updateFareProgramDefinition(context, fareProgram);
		assertEquals(fareProgram, pafProgram);
		// The deep clone keeps the expected customProgram a separate object, so the assertion
		// catches any change the update makes; the fake has no row for "POUET".
		fareProgram = (FareProgram)customProgram.deepClone();
		FareProgramHandler.updateFareProgramDefinition(context, fareProgram);
		assertEquals(fareProgram, customProgram);
	}
	
	@Test
    public void testUpdateFareProgramDefinitionDataMap() {
		DataMap fareProgramDM = new DataMap();
		fareProgramDM.put("KEY", PAF_KEY);
		FareProgramHandler.updateFareProgramDefinitionDataMap(context, fareProgramDM);
		assertEquals(fareProgramDM, pafProgramDM);
		// Same check for the DataMap form: the clone is passed in, and customProgramDM stays
		// untouched as the expected value.
		fareProgramDM = (DataMap)customProgramDM.clone();
		FareProgramHandler.updateFareProgramDefinitionDataMap(context, fareProgramDM);
		assertEquals(fareProgramDM, customProgramDM);
	}
	
}
