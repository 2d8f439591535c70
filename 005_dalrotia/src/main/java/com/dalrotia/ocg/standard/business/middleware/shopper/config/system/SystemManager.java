package com.dalrotia.ocg.standard.business.middleware.shopper.config.system;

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
import com.dalrotia.ocg.standard.business.middleware.shopper.config.ConfigurationLoader;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.DirectedEdge;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Path;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions.InvalidEdgeException;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions.InvalidVertexException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The SystemManager class is intended to offer an easy access to information
 * about non-default target system strategy.
 *
 * The SystemManager class stores data about target host strategy only.
 *
 * SystemManager is a singleton: not any public constructor may be called and
 * there is only one instance created along the class loading. <br>
 * SystemManager keeps a private collection of managed systems and their
 * interrelationships.
 */
public final class SystemManager
{
    /**
     * For logging purpose.
     */
    static Logger s_logger = LoggerFactory.getLogger(SystemManager.class);

    /**
     * Manages singleton instance: delayed allocation.
     */
    private static volatile SystemManager m_instance = null;

    /**
     * This object holds the paths among the different GDS.
     */
    private static SystemGraph m_systemGraph;


    /**
     * When loading the SystemManager class, a static initializer
     * is called to ensure the ConfigurationLoader singleton has been
     * instantiated and initialized.
     */
    static
    {
        // Runs on first use of the class, so configuration is loaded before ensureIsLoaded or
        // getInstance can execute.
        ConfigurationLoader.ensureConfigurationIsLoaded();
    }

    /**
     * This method gives access to the SystemManager instance.
     *
     * @return  The SystemManager single instance.
     */
    public static SystemManager getInstance()
    {
        // Null until ensureIsLoaded has run.
        return m_instance;
    }

    /**
     * Load the configuration file if needed (i.e. if the instance does not
     * already exist).
     * The Object is created as described below in the private constructor and
     * the corresponding targetSystems are stored in a collection.
     */
    public static void ensureIsLoaded()
    {
        // Check and creation are not atomic; volatile only publishes the reference, so
        // single-threaded startup is what keeps construction to one instance.
        if (null == m_instance)
        {
            m_instance = new SystemManager();
        }
    }

    /**
     * The private singleton constructor that loads the targetSystem
     * characteristics from the configuration file.
     */
    private SystemManager()
    {
        // Load the configuration file information now.
        load();
    }

    /**
     * Gets a list of possible TargetSystemPath objects from the current
     * information contained in the configuration file.
     *
     * @param  rootSystem        The system from which the paths must be
     *     computed.
     *
     * @return                   List of TargetSystemPath for the root system
     *     considered.
     *
     * @throws  IllegalArgumentException     Raised if rootSystem is null or
     *     empty.
     */
    public Collection getTargetSystemPaths(String rootSystem)
    {
        // A null or empty rootSystem makes SystemVertex throw IllegalArgumentException. With no
        // end vertex, SystemGraph serves the paths from its per-start cache. The graph is null if
        // the configuration has no Systems node.
        Collection paths = m_systemGraph.getPossibleSimplePaths(
                               new SystemVertex(rootSystem), null);
        Collection result = new ArrayList();
        // New TargetSystemPath objects are built from the cached paths, so callers may change the
        // result without touching the cache; with a null holder no subsystems are set.
        convertSystemPathToTargetSystemPath(paths, null, result);

        return result;
    }

    /**
     * Registers a new managed system.<br>
     * New system is run from the configuration of the framework, not from
     * service configuration ({@link ProductManager} post-initialization for
     * instance).
     *
     * @param  systemID                  Identification of the new system.
     *
     * @throws  UnmanageableSystemException
     *     if
     *     the definition of
     *     the new system does not well match with port configurations.
     */
    public void registerManagedSystem(String systemID)
        throws UnmanageableSystemException
    {
        try
        {
            // update the graph
            // (exception thrown before update in case of duplication of the
            // identification)
            synchronized (m_systemGraph)
            {
                // A system added after a full path search from some start is not seen by later
                // searches from that start, because SystemGraph never clears its cache.
                m_systemGraph.addVertex(new SystemVertex(systemID));
            }
        }
        catch (InvalidVertexException e)
        {
            throw new UnmanageableSystemException(e);
        }
        catch (IllegalArgumentException e)
        {
            // bad ID
            throw new UnmanageableSystemException(e);
        }
    }

    /**
     * Registers a new managed systems linkage.
     * This linkage is run from the configuration of the framework, not from
     * service configuration ({@link ProductManager} post-initialization for
     * instance).
     *
     * @param  clientSystemID      Identification of the supplying system.
     * @param  supplierSystemID    Identification of the supplied system.
     *
     * @throws UnmanageableSystemLinkageException
     *      if the registering of the new link would stand to a cycle in the
     *      graph.
     */
    public void registerManagedSystemLinkage(String clientSystemID,
                                             String supplierSystemID)
       throws UnmanageableSystemLinkageException
    {
        try
        {
            SystemVertex client  = new SystemVertex(clientSystemID);
            SystemVertex supplier = new SystemVertex(supplierSystemID);
            // A null or empty ID fails here, before the graph is touched.
            DirectedEdge linkage    = new DirectedEdge(client, supplier);

            // update thegraph
            synchronized (m_systemGraph)
            {
                // As with systems, a linkage added after a full path search from a start is not
                // reflected in the cached paths for that start.
                m_systemGraph.addEdge(linkage);
            }
        }
        catch (IllegalArgumentException e)
        {
            // bad ID
            throw new UnmanageableSystemLinkageException(e);
        }
        catch (InvalidEdgeException e)
        {
            // dot cycle, actually
            throw new UnmanageableSystemLinkageException(e);
        }
    }

    /**
     * Builds a collection of TargetSystemPath objects from each possible
     * routing for a given TargetSystem.
     *
     * @param  system          A configuration holder for subsystem-routing
     *     constraints.
     * @param  rootSystem      Identification of the system on which starts the
     *     path search.
     *
     * @return    A collection of TargetSystemPath objects for a given
     *     specification.
     *
     * @see  TargetSystemPath
     */
    public Collection getTargetSystemPath(TargetSystem system,
                                          String rootSystem)
    {
        Collection selectedTargetPaths;

        // Types are tested in this order; an object of more than one of them takes the first
        // matching branch. An unknown type yields an empty list, never null.
        if (system instanceof TargetSystemPath)
        {
            selectedTargetPaths =
                getTargetSystemPath((TargetSystemPath) system, rootSystem);
        }
        else if (system instanceof ServiceProvider)
        {
            selectedTargetPaths =
                getTargetSystemPath((ServiceProvider) system, rootSystem);
        }
        else if (system instanceof TargetSystemPathDefinition)
        {
            selectedTargetPaths =
                getTargetSystemPath((TargetSystemPathDefinition) system,
                                    rootSystem);
        }
        else
        {
            if (s_logger.isErrorEnabled())
            {
                s_logger.error("Unexpected TargetSystem instance type.");
            }

            selectedTargetPaths = new ArrayList(0);
        }

        return selectedTargetPaths;
    }

    /**
     * Gets the escorted TargetSystemPath indicated in "system".
     *
     * @param  system          A configuration container corresponding to a
     *     fully specified target host routing.
     * @param  rootSystem      The providing system.
     *
     * @return                 A collection with only one specified
     *     TargetSystemPath object (root system added at the beginning of the
     *     route if needed).
     */
    private static Collection getTargetSystemPath(TargetSystemPath system,
                                                  String rootSystem)
    {
        Collection targetSystemPaths = new ArrayList(1);
        // The caller's object is changed in place and put in the result itself, not a copy.
        system.addSystemAt(0, rootSystem);
        targetSystemPaths.add(system);

        return targetSystemPaths;
    }

    /**
     * Gets a collection of filtered routes.
     *
     * @param  system       The target system definition.
     * @param  rootSystem   The supplying system.
     *
     * @return    The collection of filtered TargetSystemPath objects.
     */
    private static Collection getTargetSystemPath(ServiceProvider system,
                                                  String rootSystem)
    {
        // handle front end differently: TargetSystemPathDefinition instance
        // has one extra constraint to be applied on common paths
        Collection potentialPaths = m_systemGraph.getPossibleSimplePaths(
                                        new SystemVertex(rootSystem),
                                        new SystemVertex(system.getBackend()));

        SystemVertex serviceVertex = new SystemVertex(system.getService());
        Iterator it = potentialPaths.iterator();

        // end is not null here, so the collection is not a SystemGraph cache entry; paths are
        // dropped through the iterator, which must support remove.
        while (it.hasNext())
        {
            Path path = (Path) it.next();

            // remove paths not going through system frontend host
            if (!path.isGoingThrough(serviceVertex))
            {
                // Example: with service B, the path A, C, D is removed and A, B, D is kept.
                it.remove();
            }
        }

        Collection targetSystemPaths = new ArrayList(potentialPaths.size());
        convertSystemPathToTargetSystemPath(potentialPaths, system,
                                            targetSystemPaths);

        return targetSystemPaths;
    }

    /**
     * Gets filtered routes considering requirements and exclusions.
     *
     * @param  system       The target system definition.
     * @param  rootSystem   The supplying host system.
     *
     * @return    The collection of filtered TargetSystemPath objects.
     */
    private static Collection getTargetSystemPath(TargetSystemPathDefinition system,
                                                  String rootSystem)
    {
        Collection potentialPaths = m_systemGraph.getPossibleSimplePaths(
                                        new SystemVertex(rootSystem),
                                        new SystemVertex(system.getTargetSystem()));

        // As above, the graph result is filtered in place through its iterator.
        Iterator it = potentialPaths.iterator();

        while (it.hasNext())
        {
            Path    path         = (Path) it.next();
            boolean skip        = false;
            int     nbRequired  = 0;
            Iterator   it_v        = path.getVertices().iterator();

            // A path is dropped as soon as one of its vertices is forbidden; otherwise the
            // required systems met on the way are counted.
            while (!skip && it_v.hasNext())
            {
                SystemVertex v = (SystemVertex) it_v.next();

                if (system.containsForbiddenIntermediateSystem(v.getID()))
                {
                    skip = true;
                    break;
                }

                if (system.containsRequiredIntermediateSystem(v.getID()))
                {
                    nbRequired++;
                }
            }

            // A path must meet at least as many required systems as the definition lists. Example:
            // with B and C required, the path A, B, D counts 1, which is less than 2, so it is
            // dropped. A simple path visits each vertex once, so no required system is counted
            // twice.
            if (nbRequired < system.getRequiredIntermediateSystemsSize())
            {
                skip = true;
            }

            if (skip)
            {
                it.remove();
            }
        }

        Collection targetSystemPaths = new ArrayList(potentialPaths.size());
        convertSystemPathToTargetSystemPath(potentialPaths, system,
                                            targetSystemPaths);

        return targetSystemPaths;
    }

    /**
     * Builds a collection of filtered TargetSystemPath objects from filtered
     * routes.
     *
     * @param  selectedPaths           Filtered routes.
     * @param  branchingHolder         A Configuration container for system
     *     processes branching.
     * @param  targetSystemPaths       Filtered TargetSystemPath objects
     *     collection to complete.
     */
    private static void convertSystemPathToTargetSystemPath(
        Collection selectedPaths, TargetSystem branchingHolder,
        Collection targetSystemPaths)
    {
        Iterator it = selectedPaths.iterator();

        while (it.hasNext())
        {
            // One new TargetSystemPath is built per graph path, with system IDs in path order.
            TargetSystemPath targetSystemPath = new TargetSystemPath();
            Iterator         itVertices        =
                ((Path) it.next()).getVertices().iterator();

            while (itVertices.hasNext())
            {
                targetSystemPath.addSystem(((SystemVertex)
                                            itVertices.next()).getID());
            }

            if (branchingHolder != null)
            {
                // Every path built in this call gets the subsystems of the same holder.
                targetSystemPath.setSubsystems(branchingHolder
                                       .getSubsystems());
            }

            targetSystemPaths.add(targetSystemPath);
        }
    }

    /**
     * Representative intersection of two collections of
     * TargetSystemPath objects.
     *
     * Representative intersection takes into account the
     * SubsystemBranching. Its only role is to get the
     * list of couples for a FlightService (useful when a frontend server is
     * not sufficient to get it without scanning over the backend couples).
     *
     * @param  specifiedPaths    A reference collection of TargetSystemPath
     *     objects.
     * @param  potentialPaths    A TargetSystemPath objects collection, which
     *     may include elements of the firstTargetSystemPaths collection.
     *
     * @return                   Those included elements (with subsystems of
     *     first argument).
     */
    public static Collection getTargetSystemPathSetIntersection(
        Collection specifiedPaths, Collection potentialPaths)
    {
        // Created only if at least one specified path carries subsystems.
        Map                   targetSystemSubSystemBranching = null;

        Iterator              it                             =
            specifiedPaths.iterator();

        while (it.hasNext())
        {
            TargetSystem targetSystem = (TargetSystem) it.next();
            SubsystemBranching     subSystems   = targetSystem.getSubsystems();

            if (subSystems != null)
            {
                // Subsystems are removed from the specified paths before comparing, so the
                // intersection sees them without subsystems. Paths that do not reach the result
                // keep null subsystems afterwards.
                targetSystem.setSubsystems(null);

                if (targetSystemSubSystemBranching == null)
                {
                    targetSystemSubSystemBranching = new HashMap();
                }

                // Keyed by the path after its subsystems were cleared; the lookup below happens in
                // that same state, so the hashes agree.
                targetSystemSubSystemBranching.put(targetSystem, subSystems);
            }
        }

        // The selected elements are the instances from specifiedPaths, which is what lets their
        // subsystems be restored below.
        Collection selectedPaths = getIntersection(specifiedPaths, potentialPaths);

        if (targetSystemSubSystemBranching != null)
        {
            Iterator it1 = selectedPaths.iterator();

            while (it1.hasNext())
            {
                TargetSystem targetSystem = (TargetSystem) it1.next();
                // A selected path that had no subsystems gets null from the map, which is its
                // state before the call.
                targetSystem.setSubsystems((SubsystemBranching)
                                                    targetSystemSubSystemBranching.get(targetSystem));
            }
        }
        return selectedPaths;
    }

    /**
     * Representative intersection of two collections of
     * TargetSystemPath objects.
     *
     * Representative intersection takes into account the SubsystemBranching.
     * Its only role is to get the list of couples for a FlightService
     * (useful when a frontend server is not sufficient to get it without
     * scanning over the backend couples).
     *
     * @param firstTargetSystemPaths A reference collection of TargetSystemPath
     * objects.
     * @param secondTargetSystemPaths A TargetSystemPath objects collection, which may include
     * elements of the firstTargetSystemPaths collection.
     *
     * @return Those included elements (with subsystems of first argument).
     */
    private static Collection getIntersection(Collection firstTargetSystemPaths, Collection secondTargetSystemPaths)
    {
        // The result holds the first collection's instances that are equal to some element of the
        // second; duplicates and order are lost.
        Set intersect = new HashSet();
        intersect.addAll(firstTargetSystemPaths);
        intersect.retainAll(secondTargetSystemPaths);
        return intersect;
    }


    /**
     * Gets complementary paths compared to a collection of excluded paths
     * argument.
     *
     * Complementary paths take into account the SubsystemBranching.
     * Its unique role is to rebuild the list of couples for a FlightService
     * (similar to getTargetSystemPath on genericities...) for some
     * caching-time saving.
     *
     * @param  targetSystemPaths            A reference collection of
     *     TargetSystemPath objects.
     * @param  excludedTargetSystemPaths    A TargetSystemPath objects
     *     collection, which may include paths to be removed in the
     *     firstTargetSystemPaths collection.
     *
     * @return                              Those removed elements (with
     *     subsystems of first argument).
     */
    public static Collection getPathSetComplementary(Collection targetSystemPaths,
                                                     Collection excludedTargetSystemPaths)
    {
        // The copy keeps order and duplicates; removeAll drops every element equal to an excluded
        // one. Neither argument is modified.
        Collection complementary = new ArrayList(targetSystemPaths);
        complementary.removeAll(excludedTargetSystemPaths);

        return complementary;
    }

    /**
     * Indicates whether or not a GDS system exists.
     * A system with non-valid identification is avoided when added to graph.
     *
     * @param  systemID    The system identification to be tested.
     *
     * @return             true if the system identification matches a
     *                     system added to graph.
     */
    public boolean isValid(String systemID)
    {
        // Linear scan with an exact, case-sensitive ID match; a null systemID returns false. The
        // graph lock is not taken.
        Iterator it = m_systemGraph.getVertices().iterator();

        while (it.hasNext())
        {
            SystemVertex v = (SystemVertex) it.next();

            if (v.getID().equals(systemID))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Fills the fields of this SystemManager singleton with the content of the
     * target host configuration file.
     */
    private void load()
    {
        Configuration       config        = ConfigurationFactory.getConfiguration();

        // extract the root element of the configuration XML file
        if (config.isValidNode("com.dalrotia.ocg.standard.business.middleware.shopper.Systems"))
        {
            ConfigurationNode systemsNode = config.getConfigurationNode("com.dalrotia.ocg.standard.business.middleware.shopper.Systems");
            ArrayList         systemList  = systemsNode.getChildren("System");
            ArrayList         systemLinkageList = systemsNode.getChildren("SystemLinkage");
            // The graph exists only when the Systems node exists; otherwise it stays null and
            // every method that uses the graph throws NullPointerException.
            m_systemGraph =
                new SystemGraph();

            // Build the system list
            for (int i = 0; i < systemList.size(); i++)
            {
                ConfigurationNode system     = (ConfigurationNode)
                                                   systemList.get(i);
                HashMap           systemAttr = system.getAttributes();

                try
                {
                    // An entry rejected by the graph, or with a bad ID, is logged and skipped;
                    // loading goes on with the next one.
                    m_systemGraph.addVertex(new SystemVertex((String)
                                                             systemAttr.get("ID")));
                }
                catch (InvalidVertexException e)
                {
                    if (s_logger.isErrorEnabled())
                    {
                        s_logger.error("Please check config file", e);
                    }
                }
                catch (IllegalArgumentException e)
                {
                    // bad ID
                    if (s_logger.isErrorEnabled())
                    {
                        // SystemVertex has already logged this message before throwing, so a bad
                        // ID appears twice in the log.
                        s_logger.error(e.getMessage());
                    }
                }
            }

            // Build the system linkage list
            for (int i = 0; i < systemLinkageList.size(); i++)
            {
                ConfigurationNode SystemLinkage     = (ConfigurationNode)
                                                   systemLinkageList.get(i);
                HashMap           SystemLinkageAttr = SystemLinkage.getAttributes();

                try
                {
                    // A linkage rejected by the graph, or naming a null or empty ID, is logged and
                    // skipped without stopping the load.
                    m_systemGraph.addEdge(new DirectedEdge(new SystemVertex(
                            (String) SystemLinkageAttr.get("clientSystemID")), new SystemVertex(
                            (String) SystemLinkageAttr.get("supplierSystemID"))));
                }
                catch (InvalidEdgeException e)
                {
                    // dot cycle, actually
                    if (s_logger.isErrorEnabled())
                    {
                        s_logger.error("Please check config file", e);
                    }
                }
                catch (IllegalArgumentException e)
                {
                    // bad ID
                    if (s_logger.isErrorEnabled())
                    {
                        s_logger.error(e.getMessage());
                    }
                }
            }
        }
    }
}
