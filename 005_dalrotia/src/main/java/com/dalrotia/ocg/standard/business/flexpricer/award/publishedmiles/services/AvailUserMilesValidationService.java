/*
 * Marks award recommendations whose tax-exclusive miles cost exceeds the primary traveller's miles
 * balance plus overdraft limit, as a post-processing step on a fare shopper result. The filter
 * method answers from site configuration whether validation applies. postProcessFareShopper loads
 * the balance and overdraft from the sponsor's award account into instance fields. It then walks
 * the panels and day proposals and hands each recommendation iterator to the flagging loop, which
 * reads those fields. Missing account data raises a functional error instead of flagging anything,
 * and the error hook does nothing.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.services;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

public class AvailUserMilesValidationService implements FareShopperPostProcessor {

  private static final String AWARD_ENTITY_DATA_ERROR = "Primary traveller award data unavailable";

  /**
   * Balance and overdraft for the shopper being processed. They are -1 until
   * postProcessFareShopper sets them, and visitAndFlagReommendations reads them during the same
   * call.
   */
  private int m_userMilesBalance = -1;
  private int m_userMilesOverdraft = -1;
  /**
   * Read once at construction from site settings; when false, panels of type 2 are skipped.
   */
  private boolean m_calendarMilesValidate = false;

  public AvailUserMilesValidationService(SiteContext siteContext) {
    this.m_calendarMilesValidate = FareDatabaseHandler.isCalendarValidate(siteContext);
  }

  @Override
  public void postProcessFareShopper(FareShopper entity, FlexPricerContext flexPricerContext)
      throws FareBaseException {

    // Both getters throw when the award account is missing, so the negative check below fires only
    // when the account holds a negative balance or a negative overdraft limit.
    m_userMilesBalance = getUserMilesBalance(entity);
    m_userMilesOverdraft = getUserMilesOverdraft(entity);

    if ((m_userMilesBalance < 0 || m_userMilesOverdraft < 0)) {
      // fail if user balance data unavailable
      throw new FareFunctionalException(FareMessages.MISSING_USER_MILES_VALIDATION_DATA,
          AWARD_ENTITY_DATA_ERROR,
          new EventLogItem(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES.intValue(),
              "USER MILES BALANCE"));
    } else {

      int numOfPanels = entity.getNumberOfPanels();

      for (int i = 0; i < numOfPanels; i++) {

        Panel panel = entity.getPanelAt(i);

        // panels of type 2 are only validated when calendar validation is enabled
        if (panel.getType() != 2 || m_calendarMilesValidate) {
          int n_dp = panel.getNumberOfDayProposals();

          for (int d = 0; d < n_dp; d++) {

            DayProposal dp = panel.getDayProposalAt(d);
            DayProposal.RecommendationIterator recoIt = dp.recommendationIterator();
            visitAndFlagReommendations(recoIt);
          }
        }
      }
    }
  }

  private void visitAndFlagReommendations(DayProposal.RecommendationIterator recoIt) {

    while (recoIt.hasNext()) {

      boolean insufficientMlesBalance = false;
      Recommendation reco = recoIt.next();
      // The cost stays -1 when the recommendation has no award miles, so the cost test below
      // leaves it unflagged; a zero cost is likewise never flagged.
      int recoMilesCost = -1;

      Miles recoMiles = reco.getAmount().getMiles();

      if (recoMiles != null && recoMiles.hasAwardMiles()) {
        MilesOption recoMilesOption = recoMiles.getMilesTaxExclusive();
        recoMilesCost = recoMilesOption.getQuantity();
      }

      if (recoMilesCost > 0) {
        // The overdraft extends the spendable miles: with a balance of 10000 and an overdraft of
        // 2000, a cost of 12500 is flagged, while 12000 is not because the test is strictly
        // greater.
        insufficientMlesBalance = recoMilesCost > (m_userMilesBalance + m_userMilesOverdraft);
      }

      if (insufficientMlesBalance) {
        flagRecommendation(reco);
      }
    }
  }

  /**
   * Flag off the recommendation to indicate insufficient miles balance.
   */
  private void flagRecommendation(Recommendation reco) {
    reco.set_insuffientUserMilesBalance(true);
  }

  /**
   * Returns the stored balance, which may be 0 or negative; it throws when the account or its
   * balance is absent.
   */
  public int getUserMilesBalance(FareShopper entity) throws FareFunctionalException {
    AwardAccount aw_account = entity.getTravelSponsorInfo().getAwardAccount();
    if (aw_account != null && aw_account.getMilesBalance() != null) {
      return aw_account.getMilesBalance();
    } else {
      throw new FareFunctionalException(FareMessages.MISSING_USER_MILES_VALIDATION_DATA,
          AWARD_ENTITY_DATA_ERROR,
          new EventLogItem(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES.intValue(),
              "USER MILES BALANCE"));
    }
  }

  /**
   * Unlike the balance, a missing overdraft limit is treated as 0; only a missing account raises
   * the error.
   */
  private int getUserMilesOverdraft(FareShopper entity) throws FareFunctionalException {
    AwardAccount aw_account = entity.getTravelSponsorInfo().getAwardAccount();
    if (aw_account != null) {
      if (aw_account.getOverdraftLimit() != null) {
        return aw_account.getOverdraftLimit();
      }
      return 0;
    } else {
      throw new FareFunctionalException(FareMessages.MISSING_USER_MILES_VALIDATION_DATA,
          AWARD_ENTITY_DATA_ERROR,
          new EventLogItem(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES.intValue(),
              "USER MILES BALANCE"));
    }

  }

  /**
   * No flagging is done when shopping has failed.
   */
  @Override
  public void postProcessOnError(FareShopper entity, FlexPricerContext flexPricerContext)
      throws FareBaseException {

  }

  /**
   * Returns the site's redemption-cost validation setting, read through FareDatabaseHandler.
   */
  @Override
  public boolean filter(FareShopper entity, FlexPricerContext flexPricerContext) {
    // check if validation required
    return FareDatabaseHandler.isFPValidRedemCost(flexPricerContext.getSiteContext());
  }

}
