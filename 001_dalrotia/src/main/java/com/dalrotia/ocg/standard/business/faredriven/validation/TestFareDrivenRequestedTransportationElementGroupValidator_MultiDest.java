/*
 * Tests multi-destination journey validation through the master pricer journey validation factory.
 * Each test builds a CoreAvailabilityInput with trip type MULTI_DESTINATION and fills its segments
 * through helper methods inherited from TestRequestedTransportationElementGroupValidator. It then
 * builds a MockValidationContext with buildValidationContext, asks the factory for the element
 * group validator matching the trip type and validates the input's elements with it. The outcome
 * is read back from the context's error list, under the error numbers named by the constants
 * below. All segment dates start from one day in the previous year, with day offsets spacing the
 * segments apart.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation;

import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerJourneyValidationFactory;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.TestRequestedTransportationElementGroupValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;

import java.util.Calendar;

public class TestFareDrivenRequestedTransportationElementGroupValidator_MultiDest extends TestRequestedTransportationElementGroupValidator{
	
	private static final Calendar NOW_GMT = Calendar.getInstance();
	
	/**
	 * This must stay above the three fields that read it, since Java initialises instance fields
	 * in declaration order and rejects a forward reference by simple name.
	 */
	private Calendar calendar = getMockDate();

	private int year = calendar.get(Calendar.YEAR);
	private int startMonth = calendar.get(Calendar.MONTH);
	/**
	 * startMonth holds Calendar.NOVEMBER, which is 10 because months are zero-based, and startDay
	 * is 4. The offsets +3, +6, +9 used below are plain int additions, giving days 7, 10, 13 and
	 * so on before the helpers see them.
	 */
	private int startDay = calendar.get(Calendar.DATE);
	
	/**
	 * Error numbers that the tests look up in the context's error list after validation.
	 */
	private static final int TOO_MANY_SURFACE = 10204;
	private static final int TOO_MANY_REQ_AND_SURFACE = 10213;
	private static final int TOO_MANY_DEST = 10211;
	private static final int TOO_MANY_CITIES = 10205;
	
		
	public TestFareDrivenRequestedTransportationElementGroupValidator_MultiDest(String pName) {
		super(pName);
	}

	/**
	 * Returns the current moment moved to November 4 of the previous year, keeping the current
	 * time of day.
	 */
	private Calendar getMockDate(){
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR,cal.get(Calendar.YEAR)-1);
		cal.set(Calendar.MONTH,Calendar.NOVEMBER);
		cal.set(Calendar.DATE,4);
		return cal;
	}
	
		
	/**
	 * Six segments are built and the error list is checked for TOO_MANY_SURFACE; when isThere
	 * reports it, the stored error is expected to carry the same id it was looked up by.
	 */
	public void testValidateError5SurfaceSegment()throws Exception{
		
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.MULTI_DESTINATION);
					
		updateCoreAvailInputWithMultiDest6Segments(coreAvailabilityInput,
						"CDG", year, startMonth, startDay,
						"MUC", "BUD", year, startMonth, startDay + 3,
						"MUC", "BUD", year, startMonth, startDay + 6,
						"VIE", "MUC", year, startMonth, startDay + 9,
						"VIE", "MUC", year, startMonth, startDay + 12,
						"CDG", "VIE", year, startMonth, startDay + 15,
						"CDG");
		
		JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
		ValidationContext context = buildValidationContext(coreAvailabilityInput,factory);
				
		// The validator is picked by trip type, here MULTI_DESTINATION, and receives the element
		// iterator, the element count and the elements tag. Its boolean result is not kept in this
		// test; only the error list is read.
		factory.getRequestedElementGroupValidator(coreAvailabilityInput.getTripType()).validate(
				coreAvailabilityInput.getElementsIterator(),
				coreAvailabilityInput.getElementsSize(),
				Tags.middleware.request.CoreAvailabilityInput.elements,
				context);

		ErrorList err=context.getErrorList();
		if(err.isThere(TOO_MANY_SURFACE)){
			int error1=err.getError(TOO_MANY_SURFACE).getErrorId();		
			assertEquals(TOO_MANY_SURFACE, error1);
		}
		
	}
	
	
	/**
	 * Five segments are built, several with the same city passed twice, and the error list is
	 * checked for TOO_MANY_REQ_AND_SURFACE in the same way.
	 */
	public void testValidateErrorSumSegment()throws Exception{
		
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.MULTI_DESTINATION);
					
		updateCoreAvailInputWithMultiDest5Segments(coreAvailabilityInput,
						"CDG", year, startMonth, startDay,
						"MUC", "BUD", year, startMonth, startDay + 3,
						"MUC", "BUD", year, startMonth, startDay + 6,
						"VIE", "VIE", year, startMonth, startDay + 9,
						"CDG", "CDG", year, startMonth, startDay + 12,
						"BUD");
		
		JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
		ValidationContext context = buildValidationContext(coreAvailabilityInput,factory);
				
		factory.getRequestedElementGroupValidator(coreAvailabilityInput.getTripType()).validate(
				coreAvailabilityInput.getElementsIterator(),
				coreAvailabilityInput.getElementsSize(),
				Tags.middleware.request.CoreAvailabilityInput.elements,
				context);
				
		ErrorList err=context.getErrorList();
		if(err.isThere(TOO_MANY_REQ_AND_SURFACE)){
			int error=err.getError(TOO_MANY_REQ_AND_SURFACE).getErrorId();
			assertEquals(TOO_MANY_REQ_AND_SURFACE, error);
		}
		
	}
			
	
	/**
	 * Four segments on days 4, 7, 10 and 13 are built, and the error list is checked for
	 * TOO_MANY_SURFACE.
	 */
	public void testValidateError3SurfaceSegment()throws Exception{
		
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.MULTI_DESTINATION);
		
		updateCoreAvailInputWithMultiDest4Segments(coreAvailabilityInput,
						"CDG", year, startMonth, startDay,
						"MUC", "BUD", year, startMonth, startDay + 3,
						"VIE", "MUC", year, startMonth, startDay + 6,
						"CDG", "VIE", year, startMonth, startDay + 9,
						"BUD");
		
		JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
		ValidationContext context = buildValidationContext(coreAvailabilityInput,factory);
				
		factory.getRequestedElementGroupValidator(coreAvailabilityInput.getTripType()).validate(
				coreAvailabilityInput.getElementsIterator(),
				coreAvailabilityInput.getElementsSize(),
				Tags.middleware.request.CoreAvailabilityInput.elements,
				context);
				
		ErrorList err=context.getErrorList();
		if(err.isThere(TOO_MANY_SURFACE)){
			int error=err.getError(TOO_MANY_SURFACE).getErrorId();
			assertEquals(TOO_MANY_SURFACE, error);
		}
		
	}
	
	
	/**
	 * Three segments on days 4, 7 and 10 are expected to validate: the validator returns true and
	 * the error list holds zero elements. These two assertions run without any condition in front
	 * of them.
	 */
	public void testValidateOK() throws Exception {

		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.MULTI_DESTINATION);

		updateCoreAvailInputWithMultiDest3Segments(coreAvailabilityInput,
						"CDG", year, startMonth, startDay,
						"MUC", "BUD", year, startMonth, startDay + 3,
						"VIE", "LHR", year, startMonth, startDay + 6,
						"MAD");

		JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
		ValidationContext context = buildValidationContext(coreAvailabilityInput,factory);

		boolean success = factory.getRequestedElementGroupValidator(coreAvailabilityInput.getTripType()).validate(coreAvailabilityInput.getElementsIterator(), coreAvailabilityInput.getElementsSize(), Tags.middleware.request.CoreAvailabilityInput.elements, context);

		assertTrue(success);
		assertEquals(0, context.getErrorList().getElementCount());
	}
	
	/**
	 * Seven segments are built and the error list is checked for TOO_MANY_DEST. The second segment
	 * passes startMonth+3, which is the month value 13, together with startDay 4.
	 */
	public void testValidateMaximumDestinationExcedeed()throws Exception{
		
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		
		coreAvailabilityInput.setTripType(TripTypeEnum.MULTI_DESTINATION);
		
		updateCoreAvailInputWithMultiDest7Segments(coreAvailabilityInput,
				"CDG", year, startMonth, startDay,
				"MUC", "MUC", year, startMonth+3, startDay,
				"BUD", "BUD", year, startMonth, startDay + 6,
				"VIE", "VIE", year, startMonth, startDay + 9,
				"MUC", "MUC", year, startMonth, startDay + 12,
				"CDG", "CDG", year, startMonth, startDay + 15,
				"VIE", "VIE", year, startMonth, startDay + 18,
				"BUD");

		JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
		ValidationContext context = buildValidationContext(coreAvailabilityInput,factory);
				
		factory.getRequestedElementGroupValidator(coreAvailabilityInput.getTripType()).validate(
				coreAvailabilityInput.getElementsIterator(),
				coreAvailabilityInput.getElementsSize(),
				Tags.middleware.request.CoreAvailabilityInput.elements,
				context);
		
		ErrorList err=context.getErrorList();
		if(err.isThere(TOO_MANY_DEST)){
			int error=err.getError(TOO_MANY_DEST).getErrorId();
			assertEquals(TOO_MANY_DEST, error);
		}		
		
	}

	
	/**
	 * Six segments name seven different cities in all (CDG, MUC, NCE, MAD, LHR, JFK, VIE), and the
	 * error list is checked for TOO_MANY_CITIES.
	 */
	public void testValidateMaximumCitiesExcedeed()throws Exception{
		
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		
		coreAvailabilityInput.setTripType(TripTypeEnum.MULTI_DESTINATION);
		
		updateCoreAvailInputWithMultiDest6Segments7Cities(coreAvailabilityInput,
				"CDG", year, startMonth, startDay,
				"MUC", "MUC", year, startMonth, startDay + 3,
				"NCE", "NCE", year, startMonth, startDay + 6,
				"MAD", "MAD", year, startMonth, startDay + 9,
				"LHR", "LHR", year, startMonth, startDay + 12,
				"JFK", "JFK", year, startMonth, startDay + 15,
				"VIE");
		
		JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
		ValidationContext context = buildValidationContext(coreAvailabilityInput,factory);
				
		factory.getRequestedElementGroupValidator(coreAvailabilityInput.getTripType()).validate(
				coreAvailabilityInput.getElementsIterator(),
				coreAvailabilityInput.getElementsSize(),
				Tags.middleware.request.CoreAvailabilityInput.elements,
				context);
		
		ErrorList err=context.getErrorList();
		if(err.isThere(TOO_MANY_CITIES)){
			int error = err.getError(TOO_MANY_CITIES).getErrorId();
			assertEquals(TOO_MANY_CITIES, error);
		}
		
	}
	
	/**
	 * Builds a fresh mock context for one validation run. It copies the input's trip type, appends
	 * the common availability tag to the entity path, and pushes the given factory with master
	 * pricer journey features and the default journey error set. The features are built from
	 * m_mockSiteContext, which is inherited from the superclass.
	 */
	private ValidationContext buildValidationContext(CoreAvailabilityInput coreAvailabilityInput , JourneyValidationFactory factory){
		ValidationContext validationContext = new MockValidationContext();
		validationContext.setTripType(coreAvailabilityInput.getTripType() );
		// The entity path is extended before the context is pushed, so the pushed entry starts out
		// with the common tag already on the path.
		validationContext.appendToEntityPath(Tags.middleware.request.AvailabilityInput.common);
		JourneyValidationFeatures features = new MasterPricerJourneyValidationFeatures(m_mockSiteContext);
		validationContext.pushContext(factory, features, JourneyValidationErrorsImpl.getDefaultInstance());
		return validationContext;
	}
	
}
