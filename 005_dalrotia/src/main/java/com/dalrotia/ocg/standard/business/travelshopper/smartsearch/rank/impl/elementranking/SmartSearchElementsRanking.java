/*
 * Ranks the elements of proposals separately per element index and lets callers read back each
 * full proposal's element rankings. The constructor switches the given configuration to one-way
 * mode, then has the extractor split every proposal into element proposals grouped by index. Each
 * index group gets its own ranking pass, and every element's RankingResult is stored by identity.
 * getElementRankings then maps a full proposal to its element proposals and returns their results
 * in element order.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking;

import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.IRankingService;
import com.dalrotia.ocg.standard.business.ranking.RankingResult;
import com.dalrotia.ocg.standard.business.ranking.impl.RankingService;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.RankingConfiguration;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Ranks the single elements of the proposals, one ranking per requested element index.
 */
public class SmartSearchElementsRanking {

   SmartSearchElementsExtractor extractor = new SmartSearchElementsExtractor();
   Map<SmartSearchSingleProposal, RankingResult> elementRankingInformation = new IdentityHashMap<SmartSearchSingleProposal, RankingResult>();

   /**
    * @param rankingConfiguration
    *           the rankingConfiguration
    * @param proposals
    *           the proposal to rank
    */
   public SmartSearchElementsRanking(RankingConfiguration rankingConfiguration,
         List<SmartSearchSingleProposal> proposals) {
      // This changes the caller's configuration object and leaves it set after construction; it
      // must happen before rank so every element ranking runs in one-way mode.
      rankingConfiguration.setOneWayRecommendation(true);
      rank(rankingConfiguration, proposals);
   }

   private void rank(RankingConfiguration rankingConfiguration,
         List<SmartSearchSingleProposal> proposals) {
      extractor.addProposals(proposals);
      List<List<SmartSearchSingleProposal>> elementProposalLists = extractor.getElementProposalLists();
      int index = 0;
      // List i holds element i of every proposal, so a proposal with fewer elements is missing
      // from later lists: A with 2 elements and B with 1 give {A0, B0} and {A1}.
      for (Iterator iterator = elementProposalLists.iterator(); iterator.hasNext();) {
         List<SmartSearchSingleProposal> currentRequestedElementList = (List<SmartSearchSingleProposal>) iterator
               .next();
         // A new service per index keeps each index group ranked independently of the others.
         IRankingService<SmartSearchSingleProposal> rankService = new RankingService<SmartSearchSingleProposal>();
         rankingConfiguration.getLogger().log(SmartSearchElementsRanking.class,
               "-= Computing Ranking for OW elements. Request Element index: " + index + "=-");
         List<Pair<SmartSearchSingleProposal, RankingResult>> ranks = rankService.rank(
               rankingConfiguration, currentRequestedElementList);
         for (Iterator iterator2 = ranks.iterator(); iterator2.hasNext();) {
            Pair<SmartSearchSingleProposal, RankingResult> currentRank = (Pair<SmartSearchSingleProposal, RankingResult>) iterator2
                  .next();
            // Element proposals are fresh objects, so the identity map finds them again only
            // through the exact instances the extractor kept.
            elementRankingInformation.put(currentRank.getOne(), currentRank.getSecond());
         }
         index++;
      }
   }

   /**
    * @param fullProposal
    *           the full proposal
    * @return the ranking information related to elements of the proposal passed as a parameter
    */
   public List<RankingResult> getElementRankings(SmartSearchSingleProposal fullProposal) {
      List<RankingResult> ranks = new ArrayList<RankingResult>();
      // The proposal must be one passed to the constructor; otherwise the extractor returns null
      // and iterating it throws NullPointerException.
      List<SmartSearchSingleProposal> elementProposals = extractor.getElementsProposals(fullProposal);
      for (Iterator iterator = elementProposals.iterator(); iterator.hasNext();) {
         SmartSearchSingleProposal currentElement = (SmartSearchSingleProposal) iterator.next();
         ranks.add(elementRankingInformation.get(currentElement));
      }
      return ranks;
   }
}
