package com.fenrivo.zalnevo.searchlist.entity;

/**
 * An image of a league equipment to upload, with the key that tells which slot of the form it
 * fills.
 */
public class LeagueImageToUploadEntity extends ImageToUploadEntity {

    private final String key;

    public LeagueImageToUploadEntity(String path, String key) {
        super(path);
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
