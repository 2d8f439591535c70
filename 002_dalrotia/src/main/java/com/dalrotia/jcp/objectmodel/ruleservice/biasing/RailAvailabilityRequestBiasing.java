package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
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
 * RailAvailabilityRequestBiasing.
 *
 * <dl>
 * <dt>Functional Description</dt>
 * <dd><code>RailAvailabilityRequestBiasing</code> attributes.</dd>
 * </dl>
 */

public class RailAvailabilityRequestBiasing extends EntityImpl implements RequestBiasing {

    /** <code>arrivalTime</code>.*/
    private List arrivalTime;
    /** <code>classOfService</code>.*/
    private List classOfService;
    /** <code>departureTime</code>.*/
    private List departureTime;
    /** <code>excludedConnection</code>.*/
    private List excludedConnection;
    /** <code>maxConnections</code>.*/
    private List maxConnections;
    /** <code>operator</code>.*/
    private List operator;
    /** <code>seatDirection</code>.*/
    private List seatDirection;


    /**
     * Default Constructor.
     */
    public RailAvailabilityRequestBiasing() {
    }

    /**
     * Get the <code>arrivalTime</code> collection size.
     * 
     * @return int the size of the collection
     */
    public int getArrivalTimeSize() {
        // Every collection stays null until its first add or addAt. Size, isEmpty, contains,
        // clear, sort and the iterator treat null as an empty collection. The index-based get and
        // remove throw IndexOutOfBoundsException instead.
        if (arrivalTime == null) {
            return 0;
        }
        return arrivalTime.size();
    }

    /**
     * True if the <code>arrivalTime</code> collection is empty, false otherwise.
     * 
     * @return boolean
     */
    public boolean isArrivalTimeEmpty() {
        if (arrivalTime == null)
            return true;
        return arrivalTime.isEmpty();
    }

    /**
     * Clears <code>arrivalTime</code> collection.
     */
    public void clearArrivalTime() {
        // Clearing leaves an empty list, not null. equals and hashCode treat the two alike, but
        // writeExternal does not.
        if (arrivalTime == null)
            return;
        arrivalTime.clear();
    }

    /**
     * True if the collection <code>arrivalTime</code> contains <code>arrivalTime</code>, false otherwise.
     * 
     * @param arrivalTime
     * @return boolean
     */
    public boolean containsArrivalTime(DateBiasingParameter arrivalTime) {
        // Matching uses the elements' equals. A null argument matches a null element.
        if (this.arrivalTime == null)
            return false;
        return this.arrivalTime.contains(arrivalTime);
    }

    /**
     * Get the <code>arrivalTime</code> collection iterator.
     * 
     * @return Iterator
     */
    public Iterator getArrivalTimeIterator() {
        // When the collection is null this returns the shared EmptyIterator. Otherwise it returns
        // the list's own iterator, whose remove changes this collection and which fails fast if
        // the list is changed by other calls during iteration.
        if (arrivalTime == null)
            return EmptyIterator.getInstance();
        return arrivalTime.iterator();
    }

    /**
     * Adds <code>arrivalTime</code> to collection <code>arrivalTime</code>.
     * 
     * @param arrivalTime
     * @return boolean
     */
    public boolean addArrivalTime(DateBiasingParameter arrivalTime) {
        // The list is created on the first add. Null elements are accepted; visitChildren skips
        // them, while clone, equals and externalization keep them.
        if (this.arrivalTime == null)
            this.arrivalTime = new ArrayList();
        return this.arrivalTime.add(arrivalTime);
    }

    /**
     * Removes <code>arrivalTime</code> from collection <code>arrivalTime</code> (if the parameter is present).
     * 
     * @param arrivalTime
     * @return boolean
     */
    public boolean removeArrivalTime(DateBiasingParameter arrivalTime) {
        if (this.arrivalTime == null)
            return false;
        // Only the first element equal to the argument is removed. The result is false when there
        // is none.
        return this.arrivalTime.remove(arrivalTime);
    }

    /**
     * Returns <code>DateBiasingParameter</code> at index position <code>index</code>.
     * 
     * @param: index
     * @return DateBiasingParameter
     * @throws IndexOutOfBoundsException for null collection or if <code>index</code> is out of range
     */
    public DateBiasingParameter getArrivalTimeAt(int index) {
        // This exception carries no message. On an existing list, negative and too-large indexes
        // are rejected by the list itself.
        if (arrivalTime == null)
            throw new IndexOutOfBoundsException();
        return (DateBiasingParameter) arrivalTime.get(index);
    }

    /**
     * Adds <code>arrivalTime</code> at index position <code>index</code>.
     * 
     * @param index
     * @param arrivalTime
     * @throws IndexOutOfBoundsException for null collection with non-zero <code>index</code> or if <code>index</code> is greater than the collection size
     */
    public void addArrivalTimeAt(int index, DateBiasingParameter arrivalTime) {
        // On a null collection only index 0 is accepted; it creates the list and inserts the first
        // element. On an existing list the valid range is 0 to size inclusive, and size appends.
        if (this.arrivalTime == null) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            this.arrivalTime = new ArrayList();
        }
        this.arrivalTime.add(index, arrivalTime);
    }

    /**
     * Removes from the collection <code>arrivalTime</code> the element with index <code>index</code>.
     * 
     * @param: index
     * @return the <code>DateBiasingParameter</code> that was removed from the collection
     * @throws IndexOutOfBoundsException if index is out of range or if the collection is null
     */
    public DateBiasingParameter removeArrivalTimeAt(int index) {
        if (arrivalTime == null)
            throw new IndexOutOfBoundsException();
        return (DateBiasingParameter) arrivalTime.remove(index);
    }

    /**
     * Sorts the collection <code>arrivalTime</code> in the order induced by the specified <code>Comparator cmp</code>.
     * 
     * @param cmp
     */
    public void sortArrivalTime(Comparator cmp) {
        if (arrivalTime == null)
            return;
        // A null comparator sorts by natural ordering, which needs mutually Comparable elements
        // and fails on null elements. Equal elements keep their relative order.
        Collections.sort(arrivalTime, cmp);
    }

    /**
     * Get the <code>classOfService</code> collection size.
     * 
     * @return int the size of the collection
     */
    public int getClassOfServiceSize() {
        // classOfService follows the same lazy-null rules as arrivalTime, holding
        // StringBiasingParameter elements.
        if (classOfService == null) {
            return 0;
        }
        return classOfService.size();
    }

    /**
     * True if the <code>classOfService</code> collection is empty, false otherwise.
     * 
     * @return boolean
     */
    public boolean isClassOfServiceEmpty() {
        if (classOfService == null)
            return true;
        return classOfService.isEmpty();
    }

    /**
     * Clears <code>classOfService</code> collection.
     */
    public void clearClassOfService() {
        if (classOfService == null)
            return;
        classOfService.clear();
    }

    /**
     * True if the collection <code>classOfService</code> contains <code>classOfService</code>, false otherwise.
     * 
     * @param classOfService
     * @return boolean
     */
    public boolean containsClassOfService(StringBiasingParameter classOfService) {
        if (this.classOfService == null)
            return false;
        return this.classOfService.contains(classOfService);
    }

    /**
     * Get the <code>classOfService</code> collection iterator.
     * 
     * @return Iterator
     */
    public Iterator getClassOfServiceIterator() {
        if (classOfService == null)
            return EmptyIterator.getInstance();
        return classOfService.iterator();
    }

    /**
     * Adds <code>classOfService</code> to collection <code>classOfService</code>.
     * 
     * @param classOfService
     * @return boolean
     */
    public boolean addClassOfService(StringBiasingParameter classOfService) {
        if (this.classOfService == null)
            this.classOfService = new ArrayList();
        return this.classOfService.add(classOfService);
    }

    /**
     * Removes <code>classOfService</code> from collection <code>classOfService</code> (if the parameter is present).
     * 
     * @param classOfService
     * @return boolean
     */
    public boolean removeClassOfService(StringBiasingParameter classOfService) {
        if (this.classOfService == null)
            return false;
        return this.classOfService.remove(classOfService);
    }

    /**
     * Returns <code>StringBiasingParameter</code> at index position <code>index</code>.
     * 
     * @param: index
     * @return StringBiasingParameter
     * @throws IndexOutOfBoundsException for null collection or if <code>index</code> is out of range
     */
    public StringBiasingParameter getClassOfServiceAt(int index) {
        if (classOfService == null)
            throw new IndexOutOfBoundsException();
        return (StringBiasingParameter) classOfService.get(index);
    }

    /**
     * Adds <code>classOfService</code> at index position <code>index</code>.
     * 
     * @param index
     * @param classOfService
     * @throws IndexOutOfBoundsException for null collection with non-zero <code>index</code> or if <code>index</code> is greater than the collection size
     */
    public void addClassOfServiceAt(int index, StringBiasingParameter classOfService) {
        // As with arrivalTime, a null collection accepts only index 0.
        if (this.classOfService == null) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            this.classOfService = new ArrayList();
        }
        this.classOfService.add(index, classOfService);
    }

    /**
     * Removes from the collection <code>classOfService</code> the element with index <code>index</code>.
     * 
     * @param: index
     * @return the <code>StringBiasingParameter</code> that was removed from the collection
     * @throws IndexOutOfBoundsException if index is out of range or if the collection is null
     */
    public StringBiasingParameter removeClassOfServiceAt(int index) {
        if (classOfService == null)
            throw new IndexOutOfBoundsException();
        return (StringBiasingParameter) classOfService.remove(index);
    }

    /**
     * Sorts the collection <code>classOfService</code> in the order induced by the specified <code>Comparator cmp</code>.
     * 
     * @param cmp
     */
    public void sortClassOfService(Comparator cmp) {
        if (classOfService == null)
            return;
        Collections.sort(classOfService, cmp);
    }

    /**
     * Get the <code>departureTime</code> collection size.
     * 
     * @return int the size of the collection
     */
    public int getDepartureTimeSize() {
        // departureTime follows the same lazy-null rules, holding DateBiasingParameter elements.
        if (departureTime == null) {
            return 0;
        }
        return departureTime.size();
    }

    /**
     * True if the <code>departureTime</code> collection is empty, false otherwise.
     * 
     * @return boolean
     */
    public boolean isDepartureTimeEmpty() {
        if (departureTime == null)
            return true;
        return departureTime.isEmpty();
    }

    /**
     * Clears <code>departureTime</code> collection.
     */
    public void clearDepartureTime() {
        if (departureTime == null)
            return;
        departureTime.clear();
    }

    /**
     * True if the collection <code>departureTime</code> contains <code>departureTime</code>, false otherwise.
     * 
     * @param departureTime
     * @return boolean
     */
    public boolean containsDepartureTime(DateBiasingParameter departureTime) {
        if (this.departureTime == null)
            return false;
        return this.departureTime.contains(departureTime);
    }

    /**
     * Get the <code>departureTime</code> collection iterator.
     * 
     * @return Iterator
     */
    public Iterator getDepartureTimeIterator() {
        if (departureTime == null)
            return EmptyIterator.getInstance();
        return departureTime.iterator();
    }

    /**
     * Adds <code>departureTime</code> to collection <code>departureTime</code>.
     * 
     * @param departureTime
     * @return boolean
     */
    public boolean addDepartureTime(DateBiasingParameter departureTime) {
        if (this.departureTime == null)
            this.departureTime = new ArrayList();
        return this.departureTime.add(departureTime);
    }

    /**
     * Removes <code>departureTime</code> from collection <code>departureTime</code> (if the parameter is present).
     * 
     * @param departureTime
     * @return boolean
     */
    public boolean removeDepartureTime(DateBiasingParameter departureTime) {
        if (this.departureTime == null)
            return false;
        return this.departureTime.remove(departureTime);
    }

    /**
     * Returns <code>DateBiasingParameter</code> at index position <code>index</code>.
     * 
     * @param: index
     * @return DateBiasingParameter
     * @throws IndexOutOfBoundsException for null collection or if <code>index</code> is out of range
     */
    public DateBiasingParameter getDepartureTimeAt(int index) {
        if (departureTime == null)
            throw new IndexOutOfBoundsException();
        return (DateBiasingParameter) departureTime.get(index);
    }

    /**
     * Adds <code>departureTime</code> at index position <code>index</code>.
     * 
     * @param index
     * @param departureTime
     * @throws IndexOutOfBoundsException for null collection with non-zero <code>index</code> or if <code>index</code> is greater than the collection size
     */
    public void addDepartureTimeAt(int index, DateBiasingParameter departureTime) {
        // A null collection accepts only index 0.
        if (this.departureTime == null) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            this.departureTime = new ArrayList();
        }
        this.departureTime.add(index, departureTime);
    }

    /**
     * Removes from the collection <code>departureTime</code> the element with index <code>index</code>.
     * 
     * @param: index
     * @return the <code>DateBiasingParameter</code> that was removed from the collection
     * @throws IndexOutOfBoundsException if index is out of range or if the collection is null
     */
    public DateBiasingParameter removeDepartureTimeAt(int index) {
        if (departureTime == null)
            throw new IndexOutOfBoundsException();
        return (DateBiasingParameter) departureTime.remove(index);
    }

    /**
     * Sorts the collection <code>departureTime</code> in the order induced by the specified <code>Comparator cmp</code>.
     * 
     * @param cmp
     */
    public void sortDepartureTime(Comparator cmp) {
        if (departureTime == null)
            return;
        Collections.sort(departureTime, cmp);
    }

    /**
     * Get the <code>excludedConnection</code> collection size.
     * 
     * @return int the size of the collection
     */
    public int getExcludedConnectionSize() {
        // excludedConnection follows the same lazy-null rules, holding EntityBiasingParameter
        // elements.
        if (excludedConnection == null) {
            return 0;
        }
        return excludedConnection.size();
    }

    /**
     * True if the <code>excludedConnection</code> collection is empty, false otherwise.
     * 
     * @return boolean
     */
    public boolean isExcludedConnectionEmpty() {
        if (excludedConnection == null)
            return true;
        return excludedConnection.isEmpty();
    }

    /**
     * Clears <code>excludedConnection</code> collection.
     */
    public void clearExcludedConnection() {
        if (excludedConnection == null)
            return;
        excludedConnection.clear();
    }

    /**
     * True if the collection <code>excludedConnection</code> contains <code>excludedConnection</code>, false otherwise.
     * 
     * @param excludedConnection
     * @return boolean
     */
    public boolean containsExcludedConnection(EntityBiasingParameter excludedConnection) {
        if (this.excludedConnection == null)
            return false;
        return this.excludedConnection.contains(excludedConnection);
    }

    /**
     * Get the <code>excludedConnection</code> collection iterator.
     * 
     * @return Iterator
     */
    public Iterator getExcludedConnectionIterator() {
        if (excludedConnection == null)
            return EmptyIterator.getInstance();
        return excludedConnection.iterator();
    }

    /**
     * Adds <code>excludedConnection</code> to collection <code>excludedConnection</code>.
     * 
     * @param excludedConnection
     * @return boolean
     */
    public boolean addExcludedConnection(EntityBiasingParameter excludedConnection) {
        if (this.excludedConnection == null)
            this.excludedConnection = new ArrayList();
        return this.excludedConnection.add(excludedConnection);
    }

    /**
     * Removes <code>excludedConnection</code> from collection <code>excludedConnection</code> (if the parameter is present).
     * 
     * @param excludedConnection
     * @return boolean
     */
    public boolean removeExcludedConnection(EntityBiasingParameter excludedConnection) {
        if (this.excludedConnection == null)
            return false;
        return this.excludedConnection.remove(excludedConnection);
    }

    /**
     * Returns <code>EntityBiasingParameter</code> at index position <code>index</code>.
     * 
     * @param: index
     * @return EntityBiasingParameter
     * @throws IndexOutOfBoundsException for null collection or if <code>index</code> is out of range
     */
    public EntityBiasingParameter getExcludedConnectionAt(int index) {
        if (excludedConnection == null)
            throw new IndexOutOfBoundsException();
        return (EntityBiasingParameter) excludedConnection.get(index);
    }

    /**
     * Adds <code>excludedConnection</code> at index position <code>index</code>.
     * 
     * @param index
     * @param excludedConnection
     * @throws IndexOutOfBoundsException for null collection with non-zero <code>index</code> or if <code>index</code> is greater than the collection size
     */
    public void addExcludedConnectionAt(int index, EntityBiasingParameter excludedConnection) {
        // A null collection accepts only index 0.
        if (this.excludedConnection == null) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            this.excludedConnection = new ArrayList();
        }
        this.excludedConnection.add(index, excludedConnection);
    }

    /**
     * Removes from the collection <code>excludedConnection</code> the element with index <code>index</code>.
     * 
     * @param: index
     * @return the <code>EntityBiasingParameter</code> that was removed from the collection
     * @throws IndexOutOfBoundsException if index is out of range or if the collection is null
     */
    public EntityBiasingParameter removeExcludedConnectionAt(int index) {
        if (excludedConnection == null)
            throw new IndexOutOfBoundsException();
        return (EntityBiasingParameter) excludedConnection.remove(index);
    }

    /**
     * Sorts the collection <code>excludedConnection</code> in the order induced by the specified <code>Comparator cmp</code>.
     * 
     * @param cmp
     */
    public void sortExcludedConnection(Comparator cmp) {
        if (excludedConnection == null)
            return;
        Collections.sort(excludedConnection, cmp);
    }

    /**
     * Get the <code>maxConnections</code> collection size.
     * 
     * @return int the size of the collection
     */
    public int getMaxConnectionsSize() {
        // maxConnections follows the same lazy-null rules, holding IntegerBiasingParameter
        // elements. The element methods use the singular maxConnection while the field keeps the
        // plural.
        if (maxConnections == null) {
            return 0;
        }
        return maxConnections.size();
    }

    /**
     * True if the <code>maxConnections</code> collection is empty, false otherwise.
     * 
     * @return boolean
     */
    public boolean isMaxConnectionsEmpty() {
        if (maxConnections == null)
            return true;
        return maxConnections.isEmpty();
    }

    /**
     * Clears <code>maxConnections</code> collection.
     */
    public void clearMaxConnections() {
        if (maxConnections == null)
            return;
        maxConnections.clear();
    }

    /**
     * True if the collection <code>maxConnections</code> contains <code>maxConnection</code>, false otherwise.
     * 
     * @param maxConnection
     * @return boolean
     */
    public boolean containsMaxConnection(IntegerBiasingParameter maxConnection) {
        // The parameter does not shadow the field here, so the field is used without this.
        if (maxConnections == null)
            return false;
        return maxConnections.contains(maxConnection);
    }

    /**
     * Get the <code>maxConnections</code> collection iterator.
     * 
     * @return Iterator
     */
    public Iterator getMaxConnectionsIterator() {
        if (maxConnections == null)
            return EmptyIterator.getInstance();
        return maxConnections.iterator();
    }

    /**
     * Adds <code>maxConnection</code> to collection <code>maxConnections</code>.
     * 
     * @param maxConnection
     * @return boolean
     */
    public boolean addMaxConnection(IntegerBiasingParameter maxConnection) {
        if (maxConnections == null)
            maxConnections = new ArrayList();
        return maxConnections.add(maxConnection);
    }

    /**
     * Removes <code>maxConnection</code> from collection <code>maxConnections</code> (if the parameter is present).
     * 
     * @param maxConnection
     * @return boolean
     */
    public boolean removeMaxConnection(IntegerBiasingParameter maxConnection) {
        if (maxConnections == null)
            return false;
        return maxConnections.remove(maxConnection);
    }

    /**
     * Returns <code>IntegerBiasingParameter</code> at index position <code>index</code>.
     * 
     * @param: index
     * @return IntegerBiasingParameter
     * @throws IndexOutOfBoundsException for null collection or if <code>index</code> is out of range
     */
    public IntegerBiasingParameter getMaxConnectionAt(int index) {
        if (maxConnections == null)
            throw new IndexOutOfBoundsException();
        return (IntegerBiasingParameter) maxConnections.get(index);
    }

    /**
     * Adds <code>maxConnection</code> at index position <code>index</code>.
     * 
     * @param index
     * @param maxConnection
     * @throws IndexOutOfBoundsException for null collection with non-zero <code>index</code> or if <code>index</code> is greater than the collection size
     */
    public void addMaxConnectionAt(int index, IntegerBiasingParameter maxConnection) {
        // A null collection accepts only index 0.
        if (maxConnections == null) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            maxConnections = new ArrayList();
        }
        maxConnections.add(index, maxConnection);
    }

    /**
     * Removes from the collection <code>maxConnections</code> the element with index <code>index</code>.
     * 
     * @param: index
     * @return the <code>IntegerBiasingParameter</code> that was removed from the collection
     * @throws IndexOutOfBoundsException if index is out of range or if the collection is null
     */
    public IntegerBiasingParameter removeMaxConnectionAt(int index) {
        if (maxConnections == null)
            throw new IndexOutOfBoundsException();
        return (IntegerBiasingParameter) maxConnections.remove(index);
    }

    /**
     * Sorts the collection <code>maxConnections</code> in the order induced by the specified <code>Comparator cmp</code>.
     * 
     * @param cmp
     */
    public void sortMaxConnections(Comparator cmp) {
        if (maxConnections == null)
            return;
        Collections.sort(maxConnections, cmp);
    }

    /**
     * Get the <code>operator</code> collection size.
     * 
     * @return int the size of the collection
     */
    public int getOperatorSize() {
        // operator follows the same lazy-null rules, holding EntityBiasingParameter elements.
        if (operator == null) {
            return 0;
        }
        return operator.size();
    }

    /**
     * True if the <code>operator</code> collection is empty, false otherwise.
     * 
     * @return boolean
     */
    public boolean isOperatorEmpty() {
        if (operator == null)
            return true;
        return operator.isEmpty();
    }

    /**
     * Clears <code>operator</code> collection.
     */
    public void clearOperator() {
        if (operator == null)
            return;
        operator.clear();
    }

    /**
     * True if the collection <code>operator</code> contains <code>operator</code>, false otherwise.
     * 
     * @param operator
     * @return boolean
     */
    public boolean containsOperator(EntityBiasingParameter operator) {
        if (this.operator == null)
            return false;
        return this.operator.contains(operator);
    }

    /**
     * Get the <code>operator</code> collection iterator.
     * 
     * @return Iterator
     */
    public Iterator getOperatorIterator() {
        if (operator == null)
            return EmptyIterator.getInstance();
        return operator.iterator();
    }

    /**
     * Adds <code>operator</code> to collection <code>operator</code>.
     * 
     * @param operator
     * @return boolean
     */
    public boolean addOperator(EntityBiasingParameter operator) {
        if (this.operator == null)
            this.operator = new ArrayList();
        return this.operator.add(operator);
    }

    /**
     * Removes <code>operator</code> from collection <code>operator</code> (if the parameter is present).
     * 
     * @param operator
     * @return boolean
     */
    public boolean removeOperator(EntityBiasingParameter operator) {
        if (this.operator == null)
            return false;
        return this.operator.remove(operator);
    }

    /**
     * Returns <code>EntityBiasingParameter</code> at index position <code>index</code>.
     * 
     * @param: index
     * @return EntityBiasingParameter
     * @throws IndexOutOfBoundsException for null collection or if <code>index</code> is out of range
     */
    public EntityBiasingParameter getOperatorAt(int index) {
        if (operator == null)
            throw new IndexOutOfBoundsException();
        return (EntityBiasingParameter) operator.get(index);
    }

    /**
     * Adds <code>operator</code> at index position <code>index</code>.
     * 
     * @param index
     * @param operator
     * @throws IndexOutOfBoundsException for null collection with non-zero <code>index</code> or if <code>index</code> is greater than the collection size
     */
    public void addOperatorAt(int index, EntityBiasingParameter operator) {
        // A null collection accepts only index 0.
        if (this.operator == null) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            this.operator = new ArrayList();
        }
        this.operator.add(index, operator);
    }

    /**
     * Removes from the collection <code>operator</code> the element with index <code>index</code>.
     * 
     * @param: index
     * @return the <code>EntityBiasingParameter</code> that was removed from the collection
     * @throws IndexOutOfBoundsException if index is out of range or if the collection is null
     */
    public EntityBiasingParameter removeOperatorAt(int index) {
        if (operator == null)
            throw new IndexOutOfBoundsException();
        return (EntityBiasingParameter) operator.remove(index);
    }

    /**
     * Sorts the collection <code>operator</code> in the order induced by the specified <code>Comparator cmp</code>.
     * 
     * @param cmp
     */
    public void sortOperator(Comparator cmp) {
        if (operator == null)
            return;
        Collections.sort(operator, cmp);
    }

    /**
     * Get the <code>seatDirection</code> collection size.
     * 
     * @return int the size of the collection
     */
    public int getSeatDirectionSize() {
        // seatDirection follows the same lazy-null rules, holding EntityBiasingParameter elements.
        if (seatDirection == null) {
            return 0;
        }
        return seatDirection.size();
    }

    /**
     * True if the <code>seatDirection</code> collection is empty, false otherwise.
     * 
     * @return boolean
     */
    public boolean isSeatDirectionEmpty() {
        if (seatDirection == null)
            return true;
        return seatDirection.isEmpty();
    }

    /**
     * Clears <code>seatDirection</code> collection.
     */
    public void clearSeatDirection() {
        if (seatDirection == null)
            return;
        seatDirection.clear();
    }

    /**
     * True if the collection <code>seatDirection</code> contains <code>seatDirection</code>, false otherwise.
     * 
     * @param seatDirection
     * @return boolean
     */
    public boolean containsSeatDirection(EntityBiasingParameter seatDirection) {
        if (this.seatDirection == null)
            return false;
        return this.seatDirection.contains(seatDirection);
    }

    /**
     * Get the <code>seatDirection</code> collection iterator.
     * 
     * @return Iterator
     */
    public Iterator getSeatDirectionIterator() {
        if (seatDirection == null)
            return EmptyIterator.getInstance();
        return seatDirection.iterator();
    }

    /**
     * Adds <code>seatDirection</code> to collection <code>seatDirection</code>.
     * 
     * @param seatDirection
     * @return boolean
     */
    public boolean addSeatDirection(EntityBiasingParameter seatDirection) {
        if (this.seatDirection == null)
            this.seatDirection = new ArrayList();
        return this.seatDirection.add(seatDirection);
    }

    /**
     * Removes <code>seatDirection</code> from collection <code>seatDirection</code> (if the parameter is present).
     * 
     * @param seatDirection
     * @return boolean
     */
    public boolean removeSeatDirection(EntityBiasingParameter seatDirection) {
        if (this.seatDirection == null)
            return false;
        return this.seatDirection.remove(seatDirection);
    }

    /**
     * Returns <code>EntityBiasingParameter</code> at index position <code>index</code>.
     * 
     * @param: index
     * @return EntityBiasingParameter
     * @throws IndexOutOfBoundsException for null collection or if <code>index</code> is out of range
     */
    public EntityBiasingParameter getSeatDirectionAt(int index) {
        if (seatDirection == null)
            throw new IndexOutOfBoundsException();
        return (EntityBiasingParameter) seatDirection.get(index);
    }

    /**
     * Adds <code>seatDirection</code> at index position <code>index</code>.
     * 
     * @param index
     * @param seatDirection
     * @throws IndexOutOfBoundsException for null collection with non-zero <code>index</code> or if <code>index</code> is greater than the collection size
     */
    public void addSeatDirectionAt(int index, EntityBiasingParameter seatDirection) {
        // A null collection accepts only index 0.
        if (this.seatDirection == null) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            this.seatDirection = new ArrayList();
        }
        this.seatDirection.add(index, seatDirection);
    }

    /**
     * Removes from the collection <code>seatDirection</code> the element with index <code>index</code>.
     * 
     * @param: index
     * @return the <code>EntityBiasingParameter</code> that was removed from the collection
     * @throws IndexOutOfBoundsException if index is out of range or if the collection is null
     */
    public EntityBiasingParameter removeSeatDirectionAt(int index) {
        if (seatDirection == null)
            throw new IndexOutOfBoundsException();
        return (EntityBiasingParameter) seatDirection.remove(index);
    }

    /**
     * Sorts the collection <code>seatDirection</code> in the order induced by the specified <code>Comparator cmp</code>.
     * 
     * @param cmp
     */
    public void sortSeatDirection(Comparator cmp) {
        if (seatDirection == null)
            return;
        Collections.sort(seatDirection, cmp);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        // A null visitor is ignored. When visit returns false, the children of this object are not
        // visited.
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    /**
     * Visit the children of this object.
     * 
     * @param visitor
     */
    public void visitChildren(Visitor visitor) {
        // Superclass children are visited first, then each collection in field order. A null
        // collection is skipped as a whole, and null elements are skipped one by one.
        super.visitChildren(visitor);
        if (arrivalTime != null) {
            Iterator itArrivalTime = arrivalTime.iterator();
            while (itArrivalTime.hasNext()) {
                // The cast throws ClassCastException if an element of another type is in the raw
                // list.
                Visitable visitable = (DateBiasingParameter) itArrivalTime.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }

        if (classOfService != null) {
            Iterator itClassOfService = classOfService.iterator();
            while (itClassOfService.hasNext()) {
                Visitable visitable = (StringBiasingParameter) itClassOfService.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }

        if (departureTime != null) {
            Iterator itDepartureTime = departureTime.iterator();
            while (itDepartureTime.hasNext()) {
                Visitable visitable = (DateBiasingParameter) itDepartureTime.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }

        if (excludedConnection != null) {
            Iterator itExcludedConnection = excludedConnection.iterator();
            while (itExcludedConnection.hasNext()) {
                Visitable visitable = (EntityBiasingParameter) itExcludedConnection.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }

        if (maxConnections != null) {
            Iterator itMaxConnections = maxConnections.iterator();
            while (itMaxConnections.hasNext()) {
                Visitable visitable = (IntegerBiasingParameter) itMaxConnections.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }

        if (operator != null) {
            Iterator itOperator = operator.iterator();
            while (itOperator.hasNext()) {
                Visitable visitable = (EntityBiasingParameter) itOperator.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }

        if (seatDirection != null) {
            Iterator itSeatDirection = seatDirection.iterator();
            while (itSeatDirection.hasNext()) {
                Visitable visitable = (EntityBiasingParameter) itSeatDirection.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * Clone this object: each collection is copied through its own
     * <code>clone</code> method; the elements themselves are shared.
     * 
     * @return Object
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the list references. Without the reassignments below, the copy and
        // this object would share, and change, the same lists.
        RailAvailabilityRequestBiasing copy = (RailAvailabilityRequestBiasing) super.clone();
        if (arrivalTime != null) {
            try {
                // List declares no public clone, so clone is found and invoked by reflection on
                // the runtime class. For ArrayList this yields a new list holding the same
                // elements. Any reflection failure, including a list class with no public clone,
                // becomes CloneNotSupportedException carrying only the cause's message.
                copy.arrivalTime = (List) arrivalTime.getClass().getMethod("clone").invoke(arrivalTime);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        // A null collection is left null in the copy, which keeps null and empty distinct for
        // writeExternal.
        if (classOfService != null) {
            try {
                copy.classOfService = (List) classOfService.getClass().getMethod("clone").invoke(classOfService);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        if (departureTime != null) {
            try {
                copy.departureTime = (List) departureTime.getClass().getMethod("clone").invoke(departureTime);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        if (excludedConnection != null) {
            try {
                copy.excludedConnection = (List) excludedConnection.getClass().getMethod("clone").invoke(excludedConnection);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        if (maxConnections != null) {
            try {
                copy.maxConnections = (List) maxConnections.getClass().getMethod("clone").invoke(maxConnections);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        if (operator != null) {
            try {
                copy.operator = (List) operator.getClass().getMethod("clone").invoke(operator);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        if (seatDirection != null) {
            try {
                copy.seatDirection = (List) seatDirection.getClass().getMethod("clone").invoke(seatDirection);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Returns true if this object is equal to the object specified by <code>object</code>.
     * A null collection is considered equal to an empty one.
     * 
     * @param object
     * @return boolean
     */
    public boolean equals(Object object) {
        // The instanceof test also rejects null, and it accepts subclasses.
        if (object == null || !(object instanceof RailAvailabilityRequestBiasing))
            return false;
        // eq accumulates over all seven collections and is never set back to true, so one mismatch
        // makes the result false.
        boolean eq = true;
        RailAvailabilityRequestBiasing other = (RailAvailabilityRequestBiasing) object;

        // A null collection equals a null or empty one on the other side. Two non-null lists
        // compare with List.equals, element by element and in order, with null elements allowed.
        // An empty list on one side and a null on the other therefore compare equal.
        if (arrivalTime == null) {
            eq = eq && (other.arrivalTime == null || other.arrivalTime.isEmpty());
        } else if (other.arrivalTime == null) {
            eq = eq && (arrivalTime == null || arrivalTime.isEmpty());
        } else {
            eq = eq && arrivalTime.equals(other.arrivalTime);
        }

        if (classOfService == null) {
            eq = eq && (other.classOfService == null || other.classOfService.isEmpty());
        } else if (other.classOfService == null) {
            eq = eq && (classOfService == null || classOfService.isEmpty());
        } else {
            eq = eq && classOfService.equals(other.classOfService);
        }

        if (departureTime == null) {
            eq = eq && (other.departureTime == null || other.departureTime.isEmpty());
        } else if (other.departureTime == null) {
            eq = eq && (departureTime == null || departureTime.isEmpty());
        } else {
            eq = eq && departureTime.equals(other.departureTime);
        }

        if (excludedConnection == null) {
            eq = eq && (other.excludedConnection == null || other.excludedConnection.isEmpty());
        } else if (other.excludedConnection == null) {
            eq = eq && (excludedConnection == null || excludedConnection.isEmpty());
        } else {
            eq = eq && excludedConnection.equals(other.excludedConnection);
        }

        if (maxConnections == null) {
            eq = eq && (other.maxConnections == null || other.maxConnections.isEmpty());
        } else if (other.maxConnections == null) {
            eq = eq && (maxConnections == null || maxConnections.isEmpty());
        } else {
            eq = eq && maxConnections.equals(other.maxConnections);
        }

        if (operator == null) {
            eq = eq && (other.operator == null || other.operator.isEmpty());
        } else if (other.operator == null) {
            eq = eq && (operator == null || operator.isEmpty());
        } else {
            eq = eq && operator.equals(other.operator);
        }

        if (seatDirection == null) {
            eq = eq && (other.seatDirection == null || other.seatDirection.isEmpty());
        } else if (other.seatDirection == null) {
            eq = eq && (seatDirection == null || seatDirection.isEmpty());
        } else {
            eq = eq && seatDirection.equals(other.seatDirection);
        }
        return eq;
    }

    /**
     * Returns a hash code for this object.
     * 
     * @return int
     */
    public int hashCode() {
        // This matches equals: a null and an empty collection both contribute 0. The isEmpty test
        // is needed because List.hashCode of an empty list is 1, not 0, so without it a null and
        // an empty list would be equal but hash differently. With every collection null or empty
        // the result is 314159. Fields are summed, so int overflow wraps silently, and two fields
        // with swapped contents give the same hash.
        int hc = 314159;
        hc += (arrivalTime != null && !arrivalTime.isEmpty()) ? arrivalTime.hashCode() : 0;
        hc += (classOfService != null && !classOfService.isEmpty()) ? classOfService.hashCode() : 0;
        hc += (departureTime != null && !departureTime.isEmpty()) ? departureTime.hashCode() : 0;
        hc += (excludedConnection != null && !excludedConnection.isEmpty()) ? excludedConnection.hashCode() : 0;
        hc += (maxConnections != null && !maxConnections.isEmpty()) ? maxConnections.hashCode() : 0;
        hc += (operator != null && !operator.isEmpty()) ? operator.hashCode() : 0;
        hc += (seatDirection != null && !seatDirection.isEmpty()) ? seatDirection.hashCode() : 0;
        return hc;
    }


    // Externalizable interface
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        // one bit per collection: set when the collection was null
        byte nullOrNotNull[] = new byte[1];
        // readFully blocks until the single header byte is available, and throws EOFException if
        // the stream ends first.
        in.readFully(nullOrNotNull);

        // A clear bit means this collection was written and its section comes next. Sections are
        // read in the order writeExternal wrote them, or every later section would be read from
        // the wrong position.
        if ((nullOrNotNull[0] & 0x0001) == 0) {
            // A list already held is kept and the read elements are appended to it. A freshly
            // constructed object has null lists and gets a new one here.
            if (this.arrivalTime == null)
                this.arrivalTime = new ArrayList();

            // The count was written from size(). A negative value gives no iterations and leaves
            // an empty list.
            int arrivalTimeLength = in.readInt();
            for (int i = 0; i < arrivalTimeLength; i++) {
                // A false flag stands for a null element, which is added as a null entry so
                // positions match the written list.
                boolean b = in.readBoolean();
                if (b) {
                    // The cast throws ClassCastException if the stream holds another type in this
                    // section.
                    DateBiasingParameter arrivalTime = (DateBiasingParameter) in.readObject();
                    this.arrivalTime.add(arrivalTime);
                } else {
                    this.arrivalTime.add(null);
                }
            }
        } else {
            // A set bit means the collection was null when written, so any list already held is
            // dropped.
            this.arrivalTime = null;
        }

        // Mask 0x02: classOfService, read second because it is written second.
        if ((nullOrNotNull[0] & 0x0002) == 0) {
            if (this.classOfService == null)
                this.classOfService = new ArrayList();

            int classOfServiceLength = in.readInt();
            for (int i = 0; i < classOfServiceLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    StringBiasingParameter classOfService = (StringBiasingParameter) in.readObject();
                    this.classOfService.add(classOfService);
                } else {
                    this.classOfService.add(null);
                }
            }
        } else {
            this.classOfService = null;
        }

        // Mask 0x04: departureTime.
        if ((nullOrNotNull[0] & 0x0004) == 0) {
            if (this.departureTime == null)
                this.departureTime = new ArrayList();

            int departureTimeLength = in.readInt();
            for (int i = 0; i < departureTimeLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    DateBiasingParameter departureTime = (DateBiasingParameter) in.readObject();
                    this.departureTime.add(departureTime);
                } else {
                    this.departureTime.add(null);
                }
            }
        } else {
            this.departureTime = null;
        }

        // Mask 0x08: excludedConnection.
        if ((nullOrNotNull[0] & 0x0008) == 0) {
            if (this.excludedConnection == null)
                this.excludedConnection = new ArrayList();

            int excludedConnectionLength = in.readInt();
            for (int i = 0; i < excludedConnectionLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    EntityBiasingParameter excludedConnection = (EntityBiasingParameter) in.readObject();
                    this.excludedConnection.add(excludedConnection);
                } else {
                    this.excludedConnection.add(null);
                }
            }
        } else {
            this.excludedConnection = null;
        }

        // Mask 0x10: maxConnections.
        if ((nullOrNotNull[0] & 0x0010) == 0) {
            if (this.maxConnections == null)
                this.maxConnections = new ArrayList();

            int maxConnectionsLength = in.readInt();
            for (int i = 0; i < maxConnectionsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    IntegerBiasingParameter maxConnection = (IntegerBiasingParameter) in.readObject();
                    this.maxConnections.add(maxConnection);
                } else {
                    this.maxConnections.add(null);
                }
            }
        } else {
            this.maxConnections = null;
        }

        // Mask 0x20: operator.
        if ((nullOrNotNull[0] & 0x0020) == 0) {
            if (this.operator == null)
                this.operator = new ArrayList();

            int operatorLength = in.readInt();
            for (int i = 0; i < operatorLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    EntityBiasingParameter operator = (EntityBiasingParameter) in.readObject();
                    this.operator.add(operator);
                } else {
                    this.operator.add(null);
                }
            }
        } else {
            this.operator = null;
        }

        // Mask 0x40: seatDirection, the last section in the stream.
        if ((nullOrNotNull[0] & 0x0040) == 0) {
            if (this.seatDirection == null)
                this.seatDirection = new ArrayList();

            int seatDirectionLength = in.readInt();
            for (int i = 0; i < seatDirectionLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    EntityBiasingParameter seatDirection = (EntityBiasingParameter) in.readObject();
                    this.seatDirection.add(seatDirection);
                } else {
                    this.seatDirection.add(null);
                }
            }
        } else {
            this.seatDirection = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {

        // Header byte with one bit per collection, set when that collection is null. The masks
        // follow field order: arrivalTime 0x01, classOfService 0x02, departureTime 0x04,
        // excludedConnection 0x08, maxConnections 0x10, operator 0x20, seatDirection 0x40.
        // readExternal tests the same masks, so a changed mask or field order must be changed in
        // both methods. Seven bits are in use, and only 0x80 is left in this byte.
        byte[] nullOrNotNull = new byte[1];
        if (this.arrivalTime == null)
            nullOrNotNull[0] |= 0x0001;
        if (this.classOfService == null)
            nullOrNotNull[0] |= 0x0002;
        if (this.departureTime == null)
            nullOrNotNull[0] |= 0x0004;
        if (this.excludedConnection == null)
            nullOrNotNull[0] |= 0x0008;
        if (this.maxConnections == null)
            nullOrNotNull[0] |= 0x0010;
        if (this.operator == null)
            nullOrNotNull[0] |= 0x0020;
        if (this.seatDirection == null)
            nullOrNotNull[0] |= 0x0040;
        // The header is written before any collection section so the reader knows which sections
        // follow. For example, if only operator is non-null, every bit except 0x20 is set, giving
        // 0x5F.
        out.write(nullOrNotNull);

        // Each non-null collection writes its size, then a boolean presence flag per element, then
        // the object itself only when the flag is true. A null collection writes nothing beyond
        // its header bit, while an empty list writes a size of 0. Null and empty therefore stay
        // distinct across a round trip, even though equals treats them alike. For example, [a,
        // null] writes 2, true, a, false.
        if (this.arrivalTime != null) {
            out.writeInt(this.arrivalTime.size());
            Iterator it = this.arrivalTime.iterator();
            while (it.hasNext()) {
                DateBiasingParameter arrivalTime = (DateBiasingParameter) it.next();
                // A null element is recorded as a false flag with no object, so the element count
                // and the indexes match on the reading side.
                boolean b = arrivalTime != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(arrivalTime);
            }
        }

        // Sections must follow the same order as the header bits and the reads in readExternal.
        // Each section after the first is located only by having read the ones before it.
        if (this.classOfService != null) {
            out.writeInt(this.classOfService.size());
            Iterator it = this.classOfService.iterator();
            while (it.hasNext()) {
                StringBiasingParameter classOfService = (StringBiasingParameter) it.next();
                boolean b = classOfService != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(classOfService);
            }
        }

        if (this.departureTime != null) {
            out.writeInt(this.departureTime.size());
            Iterator it = this.departureTime.iterator();
            while (it.hasNext()) {
                DateBiasingParameter departureTime = (DateBiasingParameter) it.next();
                boolean b = departureTime != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(departureTime);
            }
        }

        if (this.excludedConnection != null) {
            out.writeInt(this.excludedConnection.size());
            Iterator it = this.excludedConnection.iterator();
            while (it.hasNext()) {
                EntityBiasingParameter excludedConnection = (EntityBiasingParameter) it.next();
                boolean b = excludedConnection != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(excludedConnection);
            }
        }

        if (this.maxConnections != null) {
            out.writeInt(this.maxConnections.size());
            Iterator it = this.maxConnections.iterator();
            while (it.hasNext()) {
                IntegerBiasingParameter maxConnection = (IntegerBiasingParameter) it.next();
                boolean b = maxConnection != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(maxConnection);
            }
        }

        if (this.operator != null) {
            out.writeInt(this.operator.size());
            Iterator it = this.operator.iterator();
            while (it.hasNext()) {
                EntityBiasingParameter operator = (EntityBiasingParameter) it.next();
                boolean b = operator != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(operator);
            }
        }

        if (this.seatDirection != null) {
            out.writeInt(this.seatDirection.size());
            Iterator it = this.seatDirection.iterator();
            while (it.hasNext()) {
                EntityBiasingParameter seatDirection = (EntityBiasingParameter) it.next();
                boolean b = seatDirection != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(seatDirection);
            }
        }
    }
}
