/*
 * Tests that ListRBDFromCabinResolver returns the booking classes (RBDs) for a cabin code when the
 * cabin definition process is "TP_AIRIMP". Before each test, setUp creates a new resolver, site
 * context and FakeDatabaseHandler and installs the fake as the DatabaseFacade; the resolver's
 * lookups are expected to read the results registered on it. Each test first runs
 * setupTPAirimpTest, which registers results per stored procedure and key array and then calls
 * initAirImpTable. Only after that does the test ask solveListClassOfServiceFromCabin for one
 * cabin. compareResult checks the answer without regard to order.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * TestListRBDFromCabinResolver.
 * 
 */
public class TestListRBDFromCabinResolver extends ExtendedTestCase
{
  /**
   * Rows returned for PSGetAllRBDs, each pairing a letter in the first column with an RBD in the
   * second. The five "B" rows give the RBDs expected for cabin "C", and the three "F" rows those
   * for cabin "F". The "E" and "R" rows together give 3 + 15 = 18 for cabin "Y", so all 26 rows
   * are used.
   */
  static String[][] GET_ALL_RBDS_PROCEDURE_DATA =
                                                  { 
                                                    { "B", "C" }, 
                                                    { "B", "D" }, 
                                                    { "B", "I" }, 
                                                    { "B", "J" }, 
                                                    { "B", "Z" }, 
                                                    { "E", "O" }, 
                                                    { "E", "R" }, 
                                                    { "E", "Y" }, 
                                                    { "F", "A" }, 
                                                    { "F", "F" }, 
                                                    { "F", "P" }, 
                                                    { "R", "B" }, 
                                                    { "R", "E" }, 
                                                    { "R", "G" }, 
                                                    { "R", "H" }, 
                                                    { "R", "K" }, 
                                                    { "R", "L" }, 
                                                    { "R", "M" }, 
                                                    { "R", "N" }, 
                                                    { "R", "Q" }, 
                                                    { "R", "S" }, 
                                                    { "R", "T" }, 
                                                    { "R", "U" }, 
                                                    { "R", "V" }, 
                                                    { "R", "W" }, 
                                                    { "R", "X" } 
                                                  };

  /**
   * RBDs expected when cabin "C" is queried, matching the second column of the five "B" rows.
   */
  private final String[] m_listRBDForCabinC =
                                             {
                                                 "C",
                                                 "D",
                                                 "I",
                                                 "J",
                                                 "Z"
                                             };

  private final String[] m_listRBDForCabinF =
                                             {
                                                 "A",
                                                 "F",
                                                 "P" };

  /**
   * The eighteen RBDs expected for cabin "Y": O, R and Y from the "E" rows, then the fifteen from
   * the "R" rows.
   */
  private final String[] m_listRBDForCabinY =
                                             {
                                                 "O",
                                                 "R",
                                                 "Y",
                                                 "B",
                                                 "E",
                                                 "G",
                                                 "H",
                                                 "K",
                                                 "L",
                                                 "M", 
                                                 "N", 
                                                 "Q",
                                                 "S",
                                                 "T",
                                                 "U",
                                                 "V",
                                                 "W",
                                                 "X" };

  private ListRBDFromCabinResolver m_listRBDFromCabinResolver;
  private FakeDatabaseHandler fakeDatabase;
  /**
   * Passed to initAirImpTable; setupTPAirimpTest sets the cabin definition process on it.
   */
  MockSiteContext m_mockSiteContext;

  /**
   * TestListRBDFromCabinResolver constructor.
   * 
   * @param arg0
   *          java.lang.String
   */
  public TestListRBDFromCabinResolver( String arg0 )
  {
    super( arg0 );
  }

  /**
   * @see TestCase#setUp()
   */
  @Override
  protected void setUp( ) throws Exception
  {
    super.setUp();
    // These objects are rebuilt before every test, so registered results and site parameters from
    // one test do not carry into the next.
    m_listRBDFromCabinResolver = new ListRBDFromCabinResolver();
    m_mockSiteContext = new MockSiteContext();
    fakeDatabase = new FakeDatabaseHandler(null);
    DatabaseFacade.setDatabaseFacade(fakeDatabase);
  }

  /**
   * Test to compare if all RBD are the same in two arrays, Order is not taking
   * in account, only the value.
   * 
   * @param listRBDForCabinExpected
   *          String[]
   * @param listRBDForCabinReceived
   *          String[]
   */
  private void compareResult( String[] listRBDForCabinExpected,
                              String[] listRBDForCabinReceived )
  {

    String rbdToCompare;
    boolean rbdFound;

    // Only containment is checked: each expected RBD must appear somewhere in the received array.
    // Extra or repeated received values still pass, and an empty expected array passes without
    // reading the received one.
    for( int i = 0; i < listRBDForCabinExpected.length; i++ )
    {
      rbdToCompare = listRBDForCabinExpected[ i ];
      rbdFound = false;

      for( int j = 0; j < listRBDForCabinReceived.length; j++ )
        if( rbdToCompare.equals( listRBDForCabinReceived[ j ] ) )
          rbdFound = true;

      // Fails on the first expected RBD that is missing, without naming it.
      assertTrue( rbdFound );
    }

  }
  
  private void setupTPAirimpTest()
  {

    // The cabin definition process and all results are set before initAirImpTable is called; the
    // tests query cabins only after this method returns.
    m_mockSiteContext.putParameter( Parameters.SITE_CABIN_DEF_PROCESS, "TP_AIRIMP" );

    // The same instant is formatted into the PSGetAllRBDs key and passed as the date to
    // initAirImpTable, so the two agree.
    Date testDate = Calendar.getInstance().getTime();
    String formattedDate = new SimpleDateFormat( "yyyy'-'MM'-'dd HH:mm:ss.S" ).format( testDate );

    // The key holds airline "AA", "I", the CDG and JFK airport codes, "763" and the formatted
    // date; the 26 rows above are registered for it.
    addDatabaseHanderResultSet( "PSGetAllRBDs", new String[] { "AA", "I", "CDG", "JFK", "763", formattedDate },
        GET_ALL_RBDS_PROCEDURE_DATA );

    // Location rows of nine columns for both airports give city PAR and country FR for CDG, and
    // city NYC and country US for JFK; the two city-code results below map the same airports to
    // the same cities.
    addDatabaseHanderResultSet( "PXGetAirLocationFromName", new String[] { "GB", "CDG" },
        new String[][] { { "CDG", "Charles de Gaulle", "PAR", "", "", "", "FR", "", "" } } );
    addDatabaseHanderResultSet( "PXGetAirLocationFromName", new String[] { "GB", "JFK" },
        new String[][] { { "JFK", "John F Kennedy", "NYC", "", "", "", "US", "", "" } } );
    addDatabaseHanderResultSet( "PSGetCityCodeFromAirportCode", new String[] { "CDG", "" },
        new String[][] { { "PAR" } } );
    addDatabaseHanderResultSet( "PSGetCityCodeFromAirportCode", new String[] { "JFK", "" },
        new String[][] { { "NYC" } } );
    // Builds the resolver's table for airline AA from CDG to JFK with the remaining arguments as
    // given; later solveListClassOfServiceFromCabin calls run against it.
    m_listRBDFromCabinResolver.initAirImpTable( "AA", "CDG","JFK", new Integer(100), "763", testDate, m_mockSiteContext );

  }

  /**
   * Test to get all RBDs for class C cabin.
   */
  public void testBCabin( )
  {
    setupTPAirimpTest();
    // Queries cabin "C", whose expected RBDs are those of the "B" rows.
    String[] listRBD = m_listRBDFromCabinResolver.solveListClassOfServiceFromCabin( "C" );
    compareResult( m_listRBDForCabinC, listRBD );
  }

  /**
   * Test to get all RBDs for class F cabin.
   */
  public void testFCabin( )
  {
    setupTPAirimpTest();
    String[] listRBD = m_listRBDFromCabinResolver.solveListClassOfServiceFromCabin( "F" );
    compareResult( m_listRBDForCabinF, listRBD );
  }

  /**
   * Test to get all RBDs for class Y cabin.
   */
  public void testYCabin( )
  {
    setupTPAirimpTest();
    String[] listRBD = m_listRBDFromCabinResolver.solveListClassOfServiceFromCabin( "Y" );
    compareResult( m_listRBDForCabinY, listRBD );
  }
  
  
  /**
   * Registers rows for a stored procedure name and key array on the fake installed in setUp; the
   * same procedure is registered twice with different keys, one per airport.
   */
  private void addDatabaseHanderResultSet(String storeProc, String[] keys, String[][] dataRows)
  {
    fakeDatabase.setResult(storeProc, keys, dataRows);  
  }
}
