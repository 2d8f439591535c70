/*
 * Validates LIST_REQ_SEGMENTS_TO_CHANGE. The inherited list check runs the segment number check on
 * each entry, and this class then requires exactly one entry. Either failure adds the invalid
 * segment message and returns false.
 */
package com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FindMoreFlightsRequestedSegmentListCheck extends DataListCheck
{
  /**
   * The minimum and maximum are both 1, so exactly one segment may be requested.
   */
  private final int MINIMUM_NUMBER_OF_REQUESTED_SEGMENTS = 1;
  private final int MAXIMUM_NUMBER_OF_OF_REQUESTED_SEGMENTS = 1;
  private final String ERROR_MESSAGE = "The segment number to change is not valid.";

  private static Logger s_logger =
      LoggerFactory.getLogger(FindMoreFlightsRequestedSegmentListCheck.class);

  public FindMoreFlightsRequestedSegmentListCheck()
  {
    super("LIST_REQ_SEGMENTS_TO_CHANGE",
        new FindMoreFlightsRequestedSegmentCheck());
  }

  @Override
  public boolean doCheck(DataMap dataMap, ErrorList errorList,
      SiteContext ctx, DataMap outputDataMap)
  {
    // The entry count is checked only when the element checks return true.
    boolean bRet = super.doCheck(dataMap, errorList, ctx, outputDataMap);

    if (bRet)
    {
      DataList dlRequestedSegment = dataMap.getAsDataList("LIST_REQ_SEGMENTS_TO_CHANGE");
      if (isRequestedSegmentListValid(dlRequestedSegment))
      {
        return bRet;
      }
      else
      {
        if (s_logger.isDebugEnabled())
        {
          s_logger
              .debug("Find More Flights Input Validation Failed - Unable to validate the Requested Segments To Change DataList");
        }
        ListMessageHandler.addUserMessage(
            FlexPricerMessages.ERROR_FMF_INVALID_SEGMENT_TO_CHANGE_ID,
            ERROR_MESSAGE,
            errorList);
        bRet = false;
      }
    }
    else
    {
      // A failure in the inherited check also adds this message, on top of whatever the element
      // check already reported.
      ListMessageHandler.addUserMessage(
          FlexPricerMessages.ERROR_FMF_INVALID_SEGMENT_TO_CHANGE_ID,
          ERROR_MESSAGE,
          errorList);
      bRet = false;
    }
    return bRet;
  }

  /**
   * Null and empty lists are rejected first; otherwise the size must lie between the two bounds.
   * Example: one entry passes, while two entries fail, as does an empty list.
   */
  private boolean isRequestedSegmentListValid(DataList dlRequestedSegment)
  {
    if ((dlRequestedSegment == null) || (dlRequestedSegment.isEmpty()))
    {
      if (s_logger.isDebugEnabled())
      {
        s_logger
            .debug("Find More Flights Input Validation Failed - Empty list of requested segments");
      }
      return false;
    }
    else if ((dlRequestedSegment.size() < MINIMUM_NUMBER_OF_REQUESTED_SEGMENTS)
        || (dlRequestedSegment.size() > MAXIMUM_NUMBER_OF_OF_REQUESTED_SEGMENTS))
    {
      if (s_logger.isDebugEnabled())
        s_logger
            .debug("Find More Flights Input Validation Failed - The number of requested segments to change is not among allowed boundaries");
      return false;
    }
    else
    {
      return true;
    }
  }
}
