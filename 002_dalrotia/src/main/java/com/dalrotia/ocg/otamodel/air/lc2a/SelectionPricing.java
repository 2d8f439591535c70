/*
 * Plain holder for a pricing selection: a text value, a flight segment reference number, an
 * eligibility price as a CurrencyAmount and a list of passenger type quantities, with no XML
 * binding of its own. equals and hashCode are built over all four fields, so changing any one of
 * them alters equality.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity;
import com.dalrotia.ocg.otamodel.common.payment.CurrencyAmount;

import java.util.List;

public class SelectionPricing {

  
  private String value;
    
  private String flightSegmentRefNumber;
  
  private CurrencyAmount eligibilityPrice;
  
  /**
   * The setter stores the list as given and the getter returns it as is, so changes made through
   * either reference show up here and affect hashCode and equals.
   */
  private List<PassengerTypeQuantity> passengerTypeQuantities;
  
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getFlightSegmentRefNumber() {
    return flightSegmentRefNumber;
  }

  public void setFlightSegmentRefNumber(String flightSegmentRefNumber) {
    this.flightSegmentRefNumber = flightSegmentRefNumber;
  }

  public CurrencyAmount getEligibilityPrice() {
    return eligibilityPrice;
  }

  public void setEligibilityPrice(CurrencyAmount eligibilityPrice) {
    this.eligibilityPrice = eligibilityPrice;
  }

  public List<PassengerTypeQuantity> getPassengerTypeQuantities() {
    return passengerTypeQuantities;
  }

  public void setPassengerTypeQuantities(List<PassengerTypeQuantity> passengerTypeQuantities) {
    this.passengerTypeQuantities = passengerTypeQuantities;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the order price, reference, quantities, value; with all four null, the
    // result goes 31, 961, 29791, 923521.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((eligibilityPrice == null) ? 0 : eligibilityPrice.hashCode());
    result =
        prime * result + ((flightSegmentRefNumber == null) ? 0 : flightSegmentRefNumber.hashCode());
    result =
        prime * result + ((passengerTypeQuantities == null) ? 0 : passengerTypeQuantities.hashCode());
    result = prime * result + ((value == null) ? 0 : value.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires the exact same class, so subclass instances never compare equal.
    if (getClass() != obj.getClass())
      return false;
    SelectionPricing other = (SelectionPricing) obj;
    if (eligibilityPrice == null) {
      if (other.eligibilityPrice != null)
        return false;
    }
    else if (!eligibilityPrice.equals(other.eligibilityPrice))
      return false;
    if (flightSegmentRefNumber == null) {
      if (other.flightSegmentRefNumber != null)
        return false;
    }
    else if (!flightSegmentRefNumber.equals(other.flightSegmentRefNumber))
      return false;
    // List.equals compares elements pairwise in order, so the same quantities in a different order
    // are unequal, and a null list never equals an empty one.
    if (passengerTypeQuantities == null) {
      if (other.passengerTypeQuantities != null)
        return false;
    }
    else if (!passengerTypeQuantities.equals(other.passengerTypeQuantities))
      return false;
    if (value == null) {
      if (other.value != null)
        return false;
    }
    else if (!value.equals(other.value))
      return false;
    return true;
  }

}
