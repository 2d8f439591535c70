package com.dalrotia.ocg.standard.business.travelshopper.config.targetsystem;

import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;

import java.util.Iterator;

/**
 * Base for restrictions whose outcome depends on the request's product preference.
 */
public abstract class InputTargetSystemPathRestriction extends TargetSystemPathRestriction
{
    public InputTargetSystemPathRestriction(ProductTypeEnum productType, Connector.Service service, String[] linkedNodes)
    {
        super(productType, service, linkedNodes);
    }

    /**
     * Restriction keeping only schedule driven paths when the search type is
     * availability, schedule or timetable, and only the other paths otherwise.
     */
	public static class ScheduleDrivenRestriction extends InputTargetSystemPathRestriction
	{
	    private String SCHEDULEDRIVEN_CONNECTOR = "AVAILABILITY";

	    /**
	     * 
	     * @param productType
	     * @param service
	     * @param linkedNodes
	     */
	    public ScheduleDrivenRestriction(ProductTypeEnum productType, Connector.Service service, String[] linkedNodes)
	    {
	        super(productType, service, linkedNodes);
	    }

	    /** @see InputTargetSystemPathRestriction#getRestriction(ProductPreference) */
	    public String getRestriction(ProductPreference prodPref)
	    {
	        if (doScheduleDrivenFlow(prodPref))
	        {
	            return SCHEDULEDRIVEN_CONNECTOR;
	        }
	        // null means no required system. getProductTargetSystems passes null here, which
	        // yields null and so an empty list.
	        return null;
	    }
	    
	    /** 
	     * Overridden to consider the input type which can disable the general restriction.
	     * @see InputTargetSystemPathRestriction#filterTargetSystemPaths(Iterator, ProductPreference)
	     */
	    public void filterTargetSystemPaths(Iterator paths, ProductPreference prodPref)
	    {
	        // Computed once, since it depends only on prodPref. Unlike the base filter, this
	        // override checks neither product type nor service, so it acts on every path it is
	        // given.
	        boolean scheduleDriven = doScheduleDrivenFlow(prodPref);
	        while (paths.hasNext())
	        {
	            TargetSystemPath path = (TargetSystemPath) paths.next();
	            boolean scheduleDrivenPath = false;
	            Iterator itp = path.getSystemsIterator();
	            while (itp.hasNext())
	            {
	                String p = (String) itp.next();
	                if (p.equals(SCHEDULEDRIVEN_CONNECTOR))
	                {
	                    scheduleDrivenPath = true;
	                    break;
	                }
	            }
	            // A path survives when its AVAILABILITY membership matches the flow. A TIMETABLE
	            // search keeps the paths containing AVAILABILITY, while a null or other search
	            // type keeps all the others. Removal goes through the iterator, so the collection
	            // must support Iterator.remove.
	            if ((scheduleDriven && !scheduleDrivenPath)
	            || ((!scheduleDriven) && scheduleDrivenPath))
	            {
	                paths.remove();
	            }
	        }
	    }

	    /**
	     * @param prodPref the product preference to analyze
	     * @return true if the schedule driven flow can be done with the given 
	     *         trip request, false otherwise
	     */
	    private boolean doScheduleDrivenFlow(ProductPreference prodPref)
	    {
	        if (prodPref != null)
	        {
	            SearchTypeEnum searchType = prodPref.getSearchType();
	            if (searchType != null)
	            {
	                if (searchType.equals(SearchTypeEnum.AVAILABILITY) 
	                 || searchType.equals(SearchTypeEnum.SCHEDULE) 
	                 || searchType.equals(SearchTypeEnum.TIMETABLE))
	                {
	                    return true;
	                }
	            }
	        }
	        return false;
	    }
	}
}
