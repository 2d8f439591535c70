/*
 * Declares one boolean query reporting whether the TpTpcfaring feature code applies.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.air;

public interface IFeatureHelper {

    public boolean isFeatureCodeTpTpcfaring();

}
