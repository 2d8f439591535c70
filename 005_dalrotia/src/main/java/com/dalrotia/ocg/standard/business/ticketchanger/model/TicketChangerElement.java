/*
 * Holds one changed itinerary item, read from a DataMap: its item id, where the id comes from, a
 * type and its segment updates. fromDataMap reads the keys ITEM_ID, ITEM_ID_SOURCE and TYPE. It
 * builds the segments from LIST_SEGMENT_UPDATE through TicketChangerSegment.fromDataList.
 * fromDataList converts each map of a DataList in order.
 */
package com.dalrotia.ocg.standard.business.ticketchanger.model;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

public class TicketChangerElement {

    private Integer itemId;
    private String itemIdSource;
    private String type;
    /**
     * Null when the LIST_SEGMENT_UPDATE list is absent, because TicketChangerSegment.fromDataList
     * returns null for a null list.
     */
    List<TicketChangerSegment> segments;

    public TicketChangerElement (Integer itemId) {
        this.itemId = itemId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getItemIdSource() {
        return itemIdSource;
    }

    public void setItemIdSource(String itemIdSource) {
        this.itemIdSource = itemIdSource;
    }

    public String getType () {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<TicketChangerSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<TicketChangerSegment> segments) {
        this.segments = segments;
    }

    public static TicketChangerElement fromDataMap(DataMap dm) {
		if (dm != null) {
			TicketChangerElement elem = new TicketChangerElement(dm.getInteger("ITEM_ID"));
			elem.setItemIdSource(dm.getString("ITEM_ID_SOURCE"));
			elem.setType(dm.getString("TYPE"));
			elem.setSegments(TicketChangerSegment.fromDataList(dm
					.getAsDataList("LIST_SEGMENT_UPDATE")));
			return elem;

		} else		return null;
    }

    public static List<TicketChangerElement> fromDataList(DataList dm) {
    	// A null list gives null, not an empty list.
    	if (dm == null) return null;
    	ArrayList<TicketChangerElement> list = new ArrayList<TicketChangerElement>(dm.size());
    	for (int i = 0; i < dm.size(); i++) {
    		// Keeps position and size, so a null map at index i gives a null entry at index i.
    		list.add(TicketChangerElement.fromDataMap(dm.getDataMapAt(i)));
    	}
    	return list;
    }
}
