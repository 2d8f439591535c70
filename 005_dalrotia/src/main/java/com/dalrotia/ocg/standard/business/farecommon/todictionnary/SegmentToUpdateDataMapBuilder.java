/*
 * Builds the small dictionary used to tell which segment to update: the segment id, and its modify
 * status under TYPE when one exists.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class SegmentToUpdateDataMapBuilder implements DataMapBuilderInterface<Segment>{

	private static final SegmentToUpdateDataMapBuilder m_instance = new SegmentToUpdateDataMapBuilder();

	public static DataMapBuilderInterface<Segment> getInstanceOf() {
		return m_instance;
	}

	protected SegmentToUpdateDataMapBuilder() {
		super();
	}

	@Override
	public DataMap build(Segment segment, DataMapBuilderContext context) {
		DataMap segmentDM = new DataMap();

		segmentDM.put("SEGMENT_ID", Integer.valueOf(segment.getId()));

		String status = segment.getTicketChangerModifyStatus();
		// When there is no modify status, the map holds only SEGMENT_ID.
		if(null != status){
			segmentDM.put("TYPE", segment.getTicketChangerModifyStatus());
		}

		return segmentDM;
	}
}
