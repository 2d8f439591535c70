/*
 * Checks that a segment adaptor wrapping a TransportationTicketSegmentInfo publishes seven segment
 * attributes and four base display attributes as facts keyed prefix/KEY/@ATTRIBUTE, and that the
 * wrapped segment reflects the setters afterwards.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class TestMnrAdvDisplayAdaptorSegment {

	@Test
	public void testDescribeWithPrefix() {
		TransportationTicketSegmentInfo segment = new TransportationTicketSegmentInfo();
		MnrAdvDisplayAdaptorSegment adaptor = new  MnrAdvDisplayAdaptorSegment(segment);
		adaptor.setDefaultValue("default value");
		adaptor.setDisplayDefault(true);
		adaptor.setDisplay(true);
		adaptor.setOrder(11);
		adaptor.setB_LOCATION("NCE");
		adaptor.setE_LOCATION("CDG");
		// Both dates come from separate new Date() calls and may differ by milliseconds; the date
		// assertions compare against the adaptor getters, not these objects, so the exact instants
		// do not matter.
		adaptor.setB_DATE(new Date());
		adaptor.setE_DATE(new Date());
		adaptor.setSEGMENT_ID("1");
		// KEY and SEGMENT_ID are both 1 here, so every fact key starts /INPUT/SEGMENTS/1/@, e.g.
		// /INPUT/SEGMENTS/1/@B_LOCATION holding NCE.
		adaptor.setKEY("1");
		adaptor.setSURFACE_SECTOR(true);
		String prefix = "/INPUT/SEGMENTS";
		Map<String, Serializable> facts = adaptor.describeWithPrefix(prefix);
		Assert.assertFalse(facts == null);
		Assert.assertFalse(facts.isEmpty());
		
		String factCode = prefix + "/" + adaptor.getKEY() + "/@" + "KEY";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getKEY());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "B_LOCATION";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getB_LOCATION());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "E_LOCATION";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getE_LOCATION());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "B_DATE";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getB_DATE());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "E_DATE";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getE_DATE());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "SEGMENT_ID";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getSEGMENT_ID());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "SURFACE_SECTOR";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getSURFACE_SECTOR());
		
		// The base attributes use lowercase names under the same path, so /INPUT/SEGMENTS/1/@order
		// must hold a value equal to getOrder(), here 11.
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "order";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getOrder());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "display";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getDisplay());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "displayDefault";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getDisplayDefault());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "defaultValue";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getDefaultValue());
		
		// The wrapped segment is read directly and its stopover indicator must be /- after the
		// setters above; the test does not isolate which setter or default produces it.
		Assert.assertEquals("/-", segment.getStopoverIndicator());
	}

}
