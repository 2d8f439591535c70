// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookResponse.ConsolidatorBookResponse, whose schema is not here.
package jaxb.jres.ConsolidatorBookResponse;

/** Content of ConsolidatorBookResponse. */
public interface ConsolidatorBookResponse extends ConsolidatorBookResponseType, javax.xml.bind.Element {
}
