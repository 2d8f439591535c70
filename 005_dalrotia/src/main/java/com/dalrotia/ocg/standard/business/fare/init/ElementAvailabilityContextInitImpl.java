package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAvailabilityContext;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Faring implementation of the {@link InitInterface}
 */
public class ElementAvailabilityContextInitImpl implements InitInterface<ElementAvailabilityContext>
{
	/**
	 * The appropriate PoJo : ElementData
	 */
	private DataMap m_input;
		
	/**
	 * Creates the Element and for this the Element Data map is needed.
	 * @param elementDataMap The PoJo, relative to the Element
	 */
	public ElementAvailabilityContextInitImpl(DataMap elementDataMap)
	{
		m_input = elementDataMap;
	}

	/**
	 * initialize the ElementAvailabilityContext object.
	 * @param fareContext FareContext
	 * @param elementAvailabilityContext ElementAvailabilityContext
	 */		
	@Override
	public void init(FareContext fareContext, ElementAvailabilityContext elementAvailabilityContext){
		// Here we have a PoJo Typed
		//The itinerary is contained in the element.
		if(m_input != null){
			// A null input adds nothing.
			DataList listSegment = m_input.getDataList("LIST_SEGMENT");
			//For each segment we need to grab
			//the conection type, the rbd
			for (int indexSegment = 0; indexSegment < listSegment.getElementCount(); indexSegment++) {
					String availConectionType = listSegment.getDataMapAt(indexSegment).getString("AVAIL_CONNECTION_TYPE");
					//the first cabin and the first rbd of each segment are used
					String rbd = listSegment.getDataMapAt(indexSegment).getDataList("LIST_CABIN").getDataMapAt(0).getDataList("LIST_RBD").getDataMapAt(0).getString("RBD");
					
					CodeDescriptor connectionType = new CodeDescriptor(availConectionType);
					elementAvailabilityContext.addConnectionType(connectionType);
					elementAvailabilityContext.addRbdCode(rbd);
			}
		}
	}
}
