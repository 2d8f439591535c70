package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;

/**
 * Decode a segment carrier
 */
public class DecodeSegCarrier extends RgDataMapCheck {

    /**
     * @param inTag
     *            The name of the tag of the field in request
     * @param outTag
     *            The name of the tag of the output field.
     * @param mandatory
     *            Is the field mandatory
     * @param mapsOutput
     *            Should the value be mapped in the output
     */
    public DecodeSegCarrier(final String inTag, final String outTag, final boolean mandatory, final boolean mapsOutput) {
        // Each segment carrier entry must hold CARRIER. Its value is copied to the output under
        // the same tag.
        super(inTag, outTag, mandatory, mapsOutput);
        this.addCheck(new DecodeString("CARRIER", true, "CARRIER", true));
    }

}
