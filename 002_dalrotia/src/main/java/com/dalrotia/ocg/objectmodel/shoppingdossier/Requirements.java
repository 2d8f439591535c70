package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;
import java.util.Date;

/**
 * Search requirements: traveller counts, ages, places, dates and notes. Any field may be null;
 * none is validated or linked to another.
 */
public class Requirements implements Serializable {

   private Integer numberOfTravellers;
   private Integer numberOfChildren;
   private Integer numberOfInfants;
   /**
    * Starts null: callers must expect no array, not an empty one.
    */
   private Integer[] ageOfChildren = null;
   private String origin;
   private String destination;
   private java.util.Date travelStartDate;
   private java.util.Date travelEndDate;
   private HistoryData historyData;
   private Boolean hasModification;
   private String itemId;
   private String notes;
   public final static String TYPE = "Requirements";
   private Integer duration;

   public Requirements() {

   }

   /**
    * Returns the ageOfChildren.
    */
   public Integer[] getAgeOfChildren() {
      return ageOfChildren;
   }

   /**
    * Sets the ageOfChildren.
    */
   public void setAgeOfChildren(Integer[] ageOfChildren) {
      // Kept by reference, not copied, so later writes to the array change this object. Nothing
      // ties its length to numberOfChildren.
      this.ageOfChildren = ageOfChildren;
   }

   /**
    * Returns the notes.
    */
   public String getNotes() {
      return notes;
   }

   /**
    * Sets the notes.
    */
   public void setNotes(String notes) {
      this.notes = notes;
   }

   /**
    * Returns the itemId.
    */
   public String getItemId() {
      return itemId;
   }

   /**
    * Sets the itemId.
    */
   public void setItemId(String itemId) {
      this.itemId = itemId;
   }

   /**
    * Returns the destination.
    */
   public String getDestination() {
      return destination;
   }

   /**
    * Sets the destination.
    */
   public void setDestination(String destination) {
      this.destination = destination;
   }

   /**
    * Returns the hasModification.
    */
   public Boolean getHasModification() {
      return hasModification;
   }

   /**
    * Sets the hasModification.
    */
   public void setHasModification(Boolean hasModification) {
      // Boolean object; null is distinct from false, and unboxing it throws.
      this.hasModification = hasModification;
   }

   /**
    * Returns the numberOfInfants.
    */
   public Integer getNumberOfInfants() {
      return numberOfInfants;
   }

   /**
    * Sets the numberOfInfants.
    */
   public void setNumberOfInfants(Integer numberOfInfants) {
      this.numberOfInfants = numberOfInfants;
   }

   /**
    * Returns the numberOfChildren.
    */
   public Integer getNumberOfChildren() {
      return numberOfChildren;
   }

   /**
    * Sets the numberOfChildren.
    */
   public void setNumberOfChildren(Integer numberOfChildren) {
      // Counts may be null; none is checked for sign or against numberOfTravellers.
      this.numberOfChildren = numberOfChildren;
   }

   /**
    * Returns the numberOfTravellers.
    */
   public Integer getNumberOfTravellers() {
      return numberOfTravellers;
   }

   /**
    * Sets the numberOfTravellers.
    */
   public void setNumberOfTravellers(Integer numberOfTravellers) {
      this.numberOfTravellers = numberOfTravellers;
   }

   /**
    * Returns the origin.
    */
   public String getOrigin() {
      return origin;
   }

   /**
    * Sets the origin.
    */
   public void setOrigin(String origin) {
      this.origin = origin;
   }

   /**
    * Returns the travelStartDate.
    */
   public java.util.Date getTravelStartDate() {
      return travelStartDate;
   }

   /**
    * Sets the travelStartDate.
    */
   public void setTravelStartDate(java.util.Date travelStartDate) {
      // Kept by reference; no order against travelEndDate is checked.
      this.travelStartDate = travelStartDate;
   }

   /**
    * Gets the historyData.
    */
   public com.dalrotia.ocg.objectmodel.shoppingdossier.HistoryData getHistoryData() {
      return historyData;
   }

   /**
    * Sets the historyData.
    */
   public void setHistoryData(
      com.dalrotia.ocg.objectmodel.shoppingdossier.HistoryData historyData) {
      this.historyData = historyData;
   }

   /**
    * Returns the travelEndDate.
    */
   public java.util.Date getTravelEndDate() {
      return travelEndDate;
   }

   /**
    * Sets the travelEndDate.
    */
   public void setTravelEndDate(java.util.Date travelEndDate) {
      this.travelEndDate = travelEndDate;
   }

   /**
    * Returns the requirementsType.
    */
   public String getRequirementsType() {
      // Always "Requirements", whatever the fields hold.
      return TYPE;
   }

   /**
    * Returns the duration.
    */
   public Integer getDuration() {
      return duration;
   }

   /**
    * Sets the duration.
    */
   public void setDuration(Integer duration) {
      // Integer with no unit fixed here; null is accepted.
      this.duration = duration;
   }

}
