/*
 * Collects each transaction's sensitive values with their masks and rewrites texts so that none of
 * those values shows. Both methods are synchronized on the instance, so threads can add values and
 * conceal texts at the same time.
 */
package com.dalrotia.ocg.util.sensitivecontent;

import com.dalrotia.ocg.util.sensitivecontent.mask.Mask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sensitive values met during one transaction, each with the mask that hides it. It is kept
 * in the transaction context under the name of this class; the replies of the reservation system
 * are concealed with it (see VerbHandlerChecker).
 */
public class SensitiveContentContext
{
    /** The masks by sensitive value. */
    private final Map m_contents = new LinkedHashMap();

    /**
     * @param content a sensitive value; null or empty values are not kept
     * @param mask the mask that hides it
     */
    public synchronized void addContent(String content, Mask mask)
    {
        // Empty values are skipped because an empty string would match everywhere in conceal.
        if (content != null && content.length() > 0)
        {
            m_contents.put(content, mask);
        }
    }

    /**
     * @param text a text
     * @return the text with each sensitive value replaced by its masked form
     */
    public synchronized String conceal(String text)
    {
        String concealed = text;
        // The values are sorted longest first so that a value inside a longer one cannot break it.
        // With "4111111111111111" and "1111", replacing "1111" first would leave the card number
        // no longer matching. Collections.sort is stable, so values of equal length keep the order
        // they were added.
        List contents = new ArrayList(m_contents.keySet());
        Collections.sort(contents, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                return ((String) b).length() - ((String) a).length();
            }
        });
        for (Iterator entries = contents.iterator(); entries.hasNext();)
        {
            String content = (String) entries.next();
            if (concealed.indexOf(content) >= 0)
            {
                // String.replace changes every occurrence. A text concealed by an earlier value is
                // searched again for the shorter values that follow.
                concealed = concealed.replace(content, ((Mask) m_contents.get(content)).mask(content));
            }
        }
        return concealed;
    }
}
