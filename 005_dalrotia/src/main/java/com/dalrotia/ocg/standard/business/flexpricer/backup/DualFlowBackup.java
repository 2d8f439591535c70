/*
 * Runs a backup pricing pass for dual-flow searches when the site parameter SITE_FP_BACKUP_TO_CAL
 * is on. It applies only when the first queried panel is of type 1 and responses exist. Each
 * response panel of type 1 that is not within a calendar is switched to type 2, and each of its
 * destinations gets a "C" date range sized from the site settings for its pricing type. A request
 * is then rebuilt from m_entity, after these in-place changes, and reprocessed through the
 * inherited process method. In every other case the handler is returned unchanged.
 */
package com.dalrotia.ocg.standard.business.flexpricer.backup;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.flexpricer.EntityFiller;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPreProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.builders.RequestBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.common.Flow;
import com.dalrotia.ocg.standard.business.flexpricer.common.ResponseMsg;
import com.dalrotia.ocg.standard.business.flexpricer.common.ResponseMsgHandler;
import com.dalrotia.ocg.standard.business.flexpricer.concurrent.ConcurrentCall;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class DualFlowBackup extends BasicFlowBackup implements BackupInterface
{

	/**
	 * Constructor
	 * 
	 * @see com.dalrotia.ocg.standard.business.flexpricer.backup.BasicFlowBackup#BasicFlowBackup(FlexPricerContext,
	 *      Queries, FareShopper, RequestOptions)
	 */
	public DualFlowBackup(FlexPricerContext fpContext, Queries queries, FareShopper entity,
			RequestOptions requestOptions)
	{
		super(fpContext, queries, entity, requestOptions);
	}

	/**
	 * Zero serves two roles: the default range value when the pricing type matches neither rule
	 * below, and the value that clears a time window.
	 */
	private final int NULL_TW = 0;

	/**
	 * 
	 * @see com.dalrotia.ocg.standard.business.flexpricer.backup.BasicFlowBackup#backupProcess(ResponseMsgHandler,
	 *      ConcurrentCall, EntityFiller)
	 */
	@Override
	public ResponseMsgHandler backupProcess(ResponseMsgHandler responseMsgHandler, ConcurrentCall listRequest,
			EntityFiller filler) throws FareBaseException
	{

		// Only the first panel from the iterator decides whether backup runs at all; the later
		// response panels are checked one by one.
		Queries queries = responseMsgHandler.getQueries();
		Queries.PanelIterator panelIter = queries.panelIterator();
		Panel panel = panelIter.next();

		// Backup only applies when the first panel is a family panel and responses exist
		if (panel.getType() == 1 && responseMsgHandler.hasMsg())
		{

			// Get the setting whether to backup to calendar
			boolean backupToCalendarRequired =
					FareDatabaseHandler.getBooleanParameter(m_fpContext.getSiteContext(), "SITE_FP_BACKUP_TO_CAL");
			// When the parameter is off, the method falls through and returns the original handler
			// without touching any panel.
			if (backupToCalendarRequired)
			{
				Iterator msgIter = responseMsgHandler.iterator();
				boolean backupNeeded = false;
				while (msgIter.hasNext())
				{
					ResponseMsg msg = (ResponseMsg) msgIter.next();
					Panel msgPanel = msg.getPanel();
					if (msgPanel != null && msgPanel.getType() == 1 && !msgPanel.isWithinCalendar())
					{
						backupNeeded = true;
						// The type is changed as soon as a panel qualifies, so a panel that is
						// already type 2 or within a calendar is never widened twice.
						msgPanel.setType(2);
						// Add if possible the backup pricing type to panel info.
						Search srchInfo = msgPanel.getSearchInfo();
						// Runs before the round-trip check below, so the search info is already
						// updated even if that check then throws.
						updatePanelBackupCommercialFareFamilies(srchInfo);
						// Stays 0 unless the pricing type is "I", "O" or "C". A zero range gives a
						// window of just the departure day, with offset 0.
						int dateRangeValue = NULL_TW;

						// The backup pricing type is not supported for round trips in dual flow
						String backupPricingType = srchInfo.getBackupPricingType();
						// Throwing here stops the whole backup, leaving earlier panels in this
						// loop already switched to type 2.
						if (backupPricingType != null && "R".equalsIgnoreCase(srchInfo.getTripType()))
						{
							throw new FareFunctionalException(FlexPricerMessages.ERROR_INVALID_PRICING_TYPE, "[Bad Config] >>"
									+ "The 'Backup to calendar' using the input tag BACKUP_PRICING_TYPE is not supported in dual flow" + "<<)",
									new EventLogItem(10, "UPSELL DOWNSELL"));
						}

						// The pricing type is the receiver of equalsIgnoreCase, so it must be
						// non-null here.
						String pricingTypeFromSearch = srchInfo.getPricingType();

						if (pricingTypeFromSearch.equalsIgnoreCase("I")
								|| pricingTypeFromSearch.equalsIgnoreCase("O"))
							dateRangeValue = FareDatabaseHandler.getIntegerParameter(m_fpContext.getSiteContext(), "SITE_FP_CAL_BCKUP_RANGE_I");

						if (pricingTypeFromSearch.equalsIgnoreCase("C"))
							dateRangeValue = FareDatabaseHandler.getIntegerParameter(m_fpContext.getSiteContext(), "SITE_FP_CAL_BCKUP_RANGE_C");

						// Widen each destination to a calendar range, bounded by the site's date spans
						int dayDiff = 0;
						// Both spans are resolved once per qualifying panel, relative to the
						// current time, and bound every destination of that panel.
						String min = FareDatabaseHandler.getStringParameter(m_fpContext.getSiteContext(), "SITE_MIN_AVAIL_DATE_SPAN");
						String max = FareDatabaseHandler.getStringParameter(m_fpContext.getSiteContext(), "SITE_MAX_AIR_DATE_SPAN");
						Date minDate = this.getAdjustedDate(this.getNow(), min);
						Date maxDate = this.getAdjustedDate(this.getNow(), max);
						for (Search.DestinationIterator iter = srchInfo.destinationIterator(); iter.hasNext();)
						{
							Destination destination = iter.next();
							// Reset for each destination so an offset from a previous bound does
							// not carry over.
							dayDiff = 0;
							Date dval = destination.getDepartureDate();
							Calendar minDateCal = Calendar.getInstance();
							minDateCal.setTime(dval);
							minDateCal.add(Calendar.DAY_OF_YEAR, -dateRangeValue);
							// Example: with a departure on day D and a range of 3, the window runs
							// from D-3 to D+3. A lower edge before minDate sets the offset from
							// the crossing.
							Date dvalMin = minDateCal.getTime();
							// Range starts before the minimum available date
							if (dvalMin.before(minDate))
							{
								// Adjust the offset with the over crossing of
								// date.
								dayDiff = this.dayDiff(minDate, dvalMin);
							}
							Calendar maxDateCal = Calendar.getInstance();
							maxDateCal.setTime(dval);
							maxDateCal.add(Calendar.DAY_OF_YEAR, dateRangeValue);
							// If both edges cross their bounds, the max-side offset below
							// overwrites the min-side one.
							Date dvalMax = maxDateCal.getTime();
							// Range ends after the maximum date
							if (dvalMax.after(maxDate))
							{
								// Adjust the offset with the over crossing of
								// date.
								dayDiff = this.dayDiff(maxDate, dvalMax);

							}
							// The range value is written as computed, and the offset records how
							// far the window crosses the site bounds.
							destination.setRangeQualifier("C");
							destination.setRangeValue(dateRangeValue);
							destination.setRangeOffset(dayDiff);
							int timeWindow = destination.getTimeWindow();
							// Drop the time window with a warning
							if (destination.hasTimeWindow() && (timeWindow != 0))
							{
								// Only time windows that are present and non-zero are cleared, and
								// each one cleared adds one user warning to the error list.
								destination.setTimeWindow(NULL_TW);
								ListMessageHandler.addUserMessage(FareDrivenMessages.WARNING_TIME_WINDOW_IGNORED, "Time window was ignored",
										m_fpContext.getErrorList());
							}
						}
					}
				}
				// The rebuild happens once for all converted panels, not once per panel.
				if (backupNeeded)
				{
					RequestBuilder requestBuilder =
							Flow.getRequestBuilder(1, m_fpContext, queries, m_requestOptions, new FareShopperPreProcessor[0]);
					// The builder gets an empty preprocessor array, so no preprocessing runs on
					// the rebuilt request.
					ConcurrentCall listRequestToProcess = requestBuilder.build(this.m_entity);
					return this.process(responseMsgHandler, listRequestToProcess, filler);
				}
			}

		}

		return responseMsgHandler;
	}

}
