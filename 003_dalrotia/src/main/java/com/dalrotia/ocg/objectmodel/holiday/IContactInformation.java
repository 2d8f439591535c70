package com.dalrotia.ocg.objectmodel.holiday;

import com.dalrotia.ocg.objectmodel.holiday.standard.IAddress;
import com.dalrotia.ocg.objectmodel.holiday.standard.ICodeDescriptor;

/**
 * <p>
 * This object is wrapper for contact information
 */
public interface IContactInformation
{

   /**
    * The title is exposed both as a code descriptor and as separate code and name strings. Nothing
    * here ties them together, so keeping them in step is up to each implementation.
    */
   public ICodeDescriptor getTitle();

   public void setTitle(ICodeDescriptor pTitle);

   public String getTitleCode();

   public void setTitleCode(String pTitleCode);

   public String getTitleName();

   public void setTitleName(String pTitleName);

   public String getLastName();

   public void setLastName(String pLastName);

   public String getFirstName();

   public void setFirstName(String pFirstName);

   /**
    * Holds the id of the home/office address
    * 
    * @return String
    */
   public String getAddressId();

   /**
    * The address is available both by id and as an object. This interface does not link the two.
    */
   public void setAddressId(String pAddressId);

   public IAddress getAddress();

   public void setAddress(IAddress pAddress);

   /**
    * PhoneNumber, PhoneNumber2 and MobilePhone1 are separate plain strings with no format imposed.
    */
   public String getPhoneNumber();

   public void setPhoneNumber(String pPhoneNumber);

   public String getPhoneNumber2();

   public void setPhoneNumber2(String pPhoneNumber2);

   public String getFaxNumber();

   public void setFaxNumber(String pFaxNumber);

   /**
    * Get Email
    * 
    * @return Email pEmail
    */
   public String getEmail();

   /**
    * Set EMail
    * 
    * @param pEmail
    */
   public void setEmail(String pEmail);

   /**
    * Get Customer Code
    * 
    * @return String pCustomerCode
    */
   public String getCustomerCode();

   /**
    * Set Customer Code
    * 
    * @param pCustomerCode
    */
   public void setCustomerCode(String pCustomerCode);

   /**
    * Get MobilePhone1
    * 
    * @return String pMobilePhone1
    */
   public String getMobilePhone1();

   /**
    * Set MobilePhone1
    * 
    * @param pMobilePhone1
    */
   public void setMobilePhone1(String pMobilePhone1);
}
