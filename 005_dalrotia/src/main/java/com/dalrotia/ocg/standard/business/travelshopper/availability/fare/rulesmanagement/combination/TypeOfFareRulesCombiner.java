/*
 * Reduces the type-of-fare keys collected from the rule facts to one Integer for the request.
 * Unifare, published and no-fare-type are each chosen only when no conflicting key is present; any
 * other mix yields published-unifare. A null or empty key set gives null with a warning.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.Constants;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.SetOfFact;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.TypeOfFareFact;

import java.util.Set;

/**
 * LowFareSearch service: TypeOfFare value computation.
 * 
 */
public class TypeOfFareRulesCombiner implements RulesCombinerInterface
{
	/**
	 * Logger.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(TypeOfFareRulesCombiner.class);

	/**
	 * Constructor.
	 */
	public TypeOfFareRulesCombiner()
	{
	}

	/**
	 * Combine the rules type of fare fact, to be included as an IS request parameter.
	 * @param setOfFact Facts extracted from rules
	 * @param siteContext SiteContext
	 * @return The combined type of fare
	 */	
	@Override
	public Object combine(SetOfFact setOfFact, SiteContext siteContext)
	{
		s_logger.info("combine(SetOfFact setOfFact, SiteContext siteContext)");
		
		TypeOfFareFact typeOfFareFact = (TypeOfFareFact) setOfFact.getTypeOfFareFact();
		Set typeOfFareKeys = typeOfFareFact.getFactKeys();
		Integer combinedtypeOfFare = null;
		
		// A null or empty key set skips every branch and falls through to the warning and null
		// return.
		if(typeOfFareKeys != null && !typeOfFareKeys.isEmpty())
		{
			// Checks run in order, so keys {UNIFARE, NO_FARE_TYPE} satisfy this first test and
			// give UNIFARE; no-fare-type is picked only when it stands alone among the four known
			// values.
			if(typeOfFareKeys.contains(Constants.INT_UNIFARE) && 
			   !typeOfFareKeys.contains(Constants.INT_PUBLISHED) && 
			   !typeOfFareKeys.contains(Constants.INT_PUBLISHED_UNIFARE))
			{
				combinedtypeOfFare = Constants.INT_UNIFARE;
			} else if (typeOfFareKeys.contains(Constants.INT_PUBLISHED) && 
					     !typeOfFareKeys.contains(Constants.INT_UNIFARE) &&
					     !typeOfFareKeys.contains(Constants.INT_PUBLISHED_UNIFARE))
			{
				combinedtypeOfFare = Constants.INT_PUBLISHED;
			} else if (typeOfFareKeys.contains(Constants.INT_NO_FARE_TYPE) && 
					     !typeOfFareKeys.contains(Constants.INT_UNIFARE) &&
					     !typeOfFareKeys.contains(Constants.INT_PUBLISHED_UNIFARE) &&
					     !typeOfFareKeys.contains(Constants.INT_PUBLISHED))
			{
				combinedtypeOfFare = Constants.INT_NO_FARE_TYPE;
			} else {				
				// Reached by any conflicting mix, such as {UNIFARE, PUBLISHED}, and also by a set
				// holding none of the four constants.
				combinedtypeOfFare = Constants.INT_PUBLISHED_UNIFARE;
			}
			
			if(s_logger.isInfoEnabled()) {
				if(combinedtypeOfFare != null){
					s_logger.info("Type of Fare rules combination output : "+ combinedtypeOfFare.intValue());
				}
				else {
					s_logger.info("Type of Fare rules combination output : No fare type");
				}
			}
			// The caller stores this value under TYPE_OF_FARE in the price-by-input map, even when
			// it is null.
			return combinedtypeOfFare; 
		}
		s_logger.warn("No type of fare key defined in the TypeOfFare Fact hashMap !");
		return null;
	}
}
