/*
 * Boots the embedded container once for the class, creates one FlexPricer bean that both tests
 * share, and closes the naming context after the last test. One test sends two fare families for
 * the same point of journey and checks the conditions the site returns for each, in request order.
 * The other checks the status the bean gives when recommendations are asked for with no search
 * made first.
 */
package com.dalrotia.ocg.standard.business.flexpricer.ejb;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The conditions of fare families, from the site's list of conditions in force at the point
 * of journey, through the FlexPricer bean deployed in the container.
 */
public class FlexPricerBeanTest
{
    /**
     * Naming context from the container boot; closing it after the tests is the only teardown.
     */
    private static Context s_context;

    private static FlexPricer s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        // The bean is created once from its home and shared by the tests of this class, so any
        // state it keeps carries from one test to the next.
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.flexpricer.ejb.FlexPricer",
            FlexPricerHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void conditionsOfEachFareFamilyComeFromTheSite() throws Exception
    {
        DataMap request = new DataMap();
        // Each family map carries the code and the point of journey whose conditions are looked
        // up.
        DataList families = request.putSubDataList("LIST_FARE_FAMILY");
        for (String code : new String[] {"LIGHT", "PREMIUM"})
        {
            DataMap family = new DataMap();
            family.put("CODE", code);
            family.put("POINT_OF_JOURNEY", "NCE");
            families.add(family);
        }
        DataList rules = s_bean.processFlexPricerFareFamilyConditions(request, EmbeddedContainer.site())
            .getAsDataList("LIST_RULES");
        // One rule comes back per family sent, in request order: LIGHT at index 0 and PREMIUM at
        // index 1.
        Assert.assertEquals(2, rules.getElementCount());
        Assert.assertEquals("Light", rules.getDataMapAt(0).getString("SHORT_DESCRIPTION"));
        Assert.assertEquals("No change, no refund", rules.getDataMapAt(0).getString("DESCRIPTION"));
        // a family the site lists no conditions for gets the default ones
        Assert.assertEquals("PREMIUM", rules.getDataMapAt(1).getDataMap("FARE_FAMILY").getString("CODE"));
        Assert.assertEquals("Conditions on request", rules.getDataMapAt(1).getString("DESCRIPTION"));
    }

    @Test
    public void recommendationsAskedBeforeAnySearchGiveAFailedStatus() throws Exception
    {
        DataMap response = s_bean.getAllRecommandationsAsDataMap(EmbeddedContainer.site());
        // Only the shared bean is used, and the other test of this class runs no search on it, so
        // the bean has no kept results to return.
        Assert.assertEquals("FAIL", response.getString("TX_STATUS"));
    }
}
