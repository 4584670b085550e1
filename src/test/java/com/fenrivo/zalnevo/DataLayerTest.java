package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.zalnevo.searchlist.prdContrller.dao.AreaDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.BrandDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.ModelDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.util.DBUtils;
import com.zalnevo.db.entity.Area;
import com.zalnevo.db.entity.Brand;
import com.zalnevo.db.entity.Model;
import com.zalnevo.generator.entity.DictCityEntity;
import com.zalnevo.generator.entity.SearchHistoryEntity;

import java.util.Arrays;
import java.util.List;

import fenrivo.green.dao.DaoMaster;
import fenrivo.green.dao.DaoSession;
import fenrivo.green.dao.DictCityEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /** The app's first instance is given back to the test classes after this one. */
    @After
    public void givenBack() throws Exception {
        AppTestSupport.closeScreens();
    }

    /** Opens newtiebaobei.db at the app's schema version, as searchlist.MainApp does. */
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

    /** An update that raises the schema version keeps what the user stored: the app's session still reads it. */
    @Test
    public void schemaUpgradeKeepsStoredRows() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        SQLiteDatabase older = context.openOrCreateDatabase("newtiebaobei.db", Context.MODE_PRIVATE, null);
        DaoMaster.createAllTables(new StandardDatabase(older), true);
        new DaoMaster(older).newSession().getSearchHistoryEntityDao().insert(new SearchHistoryEntity(null, "挖掘机", 1L));
        older.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        older.close();
        Class<?> app = com.fenrivo.zalnevo.searchlist.MainApp.class;
        Object master = ReflectionHelpers.getStaticField(app, "daoMaster");
        Object session = ReflectionHelpers.getStaticField(app, "daoSession");
        AppTestSupport.appHolders();
        ReflectionHelpers.setStaticField(app, "daoMaster", null);
        ReflectionHelpers.setStaticField(app, "daoSession", null);
        try {
            DaoSession upgraded = com.fenrivo.zalnevo.searchlist.MainApp.getDaoSession();
            List<SearchHistoryEntity> history = upgraded.getSearchHistoryEntityDao().loadAll();
            upgraded.getDatabase().close();
            assertEquals(1, history.size());
            assertEquals("挖掘机", history.get(0).getHistoryStr());
        } finally {
            ReflectionHelpers.setStaticField(app, "daoMaster", master);
            ReflectionHelpers.setStaticField(app, "daoSession", session);
        }
    }

    /**
     * The launcher's first start copies the bundled dictionary (res/raw/target) as MainEntranceActivity.updateDB does;
     * the pickers then read brands of a category, models of a brand in a category (the hot ones with their weight and
     * hot flag) and cities of a province from it, and the next start finds it current.
     */
    @Test
    @Config(application = com.fenrivo.zalnevo.searchlist.MainApp.class)
    public void bundledDictionaryIsCopiedOnceAndAnswersThePickers() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // one process, one application: statics of earlier tests in this JVM point at their data folders otherwise
        AppTestSupport.appHolders();
        assertTrue(DBUtils.isNeedOutputFile());
        if (DBUtils.copyRawDBToAPK(context, false)) {
            DBUtils.copyRawDBToAPK(context, false);
        }
        assertTrue(DBUtils.getTargetFile().exists());
        assertFalse(DBUtils.isNeedOutputFile());

        StringBuilder names = new StringBuilder();
        for (Brand b : new BrandDBDAO().selectBrandByCategory("2")) names.append(b.getName()).append(' ');
        for (Model m : new ModelDBDAO().selectModelByBrandIdAndCategorId("4", "1")) names.append(m.getName()).append(' ');
        for (Area a : new AreaDBDAO().selectOrderWeight("32")) names.append(a.getName()).append(' ');
        assertEquals("柳工 徐工 SY215 SY75 南京 无锡 苏州 ", names.toString());

        StringBuilder hot = new StringBuilder();
        for (Model m : new ModelDBDAO().selectHotModelByBrandIdAndCategorId("4", "1")) {
            hot.append(m.getName()).append(' ').append(m.getWeight()).append(' ').append(m.getHot()).append(' ');
        }
        assertEquals("SY215 2 false SY75 1 true ", hot.toString());
    }
}
