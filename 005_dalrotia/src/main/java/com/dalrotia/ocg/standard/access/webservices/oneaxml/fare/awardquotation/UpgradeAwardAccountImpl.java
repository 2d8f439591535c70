/*
 * Exposes a frequent flyer account from an upgrade catalogue reply through the AwardAccount
 * interface. Most getters first check that the nested detail group (account details, company
 * details or other product details) exists and return null when it does not, so a caller sees a
 * missing group the same as a missing value.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.jcp.access.oneaxml.fare.GetUpgradeCatalogueReply;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;

/**
 * Contains the information corresponding to a frequent flyer account
 *
 *
 */
public class UpgradeAwardAccountImpl implements AwardAccount {
    GetUpgradeCatalogueReply.ValidationGroupInformation.FrequentFlyerAccount m_frequentFlyerAccount;

    /**
     * Leaves the account field null, and every getter dereferences it, so an instance built this
     * way must not be read.
     */
    public UpgradeAwardAccountImpl() {
        super();
    }

    public UpgradeAwardAccountImpl(GetUpgradeCatalogueReply.ValidationGroupInformation.FrequentFlyerAccount ffAccount) {
        this.m_frequentFlyerAccount = ffAccount;
    }

    public String getAccountCategory() {
        String category = null;

        if (m_frequentFlyerAccount.getAccountDetails() != null) {
            category = m_frequentFlyerAccount.getAccountDetails().getCategory();
        }

        return category;
    }

    public String getAccountId() {
        String accountId = null;

        if (m_frequentFlyerAccount.getAccountDetails() != null) {
            accountId = m_frequentFlyerAccount.getAccountDetails().getFrequentTravellerId();
        }

        return accountId;
    }

    /**
     * The rate class comes from the other products details group, not from the account details
     * group.
     */
    public String getAccountRateClass() {
        String accountRateClass = null;

        if (m_frequentFlyerAccount.getOtherProductsDetails() != null) {
            accountRateClass = m_frequentFlyerAccount.getOtherProductsDetails().getRateClass();
        }

        return accountRateClass;
    }

    public String getMarketingSupplier() {
        String marketingSupplier = null;

        if (m_frequentFlyerAccount.getCompanyDetails() != null) {
            marketingSupplier = m_frequentFlyerAccount.getCompanyDetails().getMarketingCompany();
        }

        return marketingSupplier;
    }

    /**
     * Reads the same rate class field as getAccountRateClass, so both return the same value.
     */
    public String getTierLevel() {
        String tierLevel = null;
        if (m_frequentFlyerAccount.getOtherProductsDetails() != null) {
            tierLevel = m_frequentFlyerAccount.getOtherProductsDetails().getRateClass();
        }
        return tierLevel;
    }

	public String getApprovalCode() {
        String approvalCode = null;

        if (m_frequentFlyerAccount.getAccountDetails() != null) {
        	approvalCode = m_frequentFlyerAccount.getAccountDetails().getApprovalCode();
        }

        return approvalCode;
	}

	/**
	 * Unlike the other getters there is no nested group to check; the value is read straight from
	 * the account.
	 */
	public String getActionRequest() {
		return m_frequentFlyerAccount.getActionRequest();
	} 
}
