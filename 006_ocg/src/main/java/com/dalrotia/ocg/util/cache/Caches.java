/*
 * Builds each named cache from configuration on its first request and hands the same instance to
 * every later caller. createCache finds the cache child whose name matches, creates its optional
 * loader by reflection, and builds a Cache. A Cache is an access-ordered LinkedHashMap that drops
 * its least recently used entry beyond maxEntries, and drops an entry past its time to live when
 * that entry is looked up. Lookups of caches are synchronized on the Caches class, and entry
 * access on the cache instance.
 */
package com.dalrotia.ocg.util.cache;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The caches of the application, configured under the node com.dalrotia.ocg.util.cache, one
 * child a cache:
 * <pre>
 * &lt;cache name="ConversionRate" loader="...ConversionRateCacheLoader" maxEntries="1000" timeToLive="3600"/&gt;
 * </pre>
 * loader (a CacheLoader class with a public no-argument constructor), maxEntries (the least
 * recently used entry leaves beyond it) and timeToLive (in seconds) are optional.
 */
public final class Caches
{
    private static final String CONFIGURATION_NODE = "com.dalrotia.ocg.util.cache";

    private static Logger s_logger = LoggerFactory.getLogger(Caches.class);

    /** The caches created so far, by name. */
    private static final Map s_caches = new HashMap();

    private Caches()
    {
    }

    /**
     * @param name the name of the cache
     * @return the cache, shared by every caller; null when no cache of that name is configured
     *         or its loader cannot be created
     */
    public static synchronized CacheMap getCache(String name)
    {
        // A null result is not stored, so a missing or broken configuration is read again on each
        // call.
        CacheMap cache = (CacheMap) s_caches.get(name);
        if (cache == null)
        {
            cache = createCache(name);
            if (cache != null)
            {
                s_caches.put(name, cache);
            }
        }
        return cache;
    }

    private static CacheMap createCache(String name)
    {
        Configuration configuration = ConfigurationFactory.getConfiguration();
        if (!configuration.isValidNode(CONFIGURATION_NODE))
        {
            s_logger.error("No cache configured, cache " + name + " not available");
            return null;
        }
        ArrayList nodes = configuration.getConfigurationNode(CONFIGURATION_NODE).getChildren("cache");
        for (int i = 0; i < nodes.size(); i++)
        {
            ConfigurationNode node = (ConfigurationNode) nodes.get(i);
            if (name.equals(node.getStringProperty("name")))
            {
                CacheLoader loader = null;
                String loaderClass = node.getStringProperty("loader");
                try
                {
                    if (loaderClass != null)
                    {
                        loader = (CacheLoader) Class.forName(loaderClass).getDeclaredConstructor().newInstance();
                    }
                }
                catch (Exception e)
                {
                    s_logger.error("Unable to create the loader " + loaderClass + " of cache " + name, e);
                    return null;
                }
                // Zero, which is also used when a property is absent, disables the limit or the
                // expiry; timeToLive 3600 gives 3,600,000 ms.
                return new Cache(loader, node.getIntProperty("maxEntries", 0),
                        node.getIntProperty("timeToLive", 0) * 1000L);
            }
        }
        s_logger.error("Cache " + name + " is not configured");
        return null;
    }

    /**
     * A cache kept in memory, in access order.
     */
    private static final class Cache extends LinkedHashMap implements CacheMap
    {
        private static final long serialVersionUID = 1L;

        private final transient CacheLoader m_loader;
        private final int m_maxEntries;
        private final long m_timeToLive;
        /** The time each entry was put, by key, when entries expire. */
        private final HashMap m_putTimes = new HashMap();

        Cache(CacheLoader loader, int maxEntries, long timeToLive)
        {
            // The third argument true puts the map in access order, so each get moves its entry to
            // the end and the eldest entry is the least recently used.
            super(16, 0.75f, true);
            m_loader = loader;
            m_maxEntries = maxEntries;
            m_timeToLive = timeToLive;
        }

        public synchronized Object get(Object key)
        {
            expire(key);
            Object value = super.get(key);
            // A key stored with a null value counts as present and is not loaded; a null from the
            // loader is not stored, so the next get asks the loader again.
            if (value == null && m_loader != null && !super.containsKey(key))
            {
                value = m_loader.load(key);
                if (value != null)
                {
                    // Goes through the overridden put so the loaded value gets a put time and
                    // expires like any other entry.
                    put(key, value);
                }
            }
            return value;
        }

        public synchronized boolean containsKey(Object key)
        {
            expire(key);
            return super.containsKey(key);
        }

        public synchronized Object put(Object key, Object value)
        {
            // Put times are only recorded when entries expire, so with timeToLive 0 expire never
            // finds one.
            if (m_timeToLive > 0)
            {
                m_putTimes.put(key, Long.valueOf(System.currentTimeMillis()));
            }
            return super.put(key, value);
        }

        public synchronized Object remove(Object key)
        {
            m_putTimes.remove(key);
            return super.remove(key);
        }

        public synchronized void clear()
        {
            m_putTimes.clear();
            super.clear();
        }

        /**
         * LinkedHashMap calls this after each insertion; with maxEntries 2, a third key evicts the
         * least recently used entry along with its put time.
         */
        protected boolean removeEldestEntry(Map.Entry eldest)
        {
            if (m_maxEntries > 0 && size() > m_maxEntries)
            {
                m_putTimes.remove(eldest.getKey());
                return true;
            }
            return false;
        }

        private void expire(Object key)
        {
            Long putTime = (Long) m_putTimes.get(key);
            // Example: for an entry put at t=1000 with a timeToLive of 3,600,000 ms, the first get
            // or containsKey after t=3,601,000 removes it; other Map methods still see the entry
            // until then.
            if (putTime != null && System.currentTimeMillis() - putTime.longValue() > m_timeToLive)
            {
                remove(key);
            }
        }
    }
}
