/*
 * Reads the currency reference list through the MultiSearch bean in an embedded container, which
 * is booted once for the class and closed after it.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.domain.airfare.CurrencyCodeList;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The reference lists of the site that the configuration names (airfare.Site), through the
 * MultiSearch bean deployed in the container.
 */
public class MultiSearchBeanTest {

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
    public void currenciesOfTheSiteComeWithTheirNames() throws Exception {
        MultiSearch bean = EmbeddedContainer.home(s_context, MultiSearchHome.JNDI_NAME, MultiSearchHome.class).create();
        // Asks for the list with the flag false and language GB. It expects five currencies, with
        // USD at index 1 named "US Dollar".
        CurrencyCodeList.CurrencyCodes currencies = bean.getCurrencyCodeList(false, "GB").getCurrencyCodes();
        Assert.assertEquals(5, currencies.getSize());
        Assert.assertEquals("USD", currencies.getItem(1).getCode());
        Assert.assertEquals("US Dollar", currencies.getItem(1).getName());
    }
}
