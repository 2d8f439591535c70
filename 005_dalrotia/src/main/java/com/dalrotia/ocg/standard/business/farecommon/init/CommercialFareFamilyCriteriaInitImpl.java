/*
 * Copies QUALIFIER and VALUE from a data map onto a CommercialFareFamilyCriteria. The map comes
 * through setInputDataMap rather than a constructor, so one instance can be reused across many
 * entries.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilyCriteria;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CommercialFareFamilyCriteriaInitImpl implements InitInterface<CommercialFareFamilyCriteria> 
{
    private DataMap m_Input;
	
	/**
	 * setInputDataMap must be called before init, because m_Input starts null.
	 */
	@Override
	public void init(FareContext fareContext, CommercialFareFamilyCriteria criteria) throws FareBaseException
    {
        String qualifier = m_Input.getString("QUALIFIER");
        String value = m_Input.getString("VALUE");
        
        criteria.setQualifier(qualifier);
        criteria.setValue(value);
    }

	/**
	 * Replaces the map used by the next init call; CommercialFareFamilySetInitImpl calls this once
	 * per criteria entry.
	 */
	public void setInputDataMap(DataMap dataMap)
    {
    	m_Input = dataMap;
    }
}
