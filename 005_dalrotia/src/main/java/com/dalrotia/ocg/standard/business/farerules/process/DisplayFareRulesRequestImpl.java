package com.dalrotia.ocg.standard.business.farerules.process;

import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.AirFareNotesPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesCategoryPreferenceEnum;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farerules.FareRulesCategoryBinding;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Request to display fare rules for one fare, and optionally one fare component. It carries an
 * optional list of rule category codes and a flag saying whether rule content is returned. The
 * flag starts false and becomes true only when the constructor's inputs select categories.
 */
public class DisplayFareRulesRequestImpl extends Request implements DisplayFareRulesRequestInterface {
	private static final long serialVersionUID = 1L;
	/** Contains the fare index */
	private Integer m_fareIndex = null;
	/** Contains the fare component index */
	private Integer m_fareComponent = null;
	/** Contains the list of Other Category Fare Rules Code */
	private String[] m_fareRuleCodes = null;
	/** Contains the flag to display fare note content */
	private Boolean m_returnFareNoteContent = null;

	/**
	 * @param fareInternaleId
	 *            Fare Id
	 * @param fareComponentInternalId
	 *            Fare Component Id
	 * @param farePreference
	 *            Fare Preferences
	 */
	public DisplayFareRulesRequestImpl(Integer fareInternaleId, Integer fareComponentInternalId,
			AirFareNotesPreference farePreference) {
		// Set the fare index
		m_fareIndex = fareInternaleId;
		// Set the fare component
		m_fareComponent = fareComponentInternalId;
		// Determine which categories will be returned
		FareNotesCategoryPreferenceEnum categoryPreference = farePreference.getCategoryPreference();
		// Set the default behavior of return content
		m_returnFareNoteContent = new Boolean(false);
		// If all categories are requested
		if (categoryPreference.equals(FareNotesCategoryPreferenceEnum.ALL_CATEGORY)) {
			// Get content for all categories
			m_returnFareNoteContent = new Boolean(true);
		}
		// If only a list of categories is requested
		else if (categoryPreference.equals(FareNotesCategoryPreferenceEnum.CATEGORY_LIST)) {
			// Build the list of fare rule codes to return content for
			Iterator iteratorCategories = farePreference.getCategoriesIterator();
			// The array is sized from getCategoriesSize() but filled from the iterator, so the two
			// must agree. Extra elements would overrun the array, and fewer would leave null slots
			// at the end.
			int numberCategoryRequested = farePreference.getCategoriesSize();
			// Codes are stored in iteration order, each mapped from its enum through
			// FareRulesCategoryBinding. Any other category preference leaves the codes null and
			// the flag false.
			m_fareRuleCodes = new String[numberCategoryRequested];
			int indexFareRuleCodes = 0;
			while (iteratorCategories.hasNext()) {
				AirFareNoteCategoryEnum categoryRequested = (AirFareNoteCategoryEnum) iteratorCategories.next();
				m_fareRuleCodes[indexFareRuleCodes++] = FareRulesCategoryBinding.getFareRuleCategory(categoryRequested);
			}
			// Return the fare note content only of the categories
			m_returnFareNoteContent = new Boolean(true);
		}
	}

	/**
	 * Categories must be String codes. When completeFareRules is true they are only validated as
	 * non-empty, never copied, so the codes stay null while content is still requested.
	 */
	public DisplayFareRulesRequestImpl(Integer fareId, Integer fareComponentId, boolean completeFareRules,
			List categories) {
		// Set the fare index
		m_fareIndex = fareId;
		// Set the fare component
		m_fareComponent = fareComponentId;
		// Set the default behavior of return content
		m_returnFareNoteContent = new Boolean(false);

		// A null or empty list leaves the flag false, even when completeFareRules is true.
		if (categories != null && categories.size() > 0) {
			// One invalid code rejects the whole list: no codes are kept and the flag stays false.
			boolean validCategories = validateCategories(completeFareRules, categories);
			if (validCategories) {
				if (!completeFareRules) {
					int numberOfCategories = categories.size();
					// Copies the list into an array, keeping its order. Later changes to the
					// caller's list do not affect this request.
					m_fareRuleCodes = new String[numberOfCategories];
					for (int indexCategory = 0; indexCategory < numberOfCategories; indexCategory++) {
						m_fareRuleCodes[indexCategory] = (String) categories.get(indexCategory);
					}
				}
				m_returnFareNoteContent = new Boolean(true);
			}
		}
	}

	/**
	 * @param fareInternaleId
	 *            Fare Id
	 * @param farePreference
	 *            Fare Preferences
	 */
	public DisplayFareRulesRequestImpl(Integer fareInternaleId, AirFareNotesPreference farePreference) {
		// The fare component index is null, so getFareComponentIndex() returns null for requests
		// built this way.
		this(fareInternaleId, null, farePreference);
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface#getFareComponentIndex()
	 */
	@Override
	public Integer getFareComponentIndex() {
		return m_fareComponent;
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface#getFareIndex()
	 */
	@Override
	public Integer getFareIndex() {
		return m_fareIndex;
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface#getListFareRuleCode()
	 */
	@Override
	public String[] getListFareRuleCode() {
		return m_fareRuleCodes;
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface#getListFareRuleIndex()
	 */
	@Override
	public Integer[] getListFareRuleIndex() {
		// Not implemented
		return null;
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface#returnFareNoteContent()
	 */
	@Override
	public Boolean returnFareNoteContent() {
		// Never null after any constructor, since each one sets it to false before checking
		// categories.
		return m_returnFareNoteContent;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.fare.request.Request#execute(com.dalrotia.ocg.standard.business.fare.FareContext)
	 */
	@Override
	public Response execute(FareContext fareContext) throws FareTechnicalException, FareFunctionalException,
			CommandException {
		// Get the command
		DisplayFareRulesCommand command = fareContext.getFareCommandFactory().newDisplayFareRulesCommand();
		// Execute the command
		// Return result
		return command.execute(this, fareContext
				.getVerbHandler());
	}

	/**
	 * This request type supplies none of the following values, so each getter returns null.
	 */
	@Override
	public DataMap getFareNotesInfo() {
		return null;
	}

	public DataMap getFareOutput() {
		return null;
	}

	public String getFareRuleLanguageCode() {
		return null;
	}

	@Override
	public String getFareType() {
		return null;
	}

	@Override
	public String getLineNumber() {
		return null;
	}

	@Override
	public String getRulePCC() {
		return null;
	}

	@Override
	public DataList getListCorporateCode() {
		return null;
	}

	/**
	 * Stops at the first code that FareRulesCategoryBinding rejects. With completeFareRules true,
	 * nothing is checked and the result is true. A non-String element throws ClassCastException.
	 */
	private boolean validateCategories(boolean completeFareRules, List categories) {
		boolean result = true;
		if (!completeFareRules) {
			int indexCategory = 0;
			while (result && (indexCategory < categories.size())) {
				String category = (String) categories.get(indexCategory);
				result = FareRulesCategoryBinding.validateCategory(category);
				indexCategory++;
			}
		}
		return result;
	}

	@Override
	public Date getPurchaseConditionsDate() {
    	return null;
    }
}
