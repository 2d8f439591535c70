package com.dalrotia.ocg.standard.objectmodel.payment;

/**
 * Remark types.
 * e.g. Freetext remark or MOP remark or transaction ID remark...
 */
public class PaymentRemarkType {
    /**
     * UNKOWN remark type.
     */
    public static final int UNKNOWN = -1;
    /**
     * Main MOP remark type.
     * eg: MOP-CA at PNR creation. This is used by Old MOP Component.
     */
    public static final int MOP = 0;
    /**
     * Simple External payment remark type.
     * eg: MOP-EXT-RCCO at PNR creation. This is used by Old MOP Component.
     */
    public static final int EXTPAY = 1;
    /**
     * External payment remark with AMOP code.
     * eg:
     * .REMARK MOP-EXT/CO/EUR/100.00/WA/PAYPAL at PNR creation.
     * This is used by Old MOP Component.
     */
    public static final int EXTPAYAMOUNT = 2;
    /**
     * Offline Remark.
     * Remarks for FP corresponding to the blocks like VI14K or MS4444
     * using manual FP. To support manual FP and automatic FP,
     * the data and manual payment tattoo are persisted for the remark with block VI14K.
     * These will be used for split.
     */
    public static final int OFFLINE = 3;
    /**
     * Used for PayPal.
     * Tax and Total when external payment.
     */
    public static final int PAYPAL = 4;
    /**
     * Used for PayPal.
     * Transaction Id.
     */
    public static final int TRANSACTION_ID = 5;
    /**
     * Used for PayPal.
     * Rejection of payment.
     */
    public static final int PAYPAL_REJECTED = 6;
    /**
     * Used for PayPal.
     * Payment status.
     */
    public static final int PAYPAL_PAYMENT_STATUS = 7;
    /**
     * Used for automatic currency ONLY.
     * Amount to be paid in external payment from the rebook.
     */
    public static final int AUTOMATIC_PAYMENT_CURRENCY = 8;
    /**
     * In case the payment dialog submits the process with freeflow.
     */
    public static final int FREETEXT = 9;
    
    /**
     * External Payment Reference to be associated to the PNR.
     */
    public static final int LASTEXTERNALPAYMENTREFERENCE = 10;
    
    /**
     * A String, unlike the int codes around it, so it cannot be used where a remark type int is
     * expected.
     */
    public static final String LASTEXTPAYREF = "LASTEXTPAYREF";
    
    /**
     * Remark with multiple MOP's used for external payment. 
     */
    public static final int EXTPAY_MULTIPLEMOPS = 11;
    
    /**
     * The highest code. Codes run from -1 (UNKNOWN) to 12 with no gap, so a new type would take
     * 13.
     */
    public static final int PAYLATER = 12;
}
