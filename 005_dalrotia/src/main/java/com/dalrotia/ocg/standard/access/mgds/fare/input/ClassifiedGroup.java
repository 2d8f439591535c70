package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * classified group set
 */
/*
 * <ClassifiedGroup><SegmentIDRef>|=segment id</SegmentIDRef>...
 * <FareBasisCode>|=fare basis code</FareBasisCode>
 * <FareBasisPattern>|=fare basis pattern</FareBasisPattern>
 * <PseudoCityCode>|=pseudo city code</PseudoCityCode></ClassifiedGroup>
 */
public class ClassifiedGroup extends RequestDataMap {

	public ClassifiedGroup() {

		super(TagsPassApi.ClassifiedGroup);
	}

	/**
	 * Add the segment ids to be priced.
	 * 
	 * @param segmentIDRef
	 */
	public void addSegmentIDRef(String segmentIDRef) {

		if (segmentIDRef != null) {

			// Segment ids accumulate in one list, created on the first non-null id; null ids are
			// ignored.
			DataList dl = m_query.getAsDataList(TagsPassApi.SegmentIDRef);

			if (dl == null) {

				dl = new DataList();

				m_query.put(TagsPassApi.SegmentIDRef, dl);
			}

			dl.add(segmentIDRef);
		}
	}

	/**
	 * Set the fare basis code of the classified fare group.
	 * 
	 * @param fareBasisCode
	 */
	public void setFareBasisCode(String fareBasisCode) {

		// These setters pass the value to put as given, without the null check or upper-casing
		// used elsewhere in this package.
		m_query.put(TagsPassApi.FareBasisCode, fareBasisCode);

	}

	/**
	 * Set the fare basis pattern restriction for the classified fare group.
	 * 
	 * @param fareBasisPattern
	 */
	public void setFareBasisPattern(String fareBasisPattern) {

		m_query.put(TagsPassApi.FareBasisPattern, fareBasisPattern);

	}

	/**
	 * Set the pseudo city code of the classified fare group.
	 * 
	 * @param pseudoCityCode
	 */
	public void setPseudoCityCode(String pseudoCityCode) {

		m_query.put(TagsPassApi.PseudoCityCode, pseudoCityCode);

	}
}
