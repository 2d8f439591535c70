package com.dalrotia.ocg.standard.access.standard.fare.output.common;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * This class models the <code>fareReference</code> of a fare.
 * 
 */
public class FareReference implements Serializable {
   
  /**
   * Holds the single map chosen by the factory; for a DataList input, that is the first entry
   * only.
   */
  protected DataMap m_fareReference;
  
  /**
   * Static method to create a new FareReference
   * 
   * @param fareReference
   *           A DataList or a DataMap referencing the set of data
   *           for this element. If DataList is not empty we use only the
   *           first element of data.
   * @return The newly created object
   */
  public static FareReference newFareReference(final Object fareReference) {
    // Null input gives a null reference, and the Fare getter passes this result on as its own.
    if (fareReference == null) {
      return null;
    }
    
    final FareReference newFareReference = new FareReference();
    if (fareReference instanceof DataList) {
      newFareReference.init(((DataList) fareReference).getDataMapAt(0));
    } else {
      newFareReference.init((DataMap) fareReference);
    }
    
    return newFareReference;
  }
  
  protected void init(final DataMap fareReference) {
    m_fareReference = fareReference;
  }
  
  /**
   * This method returns the fare reference.
   * 
   * @return Fare reference.
   */
  public Integer getFareReference() {
     // May be null when 'uniqueReference' is absent; callers that unbox it need the value present.
     return m_fareReference.getInteger("uniqueReference");
  }
}
