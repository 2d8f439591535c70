/*
 * Holds the fare data of one traveller type: the fare type code, the segment ids it covers, a fare
 * basis and ticket designator per segment, and the travellers of that type. The constructor reads
 * these from the traveller-type map, splitting each FARE_BASIS at '/' into a fare basis and, when
 * TICKET_DESIGNATOR is absent, a designator. It then falls back to the RBD list for segment ids or
 * fare bases when none were read. The getters return the internal array and maps themselves.
 */
package com.dalrotia.ocg.standard.business.fare.fareoutputdata;

import com.dalrotia.jcp.services.interfaces.policy.AirFareData;
import com.dalrotia.jcp.services.interfaces.policy.TravellerInfo;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class AirFareDataImpl implements AirFareData {

  private static final String SEP = "/";
  private String              m_fareType;
  /**
   * Stays null when there is no traveller-type map, no LIST_SEGMENT and no RBD list; getSegmentIds
   * then returns null.
   */
  private Integer[]           m_listSegmentId;
  private List<TravellerInfo> m_passengers;
  private Map<Integer, String> m_fareBasisPerSegment = new HashMap<Integer, String>();
  private Map<Integer, String> m_ticketDesignatorPerSegment = new HashMap<Integer, String>();

  public AirFareDataImpl(DataMap dmTravellerType, DataList dlListRBD, ArrayList<TravellerInfo> listTravellerInfoForAirData){
    
    // With a null traveller-type map, fare type and passengers stay null and only the RBD list can
    // fill segment ids and fare bases.
    if(dmTravellerType != null){
      this.m_fareType     = dmTravellerType.getStringByXPath("FARE_TYPE/CODE");
      DataList dlListSegment = dmTravellerType.getAsDataList("LIST_SEGMENT");
      if(dlListSegment != null) {
        m_listSegmentId = new Integer[dlListSegment.size()];
        for (int i = 0; i < dlListSegment.size(); i++) {
          DataMap dmSegment = dlListSegment.getDataMapAt(i);
          Integer segmentId = dmSegment.getInteger("SEGMENT_ID");
          m_listSegmentId[i] = segmentId;
          
          String fareBasis = null;
          String strFareBasis = dmSegment.getString("FARE_BASIS");
          String ticketDesignator = dmSegment.getString("TICKET_DESIGNATOR");
          
          if (strFareBasis != null) {
            // Example: FARE_BASIS "YOW/CH" gives fare basis "YOW" and, if TICKET_DESIGNATOR is
            // null, designator "CH"; "YOW" alone sets only the fare basis.
            StringTokenizer strgTokenizer = new StringTokenizer(strFareBasis, SEP);
            
            if (strgTokenizer.hasMoreTokens()) {
              fareBasis = strgTokenizer.nextToken();
            }
            
            // Ticket Designator possibly available from FareBasis
            if(ticketDesignator == null && strgTokenizer.hasMoreTokens()) {
              ticketDesignator = strgTokenizer.nextToken();
            }   
          }          
          
          // A null segment id becomes a null HashMap key, and a repeated id overwrites the earlier
          // entry.
          m_fareBasisPerSegment.put(segmentId, fareBasis);
          m_ticketDesignatorPerSegment.put(segmentId, ticketDesignator);
          
        }
      }
      m_passengers      = listTravellerInfoForAirData;
    }
    
    // update AirFareData with segmentId's and RBD info
    updateSegmentDataWithListRBD(dlListRBD);
  }
  /**
   * This method checks if the AirFareData doesn't have segmentIds or FareBasis
   * then, update the AirFareData with it from listRBD
   * @param dlListRBD
   */
  private void updateSegmentDataWithListRBD(DataList dlListRBD){
    
    if(dlListRBD != null){
      boolean updateSegmentIdWithListRBD = false;
      //update segmentId with listRBD if it is empty
      if(m_listSegmentId == null || m_listSegmentId.length == 0) {
        m_listSegmentId = new Integer[dlListRBD.size()];
        updateSegmentIdWithListRBD = true;
      }

      boolean updateFareBasisWithListRBD = false;
      //update Fare Basis with ListRBD if it is empty
      if(m_fareBasisPerSegment.isEmpty()) {
        updateFareBasisWithListRBD = true;
      }
      if(updateSegmentIdWithListRBD || updateFareBasisWithListRBD){
        for (int i = 0; i < dlListRBD.size(); i++) {
          DataMap dmRBD = dlListRBD.getDataMapAt(i);
          Integer segmentId = dmRBD.getInteger("SEGMENT_ID");
          
          if(updateSegmentIdWithListRBD){
            // The array was sized to the RBD list just above, so index i fits; when only fare
            // bases are refilled, the segment ids already read are kept.
            m_listSegmentId[i] = segmentId;
          }
          
          if(updateFareBasisWithListRBD){
            String fareBasis = dmRBD.getString("FARE_BASIS");
            m_fareBasisPerSegment.put(segmentId, fareBasis);
          }
        }
      }
   
    }
  }

  public Integer[] getSegmentIds() {
    return m_listSegmentId;
  }

  public String getFareType() {
    return m_fareType;
  }

  public Map<Integer, String> getFareBasis() {
    return m_fareBasisPerSegment;
  }

  public Map<Integer, String> getTicketDesignator() {
    return m_ticketDesignatorPerSegment;
  }

  public List<TravellerInfo> getPassengers() {
    return m_passengers;
  }

}
