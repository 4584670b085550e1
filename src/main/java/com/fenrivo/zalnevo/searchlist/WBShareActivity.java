package com.fenrivo.zalnevo.searchlist;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * <p>This activity is used by sina Weibo when you attempt to share content.
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
