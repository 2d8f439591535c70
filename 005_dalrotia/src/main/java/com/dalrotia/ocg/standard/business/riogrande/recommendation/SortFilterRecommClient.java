/*
 * Takes the recommendation list out of a result map and runs it through three stages in a fixed
 * order: Filter, then Sorter, then Extract. A stage's perform() and commitTransaction() run only
 * when its doAction() is true, and each stage's output list feeds the next. If filtering leaves
 * nothing, a NoRgBusinessRecoException is thrown unless the filter allows rollback; in that case
 * the unfiltered list is restored and a 66001 warning is appended to LIST_MSG. Results, the
 * available count and paging values go back into the same result map, and the criteria map is also
 * changed.
 */
package com.dalrotia.ocg.standard.business.riogrande.recommendation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.RgMessages;
import com.dalrotia.ocg.standard.business.riogrande.implementation.NoRgBusinessRecoException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * SortFilterRecommClient Class to perform sorting and filtering on found recommendations
 * 
 */
public class SortFilterRecommClient
{
    /** SiteContext */
    private SiteContext m_siteContext = null;
    
    /** 
     * Constructor
     * 
	 * @param siteContext site context
     */
    public SortFilterRecommClient(SiteContext siteContext)
    {
        this.m_siteContext = siteContext;
    }

    /**
     * Filters, sorts and extracts the recommendations of resultMap based on criteria map
     * @param resultMap
     * @param sortFilterCriteria 
     * @return resultMap the resultMap comming to the action with new elements
     * @throws NoRgBusinessRecoException if all recommendations are filtered out and rollback is not allowed
     */
    public DataMap filterAndSort(DataMap resultMap, DataMap sortFilterCriteria) throws NoRgBusinessRecoException
    {
    	// A null result map or empty criteria returns the map untouched; a missing or empty list
    	// still copies the paging criteria.
    	if (resultMap != null && sortFilterCriteria != null && sortFilterCriteria.size() > 0) 
    	{
    		DataList recommList = resultMap.getAsDataList("LIST_RECOMMENDATION");
    		if (recommList != null && !recommList.isEmpty())
    		{
                // Only the reference is kept, so a changed list is detected by identity at the
                // end.
                DataList backupRecommList = recommList;
                
                // Runs before the Filter is built so the Filter sees the default time windows in
                // the criteria.
                convertTimeWinFilterList(sortFilterCriteria);
                
                boolean badFilters = false;
                
                Filter filter = new Filter(recommList, sortFilterCriteria);
                if (filter.doAction())
                {
                    filter.perform();
                    recommList = filter.commitTransaction();
                    
                    // commitTransaction returns null when the commit fails, so a failed commit is
                    // handled the same way as a filter that left nothing.
                    badFilters = (recommList == null || recommList.size() < 1);
                	if (badFilters)
                	{
                		if (!filter.isRollbackAllowed())
                		{
                			throw new NoRgBusinessRecoException(RgMessages.ALL_RECOMMENDATIONS_FILTERED_OUT, "No MasterPricer reco left after postprocessing");
                		}
                    	else
                    	{
                    		// badFilters stays true after the rollback, so the warning message is
                    		// still added below.
                    		recommList = filter.rollbackTransaction();
                    	}
                	}
                }
                
                // Counted after filtering but before sorting and extraction, so it reflects every
                // recommendation that passed the filter.
                int numRecomm = recommList.size();
                String numRecommStr = Integer.toString(numRecomm);
                resultMap.put("NUM_RECOMM_AVAIL", numRecommStr);
                
                Sorter sort = new Sorter(recommList, sortFilterCriteria);
                if (sort.doAction())
                {
                	sort.perform();
                	recommList = sort.commitTransaction();
                }
                
                Extract extract = new Extract(recommList, sortFilterCriteria);
                if (extract.doAction())
                {
                	extract.perform();
                	recommList = extract.commitTransaction();
                }
                
                if (badFilters)
                {
                	// Existing messages in LIST_MSG are kept and the warning is added after them.
                	DataList listMsg = resultMap.getAsDataList("LIST_MSG");
                	if (listMsg == null)
                	{
                		listMsg = new DataList();
                	}
                	
    				DataMap msgMap = new DataMap();
    				msgMap.put("NUMBER", Integer.valueOf(66001));
    				msgMap.put("TYPE", "W");
    				String errorMsg = null;
    				
    				if (m_siteContext != null)
    				{
    					try
						{
							errorMsg = m_siteContext.getError(66001);
						}
						catch (Exception ex)
						{
				             Log.warning(this,"Failed to retrieve error number 66001 from SiteContext", ex);
						}
    				}
    				
    				// The built-in text is used when the site context is absent, its lookup
    				// throws, or it returns an empty message.
    				if (errorMsg == null || errorMsg.length() <= 0)
    				{
	    				errorMsg = "The filters chosen were too restrictive and returned no recommendations."
    					+" Please select other criteria and try again.";
    				}
					msgMap.put("TEXT", errorMsg);
					
                	listMsg.add(msgMap);
                	resultMap.put("LIST_MSG", listMsg);
                }
                
                // Reference comparison: the map entry is replaced only when some stage returned a
                // different list object.
                if (recommList != backupRecommList)
                {
                	resultMap.put("LIST_RECOMMENDATION", recommList);
                }        
    		}    		
    		
            updateCurrentSortFilterCriteria(resultMap, sortFilterCriteria);
    	}
        
        
        return resultMap;
    }

    
    /**
     * Copies the paging criteria into resultMap.
     * @param resultMap
     * @param sortFilterCriteria
     */
    private void updateCurrentSortFilterCriteria(DataMap resultMap, DataMap sortFilterCriteria)
    {
        String numRecPerPage = sortFilterCriteria.getString("NUM_RECOMM_PER_PAGE");
        if (numRecPerPage != null)
        {
            resultMap.put("NUM_RECOMM_PER_PAGE",numRecPerPage);
        }
        
        String recommPageInd = sortFilterCriteria.getString("RECOMM_PAGE_INDICATOR");
        if (recommPageInd != null)
        {
            resultMap.put("RECOMM_PAGE_INDICATOR",recommPageInd);
        }        
        // Removed from the criteria after being copied, whether or not it was present.
        sortFilterCriteria.remove("RECOMM_PAGE_INDICATOR");
    }
    
    /** Builds the default list of 2-hour time windows when none is given. */
    private void convertTimeWinFilterList(DataMap sortFilterCriteria)
    {
        DataList timeWinFilterBoxList = sortFilterCriteria.getAsDataList("LIST_TIME_WIN_FILTER_UNFORMATTED_BOX");
        if (timeWinFilterBoxList == null || timeWinFilterBoxList.isEmpty())
        {
            timeWinFilterBoxList = new DataList();
            // i runs from 1 to 12 while min steps 0, 2, and so on up to 22, giving windows 0-2,
            // 2-4, up to 20-22. The twelfth window (min 22) is capped at MAX_HOUR 23 instead of
            // 24.
            for(int i = 1, min = 0; i<13; i++, min+=2)
            {
                DataMap timeWinMap = new DataMap();
                timeWinMap.put("INDEX", Integer.valueOf(i));
                timeWinMap.put("MIN_HOUR",Integer.valueOf(min));
                if (min >= 22)
                {
                    timeWinMap.put("MAX_HOUR",Integer.valueOf(23));
                }
                else
                {
                    timeWinMap.put("MAX_HOUR",Integer.valueOf(min + 2));
                }
                timeWinFilterBoxList.add(timeWinMap);
            }
            sortFilterCriteria.put("LIST_TIME_WIN_FILTER_UNFORMATTED_BOX", timeWinFilterBoxList);
        }
    }
    
}
