/*
 * Base rule for pruning target system paths for one product type and, optionally, one availability
 * service. A subclass supplies getRestriction, the system name a path must contain to be kept.
 * filterTargetSystemPaths removes matching paths that lack it through the caller's iterator.
 * getProductTargetSystems wraps the restriction, computed without a product preference, as a
 * single target definition. Optional linked nodes narrow removal to paths that also contain those
 * nodes.
 */
package com.dalrotia.ocg.standard.business.travelshopper.config.targetsystem;

import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPathDefinition;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class TargetSystemPathRestriction implements Serializable
{
    protected ProductTypeEnum productType;
    protected Connector.Service service;
    /**
     * Stays null when the constructor gets a null or empty array. The filter reads null as no
     * linked-node condition.
     */
    private Set linkedNodes;

    public TargetSystemPathRestriction(ProductTypeEnum productType, Connector.Service service, String[] linkedNodes)
    {
        this.productType = productType;
        this.service = service;
        if (linkedNodes != null && linkedNodes.length > 0)
        {
            this.linkedNodes = new HashSet(linkedNodes.length);
            for (int i = 0; i < linkedNodes.length; i++)
            {
                this.linkedNodes.add(linkedNodes[i]);
            }
        }
    }

    /**
     * Gives the system a path must contain to be kept, or null if matching paths must be removed anyway.
     * @param prodPref the product preference, possibly null
     * @return the required system or null
     */
    public abstract String getRestriction(ProductPreference prodPref);

    /**
     * @return the productType
     */
    public ProductTypeEnum getProductType()
    {
        return productType;
    }

    /**
     * Default implementation which checks the restriction and can be overridden by sub-classes if need be.
     */
    public void filterTargetSystemPaths(final Iterator paths, final ProductPreference prodPref)
    {
        // Computed once for all paths. When it is null, no system name equals it, so every
        // matching path is removed, provided its linked-node condition holds.
        String restriction = getRestriction(prodPref);
        while (paths.hasNext())
        {
            TargetSystemPath path = (TargetSystemPath) paths.next();
            try
            {
                // Index 0 of a path is read as the product type name and index 1 as the connector
                // name, whose descriptor gives the connector's availability service.
                final ConnectorDescriptor connectorDescriptor = ConnectorManager.getInstance().getProviderConnectorDescriptor(path.getSystemAt(1));
                final Connector.Service service = connectorDescriptor.getAvailabilityServiceType();
                
                // Paths of another product type, or of another service when this rule has one, are
                // left untouched. A null service matches any connector.
                if (! ProductTypeEnum.valueOf(path.getSystemAt(0)).equals(productType)
                || (this.service != null && ! service.equals(this.service)))
                {
                    continue;
                }
            }
            catch (UnknownConnectorException e)
            {
                // An unknown connector is reported and its path is kept.
                AssertionFailedHandler.shouldNeverHappen(CoreProcessor.class, e);
                continue;
            }
            // Counts the path's entries that are linked nodes. A path with no restriction entry is
            // removed once this count equals the set size. For example, with {A,B}, the path
            // [AIR,X,A,B] is removed and [AIR,X,A] is kept.
            byte matchingLinkedNodes = 0;
            boolean hasRestriction = false;
            Iterator itp = path.getSystemsIterator();
            while (itp.hasNext())
            {
                String p = (String) itp.next();
                if (p.equals(restriction))
                {
                    hasRestriction = true;
                }
                else if (linkedNodes != null && linkedNodes.contains(p))
                {
                    matchingLinkedNodes ++;
                }
            }
            if (! hasRestriction
            && ((linkedNodes != null && linkedNodes.size() == matchingLinkedNodes) 
             || linkedNodes == null))
            {
                paths.remove();
            }
        }
    }

    /**
     * Returns the product target system corrsponding to the restriction.
     */
    public Collection getProductTargetSystems()
    {
        // A null preference asks for the restriction that applies without input, so a rule that
        // depends on the search type can return null here and yield no target systems.
        String restriction = getRestriction(null);
        if (restriction == null)
        {
            // Shared immutable empty list, so callers must not add to it.
            return Collections.EMPTY_LIST;
        }
        ArrayList list = new ArrayList(1);
        TargetSystemPathDefinition target = new TargetSystemPathDefinition();
        target.setTargetSystem(restriction);
        list.add(target);
        return list;
    }

}
