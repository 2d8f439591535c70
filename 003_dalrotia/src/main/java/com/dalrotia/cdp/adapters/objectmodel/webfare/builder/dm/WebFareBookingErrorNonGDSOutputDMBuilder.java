package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingErrorNonGDSOutput;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Output of order confirmation / booking request in case of error
 */
public class WebFareBookingErrorNonGDSOutputDMBuilder {
	public static final String TX_STATUS_TAG = "TX_STATUS";
	public static final String LIST_MSG_TAG = "LIST_MSG";

	/**
	 * This must be non-null: toDataMap reads it, and fromDataMap writes into it and returns it.
	 */
	private WebFareBookingErrorNonGDSOutput WebFareBookingErrorNonGDSOutput;

	/**
	 * DataMap builder for LIST_MSG
	 */
	public static class LISTMSGDMBuilder {
		public static final String TYPE_TAG = "TYPE";
		public static final String NUMBER_TAG = "NUMBER";
		public static final String TEXT_TAG = "TEXT";
		public static final String SUBERROR_TAG = "SUBERROR";

		private WebFareBookingErrorNonGDSOutput.LISTMSG LIST_MSG;

		/**
		 * DataMap builder for SUBERROR
		 */
		public static class SUBERRORDMBuilder {
			public static final String NUMBER_TAG = "NUMBER";
			public static final String TYPE_TAG = "TYPE";
			public static final String TEXT_TAG = "TEXT";

			private WebFareBookingErrorNonGDSOutput.LISTMSG.SUBERROR SUBERROR;

			/**
			 * Create a new object for SUBERROR
			 * @param SUBERROR
			 */
			public SUBERRORDMBuilder(WebFareBookingErrorNonGDSOutput.LISTMSG.SUBERROR SUBERROR) {
				this.SUBERROR = SUBERROR;
			}

			/**
			 * Convert a SUBERROR to a DataMap
			 * @return
			 */
			public DataMap toDataMap() {
				DataMap dm = new DataMap();
				if (SUBERROR.getNUMBER() != null) {
					dm.put(NUMBER_TAG, SUBERROR.getNUMBER());
				}
				if (SUBERROR.getTYPE() != null) {
					dm.put(TYPE_TAG, SUBERROR.getTYPE());
				}
				if (SUBERROR.getTEXT() != null) {
					dm.put(TEXT_TAG, SUBERROR.getTEXT());
				}
				return dm;
			}

			/**
			 * Convert a DataMap to an existing SUBERROR object
			 * @param DataMap dataMap. The DataMap containing the data to set.
			 */
			public WebFareBookingErrorNonGDSOutput.LISTMSG.SUBERROR fromDataMap(DataMap dataMap) {
				// A null map leaves this SUBERROR unchanged and returns it.
				if (dataMap != null) {
					SUBERROR.setNUMBER(dataMap.getInteger(NUMBER_TAG));
					// TYPE is read as an Integer here, while LIST_MSG reads its own TYPE as a
					// String. The two share a tag name but not a type.
					SUBERROR.setTYPE(dataMap.getInteger(TYPE_TAG));
					SUBERROR.setTEXT(dataMap.getString(TEXT_TAG));
				}
				return SUBERROR;
			}
		}

		/**
		 * Create a new object for LIST_MSG
		 * @param LIST_MSG
		 */
		public LISTMSGDMBuilder(WebFareBookingErrorNonGDSOutput.LISTMSG LIST_MSG) {
			this.LIST_MSG = LIST_MSG;
		}

		/**
		 * Convert a LIST_MSG to a DataMap
		 * @return
		 */
		public DataMap toDataMap() {
			DataMap dm = new DataMap();
			if (LIST_MSG.getTYPE() != null) {
				dm.put(TYPE_TAG, LIST_MSG.getTYPE());
			}
			if (LIST_MSG.getNUMBER() != null) {
				dm.put(NUMBER_TAG, LIST_MSG.getNUMBER());
			}
			if (LIST_MSG.getTEXT() != null) {
				dm.put(TEXT_TAG, LIST_MSG.getTEXT());
			}
			if (LIST_MSG.getSUBERROR() != null) {
				dm.put(SUBERROR_TAG, new SUBERRORDMBuilder(LIST_MSG.getSUBERROR()).toDataMap());
			}
			return dm;
		}

		/**
		 * Convert a DataMap to an existing LIST_MSG object
		 * @param DataMap dataMap. The DataMap containing the data to set.
		 */
		public WebFareBookingErrorNonGDSOutput.LISTMSG fromDataMap(DataMap dataMap) {
			if (dataMap != null) {
				LIST_MSG.setTYPE(dataMap.getString(TYPE_TAG));
				LIST_MSG.setNUMBER(dataMap.getInteger(NUMBER_TAG));
				LIST_MSG.setTEXT(dataMap.getString(TEXT_TAG));
				// A missing or String SUBERROR passes null to fromDataMap, which returns the
				// freshly created SUBERROR untouched. So LIST_MSG always gets a non-null, empty
				// SUBERROR.
				LIST_MSG.setSUBERROR(new SUBERRORDMBuilder(new WebFareBookingErrorNonGDSOutput.LISTMSG.SUBERROR()).fromDataMap((dataMap.get(SUBERROR_TAG) != null && !(dataMap.get(SUBERROR_TAG) instanceof String))? dataMap.getDataMap(SUBERROR_TAG) : null));
			}
			return LIST_MSG;
		}
	}	

	/**
	 * Create a new object for WebFareBookingErrorNonGDSOutput
	 * @param WebFareBookingErrorNonGDSOutput
	 */
	public WebFareBookingErrorNonGDSOutputDMBuilder(WebFareBookingErrorNonGDSOutput WebFareBookingErrorNonGDSOutput) {
		this.WebFareBookingErrorNonGDSOutput = WebFareBookingErrorNonGDSOutput;
	}

	/**
	 * Convert a WebFareBookingErrorNonGDSOutput to a DataMap
	 * @return
	 */
	public DataMap toDataMap() {
		DataMap dm = new DataMap();
		if (WebFareBookingErrorNonGDSOutput.getTXSTATUS() != null) {
			dm.put(TX_STATUS_TAG, WebFareBookingErrorNonGDSOutput.getTXSTATUS());
		}
		if (WebFareBookingErrorNonGDSOutput.getLISTMSG() != null) {
			WebFareBookingErrorNonGDSOutput.LISTMSG[] elems = WebFareBookingErrorNonGDSOutput.getLISTMSG();
			if (elems != null) {
				for (int i=0; i<elems.length; i++) {
					WebFareBookingErrorNonGDSOutput.LISTMSG elem = elems[i];
					// add keeps each message under the one LIST_MSG key. fromDataMap reads them
					// back with getAsDataList.
					dm.add(LIST_MSG_TAG, new LISTMSGDMBuilder(elem).toDataMap());
				}
			}
		}
		return dm;
	}

	/**
	 * Convert a DataMap to an existing WebFareBookingErrorNonGDSOutput object
	 * @param DataMap dataMap. The DataMap containing the data to set.
	 */
	public WebFareBookingErrorNonGDSOutput fromDataMap(DataMap dataMap) {
		if (dataMap != null) {
			// TX_STATUS is read back as an Integer. Like the other scalars, it is set even when
			// the key is absent.
			WebFareBookingErrorNonGDSOutput.setTXSTATUS(dataMap.getInteger(TX_STATUS_TAG));
			DataList dl=dataMap.getAsDataList(LIST_MSG_TAG);
			if (dl != null && dl.size() > 0) {
				for (int i=0; i<dl.size(); i++) {
					// Null or String entries become empty LISTMSG objects, so one message is added
					// for every list position. Messages already on the object are not cleared.
					WebFareBookingErrorNonGDSOutput.addLISTMSG(new LISTMSGDMBuilder(new WebFareBookingErrorNonGDSOutput.LISTMSG()).fromDataMap(dl.getAt(i) != null && !(dl.getAt(i) instanceof String)? dl.getDataMapAt(i) : null));
				}
			}
		}
		return WebFareBookingErrorNonGDSOutput;
	}
}
