package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ResponseElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.passenger.PassengerInterface;

import java.util.List;

/**
 * The mini rules of one priced fare.
 */
public interface MiniRuleResponseElement extends ResponseElement {

    /**
     * @return the identifier of the fare
     */
    MiniRuleIdentifierRequestElement getMiniRuleIdentifierResponseElement();

    /**
     * @return the passengers of the fare
     */
    List<PassengerInterface> getListPaxReference();

    /**
     * @return the fare components of the fare, or null
     */
    List<FareComponentInfoElement> getListFareComponentInfo();

    /**
     * @return the rules of the fare, one per category, or null
     */
    List<MiniRuleInfoGroupElement> getListMiniRuleInfoGroup();
}
