package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareNotesGroup;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteDateContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteMonetaryContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteRestrictionContent;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.time.CalendarPrecisionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.ProductTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesOutput;
import com.dalrotia.ocg.standard.business.farerules.FareRulesCategoryBinding;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesContext;
import com.dalrotia.ocg.standard.business.minirules.util.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Map;
import java.util.MissingResourceException;

import org.apache.commons.jxpath.AbstractFactory;
import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.Pointer;

/**
 * This class permits to create input and basic information of the mini-rules based.
 * 
 */
public class JXPathMiniRulesFactory extends AbstractFactory {
	private Object predefinedEntity;
	private MiniRulesFactBuilderContext factBuilderContext;
	private MiniRulesContext miniRulesContext;

	public JXPathMiniRulesFactory(MiniRulesFactBuilderContext miniRulesFactBuilderContext, MiniRulesContext context) {
		this.factBuilderContext = miniRulesFactBuilderContext;
		this.miniRulesContext = context;
	}

	/**
	 * Builds the missing object JXPath asks for, wraps it in the matching adaptor and stores it in
	 * the parent.
	 */
	@Override
	public boolean createObject(JXPathContext context, Pointer pointer, Object parent, String name, int index) {
		// The inherited result is ignored; the branches below decide the return value.
		super.createObject(context, pointer, parent, name, index);

		boolean result = true;

		Entity parentEntity = null;
		String type = null;

		// Map parents carry the backing entity under "." and the list kind under ".type". Other
		// parents leave both null, so only the INPUT and FROM_FLOW branches can match them.
		if (parent instanceof Map<?, ?>) {
			parentEntity = getParentEntity((Map<String, Serializable>) parent);
			type = getType((Map<String, Serializable>) parent);
		}

		if ("LIST_CATEGORY".equals(type)) {
			result &= createCategory((Map<String, Serializable>) parent, (FareNotesGroup) parentEntity, name, index);
		} else if ("LIST_SITUATION".equals(type)) {
			result &= createSituation((Map<String, Serializable>) parent, (CompositeFareNoteContent) parentEntity, name,
					index);
		} else if (parentEntity instanceof CompositeFareNoteContent && "LIST_RULE".equals(type)) {
			result &= createRule((Map<String, Serializable>) parent, (CompositeFareNoteContent) parentEntity, name,
					index);
		} else if (parent instanceof MiniRulesAdvancedDisplayAdaptorRoot && "INPUT".equals(name)) {
			parentEntity = ((MiniRulesAdvancedDisplayAdaptorRoot) parent).getOutput();
			result &= createInput((MiniRulesAdvancedDisplayAdaptorRoot) parent, (MiniRulesOutput) parentEntity, name,
					index);
		} else if (parent instanceof MnrAdvDisplayAdaptorInput && "FROM_FLOW".equals(name)) {
			parentEntity = ((MnrAdvDisplayAdaptorInput) parent).getInput();
			result &= createFromFlow((MnrAdvDisplayAdaptorInput) parent, (MiniRulesInput) parentEntity, name, index);
		} else if (parentEntity instanceof FareNotesGroup && "LIST_SEGMENT".equals(type)) {
			result &= createSegment((Map<String, Serializable>) parent, (FareNotesGroup) parentEntity, name, index);
		} else if ("DATE".equals(type) && parentEntity instanceof ComplexFareNoteContent) {
			result &= createDate((Map<String, Serializable>) parent, (ComplexFareNoteContent) parentEntity, name, index);
		} else if ("MONETARY_AMOUNT".equals(type) && parentEntity instanceof ComplexFareNoteContent) {
			result &= createMonetaryAmount((Map<String, Serializable>) parent, (ComplexFareNoteContent) parentEntity,
					name, index);
		} else if ("FLAG".equals(type) && parentEntity instanceof ComplexFareNoteContent) {
			result &= createFlagOption((Map<String, Serializable>) parent, (ComplexFareNoteContent) parentEntity, name,
					index);
		} else {
			// No branch matched, so JXPath is told nothing was created.
			result = false;
		}

		// A predefined entity serves a single creation and is cleared even when no branch matched.
		predefinedEntity = null;
		return result;
	}

	private boolean createInput(MiniRulesAdvancedDisplayAdaptorRoot parent, MiniRulesOutput parentEntity, String name,
			int index) {
		// A predefined input is wrapped as is; only a newly created one is attached to the output.
		MiniRulesInput input = (MiniRulesInput) getPredefinedEntity();

		if (input == null) {
			input = new MiniRulesInput();
			if (parentEntity != null) {
				parentEntity.setRequest(input);
			}
		}

		MnrAdvDisplayAdaptorInput adaptor = new MnrAdvDisplayAdaptorInput(input);
		parent.setINPUT(adaptor);

		return true;
	}

	boolean createSituation(Map<String, Serializable> parent, CompositeFareNoteContent parentEntity, String name,
			int index) {
		String situationName = (String) getPredefinedEntity();
		// Without a predefined name, the path name becomes the situation name.
		situationName = (situationName == null ? name : situationName);
		MnrAdvDisplayAdaptorSituation adaptor = new MnrAdvDisplayAdaptorSituation(situationName);
		parent.put(name, adaptor);
		return true;
	}

	boolean createFlagOption(Map<String, Serializable> parent, ComplexFareNoteContent parentEntity, String name,
			int index) {
		FareNoteRestrictionContent restriction = (FareNoteRestrictionContent) getPredefinedEntity();

		if (restriction == null) {
			restriction = new FareNoteRestrictionContent();
			// The key is the parent rule's information type code, or null when the parent or that
			// code is missing.
			restriction.setKey(getRuleKey(parentEntity));
			if (parentEntity != null) {
				parentEntity.addRestrictionContent(restriction);
			}
		}

		MnrAdvDisplayAdaptorRestriction adaptor = new MnrAdvDisplayAdaptorRestriction(restriction);
		parent.put(name, adaptor);
		// The adaptor key is the path name, which can differ from the restriction key.
		adaptor.setKEY(name);

		return true;
	}

	boolean createMonetaryAmount(Map<String, Serializable> parent, ComplexFareNoteContent parentEntity, String name,
			int index) {

		FareNoteMonetaryContent money = (FareNoteMonetaryContent) getPredefinedEntity();

		if (money == null) {
			money = new FareNoteMonetaryContent();
			money.setKey(getRuleKey(parentEntity));
			if (parentEntity != null) {
				parentEntity.addMonetaryContent(money);
			}
		}

		MnrAdvDisplayAdaptorMonetaryAmount adaptor = new MnrAdvDisplayAdaptorMonetaryAmount(money);

		parent.put(name, adaptor);
		adaptor.setKEY(name);

		return true;
	}

	boolean createDate(Map<String, Serializable> parent, ComplexFareNoteContent parentEntity, String name, int index) {

		FareNoteDateContent date = (FareNoteDateContent) getPredefinedEntity();

		if (date == null) {
			date = new FareNoteDateContent();
			date.setKey(getRuleKey(parentEntity));
			if (parentEntity != null) {
				parentEntity.addDateAndTimeContent(date);
			}
		}

		MnrAdvDisplayAdaptorDate adaptor = new MnrAdvDisplayAdaptorDate(date);

		parent.put(name, adaptor);
		adaptor.setKEY(name);

		return true;
	}

	boolean createSegment(Map<String, Serializable> parent, FareNotesGroup parentEntity, String name, int index) {

		TransportationTicketSegmentInfo segment = (TransportationTicketSegmentInfo) getPredefinedEntity();
		// A new segment is not attached to the fare notes group; only its adaptor is stored.
		if (segment == null) {
			segment = new TransportationTicketSegmentInfo();
		}

		MnrAdvDisplayAdaptorSegment segmentAdaptor = new MnrAdvDisplayAdaptorSegment(segment);
		segmentAdaptor.setKEY(name);
		parent.put(name, segmentAdaptor);

		return true;
	}

	boolean createFromFlow(MnrAdvDisplayAdaptorInput parent, MiniRulesInput parentEntity, String name, int index) {

		ProductTransactionReference fromFlow = (ProductTransactionReference) getPredefinedEntity();

		if (fromFlow == null) {
			fromFlow = new ProductTransactionReference();
			if (parentEntity != null) {
				parentEntity.setFromFlowReference(fromFlow);
			}
		}

		MnrAdvDisplayAdaptorFromFlow adaptor = new MnrAdvDisplayAdaptorFromFlow(fromFlow);

		parent.setFROM_FLOW(adaptor);

		return true;
	}

	boolean createRule(Map<String, Serializable> parent, CompositeFareNoteContent parentEntity, String name, int index) {

		ComplexFareNoteContent rule = (ComplexFareNoteContent) getPredefinedEntity();

		if (rule == null) {
			rule = new ComplexFareNoteContent();
			// The path name becomes the rule code, which getRuleKey later copies into the rule's
			// date, amount and flag contents.
			CodeDescriptor key = new CodeDescriptor();
			rule.setInformationType(key);
			key.setCode(name);
			if (parentEntity != null) {
				parentEntity.addContent(rule);
			}
		}

		MnrAdvDisplayAdaptorRule adaptor = new MnrAdvDisplayAdaptorRule(rule);

		parent.put(name, adaptor);

		// set the default value depending on the rule type
		String categoryName = (String) parent.get(".name");
		String keyType = Utils.getRuleFeatureFromContext(miniRulesContext.getSettingsContext()
				.getRuelCodesToRuleTypes(), categoryName, name);
		String keyValue = Utils.getRuleFeatureFromContext(miniRulesContext.getSettingsContext()
				.getRuleCodesToDefaultValues(), categoryName, name);

		// Defaults apply only when both a type and a default are configured, and only when the
		// rule lacks that content, so content on a predefined rule is kept.
		if (keyType != null && keyValue != null) {
			if ("Date".equals(keyType)) {
				FareNoteDateContent date = Utils.getRuleOriginalDateContent(rule);
				if (date == null) {
					// Clears the rule just taken as predefined, so the nested call creates a new
					// date instead of casting the rule.
					setPredefinedEntity(null);
					createDate(adaptor.getDT(), rule, name, 0);
					date = Utils.getRuleOriginalDateContent(rule);
					setDefaultDateValue(date, keyValue);
				}
			} else if ("Amount".equals(keyType)) {
				FareNoteMonetaryContent money = Utils.getRuleOriginalMonetaryContent(rule);
				if (money == null) {
					setPredefinedEntity(null);
					createMonetaryAmount(adaptor.getAM(), rule, name, 0);
					money = Utils.getRuleOriginalMonetaryContent(rule);
					setDefaultMonetaryValue(money, keyValue);
				}
			} else if ("Flag".equals(keyType)) {
				FareNoteRestrictionContent restriction = Utils.getRuleOriginalRestrictionContent(rule);
				if (restriction == null) {
					setPredefinedEntity(null);
					createFlagOption(adaptor.getFL(), rule, name, 0);
					restriction = Utils.getRuleOriginalRestrictionContent(rule);
					setDefaultRestrictionValue(restriction, keyValue);
				}
			}
		}

		return true;
	}

	/**
	 * Creates a standardized fare note based with a rules composite content
	 */
	boolean createCategory(Map<String, Serializable> parent, FareNotesGroup parentEntity, String name, int index) {
		AirStandardizedFareNote newCategory = (AirStandardizedFareNote) getPredefinedEntity();

		if (newCategory == null) {
			/*
			 * no predefined category: create an empty one
			 */

			newCategory = new AirStandardizedFareNote();
			// The category number stays null when the name is not in the configured map.
			newCategory.setCategory(FareRulesCategoryBinding.getAirFareNoteCatgory(name));
			CompositeFareNoteContent rulesContent = new CompositeFareNoteContent();
			newCategory.setContent(rulesContent);

			if (miniRulesContext != null && miniRulesContext.getSettingsContext() != null) {
				Map<String, Integer> catNumbers = miniRulesContext.getSettingsContext()
						.getCategoryCodesToCategoryNumbers();
				if (catNumbers != null) {
					newCategory.setCategoryNumber(catNumbers.get(name));
				}
			}
		}

		MnrAdvDisplayAdaptorCategory adaptor = new MnrAdvDisplayAdaptorCategory(newCategory);
		// createRule reads ".name" from these maps. MappedChildrenIterator skips the key.
		adaptor.getRUL().put(".name", name); // put a pointer to categoryName
		adaptor.getSIT().put(".name", name); // put a pointer to categoryName
		parent.put(name, adaptor);
		return true;
	}

	@SuppressWarnings("unchecked")
	private Entity getParentEntity(Map<String, Serializable> parent) {
		return (Entity) parent.get(".");
	}

	@SuppressWarnings("unchecked")
	private String getType(Map<String, Serializable> parent) {
		return (String) parent.get(".type");
	}

	public Object getPredefinedEntity() {
		return predefinedEntity;
	}

	public void setPredefinedEntity(Object predefinedEntity) {
		this.predefinedEntity = predefinedEntity;
	}

	private void setDefaultDateValue(FareNoteDateContent date, String keyValue) {
		if (date != null) {
			date.setCalendarPrecision(CalendarPrecisionEnum.DATE_ONLY);
			// Without a default value, the current time is used.
			Calendar dateAndTime = Calendar.getInstance();
			if (keyValue != null) { // get the default key value if any
				// Parsing uses the default locale's medium date style, so the configured text must
				// match it.
				DateFormat dateFormat = DateFormat.getDateInstance();
				try {
					dateAndTime.setTime(dateFormat.parse(keyValue));
				} catch (ParseException pe) {
					// Unparseable text is reported as a missing resource carrying the date key.
					throw new MissingResourceException("Default date value", JXPathMiniRulesFactory.class.getName(),
							date.getKey());
				}
			}

			date.setDateAndTime(dateAndTime);
		}
	}

	private void setDefaultRestrictionValue(FareNoteRestrictionContent restriction, String keyValue) {
		if (restriction != null) {
			restriction.setAction(keyValue);
		}
	}

	private void setDefaultMonetaryValue(FareNoteMonetaryContent money, String keyValue) {
		if (money != null) {
			MonetaryAmount amount = new MonetaryAmount();
			money.setMonetaryInfo(amount);
			// A non-numeric default makes BigDecimal throw NumberFormatException; "12.50" becomes
			// 12.50 with scale 2.
			amount.setValue((keyValue != null ? new BigDecimal(keyValue) : null));
		}
	}

	/**
	 * Returns null when the rule or its information type is missing.
	 */
	private static String getRuleKey(ComplexFareNoteContent rule) {
		String key = null;

		if (rule != null) {
			CodeDescriptor infoType = rule.getInformationType();
			key = (infoType != null ? infoType.getCode() : null);
		}

		return key;
	}
}
