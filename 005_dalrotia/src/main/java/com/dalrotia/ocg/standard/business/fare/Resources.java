/*
 * Numeric resource codes for the fare package: two boxed Integer constants and six fare-type codes
 * numbered 5301 to 5306.
 */
package com.dalrotia.ocg.standard.business.fare;

public interface Resources
{
   Integer NOT_AVAILABLE = 7004;

   Integer CONCORDE = 5108;

   int FARE_TYPE_RESOURCE_PUBLIC = 5301;

   int FARE_TYPE_RESOURCE_NEGOTIATED = 5302;

   int FARE_TYPE_RESOURCE_PRIVATE = 5303;

   int FARE_TYPE_RESOURCE_CORPORATE = 5304;

   int FARE_TYPE_RESOURCE_DISCOUNTED = 5305;

   int FARE_TYPE_RESOURCE_PRIVATE_CORPORATE = 5306;
}
