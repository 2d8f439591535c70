/*
 * Visitor that walks a requested-element preference structure and merges overrides from a
 * ProductPreferenceDelta into it in place. It acts on each RequestedElementPreference whose
 * element is a transportation element with an id, looking up the matching element preference in
 * the delta. The delta is set once in the constructor; visit selects the nodes and stops
 * recursion, the first applyDelta chooses between replacing and merging, and the second copies the
 * delta's non-null contextual fields.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.util;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.ProductPreferenceDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ContextualAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.standard.business.middleware.util.RequestedElementSetHelper;

public class RequestedElementPreferenceDeltaVisitor implements Visitor
{
   /**
    * Delta that supplies per-element overrides; when it is null, visit changes nothing.
    */
   private ProductPreferenceDelta m_delta = null;

   public RequestedElementPreferenceDeltaVisitor(
         ProductPreferenceDelta delta)
   {
      m_delta = delta;
   }

   /**
    * Returning false for a RequestedElementPreference stops descent below it, whether or not a
    * delta was applied. Any other node returns true so the walk keeps going toward nested
    * preferences.
    */
   public boolean visit(Visitable visited)
   {
      if (visited instanceof RequestedElementPreference)
      {
         RequestedElementPreference elemPref = (RequestedElementPreference) visited;

         RequestedElement requestedElement = elemPref.getElement();
         if (requestedElement instanceof RequestedTransportationElement)
         {
            RequestedTransportationElement reqElem = (RequestedTransportationElement) requestedElement;
            // The element id is the key used to find this element's entry in the delta; elements
            // without an id are left unchanged.
            Byte id = reqElem.getId();

            if (id != null && m_delta != null)
            {
               ElementAvailabilityPreference delta = RequestedElementSetHelper
                     .getElementPreference(id, m_delta);

               if (delta != null)
               {
                  applyDelta(elemPref, delta);
               }
            }
         }

         // stop recursion
         return false;
      }

      return true;
   }

   /**
    * Apply the given delta to the given RequestedElementPreference.
    * @param initialElemPref preference to update
    * @param delta delta to apply
    */
   private void applyDelta(RequestedElementPreference initialElemPref,
         ElementAvailabilityPreference delta)
   {
      // With no existing preference, the delta object is installed directly. When both sides are
      // AvailabilityPreference, only their contextual parts are merged, and any other pairing of
      // types leaves the initial preference untouched.
      ElementAvailabilityPreference initial =
         initialElemPref.getAvailabilityPreference();
      
      if (initial == null)
      {
         // directly use delta
         initialElemPref.setAvailabilityPreference(delta);
      }
      else if (initial instanceof AvailabilityPreference &&
         delta instanceof AvailabilityPreference)
      {
         AvailabilityPreference initialAvailPref = (AvailabilityPreference) initial;
         AvailabilityPreference deltaAvailPref = (AvailabilityPreference) delta;

         applyDelta(initialAvailPref, deltaAvailPref);
      }
   }

   /**
    * Merges the contextual preference of the delta into the initial preference.
    * @param initialAvailPref preference to update
    * @param deltaAvailPref delta to apply
    */
   private void applyDelta(AvailabilityPreference initialAvailPref,
         AvailabilityPreference deltaAvailPref)
   {
      // Only the delta's contextual preference is read, so other fields of the delta's
      // AvailabilityPreference are never carried over. If the delta has no contextual preference,
      // nothing changes.
      ContextualAvailabilityPreference deltaContextualPreference =
         deltaAvailPref.getContextualPreference();

      ContextualAvailabilityPreference initialContextualPreference =
         initialAvailPref.getContextualPreference();

      if (deltaContextualPreference != null)
      {
         // When the initial side has no contextual preference, the delta's object is set as is
         // rather than merged field by field.
         if (initialContextualPreference == null)
         {
            // directly use delta
            initialAvailPref.setContextualPreference(deltaContextualPreference);
         }
         else
         {
            // merge context info
            Boolean bookingFileContext = deltaContextualPreference
                  .getBookingFileContext();
            // Each field is copied only when the delta sets it, so a null in the delta keeps the
            // initial value. For example, a delta with informative=true and bookingFileId=null
            // changes informative and keeps the initial booking file id.
            if (bookingFileContext != null)
               initialContextualPreference.setBookingFileContext(bookingFileContext);

            String bookingFileId = deltaContextualPreference.getBookingFileId();
            if (bookingFileId != null)
               initialContextualPreference.setBookingFileId(bookingFileId);

            Boolean informative = deltaContextualPreference.getInformative();
            if (informative != null)
               initialContextualPreference.setInformative(informative);

            Boolean keepSameAirport = deltaContextualPreference
                  .getKeepSameAirportCodes();
            if (keepSameAirport != null)
               initialContextualPreference.setKeepSameAirportCodes(keepSameAirport);

            Boolean keepSameConnectingPoints = deltaContextualPreference
                  .getKeepSameConnectingPoints();
            if (keepSameConnectingPoints != null)
               initialContextualPreference.setKeepSameConnectingPoints(keepSameConnectingPoints);
         }
      }
   }
}
