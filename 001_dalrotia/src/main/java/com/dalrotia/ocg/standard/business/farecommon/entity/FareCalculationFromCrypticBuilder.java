/*
 * Test helper that turns pricing data into FareCalculation or FareCalculationRaw objects without a
 * live call. One path wraps a priced or repriced itinerary response that was already received in a
 * trip response and hands it to TicketPricingRequestFiller. The cryptic path parses screen text
 * with a fare ladder parser built around a fare component parser. It wraps both parsers in a
 * private mock pricing response, wraps that in a PriceItineraryTripResponse, and lets a filler
 * singleton write into a new calculation object. Sample-file helpers supply parsers already filled
 * from test data for the cryptic entry points.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.fare.EnhancedPriceItineraryResponseImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayFareComponentsParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.PriceItineraryParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TestDisplayFareComponentsParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TestVerticalFareLadderParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.VerticalFareLadderParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.RepricingItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.filler.FareCalculationPricingRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.FareCalculationRawPricingRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.TicketPricingRequestFiller;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.IOException;

/**
 * Class to quickly create a <code>FareCalculation</code> or a
 * <code>FareCalculationRaw</code> object initialized with values taken from
 * cryptic screens.
 */
public final class FareCalculationFromCrypticBuilder
{
    /**
     * Private, since the class holds only static methods and is not meant to be instantiated.
     */
    private FareCalculationFromCrypticBuilder()
    {
        // hidden constructor
    }

    public static FareCalculationRaw createFareCalculationFromPoweredResponse(
        PriceItineraryResponse priceItineraryResponse)
    {
        PriceItineraryTripResponse apiResponse = new PriceItineraryTripResponse(
            priceItineraryResponse);

        // The first argument to createFareCalculationRaw is null; the data comes from the trip
        // response alone.
        return TicketPricingRequestFiller.createFareCalculationRaw(null,
            apiResponse);
    }

    public static FareCalculationRaw createFareCalculationFromPoweredResponse(
        RepriceItineraryResponse repriceItineraryResponse)
    {
        // RepricingItineraryTripResponse takes an extra leading argument, passed as null here,
        // before the reprice response.
        RepricingItineraryTripResponse apiResponse = new RepricingItineraryTripResponse(
            null, repriceItineraryResponse);

        return TicketPricingRequestFiller.createFareCalculationRaw(null,
            apiResponse);
    }

    public static FareCalculation createFareCalculationFromCrypticScreens(
        String testFqhScreen)
        throws FareTechnicalException, CommandException
    {
        DisplayFareComponentsParser crypticFqqParser = new DisplayFareComponentsParser();
        // The fare component parser is given to the ladder parser at construction, and the same
        // instance is passed on below, so the two parsers stay paired.
        VerticalFareLadderParser crypticFqhParser = new VerticalFareLadderParser(
            crypticFqqParser);
        // Parsing has to come before the build, because the mock response is made from the
        // parsers' current state and is refused if they hold api messages.
        crypticFqhParser.parse(testFqhScreen);

        return createFareCalculationFromCrypticParsers(crypticFqqParser,
            crypticFqhParser);
    }

    public static VerticalFareLadderParser getSampleVerticalFareLadderParser(
        String fileName)
        throws IOException
    {
        TestVerticalFareLadderParser testFqhParser = new TestVerticalFareLadderParser();
        // defineParserToTest runs before parseSampleFile, which reads the named sample file and
        // may throw IOException. The harness's parser is then cast to the concrete ladder parser
        // type.
        testFqhParser.defineParserToTest();
        testFqhParser.parseSampleFile(fileName);
        return (VerticalFareLadderParser) testFqhParser.getParser();
    }

    public static DisplayFareComponentsParser getSampleDisplayFareComponentsParser(
        String fileName)
        throws IOException
    {
        TestDisplayFareComponentsParser testFqqParser = new TestDisplayFareComponentsParser();
        testFqqParser.defineParserToTest();
        // Same sequence as the ladder helper, for the fare component parser.
        testFqqParser.parseSampleFile(fileName);

        return (DisplayFareComponentsParser) testFqqParser.getParser();
    }

    public static FareCalculation createFareCalculationFromCrypticParsers(
        DisplayFareComponentsParser crypticFqqParser,
        VerticalFareLadderParser crypticFqhParser)
        throws FareTechnicalException, CommandException
    {

        // Throws IllegalArgumentException if either parser holds api messages, and
        // UnsupportedOperationException if the mock cannot be built.
        MockPricingResponseForFareCalculationData fakePricingResponse = createMockResponseFromCrypticScreens(
            crypticFqqParser, crypticFqhParser);
        PriceItineraryTripResponse fakeTripListResponse = new PriceItineraryTripResponse(
            fakePricingResponse);

        FareCalculation myFareCalcObject = new FareCalculation();
        // The filler fills myFareCalcObject in place with a null first argument; the returned
        // object is the one created just above.
        FareCalculationPricingRequestFiller.getInstanceOf().updateFromResponse(
            null, fakeTripListResponse, myFareCalcObject);

        return myFareCalcObject;
    }

    public static FareCalculationRaw createFareCalculationRawFromCrypticParsers(
        DisplayFareComponentsParser crypticFqqParser,
        VerticalFareLadderParser crypticFqhParser)
        throws FareTechnicalException, CommandException
    {
        MockPricingResponseForFareCalculationData fakePricingResponse = createMockResponseFromCrypticScreens(
            crypticFqqParser, crypticFqhParser);
        PriceItineraryTripResponse fakeTripListResponse = new PriceItineraryTripResponse(
            fakePricingResponse);

        FareCalculationRaw myFareCalcRaw = new FareCalculationRaw();
        // Same sequence as createFareCalculationFromCrypticParsers, but the raw filler writes into
        // a FareCalculationRaw.
        FareCalculationRawPricingRequestFiller.getInstanceOf().updateFromResponse(
            null, fakeTripListResponse, myFareCalcRaw);

        return myFareCalcRaw;
    }

    /**
     * Builds a mock pricing response from the given parsers, which must not
     * hold any api message.
     */
    static MockPricingResponseForFareCalculationData createMockResponseFromCrypticScreens(
        DisplayFareComponentsParser crypticFqqParser,
        VerticalFareLadderParser crypticFqhParser)
        throws FareTechnicalException, CommandException
    {
        // this test supposes that the api call used successfully
        // there are defined fqh and fqq parsers, meaning that there were no
        // exceptional cases,
        // thus there are no api messages

        if (crypticFqqParser.getMessages().length != 0)
        {
            // The fare component parser is checked first, so when both parsers hold messages only
            // its first message is reported.
            throw new IllegalArgumentException(
                "Invalid cryptic screen (api message '"
                    + crypticFqqParser.getMessages()[0].getMessage() + "'");
        }

        if (crypticFqhParser.getMessages().length != 0)
        {
            throw new IllegalArgumentException(
                "Invalid cryptic screen (api message '"
                    + crypticFqhParser.getMessages()[0].getMessage() + "'");
        }

        MockPricingResponseForFareCalculationData fakePricingResponse = null;
        try
        {
            // A FunctionalException from the mock constructor is turned into an unchecked
            // exception, so callers only have to declare FareTechnicalException and
            // CommandException.
            fakePricingResponse = new MockPricingResponseForFareCalculationData(
                crypticFqqParser, crypticFqhParser);
        }
        catch (FunctionalException functionalExc)
        {
            // we cannot continue in this case because if we cannot construct
            // the object, we cannot continue in this method !
            throw new UnsupportedOperationException(
                "Functional exception was not expected here - src code might have changed, "
                    + "making the test code here fail: '"
                    + functionalExc.getMessage() + "'.");
        }
        return fakePricingResponse;
    }

    /**
     * Pricing response whose parser fields are set directly from the given parsers rather than
     * filled from a received response.
     */
    private static class MockPricingResponseForFareCalculationData
        extends EnhancedPriceItineraryResponseImpl
    {

        MockPricingResponseForFareCalculationData(
            VerticalFareLadderParser fqhParser)
            throws FareTechnicalException, CommandException
        {
            // With only a ladder parser, a new, empty DisplayFareComponentsParser fills the other
            // slot.
            this(new DisplayFareComponentsParser(), fqhParser);
        }

        MockPricingResponseForFareCalculationData(
            DisplayFareComponentsParser fqqParser)
            throws FareTechnicalException, CommandException
        {
            // With only a fare component parser, a new ladder parser is built around that same
            // instance, so the two stay paired.
            this(fqqParser, new VerticalFareLadderParser(fqqParser));
        }

        MockPricingResponseForFareCalculationData(
            DisplayFareComponentsParser fqqParser,
            VerticalFareLadderParser fqhParser)
            throws FareTechnicalException, CommandException
        {
            // The base constructor receives three nulls. Then the protected parser fields are set:
            // a new, unparsed itinerary parser and one-element arrays holding the given parsers.
            super(null, null, null);
            m_fxxParser = new PriceItineraryParser();
            m_fqqParsers = new DisplayFareComponentsParser[]{fqqParser};
            m_fqhParsers = new VerticalFareLadderParser[]{fqhParser};
        }

        /**
         * No DataMap processing in this mock; its data comes from the parser fields set in the
         * constructor.
         */
        @Override
        protected void processResponse(DataMap dataMap)
        {
            // do nothing
        }

        @Override
        protected void processCrypticResponse(DataMap dataMap)
        {
            // do nothing
        }
    }
}
