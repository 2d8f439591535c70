package com.dalrotia.ocg.standard.business.travelshopper.service.elementdetail;

import com.dalrotia.ocg.objectmodel.travelshopper.request.ElementDetailInput;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.CollectionsUtil;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationFinder;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.ElementDetailOutput;

import java.util.List;

/**
 * Builds the element detail output from the stored availability recommendations.
 * 
 */
public class ElementDetailProcess
{
    
    /**
     * Process the service request to produce an output
     */
    public ElementDetailOutput process(ProcessContext processContext,
        ElementDetailInput input)
    {
        ElementDetailOutput output = new ElementDetailOutput();
        // A single identifier is searched, so at most the first result is used below; an empty
        // result leaves the output empty.
        List searchResult = RecommendationFinder.retrieveRecommendations(
            input.getTicket(),
            CollectionsUtil.singleElementList(new ElementDetailRecommendationIdentifier(input)),
            false,
            processContext.getAvailability());
        if (!searchResult.isEmpty())
        {
            updateElementDetailResponse(input, ((RecommendationFinder.Result)searchResult.get(0)).recoFound, output);
        }
        return output;
    }
    
    /**
     * Build the element detail output
     * @param input the element detail request
     * @param reco the recommendation found
     * @param response the output to update
     */
    private void updateElementDetailResponse(ElementDetailInput input,
        RecommendationFinder.Result.RecommendationFound reco, ElementDetailOutput response)
    {
        // A result without a found recommendation leaves the output unchanged.
        if (reco == null) { return; }
    
        int nbElementRequested = input.getElementRefsSize();
        // Bounded by both the found elements and the requested reference count; for example 5
        // found and 3 requested adds at most 3 elements.
        for (int i = 0; i < reco.m_recoElements.length && i < nbElementRequested; ++i)
        {
            // Null slots are skipped, so the output may hold fewer elements than requested.
            if (reco.m_recoElements[i] != null) {
            	response.getElementDetailOutput().addElement(
            			reco.m_recoElements[i].m_availElement);
            }
        }
    }
    
}
