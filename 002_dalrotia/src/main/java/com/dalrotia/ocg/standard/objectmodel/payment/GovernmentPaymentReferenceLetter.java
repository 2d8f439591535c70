/*
 * Holds a reference letter's number as text and its date as a java.util.Date.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.Date;

public interface GovernmentPaymentReferenceLetter extends Serializable
{
    public String getNumber();
    public void setNumber(String number);

    public Date getDate();
    public void setDate(Date date);
}
