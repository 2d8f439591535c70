package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The CABIN division of an airline.
 */
public class Cabin extends AbstractCabin
{

   /** The status for the DIVISION, CLASS_OF_SERVICE, the RBDs. */
   protected String m_status = null;

   /** An array list containing all the Class Of Service objects.*/
   protected ArrayList m_listClassOfService = new ArrayList();

   /** Indicates if the level is in waitlist.*/
   protected boolean m_waitListed = false;


   /**
    * Default ctor.
    */
   public Cabin()
   {
      super();
   }

   /**
    * Constructor.
    * @param cabinCode The cabin code.
    */
   public Cabin(String cabinCode)
   {
      setCode(cabinCode);
   }


   /**
    * Returns boolean if the division is the waitlist or not
    * @return The boolean value.
    */
   public boolean isWaitListed()
   {
      return m_waitListed;
   }

   /**
    * @see Cabin#isWaitListed
    * Sets the value defining a waitlisted class of service or not.
    * @param   waitListed    The boolean value.
    */
   public void setWaitListed(boolean waitListed)
   {
      m_waitListed = waitListed;
   }

   /**
    * @return An iterator on the rbd codes.
    */
   public Iterator classOfServiceIterator()
   {
      return m_listClassOfService.iterator();
   }

   /**
    * Returns the number of Class Of Service managed by the cabin.
    * @return The number of class of service.
    */
   public int getNumberOfClassOfService()
   {
      // With fare families attached, the count is the sum over all families and the cabin's own
      // list is ignored. For example, families holding 3 and 2 RBDs give 5.
      if (hasFareFamilyList())
      {
         int numberOfRbd = 0;
         FareFamilyIterator iter = fareFamilyIterator();
         while (iter.hasNext())
         {
            FareFamily family = (FareFamily)iter.next();
            numberOfRbd += family.getNumberOfClassOfService();
         }
         return numberOfRbd;
      }
      return m_listClassOfService.size();
   }

   /**
    * Returns the ClassOfService object of a given rbd code.
    * @param   classOfServiceCode   The rbd code.
    * @return The class of service or null if not found.
    */
   private ClassOfService getClassOfService(String classOfServiceCode)
   {
      // Matches on the exact RBD code and returns the first match, so a duplicated code only ever
      // finds its earliest entry.
      if (m_listClassOfService == null)
         return null;

      for (int classOfServiceIndex = 0; classOfServiceIndex < m_listClassOfService.size(); classOfServiceIndex++)
      {
         ClassOfService classOfService = (ClassOfService)m_listClassOfService.get(classOfServiceIndex);
         // Null entries in the list are skipped rather than compared.
         if (classOfService != null)
            if (classOfService.getRbdCode().equals(classOfServiceCode))
               return classOfService;
      }
      return null;
   }


   /**
    * Indicates if the given rbd Code exists in the ClassOfServiceList inside this Cabin.
    * @param   classOfServiceCode   The rbd code.
    * @return True or false.
    */
   public boolean hasClassOfService(String classOfServiceCode)
   {
      return (getClassOfService(classOfServiceCode) != null);
   }


   /**
    * Returns the ClassOfService object at the given index.
    * @param   classOfServiceIndex   Is the classOfService rbd index.
    * @return The classOfService
    */
   public ClassOfService getClassOfServiceAt(int classOfServiceIndex)
   {
      // With fare families, the index is global across the families in iteration order. For
      // example, with families of 3 and 2 RBDs, index 4 maps to index 1 of the second family. An
      // index past the total gives null. Without families, the cabin's own list is indexed
      // directly.
      if (hasFareFamilyList())
      {
         int startFamilyindex = 0;
         ClassOfService rbd = null;
         FareFamilyIterator iter = fareFamilyIterator();
         while (iter.hasNext())
         {
            FareFamily family = (FareFamily)iter.next();
            int numberOfRbd = family.getNumberOfClassOfService();
            // This is an exclusive end: the first global index that belongs to the next family.
            int lastRbdIndex = startFamilyindex + numberOfRbd; //Index of last rbd of family
            if (classOfServiceIndex < lastRbdIndex)
            {
               rbd = family.getClassOfServiceAt(classOfServiceIndex - startFamilyindex);
               break;
            }
            else
            {
               startFamilyindex = lastRbdIndex;
            }
         }
         return rbd;
      }
      else
      {
         if (m_listClassOfService == null)
            return null;

         return (ClassOfService)m_listClassOfService.get(classOfServiceIndex);
      }
   }


   /**
    * Add a new ClassOfservice to the list if it does not exists.
    * @param   classOfServiceCode   The classOfService rbd.
    * @param   status The status of the class of service.
    */
   public void addClassOfService(String classOfServiceCode, String status)
   {
      // A code that already exists is left untouched, so its original status is kept and the new
      // status is dropped.
      Log.info(this, "addClassOfService(String classOfServiceCode, String status)");
      // if the class of service does not exists we create a new one
      ClassOfService classOfService = getClassOfService(classOfServiceCode);
      if (classOfService == null)
      {
         classOfService = new ClassOfService();
         classOfService.setRbdCode(classOfServiceCode);
         classOfService.setStatus(status);
         m_listClassOfService.add(classOfService);
      }
   }
   
   /**
    * Add a new ClassOfservice to the list.
    * @param   rbd   The rbd to add.
    */
   public void addClassOfService(ClassOfService rbd)
   {
      // No duplicate check is made here. Adding an existing code keeps both entries, and lookups
      // by code return the first one.
      m_listClassOfService.add(rbd);
   }


   /**
    * Returns the fare family containing the given rbd code.
    * @param rbdCode The rbd desired.
    * @return The family of this rbd or null if not found.
    */
   public FareFamily getFareFamily(String rbdCode)
   {
      // Returns the first family, in iteration order, that contains the code.
      FareFamilyIterator iter = fareFamilyIterator();
      while (iter.hasNext())
      {
         FareFamily currentFamily = (FareFamily)iter.next();
         if (currentFamily.containsRbd(rbdCode))
         {
            return currentFamily;
         }
      }
      return null;
   }

   /**
    * Returns the cabin class (F,C,W,M)
    * @return  The cabin class (F,C,W,M).
    */
   public String getCabin()
   {
      // This is only another name for getCode.
      return getCode();
   }

   /**
    * Returns the status of the cabin.
    * @return The status.
    */
   public String getStatus()
   {
      return m_status;
   }

   /**
    * Sets the status of the cabin.
    * @param   status   The status to set.
    */
   public void setStatus(String status)
   {
      m_status = status;
   }

   /**
    * Sets the cabin code.
    * @param   cabin   The cabin code to set.
    */
   public void setCabinCode(String cabin)
   {
      setCode(cabin);
   }

   /**
    * Lets the given visitor format this cabin.
    * @param   visitor   The visitor.
    */
   public void format(VisitorInterface visitor)
   {
      // Double dispatch: the visitor picks its overload for Cabin.
      visitor.visit(this);
   }
}
