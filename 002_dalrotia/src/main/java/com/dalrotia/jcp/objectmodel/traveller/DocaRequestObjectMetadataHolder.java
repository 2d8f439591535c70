/*
 * Keeps one Metadata slot for each data field of DocaRequestObject, plus one class-level slot, and
 * is attached to a request through the static getMetaHolder. The constructor fills every slot with
 * a fresh Metadata, so a newly built holder has no nulls, though readExternal can restore nulls
 * from a stream. Serialisation uses the same null-bitmap scheme as the request object: all eight
 * bits of the first header byte and the lowest bit of the second. Cloning makes a new holder whose
 * slots point at the same Metadata objects as the original's.
 */
package com.dalrotia.jcp.objectmodel.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class DocaRequestObjectMetadataHolder extends EntityImpl
		implements Entity
{
	/**
	 * Each slot pairs with the same-named field of DocaRequestObject;
	 * docaRequestObjectClassLevelMetadata has no matching data field.
	 */
	private Metadata addressDetailsMetadata;
	private Metadata addressTypeMetadata;
	private Metadata airlineCodeMetadata;
	private Metadata cityMetadata;
	private Metadata countryMetadata;
	private Metadata docaRequestObjectClassLevelMetadata;
	private Metadata infantMetadata;
	private Metadata stateMetadata;
	private Metadata zipCodeMetadata;

	public Metadata getAddressDetailsMetadata()
	{
		return addressDetailsMetadata;
	}

	public void setAddressDetailsMetadata(Metadata addressDetailsMetadata)
	{
		this.addressDetailsMetadata = addressDetailsMetadata;
	}

	public Metadata getAddressTypeMetadata()
	{
		return addressTypeMetadata;
	}

	public void setAddressTypeMetadata(Metadata addressTypeMetadata)
	{
		this.addressTypeMetadata = addressTypeMetadata;
	}

	public Metadata getAirlineCodeMetadata()
	{
		return airlineCodeMetadata;
	}

	public void setAirlineCodeMetadata(Metadata airlineCodeMetadata)
	{
		this.airlineCodeMetadata = airlineCodeMetadata;
	}

	public Metadata getCityMetadata()
	{
		return cityMetadata;
	}

	public void setCityMetadata(Metadata cityMetadata)
	{
		this.cityMetadata = cityMetadata;
	}

	public Metadata getCountryMetadata()
	{
		return countryMetadata;
	}

	public void setCountryMetadata(Metadata countryMetadata)
	{
		this.countryMetadata = countryMetadata;
	}

	public Metadata getDocaRequestObjectClassLevelMetadata()
	{
		return docaRequestObjectClassLevelMetadata;
	}

	public void setDocaRequestObjectClassLevelMetadata(
			Metadata docaRequestObjectClassLevelMetadata)
	{
		this.docaRequestObjectClassLevelMetadata = docaRequestObjectClassLevelMetadata;
	}

	public Metadata getInfantMetadata()
	{
		return infantMetadata;
	}

	public void setInfantMetadata(Metadata infantMetadata)
	{
		this.infantMetadata = infantMetadata;
	}

	public Metadata getStateMetadata()
	{
		return stateMetadata;
	}

	public void setStateMetadata(Metadata stateMetadata)
	{
		this.stateMetadata = stateMetadata;
	}

	public Metadata getZipCodeMetadata()
	{
		return zipCodeMetadata;
	}

	public void setZipCodeMetadata(Metadata zipCodeMetadata)
	{
		this.zipCodeMetadata = zipCodeMetadata;
	}

	/**
	 * Creates the holder on first call and stores it in the request's protected field, so later
	 * calls return the same instance and changes made through it stay with the request. A null
	 * argument throws NullPointerException on the field access.
	 */
	public static DocaRequestObjectMetadataHolder getMetaHolder(DocaRequestObject docaRequestObject)
	{
		if(docaRequestObject.docaRequestObjectMetadataHolder == null)
			docaRequestObject.docaRequestObjectMetadataHolder = new DocaRequestObjectMetadataHolder();

		return docaRequestObject.docaRequestObjectMetadataHolder;
	}

	/**
	 * Gives every slot its own Metadata, so getters on a fresh holder never return null.
	 */
	public DocaRequestObjectMetadataHolder()
	{
		addressDetailsMetadata = new Metadata();
		addressTypeMetadata = new Metadata();
		airlineCodeMetadata = new Metadata();
		cityMetadata = new Metadata();
		countryMetadata = new Metadata();
		docaRequestObjectClassLevelMetadata = new Metadata();
		infantMetadata = new Metadata();
		stateMetadata = new Metadata();
		zipCodeMetadata = new Metadata();
	}

	/**
	 * A null visitor is ignored. If visit returns false, visitChildren is not called.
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
	 * The Metadata slots are not handed to the visitor here; only what EntityImpl visits is
	 * reached.
	 */
	@Override
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
	}

	/**
	 * After EntityImpl.clone, each slot is assigned the original's reference, so the copy and the
	 * original share the same Metadata objects. A change to a Metadata made through one holder
	 * shows through the other.
	 */
	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		DocaRequestObjectMetadataHolder copy = (DocaRequestObjectMetadataHolder) super.clone();
		copy.addressDetailsMetadata = addressDetailsMetadata;
		copy.addressTypeMetadata = addressTypeMetadata;
		copy.airlineCodeMetadata = airlineCodeMetadata;
		copy.cityMetadata = cityMetadata;
		copy.countryMetadata = countryMetadata;
		copy.docaRequestObjectClassLevelMetadata = docaRequestObjectClassLevelMetadata;
		copy.infantMetadata = infantMetadata;
		copy.stateMetadata = stateMetadata;
		copy.zipCodeMetadata = zipCodeMetadata;

		return copy;
	}

	@Override
	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException
	{
		// Header layout: byte 0 bits 1 to 128 flag the first eight slots in declaration order, and
		// byte 1 bit 1 flags zipCodeMetadata. A set bit yields null here, replacing the Metadata
		// the constructor created.
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);

		if((nullOrNotNull[0] & 1) == 0)
			addressDetailsMetadata = (Metadata) in.readObject();
		else
			addressDetailsMetadata = null;

		if((nullOrNotNull[0] & 2) == 0)
			addressTypeMetadata = (Metadata) in.readObject();
		else
			addressTypeMetadata = null;

		if((nullOrNotNull[0] & 4) == 0)
			airlineCodeMetadata = (Metadata) in.readObject();
		else
			airlineCodeMetadata = null;

		if((nullOrNotNull[0] & 8) == 0)
			cityMetadata = (Metadata) in.readObject();
		else
			cityMetadata = null;

		if((nullOrNotNull[0] & 16) == 0)
			countryMetadata = (Metadata) in.readObject();
		else
			countryMetadata = null;

		if((nullOrNotNull[0] & 32) == 0)
			docaRequestObjectClassLevelMetadata = (Metadata) in.readObject();
		else
			docaRequestObjectClassLevelMetadata = null;

		if((nullOrNotNull[0] & 64) == 0)
			infantMetadata = (Metadata) in.readObject();
		else
			infantMetadata = null;

		// The writer's |= 128 stores byte -128; promoted to int, -128 & 128 = 128, so the flag is
		// still detected.
		if((nullOrNotNull[0] & 128) == 0)
			stateMetadata = (Metadata) in.readObject();
		else
			stateMetadata = null;

		if((nullOrNotNull[1] & 1) == 0)
			zipCodeMetadata = (Metadata) in.readObject();
		else
			zipCodeMetadata = null;
	}

	@Override
	public void writeExternal(ObjectOutput out)
			throws IOException
	{
		// Example: a freshly constructed holder has no null slot, so the header is 0, 0 and all
		// nine Metadata objects follow it.
		byte[] nullOrNotNull = new byte[2];

		if(addressDetailsMetadata == null)
			nullOrNotNull[0] |= 1;

		if(addressTypeMetadata == null)
			nullOrNotNull[0] |= 2;

		if(airlineCodeMetadata == null)
			nullOrNotNull[0] |= 4;

		if(cityMetadata == null)
			nullOrNotNull[0] |= 8;

		if(countryMetadata == null)
			nullOrNotNull[0] |= 16;

		if(docaRequestObjectClassLevelMetadata == null)
			nullOrNotNull[0] |= 32;

		if(infantMetadata == null)
			nullOrNotNull[0] |= 64;

		if(stateMetadata == null)
			nullOrNotNull[0] |= 128;

		if(zipCodeMetadata == null)
			nullOrNotNull[1] |= 1;

		// The header must precede the objects, and the write order below must match the read order
		// in readExternal.
		out.write(nullOrNotNull);

		if(addressDetailsMetadata != null)
			out.writeObject(addressDetailsMetadata);

		if(addressTypeMetadata != null)
			out.writeObject(addressTypeMetadata);

		if(airlineCodeMetadata != null)
			out.writeObject(airlineCodeMetadata);

		if(cityMetadata != null)
			out.writeObject(cityMetadata);

		if(countryMetadata != null)
			out.writeObject(countryMetadata);

		if(docaRequestObjectClassLevelMetadata != null)
			out.writeObject(docaRequestObjectClassLevelMetadata);

		if(infantMetadata != null)
			out.writeObject(infantMetadata);

		if(stateMetadata != null)
			out.writeObject(stateMetadata);

		if(zipCodeMetadata != null)
			out.writeObject(zipCodeMetadata);
	}

}
