// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookResponse.ConsolidatorBookResponseType (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookResponse.impl;

import jaxb.jres.ConsolidatorBookResponse.*;

/** Data of ConsolidatorBookResponseType. */
public class ConsolidatorBookResponseTypeImpl implements ConsolidatorBookResponseType {
    private final java.util.List m_LISTMSG = new java.util.ArrayList();

    public java.util.List getLISTMSG() {
        return m_LISTMSG;
    }

    private java.math.BigInteger m_TXSTATUS;

    public java.math.BigInteger getTXSTATUS() {
        return m_TXSTATUS;
    }

    public void setTXSTATUS(java.math.BigInteger value) {
        m_TXSTATUS = value;
    }

    private final java.util.List m_CONSOLIDATOR = new java.util.ArrayList();

    public java.util.List getCONSOLIDATOR() {
        return m_CONSOLIDATOR;
    }
}
