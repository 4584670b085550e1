/*
 * Removes one item from the user's favorites. The id is held as a String and inserted into the
 * path unchanged.
 */
package com.fenrivo.zalnevo.network;

public class UserApiUnFavorite extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/personal/unfavorite/ue/@usedEquipmentId";
	private static final String URL_PARAM_USEDEQUIPMENT_ID = "@usedEquipmentId";
	private final String mUsedEquipmentId;

	public UserApiUnFavorite(final String usedEquipmentId) {
		super(RELATIVE_URL);
		mUsedEquipmentId = usedEquipmentId;
	}

	@Override
	public String getUrl() {
		String url = super.getUrl();
		// A null id makes String.replace throw NullPointerException.
		return url.replace(URL_PARAM_USEDEQUIPMENT_ID, mUsedEquipmentId);
	}
	
	@Override
	public int isCookiedRequired() {
		return 2;
	}
}
