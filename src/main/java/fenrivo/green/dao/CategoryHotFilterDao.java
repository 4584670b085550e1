/*
 * Maps CategoryHotFilter objects to rows of a SQLite table with no key, through greenDAO.
 * createTable and dropTable hold the DDL. The two bindValues overloads write an entity's nine
 * fields into a prepared statement, and the two readEntity methods turn a cursor row back into an
 * entity. All of these use one column order, which Properties also records. The table declares no
 * primary key, so every key hook returns null or false and the base class never gets a key for a
 * row.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.db.entity.CategoryHotFilter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CategoryHotFilterDao extends AbstractDao<CategoryHotFilter, Void> {

	/**
	 * Must stay equal to the quoted table name used in createTable and dropTable.
	 */
	public static final String TABLENAME = "CATEGORY_HOT_FILTER";

	public CategoryHotFilterDao(DaoConfig config) {
		super(config);
	}

	public CategoryHotFilterDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * With ifNotExists true, calling this on an existing table does nothing; with false, execSQL
	 * fails if the table is already there. No PRIMARY KEY column is declared, which is why
	 * readKey, getKey and updateKeyAfterInsert all return null. The five int fields are NOT NULL,
	 * while the four string columns accept NULL.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_HOT_FILTER\" ("
				+"\"categoryid\" TEXT,"
				+"\"filterid\" TEXT,"
				+"\"randomseek\" INTEGER NOT NULL ,"
				+"\"minval\" INTEGER NOT NULL ,"
				+"\"maxval\" INTEGER NOT NULL ,"
				+"\"stepval\" INTEGER NOT NULL ,"
				+"\"unlimited\" INTEGER NOT NULL ,"
				+"\"unitstr\" TEXT,"
				+"\"filtername\" TEXT);"
		);
	}


	/**
	 * With ifExists false, the statement fails when the table is absent.
	 */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_HOT_FILTER\"";
		db.execSQL(sql);
	}

	/**
	 * Bind positions 1 to 9 follow the column order of createTable. clearBindings runs first so
	 * that a reused statement carries no string from the previous entity into a slot left unbound
	 * here when this entity's field is null. An unbound parameter is written as NULL.
	 */
	@Override
	protected final void bindValues(DatabaseStatement stmt, CategoryHotFilter entity) {
		stmt.clearBindings();

		String categoryid = entity.getCategoryId();
		if (categoryid != null) {
			stmt.bindString(1, categoryid);
		}

		String filterid = entity.getFilterId();
		if (filterid != null) {
			stmt.bindString(2, filterid);
		}
		// The int getters widen to long and are always bound, since their columns are NOT NULL.
		stmt.bindLong(3, entity.getRandomSeek());
		stmt.bindLong(4, entity.getMinVal());
		stmt.bindLong(5, entity.getMaxVal());
		stmt.bindLong(6, entity.getStepVal());
		stmt.bindLong(7, entity.getUnLimited());

		String unitstr = entity.getUnitStr();
		if (unitstr != null) {
			stmt.bindString(8, unitstr);
		}

		String filtername = entity.getFilterName();
		if (filtername != null) {
			stmt.bindString(9, filtername);
		}
	}

	/**
	 * Same binding as the overload above, for a raw android SQLiteStatement. The two must list
	 * identical positions, or rows written through one path would differ from the other.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, CategoryHotFilter entity) {
		stmt.clearBindings();

		String categoryid = entity.getCategoryId();
		if (categoryid != null) {
			stmt.bindString(1, categoryid);
		}

		String filterid = entity.getFilterId();
		if (filterid != null) {
			stmt.bindString(2, filterid);
		}
		stmt.bindLong(3, entity.getRandomSeek());
		stmt.bindLong(4, entity.getMinVal());
		stmt.bindLong(5, entity.getMaxVal());
		stmt.bindLong(6, entity.getStepVal());
		stmt.bindLong(7, entity.getUnLimited());

		String unitstr = entity.getUnitStr();
		if (unitstr != null) {
			stmt.bindString(8, unitstr);
		}

		String filtername = entity.getFilterName();
		if (filtername != null) {
			stmt.bindString(9, filtername);
		}
	}

	@Override
	public Void readKey(Cursor cursor, int offset) {
		return null;
	}
 
	/**
	 * offset is where this entity's columns start in the cursor row, and column i sits at offset +
	 * i. For example, offset 0 reads categoryid from column 0 and filtername from column 8, while
	 * offset 9 reads them from columns 9 and 17. Bind position n in bindValues matches cursor
	 * column offset + n - 1. Only the string columns are checked with isNull, because only they
	 * can hold NULL.
	 */
	@Override
	public CategoryHotFilter readEntity(Cursor cursor, int offset) {
		CategoryHotFilter entity = new CategoryHotFilter( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // categoryid
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filterid
			cursor.getInt(offset + 2), // randomseek
			cursor.getInt(offset + 3), // minval
			cursor.getInt(offset + 4), // maxval
			cursor.getInt(offset + 5), // stepval
			cursor.getInt(offset + 6), // unlimited
			cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // unitstr
			cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // filtername
		);
		return entity;
	}
	 
	/**
	 * Overwrites every field of an existing entity from the same columns, with the same null
	 * handling as the constructor form above.
	 */
	@Override
	public void readEntity(Cursor cursor, CategoryHotFilter entity, int offset) {
		entity.setCategoryId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setFilterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setRandomSeek(cursor.getInt(offset + 2));
		entity.setMinVal(cursor.getInt(offset + 3));
		entity.setMaxVal(cursor.getInt(offset + 4));
		entity.setStepVal(cursor.getInt(offset + 5));
		entity.setUnLimited(cursor.getInt(offset + 6));
		entity.setUnitStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setFilterName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
	}
	 
	/**
	 * rowId is ignored, since the entity has no key field to receive it.
	 */
	@Override
	protected final Void updateKeyAfterInsert(CategoryHotFilter entity, long rowId) {
		return null;
	}
	 
	@Override
	public Void getKey(CategoryHotFilter entity) {
		return null;
	}

	/**
	 * Reports that no entity ever carries a key.
	 */
	@Override
	public boolean hasKey(CategoryHotFilter entity) {
		return false;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}


	/**
	 * Each Property's first argument is its ordinal, equal to the cursor offset and to the bind
	 * position minus one. false marks that none is a primary key, and the last argument is the
	 * column name used in createTable.
	 */
	public static class Properties
	{
		public final static Property CategoryId = new Property(0, String.class, "categoryId", false, "categoryid");
		public final static Property FilterId = new Property(1, String.class, "filterId", false, "filterid");
		public final static Property RandomSeek = new Property(2, int.class, "randomSeek", false, "randomseek");
		public final static Property MinVal = new Property(3, int.class, "minVal", false, "minval");
		public final static Property MaxVal = new Property(4, int.class, "maxVal", false, "maxval");
		public final static Property StepVal = new Property(5, int.class, "stepVal", false, "stepval");
		public final static Property UnLimited = new Property(6, int.class, "unLimited", false, "unlimited");
		public final static Property UnitStr = new Property(7, String.class, "unitStr", false, "unitstr");
		public final static Property FilterName = new Property(8, String.class, "filterName", false, "filtername");
	}

}
