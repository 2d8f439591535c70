/*
 * Adapts PNR data and an itinerary to the automatic ticket update request. Discount credentials
 * and documents are read through from the PnrInfo on each call. Segments are copied once, at
 * construction, into a flat list in element order. The document list can be read as a fresh copy
 * or replaced as a whole on the PnrInfo.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.request;

import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AutomaticTicketUpdateBusinessRequestImpl implements
        AutomaticTicketUpdateBusinessRequest {

    private PnrInfo m_pnrInfo;
    private List<Segment> m_segments;
    private boolean nameUpdate; // true: name update

    /**
     * 
     * Constructor.
     * 
     * @param pnrInfo instance
     * @param itinerary collection
     * @param nameUpdate whether this is a name update
     */
    public AutomaticTicketUpdateBusinessRequestImpl(PnrInfo pnrInfo,
            Itinerary itinerary,
            boolean nameUpdate) {
        super();
        m_pnrInfo = pnrInfo;
        // With no itinerary, m_segments stays null and getNumberOfSegments reports zero. Otherwise
        // every segment of every element is appended in iteration order, so index 0 is the first
        // segment of the first element.
        if (itinerary != null) {
            Iterator elementIterator = itinerary.elementIterator();
            m_segments = new LinkedList<Segment>();
            while (elementIterator.hasNext()) {
                Element element = (Element) elementIterator.next();
                Element.SegmentIterator segmentIterator = element.segmentIterator();
                while (segmentIterator.hasNext()) {
                    Segment segment = segmentIterator.next();
                    m_segments.add(segment);
                }
            }
        }
        this.nameUpdate = nameUpdate;
    }

    @Override
    public DiscountCredentials getDiscountCredentialAt(int index) {
        return m_pnrInfo.getDiscountAt(index);
    }

    @Override
    public int getNumberOfDiscountCredentials() {
        return m_pnrInfo.getNumberOfDiscounts();
    }

    @Override
    public int getNumberOfSegments() {
        return m_segments != null ? m_segments.size() : 0;
    }

    @Override
    public int getNumberOfDocuments() {
        return m_pnrInfo.getNumberOfDocuments();
    }

    @Override
    public Segment getSegmentAt(int index) {
        return m_segments.get(index);
    }

    @Override
    public Document getDocumentAt(int index) {
        return m_pnrInfo.getDocumentAt(index);
    }

    @Override
    public boolean isNameUpdate() {
        return nameUpdate;
    }

    @Override
    public List<Document> getDocumentList() {
        // A new ArrayList is built on each call, so adding to or removing from the returned list
        // does not change the set of documents held by the PnrInfo.
        List<Document> documentList = new ArrayList<Document>();
        for (int i = 0; i < m_pnrInfo.getNumberOfDocuments(); i++) {
            documentList.add(m_pnrInfo.getDocumentAt(i));
        }
        return documentList;
    }

    @Override
    public void setDocumentList(List<Document> documentList) {
        // createListDocument is called with the new size before each entry is added in order. For
        // an empty list it is called with zero and nothing is added.
        m_pnrInfo.createListDocument(documentList.size());
        for (int i = 0; i < documentList.size(); i++) {
            m_pnrInfo.addDocument(documentList.get(i));
        }
    }

}
