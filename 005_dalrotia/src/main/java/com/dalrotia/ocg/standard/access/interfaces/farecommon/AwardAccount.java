package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * This interface is used by all the entities which want to implement an award
 * account.
 */
public interface AwardAccount {

    /**
     * Returns the accountId.
     * @return the accountId
     */
    String getAccountId();

    /**
     * Returns the marketingSupplier.
     * @return the marketingSupplier
     */
    String getMarketingSupplier();

    /**
     * Returns the tierLevel.
     * @return the tierLevel
     */
    String getTierLevel();

    /**
     * Returns the accountCategory.
     * @return the accountCategory
     */
    String getAccountCategory();

    /**
     * Returns the accountRateClass.
     * @return the accountRateClass
     */
    String getAccountRateClass();

    /**
     * Returns the approvalCode.
     * @return the approvalCode
     */
    String getApprovalCode();

    /**
     * Returns the actionRequest.
     * @return the actionRequest
     */
    String getActionRequest();
}
