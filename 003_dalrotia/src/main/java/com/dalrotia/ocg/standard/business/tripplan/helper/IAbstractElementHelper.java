/*
 * Contract for helpers wrapping one trip-plan element as a DataMap: identity (element ID, type,
 * segment tattoo), state flags, and operations to nest other helpers, merge, modify from a DataMap
 * and remove. setToBeReplaced and setIsReplacing take a boxed Boolean while isToBeReplaced and
 * isReplacing return a primitive boolean, so implementations decide what a null argument becomes.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper;

import com.dalrotia.ocg.util.dictionary.DataMap;

public interface IAbstractElementHelper {

	public Integer getElementID();

	public String getType();

	public DataMap getDataMap();

	public boolean isDeletedElement();

	public void addHelper(IAbstractElementHelper elementHelper, DataMap listWithCurrentHelper, String elementKey);

	public void addHelper(IAbstractElementHelper elementHelper, String elementType);

	public boolean merge(IAbstractElementHelper elementHelper);

	public boolean hasElement(String elementType);

	boolean isInitialElement();

	boolean isReplacing();

	boolean isToBeReplaced();

	public boolean isBookedElement();

	public void setToBeReplaced(Boolean toBeReplaced);

	void remove();

	public boolean isFailedElement();

	public String getSegmentTattoo();

	public String[] getListTattooNumber(boolean isReplacing);

	public void setIsReplacing(Boolean isReplacing);


	public void modify(DataMap currentElement);

	public void setElementID(Integer elementId);
}
