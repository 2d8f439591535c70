/*
 * Tests CommercialFareFamilySetCheck.doCheck with three inputs: a two-family list with panel type
 * "C", the same list with panel type "KO", and a seven-family list with "C". Before each test,
 * setUp builds a MockSiteContext that holds the commercial fare family effective-dates table, and
 * a check built from a mock context's date service and a two-bound destination list. Each call
 * gets its own ErrorList, so each expected error code is checked against only the call that should
 * raise it.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.test.DataMapTestUtility;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**Test for Commercial Fare Family Set Check
 */
public class TestCommercialFareFamilySetCheck
{
	/**
	 * Rebuilt by setUp before each test, so no state carries over between test methods.
	 */
	private CommercialFareFamilySetCheck m_commercialFareFamilySetCheck;
	private MockSiteContext m_siteContext;
	private DataMap m_outputDataMap;
	
	/**
	 * Given to the passing case; nothing in the test reads it afterwards.
	 */
	private ErrorList m_emptyErrorList;
	private ErrorList m_4002ErrorList;
	private ErrorList m_7109ErrorList;
	
	@Test
	public void testDoCheck()
	{	
		final String calendarCFFSetPanelType = "C";
		final String wrongCFFSetPanelType = "KO";
		
		final String cFFList[] = {"AUDOM","AUDOMBUS"};
		// Every name here also appears in the effective-dates table, so the seven-family case
		// differs from cFFList mainly in how many families it holds.
		final String tooManyCFFList[] = 
		{	"AUDOM",
            
            "AUDOM2","AUDOMBUS","AUDOMLEI","AUPREMIUM",
            "AWARDEU","AWGENERIC"
		};
			
		// The first result must be true; the next two must be false.
		Assert.assertTrue( m_commercialFareFamilySetCheck.doCheck( 
						DataMapTestUtility.buildListCFFSetDataMap( cFFList, calendarCFFSetPanelType ), 
						m_emptyErrorList,
						m_siteContext,
						m_outputDataMap) );		
		
		Assert.assertTrue( !m_commercialFareFamilySetCheck.doCheck( 
				DataMapTestUtility.buildListCFFSetDataMap( cFFList, wrongCFFSetPanelType ), 
				m_4002ErrorList,
				m_siteContext,
				m_outputDataMap) );
		
		Assert.assertTrue( !m_commercialFareFamilySetCheck.doCheck( 
				DataMapTestUtility.buildListCFFSetDataMap( tooManyCFFList, calendarCFFSetPanelType ), 
				m_7109ErrorList,
				m_siteContext,
				m_outputDataMap) );
		
		// Runs after all three calls; because the lists are separate, 4002 is tied to the "KO"
		// panel type and 7109 to the long list.
		Assert.assertTrue( m_4002ErrorList.isThere( 4002 ) );
		Assert.assertTrue( m_7109ErrorList.isThere( 7109 ) );
	}

	@Before
	public void setUp()
	{
		// Test data
		final String site = "Site";
		final String language = "Language";
		
		final DataList destinationList = buildDestinationList();
				
		m_siteContext = new MockSiteContext(site, language);
		// Registers the rows under this procedure name on m_siteContext, the context passed to
		// doCheck.
		m_siteContext.putStoreProc("SITE_COMMERCIAL_FARE_FAMILY_EFFECTIVE_DATES", buildCFFEffectiveDatesGlobalList());

		// Used only for its date service; its own MockSiteContext is a separate instance from
		// m_siteContext and does not hold the table.
		MockFlexPricerContext flexPricerContext = new MockFlexPricerContext(site, language);
		
		m_commercialFareFamilySetCheck = new CommercialFareFamilySetCheck( 
				flexPricerContext.gmtDateService(), 
				destinationList );
		
		m_emptyErrorList = new ErrorList();
		m_4002ErrorList = new ErrorList();
		m_7109ErrorList = new ErrorList();

		
	}
	

	
	/**
	 * Builds an outbound SYD to MEL and an inbound MEL to SYD bound,
	 * each with a calendar date range of 3.
	 */
	private DataList buildDestinationList()
	{
		final String qualifier = "C";
		final String dateRange = "3";
		
		final String outDate = "200705081002";
		final String inDate = "200705151002";
		// The names are swapped: outLocation is the outbound end and inLocation the outbound
		// start, which gives SYD to MEL outbound and MEL to SYD inbound.
		final String outLocation = "MEL";
		final String inLocation = "SYD";
		final String anyTime = "true";

		// The outbound bound is added first, then the inbound one.
		final DataList dataList = new DataList();
		
		final DataMap outBoundDM = new DataMap();
		final DataMap outDateRange = new DataMap();
		
		outDateRange.put("QUALIFIER", qualifier);
		outDateRange.put("VALUE", dateRange);
		
		outBoundDM.put("B_DATE",outDate);
		outBoundDM.put("E_LOCATION",outLocation);
		outBoundDM.put("B_LOCATION",inLocation);
		outBoundDM.put("B_ANY_TIME", anyTime);
		outBoundDM.put("DATE_RANGE", outDateRange);
		
		final DataMap inBoundDM = new DataMap();
		final DataMap inDateRange = new DataMap();
		
		inDateRange.put("QUALIFIER", qualifier);
		inDateRange.put("VALUE", dateRange);
		
		inBoundDM.put("B_DATE",inDate);
		inBoundDM.put("E_LOCATION",inLocation);
		inBoundDM.put("B_LOCATION",outLocation);
		inBoundDM.put("B_ANY_TIME", anyTime);
		inBoundDM.put("DATE_RANGE", inDateRange);
		
		dataList.add( outBoundDM );
		dataList.add( inBoundDM );
		
		return dataList;
	}
	
	/**
	 * Each row is a three-element DataList of family, start date and end date, built from the same
	 * index j in the three arrays.
	 */
	private DataList buildCFFEffectiveDatesGlobalList() 
	{
		final DataList cFFEffectiveDatesGL = new DataList();
	
		// Columns: commercial fare family, effective date, expiration date
		
		final String[] cFFs = 
		{	"AUDOM",	"AUDOM2",	"AUDOMBUS",		"AUDOMLEI",
			"AUPREMIUM","AWARDEU",	"AWGENERIC",	"JQQFFARES",
			"NZDOM"
		};
		final String[] startDates = 
		{	"20040618 00:00:00:000",	"20040618 00:00:00:000",		"20040618 00:00:00:000",		"20040618 00:00:00:000",
			"20041208 00:00:00:000",	"20040618 00:00:00:000",		"20041208 00:00:00:000",		"20041209 00:00:00:000",
			"20040618 00:00:00:000"
		};
		final String[] endDates = 
		{	"20300101 00:00:00:000",	"20300101 00:00:00:000",	"20300101 00:00:00:000",		"20300101 00:00:00:000",
			"20300101 00:00:00:000",	"20300618 00:00:00:000",	"20300101 00:00:00:000",		"20300101 00:00:00:000",
			"20300101 00:00:00:000"
		};
		
		// The loop bound is cFFs.length, so startDates and endDates need at least as many entries,
		// nine here, or indexing throws ArrayIndexOutOfBoundsException.
		for ( int j = 0; j < cFFs.length; j++ )
		{
			DataList cFFEffectiveDates = new DataList();
			
			cFFEffectiveDates.add( 0, cFFs[j] );
			cFFEffectiveDates.add( 1, startDates[j] );
			cFFEffectiveDates.add( 2, endDates[j] );
						
			cFFEffectiveDatesGL.add( j, cFFEffectiveDates );
		}		
		
		return cFFEffectiveDatesGL;
	}
}
