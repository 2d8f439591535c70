/*
 * Routes incoming availability proposals to a product-level grouping that matches the product type
 * of the response being processed, then hands them down a chain of dispatchers. setContext records
 * the product type, and dispatch later reads it. Calling setContext first for each response
 * ensures proposals are filed under the right product type.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.Dispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.DispatcherFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.exceptions.DispatchException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.impl.DayProposalDispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.impl.PanelDispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.impl.ProductAvailabilityDispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalMerger;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions.AvailabilityProposalModellingException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class BasicProductAvailabilityDispatcher extends ProductAvailabilityDispatcher
{

    private static final long serialVersionUID = 3818591141522338140L;

    public static final class Factory implements DispatcherFactory
    {

        private static final long serialVersionUID = 2995363813331555849L;


        public Dispatcher create( AvailabilityProposalMerger merger )
        {
            // The chain runs from product to panel to day proposal, and the innermost dispatcher
            // passes proposals to the given merger.
            return new ProductAvailabilityDispatcher( new PanelDispatcher( new DayProposalDispatcher( merger ) ) );
        }
    }

    public BasicProductAvailabilityDispatcher( Dispatcher nextDispatcher )
    {
        super( nextDispatcher );
    }

    /**
     * Shared between setContext and dispatch. It stays null until setContext runs, so a dispatch
     * before that searches for and creates products with a null type.
     */
    private ProductTypeEnum m_currentProductType = null;

    /** Records the product type of the current response. */
    public void setContext( TransactionalAggregator.ResponseContext context )
    {
        m_currentProductType = context.getProductType();
    }

    public void dispatch( List groupingContext, Collection proposals, Serializable key ) throws DispatchException,
                    AvailabilityProposalModellingException
    {
        // The sub-groupings under this key hold ProductAvailability entries, one per product type
        // that this dispatcher has created.
        Collection products = getOrCreateSubGroupings( key );

        ProductAvailability productTarget = null;
        // The loop stops at the first entry whose type equals the current one. Later duplicates,
        // if any, are never chosen.
        for ( Iterator it = products.iterator(); productTarget == null && it.hasNext(); )
        {
            ProductAvailability p = (ProductAvailability) it.next();
            if ( p.getProductType().equals( m_currentProductType ) )
                productTarget = p;
        }
        // When no entry matches, a new product grouping is created and added to the collection.
        // The next dispatch of the same type then reuses it instead of adding another.
        if ( productTarget == null )
        {
            productTarget = new ProductAvailability();
            productTarget.setProductType( m_currentProductType );
            products.add( productTarget );
        }
        // The chosen product grouping becomes the key for the next dispatcher, so panels are
        // nested under it.
        m_nextDispatcher.dispatch( groupingContext, proposals, productTarget );
    }
}
