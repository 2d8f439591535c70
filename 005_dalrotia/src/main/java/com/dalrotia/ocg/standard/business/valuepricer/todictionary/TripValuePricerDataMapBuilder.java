package com.dalrotia.ocg.standard.business.valuepricer.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.AmountDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * This class builds a <code>DataMap</code> from the <code>Trip</code>
 * attributes returned by Value Pricer.
 * </p>
 */
public class TripValuePricerDataMapBuilder extends TripDataMapBuilder {
  /**
   * Unique instance.
   */
  private static final DataMapBuilderInterface<Trip> m_instance = new TripValuePricerDataMapBuilder();

  /**
   * Default constructor is private for singleton pattern.
   */
  private TripValuePricerDataMapBuilder() {
    super();
  }

  /**
   * Returns an instance of this class.
   * 
   * @return an instance of this class.
   */
  public static DataMapBuilderInterface<Trip> getInstanceOf() {
    // The shared instance keeps no per-call state in fields, so one instance serves every build.
    return TripValuePricerDataMapBuilder.m_instance;
  }

  /**
   * Generates a <code>DataMap</code> object from the Trip object given as a
   * parameter. The information are not translated using the message key.
   * 
   * @param trip : the trip to be taken into account.
   * @param context : context of generation.
   * @return the built <code>DataMap</code> instance related to the Trip input.
   */
  @Override
  public DataMap build(Trip trip, DataMapBuilderContext context) {
    DataMap recommendationDataMap = super.build(trip, context);

    // Add specific elements to recommendation
    DataList listTripPrice = new DataList();
    DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder
      .getInstanceOf();
    // The trip price list always holds exactly one entry, the trip's total amount.
    DataMap tripAmount = amountDataMapBuilder.build(trip.getAmount(), context);
    listTripPrice.add(tripAmount);
    recommendationDataMap.put("LIST_TRIP_PRICE", listTripPrice);
    // The id is stored as text, for example 7 becomes "7".
    recommendationDataMap.put("RECOMM_REF", Integer
      .toString(trip.getRecommendationId()));
    // The CORPORATE_NUMBER key is left out entirely when the trip has no targeted corporate
    // number.
    if (trip.getTargetedCorporateNumber() != null) {
      recommendationDataMap.put("CORPORATE_NUMBER", trip
        .getTargetedCorporateNumber());
    }

    // Retrieve the FlowSignature from the context
    FlowSignature flowSignature = context.getFlowSignature();

    if (flowSignature != null) {
      // Each recommendation also carries the context's flow signature, as the list-level map does.
      recommendationDataMap.put("FLOW_SIGNATURE", flowSignature.toDataMap());
    }
    return recommendationDataMap;
  }
}
