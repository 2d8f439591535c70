/*
 * Checks that a resource adaptor built from a resource name exposes KEY, TEXT and NAME as facts
 * keyed prefix/KEY/@ATTRIBUTE.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import java.io.Serializable;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class TestMnrAdvDisplayAdaptorResource {
	@Test
	public void testDescribeWithPrefix() {
		String resourceName = "SIT_Anytime";
		// KEY is never set in this test, so every lookup below depends on the key the constructor
		// derives from the resource name; the assertions compare against getKEY() rather than a
		// literal.
		MnrAdvDisplayAdaptorResource adaptor = new  MnrAdvDisplayAdaptorResource(resourceName);
		adaptor.setDefaultValue("default value");
		adaptor.setDisplayDefault(true);
		adaptor.setDisplay(true);
		adaptor.setOrder(11);
		adaptor.setNAME("situation anytime");
		adaptor.setTEXT("At any time");
		String prefix = "RES";
		Map<String, Serializable> facts = adaptor.describeWithPrefix(prefix);
		Assert.assertFalse(facts == null);
		Assert.assertFalse(facts.isEmpty());
		
		String factCode = prefix + "/" + adaptor.getKEY() + "/@" + "KEY";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getKEY());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "TEXT";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getTEXT());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "NAME";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getNAME());
		
	}
}
