/*
 * After a provider availability transaction, looks through earlier transactions for one that pairs
 * with it as wide and deep searches over the same bound dates, then merges that earlier output
 * into the current one. The current request counts as wide when any transportation bound has a
 * nonzero minus or plus range. A wide request pairs with an earlier request that has no ranges,
 * and a deep request pairs with an earlier non-calendar request that has at least one range. In
 * both cases the earlier request must list the same number of transportation bounds with equal
 * base dates in the same order, and the first such transaction wins.
 */
package com.dalrotia.ocg.standard.business.masterpricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenHelper;
import com.dalrotia.ocg.standard.business.masterpricer.subsequent.AvailabilityOuputMerger;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PostProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class SubsequentPostProcessor implements PostProcessor {

	@Override
	public void postProcess(Transaction currentTransaction, Collection<Transaction> previousTransactions, ErrorList errorList, SiteContext siteContext) {
		// Only availability transactions are handled; any other input is left untouched.
		if (!(currentTransaction.getInput() instanceof ProviderAvailabilityInput))
			return;

		// With nothing to pair with, or with no tabs in the first panel of the current result, no
		// merge is attempted.
		if ((previousTransactions.isEmpty()) || (((ProviderAvailabilityOutput) currentTransaction.getOutput()).getPanelAt(0).isTabsEmpty()))
			return;

		ProviderAvailabilityInput input = (ProviderAvailabilityInput) currentTransaction.getInput();
		boolean wide = false;
		// Collects each transportation bound's date info in request order; other elements are
		// skipped so the list lines up with the bounds compared later.
		Collection dates = new ArrayList(input.getCoreInput().getElementsSize());

		Iterator itElement = input.getCoreInput().getElementsIterator();
		while (itElement.hasNext()) {
			RequestedElement element = (RequestedElement) itElement.next();

			if (!(element instanceof RequestedTransportationElement)) {
				continue;
			}

			RequestedTransportationElement bound = (RequestedTransportationElement) element;
			RequestedDateInfo dateInfo = bound.getDate().getDateInfo();
			// One ranged bound marks the whole request as wide: an outbound of plus or minus 3
			// days with a fixed return is still wide.
			if ((dateInfo.getRangeMinus() != 0) || (dateInfo.getRangePlus() != 0)) {
				wide = true;
			}
			dates.add(dateInfo);
		}
		if (wide)
			postProcessWide(currentTransaction, previousTransactions, dates);
		else
			postProcessDeep(currentTransaction, previousTransactions, dates);
	}

	private void postProcessWide(Transaction currentTransaction, Collection previousTransactions, Collection dates) {
		Transaction deep = null;
		Iterator itPrevious = previousTransactions.iterator();
		while (itPrevious.hasNext()) {
			Transaction previous = (Transaction) itPrevious.next();
			Iterator itWideDate = dates.iterator();

			boolean valid = true;

			// Each earlier input is cast to ProviderAvailabilityInput without a check, so previous
			// transactions must carry that input type.
			Iterator itElement = ((ProviderAvailabilityInput) previous.getInput()).getCoreInput().getElementsIterator();
			while (itElement.hasNext()) {
				RequestedElement element = (RequestedElement) itElement.next();

				if (!(element instanceof RequestedTransportationElement)) {
					continue;
				}

				RequestedTransportationElement bound = (RequestedTransportationElement) element;
				RequestedDateInfo dateInfo = bound.getDate().getDateInfo();
				// The earlier request has more bounds than the current one, so it cannot match.
				if (!itWideDate.hasNext()) {
					valid = false;
					break;
				}
				RequestedDateInfo wideDateInfo = (RequestedDateInfo) itWideDate.next();
				// A ranged earlier bound makes that request wide too, so it cannot be the deep
				// partner.
				if ((dateInfo.getRangeMinus() != 0) || (dateInfo.getRangePlus() != 0)) {
					valid = false;
					break;
				}
				// Only base dates are compared and the current bound's range is ignored. Example:
				// a current search of A and B, each plus or minus 3 days, matches an earlier
				// search of A and B with no ranges but not one of A and C.
				if (!dateInfo.getDate().equals(wideDateInfo.getDate())) {
					valid = false;
					break;
				}
			}
			// A leftover current date means the earlier request had fewer bounds, so it is
			// rejected.
			if ((valid) && (!itWideDate.hasNext())) {
				deep = previous;
				break;
			}
		}
		// Without a match the current output stays as it is.
		if (deep == null)
			return;

		merge(deep, currentTransaction);
	}

	private void postProcessDeep(Transaction currentTransaction, Collection previousTransactions, Collection dates) {
		Transaction wide = null;
		Iterator itPrevious = previousTransactions.iterator();
		while (itPrevious.hasNext()) {
			Transaction previous = (Transaction) itPrevious.next();
			Iterator itDeepDate = dates.iterator();

			boolean valid = true;
			boolean isWide = false;

			Iterator itElement = ((ProviderAvailabilityInput) previous.getInput()).getCoreInput().getElementsIterator();
			while (itElement.hasNext()) {
				RequestedElement element = (RequestedElement) itElement.next();

				ProviderAvailabilityInput previousInput = (ProviderAvailabilityInput) previous.getInput();
				DisplayPreference displayPreference = previousInput.getProductPreference().getDisplayPreference();
				// An earlier request with calendar display skips every element and leaves isWide
				// false, so the check below never selects it.
				if ((FareDrivenHelper.isCalendar(displayPreference)) || (!(element instanceof RequestedTransportationElement))) {
					continue;
				}

				RequestedTransportationElement bound = (RequestedTransportationElement) element;
				RequestedDateInfo dateInfo = bound.getDate().getDateInfo();
				if (!itDeepDate.hasNext()) {
					valid = false;
					break;
				}
				RequestedDateInfo deepDateInfo = (RequestedDateInfo) itDeepDate.next();
				// Unlike the wide case, ranges are what qualify the earlier request here, and one
				// ranged bound is enough.
				if ((dateInfo.getRangeMinus() != 0) || (dateInfo.getRangePlus() != 0)) {
					isWide = true;
				}
				if (!dateInfo.getDate().equals(deepDateInfo.getDate())) {
					valid = false;
					break;
				}
			}
			// All three must hold: equal base dates, at least one ranged bound and the same bound
			// count.
			if ((valid) && (isWide) && (!itDeepDate.hasNext())) {
				wide = previous;
				break;
			}
		}
		if (wide == null)
			return;

		merge(wide, currentTransaction);
	}

	private void merge(Transaction previous, Transaction current) {
		// The earlier transaction's output seeds the merger, and the current output goes to
		// updateSubsequentResult; the complement helper then runs on the first panel of the
		// current output.
		AvailabilityOuputMerger merger = new AvailabilityOuputMerger((ProviderAvailabilityOutput) previous.getOutput());
		merger.updateSubsequentResult((ProviderAvailabilityOutput) current.getOutput());

		AbstractProcessMasterPricer.complementAvailabilityProposalElementProposalsPerBound(((ProviderAvailabilityOutput) current.getOutput()).getPanelAt(0), 500);
	}
}
