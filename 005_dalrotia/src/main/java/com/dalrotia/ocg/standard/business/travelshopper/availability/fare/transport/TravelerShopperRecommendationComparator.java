/*
 * Orders DataMap entries by the value each holds under one key, fixed at construction, for use
 * with any sort that takes a Comparator. Two values of the same type among String, Integer, Float,
 * Boolean and Date compare by their natural order. Any other pair is ordered by a fixed type rank,
 * with null first.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.transport;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Comparator;
import java.util.Date;

public class TravelerShopperRecommendationComparator implements Comparator
{

    private String m_datamapPath;

    public TravelerShopperRecommendationComparator(String datamapPath)
    {
        this.m_datamapPath = datamapPath;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        // Arguments that are not DataMaps make these casts throw ClassCastException.
        DataMap dm1 = (DataMap)o1;
        DataMap dm2 = (DataMap)o2;

        Object amount1 = dm1.get(this.m_datamapPath);
        Object amount2 = dm2.get(this.m_datamapPath);

        return compareSimpleDataMapElement(amount1, amount2);
    }

    private int compareSimpleDataMapElement(Object obj1, Object obj2)
    {
        int intReturn = -1;

        /** Return 0 if both are null */
        if (obj1 == null && obj2 == null)
            intReturn = 0;

        /** Check that both element are of the same type instance */
        boolean isString = obj1 instanceof String && obj2 instanceof String;
        boolean isInteger = obj1 instanceof Integer && obj2 instanceof Integer;
        boolean isFloat = obj1 instanceof Float && obj2 instanceof Float;
        boolean isBoolean = obj1 instanceof Boolean && obj2 instanceof Boolean;
        boolean isDate = obj1 instanceof Date && obj2 instanceof Date;

        // Mixed or unlisted types fall back to rank order, so null against "abc" gives -1, and
        // Integer 5 against Float 2.0 gives a negative result whatever the values; two nulls also
        // reach here and give 0.
        if (!isString && !isInteger && !isFloat && !isBoolean && !isDate)
            intReturn = Integer.compare(typeRank(obj1), typeRank(obj2));

        else
        {
            if (isString)
            {
                intReturn = ((String)obj1).compareTo((String)obj2);
            }
            if (isInteger)
            {
                intReturn = ((Integer)obj1).compareTo((Integer)obj2);
            }
            if (isFloat)
            {
                intReturn = ((Float)obj1).compareTo((Float)obj2);
            }
            if (isDate)
            {
                intReturn = ((Date)obj1).compareTo((Date)obj2);
            }
            if (isBoolean)
            {
                intReturn = ((Boolean)obj1).compareTo((Boolean)obj2);
            }
        }

        return intReturn;
    }

    private int typeRank(Object obj)
    {
        if (obj == null)
            return 0;
        if (obj instanceof String)
            return 1;
        if (obj instanceof Integer)
            return 2;
        if (obj instanceof Float)
            return 3;
        if (obj instanceof Boolean)
            return 4;
        if (obj instanceof Date)
            return 5;
        // Any type not listed, such as Long or Double, gets this shared rank, so two such values
        // always compare as equal.
        return 6;
    }
}
