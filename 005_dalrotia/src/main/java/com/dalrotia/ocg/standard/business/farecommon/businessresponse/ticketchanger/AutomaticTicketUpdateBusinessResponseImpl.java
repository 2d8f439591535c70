/*
 * Collects, in one list kept in append order, entries that pair a ticket document's provider
 * context with a TST reference built from access-layer responses, and lets callers read them back
 * by count and index. Each of the three append overloads walks the response's TSTs and creates one
 * mapper per TST. It fills a TSTProviderReference with the response-wide success flag, then calls
 * updateTSTProviderReference to copy the TST, segment and traveller back-end ids. The name-update
 * and disruption overloads also store the ticket number at the same index as the document context,
 * while the automatic-update overload leaves the document context unset. appendFailedDocument adds
 * an entry with a document context only, and entries are never removed.
 */
package com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger;

import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.access.implementation.ticketchanger.Passenger;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.AutomaticTicketUpdateResponseInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateResponseInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.TSTInfo;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption.AutomaticTicketUpdateRespInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.TSTProviderReference;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerProviderReference;

import java.util.LinkedList;
import java.util.List;

/**
 * The Class AutomaticTicketUpdateBusinessResponseImpl.
 */
public class AutomaticTicketUpdateBusinessResponseImpl implements AutomaticTicketUpdateBusinessResponse {

    /** The doc tst mappers. */
    private List<DocumentTSTMapper> docTSTMappers = new LinkedList<DocumentTSTMapper>();

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger.AutomaticTicketUpdateBusinessResponse#appendAccessResponse(com.dalrotia.ocg.standard.access.interfaces.ticketchanger.AutomaticTicketUpdateResponseInterface)
     */
    @Override
    public void appendAccessResponse(AutomaticTicketUpdateResponseInterface accessResponse) {
        // With zero TSTs nothing is appended. getNumberOfTSTs is called again on every loop pass,
        // so its value must not change while the loop runs.
        if (accessResponse.getNumberOfTSTs() > 0) {
            for (int i = 0; i < accessResponse.getNumberOfTSTs(); i++) {
                // This overload never sets a document context, so getDocumentProviderContext
                // returns null for the entries it adds.
                DocumentTSTMapperImpl documentTSTMapper = new DocumentTSTMapperImpl();
                TSTProviderReference tstProviderCntxt = new TSTProviderReference();
                // The success flag belongs to the whole response, so every TST taken from one
                // response carries the same value.
                tstProviderCntxt.setTSTCreationSuccessful(accessResponse.isTSTManipulationSuccessful());
                TSTInfo tstInfo = accessResponse.getTSTInfo(i);
                // The new reference is filled with the TST id, segments and travellers before it
                // is attached to the mapper and appended.
                updateTSTProviderReference(tstProviderCntxt, tstInfo);
                documentTSTMapper.setTstProviderContext(tstProviderCntxt);
                docTSTMappers.add(documentTSTMapper);
            }
        }
    }

    @Override
    public void appendAccessResponse(NameUpdateResponseInterface response) {
        if (response.getNumberOfTSTs() > 0) {
            for (int i = 0; i < response.getNumberOfTSTs(); i++) {
                DocumentTSTMapperImpl mapper = new DocumentTSTMapperImpl();
                ProviderContext context = new ProviderContext();
                // The ticket number and the TST info are both read at index i, so the access
                // response must keep its ticket list aligned with its TST list and at least as
                // long.
                context.setBackendId(response.getTicketNumberAt(i));
                mapper.setDocumentProviderContex(context);
                
                TSTProviderReference reference = new TSTProviderReference();
                
                reference.setTSTCreationSuccessful(response.isTSTManipulationSuccessful());
                TSTInfo info = response.getTSTInfo(i);
                updateTSTProviderReference(reference, info);
                mapper.setTstProviderContext(reference);
                docTSTMappers.add(mapper);
            }
        }
    }

    @Override
    public void appendAccessResponse(AutomaticTicketUpdateRespInterface accessResponse) {
        if (accessResponse.getNumberOfTSTs() > 0) {
            for (int i = 0; i < accessResponse.getNumberOfTSTs(); i++) {
                DocumentTSTMapperImpl documentTSTMapper = new DocumentTSTMapperImpl();
                ProviderContext documentContext = new ProviderContext();
                // the ticket number is stored as the back-end id of the document context
                documentContext.setBackendId(accessResponse.getTicketNumberAt(i));
                documentTSTMapper.setDocumentProviderContex(documentContext);
                TSTProviderReference tstProviderCntxt = new TSTProviderReference();
                // As in the other overloads, the success flag is shared by all TSTs of this
                // response rather than read per TST.
                tstProviderCntxt.setTSTCreationSuccessful(accessResponse.isTSTManipulationSuccessful());
                TSTInfo tstInfo = accessResponse.getTSTInfo(i);
                updateTSTProviderReference(tstProviderCntxt, tstInfo);
                documentTSTMapper.setTstProviderContext(tstProviderCntxt);
                docTSTMappers.add(documentTSTMapper);
            }
        }
    }

    @Override
    public void appendFailedDocument(String documentId) {
        // A failed document gets only its id as the back-end id and no TST reference, so
        // getTSTProviderContext returns null for this entry and readers must check for that.
        DocumentTSTMapperImpl documentTSTMapper = new DocumentTSTMapperImpl();
        ProviderContext documentContext = new ProviderContext();
        documentContext.setBackendId(documentId);
        documentTSTMapper.setDocumentProviderContex(documentContext);
        docTSTMappers.add(documentTSTMapper);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger.AutomaticTicketUpdateBusinessResponse#getNumberOfDocumentTSTMappers()
     */
    public int getNumberOfDocumentTSTMappers() {
        // Both branches give the list size, which is zero when nothing has been appended.
        return docTSTMappers.isEmpty() ? 0 : docTSTMappers.size();
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger.AutomaticTicketUpdateBusinessResponse#getDocumentTSTMapper(int)
     */
    public DocumentTSTMapper getDocumentTSTMapper(int index) {
        // The index must lie between zero and getNumberOfDocumentTSTMappers() minus one, otherwise
        // List.get throws IndexOutOfBoundsException. On a LinkedList each get walks the list, so
        // looping over all indexes costs quadratic time.
        return docTSTMappers.get(index);
    }

    /**
     * Private implementation of DocumentTSTMapper
     *
     */
    private class DocumentTSTMapperImpl implements DocumentTSTMapper {

        /** provider context of Document. */
        ProviderContext docProviderContex;

        /** provider context of tst. */
        TSTProviderReference tstProviderContext;

        /**
         * Sets the document provider context.
         * @param docProviderContex the provider context
         */
        public void setDocumentProviderContex(ProviderContext docProviderContex) {
            this.docProviderContex = docProviderContex;
        }

        /**
         * Sets the tST provider context.
         * @param tstProviderContext the new tST provider context
         */
        public void setTstProviderContext(TSTProviderReference tstProviderContext) {
            this.tstProviderContext = tstProviderContext;
        }

        /* (non-Javadoc)
         * @see com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger.AutomaticTicketUpdateBusinessResponse.DocumentTSTMapper#getDocumentProviderContext()
         */
        @Override
        public ProviderContext getDocumentProviderContext() {
            return docProviderContex;
        }

        /* (non-Javadoc)
         * @see com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger.AutomaticTicketUpdateBusinessResponse.DocumentTSTMapper#getTSTProviderContext()
         */
        @Override
        public TSTProviderReference getTSTProviderContext() {
            return tstProviderContext;
        }
    }

    /**
     * Update tst provider reference.
     *
     * @param tstProviderContext the tst provider context
     * @param tstInfo the tst info
     */
    private void updateTSTProviderReference(TSTProviderReference tstProviderContext, TSTInfo tstInfo) {
        // retrieving provider context of TST.
        ProviderContext tstContext = new ProviderContext();
        // The TST reference id becomes the back-end id of a fresh context. Segment and passenger
        // references are then copied in the order tstInfo returns them.
        tstContext.setBackendId(tstInfo.getTSTReferenceID());
        tstProviderContext.setTstProviderContext(tstContext);
        // retrieving provider context of segment.
        List<ProviderContext> segmentContext = new LinkedList<ProviderContext>();
        int numSegmentReferences = tstInfo.getNumberOfSegmentReferences();
        // Each segment reference string becomes one ProviderContext. With zero segments an empty
        // list, not null, is set on the reference.
        for (int j = 0; j < numSegmentReferences; j++) {
            ProviderContext segContext = new ProviderContext();
            segContext.setBackendId(tstInfo.getSegmentReference(j));
            segmentContext.add(segContext);
        }
        tstProviderContext.setSegmentProviderContexts(segmentContext);
        // retrieving provider context of travellers.
        List<TravellerProviderReference> travellerContext = new LinkedList<TravellerProviderReference>();
        int numPassengers = tstInfo.getNumberOfPassengerReferences();
        for (int j = 0; j < numPassengers; j++) {
            Passenger passenger = tstInfo.getPassengerReference(j);
            TravellerProviderReference paxRef = new TravellerProviderReference();
            ProviderContext passengerContext = new ProviderContext();
            // Each traveller keeps the passenger provider id as its back-end id, and its type is
            // translated by getTravellerType.
            passengerContext.setBackendId(passenger.getPassengerProviderID());
            paxRef.setTravellerContext(passengerContext);
            paxRef.setTravellerType(getTravellerType(passenger));
            travellerContext.add(paxRef);
        }
        tstProviderContext.setTravellerProviderContexts(travellerContext);
    }

    /**
     * Gets the traveller type.
     *
     * @param passenger the passenger
     * @return the traveller type
     */
    private String getTravellerType(Passenger passenger) {
        String accessType = passenger.getPassengerType();
        String travellerType = null;
        // Only the exact, case-sensitive codes "PI" and "PA" are translated, to "INF" and "ADT". A
        // null code or any other value, such as "pa" or "PC", leaves the traveller type null.
        if (accessType != null) {
            if (accessType.equals("PI")) {
                travellerType = "INF";

            } else if (accessType.equals("PA")) {
                travellerType = "ADT";
            }
        }
        return travellerType;
    }
}
