/*
 * Validates the commercial fare family sets of a Find More Flights request in two passes. The
 * inherited list check runs the set check on each entry of LIST_CFF_SET. Only if that passes does
 * doCheck count the families inside each entry, which must be one to four. The set check is built
 * from the same context and search passed to this constructor, so both passes work from one
 * request.
 */
package com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FindMoreFlightsCommercialFareFamilyListCheck extends DataListCheck
{
  /**
   * Both bounds are inclusive: a set with 1 to 4 families passes, and a set with 5 fails.
   */
  private static final int MINIMUM_NUMBER_OF_CFF = 1;
  private static final int MAXIMUM_NUMBER_OF_CFF = 4;
  private static final Logger s_logger =
      LoggerFactory.getLogger(FindMoreFlightsCommercialFareFamilyListCheck.class);


  public FindMoreFlightsCommercialFareFamilyListCheck(final FlexPricerContext ctx,
      final Search search)
  {
    // Each entry of LIST_CFF_SET goes to a set check built from the search's destinations; both
    // error codes given here are the same configuration error code.
    super("LIST_CFF_SET",
        new FindMoreFlightsCommercialFareFamilySetCheck(ctx, search), true,
        true, CommonMessages.INVALID_CONFIG.intValue(),
        CommonMessages.INVALID_CONFIG.intValue());
  }

  @Override
  public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx,
      DataMap outputDataMap)
  {

    // Counting happens only when this returns true, so a failed set check skips the count pass
    // entirely.
    boolean bRet = super.doCheck(dataMap, errorList, ctx, outputDataMap);
    // The families are counted in each set entry, where the request holds them.
    DataList dlCFFSet = dataMap.getAsDataList("LIST_CFF_SET");
    // Because bRet is part of the loop condition, counting stops at the first set that fails, so
    // each call adds at most one count message. Example: sets with 2, 6 and 0 families report only
    // the too-many error for the second set.
    for (int i = 0; bRet && i < dlCFFSet.size(); i++)
    {
      DataList dlCFF =
          dlCFFSet.getDataMapAt(i).getAsDataList("LIST_COMMERCIAL_FARE_FAMILY");
      bRet = isNumberOfCommercialFareFamiliesValid(dlCFF, errorList);
    }

    return bRet;
  }


  private boolean isNumberOfCommercialFareFamiliesValid(DataList dlCFF,
      ErrorList errorList)
  {

    // A null list and an empty list both report the same missing-family error.
    if ((dlCFF == null) || (dlCFF.isEmpty()))
    {
      ListMessageHandler.addUserMessage(
          FlexPricerMessages.ERROR_NO_COMMERCIAL_FARE_FAMILY,
          "A commercial fare family is missing in the request.", errorList);
      if (s_logger.isDebugEnabled())
        s_logger
            .debug("Find More Flights Input Validation Failed - Empty list of requested commercial fare families");
      return false;
    }

    else if ((dlCFF.size() < MINIMUM_NUMBER_OF_CFF))
    {
      ListMessageHandler.addUserMessage(
          FlexPricerMessages.ERROR_NO_COMMERCIAL_FARE_FAMILY,
          "A commercial fare family is missing in the request.", errorList);
      if (s_logger.isDebugEnabled())
      {

        s_logger.debug("Find More Flights Input Validation Failed"
            + " - Not enough CFF"
            + " (" + dlCFF.size() + " " + "CFFs) "
            + "are given in Input");
      }
      return false;
    }

    else if ((dlCFF.size() > MAXIMUM_NUMBER_OF_CFF))
    {
      // Example: six families exceed the maximum of four, so this gives the too-many error rather
      // than the missing error.
      ListMessageHandler.addUserMessage(
          FlexPricerMessages.ERROR_FMF_TOO_MANY_CFF_REQUESTED,
          "Too many Commercial Fare Families are present in the request.",
          errorList);
      if (s_logger.isDebugEnabled())
        s_logger
            .debug("Find More Flights Input Validation Failed - The number of requested commercial fare families ("
                + dlCFF.size() + " CFFs) is incorrect");
      return false;
    }

    else
      return true;
  }
}
