package com.dalrotia.ocg.standard.business.air.availability.process.deferred.request;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * This the test case for @link{com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.
 * AirAvailabilityDeferredProcessRequest} class.  
 *
 */
public class TestAirAvailabilityDeferredProcessRequest extends ExtendedTestCase
{
    
    /**
     * Constructs the test case with the given name.
     */
    public TestAirAvailabilityDeferredProcessRequest(String name)
    {
        super(name);
    }

    /**
     * Setup before executing the tests.
     */
    @Override
    protected void setUp() throws Exception
    {
        super.setUp();
        
    }
    
    /**
     * Tests that an object is cloned corectly. All attributes should point to the same 
     * object like the original instance. 
     */
    public void testClone()
    {
        AirAvailabilityDeferredProcessRequest availabilityRequest = new AirAvailabilityDeferredProcessRequest();
        
        String finalDestination = "final destination";
        availabilityRequest.setFinalDestination( finalDestination );
        DeferredProcessContext processContext = new DeferredProcessContext();
        availabilityRequest.setProcessContext( processContext );
        List<Serializable> flow = new LinkedList<Serializable>();
        availabilityRequest.setFlowToExecute( flow );
        // new String makes a distinct instance, so the identity check below proves the clone
        // shares this reference and is not just matching a pooled literal.
        Serializable step = new String("step");
        availabilityRequest.setStepToBeginFlow( step );
        
        
        AirAvailabilityDeferredProcessRequest newAvailabilityRequest = null;        
        newAvailabilityRequest = availabilityRequest.clone();
        assertNotNull( newAvailabilityRequest.getFinalDestination() );
        assertNotNull( newAvailabilityRequest.getProcessContext() );
        assertNotNull( newAvailabilityRequest.getStepToBeginFlow() );
        // The flow is only checked for presence, not identity: its getter returns a list whose
        // clear() throws, so it cannot be the LinkedList that was set.
        assertNotNull( newAvailabilityRequest.getFlowToExecute() );
        
        // The clone must share the same attribute instances as the original
        assertTrue( newAvailabilityRequest.getFinalDestination() == finalDestination );
        assertTrue( newAvailabilityRequest.getProcessContext() == processContext);        
        assertTrue( newAvailabilityRequest.getStepToBeginFlow() == step );
    }
    
    /**
     * Tests that the returned list of steps is not modifiable.
     */
    public void testGetFlowToExecute()
    {
        AirAvailabilityDeferredProcessRequest availabilityRequest = new AirAvailabilityDeferredProcessRequest();
        List<Serializable> flow = new LinkedList<Serializable>();
        // One element, so clear() has something to remove.
        flow.add("this string is for ever");
        availabilityRequest.setFlowToExecute( flow );
        
        assertNotNull( availabilityRequest.getFlowToExecute() );
        assertEquals( flow.size(), availabilityRequest.getFlowToExecute().size() );        
        List<Serializable> unmodifiableFlow = availabilityRequest.getFlowToExecute();
        
        try
        {
            // This should not be permitted.
            unmodifiableFlow.clear();
        } 
        catch ( UnsupportedOperationException usoe ) 
        {
            // Expected
            return;
        }        
        // Reached only if clear() returned without throwing.
        fail( "UnsupportedOperationException should have been thrown upon unmodifiableFlow.clear()" );
    }
}
