/*
 * Document type and number, listed as allowed documents in an AND section.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

public interface DocumentDescription {
    public String getDocumentType();

    public String getDocumentNumber();
}
