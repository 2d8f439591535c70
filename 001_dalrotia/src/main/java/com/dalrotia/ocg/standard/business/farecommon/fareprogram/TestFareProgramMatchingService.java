/*
 * Tests both forms of FareProgramMatchingService.checkFareProgramMatching. One form looks a
 * program up by key through the site context and the fake database set in setUp; the other takes a
 * FareProgram directly. Both are expected to require the LH supplier and a fare basis fitting
 * "^.PAF.*", as in YPAFTOTO.
 */
package com.dalrotia.ocg.standard.business.farecommon.fareprogram;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;

import org.junit.Before;
import org.junit.Test;

public class TestFareProgramMatchingService extends AbstractAirShopperTestCase {

	final String PAF_KEY = "LH PAF";
	final String PAF_PATTERN = "^.PAF.*";
	final String PAF_AIRLINE = "LH";

	FareProgram pafProgram;
	FareSelection pafCriterion;
	
	@Override
	@Before
	public void setUp()
	{
		// Create the PAF lists (update and get mock)
    	FakeDatabaseHandler databasehandler = new FakeDatabaseHandler(null);
    	DatabaseFacade.setDatabaseFacade(databasehandler);
    	databasehandler.setResult("PSGetFareProgramDefinition", new String[] {PAF_KEY},
    			         new String[][] { {PAF_KEY, PAF_AIRLINE, PAF_PATTERN} });
		
		// SEM object
		pafCriterion = new FareSelection();
		pafCriterion.addFareCode(PAF_PATTERN);
		pafCriterion.addSupplier(PAF_AIRLINE);
		pafProgram = new FareProgram();
		pafProgram.setKey(PAF_KEY);
		pafProgram.addCriteria(pafCriterion);
		
	}

	@Test
    public void testCheckFareProgramMatchingWithKey() {
		FareProgramMatchingService service = new FareProgramMatchingService();
		boolean r1;
		r1 = service.checkFareProgramMatching("LH", "YPAFTOTO", PAF_KEY,
				new MockSiteContext());
		assertTrue(r1);
		// Check not matching patterns
		r1 = service.checkFareProgramMatching("LH", "YIF", PAF_KEY,
				new MockSiteContext());
		assertFalse(r1);
		// Check not matching supplier
		r1 = service.checkFareProgramMatching("AF", "YPAFTOTO", PAF_KEY,
				new MockSiteContext());
		assertFalse(r1);
		// Check not existing program key
		r1 = service.checkFareProgramMatching("LH", "YPAFTOTO", "PIF",
				new MockSiteContext());
		assertFalse(r1);
	}

	@Test
    public void testCheckFareProgramMatchingWithProgram() {
		FareProgramMatchingService service = new FareProgramMatchingService();
		boolean r1;
		// This form skips the database. pafProgram carries the same criterion the fake row
		// describes, so the expected results follow the same rules as the key-based test.
		r1 = service.checkFareProgramMatching("LH", "YPAFTOTO", pafProgram);
		assertTrue(r1);
		// Check not matching patterns
		r1 = service.checkFareProgramMatching("LH", "YPIFTOTO", pafProgram);
		assertFalse(r1);
		// Check not matching supplier
		r1 = service.checkFareProgramMatching("AF", "YPAFTOTO", pafProgram);
		assertFalse(r1);
	}
}
