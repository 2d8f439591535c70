package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.OpenConnectorNGType;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_NGWSVerbHandler;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesOpenConnectorOCFailureTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesOpenConnectorOCIncorrectResponseTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesOpenConnectorTechnicalException;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test class for {@link OCNGStrategy}
 * 
 */
public class TestOCNGStrategy {

	private OCNGStrategy m_strategy;

	/**
	 * Sets up the {@link OCNGStrategy} by providing a site parameter
	 */
	@Before
	public void setUp() {
		// The strategy is built from site parameters; only the connector URL is provided here.
		final DataMap params = new DataMap();
		params.put("SITE_MILES_OC_URL", "http://localhost");
		m_strategy = new OCNGStrategy(params);
	}

	/**
	 * Verifies that the {@link OCNGStrategy#createVerbHandler()} returns an
	 * instance of a {@link MilesProvider_NGWSVerbHandler}, 
	 *  otherwise an assertion error is thrown
	 * 
	 * @throws FareSystemException
	 * 
	 * @see Assert#assertTrue(boolean)
	 */
	@Test
	public void testCreateVerbHandler() throws FareSystemException {
		Assert.assertTrue(m_strategy.createVerbHandler() instanceof MilesProvider_NGWSVerbHandler);
	}

	/**
	 * Verifies that the {@link OCNGStrategy#createMilesRetrieverService(MilesProvider_NGWSVerbHandler)}
	 * returns an instance of a {@link OpenConnectorNGType}, otherwise an assertion error is thrown
	 * 
	 * @throws FareSystemException
	 * 
	 * @see Assert#assertTrue(boolean)
	 */
	@Test
	public void testCreateMilesRetrieverService() throws FareSystemException {
		Assert.assertTrue(m_strategy
				.createMilesRetrieverService(m_strategy.createVerbHandler()) instanceof OpenConnectorNGType);
	}

	/**
	 * Verifies that a no caused {@link CommandException} will returns a {@link MilesOpenConnectorOCFailureTechnicalException}
	 */
	@Test
	public void testCreateFareExceptionFromCommandExceptionNoCause() {
		// A command exception without a cause maps to the connector failure exception with the
		// generic failure id.
		final CommandException exception = new FunctionalException(
				new Message());
		final MilesExternalSystemTechnicalException e = m_strategy
				.createFareExceptionFromCommandException(exception);
		Assert.assertTrue(e instanceof MilesOpenConnectorOCFailureTechnicalException);
		Assert.assertEquals(FareMessages.ERROR_MILES_OC_FAILURE, e.getErrorId());
		Assert.assertTrue(e.getMessage().contains("No Cause in TechnicalException"));
	}

	/**
	 * Verifies that a {@link NullPointerException} caused {@link CommandException} will returns a {@link MilesOpenConnectorOCIncorrectResponseTechnicalException}
	 */
	@Test
	public void testCreateFareExceptionFromCommandExceptionNPE() {
		// A NullPointerException cause is reported as an incorrect response with the invalid-data
		// error id.
		final CommandException exception = new FunctionalException(
				new Message(), new NullPointerException());
		final MilesExternalSystemTechnicalException e = m_strategy
				.createFareExceptionFromCommandException(exception);
		Assert.assertTrue(e instanceof MilesOpenConnectorOCIncorrectResponseTechnicalException);
		Assert.assertEquals(FareMessages.ERROR_MILES_OC_FAILURE_INVALID_DATA, e.getErrorId());
		Assert.assertTrue(e.getMessage().contains("Caused by NullPointerException"));
	}

	/**
	 * Verifies that a caused {@link CommandException} will returns a {@link MilesOpenConnectorTechnicalException}
	 */
	@Test
	public void testCreateFareExceptionFromCommandExceptionDifferentCause() {
		// Any other cause falls back to the generic connector exception, still with the generic
		// failure id.
		final CommandException exception = new FunctionalException(
				new Message(), new Exception());
		final MilesExternalSystemTechnicalException e = m_strategy
				.createFareExceptionFromCommandException(exception);
		Assert.assertTrue(e instanceof MilesOpenConnectorTechnicalException);
		Assert.assertEquals(FareMessages.ERROR_MILES_OC_FAILURE, e.getErrorId());
		Assert.assertTrue(e.getMessage().contains("Unknown cause"));
	}

	/**
	 * Verifies that a {@link OCNGStrategy#shiftTimeToCalendar(Date, TimeZone)} returns a {@link Calendar} correctly set
	 */
	@Test
	public void testShiftTimeToCalendar() {
		// 10 ms after the epoch, read in GMT-2, shifts by the 2-hour offset: 10 + 7,200,000 =
		// 7,200,010 ms.
		final Date date = new Date(10L);
		final TimeZone timeZone = TimeZone.getTimeZone("GMT-2");
		final Calendar cal = m_strategy.shiftTimeToCalendar(date, timeZone);
		Assert.assertEquals(7200010L, cal.getTimeInMillis());
		Assert.assertEquals(TimeZone.getTimeZone("GMT-2"), cal.getTimeZone());
	}

	/**
	 * Verifies that {@link OCNGStrategy#shiftTimeToCalendar(Date, TimeZone)} with no time zone
	 * keeps the date and a usable calendar
	 */
	@Test
	public void testShiftTimeToCalendarWithoutTimeZone() {
		final Date date = new Date(7200010L);
		final Calendar cal = m_strategy.shiftTimeToCalendar(date, null);
		final Calendar expected = Calendar.getInstance();
		expected.setTime(date);
		Assert.assertEquals(7200010L, cal.getTimeInMillis());
		Assert.assertEquals(expected.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.HOUR_OF_DAY));
	}
}
