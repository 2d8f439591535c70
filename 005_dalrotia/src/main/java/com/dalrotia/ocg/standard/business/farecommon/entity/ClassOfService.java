package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * The class of service (or RBD) of a division of an airline.
 */
public class ClassOfService extends Division
{

   /** The rbdCode for the CLASS_OF_SERVICE. */
   private String m_rbdCode = null;

   /** The status for the CLASS_OF_SERVICE. */
   private String m_status = null;

   /**
    * Leaves the RBD code null. Cabin's lookup calls getRbdCode().equals, so set the code before
    * adding this object to a cabin.
    */
   public ClassOfService()
   {}

   public ClassOfService(String rbdCode, String status)
   {
      setRbdCode(rbdCode);
      setStatus(status);
   }


   /**
    * @return The rbdCode of this class of service object.
    */
   public String getRbdCode()
   {
      return m_rbdCode;
   }

   /**
    * @return The status of the class of service.
    */
   public String getStatus()
   {
      return m_status;
   }

   /**
    * <p> Sets the value defining the rbdCode of this Class Of Service object. </p>
    * @param   rbdCode    The rbdCode to use.
    */
   public void setRbdCode(String rbdCode)
   {
      m_rbdCode = rbdCode;
   }

   /**
    * Sets the status of the class of service.
    * @param   status   The status to set.
    */
   public void setStatus(String status)
   {
      m_status = status;
   }
}
