/*
 * Adapts one frequent flyer account from the redemption catalogue reply to the AwardAccount
 * interface, reading each value from the wrapped account on every call. Each getter returns null
 * when the part it reads (account details, other product details or company details) is absent,
 * instead of failing.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.jcp.access.oneaxml.fare.GetRedemptionCatalogueReply;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;

public class AwardAccountImpl implements AwardAccount {
	
	/**
	 * Wrapped account; it stays null after the no-argument constructor, and then every getter
	 * throws NullPointerException.
	 */
	GetRedemptionCatalogueReply.ValidationGroupInformation.FrequentFlyerAccount m_frequentFlyerAccount;
	
	public AwardAccountImpl() {
		
	}
	
	public AwardAccountImpl(GetRedemptionCatalogueReply.ValidationGroupInformation.FrequentFlyerAccount ffAccount) {
		this.m_frequentFlyerAccount = ffAccount;
	}
		
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAccountCategory() {
		String category = null;
		// Account details may be absent, so the category is read only when they are present.
		if (m_frequentFlyerAccount.getAccountDetails() != null) {
			category = m_frequentFlyerAccount.getAccountDetails().getCategory();
		}
		return category;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAccountId() {
		// The frequent traveller id serves as the account id, and it is the key by which
		// initAccountGroup groups tickets.
		String accountId = null;
		if (this.m_frequentFlyerAccount.getAccountDetails() !=null) {
			accountId = m_frequentFlyerAccount.getAccountDetails().getFrequentTravellerId();
		}
		return accountId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAccountRateClass() {
		String accountRateClass = null;
		if (this.m_frequentFlyerAccount.getOtherProductsDetails() != null) {
			accountRateClass = m_frequentFlyerAccount.getOtherProductsDetails().getRateClass();
		}
		return accountRateClass;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getMarketingSupplier() {
		String marketingSupplier = null;
		// Company details are optional, so the supplier is null when they are missing.
		if (this.m_frequentFlyerAccount.getCompanyDetails() !=null) {
			marketingSupplier = m_frequentFlyerAccount.getCompanyDetails().getMarketingCompany();
		}
		return marketingSupplier;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTierLevel() {
		String tierLevel = null;
		if (this.m_frequentFlyerAccount.getOtherProductsDetails() != null) {
			tierLevel = m_frequentFlyerAccount.getOtherProductsDetails().getRateClass();
		}
		return tierLevel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getApprovalCode() {
		String approvalCode = null;
		if (this.m_frequentFlyerAccount.getAccountDetails() != null) {
			approvalCode = m_frequentFlyerAccount.getAccountDetails().getApprovalCode();
		}
		return approvalCode;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getActionRequest() {
		// No sub-part is read here, so there is no null guard; a null action request is passed
		// through as is.
		return this.m_frequentFlyerAccount.getActionRequest();
	}
}
