package com.mathworks.matlabserver.internalservices.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.ui.DataObject;
import app.ui.Identifiable;

/**
 * A utility wrapper class used as a container for message objects to be processed.
 * Messages are grouped by message class and can be added, retrieved and consumed per type.
 */

public @DataObject class MessageContainerDO implements Serializable {

    /**
     * Integer which represents the version of this serializable object. If you add,
     * modify, or delete a field within this object then you must increment this
     * value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Map which holds messages to be sent or which have been received, keyed by message class.
     */
    private final Map<Class<?>, List<Identifiable>> messages = new HashMap<Class<?>, List<Identifiable>>();

    /**
     * Add a message to the message container.
     *
     * @param messageClass Message class.
     * @param message      Message to add.
     */
    public <T> void addMessage(Class<T> messageClass, Identifiable message) {
        // Messages are keyed by the class argument, not by their run-time class, so a message is
        // found later only under the same class it was added with.
        List<Identifiable> msgs;
        // The lookup, insert and append run under one lock so two threads adding the first message
        // of a class cannot each create a list and lose one.
        synchronized (messages) {
            if (messages.get(messageClass) == null) {
                msgs = new ArrayList<Identifiable>();
                messages.put(messageClass, msgs);
            } else {
                msgs = messages.get(messageClass);
            }
            msgs.add(message);
        }
    }

    /**
     * Add messages to the message container.
     *
     * @param messageClass Message class.
     * @param msgs         Messages to add.
     */
    public <T> void addMessages(Class<T> messageClass, Collection<? extends Identifiable> msgs) {
        // Each message takes the lock separately, so adds from other threads may interleave with
        // this batch.
        for (Identifiable msg : msgs) {
            this.addMessage(messageClass, msg);
        }
    }

    /**
     * Simple method for retrieving and consuming the first message within a set of messages for a specific message
     * type.
     *
     * @param messageClass Class of the message to retrieve.
     * @return First message for the type, if it exists, or null otherwise.
     */
    public <T> T getAndConsumeMessage(Class<T> messageClass) {
        // Reading and removing run under one lock; the message returned is whatever was first
        // when it was read.
        synchronized (messages) {
            T msg = getMessage(messageClass);
            consumeMessage(messageClass);
            return msg;
        }
    }

    /**
     * Method for retrieving and consuming the list of messages for a specific message type.
     *
     * @param messageClass Class of the messages to retrieve.
     * @return List of messages, empty when no messages have been found for the specified message type.
     */
    public <T> List<T> getAndConsumeMessages(Class<T> messageClass) {
        // The returned list is a fresh copy, so it still holds the messages after they are
        // consumed.
        synchronized (messages) {
            List<T> msgs = getMessages(messageClass);
            consumeMessages(messageClass);
            return msgs;
        }
    }

    /**
     * Simple method for retrieving the first message within a set of messages for a specific message type.
     *
     * @param messageClass Class of the message to retrieve.
     * @return First message, returns null when no message for this type are found.
     */
    public <T> T getMessage(Class<T> messageClass) {
        T msg = null;

        synchronized (messages) {
            List<Identifiable> msgs = messages.get(messageClass);
            if (msgs != null && msgs.size() > 0) {
                // Throws ClassCastException if a message stored under this key is not an instance of
                // the class.
                msg = messageClass.cast(msgs.get(0));
            }
        }
        return msg;
    }

    /**
     * Method for retrieving the list of messages for a specific message type.
     *
     * @param messageClass Class of the messages to retrieve.
     * @return List of messages, empty if there are no messages.
     */
    public <T> List<T> getMessages(Class<T> messageClass) {
        List<T> messagesToAdd = new ArrayList<T>();

        synchronized (messages) {
            List<Identifiable> msgs = messages.get(messageClass);
            if (msgs != null && msgs.size() > 0) {
                for (Identifiable message : msgs) {
                    messagesToAdd.add(messageClass.cast(message));
                }
            }
        }

        return messagesToAdd;
    }

    /**
     * Removes the first message from a set of messages for a specific message class.
     *
     * @param messageClass Class of the message to remove.
     */
    public <T> void consumeMessage(Class<T> messageClass) {
        synchronized (messages) {
            List<Identifiable> msgs = messages.get(messageClass);
            if (msgs != null) {
                if (msgs.size() > 0) {
                    msgs.remove(0);
                }
                // An emptied list is dropped so no key is left mapping to an empty list.
                if (msgs.size() == 0) {
                    messages.remove(messageClass);
                }
            }
        }
    }

    /**
     * Removes all messages for a specific message class.
     *
     * @param messageClass Class of messages to remove.
     */
    public <T> void consumeMessages(Class<T> messageClass) {
        synchronized (messages) {
            if (messages.get(messageClass) != null) {
                messages.remove(messageClass);
            }
        }
    }

    /**
     * Retrieves all un-consumed messages in the message container.
     *
     * @return All messages in the message container.
     */
    public Collection<Identifiable> getAllMessages() {
        // This local shadows the field, hence this.messages below. Order follows HashMap
        // iteration, so it is unspecified across classes.
        Collection<Identifiable> messages = new ArrayList<Identifiable>();
        synchronized (this.messages) {
            for (List<Identifiable> msgs : this.messages.values()) {
                messages.addAll(msgs);
            }
        }
        return messages;
    }

    /**
     * Retrieves and removes all the messages in the message container in a synchronized way.
     *
     * @return All messages in the message container.
     */
    public Collection<Identifiable> getAndConsumeAllMessages() {
        // Copy and clear happen under one lock so a message added by another thread cannot arrive
        // between them and be discarded.
        synchronized (messages) {
            Collection<Identifiable> messageList = getAllMessages();
            messages.clear();
            return messageList;
        }
    }

    /**
     * Add all messages in the collection to the map of messages regardless of the
     * message type
     *
     * @param messages set of message objects
     */
    public void addAllMessages(Collection<Identifiable> messages) {
        // The lock is reentrant, so the nested lock in addMessage does not block, and the whole
        // batch goes in as one unit.
        synchronized (this.messages) {
            for (Identifiable message : messages) {
                // Messages may be of different types, so each one is keyed by its run-time class.
                this.addMessage(message.getClass(), message);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }

        MessageContainerDO msgContainerInCompare = (MessageContainerDO) o;

        Collection<Identifiable> msgColInCompare = msgContainerInCompare.getAllMessages();

        // Comparison ignores the class keys and duplicates: a container holding [a, a] equals one
        // holding [a].
        if (msgColInCompare.containsAll(this.getAllMessages())
                && this.getAllMessages()
                .containsAll(msgColInCompare)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        int result = 0;
        // Example: an empty set of messages hashes to 0, giving 511.
        result = 511 + ((this.messages != null) ? new HashSet<Identifiable>(getAllMessages()).hashCode() : 0);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("MessageContainerDO").append("{messages=");
        for (Identifiable msg : getAllMessages()) {
            // Every entry, including the last, is followed by a comma, e.g. {messages=m1,m2,}.
            result.append(msg.toString()).append(",");
        }
        result.append('}');
        return result.toString();
    }
}
