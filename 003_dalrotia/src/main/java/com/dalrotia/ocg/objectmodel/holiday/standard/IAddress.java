package com.dalrotia.ocg.objectmodel.holiday.standard;

/**
 * <p>
 * This is an wrapper to hold address information
 */
public interface IAddress
{

   /**
    * StreetNumber
    * 
    * @return String
    */
   public String getStreetNumber();

   /**
    * Addr1 is described as including the street number, so the number may be stored twice.
    */
   public void setStreetNumber(String pStreetNumber);

   /**
    * Street number and name,e.g. 354 La Jolla Boulevard
    */
   public String getAddr1();

   public void setAddr1(String pAddr1);

   /**
    * Apartment number, Suite number, etc.
    */
   public String getAddr2();

   public void setAddr2(String pAddr2);

   /**
    * Address item,e.g. La Jolla
    */
   public String getCity();

   public void setCity(String pCity);

   /**
    * Get either the postal code or postcode
    */
   public String getCode();

   /**
    * Held as a string, so letters are allowed and no format is enforced.
    */
   public void setCode(String pCode);

   /**
    * Address item, e.g. CA
    * 
    * @return String
    */
   public String getState();

   public void setState(String pState);

   public String getCountry();

   public void setCountry(String pCountry);

}
