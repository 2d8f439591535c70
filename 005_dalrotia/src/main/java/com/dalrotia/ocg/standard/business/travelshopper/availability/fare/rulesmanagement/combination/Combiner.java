package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.factory.LowFareSearchFactory;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.SetOfFact;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.rule.Rules;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.ComplexXmlToDataMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Set;

/**
 * LowFareSearch service : rules combination.
 * 
 */
public class Combiner
{
	/**
	 * Logger.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(Combiner.class);
	/**
	 * Set Of Facts extracted from rules.
	 */
	private SetOfFact m_setOfFact;
	/**
	 * Service output, after combination.
	 */
	private DataMap m_combinationOutput;
	/**
	 * SiteContext.
	 */
	private SiteContext m_siteContext;

	/**
	 * Constructor.
	 */
	public Combiner()
	{
	}

	/**
	 * Returns the PRICE_BY_INPUT DataMap data from m_combinationOutput. 
	 * PRICE_BY_INPUT DataMap is initialized if necessary.
	 * @return The PRICE_BY_INPUT DataMap data from m_combinationOutput.
	 */
	private DataMap getPriceByInput()
	{
		// Created on first use and stored back into the output, so every step writes into the same
		// PRICE_BY_INPUT map rather than replacing it.
		DataMap priceByInput = null;
		priceByInput = m_combinationOutput.getDataMap("PRICE_BY_INPUT");
		if(priceByInput == null)
		{
			priceByInput = new DataMap();
			m_combinationOutput.put("PRICE_BY_INPUT", priceByInput);
		}		
		return priceByInput;
	}
	
	/**
	 * Add the combined type of fare value to m_combinationOutput.
	 * @throws TravelShopperException In case of exception.
	 */
	private void addCombinedTypeOfFare() throws TravelShopperException
	{
		// Always calls getPriceByInput, so PRICE_BY_INPUT is present after combine even when no
		// other step contributes.
		s_logger.info("addCombinedTypeOfFare()");
		
		// Get combined type of fare
		RulesCombinerInterface typeOfFareCombiner = new TypeOfFareRulesCombiner();
		Integer typeOfFare = (Integer) typeOfFareCombiner.combine(m_setOfFact, m_siteContext);
		
		// Add combined type of fare to Price By Input DataMap
		DataMap priceByInput = getPriceByInput();
		// Stored even when the combiner returns null, which it does when the type of fare fact has
		// no keys.
		priceByInput.put("TYPE_OF_FARE", typeOfFare);
	}

	/**
	 * Add combined restriction types to m_combinationOutput.
	 * @throws TravelShopperException In case of exception.
	 */
	private void addCombinedRestrictionTypes() throws TravelShopperException
	{
		// A null set from the combiner means the restriction types differ between rules or none
		// are defined. In that case LIST_FARE_PARAMETER is left out.
		s_logger.info("addCombinedRestrictionTypes()");
		
		// Get the combined restriction types list
		RulesCombinerInterface restrictionTypesCombiner = new RestrictionTypesRulesCombiner();
		Set restrictionTypeSet = (Set) restrictionTypesCombiner.combine(m_setOfFact, m_siteContext);
		
		// A non-null but empty set still produces an empty LIST_FARE_PARAMETER.
		if(restrictionTypeSet != null)
		{
			// Combined restriction types available
			// => Constructing the LIST_FARE_PARAMETER variable
			DataList listFareParameter = new DataList();
			Integer restrictionType = null;
			DataMap parameterId = null;
			// Iterates on restriction types
			Iterator restrictionTypeIterator = restrictionTypeSet.iterator();
			while(restrictionTypeIterator.hasNext())
			{
				// Get next restriction type
				restrictionType = (Integer) restrictionTypeIterator.next();
				
				// Construct the restriction type Map and add it to the list
				parameterId = new DataMap();
				// One map per restriction type, in the set's iteration order. For example, {3, 5}
				// gives [{PARAMETER_ID=3}, {PARAMETER_ID=5}].
				parameterId.put("PARAMETER_ID", restrictionType);
				listFareParameter.add(parameterId);
			}
			
			// Add combined restriction types list to Price By Input DataMap
			DataMap priceByInput = getPriceByInput();
			priceByInput.put("LIST_FARE_PARAMETER", listFareParameter);
		}		
	}

	/**
	 * Add the combined corporate number to m_combinationOutput.
	 * @throws TravelShopperException In case of exception.
	 */
	private void addCombinedCorporateNumber() throws TravelShopperException
	{
		// The factory picks the combiner subclass from the current provider. The subclasses accept
		// different key counts: CorporateNumberRulesCombiner takes zero to three,
		// CorporateNumberRulesCombinerMgds exactly one.
		s_logger.info("addCombinedCorporateNumber()");

		// Get the provider used to choose the corporate number combiner
		String provider = GDSTool.getCurrentGDS(m_siteContext);
		
		// Get the combined corporate number
		AbstractCorporateNumberRulesCombiner corporateNumberCombiner = LowFareSearchFactory.createCorporateNumberRulesCombiner(provider);
		Set corporateNumberSet = (Set) corporateNumberCombiner.combine(m_setOfFact, m_siteContext);
		
		// The two corporate fields are written together or not at all. An empty set still writes
		// an empty list along with TYPE_OF_CORPORATE_FARE.
		if(corporateNumberSet != null)
		{
			// Combined corporate numbers available
			// => Constructing the LIST_CORPORATE_NUMBER variable
			DataList listCorporate = new DataList();
			String corporateNumber = null;
			DataMap DMcorporateNumber = null;
			// Iterates on corporate number
			Iterator corporateNumberIterator = corporateNumberSet.iterator();
			while(corporateNumberIterator.hasNext())
			{
				// Get next corporate number
				corporateNumber = (String) corporateNumberIterator.next();
				
				// Construct the corporate number Map and add it to the list
				DMcorporateNumber = new DataMap();
				DMcorporateNumber.put("CORPORATE_NUMBER", corporateNumber);
				listCorporate.add(DMcorporateNumber);
			}
			
			// Add combined fields to Price By Input DataMap
			DataMap priceByInput = getPriceByInput();
			priceByInput.put("LIST_CORPORATE_NUMBER", listCorporate);
			priceByInput.put("TYPE_OF_CORPORATE_FARE", Integer.valueOf(2));
		}
	}
	
	/**
	 * Add the combined cabin value to m_combinationOutput.
	 * @param listDestination List of requested cities pairs including cities
	 *            codes.
	 * @throws TravelShopperException In case of exception.
	 */
	private void addCombinedCabin(DataList listDestination) throws TravelShopperException
	{
		// The combiner also receives listDestination, so the combined cabin can depend on the
		// requested city pairs.
		s_logger.info("addCombinedCabin()");
		// Get the cabin combiner to be used
		String provider = GDSTool.getCurrentGDS(m_siteContext);
		AbstractCabinRulesCombiner cabinCombiner = LowFareSearchFactory.createCabinRulesCombiner(provider, listDestination);
		
		// Get the combined cabin
		String cabin = (String) cabinCombiner.combine(m_setOfFact, m_siteContext);
		// CABIN goes at the top level of the output, not under PRICE_BY_INPUT, and is left out
		// when null.
		if(cabin != null)
		{
			m_combinationOutput.put("CABIN", cabin);
		}
	}	
	
	/**
	 * Add the combined airlines to m_combinationOutput.
	 * @throws TravelShopperException In case of exception.
	 */
	private void addCombinedAirlines() throws TravelShopperException
	{
		s_logger.info("addCombinedAirlines()");

		// Get combined airlines
		RulesCombinerInterface airlinesCombiner = new AirlinesRulesCombiner();
		Set airlineSet = (Set) airlinesCombiner.combine(m_setOfFact, m_siteContext);
		
		// LIST_INCLUDED_AIRLINE is also written at the top level of the output, next to CABIN.
		if(airlineSet != null)
		{
			// Combined airlines available
			// => Constructing the LIST_INCLUDED_AIRLINE variable
			DataList listAirline = new DataList();
			String airline = null;
			DataMap airlineMap = null;
			
			// Iterates on airlines
			Iterator airlineIterator = airlineSet.iterator();
			while(airlineIterator.hasNext())
			{
				// Get next airline
				airline = (String) airlineIterator.next();
				
				// Construct the airline Map and add it to the list
				airlineMap = new DataMap();
				airlineMap.put("AIRLINE", airline);
				listAirline.add(airlineMap);
			}
			
			// Add combined airlines list to m_combinationOutput DataMap
			m_combinationOutput.put("LIST_INCLUDED_AIRLINE", listAirline);
		}			
	}

	/**
	 * Add combined Galileo/Apollo fields to m_combinationOutput.
	 * @throws TravelShopperException In case of exception.
	 */
	private void addCombinedGalileoApolloFields() throws TravelShopperException
	{
		s_logger.info("addCombinedGalileoApolloFields()");

		// Get combined Galileo/Apollo fields
		RulesCombinerInterface galileoApolloFieldsRulesCombiner = new GalileoApolloFieldsRulesCombiner();
		String pseudoCityCode = (String) galileoApolloFieldsRulesCombiner.combine(m_setOfFact, m_siteContext);
		
		// Null means zero or several pseudo city codes. GALILEO_APOLLO_FIELDS is then left out
		// entirely.
		if(pseudoCityCode != null)
		{
			// Galileo Pseudo City Code fields found => Add it to m_combinationOutput
			DataMap priceByInput = getPriceByInput();
			// Nested one level deeper: PRICE_BY_INPUT, then GALILEO_APOLLO_FIELDS, then
			// PSEUDO_CITY.
			DataMap galileoApolloFieldsData =  new DataMap();
			galileoApolloFieldsData.put("PSEUDO_CITY", pseudoCityCode);
			priceByInput.put("GALILEO_APOLLO_FIELDS",  galileoApolloFieldsData);
		}
	}
	
	/**
	 * Apply the rules extracted facts combination.
	 * @param setOfFact Set Of Facts extracted from rules.
	 * @param listDestination List of requested cities pairs including cities
	 *            codes.
	 * @param siteContext SiteContext
	 * @return The rules combination result, as a DataMap
	 * @throws TravelShopperException In case of exception.
	 */
	public DataMap combine(SetOfFact setOfFact, DataList listDestination, SiteContext siteContext) throws TravelShopperException
	{
		// All per-call state lives in instance fields, so concurrent combine calls on one instance
		// would overwrite each other's input and output.
		s_logger.info("combine(SetOfFact setOfFact, SiteContext siteContext)");
		
		// Service initialization with input rules facts set and output DataMap
		m_combinationOutput = new DataMap();	
		// A fresh output map on each call means nothing from a previous call leaks into this
		// result.
		m_setOfFact = setOfFact;
		m_siteContext = siteContext;

		// Combination of extracted facts
		// - Type Of Fare rules facts combination
		addCombinedTypeOfFare();
		// - Restriction Types rules facts combination
		addCombinedRestrictionTypes();
		// - Cabin rules facts combination
		addCombinedCabin(listDestination);
		// - Airlines rules facts combination
		addCombinedAirlines();
		// - Corporate Number rules facts combination
		addCombinedCorporateNumber();
		// - Galileo/Apollo Fields rules facts combination
		addCombinedGalileoApolloFields();		
				
		// Result of the rules combination
		return m_combinationOutput;
	}
	
	/**
	 * Main method for unit test.
	 * @param args Arguments
	 * @throws Exception Exception
	 */
	public static void main(String[] args) throws Exception
	{
		// Generate the configuration file and set the working directory
		initialize();
		// Test entry point: parses a rules XML file into a DataMap and combines its standard
		// rules' facts.
		DataMap rulesDataMap = new DataMap();
		ComplexXmlToDataMap parser = new ComplexXmlToDataMap();
		try
		{
			// Parse the XML file
			File f = new File("D:\\TravelShopper\\AirRule.xml");
			parser.parse(f, rulesDataMap);
			Rules rules = new Rules(rulesDataMap);
			SetOfFact setOfFact = rules.getStandardRules().getSetOfFact();
			// A round trip given as two city pairs, NCE to PAR and PAR to NCE, each with
			// B_LOCATION and E_LOCATION.
			DataList listDestination = new DataList();
			DataMap outbound = new DataMap();
			outbound.put("B_LOCATION", "NCE");
			outbound.put("E_LOCATION", "PAR");
			listDestination.add(outbound);
			DataMap inbound = new DataMap();
			inbound.put("B_LOCATION", "PAR");
			inbound.put("E_LOCATION", "NCE");
			listDestination.add(inbound);
			Combiner combiner = new Combiner();
			combiner.combine(setOfFact, listDestination, null);
		}
		catch (Exception e)
		{
		}
	}

	private static void initialize() throws Exception 
	{
		// Writes a minimal configuration file into /tmp, creating the directory first if it is
		// absent.
		String tmp = "/tmp";
		File f = new File(tmp);
		
		if (!f.exists()) {
			f.mkdir();
		}
		
		// Generates amadeus.xml configuration file
		PrintStream ps = new PrintStream(new FileOutputStream(tmp + "/amadeus.xml"));
		
		ps.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		ps.println("<Properties><com><amadeus><ocg>");
		ps.println("<framework><action>");
		ps.println("<ValidateTypesWithSchema>false</ValidateTypesWithSchema>");
		ps.println("</action></framework>");
		ps.println("<util><xml>");
		ps.println("<CacheEnabled>true</CacheEnabled>");
		ps.println("<SchemaRootURI>file:D:///jdev/XMLSchemas/rulesdriven/travelshopper</SchemaRootURI>");
		ps.println("<BufferSize>256</BufferSize>");
		ps.println("</xml></util></ocg></amadeus></com></Properties>");
		ps.close();
		
		// user.dir is pointed at /tmp only after the file is written, so the configuration is
		// found relative to the working directory.
		System.setProperty("user.dir", tmp);
	}
}
