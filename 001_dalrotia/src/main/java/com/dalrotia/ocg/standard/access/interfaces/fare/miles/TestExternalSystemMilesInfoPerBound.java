package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerBound;

/**
 * Miles and points options fundamental tests<br>
 * <p>
 * See {@link AbstractTestMilesExternalSystemEntity} to get info about testing
 * procedure.
 * 
 */
public class TestExternalSystemMilesInfoPerBound extends AbstractTestMilesExternalSystemEntity {

	public void testFromToVerbHandler() throws Exception {
		int boundID = 1;
		String[] fareFamilies = { "AAA", "BBB" };
		String[] types = { "ADT" };
		// Two rows of one entry each, matching the two fare families and the single traveller type
		// above.
		int[][] miles = { { 10000 }, { 20000 } };
		MilesPerBound prototypeMilesInfoPerBound = createMilesInfoPerBound(boundID, fareFamilies, types, miles);
		ExternalSystemMilesPerBound prototypeOCMilesInfoPerBound = createExternalSystemMilesInfoPerBound(boundID, fareFamilies, types, miles);
		// test to VH object
		{
			assertEquals(prototypeOCMilesInfoPerBound.toVerbHandlerObject(), prototypeMilesInfoPerBound);
		}
		// A fresh object, so the comparison sees only what fromVerbHandlerObject filled in.
		ExternalSystemMilesPerBound onew = new ExternalSystemMilesPerBound();

		// test fromVerbHandlerObject
		{
			onew.fromVerbHandlerObject(prototypeMilesInfoPerBound);
			assertTrue(compare(onew, prototypeOCMilesInfoPerBound));
		}
	}
}
