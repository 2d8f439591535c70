package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
 * <p> default cabin to commercial fare families map implementation</p>
 *
 */
public class DefaultCabinToCommercialFareFamiliesMap implements CabinToCommercialFareFamiliesMap
{
	/**
	 * Panel type 2 maps to C. Every other panel type, including unknown ones, maps to U.
	 */
	private static final String PANEL_TYPE_CALENDAR_STR = "C";
	private static final String PANEL_TYPE_UPSELL_STR = "U";
	
	/**
	 * this method maps origin, destination, panel type and commercial cabin to commercial fare families.
	 */
	@Override
	public String[] mapCabinToCommercialFareFamilies(SiteContext siteContext, String cabin, Destination destination, int panelType)  throws FareSystemException
	{	
			// prepare inputs  params
			String  commercialCabinCode = cabin;
			 
			if (commercialCabinCode == null || commercialCabinCode.length() == 0)
			{
				commercialCabinCode = "";
			}
			// map panel type to its code
			String panelTypeStr = (panelType == 2) ? PANEL_TYPE_CALENDAR_STR : PANEL_TYPE_UPSELL_STR;

			// Both cities must be set on the destination. The lookup is keyed on the cabin, the
			// two cities and the panel type code.
			return FareDatabaseHandler.getRedemptionCommercialFareFamiliesFromCabin(siteContext, commercialCabinCode, destination.getFrom().getCity(), destination.getTo().getCity(), panelTypeStr);
	}	
}
