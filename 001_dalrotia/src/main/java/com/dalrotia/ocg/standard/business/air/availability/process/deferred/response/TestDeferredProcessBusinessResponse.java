/*
 * Checks how DeferredProcessBusinessResponse.genereOutput turns its single
 * DeferredProcessBusinessAvailability into an output DataMap. Both tests build a one-slot response
 * and fill the slot with the same empty flight list, provider session id, move-down count, last
 * step and three asynchronous transactional contexts; they differ only in the polling flag. With
 * polling needed, the availability entry must carry a DEFERRED_MOVE_DOWN map that echoes each of
 * those values. Without it, that map must be absent, so the flag alone decides whether the
 * deferred block is written. The site context is rebuilt by setUp before each test and passed to
 * every genereOutput call.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.deferred.response;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.AsynchronousTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.standard.business.air.availability.process.AvailabilityProcessOrchestrator;
import com.dalrotia.ocg.standard.business.air.availability.process.AvailabilityProcessOrchestrator.Step;
import com.dalrotia.ocg.standard.business.air.availability.util.TransactionalContextUtil;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.StringToken;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestDeferredProcessBusinessResponse
{
    /**
     * Site context used for test cases.<br>
     * The site is initialized in
     * {@link #setUp()} method so that it is available in
     * test cases.
     */
    private SiteContext m_siteContext;

    /**
     * Setup before executing the tests.
     */
    @Before
    public void setUp() throws Exception
    {
        // A fresh mock site context per test keeps one test's output generation from seeing state
        // left by the other.
        m_siteContext = new MockSiteContext( "ARD40051", "GB" );

    }

    @Test
    public void testGenereOutput_IsPollingNeeded()
    {
        // The argument 1 sizes the availability array. The test fills slot 0 itself on the next
        // line and does not rely on the constructor to do it.
        DeferredProcessBusinessResponse response = new DeferredProcessBusinessResponse( 1 );
        response.getBusinessAvailability()[ 0 ] = new DeferredProcessBusinessAvailability();
        // Both tests set this the same way, so a different result between them can only come from
        // the polling flag.
        response.setBHasResponse( true );

        DeferredProcessBusinessAvailability businessAvailability = response.getBusinessAvailability()[ 0 ];

        // An empty flight list is enough here, because the assertions inspect only the deferred
        // block.
        businessAvailability.setListFlights( new DataList() );
        boolean pollingNeeded = true;
        businessAvailability.setPollingNeeded( pollingNeeded );

        String dcxSessionID = "dcx session ID 0001";
        businessAvailability.setDcxSessionId( dcxSessionID );

        int remainingMoveDownsNumber = 6;
        businessAvailability.setRemainingMoveDownsNumber( remainingMoveDownsNumber );

        // The output stores the step as its integer getStepType(), not as the Step object; the
        // check at 194 compares against that integer.
        Step lastStep = AvailabilityProcessOrchestrator.MAIN_AVAIL;
        businessAvailability.setLastStepExecuted( lastStep );

        // Three tokens here must come back as three entries in LIST_TRANSACTIONAL_CONTEXT, checked
        // at 198.
        int numberOfTokens = 3;
        List transactionalData = new ArrayList<AsynchronousTransactionContextualData>();

        for ( int tokenIdx = 0; tokenIdx < numberOfTokens; tokenIdx++ )
        {
            // Each new StringToken is wrapped into its own asynchronous contextual data, so the
            // three entries are distinct objects.
            transactionalData.add( TransactionalContextUtil
                    .createAsynchronousTransactionContextualData( new StringToken() ) );
        }

        businessAvailability.setDeferredMoveDownJobTokens( transactionalData );

        // genereOutput builds the whole map in one call, so every later assertion reads this
        // single result.
        DataMap dmResponse = response.genereOutput( m_siteContext );

        Assert.assertTrue( dmResponse.isThere( "LIST_AVAILABILITY" ) );

        DataList listAvailability = dmResponse.getDataList( "LIST_AVAILABILITY" );
        Assert.assertNotNull( listAvailability );
        // One availability slot must give exactly one entry in LIST_AVAILABILITY.
        Assert.assertEquals( 1, listAvailability.size() );

        DataMap dmAvailability = listAvailability.getFirstDataMap();
        Assert.assertFalse( dmAvailability.isEmpty() );
        Assert.assertTrue( dmAvailability.isThere( "DEFERRED_MOVE_DOWN" ) );

        DataMap dmDeferredMoveDown = dmAvailability.getDataMap( "DEFERRED_MOVE_DOWN" );
        Assert.assertFalse( dmDeferredMoveDown.isEmpty() );

        Assert.assertTrue( dmDeferredMoveDown.isThere( "POLLING_NEEDED" ) );
        Assert.assertTrue( dmDeferredMoveDown.getBool( "POLLING_NEEDED" ) );

        Assert.assertTrue( dmDeferredMoveDown.isThere( "PROVIDER_CONTEXT_ID" ) );
        Assert.assertEquals( dcxSessionID, dmDeferredMoveDown.getString( "PROVIDER_CONTEXT_ID" ) );

        Assert.assertTrue( dmDeferredMoveDown.isThere( "REMAINING_MOVE_DOWN_COUNT" ) );
        // The count goes in as an int and comes back as an Integer, so intValue() is needed to
        // compare, for example 6 with 6.
        Assert.assertEquals( remainingMoveDownsNumber, dmDeferredMoveDown.getInteger( "REMAINING_MOVE_DOWN_COUNT" )
                .intValue() );

        Assert.assertTrue( dmDeferredMoveDown.isThere( "LAST_STEP_EXECUTED" ) );
        Assert.assertEquals( lastStep.getStepType(), dmDeferredMoveDown.getInteger( "LAST_STEP_EXECUTED" ).intValue() );

        Assert.assertTrue( dmDeferredMoveDown.isThere( "LIST_TRANSACTIONAL_CONTEXT" ) );
        DataList listTransactionalContext = dmDeferredMoveDown.getDataList( "LIST_TRANSACTIONAL_CONTEXT" );
        Assert.assertEquals( numberOfTokens, listTransactionalContext.size() );

        for ( int ctxId = 0; ctxId < listTransactionalContext.size(); ctxId++ )
        {
            DataMap dmContext = listTransactionalContext.getDataMapAt( ctxId );
            Assert.assertFalse( dmContext == null );
            Assert.assertFalse( dmContext.isEmpty() );

            Assert.assertTrue( dmContext.isThere( "CONTEXTUAL_DATA" ) );
            // Both type checks pass on the same stored object, so it is kept as the asynchronous
            // type, which is also a BackendTransactionContextualData.
            Assert.assertTrue( dmContext.getElementAsIs( "CONTEXTUAL_DATA" ) instanceof BackendTransactionContextualData );
            Assert.assertTrue( dmContext.getElementAsIs( "CONTEXTUAL_DATA" ) instanceof AsynchronousTransactionContextualData );
        }

    }

    /**
     * Same setup as the polling test except pollingNeeded is false, which isolates the flag's
     * effect on the output.
     */
    @Test
    public void testGenereOutput_NoPollingNeeded()
    {
        DeferredProcessBusinessResponse response = new DeferredProcessBusinessResponse( 1 );
        response.getBusinessAvailability()[ 0 ] = new DeferredProcessBusinessAvailability();
        response.setBHasResponse( true );

        DeferredProcessBusinessAvailability businessAvailability = response.getBusinessAvailability()[ 0 ];

        businessAvailability.setListFlights( new DataList() );
        boolean pollingNeeded = false;
        businessAvailability.setPollingNeeded( pollingNeeded );

        String dcxSessionID = "dcx session ID 0001";
        businessAvailability.setDcxSessionId( dcxSessionID );

        int remainingMoveDownsNumber = 6;
        businessAvailability.setRemainingMoveDownsNumber( remainingMoveDownsNumber );

        Step lastStep = AvailabilityProcessOrchestrator.MAIN_AVAIL;
        businessAvailability.setLastStepExecuted( lastStep );

        int numberOfTokens = 3;
        List transactionalData = new ArrayList<AsynchronousTransactionContextualData>();

        for ( int tokenIdx = 0; tokenIdx < numberOfTokens; tokenIdx++ )
        {
            transactionalData.add( TransactionalContextUtil
                    .createAsynchronousTransactionContextualData( new StringToken() ) );
        }

        businessAvailability.setDeferredMoveDownJobTokens( transactionalData );

        DataMap dmResponse = response.genereOutput( m_siteContext );

        Assert.assertTrue( dmResponse.isThere( "LIST_AVAILABILITY" ) );

        DataList listAvailability = dmResponse.getDataList( "LIST_AVAILABILITY" );
        Assert.assertNotNull( listAvailability );
        Assert.assertEquals( 1, listAvailability.size() );

        DataMap dmAvailability = listAvailability.getFirstDataMap();
        Assert.assertFalse( dmAvailability.isEmpty() );
        // The entry still exists and is not empty, but its deferred block is left out entirely
        // when no polling is needed.
        Assert.assertFalse( dmAvailability.isThere( "DEFERRED_MOVE_DOWN" ) );
    }

}
