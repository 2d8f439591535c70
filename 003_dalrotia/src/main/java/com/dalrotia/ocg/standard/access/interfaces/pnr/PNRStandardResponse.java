package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Response;

/**
 * A response that also reports whether a change was refused as not permitted.
 */
public interface PNRStandardResponse extends Response{
	
	/**
	 *<br/>
	 * 
	 * <strong>Description</strong> : has error change not permitted<br/>
	 */
	public boolean hasErrorChangeNotPermitted();

}
