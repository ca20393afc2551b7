/*
 * Declares the Room queries on the userConfig table: list all rows for a user id, find the first
 * row with a given md5, insert one entity and delete one entity by its primary key.
 */
package com.talvoria.libbase.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface UshowConfigDao {
    @Query("SELECT * FROM userConfig WHERE userId = ?")
    List<UshowConfigEntity> getUshowConfigByUserIdList2(int userId);

    @Query("SELECT * FROM userConfig WHERE md5 = ? LIMIT 1")
    UshowConfigEntity getUshowConfigByUserMd5(String md5);

    @Insert
    void insertUshowConfig(UshowConfigEntity entity);

    @Delete
    void deleteUshowConfigEntity(UshowConfigEntity entity);
}
