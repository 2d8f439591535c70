package com.dalrotia.ocg.standard.business.farecommon.entity;

//TODO review comments
public class SeatAvailabilityData extends Entity{

   private static final long serialVersionUID = 8292608762456229678L;

   /**
    * A threshold equal to this value forces the NO_FORCE_NO display no matter how many seats are
    * available.
    */
   private static final byte FORCE_NO_THRESHOLD = 0;

   private Integer availableSeats = null;

   private AvlStatus avlStatus = null;

   private String display = null;

   private String appliedRuleId = null;

   private String flightnumber = null;

   private String rbd = null;

   public SeatAvailabilityData() {}

   public String getRbd() {
      return rbd;
   }

   public void setRbd(String rbd) {
      this.rbd = rbd;
   }

   public String getFlightnumber() {
      return flightnumber;
   }

   public void setFlightnumber(String flightnumber) {
      this.flightnumber = flightnumber;
   }

   public Integer getAvailableSeats() {
      return availableSeats;
   }

   public void setAvailableSeats(Integer availableSeats) {
      this.availableSeats = availableSeats;
   }

   /**
    * Autoboxes into the same Integer field as the other overload, so both setters give the same
    * result.
    */
   public void setAvailableSeats(int availableSeats) {
      this.availableSeats = availableSeats;
   }

   public void setAvlStatus(AvlStatus avlStatus) {
      this.avlStatus = avlStatus;
   }

   public AvlStatus getAvlStatus() {
      return avlStatus;
   }

   /**
    * This method gets the display
    * 
    * @return The display.
    */
   public String getDisplay() {
      return display;
   }

   
   /**
    * No rule has been found for RBD
    */
   public void setDisplayToNO_NO_RULE() {
      display = "NO_NO_RULE";
   }

   /***
    * Force-no is available for this RBD instead the seat availability data is
    * not found
    */
   public void setDisplayToNO_FORCE_NO() {
      display = "NO_FORCE_NO";
   }

   /**
    * This method sets the display according to the given threshold.
    * 
    * @param threshold
    *            The seat threshold; 0 forces "NO_FORCE_NO".
    */
   public void setDisplay(final int threshold) {
      // Checked first so that a zero threshold never reads availableSeats, which may still be
      // null.
      if (threshold == FORCE_NO_THRESHOLD) {
         display = "NO_FORCE_NO";
      } else if (getAvailableSeats().intValue() < threshold) {
         display = "YES";
      } else {
         display = "NO_OVER_THRESHOLD";
      }
   }

   /**
    * This method gets the appliedRuleId.
    * 
    * @return The appliedRuleId.
    */
   public String getAppliedRuleId() {
      return appliedRuleId;
   }

   /**
    * This method sets the appliedRuleId.
    * 
    * @param appliedRuleId
    *            The appliedRuleId to set.
    */
   public void setAppliedRuleId(String appliedRuleId) {
      this.appliedRuleId = appliedRuleId;
   }
   
   /**
    * True only when every field is unset: a null or negative seat count, a null status, and null
    * or empty strings. A seat count of 0 counts as real data.
    */
   public boolean isEmptySeatData() {
      boolean result = true;
      result &= availableSeats == null || availableSeats < 0 ? true:false;
      result &= avlStatus == null ? true:false;
      result &= display == null || display.isEmpty() ? true:false;
      result &= appliedRuleId == null || appliedRuleId.isEmpty() ? true:false;
      result &= flightnumber == null || flightnumber.isEmpty() ? true:false;
      result &= rbd == null || rbd.isEmpty() ? true:false;
      return result;
   }  

}
