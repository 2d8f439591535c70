/*
 * Fills in missing fare type names, in place, on a list of fare type entries. For each entry with
 * a null NAME, the name is looked up from its CODE through FareDatabaseHandler.getFareTypeName and
 * stored under NAME. Entries that already have NAME are skipped. A lookup failure is logged and
 * leaves that entry without a name.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.decode;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;

import java.rmi.RemoteException;

public class DecodeFareType {

	/**
	 * Logger for this class
	 */
	private static Logger s_logger = LoggerFactory.getLogger(DecodeFareType.class);

	public void decode(DataList listFareType, SiteContext ctx) {
		int sizeListFareType = listFareType.size();
		String fareTypeName = null;

		for (int indexFareType = 0; indexFareType < sizeListFareType; indexFareType++) {
			DataMap fareType = listFareType.getDataMapAt(indexFareType);

			// Get the fare type code.
			String fareTypeCode = fareType.getString("CODE");

			// Get the fare type name.
			fareTypeName = fareType.getString("NAME");
			if (fareTypeName == null) {

				// Get the fare type name from the database.
				try {
					// On IdNotFoundException or RemoteException, fareTypeName stays null from the
					// NAME read above, so nothing is stored.
					fareTypeName = FareDatabaseHandler.getFareTypeName(
							fareTypeCode, ctx);
				} catch (IdNotFoundException idNotFoundException) {
					s_logger.warn("IdNotFoundException raised when accessing database parameters with FareType " + fareTypeCode);
				} catch (RemoteException remoteException) {
					s_logger.warn("RemoteException raised when accessing database parameters with FareType " + fareTypeCode);
				}
				// Only a non-null result is stored, so an entry that fails to decode keeps NAME
				// missing rather than set to null.
				if (fareTypeName != null) {
					fareType.put("NAME", fareTypeName);
				}
			}
		}
	}
}
