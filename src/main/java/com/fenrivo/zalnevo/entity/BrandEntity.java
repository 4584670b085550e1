/*
 * Describes one brand built from a JSON object. It stores a first letter derived from the brand
 * name. It also flattens the nested "models" and "categorys" arrays into strings with their own
 * boxing methods. The class is Parcelable. boxing and unBoxing use that to turn a list of brands
 * into one string of space-separated Base64-encoded parcels and back. The field order in
 * writeToParcel and in the Parcel constructor must stay identical.
 */
package com.fenrivo.zalnevo.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.fenrivo.zalnevo.searchlist.utils.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * brand list
 */
public class BrandEntity implements Parcelable {

	/**
	 * Base64 output never contains a space, even with the line breaks that Base64.DEFAULT adds, so
	 * splitting on a space is unambiguous.
	 */
	private static final String SPLIT_CHAR = " ";

	private int id;
	private int categoryId;
	private String name;
	// 名称的首字母
	private String letter;
	// 该品牌下的二级品牌列表字符串
	private String categoryListStr;
	// 该品牌下的三级品牌列表字符串
	private String modelListStr;

	/**
	 * categoryId comes from the caller, not from the JSON. A null object throws
	 * IllegalArgumentException. A missing "id" or "name" throws JSONException.
	 */
	public static BrandEntity newInstance(int categoryId, JSONObject jsonObject) throws JSONException {

		if (jsonObject == null) {
			throw new IllegalArgumentException();
		}

		BrandEntity brandEntity = new BrandEntity();
		brandEntity.setId(jsonObject.getInt("id"));

		brandEntity.setName(jsonObject.getString("name"));
		brandEntity.setCategoryId(categoryId);
		//首字母
		brandEntity.setLetter(CharacterParser.getInstance().getLetter(brandEntity.getName()));
		//三级品牌列表适配
		if (jsonObject.has("models")) {

			JSONArray array1 = jsonObject.getJSONArray("models");
			List<DictModel> DictModelList = new ArrayList<DictModel>();

			for (int i = 0; i < array1.length(); i++) {

				JSONObject object1 = array1.getJSONObject(i);

				DictModel model = DictModel.newInstance(object1);

				DictModelList.add(model);
			}

			// An empty "models" array leaves modelListStr null rather than "".
			if (!DictModelList.isEmpty()) {

				//按照拼音A-Z排序
				Collections.sort(DictModelList, new SortLetter());
				// Boxing after the sort keeps the stored string in first-letter order.
				String DictModelListStr = DictModel.boxing(DictModelList);

				brandEntity.setModelListStr(DictModelListStr);
			}
		}
		//二级品牌列表适配
		if (jsonObject.has("categorys")) {

			JSONArray categorys = jsonObject.getJSONArray("categorys");

			List<CategoryEntity> list = new ArrayList<>();

			for (int i = 0; i < categorys.length(); i++) {
				JSONObject object = categorys.getJSONObject(i);
				CategoryEntity item = CategoryEntity.newInstance(object);
				list.add(item);

			}

			// As with models, an empty "categorys" array leaves categoryListStr null.
			if (!list.isEmpty()) {

				String categoryListStr = CategoryEntity.boxing(list);

				brandEntity.setCategoryListStr(categoryListStr);
			}
		}

		return brandEntity;

	}

	public BrandEntity() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Reordering either method
	 * corrupts every parceled brand.
	 */
	protected BrandEntity(Parcel in) {
		id = in.readInt();
		categoryId = in.readInt();
		name = in.readString();
		letter = in.readString();
		categoryListStr = in.readString();
		modelListStr = in.readString();
	}

	public static final Creator<BrandEntity> CREATOR = new Creator<BrandEntity>() {
		@Override
		public BrandEntity createFromParcel(Parcel in) {
			return new BrandEntity(in);
		}

		@Override
		public BrandEntity[] newArray(int size) {
			return new BrandEntity[size];
		}
	};

	/**
	 * Combine the list into one String of Base64 parcels separated by SPLIT_CHAR
	 */
	public static String boxing(List<BrandEntity> brandList) {

		// Null and empty lists both yield "", which unBoxing turns back into an empty list.
		if (brandList == null || brandList.size() == 0) {
			return "";
		}

		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < brandList.size(); i++) {

			BrandEntity brand = brandList.get(i);

			// Each brand gets its own parcel. writeValue records the type and class name before
			// the fields, so readValue can rebuild it later.
			Parcel p = Parcel.obtain();

			p.writeValue(brand);

			byte[] buffer = p.marshall();

			String s = Base64.encodeToString(buffer, Base64.DEFAULT);

			sb.append(s);

			// The separator goes only between entries, so two brands give "A B" with no trailing
			// space.
			if (i < brandList.size() - 1) {
				sb.append(SPLIT_CHAR);
			}

			// Returns the parcel to the pool once its bytes have been copied into the Base64
			// string.
			p.recycle();
		}

		return sb.toString();
	}

	/**
	 * Decompose the String back into a list
	 */
	public static List<BrandEntity> unBoxing(String str) {

		List<BrandEntity> brandEntities = new ArrayList<>();

		// TextUtils.isEmpty is true for both null and "", so either input returns an empty list.
		if (!TextUtils.isEmpty(str)) {

			String[] split = str.split(SPLIT_CHAR);

			for (String string : split) {

				Parcel p = Parcel.obtain();

				byte[] buffer = Base64.decode(string, Base64.DEFAULT);

				p.unmarshall(buffer, 0, buffer.length);

				// unmarshall leaves the read position at the end of the data. Rewinding is
				// required or readValue would find nothing to read.
				p.setDataPosition(0);

				// The class loader lets readValue resolve the class name it recorded and reach
				// CREATOR.
				BrandEntity brand = (BrandEntity) p.readValue(BrandEntity.class.getClassLoader());

				brandEntities.add(brand);

				p.recycle();
			}
		}

		return brandEntities;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategoryListStr() {
		return categoryListStr;
	}

	public void setCategoryListStr(String categoryListStr) {
		this.categoryListStr = categoryListStr;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public String getModelListStr() {
		return modelListStr;
	}

	public void setModelListStr(String modelListStr) {
		this.modelListStr = modelListStr;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order defines the parcel layout read by the Parcel constructor. New fields must be
		// added in the same place in both methods.
		dest.writeInt(id);
		dest.writeInt(categoryId);
		dest.writeString(name);
		dest.writeString(letter);
		dest.writeString(categoryListStr);
		dest.writeString(modelListStr);
	}

	/**
	 * 按首字母排序
	 *
	 */
	private static class SortLetter implements Comparator<DictModel> {

		@Override
		public int compare(DictModel lhs, DictModel rhs) {
			// Compares the stored first letters as plain strings, so the order follows
			// String.compareTo on those letters.
			return lhs.getLetter().compareTo(rhs.getLetter());
		}

	}

}
