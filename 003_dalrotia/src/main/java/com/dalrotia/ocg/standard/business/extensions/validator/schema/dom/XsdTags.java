package com.dalrotia.ocg.standard.business.extensions.validator.schema.dom;

/**
 * Holds the different tags, attributes and paths of the xsd spec.
 */
public interface XsdTags
{
   /** String primitive data type. */
   public static final String STRING = "xsd:string";
   /** DateTime primitive type. */
   public static final String DATE_TIME = "xsd:dateTime";
   /** Integer primitive type. */
   public static final String INTEGER = "xsd:integer";
   /** Integer primitive type. */
   public static final String INT = "xsd:int";
   /** Long primitive type. */
   public static final String LONG = "xsd:long";
   /** Float primitive type. */
   public static final String FLOAT = "xsd:float";
   /** Double primitive type. */
   public static final String DOUBLE = "xsd:double";
   /** Boolean primitive type. */
   public static final String BOOLEAN = "xsd:boolean";

   /** Namespace declaration for the xsd prefix. */
   public static final String XSD_NAMESPACE = "xmlns:xsd";
   /** Attribute for schema location in schema. */
   public static final String SCHEMA_LOCATION_ATTRIBUTE = "schemaLocation";
   /** NAME_ATTRIBUTE. */
   public static final String NAME_ATTRIBUTE = "name";
   /** REF_ATTRIBUTE. */
   public static final String REF_ATTRIBUTE = "ref";
   /** USE_ATTRIBUTE. */
   public static final String USE_ATTRIBUTE = "use";
   /** TYPE_ATTRIBUTE. */
   public static final String TYPE_ATTRIBUTE = "type";
   /** BASE_ATTRIBUTE. */
   public static final String BASE_ATTRIBUTE = "base";
   /** VALUE_ATTRIBUTE. */
   public static final String VALUE_ATTRIBUTE = "value";
   /** Minimum occurrences of an element in Schema. */
   public static final String MINOCCURS_ATTRIBUTE = "minOccurs";
   /** Maximum occurrences of an element in Schema. */
   public static final String MAXOCCURS_ATTRIBUTE = "maxOccurs";

   /** simpleContent. */
   public static final String SIMPLE_CONTENT = "xsd:simpleContent";
   /** simpleType. */
   public static final String SIMPLE_TYPE = "xsd:simpleType";
   /** complexType. */
   public static final String COMPLEX_TYPE = "xsd:complexType";
   /** sequence. */
   public static final String SEQUENCE = "xsd:sequence";
   /** element. */
   public static final String ELEMENT = "xsd:element";
   /** attribute. */
   public static final String ATTRIBUTE = "xsd:attribute";
   /** extension. */
   public static final String EXTENSION = "xsd:extension";
   /** include. */
   public static final String INCLUDE = "xsd:include"; 
   /** schema. */
   public static final String SCHEMA = "xsd:schema";
   /** restriction. */
   public static final String RESTRICTION = "xsd:restriction";
   /** pattern. */
   public static final String PATTERN = "xsd:pattern";
   /** minInclusive. */
   public static final String MIN_INCLUSIVE = "xsd:minInclusive";
   /** maxInclusive. */
   public static final String MAX_INCLUSIVE = "xsd:maxInclusive";
   /** minExclusive. */
   public static final String MIN_EXCLUSIVE = "xsd:minExclusive";
   /** maxExclusive. */
   public static final String MAX_EXCLUSIVE = "xsd:maxExclusive"; 
   /** enumeration. */
   public static final String ENUMERATION = "xsd:enumeration";

   /** Path of the simpleType declarations in schema. */
   public static final String SCHEMA_SIMPLE_TYPE = NodeTools.xpathSubPath(SCHEMA, SIMPLE_TYPE);
   /** Path of the complexType declaration in schema. */
   public static final String SCHEMA_COMPLEX_TYPE = NodeTools.xpathSubPath(SCHEMA, COMPLEX_TYPE);
   /** Path of the element declaration in schema. */
   public static final String SCHEMA_ELEMENT = NodeTools.xpathSubPath(SCHEMA, ELEMENT);
   /** Path of the include declaration in schema. */
   public static final String SCHEMA_INCLUDE = NodeTools.xpathSubPath(SCHEMA, INCLUDE);

   /** Attribute of extension. */
   public static final String EXTENSION_ATTRIBUTE =
      NodeTools.xpathSubPath(EXTENSION, ATTRIBUTE);
   /** Attributes in the simpleContent extension of a complexType. */
   public static final String ATTRIBUTE_IN_COMPLEX_TYPE_EXTENSION =
      NodeTools.xpathSubPath(NodeTools.xpathSubPath(COMPLEX_TYPE, SIMPLE_CONTENT), EXTENSION_ATTRIBUTE);
   /** Attributes defined in ComplexType. */
   public static final String ATTRIBUTE_IN_COMPLEX_TYPE = NodeTools.xpathSubPath(COMPLEX_TYPE, ATTRIBUTE);
   /** Path of sequence in ComplexType. */
   public static final String COMPLEX_TYPE_SEQUENCE = NodeTools.xpathSubPath(COMPLEX_TYPE, SEQUENCE);
   /** Elements defined in a sequence inside of a complexType. */
   public static final String SCHEMA_ELEMENT_IN_COMPLEX_TYPE_SEQUENCE = 
      NodeTools.xpathSubPath(COMPLEX_TYPE_SEQUENCE, ELEMENT);
   /** Elements defined in a sequence outside of a complexType. */
   public static final String SCHEMA_ELEMENT_IN_SEQUENCE = NodeTools.xpathSubPath(SEQUENCE, ELEMENT);
}
