/*
 * Maps a rule's maximum budget, a currency string and an Integer price, to and from a DataMap
 * under RULE_MAX_BUDGET_CURRENCY and RULE_MAX_BUDGET_PRICE, and to and from a Java object stream.
 * Keys other than these two are kept in a private bag and emitted again by toDataMap, so they
 * survive a conversion round trip. Here the cache argument is only accepted for the shared
 * conversion signature, because there is no nested convertible field.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel;

import com.dalrotia.ocg.framework.objectmodel.DataMapConvertible;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RuleMaxBudget implements DataMapConvertible, Externalizable {

	/**
	 * Created lazily by addToBag and keyed by the original DataMap key, so it is null when every
	 * key was recognised.
	 */
	private HashMap bag;
	private String ruleMaxBudgetCurrency;
	private Integer ruleMaxBudgetPrice;

	/**
	 * Rule max budget currency.
	 * 
	 **/
	public String getRuleMaxBudgetCurrency() {
		return ruleMaxBudgetCurrency;
	}

	public void setRuleMaxBudgetCurrency(String ruleMaxBudgetCurrency) {
		this.ruleMaxBudgetCurrency = ruleMaxBudgetCurrency;
	}

	/**
	 * Rule max budget price.
	 * 
	 **/
	public Integer getRuleMaxBudgetPrice() {
		return ruleMaxBudgetPrice;
	}

	public void setRuleMaxBudgetPrice(Integer ruleMaxBudgetPrice) {
		this.ruleMaxBudgetPrice = ruleMaxBudgetPrice;
	}

	/**
	 * Null fields are left out rather than written as null, so the currency "EUR" with no price
	 * gives a map holding only RULE_MAX_BUDGET_CURRENCY.
	 */
	public DataMap toDataMap(Map cache) {
		DataMap result;

		result = new DataMap();

		if(ruleMaxBudgetCurrency!=null) {
			result.put("RULE_MAX_BUDGET_CURRENCY", ruleMaxBudgetCurrency);
		}
		if(ruleMaxBudgetPrice!=null) {
			result.put("RULE_MAX_BUDGET_PRICE", ruleMaxBudgetPrice);
		}

		if(bag != null) {
			Iterator it = bag.entrySet().iterator();
			while(it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				result.put(entry.getKey(), entry.getValue());
			}
		}
		return result;
	}

	/**
	 * A null dm leaves the object unchanged. Fields whose keys are absent keep their earlier
	 * values.
	 */
	public void fillFromDataMap(DataMap dm, Map cache) {
		Iterator it;
		String key;

		if(dm == null) {
			return;
		}

		it = dm.keySet().iterator();
		while(it.hasNext()) {
			key = (String)it.next();
			if(key.equals("RULE_MAX_BUDGET_CURRENCY")) {
				ruleMaxBudgetCurrency = dm.getString("RULE_MAX_BUDGET_CURRENCY");
				continue;
			}
			if(key.equals("RULE_MAX_BUDGET_PRICE")) {
				// Read through getInteger, so the value stored under this key must be one that
				// DataMap can return as an Integer.
				ruleMaxBudgetPrice = dm.getInteger("RULE_MAX_BUDGET_PRICE");
				continue;
			}

			// Key is unknown => put it into bag
			addToBag(dm, key);
		}

	}

	public static RuleMaxBudget fromDataMap(DataMap dm, Map cache) {
		RuleMaxBudget ruleMaxBudget;

		if(dm == null) {
			return null;
		}

		ruleMaxBudget = new RuleMaxBudget();
		ruleMaxBudget.fillFromDataMap(dm, cache);

		return ruleMaxBudget;
	}

	/**
	 * Each slot is filled by fromDataMap, which returns null for a null map, so the array length
	 * always equals the list size.
	 */
	public static RuleMaxBudget[] fromDataList(DataList list, Map cache) {
		int i;
		int listSize;
		RuleMaxBudget[] arrayOfRuleMaxBudget;

		if(list==null) {
			return null;
		}

		listSize = list.size();
		arrayOfRuleMaxBudget = new RuleMaxBudget[listSize];
		for(i=0; i<listSize; i++) {
			arrayOfRuleMaxBudget[i] = fromDataMap(list.getDataMapAt(i), cache);
		}

		return arrayOfRuleMaxBudget;
	}

	/**
	 * The array and all of its elements must be non-null. The result list keeps the array order.
	 */
	public static DataList toDataList(RuleMaxBudget[] arrayOfRuleMaxBudget, Map cache) {
		DataList result;
		int i;

		result = new DataList();
		for(i=0; i<arrayOfRuleMaxBudget.length; i++) {
			result.add(arrayOfRuleMaxBudget[i].toDataMap(cache));
		}
		return result;
	}


	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof RuleMaxBudget)) return false;
		RuleMaxBudget anInstanceOfThisClass = (RuleMaxBudget) obj;

		// Check for ruleMaxBudgetCurrency fields
		if ((this.ruleMaxBudgetCurrency == null && anInstanceOfThisClass.ruleMaxBudgetCurrency != null) ||
			(this.ruleMaxBudgetCurrency != null && !this.ruleMaxBudgetCurrency.equals(anInstanceOfThisClass.ruleMaxBudgetCurrency)))
		{
			return false;
		}

		// Check for ruleMaxBudgetPrice fields
		if ((this.ruleMaxBudgetPrice == null && anInstanceOfThisClass.ruleMaxBudgetPrice != null) ||
			(this.ruleMaxBudgetPrice != null && !this.ruleMaxBudgetPrice.equals(anInstanceOfThisClass.ruleMaxBudgetPrice)))
		{
			return false;
		}

		// Two instances holding the same currency and price still differ if their bags hold
		// different unknown keys.
		if ((this.bag == null && anInstanceOfThisClass.bag != null) ||
			(this.bag != null && !this.bag.equals(anInstanceOfThisClass.bag))) {
			return false;
		}
		return true;
	}

	private void addToBag(DataMap dm, String key) {
		if(bag==null) {
			// Create bag
			bag = new HashMap();
		}
		bag.put(key, dm.get(key));
	}

	/**
	 * Returns each bag key prefixed with this class's full name and mapped to itself, for example
	 * "...listhotel.RuleMaxBudget.FOO" for the key FOO. The map is empty when the bag is null.
	 */
	public DataMap getBagKeys() {
		DataMap dmResult;
		Iterator i;
		String strKey;

		dmResult = new DataMap();
		if (bag != null) {
			i = bag.keySet().iterator();
			while(i.hasNext()) {
				strKey = (String) i.next();
				strKey = "com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput.listhotel.RuleMaxBudget." + strKey;
				dmResult.put(strKey, strKey);
			}
		}
		return dmResult;
	}

	/**
	 * The hash is the sum of the non-null fields' hashes, so both fields null gives 0.
	 */
	public int hashCode()
	{
		int hashCode = 0;
		if (ruleMaxBudgetCurrency != null) {
			hashCode += ruleMaxBudgetCurrency.hashCode();
		}
		if (ruleMaxBudgetPrice != null) {
			hashCode += ruleMaxBudgetPrice.hashCode();
		}
		return hashCode;
	}

	/** Externalizable interface implementation */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// The stream layout is a presence boolean and then the value, for the bag, then the
		// currency, then the price. readExternal reads the same sequence.
		if (bag != null) // serialize bag
			{ out.writeBoolean(true); out.writeObject(bag); }
		else out.writeBoolean(false);

		if (ruleMaxBudgetCurrency != null) // serialize ruleMaxBudgetCurrency
			{ out.writeBoolean(true); out.writeUTF(ruleMaxBudgetCurrency); }
		else out.writeBoolean(false);

		// The price is stored as a primitive int, so only its value crosses the stream, not the
		// Integer object.
		if (ruleMaxBudgetPrice != null) // serialize ruleMaxBudgetPrice
			{ out.writeBoolean(true); out.writeInt(ruleMaxBudgetPrice.intValue()); }
		else out.writeBoolean(false);
	}

	/** Externalizable interface implementation */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		if (in.readBoolean()) // unserialize bag
			bag = (HashMap) in.readObject();
		else
			bag = null;

		if (in.readBoolean()) // unserialize ruleMaxBudgetCurrency
			ruleMaxBudgetCurrency = in.readUTF();
		else
			ruleMaxBudgetCurrency = null;

		// A new Integer is built from the int read. A false flag restores null rather than zero.
		if (in.readBoolean()) // unserialize ruleMaxBudgetPrice
			ruleMaxBudgetPrice = new Integer(in.readInt());
		else
			ruleMaxBudgetPrice = null;

	}

}
