package com.dalrotia.ocg.standard.business.farecommon.util;

import java.util.List;

/**
 * Interface for retrive information from PricingOptionsService.
 *
 */
public interface IPricingOptionsService
{

   /**
    * Gets the carrier code used by the customer.
    *
    * @return the carrier code used by the customer
    */
   public String getCarrierCode();

   /**
    * Gets the code of PTC.
    *
    * @return the code of passenger type code
    */
   public String getPtcCode();

   /**
    * Gets the corporate code of the customer.
    *
    * @return the corporate code of the customer
    */
   public String getCorporateCode();

   /**
    * Gets the point of sale.
    *
    * @return the point of sale
    */
   public String getPointOfSale();

   /**
    * Gets the point of ticketing.
    *
    * @return the point of ticketing
    */
   public String getPointOfTicketing();

   /**
    * Gets the corporate fare type.
    *
    * @return the corporate fare type
    */
   public String getCorporateFareType();

   /**
    * Gets the list of fare type.
    *
    * @return the list of fare type
    */
   public List<String> getListFareType();

}
