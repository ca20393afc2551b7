package com.talvoria.libbase.db;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A face photo the user saved: its uploaded url, local path and md5.
 */
@Entity(tableName = "userConfig")
public class UshowConfigEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int userId;
    public String url;
    public String path;
    public String md5;
    /** Not stored: the id of a server default face listed with the saved ones. */
    @Ignore
    public int userAvatarId;
    /** Not stored: marks a server default face listed with the saved ones. */
    @Ignore
    public boolean isDefaultUserImg;
}
