package com.dalrotia.ocg.standard.business.fare.response;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.profileservices.IFrequentFlyerServices;

/**
 * FFU service response
 */
public class FrequentFlyerUpgradeAndSellResponse implements Response {

	private ErrorList m_errorList = null;
	private IFrequentFlyerServices.IFrequentFlyerCreationFQTU m_ffuResult = null;

	/**
	 * not tattoo value, in case of tattoo does not exist (no resegment)
	 */
	public static final int NO_TATOO = -1;

	/**
	 * Create a FFUResponse stated on the given error list and the
	 * frequentFlyerResult
	 * 
	 * @param ffuResult
	 * @param errorList
	 */
	public FrequentFlyerUpgradeAndSellResponse(
			IFrequentFlyerServices.IFrequentFlyerCreationFQTU ffuResult, ErrorList errorList) {
		this.m_errorList = errorList;
		this.m_ffuResult = ffuResult;
	}

	/**
	 * Ask if the FFU command has generated some segments or not
	 * 
	 * @return true if segments has been created, false otherwise
	 */
	public boolean hasNewSegments() {
		// Segments count as created unless the error list holds at least one error of type "E". A
		// null error list therefore also answers true.
		boolean noErrorFound = true;
		if (null != m_errorList) {
			noErrorFound = m_errorList.getSpecificTypeErrorCount("E") <= 0;
		}
		return noErrorFound;
	}

	/**
	 * For an empty PNR, ask if the original segment has been removed.
	 * 
	 * @return the status
	 */
	public Boolean isOriginalSegmentRemoved() {
		return this.m_ffuResult.isOriginalSegmentRemoved();
	}

	/**
	 * Searches for new segments associated to the tattoo of the segment which
	 * was requested for upgrade
	 * 
	 * @param oldSegmentTattoo
	 *            original segment tattoo
	 * @return tattoo of upgraded segment, NO_TATOO if none
	 */

	public int getSegmentTattooOfNewSegment(int oldSegmentTattoo) {
		// Stays NO_TATOO (-1) when there is no FFU result or the old tattoo has no upgraded
		// counterpart. The lookup key is the decimal text, e.g. 5 becomes "5".
		int segmentTattoo = NO_TATOO;

		if (m_ffuResult != null) {
			String segmentTattooStr = m_ffuResult.getUpgradedSegmentTattoo(Integer
					.toString(oldSegmentTattoo));
			if (segmentTattooStr != null) {
				// Integer.valueOf throws NumberFormatException if the returned tattoo is not
				// decimal integer text.
				segmentTattoo = Integer.valueOf(segmentTattooStr);
			}
		}
		return segmentTattoo;
	}

	/**
	 * Searches for new segments associated to the tattoo of the segment which
	 * was requested for upgrade
	 * 
	 * @param oldSegmentTattoo
	 *            original segment tattoo
	 * @return tattoo of upgraded segment
	 */
	public String getSegmentTattooOfNewSegment(String oldSegmentTattoo) {
		// Unlike the int variant, this answers null rather than NO_TATOO when nothing matches.
		String segmentTattoo = null;
		if (m_ffuResult != null) {
			segmentTattoo = m_ffuResult.getUpgradedSegmentTattoo(oldSegmentTattoo);
		}
		return segmentTattoo;
	}

	@Override
	public Message getMessageStatus() {
		return null;
	}

	@Override
	public Message[] getMessagesStatus() {
		return null;
	}

	@Override
	public Message[] getMessagesStatus(int arg0, int arg1) {
		return null;
	}

	@Override
	public Message[] getMessagesStatus(int arg0) {
		return null;
	}

	@Override
	public boolean hasMessage(int arg0, int arg1) {
		return false;
	}

	@Override
	public boolean hasMessage(int arg0) {
		// Only this form consults the error list. The two-argument form always answers false.
		return this.m_errorList.isThere(arg0);
	}
}
