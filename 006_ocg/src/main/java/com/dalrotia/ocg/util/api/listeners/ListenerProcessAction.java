/*
 * Runs the configured listeners before and after a backend command, picking the ones whose mode
 * matches the caller's mode. preProcess and postProcess share one listener configuration and the
 * same call loop, and both report the outcome as an int. The configuration is the only state, and
 * it is also the only thing written and read when an instance is externalized.
 */
package com.dalrotia.ocg.util.api.listeners;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.APIProcessAction;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;
import java.util.List;

public abstract class ListenerProcessAction implements APIProcessAction {

    /** logger of api. */
    private static final Logger s_logger = LoggerFactory.getLogger(ListenerProcessAction.class);

    /** member used to launch pre and postProcess from APIProcessAction. */
    private BackendCommandListenerConfig m_configListeners = null;

    /** Create an instance of this class, provide in charge of listener process. */
    public ListenerProcessAction() {
        
    }

    /** 
     * Create an instance of this class, provide in charge of listener process.
     * @param configListeners configuration of listeners.
     */
    public ListenerProcessAction(BackendCommandListenerConfig configListeners) {
        // A null configuration is allowed: preProcess and postProcess then run nothing and return
        // 0.
        m_configListeners = configListeners;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.util.api.APIProcessAction#preProcess(
     * com.dalrotia.ocg.util.api.BackendCommand, int)
     */
    @Override
    public int preProcess(BackendCommand command, int mode) throws ApiException {
        if (m_configListeners != null) {
            // getPreprocess(mode) returns null instead of an empty list when no bean has this
            // mode, which is why the null check below is needed.
            List preProcessListener = m_configListeners.getPreprocess(mode);
            if (preProcessListener != null) {
                if (s_logger.isDebugEnabled()) {
                    s_logger.debug("preProcessing starts");
                }
                return callListeners(preProcessListener, command, mode);
            }
            // 0 means no listener was run, which is different from 1 (all listeners succeeded) and
            // -1 (at least one failed).
            return 0;

        } else {
            return 0;
        }

    }

    /**
     * Calls every listener in list order and does not stop after a failure, so three listeners
     * returning true, false, true still all run and the result is -1. An ApiException thrown by a
     * listener propagates at once, and the remaining listeners are skipped.
     */
    private int callListeners(List listeners, BackendCommand command, int mode) throws ApiException {
        Iterator it = listeners.iterator();
        boolean status = true;
        boolean result = false;
        BackendCommandListenerConfig.ListenersConfigBean current = null;
        while (it.hasNext()) {
            current = ((BackendCommandListenerConfig.ListenersConfigBean) it.next());
            result = current.getListener().process(command, mode);
            if (s_logger.isDebugEnabled()) {
                s_logger.debug("listeners " + current + " has been called");
            }
            if (!result) {
                status = false;
            }
        }

        // 1 when every listener succeeded, -1 otherwise
        return status ? 1 : -1;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.util.api.APIProcessAction#postProcess(
     * com.dalrotia.ocg.util.api.BackendCommand, int)
     */
    @Override
    public int postProcess(BackendCommand command, int mode) throws ApiException {
        if (m_configListeners != null) {
            // Same null rule as in preProcess: no matching postprocess bean yields 0 without
            // logging.
            List postProcessListener = m_configListeners.getPostprocess(mode);
            if (postProcessListener != null) {
                if (s_logger.isDebugEnabled()) {
                    s_logger.debug("postProcessing starts");
                }
                return callListeners(postProcessListener, command, mode);
            }
            return 0;

        } else {
            return 0;
        }

    }

    /*
     * (non-Javadoc)
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads the single object written by writeExternal, so the two methods must stay in step;
        // a null configuration written out is read back as null.
        m_configListeners = (BackendCommandListenerConfig) in.readObject();
    }

    /*
     * (non-Javadoc)
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(m_configListeners);
    }

}
