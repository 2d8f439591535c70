package com.dalrotia.ocg.standard.business.fare.fareoutputdata;

import com.dalrotia.jcp.business.fare.fareoutputdata.IFareServicePolicyDataExtractor;
import com.dalrotia.jcp.services.interfaces.policy.PnrDataInput;
import com.dalrotia.ocg.standard.business.interfaces.air.servicePolicy.PnrDataExtractor;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the pricing output: one trip fare, the trip prices and the itinerary shared by all PNRs.
 */
public class FareServicePolicyDataExtractor implements PnrDataExtractor, IFareServicePolicyDataExtractor{

  private static final String LIST_ITINERARY_ELEMENT = "LIST_ITINERARY_ELEMENT";
	
  private DataMap             m_dmTripFare;
  private DataList            m_dlTripPrice;
  private DataList            m_dlItinerary;

  /**
   * Builds the extractor from the pricing output, which holds either a trip fare
   * or a list of trip fares (only the first one is used).
   * 
   * @param dmFareOutput
   */
  public FareServicePolicyDataExtractor(DataMap dmFareOutput)
  {
    if(dmFareOutput != null){
      
      //set m_dmTripFare
      if(dmFareOutput.isThere("TRIP_FARE")){
        m_dmTripFare = dmFareOutput.getDataMap("TRIP_FARE");
      }
      else if(dmFareOutput.isThere("LIST_TRIP_FARE")){
        m_dmTripFare = dmFareOutput.getAsDataList("LIST_TRIP_FARE").getFirstDataMap();
      }
      
      //set m_dlTripPrice
      if(m_dmTripFare != null){
        if(m_dmTripFare.isThere("LIST_TRIP_PRICE")){
          m_dlTripPrice = m_dmTripFare.getAsDataList("LIST_TRIP_PRICE");
        }
        //set m_dlItinerary
        this.getListItineraryFromTripFare();
      }
      
      //if m_dlItinerary was not set in trip fare (includes when m_dmTripFare == null), try to set it from top level list itinerary
      if (m_dlItinerary == null){
        m_dlItinerary = dmFareOutput.getAsDataList("LIST_ITINERARY");
      }
    }
  }

  
  /**
   * Populates m_dlItinerary from the trip fare data map,
   * from its list itinerary or else from its list itinerary element.
   */
  private void getListItineraryFromTripFare()
  {
    // m_dlItinerary is assumed null on entry, so LIST_ITINERARY_ELEMENT is only a fallback.
    if(m_dmTripFare.isThere("LIST_ITINERARY")){
      m_dlItinerary = m_dmTripFare.getAsDataList("LIST_ITINERARY");
    }
        
    if(m_dlItinerary == null && m_dmTripFare.isThere(LIST_ITINERARY_ELEMENT)){
      m_dlItinerary = m_dmTripFare.getAsDataList(LIST_ITINERARY_ELEMENT);
    }
  }
  
  /**
   * Gets the List of {@link PnrDataInput} for a trip fare, one per PNR of the trip fare.
   */
  public List <PnrDataInput> getListPnrDataInput()
  {
    // get nb pnr
	int nbPnrData = 0;
    // Returns an empty list, never null, when there is no trip fare or no LIST_PNR. One
    // PnrDataInput is built per PNR, and all share the same itinerary list.
    if(m_dmTripFare != null) { 
      DataList dlListPNR = m_dmTripFare.getAsDataList("LIST_PNR");
      if(dlListPNR != null) {
        nbPnrData = dlListPNR.size();
      }
    }
    
    List <PnrDataInput> inputList = new ArrayList<PnrDataInput>();
    for(int i=0; i < nbPnrData; i++){
      PnrDataInputImpl input = new PnrDataInputImpl(m_dmTripFare.getAsDataList("LIST_PNR") .getDataMapAt(i), m_dlItinerary);
      inputList.add(input);
    }
    
    return inputList;
  }
  
  /**
   * Gets currency code for the trip fare
   * @return currency code, or null if the currency is not found
   */
  public String getPricingCurrency()
  {
    String pricingCurrency = null;
    // The currency is taken from the first trip price only.
    if (m_dlTripPrice != null) { 
      DataMap dmTripPrice = m_dlTripPrice.getFirstDataMap();
      if(dmTripPrice != null){
        pricingCurrency = dmTripPrice.getStringByXPath("CURRENCY/CODE");
      }
    }
    return pricingCurrency;
  }
}
