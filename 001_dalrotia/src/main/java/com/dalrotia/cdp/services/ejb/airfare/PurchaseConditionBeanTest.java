/*
 * Asks the PurchaseCondition bean for the penalties and payment options of a consolidator
 * recommendation, in two ways. One test builds the recommendation and its provider context by hand
 * and calls the form taking two connector contexts, an empty string and a currency. The other runs
 * a consolidator search first and passes the search's provider data, so the fare comes back
 * converted into the requested currency. Both tests look the bean up by the literal name
 * "PurchaseCondition".
 */
package com.dalrotia.cdp.services.ejb.airfare;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.context.ConnectorContext;
import com.dalrotia.cdp.domain.airfare.CommonResponse;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The purchase conditions of a consolidator recommendation, asked of the fare consolidator
 * in-process, or of the TravelShopper bean that found it, and answered by the consolidator service
 * stand-in.
 */
public class PurchaseConditionBeanTest
{
    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void conditionsOfAConsolidatorFareComeBack() throws Exception
    {
        Recommendation recommendation = new Recommendation();
        recommendation.setProvider("PT");
        // The fare id, the fare currency and every provider-context field are filled by hand,
        // because no search has run to supply them.
        recommendation.getFare(true).setXternalFareId("2");
        recommendation.getFare().setProviderFareCurrency("USD");
        Recommendation.ProviderContext provider = recommendation.getProviderContext(true);
        provider.setTransactionId("S-default_user");
        provider.setVersion("1.0");
        provider.setSubSystem("PI");
        provider.getSystems(true).getItem(0, true).setName("FareConsolidator");
        provider.getSystems().getItem(1, true).setName("ConsolidatorShopperOTA");
        PurchaseCondition bean = EmbeddedContainer.home(s_context, "PurchaseCondition", PurchaseConditionHome.class).create();
        Recommendation result = bean.getPurchaseCondition(new ConnectorContext(), new CSConnectorContext(), recommendation, "",
            "USD");
        // The error list is asserted before the counts, so a refused request fails here; both
        // penalties and both payment options must come back.
        Assert.assertEquals(0, result.getErrorList().getList().getSize());
        Assert.assertEquals(2, result.getRules().getPenalties().getSize());
        Assert.assertEquals(2, result.getPaymentOptions().getPaymentOptionsList().getSize());
    }

    @Test
    public void conditionsOfAFoundRecommendationComeInTheOfficeCurrency() throws Exception
    {
        // Recommendation 1 of the search is used, with all of the search's provider data passed as
        // one list.
        CommonResponse found = MultiSearchFareSearchTest.consolidatorSearch(s_context, 1, 0);
        Recommendation recommendation = found.getRecommendations().getItem(1);
        CSConnectorContext connector = new CSConnectorContext();
        connector.setLanguageCode("GB");
        PurchaseCondition bean = EmbeddedContainer.home(s_context, "PurchaseCondition", PurchaseConditionHome.class).create();
        // GBP is requested for a fare found in dollars, so the amount checked below is a converted
        // one.
        Recommendation result = bean.getPurchaseCondition(found.getXternalProvidersData().getList(), recommendation, "GBP", connector);
        Assert.assertEquals(0, result.getErrorList().getList().getSize());
        Assert.assertEquals(2, result.getRules().getPenalties().getSize());
        // 189.00 USD at 0.86 / 1.08 GBP for one dollar
        Assert.assertEquals(150.50, result.getFare().getPaxDetails().getItem(0).getFareAmount().doubleValue(), 0.001);
    }
}
