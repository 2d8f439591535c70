/*
 * Implements the API v2 hooks of AirAvailabilityReceiver. One APIv2Request builds request maps and
 * supplies the parser, and sendRequest runs the backend call, either through the orchestrator or
 * through an XMLToDataMapBackendCommand, then checks the result with ApiV2ResponseCheck. For
 * deferred requests, a DeferredProcessOrchestrator is created, move-down jobs are sent through a
 * DeferredAvailabilityRequestSender, and their job tokens are collected in a shared
 * DeferredProcessContext. createAirAvailabilityParallelResponse later moves those tokens into the
 * response under the same lock and reports how many move downs remain.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.apiv2;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.apiv2.ApiV2ResponseCheck;
import com.dalrotia.ocg.standard.business.air.availability.process.AvailabilityProcessOrchestrator;
import com.dalrotia.ocg.standard.business.air.availability.process.apiv2.APIv2Request;
import com.dalrotia.ocg.standard.business.air.availability.process.apiv2.BackupRequestManager;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.DeferredProcessOrchestrator;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.asyncprocess.DeferredAvailabilityParallelProcess;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.AirAvailabilityDeferredProcessRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.DeferredProcessContext;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.response.DeferredProcessAvailabilityResponse;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.sender.DeferredAvailabilityRequestSender;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.AirAvailabilityReceiver;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.GDSAvailabilityReturn;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.AirAvailabilityParallelResponse;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.XMLToDataMapBackendCommand;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class APIv2AvailabilityReceiver extends AirAvailabilityReceiver {
    
    private static Logger s_logger = LoggerFactory.getLogger(APIv2AvailabilityReceiver.class);
    /**
     * Shared by the request-building hooks and by sendRequest, which takes its parser.
     */
    private APIv2Request m_request = new APIv2Request();
    /**
     * Starts false and becomes true on the first sendRequest, so the backup-request check runs
     * only once per receiver instance.
     */
    private boolean m_bMoveDown = false;

    public APIv2AvailabilityReceiver(){
        Log.debug(this, "Loading APIv2AvailabilityReceiver");
    }
    

    /**
     * The true flag and the receiver's multi-airport setting are passed through to the shared
     * builder.
     */
    @Override
    protected DataMap buildAPIDataMap(DataMap input, DataMap globalPreferences, DataMap passengerMap, SiteContext siteContext)
    {
        return m_request.buildAPIDataMap(input, globalPreferences, passengerMap, true, getMultiAirport());
    }
    /**
     * Returns LIST_SEGMENT of the first LIST_AVAILABILITY entry, or null when any level is missing
     * rather than throwing.
     */
    @Override
    public DataList getFlights(DataMap dmResponse)
    {
        DataList result = null ;
        if(dmResponse != null
        && dmResponse.getAsDataList("LIST_AVAILABILITY") != null
        && dmResponse.getAsDataList("LIST_AVAILABILITY").getFirstDataMap() != null
        && dmResponse.getAsDataList("LIST_AVAILABILITY").getFirstDataMap().getAsDataList("LIST_SEGMENT") != null)
        {
            result = dmResponse.getAsDataList("LIST_AVAILABILITY").getFirstDataMap().getAsDataList("LIST_SEGMENT");
        }
        return result;
    }


    /**
     * Any positive count of remaining move downs means another is wanted; zero or a negative count
     * stops them.
     */
    @Override
    protected boolean isMoveDownRequired(int moveDownCount) {
        return moveDownCount > 0;
    }



    @Override
    protected void postFilter(DataMap output, ErrorList errorList) {
    	//NOOP
    }

    /**
     * The token argument is not forwarded; the move-down map is built from the input, preferences
     * and the previous API request map.
     */
    @Override
    protected DataMap buildMoveDownRequestDataMap(DataMap input, DataMap globalPreferences, DataMap apiRequestDataMap, String moreFlightsToken) {
        return m_request.buildMoveDownRequestDataMap(input, globalPreferences, apiRequestDataMap);
    }

    /**
     * Runs the call, may swap in a backup response on the first call, then checks the result into
     * errorList. A failure yields a null map plus error 9102 or 5102 instead of an exception.
     */
    @Override
    protected GDSAvailabilityReturn sendRequest(DataMap dmRequest, DataMap apiRequestDataMap, ErrorList errorList, VerbHandler verbHandler){
        
        DataMap availabilityDataMap = null;
        try
        {
            if (s_logger.isInfoEnabled())
            {
                s_logger.info("Sending request to VerbHandler");
            }
            AvailabilityProcessOrchestrator  orchestrator=getAvailabilityProcessOrchestrator();
            // The orchestrator path and the direct command both use the same API request map and
            // parser.
            if ( AvailabilityProcessOrchestrator.useOrchestratorToExecuteCommand(orchestrator) ){
                availabilityDataMap = AvailabilityProcessOrchestrator.createAndExecuteBackendCommand(
                                                                                        orchestrator,
                                                                                        apiRequestDataMap, m_request.getParser() );
            }else
            {
                XMLToDataMapBackendCommand cmd = new XMLToDataMapBackendCommand(verbHandler, apiRequestDataMap, m_request.getParser());
                cmd.execute();
                availabilityDataMap = cmd.getDataMapResponse();
            }
            
            if ( !m_bMoveDown )
            {
                m_bMoveDown = true;
                // When BackupRequestManager judges from the request and first response that a
                // backup is needed, the first response is replaced by the backup's result.
                if ( BackupRequestManager.sendBackUpCommandWithoutExcludedAirlines(
                                    apiRequestDataMap, availabilityDataMap))
                {
                    if (s_logger.isWarnEnabled())
                    {
                        s_logger.warn("A backup command without excluded airlines has to be sent !");
                    }
                    
                    availabilityDataMap = BackupRequestManager.doSendBackupRequestWithoutExcludedAirlines(
                                                        apiRequestDataMap, 
                                                        verbHandler, 
                                                        errorList, 
                                                        m_request.getParser(), 
                                                        orchestrator);
                }
            }
            
            // Runs after any backup replacement, so the check sees the final map.
            ApiV2ResponseCheck availabilityResponseCheck  = new ApiV2ResponseCheck(dmRequest, getDateFormat());
            availabilityResponseCheck.doCheck(availabilityDataMap, errorList, null, null);
            if (s_logger.isInfoEnabled())
            {
                s_logger.info("Received response from VerbHandler "+availabilityDataMap);
            }
        }catch( ApiException e ){
            if (s_logger.isErrorEnabled())
            {
                s_logger.error("API exception sending data to API (VerbHandler)", e);
            }
            availabilityDataMap = null;
            errorList.add(9102, "");
        }catch( RuntimeException e ){
            if (s_logger.isWarnEnabled())
            {
                s_logger.warn("Unexpected RuntimeException while sending data to API (VerbHandler)" + e.toString(), e);
            }
            availabilityDataMap = null;
            errorList.add(5102, "");
        }
        
        // The more-flights token is always null here; move downs are built from the request map
        // instead.
        return new GDSAvailabilityReturn(availabilityDataMap, null);
    }

    
    /**
     * Requires the request to be an AirAvailabilityDeferredProcessRequest, or the cast fails. It
     * sends a clone that runs only the standalone move-down flow and records the returned job
     * tokens in the shared process context.
     */
    @Override
    protected void createAndStartAsyncMoveDownJobs(AirAvailabilityParallelRequest concurrentRequest, List previousFligts) throws FatalException
    {    
        AirAvailabilityDeferredProcessRequest  deferredRequest=(AirAvailabilityDeferredProcessRequest)concurrentRequest;
        AirAvailabilityDeferredProcessRequest moveDownDeferredRequest=null;
        //Implementation for JMS
        moveDownDeferredRequest=deferredRequest.clone();
        // Restricting the clone to the move-down-only flow and its starting step keeps the async
        // job from repeating the initial search.
        moveDownDeferredRequest.setFlowToExecute(Arrays.asList(DeferredProcessOrchestrator.FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY));
        moveDownDeferredRequest.setStepToBeginFlow(DeferredProcessOrchestrator.AVAIL_STEP_DEFERRED_STANDALONE_MD);
        // Subclass hook that can edit the clone before it is sent, for example to lower the number
        // of flights still needed.
        updateFlightsRequiredForDeferredMoveDowns( moveDownDeferredRequest, previousFligts );
        Sender movedownSender=new  DeferredAvailabilityRequestSender( DeferredAvailabilityParallelProcess.class.getName());
        try
        {
            movedownSender.open();
            // Each returned token identifies a started async job; a null or empty list leaves the
            // context untouched.
            List tokens=movedownSender.execute(Collections.singletonList(moveDownDeferredRequest),  null);
           
            if(tokens!=null && !tokens.isEmpty())
            {
                DeferredProcessContext deferredProcessContext=(DeferredProcessContext)deferredRequest.getProcessContext();
                synchronized (deferredProcessContext) {
                    //Here lock the deferredProcessContext is important to ensure thread safe  
                    if(deferredProcessContext.getReceivedJobTokens()==null)
                    {
                        // The list is created lazily because createAirAvailabilityParallelResponse
                        // resets it to null after handing tokens over.
                        deferredProcessContext.setReceivedJobTokens( new LinkedList<>());               
                    }
                    deferredProcessContext.getReceivedJobTokens().addAll(tokens);
                }       
            }
        } catch (TimeOutException exception)
        {
            if (s_logger.isWarnEnabled()) {
                s_logger.warn("createAndStartAsyncMoveDownJobs() : JMS timeout encountered", exception); 
            }
            throw new FatalException("createAndStartAsyncMoveDownJobs() : JMS timeout encountered", exception);
        }
        catch (MaximumLoadException exception)      
        {
            if (s_logger.isWarnEnabled()) {
                s_logger.warn("createAndStartAsyncMoveDownJobs() : too many JMS async jobs; limit reached!", exception);
            }
            throw new FatalException("createAndStartAsyncMoveDownJobs() : too many JMS async jobs; limit reached!", exception);
        }
        finally
        {
            // Runs on success and on every exception, so the sender is always closed.
            movedownSender.close();
        }     
    }

    /**
     * Deferred requests get a DeferredProcessOrchestrator registered with the receiver; all other
     * requests use the parent's orchestrator.
     */
    @Override
    protected AvailabilityProcessOrchestrator createAvailabilityProcessOrchestrator( AirAvailabilityParallelRequest concurrentRequest ){

        AvailabilityProcessOrchestrator processOrchestrator = null;
        if ( concurrentRequest instanceof AirAvailabilityDeferredProcessRequest ){
           
            AirAvailabilityDeferredProcessRequest  defererdRequest =(AirAvailabilityDeferredProcessRequest)concurrentRequest;
           DeferredProcessOrchestrator deferredOrchestrator= new DeferredProcessOrchestrator(defererdRequest);
           setAvailabilityProcessOrchestrator(deferredOrchestrator);
           processOrchestrator= deferredOrchestrator;
           
        }else
        {
            processOrchestrator=super.createAvailabilityProcessOrchestrator(  concurrentRequest );
        }
        return processOrchestrator;
    }
    /**
     * Deferred runs return a DeferredProcessAvailabilityResponse carrying the session id, pending
     * job tokens, last executed step and remaining move-down count; other runs return a plain
     * response.
     */
    @Override
    protected AirAvailabilityParallelResponse createAirAvailabilityParallelResponse(ErrorList errorList, DataList dlListSegment, DataList policyList)
    {
        AirAvailabilityParallelResponse  response=null;
        AvailabilityProcessOrchestrator  orchestrator=getAvailabilityProcessOrchestrator();
        if(orchestrator.isDeferredProcess())
        {
            DeferredProcessAvailabilityResponse deferredResponse=new DeferredProcessAvailabilityResponse(errorList, dlListSegment, policyList);
            DeferredProcessOrchestrator deferredOrchestrartor=(DeferredProcessOrchestrator)orchestrator;
            DeferredProcessContext deferredProcessContext=(DeferredProcessContext)deferredOrchestrartor.getProcessContext();

            deferredResponse.setDcxSessionId(deferredProcessContext.getDcxSessionId());
           
            synchronized (deferredProcessContext) {
                    //Here lock the deferredProcessContext is important to ensure thread safe
                    deferredResponse.setReceivedJobTokens(deferredProcessContext.getReceivedJobTokens());      
                    // Taking and clearing the tokens inside one lock hands each token to exactly
                    // one response; tokens added later start a fresh list.
                    deferredProcessContext.setReceivedJobTokens(null);               
            }   
            
            deferredResponse.setLastStepExecuted( deferredOrchestrartor.getLastStepExecuted() );

            if ( deferredProcessContext.isMoveDownsRequired() )
            {
                Integer maxNoOfMD = deferredProcessContext.getMaxNumberOfMoveDowns();
                if ( maxNoOfMD != null )        
                {
                    // Example: a maximum of 5 with 2 already executed reports 3 remaining.
                    deferredResponse.setRemainingMoveDownsNumber(maxNoOfMD.intValue() - deferredProcessContext.getNumberOfMoveDownsAlreadyExecuted());
                }
                else {
                    //total number unknown: report at least one remaining move down
                    deferredResponse.setRemainingMoveDownsNumber(1);
                }
            }
            else
            {
                // Zero is reported when the context says no more move downs are needed.
                deferredResponse.setRemainingMoveDownsNumber( 0 );
            }
            
            response=deferredResponse;
        }
        else
        {
            response=new  AirAvailabilityParallelResponse( errorList, dlListSegment, policyList );
        }
       return response;
    }
    /**
     * Deferred runs only. Any "E" error or error 5116 stops further move downs. Otherwise the
     * remaining count is the maximum minus the executed total, or 1 when no maximum is known. For
     * example, maximum 4 with 1 executed before and 2 now leaves 1, so a move down is still
     * required, while maximum 3 leaves 0 and stops them.
     */
    @Override
    protected void  updateMoveDownRequired(AirAvailabilityParallelRequest concurrentRequest, int moveDownExecuted, ErrorList  errorList)
    {
        AvailabilityProcessOrchestrator  orchestrator=getAvailabilityProcessOrchestrator();
        if(orchestrator.isDeferredProcess())
        {
            DeferredProcessOrchestrator deferredOrchestrartor=(DeferredProcessOrchestrator)orchestrator;
            DeferredProcessContext deferredProcessContext=(DeferredProcessContext)deferredOrchestrartor.getProcessContext();
           
           
                
            if(errorList!=null && (errorList.isThere("E")||errorList.isThere(5116)))
            {
                deferredProcessContext.setMoveDownsRequired(false);
            }
          else
            {     
                // Adds this call's count to the stored total for the test only; the context's
                // stored total is not updated here.
                int moveDownsExecuted=deferredProcessContext.getNumberOfMoveDownsAlreadyExecuted()+moveDownExecuted;
                Integer   maximunNumberOfMoveDowns=deferredProcessContext.getMaxNumberOfMoveDowns();
                //we need to be sure if don't known the maximum of numbers ,we always need to  execute one times move down
                int moveDownsRemain=1;
                if(maximunNumberOfMoveDowns!=null)
                {
                    moveDownsRemain=maximunNumberOfMoveDowns-moveDownsExecuted;
                }
                // Calls the overridable isMoveDownRequired, so a subclass can add its own
                // condition, such as a flight count.
                deferredProcessContext.setMoveDownsRequired(isMoveDownRequired(moveDownsRemain));
            }                
        }  
    }   

    /**
       * Hook for subclasses to adjust the request before deferred move downs are started.
    */
    protected void updateFlightsRequiredForDeferredMoveDowns( AirAvailabilityParallelRequest concurrentRequest, List previousFligts ){
           //noop
    }

}
