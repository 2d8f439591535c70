// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.GenericErrorOutput.LISTMSG (implementation), whose schema is not here.
package jaxb.jres.GenericErrorOutput.impl;

import jaxb.jres.GenericErrorOutput.*;

/** Data of LISTMSG. */
public class LISTMSGImpl extends LISTMSGTypeImpl implements LISTMSG {
}
