/*
 * Holds a segment update, a segment id and a type, read from a DataMap's SEGMENT_ID and TYPE keys.
 * fromDataList maps each DataMap of a DataList through fromDataMap, keeping the order. A null
 * input gives null at both levels.
 */
package com.dalrotia.ocg.standard.business.ticketchanger.model;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

public class TicketChangerSegment {

    private Integer segmentId;
    private String type;

    public TicketChangerSegment(Integer segmentId, String type) {
        this.segmentId = segmentId;
        this.type = type;
    }

    public Integer getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(Integer segmentId) {
        this.segmentId = segmentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static TicketChangerSegment fromDataMap(DataMap dm) {
		if (dm != null) {
				return new TicketChangerSegment(
						dm.getInteger("SEGMENT_ID"),
						dm.getString("TYPE"));
		} else
			return null;
	}

	public static List<TicketChangerSegment> fromDataList(DataList dm) {
		if (dm == null)
			return null;
		// Sized to the input; null maps in the input become null entries, so the result has one
		// entry per input map.
		ArrayList<TicketChangerSegment> list = new ArrayList<TicketChangerSegment>(
				dm.size());
		for (int i = 0; i < dm.size(); i++) {
			list.add(TicketChangerSegment.fromDataMap(dm.getDataMapAt(i)));
		}
		return list;
	}
}
