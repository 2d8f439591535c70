package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

/**
 * Removes the day proposals having a date older than their first date
 */
class PanelSanityFilter implements DayProposalFilter {

  /**
   * The bound ID and panel type do not affect the result.
   */
  @Override
  public boolean filterDayProposalOut(DayProposal dayProposal, FlexPricerContext ctx, int boundID, int panelType) {
    return filterDayProposalOut(dayProposal, ctx);
  }

  /*****************************************************************************
   * dayProposal is filtered when one of its dates is older than its first date
   * 
   * @param dayProposal
   *          recieve the DayProposal to filter
   * @param ctx
   *          the context
   * @return false if the day proposal is not to be filtered.
   ****************************************************************************/
  private boolean filterDayProposalOut(DayProposal dayProposal, FlexPricerContext ctx) {

    // default behaviour is to forward the day proposal
    Date current = null;

    // Each date is compared with the first date only, not with the one just before it. Dates 10,
    // 12, 11 are kept, since 11 is not earlier than 10, while 10, 9 is filtered. A proposal with
    // no dates or one date is kept.
    for (DayProposal.DateIterator dateIter = dayProposal.dateIterator(); dateIter.hasNext();) {

      Date date = dateIter.next();

      if (current == null) {
        // init the first date
        current = date;

      }
      else {

        // Dates equal to the first date are kept; only strictly earlier ones filter.
        if (current.compareTo(date) > 0) {
          if (Log.getLogLevel(this) <= 20000) {
            Log.info(this, "filtering dayproposal beacaus of previous date " + current
                + " with current date " + date);
          }
          // we break the loop because we already filtered the DayProposal
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public Integer getErrorWhenEmptyPanel(FlexPricerContext ctx) {

    // Emptying a panel through this filter reports no error code.
    return null;
  }

}
