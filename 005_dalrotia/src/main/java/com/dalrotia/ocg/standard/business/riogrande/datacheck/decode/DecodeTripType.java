package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decode a Trip Type
 */
public class DecodeTripType extends RgDataFieldCheck {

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
    public DecodeTripType(final String inTag, final boolean mandatory, final String outTag, final boolean mapsOutput) {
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
        // Any non-null string is accepted. The value is not checked against a set of trip types.
        boolean success = true;
        final String tripType = dataMap.getString(this.getInTag());
        // A missing trip type fails only when mandatory. When optional, the result is true and
        // nothing is mapped.
        if (tripType == null) {
            if (this.isMandatory()) {
                success = false;
                return success;
            }
        }

        // The output key is outTag when set, otherwise inTag. An absent value leaves any existing
        // entry untouched.
        if (this.isMappingOutput()) {
            if (tripType != null) {
                if (this.getOutTag() != null) {
                    outputDataMap.put(this.getOutTag(), tripType);
                }
                else {
                    outputDataMap.put(this.getInTag(), tripType);
                }
            }
        }

        return success;
    }

}
