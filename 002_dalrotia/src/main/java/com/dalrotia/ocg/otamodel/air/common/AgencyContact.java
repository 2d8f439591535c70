/*
 * Holds an agency contact: a person name, an optional address, and lists of phones and e-mail
 * strings that are created on first add. It also converts the contact to and from OTA XML through
 * JiBX contexts. While a list is still null, its size getter reports 0 and its index accessors
 * throw IndexOutOfBoundsException. The static unmarshal method fills an instance supplied by the
 * newinstance method: it reads a Person element holding PersonName and an optional Address, then
 * the phone list and the e-mail list. The marshal method writes the same pieces in the same order.
 * equals and hashCode cover all four fields, so a contact with a null list and one with an empty
 * list are not equal.
 */
package com.dalrotia.ocg.otamodel.air.common;

import com.dalrotia.ocg.otamodel.common.contact.Address;
import com.dalrotia.ocg.otamodel.common.contact.Phone;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;
import com.dalrotia.ocg.otamodel.common.person.PersonName;

import java.util.ArrayList;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Agency Contact
 */
public class AgencyContact {

	/**
	 *Data Type consisting of both the person name and phone number of an
	 * agency.
	 * */
	private PersonName personName;
	private Address address; // Optional
	/**
	 * Stays null until the first addTelephone call; marshalling skips a null list, and
	 * unmarshalling sets it back to null when no phone list is found.
	 */
	private ArrayList<Phone> telephones;
	/**
	 * Stays null until the first addEmail call; addEmail does not filter its argument, so null
	 * entries can be stored here.
	 */
	private ArrayList<String> emails;

	public void setPersonName(PersonName personName) {
		this.personName = personName;
	}

	public PersonName getPersonName() {
		return personName;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public Address getAddress() {
		return address;
	}

	public int getEmailSize() {
		if (emails == null) {
			return 0;
		}
		return emails.size();
	}

	/**
	 * An index outside 0 to size-1 also throws IndexOutOfBoundsException, from ArrayList.get; the
	 * explicit throw covers a list that was never created, whose size getter reports 0.
	 */
	public String getEmailAt(int index) {
		if (emails == null) {
			throw new IndexOutOfBoundsException();
		}
		return emails.get(index);
	}

	public void addEmail(String email) {
		if (emails == null) {
			emails = new ArrayList<String>();
		}
		emails.add(email);
	}

	/**
	 * Removal shifts later entries down, so removing index 0 from [a, b] leaves b at index 0.
	 */
	public String removeEmail(int index) {
		if (emails == null) {
			throw new IndexOutOfBoundsException();
		}
		return emails.remove(index);
	}

	public int getTelephonesSize() {
		if (telephones == null) {
			return 0;
		}
		return telephones.size();
	}

	public Phone getTelephoneAt(int index) {
		if (telephones == null) {
			throw new IndexOutOfBoundsException();
		}
		return telephones.get(index);
	}

	/**
	 * Appends an empty Phone and returns it for the caller to fill in; ArrayList.add returns true,
	 * so the caller gets the new element, not null.
	 */
	public Phone addTelephone() {
		if (telephones == null) {
			telephones = new ArrayList<Phone>();
		}
		Phone newelt = new Phone();
		return telephones.add(newelt) ? newelt : (Phone) null;
	}

	/**
	 * A null phone is skipped, but the list is created first, so addTelephone(null) on a fresh
	 * contact turns telephones from null into an empty list; that changes equals, hashCode and
	 * what the marshal method passes on.
	 */
	public void addTelephone(Phone phone) {
		if (telephones == null) {
			telephones = new ArrayList<Phone>();
		}
		if (phone != null) {
			telephones.add(phone);
		}
	}

	public Phone removeTelephone(int index) {
		if (telephones == null) {
			throw new IndexOutOfBoundsException();
		}
		return telephones.remove(index);
	}

	/**
	 * With every field null, each of the four steps multiplies by 31 and adds 0, giving 31, 961,
	 * 29791, 923521; an empty list adds 1 (its List hash) where a null list adds 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((address == null) ? 0 : address.hashCode());
		result = prime * result + ((emails == null) ? 0 : emails.hashCode());
		result = prime * result
				+ ((personName == null) ? 0 : personName.hashCode());
		result = prime * result
				+ ((telephones == null) ? 0 : telephones.hashCode());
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
		if (getClass() != obj.getClass()) {
			return false;
		}
		AgencyContact other = (AgencyContact) obj;
		if (address == null) {
			if (other.address != null) {
				return false;
			}
		} else if (!address.equals(other.address)) {
			return false;
		}
		if (emails == null) {
			if (other.emails != null) {
				return false;
			}
		} else if (!emails.equals(other.emails)) {
			return false;
		}
		if (personName == null) {
			if (other.personName != null) {
				return false;
			}
		} else if (!personName.equals(other.personName)) {
			return false;
		}
		if (telephones == null) {
			if (other.telephones != null) {
				return false;
			}
		} else if (!telephones.equals(other.telephones)) {
			return false;
		}
		return true;
	}

	// generated converters

	public static AgencyContact JiBX_OTA_AirBookRQ10a_binding_newinstance_1_0(
			AgencyContact instance, UnmarshallingContext ctx) throws JiBXException {
		// Returning the given instance lets unmarshalling fill an existing object instead of
		// creating a new one.
		if (instance == null) {
			return new AgencyContact();
		} else {
			return instance;
		}
	}

	public static AgencyContact JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(
			AgencyContact obj, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);
		final String namespace = "http://www.opentravel.org/OTA/2003/05";
		{
			// Person and its PersonName child are required: parsePastStartTag throws JiBXException
			// when the reader is not at that start tag.
			ctx.parsePastStartTag(namespace, "Person");
			{
				{
					ctx.parsePastStartTag(namespace, "PersonName");
					obj.personName = PersonName
							.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
									PersonName
											.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
													obj.personName, ctx), ctx);
					ctx.parsePastCurrentEndTag(namespace, "PersonName");
				}
				// When Address is absent the field is set to null, so an instance being refilled
				// loses any address it held before.
				if (((IUnmarshallingContext) ctx).isAt(namespace, "Address")) {
					ctx.parsePastStartTag(namespace, "Address");
					obj.address = Address
							.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
									Address
											.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
													obj.address, ctx), ctx);
					ctx.parsePastCurrentEndTag(namespace, "Address");
				} else {
					obj.address = (Address) null;
				}
			}
			ctx.parsePastCurrentEndTag(namespace, "Person");
		}
		// When the adapter test finds no phone list at this position the field becomes null,
		// dropping any earlier list; otherwise the current list goes through the adapter's
		// newinstance method and is then filled.
		obj.telephones = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_AirBookRQ10a_binding_test_1_80(ctx) ? null
				: JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
						.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_80(
								JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
										.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
												obj.telephones, ctx), ctx);
		// E-mails are read after phones, the same order in which the marshal method writes them.
		obj.emails = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_AirBookRQ10a_binding_test_1_81(ctx) ? null
				: JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
						.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_81(
								JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
										.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
												obj.emails, ctx), ctx);
		// This pop matches the push at the start, so the context's object stack is back where the
		// call found it.
		ctx.popObject();
		return obj;
	}

	public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(
			AgencyContact obj, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		{
			{
				// The Person wrapper is written whether or not address is set, and its end tag is
				// written through the context that closeStartContent returned.
				MarshallingContext personContext = ctx.startTagNamespaces(3,
						"Person", new int[] { 3 }, new String[] { "" })
						.closeStartContent();
				{
					{
						MarshallingContext personNameContext = ctx.startTagNamespaces(3,
								"PersonName", new int[] { 3 },
								new String[] { "" }).closeStartContent();
						PersonName
								.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
										obj.personName, ctx);
						personNameContext.endTag(3, "PersonName");
					}
					// Address is written only when set, matching the optional read in unmarshal.
					if (obj.address != null) {
						Address address = obj.address;
						ctx.startTag(3, "Address");
						Address
								.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
										address, ctx);
						ctx.endTag(3, "Address");
					}
				}
				personContext.endTag(3, "Person");
			}
			{
				// A null list is skipped entirely; an empty non-null list is still handed to the
				// adapter.
				ArrayList telephones = obj.telephones;
				if (telephones != null) {
					JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
							.JiBX_OTA_AirBookRQ10a_binding_marshal_1_83(telephones, ctx);
				}
			}
			{
				ArrayList emails = obj.emails;
				if (emails != null) {
					JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
							.JiBX_OTA_AirBookRQ10a_binding_marshal_1_84(emails, ctx);
				}
			}
		}
		ctx.popObject();
	}
}
