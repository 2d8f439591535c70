package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The function of the ServiceLevelResolver is to return a ServiceLevel object from the Service Level ranking
 * or from its own short name.
 * 
 */
public class ServiceLevelResolver {
	
	/**
	 * Columns 1 and 2 mean rankings in boundary rows but commercial name and description in
	 * description rows, so these indexes overlap.
	 */
	private static int DB_SHORTNAME_COLUMN      = 0;
	private static int DB_MIN_RANKING_COLUMN    = 1;
	private static int DB_MAX_RANKING_COLUMN	= 2;
	private static int DB_COMMERCIAL_NAME_COLUMN= 1;
	private static int DB_DESCRIPTION_COLUMN	= 2;
	private static String COMMERCIAL_NAME_UNDEFINED = "[Undefined]";
	private static String DESCRIPTION_UNDEFINED = "";
	
	private static SiteContext m_siteContext = null;
	private static ArrayList m_serviceLevels = null;
	
	/**
	 * Returns a ServiceLevel object from its own Service Level ranking
	 * @param hierarchy int
	 * @param siteContext SiteContext
	 * @return ServiceLevel
	 * @throws FareFunctionalException
	 */
	public static synchronized ServiceLevel getServiceLevelFromHierarchy(int hierarchy, SiteContext siteContext) throws FareFunctionalException {
		
		// The private overload reads this static field through fillServiceLevels, so it must be
		// set before the call.
		m_siteContext = siteContext;
		return getServiceLevelFromHierarchy(hierarchy);
	}
	
	/**
	 * Returns a ServiceLevel object from its hierarchy
	 * @param hierarchy
	 * @return
	 * @throws FareFunctionalException
	 */
	private static ServiceLevel getServiceLevelFromHierarchy(int hierarchy) throws FareFunctionalException {
		
		// The list is rebuilt from the database on every lookup; nothing is cached between calls.
		m_serviceLevels = fillServiceLevels();
		
		Iterator it = m_serviceLevels.iterator();
		while (it.hasNext()){
			ServiceLevel sl = (ServiceLevel) it.next();
			// Returns the first level in row order whose range includes the ranking, so
			// overlapping ranges resolve to the earlier row.
			if (sl.isHierarchyIncludedInServiceLevel(hierarchy)){
				return sl;
			}
		}
		// A ranking outside every range gives null, not an exception.
		return null;
	}
	
		/**
		 * Returns a ServiceLevel object from its short name
		 * @param shortName
		 * @param siteContext SiteContext
		 * @return
		 * @throws FareFunctionalException
		 */
	public static synchronized ServiceLevel getServiceLevelFromShortName(String shortName, SiteContext siteContext) throws FareFunctionalException {
			
			m_siteContext = siteContext;
			return getServiceLevelFromShortName(shortName);
		}
		
	/**
	 * Returns a ServiceLevel object from its short name
	 * @param shortName
	 * @return
	 * @throws FareFunctionalException
	 */
	private static ServiceLevel getServiceLevelFromShortName(String shortName) throws FareFunctionalException {
		
		m_serviceLevels = fillServiceLevels();
		
		Iterator it = m_serviceLevels.iterator();
		while (it.hasNext()){
			ServiceLevel sl = (ServiceLevel) it.next();
			// Exact, case-sensitive match; an unknown short name gives null.
			if (sl.getServiceLevelShortName().equals(shortName)){
				return sl;
			}
		}
		return null;
	}
	
	/**
	 * Returns a the dictionary of Service Levels, for the SiteId specified in SiteContext object
	 * @param siteContext SiteContext
	 * @return serviceLevelDictionary ArrayList
	 * @throws FareFunctionalException
	 */
	public static synchronized ArrayList getServiceLevelDictionary(SiteContext siteContext) throws FareFunctionalException {
		
		// Set before filling, since fillServiceLevels reads the site from this field.
		m_siteContext = siteContext;
		m_serviceLevels = fillServiceLevels();
		
		return m_serviceLevels;
	}
	
	/**
	 * Returns the filled list of service levels
	 * @return
	 * @throws FareFunctionalException
	 */
	private static ArrayList fillServiceLevels() throws FareFunctionalException {
		
		ArrayList serviceLevels = new ArrayList();
		
		DataList serviceLevelHierarchies = FareDatabaseHandler.getServiceLevelBoundaries(m_siteContext);
		DataList serviceLevelDescriptions = FareDatabaseHandler.getServiceLevelDescriptions(m_siteContext);
		
		Iterator it = serviceLevelHierarchies.iterator();
		while (it.hasNext()){
			DataList element = (DataList) it.next();	// A DataList contains a shortName, a MinRanking and a MaxRanking from DB
			String shortName = element.getStringAt(DB_SHORTNAME_COLUMN);
			// A non-numeric ranking throws NumberFormatException here rather than the functional
			// exception below.
			Integer minRanking = Integer.valueOf(element.getStringAt(DB_MIN_RANKING_COLUMN));
			Integer maxRanking = Integer.valueOf(element.getStringAt(DB_MAX_RANKING_COLUMN));
			// Equal bounds are accepted as a one-value range; only min above max is rejected.
			if ( minRanking == null || maxRanking == null || (minRanking.intValue() > maxRanking.intValue()) 
					)
					{
				throw new FareFunctionalException(FareMessages.ERROR_FMF_INVALID_SERVICE_LEVEL,
						"One of the requested Service Levels is badly defined in the database.", 
						// Post event
						new EventLogItem(10,
										 "FLEXPRICER_CONSISTENCY_CHECK"));
			}
			// Get commercial name from database
			String commercialName = COMMERCIAL_NAME_UNDEFINED;
			String description = DESCRIPTION_UNDEFINED;
			// Get commercial name
			Iterator it2 = serviceLevelDescriptions.iterator();
			while (it2.hasNext()){
				DataList elementDesc = (DataList) it2.next();		// A DataList contains a shortName and a commercialName from DB
				String shortNameDesc = elementDesc.getStringAt(DB_SHORTNAME_COLUMN);
				// The first description row with this short name decides; later duplicates are
				// never read.
				if (!shortNameDesc.equals(shortName)){
					continue;		// not the desired element
				} else {
					String s = elementDesc.getStringAt(DB_COMMERCIAL_NAME_COLUMN);
					// With an empty or null commercial name the defaults are kept for both fields
					// and the search still stops.
					if ( (s != null) && ( s.length() != 0) ) {
						commercialName = s;
						description = elementDesc.getStringAt(DB_DESCRIPTION_COLUMN);
						if (description == null){
							description = DESCRIPTION_UNDEFINED;
						}
					}
					break;
				}
			}
			// Instantiate service level
			ServiceLevel sl = new ServiceLevel(shortName);
			ServiceLevel.ServiceLevelBoundaries SLBoundaries = sl.new ServiceLevelBoundaries(minRanking, maxRanking);
			ServiceLevel.ServiceLevelDescriptions SLDescriptions = sl.new ServiceLevelDescriptions(commercialName, description);
			sl.setServiceLevelBoundaries(SLBoundaries);
			sl.setServiceLevelDescriptions(SLDescriptions);
			// Add to list
			serviceLevels.add(sl);
		}
		return serviceLevels;
	}

}
