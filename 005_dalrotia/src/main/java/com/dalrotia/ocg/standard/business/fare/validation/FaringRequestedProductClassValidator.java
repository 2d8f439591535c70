/*
 * Checks that a requested product class is one this faring flow accepts. The allowed set is read
 * from the FaringValidationFeatures held in the validation context, and error 10040 is recorded on
 * that context when the check fails.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

public class FaringRequestedProductClassValidator implements EntityValidatorInterface
{
	protected FaringRequestedProductClassValidator(){}

	private static volatile FaringRequestedProductClassValidator s_instance = null;

	public static FaringRequestedProductClassValidator getFaringInstance()
	{ 
		return (s_instance != null)?s_instance:(s_instance = new FaringRequestedProductClassValidator());
	}
		
	/**
	 * These accessors cast the context's objects, so a context built with another factory,
	 * features or errors type throws ClassCastException here.
	 */
	protected FaringValidationFactory getFactory(ValidationContext validationContext)
	{
		return (FaringValidationFactory)validationContext.getValidationFactory();
	}
	
	protected FaringValidationFeatures getFeatures(ValidationContext validationContext)
	{
		return (FaringValidationFeatures)validationContext.getValidationFeatures();
	}
	
	protected FaringValidationErrors getErrors(ValidationContext validationContext)
	{
		return (FaringValidationErrors)validationContext.getValidationErrors();
	}
	
	@Override
	public boolean validate( Entity entity, ValidationContext validationContext )
	{
		// The entity must be a RequestedProductClass. A cabin request for AirCabin.ECONOMY passes,
		// while a non-cabin class or a cabin with no AirCabin gives false.
		boolean success = getFeatures(validationContext).isAllowedRequestedProductClass((RequestedProductClass) entity);
		
		if(!success) validationContext.addError(10040);
		
		return success;
	}
}
