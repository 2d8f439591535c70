package com.dalrotia.ocg.standard.business.farecommon.businessresponse;

import com.dalrotia.ocg.framework.businesscontext.BusinessResponseImpl;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FlowSignatureDataMapBuilder;
import com.dalrotia.ocg.standard.objectmodel.farecommon.FareObjectModelInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Map;

/**
 * The Class AbstractFareCommonBeanResponse. Base class for Fare business layer BusinessResponse classes.
 */

public abstract class AbstractFareCommonBeanResponse extends BusinessResponseImpl
        implements
            FareBeanResponseInterface,
            DataMapConvertible {

    /** The business response object we wrap. */
    protected FareObjectModelInterface m_fareObjectRoot;

    /** The object to datamap builder to use when building final datamap. */
    protected DataMapBuilderInterface  m_dataMapBuilder;

    /** The context to use when building the datamap equivalent of m_fareObjectRoot. */
    protected DataMapBuilderContext    m_dataMapBuilderContext;

    /** The status of the BusinessResponse, calculated based on return errorList. */
    protected String                   m_status;

    /** The datamap object returned by toDataMap. */
    protected DataMap                  m_outputDataMap;

    /**
     * Initializes the response and computes its status.
     * 
     * @param fareObjectRoot
     *            the fare object root
     * @param dataMapBuilderContext
     *            the data map builder context
     * @param dataMapBuilder
     *            the data map builder
     * @param errorList
     *            the error list
     */
    protected void initialize(FareObjectModelInterface fareObjectRoot, DataMapBuilderContext dataMapBuilderContext,
            DataMapBuilderInterface dataMapBuilder, ErrorList errorList) {

        m_fareObjectRoot = fareObjectRoot;
        m_dataMapBuilder = dataMapBuilder;
        m_dataMapBuilderContext = dataMapBuilderContext;
        // The error list must be set before computeStatus, which reads it through getErrorList.
        setErrorList(errorList);
        computeStatus();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface#getBeanResponse()
     */
    @Override
    public FareObjectModelInterface getBeanResponse() {
        return m_fareObjectRoot;

    }

    /**
     * Gets the status of the BusinessResponse, calculated based on return errorList.
     * 
     * @return the status of the BusinessResponse, calculated based on return errorList
     */
    protected String getStatus() {
        return m_status;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface#isSuccess()
     */
    @Override
    public boolean isSuccess() {
        // m_status is null until computeStatus runs, so this returns false before initialize.
        return "SUCCESS".equalsIgnoreCase(m_status);
    }

    /**
     * Adds to the datamap specific tags that are not added by the generic datamap builder. Empty by default.
     * 
     * @param outputDM
     *            the output data map
     */
    protected void putSpecificTags(DataMap outputDM) {
    }

    /**
     * Adds to the specified datamap the flow signature tags, built from the DatamapBuilderContext flow signature.
     * 
     * @param outputDM
     *            the datamap to extend with flow signature datamaps
     */
    protected void putFlowSignatureTags(DataMap outputDM) {
        FlowSignature fs = m_dataMapBuilderContext.getFlowSignature();

        // The FLOW_SIGNATURE tag is added only when at least one of the five fields is set.
        // m_dataMapBuilderContext must be non-null here.
        if (fs != null
                && (fs.getTransaction() != null || fs.getTransactionMode() != null || fs.getInitialProduct() != null
                        || fs.getBookingType() != null || fs.getListFeature() != null)) {

            DataMap flowSignatureDM = FlowSignatureDataMapBuilder.getInstanceOf().build(fs);

            outputDM.put("FLOW_SIGNATURE", flowSignatureDM);

        }
    }

    /**
     * Adds to the specified datamap specific tags linked with the error messages.
     * 
     * Currently, this method is provided but its implementation is empty; hence, use it only if you need to extend the
     * datamap with some specific tag linked to an error message.
     * 
     * @param outputDM
     *            the datamap
     */
    protected void putSpecificTagsLinkedWithErrorMessage(DataMap outputDM) {

    }

    /**
     * Sets the status of the BusinessResponse, calculated based on errorList.
     */
    protected void computeStatus() {
        String status;
        ErrorList errorList = getErrorList();
        // Only errors matched by isThere("E") make the status FAIL. A null list, or a list without
        // such entries, gives SUCCESS.
        if (errorList == null || !errorList.isThere("E")) {
            status = "SUCCESS";
        } else {
            status = "FAIL";
        }
        m_status = status;
    }

    /**
     * Converts the m_fareObjectRoot to a DataMap; the main data structure used in IN and OUT DM.
     * 
     * Does NOT convert errorList : this is done by toDataMap(SiteContext).
     * 
     * If m_outputDataMap is set, it is returned as is. In failure cases, an empty DataMap is used, which is then
     * marked with TX_STATUS FAIL.
     * 
     * @return a datamap
     */
    protected DataMap toDataMap() {
        DataMap result = null;

        // A preset m_outputDataMap is returned untouched. It gets no TX_STATUS and no extra tags,
        // and toDataMap(SiteContext) also skips error mapping for it.
        if (m_outputDataMap != null) {
            result = m_outputDataMap;
        } else {
            if (isSuccess()) {
                // The builder runs only on success. m_fareObjectRoot must then be an Entity, or
                // the cast throws ClassCastException.
                result = m_dataMapBuilder.build((Entity) m_fareObjectRoot, m_dataMapBuilderContext);
            } else {
                result = new DataMap();
            }
            // Subclass and flow signature tags are put after TX_STATUS, so they can override any
            // key written before them.
            result.put("TX_STATUS", getStatus());
            putSpecificTags(result);
            putFlowSignatureTags(result);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface#toDataMap(com.dalrotia
     * .ocg.framework.sitecontext.SiteContext)
     */
    @Override
    public DataMap toDataMap(SiteContext siteContext) {
        DataMap outputDM = toDataMap();
        ErrorList errorList = this.getErrorList();
        // Errors are mapped only onto a freshly built datamap, never onto a preset one.
        if (m_outputDataMap == null) {
            if (errorList != null) {
                errorList.map(outputDM, siteContext);
                putSpecificTagsLinkedWithErrorMessage(outputDM);
            }
        }

        return outputDM;
    }

    /**
     * {@inheritDoc}
     */

    @SuppressWarnings("unchecked")
    public DataMap toDataMap(Map cache) { // 'cache' is not used.
        // This path never maps the error list. The result carries TX_STATUS but no error tags.
        return toDataMap();
    }

    /**
     * {@inheritDoc} / Not used method
     */
    @SuppressWarnings("unchecked")
    public void fillFromDataMap(DataMap dm, Map cache) {

        // This always throws. Building a response from a datamap is not supported.
        throw new UnsupportedOperationException("Fare business layer never uses datamaps... Method not needed");

    }

}
