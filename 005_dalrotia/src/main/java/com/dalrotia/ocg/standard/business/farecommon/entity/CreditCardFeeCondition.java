/*
 * Specialises a form-of-payment fee condition for credit cards, adding a card BIN number; each new
 * instance is typed with code "0" named "Credit Card".
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class CreditCardFeeCondition extends FormOfPaymentFeeCondition {
    
    private String creditCardBINNumber;
    
    public CreditCardFeeCondition() {
        CodeDescriptor type = new CodeDescriptor("0");
        type.setName("Credit Card");
        setType(type);
    }
    
    public String getCreditCardBINNumber() {
        return creditCardBINNumber;
    }
    
    public void setCreditCardBINNumber(String creditCardBINNumber) {
        this.creditCardBINNumber = creditCardBINNumber;
    }
}
