package com.dalrotia.ocg.objectmodel.common.farenotes;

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

    /**
     * Class object for ComplexFareNoteContent.
     */
    public class ComplexFareNoteContent extends UnstandardizedFareNoteContent {

        /**
         * dateAndTimeContents storage
         */
        private List dateAndTimeContents;

        /**
         * Get the size of the internal array 'dateAndTimeContents'.
         * @return <code>int</code> with the size of the internal array 'dateAndTimeContents'
         */
        public int getDateAndTimeContentsSize() {
            // A list that was never created is reported as size 0 and empty by these accessors.
            if (dateAndTimeContents == null) {
                return 0;
            }
            return dateAndTimeContents.size();
        }

        /**
         * Test whether a the internal array 'dateAndTimeContents' is empty or not.
         * @return <code>boolean</code> with <code>true</code>
         *         if the internal array 'dateAndTimeContents' is empty, otherwise <code>false</code>
         */
        public boolean isDateAndTimeContentsEmpty() {
            if (dateAndTimeContents == null) {
                return true;
            }
            return dateAndTimeContents.isEmpty();
        }

        /**
         * Removes all internal array member of 'dateAndTimeContents'.
         * No exception if internal array 'dateAndTimeContents' was empty or not initialized.
         */
        public void clearDateAndTimeContents() {
            if (dateAndTimeContents == null) { return; }
            // Clearing keeps the list allocated, so it still serializes as present with size 0,
            // while equals and hashCode treat it like null.
            dateAndTimeContents.clear();
        }

        /**
         * Indicates whether the specified value is in the internal array 'dateAndTimeContents'.
         * If the internal array 'dateAndTimeContents' was not initialized this method return <code>false</code>.
         * @param dateAndTimeContent the element to be tested
         * @return <code>boolean</code> with <code>true</code>
         *         if the specified element is in the internal array 'dateAndTimeContents',
         *         otherwise <code>false</code>
         * @see equals( Object)
         */
        public boolean containsDateAndTimeContent(FareNoteDateContent dateAndTimeContent) {
            if (dateAndTimeContents == null) { return false; }
            // Matching uses the element's equals, so a null argument matches a null entry.
            return dateAndTimeContents.contains(dateAndTimeContent);
        }

        /**
         * Returns an iterator over the internal array 'dateAndTimeContents' elements.
         * @return {@see java.util.Iterator} over the internal array 'dateAndTimeContents'.
         *         If there is no internal array 'dateAndTimeContents' then an empty <code>Iterator</code> will
         *         be returned.
         * @see java.util.Iterator
         */
        public Iterator getDateAndTimeContentsIterator() {
            // The iterator is live over the stored list: remove() through it changes this object,
            // and adding through this class while iterating makes the ArrayList iterator fail with
            // ConcurrentModificationException.
            if (dateAndTimeContents == null) {
                return EmptyIterator.getInstance();
            }
            return dateAndTimeContents.iterator();
        }

        /**
         * Appends the specified value to the end of the internal array 'dateAndTimeContents'.
         * If the internal array 'dateAndTimeContents' was not initialized, it is created first.
         * @param dateAndTimeContent the element to be added.
         * @return <code>boolean</code> with <code>true</code> if the specified element was added.
         */
        public boolean addDateAndTimeContent(FareNoteDateContent dateAndTimeContent) {
            if (dateAndTimeContents == null) {
                dateAndTimeContents = new ArrayList();
            }
            // Null and duplicate elements are accepted; for ArrayList the result is always true.
            return dateAndTimeContents.add(dateAndTimeContent);
        }

        /**
         * Removes a single instance of the specified value from the internal array 'dateAndTimeContents'.
         * @param dateAndTimeContent the element to be removed.
         * @return <code>boolean</code> with <code>true</code> If the specified element was removed.
         */
        public boolean removeDateAndTimeContent(FareNoteDateContent dateAndTimeContent) {
            if (dateAndTimeContents == null) { return false; }
            // Matches by equals and removes only the first occurrence.
            return dateAndTimeContents.remove(dateAndTimeContent);
        }

        /**
         * Return the element at the specified index position within the internal array 'dateAndTimeContents'.
         * @param index the index of the element to return.
         * @return dateAndTimeContent the element at the specified index,
         *                               if there is an internal array 'dateAndTimeContents' and index is
         *                               in the array bound.
         * @throws IndexOutOfBoundsException if the index is out of range
         *                                   ( <code>index &lt; 0 || index &gt;= getDateAndTimeContentsSize()</code> )
         */
        public FareNoteDateContent getDateAndTimeContentAt(int index) {
            // A list that was never created behaves like an empty one, so every index is out of
            // range.
            if (dateAndTimeContents == null) {
                throw new IndexOutOfBoundsException();
            }
            return (FareNoteDateContent) dateAndTimeContents.get(index);
        }

        /**
         * Inserts the specified element at the specified position in the internal array 'dateAndTimeContents'.
         * @param index  the index at which the specified element is to be inserted.
         * @param dateAndTimeContent the element to be inserted.
         */
        public void addDateAndTimeContentAt(int index, FareNoteDateContent dateAndTimeContent) {
            if (dateAndTimeContents == null) {
                // With no list yet, only index 0 is valid, the bound of an empty list. Any other
                // index throws before the list is created, so a failed call leaves the field null.
                if (index != 0) {
                    throw new IndexOutOfBoundsException();
                }
                dateAndTimeContents = new ArrayList();
            }
            // The index may equal the size, which appends. Elements at and after the index shift
            // right by one.
            dateAndTimeContents.add(index, dateAndTimeContent);
        }

        /**
         * Removes the element at the specified position in the internal array 'dateAndTimeContents'.
         * @param index the index of the element to be removed.
         * @return dateAndTimeContent - the value of the element to be removed
         * @throws IndexOutOfBoundsException - if the index is out of range
         *                                     ( <code>index &lt; 0 || index &gt;= getDateAndTimeContentsSize()</code> )
         */
        public FareNoteDateContent removeDateAndTimeContentAt(int index) {
            if (dateAndTimeContents == null) {
                throw new IndexOutOfBoundsException();
            }
            // Later elements shift left by one. The list stays allocated even when it becomes
            // empty.
            return (FareNoteDateContent) dateAndTimeContents.remove(index);
        }

        /**
         * Sort the collection 'dateAndTimeContents' using by a
         * {@link java.util.Comparator#compare(Object, Object)} and
         * {@link java.util.List#get(int)}.
         * @param cmp Comparator
         * @see java.util.Comparator
         * @see java.util.Comparator#compare(Object, Object)
         */
        public void sortDateAndTimeContents(Comparator cmp) {
            if (dateAndTimeContents == null) { return; }
            // A null comparator sorts by natural ordering, which needs every element to be
            // Comparable. The sort is stable, so equal elements keep their order. Because equals
            // compares lists in order, sorting can change equality with another object.
            Collections.sort(dateAndTimeContents, cmp);
        }

        /**
         * durationContents storage
         */
        private List durationContents;

        /**
         * Get the size of the internal array 'durationContents'.
         * @return <code>int</code> with the size of the internal array 'durationContents'
         */
        public int getDurationContentsSize() {
            // Same lazy-list rules as dateAndTimeContents: null reads as size 0 and empty.
            if (durationContents == null) {
                return 0;
            }
            return durationContents.size();
        }

        /**
         * Test whether a the internal array 'durationContents' is empty or not.
         * @return <code>boolean</code> with <code>true</code>
         *         if the internal array 'durationContents' is empty, otherwise <code>false</code>
         */
        public boolean isDurationContentsEmpty() {
            if (durationContents == null) {
                return true;
            }
            return durationContents.isEmpty();
        }

        /**
         * Removes all internal array member of 'durationContents'.
         * No exception if internal array 'durationContents' was empty or not initialized.
         */
        public void clearDurationContents() {
            if (durationContents == null) { return; }
            durationContents.clear();
        }

        /**
         * Indicates whether the specified value is in the internal array 'durationContents'.
         * If the internal array 'durationContents' was not initialized this method return <code>false</code>.
         * @param durationContent the element to be tested
         * @return <code>boolean</code> with <code>true</code>
         *         if the specified element is in the internal array 'durationContents',
         *         otherwise <code>false</code>
         * @see equals( Object)
         */
        public boolean containsDurationContent(FareNoteDurationContent durationContent) {
            if (durationContents == null) { return false; }
            return durationContents.contains(durationContent);
        }

        /**
         * Returns an iterator over the internal array 'durationContents' elements.
         * @return {@see java.util.Iterator} over the internal array 'durationContents'.
         *         If there is no internal array 'durationContents' then an empty <code>Iterator</code> will
         *         be returned.
         * @see java.util.Iterator
         */
        public Iterator getDurationContentsIterator() {
            if (durationContents == null) {
                return EmptyIterator.getInstance();
            }
            return durationContents.iterator();
        }

        /**
         * Appends the specified value to the end of the internal array 'durationContents'.
         * If the internal array 'durationContents' was not initialized, it is created first.
         * @param durationContent the element to be added.
         * @return <code>boolean</code> with <code>true</code> if the specified element was added.
         */
        public boolean addDurationContent(FareNoteDurationContent durationContent) {
            // The first add creates the list; until then every reader treats it as empty.
            if (durationContents == null) {
                durationContents = new ArrayList();
            }
            return durationContents.add(durationContent);
        }

        /**
         * Removes a single instance of the specified value from the internal array 'durationContents'.
         * @param durationContent the element to be removed.
         * @return <code>boolean</code> with <code>true</code> If the specified element was removed.
         */
        public boolean removeDurationContent(FareNoteDurationContent durationContent) {
            if (durationContents == null) { return false; }
            return durationContents.remove(durationContent);
        }

        /**
         * Return the element at the specified index position within the internal array 'durationContents'.
         * @param index the index of the element to return.
         * @return durationContent the element at the specified index,
         *                               if there is an internal array 'durationContents' and index is
         *                               in the array bound.
         * @throws IndexOutOfBoundsException if the index is out of range
         *                                   ( <code>index &lt; 0 || index &gt;= getDurationContentsSize()</code> )
         */
        public FareNoteDurationContent getDurationContentAt(int index) {
            if (durationContents == null) {
                throw new IndexOutOfBoundsException();
            }
            return (FareNoteDurationContent) durationContents.get(index);
        }

        /**
         * Inserts the specified element at the specified position in the internal array 'durationContents'.
         * @param index  the index at which the specified element is to be inserted.
         * @param durationContent the element to be inserted.
         */
        public void addDurationContentAt(int index, FareNoteDurationContent durationContent) {
            if (durationContents == null) {
                // Only index 0 is accepted before the list exists; a failed call leaves the field
                // null.
                if (index != 0) {
                    throw new IndexOutOfBoundsException();
                }
                durationContents = new ArrayList();
            }
            durationContents.add(index, durationContent);
        }

        /**
         * Removes the element at the specified position in the internal array 'durationContents'.
         * @param index the index of the element to be removed.
         * @return durationContent - the value of the element to be removed
         * @throws IndexOutOfBoundsException - if the index is out of range
         *                                     ( <code>index &lt; 0 || index &gt;= getDurationContentsSize()</code> )
         */
        public FareNoteDurationContent removeDurationContentAt(int index) {
            if (durationContents == null) {
                throw new IndexOutOfBoundsException();
            }
            return (FareNoteDurationContent) durationContents.remove(index);
        }

        /**
         * Sort the collection 'durationContents' using by a
         * {@link java.util.Comparator#compare(Object, Object)} and
         * {@link java.util.List#get(int)}.
         * @param cmp Comparator
         * @see java.util.Comparator
         * @see java.util.Comparator#compare(Object, Object)
         */
        public void sortDurationContents(Comparator cmp) {
            if (durationContents == null) { return; }
            // Sorting reorders the stored list, which changes the order written by writeExternal
            // and compared by equals.
            Collections.sort(durationContents, cmp);
        }

        /**
         * extendedSituation storage
         */
        private String extendedSituation;

        /**
         * Get String value: extended situation code.
         * @return String value
         */
        public String getExtendedSituation() {
            return this.extendedSituation;
        }

        /**
         * Assign String value: extended situation code.
         * @param extendedSituation String value
         */
        public void setExtendedSituation(String extendedSituation) {
            // Null is allowed; it is written as bit 0x4 and reads back as null.
            this.extendedSituation = extendedSituation;
        }

        /**
         * localizedSituation storage
         */
        private String localizedSituation;

        /**
         * Get String value: localized situation.
         * @return String value
         */
        public String getLocalizedSituation() {
            return this.localizedSituation;
        }

        /**
         * Assign String value: localized situation.
         * @param localizedSituation String value
         */
        public void setLocalizedSituation(String localizedSituation) {
            // Null is allowed; it is written as bit 0x8 and reads back as null.
            this.localizedSituation = localizedSituation;
        }

        /**
         * monetaryContents storage
         */
        private List monetaryContents;

        /**
         * Get the size of the internal array 'monetaryContents'.
         * @return <code>int</code> with the size of the internal array 'monetaryContents'
         */
        public int getMonetaryContentsSize() {
            // Same lazy-list rules apply to monetaryContents; null and empty are indistinguishable
            // here.
            if (monetaryContents == null) {
                return 0;
            }
            return monetaryContents.size();
        }

        /**
         * Test whether a the internal array 'monetaryContents' is empty or not.
         * @return <code>boolean</code> with <code>true</code>
         *         if the internal array 'monetaryContents' is empty, otherwise <code>false</code>
         */
        public boolean isMonetaryContentsEmpty() {
            if (monetaryContents == null) {
                return true;
            }
            return monetaryContents.isEmpty();
        }

        /**
         * Removes all internal array member of 'monetaryContents'.
         * No exception if internal array 'monetaryContents' was empty or not initialized.
         */
        public void clearMonetaryContents() {
            if (monetaryContents == null) { return; }
            monetaryContents.clear();
        }

        /**
         * Indicates whether the specified value is in the internal array 'monetaryContents'.
         * If the internal array 'monetaryContents' was not initialized this method return <code>false</code>.
         * @param monetaryContent the element to be tested
         * @return <code>boolean</code> with <code>true</code>
         *         if the specified element is in the internal array 'monetaryContents',
         *         otherwise <code>false</code>
         * @see equals( Object)
         */
        public boolean containsMonetaryContent(FareNoteMonetaryContent monetaryContent) {
            if (monetaryContents == null) { return false; }
            return monetaryContents.contains(monetaryContent);
        }

        /**
         * Returns an iterator over the internal array 'monetaryContents' elements.
         * @return {@see java.util.Iterator} over the internal array 'monetaryContents'.
         *         If there is no internal array 'monetaryContents' then an empty <code>Iterator</code> will
         *         be returned.
         * @see java.util.Iterator
         */
        public Iterator getMonetaryContentsIterator() {
            if (monetaryContents == null) {
                return EmptyIterator.getInstance();
            }
            return monetaryContents.iterator();
        }

        /**
         * Appends the specified value to the end of the internal array 'monetaryContents'.
         * If the internal array 'monetaryContents' was not initialized, it is created first.
         * @param monetaryContent the element to be added.
         * @return <code>boolean</code> with <code>true</code> if the specified element was added.
         */
        public boolean addMonetaryContent(FareNoteMonetaryContent monetaryContent) {
            // The list is created here on first use; nulls and duplicates are stored as given.
            if (monetaryContents == null) {
                monetaryContents = new ArrayList();
            }
            return monetaryContents.add(monetaryContent);
        }

        /**
         * Removes a single instance of the specified value from the internal array 'monetaryContents'.
         * @param monetaryContent the element to be removed.
         * @return <code>boolean</code> with <code>true</code> If the specified element was removed.
         */
        public boolean removeMonetaryContent(FareNoteMonetaryContent monetaryContent) {
            if (monetaryContents == null) { return false; }
            return monetaryContents.remove(monetaryContent);
        }

        /**
         * Return the element at the specified index position within the internal array 'monetaryContents'.
         * @param index the index of the element to return.
         * @return monetaryContent the element at the specified index,
         *                               if there is an internal array 'monetaryContents' and index is
         *                               in the array bound.
         * @throws IndexOutOfBoundsException if the index is out of range
         *                                   ( <code>index &lt; 0 || index &gt;= getMonetaryContentsSize()</code> )
         */
        public FareNoteMonetaryContent getMonetaryContentAt(int index) {
            if (monetaryContents == null) {
                throw new IndexOutOfBoundsException();
            }
            return (FareNoteMonetaryContent) monetaryContents.get(index);
        }

        /**
         * Inserts the specified element at the specified position in the internal array 'monetaryContents'.
         * @param index  the index at which the specified element is to be inserted.
         * @param monetaryContent the element to be inserted.
         */
        public void addMonetaryContentAt(int index, FareNoteMonetaryContent monetaryContent) {
            if (monetaryContents == null) {
                // Inserting into a list that was never created is valid only at index 0.
                if (index != 0) {
                    throw new IndexOutOfBoundsException();
                }
                monetaryContents = new ArrayList();
            }
            monetaryContents.add(index, monetaryContent);
        }

        /**
         * Removes the element at the specified position in the internal array 'monetaryContents'.
         * @param index the index of the element to be removed.
         * @return monetaryContent - the value of the element to be removed
         * @throws IndexOutOfBoundsException - if the index is out of range
         *                                     ( <code>index &lt; 0 || index &gt;= getMonetaryContentsSize()</code> )
         */
        public FareNoteMonetaryContent removeMonetaryContentAt(int index) {
            if (monetaryContents == null) {
                throw new IndexOutOfBoundsException();
            }
            return (FareNoteMonetaryContent) monetaryContents.remove(index);
        }

        /**
         * Sort the collection 'monetaryContents' using by a
         * {@link java.util.Comparator#compare(Object, Object)} and
         * {@link java.util.List#get(int)}.
         * @param cmp Comparator
         * @see java.util.Comparator
         * @see java.util.Comparator#compare(Object, Object)
         */
        public void sortMonetaryContents(Comparator cmp) {
            if (monetaryContents == null) { return; }
            Collections.sort(monetaryContents, cmp);
        }

        /**
         * restrictionContents storage
         */
        private List restrictionContents;

        /**
         * Get the size of the internal array 'restrictionContents'.
         * @return <code>int</code> with the size of the internal array 'restrictionContents'
         */
        public int getRestrictionContentsSize() {
            // Same lazy-list rules apply to restrictionContents.
            if (restrictionContents == null) {
                return 0;
            }
            return restrictionContents.size();
        }

        /**
         * Test whether a the internal array 'restrictionContents' is empty or not.
         * @return <code>boolean</code> with <code>true</code>
         *         if the internal array 'restrictionContents' is empty, otherwise <code>false</code>
         */
        public boolean isRestrictionContentsEmpty() {
            if (restrictionContents == null) {
                return true;
            }
            return restrictionContents.isEmpty();
        }

        /**
         * Removes all internal array member of 'restrictionContents'.
         * No exception if internal array 'restrictionContents' was empty or not initialized.
         */
        public void clearRestrictionContents() {
            if (restrictionContents == null) { return; }
            restrictionContents.clear();
        }

        /**
         * Indicates whether the specified value is in the internal array 'restrictionContents'.
         * If the internal array 'restrictionContents' was not initialized this method return <code>false</code>.
         * @param restrictionContent the element to be tested
         * @return <code>boolean</code> with <code>true</code>
         *         if the specified element is in the internal array 'restrictionContents',
         *         otherwise <code>false</code>
         * @see equals( Object)
         */
        public boolean containsRestrictionContent(FareNoteRestrictionContent restrictionContent) {
            if (restrictionContents == null) { return false; }
            return restrictionContents.contains(restrictionContent);
        }

        /**
         * Returns an iterator over the internal array 'restrictionContents' elements.
         * @return {@see java.util.Iterator} over the internal array 'restrictionContents'.
         *         If there is no internal array 'restrictionContents' then an empty <code>Iterator</code> will
         *         be returned.
         * @see java.util.Iterator
         */
        public Iterator getRestrictionContentsIterator() {
            if (restrictionContents == null) {
                return EmptyIterator.getInstance();
            }
            return restrictionContents.iterator();
        }

        /**
         * Appends the specified value to the end of the internal array 'restrictionContents'.
         * If the internal array 'restrictionContents' was not initialized, it is created first.
         * @param restrictionContent the element to be added.
         * @return <code>boolean</code> with <code>true</code> if the specified element was added.
         */
        public boolean addRestrictionContent(FareNoteRestrictionContent restrictionContent) {
            // The first add creates the list; readExternal fills it the same way from a stream.
            if (restrictionContents == null) {
                restrictionContents = new ArrayList();
            }
            return restrictionContents.add(restrictionContent);
        }

        /**
         * Removes a single instance of the specified value from the internal array 'restrictionContents'.
         * @param restrictionContent the element to be removed.
         * @return <code>boolean</code> with <code>true</code> If the specified element was removed.
         */
        public boolean removeRestrictionContent(FareNoteRestrictionContent restrictionContent) {
            if (restrictionContents == null) { return false; }
            return restrictionContents.remove(restrictionContent);
        }

        /**
         * Return the element at the specified index position within the internal array 'restrictionContents'.
         * @param index the index of the element to return.
         * @return restrictionContent the element at the specified index,
         *                               if there is an internal array 'restrictionContents' and index is
         *                               in the array bound.
         * @throws IndexOutOfBoundsException if the index is out of range
         *                                   ( <code>index &lt; 0 || index &gt;= getRestrictionContentsSize()</code> )
         */
        public FareNoteRestrictionContent getRestrictionContentAt(int index) {
            if (restrictionContents == null) {
                throw new IndexOutOfBoundsException();
            }
            return (FareNoteRestrictionContent) restrictionContents.get(index);
        }

        /**
         * Inserts the specified element at the specified position in the internal array 'restrictionContents'.
         * @param index  the index at which the specified element is to be inserted.
         * @param restrictionContent the element to be inserted.
         */
        public void addRestrictionContentAt(int index, FareNoteRestrictionContent restrictionContent) {
            if (restrictionContents == null) {
                // Only index 0 is accepted before the list exists, as for an empty list.
                if (index != 0) {
                    throw new IndexOutOfBoundsException();
                }
                restrictionContents = new ArrayList();
            }
            restrictionContents.add(index, restrictionContent);
        }

        /**
         * Removes the element at the specified position in the internal array 'restrictionContents'.
         * @param index the index of the element to be removed.
         * @return restrictionContent - the value of the element to be removed
         * @throws IndexOutOfBoundsException - if the index is out of range
         *                                     ( <code>index &lt; 0 || index &gt;= getRestrictionContentsSize()</code> )
         */
        public FareNoteRestrictionContent removeRestrictionContentAt(int index) {
            if (restrictionContents == null) {
                throw new IndexOutOfBoundsException();
            }
            return (FareNoteRestrictionContent) restrictionContents.remove(index);
        }

        /**
         * Sort the collection 'restrictionContents' using by a
         * {@link java.util.Comparator#compare(Object, Object)} and
         * {@link java.util.List#get(int)}.
         * @param cmp Comparator
         * @see java.util.Comparator
         * @see java.util.Comparator#compare(Object, Object)
         */
        public void sortRestrictionContents(Comparator cmp) {
            if (restrictionContents == null) { return; }
            // A null comparator means natural ordering of the elements.
            Collections.sort(restrictionContents, cmp);
        }

        /**
         * situation storage
         */
        private AirFareNoteSituationEnum situation;

        /**
         * Get Enum value: air fare note situation.
         * @return Enum value
         */
        public AirFareNoteSituationEnum getSituation() {
            return this.situation;
        }

        /**
         * Assign Enum value: air fare note situation.
         * @param situation Enum value
         */
        public void setSituation(AirFareNoteSituationEnum situation) {
            // Null is allowed; it is written as bit 0x40 and reads back as null.
            this.situation = situation;
        }

        /**
         * <code>ComplexFareNoteContent</code> no-arg constructor.
         */
        public ComplexFareNoteContent() {
            // All four lists start null and are created on the first add, or by readExternal when
            // the stream holds them.
            super();
        }

        /**
         * ComplexFareNoteContent accept <code>Visitor</code> as callable object.
         * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
         */
        @Override
        public void accept(Visitor v) {
            // A null visitor is ignored rather than failing.
            if (v == null) { return; }
            // When visit returns false, this object's children are not visited.
            if (!v.visit(this)) { return; }
            visitChildren(v);
        }

        /**
         * Visit the children attributes which are <code>Visitable</code> aware.
         * @param v the visitor
         */
        @Override
        public void visitChildren(Visitor v) {
            // Order: superclass children first, then date, duration, monetary and restriction
            // contents, each list in its stored order. The string fields and situation are not
            // visited.
            super.visitChildren(v);
            if (dateAndTimeContents != null) {
                Iterator itDateAndTimeContents = dateAndTimeContents.iterator();
                while (itDateAndTimeContents.hasNext()) {
                    Visitable visitable = (FareNoteDateContent) itDateAndTimeContents.next();
                    // Null entries, which the add methods and readExternal can place in a list,
                    // are skipped.
                    if (visitable != null) {
                        visitable.accept(v);
                    }
                }
            }
            if (durationContents != null) {
                Iterator itDurationContents = durationContents.iterator();
                while (itDurationContents.hasNext()) {
                    Visitable visitable = (FareNoteDurationContent) itDurationContents.next();
                    if (visitable != null) {
                        visitable.accept(v);
                    }
                }
            }
            if (monetaryContents != null) {
                Iterator itMonetaryContents = monetaryContents.iterator();
                while (itMonetaryContents.hasNext()) {
                    Visitable visitable = (FareNoteMonetaryContent) itMonetaryContents.next();
                    if (visitable != null) {
                        visitable.accept(v);
                    }
                }
            }
            if (restrictionContents != null) {
                Iterator itRestrictionContents = restrictionContents.iterator();
                while (itRestrictionContents.hasNext()) {
                    Visitable visitable = (FareNoteRestrictionContent) itRestrictionContents.next();
                    if (visitable != null) {
                        visitable.accept(v);
                    }
                }
            }
        }

        /**
         * Clone this <code>ComplexFareNoteContent</code>.
         * @return cloned object.
         * @throws java.lang.CloneNotSupportedException if an exception occurs during the cloning process.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            // Each list is copied by calling clone on its runtime class through reflection,
            // because List itself declares no public clone. For ArrayList this is a shallow copy:
            // the copy gets its own list, but its elements are the same objects as in the
            // original.
            ComplexFareNoteContent copy = (ComplexFareNoteContent) super.clone();
            if (this.dateAndTimeContents != null) {
                try {
                    // Any failure, such as a list class without a public clone method, is thrown
                    // as CloneNotSupportedException with the original message.
                    copy.dateAndTimeContents = (List) this.dateAndTimeContents.getClass().getMethod("clone",
                            new Class[0]).invoke(this.dateAndTimeContents, (Object[]) null);
                } catch (Exception ex) { throw new CloneNotSupportedException(ex.getMessage()); }
            }
            if (this.durationContents != null) {
                try {
                    copy.durationContents = (List) this.durationContents.getClass().getMethod("clone",
                            new Class[0]).invoke(this.durationContents, (Object[]) null);
                } catch (Exception ex) { throw new CloneNotSupportedException(ex.getMessage()); }
            }
            if (this.monetaryContents != null) {
                try {
                    copy.monetaryContents = (List) this.monetaryContents.getClass().getMethod("clone",
                            new Class[0]).invoke(this.monetaryContents, (Object[]) null);
                } catch (Exception ex) { throw new CloneNotSupportedException(ex.getMessage()); }
            }
            if (this.restrictionContents != null) {
                try {
                    copy.restrictionContents = (List) this.restrictionContents.getClass().getMethod("clone",
                            new Class[0]).invoke(this.restrictionContents, (Object[]) null);
                } catch (Exception ex) { throw new CloneNotSupportedException(ex.getMessage()); }
            }
            // Enum constants are shared instances, so copying the reference is enough.
            copy.situation = this.situation;
            return copy;
        }

        /**
         * Compares the specified <code>ComplexFareNoteContent</code> to this ComplexFareNoteContent
         * for equality.
         * @param o Object to compare.
         * @return true if the object is the same as the obj
         *         argument; false otherwise.
         */
        @Override
        public boolean equals(Object o) {
            // The instanceof test already rejects null. It also admits subclasses of
            // ComplexFareNoteContent.
            if (o == null || !(o instanceof ComplexFareNoteContent)) { return false; }
            boolean eq = super.equals(o);
            ComplexFareNoteContent other = (ComplexFareNoteContent) o;
            // A null list and an empty list count as equal, so an object that never had an element
            // added equals one whose list was cleared. Non-empty lists compare element by element,
            // and order counts.
            if (dateAndTimeContents == null) {
                eq = eq && (other.dateAndTimeContents == null || other.dateAndTimeContents.isEmpty());
            } else if (other.dateAndTimeContents == null) {
                eq = eq && (dateAndTimeContents == null || dateAndTimeContents.isEmpty());
            } else {
                eq = eq && dateAndTimeContents.equals(other.dateAndTimeContents);
            }
            if (durationContents == null) {
                eq = eq && (other.durationContents == null || other.durationContents.isEmpty());
            } else if (other.durationContents == null) {
                eq = eq && (durationContents == null || durationContents.isEmpty());
            } else {
                eq = eq && durationContents.equals(other.durationContents);
            }
            // The strings and situation compare with equals, and null matches only null. An empty
            // string is not treated like null here.
            eq = eq && (extendedSituation == null ? other.extendedSituation == null : extendedSituation.equals(other.extendedSituation));
            eq = eq && (localizedSituation == null ? other.localizedSituation == null : localizedSituation.equals(other.localizedSituation));
            if (monetaryContents == null) {
                eq = eq && (other.monetaryContents == null || other.monetaryContents.isEmpty());
            } else if (other.monetaryContents == null) {
                eq = eq && (monetaryContents == null || monetaryContents.isEmpty());
            } else {
                eq = eq && monetaryContents.equals(other.monetaryContents);
            }
            if (restrictionContents == null) {
                eq = eq && (other.restrictionContents == null || other.restrictionContents.isEmpty());
            } else if (other.restrictionContents == null) {
                eq = eq && (restrictionContents == null || restrictionContents.isEmpty());
            } else {
                eq = eq && restrictionContents.equals(other.restrictionContents);
            }
            eq = eq && (situation == null ? other.situation == null : situation.equals(other.situation));
            return eq;
        }

        /**
         * Gets the hash code for this <code>ComplexFareNoteContent</code>.
         * @return the hash code of this ComplexFareNoteContent
         * @see #equals(Object)
         */
        @Override
        public int hashCode() {
            // Sum of field hashes. Null and empty lists both add 0, which keeps hashCode
            // consistent with equals treating them alike.
            int hc = super.hashCode();
            hc += dateAndTimeContents != null && !dateAndTimeContents.isEmpty() ? dateAndTimeContents.hashCode() : 0;
            hc += durationContents != null && !durationContents.isEmpty() ? durationContents.hashCode() : 0;
            hc += extendedSituation == null ? 0 : extendedSituation.hashCode();
            hc += localizedSituation == null ? 0 : localizedSituation.hashCode();
            hc += monetaryContents != null && !monetaryContents.isEmpty() ? monetaryContents.hashCode() : 0;
            hc += restrictionContents != null && !restrictionContents.isEmpty() ? restrictionContents.hashCode() : 0;
            hc += situation == null ? 0 : situation.hashCode();
            return hc;
        }

        /**
         * Reads the content of this object using an input stream from its external form.
         * @param in input stream in which the object is to be read.
         * @throws IOException - if an I/O error occurs
         * @throws ClassNotFoundException - If the class for an object being restored cannot be found.
         */
        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // Must mirror writeExternal: superclass state, then the flag byte, then each non-null
            // field in bit order.
            super.readExternal(in);
            byte[] nullOrNotNull = new byte[1];
            in.readFully(nullOrNotNull);
            // A clear bit means the list was present when written; its size and per-element
            // markers follow.
            if ((nullOrNotNull[0] & 0x1) == 0) {
                // An existing list is kept, so elements read here go after any it already holds.
                if (dateAndTimeContents == null) {
                    dateAndTimeContents = new ArrayList();
                }
                // A size of 0 or less leaves the list empty but non-null, because the loop does
                // not run.
                int dateAndTimeContentsLength = in.readInt();
                for (int i = 0; i < dateAndTimeContentsLength; i++) {
                    boolean b = in.readBoolean();
                    // A false marker restores a null entry at this position.
                    if (b) {
                        FareNoteDateContent dateAndTimeContent = (FareNoteDateContent) in.readObject();
                        dateAndTimeContents.add(dateAndTimeContent);
                    } else {
                        dateAndTimeContents.add(null);
                    }
                }
            } else {
                // A set bit sets the field to null even if the object held a list beforehand.
                dateAndTimeContents = null;
            }
            if ((nullOrNotNull[0] & 0x2) == 0) {
                if (durationContents == null) {
                    durationContents = new ArrayList();
                }
                int durationContentsLength = in.readInt();
                for (int i = 0; i < durationContentsLength; i++) {
                    boolean b = in.readBoolean();
                    if (b){
            			FareNoteDurationContent durationContent = (FareNoteDurationContent)in.readObject();
            			durationContents.add(durationContent);
                    } else {
                        durationContents.add(null);
                    }
                }
            } else {
                durationContents = null;
            }
            // Strings are read with readObject because writeExternal wrote them with writeObject,
            // not writeUTF.
            if ((nullOrNotNull[0] & 0x4) == 0){
            	extendedSituation = (String)in.readObject();
            } else {
                extendedSituation = null;
            }
            if ((nullOrNotNull[0] & 0x8) == 0){
            	localizedSituation = (String)in.readObject();
            } else {
                localizedSituation = null;
            }
            if ((nullOrNotNull[0] & 0x10) == 0) {
                if (monetaryContents == null) {
                    monetaryContents = new ArrayList();
                }
                int monetaryContentsLength = in.readInt();
                for (int i = 0; i < monetaryContentsLength; i++) {
                    boolean b = in.readBoolean();
                    if (b){
            			FareNoteMonetaryContent monetaryContent = (FareNoteMonetaryContent)in.readObject();
            			monetaryContents.add(monetaryContent);
                    } else {
                        monetaryContents.add(null);
                    }
                }
            } else {
                monetaryContents = null;
            }
            if ((nullOrNotNull[0] & 0x20) == 0) {
                if (restrictionContents == null) {
                    restrictionContents = new ArrayList();
                }
                int restrictionContentsLength = in.readInt();
                for (int i = 0; i < restrictionContentsLength; i++) {
                    boolean b = in.readBoolean();
                    if (b){
            			FareNoteRestrictionContent restrictionContent = (FareNoteRestrictionContent)in.readObject();
            			restrictionContents.add(restrictionContent);
                    } else {
                        restrictionContents.add(null);
                    }
                }
            } else {
                restrictionContents = null;
            }
            if ((nullOrNotNull[0] & 0x40) == 0){
                // The name read here must match a constant of AirFareNoteSituationEnum exactly.
                situation = AirFareNoteSituationEnum.valueOf(in.readUTF());
            } else {
                situation = null;
            }
        }

        /**
         * Writes the content of this object using an output stream in its external form.
         * @param out output stream in which the object is to be written.
         * @throws IOException - if an I/O error occurs
         */
        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            // Superclass state goes first; readExternal reads it first in the same way.
            super.writeExternal(out);
            // One flag byte covers all seven fields; a set bit means the field is null and nothing
            // more is written for it. Bits: 0x1 date, 0x2 duration, 0x4 extendedSituation, 0x8
            // localizedSituation, 0x10 monetary, 0x20 restriction, 0x40 situation. Example: only
            // the two strings null gives 0x04 | 0x08 = 0x0C.
            byte[] nullOrNotNull = new byte[1];
            if (dateAndTimeContents == null) {
                nullOrNotNull[0] |= 0x1;
            }
            if (durationContents == null) {
                nullOrNotNull[0] |= 0x2;
            }
            if (extendedSituation == null) {
                nullOrNotNull[0] |= 0x4;
            }
            if (localizedSituation == null) {
                nullOrNotNull[0] |= 0x8;
            }
            if (monetaryContents == null) {
                nullOrNotNull[0] |= 0x10;
            }
            if (restrictionContents == null) {
                nullOrNotNull[0] |= 0x20;
            }
            if (situation == null) {
                nullOrNotNull[0] |= 0x40;
            }
            // The flag byte goes out before any field data, and the field blocks follow in bit
            // order. readExternal reads in exactly this order, so both methods must change
            // together.
            out.write(nullOrNotNull);
            if (dateAndTimeContents != null) {
                // An empty list still writes size 0, so it reads back as an empty list rather than
                // null.
                out.writeInt(dateAndTimeContents.size());
                Iterator it = dateAndTimeContents.iterator();
                while (it.hasNext()) {
                   FareNoteDateContent dateAndTimeContent = (FareNoteDateContent) it.next();
                   // Each element is preceded by a presence marker, so null entries keep their
                   // position. Example: [a, null] writes size 2, true, a, false.
                   boolean b = dateAndTimeContent != null;
                   out.writeBoolean(b);
                   if (b){
                       out.writeObject(dateAndTimeContent);
                   }
                }
            }
            if (durationContents != null) {
                out.writeInt(durationContents.size());
                Iterator it = durationContents.iterator();
                while (it.hasNext()) {
                   FareNoteDurationContent durationContent = (FareNoteDurationContent) it.next();
                   boolean b = durationContent != null;
                   out.writeBoolean(b);
                   if (b){
                       out.writeObject(durationContent);
                   }
                }
            }
            if (extendedSituation != null){
                out.writeObject(extendedSituation);
            }
            if (localizedSituation != null){
                out.writeObject(localizedSituation);
            }
            if (monetaryContents != null) {
                out.writeInt(monetaryContents.size());
                Iterator it = monetaryContents.iterator();
                while (it.hasNext()) {
                   FareNoteMonetaryContent monetaryContent = (FareNoteMonetaryContent) it.next();
                   boolean b = monetaryContent != null;
                   out.writeBoolean(b);
                   if (b){
                       out.writeObject(monetaryContent);
                   }
                }
            }
            if (restrictionContents != null) {
                out.writeInt(restrictionContents.size());
                Iterator it = restrictionContents.iterator();
                while (it.hasNext()) {
                   FareNoteRestrictionContent restrictionContent = (FareNoteRestrictionContent) it.next();
                   boolean b = restrictionContent != null;
                   out.writeBoolean(b);
                   if (b){
                       out.writeObject(restrictionContent);
                   }
                }
            }
            if (situation != null){
                // Only the constant name is written, not its value, so reordering the enumeration
                // keeps old streams readable but renaming a constant does not.
                out.writeUTF(situation.name());
            }
        }
    }
