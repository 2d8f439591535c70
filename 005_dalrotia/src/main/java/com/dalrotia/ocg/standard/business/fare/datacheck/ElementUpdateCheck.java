/*
 * Validates one ITEM_ID per call against a list of m_numElements items. It rejects a missing id,
 * an id above that count or an id already accepted. Accepted ids stay in a set owned by the
 * instance, and nothing shown clears it, so a repeat is caught across successive calls on the same
 * check object.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;
import java.util.Set;

/**
 * This class is used to check only if the item ID is valid
 *
 */
public class ElementUpdateCheck extends DataFieldCheck
{

	private int m_numElements;
	private Set m_itemsID;
	
	/**
	 * Constructor
	 * @param numElements integer number of elem
	 */
	public ElementUpdateCheck(int numElements)
	{
		m_numElements = numElements;
		m_itemsID = new HashSet();
	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		Integer itemID = dataMap.getInteger("ITEM_ID");
		
		if(itemID !=null )
		{
		  // The range test runs first, so an id above the count is never added to the set. With a
		  // count of 3, ids 1, 2, 2 return true, true, false.
		  if(itemID.intValue() <= m_numElements && m_itemsID.add(itemID))
		     return true;
		}
		
		ListMessageHandler.addUserMessage(FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE, "The list of Items Id to change is not valid, wheter there is a duplicate or inconsistent value", errorList);
		return false;
	}

}
