/*
 * A Room row in dhUserConfig for one saved material: its owner, uploaded url, local path, md5,
 * type and title.
 */
package com.talvoria.libbase.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A digital-human material the user saved.
 */
@Entity(tableName = "dhUserConfig")
public class UshowDHConfigEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int userId;
    public String url;
    public String path;
    public String md5;
    public int type;
    public String title;
}
