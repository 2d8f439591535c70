/*
 * Holds a traveller's identity details: age, date of birth, gender, name and a list of nationality
 * codes. It supports visitor traversal, cloning, value equality and a compact externalized form.
 * The nationalities list is created lazily on first insertion, so every collection accessor treats
 * a null list as empty, and equals and hashCode treat null and empty alike. writeExternal and
 * readExternal must stay in step: a leading flag byte marks which fields are null, and only the
 * non-null values follow in a fixed order.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.time.Duration;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PersonIdentity extends EntityImpl implements Entity {

	/***************************************************************************
	 * Instance data for field age (0..1)
	 **************************************************************************/
	private Duration age;

	/***************************************************************************
	 * Instance data for field dateOfBirth (0..1)
	 **************************************************************************/
	private Date dateOfBirth;

	/***************************************************************************
	 * Instance data for field gender (0..1)
	 **************************************************************************/
	private String gender;

	/***************************************************************************
	 * Instance data for field name (0..1)
	 **************************************************************************/
	private PersonName name;

	/***************************************************************************
	 * Instance data for field nationalities[]
	 **************************************************************************/
	private List nationalities;

	/***************************************************************************
	 * Accessors for property age
	 **************************************************************************/
	public Duration getAge() {
		return age;
	}

	public void setAge(Duration age) {
		this.age = age;
	}

	/***************************************************************************
	 * Accessors for property dateOfBirth
	 **************************************************************************/
	public Date getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(Date dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	/***************************************************************************
	 * Accessors for property gender
	 **************************************************************************/
	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/***************************************************************************
	 * Accessors for property name
	 **************************************************************************/
	public PersonName getName() {
		return name;
	}

	public void setName(PersonName name) {
		this.name = name;
	}

	/***************************************************************************
	 * Collection Accessors for Nationalities
	 **************************************************************************/
	public int getNationalitiesSize() {
		if (nationalities == null)
			return 0;
		return nationalities.size();
	}

	public boolean isNationalitiesEmpty() {
		if (nationalities == null)
			return true;
		return nationalities.isEmpty();
	}

	public void clearNationalities() {
		if (nationalities == null)
			return;
		nationalities.clear();
	}

	public boolean containsNationality(CodeDescriptor nationality) {
		if (nationalities == null)
			return false;
		return nationalities.contains(nationality);
	}

	/**
	 * Returns a shared empty iterator when no list exists, so callers never need a null check.
	 */
	public Iterator getNationalitiesIterator() {
		if (nationalities == null)
			return EmptyIterator.getInstance();
		return nationalities.iterator();
	}

	/**
	 * The first add creates the list; ArrayList keeps duplicates and null entries alike.
	 */
	public boolean addNationality(CodeDescriptor nationality) {
		if (nationalities == null)
			nationalities = new ArrayList();
		return nationalities.add(nationality);
	}

	public boolean removeNationality(CodeDescriptor nationality) {
		if (nationalities == null)
			return false;
		return nationalities.remove(nationality);
	}

	/**
	 * With no list, every index throws, as it would on an empty ArrayList.
	 */
	public CodeDescriptor getNationalityAt(int index) {
		if (nationalities == null)
			throw new IndexOutOfBoundsException();
		return (CodeDescriptor) nationalities.get(index);
	}

	/**
	 * With no list yet, only index 0 is accepted, matching an empty ArrayList. The list is created
	 * only after that check passes, so a bad index leaves the field null.
	 */
	public void addNationalityAt(int index, CodeDescriptor nationality) {
		if (nationalities == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			nationalities = new ArrayList();
		}
		nationalities.add(index, nationality);
	}

	public CodeDescriptor removeNationalityAt(int index) {
		if (nationalities == null)
			throw new IndexOutOfBoundsException();
		return (CodeDescriptor) nationalities.remove(index);
	}

	/**
	 * Sorting a missing list does nothing; no list is created.
	 */
	public void sortNationalities(Comparator cmp) {
		if (nationalities == null)
			return;
		Collections.sort(nationalities, cmp);
	}

	/***************************************************************************
	 * Accept methods for Visitable interface
	 **************************************************************************/
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		// A visitor returning false prunes this subtree, so age, name and the nationalities are
		// not visited.
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	/**
	 * Visits inherited children first, then age, name and each nationality in list order. Date of
	 * birth and gender are not passed to the visitor.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (age != null)
			age.accept(visitor);

		if (name != null)
			name.accept(visitor);

		if (nationalities != null) {

			for (Iterator itNationalities = nationalities.iterator(); itNationalities
					.hasNext();) {
				// The list can hold null entries, for example after readExternal reads a false
				// presence flag, so those are skipped.
				Visitable visitable = (CodeDescriptor) itNationalities.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
	} // end Visitable Interface

	/***************************************************************************
	 * clone() and equals() canonical support
	 **************************************************************************/
	public Object clone() throws CloneNotSupportedException {
		PersonIdentity copy = (PersonIdentity) super.clone();

		// The age and name references are shared with the copy, while the Date is cloned because
		// it is mutable.
		copy.age = age;

		if (dateOfBirth != null)
			copy.dateOfBirth = (Date) dateOfBirth.clone();

		copy.name = name;

		// Reflectively calls the list's public clone, giving a shallow copy whose entries are
		// shared. A list type without a public clone turns the reflective failure into
		// CloneNotSupportedException carrying the cause's message.
		if (nationalities != null)
			try {
				copy.nationalities = (List) nationalities.getClass()
						.getMethod("clone").invoke(nationalities);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}

		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof PersonIdentity))
			return false;
		boolean eq = true;
		PersonIdentity other = (PersonIdentity) object;

		eq = eq && (age == null ? other.age == null : age.equals(other.age));

		eq = eq
				&& (dateOfBirth == null ? other.dateOfBirth == null
						: dateOfBirth.equals(other.dateOfBirth));

		eq = eq && (gender == null ? other.gender == null : gender
				.equals(other.gender));

		eq = eq && (name == null ? other.name == null : name.equals(other.name));

		// A null list equals an empty one, so an identity that never had a nationality equals one
		// whose list was cleared.
		if (nationalities == null)
			eq = eq && (other.nationalities == null || other.nationalities
					.isEmpty());
		else if (other.nationalities == null)
			eq = eq && (nationalities == null || nationalities.isEmpty());
		else
			eq = eq && nationalities.equals(other.nationalities);

		return eq;
	}

	/**
	 * Adds field hashes onto a fixed seed. A null or empty list adds 0, which keeps hashCode
	 * consistent with the null-equals-empty rule in equals.
	 */
	public int hashCode() {
		int hc = 314159;

		hc += age == null ? 0 : age.hashCode();

		hc += dateOfBirth == null ? 0 : dateOfBirth.hashCode();

		hc += gender == null ? 0 : gender.hashCode();

		hc += name == null ? 0 : name.hashCode();

		hc += nationalities == null || nationalities.isEmpty() ? 0
				: nationalities.hashCode();

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// A set bit means the field was null when written and no value follows. The bits are 1
		// age, 2 dateOfBirth, 4 gender, 8 name and 16 nationalities. For example, a byte of 19
		// (1+2+16) means only gender and then name follow.
		if ((nullOrNotNull[0] & 1) == 0)
			age = (Duration) in.readObject();
		else
			age = null;

		if ((nullOrNotNull[0] & 2) == 0)
			dateOfBirth = (Date) in.readObject();
		else
			dateOfBirth = null;

		if ((nullOrNotNull[0] & 4) == 0)
			gender = (String) in.readObject();
		else
			gender = null;

		if ((nullOrNotNull[0] & 8) == 0)
			name = (PersonName) in.readObject();
		else
			name = null;

		if ((nullOrNotNull[0] & 16) == 0) {

			// An existing list is reused, so the entries read here are appended after any already
			// present.
			if (nationalities == null)
				nationalities = new ArrayList();
			int nationalitiesLength = in.readInt();
			for (int i = 0; i < nationalitiesLength; i++) {

				// Each entry has a presence boolean in front of it; false stands for a null entry
				// with no object after it.
				boolean b = in.readBoolean();
				if (b) {
					CodeDescriptor nationality = (CodeDescriptor) in
							.readObject();
					nationalities.add(nationality);
				} else
					nationalities.add(null);
			}
		} else
			nationalities = null;

	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// Sets one null bit per field, in the same bit order that readExternal decodes; all five
		// bits fit in one byte.
		byte[] nullOrNotNull = new byte[1];
		if (age == null)
			nullOrNotNull[0] |= 1;

		if (dateOfBirth == null)
			nullOrNotNull[0] |= 2;

		if (gender == null)
			nullOrNotNull[0] |= 4;

		if (name == null)
			nullOrNotNull[0] |= 8;

		if (nationalities == null)
			nullOrNotNull[0] |= 16;

		out.write(nullOrNotNull);

		// Values follow in the same order as their bits, and null fields write nothing.
		if (age != null)
			out.writeObject(age);

		if (dateOfBirth != null)
			out.writeObject(dateOfBirth);

		if (gender != null)
			out.writeObject(gender);

		if (name != null)
			out.writeObject(name);

		if (nationalities != null) {
			// Writes the count, then for each entry a presence boolean and, if true, the object.
			// For example, [A, null] becomes 2, true, A, false.
			out.writeInt(nationalities.size());
			for (Iterator it = nationalities.iterator(); it.hasNext();) {
				CodeDescriptor nationality = (CodeDescriptor) it.next();
				boolean b = nationality != null;
				out.writeBoolean(b);
				if (b)
					out.writeObject(nationality);
			}
		}

	}

} // end PersonIdentity class
