/*
 * Holds one group built by initAccountGroup: an award account, or null for tickets without one,
 * together with the indexes of its tickets in the reply.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardAccountResponseElement;

import java.util.Arrays;

public class AwardAccountResponseElementImpl implements
		AwardAccountResponseElement {
	
	private AwardAccount m_awardAccount;
	private int[] m_awardTicketIndices;
	
	public AwardAccountResponseElementImpl(AwardAccount awardAccount, int[] awardTicketIndices) {
		this.m_awardAccount = awardAccount;
		
		// The indexes are copied, so later changes to the caller's array do not reach this
		// element; a null array leaves the field null.
		if (awardTicketIndices != null) {
			m_awardTicketIndices = Arrays.copyOf(awardTicketIndices, awardTicketIndices.length);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AwardAccount getAwardAccount() {
		return m_awardAccount;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int[] getAwardTicketIndices() {
		// Returns the stored array itself, so a caller that changes it also changes this element.
		return m_awardTicketIndices;
	}

}
