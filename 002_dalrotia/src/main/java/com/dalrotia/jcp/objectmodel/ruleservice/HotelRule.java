/*
 * Holds one rule's hotel-related data on top of the state it inherits from Rule: code descriptor
 * lists for categories, facilities, rate codes and room types, two hotel preference lists,
 * property locations, a price preference, a room-night count and a smoking flag. List getters
 * create their lists lazily, list setters refuse null, and equals and hashCode treat a null list
 * and an empty one alike. The static JiBX helpers read the SmokingAllowed attribute and then the
 * child elements in a fixed order, and the marshal helpers write them back in that same order. For
 * Java serialization, writeExternal emits the superclass state, a two-byte null mask and then each
 * non-null field, which readExternal must consume in exactly that order; visitor traversal and
 * cloning walk the same fields.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptorList;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Each list field is either null or a list; any getter replaces null with an empty list, so
 * callers that go through getters never see null for lists, while the price preference, room-night
 * count and smoking flag stay nullable.
 */
public class HotelRule extends Rule implements IUnmarshallable, IMarshallable {
	private CodeDescriptorList hotelCategories;
	private HotelPreferenceList hotelChainPref;
	private CodeDescriptorList hotelFacilities;
	private HotelPreferenceList hotelPropertyPref;
	private PricePreference pricePref;
	private PropertyLocationPreferenceList propertyLocations;
	private CodeDescriptorList rateCodes;
	private Integer roomNights;
	private CodeDescriptorList roomTypes;
	private Boolean smokingAllowed;
	/**
	 * Pipe-delimited list, with a leading and trailing pipe, of the two JiBX binding factory
	 * classes that cover this class.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";

	public CodeDescriptorList getHotelCategories() {
		// Creates and stores an empty list on first access, so the returned list is live: items
		// added to it change this rule, and equals and hashCode treat it the same as the null it
		// replaced.
		if (this.hotelCategories == null) {
			this.hotelCategories = new CodeDescriptorList();
		}
		return hotelCategories;
	}

	public void setHotelCategories(CodeDescriptorList hotelCategories) {
		// Null is rejected rather than stored; to clear the categories, empty the list returned by
		// the getter, which equals and hashCode then treat the same as null.
		if (hotelCategories == null) {
			throw new java.lang.IllegalArgumentException(
					"member `com.dalrotia.ocg.objectmodel.common.CodeDescriptorList hotelCategories' cannot be set to `null'");
		}
		this.hotelCategories = hotelCategories;
	}

	public HotelPreferenceList getHotelChainPref() {
		// Same lazy default as the other lists: a caller never gets null back, and the new empty
		// list becomes this rule's own field.
		if (this.hotelChainPref == null) {
			this.hotelChainPref = new HotelPreferenceList();
		}
		return hotelChainPref;
	}

	public void setHotelChainPref(HotelPreferenceList hotelChainPref) {
		// Rejects null like every list setter in this class; only the price preference, room
		// nights and smoking flag may be set to null.
		if (hotelChainPref == null) {
			throw new java.lang.IllegalArgumentException(
					"member `com.dalrotia.jcp.objectmodel.ruleservice.HotelPreferenceList hotelChainPref' cannot be set to `null'");
		}
		this.hotelChainPref = hotelChainPref;
	}

	public CodeDescriptorList getHotelFacilities() {
		if (this.hotelFacilities == null) {
			this.hotelFacilities = new CodeDescriptorList();
		}
		return hotelFacilities;
	}

	public void setHotelFacilities(CodeDescriptorList hotelFacilities) {
		if (hotelFacilities == null) {
			throw new java.lang.IllegalArgumentException(
					"member `com.dalrotia.ocg.objectmodel.common.CodeDescriptorList hotelFacilities' cannot be set to `null'");
		}
		this.hotelFacilities = hotelFacilities;
	}

	public HotelPreferenceList getHotelPropertyPref() {
		if (this.hotelPropertyPref == null) {
			this.hotelPropertyPref = new HotelPreferenceList();
		}
		return hotelPropertyPref;
	}

	public void setHotelPropertyPref(HotelPreferenceList hotelPropertyPref) {
		if (hotelPropertyPref == null) {
			throw new java.lang.IllegalArgumentException(
					"member `com.dalrotia.jcp.objectmodel.ruleservice.HotelPreferenceList hotelPropertyPref' cannot be set to `null'");
		}
		this.hotelPropertyPref = hotelPropertyPref;
	}

	/**
	 * Unlike the list fields, the price preference has no lazy default: this getter may return
	 * null, and its setter accepts null.
	 */
	public PricePreference getPricePref() {
		return pricePref;
	}

	public void setPricePref(PricePreference pricePref) {
		this.pricePref = pricePref;
	}

	public PropertyLocationPreferenceList getPropertyLocations() {
		if (this.propertyLocations == null) {
			this.propertyLocations = new PropertyLocationPreferenceList();
		}
		return propertyLocations;
	}

	public void setPropertyLocations(PropertyLocationPreferenceList propertyLocations) {
		if (propertyLocations == null) {
			throw new java.lang.IllegalArgumentException(
					"member `com.dalrotia.jcp.objectmodel.ruleservice.PropertyLocationPreferenceList propertyLocations' cannot be set to `null'");
		}
		this.propertyLocations = propertyLocations;
	}

	public CodeDescriptorList getRateCodes() {
		if (this.rateCodes == null) {
			this.rateCodes = new CodeDescriptorList();
		}
		return rateCodes;
	}

	public void setRateCodes(CodeDescriptorList rateCodes) {
		if (rateCodes == null) {
			throw new java.lang.IllegalArgumentException(
					"member `com.dalrotia.ocg.objectmodel.common.CodeDescriptorList rateCodes' cannot be set to `null'");
		}
		this.rateCodes = rateCodes;
	}

	/**
	 * May be null; the room-night count takes part in equals, hashCode, clone and Java
	 * serialization, but none of the JiBX methods in this class read it from or write it to XML.
	 */
	public Integer getRoomNights() {
		return roomNights;
	}

	public void setRoomNights(Integer roomNights) {
		this.roomNights = roomNights;
	}

	public CodeDescriptorList getRoomTypes() {
		if (this.roomTypes == null) {
			this.roomTypes = new CodeDescriptorList();
		}
		return roomTypes;
	}

	public void setRoomTypes(CodeDescriptorList roomTypes) {
		if (roomTypes == null) {
			throw new java.lang.IllegalArgumentException(
					"member `com.dalrotia.ocg.objectmodel.common.CodeDescriptorList roomTypes' cannot be set to `null'");
		}
		this.roomTypes = roomTypes;
	}

	/**
	 * Null means the SmokingAllowed XML attribute was absent; the attribute marshaller omits the
	 * attribute again when this is null.
	 */
	public Boolean getSmokingAllowed() {
		return smokingAllowed;
	}

	public void setSmokingAllowed(Boolean smokingAllowed) {
		this.smokingAllowed = smokingAllowed;
	}

	public void accept(Visitor visitor) {
		// A null visitor is ignored; the visit result then acts as a gate, and returning false
		// stops descent, so neither this rule's nor its superclass's children are visited.
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		// Visits the superclass's children first, then walks each list field in declaration order
		// plus the single price preference; null lists and null elements are skipped, and the
		// room-night count and smoking flag are not visited because they are not Visitable.
		super.visitChildren(visitor);
		if (hotelCategories != null) {
			Iterator itHotelCategories = hotelCategories.iterator();
			Visitable visitable;
			while (itHotelCategories.hasNext()) {
				// The cast enforces the element type, so a list holding any other kind of object
				// would throw ClassCastException here.
				visitable = (CodeDescriptor) itHotelCategories.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (hotelChainPref != null) {
			Iterator itHotelChainPref = hotelChainPref.iterator();
			Visitable visitable;
			while (itHotelChainPref.hasNext()) {
				visitable = (HotelPreference) itHotelChainPref.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (hotelFacilities != null) {
			Iterator itHotelFacilities = hotelFacilities.iterator();
			Visitable visitable;
			while (itHotelFacilities.hasNext()) {
				visitable = (CodeDescriptor) itHotelFacilities.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (hotelPropertyPref != null) {
			Iterator itHotelPropertyPref = hotelPropertyPref.iterator();
			Visitable visitable;
			while (itHotelPropertyPref.hasNext()) {
				visitable = (HotelPreference) itHotelPropertyPref.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (pricePref != null) {
			pricePref.accept(visitor);
		}
		if (propertyLocations != null) {
			Iterator itPropertyLocations = propertyLocations.iterator();
			Visitable visitable;
			while (itPropertyLocations.hasNext()) {
				visitable = (PropertyLocationPreference) itPropertyLocations.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (rateCodes != null) {
			Iterator itRateCodes = rateCodes.iterator();
			Visitable visitable;
			while (itRateCodes.hasNext()) {
				visitable = (CodeDescriptor) itRateCodes.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (roomTypes != null) {
			Iterator itRoomTypes = roomTypes.iterator();
			Visitable visitable;
			while (itRoomTypes.hasNext()) {
				visitable = (CodeDescriptor) itRoomTypes.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	public Object clone() throws java.lang.CloneNotSupportedException {
		HotelRule copy;
		// super.clone copies every field reference first, so the nullable scalars end up shared
		// with the original, while each non-null list below is replaced by its own clone.
		copy = (HotelRule) super.clone();
		if (hotelCategories == null) {
		} else {
			try {
				// The list's clone method is called reflectively; any failure, whether a missing
				// method or an exception thrown inside clone, is rethrown as
				// CloneNotSupportedException carrying only the message.
				copy.hotelCategories = (CodeDescriptorList) hotelCategories.getClass().getMethod("clone")
						.invoke(hotelCategories);
			} catch (java.lang.Exception ex) {
				throw new java.lang.CloneNotSupportedException(ex.getMessage());
			}
		}
		if (hotelChainPref == null) {
		} else {
			try {
				copy.hotelChainPref = (HotelPreferenceList) hotelChainPref.getClass().getMethod("clone")
						.invoke(hotelChainPref);
			} catch (java.lang.Exception ex) {
				throw new java.lang.CloneNotSupportedException(ex.getMessage());
			}
		}
		if (hotelFacilities == null) {
		} else {
			try {
				copy.hotelFacilities = (CodeDescriptorList) hotelFacilities.getClass().getMethod("clone")
						.invoke(hotelFacilities);
			} catch (java.lang.Exception ex) {
				throw new java.lang.CloneNotSupportedException(ex.getMessage());
			}
		}
		if (hotelPropertyPref == null) {
		} else {
			try {
				copy.hotelPropertyPref = (HotelPreferenceList) hotelPropertyPref.getClass().getMethod("clone")
						.invoke(hotelPropertyPref);
			} catch (java.lang.Exception ex) {
				throw new java.lang.CloneNotSupportedException(ex.getMessage());
			}
		}
		// The price preference is not cloned: original and copy point at the same PricePreference
		// object, so changing it through one shows through the other.
		copy.pricePref = pricePref;
		if (propertyLocations == null) {
		} else {
			try {
				copy.propertyLocations = (PropertyLocationPreferenceList) propertyLocations.getClass().getMethod(
						"clone").invoke(propertyLocations);
			} catch (java.lang.Exception ex) {
				throw new java.lang.CloneNotSupportedException(ex.getMessage());
			}
		}
		if (rateCodes == null) {
		} else {
			try {
				copy.rateCodes = (CodeDescriptorList) rateCodes.getClass().getMethod("clone").invoke(rateCodes);
			} catch (java.lang.Exception ex) {
				throw new java.lang.CloneNotSupportedException(ex.getMessage());
			}
		}
		if (roomTypes == null) {
		} else {
			try {
				copy.roomTypes = (CodeDescriptorList) roomTypes.getClass().getMethod("clone").invoke(roomTypes);
			} catch (java.lang.Exception ex) {
				throw new java.lang.CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		// Any HotelRule subclass instance passes this check, and the superclass comparison decides
		// the inherited Rule part.
		if ((object == null) || (!(object instanceof HotelRule))) {
			return false;
		}
		boolean eq = super.equals(object);
		HotelRule other = (HotelRule) object;
		// Null and empty lists count as equal: a rule with hotelCategories null and another with
		// an empty list match on this field, and hashCode adds 0 for both, which keeps the two
		// methods consistent.
		if (hotelCategories == null) {
			eq = eq && ((other.hotelCategories == null) || other.hotelCategories.isEmpty());
		} else {
			if (other.hotelCategories == null) {
				eq = eq && ((hotelCategories == null) || hotelCategories.isEmpty());
			} else {
				eq = eq && hotelCategories.equals(other.hotelCategories);
			}
		}
		if (hotelChainPref == null) {
			eq = eq && ((other.hotelChainPref == null) || other.hotelChainPref.isEmpty());
		} else {
			if (other.hotelChainPref == null) {
				eq = eq && ((hotelChainPref == null) || hotelChainPref.isEmpty());
			} else {
				eq = eq && hotelChainPref.equals(other.hotelChainPref);
			}
		}
		if (hotelFacilities == null) {
			eq = eq && ((other.hotelFacilities == null) || other.hotelFacilities.isEmpty());
		} else {
			if (other.hotelFacilities == null) {
				eq = eq && ((hotelFacilities == null) || hotelFacilities.isEmpty());
			} else {
				eq = eq && hotelFacilities.equals(other.hotelFacilities);
			}
		}
		if (hotelPropertyPref == null) {
			eq = eq && ((other.hotelPropertyPref == null) || other.hotelPropertyPref.isEmpty());
		} else {
			if (other.hotelPropertyPref == null) {
				eq = eq && ((hotelPropertyPref == null) || hotelPropertyPref.isEmpty());
			} else {
				eq = eq && hotelPropertyPref.equals(other.hotelPropertyPref);
			}
		}
		// Nullable scalar fields use a plain null-safe equals, so unlike the lists a null price
		// preference differs from any non-null one.
		eq = eq && ((pricePref == null) ? (other.pricePref == null) : pricePref.equals(other.pricePref));
		if (propertyLocations == null) {
			eq = eq && ((other.propertyLocations == null) || other.propertyLocations.isEmpty());
		} else {
			if (other.propertyLocations == null) {
				eq = eq && ((propertyLocations == null) || propertyLocations.isEmpty());
			} else {
				eq = eq && propertyLocations.equals(other.propertyLocations);
			}
		}
		if (rateCodes == null) {
			eq = eq && ((other.rateCodes == null) || other.rateCodes.isEmpty());
		} else {
			if (other.rateCodes == null) {
				eq = eq && ((rateCodes == null) || rateCodes.isEmpty());
			} else {
				eq = eq && rateCodes.equals(other.rateCodes);
			}
		}
		eq = eq && ((roomNights == null) ? (other.roomNights == null) : roomNights.equals(other.roomNights));
		if (roomTypes == null) {
			eq = eq && ((other.roomTypes == null) || other.roomTypes.isEmpty());
		} else {
			if (other.roomTypes == null) {
				eq = eq && ((roomTypes == null) || roomTypes.isEmpty());
			} else {
				eq = eq && roomTypes.equals(other.roomTypes);
			}
		}
		eq = eq
				&& ((smokingAllowed == null) ? (other.smokingAllowed == null) : smokingAllowed
						.equals(other.smokingAllowed));
		return eq;
	}

	public int hashCode() {
		// Sums the superclass hash with each field's hash, adding 0 for null fields and for empty
		// lists so that rules equal under equals get the same hash; integer overflow simply wraps
		// around.
		int hc = super.hashCode();
		hc += ((hotelCategories != null) && (!hotelCategories.isEmpty())) ? hotelCategories.hashCode() : 0;
		hc += ((hotelChainPref != null) && (!hotelChainPref.isEmpty())) ? hotelChainPref.hashCode() : 0;
		hc += ((hotelFacilities != null) && (!hotelFacilities.isEmpty())) ? hotelFacilities.hashCode() : 0;
		hc += ((hotelPropertyPref != null) && (!hotelPropertyPref.isEmpty())) ? hotelPropertyPref.hashCode() : 0;
		hc += (pricePref == null) ? 0 : pricePref.hashCode();
		hc += ((propertyLocations != null) && (!propertyLocations.isEmpty())) ? propertyLocations.hashCode() : 0;
		hc += ((rateCodes != null) && (!rateCodes.isEmpty())) ? rateCodes.hashCode() : 0;
		hc += (roomNights == null) ? 0 : roomNights.hashCode();
		hc += ((roomTypes != null) && (!roomTypes.isEmpty())) ? roomTypes.hashCode() : 0;
		hc += (smokingAllowed == null) ? 0 : smokingAllowed.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Superclass state must be read first because writeExternal writes it first; the two
		// methods share one stream layout.
		super.readExternal(in);
		// Two flag bytes follow, one bit per field, where a set bit marks a null field that has no
		// object in the stream; bits 0 to 7 of the first byte cover hotelCategories through
		// roomNights, and bits 0 and 1 of the second cover roomTypes and smokingAllowed.
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);
		// Objects are read only for cleared bits and in the same field order as written; reading
		// out of order would hand one field's object to another and fail the cast.
		if ((nullOrNotNull[0] & 1) == 0) {
			hotelCategories = (CodeDescriptorList) in.readObject();
		} else {
			hotelCategories = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			hotelChainPref = (HotelPreferenceList) in.readObject();
		} else {
			hotelChainPref = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			hotelFacilities = (CodeDescriptorList) in.readObject();
		} else {
			hotelFacilities = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			hotelPropertyPref = (HotelPreferenceList) in.readObject();
		} else {
			hotelPropertyPref = null;
		}
		if ((nullOrNotNull[0] & 0x10) == 0) {
			pricePref = (PricePreference) in.readObject();
		} else {
			pricePref = null;
		}
		if ((nullOrNotNull[0] & 0x20) == 0) {
			propertyLocations = (PropertyLocationPreferenceList) in.readObject();
		} else {
			propertyLocations = null;
		}
		if ((nullOrNotNull[0] & 0x40) == 0) {
			rateCodes = (CodeDescriptorList) in.readObject();
		} else {
			rateCodes = null;
		}
		if ((nullOrNotNull[0] & 0x80) == 0) {
			roomNights = (Integer) in.readObject();
		} else {
			roomNights = null;
		}
		if ((nullOrNotNull[1] & 1) == 0) {
			roomTypes = (CodeDescriptorList) in.readObject();
		} else {
			roomTypes = null;
		}
		if ((nullOrNotNull[1] & 2) == 0) {
			smokingAllowed = (Boolean) in.readObject();
		} else {
			smokingAllowed = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// The null mask is built before any field is written. Example: if only pricePref and
		// roomTypes are null, the first byte is 16, the second is 1, and eight objects follow,
		// skipping those two fields.
		byte[] nullOrNotNull = new byte[2];
		if (hotelCategories == null) {
			nullOrNotNull[0] |= 1;
		}
		if (hotelChainPref == null) {
			nullOrNotNull[0] |= 2;
		}
		if (hotelFacilities == null) {
			nullOrNotNull[0] |= 4;
		}
		if (hotelPropertyPref == null) {
			nullOrNotNull[0] |= 8;
		}
		if (pricePref == null) {
			nullOrNotNull[0] |= 16;
		}
		if (propertyLocations == null) {
			nullOrNotNull[0] |= 32;
		}
		if (rateCodes == null) {
			nullOrNotNull[0] |= 64;
		}
		if (roomNights == null) {
			// The compound assignment narrows 128 to the byte value -128; the reader's test with
			// 0x80 still finds the bit because the sign-extended value keeps bit 7 set.
			nullOrNotNull[0] |= 128;
		}
		if (roomTypes == null) {
			nullOrNotNull[1] |= 1;
		}
		if (smokingAllowed == null) {
			nullOrNotNull[1] |= 2;
		}
		// The mask goes out before any field so the reader knows which objects to expect; the
		// objects below follow the same order in which readExternal reads them.
		out.write(nullOrNotNull);
		if (hotelCategories != null) {
			out.writeObject(hotelCategories);
		}
		if (hotelChainPref != null) {
			out.writeObject(hotelChainPref);
		}
		if (hotelFacilities != null) {
			out.writeObject(hotelFacilities);
		}
		if (hotelPropertyPref != null) {
			out.writeObject(hotelPropertyPref);
		}
		if (pricePref != null) {
			out.writeObject(pricePref);
		}
		if (propertyLocations != null) {
			out.writeObject(propertyLocations);
		}
		if (rateCodes != null) {
			out.writeObject(rateCodes);
		}
		if (roomNights != null) {
			out.writeObject(roomNights);
		}
		if (roomTypes != null) {
			out.writeObject(roomTypes);
		}
		if (smokingAllowed != null) {
			out.writeObject(smokingAllowed);
		}
	}

	/**
	 * Factory method for un-marshalling HotelRule objects.
	 * 
	 * @param instance
	 *            an existing instance, which may be reused, or may be replaced
	 */
	public static HotelRule JiBX_HotelRule_newinstance_3_0(HotelRule instance, UnmarshallingContext ctx)
			throws JiBXException {
		// A non-null instance is returned as is, keeping the fields it already holds until later
		// unmarshal steps overwrite them.
		if (instance == null) {
			instance = new HotelRule();
		}
		return instance;
	}

	/**
	 * Unmarshalling helper method for the attributes.
	 * 
	 * @return object
	 * @throws JiBXException
	 */
	public static HotelRule JiBX_HotelRule_unmarshalAttr_3_0(HotelRule instance, UnmarshallingContext ctx)
			throws JiBXException {
		String attrValue;
		// The instance is pushed as a tracked object only while the attribute is read, and the pop
		// after it must stay paired with this push.
		ctx.pushTrackedObject(instance);
		attrValue = ctx.attributeText(null, "SmokingAllowed", null);
		// A missing SmokingAllowed attribute sets the field to null rather than false, which also
		// overwrites any value a reused instance held.
		instance.smokingAllowed = (attrValue == null) ? null : Conversion.deserializeBoolean(attrValue);
		ctx.popObject();
		return instance;
	}

	/**
	 * Unmarshalling helper method for the content.
	 * 
	 * @return object
	 * @throws JiBXException
	 */
	public static HotelRule JiBX_HotelRule_unmarshal_3_0(HotelRule instance, UnmarshallingContext ctx)
			throws JiBXException {
		// Child elements are read in a fixed sequence: chain preferences, property preferences, a
		// repeating group that may come in any order, rate codes, then ignored
		// AdditionalInformation elements; reordering these steps changes which XML documents
		// parse.
		ctx.pushObject(instance);
		// Each optional element is tested first; when it is absent the field is set to null, so a
		// reused instance loses its previous list.
		instance.hotelChainPref = HotelPreferenceList.JiBX_HotelRule_test_3_0(ctx) ? HotelPreferenceList
				.JiBX_HotelRule_unmarshal_3_0(HotelPreferenceList.JiBX_HotelRule_newinstance_3_0(
						instance.hotelChainPref, ctx), ctx) : null;
		instance.hotelPropertyPref = HotelPreferenceList.JiBX_HotelRule_test_3_1(ctx) ? HotelPreferenceList
				.JiBX_HotelRule_unmarshal_3_1(HotelPreferenceList.JiBX_HotelRule_newinstance_3_0(
						instance.hotelPropertyPref, ctx), ctx) : null;
		// After each match the loop starts again from the first test, so the group's elements may
		// appear in any order and may repeat; it ends at the first element that none of the tests
		// recognise.
		while (true) {
			if (CodeDescriptorList.JiBX_HotelRule_test_3_0(ctx)) {
				// Several distinct element kinds in this group are all stored in hotelFacilities,
				// and each branch passes the current list to the list factory.
				instance.hotelFacilities = CodeDescriptorList.JiBX_HotelRule_test_3_0(ctx) ? CodeDescriptorList
						.JiBX_HotelRule_unmarshal_3_0(CodeDescriptorList.JiBX_HotelRule_newinstance_3_0(
								instance.hotelFacilities, ctx), ctx) : null;
				continue;
			}
			if (CodeDescriptorList.JiBX_HotelRule_test_3_1(ctx)) {
				instance.hotelFacilities = CodeDescriptorList.JiBX_HotelRule_test_3_1(ctx) ? CodeDescriptorList
						.JiBX_HotelRule_unmarshal_3_1(CodeDescriptorList.JiBX_HotelRule_newinstance_3_0(
								instance.hotelFacilities, ctx), ctx) : null;
				continue;
			}
			if (CodeDescriptorList.JiBX_HotelRule_test_3_2(ctx)) {
				instance.hotelFacilities = CodeDescriptorList.JiBX_HotelRule_test_3_2(ctx) ? CodeDescriptorList
						.JiBX_HotelRule_unmarshal_3_2(CodeDescriptorList.JiBX_HotelRule_newinstance_3_0(
								instance.hotelFacilities, ctx), ctx) : null;
				continue;
			}
			if (PropertyLocationPreferenceList.JiBX_HotelRule_test_3_0(ctx)) {
				instance.propertyLocations = PropertyLocationPreferenceList.JiBX_HotelRule_test_3_0(ctx) ? PropertyLocationPreferenceList
						.JiBX_HotelRule_unmarshal_3_0(PropertyLocationPreferenceList.JiBX_HotelRule_newinstance_3_0(
								instance.propertyLocations, ctx), ctx) : null;
				continue;
			}
			// RoomAmenityPref elements, however many in a row, are parsed past and discarded;
			// nothing from them reaches this object.
			if (ctx.isAt(null, "RoomAmenityPref")) {
				while (ctx.isAt(null, "RoomAmenityPref")) {
					ctx.parsePastElement(null, "RoomAmenityPref");
				}
				continue;
			}
			// BedTypePref elements are consumed the same way and leave no trace on the object.
			if (ctx.isAt(null, "BedTypePref")) {
				while (ctx.isAt(null, "BedTypePref")) {
					ctx.parsePastElement(null, "BedTypePref");
				}
				continue;
			}
			if (CodeDescriptorList.JiBX_HotelRule_test_3_3(ctx)) {
				instance.hotelFacilities = CodeDescriptorList.JiBX_HotelRule_test_3_3(ctx) ? CodeDescriptorList
						.JiBX_HotelRule_unmarshal_3_3(CodeDescriptorList.JiBX_HotelRule_newinstance_3_0(
								instance.hotelFacilities, ctx), ctx) : null;
				continue;
			}
			if (CodeDescriptorList.JiBX_HotelRule_test_3_4(ctx)) {
				instance.roomTypes = CodeDescriptorList.JiBX_HotelRule_test_3_4(ctx) ? CodeDescriptorList
						.JiBX_HotelRule_unmarshal_3_4(CodeDescriptorList.JiBX_HotelRule_newinstance_3_0(
								instance.roomTypes, ctx), ctx) : null;
				continue;
			}
			// The price preference goes through the unmarshaller registered under the
			// PricePreference class name, and the existing pricePref is passed in as the instance
			// to unmarshal into.
			if (ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PricePreference").isPresent(ctx)) {
				instance.pricePref = ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PricePreference")
						.isPresent(ctx) ? (PricePreference) ctx.getUnmarshaller(
						"com.dalrotia.jcp.objectmodel.ruleservice.PricePreference").unmarshal(instance.pricePref, ctx)
						: null;
				continue;
			}
			break;
		}
		// Rate codes are tested only once, after the group loop has ended; if the next element is
		// not a rate-code list, the field becomes null.
		instance.rateCodes = CodeDescriptorList.JiBX_HotelRule_test_3_5(ctx) ? CodeDescriptorList
				.JiBX_HotelRule_unmarshal_3_5(CodeDescriptorList.JiBX_HotelRule_newinstance_3_0(instance.rateCodes,
						ctx), ctx) : null;
		// Trailing AdditionalInformation elements are skipped without being stored, and the object
		// is popped only after them, balancing the push at the start.
		while (ctx.isAt(null, "AdditionalInformation")) {
			ctx.parsePastElement(null, "AdditionalInformation");
		}
		ctx.popObject();
		return instance;
	}

	/**
	 * Unmarshalling method for managing inheritance hierarchies.
	 * 
	 * @param uctx
	 *            unmarshalling context
	 * @throws JiBXException
	 *             on error in unmarshalling
	 */
	public void unmarshal(IUnmarshallingContext uctx) throws JiBXException {
		HotelRule object = this;
		// Looks up the unmarshaller registered under this class's name, the same string
		// JiBX_getName returns, and lets it unmarshal into this object in place.
		uctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.HotelRule").unmarshal(object, uctx);
		return;
	}

	/**
	 * Returns the fully qualified class name, the same key used below to look up this class's
	 * marshaller and unmarshaller.
	 */
	public java.lang.String JiBX_getName() {
		return "com.dalrotia.jcp.objectmodel.ruleservice.HotelRule";
	}

	/**
	 * Marshalling helper method for the attributes.
	 * 
	 * @throws JiBXException
	 */
	public static void JiBX_HotelRule_marshalAttr_3_0(HotelRule instance, MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject((java.lang.Object) instance);
		// SmokingAllowed is written only when set, so a null flag goes out as an absent attribute
		// and comes back as null.
		if (instance.smokingAllowed != null) {
			ctx.attribute(0, "SmokingAllowed", Utility.serializeBoolean(instance.smokingAllowed));
		}
		ctx.popObject();
		return;
	}

	/**
	 * Marshalling helper method for the content.
	 * 
	 * @throws JiBXException
	 */
	public static void JiBX_HotelRule_marshal_3_0(HotelRule instance, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject((java.lang.Object) instance);
		// Child elements are written in the order the content unmarshallers read them, and null
		// fields are skipped; hotelCategories and roomNights are not written by this method.
		HotelPreferenceList type1 = instance.hotelChainPref;
		if (type1 != null) {
			HotelPreferenceList.JiBX_HotelRule_marshal_3_1(type1, ctx);
		}
		HotelPreferenceList type2 = instance.hotelPropertyPref;
		if (type2 != null) {
			HotelPreferenceList.JiBX_HotelRule_marshal_3_2(type2, ctx);
		}
		// hotelFacilities is passed to four different list marshal helpers, each at its own
		// position in the element order.
		CodeDescriptorList type3 = instance.hotelFacilities;
		if (type3 != null) {
			CodeDescriptorList.JiBX_HotelRule_marshal_3_5(type3, ctx);
		}
		CodeDescriptorList type4 = instance.hotelFacilities;
		if (type4 != null) {
			CodeDescriptorList.JiBX_HotelRule_marshal_3_6(type4, ctx);
		}
		CodeDescriptorList type5 = instance.hotelFacilities;
		if (type5 != null) {
			CodeDescriptorList.JiBX_HotelRule_marshal_3_7(type5, ctx);
		}
		PropertyLocationPreferenceList type6 = instance.propertyLocations;
		if (type6 != null) {
			PropertyLocationPreferenceList.JiBX_HotelRule_marshal_3_0(type6, ctx);
		}
		CodeDescriptorList type7 = instance.hotelFacilities;
		if (type7 != null) {
			CodeDescriptorList.JiBX_HotelRule_marshal_3_8(type7, ctx);
		}
		CodeDescriptorList type8 = instance.roomTypes;
		if (type8 != null) {
			CodeDescriptorList.JiBX_HotelRule_marshal_3_9(type8, ctx);
		}
		// The price preference is written through the marshaller registered under its class name,
		// mirroring how it is unmarshalled.
		if (instance.pricePref != null) {
			ctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PricePreference").marshal(instance.pricePref,
					ctx);
		}
		// Rate codes come last among the children, after the price preference, which is where the
		// unmarshallers test for them after their group loop.
		CodeDescriptorList type9 = instance.rateCodes;
		if (type9 != null) {
			CodeDescriptorList.JiBX_HotelRule_marshal_3_10(type9, ctx);
		}
		ctx.popObject();
		return;
	}

	/**
	 * Marshalling method for managing inheritance hierarchies.
	 * 
	 * @param cctx
	 *            marshalling context
	 * @throws JiBXException
	 *             on error in marshalling
	 */
	public void marshal(IMarshallingContext cctx) throws JiBXException {
		HotelRule object = this;
		// Delegates to the marshaller registered under this class's name, the same string
		// JiBX_getName returns.
		cctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.HotelRule").marshal(object, cctx);
		return;
	}

	/**
	 * Follows the same reading sequence as JiBX_HotelRule_unmarshal_3_0, but for the
	 * namespace-qualified elements of the second binding: two optional preference lists, the
	 * any-order group, rate codes, then skipped AdditionalInformation elements.
	 */
	public static HotelRule JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(HotelRule instance,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject((java.lang.Object) instance);
		// The current value is captured and handed to the list factory before the field is
		// assigned, and the field becomes null when the element is absent.
		HotelPreferenceList old1 = instance.hotelChainPref;
		HotelPreferenceList obj1 = HotelPreferenceList
				.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_2(ctx) ? (HotelPreferenceList) HotelPreferenceList
				.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_2(HotelPreferenceList.JiBX_HotelRule_newinstance_3_0(
						old1, ctx), ctx) : null;
		instance.hotelChainPref = obj1;
		HotelPreferenceList old2 = instance.hotelPropertyPref;
		HotelPreferenceList obj2 = HotelPreferenceList
				.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_3(ctx) ? (HotelPreferenceList) HotelPreferenceList
				.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_3(HotelPreferenceList.JiBX_HotelRule_newinstance_3_0(
						old2, ctx), ctx) : null;
		instance.hotelPropertyPref = obj2;
		// Loops until no group test matches; each match restarts from the first test, so group
		// elements may come in any order and may repeat.
		while (true) {
			if (CodeDescriptorList.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_10(ctx)) {
				CodeDescriptorList old3 = instance.hotelFacilities;
				CodeDescriptorList obj3 = CodeDescriptorList
						.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_10(ctx) ? (CodeDescriptorList) CodeDescriptorList
						.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_10(
								CodeDescriptorList.JiBX_HotelRule_newinstance_3_0(old3, ctx), ctx) : null;
				instance.hotelFacilities = obj3;
				continue;
			}
			if (CodeDescriptorList.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_11(ctx)) {
				CodeDescriptorList old4 = instance.hotelFacilities;
				CodeDescriptorList obj4 = CodeDescriptorList
						.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_11(ctx) ? (CodeDescriptorList) CodeDescriptorList
						.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_11(
								CodeDescriptorList.JiBX_HotelRule_newinstance_3_0(old4, ctx), ctx) : null;
				instance.hotelFacilities = obj4;
				continue;
			}
			if (CodeDescriptorList.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_12(ctx)) {
				CodeDescriptorList old5 = instance.hotelFacilities;
				CodeDescriptorList obj5 = CodeDescriptorList
						.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_12(ctx) ? (CodeDescriptorList) CodeDescriptorList
						.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_12(
								CodeDescriptorList.JiBX_HotelRule_newinstance_3_0(old5, ctx), ctx) : null;
				instance.hotelFacilities = obj5;
				continue;
			}
			if (PropertyLocationPreferenceList.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_0(ctx)) {
				PropertyLocationPreferenceList old6 = instance.propertyLocations;
				PropertyLocationPreferenceList obj6 = PropertyLocationPreferenceList
						.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_0(ctx) ? (PropertyLocationPreferenceList) PropertyLocationPreferenceList
						.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(
								PropertyLocationPreferenceList.JiBX_HotelRule_newinstance_3_0(old6, ctx), ctx) : null;
				instance.propertyLocations = obj6;
				continue;
			}
			// Namespace-qualified amenity and bed-type preference elements are consumed and
			// discarded, just as in the unqualified binding.
			if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "RoomAmenityPref")) {
				while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "RoomAmenityPref")) {
					ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "RoomAmenityPref");
				}
				continue;
			}
			if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "BedTypePref")) {
				while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "BedTypePref")) {
					ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "BedTypePref");
				}
				continue;
			}
			if (CodeDescriptorList.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_13(ctx)) {
				CodeDescriptorList old7 = instance.hotelFacilities;
				CodeDescriptorList obj7 = CodeDescriptorList
						.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_13(ctx) ? (CodeDescriptorList) CodeDescriptorList
						.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_13(
								CodeDescriptorList.JiBX_HotelRule_newinstance_3_0(old7, ctx), ctx) : null;
				instance.hotelFacilities = obj7;
				continue;
			}
			if (CodeDescriptorList.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_14(ctx)) {
				CodeDescriptorList old8 = instance.roomTypes;
				CodeDescriptorList obj8 = CodeDescriptorList
						.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_14(ctx) ? (CodeDescriptorList) CodeDescriptorList
						.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_14(
								CodeDescriptorList.JiBX_HotelRule_newinstance_3_0(old8, ctx), ctx) : null;
				instance.roomTypes = obj8;
				continue;
			}
			// The price preference uses the unmarshaller registered under its class name, with the
			// old value passed in as the instance.
			if (ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PricePreference").isPresent(ctx)) {
				PricePreference old9 = instance.pricePref;
				PricePreference obj9 = ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PricePreference")
						.isPresent(ctx) ? (PricePreference) ctx.getUnmarshaller(
						"com.dalrotia.jcp.objectmodel.ruleservice.PricePreference").unmarshal(old9, ctx) : null;
				instance.pricePref = obj9;
				continue;
			}
			break;
		}
		// Rate codes are tested once, after the group loop, and the field is set to null when they
		// are absent.
		CodeDescriptorList old10 = instance.rateCodes;
		CodeDescriptorList obj10 = CodeDescriptorList.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_15(ctx) ? (CodeDescriptorList) CodeDescriptorList
				.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_15(
						CodeDescriptorList.JiBX_HotelRule_newinstance_3_0(old10, ctx), ctx) : null;
		instance.rateCodes = obj10;
		// Namespace-qualified AdditionalInformation elements are skipped before the object is
		// popped.
		while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "AdditionalInformation")) {
			ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "AdditionalInformation");
		}
		ctx.popObject();
		return instance;
	}

	/**
	 * Returns the same fully qualified name as JiBX_getName.
	 */
	public String JiBX_className() {
		return "com.dalrotia.jcp.objectmodel.ruleservice.HotelRule";
	}
}
