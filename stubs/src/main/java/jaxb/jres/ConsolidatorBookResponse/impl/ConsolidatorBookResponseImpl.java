// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookResponse.ConsolidatorBookResponse (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookResponse.impl;

import jaxb.jres.ConsolidatorBookResponse.*;

/** Data of ConsolidatorBookResponse. */
public class ConsolidatorBookResponseImpl extends ConsolidatorBookResponseTypeImpl implements ConsolidatorBookResponse {
}
