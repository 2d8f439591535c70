/*
 * JUnit tests for the root adaptor, which flattens its category map and its input segment map into
 * one map of facts keyed by path. The describe test places category and segment adaptors into the
 * root's CAT and INPUT.SEG maps, calls describeWithPrefix with no prefix, and expects keys such as
 * "/CAT/AP/@defaultValue" and "/INPUT/SEG/1/@B_LOCATION". The init test expects each map to be
 * seeded with a ".type" marker: CAT holds "LIST_CATEGORY" and INPUT.SEG holds "LIST_SEGMENT".
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;

import java.io.Serializable;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for MiniRulesAdvancedDisplayAdaptorRoot class: class responsible for
 * describe elements of MiniRulesAdvancedDisplayRoot object as drools facts.
 * 
 */
public class TestMiniRulesAdvancedDisplayAdaptorRoot {

	@Test
	public void testDescribeWithPrefix() {
		// The category adaptor is built from a fare note that already has content. Both category
		// adaptors wrap this same entity, and the test only checks values it sets itself.
		AirStandardizedFareNote catEntity = new AirStandardizedFareNote();
		CompositeFareNoteContent content = new CompositeFareNoteContent();
		catEntity.setContent(content);
		MnrAdvDisplayAdaptorCategory cat1 = new MnrAdvDisplayAdaptorCategory(
				catEntity);
		MnrAdvDisplayAdaptorCategory cat2 = new MnrAdvDisplayAdaptorCategory(
				catEntity);

		TransportationTicketSegmentInfo segment = new TransportationTicketSegmentInfo();
		MnrAdvDisplayAdaptorSegment seg = new MnrAdvDisplayAdaptorSegment(
				segment);

		// Each TYPE equals the map key used when the adaptor is put into CAT, so "/CAT/AP" and
		// "/CAT/MN" are expected whichever of the two the root reads.
		cat1.setTYPE("AP");
		cat1.setDefaultValue("default value 1");
		cat2.setTYPE("MN");
		cat2.setDefaultValue("default value 2");
		seg.setKEY("1");
		seg.setB_LOCATION("NCE");
		// The root is built with null, so INPUT has to be supplied explicitly before any segment
		// can be added under it.
		MiniRulesAdvancedDisplayAdaptorRoot root = new MiniRulesAdvancedDisplayAdaptorRoot(
				null);
		root.getCAT().put("AP", cat1);
		root.getCAT().put("MN", cat2);
		// INPUT must be set first, because the next segment put goes through getINPUT().getSEG().
		root.setINPUT(new MnrAdvDisplayAdaptorInput(new MiniRulesInput()));
		root.getINPUT().getSEG().put("1", seg);
		// call describeWithPrefix()
		Map<String, Serializable> facts = root.describeWithPrefix(null);
		Assert.assertFalse(facts == null);
		Assert.assertFalse(facts.isEmpty());
		Assert.assertTrue(facts.containsKey("/CAT/AP/@defaultValue"));
		Assert.assertEquals(facts.get("/CAT/AP/@defaultValue"),
				"default value 1");
		Assert.assertTrue(facts.containsKey("/CAT/MN/@defaultValue"));
		Assert.assertEquals(facts.get("/CAT/MN/@defaultValue"),
				"default value 2");
		Assert.assertTrue(facts.containsKey("/INPUT/SEG/1/@B_LOCATION"));
		Assert.assertEquals(facts.get("/INPUT/SEG/1/@B_LOCATION"), "NCE");
	}

	@Test
	public void testInit() {
		// No categories or segments are added here. Any content found in CAT or SEG must therefore
		// come from the constructors alone.
		MiniRulesAdvancedDisplayAdaptorRoot adaptor = new MiniRulesAdvancedDisplayAdaptorRoot(
				null);
		adaptor.setINPUT(new MnrAdvDisplayAdaptorInput(new MiniRulesInput()));

		// check initialisation of attribute CAT
		Assert.assertFalse(adaptor.getCAT().isEmpty());
		// The only expected entry is the ".type" marker, which names the kind of list the map
		// holds.
		Assert.assertTrue(adaptor.getCAT().containsKey(".type"));
		// check the initialisation of attribute CAT.type
		Assert.assertEquals("LIST_CATEGORY", adaptor.getCAT().get(".type"));

		// check initialisation of attribute INPUT
		Assert.assertEquals("INPUT", adaptor.getINPUT().getKEY());
		// check initialisation of attribute INPUT.SEG
		Map<String, Serializable> segments = adaptor.getINPUT().getSEG();
		Assert.assertFalse(segments.isEmpty());
		Assert.assertTrue(segments.containsKey(".type"));
		// check the initialisation of attribute INPUT.SEG.type
		Assert.assertEquals("LIST_SEGMENT", segments.get(".type"));
	}
}
