/*
 * Validates the airline named by m_tag against the site's NO_SL_AIRLINE_DESCRIPTION list when
 * direct access is involved. If DIRECT_ACCESS is true, the requested airline's entry must hold "Y"
 * at index 4, otherwise error 9113 is added. If it is not, redemption requests with integrated
 * direct access have each airline in LIST_DIRECT_ACCESS_AIRLINE checked the same way, with error
 * 9125 on the first failure. The return value is false whenever an error was added.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.misc;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * This class implements a Airline DataField check (if  DirectAccess flag used).<br>
 * Check if the airline requested with the DirectAccess flag in the availability request
 * supports direct access.
 * If it doesn't,
 * the following error will be returned :
 * <ul>
 *    <li> 9113 - Carrier is not authorized to use direct access </li>
 *    
 *  </ul>
 
 * <br>
 */
public class DirectAccessAirlineCheck extends DataFieldCheck {
	
	/**
	 * Index of the direct access flag in an airline entry, so an entry needs at least five
	 * elements for the flag to be read.
	 */
	private int DirectAccessFlagPos = 4; 
	
	private int m_errorAirlineNotDA = 9113;

    /**
     * @param tag
     */
    public DirectAccessAirlineCheck(String tag) {
        super(tag);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public boolean doCheck(
        DataMap dataMap,
        ErrorList errorList,
        SiteContext ctx,
        DataMap outputDataMap) {
        boolean ret = true;
        try {
        	
        // Only an explicit true DIRECT_ACCESS value selects the direct check; an absent or false
        // value falls through to the integrated direct access check.
        if (dataMap.isThere("DIRECT_ACCESS") && dataMap.getBool("DIRECT_ACCESS")) {
        	
        	String airlineCode = null;
        	if (dataMap.isThere(m_tag)) {	
        		airlineCode = dataMap.getString(m_tag);
        	}
        	// Under direct access, a missing or empty airline code is itself rejected with 9113.
        	if(null != airlineCode && airlineCode.length() > 0){
	        	DataList airlineSelected = 
	                ctx.getListFromList("NO_SL_AIRLINE_DESCRIPTION", airlineCode);
	        				
	        	if (null != airlineSelected && airlineSelected.getElementCount() > DirectAccessFlagPos) {
        			
					// Example: a five-element entry with "y" at index 4 passes because the
					// comparison ignores case; null or any other value fails.
					String directAccessFlag = (String)airlineSelected.getAt(DirectAccessFlagPos);
					if (directAccessFlag !=null && directAccessFlag.equalsIgnoreCase("Y")) {
						ret = true;
					} else {
						errorList.add(m_errorAirlineNotDA, "");
        				ret = false;
					}
        		} else {
        			errorList.add(m_errorAirlineNotDA, "");
        			ret = false;
        		}
        	} else {
        		
				errorList.add(m_errorAirlineNotDA, "");
        		ret = false;
        	}
        } else {
            // Check Integrated DA airline
            ret = isValidIntegratedDAAirline(dataMap, errorList, ctx, outputDataMap);
        }
        } catch (Exception e) {
        	// Any exception raised in either branch, such as a failed lookup or a non-String flag
        	// element, is turned into error 9113 and a false result.
        	Log.info(this, "The airline code is not well formatted", e);
        	errorList.add(m_errorAirlineNotDA, "");
        	ret = false;
        }
        return ret;
    }
    
    // Integrated Direct Access.
    protected boolean isValidIntegratedDAAirline(DataMap dataMap,
        ErrorList errorList,
        SiteContext ctx,
        DataMap outputDataMap) {
        
        // Starts true, so requests that are not redemption with integrated direct access, or that
        // have no airline list, pass unchanged.
        boolean ret = true;
        
        // REDEMPTION AVAILABILITY and INTEGRATED DIRECT ACCESS are both enabled.
        if (dataMap.getBool("REDEMPTION_AVAILABILITY") && dataMap.getBool("INTEGRATED_DIRECT_ACCESS")
                && dataMap.isThere("LIST_DIRECT_ACCESS_AIRLINE")) {
            
            // Integrated Direct Access airlines
            DataList integratedDAAirlines = dataMap.getAsDataList("LIST_DIRECT_ACCESS_AIRLINE");
            
            if (integratedDAAirlines.isEmpty()) {
                // No integrated DA airlines
                return ret;
            }
            
            Iterator iter = integratedDAAirlines.iterator();
            // For each airline. 
            while (iter.hasNext()) {
                String airlineCode = (String) iter.next();
                if(null != airlineCode && airlineCode.length() > 0){
                    
                    // Lookup goes through FareDatabaseHandler with the site context, not through
                    // ctx directly as in doCheck.
                    DataList airlineSelected = FareDatabaseHandler.getListFromList(ctx,
                        "NO_SL_AIRLINE_DESCRIPTION", airlineCode);
                    
                    if (null != airlineSelected && airlineSelected.getElementCount() > DirectAccessFlagPos) {
                        
                        String directAccessFlag = (String) airlineSelected.getAt(DirectAccessFlagPos);
                        // The constant comes first, so a null flag simply fails the comparison.
                        if ("Y".equalsIgnoreCase(directAccessFlag)) {
                            ret = true;
                        } else {
                            errorList.add(9125, "");
                            ret = false;
                            // Returns at the first failing airline, so at most one 9125 error is
                            // added per call and later airlines are not checked.
                            return ret;
                        }
                    } else {
                        errorList.add(9125, "");
                        ret = false;
                        return ret;
                    }
                } else {
                    errorList.add(9125, "");
                    ret = false;
                    return ret;
                }
            }
        }
        
        // Reached only when every listed airline had a "Y" flag or the integrated check did not
        // apply.
        return ret;
    }

}
