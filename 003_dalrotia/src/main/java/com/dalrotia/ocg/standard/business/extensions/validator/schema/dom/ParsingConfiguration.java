package com.dalrotia.ocg.standard.business.extensions.validator.schema.dom;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Class holding current configuration for DOM parse process.
 */
class ParsingConfiguration {
   
   /**
    * Package-private fields without accessors; classes in this package read and write them
    * directly.
    */
   DocumentBuilder domBuilder;
   Node mainSchemaNode;
   Document mainSchemaDocument;

}
