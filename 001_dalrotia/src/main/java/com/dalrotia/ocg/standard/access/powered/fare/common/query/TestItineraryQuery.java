/*
 * Checks that ItineraryQuery, built from a mock find-more-flights request, writes exactly the
 * itinerary XML stored in a package resource file. The output is wrapped in <message> and compared
 * as a plain string, so whitespace and attribute order must match the file.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MockFindMoreFlightsRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.io.StringWriter;

public class TestItineraryQuery extends ExtendedTestCase {

    private MockFindMoreFlightsRequest m_fmfQuery;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
        // A new mock per test, so no test sees state left by another.
        m_fmfQuery = new MockFindMoreFlightsRequest();
	}

    public void testAddItinerary() throws Exception {
        StringWriter writer = new StringWriter();
        ItineraryQuery itineraryQuery = new ItineraryQuery(m_fmfQuery, "segRef", "rangeQualifier");
        itineraryQuery.addItinerary(new XMLWriter(writer));
        String sampleQuery = readContentFromPackageFile("sampleFlexPricerFindMoreFlightsApiRequest.xml");
        // This is a plain string comparison, not an XML comparison, so any formatting change in
        // the writer breaks the match.
        assertEquals("<message>" + writer.toString() + "</message>", sampleQuery);
    }
}
