/*
 * Holds named values shared by the code of one transaction on the calling thread; the getters and
 * setters all work on that thread's own map, and clear discards it so later calls on the thread
 * start empty.
 */
package com.dalrotia.ocg.util.transactioncontext;

import java.util.HashMap;
import java.util.Map;

/**
 * Properties of the transaction run by the current thread.
 */
public final class TransactionContext
{
    /**
     * Each thread gets a fresh empty HashMap on its first access, including the first access after
     * clear.
     */
    private static final ThreadLocal<Map<String, Object>> s_properties = ThreadLocal.withInitial(HashMap::new);

    private TransactionContext()
    {
    }

    /**
     * @param key name of the property
     * @return its value for the current transaction, or null
     */
    public static Object getProperty(String key)
    {
        return s_properties.get().get(key);
    }

    /**
     * @param key name of the property
     * @param value its value for the current transaction
     */
    public static void setProperty(String key, Object value)
    {
        s_properties.get().put(key, value);
    }

    /**
     * @param key name of the property to remove from the current transaction
     */
    public static void removeProperty(String key)
    {
        s_properties.get().remove(key);
    }

    /**
     * Ends the transaction of the current thread: its properties go.
     */
    public static void clear()
    {
        s_properties.remove();
    }
}
