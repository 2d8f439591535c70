package com.dalrotia.ocg.standard.business.farecommon.entityinterface;

import com.dalrotia.ocg.standard.business.farecommon.entity.Document;

/**
 * Classes that implement this interface are supposed to store information about documents.
 * A Document is used for international travels.
 */
public interface DocumentList {

    /**
     * Return number of documents an object implementing this interface has
     * @return The number of documents
     */
    public int getNumberOfDocuments();

    /**
     * Gets the specific document at that position index
     * @param index Index position
     * @return The document at position index
     */
    public Document getDocumentAt(int index);

}
