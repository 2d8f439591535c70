package com.dalrotia.ocg.standard.business.ruleengine.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.ruleengine.engine.SmartSearchRuleResult;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.MissingResourceException;

/**
 * This class is responsible for the communication with the DB or corresponding
 * datacones. The results retrieved from global list will be maped into the DataList/DataMap. This
 * kind of sematic incapsulation allows to hide from business logic any
 * specific knowledge about database instrument used as data source.
 * 
 * 
 */
public abstract class RuleDatabaseHandler
//=========================================
{

	/**
	 * Return the list of the custom regions. The list is in the global list having
	 * {@link Constants#CUSTOM_REGION_LIST}
	 * key equals to "SITE_REGION_ELEMENT_LIST".
	 * 
	 * @param siteContext	The site context
	 * @return  The list of the custom regions
	 */
	public static DataList getCustomRegionList(
			SiteContext 	siteContext
			)
	//-----------------------------------
	{
		// A missing list surfaces as the unchecked MissingResourceException raised in
		// getResultsFromGlobalList.
		return getResultsFromGlobalList(siteContext, Constants.CUSTOM_REGION_LIST);
	}

	
	/**
	 * Return the list of the smart search profile rules of the site retrieved
	 * from the database by the stored
	 * procedure {@link Constants#SP_SMART_SEARCH_PROFILE_RULES}.
	 *
	 * @param siteContext           site's context
	 * @return  List of {@link DataMap} representing the list of rules retrieved from the database for smart search
	 * @throws SQLException the SQL exception
	 * @throws RemoteException the remote exception
	 */
	public static DataList getSmartSearchProfileRulesFromSP(
			SiteContext         siteContext
			) 	throws RemoteException, SQLException
	//-----------------------------------------
	{
		Result result;
		String[] parameters = null;
		
		// The site id is the only procedure parameter.
		parameters = new String[] { siteContext.getSiteId() };
		result = DatabaseFacade.callProcedure(Constants.SP_SMART_SEARCH_PROFILE_RULES, parameters);
		
		DataList results = new DataList();
		// A null or empty result yields an empty list, never null.
		if ((result != null) && (result.getCount() > 0)) 
		{
			while (result.next()) 
			{
			    DataMap profileDm = new DataMap();
			    profileDm.put(Constants.PROFILE_ID, result.getString(Constants.POSITION_PROFILE_ID));
			    profileDm.put(Constants.PROFILE_CORE_SITE_CODE, result.getString(Constants.POSITION_PROFILE_CORE_SITE_CODE));
			    profileDm.put(Constants.PROFILE_SITE_CODE, result.getString(Constants.POSITION_PROFILE_SITE_CODE));
			    profileDm.put(Constants.FROM_GEOGRAPHY_CODE, result.getString(Constants.POSITION_FROM_GEOGRAPHY_CODE));
			    profileDm.put(Constants.FROM_LOCATION_CODE, result.getString(Constants.POSITION_FROM_LOCATION_CODE));
			    profileDm.put(Constants.TO_GEOGRAPHY_CODE, result.getString(Constants.POSITION_TO_GEOGRAPHY_CODE));
			    profileDm.put(Constants.TO_LOCATION_CODE, result.getString(Constants.POSITION_TO_LOCATION_CODE));
			    // Priority is stored as an Integer on this path.
			    profileDm.put(Constants.RULE_PRIORITY, result.getInteger(Constants.POSITION_RULE_PRIORITY));
				
				results.add(profileDm);
			}
		}

		return results;
	}

	
	/**
	 * Receive see {@link #getSmartSearchProfileRulesFromSP(SiteContext)}.
	 * Reads data from {@link Constants#SMART_SEARCH_PROFILE_RULES_LIST} instead of stored procedures.
	 * Then move each row into a {@link DataMap}.
	 * The criteria is not considered (i.e. list of all profiles).
	 * 
	 * @param siteContext the site context
     * @return
     * List of {@link DataMap}
     * representing the list of rules retrieved from the global list for smart
     * search profile...
	 * @throws SQLException the SQL exception
	 * @throws RemoteException the remote exception
	 */
	public static DataList getSmartSearchProfileRulesFromGL(
            SiteContext     siteContext
            ) 	throws RemoteException, SQLException
				//-----------------------------------------
	{
		// May throw the unchecked MissingResourceException when the site has no such list.
		DataList results =
		getResultsFromGlobalList(
				siteContext,
				Constants.SMART_SEARCH_PROFILE_RULES_LIST
				);

		// convert to a list of smart search smart search profile rules
		DataList	structuredResultDL = new DataList();
		DataMap    profileDm;
		// Each entry is itself a row list, read with the same positions as the stored-procedure
		// columns.
		for(int i=0;i<results.size();i++)
		{
		    profileDm = new DataMap();
		    profileDm.put(Constants.PROFILE_ID, results.getDataListAt(i).getStringAt(Constants.POSITION_PROFILE_ID));
		    profileDm.put(Constants.PROFILE_CORE_SITE_CODE, results.getDataListAt(i).getStringAt(Constants.POSITION_PROFILE_CORE_SITE_CODE));
		    profileDm.put(Constants.PROFILE_SITE_CODE, results.getDataListAt(i).getStringAt(Constants.POSITION_PROFILE_SITE_CODE));
		    profileDm.put(Constants.FROM_GEOGRAPHY_CODE, results.getDataListAt(i).getStringAt(Constants.POSITION_FROM_GEOGRAPHY_CODE));
		    profileDm.put(Constants.FROM_LOCATION_CODE, results.getDataListAt(i).getStringAt(Constants.POSITION_FROM_LOCATION_CODE));
		    profileDm.put(Constants.TO_GEOGRAPHY_CODE, results.getDataListAt(i).getStringAt(Constants.POSITION_TO_GEOGRAPHY_CODE));
		    profileDm.put(Constants.TO_LOCATION_CODE, results.getDataListAt(i).getStringAt(Constants.POSITION_TO_LOCATION_CODE));
		    // Priority is stored as a String here, while the stored-procedure path stores an
		    // Integer. Readers of RULE_PRIORITY get either type depending on the source.
		    profileDm.put(Constants.RULE_PRIORITY, results.getDataListAt(i).getStringAt(Constants.POSITION_RULE_PRIORITY));
		    structuredResultDL.add(profileDm);
		}
		
		return structuredResultDL;
	}

	
	/** Return the content of the given global list of the site.
	 * A missing or unreachable list is reported as {@link MissingResourceException}.
     *
	 * @param siteContext	The site context
	 * @param globalListName	The name of the global list
	 * @return  the content of the global list
	 */
	public static DataList getResultsFromGlobalList(
	        SiteContext     siteContext,
	        String          globalListName
	        )
	//------------------------------
	{
		try 
		{
			// Both checked failures become MissingResourceException, with the SiteContext class
			// name and the list name as key. Callers need not declare them.
			return siteContext.getList(globalListName);
		} 
		catch (KeyNotFoundException keyNotFoundException) 
		{
			throw new MissingResourceException(
			        keyNotFoundException.getMessage(),
				    SiteContext.class.getName(),
				    globalListName
					);
		} 
		catch (RemoteException remoteException) 
		{
			throw new MissingResourceException(
			        remoteException.getMessage(), 
			        SiteContext.class.getName(),
			        globalListName
					);
		}
	}

	
	/**
	 * Return the {@link DataMap} for a smart search profile. The DataMap
	 * contains the list of criteria for the profile. It is produced by the stored
	 * procedures {@link Constants#SP_SMART_SEARCH_CRITERIA_VALUES},
	 * {@link Constants#SP_SMART_SEARCH_PROFILE} and {@link Constants#SP_SMART_SEARCH_CRITERIA}.
	 * 
	 * @param siteContext the site context
	 * @param profileRule the {@link SmartSearchRuleResult} of the smart search rule to which 
	 * the profile objects should be defined
     * @return
     *         The {@link DataMap} for a smart search profile
	 * @throws SQLException the SQL exception
	 * @throws RemoteException the remote exception
	 */
	public static DataMap getSmartSearchProfileDefinition(
			SiteContext 		siteContext,
			SmartSearchRuleResult 	profileRule               	
			) 	throws RemoteException, SQLException
	//-----------------------------------------
	{
		String[] paramVSCriteriaValues = null;
		// The first parameter joins core site code and site code, e.g. "AB" + "CD" gives "ABCD". A
		// null part is concatenated as the text "null".
		paramVSCriteriaValues = new String[] { 
				profileRule.getProfileCoreSiteCode()+ profileRule.getProfileSiteCode(), 
				profileRule.getProfileID()
				};
		Result resultVsCriteriaValues = 
			DatabaseFacade.callProcedure(
				Constants.SP_SMART_SEARCH_CRITERIA_VALUES, 
    			paramVSCriteriaValues
    			);
		DataMap profileDefinition = new DataMap ();
		// Criteria values are fetched first. With none, no further procedure is called and an
		// empty map is returned.
		if ((resultVsCriteriaValues != null) && (resultVsCriteriaValues.getCount() > 0))
		{
			String[] paramVSProfileDefinition = null;
			paramVSProfileDefinition = new String[] { 
					profileRule.getProfileCoreSiteCode()+profileRule.getProfileSiteCode(), 
					profileRule.getProfileID()
					};
			Result resultVsProfileDef =	
				DatabaseFacade.callProcedure(
					Constants.SP_SMART_SEARCH_PROFILE,
    				paramVSProfileDefinition
    				);
		    // Only the first profile row is used. With no row, the returned map stays empty even
		    // though criteria exist.
		    if(resultVsProfileDef.next())
		    {
		        profileDefinition.put(
		                Constants.PROFILE_ID,
		                profileRule.getProfileID());
		        profileDefinition.put(
		                Constants.PROFILE_CORE_SITE_CODE,
		                profileRule.getProfileCoreSiteCode());
		        profileDefinition.put(
		                Constants.PROFILE_SITE_CODE,
		                profileRule.getProfileSiteCode());
		        profileDefinition.put(
		                Constants.PROFILE_NAME,
		                resultVsProfileDef.getString(Constants.POSITION_PROFILE_NAME));
		        profileDefinition.put(
		                Constants.PROFILE_DESCRIPTION,
		                resultVsProfileDef.getString(Constants.POSITION_PROFILE_DESCRIPTION));
		        profileDefinition.put(
		                Constants.BACKEND_PROFILE,
		                resultVsProfileDef.getString(Constants.POSITION_BACKEND_PROFILE));
		        
		        // adding the list of criteria of the profile
		        DataList criteriaList = new DataList();
		        // The list is put into the map before it is filled. Criteria added below still
		        // appear, since the map holds this same list object.
		        profileDefinition.put(Constants.LIST_CRITERIA, criteriaList);
		        DataMap criteriaDef;
		        while (resultVsCriteriaValues.next()) 
			    {
		            criteriaDef = new DataMap();
		            String criteriaID = resultVsCriteriaValues.getString(Constants.POSITION_CRITERIA_ID);
		            // The value column must hold a BigDecimal, otherwise the cast throws
		            // ClassCastException.
		            BigDecimal criteriaValue = (BigDecimal) resultVsCriteriaValues.getObject(Constants.POSITION_CRITERIA_VALUE);
		            criteriaDef.put(Constants.CRITERIA_ID, criteriaID);
		            criteriaDef.put(Constants.CRITERIA_VALUE, criteriaValue);
		            
		            String[] paramVSCriteriaDef = null;
		            paramVSCriteriaDef = new String[] { 
		                    criteriaID
		                    };
					// One procedure call per criterion row, so cost grows with the number of
					// criteria.
					Result resultVsCriteriaDef = 
						DatabaseFacade.callProcedure(
						        Constants.SP_SMART_SEARCH_CRITERIA,
							    paramVSCriteriaDef
							    );
					// A criterion with no definition row is left out of the list. Only the first
					// definition row is read.
					if(resultVsCriteriaDef.next())
					{
                        criteriaDef.put(
                                Constants.CRITERIA_NAME,
                                resultVsCriteriaDef.getString(Constants.POSITION_CRITERIA_NAME));
                        criteriaDef.put(
                                Constants.CRITERIA_DESCRIPTION,
                                resultVsCriteriaDef.getString(Constants.POSITION_CRITERIA_DESCRIPTION));
                        criteriaList.add(criteriaDef);
					}
			    }
		    }
		}
		return profileDefinition;
	}
}
