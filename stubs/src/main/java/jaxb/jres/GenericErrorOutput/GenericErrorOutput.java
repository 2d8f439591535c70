// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.GenericErrorOutput.GenericErrorOutput, whose schema is not here.
package jaxb.jres.GenericErrorOutput;

/** Content of GenericErrorOutput. */
public interface GenericErrorOutput extends GenericErrorOutputType {
}
