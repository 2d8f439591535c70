package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Returns a Integer Object if it represent a ref
 */
public class DecodeRef extends RgDataFieldCheck {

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
    public DecodeRef(final String inTag, final boolean mandatory, final String outTag, final boolean mapsOutput) {
        // Only the tags and flags are stored here; all decoding happens in doCheck.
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
        // The error list is never written to; a failure is reported only through the return value.
        boolean success = true;
        final Integer ref = dataMap.getInteger(this.getInTag());
        // A missing ref fails only when the field is mandatory. An optional missing ref still
        // returns true and maps nothing.
        if (ref == null) {
            if (this.isMandatory()) {
                success = false;
                return success;
            }
        }

        // The ref goes under outTag when one is set, otherwise under inTag. Nothing is put when
        // the ref is absent, so any entry already under that key is left as it is.
        if (this.isMappingOutput()) {
            if (ref != null) {
                if (this.getOutTag() != null) {
                    outputDataMap.put(this.getOutTag(), ref);
                }
                else {
                    outputDataMap.put(this.getInTag(), ref);
                }
            }
        }

        return success;
    }

}
