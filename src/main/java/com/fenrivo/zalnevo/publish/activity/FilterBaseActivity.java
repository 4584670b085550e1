package com.fenrivo.zalnevo.publish.activity;

import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;

/**
 * 带右侧筛选抽屉的页面的基类：抽屉里的筛选页（如帮我找买家的品牌抽屉）由它承载。
 */
public abstract class FilterBaseActivity extends BaseFragmentGroupActivityWithTitlebar {
}
