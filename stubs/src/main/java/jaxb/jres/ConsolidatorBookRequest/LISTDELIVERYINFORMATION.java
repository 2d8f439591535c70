// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTDELIVERYINFORMATION, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of LISTDELIVERYINFORMATION. */
public interface LISTDELIVERYINFORMATION extends LISTDELIVERYINFORMATIONType {
}
