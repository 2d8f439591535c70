/*
 * Drops recommendations that carry no waiver, and decides whether to run at all by checking that
 * at least one recommendation in the queries would survive. isFilterApplicable walks every panel,
 * then its day proposals, then their recommendations, and calls filterRecommendationOut on each
 * one, so both methods apply the same waiver rule. When filtering leaves a panel empty, the filter
 * reports the generic no-recommendation message, and it never reports a configuration error.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter.fallback;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * This filter applies fallback logic and excludes the Recommendations without waiver
 */
public class WaiverFallBackRecommendationFilter
implements FallBackRecommendationFilter
{
  /**
   * @inheritDoc
   */
  public boolean filterRecommendationOut(Panel panel,
                                         Recommendation recommendation)
  {
    // A recommendation is removed exactly when hasWaiver returns false.
    return !recommendation.hasWaiver();
  }

  /**
   * @inheritDoc
   */
  public Integer getErrorWhenEmptyPanel(FlexPricerContext flexPricerContext, Panel panel)
  {
    return FlexPricerMessages.NO_RECO_FOUND_API;
  }

  /**
   * @inheritDoc
   */
  @Override
  public Integer getErrorConfiguration()
  {
    return null;
  }
  
  /**
   * @inheritDoc
   */
  @Override
  public boolean isFilterApplicable(FareShopper fareShopper, Queries queries,
                                    FlexPricerContext ctx)
  {
    // Starts false, so queries with no panels, or with only waiver-less recommendations, make the
    // filter not applicable.
    boolean recoExistsToBeKept = false;
    for(Queries.PanelIterator panelIter = queries.panelIterator();
    panelIter.hasNext();)
    {
      Panel currentPanel = panelIter.next();
      // Empty panels and panels without day proposals are skipped.
      if(!currentPanel.isEmpty() && currentPanel.hasDayProposal())
      {
          for(Panel.DayProposalIterator dayProposalIter =
            currentPanel.dayProposalIterator(); dayProposalIter.hasNext();)
          {
              DayProposal currentDayProposal = dayProposalIter.next();
              for(DayProposal.RecommendationIterator recommendationIter =
                  currentDayProposal.recommendationIterator(); 
              recommendationIter.hasNext();)
              {
                  Recommendation currentReco = recommendationIter.next();
                  // One kept recommendation is enough; the flag ends this loop here and then the
                  // day-proposal and panel loops below.
                  if(!filterRecommendationOut(currentPanel, currentReco))
                  {
                    recoExistsToBeKept = true;
                    break;
                  }
              }
              if(recoExistsToBeKept) break;
          }
      }
      if(recoExistsToBeKept) break;
    }
    return recoExistsToBeKept;
  }
}
