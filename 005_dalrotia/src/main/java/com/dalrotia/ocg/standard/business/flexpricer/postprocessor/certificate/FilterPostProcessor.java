/*
 * Applies the search's certificate filter to every panel (bound) of a fare shopper result.
 * filter() lets it run only for promo or transferable certificate searches that carry a filter.
 * postProcessFareShopper first calls initialize, which copies the filter criteria into instance
 * fields; the per-panel loop then reads those fields. For each panel it builds a PanelHelper, runs
 * date filtering, then optional RBD/fare-component filtering and optional RBD merging, and records
 * whether any step reported the panel as emptied. handleErrors turns those per-panel flags into
 * user messages, so initialize must run before the loop and the loop before handleErrors.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.certificate;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Range;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.PanelHelper;
import com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.ticketchanger.TicketChangerPanelHelper;

import java.util.Date;
import java.util.List;

public class FilterPostProcessor implements FareShopperPostProcessor {

	private static final long serialVersionUID = 1L;
	private static final String NCT_CODE = "NCT";
	private static final String NCT_DESCRIPTION = "No Certificate";
	/**
	 * The filter fields below are written by initialize and read by postProcessFareShopper, so
	 * they hold per-call state on this instance; a null list means the matching step is skipped.
	 */
	private Range<Date> absoluteRange = null;
	private List<Range<Date>> listAnyRange = null;
	private List<Range<Date>> listBlacklistRange = null;
	private List<String> listRbd = null;
	private List<String> listMergeRbd = null;

	private Range<Integer> fareComponentRange;

	/**
	 * Applies only to searches with a promo or transferable certificate redemption option and a filter.
	 */
	@Override
	public boolean filter(final FareShopper entity, final FlexPricerContext flexPricerContext) {
		// Without itinerary search data there are no redemption options or filter to test, so the
		// processor is not run.
		if (entity.hasItinerarySearchData()) {
			return (entity.getItinerarySearchData().hasRedemptionOption(RedemptionOption.PROMO_CERT)
					|| entity.getItinerarySearchData().hasRedemptionOption(RedemptionOption.TRANS_CERT))
					&& entity.getItinerarySearchData().hasFilter();
		}
		return false;
	}

	/**
	 * @return True when the panel's pricing type is "C" and the first segment of the matching itinerary element is
	 *         both flown and past dated
	 */
	boolean isCurrentPanelFlownAndOWC(final FareShopper fareShopper, final Panel actualPanel, final int actualPanelIndx) {
		// Only pricing type "C" panels whose index is within the itinerary-to-update elements are
		// checked; the bound check keeps getElement from being called past the end, and any other
		// case yields false.
		boolean isFlownAndOWC = false;
		if ((actualPanel != null && actualPanel.getSearchInfo() != null
				&& "C".equals(actualPanel.getSearchInfo().getPricingType()))
				&& fareShopper.getBookedTrip().getItineraryToUpdate().getNumberOfElements() > actualPanelIndx) {
			final Segment segment = fareShopper.getBookedTrip().getItineraryToUpdate().getElement(actualPanelIndx).getSegment(0);
			final Boolean isFlown = segment.isFlown();
			final Boolean isPastDated = segment.isPastDated();
			// The flags are nullable Booleans, and null counts as false, so an unknown flown or
			// past-dated state never makes the panel flown and OWC.
			isFlownAndOWC = (isFlown != null && isFlown) && (isPastDated != null && isPastDated);
		}
		return isFlownAndOWC;
	}

	PanelHelper getPanelHelper(final FareShopper fareShopper, final int actualPanelIndx,
			final FlexPricerContext flexPricerContext) {

		final Settings settings = flexPricerContext.settings();
		final Panel actualPanel = fareShopper.getPanelAt(actualPanelIndx);
		// Null settings or a non-ATC flow fall back to the plain PanelHelper; only the ATC flow
		// uses the ticket-changer helper with the flown/OWC flag.
		if (settings != null && settings.isATCFlow()) {
			final boolean isFlownAndOWC = isCurrentPanelFlownAndOWC(fareShopper, actualPanel, actualPanelIndx);
			return new TicketChangerPanelHelper(actualPanel, isFlownAndOWC);
		}
		return new PanelHelper(actualPanel);
	}

	@Override
	public void postProcessFareShopper(final FareShopper entity, final FlexPricerContext flexPricerContext)
			throws FareBaseException {
		initialize(entity);
		final int numberOfBounds = entity.getNumberOfPanels();
		// Every entry starts false, and each step ORs its result in, so a panel is flagged if any
		// step reports it emptied; for example, date false, RBD true and merge false leave true.
		final boolean[] hasAllBeenFilteredOut = new boolean[numberOfBounds];
		for (int actualPanelIndx = 0; actualPanelIndx < numberOfBounds; ++actualPanelIndx) {
			final PanelHelper panelHelper = getPanelHelper(entity, actualPanelIndx, flexPricerContext);
			// This site parameter is read on every iteration and passed to both filtering steps.
			final boolean displayNADates = FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(),
					"SITE_FP_CAL_DISP_NA_DATE");
			hasAllBeenFilteredOut[actualPanelIndx] |= panelHelper.filterByDates(absoluteRange, listAnyRange, listBlacklistRange,
					displayNADates, NCT_CODE, NCT_DESCRIPTION);

			// A null RBD list skips both RBD and fare-component filtering, even when
			// fareComponentRange is set.
			if (listRbd != null) {
				hasAllBeenFilteredOut[actualPanelIndx] |= panelHelper.filterByRBDsAndFareComponent(listRbd, fareComponentRange,
						displayNADates, NCT_CODE, NCT_DESCRIPTION);
			}

			// initialize sets this list only for promo certificate searches with merge rules, so
			// transferable certificate searches never merge.
			if (listMergeRbd != null) {
				hasAllBeenFilteredOut[actualPanelIndx] |= panelHelper.mergeByOrderedRBDs(listMergeRbd);
			}
		}
		handleErrors(flexPricerContext, hasAllBeenFilteredOut);
	}

	/**
	 * With two panels, index 0 is treated as outbound and index 1 as inbound. Both flagged clears
	 * the per-bound errors and adds the all-bounds message, one flagged adds that bound's message,
	 * and neither adds nothing. With one flagged panel, NO_RECO_FOUND_FP_API is added. Any other
	 * array length adds nothing.
	 */
	static void handleErrors(final FlexPricerContext flexPricerContext, final boolean[] hasAllBeenFilteredOut) {
		final ErrorList errors = flexPricerContext.getErrorList();
		if (hasAllBeenFilteredOut.length == 2) {
			if (hasAllBeenFilteredOut[0] && hasAllBeenFilteredOut[1]) {
				// The per-bound errors are removed first, so that when both bounds are empty the
				// combined message is the only one of the three left in the list.
				clearBoundsError(errors);
				ListMessageHandler.addUserMessage(FlexPricerMessages.NO_RECO_FOUND_FP_API,
						"Had no reco found for all bounds as all recommendations have been filtered out ("
								+ FlexPricerMessages.NO_RECO_FOUND_FP_API + ").",
						errors);
			} else if (!hasAllBeenFilteredOut[0] && hasAllBeenFilteredOut[1]) {
				ListMessageHandler.addUserMessage(FlexPricerMessages.NO_RECO_FOUND_INBOUND_FP_API,
						"Had no reco found for inbound as all recommendations have been filtered out ("
								+ FlexPricerMessages.NO_RECO_FOUND_INBOUND_FP_API + ").",
						errors);
			} else if (hasAllBeenFilteredOut[0] && !hasAllBeenFilteredOut[1]) {
				ListMessageHandler.addUserMessage(FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_FP_API,
						"Had no reco found for outbound as all recommendations have been filtered out ("
								+ FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_FP_API + ").",
						errors);
			}
		} else if (hasAllBeenFilteredOut.length == 1 && hasAllBeenFilteredOut[0]) {
			ListMessageHandler.addUserMessage(FlexPricerMessages.NO_RECO_FOUND_FP_API,
					"Had no reco found for outbound as all recommendations have been filtered out ("
							+ FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_FP_API + ").",
					errors);
		}
	}

	/**
	 * Removes the outbound and inbound bound errors.
	 */
	static void clearBoundsError(final ErrorList errors) {
		// Message keys are turned into user error codes through ErrorsHashMap, because the
		// ErrorList is searched and edited by numeric code.
		final int errorNumberOutbound = ErrorsHashMap.getErrorDescriptor(FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_FP_API).getUserErrorCode();
		final int errorNumberInbound = ErrorsHashMap.getErrorDescriptor(FlexPricerMessages.NO_RECO_FOUND_INBOUND_FP_API).getUserErrorCode();

		if (errors.isThere(errorNumberOutbound)) {
			errors.remove(errorNumberOutbound);
		}

		if (errors.isThere(errorNumberInbound)) {
			errors.remove(errorNumberInbound);
		}
	}

	/**
	 * There is nothing to filter when pricing failed, so this does nothing.
	 */
	@Override
	public void postProcessOnError(final FareShopper entity, final FlexPricerContext flexPricerContext) throws FareBaseException {
	}

	/**
	 * Returns false when there is no filter, or when a promo certificate search has no merge
	 * rules. In that last case the other filter fields are already set and listMergeRbd is
	 * cleared. postProcessFareShopper ignores the result.
	 */
	boolean initialize(final FareShopper entity) {
		if (entity.getItinerarySearchData().hasFilter()) {
			absoluteRange = entity.getItinerarySearchData().getFilter().getAbsoluteRange();
			listAnyRange = entity.getItinerarySearchData().getFilter().getListAnyRange();
			listBlacklistRange = entity.getItinerarySearchData().getFilter().getListBlacklistRange();
			listRbd = entity.getItinerarySearchData().getFilter().getListRbd();
			fareComponentRange = entity.getItinerarySearchData().getFilter().getFareComponentRange();
			// Reset on every call, so a merge list from an earlier search cannot leak into one
			// that has none.
			listMergeRbd = null;

			// When a promo certificate search has no merge rules, the method returns early with
			// listMergeRbd left null, and the other criteria above are already set.
			if (entity.getItinerarySearchData().hasRedemptionOption(RedemptionOption.PROMO_CERT)) {
				if (!entity.getItinerarySearchData().hasMergeRules()) {
					return false;
				}
				listMergeRbd = entity.getItinerarySearchData().getMergeRules().getListRbd();
			}
			return true;
		}
		return false;
	}
}
