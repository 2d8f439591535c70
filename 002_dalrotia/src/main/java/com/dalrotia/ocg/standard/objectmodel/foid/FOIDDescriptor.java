package com.dalrotia.ocg.standard.objectmodel.foid;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class FOIDDescriptor.
 */
public class FOIDDescriptor {

	/** The mod code. */
	private String modCode;
	
	/** The foid code. */
	private String foidCode;

	/** The list document descriptors. */
	private List listDocumentDescriptors;

	/**
	 * Instantiates a new fOID descriptor.
	 * 
	 * @param foidCode
	 *            the foid code
	 * @param modCode
	 *            the mod code
	 */
	public FOIDDescriptor(String foidCode, String modCode) {
		this.foidCode = foidCode;
		this.modCode = modCode;
		// Starts as an empty list, so addDocumentDescriptor can append right after construction.
		listDocumentDescriptors = new ArrayList();
	}

	/**
	 * Gets the foid code.
	 * 
	 * @return Returns the foidCode.
	 */
	public String getFoidCode() {
		return foidCode;
	}

	/**
	 * Sets the foid code.
	 * 
	 * @param foidCode
	 *            The foidCode to set.
	 */
	public void setFoidCode(String foidCode) {
		this.foidCode = foidCode;
	}

	/**
	 * Gets the mod code.
	 * 
	 * @return Returns the modCode.
	 */
	public String getModCode() {
		return modCode;
	}

	/**
	 * Sets the mod code.
	 * 
	 * @param modCode
	 *            The modCode to set.
	 */
	public void setModCode(String modCode) {
		this.modCode = modCode;
	}

	/**
	 * Adds the document descriptor.
	 * 
	 * @param documentDescriptor
	 *            the document descriptor
	 */
	public void addDocumentDescriptor(FOIDDocumentDescriptor documentDescriptor) {
		// Appends in call order; the list accepts duplicates and null.
		listDocumentDescriptors.add(documentDescriptor);
	}

	/**
	 * Gets the list document descriptors.
	 * 
	 * @return Returns the listDocumentDescriptors.
	 */
	public List getListDocumentDescriptors() {
		// Returns the held list itself, so changes made through it change this descriptor.
		return listDocumentDescriptors;
	}

	/**
	 * Sets the list document descriptors.
	 * 
	 * @param listDocumentDescriptors
	 *            The listDocumentDescriptors to set.
	 */
	public void setListDocumentDescriptors(List listDocumentDescriptors) {
		// The given list is kept, not copied, and later addDocumentDescriptor calls append to it.
		this.listDocumentDescriptors = listDocumentDescriptors;
	}
}
