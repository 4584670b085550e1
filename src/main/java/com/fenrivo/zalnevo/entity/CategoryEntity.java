/*
 * Device category data parsed from a JSON object, with its brand list and tonnage filter stored as
 * encoded strings. newInstance reads the JSON and packs the nested lists with BrandEntity.boxing
 * and DictFilterEntity.boxing. boxing and unBoxing turn a list of categories into one string and
 * back, and they rely on writeToParcel and the Parcel constructor reading and writing the fields
 * in the same order.
 */
package com.fenrivo.zalnevo.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名 ： CategoryEntity <br>
 * 描述 ：设备类别数据 <br>
 */
public class CategoryEntity implements Parcelable
{
	private int				id;
	private String			name;
	private String brandListStr; // 品牌用来存列表
	private String tonnagesListStr;
	private static final String SPLIT_CHAR = " ";

	public static CategoryEntity newInstance(JSONObject queryResult) throws JSONException
	{
		if (queryResult == null)
		{
			throw new IllegalArgumentException();
		}

		CategoryEntity entity = new CategoryEntity();
		// "id" must be an int and "name" must be present, otherwise getInt or getString throws
		// JSONException.
		entity.setId(queryResult.getInt("id"));
		entity.setName(queryResult.getString("name"));

		if (queryResult.has("tonnages")) {
			// "tonnages" is a single JSON object, and it is wrapped in a one-element list so it
			// can be stored through DictFilterEntity.boxing.
			List<DictFilterEntity> tonnagesList = new ArrayList<>();
			tonnagesList.add(DictFilterEntity.newInstance(queryResult.getJSONObject("tonnages")));
			if (!tonnagesList.isEmpty()) {
				entity.setTonnagesListStr(DictFilterEntity.boxing(tonnagesList));
			}
		}

		if (queryResult.has("brands"))
		{
			JSONArray items = queryResult.getJSONArray("brands");

			List<BrandEntity> brandEntityList = new ArrayList<BrandEntity>();
			for (int i = 0; i < items.length(); i++)
			{
				// Each brand is built with this category's id, so it must already have been set
				// above.
				BrandEntity item = BrandEntity.newInstance(entity.getId(), items.getJSONObject(i));
				brandEntityList.add(item);
			}

			if (!brandEntityList.isEmpty())
			{
				entity.setBrandListStr(BrandEntity.boxing(brandEntityList));
			}
		}

		return entity;
	}

	private CategoryEntity()
	{
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them: id, name, brandListStr,
	 * tonnagesListStr.
	 */
	protected CategoryEntity(Parcel in)
	{
		id = in.readInt();
		name = in.readString();
		brandListStr = in.readString();
		tonnagesListStr = in.readString();
	}

	/**
	 * Each entity is written to its own Parcel with writeValue, and the marshalled bytes are
	 * Base64-encoded. The pieces are joined by a single space, which Base64 output never contains,
	 * so unBoxing can split on it. A null or empty list gives "".
	 */
	@SuppressLint("NewApi")
	public static String boxing(List<CategoryEntity> entityList)
	{
		if (entityList == null || entityList.size() == 0)
		{
			return "";
		}
		StringBuffer buffer = new StringBuffer();
		CategoryEntity entity;
		Parcel p;
		for (int i = 0; i < entityList.size(); i++)
		{
			entity = entityList.get(i);
			p = Parcel.obtain();
			p.writeValue(entity);
			buffer.append(Base64.encodeToString(p.marshall(), 0));
			if (i < entityList.size() - 1)
			{
				buffer.append(SPLIT_CHAR);
			}
			p.recycle();
		}
		return buffer.toString();
	}

	@SuppressLint("NewApi")
	public static List<CategoryEntity> unBoxing(String str)
	{
		List<CategoryEntity> entityList = new ArrayList<CategoryEntity>();
		CategoryEntity entity;
		if (!TextUtils.isEmpty(str))
		{
			// Each piece is decoded, loaded into a fresh Parcel, rewound to position 0 and read
			// back with this class's loader, so the CREATOR is found. Null or empty input gives an
			// empty list.
			String[] array = str.split(SPLIT_CHAR);
			for (String temp : array)
			{
				android.os.Parcel p = android.os.Parcel.obtain();
				byte[] bytes = Base64.decode(temp, 0);
				p.unmarshall(bytes, 0, bytes.length);
				p.setDataPosition(0);
				entity = (CategoryEntity) p.readValue(CategoryEntity.class.getClassLoader());
				entityList.add(entity);
				p.recycle();
			}
		}
		return entityList;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getBrandListStr()
	{
		return brandListStr;
	}

	public void setBrandListStr(String brandListStr)
	{
		this.brandListStr = brandListStr;
	}

	public void setTonnagesListStr(String tonnagesListStr) {
		this.tonnagesListStr = tonnagesListStr;
	}

	public String getTonnagesListStr() {
		return tonnagesListStr;
	}

	public static final Parcelable.Creator<CategoryEntity> CREATOR = new Parcelable.Creator<CategoryEntity>() {
		@Override
		public CategoryEntity createFromParcel(Parcel source) {
			return new CategoryEntity(source);
		}

		@Override
		public CategoryEntity[] newArray(int size) {
			return new CategoryEntity[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(brandListStr);
		dest.writeString(tonnagesListStr);
	}
}
