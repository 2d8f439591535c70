package com.dalrotia.ocg.standard.access.powered.pnr.retrieve;

import java.util.List;

/**
 * Used to retrieve information about an element containing flight or rail segment(s).
 * @deprecated
 */
@Deprecated
public class IndivElement {
	
	/**
	 * Deprecated holder. The list setters store copies as arrays, while the getters return the
	 * stored array itself.
	 */
	protected String segmentType;
    protected String segmentTattoo;
    protected Integer lineNumber;
    protected String[] listOfSegments;
    protected String[] listOfTravellers;
    /**
     * Unlike the other fields, this one is private, so subclasses reach it only through its
     * accessors.
     */
    private String[] listOtherReferences;
    protected String freeText;
	/**
	 * @return the freeText
	 */
	public String getFreeText() {
		return freeText;
	}
	/**
	 * @param freeText the freeText to set
	 */
	public void setFreeText(String freeText) {
		this.freeText = freeText;
	}
	/**
	 * @return the lineNumber
	 */
	public Integer getLineNumber() {
		return lineNumber;
	}
	/**
	 * @param lineNumber the lineNumber to set
	 */
	public void setLineNumber(Integer lineNumber) {
		this.lineNumber = lineNumber;
	}
	/**
	 * @return the listOfSegments
	 */
	public String[] getListOfSegments() {
		// Returns the stored array, so changes made by the caller alter this element. The result
		// is null until the setter has run.
		return listOfSegments;
	}
	/**
	 * @param listOfDetSegments the listOfSegments to set
	 */
	public void setListOfSegments(List<String> listOfDetSegments) {
		// A null list throws NullPointerException here. Later changes to the list are not
		// reflected, since its contents are copied into a new array.
		this.listOfSegments = listOfDetSegments.toArray(new String[listOfDetSegments.size()]);
	}
	/**
	 * @return the listOfTravellers
	 */
	public String[] getListOfTravellers() {
		return listOfTravellers;
	}
	/**
	 * @param listOfTravellers the listOfTravellers to set
	 */
	public void setListOfTravellers(List<String> listOfTravellers) {
		this.listOfTravellers = listOfTravellers.toArray(new String[listOfTravellers.size()]);
	}
	/**
	 * @return the listOtherReferences
	 */
	public String[] getListOtherReferences() {
		return listOtherReferences;
	}
	/**
	 * @param listOthersReferences the listOtherReferences to set
	 */
	public void setListOtherReferences(List<String> listOthersReferences) {
		this.listOtherReferences = listOthersReferences.toArray(new String[listOthersReferences.size()]);
	}
	/**
	 * @return the segmentTattoo
	 */
	public String getSegmentTattoo() {
		return segmentTattoo;
	}
	/**
	 * @param segmentTattoo the segmentTattoo to set
	 */
	public void setSegmentTattoo(String segmentTattoo) {
		this.segmentTattoo = segmentTattoo;
	}
	/**
	 * @return the segmentType
	 */
	public String getSegmentType() {
		return segmentType;
	}
	/**
	 * @param segmentType the segmentType to set
	 */
	public void setSegmentType(String segmentType) {
		this.segmentType = segmentType;
	}


}
