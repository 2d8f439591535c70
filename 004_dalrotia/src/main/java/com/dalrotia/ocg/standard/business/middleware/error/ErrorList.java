package com.dalrotia.ocg.standard.business.middleware.error;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * ErrorList is composed by error objects.
 * Typical usage is: obtain a ErrorList from parsing and others, analyse each element
 * and if they are fatal error then stop the processing of the request.
 */
public class ErrorList implements Serializable
{
    /**
     * Vector keeps insertion order, which getError and iteration follow.
     */
    private Vector m_vector = new Vector();

    /**
     * Add an error element to the vector.
     *
     * @param error The error Id
     * @param errorField the List<String> of entry to be flagged as in error
     */
    public void add(int error, List errorField){
        // Resolves to the Map/List constructor, so severity is ERROR and the override flag stays
        // true.
        Error theError = new Error(error,null, errorField);
        add(theError, true);
    }

    /**
     * Add an error element to the vector.
     *
     * @param error The error Id
     * @param errorField the List<String> of entry to be flagged as in error
     * @param discardDups is duplications allowed.
     */
    public void add(int error, List errorField, boolean discardDups) {
        // Merges into the first error with this id whatever its type. Without merging, equal
        // errors are still discarded because the fallback passes true.
        if (discardDups && isThere(error)) {
            Error theError = getError(error);
            theError.addListErrorField(errorField);
        } else {
            add(error, errorField);
        }
    }

    /**
     * Add an error element to the vector.
     *
     * @param error The error Id
     * @param errorField entry to be flagged as in error
     * @param discardDups is duplications allowed.
     */
    public void add(int error, String errorField, boolean discardDups) {
        if (discardDups && isThere(error)) {
            Error theError = getError(error);
            theError.addErrorField(errorField);
        } else {
            // The cast picks the Map/String overload over ambiguous ones.
            add(error, (Map) null, errorField, true);
        }
    }

    /**
     * Add an error element to the vector.
     *
     * @param error The error Id
     * @param errorType The error type.
     * @param errorField the List<String> of entry to be flagged as in error
     */
    public void add(int error, String errorType, List errorField){
        // An explicit type clears the override flag on the new error.
        Error theError = new Error(error, errorType, null, errorField);
        add(theError, true);
    }

    /**
     * Same as iterator(); the Vector iterator throws ConcurrentModificationException if the list
     * changes outside it.
     */
    public Iterator getErrorIterator(){
       return m_vector.iterator();
    }

    /**
     * Add an error element to the vector.
     *
     * @param errorId The error Id
     */
    public void add(int errorId){
        Error error = new Error(errorId);
        add(error, true);
    }

    /**
     * Add an error element to the vector.
     *
     * @param index the position to set.
     * @param errorNumber The error Id
     */
    public void add(int index, int errorNumber){
        // The index comes first; it must be in 0 to size, otherwise insertElementAt throws
        // ArrayIndexOutOfBoundsException.
        Error error = new Error(errorNumber);
        add(index, error, true);
    }

    /**
     * Add an error element to the vector.
     *
     * @param error The error Id
     * @param errorType The error type.
     */
    public void add(int error, String errorType){
        Error theError = new Error(error, errorType);
        add(theError, true);
    }

    /**
     * Add an error element to the vector.
     *
     * @param error The error Id
     * @param errorType The error type.
     * @param errorField entry to be flagged as in error
     */
    public void add(int error, String errorType, String errorField){
        List list = new ArrayList(1);
        list.add(errorField);
        Error theError = new Error(error, errorType,
                                   null,list);
        add(theError, true);
    }

    /**
     * add: Add an error element to the vector.
     *
     * @param error The error Id
     * @param paramDataMap The data to be associated to the error.
     * @param errorField the List of the errorField.
     */
    public void add(int error, Map paramDataMap, List errorField,
                    boolean discardDups){
        Error theError = new Error(error, paramDataMap, errorField);
        add(theError, discardDups);
    }

    /**
     * Add an error element to the vector.
     *
     * @param error The error Id
     * @param paramDataMap The data to be associated to the error.
     * @param errorField the string of the errorField.
     */
    public void add(int error, Map paramDataMap, String errorField,
                    boolean discardDups){
        List list = new ArrayList(1);
        list.add(errorField);
        Error theError = new Error(error, paramDataMap, list);
        add(theError, discardDups);
    }

    /**
     * Add an error element to the vector.
     *
     * @param error The error Id
     * @param errorType The error type.
     * @param paramDataMap The data to be associated to the error.
     * @param errorField the string of the errorField.
     */
    public void add(int error, String errorType, Map paramDataMap,
                    String errorField, boolean discardDups){
        List list = new ArrayList(1);
        list.add(errorField);
        Error theError = new Error(error, errorType, paramDataMap,
                                   list);
        add(theError, discardDups);
    }

    /**
     * Add an error element to the vector.
     *
     * @param error The error Id
     * @param errorType The error type.
     * @param paramDataMap The data to be associated to the error.
     * @param errorField the List of the errorField.
     */
    public void add(int error, String errorType, Map paramDataMap,
                    List errorField, boolean discardDups){
        Error theError = new Error(error, errorType, paramDataMap,
                                   errorField);
        add(theError, discardDups);
    }

    /**
     * Adds an error element to the vector.
     *
     * @param error
     */
    public void add(Error error, boolean discardDups){
        // The duplicate check uses Error.equals, which ignores type, so an error with the same id
        // and data but another severity is dropped.
        if (!discardDups || !isThere(error)){
            m_vector.addElement(error);
        }
    }

    /**
     * Adds an error element to the vector.
     *
     * @param index the position to set.
     * @param error the error object to set.
     * @param discardDups is duplications are allowed.
     */
    public void add(int index, Error error, boolean discardDups){
        if (!discardDups || !isThere(error)){
            m_vector.insertElementAt(error, index);
        }
    }

    public String toString(){
        return m_vector.toString();
    }

    /**
     * Tells if an equal error object is already in this vector.
     *
     * @param error The Error object to be checked for its existence in this vector.
     * @return boolean True if an equal error is present.
     */
    public boolean isThere(Error error){
        // Uses Error.equals, not identity.
        return(m_vector.contains(error));
    }

    /**
     * Tells if the error object is there. In fact, checks if one of the errors
     * is a specific error ID.
     *
     * @param error The error id to be checked for its existence in this vector.
     * @return boolean True if at least one error was added previously.
     */
    public boolean isThere(int error){
        for (Iterator i = m_vector.iterator(); i.hasNext();){
            Error e = (Error) i.next();
            if (e.getErrorId() == error){
                return true;
            }
        }
        return false;
    }

    /**
     * Tells if the error object is there. In fact, checks if one of the errors
     * is a specific error ID and type.
     *
     * @param error The error id to be checked for its existence in this vector.
     * @param errorType Error type.
     * @return boolean True if at least one error was added previously.
     */
    public boolean isThere(int error, String errorType){
        for (Iterator i = m_vector.iterator(); i.hasNext();){
            Error e = (Error) i.next();
            // Types compare ignoring case, so "e" matches ERROR.
            if ((e.getErrorId() == error) && e.getType().equalsIgnoreCase(errorType) ){
                return true;
            }
        }
        return false;
    }

    /**
         * Gets errors with ID error.
         */
    public Error getError(int error){
        // Returns the first match in insertion order, or null.
        for (Iterator i = m_vector.iterator(); i.hasNext();){
            Error e = (Error) i.next();

            if (e.getErrorId() == error){
                return e;
            }
        }
        return null;
    }

    /**
     * Gets errors with ID error and type errorType
     */
    public Error getError(int error, String errorType){
        for (Iterator i = m_vector.iterator(); i.hasNext();){
            Error e = (Error) i.next();
            if ((e.getErrorId() == error) && e.getType().equalsIgnoreCase(errorType) ){
                return e;
            }
        }
        return null;
    }

    /**
     * Tells if one of the errors is of a specific error type.
     *
     * @param errorType The error type to be checked for its existence in this vector.
     * @return boolean True if at least one error of this type is present.
     */
    public boolean isThere(String errorType){
        for (Iterator i = m_vector.iterator(); i.hasNext();){
            Error e = (Error) i.next();
            if (e.getType().equalsIgnoreCase(errorType)){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the current number of elements into this vector.
     *
     * @return int Current number of elements.
     */
    public int getElementCount(){
        return(m_vector.size());
    }

    /**
     * Removes a given object from the vector.
     *
     * @param error Object to be removed.
     */
    public void remove(Error error){
        // Removes only the first element equal to error.
        if (isThere(error)){
            m_vector.remove(error);
        }
    }

    /**
     * Removes all the error with a given id
     *
     * @param error
     */
    public void remove(int error){
        // Removing through the iterator avoids ConcurrentModificationException and removes every
        // match.
        for (Iterator i = m_vector.iterator(); i.hasNext();){
            Error e = (Error) i.next();
            if (e.getErrorId() == error){
                i.remove();
            }
        }
    }

    /**
     * Removes all the error with a given id and errorType
     *
     * @param error
     * @param errorType
     */
    public void remove(int error, String errorType){
        for (Iterator i = m_vector.iterator(); i.hasNext();){
            Error e = (Error) i.next();
            // Removes every match of both id and type, the type ignoring case.
            if ((e.getErrorId() == error) && e.getType().equalsIgnoreCase(errorType) ){
                i.remove();
            }
        }
    }

    public void clear(){
        m_vector.clear();
    }

    /**
     * Method getSpecificTypeErrorCount. Get the size of specific error type.
     *
     * @param errorType
     * @return int
     */
    public int getSpecificTypeErrorCount(String errorType){
        // Counts by type only, ignoring case.
        int iResult = 0;
        for (Iterator i = m_vector.iterator(); i.hasNext();){
            Error e = (Error) i.next();
            if (e.getType().equalsIgnoreCase(errorType)){
                iResult++;
            }
        }
        return iResult;
    }

    /**
     * Iterator
     *
     * @return Iterator
     */
    public Iterator iterator(){
        return m_vector.iterator();
    }
    
    /**
     * Shares the same Error instances, so later changes show in both lists. Passing this list with
     * discardDups false adds while iterating it and throws ConcurrentModificationException.
     */
    public void add(ErrorList errorList, boolean discardDups) {
            Iterator iter = errorList.iterator();
            while (iter.hasNext()) {
                Error error = (Error) iter.next();
                add(error, discardDups);
            }
    }
    
    /**
     * Returns true if errorList is empty
     *
     * @return boolean True if errorList is empty
     */
    public boolean isEmpty(){
        return m_vector.isEmpty();
    }
}
