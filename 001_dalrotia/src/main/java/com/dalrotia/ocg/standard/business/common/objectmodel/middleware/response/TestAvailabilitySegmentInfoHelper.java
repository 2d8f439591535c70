/*
 * Exercises AvailabilitySegmentInfoHelper.areSimilar through independent JUnit 4 cases. Each case
 * builds one or two AvailabilitySegmentInfo objects, sets or clears their segment, and asserts the
 * boolean result. Together they pin down the contract: two infos with null segments match, and a
 * null info on either side does not. An info matches itself, and a null segment never matches a
 * present one. Two separately built default TrainSegments match, while train segments that differ
 * in open flag and transport number do not.
 */
package com.dalrotia.ocg.standard.business.common.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.train.TrainSegment;

import org.junit.Assert;
import org.junit.Test;

public class TestAvailabilitySegmentInfoHelper {

    @Test
    public void TestAreSimilar_1() {

        AvailabilitySegmentInfo psegment1 = new AvailabilitySegmentInfo();
        // Both segments are explicitly null, so the helper must treat two absent segments as equal
        // instead of failing on a dereference.
        psegment1.setSegment(null);
        
        AvailabilitySegmentInfo psegment2 = new AvailabilitySegmentInfo();
        psegment2.setSegment(null);
        
        boolean result = AvailabilitySegmentInfoHelper.areSimilar(psegment1, psegment2);

        Assert.assertTrue("Wrong answer - Comparison failed", result);
    }

    @Test
    public void TestAreSimilar_2() {
        
        AvailabilitySegmentInfo psegment1 = new AvailabilitySegmentInfo();
        psegment1.setSegment(null);
        
        // null reference
        boolean result = AvailabilitySegmentInfoHelper.areSimilar(psegment1, null);
        // The arguments are swapped to check that a null info is rejected whichever side it is
        // passed on.
        boolean result2 = AvailabilitySegmentInfoHelper.areSimilar(null, psegment1);

        Assert.assertFalse("Wrong answer - Comparison failed", result);
        Assert.assertFalse("Wrong answer - Comparison failed", result2);
    }

    @Test
    public void TestAreSimilar_3() {

        AvailabilitySegmentInfo psegment1 = new AvailabilitySegmentInfo();
        
        // The same instance is passed as both arguments, with its segment left at whatever the
        // constructor sets.
        boolean result = AvailabilitySegmentInfoHelper.areSimilar(psegment1, psegment1);

        Assert.assertTrue("Wrong answer - Comparison failed", result);
    }

    @Test
    public void TestAreSimilar_4() {

        AvailabilitySegmentInfo psegment1 = new AvailabilitySegmentInfo();
        psegment1.setSegment(null);
        
        AvailabilitySegmentInfo psegment2 = new AvailabilitySegmentInfo();
        TransportationSegment transportationSegment2 = new TransportationSegment();
        psegment2.setSegment(transportationSegment2);
        
        boolean result = AvailabilitySegmentInfoHelper.areSimilar(psegment1, psegment2);
        // Checked in both orders because only one side has a segment, so the helper must not
        // depend on argument order here.
        boolean result2 = AvailabilitySegmentInfoHelper.areSimilar(psegment2, psegment1);

        Assert.assertFalse("Wrong answer - Comparison failed", result);
        Assert.assertFalse("Wrong answer - Comparison failed", result2);
    }

    @Test
    public void TestAreSimilar_5() {

        AvailabilitySegmentInfo psegment1 = new AvailabilitySegmentInfo();
        TransportationSegment transportationSegment1 =  new TransportationSegment();
        psegment1.setSegment(transportationSegment1);

        
        AvailabilitySegmentInfo psegment2 = new AvailabilitySegmentInfo();
        // Both infos share the very same TransportationSegment object, so this case would pass
        // even if segments were compared by identity.
        psegment2.setSegment(transportationSegment1);
        
        boolean result = AvailabilitySegmentInfoHelper.areSimilar(psegment1, psegment2);

        Assert.assertTrue("Wrong answer - Comparison failed", result);
    }

    @Test
    public void TestAreSimilar_6() {

        AvailabilitySegmentInfo psegment1 = new AvailabilitySegmentInfo();
        TrainSegment trainSegment = new TrainSegment();
        psegment1.setSegment(trainSegment);

        
        AvailabilitySegmentInfo psegment2 = new AvailabilitySegmentInfo();
        TrainSegment trainSegment2 = new TrainSegment();

        // These are two distinct but default-built TrainSegments, so the expected true shows that
        // segments are compared by content, not by reference.
        psegment2.setSegment(trainSegment2);
        
        boolean result = AvailabilitySegmentInfoHelper.areSimilar(psegment1, psegment2);

        Assert.assertTrue("Wrong answer - Comparison failed", result);
    }

    @Test
    public void TestAreSimilar_7() {

        AvailabilitySegmentInfo psegment1 = new AvailabilitySegmentInfo();
        
        TrainSegment sTrainSegment1 = new TrainSegment();
        sTrainSegment1.setOpen(false);
        sTrainSegment1.setTransportNumber("0");
        psegment1.setSegment(sTrainSegment1);

        
        AvailabilitySegmentInfo psegment2 = new AvailabilitySegmentInfo();
        TrainSegment sTrainSegment2 = new TrainSegment();
        sTrainSegment2.setOpen(true);
        sTrainSegment2.setTransportNumber("1");
        // The open flag and the transport number both differ ("0" against "1"), so this case alone
        // does not show which of the two fields causes the mismatch.
        psegment2.setSegment(sTrainSegment2);
        
        boolean result = AvailabilitySegmentInfoHelper.areSimilar(psegment1, psegment2);

        Assert.assertFalse("Wrong answer - Comparison failed", result);
    }
}
