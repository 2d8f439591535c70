package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * For "C" pricing, matched ignoring case, keeps only recommendations whose amount without tax is
 * not positive. Other pricing types pass through untouched.
 */
public class HigherThanZeroRecommendationFilter implements RecommendationFilter {

  /** The logger. */
  private static Logger s_logger = LoggerFactory.getLogger(HigherThanZeroRecommendationFilter.class);

  private SiteContext m_siteContext;

  public HigherThanZeroRecommendationFilter(SiteContext siteContext) {
    m_siteContext = siteContext;
  }

  /**
   * For the "C" pricing type, only the recommendations with a zero amount without tax are kept.
   * 
   * @param panel
   *          the current panel
   * @param recommendation
   *          the current recommendation
   * @return true if the recommendation have to be filtered out, otherwise false.
   */
  @Override
  public boolean filterRecommendationOut(Panel panel, Recommendation recommendation) {
    // The panel must have search info, and the recommendation must have an amount.
    Search search = panel.getSearchInfo();
    String pricingType = search.getPricingType();

    if ("C".equalsIgnoreCase(pricingType)) {
      float recoAmont;
      recoAmont = recommendation.getAmount().getAmountWithoutTax();
      // Zero and negative amounts are kept: 0.0 stays while 0.01 is dropped. NaN also compares
      // false and is kept.
      if (recoAmont > 0) {
        s_logger.debug("Filtering recommendation higher than zero with id: " + recommendation.getId());
        return true;
      }
    }
    return false;

  }

  /**
   * Returns the error to set to the UQR if the panel is empty because of filtering.
   * 
   * @param ctx -
   *          contains the context.
   * @param panel -
   *          contains the panel.
   * @return The error to set to the UQR.
   */
  @Override
  public Integer getErrorWhenEmptyPanel(FlexPricerContext ctx, Panel panel) {
    // A panel left empty by this filter reports that no recommendation was found.
    return FlexPricerMessages.NO_RECO_FOUND_API;
  }

  /**
   * Return the wrong configuration of the filter if there is configuration or null if there is no error.
   * 
   * @return always null.
   */
  @Override
  public Integer getErrorConfiguration() {

    return null;
  }

}
