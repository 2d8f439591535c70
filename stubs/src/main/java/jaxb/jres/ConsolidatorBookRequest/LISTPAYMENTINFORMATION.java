// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTPAYMENTINFORMATION, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of LISTPAYMENTINFORMATION. */
public interface LISTPAYMENTINFORMATION extends LISTPAYMENTINFORMATIONType {
}
