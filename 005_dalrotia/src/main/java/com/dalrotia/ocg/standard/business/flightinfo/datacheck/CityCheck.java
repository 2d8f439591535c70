package com.dalrotia.ocg.standard.business.flightinfo.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.flightinfo.util.LocationDecoder;
import com.dalrotia.ocg.standard.business.flightinfo.util.Parameters;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * This class is used to check a City List.
 * <br><br>
 * <br><div><b>Required Site Parameters :</b></div>
 * <br><b class="descrTerm">SITE_CITYLIST_ITERATE (optional)</b>
 * <br><div class="descrText">Boolean. Used to retrieve airports belonging to a city when the user misses a character (optional)</div>
 * <br><b class="descrTerm">SITE_CITYLIST_WILDCARD (optional)</b>
 * <br><div class="descrText">Boolean. Used to enalble the wilcard in the city name parsing algorithm (optional)</div>
 * <br><br>
 * 
 * @see		com.dalrotia.ocg.framework.datacheck.DataFieldCheck
 */
public class CityCheck extends DataFieldCheck {

    /**
     * Used to expand each matched location into list entries.
     */
    private LocationDecoder m_decoder = new LocationDecoder();
    /**
     * Working value for one doCheck call; resolveName may replace it, and the later steps and
     * putErrorLocation read the replaced value. Instances therefore keep per-call state.
     */
    private String m_strValue;
    private int m_errorNotInDb;
    private int m_errorSelectFromList;
    private int m_errorBadValue;
    
    /**
     * When true, subclasses require exactly three characters; the length is counted untrimmed.
     */
    protected boolean m_check3LettersCode = false;

    public CityCheck(
        String strTag,
        boolean bMandatory,
        int errorBadValue,
        int errorNotInDb,
        int errorSelectFromList) {
        
        super(strTag, bMandatory);
        m_errorBadValue = errorBadValue;
        m_errorNotInDb = errorNotInDb;
        m_errorSelectFromList = errorSelectFromList;
    }

    /**
     * This method checks if location is valid
     */
    public boolean doCheck(
        DataMap dataMap, 
        ErrorList errorList, 
        SiteContext ctx, 
        DataMap outputDataMap) {
            
        // Get the value from input data
        m_strValue = dataMap.getString(getTag());

        // If there is no value given by the fd and it is mandatory then return false
        if ((m_strValue == null) || (m_strValue.trim().length() == 0)) {
            // Whitespace-only input counts as absent here.
            if (isMandatory()) {
                addErrorToList(errorList, m_errorBadValue, getTag());
                return false;
            } else {
                return true;
            }
        }
        
        
        if (m_check3LettersCode) {
                if (m_strValue.length() != 3) {
                        addErrorToList(errorList, m_errorBadValue, getTag());
                        return false;
                    }
        }

        // List tag of the output data : the list tag carries over the tag
        String strListTag = "LIST_" + getTag();

        // If the DataMap already contains the output data list linked with the tag,
        // remove it to avoid to have an extra element in the list.
        outputDataMap.remove(strListTag);

        try {            // Step 1 : We search the name in the database
            // On a single match the value is replaced and no list is set; on several matches the
            // list is filled and step 2 reports a selection error.
            if (!resolveName(ctx, errorList, outputDataMap, strListTag)) {
                putErrorLocation(outputDataMap, strListTag);
                addErrorToList(errorList, m_errorNotInDb, getTag());
                return false;
            } 
            //if the city/airport is valid, but we don't need to check the airport
            if (m_errorSelectFromList == -1) {
                return true;
            }            // Step 2 : If the name matched several locations, the user has to select one from the list.

            // If we have been more than one location found, send the error selection from the list.
            if (outputDataMap.isThere(strListTag)) {
                addErrorToList(errorList, m_errorSelectFromList, getTag());
                return false;
            }            // Step 3 : We try to resolve the name as an airport name (resolve a provided airport code that we would have not find the first time)
            // Presence of the list after this call means exactly one city row matched the value as
            // an airport code.
            resolveAirportToCity(ctx, errorList, outputDataMap, strListTag);
            if (outputDataMap.isThere(strListTag)) {
                return true;
            }            // Step 4 : We try to resolve the name as a city name (resolve a provided city code that we would have not find the first time)
            resolveCityToAirport(ctx, errorList, outputDataMap, strListTag);
            if (outputDataMap.isThere(strListTag)) {
                // A single decoded entry is accepted; several entries, such as a city with many
                // airports, require the user to pick one.
                if (outputDataMap.getDataList(strListTag).getElementCount() == 1) {
                    return true;
                } else {
                    addErrorToList(errorList, m_errorSelectFromList, getTag());
                    return false;
                }
            }            // Step 5 : We wrap up the error and return
            // There is absolutely not entry.
            putErrorLocation(outputDataMap, strListTag);
            addErrorToList(errorList, m_errorNotInDb, getTag());
            return false;

        } catch(Exception e) {
            Log.warning(this, "Problem while validating input location", e);

            putErrorLocation(outputDataMap, strListTag);
            addErrorToList(errorList, m_errorBadValue, getTag());
            return false;
        }
    }

    /**
     * @param ctx
     * @param errorList
     * @param outputDataMap
     * @param strListTag
     * @return result
     * @throws SQLException
     * @throws RemoteException
     * @throws KeyNotFoundException
     * @throws IdNotFoundException
     */
    private boolean resolveName(
        SiteContext  ctx,
        ErrorList    errorList,
        DataMap      outputDataMap,
        String       strListTag
    ) throws SQLException, RemoteException, KeyNotFoundException, IdNotFoundException{

        Result res = null;

        Boolean bIterate = ctx.getBooleanParameter("SITE_CITYLIST_ITERATE");
        Boolean bWildCard = ctx.getBooleanParameter("SITE_CITYLIST_WILDCARD");
        String strLanguageId = ctx.getLanguageId();
        int index;
        // For input ending in '+', only the text after the first '$' is kept, the '+' included.
        // For example, "x$NCE+" becomes "NCE+". Without a '$', the value is kept unchanged.
        if (m_strValue.charAt(m_strValue.length() - 1) == '+') {                
            index = m_strValue.indexOf('$');    
            if (index != -1) {    
                m_strValue = m_strValue.substring(index + 1);
            }        
        }
        
        // The constant flags are passed to PXGetCityFromName unchanged.
        String[] args = new String[] { strLanguageId, m_strValue,"Y-" ,"Y" ,"A" , null, null};
        // Wildcard matching is never used for values of exactly three characters or values
        // starting with '$'.
        if ((m_strValue.length() != 3) && (m_strValue.charAt(0) != '$')) {
            args[5] = bWildCard != null && bWildCard.booleanValue() ? "Y" : "N";
        } else {
            args[5] = "N";
        }        
                
        args[6] = bIterate != null && bIterate.booleanValue() ? "Y" : "N";

        res = DatabaseHandler.callProcedure("PXGetCityFromName", args);

        // Nothing found with the name provided by the user.
        if ((res == null) || (res.getCount() <= 0)) {
            return false;
        }

        // A single entry replaces the value; several entries are all returned.
        if (res.getCount() == 1) {
            res.next();
            m_strValue = res.getString(1);
        } else {

            // Each row may decode to several entries; all of them are merged into one list.
            String allAirports = ctx.getResource(Parameters.ALL_AIRPORTS);
            DataList decodedLocations = null;

            while (res.next()) {

                if (decodedLocations == null) {
                    decodedLocations = new DataList();
                }

                decodedLocations.addAll(m_decoder.decodeLocationName(res.getString(1), ctx.getLanguageId(), allAirports));
            }

            if (decodedLocations != null) {
                outputDataMap.put(strListTag, decodedLocations);
            }
        }

        return true;
    }

    /**
     * @param ctx
     * @param errorList
     * @param outputDataMap
     * @param strListTag
     * @throws SQLException
     * @throws RemoteException
     */
    private void resolveAirportToCity(
        SiteContext  ctx,
        ErrorList    errorList,
        DataMap      outputDataMap,
        String       strListTag
    ) throws SQLException, RemoteException {

        Result res = null;

        res = DatabaseHandler.callProcedure("PSGetCityCodeFromAirportCode", new String[] { m_strValue });

        // Rows other than exactly one leave the output unchanged, so the caller moves on to the
        // next step.
        if ((res != null) && (res.getCount() == 1)) {
            DataList decodedLocations = new DataList();
            decodedLocations.addAll(m_decoder.decodeLocationName(m_strValue, ctx.getLanguageId(), null));

            outputDataMap.put(strListTag, decodedLocations);
        }
    }

    /**
     * @param ctx
     * @param errorList
     * @param outputDataMap
     * @param strListTag
     * @throws SQLException
     * @throws RemoteException
     */
    private void resolveCityToAirport(
        SiteContext  ctx,
        ErrorList    errorList,
        DataMap      outputDataMap,
        String       strListTag
     ) throws SQLException, RemoteException, IdNotFoundException {
        
        boolean bSuccess = false;
        Result res = null;

        res = DatabaseHandler.callProcedure("PXGetAirportFromCityCode", new String[] { m_strValue, ctx.getLanguageId() });

        if ((res != null) && (res.getCount() > 0)) {

            // A single airport for the value counts as success without comparing codes.
            if (res.getCount() == 1) {
                bSuccess = true;
            } else {
                boolean bAirportFound = false;
                // With several rows, success means one of them equals the value itself.
                while (res.next() && !bAirportFound) {
                    if (m_strValue.equals(res.getString(1))) {
                        bAirportFound = true;
                        bSuccess = true;
                    }
                }

                if (!bAirportFound) {
                    // Rewinds to before the first row so the loop below reads every row again.
                    res.absolute(0);

                    String allAirports = ctx.getResource(Parameters.ALL_AIRPORTS);
                    DataList decodedLocations = new DataList();

                    while (res.next()) {

                        if (decodedLocations == null) {
                            decodedLocations = new DataList();
                        }

                        decodedLocations.addAll(m_decoder.decodeLocationName(res.getString(1), ctx.getLanguageId(), allAirports));
                    }

                    outputDataMap.put(strListTag, decodedLocations);
                }
            }
        }

        // On success the list holds only the decoded value, replacing any list built above.
        if (bSuccess) {
            DataList decodedLocations = new DataList();
            decodedLocations.addAll(m_decoder.decodeLocationName(m_strValue, ctx.getLanguageId(), null));

            outputDataMap.put(strListTag, decodedLocations);

        }
    }

    /**
     * The error list holds one map with LOCATION_CODE set to the current working value, which may
     * already have been replaced.
     */
    private void putErrorLocation(DataMap outputDataMap, String strListTag) {
        DataMap errorLocation = new DataMap();
        errorLocation.put("LOCATION_CODE", m_strValue);

        DataList listErrorLocation = new DataList();
        listErrorLocation.add(errorLocation);

        outputDataMap.put(strListTag, listErrorLocation);
    }
        /**
         * This method add an error message to the error list
         *
         * @param ErrorList errorList, int error, String field
         * @return void
         */
        protected void addErrorToList(ErrorList errorList, int error, String field) {
            errorList.add(error, null, field, true);
        }
    }
