package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Returns a Float Object if it represent a Tax
 */
public class DecodeTax extends RgDataFieldCheck {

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
    public DecodeTax(final String inTag, final boolean mandatory, final String outTag, final boolean mapsOutput) {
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
        // The error list is never written to; a failure shows only as a false return.
        boolean success = true;
        // The tax is read with getFloat, so the output holds a Float.
        final Float tax = dataMap.getFloat(this.getInTag());
        // A missing tax fails only when mandatory. An optional missing tax returns true and maps
        // nothing.
        if (tax == null) {
            if (this.isMandatory()) {
                success = false;
                return success;
            }
        }

        // The tax goes under outTag when set, else under inTag. Nothing is written when it is
        // absent.
        if (this.isMappingOutput()) {
            if (tax != null) {
                if (this.getOutTag() != null) {
                    outputDataMap.put(this.getOutTag(), tax);
                }
                else {
                    outputDataMap.put(this.getInTag(), tax);
                }
            }
        }

        return success;
    }

}
