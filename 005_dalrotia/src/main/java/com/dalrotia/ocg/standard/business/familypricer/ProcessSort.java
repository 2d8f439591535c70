/*
 * Sorts the outbound and inbound recommendation lists of a family pricer availability response by
 * one criteria code, handing the work to a fresh SortProcess. The availability list is read from
 * the response: its first entry is taken as outbound and its second, if present, as inbound. Each
 * entry's LIST_RECOMMENDATION list goes to the same SortProcess, so the comparator cached for the
 * first sort is reused for the second. On success the very response map passed in is returned; on
 * failure an error message map is returned instead.
 */
package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Process sort
 *
 */
public class ProcessSort extends com.dalrotia.ocg.standard.business.farecommon.Process {

	/**
	 * Execute the sorting process
	 *
	 * @param siteContext trace context
	 * @param familyPricerAvailabilityResponse response from family pricer
	 * @param criteria sort criteria
	 *
	 * @return same familyPricerAvailabilityResponse sorted on outbound and
	 * inbound availability
	 */
	public DataMap process(final SiteContext siteContext,
			final DataMap familyPricerAvailabilityResponse, final int criteria) {

		Log.info(this, "sort(siteContext,dataListToSort,criteria) ");

		// A new instance per call, so its comparator cache lasts only for this one response.
		SortProcess sortProcess = new SortProcess();

		try {
			/*
			 * Get the availability list of the response
			 */
			final DataList dataListToSort = familyPricerAvailabilityResponse
					.getDataList(Tags.TAG_LIST_AVAILABILITY);

			// No availability list means there is nothing to sort, so the response goes back
			// untouched rather than as an error.
			if (null == dataListToSort) {

				return familyPricerAvailabilityResponse;

			}

			DataMap outboundAvailability = dataListToSort.getFirstDataMap();
			final DataList listToSortOutbound = outboundAvailability
					.getAsDataList("LIST_RECOMMENDATION");
			sortProcess.sort(listToSortOutbound, criteria);

			// Entries beyond index 1 are never sorted.
			if (dataListToSort.size() > 1) {
				// any inbound available?
				DataMap inboundAvailability = dataListToSort.getDataMapAt(1);
				final DataList listToSortInbound = inboundAvailability
						.getAsDataList("LIST_RECOMMENDATION");
				sortProcess.sort(listToSortInbound, criteria);
			}

			return familyPricerAvailabilityResponse;

		} catch (FareFunctionalException fareFunctionalException) {

			// SortException extends FareFunctionalException, so an unknown criteria code or a list
			// that fails the comparator's structure check lands here and becomes a user message.
			FareFunctionalLogger.logFromException(this, null,
					fareFunctionalException);
			ErrorList errorList = new ErrorList();
			ListMessageHandler.addUserMessageFromException(errorList,
					fareFunctionalException);
			return ListMessageHandler.computeListMessageWithStatus(errorList,
					m_siteContext);

		} catch (Exception exception) {

			Log.error(this, "Runtime exception in process method", exception);
			ErrorList messageList = new ErrorList();
			ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
					"Runtime exception in process method", messageList);
			return ListMessageHandler.computeListMessageWithStatus(
					messageList, m_siteContext);

		}

	}
}
