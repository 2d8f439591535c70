/*
 * Supplies fare shopper availability validation limits: at most three product classes, at most one
 * service level, the set of allowed cabins built from site boolean parameters, and the set of
 * excluded suppliers read from a site list parameter. Both sets are built on first use and cached
 * in inherited fields, so later changes to the site parameters are not seen by the same object.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.availability;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.objectmodel.air.AirCabinHelper;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.AbstractFareDrivenAvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.util.SupplierTools;

import java.util.HashSet;
import java.util.Set;

public abstract class FareShopperAvailabilityValidationFeatures extends AbstractFareDrivenAvailabilitySettingsValidationFeatures
{

   /**
    * Constructor.
    * 
    * @param p_siteContext the site context
    */
   public FareShopperAvailabilityValidationFeatures(final SiteContext p_siteContext)
   {
      super(p_siteContext);
   }

   public int getMaxNumberOfProductClasses()
   {
      return 3;
   }

   public int getMaxNumberOfServiceLevels()
   {
      return 1;
   }

   /**
    * Builds the set of allowed product classes from the site cabin parameters
    * (SITE_ALLOW_FIRST, SITE_ALLOW_BUS, SITE_ALLOW_ECO, SITE_ALLOW_NEW_ECO and
    * SITE_ALLOW_ECO_REST).
    */
   protected void initAllowedProductClassEnumSet()
   {
      // Built only once; later calls leave the cached set as it is.
      if (m_allowedProductClassEnumSet == null)
      {
         m_allowedProductClassEnumSet = new HashSet();

         final Boolean firstCabinAllowed = FareDatabaseHandler
                  .getBooleanParameter(m_siteContext,
                                       "SITE_ALLOW_FIRST");
         final Boolean businessCabinAllowed = FareDatabaseHandler
                  .getBooleanParameter(m_siteContext,
                                       "SITE_ALLOW_BUS");
         final Boolean economyCabinAllowed = FareDatabaseHandler
                  .getBooleanParameter(m_siteContext,
                                       "SITE_ALLOW_ECO");
         final Boolean newEconomyCabinAllowed = FareDatabaseHandler
                  .getBooleanParameter(m_siteContext,
                                       "SITE_ALLOW_NEW_ECO");
         final Boolean restrictedCabinAllowed = FareDatabaseHandler
                  .getBooleanParameter(m_siteContext,
                                       "SITE_ALLOW_ECO_REST");

         // A parameter that is absent (null) counts as not allowed, so with none configured the
         // set stays empty. Example: SITE_ALLOW_BUS and SITE_ALLOW_ECO true, the others false or
         // absent, gives a set holding only the "B" and "E" cabins.
         if (firstCabinAllowed != null && firstCabinAllowed.booleanValue())
         {
            m_allowedProductClassEnumSet
                     .add(AirCabinHelper.toObjectModelAirCabin("F"));
         }
         if (businessCabinAllowed != null && businessCabinAllowed.booleanValue())
         {
            m_allowedProductClassEnumSet
                     .add(AirCabinHelper.toObjectModelAirCabin("B"));
         }
         if (economyCabinAllowed != null && economyCabinAllowed.booleanValue())
         {
            m_allowedProductClassEnumSet
                     .add(AirCabinHelper.toObjectModelAirCabin("E"));
         }
         if (newEconomyCabinAllowed != null && newEconomyCabinAllowed.booleanValue())
         {
            m_allowedProductClassEnumSet
                     .add(AirCabinHelper.toObjectModelAirCabin("N"));
         }
         if (restrictedCabinAllowed != null && restrictedCabinAllowed.booleanValue())
         {
            m_allowedProductClassEnumSet
                     .add(AirCabinHelper.toObjectModelAirCabin("R"));
         }
      }
   }
   
   /**
    * Get the list of configured excluded suppliers.
    * It is based on parameter SITE_EXCLUDE_AIRLINES_LST (2 characters codes).
    * @return the excluded supplier set
    */
   @Override
   public Set getConfiguredExcludedSuppliers()
   {
      // Read from the site list on the first call, then reused; the last argument gives the code
      // length used for each supplier in the list.
      if (m_configuredExcludedSuppliers == null)
      {
         m_configuredExcludedSuppliers = SupplierTools.createSupplierSet(m_siteContext, "SITE_EXCLUDE_AIRLINES_LST", 2);
      }
      return m_configuredExcludedSuppliers;
   }
}
