/*
 * Unit tests that run UserMilesValidationService.postProcess on hand-built TripList objects and
 * check how the user's award-account miles balance compares with the trip's miles cost. Each test
 * builds the same pieces: a traveller group with one primary non-infant, one trip, a travel
 * sponsor holding the award account, and a redemption carrying an open connector status. It then
 * calls postProcess once on a mock fare context. Depending on the constructor argument, redemption
 * error type and status, a test expects an empty error list, a recorded warning 7065 of type "W",
 * or a FareFunctionalException.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.pricing.RepricingAwardInfo;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardMilesRebookingBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesAdditionalInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestUserMilesValidationService extends ExtendedTestCase {

    @SuppressWarnings("unused")
    private static final int HIGHER_VALUE                   = 50000;
    @SuppressWarnings("unused")
    private static final int LOWER_VALUE                    = 10000;

    public TestUserMilesValidationService(final String testname) {
        super(testname);
    }

    /**
     * The account balance (10000) equals the trip's miles cost (10000), the status is "KO" and the
     * redemption error type is empty, so the test expects postProcess to add nothing to the error
     * list.
     */
    public void testPostProcessWithUserMilesGreaterThanTripMiles() throws Exception {
        UserMilesValidationService milesValidationService = new UserMilesValidationService();
        TripList tripList = new TripList();
        tripList.setTravellerGroup(createTravellerGroup());
        tripList.addTrip(createAwardBookingTrip(10000));
        AwardAccount acct = new AwardAccount();
        acct.setMilesBalance(new Integer(10000));
        TravelSponsorInfo sponsr = new TravelSponsorInfo();
        sponsr.setAwardAccount(acct);
        tripList.setTravelSponsorInfo(sponsr);
        tripList.addRedemption(createRedemption("KO"));
        MockFareContext ctx = createContextWithErrorType("");
        milesValidationService.postProcess(ctx, tripList);

        // An error list whose iterator has no first element is empty, so this passes only if
        // postProcess recorded neither a warning nor an error.
        assertTrue(!ctx.getErrorList().iterator().hasNext());
    }

    /**
     * The balance of 10000 is 90000 short of the 100000 cost, the status is "OK" and the error
     * type is "WARNING", so a shortfall is expected to be recorded in the context rather than
     * thrown.
     */
    public void testPostProcessWithUserMilesLessThanTripMilesWarning() throws Exception {
        UserMilesValidationService milesValidationService = new UserMilesValidationService();
        TripList tripList = new TripList();
        tripList.setTravellerGroup(createTravellerGroup());
        AwardAccount acct = new AwardAccount();
        acct.setMilesBalance(new Integer(10000));
        TravelSponsorInfo sponsr = new TravelSponsorInfo();
        sponsr.setAwardAccount(acct);
        tripList.setTravelSponsorInfo(sponsr);
        tripList.addTrip(createAwardBookingTrip(100000));
        tripList.addRedemption(createRedemption("OK"));
        MockFareContext fc = createContextWithErrorType("WARNING");
        milesValidationService.postProcess(fc, tripList);

        // The test looks the entry up by code 7065 and checks that its type is "W", so both the
        // code and the type must be what postProcess records.
        assertTrue(fc.getErrorList().isThere(7065));
        assertEquals("W", fc.getErrorList().getError(7065).getType());
    }

    /**
     * Same shortfall as the warning test (10000 against 100000, status "OK"), but with error type
     * "ERROR" postProcess is expected to throw instead of recording an entry.
     */
    public void testPostProcessWithUserMilesLessThanTripMilesError() throws Exception {
        UserMilesValidationService milesValidationService = new UserMilesValidationService();
        TripList tripList = new TripList();
        tripList.setTravellerGroup(createTravellerGroup());
        AwardAccount acct = new AwardAccount();
        acct.setMilesBalance(new Integer(10000));
        TravelSponsorInfo sponsr = new TravelSponsorInfo();
        sponsr.setAwardAccount(acct);
        tripList.setTravelSponsorInfo(sponsr);
        tripList.addTrip(createAwardBookingTrip(100000));
        tripList.addRedemption(createRedemption("OK"));
        FareFunctionalException exceptionThrown = null;
        MockFareContext fc = createContextWithErrorType("ERROR");
        // There is no fail() after the call, so if postProcess returns normally exceptionThrown
        // stays null and the assertNotNull below is what fails the test.
        try {
            milesValidationService.postProcess(fc, tripList);
        } catch (FareFunctionalException e) {
            exceptionThrown = e;
        }
        assertNotNull(exceptionThrown);
        assertEquals(FareMessages.ERROR_REDEM_USER_VALIDATION_FAILED, exceptionThrown.getErrorId());
    }

    // Rebooking redemption in which trip milesCost is lesser than user's frequent flyer account balance
    public void testPPRebookRedemptionFFMilesHigherThanTripMiles() throws Exception {
        // The boolean constructor argument is set for the rebooking redemption cases. The trip
        // carries only a rebooking balance (10000 retained, 10000 fee) and no Miles, and the
        // account holds 50000, so no error is expected even with type "ERROR".
        UserMilesValidationService milesValidationService = new UserMilesValidationService(true);
        TripList tripList = new TripList();
        tripList.setTravellerGroup(createTravellerGroup());
        tripList.addTrip(createAwardRedemReBookingTrip(10000, 10000));
        tripList.setTravelSponsorInfo(createAwardAccountWithTravelSponsor(50000));
        tripList.addRedemption(createRedemption("OK"));
        MockFareContext ctx = createContextWithErrorType("ERROR");
        milesValidationService.postProcess(ctx, tripList);

        assertTrue(!ctx.getErrorList().iterator().hasNext());
    }

    // Rebooking redemption in which trip milesCost is higher than user's frequent flyer account balance
    public void testPPRebookRedemptionFFMilesLowerThanTripMiles() throws Exception {
        // With 50000 retained and a 50000 fee against an account of only 10000, rebooking
        // validation is expected to throw ERROR_REDEM_USER_VALIDATION_FAILED.
        UserMilesValidationService milesValidationService = new UserMilesValidationService(true);
        TripList tripList = new TripList();
        tripList.setTravellerGroup(createTravellerGroup());
        tripList.addTrip(createAwardRedemReBookingTrip(50000, 50000));
        tripList.setTravelSponsorInfo(createAwardAccountWithTravelSponsor(10000));
        tripList.addRedemption(createRedemption("OK"));
        MockFareContext ctx = createContextWithErrorType("ERROR");
        FareFunctionalException exceptionThrown = null;
        try {
            milesValidationService.postProcess(ctx, tripList);
            // fail() fails the test if postProcess returns normally. Its assertion failure is not
            // a FareFunctionalException, so the catch below does not swallow it.
            fail();
        } catch (FareFunctionalException e) {
            exceptionThrown = e;
        }
        assertNotNull(exceptionThrown);
        assertEquals(FareMessages.ERROR_REDEM_USER_VALIDATION_FAILED, exceptionThrown.getErrorId());
    }

    // Published Miles Rebooking redemption in which trip milesCost is less than user's frequent flyer account balance
    public void testPPRebookPublishedMilesFFMilesHigherThanTripMiles() throws Exception {
        // In PUBLISHED_MILES_REBOOKING mode the cost comes from the trip's tax-exclusive miles and
        // repricing info, both 10000 here, which the 50000 balance covers.
        UserMilesValidationService milesValidationService = new UserMilesValidationService(UserMilesValidationService.ValidationType.PUBLISHED_MILES_REBOOKING);
        TripList tripList = new TripList();
        tripList.setTravellerGroup(createTravellerGroup());
        tripList.addTrip(createAwardPublishedMilesReBookingTrip(10000));
        tripList.setTravelSponsorInfo(createAwardAccountWithTravelSponsor(50000));
        tripList.addRedemption(createRedemption("OK"));
        MockFareContext ctx = createContextWithErrorType("ERROR");
        milesValidationService.postProcess(ctx, tripList);

        assertTrue(!ctx.getErrorList().iterator().hasNext());
    }

    // Published Miles Rebooking redemption in which trip milesCost is higher than user's frequent flyer account balance
    public void testPPRebookPublishedMilesFFMilesLowerThanTripMiles() throws Exception {
        // A published-miles cost of 50000 against a 10000 balance must end in the user-validation
        // exception, with fail() guarding against a normal return.
        UserMilesValidationService milesValidationService = new UserMilesValidationService(UserMilesValidationService.ValidationType.PUBLISHED_MILES_REBOOKING);
        TripList tripList = new TripList();
        tripList.setTravellerGroup(createTravellerGroup());
        tripList.addTrip(createAwardPublishedMilesReBookingTrip(50000));
        tripList.setTravelSponsorInfo(createAwardAccountWithTravelSponsor(10000));
        tripList.addRedemption(createRedemption("OK"));
        MockFareContext ctx = createContextWithErrorType("ERROR");
        FareFunctionalException exceptionThrown = null;
        try {
            milesValidationService.postProcess(ctx, tripList);
            fail();
        } catch (FareFunctionalException e) {
            exceptionThrown = e;
        }
        assertNotNull(exceptionThrown);
        assertEquals(FareMessages.ERROR_REDEM_USER_VALIDATION_FAILED, exceptionThrown.getErrorId());
    }


    /**
     * The trip and balance match the passing published-miles case (10000 cost, 50000 balance), so
     * the only difference is the missing repricing info.
     */
    public void testPostProcessRebookPublishedMilesWithNoRebookBalance() throws Exception {
        UserMilesValidationService milesValidationService = new UserMilesValidationService(UserMilesValidationService.ValidationType.PUBLISHED_MILES_REBOOKING);
        TripList tripList = new TripList();
        tripList.setTravellerGroup(createTravellerGroup());
        tripList.addTrip(createAwardPublishedMilesReBookingTrip(10000));
        // This clears the RepricingAwardInfo that the helper attached, leaving only the
        // tax-exclusive miles on the trip.
        tripList.getTripAt(0).getAmount().getMiles().getAwardMiles().setRepricingAwardInfo(null);
        tripList.setTravelSponsorInfo(createAwardAccountWithTravelSponsor(50000));
        tripList.addRedemption(createRedemption("OK"));
        MockFareContext ctx = createContextWithErrorType("ERROR");
        try {
            milesValidationService.postProcess(ctx, tripList);
            fail();
        } catch (Exception e) {
            assertTrue(true);
        }
    }

    @SuppressWarnings("static-access")
    public void testPostProcessWithOpenConnectorFailure() throws Exception {
        TripList tripList = new TripList();
        tripList.setTravellerGroup(createTravellerGroup());
        AwardAccount acct = new AwardAccount();
        acct.setMilesBalance(new Integer(10000));
        TravelSponsorInfo sponsr = new TravelSponsorInfo();
        sponsr.setAwardAccount(acct);
        tripList.setTravelSponsorInfo(sponsr);
        tripList.addTrip(createAwardBookingTrip(100000));
        tripList.addRedemption(createRedemption("KO"));
        MockFareContext fc = createContextWithErrorType("ERROR");
        UserMilesValidationService milesValidationService = new UserMilesValidationService();
        milesValidationService.postProcess(fc, tripList);

        assertTrue(!fc.getErrorList().iterator().hasNext());

    }

    /**
     * Wraps an award account with the given balance in a travel sponsor. It builds the same object
     * graph the first three tests set up inline.
     */
    private static TravelSponsorInfo createAwardAccountWithTravelSponsor(int userMilesBalance) {
        AwardAccount acct = new AwardAccount();
        acct.setMilesBalance(new Integer(userMilesBalance));
        TravelSponsorInfo sponsr = new TravelSponsorInfo();
        sponsr.setAwardAccount(acct);
        return sponsr;
    }

    /**
     * The status is stored on the redemption's additional information. The tests use "OK" where a
     * shortfall must be reported and "KO" where none is expected.
     */
    private static Redemption createRedemption(String status) {
        Redemption red = new Redemption();
        MilesAdditionalInformation additionalInfo = new MilesAdditionalInformation();
        additionalInfo.setOpenConnectorStatus(status);
        red.setAdditionalInformation(additionalInfo);
        return red;
    }

    /**
     * Builds a plain booking trip whose Miles come from MilesHelper.create for the given cost. It
     * sets no rebooking balance and no repricing info.
     */
    private static Trip createAwardBookingTrip(int milesCost) {
        Trip trip = new Trip();
        Amount amount = new Amount();
        Miles miles = MilesHelper.create(milesCost);
        amount.setMiles(miles);
        trip.setAmount(amount);
        return trip;
    }

    /**
     * Sets only an AwardMilesRebookingBalance on the amount and never a Miles object. The callers
     * pass the same number for both values (10000/10000 and 50000/50000).
     */
    private static Trip createAwardRedemReBookingTrip(int milesRetained, int retainedFee) {
        Trip trip = new Trip();

        Amount amount = new Amount();
        AwardMilesRebookingBalance awardMilesRebookingBalance = new AwardMilesRebookingBalance();
        awardMilesRebookingBalance.setMilesRetained(milesRetained);
        awardMilesRebookingBalance.setRetainedFee(retainedFee);
        amount.setAwardRebookBalance(awardMilesRebookingBalance);
        trip.setAmount(amount);
        return trip;
    }

    /**
     * Builds the published-miles rebooking shape: a tax-exclusive MilesOption of milesCost plus
     * repricing info whose balance equals milesCost and whose new and old miles fares are both 0.
     * For example, 50000 gives a tax-exclusive quantity of 50000 and a repricing balance of 50000.
     */
    private static Trip createAwardPublishedMilesReBookingTrip(int milesCost) {
        Trip trip = new Trip();
        Amount amount = new Amount();
        MilesOption milesTaxExclusive = new MilesOption(milesCost);
        Miles miles = new Miles();
        miles.setMilesTaxExclusive(milesTaxExclusive);

        RepricingAwardInfo repricingAwardInfo = new RepricingAwardInfo();
        repricingAwardInfo.setMilesBalance(milesCost);
        repricingAwardInfo.setMilesFare(0);
        repricingAwardInfo.setOldMilesFare(0);
        // The repricing info hangs off the award miles of the new Miles. The no-rebook-balance
        // test nulls this same field to remove it.
        miles.getAwardMiles().setRepricingAwardInfo(repricingAwardInfo);

        amount.setMiles(miles);
        trip.setAmount(amount);
        return trip;
    }

    @SuppressWarnings("unused")
    private static Trip createAnySeatTrip(int convertedCash, int lowerBound) {
        Trip trip = new Trip();
        Amount amount = new Amount();
        Miles miles = new Miles();
        MilesOption convertedCashMiles = new MilesOption();
        convertedCashMiles.setQuantity(convertedCash);
        MilesOption lowerBoundMiles = new MilesOption();
        lowerBoundMiles.setQuantity(lowerBound);
        miles.setLowerBoundMiles(lowerBoundMiles);
        miles.setConvertedCashMiles(convertedCashMiles);

        amount.setMiles(miles);
        trip.setAmount(amount);
        return trip;
    }

    /**
     * Package-private rather than private, so other classes in this package can reuse it. The
     * group holds exactly one traveller, a non-infant marked primary.
     */
    static TravellerGroup createTravellerGroup() {
        TravellerGroup travellerGroup = new TravellerGroup();
        NonInfant nonInfant = new NonInfant();
        nonInfant.setIsPrimary(true);
        travellerGroup.add(nonInfant);
        return travellerGroup;
    }

    /**
     * Every test gets a new context with its own empty ErrorList, so assertions on the error list
     * only see what that test's postProcess call added.
     */
    private static MockFareContext createContextWithErrorType(String errorType) {
        MockFareContext context = new MockFareContext();
        // The site context is cast to MockSiteContext because only that type offers putParameter
        // for setting site parameters.
        MockSiteContext siteCtx = (MockSiteContext) context.getSiteContext();
        context.setErrorList(new ErrorList());
        // The cost type "MIN" and the redemption mode "OC" are the same in every test. Only the
        // redemption error type varies among "", "WARNING" and "ERROR".
        siteCtx.putParameter("SITE_FAR_VALID_COST_TYPE", "MIN");
        siteCtx.putParameter("SITE_FAR_VALID_REDEM_TYPE", errorType);
        siteCtx.putParameter("SITE_FARING_REDEM_MODE", "OC");
        return context;
    }

}
