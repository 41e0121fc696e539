package o;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * Bookkeeping of one cloud task: its id and when it was created and completed. A new model gets a
 * random id; the completion time stays null until the task is done.
 */
public class CloudTaskModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String taskId = UUID.randomUUID().toString();
    private Date createTime;
    private Date completeTime;

    public String getTaskId() {
        return taskId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }
}
