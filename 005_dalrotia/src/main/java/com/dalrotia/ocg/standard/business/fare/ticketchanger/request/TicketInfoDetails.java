/*
 * Gathers the ticket documents and RTF options of a PNR into an object read by position. Instances
 * come only from the two static factories: one copies every document of the PnrInfo together with
 * its RTF list, the other keeps only documents whose traveller matches one of the given travellers
 * and carries no RTF list. The indexed getters return null for positions outside the list, and
 * getNumberOfRTF returns -1 when no RTF list was passed.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.request;

import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.RTFOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TicketInfoDetails
{

    /**
     * Documents in the order the chosen factory added them; position i in every document getter
     * refers to entry i.
     */
    private List<Document> m_listDocument;

    private List<RTFOption> m_listRTF;

    private TicketInfoDetails(List<Document> listDocument)
    {
        this.m_listDocument = listDocument;
    }

    private TicketInfoDetails(List<Document> listDocument, List<RTFOption> listOptionRTF)
    {
        this.m_listDocument = listDocument;
        this.m_listRTF = listOptionRTF;
    }

    public int getNumberOfDocuments()
    {
        return this.m_listDocument != null ? this.m_listDocument.size() : 0;
    }

    public String getPaxIndicatorAt(int index)
    {
        String paxIndicator = null;
        if (this.m_listDocument != null && this.m_listDocument.size() > index && index >= 0)
        {
            Document document = this.m_listDocument.get(index);
            paxIndicator = document.getDocumentType();
        }
        return paxIndicator;
    }

    public RTFOption getRTFOptionAt(int index)
    {
        // Requires index + 1 to be within the list size, e.g. index 2 needs at least 3 options;
        // otherwise null.
        if (this.m_listRTF != null && this.m_listRTF.size() > 0 && this.m_listRTF.size() >= (index + 1))
        {
            return this.m_listRTF.get(index);
        }
        return null;
    }

    public int getNumberOfRTF()
    {
        if (this.m_listRTF != null)
        {
            return this.m_listRTF.size();
        }
        // -1 rather than 0 marks a missing RTF list, setting it apart from an empty one; results
        // of the traveller-filtered factory always fall into this case.
        return -1;
    }

    /**
     * @param index
     * @return the passenger reference tattoo of the document at the given index, or null if out of range
     */
    public String getTravellerReferenceAt(int index)
    {
        String travellerReference = null;
        if (this.m_listDocument != null && this.m_listDocument.size() > index && index >= 0)
        {
            Document document = this.m_listDocument.get(index);
            travellerReference = document.getDocumentPassengerReferenceTatoo();
        }
        return travellerReference;
    }

    public String getTicketNumberAt(int index)
    {
        String number = null;
        if (this.m_listDocument != null && this.m_listDocument.size() > index && index >= 0)
        {
            Document document = this.m_listDocument.get(index);
            number = document.getDocumentNumber();
        }
        return number;
    }

    public static TicketInfoDetails getTicketInfoDetails(PnrInfo pnrInfo)
    {
        if (pnrInfo == null)
        {
            return null;
        }
        // Documents are fetched by position from 0 to count - 1, keeping the PnrInfo order.
        int documentNumber = pnrInfo.getNumberOfDocuments();
        List<Document> documents = new ArrayList<Document>();
        for (int i = 0; i < documentNumber; i++)
        {
            documents.add(pnrInfo.getDocumentAt(i));

        }
        return new TicketInfoDetails(documents, pnrInfo.getRTFList());
    }

    public static TicketInfoDetails getTicketInfoDetails(PnrInfo pnrInfo, List<Traveller> listTravellers)
    {
        if (pnrInfo == null)
        {
            return null;
        }
        // A null traveller list means no filtering, and the result then also carries the RTF list.
        if (listTravellers == null)
        {
            return getTicketInfoDetails(pnrInfo);
        }
        Iterator<Traveller> travellerIterator = listTravellers.iterator();
        List<Document> documents = new ArrayList<Document>();
        while (travellerIterator.hasNext())
        {
            // Documents are grouped by traveller in list order, then in PNR order within each
            // traveller; documents matching no traveller are left out, and a traveller listed
            // twice adds its matching documents twice.
            int documentNumber = pnrInfo.getNumberOfDocuments();
            Traveller traveller = travellerIterator.next();
            for (int i = 0; i < documentNumber; i++)
            {
                Document d = pnrInfo.getDocumentAt(i);
                if (d.getTraveller().equalsByReferences(traveller))
                {
                    documents.add(d);
                }
            }
        }
        // No RTF list is passed, so for this result getNumberOfRTF returns -1 and getRTFOptionAt
        // returns null.
        return new TicketInfoDetails(documents);
    }
}
