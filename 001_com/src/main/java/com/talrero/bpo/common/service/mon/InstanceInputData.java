/*
 * Carries the filters for a process-instance query: model ids or name, model type, custom,
 * instance and parent ids, statuses, a range and date bounds, step, user, role, a row limit and
 * the isAnd flag. Most getters come in pairs. The no-argument form calls the boolean overload with
 * false, and that overload ignores its argument. For the String and String[] filters, the overload
 * returns the value only when it is non-null and non-empty, and otherwise throws
 * MissingParameterException. A reader must therefore set each filter it means to read.
 */
package com.talrero.bpo.common.service.mon;

public class InstanceInputData {
    /**
     * Fields have package access, so code in this package can read them directly and skip the null
     * and empty checks that the getters apply.
     */
    String[] modelIds = null;
    String modelName = null;
    /**
     * Defaults to -1, and getModelType returns it unchecked, so an unset type reads as -1 instead
     * of throwing.
     */
    int modelType = -1;
    String customId = null;
    String instanceId = null;
    String parentInstanceId = null;
    String[] statuses = null;
    String range = null;
    String toDate = null;
    String fromDate = null;
    String stepId = null;
    String user = null;
    String role = null;
    /**
     * This is the literal 200, which equals ProcessConstants.DEF_MAXROWS but is not tied to it, so
     * changing one leaves the other as it was.
     */
    int maxRows = 200;
    boolean isAnd = true;

    public String[] getModelIds() {
        return getModelIds(false);
    }

    /**
     * For example, after setModelIds(new String[0]) this throws with the message "Missing required
     * parameter: <modelIds>". The length test catches the empty array just as the null test
     * catches an unset one.
     */
    public String[] getModelIds(boolean b) {
        if (modelIds != null && modelIds.length != 0)
            return modelIds;
        else
            throw new MissingParameterException("modelIds");
    }

    /**
     * Stores the caller's array itself, so later edits to that array show up in what getModelIds
     * returns; setStatuses behaves the same way.
     */
    public void setModelIds(String[] modelIds) {
        this.modelIds = modelIds;
    }

    public String getModelName() {
        return getModelName(false);
    }

    public String getModelName(boolean b) {
        if (modelName != null && modelName.length() != 0)
            return modelName;
        else
            throw new MissingParameterException("modelName");
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getModelType() {
        return getModelType(false);
    }

    /**
     * The boolean is ignored here too, and no check applies because an int has no empty state.
     */
    public int getModelType(boolean b) {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public String getCustomId() {
        return getCustomId(false);
    }

    public String getCustomId(boolean b) {
        if (customId != null && customId.length() != 0)
            return customId;
        else
            throw new MissingParameterException("customId");
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getInstanceId() {
        return getInstanceId(false);
    }

    public String getInstanceId(boolean b) {
        if (instanceId != null && instanceId.length() != 0)
            return instanceId;
        else
            throw new MissingParameterException("instanceId");
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getParentInstanceId() {
        return getParentInstanceId(false);
    }

    public String getParentInstanceId(boolean b) {
        if (parentInstanceId != null && parentInstanceId.length() != 0)
            return parentInstanceId;
        else
            throw new MissingParameterException("parentInstanceId");
    }

    public void setParentInstanceId(String parentInstanceId) {
        this.parentInstanceId = parentInstanceId;
    }

    public String[] getStatuses() {
        return getStatuses(false);
    }

    public String[] getStatuses(boolean b) {
        if (statuses != null && statuses.length != 0)
            return statuses;
        else
            throw new MissingParameterException("statuses");
    }

    public void setStatuses(String[] statuses) {
        this.statuses = statuses;
    }

    public String getRange() {
        return getRange(false);
    }

    public String getRange(boolean b) {
        if (range != null && range.length() != 0)
            return range;
        else
            throw new MissingParameterException("range");
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getToDate() {
        return getToDate(false);
    }

    public String getToDate(boolean b) {
        if (toDate != null && toDate.length() != 0)
            return toDate;
        else
            throw new MissingParameterException("toDate");
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getFromDate() {
        return getFromDate(false);
    }

    public String getFromDate(boolean b) {
        if (fromDate != null && fromDate.length() != 0)
            return fromDate;
        else
            throw new MissingParameterException("fromDate");
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getStepId() {
        return getStepId(false);
    }

    public String getStepId(boolean b) {
        if (stepId != null && stepId.length() != 0)
            return stepId;
        else
            throw new MissingParameterException("stepId");
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getUser() {
        return getUser(false);
    }

    public String getUser(boolean b) {
        if (user != null && user.length() != 0)
            return user;
        else
            throw new MissingParameterException("user");
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getRole() {
        return getRole(false);
    }

    public String getRole(boolean b) {
        if (role != null && role.length() != 0)
            return role;
        else
            throw new MissingParameterException("role");
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Has no boolean overload and no check, so zero or a negative count passes through as set.
     */
    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    /**
     * Defaults to true and, like maxRows, is returned as stored.
     */
    public boolean isAnd() {
        return isAnd;
    }

    public void setAnd(boolean isAnd) {
        this.isAnd = isAnd;
    }
}
