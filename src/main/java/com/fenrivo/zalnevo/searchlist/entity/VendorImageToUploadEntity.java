/*
 * Image upload entry that also carries a key and the position of its parent. The image path goes
 * to the ImageUploadUtil base entry, and the key and position can be read back once the upload
 * step finishes.
 */
package com.fenrivo.zalnevo.searchlist.entity;

import com.fenrivo.imageupload.ImageUploadUtil;

public class VendorImageToUploadEntity extends ImageUploadUtil.ImageToUploadEntity {

    String key;
    int parentPosition;

    public VendorImageToUploadEntity(String imagePath, String key, int parentPosition) {
        super(imagePath);
        this.key = key;
        this.parentPosition = parentPosition;
    }

    public String getKey() { return key; }

    public int getParentPosition() {
        return parentPosition;
    }
}
