/*
 * Orders field properties records by their ID parsed as an integer and strips records whose IDs
 * cannot be parsed. Callers should run filter on a FieldPropertiesArray before sorting with this
 * comparator, because compare throws on non-numeric IDs.
 */
package com.dalrotia.cdp.adapters.profile;

import com.dalrotia.cdp.domain.profile.FieldPropertiesRecord;
import com.dalrotia.cdp.domain.profile.lists.FieldProperties;

import java.util.Comparator;
import java.util.Iterator;

public class FieldPropertiesRecordIDComparator implements Comparator
{
    public FieldPropertiesRecordIDComparator()
    {
    }

    /**
     * "9" sorts before "10" because the IDs are compared as numbers, not text. A non-numeric ID
     * throws NumberFormatException.
     */
    public int compare(Object firstRecordObject, Object secondRecordObject)
    {
        FieldPropertiesRecord firstRecord;
        FieldPropertiesRecord secondRecord;

        firstRecord  = (FieldPropertiesRecord) firstRecordObject;
        secondRecord = (FieldPropertiesRecord) secondRecordObject;

        Integer firstId  = Integer.valueOf(firstRecord.getID());
        Integer secondId = Integer.valueOf(secondRecord.getID());

        return firstId.compareTo( secondId );
    }

    /**
     * Remove all fieldProperties records with non numeric IDs.
     */
    public void filter(FieldProperties.FieldPropertiesArray fpa)
    {
        Iterator iter = fpa.getItems();

        if( iter != null ){
            while( iter.hasNext() )
            {
                FieldPropertiesRecord rec = (FieldPropertiesRecord)iter.next();
                try
                {
                    // Only the parse result matters: "12" is kept, while "A1" or a value beyond
                    // int range is removed.
                    Integer.valueOf(rec.getID());
                }
                catch (NumberFormatException e)
                {
                    // Removing through the iterator rather than the array lets the loop go on to
                    // the next record.
                    iter.remove();
                }
            }
        }
    }
}
