/*
 * Tests the static helpers of the adaptor base class. buildAttributePath and buildPath compose
 * slash-separated keys. describeAttributesWithPrefix turns a table of name/value rows into facts.
 * describeMappedChildrenWithPrefix walks a map of child adaptors and emits each child's facts
 * under its own path. The location helpers read and write the code held in a Location's
 * CodeDescriptor.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for MnrAdvDisplayAdaptor class: abstract class for all classes
 * responsible for describing elements of MiniRulesAdvancedDisplayRoot as drools
 * facts.
 * 
 */
public class TestMnrAdvDisplayAdaptor {

	/**
	 * Test that construct correct path to attribute.
	 */
	@Test
	public void testBuildAttributePath() {
		// The prefix is 36 characters long and "order" is 5. The result is therefore expected to
		// be 43 characters, with "/@" at index 36 and "order" at index 38.
		String prefix = "/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO";
		String attribute = "order";

		String result = MnrAdvDisplayAdaptor.buildAttributePath(prefix,
				attribute);

		Assert.assertEquals(result.length(),
				prefix.length() + attribute.length() + "/@".length());
		Assert.assertEquals(result.indexOf("/@"), prefix.length());
		Assert.assertEquals(result.indexOf(attribute), prefix.length()
				+ "/@".length());
	}

	/**
	 * Test that construct correct path to an object based on array of its
	 * elements.
	 */
	@Test
	public void testBuildPath() {
		String categories = "CATEGORIES";
		String cat = "VC";
		String rules = "RULES";
		String rule = "ADM";
		String amounts = "AMOUNTS";
		String amountKey = "AMO";

		// The leading null adds no text of its own, yet the result still opens with the separator.
		// Each later element is joined after a "/".
		String result = MnrAdvDisplayAdaptor.buildPath("/", new String[] {
				null, categories, cat, rules, rule, amounts, amountKey });

		Assert.assertEquals("/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO", result);
	}

	/**
	 * Test that method add correct attributes into list.
	 */
	@Test
	public void testDescribeAttributesWithPrefix() {
		// The caller owns this map, and the method adds its facts into it.
		Map<String, Serializable> result = new HashMap<String, Serializable>();
		// Each row is a name and a value. Row {"2", 22} becomes
		// "/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO/@2" mapped to Integer 22: values keep their own
		// type (String, Integer, Date) and are not turned into strings.
		Object[][] table = new Object[][] { { "1", "11" }, { "2", 22 },
				{ "3", new Date() } };
		MnrAdvDisplayAdaptor.describeAttributesWithPrefix(result,
				"/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO", table);
		Assert.assertTrue(result
				.containsKey("/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO/@1"));
		Assert.assertEquals("11",
				result.get("/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO/@1"));
		Assert.assertTrue(result
				.containsKey("/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO/@2"));
		Assert.assertEquals(Integer.valueOf(22),
				result.get("/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO/@2"));
		Assert.assertTrue(result
				.containsKey("/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO/@3"));
		Assert.assertTrue(result
				.get("/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO/@3") instanceof Date);
	}

	/**
	 * Test that method use new list if previous result is not defined.
	 */
	@Test
	public void testDescribeAttributesWithPrefixPrevNull() {
		Object[][] table = new Object[][] { { "1", "11" }, { "2", 22 },
				{ "3", new Date() } };
		// When the target map is null, the method creates a new map and returns it. Callers
		// passing null must use the return value, since nothing else holds the new map.
		Map<String, Serializable> result = MnrAdvDisplayAdaptor
				.describeAttributesWithPrefix(null,
						"/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO", table);
		Assert.assertTrue(result
				.containsKey("/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO/@1"));
		Assert.assertEquals("11",
				result.get("/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO/@1"));
		Assert.assertTrue(result
				.containsKey("/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO/@2"));
		Assert.assertEquals(Integer.valueOf(22),
				result.get("/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO/@2"));
		Assert.assertTrue(result
				.containsKey("/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO/@3"));
		Assert.assertTrue(result
				.get("/CATEGORIES/VC/RULES/ADM/AMOUNTS/AMO/@3") instanceof Date);
	}

	/**
	 * Test describeMappedChildrenWithPrefix
	 */
	@Test
	public void testDescribeMappedChildrenWithPrefix() {
		// The anonymous subclass overrides only getKEY, and that is enough to create an instance.
		// The key "CH1" is also the map key used for this child below.
		MnrAdvDisplayAdaptor child1 = new MnrAdvDisplayAdaptor() {
			public String getKEY() {
				return "CH1";
			}
		};
		MnrAdvDisplayAdaptor child2 = new MnrAdvDisplayAdaptor() {
			public String getKEY() {
				return "CH2";
			}
		};
		child1.setOrder(1);
		child2.setOrder(2);
		child1.setDisplayDefault(true);
		child2.setDisplayDefault(false);
		// The raw Map casts let adaptor objects go into a map whose values are typed as
		// Serializable.
		Map<String, Serializable> mapOfChildren = new HashMap<String, Serializable>();
		((Map) mapOfChildren).put("CH1", child1);
		((Map) mapOfChildren).put("CH2", child2);
		// The ".type" entry is a plain string that sits beside the children. Judging by the
		// expected count, it produces no facts.
		mapOfChildren.put(".type", "chd");
		Map<String, Serializable> result = new HashMap<String, Serializable>();
		MnrAdvDisplayAdaptor.describeMappedChildrenWithPrefix(result,
				"/CHILDREN", mapOfChildren);
		// Six facts means three per child: KEY, order and displayDefault. display and defaultValue
		// were never set, so they produce no fact. displayDefault set to false still produces a
		// fact holding Boolean false.
		Assert.assertEquals(6, result.size());
		Assert.assertTrue(result.containsKey("/CHILDREN/CH1/@KEY"));
		Assert.assertEquals("CH1", result.get("/CHILDREN/CH1/@KEY"));
		Assert.assertTrue(result.containsKey("/CHILDREN/CH1/@order"));
		Assert.assertEquals(Integer.valueOf(1),
				result.get("/CHILDREN/CH1/@order"));
		Assert.assertTrue(result.containsKey("/CHILDREN/CH1/@displayDefault"));
		Assert.assertEquals(Boolean.valueOf(true),
				result.get("/CHILDREN/CH1/@displayDefault"));
		Assert.assertTrue(result.containsKey("/CHILDREN/CH2/@KEY"));
		Assert.assertEquals("CH2", result.get("/CHILDREN/CH2/@KEY"));
		Assert.assertTrue(result.containsKey("/CHILDREN/CH2/@order"));
		Assert.assertEquals(Integer.valueOf(2),
				result.get("/CHILDREN/CH2/@order"));
		Assert.assertTrue(result.containsKey("/CHILDREN/CH2/@displayDefault"));
		Assert.assertEquals(Boolean.valueOf(false),
				result.get("/CHILDREN/CH2/@displayDefault"));
	}

	/**
	 * Test describeMappedChildrenWithPrefix
	 */
	@Test
	public void testDescribeMappedChildrenWithPrefixPrevNull() {
		MnrAdvDisplayAdaptor child1 = new MnrAdvDisplayAdaptor() {
			public String getKEY() {
				return "CH1";
			}
		};
		MnrAdvDisplayAdaptor child2 = new MnrAdvDisplayAdaptor() {
			public String getKEY() {
				return "CH2";
			}
		};
		child1.setOrder(1);
		child2.setOrder(2);
		// Here defaultValue is set and displayDefault is left unset. The total stays at six, so
		// the unset displayDefault adds no fact.
		child1.setDefaultValue("value1");
		child2.setDefaultValue("value2");
		Map<String, Serializable> mapOfChildren = new HashMap<String, Serializable>();
		((Map) mapOfChildren).put("CH1", child1);
		((Map) mapOfChildren).put("CH2", child2);
		mapOfChildren.put(".type", "chd");
		Map<String, Serializable> result = new HashMap<String, Serializable>();
		MnrAdvDisplayAdaptor.describeMappedChildrenWithPrefix(result,
				"/CHILDREN", mapOfChildren);
		Assert.assertEquals(6, result.size());
		Assert.assertTrue(result.containsKey("/CHILDREN/CH1/@KEY"));
		Assert.assertEquals("CH1", result.get("/CHILDREN/CH1/@KEY"));
		Assert.assertTrue(result.containsKey("/CHILDREN/CH1/@order"));
		Assert.assertEquals(Integer.valueOf(1),
				result.get("/CHILDREN/CH1/@order"));
		Assert.assertTrue(result.containsKey("/CHILDREN/CH1/@defaultValue"));
		Assert.assertEquals("value1",
				result.get("/CHILDREN/CH1/@defaultValue"));
		Assert.assertTrue(result.containsKey("/CHILDREN/CH2/@KEY"));
		Assert.assertEquals("CH2", result.get("/CHILDREN/CH2/@KEY"));
		Assert.assertTrue(result.containsKey("/CHILDREN/CH2/@order"));
		Assert.assertEquals(Integer.valueOf(2),
				result.get("/CHILDREN/CH2/@order"));
		Assert.assertTrue(result.containsKey("/CHILDREN/CH2/@defaultValue"));
		Assert.assertEquals("value2",
				result.get("/CHILDREN/CH2/@defaultValue"));
	}
	
	/**
	 * Test MnrAdvDisplayAdaptor.getLocationCode
	 */
	@Test
	public void testGetLocationCode(){
		// getLocationCode reads the code from the CodeDescriptor that is attached to the Location.
		Location loc = new Location();
		CodeDescriptor cd = new CodeDescriptor();
		loc.setLocation(cd);
		// The code is set after the descriptor is attached, so the test expects the Location to
		// read through that same descriptor object.
		cd.setCode("NCE");
		Assert.assertEquals("NCE", MnrAdvDisplayAdaptor.getLocationCode(loc));
	}

	/**
	 * Test MnrAdvDisplayAdaptor.setLocationCode
	 */
	@Test
	public void testSetLocationCode(){
		Location loc = new Location();
		CodeDescriptor cd = new CodeDescriptor();
		loc.setLocation(cd);
		// A descriptor is attached beforehand. setLocationCode is then expected to write into it,
		// and the getter reads "LHR" back from it.
		MnrAdvDisplayAdaptor.setLocationCode(loc, "LHR");
		Assert.assertEquals("LHR", MnrAdvDisplayAdaptor.getLocationCode(loc));
	}
}
