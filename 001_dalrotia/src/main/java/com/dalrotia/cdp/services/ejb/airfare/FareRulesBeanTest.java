/*
 * Integration tests of the FareRules bean. Each test builds a low cost carrier recommendation that
 * holds only a fare basis and the marketing carrier of its first leg, then reads back the rule
 * lines or the error list filled by getLCCFareRules.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.airfare.LCCRecommendation;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The fare rules of a low cost carrier recommendation, by carrier and fare basis.
 */
public class FareRulesBeanTest {

    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    /**
     * Narrows the home found under FareRulesHome.JNDI_NAME. getItem(0, true) creates the first
     * leg, which carries the carrier to look up.
     */
    private static LCCRecommendation rules(String carrier, String fareBasis) throws Exception {
        FareRulesHome home = (FareRulesHome) PortableRemoteObject.narrow(s_context.lookup(FareRulesHome.JNDI_NAME), FareRulesHome.class);
        LCCRecommendation recommendation = new LCCRecommendation();
        recommendation.getLCCFare().setFareBasisCode(fareBasis);
        recommendation.getFlight().getLegs().getItem(0, true).setMktCarrier(carrier);
        return home.create().getLCCFareRules(new CSConnectorContext(), recommendation);
    }

    @Test
    public void theRuleLinesOfTheFareBasisComeBackJoined() throws Exception {
        LCCRecommendation result = rules("6X", "FLEX");
        // The FLEX basis of 6X has two rule lines, and the refund line is second. The LOW basis
        // starts with the change fee line.
        Assert.assertEquals(2, result.getRules().getRuleLines().getSize());
        Assert.assertEquals("REFUND: EUR 30 FEE", result.getRules().getRuleLines().getItem(1).getDescription());
        Assert.assertEquals("CHANGES: EUR 50 PER PASSENGER", rules("6X", "LOW").getRules().getRuleLines().getItem(0).getDescription());
    }

    @Test
    public void aCarrierWithoutRulesGivesError021WithTheProviderCode() throws Exception {
        // Carrier 9Z has no rules. The bean returns error 021, and the code given by the provider
        // is kept in the provider data as 931.
        com.dalrotia.cdp.domain.errors.Error error = rules("9Z", "LOW").getErrorList().getList().getItem(0);
        Assert.assertEquals("021", error.getCode());
        Assert.assertEquals("931", error.getProviderData().getCode());
    }
}
