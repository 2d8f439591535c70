package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Renumbers the segment ids in a pricing request, then rewrites the references to them in
 * LIST_FARE_CLASS and LIST_PRICING_OPTIONS.
 */
public class SegmentIdHandler
{
   /**
    * Stands in for a missing ITEM_ID or BOUND_ID, so both sides of the cross-reference build the
    * same "-1" + segment key.
    */
   private static final Integer UNDEFINED_ELEMENT_ID = -1;
   private boolean m_isInternationalMode;
   private boolean m_isRebooking;
   private boolean m_isScheduleDrivenTicketChangerFlow;
   
   /**
    * @param useInternational whether the international mode is used
    * @param flowSignature the flow signature of the request
    */
   
   public SegmentIdHandler(boolean useInternational, FlowSignature flowSignature)
   {
      // flowSignature must not be null.
      m_isRebooking = FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType());
      m_isInternationalMode = useInternational;
      m_isScheduleDrivenTicketChangerFlow = DispatcherTool.ticketChangerFlowCheck(flowSignature);
   }
   
   /*
    *This method will create the segment id as required by the pricing request content,
    *starting from FIRST_SEGMENT_ID (1 when missing), for each input element / segments.
    *The LIST_FARE_CLASS and LIST_PRICING_OPTIONS structures include data fragments that need
    *to be mapped to the attributed elements / segment ids. This method also updates the
    *input LIST_FARE_CLASS and LIST_PRICING_OPTIONS structures data.
    */
   protected void setSegmentId(DataMap fareRequest, ErrorList errorList)
   {
      Set<Integer> nonModifiedSegmentsIds;
      int itineraryIndex;
      int segmentId;
      int segmentIndex;
      HashMap <String, Integer> idXref = new HashMap<String, Integer>();
      DataMap bookedTripDataMap = fareRequest.getDataMap("BOOKED_TRIP");
      
      DataList listElementUpdate = fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");
      // LIST_ITINERARY must be present. Its absence throws when the loop reads the element count.
      DataList listItinerary = fareRequest.getAsDataList("LIST_ITINERARY");

      segmentId = initSegmentId(fareRequest);

      //If this pricing call concerns a Rebooking process, we should verify if some updated elements exist in the input request.
      //If it's the case, we should avoid to reset the segment ids of all segments of the request (FIRST_SEGMENT_ID=1) because
      //this will cause mismatched between segments of updated boundaries and those of unmodified Boundaries (we may encounter
      //same ids for 2 different segments which is not the required behavior).
      
      boolean keepUnmodifiedBoundSegmentIds = keepUnmodifiedBoundSegmentIds(listElementUpdate, bookedTripDataMap);
      
      //We browse the non modified boundaries in order to calculate the first segment id to use for all segments in the analysed boundaries
      //we have to avoid considering segments ids of non modified Boundaries. 
      for (itineraryIndex = 0; itineraryIndex < listItinerary.getElementCount(); itineraryIndex++)
      {
         //For each Boundary:

         DataMap element = ((DataMap) listItinerary.getAt(itineraryIndex)).getDataMap("ELEMENT");
         Integer oldElementId = element.getInteger("ITEM_ID");

         DataList listSegment = element.getAsDataList("LIST_SEGMENT");
         
         //Idea: The trick to keep segments ids of unmodified boundaries untouched is to simulate 
         //a sequential attribution of segments ids.
         if (keepUnmodifiedBoundSegmentIds && ! FareTools.isElementModified(oldElementId, listElementUpdate))
         {
            //We just add the number of segments we want to keep (= element not within an 
            //update boundary) to the current value of segmentId.
            segmentId = segmentId + listSegment.size();
            
            continue;	// continue the loop on elements
         }
     
         // (else) this is a changed boundary

         //oldElementId may be null.
         if (oldElementId == null) 
         {
        	 oldElementId = UNDEFINED_ELEMENT_ID;
         }
   
         // Only a subset of segments need to take a new Id.
         // These will be the new & modified segments.
         // But as this ITEM_ID owns the new segment id, we have to reserve
         // the ones already attributed elsewhere (all the unmodified items).

         nonModifiedSegmentsIds = getNonModifiedSegmentsIds(bookedTripDataMap, listElementUpdate);
         
         for (segmentIndex = 0; segmentIndex < listSegment.getElementCount(); segmentIndex++)
         {
            // Example: candidate 3 with reserved ids {3, 4} gives 5.
            segmentId = calculateNewSegmentId(segmentId, nonModifiedSegmentsIds);
            DataMap aSegment = (DataMap) listSegment.getAt(segmentIndex);

            //Modified segment.
            Integer oldSegmentId = aSegment.getInteger("SEGMENT_ID");
            aSegment.put("SEGMENT_ID", segmentId);

            // oldElementId is never null here. A segment without SEGMENT_ID gets a new id but no
            // entry, so references to it cannot be remapped.
            if (oldSegmentId != null && oldElementId != null)
            {
               // Keys join the element id and the segment id with a separator, so element 1 with
               // segment 12 and element 11 with segment 2 give distinct keys.
               String oldKey = oldElementId.toString() + ":" + oldSegmentId.toString();
               idXref.put(oldKey, segmentId);
            }
            
            segmentId++;
         }
      }
      
     // Update the ids in the list of fare classes:
     updateSegmentIdInListFareClass(fareRequest, idXref);

     // Update the ids in the list of pricing options:
     updateSegmentIdInListPricingOptions(fareRequest, idXref, errorList);

     return;
   }
   
   /**
	 * @param listElementUpdate
	 * @param bookedTripDataMap
	 * @return true if the segment ids of the unmodified boundaries must be kept
	 */
	private boolean keepUnmodifiedBoundSegmentIds(DataList listElementUpdate, DataMap bookedTripDataMap)
	{
		// && binds tighter than ||, so the ticket changer flow alone turns on keep mode. Otherwise
		// keep mode needs rebooking, international mode, both lists present and an update count
		// that differs from the booked itinerary count. Both lists are read only when the first two
		// flags are true and both are present.
		return m_isRebooking &&
			m_isInternationalMode && listElementUpdate != null && bookedTripDataMap != null &&
			listElementUpdate.getElementCount() !=
		      bookedTripDataMap.getAsDataList("LIST_ITINERARY").getElementCount()||
		      m_isScheduleDrivenTicketChangerFlow;
	}
   
	/**
	 * @param fareRequest
	 * @return the FIRST_SEGMENT_ID of the request, or 1 when it is missing
	 */
	private int initSegmentId(DataMap fareRequest)
	{
		int segmentId;
		Integer firstSegmentId = fareRequest.getInteger("FIRST_SEGMENT_ID");
		
		if (firstSegmentId == null)
		{
		   //Case where the original fare request has no FIRST_SEGMENT_ID tag.
		   segmentId = 1;
		}
		else
		{
			// Any value is accepted as the starting id, including zero or a negative one.
			segmentId = firstSegmentId;   			
		}
		return segmentId;
	}

	/**
	 * Fare classes have no error list, so an unmatched reference keeps its old SEGMENT_ID without
	 * any message.
	 */
	private void updateSegmentIdInListFareClass(DataMap fareRequest, Map<String, Integer> idXref)
	{
		DataList listFareClass = fareRequest.getAsDataList("LIST_FARE_CLASS");
		if (listFareClass != null)
		{
		   Integer elementIdToReplace = null;
		   Integer segmentIdToReplace = null;
		   //If the DataList 'LIST_FARE_CLASS' exists we Got all the
		   //datamaps included in it.
		   Enumeration fareClassEnum = listFareClass.elements();

		   while (fareClassEnum.hasMoreElements())
		   {
		      DataMap fareClassItem = (DataMap) fareClassEnum.nextElement();
		      elementIdToReplace = fareClassItem.getInteger("ITEM_ID");
		      segmentIdToReplace = fareClassItem.getInteger("SEGMENT_ID");
		      updateSegmentId(fareClassItem, elementIdToReplace, segmentIdToReplace, idXref, null, null);
		   }
		}
	}
   
   private void updateSegmentIdInListPricingOptions(DataMap fareRequest, Map<String, Integer> idXref, ErrorList errorList)
   {
      DataList dlPricingOptions = fareRequest.getAsDataList("LIST_PRICING_OPTIONS");
      if (dlPricingOptions != null)
      {
         
         //If the DataList 'LIST_PRICING_OPTIONS' exists we Got all
         //the datamaps included in it.
         Enumeration pricingOptionEnum = dlPricingOptions.elements();

         //Browse On all PRICING_OPTIONS.
         while (pricingOptionEnum.hasMoreElements())
         {
            DataMap dmPricingOptions = (DataMap) pricingOptionEnum.nextElement();
            updateSegmentIdInListTravellerSegmentOptions(dmPricingOptions, idXref, errorList);
         }
      }
   }

   private void updateSegmentIdInListTravellerSegmentOptions(DataMap dmPricingOptions, Map<String, Integer> idXref, ErrorList errorList)
   {
      DataList dlTravellerSegmentOptions = 
         dmPricingOptions.getAsDataList("LIST_TRAVELLER_SEGMENT_OPTIONS");
      
      if (dlTravellerSegmentOptions != null)
      {
         Enumeration tsoEnum = dlTravellerSegmentOptions.elements();

         // Browse On all TRAVELLER_SEGMENT_OPTIONS.
         while (tsoEnum.hasMoreElements())
         {
            DataMap travellerSegmentOptionsItem = (DataMap) tsoEnum.nextElement();
            DataList dlBound = 
               travellerSegmentOptionsItem.getAsDataList("LIST_BOUND");

            if (dlBound != null)
            {
               Enumeration boundEnum = dlBound.elements();

               // Browse On all BOUND.
               while (boundEnum.hasMoreElements())
               {
                  DataMap boundItem = (DataMap) boundEnum.nextElement();
                  // BOUND_ID serves as the element half of the key, matching the ITEM_ID used when
                  // the key was stored.
                  Integer elementIdToReplace = boundItem.getInteger("BOUND_ID");
                  DataList dlSegmentId = boundItem.getAsDataList("LIST_SEGMENT_ID");

                  if (dlSegmentId != null)
                  {
                     Enumeration segmentEnum = dlSegmentId.elements();
                     // Browse On all SEGMENT_ID.
                     while (segmentEnum.hasMoreElements())
                     {
                        DataMap segmentItem = (DataMap) segmentEnum.nextElement();
                        Integer segmentIdToReplace = segmentItem.getInteger("SEGMENT_ID");
                        updateSegmentId(segmentItem, elementIdToReplace, 
                                        segmentIdToReplace, idXref, errorList, 
                                        "LIST_TRAVELLER_SEGMENT_OPTIONS");
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * @param dmToUpdate
    * @param elementIdToReplace
    * @param segmentIdToReplace
    * @param idXref the new segment ids, keyed by old element id and old segment id
    * @param errorList 
    * @param listName 
    */
   private void updateSegmentId(DataMap dmToUpdate, Integer elementIdToReplace, 
		Integer segmentIdToReplace, Map<String, Integer> idXref, ErrorList errorList, String listName)
   {
	   
	   // Entries without SEGMENT_ID are left unchanged and never reported.
	   if (segmentIdToReplace == null)
	   {
	      return;
	   }

	   String keyToReplace;
	   if (elementIdToReplace == null)
	   {
		  keyToReplace = UNDEFINED_ELEMENT_ID.toString() + ":" + segmentIdToReplace.toString();
	   }
	   else
	   {
		  keyToReplace = elementIdToReplace.toString() + ":" + segmentIdToReplace.toString();
	   }
	   
	   Integer newId = idXref.get(keyToReplace);
	   if (newId != null)
	   {
		  dmToUpdate.put("SEGMENT_ID", newId);
	   }
	   else if (errorList != null)
	   {
		      // Only pricing options reach this branch, because fare classes pass a null error
		      // list.
		      ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_SEGMENT_ID,
		                                        "SegmentIdHandler: Invalid SEMENT_ID "
		                                        + segmentIdToReplace + " in "  + listName,
		                                        errorList);
	   }
	}

   /**
    * @param bookedTripDataMap
    *           The Booked Trip Dm.
    * @param listElementUpdate
    *           The Element Id's.
    * @return The set of SegmentID's of the non modified Segments.
    */
   private Set<Integer> getNonModifiedSegmentsIds(DataMap bookedTripDataMap, DataList listElementUpdate)
   {
      Set<Integer> nonModifiedSegmentsIds = new HashSet<Integer>();
      if (bookedTripDataMap != null && listElementUpdate != null)
      {
         DataList bookedListItinerary = bookedTripDataMap.getAsDataList("LIST_ITINERARY");            
         for (int elementIndex = 0; elementIndex < bookedListItinerary.getElementCount(); elementIndex++)
         {
            // Booked elements are matched by their 1-based position, not by ITEM_ID as in
            // setSegmentId.
            if (!FareTools.isElementModified(elementIndex + 1, listElementUpdate))
            {
               DataMap element = ((DataMap) bookedListItinerary.getAt(elementIndex)).getDataMap("ELEMENT");
               DataList listSegment = element.getAsDataList("LIST_SEGMENT");               
               Iterator iListSegment = listSegment.iterator();

               while (iListSegment.hasNext()) 
               {
                  DataMap segment = (DataMap) iListSegment.next();
                  Integer segmentId = segment.getInteger("SEGMENT_ID");
                  // A segment without SEGMENT_ID adds null, and null never matches a candidate id.
                  nonModifiedSegmentsIds.add(segmentId);                  
               }
            }
         }
      }
      return nonModifiedSegmentsIds;
   }
   
   /**
    * @param segmentId the candidate segment id
    * @param nonModifiedSegmentsIds the segment ids already in use
    * @return the first segment id from segmentId on that is not already in use
    */
   private int calculateNewSegmentId(int segmentId, Set<Integer> nonModifiedSegmentsIds)
   {
      // Each id already in use adds one recursion level before a free id is found.
      if (!nonModifiedSegmentsIds.contains(segmentId))
      {
         return segmentId;
      }
      else return calculateNewSegmentId(segmentId + 1, nonModifiedSegmentsIds);
   }
}
