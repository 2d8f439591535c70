package com.dalrotia.ocg.standard.business.flexpricer.filler;

/**
 * 
 * TicketChanger specific amount filler. 
 * 
 *
 */
public class TicketChangerBoundAmountFiller extends TicketChangerSegmentAmountFiller {

	/**
	 * Constructor
	 * @param recoIndex
	 * @param segmentIndex
	 */
	public TicketChangerBoundAmountFiller(int recoIndex, int segmentIndex) {
		// The indexes are the same as in the segment filler. Only the rebook fee handling differs,
		// since setAmountConsideringRebookFee is left empty here.
		super(recoIndex, segmentIndex);
	}

	//no rebook fee
	@Override
    protected void setAmountConsideringRebookFee(float rebookFee) {
		//do nothing
	}
	
}
