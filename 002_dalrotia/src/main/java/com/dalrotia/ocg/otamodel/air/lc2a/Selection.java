/*
 * Holds a selection text value with an optional list of associations and maps it to XML in two
 * forms: one namespaced, for the AirLowFareSearchRQ binding, and one without a namespace, for the
 * Common binding. In both forms the associations, if present, come first and a Value element
 * holding the text follows. Each unmarshal asks the adapter whether associations are present and
 * hands list handling to it; each marshal writes them only when the list is non-null. equals and
 * hashCode cover both fields, comparing the list element by element in order.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Selection value with its associations, bound for OTA_AirLowFareSearchRQ 1.0a
 * and OTA Common.
 */
public class Selection implements Serializable {

  private static final long serialVersionUID = -1434421578527088097L;
  private String value;
  /**
   * Stays null until a setter, addAssociation or an unmarshal that finds associations assigns it;
   * an unmarshal that finds none resets it to null.
   */
  private ArrayList<Association> associations;

  public void setValue(String value) {
    this.value=value;
  }

  public String getValue() {
    return value;
  }

  public void setAssociations(ArrayList<Association> associations) {
    this.associations=associations;
  }

  public ArrayList<Association> getAssociations() {
    return associations;
  }

  /**
   * add an association to Selection
   *
   * @return null if failed
   */
  public Association addAssociation() {

    // Creates the list only when the first association is added, so a Selection with no
    // associations keeps a null list, which both marshal methods treat as nothing to write.
    if( associations == null ) {
      associations = new ArrayList<Association>();
    }
    Association association = new Association();

    // ArrayList.add returns true, so the new empty association is returned for the caller to fill
    // in.
    if( associations.add( association ) ) {
      return association;
    } else {
      return null;
    }

  }

  /**
   * Accepts null and duplicates; the instance is stored as given, so later changes made through
   * the caller's reference show in this Selection.
   */
  public void addAssociation( Association lc2aAssociation ) {
    if( associations == null ) {
      associations = new ArrayList<Association>();
    }
    associations.add( lc2aAssociation );
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // With both fields null: 31*1+0=31, then 31*31+0=961. An empty ArrayList hashes to 1, giving
    // 32 and then 992, so an empty list and a null list hash differently.
    result = prime * result + ((associations == null) ? 0 : associations.hashCode());
    result = prime * result + ((value == null) ? 0 : value.hashCode());
    return result;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object) */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    Selection other = (Selection) obj;
    // A null list and an empty list are not equal here.
    if (associations == null) {
      if (other.associations != null) return false;
    } else if (
        !associations.equals(other.associations)
    ) {
      return false;
    }
    if (value == null) {
      if (other.value != null) return false;
    } else if (!value.equals(other.value)) return false;
    return true;
  }

// JiBX binding methods
  public static Selection JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(Selection Selection1, UnmarshallingContext param)
      throws org.jibx.runtime.JiBXException {
    if (Selection1 == null)
      Selection1 = new Selection();
    return Selection1;
  }

  //JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0 -
  // associations, optional
  // start tag = Value, content = text
  // end tag = Value
  public static Selection JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(Selection Selection1, UnmarshallingContext param)
      throws org.jibx.runtime.JiBXException {
    param.pushTrackedObject(Selection1);
    // When the adapter test reports no associations, any list already on a reused instance is
    // dropped rather than kept.
    if(!JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_19(param))
    {
      Selection1.associations = null;
    }
    else
    {
      // The adapter's newinstance receives the current list so it can reuse it, and the adapter's
      // unmarshal fills that list and returns it to be stored back in the field.
      Selection1.associations = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_21(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(Selection1.associations,
          param), param);
    }
    // Value is required in this namespaced form; its text content becomes the value field.
    param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","Value");
    Selection1.value = param.parseContentText();
    param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","Value");
    param.popObject();
    return Selection1;
  }

  public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(Selection Selection1, MarshallingContext context)
      throws  org.jibx.runtime.JiBXException {

    context.pushObject(Selection1);

    java.util.ArrayList associations1 = Selection1.associations;
    if( associations1 != null ) {
      // Associations are written before Value, matching the order in which unmarshal reads them.
      JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_32(associations1, context);
    }

    // 3 is the binding's namespace index for the Value element
    MarshallingContext mCtx26 = context.startTagNamespaces(3, "Value", new int[]{3}, new String[]{""});
    // Closes the start tag for content so the text can follow; endTag then closes Value.
    mCtx26.closeStartContent();
    context.content(Selection1.value);
    context.endTag(3, "Value");
    context.popObject();
  }

  /**
   * Follows the same steps as the namespaced unmarshal but uses the Common adapter methods and
   * reads Value with no namespace; the list instance is still supplied by the AirLowFareSearchRQ
   * newinstance method.
   */
  public static Selection JiBX_OTA_Common_unmarshal_1_0(Selection Selection1, UnmarshallingContext param)
      throws org.jibx.runtime.JiBXException
  {
    param.pushTrackedObject(Selection1);
    if(!JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_171(param))
    {
      Selection1.associations = null;
    }
    else
    {
      Selection1.associations = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_173(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(Selection1.associations,
          param), param);
    }
    // The null namespace matches the unqualified Value that JiBX_OTA_Common_marshal_1_0 writes.
    param.parsePastStartTag(null,"Value");
    Selection1.value = param.parseContentText();
    param.parsePastCurrentEndTag(null,"Value");
    param.popObject();
    return Selection1;
  }

  public static void JiBX_OTA_Common_marshal_1_0(Selection Selection1, MarshallingContext context)
      throws  org.jibx.runtime.JiBXException {

    context.pushObject(Selection1);

    java.util.ArrayList associations1 = Selection1.associations;
    if( associations1 != null ) {
      JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_182(associations1, context);
    }

    // namespace index 0: Value is written without a namespace
    context.startTag(0, "Value").content(Selection1.value);
    context.endTag(0, "Value");
    context.popObject();
  }

}
