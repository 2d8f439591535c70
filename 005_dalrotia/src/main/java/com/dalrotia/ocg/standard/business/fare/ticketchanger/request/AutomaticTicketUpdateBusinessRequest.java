/*
 * Declares a ticket-changer request that combines document, discount-credential and segment list
 * access with the base business request, adds a name-update flag, and lets the document list be
 * read and replaced as a whole.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.request;

import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entityinterface.DiscountCredentialsList;
import com.dalrotia.ocg.standard.business.farecommon.entityinterface.DocumentList;
import com.dalrotia.ocg.standard.business.farecommon.entityinterface.SegmentList;
import com.dalrotia.ocg.standard.business.farecommon.request.BusinessRequest;

import java.util.List;

public interface AutomaticTicketUpdateBusinessRequest extends DocumentList ,
        DiscountCredentialsList,
        SegmentList,
        BusinessRequest {

    public boolean isNameUpdate();

    public abstract List<Document> getDocumentList();

    public abstract void setDocumentList(List<Document> documentList);

}
