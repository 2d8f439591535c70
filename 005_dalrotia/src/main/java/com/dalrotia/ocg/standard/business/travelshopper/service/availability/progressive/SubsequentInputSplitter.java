package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive.util.TicketKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class splits Input into other Inputs represented by the iteration
 * concept. This particular kind of splitter produces a single subsequent
 * input, with its ticket and element index translated through the
 * travelshopper key mapping.
 */
public class SubsequentInputSplitter implements InputSplitter {

    private static final long serialVersionUID = 1L;

    private SubsequentAvailabilityInput m_originalSubsequentInput;

    private List m_splittedInput = new ArrayList(1);

    /**
     * @param subsequentInput
     *            input that needs to be splitted ( well in our case there's
     *            nothing to split anyway :) )
     * @param tsKeyMapping
     *            Map < key, value >, where the keys are the ticket of the sub
     *            agg and the active elt index ( in panel context) while the
     *            value is the translated ticket/ active elt index.
     */
    public SubsequentInputSplitter(SubsequentAvailabilityInput subsequentInput,
            Map tsKeyMapping) {
        try {
            // Works on a deep clone, so the ticket and index rewrite below never touches the
            // caller's input.
            m_originalSubsequentInput = (SubsequentAvailabilityInput) subsequentInput
                    .deepClone();
        } catch (DeepCloneException ex) {
            // Fatal exception, should never happen.
            AssertionFailedHandler.shouldNeverHappen(ex);
        }
        // The rewrite reads and changes only the clone; the parameter is passed but not read.
        splitAndUpdateInput(subsequentInput, tsKeyMapping);
    }

    /**
     * Should spawn only one single subsequent input, whose ticket and element
     * index are replaced by the mapped ones when a mapping exists.
     */
    private void splitAndUpdateInput(SubsequentAvailabilityInput subsequentInput,
            Map tsKeyMapping) {

        // With no mapping, the input is queued exactly as received.
        if (null != tsKeyMapping) {
            Byte referencedTicket = m_originalSubsequentInput.getTicket();
            CoreAvailabilityInputDelta inputChanges = m_originalSubsequentInput
                    .getChangesOnPreviousInput();
            if (null != inputChanges
                    && !inputChanges.isDestinationChangesEmpty()) {
                // Only the first destination change is used, both to build the lookup key (ticket
                // plus element index) and to receive the mapped index.
                RequestedElementDelta elementDelta = inputChanges
                        .getDestinationChangeAt(0);
                Byte referencedElementIndex = elementDelta.getElementIndex();
                TicketKey realKeys = (TicketKey) (tsKeyMapping
                        .get(new TicketKey(referencedTicket,
                                referencedElementIndex)));
                // When no mapping matches, the ticket and element index stay as sent.
                if (null != realKeys) {
                    m_originalSubsequentInput.setTicket(realKeys.getTicket());
                    elementDelta.setElementIndex(realKeys.getElementIndex());
                }
            }
        }
        // Exactly one input is queued, so hasMoreInputToSplit is true until the first getNextInput
        // call.
        m_splittedInput.add(m_originalSubsequentInput);
    }

    /**
     * Return a copy of the last input of the List, i.e. the only one,
     * whatever the numBounds value
     * 
     * @param numBounds
     *            int
     * @return the next input, or null if there is none left
     */
    @Override
    public Input getNextInput(int numBounds) {
        Input nextInput = null;
        if (!m_splittedInput.isEmpty()) {
            // The single input is taken out whatever numBounds is, so later calls return null.
            nextInput = (Input) (m_splittedInput.remove(m_splittedInput.size() - 1));
            try {
                // The list held the same object as m_originalSubsequentInput, so returning a clone
                // keeps callers from changing what getOriginalInput copies.
                nextInput = (Input) nextInput.deepClone();
            } catch (DeepCloneException ex) {
                AssertionFailedHandler.shouldNeverHappen(ex);
                // If shouldNeverHappen returns, null comes back, just as when the splitter is
                // exhausted.
                nextInput = null;
            }
        }
        return nextInput;
    }

    /**
     * Return a copy of the original input, with its mapped ticket and element
     * index
     */
    @Override
    public Input getOriginalInput() {
        SubsequentAvailabilityInput nextInput = null;
        try {
            // A fresh copy on every call, so callers cannot alter the stored input.
            nextInput = (SubsequentAvailabilityInput) m_originalSubsequentInput
                    .deepClone();
        } catch (DeepCloneException ex) {
            AssertionFailedHandler.shouldNeverHappen(ex);
        }
        return nextInput;
    }

    /**
     * Check if splitter still contains some data to generate more inputs. Once
     * the single input has been returned by {@link #getNextInput(int)}, this
     * returns false and the calling object should not ask for a new input
     * anymore, because none will be provided.
     * 
     * Note: transactionContext is of no use
     * 
     * @param transactionContext
     *            TransactionContext of the on going processing
     * @return true if at least one input left to process. false otherwise.
     */
    @Override
    public boolean hasMoreInputToSplit(TransactionContext transactionContext) {
        // The transaction context is ignored; only the queue decides.
        return !m_splittedInput.isEmpty();
    }
}
