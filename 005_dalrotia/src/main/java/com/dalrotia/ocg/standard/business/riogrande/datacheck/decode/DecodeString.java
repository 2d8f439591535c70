package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decode a String
 */
public class DecodeString extends RgDataFieldCheck {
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
    public DecodeString(final String inTag, final boolean mandatory, final String outTag, final boolean mapsOutput) {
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
        // Nothing is added to the error list; a failure shows only as a false return.
        boolean success = true;
        final String str = dataMap.getString(this.getInTag());
        // A missing string fails only when mandatory. Otherwise the result is true and nothing is
        // mapped.
        if (str == null) {
            if (this.isMandatory()) {
                success = false;
                return success;
            }
        }

        // The output key is outTag when set, else inTag. An absent value writes nothing, so an
        // existing entry under that key is kept.
        if (this.isMappingOutput()) {
            if (str != null) {
                if (this.getOutTag() != null) {
                    outputDataMap.put(this.getOutTag(), str);
                }
                else {
                    outputDataMap.put(this.getInTag(), str);
                }

            }
        }

        return success;
    }

}
