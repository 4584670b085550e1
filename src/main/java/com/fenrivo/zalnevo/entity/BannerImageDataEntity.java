/*
 * Mirrors a banner response with a status code, time and message, plus a result that holds two
 * lists of banner items. Each item carries title text, a link, a rank, a publish status and an
 * image-path object that offers several sizes.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;
import java.util.List;

public class BannerImageDataEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 8524884085883147849L;
    public int ret;
    public int time;
    public String msg;
    public BannerImageDataBean result;

    /**
     * As non-static inner classes, this class and the two below each hold a reference to an
     * enclosing BannerImageDataEntity, and Java serialization writes that outer object along with
     * them.
     */
    public class BannerImageDataBean implements Serializable {
        private static final long serialVersionUID = 1196045207543458547L;

        public List<BannerImageItemBean> focusImgHeaderList;
        public List<BannerImageItemBean> focusImgMiddleList;
    }

    public class BannerImageItemBean implements Serializable {

        private static final long serialVersionUID = -2651608290007510288L;
        public String createTime;
        public String endTime;
        public int id;
        public String imgId;
        public ImgPathDtoEntity imgPathDto;
        public String imgpath;
        public String link;
        public int modelType;
        public String publishStatus;
        public int rank;
        public String title;
        public String titleDesc;
    }

    public class ImgPathDtoEntity implements Serializable {
        private static final long serialVersionUID = -6840899242134644417L;
        public Boolean error;
        public String pathBig;
        public String pathMid;
        public String pathOri;
        public String pathSma;
        public Boolean usingYun;

    }


}
