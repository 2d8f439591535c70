/*
 * Checks that a situation adaptor built from a situation code publishes KEY, CODE and NAME as
 * facts keyed prefix/KEY/@ATTRIBUTE.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import java.io.Serializable;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class TestMnrAdvDisplayAdaptorSituation {
	@Test
	public void testDescribeWithPrefix() {
		String situationCode = "BEFORE_DEPARTURE_NO_SHOW";
		// Only NAME is set among the situation attributes; KEY and CODE are read back from the
		// adaptor getters, so the test passes for whatever the constructor derives from
		// BEFORE_DEPARTURE_NO_SHOW.
		MnrAdvDisplayAdaptorSituation adaptor = new  MnrAdvDisplayAdaptorSituation(situationCode);
		adaptor.setDefaultValue("default value");
		adaptor.setDisplayDefault(true);
		adaptor.setDisplay(true);
		adaptor.setOrder(11);
		adaptor.setNAME("localized situation name");
		String prefix = "/CATEGORIES/VC/SITUATIONS";
		Map<String, Serializable> facts = adaptor.describeWithPrefix(prefix);
		Assert.assertFalse(facts == null);
		Assert.assertFalse(facts.isEmpty());
		
		// Each key here has the form /CATEGORIES/VC/SITUATIONS/<getKEY()>/@ATTRIBUTE.
		String factCode = prefix + "/" + adaptor.getKEY() + "/@" + "KEY";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getKEY());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "CODE";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getCODE());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "NAME";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getNAME());
		
	}
}
