// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.AnyType, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of AnyType. */
public interface AnyType {
    /** Returns the live list of Content. */
    java.util.List getContent();
}
