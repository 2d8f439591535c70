package com.dalrotia.ocg.standard.business.fare.factory;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

/**
 * Combine tests related to the intialisation of the fare context.
 */
public class TestFareFactory {

    /**
     * Test null request DM is abonne process.
     */
    @Test
    public void testNullRequestDM_IsAbonneProcess() {
        MockSiteContext mockSiteContext = new MockSiteContext();
        mockSiteContext.putParameter("SITE_BOOL_ABONNES_SITE", Boolean.TRUE);
        mockSiteContext.putParameter("SITE_PL_COMPANY_TYPE", "CORPORATION");
        DataMap nullRequestDM = null;
        // Even on an abonne site of CORPORATION type, a null request map must yield false rather
        // than throw.
        Assert.assertFalse(FareFactory.isAbonneProcess(nullRequestDM, mockSiteContext));
    }

    /**
     * Test is abonne process.
     */
    @Test
    public void testIsAbonneProcess() {
        MockSiteContext mockSiteContext = new MockSiteContext();
        mockSiteContext.putParameter("SITE_BOOL_ABONNES_SITE", Boolean.FALSE);
        DataMap nullRequestDM = null;
        // With the abonne site flag off, the result is false whatever the request holds.
        Assert.assertFalse(FareFactory.isAbonneProcess(nullRequestDM, mockSiteContext));
        // Site is not corporation type
        mockSiteContext.putParameter("SITE_BOOL_ABONNES_SITE", Boolean.TRUE);
        mockSiteContext.putParameter("SITE_PL_COMPANY_TYPE", "NOT CORPORATION TYPE");
        // A site that is not of CORPORATION type counts as abonne without looking at the request,
        // so the null map is accepted here.
        Assert.assertTrue(FareFactory.isAbonneProcess(nullRequestDM, mockSiteContext));
        // Site is corporation type, request with a discount card index
        mockSiteContext.putParameter("SITE_BOOL_ABONNES_SITE", Boolean.TRUE);
        mockSiteContext.putParameter("SITE_PL_COMPANY_TYPE", "CORPORATION");
        DataMap requestDM = intialiseAFSubscriberRequestDM();
        // A CORPORATION site needs a request in which a traveller carries a discount card index.
        Assert.assertTrue(FareFactory.isAbonneProcess(requestDM, mockSiteContext));
    }

    /**
     * Creates an AF Subscriber request DM
     * @return generated DataMap
     */
    private DataMap intialiseAFSubscriberRequestDM() {
        DataMap requestDM = new DataMap();
        // An empty discount card list is still put in the map, so the key is present when the
        // check runs.
        requestDM.put ("LIST_DISCOUNT_CARD", new DataList());
        DataList travellerDL = new DataList();
        DataMap fakeTraveller = new DataMap();
        fakeTraveller.put ("DISCOUNT_CARD_INDEX", "FAKE CARD INDEX");
        travellerDL.add (fakeTraveller);
        requestDM.put ("LIST_TRAVELLER", travellerDL);
        return requestDM;
    }

}
