package com.dalrotia.ocg.standard.business.fare.command.price;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.util.SplitPerPaxManager;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.filler.TripListInformativeRepriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.PricingStrategyInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Repricing for the ATC verb supports global pricing and split pricing per passenger. Partial
 * pricing, multiple pricing and split pricing per segment throw UnsupportedOperationException.
 */
public class Reprice extends CommonPricing {
	/**
	 * Logger
	 */
	private static final Logger s_logger = LoggerFactory.getLogger(Reprice.class);

	/**
	 * c'tor
	 * 
	 * @param fareCommandImplementation
	 * @param fareContext
	 * @param dataMapBuilderContext
	 */
	public Reprice(final FareCommandsCommon fareCommandImplementation, final FareContext fareContext,
			final DataMapBuilderContext dataMapBuilderContext) {
		super(fareCommandImplementation, fareContext, dataMapBuilderContext);
	}

	/**
	 * globalPricing : full global price all : pricingProfiles all fare commands
	 * and option are requested
	 * 
	 * @param input
	 *            data map
	 * @param tripList
	 *            trip list
	 */
	@Override
	public void globalPricing(final DataMap input, final TripList tripList) throws FareBaseException {
		final PriceRequest repriceRequest = new RepriceRequest(m_fareCommandImplementation, tripList, false);
		final TripListInformativeRepriceRequestFiller informativeRepriceFiller = new TripListInformativeRepriceRequestFiller(
				m_dataMapBuilderContext);
		performPricingProcess(tripList, repriceRequest, informativeRepriceFiller);
	}

	/**
	 * partial pricing over ATC is not supported
	 * 
	 * @param input
	 * @param tripList
	 * @param requestedSegmentIndex
	 * @param listRequestedSegment
	 */
	@Override
	public void partialPricing(final DataMap input, final TripList tripList, final int requestedSegmentIndex,
			final List listRequestedSegment) throws FareBaseException {
		throw new UnsupportedOperationException("No partial pricing with global ATC verb");
	}

	/**
	 * partial pricing over ATC is not supported
	 * 
	 * @param input
	 * @param tripList
	 * @param listAirSegmentDisplayNumber
	 */
	@Override
	public void partialPricing(final DataMap input, final TripList tripList, final List listAirSegmentDisplayNumber)
			throws FareBaseException {
		throw new UnsupportedOperationException("No partial pricing with global ATC verb");

	}

	/**
	 * not supported in ATC
	 * 
	 * @param request
	 * @param tripList
	 */
	@Override
	public void multiplePricing(final DataMap request, final TripList tripList) throws FareBaseException {
		throw new UnsupportedOperationException("No multiple pricing with global ATC verb");
	}

	/**
	 * not supported in ATC
	 * 
	 * @param input
	 * @param tripList
	 */
	@Override
	public void splitPricingPerSegment(final DataMap input, final TripList tripList,
			final List listListAirSegmentDisplayNumber, final List listValidatingCarriers) throws FareBaseException {
		throw new UnsupportedOperationException("No splited pricing per segment with global ATC verb");
	}

	/**
	 * Split pricing per passenger
	 * 
	 * @param request
	 * @param tripList
	 * @throws FareBaseException
	 */
	@Override
	public void splitPricingPerPassenger(final DataMap request, final TripList tripList) throws FareBaseException {
		s_logger.info("splitPricingPerPassenger(DataMap request, TripList tripList)");
		// This manager is built once for the whole group. It is installed into the fare options
		// only if none is set there yet, so an existing manager is kept and this one stays unused.
		final SplitPerPaxManager splitPerPaxManager = new SplitPerPaxManager(tripList.getTravellerGroup());
		// One full pricing process runs per traveller, in the group's iteration order.
		for (Iterator<Traveller> itTraveller = tripList.getTravellerGroup().iterator(); itTraveller.hasNext();) {
			// Indicators are overwritten across iterations. An infant sets its parent to
			// PRICE_INFANT_ONLY, and the adult's own pass sets PRICE_WITHOUT_INFANT. Each pass
			// therefore sees the value set in its own iteration, whatever the order, but the
			// parent's value left after the loop depends on that order.
			Traveller traveller = itTraveller.next();
			// when we update infants pax pricing indicator, we keep the link
			// with their parent (on both ways)
			if (traveller instanceof NonInfant) {
				NonInfant adult = (NonInfant) traveller;
				if (adult.hasInfant()) { // in case of adult with infant, we must
					// set the infant pricing
					// indicator on the adult itself
					adult.setPaxPricingIndicator("PRICE_WITHOUT_INFANT");// TODO
					// DbHelper.
				}
			} else { // then infant is not send to pricing as isolated pax and
				// both infant (applcation agent's choice) and parent are priced
				Infant infant = (Infant) traveller;
				infant.getParent().setPaxPricingIndicator("PRICE_INFANT_ONLY");// TODO
				// DbHelper.
				infant.setPaxPricingIndicator("PRICE_INFANT_ONLY");// TODO
				// DbHelper.
			}

			// create a Request acting only for the given traveller
			List<Traveller> listRequestedTravellers = new ArrayList<Traveller>(1);
			listRequestedTravellers.add(traveller);
			final PriceRequest repriceRequest = new RepriceRequest(m_fareCommandImplementation, tripList, true,
					listRequestedTravellers);

			final FareOptions fareOptions = tripList.getTravellerGroup().getFareOptions();

			// The group may have no fare options. They are created here because the split manager
			// and the traveller discount info are read from them below.
			if (fareOptions == null) {
				tripList.getTravellerGroup().setFareOptions(new FareOptions());
			}

			if (tripList.getTravellerGroup().getFareOptions().getSplitPerPaxManager() == null) {
				tripList.getTravellerGroup().getFareOptions().setSplitPerPaxManager(splitPerPaxManager);
			}

			// Discount info is cleared before each traveller's pass, so none is left from the
			// previous traveller's pass.
			tripList.getTravellerGroup().getFareOptions().clearTravellerDiscountInfo();

			// Entries from earlier passes are dropped before the current traveller is set on the
			// manager.
			tripList.getTravellerGroup().getFareOptions().getSplitPerPaxManager().getListRequestedTraveller().clear();
			tripList.getTravellerGroup().getFareOptions().getSplitPerPaxManager().updateCurrentTraveller(traveller);

			performPricingProcess(tripList, repriceRequest, new TripListInformativeRepriceRequestFiller(
					m_dataMapBuilderContext), listRequestedTravellers);

		}

	}

	/**
	 * 
	 * This method is overriden for informative pricing
	 * 
	 * @param tripList
	 * @param priceRequest
	 * @param isBackupCommand
	 * @throws FareFunctionalException
	 * @throws FareTechnicalException
	 */
	@Override
	protected void initializePriceRequestFareCommandsAndOptions(final TripList tripList,
			final PriceRequest priceRequest, final boolean isBackupCommand) throws FareFunctionalException,
			FareTechnicalException {

		// The base initialization runs first. The request's own initialization must then run
		// before its air pricing data map is read below.
		super.initializePriceRequestFareCommandsAndOptions(tripList, priceRequest, isBackupCommand);
		priceRequest.initializeFareCommandsAndOptions(m_fareContext, false, isBackupCommand);

		final FlowSignature fs = m_fareContext.getFlowSignature();

		DataMap airPricingInputDataMap = null;

		airPricingInputDataMap = priceRequest.getAirPricingInputDataMap();

		// setFareCommand reads this map for every flow except a partial refund flow, so it must be
		// non-null in those flows.
		setFareCommand(airPricingInputDataMap, fs);

	}

	/**
	 * 
	 * set the fare command according to various param and flow signature values
	 * 
	 * @param airPricingInputDataMap
	 * @param fs
	 */
	void setFareCommand(final DataMap airPricingInputDataMap, final FlowSignature fs) {

		// Order matters here. A partial refund flow, PRICE_BY_INPUT in the map, or fare-conditions
		// faring leaves the fare command unchanged. Otherwise a ticket changer flow sets 1, and
		// the checks below may then set 0, which replaces that 1. When no check holds, the current
		// value is kept.
		if (DispatcherTool.isPartialRefundFlow(fs)) {
			return;
		} else if (airPricingInputDataMap.isThere("PRICE_BY_INPUT") || DispatcherTool.faringForFareConditions(fs)) {
			return;
		} else if (DispatcherTool.ticketChangerFlowCheck(fs)) {
			m_fareCommandImplementation.setFareCommand(1);
		}

		if (DispatcherTool.flexPricerTicketChangerFlowCheck(fs)
				|| DispatcherTool.ticketChangerUpgradeFlowCheck(fs)
				|| DispatcherTool.ticketChangerUpgradeRevenueFlowCheck(fs)) {
			m_fareCommandImplementation.setFareCommand(0);
		}

	}

	/**
	 * 
	 * This method is overriden to compute the pricing strategy
	 * 
	 * @param tripList
	 * @param listTraveller
	 * @throws FareFunctionalException
	 */
	@Override
	protected PricingStrategyInterface getPricingStrategyInterface(final TripList tripList,
			final List<Traveller> listTraveller, final boolean isPartialPricing) throws FareFunctionalException {

		// The strategy is chosen with the flow signature from the data map builder context, while
		// setFareCommand uses the one from the fare context.
		return m_pricingStrategyFactory.getPricingStrategy(m_fareContext, tripList,
				m_dataMapBuilderContext.getFlowSignature(), m_fareCommandImplementation, false, listTraveller,
				isPartialPricing);
	}
}
