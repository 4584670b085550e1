/*
 * Adds one used-equipment item to the user's favorites by putting its id in the path, e.g. id 42
 * gives /personal/favorite/ue/42.
 */
package com.fenrivo.zalnevo.network;

public class UserApiFavorEquipment extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/personal/favorite/ue/@equipmentId";
	private static final String URL_PARAM_EQUIPMENT_ID = "@equipmentId";
	private final int mEquipmentId;

	public UserApiFavorEquipment(final int equipmentId) {
		super(RELATIVE_URL);
		mEquipmentId = equipmentId;
	}

	@Override
	public String getUrl() {
		final String url = super.getUrl();
		return url.replace(URL_PARAM_EQUIPMENT_ID, Integer.toString(mEquipmentId));
	}
	
	@Override
	public int isCookiedRequired() {
		// Returns the same value 2 as the other /personal endpoints here.
		return 2;
	}
}
