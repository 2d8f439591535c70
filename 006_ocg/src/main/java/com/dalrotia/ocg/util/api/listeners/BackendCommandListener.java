package com.dalrotia.ocg.util.api.listeners;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;

/**
 * <p>
 * This interface is not be implemented directly by a class.<br>
 * A Class that implement this interface must inherit one more time and implements its events.
 * </p>
 * 
 *
 * @param <T> refers to the backendCommand implementation.
 */
public interface BackendCommandListener<T extends BackendCommand> {

    /**
     * <p>
     * Process a BackendCommand. This method should be re-implemented by concrete Class
     * </p>
     * @param bc BackendCommand concern
     * @param operation corresponding operation
     * @return boolean if all succedded
     * @throws ApiException if Exception should be rethrown
     */
    boolean process(T bc, int operation) throws ApiException;
}
