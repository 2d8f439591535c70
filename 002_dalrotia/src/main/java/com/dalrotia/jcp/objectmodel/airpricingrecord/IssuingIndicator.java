package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.lang.Enum;

/**
 * Type-safe enumeration with ordinals 0 to 5. The ordinals do not separate first issues from
 * reissues. IT_REISSUE (2) comes before IT_FIRST_ISSUE (3), while BT_FIRST_ISSUE (4) comes before
 * BT_REISSUE (5). Ordinal ranges therefore cannot be used to test for a first issue or a reissue.
 */
public final class IssuingIndicator extends Enum {

    /** Create new String E-ticket Record (ETR) that includes coupons for all passengers in Action Code field. */
    public static final IssuingIndicator FIRST_ISSUE = new IssuingIndicator("FIRST_ISSUE", 0);

    /** Cancel and re-add the e-ticket record (ETR) or Electronic Miscellaneous Document (EMD). */
    public static final IssuingIndicator REISSUE = new IssuingIndicator("REISSUE", 1);

    /**
     * When you issue two e-tickets per airline for a transaction, one Itinerary Receipt (IT) and one Boarding Pass (BT) e-ticket /Electronic
     * Miscellaneous Document (EMD), the e-ticket record (ETR) element contained in the rechecked fare line is re-issued as IT e-ticket record (ETR).
     */
    public static final IssuingIndicator IT_REISSUE = new IssuingIndicator("IT_REISSUE", 2);

    /**
     * When you issue two e-tickets per airline for a transaction, one Itinerary Receipt (IT) and one Boarding Pass (BT) e-ticket/Electronic
     * Miscellaneous Document (EMD), the e-ticket record (ETR) element contained in the re-checked fare line is issued as IT e-ticket record (ETR) if
     * the IT and BT share the same TicketDocument.
     */
    public static final IssuingIndicator IT_FIRST_ISSUE = new IssuingIndicator("IT_FIRST_ISSUE", 3);

    /**
     * When you issue two e-tickets per airline for a transaction, one Itinerary Receipt (IT) and one Boarding Pass (BT) e-ticket/Electronic
     * Miscellaneous Document (EMD), the e-ticket record (ETR) element contained in the rechecked fare line is issued as BT e-ticket record (ETR) if
     * the IT and BT share the same Ticket document.
     */
    public static final IssuingIndicator BT_FIRST_ISSUE = new IssuingIndicator("BT_FIRST_ISSUE", 4);

    /**
     * When you issue two e-tickets per airline for a transaction, one Itinerary Receipt (IT) and one Boarding Pass (BT) e-ticket/Electronic
     * Miscellaneous Document (EMD), the e-ticket record (ETR) element contained the rechecked fare line is re-issued as BT e-ticket record (ETR).
     */
    public static final IssuingIndicator BT_REISSUE = new IssuingIndicator("BT_REISSUE", 5);

    /** All items, in ordinal order. */
    private static final IssuingIndicator[] VALUES = {FIRST_ISSUE, REISSUE, IT_REISSUE, IT_FIRST_ISSUE,
            BT_FIRST_ISSUE, BT_REISSUE};

    /** Constructor. */
    private IssuingIndicator(String name, int value) {
        super(name, value);
    }

    public static final IssuingIndicator[] values() {
        // Returns a copy, so the shared VALUES array cannot be altered by callers.
        return VALUES.clone();
    }

    public static final IssuingIndicator valueOf(String name) {
        return (IssuingIndicator) Enum.valueOf(IssuingIndicator.class, name);
    }
}
