/*
 * Carries one user change from the launcher to each listener: four values set once in the
 * constructor and only read back through getters, since the class has no setters.
 */
package io.v.nutz.base.event.user;

import java.util.List;

/**
 * A user change message; operation type 1 is a migration.
 */
public class UserChangeMsg {

    private Integer operationType;

    private String sourceUnitId;

    private String targetUnitId;

    private List<String> userIds;

    public UserChangeMsg(Integer operationType, String sourceUnitId, String targetUnitId, List<String> userIds) {
        this.operationType = operationType;
        this.sourceUnitId = sourceUnitId;
        this.targetUnitId = targetUnitId;
        // The list is stored as given, not copied, so later changes to the caller's list show
        // through getUserIds.
        this.userIds = userIds;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public String getSourceUnitId() {
        return sourceUnitId;
    }

    public String getTargetUnitId() {
        return targetUnitId;
    }

    public List<String> getUserIds() {
        return userIds;
    }
}
