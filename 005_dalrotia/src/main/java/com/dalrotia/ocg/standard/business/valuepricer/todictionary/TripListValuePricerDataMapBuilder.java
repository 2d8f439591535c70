package com.dalrotia.ocg.standard.business.valuepricer.todictionary;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * This class builds a <code>DataMap</code> from the <code>TripList</code>
 * attributes returned by Value Pricer.
 * </p>
 */
public class TripListValuePricerDataMapBuilder extends TripListDataMapBuilder {


  

  /**
   * Generated serial ID.
   */
  private static final long serialVersionUID = -6008767630272260576L;
  private static final Logger s_logger = LoggerFactory
    .getLogger(TripListValuePricerDataMapBuilder.class);
  @Override
  protected Logger getLogger() {
    return s_logger;
  }

  /**
   * Unique instance.
   */
  private static final DataMapBuilderInterface<TripList> m_instance = new TripListValuePricerDataMapBuilder();

  /**
   * Default constructor is private for singleton pattern.
   */
  private TripListValuePricerDataMapBuilder() {
    super();
  }

  /**
   * Returns an instance of this class.
   * 
   * @return an instance of this class.
   */
  public static DataMapBuilderInterface<TripList> getInstanceOf() {
    return TripListValuePricerDataMapBuilder.m_instance;
  }

  /**
   * Generates a <code>DataMap</code> object from the TripList object given as
   * a parameter. The information are not translated using the message key.
   * 
   * @param tripList : the generic trip list to be taken into account.
   * @param context : context of generation.
   * @return the built <code>DataMap</code> instance related to the
   *         <code>TripList</code> input.
   */
  @Override
  public DataMap build(TripList tripList, DataMapBuilderContext context) {
    // The base map from the parent comes first, and the price info list is added to it.
    DataMap VPResponse = super.build(tripList, context);

    addPriceInfoDataList(VPResponse, tripList, context);

    // build trip list
    DataList listRecommendation = new DataList();
    DataMapBuilderInterface<Trip> tripValuePricerDataMapBuilder = TripValuePricerDataMapBuilder
      .getInstanceOf();

    // Build trips
    int indexTrip;
    // An empty trip list still puts an empty LIST_RECOMMENDATION into the response.
    for (indexTrip = 0; indexTrip < tripList.getNumberOfTrips(); indexTrip++) {
      DataMap tripDataMap = tripValuePricerDataMapBuilder.build(tripList
        .getTripAt(indexTrip), context);
      // The fare command belongs to the list, so the same value is applied to every trip map. A
      // null value adds no fare command maps.
      Integer fareCommand = tripList.getFareCommand();
      if (fareCommand != null) {
        fillFareCommandMaps(tripDataMap, fareCommand);
      }
      listRecommendation.add(tripDataMap);
    }
    VPResponse.put("LIST_RECOMMENDATION", listRecommendation);

    Itinerary requestedItinerary = tripList.getRequestedItinerary();
    String requestedCabin = requestedItinerary.getRequestedCabin();
    boolean IsRestrictedEcoAnIndependentCabinClass = context.settings()
      .isRestrictedEcoAnIndependentCabinClass();
    if (!IsRestrictedEcoAnIndependentCabinClass
      && requestedCabin.equalsIgnoreCase("E")
      && requestedItinerary.isRequestedRestricted() == true) {
      requestedCabin = "R";
    }

    // Retrieve the FlowSignature from the context
    FlowSignature flowSignature = context.getFlowSignature();

    if (flowSignature != null) {
      // FLOW_SIGNATURE is added only when the context holds one; the trip builder puts the same
      // key into each recommendation.
      VPResponse.put("FLOW_SIGNATURE", flowSignature.toDataMap());
    }

    return VPResponse;
  }
}
