/*
 * Holds a person's name parts: first, last, last-name prefix and middle name, a list of suffix
 * strings and a list of title codes. It supports visitor traversal, cloning, value equality, a
 * compact externalized form and JiBX XML unmarshalling. Both lists are created lazily, and every
 * collection accessor treats a null list as empty. writeExternal and readExternal share one
 * layout: a flag byte marking null fields, then the non-null values in declaration order. The JiBX
 * static methods fill only the first and last names, taken from GivenName and Surname elements in
 * the OTA 2003/05 namespace.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Implements IUnmarshallable so a JiBX context can find this class's unmarshaller by the name that
 * JiBX_getName returns.
 */
public class PersonName extends EntityImpl implements Entity, IUnmarshallable {

	/***************************************************************************
	 * Instance data for field firstName (0..1)
	 **************************************************************************/
	private String firstName;

	/***************************************************************************
	 * Instance data for field lastName (0..1)
	 **************************************************************************/
	private String lastName;

	/***************************************************************************
	 * Instance data for field lastNamePrefix (0..1)
	 **************************************************************************/
	private String lastNamePrefix;

	/***************************************************************************
	 * Instance data for field middleName (0..1)
	 **************************************************************************/
	private String middleName;

	/***************************************************************************
	 * Instance data for field nameSuffixes[]
	 **************************************************************************/
	private List nameSuffixes;

	/***************************************************************************
	 * Instance data for field titles[]
	 **************************************************************************/
	private List titles;

	/***************************************************************************
	 * Accessors for property firstName
	 **************************************************************************/
	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/***************************************************************************
	 * Accessors for property lastName
	 **************************************************************************/
	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/***************************************************************************
	 * Accessors for property lastNamePrefix
	 **************************************************************************/
	public String getLastNamePrefix() {
		return lastNamePrefix;
	}

	public void setLastNamePrefix(String lastNamePrefix) {
		this.lastNamePrefix = lastNamePrefix;
	}

	/***************************************************************************
	 * Accessors for property middleName
	 **************************************************************************/
	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	/***************************************************************************
	 * Collection Accessors for NameSuffixes
	 **************************************************************************/
	public int getNameSuffixesSize() {
		if (nameSuffixes == null)
			return 0;
		return nameSuffixes.size();
	}

	public boolean isNameSuffixesEmpty() {
		if (nameSuffixes == null)
			return true;
		return nameSuffixes.isEmpty();
	}

	public void clearNameSuffixes() {
		if (nameSuffixes == null)
			return;
		nameSuffixes.clear();
	}

	/**
	 * Uses ArrayList.contains, so a null argument matches a null entry.
	 */
	public boolean containsNameSuffixe(String nameSuffixe) {
		if (nameSuffixes == null)
			return false;
		return nameSuffixes.contains(nameSuffixe);
	}

	/**
	 * With no list, a shared empty iterator is returned, so callers need no null check.
	 */
	public Iterator getNameSuffixesIterator() {
		if (nameSuffixes == null)
			return EmptyIterator.getInstance();
		return nameSuffixes.iterator();
	}

	/**
	 * The first add creates the list; duplicate and null suffixes are kept.
	 */
	public boolean addNameSuffixe(String nameSuffixe) {
		if (nameSuffixes == null)
			nameSuffixes = new ArrayList();
		return nameSuffixes.add(nameSuffixe);
	}

	public boolean removeNameSuffixe(String nameSuffixe) {
		if (nameSuffixes == null)
			return false;
		return nameSuffixes.remove(nameSuffixe);
	}

	/**
	 * With no list, every index throws, as on an empty ArrayList.
	 */
	public String getNameSuffixeAt(int index) {
		if (nameSuffixes == null)
			throw new IndexOutOfBoundsException();
		return (String) nameSuffixes.get(index);
	}

	/**
	 * With no list yet, only index 0 is accepted, as on an empty ArrayList. The list is created
	 * only after that check, so a bad index leaves the field null.
	 */
	public void addNameSuffixeAt(int index, String nameSuffixe) {
		if (nameSuffixes == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			nameSuffixes = new ArrayList();
		}
		nameSuffixes.add(index, nameSuffixe);
	}

	public String removeNameSuffixeAt(int index) {
		if (nameSuffixes == null)
			throw new IndexOutOfBoundsException();
		return (String) nameSuffixes.remove(index);
	}

	/**
	 * Sorting a missing list does nothing. With a null comparator Collections.sort uses natural
	 * String order, which throws if an entry is null.
	 */
	public void sortNameSuffixes(Comparator cmp) {
		if (nameSuffixes == null)
			return;
		Collections.sort(nameSuffixes, cmp);
	}

	/***************************************************************************
	 * Collection Accessors for Titles
	 **************************************************************************/
	public int getTitlesSize() {
		if (titles == null)
			return 0;
		return titles.size();
	}

	public boolean isTitlesEmpty() {
		if (titles == null)
			return true;
		return titles.isEmpty();
	}

	public void clearTitles() {
		if (titles == null)
			return;
		titles.clear();
	}

	public boolean containsTitle(CodeDescriptor title) {
		if (titles == null)
			return false;
		return titles.contains(title);
	}

	public Iterator getTitlesIterator() {
		if (titles == null)
			return EmptyIterator.getInstance();
		return titles.iterator();
	}

	/**
	 * The first add creates the list; duplicate and null titles are kept.
	 */
	public boolean addTitle(CodeDescriptor title) {
		if (titles == null)
			titles = new ArrayList();
		return titles.add(title);
	}

	public boolean removeTitle(CodeDescriptor title) {
		if (titles == null)
			return false;
		return titles.remove(title);
	}

	/**
	 * With no list, every index throws, the same as on an empty list.
	 */
	public CodeDescriptor getTitleAt(int index) {
		if (titles == null)
			throw new IndexOutOfBoundsException();
		return (CodeDescriptor) titles.get(index);
	}

	/**
	 * Only index 0 is legal before the list exists, and the list is created after that check.
	 */
	public void addTitleAt(int index, CodeDescriptor title) {
		if (titles == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			titles = new ArrayList();
		}
		titles.add(index, title);
	}

	public CodeDescriptor removeTitleAt(int index) {
		if (titles == null)
			throw new IndexOutOfBoundsException();
		return (CodeDescriptor) titles.remove(index);
	}

	public void sortTitles(Comparator cmp) {
		if (titles == null)
			return;
		Collections.sort(titles, cmp);
	}

	/***************************************************************************
	 * Accept methods for Visitable interface
	 **************************************************************************/
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		// A visitor returning false prunes this subtree, so no title is visited.
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	/**
	 * Visits inherited children, then each non-null title in list order. The name strings and
	 * suffixes are not handed to the visitor.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (titles != null) {

			for (Iterator itTitles = titles.iterator(); itTitles.hasNext();) {
				Visitable visitable = (CodeDescriptor) itTitles.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
	} // end Visitable Interface

	/***************************************************************************
	 * clone() and equals() canonical support
	 **************************************************************************/
	public Object clone() throws CloneNotSupportedException {
		// String fields need no copying because strings are immutable; only the two lists are
		// replaced below.
		PersonName copy = (PersonName) super.clone();

		if (nameSuffixes != null)
			try {
				// getMethod and invoke with null arguments call the list's public no-argument
				// clone, giving a shallow copy whose entries are shared. Any reflective failure
				// becomes CloneNotSupportedException.
				copy.nameSuffixes = (List) nameSuffixes.getClass()
						.getMethod("clone", null).invoke(nameSuffixes, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}

		if (titles != null)
			try {
				copy.titles = (List) titles.getClass()
						.getMethod("clone", null).invoke(titles, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}

		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof PersonName))
			return false;
		boolean eq = true;
		PersonName other = (PersonName) object;

		eq = eq && (firstName == null ? other.firstName == null : firstName
				.equals(other.firstName));

		eq = eq && (lastName == null ? other.lastName == null : lastName
				.equals(other.lastName));

		eq = eq
				&& (lastNamePrefix == null ? other.lastNamePrefix == null
						: lastNamePrefix.equals(other.lastNamePrefix));

		eq = eq && (middleName == null ? other.middleName == null : middleName
				.equals(other.middleName));

		// A null suffix list equals an empty one, and titles follow the same rule below. This lets
		// a name whose lists were cleared equal one that never had any.
		if (nameSuffixes == null)
			eq = eq
					&& (other.nameSuffixes == null || other.nameSuffixes
							.isEmpty());
		else if (other.nameSuffixes == null)
			eq = eq && (nameSuffixes == null || nameSuffixes.isEmpty());
		else
			eq = eq && nameSuffixes.equals(other.nameSuffixes);

		if (titles == null)
			eq = eq && (other.titles == null || other.titles.isEmpty());
		else if (other.titles == null)
			eq = eq && (titles == null || titles.isEmpty());
		else
			eq = eq && titles.equals(other.titles);

		return eq;
	}

	/**
	 * Adds field hashes onto a fixed seed. Null or empty lists add 0, so names that equals treats
	 * as equal hash alike.
	 */
	public int hashCode() {
		int hc = 314159;

		hc += firstName == null ? 0 : firstName.hashCode();

		hc += lastName == null ? 0 : lastName.hashCode();

		hc += lastNamePrefix == null ? 0 : lastNamePrefix.hashCode();

		hc += middleName == null ? 0 : middleName.hashCode();

		hc += nameSuffixes == null || nameSuffixes.isEmpty() ? 0
				: nameSuffixes.hashCode();

		hc += titles == null || titles.isEmpty() ? 0 : titles.hashCode();

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// A set bit means the field was null and nothing follows for it. The bits are 1 firstName,
		// 2 lastName, 4 lastNamePrefix, 8 middleName, 16 nameSuffixes and 32 titles. For example,
		// 60 (4+8+16+32) means only firstName and then lastName follow.
		if ((nullOrNotNull[0] & 1) == 0)
			firstName = (String) in.readObject();
		else
			firstName = null;

		if ((nullOrNotNull[0] & 2) == 0)
			lastName = (String) in.readObject();
		else
			lastName = null;

		if ((nullOrNotNull[0] & 4) == 0)
			lastNamePrefix = (String) in.readObject();
		else
			lastNamePrefix = null;

		if ((nullOrNotNull[0] & 8) == 0)
			middleName = (String) in.readObject();
		else
			middleName = null;

		if ((nullOrNotNull[0] & 16) == 0) {

			// An existing list is reused, so the suffixes read here are appended after any already
			// present.
			if (nameSuffixes == null)
				nameSuffixes = new ArrayList();
			int nameSuffixesLength = in.readInt();
			for (int i = 0; i < nameSuffixesLength; i++) {

				// A false presence flag stands for a null suffix, with no object after it.
				boolean b = in.readBoolean();
				if (b) {
					String nameSuffixe = (String) in.readObject();
					nameSuffixes.add(nameSuffixe);
				} else
					nameSuffixes.add(null);
			}
		} else
			nameSuffixes = null;

		if ((nullOrNotNull[0] & 32) == 0) {

			// Titles follow the same rule: the list is reused if present and filled with
			// length-prefixed, presence-flagged entries.
			if (titles == null)
				titles = new ArrayList();
			int titlesLength = in.readInt();
			for (int i = 0; i < titlesLength; i++) {

				boolean b = in.readBoolean();
				if (b) {
					CodeDescriptor title = (CodeDescriptor) in.readObject();
					titles.add(title);
				} else
					titles.add(null);
			}
		} else
			titles = null;

	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// Sets one null bit per field, in the order readExternal tests them; the six bits fit in
		// one byte.
		byte[] nullOrNotNull = new byte[1];
		if (firstName == null)
			nullOrNotNull[0] |= 1;

		if (lastName == null)
			nullOrNotNull[0] |= 2;

		if (lastNamePrefix == null)
			nullOrNotNull[0] |= 4;

		if (middleName == null)
			nullOrNotNull[0] |= 8;

		if (nameSuffixes == null)
			nullOrNotNull[0] |= 16;

		if (titles == null)
			nullOrNotNull[0] |= 32;

		out.write(nullOrNotNull);

		// Non-null values are written in bit order, and null fields contribute nothing.
		if (firstName != null)
			out.writeObject(firstName);

		if (lastName != null)
			out.writeObject(lastName);

		if (lastNamePrefix != null)
			out.writeObject(lastNamePrefix);

		if (middleName != null)
			out.writeObject(middleName);

		if (nameSuffixes != null) {
			// Writes the count, then for each entry a presence boolean and, if true, the string.
			// For example, [s, null] becomes 2, true, s, false.
			out.writeInt(nameSuffixes.size());
			for (Iterator it = nameSuffixes.iterator(); it.hasNext();) {
				String nameSuffixe = (String) it.next();
				boolean b = nameSuffixe != null;
				out.writeBoolean(b);
				if (b)
					out.writeObject(nameSuffixe);
			}
		}

		if (titles != null) {
			// Titles use the same count-then-flagged-entries layout as the suffixes.
			out.writeInt(titles.size());
			for (Iterator it = titles.iterator(); it.hasNext();) {
				CodeDescriptor title = (CodeDescriptor) it.next();
				boolean b = title != null;
				out.writeBoolean(b);
				if (b)
					out.writeObject(title);
			}
		}

	}

	public static com.dalrotia.ocg.objectmodel.common.traveller.PersonName JiBX_OTA_ProfileRulesRetrieveRS_binding_newinstance_2_0(
			com.dalrotia.ocg.objectmodel.common.traveller.PersonName existing,
			UnmarshallingContext ctx) throws JiBXException {
		// Keeps an instance that is passed in, so unmarshalling can fill an existing object;
		// otherwise a new empty PersonName is made.
		if (existing == null) {
			existing = new PersonName();
		}
		return existing;
	}

	public static com.dalrotia.ocg.objectmodel.common.traveller.PersonName JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(
			com.dalrotia.ocg.objectmodel.common.traveller.PersonName instance, UnmarshallingContext ctx)
			throws JiBXException {
		// has[0] tracks GivenName and has[1] tracks Surname, so each may appear at most once.
		boolean[] has = new boolean[2];

		// The instance is tracked while its child elements are read, and popObject below must
		// balance this push.
		ctx.pushTrackedObject(instance);
		// Accepts GivenName and Surname in either order. The loop stops at the first element that
		// is neither, leaving it for the caller, and a repeat of either element raises a
		// duplicate-element exception.
		while (true) {
			if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "GivenName")) {
				if (has[0]) {
					ctx.throwNameException("Duplicate element ", "http://www.opentravel.org/OTA/2003/05",
							"GivenName");
				}
				has[0] = true;
				instance.firstName = ctx.parseElementText("http://www.opentravel.org/OTA/2003/05", "GivenName");
			} else if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Surname")) {
				if (has[1]) {
					ctx.throwNameException("Duplicate element ", "http://www.opentravel.org/OTA/2003/05",
							"Surname");
				}
				has[1] = true;
				instance.lastName = ctx.parseElementText("http://www.opentravel.org/OTA/2003/05", "Surname");
			} else {
				break;
			}
		}

		ctx.popObject();
		return instance;
	}

	/**
	 * Looks up the unmarshaller registered under this class's name and lets it fill this object.
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("com.dalrotia.ocg.objectmodel.common.traveller.PersonName")
				.unmarshal(this, ctx);
	}

	public String JiBX_getName() {
		return "com.dalrotia.ocg.objectmodel.common.traveller.PersonName";
	}

	/**
	 * Names the binding factory this class belongs to, with each entry enclosed by bar separators.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";

	public String JiBX_className() {
		return "com.dalrotia.ocg.objectmodel.common.traveller.PersonName";
	}
}
