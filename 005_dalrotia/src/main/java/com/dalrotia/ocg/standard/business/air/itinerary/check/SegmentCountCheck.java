package com.dalrotia.ocg.standard.business.air.itinerary.check;

import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Check class to make sure there is a limit on the number of segments whose
 * records will be passed on to the core portion.
 *
 *Parameters :<br>
 * -# <code>SITE_MAX_AIR_SEGMENTS</code> : to provide the maximum number of air segments
 */
public class SegmentCountCheck
	implements SimpleDataChecking
{
	/**
	 * This is a running total across all elements of one run, reset to 0 in startCheck.
	 */
	private Integer m_maxSegments = null;
	private int m_segmentsSoFar = 0;

	/**
	 * Implements check in the checking framework DataCheck chain.
	 *
	 * Rules Applied : <br>
	 * -# <code>/ELEMENT</code> is to be present
	 * -# the total number of <code>/ELEMENT/LIST_SEGMENT</code> segments must not exceed the configurable maximum %SITE_MAX_AIR_SEGMENTS
	 *
	 * @param dm0 input dataMap containing s/e data to be checked
	 * @param odm output Datamap
	 * @param el error list
	 * @param ctx site context
	 * @return false if there are too many segments, true otherwise
	 * */
	public boolean doCheck(DataMap dm0, ErrorList el, SiteContext ctx, DataMap odm){

		// The maximum is read once per run from SITE_MAX_AIR_SEGMENTS, defaulting to
		// Constants.MAXIMUM_NUMBER_OF_SEGMENTS.
		if( m_maxSegments == null ) {
			m_maxSegments = 	Services.getInteger(null, null, null, ctx,
								"SITE_MAX_AIR_SEGMENTS", Constants.MAXIMUM_NUMBER_OF_SEGMENTS);
		}

		// No RuntimeException is caught in this method, so one raised here reaches the caller.
		DataList segmentList = dm0.getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT");

		if(segmentList != null) // skip elements without a list of segments
		{
			// All segments of the element are counted regardless of TYPE. With elements of 2, 3
			// and 2 segments and a maximum of 6, the third element fails with a total of 7.
			m_segmentsSoFar += segmentList.getElementCount();
			// Once the total exceeds the maximum, every later element with segments also fails.
			if( m_segmentsSoFar > m_maxSegments.intValue() )
			{
				el.add(10207,
					   "ELEMENT/LIST_SEGMENT");
				return false;
			}
		} // check only if there is a list of segments

		return true;
	}// end of the method doCheck

	/**
	 * Implements the startCheck method as required by the interface
	 * Initilaises the child segment count to 0 and the maximum number of child segments to null
	 * */
	public void startCheck()
	{
		m_segmentsSoFar = 0;
		m_maxSegments = null;
	}

	/**
	 * Implements the endCheck method as required by the interface
	 * NOP for this class
	 * */
	public void endCheck()
	{
		// NOP
	}

} // end of the class SegmentCountCheck
