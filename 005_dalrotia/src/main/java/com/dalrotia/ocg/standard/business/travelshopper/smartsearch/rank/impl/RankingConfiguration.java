/*
 * Adapts a SemRankingServiceConfiguration to the generic ranking IConfiguration for smart-search
 * proposals. The constructor copies each search criterion's weight into a profile map keyed by
 * criterion type name, and getFormula reads that map to build the weighted formula tree. Criterion
 * computators are created on first request through ComputatorFactory and cached per criterion
 * type. The remaining getters and the one-way setter go to the wrapped configuration, and some of
 * them return a default when it is null.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterion;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterionTypeEnum;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfile;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.configuration.IConfiguration;
import com.dalrotia.ocg.standard.business.ranking.configuration.ICriterionValueComputator;
import com.dalrotia.ocg.standard.business.ranking.configuration.ILogger;
import com.dalrotia.ocg.standard.business.ranking.formula.FormulaFactory;
import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;
import com.dalrotia.ocg.standard.business.ranking.formula.impl.Order;
import com.dalrotia.ocg.standard.business.ranking.impl.normalization.LinearFunction;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.ComputatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.ISemCriterionValueComputator;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.price.PriceNormalizationFunction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Smart search ranking configuration
 * Manage ranking parameters and cache criterion value computator <br>
 */
public class RankingConfiguration implements IConfiguration<SmartSearchSingleProposal> {
	
	/**
	 * Name of the site boolean parameter read by isCheapestRecoMostValuableOne.
	 */
	public static String	SSEARCH_CHEAPEST_1ST	= "SITE_SSCH_CHEAPEST_1ST";

	private SemRankingServiceConfiguration m_semConfiguration;

    /**
     * Holds one computator per criterion type, made on first request and reused by later calls on
     * this instance.
     */
    private Map<SearchCriterionTypeEnum, ISemCriterionValueComputator> computatorCache = new HashMap<SearchCriterionTypeEnum, ISemCriterionValueComputator>();
    /** the profile. Name of the criteria + weight */
    private Map<String, Float> profile = new HashMap<String, Float>();
	
	/**
	 * Inits a RankingConfiguration with the provided semConfiguration
	 * @param semConfiguration
	 */
    public RankingConfiguration (SemRankingServiceConfiguration semConfiguration) {
		this.m_semConfiguration = semConfiguration;
		// The profile is read here, so a null configuration fails in the constructor with a
		// NullPointerException.
		initializeProfile(semConfiguration.getProfile());
	}

    /**
     * init the profile with the criteria weights of the search profile
     * @param searchProfile
     */
    private void initializeProfile(SearchProfile searchProfile) {
        for (Iterator iterator = searchProfile.getSearchCriteriaIterator(); iterator.hasNext();) {
            SearchCriterion searchCriterion = (SearchCriterion) iterator.next();
            // Keys use the enum name, matching the lookups in getFormula. A repeated criterion
            // type overwrites the earlier weight.
            profile.put(searchCriterion.getType().name(), (float) searchCriterion.getWeight());
        }
    }

    @Override
    public IFormula getFormula() {
        // Every type read below must be in the profile: PRICE, POPULARITY, TRIP_TIME,
        // AIRPORT_CHANGE_AT_CONNECTION, DEPARTURE_ARRIVAL_TIME, NUMBER_OF_STOPS and UTILITY. A
        // missing one makes get return null, and floatValue throws NullPointerException.
        float priceWeight = profile.get(SearchCriterionTypeEnum.PRICE.name()).floatValue();
        // The one-way flag selects how the price normalization function is built.
        boolean isOW = m_semConfiguration != null ? m_semConfiguration.isOneWayRecommendation() : false;
        Pair<IFormula, Float> price = FormulaFactory.exportWCrit(SearchCriterionTypeEnum.PRICE.name(), priceWeight,
                        new PriceNormalizationFunction(isOW));
        Pair<IFormula, Float> popularity = FormulaFactory.wCrit(SearchCriterionTypeEnum.POPULARITY.name(),
                        profile.get(SearchCriterionTypeEnum.POPULARITY.name()).floatValue(),
                        Order.MORE_IS_BETTER, null, true);
        Pair<IFormula, Float> tripTime = FormulaFactory.exportWCrit(SearchCriterionTypeEnum.TRIP_TIME.name(), profile
                        .get(SearchCriterionTypeEnum.TRIP_TIME.name())
                        .floatValue(), new LinearFunction(Order.LESS_IS_BETTER));

	    Pair<IFormula, Float> airPort = FormulaFactory.wCrit(SearchCriterionTypeEnum.AIRPORT_CHANGE_AT_CONNECTION.name(),
	                    profile.get(SearchCriterionTypeEnum.AIRPORT_CHANGE_AT_CONNECTION.name()).floatValue(),
	                    new LinearFunction(Order.LESS_IS_BETTER));

	    Pair<IFormula, Float> departure = FormulaFactory.wCrit(SearchCriterionTypeEnum.DEPARTURE_ARRIVAL_TIME.name(),
	                    profile.get(SearchCriterionTypeEnum.DEPARTURE_ARRIVAL_TIME.name()).floatValue(),
	                    new LinearFunction(Order.LESS_IS_BETTER));

	    Pair<IFormula, Float> stops =  FormulaFactory.wCrit(SearchCriterionTypeEnum.NUMBER_OF_STOPS.name(),
	                    profile.get(SearchCriterionTypeEnum.NUMBER_OF_STOPS.name()).floatValue(),
	                    new LinearFunction(Order.LESS_IS_BETTER));
	    
        // UTILITY sums trip time, airport change, departure/arrival time and stops, and is
        // weighted by the profile's UTILITY weight.
        Pair<IFormula, Float> utility = FormulaFactory.weight(FormulaFactory.exportSum("UTILITY", tripTime,airPort,departure, stops), profile.get(SearchCriterionTypeEnum.UTILITY.name()).floatValue());
        // The non-price block gets the complement of the price weight, so a price weight of 0.7
        // leaves 0.3 for utility plus popularity.
        Pair<IFormula, Float> nonPriceContent = FormulaFactory.weight(FormulaFactory.sum("NON_PRICE_RELATED_CONTENT", utility, popularity), 1-priceWeight);
        // VALUE, the root of the tree, is the sum of the weighted price criterion and the weighted
        // non-price block.
        return FormulaFactory.sum("VALUE", null, false, new Pair[]{price,nonPriceContent});
	}

	@Override
	public ICriterionValueComputator<SmartSearchSingleProposal> getCriterionComputator(String criterionName) {
		// Enum.valueOf throws IllegalArgumentException for an unknown name and
		// NullPointerException for a null one.
		SearchCriterionTypeEnum criterionType = SearchCriterionTypeEnum.valueOf(criterionName);
		if (criterionType == null) {
			throw new IllegalArgumentException("Invadid criterion name"); 
		}
		return getCachedCriterionComputator(criterionType);
	}
	
	/**
	 * Looks if a criterion computator has already been instantiated. Instantiates
	 * a new one if required.
	 * @param criterionType The criterion computator to be fetched
	 * @return The criterion computator
	 */
	private ISemCriterionValueComputator getCachedCriterionComputator(SearchCriterionTypeEnum criterionType) {
		// The first request for a type creates its computator with this configuration; later
		// requests reuse the same instance.
		ISemCriterionValueComputator computator = computatorCache.get(criterionType);
		if (computator == null) {
			computator = ComputatorFactory.newInstance(criterionType, this.m_semConfiguration);
			computatorCache.put(criterionType, computator);
		}
		return computator;
	}

	@Override
	public int getMaxRecommendations() {
		return m_semConfiguration.getMaxRecommendations();
	}

	@Override
	public ILogger<SmartSearchSingleProposal> getLogger() {
		return this.m_semConfiguration.getLogger();
	}

	@Override
	@Deprecated
	public boolean isCheapestRecoMostValuableOne() {
		// The site parameter is read again on every call, with no caching.
		return DatabaseHandlerWrapper.getBooleanParameter(m_semConfiguration.getSiteContext(), SSEARCH_CHEAPEST_1ST);	
	}

	/**
	 * @return flag for OneWay Recommendation
	 */
    public boolean isOneWayRecommendation() {
        // Defaults to false when there is no wrapped configuration.
        boolean isOneWay = false;
        if (m_semConfiguration != null) {
            isOneWay = m_semConfiguration.isOneWayRecommendation();
        }
        return isOneWay;
    }

    /**
     * set flag for OneWay Recommendation
     */
    public void setOneWayRecommendation(boolean isOW) {
        // Writes through to the wrapped configuration, so later getFormula calls use the new flag;
        // with no configuration nothing happens.
        if (m_semConfiguration != null) {
            m_semConfiguration.setOneWayRecommendation(isOW);
        }
    }
    
    /**
     * get siteContext if available
     * @return the site context, or null if there is no configuration
     */
    public SiteContext getSiteContext() {
        SiteContext context = null;
        if (m_semConfiguration != null) {
            context = m_semConfiguration.getSiteContext();
        }
        return context;
    }
}// end RankingConfiguration
