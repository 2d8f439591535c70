/*
 * Sends one award calendar request per cabin through a concurrent Sender and collects the answers
 * into a caller-supplied array indexed by cabin. processInParallel wraps each request with the
 * shared verb handler configuration and the receiver's class name as destination, then sends them
 * together and closes the sender. Sender failures become TechnicalException. It then expects
 * exactly three responses, rethrows the first exception a receiver recorded, and places each
 * result by the cabin read back from its own request. The request array given to the constructor
 * is held by reference and read on every call.
 */
package com.dalrotia.ocg.standard.access.powered.air.awardcalendar.concurrent;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarRequest;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarResponse;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 *   AwardCalendarParallelProcess provides a 3 cabin parallel access to the APIv2 service
 */

public class AwardCalendarParallelProcess {

    /**
     * Verb handler configuration copied into every concurrent request, so each receiver can build
     * a handler from it.
     */
    private DataMap              m_dmVHConfiguration;
    /**
     * Requests to send, each wrapped in its own concurrent request; the result check below accepts
     * only three responses in all.
     */
    private AwardCalendarRequest[] m_awardRequests;

    /**
     * Constructor
     *
     * @param dmVHConfiguration The verb handler configuration
     * @param requests The requests
     */
    public AwardCalendarParallelProcess( DataMap dmVHConfiguration, AwardCalendarRequest[] requests ) {
       m_dmVHConfiguration = dmVHConfiguration;
       m_awardRequests     = requests;
    }

    /**
     * Process the 3 requests in parallel
     *
     * @param awardResponses The 3 responses
     *
     * @throws TechnicalException if any issue occurs while processing the 3 requests
     * @throws FunctionalException if unexpected response from the 3 requests
     */
    public void processInParallel( AwardCalendarResponse[] awardResponses )
    throws TechnicalException, FunctionalException {

        List responses = null;
        Sender sender  = null;

        try {
            // If getting the sender instance throws, sender stays null, and the null check in
            // finally skips close; once it exists, it is closed even when open or execute throws.
            sender = Factory.getSenderInstance( "parallelAwardCalendar" );
            sender.open();

            LinkedList requests = new LinkedList();
            AwardCalendarConcurrentRequest concurrentRequest;

            for( int i=0; i < m_awardRequests.length; i++ ) {
                concurrentRequest = new AwardCalendarConcurrentRequest();
                // The destination names AwardCalendarReceiver, whose process method unwraps this
                // request, runs the single-cabin command and returns an
                // AwardCalendarConcurrentResponse.
                concurrentRequest.setDestination( "com.dalrotia.ocg.standard.access.powered.air.awardcalendar.concurrent.AwardCalendarReceiver" );
                // The receiver hands this same wrapper back inside its response, and the loop
                // below reads the cabin from it to choose the output slot.
                concurrentRequest.setRequest( (Serializable) m_awardRequests[i] );
                concurrentRequest.setVerbHandlerConfiguration( m_dmVHConfiguration );
                requests.add( concurrentRequest );
            }

            // send the requests
            responses = sender.execute( requests, null );
            Log.info( this, "got responses " + responses );


        } catch (MaximumLoadException mle ) {

            // Each of the three sender failures becomes a TechnicalException built on a Message
            // with the same numbers, 2 and -1, and keeps the cause; only the message text tells
            // them apart.
            throw new TechnicalException (
               new Message(2,
                           -1,
                           "maximum load reached"),
               mle
            );

        } catch(FatalException fe) {

            throw new TechnicalException (
               new Message(2,
                           -1,
                           "concurrent fatal exception"),
               fe
            );

        } catch (TimeOutException toe) {

            throw new TechnicalException (
                new Message ( 2,
                              -1,
                              "concurrent time out"
                    ),
                toe
                );

        } finally {
            if ( sender != null ) {
                sender.close();
            }
        }


        // translate response/request
        if ( responses != null && responses.size() == 3 ) {

            // fill up the array by cabin: -1, -2 and -3 go to slots 0, 1 and 2
            for( int i=0; i < 3; i++ ) {
                // The cast holds because AwardCalendarReceiver returns
                // AwardCalendarConcurrentResponse objects. Stored exceptions are checked in list
                // order, functional before technical, so the first failing response stops the loop
                // and leaves later slots as they were.
                AwardCalendarConcurrentResponse concurrentResponse = (AwardCalendarConcurrentResponse) responses.get(i);

                if (concurrentResponse.getFunctionalException() != null) {
                    throw concurrentResponse.getFunctionalException();
                }
                if ((concurrentResponse.getTechnicalException() != null)) {
                    throw concurrentResponse.getTechnicalException();
                }

                // The cabin comes from the request echoed back in the response rather than from
                // the list position, so the slot does not depend on the order in which the sender
                // returns responses.
                AwardCalendarConcurrentRequest concurrentRequest = (AwardCalendarConcurrentRequest) concurrentResponse.getRequest();
                AwardCalendarRequest awardRequest = (AwardCalendarRequest) concurrentRequest.getRequest();
                AwardCalendarResponse awardResponse = (AwardCalendarResponse) concurrentResponse.getResponse();

                int iCabin = awardRequest.getCabin();

                // Example: responses for cabins -2, -1 and -3 fill slots 1, 0 and 2. A cabin
                // outside -1 to -3 is skipped, leaving that slot as the caller's array already had
                // it; a repeated cabin overwrites the slot filled earlier.
                if ( iCabin == -1 ) {
                    awardResponses[0] = awardResponse;
                } else if ( iCabin == -2 ) {
                    awardResponses[1] = awardResponse;
                } else if ( iCabin == -3 ) {
                    awardResponses[2] = awardResponse;
                }
            }
        } else {
            // Reached when execute returned null or a list whose size is not three; its Message
            // uses -2, unlike the -1 used for sender failures.
            throw new FunctionalException( new Message( 2,
                -2, "We don't have 3 responses from APIv2 after the concurrent call" ));
        }
    }
}
