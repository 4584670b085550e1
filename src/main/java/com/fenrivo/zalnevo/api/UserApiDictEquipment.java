/*
 * Downloads the equipment dictionary and unpacks it into one EquipmentEntity. The dictionary
 * covers regions (provinces, cities, counties), categories with their brands, models and tonnage
 * values, and the hours, years and price filter values. All parsing happens in the response
 * constructor, which fills local lists and hands them to the equipment object in groups. It then
 * clears the global dictionary-update flag and stores the reply's eqMd5 through saveMd5. The two
 * comparators order brands and models by their sort letter.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.dao.DictBrandByModelsEntity;
import com.fenrivo.zalnevo.dao.DictBrandEntity;
import com.fenrivo.zalnevo.dao.DictCategoryEntity;
import com.fenrivo.zalnevo.dao.DictCityEntity;
import com.fenrivo.zalnevo.dao.DictCountyEntity;
import com.fenrivo.zalnevo.dao.DictHoursValueEntity;
import com.fenrivo.zalnevo.dao.DictPriceValueEntity;
import com.fenrivo.zalnevo.dao.DictProvinceEntity;
import com.fenrivo.zalnevo.dao.DictTonnageValueEntity;
import com.fenrivo.zalnevo.dao.DictYearsValueEntity;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.utils.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备字典.
 * 
 */
public class UserApiDictEquipment extends ZalneVoServerByVoApi {

	private static final String PATH = "/dict/equipment";
	/**
	 * Key under which the dictionary's MD5 is kept in ZalneVoGlobal's string store; it is public,
	 * so other code can read the saved value with the same key.
	 */
	public static final String MD5_KEY = "UserApiDictEquipmentMD5";

	public UserApiDictEquipment() {
		super(PATH);
	}

	@Override
	protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
		return new UserApiDictEquipmentResponse(json);
	}

	/**
	 * Static, so the hash can be stored without a request instance; each successful parse calls it
	 * with the reply's eqMd5.
	 */
	public static void saveMd5(String md5) {
		ZalneVoGlobal.getInstance().saveString(MD5_KEY, md5);
	}

	/**
	 * Response data.
	 * 
	 */
	public class UserApiDictEquipmentResponse extends FenrivoBasicResponse {
        /**
         * Created along with the response, so it exists before parsing starts; the setters below
         * fill it in.
         */
        public EquipmentEntity equipment = new EquipmentEntity();

		/**
		 * A missing required key (result, province, citys, county, category, brands, tonnages,
		 * hours, years, price, eqMd5, or a field read from an entry) throws JSONException and
		 * stops the constructor. The update flag and MD5 at the end are therefore written only
		 * after everything else has parsed.
		 */
		public UserApiDictEquipmentResponse(JSONObject json) throws JSONException {
			super(json);
			JSONObject object = json.getJSONObject("result");

			JSONArray array = object.getJSONArray("province");

			// Cities from every province collect in one flat list; each city records its province
			// through parentId instead of being nested.
			List<DictProvinceEntity> provinceEntityList = new ArrayList<>();
			List<DictCityEntity> cityEntityList = new ArrayList<>();
			List<DictCountyEntity> countyEntityList = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject provinceObject = array.getJSONObject(i);
				DictProvinceEntity provinceEntity = new DictProvinceEntity();

				provinceEntity.setPid(provinceObject.getInt("id"));
				provinceEntity.setPname(provinceObject.getString("name"));
				provinceEntity.setModelCreateTime(System.currentTimeMillis());

				// Reads the same entry again by index; it is the same object as provinceObject.
				JSONArray cityArray = array.getJSONObject(i).getJSONArray("citys");

				for (int j = 0; j < cityArray.length(); j++) {
					JSONObject cityObject = cityArray.getJSONObject(j);
					DictCityEntity cityEntity = new DictCityEntity();

					cityEntity.setCid(cityObject.getInt("id"));
					cityEntity.setParentId(provinceEntity.getPid());
					cityEntity.setName(cityObject.getString("name"));
					cityEntity.setModelCreateTime(System.currentTimeMillis());

					cityEntityList.add(cityEntity);
				}
				provinceEntityList.add(provinceEntity);
			}

			// Counties come from a separate top-level array and carry their own parentId from the
			// server, unlike cities, whose parent is taken from the enclosing province.
			JSONArray countyArray = object.getJSONArray("county");

			for (int i = 0; i < countyArray.length(); i++) {
				JSONObject countyObject = countyArray.getJSONObject(i);

				DictCountyEntity countyEntity = new DictCountyEntity();
				countyEntity.setCid(countyObject.getInt("id"));
				countyEntity.setName(countyObject.getString("name"));
				countyEntity.setParentId(countyObject.getInt("parentId"));
				countyEntity.setModelCreateTime(System.currentTimeMillis());

				countyEntityList.add(countyEntity);
			}

			// The three region lists are passed together once all provinces and counties are read.
			equipment.setDictProvinceEntityList(provinceEntityList, cityEntityList, countyEntityList);

			JSONArray categoryJsonArray = object.getJSONArray("category");

			// Brands, tonnage values and models from all categories share these lists. Each row
			// keeps its categoryId, and models also keep their brandId, to tell them apart.
			List<DictCategoryEntity> categoryEntityList = new ArrayList<>();
			List<DictBrandEntity> brandEntityList = new ArrayList<>();
			List<DictTonnageValueEntity> tonnageEntityList = new ArrayList<>();
			List<DictBrandByModelsEntity> modelEntityList = new ArrayList<>();
			for (int i = 0; i < categoryJsonArray.length(); i++) {
				JSONObject categoryObject = categoryJsonArray.getJSONObject(i);
				DictCategoryEntity categoryEntity = new DictCategoryEntity();
				categoryEntity.setCategoryId(categoryObject.getInt("id"));
				categoryEntity.setCategoryName(categoryObject.getString("name"));
				categoryEntity.setModelCreateTime(System.currentTimeMillis());

				JSONArray brandArray = categoryObject.getJSONArray("brands");

				for (int j = 0; j < brandArray.length(); j++) {
					JSONObject brandObject = brandArray.getJSONObject(j);
					DictBrandEntity brandEntity = new DictBrandEntity();
					brandEntity.setBrandId(brandObject.getInt("id"));
					brandEntity.setCategoryId(categoryEntity.getCategoryId());
					brandEntity.setBrandName(brandObject.getString("name"));
					// The sort letter comes from CharacterParser applied to the brand name and is
					// the key the comparators below compare.
					brandEntity.setLetter(CharacterParser.getInstance().getSortLetter(brandEntity.getBrandName()));
					brandEntity.setModelCreateTime(System.currentTimeMillis());

					// The has() check lets a brand without a "models" key be kept with no model
					// rows instead of throwing.
					if (brandArray.getJSONObject(j).has("models")) {
						JSONArray modelsArray = brandObject.getJSONArray("models");
						for (int k = 0; k < modelsArray.length(); k++) {
							JSONObject modelsObject = modelsArray.getJSONObject(k);
							DictBrandByModelsEntity modelsEntity = new DictBrandByModelsEntity();
							modelsEntity.setModelId(modelsObject.getInt("id"));
							modelsEntity.setModelName(modelsObject.getString("name"));
							modelsEntity.setCategoryId(categoryEntity.getCategoryId());
							modelsEntity.setBrandId(brandEntity.getBrandId());
							modelsEntity.setLetter(CharacterParser.getInstance().getSortLetter(modelsEntity.getModelName()));
							modelsEntity.setModelCreateTime(System.currentTimeMillis());

							modelEntityList.add(modelsEntity);
						}
					}

					brandEntityList.add(brandEntity);
				}

				// Because the lists are shared across categories, each pass re-sorts everything
				// collected so far, and Collections.sort is stable. For example, brands lettered B
				// and A from category 1 sort to A1, B; adding A from category 2 gives A1, B, A2,
				// which sorts to A1, A2, B.
				Collections.sort(brandEntityList, new SortLetter());
				Collections.sort(modelEntityList,new ModelsSortLetter());
				// Every category must have a "tonnages" object, but its "value" array is optional;
				// without it the category adds no tonnage rows.
				JSONObject tonnageObject = categoryObject.getJSONObject("tonnages");
				if (tonnageObject.has("value")) {
					JSONArray tonnageArray = tonnageObject.getJSONArray("value");

					for (int j = 0; j < tonnageArray.length(); j++) {
						JSONObject tonnageValueObject = tonnageArray.getJSONObject(j);

						DictTonnageValueEntity valueEntity = new DictTonnageValueEntity();
						valueEntity.setVid(tonnageValueObject.getInt("id"));
						valueEntity.setCategoryId(categoryEntity.getCategoryId());
						valueEntity.setFilterId(tonnageValueObject.getInt("filterId"));
						valueEntity.setValue(tonnageValueObject.getString("value"));
						// The group-level id, name and isSingle are copied from the tonnages
						// object onto every value row, so each row stands alone.
						valueEntity.setParentId(tonnageObject.getInt("id"));
						valueEntity.setPname(tonnageObject.getString("name"));
						valueEntity.setIsSingle(tonnageObject.getInt("isSingle"));
						valueEntity.setModelCreateTime(System.currentTimeMillis());

						tonnageEntityList.add(valueEntity);
					}
				}

				categoryEntityList.add(categoryEntity);
			}

			equipment.setCategoryList(categoryEntityList, brandEntityList, tonnageEntityList, modelEntityList);

			// Hours, years and price follow the same pattern: the group object is required, but
			// the matching setter on equipment is called only when it has a "value" array. A
			// missing array leaves that part of equipment as it was when built.
			JSONObject hoursValueObject = object.getJSONObject("hours");
			List<DictHoursValueEntity> hoursEntityList = new ArrayList<>();

			if (hoursValueObject.has("value")) {
				JSONArray hourserValueArray = hoursValueObject.getJSONArray("value");
				for (int i = 0; i < hourserValueArray.length(); i++) {
					JSONObject valueObject = hourserValueArray.getJSONObject(i);
					DictHoursValueEntity hoursValueEntity = new DictHoursValueEntity();

					hoursValueEntity.setVid(valueObject.getInt("id"));
					hoursValueEntity.setFilterId(valueObject.getInt("filterId"));
					hoursValueEntity.setValue(valueObject.getString("value"));
					hoursValueEntity.setParentId(hoursValueObject.getInt("id"));
					hoursValueEntity.setPname(hoursValueObject.getString("name"));
					hoursValueEntity.setIsSingle(hoursValueObject.getInt("isSingle"));
					hoursValueEntity.setModelCreateTime(System.currentTimeMillis());

					hoursEntityList.add(hoursValueEntity);
				}

				equipment.setDictHoursValueList(hoursEntityList);
			}

			JSONObject yearsValueObject = object.getJSONObject("years");
			List<DictYearsValueEntity> yearsEntityList = new ArrayList<>();
			if(yearsValueObject.has("value")) {
				JSONArray yearsValueArray = yearsValueObject.getJSONArray("value");
				for (int i = 0; i < yearsValueArray.length(); i++) {
					JSONObject valueObject = yearsValueArray.getJSONObject(i);
					DictYearsValueEntity yearsValueEntity = new DictYearsValueEntity();

					yearsValueEntity.setVid(valueObject.getInt("id"));
					yearsValueEntity.setFilterId(valueObject.getInt("filterId"));
					yearsValueEntity.setValue(valueObject.getString("value"));
					yearsValueEntity.setParentId(yearsValueObject.getInt("id"));
					yearsValueEntity.setPname(yearsValueObject.getString("name"));
					yearsValueEntity.setIsSingle(yearsValueObject.getInt("isSingle"));
					yearsValueEntity.setModelCreateTime(System.currentTimeMillis());

					yearsEntityList.add(yearsValueEntity);
				}

				equipment.setDictYearsValueList(yearsEntityList);
			}

			JSONObject priceValueObject = object.getJSONObject("price");
			List<DictPriceValueEntity> priceEntityList = new ArrayList<>();
			if(priceValueObject.has("value")) {
				JSONArray priceValueArray = priceValueObject.getJSONArray("value");
				for (int i = 0; i < priceValueArray.length(); i++) {
					JSONObject valueObject = priceValueArray.getJSONObject(i);
					DictPriceValueEntity priceValueEntity = new DictPriceValueEntity();

					priceValueEntity.setVid(valueObject.getInt("id"));
					priceValueEntity.setFilterId(valueObject.getInt("filterId"));
					priceValueEntity.setValue(valueObject.getString("value"));
					priceValueEntity.setParentId(priceValueObject.getInt("id"));
					priceValueEntity.setPname(priceValueObject.getString("name"));
					priceValueEntity.setIsSingle(priceValueObject.getInt("isSingle"));
					priceValueEntity.setModelCreateTime(System.currentTimeMillis());

					priceEntityList.add(priceValueEntity);
				}

				equipment.setDictPriceValueList(priceEntityList);
			}

			// Reached only after every section has parsed, marking the dictionary as current just
			// before the new hash is stored.
			ZalneVoGlobal.getInstance().setDictNeedsUpdate(false);
			saveMd5(object.getString("eqMd5"));
		}
	}

	/**
	 * A raw Comparator that casts to DictBrandEntity, so it works only on lists of that type.
	 * Letters are compared with String.compareTo, which orders by UTF-16 code units.
	 */
	class SortLetter implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			return compareLetter((DictBrandEntity)lhs, (DictBrandEntity)rhs);
		}

		public int compareLetter(DictBrandEntity lhs, DictBrandEntity rhs) {

			return lhs.getLetter().compareTo(rhs.getLetter());
		}
	}

	/**
	 * The same ordering as SortLetter, applied to model rows.
	 */
	class ModelsSortLetter implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			return compareLetter((DictBrandByModelsEntity)lhs, (DictBrandByModelsEntity)rhs);
		}

		public int compareLetter(DictBrandByModelsEntity lhs, DictBrandByModelsEntity rhs) {

			return lhs.getLetter().compareTo(rhs.getLetter());
		}
	}
}
