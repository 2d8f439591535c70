package com.dalrotia.ocg.standard.business.air.availability.adaptor;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.AsynchronousTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert.AirToSEMResponseAdaptor;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert.PollingAdaptor;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.standard.business.air.timetable.adaptor.TimeTablePollingResponseAdaptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helper for polling.
 */
public class AvailabilityPollingConverterContext extends AirAvailabilityConverterContext{
	/** Contains the original polling input request of the use case. */
	private AvailabilityPollingInput m_pollingInput;
	
	/**
	 * Constructor starting with an availability polling request.
	 * @param pollingInput the input polling.
	 */
	public AvailabilityPollingConverterContext(AvailabilityPollingInput pollingInput) {
		// The polling input must be set before the update below, because that update and the
		// overridden getters read it.
		m_pollingInput = pollingInput;
		updateOriginalOriginDestinations();
	}
	
	/**
	 * Update the list of sorted origin and destination from polling input.
	 */
	private void updateOriginalOriginDestinations() {
		// Builds one flat list in request order. For each request it takes the elements of the
		// first requested element set if there is one, else the core input's elements. For
		// example, a first request whose set has 2 elements, one of them null, and a second
		// request with no set and 3 core elements give 1 + 3 = 4 entries.
		List elements = new ArrayList();
		CoreAvailabilityInput coreInput;
		ProductPreference productPref;
		RequestedElementSet reqElemSet;
		RequestedElementPreference reqElemPref;
		Iterator it;
		for (int inputIdx = 0; inputIdx < m_pollingInput.getRequestsSize(); inputIdx++) {
			productPref = getProductPreference(inputIdx);
			reqElemSet = null;
			// Only the first element set is read, and preferences without an element are skipped.
			if (productPref.getRequestedElementSetsSize() > 0) {
				reqElemSet = productPref.getRequestedElementSetAt(0);
				it = reqElemSet.getElementsIterator();
				while (it.hasNext()) {
					reqElemPref = (RequestedElementPreference) it.next();
					if (reqElemPref.getElement() != null)
						elements.add(reqElemPref.getElement());
				}
				
			}
			else {
				// With no element set, the core input's elements are added as they are, without a
				// null check.
				coreInput = getCoreInput(inputIdx);
				it = coreInput.getElementsIterator();
				while (it.hasNext())
					elements.add(it.next());
			}
		}
		setOriginalOriginDestinations(elements);
	}
	
	/**
	 * Get the core input of the polling request at the given index.
	 * 
	 * @param inputIdx The index of the polling request.
	 * @return the core input of the polling request.
	 */
	public CoreAvailabilityInput getCoreInput(int inputIdx) {
		// The cast through Object lets the compiler accept the cast whatever type getRequestAt
		// declares; a request of another type throws ClassCastException.
		return ((AvailabilityTransactionPolling)(Object)m_pollingInput.getRequestAt(inputIdx)).getSearchData().getCoreInput();
	}
	
	/**
	 * Get the product preference of the polling request at the given index.
	 * 
	 * @param prefIdx The index of the polling request.
	 * @return the product preference of the polling request.
	 */
	public ProductPreference getProductPreference(int prefIdx) {
		return ((AvailabilityTransactionPolling)(Object)m_pollingInput.getRequestAt(prefIdx)).getSearchData().getProductPreference();
	}
	
	/**
	 * Get the element index in a list for a given requested element.
	 * 
	 * @param requestedElement The requested element.
	 * @return the index of the requested element in the request if exists else null. 
	 */
	public Byte getElementIndex(RequestedElement requestedElement) {
		Iterator it = m_pollingInput.getRequestsIterator();
		AvailabilityTransactionPolling pollingTransaction;
		ProviderAvailabilityInput providerAvailInput;
		CoreAvailabilityInput core;
		int indexOfRequestedElement;
		Panel p;
		while (it.hasNext()) {
			pollingTransaction = (AvailabilityTransactionPolling)it.next();
			providerAvailInput = pollingTransaction.getSearchData();
			core = providerAvailInput.getCoreInput();
			// The match is by reference, so an equal but distinct element is not found. The
			// element's position in the core input is used as the panel index.
			indexOfRequestedElement = ObjectHelper.indexOfBasedOnReferenceEquality(core.getElementsIterator(), requestedElement);
			// The index is checked against the panel count because a transaction may hold fewer
			// panels than core elements.
			if ( indexOfRequestedElement != -1 && indexOfRequestedElement < pollingTransaction.getPanelsSize()) {
				p = pollingTransaction.getPanelAt(indexOfRequestedElement);
				// A null panel does not end the search; later transactions are still tried.
				if (p != null)
					return p.getElementIndex();
			}
		}
		// Null when no transaction holds the element at a position with a non-null panel.
		return null;
	}
	
	/**
	 * Get the element index in a list for a given refAsyncTransactionContextualData.
	 * 
	 * @param refAsyncTransactionContextualData The AsynchronousTransactionContextualData used to make the element index matching.
	 * @return the index of the requested element in the request if exists else null.
	 */
	public Byte getElementIndex(
			AsynchronousTransactionContextualData refAsyncTransactionContextualData) {
		if (refAsyncTransactionContextualData == null)
			return null;
		Byte elementIndex = null;
		Iterator it = m_pollingInput.getRequestsIterator();
		AvailabilityTransactionPolling pollingTransaction;
		BackendTransactionContextualData backendContextData;
		AsynchronousTransactionContextualData candidateAsyncTransactionContextData;
		while (it.hasNext()) {
			pollingTransaction = (AvailabilityTransactionPolling) it.next();
			backendContextData = pollingTransaction.getBackendTransactionContextualData();
			// instanceof is also false for null, so transactions without contextual data are
			// skipped.
			if(!(backendContextData instanceof AsynchronousTransactionContextualData))
				continue;
			candidateAsyncTransactionContextData = (AsynchronousTransactionContextualData)backendContextData;
			// Matched with equals. A matching transaction without panels is skipped and the search
			// goes on; the first match with panels wins.
			if(refAsyncTransactionContextualData.equals(candidateAsyncTransactionContextData) && !pollingTransaction.isPanelsEmpty()) {
				// The first panel supplies the index of the whole matched transaction.
				elementIndex = pollingTransaction.getPanelAt(0).getElementIndex();
				break;
			}
		}
		return elementIndex;
	}
	
	/**
	 * Get the adapter that will convert the new data model presentation to the SEM format.
	 *
	 * @return The adapter that will convert the new data model presentation to the SEM format.
	 */
	public AirToSEMResponseAdaptor getResponseAdaptor() {
		AirToSEMResponseAdaptor adaptor = null;
		// Only the first polling request's product preference decides between timetable and
		// availability polling.
		if (AvailUtil.isTimeTableRequested(getProductPreference(0)))
			adaptor = new TimeTablePollingResponseAdaptor(this);
		else
			adaptor = new PollingAdaptor(this);
		return adaptor;
	}
}
