package com.dalrotia.ocg.standard.business.fare;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.ConversionTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionOutput;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.middleware.response.fare.MilesAndCurrencyConversionResponse;

/**
 * J29, J31: award and upgrade quotation and the conversion between miles and currency, answered
 * by the reservation-system stand-in, through the Fare bean deployed in the container.
 */
public class FareBeanAwardJobsTest
{
    private static Context s_context;

    private static Fare s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class)
            .create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void milesConvertIntoWholeUnitsOfTheCurrencyAndTheRestIsLeft() throws Exception
    {
        MilesAndCurrencyConversionInput input = new MilesAndCurrencyConversionInput();
        input.setConversionFrom(ConversionTypeEnum.MILES);
        input.setConversionTo(ConversionTypeEnum.CURRENCY);
        input.setCurrencyTo("EUR");
        input.setInitialMilesAmount(Long.valueOf(1250));
        input.setPublishMilesAirline("ZA");
        MilesAndCurrencyConversionResponse response = s_bean.conversionMilesAndCurrency(input, s_site);
        Assert.assertTrue(String.valueOf(response.getErrorList()), response.isSuccess());
        MilesAndCurrencyConversionOutput output = response.getMilesAndCurrencyConversionOutput();
        Assert.assertEquals("ZA FLYING CLUB", output.getMilesProgramName());
        Assert.assertEquals(0, output.getConvertedAmount().getValue().compareTo(new java.math.BigDecimal("12")));
        Assert.assertEquals("EUR", output.getConvertedAmount().getCurrency().getCode());
        Assert.assertEquals(Long.valueOf(50), output.getNonConvertedMilesAmount());
    }
}
