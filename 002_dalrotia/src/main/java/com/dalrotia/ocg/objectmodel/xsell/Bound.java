package com.dalrotia.ocg.objectmodel.xsell;

import com.dalrotia.ocg.objectmodel.util.EmptyIterator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Object representing a flight travel plan packaged into a directional bound
 *
 */
public class Bound
	implements Serializable{

	private static final long serialVersionUID = 1L;

	private Date arrivalDate;
	private String arrivalCityCode;
	private String arrivalLocationCode;
	private String arrivalCountryCode;
	private Date departureDate;
	private String departureCityCode;
	private String departureLocationCode;
	private String departureCountryCode;

	/**
	 * Kept as Long so that an absent duration is distinct from zero. This class does not fix its
	 * unit.
	 */
	private Long flightDuration;
	/**
	 * Stored independently of the segment list. Nothing here keeps it equal to getSegmentSize(),
	 * and equals compares the two separately.
	 */
	private Integer numberOfSegments;

	/**
	 * Created lazily on the first add. A null list and an empty list are not equal in equals, so a
	 * Bound whose only segment was added and then removed no longer equals a fresh Bound.
	 */
	private List<Segment> segment;

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		// The two country codes are not printed even though they take part in equals, so two
		// unequal Bounds can produce identical text.
		b.append("Bound ["); //$NON-NLS-1$
		if (arrivalCityCode != null) {
			b.append( "\t\tarrivalCityCode=").append(arrivalCityCode).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (arrivalDate != null) {
			b.append( "\t\tarrivalDate=").append(arrivalDate).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (arrivalLocationCode != null) {
			b.append( "\t\tarrivalLocationCode=").append(arrivalLocationCode).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (departureCityCode != null) {
			b.append( "\t\tdepartureCityCode=").append(departureCityCode).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (departureDate != null) {
			b.append( "\t\tdepartureDate=").append(departureDate).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (departureLocationCode != null) {
			b.append( "\t\tdepartureLocationCode=").append(departureLocationCode).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (flightDuration != null) {
			b.append( "\t\tflightDuration=").append(flightDuration).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (numberOfSegments != null) {
			b.append( "\t\tnumberOfSegments=").append(numberOfSegments).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (segment != null) {
			b.append( "\t\tsegment=").append(segment); //$NON-NLS-1$
		}
		// The closing newline makes each Bound end its own line when the bound list of an
		// AirProduct is printed.
		b.append("]\n"); //$NON-NLS-1$
		return b.toString();
	}

	@Override
	public int hashCode() {
		// Combines the same eleven fields that equals compares, with the usual multiplier 31, so
		// equal Bounds always hash alike. With every field null the result runs 1, 31, 961, and so
		// on, ending at 31 to the eleventh power wrapped to int range.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((arrivalCityCode == null) ? 0 : arrivalCityCode.hashCode());
		result = prime * result + ((arrivalCountryCode == null) ? 0 : arrivalCountryCode.hashCode());
		result = prime * result + ((arrivalDate == null) ? 0 : arrivalDate.hashCode());
		result = prime * result + ((arrivalLocationCode == null) ? 0 : arrivalLocationCode.hashCode());
		result = prime * result + ((departureCityCode == null) ? 0 : departureCityCode.hashCode());
		result = prime * result + ((departureCountryCode == null) ? 0 : departureCountryCode.hashCode());
		result = prime * result + ((departureDate == null) ? 0 : departureDate.hashCode());
		result = prime * result + ((departureLocationCode == null) ? 0 : departureLocationCode.hashCode());
		result = prime * result + ((flightDuration == null) ? 0 : flightDuration.hashCode());
		result = prime * result + ((numberOfSegments == null) ? 0 : numberOfSegments.hashCode());
		// The list hash depends on each Segment's hash and on their order. Mutating or reordering
		// the segments of a Bound already stored in a HashSet, or used as a HashMap key, leaves it
		// under its old hash.
		result = prime * result + ((segment == null) ? 0 : segment.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// getClass rather than instanceof: an instance of a subclass never equals a plain Bound,
		// which keeps equals symmetric.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Bound other = (Bound) obj;
		if (arrivalCityCode == null) {
			if (other.arrivalCityCode != null) {
				return false;
			}
		} else if (!arrivalCityCode.equals(other.arrivalCityCode)) {
			return false;
		}
		if (arrivalCountryCode == null) {
			if (other.arrivalCountryCode != null) {
				return false;
			}
		} else if (!arrivalCountryCode.equals(other.arrivalCountryCode)) {
			return false;
		}
		// Date equality compares exact milliseconds, so two dates on the same day with different
		// times are unequal.
		if (arrivalDate == null) {
			if (other.arrivalDate != null) {
				return false;
			}
		} else if (!arrivalDate.equals(other.arrivalDate)) {
			return false;
		}
		if (arrivalLocationCode == null) {
			if (other.arrivalLocationCode != null) {
				return false;
			}
		} else if (!arrivalLocationCode.equals(other.arrivalLocationCode)) {
			return false;
		}
		if (departureCityCode == null) {
			if (other.departureCityCode != null) {
				return false;
			}
		} else if (!departureCityCode.equals(other.departureCityCode)) {
			return false;
		}
		if (departureCountryCode == null) {
			if (other.departureCountryCode != null) {
				return false;
			}
		} else if (!departureCountryCode.equals(other.departureCountryCode)) {
			return false;
		}
		if (departureDate == null) {
			if (other.departureDate != null) {
				return false;
			}
		} else if (!departureDate.equals(other.departureDate)) {
			return false;
		}
		if (departureLocationCode == null) {
			if (other.departureLocationCode != null) {
				return false;
			}
		} else if (!departureLocationCode.equals(other.departureLocationCode)) {
			return false;
		}
		if (flightDuration == null) {
			if (other.flightDuration != null) {
				return false;
			}
		} else if (!flightDuration.equals(other.flightDuration)) {
			return false;
		}
		if (numberOfSegments == null) {
			if (other.numberOfSegments != null) {
				return false;
			}
		} else if (!numberOfSegments.equals(other.numberOfSegments)) {
			return false;
		}
		// List equality is order-sensitive: the same segments in a different order make two Bounds
		// unequal.
		if (segment == null) {
			if (other.segment != null) {
				return false;
			}
		} else if (!segment.equals(other.segment)) {
			return false;
		}
		return true;
	}

	/**
	 * Gets the value of the arrivalCityCode property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 */
	public String getArrivalCityCode() {
		return arrivalCityCode;
	}

	/**
	 * Sets the value of the arrivalCityCode property.
	 *
	 * @param arrivalCityCode
	 *            allowed object is
	 *            {@link String }
	 */
	public void setArrivalCityCode(String arrivalCityCode) {
		this.arrivalCityCode = arrivalCityCode;
	}

	/**
	 * Gets the value of the arrivalDate property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Date }
	 */
	public Date getArrivalDate() {
		return arrivalDate;
	}

	/**
	 * Sets the value of the arrivalDate property.
	 *
	 * @param arrivalDate
	 *            allowed object is
	 *            {@link Date }
	 */
	public void setArrivalDate(Date arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	/**
	 * Gets the value of the arrivalLocationCode property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 */
	public String getArrivalLocationCode() {
		return arrivalLocationCode;
	}

	/**
	 * Sets the value of the arrivalLocationCode property.
	 *
	 * @param arrivalLocationCode
	 *            allowed object is
	 *            {@link String }
	 */
	public void setArrivalLocationCode(String arrivalLocationCode) {
		this.arrivalLocationCode = arrivalLocationCode;
	}

	/**
	 * Gets the value of the departureCityCode property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 */
	public String getDepartureCityCode() {
		return departureCityCode;
	}

	/**
	 * Sets the value of the departureCityCode property.
	 *
	 * @param departureCityCode
	 *            allowed object is
	 *            {@link String }
	 */
	public void setDepartureCityCode(String departureCityCode) {
		this.departureCityCode = departureCityCode;
	}

	/**
	 * Gets the value of the departureDate property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Date }
	 */
	public Date getDepartureDate() {
		return departureDate;
	}

	/**
	 * Sets the value of the departureDate property.
	 *
	 * @param departureDate
	 *            allowed object is
	 *            {@link Date }
	 */
	public void setDepartureDate(Date departureDate) {
		this.departureDate = departureDate;
	}

	/**
	 * Gets the value of the departureLocationCode property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 */
	public String getDepartureLocationCode() {
		return departureLocationCode;
	}

	/**
	 * Sets the value of the departureLocationCode property.
	 *
	 * @param departureLocationCode
	 *            allowed object is
	 *            {@link String }
	 */
	public void setDepartureLocationCode(String departureLocationCode) {
		this.departureLocationCode = departureLocationCode;
	}

	/**
	 * Gets the value of the flightDuration property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Long }
	 */
	public Long getFlightDuration() {
		return flightDuration;
	}

	/**
	 * Sets the value of the flightDuration property.
	 *
	 * @param flightDuration
	 *            allowed object is
	 *            {@link Long }
	 */
	public void setFlightDuration(Long flightDuration) {
		this.flightDuration = flightDuration;
	}

	/**
	 * Gets the value of the numberOfSegments property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Integer }
	 */
	public Integer getNumberOfSegments() {
		return numberOfSegments;
	}

	/**
	 * Sets the value of the numberOfSegments property.
	 *
	 * @param numberOfSegments
	 *            allowed object is
	 *            {@link Integer }
	 */
	public void setNumberOfSegments(Integer numberOfSegments) {
		this.numberOfSegments = numberOfSegments;
	}

	/**
	 * Gets the size of the segment collection.
	 *
	 * @return
	 *         number of all segment present
	 */
	public int getSegmentSize() {
		// A null list counts as zero segments.
		if (segment == null) {
			return 0;
		}
		return segment.size();
	}

	/**
	 * Returns true if there are no segment present.
	 *
	 * @return
	 *         true if there are no segment present
	 */
	public boolean isSegmentEmpty() {
		if (segment == null) {
			return true;
		}
		return segment.isEmpty();
	}

	/**
	 * Clears the collection of segment present.
	 */
	public void clearSegment() {
		if (segment == null) {
			return;
		}
		segment.clear();
	}

	/**
	 * Returns true if the specified Segment is present in the segment collection.
	 *
	 * @param segment
	 *            the specified segment to be checked
	 * @return
	 *         true if the desired segment is present in segment collection, false otherwise.
	 */
	public boolean containsSegment(Segment segment) {
		if (this.segment == null) {
			return false;
		}
		return this.segment.contains(segment);
	}

	/**
	 * Gets the Iterator which can be used to walk thru the Iterator of Segment.
	 *
	 * @return
	 *         Iterator of the segment present in the current segment collection
	 */
	public Iterator<Segment> getSegmentIterator() {
		if (segment == null) {
			// The shared empty iterator stands in for a list that was never created.
			return EmptyIterator.getInstance();
		}
		return segment.iterator();
	}

	/**
	 * Adds the specified Segment to the segment collection.
	 *
	 * @param segment
	 *            the specified Segment to be added in the segment collection
	 */
	public boolean addSegment(Segment segment) {
		if (this.segment == null) {
			this.segment = new ArrayList<Segment>();
		}
		return this.segment.add(segment);
	}

	/**
	 * Removes the specified Segment from the segment collection.
	 *
	 * @param segment
	 *            the specified segment to be removed
	 * @return
	 *         true if the collection has changed due to the removal
	 */
	public boolean removeSegment(Segment segment) {
		if (this.segment == null) {
			return false;
		}
		return this.segment.remove(segment);
	}

	/**
	 * Returns the Segment at the specified position in the segment collection.
	 *
	 * @param index
	 *            the specified position of segment to be returned
	 * @return
	 *         Segment at the specified position in collection
	 */
	public Segment getSegmentAt(int index) {
		if (segment == null) {
			throw new IndexOutOfBoundsException();
		}
		return segment.get(index);
	}

	/**
	 * Inserts the specified Segment at the specified position in the segment collection.
	 *
	 * @param index
	 *            the specified position where the Segment is to be added
	 * @param segment
	 *            the specified segment to be inserted in the collection
	 */
	public void addSegmentAt(int index, Segment segment) {
		if (this.segment == null) {
			// Before the list exists only index 0 is accepted, as for an empty ArrayList, and a
			// rejected index leaves the field null.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.segment = new ArrayList<Segment>();
		}
		this.segment.add(index, segment);
	}

	/**
	 * Removes the Segment at the specified position from the current collection.
	 *
	 * @param index
	 *            the specified position from where the Segment is to removed
	 * @return
	 *         the removed segment
	 */
	public Segment removeSegmentAt(int index) {
		if (segment == null) {
			throw new IndexOutOfBoundsException();
		}
		return segment.remove(index);
	}

	/**
	 * Sorts the collection of segment using the specified Comparator.
	 *
	 * @param cmp
	 *            the specified Comparator to be used to sort the collection of segment
	 */
	public void sortSegment(Comparator<Segment> cmp) {
		if (segment == null) {
			return;
		}
		// Sorting reorders the list in place. Because segment order is part of both equals and
		// hashCode, it changes this Bound's equality and hash.
		Collections.sort(segment, cmp);
	}

	/**
	 * The country codes take part in equals and hashCode like the other route fields.
	 */
	public String getArrivalCountryCode() {
		return arrivalCountryCode;
	}

	public String getDepartureCountryCode() {
		return departureCountryCode;
	}

	public void setArrivalCountryCode(String arrivalCountryCode) {
		this.arrivalCountryCode = arrivalCountryCode;
	}

	public void setDepartureCountryCode(String departureCountryCode) {
		this.departureCountryCode = departureCountryCode;
	}

}
