/*
 * Pairs an award account for a request with the segment and traveller association it applies to;
 * both are fixed at construction and returned as given.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentTravellerAssociation;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardAccountRequestElement;

public class AwardAccountRequestElementImpl implements AwardAccountRequestElement{
	
	private RequestedSegmentTravellerAssociationImpl m_requestedSegmentTravellerAssociation;
	private AwardAccountReqImpl m_awardAccount;
	
	/**
	 * Either argument may be null, and the matching getter then returns null.
	 */
	public AwardAccountRequestElementImpl(AwardAccountReqImpl awardAccount, RequestedSegmentTravellerAssociationImpl requestedSegmentTravellerAssociation )
	{
		m_awardAccount = awardAccount;
		m_requestedSegmentTravellerAssociation = requestedSegmentTravellerAssociation;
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
	public RequestedSegmentTravellerAssociation getSegmentTravellerAssociation() {
		return m_requestedSegmentTravellerAssociation;
	}

}
