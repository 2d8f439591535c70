/*
 * Validates one customer discount for the fare flow. It runs the base CustomerDiscountValidator
 * checks first. When the additional data is a DiscountAdditionalData, it then checks the age
 * range, the birth year, a percentage between 0 and 100, and whether the features accept the
 * country. Finally it checks the supplied values against the allowed parameter combinations for
 * the discount's code, for DISCOUNT and PTC types only. Each error is reported by pushing tags
 * onto the context's entity path, adding the error and popping the same number of tags. The values
 * collected while reading the additional data feed the parameter-combination check.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.time.Duration;
import com.dalrotia.ocg.objectmodel.common.time.DurationUnitEnum;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountAdditionalData;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountAdditionalData;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountCustomerRelatedAdditionalData;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountParameterEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountQualificationAdditionalData;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.CustomerDiscountValidator;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Fare version of CustomerDiscountValidator. Runs the base validation and additionally
 * validates the discount's additional data and its allowed parameters.
 *
 */
public class FareCustomerDiscountValidator extends CustomerDiscountValidator{

	/**
	 * Protected, so instances come from getFareInstance or from subclasses.
	 */
	protected FareCustomerDiscountValidator() {
	}

	
	private static volatile FareCustomerDiscountValidator s_instance = null;

	public static FareCustomerDiscountValidator getFareInstance() {
		
		// Creates the instance on the first call and returns the stored one after that.
		return s_instance != null ? s_instance : (s_instance = new FareCustomerDiscountValidator());
		
	}

	/**
	 * Runs the base validation, then validates the additional data.
	 */	
	public boolean validate(Entity entity, ValidationContext validationContext) {
		CustomerDiscount customerDiscount = (CustomerDiscount) entity;
		// The base result is kept and combined with &=, so base errors and fare errors are both
		// reported.
		boolean success = super.validate(customerDiscount,validationContext);
		
		//additional validation for Customer Discount
		if (customerDiscount != null) {
			success &= validateCustomerDiscountAdditionalData(customerDiscount, validationContext);
		}
			
		return success;
	}

	/**
	 * Pushes the additionalData tag for the whole inspection and pops it before the parameter
	 * check. Values that were read but failed validation still count as present for the
	 * allowed-parameter match.
	 */
	boolean validateCustomerDiscountAdditionalData(
			CustomerDiscount customerDiscount,
			ValidationContext validationContext) {
		boolean success = true;
		validationContext
				.appendToEntityPath(Tags.middleware.request.settings.CustomerDiscount.additionalData);
		// A value the request does not supply stays null, and validateAllowedParameters treats
		// null as absent.
		Duration age=null;
		Date dateOfBirth=null;
		Double percentage=null;
		String statusCode=null;
		String countryCode=null;
		
		CustomerDiscountAdditionalData additionalData = customerDiscount
				.getAdditionalData();

		// Any other additional-data subtype leaves all five values null, so only NONE combinations
		// can match it.
		if (additionalData != null
				&& additionalData instanceof DiscountAdditionalData) {
			DiscountAdditionalData discountAdditionalData = (DiscountAdditionalData) additionalData;
			
			DiscountCustomerRelatedAdditionalData relatedData = discountAdditionalData
			.getCustomerRelatedData();
	
			DiscountQualificationAdditionalData qualificationData = discountAdditionalData
			.getQualificationData();
	
			if (relatedData != null) {
				age = relatedData.getAge();
				if (age != null && !validateAge(age, validationContext)) {
					
					// Pushes two deeper tags for the error and pops both, so the path returns to
					// additionalData for the checks that follow.
					validationContext
							.appendToEntityPath(Tags.middleware.request.settings.DiscountAdditionalData.customerRelatedData);
					validationContext
							.appendToEntityPath(Tags.middleware.request.settings.DiscountCustomerRelatedAdditionalData.age);
					validationContext
							.addError(getErrors(validationContext).getInvalidAge(age.getUnit()));
					validationContext.backToParentEntityPath();
					validationContext.backToParentEntityPath();
					success = false;
				}
				dateOfBirth = relatedData.getDateOfBirth();
				if (dateOfBirth != null && !validateDateOfBirth(dateOfBirth, validationContext)) {
					
					validationContext
							.appendToEntityPath(Tags.middleware.request.settings.DiscountAdditionalData.customerRelatedData);
					validationContext
							.appendToEntityPath(Tags.middleware.request.settings.DiscountCustomerRelatedAdditionalData.dateOfBirth);
					validationContext
							.addError(getErrors(validationContext).getInvalidDateOfBirth());	
					validationContext.backToParentEntityPath();
					validationContext.backToParentEntityPath();
					success = false;
				}
			}
			
			if (qualificationData != null) {
				percentage = qualificationData.getPercentage(); 
				if (percentage != null) {
					double val = percentage.doubleValue();
					// The bounds are inclusive: 0 and 100 pass, while -1 and 100.5 fail.
					if (val < 0 || val > 100) {
			
						validationContext
								.appendToEntityPath(Tags.middleware.request.settings.DiscountAdditionalData.qualificationData);
						validationContext
								.appendToEntityPath(Tags.middleware.request.settings.DiscountQualificationAdditionalData.percentage);
						validationContext
								.addError(getErrors(validationContext).getInvalidPercentage());	
						validationContext.backToParentEntityPath();
						validationContext.backToParentEntityPath();
						success = false;
		
					}
				}
				countryCode = qualificationData.getCountryCode();
				if(countryCode != null){					
					// Whether a country is accepted is decided entirely by the features object for
					// this context.
					if(!getFeatures(validationContext).isValidDiscountCountry(countryCode)){
						validationContext
						.appendToEntityPath(Tags.middleware.request.settings.DiscountAdditionalData.qualificationData);
				validationContext
						.appendToEntityPath(Tags.middleware.request.settings.DiscountQualificationAdditionalData.countryCode);
				validationContext
						.addError(getErrors(validationContext).getInvalidDiscountCountry());	
				validationContext.backToParentEntityPath();
				validationContext.backToParentEntityPath();
				success = false;
					}
					}
				// The status code has no check of its own and is collected only for parameter
				// matching.
				statusCode=qualificationData.getStatusCode();
			}
			
		}
		// Pops additionalData so that the code-related errors below are placed directly under the
		// discount.
		validationContext.backToParentEntityPath();
		// A null type or any type other than DISCOUNT or PTC skips the parameter check; PTC reads
		// its combinations from a separate features list.
		if(CustomerDiscountTypeEnum.DISCOUNT.equals(customerDiscount.getType())){
			CodeDescriptor customerCodeDescr = customerDiscount.getCode();
			String discountCode = customerCodeDescr!=null?customerCodeDescr.getCode():null;
			success&=validateAllowedParameters(discountCode,CustomerDiscountTypeEnum.DISCOUNT,age, dateOfBirth,percentage, statusCode,countryCode,
					getFeatures(validationContext).getAllowedDiscountParameters(discountCode),validationContext);
		} else
		if(CustomerDiscountTypeEnum.PTC.equals(customerDiscount.getType())){
			CodeDescriptor customerCodeDescr = customerDiscount.getCode();
			String ptcDiscountCode = customerCodeDescr!=null?customerCodeDescr.getCode():null;
			success&=validateAllowedParameters(ptcDiscountCode,CustomerDiscountTypeEnum.PTC,age, dateOfBirth,percentage, statusCode,countryCode,
					getFeatures(validationContext).getAllowedPTCDiscountParameters(ptcDiscountCode),validationContext);
		}
		return success;
		
	}

	/**
	 * Each list element is an array describing one accepted combination of parameters. An array
	 * matches when every entry in it is satisfied by a present value, and NONE is satisfied only
	 * when all five values are absent. The check passes if any array matches, and values not named
	 * in that array do not prevent a match. With [{YEARS}, {DATE_OF_BIRTH, COUNTRY_CODE}], an age
	 * of 30 years matches the first array, while an age given in months matches neither and
	 * reports an error. A null code or a null list skips the check, and an empty array always
	 * matches because 0 equals its length.
	 */
	private boolean validateAllowedParameters(String discountCode, CustomerDiscountTypeEnum discountType,
			Duration age, Date dateOfBirth,
			Double percentage, String statusCode, String countryCode, List listAllowedParameters,
			ValidationContext validationContext) {
		boolean success =true;
		if(discountCode != null && listAllowedParameters != null){
			int numAllowedParameters = listAllowedParameters.size();
			boolean paramsOk=false;
			for(int i=0;i<numAllowedParameters;i++){
				DiscountParameterEnum[] allowedParameters = (DiscountParameterEnum[])listAllowedParameters.get(i);
				if(allowedParameters!=null){
					int numParamsOk = 0;
					for(int j=0; j< allowedParameters.length;j++){
						// The else-if chain counts each array entry at most once.
						if(DiscountParameterEnum.DATE_OF_BIRTH.equals(allowedParameters[j]) && dateOfBirth!=null){
							numParamsOk++;
						} else 
						if(DiscountParameterEnum.PERCENTAGE.equals(allowedParameters[j]) && percentage!=null){
							numParamsOk++;
						} else
						
						if(DiscountParameterEnum.YEARS.equals(allowedParameters[j]) && age!=null && DurationUnitEnum.YEAR.equals(age.getUnit())){
							numParamsOk++;
						} else
						if(DiscountParameterEnum.MONTHS.equals(allowedParameters[j]) && age!=null && DurationUnitEnum.MONTH.equals(age.getUnit())){
							numParamsOk++;
						} else
						if(DiscountParameterEnum.STATUS_CODE.equals(allowedParameters[j]) && statusCode!=null){
							numParamsOk++;
						} else
						if(DiscountParameterEnum.COUNTRY_CODE.equals(allowedParameters[j]) && countryCode!=null){
							numParamsOk++;
						} else		
						if(DiscountParameterEnum.NONE.equals(allowedParameters[j])  && dateOfBirth==null && percentage==null && age==null
								&& statusCode==null&& countryCode==null){
							numParamsOk++;
						} 
					}
					if(numParamsOk==allowedParameters.length){
						paramsOk=true;
					}
				} 
			}
			// The error is placed on the code's code field, and its custom string describes the
			// allowed combinations.
			if(!paramsOk){
					validationContext
					.appendToEntityPath(Tags.middleware.request.settings.CustomerDiscount.code);
					validationContext.appendToEntityPath(Tags.common.CodeDescriptor.code);
					validationContext
					.addError(
							getErrors(validationContext).getDiscountParametersNotCorrect(),
							validationContext.getEntityPath(), getFeatures(validationContext).getCustomStringAllowedDiscountParameters(discountCode,discountType,listAllowedParameters),
							true);
					validationContext.backToParentEntityPath();
					validationContext.backToParentEntityPath();
					success = false;
		
			}
		}
		return success;
	}


	/**
	 * A missing numeric value fails. Years must lie in 0..maxNumYears and months in
	 * 0..maxNumMonths, both inclusive, and any other unit passes. With the fare limits, 130 years
	 * passes, 131 years fails, 99 months passes and 100 months fails.
	 */
	private boolean validateAge(Duration duration, ValidationContext validationContext) {
		boolean success =true;
		DurationUnitEnum unit = duration.getUnit();
		Double value = duration.getDuration();
		if(value!=null){
			double val = value.doubleValue();
			if(DurationUnitEnum.YEAR.equals(unit)){
				if(val<0 || val > getFeatures(validationContext).getMaxNumYears()){
					success= false;
				}
			} else
			if(DurationUnitEnum.MONTH.equals(unit)){	
				if(val<0 || val > getFeatures(validationContext).getMaxNumMonths()){
					success= false;
				}
			}
		} else {
			success=false;
		}
		
		return success;
	}

	/**
	 * Compares only calendar years against a lower bound, using the default Calendar. With a
	 * maximum of 130 and a current year Y, a birth year of Y-130 passes and Y-131 fails.
	 */
	private boolean validateDateOfBirth(Date dateOfBirth, ValidationContext validationContext) {
		boolean success =true;
		int maxNumYears = getFeatures(validationContext).getMaxNumYears();
		Calendar c = Calendar.getInstance();
		int nowYear = c.get(Calendar.YEAR);
		int minPossibleYear = nowYear - (maxNumYears);
		// Reuses the same calendar, which is safe because the current year was already read on the
		// line before.
		c.setTime(dateOfBirth);
		if(c.get(Calendar.YEAR)<minPossibleYear){
			return false;
		}
		
		return success;		
		
	}

	
	
	
}
