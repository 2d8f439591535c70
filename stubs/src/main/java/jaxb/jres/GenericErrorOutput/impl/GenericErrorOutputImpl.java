// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.GenericErrorOutput.GenericErrorOutput (implementation), whose schema is not here.
package jaxb.jres.GenericErrorOutput.impl;

import jaxb.jres.GenericErrorOutput.*;

/** Data of GenericErrorOutput. */
public class GenericErrorOutputImpl extends GenericErrorOutputTypeImpl implements GenericErrorOutput {
}
