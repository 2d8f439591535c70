/*
 * Unit-tests FrequentFlyerAddRedemptionRequest by giving it one non-infant traveller, a record
 * locator, an award account company code and number, and a mocked frequent flyer service, then
 * running execute twice on the same MockFareContext. Before the second run, the context's error
 * list is replaced with one that holds code 1332. The test passes only if that code is no longer
 * reported afterwards. The first run has no assertion of its own, so it only has to finish without
 * throwing.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrAwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.profileservices.IFrequentFlyerServices;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.powermock.api.mockito.PowerMockito;

public class TestFrequentFlyerAddRedemptionRequest
{
    /**
     * Both fields are rebuilt by setUp before each test, so no request state or mock stubbing
     * carries over between tests.
     */
    private FrequentFlyerAddRedemptionRequest m_ffRequest;
    private IFrequentFlyerServices            m_ffServices;

    @Before
    public void setUp()
    {
        m_ffRequest = new FrequentFlyerAddRedemptionRequest();
        // No method of this mock is stubbed, so every service call made during execute gets
        // Mockito's default answer: null, zero or false.
        m_ffServices = PowerMockito.mock(IFrequentFlyerServices.class);
    }

    @Test
    public void testExecuteMonopaxTwoBounds() throws Exception
    {
        // A single non-infant in the list is what makes this a one-passenger case.
        List<Traveller> listTravellers = new ArrayList<Traveller>();
        Traveller traveller1 = new NonInfant();
        listTravellers.add(traveller1);

        String recordLocator = "ABCDE1";
        CodeDescriptor tierLevel = new CodeDescriptor();
        tierLevel.setCode("GOLD");
        String awardAccountCompanyCode = "KE";
        String awardAccountNumber = "12345678";

        //initialize our inputs
        Itinerary newItinerary = new Itinerary();
        Element el1 = new Element();
        Element el2 = new Element();
        Segment seg1 = new Segment();
        Segment seg2 = new Segment();
        Segment seg3 = new Segment();
        seg1.setIsFlown(true);
        seg1.setAirline("QF");
        seg1.setTattooNumber("1");
        seg2.setIsFlown(true);
        seg2.setAirline("KE");
        seg2.setTattooNumber("2");
        seg3.setIsFlown(false);
        seg3.setAirline("AF");
        seg3.setTattooNumber("5");
        el1.addSegment(seg1);
        el1.addSegment(seg2);
        el2.addSegment(seg3);
        newItinerary.addElement(el1);
        newItinerary.addElement(el2);

        List<PnrAwardAccount> listPnrAwardAccount = new ArrayList<PnrAwardAccount>();
        PnrAwardAccount awardAccountOne = new PnrAwardAccount();
        AwardAccount awardAccount = new AwardAccount();
        awardAccount.setAccountCompanyCode("KE");
        awardAccount.setTierLevel(tierLevel);
        List<Segment> listSegment = new ArrayList<Segment>();
        listSegment.add(seg1);
        listSegment.add(seg2);
        listSegment.add(seg3);
        awardAccountOne.setAssociatedSegment(seg1);
        awardAccountOne.setAwardAccount(awardAccount);
        listPnrAwardAccount.add(awardAccountOne);

        // Only these five setters configure the request; every value the executions below see
        // comes from them.
        m_ffRequest.setAwardAccountCompanyCode(awardAccountCompanyCode);
        m_ffRequest.setAwardAccountNumber(awardAccountNumber);
        m_ffRequest.setNonInfantTravellerList(listTravellers);
        m_ffRequest.setRecordLocator(recordLocator);
        m_ffRequest.setFrequentFlyerServices(m_ffServices);

        MockFareContext mockFareContext = new MockFareContext();
        // The first run uses a fresh context, so it checks only that execute completes without an
        // exception.
        m_ffRequest.execute(mockFareContext);

        // execute again when the context already holds an error
        ErrorList errorList = new ErrorList();
        errorList.add(1332);
        // The list is swapped in after the first run, so only the second execute starts with 1332
        // already present.
        mockFareContext.setErrorList(errorList);
        m_ffRequest.execute(mockFareContext);

        // After the second run, 1332 must be gone from whatever error list the context now
        // returns.
        Assert.assertFalse(mockFareContext.getErrorList().isThere(1332));
    }
}
