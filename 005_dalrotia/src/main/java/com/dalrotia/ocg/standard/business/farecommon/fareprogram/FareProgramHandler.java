package com.dalrotia.ocg.standard.business.farecommon.fareprogram;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Fare program provider that relies on calling the PS stored procedure 'PSGetFareProgramDefinition
 * [PROGRAM]'
 */
public class FareProgramHandler extends FareDatabaseHandler
{
    /** local logger */
    private static final Logger s_logger = LoggerFactory.getLogger(FareProgramHandler.class);

    /** The stored procedure name */
    public static final String NO_SL_GET_FARE_PROGRAM_DEFINITION = "PSGetFareProgramDefinition";

    /**
     * <p>
     * Stored procedure result structure from left to right. Each line stands for a criterion:<br>
     * <pre>
     *   <b>( p_program_Id [String], itp_supplier [String], itp_pattern [String] )</b>
     * </pre>
     * </p>
     */
    private static final int PROGRAM_ID_INDEX = 1, // string
            AIRLINE_CODE_INDEX = PROGRAM_ID_INDEX + 1, // string
            PATTERN_INDEX = AIRLINE_CODE_INDEX + 1; // string

    /**
     * Executes the call to the PS stored procedure 'PSGetFareProgramDefinition'
     * 
     * @param ctx
     *            The site context
     * @param programKey
     *            The fare program key
     * @return The stored procedure result, <b>null</b> if a SQL exception occurs
     */
    public static Result getFareProgramDefinitionFromDB(SiteContext ctx, String programKey)
    {
        // The stored procedure parameters
        String[] params = new String[1];
        // The key is the only procedure parameter.
        params[0] = programKey;
        try
        {
            return callProcedure(NO_SL_GET_FARE_PROGRAM_DEFINITION, params);
        }
        catch (SQLException sqlEx)
        {
            s_logger.error("Error while trying to call PS stored procedure '" + NO_SL_GET_FARE_PROGRAM_DEFINITION
                    + "' with Program " + programKey, sqlEx);
            // A failed call returns null, which extractCriteriaForKey treats the same as an empty
            // result.
            return null;
        }
    }

    /**
     * Creates a {@link FareProgram} from the supplied <b>key</b><br>
     * 
     * @param ctx
     *            The site context
     * @param programKey
     *            The fare program key
     * @return The {@link FareProgram}
     */
    public static FareProgram getFareProgramDefinition(SiteContext ctx, String programKey)
    {
        // FareProgram instance creation
        FareProgram fareProgram = new FareProgram();

        // Fare program update
        fareProgram.setKey(programKey);
        // The new program has no criteria yet, so each supplier found in the database gets its own
        // single-supplier FareSelection. With an empty key the program stays empty.
        updateFareProgramDefinition(ctx, fareProgram);

        // Return
        return fareProgram;
    }

    /**
     * Updates the supplied <b>fareProgram</b><br>
     * <ul type="circle">
     * <li>The program key in <b>fareProgram</b> must be defined</li>
     * <li>If some selection criteria are missing from <b>fareProgram</b>, corresponding
     * definitions will be got from the database using the PS stored procedure 'PSGetFareProgramDefinition'</li>
     * <li>If some selection criteria are defined in <b>fareProgram</b>, the list of suppliers is never extended. Though
     * fare patterns will be added as required.</li>
     * </ul>
     * 
     * @param ctx
     *            The site context
     * @param fareProgram
     *            The {@link FareProgram} to be updated
     */
    public static void updateFareProgramDefinition(SiteContext ctx, FareProgram fareProgram)
    {
        String supplier, pattern, programKey;
        Set<String> patternList;

        programKey = fareProgram.getKey();
        // With a null or empty key the program is left unchanged and no database call is made.
        if (!StringUtils.isEmpty(programKey))
        {
            // Database search
            Map<String, Set<String>> criteria = extractCriteriaForKey(ctx, programKey);
            // Null means either no rows or an SQL error; in both cases the program is left as it
            // is.
            if (criteria != null)
            {
                for (Entry<String, Set<String>> criterion : criteria.entrySet())
                {
                    supplier = criterion.getKey();
                    patternList = criterion.getValue();

                    // If the supplier is already defined in a criterion with a single supplier definition, its fare
                    // patterns are added to that "one supplier FareSelection", otherwise a new one is created.
                    // Note: any FareSelection selects zero, one or more fares from the reference fare list. A
                    // FareProgram contains one or more FareSelection.
                    boolean updated = false;
                    for (Iterator<?> it = fareProgram.getCriteriaIterator(); it.hasNext();)
                    {
                        FareSelection fareSelection = (FareSelection) it.next();

                        // One supplier and this supplier
                        if (fareSelection.getSuppliersSize() == 1 && fareSelection.containsSupplier(supplier))
                        {
                            for (Iterator<?> iter = patternList.iterator(); iter.hasNext();)
                            {
                                pattern = (String) iter.next();
                                // Existing fare codes are not added a second time.
                                if (!fareSelection.containsFareCode(pattern))
                                {
                                    fareSelection.addFareCode(pattern);
                                }
                            }
                            updated = true;
                            // Only the first matching selection receives the patterns.
                            break;
                        }
                    }
                    if (!updated)
                    {
                        FareSelection fareSelection = new FareSelection();
                        fareSelection.addSupplier(supplier);
                        for (Iterator<?> iter = patternList.iterator(); iter.hasNext();)
                        {
                            pattern = (String) iter.next();
                            fareSelection.addFareCode(pattern);
                        }
                        // New selections are appended after any criteria already defined.
                        fareProgram.addCriteria(fareSelection);
                    }
                }
            }
        }
    }

    /**
     * Creates a {@link DataMap} representing a {@link FareProgram} from the supplied <b>key</b>
     * 
     * @param ctx
     *            The site context
     * @param programKey
     *            The fare program key
     * @return The {@link DataMap}
     */
    public static DataMap getFareProgramDefinitionDataMap(SiteContext ctx, String programKey)
    {
        // DataMap instance creation
        DataMap fareProgramDM = new DataMap();

        // Fare program update
        fareProgramDM.put("KEY", programKey);
        // A fresh map holds only KEY, so every database supplier ends up as a new criterion map.
        updateFareProgramDefinitionDataMap(ctx, fareProgramDM);

        // Return
        return fareProgramDM;
    }

    /**
     * Updates the supplied <b>fareProgramDM</b><br>
     * <ul type="circle">
     * <li>The program key in <b>fareProgramDM</b> must be defined</li>
     * <li>If some selection criteria are missing from <b>fareProgramDM</b>, corresponding
     * definitions will be got from the database using the PS stored procedure 'PSGetFareProgramDefinition'</li>
     * <li>If some selection criteria are defined in <b>fareProgramDM</b>, the list of suppliers is never extended. Though
     * fare patterns will be added as required.</li>
     * </ul>
     * 
     * @param ctx
     *            The site context
     * @param fareProgramDM
     *            The {@link DataMap} for the fare program to be updated
     */
    public static void updateFareProgramDefinitionDataMap(SiteContext ctx, DataMap fareProgramDM)
    {
        DataList criteriaDL, supplierDL, patternDL;
        DataMap criterionDM;
        String supplier, pattern, programKey;
        Set<String> patternList;

        programKey = fareProgramDM.getString("KEY");
        if (!StringUtils.isEmpty(programKey))
        {
            // Database search
            Map<String, Set<String>> criteria = extractCriteriaForKey(ctx, programKey);
            if (criteria != null)
            {
                for (Entry<String, Set<String>> criterion : criteria.entrySet())
                {
                    supplier = criterion.getKey();
                    patternList = criterion.getValue();

                    // If the supplier is already defined in a criterion with a single supplier definition, its fare
                    // patterns are added to that "one supplier FareSelection", otherwise a new one is created.
                    // Note: any FareSelection selects zero, one or more fares from the reference fare list. A
                    // FareProgram contains one or more FareSelection.
                    boolean updated = false;
                    // The list is read again for each supplier so that a list created below for an
                    // earlier supplier is picked up.
                    criteriaDL = fareProgramDM.getDataList("LIST_FARE_CRITERIA");
                    if (criteriaDL != null)
                    {
                        for (int i = 0; i < criteriaDL.size(); i++)
                        {
                            criterionDM = criteriaDL.getDataMapAt(i);
                            if (criterionDM != null)
                            {
                                supplierDL = criterionDM.getDataList("LIST_SUPPLIER");
                                patternDL = criterionDM.getDataList("LIST_FARE_PATTERN");

                                // Suppliers are compared case-insensitively here, and only the
                                // first supplier of a one-element list is checked.
                                if (supplierDL != null && supplierDL.size() == 1
                                        && supplier.equalsIgnoreCase(supplierDL.getStringAt(0))) // One supplier and
                                                                                                 // this supplier
                                {
                                    for (Iterator<?> iter = patternList.iterator(); iter.hasNext();)
                                    {
                                        pattern = (String) iter.next();

                                        // Is the current pattern defined in current criterion ?
                                        boolean patternfound = false;
                                        if (patternDL != null)
                                        {
                                            for (int j = 0; j < patternDL.size() && !patternfound; j++)
                                            {
                                                // Patterns that differ only in case count as already
                                                // present, even though Pattern.matches is
                                                // case-sensitive.
                                                if (pattern.equalsIgnoreCase(patternDL.getStringAt(j)))
                                                {
                                                    patternfound = true;
                                                }
                                            }
                                        }

                                        // Adds the pattern, if needed
                                        if (!patternfound)
                                        {
                                            if (patternDL == null) // is it the first pattern ?
                                            {
                                                patternDL = new DataList();
                                                // The pattern list is created only when the first
                                                // pattern has to be added.
                                                criterionDM.put("LIST_FARE_PATTERN", patternDL);
                                            }
                                            patternDL.add(pattern);
                                        }
                                    }

                                    updated = true;
                                    // Only the first criterion with this single supplier is
                                    // extended.
                                    break;
                                }
                            }
                        }
                    }

                    if (!updated)
                    {
                        criterionDM = new DataMap();
                        supplierDL = new DataList();
                        patternDL = new DataList();

                        if (criteriaDL == null) // is it the first criterion ?
                        {
                            criteriaDL = new DataList();
                            fareProgramDM.put("LIST_FARE_CRITERIA", criteriaDL);
                        }
                        // The map is put in the list before its content is known. It stays empty
                        // if no pattern is added below.
                        criteriaDL.add(criterionDM);

                        supplierDL.add(supplier);
                        for (Iterator<?> iter = patternList.iterator(); iter.hasNext();)
                        {
                            pattern = (String) iter.next();
                            patternDL.add(pattern);
                        }

                        // Supplier and pattern lists are attached together or not at all.
                        if (patternDL.size() > 0)
                        {
                            criterionDM.put("LIST_SUPPLIER", supplierDL);
                            criterionDM.put("LIST_FARE_PATTERN", patternDL);
                        }
                    }
                }
            }
        }
    }

    /**
     * Executes the call to the PS stored procedure 'PSGetFareProgramDefinition' and groups the result set<br>
     * <ul type="circle">
     * <li>retrieve the lines for the supplied program key</li>
     * <li>return the criteria set in a readable format</li>
     * </ul>
     * 
     * @param ctx
     *            The site context
     * @param programKey
     *            The fare program key
     * @return A {@link Map} built as follows, <b>null</b> when no criteria were found :
     *         <p>
     *         <ul type="circle">
     *         <li>Key: airline code (trimmed)</li>
     *         <li>Value: a {@link Set} of regular expressions representing the fare patterns associated to the
     *         supplier</li>
     *         </ul>
     *         </p>
     */
    private static Map<String, Set<String>> extractCriteriaForKey(SiteContext ctx, String programKey)
    {
        // Example rows (P, "AF ", "Y.*"), (P, "AF", "B.*"), (P, "BA", "Y.*") give {AF=[Y.*, B.*],
        // BA=[Y.*]}.
        try
        {
            String supplier, pattern;
            Map<String, Set<String>> criteriaMap;
            Set<String> patternList;

            criteriaMap = new HashMap<String, Set<String>>();

            // Database execution
            Result result = getFareProgramDefinitionFromDB(ctx, programKey);

            // Build step
            if (result != null)
            {
                while (result.next())
                {
                    // The airline code is trimmed so that padded and unpadded codes group under
                    // one key and compare equal during matching.
                    supplier = result.getString(AIRLINE_CODE_INDEX).trim(); // notice the trim()
                    // Patterns are kept as returned, without trimming. The set drops exact
                    // duplicates per supplier.
                    pattern = result.getString(PATTERN_INDEX);

                    if (criteriaMap.containsKey(supplier))
                    {
                        patternList = criteriaMap.get(supplier);
                        patternList.add(pattern);
                    }
                    else
                    {
                        patternList = new HashSet<String>();
                        patternList.add(pattern);
                        criteriaMap.put(supplier, patternList);
                    }
                }
            }

            // Return
            return criteriaMap.isEmpty() ? null : criteriaMap;
        }
        catch (SQLException sqlEx)
        {
            // This catches SQL errors raised while reading rows. Errors from the call itself are
            // handled in getFareProgramDefinitionFromDB.
            s_logger.error("Error while trying iterate over results from '" + NO_SL_GET_FARE_PROGRAM_DEFINITION
                    + "' with Program " + programKey, sqlEx);
            return null;
        }
    }

}
