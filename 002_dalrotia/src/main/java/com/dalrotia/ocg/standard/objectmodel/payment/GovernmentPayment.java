/*
 * Describes a government payment by a numeric ID, an account type, an account number and an
 * attached reference letter, all as getter and setter pairs.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

public interface GovernmentPayment extends Serializable
{
    public int getGovernmentPaymentID();

    public void setGovernmentPaymentID(int id);

    public String getAccountType();

    public void setAccountType(String CM_rq_government_payment_accountType);

    public String getAccountNumber();

    public void setAccountNumber(String CM_rq_government_payment_account);

    /**
     * Returns the nested reference letter object, which carries its own number and date.
     */
    public GovernmentPaymentReferenceLetter getReferenceLetter();

    public void setReferenceLetter(GovernmentPaymentReferenceLetter rl);
}
