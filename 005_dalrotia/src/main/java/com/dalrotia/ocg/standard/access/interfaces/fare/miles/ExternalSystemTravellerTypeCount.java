/*
 * Pairs a traveller type with a count and converts it to and from the generated
 * TravellerTypeCount; toVerbHandlerObjects maps a whole array for a request.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.TravellerTypeCount;

/**
 * External system TravellerTypeCount class.
 * Consumers of this class should take a look at com.dalrotia.ocg.generated.openconnectors.miles.TravellerTypeCount.
 */
public class ExternalSystemTravellerTypeCount extends MilesExternalSystemEntity {

	private static final long serialVersionUID = -8074806253183511624L;
	
	private String m_travellerType;
    private int m_travellerCount;

    /**
     * Public, so callers can create an instance and fill it through the setters; the type starts
     * null and the count 0.
     */
    public ExternalSystemTravellerTypeCount()
    {
    	
    }
    
    public ExternalSystemTravellerTypeCount(String travellerType, int travellerCount) {
    	this();
    	setTravellerType(travellerType);
    	setTravellerCount(travellerCount);
    }
    
    public String getTravellerType() {
        return m_travellerType;
    }

    public int getTravellerCount() {
        return m_travellerCount;
    }
    
    /**
     * @param travellerType The traveller type to set.
     */
    public void setTravellerType(String travellerType) {
        m_travellerType = travellerType;
    }

    /**
     * @param travellerCount The count to set for this traveller type.
     */
    public void setTravellerCount(int travellerCount) {
        m_travellerCount = travellerCount;
    }

    @Override
    protected Object toVerbHandlerObject() {
        TravellerTypeCount ttc = new TravellerTypeCount();
        ttc.setTravellerCount(getTravellerCount());
        ttc.setTravellerType(getTravellerType());
        return ttc;
    }    

    /**
     * Declared to return Object, but the value is always a TravellerTypeCount[] of the same
     * length. The input array and each element must be non-null, and an empty input gives an empty
     * array.
     */
    protected static Object toVerbHandlerObjects(ExternalSystemTravellerTypeCount[] ttcs) {
        TravellerTypeCount[] result = new TravellerTypeCount[ttcs.length];
        for(int i=0;i<result.length;i++) {
            result[i] = (TravellerTypeCount)ttcs[i].toVerbHandlerObject();
        }
        return result;
    }

	@Override
	protected void fromVerbHandlerObject(Object object) {
		// The cast throws ClassCastException if the object is not a TravellerTypeCount.
		TravellerTypeCount ttc = (TravellerTypeCount)object;
		setTravellerCount(ttc.getTravellerCount());
		setTravellerType(ttc.getTravellerType());		
	}
}
