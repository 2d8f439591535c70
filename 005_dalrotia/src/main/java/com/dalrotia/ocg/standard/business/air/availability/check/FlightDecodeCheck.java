package com.dalrotia.ocg.standard.business.air.availability.check;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

/**
 * This check decodes a flight of the availability answer. This
 * class uses the check SegmentDecodeCheck to decode one segment.
 */
public class FlightDecodeCheck extends DataMapCheck
{
    /**
     * The basic constructor. It sets the check to execute.
     */
    public FlightDecodeCheck()
    {
        // Each element of LIST_SEGMENT is decoded by a SegmentDecodeCheck.
        addCheck(new DataListCheck("LIST_SEGMENT",
                new SegmentDecodeCheck()));
    }

    /**
     * Neither hook does anything for a flight.
     */
    @Override
    public void startCheck()
    {

    }

    @Override
    public void endCheck()
    {

    }
}
