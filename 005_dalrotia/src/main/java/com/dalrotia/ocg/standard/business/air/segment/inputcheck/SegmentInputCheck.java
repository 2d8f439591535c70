/*
 * Map check for one requested segment, with a single rule: SEGMENT_IDENTIFIER must be present and
 * non-empty. The site context is unused.
 */
package com.dalrotia.ocg.standard.business.air.segment.inputcheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;

public class SegmentInputCheck extends DataMapCheck 
{
	public SegmentInputCheck(SiteContext context)
	{
		addCheck(new SegmentIdCheck("SEGMENT_IDENTIFIER", true));
	}

}
