// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookResponse.LISTMSGType (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookResponse.impl;

import jaxb.jres.ConsolidatorBookResponse.*;

/** Data of LISTMSGType. */
public class LISTMSGTypeImpl implements LISTMSGType {
    /**
     * A plain holder for the message fields and the nested suberror in this stub, without the
     * marshalling, unmarshalling and validation support of a JAXB 1.0 generated class.
     */
    private java.math.BigInteger m_NUMBER;

    public java.math.BigInteger getNUMBER() {
        return m_NUMBER;
    }

    public void setNUMBER(java.math.BigInteger value) {
        m_NUMBER = value;
    }

    private String m_TEXT;

    public String getTEXT() {
        return m_TEXT;
    }

    public void setTEXT(String value) {
        m_TEXT = value;
    }

    private String m_TYPE;

    public String getTYPE() {
        return m_TYPE;
    }

    public void setTYPE(String value) {
        m_TYPE = value;
    }

    private SUBERRORType m_SUBERROR;

    public SUBERRORType getSUBERROR() {
        return m_SUBERROR;
    }

    public void setSUBERROR(SUBERRORType value) {
        m_SUBERROR = value;
    }

    /** Data of LISTMSGType.SUBERRORType. */
    public static class SUBERRORTypeImpl implements LISTMSGType.SUBERRORType {
        private java.math.BigInteger m_NUMBER;

        public java.math.BigInteger getNUMBER() {
            return m_NUMBER;
        }

        public void setNUMBER(java.math.BigInteger value) {
            m_NUMBER = value;
        }

        private String m_TEXT;

        public String getTEXT() {
            return m_TEXT;
        }

        public void setTEXT(String value) {
            m_TEXT = value;
        }
    }
}
