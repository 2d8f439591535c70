package com.dalrotia.ocg.standard.objectmodel.mod;

import com.dalrotia.ocg.standard.objectmodel.foid.FOIDDocumentDescriptor;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**This class holds the representation of the information of one FOID.
 * 
 *
 */
public class FOIDPojo implements  Serializable, Cloneable{

	/**
	 * Fixed serial version. Keep it when fields change compatibly, or instances serialized earlier
	 * will fail to load.
	 */
	private static final long serialVersionUID = 4458239183425395642L;
	
	
	/**
	 * {@link FoidCode}
	 */
	private FoidCode m_FOIDCode;
	/**
	 * Foid Label
	 */
	private String m_FOIDName;
	/**
	 * Different Foids required for the particular FOID.
	 */
	private Set<FoidCode> m_listRequired;
	/**
	 * Different Foids Excluded for the particular FOID.
	 */
	private Set<FoidCode> m_listExcluded;
	/**
	 * Priority Number .
	 */
	private int m_priority;
	
	
	/**
	 * The document descriptors of the foid, per traveller ID.
	 */
	private Map<Integer,Set<FOIDDocumentDescriptor>> m_foidDocDescriptorsMap;
	/**
	 * Selection list for the particular airline.
	 */
	private List<String> m_selectionList;
	/**
	 * PaxAssociation.
	 */
	private boolean m_paxAssociation;
	
	/**
	 * Flag to notify whether the product would be marked as pre-negotiated or would be just added as a optional product in the recommendation
	 */
	private boolean preferred = false;
	
	/**
	 * Flag to indicate whether foid is to be added to the product or a airline level default value has to be added for the same product
	 */
	private boolean m_isMandatory;
	
	/**
	 * IDs of the travellers this FOID applies to, kept as the caller's set rather than a copy.
	 */
	private Set<Integer> m_associatedTravellerIds;
	
	/**
	 * The dynamic fields data associated with the foid
	 */
	private Set<FOIDFieldData> m_fieldsData;
	
	/**
	 * constructor
	 * 
	 * @param foidCode 			a {@link FoidCode} object containing the foid code
	 * @param foidName 			a {@link String} object containing the foid label
	 * @param listRequired 		a {@link Set} object containing the foids required for the particular foid
	 * @param listExluded 		a {@link Set} object containing the foids excluded for the particular foid
	 * @param priority 			an int containing the priority of the foid.
	 * @param descriptorsMap 	a {@link Map} object containing the document descriptors per traveller ID.
	 * @param selectionList 	a {@link List}object containing the selection list each foid.
	 * @param paxAssociation	a boolean containing true if pax association is required and false otherwise.
	 * @param isMandatory	a boolean containing true if foid is mandatory to be sent and false otherwise.
	 * @param travelerIds	the IDs of the travellers associated with the foid.
	 */
	public FOIDPojo(final FoidCode foidCode, final String foidName, final Set<FoidCode> listRequired,
			final Set<FoidCode> listExluded, final int priority,
			Map<Integer, Set<FOIDDocumentDescriptor>> descriptorsMap, final List<String> selectionList,
			final boolean paxAssociation,final boolean isMandatory, Set<Integer> travelerIds) {
		// All collections are stored by reference and stay shared with the caller. m_fieldsData is
		// not set here and stays null until setFieldsData is called.
		m_FOIDCode = foidCode;
		m_FOIDName = foidName;
		m_listRequired = listRequired;
		m_listExcluded = listExluded;
		m_priority = priority;
		// The descriptors map must be non-null for getFOIDDocumentDescriptorList to work.
		m_foidDocDescriptorsMap = descriptorsMap;
		m_selectionList = selectionList;
		m_paxAssociation = paxAssociation;
		m_isMandatory = isMandatory;
		m_associatedTravellerIds = travelerIds;
	}

	/**
	 * Getter for {@link #m_FOIDCode}
	 * 
	 * @return {@link #m_FOIDCode}
	 */
	public FoidCode getFOIDCode() {
		return m_FOIDCode;
	}

	/**
	 * Getter for {@link #m_FOIDName}
	 * 
	 * @return {@link #m_FOIDName}
	 */
	public String getFOIDName() {
		return m_FOIDName;
	}
	
	/**
	 * Getter for the descriptors of a traveller in {@link #m_foidDocDescriptorsMap}
	 * 
	 * @return the descriptors of the given traveller
	 */
	public Set<FOIDDocumentDescriptor> getFOIDDocumentDescriptorList(Integer travelerId) {
		// Returns null when the traveller ID has no entry in the map.
		return m_foidDocDescriptorsMap.get(travelerId);
	}

	/**
	 * Getter for {@link #m_listRequired}
	 * 
	 * @return {@link #m_listRequired}
	 */
	public Set<FoidCode> getListRequired() {
		return m_listRequired;
	}

	/**
	 * Getter for {@link #m_listExcluded}
	 * 
	 * @return {@link #m_listExcluded}
	 */
	public Set<FoidCode> getListExcluded() {
		return m_listExcluded;
	}

	/**
	 * Getter for {@link #m_priority}
	 * 
	 * @return {@link #m_priority}
	 */
	public int getPriority() {
		return m_priority;
	}


	/**
	 * Getter for {@link #m_selectionList}
	 * 
	 * @return {@link #m_selectionList}
	 */
	public List<String> getSelectionList() {
		return m_selectionList;
	}

	/**
	 * Getter for {@link #m_paxAssociation}
	 * 
	 * @return {@link #m_paxAssociation}
	 */
	public boolean getPaxAssociation() {
		return m_paxAssociation;
	}
	
	/**
	 * Getter for the flag which notifies whether the Pojo related information is pre-negotiated
	 * 
	 * @return true - If this Pojo was pre-negotiated <br></>
	 * 		   false - otherwise
	 */
	public boolean isPreferred(){
		// False unless setPreferred(true) was called; the constructor never sets it.
		return this.preferred;
	}
	
	/**
	 * Sets the flag which indicates whether the pojo was pre-negotiated or not
	 * 
	 * @param preferred - true if the Pojo information is pre-negotiated, false otherwise
	 */
	public void setPreferred(final boolean preferred){
		this.preferred = preferred;
	}
	
	/**
	 * Getter for {@link #m_isMandatory}
	 * 
	 * @return {@link #m_isMandatory}
	 */
	public boolean isMandatory() {
		return m_isMandatory;
	}
	
	
	public Set<Integer> getAssociatedTravelerIds() {
		return m_associatedTravellerIds;
	}
	
	/**
	 * Returns the live map, so changes made through it alter this pojo.
	 */
	public Map<Integer, Set<FOIDDocumentDescriptor>> getFoidDescriptorsMap() {
		return m_foidDocDescriptorsMap;
	}

	/**
	 *  To compare the objects of foidPojo, we just consider the foid code as it is unique for that particular foid
	 */
	public boolean equals(Object o1) {
		// Only the FOID code is compared, so two pojos with the same code are equal even if name,
		// priority, travellers or descriptors differ. A Set of FOIDPojo therefore keeps one pojo
		// per code.
		if(o1 instanceof FOIDPojo){
			FOIDPojo foidPojo = (FOIDPojo)o1;
			// The other pojo's code must be non-null here.
			return foidPojo.getFOIDCode().equals(this.getFOIDCode());
		}
		return false;
	}

	/**
	 *  To generate the hashcode of the foidPojo, we just consider the foid code as it is unique for that particular foid
	 *  
	 *  @return {@link Integer}
	 *  		| the Hascode representing the foid information
	 */
	public int hashCode() {
		// Consistent with equals: equal codes give equal hashes, and a null code hashes to 0.
		int hFoidCode  = this.getFOIDCode() == null ? 0 : this.getFOIDCode().hashCode();
		return 37 * hFoidCode;
	}

	/**
	 * Getter for {@link #m_fieldsData}
	 *
	 * @return {@link #m_fieldsData}
	 */
	public Set<FOIDFieldData> getFieldsData() {
		return m_fieldsData;
	}
	
	/**
	 * Setter for fields data associated with the foid 
	 *
	 * @param fieldsData	to set to {@link #m_fieldsData}
	 */
	public void setFieldsData(final Set<FOIDFieldData> fieldsData) {
		m_fieldsData = fieldsData;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Prints only the short code, e.g. "FF" for FREQUENT_FLYER, and requires a non-null code.
		return m_FOIDCode.getFoidCode();
	}
}
