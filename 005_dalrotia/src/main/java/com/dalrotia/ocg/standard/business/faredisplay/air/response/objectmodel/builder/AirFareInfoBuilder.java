/*
 * Turns a provider-side fare description into an AirFareTripPricingInfo business object. The
 * FareInfo overload of buildAirFareInfo sets fare basis, booking class and fare type, and decodes
 * the airline through the DecodeCache. It then hands mileage to FareMileageInformationBuilder and
 * routing to RoutingInfoFiller. The Fare overload unpacks a Fare into that overload and adds a
 * corporate rate when a code is present, while buildAirFareTripPricingInfo calls it with only the
 * fare info and pool. One DecodeCache is passed to every step and turns location, supplier and
 * rate type codes into decoded objects.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.response.objectmodel.builder;

import com.dalrotia.ocg.objectmodel.air.FareMileageInformation;
import com.dalrotia.ocg.objectmodel.air.RoutingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo;
import com.dalrotia.ocg.standard.business.farecommon.access.FareTypeMapper;
import com.dalrotia.ocg.standard.business.farecommon.access.Provider;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 *
 * This class is a helper to build air fare information
 *
 */
public class AirFareInfoBuilder {

   /**
    * Every member is static, and the private constructor keeps the class from being instantiated.
    */
   private AirFareInfoBuilder() {
   }

   /**
    *
    * This class is a helper for building the service specific object from
    * the common model for Fare Mileage Information
    *
    **/

   public static class FareMileageInformationBuilder {

      /**
       * private constructor for helper
       */
      private  FareMileageInformationBuilder() {
      }


      /**
       *
       * Fill the Fare Mileage Information object
       *
       * @param accessFareInfo - the corresponding access object
       * @return a Fare Mileage Information object
       */
      public static FareMileageInformation buildFareMileageInformation(FareInfo accessFareInfo) {

         // buildAirFareInfo already rejects a null FareInfo before calling here, so this guard
         // matters only for direct callers.
         if(accessFareInfo == null)
            return null;

         FareMileageInformation buisnessFareMileageInformation = null;
         // The object is created only when at least one mileage value is present, so a fare with
         // neither value gets a null FareMileageInformation rather than an empty one.
         if(accessFareInfo.getTicketedPointMileage() != null || accessFareInfo.getMaximumPermittedMileage() != null) {

            buisnessFareMileageInformation = new FareMileageInformation();
            // Fill ticketed point mileage information
            buisnessFareMileageInformation.setTicketedPointMileage(accessFareInfo.getTicketedPointMileage());

            // Fill Maximum permitted mileage information
            buisnessFareMileageInformation.setMaximumPermittedMileage(accessFareInfo.getMaximumPermittedMileage());
         }

         return buisnessFareMileageInformation;
      }
   }


   /**
    *
    * This class is a helper for building the service specific object
    * in order to update the Routing information
    *
    **/

   public static class RoutingInfoFiller {

      /**
       * private constructor for helper
       */
      private  RoutingInfoFiller() {
      }

      /**
       *
       * Update the Routing Information
       *
       * @param businessAirFareInfo - the corresponding services object
       * @param accessFareInfo - the corresponding access object
       * @param pool - A pool with all decoded objects
       * @return a Pricing Information Segment object
       */
      public static AirFareTripPricingInfo fillRoutingInfo(AirFareTripPricingInfo businessAirFareInfo,
                                                             FareInfo accessFareInfo,
                                                             DecodeCache pool){
         // The caller's object is reused when given; otherwise a new one is made only if there is
         // access data. For example, (null, fareInfo) yields a fresh instance, while (null, null)
         // returns null and the loop below is skipped.
         AirFareTripPricingInfo airFareInfo = businessAirFareInfo != null ? businessAirFareInfo : accessFareInfo != null ? new AirFareTripPricingInfo(): null;

         if(airFareInfo != null && accessFareInfo != null) {
        	 
        	 int		nbRoutingInfos = accessFareInfo.getNumberOfRoutingInfos();

             RoutingInfo	businessRoutingInfo = null;
             
             for(int routingInfoIndex = 0; routingInfoIndex < nbRoutingInfos; ++routingInfoIndex) {
            	 
            	 businessRoutingInfo = new RoutingInfo();
            	 
            	 airFareInfo.addRoutingInfo(businessRoutingInfo);
            	 
            	 businessRoutingInfo.setRoutingId(accessFareInfo.getRoutingId(routingInfoIndex));
            	 // hasMoreRoutingInfo takes no index, so every routing entry built in this loop
            	 // gets the same more-info flag.
            	 businessRoutingInfo.setMoreInfoAvailable(accessFareInfo.hasMoreRoutingInfo());
                            
            	 // Without detailed data, the entry carries only its routing id and the more-info
            	 // flag, and its via points, notifications and non-stop flag are left unset.
            	 if(accessFareInfo.hasDetailedRoutingInfo(routingInfoIndex)) {
            		 
            		 int nbElements = 0;
                     int elementIndex = 0;
            		 
            		 nbElements = accessFareInfo.getNumberOfPermittedViaPoints(routingInfoIndex);
                     for(elementIndex = 0; elementIndex < nbElements; ++elementIndex) {
                    	 // Each via point code is decoded through the pool with the
                    	 // unknown-location qualifier, so pool must not be null whenever a routing
                    	 // entry has detailed data.
                    	 businessRoutingInfo.addPermittedViaPoint(pool.getLocation(accessFareInfo.getPermittedViaPoint(routingInfoIndex, elementIndex) , Constants.UNKNOWN_LOCATION_QUALIFIER, 0));
                     }
                     
                     nbElements = accessFareInfo.getNumberOfMandatoryViaPoints(routingInfoIndex);
                     for(elementIndex = 0; elementIndex < nbElements; ++elementIndex) {
                    	 businessRoutingInfo.addMandatoryViaPoint(pool.getLocation(accessFareInfo.getMandatoryViaPoint(routingInfoIndex, elementIndex) , Constants.UNKNOWN_LOCATION_QUALIFIER, 0));
                     }
                     
                     nbElements = accessFareInfo.getNumberOfFreeTextNotifications(routingInfoIndex);
                     for(elementIndex = 0; elementIndex < nbElements; ++elementIndex) {
                    	 businessRoutingInfo.addFreeTextNotification(accessFareInfo.getFreeTextNotification(routingInfoIndex, elementIndex));
                     }
                            
                     businessRoutingInfo.setNonStop(accessFareInfo.isRoutingNonStop(routingInfoIndex));
            	 }	
             }
         }

         return airFareInfo;
      }
   }

   public static AirFareTripPricingInfo buildAirFareInfo(FareInfo accessFareInfo, String accessFareBasis, String accessFareType, String accessRBDCode, DecodeCache pool, Provider provider) {
	   
	   if (accessFareInfo == null)
	         return null;
	   
	   AirFareTripPricingInfo businessAirFareInfo = new AirFareTripPricingInfo();
	   
	   businessAirFareInfo.setFareBasis(accessFareBasis);
	   businessAirFareInfo.setRbdCode(accessRBDCode);
	   
	   if(provider != null) {
		   // With a provider, the raw fare type is first mapped to a code by that provider's
		   // FareTypeMapper and then decoded as a rate type. Without one, the raw string is
		   // wrapped as it stands.
		   businessAirFareInfo.setFareType(pool.getRateType(FareTypeMapper.getInstance(provider).getFareTypeCode(accessFareType) , 0));
	   } else {
		   businessAirFareInfo.setFareType(CommonObjectHelper.createCodeDescriptor(accessFareType));
	   }
	   
	   // The airline is decoded only when the fare names one; otherwise the airline field is left
	   // unset.
	   if(accessFareInfo.getAirline() != null)
         businessAirFareInfo.setAirline(pool.getSupplier(accessFareInfo.getAirline() , 0));
	   
	   businessAirFareInfo.setFareMileageInformation(FareMileageInformationBuilder.buildFareMileageInformation(accessFareInfo));
	   
	   // businessAirFareInfo is never null here, so fillRoutingInfo fills and returns this same
	   // object rather than creating a new one.
	   businessAirFareInfo = RoutingInfoFiller.fillRoutingInfo(businessAirFareInfo , accessFareInfo , pool);

	   return businessAirFareInfo;
   }
   
   /**
    * Build Pricing Information Segment
    *
    * @param accessAirFare - the corresponding access object
    * @param pool - A pool with all decoded objects
    * @return a Pricing Information Segment object
    */
   public static AirFareTripPricingInfo buildAirFareInfo(Fare accessAirFare, DecodeCache pool, Provider provider) {

      if (accessAirFare == null)
         return null;

      // If the Fare carries no FareInfo, this call returns null and the null check below skips the
      // corporate rate.
      AirFareTripPricingInfo businessAirFareInfo = buildAirFareInfo(accessAirFare.getFareInfo(), accessAirFare.getFareBasis(), accessAirFare.getFareType(), accessAirFare.getBookingClass(), pool, provider);

      // At most one corporate rate is added per fare, holding only the code.
      if(businessAirFareInfo != null && accessAirFare.getCorporateCode() != null) {
         CorporateRate corporateRate = new CorporateRate();
         corporateRate.setCode(accessAirFare.getCorporateCode());
         businessAirFareInfo.addCorporateRate(corporateRate);
      }
      
      return businessAirFareInfo;
   }
   
   public static AirFareTripPricingInfo buildAirFareTripPricingInfo(FareInfo accessFareInfo, DecodeCache pool) {
	   
	   // With no fare basis, booking class or provider, the fare type takes the branch that wraps
	   // the null fare type string directly.
	   return buildAirFareInfo(accessFareInfo, null, null, null, pool, null);
   }
}
