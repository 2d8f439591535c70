package com.dalrotia.ocg.standard.business.faredriven.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CalendarModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;

import java.util.Iterator;

/**
 * Helper class dedicated to the FareDrivenCommand family.
 *
 */
public class FareDrivenHelper
{
   // ---------------------------------------------------------------------
   // Attributes
   // ---------------------------------------------------------------------

   /** 
    * Buisness Log.
    */
   private static final Logger s_logger = LoggerFactory.getLogger(FareDrivenHelper.class);
   
   
   /**
    * Creates the context of a single fare driven request from the given product preferences.
    * The first product preference gives the max number of results and the forced PTC flag.
    */
   public static FareDrivenSingleRequestContext createSingleFareDrivenRequestContext(
       int requestId, Object requestToken, ProductPreference[] productPreferences, Byte targetedRequestedElementIndex)
   {
       // Precondition: productPreferences is non-empty. Index 0 is read below, and an empty array
       // fails there after the loop.
       FareDrivenSingleRequestContext result = new FareDrivenSingleRequestContext(requestId);
       
       result.setRequestToken(requestToken);
       
       // request context initialization
       for (int prodPrefIdx = 0; prodPrefIdx < productPreferences.length; prodPrefIdx++)
       {
           ProductPreference productPreference = productPreferences[prodPrefIdx];
           Integer prodPrefId = productPreference.getId();

           // Every preference id is registered, in array order.
           result.addProductPreferenceId(prodPrefId);
                    
           // Only the marker of the first grouping is mapped to the preference id. Preferences
           // without a grouping option, or with an empty one, get no mapping.
           if (productPreference.getPricingOption() instanceof FareSelectionGroupingPreference &&
               ! ((FareSelectionGroupingPreference) productPreference.getPricingOption()).isFareSelectionGroupingsEmpty())
           {
               result.addFareGroupMapping(((FareSelectionGroupingPreference) productPreference.getPricingOption()).
                   getFareSelectionGroupingAt(0).getMarkerIdentifier(), prodPrefId);
           }
       }

       // The first preference alone supplies the max number of recos and the force-PTC flag. The
       // others contribute only ids and group mappings.
       ProductPreference productPreference = productPreferences[0];
       
       // Max number of results
       result.setMaxNumberOfRecos(productPreference.getMaxResults());
       
       // is ptc forced
       if (productPreference.getPricingOption() != null)
       {
           // When the pricing option or fare selection is null, setForcePtc is not called and the
           // context keeps its default.
           if (productPreference.getPricingOption().getFareSelection() != null)
           {
               result.setForcePtc(productPreference.getPricingOption().getFareSelection().
                   containsRateRestriction(RateRestrictionEnum.FORCE_PTC) 
                               );
           }     
       }
       
       // set context specific information
       result.setRequstedSegmentIndex(targetedRequestedElementIndex);
       
       return result;
   }
   
   /**
    * Returns a deep clone of coreAvail whose elements are replaced by deep clones of the set's
    * elements, in iteration order. coreAvail itself is not modified.
    */
   public static CoreAvailabilityInput cloneCoreAvailabilityInputForRequestedElementSet(
       CoreAvailabilityInput coreAvail, RequestedElementSet requestedElementSet) throws FareTechnicalException
   {
       try
       {
           // get a fresh CoreAvailabilityInput object
           CoreAvailabilityInput result = (CoreAvailabilityInput) coreAvail.deepClone();
           
           // The cloned elements are cleared first so the result holds only the set's elements.
           result.clearElements();
           
           // set the requested elements
           Iterator requestedElementPrefIt = requestedElementSet.getElementsIterator();
           
           while (requestedElementPrefIt.hasNext())
           {
               RequestedElementPreference reqElementPref = (RequestedElementPreference) requestedElementPrefIt.next();
               // The element is deep-cloned so the result shares no element object with the set.
               RequestedElement reqElement = (RequestedElement) reqElementPref.getElement().deepClone();
               
               result.addElement(reqElement);
           }
                             
           // set the tripType to OneWay for single elements, otherwise keep the existing one
           if (result.getElementsSize() == 1)
           {
               // A single element forces ONE_WAY. With several elements, or none, the trip type is
               // copied from coreAvail.
               result.setTripType(TripTypeEnum.ONE_WAY);
           }
           
           return result;
       }
       catch(DeepCloneException e)
       {
           s_logger.error("CoreAvailabilityInput can't be cloned", e);
           // Clone failure surfaces as an unchecked UnsupportedOperationException, not as
           // FareTechnicalException.
           throw new UnsupportedOperationException("CoreAvailabilityInput can't be cloned");
       }
   }

   /**
    * Creates a deep clone of the given coreAvailabilityInput object.
    * <br>The strategy depends on the value of 'targetedRequestedElementIndex'.
    * <ul><li>if null, the clone keeps all the requestedElements</li>
    *     <li>if non null, the clone will contain only one requestedElement, referenced by this index</li>
    * </ul>
    * This strategy is used to extract the part of a 'root' coreAvailabilityInput
    * that the  cloned object refers to.   
    * @param coreAvail The Core Availability input object to clone.
    * @param targetedRequestedElementIndex The index of the element being copied.
    * @return Result of the Cloning operation.
    */
   public static CoreAvailabilityInput cloneCoreAvailabilityInput(
       CoreAvailabilityInput coreAvail, Byte targetedRequestedElementIndex)
   {
       try
       {
           // get a fresh CoreAvailabilityInput object (full clone)
           CoreAvailabilityInput result = (CoreAvailabilityInput) coreAvail.deepClone();
           
           // reset requested elements
           if (targetedRequestedElementIndex != null)
           {
               // we must keep only the designated requestedElement
               if (targetedRequestedElementIndex.byteValue() < coreAvail.getElementsSize())
               {
                   // The kept element is cloned from the source coreAvail at the given index, not
                   // from the clone.
                   RequestedElement elementToBeKept =
                            (RequestedElement) coreAvail.getElementAt(targetedRequestedElementIndex.byteValue()).deepClone();
                                     
                   // clear the requested elements
                   result.clearElements();
                   
                   // set the filtered set
                   result.addElement(elementToBeKept);
                   
                   // set the tripType to OneWay for single elements, otherwise keep the existing one
                   if (result.getElementsSize() == 1)
                   {
                       // After clearing and adding one element the size is always 1, so a targeted
                       // clone is always ONE_WAY.
                       result.setTripType(TripTypeEnum.ONE_WAY);
                   }
               }
               else
               {
                   // An index at or beyond the element count means the set and the common input do
                   // not belong together.
                   throw new IllegalStateException("targetedRequestedElementIndex doesn't refer properly to the common input part");   
               }
           }
           
           return result;
       }
       catch(DeepCloneException cloneException)
       {
           s_logger.error("CoreAvailabilityInput can't be cloned", cloneException);
           throw new UnsupportedOperationException("CoreAvailabilityInput can't be cloned");
       }
   }

   /**
    * Returns the targeted requestedElement index within the input operational condition.
    * A null result means that the production is an aggregation. 
    * @param legs The requested elements preference set.
    * @param coreAvail The coreAvail input part.
    * @return The index.  
    */
   public static Byte getTargetedRequestedElementIndex(RequestedElementSet legs, CoreAvailabilityInput coreAvail)
   {
       Byte result = null;
       
       // Only a single-element set yields an index. Sets with several elements or none return
       // null, meaning an aggregation.
       if (legs.getElementsSize() == 1)
       {
           RequestedElement targetedElement = legs.getElementAt(0).getElement();
           
           for (byte i = 0; i < coreAvail.getElementsSize(); i++)
           {
               RequestedElement element = coreAvail.getElementAt(i);
               
               // The match uses identity, not equals. The set's element must be the very object
               // held by coreAvail, so a deep-cloned set such as one from cloneProductPreference
               // never matches and leads to the IllegalStateException below.
               if (element == targetedElement)
               {
                   result = Byte.valueOf(i);
                   break;
               }
           }
           
           if (result == null)
           {
               throw new IllegalStateException("RequestedElementSet doesn't refer properly to the common input part");   
           }
           
           return result;
       }
       
       return result;
   }
   
   /**
    * Creates a clone of the given productPreference with the only difference that
    * it only contains the given RequestedElementSet
    * @param productPreference The currently processed ProductPreference.
    * @param reqElementSet The RequestedElementSet to associate with within the cloned Product Preference.
    * @return Result of the cloning operation.
    */
   public static ProductPreference cloneProductPreference(
           ProductPreference productPreference, RequestedElementSet reqElementSet)
   throws FareTechnicalException
   {
       ProductPreference clonedProductPreference = null;
       
       try
       {
           clonedProductPreference = (ProductPreference) productPreference.deepClone();
           RequestedElementSet clonedReqElementSet = (RequestedElementSet) reqElementSet.deepClone();
           // The sets are cleared before adding so the clone holds exactly the given set. That set
           // is a deep clone, detached from the objects in the common input.
           clonedProductPreference.clearRequestedElementSets();
           clonedProductPreference.addRequestedElementSet(clonedReqElementSet);
           
           return clonedProductPreference;
       }
       catch(DeepCloneException e)
       {
           s_logger.error("ProductPreference can't be cloned", e);
           throw new UnsupportedOperationException("ProductPreference can't be cloned");
       }
   }
   
   /**
    * Tells whether the input is considered as a Calendar.
    * @param displayPreference the DisplayPreference
    * @return true is the input is considered as a Calendar 
    */
   public static boolean isCalendar(DisplayPreference displayPreference)
   {
       if (displayPreference != null)
       {
           CalendarModeEnum calendarMode = displayPreference.getCalendarMode();
    
           if (calendarMode != null)
           {
               if (calendarMode == CalendarModeEnum.CALENDAR_ONLY)
               {
                   return true;
               }
               // Any non-null mode other than CALENDAR_ONLY is rejected instead of being treated
               // as non-calendar.
               throw new UnsupportedOperationException(calendarMode.name() + " is not supported by MasterPricer");
               
           }
           
           // A null calendar mode, like a null display preference, means not a calendar.
           return false;
       }
       
       return false;
   }

   /**
    * Tells whether the input is an itinerary-less-availability request.
    * @param requestedElementSet the requested elements set
    * @return true if this is an itinerary-less-availability request.
    */
   public static boolean isItineraryLessAvailabilityRequest(RequestedElementSet requestedElementSet)
   {
       // Requires exactly one element whose booked element id is "ALL". A null id is simply false
       // because equals is called on the literal.
       return requestedElementSet.getElementsSize() == 1 && 
              "ALL".equals(requestedElementSet.getElementAt(0).getBookedElementId());
   }
   
}
