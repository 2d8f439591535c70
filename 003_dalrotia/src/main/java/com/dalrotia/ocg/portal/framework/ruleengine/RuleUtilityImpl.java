package com.dalrotia.ocg.portal.framework.ruleengine;

import com.dalrotia.ocg.util.admin.community.ProcessCommunityTree;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

/**
 * This class implements all the utility methods that will be required to access and validate the rule engine. 
 */

public class RuleUtilityImpl implements IRuleUtility{
	
	/**
	 * Sentinel codes, compared case-insensitively. XDEF has no parents, and NULL ends the walk.
	 */
	public static final String XDEF_COMMUNITY = "XDEFXDEF";
	public static final String NULL_COMMUNITY = "NULLNULL";
	public static final String NULL_VALUE = "NULL";
	
	// Checks the given string is an empty string or not.
	public static boolean isEmptyString(String inputStr)
	{
		
		// Null, empty and "NULL" in any case all count as empty.
		return (inputStr == null || inputStr.length() <= 0 || NULL_VALUE.equalsIgnoreCase(inputStr)) ;
	}
	
	/**
	 * Searches for the data from {@link ProcessCommunityTree ProcessCommunityTree.java} for parents
	 * 
	 * @return List of parents community code, Returns null if there are no parents
	 *  
	 * @see IRuleUtility#getAllValidParentSiteCode(String)
	 * @exception SQLException
	 */
	@Override
	public List getAllValidParentSiteCode(String userSiteId) throws SQLException {
		List parentList = null;

		String xSiteCode = userSiteId;
		// Null or XDEF input returns null at once, not an empty list.
		if(xSiteCode == null || XDEF_COMMUNITY.equalsIgnoreCase(xSiteCode)){
			return parentList;
		}else{			
			parentList = new LinkedList();			
			DataMap thisCommunity = null;	
			// Climbs one parent per pass. The start code is never added, only its ancestors,
			// nearest first.
			while (!isEmptyString(xSiteCode)){
				
				if(NULL_COMMUNITY.equalsIgnoreCase(xSiteCode)){
					break;
				}				
				
				thisCommunity = ProcessCommunityTree.getCommunityInfo(xSiteCode); /* get community information */	
				if(thisCommunity == null){
					// An unknown community ends the walk but keeps the parents already found.
					break;
				}
				xSiteCode = ProcessCommunityTree.getParentCommunityCode(thisCommunity);	/* get parent sitecode */
			
				if (isEmptyString(xSiteCode) || xSiteCode.equalsIgnoreCase(NULL_COMMUNITY) ){
					break;
				}
				else{
					parentList.add(xSiteCode);
				}			
			}	
			// An empty result becomes null, as the interface promises.
			if( parentList.isEmpty() ){
				parentList = null;
			}		
		}
		return parentList;			
	}


}
