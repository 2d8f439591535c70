/*
 * Models formatted text as a tree: a language tag on the outer object, a list of titled
 * subsections, and in each subsection a list of paragraphs that carry text and/or a URL. Callers
 * build the tree through the add/get/remove methods, which create each list lazily on first add.
 * The static methods that take JiBX contexts move the same fields to and from XML under two
 * bindings, AirLowFareSearchRQ10a and OTA_Common. Each binding does the attributes, then the child
 * content, and hands list handling to the JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
 * class. Every static method pushes its object on the context and pops it before returning, so
 * nesting stays balanced.
 */
package com.dalrotia.ocg.otamodel.common;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IUnmarshallingContext;

public class FormattedTextType implements Serializable {
	
	/**
	 * Null until set or read from the Language attribute; marshalling leaves the attribute out
	 * while it is null.
	 */
	private String language;
	/**
	 * Stays null until the first addSubSection call or an unmarshal, so a null list and an empty
	 * list are distinct states.
	 */
	private ArrayList<SubSection> subSections;
	
	public FormattedTextType() {
	}
	
	/**
	 * Holds an optional subtitle, read and written as the SubTitle attribute, and an ordered list
	 * of paragraphs that starts out null.
	 */
	public static class SubSection implements Serializable {
		
		private String subTitle;
		private ArrayList<Paragraph> paragraphs;
		
		public SubSection() {
		}
		
		public void setSubTitle(String subTitle)
		{
			this.subTitle = subTitle;
		}
		
		public String getSubTitle()
		{
			return subTitle;
		}

		public int getParagraphsSize() {
			if(paragraphs==null)
				return 0;
			return paragraphs.size();
		}
		
		/**
		 * A list that was never created throws IndexOutOfBoundsException just as an empty one
		 * would. This matches getParagraphsSize reporting 0 in both cases.
		 */
		public Paragraph getParagraphAt(int index) {
			if(paragraphs==null)
				throw new IndexOutOfBoundsException();
			return paragraphs.get(index);
		}

		/**
		 * Appends a new empty paragraph and hands it back for the caller to fill. Creating the
		 * list here is what turns the null state into a real list.
		 */
		public Paragraph addParagraph() {
			if(paragraphs==null)
				paragraphs = new ArrayList<Paragraph>();
			Paragraph newelt = new Paragraph();
			if(paragraphs.add(newelt))
				return newelt;
			return null;
		}
		
		/**
		 * Removing shifts later paragraphs down one index; for example, after removing index 0
		 * from three paragraphs, the old index 2 is now index 1.
		 */
		public Paragraph removeParagraph(int index) {
			if(paragraphs==null)
				throw new IndexOutOfBoundsException();
			return paragraphs.remove(index);
		}
		
		
		/**
		 * With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961. A null list adds 0
		 * while an empty ArrayList adds its hash of 1, so the two states hash differently.
		 */
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((paragraphs == null) ? 0 : paragraphs.hashCode());
			result = prime * result + ((subTitle == null) ? 0 : subTitle.hashCode());
			return result;
		}
		
		
		/**
		 * The getClass comparison means a subclass instance never equals a SubSection, even with
		 * the same fields.
		 */
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			SubSection other = (SubSection) obj;
			// A null list only equals another null list, not an empty one, even though both report
			// size 0.
			if (paragraphs == null) {
				if (other.paragraphs != null)
					return false;
			} else if (!paragraphs.equals(other.paragraphs))
				return false;
			if (subTitle == null) {
				if (other.subTitle != null)
					return false;
			} else if (!subTitle.equals(other.subTitle))
				return false;
			return true;
		}
		
		/**
		 * Reuses an object the caller already holds and allocates only when given null.
		 */
		public static FormattedTextType.SubSection JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(FormattedTextType.SubSection obj, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
			if (obj == null) obj = new FormattedTextType.SubSection();
			return obj;
		}
		
		/**
		 * attributeText is given null as its default, so a missing SubTitle attribute sets
		 * subTitle to null rather than failing.
		 */
		public static FormattedTextType.SubSection JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(FormattedTextType.SubSection obj, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException{
			ctx.pushTrackedObject(obj);
			obj.subTitle = ctx.attributeText(null, "SubTitle", null);
			ctx.popObject();
			return obj;
		}
		
		
		/**
		 * Passes the current paragraph list, possibly null, through the adapter's newinstance
		 * helper. It then stores whatever the adapter's unmarshal helper returns, which replaces
		 * the field.
		 */
		public static FormattedTextType.SubSection JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(FormattedTextType.SubSection obj, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
			ctx.pushObject(obj);
			obj.paragraphs = com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_15(com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.paragraphs, ctx),ctx);
			ctx.popObject();
			return obj;
		}
		
		
		/**
		 * Writes SubTitle only when set, so a null subtitle reads back as null through
		 * unmarshalAttr.
		 */
		public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(FormattedTextType.SubSection obj, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
			ctx.pushObject(obj);
			if (obj.subTitle != null) ctx.attribute(0, "SubTitle", obj.subTitle);
			ctx.popObject();
		}
		
		
		/**
		 * Paragraph elements are written by the adapter from the raw field, which may be null.
		 */
		public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(FormattedTextType.SubSection obj, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
			ctx.pushObject(obj);
			com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_28(obj.paragraphs,ctx);
			ctx.popObject();
		}
		
		
		/**
		 * Same as the AirLowFareSearchRQ10a unmarshal except that it uses the adapter's OTA_Common
		 * list helper.
		 */
		public static FormattedTextType.SubSection JiBX_OTA_Common_unmarshal_1_0(FormattedTextType.SubSection obj, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
			ctx.pushObject(obj);
			obj.paragraphs = com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_168(com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.paragraphs, ctx),ctx);
			ctx.popObject();
			return obj;
		}
		
		
		public static void JiBX_OTA_Common_marshal_1_0(FormattedTextType.SubSection obj, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
			ctx.pushObject(obj);
			com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_178(obj.paragraphs,ctx);
			ctx.popObject();
		}
		
	}
	
	/**
	 * Holds one block of content: optional text, an optional URL, or both.
	 */
	public static class Paragraph implements Serializable {
		
		private String text;
		private String url;
		
		public Paragraph() {
		}
		
		public void setText(String text)
		{
			this.text = text;
		}
		
		public String getText()
		{
			return text;
		}
		
		public void setUrl(String url)
		{
			this.url = url;
		}
		
		public String getUrl()
		{
			return url;
		}
		
		/**
		 * These tests drive marshalling; an element is written only for a field that is set.
		 */
		public boolean hasText() {
			return text != null;
		}
		
		public boolean hasUrl() {
			return url != null;
		}
		
		
		/**
		 * Same 31-based scheme as SubSection; two null fields give 961.
		 */
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((text == null) ? 0 : text.hashCode());
			result = prime * result + ((url == null) ? 0 : url.hashCode());
			return result;
		}
		
		
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Paragraph other = (Paragraph) obj;
			if (text == null) {
				if (other.text != null)
					return false;
			} else if (!text.equals(other.text))
				return false;
			if (url == null) {
				if (other.url != null)
					return false;
			} else if (!url.equals(other.url))
				return false;
			return true;
		}

		/**
		 * Returns the given instance unchanged, or a new empty Paragraph if given null.
		 */
		public static FormattedTextType.Paragraph JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(FormattedTextType.Paragraph obj, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
			if (obj == null) obj = new FormattedTextType.Paragraph();
			return obj;
		}
		
		
		/**
		 * Reads at most one child per call. If a Text element is present its text is stored and a
		 * following URL is left unread here. Only when Text is absent is URL checked. If neither
		 * is present both fields stay as they were.
		 */
		public static FormattedTextType.Paragraph JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(FormattedTextType.Paragraph obj, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
			ctx.pushTrackedObject(obj);
			if(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Text")) {
				if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Text")) {
					ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Text");
					obj.text = ctx.parseContentText();
					ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Text");
				}
			} else if(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "URL")) {
				if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "URL")) {
					ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "URL");
					obj.url = ctx.parseContentText();
					ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "URL");
				}
			}
			ctx.popObject();
			return obj;
		}
		
		
		/**
		 * Writes Text and then URL for each field that is set, so a paragraph with both fields
		 * gives two sibling elements.
		 */
		public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(FormattedTextType.Paragraph obj, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
			ctx.pushObject(obj);
			if (obj.hasText()) {
				
				// The start tag carries a namespace declaration with an empty prefix, so the
				// element's namespace becomes the default in its scope. closeStartContent then
				// ends the start tag before the text is written.
				org.jibx.runtime.impl.MarshallingContext ictx = ctx.startTagNamespaces(3, "Text", new int[]{3}, new String[]{""});
				ictx = ictx.closeStartContent();
				if (obj.text != null) ictx = ictx.content(obj.text);
				ictx.endTag(3, "Text");
			}
			if (obj.hasUrl()) {
				
				org.jibx.runtime.impl.MarshallingContext ictx = ctx.startTagNamespaces(3, "URL", new int[]{3}, new String[]{""});
				ictx = ictx.closeStartContent();
				if (obj.url != null) ictx = ictx.content(obj.url);
				ictx.endTag(3, "URL");
			}
			
			ctx.popObject();
		}
		
		
		/**
		 * Same choice between Text and URL as the other binding, but both element names are
		 * matched with a null namespace.
		 */
		public static FormattedTextType.Paragraph JiBX_OTA_Common_unmarshal_1_0(FormattedTextType.Paragraph obj, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
			ctx.pushTrackedObject(obj);
			if(((IUnmarshallingContext)ctx).isAt(null, "Text")) {
				if (((IUnmarshallingContext)ctx).isAt(null, "Text")) {
					ctx.parsePastStartTag(null, "Text");
					obj.text = ctx.parseContentText();
					ctx.parsePastCurrentEndTag(null, "Text");
				}
			} else if(((IUnmarshallingContext)ctx).isAt(null, "URL")) {
				if (((IUnmarshallingContext)ctx).isAt(null, "URL")) {
					ctx.parsePastStartTag(null, "URL");
					obj.url = ctx.parseContentText();
					ctx.parsePastCurrentEndTag(null, "URL");
				}
			}
			ctx.popObject();
			return obj;
		}
		
		
		/**
		 * Unlike the AirLowFareSearchRQ10a variant, this writes plain start tags using namespace
		 * index 0, with no namespace declaration.
		 */
		public static void JiBX_OTA_Common_marshal_1_0(FormattedTextType.Paragraph obj, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
			ctx.pushObject(obj);
			if (obj.hasText()) {
				
				org.jibx.runtime.impl.MarshallingContext ictx = ctx.startTag(0, "Text");
				if (obj.text != null) ictx = ictx.content(obj.text);
				ictx.endTag(0, "Text");
			}
			if (obj.hasUrl()) {
				
				org.jibx.runtime.impl.MarshallingContext ictx = ctx.startTag(0, "URL");
				if (obj.url != null) ictx = ictx.content(obj.url);
				ictx.endTag(0, "URL");
			}
			
			ctx.popObject();
		}
		
	}

	
	public void setLanguage(String language)
	{
		this.language = language;
	}
	
	public String getLanguage()
	{
		return language;
	}

	/**
	 * Reports 0 both before the list exists and after every subsection has been removed.
	 */
	public int getSubSectionsSize() {
		if(subSections==null)
			return 0;
		return subSections.size();
	}
	
	public SubSection getSubSectionAt(int index) {
		if(subSections==null)
			throw new IndexOutOfBoundsException();
		return subSections.get(index);
	}

	/**
	 * Creates the list on first use and appends an empty SubSection that the caller then fills
	 * through its own setters and addParagraph.
	 */
	public SubSection addSubSection() {
		if(subSections==null)
			subSections = new ArrayList<SubSection>();
		SubSection newelt = new SubSection();
		if(subSections.add(newelt))
			return newelt;
		return null;
	}
	
	public SubSection removeSubSection(int index) {
		if(subSections==null)
			throw new IndexOutOfBoundsException();
		return subSections.remove(index);
	}
	
	
	/**
	 * Covers language and the subsection list, and that list's hash in turn covers each subsection
	 * and paragraph. Editing any nested element therefore changes the outer hash, so the object
	 * should not be mutated while it is stored as a key in a hash collection.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((language == null) ? 0 : language.hashCode());
		result = prime * result + ((subSections == null) ? 0 : subSections.hashCode());
		return result;
	}
	
	
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FormattedTextType other = (FormattedTextType) obj;
		if (language == null) {
			if (other.language != null)
				return false;
		} else if (!language.equals(other.language))
			return false;
		// The comparison descends through the list into each SubSection.equals and
		// Paragraph.equals. Two trees are equal only if they have the same order and the same
		// null-versus-empty state at every level.
		if (subSections == null) {
			if (other.subSections != null)
				return false;
		} else if (!subSections.equals(other.subSections))
			return false;
		return true;
	}
	
	/**
	 * Lets the unmarshal steps fill an existing object in place, or start a new one when there is
	 * none.
	 */
	public static FormattedTextType JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(FormattedTextType obj, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		if (obj == null) obj = new FormattedTextType();
		return obj;
	}
	
	
	/**
	 * An absent Language attribute becomes null, matching marshalAttr, which writes it only when
	 * it is non-null.
	 */
	public static FormattedTextType JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(FormattedTextType obj, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException{
		ctx.pushTrackedObject(obj);
		obj.language = ctx.attributeText(null, "Language", null);
		ctx.popObject();
		return obj;
	}
	
	
	/**
	 * The subsection list is replaced by the adapter's result, which is built from the current
	 * list after its newinstance step.
	 */
	public static FormattedTextType JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(FormattedTextType obj, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.pushObject(obj);
		obj.subSections = com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_16(com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.subSections, ctx),ctx);
		ctx.popObject();
		return obj;
	}
	
	
	/**
	 * Must run while the start tag is still open, before the child content from the marshal method
	 * is written.
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(FormattedTextType obj, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.pushObject(obj);
		if (obj.language != null) ctx.attribute(0, "Language", obj.language);
		ctx.popObject();
	}
	
	
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(FormattedTextType obj, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.pushObject(obj);
		com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_29(obj.subSections,ctx);
		ctx.popObject();
	}
	
	
	/**
	 * Returns true whenever a Language attribute is on the current element, whatever its value.
	 */
	public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException{
		return ctx.hasAttribute(null, "Language");
	}
	
	
	/**
	 * The check is done entirely by the adapter's test helper; this method only forwards the
	 * context.
	 */
	public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		return com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_54(ctx);
	}
	
	
	/**
	 * Mirrors the AirLowFareSearchRQ10a unmarshal, using the adapter's OTA_Common list helper
	 * instead.
	 */
	public static FormattedTextType JiBX_OTA_Common_unmarshal_1_0(FormattedTextType obj, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.pushObject(obj);
		obj.subSections = com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_169(com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.subSections, ctx),ctx);
		ctx.popObject();
		return obj;
	}
	
	
	public static void JiBX_OTA_Common_marshal_1_0(FormattedTextType obj, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.pushObject(obj);
		com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_179(obj.subSections,ctx);
		ctx.popObject();
	}
	
	
	/**
	 * Forwards to the adapter's OTA_Common test helper and returns its answer unchanged.
	 */
	public static boolean JiBX_OTA_Common_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		return com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_190(ctx);
	}
	
	/**
	 * Names the binding factory classes that cover this class, one fully qualified name per entry.
	 * Each name is set off by a '|' on both sides, and the whole string begins and ends with '|'.
	 */
	public static final String JiBX_bindingList =
		  "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory"
		+ "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory"
		+ "|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory"
		+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory"
		+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory"
		+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory"
		+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory"
		+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory"
		+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory"
		+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory"
		+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory"
		+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory"
		+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory"
		+ "|";

}
