/*
 * Exercises RbdToCabinCheck and Cabin against a fake database installed globally through
 * DatabaseFacade. setUp stubs the PSGetAllRBDs procedure so that a lookup for UA, I, NYC, PAR, an
 * empty value and a formatted date returns GET_ALL_RBDS_PROCEDURE_DATA. The first test checks how
 * those rows are spread over an array of cabins. The other three feed one RBD status into
 * Cabin.checkCabin and check the cabin status it derives.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Constants;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestRbdToCabinCheck
{

	private FakeDatabaseHandler m_mockDataBaseHandler;

	/**
	 * Renders dates as year-month-day hour:minute:second plus milliseconds, the form used for the
	 * date argument in each stub.
	 */
	private static DateFormat DB_DATE_FORMAT = new SimpleDateFormat( "yyyy'-'MM'-'dd HH:mm:ss.S" );
	private Date departureDate;
	private String departureDateStr;
	private final Date dateForGetAllRbds = new Date();


	@Before
	public void setUp() throws Exception
	{

		//Create and initialise mock database handler 
		m_mockDataBaseHandler = new FakeDatabaseHandler( null );
		// Installs the fake as the shared facade, so code under test that goes through
		// DatabaseFacade reads the stubbed results set below.
		DatabaseFacade.setDatabaseFacade( m_mockDataBaseHandler );
		m_mockDataBaseHandler.setResult( "PSGetAllRBDs", new String[] { "UA", "I",
				"NYC", "PAR", "", DB_DATE_FORMAT.format( dateForGetAllRbds )}, GET_ALL_RBDS_PROCEDURE_DATA );
		departureDate = new Date();
		departureDateStr = DB_DATE_FORMAT.format( departureDate );
		// Stubs the same call for departureDate, the date that testExtractRbdsFromDataBase later
		// passes in, so the arguments of that call line up with this stub.
		m_mockDataBaseHandler.setResult( "PSGetAllRBDs", new String[] { "UA", "I",
			"NYC", "PAR", "", departureDateStr}, GET_ALL_RBDS_PROCEDURE_DATA );

    }


	protected void tearDown() throws Exception
    {
	    m_mockDataBaseHandler = null;
    }

	/**
	 * Database data from PSGetAllRBDs
	 */
	static String[][] GET_ALL_RBDS_PROCEDURE_DATA =
	                                                      {		{ "E", "Y" }, { "E", "M" }, { "E", "N" }, { "B", "C" },
	                                                      	{ "F", "F" }
	                                                      };

	@Test
	public void testExtractRbdsFromDataBase()
	{

		final RbdToCabinCheck rbdToCabinCheck = new RbdToCabinCheck( new DataMap(), new DataMap(), new LocationDecoder() );
		final Cabin[] cabinArray = new Cabin[5];
		cabinArray[0] = new Cabin( "F" );
		cabinArray[1] = new Cabin( "B" );
		cabinArray[2] = new Cabin( "N" );
		cabinArray[3] = new Cabin( "E" );
		cabinArray[4] = new Cabin( "R" );
		MockSiteContext mockSiteContext = new MockSiteContext();
		mockSiteContext.putParameter( Parameters.SITE_CABIN_DEF_PROCESS, Constants.CABIN_DEF_PROCESS_TP_AIRIMP );
		mockSiteContext.putParameter( Parameters.SITE_MP_CABIN_DEF_PROCESS, Constants.MP_CABIN_DEF_PROCESS_AIRLINE );

		// Each stubbed row pairs a cabin code with an RBD, and each RBD lands in the cabin whose
		// code matches the row's first column. Cabin E (index 3) collects Y, M and N, B collects C
		// and F collects F, while N and R, named by no row, stay empty, as the asserts below
		// check.
		rbdToCabinCheck.extractRbdsFromDataBase( mockSiteContext, "UA", "B", "NYC", "PAR", "101", "", departureDate, cabinArray );

		Assert.assertEquals( 3, cabinArray[3].m_rbdsInCabin.size() );
		Assert.assertTrue( cabinArray[3].m_rbdsInCabin.contains( "Y" ) );
		Assert.assertTrue( cabinArray[3].m_rbdsInCabin.contains( "M" ) );
		Assert.assertTrue( cabinArray[3].m_rbdsInCabin.contains( "N" ) );
		Assert.assertTrue( cabinArray[1].m_rbdsInCabin.size() == 1 );
		Assert.assertTrue( cabinArray[1].m_rbdsInCabin.contains( "C" ) );
		Assert.assertTrue( cabinArray[0].m_rbdsInCabin.size() == 1 );
		Assert.assertTrue( cabinArray[0].m_rbdsInCabin.contains( "F" ) );
		Assert.assertTrue( cabinArray[2].m_rbdsInCabin.size() == 0 );
		Assert.assertTrue( cabinArray[4].m_rbdsInCabin.size() == 0 );

	}


	@Test
	public void testCheckCabinPostingLevelNumeric()
	{
		Cabin cabin = new Cabin( "E" );
		DataMap dmRBD = new DataMap();
		dmRBD.add( "STATUS", "9" );
		dmRBD.add( "RBD", "W" );
		cabin.m_rbdsInCabin.add( "W" );
		cabin.m_rbdsInCabin.add( "Y" );
		cabin.m_rbdsInCabin.add( "A" );
		cabin.m_rbdsInCabin.add( "B" );
		// A numeric status of 9 is copied straight into the cabin status, and the third argument
		// of 2 does not show up in the result.
		cabin.checkCabin( "W", dmRBD, 2, Boolean.FALSE );
		Assert.assertEquals( "9", cabin.m_strCabinStatus );
	}


	@Test
	public void testCheckCabinPostingLevelA()
	{
		Cabin cabin = new Cabin( "E" );
		DataMap dmRBD = new DataMap();
		dmRBD.add( "STATUS", "A" );
		dmRBD.add( "RBD", "W" );
		cabin.m_rbdsInCabin.add( "W" );
		cabin.m_rbdsInCabin.add( "Y" );
		cabin.m_rbdsInCabin.add( "A" );
		cabin.m_rbdsInCabin.add( "B" );
		// Status A makes the cabin status take the third argument instead, so 2 gives 2 and a
		// second call with 7 overwrites it with 7.
		cabin.checkCabin( "W", dmRBD, 2, Boolean.FALSE );
		Assert.assertEquals( "2", cabin.m_strCabinStatus );
		cabin.checkCabin( "W", dmRBD, 7, Boolean.FALSE );
		Assert.assertEquals( "7", cabin.m_strCabinStatus );
	}


	@Test
	public void testCheckCabinWaitListed()
	{
		Cabin cabin = new Cabin( "E" );
		DataMap dmRBD = new DataMap();
		dmRBD.add( "STATUS", "0" );
		dmRBD.add( "RBD", "W" );
		cabin.m_rbdsInCabin.add( "W" );
		cabin.m_rbdsInCabin.add( "Y" );
		cabin.m_rbdsInCabin.add( "A" );
		cabin.m_rbdsInCabin.add( "B" );
		// Status 0 yields L rather than the number itself.
		cabin.checkCabin( "W", dmRBD, 2, Boolean.FALSE );
		Assert.assertEquals( "L", cabin.m_strCabinStatus );
	}

}
