package com.dalrotia.ocg.portal.framework.ruleengine;

import java.sql.SQLException;
import java.util.List;

/**
 * Provides common utility methods to access the rule engine. 
 */
public interface IRuleUtility {
 
	
	/**
	 * Get all valid parent sitecodes of the given community sitecode
	 * @param userSiteId
	 * @return list of parent sitecodes, or null if there are none
	 * @throws SQLException
	 */
	public List getAllValidParentSiteCode(String userSiteId) throws SQLException;
	
}
