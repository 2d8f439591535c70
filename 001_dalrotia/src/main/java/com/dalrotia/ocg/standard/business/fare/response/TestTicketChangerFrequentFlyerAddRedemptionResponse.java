/*
 * Tests how the constructor of TicketChangerFrequentFlyerAddRedemptionResponse builds the list
 * returned by getListPnrAwardAccount from an itinerary and a prior list of PnrAwardAccount
 * entries. Every test builds two Element bounds holding seven Segment objects: tattoo numbers 9
 * and 10 in the first bound, and 4 to 8 in the second. It passes them with the tier string "GOLD"
 * and an unstubbed FareContext mock, then checks the size, order, tier and segment of every output
 * entry. The first constructor argument selects between the two expected behaviours. With true,
 * the prior list is empty and every kept segment gets "GOLD". With false, kept segments are
 * expected to carry the tier of the prior entry with the same tattoo number, and segments with no
 * such entry get "GOLD"; two tests also set flown or past-dated flags and expect those segments to
 * be left out.
 */
package com.dalrotia.ocg.standard.business.fare.response;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrAwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.util.TierLevelUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Tests for the TicketChangerFrequentFlyerAddRedemptionResponse.
 *
 */
public class TestTicketChangerFrequentFlyerAddRedemptionResponse {

    /**
     * Baseline case: first argument true, an empty prior list and seven segments with neither flag
     * set, so every segment is expected in the output with the passed tier.
     */
    @Test
    public void testInitListPnrAwardAccount() throws FareBaseException{
        // The prior list stays empty here, so no tier can come from an earlier entry and the
        // passed "GOLD" is the only tier that can appear in the output.
        final List<PnrAwardAccount> initialListPnrAwardAccount = new ArrayList<PnrAwardAccount>();

        final Itinerary newItinerary = new Itinerary();

        // Bound ids 1 and 2 set the order of the two elements; the assertions expect all of bound
        // one's segments before any of bound two's.
        final Element boundOne = new Element();
        boundOne.setId(1);
        final Element boundTwo = new Element();
        boundTwo.setId(2);

        // Both flags are set explicitly to Boolean.FALSE rather than left unset, so each segment
        // is one the code is expected to keep.
        final Segment newSegOne = new Segment();
        newSegOne.setTattooNumber("9");
        newSegOne.setId(1);
        newSegOne.setIsFlown(Boolean.FALSE);
        newSegOne.setIsPastDated(Boolean.FALSE);
        final Segment newSegTwo = new Segment();
        newSegTwo.setTattooNumber("10");
        newSegTwo.setId(2);
        newSegTwo.setIsFlown(Boolean.FALSE);
        newSegTwo.setIsPastDated(Boolean.FALSE);
        // Segment ids restart at 1 inside the second bound, so an id is only unique within its
        // bound; tattoo numbers are unique across the whole itinerary.
        final Segment newSegFour = new Segment();
        newSegFour.setTattooNumber("4");
        newSegFour.setId(1);
        newSegFour.setIsFlown(Boolean.FALSE);
        newSegFour.setIsPastDated(Boolean.FALSE);
        final Segment newSegFive = new Segment();
        newSegFive.setTattooNumber("5");
        newSegFive.setId(2);
        newSegFive.setIsFlown(Boolean.FALSE);
        newSegFive.setIsPastDated(Boolean.FALSE);
        final Segment newSegSix = new Segment();
        newSegSix.setTattooNumber("6");
        newSegSix.setId(3);
        newSegSix.setIsFlown(Boolean.FALSE);
        newSegSix.setIsPastDated(Boolean.FALSE);
        final Segment newSegSeven = new Segment();
        newSegSeven.setTattooNumber("7");
        newSegSeven.setId(4);
        newSegSeven.setIsFlown(Boolean.FALSE);
        newSegSeven.setIsPastDated(Boolean.FALSE);
        final Segment newSegEight = new Segment();
        newSegEight.setTattooNumber("8");
        newSegEight.setId(5);
        newSegEight.setIsFlown(Boolean.FALSE);
        newSegEight.setIsPastDated(Boolean.FALSE);

        // The order of these addSegment calls is the order the assertions expect in the output: 9,
        // 10, then 4, 5, 6, 7, 8.
        boundOne.addSegment(newSegOne);
        boundOne.addSegment(newSegTwo);
        boundTwo.addSegment(newSegFour);
        boundTwo.addSegment(newSegFive);
        boundTwo.addSegment(newSegSix);
        boundTwo.addSegment(newSegSeven);
        boundTwo.addSegment(newSegEight);
        newItinerary.addElement(boundOne);
        newItinerary.addElement(boundTwo);

        // The mock has no stubbing, so any FareContext method the constructor calls returns
        // Mockito's default value of null, false or zero.
        final FareContext mockFareContext = Mockito.mock(FareContext.class);

        // The result is read through the getter right after construction, with no other call in
        // between, so the constructor itself must build the list.
        final TicketChangerFrequentFlyerAddRedemptionResponse response = new TicketChangerFrequentFlyerAddRedemptionResponse(true,
                true, "GOLD", "12345678", "KE", newItinerary, initialListPnrAwardAccount, "RECLOC", mockFareContext);
        final List<PnrAwardAccount> updatedListPnrAwardAccount = response.getListPnrAwardAccount();

        // The 7l literal together with the int from size() selects the assertEquals(long, long)
        // overload; seven is one entry for each segment in the itinerary.
        Assert.assertEquals(7l, updatedListPnrAwardAccount.size());
        // Index 0 maps to the first segment of bound one (tattoo 9), and each later index follows
        // the segments in the order they were added.
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(0).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("9", updatedListPnrAwardAccount.get(0).getSegment().getTattooNumber());
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(1).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("10", updatedListPnrAwardAccount.get(1).getSegment().getTattooNumber());
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(2).getAwardAccount().getTierLevel().getName());
        // Index 2 is the first segment of bound two (tattoo 4); this shows the output continues
        // straight from bound one into bound two without gaps.
        Assert.assertEquals("4", updatedListPnrAwardAccount.get(2).getSegment().getTattooNumber());
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(3).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("5", updatedListPnrAwardAccount.get(3).getSegment().getTattooNumber());
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(4).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("6", updatedListPnrAwardAccount.get(4).getSegment().getTattooNumber());
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(5).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("7", updatedListPnrAwardAccount.get(5).getSegment().getTattooNumber());
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(6).getAwardAccount().getTierLevel().getName());
        // The last index, 6, is tattoo 8, the last segment of bound two, so no entry was dropped
        // or reordered.
        Assert.assertEquals("8", updatedListPnrAwardAccount.get(6).getSegment().getTattooNumber());
    }

    /**
     * First argument false: the prior list holds eight entries with tattoo numbers 1 to 8 and
     * mixed tiers, and the itinerary is the same as in the baseline test.
     */
    @Test
    public void testInitListPnrAwardAccountRefreshFalse() throws FareBaseException{
        final List<PnrAwardAccount> initialListPnrAwardAccount = new ArrayList<PnrAwardAccount>();

        // Three AwardAccount objects are shared across the prior entries; for example awardGold
        // backs the entries for tattoos 1, 3, 4 and 8.
        final AwardAccount awardGold = new AwardAccount();
        final AwardAccount awardSilver = new AwardAccount();
        final AwardAccount awardPlatinum = new AwardAccount();

        // Both arguments hold the same string, so the getName() assertions compare against that
        // string whichever argument supplies the name.
        final CodeDescriptor cdGold = TierLevelUtils.createTierLevel("GOLD", "GOLD");
        final CodeDescriptor cdSilver = TierLevelUtils.createTierLevel("SILV", "SILV");
        final CodeDescriptor cdPlatinum = TierLevelUtils.createTierLevel("PLAT", "PLAT");
        awardGold.setTierLevel(cdGold);
        awardSilver.setTierLevel(cdSilver);
        awardPlatinum.setTierLevel(cdPlatinum);

        // Prior entries get only a segment with a tattoo number, set through setAssociatedSegment;
        // the output is read back later through getSegment.
        final PnrAwardAccount segmentOneAwardAccount = new PnrAwardAccount();
        final Segment segOne = new Segment();
        segOne.setTattooNumber("1");
        segmentOneAwardAccount.setAssociatedSegment(segOne);
        segmentOneAwardAccount.setAwardAccount(awardGold);

        final PnrAwardAccount segmentTwoAwardAccount = new PnrAwardAccount();
        final Segment segTwo = new Segment();
        segTwo.setTattooNumber("2");
        segmentTwoAwardAccount.setAssociatedSegment(segTwo);
        segmentTwoAwardAccount.setAwardAccount(awardSilver);

        final PnrAwardAccount segmentThreeAwardAccount = new PnrAwardAccount();
        final Segment segThree = new Segment();
        segThree.setTattooNumber("3");
        segmentThreeAwardAccount.setAssociatedSegment(segThree);
        segmentThreeAwardAccount.setAwardAccount(awardGold);

        final PnrAwardAccount segmentFourAwardAccount = new PnrAwardAccount();
        final Segment segFour = new Segment();
        segFour.setTattooNumber("4");
        segmentFourAwardAccount.setAssociatedSegment(segFour);
        segmentFourAwardAccount.setAwardAccount(awardGold);

        final PnrAwardAccount segmentFiveAwardAccount = new PnrAwardAccount();
        final Segment segFive = new Segment();
        segFive.setTattooNumber("5");
        segmentFiveAwardAccount.setAssociatedSegment(segFive);
        segmentFiveAwardAccount.setAwardAccount(awardSilver);

        final PnrAwardAccount segmentSixAwardAccount = new PnrAwardAccount();
        final Segment segSix = new Segment();
        segSix.setTattooNumber("6");
        segmentSixAwardAccount.setAssociatedSegment(segSix);
        segmentSixAwardAccount.setAwardAccount(awardPlatinum);

        final PnrAwardAccount segmentSevenAwardAccount = new PnrAwardAccount();
        final Segment segSeven = new Segment();
        segSeven.setTattooNumber("7");
        segmentSevenAwardAccount.setAssociatedSegment(segSeven);
        segmentSevenAwardAccount.setAwardAccount(awardSilver);

        final PnrAwardAccount segmentEightAwardAccount = new PnrAwardAccount();
        final Segment segEight = new Segment();
        segEight.setTattooNumber("8");
        segmentEightAwardAccount.setAssociatedSegment(segEight);
        segmentEightAwardAccount.setAwardAccount(awardGold);

        // Prior tiers by tattoo number: 1 GOLD, 2 SILV, 3 GOLD, 4 GOLD, 5 SILV, 6 PLAT, 7 SILV, 8
        // GOLD.
        initialListPnrAwardAccount.add(segmentOneAwardAccount);
        initialListPnrAwardAccount.add(segmentTwoAwardAccount);
        initialListPnrAwardAccount.add(segmentThreeAwardAccount);
        initialListPnrAwardAccount.add(segmentFourAwardAccount);
        initialListPnrAwardAccount.add(segmentFiveAwardAccount);
        initialListPnrAwardAccount.add(segmentSixAwardAccount);
        initialListPnrAwardAccount.add(segmentSevenAwardAccount);
        initialListPnrAwardAccount.add(segmentEightAwardAccount);

        // Tattoos 9 and 10 have no prior entry, while tattoos 4 to 8 do; tattoos 1 to 3 exist only
        // in the prior list.
        final Itinerary newItinerary = new Itinerary();

        final Element boundOne = new Element();
        boundOne.setId(1);
        final Element boundTwo = new Element();
        boundTwo.setId(2);

        // Same segment layout and flags as the baseline test, so any difference in the output
        // comes from the prior list and the false first argument.
        final Segment newSegOne = new Segment();
        newSegOne.setTattooNumber("9");
        newSegOne.setId(1);
        newSegOne.setIsFlown(Boolean.FALSE);
        newSegOne.setIsPastDated(Boolean.FALSE);
        final Segment newSegTwo = new Segment();
        newSegTwo.setTattooNumber("10");
        newSegTwo.setId(2);
        newSegTwo.setIsFlown(Boolean.FALSE);
        newSegTwo.setIsPastDated(Boolean.FALSE);
        final Segment newSegFour = new Segment();
        newSegFour.setTattooNumber("4");
        newSegFour.setId(1);
        newSegFour.setIsFlown(Boolean.FALSE);
        newSegFour.setIsPastDated(Boolean.FALSE);
        final Segment newSegFive = new Segment();
        newSegFive.setTattooNumber("5");
        newSegFive.setId(2);
        newSegFive.setIsFlown(Boolean.FALSE);
        newSegFive.setIsPastDated(Boolean.FALSE);
        final Segment newSegSix = new Segment();
        newSegSix.setTattooNumber("6");
        newSegSix.setId(3);
        newSegSix.setIsFlown(Boolean.FALSE);
        newSegSix.setIsPastDated(Boolean.FALSE);
        final Segment newSegSeven = new Segment();
        newSegSeven.setTattooNumber("7");
        newSegSeven.setId(4);
        newSegSeven.setIsFlown(Boolean.FALSE);
        newSegSeven.setIsPastDated(Boolean.FALSE);
        final Segment newSegEight = new Segment();
        newSegEight.setTattooNumber("8");
        newSegEight.setId(5);
        newSegEight.setIsFlown(Boolean.FALSE);
        newSegEight.setIsPastDated(Boolean.FALSE);

        boundOne.addSegment(newSegOne);
        boundOne.addSegment(newSegTwo);
        boundTwo.addSegment(newSegFour);
        boundTwo.addSegment(newSegFive);
        boundTwo.addSegment(newSegSix);
        boundTwo.addSegment(newSegSeven);
        boundTwo.addSegment(newSegEight);
        newItinerary.addElement(boundOne);
        newItinerary.addElement(boundTwo);

        // Unstubbed mock, so calls on it return defaults, as in the other tests.
        final FareContext mockFareContext = Mockito.mock(FareContext.class);

        // Only the first argument differs from the baseline call; the passed tier is still "GOLD".
        final TicketChangerFrequentFlyerAddRedemptionResponse response = new TicketChangerFrequentFlyerAddRedemptionResponse(false,
                true, "GOLD", "12345678", "KE", newItinerary, initialListPnrAwardAccount, "RECLOC", mockFareContext);
        final List<PnrAwardAccount> updatedListPnrAwardAccount = response.getListPnrAwardAccount();
        // Seven entries, one for each itinerary segment, even though the prior list held eight;
        // prior entries 1, 2 and 3 have no segment in the itinerary and do not appear.
        Assert.assertEquals(7l, updatedListPnrAwardAccount.size());
        // Tattoos 9 and 10 have no prior entry, so indexes 0 and 1 are expected to hold the passed
        // "GOLD".
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(0).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("9", updatedListPnrAwardAccount.get(0).getSegment().getTattooNumber());
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(1).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("10", updatedListPnrAwardAccount.get(1).getSegment().getTattooNumber());
        // Tattoo 4 had GOLD in the prior list, so "GOLD" here agrees with both the prior tier and
        // the passed tier.
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(2).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("4", updatedListPnrAwardAccount.get(2).getSegment().getTattooNumber());
        // Tattoo 5 is the first case that separates the two behaviours: the prior entry was SILV,
        // and SILV is expected instead of the passed GOLD.
        Assert.assertEquals("SILV", updatedListPnrAwardAccount.get(3).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("5", updatedListPnrAwardAccount.get(3).getSegment().getTattooNumber());
        // Tattoo 6 keeps PLAT and tattoo 7 keeps SILV, following the same rule as tattoo 5.
        Assert.assertEquals("PLAT", updatedListPnrAwardAccount.get(4).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("6", updatedListPnrAwardAccount.get(4).getSegment().getTattooNumber());
        Assert.assertEquals("SILV", updatedListPnrAwardAccount.get(5).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("7", updatedListPnrAwardAccount.get(5).getSegment().getTattooNumber());
        // Tattoo 8 was GOLD in the prior list, so the last entry is expected to stay GOLD.
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(6).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("8", updatedListPnrAwardAccount.get(6).getSegment().getTattooNumber());
    }

    /*
     * If any segments have been flown or are no showed, they will not be added to the listPnrAwardAccount.
     */
    @Test
    public void testInitListPnrAwardAccountWithFlownNoShowSegments() throws FareBaseException{
        // With an empty prior list and a true first argument, the passed "GOLD" is the only tier
        // that can appear, so this test checks only which segments are dropped.
        final List<PnrAwardAccount> initialListPnrAwardAccount = new ArrayList<PnrAwardAccount>();

        final Itinerary newItinerary = new Itinerary();

        final Element boundOne = new Element();
        boundOne.setId(1);
        final Element boundTwo = new Element();
        boundTwo.setId(2);

        // Tattoos 9, 10, 5 and 7 have both flags false and are expected to stay in the output.
        final Segment newSegOne = new Segment();
        newSegOne.setTattooNumber("9");
        newSegOne.setId(1);
        newSegOne.setIsFlown(Boolean.FALSE);
        newSegOne.setIsPastDated(Boolean.FALSE);
        final Segment newSegTwo = new Segment();
        newSegTwo.setTattooNumber("10");
        newSegTwo.setId(2);
        newSegTwo.setIsFlown(Boolean.FALSE);
        newSegTwo.setIsPastDated(Boolean.FALSE);
        // Tattoo 4 is past-dated but not flown; it is expected to be dropped, so the past-dated
        // flag alone is enough to exclude a segment.
        final Segment newSegFour = new Segment();
        newSegFour.setTattooNumber("4");
        newSegFour.setId(1);
        newSegFour.setIsFlown(Boolean.FALSE);
        newSegFour.setIsPastDated(Boolean.TRUE);
        final Segment newSegFive = new Segment();
        newSegFive.setTattooNumber("5");
        newSegFive.setId(2);
        newSegFive.setIsFlown(Boolean.FALSE);
        newSegFive.setIsPastDated(Boolean.FALSE);
        // Tattoo 6 is flown but not past-dated; it is expected to be dropped, so the flown flag
        // alone is also enough.
        final Segment newSegSix = new Segment();
        newSegSix.setTattooNumber("6");
        newSegSix.setId(3);
        newSegSix.setIsFlown(Boolean.TRUE);
        newSegSix.setIsPastDated(Boolean.FALSE);
        final Segment newSegSeven = new Segment();
        newSegSeven.setTattooNumber("7");
        newSegSeven.setId(4);
        newSegSeven.setIsFlown(Boolean.FALSE);
        newSegSeven.setIsPastDated(Boolean.FALSE);
        // Tattoo 8 has both flags set; it is expected to be dropped too.
        final Segment newSegEight = new Segment();
        newSegEight.setTattooNumber("8");
        newSegEight.setId(5);
        newSegEight.setIsFlown(Boolean.TRUE);
        newSegEight.setIsPastDated(Boolean.TRUE);

        boundOne.addSegment(newSegOne);
        boundOne.addSegment(newSegTwo);
        boundTwo.addSegment(newSegFour);
        boundTwo.addSegment(newSegFive);
        boundTwo.addSegment(newSegSix);
        boundTwo.addSegment(newSegSeven);
        boundTwo.addSegment(newSegEight);
        newItinerary.addElement(boundOne);
        newItinerary.addElement(boundTwo);

        final FareContext mockFareContext = Mockito.mock(FareContext.class);

        // Same arguments as the baseline test; only the segment flags differ.
        final TicketChangerFrequentFlyerAddRedemptionResponse response = new TicketChangerFrequentFlyerAddRedemptionResponse(true,
                true, "GOLD", "12345678", "KE", newItinerary, initialListPnrAwardAccount, "RECLOC", mockFareContext);
        final List<PnrAwardAccount> updatedListPnrAwardAccount = response.getListPnrAwardAccount();

        // Seven segments minus the three flagged ones (4, 6 and 8) leaves four entries.
        Assert.assertEquals(4l, updatedListPnrAwardAccount.size());
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(0).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("9", updatedListPnrAwardAccount.get(0).getSegment().getTattooNumber());
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(1).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("10", updatedListPnrAwardAccount.get(1).getSegment().getTattooNumber());
        // Index 2 is tattoo 5 rather than 4 because tattoo 4 was dropped; the kept segments shift
        // up but stay in itinerary order.
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(2).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("5", updatedListPnrAwardAccount.get(2).getSegment().getTattooNumber());
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(3).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("7", updatedListPnrAwardAccount.get(3).getSegment().getTattooNumber());
    }

    /**
     * Combines the false first argument with flagged segments: excluded segments are expected to
     * be dropped even when a prior entry exists for their tattoo number.
     */
    @Test
    public void testInitListPnrAwardAccountRefreshFalseWithFlownSegments() throws FareBaseException{
        // The prior list is the same eight entries as in the earlier false-argument test: 1 GOLD,
        // 2 SILV, 3 GOLD, 4 GOLD, 5 SILV, 6 PLAT, 7 SILV, 8 GOLD.
        final List<PnrAwardAccount> initialListPnrAwardAccount = new ArrayList<PnrAwardAccount>();

        final AwardAccount awardGold = new AwardAccount();
        final AwardAccount awardSilver = new AwardAccount();
        final AwardAccount awardPlatinum = new AwardAccount();

        final CodeDescriptor cdGold = TierLevelUtils.createTierLevel("GOLD", "GOLD");
        final CodeDescriptor cdSilver = TierLevelUtils.createTierLevel("SILV", "SILV");
        final CodeDescriptor cdPlatinum = TierLevelUtils.createTierLevel("PLAT", "PLAT");
        awardGold.setTierLevel(cdGold);
        awardSilver.setTierLevel(cdSilver);
        awardPlatinum.setTierLevel(cdPlatinum);

        final PnrAwardAccount segmentOneAwardAccount = new PnrAwardAccount();
        final Segment segOne = new Segment();
        segOne.setTattooNumber("1");
        segmentOneAwardAccount.setAssociatedSegment(segOne);
        segmentOneAwardAccount.setAwardAccount(awardGold);

        final PnrAwardAccount segmentTwoAwardAccount = new PnrAwardAccount();
        final Segment segTwo = new Segment();
        segTwo.setTattooNumber("2");
        segmentTwoAwardAccount.setAssociatedSegment(segTwo);
        segmentTwoAwardAccount.setAwardAccount(awardSilver);

        final PnrAwardAccount segmentThreeAwardAccount = new PnrAwardAccount();
        final Segment segThree = new Segment();
        segThree.setTattooNumber("3");
        segmentThreeAwardAccount.setAssociatedSegment(segThree);
        segmentThreeAwardAccount.setAwardAccount(awardGold);

        final PnrAwardAccount segmentFourAwardAccount = new PnrAwardAccount();
        final Segment segFour = new Segment();
        segFour.setTattooNumber("4");
        segmentFourAwardAccount.setAssociatedSegment(segFour);
        segmentFourAwardAccount.setAwardAccount(awardGold);

        final PnrAwardAccount segmentFiveAwardAccount = new PnrAwardAccount();
        final Segment segFive = new Segment();
        segFive.setTattooNumber("5");
        segmentFiveAwardAccount.setAssociatedSegment(segFive);
        segmentFiveAwardAccount.setAwardAccount(awardSilver);

        final PnrAwardAccount segmentSixAwardAccount = new PnrAwardAccount();
        final Segment segSix = new Segment();
        segSix.setTattooNumber("6");
        segmentSixAwardAccount.setAssociatedSegment(segSix);
        segmentSixAwardAccount.setAwardAccount(awardPlatinum);

        final PnrAwardAccount segmentSevenAwardAccount = new PnrAwardAccount();
        final Segment segSeven = new Segment();
        segSeven.setTattooNumber("7");
        segmentSevenAwardAccount.setAssociatedSegment(segSeven);
        segmentSevenAwardAccount.setAwardAccount(awardSilver);

        final PnrAwardAccount segmentEightAwardAccount = new PnrAwardAccount();
        final Segment segEight = new Segment();
        segEight.setTattooNumber("8");
        segmentEightAwardAccount.setAssociatedSegment(segEight);
        segmentEightAwardAccount.setAwardAccount(awardGold);

        // Tattoos 4 and 5 have prior entries but are flagged below, so the expected output shows
        // whether a prior tier can bring an excluded segment back.
        initialListPnrAwardAccount.add(segmentOneAwardAccount);
        initialListPnrAwardAccount.add(segmentTwoAwardAccount);
        initialListPnrAwardAccount.add(segmentThreeAwardAccount);
        initialListPnrAwardAccount.add(segmentFourAwardAccount);
        initialListPnrAwardAccount.add(segmentFiveAwardAccount);
        initialListPnrAwardAccount.add(segmentSixAwardAccount);
        initialListPnrAwardAccount.add(segmentSevenAwardAccount);
        initialListPnrAwardAccount.add(segmentEightAwardAccount);

        final Itinerary newItinerary = new Itinerary();

        final Element boundOne = new Element();
        boundOne.setId(1);
        final Element boundTwo = new Element();
        boundTwo.setId(2);

        // Tattoo 9 is past-dated here, unlike in the other tests, so the first bound keeps only
        // tattoo 10.
        final Segment newSegOne = new Segment();
        newSegOne.setTattooNumber("9");
        newSegOne.setId(1);
        newSegOne.setIsFlown(Boolean.FALSE);
        newSegOne.setIsPastDated(Boolean.TRUE);
        final Segment newSegTwo = new Segment();
        newSegTwo.setTattooNumber("10");
        newSegTwo.setId(2);
        newSegTwo.setIsFlown(Boolean.FALSE);
        newSegTwo.setIsPastDated(Boolean.FALSE);
        // Tattoo 4 is flown and past-dated and tattoo 5 is flown only; both are expected to be
        // dropped despite their prior GOLD and SILV entries.
        final Segment newSegFour = new Segment();
        newSegFour.setTattooNumber("4");
        newSegFour.setId(1);
        newSegFour.setIsFlown(Boolean.TRUE);
        newSegFour.setIsPastDated(Boolean.TRUE);
        final Segment newSegFive = new Segment();
        newSegFive.setTattooNumber("5");
        newSegFive.setId(2);
        newSegFive.setIsFlown(Boolean.TRUE);
        newSegFive.setIsPastDated(Boolean.FALSE);
        // Tattoos 6, 7 and 8 have both flags false and a prior entry each, so they are expected to
        // keep their prior tiers.
        final Segment newSegSix = new Segment();
        newSegSix.setTattooNumber("6");
        newSegSix.setId(3);
        newSegSix.setIsFlown(Boolean.FALSE);
        newSegSix.setIsPastDated(Boolean.FALSE);
        final Segment newSegSeven = new Segment();
        newSegSeven.setTattooNumber("7");
        newSegSeven.setId(4);
        newSegSeven.setIsFlown(Boolean.FALSE);
        newSegSeven.setIsPastDated(Boolean.FALSE);
        final Segment newSegEight = new Segment();
        newSegEight.setTattooNumber("8");
        newSegEight.setId(5);
        newSegEight.setIsFlown(Boolean.FALSE);
        newSegEight.setIsPastDated(Boolean.FALSE);

        boundOne.addSegment(newSegOne);
        boundOne.addSegment(newSegTwo);
        boundTwo.addSegment(newSegFour);
        boundTwo.addSegment(newSegFive);
        boundTwo.addSegment(newSegSix);
        boundTwo.addSegment(newSegSeven);
        boundTwo.addSegment(newSegEight);
        newItinerary.addElement(boundOne);
        newItinerary.addElement(boundTwo);

        final FareContext mockFareContext = Mockito.mock(FareContext.class);

        // The first argument is false, as in the earlier prior-list test; the passed "GOLD"
        // applies only to kept segments that have no prior entry.
        final TicketChangerFrequentFlyerAddRedemptionResponse response = new TicketChangerFrequentFlyerAddRedemptionResponse(false,
                true, "GOLD", "12345678", "KE", newItinerary, initialListPnrAwardAccount, "RECLOC", mockFareContext);
        final List<PnrAwardAccount> updatedListPnrAwardAccount = response.getListPnrAwardAccount();

        // Seven segments minus 9, 4 and 5 leaves four entries: 10, 6, 7 and 8, in itinerary order.
        Assert.assertEquals(4l, updatedListPnrAwardAccount.size());
        // Tattoo 10 is now first because tattoo 9 was dropped; it has no prior entry, so it gets
        // the passed GOLD.
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(0).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("10", updatedListPnrAwardAccount.get(0).getSegment().getTattooNumber());
        // Tattoos 6 and 7 keep their prior PLAT and SILV, so carrying over prior tiers still works
        // after earlier segments in the same bound are dropped.
        Assert.assertEquals("PLAT", updatedListPnrAwardAccount.get(1).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("6", updatedListPnrAwardAccount.get(1).getSegment().getTattooNumber());
        Assert.assertEquals("SILV", updatedListPnrAwardAccount.get(2).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("7", updatedListPnrAwardAccount.get(2).getSegment().getTattooNumber());
        // Tattoo 8 ends the list with its prior GOLD; its index is 3 here, not 6, because three
        // segments were dropped ahead of it.
        Assert.assertEquals("GOLD", updatedListPnrAwardAccount.get(3).getAwardAccount().getTierLevel().getName());
        Assert.assertEquals("8", updatedListPnrAwardAccount.get(3).getSegment().getTattooNumber());

    }
}
