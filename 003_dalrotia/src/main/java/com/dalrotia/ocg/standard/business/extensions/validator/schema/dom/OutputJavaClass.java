package com.dalrotia.ocg.standard.business.extensions.validator.schema.dom;

import com.dalrotia.ocg.util.xml.schema.ParsingException;
import com.dalrotia.ocg.util.xml.schema.SchemaElement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Iterator;

import org.xml.sax.SAXParseException;

/**
 * <p>Outputs the processing for a Java class.</p>
 */
public class OutputJavaClass {

	/**
	 * In strict mode the generated code builds a fresh output map and fresh output variables;
	 * otherwise the output reuses the request and its values.
	 */
	private boolean m_strict = false;

	/** Path segment separating the package root from the schema path. */
	public static final String SCHEMA_TAG = "xmlschemas";

	/**
	 * <p>Constructor</p>
	 */
	private OutputJavaClass() {
	}

	/**
	 * <p>Constructor</p>
	 * @param strict to check for strict mode or not
	 */
	private OutputJavaClass(boolean strict) {
		m_strict = strict;
	}

	/**
	 * @param out
	 *            print stream
	 * @param ident
	 *            identation level
	 */
	private void ident(PrintStream out, int ident) {
		// Prints ident + 1 pairs of spaces: ident 0 gives two spaces and ident 1 gives four,
		// matching the generated method body.
		for (int i = 0; i < ident + 1; i++) {
			out.print("  ");
		}
	}

	/**
	 * @param name
	 * @return java name
	 */
	private static String toJavaName(String name) {
		// Drops underscores, upper-cases the letter after one and lower-cases all others:
		// "FARE_CODE" becomes "fareCode". Tags that differ only in case, such as "FARE_CODE" and
		// "fare_code", give the same name.
		String javaName = "";
		boolean upperCase = false;
		for (int i = 0; i < name.length(); i++) {
			if (name.charAt(i) == '_') {
				upperCase = true;
			} else {
				if (upperCase) {
					javaName += Character.toUpperCase(name.charAt(i));
				} else {
					javaName += Character.toLowerCase(name.charAt(i));
				}
				upperCase = false;
			}
		}
		return (javaName);
	}

	/**
	 * @param out
	 * @param ident
	 * @param dataMapName
	 * @param dataMapOut
	 * @param type
	 * @param tag
	 */
	private void writeFromInputToOutput(PrintStream out, int ident, String dataMapName,
			String dataMapOut, String type, String tag) {
		writeFromInputToOutput(out, ident, dataMapName, dataMapOut, type, tag, null);
	}

	/**
	 * @param out
	 * @param ident
	 * @param dataMapName
	 * @param dataMapOut
	 * @param type
	 * @param tag
	 * @param outSuffix
	 */
	private void writeFromInputToOutput(PrintStream out, int ident, String dataMapName,
			String dataMapOut, String type, String tag, String outSuffix) {
		ident(out, ident);
		// Example for type "String", tag "FARE_CODE" and maps request and requestOut: String
		// fareCode = request.getString("FARE_CODE");
		out.println(type + " " + toJavaName(tag) + " = " + dataMapName + ".get" + type + "(\""
				+ tag + "\");");

		// Any non-null outSuffix declares a companion <name>Out variable. Strict mode starts it
		// empty; otherwise it aliases the value read.
		if (outSuffix != null) {
			ident(out, ident);
			if (m_strict) {
				out.println(type + " " + toJavaName(tag) + "Out = new " + type + "();");
			} else {
				out.println(type + " " + toJavaName(tag) + "Out = " + toJavaName(tag) + ";");
			}
		}

		ident(out, ident);
		// The put is guarded, so absent input fields are never copied to the output map.
		out.println("if (" + toJavaName(tag) + " != null) {");
		ident(out, ident + 1);

		// Sets attribute in mapout
		out.println(dataMapOut + ".put(\"" + tag + "\", " + toJavaName(tag)
				+ (outSuffix != null ? "Out" : "") + ");");

		ident(out, ident);
		out.println("}");
	}

	/**
	 * @param out
	 * @param se
	 * @param ident
	 * @param dataMapName
	 * @param dataMapOut
	 */
	public void dumpJavaSchemaElement(final PrintStream out, SchemaElement se, int ident,
			String dataMapName, String dataMapOut) {
		try {
			// Complex element (no simple type)
			if (se.getType() == -1) {
				String tag = se.getName();
				String variable = toJavaName(tag);

				// The top level element is the request itself
				if (ident == 0) {
					// The root uses "request", matching the variables declared by outputClass, so
					// its children read request and write requestOut.
					variable = "request";
				}

				if (se.isAList()) {
					// A list at the root emits no loop; its children are read straight from
					// request.
					if (ident > 0) {
						variable += "Item";
						writeFromInputToOutput(out, ident, dataMapName, dataMapOut, "DataList",
								tag, "Out");
						ident(out, ident);
						String counter = toJavaName("counter_" + tag);
						// The loop header repeats the null check, so an absent list runs zero
						// times.
						out.println("for (int " + counter + " = 0; " + toJavaName(tag) + " != null && " + counter
								+ " < " + toJavaName(tag) + ".getElementCount(); "
								+ counter + "++) { ");
						ident(out, ident + 1);
						out.println("DataMap " + variable + " = " + toJavaName(tag) + ".getDataMapAt("
								+ counter + ");");
						ident(out, ident + 1);
						if (m_strict) {
							out.println("DataMap " + variable + "Out = new DataMap();");
							ident(out, ident + 1);
							out.println(toJavaName(tag) + "Out.add(" + variable + "Out);");
						} else {
							out.println("DataMap " + variable + "Out = " + variable + ";");
						}
					}
				} else {
					if (ident > 0) {
						writeFromInputToOutput(out, ident, dataMapName, dataMapOut, "DataMap", tag,
								"Out");
						ident(out, ident);
						out.println("if (" + toJavaName(tag) + " != null) {");
					}
				}

				Iterator it = se.getChildren();
				while (it.hasNext()) {
					SchemaElement sube = (SchemaElement) it.next();
					// Each child reads from its parent's variable and writes to that name plus
					// "Out".
					dumpJavaSchemaElement(out, sube, ident + 1, variable, variable + "Out");
				}

				// Closes the for or if opened above; the root opens none, so nothing is closed at
				// ident 0.
				if (ident > 0) {
					ident(out, ident);
					out.println("}");
				}
			} else {
				// Type codes as mapped in NodeTools.getSchemaElementType
				switch (se.getType()) {
				case 0:
					writeFromInputToOutput(out, ident, dataMapName, dataMapOut, "String",
							se.getName());
					break;
				case 1:
					writeFromInputToOutput(out, ident, dataMapName, dataMapOut, "Date",
							se.getName());
					break;
				case 2:
					writeFromInputToOutput(out, ident, dataMapName, dataMapOut, "Integer",
							se.getName());
					break;
				case 3:
					writeFromInputToOutput(out, ident, dataMapName, dataMapOut, "Float",
							se.getName());
					break;
				case 4:
					writeFromInputToOutput(out, ident, dataMapName, dataMapOut, "Boolean",
							se.getName());
					break;
				// Codes outside 0 to 4 produce no output.
				default:
					break;
				}
			}
		} catch (Exception e) { // NOSONAR
			// Any exception ends this element's output without a message; text already printed
			// stays in the stream.
			return;
		}
	}

	/**
	 * @param out
	 * @throws ParsingException
	 */
	public void outputIncludes(PrintStream out) throws ParsingException {
		out.println();
		out.println("// Includes for DataMap and DataList classes");
		out.println("import com.dalrotia.ocg.dictionary.DataMap;");
		out.println("import com.dalrotia.ocg.dictionary.DataList;");
		out.println();
	}

	/**
	 * @param out
	 * @param el
	 * @param packageName
	 * @throws ParsingException
	 */
	private void outputClass(final PrintStream out, SchemaElement el, String packageName)
			throws ParsingException {
		// A null, empty or one-character name, such as a lone '.', emits no package line.
		if (packageName != null && packageName.length() > 1) {
			out.println("package " + packageName + ";");
		}

		this.outputIncludes(out);

		out.println("/**");
		out.println(" * <p>Class that will convert inputs for scenario <i>" + el.getName()
				+ "</i></p>");
		out.println(" * <p>Entry point into class is buildInputDataMap</p>");
		out.println(" */");
		out.println("public class " + el.getName() + " {");
		out.println("/**");
		out.println(" * <p>Entry point into data map conversion.</p>");
		out.println(" * @param request input DataMap<");
		out.println(" * @return DataMap with corrected input");
		out.println(" */");
		out.println("  public static DataMap buildInputDataMap(DataMap request) {");
		// Non-strict output aliases the request, so fields the schema does not name pass through;
		// strict output holds only copied fields.
		if (!m_strict) {
			out.println("    DataMap requestOut = request;");
		} else {
			out.println("    DataMap requestOut = new DataMap();");
		}
		dumpJavaSchemaElement(out, el, 0, "request", "requestOut");
		out.println("    return requestOut;");
		out.println("  }");
		out.println("}");
	}

	/**
	 * @param out
	 * @param schema
	 * @param packageName
	 * @param strict
	 * @throws ParsingException
	 * @throws SAXParseException
	 */
	public static void output(PrintStream out, String schema, String packageName, boolean strict)
			throws ParsingException, SAXParseException {
	}

	/**
	 * @param out
	 * @param schema
	 * @param packageName
	 * @throws ParsingException
	 * @throws SAXParseException
	 */
	public static void output(PrintStream out, String schema, String packageName)
			throws ParsingException, SAXParseException {
		output(out, schema, packageName, false);
	}

	/**
	 * @param path
	 * @param tag
	 * @return path
	 */
	private static String getPathAfterTag(String path, String tag) {
		// Uses the first occurrence of tag. Example: "proj/xmlschemas/air/Fare.xsd" gives
		// "/air/Fare.xsd".
		int tagIndex = path.indexOf(tag);
		if (tagIndex < 0)
			return null;

		return (path.substring(tagIndex + tag.length()));
	}

	/**
	 * @param path
	 * @return path
	 */
	private static String getPackageName(String path) {
		// Both separator styles become dots, then edge dots are stripped while at least one
		// character remains: "/com/dalrotia/air/" gives "com.dalrotia.air".
		path = path.replace('/', '.');
		path = path.replace('\\', '.');
		while (path.length() > 1 && path.startsWith(".")) {
			path = path.substring(1);
		}
		while (path.length() > 1 && path.endsWith(".")) {
			path = path.substring(0, path.length() - 1);
		}

		return path;
	}

	/**
	 * @param path
	 * @param tag
	 * @return path before the tag, null if the tag is not found
	 */
	private static String getPathBeforeTag(String path, String tag) {
		// Example: "proj/xmlschemas/air/Fare.xsd" gives "proj/".
		int tagIndex = path.indexOf(tag);
		if (tagIndex < 0)
			return null;

		return (path.substring(0, tagIndex));
	}

	/**
	 * <p>Launcher.</p>
	 * @param args
	 * <p>Usage:
	 * java OutputJavaClass [-strict] [-strict-] xsd1 [xsd2] ...
	 * <ul>
	 * <li>-strict : Will create a strict java class, with explicit 'put''s where we only 
	 * have gets in non strict mode</li>
	 * <li>-strict- : Will create a non-strict java class (default), with only gets in incoming
	 * message handling</li>
	 * </ul>
	 * </p> 
	 */
	public static void main(String[] args) {
		try {
			if (args.length > 0) {

				FileOutputStream fos = null;
				PrintStream out = null;
				File outputDirectory = null;
				String packageRoot = null;
				String packagePath = null;
				String javaFile = null;
				String fileName = null;

				String packageInsert = "src";
				String packagePrefix = "/com/dalrotia"; // default Ocg location

				boolean strict = false;

				for (int i = 0; i < args.length; i++) {

					if (args[i].equalsIgnoreCase("-strict")) { // $NON-NLS-1$
						strict = true;
					} else if (args[i].equalsIgnoreCase("-strict-")) { // $NON-NLS-1$
						strict = false;
					} else {
						packageRoot = getPathBeforeTag(args[i], SCHEMA_TAG);

						if (packageRoot == null)
							packageRoot = "./";

						packagePath = getPathAfterTag(args[i], SCHEMA_TAG);

						if (packagePath == null)
							packagePath = "";

						// For "proj/xmlschemas/air/Fare.xsd", sls is 4 and sep is 9 in
						// "/air/Fare.xsd", so the file is "Fare.java" and the directory part is
						// "/air/".
						int sls = packagePath.lastIndexOf('/');
						int sep = packagePath.lastIndexOf('.');

						javaFile = "SchemaInput.java";

						if (sep >= 0) {
							javaFile = packagePath.substring(sls + 1, sep) + ".java";
							packagePath = packagePath.substring(0, sls + 1);
						} else {
							// No filename detected in schema path
							javaFile = packagePath.substring(sls + 1) + ".java";
							packagePath = packagePath.substring(0, sls + 1);
						}

						// Continuing the example: "proj/src/com/dalrotia/air/Fare.java" in package
						// "com.dalrotia.air".
						packagePath = packagePrefix + packagePath;
						outputDirectory = new File(packageRoot + packageInsert + packagePath);
						// mkdir creates only the last directory and its result is unchecked; if a
						// parent is missing, the FileOutputStream below throws.
						outputDirectory.mkdir();

						fos = new FileOutputStream(packageRoot + packageInsert + packagePath
								+ javaFile);
						out = new PrintStream(fos);
						output(out, args[i], getPackageName(packagePath));
					}
				}
			}
		} catch (Exception e) {
			// The try wraps the whole loop, so one failure skips all remaining schema arguments.
			System.err.println("Exception processing schema.");
			e.printStackTrace(System.err);
		}
	}
}
