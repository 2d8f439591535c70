/*
 * Describes one itinerary element: its id and its segments in order. The id comes from the first
 * of ITEM_ID, ELEMENT_REF or ELEMENT_ID found in the element map, else from the element's
 * position. The segment array is copied at construction and no method changes it later. addSegment
 * ignores its argument, and isDeleted always reports false.
 */
package com.dalrotia.ocg.standard.business.fare.fareoutputdata;

import com.dalrotia.jcp.services.interfaces.policy.ElementInfo;
import com.dalrotia.jcp.services.interfaces.policy.SegmentInfo;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Arrays;
import java.util.List;

public class ElementInfoImpl implements ElementInfo {
    
  private Integer elementId;
  private SegmentInfo[] m_listSegmentInfo;
  
  private int m_segmentListSize;
  
  public ElementInfoImpl(DataMap dmElement, SegmentInfo[] listSegmentInfo, int elementNumber){
    
    // With a null element map the id stays null, even though a position is passed.
    if(dmElement != null){
      this.elementId = dmElement.getInteger("ITEM_ID");
      if(this.elementId == null) {
        this.elementId = dmElement.getInteger("ELEMENT_REF");
      }
      if(this.elementId == null) {
        this.elementId = dmElement.getInteger("ELEMENT_ID");
      }
      if(this.elementId == null) {
        this.elementId = elementNumber;
      }
    }
    // This list is built in order : the last segment is the base element.
    this.setListSegmentInfo(listSegmentInfo);
    // The size is fixed here and matches the length of the copied array.
    m_segmentListSize = listSegmentInfo == null ? 0 : listSegmentInfo.length;
  }

  private void setListSegmentInfo(SegmentInfo[] listSegmentInfo) {
    m_listSegmentInfo = new SegmentInfo[listSegmentInfo.length];
    System.arraycopy(listSegmentInfo, 0, m_listSegmentInfo, 0, listSegmentInfo.length);
  }

  // Does nothing: the segments are only set at construction
  public void addSegment(SegmentInfo segmentInfo){
  }
  
  @Override
  public Integer getElementId() { 
    return elementId;
  }

  public SegmentInfo getSegmentDetails(int i) {
    
    SegmentInfo segmentInfo = null;
    
    // An index past the end gives null rather than an exception.
    if (m_listSegmentInfo != null && m_listSegmentInfo.length > i) {
      segmentInfo = m_listSegmentInfo[i];
    }
    return segmentInfo;
  }

  public int getSegmentListSize() {
    return m_segmentListSize;
  }

  public Integer[] getListSegmentId() {
    Integer[] listSegmentId = null;
    
    if(m_listSegmentInfo != null){
      listSegmentId =  new Integer[m_listSegmentInfo.length];
      for (int index = 0; index < m_listSegmentInfo.length; index++) {
        // Each segment's id is copied in segment order, so the base element's segment id comes
        // last.
        listSegmentId[index] = m_listSegmentInfo[index].getSegmentId();
      }
    }
    return listSegmentId;
  }

  public SegmentInfo[] getListSegmentDetails() {
    return m_listSegmentInfo;
  }

  public List<SegmentInfo> getSegmentDetailsAsList() {
    List<SegmentInfo> listSegmentInfo = null;
    
    if(m_listSegmentInfo != null) {
      // Arrays.asList wraps the internal array, so set calls on the list write through to it, and
      // the list cannot grow or shrink.
      listSegmentInfo = Arrays.asList(m_listSegmentInfo);
    }
    return listSegmentInfo;   
  }

  public boolean isDeleted() {
    
    return false;
  }

 
  
}
