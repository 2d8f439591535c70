/*
 * Unit tests for the private checkTransportNumber of TravelShopperFactorizer, which compares the
 * transport numbers of two TransportationSegment objects. Each test sets one number on each of two
 * new segments, calls the method reflectively through PowerMock's Whitebox and asserts the Boolean
 * it returns. Taken together, the cases expect the comparison to ignore leading zeros, to treat
 * numbers that only share a suffix as different, and to compare a trailing letter exactly.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate;

import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;

import org.junit.Assert;
import org.junit.Test;
import org.powermock.reflect.Whitebox;

/**
 * Holds no fields, and each test builds its own segments, so the tests share no state and can run
 * in any order.
 */
public class TestTravelShopperFactorizer
{

	/**
	 * @description : tests whether the method <code>checkTransportNumber</code> detects numeric flight numbers.
	 */
	@Test
	public void testCheckTransportNumber_sameNumericNumbers()
	{
		// Two separate segment objects are used, so the method has to compare the numbers they
		// carry rather than the segment references.
		TransportationSegment transportationSegment = new TransportationSegment();
		transportationSegment.setTransportNumber("123");
		TransportationSegment anotherTransportationSegment = new TransportationSegment();
		anotherTransportationSegment.setTransportNumber("123");

		try
		{
			// Passing the class instead of an instance makes Whitebox look for a static method
			// named checkTransportNumber that takes the two segments, and the Object it returns is
			// cast to Boolean for the assertion.
			Assert.assertTrue(
					"The two transport numbers must be considered as identical.",
					(Boolean) Whitebox.invokeMethod(
							TravelShopperFactorizer.class,
							"checkTransportNumber", transportationSegment,
							anotherTransportationSegment));

		} catch (Exception e)
		{
			// Only exceptions land here, such as a method that cannot be found or an exception
			// thrown inside it; a failed assertion throws AssertionError, which is an Error, so it
			// skips this catch and fails the test on its own.
			Assert.fail("Exception thrown calling private method checkTransportNumber()");
		}
	}

	/**
	 * @description : tests whether the method <code>checkTransportNumber</code> detects numeric flight numbers.
	 */
	@Test
	public void testCheckTransportNumber_differentNumericNumbers()
	{
		TransportationSegment transportationSegment = new TransportationSegment();
		transportationSegment.setTransportNumber("123");
		TransportationSegment anotherTransportationSegment = new TransportationSegment();
		// The lengths and digits both differ, 123 against 7890, so the result must be false.
		anotherTransportationSegment.setTransportNumber("7890");

		try
		{
			Assert.assertFalse(
					"The two transport numbers must be considered as different.",
					(Boolean) Whitebox.invokeMethod(
							TravelShopperFactorizer.class,
							"checkTransportNumber", transportationSegment,
							anotherTransportationSegment));

		} catch (Exception e)
		{
			Assert.fail("Exception thrown calling private method checkTransportNumber()");
		}
	}

	@Test
	public void testCheckTransportNumber_similarNumericNumbers_startWithZero()
	{
		TransportationSegment transportationSegment = new TransportationSegment();
		transportationSegment.setTransportNumber("123");
		TransportationSegment anotherTransportationSegment = new TransportationSegment();
		// The only difference is a leading zero: 0123 must match 123, so the method is expected to
		// ignore leading zeros instead of comparing the raw strings.
		anotherTransportationSegment.setTransportNumber("0123");

		try
		{
			Assert.assertTrue(
					"The two transport numbers must be considered as identical.",
					(Boolean) Whitebox.invokeMethod(
							TravelShopperFactorizer.class,
							"checkTransportNumber", transportationSegment,
							anotherTransportationSegment));

		} catch (Exception e)
		{
			Assert.fail("Exception thrown calling private method checkTransportNumber()");
		}
	}

	@Test
	public void testCheckTransportNumber_similarNumericNumbers_startWithNonZero()
	{
		TransportationSegment transportationSegment = new TransportationSegment();
		transportationSegment.setTransportNumber("121");
		TransportationSegment anotherTransportationSegment = new TransportationSegment();
		// 4121 ends with 121, but the extra leading digit is 4, not 0, so sharing a suffix alone
		// must not count as a match.
		anotherTransportationSegment.setTransportNumber("4121");

		try
		{
			Assert.assertFalse(
					"The two transport numbers must be considered as different.",
					(Boolean) Whitebox.invokeMethod(
							TravelShopperFactorizer.class,
							"checkTransportNumber", transportationSegment,
							anotherTransportationSegment));

		} catch (Exception e)
		{
			Assert.fail("Exception thrown calling private method checkTransportNumber()");
		}
	}

	/**
	 * @description : tests whether the method <code>checkTransportNumber</code> detects alpha-numeric flight numbers
	 *              where the check letter is the same.
	 */
	@Test
	public void testCheckTransportNumber_sameAlphaNumericNumbers()
	{
		TransportationSegment transportationSegment = new TransportationSegment();
		transportationSegment.setTransportNumber("4567T");
		TransportationSegment anotherTransportationSegment = new TransportationSegment();
		// The digits and the trailing letter T are the same in both numbers.
		anotherTransportationSegment.setTransportNumber("4567T");

		try
		{
			Assert.assertTrue(
					"The two transport numbers must be considered as identical.",
					(Boolean) Whitebox.invokeMethod(
							TravelShopperFactorizer.class,
							"checkTransportNumber", transportationSegment,
							anotherTransportationSegment));

		} catch (Exception e)
		{
			Assert.fail("Exception thrown calling private method checkTransportNumber()");
		}
	}

	/**
	 * @description : tests whether the method <code>checkTransportNumber</code> detects alpha-numeric flight numbers
	 *              where the check letter is different.
	 */
	@Test
	public void testCheckTransportNumber_differentAlphaNumericNumbers()
	{
		TransportationSegment transportationSegment = new TransportationSegment();
		transportationSegment.setTransportNumber("4567T");
		TransportationSegment anotherTransportationSegment = new TransportationSegment();
		// The digits 4567 agree but the trailing letter differs, T against U, so the letter must
		// be part of the comparison.
		anotherTransportationSegment.setTransportNumber("4567U");

		try
		{
			Assert.assertFalse(
					"The two transport numbers must be considered as different.",
					(Boolean) Whitebox.invokeMethod(
							TravelShopperFactorizer.class,
							"checkTransportNumber", transportationSegment,
							anotherTransportationSegment));

		} catch (Exception e)
		{
			Assert.fail("Exception thrown calling private method checkTransportNumber()");
		}
	}

	/**
	 * @description : tests whether the method <code>checkTransportNumber</code> considers alpha-numeric flight numbers
	 *              differing only by a leading zero as identical.
	 */
	@Test
	public void testCheckTransportNumber_similarAlphaNumericNumbers_startWithZero()
	{
		TransportationSegment transportationSegment = new TransportationSegment();
		transportationSegment.setTransportNumber("4567T");
		TransportationSegment anotherTransportationSegment = new TransportationSegment();
		// 04567T must match 4567T, so leading zeros are expected to be ignored for numbers that
		// end in a letter as well as for all-digit ones.
		anotherTransportationSegment.setTransportNumber("04567T");

		try
		{
			Assert.assertTrue(
					"The two transport numbers must be considered as identical.",
					(Boolean) Whitebox.invokeMethod(
							TravelShopperFactorizer.class,
							"checkTransportNumber", transportationSegment,
							anotherTransportationSegment));

		} catch (Exception e)
		{
			Assert.fail("Exception thrown calling private method checkTransportNumber()");
		}
	}

}
