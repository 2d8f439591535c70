/*
 * Decides whether two ProductPreference objects are equivalent by comparing their fields one at a
 * time, with optional id and target-system checks. Two private helpers do the element comparisons:
 * one is null-tolerant and one compares ordered sequences. The class is abstract and holds no
 * state, so it is used only through its static methods.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.util;

import com.dalrotia.ocg.objectmodel.air.rules.AirPolicyRulesApplication;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;

import java.util.Iterator;

public abstract class ProductPreferenceUtil
{
   /**
    * High level comparator which looks at the content and the type.
    * @param p1 first preference
    * @param p2 second preference
    * @param checkId whether the ids are compared
    * @param checkTS whether the target systems are compared
    * @return true if the argument look "similar"
    */
   public static boolean areSimilar(
         ProductPreference p1, 
         ProductPreference p2,
         boolean checkId,
         boolean checkTS)
   {
      // Fields are checked in a fixed order and the first mismatch returns false. Product type is
      // compared with equals on p1, so p1's product type must be non-null.
      if (checkId && !areSame(p1.getId(), p2.getId()))
         return false;
      
      if (!p1.getProductType().equals(p2.getProductType()))
         return false;
      
      if (checkTS)
      {
         if (p1.getTargetSystemsSize() != p2.getTargetSystemsSize())
            return false;
         
         // The sizes are already equal here, so an empty p1 list means both lists are empty and
         // the element comparison can be skipped.
         if (!p1.isTargetSystemsEmpty())
         {
            if (!areSame(
                  p1.getTargetSystemsIterator() ,
                  p1.getTargetSystemsSize(),
                  p2.getTargetSystemsIterator(),
                  p2.getTargetSystemsSize()))
            {
                  return false;
            }
         }
      }

      if (p1.getForceSynchronous() != p2.getForceSynchronous())
         return false;

      if (p1.getForceAsynchronous() != p2.getForceAsynchronous())
         return false;

      if (!areSame(p1.getMaxResults(), p2.getMaxResults()))
         return false;
      
      if (!areSame(p1.getPricingOption(), p2.getPricingOption()))
         return false;

      if (!areSame(
            p1.getRequestedElementSetsIterator(),
            p1.getRequestedElementSetsSize(),
            p2.getRequestedElementSetsIterator(),
            p2.getRequestedElementSetsSize()))
      {
         return false;
      }
      
      if (!areSame(p1.getDisplayPreference(), p2.getDisplayPreference()))
         return false;

      if (!areSame(p1.getAvailabilityPreference(), p2.getAvailabilityPreference()))
         return false;

      if (!areSame(p1.getBackupStrategy(), p2.getBackupStrategy()))
         return false;

      if (!areSame(p1.getBackendAccessMethod(), p2.getBackendAccessMethod()))
         return false;

      // Rules take part only when at least one side is an AirPolicyRulesApplication. When neither
      // is, any other rule objects are ignored and the preferences count as similar.
      if (!(p1.getRules() instanceof AirPolicyRulesApplication) &&
            !(p2.getRules() instanceof AirPolicyRulesApplication))
      {
         return true;
      }
      else
         return areSame(p1.getRules(), p2.getRules());
   }
   
   /**
    * Null-tolerant equality: two nulls match, and a null never matches a non-null.
    */
   private static boolean areSame(Object o1, Object o2)
   {
      if (o1 == null)
         return o2 == null;
      else
         return o1.equals(o2);
   }

   /**
    * Compares two sequences in order, element by element. The sizes are passed in because an
    * iterator cannot report its length, and the size check up front ensures it2 has as many
    * elements as it1. Example: [A,B] against [B,A] fails on the first pair.
    */
   private static boolean areSame(Iterator it1, int size1, 
         Iterator it2, int size2)
   {
      if (size1 != size2)
         return false;
      
      Object o1, o2;
      
      while (it1.hasNext())
      {
         o1 = it1.next();
         o2 = it2.next();
         
         if (!o1.equals(o2))
            return false;
      }
      
      return true;
   }
}
