package com.dalrotia.ocg.standard.business.valuepricer.init.objectmodel;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.PreferenceElements;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;

import java.util.Iterator;
import java.util.List;

/**
 * Replaces the airlines of the preference elements with the codes from an iterator of
 * CodeDescriptor, keeping YY.
 */
public class PreferencesElementObjectModelInitImpl implements InitInterface<PreferenceElements>
{
	/**
	 * iterator over the preferred airlines (CodeDescriptor) to be set in the preference elements
	 */
	protected Iterator m_listPreferencesIterator; 

	public PreferencesElementObjectModelInitImpl(Iterator preferredCarriersIterator)
	{
		m_listPreferencesIterator = preferredCarriersIterator;
	}
	
	@Override
	public void init(FareContext fareContext, PreferenceElements preferenceElements)
	{
		// if a list of airlines was passed, it replaces the existing airlines,
		// except YY which is kept
		if(m_listPreferencesIterator != null)
		{
			// A null iterator leaves the airlines untouched, while an empty one still clears every
			// airline except YY.
			List listAirline = preferenceElements.getAirlines();
			clearAllAirlinesExceptYY(listAirline);
			
			// The iterator is consumed here, so a second init call finds it exhausted.
			while(m_listPreferencesIterator.hasNext())
			{
				String tempAirline = ((CodeDescriptor)m_listPreferencesIterator.next()).getCode();
				// Codes already present, including YY, are not added twice.
				if(!listAirline.contains(tempAirline))
				{
					preferenceElements.addAirline(tempAirline);
				}
			}
		}
			
    }

	/**
	 * If YY is present in the list of airlines, it won't be deleted.
	 * All airlines different from YY will be cleared.
	 * @param listAirline
	 */
	private void clearAllAirlinesExceptYY(List listAirline)
	{
		boolean isYYPresent = false;
		String YY = "YY";
		if(listAirline.contains(YY))
		{
			isYYPresent = true;
		}
		
		listAirline.clear();
		
		if(isYYPresent)
		{
			listAirline.add(YY);
		}
	}
}
