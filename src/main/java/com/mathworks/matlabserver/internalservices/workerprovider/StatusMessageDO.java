/*
 * Serializable status message with a severity level, text, timestamp, and the type and id of the
 * entity it concerns, such as a machine or worker. The static newError, newWarning and newInfo
 * factories reach the full constructor through a chain. That constructor stores these fields and
 * then calls generateId, which joins the entity id and timestamp into the id. The no-arg
 * constructor and the setters skip that step, so id stays null or stale until generateId is called
 * again.
 */
package com.mathworks.matlabserver.internalservices.workerprovider;

import java.io.Serializable;
import java.util.Date;

public class StatusMessageDO implements Serializable{

    /**
     * Entity id given to messages created without one, through the two-argument constructor or the
     * no-arg constructor.
     */
    private static final String DEFAULT_ENTITY_ID = "00000000-0000-0000-0000-000000000000";
    private static final long serialVersionUID = 1L;
    public static enum Level {INFO, WARNING, ERROR}
    public static enum EntityType {OTHER, MACHINE, WORKER, SCALABILITY}

    private String id; // composite of entity id and timestamp. Not set until generateId() invoked
    private EntityType entityType = EntityType.OTHER;
    private String entityId = DEFAULT_ENTITY_ID; // for example, the machine or worker id
    private Date date;
    private Level level;
    private String message;

    /**
     * Leaves date, level, message and id null, with entity type OTHER. Calling generateId before
     * setDate throws NullPointerException because it reads date.getTime().
     */
    public StatusMessageDO() {};

    /**
     * Stores every field and then builds id, so date must not be null here. A null entityId just
     * yields an id beginning with "null:".
     */
    public StatusMessageDO(Date date, Level level, String message, EntityType entityType, String entityId) {
        this.date = date;
        this.level = level;
        this.message = message;
        this.entityType = entityType;
        this.entityId = entityId;
        this.generateId();
    }
    /**
     * The one-argument factories use EntityType.OTHER and the default entity id. All six factories
     * take the current time through the four-argument constructor.
     */
    public static StatusMessageDO newError(String message) {
        return new StatusMessageDO(Level.ERROR, message);
    }
    public static StatusMessageDO newError(EntityType entityType, String entityId, String message) {
        return new StatusMessageDO(Level.ERROR, message, entityType, entityId);
    }
    public static StatusMessageDO newWarning(String message) {
        return new StatusMessageDO(Level.WARNING, message);
    }
    public static StatusMessageDO newWarning(EntityType entityType, String entityId, String message) {
        return new StatusMessageDO(Level.WARNING, message, entityType, entityId);
    }
    public static StatusMessageDO newInfo(String message) {
        return new StatusMessageDO(Level.INFO, message);
    }
    public static StatusMessageDO newInfo(EntityType entityType, String entityId, String message) {
        return new StatusMessageDO(Level.INFO, message, entityType, entityId);
    }

    public StatusMessageDO(Level level, String message) {
        this(level, message, EntityType.OTHER, DEFAULT_ENTITY_ID);
    }
    public StatusMessageDO(Level level, String message, EntityType entityType, String entityId) {
        this(new Date(), level, message, entityType, entityId);
    }

    /**
     * Builds the id from the entity id, a colon and the date in epoch milliseconds. For entityId
     * "m1" and a date of 1500 ms, the id is "m1:1500".
     */
    public void generateId() {
        this.id = entityId + ":" + date.getTime();
    }

    public String getId() {
        return id;
    }
    /**
     * @param date the date to set
     */
    public void setDate(final Date date) {
        // Does not touch id, so after changing the date call generateId if the id should follow
        // it.
        this.date = date;
    }

    /**
     * @param text the message to set
     */
    public void setMessage(final String text) {
        this.message = text;
    }

    /**
     * @param level the level to set
     */
    public void setLevel(final Level level) {
        this.level = level;
    }

    /**
     * @return the date
     */
    public Date getDate() {
        return date;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return the level
     */
    public Level getLevel() {
        return level;
    }

    /**
     * @return the entityType
     */
    public EntityType getEntityType() {
        return entityType;
    }
    /**
     * @return the entityId
     */
    public String getEntityId() {
        return entityId;
    }
    /**
     * @param entityType the entityType to set
     */
    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }
    /**
     * Mixes the same six fields that equals compares, including id. A message whose id was never
     * generated therefore hashes and compares differently from an otherwise identical one.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((date == null) ? 0 : date.hashCode());
        result = prime * result + ((entityId == null) ? 0 : entityId.hashCode());
        result = prime * result + ((entityType == null) ? 0 : entityType.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((level == null) ? 0 : level.hashCode());
        result = prime * result + ((message == null) ? 0 : message.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        StatusMessageDO other = (StatusMessageDO) obj;
        if (date == null) {
            if (other.date != null)
                return false;
        } else if (!date.equals(other.date))
            return false;
        if (entityId == null) {
            if (other.entityId != null)
                return false;
        } else if (!entityId.equals(other.entityId))
            return false;
        if (entityType != other.entityType)
            return false;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (level != other.level)
            return false;
        if (message == null) {
            if (other.message != null)
                return false;
        } else if (!message.equals(other.message))
            return false;
        return true;
    }
    /**
     * Shows only date, message and level; id, entity type and entity id are left out.
     */
    @Override
    public String toString() {
        return "StatusMessageDO{" +
                "date=" + date +
                ", message='" + message + '\'' +
                ", level=" + level +
                '}';
    }
}
