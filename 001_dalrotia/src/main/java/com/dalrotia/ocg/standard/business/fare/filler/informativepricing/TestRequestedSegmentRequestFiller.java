package com.dalrotia.ocg.standard.business.fare.filler.informativepricing;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import org.junit.Assert;
import org.junit.Test;

/**
 * Unit test class for {@link RequestedSegmentRequestFiller} class.
 * <br />
 *
 */
public class TestRequestedSegmentRequestFiller
{

   /**
    * fake segment flag
    */
   private static final Boolean NO_FAKE_SEGMENT = Boolean.FALSE;

   /**
    * fake segment flag
    */
   private static final Boolean FAKE_SEGMENT = Boolean.TRUE;

   /**
    * direct pricing flag
    */
   private static final Boolean DIRECT_PRICING_ACTIVATED = Boolean.TRUE;

   /**
    * direct pricing flag
    */
   private static final Boolean DIRECT_PRICING_DEACTIVATED = Boolean.FALSE;

   /**
    * Requested segment request filler object
    */
   private RequestedSegmentRequestFiller m_requestedSegmentRequestFiller = new RequestedSegmentRequestFiller();

   /**
    * segment with operating carrier but no code
    */
   private Segment segmentWithOperatingCarrierButNoCode = getSegmentWithOperatingCarrierButNoCode();

   /**
    * a simple segment
    */
   private Segment simpleSegment = new Segment();

   /**
    * test direct pricing when it is not enabled
    */
   @Test
   public void testDirectPricingWhenNotEnabled()
   {
      // Direct pricing deactivated
      Assert.assertFalse(
         this.m_requestedSegmentRequestFiller.isDirectPricingEnabled( DIRECT_PRICING_DEACTIVATED, FAKE_SEGMENT, this.simpleSegment, null, false ) );
      // With direct pricing deactivated the result is false for both segment kinds, even with fake
      // segments on.
      Assert.assertFalse( this.m_requestedSegmentRequestFiller.isDirectPricingEnabled( DIRECT_PRICING_DEACTIVATED, FAKE_SEGMENT,
         this.segmentWithOperatingCarrierButNoCode, null, false ) );
   }

   /**
    * test direct pricing when fake segments is used
    */
   @Test
   public void testDirectPricingWhenFakeSegments()
   {
      // With fake segments on, the result is true even for the segment whose operating carrier has
      // no code.
      Assert.assertTrue(
         this.m_requestedSegmentRequestFiller.isDirectPricingEnabled( DIRECT_PRICING_ACTIVATED, FAKE_SEGMENT, this.simpleSegment, null, false ) );
      Assert.assertTrue( this.m_requestedSegmentRequestFiller.isDirectPricingEnabled( DIRECT_PRICING_ACTIVATED, FAKE_SEGMENT,
         this.segmentWithOperatingCarrierButNoCode, null, false ) );
   }

   /**
    * test direct pricing when operating carrier is present without a code
    */
   @Test
   public void testDirectPricingWhenOperatingCarrierWithoutCode()
   {
      // Without fake segments, an operating carrier descriptor lacking a code turns direct pricing
      // off.
      Assert.assertFalse( this.m_requestedSegmentRequestFiller.isDirectPricingEnabled( DIRECT_PRICING_ACTIVATED, NO_FAKE_SEGMENT,
         this.segmentWithOperatingCarrierButNoCode, null, false ) );
   }

   /**
    * test direct pricing when operating carrier is present without a code in MGDS mode
    */
   @Test
   public void testDirectPricingWhenOperatingCarrierWithoutCodeMGDS()
   {
      // Pricing in MGDS mode, the operating carrier without code does not prevent direct pricing
      Assert.assertTrue( this.m_requestedSegmentRequestFiller.isDirectPricingEnabled( DIRECT_PRICING_ACTIVATED, NO_FAKE_SEGMENT,
         this.segmentWithOperatingCarrierButNoCode, null, true ) );
   }

   /**
    * test direct bookability checker
    */
   @Test
   public void testDirectPricingCheckAvailability()
   {
      // Pricing with direct bookability check
      Assert.assertTrue( this.m_requestedSegmentRequestFiller.isDirectPricingEnabled( DIRECT_PRICING_ACTIVATED, NO_FAKE_SEGMENT,
         this.segmentWithOperatingCarrierButNoCode, Boolean.FALSE, false ) );
      // TRUE yields false even with fake segments on, which give true when the argument is null.
      Assert.assertFalse(
         this.m_requestedSegmentRequestFiller.isDirectPricingEnabled( DIRECT_PRICING_ACTIVATED, FAKE_SEGMENT, this.simpleSegment, Boolean.TRUE, false ) );
   }

   /**
    * creates a segment with operating carrier but no code
    * 
    * @return {@link Segment}
    */
   private Segment getSegmentWithOperatingCarrierButNoCode()
   {
      Segment segment = new Segment();
      // An empty CodeDescriptor means an operating carrier is present but has no code set.
      segment.setOtherAirlineAttribute( new CodeDescriptor() );

      return segment;
   }
}
