/*
 * Runs one fare family description request as a contextual runnable: the constructor keeps the
 * input, run fetches the description service from the current context and calls it, and the getter
 * returns the stored output.
 */
package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.jcp.business.farefamilydescription.IFareFamilyDescriptionService;
import com.dalrotia.jcp.framework.lean.api.infrastructure.JCPContextProvider;
import com.dalrotia.jcp.framework.service.contextualExecution.ContextualRunnable;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.FareFamilyDescriptionInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.FareFamilyDescriptionOutput;

public class FareFamilyDescPostSender implements ContextualRunnable {

    private FareFamilyDescriptionInput m_input;
    /**
     * Null until run has finished, so read the getter only afterwards.
     */
    private FareFamilyDescriptionOutput m_output;

    public FareFamilyDescPostSender(FareFamilyDescriptionInput input) {
        m_input = input;
    }

    public FareFamilyDescriptionOutput getFareFamilyDescriptionOutput() {
        return m_output;
    }

    @Override
    public void run() {
        // Looked up on each run from the context current on the executing thread.
        IFareFamilyDescriptionService iFareFamilyDescriptionService = JCPContextProvider.getCurrentContext().getBean(IFareFamilyDescriptionService.class);
        m_output = iFareFamilyDescriptionService.getFareFamilyDescription(m_input);
    }

}
