/*
 * Works like DictionaryList but sets its factory to AutoValidatingFactory, so nested maps and
 * lists read from it come back as AutoValidating wrappers. It also holds a ListValidation, which
 * AutoValidatingMap sets when it stores a list under a key with a list entry validator.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.standard.business.extensions.validator.ListValidation;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.List;

/**
 * AutoValidating list. You can assign a list validator to this list.
 */
public class AutoValidatingList extends DictionaryList 
{
	/**
	 * Null until set; this class only stores it and never runs it.
	 */
	ListValidation m_listValidator = null;
	
	/**
	 * Default constructor.
	 */
	public AutoValidatingList()
	{
		super();
		this.setCollectionFactory(AutoValidatingFactory.FACTORY);
	}
	
	public AutoValidatingList(DataList list)
	{
		super(list);
		this.setCollectionFactory(AutoValidatingFactory.FACTORY);
	}
	
	public AutoValidatingList(List list)
	{
		super(list);
		this.setCollectionFactory(AutoValidatingFactory.FACTORY);
	}
	
	public ListValidation getListValidator() {
		return m_listValidator;
	}

	public void setListValidator(ListValidation listValidator) {
		m_listValidator = listValidator;
	}
}
