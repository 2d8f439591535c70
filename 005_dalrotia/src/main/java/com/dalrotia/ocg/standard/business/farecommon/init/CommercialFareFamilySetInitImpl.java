/*
 * Builds a CommercialFareFamilySet. It sets the panel type, then for each
 * LIST_COMMERCIAL_FARE_FAMILY entry fetches the full family by CODE from the decode cache,
 * attaches any criteria and stores it at that entry's index. When the downsell calendar is
 * activated in settings, it also records the highest rank among the set's families, using ranking
 * rows from FareDatabaseHandler.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilyCriteria;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommercialFareFamilySetInitImpl implements InitInterface<CommercialFareFamilySet> 
{
	protected DataMap m_cffSetInput;
	
	public CommercialFareFamilySetInitImpl(DataMap cffSetInput)
	{
		m_cffSetInput = cffSetInput;
	}
	
	public void init(FareContext fareContext, CommercialFareFamilySet cffSet) throws FareBaseException
	{
		String panelType = m_cffSetInput.getString("PANEL_TYPE");
		cffSet.setPanelType(panelType);
		
		DataList cffDL = m_cffSetInput.getAsDataList("LIST_COMMERCIAL_FARE_FAMILY");
		
		
		for (int i = 0; i < cffDL.size(); i++)
		{
			DataMap dm = cffDL.getDataMapAt(i);
	 
			CommercialFareFamily cff = initCommercialFareFamily(fareContext,dm);
			// Families are placed by list position, so index i in the input becomes index i in the
			// set.
			cffSet.addCommercialFareFamilyAt(cff, i);
		}
		
		if (fareContext.settings().isDownsellCalendarActivated())
		{
			cffSet.setMaxRanking(initDownsellCalendarMaximumRanking(cffSet, fareContext.getSiteContext()));
		}	
	}	
	
	protected CommercialFareFamily initCommercialFareFamily(FareContext fareContext, DataMap dm) throws FareBaseException
	{
		// The family comes from the decode cache by CODE. Criteria are attached only when the
		// entry has LIST_CRITERIA; otherwise the family's criteria are left unchanged.
		CommercialFareFamily cff = fareContext.getDecodeCache().getFullCommercialFareFamily(dm.getString("CODE"));
		
		if (hasListCriteria(dm))
		{
			cff.setCriteriaList(createCriteraList(fareContext, dm));
		}
		
		return cff;
	}

	private static CommercialFareFamilyCriteria[] createCriteraList(FareContext context, DataMap dm) throws FareBaseException
	{
		DataList criteriaList = dm.getAsDataList("LIST_CRITERIA");
		
		// The HashSet merges criteria that are equal by their equals method. The returned array's
		// order therefore does not follow input order.
		Set<CommercialFareFamilyCriteria> ccfCriteriaList = new HashSet<CommercialFareFamilyCriteria>();
		// One initializer is reused; its map is swapped before each init call.
		CommercialFareFamilyCriteriaInitImpl ccfCriteriaInit = new CommercialFareFamilyCriteriaInitImpl();
		for( int i=0; i < criteriaList.size(); i++ )
        {
			CommercialFareFamilyCriteria ccfCriteria = new CommercialFareFamilyCriteria();
            ccfCriteriaInit.setInputDataMap(criteriaList.getDataMapAt(i));
            ccfCriteriaInit.init(context, ccfCriteria);
            ccfCriteriaList.add(ccfCriteria);
        }
		return ccfCriteriaList.toArray(new CommercialFareFamilyCriteria[ccfCriteriaList.size()]);
	}

	private static boolean hasListCriteria(DataMap dm)
	{
		return dm.isThere("LIST_CRITERIA");
	}
	
	
	/**
	 * initDownsellCalendarMaximumRanking retrieves the maximum ranking of a list of {@link CommercialFareFamilySet}
	 */
	private Integer initDownsellCalendarMaximumRanking(CommercialFareFamilySet cffSet, SiteContext siteContext)
	{
		// Each row is a DataList whose column 0 is the family short name and column 2 is its rank
		// as text. A non-numeric rank throws NumberFormatException, and a later row with the same
		// name overwrites an earlier one.
		DataList cffRankingDataList = FareDatabaseHandler.getCFFsRankings(siteContext);
		Map<String, Integer> cffRanksMap = new HashMap<String, Integer>();
		Iterator<DataList> it = cffRankingDataList.iterator();
		while (it.hasNext())
		{
			DataList element = it.next();
			String shortName = element.getStringAt(0);
			Integer rank = Integer.parseInt( element.getStringAt(2) ); 
			cffRanksMap.put( shortName, rank );
		}
		List<Integer> ranksList = new ArrayList<Integer>();
		CommercialFareFamilySet.CommercialFareFamilyIterator cffIter = cffSet.commercialFareFamilyIterator();
		while(cffIter.hasNext())
		{
			String cffCode = cffIter.next().getCode();
			// Families with no rank row are ignored. For example, ranks {A:2, B:5} with a set
			// holding A and C give ranksList [2] and a maximum of 2.
			if (cffRanksMap.get(cffCode)!=null)
			{
				ranksList.add(cffRanksMap.get(cffCode));
			}
		}
		return this.getMaximumFromList(ranksList);
	}
	
	
	/**
	 * getMaximumFromList retrieves the maximum integer in a list
	 */
	private Integer getMaximumFromList(List<Integer> rankingsList)
	{
		if (rankingsList!=null && rankingsList.size()>0)
		{
			// A null or empty list returns null, leaving the set's max ranking null. Because max
			// starts at 0, a list holding only zero or negative ranks returns 0. For example, [3,
			// 7, 5] returns 7.
			Integer max = 0;
			for(Integer value : rankingsList )
			{
				if(value>max)
				{
					max = value;
				}
			}
			return max;
		}
		return null;
	}
	

}
