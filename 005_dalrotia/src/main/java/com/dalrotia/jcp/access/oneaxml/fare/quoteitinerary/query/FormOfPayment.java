/*
 * Groups the forms of payment used for fees; entries go in only through the live list from
 * getFormOfPaymentDetails, since there is no add method.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Forms of payment of the fees.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class FormOfPayment {
    private List<FormOfPaymentDetails> formOfPaymentDetails = new ArrayList<FormOfPaymentDetails>();

    /** @return the forms of payment, a live list */
    public List<FormOfPaymentDetails> getFormOfPaymentDetails() { return formOfPaymentDetails; }
}
