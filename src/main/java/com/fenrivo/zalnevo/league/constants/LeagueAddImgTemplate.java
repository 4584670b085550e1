/*
 * Builds the default list of photo slots for a device listing, each slot an image entity holding a
 * position ID and its display name. Names come from a static ID-to-name table that
 * getImgPostitionName fills on first use, and the two-argument builder delegates with isAddOther
 * true.
 */
package com.fenrivo.zalnevo.league.constants;

import com.fenrivo.zalnevo.league.entity.LeagueAddImgEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeagueAddImgTemplate {
    public static final String OTHER_IMG_POSTITION = "49";//其他图片默认的Id
    /**
     * Computed during class initialization, which is what first fills mMap; mMap has no
     * initializer of its own, so it is not reset afterward.
     */
    public static final String OTHER_IMN_NAME = getImgPostitionName(OTHER_IMG_POSTITION);
    private static Map<String,String> mMap;
    /**
     * 设备默认的图片信息
     * @param category 设备种类
     * @param value 编辑备注
     * @return
     */
    public static List<LeagueAddImgEntity> getDefaultTemplateData(int category,String value){
        return getDefaultTemplateData(category,value,true);
    }
    /**
     * 设备默认的图片信息
     * @param category 设备种类
     * @param value 编辑备注
     * @param isAddOther 是否添加其他图片标签,true添加,false不添加
     * @return
     */
    public static List<LeagueAddImgEntity> getDefaultTemplateData(int category,String value,boolean isAddOther){
        List<LeagueAddImgEntity> data = new ArrayList<LeagueAddImgEntity>();
        // Only category 2 gets an extra leading slot: category 2 with isAddOther true yields IDs
        // 30, 31, 49 in that order, while any other category with isAddOther false yields only 31.
        if(category == 2){
            //联盟者与设备合影
            LeagueAddImgEntity mOnSiteInside = new LeagueAddImgEntity("30",getImgPostitionName("30"));
            data.add(mOnSiteInside);
        }
        data.add(new LeagueAddImgEntity("31",getImgPostitionName("31")));//设备铭牌
        if(isAddOther){
            //其他图片
            data.add(new LeagueAddImgEntity(OTHER_IMG_POSTITION,OTHER_IMN_NAME));
        }
        return data;
    }

    public static String getImgPostitionName(String postition_id){
        if(mMap == null || mMap.isEmpty()){
            mMap = new HashMap<String, String>();
            mMap.put("30","联盟者与设备合影");
            mMap.put("31","机身铭牌");
            mMap.put("49","其他图片");
        }
        // Returns null for any ID other than 30, 31 and 49.
        return mMap.get(postition_id);
    }

    public static LeagueAddImgEntity getOtherImg(){
        return new LeagueAddImgEntity(OTHER_IMG_POSTITION,"其他图片");
    }
}
