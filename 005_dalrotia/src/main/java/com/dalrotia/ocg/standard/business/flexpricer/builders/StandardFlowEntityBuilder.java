package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PanelPricingType;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;

public class StandardFlowEntityBuilder extends FlexPricerEntityBuilder
{
  public StandardFlowEntityBuilder(FlexPricerContext ctx, Queries queries)
  {
    super(ctx,queries);
  }
  
  /**
   * Destinations are trimmed before locations because the location list is cut to match the
   * effective destination count. Destination i always takes locations 2i and 2i+1 as its departure
   * and arrival.
   */
  public void buildPanels(FareShopper fs, Search baseSearch, Destination[] destinationArray, Location[] locationArray, PanelPricingType panelPricingType)
  {
    destinationArray = buildEffectiveDestinations(destinationArray, baseSearch);
    // possibly modify the locationArray to counter-balance the fact that destinationArray may have changed.
    locationArray = buildEffectiveLocations(locationArray, baseSearch, destinationArray);
    if (doSplit(baseSearch)) buildCityPairPanels(fs, baseSearch, destinationArray, locationArray);
    else                     buildItinerariesPanels(fs, baseSearch, destinationArray, locationArray);
  }
  
  void buildItinerariesPanels(FareShopper fs, Search search, Destination[] destinationArray, Location[] locationArray)
  {
    int size = destinationArray.length;
    // The panel list is only created when the shopper has none yet. This flow adds a single panel
    // that holds every destination.
    if (0 == fs.getNumberOfPanels()) fs.createListPanel(1);
    m_queries.createPanelList(1);
    Panel panel = new Panel();
    fs.addPanel(panel);
    m_queries.registerPanel(panel);
    search.createDestination(size);
    boolean calendar = false;
    for (int i=0; i < size; i++)
     {
      // Destination i uses locations 2i and 2i+1, so destination 1 reads entries 2 and 3. One
      // date-range destination makes the whole panel a calendar panel (type 2).
      calendar |= 2==associates(panel, search, destinationArray[i], locationArray[i<<1], locationArray[(i<<1)+1], i);
     }
    panel.setType(calendar ? 2:1);
  }
  
  void buildCityPairPanels(FareShopper fs, Search baseSearch, Destination[] destinationArray, Location[] locationArray)
  {
    int size = destinationArray.length;
    Search search=null;
    
    if (0 == fs.getNumberOfPanels()) fs.createListPanel(size);
    m_queries.createPanelList(size);
    // This one-destination list serves the last panel, which reuses baseSearch instead of a clone.
    baseSearch.createDestination(1);
    for(int indexPanel=0; indexPanel < size; indexPanel++)
     {
      Panel panel = new Panel();
      panel.setBoundId(indexPanel);
      fs.addPanel(panel);
      m_queries.registerPanel(panel);
      // Every panel except the last gets its own shallow clone of the base search, each with a
      // fresh one-slot destination list.
      if(indexPanel < (size-1))
       {
        search = shallowClone(baseSearch);
        search.createDestination(1);
       }
      else
       {
        search = baseSearch;
        // re-use the same search for the last panel.
       }
      panel.setType(associates(panel, search, destinationArray[indexPanel], 
                               locationArray[indexPanel<<1], 
                               locationArray[(indexPanel<<1)+1], indexPanel));                 
     }
  }
  
  /**
   * Returns the panel type for this destination: 2 for calendar (date range) or 1 for upsell.
   */
  final int associates(Panel panel, Search search, Destination dest, Location departure, Location arrival, int boundId)
  {
    panel.setSearchInfo(search);
    // boundId to use in M has always to be 0.
    if (search.getTripType().equals("M")) boundId = 0;
    search.addDestination(boundId, dest);
    dest.setFrom(departure);
    dest.setTo(arrival);
  
    return tellsType(dest);
  }
  
  private static int tellsType(Destination dest)
  {
    return dest.hasDateRange() ? 2:1;
  }
  
  /**
   * Build list of effective destinations. The goal of this method is to support the group.calendar.panels
   * and group.upsell.panels keys.
   * @param destinationArray
   * @param search
   */
  protected Destination[] buildEffectiveDestinations(Destination[] destinationArray, Search search)
  {
    // never restrict the set of destinations in the ATC flow with calendar pricing.
    if (m_flexPricerContext.settings().isATCFlow() && "C".equals(search.getPricingType()))
      return destinationArray;
      
    // A null or empty array is handed back unchanged.
    if (destinationArray==null) return destinationArray;
    if (destinationArray.length<=0) return destinationArray;
    
    boolean bKeepAllCalendars = search.isGroupCalendarPanels();
    boolean bKeepAllUpsells = search.isGroupUpsellPanels();
    if (bKeepAllCalendars && bKeepAllUpsells)
      return destinationArray;
    
    // at least one parameter has disabled the grouping
    // ask the input array if (maybe) there is nothing to do
    int panelType = computeTypeOfPanels(destinationArray);
    if (panelType == 2 && bKeepAllCalendars) // calendar panels are kept grouped
      return destinationArray;
    if (panelType == 1 && bKeepAllUpsells)   // upsell panels are kept grouped
      return destinationArray;
    
    // if we are here, keep only the FIRST destination in the array
    Destination[] destinationsToReturn = new Destination[1];
    destinationsToReturn[0] = destinationArray[0];
    return destinationsToReturn;
  }
  
  /**
   * Build list of effective locations. The goal of this method is to support the group.calendar.panels
   * and group.upsell.panels keys.
   * @param locationArray
   * @param search
   * @param destinationArray the effective destinations
   */
  protected Location[] buildEffectiveLocations(Location[] locationArray, Search search, Destination[] destinationArray)
  {
    // Two locations per destination, so one effective destination keeps only the first 2
    // locations. The location array must hold at least this many entries, or the copy throws.
    int resultLength = destinationArray.length << 1;
    
    if(resultLength == locationArray.length)
     return locationArray;
    
    // only return the first portion of locations...
    Location[] resultLocations =  new Location[resultLength];
    System.arraycopy(locationArray, 0, resultLocations, 0, resultLength);
    return resultLocations;
  }
  
  /**
   * Given an array of destinations, compute its type -- upsell (1) or calendar (2)
   * @param destinationArray
   * @return 2 if any destination has a date range, 1 otherwise
   **/
  private int computeTypeOfPanels(Destination[] destinationArray)
  {
    for (int destIdx = 0; destIdx < destinationArray.length; destIdx++)
    {
      Destination dest = destinationArray[destIdx];
      if (tellsType(dest) == 2) return 2;
    }
    return 1;
  }

  /**
   * Counts the LIST_ELEMENT_UPDATE entries whose TYPE is "C". Returns 0 when there are none.
   */
  protected int getNoOfPanels()
  {
    DataList listElementUpdate = m_request.getAsDataList("LIST_ELEMENT_UPDATE");
    int nbOfPanels = 0;

    for (int i = 0; i < listElementUpdate.getElementCount(); i++)
    {
      if ("C".equals(listElementUpdate.getDataMapAt(i).getString("TYPE")))
      {
        nbOfPanels += 1;
      }
    }

    return nbOfPanels;
  }
}
