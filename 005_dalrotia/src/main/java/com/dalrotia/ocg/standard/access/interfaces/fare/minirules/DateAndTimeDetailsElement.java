package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

import java.util.Date;

/**
 * A date of a rule with its meaning.
 */
public interface DateAndTimeDetailsElement {

    /**
     * @return the meaning of the date
     */
    String getQualifier();

    /**
     * @return the date, or null
     */
    Date getDate();

    /**
     * @return the time, or null
     */
    Date getTime();
}
