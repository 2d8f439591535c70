/*
 * Converts between a FlowSignature and an integer creation mode in both directions, and builds a
 * bit mask from a list of feature codes. fetchFlowSignature builds the signature from a DataMap's
 * FLOW_SIGNATURE sub-map and logs how it compares with CREATION_MODE through
 * checkFlowSignatureAgainstCreationModeAndLog. When the signature is absent, empty or lacks an
 * initial product, it falls back to mapFlowSignatureFromCreationMode.
 * mapCreationModeFromFlowSignature runs the reverse direction through an ordered chain of tests in
 * which the first match wins. All members are static and share only the logger, so no call order
 * is required.
 */
package com.dalrotia.ocg.standard.util.fare.extern;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

/**
 * This class contains converter methods.
 * The methods handle in particular the conversion between the flow signature
 * and the creation mode.
 */

public class FlowSignatureConverter
{
    /**
     * Shared by all methods; every message is at info level and guarded by isInfoEnabled, so the
     * string concatenation is skipped when info logging is off.
     */
    private static Logger s_logger = LoggerFactory.getLogger(FlowSignatureConverter.class);

    /**
     * Inclusive bounds checked by getFeatureMaskFromFeatureList; a feature code outside
     * MIN_FEATURE_VALUE..MAX_FEATURE_VALUE raises an exception instead of setting a bit.
     */
    static final int MIN_FEATURE_VALUE = 0;
    static final int MAX_FEATURE_VALUE = 62;

    /**
      * Build FlowSignature
      * @param dm The datamap containing either the FlowSignature or the creationMode from which we will deduce the FlowSignature.
      * @return FlowSignature
      */
    public static FlowSignature fetchFlowSignature(DataMap dm)
    {
        FlowSignature flowSignature = null;

        // A null map returns null without logging. A non-null map with neither key also ends with
        // null, after the check has logged "FlowSignature ==> null".
        if (dm == null)
        {
            return null;
        }

        // Is there a flow signature?
        DataMap flowSignatureDM = dm.getDataMap("FLOW_SIGNATURE");
        if (flowSignatureDM != null)
        {
            flowSignature = new FlowSignature(flowSignatureDM);
        }

        // The check runs before any fallback, so it logs the signature as received rather than the
        // one filled in from the creation mode; it only logs and never alters flowSignature.
        Integer creationMode = dm.getInteger("CREATION_MODE");
        checkFlowSignatureAgainstCreationModeAndLog(flowSignature, creationMode);

        // Map from creationMode if the flowSignature is not set
        if ((flowSignature == null || (flowSignature.getTransaction() == null
                && flowSignature.getTransactionMode() == null && flowSignature.getInitialProduct() == null
                && flowSignature.getBookingType() == null && flowSignature.getListFeature() == null))
                && creationMode != null)
        {
            // Reached when the signature is missing or all five of its fields are null, and a
            // creation mode exists; the received signature is then replaced wholesale. Example:
            // CREATION_MODE 6 with no FLOW_SIGNATURE gives initial product MASTERPRICER and
            // booking type BOOKING.
            flowSignature = mapFlowSignatureFromCreationMode(creationMode);
        }

        // If initial product is null then try to map from creationMode
        if (flowSignature != null && flowSignature.getInitialProduct() == null)
        {
            // Only the initial product is taken from the mapped signature; the other fields keep
            // their values. With creationMode null the mapping returns an all-null signature, so
            // the initial product stays null and no exception occurs. This block also runs after
            // the replacement above when the mode itself sets no product, as with mode 3.
            FlowSignature mappedFlowSignature = mapFlowSignatureFromCreationMode(creationMode);

            flowSignature.setInitialProduct(mappedFlowSignature.getInitialProduct());
        }

        return flowSignature;
    }

    /**
     * Returns a FlowSignature object initialized based on the passed creationMode.
     * @param creationMode the creation mode
     * @return the FlowSignature object initialized based on the passed creationMode
     */
    public static FlowSignature mapFlowSignatureFromCreationMode(Integer creationMode)
    {
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("Mapping FlowSignature from CreationMode");
        }

        Integer transaction = null;
        Integer transactionMode = null;
        Integer initialProduct = null;
        Integer bookingType = null;
        DataList listFeature = null;
        DataMap dm = null;

        // A null mode returns a signature whose five fields are all null. fetchFlowSignature
        // relies on this when it reads the initial product of the result without a null check.
        if (creationMode == null)
        {
            return new FlowSignature(null, null, null, null, null);
        }
        // Modes without a case, such as 2, 8 or 33, leave the switch with every local still null,
        // giving the same all-null signature as a null mode.
        switch (creationMode)
        {

            // BACKWARD MAPPING
            case 0: // BackWard  Rebooking2 -> Booking1
                initialProduct = FlowSignature.INITIAL_PRODUCT_UNKNOW;
                bookingType = FlowSignature.BOOKING_TYPE_BOOKING;
                break;
            case 1: // BackWard Rebooking1  -> Booking2
                initialProduct = FlowSignature.INITIAL_PRODUCT_VALUEPRICER;
                bookingType = FlowSignature.BOOKING_TYPE_BOOKING;
                break;
            // Only the transaction is set here, so the initial product and booking type stay null.
            case 3: // Case Faring then Fare Notes
                transaction = FlowSignature.TRANSACTION_FARENOTES;
                break;
            case 4: // Requesting Fare Conversions
                // Each feature-carrying case builds a one-element list holding a map whose CODE
                // entry is the feature constant. The match check in
                // checkFlowSignatureAgainstCreationModeAndLog reads features back through that
                // same CODE key.
                listFeature = new DataList();
                dm = new DataMap();
                listFeature.add(dm);
                dm.put("CODE", FlowSignature.FEATURE_CURRENCY_CONVERSION);
                break;
            case 5: // Generic Booking
                initialProduct = FlowSignature.INITIAL_PRODUCT_FAMILYPRICER;
                bookingType = FlowSignature.BOOKING_TYPE_BOOKING;
                break;
            case 6: // Booking without TS
                initialProduct = FlowSignature.INITIAL_PRODUCT_MASTERPRICER;
                bookingType = FlowSignature.BOOKING_TYPE_BOOKING;
                break;
            case 7: // TS combined from Gateway
                initialProduct = FlowSignature.INITIAL_PRODUCT_MASTERPRICER;
                bookingType = FlowSignature.BOOKING_TYPE_BOOKING;
                listFeature = new DataList();
                dm = new DataMap();
                listFeature.add(dm);
                dm.put("CODE", FlowSignature.FEATURE_TRAVELSHOPPER);
                break;
            case 10: // Generic Rebooking
                // Modes 10 and 11 share the FamilyPricer product and differ only in booking type,
                // which is the field the reverse mapping uses to tell them apart.
                initialProduct = FlowSignature.INITIAL_PRODUCT_FAMILYPRICER;
                bookingType = FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING;
                break;
            case 11: // Generic Rebooking
                initialProduct = FlowSignature.INITIAL_PRODUCT_FAMILYPRICER;
                bookingType = FlowSignature.BOOKING_TYPE_REBOOKING;
                break;
            case 12: // Automated processes
                initialProduct = FlowSignature.INITIAL_PRODUCT_SCHEDULE;
                bookingType = FlowSignature.BOOKING_TYPE_REBOOKING;
                listFeature = new DataList();
                dm = new DataMap();
                listFeature.add(dm);
                dm.put("CODE", FlowSignature.FEATURE_SIMPLE_REBOOK);
                break;
            case 13:
                // Modes 13 and 14 differ only in transaction, FARING versus COMMIT; the reverse
                // mapping distinguishes them by that field.
                transaction = FlowSignature.TRANSACTION_FARING;
                initialProduct = FlowSignature.INITIAL_PRODUCT_SCHEDULE;
                bookingType = FlowSignature.BOOKING_TYPE_REBOOKING;
                listFeature = new DataList();
                dm = new DataMap();
                listFeature.add(dm);
                dm.put("CODE", FlowSignature.FEATURE_TICKET_CHANGER);
                break;
            case 14:
                transaction = FlowSignature.TRANSACTION_COMMIT;
                initialProduct = FlowSignature.INITIAL_PRODUCT_SCHEDULE;
                bookingType = FlowSignature.BOOKING_TYPE_REBOOKING;
                listFeature = new DataList();
                dm = new DataMap();
                listFeature.add(dm);
                dm.put("CODE", FlowSignature.FEATURE_TICKET_CHANGER);
                break;
            case 20: // FlexPricer Booking creation
                initialProduct = FlowSignature.INITIAL_PRODUCT_FLEXPRICER;
                bookingType = FlowSignature.BOOKING_TYPE_BOOKING;
                break;
            case 21: // FlexPricer Generic Rebooking
                initialProduct = FlowSignature.INITIAL_PRODUCT_FLEXPRICER;
                bookingType = FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING;
                break;
            case 22: // FlexPricer Simple Rebooking
                initialProduct = FlowSignature.INITIAL_PRODUCT_FLEXPRICER;
                bookingType = FlowSignature.BOOKING_TYPE_REBOOKING;
                break;
            case 30: // Directfare booking (after pricer)
                // Modes 30 and 31 leave the initial product null, so the initial-product fallback
                // in fetchFlowSignature cannot obtain one from these modes.
                transactionMode = FlowSignature.TRANSACTION_MODE_DIRECTFARE;
                bookingType = FlowSignature.BOOKING_TYPE_BOOKING;
                break;
            case 31: // Farless booking mode
                transactionMode = FlowSignature.TRANSACTION_MODE_FARELESS;
                bookingType = FlowSignature.BOOKING_TYPE_REBOOKING;
                break;
            case 32: // X-SEAT Rebooking
                transaction = FlowSignature.TRANSACTION_FARING;
                initialProduct = FlowSignature.INITIAL_PRODUCT_XSEAT;
                bookingType = FlowSignature.BOOKING_TYPE_REBOOKING;
                listFeature = new DataList();
                dm = new DataMap();
                listFeature.add(dm);
                dm.put("CODE", FlowSignature.FEATURE_STANDALONE_PNR);
                break;

                // X-PROCESS / B2B
            case 40: // Booking with Availlable
                // Same product, booking type and feature as mode 7, plus a transaction mode; the
                // reverse mapping tests for 40 before 7, so that extra field decides between them.
                initialProduct = FlowSignature.INITIAL_PRODUCT_MASTERPRICER;
                bookingType = FlowSignature.BOOKING_TYPE_BOOKING;
                transactionMode = FlowSignature.TRANSACTION_MODE_AVAILTHENFARE;
                listFeature = new DataList();
                dm = new DataMap();
                listFeature.add(dm);
                dm.put("CODE", FlowSignature.FEATURE_TRAVELSHOPPER);
                break;
            // AC FLEXPRICER BOOKING
            case 80:
                // Modes 80 and 81 differ only in initial product; both carry the AC fare details
                // feature.
                initialProduct = FlowSignature.INITIAL_PRODUCT_SCHEDULE;
                bookingType = FlowSignature.BOOKING_TYPE_BOOKING;
                listFeature = new DataList();
                dm = new DataMap();
                listFeature.add(dm);
                dm.put("CODE", FlowSignature.FEATURE_AC_FARE_DETAILS);
                break;
            case 81:
                initialProduct = FlowSignature.INITIAL_PRODUCT_FLEXPRICER;
                bookingType = FlowSignature.BOOKING_TYPE_BOOKING;
                listFeature = new DataList();
                dm = new DataMap();
                listFeature.add(dm);
                dm.put("CODE", FlowSignature.FEATURE_AC_FARE_DETAILS);
                break;
        }

        // Builds the result from whatever the switch set, passing transaction, transactionMode,
        // initialProduct, bookingType and listFeature in that order.
        return new FlowSignature(transaction, transactionMode, initialProduct, bookingType, listFeature);
    }

    /**
     * Returns a CreationMode (Integer) based on flowSignature values.
     * @param flowSignature the flowSignature object to map the creation mode from
     * @return the creation mode in case of mapping succeeded, else null
     */
    public static Integer mapCreationModeFromFlowSignature(FlowSignature flowSignature)
    {
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("Mapping CreationMode from FlowSignature");
        }

        // A null signature maps to null, the same result as a signature that matches no test.
        if (flowSignature == null)
        {
            return null;
        }

        // Tests run in a fixed order and the first satisfied one returns, so a more specific test
        // must stay ahead of a broader one sharing its fields. Example: VALUEPRICER with BOOKING
        // returns 1 whatever its transaction or features.
        if (FlowSignature.INITIAL_PRODUCT_VALUEPRICER.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_BOOKING.equals(flowSignature.getBookingType()))
        {
            return 1;
        }
        if (FlowSignature.TRANSACTION_FARENOTES.equals(flowSignature.getTransaction()))
        {
            return 3;
        }
        // Any signature listing the currency conversion feature returns 4, unless it already
        // matched mode 1 or 3, whatever its product or booking type.
        if (flowSignature.containsFeature(FlowSignature.FEATURE_CURRENCY_CONVERSION))
        {
            return 4;
        }
        // AC FLEXPRICER BOOKING
        if (FlowSignature.INITIAL_PRODUCT_SCHEDULE.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_BOOKING.equals(flowSignature.getBookingType())
                && flowSignature.containsFeature(FlowSignature.FEATURE_AC_FARE_DETAILS))
        {
            return 80;
        }
        if (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_BOOKING.equals(flowSignature.getBookingType())
                && flowSignature.containsFeature(FlowSignature.FEATURE_AC_FARE_DETAILS))
        {
            return 81;
        }
        // Mode 40 must come before 7. Both need MASTERPRICER, BOOKING and the travel shopper
        // feature, and only 40 also requires the AVAILTHENFARE transaction mode. A signature with
        // all four values yields 40; without that transaction mode it yields 7.
        if (FlowSignature.INITIAL_PRODUCT_MASTERPRICER.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_BOOKING.equals(flowSignature.getBookingType())
                && FlowSignature.TRANSACTION_MODE_AVAILTHENFARE.equals(flowSignature.getTransactionMode())
                && flowSignature.containsFeature(FlowSignature.FEATURE_TRAVELSHOPPER))
        {
            return 40;
        }
        // Together with the next test, a MASTERPRICER BOOKING signature that was not mode 40
        // always resolves here: to 6 without the travel shopper feature, or to 7 with it.
        if (FlowSignature.INITIAL_PRODUCT_MASTERPRICER.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_BOOKING.equals(flowSignature.getBookingType())
                && !flowSignature.containsFeature(FlowSignature.FEATURE_TRAVELSHOPPER))
        {
            return 6;
        }
        if (FlowSignature.INITIAL_PRODUCT_MASTERPRICER.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_BOOKING.equals(flowSignature.getBookingType())
                && flowSignature.containsFeature(FlowSignature.FEATURE_TRAVELSHOPPER))
        {
            return 7;
        }
        if (FlowSignature.INITIAL_PRODUCT_SCHEDULE.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType())
                && flowSignature.containsFeature(FlowSignature.FEATURE_SIMPLE_REBOOK))
        {
            return 12;
        }
        if (FlowSignature.INITIAL_PRODUCT_SCHEDULE.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType())
                && FlowSignature.TRANSACTION_FARING.equals(flowSignature.getTransaction())
                && flowSignature.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER))
        {
            return 13;
        }
        if (FlowSignature.INITIAL_PRODUCT_SCHEDULE.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType())
                && FlowSignature.TRANSACTION_COMMIT.equals(flowSignature.getTransaction())
                && flowSignature.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER))
        {
            return 14;
        }
        if (FlowSignature.INITIAL_PRODUCT_XSEAT.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType())
                && FlowSignature.TRANSACTION_FARING.equals(flowSignature.getTransaction())
                && flowSignature.containsFeature(FlowSignature.FEATURE_STANDALONE_PNR))
        {
            return 32;
        }
        // Any signature whose initial product is PNR_RETRIEVE returns 33 if no earlier test
        // matched, regardless of its other fields.
        if (FlowSignature.INITIAL_PRODUCT_PNR_RETRIEVE.equals(flowSignature.getInitialProduct()))
        {
            return 33;
        }
        // The FlexPricer tests come after 80 and 81. A FLEXPRICER BOOKING signature with the AC
        // fare details feature therefore returns 81, and without it returns 20.
        if (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_BOOKING.equals(flowSignature.getBookingType()))
        {
            return 20;
        }
        if (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(flowSignature.getBookingType()))
        {
            return 21;
        }
        if (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType()))
        {
            return 22;
        }
        if (FlowSignature.TRANSACTION_MODE_DIRECTFARE.equals(flowSignature.getTransactionMode())
                && FlowSignature.BOOKING_TYPE_BOOKING.equals(flowSignature.getBookingType()))
        {
            return 30;
        }
        if (FlowSignature.TRANSACTION_MODE_FARELESS.equals(flowSignature.getTransactionMode())
                && FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType()))
        {
            return 31;
        }
        if (FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_BOOKING.equals(flowSignature.getBookingType()))
        {
            return 5;
        }
        if (FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(flowSignature.getBookingType()))
        {
            return 10;
        }
        if (FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.equals(flowSignature.getInitialProduct())
                && FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType()))
        {
            return 11;
        }
        // Last-resort tests on the transaction alone: FARING gives 0 and COMMIT gives 2, but only
        // when no product-based test matched. A FARING signature with SCHEDULE, REBOOKING and the
        // ticket changer feature still returns 13.
        if (FlowSignature.TRANSACTION_FARING.equals(flowSignature.getTransaction()))
        {
            return 0;
        }
        if (FlowSignature.TRANSACTION_COMMIT.equals(flowSignature.getTransaction()))
        {
            return 2;
        }

        // Null means no rule matched, for instance for a signature whose fields are all null.
        return null;
    }

    /**
     * Checks the passed flowSignature values and the passed creationMode (if any); checks for validity,
     * non-nominal values and matching between flowSignature and creationMode.
     * Logs eventual warnings or infos.
     * @param flowSignature the input flow signature
     * @param creationMode the input creationMode
     */
    public static void checkFlowSignatureAgainstCreationModeAndLog(FlowSignature flowSignature, Integer creationMode)
    {
        // Only logs: nothing is returned or changed, so calling it at any point leaves the
        // signature as it was.
        if (flowSignature == null)
        {
            if (s_logger.isInfoEnabled())
            {
                s_logger.info("FlowSignature ==> null");
            }
        }
        else
        {
            if (!flowSignature.isValid())
            {
                if (s_logger.isInfoEnabled())
                {
                    s_logger.info("FlowSignature ==> invalid: " + flowSignature.toString());
                }
            }
            if (flowSignature.getTransaction() == null)
            {
                if (s_logger.isInfoEnabled())
                {
                    s_logger.info("FlowSignature ==> transaction id not set: " + flowSignature.toString());
                }
            }
            // A null mode and modes 0 and 2 skip the comparison, so only the validity and
            // transaction messages can appear for them.
            if (creationMode != null && creationMode != 0 && creationMode != 2)
            {
                // Each field compared below counts as matching when the received value is null;
                // only set fields must equal the mapped ones. The transaction field is not
                // compared.
                FlowSignature mappedFlowSignature = mapFlowSignatureFromCreationMode(creationMode);

                boolean isMatched = true;

                // isMatched only ever goes from true to false. After the first mismatch, the later
                // field tests are skipped by their isMatched guard.
                if (isMatched && flowSignature.getTransactionMode() != null)
                {
                    isMatched = flowSignature.getTransactionMode().equals(mappedFlowSignature.getTransactionMode());
                }
                if (isMatched && flowSignature.getInitialProduct() != null)
                {
                    isMatched = flowSignature.getInitialProduct().equals(mappedFlowSignature.getInitialProduct());
                }
                if (isMatched && flowSignature.getBookingType() != null)
                {
                    isMatched = flowSignature.getBookingType().equals(mappedFlowSignature.getBookingType());
                }

                // A null received feature list matches anything. A non-null one must have the same
                // size as the mapped list, and every entry with a non-null CODE must be a mapped
                // feature. Example: mode 7 maps one feature, travel shopper. A received list
                // holding just that code matches, while an empty list or a two-entry list fails on
                // size.
                DataList listFeature = flowSignature.getListFeature();
                if (listFeature != null)
                {
                    DataList mappedListFeature = mappedFlowSignature.getListFeature();
                    if (mappedListFeature != null && listFeature.size() == mappedListFeature.size())
                    {
                        DataMap dm = null;
                        Integer code = null;
                        Iterator iter = listFeature.iterator();
                        while (iter.hasNext())
                        {
                            dm = (DataMap) iter.next();
                            // Entries without a CODE are skipped here but still count toward the
                            // size comparison above.
                            code = dm.getInteger("CODE");
                            if (code != null && !mappedFlowSignature.containsFeature(code))
                            {
                                isMatched = false;
                            }
                        }
                    }
                    else
                    {
                        isMatched = false;
                    }
                }

                // The message carries the received signature, the mode and the mapped signature,
                // so a mismatch can be diagnosed from this one log line.
                if (!isMatched && s_logger.isInfoEnabled())
                {
                    s_logger.info("FlowSignature ==> no match with CreationMode: flowSignature = "
                            + flowSignature.toString() + "; creationMode = " + creationMode.toString()
                            + "; flowSignature mapped from creationMode = " + mappedFlowSignature.toString());
                }
            }
        }
    }

    /**
     * Returns an integer (32 bits) corresponding to the feature mask set from the passed features list.
     * @param features (list of) features as integers
     * @return an integer (32 bits) corresponding to the feature mask
     */
    public static int getFeatureMaskFromFeatureList(List features)
    {
        // Returned unchanged for a null or empty list, so no features gives a mask of 0.
        int featureMaskOn32Bits = 0;

        if (features == null || features.isEmpty())
        {
            return featureMaskOn32Bits;
        }

        int aFeature = 0;

        Iterator featureIter = features.iterator();
        while (featureIter.hasNext())
        {
            // Each element is cast and unboxed, so a non-Integer element throws ClassCastException
            // and a null element throws NullPointerException.
            aFeature = (Integer) featureIter.next();
            // The range check runs per element before its bit is set, so an out-of-range code
            // aborts the whole call and no partial mask is returned.
            if (aFeature < MIN_FEATURE_VALUE || aFeature > MAX_FEATURE_VALUE)
            {
                throw new UnsupportedOperationException("Unsupported value '" + aFeature
                        + "' parsed from feature list!" + " A feature value is expected to range between "
                        + MIN_FEATURE_VALUE + " and " + MAX_FEATURE_VALUE + ".");
            }
            // Sets the bit at the feature's position; a repeated code sets the same bit again and
            // leaves the mask unchanged. Example: features [0, 3, 3] give 1 | 8 = 9.
            featureMaskOn32Bits |= 1 << aFeature;
        }

        return featureMaskOn32Bits;
    }
}
