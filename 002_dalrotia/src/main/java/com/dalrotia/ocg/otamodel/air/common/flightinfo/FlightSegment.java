/*
 * Holds one flight segment of an OTA air message and moves it to and from XML through static JiBX
 * hooks, with one set of hooks for each binding: RQ10a, Common and AirBookRQ. Each binding has an
 * attribute method for the segment's own start tag and an element method for its child elements;
 * the element methods read or write children in one fixed order. The nested TPA_Extensions and
 * BookingClassAvails types carry their own hooks, and the segment's methods call them. Comments,
 * equipment and booking-class lists stay null until an add method or an unmarshal call creates
 * them. Unmarshalling fills the instance it is given and sets absent optional parts back to null.
 */
package com.dalrotia.ocg.otamodel.air.common.flightinfo;

import com.dalrotia.ocg.otamodel.common.FreeText;
import com.dalrotia.ocg.otamodel.common.company.Company;
import com.dalrotia.ocg.otamodel.common.company.OperatingAirline;
import com.dalrotia.ocg.otamodel.common.location.Airport;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;
import com.dalrotia.ocg.otamodel.common.transport.Equipment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Flight segment.
 *
 */
public class FlightSegment implements Serializable
{

	/**
	 * Holds a fare reference and an optional list of additional fields. Its static methods read
	 * and write only the children of a TPA_Extensions element. The wrapper's own start and end
	 * tags are consumed or written by FlightSegment's element methods.
	 */
	public static class TPA_Extensions  implements Serializable
	{
		
		private static final long serialVersionUID = 1L;
		private String fareReference;
		/**
		 * Null means the AdditionalFields wrapper is absent, and marshalling then skips it. An
		 * empty non-null list still writes the AdditionalFields start and end tags.
		 */
		private List<AdditionalField> additionalFields;
		public TPA_Extensions()
		{
		}
		  
		/**
		 * @return the additionalFields
		 */
		public List<AdditionalField> getAdditionalFields()
		{
			// Returns the stored list itself, not a copy, so a caller's changes to it also change
			// this object's equals and hashCode results.
			return additionalFields;
		}

		/**
		 * @param additionalFields the additionalFields to set
		 */
		public void setAdditionalFields(List<AdditionalField> additionalFields)
		{
			// Stores a new ArrayList copied from the argument, so later changes to the caller's
			// list do not reach this object. A null argument makes the ArrayList constructor throw
			// NullPointerException, so this setter cannot clear the field.
			this.additionalFields =  new ArrayList<AdditionalField> (additionalFields);
		}

		/**
		 * @param fareReference the fareReference to set
		 */
		public void setFareReference(String fareReference)
		{
			this.fareReference = fareReference;
		}

		/**
		 * @return the fareReference
		 */
		public String getFareReference()
		{
			return fareReference;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode()
		{
			// Uses the usual multiply-by-31 scheme over both fields, with null counting as 0. With
			// both fields null, result goes 1, then 31*1+0 = 31, then 31*31+0 = 961.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((additionalFields == null) ? 0 : additionalFields.hashCode());
			result = prime * result + ((fareReference == null) ? 0 : fareReference.hashCode());
			return result;
		}
		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Requires the exact same runtime class, so an instance of a subclass never equals a
			// TPA_Extensions.
			if (getClass() != obj.getClass())
				return false;
			TPA_Extensions other = (TPA_Extensions) obj;
			// Null-safe comparison: two null lists match. Non-null lists compare element by
			// element in order.
			if (additionalFields == null)
			{
				if (other.additionalFields != null)
					return false;
			}
			else if (!additionalFields.equals(other.additionalFields))
				return false;
			if (fareReference == null)
			{
				if (other.fareReference != null)
					return false;
			}
			else if (!fareReference.equals(other.fareReference))
				return false;
			return true;
		}

		/**
		 * JiBX-generated method, create object instance
		 * @param instance null to create object instance
		 * @param ictx JiBX unmarshal context
		 * @return object instance
		 * @throws JiBXException on error
		 */
		public static TPA_Extensions JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(TPA_Extensions instance,
				UnmarshallingContext ictx) throws JiBXException {
			// Reuses the instance passed in and creates a new one only when it is null, so
			// unmarshalling can fill an object that already exists.
			if (instance == null) {
				instance = new TPA_Extensions();
			}
			return instance;
		}

		/**
		 * JiBX-generated method, unmarshal java object for element
		 * @param instance for data
		 * @param ictx JiBX unmarshal context
		 * @return object instance
		 * @throws JiBXException on error
		 */
		public static TPA_Extensions JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(TPA_Extensions instance,
				UnmarshallingContext ictx) throws JiBXException {
			// Pushes the instance onto the context's object stack while its children are read. The
			// popObject below must balance it before returning.
			ictx.pushTrackedObject(instance);
			// The null default makes FareReference optional. When the element is absent the field
			// becomes null, which overwrites any earlier value on a reused instance.
			instance.fareReference = ictx.parseElementText("http://www.opentravel.org/OTA/2003/05", "FareReference", null);
			// isAt tests the current start tag without consuming it. FareReference is read before
			// AdditionalFields, which matches the order the marshal method writes them.
			if (ictx.isAt("http://www.opentravel.org/OTA/2003/05", "AdditionalFields")) {
				ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AdditionalFields");
				// Passes the current list through the adapter's newinstance and unmarshal steps
				// and stores the list they return. The enclosing parse calls consume the wrapper's
				// tags.
				instance.additionalFields = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_3(
						JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(instance.additionalFields, ictx), ictx);
				ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AdditionalFields");
			} else {
				// Resets the field when the wrapper is missing, so a reused instance does not keep
				// a list from an earlier document.
				instance.additionalFields = null;
			}
			ictx.popObject();
			return instance;
		}

		/**
		 * JiBX-generated method, marshal java object for element
		 * @param instance for data
		 * @param octx JiBX marshal context
		 * @throws JiBXException on error
		 */
		public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(TPA_Extensions instance,
				MarshallingContext octx) throws JiBXException {
			// Writes each child only when its field is non-null, in the same order the RQ10a
			// reader expects them.
			octx.pushObject(instance);
			if (instance.fareReference != null) {
				octx.element(3, "FareReference", instance.fareReference);
			}
			if (instance.additionalFields != null) {
				List<AdditionalField> fields = instance.additionalFields;
				octx.startTag(3, "AdditionalFields");
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_7(fields, octx);
				octx.endTag(3, "AdditionalFields");
			}
			octx.popObject();
		}

		/**
		 * JiBX-generated method, unmarshal java object for element
		 * @param instance for data
		 * @param ictx JiBX unmarshal context
		 * @return object instance
		 * @throws JiBXException on error
		 */
		public static TPA_Extensions JiBX_OTA_Common_unmarshal_1_0(TPA_Extensions instance, UnmarshallingContext ictx)
				throws JiBXException {
			ictx.pushTrackedObject(instance);
			// Same flow as the RQ10a reader, but it matches elements with no namespace (null URI)
			// and uses the adapter's Common-binding list reader.
			instance.fareReference = ictx.parseElementText(null, "FareReference", null);
			if (ictx.isAt(null, "AdditionalFields")) {
				ictx.parsePastStartTag(null, "AdditionalFields");
				instance.additionalFields = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_158(
						JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(instance.additionalFields, ictx), ictx);
				ictx.parsePastCurrentEndTag(null, "AdditionalFields");
			} else {
				instance.additionalFields = null;
			}
			ictx.popObject();
			return instance;
		}

		/**
		 * JiBX-generated method, marshal java object for element
		 * @param instance for data
		 * @param octx JiBX marshal context
		 * @throws JiBXException on error
		 */
		public static void JiBX_OTA_Common_marshal_1_0(TPA_Extensions instance, MarshallingContext octx)
				throws JiBXException {
			// Mirrors the RQ10a writer, with the namespace index the Common methods use and the
			// adapter's Common list writer.
			octx.pushObject(instance);
			if (instance.fareReference != null) {
				octx.element(0, "FareReference", instance.fareReference);
			}
			if (instance.additionalFields != null) {
				List<AdditionalField> fields = instance.additionalFields;
				octx.startTag(0, "AdditionalFields");
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_162(fields, octx);
				octx.endTag(0, "AdditionalFields");
			}
			octx.popObject();
		}

	}
	
	/**
	 * Holds only a cabin type, which travels as the CabinType attribute of a BookingClassAvail
	 * element. The element itself carries no child data.
	 */
	public static class BookingClassAvails implements Serializable
	{
		private static final long serialVersionUID = 1L;
	
		public BookingClassAvails()
		{
		}

		private String cabinType;
		
		/**
		 * @param cabinType the cabinType to set
		 */
		public void setCabinType(String cabinType)
		{
			this.cabinType = cabinType;
		}

		/**
		 * @return the cabinType
		 */
		public String getCabinType()
		{
			return cabinType;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			// A null cabinType hashes to 31, from 31*1+0. Otherwise the result is 31 plus the
			// string's hash.
			result = prime * result + ((cabinType == null) ? 0 : cabinType.hashCode());
			return result;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Needs the exact runtime class, as in TPA_Extensions. It then compares cabinType in a
			// null-safe way.
			if (getClass() != obj.getClass())
				return false;
			BookingClassAvails other = (BookingClassAvails) obj;
			if (cabinType == null)
			{
				if (other.cabinType != null)
					return false;
			}
			else if (!cabinType.equals(other.cabinType))
				return false;
			return true;
		}

		/**
		 * JiBX-generated method, create object instance
		 * @param instance null to create object instance
		 * @param ictx JiBX unmarshal context
		 * @return object instance
		 * @throws JiBXException on error
		 */
		public static BookingClassAvails JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(BookingClassAvails instance,
				UnmarshallingContext ictx) throws JiBXException {
			// Creates an instance only when none is supplied. Otherwise it hands back the given
			// one unchanged.
			if (instance == null) {
				instance = new BookingClassAvails();
			}
			return instance;
		}

		/**
		 * JiBX-generated method, unmarshal attribute value from document
		 * @param instance for attribute data
		 * @param ictx JiBX unmarshal context
		 * @return object instance
		 * @throws JiBXException on error
		 */
		public static BookingClassAvails JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(BookingClassAvails instance,
				UnmarshallingContext ictx) throws JiBXException {
			ictx.pushTrackedObject(instance);
			// The two-argument attributeText treats CabinType as required, so a start tag without
			// it makes JiBX throw JiBXException.
			instance.cabinType = ictx.attributeText(null, "CabinType");
			ictx.popObject();
			return instance;
		}

		/**
		 * JiBX-generated method, unmarshal java object for element
		 * @param instance for data
		 * @param ictx JiBX unmarshal context
		 * @return object instance
		 * @throws JiBXException on error
		 */
		public static BookingClassAvails JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(BookingClassAvails instance,
				UnmarshallingContext ictx) throws JiBXException {
			ictx.pushObject(instance);
			// Skips the whole BookingClassAvail element, end tag included, and stores nothing from
			// it. CabinType reaches the object only through the unmarshalAttr method.
			ictx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "BookingClassAvail");
			ictx.popObject();
			return instance;
		}

		/**
		 * JiBX-generated method, marshal attribute value to document
		 * @param instance for attribute data
		 * @param octx JiBX marshal context
		 * @throws JiBXException on error
		 */
		public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(BookingClassAvails instance,
				MarshallingContext octx) throws JiBXException {
			octx.pushObject(instance);
			// Writes CabinType without a null check, unlike the optional attributes in
			// FlightSegment's attribute writers.
			octx.attribute(0, "CabinType", instance.cabinType);
			octx.popObject();
		}

		/**
		 * JiBX-generated method, marshal java object for element
		 * @param instance for data
		 * @param octx JiBX marshal context
		 * @throws JiBXException on error
		 */
		public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(BookingClassAvails instance,
				MarshallingContext octx) throws JiBXException {
			octx.pushObject(instance);
			// Opens BookingClassAvail, declares the namespace at that index under the empty
			// prefix, and closes it at once as an empty element with no children.
			octx.startTagNamespaces(3, "BookingClassAvail", new int[] {3}, new String[] {""}).closeStartEmpty();
			octx.popObject();
		}

		/**
		 * JiBX-generated method, unmarshal java object for element
		 * @param instance for data
		 * @param ictx JiBX unmarshal context
		 * @return object instance
		 * @throws JiBXException on error
		 */
		public static BookingClassAvails JiBX_OTA_Common_unmarshal_1_0(BookingClassAvails instance,
				UnmarshallingContext ictx) throws JiBXException {
			ictx.pushObject(instance);
			// No-namespace counterpart of the RQ10a element reader. It also skips the element and
			// keeps nothing.
			ictx.parsePastElement(null, "BookingClassAvail");
			ictx.popObject();
			return instance;
		}

		/**
		 * JiBX-generated method, marshal java object for element
		 * @param instance for data
		 * @param octx JiBX marshal context
		 * @throws JiBXException on error
		 */
		public static void JiBX_OTA_Common_marshal_1_0(BookingClassAvails instance, MarshallingContext octx)
				throws JiBXException {
			octx.pushObject(instance);
			// Writes an empty BookingClassAvail element with no namespace declaration and no
			// attributes added here.
			octx.startTagAttributes(0, "BookingClassAvail").closeStartEmpty();
			octx.popObject();
		}
	
	}

	/**
	 * Read and written only by the Common element pair (unmarshal_1_0/marshal_1_0) and the
	 * AirBookRQ element pair. The RQ10a and Common_1_1 methods leave it untouched.
	 */
	private ArrayList<FreeText> comments;
	private ArrayList<Equipment> equipment;
	private Airport departureAirport;
	private Airport arrivalAirport;
	private OperatingAirline operatingAirline;
    private Company marketingAirline;
	/**
	 * Both date-times are kept as the raw attribute text. They are never parsed or checked here.
	 */
	private String arrivalDateTime;
	private String departureDateTime;
	/**
	 * Mapped to the E_TicketEligibility attribute, and only by the Common attribute reader and
	 * writer.
	 */
	private String eTicket;

	private String mealCode;
	
	public String getMealCode()
	{
		return mealCode;
	}

	/**
	 * Plain setter. The value goes out as the MealCode attribute only when non-null.
	 */
	public void setMealCode(String mealCode)
	{
		this.mealCode = mealCode;
	}

	/**
	 * Mapped to the ResBookDesigCode attribute in both attribute readers and writers.
	 */
	private String rbdCode;
	private String singleVendorIndicator;
	/**
	 * Null when the StopQuantity attribute is absent. Otherwise it holds the integer parsed from
	 * the attribute text.
	 */
	private Integer stopQuantity;
	
	/**
	 * Read and written only by the RQ10a attribute methods. It does not take part in equals or
	 * hashCode.
	 */
	private Integer rph;
	private String flightNumber;
	/**
	 * Read and written only by the Common attribute methods as NumberInParty.
	 */
	private Integer numberInParty;
	/**
	 * Filled and written by the RQ10a element methods and by
	 * Common_unmarshal_1_1/Common_marshal_1_1. It does not take part in equals or hashCode.
	 */
	private ArrayList<BookingClassAvails> bookingClassAvails;
	/**
	 * Set from a TPA_Extensions child by the same two element-method pairs as bookingClassAvails.
	 * It is not compared in equals.
	 */
	private TPA_Extensions tpaExtensions;
	
	
    /**
     * Returns 0 while the list is still null, so callers can loop from 0 to the size without
     * checking for null first.
     */
    public int getCommentsSize()
    {
      if(null == this.comments)
      {
        return 0;
      }
      return this.comments.size();
    }
    /**
     * Throws IndexOutOfBoundsException with no message when no list exists. A missing list and a
     * bad index therefore give callers the same exception type.
     */
    public FreeText getCommentAt(int index)
    {
      if(null == this.comments)
      {
        throw new IndexOutOfBoundsException();
      }
      return this.comments.get(index);
    }
    /**
     * Creates the list on first use, appends a new empty FreeText and returns it for the caller to
     * fill. The new entry is always last in the list.
     */
    public FreeText addComment()
    {
      if(null == this.comments)
      {
        this.comments = new ArrayList<FreeText>();
      }
      FreeText newComment = new FreeText();
      if(this.comments.add(newComment))
      {
        return newComment;
      }
      else
      {
        return null;
      }
    }
    /**
     * ArrayList.remove shifts later entries down by one. Removing index 0 from three comments
     * moves the old index 1 to index 0, and the removed entry is returned.
     */
    public FreeText removeComment(int index)
    {
      if(null == this.comments)
      {
        throw new IndexOutOfBoundsException();
      }
      return this.comments.remove(index);
    }

    /**
     * Same lazy-list contract as the comment accessors: size 0 while null,
     * IndexOutOfBoundsException on access.
     */
    public int getEquipmentSize()
    {
      if(null == this.equipment)
      {
        return 0;
      }
      return this.equipment.size();
    }
    public Equipment getEquipmentAt(int index)
    {
      if(null == this.equipment)
      {
        throw new IndexOutOfBoundsException();
      }
      return this.equipment.get(index);
    }
    /**
     * Creates the equipment list on first use and appends a new default Equipment for the caller
     * to fill.
     */
    public Equipment addEquipment()
    {
      if(null == this.equipment)
      {
        this.equipment = new ArrayList<Equipment>();
      }
      Equipment newEquipment = new Equipment();
      if(this.equipment.add(newEquipment))
      {
        return newEquipment;
      }
      else
      {
        return null;
      }
    }
    /**
     * Removes and returns the entry at index. With no list yet it throws, just as an out-of-range
     * index would.
     */
    public Equipment removeEquipment(int index)
    {
      if(null == this.equipment)
      {
        throw new IndexOutOfBoundsException();
      }
      return this.equipment.remove(index);
    }

	
	
	/**
	 * @return the arrivalAirport
	 */
	public Airport getArrivalAirport()
	{
		return arrivalAirport;
	}

	/**
	 * @param arrivalAirport the arrivalAirport to set
	 */
	public void setArrivalAirport(Airport arrivalAirport)
	{
		this.arrivalAirport = arrivalAirport;
	}

	/**
	 * @return the arrivalDateTime
	 */
	public String getArrivalDateTime()
	{
		return arrivalDateTime;
	}

	/**
	 * @param arrivalDateTime the arrivalDateTime to set
	 */
	public void setArrivalDateTime(String arrivalDateTime)
	{
		this.arrivalDateTime = arrivalDateTime;
	}

	/**
	 * @return the departureAirport
	 */
	public Airport getDepartureAirport()
	{
		return departureAirport;
	}

	/**
	 * @param departureAirport the departureAirport to set
	 */
	public void setDepartureAirport(Airport departureAirport)
	{
		this.departureAirport = departureAirport;
	}

	/**
	 * @return the departureDateTime
	 */
	public String getDepartureDateTime()
	{
		return departureDateTime;
	}

	/**
	 * @param departureDateTime the departureDateTime to set
	 */
	public void setDepartureDateTime(String departureDateTime)
	{
		this.departureDateTime = departureDateTime;
	}

	/**
	 * @return the flightNumber
	 */
	public String getFlightNumber()
	{
		return flightNumber;
	}

	/**
	 * @param flightNumber the flightNumber to set
	 */
	public void setFlightNumber(String flightNumber)
	{
		this.flightNumber = flightNumber;
	}


	/**
	 * @return the marketingAirline
	 */
	public Company getMarketingAirline()
	{
		return marketingAirline;
	}

	/**
	 * @param marketingAirline the marketingAirline to set
	 */
	public void setMarketingAirline(Company marketingAirline)
	{
		this.marketingAirline = marketingAirline;
	}

	/**
	 * @return the numberInParty
	 */
	public Integer getNumberInParty()
	{
		return numberInParty;
	}

	/**
	 * @param numberInParty the numberInParty to set
	 */
	public void setNumberInParty(Integer numberInParty)
	{
		this.numberInParty = numberInParty;
	}

	/**
	 * @return the operatingAirline
	 */
	public OperatingAirline getOperatingAirline()
	{
		return operatingAirline;
	}

	/**
	 * @param operatingAirline the operatingAirline to set
	 */
	public void setOperatingAirline(OperatingAirline operatingAirline)
	{
		this.operatingAirline = operatingAirline;
	}

	/**
	 * @return the singleVendorIndicator
	 */
	public String getSingleVendorIndicator()
	{
		return singleVendorIndicator;
	}

	/**
	 * @param singleVendorIndicator the singleVendorIndicator to set
	 */
	public void setSingleVendorIndicator(String singleVendorIndicator)
	{
		this.singleVendorIndicator = singleVendorIndicator;
	}

	/**
	 * @return the stopQuantity
	 */
	public Integer getStopQuantity()
	{
		return stopQuantity;
	}

	/**
	 * @param stopQuantity the stopQuantity to set
	 */
	public void setStopQuantity(Integer stopQuantity)
	{
		this.stopQuantity = stopQuantity;
	}


	/**
	 * @return the RBD_Code
	 */
	public String getRbdCode()
	{
		return rbdCode;
	}

	/**
	 * @param RBDCode
	 *            the RBD_Code to set
	 */
	public void setRbdCode(String RBDCode)
	{
		this.rbdCode = RBDCode;
	}



	/**
	 * @return the eTicket
	 */
	public String getETicket()
	{
		return eTicket;
	}

	/**
	 * @param ticket the eTicket to set
	 */
	public void setETicket(String ticket)
	{
		eTicket = ticket;
	}

	
	/**
	 * Compares 15 fields in a null-safe way and needs the exact same class. rph,
	 * bookingClassAvails and tpaExtensions are not compared, so segments that differ only in those
	 * count as equal.
	 */
	@Override
	public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || !(this.getClass().equals(other.getClass()))) {
            return false;
        }
        FlightSegment rhs = ((FlightSegment) other);
        // If this side is null, the fields differ only when the other side is non-null. Otherwise
        // they differ when the other side is null or equals returns false.
        if ( (this.arrivalDateTime==null) ? (rhs.arrivalDateTime!=null) : (rhs.arrivalDateTime==null 
        		|| !this.arrivalDateTime.equals(rhs.arrivalDateTime)) ) {
            return false;
        }
        if ( (this.departureDateTime==null) ? (rhs.departureDateTime!=null) : (rhs.departureDateTime==null 
        		|| !this.departureDateTime.equals(rhs.departureDateTime)) ) {
            return false;
        }
        // List fields compare element by element in order. The same equipment in a different order
        // is therefore unequal.
        if ( (this.equipment==null) ? (rhs.equipment!=null) : (rhs.equipment==null 
        		|| !this.equipment.equals(rhs.equipment)) ) {
            return false;
        }
        if ( (this.operatingAirline==null) ? (rhs.operatingAirline!=null) : (rhs.operatingAirline==null 
        		|| !this.operatingAirline.equals(rhs.operatingAirline)) ) {
            return false;
        }
        if ((this.marketingAirline==null) ? (rhs.marketingAirline!=null) : (rhs.marketingAirline==null 
        		|| !this.marketingAirline.equals(rhs.marketingAirline)) ) {
            return false;
        }
        if ( (this.flightNumber==null) ? (rhs.flightNumber!=null) : (rhs.flightNumber==null 
        		|| !this.flightNumber.equals(rhs.flightNumber)) ) {
            return false;
        }
        if ( (this.numberInParty==null) ? (rhs.numberInParty!=null) : (rhs.numberInParty==null 
        		|| !this.numberInParty.equals(rhs.numberInParty)) ) {
            return false;
        }
        if ( (this.stopQuantity==null) ? (rhs.stopQuantity!=null) : (rhs.stopQuantity==null 
        		|| !this.stopQuantity.equals(rhs.stopQuantity)) ) {
            return false;
        }
        if ( (this.departureAirport==null) ? (rhs.departureAirport!=null) : (rhs.departureAirport==null 
        		|| !this.departureAirport.equals(rhs.departureAirport)) ) {
            return false;
        }
        if ( (this.arrivalAirport==null) ? (rhs.arrivalAirport!=null) : (rhs.arrivalAirport==null 
        		|| !this.arrivalAirport.equals(rhs.arrivalAirport)) ) {
            return false;
        }
        if ( (this.comments==null) ? (rhs.comments!=null) : (rhs.comments==null 
        		|| !this.comments.equals(rhs.comments)) ) {
            return false;
        }
        if ( (this.rbdCode==null) ? (rhs.rbdCode!=null) : (rhs.rbdCode==null 
        		|| !this.rbdCode.equals(rhs.rbdCode)) ) {
            return false;
        }
        if ( (this.eTicket==null) ? (rhs.eTicket!=null) : (rhs.eTicket==null 
        		|| !this.eTicket.equals(rhs.eTicket)) ) {
            return false;
        }
        if ( (this.singleVendorIndicator==null) ? (rhs.singleVendorIndicator!=null) : (rhs.singleVendorIndicator==null 
        		|| !this.singleVendorIndicator.equals(rhs.singleVendorIndicator)) ) {
            return false;
        }
        if ( (this.mealCode==null) ? (rhs.mealCode!=null) : (rhs.mealCode==null 
        		|| !this.mealCode.equals(rhs.mealCode)) ) {
            return false;
        }
        return true;

	}
	
	/**
	 * Adds up the hashes of eight fields, skipping nulls, and int overflow simply wraps. Every
	 * field used here is also compared in equals, so equal segments get equal hashes. Because
	 * addition ignores order, swapping the departure and arrival date strings gives the same hash
	 * even though equals then returns false.
	 */
	@Override
	public int hashCode() {
        int result = 0;
        if (null != this.equipment) {
            result += this.equipment.hashCode();
        }
        if (null != this.departureAirport) {
        	result += this.departureAirport.hashCode();
        }
        if (null != this.arrivalAirport) {
        	result += this.arrivalAirport.hashCode();
        }
        if (null != this.operatingAirline) {
            result += this.operatingAirline.hashCode();
        }
        if (null != this.marketingAirline) {
            result += this.marketingAirline.hashCode();
        }
        if (null != this.arrivalDateTime) {
            result += this.arrivalDateTime.hashCode();
        }
        if (null != this.departureDateTime) {
            result += this.departureDateTime.hashCode();
        }
        if (null != this.flightNumber) {
            result += this.flightNumber.hashCode();
        }
        return result;
    }

    /**
     * Same lazy-list contract for the booking-class list: size 0 while null.
     */
    public int getBookingClassAvailsSize()
    {
      if(null == this.bookingClassAvails)
      {
        return 0;
      }
      return this.bookingClassAvails.size();
    }
    public BookingClassAvails getBookingClassAvailsAt(int index)
    {
      if(null == this.bookingClassAvails)
      {
        throw new IndexOutOfBoundsException();
      }
      return this.bookingClassAvails.get(index);
    }
    /**
     * Creates the list on first use and appends a new BookingClassAvails whose cabinType is null
     * until the caller sets it.
     */
    public BookingClassAvails addBookingClassAvails()
    {
      if(null == this.bookingClassAvails)
      {
        this.bookingClassAvails = new ArrayList<BookingClassAvails>();
      }
      BookingClassAvails newBookingClassAvail = new BookingClassAvails();
      if(this.bookingClassAvails.add(newBookingClassAvail))
      {
        return newBookingClassAvail;
      }
      else
      {
        return null;
      }
    }
    /**
     * Removes and shifts as ArrayList.remove does. With no list yet it throws
     * IndexOutOfBoundsException.
     */
    public BookingClassAvails removeBookingClassAvails(int index)
    {
      if(null == this.bookingClassAvails)
      {
        throw new IndexOutOfBoundsException();
      }
      return this.bookingClassAvails.remove(index);
    }
	public void setTpaExtensions(TPA_Extensions tpaExtensions)
	{
		this.tpaExtensions = tpaExtensions;
	}

	public TPA_Extensions getTpaExtensions()
	{
		return tpaExtensions;
	}

	public void setRph(Integer rph)
	{
		this.rph = rph;
	}

	public Integer getRph()
	{
		return rph;
	}

	
	/**
	 * JiBX-generated method, create object instance
	 * @param instance null to create object instance
	 * @param ictx JiBX unmarshal context
	 * @return object instance
	 * @throws JiBXException on error
	 */
	public static FlightSegment JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(FlightSegment instance,
			UnmarshallingContext ictx) throws JiBXException {
		
		// Reuses a supplied segment or creates an empty one, so the unmarshal methods always get a
		// non-null instance to fill.
		if (instance == null) {
			instance = new FlightSegment();
		}
		return instance;
	}
	
	
	/**
	 * JiBX-generated method, unmarshal attribute value from document
	 * @param object instance for attribute data
	 * @param ictx JiBX unmarshal context
	 * @return object instance
	 * @throws JiBXException on error
	 */
	public static FlightSegment JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(FlightSegment instance,
			UnmarshallingContext ictx) throws JiBXException {
		
		// Reads attributes from the current start tag, so it must be called while the parser sits
		// on the segment's start tag and before the element reader moves past it.
		ictx.pushTrackedObject(instance);
		// The two-argument form makes DepartureDateTime required, so JiBX throws JiBXException
		// when it is missing. The forms with a null default make the attribute optional.
		instance.departureDateTime = ictx.attributeText(null, "DepartureDateTime");
		instance.arrivalDateTime = ictx.attributeText(null, "ArrivalDateTime", null);
		
		String val = ictx.attributeText(null, "StopQuantity", null);
		// A missing attribute gives null. Text such as "1" becomes Integer 1, while non-numeric
		// text makes the Integer constructor throw NumberFormatException.
		instance.stopQuantity = val == null ? null : new Integer(val);
		
		val = ictx.attributeText(null, "RPH", null);
		instance.rph = val == null ? null : new Integer(val);
		// FlightNumber is required in this binding. The Common attribute reader treats it as
		// optional.
		instance.flightNumber = ictx.attributeText(null, "FlightNumber");
		instance.rbdCode = ictx.attributeText(null, "ResBookDesigCode", null);
		instance.mealCode = ictx.attributeText(null, "MealCode", null);
		ictx.popObject();
		
		return instance;
	}
	
	/**
	 * JiBX-generated method, unmarshal java object for element
	 * @param instance for data
	 * @param ictx JiBX unmarshal context
	 * @return object instance
	 * @throws JiBXException on error
	 */
	public static FlightSegment JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(FlightSegment instance,
			UnmarshallingContext ictx) throws JiBXException {
		
		// The parser only moves forward, so the children must appear in this order:
		// DepartureAirport, ArrivalAirport, then the optional OperatingAirline, equipment,
		// MarketingAirline, booking classes and TPA_Extensions. Reordering these steps would break
		// reading of valid documents.
		ictx.pushObject(instance);
		
		// parseToStartTag stops on the DepartureAirport start tag without consuming it, so
		// Airport's attribute reader can still see its attributes. The next two calls then skip
		// the element, which has no content read here. If the element is missing, JiBX fails.
		ictx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "DepartureAirport");
		instance.departureAirport = Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0((Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.departureAirport, ictx)), ictx);
		ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "DepartureAirport");
		ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "DepartureAirport");
		
		// ArrivalAirport is required in the same way and is read right after DepartureAirport.
		ictx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "ArrivalAirport");
		instance.arrivalAirport = Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0((Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.arrivalAirport, ictx)), ictx);
		ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "ArrivalAirport");
		ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "ArrivalAirport");
		
		// Optional element: it is read only when the parser is at it. Otherwise the field is reset
		// to null, so a reused instance does not keep stale data.
		if (ictx.isAt("http://www.opentravel.org/OTA/2003/05", "OperatingAirline")) {
			ictx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "OperatingAirline");
			instance.operatingAirline = OperatingAirline.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_2_0((OperatingAirline.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_2_0(instance.operatingAirline, ictx)), ictx);
			ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OperatingAirline");
			ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OperatingAirline");
		} else {
			instance.operatingAirline = null;
		}
		
		// The adapter's test decides whether equipment elements come next. If they do, the
		// existing or new list is filled; if not, the field becomes null.
		instance.equipment = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_1(ictx)
				? JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.equipment, ictx), ictx)
				: null;

		// MarketingAirline is optional. It is read through Company's RQ10a attribute reader, and
		// the field is cleared when absent.
		if (ictx.isAt("http://www.opentravel.org/OTA/2003/05", "MarketingAirline")) {
			ictx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "MarketingAirline");
			instance.marketingAirline = Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0((Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.marketingAirline, ictx)), ictx);
			ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "MarketingAirline");
			ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "MarketingAirline");
		} else {
			instance.marketingAirline = null;
		}
		
		
		
		// Booking-class elements are optional as well: a matching test fills the list, and no
		// match sets it to null.
		instance.bookingClassAvails = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_2(ictx)
				? JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_2(
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.bookingClassAvails, ictx), ictx)
				: null;
		
		
		
		
		
		// Consumes the TPA_Extensions start tag here. The nested reader takes the children, and
		// parsePastCurrentEndTag then consumes the end tag.
		if (ictx.isAt("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions")) {
			ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");
			instance.tpaExtensions = TPA_Extensions.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0((TPA_Extensions.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.tpaExtensions, ictx)), ictx);
			ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");
		} else {
			instance.tpaExtensions = null;
		}
		
		// Balances the pushObject at the start of the method.
		ictx.popObject();
		
		return instance;
	}
	
	
	
	/**
	 * JiBX-generated method, marshal attribute value to document
	 * @param object instance for attribute data
	 * @param octx JiBX marshal context
	 * @throws JiBXException on error
	 */
	
	
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(FlightSegment instance,
			MarshallingContext octx) throws JiBXException {
		
		// Adds attributes to a start tag the caller has already opened. Each attribute call
		// returns the context, which is chained. Optional attributes are written only when
		// non-null.
		octx.pushObject(instance);
		// DepartureDateTime is written without a null check, matching its required status in the
		// RQ10a reader.
		MarshallingContext ictxC = octx.attribute(0, "DepartureDateTime", instance.departureDateTime);
		if (instance.arrivalDateTime != null) {
			ictxC = ictxC.attribute(0, "ArrivalDateTime", instance.arrivalDateTime);
		}
		if (instance.stopQuantity != null) {
			ictxC = ictxC.attribute(0, "StopQuantity", instance.stopQuantity.toString());
		}
		if (instance.rph != null) {
			ictxC = ictxC.attribute(0, "RPH", instance.rph.toString());
		}
		// FlightNumber is likewise written without a check, since the RQ10a reader requires it.
		ictxC = ictxC.attribute(0, "FlightNumber", instance.flightNumber);
		if (instance.rbdCode != null) {
			ictxC = ictxC.attribute(0, "ResBookDesigCode", instance.rbdCode);
		}
		if (instance.mealCode != null) {
			ictxC = ictxC.attribute(0, "MealCode", instance.mealCode);
		}
		octx.popObject();

	}
	
	/**
	 * JiBX-generated method, marshal java object for element
	 * @param object instance for data
	 * @param octx JiBX marshal context
	 * @throws JiBXException on error
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(FlightSegment instance,
			MarshallingContext octx) throws JiBXException {
		
		// Writes the children in the same order the RQ10a element reader consumes them, so the
		// output reads back through that method.
		octx.pushObject(instance);
		// Opens DepartureAirport with a namespace declaration and lets Airport add its attributes.
		// closeStartEmpty then ends the element without content. The attribute call must come
		// before the close.
		MarshallingContext ictx = octx.startTagNamespaces(3, "DepartureAirport", new int[] {3}, new String[] {""});
		Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(instance.departureAirport, octx);
		ictx.closeStartEmpty();

		ictx = octx.startTagNamespaces(3, "ArrivalAirport", new int[] {3}, new String[] {""});
		Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(instance.arrivalAirport, octx);
		ictx.closeStartEmpty();
		
		// Optional children are written only when their field is non-null. This matches the isAt
		// checks in the reader.
		if (instance.operatingAirline != null) {
			OperatingAirline val = instance.operatingAirline;
			octx.startTagAttributes(3, "OperatingAirline");
			OperatingAirline.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_2_0(val, octx);
			octx.closeStartEmpty();
		}
		
		// The adapter writes the equipment entries itself. No wrapper element is added here.
		ArrayList<Equipment> arr = instance.equipment;
		if (arr != null) {
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_5(arr, octx);
		}
		
		if (instance.marketingAirline != null) {
			Company val = instance.marketingAirline;
			octx.startTagAttributes(3, "MarketingAirline");
			Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(val, octx);
			octx.closeStartEmpty();
		}
		
		ArrayList<BookingClassAvails> bookingClassAvailsList = instance.bookingClassAvails;
		if(null != bookingClassAvailsList)
		{
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_6(bookingClassAvailsList, octx);
		}
		
		// The TPA_Extensions wrapper tags are written here and the nested class writes the
		// children, which mirrors how the reader splits the work.
		TPA_Extensions tpaExtensions = instance.tpaExtensions;
		if(null != tpaExtensions)
		{
			TPA_Extensions val = tpaExtensions;
			octx.startTag(3, "TPA_Extensions");
			TPA_Extensions.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(val, octx);
			octx.endTag(3, "TPA_Extensions");

		}
		
		octx.popObject();
	}
    
    
	/**
     * JiBX-generated method, unmarshal attribute value from document
     * @param object instance for attribute data
     * @param ictx JiBX unmarshal context
     * @return object instance
     * @throws JiBXException on error
     */
    public static FlightSegment JiBX_OTA_Common_unmarshalAttr_1_0(FlightSegment instance, UnmarshallingContext ictx)
        throws JiBXException
    {
        
        // Differs from the RQ10a attribute reader: FlightNumber is optional, RPH is not read, and
        // NumberInParty and E_TicketEligibility are read. Only DepartureDateTime is required.
        ictx.pushTrackedObject(instance);
        instance.departureDateTime = ictx.attributeText(null, "DepartureDateTime");
        instance.arrivalDateTime = ictx.attributeText(null, "ArrivalDateTime", null);
        
        String val = ictx.attributeText(null, "StopQuantity", null);
        instance.stopQuantity = val == null ? null : new Integer(val);
        
        instance.flightNumber = ictx.attributeText(null, "FlightNumber", null);
        instance.rbdCode = ictx.attributeText(null, "ResBookDesigCode", null);
        // Parsed like StopQuantity: absent gives null, and non-numeric text throws
        // NumberFormatException.
        val = ictx.attributeText(null, "NumberInParty", null);
        instance.numberInParty = val == null ? null : new Integer(val);
        
        instance.eTicket = ictx.attributeText(null, "E_TicketEligibility", null);
        instance.mealCode = ictx.attributeText(null, "MealCode", null);

        ictx.popObject();
        
        return instance;
    }

    /**
     * JiBX-generated method, unmarshal java object for element
     * @param instance for data
     * @param ictx JiBX unmarshal context
     * @return object instance
     * @throws JiBXException on error
     */
    public static FlightSegment JiBX_OTA_Common_unmarshal_1_0(FlightSegment instance, UnmarshallingContext ictx)
        throws JiBXException
    {
        
        // No-namespace reader that uses the Common attribute readers and reads comments after
        // MarketingAirline. It does not read booking classes or TPA_Extensions.
        ictx.pushObject(instance);
        
        ictx.parseToStartTag(null, "DepartureAirport");
        // Uses Airport's Common attribute reader but its RQ10a newinstance, which only creates or
        // reuses the object.
        instance.departureAirport = Airport.JiBX_OTA_Common_unmarshalAttr_1_0((Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.departureAirport, ictx)), 
            ictx);
        ictx.parsePastStartTag(null, "DepartureAirport");
        ictx.parsePastCurrentEndTag(null ,"DepartureAirport");

        
        ictx.parseToStartTag(null, "ArrivalAirport");
        instance.arrivalAirport = Airport.JiBX_OTA_Common_unmarshalAttr_1_0((Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.arrivalAirport, ictx)), 
            ictx);
        ictx.parsePastStartTag(null, "ArrivalAirport");
        ictx.parsePastCurrentEndTag(null ,"ArrivalAirport");
        
        if (ictx.isAt(null, "OperatingAirline")) {
           ictx.parseToStartTag(null, "OperatingAirline");
           instance.operatingAirline = (OperatingAirline.JiBX_OTA_Common_unmarshalAttr_2_0(
               (OperatingAirline.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_2_0(instance.operatingAirline, 
               ictx)), ictx)); 
           ictx.parsePastStartTag(null, "OperatingAirline");
           ictx.parsePastCurrentEndTag(null, "OperatingAirline");
        }
        else {
           instance.operatingAirline = null;
        }
        
        // Equipment uses the adapter's Common test and reader. A miss sets the field to null.
        instance.equipment = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_57(ictx)
				? JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_57(
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.equipment, ictx), ictx)
				: null;
        
        if (ictx.isAt(null, "MarketingAirline")) {
            ictx.parseToStartTag(null, "MarketingAirline");
            instance.marketingAirline = (Company.JiBX_OTA_Common_unmarshalAttr_1_1(
                (Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.marketingAirline, 
                ictx)), ictx)); 
            ictx.parsePastStartTag(null, "MarketingAirline");
            ictx.parsePastCurrentEndTag(null, "MarketingAirline");
         }
         else {
            instance.marketingAirline = null;
         }
        
        // Comments come last in this binding. If the adapter's test finds none, the field is reset
        // to null.
        instance.comments = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_58(ictx)
				? JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_58(
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.comments, ictx), ictx)
				: null;
        
        ictx.popObject();
        
        return instance;
    }

    /**
     * JiBX-generated method, marshal attribute value to document
     * @param object instance for attribute data
     * @param octx JiBX marshal context
     * @throws JiBXException on error
     */
    public static void JiBX_OTA_Common_marshalAttr_1_0(FlightSegment instance, MarshallingContext octx)
        throws JiBXException
    {
         
        // Writes only DepartureDateTime unconditionally; every other attribute is written only
        // when non-null. RPH is never written by this binding.
        octx.pushObject(instance);
        MarshallingContext ictxC = octx.attribute(0, "DepartureDateTime", instance.departureDateTime);
        if (instance.arrivalDateTime != null) {
            ictxC = ictxC.attribute(0, "ArrivalDateTime", instance.arrivalDateTime);
        }
        if (instance.stopQuantity != null) {
            ictxC = ictxC.attribute(0, "StopQuantity", instance.stopQuantity.toString());
        }
        if (instance.flightNumber != null) {
            ictxC = ictxC.attribute(0, "FlightNumber", instance.flightNumber);
        }
        if (instance.rbdCode != null) {
            ictxC = ictxC.attribute(0, "ResBookDesigCode", instance.rbdCode);
        }
        if (instance.numberInParty != null) {
            ictxC = ictxC.attribute(0, "NumberInParty", instance.numberInParty.toString());
        }
        if (instance.eTicket != null) {
            ictxC = ictxC.attribute(0, "E_TicketEligibility", instance.eTicket);
        }
        if (instance.mealCode != null) {
            ictxC = ictxC.attribute(0, "MealCode", instance.mealCode);
        }
        octx.popObject();
    }
    
    /**
     * JiBX-generated method, marshal java object for element
     * @param object instance for data
     * @param octx JiBX marshal context
     * @throws JiBXException on error
     */
    public static void JiBX_OTA_Common_marshal_1_0(FlightSegment instance, MarshallingContext octx)
        throws JiBXException
    {
        
        // Writes the children with the namespace index the Common methods use and no namespace
        // declaration. The order matches Common_unmarshal_1_0, ending with comments.
        octx.pushObject(instance);
        MarshallingContext ictx = octx.startTagAttributes(0, "DepartureAirport");
        Airport.JiBX_OTA_Common_marshalAttr_1_0(instance.departureAirport, octx);
        ictx.closeStartEmpty();
        
        ictx = octx.startTagAttributes(0, "ArrivalAirport");
        Airport.JiBX_OTA_Common_marshalAttr_1_0(instance.arrivalAirport, octx);
        ictx.closeStartEmpty();

        if (instance.operatingAirline != null) {
            OperatingAirline val = instance.operatingAirline;
            octx.startTagAttributes(0, "OperatingAirline");
            OperatingAirline.JiBX_OTA_Common_marshalAttr_2_0(val, octx);
            octx.closeStartEmpty();
        }
        
        ArrayList<Equipment> arr = instance.equipment;
        if (arr != null) {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_60(arr, octx);
            
        }
        
        if (instance.marketingAirline != null) {
        	   Company val = instance.marketingAirline;
               octx.startTagAttributes(0, "MarketingAirline");
               Company.JiBX_OTA_Common_marshalAttr_1_1(val, octx);
               octx.closeStartEmpty();
        }
        
        // Comments are written only when the list exists. An empty list is still passed to the
        // adapter.
        ArrayList<FreeText> aList = instance.comments;
        if(null != aList)
        {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_61(aList, octx);
        }
        
        
        octx.popObject();
    }
    
    /**
     * JiBX-generated method, unmarshal java object for element
     * @param instance data
     * @param ictx JiBX unmarshal context
     * @return object instance
     * @throws JiBXException on error
     */
    public static FlightSegment JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(FlightSegment instance,
        UnmarshallingContext ictx)
        throws JiBXException
    {
        
        // Matches elements in the OTA namespace like the RQ10a reader, but reads Airport,
        // OperatingAirline and MarketingAirline through their Common attribute readers. It ends
        // with comments instead of booking classes and TPA_Extensions.
        ictx.pushObject(instance);
        
        ictx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "DepartureAirport");
        instance.departureAirport = Airport.JiBX_OTA_Common_unmarshalAttr_1_0(
            (Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.departureAirport, 
            ictx)), ictx);
        ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "DepartureAirport");
        ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "DepartureAirport");
        
        ictx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "ArrivalAirport");
        instance.arrivalAirport = (Airport.JiBX_OTA_Common_unmarshalAttr_1_0(
            Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.arrivalAirport, 
            ictx), ictx)); 
        ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "ArrivalAirport");
        ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "ArrivalAirport");
        
        if (ictx.isAt("http://www.opentravel.org/OTA/2003/05", "OperatingAirline")) {
           ictx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "OperatingAirline");
           instance.operatingAirline = (OperatingAirline.JiBX_OTA_Common_unmarshalAttr_2_0(
               (OperatingAirline.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_2_0(instance.operatingAirline, 
               ictx)), ictx)); 
           ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OperatingAirline");
           ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OperatingAirline");
        }
        else {
           instance.operatingAirline = null;
        }
        
        // Equipment presence is checked with the RQ10a test, while the entries are read by the
        // adapter's AirBookRQ reader.
        instance.equipment = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_1(ictx)
				? JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_unmarshal_1_94(
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.equipment, ictx), ictx)
				: null;
        
        if (ictx.isAt("http://www.opentravel.org/OTA/2003/05", "MarketingAirline")) {
         ictx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "MarketingAirline");
         instance.marketingAirline = (Company.JiBX_OTA_Common_unmarshalAttr_1_1(
             (Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.marketingAirline, 
             ictx)), ictx)); 
         ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "MarketingAirline");
         ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "MarketingAirline");
      }
      else {
         instance.marketingAirline = null;
      }
        
        // Comments are read by the adapter's AirBookRQ reader, and absence resets the field to
        // null.
        instance.comments = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_test_1_94(ictx)
				? JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_unmarshal_1_95(
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.comments, ictx), ictx)
				: null;

        ictx.popObject();
        
        return instance;
    }

    /**
     * JiBX-generated method, marshal java object for element
     * @param object instance for data
     * @param octx JiBX marshal context
     * @throws JiBXException on error
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1(FlightSegment instance, MarshallingContext octx)
        throws JiBXException
    {
        
        // Writer that mirrors JiBX_OTA_AirBookRQ_binding_unmarshal_1_1. It declares the namespace
        // on each airport element and calls the Common attribute writers.
        octx.pushObject(instance);
        MarshallingContext ictx = octx.startTagNamespaces(3, "DepartureAirport", 
            new int[] {3}, new String[] {""});
        Airport.JiBX_OTA_Common_marshalAttr_1_0(instance.departureAirport, octx);
        ictx.closeStartEmpty();
        
        ictx = octx.startTagNamespaces(3, "ArrivalAirport", 
            new int[] {3}, new String[] {""});
        Airport.JiBX_OTA_Common_marshalAttr_1_0(instance.arrivalAirport, octx);
        ictx.closeStartEmpty();
        
        if (instance.operatingAirline != null) {
            OperatingAirline val = instance.operatingAirline;
            octx.startTagAttributes(3, "OperatingAirline");
            OperatingAirline.JiBX_OTA_Common_marshalAttr_2_0(val, octx);
            octx.closeStartEmpty();
        }
        
        ArrayList<Equipment> arr = instance.equipment;
        if (arr != null) {
            // Equipment goes through the adapter's AirBookRQ writer, the counterpart of the
            // AirBookRQ list reader above.
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_marshal_1_97(arr, octx);
            
        }
        
        if (instance.marketingAirline != null) {
     	   Company val = instance.marketingAirline;
            octx.startTagAttributes(3, "MarketingAirline");
            Company.JiBX_OTA_Common_marshalAttr_1_1(val, octx);
            octx.closeStartEmpty();
     }
        
        ArrayList<FreeText> aList = instance.comments;
        if(null != aList)
        {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_marshal_1_98(aList, octx);
        }
        
        
        octx.popObject();
    }
    
    /**
     * JiBX-generated method, unmarshal java object for element
     * @param instance for data
     * @param ictx JiBX unmarshal context
     * @return object instance
     * @throws JiBXException on error
     */
    public static FlightSegment JiBX_OTA_Common_unmarshal_1_1(FlightSegment instance, UnmarshallingContext ictx)
        throws JiBXException
    {
        
        // No-namespace reader that uses the RQ10a attribute readers for Airport, OperatingAirline
        // and Company. Unlike Common_unmarshal_1_0, it reads booking classes and TPA_Extensions
        // and never comments.
        ictx.pushObject(instance);
        
        ictx.parseToStartTag(null, "DepartureAirport");
        instance.departureAirport = Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0((Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.departureAirport, ictx)), 
            ictx);
        ictx.parsePastStartTag(null, "DepartureAirport");
        ictx.parsePastCurrentEndTag(null ,"DepartureAirport");

        
        ictx.parseToStartTag(null, "ArrivalAirport");
        instance.arrivalAirport = Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0((Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.arrivalAirport, ictx)), 
            ictx);
        ictx.parsePastStartTag(null, "ArrivalAirport");
        ictx.parsePastCurrentEndTag(null ,"ArrivalAirport");
        
        
        if (ictx.isAt(null, "OperatingAirline")) {
           ictx.parseToStartTag(null, "OperatingAirline");
           instance.operatingAirline = (OperatingAirline.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_2_0(
               (OperatingAirline.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_2_0(instance.operatingAirline, 
               ictx)), ictx)); 
           ictx.parsePastStartTag(null, "OperatingAirline");
           ictx.parsePastCurrentEndTag(null, "OperatingAirline");
        }
        else {
           instance.operatingAirline = null;
        }
        
        instance.equipment = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_57(ictx)
				? JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_156(
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.equipment, ictx), ictx)
				: null;       	
        if (ictx.isAt(null, "MarketingAirline")) {
            ictx.parseToStartTag(null, "MarketingAirline");
            instance.marketingAirline = (Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                (Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.marketingAirline, 
                ictx)), ictx)); 
            ictx.parsePastStartTag(null, "MarketingAirline");
            ictx.parsePastCurrentEndTag(null, "MarketingAirline");
         }
         else {
            instance.marketingAirline = null;
         }
        
        // Booking classes use the adapter's Common test and reader. The field is set to null when
        // none follow.
        instance.bookingClassAvails = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_156(ictx)
				? JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_157(
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.bookingClassAvails, ictx), ictx)
				: null;
        // The wrapper tags are consumed here with no namespace, and the children are read by
        // TPA_Extensions' Common reader.
        if (ictx.isAt(null, "TPA_Extensions")) {
            ictx.parsePastStartTag(null, "TPA_Extensions");
            instance.tpaExtensions = (TPA_Extensions.JiBX_OTA_Common_unmarshal_1_0(
                (TPA_Extensions.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.tpaExtensions, 
                ictx)), ictx)); 
            ictx.parsePastCurrentEndTag(null, "TPA_Extensions");
         }
         else {
            instance.tpaExtensions = null;
         }
        
        ictx.popObject();
        
        return instance;
    }

    /**
     * JiBX-generated method, marshal java object for element
     * @param object instance for data
     * @param octx JiBX marshal context
     * @throws JiBXException on error
     */
    public static void JiBX_OTA_Common_marshal_1_1(FlightSegment instance, MarshallingContext octx)
        throws JiBXException
    {
        
        // Writer that mirrors Common_unmarshal_1_1: no namespace declarations, RQ10a attribute
        // writers, then booking classes and TPA_Extensions.
        octx.pushObject(instance);
        MarshallingContext ictx = octx.startTagAttributes(0, "DepartureAirport");
        Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(instance.departureAirport, octx);
        ictx.closeStartEmpty();
        
        ictx = octx.startTagAttributes(0, "ArrivalAirport");
        Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(instance.arrivalAirport, octx);
        ictx.closeStartEmpty();

        if (instance.operatingAirline != null) {
            OperatingAirline val = instance.operatingAirline;
            octx.startTagAttributes(0, "OperatingAirline");
            OperatingAirline.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_2_0(val, octx);
            octx.closeStartEmpty();
        }
        
        ArrayList<Equipment> arr = instance.equipment;
        if (arr != null) {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_160(arr, octx);
            
        }
        
        
        if (instance.marketingAirline != null) {
        	   Company val = instance.marketingAirline;
               octx.startTagAttributes(0, "MarketingAirline");
               Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(val, octx);
               octx.closeStartEmpty();
        }
        
        ArrayList<BookingClassAvails> bookingClassAvailsList = instance.bookingClassAvails;
		if(null != bookingClassAvailsList)
		{
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_161(bookingClassAvailsList, octx);
		}
		// The TPA_Extensions wrapper is written here, and the Common nested writer emits
		// FareReference and AdditionalFields inside it.
		TPA_Extensions tpaExtensions = instance.tpaExtensions;
		if(null != tpaExtensions)
		{
			TPA_Extensions val = tpaExtensions;
			octx.startTag(0, "TPA_Extensions");
			TPA_Extensions.JiBX_OTA_Common_marshal_1_0(val, octx);
			octx.endTag(0, "TPA_Extensions");

		}
		
        
        // Balances the pushObject at the start, leaving the context's object stack as the caller
        // left it.
        octx.popObject();
    }

}
