/*
 * Turns one PNR map from the pricing output into policy input: flight details, air fare data per
 * traveller type, and the list of all travellers. The constructor takes segment ids from LIST_RBD
 * when present, else from the first traveller type's LIST_SEGMENT. It builds FlightDetailsImpl
 * from those ids and the itinerary it is given. It then builds travellers and fare data in one
 * pass over the traveller types, indexing travellers continuously across all types.
 */
package com.dalrotia.ocg.standard.business.fare.fareoutputdata;

import com.dalrotia.jcp.services.interfaces.policy.AirFareData;
import com.dalrotia.jcp.services.interfaces.policy.FlightDetails;
import com.dalrotia.jcp.services.interfaces.policy.PnrDataInput;
import com.dalrotia.jcp.services.interfaces.policy.TravellerInfo;
import com.dalrotia.jcp.services.interfaces.policy.TravellerInfoList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

public class PnrDataInputImpl implements PnrDataInput {
	
  private TravellerInfoList   m_travellerInfoList;
  private FlightDetails       m_flightDetails;
  private List<AirFareData>   m_listAirFareData;

  public PnrDataInputImpl(DataMap dmPnrData, DataList dlItinerary){
    DataList dlTravellerType = null;
    
    // Missing LIST_TRAVELLER_TYPE or LIST_RBD leaves the matching local list null, which the steps
    // below handle.
    if(dmPnrData.isThere("LIST_TRAVELLER_TYPE")){
      dlTravellerType = dmPnrData.getAsDataList("LIST_TRAVELLER_TYPE");
    }
    
    DataList dlListRBD = null;
    if(dmPnrData.isThere("LIST_RBD")){
      dlListRBD = dmPnrData.getAsDataList("LIST_RBD");  
    }
    
    List<Integer> listSegmentIds = null;
    // LIST_RBD takes precedence; otherwise only the first traveller type's segments are used, even
    // when there are several types.
    if(dlListRBD != null){
      listSegmentIds = getListSegmentsIds(dlListRBD);
    }
    else if(dlTravellerType != null){
      DataMap dmTravellerType = dlTravellerType.getFirstDataMap(); 
      if(dmTravellerType != null){
        DataList dlListSegment =  dmTravellerType.getAsDataList("LIST_SEGMENT") ;
        if(dlListSegment != null){
          listSegmentIds = getListSegmentsIds(dlListSegment);
        }
      }
    }
    
    m_flightDetails = new FlightDetailsImpl(listSegmentIds, dlItinerary);
    ArrayList<TravellerInfo> listTravellerInfo = setListAirFareData(dlTravellerType, dlListRBD);
    
    m_travellerInfoList = new TravellerInfoListImpl(listTravellerInfo);
  }
  
 

  /**
   * Builds one AirFareData per traveller type and returns all the travellers.
   */
  private  ArrayList<TravellerInfo> setListAirFareData(DataList dlTravellerType, DataList dlListRBD) {
    // With no traveller types m_listAirFareData stays null, so getAirFareData returns null rather
    // than an empty list.
    int nbTravellerTypes = dlTravellerType== null ? 0 : dlTravellerType.size();
    int travellerIndex = 0;

    ArrayList<TravellerInfo> listTravellerInfo = new ArrayList<TravellerInfo>();

    if(nbTravellerTypes > 0) {
      m_listAirFareData = new ArrayList<AirFareData>();
    }

    for(int i=0; i < nbTravellerTypes; i++){
      DataMap dmTravellerType = dlTravellerType.getDataMapAt(i);

      String travellerType = dmTravellerType.getStringByXPath("TRAVELLER_TYPE/CODE");

      DataList dlListTraveller = dmTravellerType.getAsDataList("LIST_TRAVELLER");
      int nbTravellersInListTraveller = dlListTraveller == null ? 0 : dlListTraveller.size();
      
      ArrayList<TravellerInfo> listTravellerInfoForCurrentTravellerType = new ArrayList<TravellerInfo>();

      for(int j=0; j < nbTravellersInListTraveller; j++){
        DataMap dmTraveller = dlListTraveller.getDataMapAt(j);
        // travellerIndex is not reset per type: types with 2 and 1 travellers give indexes 0, 1
        // and 2.
        TravellerInfo travellerInfo = new TravellerInfoImpl(dmTraveller, travellerType, travellerIndex);
        listTravellerInfo.add(travellerInfo);
        listTravellerInfoForCurrentTravellerType.add(travellerInfo);
        travellerIndex++;
      }

      // Each AirFareDataImpl gets the full RBD list but only the travellers of its own type.
      AirFareDataImpl airFareData = new AirFareDataImpl(dlTravellerType.getDataMapAt(i), dlListRBD, listTravellerInfoForCurrentTravellerType);
      m_listAirFareData.add(airFareData);

    }
    return listTravellerInfo;
  }


  private List<Integer> getListSegmentsIds(DataList dlListSegmentsId) {
    List<Integer> listSegmentIds = new ArrayList<Integer>(); 
    for (int i = 0; i < dlListSegmentsId.size(); i++) {
        DataMap dmRBD = dlListSegmentsId.getDataMapAt(i);
        Integer segmentID = dmRBD.getInteger("SEGMENT_ID");
        // Entries without SEGMENT_ID are skipped, so the list can be shorter than the input, and
        // FlightDetailsImpl then sizes its global segment array from this shorter count.
        if(segmentID != null) {
          listSegmentIds.add(segmentID);
        }
      }
    return listSegmentIds;
  }



  public TravellerInfoList getTravellers() {
    return m_travellerInfoList;
  }

  public FlightDetails getFlightDetails() {
    return m_flightDetails;
  }

  public List<AirFareData> getAirFareData() {
    return m_listAirFareData;
  }
  
  
}
