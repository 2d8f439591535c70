/*
 * Orders itinerary elements by their first segment's departure, passing each date with its
 * departure location code to LocalToGMTDateService and returning its result unchanged.
 */
package com.dalrotia.ocg.standard.business.modifyitinerary.comparator;

import com.dalrotia.ocg.standard.business.modifyitinerary.util.DataMapHelper;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Comparator;
import java.util.Date;

/**
 * ElementComparator is used for comparing elements by their first departure date in GMT.
 */
public class ElementComparator
    implements Comparator
{

    public int compare( Object object1, Object object2 )
    {
        // The raw Comparator gets Objects, so a non-DataMap element fails here with
        // ClassCastException.
        final DataMap element1DM = (DataMap) object1;
        final DataMap element2DM = (DataMap) object2;

        final Date bDate1 = DataMapHelper.getFirstBDate( element1DM );
        final Date bDate2 = DataMapHelper.getFirstBDate( element2DM );
        // The location is read alongside the date so the comparison can account for each
        // departure's local time.
        final String bLoc1 = DataMapHelper.getFirstBLoc( element1DM );
        final String bLoc2 = DataMapHelper.getFirstBLoc( element2DM );

        return new LocalToGMTDateService().compareDatesInGMT( bDate1, bLoc1, bDate2, bLoc2 );

    }
}
