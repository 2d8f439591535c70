/*
 * Holds one corporate recognition identifier and the ordered carrier codes it covers. The
 * identifier can be replaced at any time, while carrier codes are appended and read back through
 * an iterator.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A corporate recognition identifier (CLID) and the carriers it applies to.
 */
public class CorporateRecognition implements Serializable {

   private static final long serialVersionUID = 1L;

   private String corporateRecogId;

   /**
    * Final and created up front, so it is never null. Duplicate codes are kept. The list's own
    * iterator is returned, so adding a code while iterating makes that iterator fail fast.
    */
   private final List<String> carrierCodes = new ArrayList<String>();

   /** @return the corporate recognition identifier */
   public String getCorporateRecogId(){
      return corporateRecogId;
   }

   /** @param corporateRecogId the corporate recognition identifier */
   public void setCorporateRecogId(String corporateRecogId){
      this.corporateRecogId = corporateRecogId;
   }

   /** @param carrierCode a carrier the identifier applies to, added last */
   public void addCarrierCode(String carrierCode){
      carrierCodes.add(carrierCode);
   }

   /** @return an iterator on the carrier codes, in the order they were added */
   public Iterator<String> getCarrierCodesIterator(){
      return carrierCodes.iterator();
   }

   /** @return the number of carrier codes */
   public int getCarrierCodesSize(){
      return carrierCodes.size();
   }
}
