/*
 * Creates the calendar and family panel fillers, handing each the same traveller group and decode
 * cache and returning both through the common FlexPricerPanelCommonFiller type.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

public class PanelFillerFactory
{
    public FlexPricerPanelCommonFiller createCalendarPanelFiller(TravellerGroup tg, DecodeCache decodeCache)
    {
        return new CalendarPanelFiller(tg, decodeCache);
    }
    
    public FlexPricerPanelCommonFiller createFamilyPanelFiller(TravellerGroup tg, DecodeCache decodeCache)
    {
        return new FamilyPanelFiller(tg, decodeCache);
    }
}
