package com.dalrotia.ocg.standard.access.mgds.fare.input.faredisplay;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * This part may be used to state the user's characteristics like the
 * passenger's type if it is not specified in the booking class.
 */
public class TravelerInfo extends RequestDataMap {

    /**
     * Constructor.
     */
    public TravelerInfo() {
        super("TravelerInfo");
    }

    /**
     * @param p_szTravelerType
     *            The passenger's type status used to search fares if it is not
     *            specified in the booking class.
     */
    public void setTravelerType(String p_szTravelerType) {
        if (p_szTravelerType != null) {
            // Type is written as an attribute of this node, not as a child value. Null leaves the
            // node without it.
            m_query.putAttribute("Type", p_szTravelerType);
        }
    }

}
