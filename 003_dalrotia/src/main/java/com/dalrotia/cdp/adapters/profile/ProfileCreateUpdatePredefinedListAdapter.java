/*
 * Turns category, hobby and trip-type lists and field settings into
 * CreateOrReplacePredefinedListQuery2 requests, and turns error groups in the replies into
 * exceptions. For a full list update, adaptProfileCreatePredefinedListRequest validates the input.
 * It then has replaceHobbiesInCategoryList and replaceTripTypesInCategoryList rewrite the shared
 * CategoryList in place. Each drops its old "#" or "$" entries, appends the new ones, and stores
 * the highest ID it used on the list.
 * adaptProfileCreateOrReplacePredefinedListQuery2(CategoryList) reads those stored IDs back as
 * three marker entries, so the replace steps must run before it. An empty category list or empty
 * field list is sent as a "CL" or "CG" delete qualifier instead of a list.
 */
package com.dalrotia.cdp.adapters.profile;

import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CodedAttributeInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.SelectionDetailsInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.StatusDetailsComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.CreateOrReplacePredefinedListQuery2_customGUI;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ErrorGroup;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateOrReplacePredefinedListQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateOrReplacePredefinedListResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateOrReplacePredefinedListResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CodedAttribute;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ElementManagementSegment;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.SelectionDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StatusDetails;

import com.dalrotia.cdp.adapters.profile.validation.ProfileMandatoryValidator;
import com.dalrotia.cdp.domain.profile.CSXError;
import com.dalrotia.cdp.domain.profile.Details;
import com.dalrotia.cdp.domain.profile.FieldPropertiesRecord;
import com.dalrotia.cdp.domain.profile.lists.CategoryList;
import com.dalrotia.cdp.domain.profile.lists.FieldProperties;
import com.dalrotia.cdp.domain.profile.lists.HobbyList;
import com.dalrotia.cdp.domain.profile.lists.TripTypeList;
import com.dalrotia.cdp.domain.profile.traveller.Category;
import com.dalrotia.cdp.domain.profile.traveller.CustomizableCategory;
import com.dalrotia.cdp.domain.profile.traveller.Hobby;
import com.dalrotia.cdp.domain.profile.traveller.TripType;
import com.dalrotia.cdp.services.ejb.profile.ProfileCSXException;
import com.dalrotia.cdp.services.ejb.profile.ProfileCategoryInUseException;
import com.dalrotia.cdp.services.ejb.profile.ProfileMandatoryMissingException;
import com.dalrotia.cdp.services.ejb.profile.logging.ErrorLogLevel;

import java.util.ArrayList;
import java.util.Iterator;

// * Calls pertaining to predefined list creation and update
public class ProfileCreateUpdatePredefinedListAdapter {
	/**
	 * Compared with the CSX error code in adaptProfileCreateOrReplacePredefinedListResponse2 to
	 * raise ProfileCategoryInUseException instead of the general ProfileCSXException.
	 */
	private final static String CSX_ERROR_CODE_CATEGORY_IN_USE = "23117";

	/**
	 * Every member is static, so the class is never instantiated.
	 */
	private ProfileCreateUpdatePredefinedListAdapter() { // NOSONAR
	}

	/**
	 * 
	 * @param catList
	 * @param hobbyList
	 * @param tripTypeList
	 * @return
	 */
	public static CreateOrReplacePredefinedListQuery2 adaptProfileCreatePredefinedListRequest(CategoryList catList, HobbyList hobbyList, TripTypeList tripTypeList)
			throws ProfileMandatoryMissingException {

		// Validation runs before either list is touched, so a ProfileMandatoryMissingException
		// leaves catList unchanged.
		ProfileMandatoryValidator.validateForCreateOrReplacePredefinedList(hobbyList, tripTypeList);

		if (hobbyList != null) {
			// The hobby list's own highest ID only seeds the search; replaceHobbiesInCategoryList
			// raises it to any larger "#" ID already in catList before allocating new ones.
			replaceHobbiesInCategoryList(catList, hobbyList, hobbyList.getHighestID());
		}

		if (tripTypeList != null) {
			replaceTripTypesInCategoryList(catList, tripTypeList, tripTypeList.getHighestID());
		}

		// Only catList is converted; the hobbies and trip types reach the request as the "#" and
		// "$" entries merged into it above.
		return adaptProfileCreateOrReplacePredefinedListQuery2(catList);
	}

	/**
	 * 
	 * @param createOrReplacePredefinedListResponse
	 * @throws ProfileCSXException
	 */
	public static void adaptProfileCreatePredefinedListResponse(CreateOrReplacePredefinedListResponse createOrReplacePredefinedListResponse) throws ProfileCSXException {

		// No error group, or one that adaptError maps to null, means success and the method
		// returns without a value.
		ErrorGroup errorGroup = createOrReplacePredefinedListResponse.getErrorInReponse();
		if (errorGroup != null) {
			CSXError csxError = AdapterResponseUtility.adaptError(errorGroup);
			if (csxError != null) {
				// The error's code is part of the log message, and the CSXError itself travels
				// with the exception for the caller.
				throw new ProfileCSXException(csxError, new ErrorLogLevel(ProfileRetrieveAdapter.class, "Unable to adapt Create Predefined List Response.  CSX error:" +
						csxError.getCode(), 0, 3));

			}
		}
	}

	/**
	 * This method will adapt CategoryList into the CreateOrReplacePredefinedListQuery segment.
	 * 
	 * @param categoryList the dataobject to serve as a catalyst to the transformation
	 * @return
	 * @throws ProfileMandatoryMissingException
	 */
	public static CreateOrReplacePredefinedListQuery2 adaptProfileCreateOrReplacePredefinedListQuery2(CategoryList categoryList) throws ProfileMandatoryMissingException {
		Category cat = null;
		// The list is validated before the three marker entries are appended, so the validator
		// sees only the caller's entries.
		ProfileMandatoryValidator.validateForCreateOrReplacePredefinedList2(categoryList);
		// Append the currently non-*dynamic* hobby into the list as a system maintainance need
		cat = new Category();
		// The stored highest hobby ID travels as the item name of a fixed "#zz" entry; for
		// example, a stored "0C" is sent as name "0C" with ID "#zz". This list is changed in
		// place, so calling the method twice on the same list appends the markers twice.
		cat.setItemName(categoryList.getHighestHobbyID());
		cat.setItemID("#zz");
		// setItem at index getSize() appends at the end of the list.
		categoryList.getCategories().setItem(categoryList.getCategories().getSize(), cat);

		// Append the currently non-*dynamic* trip type into the list as a system maintainance need
		cat = new Category();
		// Same scheme for trip types: the highest characteristic ID rides on a "$zz" entry.
		// replaceTripTypesInCategoryList skips that entry when it searches for the highest ID.
		cat.setItemName(categoryList.getHighestCharacteristicID());
		cat.setItemID("$zz");
		categoryList.getCategories().setItem(categoryList.getCategories().getSize(), cat);

		// Append the currently non-*dynamic* category into the list as a system maintainance need
		cat = new Category();
		// The highest customizable category ID rides on a "zzz" entry, which
		// replaceCustomizablesInCategoryList leaves out of its highest-ID search.
		cat.setItemName(categoryList.getHighestCategoryID());
		cat.setItemID("zzz");
		categoryList.getCategories().setItem(categoryList.getCategories().getSize(), cat);

		CreateOrReplacePredefinedListQuery2 result = new CreateOrReplacePredefinedListQuery2();
		result.setMsgEncoding(AdapterRequestUtility.getMsgEncoding());
		ElementManagementSegment emsForCL = null;
		StatusDetails[] csxCategories = null;
		Category dsCategory; // null is ok
		int numberOfListsToDelete = 0;
		int numberOfCategoriesExcludingNulls = 0;
		int numberOfCategories = 0;
		StatusDetailsComposite statusDetailsComposite;

		if (categoryList != null) {
			CategoryList.Categories dsCategories = categoryList.getCategories();
			// Null slots are left out of the count, so the output array holds one slot per real
			// entry.
			numberOfCategoriesExcludingNulls = dsCategories.getSize(true);
			// With no non-null entries, no list is sent; a "CL" element management segment asks
			// for the list to be deleted instead.
			if (numberOfCategoriesExcludingNulls == 0) {
				emsForCL = new ElementManagementSegment();
				emsForCL.setSegmentName("CL");
				numberOfListsToDelete++;
			} else {
				// create the array based on the number of elements minus nulls
				csxCategories = new StatusDetails[numberOfCategoriesExcludingNulls];
				// Only non-null entries advance csxIndex. For example, source items [A, null, B]
				// give an array of length 2 with A at 0 and B at 1.
				int csxIndex = 0;
				// size of array secondary in importance once all nulls are excluded
				numberOfCategories = dsCategories.getSize();
				for (int i = 0; i < numberOfCategories; i++) {
					// Null slots are skipped here and take no place in csxCategories.
					dsCategory = dsCategories.getItem(i, false); // may be setItem call resulting in null place
					if (dsCategory != null) {
						statusDetailsComposite = new StatusDetailsComposite();

						// An entry with an empty item ID or name leaves its slot in csxCategories null, and
						// that null slot is still sent in the list.
						if (dsCategory.getItemID().length() > 0 && dsCategory.getItemName().length() > 0) { // can't populate
																																																																												// blanks into
																																																																												// the system
																																																																												// - but they at
																																																																												// least have to
																																																																												// exist
							statusDetailsComposite.setType(dsCategory.getParentID());
							// The parent ID goes in the type field, the item ID is sent as the
							// action code, and the item name is sent as the description.
							statusDetailsComposite.setAction(dsCategory.getItemID()); // cat code
							statusDetailsComposite.setDescription(dsCategory.getItemName());
							csxCategories[csxIndex] = new StatusDetails();
							csxCategories[csxIndex].setStatusDetails(statusDetailsComposite);
						}
						// The index moves on even for a blank entry, so csxIndex stays equal to
						// the number of non-null entries seen so far.
						csxIndex++;
					}
				}
				result.setCustomizableList(csxCategories);
			}
		}

		// Only the empty-list branch raises the count, so this array always has exactly one
		// element, the "CL" segment.
		if (numberOfListsToDelete > 0) {
			ElementManagementSegment[] elementManagementSegment = new ElementManagementSegment[numberOfListsToDelete];
			elementManagementSegment[0] = emsForCL;
			result.setDeleteQualifier(elementManagementSegment);
		}

		return result;
	}

	/**
	 * 
	 * @param response
	 * @throws ProfileCSXException
	 */
	public static void adaptProfileCreatePredefinedListResponse2(CreateOrReplacePredefinedListResponse2 response) throws ProfileCSXException {

		// Same handling as adaptProfileCreatePredefinedListResponse, for the response type of the
		// newer message version.
		ErrorGroup errorGroup = response.getErrorInReponse();
		if (errorGroup != null) {
			CSXError csxError = AdapterResponseUtility.adaptError(errorGroup);
			if (csxError != null) {
				throw new ProfileCSXException(csxError, new ErrorLogLevel(ProfileRetrieveAdapter.class,
						"Unable to adapt Create Predefined List Response 2 (Version 06.01.01A) .  CSX error:" + csxError.getCode(), 0, 3));

			}
		}

	}

	/**
	 * This method will adapt FieldProperties into the CreateOrReplacePredefinedListQuery segment.
	 * 
	 * @param fieldsProperties the dataobject to serve as a catalyst to the transformation
	 * @return
	 * @throws ProfileMandatoryMissingException
	 */
	public static CreateOrReplacePredefinedListQuery2 adaptProfileCreateOrReplacePredefinedListQuery2(FieldProperties fieldsProperties) throws ProfileMandatoryMissingException {

		// Validation comes first, so a missing mandatory value throws before any request object is
		// built.
		ProfileMandatoryValidator.validateForCreateOrReplacePredefinedList2(fieldsProperties);

		CreateOrReplacePredefinedListQuery2 result = new CreateOrReplacePredefinedListQuery2();
		result.setMsgEncoding(AdapterRequestUtility.getMsgEncoding());
		ElementManagementSegment emsForCG = null;
		FieldPropertiesRecord dsFieldsSettingM; // FIELD is M = stands for Mandatory
		FieldPropertiesRecord dsFieldsSettingH; // FIELD is H = stands for Displayed on Ticket
		ElementManagementSegment[] elementManagementSegment;
		int numberOfListsToDelete = 0;
		int numberOfFields = 0;

		if (fieldsProperties != null) {
			FieldProperties.FieldPropertiesArray dsFieldPropertiesArray = fieldsProperties.getFieldPropertiesArray();
			numberOfFields = dsFieldPropertiesArray.getSize();
			// An empty field list is sent as a "CG" delete qualifier instead of a custom GUI list.
			if (numberOfFields == 0) {
				emsForCG = new ElementManagementSegment();
				emsForCG.setSegmentName("CG");
				numberOfListsToDelete++;
			} else {
				// Each field yields two records: its "M" record at index i and its "H" record at
				// index i + numberOfFields. For example, 3 fields give an array of 6, and field 1
				// fills slots 1 and 4.
				CreateOrReplacePredefinedListQuery2_customGUI[] csxFieldProperties = new CreateOrReplacePredefinedListQuery2_customGUI[(2 * numberOfFields)];
				int numberOfCustomizableFields = dsFieldPropertiesArray.getSize();
				for (int i = 0; i < numberOfCustomizableFields; i++) {

					dsFieldsSettingM = dsFieldPropertiesArray.getItem(i); // M -mandatory
					// The "H" record is built from a clone of the same entry, so the "M" and "H"
					// records are filled from separate objects.
					dsFieldsSettingH = (FieldPropertiesRecord) dsFieldPropertiesArray.getItem(i).clone(true); // H- head print
					if (dsFieldsSettingM != null) {
						CodedAttribute codedAttribute = new CodedAttribute();
						CodedAttributeInformation codedAttributeInformation = new CodedAttributeInformation();
						SelectionDetails selectionDetailsDetails = new SelectionDetails();
						SelectionDetailsInformation selectionDetailsInformation = new SelectionDetailsInformation();

						codedAttributeInformation.setAttributeType(dsFieldsSettingM.getID());
						// The boolean is turned into text and compared with "true": true sends "Y"
						// and false sends "N".
						String boolOption = String.valueOf(dsFieldsSettingM.getIsMandatory());
						String optionWord = (boolOption.equals("true")) ? "Y" : "N";
						selectionDetailsInformation.setOption(optionWord); // Y/N
						codedAttribute.setAttributeFunction("M"); // isMandatory
						codedAttribute.setAttributeDetails(codedAttributeInformation);
						selectionDetailsDetails.setSelectionDetails(selectionDetailsInformation);

						csxFieldProperties[i] = new CreateOrReplacePredefinedListQuery2_customGUI();
						csxFieldProperties[i].setFunctionAndArea(codedAttribute);
						csxFieldProperties[i].setFlag(selectionDetailsDetails);
					}
					if (dsFieldsSettingH != null) {
						CodedAttribute codedAttribute = new CodedAttribute();
						CodedAttributeInformation codedAttributeInformation = new CodedAttributeInformation();
						SelectionDetails selectionDetailsDetails = new SelectionDetails();
						SelectionDetailsInformation selectionDetailsInformation = new SelectionDetailsInformation();

						codedAttributeInformation.setAttributeType(dsFieldsSettingH.getID());
						String boolOption = String.valueOf(
																																																dsFieldsSettingH.getIsPrinted());
						// Here the mapping is reversed: isPrinted true sends "N" and false sends
						// "Y".
						String optionWord = (boolOption.equals("true")) ? "N" : "Y"; // CSX is different than DS on this
																																																											// specific vector
						selectionDetailsInformation.setOption(optionWord);
						codedAttribute.setAttributeFunction("H"); // isDisplayed
						codedAttribute.setAttributeDetails(codedAttributeInformation);
						selectionDetailsDetails.setSelectionDetails(selectionDetailsInformation);

						// The offset puts all "H" records after every "M" record, in the same
						// field order.
						csxFieldProperties[i + numberOfCustomizableFields] = new CreateOrReplacePredefinedListQuery2_customGUI();
						csxFieldProperties[i + numberOfCustomizableFields].setFunctionAndArea(codedAttribute);
						csxFieldProperties[i + numberOfCustomizableFields].setFlag(selectionDetailsDetails);
					}
				}
				
				// Any field whose entry was null leaves its slot in the array null.
				result.setCustomGUI(csxFieldProperties);

			}
		}

		if (numberOfListsToDelete > 0) {
			elementManagementSegment = new ElementManagementSegment[numberOfListsToDelete];
			elementManagementSegment[0] = emsForCG;
			result.setDeleteQualifier(elementManagementSegment);
		}

		return result;
	}

	/**
	 * This method takes an input CreateOrReplacePredefinedListResponse2 and adapts it into an invocation response for the service method. It throws an invocation exception if
	 * applicable, ie: if the response contains an unrecoverable error.
	 * 
	 * @param response
	 * @throws ProfileCSXException
	 */
	public static void adaptProfileCreateOrReplacePredefinedListResponse2(CreateOrReplacePredefinedListResponse2 response) throws ProfileCSXException {

		ErrorGroup errorGroup = response.getErrorInReponse();
		if (errorGroup != null) {
			CSXError csxError = AdapterResponseUtility.adaptError(errorGroup);
			if (csxError != null) {
				// Only the category-in-use code gets its own exception type; every other mapped
				// error falls through to the general ProfileCSXException.
				if (csxError.getCode().equals(CSX_ERROR_CODE_CATEGORY_IN_USE)) {
					throw new ProfileCategoryInUseException(csxError, new ErrorLogLevel(ProfileRetrieveAdapter.class, "Category id is still in use.  Cannot be deleted. " +
							"Predefined List Response 2 (Version 06.01.01A) .  CSX error:" + csxError.getCode(),
							0, 3));

				} else { // general exception handler
					throw new ProfileCSXException(csxError, new ErrorLogLevel(ProfileRetrieveAdapter.class, "Unable to adapt Create Predefined List Response 2" +
							" (Version 06.01.01A) .  CSX error:" + csxError.getCode(), 0, 3));
				}
			}
		}
	}

	/**
	 * 
	 * @param catList
	 * @param hobbies
	 */
	protected static void populateCategoryList(Details.Categories catList, Details.Hobbies hobbies) {
		CustomizableCategory cat = null;
		String itemID = null;
		String code = null;
		Hobby hobby = null;
		Iterator iter = null;
		boolean isHobbyValid = false;
		// A null list means nothing is appended, and catList is left as it was.
		ArrayList arrList = hobbies.getList();
		if (arrList != null) {
			iter = arrList.iterator();
		}

		if (iter != null) {
			while (iter.hasNext()) {
				hobby = (Hobby) iter.next();
				isHobbyValid = false;
				// Hobbies with a null code are skipped even if they have an ID. Among the rest, an
				// entry is kept when its ID or its code is non-empty.
				if (hobby.getCode() != null) { // should probably zap entries with name but no code
					itemID = hobby.getID();
					code = hobby.getCode();
					if (itemID != null && itemID.length() > 0) {
						// Only a non-empty ID gets the "#" prefix; an empty ID is kept as an empty
						// string. For example, ID "5" with code "GOLF" becomes ID "#5", type "H",
						// code "GOLF".
						itemID = "#" + hobby.getID();
						isHobbyValid = true;
					}
					if (code != null && code.length() > 0) {
						isHobbyValid = true;
					}
					if (isHobbyValid) {
						cat = new CustomizableCategory();
						cat.setType("H");
						cat.setID(itemID);
						cat.setCode(code);
						// Each valid hobby is appended after the current last item.
						catList.setItem(catList.getSize(), cat);
					}
				}
			}
		}
	}

	/**
	 * 
	 * @param catList
	 * @param tripTypes
	 */
	protected static void populateCategoryList(Details.Categories catList, Details.TripTypes tripTypes) {
		CustomizableCategory cat = null;
		String itemID = null;
		String code = null;
		TripType tripType = null;
		Iterator iter = null;
		boolean isTripTypeValid = false;
		// Same rules as the hobby overload, with a "$" ID prefix and type "C".
		ArrayList arrList = tripTypes.getList();
		if (arrList != null) {
			iter = arrList.iterator();
		}

		if (iter != null) {
			while (iter.hasNext()) {
				tripType = (TripType) iter.next();
				isTripTypeValid = false;
				if (tripType.getCode() != null) { // should probably zap entries with name but no code
					itemID = tripType.getID();
					code = tripType.getCode();
					if (itemID != null && itemID.length() > 0) {
						// For example, ID "2" with code "SKI" becomes "$2"; an empty ID stays
						// empty and is not prefixed.
						itemID = "$" + tripType.getID();
						isTripTypeValid = true;
					}
					if (code != null && code.length() > 0) {
						isTripTypeValid = true;
					}
					if (isTripTypeValid) {
						cat = new CustomizableCategory();
						cat.setType("C");
						cat.setID(itemID);
						cat.setCode(code);
						catList.setItem(catList.getSize(), cat);
					}
				}
			}
		}
	}

	/**
	 * 
	 * @param catList
	 * @param hobbyList
	 * @param highestID
	 */
	private static void replaceHobbiesInCategoryList(CategoryList catList, HobbyList hobbyList, String highestID) {
		Category cat = null;
		String itemID = null;

		// First pass: find the largest numeric part among "#" IDs, skipping the "#zz" marker.
		// compareTo is plain string order, so with a seed of "09", the IDs "#0A" and "#05" leave
		// "0A" as the highest.
		Iterator iter = catList.getCategories().getItems();
		if (iter != null) {
			while (iter.hasNext()) {
				cat = (Category) iter.next();
				itemID = cat.getItemID();
				if (itemID != null && itemID.length() > 1) {
					String firstPos = itemID.substring(0, 1);
					if (firstPos.equals("#")) {
						String itemNo = itemID.substring(1, itemID.length());
						if (AdapterUtility.isAlphaNumeric(itemNo) && !itemID.equals("#zz")) {
							if (itemNo.compareTo(highestID) > 0) {
								highestID = itemNo;
							}
						}
					}
				}
			}
		}

		// Remove old values
		iter = catList.getCategories().getItems();
		// Second pass: every entry whose ID starts with "#" is removed through the iterator,
		// including the "#zz" marker, so the hobbies are fully replaced below.
		if (iter != null) {
			while (iter.hasNext()) {
				cat = (Category) iter.next();
				itemID = cat.getItemID();
				if (itemID != null && itemID.length() > 0) {
					if (itemID.substring(0, 1).equals("#")) {
						iter.remove();
					}
				}
			}
		}

		// Iterate over the Valid user entered
		// In case the hobby has a value but no code, we'll disregard the value
		iter = hobbyList.getHobbies().getItems();
		if (iter != null) {
			while (iter.hasNext()) {
				Hobby hobby = (Hobby) iter.next();
				// A hobby with a null code is dropped and gets no ID.
				if (hobby.getCode() != null) {// Disregard all that has a value but no code
					itemID = hobby.getID();

					// Only hobbies without an ID get a new one, taken from AdapterUtility.nextID
					// of the running highest. That value becomes the new highest, so two new
					// hobbies in one call never share an ID.
					if (itemID == null || itemID.length() == 0) {
						highestID = AdapterUtility.nextID(highestID);
						itemID = highestID;
					}

					// Every hobby ID, whether kept or newly made, gets the "#" prefix; the hobby's
					// code becomes the item name.
					itemID = "#" + itemID;
					cat = new Category();
					cat.setItemName(hobby.getCode());
					cat.setItemID(itemID);
					catList.getCategories().setItem(catList.getCategories().getSize(), cat);
				}
			}
		}

		// adaptProfileCreateOrReplacePredefinedListQuery2 reads this value back into the "#zz"
		// marker.
		catList.setHighestHobbyID(highestID);
	}

	/**
	 * 
	 * @param catList
	 * @param tripTypeList
	 * @param highestID
	 */
	private static void replaceTripTypesInCategoryList(CategoryList catList, TripTypeList tripTypeList, String highestID) {
		Category cat = null;
		String itemID = null;

		// Same search as for hobbies, over "$" IDs and skipping the "$zz" marker; string order
		// decides which ID is highest.
		Iterator iter = catList.getCategories().getItems();
		if (iter != null) {
			while (iter.hasNext()) {
				cat = (Category) iter.next();
				itemID = cat.getItemID();
				if (itemID != null && itemID.length() > 1) {
					String firstPos = itemID.substring(0, 1);
					if (firstPos.equals("$")) {
						String itemNo = itemID.substring(1, itemID.length());
						if (AdapterUtility.isAlphaNumeric(itemNo) && !itemID.equals("$zz")) {
							if (itemNo.compareTo(highestID) > 0) {
								highestID = itemNo;
							}
						}
					}
				}
			}
		}

		// Remove old values
		iter = catList.getCategories().getItems();
		// Every "$" entry is removed, including the "$zz" marker, before the trip types are added
		// again.
		if (iter != null) {
			while (iter.hasNext()) {
				cat = (Category) iter.next();
				itemID = cat.getItemID();
				if (itemID != null && itemID.length() > 0) {
					if (itemID.substring(0, 1).equals("$")) {
						iter.remove();
					}
				}
			}
		}

		// Iterate over the Valid user entered
		// In case the tripType has a value but no code, we'll disregard the value
		iter = tripTypeList.getTripTypes().getItems();
		if (iter != null) {
			while (iter.hasNext()) {
				TripType tripType = (TripType) iter.next();
				if (tripType.getCode() != null) {// Disregard all that has a value but no code
					itemID = tripType.getID();

					// Trip types without an ID take the next value after the running highest,
					// which then becomes the new highest.
					if (itemID == null || itemID.length() == 0) {
						highestID = AdapterUtility.nextID(highestID);
						itemID = highestID;
					}

					itemID = "$" + itemID;
					cat = new Category();
					cat.setItemName(tripType.getCode());
					cat.setItemID(itemID);
					catList.getCategories().setItem(catList.getCategories().getSize(), cat);
				}
			}
		}

		// adaptProfileCreateOrReplacePredefinedListQuery2 reads this value back into the "$zz"
		// marker.
		catList.setHighestCharacteristicID(highestID);
	}

	/**
	 * 
	 * @param catList
	 * @param categoryList
	 * @param highestID
	 */
	public static void replaceCustomizablesInCategoryList(CategoryList catList, CategoryList categoryList, String highestID) {
		Category cat = null;
		String itemID = null;

		Iterator iter = catList.getCategories().getItems();
		if (iter != null) {
			while (iter.hasNext()) {
				cat = (Category) iter.next();
				itemID = cat.getItemID();
				// Any ID of at most three characters that passes isAlphaNumeric, other than "zzz",
				// may raise the highest; string order is used.
				if (itemID != null && itemID.length() <= 3) {
					if (AdapterUtility.isAlphaNumeric(itemID) && !itemID.equals("zzz")) {
						if (itemID.compareTo(highestID) > 0) {
							highestID = itemID;
						}
					}
				}
			}
		}

		// Remove old values
		iter = catList.getCategories().getItems();
		// Removes every entry with a non-empty ID that does not start with "#" or "$". Hobby and
		// trip-type entries survive, and so do entries with a null or empty ID.
		if (iter != null) {
			while (iter.hasNext()) {
				cat = (Category) iter.next();
				itemID = cat.getItemID();
				if (itemID != null && itemID.length() > 0) {
					String firstPos = itemID.substring(0, 1);
					if (!(firstPos.equals("#") || firstPos.equals("$"))) {
						iter.remove();
					}
				}
			}
		}

		// Iterate over the Valid user entered
		iter = categoryList.getCategories().getItems();
		if (iter != null) {
			while (iter.hasNext()) {
				cat = (Category) iter.next();
				itemID = cat.getItemID();
				// A blank ID is filled in on the caller's Category object itself, and that same
				// object is appended to catList.
				if (itemID == null || itemID.length() == 0) {
					highestID = AdapterUtility.nextID(highestID);
					cat.setItemID(highestID);
				}

				// The item is added at the end of the list
				catList.getCategories().setItem(catList.getCategories().getSize(), cat);
			}
		}

		// adaptProfileCreateOrReplacePredefinedListQuery2 reads this value back into the "zzz"
		// marker.
		catList.setHighestCategoryID(highestID);
	}
}
