package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import com.dalrotia.ocg.objectmodel.common.request.Input;

import java.io.Serializable;

/**
 * The InputSplitter splits the initial Input into several Input.
 */
public interface InputSplitter extends Serializable {

    /**
     * @return the Original Input
     */
    Input getOriginalInput();

    /**
     * @param transactionContext
     *            the transaction context.
     * 
     * @return True if there is more Input to split
     */
    boolean hasMoreInputToSplit(TransactionContext transactionContext);

    /**
     * @param numBounds
     *            max number of requested elements in the result of the method
     * @return the next Input issued from the split.
     */
    Input getNextInput(int numBounds);
    
}
