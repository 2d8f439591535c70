/*
 * Copies the RBD and STATUS strings from a data map onto a ClassOfService, the same two keys
 * CabinInitImpl reads per booking-class entry.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class ClassOfServiceInitImpl implements InitInterface<ClassOfService>
{

	private DataMap m_input;
	
	/**
	 * Constructor
	 * @param rbd class of service data map
	 */
	public ClassOfServiceInitImpl(DataMap rbd) {
		super();
		m_input = rbd;
	}


	public void init(FareContext fareContext, ClassOfService rbd)
	{
		Log.info(this, "init()");

		// Both values are set without checks, so whatever the map returns for a missing key ends
		// up on the entity.
		String rbdCode = m_input.getString("RBD");
        rbd.setRbdCode(rbdCode);
        
		String status = m_input.getString("STATUS");
        rbd.setStatus(status);
		
	}
}
