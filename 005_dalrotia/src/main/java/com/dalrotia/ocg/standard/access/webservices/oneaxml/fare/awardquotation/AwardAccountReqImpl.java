/*
 * Holds award account values for a request, copied once in the constructor from a business award
 * account and an award type and returned unchanged by the getters. The category comes from the
 * tier level code when present and from the award type otherwise, including when no account is
 * given.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;

/*
*Just to be able to set a value.
*The purpose is not to be exhaustive
*/
public class AwardAccountReqImpl implements AwardAccount{
	
	private String m_AccountCategory;
	private String m_AccountId;
	private String m_MarketingSupplier;
	public String m_TierLevel;
	public String m_AccountRateClass;
	/**
	 * No constructor sets this public field, so getApprovalCode returns null unless it is assigned
	 * directly.
	 */
	public String m_ApprovalCode;
	
	public AwardAccountReqImpl()
	{
		
	}
	
	/**
	 * A null account value leaves its field null. For example, a null tier level and awardType "X"
	 * give category "X"; a null account together with a null awardType leaves every field null.
	 */
	public AwardAccountReqImpl(com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount awardAccount, String awardType) {
		if (awardAccount != null) {
			if (awardAccount.getAccountNumber() != null) {
				m_AccountId = awardAccount.getAccountNumber();
			}
			
			if (awardAccount.getAccountCompanyCode() != null) {
				m_MarketingSupplier = awardAccount.getAccountCompanyCode();
			}
			
			m_AccountCategory = null;
			if (awardAccount.getMilesBalance() != null) {
				m_AccountRateClass =  awardAccount.getMilesBalance().toString();
			}
			if (awardAccount.getTierLevel() != null) {
				// The tier level code wins over the award type whenever the account has a tier
				// level.
				m_AccountCategory = awardAccount.getTierLevel().getCode();
			} else if (awardType != null) {
				m_AccountCategory = awardType;
			}
		} else if (awardType != null) {
			m_AccountCategory = awardType;
		}
	}

	@Override
	public String getAccountCategory() {
		return m_AccountCategory;
	}
	
	@Override
	public String getAccountId(){
		return m_AccountId; 
	}
	
	@Override
	public String getMarketingSupplier() {
		return m_MarketingSupplier;
	}
	
	@Override
	public String getAccountRateClass() {
		return m_AccountRateClass;
	}
	
	@Override
	public String getActionRequest() {
		return null;
	}
	
	@Override
	public String getApprovalCode() {
		return m_ApprovalCode;
	}
	
	@Override
	public String getTierLevel() {
		return null;
	}
}
