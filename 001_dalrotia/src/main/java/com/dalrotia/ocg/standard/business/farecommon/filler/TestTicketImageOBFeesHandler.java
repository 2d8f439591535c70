/*
 * Tests that TicketImageOBFeesHandler.attachOBFees adds OB fees to a traveller's amount for two
 * priced flight responses: one that lists individual ticketing fees and one that gives only a
 * maximum. setUp builds the expected fee list, a mock fare context with OB fees switched on, a
 * fake database facade, and both responses read from package XML files. Each test then builds a
 * handler over one response, attaches fees to a fresh traveller at amount index 0 and checks the
 * fee list. The catalog case expects the catalog fees in order followed by one MAX_COMPUTED fee.
 * The other case expects a single MAX_CATALOG fee.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.mgds.fare.output.flightprice.FlightPriceResponseImpl;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.OBFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * TestTicketImageOBFeesHandler contains test cases for {@link TicketImageOBFeesHandler}
 */

@RunWith(PowerMockRunner.class)
@PrepareForTest({FareDatabaseHandler.class})
public class TestTicketImageOBFeesHandler extends AbstractAirShopperTestCase
{
	/** The Flight Price response for MGDS with OB Fees catalog. */
	private final String m_xmlFlightPriceRSCatalog = "<FlightPriceRS>" +
			"<InfoGroup>" +
          		"<ForInfo>" +
          			"<Text>/NO PRIVATE FARES VALID FOR PASSENGER TYPE/CLASS OF SERVICE</Text>" +
          		"</ForInfo>" +
          	"</InfoGroup>" +
          	"<InfoGroup2>" +
	          	"<Error ErrorType=\"Fare\">" +
	          		"<Native>NO PRIVATE FARES VALID FOR PASSENGER TYPE/CLASS OF SERVICE</Native>" +
	          	"</Error>" +
          	"</InfoGroup2>" +
          	"<FareGroup FareType=\"PUBL\" TravelerCount=\"3\" TotalPrice=\"62700\" FareNumber=\"1\">" +
	          	"<CurrencyCode NumberOfDecimals=\"2\">USD</CurrencyCode>" +
	          	"<TravelerGroup TypeRequested=\"ADT\" TypePriced=\"ADT\" TypeCount=\"3\" TypeTotalPrice=\"62700\">" +
		          	"<Price Total=\"20900\">" +
		          		"<BaseFare Amount=\"8100\">" +
		          			"<FiledIn>" +
		          				"<CurrencyCode NumberOfDecimals=\"2\">EUR</CurrencyCode>" +
		          				"<Amount>6200</Amount>" +
		          			"</FiledIn>" +
		          		"</BaseFare>" +
		          		"<Taxes Amount=\"12800\">" +
		          			"<Tax Amount=\"1970\">" +
		          				"<Designator>YQ</Designator>" +
		          				"<Nature>YQF</Nature>" +
		          				"<Description>SERVICE FEE - FUEL</Description>" +
		          			"</Tax>" +
		          			"<Tax Amount=\"1830\">" +
		          				"<Designator>DE</Designator>" +
		          				"<Nature>DE1</Nature>" +
		          				"<Description>SECURITY TAX - WHOLLY DOMESTIC</Description>" +
		          			"</Tax>" +
		          			"<Tax Amount=\"6660\">" +
		          				"<Designator>RD</Designator>" +
		          				"<Nature>RD1</Nature>" +
		          				"<Description>PSC - DOMESTIC DEPARTURES - EU</Description>" +
		          			"</Tax>" +
		          			"<Tax Amount=\"2340\">" +
		          				"<Designator>OY</Designator>" +
		          				"<Nature>OY</Nature>" +
		          				"<Description>AIR TRANSPORT TAX</Description>" +
		          			"</Tax>" +
		          		"</Taxes>" +
		          		"<TicketingFees>" +
		          			"<Text>ONE OR MORE FORM OF PAYMENT FEES MAY APPLY</Text>" +
		          			"<Text>ACTUAL TOTAL WILL BE BASED ON FORM OF PAYMENT USED</Text>" +
		          			"<Text>FEE CODE     DESCRIPTION                         FEE</Text>" +
		          			"<TicketingFee Amount=\"000\">" +
			          			"<ServiceType>OB</ServiceType>" +
			          			"<FunctionCode>FCA</FunctionCode>" +
			          			"<AccountData>122088</AccountData>" +
			          			"<Text>- CC NBR BEGINS WITH</Text>" +
			          			"<Id>1</Id>" +
		          			"</TicketingFee>" +
		          			"<TicketingFee Amount=\"000\">" +
			          			"<ServiceType>OB</ServiceType>" +
			          			"<FunctionCode>FCA</FunctionCode>" +
			          			"<AccountData>192088</AccountData>" +
			          			"<Text>- CC NBR BEGINS WITH</Text>" +
			          			"<Id>2</Id>" +
			          		"</TicketingFee>" +
			          		"<TicketingFee Amount=\"700\">" +
			          			"<ServiceType>OB</ServiceType>" +
			          			"<FunctionCode>FCA</FunctionCode>" +
			          			"<AccountData/>" +
			          			"<Text>- ANY CC</Text>" +
			          			"<Id>3</Id>" +
			          		"</TicketingFee>" +
			          		"<TicketingFee Amount=\"2000\">" +
				          		"<ServiceType>OB</ServiceType>" +
				          		"<FunctionCode>FC1</FunctionCode>" +
				          		"<AccountData/>" +
				          		"<Text>- AMEX CC</Text>" +
				          		"<Id>4</Id>" +
				         	"</TicketingFee>" +
				          	"<TicketingFee Amount=\"3000\">" +
					          	"<ServiceType>OB</ServiceType>" +
					          	"<FunctionCode>FC2</FunctionCode>" +
					          	"<AccountData/>" +
					          	"<Text>- VISA CC</Text>" +
					          	"<Id>5</Id>" +
					        "</TicketingFee>" +
		          		"</TicketingFees>" +
		          	"</Price>" +
		          	"<FareRules>" +
		          		"<FareInfo>" +
		          			"<DepartureDate>2012-04-10</DepartureDate>" +
		          			"<DepartureCode>FRA</DepartureCode>" +
		          			"<ArrivalCode>MUC</ArrivalCode>" +
		          			"<RelatedSegment>" +
		          				"<SegmentIDRef>1</SegmentIDRef>" +
		          				"<Cabin>Y</Cabin>" +
		          				"<ClassOfService>T</ClassOfService>" +
		          				"<NVB>2012-04-10</NVB>" +
		          				"<NVA>2012-04-10</NVA>" +
		          				"<StopOverIndicator>O</StopOverIndicator>" +
		          				"<AirlineCode>LH</AirlineCode>" +
		          				"<DepartureDate>2012-04-10</DepartureDate>" +
		          				"<DepartureCode>FRA</DepartureCode>" +
		          				"<ArrivalCode>MUC</ArrivalCode>" +
		          				"<FlightNumber>0098</FlightNumber>" +
		          			"</RelatedSegment>" +
		          			"<FareBasisCode>TNC82D0</FareBasisCode>" +
		          			"<FareComponent Total=\"3450\">" +
		          				"<BaseFare Amount=\"3450\"/>" +
		          			"</FareComponent>" +
		          			"<AirlineCode>LH</AirlineCode>" +
		          		"</FareInfo>" +
		          		"<FareInfo>" +
		          			"<DepartureDate>2012-04-11</DepartureDate>" +
		          			"<DepartureCode>MUC</DepartureCode>" +
		          			"<ArrivalCode>FRA</ArrivalCode>" +
		          			"<RelatedSegment>" +
		          				"<SegmentIDRef>2</SegmentIDRef>" +
		          				"<Cabin>Y</Cabin>" +
		          				"<ClassOfService>L</ClassOfService>" +
		          				"<NVB>2012-04-11</NVB>" +
		          				"<NVA>2012-04-11</NVA>" +
		          				"<StopOverIndicator>O</StopOverIndicator>" +
		          				"<AirlineCode>LH</AirlineCode>" +
		          				"<DepartureDate>2012-04-11</DepartureDate>" +
		          				"<DepartureCode>MUC</DepartureCode>" +
		          				"<ArrivalCode>FRA</ArrivalCode>" +
		          				"<FlightNumber>0099</FlightNumber>" +
		          			"</RelatedSegment>" +
		          			"<FareBasisCode>LNN82D0</FareBasisCode>" +
		          			"<FareComponent Total=\"2700\">" +
		          				"<BaseFare Amount=\"2700\"/>" +
		          			"</FareComponent>" +
		          			"<AirlineCode>LH</AirlineCode>" +
		          		"</FareInfo>" +
		          		"<Penalty TicketRefundable=\"N\"/>" +
		          		"<TicketByDate Time=\"01:58\">2012-02-09</TicketByDate>" +
		          		"<Remark>VALIDATING CARRIER - LH</Remark>" +
		          		"<Remark>CHANGE BOOKING CLASS -   1T 2L</Remark>" +
		          		"<Remark>10APR DEPARTURE DATE ----- LAST DAY TO PURCHASE  9FEB</Remark>" +
		          		"<FareCalculation>FRA LH MUC34.50TNC82D0 LH FRA27.00LNN82D0 EUR61.50END</FareCalculation>" +
		          	"</FareRules>" +
		          "</TravelerGroup>" +
	          	"<ValidatingCarrier>" +
	          		"<AirlineCode>LH</AirlineCode>" +
	          	"</ValidatingCarrier>" +
	          "</FareGroup>" +
          "</FlightPriceRS>";
	
	/** The Flight Price response for MGDS with no OB Fees catalog. */
	private final String m_xmlFlightPriceRSMaximum =
		"<FlightPriceRS>" +
	        "<InfoGroup>" +
	          "<ForInfo>" +
	            "<Text>/NO PRIVATE FARES VALID FOR PASSENGER TYPE/CLASS OF SERVICE</Text>" +
	          "</ForInfo>" +
	        "</InfoGroup>" +
	        "<InfoGroup2>" +
	          "<Error ErrorType=\"Fare\">" +
	            "<Native>NO PRIVATE FARES VALID FOR PASSENGER TYPE/CLASS OF SERVICE</Native>" +
	          "</Error>" +
	        "</InfoGroup2>" +
	        "<FareGroup FareType=\"PUBL\" TravelerCount=\"3\" TotalPrice=\"62700\" FareNumber=\"1\">" +
	          "<CurrencyCode NumberOfDecimals=\"2\">USD</CurrencyCode>" +
	          "<TravelerGroup TypeRequested=\"ADT\" TypePriced=\"ADT\" TypeCount=\"3\" TypeTotalPrice=\"62700\">" +
	            "<Price Total=\"20900\">" +
	              "<BaseFare Amount=\"8100\">" +
	                "<FiledIn>" +
	                  "<CurrencyCode NumberOfDecimals=\"2\">EUR</CurrencyCode>" +
	                  "<Amount>6200</Amount>" +
	                "</FiledIn>" +
	              "</BaseFare>" +
	              "<Taxes Amount=\"12800\">" +
	                "<Tax Amount=\"1970\">" +
	                  "<Designator>YQ</Designator>" +
	                  "<Nature>YQF</Nature>" +
	                  "<Description>SERVICE FEE - FUEL</Description>" +
	                "</Tax>" +
	                "<Tax Amount=\"1830\">" +
	                  "<Designator>DE</Designator>" +
	                  "<Nature>DE1</Nature>" +
	                  "<Description>SECURITY TAX - WHOLLY DOMESTIC</Description>" +
	                "</Tax>" +
	                "<Tax Amount=\"6660\">" +
	                  "<Designator>RD</Designator>" +
	                  "<Nature>RD1</Nature>" +
	                  "<Description>PSC - DOMESTIC DEPARTURES - EU</Description>" +
	                "</Tax>" +
	                "<Tax Amount=\"2340\">" +
	                  "<Designator>OY</Designator>" +
	                  "<Nature>OY</Nature>" +
	                  "<Description>AIR TRANSPORT TAX</Description>" +
	                "</Tax>" +
	              "</Taxes>" +
	              "<TicketingFees MaxAmount=\"500\"/>" +
	            "</Price>" +
	            "<FareRules>" +
	              "<FareInfo>" +
	                "<DepartureDate>2012-04-10</DepartureDate>" +
	                "<DepartureCode>FRA</DepartureCode>" +
	                "<ArrivalCode>MUC</ArrivalCode>" +
	                "<RelatedSegment>" +
	                  "<SegmentIDRef>1</SegmentIDRef>" +
	                  "<Cabin>Y</Cabin>" +
	                  "<ClassOfService>T</ClassOfService>" +
	                  "<NVB>2012-04-10</NVB>" +
	                  "<NVA>2012-04-10</NVA>" +
	                  "<StopOverIndicator>O</StopOverIndicator>" +
	                  "<AirlineCode>LH</AirlineCode>" +
	                  "<DepartureDate>2012-04-10</DepartureDate>" +
	                  "<DepartureCode>FRA</DepartureCode>" +
	                  "<ArrivalCode>MUC</ArrivalCode>" +
	                  "<FlightNumber>0098</FlightNumber>" +
	                "</RelatedSegment>" +
	                "<FareBasisCode>TNC82D0</FareBasisCode>" +
	                "<FareComponent Total=\"3450\">" +
	                  "<BaseFare Amount=\"3450\"/>" +
	                "</FareComponent>" +
	                "<AirlineCode>LH</AirlineCode>" +
	              "</FareInfo>" +
	              "<FareInfo>" +
	                "<DepartureDate>2012-04-11</DepartureDate>" +
	                "<DepartureCode>MUC</DepartureCode>" +
	                "<ArrivalCode>FRA</ArrivalCode>" +
	                "<RelatedSegment>" +
	                  "<SegmentIDRef>2</SegmentIDRef>" +
	                  "<Cabin>Y</Cabin>" +
	                  "<ClassOfService>L</ClassOfService>" +
	                  "<NVB>2012-04-11</NVB>" +
	                  "<NVA>2012-04-11</NVA>" +
	                  "<StopOverIndicator>O</StopOverIndicator>" +
	                  "<AirlineCode>LH</AirlineCode>" +
	                  "<DepartureDate>2012-04-11</DepartureDate>" +
	                  "<DepartureCode>MUC</DepartureCode>" +
	                  "<ArrivalCode>FRA</ArrivalCode>" +
	                  "<FlightNumber>0099</FlightNumber>" +
	                "</RelatedSegment>" +
	                "<FareBasisCode>LNN82D0</FareBasisCode>" +
	                "<FareComponent Total=\"2700\">" +
	                  "<BaseFare Amount=\"2700\"/>" +
	                "</FareComponent>" +
	                "<AirlineCode>LH</AirlineCode>" +
	              "</FareInfo>" +
	              "<Penalty TicketRefundable=\"N\"/>" +
	              "<TicketByDate Time=\"01:58\">2012-02-09</TicketByDate>" +
	              "<Remark>VALIDATING CARRIER - LH</Remark>" +
	              "<Remark>CHANGE BOOKING CLASS -   1T 2L</Remark>" +
	              "<Remark>10APR DEPARTURE DATE ----- LAST DAY TO PURCHASE  9FEB</Remark>" +
	              "<FareCalculation>FRA LH MUC34.50TNC82D0 LH FRA27.00LNN82D0 EUR61.50END</FareCalculation>" +
	            "</FareRules>" +
	          "</TravelerGroup>" +
	          "<ValidatingCarrier>" +
	            "<AirlineCode>LH</AirlineCode>" +
	          "</ValidatingCarrier>" +
	        "</FareGroup>" +
	      "</FlightPriceRS>";
	
	/** The list of corresponding test OB fees. */
	private List<OBFee> m_OBFeesCatalog = new ArrayList<OBFee>();

	/** The Fare Context for unit tests. */
	private FareContext	m_FareContext;
	
	/** A sample TripListResponse for unit tests, with the catalog of the MGDS. */
	private TripListResponse m_responseMGDSWithCatalog;

	/** A sample TripListResponse for unit tests, without the catalog of the MGDS. */
	private TripListResponse m_responseMGDSNoCatalog;

	
	// Runs before each test. It calls the base setUp first, then builds the expected catalog, the
	// mock fare context, the fake database and the two parsed responses that both tests use.
	@Override
	@Before
	protected void setUp() throws Exception
	{
		super.setUp();
		
		// Create some test fees 

		final OBFee fca1 = new OBFee("OBFCA", "- CC NBR BEGINS WITH", OBFeeState.CATALOG);
		// Each expected fee mirrors one TicketingFee entry of the catalog response. The code joins
		// ServiceType OB with FunctionCode FCA, the name is the entry's Text, and the bin range is
		// its AccountData.
		fca1.setBinRange("122088");
		// The first argument is the amount checked later through getFirstValue(). The response's
		// Amount 000 with NumberOfDecimals 2 gives 0.00, hence 0f.
		fca1.addValue(0f, 0, null);

		// This fee differs from the previous one only in its bin range, so two fees with the same
		// code and name must both appear in the output.
		final OBFee fca2 = new OBFee("OBFCA", "- CC NBR BEGINS WITH", OBFeeState.CATALOG);
		fca2.setBinRange("192088");
		fca2.addValue(0f, 0, null);

		final OBFee fca = new OBFee("OBFCA", "- ANY CC", OBFeeState.CATALOG);
		// The ANY CC entry has an empty AccountData element, so its expected bin range is the
		// empty string rather than a card number prefix.
		fca.setBinRange("");
		// Amount 700 read with two decimals gives 7.00, which matches 7f. The AMEX and VISA fees
		// below follow the same rule: 2000 becomes 20f and 3000 becomes 30f.
		fca.addValue(7f, 0, null);

		final OBFee fc1 = new OBFee("OBFC1", "- AMEX CC", OBFeeState.CATALOG);
		fc1.setBinRange("");
		fc1.addValue(20f, 0, null);

		final OBFee fc2 = new OBFee("OBFC2", "- VISA CC", OBFeeState.CATALOG);
		fc2.setBinRange("");
		fc2.addValue(30f, 0, null);
		
		// The adds must follow the order of the TicketingFee entries, because the catalog test
		// compares the handler's output to this list index by index.
		m_OBFeesCatalog.add(fca1);
		m_OBFeesCatalog.add(fca2);
		m_OBFeesCatalog.add(fca);
		m_OBFeesCatalog.add(fc1);
		m_OBFeesCatalog.add(fc2);

		// Set up Mock fare context
		final FlowSignature flowSignature = new FlowSignature();
		// Only the faring transaction type is set on the flow signature; its other properties stay
		// at their defaults.
		flowSignature.setTransaction(FlowSignature.TRANSACTION_FARING);

		// The site context uses the same site code and language as the fare context below, and it
		// is attached to that context.
		MockSiteContext siteContext = new MockSiteContext("SITESITE", "GB");
		siteContext.putParameter("SITE_GDS_USED", "1W");

		m_FareContext = new MockFareContext("SITESITE", "GB");
		// setFlowSignature is called through FareContext, while the currency format (pattern 0.00,
		// two decimal places), the site context and the settings are set through the
		// MockFareContext cast.
		m_FareContext.setFlowSignature(flowSignature);
		((MockFareContext) m_FareContext).setCurrencyFormat(new CurrencyFormat("0.00"));
		((MockFareContext) m_FareContext).setSiteContext(siteContext);
		
		// OB fees are switched on and the display of card and ticketing fees is switched off. Both
		// tests share this Settings object through the context.
		Settings settings = new Settings();
		settings.setOBFeeActivated(true);
		settings.setShowCCAndTktFees(false);
		((MockFareContext) m_FareContext).setSettings(settings);

		// Mock database, returning no OB Fees for the site and language.
		
		FakeDatabaseHandler databasehandler = new FakeDatabaseHandler(null);
		// A fake handler built with a null argument is installed through the static setter, so
		// database lookups made through the facade during the tests go to the fake.
		DatabaseFacade.setDatabaseFacade(databasehandler);
		Object[][] result = null;
		// The entry is keyed by PLSiteLanguageOBFee with the SITESITE and GB values that the
		// contexts also use, so it has to be kept in step if either the site code or the language
		// changes.
		databasehandler.setResult("PLSiteLanguageOBFee", new String[] { "SITESITE", "GB" }, result);

		// Read mock Flight Price output responses.

		DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceRSCatalog.xml");
		// The package XML file is read into a DataMap, wrapped in a FlightPriceResponseImpl under
		// the provider name provider, and adapted to the TripListResponse type the handler takes.
		m_responseMGDSWithCatalog = new PriceItineraryTripResponse(new FlightPriceResponseImpl(dmInput, "provider"));

		// The same DataMap variable is reused for the second file, which backs the response used
		// by the no-catalog test.
		dmInput = readDataMapFromXmlPackageFile("FlightPriceRSMaximum.xml");
		m_responseMGDSNoCatalog = new PriceItineraryTripResponse(new FlightPriceResponseImpl(dmInput, "provider"));
	}

	/**
	 * Tests the correct assignment of the list of OB Fees to contexts of a single Traveller object, 
	 * when processing a MGDS output fare that <b>has</b> the OB Fees catalog.
	 */
	@Test
	public void testAttachOBFeesMGDSWithCatalog() throws Exception
	{
		// The handler is built over the shared fare context and the response that carries the fee
		// catalog; the third constructor argument is left null.
		final TicketImageOBFeesHandler handler = new TicketImageOBFeesHandler(m_FareContext, m_responseMGDSWithCatalog, null);

		// Prepare a Passenger object, with empty amount
		
		Traveller pax = new NonInfant();
		// The traveller gets an amount array of length 1 and an empty Amount at index 0, which is
		// the index later passed to attachOBFees.
		pax.initializeAmountArray(1);
		pax.setAmount(0, new Amount());

		// Call OB Fees handler
		
		handler.attachOBFees(0, pax);
		
		// Verify results

		Amount amount = pax.getAmount(0);
		// Fees are read back from the same Amount instance placed at index 0, so the assertions
		// see what the handler added to it.
		List<Fee> fees = amount.getListFee();
		
		// Five catalog fees plus one maximum fee give an expected size of 6. An extra or missing
		// fee fails here, before the index loop could run out of range.
		assertEquals(fees.size(), m_OBFeesCatalog.size() + 1);
		
		// The loop bound is the expected list size, so it covers only the catalog part and leaves
		// the last element for the maximum check.
		for (int i = 0; i < m_OBFeesCatalog.size(); i++)
		{
			// The cast fails with a ClassCastException if the handler puts any other Fee subtype
			// in the first five positions.
			OBFee addedFee = (OBFee) fees.get(i);
			OBFee catalogFee = m_OBFeesCatalog.get(i);
			
			// Comparing bin ranges tells apart the two OBFCA fees that share a name, so 122088
			// must come before 192088.
			assertEquals(addedFee.getBinRange(), catalogFee.getBinRange());
			assertEquals(addedFee.getCode(), catalogFee.getCode());
			// Commercial names must match exactly, leading dash included, for example - ANY CC.
			assertEquals(addedFee.getCommercialName(), catalogFee.getCommercialName());
			// Boxed values make assertEquals use Float.equals, an exact match, so the handler must
			// produce exactly 0, 0, 7, 20 and 30 for the five fees.
			assertEquals(Float.valueOf(addedFee.getFirstValue().getFloatValue()),
					Float.valueOf(catalogFee.getFirstValue().getFloatValue()));
			// Every expected fee is in CATALOG state, so each attached catalog fee must be in that
			// state too, with a matching type code.
			assertEquals(addedFee.getTypeCode(), catalogFee.getTypeCode());
			assertEquals(addedFee.getState(), catalogFee.getState());
		}
		
		// The maximum fee follows the catalog fees, as the last element
		OBFee maximum = (OBFee) fees.get(m_OBFeesCatalog.size());
		// When the response lists individual fees, the last fee must be in MAX_COMPUTED state, not
		// MAX_CATALOG. Only its state is checked, not its amount.
		assertEquals(maximum.getState(), OBFeeState.MAX_COMPUTED);
	}

	/**
	 * Tests the correct assignment of the list of OB Fees to contexts of a single Traveller object, 
	 * when processing a MGDS output fare that <b>has no</b> OB Fees catalog.
	 */
	@Test
	public void testAttachOBFeesMGDSNoCatalog() throws Exception
	{
		// Same steps as the catalog test, but over the response read from
		// FlightPriceRSMaximum.xml.
		final TicketImageOBFeesHandler handler = new TicketImageOBFeesHandler(m_FareContext, m_responseMGDSNoCatalog, null);

		// Prepare a Passenger object, with empty amount
		
		Traveller pax = new NonInfant();
		// The traveller is prepared exactly as in the catalog test, so any difference in the
		// result comes from the response alone.
		pax.initializeAmountArray(1);
		pax.setAmount(0, new Amount());

		// Call OB Fees handler
		
		handler.attachOBFees(0, pax);
		
		// Verify results

		Amount amount = pax.getAmount(0);
		List<Fee> fees = amount.getListFee();
		
		// Without individual fees the handler is expected to add exactly one fee, so no catalog
		// entries may appear.
		assertEquals(fees.size(), 1);
		
		// Index 0 is both the first and the last element here, so the maximum fee is not preceded
		// by any catalog fee.
		OBFee maximum = (OBFee) fees.get(0);
		// The single fee takes MAX_CATALOG state, the counterpart of MAX_COMPUTED in the catalog
		// test; its amount is not asserted.
		assertEquals(maximum.getState(), OBFeeState.MAX_CATALOG);
	}
}
