/*
 * Ticket changer version of the one-way recommendation amount filler. Each bound is filled by a
 * TicketChangerSegmentAmountFiller. The bound's amount and issue amount are then added as bound
 * amounts to m_amount and m_issueAmount.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;

public class TicketChangerOneWayRecoAmountFiller extends
		FlexPricerOneWayRecoAmountFiller 
{
	
	protected Amount m_issueAmount = null;

	/**
	 * Default constructor
	 * @param recoIndex
	 */
	public TicketChangerOneWayRecoAmountFiller(int recoIndex) {
		super(recoIndex);
	}

	@Override
	protected FlexPricerFiller getBoundAmountFiller(int boundIndex) 
	{
		return new TicketChangerSegmentAmountFiller(m_recoIndex, boundIndex);
	}

	@Override
	protected void addBoundAmountFromFiller(FlexPricerFiller boundFiller) 
	{
	    // The cast needs boundFiller to be a TicketChangerSegmentAmountFiller. Each total is
	    // skipped while it is null, and m_issueAmount is set only through setIssueAmount.
	    if(m_amount != null)
		{
	        m_amount.addBoundAmount(((TicketChangerSegmentAmountFiller)boundFiller).getAmount());
		}
	    
	    //issue amount as well
	    if(m_issueAmount != null)
	    {
	        m_issueAmount.addBoundAmount(((TicketChangerSegmentAmountFiller)boundFiller).getIssueAmount());
	    }
	}
	
	public Amount getIssueAmount()
	{
	    return m_issueAmount;
	}
	
    public void setIssueAmount(Amount amount)
    {
        m_issueAmount = amount;
    }

}
