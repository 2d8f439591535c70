// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LOCATION, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of LOCATION. */
public interface LOCATION {
    /** Returns LOCATIONCODE. */
    String getLOCATIONCODE();

    /** Sets LOCATIONCODE. */
    void setLOCATIONCODE(String value);
}
