/*
 * Holds a relationship code plus nested Name and BirthDate datasets and implements the Dataset
 * hooks for them. Index 0 is the string, and indices 1 and 2 are the nested datasets, which is
 * what FIRST_STRUCT_IDX marks. Loading resolves each nested dataset by a numeric id through
 * dsLoadContainer. Diffing and cloning recurse into the children, and addSubDatasets registers the
 * whole tree in a container. The no-argument child getters create missing children, so calling
 * them changes what isDefined reports.
 */
package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class RelationshipWithName extends Dataset {

	/** The _relationshipCode element. */
	/** The family relationship code. */
	private String _relationshipCode;

	/** The _name element. */
	private Name _name;

	/** The _birthDate element. */
	private BirthDate _birthDate;

	public final static String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.RelationshipWithName";
	public static String DS_VERSION = "e01ff46f01ccdc58f37c231965d7bfa";
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.RelationshipWithName\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"e01ff46f01ccdc58f37c231965d7bfa\">\r\n\t<DataStructure>\r\n\t\t<DatasetRef name=\"Name\" type=\"com.dalrotia.cdp.domain.profile.traveller.Name\"/>\r\n\t\t<DatasetRef name=\"BirthDate\" type=\"com.dalrotia.cdp.domain.profile.traveller.BirthDate\"/>\r\n\t\t<Element name=\"RelationshipCode\" type=\"string\"/>\r\n\t</DataStructure>\r\n</DatasetDefinition>";

	private static final String RELATIONSHIPCODE_LIT = "RelationshipCode";
	private static final String NAME_LIT = "Name";
	private static final String BIRTHDATE_LIT = "BirthDate";
	/**
	 * This order sets the ELT_ indices: RelationshipCode is 0, Name 1 and BirthDate 2, so
	 * sub-datasets start at index 1.
	 */
	private static final String CLASS_MEMBERS[] = { RELATIONSHIPCODE_LIT, NAME_LIT, BIRTHDATE_LIT };

	public final int ELT_RELATIONSHIPCODE = 0;
	public final int ELT_NAME = 1;
	public final int ELT_BIRTHDATE = 2;
	private static final int FIRST_STRUCT_IDX = 1; // index of the first sub-dataset element

	public RelationshipWithName() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/*
	 * Get methods
	 */
	/** The family relationship code. */
	public String getRelationshipCode() {
		return getRelationshipCode(true);
	}

	/** The family relationship code. */
	public String getRelationshipCode(boolean initIfNull) {
		if (initIfNull && _relationshipCode == null)
			return "";
		return _relationshipCode;
	}

	/** The Name; created on demand. */
	public Name getName() {
		return getName(true);
	}

	/** The Name; created if missing and initIfNull is set. */
	public Name getName(boolean initIfNull) {
		// Unlike the string getter, this stores the new Name. After getName(), isDefined(ELT_NAME)
		// returns true and writeDiff includes the Name.
		if (initIfNull && _name == null)
			_name = new Name();
		return _name;
	}

	/** The BirthDate; created on demand. */
	public BirthDate getBirthDate() {
		return getBirthDate(true);
	}

	/** The BirthDate; created if missing and initIfNull is set. */
	public BirthDate getBirthDate(boolean initIfNull) {
		if (initIfNull && _birthDate == null)
			_birthDate = new BirthDate();
		return _birthDate;
	}

	/*
	 * Set methods
	 */
	/** The family relationship code. */
	public void setRelationshipCode(String newVal) {
		_relationshipCode = newVal;
	}

	/** The Name. */
	public void setName(Name newVal) {
		_name = newVal;
	}

	/** The BirthDate. */
	public void setBirthDate(BirthDate newVal) {
		_birthDate = newVal;
	}

	/*
	 * Dataset Implementation
	 */
	public boolean isDefined(int elementId) {
		switch (elementId) {
		case ELT_RELATIONSHIPCODE:
			return _relationshipCode != null;
		case ELT_NAME:
			return _name != null;
		case ELT_BIRTHDATE:
			return _birthDate != null;
		}
		return false;
	}

	public void writeDiff(DsDiffCtxt dc, Object oRef) {

		RelationshipWithName ref = null;
		if(!ignore_ref && oRef!=null && oRef instanceof RelationshipWithName)
			ref = (RelationshipWithName)oRef;
	
		writeCtxtElement(dc, ref, "RelationshipWithName");
		if(ref!=null) {
			dc.addValueElement(RELATIONSHIPCODE_LIT, _relationshipCode, ref._relationshipCode);
			// Sub-datasets go through the context's writeDiff against the reference's child of the
			// same name, not through addValueElement.
			dc.writeDiff(NAME_LIT, _name, ref._name);
			dc.writeDiff(BIRTHDATE_LIT, _birthDate, ref._birthDate);
		} else {
			if(ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(RELATIONSHIPCODE_LIT, _relationshipCode);
			// Without a reference, each child is written as a sub-dataset reference, and a null
			// child is passed along as it is.
			dc.addSubDatasetRef(NAME_LIT, _name);
			dc.addSubDatasetRef(BIRTHDATE_LIT, _birthDate);
		}
		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int ElementIdx, String s) {
		try {
			switch (ElementIdx) {
			case ELT_RELATIONSHIPCODE:
				_relationshipCode = s;
				return null;
			case ELT_NAME:
				// The text is read as a numeric dataset id: for example "12" asks the load
				// container for the Name with id 12. The lookup runs only when no Name is set yet
				// and a container is present.
				if (_name == null && dsLoadContainer != null)
					_name = (Name) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.Name",
							Integer.parseInt(s), true);
				// If no lookup happened or it gave null, getName() creates and stores an empty
				// Name, so this case never returns null.
				return getName();
			case ELT_BIRTHDATE:
				if (_birthDate == null && dsLoadContainer != null)
					_birthDate = (BirthDate) dsLoadContainer.getDataset(
							"com.dalrotia.cdp.domain.profile.traveller.BirthDate", Integer.parseInt(s), true);
				return getBirthDate();
			default:
				return null;
			}
		} catch (NumberFormatException ex) {
			System.out.println("[RelationshipWithName.loadElement] Invalid number: " + s);
			return null;
		}
	}

	public void delete(int elementId) {
		switch (elementId) {
		case ELT_RELATIONSHIPCODE: // Undefine _relationshipCode
			_relationshipCode = null;
			break;
		case ELT_NAME: // Undefine _name
			_name = null;
			break;
		case ELT_BIRTHDATE: // Undefine _birthDate
			_birthDate = null;
			break;
		}
	}

	public Dataset clone(DsCloneCtxt cc) {
		RelationshipWithName c = null;
		if (cc != null)
			c = (RelationshipWithName) cc.getClone(this);
		if (c != null)
			return c;

		c = new RelationshipWithName();
		c._relationshipCode = this._relationshipCode;
		if (cc != null) {
			// The copy is registered before the children are cloned, so a child path that leads
			// back to this instance gets c from getClone instead of cloning it again.
			cc.addClone(this, c);
			if (this._name != null)
				c._name = (Name) this._name.clone(cc);
			if (this._birthDate != null)
				c._birthDate = (BirthDate) this._birthDate.clone(cc);
		}
		return c;
	}

	@Override
	public void addSubDatasets(DsContainer dc) {
		// Each non-null child is added to the container and then adds its own sub-datasets, so the
		// tree is registered depth-first, Name before BirthDate.
		if (_name != null) {
			dc.addDataset(_name);
			_name.addSubDatasets(dc);
		}
		if (_birthDate != null) {
			dc.addDataset(_birthDate);
			_birthDate.addSubDatasets(dc);
		}
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}
}
