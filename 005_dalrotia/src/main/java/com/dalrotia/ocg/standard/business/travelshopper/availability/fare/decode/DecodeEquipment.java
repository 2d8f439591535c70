package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * 
 * Perform the decoding of a DataList of Equipment containing the code of each
 * equipment into a name and add it into the same DataList.
 * 
 */
public class DecodeEquipment {
	/**
	 * 
	 * decode the list of equipments contained in the dataList listEquipment and
	 * adds there names into that same DataList.
	 * 
	 * @param listEquipment
	 *            a list of equipments
	 */
	public void decode(DataList listEquipment, SiteContext ctx) {
		int sizeListEquipment = listEquipment.size();
		String equipmentName = null;
		for (int indexEquipment = 0; indexEquipment < sizeListEquipment; indexEquipment++) {
			DataMap equipment = listEquipment.getDataMapAt(indexEquipment);

			// Get the equipment code.
			String equipmentCode = equipment.getString("CODE");

			// Get the equipment name.
			equipmentName = equipment.getString("NAME");

			// Only entries without a NAME get a database lookup. Entries that already have one are
			// left as they are.
			if (equipmentName == null) {

				// Get the equipment name from the database.
				equipmentName = FareDatabaseHandler.getAircraftName(ctx, equipmentCode);
				// The result is stored even when it is null. Nothing is caught around the lookup,
				// so an exception stops the remaining entries and reaches the caller.
				equipment.put("NAME", equipmentName);
			}
		}
	}
}
