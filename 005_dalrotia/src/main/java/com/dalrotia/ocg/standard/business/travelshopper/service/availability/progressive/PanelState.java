/*
 * Holds the mutable process state of one panel, tied to the requested element index it was built
 * with.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import java.io.Serializable;

public final class PanelState implements Serializable {

    private static final long serialVersionUID = 1L;

    private ProcessStateEnum m_state = ProcessStateEnum.NOT_STARTED;
    /**
     * Set only by the constructor; the state, by contrast, can change through setState.
     */
    private int               m_elementIndex;

    public PanelState (int elementIndex, ProcessStateEnum state) {
        m_elementIndex = elementIndex;
        m_state = state;
    }

    public int getElementIndex() {
        return m_elementIndex;
    }

    public ProcessStateEnum getState() {
        return m_state;
    }
    
    public void setState(ProcessStateEnum state) {
        m_state = state;
    }
}
