/*
 * Builds the flight view of a PNR from an itinerary list. It creates one ElementInfoImpl per
 * itinerary entry, each wrapping a SegmentInfoImpl per segment, and flags the last segment of each
 * element. Segments are also placed, in itinerary order, into a global array sized from the given
 * segment id list, which also supplies getListSegmentId. Lookups by position return null when out
 * of range, and lookups by id scan linearly and return the first match. The cabin map starts empty
 * and changes only through setCabinMap.
 */
package com.dalrotia.ocg.standard.business.fare.fareoutputdata;

import com.dalrotia.jcp.services.interfaces.policy.ElementInfo;
import com.dalrotia.jcp.services.interfaces.policy.FlightDetails;
import com.dalrotia.jcp.services.interfaces.policy.SegmentInfo;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightDetailsImpl implements FlightDetails {

  private DataList m_dlItinerary;

  private ElementInfo[] m_listElementInfo;
  private SegmentInfo[] m_listSegmentInfo;

  private Integer[] m_listElementId;
  private Integer[] m_listSegmentId;

  private Map<String, Map<String, String>> m_cabinMap;
  
  
  /**
   * listSegmentIds only sizes the global segment array; the itinerary fills it. The itinerary must
   * hold no more segments in total than listSegmentIds has entries; without any, the global array
   * stays null.
   */
  public FlightDetailsImpl(List<Integer> listSegmentIds, DataList dlItinerary) {
    m_dlItinerary = dlItinerary;
    // init listSegmentId
    if (listSegmentIds != null && listSegmentIds.size() > 0) {
      // getListSegmentId returns these ids as given, not the ids read from the itinerary segments.
      m_listSegmentId = listSegmentIds.toArray(new Integer[listSegmentIds.size()]);
      m_listSegmentInfo = new SegmentInfo[listSegmentIds.size()];
    }
    // initialize list element and segment infos
    if (dlItinerary != null && dlItinerary.size() > 0) {
      int nbElements = dlItinerary.size();
      m_listElementInfo = new ElementInfo[nbElements];
      m_listElementId = new Integer[nbElements];

      // segmentIndex runs across all elements: two elements with 2 and 3 segments fill global
      // slots 0-1 and 2-4.
      int segmentIndex = 0;
      for (int i = 0; i < nbElements; i++) {
        DataMap dmItinerary = dlItinerary.getDataMapAt(i);

        DataMap dmElement = null;
        // An itinerary entry may hold its data under ELEMENT or be the element map itself.
        if (dmItinerary.isThere("ELEMENT")) {
          dmElement = dmItinerary.getDataMap("ELEMENT");
        }
        else {
          dmElement = dmItinerary;
        }

        DataList dlSegment = dmElement.getAsDataList("LIST_SEGMENT");

        int nbSegments = dlSegment == null ? 0 : dlSegment.size();

        SegmentInfo[] listSegmentForElement = new SegmentInfo[nbSegments];
        for (int j = 0; j < nbSegments; j++) {

          DataMap dmSegment = dlSegment.getDataMapAt(j);

          // The flag is true only for the element's last segment: with 3 segments, only j = 2.
          SegmentInfo segmentInfo = new SegmentInfoImpl(dmSegment, j == nbSegments - 1); // new segment info
          // When no segment ids were given, the global array is null and segments are kept only
          // per element.
          if (m_listSegmentInfo != null) {
            m_listSegmentInfo[segmentIndex] = segmentInfo; // add element in global array
          }
          listSegmentForElement[j] = segmentInfo; // store segmentInfo in array for elem

          segmentIndex++;
        }

        // i becomes the element id when the map has no ITEM_ID, ELEMENT_REF or ELEMENT_ID.
        ElementInfoImpl elementInfo = new ElementInfoImpl(dmElement, listSegmentForElement, i);
        m_listElementInfo[i] = elementInfo;// add element in global array
        m_listElementId[i] = elementInfo.getElementId();
      }
    }
    m_cabinMap = new HashMap<String, Map<String,String>>();
  }

  public ElementInfo[] getListElementDetails() {
    return m_listElementInfo;
  }

  public ElementInfo getElementDetails(int i) {
    ElementInfo elementInfo = null;
    // An index past the end, or an itinerary that built no elements, gives null.
    if (m_listElementInfo != null && m_listElementInfo.length > i) {
      elementInfo = m_listElementInfo[i];
    }
    return elementInfo;
  }

  public ElementInfo getElementDetailsFromId(Integer id) {
    ElementInfo elementInfo = null;
    if (m_listElementInfo != null && id != null) {
      // The loop stops at the first element whose id equals id; elements with a null id never
      // match.
      for (int i = 0; i < m_listElementInfo.length && elementInfo == null; i++) {
        if (id.equals(m_listElementInfo[i].getElementId())) {
          elementInfo = m_listElementInfo[i];
        }
      }
    }
    return elementInfo;
  }

  public int getElementListSize() {

    return m_listElementInfo == null ? 0 : m_listElementInfo.length;
  }

  public Integer[] getListElementId() {
    return m_listElementId;

  }

  public Integer[] getListSegmentId() {
    return m_listSegmentId;
  }

  public SegmentInfo getSegmentDetail(int segmentId) {
    SegmentInfo segmentInfo = null;
    if (m_listSegmentInfo != null) {
      for (int i = 0; i < m_listSegmentInfo.length && segmentInfo == null; i++) {
        // Returns the first segment with that id, or null when none matches or the global array
        // was never built.
        if (segmentId == m_listSegmentInfo[i].getSegmentId()) {
          segmentInfo = m_listSegmentInfo[i];
        }
      }
    }
    return segmentInfo;

  }

  public SegmentInfo[] getListSegmentDetails() {
    return m_listSegmentInfo;
  }

  /**
   * Segments count whether nested under an ELEMENT key or held directly in LIST_SEGMENT, as in
   * the constructor.
   */
  public boolean isEmpty() {
    boolean isEmpty = true;
    // Reads the stored itinerary again rather than the built arrays, so it finds segments even
    // when the global segment array is null.
    if (m_dlItinerary != null && !m_dlItinerary.isEmpty()) {
      for (int i = 0; i < m_dlItinerary.size() && isEmpty; i++) {
        DataMap dmItinerary = m_dlItinerary.getDataMapAt(i);
        if (dmItinerary != null) {
          DataMap dmElement = dmItinerary.isThere("ELEMENT") ? dmItinerary.getDataMap("ELEMENT") : dmItinerary;
          if (dmElement != null) {
            DataList dlListSegment = dmElement.getAsDataList(
                  "LIST_SEGMENT");
            if (dlListSegment != null && !dlListSegment.isEmpty()) {
              isEmpty = false;
            }
          }
        }

      }
    }
    return isEmpty;
  }
  
  public Map<String, Map<String, String>> getCabinMap() {
    return m_cabinMap;
  }
  
  public void setCabinMap(Map<String, Map<String, String>> cabinMap) {
    m_cabinMap = cabinMap;
  }

}
