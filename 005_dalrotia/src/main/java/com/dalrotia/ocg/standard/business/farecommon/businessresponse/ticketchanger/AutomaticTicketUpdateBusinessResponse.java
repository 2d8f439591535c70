package com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger;

import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.AutomaticTicketUpdateResponseInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateResponseInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption.AutomaticTicketUpdateRespInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.BusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.TSTProviderReference;

/**
 * The Interface AutomaticTicketUpdateBusinessResponse is used to expose the access layer
 * response of modified TST's in majority of Ticket Changer services 
 * 
 */
public interface AutomaticTicketUpdateBusinessResponse extends BusinessResponse {

    /**
     * The Interface DocumentTSTMapper used to map document id and the corresponding TST ids
     * 
     *
     */
    public interface DocumentTSTMapper {

        /**
         * Gets the document provider context
         * @return the document provider context
         */
        ProviderContext getDocumentProviderContext();

        /**
         * Gets the tST provider context
         * @return the tST provider context
         */
        TSTProviderReference getTSTProviderContext();
    }

    /**
     * Update the DocumentTSTMapper list with the Documents and TST id's that has been 
     * changed
     * @param accessResponse the access response
     */
    void appendAccessResponse(AutomaticTicketUpdateResponseInterface accessResponse);

    /**
     * Update the DocumentTSTMapper list with the Documents and TST id's of a name update
     * @param response the name update access response
     */
    void appendAccessResponse(NameUpdateResponseInterface response);

    /**
     * Update the DocumentTSTMapper list with the Documents and TST id's that has been 
     * changed
     * @param accessResponse the access response
     */
    void appendAccessResponse(AutomaticTicketUpdateRespInterface accessResponse);
    
    /**
     * Append failed document to list of DocumentTSTMapper
     * @param documentId the document id that get failed
     */
    void appendFailedDocument(String documentId);

    /**
     * Gets the number of DocumentTSTMappers present in the response.
     *
     * @return the number of DocumentTSTMappers
     */
    int getNumberOfDocumentTSTMappers();

    /**
     * To get DocumentTSTMapper at the id
     * @param index the id of DocumentTSTMapper to retrieve.
     *
     * @return DocumentTSTMapper
     */
    DocumentTSTMapper getDocumentTSTMapper(int index);
}
