/*
 * Tests ExternalSystemMilesPerFarePartition conversion in both directions, each in two cases. One
 * case has per-traveller miles detail for adult and child, built by the inherited createMilesInfo
 * and createExternalSystemMilesInfo helpers. The other has no detail, only the fare family
 * wildcard and a bare total. The two public test methods just run the private cases in sequence,
 * so a failure in the first case stops the second from running.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerFarePartition;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerTravellerType;

/**
 * Miles and points options fundamental tests<br>
 * <p>
 * See {@link AbstractTestMilesExternalSystemEntity} to get info about testing
 * procedure.
 * 
 */
public class TestExternalSystemMilesPerFarePartition extends AbstractTestMilesExternalSystemEntity {

	/**
	 * Tests
	 * {@link ExternalSystemMilesPerFarePartition#toVerbHandlerObject()}.
	 * <p>
	 * See {@link AbstractExternalSystemEntity} to get info about testing
	 * procedure.
	 * 
	 * @throws Exception
	 *             if an unexpected error occurs
	 */
	public void testToVerbHandlerObject() throws Exception {
		toWithMilesDetailTest();
		toWithoutMilesDetailTest();
	}

	/**
	 * Tests
	 * {@link ExternalSystemMilesPerFarePartition#fromVerbHandlerObject(Object)}
	 * .
	 * <p>
	 * See {@link AbstractExternalSystemEntity} to get info about testing
	 * procedure.
	 * 
	 * @throws Exception
	 *             if an unexpected error occurs
	 */
	public void testFromVerbHandler() throws Exception {
		fromWithoutMilesDetailTest();
		fromWithMilesDetailTest();
	}

	private void fromWithMilesDetailTest() throws Exception {
		String ff = "AAD";
		int milesForAdult = 4000;
		int milesForChild = 1000;
		MilesPerFarePartition milesInfo = createMilesInfo(ff, adultAndChild(), new int[] { milesForAdult, milesForChild });
		// The 90000 total is set only on the source object. The expected prototype is built from
		// the adult 4000 and child 1000 miles alone, so the test passes only if this total does
		// not make the converted object compare unequal.
		int discardedMiles = 90000;
		milesInfo.setTotalMiles(discardedMiles);
		
		ExternalSystemMilesPerFarePartition ocMilesInfoProto = createExternalSystemMilesInfo(ff, adultAndChild(), new int[] { milesForAdult, milesForChild });
		ExternalSystemMilesPerFarePartition ocMilesInfo = new ExternalSystemMilesPerFarePartition();
		ocMilesInfo.fromVerbHandlerObject(milesInfo);
		assertTrue(compare(ocMilesInfoProto, ocMilesInfo));
	}

	private void fromWithoutMilesDetailTest() throws Exception {
		MilesPerFarePartition milesInfo = new MilesPerFarePartition();
		Integer totalMiles = 9000;
		milesInfo.setTotalMiles(totalMiles);
		milesInfo.setFarePartition(ExternalSystemMilesPerFarePartition.createFareFamilyWildCard());
		// An empty, non-null detail array marks the no-detail case; the 9000 total is then the
		// only miles value and must come back unchanged.
		milesInfo.setMilesDetail(new MilesPerTravellerType[0]);

		ExternalSystemMilesPerFarePartition ocMilesInfo = new ExternalSystemMilesPerFarePartition();
		ocMilesInfo.fromVerbHandlerObject(milesInfo);
		assertEquals("The miles cost is broken", totalMiles.intValue(), ocMilesInfo.getTotalMiles());
	}

	private void toWithoutMilesDetailTest() throws Exception {
		ExternalSystemMilesPerFarePartition milesInfo = new ExternalSystemMilesPerFarePartition();
		Integer totalMiles = 9000;
		milesInfo.setTotalMiles(totalMiles);
		milesInfo.setFarePartition(ExternalSystemMilesPerFarePartition.createFareFamilyWildCard());
		// Asserts the precondition that a wildcard partition with only a total has no detail, so
		// the conversion below exercises the no-detail path.
		assertTrue(!milesInfo.hasDetail());
		MilesPerFarePartition vhMilesInfo = (MilesPerFarePartition) milesInfo.toVerbHandlerObject();
		assertEquals("The miles cost is broken", totalMiles, vhMilesInfo.getTotalMiles());
	}

	private void toWithMilesDetailTest() throws Exception {
		String ff = "AAD";
		int milesForAdult = 4000;
		int milesForChild = 1000;
		ExternalSystemMilesPerFarePartition milesInfo;
		milesInfo = createExternalSystemMilesInfo(ff, adultAndChild(), new int[] { milesForAdult, milesForChild });
		MilesPerFarePartition vhMilesInfo = (MilesPerFarePartition) milesInfo.toVerbHandlerObject();
		// Checks the fare family on its own before the full equality against a prototype from
		// createMilesInfo, so a broken partition is reported with its own message.
		assertEquals("The fare family is broken", vhMilesInfo.getFarePartition(), ff);
		MilesPerFarePartition vhMilesInfoProto = createMilesInfo(ff, adultAndChild(), new int[] { milesForAdult, milesForChild });
		assertEquals(vhMilesInfoProto, vhMilesInfo);

	}
}
