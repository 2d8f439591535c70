/*
 * Handles one concurrent award calendar request on the receiving side. It builds a verb handler
 * from the configuration the request carries, runs AwardCalendarSingleCabinCommandImpl with it,
 * and releases the handler. Failures are stored on the AwardCalendarConcurrentResponse instead of
 * being thrown, and AwardCalendarParallelProcess checks and rethrows them. preProcess and
 * postProcess do nothing.
 */
package com.dalrotia.ocg.standard.access.powered.air.awardcalendar.concurrent;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarRequest;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarResponse;
import com.dalrotia.ocg.standard.access.powered.air.awardcalendar.AwardCalendarSingleCabinCommandImpl;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;

/**
 *	AwardCalendarReceiver processes AwardCalendar concurrent requests
 */
public class AwardCalendarReceiver implements Receiver {

    /**
     * Constructor
     *
     */
    public AwardCalendarReceiver() {
    }


    /**
     * Process is run before the request can be processed
     */
    public void preProcess() {
    }


    /**
     * Process the request
     *
     * @param r The request to process
     */
    public Response process( Request r ) {

        // The cast matches what AwardCalendarParallelProcess sends to this destination.
        AwardCalendarConcurrentRequest awardConcurrentRequest = (AwardCalendarConcurrentRequest) r;
        AwardCalendarConcurrentResponse awardConcurrentResponse = new AwardCalendarConcurrentResponse();

        VerbHandler vh = null;
        try {
            // If creation fails, the technical exception is recorded and vh stays null, so the
            // command is skipped and the response payload stays null.
            vh = VerbHandlerFactory.getHandler( awardConcurrentRequest.getVerbHandlerConfiguration(), "AmadeusVerbHandler" );
        } catch (ApiException ae) {
            awardConcurrentResponse.setTechnicalException( new TechnicalException (
                new Message(2,
                            -1,
                            "Trouble while creating verbhandler"),
                ae
             ) );
        }

        // make sure we have a verb handler
        if ( vh != null ) {

            AwardCalendarResponse rsp = null;
            try {

                AwardCalendarRequest awardRequest = (AwardCalendarRequest) awardConcurrentRequest.getRequest();

                AwardCalendarSingleCabinCommandImpl cmd = new AwardCalendarSingleCabinCommandImpl();
                rsp = cmd.execute( awardRequest, vh );

            } catch( TechnicalException te ) {
                awardConcurrentResponse.setTechnicalException( te );
            } catch( FunctionalException fe ) {
                awardConcurrentResponse.setFunctionalException( fe );
            } catch( Exception e ) {
                // Any other exception from the command is wrapped as a TechnicalException, so the
                // method still goes on to attach the request and return a response.
                awardConcurrentResponse.setTechnicalException( new TechnicalException (
                    new Message(2,
                                -1,
                                "Unexpected exception while sending parallel award requests"),
                    e
                    ) );
             } finally {
                // Release runs in finally, so the handler is given back whether the command
                // succeeded or threw.
                if ( vh != null )
                    vh.release();
            }

            // rsp is still null when the command threw, and setResponse then leaves the payload
            // unset.
            awardConcurrentResponse.setResponse( rsp );
        }

        // Set on every path, including handler creation failure; AwardCalendarParallelProcess
        // reads the cabin from this request to place the result.
        awardConcurrentResponse.setRequest( awardConcurrentRequest );
        return awardConcurrentResponse;
    }


    /**
     * Process is run after a request is processed
     */
    public void postProcess() {
    }
}
