/*
 * Unit tests that drive DeferredProcessOrchestrator through its step life cycle, using a request
 * whose process context is a DeferredProcessContext. Each test builds a flow of Step objects,
 * passes it to the request, constructs an orchestrator from that request and, for the deferred
 * cases, attaches a fresh configuration map and a mock verb handler through setUpFlow_Deferred.
 * Assertions then check four things: which step types transitionToStep accepts and how far the
 * orchestrator's flow shrinks, how isCurrentStepAllowed reacts to the move-down settings, what
 * beginCurrentStep writes into the configuration map and the verb handler, and what endStep writes
 * back into the shared context. Most tests finish with a transition to step type 0 whose result is
 * not checked.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.deferred;

import com.dalrotia.ocg.objectmodel.middleware.SessionHandling;
import com.dalrotia.ocg.standard.business.air.availability.process.AvailabilityProcessOrchestrator;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.AirAvailabilityDeferredProcessRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.DeferredProcessContext;
import com.dalrotia.ocg.standard.util.api.MockAmadeusVerbHandler;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Tests for DeferredProcessOrchestrator class
 * 
 */
public class TestDeferredProcessOrchestrator extends ExtendedTestCase {

    /** Availability Request */
    AirAvailabilityDeferredProcessRequest m_request;

    /** Orchestrator to be tested */
    DeferredProcessOrchestrator m_deferredProcessOrchestrator;

    /** Constructor */
    public TestDeferredProcessOrchestrator(String name) {
        super(name);
    }

    /**
     * <p>
     * Set up data used for testing
     * </p>
     * 
     * @throws Exception
     *             if operation fails
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        
        // Each test works on a new request, so flows, move-down counts and context values set by
        // one test do not carry over to the next.
        m_request = new AirAvailabilityDeferredProcessRequest();
        // Many tests cast getProcessContext() to DeferredProcessContext. Those casts only work
        // because this line installs that concrete type.
        m_request.setProcessContext(new DeferredProcessContext());
    }

    /**
     * <p>
     * Test transitions from very simple flows composed of a single step type only.
     * </p>
     * 
     */
    public void testTransitionToStepSimpleFlows() {

        // The same ArrayList is refilled for each of the three cases below and handed to the
        // request every time.
        List flow = new ArrayList();
        int flowLength = 5;

        // The null flow is replaced by a real list further down, before any orchestrator is built
        // from the request.
        m_request.setFlowToExecute(null);

        // Flow of INIT only
        for (int stepIdx = 0; stepIdx < flowLength; stepIdx++) {
            // All five steps share one type, so every transition the helper asks for targets that
            // same type. The helper is called with type 1 for this flow of INIT steps.
            flow.add(new AvailabilityProcessOrchestrator.Step(AvailabilityProcessOrchestrator.INIT));
        }
        m_request.setFlowToExecute(flow);
        // The orchestrator takes its flow from the request at construction time. That is why the
        // request is updated first and a new orchestrator is built for each case.
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        verifyTransitionToStep(m_request, m_deferredProcessOrchestrator, 1, flowLength);
        // Both lists are emptied. Without flow.clear() the next loop would append to the five INIT
        // steps, giving 12 steps instead of 7 and making the helper's size checks fail.
        m_deferredProcessOrchestrator.getFlow().clear();
        flow.clear();
        
        // Flow of step type 2 only
        flowLength = 7;
        for (int stepIdx = 0; stepIdx < flowLength; stepIdx++) {
            flow.add(new AvailabilityProcessOrchestrator.Step(2));
        }
        m_request.setFlowToExecute(flow);
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        verifyTransitionToStep(m_request, m_deferredProcessOrchestrator, 2, flowLength);
        m_deferredProcessOrchestrator.getFlow().clear();
        flow.clear();

        // Flow of step type 3 only
        flowLength = 4;
        for (int stepIdx = 0; stepIdx < flowLength; stepIdx++) {
            flow.add(new AvailabilityProcessOrchestrator.Step(3));
        }
        
        m_request.setFlowToExecute(flow);
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        verifyTransitionToStep(m_request, m_deferredProcessOrchestrator, 3, flowLength);
        m_deferredProcessOrchestrator.getFlow().clear();
        flow.clear();
    }

    /**
     * <p>
     * Test some transitions from classic flow.
     * </p>
     * 
     */
    public void testTransitionToStep_ClassicFlow_OK() {
        int stepType;

        // Arrays.asList returns a fixed-size list, but the orchestrator's flow shrinks as
        // transitions succeed. The orchestrator must therefore hold a list it is able to remove
        // from, not this exact list.
        m_request.setFlowToExecute(Arrays.asList(DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS));
        // One move down is allowed, so move-down steps in this flow are not ruled out by a zero
        // limit.
        m_request.setMaxMoveDown(1);
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        // Construction consumes no step, so the orchestrator's flow starts at the full length of
        // the constant.
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length);
        
        stepType = 1;
        // The first accepted transition leaves the size unchanged and makes the head of the flow
        // the current step, whose type must be the requested one.
        assertTrue(m_deferredProcessOrchestrator.transitionToStep(true, stepType, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length);
        assertTrue(((AvailabilityProcessOrchestrator.Step) m_deferredProcessOrchestrator.getFlow().get(0)).getStepType() == stepType);

        stepType = 2;
        // From the second accepted transition on, the previous head is dropped. After moving to
        // type 2 the size is one less than the constant's length and the new head has type 2.
        assertTrue(m_deferredProcessOrchestrator.transitionToStep(true, stepType, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length - 1);
        assertTrue(((AvailabilityProcessOrchestrator.Step) m_deferredProcessOrchestrator.getFlow().get(0)).getStepType() == stepType);

        stepType = 3;
        // Moving to type 3 drops the type 2 step, leaving length minus 2 with a type 3 head. These
        // checks pass only if the orchestrator accepts 1, then 2, then 3 as successive steps of
        // this flow.
        assertTrue(m_deferredProcessOrchestrator.transitionToStep(true, stepType, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length - 2);
        assertTrue(((AvailabilityProcessOrchestrator.Step) m_deferredProcessOrchestrator.getFlow().get(0)).getStepType() == stepType);

        // Final transition to type 0 after the assertions. Its boolean result is not checked.
        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }
    
    /**
     * <p>
     * Testing some forbidden transitions from classic flow.
     * </p>
     * 
     */
    public void testTransitionToStep_ClassicFlow_KO() {
        m_request.setFlowToExecute(Arrays.asList(DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS));
        m_request.setMaxMoveDown(1);
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length);

        // Before type 1 has been accepted, asking for type 2 (or 3 next) is refused, and a refused
        // first transition leaves the flow at full length.
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 2, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length);

        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 3, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length);

        // Accepted transition to type 1; its result is not asserted. The size right after it would
        // still be the full length, as the success test shows.
        m_deferredProcessOrchestrator.transitionToStep(true, 1, m_request);
        // Repeating type 1 is refused, yet the size drops to length minus 1. A refused call made
        // while a step is current still removes that step. In the success test, the size only
        // reached length minus 1 after type 2 was accepted.
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 1, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length - 1);
        
        // A second refusal in a row, here a jump to type 3, removes nothing more. With no current
        // step left, the size stays at length minus 1.
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 3, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length - 1);

        // Type 2 is accepted without dropping anything, because the refused call above already
        // removed the type 1 step.
        m_deferredProcessOrchestrator.transitionToStep(true, 2, m_request);
        // Going back to type 1 is refused and removes the type 2 step, so the size falls to length
        // minus 2.
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 1, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length - 2);

        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 2, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length - 2);

        // Type 3 is accepted. The refused call after it removes that step, giving length minus 3.
        // Each refusal right after a success costs one step, while consecutive refusals cost
        // nothing more.
        m_deferredProcessOrchestrator.transitionToStep(true, 3, m_request);
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 1, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length - 3);

        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 3, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS.length - 3);

        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }
    
    
    /**
     * <p>
     * Test some allowed transitions from deferred flow with main availability and deferred move down start.
     * </p>
     * 
     */
    public void testTransitionToStep_MainAvailAndStartAsyncMD_OK() {
        int stepType;

        // Deferred flow with one allowed move down. The success test below expects it to accept
        // types 1, 2 and then 4, never 3.
        m_request.setFlowToExecute(Arrays.asList(DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START));
        m_request.setMaxMoveDown(1);
        
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        // Must run after the constructor, because it installs the mock verb handler on this
        // orchestrator instance.
        setUpFlow_Deferred();

        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length);
        
        stepType = 1;
        assertTrue(m_deferredProcessOrchestrator.transitionToStep(true, stepType, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length);
        assertTrue(((AvailabilityProcessOrchestrator.Step) m_deferredProcessOrchestrator.getFlow().get(0)).getStepType() == stepType);

        stepType = 2;
        assertTrue(m_deferredProcessOrchestrator.transitionToStep(true, stepType, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length - 1);
        assertTrue(((AvailabilityProcessOrchestrator.Step) m_deferredProcessOrchestrator.getFlow().get(0)).getStepType() == stepType);

        stepType = 4;
        // Type 4 is accepted straight after type 2, dropping the type 2 step and leaving length
        // minus 2 with a type 4 head.
        assertTrue(m_deferredProcessOrchestrator.transitionToStep(true, stepType, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length - 2);
        assertTrue(((AvailabilityProcessOrchestrator.Step) m_deferredProcessOrchestrator.getFlow().get(0)).getStepType() == stepType);

        // Final transition to type 0, with the result ignored as in the other flow tests.
        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }
    
    /**
     * <p>
     * Testing some forbidden transitions from deferred flow.
     * </p>
     * 
     */
    public void testTransitionToStep_MainAvailAndStartAsyncMD_KO() {
        m_request.setFlowToExecute(Arrays.asList(DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START));
        m_request.setMaxMoveDown(1);
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length);

        // Types 2, 3 and 4 are each refused before type 1 has been accepted, and none of these
        // refusals changes the size.
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 2, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length);

        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 3, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 4, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length);
        
        // Type 1 accepted. The refused repeat after it removes it, leaving length minus 1.
        m_deferredProcessOrchestrator.transitionToStep(true, 1, m_request);
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 1, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length - 1);
        
        // Type 3 is refused at every point in this flow, and 4 cannot be reached before 2. The
        // size stays at length minus 1 because no step is current.
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 3, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length - 1);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 4, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length - 1);
        
        // Type 2 accepted. The refused return to 1 then removes it, so the size becomes length
        // minus 2.
        m_deferredProcessOrchestrator.transitionToStep(true, 2, m_request);
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 1, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length - 2);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 2, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length - 2);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 3, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length - 2);
        
        // Type 4 accepted. The refused return to 1 removes it, giving length minus 3. The later
        // refusals for 3, 2 and 4 leave that size unchanged.
        m_deferredProcessOrchestrator.transitionToStep(true, 4, m_request);
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 1, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length - 3);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 3, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length - 3);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 2, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length - 3);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 4, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length - 3);
        
        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }
    
 
    /**
     * <p>
     * Test some allowed transitions from deferred standalone move down flow.
     * </p>
     * 
     */
    public void testTransitionToStep_AsyncMDAndStartAsyncMD_OK() {
        int stepType;

        // Standalone move-down flow. The success test below expects types 1, 3 and 4 in order,
        // with type 2 never accepted.
        m_request.setFlowToExecute(Arrays.asList(DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY));
        m_request.setMaxMoveDown(1);
        
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();

        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length);
        
        stepType = 1;
        assertTrue(m_deferredProcessOrchestrator.transitionToStep(true, stepType, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length);
        assertTrue(((AvailabilityProcessOrchestrator.Step) m_deferredProcessOrchestrator.getFlow().get(0)).getStepType() == stepType);

        stepType = 3;
        // Type 3 follows type 1 directly here, unlike the classic flow where 2 comes first. The
        // type 1 step is dropped, leaving length minus 1.
        assertTrue(m_deferredProcessOrchestrator.transitionToStep(true, stepType, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length - 1);
        assertTrue(((AvailabilityProcessOrchestrator.Step) m_deferredProcessOrchestrator.getFlow().get(0)).getStepType() == stepType);

        stepType = 4;
        // Type 4 follows 3, leaving length minus 2 with a type 4 head.
        assertTrue(m_deferredProcessOrchestrator.transitionToStep(true, stepType, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length - 2);
        assertTrue(((AvailabilityProcessOrchestrator.Step) m_deferredProcessOrchestrator.getFlow().get(0)).getStepType() == stepType);

        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }
    
    
    /**
     * <p>
     * Testing some forbidden transitions from deferred flow.
     * </p>
     * 
     */
    public void testTransitionToStep_AsyncMDAndStartAsyncMD_KO() {
        m_request.setFlowToExecute(Arrays.asList(DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY));
        m_request.setMaxMoveDown(1);
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length);

        // None of types 2, 3 or 4 is accepted as the first step, and the size stays at the full
        // length.
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 2, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 3, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 4, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length);
        
        // Type 1 accepted. The refused repeat removes it, leaving length minus 1. The refusals for
        // 2 and 4 that follow remove nothing more.
        m_deferredProcessOrchestrator.transitionToStep(true, 1, m_request);
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 1, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length - 1);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 2, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length - 1);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 4, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length - 1);
        
        // Type 3 accepted. The refused return to 1 removes it, giving length minus 2. Refusing 2
        // and then 3 again leaves that size as it is.
        m_deferredProcessOrchestrator.transitionToStep(true, 3, m_request);
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 1, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length - 2);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 2, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length - 2);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 3, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length - 2);
        
        // Type 4 accepted. The refused return to 1 removes it, giving length minus 3, and the four
        // later refusals keep it there.
        m_deferredProcessOrchestrator.transitionToStep(true, 4, m_request);
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 1, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length - 3);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 3, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length - 3);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 2, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length - 3);
        
        assertFalse(m_deferredProcessOrchestrator.transitionToStep(true, 4, m_request));
        assertTrue(m_deferredProcessOrchestrator.getFlow().size() == DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY.length - 3);
        
        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }
    
    
    /**
     * <p>
     * Tests for isCurrentStepAllowed method with AVAIL_STEP_DEFERRED_STANDALONE_MD flow
     * </p>
     * 
     */
    public void testIsCurrentStepAllowed_AVAIL_STEP_DEFERRED_STANDALONE_MD() {

        // One-step flow holding only the standalone move-down step. isCurrentStepAllowed is then
        // checked for type 3 under four combinations of the limit and the flag.
        m_request.setFlowToExecute(Arrays.asList(new AvailabilityProcessOrchestrator.Step[] { DeferredProcessOrchestrator.AVAIL_STEP_DEFERRED_STANDALONE_MD }));
        m_request.setMaxMoveDown(1);
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        
        ((DeferredProcessContext)m_request.getProcessContext()).setMoveDownsRequired(true);
        // Allowed only in this combination: move downs required and a limit of 1. The three cases
        // below show that clearing the flag, setting the limit to 0, or both makes type 3 refused.
        assertTrue(m_deferredProcessOrchestrator.isCurrentStepAllowed(3, m_request));
        
        // Same limit as before. Only the flag changes in this case, so the refusal comes from it.
        m_request.setMaxMoveDown(1);
        ((DeferredProcessContext)m_request.getProcessContext()).setMoveDownsRequired(false);
        assertFalse(m_deferredProcessOrchestrator.isCurrentStepAllowed(3, m_request));
        
        m_request.setMaxMoveDown(0);
        ((DeferredProcessContext)m_request.getProcessContext()).setMoveDownsRequired(false);
        assertFalse(m_deferredProcessOrchestrator.isCurrentStepAllowed(3, m_request));

        m_request.setMaxMoveDown(0);
        ((DeferredProcessContext)m_request.getProcessContext()).setMoveDownsRequired(true);
        // With the flag set again but the limit at 0, type 3 is still refused. The limit alone is
        // enough to block it.
        assertFalse(m_deferredProcessOrchestrator.isCurrentStepAllowed(3, m_request));        
    }

    
    /**
     * <p>
     * Tests for beginCurrentStep method with AVAIL_STEP_DEFERRED_STANDALONE_MD flow
     * </p>
     * 
     */
    public void testBeginCurrentStep_AVAIL_STEP_DEFERRED_STANDALONE_MD() {
        // Value placed in the context's DCX session id. beginCurrentStep is expected to pass it on
        // to the verb handler.
        final String ID = "unique DCX session ID from context";
        
        m_request.setFlowToExecute(Arrays.asList(new AvailabilityProcessOrchestrator.Step[] { DeferredProcessOrchestrator.AVAIL_STEP_DEFERRED_STANDALONE_MD }));
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        ((DeferredProcessContext)m_deferredProcessOrchestrator.getProcessContext()).setDcxSessionId(ID);
        
        // For the standalone move-down step, beginCurrentStep copies the context's DCX session id
        // into the mock verb handler's provider context id, which the next line reads back.
        m_deferredProcessOrchestrator.beginCurrentStep(m_request);
        assertEquals(ID, m_deferredProcessOrchestrator.getVerbHandler().getProviderContextId());
        
        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }
    
    
    /**
     * <p>
     * Tests for endStep method with AVAIL_STEP_DEFERRED_STANDALONE_MD flow
     * </p>
     * 
     */
    public void testEndStep_AVAIL_STEP_DEFERRED_STANDALONE_MD() {
        // Value set on the verb handler. endStep is expected to copy it into the context.
        final String ID = "unique DCX session ID from verb handler 1";
        
        m_request.setFlowToExecute(Arrays.asList(new AvailabilityProcessOrchestrator.Step[] { DeferredProcessOrchestrator.AVAIL_STEP_DEFERRED_STANDALONE_MD }));
        // The limit of 18 and the 17 already executed are chosen so that the sum after endStep can
        // be told apart from either input.
        m_request.setMaxMoveDown(18);
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        
        ((DeferredProcessContext)m_request.getProcessContext()).setNumberOfMoveDownsAlreadyExecuted(17);
        
        // Makes type 3 the current step, so endStep below closes a type 3 step.
        m_deferredProcessOrchestrator.transitionToStep(true, 3, m_request);
        
        // Provider context id set on the mock after the transition and before endStep, which reads
        // it.
        m_deferredProcessOrchestrator.getVerbHandler().setProviderContextId(ID);
        // Ending the type 3 step stores the verb handler's id as the context's DCX session id. It
        // also adds the request's limit to the executed count.
        m_deferredProcessOrchestrator.endStep(true, m_request);
        
        assertEquals(ID, ((DeferredProcessContext)m_request.getProcessContext()).getDcxSessionId());
        // 17 already executed plus a limit of 18 gives 35.
        assertEquals(35, ((DeferredProcessContext)m_request.getProcessContext()).getNumberOfMoveDownsAlreadyExecuted());
        // getLastStepExecuted reports the step just closed, here type 3.
        assertEquals(3, m_deferredProcessOrchestrator.getLastStepExecuted().getStepType());

        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }    
    
    
    /**
     * <p>
     * Tests for endStep method with AVAIL_STEP_MAIN_BEFORE_DEFERRED_MD flow
     * </p>
     * 
     */
    public void testEndStep_AVAIL_STEP_MAIN_BEFORE_DEFERRED_MD() {
        final String ID = "unique DCX session ID from verb handler";
        
        m_request.setFlowToExecute(Arrays.asList(new AvailabilityProcessOrchestrator.Step[] { DeferredProcessOrchestrator.AVAIL_STEP_MAIN_BEFORE_DEFERRED_MD }));
        // With a limit of 0, the unchanged count of 3 below holds whether or not this step adds
        // the limit.
        m_request.setMaxMoveDown(0);
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        
        // Starts the verb handler with no provider context id, so the id checked later can only
        // come from the second set call.
        m_deferredProcessOrchestrator.getVerbHandler().setProviderContextId(null);
        ((DeferredProcessContext)m_request.getProcessContext()).setNumberOfMoveDownsAlreadyExecuted(3);
        
        // Type 2 becomes the current step before endStep.
        m_deferredProcessOrchestrator.transitionToStep(true, 2, m_request);
        
        m_deferredProcessOrchestrator.getVerbHandler().setProviderContextId(ID);
        m_deferredProcessOrchestrator.endStep(true, m_request);
        
        assertEquals(ID, ((DeferredProcessContext)m_request.getProcessContext()).getDcxSessionId());
        // The count stays at 3 and the session id is still copied, as in the type 3 case.
        assertEquals(3, ((DeferredProcessContext)m_request.getProcessContext()).getNumberOfMoveDownsAlreadyExecuted());
        assertEquals(2, m_deferredProcessOrchestrator.getLastStepExecuted().getStepType());

        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }   
    
    
    /**
     * <p>
     * Tests for isCurrentStepAllowed method with AVAIL_STEP_START_DEFERRED_MD flow
     * </p>
     * 
     */
    public void testIsCurrentStepAllowed_AVAIL_STEP_START_DEFERRED_MD() {
        
        m_request.setFlowToExecute(Arrays.asList(new AvailabilityProcessOrchestrator.Step[] { DeferredProcessOrchestrator.AVAIL_STEP_START_DEFERRED_MD }));
        // Limit of 5 with move downs required: the first combination, the only one where type 4 is
        // allowed.
        m_request.setMaxMoveDown(5);
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        
        ((DeferredProcessContext)m_request.getProcessContext()).setMoveDownsRequired(true);
        assertTrue(m_deferredProcessOrchestrator.isCurrentStepAllowed(4, m_request));
        
        // Limit 6 but flag cleared: refused. The limit is changed here, so the refusal comes from
        // the flag.
        m_request.setMaxMoveDown(6);
        ((DeferredProcessContext)m_request.getProcessContext()).setMoveDownsRequired(false);
        assertFalse(m_deferredProcessOrchestrator.isCurrentStepAllowed(4, m_request));

        m_request.setMaxMoveDown(0);
        ((DeferredProcessContext)m_request.getProcessContext()).setMoveDownsRequired(false);
        // Limit 0 refuses type 4 both with the flag cleared and, in the next case, with it set.
        assertFalse(m_deferredProcessOrchestrator.isCurrentStepAllowed(4, m_request));

        m_request.setMaxMoveDown(0);
        ((DeferredProcessContext)m_request.getProcessContext()).setMoveDownsRequired(true);
        assertFalse(m_deferredProcessOrchestrator.isCurrentStepAllowed(4, m_request));
    }    
    
    
    /**
     * <p>
     * Tests for endStep method with AVAIL_STEP_START_DEFERRED_MD flow
     * </p>
     * 
     */
    public void testEndStep_AVAIL_STEP_START_DEFERRED_MD() {
        final String ID = "unique DCX session ID from verb handler 2";
        
        m_request.setFlowToExecute(Arrays.asList(new AvailabilityProcessOrchestrator.Step[] { DeferredProcessOrchestrator.AVAIL_STEP_START_DEFERRED_MD }));
        // Large limit of 111. The count below shows whether endStep added it.
        m_request.setMaxMoveDown(111);
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        
        ((DeferredProcessContext)m_request.getProcessContext()).setNumberOfMoveDownsAlreadyExecuted(1);
        
        // Type 4 becomes the current step before endStep.
        m_deferredProcessOrchestrator.transitionToStep(true, 4, m_request);
        
        m_deferredProcessOrchestrator.getVerbHandler().setProviderContextId(ID);
        m_deferredProcessOrchestrator.endStep(true, m_request);
        
        assertEquals(ID, ((DeferredProcessContext)m_request.getProcessContext()).getDcxSessionId());
        // The count stays 1 even though the limit is 111. Ending a type 4 step does not add the
        // limit, unlike type 3, where 17 plus 18 gave 35. The session id is still copied from the
        // verb handler.
        assertEquals(1, ((DeferredProcessContext)m_request.getProcessContext()).getNumberOfMoveDownsAlreadyExecuted());
        assertEquals(4, m_deferredProcessOrchestrator.getLastStepExecuted().getStepType());

        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }  
    
    
    /**
     * <p>
     * Tests for beginCurrentStep method with AVAIL_STEP_INIT_FOR_MAIN_BEFORE_DEFERRED_MD flow with SessionHandling.CLONE_EXISTING and 1AXML
     * </p>
     * 
     */
    public void testBeginCurrentStep_AVAIL_STEP_INIT_FOR_MAIN_BEFORE_DEFERRED_MD_1AXML() {
        final String ID = "unique DCX session ID from context";
        
        // setUpFlow_Deferred later replaces this map with another new DataMap. The assertions read
        // whichever map the request holds at that point, the second one.
        m_request.setConfigurationDataMap(new DataMap());
        
        m_request.setFlowToExecute(Arrays.asList(new AvailabilityProcessOrchestrator.Step[] { DeferredProcessOrchestrator.AVAIL_STEP_INIT_FOR_MAIN_BEFORE_DEFERRED_MD }));
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        ((DeferredProcessContext)m_request.getProcessContext()).setSessionHandling(SessionHandling.CLONE_EXISTING);
        
        // The init step for main availability before deferred move downs writes three flags into
        // the request's configuration map. Their values depend on the session handling set on the
        // context.
        m_deferredProcessOrchestrator.beginCurrentStep(m_request);
        
        // With CLONE_EXISTING: trusted mode false, FullORGLogin present and false,
        // USE_TRANSACTIONAL_DCX true.
        assertTrue(m_request.getConfigurationDataMap().isThere("SITE_SI_TRUSTED_MODE"));
        assertTrue(Boolean.FALSE.equals(m_request.getConfigurationDataMap().getBoolean("SITE_SI_TRUSTED_MODE")));
        assertTrue(m_request.getConfigurationDataMap().isThere("FullORGLogin"));
        assertTrue(Boolean.FALSE.equals(m_request.getConfigurationDataMap().getBoolean("FullORGLogin")));
        assertTrue(m_request.getConfigurationDataMap().isThere("USE_TRANSACTIONAL_DCX"));
        assertTrue(Boolean.TRUE.equals(m_request.getConfigurationDataMap().getBoolean("USE_TRANSACTIONAL_DCX")));
        
        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }
    
    
    /**
     * <p>
     * Tests for beginCurrentStep method with AVAIL_STEP_INIT_FOR_MAIN_BEFORE_DEFERRED_MD flow with DCX session cloning inactive and APIv2
     * </p>
     * 
     */
    public void testBeginCurrentStep_AVAIL_STEP_INIT_FOR_MAIN_BEFORE_DEFERRED_MD_APIv2() {
        final String ID = "unique DCX session ID from context";
        
        m_request.setConfigurationDataMap(new DataMap());
        
        m_request.setFlowToExecute(Arrays.asList(new AvailabilityProcessOrchestrator.Step[] { DeferredProcessOrchestrator.AVAIL_STEP_INIT_FOR_MAIN_BEFORE_DEFERRED_MD }));
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        ((DeferredProcessContext)m_request.getProcessContext()).setDcxSessionCloningActive(false);
        
        // Same init step, but with DCX session cloning turned off on the context instead of
        // setting a session handling.
        m_deferredProcessOrchestrator.beginCurrentStep(m_request);
        
        // Expected here: trusted mode true, FullORGLogin absent rather than false, and
        // USE_TRANSACTIONAL_DCX false. Every flag differs from the CLONE_EXISTING case.
        assertTrue(m_request.getConfigurationDataMap().isThere("SITE_SI_TRUSTED_MODE"));
        assertTrue(Boolean.TRUE.equals(m_request.getConfigurationDataMap().getBoolean("SITE_SI_TRUSTED_MODE")));
        assertTrue(!m_request.getConfigurationDataMap().isThere("FullORGLogin"));
        assertTrue(m_request.getConfigurationDataMap().isThere("USE_TRANSACTIONAL_DCX"));
        assertTrue(Boolean.FALSE.equals(m_request.getConfigurationDataMap().getBoolean("USE_TRANSACTIONAL_DCX")));
        
        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }  
    
    
    /**
     * <p>
     * Tests for beginCurrentStep method with AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN flow with SessionHandling.CLONE_EXISTING and 1AXML
     * </p>
     * 
     */
    public void testBeginCurrentStep_AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN_1AXML() {
        final String ID = "unique DCX session ID from context";
        
        m_request.setConfigurationDataMap(new DataMap());
        
        m_request.setFlowToExecute(Arrays.asList(new AvailabilityProcessOrchestrator.Step[] { DeferredProcessOrchestrator.AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN }));
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        ((DeferredProcessContext)m_request.getProcessContext()).setSessionHandling(SessionHandling.CLONE_EXISTING);
        
        // Init step for deferred move downs with CLONE_EXISTING.
        m_deferredProcessOrchestrator.beginCurrentStep(m_request);
        
        // Unlike the main-availability init, this step leaves FullORGLogin absent and
        // USE_TRANSACTIONAL_DCX false. Trusted mode is false as in that case.
        assertTrue(m_request.getConfigurationDataMap().isThere("SITE_SI_TRUSTED_MODE"));
        assertTrue(Boolean.FALSE.equals(m_request.getConfigurationDataMap().getBoolean("SITE_SI_TRUSTED_MODE")));
        assertTrue(!m_request.getConfigurationDataMap().isThere("FullORGLogin"));
        assertTrue(m_request.getConfigurationDataMap().isThere("USE_TRANSACTIONAL_DCX"));
        assertTrue(Boolean.FALSE.equals(m_request.getConfigurationDataMap().getBoolean("USE_TRANSACTIONAL_DCX")));
        
        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }
    
    
    /**
     * <p>
     * Tests for beginCurrentStep method with AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN flow with DCX session cloning inactive and APIv2
     * </p>
     * 
     */
    public void testBeginCurrentStep_AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN_APIv2() {
        final String ID = "unique DCX session ID from context";
        
        m_request.setConfigurationDataMap(new DataMap());
        
        m_request.setFlowToExecute(Arrays.asList(new AvailabilityProcessOrchestrator.Step[] { DeferredProcessOrchestrator.AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN }));
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        ((DeferredProcessContext)m_request.getProcessContext()).setDcxSessionCloningActive(false);

        // Deferred move-down init with cloning inactive.
        m_deferredProcessOrchestrator.beginCurrentStep(m_request);
        
        // Expected values match the main-availability init with cloning inactive: trusted mode
        // true, FullORGLogin absent, USE_TRANSACTIONAL_DCX false.
        assertTrue(m_request.getConfigurationDataMap().isThere("SITE_SI_TRUSTED_MODE"));
        assertTrue(Boolean.TRUE.equals(m_request.getConfigurationDataMap().getBoolean("SITE_SI_TRUSTED_MODE")));
        assertTrue(!m_request.getConfigurationDataMap().isThere("FullORGLogin"));
        assertTrue(m_request.getConfigurationDataMap().isThere("USE_TRANSACTIONAL_DCX"));
        assertTrue(Boolean.FALSE.equals(m_request.getConfigurationDataMap().getBoolean("USE_TRANSACTIONAL_DCX")));
        
        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }    
    
    
    /**
     * <p>
     * Tests for beginCurrentStep method with AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN flow with DCX session cloning active, with MDperTXN != null, MDperTXN < remainingMD
     * </p>
     * 
     */
    public void testBeginCurrentStep_AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN_1AXML_MDperTXN_MDperTXN() {
        final String ID = "unique DCX session ID from context";
        
        m_request.setConfigurationDataMap(new DataMap());
        
        m_request.setFlowToExecute(Arrays.asList(new AvailabilityProcessOrchestrator.Step[] { DeferredProcessOrchestrator.AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN }));
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        ((DeferredProcessContext)m_request.getProcessContext()).setDcxSessionCloningActive(true);
        
        // The next three tests all start from a request limit of 10 and show how beginCurrentStep
        // rewrites it from the context's per-transaction count, maximum and executed count.
        m_request.setMaxMoveDown(10);
        ((DeferredProcessContext)m_request.getProcessContext()).setNumberOfMoveDownsPerAsyncTransaction(2);
        ((DeferredProcessContext)m_request.getProcessContext()).setMaxNumberOfMoveDowns(10);
        ((DeferredProcessContext)m_request.getProcessContext()).setNumberOfMoveDownsAlreadyExecuted(0);
        
        // With cloning active, the move-down init step overwrites the request's limit.
        m_deferredProcessOrchestrator.beginCurrentStep(m_request);
        
        // Remaining is 10 minus 0, so 10. The per-transaction count of 2 is smaller and becomes
        // the new limit, replacing the starting 10.
        assertEquals(((DeferredProcessContext)m_request.getProcessContext()).getNumberOfMoveDownsPerAsyncTransaction().intValue(), m_request.getMaxMoveDown());
        
        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }
    
    
    /**
     * <p>
     * Tests for beginCurrentStep method with AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN flow with DCX session cloning active, with MDperTXN != null, MDperTXN > remainingMD
     * </p>
     * 
     */
    public void testBeginCurrentStep_AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN_1AXML_MDperTXN_remainingMD() {
        final String ID = "unique DCX session ID from context";
        
        m_request.setConfigurationDataMap(new DataMap());
        
        m_request.setFlowToExecute(Arrays.asList(new AvailabilityProcessOrchestrator.Step[] { DeferredProcessOrchestrator.AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN }));
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        ((DeferredProcessContext)m_request.getProcessContext()).setDcxSessionCloningActive(true);
        
        m_request.setMaxMoveDown(10);
        ((DeferredProcessContext)m_request.getProcessContext()).setNumberOfMoveDownsPerAsyncTransaction(3);
        ((DeferredProcessContext)m_request.getProcessContext()).setMaxNumberOfMoveDowns(10);
        ((DeferredProcessContext)m_request.getProcessContext()).setNumberOfMoveDownsAlreadyExecuted(9);
        
        // Per transaction 3, maximum 10, already executed 9: only 1 move down remains.
        m_deferredProcessOrchestrator.beginCurrentStep(m_request);
        
        // Remaining 10 minus 9 gives 1, which is below the per-transaction 3, so the limit becomes
        // 1. The smaller of the two values is used.
        assertEquals(((DeferredProcessContext)m_request.getProcessContext()).getMaxNumberOfMoveDowns().intValue() - ((DeferredProcessContext)m_request.getProcessContext()).getNumberOfMoveDownsAlreadyExecuted(), m_request.getMaxMoveDown());
        
        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }
    
    
    /**
     * <p>
     * Tests for beginCurrentStep method with AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN flow with DCX session cloning active, with max number of move downs == null
     * </p>
     * 
     */
    public void testBeginCurrentStep_AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN_1AXML_MDperTXN_maxNull() {
        final String ID = "unique DCX session ID from context";
        
        m_request.setConfigurationDataMap(new DataMap());
        
        m_request.setFlowToExecute(Arrays.asList(new AvailabilityProcessOrchestrator.Step[] { DeferredProcessOrchestrator.AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN }));
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(m_request);
        setUpFlow_Deferred();
        ((DeferredProcessContext)m_request.getProcessContext()).setDcxSessionCloningActive(true);
        
        m_request.setMaxMoveDown(10);
        ((DeferredProcessContext)m_request.getProcessContext()).setNumberOfMoveDownsPerAsyncTransaction(4);
        ((DeferredProcessContext)m_request.getProcessContext()).setMaxNumberOfMoveDowns(null);
        ((DeferredProcessContext)m_request.getProcessContext()).setNumberOfMoveDownsAlreadyExecuted(9);
        
        // The maximum is null here, so no remaining count can be computed from it.
        m_deferredProcessOrchestrator.beginCurrentStep(m_request);
        
        // With no maximum, the per-transaction count of 4 becomes the limit. The 9 already
        // executed do not reduce it.
        assertEquals(((DeferredProcessContext)m_request.getProcessContext()).getNumberOfMoveDownsPerAsyncTransaction().intValue(), m_request.getMaxMoveDown());
        
        m_deferredProcessOrchestrator.transitionToStep(true, 0, m_request);
    }
   
    
    /**
     * <p>
     * Test getFlow method
     * </p>
     * 
     */
    public void testGetFlow() {
        // Ten steps of type 0 in a LinkedList, to compare the orchestrator's flow against them one
        // by one.
        List flow = new LinkedList();
        int flowLength = 10;
        for (int stepIdx = 0; stepIdx < flowLength; stepIdx++) {
            flow.add(new AvailabilityProcessOrchestrator.Step(0));
        }

        AirAvailabilityDeferredProcessRequest request = new AirAvailabilityDeferredProcessRequest();
        request.setFlowToExecute(flow);

        // Uses a request built locally, without a process context or a mock verb handler. Only
        // getFlow is exercised.
        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(request);
    
        assertNotNull(m_deferredProcessOrchestrator.getFlow());
        // Same size and Step.equals for each position: the orchestrator keeps the request's steps
        // in their order.
        assertEquals(m_deferredProcessOrchestrator.getFlow().size(), flow.size());
        for (int stepIdx = 0; stepIdx < m_deferredProcessOrchestrator.getFlow().size(); stepIdx++) {
            assertTrue(m_deferredProcessOrchestrator.getFlow().get(stepIdx).equals(flow.get(stepIdx)));
        }
    
        try {
            // Clearing must not throw UnsupportedOperationException. The orchestrator's flow has
            // to be a list that supports removal, which the shrinking in the transition tests also
            // needs.
            m_deferredProcessOrchestrator.getFlow().clear();
        } catch (UnsupportedOperationException usoe) {
            fail(usoe.toString() + " : orchestrator's copy of the flow should be modifiable!");
        }
    
        // getDeclaredMethods lists the methods declared by DeferredProcessOrchestrator itself,
        // private ones included, but not inherited ones. Any declared name containing both "set"
        // and "Flow", such as "resetFlow", fails the test.
        Method[] orchestratorMethods = DeferredProcessOrchestrator.class.getDeclaredMethods();
        for (int methodIdx = 0; methodIdx < orchestratorMethods.length; methodIdx++) {
    
            assertFalse("No settetr for flow should be declared!", orchestratorMethods[methodIdx].getName().indexOf("set") >= 0 && orchestratorMethods[methodIdx].getName().indexOf("Flow") >= 0);
        }
    }
    
    
    /**
     * <p>
     * Tests for isMoveDownsWithoutMainAvailabilityAllowed method
     * </p>
     * 
     */
    public void testIsMoveDownsWithoutMainAvailabilityAllowed() {
        List flow = new LinkedList();
        // The MOVE_DOWN constant is added to the flow as it is, and also named as the step that
        // begins the flow.
        flow.add(AvailabilityProcessOrchestrator.MOVE_DOWN);
        
        AirAvailabilityDeferredProcessRequest request = new AirAvailabilityDeferredProcessRequest();
        request.setFlowToExecute(flow);
        request.setStepToBeginFlow(AvailabilityProcessOrchestrator.MOVE_DOWN);
        request.setMaxMoveDown(10);

        m_deferredProcessOrchestrator = new DeferredProcessOrchestrator(request);
        
        // With a flow and a starting step of MOVE_DOWN and a limit of 10, move downs without main
        // availability are reported as allowed.
        assertTrue(m_deferredProcessOrchestrator.isMoveDownsWithoutMainAvailabilityAllowed(request));
    }

    /**
     * <p>
     * Set up required data for deferred flow. Used to test the specific methods based on it.
     * </p>
     * 
     */
    private void setUpFlow_Deferred() {
        // Puts an empty configuration map on the shared request. beginCurrentStep fills it, and
        // the init-step tests read their flags from it.
        m_request.setConfigurationDataMap(new DataMap());
        // Tests get this mock back through getVerbHandler() to set or read the provider context
        // id. It has to be installed on the orchestrator after construction.
        m_deferredProcessOrchestrator.setVerbHandler(new MockAmadeusVerbHandler());
    }
    
    
    /**
     * <p>
     * Test method that helps setting and testing transitions for simple flows.
     * </p>
     * 
     * @param request to be used for transitions
     * @param deferredProcessOrchestrator that handles flows
     * @param stepType of the transitions to be tested specific
     * @param flowLength for flow
     */
    private void verifyTransitionToStep(AirAvailabilityDeferredProcessRequest request, DeferredProcessOrchestrator deferredProcessOrchestrator, int stepType, int flowLength) {
        // The flow must be present and hold exactly flowLength steps before any transition.
        assertNotNull(deferredProcessOrchestrator.getFlow());
        assertTrue(deferredProcessOrchestrator.getFlow().size() == flowLength);

        for (int idx = 0; idx < flowLength; idx++) {
            // Each call targets the same type. For flowLength 5 the size seen after the calls is
            // 5, 4, 3, 2, 1: the first call keeps all steps and each later one drops the previous
            // step.
            boolean transitionPossible = deferredProcessOrchestrator.transitionToStep(true, stepType, request);
            assertTrue(transitionPossible);
            assertTrue(deferredProcessOrchestrator.getFlow().size() == flowLength - idx);
        }
        // Final transition to type 0 once every step has been visited. Its result is not checked.
        deferredProcessOrchestrator.transitionToStep(true, 0, request);
    }

}
