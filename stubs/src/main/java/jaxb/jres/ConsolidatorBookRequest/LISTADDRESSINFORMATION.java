// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTADDRESSINFORMATION, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of LISTADDRESSINFORMATION. */
public interface LISTADDRESSINFORMATION {
    /** Returns ADDRESSID. */
    String getADDRESSID();

    /** Sets ADDRESSID. */
    void setADDRESSID(String value);

    /** Returns FIRSTADDRESSLINE. */
    String getFIRSTADDRESSLINE();

    /** Sets FIRSTADDRESSLINE. */
    void setFIRSTADDRESSLINE(String value);

    /** Returns CITY. */
    String getCITY();

    /** Sets CITY. */
    void setCITY(String value);

    /** Returns STATE. */
    String getSTATE();

    /** Sets STATE. */
    void setSTATE(String value);

    /** Returns COUNTRY. */
    String getCOUNTRY();

    /** Sets COUNTRY. */
    void setCOUNTRY(String value);

    /** Returns ZIPCODE. */
    String getZIPCODE();

    /** Sets ZIPCODE. */
    void setZIPCODE(String value);
}
