/*
 * Defines predicates over cached RequestState objects, so that callers can pick out the cached
 * states matching one criterion or several. Util.filter walks an iterator and collects the states
 * a filter accepts. LinkedFilter chains several filters as a logical AND. Each concrete filter
 * compares values fixed at construction with fields of the state and of its parents: the
 * preference via state.parent, the core input via state.parent.parent, and the state's own target
 * system path, ticket bytes and response.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProcessingModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ProductAvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * A true result from accept means the state is kept.
 */
public interface RequestStateFilter {
	boolean accept(RequestState state);
	
	static abstract class Util {
		/**
		 * Consumes the iterator and returns a new LinkedList in iteration order. A null filter
		 * keeps every state.
		 */
		public static Collection<RequestState> filter(Iterator<RequestState> itState, RequestStateFilter filter) {
			Collection<RequestState> result = new LinkedList<RequestState>();
			while (itState.hasNext()) {
				RequestState state = itState.next();
				if ((filter == null) || filter.accept(state)) {
					result.add(state);
				}
			}
			return result;
		}
		
		/**
		 * Two inputs are in connection only when both are non-null, have the same element count
		 * and every pair at the same index passes the element overload. Two inputs with zero
		 * elements each return true. A count mismatch, such as 2 against 3, returns false before
		 * any element is compared.
		 */
		public static boolean areInConnection(
				CoreAvailabilityInput coreAvailabilityInput1,
				CoreAvailabilityInput coreAvailabilityInput2) {
			if (coreAvailabilityInput1 != null && coreAvailabilityInput2 != null) {
				if (coreAvailabilityInput1.getElementsSize() != coreAvailabilityInput2.getElementsSize()) {
					return false;
				} else {
					for (int requestedElementIndex=0; requestedElementIndex < coreAvailabilityInput1.getElementsSize(); requestedElementIndex++) {
						if (!areInConnection(coreAvailabilityInput1.getElementAt(requestedElementIndex), coreAvailabilityInput2.getElementAt(requestedElementIndex))) {
							return false;
						}
					}
					return true;
				}
			} else {
				return false;
			}
		}
		
		/**
		 * Elements match when they share the same runtime class, are transportation elements, and
		 * have equal from and to values. Dates are not compared, so the same route on different
		 * days still matches. A null on either side returns false.
		 */
		public static boolean areInConnection(
				RequestedElement requestedElement1,
				RequestedElement requestedElement2) {
			if (requestedElement1 != null && requestedElement2 != null) {
				if (!requestedElement1.getClass().equals(requestedElement2.getClass())) {
					return false;
				} else {
					// Non-transportation elements of the same class are never treated as
					// connected.
					if (!(requestedElement1 instanceof RequestedTransportationElement)) {
						return false;
					}
					RequestedTransportationElement requestedTransportationElement1 = (RequestedTransportationElement) requestedElement1;
					RequestedTransportationElement requestedTransportationElement2 = (RequestedTransportationElement) requestedElement2;
					 if (!requestedTransportationElement1.getFrom().equals(requestedTransportationElement2.getFrom())) {
						 return false;
					 } else if (!requestedTransportationElement1.getTo().equals(requestedTransportationElement2.getTo())) {
						 return false;
					 } else {
						 return true;
					 }
				}
			} else {
				return false;
			}
		}
	}
	
	static class LinkedFilter implements RequestStateFilter {
		/**
		 * Filters run in insertion order. An empty list accepts every state.
		 */
		private LinkedList<RequestStateFilter> filters = new LinkedList<RequestStateFilter>();

		/**
		 * Returns this, so filters can be chained, as in new LinkedFilter().add(a).add(b).
		 */
		public LinkedFilter add(RequestStateFilter filter) {
			this.filters.add(filter);
			return this;
		}

		@Override
		public boolean accept(RequestState state) {
			Iterator<RequestStateFilter> it = this.filters.iterator();
			while (it.hasNext()) {
				// Stops at the first rejecting filter, so the filters after it are not called for
				// that state.
				if (!it.next().accept(state)) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * In continuous panel processing mode, accepts a state only if its product preference
	 * contains every element changed by the subsequent input.
	 */
	static class ByElementIndex implements RequestStateFilter {

		/**
		 * When null, every state is accepted.
		 */
		SubsequentAvailabilityInput m_subsequentInput = null;

		public ByElementIndex(SubsequentAvailabilityInput subsequentInput) {
			m_subsequentInput = subsequentInput;
		}

		/**
		 * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter#accept(com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState)
		 */
		@Override
		public boolean accept(RequestState state) {
			// The check applies only in CONTINUOUS panel processing mode. Other modes, a missing
			// subsequent input or a missing delta all accept the state.
			if (m_subsequentInput != null
					&& ProcessingModeEnum.CONTINUOUS.equals(state.parent.preference.getPanelProcessingMode())) {
				CoreAvailabilityInputDelta coreDelta = m_subsequentInput.getChangesOnPreviousInput();
				if (coreDelta != null) {
					Iterator<RequestedElementDelta> it = coreDelta.getDestinationChangesIterator();
					while (it.hasNext()) {
						RequestedElementDelta reqElemDelta = it.next();
						// A single destination change whose index is absent rejects the state. For
						// example, with changes at indices 0 and 2 and a preference holding
						// transportation ids 0 and 1, index 2 is not found and the result is
						// false.
						if (!containsElement(state.parent.preference, reqElemDelta.getElementIndex())) {
							return false;
						}
					}
				}
			}
			return true;
		}

		/**
		 * Searches every requested element set and compares the index with getId() of
		 * transportation elements only. A null preference, or one with no matching element, gives
		 * false.
		 */
		private boolean containsElement(ProductPreference preference, Byte elemIndex) {
			if (preference != null) {
				Iterator<RequestedElementSet> it = preference.getRequestedElementSetsIterator();
				while (it.hasNext()) {
					RequestedElementSet requestedElementSet = it.next();
					Iterator<RequestedElementPreference> it2 = requestedElementSet.getElementsIterator();
					while (it2.hasNext()) {
						RequestedElementPreference reqElemPref = it2.next();
						RequestedElement reqElement = reqElemPref.getElement();
						if (reqElement instanceof RequestedTransportationElement) {
							RequestedTransportationElement reqTransElem = (RequestedTransportationElement) reqElement;
							if (elemIndex.equals(reqTransElem.getId())) {
								return true;
							}
						}
					}
				}
			}
			return false;
		}
	}
	
	static class Pollable implements RequestStateFilter {

		/**
		 * Left null by the no-arg constructor, in which case accept falls back to
		 * state.isPollingNeeded().
		 */
		AvailabilityPollingInput m_pollingInput = null;

		public Pollable(AvailabilityPollingInput pollingInput) {
			m_pollingInput = pollingInput;
		}

		public Pollable() {
		}

		/**
		 * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter#accept(com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState)
		 */
		@Override
		public boolean accept(RequestState state) {
			// filterBasedOnPanels becomes true as soon as any polled request carries a panel. From
			// then on the result is only whether a cached panel flagged as needing polling has the
			// same element index. If no request carries a panel, the code falls through to the
			// state's own polling flag.
			if (m_pollingInput != null) {
				boolean filterBasedOnPanels = false;
				boolean foundPanel = false;
				Iterator<ProductAvailabilityTransactionReference> it = m_pollingInput.getRequestsIterator();
				while(it.hasNext()) {
					ProductAvailabilityTransactionReference transRef = it.next();
					Iterator<Panel> it2 = transRef.getPanelsIterator();
					while (it2.hasNext()) {
						filterBasedOnPanels = true;
						Panel panel = it2.next();
						// A state with no response or no provider output cannot match any panel,
						// so it is rejected whenever panels are referenced.
						if (state.response != null && state.response.getProviderAvailabilityOutput() != null) {
							ProviderAvailabilityOutput providerOutput = state.response.getProviderAvailabilityOutput();
							Byte polledElementIndex = panel.getElementIndex();
							Iterator<Panel> it3 = providerOutput.getPanelsIterator();
							while (it3.hasNext()) {
								Panel cachedPanel = it3.next();
								if (Boolean.TRUE.equals(cachedPanel.getPollingNeeded())) {
									if (polledElementIndex.equals(cachedPanel.getElementIndex())) {
										foundPanel = true;
										break;
									}
								}
							}
							// Leaves the inner panel loop and then the request loop once a match
							// is found.
							if (foundPanel) {
								break;
							}
						}
					}
					if (foundPanel) {
						break;
					}
				}
				if (filterBasedOnPanels) {
					return foundPanel;
				}
			}
			// For example, a polling input whose requests carry no panels reaches this line and
			// uses the state's own flag.
			return state.isPollingNeeded();
		}
	}

	static class ByReferencedTicket implements RequestStateFilter {
		/**
		 * Compared against each byte of the state's ticket array.
		 */
		protected byte refTicket;

		public ByReferencedTicket(byte refTicket) {
			this.refTicket = refTicket;
		}

		/**
		 * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter#accept(com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState)
		 */
		@Override
		public boolean accept(RequestState state) {
			// A state with an empty ticket array is rejected.
			for (int i = 0; i < state.ticket.length; i++) {
				if (state.ticket[i] == refTicket) {
					return true;
				}
			}
			return false;
		}
	}

	static class ByTSSystemAndSimilarRequestedElement extends ByReferencedTicket {
		private TargetSystemPath TSSystem;
		private CoreAvailabilityInput coreAvailabilityInput;

		public ByTSSystemAndSimilarRequestedElement(byte refTicket, TargetSystemPath TSSystem, CoreAvailabilityInput coreAvailabilityInput) {
			super(refTicket);
			this.TSSystem = TSSystem;
			this.coreAvailabilityInput = coreAvailabilityInput;
		}

		/**
		 * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter#accept(com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState)
		 */
		@Override
		public boolean accept(RequestState state) {
			// Checks the ticket first, then equality of the target system path, then whether the
			// core input of the state's grandparent is in connection with the given input.
			return (super.accept(state) &&
					state.TSSystem.equals(TSSystem) &&
					Util.areInConnection(state.parent.parent.coreInput, coreAvailabilityInput));
		}
	}

	static class ByTSSystem implements RequestStateFilter {
		private TargetSystemPath TSSystem;

		public ByTSSystem(TargetSystemPath TSSystem) {
			this.TSSystem = TSSystem;
		}

		/**
		 * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter#accept(com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState)
		 */
		@Override
		public boolean accept(RequestState state) {
			// Equality is decided by TargetSystemPath.equals, called on the state's path, so the
			// state's path must be non-null.
			return state.TSSystem.equals(TSSystem);
		}
	}

	static class ByConnector implements RequestStateFilter {
		private String connectorID;

		public ByConnector(String connectorID) {
			this.connectorID = connectorID;
		}

		/**
		 * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter#accept(com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState)
		 */
		@Override
		public boolean accept(RequestState state) {
			// Only the first system in the state's path is compared, and later entries are
			// ignored. The path needs at least one entry, because next() on an empty iterator
			// throws NoSuchElementException.
			Iterator<String> it = state.TSSystem.getSystemsIterator();
			if (it.next().equals(connectorID)) {
				return true;
			}
			return false;
		}
	}

	static class ByConnectorSystem implements RequestStateFilter {
		private String connectorID;
		private TargetSystemPath connectorSystem;

		public ByConnectorSystem(String connectorID, TargetSystemPath connectorSystem) {
			this.connectorID = connectorID;
			this.connectorSystem = connectorSystem;
		}

		/**
		 * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter#accept(com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState)
		 */
		@Override
		public boolean accept(RequestState state) {
			Iterator<String> it = state.TSSystem.getSystemsIterator();
			if (!it.next().equals(connectorID)) {
				return false;
			}
			// The iterator has already consumed the connector entry. For a path C, X, Y with
			// connectorID C, the remaining X and Y are passed with connectorSystem's iterator from
			// its start to ObjectHelper.equals.
			return ObjectHelper.equals(it, connectorSystem.getSystemsIterator());
		}
	}

	/**
	 * Filter evaluating all RequestedElements within the CoreAvailabilityInput of the
	 * passed RequestState against a list of Calendar elements. This comparison is only
	 * performed with RequestedTransportationElements. The number of Calendar elements
	 * within the passed array must not be less then the number of elements within the
	 * internal array of RequestedElements.
	 */
	static class ByInputDates implements RequestStateFilter {

		/**
		 * Indexed in parallel with the elements of the state's core input.
		 */
		private Calendar[] dates;

		/**
		 * @param dates An array of calendars which specify the requested dates for the according
		 * transportation element defined at the same index within the array of requested elements.
		 * An TransportationElement without requested date is allowed to have null within that position
		 * within the this array.
		 */
		public ByInputDates(Calendar[] dates) {
			this.dates = dates;
		}
		
		/**
		 * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter#accept(com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState)
		 */
		@Override
		public boolean accept(RequestState state) {
			// The dates are checked against the state's own input, not against its parents.
			CoreAvailabilityInput coreInput = state.getInput().getCoreInput();
			
			int numElements = coreInput.getElementsSize();
			
			for (int i = 0; i < numElements; i++) {
				// The cast expects every element to be a transportation element. Any other type
				// throws ClassCastException.
				RequestedTransportationElement reqElement = ((RequestedTransportationElement)coreInput.getElementAt(i));
				if (reqElement != null) {
					RequestedDate reqDate = reqElement.getDate();
					if (reqDate != null) {
						RequestedDateInfo reqDateInfo = reqDate.getDateInfo();
						if (reqDateInfo != null) {
							int rangeMinus = reqDateInfo.getRangeMinus();
							int rangePlus = reqDateInfo.getRangePlus();

							Calendar c1 = Calendar.getInstance();
							Date defaultDate = reqDateInfo.getDate();
							boolean localResult = false;
							// Tries each day from date minus rangeMinus to date plus rangePlus.
							// With rangeMinus 1 and rangePlus 2 that is four days, D-1 to D+2. A
							// day matches only when its time equals dates[i].getTime() to the
							// millisecond, because Date.equals compares exact instants.
							for (int indexRange = -rangeMinus, j = 0; indexRange <= rangePlus; indexRange++, j++) {
								// The calendar is reset on every pass so that each offset is
								// applied to the default date rather than added to the previous
								// one.
								c1.setTime(defaultDate);
								c1.add(Calendar.DATE, indexRange);
								if (c1.getTime().equals(dates[i].getTime())) {
									localResult = true;
									break;
								}
							}
							// Any dated element without a matching day rejects the whole state.
							// Elements with no date or no date info impose no constraint.
							if (!localResult)
								return false;
						}
					}
				}
			}

			return true;
		}
		
	}

}
