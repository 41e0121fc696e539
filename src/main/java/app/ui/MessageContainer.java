/*
 * Groups Identifiable messages into per-class FIFO lists keyed by a Class object, so callers can
 * peek at or take the oldest message of one kind, or all of them. add, take, takeAll and discard
 * hold the map's monitor. take runs peek and discard inside that lock, so the read and the removal
 * happen together. Every list left in the map is non-empty, because discard and takeAll drop a key
 * once its list would empty.
 */
package app.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@DataObject
public class MessageContainer implements Serializable
{
    private final Map<Class<?>, List<Identifiable>> messagesByType;
    
    public MessageContainer() {
        this.messagesByType = new HashMap<Class<?>, List<Identifiable>>();
    }
    
    /**
     * The Class key is not checked against the message. Callers must add instances of clazz, or a
     * later peek with that class throws ClassCastException.
     */
    public final <T> void add(final Class<T> clazz, final Identifiable identifiable) {
        synchronized (this.messagesByType) {
            List<Identifiable> list;
            if (this.messagesByType.get(clazz) == null) {
                list = new ArrayList<Identifiable>();
                this.messagesByType.put(clazz, list);
            }
            else {
                list = this.messagesByType.get(clazz);
            }
            list.add(identifiable);
        }
    }
    
    public final <T> void addAll(final Class<T> clazz, final Collection<? extends Identifiable> collection) {
        final Iterator<? extends Identifiable> iterator = collection.iterator();
        while (iterator.hasNext()) {
            this.add(clazz, (Identifiable)iterator.next());
        }
    }
    
    /**
     * Returns the oldest message of the class and removes it, or returns null when none is stored.
     * Java monitors are reentrant, so discard can take the lock again inside this block.
     */
    public final <T> T take(final Class<T> clazz) {
        synchronized (this.messagesByType) {
            final Object peek = this.peek(clazz);
            this.discard(clazz);
            return (T)peek;
        }
    }
    
    /**
     * Returns every message of the class in insertion order as a new list and removes the key; a
     * class with no messages gives an empty list.
     */
    public final <T> List<T> takeAll(final Class<T> clazz) {
        synchronized (this.messagesByType) {
            final List<T> peekAll = this.peekAll(clazz);
            if (this.messagesByType.get(clazz) != null) {
                this.messagesByType.remove(clazz);
            }
            return peekAll;
        }
    }
    
    /**
     * Reads without removing anything, and gives null when the class has no messages.
     */
    public final <T> T peek(final Class<T> clazz) {
        final List<Identifiable> list = this.messagesByType.get(clazz);
        T cast;
        if (list != null && list.size() > 0) {
            cast = clazz.cast(list.get(0));
        }
        else {
            cast = null;
        }
        return cast;
    }
    
    public final <T> List<T> peekAll(final Class<T> clazz) {
        final ArrayList<T> list = (ArrayList<T>)new ArrayList<T>();
        final List<Identifiable> list2 = this.messagesByType.get(clazz);
        if (list2 != null && list2.size() > 0) {
            final Iterator<Identifiable> iterator = list2.iterator();
            while (iterator.hasNext()) {
                list.add(clazz.cast(iterator.next()));
            }
        }
        return list;
    }
    
    /**
     * Removes only the oldest entry. When that empties the list the key goes too, which keeps the
     * rule that stored lists are never empty.
     */
    public final <T> void discard(final Class<T> clazz) {
        synchronized (this.messagesByType) {
            final List<Identifiable> list = this.messagesByType.get(clazz);
            if (list != null) {
                if (list.size() > 0) {
                    list.remove(0);
                }
                if (list.size() == 0) {
                    this.messagesByType.remove(clazz);
                }
            }
        }
    }
    
    /**
     * Flattens all lists into one new list; the order across classes follows HashMap iteration and
     * is not fixed.
     */
    public final Collection<Identifiable> allMessages() {
        final ArrayList<Identifiable> list = new ArrayList<Identifiable>();
        final Iterator<List<Identifiable>> iterator = this.messagesByType.values().iterator();
        while (iterator.hasNext()) {
            list.addAll(iterator.next());
        }
        return list;
    }
    
    @Override
    public boolean equals(final Object o) {
        boolean b = false;
        if (o == null) {
            b = false;
        }
        else if (this.getClass() != o.getClass()) {
            b = false;
        }
        else {
            final Collection<Identifiable> allMessages = ((MessageContainer)o).allMessages();
            // Containment is checked in both directions, so grouping by class and repeat counts
            // are ignored. For example, a container holding a, a equals one holding only a.
            if (allMessages.containsAll((Collection<?>)this.allMessages()) && this.allMessages().containsAll(allMessages)) {
                b = true;
            }
        }
        return b;
    }
    
    @Override
    public int hashCode() {
        int hashCode;
        if (this.messagesByType != null) {
            // Hashing the set of all messages ignores grouping and duplicates, just as equals
            // does, so equal containers get equal hash codes.
            hashCode = new HashSet<Identifiable>(this.allMessages()).hashCode();
        }
        else {
            hashCode = 0;
        }
        // An empty set hashes to 0, so an empty container gives 511.
        return hashCode + 511;
    }
    
    @Override
    public String toString() {
        final StringBuilder append = new StringBuilder("MessageContainerDO{messages=");
        final Iterator<Identifiable> iterator = this.allMessages().iterator();
        while (iterator.hasNext()) {
            // Each message is followed by a comma, so messages a and b print as
            // MessageContainerDO{messages=a,b,}.
            append.append(iterator.next().toString()).append(",");
        }
        return append.append('}').toString();
    }
}
