// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTDELIVERYINFORMATION (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of LISTDELIVERYINFORMATION. */
public class LISTDELIVERYINFORMATIONImpl extends LISTDELIVERYINFORMATIONTypeImpl implements LISTDELIVERYINFORMATION {
}
