/*
 * Sorts dates from earliest to latest by delegating to Date.compareTo; it is Serializable, so a
 * sorted collection that holds it can still be serialized.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders dates chronologically, the earliest first.
 */
public class DateComparator implements Comparator<Date>, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * {@inheritDoc}
     */
    public int compare(Date date1, Date date2)
    {
        return date1.compareTo(date2);
    }
}
