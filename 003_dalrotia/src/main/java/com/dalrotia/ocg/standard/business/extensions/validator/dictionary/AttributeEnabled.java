package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import java.util.Iterator;

/**
  * <p>
  * Extension allowing to add attributes to an object.
  * Note that the purpose is to use them to describe a real fact regarding the object itself.
  * It should never be used to store any runtime state or stuff like that.<br>
  * An example of use of attributes are in webservices, where it is currently impossible 
  * to differentiate an attribute XML element from a child element.
  * Webservice implementators can then define an attribute named '::TAG::' and store as value 
  * the name of the XML tag to use to give a XML form to this object. 
  * </p>
  */
public interface AttributeEnabled 
{
	/**
	 * Retrieve the value of attribute 'p_attributeName' for element identified by 'p_key'.
	 * 
	 * @param p_key the key identifying the object associated with the attribute.
	 * @param p_attributeName a <code>String</code> with name of the attribute.
	 * @return a <code>String</code> value of the attribute, or <code>null</code> when it does not exist.
	 */
	public abstract Object getAttribute(Object p_key, Object p_attributeName);
	
	/**
	 * This method is used to retrieve the list of names of all attributes attached to element 'p_keyName'.
	 * 
	 * @param p_key A <code>String</code> identifying the element to use. 
	 * @return A <code>java.util.Iterator</code> through all attributes available for element 'p_keyName'.
	 */
	public abstract Iterator getAttributes(Object p_key);
	
	/**
	 * This method will attach a new attribute to a given object.
	 * If the specified object does not exist within the structure, nothing will happen.
	 * If the specified attribute already exists, its value will be replaced by 'p_value'.
	 * 
	 * @param p_key  A <code>String</code> identifying the element to which new attribute should be attached. 
	 * @param p_attributeName A <code>String</code> with the name of the attribute.
	 * @param p_attributeValue An <code>Object</code> with value for the attribute.
	 */
	public abstract void putAttribute(Object p_key, Object p_attributeName, Object p_attributeValue);
		
	/**
	 * This method will remove an existing attribute from a given object.
	 * If the specified object or the specified attribute does not exist within the structure, nothing will happen.
	 * If the specified attribute exists, its value will be returned.
	 * 
	 * @param p_key
	 *            A <code>String</code> identifying the element from which the
	 *            attribute is removed.
	 * @param p_attributeName
	 *            A <code>String</code> with the name of the attribute.
	 * @return A <code>String</code> with the value of the removed attribute. 
	 *         If the attribute does not exist, <code>null</code> is returned.
	 */
	public abstract Object removeAttribute(Object p_key, Object p_attributeName);
}
