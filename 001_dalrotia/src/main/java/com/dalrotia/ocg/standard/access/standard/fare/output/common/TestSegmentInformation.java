/*
 * Checks the baggage allowance text built from a segment's weight allowance.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.common;

import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

/**************************************************************************
* Unit tests for SegmentInformation.
* 
***************************************************************************/
public class TestSegmentInformation
{

    /**
     * A weight allowance gives the weight followed by the measureUnit of the reply.
     */
    @Test
    public void testGetBaggageAllowanceWeightWithUnit()
    {
        // Baggage type "W" marks a weight allowance, with the weight and its unit beside it.
        DataMap bagAllowanceDetails = new DataMap();
        bagAllowanceDetails.put("baggageType", "W");
        bagAllowanceDetails.put("baggageWeight", "23");
        bagAllowanceDetails.put("measureUnit", "K");
        DataMap bagAllowanceInformation = new DataMap();
        bagAllowanceInformation.put("bagAllowanceDetails", bagAllowanceDetails);
        // The maps are nested as segment, then bagAllowanceInformation, then bagAllowanceDetails.
        DataMap segment = new DataMap();
        segment.put("bagAllowanceInformation", bagAllowanceInformation);

        // The weight "23" followed by the unit "K" gives "23K".
        Assert.assertEquals("23K", SegmentInformation.newSegmentInformation(segment).getBaggageAllowance());
    }

}
