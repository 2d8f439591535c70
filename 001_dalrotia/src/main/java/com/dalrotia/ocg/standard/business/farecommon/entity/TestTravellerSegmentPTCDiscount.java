package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test class for TravellerSegmentPTCDiscount
 */
public class TestTravellerSegmentPTCDiscount {
	private TravellerSegmentPTCDiscount travellerSegmentPTCDiscount;

	/**
	 * Setup
	 */
	@Before
	public void setUp() {
		// Set up traveller
		final Traveller traveller = new NonInfant();
		traveller.setType("ADT");
		traveller.setTravellerId(1);

		// Set up listSegment, which
		// is a list of (Integer) Segment
		final List<Integer> segmentList = new ArrayList<Integer>();
		Integer segment = new Integer(1);
		segmentList.add(segment);
		segment = new Integer(2);
		segmentList.add(segment);

		// Set up List Bound
		// the bound consists of two segments
		final Bound bound = new Bound(0, segmentList);
		bound.sortSegments();

		// Set up ptcDiscountInfo
		final PTCDiscountInfo ptcDiscountInfo = new PTCDiscountInfo(traveller.getType());

		// Set up travellerSegmentPTCDiscount
		// with one traveller and list bound
		this.travellerSegmentPTCDiscount = new TravellerSegmentPTCDiscount(traveller);
		this.travellerSegmentPTCDiscount.addBound(bound);

		// Set up ptc discount info
		this.travellerSegmentPTCDiscount.setPtcDiscountInfo(ptcDiscountInfo);
	}

	/**
	 * Test getTraveller
	 */
	@Test
	public void testGetTraveller() {
		Assert.assertTrue(this.travellerSegmentPTCDiscount.getTraveller().getType().equals("ADT"));
		Assert.assertTrue(this.travellerSegmentPTCDiscount.getTraveller().getTravellerId() == 1);
	}

	/**
	 * Test setTraveller
	 */
	@Test
	public void testSetTraveller() {
		final Traveller newTraveller = new NonInfant();
		newTraveller.setType("CHD");
		newTraveller.setTravellerId(2);
		final Traveller previousTraveller = this.travellerSegmentPTCDiscount.getTraveller();
		this.travellerSegmentPTCDiscount.setTraveller(newTraveller);
		// Identity checks, so a copy of the new traveller stored by the setter would fail
		// assertSame.
		Assert.assertNotSame(previousTraveller, this.travellerSegmentPTCDiscount.getTraveller());
		Assert.assertSame(newTraveller, this.travellerSegmentPTCDiscount.getTraveller());
	}

	/**
	 * Test getBoundList
	 */
	@Test
	public void testGetBound() {
		Assert.assertTrue(this.travellerSegmentPTCDiscount.getBoundList().get(0).getBoundId() == 0);
		Assert.assertNotNull(this.travellerSegmentPTCDiscount.getBoundList().get(0).getSegmentList());
		Assert.assertEquals(2, this.travellerSegmentPTCDiscount.getBoundList().get(0).getSegmentList().size());
	}

	/**
	 * Test setBoundList
	 */
	@Test
	public void testSetBound() {
		// Create new bound object
		Bound newBound = new Bound(1);

		// Do not initialize segmentList when creating new bound
		// Set a new segmentList which consist of 3 segments
		// Hence, it can be tested if travellerSegmentPTCDiscount.setBound
		// can set bound correctly
		List<Integer> newListSegment = new ArrayList<Integer>();
		Integer newSegment = new Integer(3);
		newListSegment.add(newSegment);
		newSegment = new Integer(4);
		newListSegment.add(newSegment);
		newSegment = new Integer(5);
		newListSegment.add(newSegment);
		newBound.setSegmentList(newListSegment);

		// Record the previous List Segment
		final List<Integer> oldSegmentList = this.travellerSegmentPTCDiscount.getBoundList().get(0).getSegmentList();

		// Set newBound to travellerSegmentPTCDiscount
		List<Bound> newBoundList = new ArrayList<Bound>();
		newBoundList.add(newBound);
		this.travellerSegmentPTCDiscount.setBoundList(newBoundList);

		// Sizes 2 and 3 differ, which shows that the bound list was replaced, not merged.
		Assert.assertTrue(oldSegmentList.size() != this.travellerSegmentPTCDiscount.getBoundList().get(0)
				.getSegmentList().size());
		Assert.assertNotSame(oldSegmentList, this.travellerSegmentPTCDiscount.getBoundList().get(0).getSegmentList());
	}

	/**
	 * Test getPtcDiscountInfo
	 */
	@Test
	public void testGetPtcDiscountInfo() {
		Assert.assertNotNull(this.travellerSegmentPTCDiscount.getPtcDiscountInfo());
		Assert.assertEquals("ADT", this.travellerSegmentPTCDiscount.getPtcDiscountInfo().getMainPTC());
		Assert.assertEquals(0, this.travellerSegmentPTCDiscount.getPtcDiscountInfo().getDiscounts().size());
	}

	/**
	 * Test setPtcDiscountInfo
	 */
	@Test
	public void testSetPtcDiscountInfo() {
		// Create new PTC Discount Info with student discount
		final PTCDiscountInfo newPTCDiscountInfo = new PTCDiscountInfo("CHD");
		final Discount discount = new Discount(new CodeDescriptor("STU", "Student Discount"));
		newPTCDiscountInfo.addDiscount(discount);

		// Store the previous discount
		final PTCDiscountInfo oldDiscount = this.travellerSegmentPTCDiscount.getPtcDiscountInfo();

		// Set new discount to travellerSegmentPTCDiscount
		this.travellerSegmentPTCDiscount.setPtcDiscountInfo(newPTCDiscountInfo);

		// The PTCDiscountInfo from setUp must be replaced by this object, not updated in place.
		Assert.assertNotSame(oldDiscount, this.travellerSegmentPTCDiscount.getPtcDiscountInfo());
		Assert.assertEquals("CHD", this.travellerSegmentPTCDiscount.getPtcDiscountInfo().getMainPTC());
		Assert.assertEquals("STU", this.travellerSegmentPTCDiscount.getPtcDiscountInfo().getDiscounts()
				.get(0).getType().getCode());
		Assert.assertEquals("Student Discount", this.travellerSegmentPTCDiscount.getPtcDiscountInfo().getDiscounts()
				.get(0).getType().getName());
	}

	/**
	 * Test addSegment
	 * 
	 * Add duplicate and new segment
	 */
	@Test
	public void testAddSegment() {
		// Add duplicate segment
		Integer segment = new Integer(1);
		// 0 is both the id and the position of the only bound, and segment 1 is already in it.
		this.travellerSegmentPTCDiscount.addSegment(0, segment);
		// Number of segment doesn't change if one adds duplicate segment
		Assert.assertEquals(2, this.travellerSegmentPTCDiscount.getBoundList().get(0).getSegmentList().size());

		// Add new segment
		segment = new Integer(3);
		// Segment 3 is new, so the size goes from 2 to 3.
		this.travellerSegmentPTCDiscount.addSegment(0, segment);
		// Number of segment increases by one if one adds new segment
		Assert.assertEquals(3, this.travellerSegmentPTCDiscount.getBoundList().get(0).getSegmentList().size());
	}

	/**
	 * Test addDiscount
	 */
	@Test
	public void testAddDiscount() {
		// Add youth discount to
		// travellerSegmentPTCDiscount
		final Discount discount = new Discount(new CodeDescriptor("YTH", "Youth Discount"));
		// The discount is added through this object and reaches its PTCDiscountInfo, which starts
		// with no discounts, so the count becomes 1.
		this.travellerSegmentPTCDiscount.addDiscount(discount);
		// Assert that the discount has been added
		Assert.assertEquals(1, this.travellerSegmentPTCDiscount.getPtcDiscountInfo().getDiscounts().size());
	}
}
