/*
 * City data, an id and a name, parsed from a JSON object. boxing and unBoxing pack a list of
 * cities into one string and back. Each city goes through its own Parcel, and writeToParcel must
 * stay in the same field order as the Parcel constructor.
 */
package com.fenrivo.zalnevo.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名 ： CityEntity <br>
 * 描述 ： 设备城市数据 <br>
 */
public class CityEntity implements Parcelable
{
	private String			id;
	private String			name;
	private static final String SPLIT_CHAR = " ";

	public static CityEntity newInstance(JSONObject queryResult) throws JSONException
	{
		if (queryResult == null)
		{
			throw new IllegalArgumentException();
		}
		CityEntity entity = new CityEntity();
		// Both "id" and "name" are read as strings, and a missing key throws JSONException.
		entity.setId(queryResult.getString("id"));
		entity.setName(queryResult.getString("name"));
		return entity;
	}

	public CityEntity()
	{

	}

	/**
	 * Reads id then name, the same order writeToParcel uses.
	 */
	protected CityEntity(Parcel in)
	{
		id = in.readString();
		name = in.readString();
	}

	/**
	 * Each city is marshalled through writeValue and Base64-encoded, and the pieces are joined
	 * with single spaces. A null or empty list yields "".
	 */
	@SuppressLint("NewApi")
	public static String boxing(List<CityEntity> entityList)
	{
		if (entityList == null || entityList.size() == 0)
		{
			return "";
		}
		StringBuffer buffer = new StringBuffer();
		CityEntity entity;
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
	public static List<CityEntity> unBoxing(String str)
	{
		List<CityEntity> entityList = new ArrayList<CityEntity>();
		CityEntity entity;
		if (!TextUtils.isEmpty(str))
		{
			// Splitting on the space recovers one Base64 piece per city. Each is unmarshalled,
			// rewound to position 0 and read with this class's loader.
			String[] array = str.split(SPLIT_CHAR);
			for (String temp : array)
			{
				android.os.Parcel p = android.os.Parcel.obtain();
				byte[] bytes = Base64.decode(temp, 0);
				p.unmarshall(bytes, 0, bytes.length);
				p.setDataPosition(0);
				entity = (CityEntity) p.readValue(CityEntity.class.getClassLoader());
				entityList.add(entity);
				p.recycle();
			}
		}
		return entityList;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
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

	public static final Parcelable.Creator<CityEntity> CREATOR = new Parcelable.Creator<CityEntity>() {
		@Override
		public CityEntity createFromParcel(Parcel source) {
			return new CityEntity(source);
		}

		@Override
		public CityEntity[] newArray(int size) {
			return new CityEntity[size];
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
		dest.writeString(id);
		dest.writeString(name);
	}
}
