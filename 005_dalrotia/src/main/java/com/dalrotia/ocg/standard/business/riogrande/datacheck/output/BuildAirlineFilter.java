package com.dalrotia.ocg.standard.business.riogrande.datacheck.output;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.decode.DecodeAirline;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class BuildAirlineFilter {

    // Current context
    private SiteContext m_ctx = null;

    /**
     * Public constructor
     * 
     * @param ctx
     */
    public BuildAirlineFilter(SiteContext ctx) {
        m_ctx = ctx;
    }

    /**
     * Build a list of airline filters
     * 
     * @param summaryGridMap
     * @return a DataList
     */
    public DataList build(DataMap summaryGridMap) {

        // Initiate the returned value
        DataList airlineFilterList = null;

        // Check the input params
        if (summaryGridMap != null && m_ctx != null) {

            // Get the comparison range
            DataMap comparisonRange = summaryGridMap
                    .getDataMap("COMPARISON_RANGE");

            // Null is returned when the grid, context or COMPARISON_RANGE is missing; an empty
            // list when no column yields a filter.
            if (comparisonRange != null) {

                // Create the list
                airlineFilterList = new DataList();

                // Get the air filter list
                DataList myAirFilterList = comparisonRange
                        .getAsDataList("LIST_COL_NAME");

                // Create our error list
                ErrorList errorList = new ErrorList();

                // Loop var
                int i;

                // data map
                DataMap airFilterMap, colNameMap, outMap, airlineOutMap;

                // Check the incoming carrier
                String carr, airName;

                // Check the list
                if (myAirFilterList != null && !myAirFilterList.isEmpty()) {
                    // INDEX counts only added filters, so skipped columns leave no gap: three
                    // columns with "M" in the middle get INDEX 0 and 1.
                    for (i = 0; i < myAirFilterList.size(); i++) {

                        // Get the column map
                        colNameMap = myAirFilterList.getDataMapAt(i);
                        // Null carrier names are skipped along with "M" in any case.
                        if (colNameMap != null) {

                            // Get the carrier (containing the carrier code only)
                            carr = colNameMap.getString("NAME");

                            // Only if not "multiple"
                            if (carr != null && !carr.equalsIgnoreCase("M")) {

                                // Create our data
                                airFilterMap = new DataMap();
                                // A fresh output map per column keeps a decoded name from carrying
                                // over to the next carrier.
                                outMap = new DataMap();

                                // Put the code inside
                                airFilterMap.put("CODE", carr);

                                // Create the decoder
                                DecodeAirline decodeAirline = new DecodeAirline(
                                        "CODE", true, "AIRLINE_OUT", true);

                                // Do a process
                                if (!decodeAirline.doCheck(airFilterMap,
                                        errorList, m_ctx, outMap)) {
                                    // A decode failure is only logged; the entry is still added
                                    // with its CODE and without NAME.
                                    Log.error(
                                            this,
                                            "Unable to decode the airline when building the airline filter list");
                                }

                                // Get the airline
                                airlineOutMap = outMap.getDataMap("AIRLINE_OUT");
                                if (airlineOutMap != null) {

                                    // Get the name
                                    airName = airlineOutMap.getString("NAME");
                                    if (airName != null)
                                        airFilterMap.put("NAME", airName);
                                }

                                // Get the index
                                int index = airlineFilterList.size();

                                // Put the index in the filter map
                                airFilterMap.put("INDEX", index);

                                // Add the filter map in the filter list
                                airlineFilterList.add(airFilterMap);

                            }
                        }
                    }
                }

            }
        }

        return airlineFilterList;
    }
}
