package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Checks that an infant is allowed for the selected traveler type.<br>
 * The infant data map and the traveler type data map should be in the same data map.
 */
public class InfantAllowedCheck extends DataFieldCheck {
	/**
	 * error number for an infant given without a traveler type
	 */	
    private int m_errorInfantAlone = Parameters.ERROR_TRAVELLER_INFANT_ALONE;	
	/**
	 * error number for the traveler type not allowing an infant
	 */	
    private int m_errorTravellerTypeNoInfantAllowed = Parameters.ERROR_TRAVELLER_TYPE_NO_INFANT; 
    
    /**
	 * check constructor
	 */
	public InfantAllowedCheck() {
	}
	
	/**
	 * Passes when the infant flag is missing or false, and when dataMap is null. With an infant,
	 * the traveller type code must be non-blank and PSGetPassengerType, called with the code and
	 * "Y", must return at least one row.
	 */
	@Override
	public boolean doCheck(DataMap dataMap, 
			               ErrorList errorList, 
			               SiteContext ctx, 
			               DataMap outputDataMap) {
        // Starts true, so a request with no infant adds no error.
        boolean ret = true;
        
        try {
            if (dataMap != null) {
                
                // A missing flag comes back null and is treated like false.
                Boolean hasInfant = dataMap.getBoolean("TAG_HAS_INFANT");
                
                String travellerTypeCode = null;
                DataMap travellerType = dataMap.getDataMap("TAG_TRAVELLER_TYPE");
                
                if (travellerType != null) {
                    travellerTypeCode = travellerType.getString("TAG_CODE");
                    if (travellerTypeCode != null) {
                        // Trimming makes a code of only spaces count as empty, so it gives the
                        // infant-alone error.
                        travellerTypeCode = travellerTypeCode.trim();
                    }
                }
                
                // an infant needs a traveler type that accepts it
                if (hasInfant != null && hasInfant) {
                    
                    if ((travellerTypeCode == null) 
                        || (travellerTypeCode.length() == 0)) {
                        ret = false;
                        errorList.add(m_errorInfantAlone, "TAG_HAS_INFANT");
                    }
                    else {
                        // look up the traveller type code among the passenger types allowing an infant
                        String[] parameters = new String[] { travellerTypeCode, "Y" };
                        
                        // Only the row count is read. Any row at all means the type accepts an
                        // infant.
                        Result result = DatabaseHandler.callProcedure("PSGetPassengerType", parameters);
                        
                        int rows = result.getCount();
                        
                        if (rows == 0) {
                            ret = false;
                            errorList.add(m_errorTravellerTypeNoInfantAllowed, "TAG_TRAVELLER_TYPE");
                        }
                        else {
                            ret = true;
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            // An exception is logged only. No error is added here, and ret keeps the value it had
            // when the exception was thrown.
            Log.warning(this, "Infant indicator issue.", e);
        }
        
        return ret;
	}
}
