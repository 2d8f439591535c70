/*
 * Walks a verb's reply map in place and runs each text in it through the transaction's
 * SensitiveContentContext. The context is looked up in TransactionContext under that class's name.
 * Nested maps and lists are walked depth first by two overloads that call each other. Values that
 * are neither text, map nor list are left untouched.
 */
package com.dalrotia.ocg.util.sensitivecontent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transactioncontext.TransactionContext;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Conceals the sensitive values of the current transaction (its SensitiveContentContext) in the
 * reply of a verb, before the reply is kept or traced.
 */
public final class VerbHandlerChecker
{
    /**
     * The logger is used only for the debug line that names the verb and its handler.
     */
    private static Logger s_logger = LoggerFactory.getLogger(VerbHandlerChecker.class);

    private VerbHandlerChecker()
    {
    }

    /**
     * Replaces, in every text of the reply, each sensitive value of the transaction with its
     * masked form. Nothing is done when the transaction holds no sensitive content context.
     * @param verbHandler the class name of the verb handler that sent the verb
     * @param verbName the name of the verb
     * @param response the reply, changed in place
     */
    public static void checkVerbHandler(String verbHandler, String verbName, DataMap response)
    {
        // The property is absent when no sensitive value was registered for this transaction, so
        // most replies pass through unchanged.
        SensitiveContentContext context = (SensitiveContentContext) TransactionContext
                .getProperty(SensitiveContentContext.class.getName());
        if (context != null && response != null)
        {
            // The check avoids building the message string when debug output is off.
            if (s_logger.isDebugEnabled())
            {
                s_logger.debug("Concealing the reply of " + verbName + " sent by " + verbHandler);
            }
            conceal(response, context);
        }
    }

    private static void conceal(DataMap map, SensitiveContentContext context)
    {
        // The keys are copied first, so the loop does not walk the live key set while put writes
        // values back into the same map.
        for (Iterator keys = new ArrayList(map.keySet()).iterator(); keys.hasNext();)
        {
            String key = (String) keys.next();
            Object value = map.get(key);
            if (value instanceof String)
            {
                map.put(key, context.conceal((String) value));
            }
            else
            {
                // The value's static type is Object, so this calls the overload that sorts maps
                // from lists.
                conceal(value, context);
            }
        }
    }

    private static void conceal(Object value, SensitiveContentContext context)
    {
        if (value instanceof DataMap)
        {
            // The cast picks the map overload, which walks the nested map's own keys.
            conceal((DataMap) value, context);
        }
        else if (value instanceof DataList)
        {
            DataList list = (DataList) value;
            for (int i = 0; i < list.size(); i++)
            {
                Object item = list.get(i);
                if (item instanceof String)
                {
                    // List items are replaced by index, so the concealed text keeps its position.
                    list.set(i, context.conceal((String) item));
                }
                else
                {
                    conceal(item, context);
                }
            }
        }
    }
}
