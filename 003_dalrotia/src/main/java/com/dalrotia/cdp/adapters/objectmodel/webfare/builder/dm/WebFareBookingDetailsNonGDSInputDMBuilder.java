/*
 * Converts a WebFareBookingDetailsNonGDSInput to and from a nested DataMap, using the tag
 * constants below as keys in both directions. toDataMap puts the booking data inside a one-item
 * LIST_WEBFARE_PRODUCT list whose product holds a one-item LIST_BOOKING list, while element ids,
 * page ticket, site, language, transaction id and the schema-validation flag stay at the top
 * level. Address, payment, agency contact and traveller parts are handed to their own DM builders.
 * fromDataMap reads back only the first product and its first booking and writes the values into
 * the object given to the constructor, which both methods share.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREADDRESSINFORMATIONType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREAGENCYCONTACTType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREPAYMENTDETAILSType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFARETRAVELLERINFORMATIONType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingDetailsNonGDSInput;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Input to order confirmation / booking request
 */
public class WebFareBookingDetailsNonGDSInputDMBuilder {
	/**
	 * Keys are shared by toDataMap and fromDataMap, so changing a value here changes the map
	 * layout in both directions; some keys are upper case with underscores and others mixed case,
	 * and each must be spelled exactly as here.
	 */
	public static final String LIST_WEBFARE_PRODUCT_TAG = "LIST_WEBFARE_PRODUCT";
	public static final String LIST_BOOKING_TAG = "LIST_BOOKING";
	public static final String ITEM_ID_TAG = "ITEM_ID";
	public static final String BOOKING_ID_TAG = "BOOKING_ID";
	public static final String RECOMMENDATION_ID_TAG = "RECOMMENDATION_ID";
	public static final String LIST_ELEMENT_ID_TAG = "LIST_ELEMENT_ID";
	public static final String TYPE_TAG = "TYPE";
	public static final String ADDRESS_INFORMATION_TAG = "ADDRESS_INFORMATION";
	public static final String PAYMENT_DETAILS_TAG = "PAYMENT_DETAILS";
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
	 * Object read by toDataMap and filled by fromDataMap; it is not null-checked, so a null passed
	 * in makes toDataMap throw NullPointerException at its first getter call.
	 */
	private WebFareBookingDetailsNonGDSInput WebFareBookingDetailsNonGDSInput;	

	/**
	 * Create a new object for WebFareBookingDetailsNonGDSInput
	 * @param WebFareBookingDetailsNonGDSInput
	 */
	public WebFareBookingDetailsNonGDSInputDMBuilder(WebFareBookingDetailsNonGDSInput WebFareBookingDetailsNonGDSInput) {
		this.WebFareBookingDetailsNonGDSInput = WebFareBookingDetailsNonGDSInput;
	}

	/**
	 * Convert a WebFareBookingDetailsNonGDSInput to a DataMap
	 * @return
	 */
	public DataMap toDataMap() {
		// Resulting shape, for example: {LIST_WEBFARE_PRODUCT:[{ITEM_ID:0, TYPE, ...,
		// LIST_BOOKING:[{BOOKING_ID:0, RECOMMENDATION_ID, LIST_TRAVELLER, ...}]}],
		// LIST_ELEMENT_ID, SITE, ...}.
		DataMap dm = new DataMap();
		//LIST_WEBFARE_PRODUCT 
		DataList dlProducts= new DataList();
		DataList dlBookings= new DataList();
		DataMap dmProduct=new DataMap();
		DataMap dmBooking=new DataMap();
		dm.put(LIST_WEBFARE_PRODUCT_TAG,dlProducts);		
		dlProducts.add(dmProduct);		
		// ITEM_ID and BOOKING_ID are always 0 because this builder only ever writes one product
		// holding one booking.
		dmProduct.put(ITEM_ID_TAG, Integer.valueOf(0));	
		dmProduct.put(LIST_BOOKING_TAG,dlBookings);		
		
		dlBookings.add(dmBooking);		
		dmBooking.put(BOOKING_ID_TAG, Integer.valueOf(0));
		// Null values are skipped, so an absent field leaves its key out of the map rather than
		// mapping it to null.
		if (WebFareBookingDetailsNonGDSInput.getRECOMMENDATIONID() != null) {
			dmBooking.put(RECOMMENDATION_ID_TAG,WebFareBookingDetailsNonGDSInput. getRECOMMENDATIONID());
		}
		if (WebFareBookingDetailsNonGDSInput.getADDRESSINFORMATION() != null) {
			dmBooking.put(ADDRESS_INFORMATION_TAG, new WFAREADDRESSINFORMATIONTypeDMBuilder(WebFareBookingDetailsNonGDSInput.getADDRESSINFORMATION()).toDataMap());
		}
		if (WebFareBookingDetailsNonGDSInput.getPAYMENTDETAILS() != null) {
			dmBooking.put(PAYMENT_DETAILS_TAG, new WFAREPAYMENTDETAILSTypeDMBuilder(WebFareBookingDetailsNonGDSInput.getPAYMENTDETAILS()).toDataMap());
		}
		if (WebFareBookingDetailsNonGDSInput.getLISTTRAVELLER() != null) {
			WFARETRAVELLERINFORMATIONType[] elems = WebFareBookingDetailsNonGDSInput.getLISTTRAVELLER();
			if (elems != null) {
				for (int i=0; i<elems.length; i++) {
					WFARETRAVELLERINFORMATIONType elem = elems[i];
					// Each traveller is converted by its own builder and added under
					// LIST_TRAVELLER in array order; fromDataMap reads the same key back through
					// getAsDataList.
					dmBooking.add(LIST_TRAVELLER_TAG, new WFARETRAVELLERINFORMATIONTypeDMBuilder(elem).toDataMap());
				}
			}
		}
		// TYPE, point of sale and ticketing, agency contact, display currency and exchange rate
		// belong to the product level, not to the booking.
		if (WebFareBookingDetailsNonGDSInput.getTYPE() != null) {
			dmProduct.put(TYPE_TAG,WebFareBookingDetailsNonGDSInput.getTYPE());
		}
		if (WebFareBookingDetailsNonGDSInput.getPointOfSale() != null) {
			dmProduct.put(POINTOFSALE_TAG, WebFareBookingDetailsNonGDSInput.getPointOfSale());
		}
		if (WebFareBookingDetailsNonGDSInput.getPointOfTicketing() != null) {
			dmProduct.put(POINTOFTICKETING_TAG, WebFareBookingDetailsNonGDSInput.getPointOfTicketing());
		}
		if (WebFareBookingDetailsNonGDSInput.getAGENCYCONTACT() != null) {
			dmProduct.put(AGENCY_CONTACT_TAG, new WFAREAGENCYCONTACTTypeDMBuilder(WebFareBookingDetailsNonGDSInput.getAGENCYCONTACT()).toDataMap());
		}
		if (WebFareBookingDetailsNonGDSInput.getDisplayCurrency() != null) {
			dmProduct.put(DISPLAYCURRENCY_TAG,WebFareBookingDetailsNonGDSInput.getDisplayCurrency());
		}
		if (WebFareBookingDetailsNonGDSInput.getExchangeRate() != null) {
			dmProduct.put(EXCHANGERATE_TAG,WebFareBookingDetailsNonGDSInput.getExchangeRate());
		}
		if (WebFareBookingDetailsNonGDSInput.getLISTELEMENTID() != null) {
			String[] elems = WebFareBookingDetailsNonGDSInput.getLISTELEMENTID();
			if (elems != null) {
				for (int i=0; i<elems.length; i++) {
					String elem = elems[i];
					// Element ids go at the top level, outside the product list; a null entry in
					// the array throws NullPointerException at toString.
					dm.add(LIST_ELEMENT_ID_TAG, elem.toString());	
				}
			}
		}
        if (WebFareBookingDetailsNonGDSInput.getPAGETICKET() != null) {
			dm.put(PAGE_TICKET_TAG,WebFareBookingDetailsNonGDSInput.getPAGETICKET());
		}
		if (WebFareBookingDetailsNonGDSInput.getSITE() != null) {
			dm.put(SITE_TAG,WebFareBookingDetailsNonGDSInput.getSITE());
		}
		if (WebFareBookingDetailsNonGDSInput.getLANGUAGE() != null) {
			dm.put(LANGUAGE_TAG,WebFareBookingDetailsNonGDSInput.getLANGUAGE());
		}
		if (WebFareBookingDetailsNonGDSInput.getTRANSACTIONID() != null) {
			dm.put(TRANSACTION_ID_TAG,WebFareBookingDetailsNonGDSInput.getTRANSACTIONID());
		}
		if (WebFareBookingDetailsNonGDSInput.getUSEXMLSCHEMAVALIDATION() != null) {
			dm.put(USE_XML_SCHEMA_VALIDATION_TAG,WebFareBookingDetailsNonGDSInput.getUSEXMLSCHEMAVALIDATION());
		}
		return dm;
		
	}
			
	/**
	 * Convert a DataMap to an existing WebFareBookingDetailsNonGDSInput object
	 * @param DataMap dataMap. The DataMap containing the data to set.
	 */
	public WebFareBookingDetailsNonGDSInput fromDataMap(DataMap dataMap) {
		// A null map leaves the target object untouched and returns it as is.
		if (dataMap != null) {
			//---------------------------------------------------------------
			// LIST_WEBFARE_PRODUCT_TAG
			// Get the first productList object if available
			DataList dlProducts= dataMap.getAsDataList(LIST_WEBFARE_PRODUCT_TAG);
			DataMap dmProduct=null;
			DataList dlBookings=null;
			DataMap dmBooking=null;
			// Only the first product is read; a map with two products yields the values of the
			// first one alone.
			if (dlProducts != null && dlProducts.isEmpty() == false) {
				dmProduct =dlProducts.getFirstDataMap();	
				if (dmProduct !=null){
					// These setters run whenever the product map exists, overwriting earlier
					// values of the target with whatever the map yields for each key.
					WebFareBookingDetailsNonGDSInput.setTYPE(dmProduct.getString(TYPE_TAG));
					WebFareBookingDetailsNonGDSInput.setPointOfSale(dmProduct.getString(POINTOFSALE_TAG));
					WebFareBookingDetailsNonGDSInput.setPointOfTicketing(dmProduct.getString(POINTOFTICKETING_TAG));
					// The nested value is passed on only when present and not a String; otherwise
					// the agency-contact builder receives null, and its result is set either way.
					WebFareBookingDetailsNonGDSInput.setAGENCYCONTACT(new WFAREAGENCYCONTACTTypeDMBuilder(new WFAREAGENCYCONTACTType()).fromDataMap((dmProduct.get(AGENCY_CONTACT_TAG) != null && !(dmProduct.get(AGENCY_CONTACT_TAG) instanceof String))? dmProduct.getDataMap(AGENCY_CONTACT_TAG) : null));
					WebFareBookingDetailsNonGDSInput.setDisplayCurrency(dmProduct.getString(DISPLAYCURRENCY_TAG));
					// ExchangeRate is read with getFloat, while the other product fields are read
					// as strings.
					WebFareBookingDetailsNonGDSInput.setExchangeRate(dmProduct.getFloat(EXCHANGERATE_TAG));
			
					dlBookings= dmProduct.getAsDataList(LIST_BOOKING_TAG);
					if (dlBookings != null && dlBookings.isEmpty() == false) {
						// As with products, only the first booking is read.
						dmBooking =dlBookings.getFirstDataMap();
						if (dmBooking !=null){
							WebFareBookingDetailsNonGDSInput.setRECOMMENDATIONID(dmBooking.getString(RECOMMENDATION_ID_TAG));
							WebFareBookingDetailsNonGDSInput.setADDRESSINFORMATION(new WFAREADDRESSINFORMATIONTypeDMBuilder(new WFAREADDRESSINFORMATIONType()).fromDataMap((dmBooking.get(ADDRESS_INFORMATION_TAG) != null && !(dmBooking.get(ADDRESS_INFORMATION_TAG) instanceof String))? dmBooking.getDataMap(ADDRESS_INFORMATION_TAG) : null));
							WebFareBookingDetailsNonGDSInput.setPAYMENTDETAILS(new WFAREPAYMENTDETAILSTypeDMBuilder(new WFAREPAYMENTDETAILSType()).fromDataMap((dmBooking.get(PAYMENT_DETAILS_TAG) != null && !(dmBooking.get(PAYMENT_DETAILS_TAG) instanceof String))? dmBooking.getDataMap(PAYMENT_DETAILS_TAG) : null));
							DataList dl=dmBooking.getAsDataList(LIST_TRAVELLER_TAG);
							if (dl != null && dl.size() > 0) {
								for (int i=0; i<dl.size(); i++) {
									// Entries that are null or Strings are passed to the traveller
									// builder as null; addLISTTRAVELLER appends to the target
									// rather than replacing its list.
									WebFareBookingDetailsNonGDSInput.addLISTTRAVELLER(new WFARETRAVELLERINFORMATIONTypeDMBuilder(new WFARETRAVELLERINFORMATIONType()).fromDataMap(dl.getAt(i) != null && !(dl.getAt(i) instanceof String)? dl.getDataMapAt(i) : null));
								}
							}
						}
					}
				}
			}
			// Element ids are read from the top level even when no product list exists, matching
			// where toDataMap writes them.
			DataList dl=dataMap.getAsDataList(LIST_ELEMENT_ID_TAG);
			if (dl != null && dl.size() > 0) {
				for (int i=0; i<dl.size(); i++) {
					WebFareBookingDetailsNonGDSInput.addLISTELEMENTID(dl.getStringAt(i));
				}
			}
			// USE_XML_SCHEMA_VALIDATION is read as a String, like the other top-level fields.
			WebFareBookingDetailsNonGDSInput.setPAGETICKET(dataMap.getString(PAGE_TICKET_TAG));
			WebFareBookingDetailsNonGDSInput.setSITE(dataMap.getString(SITE_TAG));
			WebFareBookingDetailsNonGDSInput.setLANGUAGE(dataMap.getString(LANGUAGE_TAG));
			WebFareBookingDetailsNonGDSInput.setTRANSACTIONID(dataMap.getString(TRANSACTION_ID_TAG));
			WebFareBookingDetailsNonGDSInput.setUSEXMLSCHEMAVALIDATION(dataMap.getString(USE_XML_SCHEMA_VALIDATION_TAG));
		}
		// Returns the same instance passed to the constructor, now filled in.
		return WebFareBookingDetailsNonGDSInput ;
	}	
}
