package com.dalrotia.ocg.objectmodel.xsell;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 *
 * The PoS in which the search has to be performed ('Where').
 */
public class PointOfSale extends EntityImpl {

	private static final long serialVersionUID = 1L;

	private String airportCode;
	private String cityCode;
	private String corporateCode;
	private String corporateQualifier;
	private String countryCode;
	private String currencyCode;
	private String currencyName;
	private String officeCode;
	private String officeId;

	/**
	 *
	 * Returns a string representation of this object.
	 * @return a string representation of this object
	 */
	public String toString() {
		// Null fields are omitted. If officeId is null, the last printed field keeps its trailing
		// ", ".
		final StringBuilder builder = new StringBuilder();
		builder.append("PointOfSale [");
		if (airportCode != null) {
			builder.append("airportCode=").append(airportCode).append(", ");
		}
		if (cityCode != null) {
			builder.append("cityCode=").append(cityCode).append(", ");
		}
		if (corporateCode != null) {
			builder.append("corporateCode=").append(corporateCode).append(", ");
		}
		if (corporateQualifier != null) {
			builder.append("corporateQualifier=").append(corporateQualifier).append(", ");
		}
		if (countryCode != null) {
			builder.append("countryCode=").append(countryCode).append(", ");
		}
		if (currencyCode != null) {
			builder.append("currencyCode=").append(currencyCode).append(", ");
		}
		if (currencyName != null) {
			builder.append("currencyName=").append(currencyName).append(", ");
		}
		if (officeCode != null) {
			builder.append("officeCode=").append(officeCode).append(", ");
		}
		if (officeId != null) {
			builder.append("officeId=").append(officeId);
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Returns the value of the airportCode property.
	 * @return For a HOSPITALITY request: an airport code or a travel fare zone code is expected.
	 */
	public String getAirportCode() {
		return airportCode;
	}

	/**
	 * Sets the value of the airportCode property.
	 * @param airportCode For a HOSPITALITY request: an airport code or a travel fare zone code is expected.
	 */
	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	/**
	 * Returns the value of the cityCode property.
	 * @return The locode (IATA-3166-Alpha2 + TwoOrThreeDigits) of a city. For a train station, the IATA 3-digit code may be accepted as well.
	 */
	public String getCityCode() {
		return cityCode;
	}

	/**
	 * Sets the value of the cityCode property.
	 * @param cityCode The locode (IATA-3166-Alpha2 + TwoOrThreeDigits) of a city. For a train station, the IATA 3-digit code may be accepted as well.
	 */
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * Returns the value of the corporateCode property.
	 * @return A client specific corporate code.
	 */
	public String getCorporateCode() {
		return corporateCode;
	}

	/**
	 * Sets the value of the corporateCode property.
	 * @param corporateCode A client specific corporate code.
	 */
	public void setCorporateCode(String corporateCode) {
		this.corporateCode = corporateCode;
	}

	/**
	 * Returns the value of the corporateQualifier property.
	 * @return part of the alphanumeric corporate code.
	 */
	public String getCorporateQualifier() {
		return corporateQualifier;
	}

	/**
	 * Sets the value of the corporateQualifier property.
	 * @param corporateQualifier part of the alphanumeric corporate code.
	 */
	public void setCorporateQualifier(String corporateQualifier) {
		this.corporateQualifier = corporateQualifier;
	}

	/**
	 * Returns the value of the countryCode property.
	 * @return 2 or 3 letter country code (ISO-3166-Aplha2 or Alpha3).
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * Sets the value of the countryCode property.
	 * @param countryCode 2 or 3 letter country code (ISO-3166-Aplha2 or Alpha3).
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Returns the value of the currencyCode property.
	 * @return 3 letter currency code (ISO-4217-Alpha).
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * Sets the value of the currencyCode property.
	 * @param currencyCode 3 letter currency code (ISO-4217-Alpha).
	 */
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	/**
	 * Returns the value of the currencyName property.
	 * @return The currency name corresponding to the CurrencyCode (ISO-4217-Alpha).
	 */
	public String getCurrencyName() {
		return currencyName;
	}

	/**
	 * Sets the value of the currencyName property.
	 * @param currencyName The currency name corresponding to the CurrencyCode (ISO-4217-Alpha).
	 */
	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	/**
	 * Returns the value of the officeCode property.
	 * @return The office Id for which the request should be processed.
	 */
	public String getOfficeCode() {
		return officeCode;
	}

	/**
	 * Sets the value of the officeCode property.
	 * @param officeCode The office Id for which the request should be processed.
	 */
	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}

	/**
	 * Returns the value of the officeId property.
	 * @return Cryptic office Id. Current usage for bookings: Identify the email-profile of the email tickets.
	 */
	public String getOfficeId() {
		return officeId;
	}

	/**
	 * Sets the value of the officeId property.
	 * @param officeId Cryptic office Id. Current usage for bookings: Identify the email-profile of the email tickets.
	 */
	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}

   /**
    * Accept method implementation on behalf of Visitor design pattern.
    * @param visitor the Visitor
    */
   public void accept(Visitor visitor)
   {
      if (visitor == null)
      {
         return;
      }
      // visit returning false skips visitChildren for this node.
      if (!visitor.visit(this))
      {
         return;
      }
      visitChildren(visitor);
   }

   /**
    * VisitChildren method implementation on behalf of Visitor design pattern.
    * @param visitor the Visitor
    */
   public void visitChildren(Visitor visitor)
   {
      super.visitChildren(visitor);
   }

	/**
	 * Creates and returns a copy of this object.
	 * @return a clone of this instance.
	 * @throws CloneNotSupportedException CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// All nine fields are immutable Strings, so the shallow copy from super.clone already
		// carries the full state.
		return super.clone();
	}

	/**
	 * Indicates one object is "equal to" another object.
	 * Two PointOfSale objects are equals when all their relevant attributes are equal.
	 * @param object the reference object with which to compare.
	 * @return true if this object is the same as the obj argument; false otherwise.
	 */
	public boolean equals(Object object) {
		// All nine fields must match, with two nulls counting as equal. Fields in EntityImpl are
		// not compared.
		if (object == null || !(object instanceof PointOfSale)) {
			return false;
		}
		boolean eq = true;
		PointOfSale other = (PointOfSale)object;
		eq = eq && (airportCode == null ? other.airportCode == null : airportCode.equals(other.airportCode));
		eq = eq && (cityCode == null ? other.cityCode == null : cityCode.equals(other.cityCode));
		eq = eq && (corporateCode == null ? other.corporateCode == null : corporateCode.equals(other.corporateCode));
		eq = eq && (corporateQualifier == null ? other.corporateQualifier == null : corporateQualifier.equals(other.corporateQualifier));
		eq = eq && (countryCode == null ? other.countryCode == null : countryCode.equals(other.countryCode));
		eq = eq && (currencyCode == null ? other.currencyCode == null : currencyCode.equals(other.currencyCode));
		eq = eq && (currencyName == null ? other.currencyName == null : currencyName.equals(other.currencyName));
		eq = eq && (officeCode == null ? other.officeCode == null : officeCode.equals(other.officeCode));
		eq = eq && (officeId == null ? other.officeId == null : officeId.equals(other.officeId));
		return eq;
	}

	/**
	 * Returns a hash code value for the object.
	 * Two PointOfSale objects with the same attributes should return the same hash coded.
	 * @return the hash code.
	 */
	public int hashCode() {
		// The nine field hashes are summed, with overflow wrapping. This covers the same fields as
		// equals, so equal objects hash alike.
		int hc = 314159;
		hc += (airportCode == null ? 0: airportCode.hashCode());
		hc += (cityCode == null ? 0: cityCode.hashCode());
		hc += (corporateCode == null ? 0: corporateCode.hashCode());
		hc += (corporateQualifier == null ? 0: corporateQualifier.hashCode());
		hc += (countryCode == null ? 0: countryCode.hashCode());
		hc += (currencyCode == null ? 0: currencyCode.hashCode());
		hc += (currencyName == null ? 0: currencyName.hashCode());
		hc += (officeCode == null ? 0: officeCode.hashCode());
		hc += (officeId == null ? 0: officeId.hashCode());
		return hc;
	}

	/**
	 * Restores the contents of the object from the given object input.
	 * @param in object input
	 * @throws IOException IO exception
	 * @throws ClassNotFoundException Class Not Found
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// Nine fields need nine flags, so the mask takes two bytes. Byte 0 bits 1 through 128
		// cover airportCode through officeCode, and byte 1 bit 1 covers officeId.
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0)
		{
			airportCode = (String)in.readObject();
		}
		else
		{
			airportCode = null;
		}
		if ((nullOrNotNull[0] & 2) == 0)
		{
			cityCode = (String)in.readObject();
		}
		else
		{
			cityCode = null;
		}
		if ((nullOrNotNull[0] & 4) == 0)
		{
			corporateCode = (String)in.readObject();
		}
		else
		{
			corporateCode = null;
		}
		if ((nullOrNotNull[0] & 8) == 0)
		{
			corporateQualifier = (String)in.readObject();
		}
		else
		{
			corporateQualifier = null;
		}
		if ((nullOrNotNull[0] & 16) == 0)
		{
			countryCode = (String)in.readObject();
		}
		else
		{
			countryCode = null;
		}
		if ((nullOrNotNull[0] & 32) == 0)
		{
			currencyCode = (String)in.readObject();
		}
		else
		{
			currencyCode = null;
		}
		if ((nullOrNotNull[0] & 64) == 0)
		{
			currencyName = (String)in.readObject();
		}
		else
		{
			currencyName = null;
		}
		// Bit 128 is stored as the signed byte -128. It widens to int with sign extension, and
		// -128 & 128 is 128, so the test still works.
		if ((nullOrNotNull[0] & 128) == 0)
		{
			officeCode = (String)in.readObject();
		}
		else
		{
			officeCode = null;
		}
		// officeId is the only flag in the second byte. Its other seven bits are always zero.
		if ((nullOrNotNull[1] & 1) == 0)
		{
			officeId = (String)in.readObject();
		}
		else
		{
			officeId = null;
		}
	}

	/**
	 * Saves the contents of the object to the given object output.
	 * @param out the object output the contents of the object should be saved to
	 * @throws IOException IO exception
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// The flags and the write order must mirror readExternal. For example, if only officeId is
		// null the header is {0, 1}, followed by eight strings.
		byte[] nullOrNotNull = new byte[2];
		if (airportCode == null) {nullOrNotNull[0] |= 1;}
		if (cityCode == null) {nullOrNotNull[0] |= 2;}
		if (corporateCode == null) {nullOrNotNull[0] |= 4;}
		if (corporateQualifier == null) {nullOrNotNull[0] |= 8;}
		if (countryCode == null) {nullOrNotNull[0] |= 16;}
		if (currencyCode == null) {nullOrNotNull[0] |= 32;}
		if (currencyName == null) {nullOrNotNull[0] |= 64;}
		if (officeCode == null) {nullOrNotNull[0] |= 128;}
		if (officeId == null) {nullOrNotNull[1] |= 1;}
		// Both header bytes are written before any value so the reader can skip absent fields.
		out.write(nullOrNotNull);
		if (airportCode != null) {out.writeObject(airportCode);}
		if (cityCode != null) {out.writeObject(cityCode);}
		if (corporateCode != null) {out.writeObject(corporateCode);}
		if (corporateQualifier != null) {out.writeObject(corporateQualifier);}
		if (countryCode != null) {out.writeObject(countryCode);}
		if (currencyCode != null) {out.writeObject(currencyCode);}
		if (currencyName != null) {out.writeObject(currencyName);}
		if (officeCode != null) {out.writeObject(officeCode);}
		if (officeId != null) {out.writeObject(officeId);}
	}
}
