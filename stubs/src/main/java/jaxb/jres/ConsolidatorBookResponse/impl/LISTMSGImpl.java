// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookResponse.LISTMSG (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookResponse.impl;

import jaxb.jres.ConsolidatorBookResponse.*;

/** Data of LISTMSG. */
public class LISTMSGImpl extends LISTMSGTypeImpl implements LISTMSG {
}
