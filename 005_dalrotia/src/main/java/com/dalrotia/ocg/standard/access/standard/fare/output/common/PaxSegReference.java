package com.dalrotia.ocg.standard.access.standard.fare.output.common;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * This class models the <code>paxSegReference</code> of a fare.
 * 
 */
public class PaxSegReference implements Serializable {
  
  /**
   * Holds the single map chosen by the factory; for a DataList input, that is the first entry
   * only.
   */
  protected DataMap m_paxSegReference;
  
  /**
   * Static method to create a new PaxSegReference
   * 
   * @param paxSegReference
   *           A DataList or a DataMap referencing the set of data
   *           for this element. If DataList is not empty we use only the
   *           first element of data.
   * @return The newly created object
   */
  public static PaxSegReference newPaxSegReference(final Object paxSegReference) {
    if (paxSegReference == null) {
      return null;
    }
    
    final PaxSegReference newPaxSegReference = new PaxSegReference();
    if (paxSegReference instanceof DataList) {
      newPaxSegReference.init(((DataList) paxSegReference).getDataMapAt(0));
    } else {
      newPaxSegReference.init((DataMap) paxSegReference);
    }
    
    return newPaxSegReference;
  }
  
  protected void init(final DataMap paxSegReference) {
    m_paxSegReference = paxSegReference;
  }
  
  /**
   * This method returns the passenger type from the fare.
   * 
   * @return Passenger type.
   */
  public String getPaxType() {
    // Only the first refDetails entry is read; 'refDetails' must be present with at least one
    // entry.
    DataList refDetails = m_paxSegReference.getAsDataList("refDetails");
    return refDetails.getDataMapAt(0).getString("refQualifier");
  }
  
  /**
   * This method returns the passenger reference.
   * 
   * @return Passenger reference.
   */
  public Integer getPaxReference() {
    // Reads the same first refDetails entry as getPaxType; the number may be null when absent.
    DataList refDetails = m_paxSegReference.getAsDataList("refDetails");
    return refDetails.getDataMapAt(0).getInteger("refNumber");
  }
}
