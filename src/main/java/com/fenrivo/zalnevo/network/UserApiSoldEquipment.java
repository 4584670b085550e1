/*
 * Sets the sold status of one of the user's equipment items by putting the id and status in the
 * path.
 */
package com.fenrivo.zalnevo.network;

public class UserApiSoldEquipment extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/personal/ueedit/@equipmentId/sold/@status";
	private static final String URL_PARAM_EQUIPMENT_ID = "@equipmentId";
	private static final String URL_PARAM_STATUS = "@status";
	private final int mEquipmentId;
	private final int mStatus;

	public UserApiSoldEquipment(final int equipmentId,final int status) {
		super(RELATIVE_URL);
		mEquipmentId = equipmentId;
		mStatus = status;
	}

	@Override
	public String getUrl() {
		String url = super.getUrl();
		// Example: id 15 with status 1 gives /personal/ueedit/15/sold/1.
		url = url.replace(URL_PARAM_EQUIPMENT_ID, Integer.toString(mEquipmentId));
		return url.replace(URL_PARAM_STATUS, Integer.toString(mStatus));
	}
	
	@Override
	public int isCookiedRequired() {
		return 2;
	}
}
