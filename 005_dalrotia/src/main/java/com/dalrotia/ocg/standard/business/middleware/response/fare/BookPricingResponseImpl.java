/*
 * Book pricing response that exposes the stored BookPricingOutput, copies its TST entries into a
 * list on demand, and carries a separately set list of rebooked segment ids.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the {@link BookPricingResponse} interface
 */
public class BookPricingResponseImpl extends AbstractServiceResponseImpl implements BookPricingResponse {
	private static final long serialVersionUID = -838228614308203883L;
	
	/** List of Rebooked SegmentIds for further processing
	 */
	private List<Integer> rebookedSegmentlistId;
	/**
	 * Constructor with all field as parameters
	 */
	public BookPricingResponseImpl(BookPricingOutput bookPricingOutput,ErrorList errorList) {
		super(bookPricingOutput, errorList);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.response.fare.BookPricingResponse#getBookPricingOutput()
	 */
	@Override
	public BookPricingOutput getBookPricingOutput() {
		return (BookPricingOutput)super.getOutput(); 
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.response.fare.BookPricingResponse#getTstList()
	 */
	@Override
	public List<Integer> getTstList() {
		// A fresh list is built on every call, so adding to or removing from it does not change
		// the output.
		List<Integer> tstList=new ArrayList<Integer>();
		for (int i=0;i<getBookPricingOutput().getTstListSize();i++){
			// Inserting at index i equals appending, since the list already holds i items. For a
			// size of 3 the entries land at 0, 1 and 2, and a size of 0 yields an empty list.
			tstList.add(i, getBookPricingOutput().getTstAt(i));
		}
		
		return tstList;
	}
	
/**
 *  @return the rebookedSegmentlistId
 */
@Override
public List<Integer> getRebookedSegmentlistId() {
	// Null until setRebookeSegmentId is called; returns the stored list itself.
	return rebookedSegmentlistId;
}
	
	/**
	 * @param rebookedSegmentlistId the rebookedSegmentlistId to set
	 */
	@Override
	public void setRebookeSegmentId(List<Integer> rebookedSegmentlistId) {
		this.rebookedSegmentlistId = rebookedSegmentlistId;
	}
}
