/*
 * Wraps the account number of one traveller's travel pass. The constructor sets it, there is no
 * setter, and the getter returns it unchanged, including null.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity.travelpass;

/**
 * The travel pass of one traveller: the account number of the pass product.
 */
public class UserTravelPassInfo
{
    /** account number of the travel pass */
    private String accountNumber;

    /**
     * @param accountNumber the account number of the travel pass
     */
    public UserTravelPassInfo(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    /**
     * @return the accountNumber
     */
    public String getAccountNumber()
    {
        return this.accountNumber;
    }
}
