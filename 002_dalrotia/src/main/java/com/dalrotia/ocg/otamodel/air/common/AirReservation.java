/*
 * Models an air reservation with itinerary, traveler, fulfillment, pricing and ticketing parts,
 * plus two separate booking-reference properties: one string and a raw list of UniqueId objects.
 * Two sets of static JiBX converters read and write it. The RS10a pair handles only an
 * attribute-only Ticketing element followed by the reference list. The RS methods read and write
 * the BookingReferenceID attribute apart from the content, which runs list, AirItinerary,
 * PriceInfo, TravelerInfo, Fulfillment and then the list again. Each writer emits elements in the
 * order its reader consumes them. equals and hashCode compare all seven fields.
 */
package com.dalrotia.ocg.otamodel.air.common;

import com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirItineraryPricingInfo;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo;
import com.dalrotia.ocg.otamodel.common.UniqueId;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;
import com.dalrotia.ocg.otamodel.common.payment.Fulfillment;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * This type represents an air reservation.
 */
public class AirReservation implements java.io.Serializable {

	private AirItinerary airItinerary;
	private TravelerInfo travelerInfo;
	private Fulfillment fulfillment;
	/**
	 * Single reference held as a string and carried as the BookingReferenceID attribute; it is
	 * separate from the list below.
	 */
	private String bookingReferenceId;

	/**
	 * Raw list that must hold only UniqueId objects: the accessors cast each element, so anything
	 * else put in through setBookingReferenceId(ArrayList) fails with ClassCastException when it
	 * is read.
	 */
	private ArrayList bookingReferenceIdList;
	private AirItineraryPricingInfo priceInfo;
	private TicketingInfo ticketing;

	public int getBookingReferenceIdSize() {
		if (bookingReferenceIdList == null) {
			return 0;
		}
		return bookingReferenceIdList.size();
	}

	/**
	 * Throws IndexOutOfBoundsException when the list was never created and, through ArrayList.get,
	 * for any index outside 0 to size-1.
	 */
	public UniqueId getBookingReferenceIdAt(int index) {
		if (bookingReferenceIdList == null) {
			throw new IndexOutOfBoundsException();
		}
		return (UniqueId) bookingReferenceIdList.get(index);
	}

	/**
	 * Appends a new UniqueId and returns it for the caller to fill in; ArrayList.add returns true,
	 * so the result is the new element.
	 */
	public UniqueId addBookingReferenceId() {
		if (bookingReferenceIdList == null) {
			bookingReferenceIdList = new ArrayList();
		}
		UniqueId newelt = new UniqueId();
		return bookingReferenceIdList.add(newelt) ? newelt : (UniqueId) null;
	}

	public UniqueId removeBookingReferenceId(int index) {
		if (bookingReferenceIdList == null) {
			throw new IndexOutOfBoundsException();
		}
		return (UniqueId) bookingReferenceIdList.remove(index);
	}

	public AirItinerary getAirItinerary() {
		return airItinerary;
	}

	public void setAirItinerary(AirItinerary airItinerary) {
		this.airItinerary = airItinerary;
	}

	/**
	 * Stores the given list reference without copying its entries, so changes made through either
	 * reference are seen by both; passing (ArrayList) null puts the list back into the
	 * never-created state, where the size getter returns 0.
	 */
	public void setBookingReferenceId(ArrayList id) {
		bookingReferenceIdList = id;

	}

	public Fulfillment getFulfillment() {
		return fulfillment;
	}

	public void setFulfillment(Fulfillment fulf) {
		fulfillment = fulf;

	}

	public AirItineraryPricingInfo getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(AirItineraryPricingInfo pricing) {
		priceInfo = pricing;

	}

	public TravelerInfo getTravelerInfo() {
		return travelerInfo;
	}

	public void setTravelerInfo(TravelerInfo traveler) {
		travelerInfo = traveler;

	}

	/**
	 * Shares a name with the list setter but sets only the attribute string and leaves the list
	 * untouched.
	 */
	public void setBookingReferenceId(String uniqueID) {
		bookingReferenceId = uniqueID;

	}

	public String getBookingReferenceId() {
		return bookingReferenceId;
	}

	public void setTicketing(TicketingInfo ticketing) {
		this.ticketing = ticketing;
	}

	public TicketingInfo getTicketing() {
		return ticketing;
	}

	/**
	 * With all seven fields null the steps run 31, 961, 29791, 923521, 28629151 and 887503681; the
	 * last product, 27512614111, wraps in int arithmetic to 1742810335.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((airItinerary == null) ? 0 : airItinerary.hashCode());
		result = prime
				* result
				+ ((bookingReferenceId == null) ? 0 : bookingReferenceId
						.hashCode());
		result = prime
				* result
				+ ((bookingReferenceIdList == null) ? 0
						: bookingReferenceIdList.hashCode());
		result = prime * result
				+ ((fulfillment == null) ? 0 : fulfillment.hashCode());
		result = prime * result
				+ ((priceInfo == null) ? 0 : priceInfo.hashCode());
		result = prime * result
				+ ((ticketing == null) ? 0 : ticketing.hashCode());
		result = prime * result
				+ ((travelerInfo == null) ? 0 : travelerInfo.hashCode());
		return result;
	}

	/**
	 * Compares the same seven fields that hashCode uses, so equal objects get equal hashes; a null
	 * list and an empty list still make two reservations unequal.
	 */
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
		AirReservation other = (AirReservation) obj;
		if (airItinerary == null) {
			if (other.airItinerary != null) {
				return false;
			}
		} else if (!airItinerary.equals(other.airItinerary)) {
			return false;
		}
		if (bookingReferenceId == null) {
			if (other.bookingReferenceId != null) {
				return false;
			}
		} else if (!bookingReferenceId.equals(other.bookingReferenceId)) {
			return false;
		}
		if (bookingReferenceIdList == null) {
			if (other.bookingReferenceIdList != null) {
				return false;
			}
		} else if (!bookingReferenceIdList.equals(other.bookingReferenceIdList)) {
			return false;
		}
		if (fulfillment == null) {
			if (other.fulfillment != null) {
				return false;
			}
		} else if (!fulfillment.equals(other.fulfillment)) {
			return false;
		}
		if (priceInfo == null) {
			if (other.priceInfo != null) {
				return false;
			}
		} else if (!priceInfo.equals(other.priceInfo)) {
			return false;
		}
		if (ticketing == null) {
			if (other.ticketing != null) {
				return false;
			}
		} else if (!ticketing.equals(other.ticketing)) {
			return false;
		}
		if (travelerInfo == null) {
			if (other.travelerInfo != null) {
				return false;
			}
		} else if (!travelerInfo.equals(other.travelerInfo)) {
			return false;
		}
		return true;
	}

	// generated converters

	public static AirReservation JiBX_OTA_AirBookRS10a_binding_newinstance_1_0(
			AirReservation instance, UnmarshallingContext ctx) throws JiBXException {
		// Returning the given instance lets unmarshalling fill an existing object instead of
		// creating a new one.
		if (instance == null) {
			return new AirReservation();
		} else {
			return instance;
		}
	}

	public static AirReservation JiBX_OTA_AirBookRS10a_binding_unmarshal_1_0(
			AirReservation obj, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);
		final String namespace = "http://www.opentravel.org/OTA/2003/05";
		{
			{
				// When Ticketing is absent the field is set to null, clearing any value left on an
				// instance being refilled.
				if (((IUnmarshallingContext) ctx).isAt(namespace, "Ticketing")) {
					// Attributes are read while the reader sits on the start tag, before
					// parsePastStartTag moves past it; parsePastCurrentEndTag then expects the
					// Ticketing end tag next, since no content is read.
					ctx.parseToStartTag(namespace, "Ticketing");
					obj.ticketing = TicketingInfo
							.JiBX_OTA_AirBookRS10a_binding_unmarshalAttr_1_0(
									TicketingInfo
											.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
													obj.ticketing, ctx), ctx);
					ctx.parsePastStartTag(namespace, "Ticketing");
					ctx.parsePastCurrentEndTag(namespace, "Ticketing");
				} else {
					obj.ticketing = (TicketingInfo) null;
				}
			}
		}
		// No list at this position sets the field to null, unlike the trailing read in the RS
		// reader.
		obj.bookingReferenceIdList = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_AirBookRS10a_binding_test_1_91(ctx) ? null
				: JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
						.JiBX_OTA_AirBookRS10a_binding_unmarshal_1_91(
								JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
										.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
												obj.bookingReferenceIdList, ctx),
								ctx);
		ctx.popObject();
		return obj;
	}

	public static void JiBX_OTA_AirBookRS10a_binding_marshal_1_0(
			AirReservation obj, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		{
			{
				if (obj.ticketing != null) {
					TicketingInfo ticketing = obj.ticketing;
					// Attributes must be written between startTagAttributes and closeStartEmpty;
					// the element is closed empty, matching a reader that reads no Ticketing
					// content.
					ctx.startTagAttributes(3, "Ticketing");
					TicketingInfo
							.JiBX_OTA_AirBookRS10a_binding_marshalAttr_1_0(ticketing,
									ctx);
					ctx.closeStartEmpty();
				}
			}
		}
		{
			ArrayList bookingReferenceIds = obj.bookingReferenceIdList;
			if (bookingReferenceIds != null) {
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
						.JiBX_OTA_AirBookRS10a_binding_marshal_1_92(bookingReferenceIds, ctx);
			}
		}
		ctx.popObject();
	}

	public static AirReservation JiBX_OTA_AirBookRS_binding_unmarshalAttr_1_0(
			AirReservation obj, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);
		// The attribute is read with no namespace and a null default, so a missing
		// BookingReferenceID sets the string to null on an instance being refilled.
		obj.bookingReferenceId = ctx.attributeText(null,
				"BookingReferenceID", (String) null);
		ctx.popObject();
		return obj;
	}

	public static AirReservation JiBX_OTA_AirBookRS_binding_unmarshal_1_0(
			AirReservation obj, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		final String namespace = "http://www.opentravel.org/OTA/2003/05";
		// The first list read goes through unmarshal_1_118 and the trailing read through
		// unmarshal_1_119; a list missing here sets the field to null.
		obj.bookingReferenceIdList = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_AirBookRS10a_binding_test_1_91(ctx) ? null
				: JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
						.JiBX_OTA_AirBookRS_binding_unmarshal_1_118(
								JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
										.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
												obj.bookingReferenceIdList, ctx),
								ctx);
		// AirItinerary, TravelerInfo and Fulfillment use unmarshallers looked up by class name;
		// isPresent checks whether their element is at the current position, and a missing one
		// leaves the field null.
		obj.airItinerary = !((IUnmarshallingContext) ctx).getUnmarshaller(
				"com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary")
				.isPresent(ctx) ? (AirItinerary) null
				: (AirItinerary) ((IUnmarshallingContext) ctx)
						.getUnmarshaller(
								"com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary")
						.unmarshal(obj.airItinerary, ctx);
		{
			// PriceInfo is filled in two passes on one object: attributes first while on the start
			// tag, then content after parsePastStartTag, by a second converter that takes the
			// object the first one returned.
			if (((IUnmarshallingContext) ctx).isAt(namespace, "PriceInfo")) {
				ctx.parseToStartTag(namespace, "PriceInfo");
				obj.priceInfo = AirItineraryPricingInfo
						.JiBX_OTA_Common_unmarshalAttr_1_0(
								AirItineraryPricingInfo
										.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
												obj.priceInfo, ctx), ctx);
				ctx.parsePastStartTag(namespace, "PriceInfo");
				obj.priceInfo = AirItineraryPricingInfo
						.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(
								obj.priceInfo, ctx);
				ctx.parsePastCurrentEndTag(namespace, "PriceInfo");
			} else {
				obj.priceInfo = (AirItineraryPricingInfo) null;
			}
		}
		obj.travelerInfo = !((IUnmarshallingContext) ctx)
				.getUnmarshaller(
						"com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo")
				.isPresent(ctx) ? (TravelerInfo) null
				: (TravelerInfo) ((IUnmarshallingContext) ctx)
						.getUnmarshaller(
								"com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo")
						.unmarshal(obj.travelerInfo, ctx);
		obj.fulfillment = !((IUnmarshallingContext) ctx).getUnmarshaller(
				"com.dalrotia.ocg.otamodel.common.payment.Fulfillment")
				.isPresent(ctx)
				? (Fulfillment) null
				: (Fulfillment) ((IUnmarshallingContext) ctx)
						.getUnmarshaller(
								"com.dalrotia.ocg.otamodel.common.payment.Fulfillment")
						.unmarshal(obj.fulfillment, ctx);
		// This second read writes the same field as the first, so its result is what stays;
		// when the test finds no list at this position, the list from the first read is kept.
		obj.bookingReferenceIdList = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_AirBookRS10a_binding_test_1_91(ctx) ? obj.bookingReferenceIdList
				: JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
						.JiBX_OTA_AirBookRS_binding_unmarshal_1_119(
								JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
										.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
												obj.bookingReferenceIdList, ctx),
								ctx);
		ctx.popObject();
		return obj;
	}

	public static void JiBX_OTA_AirBookRS_binding_marshalAttr_1_0(
			AirReservation obj, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		// The attribute is left out when the string is null.
		if (obj.bookingReferenceId != null) {
			ctx.attribute(0, "BookingReferenceID", obj.bookingReferenceId);
		}
		ctx.popObject();
	}

	/**
	 * Writes content in the order the RS reader reads it: list, AirItinerary, PriceInfo,
	 * TravelerInfo, Fulfillment, then the list again; moving a block would stop the output from
	 * reading back.
	 */
	public static void JiBX_OTA_AirBookRS_binding_marshal_1_0(
			AirReservation obj, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		{
			ArrayList bookingReferenceIds = obj.bookingReferenceIdList;
			if (bookingReferenceIds != null) {
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
						.JiBX_OTA_AirBookRS_binding_marshal_1_121(bookingReferenceIds, ctx);
			}
		}
		{
			// Parts with a marshaller looked up by class name are written by that marshaller, and
			// only when non-null.
			if (obj.airItinerary != null) {
				AirItinerary airItinerary = obj.airItinerary;
				((IMarshallingContext) ctx)
						.getMarshaller(
								"com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary")
						.marshal(airItinerary, ctx);
			}
		}
		{
			if (obj.priceInfo != null) {
				AirItineraryPricingInfo priceInfo = obj.priceInfo;
				// PriceInfo attributes are written before closeStartContent, then the content
				// converter writes the body before the end tag.
				ctx.startTagAttributes(3, "PriceInfo");
				AirItineraryPricingInfo
						.JiBX_OTA_Common_marshalAttr_1_0(priceInfo, ctx);
				ctx.closeStartContent();
				AirItineraryPricingInfo
						.JiBX_OTA_AirBookRQ_binding_marshal_1_1(priceInfo, ctx);
				ctx.endTag(3, "PriceInfo");
			}
		}
		{
			if (obj.travelerInfo != null) {
				TravelerInfo travelerInfo = obj.travelerInfo;
				((IMarshallingContext) ctx)
						.getMarshaller(
								"com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo")
						.marshal(travelerInfo, ctx);
			}
		}
		{
			if (obj.fulfillment != null) {
				Fulfillment fulfillment = obj.fulfillment;
				((IMarshallingContext) ctx)
						.getMarshaller(
								"com.dalrotia.ocg.otamodel.common.payment.Fulfillment")
						.marshal(fulfillment, ctx);
			}
		}
		{
			// The same list field is passed again, now to marshal_1_122, so a non-null list is
			// handed to both adapter methods.
			ArrayList trailingBookingReferenceIds = obj.bookingReferenceIdList;
			if (trailingBookingReferenceIds != null) {
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
						.JiBX_OTA_AirBookRS_binding_marshal_1_122(trailingBookingReferenceIds, ctx);
			}
		}
		ctx.popObject();
	}
}
