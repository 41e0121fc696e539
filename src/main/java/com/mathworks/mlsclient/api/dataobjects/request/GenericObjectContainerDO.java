package com.mathworks.mlsclient.api.dataobjects.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.ui.DataObject;

/**
 * Holds objects in per-class lists keyed by a Class token. Within one class, objects come back in
 * insertion order, oldest first.
 */
@DataObject
public class GenericObjectContainerDO<TT> implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The consume methods remove a key once its list is empty. Since addObject always adds an
	 * entry, a present key maps to a non-empty list.
	 */
	private final Map<Class<?>, List<TT>> objects = new HashMap<Class<?>, List<TT>>();

	
    /**
     * The key is the class the caller passes, not the object's runtime class, so an object can be
     * filed under a supertype.
     */
    public <T> void addObject(final Class<T> clazz, final TT object) {
    	// Synchronize to protect against concurrent modification.
    	synchronized (objects) {    		
	        List<TT> list = null;
	        if (objects.get(clazz) == null) {
	            list = new ArrayList<TT>();
	            objects.put(clazz, list);
	        } else {
	            list = objects.get(clazz);
	        }
	        list.add(object);
    	}
    }
    
    /**
     * Add the list of objects, if the list is empty this function does nothing
     */
    public <T> void addObjects(Class<T> clazz, Collection<? extends TT> objects) {
    	for(TT object : objects) {
    		this.addObject(clazz, object);
    	}
    }

    /**
     * Remove and return the object with corresponding class clazz
     * Removes a single instance of the object if there are multiple
     */
    public <T> T getAndConsumeObject(final Class<T> clazz) {
        // Reads the oldest entry, then removes it. For a class with nothing stored, it returns
        // null and removes nothing.
        synchronized (objects) {
            final T obj = getObject(clazz);
            consumeObject(clazz);
            return obj;
        }
    }

    /**
     * Remove and return the list of objects with corresponding class clazz
     */
    public <T> List<T> getAndConsumeObjects(final Class<T> clazz) {
        synchronized (objects) {
            final List<T> objs = getObjects(clazz);
            consumeObjects(clazz);
            return objs;
        }
    }

    /**
     * Returns the object with corresponding class clazz
     */
    public <T> T getObject(final Class<T> clazz) {
        final List<TT> list = objects.get(clazz);
        // clazz.cast throws ClassCastException if an entry filed under clazz is not an instance of
        // it.
        return (list != null && list.size() > 0) ? clazz.cast(list.get(0)) : null;
    }

    /**
     * Returns the list of objects with corresponding class clazz
     * The returned list is not the same object as the one used by the GenericObjectContainerDO
     */
    public <T> List<T> getObjects(final Class<T> clazz) {
    	// Always returns a new list, empty when nothing is stored for clazz and never null.
    	final List<T> returnlist = new ArrayList<T>();
        final List<TT> list = objects.get(clazz);
        if (list != null && list.size() > 0) {
        	for(TT object : list) {
        		returnlist.add(clazz.cast(object));
        	}
        }
    	return returnlist;
    }

    /**
     * Removes a single object of the corresponding class clazz
     * If there are multiple instances of the class then only one instance is removed
     */
    public <T> void consumeObject(final Class<T> clazz) {
    	// Synchronize to protect against concurrent modification.
    	synchronized (objects) {
	        final List<TT> list = objects.get(clazz);
	        if (list != null) {
	            if (list.size() > 0) {
	                // Removes the oldest entry, which is the one getObject returns.
	                list.remove(0);
	            }
	            if (list.size() == 0) {
	                objects.remove(clazz);
	            }
	        }
    	}
    }
    
    /**
     * Removes all the objects of the corresponding class clazz
     */
    public <T> void consumeObjects(final Class<T> clazz) {
    	// Synchronize to protect against concurrent modification.
    	synchronized (objects) {
	        final List<TT> list = objects.get(clazz);
	        if (list != null) {
	            objects.remove(clazz);
	        }
    	}
    }
    
    /**
     * Returns all the objects that are contained in the GenericObjectContainerDO
     * The returned collection is not the same as the one used by the GenericObjectContainerDO
     */
    public Collection<TT> getAllObjects(){
    	Collection<TT> returncollection = new ArrayList<TT>();
    	synchronized (objects) {
	    	for(Collection<TT> objectlist: objects.values()){
	    		returncollection.addAll(objectlist);
	    	}
    	}
        return returncollection;
    }
    
    /**
     * Returns all the objects that are contained in the GenericObjectContainerDO
     * and removes them from the GenericObjectContainerDO
     */
    public Collection<TT> getAndConsumeAllObjects(){
		Collection<TT> returnCollection;
		// Synchronize to make sure retrieve and clear happens at once
		// so that if the new object is received half-way through, it won't be mistakenly cleared.
		synchronized (objects) {
			// getAllObjects runs under the same lock as the clear, so nothing another thread adds
			// in between is dropped.
			returnCollection = getAllObjects();
			objects.clear();			
		}
		return returnCollection;
    }
    
    /**
     * Adds the objects in the supplied collection to the GenericObjectContainerDO
     * operation is synchronized to minimise issues with retrieving objects at the same time
     */
    public void addAllObjects(Collection<TT> objectList){
    	synchronized (objects) {
			for(TT object: objectList){
				// Files each object under its runtime class. The lock taken again in addObject is
				// the same monitor, and Java monitors are reentrant, so this does not block
				// itself.
				addObject(object.getClass(), object);
			}
		}
    }
    
    
    /**
     * Tests whether two instances of GenericObjectContainerDOs are functionally the same.
     * Two objects are equal if the list of objects is equivalent and not necessarily in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null){
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        boolean bAreListsTheSame = true;
        Collection<TT> list1 = getAllObjects();
        Collection<TT> list2 = ((GenericObjectContainerDO)o).getAllObjects();
        // If items are mutually "contained" then they're the same.
        if ( !list1.containsAll(list2) || !list2.containsAll(list1)) {
        	bAreListsTheSame = false;
        } 
        return bAreListsTheSame;                        
    }

    /**
     * Must override hashcode for Java Class Equality / Assert to work correctly
     */
    @Override
    public int hashCode() {
        int hash = 511;
        hash = hash + (objects != null ? new HashSet<TT>(getAllObjects()).hashCode() : 0);
        return hash;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ClientobjectContainerDO");
        sb.append("{objects=");
        Collection<TT> allobjects = getAllObjects();
        for(TT object: allobjects){
        	sb.append(object.toString());
        	sb.append(",");
        }
        sb.append('}');
        return sb.toString();
    }
}
