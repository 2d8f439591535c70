/*
 * Checks the rule adaptor wrapping a ComplexFareNoteContent in two ways: describeWithPrefix must
 * publish the rule attributes KEY, SITUATION and DESCRIPTION plus the base display attributes, and
 * construction alone must fill three typed maps. Base attributes use lowercase names, so the fact
 * keys mix cases, e.g. prefix/MIS/@order beside prefix/MIS/@KEY.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;

import java.io.Serializable;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class TestMnrAdvDisplayAdaptorRule {
	@Test
	public void testDescribeWithPrefix() {
		ComplexFareNoteContent rulEntity = new ComplexFareNoteContent();
		MnrAdvDisplayAdaptorRule adaptor = new  MnrAdvDisplayAdaptorRule(rulEntity);
		adaptor.setDefaultValue("default value");
		adaptor.setDisplayDefault(true);
		adaptor.setDisplay(true);
		adaptor.setOrder(11);
		adaptor.setKEY("MIS");
		adaptor.setSITUATION("BEFORE_DEPARTURE");
		adaptor.setDESCRIPTION("localized description");
		String prefix = "/CATEGORIES/MN";
		Map<String, Serializable> facts = adaptor.describeWithPrefix(prefix);
		Assert.assertFalse(facts == null);
		Assert.assertFalse(facts.isEmpty());
		
		// With prefix /CATEGORIES/MN and KEY MIS this is /CATEGORIES/MN/MIS/@KEY.
		String factCode = prefix + "/" + adaptor.getKEY() + "/@" + "KEY";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getKEY());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "SITUATION";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getSITUATION());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "DESCRIPTION";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getDESCRIPTION());
		
		// order, display, displayDefault and defaultValue are stored under the same prefix/KEY
		// path as the rule's own attributes; the comparison uses equals, so the fact must hold a
		// value equal to what the getter returns, of a matching type, here for the order 11 set
		// above.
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
		
	}
	/**
	 * No setter is called: the test asserts that the constructor alone leaves getDT(), getAM() and
	 * getFL() each non-empty with a .type entry of DATE, MONETARY_AMOUNT and FLAG respectively.
	 */
	@Test
	public void testInit() {
		ComplexFareNoteContent rulEntity = new ComplexFareNoteContent();
		MnrAdvDisplayAdaptorRule adaptor = new  MnrAdvDisplayAdaptorRule(rulEntity);
		
		Assert.assertFalse(adaptor.getDT().isEmpty());
		Assert.assertTrue(adaptor.getDT().containsKey(".type"));
		Assert.assertEquals("DATE", adaptor.getDT().get(".type"));
		
		Assert.assertFalse(adaptor.getAM().isEmpty());
		Assert.assertTrue(adaptor.getAM().containsKey(".type"));
		Assert.assertEquals("MONETARY_AMOUNT", adaptor.getAM().get(".type"));
		
		Assert.assertFalse(adaptor.getFL().isEmpty());
		Assert.assertTrue(adaptor.getFL().containsKey(".type"));
		Assert.assertEquals("FLAG", adaptor.getFL().get(".type"));
	}
}
