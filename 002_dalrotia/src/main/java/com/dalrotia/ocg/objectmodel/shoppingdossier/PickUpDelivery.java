/*
 * A delivery method that reports the fixed type tag "PickupDelivery". It carries four settable
 * values: a type code, a type name, an office id and a pickup address.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class PickUpDelivery extends MethodOfDelivery implements Serializable {

   public final static String TYPE = "PickupDelivery";

   private java.lang.String pickupDeliveryTypeCode;
   private java.lang.String pickupDeliveryTypeName;
   private java.lang.String officeId;
   /**
    * The Address is held by reference: the setter keeps the caller's object, so edits made to it
    * through either holder show in both.
    */
   private Address pickupAddress;

   /**
    * Leaves all four fields null. Callers fill them through the setters, and each getter returns
    * null until its setter has run.
    */
   public PickUpDelivery() {

   }

   public com.dalrotia.ocg.objectmodel.shoppingdossier.Address getPickupAddress() {
      return pickupAddress;
   }

   public void setPickupAddress(
      com.dalrotia.ocg.objectmodel.shoppingdossier.Address pickupAddress) {
      this.pickupAddress = pickupAddress;
   }

   public java.lang.String getPickupDeliveryTypeCode() {
      return pickupDeliveryTypeCode;
   }

   public void setPickupDeliveryTypeCode(
      java.lang.String pickupDeliveryTypeCode) {
      this.pickupDeliveryTypeCode = pickupDeliveryTypeCode;
   }

   public java.lang.String getPickupDeliveryTypeName() {
      return pickupDeliveryTypeName;
   }

   public void setPickupDeliveryTypeName(
      java.lang.String pickupDeliveryTypeName) {
      this.pickupDeliveryTypeName = pickupDeliveryTypeName;
   }

   /**
    * Gets the methodOfDeliveryType.
    */
   public String getMethodOfDeliveryType() {
      return TYPE;
   }

   /**
    * Gets the officeId.
    */
   public java.lang.String getOfficeId() {
      return officeId;
   }

   /**
    * Sets the officeId.
    */
   public void setOfficeId(java.lang.String officeId) {
      this.officeId = officeId;
   }

}
