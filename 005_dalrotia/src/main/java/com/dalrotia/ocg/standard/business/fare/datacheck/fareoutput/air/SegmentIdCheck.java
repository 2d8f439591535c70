/*
 * Checks the "SEGMENT_ID" field of a segment map; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataFieldCheck;

public class SegmentIdCheck extends FareDataFieldCheck
{
    public SegmentIdCheck(boolean is_mandatory)
    {
        super("SEGMENT_ID", is_mandatory);
    }
}
