/*
 * Describes one form of payment by its type, the amount charged and a card number, all set through
 * setters with no getters.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * A credit card (CC) by its number, with the charged amount.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class FormOfPaymentDetails {
    private String type;
    /**
     * A boxed Float, so null means no amount was set; float keeps only about seven significant
     * digits.
     */
    private Float chargedAmount;
    /**
     * A String keeps leading zeros, which a numeric type would drop.
     */
    private String creditCardNumber;

    /** @param type the form of payment type */
    public void setType(String type) { this.type = type; }

    /** @param chargedAmount the charged amount */
    public void setChargedAmount(Float chargedAmount) { this.chargedAmount = chargedAmount; }

    /** @param creditCardNumber the card number (bin) */
    public void setCreditCardNumber(String creditCardNumber) { this.creditCardNumber = creditCardNumber; }
}
