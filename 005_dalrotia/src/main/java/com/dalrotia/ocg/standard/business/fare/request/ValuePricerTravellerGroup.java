package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of informations related to a traveller group
 */
class ValuePricerTravellerGroup implements Serializable {

  private static final long serialVersionUID = 1L;
  
  /**Type of passenger for the group (such as ADT, CHD, etc.)*/
  private String m_type;
  /**PFC*/
  private String m_pfc = null;
  /**ArrayList of boolean (set to true if the traveller has an infant)*/
  private ArrayList m_travellerHasInfant;
  /**PTC discount code (when passenger is eligible to specific PTC discounted fare)*/
  private String m_PTCDiscountCode;

  /**
   * Constructor
   * @param paxType Type of passenger for this group (such as ADT, CHD, etc.)
   * @param PTCDiscountCode PTC discount code (when passenger is eligible to specific 
   * PTC discounted fare)
   */
  ValuePricerTravellerGroup(String paxType, String PTCDiscountCode) {
    // The message is built only when Log.getLogLevel() is at most 10000, which avoids string
    // concatenation otherwise.
    if (Log.getLogLevel() <= 10000) {
      Log.debug(this, "New traveller group of type " + paxType);
    }
    m_type = paxType;            
    m_travellerHasInfant = new ArrayList();
    m_PTCDiscountCode = PTCDiscountCode;

  }

  /**
   * Add a technical traveller.
   * @param hasInfant <code>true</code> if this new traveller has an infant.
   */            
  public void addTraveller(boolean hasInfant) {
    // Appends at the end, so the new traveller's index equals the previous
    // getNumberOfTravellers().
    m_travellerHasInfant.add(hasInfant?Boolean.TRUE:Boolean.FALSE);                
  }


  /**
   * Returns the number of technical travellers currently associated with this
   * traveller group
   * 
   * @return The number of technical travellers currently associated with this
   *         traveller group
   */
  public int getNumberOfTravellers() {
    return this.m_travellerHasInfant.size();
  }

  /**
   * Removes the technical traveller at specified index.
   * 
   * @param index The index of the traveller to remove.
   * @return <code>true</code> if the traveller had an infant associated.
   */
  public boolean removeTraveller(int index) {
    // Travellers after the removed index shift down by one. An out-of-range index throws instead
    // of returning false.
    return ((Boolean) m_travellerHasInfant.remove(index)).booleanValue();

  }

  /**Gets the type of passenger associated with the travellers of the group*/
  public String getPaxType() {
    return m_type;
  }
  
  /**
   * Gets the PFC associated to the passenger group
   * @return
   */
  public String getPfc() {
    return m_pfc;
  }
  /**Sets the PFC associated to the passenger group*/
  public void setPfc(String pfc) {
    m_pfc = pfc;
  }
  
  /**Sets the type of passenger associated with the travellers of the group*/
  public void setPaxType(String type) {
    m_type = type;
  }
  /**
   * @param passengerIndex - passenger index
   * @return <code>true</code> if the traveller at specified index has an infant 
   * associated.
   */
  public boolean hasInfant(int passengerIndex) {
    // Unlike removeTraveller, an index out of range returns false instead of throwing.
    if (passengerIndex >= 0 && passengerIndex < m_travellerHasInfant.size()) {
      return ((Boolean) m_travellerHasInfant.get(passengerIndex)).booleanValue(); 
    }
    return false;
  }
  /**
   * Gets the PTC discount code associated with the group
   * @return
   */
  public String getPTCDiscountCode() {
    return m_PTCDiscountCode;
  }


  
}
