package com.dalrotia.ocg.standard.business.travelshopper.service;

import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyReference;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationFinder.Result;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationFinder.Result.RecommendationElementFound;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationFinder.Result.RecommendationPricingFound;
import com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview.PricingRecommendationIdentifier;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PrepareForTest is needed so PowerMock can replace the static methods of TravelShopperLog.
 * Without it, mockStatic in setUp cannot intercept them.
 */
@RunWith( PowerMockRunner.class )
@PrepareForTest(TravelShopperLog.class)
public class TestRecommendationFinder {	

	/**
	 * The pricing solution id of the requested bounds.
	 */
	private static final Integer s_REQUESTED_PRICING_SOLUTION_ID = Integer.valueOf(7);
	
	/**
	 * The offset added to the bound index to build the requested bound ids.
	 */
	private static final Integer s_REQUESTED_BOUND_ID_OFFSET = Integer.valueOf(19);

	/**
	 * Runs before all tests in this class.
	 */
	@BeforeClass
	public static void setUpBeforeClass() {
		// Intentionally left empty.
	}
	
	/**
	 * Runs before each test.
	 */
	@Before
	public void setUp() {
		// Mock the static methods of the TravelShopperLog class.
		PowerMockito.mockStatic(TravelShopperLog.class);
		
		// Simulate that the testing platform allows to perform 'error' logs. 
		PowerMockito.when(Boolean.valueOf(TravelShopperLog.isErrorEnabled())).thenReturn(Boolean.TRUE);
	}

	/**
	 * Runs after each test.
	 */
	@After
	public void tearDown() {
		// Intentionally left empty.
	}

	/**
	 * Runs after all tests in this class.
	 */
	@AfterClass
	public static void tearDownAfterClass() {
		// Intentionally left empty.
	}
	
	/**
	 * Test that no exception is thrown if all requested recommendations has been retrieved.
	 */
    @Test
    public void testChekAllRequestedRecommendationsWereFound_everythingFound() {
    	// Arrange.
        final boolean arePricingDetailsRequired = true;
        final int numberOfRequestedBounds = 2;
		// Entry i stands for requested bound i. A null entry means that bound was not retrieved
		// from the cache.
		RecommendationElementFound[] recommendationElementsFound = new RecommendationElementFound[] { 
				new RecommendationElementFound(new AvailabilityElementInfo(), null),
				new RecommendationElementFound(new AvailabilityElementInfo(), null) 
		};
		
		// Passing true attaches a pricing solution, so only missing bounds could make the check
		// fail.
		List<Result> recommendations = prepareChekAllRequestedRecommendationsWereFoundTest(
				arePricingDetailsRequired,
				true,
				numberOfRequestedBounds,
				recommendationElementsFound);
		
		try {
			// Act.
			RecommendationFinder.checkAllRequestedRecommendationsWereFound(recommendations, arePricingDetailsRequired);
			
			// Assert.
	        PowerMockito.verifyStatic(Mockito.never());
	        // After verifyStatic, the next static call is recorded as the expectation to verify.
	        // It is not a real invocation. With never(), this asserts that nothing was logged when
	        // every bound and the pricing were found.
	        TravelShopperLog.isErrorEnabled();
	        PowerMockito.verifyStatic(Mockito.never());
	        TravelShopperLog.error(Matchers.anyString());
		} catch (TravelShopperException e) {
			Assert.fail("No exception must be thrown in case everything is found in the retrieved recommendation.");
		}
		
	}
	
	/**
	 * Test that an exception is thrown if the requested pricing solution is NOT retrieved.
	 */
    @Test
    public void testChekAllRequestedRecommendationsWereFound_pricingSolutionNotFound() {
    	// Arrange.
        final boolean arePricingDetailsRequired = true;
        final int numberOfRequestedBounds = 2;
		RecommendationElementFound[] recommendationElementsFound = new RecommendationElementFound[] { 
				new RecommendationElementFound(new AvailabilityElementInfo(), null),
				new RecommendationElementFound(new AvailabilityElementInfo(), null) 
		};
		
		// Passing false leaves no pricing list on the result. Because pricing details are
		// required, the finder must report the pricing solution id as missing.
		List<Result> recommendations = prepareChekAllRequestedRecommendationsWereFoundTest(
				arePricingDetailsRequired,
				false,
				numberOfRequestedBounds,
				recommendationElementsFound);
		
		try {
			// Act.
			RecommendationFinder.checkAllRequestedRecommendationsWereFound(recommendations, arePricingDetailsRequired);
			
			// Assert.
	        Assert.fail("A TravelShopperException should have been thrown because the requested pricing solution was not found.");
		} catch (TravelShopperException e) {
	        // The solution id is the one stamped on every requested element (7). The exception
	        // message is this log text wrapped in " Message [ ... ]".
	        String expectedErrorMessage = "No pricing solution could be found in the TravelShopper cache for pricing solution id: " + s_REQUESTED_PRICING_SOLUTION_ID;
	        PowerMockito.verifyStatic();
	        TravelShopperLog.isErrorEnabled();
	        PowerMockito.verifyStatic();
			TravelShopperLog.error(Matchers.eq(expectedErrorMessage));
			Assert.assertEquals(
					"Wrong error message in case the pricing solution could not be found.", 
					" Message [ " + expectedErrorMessage + " ]", 
					e.getMessage());
		}
		
	}
	
	/**
	 * Test that an exception is thrown if the first requested bound is NOT retrieved.
	 */
    @Test
    public void testChekAllRequestedRecommendationsWereFound_firstBoundNotFound() {
    	// Arrange.
        final boolean arePricingDetailsRequired = true;
        final int numberOfRequestedBounds = 2;
		RecommendationElementFound[] recommendationElementsFound = new RecommendationElementFound[] { 
				null,
				new RecommendationElementFound(new AvailabilityElementInfo(), null) 
		};
		
		List<Result> recommendations = prepareChekAllRequestedRecommendationsWereFoundTest(
				arePricingDetailsRequired,
				true,
				numberOfRequestedBounds,
				recommendationElementsFound);
		
		try {
			// Act.
			RecommendationFinder.checkAllRequestedRecommendationsWereFound(recommendations, arePricingDetailsRequired);
			
			// Assert.
	        Assert.fail("A TravelShopperException should have been thrown because the first requested bound was not found.");
		} catch (TravelShopperException e) {
	        // A bound's id is its index plus the offset, so index 0 gives id 19. Every listed
	        // bound, including the last, is followed by ", ".
	        String expectedErrorMessage = "The following bound(s) could not be retrieved from the TravelShopper cache: " +
	        		"bound with id " + (0 + s_REQUESTED_BOUND_ID_OFFSET) + " (pricing solution id " + s_REQUESTED_PRICING_SOLUTION_ID + "), "
	        ;
	        PowerMockito.verifyStatic();
	        TravelShopperLog.isErrorEnabled();
	        PowerMockito.verifyStatic();
			TravelShopperLog.error(Matchers.eq(expectedErrorMessage));
			Assert.assertEquals(
					"Wrong error message in case a bound could not be found.", 
					" Message [ " + expectedErrorMessage + " ]", 
					e.getMessage());
		}
		
	}
	
	/**
	 * Test that an exception is thrown if the second requested bound is NOT retrieved.
	 */
    @Test
    public void testChekAllRequestedRecommendationsWereFound_secondBoundNotFound() {
    	// Arrange.
        final boolean arePricingDetailsRequired = true;
        final int numberOfRequestedBounds = 2;
		RecommendationElementFound[] recommendationElementsFound = new RecommendationElementFound[] { 
				new RecommendationElementFound(new AvailabilityElementInfo(), null),
				null
		};
		
		List<Result> recommendations = prepareChekAllRequestedRecommendationsWereFoundTest(
				arePricingDetailsRequired,
				true,
				numberOfRequestedBounds,
				recommendationElementsFound);
		
		try {
			// Act.
			RecommendationFinder.checkAllRequestedRecommendationsWereFound(recommendations, arePricingDetailsRequired);
			
			// Assert.
	        Assert.fail("A TravelShopperException should have been thrown because the second requested bound was not found.");
		} catch (TravelShopperException e) {
	        // Index 1 gives id 20. Only the missing bound is listed, even though bound 0 was
	        // found.
	        String expectedErrorMessage = "The following bound(s) could not be retrieved from the TravelShopper cache: " +
	        		"bound with id " + (1 + s_REQUESTED_BOUND_ID_OFFSET) + " (pricing solution id " + s_REQUESTED_PRICING_SOLUTION_ID + "), "
	        ;
	        PowerMockito.verifyStatic();
	        TravelShopperLog.isErrorEnabled();
	        PowerMockito.verifyStatic();
			TravelShopperLog.error(Matchers.eq(expectedErrorMessage));
			Assert.assertEquals(
					"Wrong error message in case a bound could not be found.", 
					" Message [ " + expectedErrorMessage + " ]", 
					e.getMessage());
		}
		
	}

	/**
	 * Test that an exception is thrown if both requested bounds (recommendations) are NOT retrieved.
	 */
    @Test
    public void testChekAllRequestedRecommendationsWereFound_bothBoundsNotFound() {
    	// Arrange.
        final boolean arePricingDetailsRequired = true;
        final int numberOfRequestedBounds = 2;
		RecommendationElementFound[] recommendationElementsFound = new RecommendationElementFound[] { 
				null,
				null
		};
		
		List<Result> recommendations = prepareChekAllRequestedRecommendationsWereFoundTest(
				arePricingDetailsRequired,
				true,
				numberOfRequestedBounds,
				recommendationElementsFound);
		
		try {
			// Act.
			RecommendationFinder.checkAllRequestedRecommendationsWereFound(recommendations, arePricingDetailsRequired);
			
			// Assert.
	        Assert.fail("A TravelShopperException should have been thrown because the two requested bounds were not found.");
		} catch (TravelShopperException e) {
	        // Missing bounds are listed in bound order, 19 then 20. Both are logged in a single
	        // error call, each followed by ", ".
	        String expectedErrorMessage = new StringBuilder()
	        	.append( "The following bound(s) could not be retrieved from the TravelShopper cache: " )
	        	.append( "bound with id " ).append( (0 + s_REQUESTED_BOUND_ID_OFFSET) )
	        	.append( " (pricing solution id " ).append( s_REQUESTED_PRICING_SOLUTION_ID ).append( "), " )
	        	.append( "bound with id " ).append( (1 + s_REQUESTED_BOUND_ID_OFFSET) )
	        	.append( " (pricing solution id " ).append( s_REQUESTED_PRICING_SOLUTION_ID ).append( "), " )
	        	.toString()
	        ;
	        PowerMockito.verifyStatic();
	        TravelShopperLog.isErrorEnabled();
	        PowerMockito.verifyStatic();
			TravelShopperLog.error(Matchers.eq(expectedErrorMessage));
			Assert.assertEquals(
					"Wrong error message in case a bound could not be found.", 
					" Message [ " + expectedErrorMessage + " ]", 
					e.getMessage());
		}
		
	}

	/**
	 * Prepare the test of testChekAllRequestedRecommendationsWereFound_*().
	 * @param arePricingDetailsRequired			Whether pricing details are required.
	 * @param werePricingDetailsFound			Whether pricing details where found in the retrieved recommendations. Only used if
	 * 											pricing details are required.
	 * @param numberOfRequestedBounds			How many bounds are requested.
	 * @param recommendationElementsFound		For each requested bounds, an instance of RecommendationElementFound.
	 * 											The retrieved recommendation is considered ok if nothing is null in recommendationElementsFound.
	 * @return The retrieved recommendations.
	 */
	private List<Result> prepareChekAllRequestedRecommendationsWereFoundTest(
			final boolean arePricingDetailsRequired, 
			final boolean werePricingDetailsFound, 
			final int numberOfRequestedBounds, 
			final RecommendationElementFound[] recommendationElementsFound) {
		// Prepare the context of this operation.
        PricingRequest pricingRequest = new PricingRequest();
    	PricingRecommendationIdentifier identifier = new PricingRecommendationIdentifier(pricingRequest);
        JourneyReference journeyReference = new JourneyReference();
        pricingRequest.setJourney(journeyReference);

        // Prepare the requested bound(s).
		for(int boundIndex = 0; boundIndex < numberOfRequestedBounds; boundIndex++) {
	        ElementReference elementReference = new ElementReference();
    		elementReference.setPricingSolutionInternalID(s_REQUESTED_PRICING_SOLUTION_ID);
    		// Element ids run from 19 upward, one per bound index. The expected messages rebuild
    		// the same values from index plus offset.
    		elementReference.setElementInternalID(boundIndex + s_REQUESTED_BOUND_ID_OFFSET);
    		journeyReference.addElementRef(elementReference);
		}

		// Prepare the retrieved recommendations.
		Result recommendation = new Result(identifier, numberOfRequestedBounds, arePricingDetailsRequired);
		if (arePricingDetailsRequired && werePricingDetailsFound) {
			// Exactly one pricing entry, holding a default PricingSolution, is enough to count as
			// "pricing found".
			List<RecommendationPricingFound> recoPricings = new ArrayList<RecommendationPricingFound>(1);
			recoPricings.add(
					new RecommendationPricingFound(new PricingSolution(), null));
			recommendation.recoFound.m_recoPricings = recoPricings;
		}
		// The array is assigned directly, so null slots stay in place and represent the missing
		// bounds.
		recommendation.recoFound.m_recoElements = recommendationElementsFound;

		// Simulate the cache has responded.
		List<Result> recommendations = new ArrayList<Result>();
		// Only one Result is returned, so every check in these tests concerns this single
		// recommendation.
		recommendations.add(recommendation);

		return recommendations;
	}
	
}
