// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTPAYMENTINFORMATION (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of LISTPAYMENTINFORMATION. */
public class LISTPAYMENTINFORMATIONImpl extends LISTPAYMENTINFORMATIONTypeImpl implements LISTPAYMENTINFORMATION {
}
