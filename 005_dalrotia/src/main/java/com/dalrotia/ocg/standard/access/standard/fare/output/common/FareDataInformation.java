package com.dalrotia.ocg.standard.access.standard.fare.output.common;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * This class models the Fare Data Information element of a fare.
 * 
 */
public class FareDataInformation implements Serializable {
   /**
    * The main entry is searched before the supplementary list in getFareData, so it takes priority
    * over a supplementary entry with the same qualifier.
    */
   protected DataMap m_fareDataMainInformation;

   protected DataList m_fareDataSupInformationList;

   /**
    * Static method to create a newFareDataInformation
    * 
    * @param fareDataInformation
    *           A DataList or a DataMap referencing the set of data for this
    *           element. If DataList is not empty we use only the
    *           first element of data.
    * @return The newly created object
    */
   public static FareDataInformation newFareDataInformation(final Object fareDataInformation) {

      // A DataList is reduced to its first map and any later entries are ignored.
      if (fareDataInformation == null) {
         return null;
      }
      
      final FareDataInformation newFareDataInformation = new FareDataInformation();
      if (fareDataInformation instanceof DataList) {
         newFareDataInformation.init(((DataList) fareDataInformation).getDataMapAt(0));
      } else {
         newFareDataInformation.init((DataMap) fareDataInformation);
      }
      
      return newFareDataInformation;
   }

   protected void init(final DataMap fareDataInformation) {
      m_fareDataMainInformation = fareDataInformation.getDataMap("fareDataMainInformation");
      m_fareDataSupInformationList = fareDataInformation.getAsDataList("fareDataSupInformation");
   }

   /**
    * Returns the main entry if its fareDataQualifier matches in any letter case, then the first
    * matching supplementary entry, else null. The main entry must be present and carry a
    * fareDataQualifier.
    */
   private DataMap getFareData(String fareQualifier) {
      // is the one we are looking for in the Main info?
      if (m_fareDataMainInformation.getString("fareDataQualifier").equalsIgnoreCase(fareQualifier)) {
         return m_fareDataMainInformation;
      }

      // the one we are looking for may not be present
      if (m_fareDataSupInformationList != null) {
         // take the first occurrence of this fare qualifier in the supplementary infos
         for (int i = 0; i < m_fareDataSupInformationList.getElementCount(); i++) {
            DataMap fareElement = m_fareDataSupInformationList.getDataMapAt(i);
            if (fareElement.getString("fareDataQualifier").equalsIgnoreCase(fareQualifier)) {
               return fareElement;
            }
         }
      }
      return null;
   }

   /**
    * This method returns the passenger base fare amount.
    * 
    * @return Passenger base fare amount.
    */
   public String getPassengerBaseFareAmount() {
      // An entry qualified "B" must exist, in the main entry or the supplementary list.
      DataMap baseFare = getFareData("B");
      return baseFare.getString("fareAmount");
   }

   /**
    * This method returns the passenger base fare currency.
    * 
    * @return Passenger base fare currency.
    */
   public String getPassengerBaseFareCurrency() {
      DataMap baseFare = getFareData("B");
      return baseFare.getString("fareCurrency");
   }

   /**
    * This method returns the passenger tax amount.
    * 
    * @return Passenger tax amount.
    */
   public String getPassengerTaxAmount() {
      // An entry qualified "TTX" must exist. Its amount may still be null.
      DataMap baseFare = getFareData("TTX");
      String amount = baseFare.getString("fareAmount");
      if (amount != null) {
         return amount;
      } else {
         return null;
      }
   }

   /**
    * This method returns the passenger total fare amount.
    * 
    * @return Passenger total fare amount.
    */
   public String getPassangerTotalFareAmount() {
      // An entry qualified "712" must exist. Its amount may still be null.
      DataMap baseFare = getFareData("712");
      String amount = baseFare.getString("fareAmount");
      if (amount != null) {
         return amount;
      } else {
         return null;
      }
   }
   
   /**
    * 
    * @return the mileage accrual amount. It may return null if the information is not present.
    */
   public String getMileageAccrualAmount() {
	   
	   // Null when no entry is qualified "MAC".
	   DataMap mileageAccrual = getFareData("MAC");
	   
	   return mileageAccrual != null ? mileageAccrual.getString("fareAmount") : null;
   }
   
   /**
    * 
    * @return the PTC non discounted amount. It may return null if the information is not present.
    */
   public String getPTCNonDiscountedAmount() {
      
      DataMap ptcNonDiscountedAmount = getFareData("PND");
      
      return ptcNonDiscountedAmount != null ? ptcNonDiscountedAmount.getString("fareAmount") : null;
   }
   
   /**
    * 
    * @return the non discounted base fare amount. It may return null if the information is not present.
    */
   public String getNonDiscountedBaseFareAmount() {
      
      DataMap ptcNonDiscountedBaseFareAmount = getFareData("BFA");
      
      return ptcNonDiscountedBaseFareAmount != null ? ptcNonDiscountedBaseFareAmount.getString("fareAmount") : null;
   }
}
