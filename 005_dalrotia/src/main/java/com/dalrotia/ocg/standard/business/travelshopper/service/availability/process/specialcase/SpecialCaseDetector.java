package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;

import java.util.Iterator;

public abstract class SpecialCaseDetector
{
   /**
    * Analyse the input of the request and retrieve any special case to be handle by
    * the process.
    *
    * @param config
    * @param input
    *
    * @return a special case to handle or null
    */
   public static SpecialCase getSpecialCase(Configuration config, AvailabilityInput input)
   {
      // At most one special case is returned, and the webfares max-price case takes precedence
      // over the alternative connector case.
      SpecialCase specialCase = null;

      if (SpecialCaseDetector.areStdAirAndWebfaresRequested(input)
            && SpecialCaseDetector.isWebfaresPriceFilter(config))
      {
         // first try the special case with configuration and stdair / webfares request
         specialCase = new WebFaresMaxPrice();
      }
      if ((specialCase == null) && (AeTMSpecialCaseDetector.hasAlternativeTargetSystem(input)))
      {
         // second try the Alternative Target system due to AeTM connection points
         specialCase = new AlternativeConnectorSpecialCase();
      }
      return specialCase;
   }

   /**
    * Verify if webfares and stdair are requested
    * @param input
    */
   private static boolean areStdAirAndWebfaresRequested(AvailabilityInput input)
   {
      // Bit flags: 1 marks a standard air request, 2 a webfares request and 4 any other product
      // type.
      byte tracker = 0;
      if (input.getRequestsSize() == 0)
      {
         return false;
      }
      Iterator itProductPref = input.getRequestsIterator();
      // The loop stops as soon as exactly 1|2 = 3 is reached. Any other type seen first sets bit
      // 4, so the result is false. [AIR, WEBFARES, X] gives true; [X, AIR, WEBFARES] gives 7,
      // which is false.
      while (((tracker ^ 3) != 0) && itProductPref.hasNext())
      { // 0 until 3
         ProductPreference prodPref = (ProductPreference) itProductPref.next();
         if (ProductTypeEnum.STANDARD_AIR.equals(prodPref.getProductType()))
         {
            tracker |= 1;
            continue;
         }
         if (ProductTypeEnum.WEBFARES.equals(prodPref.getProductType()))
         {
            tracker |= 2;
            continue;
         }
         tracker |= 4;
      }
      return ((tracker ^ 3) == 0);
   }

   /**
    * Test the configuration for webfares price filter
    *
    * @param config
    */
   private static boolean isWebfaresPriceFilter(Configuration config)
   {
      if (config != null)
      {
         // Both configuration flags must be set. A null configuration never enables the case.
         return config.isWebfaresPriceFilter() && config.isWebfaresLowestGDSPriceFilter();
      }
      return false;
   }
}
