package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests FlexPricerComplexCountCheck on three-segment itineraries. Each test lowers one site limit
 * or sets the duplicate flags, then says which segment position must raise the checked error.
 */
public class TestFlexPricerComplexCountCheck
{
	/**
	 * Both fields are rebuilt in setUp, so parameters set by one test do not carry into the next.
	 */
	private MockSiteContext m_siteContext = null;
	private DataMap m_inputDM = null;

	// Constants
	private static final int SEGMENT_COUNT = 3;

	// Departure Cities
	private static final String[] s_3departuresNoDups =
	{ "SYD", "ADL", "CNS" };
	/**
	 * Segments 1 and 2 share the pair ADL-SYD. In the NoDups arrays all three pairs differ:
	 * SYD-MEL, ADL-SYD and CNS-ADL.
	 */
	private static final String[] s_3departuresDups12 =
	{ "SYD", "ADL", "ADL" };
	/**
	 * Segments 0 and 2 share the pair SYD-MEL, so the repeat includes the first segment.
	 */
	private static final String[] s_3departuresDups02 =
	{ "SYD", "ADL", "SYD" };

	// Arrival Cities
	private static final String[] s_3arrivalsNoDups =
	{ "MEL", "SYD", "ADL" };
	private static final String[] s_3arrivalsDups12 =
	{ "MEL", "SYD", "SYD" };
	private static final String[] s_3arrivalsDups02 =
	{ "MEL", "SYD", "MEL" };

	public TestFlexPricerComplexCountCheck()
	{
	}

	@Before
	public void setUp() throws Exception
	{
		// Every limit defaults to 4, above the three segments used here, so only the limit a test
		// lowers can fire.
		m_siteContext = new MockSiteContext("QFD", "GB");

		// ***********************************************************************************************
		// *************************** DEFAULTS FOR SITE PARAMETERS **********************************
		// ***********************************************************************************************

		// Maximum number of surface segments for a complex fare
		m_siteContext.putParameter("SITE_FP_MAX_NUM_SURFACE", new Integer(4));

		// Maximum number of segments due to same day traffic
		m_siteContext.putParameter("SITE_FP_MAX_CITY_FOR_DATE", new Integer(4));

		// Maximum number of different cities paired to the same date
		m_siteContext.putParameter("SITE_FP_MAX_NUM_DIFF_CITY", new Integer(4));

		// Maximum number of destinations for a complex fare
		m_siteContext.putParameter("SITE_FP_MAX_NUM_DEST", new Integer(4));

		m_inputDM = new DataMap();
	}

	/*********************************************************************************************
	 * <p>
	 * Test for duplicate city pair rule parameter for complex carrier
	 * published(building complex with carrier published fares)
	 * </p>
	 * <p>
	 * both parameter to be on(false parameter value)
	 * 
	 */
	@Test
	public void testDoCheckSameCityPair_PBCP_DupDisabledDupFirstDisabledNoDups() throws Exception
	{
		// *****************************************************
		// *************************** TEST
		// ****************************************
		// *****************************************************
		m_siteContext.putParameter("SITE_FP_CPLX_SAME_CY_PAR", Boolean.FALSE);
		m_siteContext.putParameter("SITE_FP_CPLX_DUP_1ST_SEG", Boolean.FALSE);

		m_inputDM.add("PRICING_TYPE", "C");
		m_inputDM.put("DISPLAY_TYPE", Integer.valueOf(1));

		// No pair repeats. An errorPosition of -1 matches no position, so 7123 must be absent at
		// every segment.
		testDoCheck(s_3departuresNoDups, s_3arrivalsNoDups, -1, 7123, 0);
	}

	/*********************************************************************************************
	 * <p>
	 * Test for duplicate city pair rule parameter for build complex
	 * </p>
	 * <p>
	 * both parameter to be on(false parameter value)
	 * 
	 */
	@Test
	public void testDoCheckSameCityPair_PBI_DupDisabledDupFirstDisabledDups12() throws Exception
	{
		// *****************************************************
		// *************************** TEST
		// ****************************************
		// *****************************************************
		m_siteContext.putParameter("SITE_FP_CPLX_SAME_CY_PAR", Boolean.FALSE);
		m_siteContext.putParameter("SITE_FP_CPLX_DUP_1ST_SEG", Boolean.FALSE);

		m_inputDM.add("PRICING_TYPE", "I");
		m_inputDM.put("DISPLAY_TYPE", Integer.valueOf(1));

		// With both flags false, the repeat of segments 1 and 2 is reported on the later segment,
		// position 2, with sub error 9070.
		testDoCheck(s_3departuresDups12, s_3arrivalsDups12, 2, 7123, 9070);
	}

	/*********************************************************************************************
	 * <p>
	 * Test for duplicate city pair rule parameter for build complex
	 * </p>
	 * <p>
	 * First on , second off(false parameter value)
	 * 
	 */
	@Test
	public void testDoCheckSameCityPair_PBI_DupEnabledDupFirstDisabledDups02() throws Exception
	{
		// *****************************************************
		// *************************** TEST
		// ****************************************
		// *****************************************************
		m_siteContext.putParameter("SITE_FP_CPLX_SAME_CY_PAR", Boolean.TRUE);
		m_siteContext.putParameter("SITE_FP_CPLX_DUP_1ST_SEG", Boolean.FALSE);

		m_inputDM.add("PRICING_TYPE", "I");
		m_inputDM.put("DISPLAY_TYPE", Integer.valueOf(1));

		// With SAME_CY_PAR true, the repeat of segments 0 and 2 is reported at position 2 with sub
		// error 9071 instead of 9070.
		testDoCheck(s_3departuresDups02, s_3arrivalsDups02, 2, 7123, 9071);
	}

	/*********************************************************************************************
	 * <p>
	 * Test for duplicate city pair rule parameter for complex carrier
	 * published(building complex with carrier published fares)
	 * </p>
	 * <p>
	 * duplicate the first leg(off,false) true
	 * 
	 */
	@Test
	public void testDoCheckSameCityPair_PBCP_DupDisabledDupFirstDisabledDups12() throws Exception
	{
		// *****************************************************
		// *************************** TEST
		// ****************************************
		// *****************************************************
		m_siteContext.putParameter("SITE_FP_CPLX_SAME_CY_PAR", Boolean.FALSE);
		m_siteContext.putParameter("SITE_FP_CPLX_DUP_1ST_SEG", Boolean.FALSE);

		m_inputDM.add("PRICING_TYPE", "C");
		m_inputDM.put("DISPLAY_TYPE", Integer.valueOf(1));

		testDoCheck(s_3departuresDups12, s_3arrivalsDups12, 2, 7123, 9070);
	}

	/*********************************************************************************************
	 * <p>
	 * Test for duplicate city pair rule parameter for complex carrier
	 * published(building complex with carrier published fares)
	 * </p>
	 * <p>
	 * duplicate between leg(first true)
	 * 
	 */
	@Test
	public void testDoCheckSameCityPair_PBCP_DupEnabledDupFirstDisabledDups02() throws Exception
	{
		// *****************************************************
		// *************************** TEST
		// ****************************************
		// *****************************************************
		m_siteContext.putParameter("SITE_FP_CPLX_SAME_CY_PAR", Boolean.TRUE);
		m_siteContext.putParameter("SITE_FP_CPLX_DUP_1ST_SEG", Boolean.FALSE);

		m_inputDM.add("PRICING_TYPE", "C");
		m_inputDM.put("DISPLAY_TYPE", Integer.valueOf(1));

		testDoCheck(s_3departuresDups02, s_3arrivalsDups02, 2, 7123, 9071);
	}

	/*********************************************************************************************
	 * <p>
	 * Test for destination
	 * </p>
	 * <p>
	 * building complex with carrier published fares
	 * 
	 */
	@Test
	public void testDoCheckDestinationCount_PBCP() throws Exception
	{
		// Three different arrivals against a limit of 2 must give 7119 on the third segment only.
		m_siteContext.putParameter("SITE_FP_MAX_NUM_DEST", new Integer(2));

		m_inputDM.put("DISPLAY_TYPE", Integer.valueOf(1));
		m_inputDM.add("PRICING_TYPE", "C");

		testDoCheck(s_3departuresNoDups, s_3arrivalsNoDups, 2, 7119, -1);

		// *****************************************************
		// *************************** ERROR IS *** NOT **** THROWN
		// ********************
		// *****************************************************
		m_siteContext.putParameter("SITE_FP_MAX_NUM_DEST", new Integer(3));

		// The same m_inputDM is reused, so DISPLAY_TYPE from the first pass is still set.
		// testDoCheck builds a new check, so no segment state is carried over.
		m_inputDM.add("PRICING_TYPE", "C");

		testDoCheck(s_3departuresNoDups, s_3arrivalsNoDups, -1, 7119, -1);
	}

	/*********************************************************************************************
	 * <p>
	 * Test for destination
	 * </p>
	 * <p>
	 * building complex fare (currency published )
	 * 
	 */
	@Test
	public void testDoCheckDestinationCount_PBI() throws Exception
	{
		m_siteContext.putParameter("SITE_FP_MAX_NUM_DEST", new Integer(2));

		m_inputDM.add("PRICING_TYPE", "I");
		m_inputDM.put("DISPLAY_TYPE", Integer.valueOf(1));

		testDoCheck(s_3departuresNoDups, s_3arrivalsNoDups, 2, 7119, -1);
	}

	/*********************************************************************************************
	 * <p>
	 * City count
	 * </p>
	 * <p>
	 * building complex with carrier published fares
	 * 
	 */
	@Test
	public void testDoCheckCityCount_PBCP() throws Exception
	{
		m_siteContext.putParameter("SITE_FP_MAX_NUM_DIFF_CITY", new Integer(3));

		m_inputDM.put("DISPLAY_TYPE", Integer.valueOf(1));
		m_inputDM.add("PRICING_TYPE", "C");

		// The three segments touch four distinct cities: SYD, MEL, ADL and CNS. A limit of 3 must
		// give 7120 at position 2, and a limit of 4 must give nothing.
		testDoCheck(s_3departuresNoDups, s_3arrivalsNoDups, 2, 7120, -1);

		// *****************************************************
		// *************************** ERROR IS *** NOT **** THROWN
		// ********************
		// *****************************************************
		m_siteContext.putParameter("SITE_FP_MAX_NUM_DIFF_CITY", new Integer(4));

		m_inputDM.add("PRICING_TYPE", "C");

		testDoCheck(s_3departuresNoDups, s_3arrivalsNoDups, -1, 7120, -1);
	}

	/*********************************************************************************************
	 * <p>
	 * City count
	 * </p>
	 * <p>
	 * building complex fare (currency published )
	 * 
	 */
	@Test
	public void testDoCheckCityCount_PBI() throws Exception
	{
		m_siteContext.putParameter("SITE_FP_MAX_NUM_DIFF_CITY", new Integer(3));

		m_inputDM.add("PRICING_TYPE", "I");
		m_inputDM.put("DISPLAY_TYPE", Integer.valueOf(1));

		// With pricing type I, no 7120 is expected at any position, although the same limit of 3
		// fails for C.
		testDoCheck(s_3departuresNoDups, s_3arrivalsNoDups, -1, 7120, -1);
	}

	/*********************************************************************************************
	 * <p>
	 * Same date city pair count
	 * </p>
	 * <p>
	 * building complex fare (currency published )
	 * 
	 */
	@Test
	public void testDoCheckSameDateCityPairCount_PBI( ) throws Exception
	{
		m_siteContext.putParameter("SITE_FP_MAX_CITY_FOR_DATE", new Integer(2));

		m_inputDM.add("PRICING_TYPE", "I");
		m_inputDM.put("DISPLAY_TYPE", Integer.valueOf(1));

		testDoCheck(s_3departuresNoDups, s_3arrivalsNoDups, -1, 7121, -1);
	}

	@Test
	public void testDoCheckSameDateCityPairCount_PBCP() throws Exception
	{
		m_siteContext.putParameter("SITE_FP_MAX_CITY_FOR_DATE", new Integer(2));

		m_inputDM.put("DISPLAY_TYPE", Integer.valueOf(1));
		m_inputDM.add("PRICING_TYPE", "C");

		// All three segments share one date. A limit of 2 must fail on the third segment, and 3
		// must pass.
		testDoCheck(s_3departuresNoDups, s_3arrivalsNoDups, 2, 7121, -1);

		// *****************************************************
		// *************************** ERROR IS *** NOT **** THROWN
		// ********************
		// *****************************************************
		m_siteContext.putParameter("SITE_FP_MAX_CITY_FOR_DATE", new Integer(3));

		m_inputDM.add("PRICING_TYPE", "C");

		testDoCheck(s_3departuresNoDups, s_3arrivalsNoDups, -1, 7121, -1);
	}

	/*********************************************************************************************
	 * <p>
	 * Surface segment count
	 * </p>
	 * <p>
	 * building complex with carrier published fares
	 * 
	 */
	@Test
	public void testDoCheckSurfaceSegmentCount_PBCP() throws Exception
	{
		m_siteContext.putParameter("SITE_FP_MAX_NUM_SURFACE", new Integer(1));

		m_inputDM.put("DISPLAY_TYPE", Integer.valueOf(1));
		m_inputDM.add("PRICING_TYPE", "C");

		// A surface limit of 1 must give 7122 at position 2, and 2 must give nothing.
		testDoCheck(s_3departuresNoDups, s_3arrivalsNoDups, 2, 7122, -1);

		// *****************************************************
		// *************************** ERROR IS *** NOT **** THROWN
		// ********************
		// *****************************************************
		m_siteContext.putParameter("SITE_FP_MAX_NUM_SURFACE", new Integer(2));

		m_inputDM.add("PRICING_TYPE", "C");

		testDoCheck(s_3departuresNoDups, s_3arrivalsNoDups, -1, 7122, -1);
	}

	/*********************************************************************************************
	 * <p>
	 * Surface segment count
	 * </p>
	 * <p>
	 * building complex fare (currency published )
	 * 
	 */
	@Test
	public void testDoCheckSurfaceSegmentCount_PBI() throws Exception
	{
		m_siteContext.putParameter("SITE_FP_MAX_NUM_SURFACE", new Integer(1));

		m_inputDM.add("PRICING_TYPE", "I");
		m_inputDM.put("DISPLAY_TYPE", Integer.valueOf(1));

		// With pricing type I, no 7122 is expected even with a limit of 1.
		testDoCheck(s_3departuresNoDups, s_3arrivalsNoDups, -1, 7122, -1);
	}

	/*********************************************************************************************
	 * Runs the check for every segment position and expects the given error (and sub error,
	 * unless -1) only at errorPosition.
	 */
	private void testDoCheck(String[] dep, String[] arr, int errorPosition, int error, int subError)
	{
		// inputs for doCheck()
		DataList departures = new DataList();
		// These two lists are handed to the check once and then refilled for each position. At
		// each call they hold only the current segment's city, so anything compared across
		// segments must be kept by the check between calls. That is why positions are run in order
		// on one instance.
		DataList arrivals = new DataList();

		// check under test
		FlexPricerComplexCountCheck dataCheck = new FlexPricerComplexCountCheck(departures, arrivals, m_inputDM,
				m_siteContext);

		// All departures and arrivals
		for (int position = 0; position < SEGMENT_COUNT; position++)
		{

			// Both lists must be filled before doCheck is called for this position.
			buildLocationsDataList(departures, dep, position);
			buildLocationsDataList(arrivals, arr, position);

			{
				// A new ErrorList for each position makes the error show up exactly at
				// errorPosition, not stay from an earlier segment.
				ErrorList errorList = new ErrorList();

				// The date list is rebuilt on every call, and all its entries carry the same date.
				dataCheck.doCheck(inputNoDupDataList(), position, errorList, m_siteContext, new DataMap());

				if (position == errorPosition)
				{
					Assert.assertTrue(errorList.isThere(error));
					// A subError of -1 means only the main error number is checked.
					if (subError != -1)
					{
						Assert.assertTrue(errorList.getError(error).getSubError() != null);
						Assert.assertEquals(errorList.getError(error).getSubError().getNumber(), subError);
					}
				}
				else
				{
					Assert.assertTrue(!errorList.isThere(error));
				}
			}

		}

	}

	/*********************************************************************************************
	 * Builds one entry per segment, all with the same date 20 days from now.
	 */
	private DataList inputNoDupDataList()
	{
		DataList result = new DataList();

		Calendar firstDate = Calendar.getInstance();
		// One Calendar gives every entry the same date, 20 days ahead. The same-date limit tests
		// depend on this.
		firstDate.add(Calendar.DAY_OF_YEAR, 20);

		for (int position = 0; position < SEGMENT_COUNT; position++)
		{
			DataMap dmDeparture = new DataMap();
			dmDeparture.put("B_DATE", firstDate.getTime());

			result.add(dmDeparture);
		}

		return result;
	}

	/*********************************************************************************************
	 * Replaces the content of target with the single city at the given position.
	 */
	private static void buildLocationsDataList(DataList target, String[] locations, int position)
	{

		// Clearing first keeps exactly one entry, the city at this position.
		target.clear();

		DataMap dmDeparture = new DataMap();
		dmDeparture.put("CITY_CODE", locations[position]);

		target.add(dmDeparture);

	}
}
