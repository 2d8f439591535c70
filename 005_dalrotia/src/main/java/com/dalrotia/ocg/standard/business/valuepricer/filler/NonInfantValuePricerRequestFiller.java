/*
 * Adds the non-infant travellers of a value pricer request, and reads their fared type and class
 * of service back through the passenger accessors of the response. Discount codes, when present,
 * decide how many travellers are added and which type each one is given.
 */
package com.dalrotia.ocg.standard.business.valuepricer.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.ValuePricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;

public class NonInfantValuePricerRequestFiller extends TravellerValuePricerRequestFiller {
  private static Logger s_logger = LoggerFactory.getLogger(NonInfantValuePricerRequestFiller.class);

  private static final NonInfantValuePricerRequestFiller m_instance = new NonInfantValuePricerRequestFiller();

  private NonInfantValuePricerRequestFiller() {
    super();
  }

  public static NonInfantValuePricerRequestFiller getInstanceOf() {
    return m_instance;
  }

  /**
   * Fills the request parameters with data from Request and Entity parameters
   */
  @Override
  public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException {

    s_logger.info("fillRequest(FareContext fareContext, Request request, Entity entity)");

    NonInfant traveller = (NonInfant) entity;
    ValuePricerRequest valuePricerRequest = (ValuePricerRequest) request;
    String requestedPaxType = traveller.getType();
    // A null or empty result of this call both lead to the plain-traveller branch below.
    String[] ptcDiscountCodes = PTCTools.getTravellerPtcDiscountCodesAsArray(traveller);

    if ((ptcDiscountCodes == null) || (ptcDiscountCodes.length == 0)) {
      // With no discount codes, a traveller asking for a family fare adds nothing. Any other
      // traveller adds one entry with its own type and infant flag.
      if (false == traveller.isFamilyFareRequested()) {
        valuePricerRequest.newTraveller(requestedPaxType, traveller.hasInfant());
      }
    }
    else {
      // With discount codes, one traveller is added for each non-null code. The code serves as
      // both the type and the discount code, and the requested type is ignored. For example, codes
      // X, null, Y add two travellers.
      for (int i = 0; i < ptcDiscountCodes.length; i++) {
        String PTCDiscountCode = ptcDiscountCodes[i];
        if (PTCDiscountCode != null) {  
          valuePricerRequest.newTraveller(PTCDiscountCode, traveller.hasInfant(), PTCDiscountCode);
        }
      }
    }  
  }

  @Override
  protected String getFaredType(TripListResponse response, int currentTravellerIndex, int recommendation) {
    // Read at element 0, segment 0, the same position the infant filler uses.
    return response.getPassengerType(currentTravellerIndex, recommendation, 0, 0);
  }

  @Override
  protected String getClassOfService(TripListResponse response, int currentTravellerIndex, int recommendation, int element, int segment) {
    return response.getPassengerClassOfService(currentTravellerIndex, recommendation, element, segment);
  }
}
