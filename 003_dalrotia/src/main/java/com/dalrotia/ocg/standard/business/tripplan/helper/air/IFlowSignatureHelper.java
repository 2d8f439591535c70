/*
 * Declares access to the array of feature helpers attached to a flow signature.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.air;

public interface IFlowSignatureHelper  {

    public IFeatureHelper[] getListFeatureHelper();
}
