/*
 * Inputs for creating a subscriber: airline, card number, service code, description and passenger
 * association.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface CreateSubscriberRequestInterface extends Request{

   /**
    * The same three service code values as the frequent flyer request, declared again here, so a
    * change must be made in both places.
    */
   public static final int EARN_MILES = 0;
   public static final int EARN_MILES_ABONNE = 1;
   public static final int REDEEM_MILES = 2;

   public String getAirline();


   public String getCardNumber();


   public int getServiceCode();


   public String getDescription();


   public String getPassengerAssociation();
}
