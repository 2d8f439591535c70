package com.dalrotia.ocg.standard.objectmodel.payment;

/**
 * Plain int constants rather than an enum, so any int is accepted where a code is expected. Values
 * are not unique: PAYPAL equals DEFERRED_PAYMENT (1) and IDEAL equals ASYNCHRONOUS_PAYMENT (6). A
 * switch cannot list both of a pair as case labels, and a stored code cannot tell them apart.
 * UNKNOWN is -1.
 */
public class MOPCode {
    
    /**
     * The value of an unknown Method Of Payment.
     */
    public static final int UNKNOWN = -1;
    
    /**
     * The MOP code of an external Payment.
     */
    public static final int EXTERNAL_PAYMENT = 0;
    
    /**
     * The MOP code of a deffered Credit Card Payment.
     */
    public static final int DEFERRED_PAYMENT = 1;
        
    /**
     * The MOP code of the call me Method Of Payment.
     */
    public static final int CALL_ME = 2;
    
    /**
     * The MOP code of a Credit Card Payment.
     */
    public static final int CREDIT_CARD = 3;
    
    /**
     * The MOP code of the cash Method Of Payment.
     */
    public static final int CASH = 4;
    
    /**
     * The MOP code of the direct debit Method Of Payment.
     */
    public static final int DIRECT_DEBIT = 5;
    
    /**
     * The MOP code of aynchronous methods of payment.
     */
    public static final int ASYNCHRONOUS_PAYMENT = 6;
    
    /**
     * The MOP code of an internet banking method of payment.
     */
    public static final int INTERNET_BANKING = 7;
    
    /**
     * The MOP code of a SEPA Method Of Payment, which is a single 
     * euro payment area.
     */
    public static final int SEPA = 8;
    
    /**
     * The MOP code of a Corporation invoice Method Of Payment.
     */
    public static final int INVOICE_CORPORATION = 9;
        
    /**
     * The MOP code of a Paypal Method Of Payment.
     */
    public static final int PAYPAL = 1;
    
    /**
     * The MOP code of a ideal Method Of Payment. 
     */
    public static final int IDEAL = 6;
    
    /**
     * Fully external Method Of Payment.
     */
    public static final int FULL_EXTERNAL_PAYMENT = 666;
    
    /**
     * Internal credit card authorization denied: credit card processed through external routine.
     */
    public static final int CC_EXTERNAL_PAYMENT = 667;
    
    /**
     * Only for Air, the invisible credit card.
     * The ghost credit card is in fact the DSG value
     */
    public static final int GHOST_CREDIT_CARD = 31;
    
    /**
     * The corprorate credit card is a pseudo credit card when payment is made by Openbuy
     */
    public static final int CORPORATE_CREDIT_CARD = 32;
    
}
