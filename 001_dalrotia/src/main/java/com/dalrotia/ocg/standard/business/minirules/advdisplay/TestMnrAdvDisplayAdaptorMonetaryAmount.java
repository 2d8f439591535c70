/*
 * Checks that the monetary-amount adaptor, wrapping a FareNoteMonetaryContent, publishes KEY,
 * CURRENCY and AMOUNT as facts under a prefix, and that these setters also write through to the
 * wrapped content. Facts are looked up by keys of the form prefix/KEY/@ATTRIBUTE.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteMonetaryContent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class TestMnrAdvDisplayAdaptorMonetaryAmount {
	@Test
	public void testDescribeWithPrefix() {
		FareNoteMonetaryContent money = new FareNoteMonetaryContent();
		MnrAdvDisplayAdaptorMonetaryAmount adaptor = new  MnrAdvDisplayAdaptorMonetaryAmount(money);
		adaptor.setDefaultValue("default value");
		adaptor.setDisplayDefault(true);
		adaptor.setDisplay(true);
		adaptor.setOrder(11);
		adaptor.setKEY("ADM");
		adaptor.setCURRENCY("EUR");
		adaptor.setAMOUNT(50d);
		String prefix = "/CATEGORIES/VC/RULES/ADM/AMOUNTS";
		Map<String, Serializable> facts = adaptor.describeWithPrefix(prefix);
		Assert.assertFalse(facts == null);
		Assert.assertFalse(facts.isEmpty());
		
		// With the values above this key is /CATEGORIES/VC/RULES/ADM/AMOUNTS/ADM/@KEY, so each
		// attribute sits under the adaptor's own KEY segment.
		String factCode = prefix + "/" + adaptor.getKEY() + "/@" + "KEY";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getKEY());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "CURRENCY";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getCURRENCY());
		
		factCode = prefix + "/" + adaptor.getKEY() + "/@" + "AMOUNT";
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getAMOUNT());
		
		// The wrapped object is read directly, so these pass only if the setters update it and not
		// just the adaptor's own state.
		Assert.assertEquals("EUR", money.getMonetaryInfo().getCurrency().getCode());
		Assert.assertEquals(BigDecimal.valueOf(50d), money.getMonetaryInfo().getValue());
		
	}
}
