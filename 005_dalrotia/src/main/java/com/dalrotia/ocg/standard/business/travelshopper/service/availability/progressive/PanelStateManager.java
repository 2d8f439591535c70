package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.travelshopper.process.ProcessInformation;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.LinkedIdentityHashMap;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is responsible for managing the state ({@link ProcessStateEnum})
 * of the {@link PanelState} associated to a RequestedElement (AKA BOUND).
 */
public class PanelStateManager implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Entries are put with the element objects of the constructor's input. Lookups must use those
     * same objects, which is why split inputs are re-pointed to the original elements.
     */
    private LinkedIdentityHashMap m_requestedElementStates = new LinkedIdentityHashMap();

    /**
     * Every bound starts as NOT_STARTED. Its index is its position in the elements list.
     */
    public PanelStateManager(AvailabilityInput availabilityInput) {
        RequestedElement element;
        int n = availabilityInput.getCommon().getElementsSize();
        for (int i = 0; i < n; i++) {
            element = availabilityInput.getCommon().getElementAt(i);
            m_requestedElementStates.put(element, new PanelState(i,
                    ProcessStateEnum.NOT_STARTED));
        }
    }

    /**
     * Sets the process state of all the panels of the input.
     * 
     * @param availInput
     *            the availability input
     * @param processState
     *            the new process state
     */
    public void switchProcessState(AvailabilityInput availInput,
            ProcessStateEnum processState) {
        // An unknown element throws part way through. Elements before it have already been
        // switched.
        Iterator it = availInput.getCommon().getElementsIterator();
        while (it.hasNext()) {
            switchProcessState((RequestedElement) it.next(), processState);
        }
    }

    /**
     * Switch the processState of the panel indicated by element to the given
     * processState.
     * 
     * @param element
     *            the RequestElement (i.e. the bound of the requested journey).
     * @param processState
     *            the new process state
     */
    public void switchProcessState(RequestedElement element,
            ProcessStateEnum processState) {
        PanelState panelState = (PanelState) m_requestedElementStates
                .get(element);
        // Only elements known from the constructor's input are accepted. Anything else is a usage
        // error.
        if (panelState == null) {
            throw new IllegalStateException(
                    PanelStateManager.class.getName()
                            + ": The following requested sector is not initialized with a PanelState: "
                            + EntityToXML.toXML(element, "RequestedElement")); //$NON-NLS-1$
        }
        panelState.setState(processState);
    }

    /**
     * Return the panel state of the requested element.
     * 
     * @param element
     *            the requested element
     * @return the panel state
     */
    public PanelState getPanelState(RequestedElement element) {
        PanelState panelState = (PanelState) m_requestedElementStates
                .get(element);
        if (panelState == null) {
            throw new IllegalStateException(
                    PanelStateManager.class.getName()
                            + ": The following requested sector is not initialized with a PanelState: "
                            + element.toString()); //$NON-NLS-1$
        }
        return panelState;
    }

    /**
     * Return the process state of the panel of the requested element.
     * 
     * @param element
     *            the requested element
     * @return the process state
     */
    public ProcessStateEnum getProcessState(RequestedElement element) {
        PanelState panelState = (PanelState) m_requestedElementStates
                .get(element);
        if (panelState == null) {
            throw new IllegalStateException(
                    PanelStateManager.class.getName()
                            + ": The following requested sector is not initialized with a PanelState: " //$NON-NLS-1$
                            + element.toString());
        }
        return panelState.getState();
    }

    /**
     * {@code getPanelStateEntries} returns a Set<Map.Entry> where the Map.Entry
     * elements are of type, key: {@link RequestedElement}, value:
     * {@link PanelState}
     * 
     * @return the panel state entries
     */
    public Set getPanelStateEntries() {
        return m_requestedElementStates.entrySet();
    }

    /**
     * Updates the panel states of the given requested elements from the output.
     * Panels in asynchronous progress are updated from the output content,
     * the other ones from the processing information.
     * 
     * @param output
     *            the output
     * @param requestedElements
     *            the requested elements
     */
    public void updatePanelStatesFromOutput(AvailabilityOutput output, List requestedElements) {
        com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput availabilityOutput = output
                .getAvailabilityOutput();
        ProcessInformation processingInformation = availabilityOutput.getProcessingInformation();

        PanelState panelState;
        // Unlike the switch and get methods, unknown elements are skipped here without an error.
        int n = requestedElements.size();
        RequestedElement requestedElement;
        for (int i = 0; i < n; i++) {
            requestedElement = (RequestedElement) requestedElements.get(i);
            panelState = (PanelState) m_requestedElementStates
                    .get(requestedElement);
            if (panelState != null) {
                // Panels in asynchronous progress are read from the output content. All other
                // panels are read from the processing information.
                if (panelState.getState().equals(ProcessStateEnum.IN_PROGRESS_ASYNCHRON)) {
                    updateAsynchronousPanelState(output, panelState);
                } else {
                    updateSynchronousPanelState(processingInformation, panelState);
                }
            }
        }

    }

    private void updateSynchronousPanelState(ProcessInformation processingInformation,
            PanelState panelState) {
        boolean panelStateSet = false;
        boolean panelPollingInfoExists;
        AvailabilityTransactionPolling availTransactPolling;

        // Null or empty polling information leaves panelStateSet false, so the panel ends as
        // FINISHED.
        if ((processingInformation != null) && !processingInformation.isPollableTransactionsEmpty()) {
            panelPollingInfoExists = false;
            Iterator it = processingInformation.getPollableTransactionsIterator();
            while (it.hasNext()) {
                availTransactPolling = (AvailabilityTransactionPolling) it.next();
                if (!availTransactPolling.isPanelsEmpty()) {
                    panelPollingInfoExists = true;
                    if (matchPanelPolling(panelState.getElementIndex(), availTransactPolling
                            .getPanelsIterator())) {
                        panelState.setState(ProcessStateEnum.WAITING_FOR_POLLING);
                        panelStateSet = true;
                        // The first transaction listing this panel's index decides, and the rest
                        // are not examined.
                        break;
                    }
                }
            }
        }

        // no matching polling info means finished
        if (!panelStateSet) {
            panelState.setState(ProcessStateEnum.FINISHED);
        }
    }

    /**
     * Updates the state of the given {@link PanelState} according to the
     * {@link AvailabilityOutput}, looking at the panels of the proposal
     * groupings as well as the panels within the errors.
     * <p>
     * For a panel matching the element index:
     * <ul>
     * <li>if <code>pollingNeeded</code> then {@link ProcessStateEnum#WAITING_FOR_POLLING}</li>
     * <li>else, the panelstate becomes {@link ProcessStateEnum#FINISHED}.</li>
     * </ul>
     * 
     * @param output
     *            the output
     * @param panelState
     *            the state of the {@link PanelState}
     */
    private void updateAsynchronousPanelState(AvailabilityOutput output, PanelState panelState) {
        com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput availabilityOutput = output
                .getAvailabilityOutput();
        // verify if the proposal groupings contain the requested panel
        Iterator panelIt;
        ProductAvailability productAvailability;
        // Every matching panel overwrites the state, and errors are checked after groupings. So
        // the last match decides. If nothing matches, the state stays IN_PROGRESS_ASYNCHRON.
        for (Iterator it = availabilityOutput.getProposalGroupingsIterator(); it.hasNext();) {
            productAvailability = (ProductAvailability) it.next();
            for (panelIt = productAvailability.getProposalGroupingsIterator(); panelIt.hasNext();) {
                updatePanelStateIfNeeded((Panel) panelIt.next(), panelState);
            }
        }
        // verify if errors contain the requested panel
        Map allNestedErrors = output.getAllNestedErrors();
        // A null error map is tolerated, and then only the groupings count.
        if (allNestedErrors != null) {
            Iterator it;
            for (it = allNestedErrors.entrySet().iterator(); it.hasNext();) {
                Map.Entry errorEntry = (Map.Entry) it.next();
                // Only error entries keyed by a Panel can identify a bound.
                if (errorEntry.getKey() instanceof Panel) {
                    updatePanelStateIfNeeded((Panel) errorEntry.getKey(), panelState);
                }
            }
        }
    }

    private void updatePanelStateIfNeeded(Panel panel, PanelState panelState) {
        // Panels without an index never match. A Byte holds -128 to 127, so only element indices 0
        // to 127 can match.
        final Byte elementIndex = panel.getElementIndex();
        if ((elementIndex != null)
                && (elementIndex.byteValue() == panelState.getElementIndex())) {
            // A null pollingNeeded counts as false, so the panel is marked FINISHED.
            if (Boolean.TRUE.equals(panel.getPollingNeeded())) {
                panelState.setState(ProcessStateEnum.WAITING_FOR_POLLING);
            } else {
                panelState.setState(ProcessStateEnum.FINISHED);
            }
        }

    }

    /**
     * Returns true at the first panel with the given index and skips panels without one. The
     * iterator is consumed up to that point.
     */
    private boolean matchPanelPolling(int index, Iterator panelIterator) {
        boolean panelStateSet;
        Panel panel;
        Byte elementIndex;
        panelStateSet = false;
        while (panelIterator.hasNext()) {
            panel = (Panel) panelIterator.next();
            // obtains the panel index
            elementIndex = panel.getElementIndex();
            if ((elementIndex != null)
                    && (index == elementIndex.byteValue())) {
                panelStateSet = true;
                break;
            }

        }
        return panelStateSet;
    }

}
