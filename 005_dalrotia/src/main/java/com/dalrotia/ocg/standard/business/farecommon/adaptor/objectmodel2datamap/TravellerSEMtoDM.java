/*
 * Maps a traveller to a data map with its type code and name, first and last name, id and backend
 * tattoo. Any linked traveller of type "INF" is mapped recursively by the same method and stored
 * under INFANT. Null input gives null.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2datamap;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.common.traveller.TravellerLink;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class TravellerSEMtoDM {
    public static DataMap map(Traveller input) {
        DataMap dmOut = null;

        if (input != null) {
            dmOut = new DataMap();

            // TRAVELLER_TYPE is omitted when the traveller has no type.
            if (input.getType() != null) {
                DataMap dmType = new DataMap();

                dmType.put("CODE", input.getType().getCode());
                dmType.put("NAME", input.getType().getName());

                dmOut.put("TRAVELLER_TYPE", dmType);
            }

            if (input.getIdentity() != null) {
                // Names are written only when both the identity and its name object are present.
                if (input.getIdentity().getName() != null) {
                    dmOut.put("FIRST_NAME", input.getIdentity().getName().getFirstName());
                    dmOut.put("LAST_NAME", input.getIdentity().getName().getLastName());
                }
            }

            // Unlike the optional entries around it, TRAVELLER_ID is always written, even when the
            // id is null.
            dmOut.put("TRAVELLER_ID", input.getId());

            if (input.getProviderContext() != null) {
                dmOut.put("TRAVELER_TATTOO", input.getProviderContext().getBackendId());
            }

            // Every link whose linked traveller has type "INF" writes to the same INFANT key. The
            // recursive call also maps that infant's own links.
            for (Iterator it = input.getTravellerLinksIterator(); it.hasNext(); ) {
                TravellerLink travellerLink = (TravellerLink) it.next();

                Traveller linkedTraveller = travellerLink.getLinkedTraveller();
                if (linkedTraveller != null && linkedTraveller.getType() != null 
                		&& "INF".equals(linkedTraveller.getType().getCode()))
                {
                    dmOut.put("INFANT", map(linkedTraveller));
                }
            }
        }

        return dmOut;
    }
}
