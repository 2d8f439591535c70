/*
 * Turns a MiniRulesOutput or a FareNotesGroup into a tree of adaptor objects under one shared root
 * and, when advanced processing is enabled, flattens that tree into path/value facts for the rule
 * executor. For an output entity buildFacts builds the INPUT branch and its FROM_FLOW child. For a
 * fare notes group it fills segments, categories and resources, each only while its map is still
 * empty. Each node is made by setting the source entity on the factory right before the
 * createObject call that places the node under a parent and key, so those two calls stay paired
 * and in that order. Categories lead to rules, rules lead to date, amount and restriction values,
 * and the settings in the mini rules context supply codes, orders, defaults and situations.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareNotesGroup;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteDateContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteMonetaryContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteRestrictionContent;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.ProductTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesOutput;
import com.dalrotia.ocg.standard.business.farecommon.ruleengine.FactBuilder;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesContext;
import com.dalrotia.ocg.standard.business.minirules.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Builds the adaptor tree rooted at MiniRulesAdvancedDisplayAdaptorRoot and
 * provides its description as facts for the rule executor.
 */
public class MiniRulesAdvDisplayFactBuilder implements MiniRulesFactBuilderContext, FactBuilder {

	/**
	 * Used only to fetch resource texts from the fare database.
	 */
	private SiteContext siteContext;
	/**
	 * Set only by the public constructor, so the private constructors leave it null and cannot
	 * build nodes on their own.
	 */
	private JXPathMiniRulesFactory factory;

	/**
	 * May be null at construction; buildCommonFacts then creates it from the output entity. The
	 * fare notes path checks for null and builds nothing without a root.
	 */
	private MiniRulesAdvancedDisplayAdaptorRoot root;

	/**
	 * True by default and then overridden from the settings. When false, the tree is still built
	 * but buildFacts returns null instead of facts.
	 */
	private boolean advancedProcessingEnabled = true;

	/**
	 * Source of all category and rule settings used by the build methods.
	 */
	private MiniRulesContext miniRulesContext;

	private MiniRulesAdvDisplayFactBuilder(SiteContext siteContext,
			MiniRulesAdvancedDisplayAdaptorRoot root) {
		this.siteContext = siteContext;
		this.root = root;
	}

	private MiniRulesAdvDisplayFactBuilder(
			SiteContext siteContext,
			MiniRulesAdvancedDisplayAdaptorRoot root,
			boolean enableAdvancedProcessing) {
		this(siteContext, root);
		this.advancedProcessingEnabled = enableAdvancedProcessing;
	}

	public MiniRulesAdvDisplayFactBuilder(MiniRulesContext miniRulesContext,
			MiniRulesAdvancedDisplayAdaptorRoot root) {
		// The site context and the advanced flag are read from the mini rules context before the
		// factory exists; the factory then receives this builder as its
		// MiniRulesFactBuilderContext.
		this(miniRulesContext.getSiteContext(), root, miniRulesContext.getSettingsContext().
				isAdvancedProcessingEnabled());
		this.miniRulesContext = miniRulesContext;
		this.factory = new JXPathMiniRulesFactory(this, this.miniRulesContext);
	}

	/**
	 * Builds the adaptor tree for the given entity and returns its description
	 * as facts, also adding them to outputFacts when given.
	 * 
	 * @param outputFacts
	 */
	@Override
	public Map<String, Serializable> buildFacts(Entity entity, Map<String, Serializable> outputFacts) {
		// Other entity types build nothing, but the existing tree is still described.
		if (entity instanceof MiniRulesOutput) {
			buildCommonFacts((MiniRulesOutput) entity);
		} else if (entity instanceof FareNotesGroup) {
			buildFareNotesGroupFacts((FareNotesGroup) entity);
		}
		// A null prefix makes the paths start at the root; the same map is both returned and
		// merged.
		Map<String, Serializable> myFacts = this.advancedProcessingEnabled ? root.describeWithPrefix(null) : null;
		// outputFacts is optional and is merged only when facts exist; putAll overwrites any keys
		// already in it.
		if (myFacts != null && outputFacts != null) {
            outputFacts.putAll(myFacts);
        }
		return myFacts;
	}


	/**
	 * Builds Segment, Category and Resource facts.
	 * 
	 * @param fareNotesGroup
	 */
	private void buildFareNotesGroupFacts(FareNotesGroup fareNotesGroup) {
		// Sets drop duplicates by equality, and their iteration order is unspecified, so
		// categories and segments are visited in no fixed order.
		Set<AirStandardizedFareNote> allCAtegories = new HashSet<AirStandardizedFareNote>();
		Set<FareComponent> allFareComponents = new HashSet<FareComponent>();
		// Raw iterator: every element must be an AirStandardizedFareNote, or the cast throws.
		Iterator itCategory = fareNotesGroup
				.getFareNotesListIterator();
		while (itCategory.hasNext()) {
			allCAtegories.add((AirStandardizedFareNote) itCategory.next());
		}
		Iterator<FareComponent> FareComponents = fareNotesGroup
				.getFareComponentListIterator();
		while (FareComponents.hasNext()) {
			allFareComponents.add(FareComponents.next());
		}
		// Segments hang under INPUT, so buildCommonFacts must already have run on an output entity
		// with this root; without INPUT, segments are skipped.
		if (root != null && (root.getINPUT() != null) && !allFareComponents.isEmpty()) {
			// Once filled, the map holds at least "." and ".type", so later calls for another
			// group leave segments as they are.
			if (root.getINPUT().getSEG().isEmpty()) {
				// "." keeps the group itself on the list node and ".type" tags the list kind for
				// the describe step.
				root.getINPUT().getSEG().put(".", fareNotesGroup);
				root.getINPUT().getSEG().put(".type", "LIST_SEGMENT");
				buildSegments(allFareComponents, root.getINPUT().getSEG());
			}
		}
		// Categories are built only while the CAT map is empty, so only the first group that
		// reaches this point fills them.
		if (root != null && !allCAtegories.isEmpty()) {
			if (root.getCAT().isEmpty()) {
				root.getCAT().put(".", fareNotesGroup);
				root.getCAT().put(".type", "LIST_CATEGORY");
				buildCategories(allCAtegories, root.getCAT());
			}
		}
		// Resources do not depend on the group's content, so they are built once per root.
		if (root != null && root.getRES().isEmpty()) {
			buildResources(root.getRES());
		}
	}


	/**
	 * Reads all resources as specified in MnrAdvDisplayResourceBinding and put
	 * them in the tree.
	 * 
	 * @param resourceAdaptor
	 */
	@SuppressWarnings("unchecked")
    private void buildResources(Map<String, Serializable> resourceAdaptor) {
		// Raw map read as resource name to numeric resource id; the cast on the next line relies
		// on those key and value types.
		Map resources = MnrAdvDisplayResourceBinding.getResourceMap();
		if (resources != null) {
			Set<Map.Entry<String, Integer>> entrySet = (Set<Map.Entry<String, Integer>>) resources.entrySet();
			for (Map.Entry<String, Integer> entry : entrySet) {
				String resourceName = entry.getKey();
				Integer resourceId = entry.getValue();
				// Entries with a null id, or whose database text is null or empty, are skipped, so
				// that name is absent from RES.
				if (resourceId != null) {
					String resourceText = FareDatabaseHandler.getResource(siteContext, resourceId);
					if (!StringUtils.isEmpty(resourceText)) {
						MnrAdvDisplayAdaptorResource adaptorResource = new MnrAdvDisplayAdaptorResource(resourceName);
						adaptorResource.setTEXT(resourceText);
						resourceAdaptor.put(resourceName, adaptorResource);
					}
				}
			}
		}
	}


	/**
	 * Calls buildCategory for each fareNote in fareNotesGroup.
	 * 
	 * @param allCAtegories
	 * @param categories
	 */
	private void buildCategories(Set<AirStandardizedFareNote> allCAtegories,
			Map<String, Serializable> categories) {
		for (AirStandardizedFareNote category : allCAtegories) {
			buildCategory(category, categories);
		}
	}


	/**
	 * Builds elements by input section of the model.
	 * 
	 * @param entity
	 */
	private void buildCommonFacts(MiniRulesOutput entity) {
		// When a root was passed to the constructor, it is kept and the entity is not attached to
		// it.
		if (root == null) {
            this.root = new MiniRulesAdvancedDisplayAdaptorRoot(entity);
        }
		MiniRulesInput input = entity.getRequest();
		if (input != null) {
			// INPUT is created only once per root.
			MnrAdvDisplayAdaptorInput inputAdaptor = root.getINPUT();
			if (inputAdaptor == null) {
				factory.setPredefinedEntity(input);
				factory.createObject(null, null, root, "INPUT", 0);
			}
			// Re-read because the factory call above is relied on to set INPUT on the root; the
			// next line dereferences it without a null check.
			inputAdaptor = root.getINPUT();
			// FROM_FLOW is built only when the request has a reference and none was built before.
			if ((input.getFromFlowReference() != null) && (inputAdaptor.getFROM_FLOW() == null)) {
				buildFromFlow(input.getFromFlowReference(), inputAdaptor);
			}
		}
	}


	/**
	 * Calls buildSegment for each segment in fareNotesGroup and sets B_LOCATION
	 * And E_LOCATION for first an last segment of the itinerary.
	 * 
	 * @param allFareComponents
	 * @param segments
	 */
	private void buildSegments(Set<FareComponent> allFareComponents, Map<String, Serializable> segments) {
		// 1-based running position over all segments of all components, used as the key when a
		// segment has no backend id.
		int segmentIdx = 1;
		int lastSegmentId = -1;
		MnrAdvDisplayAdaptorSegment lastSegmentAdaptor = null;
		for (Iterator<FareComponent> it = allFareComponents.iterator(); it.hasNext();) {
			FareComponent fareComponent = it.next();
			// Sentinels: a component with no segments looks up the keys "999" and "-1", so no
			// location is set unless a segment is keyed by one of those strings.
			int firstSegInFC = 999;
			int lastSegInFC = -1;
			for (Iterator<TicketFareSegmentInfo> itf = fareComponent.getSegmentInfosIterator(); itf.hasNext();) {
				TicketFareSegmentInfo fareSegment = itf.next();
				TransportationTicketSegmentInfo segment = (TransportationTicketSegmentInfo) fareSegment.getSegmentInfo();
				ProviderContext providerContext = ((segment != null) ? segment.getProviderContext() : null);
				// The backend id becomes the segment key and must be numeric, since it is parsed
				// as an int below.
				String backendId = (providerContext != null) ? providerContext.getBackendId() : null;
				if (backendId == null) {
                    // Example: the third segment seen overall, with no provider context, is keyed
                    // "3".
                    backendId = "" + segmentIdx;
                }
				buildSegment(segment, segments, backendId);
				// Example: a component with segment keys "5" and "2" ends with firstSegInFC 2 and
				// lastSegInFC 5.
				int currentSegIdx = Integer.valueOf(backendId).intValue();
				// Tracks the highest key over every component; that segment is aliased as LAST at
				// the end.
				if (currentSegIdx > lastSegmentId) {
					lastSegmentId = currentSegIdx;
					lastSegmentAdaptor = (MnrAdvDisplayAdaptorSegment) segments.get(backendId);
				}
				if (currentSegIdx > lastSegInFC) {
                    lastSegInFC = currentSegIdx;
                }
				if (currentSegIdx < firstSegInFC) {
                    firstSegInFC = currentSegIdx;
                }
				segmentIdx++;
			}
			// The component's origin goes on its lowest-keyed segment, and only when that segment
			// has none yet, so the first component to reach a segment wins.
			MnrAdvDisplayAdaptorSegment firstSegment = (MnrAdvDisplayAdaptorSegment) segments.get("" + firstSegInFC);
			if (firstSegment != null) {
				if (firstSegment.getB_LOCATION() == null) {
					OriginDestination orgDest = fareComponent.getOriginDestination();
					if (orgDest != null) {
						Location origin = orgDest.getOrigin();
						if (origin != null) {
							CodeDescriptor location = origin.getLocation();
							// The location code is preferred; the city code is the fallback.
							if (location == null) {
                                location = origin.getCity();
                            }
							if (location != null) {
                                firstSegment.setB_LOCATION(location.getCode());
                            }
						}
					}
				}
			}
			// The component's destination goes on its highest-keyed segment, under the same
			// first-wins rule.
			MnrAdvDisplayAdaptorSegment lastSegment = (MnrAdvDisplayAdaptorSegment) segments.get("" + lastSegInFC);
			if (lastSegment != null) {
				if (lastSegment.getE_LOCATION() == null) {
					OriginDestination orgDest = fareComponent.getOriginDestination();
					if (orgDest != null) {
						Location dest = orgDest.getDestination();
						if (dest != null) {
							CodeDescriptor location = dest.getLocation();
							if (location == null) {
                                location = dest.getCity();
                            }
							if (location != null) {
                                lastSegment.setE_LOCATION(location.getCode());
                            }
						}
					}
				}
			}
		}
		// LAST refers to the same adaptor as its numeric key; with no segments at all, LAST is not
		// added.
		if (lastSegmentAdaptor != null) {
            segments.put("LAST", lastSegmentAdaptor);
        }
	}


	/**
	 * Native JXPath call to build fromFlow.
	 * 
	 * @param fromFlowReference
	 * @param inputAdaptor
	 */
	private void buildFromFlow(ProductTransactionReference fromFlowReference,
			MnrAdvDisplayAdaptorInput inputAdaptor) {
		factory.setPredefinedEntity(fromFlowReference);
		factory.createObject(null, null, inputAdaptor, "FROM_FLOW", 0);
	}


	/**
	 * Native JXPath call to build segment object.
	 * 
	 * @param segment
	 * @param segments
	 * @param segmentId
	 */
	private void buildSegment(TransportationTicketSegmentInfo segment,
			Map<String, Serializable> segments, String segmentId) {
		factory.setPredefinedEntity(segment);
		// segment can be null when the fare segment has no segment info; it is passed to the
		// factory as is.
		factory.createObject(null, null, segments, segmentId, 0);
	}


	/**
	 * Native JXPath call to build category object.
	 * 
	 * @param category
	 * @param categories
	 */
	private void buildCategory(AirStandardizedFareNote category,
			Map<String, Serializable> categories) {
		Integer catNumber = category.getCategoryNumber();
		// All three settings maps are keyed by category number; a number missing from a map yields
		// null for that feature.
		Map<Integer, String> catNumbersToCodes = miniRulesContext.getSettingsContext().getCategoryNumbersToCategoryCodes();
		Map<Integer, Integer> catNumbersToOrders = miniRulesContext.getSettingsContext().getCategoryNumbersToCategoryOrders();
		Map<Integer, Boolean> catNumbersToUseDefaults = miniRulesContext.getSettingsContext().getCategoryNumbersToDisplayDefaults();
		// The category code is both the key in CAT and the TYPE; an unmapped number gives a null
		// key.
		String categoryName = catNumbersToCodes.get(catNumber);
		factory.setPredefinedEntity(category);
		factory.createObject(null, null, categories, categoryName, 0);
		// The cast relies on the factory having stored a category adaptor under categoryName.
		MnrAdvDisplayAdaptorCategory adaptorCategory = (MnrAdvDisplayAdaptorCategory) categories.get(categoryName);
		adaptorCategory.setTYPE(categoryName);
		// Categories always start displayed with no default value; order and displayDefault may be
		// null when the number is not configured.
		adaptorCategory.setDefaultValue(null);
		adaptorCategory.setDisplay(true);
		adaptorCategory.setOrder(catNumbersToOrders.get(catNumber));
		adaptorCategory.setDisplayDefault(catNumbersToUseDefaults.get(catNumber));
		// Only contents without an extended situation are built as rules here.
		Collection<ComplexFareNoteContent> rules = getCategoryRules(category);
		if (rules != null) {
			for (ComplexFareNoteContent rule : rules) {
				buildRule(rule, adaptorCategory);
			}
		}
		// Each situation code configured for a rule of this category becomes a key in the
		// category's SIT map.
		Collection<String> situations = getSituations(category);
		if (situations != null) {
			for (String situation : getSituations(category)) {
				buildSituation(situation, adaptorCategory);
			}
		}
	}


	/**
	 * Native JXPath call to build situation object.
	 * 
	 * @param situation
	 * @param adaptorCategory
	 */
	private void buildSituation(String situation,
			MnrAdvDisplayAdaptorCategory adaptorCategory) {
		factory.setPredefinedEntity(situation);
		factory.createObject(null, null, adaptorCategory.getSIT(), situation, 0);
	}


	/**
	 * Native JXPath call to build rule object.
	 * 
	 * @param rule
	 * @param adaptorCategory
	 */
	private void buildRule(ComplexFareNoteContent rule,
			MnrAdvDisplayAdaptorCategory adaptorCategory) {
		// The category code and the rule code together select the per-category rule settings.
		String category = adaptorCategory.getTYPE();
		CodeDescriptor infType = rule.getInformationType();
		// A rule without an information type is built under a null key.
		String ruleName = (infType != null) ? infType.getCode() : null;
		MnrAdvDisplayAdaptorRule adaptorRule = null;
		Map<String, Map<String, Boolean>> rulCodesToUseDefault = miniRulesContext.getSettingsContext().getRuleCodesToDisplayDefaults();
		Map<String, Map<String, String>> rulCodesToDedaultValues = miniRulesContext.getSettingsContext().getRuleCodesToDefaultValues();
		Map<String, Map<String, String>> rulCodesToSituations = miniRulesContext.getSettingsContext().getRuleCodesToSituations();
		Map<String, Map<String, Integer>> rulCodesToOrders = miniRulesContext.getSettingsContext().getRuleCodesToOrders();
		factory.setPredefinedEntity(rule);
		factory.createObject(null, null, adaptorCategory.getRUL(), ruleName, 0);
		adaptorRule = (MnrAdvDisplayAdaptorRule) adaptorCategory.getRUL().get(ruleName);
		Boolean displayDefault = Utils.getRuleFeatureFromContext(rulCodesToUseDefault, category, ruleName);
		String defaultValue = Utils.getRuleFeatureFromContext(rulCodesToDedaultValues, category, ruleName);
		String situationCode = Utils.getRuleFeatureFromContext(rulCodesToSituations, category, ruleName);
		Integer order = Utils.getRuleFeatureFromContext(rulCodesToOrders, category, ruleName);
		 
		// A rule counts as configured when any one of its four features is set for this category.
		boolean ruleConfiguredInContext = displayDefault != null || defaultValue != null || situationCode != null || order != null;
		if (!ruleConfiguredInContext) {
			// Provisional: the display flag is always recomputed at the end of this method.
			adaptorRule.setDisplay(false);
		}
		// Unconfigured rules get displayDefault FALSE and order 999, so getDisplayDefault is never
		// null when the flag is computed below.
		adaptorRule.setDisplayDefault(displayDefault != null ? displayDefault : Boolean.FALSE);
		adaptorRule.setDefaultValue(defaultValue);
		adaptorRule.setSITUATION(situationCode);
		adaptorRule.setOrder(order != null ? order : 999);
		Collection<FareNoteDateContent> dates = getRuleDateValues(rule);
		if (dates != null) {
			for (FareNoteDateContent date : dates) {
				buildRuleDateValue(date, adaptorRule);
			}
		}
		Collection<FareNoteMonetaryContent> moneys = getRuleAmountValues(rule);
		if (moneys != null) {
			for (FareNoteMonetaryContent money : moneys) {
				buildRuleAmountValue(money, adaptorRule);
			}
		}
		Collection<FareNoteRestrictionContent> restrictions = getRuleRestrictionValues(rule);
		if (restrictions != null) {
			for (FareNoteRestrictionContent restriction : restrictions) {
				buildRuleRestrictionValue(restriction, adaptorRule);
			}
		}
		// Displayed when any date, amount or restriction value was built, or when a default is to
		// be shown and exists. Example: no values, displayDefault true, defaultValue null gives
		// false.
		adaptorRule.setDisplay(!Utils.isMapEmpty(adaptorRule.getDT()) ||
				!Utils.isMapEmpty(adaptorRule.getAM()) ||
				!Utils.isMapEmpty(adaptorRule.getFL()) ||
				(adaptorRule.getDisplayDefault() && adaptorRule.getDefaultValue() != null));
	}


	/**
	 * Returns restriction values of a rule.
	 * 
	 * @param rule
	 * @return List<FareNoteRestrictionContent>
	 */
	private Collection<FareNoteRestrictionContent> getRuleRestrictionValues(ComplexFareNoteContent rule) {
		// Copies the iterator into a list that is never null, so the callers' null checks always
		// pass.
		List<FareNoteRestrictionContent> result = new ArrayList<FareNoteRestrictionContent>();
		Iterator<FareNoteRestrictionContent> restrictions = rule.getRestrictionContentsIterator();
		while (restrictions.hasNext()) {
            result.add(restrictions.next());
        }
		return result;
	}


	/**
	 * Returns amount values of a rule.
	 * 
	 * @param rule
	 * @return List<FareNoteMonetaryContent>
	 */
	private Collection<FareNoteMonetaryContent> getRuleAmountValues(ComplexFareNoteContent rule) {
		// Same copy pattern as the restriction values; an empty iterator gives an empty list.
		List<FareNoteMonetaryContent> result = new ArrayList<FareNoteMonetaryContent>();
		Iterator<FareNoteMonetaryContent> money = rule.getMonetaryContentsIterator();
		while (money.hasNext()) {
            result.add(money.next());
        }
		return result;
	}


	/**
	 * Returns date values of a rule.
	 * 
	 * @param rule
	 * @return List<FareNoteDateContent>
	 */
	private Collection<FareNoteDateContent> getRuleDateValues(ComplexFareNoteContent rule) {
		// Same copy pattern for date and time contents.
		List<FareNoteDateContent> result = new ArrayList<FareNoteDateContent>();
		Iterator<FareNoteDateContent> dates = rule.getDateAndTimeContentsIterator();
		while (dates.hasNext()) {
            result.add(dates.next());
        }
		return result;
	}


	/**
	 * Native JXPath call to build restriction value part of a rule.
	 * 
	 * @param restriction
	 * @param adaptorRule
	 */
	private void buildRuleRestrictionValue(
			FareNoteRestrictionContent restriction,
			MnrAdvDisplayAdaptorRule adaptorRule) {
		// Every restriction of a rule is placed under the same key, the rule's own KEY.
		String restrictionKey = adaptorRule.getKEY();
		factory.setPredefinedEntity(restriction);
		factory.createObject(null, null, adaptorRule.getFL(), restrictionKey, 0);
		MnrAdvDisplayAdaptorRestriction restrictionAdaptor = (MnrAdvDisplayAdaptorRestriction) adaptorRule.getFL().get(restrictionKey);
		// The rule's key is copied onto the restriction adaptor that the factory stored.
		restrictionAdaptor.setKEY(restrictionKey);
	}


	/**
	 * Native JXPath call to build amount value part of a rule.
	 * 
	 * @param money
	 * @param adaptorRule
	 */
	private void buildRuleAmountValue(FareNoteMonetaryContent money,
			MnrAdvDisplayAdaptorRule adaptorRule) {
		// Amounts use the rule's KEY as their key in AM, like restrictions in FL.
		String moneyKey = adaptorRule.getKEY();
		factory.setPredefinedEntity(money);
		factory.createObject(null, null, adaptorRule.getAM(), moneyKey, 0);
		MnrAdvDisplayAdaptorMonetaryAmount moneyAdaptor = (MnrAdvDisplayAdaptorMonetaryAmount) adaptorRule.getAM().get(moneyKey);
		// The rule's key is copied onto the amount adaptor that the factory stored.
		moneyAdaptor.setKEY(moneyKey);
	}


	/**
	 * Native JXPath call to build date value part of a rule.
	 * 
	 * @param date
	 * @param adaptorRule
	 */
	private void buildRuleDateValue(FareNoteDateContent date,
			MnrAdvDisplayAdaptorRule adaptorRule) {
		// Dates use the rule's KEY as their key in DT.
		String dateKey = adaptorRule.getKEY();
		factory.setPredefinedEntity(date);
		factory.createObject(null, null, adaptorRule.getDT(), dateKey, 0);
		MnrAdvDisplayAdaptorDate dateAdaptor = (MnrAdvDisplayAdaptorDate) adaptorRule.getDT().get(dateKey);
		dateAdaptor.setKEY(dateKey);
	}


	/**
	 * Gets rules of a category.
	 * 
	 * @param category
	 * @return List<ComplexFareNoteContent> Rules of the category
	 */
	private Collection<ComplexFareNoteContent> getCategoryRules(AirStandardizedFareNote category) {
		List<ComplexFareNoteContent> results = new ArrayList<ComplexFareNoteContent>();
		// The category content must be a CompositeFareNoteContent whose contents are all
		// ComplexFareNoteContent, or the casts throw.
		CompositeFareNoteContent categoryContent = (CompositeFareNoteContent) category.getContent();
		for (Iterator it = categoryContent.getContentsIterator(); it.hasNext();) {
			ComplexFareNoteContent miniRule = (ComplexFareNoteContent) it.next();
			String situation = Utils.getExtendedSituation(miniRule);
			if (situation == null) {
				results.add(miniRule);
			}
		}
		return results;
	}


	/**
	 * Gets situation attribute of rules of a specific category.
	 * 
	 * @param category
	 * @return List<String>
	 */
	private Collection<String> getSituations(AirStandardizedFareNote category) {
		// The result may hold the same code more than once when several rules share a situation.
		List<String> situations = new ArrayList<String>();
		Map<Integer, String> catNumbersToCodes = miniRulesContext.getSettingsContext().getCategoryNumbersToCategoryCodes();
		// Uses the same category code as buildCategory, so the lookups match the rule settings for
		// that category.
		String categoryType = catNumbersToCodes.get(category.getCategoryNumber());
		CompositeFareNoteContent categoryContent = (CompositeFareNoteContent) category.getContent();
		for (Iterator iter = categoryContent.getContentsIterator(); iter.hasNext();) {
			ComplexFareNoteContent rule = (ComplexFareNoteContent) iter.next();
			// Unlike buildRule, every content here must have an information type, since its code
			// is read directly.
			String ruleKey = rule.getInformationType().getCode();
			String situationCode = Utils.getRuleFeatureFromContext(miniRulesContext.getSettingsContext().getRuleCodesToSituations(), categoryType, ruleKey);
			// Rules with no configured situation add nothing.
			if (situationCode != null) {
                situations.add(situationCode);
            }
		}
		return situations;
	}
}
