package com.dalrotia.jcp.objectmodel.ruleservice.helper;

import com.dalrotia.jcp.objectmodel.ruleservice.ProfileTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.Rule;
import com.dalrotia.jcp.objectmodel.ruleservice.RuleTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse;
import com.dalrotia.jcp.objectmodel.ruleservice.RulesSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is an helper class for Rules objects.
 */
public final class RuleHelper {

    /**
     * Private helper constructor.
     */
    private RuleHelper() {}

    /**
     * Convenience method to fetch the iterator on rules of a given profile-type from a read only
     * RulesRetrieveResponse object.
     * @param objectModel a read only object model structure that stores the rules result.
     * @param profileType The type of profile (Traveller, Company or Agency) to which the
     * rules belong.
     * @return The iterator on rules of a given profile-type or <code>null</code> if no rule exists.
     */
    public static Iterator getRulesIterator(RulesRetrieveResponse objectModel, ProfileTypeEnum profileType) {

        // Returns null, not an empty iterator, when no RulesSet has this profile type, so callers
        // must check for it.
        Iterator rulesIterator = null;

        Iterator iter = objectModel.getRulesSetIterator();
        while (iter.hasNext()) {
            RulesSet ruleSet = (RulesSet) iter.next();
            // profileType must not be null here, unlike the List overloads, which return an empty
            // list for a null type.
            if (profileType.equals(ruleSet.getProfile().getType())) {
                rulesIterator = ruleSet.getRules().iterator();
                break;
            }
        }

        return rulesIterator;
    }

    /**
     * Convenience method to fetch the number of rules in a RulesRetrieveResponse object for a given type of
     * Profile or 0 if no Profile of requested type is found.
     * @param objectModel a read only object model structure that stores the rules result.
     * @param profileType The type of profile (Traveller, Company or Agency) to which the
     * rules belong.
     * @return the number of rules in a RulesRetrieveResponse object for a given type of Profile
     */
    public static int getNumRules(RulesRetrieveResponse objectModel, ProfileTypeEnum profileType) {
        int numRules = 0;

        Iterator iter = objectModel.getRulesSetIterator();
        while (iter.hasNext()) {
            RulesSet ruleSet = (RulesSet)iter.next();
            // This compares by reference, not with equals. A match needs the exact constant
            // instance that getType returns.
            if (profileType == ruleSet.getProfile().getType()) {
                numRules = ruleSet.getRules().size();
                break;
            }
        }

        // Also 0 when the matching set holds no rules, so 0 does not prove the profile is absent.
        return numRules;
    }

    /**
     * Convenience method to filter a List of rules for a given RuleType
     * @param rules the List of Rules to filter
     * @param ruleType The type of rule to which the rules belong.
     * @return the List of rules of the given RuleType or an empty List if no rule is found
     */
    public static List getRules(List rules, RuleTypeEnum ruleType) {

        List requestedRules = new ArrayList();
        // A null ruleType gives an empty list, not every rule. The rules list itself must not be
        // null.
        if (ruleType != null) {
            Iterator iter = rules.iterator();
            while (iter.hasNext()) {
                Rule rule = (Rule) iter.next();
                // The constant is on the left, so a rule with a null type simply does not match.
                if (ruleType.equals(rule.getRuleType())) {
                    requestedRules.add(rule);
                }
            }
        }

        return requestedRules;
    }

    /**
     * Convenience method to fetch the List of rules in a RulesRetrieveResponse object for a given ProfileType
     * @param objectModel a read only object model structure that stores the rules result.
     * @param profileType The type of profile (Traveller, Company or Agency) to which the
     * rules belong.
     * @return the List of all rules in a RulesRetrieveResponse object for a given ProfileType
     */
    public static List getRules(RulesRetrieveResponse objectModel, ProfileTypeEnum profileType) {

        List rules = new ArrayList();

        Iterator iter = objectModel.getRulesSetIterator();
        while (iter.hasNext()) {
            RulesSet ruleSet = (RulesSet) iter.next();
            if (profileType.equals(ruleSet.getProfile().getType())) {
                // Rules are copied into a new list, so changing the result leaves the RulesSet
                // untouched. Only the first matching set is copied.
                for (int i = 0; i < ruleSet.getRules().size(); i++) {
                    rules.add(ruleSet.getRules().getRule(i));
                }
                break;
            }
        }

        return rules;
    }

    /**
     * Convenience method to filter a List of rules by the ProfileType of their owner
     * @param rules the List of Rules to filter
     * @param profileType The type of profile (Traveller, Company or Agency) to which the
     * rules belong.
     * @return the List of all rules of the given List for a given ProfileType
     */
    public static List getRules(List rules, ProfileTypeEnum profileType) {

        List requestedRules = new ArrayList();
        if (profileType != null) {
            Iterator iter = rules.iterator();
            while (iter.hasNext()) {
                Rule rule = (Rule) iter.next();
                // Every rule needs a non-null owner. An owner whose type is null does not match.
                if (profileType.equals(rule.getOwner().getType())) {
                    requestedRules.add(rule);
                }
            }
        }

        return requestedRules;
    }

    /**
     * Convenience method to fetch the List of rules of a certain ProfileType attached to a RulesSet Object
     * @param rulesSet the RulesSet containing rules
     * @param profileType The type of profile (Traveller, Company or Agency) to which the
     * rules belong.
     * @return the List of all rules in the RulesSet for a given ProfileType
     */
    public static List getRules(RulesSet rulesSet, ProfileTypeEnum profileType) {

        List requestedRules = new ArrayList();
        if (profileType != null) {
            // This filters on each rule's owner type, not on the profile type of the RulesSet.
            // rulesSet must not be null when profileType is given.
            Iterator iter = rulesSet.getRules().iterator();
            while (iter.hasNext()) {
                Rule rule = (Rule) iter.next();
                if (profileType.equals(rule.getOwner().getType())) {
                    requestedRules.add(rule);
                }
            }
        }

        return requestedRules;
    }

    /**
     * Convenience method to fetch the iterator on CustLoyalty in the customerInfo of a Rule.
     * @param rule the rule to read from.
     * @return The iterator on CustLoyalty in the customerInfo of the given Rule, or <code>null</code>.
     */
    public static Iterator getLoyaltiesIterator(Rule rule) {

        // Returns null when the rule or its customerInfo is null, not an empty iterator.
        Iterator loyaltyIterator = null;

        if (rule != null) {
          if (rule.getCustomerInfo() != null) {
              loyaltyIterator = rule.getCustomerInfo().getCustLoyaltiesIterator();
          }
        }

        return loyaltyIterator;
    }

    /**
     * Convenience method to fetch the iterator on Payment Forms in the customerInfo of a Rule.
     * @param rule the rule to read from.
     * @return The iterator on Payment Forms in the customerInfo of the given Rule, or <code>null</code>.
     */
    public static Iterator getPaymentFormsIterator(Rule rule) {

        // Returns null when the rule or its customerInfo is null, not an empty iterator.
        Iterator paymentIterator = null;

        if (rule != null) {
          if (rule.getCustomerInfo() != null) {
              paymentIterator = rule.getCustomerInfo().getPaymentFormsIterator();
          }
        }

        return paymentIterator;
    }

}
