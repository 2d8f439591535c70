/*
 * Builds and updates the trip-list level of an informative reprice request. fillRequest lets the
 * parent build the air pricing data map, adds the document list and the fare options from the
 * first issue, and stores the map on the reprice request. tripExtraProcess rolls the amounts of
 * each PNR ticket group up into the trip amount. When the booked and reissue currencies differ, it
 * also converts the booked exchange value into the reissue currency. updateFromResponse first
 * updates the booked trip list with its own filler, then lets the parent update the trip list
 * itself.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TripListPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler.BookedTripListInformativeRepriceRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.util.toolsManager.CachedCurrencyTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class TripListInformativeRepriceRequestFiller extends
		TripListPriceRequestFiller {

	public TripListInformativeRepriceRequestFiller(
			DataMapBuilderContext dataMapBuilderContext) {

		super(dataMapBuilderContext);
	}

	/**
	 * Trip-level work is handed to the shared informative reprice trip filler.
	 */
	protected RequestFiller getTripFiller() {
		return TripInformativeRepriceRequestFiller.getInstanceOf();
	}

	public void fillRequest(FareContext fareContext, Request request,
			Entity entity) throws FareBaseException {
		Log
				.info(this,
						"fillRequest(FareContext fareContext, Request request, Entity entity)");
		if (entity instanceof TripList) {
			TripList tripList = (TripList) entity;
			// The request must be a RepriceRequest; another type fails with a ClassCastException.
			RepriceRequest rebookRequest = (RepriceRequest) request;
			DataMap airPricingInputDataMap = fillRequestDelegate(fareContext,
					rebookRequest, entity);
			// Stored under LIST_DOCUMENT in the map the parent returned, before the map is
			// attached to the request.
			DataList listDocument = computeListDocumentForAirPricing(tripList);
			airPricingInputDataMap.put("LIST_DOCUMENT", listDocument);
			addFareOptionsFromFirstIssue(airPricingInputDataMap,
					tripList.getFareOptions());
			rebookRequest.setAirPricingInputDataMap(airPricingInputDataMap);
		} else {
			throw new FareTechnicalException(Integer.valueOf(-1),
					"Invalid class cast. ");
		}

	}

	/**
	 * A fee tax of -1 marks an undefined tax. If any PNR's rebook fee tax is -1, the summed rebook
	 * fee also gets tax -1, and the no-show fee is treated the same way.
	 */
	protected void tripExtraProcess(FareContext fareContext, TripList tripList,
			Trip trip) {
		Amount tripAmount = trip.getAmount();
		GlobalBalance tripCollectBalance = new GlobalBalance();
		GlobalBalance tripTotalCollectBalance = new GlobalBalance();
		GlobalBalance tripGrandTotalBalance = new GlobalBalance();
		GlobalBalance tripRebookBalance = new GlobalBalance();
		Amount tripRebookFee = new Amount();
		// Rebook fees are summed from every PNR, so a trip with no PNR ticket groups ends with a
		// rebook fee of 0.
		float rebookFeeAmount = 0.0F;
		Amount tripNoShowFee = new Amount();
		float noShowFeeAmount = 0.0F;
		boolean undefinedTax = false;
		boolean definedNoShowFee = false;
		boolean undefinedNoShowFeeTax = false;
		com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation.PnrTicketsIterator pnrIterator = trip
				.pnrTicketsIterator();
		for (; pnrIterator.hasNext();) {
			PnrTickets pnr = pnrIterator.next();
			Amount pnrAmount = pnr.getAmount();
			tripCollectBalance.sum(pnrAmount.getCollectBalance());
			tripTotalCollectBalance.sum(pnrAmount.getTotalCollectBalance());
			tripGrandTotalBalance.sum(pnrAmount.getGrandTotal());
			tripRebookBalance.sum(pnrAmount.getRebookBalance());
			rebookFeeAmount += pnr.getAmount().getRebookFee().getAmount();
			if (!undefinedTax && pnr.getAmount().getRebookFee().getTax() == -1F)
				undefinedTax = true;
			Amount noShowFee = pnr.getAmount().getNoShowFee();
			// Only PNRs with a non-null no-show fee of zero or more count, and if none do, the
			// trip's no-show fee is left unchanged; for example fees of 10, null and -1 give a
			// trip no-show fee of 10.
			if (noShowFee != null && noShowFee.getAmount() >= 0.0F) {
				noShowFeeAmount += noShowFee.getAmount();
				definedNoShowFee = true;
				if (!undefinedNoShowFeeTax && noShowFee.getTax() == -1F)
					undefinedNoShowFeeTax = true;
			}
		}

		tripRebookFee.setAmount(rebookFeeAmount);
		if (undefinedTax)
			tripRebookFee.setTax(-1F);
		tripAmount.setRebookFee(tripRebookFee);
		if (definedNoShowFee) {
			tripNoShowFee.setAmount(noShowFeeAmount);
			if (undefinedNoShowFeeTax)
				tripNoShowFee.setTax(-1F);
			tripAmount.setNoShowFee(tripNoShowFee);
		}
		tripAmount.setCollectBalance(tripCollectBalance);
		tripAmount.setTotalCollectBalance(tripTotalCollectBalance);
		tripAmount.setGrandTotal(tripGrandTotalBalance);
		tripAmount.setRebookBalance(tripRebookBalance);
		// The first trip of the booked trip list supplies the issue currency and the exchange
		// value to convert.
		Amount bookedAmount = tripList.getBookedTripList().getFirstTrip()
				.getAmount();
		String issueCurrency = bookedAmount.getCurrency();
		String reissueCurrency = tripAmount.getCurrency();
		// The comparison ignores case, so "EUR" and "eur" count as the same currency and no
		// conversion happens.
		if (!issueCurrency.equalsIgnoreCase(reissueCurrency)) {
			Amount exchangeValue = new Amount();
			float exchangeValueAmount = bookedAmount.getExchangeValue()
					.getAmount();
			CachedCurrencyTools currencyConverter = new CachedCurrencyTools(
					fareContext.getSiteContext());
			float reverseExchangeValueAmount = currencyConverter
					.convertAmount(issueCurrency, reissueCurrency,
							exchangeValueAmount);
			exchangeValue.setAmount(reverseExchangeValueAmount);
			// The converted exchange value gets tax -1, the same undefined-tax marker used for the
			// fees above.
			exchangeValue.setTax(-1F);
			tripAmount.setExchangeValue(exchangeValue);
		}
	}

	public void updateFromResponse(FareContext fareContext, Response response,
			Entity entity) throws FareBaseException {

		Log.info(this, "updateFromResponse()");
		if (entity instanceof TripList) {
			TripList tripList = (TripList) entity;
			TripList bookedTripList = tripList.getBookedTripList();
			// An empty booked trip list gets one trip with a blank amount and the trip list's
			// traveller group, so the booked filler has a trip to update.
			if (bookedTripList.getNumberOfTrips() == 0) {
				Trip bookedTrip = new Trip();
				Amount amount = new Amount();
				bookedTrip.setAmount(amount);
				bookedTrip.setTravellerGroup(tripList.getTravellerGroup());
				bookedTripList.addTrip(bookedTrip);
			}
			// A new booked-trip-list filler is created on each call; it updates the booked list
			// from the same response before the parent updates the reissue list.
			BookedTripListInformativeRepriceRequestFiller bookedTripListFiller = new BookedTripListInformativeRepriceRequestFiller();
			bookedTripListFiller.updateFromResponse(fareContext, response,
					bookedTripList);
			super.updateFromResponse(fareContext, response, entity);
		} else {
			// Entities other than TripList are rejected with code -1 before anything is updated.
			throw new FareTechnicalException(Integer.valueOf(-1),
					"Invalid class cast. ");
		}
	}
}
