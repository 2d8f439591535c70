/*
 * Returns the award calendar results as one entry per bound.
 */
package com.dalrotia.ocg.standard.access.interfaces.air.award;

import com.dalrotia.ocg.standard.access.Response;

public interface AwardCalendarResponse extends Response
{
    public AwardCalendarBoundResponse[] getBounds();
}
