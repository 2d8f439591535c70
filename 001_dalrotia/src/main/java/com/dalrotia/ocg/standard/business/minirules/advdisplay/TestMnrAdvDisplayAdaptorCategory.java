/*
 * Tests the category adaptor. Its constructor is expected to seed the RUL map with a "LIST_RULE"
 * ".type" marker and the SIT map with a "LIST_SITUATION" marker. describeWithPrefix is expected to
 * emit one fact per attribute, under prefix + "/" + TYPE + "/@" + attribute name. Each expected
 * value is compared with the adaptor's own getter, so the tests check how facts are mapped rather
 * than hard-coded values.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;

import java.io.Serializable;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for MnrAdvDisplayAdaptorCategory class: class responsible for describe
 * elements of AdvancedDisplayMiniRulesCategory object as drools facts.
 * 
 */
public class TestMnrAdvDisplayAdaptorCategory {

	@Test
	public void testInit() {
		// The fare note gets a content object before the adaptor is built from it. Both tests set
		// it up the same way.
		AirStandardizedFareNote catEntity = new AirStandardizedFareNote();
		CompositeFareNoteContent content = new CompositeFareNoteContent();
		catEntity.setContent(content);
		
		MnrAdvDisplayAdaptorCategory adaptor = new MnrAdvDisplayAdaptorCategory(
				catEntity);

		// check initialisation of attribute RUL
		Assert.assertFalse(adaptor.getRUL().isEmpty());
		// RUL is expected to hold only the ".type" marker right after construction, since no rules
		// are added.
		Assert.assertTrue(adaptor.getRUL().containsKey(".type"));
		// check the initialisation of attribute RUL.type
		Assert.assertEquals("LIST_RULE", adaptor.getRUL().get(".type"));
		
		// check initialisation of attribute SIT
		Assert.assertFalse(adaptor.getSIT().isEmpty());
		// SIT is seeded in the same way as RUL, but with its own marker value.
		Assert.assertTrue(adaptor.getSIT().containsKey(".type"));
		// check the initialisation of attribute SIT.type
		Assert.assertEquals("LIST_SITUATION", adaptor.getSIT().get(".type"));
		
	}

	@Test
	public void testDescribeWithPrefix() {
		AirStandardizedFareNote catEntity = new AirStandardizedFareNote();
		CompositeFareNoteContent content = new CompositeFareNoteContent();
		catEntity.setContent(content);
		MnrAdvDisplayAdaptorCategory adaptor = new MnrAdvDisplayAdaptorCategory(
				catEntity);
		// Every attribute is given a value, so each one is expected to appear as a fact. For
		// example, prefix "/CATEGORIES" with TYPE "AP" gives "/CATEGORIES/AP/@order" mapped to 11.
		adaptor.setDefaultValue("default value");
		adaptor.setDisplayDefault(true);
		adaptor.setDisplay(true);
		adaptor.setOrder(11);
		adaptor.setTYPE("AP");
		adaptor.setASSUMPTION(true);
		adaptor.setLOCATION("NCE");

		String prefix = "/CATEGORIES";
		// call describeWithPrefix()
		Map<String, Serializable> facts = adaptor.describeWithPrefix(prefix);
		Assert.assertFalse(facts == null);
		Assert.assertFalse(facts.isEmpty());
		// The path segment under the prefix is the TYPE, not the KEY. KEY itself is never set
		// here, yet a "@KEY" fact must exist and equal whatever getKEY returns.
		String factCode = new StringBuilder().append(prefix).append("/")
				.append(adaptor.getTYPE()).append("/@").append("KEY")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getKEY());
		// test attribute TYPE
		factCode = new StringBuilder().append(prefix).append("/")
				.append(adaptor.getTYPE()).append("/@").append("TYPE")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getTYPE());
		// test attribute ASSUMPTION
		factCode = new StringBuilder().append(prefix).append("/")
				.append(adaptor.getTYPE()).append("/@").append("ASSUMPTION")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		// ASSUMPTION was set to true, so the fact must equal the getter's value after boxing.
		Assert.assertEquals(facts.get(factCode), adaptor.getASSUMPTION());
		// test attribute LOCATION
		factCode = new StringBuilder().append(prefix).append("/")
				.append(adaptor.getTYPE()).append("/@").append("LOCATION")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		// LOCATION is set from the plain code "NCE". The fact is expected to carry the same value
		// the getter returns.
		Assert.assertEquals(facts.get(factCode), adaptor.getLOCATION());
		// test attribute order
		factCode = new StringBuilder().append(prefix).append("/")
				.append(adaptor.getTYPE()).append("/@").append("order")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		// The order fact is compared with getOrder. The base-class tests show order is stored as
		// an Integer, so 11 is expected here.
		Assert.assertEquals(facts.get(factCode), adaptor.getOrder());
		// test attribute display
		factCode = new StringBuilder().append(prefix).append("/")
				.append(adaptor.getTYPE()).append("/@").append("display")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getDisplay());
		// test attribute displayDefault
		factCode = new StringBuilder().append(prefix).append("/")
				.append(adaptor.getTYPE()).append("/@").append("displayDefault")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getDisplayDefault());
		// test attribute defaultValue
		factCode = new StringBuilder().append(prefix).append("/")
				.append(adaptor.getTYPE()).append("/@").append("defaultValue")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getDefaultValue());
	}
}
