package com.dalrotia.ocg.standard.business.farecommon.businessresponse;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

/**
 * Holds an output {@link TripList} and its associated {@link ErrorList}.
 * 
 */
public class TripListBusinessResponse implements TripListBusinessResponseInterface {

    /**
     * The outPutList.
     */
    private TripList m_tripList;

    /**
     * The error list.
     */
    private ErrorList m_errorList;

    /**
     * Instantiates a new trip list business response.
     * 
     * @param tripList
     *            the trip list
     * @param errorList
     *            the error list
     */
    public TripListBusinessResponse(TripList tripList, ErrorList errorList) {
        // Both references are stored as given, with no copy and no null check. Either may be null,
        // and the getters return the same objects.
        m_tripList = tripList;
        m_errorList = errorList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.farecommon.businessresponse.TripListBusinessResponseInterface#getErrorList()
     */
    @Override
    public ErrorList getErrorList() {
        return m_errorList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dalrotia.ocg.standard.business.farecommon.businessresponse.TripListBusinessResponseInterface#getTripList()
     */
    @Override
    public TripList getTripList() {
        return m_tripList;
    }

}
