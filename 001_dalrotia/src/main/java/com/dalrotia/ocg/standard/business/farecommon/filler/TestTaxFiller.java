/*
 * Checks TaxFiller.fillTax on two TaxDetail inputs that share a code and a currency, one with a
 * numeric amount and one marked EXEMPT. Each runs over a fresh MockFareContext whose DecodeCache
 * knows HKD.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TaxDetail;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestTaxFiller extends ExtendedTestCase
{
	public void testFillTax_STANDARD()
	{
		final TaxDetail tDetail = new TaxDetail("YRVA", "12.34", "HKD");
		final Tax tax = new Tax();
		final FareContext context = new MockFareContext("SITE", "GB");
		((MockFareContext)context).setDecodeCache(new DecodeCache());
		// HKD is registered before filling so that the standard case can end with a currency whose
		// code is HKD.
		context.getDecodeCache().registerCurrency(new CodeDescriptor("HKD"));
		TaxFiller.fillTax(tax, tDetail, context);
		
		assertEquals("YRVA", tax.getCode());
		// Boxing both sides makes assertEquals use Double.equals, which is an exact match, so the
		// parsed text 12.34 must give the same double as the literal.
		assertEquals(Double.valueOf(12.34), Double.valueOf(tax.getValue()));
		assertEquals("S", tax.getStatus());
		assertEquals("HKD", tax.getCurrency().getCode());
	}
	
	public void testFillTax_EXEMPT()
	{
		final TaxDetail tDetail = new TaxDetail("YRVA", "EXEMPT", "HKD");
		final Tax tax = new Tax();
		final FareContext context = new MockFareContext("SITE", "GB");
		((MockFareContext)context).setDecodeCache(new DecodeCache());
		context.getDecodeCache().registerCurrency(new CodeDescriptor("HKD"));		
		TaxFiller.fillTax(tax, tDetail, context);
		
		assertEquals("YRVA", tax.getCode());
		assertEquals(Double.valueOf(0.0), Double.valueOf(tax.getValue()));
		assertEquals("E", tax.getStatus());
		// Although HKD is registered, an exempt tax is expected to have no currency, a value of
		// 0.0 and status E instead of S.
		assertNull(tax.getCurrency());
	}
}
