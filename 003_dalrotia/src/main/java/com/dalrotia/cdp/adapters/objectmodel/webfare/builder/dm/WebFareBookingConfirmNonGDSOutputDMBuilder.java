/*
 * Converts a booking-confirmation result to and from a nested dictionary with one product (ITEM_ID
 * 0) holding one booking (BOOKING_ID 0). toDataMap reads the wrapped output, and fromDataMap
 * writes into it and returns the same instance.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingConfirmNonGDSOutput;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class WebFareBookingConfirmNonGDSOutputDMBuilder {
	public static final String LIST_WEBFARE_PRODUCT_TAG = "LIST_WEBFARE_PRODUCT";

	public static final String LIST_BOOKING_TAG = "LIST_BOOKING";

	public static final String ITEM_ID_TAG = "ITEM_ID";

	public static final String BOOKING_ID_TAG = "BOOKING_ID";

	public static final String TX_STATUS_TAG = "TX_STATUS";

	public static final String RECORD_LOCATOR_TAG = "RECORD_LOCATOR";

	public static final String TICKETING_TIME_LIMIT_TAG = "TICKETING_TIME_LIMIT";

	/**
	 * Serves as both the source for toDataMap and the target that fromDataMap fills.
	 */
	private WebFareBookingConfirmNonGDSOutput output;

	public WebFareBookingConfirmNonGDSOutputDMBuilder(WebFareBookingConfirmNonGDSOutput output) {
		this.output = output;
	}

	public DataMap toDataMap() {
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

		// TX_STATUS goes at the top level, while record locator and ticketing time limit go on the
		// booking map; a null value is left out.
		if (output.getTXSTATUS() != null)
			dm.put(TX_STATUS_TAG, output.getTXSTATUS());

		if (output.getRECORDLOCATOR() != null)
			dmBooking.put(RECORD_LOCATOR_TAG, output.getRECORDLOCATOR());

		if (output.getTICKETINGTIMELIMIT() != null)
			dmBooking.put(TICKETING_TIME_LIMIT_TAG, output.getTICKETINGTIMELIMIT());

		return dm;

	}

	public WebFareBookingConfirmNonGDSOutput fromDataMap(DataMap dataMap) {
		if (dataMap != null) {
			// Only the first product and its first booking are read, and extra entries are
			// ignored.
			DataList dlProducts = dataMap.getAsDataList(LIST_WEBFARE_PRODUCT_TAG);
			if (dlProducts != null && !dlProducts.isEmpty()) {
				DataMap dmProduct = dlProducts.getFirstDataMap();
				if (dmProduct != null) {
					DataList dlBookings = dmProduct.getAsDataList(LIST_BOOKING_TAG);
					if (dlBookings != null && !dlBookings.isEmpty()) {
						DataMap dmBooking = dlBookings.getFirstDataMap();
						if (dmBooking != null) {
							output.setRECORDLOCATOR(dmBooking.getString(RECORD_LOCATOR_TAG));
							
							output.setTICKETINGTIMELIMIT(dmBooking.getString(TICKETING_TIME_LIMIT_TAG));
						}
					}
				}
			}
			// Status is read as an Integer from the top level, so it is set even when no booking
			// is found; in that case the booking fields keep whatever the output already held.
			output.setTXSTATUS(dataMap.getInteger(TX_STATUS_TAG));
		}
		return output;

	}

}
