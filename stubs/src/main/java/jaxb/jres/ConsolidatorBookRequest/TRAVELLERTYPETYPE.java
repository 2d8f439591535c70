// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.TRAVELLERTYPETYPE, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of TRAVELLERTYPETYPE. */
public interface TRAVELLERTYPETYPE {
    /** Returns CODE. */
    String getCODE();

    /** Sets CODE. */
    void setCODE(String value);
}
