package com.dalrotia.ocg.standard.access.mgds.air.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * 
 * Unit Testing on {@link DisplayMinimumConnectingTimeResponseImpl} class.
 * 
 */
public class TestDisplayMinimumConnectingTimeResponseImpl extends ExtendedTestCase {

    /**
     * A reply with no DD entry gives the standard time of its DI entry, not the default hour.
     */
    public void testGetMinimumConnectingTimeWithoutDomesticDomesticEntry() throws FunctionalException {
        DataMap minimumConnectInfo = new DataMap();
        minimumConnectInfo.putAttribute("ConnectionType", "DI");
        minimumConnectInfo.put("StandardTime", "01:45");
        DataMap minimumConnectionTimeRS = new DataMap();
        minimumConnectionTimeRS.put("MinimumConnectInfo", minimumConnectInfo);
        DataMap res = new DataMap();
        res.put("MinimumConnectionTimeRS", minimumConnectionTimeRS);

        DisplayMinimumConnectingTimeResponseImpl response = new DisplayMinimumConnectingTimeResponseImpl(res);

        assertEquals(105L * 60000L, response.getMinimumConnectingTime());
    }
}
