package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

import java.sql.SQLException;

/**
 * DataCheck that checks if a list (DataList) of airlines, extracted from the
 * dataMap by using the dataFieldcheck tag, are valid. If one code is not valid
 * the method check returns false.
 */
public class ValidAirlineListCheck extends DataFieldCheck {

    /**
     * This code is exposed through its getter but is never added to errorList in this class.
     */
    private int m_errorAirlineNotAllowed = 10076;
    private int m_errorBadAirline = 10015;

    /**
     * Default constructor
     * 
     * @param tag
     *            tag of the list to check
     */
    public ValidAirlineListCheck(String tag) {
        super(tag);
    }

    /**
     * Checks the airline list and returns true if the list is valid
     * 
     * @param dataMap
     *            DataMap to be checked
     * @param errorList
     *            ErrorList to add errors to if necessary
     * @param ctx
     *            Not used.
     * @param outputDataMap
     *            Not used.
     * @return true if successful
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        boolean ret = true;
        try {
            @SuppressWarnings("unused")
            String airlineCode = null;
            // A missing list passes. A list with any unknown code adds one error for the whole
            // list under m_tag.
            if (dataMap.isThere(m_tag)) {
                DataList listOfAirlines = dataMap.getDataList(m_tag);
                if (!checkValidAirlineCodes(listOfAirlines)) {
                    ret = false;
                    errorList.add(getErrorBadAirline(), m_tag);
                }
            }
        } catch (Exception e) {
            // Any exception reading the list is reported as the bad-airline error.
            FunctionalLogger.log(this, 6, "MasterPricer", -1, "The airline list is not well formatted");
            errorList.add(getErrorBadAirline(), m_tag);
            ret = false;
        }
        return ret;
    }

    /**
     * Checks whether a list of airlines is composed of only valid airline
     * carriers.
     * 
     * @param listOfAirlines
     *            the input list
     * @return true if only valid airlines are specified, false otherwise
     */
    boolean checkValidAirlineCodes(DataList listOfAirlines) {
        boolean result = true;

        // Null and empty entries are skipped, so an empty list, or one holding only blanks, is
        // valid.
        for (int index = 0; index < listOfAirlines.size(); index++) {
            String currentAirlineCode = listOfAirlines.getStringAt(index);

            if (!(currentAirlineCode == null || currentAirlineCode.equals(""))) {
                String[] args = { currentAirlineCode };
                Result res = null;

                try {
                    // There is one procedure call per code. A code is valid when the result has at
                    // least one row.
                    res = DatabaseHandler.callProcedure("PSGetAirlineDescription", args);

                    if (res.getCount() == 0) {
                        // The first unknown code ends the loop.
                        result = false;
                        break;
                    }
                } catch (SQLException e) {
                    // A database error marks the list invalid, but the loop goes on to later
                    // codes.
                    Log.error(this, "Airline code checking issue.", e);
                    result = false;
                }

            }
        }

        return result;
    }

    /**
     * Returns the error code for an airline that is not allowed
     * 
     * @return integer for the error code
     */
    public int getErrorAirlineNotAllowed() {
        return m_errorAirlineNotAllowed;
    }

    /**
     * Returns the error code for reporting invalid airline to the caller
     * 
     * @return integer for the error code
     */
    public int getErrorBadAirline() {
        return m_errorBadAirline;
    }

}
