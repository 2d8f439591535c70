package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Arrays;
import java.util.Vector;

/**
 * A Fare Element.
 */
public class FareElement extends Entity {
    
    /**
     * -1 marks a line number that was never set.
     */
    protected int m_fareLineNumber = -1;
    protected String m_fareBasis = null;
    protected String m_discValue = null;
    protected String m_associatedPassengers = null;    
    /**
     * The array starts empty and is only ever replaced by another array, never by null. Callers
     * can loop over getAssociatedFareElements without a null check.
     */
    protected FareElement[] m_associatedFareElements = new FareElement[0];
    protected String m_farePriceInMiles = null;
       
        
    /**
     * Gets the value of fareLineNumber
     *
     * @return the value of fareLineNumber
     */
    public int getFareLineNumber() {
       return m_fareLineNumber;
    }    

    /**
     * Sets the value of fareLineNumber
     *
     * @param argFareLineNumber Value to assign to this.fareLineNumber
     */
    public void setFareLineNumber(String argFareLineNumber) {
       // Throws NumberFormatException for null or non-numeric input. For example "3" gives 3,
       // while " 3" fails because of the space.
       m_fareLineNumber = Integer.parseInt(argFareLineNumber);
    }
    
    /**
     * Gets the value of fareBasis
     *
     * @return the value of fareBasis
     */
    public String getFareBasis() {
       return m_fareBasis;
    }    

    /**
     * Sets the value of fareBasis
     *
     * @param argFareBasis Value to assign to this.fareBasis
     */
    public void setFareBasis(String argFareBasis) {
       m_fareBasis = argFareBasis;
    }
    
    /**
     * Returns the value of discValue
     *
     * @return the value of discValue
     */
    public String getDiscValue() {
       return m_discValue;
    }    

    /**
     * Sets the value of discValue
     *
     * @param argDiscValue Value to assign to this.discValue
     */
    public void setDiscValue(String argDiscValue) {
       m_discValue = argDiscValue;
    }
    
    /**
     * Gets the value of associatedPassengers
     *
     * @return the value of associatedPassengers
     */
    public String getAssociatedPassengers() {
       return m_associatedPassengers;
    }    

    /**
     * Sets the value of associatedPassengers
     *
     * @param argAssociatedPassengers Value to assign to this.associatedPassengers
     */
    public void setAssociatedPassengers(String argAssociatedPassengers) {
       m_associatedPassengers = argAssociatedPassengers;
    }
    
    /**
     * adds an associatedFareElement
     *
     * @param argFareElement the fare element to append to the associated fare elements
     */
    public void addAssociatedFareElement(FareElement argFareElement) {
        
        // Each add copies everything into a new array one longer and replaces the field. Arrays
        // returned earlier keep their old length and contents, and each add costs time in
        // proportion to the current count.
        Vector associPax = new Vector(Arrays.asList(m_associatedFareElements));
        
        associPax.add(argFareElement);
        
        FareElement[]  newAssociPax = (FareElement[])associPax.toArray(new FareElement[associPax.size()]);
        
        m_associatedFareElements = newAssociPax;
    }    
    
    /**
     * returns the array containing the associatedFareElements
     *
     * @return the value of associatedFareElements
     */
    public FareElement[] getAssociatedFareElements() {
      // Returns the stored array itself. Writing into it changes this element's associations until
      // the next add replaces the array.
      return m_associatedFareElements;
    }  
    
    /**
     * Returns the value of FarePriceInMiles
     *
     * @return the value of FarePriceInMiles
     */
    public String getFarePriceInMiles() {
      return m_farePriceInMiles;
    }    

    /**
     * Sets the value of FarePriceInMiles
     *
     * @param argFarePriceInMiles Value to assign to this.FarePriceInMiles
     */
    public void setFarePriceInMiles(String argFarePriceInMiles) {
      m_farePriceInMiles = argFarePriceInMiles;
    }
    
}
