/*
 * Turns a request sort-tag string and a site sort-tag string into one composite Sort. The private
 * constructor joins the two strings and splits their letters into three criteria fields:
 * recommendation, first-leg flight and last-leg flight. The builder methods read those fields
 * later, so an instance is always constructed before recommendationSort, flightSort or
 * groupFlightSort run. recommendationSort builds a RecommendationSort from the recommendation
 * letters. flightSort or groupFlightSort wraps it in an ElementSort or FlightGroupElementSort
 * whose per-leg comparators come from getSort. The public static entry points validate the tag
 * string first and return null when it fails; with no criteria at all, fixed default sorts are
 * used.
 */
package com.dalrotia.ocg.standard.business.flexpricer.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.sort.ArrivalDateSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.CPDSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.CarrierSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.DepartureDateSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.ElapsedFlyingTimeSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.ElementComparatorInterface;
import com.dalrotia.ocg.standard.business.farecommon.sort.ElementHelper;
import com.dalrotia.ocg.standard.business.farecommon.sort.EntitySortInterface;
import com.dalrotia.ocg.standard.business.farecommon.sort.FareFamilyRecommendationSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.NumberOfConnectionFlightSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.RecommendationComparatorInterface;
import com.dalrotia.ocg.standard.business.farecommon.sort.RecommendationHelper;
import com.dalrotia.ocg.standard.business.farecommon.sort.RecommendationSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.SoldOutFlightSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.Sort;
import com.dalrotia.ocg.standard.business.farecommon.sort.SortStringHelper;
import com.dalrotia.ocg.standard.business.farecommon.sort.WithTaxRecommendationSort;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Build a group of sorts from a group of strings. Convert a string of sort tags
 * into sorts and combine them in a single sort.
 * There are two different sort: recommendation and flight.
 * The final sort will be set up in that way
 * <ul>
 * <li>Recommendation sorts (first)</li>
 * <li>Then flight sort for the first leg of each recommendation</li>
 * <li>Then flight sort for the last leg of each recommendation</li>
 * </ul> 
 */
public final class FlexPricerSort 
{
	/**
	 * Shared by every caller of isValidSortCriteria; it is the only use of this helper in the
	 * class.
	 */
	private static SortStringHelper s_sortHelper = new SortStringHelper();

    /**
     * string containing flight sort criteria for first leg
     */
    private String m_flightFirstLegCriteria = null;
    /**
     * string containing flight sort criteria for last leg
     */
    private String m_flightLastLegCriteria = null;
    /**
     * string containing recommendation sort criteria
     */
    private String m_recommendationCriteria = null;
    
    /**
     * Fallback that getSort returns for any letter it does not recognise; it reports every pair of
     * elements as equal.
     */
    private static final ElementComparatorInterface DUMB_SORT = new ElementComparatorInterface() {
		public int compare(Element it1, Element it2) {	
			return 0;
		}		
	}; 
	
	
	/**
	 * Request tags are placed before site tags, so when simplify drops repeated letters the
	 * request's occurrence is the one kept. With empty or null inputs on both sides, no criteria
	 * field is set and all three stay null, which later selects the default sorts.
	 */
	private FlexPricerSort(String siteSort, String requestSort) {
		// Null is replaced by an empty string so the concatenation below never contains the text
		// "null".
		if (siteSort == null) 
		{
			siteSort = ""; 
		}		
		
		if (requestSort == null) 
		{
			requestSort = "";
		}
		
		String combinedCriteria = requestSort + siteSort ;
		
		// A single tag is expanded into a preset, for example 'E' becomes "ED" on the first leg
		// and "EA" on the last leg. Two or more tags are used as given after removing duplicates.
		if(combinedCriteria.length() == 1)
        {
            computeComplexSortFromTag(combinedCriteria.charAt(0));
        }
        else if (combinedCriteria.length() > 1)
        {
            simplify(combinedCriteria);
        }
		
	}
	
	/**
	 * Returns null when no recommendation criteria were set; otherwise each call builds a new
	 * RecommendationSort.
	 */
	private RecommendationSort getRecommendationSort(FlexPricerContext flexPricerContext, Boolean applyDefaultFareFamilySort) {
		RecommendationSort rs = null;
		if(m_recommendationCriteria != null)
		{
			rs = this.recommendationSort(flexPricerContext, applyDefaultFareFamilySort);
		}
		return rs;
	}
	
	/**
	 * Builds the recommendation sort only when recommendation criteria exist and hands it, or
	 * null, to flightSort, which decides between default, recommendation-only and combined sorts.
	 */
	private Sort sorter(FlexPricerContext flexPricerContext, boolean applyDefaultFareFamilySort) 
	{
		RecommendationSort rs = null;
		if(m_recommendationCriteria != null)
		{
			rs = this.recommendationSort(flexPricerContext, applyDefaultFareFamilySort);
		}
		return flightSort(flexPricerContext, rs, applyDefaultFareFamilySort);
	}	
	
    /**
     * Split up the sort string in 2 different sorts string for recommendation and flight.
     * Some rules are taken into the account such as possible duplication and forbidden combo
     * @param sort 
     */
    private void  simplify(String sort)
    {
    	String reco = "";
        StringBuilder flights = new StringBuilder(""); 
        int forbiddenCount = 0 ;
     
        for(int i = 0; i < sort.length() ; i++)
        {
            char sortOption = sort.charAt(i);

            // A letter goes to the recommendation string if it is a recommendation tag not yet
            // present there. Otherwise it goes to the flight string if it is a flight tag not yet
            // present there. A letter that matches neither rule is dropped.
            if(Sort.RECO_SORTS.indexOf(sortOption) >= 0 
            	&& ! stringContainsChar(reco, sortOption)
            )
            {
                reco += sortOption;
            }
            else if(Sort.FLIGHT_SORTS.indexOf(sortOption) >= 0
            		&& ! stringContainsChar(flights.toString(), sortOption)
            )
            {
                if (Sort.NOT_ALLOWED_COMBO.indexOf(sortOption) >= 0)
                {
                    if(forbiddenCount < 2)
                    {
                        forbiddenCount++ ;
                    }
                }
                
                flights.append(sortOption);
            }

        }

        // On this path the recommendation criteria become an empty string rather than null when no
        // recommendation letters were found, so getRecommendationSort still returns a non-null
        // RecommendationSort. Last-leg criteria are never set here, so only the first leg receives
        // flight comparators.
        m_recommendationCriteria = reco.toString();
        // An empty flight string becomes null, so the builders treat "no flight letters" as having
        // no flight sort.
        m_flightFirstLegCriteria = StringUtils.defaultIfEmpty(flights.toString(), null);
       
    }


    /**
     * Build up the list of sort from the recommendation sort string and return it
     */
    private RecommendationSort recommendationSort(FlexPricerContext flexPricerContext, boolean applyDefaultFareFamilySort)
    {
        RecommendationSort sort = new RecommendationSort();

        // When the default fare-family flag is set, the fare-family comparator is added before any
        // tag-driven comparator.
        if (applyDefaultFareFamilySort)
        {
	        // Sort recommendations based on default sort criteria
	        sort.addSort(new FareFamilyRecommendationSort(new RecommendationHelper()));
        }
        
        for(int i = 0; i < m_recommendationCriteria.length(); i++)
        {
        	// An 'F' tag is skipped when the fare-family comparator was already added above, so it
        	// is not added twice.
        	if (!(m_recommendationCriteria.charAt(i) == 'F' && applyDefaultFareFamilySort)) {
	            EntitySortInterface sorter = getSort(flexPricerContext, m_recommendationCriteria.charAt(i));
	
	            // The assert runs only with assertions enabled. The cast still requires the sorter
	            // for each recommendation letter to be a RecommendationComparatorInterface.
	            assert (sorter instanceof RecommendationComparatorInterface);
	            sort.addSort((RecommendationComparatorInterface) sorter);
        	}
        }

        return sort;

    }
    
    
    /**
     * method using in find more option. Utilise for the sort of the whole recommendation
     */
    public Sort groupFlightSort(FlexPricerContext flexPricerContext, RecommendationSort rsort, Boolean defaultFareFamilySort, List indexElement)
    {   
        // There are four cases. With neither kind of criteria, the default group sort is returned
        // over the default recommendation sort. With recommendation criteria only, rsort is
        // returned as is. With flight criteria only, a fare-family-only recommendation sort is
        // used. With both, the given rsort is used.
        boolean bHasRecommendationSort = rsort != null;
        boolean bHasFlightSort = m_flightFirstLegCriteria != null || m_flightLastLegCriteria != null;
       
        if(!bHasRecommendationSort && ! bHasFlightSort)
        {
            return getSortFlightGroupSort(getSortDefaultRecommendationSort(defaultFareFamilySort), indexElement);
        }
        else
        {
            if(bHasRecommendationSort && ! bHasFlightSort)
            {
                return rsort;
            }
            else
            {
                if(!bHasRecommendationSort && bHasFlightSort)
                {
                    rsort = getSortDumbRecommendationSort();
                }
            }
        }
        
        // This constructor fixes privilegeLastLeg to false. Only first-leg letters are added
        // below, through addSort, and last-leg criteria are not read here.
        FlightGroupElementSort sort = new FlightGroupElementSort(rsort, indexElement);
        
        if (m_flightFirstLegCriteria != null)
        {
            for(int i = 0; i < m_flightFirstLegCriteria.length();i++)
            {
                sort.addSort(getSort(flexPricerContext, m_flightFirstLegCriteria.charAt(i)));
            }
        }

        return sort;
    }

    private Sort flightSort(FlexPricerContext flexPricerContext, RecommendationSort rsort, boolean defaultFareFamilySort)
    {   
        // Follows the same four-case choice as groupFlightSort, but the default case adds the
        // sold-out comparator as a third key on each leg.
        boolean bHasRecommendationSort = rsort != null;
        boolean bHasFlightSort = m_flightFirstLegCriteria != null || m_flightLastLegCriteria != null;
       
        if(!bHasRecommendationSort && ! bHasFlightSort)
        {
            return getSortDefaultFlightSort(getSortDefaultRecommendationSort(defaultFareFamilySort));
        }
        else
        {
            if(bHasRecommendationSort && ! bHasFlightSort)
            {
                return rsort;
            }
            else
            {
                if(!bHasRecommendationSort && bHasFlightSort)
                {
                    rsort = getSortDumbRecommendationSort();
                }
            }
        }
        
        // A first-leg criteria string starting with 'A' turns on privilegeLastLeg. For example,
        // the single tag 'A' expands to "AE", which makes the flag true.
        boolean privilegeLastLeg = m_flightFirstLegCriteria != null && m_flightFirstLegCriteria.charAt(0) == 'A';
        ElementSort sort = new ElementSort(privilegeLastLeg, rsort);
        
        if (m_flightFirstLegCriteria != null)
        {
            for(int i = 0; i < m_flightFirstLegCriteria.length(); i++)
            {
                EntitySortInterface sorter = getSort(flexPricerContext, m_flightFirstLegCriteria.charAt(i));

                assert (sorter instanceof ElementComparatorInterface);
                sort.addSortInFirstLeg((ElementComparatorInterface) sorter);
            }
        }
        
        // Last-leg criteria are only set by computeComplexSortFromTag, so this loop runs only for
        // single-tag input.
        if (m_flightLastLegCriteria != null)
        {
            for(int i = 0; i < m_flightLastLegCriteria.length(); i++)
            {
                EntitySortInterface sorter = getSort(flexPricerContext, m_flightLastLegCriteria.charAt(i));

                assert (sorter instanceof ElementComparatorInterface);
                sort.addSortInLastLeg((ElementComparatorInterface) sorter);
            }
        }

        return sort;
    }

    
    /**
     * Set up the sort with the complex sort tag.
     */
    private void computeComplexSortFromTag (char criteria)
    {
        // A recommendation letter sets only the recommendation criteria; with flight criteria
        // null, flightSort returns the recommendation sort by itself.
        if(Sort.RECO_SORTS.indexOf(criteria) >= 0)
        {
        	m_recommendationCriteria =Character.toString(criteria);
        }
        else
        {
            
            // Each preset follows the tag with elapsed flying time, except 'E', which uses
            // different secondary keys per leg. Both legs share one String except for 'E'. A
            // letter not listed here leaves all fields null.
            switch(criteria)
            {
            case 'A': m_flightFirstLegCriteria = new String(new char[]{'A', 'E'}); m_flightLastLegCriteria = m_flightFirstLegCriteria; break;
            case 'C': m_flightFirstLegCriteria = new String(new char[]{'C', 'E'}); m_flightLastLegCriteria = m_flightFirstLegCriteria; break;
            case 'D': m_flightFirstLegCriteria = new String(new char[]{'D', 'E'}); m_flightLastLegCriteria = m_flightFirstLegCriteria; break;
            case 'E': m_flightFirstLegCriteria = new String(new char[]{'E', 'D'}); m_flightLastLegCriteria = new String(new char[]{'E', 'A'}); break;
            case 'N': m_flightFirstLegCriteria = new String(new char[]{'N', 'E'}); m_flightLastLegCriteria = m_flightFirstLegCriteria; break;
            case 'R': m_flightFirstLegCriteria = "R" ; m_flightLastLegCriteria = m_flightFirstLegCriteria ; break;
            case 'S': m_flightFirstLegCriteria = new StringBuffer(2).append('S').toString(); m_flightLastLegCriteria =m_flightFirstLegCriteria;break;
            }
        }

    }

    /**
     * Get a sort from its tag and creates it as an object
     */
    private static EntitySortInterface getSort(FlexPricerContext flexPricerContext, char criteria)
    {
        // 'P' and 'T' pick a markup-adjusted or plain price comparator from the context settings
        // through FlexPricerSortFactory. 'R' reuses the instance returned by CPDSort.getInstance.
        switch(criteria)
        {
        case 'A': return new ArrivalDateSort(new ElementHelper());
        case 'C': return new CarrierSort(new ElementHelper());
        case 'D': return new DepartureDateSort(new ElementHelper());
        case 'E': return new ElapsedFlyingTimeSort(new ElementHelper());
        case 'F': return new FareFamilyRecommendationSort(new RecommendationHelper());
        case 'M': return new MilesAndCashSort.ConvertedCash();
        case 'N': return new NumberOfConnectionFlightSort(new ElementHelper());
        case 'P': return FlexPricerSortFactory.getWithoutTaxRecommendationSort(flexPricerContext);
        case 'R': return CPDSort.getInstance();
        case 'S': return new SoldOutFlightSort();
        case 'T': return FlexPricerSortFactory.getWithTaxRecommendationSort(flexPricerContext);
        case 'X': return new MilesAndCashSort.NonConverted();
        default: return DUMB_SORT;
        }
    }
    
    /**
     * Get the Sort used to sort Recommendations
     */
    public static Sort getSortBySortTag(FlexPricerContext flexPricerContext, String siteSort, String inputCriteria, boolean applyDefaultFareFamilySort)
    {
	    // Invalid criteria short-circuit to a null result without building anything.
	    boolean isValid = isValidSortCriteria(inputCriteria);
	    
	    Sort sorter = null;
	    
	    if (isValid)
	    {
	        FlexPricerSort fps = new FlexPricerSort(siteSort, inputCriteria);
	        fps.sorter(flexPricerContext, applyDefaultFareFamilySort);
	        
	        // Builds the recommendation sort (null when there are no recommendation criteria) that
	        // flightSort combines with the flight comparators to produce the returned Sort.
	        RecommendationSort rs = fps.getRecommendationSort(flexPricerContext, applyDefaultFareFamilySort);
	        sorter = fps.flightSort(flexPricerContext, rs, applyDefaultFareFamilySort);
	    }
	    
	    return sorter;
    }
    
    public static Sort getFindMoreFlightSortBySortTag(FlexPricerContext flexPricerContext, String siteSort, String tag, Boolean applyDefaultFareFamilySort, List indexElements)
    {
        // A tag that passes the flight-only check gets a group sort limited to the flight groups
        // at indexElements. Any other valid tag falls back to getSortBySortTag, which validates
        // the tag again.
        boolean isValid = isValidSortCriteria(tag);
        
        Sort sorter = null;

        if (isValid)
        {
            if(isValidFlightSortCriteria(tag))
            {
                FlexPricerSort fps = new FlexPricerSort(siteSort, tag);
                RecommendationSort rs = fps.getRecommendationSort(flexPricerContext, applyDefaultFareFamilySort);
                sorter = fps.groupFlightSort(flexPricerContext, rs, applyDefaultFareFamilySort, indexElements);
            }
            else
            {
                sorter = getSortBySortTag(flexPricerContext, siteSort, tag, applyDefaultFareFamilySort);
            }
        }

        return sorter;
    }
    
    
    /**
     * With privilegeLastLeg false, FlightGroupElementSort.sort uses the first-leg list: departure
     * date, then elapsed flying time.
     */
    private static FlightGroupElementSort getSortFlightGroupSort(RecommendationSort rs, List indexToSort)
    {
        FlightGroupElementSort sort = new FlightGroupElementSort(false, rs, indexToSort);
        
        sort.addSortInFirstLeg(new DepartureDateSort(new ElementHelper()));
        sort.addSortInFirstLeg(new ElapsedFlyingTimeSort(new ElementHelper()));
        
        sort.addSortInLastLeg(new DepartureDateSort(new ElementHelper()));
        sort.addSortInLastLeg(new ElapsedFlyingTimeSort(new ElementHelper()));
        return sort;
    }
	
	/**
	 * Default per-leg order: departure date, then elapsed flying time, then sold-out status.
	 */
	private static ElementSort getSortDefaultFlightSort(RecommendationSort rs)
	{
		ElementSort sort = new ElementSort(false, rs);
		
		sort.addSortInFirstLeg(new DepartureDateSort(new ElementHelper()));
		sort.addSortInFirstLeg(new ElapsedFlyingTimeSort(new ElementHelper()));
        sort.addSortInFirstLeg(new SoldOutFlightSort());
        
        sort.addSortInLastLeg(new DepartureDateSort(new ElementHelper()));
        sort.addSortInLastLeg(new ElapsedFlyingTimeSort(new ElementHelper()));
        sort.addSortInLastLeg(new SoldOutFlightSort());
		return sort;
	}

	/**
	 * Ranks by the optional fare family, then by tax-inclusive price. WithTaxRecommendationSort is
	 * created directly, so the markup setting that FlexPricerSortFactory checks is not consulted
	 * here.
	 */
	private static RecommendationSort getSortDefaultRecommendationSort(boolean defaultFareFamilySort)
	{
		RecommendationSort sort = new RecommendationSort();
		if (defaultFareFamilySort) {
			sort.addSort(new FareFamilyRecommendationSort(new RecommendationHelper()));
		}
		sort.addSort(new WithTaxRecommendationSort(new RecommendationHelper()));
		return sort;
	}
	
	/**
	 * Used when only flight criteria exist, so the fare family is the only recommendation key.
	 */
	private static RecommendationSort getSortDumbRecommendationSort()
	{
		RecommendationSort sort = new RecommendationSort();
		sort.addSort(new FareFamilyRecommendationSort(new RecommendationHelper()));
		return sort;
	}    

	/**
	 * Checks the string against the FlexPricer-specific recommendation and flight tag sets through
	 * the shared helper.
	 */
	static boolean isValidSortCriteria(String sortCriteria) 
	{
		return s_sortHelper.isValidSortCriteria(sortCriteria, Sort.FP_RECO_SORTS, Sort.FP_FLIGHT_SORTS);
	}
	
	private static boolean isValidFlightSortCriteria(String sortCriteria)
	{
		return SortStringHelper.isValidFlightSortCriteria(sortCriteria);
	} 
	private static boolean stringContainsChar(String str, char c)
	{
		return str.indexOf(c) >= 0;
	}
	
	
}
