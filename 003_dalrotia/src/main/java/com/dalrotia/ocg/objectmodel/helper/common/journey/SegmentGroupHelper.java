/*
 * Answers whether a segment belongs to any group of MARRIED type by scanning the given group
 * iterator, and each married group's entities, for that exact segment object.
 */
package com.dalrotia.ocg.objectmodel.helper.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentGroup;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentGroupTypeEnum;

import java.util.Iterator;

public class SegmentGroupHelper {
	
	private SegmentGroupHelper() {
	}
	
	public static boolean isSegmentMarried(Iterator segmentGroupIt, Segment segment) {
		if (segmentGroupIt != null) {
			while (segmentGroupIt.hasNext()) {
				SegmentGroup segmentGroup = (SegmentGroup) segmentGroupIt.next();
				if (SegmentGroupTypeEnum.MARRIED.equals(segmentGroup.getType())) {
					for (Iterator it = segmentGroup.getEntitiesIterator(); it.hasNext();) {
						// Identity comparison rather than equals, so an equal but distinct segment
						// object is not counted as married.
						if (segment == it.next()) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
}
