package com.dalrotia.ocg.standard.access.standard.fare.output.common;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Wraps the 'mileage' element of a fare. Instances come only from newMileage, because the
 * constructor is private.
 */
public class Mileage {
   DataMap m_mileageDm = null;
   
   /**
    * Use Mileage.newMileage(Object) instead
    */
   private Mileage() {
      // to prevent direct object instantiation
   }
   
   /**
    * Static method to create a new object
    * 
    * @param mileage
    *           A DataList or a DataMap referencing the set of data
    *           for this milage. If DataList is not empty we use only the
    *           first element of data.
    * @return The newly created object
    */
   public static Mileage newMileage(final Object mileage) {
      // A DataList input is reduced to its first map; null input gives null.
      Mileage mileageInfo = null;
      if (mileage == null) {
         return null;
      } else {
         mileageInfo = new Mileage();
         if (mileage instanceof DataList) {
            mileageInfo.init(((DataList)mileage).getDataMapAt(0));
         } else {
            mileageInfo.init((DataMap) mileage);
         }
      }
      return mileageInfo;
   }
   
   private void init(final DataMap mileageDm) {
      m_mileageDm = mileageDm;
   }
   
   /**
    * @return the total mileage, or -1 if no mileage time details are present.
    */
   public int getMileage() {
      // Returns -1 when 'mileageTimeDetails' is absent.
      DataMap milageTimeDetails = m_mileageDm.getDataMap("mileageTimeDetails");
      if (milageTimeDetails != null) {
         String totalMileage = milageTimeDetails.getString("totalMileage");
         if (totalMileage == null) {
            return -1;
         }
         // A non-numeric totalMileage makes Integer.parseInt throw
         // NumberFormatException. A value such as "1234" returns 1234.
         return Integer.parseInt(totalMileage);
      }
      return -1;
   }
}
