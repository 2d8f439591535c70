/*
 * Prepares the destination data that the inherited commercial fare family set check works against.
 * The constructor passes the GMT date service from the context to the parent. It then uses the
 * inner converter to walk the search's destinations, turn each one into a DataMap, and store the
 * resulting list in m_listDestinations. convert must run before getListDestinations gives anything
 * but an empty list.
 */
package com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.datacheck.CommercialFareFamilySetCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

public class FindMoreFlightsCommercialFareFamilySetCheck
    extends CommercialFareFamilySetCheck
{
  private static Logger s_logger =
      LoggerFactory.getLogger(FindMoreFlightsCommercialFareFamilySetCheck.class);


  public FindMoreFlightsCommercialFareFamilySetCheck(
      final FlexPricerContext ctx, final Search search)
  {

    // Java requires the super call first, so the destination list is filled only after the parent
    // is constructed.
    super(ctx.gmtDateService(), null);
    SearchToListDestinationConverter converter =
        new SearchToListDestinationConverter(search);
    converter.convert();
    // The stored list holds string values taken from the search at construction time.
    m_listDestinations = converter.getListDestinations();
  }


  public class SearchToListDestinationConverter
  {

    /**
     * Starts empty, so getListDestinations never returns null, even before convert runs.
     */
    private DataList m_listDestinations = new DataList();

    private Search m_search;

    public SearchToListDestinationConverter(Search search)
    {
      m_search = search;
    }

    public DataList getListDestinations()
    {
      return m_listDestinations;
    }

    public void convert()
    {
      if (s_logger.isInfoEnabled())
      {
        s_logger
            .info("Invoking the convert method to produce a list of destinations from the Search entity");
      }
      DataList listDestinations = new DataList();
      Destination destination = null;
      Date departureDate = null;
      Date originalDate = null;
      Location from = null;
      Location to = null;
      // Builds one DataMap per destination, in the order the search's iterator yields them.
      for (Search.DestinationIterator it = m_search.destinationIterator(); it
          .hasNext();)
      {
        destination = it.next();
        departureDate = destination.getDepartureDate();
        originalDate = destination.getOriginalDepartureDate();
        from = destination.getFrom();
        to = destination.getTo();
        listDestinations.add(this.createDestinaton(departureDate, originalDate,
            from, to));
      }
      if (s_logger.isDebugEnabled())
      {
        s_logger
            .debug("Number of destinations extracted from the entity: "
                + listDestinations.size());
      }
      // Replaces the whole list, so calling convert twice does not duplicate entries.
      m_listDestinations = listDestinations;

    }

    /**
     * The departure date and both locations are dereferenced, so they must be non-null. The
     * original departure date is optional, and its key is left out when it is null. Dates are
     * stored with Date.toString, and cities with getCityDecoded.
     */
    private DataMap createDestinaton(Date departureDate,
        Date originalDepartureDate, Location from, Location to)
    {
      DataMap destination = new DataMap();
      destination.add("B_DATE", departureDate.toString());
      if (originalDepartureDate != null)
        destination.add("B_ORIGINAL_DATE", originalDepartureDate.toString());
      destination.add("B_LOCATION", from.getCityDecoded());
      destination.add("E_LOCATION", to.getCityDecoded());
      if (s_logger.isDebugEnabled())
        s_logger.debug("Produced destination DataMap: " + destination.toString());

      return destination;
    }
  }
}
