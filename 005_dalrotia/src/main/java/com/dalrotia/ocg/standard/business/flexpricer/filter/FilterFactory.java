/*
 * Builds the filter collections the flex pricer applies: day-proposal filters, recommendation
 * filters chosen from a site parameter and the fare shopper's panels, and fallback and panel
 * filters that exist only in the ATC flow with SITE_ATC_ALLOW_DW_FILTER on. The recommendation
 * list is built in two passes: the panels are scanned first for trip type, pricing type, departure
 * city, first dates and whether a price to reach is requested, then each configured filter id is
 * kept only if those values fit it. All methods are static.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.PanelIteratorFactory;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filter.fallback.FallBackRecommendationFilter;
import com.dalrotia.ocg.standard.business.flexpricer.filter.fallback.WaiverFallBackRecommendationFilter;
import com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass.ACExecutiveAircraftFilter;
import com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass.AdvancePurchaseInFareClassForEcono;
import com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass.CleanUpEconoFilter;
import com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass.FareFamilyEconoFilter;
import com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass.MinStayInFareClassForEconoFilter;
import com.dalrotia.ocg.standard.business.flexpricer.filter.panel.PanelFilter;
import com.dalrotia.ocg.standard.business.flexpricer.filter.panel.UnusedFlightsPanelFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * The filter to apply to the panel. If there is economy restricted and if
 * ATC is on, instanciate too the waiver filter.
 * 
 * Factory of Filter
 * 
 *
 */
class FilterFactory {
	/**
	 * Initial capacities only; the lists grow if more filters are added.
	 */
	private final static int FALLBACK_FILTERS_DEFAULT_COLLECTION_SIZE = 2;
	private final static int PANEL_FILTERS_DEFAULT_COLLECTION_SIZE = 2;
	private static Logger s_logger = LoggerFactory.getLogger(FilterFactory.class);
	
	private FilterFactory() {};
	
	/**
	 * Always returns the same two filters in this order; the rebooking one gets the shopper's
	 * booked destinations and elements to update.
	 */
	static Collection<DayProposalFilter> getListOfDayProposalFilters(FareShopper fareShopper, SiteContext context) {
		List dayProposalFilters = new ArrayList(1);
		dayProposalFilters.add(new PanelSanityFilter());
		dayProposalFilters.add(new RebookingCalendarDayFilter(fareShopper.getBookedDestinations(), fareShopper.getElementsToUpdate()));
		return dayProposalFilters;
	}

	static Collection<RecommendationFilter> getListOfRecommendationFilters(final FareShopper fareShopper,
			final FlexPricerContext ctx) throws FareBaseException {
		s_logger.info("BEGIN getListOfRecommendationFilters");
		Collection<RecommendationFilter> filter_list = new ArrayList<RecommendationFilter>();
		StringTokenizer token = null;
		String value = null;
		// A missing parameter or any failure while reading it returns an empty list, so no
		// recommendation filter at all is applied, not even price to reach or flight id.
		try {
			value = ctx.getSiteContext().getStringParameter("SITE_NFS_FILTERS_LIST");
			token = new StringTokenizer(value, ";");
		}
		catch (Exception ex) {
			s_logger.info("getListOfRecommendationFilters before initializing min stay", ex);
			return filter_list;
		}
		// Collects the first date of each panel's first day proposal; the econo filters below need
		// exactly two, e.g. one outbound and one inbound panel.
		List datesList = new ArrayList(2);
		String tripType = "";
		String pricingType = "";
		Panel p = null;
		String departureCity = null;
		boolean needPriceToReach = false;
		// Trip type, pricing type and departure city come from the first panel that gives a value;
		// later panels leave them unchanged.
		PanelIteratorFactory.PanelIterator panelIter = PanelIteratorFactory.getFamilyPanelIterator(fareShopper);
		while (panelIter.hasNext()) {
			p = panelIter.next();
			if (p != null) {
				if ("".equals(tripType)) {
					tripType = p.getSearchInfo().getTripType();
				}
				if ("".equals(pricingType)) {
					pricingType = p.getSearchInfo().getPricingType();
				}
				if (departureCity == null) {
					departureCity = p.getSearchInfo().getDestinationAt(0).getFrom().getLocation();
				}
				if (p.getNumberOfDayProposals() > 0 && p.getDayProposalAt(0) != null) {
					datesList.add(p.getDayProposalAt(0).getDateAt(0));
				}
				if ("I".equalsIgnoreCase(pricingType) || "O".equalsIgnoreCase(pricingType)) {
					needPriceToReach = p.getSearchInfo().hasListTravellerInfo();
				} else {
					for (Search.DestinationIterator destinationIterator = p.getSearchInfo()
							.destinationIterator(); !needPriceToReach && destinationIterator.hasNext();) {
						needPriceToReach = destinationIterator.next().hasDestinationTravellerInfo();
					}
				}
			}
		}
		// Filters are added in the order their ids appear; e.g. "1;3" on a round trip R with
		// pricing C and two dates adds only the minimum stay filter, since the fare family econo
		// filter needs a trip type other than R.
		while (token.hasMoreElements()) {
			int id = Integer.parseInt((String) token.nextElement());
			try {
				// Any id without a case here falls to the default branch and is ignored.
				switch (id) {
					case Constants.MINIMUM_STAY_ECONO_FILTER:
						if ("R".equals(tripType) && "C".equals(pricingType) && datesList.size() == 2) {
							filter_list.add(new MinStayInFareClassForEconoFilter(datesList));
							s_logger.info("Minimum Stay Filter has been instanciated.");
						}
						break;
					case Constants.ADVANCE_PURCHASE_ECONO_FILTER:
						if ("R".equals(tripType) && "C".equals(pricingType) && datesList.size() == 2) {
							filter_list
									.add(new AdvancePurchaseInFareClassForEcono(ctx.gmtDateService(), datesList, departureCity));
							s_logger.info("Advance purchase Filter has been instanciated.");
						}
						break;
					case Constants.FARE_FAMILY_ECONO_FILTER:
						if (!"R".equals(tripType) && "C".equals(pricingType)) {
							filter_list.add(new FareFamilyEconoFilter());
							s_logger.info("FareFamilyEconoFilter has been instanciated.");
						}
						break;
					case Constants.CLEAN_UP_ECONO_FILTER:
						if ("R".equals(tripType) && "C".equals(pricingType) && datesList.size() == 2) {
							filter_list.add(new CleanUpEconoFilter());
							s_logger.info("CleanUpEconoFilter has been instanciated.");
						}
						break;
					case Constants.AC_EXECUTIVE_AIRCRAFTS_FILTER:
						 filter_list.add(new ACExecutiveAircraftFilter());
						 break;
					default:
				}
			}
			catch (NoSuchElementException nsee) {
				s_logger.error("getListOfRecommendationFilters", nsee);
				return filter_list;
			}
		}
		// Price to reach filters are appended after the configured ones; the higher-than-zero
		// filter is added only in the rebooking flow with SITE_RBK_FP_FILTR_NO_ZERO on.
		if (needPriceToReach) {
			Boolean fareQuotePriceToReach = FareDatabaseHandler.getBooleanParameter(ctx.getSiteContext(),
					"SITE_FP_PRICE_TO_REACH_FQ");
			filter_list.add(new PriceToReachRecommendationFilter(fareQuotePriceToReach, ctx.getSiteContext()));
			if (ctx.settings().isFPRebookingFlow() && FareDatabaseHandler.getBooleanParameter(ctx.getSiteContext(), "SITE_RBK_FP_FILTR_NO_ZERO")) {
				filter_list.add(new HigherThanZeroRecommendationFilter(ctx.getSiteContext()));
			}
		}
		// The flight id filter comes last and only when the parameter is present and true.
		Boolean allowFareFamilyFiltering = FareDatabaseHandler.getBooleanParameter(ctx.getSiteContext(), "SITE_ALLOW_FAMILY_FILTER");
		if (allowFareFamilyFiltering != null && allowFareFamilyFiltering.booleanValue()) {
			filter_list.add(new FlightIdRecommendationFilter(ctx.getSiteContext(), fareShopper));
		}
		s_logger.info("END getListOfRecommendationFilters filter_list :" + filter_list.size() + " filters has been created.");
		return filter_list;
	}

	/**
	 * Returns null, not an empty collection, unless the flow is ATC and SITE_ATC_ALLOW_DW_FILTER
	 * is on; callers must check for null.
	 */
	static Collection<FallBackRecommendationFilter> getListOfFallbackRecommendationFilters(FareShopper fareShopper, FlexPricerContext ctx) {
		Collection<FallBackRecommendationFilter> filtersList = null;
		if(ctx.settings().isATCFlow() 
				&& FareDatabaseHandler.getBooleanParameter(ctx.getSiteContext(), "SITE_ATC_ALLOW_DW_FILTER")) {
			filtersList = initFallBackRecommendationFilterList(null);
			filtersList.add(new WaiverFallBackRecommendationFilter());
		}
		return filtersList;
	}

	/**
	 * Same rule as the fallback list: null outside the enabled ATC case, otherwise a list holding
	 * the unused-flights panel filter.
	 */
	static Collection<PanelFilter> getListOfPanelFilters(FareShopper fareShopper, FlexPricerContext ctx) {
		Collection<PanelFilter> filtersList = null;
		if(ctx.settings().isATCFlow() && 
				FareDatabaseHandler.getBooleanParameter(ctx.getSiteContext(), "SITE_ATC_ALLOW_DW_FILTER")) {
			filtersList = initPanelFilterList(null);
			filtersList.add(new UnusedFlightsPanelFilter());
		}
		return filtersList;
	}

	
	/**
	 * Given null, creates a list with the default capacity; any other collection is returned as
	 * is.
	 */
	private static Collection<FallBackRecommendationFilter> initFallBackRecommendationFilterList (Collection<FallBackRecommendationFilter> filtersList) {
		if(null == filtersList) {
			filtersList = new ArrayList<FallBackRecommendationFilter>(FALLBACK_FILTERS_DEFAULT_COLLECTION_SIZE);
		}
		return filtersList;
	}

	private static Collection<PanelFilter> initPanelFilterList (Collection<PanelFilter> filtersList) {
		if(null == filtersList) {
			filtersList = new ArrayList<PanelFilter>(PANEL_FILTERS_DEFAULT_COLLECTION_SIZE);
		}
		return filtersList;
	}
	
}
