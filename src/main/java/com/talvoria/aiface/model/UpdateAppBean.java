/*
 * Holds one app update record: integer settings and ids that start at zero, and text fields that
 * the constructor sets to empty strings. Only getters are declared, so no code in this class
 * changes a value after construction.
 */
package com.talvoria.aiface.model;

public final class UpdateAppBean {
    /**
     * None of the int fields gets a value in this class's code, so each of their getters returns
     * zero.
     */
    private int alert_cancelable;
    private int alert_interval;
    private int alert_maximum;
    private int alert_only_wifi;
    private int enabled;
    private int from;
    private int id;
    private int package_id;
    /**
     * Each String field is final and set to an empty string in the constructor, so its getter
     * returns "" rather than null.
     */
    private final String content;
    private final String create_time;
    private final String size_mb;
    private final String title;
    private final String update_by;
    private final String update_time;
    private final String url;
    private int version_code;
    private final String version_name;

    /**
     * Java requires each final field to be assigned exactly once here, so any new final String
     * field needs its own line in this constructor.
     */
    public UpdateAppBean() {
        this.title = "";
        this.content = "";
        this.version_name = "";
        this.size_mb = "";
        this.create_time = "";
        this.update_time = "";
        this.update_by = "";
        this.url = "";
    }

    public final int getAlert_cancelable() {
        return this.alert_cancelable;
    }

    public final int getAlert_interval() {
        return this.alert_interval;
    }

    public final int getAlert_maximum() {
        return this.alert_maximum;
    }

    public final int getAlert_only_wifi() {
        return this.alert_only_wifi;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCreate_time() {
        return this.create_time;
    }

    public final int getEnabled() {
        return this.enabled;
    }

    public final int getFrom() {
        return this.from;
    }

    public final int getId() {
        return this.id;
    }

    public final int getPackage_id() {
        return this.package_id;
    }

    public final String getSize_mb() {
        return this.size_mb;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUpdate_by() {
        return this.update_by;
    }

    public final String getUpdate_time() {
        return this.update_time;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getVersion_code() {
        return this.version_code;
    }

    public final String getVersion_name() {
        return this.version_name;
    }
}
