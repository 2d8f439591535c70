/*
 * Converts a non-GDS web-fare booking-confirmation request to and from a nested dictionary layout.
 * toDataMap reads the wrapped input and builds one product entry (ITEM_ID 0) that holds one
 * booking entry (BOOKING_ID 0). It places each field at the top, product or booking level, and
 * hands address, payment, agency contact and traveller values to their own builders. fromDataMap
 * walks the same layout back and writes into the same wrapped input, which it returns. Both
 * methods rely on the shared tag constants to find each field.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREADDRESSINFORMATIONType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREAGENCYCONTACTType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREPAYMENTDETAILSType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFARETRAVELLERINFORMATIONType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingConfirmNonGDSInput;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class WebFareBookingConfirmNonGDSInputDMBuilder {
	/**
	 * Each tag is the key used both when writing and reading, so the two methods stay in step only
	 * while both use these constants.
	 */
	public static final String LIST_WEBFARE_PRODUCT_TAG = "LIST_WEBFARE_PRODUCT";

	public static final String LIST_BOOKING_TAG = "LIST_BOOKING";

	public static final String ITEM_ID_TAG = "ITEM_ID";

	public static final String BOOKING_ID_TAG = "BOOKING_ID";

	public static final String RECOMMENDATION_ID_TAG = "RECOMMENDATION_ID";

	public static final String TYPE_TAG = "TYPE";

	public static final String ADDRESS_INFORMATION_TAG = "ADDRESS_INFORMATION";

	public static final String PAYMENT_DETAILS_TAG = "PAYMENT_DETAILS";

	/**
	 * These two keys, like DisplayCurrency and ExchangeRate, are mixed case unlike the rest, and a
	 * map must carry exactly this spelling for fromDataMap to find them.
	 */
	public static final String POINTOFSALE_TAG = "PointOfSale";
	public static final String POINTOFTICKETING_TAG = "PointOfTicketing";

	public static final String LIST_TRAVELLER_TAG = "LIST_TRAVELLER";

	public static final String AGENCY_CONTACT_TAG = "AGENCY_CONTACT";
	public static final String DISPLAYCURRENCY_TAG = "DisplayCurrency";
	public static final String EXCHANGERATE_TAG = "ExchangeRate";

	public static final String PAGE_TICKET_TAG = "PAGE_TICKET";

	public static final String SITE_TAG = "SITE";

	public static final String LANGUAGE_TAG = "LANGUAGE";

	public static final String TRANSACTION_ID_TAG = "TRANSACTION_ID";

	public static final String USE_XML_SCHEMA_VALIDATION_TAG = "USE_XML_SCHEMA_VALIDATION";

	/**
	 * Read by toDataMap and written in place by fromDataMap, so one builder both serializes and
	 * fills the same object.
	 */
	private WebFareBookingConfirmNonGDSInput input;

	public WebFareBookingConfirmNonGDSInputDMBuilder(WebFareBookingConfirmNonGDSInput input) {
		this.input = input;
	}

	public DataMap toDataMap() {
		// The skeleton is built before any field, so an input with only SITE set still yields the
		// product list, its one product with ITEM_ID 0, and that product's one booking with
		// BOOKING_ID 0, plus SITE at the top.
		DataMap dm = new DataMap();
		DataList dlProducts = new DataList();
		DataList dlBookings = new DataList();
		DataMap dmProduct = new DataMap();
		DataMap dmBooking = new DataMap();

		dm.put(LIST_WEBFARE_PRODUCT_TAG, dlProducts);
		dlProducts.add(dmProduct);
		dmProduct.put(ITEM_ID_TAG, 0);
		dmProduct.put(LIST_BOOKING_TAG, dlBookings);
		dlBookings.add(dmBooking);
		dmBooking.put(BOOKING_ID_TAG, 0);

		// Each optional field is stored only when non-null, so a missing field shows up as an
		// absent key rather than a null value; this group fills the booking level.
		if (input.getRECOMMENDATIONID() != null)
			dmBooking.put(RECOMMENDATION_ID_TAG, input.getRECOMMENDATIONID());

		if (input.getADDRESSINFORMATION() != null)
			dmBooking.put(ADDRESS_INFORMATION_TAG, new WFAREADDRESSINFORMATIONTypeDMBuilder(input.getADDRESSINFORMATION())
					.toDataMap());

		if (input.getPAYMENTDETAILS() != null)
			dmBooking.put(PAYMENT_DETAILS_TAG, new WFAREPAYMENTDETAILSTypeDMBuilder(input.getPAYMENTDETAILS()).toDataMap());

		// Each traveller becomes its own map added under LIST_TRAVELLER in array order, and an
		// empty array adds none.
		if (input.getLISTTRAVELLER() != null) {
			WFARETRAVELLERINFORMATIONType[] elems = input.getLISTTRAVELLER();
			if (elems != null) {
				for (int i = 0; i < elems.length; i++) {
					WFARETRAVELLERINFORMATIONType elem = elems[i];
					dmBooking.add(LIST_TRAVELLER_TAG, new WFARETRAVELLERINFORMATIONTypeDMBuilder(elem).toDataMap());
				}
			}
		}
		// These fields belong to the single product map, one level above the booking.
		if (input.getTYPE() != null)
			dmProduct.put(TYPE_TAG, input.getTYPE());
		if (input.getPointOfSale() != null)
			dmProduct.put(POINTOFSALE_TAG, input.getPointOfSale());
		if (input.getPointOfTicketing() != null)
			dmProduct.put(POINTOFTICKETING_TAG, input.getPointOfTicketing());
		if (input.getAGENCYCONTACT() != null)
			dmProduct.put(AGENCY_CONTACT_TAG, new WFAREAGENCYCONTACTTypeDMBuilder(input.getAGENCYCONTACT()).toDataMap());
		if (input.getDisplayCurrency() != null)
			dmProduct.put(DISPLAYCURRENCY_TAG, input.getDisplayCurrency());
		if (input.getExchangeRate() != null)
			dmProduct.put(EXCHANGERATE_TAG, input.getExchangeRate());
		
		// Request-wide fields stay at the top level, beside the product list.
		if (input.getPAGETICKET() != null)
			dm.put(PAGE_TICKET_TAG, input.getPAGETICKET());
		if (input.getSITE() != null)
			dm.put(SITE_TAG, input.getSITE());
		if (input.getLANGUAGE() != null)
			dm.put(LANGUAGE_TAG, input.getLANGUAGE());
		if (input.getTRANSACTIONID() != null)
			dm.put(TRANSACTION_ID_TAG, input.getTRANSACTIONID());
		if (input.getUSEXMLSCHEMAVALIDATION() != null)
			dm.put(USE_XML_SCHEMA_VALIDATION_TAG, input.getUSEXMLSCHEMAVALIDATION());

		return dm;

	}

	/**
	 * A null map leaves the wrapped input untouched and returns it as is.
	 */
	public WebFareBookingConfirmNonGDSInput fromDataMap(DataMap dataMap) {
		if (dataMap != null) {
			DataList dlProducts = dataMap.getAsDataList(LIST_WEBFARE_PRODUCT_TAG);
			if (dlProducts != null && !dlProducts.isEmpty()) {
				// Only the first product, and below it the first booking, are read, and any
				// further entries are ignored; when either is missing, the fields at that level
				// keep whatever the input already held.
				DataMap dmProduct = dlProducts.getFirstDataMap();
				if (dmProduct != null) {
					input.setTYPE(dmProduct.getString(TYPE_TAG));
					input.setPointOfSale(dmProduct.getString(POINTOFSALE_TAG));
					input.setPointOfTicketing(dmProduct.getString(POINTOFTICKETING_TAG));
					// An absent or String value is passed to the sub-builder as null, so only a
					// map-typed value is parsed; the same guard repeats for address, payment and
					// each traveller.
					input.setAGENCYCONTACT(new WFAREAGENCYCONTACTTypeDMBuilder(new WFAREAGENCYCONTACTType())
					.fromDataMap(dmProduct.get(AGENCY_CONTACT_TAG) != null && !(dmProduct.get(AGENCY_CONTACT_TAG) instanceof String) ? dmProduct.getDataMap(AGENCY_CONTACT_TAG)
							: null));
					input.setDisplayCurrency(dmProduct.getString(DISPLAYCURRENCY_TAG));
					// Exchange rate is read back as a float, matching how it is read in from the
					// map.
					input.setExchangeRate(dmProduct.getFloat(EXCHANGERATE_TAG));
					DataList dlBookings = dmProduct.getAsDataList(LIST_BOOKING_TAG);
					if (dlBookings != null && !dlBookings.isEmpty()) {
						DataMap dmBooking = dlBookings.getFirstDataMap();
						if (dmBooking != null) {
							input.setRECOMMENDATIONID(dmBooking.getString(RECOMMENDATION_ID_TAG));
							input.setADDRESSINFORMATION(new WFAREADDRESSINFORMATIONTypeDMBuilder(
									new WFAREADDRESSINFORMATIONType()).fromDataMap(dmBooking.get(ADDRESS_INFORMATION_TAG) != null && !(dmBooking.get(ADDRESS_INFORMATION_TAG) instanceof String)
									? dmBooking.getDataMap(ADDRESS_INFORMATION_TAG) : null));
							input.setPAYMENTDETAILS(new WFAREPAYMENTDETAILSTypeDMBuilder(new WFAREPAYMENTDETAILSType())
									.fromDataMap(dmBooking.get(PAYMENT_DETAILS_TAG) != null && !(dmBooking.get(PAYMENT_DETAILS_TAG) instanceof String) ? dmBooking.getDataMap(PAYMENT_DETAILS_TAG)
											: null));
							DataList dl = dmBooking.getAsDataList(LIST_TRAVELLER_TAG);
							if (dl != null && dl.size() > 0) {
								for (int i = 0; i < dl.size(); i++) {
									input.addLISTTRAVELLER(new WFARETRAVELLERINFORMATIONTypeDMBuilder(
											new WFARETRAVELLERINFORMATIONType()).fromDataMap(dl.getAt(i) != null && !(dl.getAt(i) instanceof String) ? dl.getDataMapAt(i)
													: null));
								}
							}
						}
					}
				}
			}
			// Top-level fields are set even when the product list is absent or empty.
			input.setPAGETICKET(dataMap.getString(PAGE_TICKET_TAG));
			input.setSITE(dataMap.getString(SITE_TAG));
			input.setLANGUAGE(dataMap.getString(LANGUAGE_TAG));
			input.setTRANSACTIONID(dataMap.getString(TRANSACTION_ID_TAG));
			input.setUSEXMLSCHEMAVALIDATION(dataMap.getString(USE_XML_SCHEMA_VALIDATION_TAG));
		}
		return input;

	}
}
