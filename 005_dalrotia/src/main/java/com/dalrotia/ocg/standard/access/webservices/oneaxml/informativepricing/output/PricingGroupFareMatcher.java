/*
 * Turns each fare pattern into a regular expression once, at construction. Each check then tests
 * every segment's fare basis of a pricing group against the whole list, and a segment passes if
 * any one pattern matches its full fare basis.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketSegmentInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Tells whether the fare basis codes of a pricing group match fare patterns, where '*' stands for
 * any run of characters (for example "YPAF5*7890").
 */
public class PricingGroupFareMatcher {

    private final List<Pattern> m_patterns = new ArrayList<Pattern>();

    /**
     * @param farePatterns
     *            the fare patterns
     */
    public PricingGroupFareMatcher(List<String> farePatterns) {
        for (String farePattern : farePatterns) {
            StringBuilder regex = new StringBuilder();
            // The limit -1 keeps empty parts at the ends, so a leading or trailing '*' still
            // becomes '.*'. Each literal part is quoted, so other regex characters in a pattern
            // match themselves. For example, "YPAF5*7890" becomes quoted "YPAF5", then ".*", then
            // quoted "7890".
            for (String part : farePattern.split("\\*", -1)) {
                // Pattern.quote always returns a non-empty quoted text, even for an empty part, so
                // every part after the first is preceded by '.*'.
                if (regex.length() > 0) {
                    regex.append(".*");
                }
                regex.append(Pattern.quote(part));
            }
            m_patterns.add(Pattern.compile(regex.toString()));
        }
    }

    /**
     * @param pricingGroup
     *            a pricing group
     * @return true when the group has segments and the fare basis of each matches a pattern
     */
    public boolean matches(TicketInterface pricingGroup) {
        int n = pricingGroup.getNumberOfSegments();
        for (int i = 0; i < n; i++) {
            TicketSegmentInterface segment = pricingGroup.getSegment(i);
            String fareBasis = segment.getPricingInfo() == null ? null : segment.getPricingInfo().getFareBasis();
            if (fareBasis == null || !matches(fareBasis)) {
                return false;
            }
        }
        // A group with no segments does not match, and one segment without pricing info or fare
        // basis fails the whole group.
        return n > 0;
    }

    private boolean matches(String fareBasis) {
        for (Pattern pattern : m_patterns) {
            // matches() needs the whole fare basis to fit, so a pattern without '*' asks for the
            // exact code; with no patterns, nothing matches.
            if (pattern.matcher(fareBasis).matches()) {
                return true;
            }
        }
        return false;
    }
}
