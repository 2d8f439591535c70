/*
 * Groups three collection attributes, all settable and null by default, into a value whose equals
 * and hashCode cover exactly those three fields, so instances can serve as keys or be deduplicated
 * in hash-based collections.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * How an amount is collected: as what (tax...), on which document, under which tax code.
 */
public class CollectionInfo extends Entity
{
    private static final long serialVersionUID = 1L;

    /** What the amount is collected as. */
    private CollectAs m_collectAs;

    /** The document the amount is collected on. */
    private CollectionDocumentType m_documentType;

    /** The tax code. */
    private String m_taxCode;

    /** @return what the amount is collected as */
    public CollectAs getCollectAs()
    {
        return m_collectAs;
    }

    /** @param collectAs what the amount is collected as */
    public void setCollectAs(CollectAs collectAs)
    {
        m_collectAs = collectAs;
    }

    /** @return the document the amount is collected on */
    public CollectionDocumentType getDocumentType()
    {
        return m_documentType;
    }

    /** @param documentType the document the amount is collected on */
    public void setDocumentType(CollectionDocumentType documentType)
    {
        m_documentType = documentType;
    }

    /** @return the tax code */
    public String getTaxCode()
    {
        return m_taxCode;
    }

    /** @param taxCode the tax code */
    public void setTaxCode(String taxCode)
    {
        m_taxCode = taxCode;
    }

    /** Equal when collected as the same, on the same document, with the same tax code. */
    public boolean equals(Object o)
    {
        // The collect-as and document-type fields compare by reference (==), so they match only
        // when they are the same instance. The tax code compares by content, with null equal only
        // to null. Because of instanceof, a subclass instance can also be equal.
        return o instanceof CollectionInfo && m_collectAs == ((CollectionInfo) o).m_collectAs
                && m_documentType == ((CollectionInfo) o).m_documentType
                && java.util.Objects.equals(m_taxCode, ((CollectionInfo) o).m_taxCode);
    }

    public int hashCode()
    {
        // Hashes the same three fields that equals compares, so equal instances hash alike.
        // Changing a field after the instance is put in a hash set or map changes its hash.
        return java.util.Objects.hash(m_collectAs, m_documentType, m_taxCode);
    }
}
