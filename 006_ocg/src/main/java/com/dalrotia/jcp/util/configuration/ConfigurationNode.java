/*
 * Stores one element of the merged tree: its attributes, its trimmed text, and its children in
 * document order followed by merge order. It also resolves dotted paths below it. getNode walks a
 * path taking the first child of each name. getStringProperty falls back to an attribute of the
 * parent when the last part is not an element. The typed getters parse that string, then either
 * throw ConfigurationException or return a supplied default. A value may be replaced at read time
 * by a system property of the same path.
 */
package com.dalrotia.jcp.util.configuration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One element of the configuration tree. A property is named by a dotted path of child
 * elements below the node; its last part may also be an attribute.
 */
public class ConfigurationNode
{
    private final String m_name;
    private final HashMap<String, String> m_attributes = new HashMap<String, String>();
    private final ArrayList<ConfigurationNode> m_children = new ArrayList<ConfigurationNode>();
    private String m_value;
    /**
     * When true, getStringValue looks up System.getProperty(m_path) before the stored text.
     */
    private boolean m_overridable;
    /**
     * The path below the file root; it is the key for the system property override and appears in
     * error messages.
     */
    private String m_path;

    /**
     * @param name the element name
     * @param path the dotted path of the element
     * @param overridable true when a system property of the same path overrides the value
     */
    ConfigurationNode(String name, String path, boolean overridable)
    {
        m_name = name;
        m_path = path;
        m_overridable = overridable;
    }

    void setValue(String value)
    {
        m_value = value;
    }

    void addChild(ConfigurationNode child)
    {
        m_children.add(child);
    }

    /**
     * @return the element name
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * @return attribute name to value
     */
    public HashMap<String, String> getAttributes()
    {
        // Returns the live map, which merge writes into.
        return m_attributes;
    }

    /**
     * @return the text of the element (or its overriding system property), or null
     */
    public String getStringValue()
    {
        // For example, with the system property pool.size set to 20, an overridable node of that
        // path returns 20 whatever the file said.
        String value = m_overridable ? System.getProperty(m_path) : null;
        return value != null ? value : m_value;
    }

    /**
     * @return all child nodes
     */
    public ArrayList<ConfigurationNode> getChildren()
    {
        // Returns the live list, whereas getChildren(name) builds a new list on each call.
        return m_children;
    }

    /**
     * @param name an element name
     * @return the child nodes of this name
     */
    public ArrayList<ConfigurationNode> getChildren(String name)
    {
        ArrayList<ConfigurationNode> children = new ArrayList<ConfigurationNode>();
        for (int i = 0; i < m_children.size(); i++)
        {
            ConfigurationNode child = m_children.get(i);
            if (child.m_name.equals(name))
            {
                children.add(child);
            }
        }
        return children;
    }

    /**
     * @param path a dotted path of child elements below this node
     * @return the first node found on this path, or null
     */
    ConfigurationNode getNode(String path)
    {
        ConfigurationNode node = this;
        // Each part selects the first child of that name: for "pool.size", the node pool is found,
        // then its first size child. A missing part ends the walk with null.
        for (String part : path.split("\\."))
        {
            ArrayList children = node.getChildren(part);
            if (children.isEmpty())
            {
                return null;
            }
            node = (ConfigurationNode) children.get(0);
        }
        return node;
    }

    /**
     * @param path the dotted path of a property
     * @return true when the property has a value
     */
    public boolean isPropertySet(String path)
    {
        return getStringProperty(path) != null;
    }

    /**
     * @param path the dotted path of a property: child elements, the last one may be an attribute
     * @return its value, or null
     */
    public String getStringProperty(String path)
    {
        ConfigurationNode node = getNode(path);
        if (node != null)
        {
            return node.getStringValue();
        }
        // When no element matches, the last part is read as an attribute of the node named by the
        // rest, so "pool.size" gives attribute size of node pool. A path without a dot looks at
        // this node's own attributes, because dot + 1 is then 0.
        int dot = path.lastIndexOf('.');
        node = dot < 0 ? this : getNode(path.substring(0, dot));
        return node == null ? null : node.m_attributes.get(path.substring(dot + 1));
    }

    /**
     * @param path the dotted path of a property
     * @param defaultValue the value returned when the property is not set
     * @return its value, or defaultValue
     */
    public String getStringProperty(String path, String defaultValue)
    {
        String value = getStringProperty(path);
        // A property set to an empty string counts as set and is returned, not replaced by the
        // default.
        return value != null ? value : defaultValue;
    }

    /**
     * @param path the dotted path of a property
     * @return "true" or "false", in any case
     * @throws ConfigurationException if the property is not set or is not a boolean
     */
    public boolean getBooleanProperty(String path) throws ConfigurationException
    {
        // The value is trimmed and compared ignoring case, so " TRUE " gives true and "yes"
        // throws.
        String value = getRequired(path).trim();
        if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value))
        {
            throw new ConfigurationException("Property " + path + " is not a boolean: " + value);
        }
        return "true".equalsIgnoreCase(value);
    }

    /**
     * @param path the dotted path of a property
     * @param defaultValue the value returned when the property is not set or not a boolean
     * @return its value, or defaultValue
     */
    public boolean getBooleanProperty(String path, boolean defaultValue)
    {
        try
        {
            return getBooleanProperty(path);
        }
        catch (ConfigurationException e)
        {
            return defaultValue;
        }
    }

    /**
     * @param path the dotted path of a property
     * @return its value
     * @throws ConfigurationException if the property is not set or is not an integer
     */
    public int getIntProperty(String path) throws ConfigurationException
    {
        String value = getRequired(path);
        try
        {
            // Surrounding blanks are removed first, so " 42 " gives 42; the error message shows
            // the untrimmed text.
            return Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            throw new ConfigurationException("Property " + path + " is not an integer: " + value, e);
        }
    }

    /**
     * @param path the dotted path of a property
     * @param defaultValue the value returned when the property is not set or not an integer
     * @return its value, or defaultValue
     */
    public int getIntProperty(String path, int defaultValue)
    {
        try
        {
            return getIntProperty(path);
        }
        catch (ConfigurationException e)
        {
            return defaultValue;
        }
    }

    /**
     * @param path the dotted path of a property
     * @param defaultValue the value returned when the property is not set or not a number
     * @return its value, or defaultValue
     */
    public double getDoubleProperty(String path, double defaultValue)
    {
        String value = getStringProperty(path);
        try
        {
            // Unlike the int and boolean getters, a missing value goes straight to the default
            // without an exception; "1.5" gives 1.5 and "abc" gives the default.
            return value == null ? defaultValue : Double.parseDouble(value.trim());
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    private String getRequired(String path) throws ConfigurationException
    {
        String value = getStringProperty(path);
        if (value == null)
        {
            // The message names the path of this node, so a lookup from the tree root shows an
            // empty path.
            throw new ConfigurationException("Property " + path + " is not set below " + m_path);
        }
        return value;
    }
}
