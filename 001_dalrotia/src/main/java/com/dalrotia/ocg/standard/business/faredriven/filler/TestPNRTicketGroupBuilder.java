package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.objectmodel.air.AirlineFareFamily;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerAPIParsingUtil;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareDrivenAccessWrapperResponse;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Checks the fare family given to each fare element of a ticket group built from a parsed sample
 * response.
 */
public class TestPNRTicketGroupBuilder extends ExtendedTestCase {

    /** created response to the access layer */
    private static FareDrivenResponse Fare_MPTBresponse;
    /**
     * Static, so the sample response is parsed once and shared by every test in this class.
     */
    private static FareDrivenAccessWrapperResponse MPTBresponse;

    /**
     * Method setUpforMPResponseOC. Prepare the environment for MPResponseOC
     * @throws Exception
     */
    public void setUpforMPResponseOC() throws Exception {

        String sampleXMLResponse = null;

        // Both fields are assigned together, so this one check decides whether the file is read;
        // later calls reuse the cached objects.
        if (Fare_MPTBresponse == null) {

            sampleXMLResponse = readContentFromPackageFile("sampleMPResponseOC.xml");
            Fare_MPTBresponse = MasterPricerAPIParsingUtil.buildMasterPricerTBAccessResponse(sampleXMLResponse); // simulate
            // answer

            // Instance of the wrapper
            MPTBresponse = new FareDrivenAccessWrapperResponse(Fare_MPTBresponse);
        }
    }

    /**
     * This method checks the fare family assigned to the fare elements of each proposal
     *
     * @throws Exception
     */
    @Test
    public void testcomputePNRTicketFareElementsInfo() throws Exception {

        // Loads the shared response; this must run before any call that reads MPTBresponse.
        this.setUpforMPResponseOC();

        // preparing the pnrticketgroups
        PNRTicketGroup pnrTicketGroup1 = new PNRTicketGroup(); // Proposal
        // with TIS
        // information
        PNRTicketGroup pnrTicketGroup2 = new PNRTicketGroup(); // Proposal
        // without any
        // information
        // regarding the TIS
        PNRTicketGroup pnrTicketGroup3 = new PNRTicketGroup(); // Proposal
        // with different TIS
        PNRTicketGroup pnrTicketGroup4 = new PNRTicketGroup(); // Proposal with fare - TIS information in Proposal
        // Named 7 but fed proposal index 6. The second argument below picks the proposal in the
        // sample response; indices 0 to 3 and 6 are exercised, 4 and 5 are not.
        PNRTicketGroup pnrTicketGroup7 = new PNRTicketGroup(); // Proposal
        // with non
        // existing
        // TIS on
        // Proposition
        // level.

        Map<Integer, AirlineFareFamily> fareFamiliesDictionary = prepareFareFamilyDictionary();

        // Test several proposals
        PNRTicketGroupBuilder.computePNRTicketFareElementsInfo(pnrTicketGroup1, 0, MPTBresponse, fareFamiliesDictionary);

        PNRTicketGroupBuilder.computePNRTicketFareElementsInfo(pnrTicketGroup2, 1, MPTBresponse, fareFamiliesDictionary);

        PNRTicketGroupBuilder.computePNRTicketFareElementsInfo(pnrTicketGroup3, 2, MPTBresponse, fareFamiliesDictionary);

        PNRTicketGroupBuilder.computePNRTicketFareElementsInfo(pnrTicketGroup4, 3, MPTBresponse, fareFamiliesDictionary);

        // Proposal 6 refers to a TIS that does not exist at proposition level, and the test
        // expects no fare element info at all for it.
        PNRTicketGroupBuilder.computePNRTicketFareElementsInfo(pnrTicketGroup7, 6, MPTBresponse, fareFamiliesDictionary);

        // Assertions
        assertEquals(2, pnrTicketGroup1.getFareElementInfosSize());
        assertEquals(fareFamiliesDictionary.get(1), pnrTicketGroup1.getFareElementInfoAt(0).getFareDivision());
        assertEquals(fareFamiliesDictionary.get(1), pnrTicketGroup1.getFareElementInfoAt(1).getFareDivision());

        assertEquals(2, pnrTicketGroup2.getFareElementInfosSize());
        assertEquals(fareFamiliesDictionary.get(1), pnrTicketGroup2.getFareElementInfoAt(0).getFareDivision());
        assertNull(pnrTicketGroup2.getFareElementInfoAt(1).getFareDivision());

        assertEquals(pnrTicketGroup3.getFareElementInfosSize(), 2);
        assertEquals(fareFamiliesDictionary.get(2), pnrTicketGroup3.getFareElementInfoAt(0).getFareDivision());
        assertEquals(fareFamiliesDictionary.get(2), pnrTicketGroup3.getFareElementInfoAt(1).getFareDivision());

        assertEquals(2.0F, pnrTicketGroup4.getFareElementInfosSize(), 2.0F);
        assertEquals(fareFamiliesDictionary.get(1), pnrTicketGroup4.getFareElementInfoAt(0).getFareDivision());
        assertNull(pnrTicketGroup4.getFareElementInfoAt(1).getFareDivision());

        assertEquals(pnrTicketGroup7.getFareElementInfosSize(), 0);
    }

    /**
     * This method prepares the Map containing the available Airline Fare Family with their identifier ( TIS)
     *
     * @return
     */
    private Map<Integer, AirlineFareFamily> prepareFareFamilyDictionary() {

        // Keyed by TIS identifier: 1 holds FF1 and 2 holds FF2, both with the same publishing
        // carrier.
        Map<Integer, AirlineFareFamily> dicoAirlineFareFamily = new HashMap<Integer, AirlineFareFamily>();

        // First fake fare family
        AirlineFareFamily airlineFareFamily1 = new AirlineFareFamily();

        airlineFareFamily1.setDescription("Fake Fare Family 1");

        CodeDescriptor code1 = new CodeDescriptor();
        code1.setCode("FF1");
        airlineFareFamily1.setIdentifier(code1);
        airlineFareFamily1.setPublishingCarrier("1A");

        // Second fake fare family
        AirlineFareFamily airlineFareFamily2 = new AirlineFareFamily();

        airlineFareFamily2.setDescription("Fake Fare Family 2");

        CodeDescriptor code2 = new CodeDescriptor();
        code2.setCode("FF2");
        airlineFareFamily2.setIdentifier(code2);
        airlineFareFamily2.setPublishingCarrier("1A");

        dicoAirlineFareFamily.put(1, airlineFareFamily1);
        dicoAirlineFareFamily.put(2, airlineFareFamily2);

        return dicoAirlineFareFamily;
    }
}
