/*
 * Carries an award calendar search: the member's tier, name and card number, the airline and
 * cabin, one entry per requested bound, and the verb handler configuration.
 */
package com.dalrotia.ocg.standard.access.interfaces.air.award;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface AwardCalendarRequest extends Request
{
    public String getTierLevel();

    public String getPassengerName();

    public String getAwardCardNumber();

    public String getAirlineCode();

    public int getCabin();

    public AwardCalendarBoundRequest[] getRequestedBounds();

    public DataMap getVerbHandlerConfiguration();
}
