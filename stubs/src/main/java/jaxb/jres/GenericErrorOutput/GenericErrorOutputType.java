// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.GenericErrorOutput.GenericErrorOutputType, whose schema is not here.
package jaxb.jres.GenericErrorOutput;

/** Content of GenericErrorOutputType. */
public interface GenericErrorOutputType {
    /** Returns the live list of LISTMSG. */
    java.util.List getLISTMSG();
}
