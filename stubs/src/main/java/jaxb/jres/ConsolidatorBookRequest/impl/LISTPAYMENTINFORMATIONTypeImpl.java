// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTPAYMENTINFORMATIONType (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of LISTPAYMENTINFORMATIONType. */
public class LISTPAYMENTINFORMATIONTypeImpl implements LISTPAYMENTINFORMATIONType {
    /**
     * The stub keeps the value in a plain field. The generated class also implements the JAXB
     * runtime's marshalling and validation interfaces, which this stub leaves out.
     */
    private String m_TYPE;

    public String getTYPE() {
        return m_TYPE;
    }

    public void setTYPE(String value) {
        m_TYPE = value;
    }

    private PAYMENTTYPEType m_PAYMENTTYPE;

    public PAYMENTTYPEType getPAYMENTTYPE() {
        return m_PAYMENTTYPE;
    }

    public void setPAYMENTTYPE(PAYMENTTYPEType value) {
        m_PAYMENTTYPE = value;
    }

    private EXTERNALINFORMATIONType m_EXTERNALINFORMATION;

    public EXTERNALINFORMATIONType getEXTERNALINFORMATION() {
        return m_EXTERNALINFORMATION;
    }

    public void setEXTERNALINFORMATION(EXTERNALINFORMATIONType value) {
        m_EXTERNALINFORMATION = value;
    }

    private String m_ADDRESSID;

    public String getADDRESSID() {
        return m_ADDRESSID;
    }

    public void setADDRESSID(String value) {
        m_ADDRESSID = value;
    }

    private String m_CREDITCARDID;

    public String getCREDITCARDID() {
        return m_CREDITCARDID;
    }

    public void setCREDITCARDID(String value) {
        m_CREDITCARDID = value;
    }

    /** Data of LISTPAYMENTINFORMATIONType.PAYMENTTYPEType. */
    public static class PAYMENTTYPETypeImpl implements LISTPAYMENTINFORMATIONType.PAYMENTTYPEType {
        private String m_CODE;

        public String getCODE() {
            return m_CODE;
        }

        public void setCODE(String value) {
            m_CODE = value;
        }
    }

    /** Data of LISTPAYMENTINFORMATIONType.EXTERNALINFORMATIONType. */
    public static class EXTERNALINFORMATIONTypeImpl implements LISTPAYMENTINFORMATIONType.EXTERNALINFORMATIONType {
        private AnyType m_DETAILS;

        public AnyType getDETAILS() {
            return m_DETAILS;
        }

        public void setDETAILS(AnyType value) {
            m_DETAILS = value;
        }

        private AnyType m_LABEL;

        public AnyType getLABEL() {
            return m_LABEL;
        }

        public void setLABEL(AnyType value) {
            m_LABEL = value;
        }
    }
}
