/*
 * Tests that the date adaptor describes itself under prefix + "/" + KEY. With KEY "ADM" and prefix
 * "/CATEGORIES/VC/RULES/ADM/DATES", PRECISION "DATE_ONLY" is expected at
 * "/CATEGORIES/VC/RULES/ADM/DATES/ADM/@PRECISION".
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteDateContent;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for MnrAdvDisplayAdaptorDate class: class responsible for describe
 * elements of FareNoteDateContent (including inheritances) object as drools
 * facts.
 * 
 */
public class TestMnrAdvDisplayAdaptorDate {

	@Test
	public void testDescribeWithPrefix() {
		FareNoteDateContent date = new FareNoteDateContent();
		MnrAdvDisplayAdaptorDate adaptor = new MnrAdvDisplayAdaptorDate(date);
		adaptor.setDefaultValue("default value");
		adaptor.setDisplayDefault(true);
		adaptor.setDisplay(true);
		adaptor.setOrder(11);
		// Unlike the category adaptor, this adaptor uses the KEY as its path segment, so the KEY
		// must be set before describing.
		adaptor.setKEY("ADM");
		adaptor.setPRECISION("DATE_ONLY");
		// The Date is kept as a Date value in the facts map and is compared with getVALUE through
		// equals.
		adaptor.setVALUE(new Date());

		String prefix = "/CATEGORIES/VC/RULES/ADM/DATES";
		// call describeWithPrefix()
		Map<String, Serializable> facts = adaptor.describeWithPrefix(prefix);
		Assert.assertFalse(facts == null);
		Assert.assertFalse(facts.isEmpty());
		String factCode = new StringBuilder().append(prefix).append("/")
				.append(adaptor.getKEY()).append("/@").append("KEY")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getKEY());
		// test attribute PRECISION
		factCode = new StringBuilder().append(prefix).append("/")
				.append(adaptor.getKEY()).append("/@").append("PRECISION")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getPRECISION());
		// test attribute VALUE
		factCode = new StringBuilder().append(prefix).append("/")
				.append(adaptor.getKEY()).append("/@").append("VALUE")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getVALUE());
	}

}
