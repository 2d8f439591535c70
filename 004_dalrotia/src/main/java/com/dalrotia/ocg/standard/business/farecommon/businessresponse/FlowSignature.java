/*
 * Holds the five parts that describe a fare flow: transaction, transaction mode, initial product,
 * booking type and a list of feature codes. The first four are nullable Integer codes, and the
 * features are a DataList of maps, each with a "CODE" entry. An instance is built from single
 * values or from a DataMap keyed TRANSACTION, TRANSACTION_MODE, INITIAL_PRODUCT, BOOKING_TYPE and
 * LIST_FEATURE, and toDataMap writes those same keys back, leaving out nulls. Features are read
 * and changed through containsFeature, addFeature and removeFeature, which all scan the list in
 * order. isValid checks each present code against an accepted subset, and toString turns each code
 * into a name by using it as an index into the matching name array.
 */
package com.dalrotia.ocg.standard.business.farecommon.businessresponse;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Serializable, so the four Integer fields and the feature DataList all belong to the serialized
 * state; the explicit serialVersionUID is used for stream matching instead of a computed one.
 */
public class FlowSignature implements Serializable {

    private static final long serialVersionUID = -7238258947158750111L;

    /**
     * Each of the four code fields may be null, meaning not set: toDataMap leaves it out, isValid
     * accepts it and toString prints it as N/A.
     */
    protected Integer m_transaction;
    protected Integer m_transactionMode;
    protected Integer m_initialProduct;
    protected Integer m_bookingType;
    /**
     * Elements are DataMaps whose "CODE" entry holds a FEATURE_ value. The field is null until a
     * feature is added or a list is passed in, and a list given to a constructor is stored by
     * reference, not copied.
     */
    protected DataList m_listFeature;

    /**
     * Printed by getNameFromCode when the code or the name array is null.
     */
    private static final String NA = "N/A";

    /**
     * ITEM_SEPARATOR joins the five parts in toString, while FEATURE_SEPARATOR joins the feature
     * names inside the last part.
     */
    private static final String ITEM_SEPARATOR = ", ";
    private static final String FEATURE_SEPARATOR = " - ";

    /**
     * Product codes double as indexes into s_initialProductNames, so code 9
     * (INITIAL_PRODUCT_UNKNOW) prints as "UNKNOWN"; a new code needs a name at the same position.
     */
    public static final Integer INITIAL_PRODUCT_SCHEDULE = Integer.valueOf(0);
    public static final Integer INITIAL_PRODUCT_FLEXPRICER = Integer.valueOf(1);
    public static final Integer INITIAL_PRODUCT_MASTERPRICER = Integer.valueOf(2);
    public static final Integer INITIAL_PRODUCT_VALUEPRICER = Integer.valueOf(3);
    public static final Integer INITIAL_PRODUCT_AFFINITY = Integer.valueOf(4);
    @Deprecated
    public static final Integer INITIAL_PRODUCT_FAMILYPRICER = Integer.valueOf(5);
    public static final Integer INITIAL_PRODUCT_MGDSPRICER = Integer.valueOf(6);
    public static final Integer INITIAL_PRODUCT_STARPRICER = Integer.valueOf(7);
    public static final Integer INITIAL_PRODUCT_WEBFARES = Integer.valueOf(8);
    public static final Integer INITIAL_PRODUCT_UNKNOW = Integer.valueOf(9);
    public static final Integer INITIAL_PRODUCT_AVAIL_THEN_FARE = Integer.valueOf(10);
    public static final Integer INITIAL_PRODUCT_USER_INPUT = Integer.valueOf(11);
    public static final Integer INITIAL_PRODUCT_XSEAT = Integer.valueOf(12);
    public static final Integer INITIAL_PRODUCT_PNR_RETRIEVE = Integer.valueOf(13);
    public static final Integer INITIAL_PRODUCT_CATALOGUE = Integer.valueOf(14);

    /**
     * Booking type codes index s_bookingTypeNames, and code 6 (BOOKING_TYPE_INVOLUNTARY_CHANGE)
     * prints as "DISRUPTION".
     */
    public static final Integer BOOKING_TYPE_BOOKING = Integer.valueOf(0);
    public static final Integer BOOKING_TYPE_REBOOKING = Integer.valueOf(1);
    public static final Integer BOOKING_TYPE_BOOKING_FOR_REBOOKING = Integer.valueOf(2);
    public static final Integer BOOKING_TYPE_CANCEL = Integer.valueOf(3);
    public static final Integer BOOKING_TYPE_MODIFY = Integer.valueOf(4);
    public static final Integer BOOKING_TYPE_ON_HOLD_CONFIRMATION = Integer.valueOf(5);
    public static final Integer BOOKING_TYPE_INVOLUNTARY_CHANGE = Integer.valueOf(6);


    /**
     * Transaction codes index s_transactionNames, which has eight names for codes 0 to 7.
     */
    public static final Integer TRANSACTION_AVAILABILITY = Integer.valueOf(0);
    public static final Integer TRANSACTION_FARING = Integer.valueOf(1);
    public static final Integer TRANSACTION_COMMIT = Integer.valueOf(2);
    public static final Integer TRANSACTION_FARENOTES = Integer.valueOf(3);
    public static final Integer TRANSACTION_CHANGEPAXTYPE = Integer.valueOf(4);
    public static final Integer TRANSACTION_SEARCH = Integer.valueOf(5);
    public static final Integer TRANSACTION_TICKETIMAGE = Integer.valueOf(6);
    public static final Integer TRANSACTION_FARECALCULATION = Integer.valueOf(7);
    /**
     * The deprecated transaction constants reuse values: 6 and 7 equal TICKETIMAGE and
     * FARECALCULATION, so equals cannot tell them apart and they print under those names. The
     * value 20 lies past the name array and prints as "!20!".
     */
    @Deprecated
    public static final Integer TRANSACTION_PROCESS_MASTERPRICER = Integer.valueOf(6);
    @Deprecated
    public static final Integer TRANSACTION_PROCESS_TRAVELSHOPPER = Integer.valueOf(7);
    @Deprecated
    public static final Integer TRANSACTION_PROCESS_FLEXPRICER = Integer.valueOf(20);

    /**
     * Mode codes index s_transactionModeNames, which has nine names for codes 0 to 8.
     */
    public static final Integer TRANSACTION_MODE_STANDARDFARE = Integer.valueOf(0);
    public static final Integer TRANSACTION_MODE_DIRECTFARE = Integer.valueOf(1);
    public static final Integer TRANSACTION_MODE_FARELESS = Integer.valueOf(2);
    public static final Integer TRANSACTION_MODE_MULTIPLEFARE = Integer.valueOf(3);
    public static final Integer TRANSACTION_MODE_AVAILTHENFARE = Integer.valueOf(4);
    public static final Integer TRANSACTION_MODE_FAKEFARE = Integer.valueOf(5);
    public static final Integer TRANSACTION_MODE_OLDMULTIPLEFARE = Integer.valueOf(6);
    public static final Integer TRANSACTION_MODE_BACKUP = Integer.valueOf(7);
    public static final Integer TRANSACTION_MODE_FAREVERIFICATION = Integer.valueOf(8);

    /**
     * Feature constants are not declared in numeric order (17 to 20 appear shuffled further down),
     * but each value still matches its position in s_featureNames.
     */
    public static final Integer FEATURE_E_VOUCHER = Integer.valueOf(0);
    public static final Integer FEATURE_MILES_REDEMPTION = Integer.valueOf(1);
    public static final Integer FEATURE_ONE_WAY_DISPLAY = Integer.valueOf(2);
    @Deprecated
    public static final Integer FEATURE_MULTIPLE_FARE = Integer.valueOf(3);
    public static final Integer FEATURE_CONCURRENT_SPLIT = Integer.valueOf(4);
    public static final Integer FEATURE_SPLIT_BY_AIRLINE = Integer.valueOf(5);
    public static final Integer FEATURE_TICKET_CHANGER = Integer.valueOf(6);
    public static final Integer FEATURE_SIMPLE_REBOOK = Integer.valueOf(7);
    public static final Integer FEATURE_CURRENCY_CONVERSION = Integer.valueOf(8);
    public static final Integer FEATURE_TRAVELSHOPPER = Integer.valueOf(9);
    @Deprecated
    public static final Integer FEATURE_AC_FARE_DETAILS = Integer.valueOf(10);
    public static final Integer FEATURE_FARING_FOR_FARE_CONDITION = Integer.valueOf(11);
    public static final Integer FEATURE_UPSELL_TEASER = Integer.valueOf(13);
    public static final Integer FEATURE_ONE_WAY_COMBINABLE = Integer.valueOf(14);
    public static final Integer FEATURE_AFFINITY = Integer.valueOf(15);
    public static final Integer FEATURE_AWARD_WITH_PUBLISHED_MILES = Integer.valueOf(16);
    public static final Integer FEATURE_NON_INTGR_PRICING_FOR_FARE_RULES = Integer.valueOf(20);
    public static final Integer FEATURE_SINGLE_VIEW = Integer.valueOf(18);
    public static final Integer FEATURE_FIND_MORE_FLIGHTS = Integer.valueOf(19);
    public static final Integer FEATURE_ANY_SEAT = Integer.valueOf(17);
    public static final Integer FEATURE_SEGMENT_STANDALONE_AVAILABILITY = Integer.valueOf(21);
    public static final Integer FEATURE_TICKET_CHANGER_UPGRADE_WITH_MILES = Integer.valueOf(22);
    public static final Integer FEATURE_TICKET_CHANGER_UPGRADE_WITH_MILES_CONFIRM_WAITLIST = Integer.valueOf(23);
    public static final Integer FEATURE_TP_TPC_FARING = Integer.valueOf(24);
    public static final Integer FEATURE_AUTOMATIC_TICKET_UPDATE = Integer.valueOf(25);
    public static final Integer FEATURE_AUTOMATIC_TICKET_REFUND = Integer.valueOf(26);
    /**
     * Code 27 prints as "MANUAL_TICKET_REFUND" in toString.
     */
    public static final Integer FEATURE_NON_AUTOMATIC_TICKET_REFUND = Integer.valueOf(27);
    public static final Integer FEATURE_FARING_FOR_MINI_RULES = Integer.valueOf(28);
    public static final Integer FEATURE_MINI_RULES_FULL_BACKUP_AVAILABLE = Integer.valueOf(29);
    public static final Integer FEATURE_MINI_RULES_NO_FULL_BACKUP = Integer.valueOf(30);
    public static final Integer FEATURE_STANDALONE_PNR = Integer.valueOf(31);
    public static final Integer FEATURE_COMPANION = Integer.valueOf(32);
    public static final Integer FEATURE_PARTIAL_REFUND = Integer.valueOf(33);
    public static final Integer FEATURE_PARTIAL_PRICING_FOR_OB_FEES = Integer.valueOf(34);

    /**
     * Each name array is positional: the name at index n is the one printed for code n, so entries
     * must not be reordered or removed.
     */
    public static final String[] s_initialProductNames = {"SCHEDULE",
                                                             "FLEXPRICER",
                                                             "MASTERPRICER",
                                                             "VALUEPRICER",
                                                             "AFFINITY",
                                                             "FAMILYPRICER",
                                                             "MGDSPRICER",
                                                             "STARPRICER",
                                                             "WEBFARES",
                                                             "UNKNOWN",
                                                             "AVAIL_THEN_FARE",
                                                             "USER_INPUT",
                                                             "XSEAT",
                                                             "PNR_RETRIEVE",
                                                             "CATALOGUE"
    };

    /**
     * Index 3 keeps the padding noted below, so a cancel booking type shows extra spaces before
     * the next separator in toString.
     */
    public static final String[] s_bookingTypeNames = {"BOOKING",
                                                          "REBOOKING",
                                                          "BOOKING_FOR_REBOOKING",
                                                          "CANCEL               ", // padded with trailing spaces
                                                          "MODIFY",
                                                          "ON_HOLD_CONFIRMATION",
                                                          "DISRUPTION"
    };

    public static final String[] s_transactionNames = {"AVAILABILITY",
                                                          "FARING",
                                                          "COMMIT",
                                                          "FARENOTES",
                                                          "CHANGEPAXTYPE",
                                                          "SEARCH",
                                                          "TICKETIMAGE",
                                                          "FARECALCULATION"
    };

    public static final String[] s_transactionModeNames = {"STANDARDFARE",
                                                              "DIRECTFARE",
                                                              "FARELESS",
                                                              "MULTIPLEFARE",
                                                              "AVAILTHENFARE",
                                                              "FAKEFARE",
                                                              "OLDMULTIPLEFARE",
                                                              "BACKUP",
                                                              "FAREVERIFICATION"
    };

    /**
     * Index 12 holds "PSR", which no FEATURE_ constant in this class uses; it keeps the later
     * names aligned, so code 13 still maps to "UPSELL_TEASER".
     */
    public static final String[] s_featureNames = {"E_VOUCHER",
                                                      "MILES_REDEMPTION",
                                                      "ONE_WAY_DISPLAY",
                                                      "MULTIPLE_FARE",
                                                      "CONCURRENT_SPLIT",
                                                      "SPLIT_BY_AIRLINE",
                                                      "TICKET_CHANGER",
                                                      "SIMPLE_REBOOK",
                                                      "CURRENCY_CONVERSION",
                                                      "TRAVELSHOPPER",
                                                      "AC_FARE_DETAILS",
                                                      "FARING_FARE_CONDITION",
                                                      "PSR",
                                                      "UPSELL_TEASER",
                                                      "ONE_WAY_COMBINABLE",
                                                      "AFFINITY",
                                                      "AWARD_PUBLISHED_MILES",
                                                      "ANY_SEAT",
                                                      "SINGLE_VIEW",
                                                      "FIND_MORE_FLIGHTS",
                                                      "NON_INTGR_PRICING_FOR_FARE_RULES",
                                                      "SEGMENT_STANDALONE_AVAILABILITY",
                                                      "TICKET_CHANGER_UPGRADE_WITH_MILES",
                                                      "TICKET_CHANGER_UPGRADE_WITH_MILES_CONFIRM_WAITLIST",
                                                      "TP_TPC_FARING", "AUTOMATIC_TICKET_UPDATE",
                                                      "AUTOMATIC_TICKET_REFUND",
                                                      "MANUAL_TICKET_REFUND",
                                                      "FARING_FOR_MINI_RULES",
                                                      "MINI_RULES_FULL_BACKUP_AVAILABLE",
                                                      "MINI_RULES_NO_FULL_BACKUP",
                                                      "STANDALONE_PNR",
                                                      "COMPANION",
                                                      "PARTIAL_REFUND",
                                                      "PARTIAL_PRICING_FOR_OB_FEES"
    };

    /**
     * Leaves every field null; fill it through the setters and addFeature.
     */
    public FlowSignature() {
        super();
    }

    /**
     * The feature list is kept as given. Later addFeature or removeFeature calls therefore also
     * change the caller's DataList, and codes already repeated in it stay repeated.
     */
    public FlowSignature(Integer transaction, Integer transactionMode,
        Integer initialProduct, Integer bookingType, DataList listFeature) {
        super();
        m_transaction = transaction;
        m_transactionMode = transactionMode;
        m_initialProduct = initialProduct;
        m_bookingType = bookingType;
        m_listFeature = listFeature;
    }


    /**
     * Reads each key with getInteger, so a missing key leaves that field null; input itself must
     * not be null. Features are rebuilt through addFeature into a new list: null entries are
     * skipped, repeated codes are stored once, and a null or empty LIST_FEATURE leaves the list
     * null. For example, maps with CODE 8, 8 and 2 give a two-entry list, 8 then 2.
     */
    public FlowSignature(DataMap input) {
        // The setters store values as they are with no range check, so an out-of-range code is
        // only caught by isValid or shown as "!n!" by toString.
        setTransaction(input.getInteger("TRANSACTION"));
        setTransactionMode(input.getInteger("TRANSACTION_MODE"));
        setInitialProduct(input.getInteger("INITIAL_PRODUCT"));
        setBookingType(input.getInteger("BOOKING_TYPE"));
        // LIST_FEATURE
        DataList listFeature = input.getAsDataList("LIST_FEATURE");
        if ((listFeature != null) && !listFeature.isEmpty()) {
            int nbOfFeatures = listFeature.getElementCount();
            for (int i = 0; i < nbOfFeatures; i++) {
                DataMap feature = listFeature.getDataMapAt(i);
                if (feature != null) {
                    addFeature(feature.getInteger("CODE"));
                }
            }
        }
    }

    /**
     * Same as the five-argument constructor with the transaction mode left null.
     */
    public FlowSignature(Integer transaction, Integer initialProduct,
        Integer bookingType, DataList listFeature) {
        this(transaction, null, initialProduct, bookingType, listFeature);
    }

    /**
     * Builds a new DataMap on each call with only the non-null fields. The feature list is put by
     * reference, so the map and this object share it.
     */
    public DataMap toDataMap() {
        final DataMap flowSignatureDM = new DataMap();

        if (m_transaction != null) {
            flowSignatureDM.put("TRANSACTION", m_transaction);
        }

        if (m_transactionMode != null) {
            flowSignatureDM.put("TRANSACTION_MODE", m_transactionMode);
        }

        if (m_initialProduct != null) {
            flowSignatureDM.put("INITIAL_PRODUCT", m_initialProduct);
        }

        if (m_bookingType != null) {
            flowSignatureDM.put("BOOKING_TYPE", m_bookingType);
        }

        // An empty but non-null list is still written under LIST_FEATURE.
        if (m_listFeature != null) {
            flowSignatureDM.put("LIST_FEATURE", m_listFeature);
        }

        return flowSignatureDM;
    }

    /**
     * Check if the flow signature is valid.
     * It returns true also if some parameters doesn't exist. Therefore a flow signature containing
     * only parameter TRANSACTION = TRANSACTION_AVAILABILITY would return true instead of false (as
     * we might suppose)
     */
    public boolean isValid() {
        // Check transaction
        if ((m_transaction != null)
            && (!m_transaction.equals(TRANSACTION_AVAILABILITY))
            && (!m_transaction.equals(TRANSACTION_CHANGEPAXTYPE))
            && (!m_transaction.equals(TRANSACTION_FARENOTES))
            && (!m_transaction.equals(TRANSACTION_SEARCH))
            && (!m_transaction.equals(TRANSACTION_COMMIT))
            && (!m_transaction.equals(TRANSACTION_FARING))) {
            // Accepted transaction codes are 0 to 5; TICKETIMAGE (6), FARECALCULATION (7) and any
            // other value make the signature invalid.
            return false;
        }

        // Check transaction mode
        if ((m_transactionMode != null)
            && (!m_transactionMode.equals(TRANSACTION_MODE_AVAILTHENFARE))
            && (!m_transactionMode.equals(TRANSACTION_MODE_DIRECTFARE))
            && (!m_transactionMode.equals(TRANSACTION_MODE_FARELESS))
            && (!m_transactionMode.equals(TRANSACTION_MODE_MULTIPLEFARE))
            && (!m_transactionMode.equals(TRANSACTION_MODE_STANDARDFARE))) {
            // Accepted modes are 0 to 4; FAKEFARE, OLDMULTIPLEFARE, BACKUP and FAREVERIFICATION (5
            // to 8) are rejected.
            return false;
        }

        // Check initial product
        if ((m_initialProduct != null)
            && (!m_initialProduct.equals(INITIAL_PRODUCT_AFFINITY))
            && (!m_initialProduct.equals(INITIAL_PRODUCT_FAMILYPRICER))
            && (!m_initialProduct.equals(INITIAL_PRODUCT_FLEXPRICER))
            && (!m_initialProduct.equals(INITIAL_PRODUCT_MASTERPRICER))
            && (!m_initialProduct.equals(INITIAL_PRODUCT_SCHEDULE))
            && (!m_initialProduct.equals(INITIAL_PRODUCT_VALUEPRICER))
            && (!m_initialProduct.equals(INITIAL_PRODUCT_STARPRICER))
            && (!m_initialProduct.equals(INITIAL_PRODUCT_WEBFARES))
            && (!m_initialProduct.equals(INITIAL_PRODUCT_UNKNOW))
            && (!m_initialProduct.equals(INITIAL_PRODUCT_AVAIL_THEN_FARE))
            && (!m_initialProduct.equals(INITIAL_PRODUCT_PNR_RETRIEVE))
            && (!m_initialProduct.equals(INITIAL_PRODUCT_CATALOGUE))) {
            // Every product code from 0 to 14 passes except MGDSPRICER (6), USER_INPUT (11) and
            // XSEAT (12).
            return false;
        }

        // Check booking type
        if ((m_bookingType != null)
            && (!m_bookingType.equals(BOOKING_TYPE_BOOKING))
            && (!m_bookingType.equals(BOOKING_TYPE_BOOKING_FOR_REBOOKING))
            && (!m_bookingType.equals(BOOKING_TYPE_REBOOKING))
            && (!m_bookingType.equals(BOOKING_TYPE_ON_HOLD_CONFIRMATION))) {
            // Only BOOKING, REBOOKING, BOOKING_FOR_REBOOKING and ON_HOLD_CONFIRMATION pass;
            // CANCEL, MODIFY and INVOLUNTARY_CHANGE (3, 4 and 6) are rejected.
            return false;
        }

        // Check features
        if ((m_listFeature != null)
            && (!containsFeature(FEATURE_AC_FARE_DETAILS))
            && (!containsFeature(FEATURE_CONCURRENT_SPLIT))
            && (!containsFeature(FEATURE_CURRENCY_CONVERSION))
            && (!containsFeature(FEATURE_E_VOUCHER))
            && (!containsFeature(FEATURE_MILES_REDEMPTION))
            && (!containsFeature(FEATURE_MULTIPLE_FARE))
            && (!containsFeature(FEATURE_ONE_WAY_DISPLAY))
            && (!containsFeature(FEATURE_SIMPLE_REBOOK))
            && (!containsFeature(FEATURE_SPLIT_BY_AIRLINE))
            && (!containsFeature(FEATURE_TICKET_CHANGER))
            && (!containsFeature(FEATURE_TRAVELSHOPPER))
            && (!containsFeature(FEATURE_FIND_MORE_FLIGHTS))
            && (!containsFeature(FEATURE_AWARD_WITH_PUBLISHED_MILES))
            && (!containsFeature(FEATURE_PARTIAL_REFUND))
            && (!containsFeature(FEATURE_PARTIAL_PRICING_FOR_OB_FEES))
            && (!containsFeature(FEATURE_STANDALONE_PNR))
            && (!containsFeature(FEATURE_COMPANION))) {
            // The feature test passes when at least one listed code is present, whatever else the
            // list holds. A list with codes 24 and 8 passes because of 8, while a list holding
            // only 24 fails. A non-null empty list also fails, since containsFeature finds
            // nothing, whereas a null list is skipped.
            return false;
        }

        // Reached only when every non-null part has passed its check.
        return true;
    }

    public Integer getBookingType() {
        return m_bookingType;
    }

    public void setTransaction(Integer transaction) {
        m_transaction = transaction;
    }

    public void setTransactionMode(Integer transactionMode) {
        m_transactionMode = transactionMode;
    }

    public void setInitialProduct(Integer initialProduct) {
        m_initialProduct = initialProduct;
    }

    public void setBookingType(Integer bookingType) {
        m_bookingType = bookingType;
    }

    public Integer getTransaction() {
        return m_transaction;
    }

    public Integer getTransactionMode() {
        return m_transactionMode;
    }

    public Integer getInitialProduct() {
        return m_initialProduct;
    }

    public DataList getListFeature() {
        return m_listFeature;
    }

    /**
     * Walks the list in order and stops at the first map whose CODE equals the requested code;
     * null maps and maps without CODE are skipped. Returns false for a null or empty list, and
     * also for a null requested code, because the stored code must be non-null and equals(null) is
     * false.
     */
    public boolean containsFeature(Integer requestedFeatureCode) {
        boolean containsFeature = false;
        if ((m_listFeature != null) && !m_listFeature.isEmpty()) {
            int nbOfFeatures = m_listFeature.getElementCount();
            for (int i = 0; i < nbOfFeatures; i++) {
                final DataMap feature = m_listFeature.getDataMapAt(i);
                if (feature != null) {
                    final Integer featureCodeInteger =
                        feature.getInteger("CODE");
                    if ((featureCodeInteger != null)
                        && featureCodeInteger.equals(requestedFeatureCode)) {
                        containsFeature = true;
                        break;
                    }
                }
            }
        }

        return containsFeature;
    }

    /**
     * Creates the list on first use, then appends a new map only when the code is not already
     * present, which keeps codes unique in lists built through this method. A null code is never
     * found by containsFeature, so each call with null appends another map.
     */
    public void addFeature(Integer featureCode) {
        if (m_listFeature == null) {
            m_listFeature = new DataList();
        }

        if (!containsFeature(featureCode)) {
            DataMap dm = new DataMap();
            dm.put("CODE", featureCode);
            m_listFeature.add(dm);
        }
    }

    /**
     * containsFeature runs first, so the loop only runs when the list is non-null and holds the
     * code. Only the first matching map is removed, so a code stored twice (possible with a list
     * given to a constructor) leaves one copy behind. Returns true only when a map was removed.
     */
    public boolean removeFeature(Integer featureCode) {
        boolean hasRemoved = false;

        if (containsFeature(featureCode)) {
            Iterator it = m_listFeature.iterator();
            while (it.hasNext()) {
                DataMap feature = (DataMap) it.next();
                if (feature.getInteger("CODE").equals(featureCode)) {
                    it.remove();
                    hasRemoved = true;
                    break;
                }
            }
        }

        return hasRemoved;
    }

    /**
     * Output order is booking type, initial product, transaction, mode, then features. For
     * example, booking 1, product 2, transaction 1, a null mode and features 0 and 8 give
     * "(REBOOKING, MASTERPRICER, FARING, N/A, E_VOUCHER - CURRENCY_CONVERSION)"; with no features
     * the text ends in ", )".
     */
    @Override
    public String toString() {
        final StringBuffer result = new StringBuffer();

        result.append("(");
        result.append(getNameFromCode(s_bookingTypeNames, m_bookingType));
        result.append(ITEM_SEPARATOR);
        result.append(getNameFromCode(s_initialProductNames, m_initialProduct));
        result.append(ITEM_SEPARATOR);
        result.append(getNameFromCode(s_transactionNames, m_transaction));
        result.append(ITEM_SEPARATOR);
        result.append(getNameFromCode(s_transactionModeNames, m_transactionMode));
        result.append(ITEM_SEPARATOR);
        result.append(createListFeatureString());
        result.append(")");

        return result.toString();
    }

    /**
     * Adds FEATURE_SEPARATOR only when another element follows, so there is no trailing separator;
     * a null list and an empty list both give "".
     */
    private String createListFeatureString() {
        if (m_listFeature != null) {
            final StringBuffer result = new StringBuffer();

            Iterator i = m_listFeature.iterator();
            while (i.hasNext()) {
                DataMap feature = (DataMap) i.next();
                result.append(getNameFromCode(s_featureNames,
                    feature.getInteger("CODE")));
                if (i.hasNext()) {
                    result.append(FEATURE_SEPARATOR);
                }
            }
            return result.toString();
        } else {
            return "";
        }
    }

    /**
     * A null code or array gives N/A. A code at or past the array length gives the code between
     * exclamation marks, so transaction code 20 against eight names gives "!20!". Any other code
     * is used directly as the array index.
     */
    private static String getNameFromCode(String[] nameList, Integer code) {
        if ((code != null) && (nameList != null)) {
            if (code.intValue() >= nameList.length) {
                return "!" + code.toString() + "!";
            }
            return nameList[code.intValue()];
        } else {
            return NA;
        }
    }

}
