/*
 * Reads an XML Schema document with a SAX parser, builds a Schema model from it, then resolves the
 * model's cross references. The static process methods choose between a local file and a URI, and
 * each parse runs with a fresh handler instance. That instance's startElement and endElement
 * callbacks keep a stack whose top is the schema component currently being filled. The schema,
 * element, complexType and simpleType elements, and some group elements, push onto it and their
 * end tags pop. Content-model and facet elements only set flags or values on the top entry.
 * Include elements parse the referenced schema recursively and copy its definitions into the
 * current one.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

import com.dalrotia.ocg.util.log.Log;

import java.io.File;
import java.util.Iterator;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The include methods create a new instance for each parse, since schema, stack and chars carry
 * the state of one document.
 */
public class SchemaParser extends DefaultHandler

{

    /**
     * Location of the document being parsed; when set, relative include locations resolve against
     * its directory.
     */
    private File file;

    /**
     * Used as the base for include locations only when file is null, that is when the document was
     * read by URI.
     */
    private String systemId;

    /**
     * Parses and resolves the schema named by the argument when exactly one is given, otherwise a
     * built-in default path; the resulting Schema is not kept.
     */
    public static void main(String argv[])

            throws Exception

    {

        String uri = "D:\\AergoV6.2\\JDEV\\xmlschemas\\train\\TrainFareDrivenAvailabilityOutputEJB.xsd";



        if (argv.length == 1)

        {

            uri = argv[0];

        }



        SchemaParser.process(uri);

    }



    /**
     * Builds a new parser on each call. Namespace awareness is needed because the handler compares
     * the callback uri with the schema namespace and dispatches on localName, which a
     * non-namespace-aware parser may leave empty.
     */
    private static SAXParser getParser()

            throws SAXException, ParserConfigurationException

    {

        SAXParserFactory spf = SAXParserFactory.newInstance();



        spf.setValidating(false);



        spf.setNamespaceAware(true);



        // do not resolve external entities while reading schema files
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);

        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);



        return spf.newSAXParser();

    }



    /**
     * Parses, then resolves once at the top level; nested documents go through include only, and
     * their definitions are copied into the including schema before this resolve runs.
     */
    public static Schema process(File file)

            throws ParsingException

    {

        Schema s = include(file);

        s.resolve();

        return s;

    }



    /**
     * Treats the argument as a path when such a file exists, otherwise as a URI for the SAX
     * parser; a relative name such as types.xsd is first tried against the working directory.
     */
    public static Schema process(String uri)

            throws ParsingException

    {

        Schema s;



        File file = new File(uri);



        if (file.exists())

        {

            s = include(file);



        }

        else

        {

            s = include(uri);



        }

        s.resolve();

        return s;



    }



    /**
     * Returns the schema built by a fresh handler, or null after logging an error when the file
     * does not exist. Any failure, SAX or I/O alike, is wrapped in a ParsingException naming the
     * file.
     */
    private static Schema include(File file)

            throws ParsingException

    {



        try

        {

            if (file.exists())

            {

                SchemaParser parser = new SchemaParser();

                parser.setFile(file);

                if (Log.isInfoEnabled(SchemaParser.class))

                    Log.info(SchemaParser.class, "Started: " + file.toString());



                getParser().parse(file, parser);



                if (Log.isInfoEnabled(SchemaParser.class))

                    Log.info(SchemaParser.class, "Done: " + file.toString());

                return parser.schema;

            }

            Log.error(SchemaParser.class, "Missing file " + file);

            return null;

        }

        catch (Exception ex)

        {

            throw new ParsingException("Exception parsing file " + file, ex);

        }

    }



    /**
     * Delegates to the file variant when the string names an existing file. Otherwise the parser
     * fetches the document by system id, and the handler keeps that id so its own includes resolve
     * relative to it. Failures are wrapped with the uri in the message.
     */
    private static Schema include(String uri)

            throws ParsingException

    {

        try

        {



            File file = new File(uri);



            if (file.exists())

            {

                return include(file);



            }

            else

            {

                SchemaParser parser = new SchemaParser();

                parser.systemId = uri;

                getParser().parse(uri, parser);

                return parser.schema;

            }



        }

        catch (Exception ex)

        {

            throw new ParsingException("Exception parsing uri " + uri, ex);

        }

    }



    /**
     * SAX may split one text node into several calls, so the chunks are appended; startElement and
     * endElement clear the buffer.
     */
    public void characters(char[] ch, int start, int length)

            throws SAXException

    {

        this.chars.append(ch, start, length);

    }



    public void endDocument()

            throws SAXException

    {

    }



    /**
     * Pops for the same element names that startElement pushes, which keeps the stack balanced.
     * Exceptions are printed and swallowed so the parse goes on, and the text buffer is cleared in
     * every case.
     */
    public void endElement(String uri, String localName, String qName)

            throws SAXException

    {

        try

        {

            if (XSDConstants.XMLSchema_2001.equals(uri))

            {

                if (XSDConstants.documentation.equals(localName))

                {

                    // Neither annotation nor documentation is pushed, so the text goes to the
                    // enclosing component. The buffer holds only text since the last tag boundary,
                    // so documentation with child elements keeps just the text after the last
                    // child.
                    getParentElement().setDocumentation(this.chars.toString());

                }

                else

                {



                    if (XSDConstants.schema.equals(localName))

                    {

                        this.stack.pop();



                    }

                    else if (XSDConstants.complexType.equals(localName))

                    {

                        this.stack.pop();

                    }

                    else if (XSDConstants.element.equals(localName))

                    {

                        this.stack.pop();

                    }

                    else if (XSDConstants.simpleType.equals(localName))

                    {

                        this.stack.pop();

                    }

                    else if (XSDConstants.group.equals(localName))

                    {

                        // A ref-less group inside a complexType only set a flag and pushed
                        // nothing, so the pop happens only when a ModelGroupDefinition is actually
                        // on top.
                        if (this.getParentElement() instanceof ModelGroupDefinition)

                        {

                            this.stack.pop();

                        }

                    }



                }

            }

        }

        catch (Exception ex)

        {

            ex.printStackTrace(System.out);

        }

        this.chars.setLength(0);

    }



    public void startDocument()

            throws SAXException

    {

    }

    /**
     * Package-private so the static include methods can read the result after the parse. Each
     * schema start tag replaces it, so it ends up holding the last schema element seen.
     */
    Schema schema = new Schema();

    /**
     * The bottom entry is the Schema pushed at the schema start tag, and each pushed component is
     * first added to the entry below it.
     */
    private Stack stack = new Stack();

    private StringBuffer chars = new StringBuffer(1024);



    /**
     * Handles elements in the schema namespace and only logs the rest. Elements that open a
     * component attach it to the current top and push it. The others change the top entry in
     * place, so their casts require the top to have the matching type; a failed cast or lookup is
     * printed and skipped.
     */
    public void startElement(String uri, String localName, String qName, Attributes attributes)

            throws SAXException

    {

        try

        {

            // Text seen before a child start tag must not end up in that child's documentation, so
            // it is dropped here.
            this.chars.setLength(0);



            if (XSDConstants.XMLSchema_2001.equals(uri))

            {

                if (XSDConstants.include.equals(localName))

                {

                    String att = SaxUtil.getAttribute(attributes, "schemaLocation");



                    // schemaLocation is resolved against the directory of the file being parsed,
                    // or against the system id when no file was supplied. The included schema is
                    // merged here without being resolved on its own.
                    Schema s = SchemaParser.include(this.file != null
                            ? new File(this.file.getParent(), att).getAbsolutePath()
                            : java.net.URI.create(this.systemId).resolve(att).toString());



                    // Example: main.xsd in /a/b including common.xsd parses /a/b/common.xsd, and
                    // its type definitions, element declarations and group definitions are added
                    // here so that later name lookups find them.
                    Iterator typeIterator = s.getTypeDefinitions().iterator();

                    while (typeIterator.hasNext()) {

                        TypeDefinition item = (TypeDefinition)typeIterator.next();

                        schema.addTypeDefinition(item);

                    }



                    Iterator elementIterator = s.getElementDeclarations().iterator();

                    while (elementIterator.hasNext()) {

                        ElementDeclaration item = (ElementDeclaration)elementIterator.next();

                        schema.addElementDeclaration(item);

                    }



                    Iterator groupIterator = s.getModelGroupDefinitions().iterator();

                    while (groupIterator.hasNext()) {

                        ModelGroupDefinition item = (ModelGroupDefinition)groupIterator.next();

                        schema.addModelGroupDefintion(item);

                    }



                }

                else if (XSDConstants.schema.equals(localName))

                {

                    // A new Schema replaces the field, so the one created with the handler is
                    // never used once a schema element is seen.
                    schema = new Schema();

                    this.stack.push(schema);



                }

                else if (XSDConstants.element.equals(localName))

                {



                    // Added to the ComplexElement on top, which is the Schema for a global
                    // declaration and the enclosing component otherwise; sequence, choice and all
                    // are never pushed, so they never sit between the two.
                    ElementDeclaration el = new ElementDeclaration(attributes);

                    this.getParentComplex().addElementDeclaration(el);

                    this.stack.push(el);



                }

                else if (XSDConstants.complexType.equals(localName))

                {



                    ComplexTypeDefinition ct = new ComplexTypeDefinition(attributes);

                    this.getParentComplex().addTypeDefinition(ct);

                    this.stack.push(ct);



                }

                else if (XSDConstants.simpleType.equals(localName))

                {

                    // Static counter shared by every parser instance, incremented once per
                    // simpleType start tag.
                    simpleTypes++;

                    SimpleTypeDefinition st = new SimpleTypeDefinition(attributes);

                    this.getParentComplex();

                    this.getParentComplex().addTypeDefinition(st);

                    this.stack.push(st);



                }

                else if (XSDConstants.annotation.equals(localName))

                {

                }

                else if (XSDConstants.documentation.equals(localName))

                {

                }

                else if (XSDConstants.group.equals(localName))

                {



                    // Inside a complexType, a group with a ref attribute is a reference and gets
                    // its own stack entry; without ref it only marks the type.
                    if (this.getParentElement() instanceof ComplexTypeDefinition)

                    {

                        if (SaxUtil.getAttribute(attributes, "ref") != null)

                        {

                            ModelGroupDefinition mg = new ModelGroupDefinition(attributes);

                            this.getParentComplex().addModelGroupDefintion(mg);

                            this.stack.push(mg);

                        }

                        else

                        {

                            ((ComplexTypeDefinition) this.getParentElement()).setGroup(true);

                        }

                    }

                    else

                    {

                        // Anywhere else, such as directly under schema, the group is a definition
                        // and is pushed so its content attaches to it.
                        ModelGroupDefinition mg = new ModelGroupDefinition(attributes);

                        this.getParentComplex().addModelGroupDefintion(mg);

                        this.stack.push(mg);

                    }

                }

                else if (XSDConstants.sequence.equals(localName))

                {

                    ((AllChoiceSequence) this.getParentElement()).setSequence(true);



                }

                else if (XSDConstants.all.equals(localName))

                {

                    ((AllChoiceSequence) this.getParentElement()).setAll(true);

                }

                else if (XSDConstants.choice.equals(localName))

                {

                    ((AllChoiceSequence) this.getParentElement()).setChoice(true);

                }

                else if (XSDConstants.simpleContent.equals(localName))

                {

                    ((ComplexTypeDefinition) this.getParentElement()).setSimpleContent(true);

                }

                else if (XSDConstants.complexContent.equals(localName))

                {

                    ((ComplexTypeDefinition) this.getParentElement()).setComplexContent(true);

                }

                else if (XSDConstants.extension.equals(localName))

                {

                    ((ComplexTypeDefinition) this.getParentElement()).setExtension(true,

                            SaxUtil.getAttribute(attributes, "base"));

                }

                else if (XSDConstants.restriction.equals(localName))

                {

                    // Restriction occurs under simpleType and, through simpleContent or
                    // complexContent, under complexType. Those content elements are not pushed, so
                    // the top is the type itself.
                    if (this.getParentElement() instanceof SimpleTypeDefinition)

                    {

                        ((SimpleTypeDefinition) this.getParentElement()).setRestriction(true,

                                SaxUtil.getAttribute(attributes, "base"));



                    }

                    else

                    {

                        ((ComplexTypeDefinition) this.getParentElement()).setRestriction(true,

                                SaxUtil.getAttribute(attributes, "base"));

                    }

                }

                else if (XSDConstants.attribute.equals(localName))

                {

                    ((ComplexTypeDefinition) this.getParentElement()).isAll();

                }

                else if (XSDConstants.anyAttribute.equals(localName))

                {

                    ((ComplexTypeDefinition) this.getParentElement()).isAll();

                }

                else if (XSDConstants.enumeration.equals(localName))

                {

                    ((SimpleTypeDefinition) this.getParentElement()).addEnumeration(SaxUtil.getAttribute(

                            attributes,

                            "value"));

                }

                else if (XSDConstants.length.equals(localName))

                {

                    ((SimpleTypeDefinition) this.getParentElement()).setLength(new Integer(SaxUtil

                            .getAttribute(attributes, "value")));

                }

                else if (XSDConstants.maxLength.equals(localName))

                {

                    ((SimpleTypeDefinition) this.getParentElement()).setMaxLength(new Integer(SaxUtil

                            .getAttribute(attributes, "value")));

                }

                else if (XSDConstants.minLength.equals(localName))

                {

                    ((SimpleTypeDefinition) this.getParentElement()).setMinLength(new Integer(SaxUtil

                            .getAttribute(attributes, "value")));

                }

                else

                {

                    // Schema elements with no branch here, pattern for example, are only logged
                    // and leave the stack unchanged.
                    SaxUtil.log(localName);

                }

            }

            else

            {

                // Elements from other namespaces are logged with all three names and otherwise
                // ignored.
                SaxUtil.log(uri + ":" + localName + ":" + qName);

            }

        }

        catch (Exception ex)

        {

            ex.printStackTrace(System.out);

        }

    }



    /**
     * Both accessors peek without popping; on an empty stack this throws EmptyStackException,
     * which the callbacks catch and print.
     */
    private ComplexElement getParentComplex()

    {

        return (ComplexElement) this.stack.peek();

    }



    private NamedElement getParentElement()

    {

        return (NamedElement) this.stack.peek();

    }



    /**
     * Parse problems are logged here and not rethrown.
     */
    public void error(SAXParseException e)

            throws SAXException

    {

        Log.error(this, "Error", e);

    }



    public void fatalError(SAXParseException e)

            throws SAXException

    {

        Log.error(this, "Fatal", e);

    }



    public void warning(SAXParseException e)

            throws SAXException

    {

        Log.error(this, "Warning", e);

    }



    static int simpleTypes = 0;



    /**
     * Must be called before parsing for relative include locations to resolve against this file's
     * directory.
     */
    public void setFile(File file)

    {

        this.file = file;

    }



}
