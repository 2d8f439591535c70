/*
 * Holds the details of one travel segment as a mutable, serializable bean: departure and arrival
 * places, dates and terminals, plus booking class, fare family, flight number, carrier code,
 * duration, seat count and a flown flag. Every field is a nullable reference read and written
 * through plain getters and setters, with null meaning the value was never set. Equality and
 * hashing cover all twenty fields, so two segments match only when every field matches. The text
 * form lists only the fields that are set, one per line.
 */
package com.dalrotia.ocg.objectmodel.xsell;

import java.io.Serializable;
import java.util.Date;

/** class to hold common Segment details */
public class Segment implements Serializable {

	/**
	 * Kept fixed so that serialized segments still read back after the class is rebuilt; changing
	 * it makes earlier serialized instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1;
	
	/**
	 * Every field below is a wrapper or reference type and starts as null; equals, hashCode and
	 * toString all treat null as a value of its own and never throw on it.
	 */
	private String departureLocationCode;
	
	private String arrivalCity;
	private String arrivalState;
	private String arrivalCountry;
	
	private String departureCity;
	private String departureState;
	private String departureCountry;
	
	/**
	 * Date is mutable, and the getter and setter pass the same object in and out, so changing a
	 * returned Date changes this segment and its hash code as well.
	 */
	private Date arrivalDate;

	private String arrivalLocationCode;
	private String arrivalTerminal;
	private String bookingClass;
	private Date departureDate;
	private String departureTerminal;
	private String fareFamilyCode;
	private String fareFamilyName;
	/**
	 * A boxed Long, so an unset duration (null) stays distinct from a duration of zero.
	 */
	private Long flightDuration;
	private String flightNumber;
	/**
	 * Three states: null when unset, otherwise true or false; unboxing getIsFlown() into a
	 * primitive boolean throws NullPointerException while it is null.
	 */
	private Boolean isFlown;
	private String marketingAirlineCode;
	/**
	 * Boxed like the others, so an unknown seat count (null) is not confused with zero seats.
	 */
	private Integer nbSeats;
	
	public String getArrivalCity() {
		return arrivalCity;
	}
	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}
	public String getArrivalState() {
		return arrivalState;
	}
	public void setArrivalState(String arrivalState) {
		this.arrivalState = arrivalState;
	}
	public String getArrivalCountry() {
		return arrivalCountry;
	}
	public void setArrivalCountry(String arrivalCountry) {
		this.arrivalCountry = arrivalCountry;
	}
	
	public String getDepartureCity() {
		return departureCity;
	}
	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
	}
	public String getDepartureState() {
		return departureState;
	}
	public void setDepartureState(String departureState) {
		this.departureState = departureState;
	}
	public String getDepartureCountry() {
		return departureCountry;
	}
	public void setDepartureCountry(String departureCountry) {
		this.departureCountry = departureCountry;
	}
	public Date getArrivalDate() {
		return arrivalDate;
	}
	public void setArrivalDate(Date arrivalDate) {
		this.arrivalDate = arrivalDate;
	}
	public String getArrivalLocationCode() {
		return arrivalLocationCode;
	}
	public void setArrivalLocationCode(String arrivalLocationCode) {
		this.arrivalLocationCode = arrivalLocationCode;
	}
	public String getArrivalTerminal() {
		return arrivalTerminal;
	}
	public void setArrivalTerminal(String arrivalTerminal) {
		this.arrivalTerminal = arrivalTerminal;
	}
	public String getBookingClass() {
		return bookingClass;
	}
	public void setBookingClass(String bookingClass) {
		this.bookingClass = bookingClass;
	}
	public Date getDepartureDate() {
		return departureDate;
	}
	public void setDepartureDate(Date departureDate) {
		this.departureDate = departureDate;
	}
	public String getDepartureLocationCode() {
		return departureLocationCode;
	}
	public void setDepartureLocationCode(String departureLocationCode) {
		this.departureLocationCode = departureLocationCode;
	}
	public String getDepartureTerminal() {
		return departureTerminal;
	}
	public void setDepartureTerminal(String departureTerminal) {
		this.departureTerminal = departureTerminal;
	}
	public String getFareFamilyCode() {
		return fareFamilyCode;
	}
	public void setFareFamilyCode(String fareFamilyCode) {
		this.fareFamilyCode = fareFamilyCode;
	}
	public String getFareFamilyName() {
		return fareFamilyName;
	}
	public void setFareFamilyName(String fareFamilyName) {
		this.fareFamilyName = fareFamilyName;
	}
	public Long getFlightDuration() {
		return flightDuration;
	}
	public void setFlightDuration(Long flightDuration) {
		this.flightDuration = flightDuration;
	}
	public String getFlightNumber() {
		return flightNumber;
	}
	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}
	public Boolean getIsFlown() {
		return isFlown;
	}
	public void setIsFlown(Boolean isFlown) {
		this.isFlown = isFlown;
	}
	public String getMarketingAirlineCode() {
		return marketingAirlineCode;
	}
	public void setMarketingAirlineCode(String marketingAirlineCode) {
		this.marketingAirlineCode = marketingAirlineCode;
	}
	public Integer getNbSeats() {
		return nbSeats;
	}
	public void setNbSeats(Integer nbSeats) {
		this.nbSeats = nbSeats;
	}
	/**
	 * Starts at 1 and, for each of the twenty fields, multiplies by 31 and adds that field's hash,
	 * or 0 for null; int overflow wraps silently. With every field null the result is 31 to the
	 * power 20, reduced modulo 2^32; setting only nbSeats to 2 adds 2 to that. The fields are the
	 * same ones equals compares, so equal segments always hash alike. All the fields can be
	 * changed through setters, so a segment changed after being stored in a HashSet or used as a
	 * HashMap key can no longer be found there.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((arrivalCity == null) ? 0 : arrivalCity.hashCode());
		result = prime * result
				+ ((arrivalCountry == null) ? 0 : arrivalCountry.hashCode());
		result = prime * result
				+ ((arrivalDate == null) ? 0 : arrivalDate.hashCode());
		result = prime
				* result
				+ ((arrivalLocationCode == null) ? 0 : arrivalLocationCode.hashCode());
		result = prime * result
				+ ((arrivalState == null) ? 0 : arrivalState.hashCode());
		result = prime * result
				+ ((arrivalTerminal == null) ? 0 : arrivalTerminal.hashCode());
		result = prime * result
				+ ((bookingClass == null) ? 0 : bookingClass.hashCode());
		result = prime * result
				+ ((departureCity == null) ? 0 : departureCity.hashCode());
		result = prime
				* result
				+ ((departureCountry == null) ? 0 : departureCountry.hashCode());
		result = prime * result
				+ ((departureDate == null) ? 0 : departureDate.hashCode());
		result = prime
				* result
				+ ((departureLocationCode == null) ? 0
						: departureLocationCode.hashCode());
		result = prime * result
				+ ((departureState == null) ? 0 : departureState.hashCode());
		result = prime
				* result
				+ ((departureTerminal == null) ? 0 : departureTerminal
						.hashCode());
		result = prime * result
				+ ((fareFamilyCode == null) ? 0 : fareFamilyCode.hashCode());
		result = prime * result
				+ ((fareFamilyName == null) ? 0 : fareFamilyName.hashCode());
		result = prime * result
				+ ((flightDuration == null) ? 0 : flightDuration.hashCode());
		result = prime * result
				+ ((flightNumber == null) ? 0 : flightNumber.hashCode());
		result = prime * result
				+ ((isFlown == null) ? 0 : isFlown.hashCode());
		result = prime
				* result
				+ ((marketingAirlineCode == null) ? 0 : marketingAirlineCode
						.hashCode());
		result = prime * result + ((nbSeats == null) ? 0 : nbSeats.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses an exact class match rather than instanceof, so an instance of any subclass never
		// equals a plain Segment, and the relation stays symmetric.
		if (getClass() != obj.getClass())
			return false;
		Segment other = (Segment) obj;
		// Each block follows the same pattern: if this side is null, the other side must also be
		// null; otherwise the field's own equals decides. Date compares by milliseconds, String by
		// characters, and the wrappers by their values.
		if (arrivalCity == null) {
			if (other.arrivalCity != null)
				return false;
		} else if (!arrivalCity.equals(other.arrivalCity))
			return false;
		if (arrivalCountry == null) {
			if (other.arrivalCountry != null)
				return false;
		} else if (!arrivalCountry.equals(other.arrivalCountry))
			return false;
		if (arrivalDate == null) {
			if (other.arrivalDate != null)
				return false;
		} else if (!arrivalDate.equals(other.arrivalDate))
			return false;
		if (arrivalLocationCode == null) {
			if (other.arrivalLocationCode != null)
				return false;
		} else if (!arrivalLocationCode.equals(other.arrivalLocationCode))
			return false;
		if (arrivalState == null) {
			if (other.arrivalState != null)
				return false;
		} else if (!arrivalState.equals(other.arrivalState))
			return false;
		if (arrivalTerminal == null) {
			if (other.arrivalTerminal != null)
				return false;
		} else if (!arrivalTerminal.equals(other.arrivalTerminal))
			return false;
		if (bookingClass == null) {
			if (other.bookingClass != null)
				return false;
		} else if (!bookingClass.equals(other.bookingClass))
			return false;
		if (departureCity == null) {
			if (other.departureCity != null)
				return false;
		} else if (!departureCity.equals(other.departureCity))
			return false;
		if (departureCountry == null) {
			if (other.departureCountry != null)
				return false;
		} else if (!departureCountry.equals(other.departureCountry))
			return false;
		if (departureDate == null) {
			if (other.departureDate != null)
				return false;
		} else if (!departureDate.equals(other.departureDate))
			return false;
		if (departureLocationCode == null) {
			if (other.departureLocationCode != null)
				return false;
		} else if (!departureLocationCode.equals(other.departureLocationCode))
			return false;
		if (departureState == null) {
			if (other.departureState != null)
				return false;
		} else if (!departureState.equals(other.departureState))
			return false;
		if (departureTerminal == null) {
			if (other.departureTerminal != null)
				return false;
		} else if (!departureTerminal.equals(other.departureTerminal))
			return false;
		if (fareFamilyCode == null) {
			if (other.fareFamilyCode != null)
				return false;
		} else if (!fareFamilyCode.equals(other.fareFamilyCode))
			return false;
		if (fareFamilyName == null) {
			if (other.fareFamilyName != null)
				return false;
		} else if (!fareFamilyName.equals(other.fareFamilyName))
			return false;
		if (flightDuration == null) {
			if (other.flightDuration != null)
				return false;
		} else if (!flightDuration.equals(other.flightDuration))
			return false;
		if (flightNumber == null) {
			if (other.flightNumber != null)
				return false;
		} else if (!flightNumber.equals(other.flightNumber))
			return false;
		if (isFlown == null) {
			if (other.isFlown != null)
				return false;
		} else if (!isFlown.equals(other.isFlown))
			return false;
		if (marketingAirlineCode == null) {
			if (other.marketingAirlineCode != null)
				return false;
		} else if (!marketingAirlineCode.equals(other.marketingAirlineCode))
			return false;
		if (nbSeats == null) {
			if (other.nbSeats != null)
				return false;
		} else if (!nbSeats.equals(other.nbSeats))
			return false;
		// Reached only when none of the twenty checks has returned false.
		return true;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Segment [");
		builder.append("\n");
		if(arrivalDate != null) builder.append("\t\t\tarrivalDate=").append(arrivalDate).append(", ").append("\n");
		if(arrivalLocationCode != null) builder.append("\t\t\tarrivalLocationCode=").append(arrivalLocationCode).append(", ").append("\n");
		if(arrivalCity != null) builder.append("\t\t\tarrivalCity=").append(arrivalCity).append(", ").append("\n");
		if(arrivalState != null) builder.append("\t\t\tarrivalState=").append(arrivalState).append(", ").append("\n");
		if(arrivalCountry != null) builder.append("\t\t\tarrivalCountry=").append(arrivalCountry).append(", ").append("\n");
		if(arrivalTerminal != null) builder.append("\t\t\tarrivalTerminal=").append(arrivalTerminal).append(", ").append("\n");
		if(bookingClass != null) builder.append("\t\t\tbookingClass=").append(bookingClass).append(", ").append("\n");
		if(departureDate != null) builder.append("\t\t\tdepartureDate=").append(departureDate).append(", ").append("\n");
		if(departureLocationCode != null) builder.append("\t\t\tdepartureLocationCode=").append(departureLocationCode).append(", ").append("\n");
		if(departureCity != null) builder.append("\t\t\tdepartureCity=").append(departureCity).append(", ").append("\n");
		if(departureState != null) builder.append("\t\t\tdepartureState=").append(departureState).append(", ").append("\n");
		if(departureCountry != null) builder.append("\t\t\tdepartureCountry=").append(departureCountry).append(", ").append("\n");
		if(departureTerminal != null) builder.append("\t\t\tdepartureTerminal=").append(departureTerminal).append(", ").append("\n");
		if(fareFamilyCode != null) builder.append("\t\t\tfareFamilyCode=").append(fareFamilyCode).append(", ").append("\n");
		if(fareFamilyName != null) builder.append("\t\t\tfareFamilyName=").append(fareFamilyName).append(", ").append("\n");
		if(flightDuration != null) builder.append("\t\t\tflightDuration=").append(flightDuration).append(", ").append("\n");
		if(flightNumber != null) builder.append("\t\t\tflightNumber=").append(flightNumber).append(", ").append("\n");
		if(isFlown != null) builder.append("\t\t\tisFlown=").append(isFlown).append(", ").append("\n");
		if(marketingAirlineCode != null) builder.append("\t\t\tmarketingAirlineCode=").append(marketingAirlineCode).append(", ").append("\n");
		// The last field gets no separator or line break, so the closing bracket follows the seat
		// count directly.
		if(nbSeats != null) builder.append("\t\t\tnbSeats=").append(nbSeats);
		// The text always ends with a line break, so joining several segments one after another
		// puts each on its own lines.
		builder.append("]").append("\n");
		return builder.toString();
	}
	
			
}
