/*
 * Fills in missing display names, in place, on a list of fare parameter entries. Each entry whose
 * NAME is null gets a name looked up by its CODE through FareDatabaseHandler.getFareParameterName.
 * Entries that already carry a NAME are left untouched. A failed lookup is only logged, and that
 * entry keeps no NAME.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.decode;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

public class DecodeFareParameter {

	/**
	 * Logger for this class
	 */
	private static Logger s_logger = LoggerFactory.getLogger(DecodeFareParameter.class);

	public void decode(DataList listFareParameter, SiteContext ctx) {
		int sizeListFareParameter = listFareParameter.size();
		String fareParameterName = null;

		for (int indexFareType = 0; indexFareType < sizeListFareParameter; indexFareType++) {
			DataMap fareParameter = listFareParameter.getDataMapAt(indexFareType);

			// Get the fare parameter code.
			String fareParameterCode = fareParameter.getString("CODE");

			// Get the fare parameter name.
			fareParameterName = fareParameter.getString("NAME");
			if (fareParameterName == null) {

				// Get the fare parameter name from the database.
				try {
					// If this throws, fareParameterName keeps the null just read from NAME, so the
					// put below is skipped for this entry.
					fareParameterName = FareDatabaseHandler.getFareParameterName(
							fareParameterCode, ctx);
				} catch (KeyNotFoundException keyNotFoundException) {
					s_logger.warn("IdNotFoundException raised when accessing database parameters with FareType " + fareParameterCode);
				} catch (RemoteException remoteException) {
					s_logger.warn("RemoteException raised when accessing database parameters with FareType " + fareParameterCode);
				}
				// Writing only a non-null result leaves NAME absent after a failed lookup, so the
				// entry still reads as undecoded on a later pass.
				if (fareParameterName != null) {
					fareParameter.put("NAME", fareParameterName);
				}
			}
		}
	}
}
