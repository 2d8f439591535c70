package com.dalrotia.jcp.objectmodel.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Holds one Metadata per attribute of a DocsRequestObject, plus one for the object as a whole. The
 * serialized form depends on the order of these thirteen fields, and readExternal and
 * writeExternal must keep that order in step.
 */
public class DocsRequestObjectMetadataHolder extends EntityImpl implements Entity {
	/**
	 * Every field starts as an empty Metadata, so a getter returns null only after a setter or
	 * readExternal has stored null.
	 */
	private Metadata airlineCodeMetadata = new Metadata();

	private Metadata countryMetadata = new Metadata();

	private Metadata dateOfBirthMetadata = new Metadata();

	private Metadata docsRequestObjectClassLevelMetadata = new Metadata();

	private Metadata documentNumberMetadata = new Metadata();

	private Metadata documentTypeMetadata = new Metadata();

	private Metadata expiryDateMetadata = new Metadata();

	private Metadata firstNameMetadata = new Metadata();

	private Metadata genderMetadata = new Metadata();

	private Metadata nationalityMetadata = new Metadata();

	private Metadata passportHolderMetadata = new Metadata();

	private Metadata secondNameMetadata = new Metadata();

	private Metadata surnameMetadata = new Metadata();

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
	 * Gets the metadata information for country.
	 * 
	 * @return The metadata information for country.
	 */
	public Metadata getCountryMetadata() {
		return this.countryMetadata;
	}

	/**
	 * Sets the metadata information for country.
	 * 
	 * @param countryMetadata
	 *            The metadata information for country.
	 */
	public void setCountryMetadata(Metadata countryMetadata) {
		this.countryMetadata = countryMetadata;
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
	 * Gets the metadata information for docsRequestObjectClassLevel.
	 * 
	 * @return The metadata information for docsRequestObjectClassLevel.
	 */
	public Metadata getDocsRequestObjectClassLevelMetadata() {
		return this.docsRequestObjectClassLevelMetadata;
	}

	/**
	 * Sets the metadata information for docsRequestObjectClassLevel.
	 * 
	 * @param docsRequestObjectClassLevelMetadata
	 *            The metadata information for docsRequestObjectClassLevel.
	 */
	public void setDocsRequestObjectClassLevelMetadata(Metadata docsRequestObjectClassLevelMetadata) {
		this.docsRequestObjectClassLevelMetadata = docsRequestObjectClassLevelMetadata;
	}

	/**
	 * Gets the metadata information for documentNumber.
	 * 
	 * @return The metadata information for documentNumber.
	 */
	public Metadata getDocumentNumberMetadata() {
		return this.documentNumberMetadata;
	}

	/**
	 * Sets the metadata information for documentNumber.
	 * 
	 * @param documentNumberMetadata
	 *            The metadata information for documentNumber.
	 */
	public void setDocumentNumberMetadata(Metadata documentNumberMetadata) {
		this.documentNumberMetadata = documentNumberMetadata;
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
	 * Gets the metadata information for expiryDate.
	 * 
	 * @return The metadata information for expiryDate.
	 */
	public Metadata getExpiryDateMetadata() {
		return this.expiryDateMetadata;
	}

	/**
	 * Sets the metadata information for expiryDate.
	 * 
	 * @param expiryDateMetadata
	 *            The metadata information for expiryDate.
	 */
	public void setExpiryDateMetadata(Metadata expiryDateMetadata) {
		this.expiryDateMetadata = expiryDateMetadata;
	}

	/**
	 * Gets the metadata information for firstName.
	 * 
	 * @return The metadata information for firstName.
	 */
	public Metadata getFirstNameMetadata() {
		return this.firstNameMetadata;
	}

	/**
	 * Sets the metadata information for firstName.
	 * 
	 * @param firstNameMetadata
	 *            The metadata information for firstName.
	 */
	public void setFirstNameMetadata(Metadata firstNameMetadata) {
		this.firstNameMetadata = firstNameMetadata;
	}

	/**
	 * Gets the metadata information for gender.
	 * 
	 * @return The metadata information for gender.
	 */
	public Metadata getGenderMetadata() {
		return this.genderMetadata;
	}

	/**
	 * Sets the metadata information for gender.
	 * 
	 * @param genderMetadata
	 *            The metadata information for gender.
	 */
	public void setGenderMetadata(Metadata genderMetadata) {
		this.genderMetadata = genderMetadata;
	}

	/**
	 * Gets the metadata information for nationality.
	 * 
	 * @return The metadata information for nationality.
	 */
	public Metadata getNationalityMetadata() {
		return this.nationalityMetadata;
	}

	/**
	 * Sets the metadata information for nationality.
	 * 
	 * @param nationalityMetadata
	 *            The metadata information for nationality.
	 */
	public void setNationalityMetadata(Metadata nationalityMetadata) {
		this.nationalityMetadata = nationalityMetadata;
	}

	/**
	 * Gets the metadata information for passportHolder.
	 * 
	 * @return The metadata information for passportHolder.
	 */
	public Metadata getPassportHolderMetadata() {
		return this.passportHolderMetadata;
	}

	/**
	 * Sets the metadata information for passportHolder.
	 * 
	 * @param passportHolderMetadata
	 *            The metadata information for passportHolder.
	 */
	public void setPassportHolderMetadata(Metadata passportHolderMetadata) {
		this.passportHolderMetadata = passportHolderMetadata;
	}

	/**
	 * Gets the metadata information for secondName.
	 * 
	 * @return The metadata information for secondName.
	 */
	public Metadata getSecondNameMetadata() {
		return this.secondNameMetadata;
	}

	/**
	 * Sets the metadata information for secondName.
	 * 
	 * @param secondNameMetadata
	 *            The metadata information for secondName.
	 */
	public void setSecondNameMetadata(Metadata secondNameMetadata) {
		this.secondNameMetadata = secondNameMetadata;
	}

	/**
	 * Gets the metadata information for surname.
	 * 
	 * @return The metadata information for surname.
	 */
	public Metadata getSurnameMetadata() {
		return this.surnameMetadata;
	}

	/**
	 * Sets the metadata information for surname.
	 * 
	 * @param surnameMetadata
	 *            The metadata information for surname.
	 */
	public void setSurnameMetadata(Metadata surnameMetadata) {
		this.surnameMetadata = surnameMetadata;
	}

	/**
	 * Gets the DocsRequestObjectMetadataHolder instance associated with the
	 * DocsRequestObject instance.
	 * 
	 * @param docsRequestObject
	 *            The DocsRequestObject instance to be accessed.
	 * @return The DocsRequestObjectMetadataHolder instance associated with the
	 *         DocsRequestObject instance.
	 */
	public static DocsRequestObjectMetadataHolder getMetaHolder(DocsRequestObject docsRequestObject) {
		// Creates the holder on first use and stores it on the object, so later calls return the
		// same instance. A null docsRequestObject throws NullPointerException.
		if (docsRequestObject.docsRequestObjectMetadataHolder == null) {
			docsRequestObject.docsRequestObjectMetadataHolder = new DocsRequestObjectMetadataHolder();
		}
		return docsRequestObject.docsRequestObjectMetadataHolder;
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
	 * Creates a copy of this DocsRequestObjectMetadataHolder instance.
	 * 
	 * @return An Object that is a copy of this DocsRequestObjectMetadataHolder
	 *         instance.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone() already copies every field reference, so these assignments keep the same
		// sharing. The clone and the original hold the same Metadata instances, and a change made
		// through one is seen by the other.
		DocsRequestObjectMetadataHolder result = (DocsRequestObjectMetadataHolder) super.clone();
		result.airlineCodeMetadata = this.airlineCodeMetadata;
		result.countryMetadata = this.countryMetadata;
		result.dateOfBirthMetadata = this.dateOfBirthMetadata;
		result.docsRequestObjectClassLevelMetadata = this.docsRequestObjectClassLevelMetadata;
		result.documentNumberMetadata = this.documentNumberMetadata;
		result.documentTypeMetadata = this.documentTypeMetadata;
		result.expiryDateMetadata = this.expiryDateMetadata;
		result.firstNameMetadata = this.firstNameMetadata;
		result.genderMetadata = this.genderMetadata;
		result.nationalityMetadata = this.nationalityMetadata;
		result.passportHolderMetadata = this.passportHolderMetadata;
		result.secondNameMetadata = this.secondNameMetadata;
		result.surnameMetadata = this.surnameMetadata;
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
		// and no object follows for it. Bits 0 to 7 of the first byte cover airlineCodeMetadata
		// through firstNameMetadata, and bits 0 to 4 of the second byte cover genderMetadata
		// through surnameMetadata, all in declaration order. readFully throws EOFException if
		// fewer than two bytes remain.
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
			this.countryMetadata = (Metadata) in.readObject();
		} else {
			this.countryMetadata = null;
		}
		if ((nullOrNotNull[0] & (1 << 2)) == 0) {
			this.dateOfBirthMetadata = (Metadata) in.readObject();
		} else {
			this.dateOfBirthMetadata = null;
		}
		if ((nullOrNotNull[0] & (1 << 3)) == 0) {
			this.docsRequestObjectClassLevelMetadata = (Metadata) in.readObject();
		} else {
			this.docsRequestObjectClassLevelMetadata = null;
		}
		if ((nullOrNotNull[0] & (1 << 4)) == 0) {
			this.documentNumberMetadata = (Metadata) in.readObject();
		} else {
			this.documentNumberMetadata = null;
		}
		if ((nullOrNotNull[0] & (1 << 5)) == 0) {
			this.documentTypeMetadata = (Metadata) in.readObject();
		} else {
			this.documentTypeMetadata = null;
		}
		if ((nullOrNotNull[0] & (1 << 6)) == 0) {
			this.expiryDateMetadata = (Metadata) in.readObject();
		} else {
			this.expiryDateMetadata = null;
		}
		// When bit 7 is set the byte is negative, but it widens to an int with that bit still set,
		// so the test still holds.
		if ((nullOrNotNull[0] & (1 << 7)) == 0) {
			this.firstNameMetadata = (Metadata) in.readObject();
		} else {
			this.firstNameMetadata = null;
		}
		// The ninth field moves to the second byte, and bit positions restart at 0 there.
		if ((nullOrNotNull[1] & 1) == 0) {
			this.genderMetadata = (Metadata) in.readObject();
		} else {
			this.genderMetadata = null;
		}
		if ((nullOrNotNull[1] & (1 << 1)) == 0) {
			this.nationalityMetadata = (Metadata) in.readObject();
		} else {
			this.nationalityMetadata = null;
		}
		if ((nullOrNotNull[1] & (1 << 2)) == 0) {
			this.passportHolderMetadata = (Metadata) in.readObject();
		} else {
			this.passportHolderMetadata = null;
		}
		if ((nullOrNotNull[1] & (1 << 3)) == 0) {
			this.secondNameMetadata = (Metadata) in.readObject();
		} else {
			this.secondNameMetadata = null;
		}
		if ((nullOrNotNull[1] & (1 << 4)) == 0) {
			this.surnameMetadata = (Metadata) in.readObject();
		} else {
			this.surnameMetadata = null;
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
		if (this.countryMetadata == null) {
			nullOrNotNull[0] |= (1 << 1);
		}
		if (this.dateOfBirthMetadata == null) {
			nullOrNotNull[0] |= (1 << 2);
		}
		if (this.docsRequestObjectClassLevelMetadata == null) {
			nullOrNotNull[0] |= (1 << 3);
		}
		if (this.documentNumberMetadata == null) {
			nullOrNotNull[0] |= (1 << 4);
		}
		if (this.documentTypeMetadata == null) {
			nullOrNotNull[0] |= (1 << 5);
		}
		if (this.expiryDateMetadata == null) {
			nullOrNotNull[0] |= (1 << 6);
		}
		if (this.firstNameMetadata == null) {
			// The compound assignment narrows to byte, so this flag stores -128.
			nullOrNotNull[0] |= (1 << 7);
		}
		if (this.genderMetadata == null) {
			nullOrNotNull[1] |= 1;
		}
		if (this.nationalityMetadata == null) {
			nullOrNotNull[1] |= (1 << 1);
		}
		if (this.passportHolderMetadata == null) {
			nullOrNotNull[1] |= (1 << 2);
		}
		if (this.secondNameMetadata == null) {
			nullOrNotNull[1] |= (1 << 3);
		}
		if (this.surnameMetadata == null) {
			nullOrNotNull[1] |= (1 << 4);
		}
		// Example: if only secondNameMetadata and surnameMetadata are null, the second byte is (1
		// << 3) | (1 << 4) = 24. The header is then {0x00, 0x18} and eleven objects follow. Bits 5
		// to 7 of the second byte stay zero and are never read.
		out.write(nullOrNotNull);
		// Objects go out in the same field order as the bits, skipping nulls. Changing this order
		// without changing readExternal misaligns every later field.
		if (this.airlineCodeMetadata != null) {
			out.writeObject(this.airlineCodeMetadata);
		}
		if (this.countryMetadata != null) {
			out.writeObject(this.countryMetadata);
		}
		if (this.dateOfBirthMetadata != null) {
			out.writeObject(this.dateOfBirthMetadata);
		}
		if (this.docsRequestObjectClassLevelMetadata != null) {
			out.writeObject(this.docsRequestObjectClassLevelMetadata);
		}
		if (this.documentNumberMetadata != null) {
			out.writeObject(this.documentNumberMetadata);
		}
		if (this.documentTypeMetadata != null) {
			out.writeObject(this.documentTypeMetadata);
		}
		if (this.expiryDateMetadata != null) {
			out.writeObject(this.expiryDateMetadata);
		}
		if (this.firstNameMetadata != null) {
			out.writeObject(this.firstNameMetadata);
		}
		if (this.genderMetadata != null) {
			out.writeObject(this.genderMetadata);
		}
		if (this.nationalityMetadata != null) {
			out.writeObject(this.nationalityMetadata);
		}
		if (this.passportHolderMetadata != null) {
			out.writeObject(this.passportHolderMetadata);
		}
		if (this.secondNameMetadata != null) {
			out.writeObject(this.secondNameMetadata);
		}
		if (this.surnameMetadata != null) {
			out.writeObject(this.surnameMetadata);
		}
	}
}
