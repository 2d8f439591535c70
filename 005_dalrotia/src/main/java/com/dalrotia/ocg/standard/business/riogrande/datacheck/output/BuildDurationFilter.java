package com.dalrotia.ocg.standard.business.riogrande.datacheck.output;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * Splits the grid's duration range into up to four thresholds, returning formatted labels and
 * storing the raw minute values in the sort filter criteria map.
 */
public class BuildDurationFilter {

    // Current context
    private SiteContext m_ctx = null;

    // Current Sort Filters criteria
    private DataMap m_sortFilterCriteriaMap = null;

    /**
     * Public constructor
     * 
     * @param ctx
     * @param sortFilterCriteriaMap
     */
    public BuildDurationFilter(SiteContext ctx, DataMap sortFilterCriteriaMap) {
        m_ctx = ctx;
        m_sortFilterCriteriaMap = sortFilterCriteriaMap;
    }

    /**
     * Build a list of Duration
     * 
     * @param summaryGridMap
     * @return a DataList
     */
    public DataList build(DataMap summaryGridMap) {

        // Initiate the returned value
        DataList durationFilterList = null;

        // Check the input params
        if (summaryGridMap != null && m_ctx != null) {

            // Get the duration filter list from the context
            DataList ctxDurationFilterList = null;

            // A failed lookup is logged and no list is built; the result stays null.
            try {
                // Get the duration list
                ctxDurationFilterList = m_ctx
                        .getList("SL_RG_DURATION_FILTER_LIST");
            } catch (RemoteException ex) {
                Log.error(this, "Problem getting Duration filter list", ex);
                return durationFilterList;
            } catch (KeyNotFoundException ex) {
                Log.error(this, "Problem getting Duration filter list", ex);
                return durationFilterList;
            }

            // min and max Duration
            Integer durMin, durMax;

            // Format value
            String formatValue = null;

            // Check the ctxDurationFilterList
            if (ctxDurationFilterList != null && ctxDurationFilterList.size() > 1) {

                // get the format string. The format string is stored in
                // the second dataList.
                DataList myList = ctxDurationFilterList.getDataListAt(1);
                // The format string is the second element of the second sub-list, and it is
                // expected to contain %H and %M.
                formatValue = myList.getStringAt(1);
            }

            // get the Duration range
            durMin = summaryGridMap.getInteger("DURATION_RANGE_MIN");
            durMax = summaryGridMap.getInteger("DURATION_RANGE_MAX");

            // No list is built when either bound is missing or max is below min; the result then
            // stays null.
            if (durMin != null && durMax != null) {
                // Deref the min and max values
                int myMin = durMin.intValue();
                int myMax = durMax.intValue();

                // difference
                int diff = 0;

                // Min must be inferior to Max
                if (myMax >= myMin) {

                    // To return the unformatted durations
                    DataList durationFilterListRef = new DataList();

                    // Create the list
                    durationFilterList = new DataList();

                    // Calculate the difference
                    diff = myMax - myMin;

                    // range between 2 limits
                    int range = 0;

                    // calculate the range
                    range = diff / 4;

                    // limit
                    int durValue = 0;

                    // index
                    int index = 0;

                    // Worked example: min 60, max 300 gives diff 240, range 60 and thresholds 120,
                    // 180, 240, 300 with INDEX 0 to 3. With max 301 the range is still 60, 360
                    // exceeds it, so 301 itself never appears; the last threshold can sit below
                    // max.
                    if (range > 0) {
                        // calculate the different limits
                        durValue = myMin;
                        // A range of 0 (diff under 4, including min equal to max) takes the else
                        // branch, which emits one entry at max; here range is positive, so the
                        // loop always ends.
                        while (durValue < myMax) {
                            durValue = durValue + range;
                            // don't add a limit if it exceeds the maximum limit
                            if (durValue <= myMax) {

                                // create the unformatted duration filter ref
                                DataMap durationFilterMapRef = new DataMap();

                                // puts the index of the duration filter.
                                durationFilterMapRef.put("INDEX", index);

                                // puts the value of the filter
                                durationFilterMapRef.put("VALUE", durValue);

                                // add map in the list not formated
                                durationFilterListRef.add(durationFilterMapRef);

                                // create the duration filter
                                DataMap durationFilterMap;

                                // get the formatted duration String.
                                String val = null;

                                val = getFormattedValue(durValue, formatValue);

                                durationFilterMap = new DataMap();

                                // puts the index of the duration filter.
                                durationFilterMap.put("INDEX", index);

                                // puts the value of the filter
                                durationFilterMap.put("VALUE", val);

                                // add map in the list
                                durationFilterList.add(durationFilterMap);

                                // Formatted and unformatted entries share the same INDEX, so the
                                // two lists line up entry for entry.
                                index = index + 1;
                            }
                        }
                    } else {
                        // range is too small to split => must create and add
                        // only one element
                        durValue = myMax;

                        // create the unformatted duration filter ref
                        DataMap durationFilterMapRef = new DataMap();

                        // puts the index of the duration filter.
                        durationFilterMapRef.put("INDEX", index);

                        // puts the value of the filter
                        durationFilterMapRef.put("VALUE", durValue);

                        // add map in the list not formated
                        durationFilterListRef.add(durationFilterMapRef);

                        // create the duration filter
                        DataMap durationFilterMap;

                        // get the formatted duration String.
                        String val = null;

                        val = getFormattedValue(durValue, formatValue);

                        durationFilterMap = new DataMap();

                        // puts the index of the duration filter.
                        durationFilterMap.put("INDEX", index);

                        // puts the value of the filter
                        durationFilterMap.put("VALUE", val);

                        // add map in the list
                        durationFilterList.add(durationFilterMap);
                    }
                    // puts the durationFilter list not formatted
                    m_sortFilterCriteriaMap.put(
                            "LIST_FLIGHT_DURATION_UNFORMATTED_BOX",
                            durationFilterListRef);
                }
            }
        }

        return durationFilterList;

    }

    /**
     * Get the formatted value: replaces %H by the hours and %M by the minutes
     * 
     * @param durValue
     * @param formatValue
     * @return a String
     */
    private String getFormattedValue(int durValue, String formatValue) {

        // Formatted value
        String val = null;

        // Formatted hour
        int theHour = 0, theMin = 0;

        // get the hour
        theHour = durValue / 60;
        // get the minutes
        theMin = durValue % 60;

        // Get the hour index inside the format
        int hourIndex = formatValue.indexOf("%H");

        // Create String buffer
        StringBuffer hourBuff = new StringBuffer(formatValue);
        // durValue is in minutes: 135 gives hours 2 and minutes 15, so "%Hh%M" becomes "2h15".
        // Only the first %H and first %M are replaced, and minutes are not zero-padded (125 gives
        // "2h5").
        hourBuff.replace(hourIndex, hourIndex + 2, Integer.toString(theHour));

        val = hourBuff.toString();

        // Get the min index inside the format
        int minIndex = val.indexOf("%M");

        // Create String buffer
        StringBuffer minBuff = new StringBuffer(val);
        // %M is searched after the hour substitution, whose digits cannot contain it.
        minBuff.replace(minIndex, minIndex + 2, Integer.toString(theMin));

        val = minBuff.toString();

        return val;
    }
}
