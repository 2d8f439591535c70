/*
 * Turns smart search rankings into decorations on availability outputs. decorate builds one
 * Decoration for a panel, with one branch per ranked proposal carrying its rank and the ranks of
 * its elements. mapDecoration wraps a list of these decorations in two nested groups and attaches
 * them to the output. The ranks come from RankingResult values, and element ranks from the
 * SmartSearchElementsRanking given by the caller.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl;

import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SingleProposalRankingInfo;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decoration;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationBranch;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.RankingResult;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking.SmartSearchElementsRanking;

import java.util.List;

/**
 * Static helpers that turn SmartSearch rankings into decorations: one Decoration per ranked
 * panel, holding one DecorationBranch per recommendation with its rank and its element ranks.
 */
public class DecorationInternalUtil {

    /**
     * @return true if the configuration asks for ranking decorations
     */
    public static boolean isDecorationNeeded(SemRankingServiceConfiguration config) {
        // Delegates to the configuration; callers check it before building decorations.
        return config.isDecorationNeeded();
    }

    /**
     * Builds the decoration of a panel. The branches follow the order of the ranks; each holds the
     * recommendation and a SingleProposalRankingInfo with the rank of the recommendation and the
     * ranks of its elements, in element order.
     */
    public static Decoration decorate(Decorable target, List<Pair<SmartSearchSingleProposal, RankingResult>> ranks,
            SmartSearchElementsRanking elementRanker) {
        final Decoration decoration = new Decoration();
        decoration.addDecorable(target);
        // The branches follow the list order, so the caller must pass the pairs already sorted by
        // rank.
        for (Pair<SmartSearchSingleProposal, RankingResult> rank : ranks) {
            final SingleProposalRankingInfo rankingInfo = createRankingInfo(rank.getSecond());
            // Element ranks are appended in the order the element ranker returns them. A null
            // entry still yields an info without a rank, so the positions stay aligned with the
            // elements.
            for (RankingResult elementRank : elementRanker.getElementRankings(rank.getOne())) {
                rankingInfo.addElementRankingInfo(createRankingInfo(elementRank));
            }
            final DecorationBranch branch = new DecorationBranch();
            branch.addDecorable(rank.getOne());
            branch.addDecorationInfo(rankingInfo);
            // Each branch is attached as decoration info of the panel decoration.
            decoration.addDecorationInfo(branch);
        }
        return decoration;
    }

    /**
     * Adds to the output one VALUE_SEARCH_RANKING group holding one group with all the given
     * decorations. The output must be an AvailabilityOutput or a ProviderAvailabilityOutput.
     */
    public static void mapDecoration(Output output, List<Decoration> decorations) {
        // The inner group holds the decorations; the outer group only carries the
        // VALUE_SEARCH_RANKING type. Each call adds a new grouping, so calling twice adds two
        // groups.
        final DecorationGroup decorationsGroup = new DecorationGroup();
        for (Decoration decoration : decorations) {
            decorationsGroup.addDecoration(decoration);
        }
        final DecorationGroup smartSearchGroup = new DecorationGroup();
        smartSearchGroup.setType(DecorationTypeEnum.VALUE_SEARCH_RANKING);
        smartSearchGroup.addDecoration(decorationsGroup);
        // Any output that is neither an AvailabilityOutput nor a ProviderAvailabilityOutput fails
        // the cast with ClassCastException.
        if (output instanceof AvailabilityOutput) {
            ((AvailabilityOutput) output).addDecorationGrouping(smartSearchGroup);
        } else {
            ((ProviderAvailabilityOutput) output).addDecorationGrouping(smartSearchGroup);
        }
    }

    /** A missing element rank (null) gives an info without rank. */
    private static SingleProposalRankingInfo createRankingInfo(RankingResult rankingResult) {
        final SingleProposalRankingInfo rankingInfo = new SingleProposalRankingInfo();
        // The rank value is boxed as a Float; without a result the info keeps no rank.
        if (rankingResult != null) {
            rankingInfo.setRank(Float.valueOf(rankingResult.getValue()));
        }
        return rankingInfo;
    }
}
