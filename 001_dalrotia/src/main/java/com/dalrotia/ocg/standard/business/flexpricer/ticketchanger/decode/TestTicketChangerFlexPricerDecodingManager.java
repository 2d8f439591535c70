/*
 * Builds a mock fare context with a decode cache and a flow signature, then loads an outbound
 * element of three segments and an inbound element of two segments from XML files in this package.
 * It initialises both elements against that context and feeds them to the decoding manager,
 * outbound first. It then checks that element IDs and segment IDs are numbered consecutively from
 * zero in feed order.
 */
package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.decode;

import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.init.ElementInitImpl;
import com.dalrotia.ocg.standard.util.FileToDataMapUtil;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;

import org.junit.Assert;
import org.junit.Test;

public class TestTicketChangerFlexPricerDecodingManager {

	@Test
	public void testFeedElement_OWCsameID() throws Exception {

		// PREPARE
		// Inits the context
		MockFareContext fareContext = new MockFareContext();
		DecodeCache decodeCache = new DecodeCache();
		// The decode cache and flow signature are set on the context before the manager is
		// constructed from it.
		fareContext.setDecodeCache(decodeCache);
		fareContext.setFlowSignature(new FlowSignature());
		TicketChangerFlexPricerDecodingManager manager = new TicketChangerFlexPricerDecodingManager(fareContext);
		// The pattern matches the text form produced by java.util.Date.toString(), and it is
		// passed to updateDates for each element map.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");

		// Creates the elements (outbound segments)
		Element elementOutbound = new Element();
		DataMap elementDataMapOutbound =
				FileToDataMapUtil.readDataMapFromXmlPackageFile(this, "Element_Outbound_3Segments.xml")
						.getDataMap("ELEMENT");
		FileToDataMapUtil.updateDates(dateFormat, elementDataMapOutbound);
		Assert.assertNotNull(elementDataMapOutbound);

		ElementInitImpl initElementOutbound = new ElementInitImpl(elementDataMapOutbound);
		initElementOutbound.init(fareContext, elementOutbound);

		// Creates the elements (inbound segments)
		Element elementInbound = new Element();
		DataMap elementDataMapInbound =
				FileToDataMapUtil.readDataMapFromXmlPackageFile(this, "Element_Inbound_2Segments.xml").getDataMap(
						"ELEMENT");
		FileToDataMapUtil.updateDates(dateFormat, elementDataMapInbound);
		Assert.assertNotNull(elementDataMapInbound);

		ElementInitImpl initElementInbound = new ElementInitImpl(elementDataMapInbound);
		initElementInbound.init(fareContext, elementInbound);

		// DO IT
		// feed the decodingManager with the elements
		manager.feed(elementOutbound);
		// Feed order fixes the IDs: the outbound element, fed first, is expected to get 0 and the
		// inbound element 1.
		manager.feed(elementInbound);

		// CHECK IF IT SUCCEEDED

		// check element and segment IDs
		Assert.assertEquals(0L, elementOutbound.getId());
		Assert.assertEquals(1L, elementInbound.getId());
		Assert.assertEquals(0L, elementOutbound.getSegments()[0].getId());
		Assert.assertEquals(1L, elementOutbound.getSegments()[1].getId());
		Assert.assertEquals(2L, elementOutbound.getSegments()[2].getId());
		// Segment numbering carries on across elements: the outbound element takes 0 to 2, so the
		// inbound segments get 3 and 4.
		Assert.assertEquals(3L, elementInbound.getSegments()[0].getId());
		Assert.assertEquals(4L, elementInbound.getSegments()[1].getId());
	}

}
