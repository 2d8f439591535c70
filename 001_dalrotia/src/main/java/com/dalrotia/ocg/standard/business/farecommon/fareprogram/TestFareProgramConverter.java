/*
 * Checks that FareProgramConverter turns a fare program object into the key-based DataMap layout
 * and back. setUp builds one program (key "LH PAF", supplier LH, pattern "^.PAF.*") in both forms.
 * Each test converts one form and compares the result with the hand-built other form, so the two
 * tests together pin the layout in both directions.
 */
package com.dalrotia.ocg.standard.business.farecommon.fareprogram;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Before;
import org.junit.Test;

public class TestFareProgramConverter extends AbstractAirShopperTestCase {

	final String PAF_KEY = "LH PAF";
	final String PAF_PATTERN = "^.PAF.*";
	final String PAF_AIRLINE = "LH";
	// Objects for PAF program
	DataMap pafProgramDM;
	FareProgram pafProgram;
	
	@Override
	@Before
	public void setUp()
	{
		// SEM object
		FareSelection pafCriterion = new FareSelection();
		pafCriterion.addFareCode(PAF_PATTERN);
		pafCriterion.addSupplier(PAF_AIRLINE);
		pafProgram = new FareProgram();
		pafProgram.setKey(PAF_KEY);
		pafProgram.addCriteria(pafCriterion);
	
		// DataMap object
		pafProgramDM = new DataMap();
		// The DataMap layout mirrors the object: KEY holds the program key, and LIST_FARE_CRITERIA
		// holds one map per FareSelection. Each of those maps holds LIST_SUPPLIER and
		// LIST_FARE_PATTERN lists of strings.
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
	}

	@Test
    public void testSEM2DataMap() {
		DataMap resDM = FareProgramConverter.SEM2DataMap(pafProgram);
		assertEquals(resDM, pafProgramDM);
    }

	@Test
    public void testDataMap2SEM() {
		FareProgram res = FareProgramConverter.DataMap2SEM(pafProgramDM);
		assertEquals(res, pafProgram);
    }	
}
