/*
 * Collects the errors of a request in insertion order. Every add overload builds an Error and
 * funnels into add(Error, boolean), the one place where duplicates are dropped and the method
 * StructuredErrorList overrides to see every add. Lookups and removals match by id and,
 * optionally, by type ignoring case. map turns the list into LIST_MSG message entries and a
 * LIST_FIELD_ERROR map of flagged fields in an output map.
 */
package com.dalrotia.ocg.framework.error;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The errors found while processing a request, in the order they were added. Every add goes
 * through {@link #add(Error, boolean)}: with discardDups, an error equal to one already there is
 * not added again.
 */
public class ErrorList implements Serializable
{
    /**
     * Error objects in the order they were added; duplicates are possible when discardDups is
     * false.
     */
    private List m_errors = new ArrayList();

    /**
     * Adds an error of type ERROR.
     *
     * @param error The error id
     */
    public void add(int error)
    {
        // Duplicates are dropped: a second add of the same id with no data or fields adds nothing.
        add(new Error(error), true);
    }

    /**
     * Adds an error of type ERROR flagging one field.
     *
     * @param error The error id
     * @param errorField The field in error
     */
    public void add(int error, String errorField)
    {
        // Like the other short overloads, this drops duplicates and carries no message data.
        add(error, (DataMap) null, errorField, true);
    }

    /**
     * Adds an error of type ERROR flagging fields.
     *
     * @param error The error id
     * @param errorFields The fields in error
     */
    public void add(int error, DataList errorFields)
    {
        add(error, (DataMap) null, errorFields, true);
    }

    /**
     * Adds an error of the given type flagging one field.
     *
     * @param error The error id
     * @param errorType The error type
     * @param errorField The field in error
     */
    public void add(int error, String errorType, String errorField)
    {
        add(error, errorType, null, errorField, true);
    }

    /**
     * Adds an error of the given type flagging fields.
     *
     * @param error The error id
     * @param errorType The error type
     * @param errorFields The fields in error
     */
    public void add(int error, String errorType, DataList errorFields)
    {
        add(error, errorType, null, errorFields, true);
    }

    /**
     * Adds an error of type ERROR flagging fields.
     *
     * @param error The error id
     * @param errorFields The fields in error
     * @param discardDups if true, the error is not added when an equal one is there
     */
    public void add(int error, DataList errorFields, boolean discardDups)
    {
        // The only short overload that lets the caller keep duplicates.
        add(error, (DataMap) null, errorFields, discardDups);
    }

    /**
     * Adds an error of type ERROR with its message data, flagging one field.
     */
    public void add(int error, DataMap paramDataMap, String errorField, boolean discardDups)
    {
        add(error, Error.ERROR, paramDataMap, errorField, discardDups);
    }

    /**
     * Adds an error of type ERROR with its message data, flagging fields.
     */
    public void add(int error, DataMap paramDataMap, DataList errorFields, boolean discardDups)
    {
        add(new Error(error, paramDataMap, errorFields), discardDups);
    }

    /**
     * Adds an error of the given type with its message data, flagging one field.
     */
    public void add(int error, String errorType, DataMap paramDataMap, String errorField,
                    boolean discardDups)
    {
        // The Error starts with no field list and gets a fresh one from addErrorField, so each
        // call builds its own list.
        Error theError = new Error(error, errorType, paramDataMap, null);
        theError.addErrorField(errorField);
        add(theError, discardDups);
    }

    /**
     * Adds an error of the given type with its message data, flagging fields.
     */
    public void add(int error, String errorType, DataMap paramDataMap, DataList errorFields,
                    boolean discardDups)
    {
        // The errorFields list itself goes into the Error, so StructuredErrorList and
        // addErrorField later rewrite that same list.
        add(new Error(error, errorType, paramDataMap, errorFields), discardDups);
    }

    /**
     * Adds an error at the end of the list.
     *
     * @param error The error
     * @param discardDups if true, the error is not added when an equal one is there
     */
    public void add(Error error, boolean discardDups)
    {
        // Duplicates are judged by Error.equals, so an error that differs only in type or sub
        // errors counts as a duplicate. The check scans the whole list.
        if (!discardDups || !isThere(error))
        {
            m_errors.add(error);
        }
    }

    /**
     * Adds all the errors of another list, in its order.
     */
    public void add(ErrorList errorList, boolean discardDups)
    {
        // Iterating over a copy lets a list be added into itself without
        // ConcurrentModificationException. Each error still goes through the overridable add, so a
        // StructuredErrorList prefixes them.
        for (Iterator i = new ArrayList(errorList.m_errors).iterator(); i.hasNext();)
        {
            add((Error) i.next(), discardDups);
        }
    }

    /**
     * @return true if an equal error is in the list
     */
    public boolean isThere(Error error)
    {
        // Matches by Error.equals, not only by id.
        return m_errors.contains(error);
    }

    /**
     * @return true if an error has this id
     */
    public boolean isThere(int error)
    {
        return getError(error) != null;
    }

    /**
     * @return true if an error has this id and this type (ignoring case)
     */
    public boolean isThere(int error, String errorType)
    {
        return getError(error, errorType) != null;
    }

    /**
     * @return true if an error has this type (ignoring case)
     */
    public boolean isThere(String errorType)
    {
        return getSpecificTypeErrorCount(errorType) > 0;
    }

    /**
     * @return the first error with this id, or null
     */
    public Error getError(int error)
    {
        return getError(error, null);
    }

    /**
     * @return the first error with this id and this type (ignoring case; null for any type), or
     *         null
     */
    public Error getError(int error, String errorType)
    {
        for (Iterator i = m_errors.iterator(); i.hasNext();)
        {
            Error e = (Error) i.next();
            // A null type matches any type, and the earliest added match is returned.
            if (e.getError() == error && (errorType == null || errorType.equalsIgnoreCase(e.getType())))
            {
                return e;
            }
        }
        return null;
    }

    /**
     * @return the number of errors of this type (ignoring case)
     */
    public int getSpecificTypeErrorCount(String errorType)
    {
        int count = 0;
        for (Iterator i = m_errors.iterator(); i.hasNext();)
        {
            // A null errorType matches nothing, so the count is 0.
            if (((Error) i.next()).getType().equalsIgnoreCase(errorType))
            {
                count++;
            }
        }
        return count;
    }

    /**
     * @return the number of errors
     */
    public int getElementCount()
    {
        return m_errors.size();
    }

    /**
     * Removes every error with this id.
     */
    public void remove(int error)
    {
        remove(error, null);
    }

    /**
     * Removes every error with this id and this type (ignoring case; null for any type).
     */
    public void remove(int error, String errorType)
    {
        // Removing through the iterator lets every match go in one pass.
        for (Iterator i = m_errors.iterator(); i.hasNext();)
        {
            Error e = (Error) i.next();
            if (e.getError() == error && (errorType == null || errorType.equalsIgnoreCase(e.getType())))
            {
                i.remove();
            }
        }
    }

    /**
     * Removes the first error equal to this one.
     */
    public void remove(Error error)
    {
        // Unlike remove(int), only the first equal error is removed.
        m_errors.remove(error);
    }

    /**
     * Removes all the errors.
     */
    public void clear()
    {
        m_errors.clear();
    }

    /**
     * @return an iterator on the errors, in the order they were added
     */
    public Iterator iterator()
    {
        // The iterator runs over the live list. Its remove deletes from this list, and adding
        // while iterating makes the next call throw ConcurrentModificationException.
        return m_errors.iterator();
    }

    /**
     * Writes the errors into output: one LIST_MSG entry per error (TYPE, NUMBER, the error's data
     * and its SUBERROR), and the flagged fields, once each, as the keys of the map LIST_FIELD_ERROR.
     */
    public void map(DataMap output)
    {
        map(output, null, false);
    }

    /**
     * As {@link #map(DataMap)}, each entry also getting the error TEXT from the site context.
     */
    public void map(DataMap output, SiteContext ctx)
    {
        map(output, ctx, false);
    }

    /**
     * As {@link #map(DataMap, SiteContext)}, each entry also listing its own flagged fields in
     * LIST_FIELD_ERROR.
     */
    public void mapWithLinkedErrorField(DataMap output, SiteContext ctx)
    {
        map(output, ctx, true);
    }

    private void map(DataMap output, SiteContext ctx, boolean linkFields)
    {
        for (Iterator i = m_errors.iterator(); i.hasNext();)
        {
            Error e = (Error) i.next();
            DataMap msg = new DataMap();
            if (e.getParamDataMap() != null)
            {
                // Message data goes in first, so TYPE and NUMBER, put afterwards, win over keys of
                // the same name in that data.
                msg.putAll(e.getParamDataMap());
            }
            msg.put("TYPE", e.getType());
            msg.put("NUMBER", Integer.valueOf(e.getError()));
            if (ctx != null)
            {
                try
                {
                    // Any exception while reading or formatting the text is swallowed and the
                    // entry gets no TEXT; the other keys are still written.
                    String text = ctx.getError(Integer.valueOf(e.getError()));
                    if (text != null && e.isFormatRequired() && e.getFormatParams() != null)
                    {
                        // With params NAME and site text Field {0} too long, the entry reads Field
                        // NAME too long.
                        text = java.text.MessageFormat.format(text, e.getFormatParams().toArray());
                    }
                    msg.put("TEXT", text);
                }
                catch (Exception ex)
                {
                    // no text for an unknown error id
                }
            }
            SubError sub = e.getSubError();
            if (sub != null)
            {
                DataMap dmSub = new DataMap();
                dmSub.put("NUMBER", Integer.valueOf(sub.getNumber()));
                // The sub error type is written as an Integer, while the error TYPE above is the
                // string code.
                dmSub.put("TYPE", Integer.valueOf(sub.getType()));
                if (sub.getMessage() != null)
                {
                    dmSub.put("TEXT", sub.getMessage());
                }
                msg.put("SUBERROR", dmSub);
            }
            DataList fields = e.getErrorField();
            if (fields != null)
            {
                if (linkFields)
                {
                    // The error's own list object is placed in the entry, not a copy.
                    msg.put("LIST_FIELD_ERROR", fields);
                }
                for (int f = 0; f < fields.size(); f++)
                {
                    // the flagged fields are the keys of one map
                    DataMap all = output.getDataMap("LIST_FIELD_ERROR");
                    // Created on the first flagged field in the output, so LIST_FIELD_ERROR is
                    // absent when no error flags a field. It may already hold keys from an earlier
                    // map call on the same output.
                    if (all == null)
                    {
                        all = output.putSubDataMap("LIST_FIELD_ERROR");
                    }
                    // A field flagged by two errors stays one key, and String.valueOf turns a null
                    // field into the key null.
                    all.put(String.valueOf(fields.getAt(f)), "");
                }
            }
            output.add("LIST_MSG", msg);
        }
    }

    public String toString()
    {
        // Prints the list of errors, each in the form Error.toString gives.
        return m_errors.toString();
    }
}
