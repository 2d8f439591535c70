package com.dalrotia.ocg.standard.business.fare.rebooking;

/**
 * Constants for the fare rebooking component.
  */
public interface Constants extends com.dalrotia.ocg.standard.business.fare.Constants {

    /** Fixed rebooking fee attribute. */
    int FIXED_REBOOKING_FEE = 0;

    /** Dynamic rebooking fee attribute. */
    int DYNAMIC_REBOOKING_FEE = 1;

    /** Amount considered as fixed amount. */
    int TAX_AMOUNT_FIXED = 0;

    /** Amount considered as percentage. */
    int TAX_AMOUNT_AS_PERCENTAGE = 1;

    /**
     * INITIAL ATPCO VALUE: C100 rebook fee per pax only
     * FUTURE OCG VALUE: umprebfeeprpax.
     */
    int REBOOK_FEE_PER_PAX_ONLY = 0;

    /*
     * INITIAL ATPCO VALUE: C200 rebook fee per pax & seg
     * FUTURE OCG VALUE: umprebfeeprpaxseg.
     */
    int REBOOK_FEE_PER_PAX_AND_SEG = 1;

    /** ANY marketing carrier airline code. */
    public static final String ANY = "ANY";

}
