package com.dalrotia.ocg.standard.business.air.itinerary.check;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * This java class represents the check that only a configurable number of surface segments is accepted in the request.
 * 
 *Parameters :<br>
 * -# <code>SITE_MAX_NUM_SURFACE</code> : Maximum number of allowed surface segments
 */
public class SurfaceSegmentCountCheck
	implements ContextualDataChecking
{
	/**
	 * Both fields are reset in startCheck, so the maximum is read again and the count restarts for
	 * each run.
	 */
	private Integer m_maxSurfaceSegments = null;
	private int m_surfaceSegmentsSoFar = 0;

	/**
	 * Implements check in the checking framework DataCheck chain.
	 *
	 * Rules Applied : <br>
	 * -# <code>/ELEMENT </code> is to be present
	 * -# elements whose <code>/TYPE</code> is 'S' are counted
	 * -# the count must not exceed the specified maximum
	 *
	 * @param dl input list containing element to be checked.
	 * @param idx index of read information in list
	 * @param el error list
	 * @param ctx site context
	 * @param odm output Datamap
	 * @return false if there are too many surface segments, true otherwise
	 * */
	public boolean doCheck(DataList dl, int idx, ErrorList el, SiteContext ctx, DataMap odm)
	{
		try{
			// Index 0 is never counted. AddSurfaceSegments always keeps the original first element
			// first, so it never inserts a surface element there.
			if(idx >0)
			{
				if( m_maxSurfaceSegments == null )
					m_maxSurfaceSegments = Services.getInteger(null, null, null, ctx,
														"SITE_MAX_NUM_SURFACE",
														Constants.MAXIMUM_NUMBER_OF_SURFACE_SEGMENTS);

				// This counts TYPE "S" in any case, including elements inserted by
				// AddSurfaceSegments and any already in the input.
				DataMap element = dl.getDataMapAt(idx).getDataMap("ELEMENT");
				// if the element is a surface portion, count it
				if(element.isThere("TYPE") && element.getString("TYPE").equalsIgnoreCase("S"))
				{
					m_surfaceSegmentsSoFar++;
					// With a maximum of 2, the third surface element fails, and so does every
					// later one.
					if( m_surfaceSegmentsSoFar > m_maxSurfaceSegments.intValue() )
					{
						if(Log.getLogLevel() <= 20000) Log.info(this, "Too many surface segments " + m_surfaceSegmentsSoFar);
						el.add(10204,
							   "ELEMENT/LIST_SEGMENT");
						return false;
					}
				}	
			}
		} catch(RuntimeException re) {
			// it is ok if datamap has no element of specified name
			Log.warning(this, "Unexpected RuntimeException while checking surface segments: " + re.toString());
		}
		// A RuntimeException is logged without its stack trace and treated as a pass.
		return true;
	}// end of the method doCheck

	/**
	 * Implements the startCheck method as required by the interface
	 * Initilaises m_surfaceSegmentsSoFar to 0 and m_maxSurfaceSegments to null,
	 * */
	public void startCheck()
	{
		m_surfaceSegmentsSoFar = 0;
		m_maxSurfaceSegments = null;
	}

	/**
	 * Implements the endCheck method as required by the interface
	 * NOP for this class
	 * */
	public void endCheck()
	{
		// NOP
	}

} // end of the class SurfaceSegmentCountCheck
