package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.decode;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * Perform the decoding of a DataList of travellerTypes containing the code
 * into a name and add it into the same DataList.
 *
 */
public class DecodeTravellerType {
	// Log instance.
	private static Logger s_logger = LoggerFactory
			.getLogger(DecodeTravellerType.class);
	
	/**
	 * Only the first entry decides. If it already has a NAME, the whole list is left alone.
	 * Otherwise one lookup, by its CODE and the site language, names every entry.
	 */
	public void decode(DataList listTravellerType, SiteContext siteContext) {
		// at that time, each travellerType correspond to an identical adult so we only need to do once the decoding operation.
		DataMap dmTravellerType = listTravellerType.getDataMapAt(0).getDataMap("TRAVELLER_TYPE");
		String travellerTypeName = dmTravellerType.getString("NAME");
		if (travellerTypeName == null) {
			// "Adult" stays only when the lookup throws. A lookup that returns null replaces it
			// with null.
			travellerTypeName = "Adult";
			String travellerTypeCode = dmTravellerType.getString("CODE");
			
			// Get the traveller type name from the database.
			try {
				travellerTypeName = FareDatabaseHandler.getPaxTypeName(
						siteContext.getLanguageId(), travellerTypeCode);
			} catch (SQLException sqlException) {
				s_logger.warn("Traveller type decode failure!" , sqlException);
			} catch (RemoteException remoteException) {
				s_logger.warn("Traveller type decode failure!" , remoteException);
			}
		    
			int nbPax = listTravellerType.size();
			// Every entry gets the first entry's name, even if its own CODE differs.
			for (int i = 0; i < nbPax; i++) {
				DataMap dmPaxType = listTravellerType.getDataMapAt(i).getDataMap("TRAVELLER_TYPE");
				dmPaxType.put("NAME", travellerTypeName);
			}
			
		}
	}
}
