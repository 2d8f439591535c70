/*
 * Checks how PriceBookedItineraryResponseAdaptor converts a booked-itinerary pricing response into
 * the PriceItineraryResponse view. Before each test, setUp reads a recorded reply from an XML file
 * in the test's package and unmarshals it with JiBX. It wraps the reply as a
 * PriceBookedItineraryResponse and passes it to the adaptor along with an IdMapper for 20
 * passengers. Both objects are kept in fields that every test reads. Tests either compare the
 * adaptor against values taken from the wrapped source, against fixed values from the recorded
 * file, or expect null, false or zero from getters.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.adaptor;

import com.dalrotia.jcp.access.oneaxml.fare.PricePNRWithBookingClass;
import com.dalrotia.jcp.access.oneaxml.fare.PricePNRWithBookingClassReply;
import com.dalrotia.ocg.standard.access.common.helpers.AmadeusDateAndTimeHelper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdContainer;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.TypedId;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.FareCalculationInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.v_7.PriceBookedItineraryWithBookingClassResponseImpl;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;

/**
 * JUnit 3 style test case: methods whose names start with "test" run as tests, and the overridden
 * setUp rebuilds both fixture fields before each one, so no test sees state left by another.
 */
public class TestPriceBookedItineraryResponseAdaptor 
extends ExtendedTestCase {

	/**
	 * Wrapped source response built in setUp; tests read it to compute expected values
	 * independently of the adaptor.
	 */
	PriceBookedItineraryResponse	responseToAdapt;

	/**
	 * Adaptor under test, held by its interface type, so tests can call only what
	 * PriceItineraryResponse declares.
	 */
	PriceItineraryResponse			adaptedResponse;

	private static final int FIRST_LINE_NUMBER = 1;

	@Override
	public void setUp() {
		// Any exception from reading the file, unmarshalling or building the adaptor is caught and
		// reported through fail, so the test stops with a readable message instead of an
		// unexpected error.
		try {
			// The base class setup runs before the fixture is built.
			super.setUp();
			// The fixed expectations in later tests (HKD total of 641.00, one CAD fee of 30.41,
			// endorsement text, bank selling rate) all depend on this file's contents, so editing
			// the file means updating those assertions.
			String fileContents = readContentFromPackageFile("TPCBRR_1PAX_Miles.xml");
			// The adapter is given a request object, null and the reply class; only the response
			// direction is used here, by setting the XML string and then asking for the parsed
			// object.
			JIBXToXMLStringAdapter xmlStrAdapter = new JIBXToXMLStringAdapter(
					new PricePNRWithBookingClass(), null,
					PricePNRWithBookingClassReply.class);
			xmlStrAdapter.setResponseAsXMLString(fileContents);
			// The cast matches the reply class passed to the adapter above; a file holding a
			// different root element would fail here and end up in the catch block.
			PricePNRWithBookingClassReply reply = (PricePNRWithBookingClassReply) xmlStrAdapter
					.getResponseAsXmlObject();
			// Wraps the raw reply in the PriceBookedItineraryResponse implementation that the
			// adaptor reads from.
			responseToAdapt = new PriceBookedItineraryWithBookingClassResponseImpl(
					reply);
			int numPax = 20;
			// The adaptor is built from the same wrapped response that the tests read, which lets
			// value-preservation tests compare the two directly.
			adaptedResponse = new PriceBookedItineraryResponseAdaptor(
					responseToAdapt, createIdMapper(numPax), null, false);
		} catch (Exception ex) {
			// Only the exception message is kept in the failure text; the stack trace is dropped.
			fail("error trying to unmarshal XML -> Java object:"
					+ ex.getMessage());
		}
	}

	private IdMapper createIdMapper(int numPax) {
		IdMapper idMapper = new IdMapper();
		for (int i = FIRST_LINE_NUMBER; i <= numPax; i++) {
			// Ids are built from decimal strings, so the line number text is exactly
			// String.valueOf(i), for example "7".
			TypedId paxLineNumber = TypedId.valueOf(
					TypedId.Type.PASSENGER_LINE_NUMBER, String.valueOf(i));
			// The tattoo is offset by one from the line number, for example line "7" gets tattoo
			// "8".
			TypedId paxTattoo = TypedId.valueOf(TypedId.Type.PASSENGER_TATTOO,
					String.valueOf(i + 1));
			// Each passenger's line number and tattoo go into one container, so the mapper can
			// relate the two ids for that passenger.
			idMapper.addId(new IdContainer.Builder().lineNumber(paxLineNumber)
					.tattoo(paxTattoo).build());
		}
		return idMapper;
	}

	/**
	 * Scans the ticket's messages in index order and returns the text of the first one whose type
	 * equals messageType. If the ticket has no messages or none of that type, it returns null. The
	 * value-preservation test calls it with type 2 to get the expected endorsement.
	 */
	private String getMessage(TicketInterface ticket, int messageType) {
		for (int i = 0; i < ticket.getNumberOfMessages(); i++) {
			if (ticket.getMessageType(i) == messageType) {
				return ticket.getMessage(i);
			}

		}
		return null;
	}

	/**
	 * Checks that the adaptor passes the source values through unchanged: the ticket image count
	 * must equal the source ticket count, and for each index the raw fare calculation and the
	 * endorsement must match the source ticket at the same index.
	 */
	public void testResponseValuesNotChanged() {
		// The image count is read once and reused as the loop bound, so source tickets are read by
		// the same indexes as adaptor images.
		int numTicketImages = adaptedResponse.getNumberOfTicketImages();
		assertEquals(responseToAdapt.getNumberOfTickets(), numTicketImages);
		for (int ticketImageIndex = 0; ticketImageIndex < numTicketImages; ticketImageIndex++) {
			TicketInterface currentTicket = responseToAdapt
					.getTicket(ticketImageIndex);
			FareCalculationInterface fareCalculation = currentTicket
					.getFareCalculation();
			// When the source ticket has a fare calculation, its raw text must come back as is.
			// When it has none, the adaptor must return null rather than an empty value.
			if (fareCalculation != null) {
				assertEquals(fareCalculation.getRawFareCalculation(),
						adaptedResponse
								.getFareCalculationRawResponse(ticketImageIndex));
			} else {
				assertNull(adaptedResponse.getFareCalculationRawResponse(ticketImageIndex));
			}
			// The expected endorsement is the first type-2 message on the source ticket, or null
			// if the ticket has none.
			assertEquals(adaptedResponse.getEndorseMessage(ticketImageIndex),
					getMessage(currentTicket, 2));
		}
	}

	/**
	 * For each image, the adaptor's last ticketing date must equal the source ticket's date as
	 * formatted by AmadeusDateAndTimeHelper.getAmadeusDate, so the adaptor and the helper must
	 * agree on the format.
	 */
	public void testLastTicketDate() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertEquals(
					adaptedResponse.getLastTicketDate(i),
					AmadeusDateAndTimeHelper.getAmadeusDate(responseToAdapt
							.getTicket(i).getLastTicketingDate()));
		}
	}

	/**
	 * The fare id for each image must be the source ticket ID read as a decimal int. A non-numeric
	 * ID makes parseInt throw, and the test fails.
	 */
	public void testFareReference() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertEquals(adaptedResponse.getFareId(i), Integer
					.parseInt(responseToAdapt.getTicket(i).getID()));
		}
	}

	/**
	 * With the first three arguments null, passenger number i must map to ticket image i - 1; for
	 * example 1 gives 0 and 2 gives 1. The loop covers 1 to n - 1, so it makes no assertion when
	 * the adaptor reports at most one passenger.
	 */
	public void testGetTicketImageIndex() {
		int n = adaptedResponse.getNumberOfPassengers();
		for (int i = 1; i < n; i++) {
			assertEquals(i - 1, adaptedResponse.getTicketImageIndex(null,
				null, null, i));
		}
	}

	/**
	 * The adaptor must report no GST amount for any ticket image in this response.
	 */
	public void testGetPassengerGSTAmount() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNull(
					adaptedResponse.getPassengerGSTAmount(i));
		}
	}

	/**
	 * Passes an empty array and asserts nothing, so the test fails only if the setter throws on
	 * zero-length input.
	 */
	public void testSetNumberOfSegmentsPerElement() {
		int[] numberOfSegmentsPerElementArray = new int[0];
		adaptedResponse
				.setNumberOfSegmentsPerElement(numberOfSegmentsPerElementArray);
	}


	/**
	 * Fixed value from the recorded file: the endorsement of the first ticket image.
	 */
	public void testGetEndorseMessage() {
		assertEquals("NONENDORSABLE NONREROUTABLE NONREFUNDABLE", adaptedResponse.getEndorseMessage(0));
	}


	/**
	 * The bank selling rate comes back as text with all four decimals kept, so it is compared as a
	 * string rather than as a number.
	 */
	public void testGetFareCalculationBankSellingRate() {
		assertEquals("7.7975", adaptedResponse.getFareCalculationBankSellingRate(0));
	}


	/**
	 * The first ticket image in the recorded file carries exactly one OB fee, which makes fee
	 * index 0 the only valid one.
	 */
	public void testGetNumberOBFees() {
		assertEquals(1, adaptedResponse.getNumberOBFees(0));
	}


	/**
	 * Currency of the single OB fee at image 0, fee 0.
	 */
	public void testGetOBFeeCurrency() {
		assertEquals("CAD", adaptedResponse.getOBFeeCurrency(0, 0));
	}


	/**
	 * The fee value is compared as the string "30.41", so formatting changes such as "30.410"
	 * would break the test.
	 */
	public void testGetOBFeeValue() {
		assertEquals("30.41", adaptedResponse.getOBFeeValue(0, 0));
	}


	/**
	 * Fee index 1 is one past the single fee; the adaptor must return null here instead of
	 * throwing for an out-of-range index.
	 */
	public void testGetNullObFeeValue() {
		assertNull(adaptedResponse.getOBFeeValue(0, 1));
	}


	/**
	 * The expected value is boxed as a Double and compared with equals, so the getter must return
	 * a Double equal to exactly 641.0.
	 */
	public void testGetPassengerTotalFareAmount() {
		assertEquals( new Double( 641.00 ), adaptedResponse.getPassengerTotalFareAmount(0) );
	}


	/**
	 * The total fare currency (HKD) differs from the OB fee currency (CAD) and the legal fare
	 * currency (USD) checked elsewhere, so each getter is tied to its own source field.
	 */
	public void testGetPassengerTotalFareCurrency() {
		assertEquals("HKD", adaptedResponse.getPassengerTotalFareCurrency(0));
	}


	/**
	 * Fare type for the first image is the integer 5 taken from the recorded reply.
	 */
	public void testFareType() {
		assertEquals( 5, adaptedResponse.getPassengerFareType(0) );
	}


	/**
	 * The adaptor must report 0 digits in amounts for this response.
	 */
	public void testGetNumberOfDigitsInAmounts() {
		assertEquals(0, adaptedResponse.getNumberOfDigitsInAmounts());
	}


	/**
	 * The agent fee for the first image must be null.
	 */
	public void testGetAgentFee() {
		assertNull(adaptedResponse.getAgentFee(0));
	}


	/**
	 * Walks every flight segment of every recommended segment and expects no airline. It then
	 * calls the getter once more at (0, 0), so the getter is still exercised even when the loops
	 * run zero times.
	 */
	public void testGetAirline() {
		for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
				assertNull(adaptedResponse.getAirline(j, i));
			}
		}		
		assertNull(adaptedResponse.getAirline(0, 0));
	}


	/**
	 * The amount with taxes and fees in faring must be null for each ticket image.
	 */
	public void testGetAmountWithTaxesAndFeesInFaring() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNull(adaptedResponse.getAmountWithTaxesAndFeesInFaring(i));
		}		
	}


	/**
	 * Same pattern as the airline test: null arrival airport for every segment, plus a direct call
	 * at (0, 0) that must also return null.
	 */
	public void testGetArrivalAirport() {
		for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
				assertNull(adaptedResponse.getArrivalAirport(j, i));
			}
		}		
		assertNull(adaptedResponse.getArrivalAirport(0, 0));
	}


	/**
	 * This getter takes no index, so one null check covers the whole response.
	 */
	public void testGetBaseFareAmount() {
		assertNull(adaptedResponse.getBaseFareAmount());
	}


	/**
	 * Departure airport must be null at every segment position and at (0, 0).
	 */
	public void testGetDepartureAirport() {
		for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
				assertNull(adaptedResponse.getDepartureAirport(j, i));
			}
		}		
		assertNull(adaptedResponse.getDepartureAirport(0, 0));
	}


	/**
	 * Departure date must be null at every segment position and at (0, 0).
	 */
	public void testGetDepartureDate() {
		for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
				assertNull(adaptedResponse.getDepartureDate(j, i));
			}
		}		
		assertNull(adaptedResponse.getDepartureDate(0, 0));
	}


	/**
	 * Departure time must be null at every segment position and at (0, 0).
	 */
	public void testGetDepartureTime() {
		for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
				assertNull(adaptedResponse.getDepartureTime(j, i));
			}
		}		
		assertNull(adaptedResponse.getDepartureTime(0, 0));
	}


	/**
	 * The e-ticket fare indicator is a primitive boolean and must be false for each image.
	 */
	public void testGetETicketFareIndicator() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertFalse(adaptedResponse.getETicketFareIndicator(i));
		}		
	}


	/**
	 * Additional item amounts must be null for every segment index pair and at (0, 0).
	 */
	public void testGetFareCalculationAdditionalItemAmount() {
		for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
				assertNull(adaptedResponse.getFareCalculationAdditionalItemAmount(j, i));
			}
		}		
		assertNull(adaptedResponse.getFareCalculationAdditionalItemAmount(0, 0));
	}


	/**
	 * Additional item codes follow the same rule: null everywhere, including (0, 0).
	 */
	public void testGetFareCalculationAdditionalItemCode() {
		for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFlightSegments(j); i++) {
				assertNull(adaptedResponse.getFareCalculationAdditionalItemCode(j, i));
			}
		}		
		assertNull(adaptedResponse.getFareCalculationAdditionalItemCode(0, 0));
	}


	/**
	 * The fare calculation amount must be null for each image, even though the raw fare
	 * calculation text is passed through.
	 */
	public void testGetFareCalculationAmount() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNull(adaptedResponse.getFareCalculationAmount(i));
		}		
	}


	/**
	 * The fare calculation amount in selling currency must be null for each image.
	 */
	public void testGetFareCalculationAmountInSellingCurrency() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNull(adaptedResponse.getFareCalculationAmountInSellingCurrency(i));
		}		
	}


	/**
	 * The fare calculation currency must be null for each image.
	 */
	public void testGetFareCalculationCurrency() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNull(adaptedResponse.getFareCalculationCurrency(i));
		}		
	}


	/**
	 * IATA check getters are indexed by ticket image and then by check number, with the check
	 * count taken per image. The call at (0, 0) must return null even when image 0 has no checks.
	 */
	public void testGetFareCalculationIataCheckAmount() {
		for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationIataChecks(j); i++) {
				assertNull(adaptedResponse.getFareCalculationIataCheckAmount(j,i));
			}
		}		
		assertNull(adaptedResponse.getFareCalculationIataCheckAmount(0, 0));
	}


	/**
	 * IATA check codes must be null for every check and at (0, 0).
	 */
	public void testGetFareCalculationIataCheckCode() {
		for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationIataChecks(j); i++) {
				assertNull(adaptedResponse.getFareCalculationIataCheckCode(j,i));
			}
		}		
		assertNull(adaptedResponse.getFareCalculationIataCheckCode(0, 0));
	}


	/**
	 * IATA check locations must be null for every check and at (0, 0).
	 */
	public void testGetFareCalculationIataCheckLocation() {
		for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationIataChecks(j); i++) {
				assertNull(adaptedResponse.getFareCalculationIataCheckLocation(j,i));
			}
		}		
		assertNull(adaptedResponse.getFareCalculationIataCheckLocation(0, 0));
	}


	/**
	 * IATA check "from" locations must be null for every check and at (0, 0).
	 */
	public void testGetFareCalculationIataCheckLocationFrom() {
		for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationIataChecks(j); i++) {
				assertNull(adaptedResponse.getFareCalculationIataCheckLocationFrom(j,i));
			}
		}		
		assertNull(adaptedResponse.getFareCalculationIataCheckLocationFrom(0, 0));
	}


	/**
	 * IATA check "to" locations must be null for every check and at (0, 0).
	 */
	public void testGetFareCalculationIataCheckLocationTo() {
		for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationIataChecks(j); i++) {
				assertNull(adaptedResponse.getFareCalculationIataCheckLocationTo(j,i));
			}
		}		
		assertNull(adaptedResponse.getFareCalculationIataCheckLocationTo(0, 0));
	}


	/**
	 * The legal fare amount must be present for every image, not just the first, and image 0 must
	 * read exactly "4.00".
	 */
	public void testGetFareCalculationLegalFareAmount() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNotNull(adaptedResponse.getFareCalculationLegalFareAmount(i));
		}		
		assertEquals( "4.00", adaptedResponse.getFareCalculationLegalFareAmount(0) );
	}


	/**
	 * The legal fare currency must be present for every image, and image 0 must be "USD".
	 */
	public void testGetFareCalculationLegalFareCurrency() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNotNull(adaptedResponse.getFareCalculationLegalFareCurrency(i));
		}		
		assertEquals( "USD", adaptedResponse.getFareCalculationLegalFareCurrency(0) );
	}


	/**
	 * The rate of exchange must be null for each image.
	 */
	public void testGetFareCalculationRateOfExchange() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNull(adaptedResponse.getFareCalculationRateOfExchange(i));
		}		
	}


	/**
	 * Surcharge amounts must be null for every surcharge and at (0, 0).
	 * testGetNumberOfFareCalculationSurcharges expects zero surcharges for each image, so the
	 * direct call is the main check.
	 */
	public void testGetFareCalculationSurchargeAmount() {
		for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationSurcharges(i); i++) {
				assertNull(adaptedResponse.getFareCalculationSurchargeAmount(j,i));
			}
		}		
		assertNull(adaptedResponse.getFareCalculationSurchargeAmount(0, 0));
	}


	/**
	 * Surcharge codes must be null for every surcharge and at (0, 0).
	 */
	public void testGetFareCalculationSurchargeCode() {
		for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFareCalculationSurcharges(i); i++) {
				assertNull(adaptedResponse.getFareCalculationSurchargeCode(j,i));
			}
		}		
		assertNull(adaptedResponse.getFareCalculationSurchargeCode(0, 0));
	}


	/**
	 * Fare component amounts must be null; testGetNumberOfFareComponents expects zero components,
	 * so the trailing (0, 0) call carries the check.
	 */
	public void testGetFareComponentAmount() {
		for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFareComponents(i); i++) {
				assertNull(adaptedResponse.getFareComponentAmount(j,i));
			}
		}		
		assertNull(adaptedResponse.getFareComponentAmount(0, 0));
	}


	/**
	 * Three-level walk over image, fare component and class differential. The direct call at (0,
	 * 0, 0) must return null even when no differentials exist.
	 */
	public void testGetFareComponentClassDifferentialAmount() {
		for (int k = 0; k < adaptedResponse.getNumberOfTicketImages(); k++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(j); j++) {
				for (int i = 0; i < adaptedResponse.getNumberOfFareComponentClassDifferentials(k, j); i++) {
					assertNull(adaptedResponse.getFareComponentClassDifferentialAmount(k, j, i));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentClassDifferentialAmount(0, 0, 0));
	}


	/**
	 * Class differential "from" values must be null everywhere, including (0, 0, 0).
	 */
	public void testGetFareComponentClassDifferentialFrom() {
		for (int k = 0; k < adaptedResponse.getNumberOfTicketImages(); k++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(j); j++) {
				for (int i = 0; i < adaptedResponse.getNumberOfFareComponentClassDifferentials(k, j); i++) {
					assertNull(adaptedResponse.getFareComponentClassDifferentialFrom(k, j, i));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentClassDifferentialFrom(0, 0, 0));
	}


	/**
	 * Every OB fee of every image must carry the code R01.
	 */
	public void testGetOBFeeCode() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for(int j = 0; j < adaptedResponse.getNumberOBFees(i); j++) {
				assertEquals("R01", adaptedResponse.getOBFeeCode(i, j) );
			}
		}
	}


	/**
	 * Every OB fee of every image must carry the commercial name "SSR FEE".
	 */
	public void testGetOBFeeCommercialName() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for(int j = 0; j < adaptedResponse.getNumberOBFees(i); j++) {
				assertEquals("SSR FEE", adaptedResponse.getOBFeeCommercialName(i, j) );
			}
		}
	}

	/**
	 * A single recorded reply is not reported as a split PNR.
	 */
	public void testIsSplitPnr() {
		assertFalse(adaptedResponse.isSplitPnr());
	}


	/**
	 * No repeat transaction is required for this response.
	 */
	public void testIsRepeatTransactionNeeded() {
		assertFalse(adaptedResponse.isRepeatTransactionNeeded());
	}


	/**
	 * The whole-response "not fared at requested passenger type" flag is a nullable object and
	 * must be null, not false.
	 */
	public void testIsNotFaredAtRequestedPassengerType() {
		assertNull(adaptedResponse.isNotFaredAtRequestedPassengerType());
	}


	/**
	 * No validating carrier is reported for this response.
	 */
	public void testGetValidatingCarrier() {
		assertNull(adaptedResponse.getValidatingCarrier());
	}


	/**
	 * The total fare is a primitive double compared after boxing, so it must be exactly 0.0. The
	 * per-passenger total checked above is 641.00, so the two getters read different sources.
	 */
	public void testGetTotalFareAmount() {
		assertEquals(Double.valueOf(0.00), Double.valueOf(adaptedResponse.getTotalFareAmount()));
	}


	/**
	 * No infants are reported in this response.
	 */
	public void testGetNumberOfInfants() {
		assertEquals(0, adaptedResponse.getNumberOfInfants());
	}


	/**
	 * With no infants, the infant ticket image index defaults to 0.
	 */
	public void testGetInfantTicketImageIndex() {
		assertEquals(0, adaptedResponse.getInfantTicketImageIndex());
	}


	/**
	 * No FQH screen text is produced.
	 */
	public void testGetFqhScreen() {
		assertEquals(null, adaptedResponse.getFqhScreen());
	}

	/**
	 * The per-image version of the passenger-type flag must also be null for each image.
	 */
	public void testIsNotFaredAtRequestedPassengerTypeTicketImage() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNull( adaptedResponse.isNotFaredAtRequestedPassengerType(i));
		}		
	}


	/**
	 * The modifiable flag is a nullable object and must be null for each image.
	 */
	public void testIsModifiable() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNull( adaptedResponse.isModifiable(i));
		}				
	}


	/**
	 * The cancellable flag is a nullable object and must be null for each image.
	 */
	public void testIsCancellable() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNull( adaptedResponse.isCancellable(i));
		}				
	}


	/**
	 * The raw tax text must be null for each image.
	 */
	public void testGetFareTaxRawResponse() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNull(adaptedResponse.getFareTaxRawResponse(i));
		}				
	}


	/**
	 * Each image must report zero additional items, so loops bounded by this count do nothing.
	 */
	public void testGetNumberOfFareCalculationAdditionalItems() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertEquals( 0, adaptedResponse.getNumberOfFareCalculationAdditionalItems(i));
		}		
	}


	/**
	 * Each image must report zero raw fare taxes.
	 */
	public void testGetNumberOfRawFareTaxes() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertEquals(0, adaptedResponse.getNumberOfRawFareTaxes(i));
		}		
	}


	/**
	 * The credit card surcharge is a primitive double compared after boxing, so it must be exactly
	 * 0.0 for each image.
	 */
	public void testGetPassengerCreditCardSurchargeAmount() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertEquals( Double.valueOf(0.00), Double.valueOf(adaptedResponse.getPassengerCreditCardSurchargeAmount(i)));
		}		
	}


	/**
	 * The service fee amount must be exactly 0.0 for each image.
	 */
	public void testGetPassengerServiceFeeAmount() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertEquals(Double.valueOf(0.00), Double.valueOf(adaptedResponse.getPassengerServiceFeeAmount(i)));
		}		
	}


	/**
	 * With a zero surcharge amount, the surcharge currency must be null.
	 */
	public void testGetPassengerCreditCardSurchargeCurrency() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNull( adaptedResponse.getPassengerCreditCardSurchargeCurrency(i));
		}		
	}


	/**
	 * With a zero service fee amount, the service fee currency must be null.
	 */
	public void testGetPassengerServiceFeeCurrency() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNull( adaptedResponse.getPassengerServiceFeeCurrency(i));
		}		
	}


	/**
	 * The sold/ticketed indicator must be null for each image.
	 */
	public void testGetSoldTicketedIndicator() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertNull( adaptedResponse.getSoldTicketedIndicator(i));
		}		
	}


	/**
	 * The stopover flag must be false for every surcharge and at (0, 0), where no surcharge
	 * exists.
	 */
	public void testIsStopOverOnSpecificLocation() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareCalculationSurcharges(i); j++) {
				assertFalse( adaptedResponse.isStopoverSurchargeOnSpecificLocation(i,j));
			}
		}		
		assertFalse(adaptedResponse.isStopoverSurchargeOnSpecificLocation(0,0));
	}


	/**
	 * The mileage-fare flag must be false for every fare component and at (0, 0).
	 */
	public void testIsFareComponentFromMileageFare() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				assertFalse( adaptedResponse.isFareComponentFromMileageFare(i,j));
			}
		}		
		assertFalse(adaptedResponse.isFareComponentFromMileageFare(0,0));
	}


	/**
	 * The stopover location must be null for every surcharge and at (0, 0).
	 */
	public void testGetStopoverSurchargeLocation() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareCalculationSurcharges(i); j++) {
				assertNull( adaptedResponse.getStopoverSurchargeLocation(i,j));
			}
		}		
		assertNull(adaptedResponse.getStopoverSurchargeLocation(0,0));
	}


	/**
	 * The stopover count is a nullable object and must be null, not 0.
	 */
	public void testGetStopoverSurchargeNumberOfStopovers() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareCalculationSurcharges(i); j++) {
				assertNull( adaptedResponse.getStopoverSurchargeNumberOfStopovers(i,j));
			}
		}		
		assertNull(adaptedResponse.getStopoverSurchargeNumberOfStopovers(0,0));
	}


	/**
	 * The surcharge "from" location must be null for every surcharge and at (0, 0).
	 */
	public void testGetSurchargeLocationFrom() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareCalculationSurcharges(i); j++) {
				assertNull( adaptedResponse.getSurchargeLocationFrom(i,j));
			}
		}		
		assertNull(adaptedResponse.getSurchargeLocationFrom(0,0));
	}


	/**
	 * The surcharge "to" location must be null for every surcharge and at (0, 0).
	 */
	public void testGetSurchargeLocationTo() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareCalculationSurcharges(i); j++) {
				assertNull( adaptedResponse.getSurchargeLocationTo(i,j));
			}
		}		
		assertNull(adaptedResponse.getSurchargeLocationTo(0,0));
	}


	/**
	 * Each tax detail status must be "S" or "E". The status is read once for each comparison, and
	 * if there are no tax details nothing is asserted.
	 */
	public void testGetTaxDetailStatus() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfTaxDetails(i); j++) {
				assertTrue( "S".equals(adaptedResponse.getTaxDetailStatus(i,j)) || "E".equals(adaptedResponse.getTaxDetailStatus(i,j)));
			}
		}		
	}


	/**
	 * The priced passenger type code must be null for every fare component and at (0, 0).
	 */
	public void testGetPricedPTC() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				assertNull( adaptedResponse.getPricedPTC(i,j));
			}
		}		
		assertNull(adaptedResponse.getPricedPTC(0,0));
	}


	/**
	 * The fare info count must be 0 for each pair of image and recommended segment index, and at
	 * (0, 0).
	 */
	public void testGetNumberOfFareInfo() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
				assertEquals( 0, adaptedResponse.getNumberOfFareInfo(i,j));
			}
		}		
		assertEquals(0, adaptedResponse.getNumberOfFareInfo(0,0));
	}


	/**
	 * The segment count must be 0 for every fare component and at (0, 0), so segment-level loops
	 * further down run no iterations.
	 */
	public void testGetNumberOfFareComponentSegments() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				assertEquals( 0, adaptedResponse.getNumberOfFareComponentSegments(i,j));
			}
		}		
		assertEquals(0, adaptedResponse.getNumberOfFareComponentSegments(0,0));
	}


	/**
	 * The mileage exception count must be 0 for every fare component and at (0, 0).
	 */
	public void testGetNumberOfFareComponentMileageExceptions() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				assertEquals( 0, adaptedResponse.getNumberOfFareComponentMileageExceptions(i,j));
			}
		}		
		assertEquals(0, adaptedResponse.getNumberOfFareComponentMileageExceptions(0,0));
	}


	/**
	 * Calls the mileage exception count getter and expects 0 for every fare component and at (0,
	 * 0).
	 */
	public void testGetNumberOfFareComponentClassDifferentials() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				assertEquals( 0, adaptedResponse.getNumberOfFareComponentMileageExceptions(i,j));
			}
		}		
		assertEquals(0, adaptedResponse.getNumberOfFareComponentMileageExceptions(0, 0));
	}


	/**
	 * The IATA check count must be 0 for every fare component and at (0, 0).
	 */
	public void testGetNumberOfFareComponentIataChecks() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				assertEquals( 0, adaptedResponse.getNumberOfFareComponentIataChecks(i,j));
			}
		}		
		assertEquals(0, adaptedResponse.getNumberOfFareComponentIataChecks(0, 0));
	}


	/**
	 * The flight number must be null for every segment position and at (0, 0).
	 */
	public void testGetFlightNumber() {
		for (int i = 0; i < adaptedResponse.getNumberOfRecommendedSegments(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFlightSegments(i); j++) {
				assertNull(adaptedResponse.getFlightNumber(i,j));
			}
		}		
		assertNull(adaptedResponse.getFlightNumber(0,0));
	}


	/**
	 * The raw tax amount must be null for each tax detail, with the count taken from
	 * getNumberOfTaxDetails per image.
	 */
	public void testGetFareTaxRawAmount() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfTaxDetails(i); j++) {
				assertNull( adaptedResponse.getFareTaxRawAmount(i,j));
			}
		}		
	}


	/**
	 * The raw tax code must be null for each tax detail.
	 */
	public void testGetFareTaxRawCode() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfTaxDetails(i); j++) {
				assertNull( adaptedResponse.getFareTaxRawCode(i,j));
			}
		}		
	}


	/**
	 * The ticketed point mileage must be null for every fare component and at (0, 0).
	 */
	public void testGetFareComponentTicketedPointMileage() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				assertNull( adaptedResponse.getFareComponentTicketedPointMileage(i,j));
			}
		}		
		assertNull(adaptedResponse.getFareComponentTicketedPointMileage(0, 0));
	}


	/**
	 * The passenger type must be "ADT" at every image and segment position. The direct call at (0,
	 * 0, 0) fixes the expectation even when the loops run zero times.
	 */
	public void testGetPassengerType() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFlightSegments(j); k++) {
					assertEquals( "ADT", adaptedResponse.getPassengerType(i,j,k));
				}
			}
		}		
		assertEquals( "ADT", adaptedResponse.getPassengerType(0, 0, 0));
	}


	/**
	 * The second argument is always 0, so only that position is checked across images and
	 * segments. The flag must be false everywhere, including at (0, 0, 0, 0).
	 */
	public void testGetPassengerFamilyFareIndicator() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfRecommendedSegments(); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFlightSegments(j); k++) {
					assertFalse( adaptedResponse.getPassengerFamilyFareIndicator(i,0,j,k));
				}
			}
		}		
		assertFalse(adaptedResponse.getPassengerFamilyFareIndicator(0, 0, 0, 0));
	}


	/**
	 * The fare info count is taken with a second index of 0, and each related-segment count must
	 * be 0, including at (0, 0, 0).
	 */
	public void testGetNumberOfFareInfoRelatedSegment() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i,0); j++) {
				assertEquals( 0, adaptedResponse.getNumberOfFareInfoRelatedSegment(i,0,j));
			}
		}		
		assertEquals(0, adaptedResponse.getNumberOfFareInfoRelatedSegment(0,0,0));
	}


	/**
	 * The surcharge count per fare component segment must be 0, including at (0, 0, 0).
	 */
	public void testGetNumberOfFareComponentSegmentSurcharges() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,j); k++) {
					assertEquals( 0, adaptedResponse.getNumberOfFareComponentSegmentSurcharges(i,j,k));
				}
			}
		}		
		assertEquals(0, adaptedResponse.getNumberOfFareComponentSegmentSurcharges(0, 0, 0));
	}


	/**
	 * The segment reference must be null for every fare info and recommended segment position,
	 * including at (0, 0, 0, 0).
	 */
	public void testGetFareInfoSegmentIdRef() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i,0); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfRecommendedSegments(); k++) {
					assertNull( adaptedResponse.getFareInfoSegmentIdRef(i,0,j,k));
				}
			}
		}		
		assertNull(adaptedResponse.getFareInfoSegmentIdRef(0, 0, 0, 0));
	}

	/**
	 * The fare info airline must be null for each fare info under second index 0, and at (0, 0,
	 * 0).
	 */
	public void testGetFareInfoAirline() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i,0); j++) {
				assertNull( adaptedResponse.getFareInfoAirline( i, 0, j));
			}
		}		
		assertNull(adaptedResponse.getFareInfoAirline( 0, 0, 0));
	}


	/**
	 * The fare info arrival code must be null, including at (0, 0, 0).
	 */
	public void testGetFareInfoArrivalCode() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i,0); j++) {
				assertNull( adaptedResponse.getFareInfoArrivalCode( i, 0, j));
			}
		}		
		assertNull(adaptedResponse.getFareInfoArrivalCode( 0, 0, 0));
	}


	/**
	 * The fare info departure code must be null, including at (0, 0, 0).
	 */
	public void testGetFareInfoDepartureCode() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i,0); j++) {
				assertNull( adaptedResponse.getFareInfoDepartureCode( i, 0, j));
			}
		}		
		assertNull(adaptedResponse.getFareInfoDepartureCode( 0, 0, 0));
	}


	/**
	 * The fare info departure date must be null, including at (0, 0, 0).
	 */
	public void testGetFareInfoDepartureDate() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i,0); j++) {
				assertNull( adaptedResponse.getFareInfoDepartureDate( i, 0, j));
			}
		}		
		assertNull(adaptedResponse.getFareInfoDepartureDate( 0, 0, 0));
	}


	/**
	 * The fare info fare basis must be null, including at (0, 0, 0).
	 */
	public void testGetFareInfoFareBasis() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareInfo(i,0); j++) {
				assertNull( adaptedResponse.getFareInfoFareBasis( i, 0, j));
			}
		}		
		assertNull(adaptedResponse.getFareInfoFareBasis( 0, 0, 0));
	}


	/**
	 * The mileage exception code is a primitive int and must be 0, both in the loops and at (0, 0,
	 * 0).
	 */
	public void testGetFareComponentMileageExceptionCode() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentMileageExceptions(i,j); k++) {
					assertEquals( 0, adaptedResponse.getFareComponentMileageExceptionCode( i, j, k));
				}
			}
		}		
		assertEquals(0, adaptedResponse.getFareComponentMileageExceptionCode( 0, 0, 0));
	}


	/**
	 * The mileage exception location must be null, both in the loops and at (0, 0, 0).
	 */
	public void testGetFareComponentMileageExceptionLocation() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentMileageExceptions(i,j); k++) {
					assertNull( adaptedResponse.getFareComponentMileageExceptionLocation( i, j, k));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentMileageExceptionLocation( 0, 0, 0));
	}


	/**
	 * The fare component segment airline code must be null, both in the loops and at (0, 0, 0).
	 */
	public void testGetFareComponentSegmentAirlineCode() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,j); k++) {
					assertNull( adaptedResponse.getFareComponentSegmentAirlineCode( i, j, k));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentSegmentAirlineCode( 0, 0, 0));
	}


	/**
	 * The fare component segment indicator must be null, both in the loops and at (0, 0, 0).
	 */
	public void testGetFareComponentSegmentIndicator() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,j); k++) {
					assertNull( adaptedResponse.getFareComponentSegmentIndicator( i, j, k));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentSegmentIndicator( 0, 0, 0));
	}


	/**
	 * The segment "from" location must be null, both in the loops and at (0, 0, 0).
	 */
	public void testGetFareComponentSegmentLocationFrom() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,j); k++) {
					assertNull( adaptedResponse.getFareComponentSegmentLocationFrom( i, j, k));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentSegmentLocationFrom( 0, 0, 0));
	}


	/**
	 * The segment "to" location must be null, both in the loops and at (0, 0, 0).
	 */
	public void testGetFareComponentSegmentLocationTo() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,j); k++) {
					assertNull( adaptedResponse.getFareComponentSegmentLocationTo( i, j, k));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentSegmentLocationTo( 0, 0, 0));
	}


	/**
	 * The side trip indicator must be null, both in the loops and at (0, 0, 0).
	 */
	public void testGetFareComponentSegmentSideTripIndicator() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,j); k++) {
					assertNull( adaptedResponse.getFareComponentSegmentSideTripIndicator( i, j, k));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentSegmentSideTripIndicator( 0, 0, 0));
	}


	/**
	 * Four-level walk down to each surcharge of each fare component segment. Segment surcharge
	 * amounts must be null, including at (0, 0, 0, 0).
	 */
	public void testGetFareComponentSegmentSurchargeAmount() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentSegments(i,j); k++) {
					for (int l = 0; l < adaptedResponse.getNumberOfFareComponentSegmentSurcharges(i, j, k); l++) {
						assertNull( adaptedResponse.getFareComponentSegmentSurchargeAmount( i, j, k, l));
					}
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentSegmentSurchargeAmount( 0, 0, 0, 0));
	}


	/**
	 * The fare component IATA check amount must be null, both in the loops and at (0, 0, 0).
	 */
	public void testGetFareComponentIataCheckAmount() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,j); k++) {
					assertNull( adaptedResponse.getFareComponentIataCheckAmount( i, j, k));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentIataCheckAmount( 0, 0, 0));
	}


	/**
	 * The fare component IATA check code must be null, both in the loops and at (0, 0, 0).
	 */
	public void testGetFareComponentIataCheckCode() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,j); k++) {
					assertNull( adaptedResponse.getFareComponentIataCheckCode( i, j, k));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentIataCheckCode( 0, 0, 0));
	}


	/**
	 * The fare component IATA check "from" location must be null, both in the loops and at (0, 0,
	 * 0).
	 */
	public void testGetFareComponentIataCheckLocationFrom() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,j); k++) {
					assertNull( adaptedResponse.getFareComponentIataCheckLocationFrom( i, j, k));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentIataCheckLocationFrom( 0, 0, 0));
	}


	/**
	 * The fare component IATA check "to" location must be null, both in the loops and at (0, 0,
	 * 0).
	 */
	public void testGetFareComponentIataCheckLocationTo() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,j); k++) {
					assertNull( adaptedResponse.getFareComponentIataCheckLocationTo( i, j, k));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentIataCheckLocationTo( 0, 0, 0));
	}


	/**
	 * The getter takes image, fare component, class differential index l and then IATA check index
	 * k, in that order. The loops nest k outside l, so arguments are passed as (i, j, l, k). The
	 * result must be null everywhere, including at (0, 0, 0, 0).
	 */
	public void testGetFareComponentClassDifferentialIataCheckAmount() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,j); k++) {
					for (int l = 0; l < adaptedResponse.getNumberOfFareComponentClassDifferentials(i, j); l++) {
						assertNull( adaptedResponse.getFareComponentClassDifferentialIataCheckAmount( i, j, l, k));
					}					
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentClassDifferentialIataCheckAmount( 0, 0, 0, 0));
	}


	/**
	 * Same argument order as the amount test; class differential IATA check codes must be null.
	 */
	public void testGetFareComponentClassDifferentialIataCheckCode() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,j); k++) {
					for (int l = 0; l < adaptedResponse.getNumberOfFareComponentClassDifferentials(i, j); l++) {
						assertNull( adaptedResponse.getFareComponentClassDifferentialIataCheckCode( i, j, l, k));
					}					
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentClassDifferentialIataCheckCode( 0, 0, 0, 0));
	}


	/**
	 * Same argument order; class differential IATA check "from" locations must be null.
	 */
	public void testGetFareComponentClassDifferentialIataCheckLocationFrom() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,j); k++) {
					for (int l = 0; l < adaptedResponse.getNumberOfFareComponentClassDifferentials(i, j); l++) {
						assertNull( adaptedResponse.getFareComponentClassDifferentialIataCheckLocationFrom( i, j, l, k));
					}					
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentClassDifferentialIataCheckLocationFrom( 0, 0, 0, 0));
	}


	/**
	 * Same argument order; class differential IATA check "to" locations must be null.
	 */
	public void testGetFareComponentClassDifferentialIataCheckLocationTo() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentIataChecks(i,j); k++) {
					for (int l = 0; l < adaptedResponse.getNumberOfFareComponentClassDifferentials(i, j); l++) {
						assertNull( adaptedResponse.getFareComponentClassDifferentialIataCheckLocationTo( i, j, l, k));
					}					
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentClassDifferentialIataCheckLocationTo( 0, 0, 0, 0));
	}


	/**
	 * The class differential "to" value must be null for every differential and at (0, 0, 0).
	 */
	public void testGetFareComponentClassDifferentialTo() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentClassDifferentials(i,j); k++) {
					assertNull( adaptedResponse.getFareComponentClassDifferentialTo( i, j, k));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentClassDifferentialTo( 0, 0, 0));
	}


	/**
	 * The single-location flag is a primitive boolean and must be false for every fare calculation
	 * IATA check and at (0, 0).
	 */
	public void testIsFareCalculationIataCheckOnSingleLocation() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareCalculationIataChecks(i); j++) {
				assertFalse( adaptedResponse.isFareCalculationIataCheckOnSingleLocation(i,j));
			}
		}		
		assertFalse(adaptedResponse.isFareCalculationIataCheckOnSingleLocation( 0, 0));
	}

	/**
	 * The extra mileage allowance must be null in the loops and at (0, 0).
	 */
	public void testGetFareComponentExtraMileageAllowance() {
		for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFareComponents(i); i++) {
				assertNull( adaptedResponse.getFareComponentExtraMileageAllowance(j,i));
			}
		}		
		assertNull(adaptedResponse.getFareComponentExtraMileageAllowance(0, 0));
	}


	/**
	 * The extra mileage surcharge must be null in the loops and at (0, 0).
	 */
	public void testGetFareComponentExtraMileageSurcharge() {
		for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFareComponents(i); i++) {
				assertNull( adaptedResponse.getFareComponentExtraMileageSurcharge(j,i));
			}
		}		
		assertNull(adaptedResponse.getFareComponentExtraMileageSurcharge(0, 0));
	}


	/**
	 * The fare component "from" location must be null in the loops and at (0, 0).
	 */
	public void testGetFareComponentLocationFrom() {
		for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFareComponents(i); i++) {
				assertNull( adaptedResponse.getFareComponentLocationFrom(j,i));
			}
		}		
		assertNull(adaptedResponse.getFareComponentLocationFrom(0, 0));
	}


	/**
	 * The fare component "to" location must be null in the loops and at (0, 0).
	 */
	public void testGetFareComponentLocationTo() {
		for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFareComponents(i); i++) {
				assertNull( adaptedResponse.getFareComponentLocationTo(j,i));
			}
		}		
		assertNull(adaptedResponse.getFareComponentLocationTo(0, 0));
	}


	/**
	 * The maximum permitted mileage must be null in the loops and at (0, 0).
	 */
	public void testGetFareComponentMaximumPermittedMileage() {
		for (int j = 0; j < adaptedResponse.getNumberOfTicketImages(); j++) {
			for (int i = 0; i < adaptedResponse.getNumberOfFareComponents(i); i++) {
				assertNull( adaptedResponse.getFareComponentMaximumPermittedMileage(j,i));
			}
		}		
		assertNull(adaptedResponse.getFareComponentMaximumPermittedMileage(0, 0));
	}


	/**
	 * Each image must report zero fare calculation surcharges, which makes every surcharge loop
	 * above run no iterations.
	 */
	public void testGetNumberOfFareCalculationSurcharges() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertEquals( 0, adaptedResponse.getNumberOfFareCalculationSurcharges(i));
		}		
	}


	/**
	 * Walks class differentials per fare component. The closing call checks
	 * getFareComponentClassDifferentialTo at (0, 0, 0) and expects null.
	 */
	public void testGetNumberOfFareComponentClassDifferentialIataChecks() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			for (int j = 0; j < adaptedResponse.getNumberOfFareComponents(i); j++) {
				for (int k = 0; k < adaptedResponse.getNumberOfFareComponentClassDifferentials(i, j); k++) {
					assertNull( Integer.valueOf(adaptedResponse.getNumberOfFareComponentClassDifferentialIataChecks(i, j, k)));
				}
			}
		}		
		assertNull(adaptedResponse.getFareComponentClassDifferentialTo( 0, 0, 0));
	}


	/**
	 * Each image must report zero fare components, which is why the component-level tests rely on
	 * their direct calls at index 0.
	 */
	public void testGetNumberOfFareComponents() {
		for (int i = 0; i < adaptedResponse.getNumberOfTicketImages(); i++) {
			assertEquals( 0, adaptedResponse.getNumberOfFareComponents(i));
		}		
	}
}
