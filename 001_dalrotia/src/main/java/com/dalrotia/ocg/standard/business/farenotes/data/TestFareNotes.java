package com.dalrotia.ocg.standard.business.farenotes.data;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Iterator;
import java.util.List;

/**
 * Unit test of the FareNotes functionalities. 
 * 
 */
public class TestFareNotes extends ExtendedTestCase
{
	/**
	 * The tests share this site context, fare context and decode cache; setUp rebuilds them before
	 * each test.
	 */
	private MockSiteContext					m_ctx;
	private MockFareContext					m_fareContext;
	private RetrieveResponse	m_retrieveResponse;
	private String							m_rules;
	
	private static final String RESSOURCE_NOT_APPLICABLE		= "Not applicable to this fare.";
	
	/**
	 * Init the different elements used into the tests.
	 * 
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception
	{
		super.setUp();
		
		// getAdjustedNotes receives this site context, and the not-applicable text registered on
		// it is the text the test expects to be filtered out.
		m_ctx = new MockSiteContext();
		// 7050: resource id of the "not applicable" fare rule message
		m_ctx.putResource(7050, RESSOURCE_NOT_APPLICABLE);
		m_fareContext = new MockFareContext();
		m_fareContext.setSiteContext(m_ctx);
		
		DecodeCache decoder = new DecodeCache();
		// Alpha Pax
		CodeDescriptor adt = new CodeDescriptor("ADT");
		adt.setName("Adult");
		CodeDescriptor chd = new CodeDescriptor("CHD");
		chd.setName("Child");
		CodeDescriptor inf = new CodeDescriptor("INF");
		inf.setName("Infant");
		// Registers the ADT, CHD and INF codes with names on the cache that the fare context uses.
		decoder.registerPTC(adt);
		decoder.registerPTC(chd);
		decoder.registerPTC(inf);
		m_fareContext.setDecodeCache(decoder);
	}

//*************************** START - PRIVATE TEST METHOD ****************************************//
	
	/**
	 * This method allows to verify the elements received into check the list.
	 * @param fareNote FareNotes to test.
	 * @param expectedTravellerType List of expected PTC.
	 * @see AbstractFareNotes
	 */
	private void verifyNoteOutput (AbstractFareNotes fareNote, String[] expectedTravellerType){
		// Reads the field directly, so this test must stay in the same package as
		// AbstractFareNotes.
		List listTraveller = fareNote.m_listTravellerTypeCd;
		// LIST TRAVELLER
		assertNotNull ("The list passenger is null", listTraveller);
		// An empty expected array can never pass, because an empty list fails here.
		assertTrue ("The list passenger is empty", listTraveller.size() > 0);
		// Equal sizes keep the index below inside the expected array; codes are then matched one
		// by one in list order, so order matters.
		assertTrue ("Check that all the " + expectedTravellerType.length + " passengers were found" , listTraveller.size() == expectedTravellerType.length);
		boolean isOK;
		Iterator itTraveller = listTraveller.iterator();
		int index = 0;
		while(itTraveller.hasNext()){
			CodeDescriptor cd = (CodeDescriptor) itTraveller.next();
			String code = cd.getCode();
			isOK = expectedTravellerType[index].equals(code);
			assertTrue ("We expect to have " + expectedTravellerType[index] + " but we found '" + code + "'", isOK);
			++index;
		}
		assertTrue ("No check has been done on the code descriptor in the list.", index != 0);
	}

//*************************** END - PRIVATE TEST METHOD ****************************************//
	
	
//*************************** START - PUBLIC TEST METHOD ****************************************//
	
	/**
	 * Test the filtering the non applicable information from the rule textual output.
	 * 
	 * @throws Exception
	 */
	public void testGetAdjustedNotes() throws Exception
	{
		// TEST Return trip rules
		m_rules = readContentFromPackageFile("listOfNotes_ReturnTrip.txt");
		String parseResultAdjusted = AbstractFareNotes.getAdjustedNotes(m_ctx, m_rules);
		this.assertNotNull("The adjusted notes is null", parseResultAdjusted);
		// indexOf below zero means the not-applicable text appears nowhere in the adjusted output.
		assertTrue("test that the filtering of select categorize is not up has failed.", 
			parseResultAdjusted.indexOf(RESSOURCE_NOT_APPLICABLE)<0);
	}
	
	//*************************** END - PUBLIC TEST METHOD ****************************************//
	
}
