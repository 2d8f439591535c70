// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.GenericErrorOutput.LISTMSG, whose schema is not here.
package jaxb.jres.GenericErrorOutput;

/** Content of LISTMSG. */
public interface LISTMSG extends LISTMSGType {
}
