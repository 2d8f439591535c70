/*
 * Builds the configuration and caches it in static fields. getConfiguration calls load, which
 * parses each XML file into a ConfigurationNode tree with read, folds those trees into one
 * nameless root with merge, and wraps the root in TreeConfiguration. All access to the cache goes
 * through the synchronized getConfiguration, so concurrent first calls load only once.
 */
package com.dalrotia.jcp.util.configuration;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Gives the configuration, read once from XML files. The files are those of the
 * {@link ConfigurationInit} class named by the system property
 * {@link #INITIALIZATION_CLASS_PROPERTY}; without it, every class path resource named
 * {@link #DEFAULT_RESOURCE}. Below the root element of each file, nested elements make the
 * dotted paths; the trees of several files are merged.
 */
public final class ConfigurationFactory
{
    /** System property naming the {@link ConfigurationInit} class. */
    public static final String INITIALIZATION_CLASS_PROPERTY = "com.dalrotia.jcp.util.configuration.InitializationClass";

    /** Class path resource read when no initialization class is named. */
    public static final String DEFAULT_RESOURCE = "configuration.xml";

    /**
     * Shared by all callers and replaced only inside getConfiguration, which holds the class lock.
     */
    private static Configuration s_configuration;

    /** The initialization class the configuration was read with, null for the default resources. */
    private static String s_initClass;

    private ConfigurationFactory()
    {
    }

    /**
     * @return the configuration, read on first use and again when the initialization class
     *         property names another class
     * @throws IllegalStateException if a file cannot be read
     */
    public static synchronized Configuration getConfiguration()
    {
        String initClass = System.getProperty(INITIALIZATION_CLASS_PROPERTY);
        // Reloads when nothing is cached or the property differs from the class last used, null
        // included. With the property still unset and a tree cached, nothing is read; setting the
        // property to a class name, or clearing it after one was used, forces a new load.
        if (s_configuration == null || (initClass == null ? s_initClass != null : !initClass.equals(s_initClass)))
        {
            try
            {
                s_configuration = load(initClass);
                // Updated only after load succeeds, so a failed load leaves the previous tree and
                // class in place, and the next call tries again.
                s_initClass = initClass;
            }
            catch (Exception e)
            {
                // Any failure, from class lookup to parsing, reaches callers as an unchecked
                // exception with the cause attached.
                throw new IllegalStateException("Unable to read the configuration: " + e, e);
            }
        }
        return s_configuration;
    }

    private static Configuration load(String initClass) throws Exception
    {
        ConfigurationInit init = initClass == null ? null
                : (ConfigurationInit) Class.forName(initClass).getDeclaredConstructor().newInstance();
        boolean overriding = init == null || init.isPropertyOverridingAllowed();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(init != null && init.isParserValidating());
        DocumentBuilder builder = factory.newDocumentBuilder();
        // The file root elements are not kept as nodes. merge attaches their children and copies
        // their attributes onto this nameless root, so paths start below each file's root element.
        ConfigurationNode root = new ConfigurationNode("", "", false);
        if (init != null)
        {
            File[] files = init.getXMLFiles();
            for (int i = 0; i < files.length; i++)
            {
                merge(root, read(builder.parse(files[i]).getDocumentElement(), "", overriding));
            }
        }
        else
        {
            // Falls back to this class's loader when the thread has no context loader. If no
            // resource is found, the tree stays empty and every lookup returns null.
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Enumeration<URL> urls = (loader != null ? loader : ConfigurationFactory.class.getClassLoader())
                    .getResources(DEFAULT_RESOURCE);
            while (urls.hasMoreElements())
            {
                InputStream in = urls.nextElement().openStream();
                try
                {
                    merge(root, read(builder.parse(in).getDocumentElement(), "", overriding));
                }
                finally
                {
                    // Closed in finally, so a parse failure does not leave the stream open.
                    in.close();
                }
            }
        }
        return new TreeConfiguration(root);
    }

    /**
     * Builds the node of an element: its attributes, its text when it has no child element,
     * and its child elements.
     */
    private static ConfigurationNode read(Element element, String path, boolean overriding)
    {
        // Children of a file root get their own name as path, and deeper nodes the parent path
        // plus a dot and the name. A root child pool holding size gives the paths "pool" and
        // "pool.size".
        ConfigurationNode node = new ConfigurationNode(element.getTagName(), path, overriding);
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
        {
            node.getAttributes().put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
        boolean hasElements = false;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element)
            {
                hasElements = true;
                String name = ((Element) child).getTagName();
                node.addChild(read((Element) child, path.length() == 0 ? name : path + "." + name, overriding));
            }
        }
        if (!hasElements)
        {
            // An element with child elements gets no value, even if it also has text; a leaf value
            // is trimmed, so " 10 " is stored as "10".
            node.setValue(element.getTextContent().trim());
        }
        return node;
    }

    /**
     * Adds the children of one file's node to the tree: a branch already present under the same
     * name is merged, anything else is added.
     */
    private static void merge(ConfigurationNode target, ConfigurationNode source)
    {
        List children = source.getChildren();
        for (int i = 0; i < children.size(); i++)
        {
            ConfigurationNode child = (ConfigurationNode) children.get(i);
            List existing = target.getChildren(child.getName());
            ConfigurationNode same = existing.isEmpty() ? null : (ConfigurationNode) existing.get(0);
            // Only two branches are merged. When either side is a leaf, the new node is appended
            // as a sibling; since lookups take the first child of a name, the node read first is
            // the one found.
            if (same != null && !same.getChildren().isEmpty() && !child.getChildren().isEmpty())
            {
                merge(same, child);
            }
            else
            {
                target.addChild(child);
            }
        }
        // Attributes of the later file replace those of the same name already on the target.
        target.getAttributes().putAll(source.getAttributes());
    }

    /**
     * The configuration over the merged tree.
     */
    private static final class TreeConfiguration implements Configuration
    {
        private final ConfigurationNode m_root;
        private final List m_refreshables = new ArrayList();

        TreeConfiguration(ConfigurationNode root)
        {
            m_root = root;
        }

        /**
         * Every query delegates to the root node, so the lookup rules are those of
         * ConfigurationNode.
         */
        public boolean isValidNode(String path)
        {
            return m_root.getNode(path) != null;
        }

        public ConfigurationNode getConfigurationNode(String path)
        {
            return m_root.getNode(path);
        }

        public boolean isPropertySet(String path)
        {
            return m_root.isPropertySet(path);
        }

        public String getStringProperty(String path)
        {
            return m_root.getStringProperty(path);
        }

        public String getStringProperty(String path, String defaultValue)
        {
            return m_root.getStringProperty(path, defaultValue);
        }

        public synchronized void subscribeRefreshableConfig(RefreshableConfiguration refreshable)
        {
            m_refreshables.add(refreshable);
        }
    }
}
