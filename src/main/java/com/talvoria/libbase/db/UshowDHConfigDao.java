package com.talvoria.libbase.db;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface UshowDHConfigDao {
    @Query("SELECT * FROM dhUserConfig WHERE md5 = ? LIMIT 1")
    UshowDHConfigEntity getUshowConfigByUserMd5(String md5);
}
