/*
 * Converts an amount through the Currency bean in the embedded container after clearing its cache.
 * It checks the rounded result as a BigDecimal, which must match in both value and scale.
 */
package com.dalrotia.cdp.services.ejb.currency;

import java.math.BigDecimal;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.currency.CurrencyConversionRequest;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The currency conversion of the cdp jobs: the Currency bean asks the Converter bean
 * for the rate, both deployed in the container, and rounds to the target currency.
 */
public class CurrencyBeanTest {

    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    @Test
    public void amountIsConvertedAtTheConverterRateAndRounded() throws Exception {
        Currency bean = EmbeddedContainer.home(s_context, "Currency", CurrencyHome.class).create();
        // The cache is cleared first, so the rate comes from the Converter bean now and not from a
        // conversion kept earlier in this container.
        bean.clearCurrencyCache();
        CSConnectorContext context = new CSConnectorContext();
        context.setLanguageCode("GB");
        CurrencyConversionRequest request = new CurrencyConversionRequest();
        request.setAmount(new BigDecimal("250.555"));
        request.setFromCurrency("EUR");
        request.setToCurrency("GBP");
        // BigDecimal.equals also compares scale, so the result must have exactly two places:
        // 250.555 times 0.86 gives 215.4773, kept as 215.48.
        Assert.assertEquals(new BigDecimal("215.48"), bean.convert(context, request).getResult());
    }
}
