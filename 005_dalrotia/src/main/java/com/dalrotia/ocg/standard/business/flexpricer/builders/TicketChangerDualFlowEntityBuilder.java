package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

public class TicketChangerDualFlowEntityBuilder extends DualFlowEntityBuilder
{
  public TicketChangerDualFlowEntityBuilder(FlexPricerContext ctx, Queries queries)
  {
    super(ctx,queries);
  }
  
  /**
   * Only one- and two-destination requests build panels here.
   */
  @Override
  void buildCityPairPanels(FareShopper fs, Search baseSearch, Destination[] destinationArray, Location[] locationArray)
  {
    int size = destinationArray.length;
     
    if (1 == size)
    {
      // No other possibilities for the 1 destination case. Just call super to construct it
      super.buildItinerariesPanels(fs, baseSearch, destinationArray, locationArray);
      return;
    }
    else if (2 == size)
    {
      // The site parameter defaults to FALSE, and a null result is also read as false.
      Boolean forceOWCmode = FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_FP_ATC_FORCE_OWC", Boolean.FALSE);
 
      // Setting for the fact to use 2 OneWay Calls for exchange
      boolean isSplitRequestWhenChangeOneBound = (forceOWCmode!=null?forceOWCmode.booleanValue():false);
      
      // If the setting to split request is activated, or 2 panels are requested, then do the regular split.
      if (isSplitRequestWhenChangeOneBound || (getNoOfPanels() == 2))
      {
        super.buildCityPairPanels(fs, baseSearch, destinationArray, locationArray);
      }
      else // This is a request to exchange only 1 leg, so build output accordingly
      {
        super.buildItinerariesPanels(fs, baseSearch, destinationArray, locationArray);
      }   
    }
  }
}
