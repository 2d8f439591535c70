/*
 * Runs a price scheme reference override command end to end through the test base class's verb
 * handler. setUp creates the command, an empty request and a fare context whose currency format
 * comes from the site parameter SITE_CURRENCY_FORMAT_JAVA. The single test executes the command
 * and prints the returned status message. It fails only when execute throws CommandException,
 * because the assertion after the print always holds.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.framework.context.MockContext;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.powered.fare.informativepricing.util.APIv2TestCase_OCG_PDT;
import com.dalrotia.ocg.standard.access.standard.fare.PriceSchemeReferenceOverrideResponseImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.CreatePriceSchemeReferenceOverrideRequest;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.CurrencyFormat;


public class TestPriceSchemeReferenceOverride extends APIv2TestCase_OCG_PDT {

	CreatePriceSchemeReferenceOverrideCommandImpl   command;
	CreatePriceSchemeReferenceOverrideRequest       query;
	MockContext                 					context;
	MockSiteContext             					siteContext;
	ErrorList                   					errorList;
	FareContext 				 					fareContext;
	Settings 										settings;
	CurrencyFormat              					currencyFormat;
	DecodeCache                 					decodeCache;
	
	

	/**
	 * Constructor
	 * @param name
	 * @throws Exception
	 */
	public TestPriceSchemeReferenceOverride(String name)
			throws Exception {
		super(name);
	}

	/*
	 * @see TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();	
		command = new CreatePriceSchemeReferenceOverrideCommandImpl();
		query = new CreatePriceSchemeReferenceOverrideRequest();
		
		errorList = new ErrorList();
		siteContext = new MockSiteContext();
		context = new MockContext();
		settings = new Settings();
		// Reads the Java decimal pattern from the site settings; CurrencyFormat is built from
		// whatever string this call returns.
		String decimalFormatPattern = FareDatabaseHandler.getStringParameter(siteContext,"SITE_CURRENCY_FORMAT_JAVA");
		
		
		currencyFormat = new CurrencyFormat(decimalFormatPattern);  
					
		decodeCache = new DecodeCache();
		
			
		// Bundles the site context, error list, settings, currency format and decode cache into
		// one fare context.
		fareContext = new FareContext(siteContext, errorList, settings, -1, currencyFormat, decodeCache);	
		
	}	

	/*
	 * @see TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		// Parent cleanup runs before the command and request are dropped, so each test gets a
		// fresh pair from setUp.
		super.tearDown();
		command = null;
		query = null;
	}
	
	


	private void sendAndCheckQuery(CreatePriceSchemeReferenceOverrideCommandImpl command, CreatePriceSchemeReferenceOverrideRequest query)
	throws CommandException {
		
		// Casts the generic result to the override response type; a different response class would
		// raise ClassCastException rather than CommandException.
		PriceSchemeReferenceOverrideResponseImpl response = (PriceSchemeReferenceOverrideResponseImpl)command.execute(query, m_verbHandler);	
		
		System.out.println("MESSAGE RETURNE EST: "+response.getMessageStatus().getMessage());
		
		assertTrue(true);
	}
	
	/**
	 * Test a PSR command
	 */
	public void testPSRCOmmand() {		
		
		try {							
			sendAndCheckQuery(command, query);	
		} catch (CommandException e) {			
			e.printStackTrace();
			fail("EXCEPTION ==> "+ e.getMessage());
		}
	}

	
}
