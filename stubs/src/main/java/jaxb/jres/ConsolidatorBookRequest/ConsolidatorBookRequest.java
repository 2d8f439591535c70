// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.ConsolidatorBookRequest, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of ConsolidatorBookRequest. */
public interface ConsolidatorBookRequest extends javax.xml.bind.Element {
    /** Returns TRANSACTIONID. */
    String getTRANSACTIONID();

    /** Sets TRANSACTIONID. */
    void setTRANSACTIONID(String value);

    /** Returns SITE. */
    String getSITE();

    /** Sets SITE. */
    void setSITE(String value);

    /** Returns LANGUAGE. */
    String getLANGUAGE();

    /** Sets LANGUAGE. */
    void setLANGUAGE(String value);

    /** Returns CONSOLIDATORID. */
    AnyType getCONSOLIDATORID();

    /** Sets CONSOLIDATORID. */
    void setCONSOLIDATORID(AnyType value);

    /** Returns RECOMMENDATIONGROUPREFERENCE. */
    java.math.BigInteger getRECOMMENDATIONGROUPREFERENCE();

    /** Sets RECOMMENDATIONGROUPREFERENCE. */
    void setRECOMMENDATIONGROUPREFERENCE(java.math.BigInteger value);

    /** Returns the live list of LISTITINERARY. */
    java.util.List getLISTITINERARY();

    /** Returns the live list of TRAVELLERINFORMATION. */
    java.util.List getTRAVELLERINFORMATION();
}
