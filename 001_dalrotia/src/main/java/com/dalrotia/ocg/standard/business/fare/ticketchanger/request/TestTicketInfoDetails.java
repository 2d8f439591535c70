/*
 * Checks that ticket info details derived from a PnrInfo expose a first RTF option whose apply
 * flag is false. Before each test, getPnrInfo reads ExchangeDataMapIn.xml from the test's package
 * into a DataMap and replaces its LIST_TRAVELLER with a hand-built list. It then runs
 * PnrInfoInitImpl with a fresh TravellerGroup to fill a new PnrInfo. setUp passes that PnrInfo to
 * the static TicketInfoDetails.getTicketInfoDetails, so each test reads details built from a
 * freshly initialized PNR and never from earlier state.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.request;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init.PnrInfoInitImpl;
import com.dalrotia.ocg.standard.util.FileToDataMapUtil;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestTicketInfoDetails {
    
    private TicketInfoDetails ticketInfoDetails;
    
    /**
     * Replaced in getPnrInfo by the map read from the XML file, so the value set here is never the
     * one passed to the init step.
     */
    private DataMap m_input = new DataMap();

    /**
     * Test class setup
     */
    @Before
    public void setUp() throws Exception {
        // getPnrInfo can throw if the resource cannot be read, which is why setUp declares
        // Exception.
        ticketInfoDetails = TicketInfoDetails.getTicketInfoDetails(getPnrInfo());
    }
    
    /**
     *  Verifying return value of RTFOption from  ticketInfoDetails.
     */
    @Test
    public void testGetRTFOption() {
        // getApplyRTF returns a Boolean. It is asserted non-null first, so the booleanValue call
        // below cannot fail on null.
        Boolean rtf = ticketInfoDetails.getRTFOptionAt(0).getApplyRTF(); 
        Assert.assertNotNull(rtf);
        Assert.assertEquals(Boolean.valueOf(false), Boolean.valueOf(rtf.booleanValue()));
    }

    private PnrInfo getPnrInfo() throws Exception {
        PnrInfo pnrInfo = new PnrInfo();
        // The file is resolved relative to this test's package, and a missing resource is caught
        // by the assertion that follows.
        m_input = FileToDataMapUtil.readDataMapFromXmlPackageFile(this, "ExchangeDataMapIn.xml");
        Assert.assertNotNull(m_input);
        DataList listTravellers = new DataList();
        DataMap traveller1 = new DataMap();
        traveller1.put("TRAVELLER_ID", 0);
        traveller1.put("TRAVELER_TATTOO", 4);
        traveller1.put("FIRST_NAME", "BOB");
        traveller1.put("LAST_NAME", "SPONGE");
        listTravellers.add(traveller1);
        DataMap traveller2 = new DataMap();
        traveller2.put("TRAVELLER_ID", 1);
        traveller2.put("TRAVELER_TATTOO", 5);
        traveller2.put("FIRST_NAME", "PATRICK");
        traveller2.put("LAST_NAME", "STAR");
        listTravellers.add(traveller2);
        DataMap traveller4 = new DataMap();
        traveller2.put("TRAVELLER_ID", 4);
        traveller2.put("TRAVELER_TATTOO", 4);
        traveller2.put("FIRST_NAME", "PATRICK");
        traveller2.put("LAST_NAME", "STAR");
        listTravellers.add(traveller4);
        DataMap traveller3 = new DataMap();
        traveller1.put("TRAVELLER_ID", 5);
        traveller1.put("TRAVELER_TATTOO", 5);
        traveller1.put("FIRST_NAME", "BOB");
        traveller1.put("LAST_NAME", "SPONGE");
        listTravellers.add(traveller3);
        // Putting LIST_TRAVELLER replaces any traveller list read from the file, so only the list
        // built here reaches the init step.
        m_input.put("LIST_TRAVELLER", listTravellers);
        
        TravellerGroup travellerGroup = new TravellerGroup();
        PnrInfoInitImpl pnrInfoInitImpl = new PnrInfoInitImpl(m_input, travellerGroup);
        // init fills the given pnrInfo in place from m_input and the traveller group. The first
        // argument is passed as null.
        pnrInfoInitImpl.init(null, pnrInfo);
        return pnrInfo;
    }
    
}
