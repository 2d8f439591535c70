package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class extends the <code>BackedUpGlobalList</code> to retrieve the
 * global list of corporate numbers mapped to their cabin IDs, for either
 * the backup or non backup process (depending on the flag passed as
 * a parameter in the constructor).
 */
public class CorporateCodeGlobalList extends BackedUpGlobalList {

    /** Defines the logger for this class. */
    private static Logger s_logger = LoggerFactory.
            getLogger(CorporateCodeGlobalList.class);

    /** The name of the Global List for corporate numbers. */
    private static final String GL_SITE_CORPORATE_NUMBER_OPTION =
        "SITE_CORPORATE_NUMBER_OPTION";

    /** The name of the Global List for backup corporate numbers. */
    private static final String GL_SITE_BACKUP_CORPORATE_NUMBER_OPTION =
        "SITE_BACKUP_CORPORATE_NUMBER_OPTION";

    /** The index of the first column of the Global List (CABIN_ID). */
    private static final int GL_CORPO_NUMB_CABINID_INDEX = 0;

    /** The index of the column holding the corporate number. */
    private static final int GL_CORPO_NUMB_NUMBER_INDEX = 1;

    /** The number of digits in a corporate number. */
    private static final int GL_CORPO_NUMB_MAX_LENGTH = 6;


    /**
     * The flag decides whether the backup or the standard Global List name is used.
     */
    public CorporateCodeGlobalList(boolean bIsBackUpProcess) {
        super(bIsBackUpProcess);
    }

    /**
     * Gets the list of corporate numbers for the backup or standard
     * process, both for the desired cabin id.
     *
     * @param p_siteCtx A handle to the site context
     * @param p_cabinId The desired cabinId.
     * @return A List<String> containing the list of
     *              corporate numbers for the desired cabinId.
     *         Returns null if no corporate number is found for this cabinId.
     * @throws FareInvalidConfigException if a corporate number value stored in
     *         the DB is invalid. A corporate number must ALWAYS be
     *         exactly 6 digits ! Shorter values are left-padded with zeros.
     */
    public List getCorporateNumbers(SiteContext p_siteCtx,
            int p_cabinId) throws FareInvalidConfigException {

        // Stays null, not empty, when no row matches the cabin, so callers must check for null.
        List result = null;

        DataList glCorporateNumbersOptions = getGlobalList(p_siteCtx);

        for (Iterator rowIter = glCorporateNumbersOptions.iterator();
                rowIter.hasNext();) {
            DataList row = (DataList) rowIter.next();
            // The cabin column must hold a decimal integer. Otherwise Integer.parseInt throws
            // NumberFormatException, which is not wrapped in the config exception.
            if (p_cabinId ==
                Integer.parseInt(row.getStringAt(GL_CORPO_NUMB_CABINID_INDEX))) {
                // found a match for the cabin
                // let's put the corporate number of this row into the
                // result list
                String number = row.getStringAt(GL_CORPO_NUMB_NUMBER_INDEX);

                // Rejects any non-digit character and anything longer than six digits. Shorter
                // values are accepted and padded below.
                if (!number.matches("[0-9]*") ||
                        number.length() > GL_CORPO_NUMB_MAX_LENGTH) {
                    // The value in DB is invalid: raise an exception.
                    throw new FareInvalidConfigException(
                            "The value stored (" + number +
                            ")in DB should be a " + GL_CORPO_NUMB_MAX_LENGTH +
                            "-digit number !", null,
                        new EventLogItem(7,
                                "FARE COMMAND AND OPTIONS"));
                } else {
                    // The list is created on the first valid match, so null still means "no
                    // corporate number for this cabin".
                    if (result == null) {
                        // If result is null for this cabinId:
                        // initialize it.
                        result = new LinkedList();
                    }
                    // Left-pads with zeros to exactly six digits, for example "42" becomes
                    // "000042".
                    for (; number.length() < GL_CORPO_NUMB_MAX_LENGTH;
                        number =  "0" + number) {}
                    // Rows keep their Global List order. Duplicate numbers are kept.
                    result.add(number);
                }
            }
        }

        return result;
    }

    /**
     * Specify which GlOBAL LIST to use for this process. This process returns
     * the GL Name of the backup process,
     *
     * @return the Global List name for backup corporate numbers
     */
    @Override
    protected String getBackupProcessListName() {
        return GL_SITE_BACKUP_CORPORATE_NUMBER_OPTION;
    }

    /**
     * Specify which GLOBAL LIST to use for this process. This process returns
     * the GL Name of the standard process,
     *
     * @return the Global List name for (not backup) corporate numbers
     */
    @Override
    protected String getStandardProcessListName() {
        return GL_SITE_CORPORATE_NUMBER_OPTION;
    }
}
