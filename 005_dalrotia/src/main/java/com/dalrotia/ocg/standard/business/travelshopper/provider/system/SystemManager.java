package com.dalrotia.ocg.standard.business.travelshopper.provider.system;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.ServiceProvider;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPathDefinition;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.DirectedEdge;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Path;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions.InvalidEdgeException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions.InvalidVertexException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.ConfigurationLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <code>SystemManager</code> stores the systems available to be called
 * and the linkages between them, as a graph. It retrieves them from the
 * configuration.
 * <p>
 * The set of target systems, or target systems composed a product, are
 * named <code>TargetSystemPath</code>.
 */
public final class SystemManager
{
    /**
     * Package visible so that SystemVertex logs through the same logger.
     */
    static Logger s_logger = LoggerFactory.getLogger(SystemManager.class);

    private static volatile SystemManager m_instance = null;

    /**
     * Runs before the constructor, so load finds the configuration already loaded.
     */
    static
    {
        ConfigurationLoader.ensureConfigurationIsLoaded();
    }
    
    /**
     * Created by load only when the Systems node exists; otherwise it stays null.
     */
    private static SystemGraph m_systemGraph;

    /**
     * Returns null until ensureIsLoaded has been called.
     */
    public static SystemManager getInstance()
    {
        return m_instance;
    }
    
    /**
     * Builds the graph on the first call; later calls keep the existing instance.
     */
    public static void ensureIsLoaded()
    {
        if ( m_instance == null )
        {
            m_instance = new SystemManager();
        }
    }
    
    /**
     * Creates a new instance. Loads the available and potential
     * system paths from the configuration file.
     */
    private SystemManager()
    {
        load();
    }
    
    /**
     * <p>
     * Get all possible systems paths starting from the specified root system.
     * </p>
     * <p>A <code>TargetSystemPath</code> is a system path asking for
     * a service.
     * </p>
     * @param rootSystem the system the paths start from.
     * @return the potential target systems to forward the incoming request.
     */
    public Collection getTargetSystemPaths(String rootSystem)
    {
        // A null end vertex asks for every simple path from the root. SystemGraph caches this
        // result per root, so the collection is only read here.
        Collection paths = m_systemGraph.getPossibleSimplePaths(new SystemVertex(rootSystem),
                                                                null);
        
        Collection result = new ArrayList();
        // There is no branching holder, so the built paths carry no subsystem branching.
        convertSystemPathToTargetSystemPath( paths, null, result );
        
        return result;
    }
    
    /**
     * Register a new system to the system graph.
     * @param systemID new system ID.
     * @throws UnmanageableSystemException if the system can't be added to the graph.
     */
    public void registerManagedSystem(String systemID) throws UnmanageableSystemException
    {
        try
        {
            // Registrations lock on the graph. A null or empty ID makes SystemVertex throw
            // IllegalArgumentException, which is rethrown wrapped like a rejected vertex.
            synchronized (m_systemGraph)
            {
                m_systemGraph.addVertex( new SystemVertex(systemID) );
            }
        }
        catch (InvalidVertexException e)
        {
            throw new UnmanageableSystemException(e);
        }
        catch (IllegalArgumentException e)
        {
            throw new UnmanageableSystemException(e);
        }
    }
    
    /**
     * Registers a new system linkage to the system graph
     * so that paths can be computed at run time.
     * @param clientSystemID the system ID for which the supplier side will be added.
     * @param supplierSystemID the system ID which will be associated to the client side.
     * @throws UnmanageableSystemLinkageException if an ID is invalid or the edge can't
     * be added to the graph.
     */
    public void registerManagedSystemLinkage(String clientSystemID, String supplierSystemID) throws UnmanageableSystemLinkageException
    {
        try
        {
            // New vertex objects stand for vertices already in the graph, because SystemVertex
            // equality and hash depend only on the ID.
            SystemVertex client = new SystemVertex(clientSystemID);
            SystemVertex supplier = new SystemVertex(supplierSystemID);
            DirectedEdge linkage = new DirectedEdge(client, supplier);
            synchronized (m_systemGraph)
            {
                m_systemGraph.addEdge(linkage);
            }
        }
        catch (IllegalArgumentException e)
        {
            throw new UnmanageableSystemLinkageException(e);
        }
        catch (InvalidEdgeException e)
        {
            throw new UnmanageableSystemLinkageException(e);
        }
    }

    /** 
     * <p>
     * Get the potential systems paths to forward the client 
     * request to obtain the specified target system. Supports three kinds 
     * of target system definitions:
     *   <ul>
     *     <li><code>TargetSystemPath</code> (missing the root vertex)</li>
     *     <li><code>ServiceProvider</code> (missing the origin vertex)</li>
     *     <li><code>TargetSystemPathDefinition</code> (missing origin vertex and forbidding
     *     some intermediate vertices)</li>
     *   </ul>
     * </p>
     * @param system target systems to check and calculate.
     * @param rootSystem the system the paths start from.
     * @return The potential target systems to forward the incoming request, or
     * an empty collection if no path exists.
     */
    public Collection getTargetSystemPath(TargetSystem system, String rootSystem)
    {
        // Any other kind of TargetSystem reaches the assertion handler and yields an empty list.
        if (system instanceof TargetSystemPath)
        {
            return getTargetSystemPath((TargetSystemPath) system, rootSystem);
        }
        else if (system instanceof ServiceProvider)
        {
            return getTargetSystemPath((ServiceProvider) system, rootSystem);
        }
        else if (system instanceof TargetSystemPathDefinition)
        {
            return getTargetSystemPath((TargetSystemPathDefinition) system, rootSystem);
        }
        else
        {
            AssertionFailedHandler.shouldNeverHappen(this); // to help cope with future changes
            return new ArrayList(0); // makes the compiler happy
        }
    }

    // Prepends the root system to the input 'system' and returns it
    // packed into a Collection.
    private static Collection getTargetSystemPath(TargetSystemPath system, String rootSystem)
    {
        Collection targetSystemPaths = new ArrayList(1);
        // The caller's path is modified in place. Passing the same object twice prepends the root
        // twice.
        system.addSystemAt(0, rootSystem);
        targetSystemPaths.add(system);
        return targetSystemPaths;
    }
    
    // Returns a 'collection of potential paths composed of target systems'
    // after having selected all paths available in the system graph ending with
    // a segment forwarding to the input 'system'.
    private static Collection getTargetSystemPath(ServiceProvider system, String rootSystem)
    {
        // Get the possible paths between the root vertex and the service provider's backend.
        Collection potentialPaths = m_systemGraph.getPossibleSimplePaths(new SystemVertex(rootSystem), 
                                                                         new SystemVertex(system.getBackend()));
        // Exclude the paths that do not go through the service provider.
        SystemVertex serviceVertex = new SystemVertex(system.getService());
        // Paths are removed in place. SystemGraph caches only queries without an end vertex, so
        // its cache is untouched here.
        for (Iterator it = potentialPaths.iterator(); it.hasNext(); )
        {
            Path path = (Path) it.next();
            if (!path.isGoingThrough(serviceVertex))
                it.remove();
        }
        
        Collection targetSystemPaths = new ArrayList(potentialPaths.size());
        // The service provider is the branching holder, so each kept path receives its subsystems.
        convertSystemPathToTargetSystemPath( potentialPaths, system, targetSystemPaths );
        
        return targetSystemPaths;
    }

    // Returns a 'collection of potential paths composed of target systems'
    // after having selected all paths available in the system graph ending with
    // the specified target system associated with required intermediate systems 
    // and NOT containing the forbidden intermediate systems.
    private static Collection getTargetSystemPath(TargetSystemPathDefinition system, String rootSystem)
    {
        // Same in-place filtering as for a service provider; queries with an end vertex are not
        // cached.
        Collection potentialPaths = m_systemGraph.getPossibleSimplePaths(new SystemVertex(rootSystem), 
                                                                         new SystemVertex(system.getTargetSystem()));

        for (Iterator it = potentialPaths.iterator(); it.hasNext(); )
        {
            Path path = (Path) it.next();
            boolean skip = false;
            int nbRequired = 0;

            // Scanning stops at the first forbidden vertex, which drops the path regardless of the
            // required count.
            for (Iterator it_v = path.getVertices().iterator(); !skip && it_v.hasNext(); )
            {
                SystemVertex v = (SystemVertex) it_v.next();
                
                if (system.containsForbiddenIntermediateSystem(v.getID()))
                {
                    skip = true;
                }
                else if (system.containsRequiredIntermediateSystem(v.getID()))
                    nbRequired++;
            }

            // Example: with 2 required systems, a path containing only 1 of them is dropped, and a
            // path containing both is kept.
            if (nbRequired < system.getRequiredIntermediateSystemsSize())
                skip = true;

            if (skip)
                it.remove();
        }

        Collection targetSystemPaths = new ArrayList(potentialPaths.size());
        convertSystemPathToTargetSystemPath(potentialPaths, system, targetSystemPaths);

        return targetSystemPaths;
    }
    
    /**
     * Converts the specified <code>selectedPaths</code> set of system paths
     * into set of target system paths.
     */
    private static void convertSystemPathToTargetSystemPath(Collection selectedPaths, TargetSystem branchingHolder, Collection targetSystemPaths)
    {
	// Each Path becomes a new TargetSystemPath listing the vertex IDs in path order. Results are
	// added to the caller's collection.
	Iterator it = selectedPaths.iterator();

        for (; it.hasNext();)
        {
            TargetSystemPath targetSystemPath = new TargetSystemPath();
            Iterator itVertices = ((Path) it.next()).getVertices().iterator();

            while (itVertices.hasNext())
            {
                targetSystemPath.addSystem(((SystemVertex) itVertices.next()).getID());
            }

            // Attach the subsystem branching of the holder, if any,
            // to the new target system path.
            if (branchingHolder != null)
            {
                // Every built path receives the holder's subsystems; a holder without branching
                // leaves them unset.
                targetSystemPath.setSubsystems(branchingHolder.getSubsystems());
            }

            targetSystemPaths.add(targetSystemPath);
        }
    }
    
    /**
     * <p>
     * Set manipulation utility methods, returns the intersection of the two given sets of target systems.
     * </p>
     * <p><strong>Warning </strong>: The subsystem branching and alternative target system of the
     * specified paths are detached during the computation and restored only on the
     * selected paths.</p>
     */
    public static Collection getTargetSystemPathSetIntersection(Collection specifiedPaths, Collection potentialPaths)
    {
    	// Created lazily, so null afterwards means that no specified path had branching.
    	Map targetSystemSubSystemBranching = null;
    	Map alternativeTargetSystemMap = new HashMap();

    	// Detach the subsystem branching from the specified paths before
        // computing the intersection, and keep it to restore it afterwards.
        for (Iterator it = specifiedPaths.iterator(); it.hasNext(); )
        {
            TargetSystem targetSystem = (TargetSystem)it.next();
            SubsystemBranching subSystems = targetSystem.getSubsystems();
            
            if (subSystems != null)
            {
                // The specified path objects themselves are modified. Those that end up not
                // selected stay without branching and alternative.
                targetSystem.setSubsystems(null);
                
                if (targetSystemSubSystemBranching == null)
                    targetSystemSubSystemBranching = new HashMap();

                targetSystemSubSystemBranching.put(targetSystem, subSystems);
            }

            // Detach and keep the alternative target system as well.
            TargetSystem alternativeTargetSystem = targetSystem.getAlternativeTargetSystem();

            if ( alternativeTargetSystem!=null )
            {
                targetSystem.setAlternativeTargetSystem(null);
                alternativeTargetSystemMap.put(targetSystem,alternativeTargetSystem);
            }
        }
        
        // The selected elements are the specified objects themselves, because the set is filled
        // from specifiedPaths first. That lets the map lookups below find their detached values.
        Collection selectedPaths = getIntersection(specifiedPaths, potentialPaths); 

        if ( !alternativeTargetSystemMap.isEmpty() )
        {
        	for ( Iterator it = selectedPaths.iterator(); it.hasNext(); )
        	{
        		TargetSystem targetSystem = (TargetSystem)it.next();
                // A selected path that had no alternative gets null, which is what it already had.
                targetSystem.setAlternativeTargetSystem( (TargetSystem)alternativeTargetSystemMap.get(targetSystem) ); 
        	}
        }
        
        if ( targetSystemSubSystemBranching != null )
        {
        	for ( Iterator it = selectedPaths.iterator(); it.hasNext(); )
	        {
	            TargetSystem targetSystem = (TargetSystem)it.next();
                targetSystem.setSubsystems( (SubsystemBranching)targetSystemSubSystemBranching.get(targetSystem) );
	        }
        }

        return selectedPaths;
      }
    
    // Returns the intersection of the two given sets of target systems.
    private static Collection getIntersection(Collection firstTargetSystemPaths, Collection secondTargetSystemPaths)
    {
        // Elements come from the first collection because retainAll only removes. Duplicates
        // collapse and order is lost.
        Set intersect = new HashSet();
        intersect.addAll(firstTargetSystemPaths);
        intersect.retainAll(secondTargetSystemPaths);
        return intersect;
    }

    /**
     * Keeps the order and duplicates of targetSystemPaths. removeAll drops every element equal to
     * any excluded one, and neither input is modified.
     */
    public static Collection getPathSetComplementary(Collection targetSystemPaths, Collection excludedTargetSystemPaths)
    {
            Collection complementary = new ArrayList(targetSystemPaths);
            complementary.removeAll(excludedTargetSystemPaths);
            return complementary;
    }
    
    /**
     * Loads the available systems and their linkages from the configuration.
     * <p>The following steps are performed here:
     * <ul>
     * <li>Iterate the configuration to parse all systems and 
     * linkages declared in it.
     * </li>
     * <li>
     * Store each available system as one vertex of the graph and each
     * linkage as an edge of the graph.
     * </li>
     * </ul>
     * </p>
     */
    private void load()
    {
        Configuration config = ConfigurationFactory.getConfiguration();        
        String path = "com.dalrotia.ocg.standard.business.travelshopper.Systems";
        
        if (config.isValidNode(path))
        {
            ConfigurationNode systemsNode = config.getConfigurationNode(path);
            ArrayList systemList = systemsNode.getChildren("System");
            ArrayList systemLinkageList = systemsNode.getChildren("SystemLinkage");
            
            // A new graph is built only when the Systems node exists.
            m_systemGraph = new SystemGraph();
            // All systems are added before any linkage, so a linkage may name a system declared
            // after it.
            for (int i = 0; i < systemList.size(); i++)
            {
                ConfigurationNode system = (ConfigurationNode)systemList.get(i);
                HashMap systemAttr = system.getAttributes();
                
                try
                {
                    // A missing or empty ID is logged, and loading continues with the next system.
                    m_systemGraph.addVertex( new SystemVertex((String)systemAttr.get("ID")) );
                }
                catch (InvalidVertexException e)
                {
                    if (s_logger.isErrorEnabled())
                        s_logger.error("Please check config file", e);
                }
                catch (IllegalArgumentException e)
                {
                    if (s_logger.isErrorEnabled())
                        s_logger.error(e.getMessage());
                }
            }
            
            for (int i = 0; i < systemLinkageList.size(); i++)
            {
                ConfigurationNode SystemLinkage = (ConfigurationNode)systemLinkageList.get(i);
                HashMap SystemLinkageAttr = SystemLinkage.getAttributes();
                
                try
                {
                    // A linkage with a missing ID, or one rejected by the graph, is logged and
                    // skipped.
                    m_systemGraph.addEdge( new DirectedEdge(
                                   new SystemVertex((String)SystemLinkageAttr.get("clientSystemID")), 
                                   new SystemVertex((String)SystemLinkageAttr.get("supplierSystemID"))) );
                }
                catch (InvalidEdgeException e)
                {
                    if (s_logger.isErrorEnabled())
                        s_logger.error("Please check config file", e);
                }
                catch (IllegalArgumentException e)
                {
                    if (s_logger.isErrorEnabled())
                        s_logger.error(e.getMessage());
                }
            }
        }
    }    
}
