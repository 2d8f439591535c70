/*
 * Decorates a map validator for flattened lists. Tags are suffixed with the suffix held in the
 * ValidatorParameter. By default, each validated entry's decorated key is removed from the owning
 * map, so a key is not seen again later in the same map.
 */
package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.Map;

public class FlatListMapValidator extends FlatMapValidator
{
	private boolean m_deleteProcessedTag;

	protected FlatListMapValidator()
	{
		m_deleteProcessedTag = true;
	}

	/**
	 * @param baseValidator The basic type validator.
	 */
	public FlatListMapValidator(ObjectValidator baseValidator)
	{
		super(baseValidator);
		m_deleteProcessedTag = true;
	}

	/**
	 * For a non-null tag with suffix "_2", "name" becomes "name_2". A null tag or a missing suffix
	 * falls back to the wrapped decoration. The parameter must be non-null here.
	 */
	public String decorateTag(String tag, ValidatorParameter parameter)
	{
		if (tag instanceof String)
		{
			String suffix = parameter.getSuffix();
			if (suffix == null)
			{
				return super.decorateTag(tag, parameter);
			}
			else
			{
				return tag + suffix;
			}
		}
		else
		{
			return super.decorateTag(tag, parameter);
		}
	}

	/**
	 * The suffix is written into the parameter before forwarding, so later decorateTag calls with
	 * that parameter apply it.
	 */
	public void setTagDecoration(String decoration, ValidatorParameter parameter)
	{
		if (parameter != null)
		{
			parameter.setSuffix(decoration);
		}
		super.setTagDecoration(decoration, parameter);
	}

	public void setDeleteProcessedTag(boolean deleteProcessedTag)
	{
		m_deleteProcessedTag = deleteProcessedTag;
	}

	public boolean isDeleteProcessedTag()
	{
		return m_deleteProcessedTag;
	}

	public boolean doValidate(
		String object,
		ValidatorParameter parameter)
	{
		// With exactly one recognized tag, the string is validated as that tag's entry instead of
		// as a map.
		if (getNumberRecognizedTags() == 1)
		{
			String tag = (String) getRecognizedTags().next();
			return validateEntry(
				tag,
				object,
				parameter);
		}
		else
		{
			return super.doValidate(object, parameter);
		}
	}

	public boolean validateEntry(
		String tag,
		Object object,
		ValidatorParameter parameter)
	{
		// Needs a non-null owner parameter; its suffix becomes this parameter's suffix root for
		// nested flattened lists.
		parameter.setSuffixRoot(parameter.getOwnerParameter().getSuffix());
		boolean result = super.validateEntry(tag, object, parameter);
		if (isDeleteProcessedTag())
		{
			ValidatorParameter myParameters = parameter.getOwnerParameter();
			Map owner = (Map) parameter.getOwner();
			// The key is decorated with the owner parameter, whose suffix is the one used to find
			// the entry in the owner map.
			String decoratedTag = decorateTag(tag, myParameters);
			if (owner.containsKey(decoratedTag))
			{
				// The removal happens whether validation succeeded or failed.
				owner.remove(decoratedTag);
			}
		}
		return result;
	}

}
