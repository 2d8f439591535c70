/*
 * Converts a traveller list into the air fare layout, in which each traveller type is wrapped in a
 * map under CODE and HAS_INFANT is carried over when present.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.output;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class ChangeTravellerFormat {

    public ChangeTravellerFormat() {
    }

    public DataList changeToAirFareFormat(DataList listTraveller) {
        Log.info(this, "changeToAirFareFormat(travList)");

        DataList listTravellerFormatted = new DataList();

        // listTraveller must not be null, since size() is called on it directly. Null entries and
        // entries without TRAVELLER_TYPE are dropped, so the result can be shorter than the input.
        // Example: {TRAVELLER_TYPE: ADT} becomes {TRAVELLER_TYPE: {CODE: ADT}}.
        for (int i = 0; i < listTraveller.size(); i++) {
            DataMap listTravellerMap = listTraveller.getDataMapAt(i);

            if (listTravellerMap != null) {
                String travType = listTravellerMap.getString("TRAVELLER_TYPE");

                if (travType != null) {
                    DataMap listTravellerFormMap = new DataMap();
                    DataMap travTypeMap = new DataMap();

                    travTypeMap.put("CODE", travType);
                    listTravellerFormMap.put("TRAVELLER_TYPE", travTypeMap);

                    Boolean hasInf = listTravellerMap.getBoolean("HAS_INFANT");

                    if (hasInf != null) {
                        listTravellerFormMap.put("HAS_INFANT", hasInf);
                    }

                    listTravellerFormatted.add(listTravellerFormMap);
                }
            }
        }

        return listTravellerFormatted;
    }

}
