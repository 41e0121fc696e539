/*
 * Holds a client type together with its session timeout in seconds and the concurrent session
 * group it belongs to. All three fields are final and set once by the constructor, then exposed
 * through getters, with equals and hashCode built from the same three values.
 */
package com.mathworks.matlabserver.internalservices.client;

import java.util.List;
import java.util.Objects;

import app.ClientType;
import app.ui.ItemListHolder;

public class ClientTypeDO {
    private final ClientType type;
    private final int sessionTimeoutSeconds;
    private final ItemListHolder concurrentSessionGroup;

    /**
     * The group must not be null: the constructor reads its clientTypes field, so a null group
     * throws NullPointerException here.
     */
    public ClientTypeDO(ClientType type, int sessionTimeoutSeconds, ItemListHolder concurrentSessionGroup) {
        this.type = type;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
        this.concurrentSessionGroup = concurrentSessionGroup;
        List<ClientType> clientTypes = concurrentSessionGroup.clientTypes;
    }

    public ClientType getType() {
        return type;
    }

    /**
     * The value is in seconds, exactly as passed to the constructor.
     */
    public int getSessionTimeout() {
        return sessionTimeoutSeconds;
    }

    public ItemListHolder getConcurrentSessionGroup() {
        return concurrentSessionGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ClientTypeDO that = (ClientTypeDO) o;

        // The type is compared with ==, so it matches only the very same ClientType reference,
        // while the group uses its own equals.
        return (type == that.type)
            && (sessionTimeoutSeconds == that.sessionTimeoutSeconds)
            && concurrentSessionGroup.equals(that.concurrentSessionGroup);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, sessionTimeoutSeconds, concurrentSessionGroup);
    }
}
