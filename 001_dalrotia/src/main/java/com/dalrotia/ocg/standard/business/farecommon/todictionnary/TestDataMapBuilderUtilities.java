/*
 * Unit tests for the static DataMapBuilderUtilities helpers, which turn fare entities into nested
 * DataMap and DataList structures keyed by string constants. The entities are travellers,
 * discounts, bounds, segments and award accounts. Each test builds its inputs in memory, calls one
 * helper, and walks the returned structure with getDataMapAt, getDataList, isThere and the typed
 * getters to check keys, counts, values and ordering. The public static
 * buildTravellerSegmentPTCDiscountList supplies the six-entry input for the ATC test and reuses
 * the same Bound objects across travellers. The tier-level test sends each returned option through
 * checkFFPricingSegmentOptions, which chooses the expected bounds from that option's own
 * TIER_LEVEL string.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Bound;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrAwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerSegmentPTCDiscount;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.DataMapBuilderUtilities;
import com.dalrotia.ocg.standard.business.farecommon.util.TierLevelUtils;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class TestDataMapBuilderUtilities {

    /**
     * Three non-infant travellers with ids 10, 20 and 30 are each wrapped in a
     * TravellerDiscountInfo that holds one ADT PTCDiscountInfo, then passed to
     * buildListTravellerPricingOptions. One output map is expected per input entry, in input
     * order. Travellers 10 and 30 carry one discount plus the cumulative flag. Traveller 20
     * carries only the previous-PTC request, so the test covers both shapes of PTC_INFO.
     */
    @Test
    public void testBuildListTravellerPricingOptions() {

        // Input order matters: the assertions below read result index 0, 1 and 2 as travellers 10,
        // 20 and 30.
        List<TravellerDiscountInfo> listTravellerDiscountInfo = new ArrayList<TravellerDiscountInfo>();
        Traveller adtTraveller = new NonInfant();
        adtTraveller.setTravellerId(10);
        // The discount code and name added next are what the test later expects under LIST_PTC as
        // CODE and NAME.
        PTCDiscountInfo ptcDiscountInfoTraveller1 = new PTCDiscountInfo("ADT");
        ptcDiscountInfoTraveller1.addDiscount(new Discount(new CodeDescriptor("SD", "Toto")));
        ptcDiscountInfoTraveller1.setIsCumulativeDiscount(true);
        // The wrapper links the traveller to its discount info; the test expects the traveller id
        // and a false IS_INFANT to appear in LIST_TRAVELLER_ID.
        TravellerDiscountInfo travellerDiscountInfoForTraveller1 = new TravellerDiscountInfo(adtTraveller);
        travellerDiscountInfoForTraveller1.addDiscountInfo(ptcDiscountInfoTraveller1);

        Traveller adtTraveller2 = new NonInfant();
        adtTraveller2.setTravellerId(20);
        PTCDiscountInfo ptcDiscountInfoTraveller2 = new PTCDiscountInfo("ADT");
        // No discount and no cumulative flag are set on this entry, so it checks the output shape
        // when only the previous-PTC request is present.
        ptcDiscountInfoTraveller2.setRequestPreviouslyUsedPTC(true);
        TravellerDiscountInfo travellerDiscountInfoForTraveller2 = new TravellerDiscountInfo(adtTraveller2);
        travellerDiscountInfoForTraveller2.addDiscountInfo(ptcDiscountInfoTraveller2);

        Traveller adtTraveller3 = new NonInfant();
        adtTraveller3.setTravellerId(30);
        PTCDiscountInfo ptcDiscountInfoTraveller3 = new PTCDiscountInfo("ADT");
        // Same structure as traveller 10, with a different code and name, so the third map can be
        // told apart from the first.
        ptcDiscountInfoTraveller3.addDiscount(new Discount(new CodeDescriptor("CHD", "Bebe")));
        ptcDiscountInfoTraveller3.setIsCumulativeDiscount(true);
        TravellerDiscountInfo travellerDiscountInfoForTraveller3 = new TravellerDiscountInfo(adtTraveller3);
        travellerDiscountInfoForTraveller3.addDiscountInfo(ptcDiscountInfoTraveller3);

        listTravellerDiscountInfo.add(travellerDiscountInfoForTraveller1);
        listTravellerDiscountInfo.add(travellerDiscountInfoForTraveller2);
        listTravellerDiscountInfo.add(travellerDiscountInfoForTraveller3);

        DataList result = DataMapBuilderUtilities.buildListTravellerPricingOptions(listTravellerDiscountInfo, true);

        // This should produce 3 data map (one per traveller)
        Assert.assertEquals(3, result.getElementCount());

        // Let's check for the first traveller
        Assert.assertEquals(1, result.getDataMapAt(0).getDataList("LIST_TRAVELLER_ID").getElementCount());
        // Each output map carries LIST_TRAVELLER_ID with a single entry holding TRAVELLER_ID and
        // IS_INFANT; IS_INFANT is false because every traveller here is a NonInfant.
        Assert.assertEquals(Integer.valueOf(10),
                result.getDataMapAt(0).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0).getInteger("TRAVELLER_ID"));
        // getBoolean returns a Boolean. If it yields null for an absent key, as asserted for
        // IS_CUMULATIVE_DISCOUNT further down, this booleanValue() call would throw
        // NullPointerException instead of failing the assertion.
        Assert.assertFalse(result.getDataMapAt(0).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0)
                .getBoolean("IS_INFANT").booleanValue());

        Assert.assertTrue(result.getDataMapAt(0).isThere("DISCOUNT_INFO"));
        DataMap discountInfoTraveller1 = result.getDataMapAt(0).getDataMap("DISCOUNT_INFO");
        Assert.assertTrue(discountInfoTraveller1.isThere("PTC_INFO"));
        DataMap PTCInfoTraveller1 = discountInfoTraveller1.getDataMap("PTC_INFO");
        // In this output LIST_PTC is read as a DataList with one element per Discount added on the
        // input; one discount was added, so the count is 1.
        Assert.assertEquals(1, PTCInfoTraveller1.getDataList("LIST_PTC").getElementCount());
        Assert.assertEquals("SD", PTCInfoTraveller1.getDataList("LIST_PTC").getDataMapAt(0).getString("CODE"));
        Assert.assertEquals("Toto", PTCInfoTraveller1.getDataList("LIST_PTC").getDataMapAt(0).getString("NAME"));
        // The cumulative flag is expected inside PTC_INFO, next to LIST_PTC, not on the traveller
        // map itself.
        Assert.assertTrue(PTCInfoTraveller1.getBoolean("IS_CUMULATIVE_DISCOUNT").booleanValue());

        // Let's check for the second traveller
        Assert.assertEquals(1, result.getDataMapAt(1).getDataList("LIST_TRAVELLER_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(20),
                result.getDataMapAt(1).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0).getInteger("TRAVELLER_ID"));
        Assert.assertFalse(result.getDataMapAt(1).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0)
                .getBoolean("IS_INFANT").booleanValue());

        Assert.assertTrue(result.getDataMapAt(1).isThere("DISCOUNT_INFO"));
        DataMap discountInfoTraveller2 = result.getDataMapAt(1).getDataMap("DISCOUNT_INFO");
        Assert.assertTrue(discountInfoTraveller2.isThere("PTC_INFO"));
        DataMap PTCInfoTraveller2 = discountInfoTraveller2.getDataMap("PTC_INFO");
        // Traveller 20 set only the previous-PTC request, yet PTC_INFO is still expected and must
        // hold REQUEST_PREVIOUS_PTC set to true.
        Assert.assertTrue(PTCInfoTraveller2.isThere("REQUEST_PREVIOUS_PTC"));
        Assert.assertTrue(PTCInfoTraveller2.getBoolean("REQUEST_PREVIOUS_PTC").booleanValue());
        // The cumulative flag was never set on traveller 20's PTCDiscountInfo, so getBoolean must
        // give null; this checks absence, not a false value.
        Assert.assertNull(PTCInfoTraveller2.getBoolean("IS_CUMULATIVE_DISCOUNT"));

        // Let's check for the third traveller
        Assert.assertEquals(1, result.getDataMapAt(2).getDataList("LIST_TRAVELLER_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(30),
                result.getDataMapAt(2).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0).getInteger("TRAVELLER_ID"));
        Assert.assertFalse(result.getDataMapAt(2).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0)
                .getBoolean("IS_INFANT").booleanValue());

        Assert.assertTrue(result.getDataMapAt(2).isThere("DISCOUNT_INFO"));
        DataMap discountInfoTraveller3 = result.getDataMapAt(2).getDataMap("DISCOUNT_INFO");
        Assert.assertTrue(discountInfoTraveller3.isThere("PTC_INFO"));
        DataMap PTCInfoTraveller3 = discountInfoTraveller3.getDataMap("PTC_INFO");
        // Same checks as for the first traveller, with the second code and name.
        Assert.assertEquals(1, PTCInfoTraveller3.getDataList("LIST_PTC").getElementCount());
        Assert.assertEquals("CHD", PTCInfoTraveller3.getDataList("LIST_PTC").getDataMapAt(0).getString("CODE"));
        Assert.assertEquals("Bebe", PTCInfoTraveller3.getDataList("LIST_PTC").getDataMapAt(0).getString("NAME"));
        Assert.assertTrue(PTCInfoTraveller3.getBoolean("IS_CUMULATIVE_DISCOUNT").booleanValue());
    }

    /**
     * Passes the six-entry fixture to buildListTravellerSegmentOptionsATC and expects one option
     * per entry, in fixture order. Indexes 0 and 1 are traveller 10 outbound and inbound, 2 and 3
     * are traveller 20, and 4 and 5 are traveller 30. Each option pairs a LIST_BOUND holding
     * segment ids with a LIST_TRAVELLER_ID and a DISCOUNT_INFO/PTC_INFO taken from that entry's
     * discount or previous-PTC flag.
     */
    @Test
    public void testBuildTravellerSegmentOptionsATC() {
        List<TravellerSegmentPTCDiscount> travellerSegmentPTCDiscountList = buildTravellerSegmentPTCDiscountList();
        DataList result = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(travellerSegmentPTCDiscountList,
                true);
        // 6 different traveller segments options should have been produced
        Assert.assertEquals(6, result.getElementCount());
        // First traveller option should have outbound segments
        Assert.assertEquals(1, result.getDataMapAt(0).getDataList("LIST_BOUND").getElementCount());
        // Outbound is Bound(1) with segments 1 and 2, so the bound entry must have BOUND_ID 1 and
        // two LIST_SEGMENT_ID entries in the order 1, 2.
        Assert.assertEquals(1, result.getDataMapAt(0).getDataList("LIST_BOUND").getDataMapAt(0).get("BOUND_ID"));
        Assert.assertEquals(2, result.getDataMapAt(0).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getElementCount());
        Assert.assertEquals(1, result.getDataMapAt(0).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getDataMapAt(0).get("SEGMENT_ID"));
        Assert.assertEquals(2, result.getDataMapAt(0).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getDataMapAt(1).get("SEGMENT_ID"));
        // It should also link to the first traveller
        Assert.assertEquals(1, result.getDataMapAt(0).getDataList("LIST_TRAVELLER_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(10), result.getDataMapAt(0).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0)
                .getInteger("TRAVELLER_ID"));
        // assertFalse takes a primitive boolean, so the Boolean from getBoolean is auto-unboxed
        // here; a null value would throw NullPointerException.
        Assert.assertFalse(
                result.getDataMapAt(0).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0).getBoolean("IS_INFANT"));
        // First traveller option should have also discount info
        Assert.assertTrue(result.getDataMapAt(0).isThere("DISCOUNT_INFO"));
        DataMap discountInfoOption1 = result.getDataMapAt(0).getDataMap("DISCOUNT_INFO");
        Assert.assertTrue(discountInfoOption1.isThere("PTC_INFO"));
        DataMap PTCInfoOption1 = discountInfoOption1.getDataMap("PTC_INFO");
        // Only traveller 20's outbound entry sets the previous-PTC request, so every other option
        // must lack REQUEST_PREVIOUS_PTC.
        Assert.assertFalse(PTCInfoOption1.isThere("REQUEST_PREVIOUS_PTC"));
        // In this builder's output LIST_PTC is read with getDataMap, as one map holding CODE and
        // NAME, unlike the DataList read in the first test.
        Assert.assertEquals("SD", PTCInfoOption1.getDataMap("LIST_PTC").getString("CODE"));
        Assert.assertEquals("Toto", PTCInfoOption1.getDataMap("LIST_PTC").getString("NAME"));
        // The fixture never sets a cumulative flag, and the option's top-level map must not carry
        // IS_CUMULATIVE_DISCOUNT.
        Assert.assertFalse(result.getDataMapAt(0).isThere("IS_CUMULATIVE_DISCOUNT"));

        // Second traveller option should have inbound segments
        Assert.assertEquals(1, result.getDataMapAt(1).getDataList("LIST_BOUND").getElementCount());
        // Inbound is Bound(2) with the single segment id 3, so BOUND_ID is 2 and its segment list
        // has one entry.
        Assert.assertEquals(2, result.getDataMapAt(1).getDataList("LIST_BOUND").getDataMapAt(0).get("BOUND_ID"));
        Assert.assertEquals(1, result.getDataMapAt(1).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getElementCount());
        Assert.assertEquals(3, result.getDataMapAt(1).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getDataMapAt(0).get("SEGMENT_ID"));
        // It should also link to the first traveller
        Assert.assertEquals(1, result.getDataMapAt(1).getDataList("LIST_TRAVELLER_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(10), result.getDataMapAt(1).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0)
                .getInteger("TRAVELLER_ID"));
        Assert.assertFalse(
                result.getDataMapAt(1).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0).getBoolean("IS_INFANT"));
        // Second traveller option should have also discount info
        Assert.assertTrue(result.getDataMapAt(1).isThere("DISCOUNT_INFO"));
        DataMap discountInfoOption2 = result.getDataMapAt(1).getDataMap("DISCOUNT_INFO");
        Assert.assertTrue(discountInfoOption2.isThere("PTC_INFO"));
        DataMap PTCInfoOption2 = discountInfoOption2.getDataMap("PTC_INFO");
        Assert.assertFalse(PTCInfoOption2.isThere("REQUEST_PREVIOUS_PTC"));
        Assert.assertEquals("CHD", PTCInfoOption2.getDataMap("LIST_PTC").getString("CODE"));
        Assert.assertEquals("Bebe", PTCInfoOption2.getDataMap("LIST_PTC").getString("NAME"));
        Assert.assertFalse(result.getDataMapAt(0).isThere("IS_CUMULATIVE_DISCOUNT"));

        // Third traveller option should have outbound segments
        Assert.assertEquals(1, result.getDataMapAt(2).getDataList("LIST_BOUND").getElementCount());
        // Traveller 20's outbound entry uses the same Bound object as traveller 10, so its bound
        // and segment ids match option 0.
        Assert.assertEquals(1, result.getDataMapAt(2).getDataList("LIST_BOUND").getDataMapAt(0).get("BOUND_ID"));
        Assert.assertEquals(2, result.getDataMapAt(2).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getElementCount());
        Assert.assertEquals(1, result.getDataMapAt(2).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getDataMapAt(0).get("SEGMENT_ID"));
        Assert.assertEquals(2, result.getDataMapAt(2).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getDataMapAt(1).get("SEGMENT_ID"));
        // It should also link to the second traveller
        Assert.assertEquals(1, result.getDataMapAt(2).getDataList("LIST_TRAVELLER_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(20), result.getDataMapAt(2).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0)
                .getInteger("TRAVELLER_ID"));
        Assert.assertFalse(
                result.getDataMapAt(2).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0).getBoolean("IS_INFANT"));
        // Third traveller option should have also discount info
        Assert.assertTrue(result.getDataMapAt(2).isThere("DISCOUNT_INFO"));
        DataMap discountInfoOption3 = result.getDataMapAt(2).getDataMap("DISCOUNT_INFO");
        Assert.assertTrue(discountInfoOption3.isThere("PTC_INFO"));
        DataMap PTCInfoOption3 = discountInfoOption3.getDataMap("PTC_INFO");
        // This entry has the request flag and no discount, so PTC_INFO must hold
        // REQUEST_PREVIOUS_PTC and no LIST_PTC key at all.
        Assert.assertTrue(PTCInfoOption3.isThere("REQUEST_PREVIOUS_PTC"));
        Assert.assertTrue(PTCInfoOption3.getBoolean("REQUEST_PREVIOUS_PTC").booleanValue());
        Assert.assertFalse(PTCInfoOption3.isThere("LIST_PTC"));

        // Fourth traveller option should have inbound segments
        Assert.assertEquals(1, result.getDataMapAt(3).getDataList("LIST_BOUND").getElementCount());
        Assert.assertEquals(2, result.getDataMapAt(3).getDataList("LIST_BOUND").getDataMapAt(0).get("BOUND_ID"));
        Assert.assertEquals(1, result.getDataMapAt(3).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getElementCount());
        Assert.assertEquals(3, result.getDataMapAt(3).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getDataMapAt(0).get("SEGMENT_ID"));
        // It should also link to the second traveller
        Assert.assertEquals(1, result.getDataMapAt(3).getDataList("LIST_TRAVELLER_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(20), result.getDataMapAt(3).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0)
                .getInteger("TRAVELLER_ID"));
        Assert.assertFalse(
                result.getDataMapAt(3).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0).getBoolean("IS_INFANT"));
        // Fourth traveller option should have also discount info
        Assert.assertTrue(result.getDataMapAt(3).isThere("DISCOUNT_INFO"));
        DataMap discountInfoOption4 = result.getDataMapAt(3).getDataMap("DISCOUNT_INFO");
        Assert.assertTrue(discountInfoOption4.isThere("PTC_INFO"));
        DataMap PTCInfoOption4 = discountInfoOption4.getDataMap("PTC_INFO");
        Assert.assertFalse(PTCInfoOption4.isThere("REQUEST_PREVIOUS_PTC"));
        Assert.assertTrue(PTCInfoOption4.isThere("LIST_PTC"));
        // Traveller 20's inbound entry carries an explicit ADT/Adult discount, which must be
        // copied as is into LIST_PTC.
        Assert.assertEquals("ADT", PTCInfoOption4.getDataMap("LIST_PTC").getString("CODE"));
        Assert.assertEquals("Adult", PTCInfoOption4.getDataMap("LIST_PTC").getString("NAME"));
        Assert.assertFalse(result.getDataMapAt(3).isThere("IS_CUMULATIVE_DISCOUNT"));

        // 5th traveller option should have outbound segments
        Assert.assertEquals(1, result.getDataMapAt(4).getDataList("LIST_BOUND").getElementCount());
        Assert.assertEquals(1, result.getDataMapAt(4).getDataList("LIST_BOUND").getDataMapAt(0).get("BOUND_ID"));
        Assert.assertEquals(2, result.getDataMapAt(4).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getElementCount());
        Assert.assertEquals(1, result.getDataMapAt(4).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getDataMapAt(0).get("SEGMENT_ID"));
        Assert.assertEquals(2, result.getDataMapAt(4).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getDataMapAt(1).get("SEGMENT_ID"));
        // It should also link to the third traveller
        Assert.assertEquals(1, result.getDataMapAt(4).getDataList("LIST_TRAVELLER_ID").getElementCount());
        // Traveller 30 repeats traveller 10's discounts on the same shared bounds, so options 4
        // and 5 must match options 0 and 1 except for the traveller id.
        Assert.assertEquals(Integer.valueOf(30), result.getDataMapAt(4).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0)
                .getInteger("TRAVELLER_ID"));
        Assert.assertFalse(
                result.getDataMapAt(4).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0).getBoolean("IS_INFANT"));
        // 5th traveller option should have also discount info
        Assert.assertTrue(result.getDataMapAt(4).isThere("DISCOUNT_INFO"));
        DataMap discountInfoOption5 = result.getDataMapAt(4).getDataMap("DISCOUNT_INFO");
        Assert.assertTrue(discountInfoOption5.isThere("PTC_INFO"));
        DataMap PTCInfoOption5 = discountInfoOption5.getDataMap("PTC_INFO");
        Assert.assertFalse(PTCInfoOption5.isThere("REQUEST_PREVIOUS_PTC"));
        // A separate Discount object with the same SD code and name was built for traveller 30;
        // the output must repeat those values.
        Assert.assertEquals("SD", PTCInfoOption5.getDataMap("LIST_PTC").getString("CODE"));
        Assert.assertEquals("Toto", PTCInfoOption5.getDataMap("LIST_PTC").getString("NAME"));
        Assert.assertFalse(result.getDataMapAt(4).isThere("IS_CUMULATIVE_DISCOUNT"));

        // 6th traveller option should have inbound segments
        Assert.assertEquals(1, result.getDataMapAt(5).getDataList("LIST_BOUND").getElementCount());
        Assert.assertEquals(2, result.getDataMapAt(5).getDataList("LIST_BOUND").getDataMapAt(0).get("BOUND_ID"));
        Assert.assertEquals(1, result.getDataMapAt(5).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getElementCount());
        Assert.assertEquals(3, result.getDataMapAt(5).getDataList("LIST_BOUND").getDataMapAt(0)
                .getDataList("LIST_SEGMENT_ID").getDataMapAt(0).get("SEGMENT_ID"));
        // It should also link to the third traveller
        Assert.assertEquals(1, result.getDataMapAt(5).getDataList("LIST_TRAVELLER_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(30), result.getDataMapAt(5).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0)
                .getInteger("TRAVELLER_ID"));
        Assert.assertFalse(
                result.getDataMapAt(5).getDataList("LIST_TRAVELLER_ID").getDataMapAt(0).getBoolean("IS_INFANT"));
        // 6th traveller option should have also discount info
        Assert.assertTrue(result.getDataMapAt(5).isThere("DISCOUNT_INFO"));
        DataMap discountInfoOption6 = result.getDataMapAt(5).getDataMap("DISCOUNT_INFO");
        Assert.assertTrue(discountInfoOption6.isThere("PTC_INFO"));
        DataMap PTCInfoOption6 = discountInfoOption6.getDataMap("PTC_INFO");
        Assert.assertFalse(PTCInfoOption6.isThere("REQUEST_PREVIOUS_PTC"));
        Assert.assertEquals("CHD", PTCInfoOption6.getDataMap("LIST_PTC").getString("CODE"));
        Assert.assertEquals("Bebe", PTCInfoOption6.getDataMap("LIST_PTC").getString("NAME"));
        Assert.assertFalse(result.getDataMapAt(5).isThere("IS_CUMULATIVE_DISCOUNT"));
    }

    // Sample data: 3 travellers, each with one outbound and one inbound discount entry
    public static List<TravellerSegmentPTCDiscount> buildTravellerSegmentPTCDiscountList() {

        // Let's build sample objects needed for the method
        List<TravellerSegmentPTCDiscount> travellerSegmentPTCDiscountList = new ArrayList<TravellerSegmentPTCDiscount>();
        // Builds six entries, outbound then inbound for each of travellers 10, 20 and 30, and
        // returns them in that order, which the ATC test relies on when reading results by index.
        // The Bound objects outbound and inbound are created once and added to every traveller's
        // entries, so any change to them affects all six options.
        Traveller adtTraveller = new NonInfant();
        adtTraveller.setTravellerId(10);
        adtTraveller.setType("ADT");
        // The constructor argument is the bound id the ATC test expects as BOUND_ID, 1 for
        // outbound.
        Bound outbound = new Bound(1);
        Integer segment1Outbound = new Integer(1);
        Segment seg1out = new Segment();
        seg1out.setId(1);
        // Each outbound segment is added twice, once as a Segment carrying its id and once as a
        // plain Integer, through the two addSegment overloads. The test still expects exactly two
        // segment ids for this bound, 1 and 2.
        outbound.addSegment(seg1out);
        outbound.addSegment(segment1Outbound);
        Integer segment2Outbound = new Integer(2);
        Segment seg2out = new Segment();
        seg2out.setId(2);
        outbound.addSegment(seg2out);
        outbound.addSegment(segment2Outbound);
        // sortSegments is called on the outbound bound only; the inbound bound below holds the
        // single id 3.
        outbound.sortSegments();
        TravellerSegmentPTCDiscount ptcDiscountForOutboundTraveller1 = new TravellerSegmentPTCDiscount(adtTraveller);
        ptcDiscountForOutboundTraveller1.addDiscount(new Discount(new CodeDescriptor("SD", "Toto")));
        ptcDiscountForOutboundTraveller1.addBound(outbound);
        ptcDiscountForOutboundTraveller1.setIsThereBoundId(true);
        travellerSegmentPTCDiscountList.add(ptcDiscountForOutboundTraveller1);
        Bound inbound = new Bound(2);
        // Inbound adds the Integer before the Segment, the reverse of the outbound order.
        Integer segment1Inbound = new Integer(3);
        inbound.addSegment(segment1Inbound);
        Segment seg1in = new Segment();
        seg1in.setId(3);
        inbound.addSegment(seg1in);
        TravellerSegmentPTCDiscount ptcDiscountForInboundTraveller1 = new TravellerSegmentPTCDiscount(adtTraveller);
        ptcDiscountForInboundTraveller1.addDiscount(new Discount(new CodeDescriptor("CHD", "Bebe")));
        ptcDiscountForInboundTraveller1.addBound(inbound);
        ptcDiscountForInboundTraveller1.setIsThereBoundId(true);
        travellerSegmentPTCDiscountList.add(ptcDiscountForInboundTraveller1);

        Traveller adtTraveller2 = new NonInfant();
        adtTraveller2.setTravellerId(20);
        adtTraveller2.setType("ADT");
        TravellerSegmentPTCDiscount ptcDiscountForOutboundTraveller2 = new TravellerSegmentPTCDiscount(adtTraveller2);
        // This is the only entry in the fixture with no Discount; it carries just the previous-PTC
        // request.
        ptcDiscountForOutboundTraveller2.setRequestPreviouslyUsedPTC(true);
        // The same outbound Bound instance as traveller 10 is reused, so both options get bound 1
        // with segments 1 and 2.
        ptcDiscountForOutboundTraveller2.addBound(outbound);
        ptcDiscountForOutboundTraveller2.setIsThereBoundId(true);
        travellerSegmentPTCDiscountList.add(ptcDiscountForOutboundTraveller2);

        TravellerSegmentPTCDiscount ptcDiscountForInboundTraveller2 = new TravellerSegmentPTCDiscount(adtTraveller2);
        ptcDiscountForInboundTraveller2.addDiscount(new Discount(new CodeDescriptor("ADT", "Adult")));
        ptcDiscountForInboundTraveller2.addBound(inbound);
        ptcDiscountForInboundTraveller2.setIsThereBoundId(true);
        travellerSegmentPTCDiscountList.add(ptcDiscountForInboundTraveller2);

        // A new NonInfant with the same type and, below, the same discount codes as traveller 10;
        // only the id, 30, differs.
        Traveller adtTravellerCopyCat = new NonInfant();
        adtTravellerCopyCat.setTravellerId(30);
        adtTravellerCopyCat.setType("ADT");
        TravellerSegmentPTCDiscount ptcDiscountForOutboundTraveller3 = new TravellerSegmentPTCDiscount(
                adtTravellerCopyCat);
        ptcDiscountForOutboundTraveller3.addDiscount(new Discount(new CodeDescriptor("SD", "Toto")));
        ptcDiscountForOutboundTraveller3.addBound(outbound);
        ptcDiscountForOutboundTraveller3.setIsThereBoundId(true);
        travellerSegmentPTCDiscountList.add(ptcDiscountForOutboundTraveller3);

        TravellerSegmentPTCDiscount ptcDiscountForInboundTraveller3 = new TravellerSegmentPTCDiscount(
                adtTravellerCopyCat);
        ptcDiscountForInboundTraveller3.addDiscount(new Discount(new CodeDescriptor("CHD", "Bebe")));
        ptcDiscountForInboundTraveller3.addBound(inbound);
        ptcDiscountForInboundTraveller3.setIsThereBoundId(true);
        travellerSegmentPTCDiscountList.add(ptcDiscountForInboundTraveller3);

        return travellerSegmentPTCDiscountList;
    }

    /**
     * Groups three PnrAwardAccounts by the tier level of their award account: two point to the
     * GOLD account and one to the SILV account. The result is a map keyed by tier-level string.
     * Each group must keep input order, which the test reads back through the associated segment's
     * tattoo number.
     */
    @Test
    public void testGroupPnrAwardAccountsPerTierLevel() {
        // The tier-level CodeDescriptor comes from the object model package and is written fully
        // qualified because the imported entity CodeDescriptor has the same simple name.
        com.dalrotia.ocg.objectmodel.common.CodeDescriptor tlGold = new com.dalrotia.ocg.objectmodel.common.CodeDescriptor();
        com.dalrotia.ocg.objectmodel.common.CodeDescriptor tlSilver = new com.dalrotia.ocg.objectmodel.common.CodeDescriptor();

        // A couple of segments
        Segment segOne = new Segment();
        segOne.setTattooNumber("1");
        Segment segTwo = new Segment();
        segTwo.setTattooNumber("2");
        Segment segThree = new Segment();
        segThree.setTattooNumber("3");

        // Create 2 tier levels
        tlGold = TierLevelUtils.createTierLevel("GOLD", "GOLD");
        tlSilver = TierLevelUtils.createTierLevel("SILV", "SILV");

        // We need 2 distinct award accounts, respectively associated to the above tier levels
        AwardAccount awardAccountGold = new AwardAccount();
        awardAccountGold.setTierLevel(tlGold);
        AwardAccount awardAccountSilver = new AwardAccount();
        awardAccountSilver.setTierLevel(tlSilver);

        // Now creating 3 pnr award accounts : 2 GOLD and 1 SILV; respectively associated to the 3 segments
        PnrAwardAccount pnrAwardAccountOne = new PnrAwardAccount();
        PnrAwardAccount pnrAwardAccountTwo = new PnrAwardAccount();
        PnrAwardAccount pnrAwardAccountThree = new PnrAwardAccount();

        // Accounts one and three share the same GOLD AwardAccount object; account two uses the
        // SILV one.
        pnrAwardAccountOne.setAwardAccount(awardAccountGold);
        pnrAwardAccountOne.setAssociatedSegment(segOne);
        pnrAwardAccountTwo.setAwardAccount(awardAccountSilver);
        pnrAwardAccountTwo.setAssociatedSegment(segTwo);
        pnrAwardAccountThree.setAwardAccount(awardAccountGold);
        pnrAwardAccountThree.setAssociatedSegment(segThree);

        List<PnrAwardAccount> listPnrAwardAccount = new ArrayList<PnrAwardAccount>();
        listPnrAwardAccount.add(pnrAwardAccountOne);
        listPnrAwardAccount.add(pnrAwardAccountTwo);
        listPnrAwardAccount.add(pnrAwardAccountThree);

        Map<String, List<PnrAwardAccount>> listPnrAwardAccountGrouped = DataMapBuilderUtilities
                .groupPnrAwardAccountsPerTierLevel(listPnrAwardAccount);

        // Only 2 tier level: GOLD and SILV
        Assert.assertEquals(2, listPnrAwardAccountGrouped.get("GOLD").size());
        Assert.assertEquals(1, listPnrAwardAccountGrouped.get("SILV").size());
        // The segment stored with setAssociatedSegment is read back through getSegment; GOLD keeps
        // input order, tattoo 1 before tattoo 3.
        Assert.assertEquals("1", listPnrAwardAccountGrouped.get("GOLD").get(0).getSegment().getTattooNumber());
        Assert.assertEquals("3", listPnrAwardAccountGrouped.get("GOLD").get(1).getSegment().getTattooNumber());
        Assert.assertEquals("2", listPnrAwardAccountGrouped.get("SILV").get(0).getSegment().getTattooNumber());

    }

    /**
     * On an empty DataList, saveListBoundListSegment(list, boundId, segmentId) must add one bound
     * map with BOUND_ID 1 and a LIST_SEGMENT_ID holding one entry with SEGMENT_ID 2.
     */
    @Test
    public void testSaveListBoundListSegmentEmptyListBound() {
        DataList listBound = new DataList();
        DataMapBuilderUtilities.saveListBoundListSegment(listBound, 1, 2);
        Assert.assertEquals(1, listBound.getElementCount());
        Assert.assertEquals(Integer.valueOf(1), listBound.getDataMapAt(0).getInteger("BOUND_ID"));
        Assert.assertTrue(listBound.getDataMapAt(0).isThere("LIST_SEGMENT_ID"));
        Assert.assertEquals(1, listBound.getDataMapAt(0).getDataList("LIST_SEGMENT_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(2), listBound.getDataMapAt(0).getDataList("LIST_SEGMENT_ID").getDataMapAt(0)
                .getInteger("SEGMENT_ID"));
    }

    /**
     * A second call with the same bound id 1 must not add a bound. It appends segment 1 after
     * segment 2 in that bound's LIST_SEGMENT_ID, so segments keep call order and are not sorted.
     */
    @Test
    public void testSaveListBoundListSegmentAddSegmentToExistingBound() {
        DataList listBound = new DataList();
        DataMapBuilderUtilities.saveListBoundListSegment(listBound, 1, 2);
        DataMapBuilderUtilities.saveListBoundListSegment(listBound, 1, 1);
        Assert.assertEquals(1, listBound.getElementCount());
        Assert.assertEquals(Integer.valueOf(1), listBound.getDataMapAt(0).getInteger("BOUND_ID"));
        Assert.assertTrue(listBound.getDataMapAt(0).isThere("LIST_SEGMENT_ID"));
        Assert.assertEquals(2, listBound.getDataMapAt(0).getDataList("LIST_SEGMENT_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(2), listBound.getDataMapAt(0).getDataList("LIST_SEGMENT_ID").getDataMapAt(0)
                .getInteger("SEGMENT_ID"));
        Assert.assertEquals(Integer.valueOf(1), listBound.getDataMapAt(0).getDataList("LIST_SEGMENT_ID").getDataMapAt(1)
                .getInteger("SEGMENT_ID"));
    }

    /**
     * A second call with a new bound id 2 appends a second bound map after bound 1, each with its
     * own one-segment list: bound 1 holds segment 2, bound 2 holds segment 1.
     */
    @Test
    public void testSaveListBoundListSegmentAddSegmentToNonExistingBound() {
        DataList listBound = new DataList();
        DataMapBuilderUtilities.saveListBoundListSegment(listBound, 1, 2);
        DataMapBuilderUtilities.saveListBoundListSegment(listBound, 2, 1);
        Assert.assertEquals(2, listBound.getElementCount());
        Assert.assertEquals(Integer.valueOf(1), listBound.getDataMapAt(0).getInteger("BOUND_ID"));
        Assert.assertEquals(Integer.valueOf(2), listBound.getDataMapAt(1).getInteger("BOUND_ID"));
        Assert.assertTrue(listBound.getDataMapAt(0).isThere("LIST_SEGMENT_ID"));
        Assert.assertEquals(1, listBound.getDataMapAt(0).getDataList("LIST_SEGMENT_ID").getElementCount());
        Assert.assertTrue(listBound.getDataMapAt(1).isThere("LIST_SEGMENT_ID"));
        Assert.assertEquals(1, listBound.getDataMapAt(1).getDataList("LIST_SEGMENT_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(2), listBound.getDataMapAt(0).getDataList("LIST_SEGMENT_ID").getDataMapAt(0)
                .getInteger("SEGMENT_ID"));
        Assert.assertEquals(Integer.valueOf(1), listBound.getDataMapAt(1).getDataList("LIST_SEGMENT_ID").getDataMapAt(0)
                .getInteger("SEGMENT_ID"));
    }

    /**
     * Builds five travellers, eight PnrAwardAccounts spread over three tier levels and a two-bound
     * Itinerary, then calls the three-argument buildListTravellerSegmentOptionsATC. One option is
     * expected per distinct tier level. Each option carries FREQUENT_FLYER_PRICING_OPTIONS with
     * TIER_LEVEL, all five travellers in LIST_TRAVELLER_ID, and a LIST_BOUND built by matching
     * account segments to itinerary segments through their tattoo numbers.
     */
    @Test
    public void testBuildListTravellerSegmentOptionsATCForTierLevelPricingOption() {

        // Build 4 travellers on same reservation : 3 adults and 1 child + 1 infant on same reservation.
        NonInfant adtOne = new NonInfant();
        adtOne.setTravellerId(1);
        NonInfant adtTwo = new NonInfant();
        adtTwo.setTravellerId(2);
        NonInfant adtThree = new NonInfant();
        adtThree.setTravellerId(3);
        NonInfant chdOne = new NonInfant();
        chdOne.setTravellerId(4);
        // The infant is linked to adtOne and given the same id 1; the checks tell the two apart
        // only by IS_INFANT and by position.
        Infant infOne = new Infant();
        infOne.setParent(adtOne);
        infOne.setTravellerId(1); // same id as its parent
        // List order is adults 1, 2 and 3, the child 4, then the infant; the checks expect
        // LIST_TRAVELLER_ID in this same order, with the infant at index 4.
        List<Traveller> travellers = new ArrayList<Traveller>();
        travellers.add(adtOne);
        travellers.add(adtTwo);
        travellers.add(adtThree);
        travellers.add(chdOne);
        travellers.add(infOne);

        // Build 3 award accounts, one per tier level
        AwardAccount awardGold = new AwardAccount();
        AwardAccount awardSilver = new AwardAccount();
        AwardAccount awardPlatinum = new AwardAccount();
        // GOLD, SILV and PLAT become the TIER_LEVEL strings that checkFFPricingSegmentOptions
        // later branches on.
        com.dalrotia.ocg.objectmodel.common.CodeDescriptor cdGold = TierLevelUtils.createTierLevel("GOLD", "GOLD");
        com.dalrotia.ocg.objectmodel.common.CodeDescriptor cdSilver = TierLevelUtils.createTierLevel("SILV", "SILV");
        com.dalrotia.ocg.objectmodel.common.CodeDescriptor cdPlatinum = TierLevelUtils.createTierLevel("PLAT", "PLAT");
        awardGold.setTierLevel(cdGold);
        awardSilver.setTierLevel(cdSilver);
        awardPlatinum.setTierLevel(cdPlatinum);

        // Set them on different PNR segments with special PNR Award Account which maintain an associate segment
        PnrAwardAccount segmentOneAwardAccount = new PnrAwardAccount();
        Segment segOne = new Segment();
        segOne.setTattooNumber("1");
        segmentOneAwardAccount.setAssociatedSegment(segOne);
        segmentOneAwardAccount.setAwardAccount(awardGold);
        PnrAwardAccount segmentTwoAwardAccount = new PnrAwardAccount();
        Segment segTwo = new Segment();
        segTwo.setTattooNumber("2");
        segmentTwoAwardAccount.setAssociatedSegment(segTwo);
        segmentTwoAwardAccount.setAwardAccount(awardSilver);
        PnrAwardAccount segmentThreeAwardAccount = new PnrAwardAccount();
        Segment segThree = new Segment();
        segThree.setTattooNumber("3");
        segmentThreeAwardAccount.setAssociatedSegment(segThree);
        segmentThreeAwardAccount.setAwardAccount(awardGold);
        PnrAwardAccount segmentFourAwardAccount = new PnrAwardAccount();
        Segment segFour = new Segment();
        segFour.setTattooNumber("4");
        segmentFourAwardAccount.setAssociatedSegment(segFour);
        segmentFourAwardAccount.setAwardAccount(awardGold);
        PnrAwardAccount segmentFiveAwardAccount = new PnrAwardAccount();
        Segment segFive = new Segment();
        segFive.setTattooNumber("5");
        segmentFiveAwardAccount.setAssociatedSegment(segFive);
        segmentFiveAwardAccount.setAwardAccount(awardSilver);
        PnrAwardAccount segmentSixAwardAccount = new PnrAwardAccount();
        Segment segSix = new Segment();
        segSix.setTattooNumber("6");
        segmentSixAwardAccount.setAssociatedSegment(segSix);
        segmentSixAwardAccount.setAwardAccount(awardPlatinum);
        PnrAwardAccount segmentSevenAwardAccount = new PnrAwardAccount();
        Segment segSeven = new Segment();
        segSeven.setTattooNumber("7");
        segmentSevenAwardAccount.setAssociatedSegment(segSeven);
        segmentSevenAwardAccount.setAwardAccount(awardSilver);
        PnrAwardAccount segmentEightAwardAccount = new PnrAwardAccount();
        Segment segEight = new Segment();
        segEight.setTattooNumber("8");
        segmentEightAwardAccount.setAssociatedSegment(segEight);
        segmentEightAwardAccount.setAwardAccount(awardGold);

        // Build our pnr Segments Award Accounts
        List<PnrAwardAccount> listPnrAwardAccount = new ArrayList<PnrAwardAccount>();
        listPnrAwardAccount.add(segmentOneAwardAccount);
        listPnrAwardAccount.add(segmentTwoAwardAccount);
        listPnrAwardAccount.add(segmentThreeAwardAccount);
        listPnrAwardAccount.add(segmentFourAwardAccount);
        listPnrAwardAccount.add(segmentFiveAwardAccount);
        listPnrAwardAccount.add(segmentSixAwardAccount);
        listPnrAwardAccount.add(segmentSevenAwardAccount);
        listPnrAwardAccount.add(segmentEightAwardAccount);

        // Itinerary of 2 bounds holding the same segments (matched by tattoo number)
        Itinerary newItinerary = new Itinerary();
        // Element item ids 1 and 2 are the BOUND_ID values the checks expect.
        Element boundOne = new Element();
        boundOne.setItemId(1);
        Element boundTwo = new Element();
        boundTwo.setItemId(2);
        // The Itinerary segments
        Segment newSegOne = new Segment();
        newSegOne.setTattooNumber("1");
        newSegOne.setId(1);
        Segment newSegTwo = new Segment();
        newSegTwo.setTattooNumber("2");
        newSegTwo.setId(2);
        Segment newSegThree = new Segment();
        newSegThree.setTattooNumber("3");
        newSegThree.setId(3);
        Segment newSegFour = new Segment();
        newSegFour.setTattooNumber("4");
        newSegFour.setId(1);
        Segment newSegFive = new Segment();
        newSegFive.setTattooNumber("5");
        newSegFive.setId(2);
        Segment newSegSix = new Segment();
        newSegSix.setTattooNumber("6");
        newSegSix.setId(3);
        Segment newSegSeven = new Segment();
        newSegSeven.setTattooNumber("7");
        newSegSeven.setId(4);
        Segment newSegEight = new Segment();
        newSegEight.setTattooNumber("8");
        newSegEight.setId(5);

        // Bound one holds tattoos 1 to 3 and bound two holds tattoos 4 to 8, in tattoo order.
        boundOne.addSegment(newSegOne);
        boundOne.addSegment(newSegTwo);
        boundOne.addSegment(newSegThree);
        boundTwo.addSegment(newSegFour);
        boundTwo.addSegment(newSegFive);
        boundTwo.addSegment(newSegSix);
        boundTwo.addSegment(newSegSeven);
        boundTwo.addSegment(newSegEight);

        // Worked trace. GOLD tattoos 1 and 3 are ids 1 and 3 in bound 1, and tattoos 4 and 8 are
        // ids 1 and 5 in bound 2. SILV tattoo 2 is id 2 in bound 1, and tattoos 5 and 7 are ids 2
        // and 4 in bound 2. PLAT tattoo 6 is id 3 in bound 2.
        newItinerary.addElement(boundOne);
        newItinerary.addElement(boundTwo);

        // Final call to testing method
        DataList listSegmentOptionsATC = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(listPnrAwardAccount,
                newItinerary, travellers);

        // Expected options (all travellers, infant included, in each):
        // GOLD: bound 1 (segs 1, 3); bound 2 (segs 1, 5)
        // SILV: bound 1 (seg 2); bound 2 (segs 2, 4)
        // PLAT: a single bound (seg 3)

        // So we have 3 segment options

        Assert.assertEquals(3, listSegmentOptionsATC.getElementCount());

        // Options are read by index, but the expected values come from each option's own
        // TIER_LEVEL, so any order of the three options passes.
        DataMap firstTravellerSegmentPricingOptions = listSegmentOptionsATC.getDataMapAt(0);
        // Let's check the option has an award tier level
        Assert.assertTrue(firstTravellerSegmentPricingOptions.isThere("FREQUENT_FLYER_PRICING_OPTIONS"));
        Assert.assertTrue(firstTravellerSegmentPricingOptions.getDataMap("FREQUENT_FLYER_PRICING_OPTIONS")
                .isThere("TIER_LEVEL"));
        String tierLevel = firstTravellerSegmentPricingOptions.getDataMap("FREQUENT_FLYER_PRICING_OPTIONS")
                .getString("TIER_LEVEL");
        // And does the checks depending on the actual tier level.
        checkFFPricingSegmentOptions(tierLevel, firstTravellerSegmentPricingOptions);

        DataMap secondTravellerSegmentPricingOptions = listSegmentOptionsATC.getDataMapAt(1);
        // Let's check the option has an award tier level
        Assert.assertTrue(secondTravellerSegmentPricingOptions.isThere("FREQUENT_FLYER_PRICING_OPTIONS"));
        Assert.assertTrue(secondTravellerSegmentPricingOptions.getDataMap("FREQUENT_FLYER_PRICING_OPTIONS")
                .isThere("TIER_LEVEL"));
        tierLevel = secondTravellerSegmentPricingOptions.getDataMap("FREQUENT_FLYER_PRICING_OPTIONS")
                .getString("TIER_LEVEL");
        // And does the checks depending on the actual tier level.
        checkFFPricingSegmentOptions(tierLevel, secondTravellerSegmentPricingOptions);

        DataMap thirdTravellerSegmentPricingOptions = listSegmentOptionsATC.getDataMapAt(2);
        // Let's check the option has an award tier level
        Assert.assertTrue(thirdTravellerSegmentPricingOptions.isThere("FREQUENT_FLYER_PRICING_OPTIONS"));
        Assert.assertTrue(thirdTravellerSegmentPricingOptions.getDataMap("FREQUENT_FLYER_PRICING_OPTIONS")
                .isThere("TIER_LEVEL"));
        tierLevel = thirdTravellerSegmentPricingOptions.getDataMap("FREQUENT_FLYER_PRICING_OPTIONS")
                .getString("TIER_LEVEL");
        // And does the checks depending on the actual tier level.
        checkFFPricingSegmentOptions(tierLevel, thirdTravellerSegmentPricingOptions);

    }

    // Runs the checks matching the option's tier level
    private void checkFFPricingSegmentOptions(String tierLevel, DataMap travellerSegmentPricingOptions) {
        // Each branch runs only on an exact match, and "GOLD".equals(...) returns false for a null
        // argument. A TIER_LEVEL other than GOLD, SILV or PLAT, or null, runs no checks for that
        // option.
        if ("GOLD".equals(tierLevel)) {
            checkTierLevelGold(travellerSegmentPricingOptions);
        }
        if ("SILV".equals(tierLevel)) {
            checkTierLevelSilver(travellerSegmentPricingOptions);
        }
        if ("PLAT".equals(tierLevel)) {
            checkTierLevelPlatinum(travellerSegmentPricingOptions);
        }
    }

    /**
     * Traveller entries are checked by position: index 0 is adult 1 and index 4 is the infant,
     * both with id 1, so IS_INFANT and position are what separate them.
     */
    private void checkTierLevelGold(DataMap goldPricingOptions) {
        // Travellers links
        Assert.assertTrue(goldPricingOptions.isThere("LIST_TRAVELLER_ID"));
        Assert.assertEquals(5, goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(1),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(0).getInteger("TRAVELLER_ID"));
        Assert.assertEquals(Integer.valueOf(1),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(4).getInteger("TRAVELLER_ID"));
        Assert.assertTrue(goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(4).getBoolean("IS_INFANT")
                .booleanValue());
        Assert.assertEquals(Integer.valueOf(2),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(1).getInteger("TRAVELLER_ID"));
        Assert.assertEquals(Integer.valueOf(3),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(2).getInteger("TRAVELLER_ID"));
        Assert.assertEquals(Integer.valueOf(4),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(3).getInteger("TRAVELLER_ID"));
        // bounds
        Assert.assertTrue(goldPricingOptions.isThere("LIST_BOUND"));
        // GOLD accounts sit in both bounds, so two bound entries are expected, bound 1 first.
        Assert.assertEquals(2, goldPricingOptions.getDataList("LIST_BOUND").getElementCount());
        DataMap firstBound = goldPricingOptions.getDataList("LIST_BOUND").getDataMapAt(0);
        DataMap secondBound = goldPricingOptions.getDataList("LIST_BOUND").getDataMapAt(1);
        Assert.assertEquals(Integer.valueOf(1), firstBound.getInteger("BOUND_ID"));
        Assert.assertTrue(firstBound.isThere("LIST_SEGMENT_ID"));
        Assert.assertEquals(2, firstBound.getDataList("LIST_SEGMENT_ID").getElementCount());
        // Ids 1 and 3 in bound 1 come from tattoos 1 and 3, in itinerary order.
        Assert.assertEquals(Integer.valueOf(1),
                firstBound.getDataList("LIST_SEGMENT_ID").getDataMapAt(0).getInteger("SEGMENT_ID"));
        Assert.assertEquals(Integer.valueOf(3),
                firstBound.getDataList("LIST_SEGMENT_ID").getDataMapAt(1).getInteger("SEGMENT_ID"));
        Assert.assertEquals(Integer.valueOf(1), firstBound.getInteger("BOUND_ID"));
        Assert.assertTrue(secondBound.isThere("LIST_SEGMENT_ID"));
        Assert.assertEquals(2, secondBound.getDataList("LIST_SEGMENT_ID").getElementCount());
        // Id 1 appears again in bound 2 because itinerary ids restart there: it is tattoo 4, and
        // id 5 is tattoo 8.
        Assert.assertEquals(Integer.valueOf(1),
                secondBound.getDataList("LIST_SEGMENT_ID").getDataMapAt(0).getInteger("SEGMENT_ID"));
        Assert.assertEquals(Integer.valueOf(5),
                secondBound.getDataList("LIST_SEGMENT_ID").getDataMapAt(1).getInteger("SEGMENT_ID"));
        Assert.assertEquals(Integer.valueOf(2), secondBound.getInteger("BOUND_ID"));
    }

    /**
     * Same traveller checks as for GOLD. For SILV, bound 1 holds only tattoo 2 (id 2) and bound 2
     * holds tattoos 5 and 7 (ids 2 and 4).
     */
    private void checkTierLevelSilver(DataMap goldPricingOptions) {
        // Travellers links
        Assert.assertTrue(goldPricingOptions.isThere("LIST_TRAVELLER_ID"));
        Assert.assertEquals(5, goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(1),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(0).getInteger("TRAVELLER_ID"));
        Assert.assertEquals(Integer.valueOf(1),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(4).getInteger("TRAVELLER_ID"));
        Assert.assertTrue(goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(4).getBoolean("IS_INFANT")
                .booleanValue());
        Assert.assertEquals(Integer.valueOf(2),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(1).getInteger("TRAVELLER_ID"));
        Assert.assertEquals(Integer.valueOf(3),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(2).getInteger("TRAVELLER_ID"));
        Assert.assertEquals(Integer.valueOf(4),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(3).getInteger("TRAVELLER_ID"));
        // bounds
        Assert.assertTrue(goldPricingOptions.isThere("LIST_BOUND"));
        Assert.assertEquals(2, goldPricingOptions.getDataList("LIST_BOUND").getElementCount());
        DataMap firstBound = goldPricingOptions.getDataList("LIST_BOUND").getDataMapAt(0);
        DataMap secondBound = goldPricingOptions.getDataList("LIST_BOUND").getDataMapAt(1);
        Assert.assertEquals(Integer.valueOf(1), firstBound.getInteger("BOUND_ID"));
        Assert.assertTrue(firstBound.isThere("LIST_SEGMENT_ID"));
        Assert.assertEquals(1, firstBound.getDataList("LIST_SEGMENT_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(2),
                firstBound.getDataList("LIST_SEGMENT_ID").getDataMapAt(0).getInteger("SEGMENT_ID"));
        Assert.assertEquals(Integer.valueOf(1), firstBound.getInteger("BOUND_ID"));
        Assert.assertTrue(secondBound.isThere("LIST_SEGMENT_ID"));
        Assert.assertEquals(2, secondBound.getDataList("LIST_SEGMENT_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(2),
                secondBound.getDataList("LIST_SEGMENT_ID").getDataMapAt(0).getInteger("SEGMENT_ID"));
        Assert.assertEquals(Integer.valueOf(4),
                secondBound.getDataList("LIST_SEGMENT_ID").getDataMapAt(1).getInteger("SEGMENT_ID"));
        Assert.assertEquals(Integer.valueOf(2), secondBound.getInteger("BOUND_ID"));
    }

    /**
     * PLAT has a single account, on tattoo 6, so only one bound entry is expected. It holds id 3,
     * the id given to tattoo 6 in bound 2; the bound id itself is not asserted.
     */
    private void checkTierLevelPlatinum(DataMap goldPricingOptions) {
        // Travellers links
        Assert.assertTrue(goldPricingOptions.isThere("LIST_TRAVELLER_ID"));
        Assert.assertEquals(5, goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(1),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(0).getInteger("TRAVELLER_ID"));
        Assert.assertEquals(Integer.valueOf(1),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(4).getInteger("TRAVELLER_ID"));
        Assert.assertTrue(goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(4).getBoolean("IS_INFANT")
                .booleanValue());
        Assert.assertEquals(Integer.valueOf(2),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(1).getInteger("TRAVELLER_ID"));
        Assert.assertEquals(Integer.valueOf(3),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(2).getInteger("TRAVELLER_ID"));
        Assert.assertEquals(Integer.valueOf(4),
                goldPricingOptions.getDataList("LIST_TRAVELLER_ID").getDataMapAt(3).getInteger("TRAVELLER_ID"));
        // bounds
        Assert.assertTrue(goldPricingOptions.isThere("LIST_BOUND"));
        Assert.assertEquals(1, goldPricingOptions.getDataList("LIST_BOUND").getElementCount());
        DataMap secondBound = goldPricingOptions.getDataList("LIST_BOUND").getDataMapAt(0);
        Assert.assertTrue(secondBound.isThere("LIST_SEGMENT_ID"));
        Assert.assertEquals(1, secondBound.getDataList("LIST_SEGMENT_ID").getElementCount());
        Assert.assertEquals(Integer.valueOf(3),
                secondBound.getDataList("LIST_SEGMENT_ID").getDataMapAt(0).getInteger("SEGMENT_ID"));
    }
}
