/*
 * Tests two subscriber checks: whether a global-preferences map counts as a subscriber request,
 * and which booking classes a database lookup returns for a discount code and city pair. Before
 * each test, setUp installs a FakeDatabaseHandler as the process-wide DatabaseFacade and registers
 * canned rows for one stored procedure, so the static lookup reads those rows instead of a real
 * database. The detection test builds two maps by parsing XML with SimpleXmlToDataMap and expects
 * true for the one carrying a discount card list and false for the other. The PowerMock runner
 * prepares AFSubscriberUtil before these tests run.
 */
package com.dalrotia.ocg.standard.business.air.availability.util;

import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.SimpleXmlToDataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest(AFSubscriberUtil.class)

public class TestAFSubscriberUtil {
	/**
	 * Fake handler rebuilt in every setUp and registered globally, so rows registered for one test
	 * never carry into the next.
	 */
	private FakeDatabaseHandler m_mockDataBaseHandler;
	
	/**
	 * Test if it is a RESSE AF request or not
	 * @throws TransformationException
	 * @throws IOException 
	 */

	@Test
	public void testIsAFSubscriberRequest() throws TransformationException, IOException {
		
		// Case 1 AF RESSE request 
		DataMap dm_AFglobalpreferences = getDataMapParNce_GlobalPreferences();
		// getAsDataList hands back the entry as a DataList, and the entry is then stored back
		// under the same key, so the map holds a DataList before the check runs; when the key is
		// absent nothing changes.
		DataList lstDscntCard = dm_AFglobalpreferences.getAsDataList("LIST_DISCOUNT_CARD");
		if(lstDscntCard != null){
			dm_AFglobalpreferences.remove("LIST_DISCOUNT_CARD");
			dm_AFglobalpreferences.put("LIST_DISCOUNT_CARD", lstDscntCard);
		}
		// This map has one discount card with DISCOUNT RPFM and COMPANY AF, and it must be
		// recognised as a subscriber request.
		Assert.assertTrue(AFSubscriberUtil.isAFSubscriberRequest(dm_AFglobalpreferences));
        // Case 2 non AF RESSE request 
		DataMap dm_nonAFglobalpreferences = getDataMapNycLon_GlobalPreferences();
		// The second map has no LIST_DISCOUNT_CARD and no DISCOUNT_CARD_INDEX, and its
		// MAXIMUM_MOVE_DOWN_COUNT is 5 instead of 2; its LIST_CARD entries match the first map, so
		// those entries alone must not make the check return true.
		DataList lstDscntCard_nonAF = dm_nonAFglobalpreferences.getAsDataList("LIST_DISCOUNT_CARD");
		if(lstDscntCard_nonAF != null){
			dm_nonAFglobalpreferences.remove("LIST_DISCOUNT_CARD");
			dm_nonAFglobalpreferences.put("LIST_DISCOUNT_CARD", lstDscntCard_nonAF);
		}		Assert.assertTrue(!AFSubscriberUtil.isAFSubscriberRequest(dm_nonAFglobalpreferences));		
	}
	
	/**
	 * Background test for retreiveRbdsFromDB 1
	 */
	@Test
	public void testRetreiveRbdsFromDBOneRBD() throws SQLException{
		// The fake holds one row {N, E, S} for RPFM, CDG, NCE, and the result must be exactly {S},
		// which shows that the third column of each row is collected.
		Set<String> eligibleRbds = AFSubscriberUtil.retreiveRbdsFromDB("RPFM","CDG","NCE");
		Assert.assertTrue(eligibleRbds.size() == 1);
		Assert.assertTrue(eligibleRbds.contains("S"));
	}
	
	/**
	 * Background test for retreiveRbdsFromDB 2
	 */
	@Test
	public void testRetreiveRbdsFromDBMultipleRBDs() throws SQLException{
		// The four rows registered for RPDOFM, CDG, RIX have third columns S, D, Y and W; checking
		// size 4 together with containsAll pins the result to exactly that set.
		Set<String> eligibleRbds = AFSubscriberUtil.retreiveRbdsFromDB("RPDOFM","CDG","RIX");
		String[]  properRbds = {"S","W","Y","D"};
		Set<String> properRbdsSet = new HashSet<String>();
		Collections.addAll(properRbdsSet, properRbds);
		Assert.assertTrue(eligibleRbds.size() == 4);
		Assert.assertTrue(eligibleRbds.containsAll(properRbdsSet));
	}
	
	/**
	 * The handler must be registered with DatabaseFacade before a test calls the static lookup;
	 * results are keyed by procedure name plus the exact argument array, so the tests must pass
	 * the same three values in the same order.
	 */
	@Before
	public void setUp() throws Exception {
		// Create a mock DatabaseHandler
		m_mockDataBaseHandler = new FakeDatabaseHandler(null);
		DatabaseFacade.setDatabaseFacade(m_mockDataBaseHandler);
		String storedProc = "PSGetDiscountValidation";
		m_mockDataBaseHandler.setResult(storedProc,
				new String[] { "RPFM","CDG","NCE"},
				new String[][] { { "N","E","S"} });
		m_mockDataBaseHandler.setResult(storedProc,
				new String[] { "RPDOFM","CDG","RIX"},
				new String[][] { { "Y","E","S"}, { "Y","E","D"}, {  "Y","B","Y"}, {  "Y","B","W"} });
	}

	/**
	 * building a datamap for a par-nce resse request
	 */
	private static DataMap getDataMapParNce_GlobalPreferences() {

		// XML for the subscriber case, with a single LIST_DISCOUNT_CARD element that holds
		// discount RPFM.
		StringBuffer xmlString = new StringBuffer()
		.append("<RESPONSE>")
		.append("<PRICE_IN_EURO>false</PRICE_IN_EURO>")
		.append("<REDEMPTION_AVAILABILITY>false</REDEMPTION_AVAILABILITY>")
		.append("<LIST_TRAVELLER>")
		.append("<TRAVELLER_TYPE>")
		.append("<CODE>ADT</CODE>")
		.append("</TRAVELLER_TYPE>")
		.append("<LAST_NAME>Essai</LAST_NAME>")
		.append("<FIRST_NAME>Camille</FIRST_NAME>")
		.append("<DISCOUNT_CARD_INDEX>0</DISCOUNT_CARD_INDEX>")		
		.append("</LIST_TRAVELLER>")
		.append("<ARRANGE_BY>N</ARRANGE_BY>")
		.append("<ENGINE_RBD_FILTERING>false</ENGINE_RBD_FILTERING>")
		.append("<LIST_ALLOWED_CABIN>")
		.append("<CODE>F</CODE>")
		.append("<NAME>First</NAME>")
		.append("</LIST_ALLOWED_CABIN>")
		.append("<LIST_ALLOWED_CABIN>")
		.append("<CODE>B</CODE>")
		.append("<NAME>Business</NAME>")
		.append("</LIST_ALLOWED_CABIN>")
		.append("<LIST_ALLOWED_CABIN>")
		.append("<CODE>E</CODE>")
		.append("<NAME>Economy</NAME>")
		.append("</LIST_ALLOWED_CABIN>")
		.append("<AWARD_AVAILABILITY>false</AWARD_AVAILABILITY>")
		.append("<USE_NUMBER_OF_TRAVELLERS>true</USE_NUMBER_OF_TRAVELLERS>")
		.append("<FORCE_RBD>false</FORCE_RBD>")
		.append("<SCHEDULE>false</SCHEDULE>")	
		.append("<LIST_DISCOUNT_CARD>")
		.append("<EXPIRE_DATE>Wed Apr 21 00:00:00 CEST 2010</EXPIRE_DATE>")
		.append("<DISCOUNT>RPFM</DISCOUNT>")
		.append("<DISCOUNT_NAME>Abonne RPFM</DISCOUNT_NAME>")
		.append("<NUMBER>900637311</NUMBER>")
		.append("<DISCOUNT_ID>1</DISCOUNT_ID>")
		.append("<COMPANY>AF</COMPANY>")
		.append("</LIST_DISCOUNT_CARD>")
		.append("<SEVEN_DAY_SEARCH>false</SEVEN_DAY_SEARCH>")
		.append("<SHUTTLE_FLIGHTS>false</SHUTTLE_FLIGHTS>")
		.append("<FLIGHTS_NEEDED>25</FLIGHTS_NEEDED>")
		.append("<ALLOW_WAITLIST>false</ALLOW_WAITLIST>")
		.append("<LIST_CARD>")
		.append("<EXPIRATION_DATE>Wed Apr 21 00:00:00 CEST 2010</EXPIRATION_DATE>")
		.append("<DISCOUNT>RPFM</DISCOUNT>")
		.append("<NUMBER>900637311</NUMBER>")
		.append("<COMPANY>AF</COMPANY>")
		.append("</LIST_CARD>")
		.append("<LIST_CARD>")
		.append("<EXPIRATION_DATE>Wed Apr 21 00:00:00 CEST 2010</EXPIRATION_DATE>")
		.append("<DISCOUNT>RPDOM</DISCOUNT>")
		.append("<NUMBER>900637300</NUMBER>")
		.append("<COMPANY>AF</COMPANY>")
		.append("</LIST_CARD>")
		.append("<TRIP_TYPE>R</TRIP_TYPE>")
		.append("<USER_CURRENCY>EUR</USER_CURRENCY>")
		.append("<TR_FLIGHTS>true</TR_FLIGHTS>")
		.append("<MAXIMUM_MOVE_DOWN_COUNT>2</MAXIMUM_MOVE_DOWN_COUNT>")
		.append("<B_TIME_WINDOW>4</B_TIME_WINDOW>")
		.append("</RESPONSE>");

		// process returns a map keyed by the root element name, so getDataMap("RESPONSE") unwraps
		// it down to the preference fields.
		SimpleXmlToDataMap parser = new SimpleXmlToDataMap();
		return parser.process(xmlString.toString()).getDataMap("RESPONSE");
	}


/**
 * building a datamap for a nyc-lon resse request
 */

private static DataMap getDataMapNycLon_GlobalPreferences() {

	// Same layout as the first document, but with no discount card list and no
	// DISCOUNT_CARD_INDEX, and a larger move-down count.
	StringBuffer xmlString = new StringBuffer()
	.append("<RESPONSE>")
	.append("<PRICE_IN_EURO>false</PRICE_IN_EURO>")
	.append("<REDEMPTION_AVAILABILITY>false</REDEMPTION_AVAILABILITY>")
	.append("<LIST_TRAVELLER>")
	.append("<TRAVELLER_TYPE>")
	.append("<CODE>ADT</CODE>")
	.append("</TRAVELLER_TYPE>")
	.append("<LAST_NAME>Essai</LAST_NAME>")
	.append("<FIRST_NAME>Camille</FIRST_NAME>")		
	.append("</LIST_TRAVELLER>")
	.append("<ARRANGE_BY>N</ARRANGE_BY>")
	.append("<ENGINE_RBD_FILTERING>false</ENGINE_RBD_FILTERING>")
	.append("<LIST_ALLOWED_CABIN>")
	.append("<CODE>F</CODE>")
	.append("<NAME>First</NAME>")
	.append("</LIST_ALLOWED_CABIN>")
	.append("<LIST_ALLOWED_CABIN>")
	.append("<CODE>B</CODE>")
	.append("<NAME>Business</NAME>")
	.append("</LIST_ALLOWED_CABIN>")
	.append("<LIST_ALLOWED_CABIN>")
	.append("<CODE>E</CODE>")
	.append("<NAME>Economy</NAME>")
	.append("</LIST_ALLOWED_CABIN>")
	.append("<AWARD_AVAILABILITY>false</AWARD_AVAILABILITY>")
	.append("<USE_NUMBER_OF_TRAVELLERS>true</USE_NUMBER_OF_TRAVELLERS>")
	.append("<FORCE_RBD>false</FORCE_RBD>")
	.append("<SCHEDULE>false</SCHEDULE>")		    
	.append("<SEVEN_DAY_SEARCH>false</SEVEN_DAY_SEARCH>")
	.append("<SHUTTLE_FLIGHTS>false</SHUTTLE_FLIGHTS>")
	.append("<FLIGHTS_NEEDED>25</FLIGHTS_NEEDED>")
	.append("<ALLOW_WAITLIST>false</ALLOW_WAITLIST>")
	.append("<LIST_CARD>")
	.append("<EXPIRATION_DATE>Wed Apr 21 00:00:00 CEST 2010</EXPIRATION_DATE>")
	.append("<DISCOUNT>RPFM</DISCOUNT>")
	.append("<NUMBER>900637311</NUMBER>")
	.append("<COMPANY>AF</COMPANY>")
	.append("</LIST_CARD>")
	.append("<LIST_CARD>")
	.append("<EXPIRATION_DATE>Wed Apr 21 00:00:00 CEST 2010</EXPIRATION_DATE>")
	.append("<DISCOUNT>RPDOM</DISCOUNT>")
	.append("<NUMBER>900637300</NUMBER>")
	.append("<COMPANY>AF</COMPANY>")
	.append("</LIST_CARD>")
	.append("<TRIP_TYPE>R</TRIP_TYPE>")
	.append("<USER_CURRENCY>EUR</USER_CURRENCY>")
	.append("<TR_FLIGHTS>true</TR_FLIGHTS>")
	.append("<MAXIMUM_MOVE_DOWN_COUNT>5</MAXIMUM_MOVE_DOWN_COUNT>")
	.append("<B_TIME_WINDOW>4</B_TIME_WINDOW>")
	.append("</RESPONSE>");

	// Unwraps the RESPONSE root, the same way as the first builder.
	SimpleXmlToDataMap parser = new SimpleXmlToDataMap();
	return parser.process(xmlString.toString()).getDataMap("RESPONSE");
}
}
