/*
 * Checks that an automatic ticket update request built from an empty PnrInfo and a one-element
 * itinerary reports a name update, counts two segments and exposes an empty document list. Only
 * the itinerary carries data: one element holding two blank segments.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.request;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TestAutomaticTicketUpdateBusinessRequestImpl {

	@Test
    public void testAutomaticTicketUpdateBusinessRequest()
    {
	    PnrInfo pnrInfo = new PnrInfo();
	    ArrayList<Segment> segments = new ArrayList<Segment>();
	    segments.add(new Segment());
	    segments.add(new Segment());
	    List<Element> elements = new ArrayList<Element>();
	    Element element = new Element();
	    element.setSegments(segments);
	    elements.add(element);
	    Itinerary itinerary = new Itinerary();
        // The itinerary receives this single element, so the two segments set on it are what the
        // request is expected to count as 2.
        itinerary.addElement(element);

        // The third argument is passed as true, and the next assertion expects isNameUpdate to
        // return true. No document is added to pnrInfo, which is why the document list is expected
        // to be empty.
        AutomaticTicketUpdateBusinessRequestImpl automaticTicketUpdateBusinessRequestImpl = new AutomaticTicketUpdateBusinessRequestImpl(pnrInfo, itinerary, true);
        Assert.assertTrue(automaticTicketUpdateBusinessRequestImpl.isNameUpdate());
        Assert.assertTrue(automaticTicketUpdateBusinessRequestImpl.getNumberOfSegments() == 2);
        Assert.assertTrue(automaticTicketUpdateBusinessRequestImpl.getDocumentList().size() == 0);
    }
}
