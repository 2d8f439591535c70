/*
 * Fills a Cabin from a data map: its cabin code and status, then one ClassOfService per LIST_RBD
 * entry, built from that entry's RBD and STATUS.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class CabinInitImpl implements InitInterface<Cabin>
{

	/**
	 * Must contain LIST_RBD, since init reads it without a presence check.
	 */
	private DataMap m_input;
	
	/**
	 * Constructor
	 * @param cabin cabin data map
	 */
	public CabinInitImpl(DataMap cabin) {
		super();
		m_input = cabin;
	}

	
	public void init(FareContext fareContext, Cabin cabin)
	{
		Log.info(this, "init()");
		
		String cabinCode = m_input.getString("CABIN");
        cabin.setCabinCode(cabinCode);
			
		String status = m_input.getString("STATUS");
        cabin.setStatus(status);
		
		
		// size() is called on the list directly, so a map without LIST_RBD fails here. Each
		// element is also used without a null check.
		DataList listRbd = m_input.getDataList("LIST_RBD");
		for(int rbdIndex = 0 ; rbdIndex < listRbd.size() ; ++rbdIndex)
		{
			DataMap rbdInput = listRbd.getDataMapAt(rbdIndex);
			// Built through the constructor rather than ClassOfServiceInitImpl, though both read
			// the same RBD and STATUS keys.
			ClassOfService rbd = new ClassOfService(
					rbdInput.getString("RBD"), rbdInput.getString("STATUS"));
				
			cabin.addClassOfService(rbd);
        }
		
	}
}
