package com.fenrivo.zalnevo.im.activity;

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity;

/**
 * Declares no members; all behaviour comes from FenrivoToolbarBaseActivity.
 */
public class EquipmentChooseActivity extends FenrivoToolbarBaseActivity {
}
