package com.dalrotia.ocg.standard.business.air.availability.input.misc;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * This class implements a check on the CABIN field.
 * <br>
 * Allowed values are first(F) business(B), new economy(N), economy(E),
 * economy restricted(R) as enabled for the site, or absent (means anything is ok).
 * Any other value is not accepted and an error is returned
 * <br>
 */
public class AllowedCabinCheck extends DataFieldCheck {
    private int m_errorBadValue = 10040;

    public AllowedCabinCheck() {
        super("CABIN");
    }

    /** @see DataFieldCheck#doCheck(DataMap, ErrorList, SiteContext, DataMap) */
    public boolean doCheck(
        DataMap dataMap,
        ErrorList errorList,
        SiteContext ctx,
        DataMap outputDataMap) {
        boolean ret = true;

        String strCabin = dataMap.getString(m_tag);
        if (strCabin != null) {
            // The value must be exactly one character. Otherwise indexOf would also accept runs
            // such as "FB" or "BN". A null cabin always passes.
            if (strCabin.length() != 1 || getAllowedCabins(ctx).indexOf(strCabin) == -1) {
                // cabin not accepted
                ret = false;
                errorList.add(m_errorBadValue, m_tag);
            }
        }

        return ret;
    }

    private String getAllowedCabins(SiteContext ctx) {
        StringBuffer allowedCabins = new StringBuffer();
        // The lookups stop at the first failing parameter. Letters appended before it are kept,
        // and the flags after it are not read.
        try {
            if (ctx.getBooleanParameter("SITE_ALLOW_FIRST")) {
                allowedCabins.append("F");
            }
            if (ctx.getBooleanParameter("SITE_ALLOW_BUS")) {
                allowedCabins.append("B");
            }
            if (ctx.getBooleanParameter("SITE_ALLOW_NEW_ECO")) {
                allowedCabins.append("N");
            }
            if (ctx.getBooleanParameter("SITE_ALLOW_ECO")) {
                allowedCabins.append("E");
            }
            if (ctx.getBooleanParameter("SITE_ALLOW_ECO_REST")) {
                allowedCabins.append("R");
            }
        } catch (RemoteException re) {
            Log.warning(this, "Problem while accessing site context:" + re.toString(), re);
        } catch (KeyNotFoundException knfe) {
            Log.warning(
                this,
                "Problem while retrieving in site context Boolean called \""
                    + knfe.getKey()
                    + "\": "
                    + knfe.toString(),
                knfe);
        }
        // if nothing is set as allowed cabin (for whatever reason)
        // we fall back to first, business and economy
        if (allowedCabins.length() == 0) {
            return "FBE";
        } else {
            return allowedCabins.toString();
        }
    }
}
