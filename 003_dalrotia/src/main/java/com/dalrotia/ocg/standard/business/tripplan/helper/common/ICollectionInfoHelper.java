/*
 * Declares getters and setters for three strings: a document type, a collectable-as value and a
 * tax code.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

public interface ICollectionInfoHelper {
    String getDocumentType();

    void setDocumentType(String documentType);

    String getCollectableAs();

    void setCollectableAs(String collectableAs);

    String getTaxCode();

    void setTaxCode(String taxCode);

}
