package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Container for OverrideInformation.
 */
public class OverrideInformation extends DataHashMap {
	/** Tag for attributeDetails element in the tree. */
	public static final String ATRIBUTE_DETAILS_TAG = "attributeDetails";

	/** Tag for attributeType element in the tree. */
	public static final String ATTRIBUTE_TYPE_TAG = "attributeType";

	/** Tag for attributeDescription element in the tree. */
	public static final String ATTRIBUTE_DESCRIPTION_TAG = "attributeDescription";

	/**
	 * Created and stored under attributeDetails by the constructor. It is never reassigned, so
	 * entries added later appear in that same map value.
	 */
	private DataList m_attributeDetails = null;

	/**
	 * Builds a new DataMap.
	 * @return A new DataMap
	 */
	public static DataMap buildDataMap() {
		return VerbHandler.buildDataMap();
	}
	/**
	 * Constructor for new OverrideInformation.
	 */
	public OverrideInformation() {
		super(VerbHandler.buildDataMap());
		m_attributeDetails = new DataList();
		put(ATRIBUTE_DETAILS_TAG, m_attributeDetails);
	}

	/**
	 * Create new OverrideInformation.
	 * @return OverrideInformation A new OverrideInformation.
	 */
	static public OverrideInformation newOverrideInformation() {
		return new OverrideInformation();
	}
	
	/**
	 * Add AttributeDetails data structure (related element in the tree is
	 * <code>attributeDetails</code>) without attribute description.
	 * 
	 * @param attributeType
	 *            AttributeType
	 */
	public void addRefDetails(String attributeType) {
		addRefDetails(attributeType, null);
	}

	/**
	 * Add AttributeDetails data structure (related element in the tree is
	 * <code>attributeDetails</code>).
	 * 
	 * @param attributeType
	 *            AttributeType
	 * @param attributeDescription 
	 * 			   AttributeDescription -- May be null to leave it out.
	 */
	public void addRefDetails(String attributeType, String attributeDescription) {

		// Always true after construction, since the constructor is the only place that assigns the
		// list.
		if (m_attributeDetails != null) {
			DataMap m_attrDetails = buildDataMap();
			// Add Additional information to the Map if user provides the
			// information
			m_attrDetails.put(ATTRIBUTE_TYPE_TAG, attributeType);
			// A null description is left out of the entry rather than stored.
			if (attributeDescription != null) {
				m_attrDetails.put(ATTRIBUTE_DESCRIPTION_TAG, attributeDescription);
			}

			m_attributeDetails.add(m_attrDetails);
		}
	}

	/**
	 * Return if specified attributeType is already existing in this data
	 * structure.
	 * 
	 * @param attributeType
	 *            AttributeType to look for
	 * @return true if this overrideInformation contains this parameter.
	 */
	public boolean isThisAttributeContained(String attributeType) {
		// Type matching uses equals, so it is exact and case-sensitive for strings. It returns on
		// the first match.
		for (int i = 0; i < m_attributeDetails.getElementCount(); i++) {
			if (m_attributeDetails.getDataMapAt(i).get(ATTRIBUTE_TYPE_TAG)
					.equals(attributeType)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * If the attribute type A already exists then it is replaced with attribute type B.
	 */
	public void changeAttributeTypeAToAttributeTypeB(String attributeTypeA, String attributeTypeB) {
		
		// Replacing removes A's entry and appends B at the end, without a description. B therefore
		// moves to the last position, and any description A had is lost.
		for (int i = 0; i < m_attributeDetails.getElementCount(); i++) {
			if (m_attributeDetails.getDataMapAt(i).get(ATTRIBUTE_TYPE_TAG)
					.equals(attributeTypeA)) {
				m_attributeDetails.remove(i);
				addRefDetails(attributeTypeB);
			}
		}
	}
}
