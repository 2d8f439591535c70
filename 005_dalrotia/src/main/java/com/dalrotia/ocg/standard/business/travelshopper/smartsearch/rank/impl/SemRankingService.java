/*
 * Ranks SmartSearch recommendations of an availability output, then filters the output, decorates
 * it, or does neither, as the configuration asks. rank first checks eligibility from the request's
 * product preferences, stores the output in the config and validates input and output types. It
 * then gets one recommendation group per panel from RecommendationBuilder. Each group with more
 * than one recommendation that needs filtering or decoration is ranked by the generic
 * RankingService, and the kept recommendations are written back into its panel. Decorations from
 * all groups are collected and mapped onto the output once at the end, and the config is changed
 * along the way, so it carries per-call state.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.helper.common.request.InputHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decoration;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.IRankingService;
import com.dalrotia.ocg.standard.business.ranking.RankingResult;
import com.dalrotia.ocg.standard.business.ranking.impl.RankingService;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.ISemRankingService;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking.SmartSearchElementsRanking;

import java.util.ArrayList;
import java.util.List;

public class SemRankingService implements ISemRankingService {

  private static final String MASTER_PRICER = "MASTERPRICER";
  private static final String STAR_PRICER = "STARPRICER";

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.ISemRankingService#rank(com.dalrotia.ocg.objectmodel
   * .common.response.Output,
   * com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration)
   */
  @Override
  public void rank(Output output, SemRankingServiceConfiguration config) {

    // An ineligible request only logs and returns, leaving the output untouched.
    if (isRequestEligibleToSmartSearch(config)) {
      config.getLogger().log(SemRankingService.class, "Request is supported by SmartSearch, processing ...");

      // This must run before validate, which reads the output back from the config.
      updateConfiguration(config, output);

      validate(config);

      final List<Pair<Decorable, List<SmartSearchSingleProposal>>> rankingGroups = RecommendationBuilder
          .buildRecommendationGroups(output);

      // This list is shared by all groups, filled by rankGroup and mapped onto the output only
      // once, after the loop.
      final List<Decoration> smartSearchDecorations = new ArrayList<Decoration>();

      // Filtering is done by ranking group.
      for (Pair<Decorable, List<SmartSearchSingleProposal>> currentRankingGroup : rankingGroups) {
        // Both conditions must hold, so a group with zero or one recommendation is never ranked,
        // even when decoration is requested.
        if ((DecorationInternalUtil.isDecorationNeeded(config) || FilteringInternalUtil.isFilteringNeeded(config, currentRankingGroup))
            && isRankingSafe(currentRankingGroup)) {
          rankGroup(config, smartSearchDecorations, currentRankingGroup);
        }
        else {
          config.getLogger().log(SemRankingService.class,
              "No rank computed as was not necessary (no decorations asked or no enough results to need filtering)");
        }
      }

      // Mapping still runs when every group was skipped and the list is empty.
      if (DecorationInternalUtil.isDecorationNeeded(config)) {
        DecorationInternalUtil.mapDecoration(output, smartSearchDecorations);
      }

    }
    else {
      config.getLogger().log(SemRankingService.class, "Request is not supported by SmartSearch; No ranking performed");
    }

  }

  /**
   * Not useful to rank a group with only one recommendation.
   * 
   * 
   * @param rankingGroup
   * @return true if the result is safe to rank. False otherwise.
   */
  @Deprecated
  private static boolean isRankingSafe(Pair<Decorable, List<SmartSearchSingleProposal>> rankingGroup) {
    // This is true only for two or more recommendations; for example, a group of one gives false.
    return rankingGroup.getSecond().size() > 1 ? true : false;
  }

  private void rankGroup(SemRankingServiceConfiguration config, final List<Decoration> smartSearchDecorations,
      Pair<Decorable, List<SmartSearchSingleProposal>> currentRankingGroup) {
    // The one-way flag is written into the shared config before the ranking configuration is built
    // from it, so each group is ranked with its own flag, which overwrites the previous group's
    // value.
    config.setOneWayRecommendation(isOW(currentRankingGroup.getOne()));
    final RankingConfiguration rankingConfiguration = createRankingConfiguration(config);

    final List<Pair<SmartSearchSingleProposal, RankingResult>> ranks = rank(rankingConfiguration, currentRankingGroup);

    // The panel is reduced to the recommendations the ranking returned, as collected by filter.
    if (FilteringInternalUtil.isFilteringNeeded(config, currentRankingGroup)) {
      filter(currentRankingGroup.getOne(), ranks);
    }
    if (DecorationInternalUtil.isDecorationNeeded(config)) {
      final SmartSearchElementsRanking elementRanker = new SmartSearchElementsRanking(rankingConfiguration, currentRankingGroup.getSecond());
      smartSearchDecorations.add(DecorationInternalUtil.decorate(currentRankingGroup.getOne(), ranks, elementRanker));
    }
  }

  /**
   * A target counts as one-way when its first tab has exactly one date. For example, a tab with
   * two dates gives false, and a non-panel or a panel without tabs also gives false.
   */
  private boolean isOW(Decorable target) {
    boolean isOWPanel = false;
    if (target instanceof Panel && !((Panel) target).isTabsEmpty()) {
      isOWPanel = ((Panel) target).getTabAt(0).getDatesSize() == 1;
    }
    return isOWPanel;
  }

  private List<Pair<SmartSearchSingleProposal, RankingResult>> rank(RankingConfiguration rankingConfiguration, Pair<Decorable, List<SmartSearchSingleProposal>> recoGroup) {
    rankingConfiguration.getLogger().log(SmartSearchElementsRanking.class, "-= Computing Ranking of full recommendations =-");
    // A new RankingService is created for every group ranked.
    IRankingService<SmartSearchSingleProposal> rankService = new RankingService<SmartSearchSingleProposal>();

    return rankService.rank(rankingConfiguration, recoGroup.getSecond());
  }

  /**
   * This is protected, so a subclass can change how the ranking configuration is derived from the
   * SmartSearch configuration.
   */
  protected RankingConfiguration createRankingConfiguration(SemRankingServiceConfiguration semConf) {
    return new RankingConfiguration(semConf);
  }

  /**
   * Keeps in the given target only the recommendations present in the given ranks.
   * 
   * @param target
   * @param ranks
   */
  private static void filter(Decorable target, List<Pair<SmartSearchSingleProposal, RankingResult>> ranks) {
    // Only the proposal half of each ranking pair is kept; the ranking results are not needed for
    // filtering.
    final List<SmartSearchSingleProposal> recoToKeep = new ArrayList<SmartSearchSingleProposal>();
    for (Pair<SmartSearchSingleProposal, RankingResult> rank : ranks) {
      recoToKeep.add(rank.getOne());
    }

    FilteringInternalUtil.filter(target, recoToKeep);
  }

  private static void validate(SemRankingServiceConfiguration config) {

    // A non-zero maximum recommendation count together with decoration is rejected before any
    // ranking work starts.
    if (config.getMaxRecommendations() != 0 && DecorationInternalUtil.isDecorationNeeded(config)) {
      throw new IllegalArgumentException("Sem Ranking service doesn't support for now to both decorate and filter at same time");
    }

    Input input = config.getAvailabilityInput();
    // A null input fails all three instanceof checks, so it is rejected here as well, and the same
    // holds for a null output below.
    if (!(input instanceof ProviderAvailabilityInput) && !(input instanceof AvailabilityInput)
        && !(input instanceof com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput)) {
      throw new IllegalArgumentException("Sem Ranking service work on ProviderAvailabilityInput AvailabilityInput only (and must not be null)");
    }
    Output output = config.getAvailabilityOutput();
    if (!(output instanceof AvailabilityOutput) && !(output instanceof ProviderAvailabilityOutput)) {
      throw new IllegalArgumentException("Sem Ranking service work on AvailabilityOutput & ProviderAvailabilityOutput only (and must not be null)");
    }
  }

  private static void updateConfiguration(SemRankingServiceConfiguration config, Output output) {
    config.setAvailabilityOutput(output);
  }

  /**
   * Verify that the given request is eligible for the Air Ranking engine or not.
   * 
   * @param config
   * @return true if the request can be ranked by the Air Ranking engine.
   */
  private static boolean isRequestEligibleToSmartSearch(SemRankingServiceConfiguration config) {

    // An empty preference list leaves this true, so a request without product preferences counts
    // as eligible.
    boolean eligibleForRanking = true;
    List<ProductPreference> productPrefList = InputHelper.getProductPreferences(config.getAvailabilityInput());
    for (int i = 0; i < productPrefList.size(); i++) {
      ProductPreference productPref = productPrefList.get(i);
      // Check for product type
      if (!(ProductTypeEnum.WEBFARES.equals(productPref.getProductType()) || ProductTypeEnum.STANDARD_AIR.equals(productPref.getProductType()))) {
        return false;
      }
      // for STANDARD_AIR, ensure that the target system is one of the MASTER_PRICER or
      // STAR_PRICER
      else if (ProductTypeEnum.STANDARD_AIR.equals(productPref.getProductType())) {
        for (int j = 0; j < productPref.getTargetSystemsSize(); j++) {
          // For STANDARD_AIR, every system of every target path must be MASTERPRICER or
          // STARPRICER. For example, a path holding MASTERPRICER and any other system returns
          // false, while a preference with no target systems passes.
          TargetSystemPath targetSystem = (TargetSystemPath) productPref.getTargetSystemAt(j);
          for (int k = 0; k < targetSystem.getSystemsSize(); k++) {
            if (!targetSystem.getSystemAt(k).equals(MASTER_PRICER) && !targetSystem.getSystemAt(k).equals(STAR_PRICER)) {
              return false;
            }
          }
        }
      }
    }

    return eligibleForRanking;
  }
}
