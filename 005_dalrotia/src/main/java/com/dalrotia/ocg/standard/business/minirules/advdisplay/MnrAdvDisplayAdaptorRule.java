package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Adaptor of <code>ComplexFareNoteContent</code> class.
 * 
 */
public class MnrAdvDisplayAdaptorRule extends MnrAdvDisplayAdaptor
{
    /**
     * Rule from which this adaptor is built.
     */
    private ComplexFareNoteContent rule;

    /**
     * Description of this rule.
     */
    private String description;

    /**
     * Situation to which this rule applies.
     */
    private String situation;

    /**
     * Map of dates part of this rule.
     */
    private Map<String, Serializable> dates = new HashMap<String, Serializable>();

    /**
     * Map of amounts part of this rule.
     */
    private Map<String, Serializable> amounts = new HashMap<String, Serializable>();

    /**
     * Map of flags part of this rule.
     */
    private Map<String, Serializable> flags = new HashMap<String, Serializable>();

    /**
     * Initializes this adaptor with a given rule.
     * 
     * @param arg
     *            Rule from which this adaptor is built.
     */
    public MnrAdvDisplayAdaptorRule(final ComplexFareNoteContent arg)
    {
        // The raw casts let the rule itself be stored under "." even though the maps are typed for
        // Serializable values. Each map also gets a ".type" entry of DATE, MONETARY_AMOUNT or FLAG
        // that marks what its entries hold.
        this.rule = arg;
        ((Map) dates).put(".", arg);
        dates.put(".type", "DATE");
        ((Map) amounts).put(".", arg);
        amounts.put(".type", "MONETARY_AMOUNT");
        ((Map) flags).put(".", arg);
        flags.put(".type", "FLAG");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, Serializable> describeWithPrefix(final String prefix)
    {
        // Attributes go under prefix/key. Then the dates, amounts and flags maps are described one
        // level deeper, under DT, AM and FL.
        Map<String, Serializable> result = super.describeWithPrefix(prefix);
        describeAttributesWithPrefix(result, buildPath("/", prefix, getKEY()),
                new Object[][]
                {
                        {"SITUATION", getSITUATION()},
                        {"DESCRIPTION", getDESCRIPTION()}});
        describeMappedChildrenWithPrefix(result,
                buildPath("/", prefix, getKEY(), "DT"), dates);
        describeMappedChildrenWithPrefix(result, buildPath("/", prefix, 
                getKEY(), "AM"),
                amounts);
        describeMappedChildrenWithPrefix(result,
                buildPath("/", prefix, getKEY(), "FL"),
                flags);
        return result;
    }

    /**
     * return the date.
     * 
     * @return map of date.
     */
    public Map<String, Serializable> getDT()
    {
        return dates;
    }

    /**
     * Set the date.
     * 
     * @param date
     *            date which you want to set.
     */
    public void setDT(final Map<String, Serializable> date)
    {
        // This replaces the whole map, so the "." and ".type" entries added by the constructor are
        // gone unless the new map has its own.
        this.dates = date;
    }

    /**
     * return amount.
     * 
     * @return map of amount.
     */
    public Map<String, Serializable> getAM()
    {
        return amounts;
    }

    /**
     * Set the amount.
     * 
     * @param amt
     *            amount which you want to set.
     */
    public void setAM(final Map<String, Serializable> amt)
    {
        this.amounts = amt;
    }

    /**
     * return flag.
     * 
     * @return map of flag.
     */
    public Map<String, Serializable> getFL()
    {
        return flags;
    }

    /**
     * Set the flag.
     * 
     * @param fl
     *            flag which you want to set.
     */
    public void setFL(final Map<String, Serializable> fl)
    {
        this.flags = fl;
    }

    /**
     * return description of rule.
     * 
     * @return description.
     */
    public String getTEXT()
    {
        // TEXT and DESCRIPTION are two names for the same field.
        return getDESCRIPTION();
    }

    /**
     * Set the description.
     * 
     * @param text
     *            Description which you want to set.
     */
    public void setTEXT(final String text)
    {
        setDESCRIPTION(text);
    }

    /**
     * Return the key of information type.
     * 
     * @return key of information type.
     */
    @Override
    public String getKEY()
    {
        // The key is null when there is no rule or the rule has no information type.
        String key = null;
        if (rule != null)
        {
            CodeDescriptor infType = rule.getInformationType();
            if (infType != null)
            {
                key = infType.getCode();
            }
        }
        return key;
    }

    /**
     * Set the key.
     * 
     * @param key
     *            key code which you want to set.
     */
    public void setKEY(final String key)
    {
        // This does nothing when there is no rule. If the information type is missing, one is
        // created so the code has a place to be stored.
        if (rule != null)
        {
            CodeDescriptor infType = rule.getInformationType();
            if (infType == null)
            {
                infType = new CodeDescriptor();
                rule.setInformationType(infType);
            }
            infType.setCode(key);
        }
    }

    /**
     * Return the situation.
     * 
     * @return situation.
     */
    public String getSITUATION()
    {
        return situation;
    }

    /**
     * Set the situation.
     * 
     * @param sit
     *            situation which you want to set.
     */
    public void setSITUATION(final String sit)
    {
        this.situation = sit;
    }

    /**
     * Return the description.
     * 
     * @return description.
     */
    public String getDESCRIPTION()
    {
        return description;
    }

    /**
     * Set the description.
     * 
     * @param description
     *            description which you want to set.
     */
    public void setDESCRIPTION(final String description)
    {
        this.description = description;
    }
}
