/*
 * Turns a list of standard air rule maps into a StandardRules wrapper and a connection limit: the
 * smallest non-negative MAX_CONNECTIONS value among the rules, and never above 9. The DataMap
 * constructor also records the list positions of the rules to keep, which are those not of the
 * subscriber type or flagged out of policy. The DataList constructor leaves that position list
 * null. The limit can still be changed through its setter after construction.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.rule;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.Constants;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class for handling rules
 * 
 */
public class Rules
{
    private static Logger s_logger                = LoggerFactory.getLogger(Rules.class);

    private StandardRules m_standardRules;

    /**
     * Max connections
     */
    private int                  maxConnections    = 9;

    /**
     * Holds positions in the input rule list as Integer, not the rule maps themselves; it is null
     * when the object is built from a DataList.
     */
    private DataList             m_standardRulesIds;

    /**
     * Constructor from datamap
     * 
     * @param rulesInput
     */
    public Rules(DataMap rulesInput)
    {

        // Extract and initialize standard rules
        DataList listStandardRules = rulesInput.getDataList("LIST_STANDARD_AIR_RULE");
        m_standardRules = new StandardRules(listStandardRules);

        // Replaces the field's default of 9 with the value computed from the rules.
        maxConnections = getMaxConnections(listStandardRules);

        m_standardRulesIds = new DataList();

        for (int i = 0; i < listStandardRules.size(); i++)
        {
            DataMap dmStandardRule = listStandardRules.getDataMapAt(i);
            Integer iType = dmStandardRule.getInteger("TYPE_OF_STANDARD_RULE");
            boolean bRuleOutOfPolicy = dmStandardRule.getBool("OUT_POLICY_RULE");

            /** Do not put default rules in FS rules */
            if (!Constants.RULE_SUBSCRIBER.equals(iType) || bRuleOutOfPolicy)
            {
                // A rule is skipped only if it is of subscriber type and in policy: a subscriber
                // rule with OUT_POLICY_RULE false is left out, while one with it true is kept.
                m_standardRulesIds.add(Integer.valueOf(i));
            }
        }
    }

    /**
     * Constructor
     * 
     * @param listStandardRules
     */
    public Rules(DataList listStandardRules)
    {
        m_standardRules = new StandardRules(listStandardRules);

        maxConnections = getMaxConnections(listStandardRules);
    }

    /**
     * Sets MaxConnections
     * 
     * @param maxC
     */
    public void setMaxConnections(int maxC)
    {
        maxConnections = maxC;
    }

    /**
     * Returns MaxConnections.
     */
    public int getMaxConnections()
    {
        return maxConnections;
    }

    /**
     * Gets max connections
     * 
     * @param listStandardRules
     * @return max connections
     */
    private int getMaxConnections(DataList listStandardRules)
    {
        int maxConnectionsTmp = 9;

        int listStandardRulesSize = listStandardRules.size();
        s_logger.info("NB RULES : " + listStandardRulesSize);

        for (int i = 0; i < listStandardRulesSize; i++)
        {
            s_logger.info("OBJET RULE : " + listStandardRules.getDataMapAt(i) + " FIN OBJET");
            String maxConxStr = listStandardRules.getDataMapAt(i).getString("MAX_CONNECTIONS");
            s_logger.info("IS NULL : " + maxConxStr);

            // Rules without the key are skipped and negative values are ignored; a non-numeric
            // string makes parseInt throw NumberFormatException out of the constructor.
            if ((maxConxStr != null) && (Integer.parseInt(maxConxStr) >= 0))
            {
                int thisMaxConx = Integer.parseInt(maxConxStr);
                // Example: values "3", absent and "5" give min(9,3)=3, then min(3,5)=3; a single
                // "12" leaves the result at 9.
                maxConnectionsTmp = Math.min(maxConnectionsTmp, thisMaxConx);
            }
        }

        return maxConnectionsTmp;
    }

    public StandardRules getStandardRules()
    {
        return m_standardRules;
    }

    public DataList getStandardRulesIds()
    {
        return m_standardRulesIds;
    }
}
