// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookResponse.LISTMSG, whose schema is not here.
package jaxb.jres.ConsolidatorBookResponse;

/** Content of LISTMSG. */
public interface LISTMSG extends LISTMSGType {
}
