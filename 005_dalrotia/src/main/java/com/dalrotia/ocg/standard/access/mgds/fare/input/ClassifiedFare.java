package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Classified fare input set.
 */
/*
 * <ClassifiedFare><ClassifiedGroup>classified group ->
 * ClassifiedGroup</ClassifiedGroup> <SegmentIDRef>|=segment id</SegmentIDRef>...
 * <FareBasisCode>|=fare basis code</FareBasisCode>
 * <FareBasisPattern>|=fare basis pattern</FareBasisPattern>
 * <PseudoCityCode>|=pseudo city code</PseudoCityCode></ClassifiedGroup>...
 * <TravellerIDRef>|=traveller id</TravellerIDRef>... </ClassifiedFare>
 */
public class ClassifiedFare extends RequestDataMap {

	/**
	 * Held only in this field; no method here writes it into the request map.
	 */
	protected String qFees;

	/**
	 * constructor
	 */
	public ClassifiedFare() {

		super(TagsPassApi.ClassifiedFare);
	}

	/**
	 * Add the classified level for pricing.
	 * 
	 * @param classifiedGroup
	 */
	public void addClassifiedGroup(ClassifiedGroup classifiedGroup) {

		if (classifiedGroup != null) {

			// The list is created on first use, so the ClassifiedGroup element exists only once a
			// group has been added.
			DataList dl = m_query.getAsDataList(TagsPassApi.ClassifiedGroup);

			if (dl == null) {

				dl = new DataList();

				m_query.put(TagsPassApi.ClassifiedGroup, dl);
			}

			// Each call appends, giving one ClassifiedGroup entry per group in call order; null
			// groups are skipped.
			dl.add(classifiedGroup.getDataMap());
		}

	}

	/**
	 * Add the traveller reference number.
	 * 
	 * @param travellerIDRef
	 */
	public void addTravellerIDRef(String travellerIDRef) {

		if (travellerIDRef != null) {

			DataList dl = m_query.getAsDataList(TagsPassApi.TravellerIDRef);

			if (dl == null) {

				dl = new DataList();

				m_query.put(TagsPassApi.TravellerIDRef, dl);
			}

			dl.add(travellerIDRef);
		}

	}

	/**
	 * @return the qFees
	 */
	public String getQFees() {

		return qFees;
	}

	/**
	 * @param qFees
	 *            the qFees to set
	 */
	public void setQFees(String qFees) {
		this.qFees = qFees;
	}

}
