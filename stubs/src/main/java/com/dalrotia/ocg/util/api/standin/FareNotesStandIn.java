// Stand-in for the reservation system's cryptic fare notes entry (the host is not rebuilt): it reads the
// FQN entry of a fare, a fare component, categories and a language, and writes the fare notes screen from
// the fares of the conversation's last pricing (InformativePricingStandIn) and the rules of their fare basis
// that FareRulesStandIn holds.
package com.dalrotia.ocg.util.api.standin;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the fare notes entry "FQN" fare number "*" component number, then "*" and the categories
 * separated by "/", then "/L" and a language, e.g. "FQN1*1*PE/LGB". A fare of several components
 * asked for without a component number gets the list of its components, one line each; a component
 * gets its passenger type line (that of its fare), its fare basis line and the rules of its fare basis, the requested
 * categories only when some are requested. The fare numbers are those of the last pricing of the
 * conversation. An unknown fare or component gets an error screen.
 */
public class FareNotesStandIn
{
    private static final Pattern ENTRY = Pattern.compile("FQN(\\d+)(?:\\*(\\d+))?(?:\\*([A-Z]{2}(?:/[A-Z]{2})*))?(?:/L[A-Z]{2})?");

    /**
     * @param command the fare notes entry
     * @return true if the entry asks for the fare notes of a fare (and not for taxes)
     */
    public static boolean isFareNotes(String command)
    {
        return command.matches("FQN\\d.*");
    }

    /**
     * @param command the fare notes entry
     * @param conversation the conversation of the entry, null if none
     * @return its screen, starting with the entry
     */
    public static String screen(String command, Object conversation)
    {
        StringBuilder screen = new StringBuilder(command).append('\n');
        Matcher entry = ENTRY.matcher(command);
        String[] components = entry.matches() ? InformativePricingStandIn.pricedFare(conversation, entry.group(1)) : null;
        int count = components == null ? 0 : components.length / InformativePricingStandIn.COMPONENT;
        int component = entry.matches() && entry.group(2) != null ? Integer.parseInt(entry.group(2)) : 0;
        if (components == null || component > count)
        {
            return screen.append("NO FARE NOTES FOUND\n").toString();
        }
        if (component == 0 && count > 1)
        {
            for (int i = 0, at = 0; i < count; i++, at += InformativePricingStandIn.COMPONENT)
            {
                screen.append(String.format(" %02d %s  %s%s  %s  %s%n", i + 1, components[at + 12], components[at], components[at + 1],
                    components[at + 2], components[at + 4]));
            }
            return screen.toString();
        }
        int at = (Math.max(component, 1) - 1) * InformativePricingStandIn.COMPONENT;
        screen.append("PSGR TYPE  ").append(components[at + 12]).append(" - ").append(String.format("%02d", Integer.parseInt(entry.group(1))))
            .append('\n').append("FARE BASIS ").append(components[at + 4]).append("   BK ").append(components[at + 3]).append('\n');
        List<String> requested = entry.group(3) == null ? null : Arrays.asList(entry.group(3).split("/"));
        String[] rules = FareRulesStandIn.RULES.get(components[at + 4]);
        for (int i = 0; rules != null && i < rules.length; i += 3)
        {
            if (requested == null || requested.contains(rules[i]))
            {
                screen.append(rules[i]).append('.').append(rules[i + 1]).append('\n');
                for (String line : rules[i + 2].split("\\|"))
                {
                    screen.append("  ").append(line).append('\n');
                }
            }
        }
        return screen.toString();
    }
}
