package com.dalrotia.ocg.standard.iovalidation;

import com.dalrotia.jcp.rules.execution.Result;
import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;

/**
 * Test class for IOValidator.
 */
public class IOValidatorTest extends IOValidator {

	/**
	 * Unit test for the instance creation.
	 */
	@Test
	public void testSetContext() {
		// Mock context containing the validation parameters.
		final Context inputContext = Mockito.mock(Context.class);
		final DataMap inputDataMap = new DataMap();
		inputDataMap.add("IO_VALIDATION", "all"); //$NON-NLS-1$ //$NON-NLS-2$
		PowerMockito.when(inputContext.getInDataMap()).thenReturn(inputDataMap);

		// setContext registers a validator for the thread only when a validation parameter is
		// found; here IO_VALIDATION is "all".
		IOValidator.setContext(Thread.currentThread(), inputContext);
		Assert.assertNotNull(IOValidator.instances.get(Thread.currentThread()));
		Assert.assertEquals(inputContext, IOValidator.instances.get(Thread.currentThread()).inputContext);
		Assert.assertEquals("all", IOValidator.instances.get(Thread.currentThread()).loggingParameter); //$NON-NLS-1$

		// instances is static and keyed by thread, so a validator left here would be seen by any
		// later test on the same thread.
		IOValidator.instances.clear();
	}

	/**
	 * Unit test for setCSIN.
	 */
	@Test
	public void testSetCSIn() {
		// Mock context containing the validation parameters.
		final Context inputContext = Mockito.mock(Context.class);
		final DataMap inputDataMap = new DataMap();
		inputDataMap.add("IO_VALIDATION", "all"); //$NON-NLS-1$ //$NON-NLS-2$
		PowerMockito.when(inputContext.getInDataMap()).thenReturn(inputDataMap);

		IOValidator.setContext(Thread.currentThread(), inputContext);
		// Flow from CSIN is Fare_FlexPricerUpsell
		String csin = "<Fare_FlexPricerUpsell><numberOfUnit><unitNumberDetail>"; //$NON-NLS-1$
		// The flow type comes from the leading element of the CSIN: Fare_FlexPricerUpsell gives
		// FLEXPRICER_UPSELL.
		IOValidator.setCSIn(Thread.currentThread(), csin);
		Assert.assertNotNull(IOValidator.instances.get(Thread.currentThread()));
		Assert.assertEquals(csin, IOValidator.instances.get(Thread.currentThread()).csin);
		Assert.assertEquals("FLEXPRICER_UPSELL", IOValidator.instances.get(Thread.currentThread()).flowType); //$NON-NLS-1$

		// Do it again with an unknow CSIN for Flow.
		csin = "<dummyflow><numberOfUnit><unitNumberDetail>"; //$NON-NLS-1$
		// A second setCSIn on the same thread replaces the stored CSIN, and an unrecognised root
		// element gives "Unresolved flow".
		IOValidator.setCSIn(Thread.currentThread(), csin);
		Assert.assertNotNull(IOValidator.instances.get(Thread.currentThread()));
		Assert.assertEquals(csin, IOValidator.instances.get(Thread.currentThread()).csin);
		Assert.assertEquals("Unresolved flow", IOValidator.instances.get(Thread.currentThread()).flowType); //$NON-NLS-1$

		IOValidator.instances.clear();
	}

	/**
	 * Unit test for setCSOUT
	 */
	@Test
	public void testSetCSOut() {
		// Mock context containing the validation parameters.
		final Context inputContext = Mockito.mock(Context.class);
		final DataMap inputDataMap = new DataMap();
		inputDataMap.add("IO_VALIDATION", "all"); //$NON-NLS-1$ //$NON-NLS-2$
		PowerMockito.when(inputContext.getInDataMap()).thenReturn(inputDataMap);

		IOValidator.setContext(Thread.currentThread(), inputContext);
		final String csout = "<Fare_FlexPricerUpsellReply>"; //$NON-NLS-1$
		IOValidator.setCSOut(Thread.currentThread(), csout);

		Assert.assertNotNull(IOValidator.instances.get(Thread.currentThread()));
		Assert.assertEquals(csout, IOValidator.instances.get(Thread.currentThread()).csout);

		IOValidator.instances.clear();
	}

	/**
	 * Unit test for setDMOut.
	 */
	@Test
	public void testSetDMOut() {
		// Mock context containing the validation parameters.
		final Context inputContext = Mockito.mock(Context.class);
		final DataMap inputDataMap = new DataMap();
		inputDataMap.add("IO_VALIDATION", "all"); //$NON-NLS-1$ //$NON-NLS-2$
		PowerMockito.when(inputContext.getInDataMap()).thenReturn(inputDataMap);

		// Uses this class's setContext so the validator logs to the standard output.
		setContext(Thread.currentThread(), inputContext);
		// These calls act on the IOValidatorTest registered just above, so their log text goes
		// through the overriding log() to standard output.
		IOValidator.setCSIn(Thread.currentThread(), "<Fare_FlexPricerUpsell><Fare_FlexPricerUpsell>"); //$NON-NLS-1$
		IOValidator.setCSOut(Thread.currentThread(), "<Fare_FlexPricerUpsellReply><Fare_FlexPricerUpsellReply>"); //$NON-NLS-1$
		final DataMap outputDataMap = new DataMap();
		outputDataMap.add("TX_STATUS", "all"); //$NON-NLS-1$ //$NON-NLS-2$

		// Catch the output resulting from setDMOut(), contained in a string.
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final PrintStream oldStdOut = System.out;
		// Standard output is redirected only around setDMOut, whose logged text must hold the
		// input parameter, the raw CSIN and CSOUT, and the output data map.
		System.setOut(new PrintStream(baos));

		IOValidator.setDMOut(Thread.currentThread(), outputDataMap);
		System.setOut(oldStdOut);

		// Data map entries are logged as XML elements named after their keys.
		Assert.assertTrue(baos.toString().contains("<IO_VALIDATION>all</IO_VALIDATION>")); //$NON-NLS-1$
		Assert.assertTrue(baos.toString().contains("<Fare_FlexPricerUpsell><Fare_FlexPricerUpsell>")); //$NON-NLS-1$
		Assert.assertTrue(baos.toString().contains("<Fare_FlexPricerUpsellReply><Fare_FlexPricerUpsellReply>")); //$NON-NLS-1$
		Assert.assertTrue(baos.toString().contains("<TX_STATUS>all</TX_STATUS>")); //$NON-NLS-1$

		IOValidator.instances.clear();
	}

	/**
	 * Unit test for setDWMResults.
	 */
	@Test
	public void testSetDWMResults() {
		// Mock context containing the validation parameters.
		final Context inputContext = Mockito.mock(Context.class);
		final DataMap inputDataMap = new DataMap();
		inputDataMap.add("IO_VALIDATION", "all"); //$NON-NLS-1$ //$NON-NLS-2$
		PowerMockito.when(inputContext.getInDataMap()).thenReturn(inputDataMap);

		// Empty map is given, just making sure the map is there and is equal to
		// the one given in input
		IOValidator.setContext(Thread.currentThread(), inputContext);
		final Map<String, Result> dwmResults = new HashMap<String, Result>();
		IOValidator.setDWMResults(Thread.currentThread(), dwmResults);
		Assert.assertNotNull(IOValidator.instances.get(Thread.currentThread()));
		// assertEquals on maps compares contents, so an empty map only has to match another empty
		// map.
		Assert.assertEquals(dwmResults, IOValidator.instances.get(Thread.currentThread()).dwmResults);

		IOValidator.instances.clear();
	}

	/**
	 * Unit test for {@link IOValidator#removeValidator(Thread)}.
	 */
	@Test
	public void testRemoveValidator() {
		// Mock context containing the validation parameters.
		final Context inputContext = Mockito.mock(Context.class);
		final DataMap inputDataMap = new DataMap();
		PowerMockito.when(inputContext.getInDataMap()).thenReturn(inputDataMap);

		// We first creates an instance and then remove it.
		IOValidator.setContext(Thread.currentThread(), inputContext);
		// With an empty input data map no validator is registered, so this also checks that
		// removing a thread with no entry leaves the lookup null.
		IOValidator.removeValidator(Thread.currentThread());
		Assert.assertNull(IOValidator.instances.get(Thread.currentThread()));
	}

	/**
	 * Unit test for getValidationParameter.
	 */
	@Test
	public void testGetValidationParameter() {
		// Mock first with no parameter.
		final Context inputContext = Mockito.mock(Context.class);
		final DataMap inputDataMap = new DataMap();
		final SiteContext paramContext = Mockito.mock(SiteContext.class);

		PowerMockito.when(inputContext.getInDataMap()).thenReturn(inputDataMap);
		// With no IO_VALIDATION entry and no site context stubbed, no parameter is found and null
		// is returned.
		Assert.assertNull(IOValidator.getValidationParameter(inputContext));

		// Add the IO_VALIDATION parameter
		inputDataMap.add("IO_VALIDATION", "all"); //$NON-NLS-1$ //$NON-NLS-2$
		Assert.assertEquals("all", IOValidator.getValidationParameter(inputContext)); //$NON-NLS-1$

		// Add the SO_SITE_IO_VALIDATION parameter
		try {
			// Both the site parameter SITE_IO_VALIDATION and the SO_SITE_IO_VALIDATION entry are
			// set to "csin", so this test does not show which one the lookup reads.
			PowerMockito.when(inputContext.getSiteContext()).thenReturn(paramContext);
			PowerMockito.when(paramContext.getStringParameter("SITE_IO_VALIDATION", true)).thenReturn("csin"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (final Exception e1) {
			e1.printStackTrace();
		}
		inputDataMap.add("SO_SITE_IO_VALIDATION", "csin"); //$NON-NLS-1$ //$NON-NLS-2$

		// IO_VALIDATION takes precedence.
		Assert.assertEquals("all", IOValidator.getValidationParameter(inputContext)); //$NON-NLS-1$

		// Removing IO_VALIDATION leaves only SO_SITE_IO_VALIDATION.
		inputDataMap.remove("IO_VALIDATION"); //$NON-NLS-1$
		// Once IO_VALIDATION is removed, the lookup falls back to the site-level value "csin".
		Assert.assertEquals("csin", IOValidator.getValidationParameter(inputContext)); //$NON-NLS-1$

	}

	/**
	 * Used to redefined the log method and avoid burdening the test results.
	 */
	@Override
	protected void log(final String text) {
		// Printing rather than using the inherited logging lets testSetDMOut capture the text from
		// System.out.
		System.out.println(text);
	}

	/**
	 * Creates a new validator for the current thread if validation parameters are on.
	 * 
	 * @param thread
	 *           - the current thread.
	 * @param inputContext
	 *           - the input context containing the various validation parameters (IO_VALIDATION, SO_SITE_IO_VALIDATION).
	 */
	public static void setContext(final Thread thread, final Context inputContext) {
		// This static method hides IOValidator.setContext, so only unqualified calls from this
		// class reach it. It registers an IOValidatorTest so that logging goes to standard output.
		String validationParameterValue;

		// A validator is created only when a parameter value exists; otherwise the thread keeps
		// whatever entry it already had.
		if ((validationParameterValue = IOValidator.getValidationParameter(inputContext)) != null) {
			@SuppressWarnings("synthetic-access")
			final IOValidator ioValidator = new IOValidatorTest();

			ioValidator.inputContext = inputContext;
			ioValidator.loggingParameter = validationParameterValue;
			// put replaces any validator already registered for this thread.
			IOValidator.instances.put(thread, ioValidator);
		}
	}
}
