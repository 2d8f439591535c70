package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class supports the conversion of a "LCCTransactionStatus" output to a DataMap using Toolbox conventions
 */
public class LCCTransactiontoTSFDOutputConverter extends AbstractDMConverter {


	/**
	 * The single rule passes the whole TransactionStatus entry to convertTransactionStatus, which
	 * fills LIST_MSG.
	 */
	public static final String[][] LCCTransactiontoTSFDOutputConversionRules = new String[][]{

					{"TransactionStatus[0]",
					 "LIST_MSG[]",
					 "convertTransactionStatus",
					 null,
					 "true"}
					};


	public LCCTransactiontoTSFDOutputConverter() {
	   super();
	   m_conversionRules = LCCTransactiontoTSFDOutputConversionRules;
	}




	// maps the transaction status code to error messages and the stop-polling flag
	public void convertTransactionStatus(DataMap dmIn, DataList dlListMsg) {

		DataMap dmTransactionStatus = dmIn.getDataMap("TransactionStatus");

		int code = dmTransactionStatus.getInteger("Code");
		// Codes below 100 add no message, and of these only 71 stops polling.
		if (code < 100) {
			switch (code) {
				case 71 :
					// stop polling for this code
					DataMap webfares = m_dmDest.getDataMap("WEBFARES_INFO");
					// WEBFARES_INFO is created on first use and otherwise reused, so other entries
					// in it are kept.
					if (webfares == null) {
						webfares = new DataMap();
						m_dmDest.put("WEBFARES_INFO", webfares);
					}
					webfares.put("STOP_POLLING", new Boolean(true));
					break;
				default :
					break;
			}
		}
		else if (code < 200) {
			// Codes 100 to 199 add error 7578 and stop polling. Codes of 200 and above change
			// nothing.
			DataMap dmMessage = new DataMap();
			dmMessage.put("TYPE", "E");
			dmMessage.put("NUMBER", 7578);
			dlListMsg.add(dmMessage);

			// stop polling on error
			DataMap webfares = m_dmDest.getDataMap("WEBFARES_INFO");
			if (webfares == null) {
				webfares = new DataMap();
				m_dmDest.put("WEBFARES_INFO", webfares);
			}
			webfares.put("STOP_POLLING", new Boolean(true));
		}

	}
}
