/*
 * Checks that a restriction adaptor wrapping a FareNoteRestrictionContent publishes KEY and
 * FLAG_ACTION as facts keyed prefix/KEY/@ATTRIBUTE.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteRestrictionContent;

import java.io.Serializable;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class TestMnrAdvDisplayAdaptorRestriction {
	@Test
	public void test() {
		FareNoteRestrictionContent restriction = new FareNoteRestrictionContent();
		MnrAdvDisplayAdaptorRestriction adaptor = new  MnrAdvDisplayAdaptorRestriction(restriction);
		// The display settings set here are shared base attributes; this test sets them but only
		// asserts the two restriction attributes.
		adaptor.setDefaultValue("default value");
		adaptor.setDisplayDefault(true);
		adaptor.setDisplay(true);
		adaptor.setOrder(11);
		adaptor.setKEY("ADM");
		adaptor.setFLAG_ACTION("F");
		String prefix = "/CATEGORIES/VC/RULES/ADM/FLAGS";
		Map<String, Serializable> facts = adaptor.describeWithPrefix(prefix);
		Assert.assertFalse(facts == null);
		Assert.assertFalse(facts.isEmpty());
		
		// Here the key is /CATEGORIES/VC/RULES/ADM/FLAGS/ADM/@KEY, and its value must equal the
		// KEY set above.
		String factCode = prefix + "/" + adaptor.getKEY() + "/@" + "KEY";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getKEY());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "FLAG_ACTION";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getFLAG_ACTION());
		
	}
}
