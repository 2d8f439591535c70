/*
 * Runs the top-level validation of a Find More Flights request. The constructor registers checks
 * in order: the recommendation id list, the requested segment list, the per-segment service levels
 * sized by the search's destination count, and the commercial fare family sets. It also registers
 * the connection list, but only when the input already holds LIST_INCLUDE_CONNECTION. doCheck runs
 * the inherited map check first. Only after that does it apply the cross-field rule that a direct
 * non-stop request may not list connections.
 */
package com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.datacheck.ListIncludeExcludeConnectionCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FindMoreFlightsInputCheck extends DataMapCheck
{

  protected FlexPricerContext m_flexPricerContext = null;
  private static Logger s_logger =
      LoggerFactory.getLogger(FindMoreFlightsInputCheck.class);


  /**
   * Registers no checks and leaves the context null.
   */
  protected FindMoreFlightsInputCheck()
  {

  }


  public FindMoreFlightsInputCheck(final DataMap input,
      final FlexPricerContext ctx, final Search search)
  {

    m_flexPricerContext = ctx;

    addCheck(new DataListCheck("LIST_RECOMMENDATION_ID",
        new FindMoreFlightsRecommendationIdListCheck(), true, true,
        CommonMessages.INVALID_CONFIG.intValue(),
        CommonMessages.INVALID_CONFIG.intValue()));

    // Built with no arguments, because its tag and element check are fixed in its own constructor.
    addCheck(new FindMoreFlightsRequestedSegmentListCheck());

    // LIST_REQ_SEGMENT_SERVICE_LEVELS

    addCheck(new DataListCheck("LIST_REQ_SEGMENT_SERVICE_LEVELS",
        new FindMoreFlightsServiceLevelNodeCheck(search.getNbDestination()),
        true, true, CommonMessages.INVALID_CONFIG.intValue(),
        CommonMessages.INVALID_CONFIG.intValue()));

    // LIST_CFF_SET

    // Registered as is, because this check walks LIST_CFF_SET itself.
    addCheck(new FindMoreFlightsCommercialFareFamilyListCheck(ctx, search));



    // This is decided once, from the input given to the constructor, not from the map later passed
    // to doCheck.
    if ((input.getAsDataList("LIST_INCLUDE_CONNECTION") != null))
    {
      addCheck(new ListIncludeExcludeConnectionCheck(input
          .getAsDataList("LIST_INCLUDE_CONNECTION")));
    }


  }


  @Override
  public boolean doCheck(final DataMap dataMap, final ErrorList errorList,
      final SiteContext ctx, final DataMap outputDataMap)
  {

    if (s_logger.isInfoEnabled())
    {
      s_logger.info("Find More Fligths Input Validation started");
    }

    // Any failure here returns at once, so the direct/connection rule is evaluated only on input
    // that passed the inherited check.
    boolean returnValue = super.doCheck(dataMap, errorList, ctx, outputDataMap);

    if (!returnValue)
      return returnValue;

    // The end log line is written only when both stages pass.
    returnValue = checkDirectFlightsWithConnections(dataMap, errorList);

    if (!returnValue)
      return returnValue;

    if (s_logger.isInfoEnabled())
    {
      s_logger.info("Find More Fligths Input Validation ended");
    }

    return returnValue;
  }


  /**
   * Returns true unless DIRECT_NON_STOP is present and true and LIST_INCLUDE_CONNECTION holds at
   * least one entry. Example: direct true with one connection gives false and an error naming
   * LIST_INCLUDE_CONNECTION, while direct false with the same list passes.
   */
  protected boolean checkDirectFlightsWithConnections(
      final DataMap dataMap, final ErrorList errorList)
  {

    boolean returnValue = true;

    if ((dataMap.isThere("DIRECT_NON_STOP")))
    {

      boolean direct = dataMap.getBool("DIRECT_NON_STOP");

      if ((direct))
      {
        
        DataList listConnections =
            dataMap.getAsDataList("LIST_INCLUDE_CONNECTION");

        if ((listConnections != null) && (!listConnections.isEmpty()))
        {
          returnValue = false;
          // Passes the offending field name along with the user message.
          DataList listErrorField = new DataList();
          listErrorField.add("LIST_INCLUDE_CONNECTION");
          ListMessageHandler
              .addUserMessage(
                  FlexPricerMessages.ERROR_DIRECT_FLIGHT_WITH_CONNECTION,
                  "Direct flight option with a list of connections.",
                  errorList, listErrorField);
        }
      }
    }

    return returnValue;
  }

}
