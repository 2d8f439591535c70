/*
 * Pads a flight number string to at least three integer digits and returns null when it is not an
 * integer. addToDataList and putIntoDataMap store that result, null included, so a bad value is
 * logged rather than thrown.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.apiv2;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.format.Format;

import java.text.NumberFormat;

/**
 * A format for flight numbers
 */
public class FlightNumberFormat implements Format {

    private static Logger s_logger = LoggerFactory.getLogger( FlightNumberFormat.class );

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.transform.format.Format#format(java.lang.String)
     */
    public Object format( String value ) {

        try
        {
            NumberFormat numberFormat = NumberFormat.getInstance();

            // Only a minimum is set, so "7" becomes "007" while "1234" stays "1234".
            numberFormat.setMinimumIntegerDigits(3);
            // Without this, a value such as 12345 could print with a separator, as "12,345".
            numberFormat.setGroupingUsed(false);

            // Surrounding spaces or a decimal such as "12.0" throw NumberFormatException and lead
            // to null.
            int flightNumber = Integer.parseInt( value );

            return numberFormat.format( flightNumber );
        }
        catch ( NumberFormatException e )
        {
            s_logger.warn( "Unable to format flight number: " + value );
        }
        catch ( Exception e )
        {
            s_logger.warn( "Unexpected exception processing flight number: " + value, e );
        }

        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.transform.format.Format#addToDataList(com.dalrotia.ocg.util.dictionary.DataList, java.lang.String)
     */
    public void addToDataList( DataList dataList, String value ) {

        if ( dataList != null ) {
            dataList.add( (String)format( value ) );
        }
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.transform.format.Format#putIntoDataMap(com.dalrotia.ocg.util.dictionary.DataMap, java.lang.String, java.lang.String)
     */
    public void putIntoDataMap( DataMap dataMap, String tag, String value ) {

        // A null or blank tag skips the put, so the map is left unchanged.
        if ( dataMap != null && tag != null && tag.trim().length() > 0 )
        {
            dataMap.put( tag, (String)format( value ) );
        }
    }

}
