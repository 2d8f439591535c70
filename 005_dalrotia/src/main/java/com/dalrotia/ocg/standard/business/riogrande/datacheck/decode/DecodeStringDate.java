package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Decode a Date.
 */
public class DecodeStringDate extends RgDataFieldCheck {
    /**
     * @param inTag
     *            The name of the tag of the field in request
     * @param mandatory
     *            Is the field mandatory
     * @param outTag
     *            The name of the output tag of the field. If missing, inTag will be used.
     * @param mapsOutput
     *            Should the value be mapped in the output
     */
    public DecodeStringDate(final String inTag, final boolean mandatory, final String outTag, final boolean mapsOutput) {
        super(inTag, mandatory, outTag, mapsOutput);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataCheck#doCheck(com.dalrotia.ocg.util.dictionary
     * .DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
     * com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(final DataMap dataMap, final ErrorList errorList, final SiteContext ctx,
            final DataMap outputDataMap) {
        // The value is read with getDate, so a java.util.Date, not the request string, is put in
        // the output.
        boolean success = true;
        final Date myDate = dataMap.getDate(this.getInTag());
        // A missing date fails only when mandatory. An optional missing date returns true and maps
        // nothing.
        if (myDate == null) {
            if (this.isMandatory()) {
                success = false;
                return success;
            }
        }

        // The date goes under outTag when set, otherwise under inTag. Nothing is written when the
        // date is absent.
        if (this.isMappingOutput()) {
            if (myDate != null) {
                if (this.getOutTag() != null) {
                    outputDataMap.put(this.getOutTag(), myDate);
                }
                else {
                    outputDataMap.put(this.getInTag(), myDate);
                }
            }
        }

        return success;
    }

}
