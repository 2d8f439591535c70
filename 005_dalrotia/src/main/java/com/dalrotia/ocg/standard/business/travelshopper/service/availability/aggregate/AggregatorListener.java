package com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;

import java.io.Serializable;

/**
 * Interface defining methods that are notified by the proposal aggregators.
 */
public interface AggregatorListener extends Serializable {

    /**
     * The proposal aggregator has aggregated a new proposal
     * @param proposal the aggregated proposal
     * @param resultContext description of the result (tab, panel, product type) and the aggregated proposal's source
     *                      (which response it comes from)
     */
    void aggregatingNewResult(AvailabilityProposal proposal, ResultContext resultContext);

    /**
     * The proposal aggregator has aggregated an existing proposal
     * @param proposal the aggregated proposal
     * @param resultContext description of the result (tab, panel, product type) and the aggregated proposal's source
     *                      (which response it comes from)
     */
    void aggregatingExistingResult(AvailabilityProposal proposal, ResultContext resultContext);
    
    /**
     * This class is used to provide context information about a new/an updated result which is instance of
     * {@link AvailabilityProposal}. Includes the tab and panel of the result, the corresponding product type (panel's)
     * and the {@link AvailabilityTransactionReference} of the response the result comes from.
     */
    class ResultContext {
        
        /** The tab of the result */
        private DayProposal m_tab;
        
        /** The panel of the result */
        private Panel m_panel;
        
        /** The product type corresponding to the panel */
        private ProductTypeEnum m_productType;
        
        /** The transaction reference of the source of the result */
        private AvailabilityTransactionReference m_newSource;

        /**
         * Constructor.
         * @param tab the tab
         * @param panel the panel
         * @param productType the product type
         * @param newSource the availability transaction reference
         */
        public ResultContext(DayProposal tab, Panel panel, ProductTypeEnum productType, 
                             AvailabilityTransactionReference newSource) {
            // As a class nested in an interface, ResultContext is implicitly public and static. It
            // has no setters, so the values given here, null included, are fixed for its lifetime.
            super();
            this.m_tab = tab;
            this.m_panel = panel;
            this.m_productType = productType;
            // Identifies the response the proposal came from, which can differ from the source of
            // an already aggregated proposal.
            this.m_newSource = newSource;
        }

        /**
         * @return the tab
         */
        public DayProposal getTab() {
            return m_tab;
        }

        /**
         * @return the panel
         */
        public Panel getPanel() {
            return m_panel;
        }

        /**
         * @return the productType
         */
        public ProductTypeEnum getProductType() {
            return m_productType;
        }

        /**
         * @return the newSource
         */
        public AvailabilityTransactionReference getNewSource() {
            return m_newSource;
        }
    }
}
