package com.dalrotia.ocg.standard.business.fare.milesandcurrency;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.ConversionTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.milesandcurrency.MilesAndCurrencyConversionResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ComplexExchangeRateInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ExchangeRateInterface;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.ApiException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.mockito.Mockito;

/**
 * Responsible for testing the correct functionality of
 * MilesAndCurrencyConversion class. It validates mainly the implementation of
 * updateInputMilesToCurrencyConversion method.
 */
public class TestMilesAndCurrencyConversion extends ExtendedTestCase {

	/**
	 * Mock MilesAndCurrencyConversion's requestMilesToCurrencyRate(and other methods which
	 * are being stubbed rather than mocked) such that it returns an assumed response
	 * from the API for an initial amount of 98 miles.
	 * 
	 * @throws ApiException
	 * @throws CommandException
	 * @throws RemoteException
	 */
	public void testUpdateInputMilesToCurrencyConversionMultiple()
	throws ApiException, CommandException, RemoteException {

		// The class under test is itself a mock, so each of its methods returns a default value
		// unless stubbed. Only updateInputMilesToCurrencyConversion runs real code (see below).
		MilesAndCurrencyConversion macc = Mockito.mock(MilesAndCurrencyConversion.class);
		MilesAndCurrencyConversionInput input = initializeInputMultiple();


		MilesAndCurrencyConversionResponse rate =
			Mockito.mock(MilesAndCurrencyConversionResponse.class);

		// This stub matches only this exact input instance with a null second argument. If the
		// real method passes anything else, the mock returns null instead of rate.
		Mockito.when(macc.requestMilesToCurrencyRate(input, null)).thenReturn(rate);
		// Mockito does not run the constructor when it creates a mock, so the real method runs
		// against uninitialised fields.
		Mockito.when(macc.updateInputMilesToCurrencyConversion(input, null)).thenCallRealMethod();

		ComplexExchangeRateInterface ceri = Mockito.mock(ComplexExchangeRateInterface.class);

		List<ExchangeRateInterface> listEri = new ArrayList<ExchangeRateInterface>();
		ExchangeRateInterface eri = Mockito.mock(ExchangeRateInterface.class);
		listEri.add(eri);

		// Builds an exchange rate path with exactly one entry, so the response offers a single
		// conversion step.
		Mockito.when(rate.getExchangeRate()).thenReturn(ceri);
		Mockito.when(ceri.getExchangeRatePath()).thenReturn(listEri);

		Mockito.when(eri.getToCurrencyCode()).thenReturn("MILES");
		// The rate of 98 fixes both expected results: 98 miles leave 0 and 108 miles leave 10 (108
		// - 98). That is what remains beyond whole multiples of the rate.
		Mockito.when(eri.getRate()).thenReturn(new Float(98.0));


		try {
			Long result = macc.updateInputMilesToCurrencyConversion(input, null);
			assertNotNull(result);
			// 98 miles at a rate of 98 is an exact multiple, so nothing is left over.
			assertEquals(result.intValue(), 0);
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (CommandException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mock MilesAndCurrencyConversion's requestMilesToCurrencyRate(and other methods which
	 * are being stubbed rather than mocked) such that it returns an assumed response
	 * from the API for an initial amount of 108 miles.
	 * 
	 * @throws ApiException
	 * @throws CommandException
	 * @throws RemoteException
	 */
	public void testUpdateInputMilesToCurrencyConversionNonMultiple()
	throws ApiException, CommandException, RemoteException {

		MilesAndCurrencyConversion macc = Mockito.mock(MilesAndCurrencyConversion.class);
		MilesAndCurrencyConversionInput input = initializeInputNonMultiple();


		MilesAndCurrencyConversionResponse rate =
			Mockito.mock(MilesAndCurrencyConversionResponse.class);

		Mockito.when(macc.requestMilesToCurrencyRate(input, null)).thenReturn(rate);
		Mockito.when(macc.updateInputMilesToCurrencyConversion(input, null)).thenCallRealMethod();

		ComplexExchangeRateInterface ceri = Mockito.mock(ComplexExchangeRateInterface.class);

		List<ExchangeRateInterface> listEri = new ArrayList<ExchangeRateInterface>();
		ExchangeRateInterface eri = Mockito.mock(ExchangeRateInterface.class);
		listEri.add(eri);

		Mockito.when(rate.getExchangeRate()).thenReturn(ceri);
		Mockito.when(ceri.getExchangeRatePath()).thenReturn(listEri);

		Mockito.when(eri.getToCurrencyCode()).thenReturn("MILES");
		Mockito.when(eri.getRate()).thenReturn(new Float(98.0));


		try {
			Long result = macc.updateInputMilesToCurrencyConversion(input, null);
			assertNotNull(result);
			// One multiple of 98 is used up, which leaves 108 - 98 = 10.
			assertEquals(result.intValue(), 10);
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (CommandException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Helper method for initializing MilesAndCurrencyConversionInput.
	 * 
	 * @return MilesAndCurrencyConversionInput that was created.
	 */
	private MilesAndCurrencyConversionInput initializeInputMultiple (){
		MilesAndCurrencyConversionInput generate=new MilesAndCurrencyConversionInput();
		generate.setConversionDate(new Date());
		generate.setConversionTo(ConversionTypeEnum.CURRENCY);
		generate.setConversionFrom(ConversionTypeEnum.MILES);
		generate.setCurrencyTo("SGD");
		// This equals the stubbed rate of 98, so the amount is an exact multiple of it.
		generate.setInitialMilesAmount(new Long(98));
		generate.setPublishMilesAirline("SQ");
		return generate;
	}

	/**
	 * Method that initializes MilesAndCurrencyConversionInput object such that it mocks the 
	 * condition needed for testing the functionality of calling 
	 * updateInputMilesToCurrencyConversion(..) with an initial amount of 108 miles.
	 * 
	 * @return Input that was created.
	 */
	private MilesAndCurrencyConversionInput initializeInputNonMultiple (){
		MilesAndCurrencyConversionInput generate=new MilesAndCurrencyConversionInput();
		generate.setConversionDate(new Date());
		generate.setConversionTo(ConversionTypeEnum.CURRENCY);
		generate.setConversionFrom(ConversionTypeEnum.MILES);
		generate.setCurrencyTo("SGD");
		// 108 = 98 + 10: one whole multiple of the stubbed rate plus 10 left over.
		generate.setInitialMilesAmount(new Long(108));
		generate.setPublishMilesAirline("SQ");
		return generate;
	}
}
