/*
 * Single flag for requesting service level; FlexPricerRequest declares the same method without
 * extending this type.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

public interface ServiceLevelRequestElement
{
   boolean isRequestServiceLevel();

}
