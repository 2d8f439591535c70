/*
 * Unit tests for FindMoreFlightsInputCheck, run against a mock site context and a mock flex pricer
 * context. setUp loads three stored-procedure tables into the site context and builds the XML
 * parser. The private builders then turn XML text into DataMaps and a Search entity.
 * testDoFindMoreFlightsInputCheck passes a full request and a four-leg Search to doCheck and
 * expects success. testCheckDirectFlightsWithConnections expects a direct non-stop request that
 * also lists a connection to be rejected with a specific error and sub-error.
 */
package com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestFindMoreFlightsInputCheck
{
	/**
	 * Holds the stored-procedure tables registered in setUp; only the full doCheck test passes it
	 * on.
	 */
	private MockSiteContext 			m_siteContext;
	/**
	 * Scratch buffer that each XML builder replaces with a fresh instance, so no text carries over
	 * between builder calls.
	 */
	private StringBuffer 				sb 						= null;
	/**
	 * Created in setUp, so every builder that parses XML depends on setUp having run first.
	 */
	private XML2DMParser 				xml2DataMap				= null;
	/**
	 * Assigned again in each test, so the tests never share a checker instance.
	 */
	private FindMoreFlightsInputCheck 	findMoreFlightsInputCheck 		= null;
	private MockFlexPricerContext   	flexPricerContext			= null;
			
	@Before
	public void setUp() throws TransformationException
	{	
		String site = "Site";
		String language = "GB";
		m_siteContext = new MockSiteContext(site, language);
		// Registers fixed effective dates for each commercial fare family under this
		// stored-procedure name.
		m_siteContext.putStoreProc(
				"SITE_COMMERCIAL_FARE_FAMILY_EFFECTIVE_DATES",
				buildCFFEffectiveDatesGlobalList());
		// Registers the service-level ranking ranges that the request's rankings fall into.
		m_siteContext.putStoreProc(
				"SITE_SERVICE_LEVEL_HIERARCHIES",
				buildServiceLevelHierarchies());
		
		// Registered as an empty list, so this name exists in the context but has no rows.
		m_siteContext.putStoreProc(
				"SL_SERVICE_LEVEL_DESCRIPTIONS",
				new DataList());
		
		
		// flex pricer context
		flexPricerContext = new MockFlexPricerContext(site, language);
		
		// xml to data map parser
		xml2DataMap = new XmlToDataMapParser(true, false, false, false, true, true, false);
	}
	
	@Test
	public void testDoFindMoreFlightsInputCheck() throws TransformationException, ClassCastException
	{
		ErrorList errorList = new ErrorList();
		DataMap request = buildDataMapFMFRequest();
		Search search = buildSearchEntity();
		
		// The checker gets the request, context and search at construction, and doCheck receives
		// the same request object again.
		findMoreFlightsInputCheck = new FindMoreFlightsInputCheck(request, flexPricerContext, search);
		
		// Starts empty; it receives whatever doCheck writes as output.
		DataMap outputDataMap = new DataMap();
		boolean b = findMoreFlightsInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		
		Assert.assertTrue("datacheck should succeed", b);
	}

	@Test
	public void testCheckDirectFlightsWithConnections()
	{
		ErrorList errorList = new ErrorList();
		DataMap input = new DataMap();
		// Asking for direct non-stop flights while also listing an included connection is the
		// contradictory combination this test expects to be rejected.
		input.put("DIRECT_NON_STOP", true);

		DataList listConnection = new DataList();
		input.put("LIST_INCLUDE_CONNECTION", listConnection);

		DataMap connection = new DataMap();
		listConnection.add(connection);
		
		connection.put("INCLUDE_LOCATION", "NYC");
		
		// The no-argument constructor is enough here because the test calls only
		// checkDirectFlightsWithConnections.
		findMoreFlightsInputCheck = new FindMoreFlightsInputCheck();
		boolean ret = findMoreFlightsInputCheck.checkDirectFlightsWithConnections(input, errorList);
		// A false return alone is not enough; the error list must also hold error 119281 carrying
		// sub-error 10611.
		Assert.assertFalse(ret);
		com.dalrotia.ocg.framework.error.Error error = errorList.getError(119281);
		Assert.assertNotNull(error);
		SubError subError = error.getSubError();
		Assert.assertNotNull(subError);
		Assert.assertEquals(subError.getNumber(), 10611);
	}

	/**
	 * The legs use destinations[i] and destinations[i+1], so i=0 gives AAA to BBB and i=3 gives
	 * DDD to EEE. The leg count must stay at or below dates.length (5) and below
	 * destinations.length (6).
	 */
	private final String[] destinations = { "AAA", "BBB", "CCC", "DDD", "EEE", "FFF" };
	private final String[] dates = { "209901010000", "209902010000", "209903010000",
			"209904010000", "209905010000" };

	private Search buildSearchEntity() throws TransformationException, ClassCastException
	{
		Search search = new Search();
		int nbDestinations = 4;
		// The destination slots are created first so that addDestination can fill them by index 0
		// to 3.
		search.createDestination(nbDestinations);
		
		for (int i=0; i<nbDestinations; i++)
		{
			// The same date string fills both the departure date and the original departure date.
			DataMap destination = buildDestinationDataMap(
					   dates[i],
					   dates[i],
					   destinations[i],
					   destinations[i+1]);
			search.addDestination(i, buildDestinationEntity(destination));
		}
		  
		return search;
	}
	
	private DataMap buildDestinationDataMap(
			String bDate,
			String originalDate,
			String bLocation,
			String eLocation) throws TransformationException, ClassCastException
	{
		DataMap ret = null;
		
		sb = new StringBuffer();
		sb.append("<RESPONSE>");
		sb.append("  <B_DATE>"); sb.append(bDate); sb.append("  </B_DATE>");
		sb.append("  <B_LOCATION>"); sb.append(bLocation); sb.append("  </B_LOCATION>");
		sb.append("  <E_LOCATION>"); sb.append(eLocation); sb.append("  </E_LOCATION>");
		sb.append("  <B_ORIGINAL_DATE>"); sb.append(originalDate); sb.append("  </B_ORIGINAL_DATE>");
		sb.append("</RESPONSE>");
		
		// The fields are wrapped in a RESPONSE element, so getDataMap("RESPONSE") returns the map
		// that holds them.
		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");				 
		return ret;
	}
	
	/**
	 * Copies the parsed dates and city codes into a Destination with separate from and to Location
	 * objects.
	 */
	private Destination buildDestinationEntity(DataMap input)
	{
		Destination destination = new Destination();
		destination.setDepartureDate(input.getDate("B_DATE"));
		destination.setOriginalDepartureDate(input.getDate("B_ORIGINAL_DATE"));
		
		Location from = new Location();
		from.setCityDecoded(input.getString("B_LOCATION"));
		destination.setFrom(from);

		Location to = new Location();
		to.setCityDecoded(input.getString("E_LOCATION"));
		destination.setTo(to);
	
		return destination;
	}
	
	/**
	 * Builds the find-more-flights request from XML, then adds the recommendation list directly in
	 * code.
	 */
	private DataMap buildDataMapFMFRequest() throws TransformationException, ClassCastException
	{
		DataMap ret = null;
		
		sb = new StringBuffer();
		sb.append("<RESPONSE>");
		sb.append("  <TRANSACTION_ID>FlexPricerFindMoreFlightsAvailability</TRANSACTION_ID>");
		sb.append("  <PAGE_TICKET>3</PAGE_TICKET>");
		sb.append("  <FLOW_SIGNATURE>");
		sb.append("    <TRANSACTION>0</TRANSACTION>");
		sb.append("    <TRANSACTION_MODE>0</TRANSACTION_MODE>");
		sb.append("    <INITIAL_PRODUCT>1</INITIAL_PRODUCT>");
		sb.append("    <BOOKING_TYPE>0</BOOKING_TYPE>");
		sb.append("    <LIST_FEATURE>");
		sb.append("       <CODE>17</CODE>");
		sb.append("    </LIST_FEATURE>");
		sb.append("  </FLOW_SIGNATURE>");
		sb.append("  <SITE>XDEFXDEF</SITE>");
		sb.append("  <LANGUAGE>GB</LANGUAGE>");
		sb.append("  <LIST_REQ_SEGMENTS_TO_CHANGE>");
		sb.append("     <SEGMENT_NUMBER>0</SEGMENT_NUMBER>");
		sb.append("  </LIST_REQ_SEGMENTS_TO_CHANGE>");
		// Each ranking falls inside one range from buildServiceLevelHierarchies: Super 1000 is in
		// 0 to 15000, Maxi 50000 in 15000 to 75000, Mini 80000 in 75000 to 85000, and Lowest 90000
		// in 85000 to 100000.
		sb.append("  <LIST_REQ_SEGMENT_SERVICE_LEVELS>");
		sb.append("     <SERVICE_LEVEL>");
		sb.append("         <SERVICE_LEVEL_SHORT_NAME>Super</SERVICE_LEVEL_SHORT_NAME>");
		sb.append("         <RANKING>1000</RANKING>");
		sb.append("     </SERVICE_LEVEL>");
		sb.append("     <SERVICE_LEVEL>");
		sb.append("         <SERVICE_LEVEL_SHORT_NAME>Maxi</SERVICE_LEVEL_SHORT_NAME>");
		sb.append("         <RANKING>50000</RANKING>");
		sb.append("     </SERVICE_LEVEL>");
		sb.append("     <SERVICE_LEVEL>");
		sb.append("         <SERVICE_LEVEL_SHORT_NAME>Mini</SERVICE_LEVEL_SHORT_NAME>");
		sb.append("         <RANKING>80000</RANKING>");
		sb.append("     </SERVICE_LEVEL>");
		sb.append("     <SERVICE_LEVEL>");
		sb.append("         <SERVICE_LEVEL_SHORT_NAME>Lowest</SERVICE_LEVEL_SHORT_NAME>");
		sb.append("         <RANKING>90000</RANKING>");
		sb.append("     </SERVICE_LEVEL>");
		sb.append("  </LIST_REQ_SEGMENT_SERVICE_LEVELS>");
		sb.append("  <LIST_CFF_SET>");	
		sb.append("  <PANEL_TYPE>U</PANEL_TYPE>");
		// Each of the four fare family codes listed here also has a row in the effective-dates
		// table.
		sb.append("  <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("       <CODE>AUDOM</CODE>");
		sb.append("  </LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("  <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("       <CODE>AUDOMBUS</CODE>");
		sb.append("  </LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("  <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("       <CODE>AUDOMLEI</CODE>");
		sb.append("  </LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("  <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("       <CODE>AUPREMIUM</CODE>");
		sb.append("  </LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("  </LIST_CFF_SET>");

		sb.append("</RESPONSE>");

		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

		// Added after parsing, so the flight ids go in as Integer objects and the recommendation
		// id as the string "-1".
		DataList listRecoId = new DataList();
		ret.put("LIST_RECOMMENDATION_ID", listRecoId);
		
		DataMap recoId = new DataMap();
		listRecoId.add(recoId);
		recoId.put("RECOMMENDATION_ID", "-1");
		
		DataList listFlightId = new DataList();
		recoId.put("LIST_FLIGHT_ID", listFlightId);
		listFlightId.add(Integer.valueOf(1));
		listFlightId.add(Integer.valueOf(2));

		return ret;
	}
	
	private DataList buildCFFEffectiveDatesGlobalList()
	{
		DataList cFFEffectiveDatesGL = new DataList();
		// create a table with freezed data
		int index;
		// The three arrays are parallel, so they must keep the same length (9); row i is cFFs[i],
		// startDates[i], endDates[i].
		String[] cFFs =
			{
			    "AUDOM",
			    "AUDOM2",
			    "AUDOMBUS",
			    "AUDOMLEI",
			    "AUPREMIUM",
			    "AWARDEU",
			    "AWGENERIC",
			    "JQQFFARES",
			    "NZDOM"
			};
		String[] startDates =
			{
			    "20040618 00:00:00:000",
			    "20040618 00:00:00:000",
			    "20040618 00:00:00:000",
			    "20040618 00:00:00:000",
			    "20041208 00:00:00:000",
			    "20040618 00:00:00:000",
			    "20041208 00:00:00:000",
			    "20041209 00:00:00:000",
			    "20040618 00:00:00:000"
			};
		String[] endDates =
			{
			    "29990101 00:00:00:000",
			    "29990101 00:00:00:000",
			    "29990101 00:00:00:000",
			    "29990101 00:00:00:000",
			    "29990101 00:00:00:000",
			    "29990618 00:00:00:000",
			    "29990101 00:00:00:000",
			    "29990101 00:00:00:000",
			    "29990101 00:00:00:000"
			};
		for(index = 0 ; index < cFFs.length ; index++)
		{
			DataList cFFEffectiveDates = new DataList();
			// Each row is a three-element list in a fixed order: code at 0, start date at 1, end
			// date at 2.
			cFFEffectiveDates.add(0, cFFs[index]);
			cFFEffectiveDates.add(1, startDates[index]);
			cFFEffectiveDates.add(2, endDates[index]);			
			cFFEffectiveDatesGL.add(index, cFFEffectiveDates);
		}
		return cFFEffectiveDatesGL;
	}
	
	/**
	 * Builds the service level hierarchies.
	 * The result is a table with freezed data.
	 *
	 */
	private DataList buildServiceLevelHierarchies()
	{
		DataList hierarchies = new DataList();		
		// create a table with static data
		int index;
		// The arrays are parallel, one entry per service level; each max equals the next level's
		// min, so the ranges run without gaps from 0 to 100000.
		String[] names  = {"Super",           "Maxi",        "Mini",        "Lowest"};
		String[] minRankings = {"0",           "15000",       "75000",       "85000"};
		String[] maxRankings = {"15000",       "75000",       "85000",       "100000"};
		for(index = 0 ; index < names.length ; index++)
		{
			// Despite its name, this holds one hierarchy row: name, min ranking, max ranking.
			DataList cFFEffectiveDates = new DataList();
			cFFEffectiveDates.add(0, names[index]);
			cFFEffectiveDates.add(1, minRankings[index]);
			cFFEffectiveDates.add(2, maxRankings[index]);			
			hierarchies.add(index, cFFEffectiveDates);
		}
		return hierarchies;
	}
}
