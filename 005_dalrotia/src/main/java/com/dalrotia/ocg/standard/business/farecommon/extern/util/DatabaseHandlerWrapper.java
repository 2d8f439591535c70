/*
 * Gives callers static, unchecked access to site configuration held by a ParameterContext or
 * SiteContext: typed parameters, global lists and lookups within them, and resource texts, plus a
 * pass-through for stored procedure calls. Each accessor makes one delegated call and sends any
 * exception through missing(). That method returns runtime exceptions unchanged and wraps checked
 * ones as MissingResourceException, carrying the parameter name, list name or resource id. The
 * overload of getStringFromList that takes column indexes reads the whole list through getList and
 * then scans it in memory with getStringFromRetrievedList. The class has no fields, so its methods
 * share no state and can be called in any order.
 */
package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.MissingResourceException;

/**
 * Static access to the site parameters, global lists and resources of a site context, and to
 * the stored procedures. A failed site context lookup (missing key or remote failure) is
 * rethrown as the unchecked {@link MissingResourceException}, with the key as resource key.
 */
public class DatabaseHandlerWrapper
{
    /**
     * @param ctx the site context
     * @param key the parameter name
     * @return the String value of the parameter
     */
    public static String getStringParameter(ParameterContext ctx, String key)
    {
        // Every accessor has this shape. Catching Exception turns any checked exception from the
        // context into an unchecked one, so callers need no throws clause.
        try
        {
            return ctx.getStringParameter(key);
        }
        catch (Exception e)
        {
            // The throw statement tells the compiler the method never ends without a value.
            // missing() only builds the exception and does not throw it.
            throw missing(e, key);
        }
    }

    /**
     * @param ctx the site context
     * @param key the parameter name
     * @param isParameterOverrideAllowed whether an override context may give the value
     * @return the String value of the parameter
     */
    public static String getStringParameter(ParameterContext ctx, String key, boolean isParameterOverrideAllowed)
    {
        try
        {
            return ctx.getStringParameter(key, isParameterOverrideAllowed);
        }
        catch (Exception e)
        {
            throw missing(e, key);
        }
    }

    /**
     * @param ctx the site context
     * @param key the parameter name
     * @return the Integer value of the parameter, an override context may give it
     */
    public static Integer getIntegerParameter(ParameterContext ctx, String key)
    {
        try
        {
            // This one-argument form passes true, so an override context may supply the value. The
            // one-argument string form instead relies on whatever the context's single-argument
            // getStringParameter does.
            return ctx.getIntegerParameter(key, true);
        }
        catch (Exception e)
        {
            throw missing(e, key);
        }
    }

    /**
     * @param ctx the site context
     * @param key the parameter name
     * @param isParameterOverrideAllowed whether an override context may give the value
     * @return the Integer value of the parameter
     */
    public static Integer getIntegerParameter(ParameterContext ctx, String key, boolean isParameterOverrideAllowed)
    {
        try
        {
            return ctx.getIntegerParameter(key, isParameterOverrideAllowed);
        }
        catch (Exception e)
        {
            throw missing(e, key);
        }
    }

    /**
     * @param ctx the site context
     * @param key the parameter name
     * @return the Boolean value of the parameter, an override context allowed to give it
     */
    public static Boolean getBooleanParameter(ParameterContext ctx, String key)
    {
        try
        {
            return ctx.getBooleanParameter(key, true);
        }
        catch (Exception e)
        {
            throw missing(e, key);
        }
    }

    /**
     * @param ctx the site context
     * @param key the parameter name
     * @param isParameterOverrideAllowed whether an override context may give the value
     * @return the Boolean value of the parameter
     */
    public static Boolean getBooleanParameter(ParameterContext ctx, String key, boolean isParameterOverrideAllowed)
    {
        try
        {
            return ctx.getBooleanParameter(key, isParameterOverrideAllowed);
        }
        catch (Exception e)
        {
            throw missing(e, key);
        }
    }

    /**
     * @param ctx the site context
     * @param key the parameter name
     * @return the Float value of the parameter
     */
    public static Float getFloatParameter(ParameterContext ctx, String key)
    {
        try
        {
            // The context is called without any override flag. The three-argument overload below
            // ends up here too.
            return ctx.getFloatParameter(key);
        }
        catch (Exception e)
        {
            throw missing(e, key);
        }
    }

    /**
     * The parameter context has no override variant for floats: the flag is not used.
     * @param ctx the site context
     * @param key the parameter name
     * @param isParameterOverrideAllowed whether an override context may give the value
     * @return the Float value of the parameter
     */
    public static Float getFloatParameter(ParameterContext ctx, String key, boolean isParameterOverrideAllowed)
    {
        return getFloatParameter(ctx, key);
    }

    /**
     * @param ctx the site context
     * @param keys the parameter names
     * @return the String values of the keys the site defines
     */
    public static DataMap getParameters(ParameterContext ctx, String[] keys)
    {
        try
        {
            return ctx.getParameters(keys);
        }
        catch (Exception e)
        {
            // A batch lookup has no single key, so the literal "parameters" becomes the resource
            // key. The exception therefore does not say which of the requested keys failed.
            throw missing(e, "parameters");
        }
    }

    /**
     * @param ctx the site context
     * @param listName the global list name
     * @return the global list, each row a DataList, an override context may give it
     */
    public static DataList getList(ParameterContext ctx, String listName)
    {
        try
        {
            return ctx.getList(listName, true);
        }
        catch (Exception e)
        {
            throw missing(e, listName);
        }
    }

    /**
     * @param ctx the site context
     * @param listName the global list name
     * @param isParameterOverrideAllowed whether an override context may give the list
     * @return the global list, each row a DataList
     */
    public static DataList getList(ParameterContext ctx, String listName, boolean isParameterOverrideAllowed)
    {
        try
        {
            return ctx.getList(listName, isParameterOverrideAllowed);
        }
        catch (Exception e)
        {
            throw missing(e, listName);
        }
    }

    /**
     * @param ctx the site context
     * @param listName the global list name
     * @return the global list of the site merged with the lists of its parent sites
     */
    public static DataList getMergedList(ParameterContext ctx, String listName)
    {
        try
        {
            return ctx.getMergedList(listName);
        }
        catch (Exception e)
        {
            throw missing(e, listName);
        }
    }

    /**
     * @param ctx the site context
     * @param listName the global list name
     * @param key the value of the first column
     * @return the first row whose first column is key, or null
     */
    public static DataList getListFromList(ParameterContext ctx, String listName, String key)
    {
        try
        {
            return ctx.getListFromList(listName, key);
        }
        catch (Exception e)
        {
            // The list name, not the searched key, becomes the resource key of the exception.
            throw missing(e, listName);
        }
    }

    /**
     * @param ctx the site context
     * @param listName the global list name
     * @param key the value of the first column
     * @return the second column of the first row whose first column is key, or null
     */
    public static String getStringFromList(ParameterContext ctx, String listName, String key)
    {
        try
        {
            return ctx.getStringFromList(listName, key);
        }
        catch (Exception e)
        {
            throw missing(e, listName);
        }
    }

    /**
     * @param ctx the site context
     * @param listName the global list name
     * @param key the value searched in the column keyIndex
     * @param keyIndex the column of the key
     * @param valueIndex the column of the value
     * @return the column valueIndex of the first row whose column keyIndex is key, or null
     */
    public static String getStringFromList(ParameterContext ctx, String listName, String key, int keyIndex,
            int valueIndex)
    {
        // Reads the full list through getList with overrides allowed, so a failed read surfaces
        // exactly as it would from getList. It then scans the rows in memory. No copy of the list
        // is kept between calls.
        return getStringFromRetrievedList(getList(ctx, listName), key, keyIndex, valueIndex);
    }

    /**
     * @param list a global list already read, each row a DataList; may be null
     * @param key the value searched in the column keyIndex
     * @param keyIndex the column of the key
     * @param valueIndex the column of the value
     * @return the column valueIndex of the first row whose column keyIndex is key, or null
     */
    public static String getStringFromRetrievedList(DataList list, String key, int keyIndex, int valueIndex)
    {
        // A null list or key gives null instead of an exception. Null therefore means either that
        // no row matched or that there was nothing to search.
        if (list == null || key == null)
        {
            return null;
        }
        // The Iterator is raw, so each element comes back as an Object and is cast to a row. An
        // element that is not a DataList would throw ClassCastException.
        for (Iterator it = list.iterator(); it.hasNext();)
        {
            DataList row = (DataList) it.next();
            // Rows that are null or too short for both columns are skipped instead of causing an
            // index error. For example, with keyIndex 0 and valueIndex 2, a row must have size 3
            // or more, so a two-column row is passed over. Because key.equals is called on the
            // String key, a null cell or a non-String cell never matches, and the match is exact
            // and case-sensitive.
            if (row != null && row.size() > Math.max(keyIndex, valueIndex) && key.equals(row.get(keyIndex)))
            {
                Object value = row.get(valueIndex);
                // The first matching row decides the result, even when its value cell is null. In
                // that case null is returned without checking later rows. Any other value is
                // turned into text with toString.
                return value == null ? null : value.toString();
            }
        }
        // Reached when no row matches, and also when the list is empty.
        return null;
    }

    /**
     * @param ctx the site context
     * @param resourceId the resource id
     * @return the resource text in the language of the site context
     */
    public static String getResource(SiteContext ctx, Integer resourceId)
    {
        try
        {
            return ctx.getResource(resourceId);
        }
        catch (Exception e)
        {
            // The numeric id is turned into text for the resource key. A null id becomes the
            // string "null".
            throw missing(e, String.valueOf(resourceId));
        }
    }

    /**
     * Calls a stored procedure on the default connection pool.
     * @param procedure the procedure name
     * @param args its string arguments, or null
     * @return the rows returned
     * @throws SQLException if the call fails
     */
    public static Result callProcedure(String procedure, String[] args) throws SQLException
    {
        // Unlike every other method here, a failure comes through as the checked SQLException and
        // is not wrapped.
        return DatabaseFacade.callProcedure(procedure, args);
    }

    /**
     * Builds the exception each accessor throws. A RuntimeException comes back as it is, so its
     * type and message are kept and the key is not added. A checked exception becomes a
     * MissingResourceException whose class name is always SiteContext's, even when a
     * ParameterContext was called, and whose message is taken from the cause.
     */
    private static RuntimeException missing(Exception cause, String key)
    {
        if (cause instanceof RuntimeException)
        {
            return (RuntimeException) cause;
        }
        MissingResourceException e = new MissingResourceException(cause.getMessage(), SiteContext.class.getName(), key);
        // MissingResourceException has no public constructor that takes a cause, so initCause
        // attaches the original exception. Without it, the original stack trace would be lost.
        e.initCause(cause);
        return e;
    }
}
