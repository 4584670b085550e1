package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.zalnevo.generator.entity.DictCityEntity;
import com.zalnevo.generator.entity.SearchHistoryEntity;

import java.util.Arrays;
import java.util.List;

import fenrivo.green.dao.DaoMaster;
import fenrivo.green.dao.DaoSession;
import fenrivo.green.dao.DictCityEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /** Opens newtiebaobei.db the way searchlist.MainApp does. */
    private static DaoSession appSession() {
        Context context = ApplicationProvider.getApplicationContext();
        return new DaoMaster(new DaoMaster.DevOpenHelper(context, "newtiebaobei.db", null).getWritableDatabase()).newSession();
    }

    /** Every DAO the session hands out has its table, with the columns its SELECT names. */
    @Test
    public void schemaHasATableForEveryDaoOfTheSession() {
        DaoSession session = appSession();
        assertEquals(294, session.getDatabase().getRawDatabase() instanceof android.database.sqlite.SQLiteDatabase
                ? ((android.database.sqlite.SQLiteDatabase) session.getDatabase().getRawDatabase()).getVersion() : -1);
        assertEquals(85, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            assertTrue(dao.getTablename(), dao.loadAll().isEmpty());
        }
    }

    /** Search history as the search screen keeps it, and the "where <Property.name> = ?" lookups of the pickers. */
    @Test
    public void entitiesRoundTripAndRawQueriesUsePropertyNamesAsColumns() {
        DaoSession session = appSession();
        session.getSearchHistoryEntityDao().insertInTx(Arrays.asList(
                new SearchHistoryEntity(null, "挖掘机", 1L), new SearchHistoryEntity(null, "三一 SY75", 2L)));
        List<SearchHistoryEntity> history = session.getSearchHistoryEntityDao().loadAll();
        assertEquals(2, history.size());
        assertEquals("三一 SY75", history.get(1).getHistoryStr());

        DictCityEntity nanjing = new DictCityEntity(null, 3201, "南京", 32, 1L);
        DictCityEntity jinan = new DictCityEntity(null, 3701, "济南", 37, 1L);
        session.getDictCityEntityDao().insertInTx(Arrays.asList(nanjing, jinan));
        List<DictCityEntity> cities = session.getDictCityEntityDao().queryRaw(
                " where " + DictCityEntityDao.Properties.ParentId.name + " = ? ", Long.toString(32));
        assertEquals(1, cities.size());
        assertEquals("南京", cities.get(0).getName());
        assertEquals(Integer.valueOf(3201), cities.get(0).getCid());
    }
}
