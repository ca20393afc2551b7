/*
 * Declares the Room queries on the dhUserConfig table: find the first row with an md5, list a
 * user's rows, insert one entity, and delete every row sharing an md5 rather than a single entity.
 */
package com.talvoria.libbase.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface UshowDHConfigDao {
    @Query("SELECT * FROM dhUserConfig WHERE md5 = ? LIMIT 1")
    UshowDHConfigEntity getUshowConfigByUserMd5(String md5);

    @Query("SELECT * FROM dhUserConfig WHERE userId = ?")
    List<UshowDHConfigEntity> getUshowConfigByUserIdList(int userId);

    @Insert
    void insertUshowConfig(UshowDHConfigEntity entity);

    @Query("DELETE FROM dhUserConfig WHERE md5 = ?")
    void deleteUshowConfigByMd5(String md5);
}
