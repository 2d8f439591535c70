package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.pricing.RepricingAwardInfo;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardMilesRebookingBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;

/**
 * Validates the trip miles cost against the user miles balance and overdraft, in order to
 * determine whether or not they are sufficient for the user to pay for the trip.
 */
public class UserMilesValidationService implements BusinessPostProcessingService {

    /**
     * The currently supported instantiation types for the validation service.
     */
    public enum ValidationType {
        REDEMPTION_MILES_REBOOKING,  // Use rebooking-related miles information in the trip list
        PUBLISHED_MILES_REBOOKING,   // Use revalidation-related miles information in the trip list
        BOOKING_TRIP_MILES           // Use the miles cost of the trip for validation
    }

    /**
     * Determines whether a lower-bound or an exact miles cost will be used for the trip valuation
     */
    private static final String MIN = "MIN";

    private ValidationType m_validationType;

    /**
     * Instantiates UserMilesValidationService for use in booking flow
     */
    public UserMilesValidationService() {
        this(false);
    }

    /**
     * Instantiates UserMilesValidationService for use in either booking or rebooking flow
     *
     * @param rebookingFlow Whether the validation occurs on a rebooking
     */
    public UserMilesValidationService(boolean rebookingFlow) {
        m_validationType = rebookingFlow ? ValidationType.REDEMPTION_MILES_REBOOKING
                : ValidationType.BOOKING_TRIP_MILES;
    }
    
    /**
     * Instantiates UserMilesValidationService for use in any flows supported by the enum
     *
     * @param validationType The validation to be inserted into the post-processing chain
     */
    public UserMilesValidationService(ValidationType validationType) {
        m_validationType = validationType;
    }

    @Override
    public void postProcess(final FareContext context, final TripList tripList)
            throws FareBaseException {
        // When the site redemption mode is "OC" and the single redemption reports status "KO",
        // validation is skipped entirely. No balance, overdraft or failure mode is read on that
        // path, so missing award data raises no error there.
        if (!isOpenConnectorFailed(tripList, context)) {
            // Balance and overdraft are read before the trip cost. Either one throws when the
            // sponsor has no award account, even if the trip would cost nothing.
            final int balance = getUserMilesBalance(tripList);
            final int overdraft = getUserMilesOverdraft(tripList);
            // This is read up front but only consulted when the user falls short, so an
            // unrecognized value goes unnoticed whenever the trip is affordable.
            final String validationMode = getUserValidationFailureMode(context);

            int tripMilesCost = 0;

            // Every type other than the two rebooking values goes to the default branch, which
            // prices the trip itself.
            switch (m_validationType) {
            case REDEMPTION_MILES_REBOOKING:
                tripMilesCost = getRetainedMilesAndFee(tripList);
                break;
            case PUBLISHED_MILES_REBOOKING:
                tripMilesCost = getRebookMilesBalance(tripList);
                break;
            default:
                tripMilesCost = getTripMiles(tripList, context
                        .getSiteContext());
                break;
            }

            // The overdraft raises what the user may spend. A balance of 1000 with an overdraft of
            // 500 covers a trip of 1500 but not 1501. The message built below shows only the
            // balance, not the overdraft.
            if ((balance + overdraft) < tripMilesCost) {
                // ERROR is tested before WARNING. Any other value, including an unset parameter,
                // ends in FareInvalidConfigException.
                if (toThrowError(validationMode)) {
                    throw new FareFunctionalException(
                            FareMessages.ERROR_REDEM_USER_VALIDATION_FAILED,
                            insufficientBalanceMessage(balance, tripMilesCost),
                            new EventLogItem(7, "MILES REDEMPTION"));
                } else if (toCreateWarning(validationMode)) {
                    // In WARNING mode the message is appended to the context error list and the
                    // method returns normally, so the fare processing continues.
                    ListMessageHandler.addUserMessage(
                            FareMessages.WARNING_REDEM_USER_VALIDATION_FAILED,
                            insufficientBalanceMessage(balance, tripMilesCost), context
                                    .getErrorList());
                } else {
                    throw new FareInvalidConfigException("Invalid value "
                            + validationMode
                            + " in site parameter FAR_VALID_REDEM_TYPE",
                                    new EventLogItem(7, "MILES REDEMPTION"));
                }
            }
        }
    }

    /**
     * Retrieve the miles cost of the trip.
     *
     * <p>For hard price trips, the exact trip cost is selected (by default)</p>
     * <p>For cash converted trips, either lower-bound or exact trip cost is selected
     * depending on a site parameter setting</p>
     *
     * @param tripList List of trips
     * @param siteContext The site context information relevant for the service
     * @return The miles cost of the trip
     */
    private int getTripMiles(final TripList tripList, final SiteContext siteContext)
            throws FareFunctionalException {
        // Only the first trip in the list is costed.
        final Miles tripMilesCost = tripList.getFirstTrip().getAmount().getMiles();

        MilesOption option = null;

        if (tripMilesCost != null) {
            if (tripMilesCost.hasAwardMiles()) {
                // Award miles win over converted cash when both are present. Tax-exclusive miles
                // are preferred, and tax-inclusive miles are used only when no tax-exclusive
                // option is set.
                option = (tripMilesCost.getMilesTaxExclusive() == null) ? tripMilesCost.getMilesTaxInclusive()
                        : tripMilesCost.getMilesTaxExclusive();
            } else if (tripMilesCost.hasConvertedCash()) {
                // The lower bound is used only when SITE_FAR_VALID_COST_TYPE equals "MIN". Any
                // other value, including unset, picks the exact converted cash miles.
                option = (isLowerBoundMiles(siteContext)) ? tripMilesCost.getLowerBoundMiles()
                        : tripMilesCost.getConvertedCashMiles();
            }
        }

        // A missing option and a negative quantity both end in the error, while zero is accepted
        // as a valid cost.
        if (option != null && option.getQuantity() >= 0) {
            return option.getQuantity();
        } else {
            throw new FareFunctionalException(
                    FareMessages.MISSING_USER_MILES_VALIDATION_DATA,
                    "Trip miles cost unavailable or not set correctly",
                    new EventLogItem(7, "MILES REDEMPTION"));
        }
    }

    /**
     * Get the retained miles and fee. This will be used in a Redemption Miles Rebooking
     * (case A : there is no miles revalidation)
     *
     * @param tripList List of trips
     * @return the cumulated miles (retained + fee)
     */
    private int getRetainedMilesAndFee(final TripList tripList) {
        // Nothing here checks for an empty list or a missing rebook balance. In
        // REDEMPTION_MILES_REBOOKING mode the first trip must carry both.
        final AwardMilesRebookingBalance balance = tripList.getTripAt(0).getAmount()
                .getAwardRebookBalance();
        // For example, 20000 miles retained plus a 2500 fee gives a trip cost of 22500.
        return (balance.getMilesRetained() + balance.getRetainedFee());
    }

    /**
     * Get the miles retrieved from the revalidation. This will be used in case of
     * Published Miles Rebooking (case B : Published miles with a miles revalidation done).
     * If no miles revalidation done : throw a FareFunctionalException
     *
     * @param tripList List of trips
     * @return the miles balance from the repricing award information
     */
    private int getRebookMilesBalance(final TripList tripList)
            throws FareFunctionalException {
        int milesBalance = 0;

        // The whole chain from first trip to miles balance is checked first, so the dereferences
        // below cannot meet a null.
        if (checkRebookMilesBalanceExists(tripList)) {
            RepricingAwardInfo repricingAwardInfo = null;
            repricingAwardInfo = tripList.getTripAt(0).getAmount().getMiles()
                    .getAwardMiles().getRepricingAwardInfo();
            milesBalance = repricingAwardInfo.getMilesBalance();
        } else {
            throw new FareFunctionalException(
                    FareMessages.MISSING_USER_MILES_VALIDATION_DATA,
                    "Trip miles cost unavailable or not set correctly",
                    new EventLogItem(7, "MILES REDEMPTION"));
        }
        return milesBalance;
    }

    /**
     * Verification of the presence of the repricing miles balance
     *
     * @param tripList List of trips
     * @return true if Miles revalidation has been done
     */
    private boolean checkRebookMilesBalanceExists(final TripList tripList) {
        boolean result = false;

        // An empty trip list counts as no revalidation and leads to the missing-data error.
        if (tripList.getNumberOfTrips() > 0 && tripList.getTripAt(0).getAmount() != null) {
            final Miles miles = tripList.getTripAt(0).getAmount().getMiles();
            if (miles != null
                    && miles.getAwardMiles() != null
                    && miles.getAwardMiles()
                            .getRepricingAwardInfo() != null
                    && miles.getAwardMiles().getRepricingAwardInfo()
                            .getMilesBalance() != null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Retrieve the user miles balance.
     *
     * Always use the primary traveller balance, even if the other travellers have a balance of
     * their own.
     *
     * @param tripList List of trips
     * @return The balance of the user's travel award account
     */
    private int getUserMilesBalance(final TripList tripList)
            throws FareFunctionalException {
        final TravelSponsorInfo travelSponsor = tripList.getTravelSponsorInfo();

        // Only the primary traveller account of the travel sponsor is consulted.
        final AwardAccount awardAccount = travelSponsor.getAwardAccount();
        if (awardAccount != null && awardAccount.getMilesBalance() != null) {
            // A null balance is treated as missing data, unlike the overdraft, which falls back to
            // 0.
            return awardAccount.getMilesBalance();
        } else {
            throw new FareFunctionalException(
                    FareMessages.MISSING_USER_MILES_VALIDATION_DATA,
                    "Primary traveller award data unavailable",
                    new EventLogItem(7, "MILES REDEMPTION"));
        }
    }

    /**
     * Retrieve the user miles overdraft.
     * 
     * 
     * @param tripList List of trips
     * @return The overdraft limit of the user's travel award account, or 0 if none is set
     */
    private int getUserMilesOverdraft(final TripList tripList)
            throws FareFunctionalException {
        final TravelSponsorInfo travelSponsor = tripList.getTravelSponsorInfo();

        final AwardAccount awardAccount = travelSponsor.getAwardAccount();
        if (awardAccount != null) {
            // An unset overdraft limit counts as 0, so the balance alone must then cover the trip.
            if (awardAccount.getOverdraftLimit() != null) {
                return awardAccount.getOverdraftLimit();
            } else {
                return 0;
            }
        } else {
            throw new FareFunctionalException(
                    FareMessages.MISSING_USER_MILES_VALIDATION_DATA,
                    "Primary traveller award data unavailable",
                    new EventLogItem(7, "MILES REDEMPTION"));
        }       
    
    }

    /**
     * Used to identify whether an error should be thrown when the user's balance does not cover the trip cost.
     *
     * This is based on a site parameter.
     *
     * @param userValidationFailureMode Determines what action should be taken on invalid balance
     * @return Whether an error should be thrown
     */
    private static boolean toThrowError(final String userValidationFailureMode) {
        return "ERROR".equals(userValidationFailureMode);
    }

    /**
     * Used to identify whether an warning code should be set for the user when the balance does not cover the trip cost.
     * This means the fare calculation will continue
     *
     * This is based on a site parameter.
     *
     * @param userValidationFailureMode Determines what action should be taken on invalid balance
     * @return Whether a warning should be created
     */
    private static boolean toCreateWarning(final String userValidationFailureMode) {
        return "WARNING".equals(userValidationFailureMode);
    }

    private static boolean isOpenConnectorFailed(final TripList tripList,
            final FareContext context) {
        // The skip applies only with exactly one redemption; with none or several, validation
        // always runs.
        return isOpenConnectorRedemption(context.getSiteContext())
                && tripList.getNumberOfRedemptions() == 1
                && tripList.getRedemptionAt(0).getAdditionalInformation() != null
                && "KO".equals(tripList.getRedemptionAt(0)
                        .getAdditionalInformation().getOpenConnectorStatus());
    }

    private static boolean isOpenConnectorRedemption(SiteContext siteContext) {
        return "OC".equals(FareDatabaseHandler.getStringParameter(siteContext,
                "SITE_FARING_REDEM_MODE"));
    }

    /**
     * Return whether lower-bound miles or exact miles will be used during validation.
     *
     * @param siteContext The site context information relevant for the service
     * @return whether lower-bound miles will be used
     */
    private static boolean isLowerBoundMiles(final SiteContext siteContext) {
        return MIN.equals(FareDatabaseHandler.getStringParameter(siteContext,
                "SITE_FAR_VALID_COST_TYPE"));
    }

    private static String insufficientBalanceMessage(final int userMilesBalance, final int tripMilesCost) {
        return "User has " + userMilesBalance + " miles, trip miles cost is " + tripMilesCost;
    }

    /**
     * Retrieves the configured user validation failure mode setting from site parameter.
     *
     * @param context The fare context including configuration information
     * @return The requested validation failure mode
     */
    private static String getUserValidationFailureMode(final FareContext context) {
        return FareDatabaseHandler.getStringParameter(context.getSiteContext(),
                "SITE_FAR_VALID_REDEM_TYPE");
    }

}
