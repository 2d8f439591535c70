/*
 * Contract for the error codes reported by fare request type checks.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.availability;

public interface FareShopperGlobalPreferenceValidationErrors
{
   public int getTooManyFareRequestTypesError();
   
   public int getFareRequestTypeIsNotAllowedError();
}
