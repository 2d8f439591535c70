/*
 * Builds a fixed fare-note tree for mini-rules tests, once, when the class loads. One
 * FareComponent holds five AirStandardizedFareNote categories, and each category carries a
 * CompositeFareNoteContent filled with ComplexFareNoteContent entries keyed by three-letter
 * information-type codes. The static block works in a fixed order: it pushes the notes onto the
 * component, gives them numbers, composites and category enums, fills each composite, and then
 * gives every entry date, restriction or monetary values from TestConstants. All fields are
 * public, static and mutable, so tests read entries directly, and a change made by one test stays
 * visible to later code in the same class loader.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.farenotes.AirFareNoteSituationEnum;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteOriginDestinationAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;

/**
 * This file contains a mock object that more or less represents a complete
 * fare note structure that can be used for testing the mini-rules capabilities.
 */
public class MiniRulesMock {
	
	/*
	 * Main fare component
	 */
	public static FareComponent m_fareComponent = new FareComponent();
	
	/*
	 * Additional information
	 */
	public static FareNoteOriginDestinationAdditionalInfo m_additionalInfo;

	/**
	 * The static block adds these five category notes to m_fareComponent in this order: advance
	 * purchase, minimum stay, maximum stay, voluntary changes, voluntary refund. Each note is
	 * numbered and filled only after it has been added.
	 */
	public static AirStandardizedFareNote m_adavancePurchase = new AirStandardizedFareNote();
	public static AirStandardizedFareNote m_minimumStay = new AirStandardizedFareNote();
	public static AirStandardizedFareNote m_maximumStay = new AirStandardizedFareNote();
	public static AirStandardizedFareNote m_voluntaryChanges = new AirStandardizedFareNote();
	public static AirStandardizedFareNote m_voluntaryRefund = new AirStandardizedFareNote();

	/**
	 * These are the entries of the advance-purchase composite, m_ERD through m_LTR. Each gets only
	 * an information-type code and the date-only content.
	 */
	public static ComplexFareNoteContent m_ERD;
	public static ComplexFareNoteContent m_LRD;
	public static ComplexFareNoteContent m_ETD;
	public static ComplexFareNoteContent m_LTD;
	public static ComplexFareNoteContent m_LTR;
	/**
	 * m_MIS is the only entry placed in the minimum-stay composite.
	 */
	public static ComplexFareNoteContent m_MIS;
	/**
	 * m_MSP and m_MSC go into the maximum-stay composite, which also carries m_additionalInfo on
	 * the composite itself.
	 */
	public static ComplexFareNoteContent m_MSP;
	public static ComplexFareNoteContent m_MSC;
	/**
	 * m_FFT through m_ANV, together with the four text entries below, all go into the
	 * voluntary-changes composite, 25 entries in all. Codes starting BD, plus m_RVA, get
	 * BEFORE_DEPARTURE. BN codes get BEFORE_DEPARTURE_NO_SHOW, AD codes get AFTER_DEPARTURE and AN
	 * codes get AFTER_DEPARTURE_NO_SHOW. m_FFT gets no situation.
	 */
	public static ComplexFareNoteContent m_FFT;
	public static ComplexFareNoteContent m_RVA;
	public static ComplexFareNoteContent m_BDA;
	public static ComplexFareNoteContent m_BDM;
	public static ComplexFareNoteContent m_BDX;
	public static ComplexFareNoteContent m_BDV;
	public static ComplexFareNoteContent m_BNR;
	public static ComplexFareNoteContent m_BNA;
	public static ComplexFareNoteContent m_BNM;
	public static ComplexFareNoteContent m_BNX;
	public static ComplexFareNoteContent m_BNV;
	public static ComplexFareNoteContent m_ADR;
	public static ComplexFareNoteContent m_ADA;
	public static ComplexFareNoteContent m_ADM;
	public static ComplexFareNoteContent m_ADX;
	public static ComplexFareNoteContent m_ADV;
	public static ComplexFareNoteContent m_ANR;
	public static ComplexFareNoteContent m_ANA;
	public static ComplexFareNoteContent m_ANM;
	public static ComplexFareNoteContent m_ANX;
	public static ComplexFareNoteContent m_ANV;
	
	/*
	 * Text fare note contents
	 */

	public static ComplexFareNoteContent m_BDT;
	/**
	 * The four text entries, m_BDT through m_ANT, get an information type but no situation, unlike
	 * their BD/BN/AD/AN siblings. Each of them holds the maximum monetary content.
	 */
	public static ComplexFareNoteContent m_BNT;
	public static ComplexFareNoteContent m_ADT;
	public static ComplexFareNoteContent m_ANT;

	/*
	 * Instantiate mini-rules structure
	 */
	
	static {
		// Push categories
		m_fareComponent.addFareNote(m_adavancePurchase);
		m_fareComponent.addFareNote(m_minimumStay);
		m_fareComponent.addFareNote(m_maximumStay);
		m_fareComponent.addFareNote(m_voluntaryChanges);
		m_fareComponent.addFareNote(m_voluntaryRefund);
		
		// Instantiate additional information
		m_additionalInfo = new FareNoteOriginDestinationAdditionalInfo();
		// m_additionalInfo is attached only to the maximum-stay composite further down. No other
		// category or entry receives it.
		m_additionalInfo.setFrom(TestConstants.s_mnrLocationContent);	// The Maximum Stay location
		
		// Set categories number
		m_adavancePurchase.setCategoryNumber(5);
		// These ints are set next to the category enums below and are not derived from them. For
		// example, m_voluntaryChanges pairs 31 with VOLUNTARY_CHANGES, and m_voluntaryRefund pairs
		// 33 with VOLUNTARY_REFUNDS.
		m_minimumStay.setCategoryNumber(6);
		m_maximumStay.setCategoryNumber(7);
		m_voluntaryChanges.setCategoryNumber(31);
		m_voluntaryRefund.setCategoryNumber(33);
		
		// Set categories contents
		m_adavancePurchase.setContent(new CompositeFareNoteContent());
		// Each note gets its own new CompositeFareNoteContent. The casts in the blocks below
		// depend on these composites being in place, so the population steps must stay after these
		// calls.
		m_minimumStay.setContent(new CompositeFareNoteContent());
		m_maximumStay.setContent(new CompositeFareNoteContent());
		m_voluntaryChanges.setContent(new CompositeFareNoteContent());
		// No addContent call below targets m_voluntaryRefund, so its composite is left with no
		// entries.
		m_voluntaryRefund.setContent(new CompositeFareNoteContent());
		
		m_adavancePurchase.setCategory(AirFareNoteCategoryEnum.ADVANCE_PURCHASE);
		m_minimumStay.setCategory(AirFareNoteCategoryEnum.MINIMUM_STAY);
		m_maximumStay.setCategory(AirFareNoteCategoryEnum.MAXIMUM_STAY);
		m_voluntaryChanges.setCategory(AirFareNoteCategoryEnum.VOLUNTARY_CHANGES);
		m_voluntaryRefund.setCategory(AirFareNoteCategoryEnum.VOLUNTARY_REFUNDS);

		// Specify information types
		{
			// Each brace-delimited block scopes its own local type variable, which is why the next
			// block can declare it again. A new CodeDescriptor is created for every entry: calling
			// setCode again on one shared instance would pass the same object to each entry, and
			// if the entries kept that reference they would all show the last code set.
			m_ERD = new ComplexFareNoteContent(); CodeDescriptor type = new CodeDescriptor(); type.setCode("ERD"); m_ERD.setInformationType(type);
			m_LRD = new ComplexFareNoteContent(); type = new CodeDescriptor(); type.setCode("LRD"); m_LRD.setInformationType(type);
			m_ETD = new ComplexFareNoteContent(); type = new CodeDescriptor(); type.setCode("ETD"); m_ETD.setInformationType(type);
			m_LTD = new ComplexFareNoteContent(); type = new CodeDescriptor(); type.setCode("LTD"); m_LTD.setInformationType(type);
			m_LTR = new ComplexFareNoteContent(); type = new CodeDescriptor(); type.setCode("LTR"); m_LTR.setInformationType(type);

			// Add to category
			((CompositeFareNoteContent)m_adavancePurchase.getContent()).addContent(m_ERD);
			((CompositeFareNoteContent)m_adavancePurchase.getContent()).addContent(m_LRD);
			((CompositeFareNoteContent)m_adavancePurchase.getContent()).addContent(m_ETD);
			((CompositeFareNoteContent)m_adavancePurchase.getContent()).addContent(m_LTD);
			((CompositeFareNoteContent)m_adavancePurchase.getContent()).addContent(m_LTR);
		}

		// Specify information types
		{
			// The minimum-stay composite receives just this one entry.
			m_MIS = new ComplexFareNoteContent(); CodeDescriptor type = new CodeDescriptor(); type.setCode("MIS"); m_MIS.setInformationType(type);

			// Add to category
			((CompositeFareNoteContent)m_minimumStay.getContent()).addContent(m_MIS);
		}

		// Specify information types
		{
			// After adding m_MSP and m_MSC, this block also hangs m_additionalInfo on the
			// maximum-stay composite itself.
			m_MSP = new ComplexFareNoteContent(); CodeDescriptor type = new CodeDescriptor(); type.setCode("MSP"); m_MSP.setInformationType(type);
			m_MSC = new ComplexFareNoteContent(); type = new CodeDescriptor(); type.setCode("MSC"); m_MSC.setInformationType(type);

			// Add to category
			((CompositeFareNoteContent)m_maximumStay.getContent()).addContent(m_MSP);
			((CompositeFareNoteContent)m_maximumStay.getContent()).addContent(m_MSC);
			((CompositeFareNoteContent)m_maximumStay.getContent()).setAdditionalInfo(m_additionalInfo);

		}

		// Specify information types
		{
			// m_FFT has no situation set and holds only restriction content "0".
			m_FFT = new ComplexFareNoteContent();
			CodeDescriptor type = new CodeDescriptor(); type.setCode("FFT"); m_FFT.setInformationType(type);
			
			// m_RVA shares BEFORE_DEPARTURE with the BD entries but holds restriction content "1"
			// instead of a date or a monetary value.
			m_RVA = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("RVA"); m_RVA.setInformationType(type);
			m_RVA.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE);
			
			// In the BD group, A gets restriction "0", M gets the 50.5 GBP minimum, X gets the
			// 90.5 GBP maximum, and V gets the date with time.
			m_BDA = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("BDA"); m_BDA.setInformationType(type);
			m_BDA.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE);
			m_BDM = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("BDM"); m_BDM.setInformationType(type);
			m_BDM.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE);
			m_BDX = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("BDX"); m_BDX.setInformationType(type);
			m_BDX.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE);
			m_BDV = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("BDV"); m_BDV.setInformationType(type);
			m_BDV.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE);

			// The BN group has one suffix pattern: R gets restriction "0", A gets restriction "1",
			// M gets the minimum, X gets the maximum, and V gets the date-only content.
			m_BNR = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("BNR"); m_BNR.setInformationType(type);
			m_BNR.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE_NO_SHOW);
			m_BNA = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("BNA"); m_BNA.setInformationType(type);
			m_BNA.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE_NO_SHOW);
			m_BNM = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("BNM"); m_BNM.setInformationType(type);
			m_BNM.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE_NO_SHOW);
			m_BNX = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("BNX"); m_BNX.setInformationType(type);
			m_BNX.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE_NO_SHOW);
			m_BNV = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("BNV"); m_BNV.setInformationType(type);
			m_BNV.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE_NO_SHOW);

			// The AD group follows the BN pattern (R "0", A "1", M minimum, X maximum), except
			// that V holds the date with time.
			m_ADR = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("ADR"); m_ADR.setInformationType(type);
			m_ADR.setSituation(AirFareNoteSituationEnum.AFTER_DEPARTURE);
			m_ADA = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("ADA"); m_ADA.setInformationType(type);
			m_ADA.setSituation(AirFareNoteSituationEnum.AFTER_DEPARTURE);
			m_ADM = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("ADM"); m_ADM.setInformationType(type);
			m_ADM.setSituation(AirFareNoteSituationEnum.AFTER_DEPARTURE);
			m_ADX = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("ADX"); m_ADX.setInformationType(type);
			m_ADX.setSituation(AirFareNoteSituationEnum.AFTER_DEPARTURE);
			m_ADV = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("ADV"); m_ADV.setInformationType(type);
			m_ADV.setSituation(AirFareNoteSituationEnum.AFTER_DEPARTURE);

			// The AN group matches the AD group: R "0", A "1", M minimum, X maximum, and V with
			// the date and time.
			m_ANR = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("ANR"); m_ANR.setInformationType(type);
			m_ANR.setSituation(AirFareNoteSituationEnum.AFTER_DEPARTURE_NO_SHOW);
			m_ANA = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("ANA"); m_ANA.setInformationType(type);
			m_ANA.setSituation(AirFareNoteSituationEnum.AFTER_DEPARTURE_NO_SHOW);
			m_ANM = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("ANM"); m_ANM.setInformationType(type);
			m_ANM.setSituation(AirFareNoteSituationEnum.AFTER_DEPARTURE_NO_SHOW);
			m_ANX = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("ANX"); m_ANX.setInformationType(type);
			m_ANX.setSituation(AirFareNoteSituationEnum.AFTER_DEPARTURE_NO_SHOW);
			m_ANV = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("ANV"); m_ANV.setInformationType(type);
			m_ANV.setSituation(AirFareNoteSituationEnum.AFTER_DEPARTURE_NO_SHOW);
			
			// The four text entries are given no situation. Each later receives the maximum
			// monetary content.
			m_BDT = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("BDT"); m_BDT.setInformationType(type);
			m_BNT = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("BNT"); m_BNT.setInformationType(type);
			m_ADT = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("ADT"); m_ADT.setInformationType(type);
			m_ANT = new ComplexFareNoteContent();
			type = new CodeDescriptor(); type.setCode("ANT"); m_ANT.setInformationType(type);
			
			// Add to category
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_FFT);

			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_RVA);

			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BDA);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BDM);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BDX);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BDV);

			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BNR);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BNA);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BNM);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BNX);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BNV);

			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_ADR);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_ADA);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_ADM);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_ADX);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_ADV);

			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_ANR);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_ANA);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_ANM);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_ANX);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_ANV);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BDT);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BNT);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_ADT);
			((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_ANT);
		}
		
		// Add various contents
		{

			// The same s_dateContent constant is passed to nine entries: the five advance-purchase
			// entries, m_MIS, m_MSP, m_MSC and m_BNV.
			m_ERD.addDateAndTimeContent(TestConstants.s_dateContent);
			m_LRD.addDateAndTimeContent(TestConstants.s_dateContent);
			m_ETD.addDateAndTimeContent(TestConstants.s_dateContent);
			m_LTD.addDateAndTimeContent(TestConstants.s_dateContent);
			m_LTR.addDateAndTimeContent(TestConstants.s_dateContent);

			m_MIS.addDateAndTimeContent(TestConstants.s_dateContent);

			m_MSP.addDateAndTimeContent(TestConstants.s_dateContent);
			m_MSC.addDateAndTimeContent(TestConstants.s_dateContent);

			// Add various contents to the voluntary changes category
			m_BDV.addDateAndTimeContent(TestConstants.s_dateContentWithTime);
			// m_BNV is the only V-suffixed entry that gets the date-only content. m_BDV, m_ADV and
			// m_ANV get the COMPLETE-precision content.
			m_BNV.addDateAndTimeContent(TestConstants.s_dateContent);
			m_ADV.addDateAndTimeContent(TestConstants.s_dateContentWithTime);
			m_ANV.addDateAndTimeContent(TestConstants.s_dateContentWithTime);


			// Restriction "0" goes to m_FFT, to m_BDA and to the three R-suffixed entries.
			// TestConstants pairs this content with s_restrictionContent0_text.
			m_FFT.addRestrictionContent(TestConstants.s_restrictionContent0);

			m_BDA.addRestrictionContent(TestConstants.s_restrictionContent0);
			m_BNR.addRestrictionContent(TestConstants.s_restrictionContent0);
			m_ADR.addRestrictionContent(TestConstants.s_restrictionContent0);
			m_ANR.addRestrictionContent(TestConstants.s_restrictionContent0);

			// Add various contents to the voluntary changes category
			m_RVA.addRestrictionContent(TestConstants.s_restrictionContent1);
			// Restriction "1" goes to m_RVA and to the A-suffixed entries of the BN, AD and AN
			// groups. m_BDA is the exception and holds "0".
			m_BNA.addRestrictionContent(TestConstants.s_restrictionContent1);
			m_ADA.addRestrictionContent(TestConstants.s_restrictionContent1);
			m_ANA.addRestrictionContent(TestConstants.s_restrictionContent1);

			// The M-suffixed entry of each situation group gets the 50.5 GBP content.
			m_BDM.addMonetaryContent(TestConstants.s_monetaryContentMin);
			m_BNM.addMonetaryContent(TestConstants.s_monetaryContentMin);
			m_ADM.addMonetaryContent(TestConstants.s_monetaryContentMin);
			m_ANM.addMonetaryContent(TestConstants.s_monetaryContentMin);

			// The X-suffixed entries get the 90.5 GBP content. Every call targets a different
			// entry, so the order of these calls changes nothing.
			m_BNX.addMonetaryContent(TestConstants.s_monetaryContentMax);
			m_BDX.addMonetaryContent(TestConstants.s_monetaryContentMax);
			m_ADX.addMonetaryContent(TestConstants.s_monetaryContentMax);
			m_ANX.addMonetaryContent(TestConstants.s_monetaryContentMax);

			// The text entries also get the 90.5 GBP content, so five-letter-free T and X entries
			// hold the same amount.
			m_BDT.addMonetaryContent(TestConstants.s_monetaryContentMax);
			m_BNT.addMonetaryContent(TestConstants.s_monetaryContentMax);
			m_ADT.addMonetaryContent(TestConstants.s_monetaryContentMax);
			m_ANT.addMonetaryContent(TestConstants.s_monetaryContentMax);
		}
	}
}
