/*
 * Maps each search criterion to a computator class in a static table filled once when the class
 * loads, then builds new computators on demand. newInstance looks the class up, creates it through
 * its no-argument constructor by reflection, and calls initialize with the ranking configuration
 * before returning it. A criterion with no registered class, or a class that cannot be
 * instantiated, ends in an unchecked RuntimeException.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria;

import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterionTypeEnum;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.departurearrivaltime.DepartureArrivalTimeCriterionComputator;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.popularity.PopularityCriterionComputator;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.price.TotalPriceCriterionComputator;

import java.util.HashMap;
import java.util.Map;

public class ComputatorFactory {
    
    /**
     * Map<SearchCriterionTypeEnum, Class<? extends ISemCriterionValueComputator> containing the mapping between criteria and their computator classes
     */
    private static Map<SearchCriterionTypeEnum, Class<? extends ISemCriterionValueComputator>> m_computatorsClass = new HashMap();
    
    static {
        /**
       * Registration of all criteria computators' classes.
       * 
       * DO NOT forget to add new computators to this list.
       */
        m_computatorsClass.put(SearchCriterionTypeEnum.TRIP_TIME, TotalFlightTimeCriterionComputator.class);
        // Each put under an already used key would replace the earlier class, and a criterion left
        // out of this table fails only when newInstance is asked for it.
        m_computatorsClass.put(SearchCriterionTypeEnum.AIRPORT_CHANGE_AT_CONNECTION, AirportChangeAtConnectionCriterionComputator.class);
        m_computatorsClass.put(SearchCriterionTypeEnum.DEPARTURE_ARRIVAL_TIME, DepartureArrivalTimeCriterionComputator.class);
        m_computatorsClass.put(SearchCriterionTypeEnum.NUMBER_OF_STOPS, NumberOfStopCriterionComputator.class);
        m_computatorsClass.put(SearchCriterionTypeEnum.PRICE, TotalPriceCriterionComputator.class);
        m_computatorsClass.put(SearchCriterionTypeEnum.POPULARITY, PopularityCriterionComputator.class);
        
    }
    
    /**
     * Each call returns a new object, so any state a computator keeps, such as a cache, belongs to
     * that instance alone; initialize has run before the caller gets it.
     */
    public static ISemCriterionValueComputator newInstance(SearchCriterionTypeEnum criterion, SemRankingServiceConfiguration config) {
        ISemCriterionValueComputator computator = invokeConstructorByIntrospection(criterion);
        computator.initialize(config);
        return computator;
    }
    
    
    private static ISemCriterionValueComputator invokeConstructorByIntrospection(SearchCriterionTypeEnum criterion) {
        Class<? extends ISemCriterionValueComputator> clazz = m_computatorsClass.get(criterion);
        // A null class means the criterion was never registered in the static table.
        if (clazz == null) {
            throw new RuntimeException("Missing criteria implementation");
        }
        
        try {
            
            // Needs an accessible no-argument constructor; both reflection failures below are
            // rethrown unchecked with the original exception as cause.
            return clazz.newInstance();
            
        } catch (InstantiationException e) {
            throw new RuntimeException("Computators should not mess up with their constructor.", e);
            
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Computators should not mess up with JVM access management.", e);
            
        }
    }
}
