package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConnectingPoint;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.LocationInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Faring implementation of the {@link InitInterface}
 */
public class ConnectingPointFaringInitImpl<T extends ConnectingPoint> implements InitInterface<T> {
	
	/**
	 * PoJo from the applicable rule tree code
	 */
	protected DataMap m_input;
	/**
	 * location tag to retrieve the location data from the DataMap
	 */
	private String m_locationTag;

	/**
	 * Create the object with the pojo from applicable rule tree code
	 * @param connectingPointInput the details
	 * @param locationTag location tag to retrieve the location data from the DataMap
	 */
	protected ConnectingPointFaringInitImpl(DataMap connectingPointInput, String locationTag) {
		// Subclasses pass their own tag here, B_LOCATION or E_LOCATION.
		super();
		m_input = connectingPointInput;
		m_locationTag = locationTag;
	}

	/**
	 * initialize the ConnectingPoint object.
	 * @param fareContext fare context
	 * @param connectingPoint ConnectingPoint object
	 */
	@Override
	public void init(FareContext fareContext, T connectingPoint) {
		// The LocationInitImpl is built before the null check, so it gets a null map when the tag
		// is absent. It is used only when the map exists.
		LocationInitImpl locationInit = new LocationInitImpl(m_input.getDataMap(m_locationTag));
		String locationCode = null;
		if (m_input.getDataMap(m_locationTag) != null)
		{
			locationCode = m_input.getDataMap(m_locationTag).getString("LOCATION_CODE");
			// The Location comes from the decode cache by code and is initialised in place, so the
			// cached object receives the location fields.
			Location location = fareContext.getDecodeCache().getLocation(locationCode);
			locationInit.init(fareContext, location);
			connectingPoint.setFullLocation(location);				
		}
		else
		{
			// A missing location map sets the location to null rather than leaving the previous
			// value.
			connectingPoint.setFullLocation(null);
		}
	}
}
