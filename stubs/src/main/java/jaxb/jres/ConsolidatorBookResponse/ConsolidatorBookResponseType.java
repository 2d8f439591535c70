// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookResponse.ConsolidatorBookResponseType, whose schema is not here.
package jaxb.jres.ConsolidatorBookResponse;

/** Content of ConsolidatorBookResponseType. */
public interface ConsolidatorBookResponseType {
    /** Returns the live list of LISTMSG. */
    java.util.List getLISTMSG();

    /** Returns TXSTATUS. */
    java.math.BigInteger getTXSTATUS();

    /** Sets TXSTATUS. */
    void setTXSTATUS(java.math.BigInteger value);

    /** Returns the live list of CONSOLIDATOR. */
    java.util.List getCONSOLIDATOR();
}
