/*
 * Adapts the grouped parallel fare-driven process so that each request grouping is sent either as
 * a fare-grouping or fare-family search (MyFareSearch) or as a plain lowest-fare MasterPricer
 * search. It also wraps each reply in the matching response type. Three shared instances differ
 * only in two flags, travel-board and calendar, and those flags drive every choice below. The
 * inner builder creates one API request per grouping and stamps it with a token, "TB" or "MP".
 * getTargetCommandForRequest and executeRequest pick and call the access command that matches the
 * request kind. buildAccessWrapperResponse then finds the single-request context by the response's
 * request id and uses its request token, or the calendar flag, to choose the wrapper.
 */
package com.dalrotia.ocg.standard.business.masterpricer.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.LightFareFamilyRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerCommand;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.MasterPricerCalendarCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.MasterPricerParserCommandFaresImpl;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.MyFareSearchCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.request.AbstractFareDrivenAvailRequest;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.AbstractFareAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareDrivenAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.MasterPricerAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.faredriven.command.AbstractFareDrivenParallelRequestBuilder;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenParallelRequestBuilder;
import com.dalrotia.ocg.standard.business.faredriven.command.GroupedParallelFareDriven;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
import com.dalrotia.ocg.standard.business.masterpricer.request.MasterPricerAPIRequestImpl;
import com.dalrotia.ocg.standard.business.masterpricer.request.MyFareSearchRequestImpl;
import com.dalrotia.ocg.standard.business.middleware.command.CommandProcessInterface;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * @see com.dalrotia.ocg.standard.business.faredriven.command.GroupedParallelFareDriven
 */
public class GroupedParallelMasterPricer extends GroupedParallelFareDriven
{
	private static final Logger s_logger = LoggerFactory.getLogger(GroupedParallelMasterPricer.class);

	/**
	 * Shared instances, configured as (travelBoard, calendar): travel-board is (true, false),
	 * lowest-fare is (false, false) and calendar is (true, true); beyond these two flags, set only
	 * at construction, they keep no per-request fields.
	 */
	private static final GroupedParallelMasterPricer c_TravelBoardGroupedParallelMasterPricer = new GroupedParallelMasterPricer(
			true, false);
	private static final GroupedParallelMasterPricer c_LowestFareGroupedParallelMasterPricer = new GroupedParallelMasterPricer(
			false, false);
	private static final GroupedParallelMasterPricer c_CalendarParallelMasterPricer = new GroupedParallelMasterPricer(true, true);

	/**
	 * When true, requests without fare groupings also go to MyFareSearch and are tokened "TB"
	 * instead of "MP".
	 */
	private boolean	m_UseTravelBoard;
	/**
	 * When true, the calendar command is always chosen, the panel is SUMMARY, every response is
	 * wrapped as fare driven and max results are not scaled by the number of fare groups.
	 */
	private boolean	m_Calendar;

	private static final String	TRAVEL_BOARD_REQUEST	= "TB";
	private static final String	LOWEST_FARE_REQUEST		= "MP";

	/**
	 * The no-argument configuration matches the travel-board instance, not the one returned by
	 * getInstance().
	 */
	protected GroupedParallelMasterPricer()
	{
		this(true, false);
	}

	protected GroupedParallelMasterPricer(boolean travelBoard, boolean calendar)
	{
		super(s_logger);
		m_UseTravelBoard = travelBoard;
		m_Calendar = calendar;
	}

	/**
	 * Returns the lowest-fare instance, which uses neither travel board nor calendar.
	 */
	public static CommandProcessInterface getInstance()
	{
		return c_LowestFareGroupedParallelMasterPricer;
	}

	public static GroupedParallelMasterPricer getInstance(boolean travelBoard)
	{
		return (travelBoard ? c_TravelBoardGroupedParallelMasterPricer : c_LowestFareGroupedParallelMasterPricer);
	}

	public static GroupedParallelMasterPricer getCalendar()
	{
		return c_CalendarParallelMasterPricer;
	}

	@Override
	protected FareDrivenParallelRequestBuilder createRequestBuilder(
			FareDrivenCommandContext context, AvailabilityInput availInput) throws FareTechnicalException
	{
		// Each call builds a fresh builder for this context and input; being an inner class, it
		// reads this instance's m_UseTravelBoard and m_Calendar.
		return new GroupedParallelMPRequestBuilder(context, availInput);
	}

	@Override
	protected PanelTypeEnum getPanelType()
	{
		return m_Calendar ? PanelTypeEnum.SUMMARY : PanelTypeEnum.DETAILED;
	}

	@Override
	protected AbstractFareAccessWrapperResponse buildAccessWrapperResponse(CommandContext commandContext,
			CommonFareDrivenResponse response)
	{
		// The cast assumes the context passed in is always a FareDrivenCommandContext.
		FareDrivenCommandContext fareDrivenCommandContext = (FareDrivenCommandContext) commandContext;
		Integer requestId = response.getRequestId();
		FareDrivenSingleRequestContext requestContext = fareDrivenCommandContext.getMasterPricerRequestMapping()
				.getFareDrivenSingleRequestContext(requestId);

		// The cast has to match the response type that the chosen command returned; a mismatch
		// between token and response type fails with ClassCastException.
		return isFareDriven(requestContext) ? new FareDrivenAccessWrapperResponse((FareDrivenResponse) response)
				: new MasterPricerAccessWrapperResponse((MasterPricerResponse) response);
	}

	private boolean isFareDriven(FareDrivenSingleRequestContext singleRequestContext)
	{
		// The calendar flag overrides the token, so in calendar mode even an "MP" context is
		// treated as fare driven.
		return TRAVEL_BOARD_REQUEST.equals(singleRequestContext.getRequestToken()) || m_Calendar;
	}

	@Override
	protected String getTargetCommand()
	{
		// There is no single target command; the per-request override below chooses one.
		return null;
	}

	@Override
	protected String getTargetCommandForRequest(CommonFareDrivenRequest request)
	{
		// Decision order is calendar, then fare family, then the travel-board flag. For example,
		// the lowest-fare instance sends a request carrying a light fare family to
		// MyFareSearchCommandImpl and every other request to MasterPricerParserCommandFaresImpl.
		if (m_Calendar)
		{
			return MasterPricerCalendarCommandImpl.class.getName();
		}
		else
		{
			if (isRequestWithFareFamily(request))
			{
				return MyFareSearchCommandImpl.class.getName();
			}
			else
			{
				return m_UseTravelBoard ? MyFareSearchCommandImpl.class.getName() : MasterPricerParserCommandFaresImpl.class.getName();
			}
		}
	}

	private static boolean isRequestWithFareFamily(CommonFareDrivenRequest request)
	{
		// Both conditions are needed: the request must implement LightFareFamilyRequestElement and
		// must actually hold a light fare family.
		return request instanceof LightFareFamilyRequestElement && ((LightFareFamilyRequestElement) request).hasLightFareFamily();
	}

	private void updateMaxResultsForRequest(ProductPreference productPreference, int nbOfFareGroups)
	{

		// This scales the result count so that each fare group can get its share, capped at 250.
		// It mutates the preference passed in. For example, maxResults 100 with 3 groups gives
		// 300, capped to 250; with 0 or 1 group the value is left unchanged.
		if (nbOfFareGroups > 1)
		{
			int nbOfReqRecos = productPreference.getMaxResults().intValue() * nbOfFareGroups;
			productPreference.setMaxResults(Math.min(nbOfReqRecos, 250));
		}
	}

	@Override
	protected CommonFareDrivenResponse executeRequest(CommonFareDrivenRequest request, VerbHandler verbHandler,
			CommonFareDrivenCommand targetCommandObject) throws CommandException
	{
		// FareDrivenCommand is tested first, so a command implementing both interfaces goes
		// through the base path; a command of neither type yields null.
		if (targetCommandObject instanceof FareDrivenCommand)
		{
			return super.executeRequest(request, verbHandler, targetCommandObject);
		}
		else if (targetCommandObject instanceof MasterPricerCommand)
		{
			return ((MasterPricerCommand) targetCommandObject).execute(
					(MasterPricerRequest) request, verbHandler);
		}

		return null;
	}

	/**
	 * Builds the API requests of the grouped parallel MasterPricer from the request groupings.
	 * 
	 */
	class GroupedParallelMPRequestBuilder extends AbstractFareDrivenParallelRequestBuilder
	{

		/**
		 * Created per builder from the command context; the decision on whether a preference can
		 * join a grouping is delegated to it.
		 */
		private ProductPreferenceMergeHelper	m_merger	= null;

		/**
		 * Construct an instance of <code>GroupedParallelMPRequestBuilder</code>
		 * 
		 * @param context
		 *            the command context
		 * @param availInput
		 *            the availability input
		 * @throws FareTechnicalException
		 *             thrown when an internal error occurred
		 */
		public GroupedParallelMPRequestBuilder(FareDrivenCommandContext context, AvailabilityInput availInput)
				throws FareTechnicalException
		{
			super(context, availInput);
			m_merger = new ProductPreferenceMergeHelper(context);
		}

		@Override
		protected boolean isMergeable(
				ProductPreference productPreference,
				com.dalrotia.ocg.standard.business.faredriven.command.RequestGrouping partition)
		{
			return m_merger.isMergeable(productPreference, partition);
		}

		@Override
		protected AbstractFareDrivenAvailRequest createApiRequest(CommandContext commandContext,
				com.dalrotia.ocg.standard.business.faredriven.command.RequestGrouping partition,
				CoreAvailabilityInput currentCoreAvail, ProductPreference[] currentProductPreferences)
		{

			// The first preference stands for the whole grouping: its pricing option selects the
			// branch and its settings, such as max results, shape the single API request. The
			// array must therefore not be empty.
			ProductPreference representativeProductPreference = currentProductPreferences[0];
			FareSelectionGrouping[] fareGroups = null;
			AbstractFareDrivenAvailRequest apiRequest = null;

			if (representativeProductPreference.getPricingOption() instanceof FareSelectionGroupingPreference)
			{

				// The branch was chosen on element 0 only, so the remaining preferences are
				// checked to hold fare groupings too; otherwise an IllegalArgumentException is
				// thrown.
				productPreferencesSanityCheck(currentProductPreferences);

				// we want a marker per FareSelectionGrouping and consequently one shoping and one reco per
				// FareSelectionGrouping. More over we want each reco to be annotate with its corresponding
				// FareSelectionGrouping marker identifier.
				// So we must construct a rebuilt array of of FareSelctionGrouping with regard to the preference
				// order.

				int nbOfFareGroups = 0;

				// The first pass only counts the groupings, so that the flat array can be sized
				// exactly.
				for (int i = 0; i < currentProductPreferences.length; i++)
				{
					// and precisely those productpreferences with fare grouping
					FareSelectionGroupingPreference fareSelectionGroupingPreference = (FareSelectionGroupingPreference) currentProductPreferences[i]
							.getPricingOption();
					nbOfFareGroups += fareSelectionGroupingPreference.getFareSelectionGroupingsSize();
				}

				fareGroups = new FareSelectionGrouping[nbOfFareGroups];

				int indexFareGrouping = 0;
				// The second pass flattens the groupings in preference order. For example,
				// preferences with 2 and 1 groupings give [p0g0, p0g1, p1g0] and nbOfFareGroups =
				// 3.
				for (int indexProductPreferences = 0; indexProductPreferences < currentProductPreferences.length; indexProductPreferences++)
				{
					FareSelectionGroupingPreference fareSelectionGroupingPreference = (FareSelectionGroupingPreference) currentProductPreferences[indexProductPreferences]
							.getPricingOption();

					for (int i = 0; i < fareSelectionGroupingPreference.getFareSelectionGroupingsSize(); i++)
					{
						fareGroups[indexFareGrouping++] = fareSelectionGroupingPreference.getFareSelectionGroupingAt(i);
					}
				}

				// Calendar requests keep their original max results.
				if (!m_Calendar)
				{

					updateMaxResultsForRequest(representativeProductPreference, nbOfFareGroups);
				}

				// with fare groupings we use a MyFareSearch, and mark it as fare driven
				apiRequest = new MyFareSearchRequestImpl(currentCoreAvail, representativeProductPreference, fareGroups,
						commandContext);

				// this token is used later to know from which type of call is the reco/response from
				apiRequest.setToken(TRAVEL_BOARD_REQUEST);

			}
			else
			{
				// In this branch fareGroups is still null when it is passed to
				// MyFareSearchRequestImpl.
				if (m_UseTravelBoard)
				{
					apiRequest = new MyFareSearchRequestImpl(currentCoreAvail, representativeProductPreference,
							fareGroups, commandContext);
				}
				else
				{
					apiRequest = new MasterPricerAPIRequestImpl(currentCoreAvail, representativeProductPreference,
							commandContext);
				}

				// this token is used later to know from which type of call is the reco/response from
				apiRequest.setToken(m_UseTravelBoard ? TRAVEL_BOARD_REQUEST : LOWEST_FARE_REQUEST);
			}

			return apiRequest;
		}

		private void productPreferencesSanityCheck(ProductPreference[] currentProductPreferences)
		{
			// The loop starts at 1 because element 0 was already checked by the caller's
			// instanceof test.
			for (int i = 1; i < currentProductPreferences.length; i++)
			{
				if (!(currentProductPreferences[i].getPricingOption() instanceof FareSelectionGroupingPreference))
				{
					throw new IllegalArgumentException("Unexpected type of pricing option");
				}
			}
		}
	}
}
