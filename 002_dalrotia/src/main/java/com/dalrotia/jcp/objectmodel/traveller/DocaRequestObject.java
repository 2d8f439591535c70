/*
 * Holds a request's address fields, an airline code and an infant flag, and writes and reads them
 * by hand through readExternal and writeExternal. Per-field metadata lives in a separate holder
 * kept in a protected field, which DocaRequestObjectMetadataHolder.getMetaHolder creates on first
 * use. The holder goes into the serialised stream, but equals and hashCode ignore it. Visitors
 * reach the object through accept, which lets the visitor stop the descent.
 */
package com.dalrotia.jcp.objectmodel.traveller;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class DocaRequestObject extends EntityImpl
{
	private String addressDetails;
	private String addressType;
	private String airlineCode;
	private String city;
	private String country;
	/**
	 * A primitive, so it never gets a null bit and is always present in the stream.
	 */
	private boolean infant;
	private String state;
	private String zipCode;
	/**
	 * Protected so that getMetaHolder in the same package can fill it lazily. It stays null until
	 * then, or after reading a stream that flagged it as null.
	 */
	protected DocaRequestObjectMetadataHolder docaRequestObjectMetadataHolder;

	public String getAddressDetails()
	{
		return addressDetails;
	}

	public void setAddressDetails(String addressDetails)
	{
		this.addressDetails = addressDetails;
	}

	public String getAddressType()
	{
		return addressType;
	}

	public void setAddressType(String addressType)
	{
		this.addressType = addressType;
	}

	public String getAirlineCode()
	{
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode)
	{
		this.airlineCode = airlineCode;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getCountry()
	{
		return country;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public boolean getInfant()
	{
		return infant;
	}

	public void setInfant(boolean infant)
	{
		this.infant = infant;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getZipCode()
	{
		return zipCode;
	}

	public void setZipCode(String zipCode)
	{
		this.zipCode = zipCode;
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
	 * Adds no children of its own: only what EntityImpl visits is visited.
	 */
	@Override
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
	}

	/**
	 * Delegates entirely to EntityImpl.clone; no field of this class is copied separately here.
	 */
	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		return super.clone();
	}

	/**
	 * Compares the eight data fields with null-safe equality. The metadata holder plays no part,
	 * so two objects that differ only in metadata are equal. Because the check is instanceof,
	 * subclass instances also pass it.
	 */
	@Override
	public boolean equals(Object object)
	{
		if(object == null || !(object instanceof DocaRequestObject))
			return false;

		boolean eq = true;

		DocaRequestObject other = (DocaRequestObject) object;
		eq = eq && ((addressDetails == null)? other.addressDetails==null: addressDetails.equals(other.addressDetails));
		eq = eq && ((addressType == null)? other.addressType==null: addressType.equals(other.addressType));
		eq = eq && ((airlineCode == null)? other.airlineCode==null: airlineCode.equals(other.airlineCode));
		eq = eq && ((city == null)? other.city==null: city.equals(other.city));
		eq = eq && ((country == null)? other.country==null: country.equals(other.country));
		eq = eq && (infant == other.infant);
		eq = eq && ((state == null)? other.state==null: state.equals(other.state));
		eq = eq && ((zipCode == null)? other.zipCode==null: zipCode.equals(other.zipCode));

		return eq;
	}

	/**
	 * Sums the hashes of the same fields equals compares, so equal objects hash alike; int
	 * overflow simply wraps. With every string null and infant false the result is 314159 + 1237 =
	 * 315396. Since addition ignores order, swapping the city and country values gives the same
	 * hash.
	 */
	@Override
	public int hashCode()
	{
		int hc = 314159;

		hc += (addressDetails == null)? 0: addressDetails.hashCode();
		hc += (addressType == null)? 0: addressType.hashCode();
		hc += (airlineCode == null)? 0: airlineCode.hashCode();
		hc += (city == null)? 0: city.hashCode();
		hc += (country == null)? 0: country.hashCode();
		hc += new Boolean(infant).hashCode();
		hc += (state == null)? 0: state.hashCode();
		hc += (zipCode == null)? 0: zipCode.hashCode();

		return hc;
	}

	@Override
	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException
	{
		// The two-byte header marks each null field with a set bit, and that field's object is
		// then absent from the stream. Bit 64 of byte 0 is never set, because infant is primitive.
		// The bits and the read order must match writeExternal exactly, or later objects are read
		// into the wrong fields.
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);

		if((nullOrNotNull[0] & 1) == 0)
			docaRequestObjectMetadataHolder = (DocaRequestObjectMetadataHolder) in.readObject();
		else
			docaRequestObjectMetadataHolder = null;

		if((nullOrNotNull[0] & 2) == 0)
			addressDetails = (String) in.readObject();
		else
			addressDetails = null;

		if((nullOrNotNull[0] & 4) == 0)
			addressType = (String) in.readObject();
		else
			addressType = null;

		if((nullOrNotNull[0] & 8) == 0)
			airlineCode = (String) in.readObject();
		else
			airlineCode = null;

		if((nullOrNotNull[0] & 16) == 0)
			city = (String) in.readObject();
		else
			city = null;

		if((nullOrNotNull[0] & 32) == 0)
			country = (String) in.readObject();
		else
			country = null;

			// Read unconditionally between country and state, mirroring the write.
			infant = in.readBoolean();

		// The writer stores this bit as byte -128; promoted to int, -128 & 128 = 128, so the test
		// still works.
		if((nullOrNotNull[0] & 128) == 0)
			state = (String) in.readObject();
		else
			state = null;

		if((nullOrNotNull[1] & 1) == 0)
			zipCode = (String) in.readObject();
		else
			zipCode = null;
	}

	@Override
	public void writeExternal(ObjectOutput out)
			throws IOException
	{
		// Example: with addressDetails and zipCode null and everything else set, byte 0 is 2 and
		// byte 1 is 1.
		byte[] nullOrNotNull = new byte[2];

		if(docaRequestObjectMetadataHolder == null)
			nullOrNotNull[0] |= 1;

		if(addressDetails == null)
			nullOrNotNull[0] |= 2;

		if(addressType == null)
			nullOrNotNull[0] |= 4;

		if(airlineCode == null)
			nullOrNotNull[0] |= 8;

		if(city == null)
			nullOrNotNull[0] |= 16;

		if(country == null)
			nullOrNotNull[0] |= 32;

		if(state == null)
			nullOrNotNull[0] |= 128;

		if(zipCode == null)
			nullOrNotNull[1] |= 1;

		// The header goes first so the reader knows which objects follow, before it reads any of
		// them.
		out.write(nullOrNotNull);

		if(docaRequestObjectMetadataHolder != null)
			out.writeObject(docaRequestObjectMetadataHolder);

		if(addressDetails != null)
			out.writeObject(addressDetails);

		if(addressType != null)
			out.writeObject(addressType);

		if(airlineCode != null)
			out.writeObject(airlineCode);

		if(city != null)
			out.writeObject(city);

		if(country != null)
			out.writeObject(country);

			out.writeBoolean(infant);

		if(state != null)
			out.writeObject(state);

		if(zipCode != null)
			out.writeObject(zipCode);
	}

}
