package com.dalrotia.ocg.standard.business.ranking;

import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.configuration.IConfiguration;

import java.util.List;

/**
 * This interface provides an access to the ranking capabilities of the bundle.
 * 
 * It's a single entry point :
 * <ul>
 * <li>the consumer needs to provide a {@link IConfiguration} object which holds<br />
 * the ranking formula and all the criterion value computators
 * <li>and a list of objects to rank
 * </ul>
 */
public interface IRankingService<T> {

    /**
     * Ranks objects.
     * 
     * <ul>
     * <li> Input is the actual objects on which ranking is performed.
     * </li>
     * <li> Output has one {@link RankingResult} per ranked object, sorted from the
     * most valuable to the least valuable one.
     * </li>
     * <li> When a maximum number of recommendations is configured, the output
     * can be smaller than the input list.</li>
     * </ul>
     * 
     * @param configuration the configuration to consider
     * @param objectsToRank the list of objects to rank
     * @return the list of ranked objects
     */
    public List<Pair<T, RankingResult>> rank(IConfiguration<T> configuration,
            List<T> objectsToRank);
}
