package com.dalrotia.jcp.objectmodel.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Holds one Metadata per attribute of a DocoRequestObject, plus one for the object as a whole. The
 * serialized form depends on the order of these nine fields, and readExternal and writeExternal
 * must keep that order in step.
 */
public class DocoRequestObjectMetadataHolder extends EntityImpl implements Entity {
	/**
	 * Every field starts as an empty Metadata, so a getter returns null only after a setter or
	 * readExternal has stored null.
	 */
	private Metadata airlineCodeMetadata = new Metadata();

	private Metadata dateOfBirthMetadata = new Metadata();

	private Metadata docoRequestObjectClassLevelMetadata = new Metadata();

	private Metadata documentTypeMetadata = new Metadata();

	private Metadata infantMetadata = new Metadata();

	private Metadata visaCountryMetadata = new Metadata();

	private Metadata visaDateOfIssueMetadata = new Metadata();

	private Metadata visaNumberMetadata = new Metadata();

	private Metadata visaPlaceOfIssueMetadata = new Metadata();

	/**
	 * Gets the metadata information for airlineCode.
	 * 
	 * @return The metadata information for airlineCode.
	 */
	public Metadata getAirlineCodeMetadata() {
		return this.airlineCodeMetadata;
	}

	/**
	 * Sets the metadata information for airlineCode.
	 * 
	 * @param airlineCodeMetadata
	 *            The metadata information for airlineCode.
	 */
	public void setAirlineCodeMetadata(Metadata airlineCodeMetadata) {
		this.airlineCodeMetadata = airlineCodeMetadata;
	}

	/**
	 * Gets the metadata information for dateOfBirth.
	 * 
	 * @return The metadata information for dateOfBirth.
	 */
	public Metadata getDateOfBirthMetadata() {
		return this.dateOfBirthMetadata;
	}

	/**
	 * Sets the metadata information for dateOfBirth.
	 * 
	 * @param dateOfBirthMetadata
	 *            The metadata information for dateOfBirth.
	 */
	public void setDateOfBirthMetadata(Metadata dateOfBirthMetadata) {
		this.dateOfBirthMetadata = dateOfBirthMetadata;
	}

	/**
	 * Gets the metadata information for docoRequestObjectClassLevel.
	 * 
	 * @return The metadata information for docoRequestObjectClassLevel.
	 */
	public Metadata getDocoRequestObjectClassLevelMetadata() {
		return this.docoRequestObjectClassLevelMetadata;
	}

	/**
	 * Sets the metadata information for docoRequestObjectClassLevel.
	 * 
	 * @param docoRequestObjectClassLevelMetadata
	 *            The metadata information for docoRequestObjectClassLevel.
	 */
	public void setDocoRequestObjectClassLevelMetadata(Metadata docoRequestObjectClassLevelMetadata) {
		this.docoRequestObjectClassLevelMetadata = docoRequestObjectClassLevelMetadata;
	}

	/**
	 * Gets the metadata information for documentType.
	 * 
	 * @return The metadata information for documentType.
	 */
	public Metadata getDocumentTypeMetadata() {
		return this.documentTypeMetadata;
	}

	/**
	 * Sets the metadata information for documentType.
	 * 
	 * @param documentTypeMetadata
	 *            The metadata information for documentType.
	 */
	public void setDocumentTypeMetadata(Metadata documentTypeMetadata) {
		this.documentTypeMetadata = documentTypeMetadata;
	}

	/**
	 * Gets the metadata information for infant.
	 * 
	 * @return The metadata information for infant.
	 */
	public Metadata getInfantMetadata() {
		return this.infantMetadata;
	}

	/**
	 * Sets the metadata information for infant.
	 * 
	 * @param infantMetadata
	 *            The metadata information for infant.
	 */
	public void setInfantMetadata(Metadata infantMetadata) {
		this.infantMetadata = infantMetadata;
	}

	/**
	 * Gets the metadata information for visaCountry.
	 * 
	 * @return The metadata information for visaCountry.
	 */
	public Metadata getVisaCountryMetadata() {
		return this.visaCountryMetadata;
	}

	/**
	 * Sets the metadata information for visaCountry.
	 * 
	 * @param visaCountryMetadata
	 *            The metadata information for visaCountry.
	 */
	public void setVisaCountryMetadata(Metadata visaCountryMetadata) {
		this.visaCountryMetadata = visaCountryMetadata;
	}

	/**
	 * Gets the metadata information for visaDateOfIssue.
	 * 
	 * @return The metadata information for visaDateOfIssue.
	 */
	public Metadata getVisaDateOfIssueMetadata() {
		return this.visaDateOfIssueMetadata;
	}

	/**
	 * Sets the metadata information for visaDateOfIssue.
	 * 
	 * @param visaDateOfIssueMetadata
	 *            The metadata information for visaDateOfIssue.
	 */
	public void setVisaDateOfIssueMetadata(Metadata visaDateOfIssueMetadata) {
		this.visaDateOfIssueMetadata = visaDateOfIssueMetadata;
	}

	/**
	 * Gets the metadata information for visaNumber.
	 * 
	 * @return The metadata information for visaNumber.
	 */
	public Metadata getVisaNumberMetadata() {
		return this.visaNumberMetadata;
	}

	/**
	 * Sets the metadata information for visaNumber.
	 * 
	 * @param visaNumberMetadata
	 *            The metadata information for visaNumber.
	 */
	public void setVisaNumberMetadata(Metadata visaNumberMetadata) {
		this.visaNumberMetadata = visaNumberMetadata;
	}

	/**
	 * Gets the metadata information for visaPlaceOfIssue.
	 * 
	 * @return The metadata information for visaPlaceOfIssue.
	 */
	public Metadata getVisaPlaceOfIssueMetadata() {
		return this.visaPlaceOfIssueMetadata;
	}

	/**
	 * Sets the metadata information for visaPlaceOfIssue.
	 * 
	 * @param visaPlaceOfIssueMetadata
	 *            The metadata information for visaPlaceOfIssue.
	 */
	public void setVisaPlaceOfIssueMetadata(Metadata visaPlaceOfIssueMetadata) {
		this.visaPlaceOfIssueMetadata = visaPlaceOfIssueMetadata;
	}

	/**
	 * Gets the DocoRequestObjectMetadataHolder instance associated with the
	 * DocoRequestObject instance.
	 * 
	 * @param docoRequestObject
	 *            The DocoRequestObject instance to be accessed.
	 * @return The DocoRequestObjectMetadataHolder instance associated with the
	 *         DocoRequestObject instance.
	 */
	public static DocoRequestObjectMetadataHolder getMetaHolder(DocoRequestObject docoRequestObject) {
		// Creates the holder on first use and stores it on the object, so later calls return the
		// same instance. A null docoRequestObject throws NullPointerException.
		if (docoRequestObject.docoRequestObjectMetadataHolder == null) {
			docoRequestObject.docoRequestObjectMetadataHolder = new DocoRequestObjectMetadataHolder();
		}
		return docoRequestObject.docoRequestObjectMetadataHolder;
	}

	public void accept(Visitor v) {
		// A null visitor is ignored rather than failing.
		if (v == null) {
			return;
		}
		// When visit returns false, the visitor has declined this node and its children are
		// skipped.
		if (!v.visit(this)) {
			return;
		}
		visitChildren(v);
	}

	/**
	 * Adds nothing to the parent's traversal; the Metadata fields are not handed to the visitor
	 * here.
	 */
	public void visitChildren(Visitor v) {
		super.visitChildren(v);
	}

	/**
	 * Creates a copy of this DocoRequestObjectMetadataHolder instance.
	 * 
	 * @return An Object that is a copy of this DocoRequestObjectMetadataHolder
	 *         instance.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone() already copies every field reference, so these assignments keep the same
		// sharing. The clone and the original hold the same Metadata instances, and a change made
		// through one is seen by the other.
		DocoRequestObjectMetadataHolder result = (DocoRequestObjectMetadataHolder) super.clone();
		result.airlineCodeMetadata = this.airlineCodeMetadata;
		result.dateOfBirthMetadata = this.dateOfBirthMetadata;
		result.docoRequestObjectClassLevelMetadata = this.docoRequestObjectClassLevelMetadata;
		result.documentTypeMetadata = this.documentTypeMetadata;
		result.infantMetadata = this.infantMetadata;
		result.visaCountryMetadata = this.visaCountryMetadata;
		result.visaDateOfIssueMetadata = this.visaDateOfIssueMetadata;
		result.visaNumberMetadata = this.visaNumberMetadata;
		result.visaPlaceOfIssueMetadata = this.visaPlaceOfIssueMetadata;
		return result;
	}

	/**
	 * Reads the object from an external source.
	 * 
	 * @param in
	 *            The stream to be used for reading the object.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads the two-byte header written by writeExternal. A set bit means that field was null
		// and no object follows for it. Bits 0 to 7 of the first byte cover the first eight fields
		// in declaration order, and bit 0 of the second byte covers visaPlaceOfIssueMetadata.
		// readFully throws EOFException if fewer than two bytes remain.
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			// The cast throws ClassCastException if the stream holds anything but a Metadata at
			// this position.
			this.airlineCodeMetadata = (Metadata) in.readObject();
		} else {
			this.airlineCodeMetadata = null;
		}
		if ((nullOrNotNull[0] & (1 << 1)) == 0) {
			this.dateOfBirthMetadata = (Metadata) in.readObject();
		} else {
			this.dateOfBirthMetadata = null;
		}
		if ((nullOrNotNull[0] & (1 << 2)) == 0) {
			this.docoRequestObjectClassLevelMetadata = (Metadata) in.readObject();
		} else {
			this.docoRequestObjectClassLevelMetadata = null;
		}
		if ((nullOrNotNull[0] & (1 << 3)) == 0) {
			this.documentTypeMetadata = (Metadata) in.readObject();
		} else {
			this.documentTypeMetadata = null;
		}
		if ((nullOrNotNull[0] & (1 << 4)) == 0) {
			this.infantMetadata = (Metadata) in.readObject();
		} else {
			this.infantMetadata = null;
		}
		if ((nullOrNotNull[0] & (1 << 5)) == 0) {
			this.visaCountryMetadata = (Metadata) in.readObject();
		} else {
			this.visaCountryMetadata = null;
		}
		if ((nullOrNotNull[0] & (1 << 6)) == 0) {
			this.visaDateOfIssueMetadata = (Metadata) in.readObject();
		} else {
			this.visaDateOfIssueMetadata = null;
		}
		// When bit 7 is set the byte is negative, but it widens to an int with that bit still set,
		// so the test still holds.
		if ((nullOrNotNull[0] & (1 << 7)) == 0) {
			this.visaNumberMetadata = (Metadata) in.readObject();
		} else {
			this.visaNumberMetadata = null;
		}
		if ((nullOrNotNull[1] & 1) == 0) {
			this.visaPlaceOfIssueMetadata = (Metadata) in.readObject();
		} else {
			this.visaPlaceOfIssueMetadata = null;
		}
	}

	/**
	 * Writes this object to an external source.
	 * 
	 * @param out
	 *            The stream to be used for writing the object.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// All null flags are gathered before anything is written, because the reader needs the
		// header first to know which objects follow.
		byte[] nullOrNotNull = new byte[2];
		if (this.airlineCodeMetadata == null) {
			nullOrNotNull[0] |= 1;
		}
		if (this.dateOfBirthMetadata == null) {
			nullOrNotNull[0] |= (1 << 1);
		}
		if (this.docoRequestObjectClassLevelMetadata == null) {
			nullOrNotNull[0] |= (1 << 2);
		}
		if (this.documentTypeMetadata == null) {
			nullOrNotNull[0] |= (1 << 3);
		}
		if (this.infantMetadata == null) {
			nullOrNotNull[0] |= (1 << 4);
		}
		if (this.visaCountryMetadata == null) {
			nullOrNotNull[0] |= (1 << 5);
		}
		if (this.visaDateOfIssueMetadata == null) {
			nullOrNotNull[0] |= (1 << 6);
		}
		if (this.visaNumberMetadata == null) {
			// The compound assignment narrows to byte, so this flag stores -128.
			nullOrNotNull[0] |= (1 << 7);
		}
		if (this.visaPlaceOfIssueMetadata == null) {
			nullOrNotNull[1] |= 1;
		}
		// Example: if only visaCountryMetadata is null, the header is {0x20, 0x00} and eight
		// objects follow. Bits 1 to 7 of the second byte stay zero and are never read.
		out.write(nullOrNotNull);
		// Objects go out in the same field order as the bits, skipping nulls. Changing this order
		// without changing readExternal misaligns every later field.
		if (this.airlineCodeMetadata != null) {
			out.writeObject(this.airlineCodeMetadata);
		}
		if (this.dateOfBirthMetadata != null) {
			out.writeObject(this.dateOfBirthMetadata);
		}
		if (this.docoRequestObjectClassLevelMetadata != null) {
			out.writeObject(this.docoRequestObjectClassLevelMetadata);
		}
		if (this.documentTypeMetadata != null) {
			out.writeObject(this.documentTypeMetadata);
		}
		if (this.infantMetadata != null) {
			out.writeObject(this.infantMetadata);
		}
		if (this.visaCountryMetadata != null) {
			out.writeObject(this.visaCountryMetadata);
		}
		if (this.visaDateOfIssueMetadata != null) {
			out.writeObject(this.visaDateOfIssueMetadata);
		}
		if (this.visaNumberMetadata != null) {
			out.writeObject(this.visaNumberMetadata);
		}
		if (this.visaPlaceOfIssueMetadata != null) {
			out.writeObject(this.visaPlaceOfIssueMetadata);
		}
	}
}
