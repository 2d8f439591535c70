package com.dalrotia.ocg.standard.business.modifyitinerary.util;

import com.dalrotia.ocg.standard.business.modifyitinerary.Tags;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * DataMapHelper class give some helper.
 * <p >
 * Contains methods which read segment values from an itinerary element.
 */
public class DataMapHelper
{

    /**
     * constructor.
     */
    public DataMapHelper()
    {
    }


    /**
     * gets Departure date from the Segment at first index.
     *
     * @param elementDM DataMap representing the element
     * @return Date
     */
    public static Date getFirstBDate( final DataMap elementDM )
    {
        // None of these readers checks for null. The element must hold ELEMENT with a non-empty
        // LIST_SEGMENT, and the first readers use segment 0.
        return ( elementDM.getDataMap( Tags.TAG_ELEMENT ).getDataList( Tags.TAG_LIST_SEGMENT ).getFirstDataMap()).getDate( Tags.TAG_B_DATE );
    }


    /**
     * gets the Departure City from the Segment at first index.
     *
     * @param elementDM DataMap representing the element
     * @return String
     */
    public static String  getFirstBLoc( final DataMap elementDM )
    {
        // The code is read from inside the B_LOCATION map, not from the segment itself.
        return ( elementDM.getDataMap( Tags.TAG_ELEMENT ).getDataList( Tags.TAG_LIST_SEGMENT ).getFirstDataMap()).getDataMap( Tags.TAG_B_LOCATION ).getString( Tags.TAG_LOCATION_CODE );
    }


    /**
     * gets the Arrival Date from the Segment at last index.
     *
     * @param elementDM DataMap representing the element
     * @return Date
     */
    public static Date getLastEDate( final DataMap elementDM )
    {
        final DataList listSegmentDL = elementDM.getDataMap( Tags.TAG_ELEMENT ).getDataList( Tags.TAG_LIST_SEGMENT );
        // The last readers use the final segment, index size() - 1. For PAR-NCE-ROM, getFirstBLoc
        // gives PAR and getLastELoc gives ROM.
        return ( listSegmentDL.getDataMapAt( listSegmentDL.size() - 1 ) ).getDate( Tags.TAG_E_DATE );
    }

    /**
     * gets the Arrival City from the Segment at last index.
     *
     * @param elementDM DataMap representing the element
     * @return String
     */
    public static String getLastELoc( final DataMap elementDM )
    {
        final DataList listSegmentDL = elementDM.getDataMap( Tags.TAG_ELEMENT ).getDataList( Tags.TAG_LIST_SEGMENT );
        return  listSegmentDL.getDataMapAt( listSegmentDL.size() - 1 ).getDataMap( Tags.TAG_E_LOCATION ).getString( Tags.TAG_LOCATION_CODE );
    }

}
