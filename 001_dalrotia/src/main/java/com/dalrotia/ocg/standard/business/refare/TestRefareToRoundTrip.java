package com.dalrotia.ocg.standard.business.refare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.refare.refaretoroundtrip.ProcessRefareToRoundTrip;
import com.dalrotia.ocg.standard.business.refare.specialrefaretooneticket.ProcessSpecialRefareToOneTicket;
import com.dalrotia.ocg.util.log.FunctionalLogger;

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
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * Unit tests for class RefareToRoundTrip.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({RefaringProcessFactory.class, FunctionalLogger.class })
public class TestRefareToRoundTrip
{

	/** Enumeration of the refaring processes. */
	private enum RefaringType {

		/** Refare to round trip. */
		RTRT,

		/** Special refare to one ticket. */
		SRT1T
	}

	/**
	 * Helper class to verify some log messages of class FunctionalLogger.<br/>
	 * This class mocks the static log method of FunctionalLogger.<br/>
	 * The text of the log messages is stored in an internal buffer,
	 * for later lookup through the method {@code hasEntry}.<br/>
	 * The lookup is a case-sensitive substring match.
	 * @see #hasEntry
	 */
	static class LogSpy
	{

		/**
		 * The buffer to hold the log messages passed to
		 * {@code log(Object, int, String, int, String)}.
		 */
		private List<String> messageBuffer = null;

		/**
		 * LogSpy Constructor.
		 */
		@SuppressWarnings("unchecked")
		public LogSpy()
		{
			// Instantiate the data structures
		    messageBuffer = new ArrayList<String>();

			// Mock the FunctionalLogger class
			PowerMockito.mockStatic(FunctionalLogger.class);

			// Setup the "Answer" that will handle the call to the log methods.
			Answer answer = new Answer<Object>()
			{
				@Override
				public Object answer(InvocationOnMock invocation)
				{
					// Collect the log message.
					final int logMessageIndex = 4; // The message is the fifth argument.
					// Index 4 matches the fifth parameter of the five-argument log overload
					// stubbed below.
					String message = (String) invocation.getArguments()[logMessageIndex];
					messageBuffer.add(message);

					// Return the collected message
					return message;
				}
			};

			// Now apply the mock answer in response to each of the
			// log calls with any values
			try
			{
				// Only calls to this five-argument overload are recorded. After mockStatic, every
				// other static method of FunctionalLogger returns its default value and leaves no
				// trace in the buffer.
				PowerMockito
						.when(FunctionalLogger.class, "log", Matchers.any(Object.class),
								Matchers.anyInt(), Matchers.any(String.class), Matchers.anyInt(),
								Matchers.any(String.class))
						.thenAnswer(answer);
			}
			catch (Exception ex)
			{
				// The stubbing call declares a checked exception. Failing here stops the test
				// before it asserts against a logger that is not spying.
				Assert.fail("Exception during initialization of class LogSpy: " + ex.getClass().getSimpleName());
			}
		}

		/**
		 * Clears the message buffer.
		 */
		public void reset()
		{
			if (messageBuffer != null)
			{
				messageBuffer.clear();
			}
		}

		/**
		 * Determines whether the message buffer contains the specified message substring.
		 * @param message Message substring to check
		 * @return true if buffer contains the message, false otherwise
		 */
		public boolean hasEntry(String message)
		{
			boolean found = false;
			if (messageBuffer != null)
			{
				// We browse the list of log records to seek the requested message.
				for (String bufferedMessage : messageBuffer)
				{
					// The match is a case-sensitive substring test, so the expected text may be
					// any part of a longer message.
					if (bufferedMessage.contains(message))
					{
						found = true;
						break;
					}
				}
			}
			return found;
		}
	}

	/** Default currency for test cases - SEK. */
	private static final String DEFAULT_CURRENCY = "SEK";

	/** Instance of LogSpy. */
	private LogSpy logSpy = null;

	@BeforeClass
	public static void setUpBeforeClass() {
	}

	@Before
	public void setUp()
	{
	    // Creating a new LogSpy mocks FunctionalLogger again. Otherwise only the buffer is
	    // cleared, so that messages from an earlier test cannot satisfy checkLogEntry.
	    if (logSpy == null)
	    {
	        logSpy = new LogSpy();
	    }
	    else
	    {
	        logSpy.reset();
	    }
	}

	@After
	public void tearDown() {
	}

	@AfterClass
	public static void tearDownAfterClass() {
	}


    /**
     * Build representation of pricing solutions
     *
     * @param amountsPerReco : matrix of amounts. First index = reco index, second index = 0 base fare, 1 tax amount, 2 optional fee amount.
     * @param fareBasisPerReco : matrix of strings. First index = reco index, second index = fare basis.
     * @return List of PricingSolution's
     */
    private List<PricingSolution> buildPricingSolutions(float[][] amountsPerReco, String[][] fareBasisPerReco) {
    	// Init output and loop on recos
        int nbOfRecos = amountsPerReco.length;
		// fareBasisPerReco must have at least as many rows as amountsPerReco, and each amounts row
		// needs at least two entries. Otherwise an ArrayIndexOutOfBoundsException is thrown.
		List<PricingSolution> pricingSolutions = new ArrayList<PricingSolution>(nbOfRecos);
        for (int i = 0; i < nbOfRecos; i++)
        {
    		float[] amountsForReco = amountsPerReco[i];
    		String[] fareBasisForReco = fareBasisPerReco[i];

    		// Build the COs
    		PricingSolution ps = new PricingSolution();
    		Price price = new Price();
    		ps.setPrice(price);
    		PriceAmount pa = new PriceAmount();
    		price.setAmount(pa);
    		pa.setBaseAmount(amountsForReco[0]);
    		// The reco total is base plus taxes, plus the fee when one is given. For example,
    		// {1000, 500, 100} gives 1600.
    		pa.setTotalTaxes(amountsForReco[1]);
    		CodeDescriptor currCD = new CodeDescriptor();
    		pa.setCurrency(currCD);
    		currCD.setCode(DEFAULT_CURRENCY);

    		// Add a fee if needed
    		if (amountsForReco.length > 2)
    		{
    			Fee fee = new Fee();
                price.addFee(fee);
                FeeValue fv = new FeeValue();
                fee.addValue(fv);
                PriceAmount fpa = new PriceAmount();
                fv.setAmount(fpa);
                fpa.setBaseAmount(amountsForReco[2]);
    		}

            // PNR group in price
            PNRTicketGroup pnr = new PNRTicketGroup();
            // Each solution gets exactly one PNR group holding one ticket. All fare bases of the
            // reco become segments of that ticket.
            ps.addPricingBreakdown(pnr);
            Ticket ticket = new Ticket();
            pnr.addTravellerPricing(ticket);

            // Fare segments
            for (int j = 0; j < fareBasisForReco.length; j++)
            {
                // The expected log messages join fare bases with "+" in this segment order. For
                // example, {"LSERTM", "BSERTY"} appears as LSERTM+BSERTY.
                TicketFareSegmentInfo tfsi = new TicketFareSegmentInfo();
                ticket.addFareSegmentInfo(tfsi);
                AirFareSegmentPricingInfo afsi = new AirFareSegmentPricingInfo();
                tfsi.setPricingInfo(afsi);
                afsi.setFareBasis(fareBasisForReco[j]);
            }

            // Add it to the list
            pricingSolutions.add(ps);
        }

        return pricingSolutions;
    }

    /**
     * Build a SiteContext mock.
     * @return The mocked SiteContext instance
     */
    private SiteContext buildSiteContext() {
        // Set up a SiteContext mock
        // No parameter is stubbed, so every SiteContext lookup returns the Mockito default: 0,
        // 0.0, false or null.
        return Mockito.mock(SiteContext.class);
    }

    /**
     * Build a SiteContext mock for testing TST Fees.
     * @param tstFeeUnitaryAmount TST amount per ticket
     * @param tstCurrency TST amount currency
     * @return The mocked SiteContext instance
     */
    private SiteContext buildSiteContextForTSTFees(float tstFeeUnitaryAmount, String tstCurrency) {
        // Set up a SiteContext mock
        SiteContext siteContext = Mockito.mock(SiteContext.class);
        try
        {
        	// TST parameters
        	Mockito.when(siteContext.getIntegerParameter(Matchers.eq("SITE_ALLOW_SERVICE_FEE"),
												   Matchers.anyBoolean()))
										           .thenReturn(1);
            // Each stub applies only to the overload it names: getStringParameter(String) here,
            // and getStringParameter(String, boolean) for the currency below. A call through the
            // other overload gets the default value.
            Mockito.when(siteContext.getStringParameter(Matchers.eq("SITE_SERVICE_FEE_MODE")))
                                                       .thenReturn("AIR_MARKUP_RULE");
            Mockito.when(siteContext.getFloatParameter(Matchers.eq("SITE_TST_FEE_AMOUNT")))
            															.thenReturn(tstFeeUnitaryAmount);
            Mockito.when(siteContext.getStringParameter(Matchers.eq("SITE_TST_FEE_CURRENCY"),
							                                   Matchers.anyBoolean()))
							                                   .thenReturn(tstCurrency);

        }
        catch (Exception ex)
        {
        	Assert.fail("Exception when mocking siteContext: " + ex.getClass().getSimpleName());
        }
        return siteContext;
    }

    /**
     * Build a mock of the specified refaring process yielding the specified result.
     * @param type Type of the refaring process
     * @param refaringResult Result of the refaring process
     * @return A mock of the refaring process
     */
    private AbstractRefaringProcess buildMockRefaringProcess(RefaringType type, List<PricingSolution> refaringResult) {
    	// Build a mock according to type
    	AbstractRefaringProcess process = null;
    	// process stays null for any type without a case, and the stubbing below would then throw
    	// a NullPointerException.
    	switch (type)
    	{
    	case RTRT:
    		process = Mockito.mock(ProcessRefareToRoundTrip.class);
    		break;
    	case SRT1T:
    		process = Mockito.mock(ProcessSpecialRefareToOneTicket.class);
    		break;
		default:
			// Will never happen
    		break;
    	}

    	// Configure mock
    	Mockito.when(process.processRefaring(Matchers.any(AvailabilityInput.class),
											   Matchers.anyListOf(PricingSolution.class),
											   Matchers.any(SiteContext.class)))
											   .thenReturn(refaringResult);
    	// The real name is returned so that the log carries "RefareToRoundTrip" and
    	// "SpecialRefareToOneTicket", which the expected messages contain.
    	Mockito.when(process.getFriendlyName()).thenCallRealMethod();
		return process;
    }

    /**
     * Configure mock of RefaringProcessFactory to return those refaring processes.
     * @param processes List of eligible refaring processes
     */
    private void enlistRefaringProcesses(List<AbstractRefaringProcess> processes) {
		// Configure factory mock
		PowerMockito.mockStatic(RefaringProcessFactory.class);
		// Static mocking of the factory requires RefaringProcessFactory in @PrepareForTest. Every
		// call then yields this same list, whatever its arguments.
		Mockito.when(RefaringProcessFactory
					 .getEligibleRefaringProcesses(Matchers.any(AvailabilityInput.class),
							 				 	   Matchers.anyListOf(PricingSolution.class),
							 				 	   Matchers.any(SiteContext.class)))
							 				 	   .thenReturn(processes);
	}

    /**
     * Build mocks for the refaring processes, each yielding the specified result.
     * A null result means the process is not enlisted.
     * @param resultRTRT Result of the RefareToRoundTrip process
     * @param resultSRT1T Result of the SpecialRefareToOneTicket process
     * @post All calls of RefaringProcessFactory.getEligibleRefaringProcesses() yield the mocked processes
     */
    private void mockAndEnlistRefaringProcesses(List<PricingSolution> resultRTRT, List<PricingSolution> resultSRT1T) {
		// Build the refaring processes
		List<AbstractRefaringProcess> refaringProcesses = new ArrayList<AbstractRefaringProcess>();
		// A null result leaves the process out, but an empty list still enlists it. RTRT is
		// enlisted before SRT1T, which is the order of the attempts in the expected log messages.
		if (resultRTRT != null) {
			// Enlist a RTRT mock
			refaringProcesses.add(buildMockRefaringProcess(RefaringType.RTRT, resultRTRT));
		}
		if (resultSRT1T != null) {
			// Enlist a SRT1T mock
			refaringProcesses.add(buildMockRefaringProcess(RefaringType.SRT1T, resultSRT1T));
		}
		enlistRefaringProcesses(refaringProcesses);
	}

    /**
     * Execute the RefareToRoundTrip process with the specified arguments.
     * @param request Request (not passed on, a new empty request is used)
     * @param selectedFlights Initial set of fares
     * @param siteContext Mocked or real SiteContext
     * @param discardMoreExpensiveResults If true then more expensive refaring results are discarded
     * @see RefareToRoundTrip#processRefareToRoundTrip
     */
    private List<PricingSolution> executeRefareToRoundTrip(AvailabilityInput request,
    													   List<PricingSolution> selectedFlights,
    													   SiteContext siteContext,
    													   boolean discardMoreExpensiveResults)
    {
    	// Execute the refaring tasks
		RefareToRoundTrip rtrt = new RefareToRoundTrip();
		return rtrt.processRefareToRoundTrip(new AvailabilityInput(),
										 	 selectedFlights,
										 	 siteContext,
										 	 discardMoreExpensiveResults);
	}

    /**
     * Check a log message.
     * @param message The required log message
     */
    private void checkLogEntry(String message) {
		// hasEntry is a substring search, so the whole expected message must appear within a
		// single logged message.
		Assert.assertTrue(logSpy.hasEntry(message));
	}

    /**
     * RTRT finds no fare, SRT1T fare is kept although more expensive.
     * /A/ several initial fares for several one way flights
     * /C/ RTRT refaring yields the initial one way fares again
     * /C/ SRT1T refaring returns one fare for a two way trip
     * /C/ higher fare than /A/
     * @see RefareToRoundTrip#processRefareToRoundTrip
     */
    @Test
    public void test1()
    {
    	//
    	// Build the "actor" arguments: request and initial selection
    	//

    	// /A/ several initial fares for several one way flights
    	float[][] amountsPerReco =
				{{1000.00f, 500.00f},   // LSE OWM = 1500
				 {2000.00f, 400.00f}};  // BNO OWY = 2400
    	String[][] fareBasisPerReco =
     		    {{"LSEOWM"},
     			 {"BNOOWY"}};
    	// The initial total is 1500 + 2400 = 3900, as logged "at 3900.00".
    	List<PricingSolution> initialOneWaySelection = buildPricingSolutions(amountsPerReco, fareBasisPerReco);

       	// Input request
    	AvailabilityInput request = new AvailabilityInput();

    	//
    	// Now mock the sub-actors:
    	// * SiteContext
    	// * Refaring processes
    	//
    	SiteContext siteContext = buildSiteContext();

    	// /C/ RTRT refaring yields the initial one way fares => no fare found
    	// /C/ SRT1T refaring returns one fare for a two way trip
    	// /C/ higher fare than /A/
       	float[][] SRT1TAmounts =
    		    {{5000.00f, 500.00f}};    // total 5500
    	String[][] fareBasisForSRT1T =
    		 	{{"LSERTM", "BSERTY"}};
    	// RTRT is given the initial selection itself as its result, which the expected log reports
    	// as "no fare found". SRT1T totals 5000 + 500 = 5500.
    	List<PricingSolution> resultSRT1T = buildPricingSolutions(SRT1TAmounts, fareBasisForSRT1T);

		// Replace the refaring processes factory with a mock that returns search processes mocks that behave as specified
		mockAndEnlistRefaringProcesses(initialOneWaySelection, resultSRT1T);

		// Execute the refaring tasks
		boolean discardMoreExpensiveResults = false;
		// With discarding off, the SRT1T fare is expected to be kept even though 5500 exceeds
		// 3900.
		List<PricingSolution> result = executeRefareToRoundTrip(request,
				 											   initialOneWaySelection,
				 											   siteContext,
				 											   discardMoreExpensiveResults);


    	//
    	// Assert expectations
    	//

    	// SRT1T fare was kept
    	Assert.assertEquals("Result must contain one single PricingSolution.",
				 			result.size(), 1);
	    Assert.assertEquals("The result from SRT1T processing is to be kept.",
					 		result, resultSRT1T);

    	// Check the pattern-based log message event
    	checkLogEntry("Initial fare: LSEOWM+BNOOWY"
    			  	  + " at 3900.00."
				 	  + " Refaring attempts:"
    				  + " RefareToRoundTrip => no fare found,"
    				  + " SpecialRefareToOneTicket => LSERTM+BSERTY at 5500.00."
				 	  + " Result kept from SpecialRefareToOneTicket");
    }

    /**
     * RTRT finds no fare, more expensive SRT1T fare is discarded.
     * /A/ several initial fares for several one way flights
     * /C/ RTRT refaring yields the initial one way fares again
     * /C/ SRT1T refaring returns one fare for a two way trip
     * /C/ higher fare than /A/
     * @see RefareToRoundTrip#processRefareToRoundTrip
     */
    @Test
    public void test2()
    {
    	//
    	// Build the "actor" arguments: request and initial selection
    	//

    	// /A/ several initial fares for several one way flights
       	float[][] amountsPerReco =
				{{1000.00f, 500.00f},   // LSE OWM = 1500
				 {2000.00f, 400.00f}};  // BNO OWY = 2400
    	String[][] fareBasisPerReco =
           		{{"LSEOWM"},
    			 {"BNOOWY"}};
    	List<PricingSolution> initialOneWaySelection = buildPricingSolutions(amountsPerReco, fareBasisPerReco);

       	// Input request
    	AvailabilityInput request = new AvailabilityInput();


    	//
    	// Now mock the sub-actors:
    	// * SiteContext
    	// * Refaring processes
    	//
    	SiteContext siteContext = buildSiteContext();

    	// /C/ RTRT refaring yields the initial one way fares => no fare found
    	// /C/ SRT1T refaring returns one fare for a two way trip
    	// /C/ higher fare than /A/
       	float[][] SRT1TAmounts =
    		    {{5000.00f, 500.00f}};    // total 5500
    	String[][] fareBasisForSRT1T =
    		 	{{"LSERTM", "BSERTY"}};
       	List<PricingSolution> resultSRT1T = buildPricingSolutions(SRT1TAmounts, fareBasisForSRT1T);

		// Replace the refaring processes factory with a mock that returns search processes mocks that behave as specified
		mockAndEnlistRefaringProcesses(initialOneWaySelection, resultSRT1T);

		// Execute the refaring tasks
		boolean discardMoreExpensiveResults = true;
		// Same data as test1, but with discarding on: 5500 exceeds 3900, so the initial selection
		// is expected back and the log ends with "No result kept".
		List<PricingSolution> result = executeRefareToRoundTrip(request,
					 										   initialOneWaySelection,
					 										   siteContext,
					 										   discardMoreExpensiveResults);
    	//
    	// Assert expectations
    	//

    	// Initial fare was kept
    	Assert.assertEquals("The initial one way fares combination must be returned.",
				 			result, initialOneWaySelection);

    	// Check the pattern-based log message event
    	checkLogEntry("Initial fare: LSEOWM+BNOOWY"
    				  + " at 3900.00."
    				  + " Refaring attempts:"
    				  + " RefareToRoundTrip => no fare found,"
    				  + " SpecialRefareToOneTicket => LSERTM+BSERTY at 5500.00."
    				  + " No result kept");
    }

    /**
     * Both RTRT & SRT1T return a fare, cheapest fare was retained.
     * /A/ several initial fares for several one way flights
     * /C/ RTRT refaring returns a first fare for a two way trip
     * /C/ higher fare than /A/
     * /C/ SRT1T refaring returns a second fare for the same two way trip
     * /C/ lower than /C/ first fare and than /A/
     * @see RefareToRoundTrip#processRefareToRoundTrip
     */
    @Test
    public void test3()
    {
    	//
    	// Build the "actor" arguments: request and initial selection
    	//

    	// /A/ several initial fares for several one way flights
    	float[][] amountsPerReco =
				{{1000.00f, 500.00f},   // LSE OWM = 1500
				 {2000.00f, 400.00f}};  // BNO OWY = 2400
    	String[][] fareBasisPerReco =
     		    {{"LSEOWM"},
    			 {"BNOOWY"}};
    	List<PricingSolution> initialOneWaySelection = buildPricingSolutions(amountsPerReco, fareBasisPerReco);

       	// Input request
    	AvailabilityInput request = new AvailabilityInput();

    	//
    	// Now mock the sub-actors:
    	// * SiteContext
    	// * Refaring processes
    	//
    	SiteContext siteContext = buildSiteContext();

    	// /C/ RTRT refaring returns a first fare for a two way trip
    	// /C/ higher fare than /A/
    	// /C/ SRT1T refaring returns a second fare for the same two way trip
    	// /C/ lower than /C/ first fare and than /A/
    	float[][] RTRTAmounts =
    			{{5000.00f, 500.00f}};     // total 5500
    	String[][] fareBasisForRTRT =
    		    {{"LSERTM", "DSERTC"}};
    	float[][] SRT1TAmounts =
    			{{2000.00f, 200.00f}};     // total 2200
       	String[][] fareBasisForSRT1T =
    		    {{"LSERTM", "BSERTY"}};
       	// RTRT totals 5500 and SRT1T 2200. Only SRT1T is below the initial 3900, and it is also
       	// the cheaper of the two results.
       	List<PricingSolution> resultRTRT = buildPricingSolutions(RTRTAmounts, fareBasisForRTRT);
       	List<PricingSolution> resultSRT1T = buildPricingSolutions(SRT1TAmounts, fareBasisForSRT1T);

		// Replace the refaring processes factory with a mock that returns search processes mocks that behave as specified
		mockAndEnlistRefaringProcesses(resultRTRT, resultSRT1T);

		// Execute the refaring tasks
		boolean discardMoreExpensiveResults = false;
		List<PricingSolution> result = executeRefareToRoundTrip(request,
					 										   initialOneWaySelection,
					 										   siteContext,
					 										   discardMoreExpensiveResults);
    	//
    	// Assert expectations
    	//

    	// SRT1T fare was kept
    	Assert.assertEquals("Result must contain one single PricingSolution.",
				 			result.size(), 1);
	    Assert.assertEquals("The result from SRT1T processing is to be kept.",
					 		result, resultSRT1T);

    	// Check the pattern-based log message event
    	checkLogEntry("Initial fare: LSEOWM+BNOOWY"
    				  + " at 3900.00."
    				  + " Refaring attempts:"
    				  + " RefareToRoundTrip => LSERTM+DSERTC at 5500.00,"
    				  + " SpecialRefareToOneTicket => LSERTM+BSERTY at 2200.00."
    				  + " Result kept from SpecialRefareToOneTicket");
    }

    /**
     * Both RTRT & SRT1T return a fare, cheapest refaring result was retained.
     * /A/ several initial fares for several one way flights
     * /C/ RTRT refaring returns a first fare for a two way trip
     * /C/ higher fare than /A/
     * /C/ SRT1T refaring returns a second fare for the same two way trip
     * /C/ still higher than /C/ first fare and /A/
     * @see RefareToRoundTrip#processRefareToRoundTrip
     */
    @Test
    public void test4()
    {
    	//
    	// Build the "actor" arguments: request and initial selection
    	//

    	// /A/ several initial fares for several one way flights, each with a fee
    	float[][] amountsPerReco =
				{{1000.00f, 500.00f, 100.00f},   // LSE OWM = 1600
				 {2000.00f, 400.00f, 100.00f}};  // BNO OWY = 2500
    	String[][] fareBasisPerReco =
     		    {{"LSEOWM"},
    			 {"BNOOWY"}};
    	// Fees count toward the logged totals here: 1600 + 2500 = 4100.
    	List<PricingSolution> initialOneWaySelection = buildPricingSolutions(amountsPerReco, fareBasisPerReco);

       	// Input request
    	AvailabilityInput request = new AvailabilityInput();

    	//
    	// Now mock the sub-actors:
    	// * SiteContext
    	// * Refaring processes
    	//
    	SiteContext siteContext = buildSiteContext();

    	// /C/ RTRT refaring returns a first fare for a two way trip
    	// /C/ higher fare than /A/
    	// /C/ SRT1T refaring returns a second fare for the same two way trip
    	// /C/ still higher than first fare and /A/
    	float[][] RTRTAmounts =
    			{{4000.00f, 400.00f, 250.00f}};  // total 4650
    	String[][] fareBasisForRTRT =
    		    {{"LSERTM", "DSERTC"}};
    	float[][] SRT1TAmounts =
    			{{5000.00f, 500.00f, 300.00f}};  // total 5800
       	String[][] fareBasisForSRT1T =
    		    {{"LSERTM", "BSERTY"}};
       	// RTRT totals 4000 + 400 + 250 = 4650 and SRT1T totals 5000 + 500 + 300 = 5800. Both
       	// exceed 4100, so the cheaper result is expected only because discarding is off.
       	List<PricingSolution> resultRTRT = buildPricingSolutions(RTRTAmounts, fareBasisForRTRT);
    	List<PricingSolution> resultSRT1T = buildPricingSolutions(SRT1TAmounts, fareBasisForSRT1T);

		// Replace the refaring processes factory with a mock that returns search processes mocks that behave as specified
		mockAndEnlistRefaringProcesses(resultRTRT, resultSRT1T);

		// Execute the refaring tasks
		boolean discardMoreExpensiveResults = false;
		List<PricingSolution> result = executeRefareToRoundTrip(request,
					 											   initialOneWaySelection,
					 											   siteContext,
					 											   discardMoreExpensiveResults);
    	//
    	// Assert expectations
    	//

    	// RTRT fare was kept
    	Assert.assertEquals("Result must contain one single PricingSolution.",
				 			result.size(), 1);
	    Assert.assertEquals("The result from RTRT processing is to be kept.",
					 		result, resultRTRT);

    	// Check the pattern-based log message event
    	checkLogEntry("Initial fare: LSEOWM+BNOOWY"
     				 + " at 4100.00."
    				  + " Refaring attempts:"
    				  + " RefareToRoundTrip => LSERTM+DSERTC at 4650.00,"
    				  + " SpecialRefareToOneTicket => LSERTM+BSERTY at 5800.00."
    				  + " Result kept from RefareToRoundTrip");
    }

    /**
     * Both RTRT & SRT1T return a more expensive fare, initial fare was retained.
     * /A/ several initial fares for several one way flights
     * /C/ RTRT refaring returns a first fare for a two way trip
     * /C/ higher fare than /A/
     * /C/ SRT1T refaring returns a second fare for the same two way trip
     * /C/ still higher than /C/ first fare and /A/
     * @see RefareToRoundTrip#processRefareToRoundTrip
     */
    @Test
    public void test5()
    {
    	//
    	// Build the "actor" arguments: request and initial selection
    	//

    	// /A/ several initial fares for several one way flights, each with a fee
       	float[][] amountsPerReco =
    				{{1000.00f, 500.00f, 100.00f},   // LSE OWM = 1600
    				 {2000.00f, 400.00f, 100.00f}};  // BNO OWY = 2500
       	String[][] fareBasisPerReco =
         		    {{"LSEOWM"},
        			 {"BNOOWY"}};
       	List<PricingSolution> initialOneWaySelection = buildPricingSolutions(amountsPerReco, fareBasisPerReco);

          	// Input request
       	AvailabilityInput request = new AvailabilityInput();

        //
       	// Now mock the sub-actors:
       	// * SiteContext
       	// * Refaring processes
       	//
       	SiteContext siteContext = buildSiteContext();

       	// /C/ RTRT refaring returns a first fare for a two way trip
       	// /C/ higher fare than /A/
       	// /C/ SRT1T refaring returns a second fare for the same two way trip
       	// /C/ still higher than first fare and /A/
       	float[][] RTRTAmounts =
       			{{4000.00f, 400.00f, 250.00f}};  // total 4650
       	String[][] fareBasisForRTRT =
       		    {{"LSERTM", "DSERTC"}};
    	float[][] SRT1TAmounts =
       			{{5000.00f, 500.00f, 300.00f}};  // total 5800
       	String[][] fareBasisForSRT1T =
       		    {{"LSERTM", "BSERTY"}};
       	List<PricingSolution> resultRTRT = buildPricingSolutions(RTRTAmounts, fareBasisForRTRT);
       	List<PricingSolution> resultSRT1T = buildPricingSolutions(SRT1TAmounts, fareBasisForSRT1T);

   		// Replace the refaring processes factory with a mock that returns search processes mocks that behave as specified
   		mockAndEnlistRefaringProcesses(resultRTRT, resultSRT1T);

   		// Execute the refaring tasks
		boolean discardMoreExpensiveResults = true;
		// Same data as test4, but with discarding on: both 4650 and 5800 exceed 4100, so the
		// initial selection is expected back.
		List<PricingSolution> result = executeRefareToRoundTrip(request,
					 										   initialOneWaySelection,
					 										   siteContext,
					 										   discardMoreExpensiveResults);

       	//
       	// Assert expectations
       	//

       	// Initial fare was kept
       	Assert.assertEquals("The initial one way fares combination must be returned.",
				 			result, initialOneWaySelection);

       	// Check the pattern-based log message event
       	checkLogEntry("Initial fare: LSEOWM+BNOOWY"
        			  	  + " at 4100.00."
       				  + " Refaring attempts:"
       				  + " RefareToRoundTrip => LSERTM+DSERTC at 4650.00,"
       				  + " SpecialRefareToOneTicket => LSERTM+BSERTY at 5800.00."
       				  + " No result kept");
    }

    /**
     * Test with TST fees configured in the site context.
     * /A/ several initial fares for several one way flights
     * /C/ only SRT1T refaring is eligible, it returns one fare for a two way trip
     * Assert returned fare is /C/ fare, although more expensive results are to be discarded
     * @see RefareToRoundTrip#processRefareToRoundTrip
     */

	@Test
	public void test6() {

		// =================================================================
		// ARRANGE
		// =================================================================

		float[][] amountsPerReco = {
			/* LSE OWM = 1700 */ 		{1100.00f, 600.00f},
			/* BNO OWY = 1300 */ 		{ 900.00f, 400.00f}
		};
		String[][] fareBasisPerReco = {
				{"LSEOWM"},
				{"BNOOWY"}
		};
		// The initial total is 1700 + 1300 = 3000, as logged "at 3000.00".
		List<PricingSolution> initialOneWaySelection = buildPricingSolutions(amountsPerReco, fareBasisPerReco);

		// The same variables are reused for the SRT1T result, which totals 3000 + 300 = 3300.
		amountsPerReco = new float[][]{
			/* total 3300 */ 	{3000.00f, 300.00f}
		};
		fareBasisPerReco = new String[][]{
			{"LSERTM", "BSERTY"}
		};
		List<PricingSolution> refaringResultSRT1T = buildPricingSolutions(amountsPerReco, fareBasisPerReco);

		// At 500 per ticket, the two initial tickets would add 1000 against 500 for the single
		// refared ticket: 4000 against 3800. The logged amounts leave this fee out.
		SiteContext siteContextForTSTFees = buildSiteContextForTSTFees(500.0f, "SEK");

		boolean discardMoreExpensiveResults = true;

		// =================================================================
		// ACT
		// =================================================================

		// Replace the refaring processes factory with a mock that returns search processes mocks that behave as specified
		mockAndEnlistRefaringProcesses(null, refaringResultSRT1T);

		// Execute the refaring tasks
		AvailabilityInput request = new AvailabilityInput();
		// Only SRT1T is enlisted, so the expected log lists no RefareToRoundTrip attempt. The 3300
		// fare must be kept although discarding is on.
		List<PricingSolution> result = executeRefareToRoundTrip(request, initialOneWaySelection, siteContextForTSTFees, discardMoreExpensiveResults);

		// =================================================================
		// ASSERT
		// =================================================================
		Assert.assertEquals("Result must contain one single PricingSolution.", result.size(), 1);
		// SRT1T fare was kept
	    Assert.assertEquals("The result from SRT1T processing is to be kept.", result, refaringResultSRT1T);

	    // Check the pattern-based log message event
	    checkLogEntry("Initial fare: LSEOWM+BNOOWY"
	    			  + " at 3000.00."
	    			  + " Refaring attempts:"
	    			  + " SpecialRefareToOneTicket => LSERTM+BSERTY at 3300.00."
	    			  + " Result kept from SpecialRefareToOneTicket");
	}
}
