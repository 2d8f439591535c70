// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTDELIVERYINFORMATIONType (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of LISTDELIVERYINFORMATIONType. */
public class LISTDELIVERYINFORMATIONTypeImpl implements LISTDELIVERYINFORMATIONType {
    /**
     * Plain fields only in this stub, without the marshalling, unmarshalling and validation
     * support of the generated implementation class.
     */
    private String m_TYPE;

    public String getTYPE() {
        return m_TYPE;
    }

    public void setTYPE(String value) {
        m_TYPE = value;
    }

    private DELIVERYTYPEType m_DELIVERYTYPE;

    public DELIVERYTYPEType getDELIVERYTYPE() {
        return m_DELIVERYTYPE;
    }

    public void setDELIVERYTYPE(DELIVERYTYPEType value) {
        m_DELIVERYTYPE = value;
    }

    /** Data of LISTDELIVERYINFORMATIONType.DELIVERYTYPEType. */
    public static class DELIVERYTYPETypeImpl implements LISTDELIVERYINFORMATIONType.DELIVERYTYPEType {
        private String m_CODE;

        public String getCODE() {
            return m_CODE;
        }

        public void setCODE(String value) {
            m_CODE = value;
        }
    }
}
