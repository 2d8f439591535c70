/*
 * Adds CO2 emission figures to availability results when the request asks for them. postProcess
 * keeps the site context and walks panels down to their segments, either directly for single fares
 * or through day tabs and combining solutions. It makes one CO2 service lookup per air or rail
 * availability class and attaches each value found in kilograms.
 */
package com.dalrotia.ocg.standard.business.faredriven.output;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.common.dimension.WeightUnit;
import com.dalrotia.ocg.objectmodel.common.journey.CO2Emission;
import com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.train.TrainProductClass;
import com.dalrotia.ocg.standard.business.co2.ICO2Utility;
import com.dalrotia.ocg.standard.business.co2.service.impl.AeTM.ICO2ServiceAeTMImpl;
import com.dalrotia.ocg.standard.business.farecommon.util.ProductCabinToCO2CabinHandler;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PostProcessor;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class implements a PostProcessor that updates the final solutions with CO2 emission information. 
 * CO2 service is called with the information found in each solution.
 */
public class FareDrivenCO2EmissionOutputUpdater implements PostProcessor
{
    private static final Logger s_logger = LoggerFactory.getLogger(FareDrivenCO2EmissionOutputUpdater.class);
    
    /**
     * Set by postProcess before any lookup and read by getCO2ValueFromICO2Service. Calling the
     * update methods directly, without postProcess, uses the value left by the previous call, or
     * null on the first.
     */
    private SiteContext m_siteContext;
    
    protected boolean isCO2EmissionIncluded(ProviderAvailabilityInput request)
    {
        // When this is false, updateFromOutput returns before touching any panel.
        return request.getProductPreference().getCalculateCO2Emission();
    }

    @Override
    public void postProcess(Transaction currentTransaction, Collection previousTransactions, ErrorList errorList, SiteContext siteContext)
    {
        // The input is cast without a check, so an availability output must come with a
        // ProviderAvailabilityInput.
        if (currentTransaction.getOutput() instanceof ProviderAvailabilityOutput == false)
        {
            return;
        }
        
        m_siteContext = siteContext;
        
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("Start of CO2 Emission update.");
        }
        
        updateFromOutput((ProviderAvailabilityOutput)currentTransaction.getOutput(), (ProviderAvailabilityInput)currentTransaction.getInput());
        
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("End of CO2 Emission update.");
        }
    }
    
    protected void updateFromOutput(ProviderAvailabilityOutput output, ProviderAvailabilityInput request)
    {
        if (!isCO2EmissionIncluded(request))
        {
            return;
        }

        Iterator panelIter = output.getPanelsIterator();
        while (panelIter.hasNext())
        {
            Panel panel = (Panel)panelIter.next();
            // A panel with direct elements holds single fares. Otherwise the groups are reached
            // through tabs, then proposals, then their solution.
            if (panel.getElementsSize() > 0)//Single fare
            {
                Iterator it = panel.getElementsIterator();
                while(it.hasNext())
                {
                    ProposedElementGroup proposedElementGroup = (ProposedElementGroup)it.next();
                    updateFromProposedElementGroup(proposedElementGroup);
                }
            }
            else 
            {
                // combinable fares
                Iterator tabsIterator = panel.getTabsIterator();
                while (tabsIterator.hasNext())
                {
                    DayProposal tab = (DayProposal)tabsIterator.next();
                    Iterator proposalsIterator = tab.getProposalsIterator();
                    while (proposalsIterator.hasNext())
                    {
                        AvailabilityProposal proposal = (AvailabilityProposal)proposalsIterator.next();
                        // The cast assumes every proposal in a tab carries a
                        // CombiningAvailabilitySolution.
                        CombiningAvailabilitySolution solution = (CombiningAvailabilitySolution)proposal.getSolution();
                        
                        Iterator proposedElementGroupIterator = solution.getElementsIterator();
                        while (proposedElementGroupIterator.hasNext())
                        {
                            ProposedElementGroup proposedElementGroup = (ProposedElementGroup)proposedElementGroupIterator.next();
                            updateFromProposedElementGroup(proposedElementGroup);
                        }
                    }
                }
            }
        }
    }

    protected void updateFromProposedElementGroup(ProposedElementGroup proposedElementGroup)
    {
        // Every segment of every proposed element is visited, so a segment shared by several
        // elements is updated once per element.
        Iterator elementsIterator = proposedElementGroup.getProposedElementsIterator();
        while (elementsIterator.hasNext())
        {
            AvailabilityElementInfo element = (AvailabilityElementInfo)elementsIterator.next();
            Iterator segmentIter = element.getSegmentsIterator();
            while (segmentIter.hasNext())
            {
                AvailabilitySegmentInfo availSegment = (AvailabilitySegmentInfo) segmentIter.next();
                updateFromAvailabilitySegmentInfo(availSegment);
            }
        }
    }
    
    protected void updateFromAvailabilitySegmentInfo(AvailabilitySegmentInfo availSegment)
    {
        // The origin and destination location codes are the route key sent to the CO2 service.
        TransportationSegment segment = (TransportationSegment)availSegment.getSegment();
        String ori = segment.getFrom().getLocation().getLocation().getCode();
        String dest = segment.getTo().getLocation().getLocation().getCode();
        
        // One lookup runs per availability class. For example, an air segment offering economy and
        // business classes triggers two calls and can receive two CO2Emission entries.
        Iterator availIter = availSegment.getAvailabilitiesIterator();
        while(availIter.hasNext())
        {
            String cabin = null;
            ICO2Utility.TransportType myTransportType = null;
            ResultProductClass cabinClass = (ResultProductClass)availIter.next();
            if (cabinClass instanceof AirProductClass)
            {
                myTransportType = ICO2Utility.TransportType.AIR;
                cabin = ((AirProductClass)cabinClass).getCabin().getCode();
            }
            else if (cabinClass instanceof TrainProductClass)
            {
                myTransportType = ICO2Utility.TransportType.RAIL;
                cabin = ((TrainProductClass)cabinClass).getCabin().getCode();
            }
            else
            {
                // A class that is neither air nor train stops the loop for this segment, so later
                // classes on the same segment get no emission. Other segments still continue.
                return ;
            }
            
            // The product cabin code is translated into the CO2 service's cabin class for the
            // chosen transport type.
            Integer cO2Val = getCO2ValueFromICO2Service(ori, dest, myTransportType, ProductCabinToCO2CabinHandler.getCO2Cabin(myTransportType, cabin));
            // A null value means the service had no figure, and nothing is added.
            if (cO2Val != null)
            {
                // The integer value becomes a whole-kilogram quantity. For example, 85 becomes a
                // CO2Emission of 85 kilograms.
                BigDecimal cO2 = new BigDecimal(cO2Val.intValue());
                CO2Emission cO2Emission = new CO2Emission(); 
                cO2Emission.setUnit(WeightUnit.KILOGRAMS);
                cO2Emission.setQuantity(cO2);
                availSegment.addCO2Emission(cO2Emission);
            }
        }
    }
    
    /**
     * Get CO2 data from the CO2 service
     * 
     * @param ori Origin of segment
     * @param dest Destination of segment
     * @param myTransportType vehicle type (air, rail, etc.)
     * @param cabinClass Cabin class
     * @return CO2 level for given data, or null if the service returns none
     */
    protected Integer getCO2ValueFromICO2Service(String ori, String dest, ICO2Utility.TransportType myTransportType, ICO2Utility.CabinClass cabinClass)
    {
        // The service is looked up on every call.
        ICO2ServiceAeTMImpl service = ObjectFactoryService.instance(ICO2ServiceAeTMImpl.class);
        
        // The data set is chosen per site context and transport type, so air and rail lookups can
        // use different data.
        String dataSetId = service.retrieveDataSetId(m_siteContext, myTransportType);

        return service.getCO2Data(ori, dest, myTransportType, dataSetId, cabinClass);
    }
}
