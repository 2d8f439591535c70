package com.dalrotia.ocg.objectmodel.helper.travelshopper.request;

import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ProductAvailabilityTransactionReference;

import java.util.Iterator;

public class AvailabilityPollingInputHelper
{

   /**
    * The method checks whether an AvailabilityPollingInput contains a panel with a given 
    * ElementIndex.
    * 
    * @param availabilityPollingInput
    * @param panelElementIndex the element index (has to be unique for each panel in a response)
    * @return true if the polling input contains the requested panel, else false 
    * 
    */
   public static boolean pollingInputContainsPanel(AvailabilityPollingInput availabilityPollingInput,
         Byte panelElementIndex)
   {
      if (availabilityPollingInput == null || panelElementIndex == null)
      {
         throw new IllegalArgumentException("Method arguments cannot be null.");
      }
      // Raw iterator: every request is cast, so a request of any other type throws
      // ClassCastException. The first request holding the panel ends the search.
      for (Iterator i = availabilityPollingInput.getRequestsIterator(); i.hasNext();)
      {
         ProductAvailabilityTransactionReference availTransactionReference = (ProductAvailabilityTransactionReference) i
               .next();
         if (transactionReferenceContainsPanel(availTransactionReference, panelElementIndex))
         {
            return true;
         }
      }
      return false;
   }

   /**
    * The method checks whether an ProductAvailabilityTransactionReference contains a panel with a given 
    * ElementIndex.
    * 
    * @param availTransactionReference
    * @param panelElementIndex the element index (has to be unique for each panel in a response)
    * @return true if the transaction reference contains the requested panel, else false 
    */
   public static boolean transactionReferenceContainsPanel(
         ProductAvailabilityTransactionReference availTransactionReference, Byte panelElementIndex)
   {
      if (availTransactionReference == null || panelElementIndex == null)
      {
         throw new IllegalArgumentException("Method arguments cannot be null.");
      }
      // A null panels iterator reaches the next method and raises IllegalArgumentException.
      return panelIteratorContainsPanel(availTransactionReference.getPanelsIterator(), panelElementIndex);
   }

   /**
    * The method checks whether a panel iterator contains a panel with a given 
    * ElementIndex.
    * 
    * @param panelIterator
    * @param panelElementIndex the element index (has to be unique for each panel in a response)
    * @return true if the panel iterator contains the requested panel, else false 
    */
   public static boolean panelIteratorContainsPanel(Iterator<Panel> panelIterator, Byte panelElementIndex)
   {
      // The iterator is consumed up to the match (or fully when there is none), so callers cannot
      // reuse it afterwards.
      if (panelIterator == null || panelElementIndex == null)
      {
         throw new IllegalArgumentException("Method arguments cannot be null.");
      }
      while (panelIterator.hasNext())
      {
         Panel panel = panelIterator.next();
         Byte elementIndex = panel.getElementIndex();
         // Panels without an element index are skipped, never matched; indexes compare by Byte
         // value.
         if (elementIndex != null && elementIndex.equals(panelElementIndex))
         {
            return true;
         }
      }
      return false;

   }

}
