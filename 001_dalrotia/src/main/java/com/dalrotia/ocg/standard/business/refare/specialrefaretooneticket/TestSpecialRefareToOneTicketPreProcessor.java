/*
 * Checks that the preprocessor gives the same result as the merger run on its own. A deep clone of
 * the mock input is merged directly with SRT1TProductPreferenceMergerImpl. The original input is
 * then passed to process with a null second argument, and the two results must be equal.
 */
package com.dalrotia.ocg.standard.business.refare.specialrefaretooneticket;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.refare.processor.MockAvailabilityObjectGeneratorWithMethodExposed;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The Class TestSpecialRefareToOneTicketPreProcessor.
 */
public class TestSpecialRefareToOneTicketPreProcessor {

	/** The generator. */
	private MockAvailabilityObjectGeneratorWithMethodExposed generator;
	
	/**
	 * Sets up the fixture.
	 *
	 * @throws Exception the exception
	 */
	@Before
	public void setUp() throws Exception {
		generator = new MockAvailabilityObjectGeneratorWithMethodExposed();
	}

	/**
	 * Tear down.
	 *
	 * @throws Exception the exception
	 */
	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Test process.
	 */
	@Test
	public void testProcess() {
		AvailabilityInput mockAvailabilityInput;
		try {
			mockAvailabilityInput = generator.createMockAvailabilityInput(generator.createMockRequestedElementSets());
			// The clone is taken before any processing, so the expected value is built from an
			// untouched copy and the two paths work on separate objects.
			final AvailabilityInput clonedInput = (AvailabilityInput) mockAvailabilityInput.deepClone();
			final SpecialRefareToOneTicketPreProcessor preProcessor = new SpecialRefareToOneTicketPreProcessor();
			final IProductPreferenceMerger productPreferenceMerger = new SRT1TProductPreferenceMergerImpl();
			productPreferenceMerger.merge(clonedInput);
			
			// The check relies on AvailabilityInput equality; a DeepCloneException fails the test
			// instead of erroring it.
			Assert.assertEquals(clonedInput, preProcessor.process(mockAvailabilityInput, null));
		} catch (DeepCloneException e) {
			Assert.fail("Deep clone exception");			
		}
		
	}

}
