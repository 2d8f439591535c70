package com.dalrotia.ocg.standard.business.farenotes;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareNotesInformation;

/**
 *
 *  Fills out a cryptic price itinerary request from the pricing command of the fare notes.
 *
 **/
public class CrypticPriceItineraryRequestFiller extends RequestFiller {

  /**
   * Singleton instance
   */
  private static final CrypticPriceItineraryRequestFiller m_instance = new CrypticPriceItineraryRequestFiller();


  /**
   * Default constructor
   */
  private CrypticPriceItineraryRequestFiller(){
    super();
  }

  /**
   * Returns the single instance
   *
   * @return single instance of CrypticPriceItineraryRequestFiller
   */
  public static CrypticPriceItineraryRequestFiller getInstanceOf() {
    // The filler holds no per-call state, so one shared instance serves every request.
    return m_instance;
  }

  /*
   * fills the request.
   */
  public void fillRequest( FareContext fareContext , Request request , Entity entity ) {
    // Both casts throw ClassCastException unless the entity is a CrypticPricingInformation and the
    // request a CrypticPriceItineraryRequestImpl.
    FareNotesInformation.CrypticPricingInformation crypticInfo = ( FareNotesInformation.CrypticPricingInformation ) entity;
    CrypticPriceItineraryRequestImpl priceRequest = ( CrypticPriceItineraryRequestImpl ) request;
    // Only the pricing command is copied; it becomes the start of the cryptic entry.
    priceRequest.setFareCommand( crypticInfo.getPricingCommand() );
  }

  // This kind of command does not update from response
  public void updateFromResponse( FareContext fareContext , Response response , Entity entity ) throws FareBaseException {
  }
}
