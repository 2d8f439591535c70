package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.util;

import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.AvailabilityOutputSVMock;

import org.junit.Assert;
import org.junit.Test;

public class TestSmartSearchLogger {

	@Test
	public void testPrettyPrint() {
		// I simply reuse a utility class from the SmartSearchRanker
		AvailabilityOutputSVMock mock = new AvailabilityOutputSVMock();
		// This call is kept before the reco field is read below, and its return value is not used.
		mock.getEntityMock();

		// only test for 1st reco
		Assert.assertEquals("Reco(ProdId:0-1, Bounds: IB8753 9h05 - IB7442 12h50 - IB4671 16h05 || BA5792 13h25 - BA192 20h45 - BA2624 15h05)",
				SmartSearchLogger.prettyPrint(mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624));
		
	}

}
