package com.dalrotia.ocg.objectmodel.helper.travelshopper.request;

import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.travelshopper.framework.openconnector.DisplayCustomization;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;

import java.util.Iterator;

/**
 * Contains helper methods (search methods for example)
 * Should use OOP methods as much as possible.
 * Provides reusable generic methods.
 */
public abstract class AvailabilityInputHelper
{

   /**
    * The method gets a ProductPreference from the AvailabilityInput given an id.
    * 
    * @param input
    * @param productPreferenceId
    * @return ProductPreference the corresponding product preference
    * 
    */
   public static ProductPreference getProductPreferenceById(AvailabilityInput input, Integer productPreferenceId)
   {
      ProductPreference matchingProductPreference = null;
      for (Iterator<ProductPreference> i = input.getRequestsIterator(); i.hasNext();)
      {
         ProductPreference productPreference = i.next();
         // Returns the first preference whose id equals the given id. A null id throws
         // NullPointerException, and preferences with a null id never match.
         if (productPreferenceId.equals(productPreference.getId()))
         {
            matchingProductPreference = productPreference;
            break;
         }
      }
      // Null when no preference has the id.
      return matchingProductPreference;
   }

   /**
    * Requests are added in array order. A null array throws NullPointerException, while core and
    * displayCustomization are set exactly as given.
    */
   public static AvailabilityInput createAvailabilityInput(CoreAvailabilityInput core,
         ProductPreference[] productPrefs, DisplayCustomization displayCustomization)
   {
      AvailabilityInput input = new AvailabilityInput();
      input.setCommon(core);
      for (ProductPreference productPref : productPrefs)
      {
         input.addRequest(productPref);
      }
      input.setDisplayCustomization(displayCustomization);
      return input;
   }

}
