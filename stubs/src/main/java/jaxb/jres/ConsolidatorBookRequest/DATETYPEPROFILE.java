// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.DATETYPEPROFILE, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of DATETYPEPROFILE. */
public interface DATETYPEPROFILE {
    /** Returns Code. */
    java.util.Calendar getCode();

    /** Sets Code. */
    void setCode(java.util.Calendar value);

    /** Returns Value. */
    String getValue();

    /** Sets Value. */
    void setValue(String value);
}
