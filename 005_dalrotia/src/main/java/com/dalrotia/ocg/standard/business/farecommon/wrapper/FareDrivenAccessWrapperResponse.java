/*
 * Adapts a FareDrivenResponse to the shared wrapper base so fare-driven pricing results can be
 * read through the same wrapper type as other fare responses. The constructor stores the given
 * response in the inherited m_response field. Almost every accessor then casts that field back to
 * FareDrivenResponse, forwards its arguments unchanged and returns whatever the wrapped object
 * returns. One group of specific-recommendation accessors calls m_response through its declared
 * type with no cast. No method checks indexes, caches values or keeps other state, so ranges,
 * nulls and exceptions all come from the wrapped response.
 */
package com.dalrotia.ocg.standard.business.farecommon.wrapper;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FunctionalResponse;

import java.util.List;

/**
 * A wrapper for the FareDrivenResponse interface.
 */
public class FareDrivenAccessWrapperResponse extends
		AbstractFareAccessWrapperResponse {


	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -5312493717892810651L;

	/**
	 * The argument is not checked: if it is null, the casts below still succeed, but every
	 * accessor then throws a NullPointerException when it calls the method. The casts depend on
	 * m_response still holding a FareDrivenResponse; if another object type is stored there later,
	 * they throw ClassCastException.
	 */
	public FareDrivenAccessWrapperResponse(FareDrivenResponse response) {
		// Only a reference is stored, not a copy, so later changes to the same object made through
		// other references are visible through this wrapper.
		this.m_response = response;
	}

	/**
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getFareFamilyCabin(int)
	 */
	public String getFareFamilyCabin(int index) {
		// The index goes straight to the wrapped response; an out-of-range value is handled, or
		// rejected, there and not here.
		return ((FareDrivenResponse) m_response).getFareFamilyCabin(index);
	}

	/**
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getCommercialFamily(int)
	 */
	public String getCommercialFamily(int index) {
		// The String is returned exactly as produced, including null if the wrapped object yields
		// null; no default value is substituted.
		return ((FareDrivenResponse) m_response).getCommercialFamily(index);
	}

	/**
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getFareFamilyHierarchicalOrder(int)
	 */
	public String getFareFamilyHierarchicalOrder(int index) {
		// The value comes back as a String; a caller that needs a number must parse it itself,
		// because no conversion happens here.
		return ((FareDrivenResponse) m_response)
				.getFareFamilyHierarchicalOrder(index);
	}

	/**
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getFareFamilyName(int)
	 */
	public String getFareFamilyName(int index) {
		// Same single-index forwarding as the other fare family accessors; there is no lookup or
		// fallback of its own.
		return ((FareDrivenResponse) m_response).getFareFamilyName(index);
	}

	/**
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getFareFamilyRefNumber(int)
	 */
	public String getFareFamilyRefNumber(int index) {
		// The reference is kept as a String here; a caller comparing it with other String
		// references can use equals directly.
		return ((FareDrivenResponse) m_response).getFareFamilyRefNumber(index);
	}

	/**
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getNumberOfFareFamilies()
	 */
	public int getNumberOfFareFamilies() {
		// The wrapped count is returned unchanged, with no cap or minimum; a count of 0 passes
		// through, and a loop bounded by it then runs no iterations.
		return ((FareDrivenResponse) m_response).getNumberOfFareFamilies();
	}

	/**
	 * @param recommendationIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getNumberOfRecommendationFareFamilyRefs(int)
	 */
	public int getNumberOfRecommendationFareFamilyRefs(int recommendationIndex) {
		// recommendationIndex is forwarded without validation; the count is read per
		// recommendation.
		return ((FareDrivenResponse) m_response)
				.getNumberOfRecommendationFareFamilyRefs(recommendationIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param fareFamilyIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getRecommendationFareFamilyRefNumber(int,
	 *      int)
	 */
	public String getRecommendationFareFamilyRefNumber(int recommendationIndex,
			int fareFamilyIndex) {
		// Both int indexes are forwarded in the order received. Swapping them would not fail to
		// compile; it would silently read a different entry.
		return ((FareDrivenResponse) m_response)
				.getRecommendationFareFamilyRefNumber(recommendationIndex,
						fareFamilyIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param fareFamilyIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getRecommendationFareFamilyRefQualifier(int,
	 *      int)
	 */
	public String getRecommendationFareFamilyRefQualifier(
			int recommendationIndex, int fareFamilyIndex) {
		// Takes the same index pair as the ref number accessor above and forwards it the same way,
		// so one pair of loop variables serves both calls.
		return ((FareDrivenResponse) m_response)
				.getRecommendationFareFamilyRefQualifier(recommendationIndex,
						fareFamilyIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param productIndex
	 * @param fareDetailIndex
	 * @param groupOfFareIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getNumberOfTicketSegmentFareFamilyRefDetails(int,
	 *      int, int, int)
	 */
	public int getNumberOfTicketSegmentFareFamilyRefDetails(
			int recommendationIndex, int productIndex, int fareDetailIndex,
			int groupOfFareIndex) {
		// All four arguments are int and are passed by position, so their order must match the
		// wrapped method's parameter order exactly.
		return ((FareDrivenResponse) m_response)
				.getNumberOfTicketSegmentFareFamilyRefDetails(
						recommendationIndex, productIndex, fareDetailIndex,
						groupOfFareIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param productIndex
	 * @param fareDetailIndex
	 * @param groupOfFareIndex
	 * @param familyIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getTicketSegmentFareFamilyRefNumber(int,
	 *      int, int, int, int)
	 */
	public String getTicketSegmentFareFamilyRefNumber(int recommendationIndex,
			int productIndex, int fareDetailIndex, int groupOfFareIndex,
			int familyIndex) {
		// Takes the four indexes of the count method above plus familyIndex. Nothing here checks
		// familyIndex against that count.
		return ((FareDrivenResponse) m_response)
				.getTicketSegmentFareFamilyRefNumber(recommendationIndex,
						productIndex, fareDetailIndex, groupOfFareIndex,
						familyIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param productIndex
	 * @param fareDetailIndex
	 * @param groupOfFareIndex
	 * @param familyIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getTicketSegmentFareFamilyRefQualifier(int,
	 *      int, int, int, int)
	 */
	public String getTicketSegmentFareFamilyRefQualifier(
			int recommendationIndex, int productIndex, int fareDetailIndex,
			int groupOfFareIndex, int familyIndex) {
		// Forwards the same five indexes, in the same order, as the ref number accessor above.
		return ((FareDrivenResponse) m_response)
				.getTicketSegmentFareFamilyRefQualifier(recommendationIndex,
						productIndex, fareDetailIndex, groupOfFareIndex,
						familyIndex);
	}

	/**
	 * @param recommendationIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getNumberOfRecommendationRequestedSegments(int)
	 */
	public int getNumberOfRecommendationRequestedSegments(
			int recommendationIndex) {
		// A per-recommendation count, forwarded as is; 0 is a valid result and is not treated as
		// an error.
		return ((FareDrivenResponse) m_response)
				.getNumberOfRecommendationRequestedSegments(recommendationIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param segmentsFareDetailIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getRecommendationRequestedSegmentRef(int,
	 *      int)
	 */
	public String getRecommendationRequestedSegmentRef(int recommendationIndex,
			int segmentsFareDetailIndex) {
		// segmentsFareDetailIndex is passed as the second argument, after recommendationIndex,
		// exactly as received.
		return ((FareDrivenResponse) m_response)
				.getRecommendationRequestedSegmentRef(recommendationIndex,
						segmentsFareDetailIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param segmentsFareDetailIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getNumberOfRecommendationRequestedSegmentFareInformation(int,
	 *      int)
	 */
	public int getNumberOfRecommendationRequestedSegmentFareInformation(
			int recommendationIndex, int segmentsFareDetailIndex) {
		// The count takes the same two indexes as the segment reference accessor;
		// monetaryDetailIndex in the next three accessors adds a third level below them.
		return ((FareDrivenResponse) m_response)
				.getNumberOfRecommendationRequestedSegmentFareInformation(
						recommendationIndex, segmentsFareDetailIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param segmentsFareDetailIndex
	 * @param monetaryDetailIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getRecommendationRequestedSegmentAmountType(int,
	 *      int, int)
	 */
	public String getRecommendationRequestedSegmentAmountType(
			int recommendationIndex, int segmentsFareDetailIndex,
			int monetaryDetailIndex) {
		// Amount type, amount and currency share one three-index signature and forward it
		// identically, so one set of indexes reads all three values for the same entry.
		return ((FareDrivenResponse) m_response)
				.getRecommendationRequestedSegmentAmountType(
						recommendationIndex, segmentsFareDetailIndex,
						monetaryDetailIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param segmentsFareDetailIndex
	 * @param monetaryDetailIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getRecommendationRequestedSegmentAmount(int,
	 *      int, int)
	 */
	public Double getRecommendationRequestedSegmentAmount(
			int recommendationIndex, int segmentsFareDetailIndex,
			int monetaryDetailIndex) {
		// Returns a boxed Double as received, which may be null. Assigning it to a primitive
		// double unboxes it and throws a NullPointerException when it is null.
		return ((FareDrivenResponse) m_response)
				.getRecommendationRequestedSegmentAmount(recommendationIndex,
						segmentsFareDetailIndex, monetaryDetailIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param segmentsFareDetailIndex
	 * @param monetaryDetailIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getRecommendationRequestedSegmentCurrency(int,
	 *      int, int)
	 */
	public String getRecommendationRequestedSegmentCurrency(
			int recommendationIndex, int segmentsFareDetailIndex,
			int monetaryDetailIndex) {
		// Currency accessor of the trio, with identical index forwarding.
		return ((FareDrivenResponse) m_response)
				.getRecommendationRequestedSegmentCurrency(recommendationIndex,
						segmentsFareDetailIndex, monetaryDetailIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param productIndex 
	 * @param fareDetailIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getNumberOfRecommendationRequestedSegmentPaxFareInformation(int,int,int)
	 */
	public int getNumberOfRecommendationRequestedSegmentPaxFareInformation(
			int recommendationIndex, int productIndex, int fareDetailIndex) {
		// Uses productIndex and fareDetailIndex rather than the segmentsFareDetailIndex of the
		// non-pax accessors above; the three indexes are forwarded positionally.
		return ((FareDrivenResponse) m_response)
				.getNumberOfRecommendationRequestedSegmentPaxFareInformation(
						recommendationIndex, productIndex, fareDetailIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param productIndex 
	 * @param fareDetailIndex
	 * @param psgSegMonetaryInformationIndex 
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getRecommendationRequestedSegmentPaxAmountType(int,int,int,int)
	 */
	public String getRecommendationRequestedSegmentPaxAmountType(
			int recommendationIndex, int productIndex, int fareDetailIndex, int psgSegMonetaryInformationIndex) {
		// Adds psgSegMonetaryInformationIndex as the fourth index below the pax count's three; the
		// count is not checked here.
		return ((FareDrivenResponse) m_response)
				.getRecommendationRequestedSegmentPaxAmountType(
						recommendationIndex, productIndex, fareDetailIndex, psgSegMonetaryInformationIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param productIndex 
	 * @param fareDetailIndex
	 * @param psgSegMonetaryInformationIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getRecommendationRequestedSegmentPaxAmount(int, int, int, int)
	 */
	public Double getRecommendationRequestedSegmentPaxAmount(
			int recommendationIndex, int productIndex, int fareDetailIndex, int psgSegMonetaryInformationIndex) {
		// A boxed Double passed through unchanged, so a null result reaches the caller; unboxing
		// it throws a NullPointerException.
		return ((FareDrivenResponse) m_response)
				.getRecommendationRequestedSegmentPaxAmount(recommendationIndex, productIndex, fareDetailIndex, psgSegMonetaryInformationIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param productIndex 
	 * @param fareDetailIndex
	 * @param psgSegMonetaryInformationIndex 
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getRecommendationRequestedSegmentPaxCurrency(int,int,int,int)
	 */
	public String getRecommendationRequestedSegmentPaxCurrency(
			int recommendationIndex, int productIndex, int fareDetailIndex, int psgSegMonetaryInformationIndex) {
		// Currency counterpart of the pax amount, with the same four indexes in the same order.
		return ((FareDrivenResponse) m_response)
				.getRecommendationRequestedSegmentPaxCurrency(
						recommendationIndex, productIndex, fareDetailIndex, psgSegMonetaryInformationIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param productIndex
	 * @param fareDetailIndex
	 * @param groupOfFareIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getTicketSegmentBreakPoint(int,
	 *      int, int, int)
	 */
	public String getTicketSegmentBreakPoint(int recommendationIndex,
			int productIndex, int fareDetailIndex, int groupOfFareIndex) {
		// Shares the four-index signature of the ticket segment fare family count, forwarded in
		// the same positional order.
		return ((FareDrivenResponse) m_response).getTicketSegmentBreakPoint(
				recommendationIndex, productIndex, fareDetailIndex,
				groupOfFareIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param ticketIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getNumberOfTicketFareDetails(int,
	 *      int)
	 */
	public int getNumberOfTicketFareDetails(int recommendationIndex,
			int ticketIndex) {
		// The second index here is ticketIndex, not productIndex, so this accessor family is
		// indexed differently from the segment accessors above.
		return ((FareDrivenResponse) m_response).getNumberOfTicketFareDetails(
				recommendationIndex, ticketIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param ticketIndex
	 * @param fareDetailIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getTicketFareDetailsAmountType(int,
	 *      int, int)
	 */
	public String getTicketFareDetailsAmountType(int recommendationIndex,
			int ticketIndex, int fareDetailIndex) {
		// Forwards the recommendation, ticket and fare detail indexes unchanged.
		return ((FareDrivenResponse) m_response)
				.getTicketFareDetailsAmountType(recommendationIndex,
						ticketIndex, fareDetailIndex);
	}

	/**
	 * @param recommendationIndex
	 * @param ticketIndex
	 * @param fareDetailIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getTicketFareDetailsAmount(int,
	 *      int, int)
	 */
	public Double getTicketFareDetailsAmount(int recommendationIndex,
			int ticketIndex, int fareDetailIndex) {
		// A boxed Double returned as is; a null value is passed through rather than replaced with
		// zero.
		return ((FareDrivenResponse) m_response).getTicketFareDetailsAmount(
				recommendationIndex, ticketIndex, fareDetailIndex);
	}

	/**
	 * @param resp
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#setResponse(com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FunctionalResponse)
	 */
	public void setResponse(FunctionalResponse resp) {
		((FareDrivenResponse) m_response).setResponse(resp);
	}

	/**
	 * 
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#setResponse()
	 */
	public void setResponse() {
		((FareDrivenResponse) m_response).setResponse();
	}

	/**
	 * @return
	 * @see com.dalrotia.ocg.standard.access.Response#getRequestId()
	 */
	public int getRequestId() {
		// Read through the FareDrivenResponse cast like the other accessors, so it fails the same
		// way if m_response is null or of another type.
		return ((FareDrivenResponse) m_response).getRequestId();
	}

	/**
	 * @param recommendationIndex
	 * @param ticketIndex
	 * @return
	 * 
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse#getValidatingCarrierList(int, int)
	 */
    public List getValidatingCarrierList(int recommendationIndex, int ticketIndex) {
        // No copy is made: the caller gets the same List object the wrapped response returns. The
        // raw type means element types are not checked at compile time.
        return ((FareDrivenResponse) m_response).getValidatingCarrierList(recommendationIndex, ticketIndex);
    }
    
    /**
     * This method and the six after it call m_response with no cast, so they compile against the
     * field's declared type and do not depend on the stored object being a FareDrivenResponse.
     */
    public int getNumberOfRecommendationSpecificRecDetails( int recommendationIndex) {
        return m_response.getNumberOfRecommendationSpecificRecDetails(recommendationIndex);
    }
    /**
     * Reads the reference type of one specific-recommendation detail, selected by the same
     * recommendation and detail index pair as the number accessor below.
     */
    public String getSpecficRecItemReferenceType(int recommendationIndex, int specificRecDetailsIndex) {
        return m_response.getSpecficRecItemReferenceType( recommendationIndex, specificRecDetailsIndex);
    }
    /**
     * Returns a primitive int, so unlike the Double accessors it can never return null.
     */
    public int getSpecificRecItemReferenceNr(int recommendationIndex, int specificRecDetailsIndex) {
        return m_response.getSpecificRecItemReferenceNr(recommendationIndex, specificRecDetailsIndex);
    }
    /**
     * Each nested count takes the indexes of every enclosing level: recommendation, then specific
     * detail.
     */
    public int getNumberOfRecommendationSpecificProductDetails(int recommendationIndex, int specificRecDetailsIndex) {
        return m_response.getNumberOfRecommendationSpecificProductDetails(recommendationIndex, specificRecDetailsIndex);
    }
    /**
     * One level deeper: the product index is added after the recommendation and detail indexes.
     */
    public int getNumberOfRecoFareContextDetails(int recommendationIndex, int specificRecDetailsIndex, int specificProductDetailsIndex) {
        return m_response.getNumberOfRecoFareContextDetails(recommendationIndex, specificRecDetailsIndex, specificProductDetailsIndex);
    }
    /**
     * Four indexes reach the connection context level below each fare context.
     */
    public int getNumberOfRecoCnxContextDetails(int recommendationIndex, int specificRecDetailsIndex, int specificProductDetailsIndex, int fareContextDetailsIndex) {
        return m_response.getNumberOfRecoCnxContextDetails(recommendationIndex, specificRecDetailsIndex, specificProductDetailsIndex, fareContextDetailsIndex);
    }
    /**
     * The deepest lookup here takes five indexes, one per nesting level, all forwarded unchanged
     * in the same order.
     */
    public String getRecoCnxCxnDetailsAvailStatus(int recommendationIndex, int specificRecDetailsIndex, int specificProductDetailsIndex, int fareContextDetailsIndex, int cnxContextDetailsIndex) {
        return m_response.getRecoCnxCxnDetailsAvailStatus(recommendationIndex, specificRecDetailsIndex, specificProductDetailsIndex, fareContextDetailsIndex, cnxContextDetailsIndex);
    }

    /**
     * Forwards to the wrapped response; MasterPricerAccessWrapperResponse implements the same
     * method as a constant 0 instead.
     */
    public int getNumberOfRecommendationPriceTicketingPriceType(int recommendationIndex) {
        return ((FareDrivenResponse) m_response).getNumberOfRecommendationPriceTicketingPriceType(recommendationIndex);
    }

    /**
     * Forwarded unchanged. A caller that also handles the MasterPricer wrapper must expect null
     * from that class for the same call.
     */
    public String getRecommendationPriceTicketingPriceType(int recommendationIndex, int priceTypeIndex) {
        return ((FareDrivenResponse) m_response).getRecommendationPriceTicketingPriceType(recommendationIndex, priceTypeIndex);
    }
    /**
     * @return
     * @see com.dalrotia.ocg.standard.access.Response#getNumberOfWarningInfoMessages()
     */
    public int getNumberOfWarningInfoMessages() {
        // Warning info is read through the FareDrivenResponse cast, although the existing doc link
        // points to the base Response contract.
        return ((FareDrivenResponse) m_response).getNumberOfWarningInfoMessages();
    }

    /**
     * @param messageIndex
     * @return
     * @see com.dalrotia.ocg.standard.access.Response#getNumberOfWarningInfoMessageDescriptions(int)
     */
    public int getNumberOfWarningInfoMessageDescriptions(int messageIndex) {
        // messageIndex is passed through unchecked; this result has no effect on what
        // getWarningInfoDescription accepts.
        return ((FareDrivenResponse) m_response).getNumberOfWarningInfoMessageDescriptions(messageIndex);
    }

    /**
     * @param messageIndex
     * @param descriptionIndex
     * @return
     * @see com.dalrotia.ocg.standard.access.Response#getWarningInfoDescription(int,
     *      int)
     */
    public String getWarningInfoDescription(int messageIndex, int descriptionIndex) {
        // Both indexes are forwarded in order: the message first, then the description within it.
        return ((FareDrivenResponse) m_response).getWarningInfoDescription(messageIndex, descriptionIndex);
    }

    /**
     * @param messageIndex
     * @return
     * @see com.dalrotia.ocg.standard.access.Response#getWarningInfoInformationType(int)
     */
    public String getWarningInfoInformationType(int messageIndex) {
        // Per-message value with single-index forwarding and no fallback.
        return ((FareDrivenResponse) m_response).getWarningInfoInformationType(messageIndex);
    }

    /**
     * @param messageIndex
     * @return
     * @see com.dalrotia.ocg.standard.access.Response#getWarningInfoTextSubjectQualifier(int)
     */
    public String getWarningInfoTextSubjectQualifier(int messageIndex) {
        // Returns the qualifier String unchanged, including null if the wrapped response returns
        // null.
        return ((FareDrivenResponse) m_response).getWarningInfoTextSubjectQualifier(messageIndex);
    }	
}
