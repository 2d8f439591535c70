/*
 * Holds a request's travel-document fields: airline code, document type, infant flag, place of
 * birth and several visa values. Per-field metadata sits in a separate holder in a protected
 * field. equals and hashCode cover the eight data fields but not the holder. Cloning gives the
 * copy its own visa issue date, and serialisation writes a two-byte null header followed by the
 * non-null values in a fixed order.
 */
package com.dalrotia.jcp.objectmodel.traveller;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

public class DocoRequestObject extends EntityImpl
{
	private String airlineCode;
	private String documentType;
	/**
	 * A primitive, so it has no null bit and is always written.
	 */
	private boolean infant;
	private String placeOfBirth;
	private String visaApplicableCountry;
	/**
	 * Date is mutable, which is why clone copies it.
	 */
	private Date visaDateOfIssue;
	private String visaNumber;
	private String visaPlaceOfIssue;
	/**
	 * Protected so that same-package code can attach it. It is serialised, but equals and hashCode
	 * ignore it.
	 */
	protected DocoRequestObjectMetadataHolder docoRequestObjectMetadataHolder;

	public String getAirlineCode()
	{
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode)
	{
		this.airlineCode = airlineCode;
	}

	public String getDocumentType()
	{
		return documentType;
	}

	public void setDocumentType(String documentType)
	{
		this.documentType = documentType;
	}

	public boolean getInfant()
	{
		return infant;
	}

	public void setInfant(boolean infant)
	{
		this.infant = infant;
	}

	public String getPlaceOfBirth()
	{
		return placeOfBirth;
	}

	public void setPlaceOfBirth(String placeOfBirth)
	{
		this.placeOfBirth = placeOfBirth;
	}

	public String getVisaApplicableCountry()
	{
		return visaApplicableCountry;
	}

	public void setVisaApplicableCountry(String visaApplicableCountry)
	{
		this.visaApplicableCountry = visaApplicableCountry;
	}

	public Date getVisaDateOfIssue()
	{
		return visaDateOfIssue;
	}

	public void setVisaDateOfIssue(Date visaDateOfIssue)
	{
		this.visaDateOfIssue = visaDateOfIssue;
	}

	public String getVisaNumber()
	{
		return visaNumber;
	}

	public void setVisaNumber(String visaNumber)
	{
		this.visaNumber = visaNumber;
	}

	public String getVisaPlaceOfIssue()
	{
		return visaPlaceOfIssue;
	}

	public void setVisaPlaceOfIssue(String visaPlaceOfIssue)
	{
		this.visaPlaceOfIssue = visaPlaceOfIssue;
	}


	/**
	 * A null visitor is ignored. If visit returns false, the children are skipped.
	 */
	@Override
	public void accept(Visitor visitor)
	{
		if(visitor == null)
			return;

		if(!visitor.visit(this))
			return;

		visitChildren(visitor);
	}

	/**
	 * Adds no children; the holder is not visited from here.
	 */
	@Override
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		// After EntityImpl.clone, the date is replaced with its own copy, so calling setTime on
		// the copy's date leaves the original untouched. The remaining fields are Strings and a
		// boolean, which are immutable.
		DocoRequestObject copy = (DocoRequestObject) super.clone();

		if (visaDateOfIssue != null)
			copy.visaDateOfIssue = (Date) visaDateOfIssue.clone();

		return copy;
	}

	/**
	 * Null-safe comparison of the eight data fields. Date.equals compares millisecond values, so
	 * two distinct Date objects for the same instant count as equal.
	 */
	@Override
	public boolean equals(Object object)
	{
		if(object == null || !(object instanceof DocoRequestObject))
			return false;

		boolean eq = true;

		DocoRequestObject other = (DocoRequestObject) object;
		eq = eq && ((airlineCode == null)? other.airlineCode==null: airlineCode.equals(other.airlineCode));
		eq = eq && ((documentType == null)? other.documentType==null: documentType.equals(other.documentType));
		eq = eq && (infant == other.infant);
		eq = eq && ((placeOfBirth == null)? other.placeOfBirth==null: placeOfBirth.equals(other.placeOfBirth));
		eq = eq && ((visaApplicableCountry == null)? other.visaApplicableCountry==null: visaApplicableCountry.equals(other.visaApplicableCountry));
		eq = eq && ((visaDateOfIssue == null)? other.visaDateOfIssue==null: visaDateOfIssue.equals(other.visaDateOfIssue));
		eq = eq && ((visaNumber == null)? other.visaNumber==null: visaNumber.equals(other.visaNumber));
		eq = eq && ((visaPlaceOfIssue == null)? other.visaPlaceOfIssue==null: visaPlaceOfIssue.equals(other.visaPlaceOfIssue));

		return eq;
	}

	/**
	 * The sum follows the same fields as equals and wraps on overflow. With only infant true and
	 * everything else null, the result is 314159 + 1231 = 315390.
	 */
	@Override
	public int hashCode()
	{
		int hc = 314159;

		hc += (airlineCode == null)? 0: airlineCode.hashCode();
		hc += (documentType == null)? 0: documentType.hashCode();
		hc += new Boolean(infant).hashCode();
		hc += (placeOfBirth == null)? 0: placeOfBirth.hashCode();
		hc += (visaApplicableCountry == null)? 0: visaApplicableCountry.hashCode();
		hc += (visaDateOfIssue == null)? 0: visaDateOfIssue.hashCode();
		hc += (visaNumber == null)? 0: visaNumber.hashCode();
		hc += (visaPlaceOfIssue == null)? 0: visaPlaceOfIssue.hashCode();

		return hc;
	}

	@Override
	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException
	{
		// Byte 0 bit 1 flags the holder; bits 2, 4, 16, 32, 64 and 128 flag the data fields; byte
		// 1 bit 1 flags visaPlaceOfIssue. Bit 8 is never used, because infant is primitive.
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);

		if((nullOrNotNull[0] & 1) == 0)
			docoRequestObjectMetadataHolder = (DocoRequestObjectMetadataHolder) in.readObject();
		else
			docoRequestObjectMetadataHolder = null;

		if((nullOrNotNull[0] & 2) == 0)
			airlineCode = (String) in.readObject();
		else
			airlineCode = null;

		if((nullOrNotNull[0] & 4) == 0)
			documentType = (String) in.readObject();
		else
			documentType = null;

			// Read unconditionally after documentType, matching the writer's position for it.
			infant = in.readBoolean();

		if((nullOrNotNull[0] & 16) == 0)
			placeOfBirth = (String) in.readObject();
		else
			placeOfBirth = null;

		if((nullOrNotNull[0] & 32) == 0)
			visaApplicableCountry = (String) in.readObject();
		else
			visaApplicableCountry = null;

		if((nullOrNotNull[0] & 64) == 0)
			visaDateOfIssue = (Date) in.readObject();
		else
			visaDateOfIssue = null;

		// The writer's |= 128 stores byte -128; promoted to int, -128 & 128 = 128, so the check
		// holds.
		if((nullOrNotNull[0] & 128) == 0)
			visaNumber = (String) in.readObject();
		else
			visaNumber = null;

		if((nullOrNotNull[1] & 1) == 0)
			visaPlaceOfIssue = (String) in.readObject();
		else
			visaPlaceOfIssue = null;
	}

	@Override
	public void writeExternal(ObjectOutput out)
			throws IOException
	{
		// Example: a null holder and a null visaDateOfIssue give byte 0 = 1 | 64 = 65 and byte 1 =
		// 0. The stream then carries airlineCode, documentType, the boolean, placeOfBirth,
		// visaApplicableCountry, visaNumber and visaPlaceOfIssue.
		byte[] nullOrNotNull = new byte[2];

		if(docoRequestObjectMetadataHolder == null)
			nullOrNotNull[0] |= 1;

		if(airlineCode == null)
			nullOrNotNull[0] |= 2;

		if(documentType == null)
			nullOrNotNull[0] |= 4;

		if(placeOfBirth == null)
			nullOrNotNull[0] |= 16;

		if(visaApplicableCountry == null)
			nullOrNotNull[0] |= 32;

		if(visaDateOfIssue == null)
			nullOrNotNull[0] |= 64;

		if(visaNumber == null)
			nullOrNotNull[0] |= 128;

		if(visaPlaceOfIssue == null)
			nullOrNotNull[1] |= 1;

		// The header is written before any value, so the reader can decide which objects to
		// expect.
		out.write(nullOrNotNull);

		if(docoRequestObjectMetadataHolder != null)
			out.writeObject(docoRequestObjectMetadataHolder);

		if(airlineCode != null)
			out.writeObject(airlineCode);

		if(documentType != null)
			out.writeObject(documentType);

			// Always written, between documentType and placeOfBirth, as readExternal expects.
			out.writeBoolean(infant);

		if(placeOfBirth != null)
			out.writeObject(placeOfBirth);

		if(visaApplicableCountry != null)
			out.writeObject(visaApplicableCountry);

		if(visaDateOfIssue != null)
			out.writeObject(visaDateOfIssue);

		if(visaNumber != null)
			out.writeObject(visaNumber);

		if(visaPlaceOfIssue != null)
			out.writeObject(visaPlaceOfIssue);
	}

}
