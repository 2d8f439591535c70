package com.dalrotia.ocg.standard.business.air.availability.process;

import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.AirAvailabilityDeferredProcessRequest;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * This is the test suite related to the class
 * {@link AvailabilityProcessOrchestrator}.
 */
public class TestAvailabilityProcessOrchestrator
{
    AvailabilityProcessOrchestrator m_orchestrator;

    /**
     * This is a test for the getter that allows to retrieve the flow. It is
     * quiet a thorough test case, which was designed as follows. First a
     * request with a client provided flow is created and run through the
     * orchestrator. This enables several tests: (1) no client provided flow
     * may be taken into account, (2) the copy made from the default flow must
     * be modifiable, (3) no setter may be made available to enable flow
     * customization.
     */
    @Test public void testGetFlow()
    {
        List flow = new LinkedList();
        int flowLength = 10;

        for (int stepIdx = 0; stepIdx < flowLength; stepIdx++)
        {
            // Ten identical Step(0) entries. The length 10 must differ from the default flow's
            // length for the size check below to hold.
            flow.add(new AvailabilityProcessOrchestrator.Step(0));
        }

        AirAvailabilityDeferredProcessRequest request = new AirAvailabilityDeferredProcessRequest();

        request.setFlowToExecute(flow);

        m_orchestrator = new AvailabilityProcessOrchestrator(request);

        // The flow we get must differ from the client provided flow
        Assert.assertNotNull(m_orchestrator.getFlow());
        Assert.assertTrue(m_orchestrator.getFlow().size() != flow.size());

        // Indexing flow by the orchestrator's size also requires the default flow to have fewer
        // than 10 steps, or flow.get throws.
        for (int stepIdx = 0; stepIdx < m_orchestrator.getFlow().size(); stepIdx++)
        {
            Assert.assertTrue(!(m_orchestrator.getFlow().get(stepIdx)
                                              .equals(flow.get(stepIdx))));
        }

        // We test against the globally declared default flow, so the size must
        // match
        Assert.assertEquals(
                            AvailabilityProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length,
                            m_orchestrator.getFlow().size());

        // Each step must match the default flow
        for (int stepIdx = 0; stepIdx < AvailabilityProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length; stepIdx++)
        {
            Assert.assertEquals(
                                AvailabilityProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS[stepIdx],
                                m_orchestrator.getFlow().get(stepIdx));
        }

        try
        {
            // Clearing is the last use of the flow here, so no later check depends on its
            // contents.
            m_orchestrator.getFlow().clear();
        }
        catch (UnsupportedOperationException usoe)
        {
            Assert.fail(usoe.toString() +
                        " : orchestrator's copy of the flow should be modifiable!");
        }

        // Last test, checking through reflection that no setter of the flow is
        // provided
        Method[] orchestratorMethods = AvailabilityProcessOrchestrator.class.getDeclaredMethods();

        for (int methodIdx = 0; methodIdx < orchestratorMethods.length; methodIdx++)
        {
            // This is a case-sensitive substring match. "resetFlow" would also fail the test,
            // while "setflow" would pass.
            Assert.assertFalse("No settetr for flow should be declared!",
                               (orchestratorMethods[methodIdx].getName()
                                                              .indexOf("set") >= 0 &&
                                orchestratorMethods[methodIdx].getName()
                                                              .indexOf("Flow") >= 0));
        }
    }

    @Test public void testIsMoveDownsWithoutMainAvailabilityAllowed()
    {
        List flow = new LinkedList();
        flow.add(AvailabilityProcessOrchestrator.MOVE_DOWN);

        AirAvailabilityDeferredProcessRequest request = new AirAvailabilityDeferredProcessRequest();
        request.setFlowToExecute(flow);
        request.setStepToBeginFlow(AvailabilityProcessOrchestrator.MOVE_DOWN);

        m_orchestrator = new AvailabilityProcessOrchestrator(request);

        // Even a request that begins at MOVE_DOWN, with a flow of only that step, must not allow
        // move-downs without the main availability.
        Assert.assertFalse(m_orchestrator.isMoveDownsWithoutMainAvailabilityAllowed(request));
    }
}
