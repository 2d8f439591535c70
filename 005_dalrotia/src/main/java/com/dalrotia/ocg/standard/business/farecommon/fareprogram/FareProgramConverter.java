package com.dalrotia.ocg.standard.business.farecommon.fareprogram;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgramOperationEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * Converts {@link FareProgram} instances to and from {@link DataMap}. This implementation dedicated
 * to communication with the SHELL.<br>
 * Note: in the following comments "$request$" stands for any operation involving a fare program
 * <p>
 * The following settings are handled:<br>
 * <br>
 * <u> From the <b>List of settings</b> of a SHELL <b>$request$</b> message </u><br>
 * <ul type="circle">
 * <li>'$FareProgramList$': contains a list of fare program definition structures</li>
 * </ul>
 * <u>From the <b>FareProgramDefinition</b> structure</u><br>
 * <ul type="circle">
 * <li>'Key': the key of the fare program</li>
 * <li>'Criteria' (repeating): a list of structures composed of:
 * <ul type="number">
 * <li>'Supplier': a list of supplier codes</li>
 * <li>'Pattern': a list of regular expressions used to test the fare basis of an itinerary</li>
 * </ul>
 * </li>
 * <li>'Operation': a list of fare program operations (e.g.: flag)</li>
 * </ul>
 * </p>
 */
public class FareProgramConverter
{

    /**
     * Converts a {@link FareProgram} instance into a {@link DataMap}.
     * 
     * @param fareProgram
     *            The {@link FareProgram} instance to convert.
     * @return The resulting {@link DataMap}.
     */
    public static DataMap SEM2DataMap(FareProgram fareProgram)
    {
        // Output keys are KEY, LIST_OPERATION and LIST_FARE_CRITERIA, the same keys DataMap2SEM
        // reads, so the two methods round-trip.
        Iterator<?> itCriteria;
        DataMap programDM, criterionDM;
        DataList criteriaDL, supplierDL, fareCodeDL, operationDL;

        programDM = new DataMap();

        String key = fareProgram.getKey();
        // An empty or null key is omitted, so DataMap2SEM leaves the key of the rebuilt program
        // unset.
        if (!StringUtils.isEmpty(key))
        {
            programDM.put("KEY", fareProgram.getKey());
        }

        // LIST_OPERATION is written only when there is at least one operation; DataMap2SEM treats
        // a missing list as no operations.
        if (fareProgram.getOperationsSize() > 0) // e.g: $flag$
        {
            operationDL = new DataList();
            programDM.put("LIST_OPERATION", operationDL);

            for (Iterator<?> itOperation = fareProgram.getOperationsIterator(); itOperation.hasNext();)
            {
                // Operations are stored by enum name, and DataMap2SEM recognises only the FORCE
                // and FLAG names.
                operationDL.add(((FareProgramOperationEnum) itOperation.next()).name());
            }
        }

        if (fareProgram.getCriteriaSize() > 0) // at least one fare selection criteria
        {
            criteriaDL = new DataList();
            programDM.put("LIST_FARE_CRITERIA", criteriaDL);

            for (itCriteria = fareProgram.getCriteriaIterator(); itCriteria.hasNext();)
            {
                FareSelection criterion = (FareSelection) itCriteria.next();
                criterionDM = new DataMap();
                // The criterion map is added even if it gets neither suppliers nor patterns, so an
                // empty criterion is rebuilt as an empty FareSelection.
                criteriaDL.add(criterionDM);

                if (criterion.getSuppliersSize() > 0)
                {
                    supplierDL = new DataList();
                    criterionDM.put("LIST_SUPPLIER", supplierDL);

                    for (Iterator<?> iter = criterion.getSuppliersIterator(); iter.hasNext();)
                    {
                        supplierDL.add((String) iter.next());
                    }
                }

                if (criterion.getFareCodesSize() > 0)
                {
                    fareCodeDL = new DataList();
                    criterionDM.put("LIST_FARE_PATTERN", fareCodeDL);

                    for (Iterator<?> iter = criterion.getFareCodesIterator(); iter.hasNext();)
                    {
                        fareCodeDL.add((String) iter.next());
                    }
                }
            }
        }

        return programDM;
    }

    /**
     * Converts a {@link DataMap} into a {@link FareProgram} instance.
     * 
     * @param programDM
     *            The {@link DataMap} to convert.
     * @return The resulting {@link FareProgram}.
     */
    public static FareProgram DataMap2SEM(DataMap programDM)
    {
        String key;
        DataList operationDL;
        int i, j;
        FareProgram fareProgram;
        DataList criteriaDL, supplierDL, fareCodeDL;

        fareProgram = new FareProgram();

        key = programDM.getString("KEY");
        operationDL = programDM.getAsDataList("LIST_OPERATION");
        criteriaDL = programDM.getAsDataList("LIST_FARE_CRITERIA");

        if (!StringUtils.isEmpty(key))
        {
            fareProgram.setKey(key);
        }

        if (operationDL != null)
        {
            // Names are compared case-sensitively with the enum names; any other string is dropped
            // and a repeated name is added once per occurrence.
            for (i = 0; i < operationDL.size(); i++)
            {
                if (FareProgramOperationEnum.FORCE.name().equals(operationDL.get(i)))
                {
                    fareProgram.addOperation(FareProgramOperationEnum.FORCE);
                }
                if (FareProgramOperationEnum.FLAG.name().equals(operationDL.get(i)))
                {
                    fareProgram.addOperation(FareProgramOperationEnum.FLAG);
                }
            }
        }

        if (criteriaDL != null)
        {
            for (i = 0; i < criteriaDL.size(); i++)
            {
                FareSelection criterion = new FareSelection();
                // The criterion is attached before it is filled. If it has no LIST_FARE_PATTERN it
                // never matches in FareProgramMatcher, because a match needs at least one fare
                // code.
                fareProgram.addCriteria(criterion);

                supplierDL = criteriaDL.getDataMapAt(i).getAsDataList("LIST_SUPPLIER");
                if (supplierDL != null)
                {
                    for (j = 0; j < supplierDL.size(); j++)
                    {
                        criterion.addSupplier(supplierDL.getStringAt(j));
                    }
                }

                fareCodeDL = criteriaDL.getDataMapAt(i).getAsDataList("LIST_FARE_PATTERN");
                if (fareCodeDL != null)
                {
                    for (j = 0; j < fareCodeDL.size(); j++)
                    {
                        criterion.addFareCode(fareCodeDL.getStringAt(j));
                    }
                }
            }
        }

        return fareProgram;
    }
}
