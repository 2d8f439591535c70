/*
 * Builds the input log line by appending to one buffer in a fixed order: site and language from
 * the context's site context, then the TxStats elapsed time, then each input field. The short form
 * passes an empty hidden list to the full form. The context must not be null, because only the
 * site lookup is guarded.
 */
package com.dalrotia.ocg.framework.statistics;

import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Formats the input of an action as one log line: the site, the language, the time spent so far
 * and the fields of the input.
 */
public class FormatInput
{
    /**
     * @return the line with every field of the input
     */
    public static String format(TxStats txStats, Context context)
    {
        // The empty list never contains a key, so every field of the input is written.
        return format(txStats, context, Collections.EMPTY_LIST);
    }

    /**
     * @param hiddenKeys The fields left out of the line
     * @return the line with the other fields of the input
     */
    public static String format(TxStats txStats, Context context, List hiddenKeys)
    {
        StringBuffer line = new StringBuffer();
        // Any exception is caught here, including a null site context, so a missing site never
        // stops the line; it starts with "?/? " instead.
        try
        {
            SiteContext siteContext = context.getSiteContext();
            line.append(siteContext.getSiteId()).append('/').append(siteContext.getLanguageId()).append(' ');
        }
        catch (Exception e)
        {
            line.append("?/? ");
        }
        // Example: site FR, language fr and 12 elapsed ms give "FR/fr 12ms".
        line.append(txStats.getElapsedTime()).append("ms");
        DataMap input = context.getInDataMap();
        if (input != null)
        {
            for (Iterator i = input.entrySet().iterator(); i.hasNext();)
            {
                Map.Entry entry = (Map.Entry) i.next();
                // Hidden keys are matched with the list's contains, so they must equal the map's
                // keys; fields appear in the map's iteration order.
                if (!hiddenKeys.contains(entry.getKey()))
                {
                    line.append(' ').append(entry.getKey()).append('=').append(entry.getValue());
                }
            }
        }
        return line.toString();
    }
}
