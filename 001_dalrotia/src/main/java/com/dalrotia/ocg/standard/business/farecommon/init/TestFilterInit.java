package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.farecommon.entity.Filter;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Checks how FilterInit reads the FILTER section of a request into a Filter.
 */
public class TestFilterInit extends ExtendedTestCase {

	public TestFilterInit(String testname) {
		super(testname);
	}

	public void testBuildFilterWithoutAbsoluteRangeNorFareComponent() throws Exception {
		DataMap rbdDM = new DataMap();
		rbdDM.put("CODE", "Y");
		DataList listRBD = new DataList();
		listRBD.add(rbdDM);
		DataMap dateDM = new DataMap();
		dateDM.put("LIST_BLACKLIST_RANGE", new DataList());
		DataMap filterDM = new DataMap();
		filterDM.put("DATE", dateDM);
		filterDM.put("LIST_RBD", listRBD);
		DataMap requestDM = new DataMap();
		requestDM.put("FILTER", filterDM);

		// The missing ABSOLUTE_RANGE and FARE_COMPONENT give ranges with no bound.
		Filter filter = FilterInit.buildFilter(requestDM);

		assertNull(filter.getAbsoluteRange().min());
		assertNull(filter.getFareComponentRange().max());
		assertEquals("Y", filter.getListRbd().get(0));
	}
}
