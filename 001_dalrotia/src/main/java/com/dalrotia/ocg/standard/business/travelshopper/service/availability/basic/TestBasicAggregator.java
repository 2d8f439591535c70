/*
 * Checks how BasicAggregator.manageErrors places error codes 66002 and 66311 on an availability
 * response. It covers eleven numbered scenarios in which web-fare and standard-air searches come
 * back with or without availability, under the four combinations of two flags: whether business
 * warnings are displayed and whether error aggregation is on. Each scenario is built by
 * commonTestInitialization. It runs an optional earlier polling round (preProcess), builds a
 * response whose search data names the requested products (feedAvailability), feeds one provider
 * result per product into aggregateNewResults (launchPreAggregation), and then calls manageErrors.
 * The assertions read the response's general error list and its retained original errors,
 * sometimes with a severity letter "W" or "E". One aggregator instance carries state through all
 * these steps, and its m_errorsByProduct map is cleared after the earlier round and again after
 * each set of checks.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic;

import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.farecommon.util.SEMTestingUtility;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponseImpl;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.DispatcherFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate.TravelShopperIDManager;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModellerFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.impl.BasicModeller;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestBasicAggregator extends ExtendedTestCase
{
	/**
	 * Rebuilt in setUp, then fed by launchPreAggregation and queried through manageErrors; the
	 * test also reaches into its m_errorsByProduct map directly to clear it between rounds.
	 */
	private BasicAggregator m_basicAggregator = null;

	/**
	 * Case numbers run from 1 to 11 without gaps, because getUseCase uses them directly as
	 * positions in CASE_TO_STRING. Cases 6 and 7 are never checked on their own; they only serve
	 * as the earlier polling round that preProcess runs before cases 3, 4 and 5.
	 */
	private final static int CASE_WF_KO = 1;
	private final static int CASE_GDS_KO = 2;
	private final static int CASE_GDS_ok_WF_KO  = 3;
	private final static int CASE_GDS_KO_WF_ok  = 4;
	private final static int CASE_GDS_KO_WF_KO	= 5;
	private final static int CASE_GDS_ok_POL = 6;
	private final static int CASE_GDS_KO_POL = 7;
	/**
	 * Cases 8 to 10 mirror cases 3 to 5, but both products arrive in a single round with no
	 * earlier polling call, so any 66002 from standard air is delivered in the tested round
	 * itself.
	 */
	private final static int CASE_GDS_ok_WF_KO_NO_POLLING = 8;
	private final static int CASE_GDS_KO_WF_ok_NO_POLLING  = 9;
	private final static int CASE_GDS_KO_WF_KO_NO_POLLING	= 10;
	private final static int CASE_WF_KO_AVAIL_ERROR = 11;

	/**
	 * Entry i describes case i+1, so a new case constant needs its label appended here in the same
	 * order.
	 */
	private final static String[] CASE_TO_STRING = {
			"Case 1 [WebFare with no avail]"
			,"Case 2 [Standard Air with no avail]"
			,"Case 3 [Standard Air with avail THEN WebFare with no avail]"
			,"Case 4 [Standard Air with no avail THEN WebFare with avail]"
			,"Case 5 [Standard Air with no avail THEN WebFare with no avail]"
			,"Case 6 [Standard Air with avail THEN polling for webfare]"
			,"Case 7 [Standard Air with no avail THEN polling for WebFare]"
			,"Case 8 [Standard Air with avail WITH WebFare with no avail]"
			,"Case 9 [Standard Air with no avail WITH WebFare with avail]"
			,"Case 10 [Standard Air with no avail WITH WebFare with no avail]"
			,"Case 11 [WebFare with no avail with Availability error]"
	};

	/**
	 * Subtracts one to turn the 1-based case number into an array index; for example CASE_GDS_KO
	 * (2) reads index 1, "Case 2 [Standard Air with no avail]". A value outside 1 to 11 throws
	 * ArrayIndexOutOfBoundsException, and this includes the default branches, which call this
	 * method while building their fail message.
	 */
	private final static String getUseCase(int CASE)
	{
		return CASE_TO_STRING[CASE-1];
	}

	/**
	 * Builds a new aggregator for the test from an empty AvailabilityInput, two null constructor
	 * arguments, the basic modeller factory and the basic product dispatcher factory.
	 */
	@Override
	protected void setUp() throws Exception
	{
		super.setUp();

	 	final AvailabilityInput availabilityInput = new AvailabilityInput();
		final AvailabilityProposalModellerFactory modellerFactory = new BasicModeller.Factory();
		final DispatcherFactory dispatcherFactory = new  BasicProductAvailabilityDispatcher.Factory();

		m_basicAggregator = new BasicAggregator(availabilityInput, null, null, modellerFactory, dispatcherFactory);
		// The ID manager is set before any helper calls aggregateNewResults on this aggregator.
		m_basicAggregator.setIDManager(new TravelShopperIDManager());
	}

	/**
	 * The order matters. preProcess must come first so that, for the polling cases, the aggregator
	 * already holds the earlier round's outcome. The provider results must be fed in before
	 * manageErrors runs, because the assertions on the returned response depend on what
	 * launchPreAggregation supplied.
	 */
	private AvailabilityOutput commonTestInitialization(final int CASE, final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, final boolean IS_ERROR_AGGREGATION_ACTIVATED ) throws Exception
	{
		// Does work only for cases 3, 4 and 5; for every other case it just clears
		// m_errorsByProduct.
		preProcess(CASE, IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, IS_ERROR_AGGREGATION_ACTIVATED);

		final AvailabilityOutput response = feedAvailability(CASE);

		launchPreAggregation(CASE);
		// The same two flags are passed here as to preProcess, so the earlier round and the tested
		// round are judged under the same settings.
		m_basicAggregator.manageErrors(response, IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, IS_ERROR_AGGREGATION_ACTIVATED);

		return response;
	}

	/**
	 * Runs the previous call needed by the polling cases before the tested one.
	 * @param caseIndex
	 * @param IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED
	 * @param IS_ERROR_AGGREGATION_ACTIVATED
	 * @throws Exception
	 */
	private void preProcess(final int caseIndex, final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, final boolean IS_ERROR_AGGREGATION_ACTIVATED) throws Exception
	{
		// Keeps the earlier round's response local, so only the aggregator's own state carries
		// over into the tested round.
		AvailabilityOutput response = null;
		
		switch (caseIndex)
		{
			// Case 3 first replays case 6, where standard air answers with availability and web
			// fare asks for polling. The tested round then delivers web fare with no results.
			case CASE_GDS_ok_WF_KO:
				response = feedAvailability(CASE_GDS_ok_POL);

				launchPreAggregation(CASE_GDS_ok_POL);
				m_basicAggregator.manageErrors(response, IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, IS_ERROR_AGGREGATION_ACTIVATED);
				break;

			// Cases 4 and 5 first replay case 7, where standard air returns 66002 and web fare
			// asks for polling. The checks below pin where that first 66002 lands before the
			// tested round begins.
			case CASE_GDS_KO_WF_ok :
			case CASE_GDS_KO_WF_KO :
				response = feedAvailability( CASE_GDS_KO_POL );

				launchPreAggregation(CASE_GDS_KO_POL);
				m_basicAggregator.manageErrors(response, IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, IS_ERROR_AGGREGATION_ACTIVATED);

				final ErrorList generalErrors = response.getErrorList();
				final ErrorList originalBusinessErrors = response.getRetainedOriginalErrors();
				assertNotNull("[" + getUseCase(caseIndex) + "] At least ErrorList should be empty but not null", generalErrors);

				// With warnings displayed, 66002 is expected in the general list as severity "W"
				// and nothing is retained. With warnings hidden, it is retained with severity "E"
				// and the general list has zero entries.
				if ( IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED )
				{
					assertNull("[" +getUseCase(caseIndex)+ "] As display warning is true.", originalBusinessErrors);

					assertTrue("[" +getUseCase(caseIndex)+"] ",generalErrors.isThere( 66002, "W"));
					assertFalse("["+getUseCase(caseIndex)+"] ", generalErrors.isThere( 66002, "E"));
				} else {
					assertNotNull("[" +getUseCase(caseIndex)+ "] As display warning is false.", originalBusinessErrors);

					assertFalse("["+getUseCase(caseIndex)+"] ", originalBusinessErrors.isThere( 66002, "W"));
					assertTrue("["+getUseCase(caseIndex)+"] ", originalBusinessErrors.isThere( 66002, "E"));
					assertTrue("[" +getUseCase(caseIndex)+ "] should be empty when display warning = false.", generalErrors.getElementCount() == 0);
				}
				break;

		}

		// Drops the per-product errors gathered in the earlier round so they are not counted again
		// when the tested round's results are added. Only this map is cleared; the rest of the
		// aggregator's state carries forward.
		m_basicAggregator.m_errorsByProduct.clear();
	}

	//////////////////////////////////////////////////////////////////////////////////
	/**
	 * Scope of the test 
	 * - aggregation ON, warning = False
	 */
	//////////////////////////////////////////////////////////////////////////////////
	public void testManageErrorsAggregationActivatedDisplayWarningDisabled_Case1() throws Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		
		// Case 1: web fare is the only product requested, and its provider returns no errors and
		// no polling request.
		manageErrorsAggregationActivatedDisplayWarningDisabled(CASE_WF_KO, IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * Error aggregation activated
	 * Warning from the business are not displayed.
	 * @throws Exception
	 */
	public void testManageErrorsAggregationActivatedDisplayWarningDisabled_Case2() throws Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		
		// Case 2: standard air is the only product requested, and its provider returns 66002.
		manageErrorsAggregationActivatedDisplayWarningDisabled(CASE_GDS_KO, IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * Error aggregation activated
	 * Warning from the business are not displayed.
	 * @throws Exception
	 */
	public void testManageErrorsAggregationActivatedDisplayWarningDisabled_Case3() throws Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		
		// Case 3: goes through the case-6 polling round first, then web fare comes back empty.
		manageErrorsAggregationActivatedDisplayWarningDisabled(CASE_GDS_ok_WF_KO, IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * Error aggregation activated
	 * Warning from the business are not displayed.
	 * @throws Exception
	 */
	public void testManageErrorsAggregationActivatedDisplayWarningDisabled_Case4() throws Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		
		// Case 4: goes through the case-7 round first (standard air returns 66002, web fare
		// polls), then web fare comes back with availability.
		manageErrorsAggregationActivatedDisplayWarningDisabled(CASE_GDS_KO_WF_ok, IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * Error aggregation activated
	 * Warning from the business are not displayed.
	 * @throws Exception
	 */
	public void testManageErrorsAggregationActivatedDisplayWarningDisabled_Case5() throws Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		
		// Case 5: the same earlier round as case 4, but web fare then comes back with no
		// availability.
		manageErrorsAggregationActivatedDisplayWarningDisabled(CASE_GDS_KO_WF_KO, IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * Error aggregation activated
	 * Warning from the business are not displayed.
	 * @throws Exception
	 */
	public void testManageErrorsAggregationActivatedDisplayWarningDisabled_Case8() throws Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		
		// Case 8: both products are answered in one round, with standard air results and no
		// provider errors.
		manageErrorsAggregationActivatedDisplayWarningDisabled(CASE_GDS_ok_WF_KO_NO_POLLING, IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * Error aggregation activated
	 * Warning from the business are not displayed.
	 * @throws Exception
	 */
	public void testManageErrorsAggregationActivatedDisplayWarningDisabled_Case9() throws Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		
		// Case 9: both products are answered in one round; standard air returns 66002 and web fare
		// has availability.
		manageErrorsAggregationActivatedDisplayWarningDisabled(CASE_GDS_KO_WF_ok_NO_POLLING, IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * Error aggregation activated
	 * Warning from the business are not displayed.
	 * @throws Exception
	 */
	public void testManageErrorsAggregationActivatedDisplayWarningDisabled_Case10() throws Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		
		// Case 10: both products are answered in one round; standard air returns 66002 and web
		// fare returns nothing.
		manageErrorsAggregationActivatedDisplayWarningDisabled(CASE_GDS_KO_WF_KO_NO_POLLING, IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 *  Warning from the business are not displayed.
	 *  
	 *  WF KO with an availability error
	 */
	public void testManageErrorsAggregationActivatedDisplayWarningDisabled_Case11() throws Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		
		// Case 11: built exactly like case 1 by every helper in this class, but checked against
		// its own expectations below.
		manageErrorsAggregationActivatedDisplayWarningDisabled(CASE_WF_KO_AVAIL_ERROR, IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED, IS_ERROR_AGGREGATION_ACTIVATED );
	}
	
/**
	 * 
	 * Aggregation On - warning = Off
	 * 
	 * @param caseIndex
	 * @param isWarningDisplay
	 * @param isErrorAggregationActivaed
	 * @throws Exception
	 */
	private void manageErrorsAggregationActivatedDisplayWarningDisabled(final int caseIndex, final boolean isWarningDisplay, final boolean isErrorAggregationActivaed) throws Exception
	{
		// All four expectation helpers follow the same shape: build the scenario, read both error
		// lists, branch on the case, then clear m_errorsByProduct. The default branch fails any
		// case the helper has no expectations for.
		final AvailabilityOutput response = commonTestInitialization(caseIndex, isWarningDisplay, isErrorAggregationActivaed);

		final ErrorList generalErrors = response.getErrorList();
		final ErrorList originalBusinessErrors = response.getRetainedOriginalErrors();
		// The general list must exist even when it is empty, whereas the retained list may be
		// null; each case below states which of the two it expects.
		assertNotNull("[" + getUseCase(caseIndex) + "] At least ErrorList should be empty but not null", generalErrors);

		switch(caseIndex)
		{
			// No provider error is supplied for this case, yet 66311 is expected in both lists,
			// and as "E" in the retained one. The code therefore comes from manageErrors, since
			// this class never adds 66311 itself.
			case CASE_WF_KO :
				assertNotNull("[" + getUseCase(caseIndex) + "] Original business error is not null as aggregation is activated", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", originalBusinessErrors.isThere( 66311, "E"));
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", generalErrors.isThere( 66311 ));
				break;

			// Standard air's own 66002 is expected only among the retained errors, while the
			// general list carries 66311.
			case CASE_GDS_KO :
				assertNotNull("[" + getUseCase(caseIndex) + "] Original business error is null only for Webfares alone", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66002 expected.", originalBusinessErrors.isThere( 66002 ));
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", generalErrors.isThere( 66311 ));
			 	break;

			// After the polling round, the empty web fare answer leaves 66311 among the retained
			// errors.
			case CASE_GDS_ok_WF_KO :
				assertNotNull("[" + getUseCase(caseIndex) + "] Original business error is not null as display warning is false", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", originalBusinessErrors.isThere( 66311));
				break;

			// Once web fare delivers availability, nothing is retained and the general list has
			// zero entries, even though standard air failed in the earlier round.
			case CASE_GDS_KO_WF_ok :
				assertNull("[" + getUseCase(caseIndex) + "] Original business error is null only for Webfares alone", originalBusinessErrors);
			 	assertEquals("[" + getUseCase(caseIndex) + "] No Error expected.", generalErrors.getElementCount(), 0 );
			 	break;

			// The 66002 from the earlier round was removed when m_errorsByProduct was cleared, so
			// the retained list must not hold it. The general list still gets 66311.
			case CASE_GDS_KO_WF_KO :
				assertNotNull("[" + getUseCase(caseIndex) + "] Original business error is null only for Webfares alone", originalBusinessErrors);
				assertFalse("[" + getUseCase(caseIndex) + "] Error 66002 not expected as it was returned in the previous call before polling.", originalBusinessErrors.isThere( 66002 ));

				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", generalErrors.isThere( 66311 ));
			 	break;

			// Worked count: there are no provider errors, so exactly one retained entry, 66311, is
			// expected and the general list has zero entries.
			case CASE_GDS_ok_WF_KO_NO_POLLING:
				assertNotNull("[" + getUseCase(caseIndex) + "] Original business error is not null as display warn = false", originalBusinessErrors);
				assertEquals("[" + getUseCase(caseIndex) + "] Only one warning", originalBusinessErrors.getElementCount(), 1 );
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 not expected as it was returned in the previous call before polling.", originalBusinessErrors.isThere( 66311 ));

				assertEquals("[" + getUseCase(caseIndex) + "] LST_MSG should be empty as display warn = false", generalErrors.getElementCount(), 0 );
			 	break;

			// Worked count: standard air's 66002 is the single retained entry, and the general
			// list has zero entries because web fare had availability.
			case CASE_GDS_KO_WF_ok_NO_POLLING:
				assertNotNull("[" + getUseCase(caseIndex) + "] Original business error is not null as display warn = false", originalBusinessErrors);
				assertEquals("[" + getUseCase(caseIndex) + "] Only one warning", originalBusinessErrors.getElementCount(), 1 );
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66002 expected.", originalBusinessErrors.isThere( 66002 ));

				assertEquals("[" + getUseCase(caseIndex) + "] LST_MSG should be empty as display warn = false", generalErrors.getElementCount(), 0 );
			 	break;

			// Worked count: 66002 from standard air plus 66311 gives two retained entries, and the
			// general list holds exactly one entry, the 66311.
			case CASE_GDS_KO_WF_KO_NO_POLLING:
				assertNotNull("[" + getUseCase(caseIndex) + "] Original business error is not null as display warn = false", originalBusinessErrors);
				assertEquals("[" + getUseCase(caseIndex) + "] Two warnings 66002 + 66311", originalBusinessErrors.getElementCount(), 2);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66002 expected.", originalBusinessErrors.isThere( 66002 ));
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", originalBusinessErrors.isThere( 66311 ));

				assertEquals("[" + getUseCase(caseIndex) + "] LST_MSG should contains aggregated error 66311", generalErrors.getElementCount(), 1);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", generalErrors.isThere( 66311 ));
			 	break;

			// Web fare alone with no provider errors: the general list must hold exactly one
			// entry, which is 66311 and not 66002.
			case CASE_WF_KO_AVAIL_ERROR:
				assertNotNull("[" + getUseCase(caseIndex) + "] Original business error is not null as there is a availability error returned by WF.", originalBusinessErrors);
				assertEquals("[" + getUseCase(caseIndex) + "] It should contains availibility error 66702", generalErrors.getElementCount(), 1);
				assertEquals("[" + getUseCase(caseIndex) + "] LST_MSG should contains aggregated error 66311", generalErrors.getElementCount(), 1);

				assertTrue("[" + getUseCase(caseIndex) + "] Error 66002 not expected.", !generalErrors.isThere( 66002 ));
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", generalErrors.isThere( 66311 ));
				break;

			default:
				fail("["+getUseCase(caseIndex)+"] not implemented");
				break;
		}

		// Clearing here keeps errors from this test's rounds out of the aggregator's map after the
		// checks finish.
		m_basicAggregator.m_errorsByProduct.clear();
	}

	//////////////////////////////////////////////////////////////////////////////
	/**
	 * Scope of the test
	 * - error aggregation ON
	 * - warning is Enabled
	 */
	//////////////////////////////////////////////////////////////////////////////
	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationActivatedDisplayWarningEnabled_Case1() throws  Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = true;

		// Cases 1 to 5 are rerun with warning display switched on and aggregation still on.
		manageErrorsAggregationActivatedDisplayWarningEnabled( CASE_WF_KO,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}


	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationActivatedDisplayWarningEnabled_Case2() throws  Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = true;

		manageErrorsAggregationActivatedDisplayWarningEnabled( CASE_GDS_KO,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationActivatedDisplayWarningEnabled_Case3() throws  Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = true;

		manageErrorsAggregationActivatedDisplayWarningEnabled( CASE_GDS_ok_WF_KO,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationActivatedDisplayWarningEnabled_Case4() throws  Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = true;

		manageErrorsAggregationActivatedDisplayWarningEnabled( CASE_GDS_KO_WF_ok,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationActivatedDisplayWarningEnabled_Case5() throws  Exception
	{
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = true;
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = true;

		manageErrorsAggregationActivatedDisplayWarningEnabled( CASE_GDS_KO_WF_KO,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}


	/**
	 * Warnings displayed and aggregation on. Cases 1 and 2 expect the same results as with
	 * warnings hidden; case 3 is where the two settings part.
	 */
	private void manageErrorsAggregationActivatedDisplayWarningEnabled(final int caseIndex, final boolean isWarningDisplay, final boolean isErrorAggregationActivaed) throws Exception
	{
		final AvailabilityOutput response = commonTestInitialization(caseIndex, isWarningDisplay, isErrorAggregationActivaed);

		final ErrorList generalErrors = response.getErrorList();
		final ErrorList originalBusinessErrors = response.getRetainedOriginalErrors();
		assertNotNull("[" + getUseCase(caseIndex) + "] At least ErrorList should be empty but not null", generalErrors);

		switch(caseIndex)
		{
			case CASE_WF_KO :
				assertNotNull("[" + getUseCase(caseIndex) + "] Original business error is not null as aggregation is activated", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", originalBusinessErrors.isThere( 66311, "E"));
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", generalErrors.isThere( 66311 ));
				break;

			case CASE_GDS_KO :
				assertNotNull("[" + getUseCase(caseIndex) + "] Original business error is null only for Webfares alone", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66002 expected.", originalBusinessErrors.isThere( 66002 ));
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", generalErrors.isThere( 66311 ));
			 	break;

			// Unlike the hidden-warning run of case 3, nothing is retained here; 66311 appears in
			// the general list as "W" and never as "E".
			case CASE_GDS_ok_WF_KO :
				assertNull("[" + getUseCase(caseIndex) + "] Original business error is null only for Webfares", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Warning 66311 expected.", generalErrors.isThere( 66311, "W" ));
				assertFalse("[" + getUseCase(caseIndex) + "] No error 66311 expected.", generalErrors.isThere( 66311, "E" ));
				break;

			// Web fare availability in the tested round leaves both lists empty: the retained list
			// is null and the general list has zero entries.
			case CASE_GDS_KO_WF_ok :
				assertNull("[" + getUseCase(caseIndex) + "] Original business error is null as display warning is activated", originalBusinessErrors);
			 	assertTrue("[" + getUseCase(caseIndex) + "] Nothing expected as WF is working fine", generalErrors.getElementCount() == 0 );
			 	break;

			// 66311 is expected in both the retained and the general list for this case.
			case CASE_GDS_KO_WF_KO :
				assertNotNull("[" + getUseCase(caseIndex) + "] Original business error is null only for Webfares alone", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected in original error for WF.", originalBusinessErrors.isThere( 66311 ));

				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", generalErrors.isThere( 66311 ));
			 	break;

			default:
				fail("["+getUseCase(caseIndex)+"] not implemented");
				break;
		}

		// Cleared after the checks, as in the other helpers.
		m_basicAggregator.m_errorsByProduct.clear();
	}

	//////////////////////////////////////////////////////////////////////////////
	/**
	 * Scope of the test
	 * - error aggregation OFF
	 * - warning is Disabled
	 */
	//////////////////////////////////////////////////////////////////////////////
	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationDesactivatedDisplayWarningDisabled_Case1() throws  Exception
	{
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = false;

		// Cases 1 to 5 are rerun with both flags off.
		manageErrorsAggregationDesactivatedDisplayWarningDisabled( CASE_WF_KO,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationDesactivatedDisplayWarningDisabled_Case2() throws  Exception
	{
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = false;

		manageErrorsAggregationDesactivatedDisplayWarningDisabled( CASE_GDS_KO,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationDesactivatedDisplayWarningDisabled_Case3() throws  Exception
	{
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = false;

		manageErrorsAggregationDesactivatedDisplayWarningDisabled( CASE_GDS_ok_WF_KO,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationDesactivatedDisplayWarningDisabled_Case4() throws  Exception
	{
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = false;

		manageErrorsAggregationDesactivatedDisplayWarningDisabled( CASE_GDS_KO_WF_ok,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void CASE_GDS_KO_WF_KO() throws  Exception
	{
		// Case 5 with warning display and error aggregation both off, checked by the same helper
		// as the methods above.
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = false;
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = false;

		manageErrorsAggregationDesactivatedDisplayWarningDisabled( CASE_GDS_KO_WF_KO,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}


	/**
	 * Aggregation off and warnings hidden. The retained list is expected to be null in every case
	 * except case 3.
	 */
	private void manageErrorsAggregationDesactivatedDisplayWarningDisabled(final int caseIndex, final boolean isWarningDisplay, final boolean isErrorAggregationActivaed) throws Exception
	{
		final AvailabilityOutput response = commonTestInitialization(caseIndex, isWarningDisplay, isErrorAggregationActivaed);

		final ErrorList generalErrors = response.getErrorList();
		final ErrorList originalBusinessErrors = response.getRetainedOriginalErrors();
		assertNotNull("[" + getUseCase(caseIndex) + "] At least ErrorList should be empty but not null", generalErrors);

		switch(caseIndex)
		{
			case CASE_WF_KO :
				assertNull("[" + getUseCase(caseIndex) + "] Original business error is null as aggregation is not activated", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", generalErrors.isThere( 66311 ));
				break;

			case CASE_GDS_KO :
				assertNull("[" + getUseCase(caseIndex) + "] Original business error is null as aggregation is not activated", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66002 expected.", generalErrors.isThere( 66002 ));
				break;

			// The one case here with retained errors: 66311 is kept as "W", and the general list
			// must not carry it as "E".
			case CASE_GDS_ok_WF_KO :
				assertNotNull("[" + getUseCase(caseIndex) + "] Original business error is null only for Webfares", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Warning 66311 expected.", originalBusinessErrors.isThere( 66311, "W" ));
				assertFalse("[" + getUseCase(caseIndex) + "] No error 66311 expected.", generalErrors.isThere( 66311, "E" ));
				break;

			case CASE_GDS_KO_WF_ok :
				assertNull("[" + getUseCase(caseIndex) + "] Original business error is null as Webfares is OK", originalBusinessErrors);
			 	assertTrue("[" + getUseCase(caseIndex) + "] No warning/error expected as WF is working with avail.", generalErrors.getElementCount() == 0 );
			 	break;

			// Both codes are expected in the general list. The 66002 is expected even though
			// m_errorsByProduct was cleared after the earlier round, in which that code was
			// retained rather than shown.
			case CASE_GDS_KO_WF_KO :
				assertNull("[" + getUseCase(caseIndex) + "] Original business error is null as the errors are put in LST_MSG", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66002 expected.", generalErrors.isThere( 66002 ));
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", generalErrors.isThere( 66311 ));
			 	break;

			default:
				fail("["+getUseCase(caseIndex)+"] not implemented");
				break;
		}

		// Cleared after the checks, as in the other helpers.
		m_basicAggregator.m_errorsByProduct.clear();
	}

	//////////////////////////////////////////////////////////////////////////////
	/**
	 * Scope of the test
	 * - error aggregation OFF
	 * - warning is Enabled
	 */
	//////////////////////////////////////////////////////////////////////////////
	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationDesactivatedDisplayWarningEnabled_Case1() throws  Exception
	{
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = true;
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = false;

		// Cases 1 to 5 are rerun with warning display on and aggregation off.
		manageErrorsAggregationDesactivatedDisplayWarningEnabled( CASE_WF_KO,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationDesactivatedDisplayWarningEnabled_Case2() throws  Exception
	{
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = true;
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = false;

		manageErrorsAggregationDesactivatedDisplayWarningEnabled( CASE_GDS_KO,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationDesactivatedDisplayWarningEnabled_Case3() throws  Exception
	{
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = true;
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = false;

		manageErrorsAggregationDesactivatedDisplayWarningEnabled( CASE_GDS_ok_WF_KO,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationDesactivatedDisplayWarningEnabled_Case4() throws  Exception
	{
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = true;
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = false;

		manageErrorsAggregationDesactivatedDisplayWarningEnabled( CASE_GDS_KO_WF_ok,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}

	/**
	 * just a sanity test
	 * @throws Exception
	 */
	public void testManageErrorsAggregationDesactivatedDisplayWarningEnabled_Case5() throws  Exception
	{
		final boolean IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED = true;
		final boolean IS_ERROR_AGGREGATION_ACTIVATED = false;

		manageErrorsAggregationDesactivatedDisplayWarningEnabled( CASE_GDS_KO_WF_KO,
												 IS_WARNING_FROM_BUSINESS_TO_BE_DISPLAYED,
											  	 IS_ERROR_AGGREGATION_ACTIVATED);
	}


	/**
	 * Aggregation off and warnings displayed. The retained list is expected to be null in every
	 * case.
	 */
	private void manageErrorsAggregationDesactivatedDisplayWarningEnabled(final int caseIndex, final boolean isWarningDisplay, final boolean isErrorAggregationActivaed) throws Exception
	{
		final AvailabilityOutput response = commonTestInitialization(caseIndex, isWarningDisplay, isErrorAggregationActivaed);

		final ErrorList generalErrors = response.getErrorList();
		final ErrorList originalBusinessErrors = response.getRetainedOriginalErrors();
		assertNotNull("[" + getUseCase(caseIndex) + "] At least ErrorList should be empty but not null", generalErrors);

		switch(caseIndex)
		{
			case CASE_WF_KO :
				assertNull("[" + getUseCase(caseIndex) + "] Original business error is null as aggregation is not activated", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", generalErrors.isThere( 66311 ));
				break;

			case CASE_GDS_KO :
				assertNull("[" + getUseCase(caseIndex) + "] Original business error is null as aggregation is not activated", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66002 expected.", generalErrors.isThere( 66002 ));
				break;

			// As in the aggregation-on run with warnings shown, 66311 is a general-list warning
			// "W" and never an error "E".
			case CASE_GDS_ok_WF_KO :
				assertNull("[" + getUseCase(caseIndex) + "] Original business error is null only for Webfares", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Warning 66311 expected.", generalErrors.isThere( 66311, "W" ));
				assertFalse("[" + getUseCase(caseIndex) + "] No error 66311 expected.", generalErrors.isThere( 66311, "E" ));
				break;

			// Neither code is expected. The 66002 was already placed in the earlier round, as
			// preProcess asserted, and web fare then had availability.
			case CASE_GDS_KO_WF_ok :
				assertNull("[" + getUseCase(caseIndex) + "] Original business error is null as the error of STD AIR was raised in the previous call.", originalBusinessErrors);
				assertFalse("[" + getUseCase(caseIndex) + "] No error 66311 expected.", generalErrors.isThere( 66311 ));
				assertFalse("[" + getUseCase(caseIndex) + "] No error 66002 expected.", generalErrors.isThere( 66002 ));
			 	break;

			// Only 66311 is expected in the general list. Compare the hidden-warning run of case
			// 5, which also expects 66002 there.
			case CASE_GDS_KO_WF_KO :
				assertNull("[" + getUseCase(caseIndex) + "] Original business error is null beacause all the errors are set in LST_MSG.", originalBusinessErrors);
				assertTrue("[" + getUseCase(caseIndex) + "] Error 66311 expected.", generalErrors.isThere( 66311 ));
				assertFalse("[" + getUseCase(caseIndex) + "] No error 66002 expected.", generalErrors.isThere( 66002 ));
			 	break;

			default:
				fail("["+getUseCase(caseIndex)+"] not implemented");
				break;
		}

		// Cleared after the checks, as in the other helpers.
		m_basicAggregator.m_errorsByProduct.clear();
	}



	/**
	 * Builds the response object handed to manageErrors. Its content reflects which product, if
	 * any, supplied availability in the tested round.
	 */
	private AvailabilityOutput feedAvailability( int caseIndex)
	{
		AvailabilityOutput response = null;

		switch (caseIndex)
		{
			// None of these cases has a product with availability in the tested round, so an empty
			// AvailabilityOutput is used. Case 3 belongs here because its standard air results
			// were delivered in the earlier polling round.
			case CASE_WF_KO:
			case CASE_GDS_KO:
			case CASE_GDS_ok_WF_KO :
			case CASE_GDS_KO_WF_KO :
			case CASE_GDS_KO_POL :
			case CASE_GDS_KO_WF_KO_NO_POLLING:
			case CASE_WF_KO_AVAIL_ERROR:
			{
				response = new AvailabilityOutput();
				break;
			}

			// Web fare supplies availability in the tested round, so the response is built for
			// WEBFARES with an empty error list.
			case CASE_GDS_KO_WF_ok :
			case CASE_GDS_KO_WF_ok_NO_POLLING:
			{
				response =  SEMTestingUtility.createAvailabilityOutput(ProductTypeEnum.WEBFARES, new ErrorList());
				break;
			}

			// Standard air supplies availability: in case 6 during the polling round, and in case
			// 8 within its single round.
			case CASE_GDS_ok_POL :
			case CASE_GDS_ok_WF_KO_NO_POLLING:
			{
				response =  SEMTestingUtility.createAvailabilityOutput(ProductTypeEnum.STANDARD_AIR, new ErrorList());
				break;
			}

			default:
				// fail throws, so for an unknown case the null response never reaches
				// setProductTypeInSearchData.
				fail("["+getUseCase(caseIndex)+"] not implemented");
				break;
		}

		// Runs for every known case, so each response records which products that case requested.
		setProductTypeInSearchData( caseIndex, response );

		return response;
	}

	/**
	 * @param caseIndex
	 * @param response
	 */
	private void setProductTypeInSearchData(final int caseIndex, final AvailabilityOutput response)
	{
		// Builds a new input listing the requested products. Cases 1 and 11 ask only for web fare,
		// case 2 only for standard air, and every mixed case asks for both, with web fare added
		// first.
		AvailabilityInput searchData = new AvailabilityInput();
		final ProductPreference requestWF = new ProductPreference();
		requestWF.setProductType(ProductTypeEnum.WEBFARES);

		final ProductPreference requestStdAir =  new ProductPreference();
		requestStdAir.setProductType(ProductTypeEnum.STANDARD_AIR);

		switch( caseIndex )
		{
			case CASE_WF_KO_AVAIL_ERROR:
			case CASE_WF_KO:
				searchData.addRequest( requestWF );
				break;

			case CASE_GDS_KO:
				searchData.addRequest( requestStdAir );
				break;

			case CASE_GDS_ok_WF_KO :
			case CASE_GDS_KO_WF_ok  :
			case CASE_GDS_KO_WF_KO	:
			case CASE_GDS_ok_POL	:
			case CASE_GDS_KO_POL	:
			case CASE_GDS_ok_WF_KO_NO_POLLING:
			case CASE_GDS_KO_WF_ok_NO_POLLING:
			case CASE_GDS_KO_WF_KO_NO_POLLING:
				searchData.addRequest( requestWF );
				searchData.addRequest( requestStdAir );
				break;

			default:
				fail("["+getUseCase(caseIndex)+"] not implemented");
				break;
		}

		// The search data goes on the inner availability output of the response, the same object
		// later passed to manageErrors.
		response.getAvailabilityOutput().setSearchData( searchData );
	}


	/**
	 * Simulates the provider answers for one round. The four arrays are parallel: element i of
	 * each describes one provider response. They must be the same length, because the loop runs
	 * over productTypeEnum.length.
	 */
	private void launchPreAggregation(final int caseIndex) throws Exception
	{
		ProductTypeEnum[] productTypeEnum = null;
		ErrorList[] errorLists= null;
		String[] systems = null;
		// Every simulated answer is marked as not coming from a cache.
		boolean fromCache = false;
		boolean[] pollingNeeded = null;

		switch(caseIndex)
		{
			// One web fare answer with no errors and no polling request; cases 1 and 11 are fed
			// identically.
			case CASE_WF_KO :
			case CASE_WF_KO_AVAIL_ERROR:
				productTypeEnum = new ProductTypeEnum[]{ProductTypeEnum.WEBFARES};
				errorLists = new ErrorList[]{ new ErrorList()};
				systems = new String[]{"WEBFARE"};

				pollingNeeded = new boolean[]{false};
				break;

			// One standard air answer carrying 66002, with no polling request.
			case CASE_GDS_KO :
				productTypeEnum = new ProductTypeEnum[]{ProductTypeEnum.STANDARD_AIR};
				systems = new String[]{"STANDARD_AIR"};
				errorLists = new ErrorList[]{ new ErrorList()};
				errorLists[0].add(66002);
				pollingNeeded = new boolean[]{false};
				break;

			// Both answers arrive with empty error lists and no polling. Cases 3 and 8 are
			// identical here and differ only in preProcess and feedAvailability.
			case CASE_GDS_ok_WF_KO :
			case CASE_GDS_ok_WF_KO_NO_POLLING:
			{
				productTypeEnum = new ProductTypeEnum[]{ProductTypeEnum.WEBFARES, ProductTypeEnum.STANDARD_AIR};
				systems = new String[]{"WEBFARE", "STANDARD_AIR"};

				final ErrorList webFaresErrorList = new ErrorList();
				final ErrorList standardAirErrorList = new ErrorList();
				errorLists = new ErrorList[]{webFaresErrorList, standardAirErrorList};
				pollingNeeded = new boolean[]{false, false};
			}
			break;

			case CASE_GDS_KO_WF_ok :
			case CASE_GDS_KO_WF_KO  :
			case CASE_GDS_KO_WF_KO_NO_POLLING:
			case CASE_GDS_KO_WF_ok_NO_POLLING:
			{
				productTypeEnum = new ProductTypeEnum[]{ProductTypeEnum.WEBFARES, ProductTypeEnum.STANDARD_AIR};
				systems = new String[]{"WEBFARE", "STANDARD_AIR"};


				final ErrorList webFaresErrorList = new ErrorList();
				final ErrorList standardAirErrorList = new ErrorList();

				// Only cases 9 and 10 put 66002 into this round. Cases 4 and 5 already received it
				// in the earlier case-7 round, so adding it here would deliver it twice.
				if ( caseIndex == CASE_GDS_KO_WF_KO_NO_POLLING
						|| caseIndex == CASE_GDS_KO_WF_ok_NO_POLLING )
				{
					standardAirErrorList.add(66002);
				}


				errorLists = new ErrorList[]{webFaresErrorList, standardAirErrorList};
				pollingNeeded = new boolean[]{false, false};
			}
			break;

			// The only round that lists standard air before web fare; web fare's answer asks for
			// polling, which is what later lets case 3 send web fare again.
			case CASE_GDS_ok_POL :
			{
				productTypeEnum= new ProductTypeEnum[]{ProductTypeEnum.STANDARD_AIR, ProductTypeEnum.WEBFARES};
				systems = new String[]{"STANDARD_AIR", "WEBFARE"};
				errorLists = new ErrorList[]{new ErrorList(), new ErrorList()};
				pollingNeeded = new boolean[]{false, true};
			}
			break;

			// Web fare asks for polling while standard air returns 66002. This is the earlier
			// round for cases 4 and 5.
			case CASE_GDS_KO_POL :
			{
				productTypeEnum = new ProductTypeEnum[]{ProductTypeEnum.WEBFARES, ProductTypeEnum.STANDARD_AIR};
				systems = new String[]{"WEBFARE", "STANDARD_AIR"};

				final ErrorList webFaresErrorList = new ErrorList();
				final ErrorList standardAirErrorList = new ErrorList();

				standardAirErrorList.add(66002);

				errorLists = new ErrorList[]{webFaresErrorList, standardAirErrorList};
				pollingNeeded = new boolean[]{true, false};
			}
			break;

			default:
				// fail throws, so the loop below never runs with null arrays.
				fail("["+getUseCase(caseIndex)+"] not implemented");
				break;
		}

		for(int i=0; i<productTypeEnum.length; i++)
		{
			// Each answer gets a transaction reference whose target system path names a single
			// system, "WEBFARE" or "STANDARD_AIR", taken from systems[i].
			final AvailabilityTransactionReference  availabilityTransactionReference = new AvailabilityTransactionReference();
			TargetSystemPath targetSystem = new TargetSystemPath();
			targetSystem.addSystem(systems[i]);
			availabilityTransactionReference.setSystem(targetSystem);

			// The context pairs that reference with the product type for element i; the first
			// argument is 0 and the last two are null.
			final TransactionalAggregator.ResponseContext responseContext = new TransactionalAggregator.ResponseContext(0
					, availabilityTransactionReference
					,productTypeEnum[i]
					, null
					, null);

			// Wraps an empty provider output together with this product's error list, so any 66002
			// reaches the aggregator through this response.
			final ProviderAvailabilityResponse providerAvailabilityResponse = new ProviderAvailabilityResponseImpl( new ProviderAvailabilityOutput(), errorLists[i] );
			// The polling flag is set per answer; in case 7, for example, web fare's answer
			// carries true and standard air's carries false.
			providerAvailabilityResponse.getProviderAvailabilityOutput().setPollingNeeded( pollingNeeded[i] );
			// Answers are fed in array order, so in case 6 standard air is aggregated before web
			// fare, and in every other mixed round web fare comes first.
			m_basicAggregator.aggregateNewResults( providerAvailabilityResponse, responseContext, fromCache);
		}
	}
}
