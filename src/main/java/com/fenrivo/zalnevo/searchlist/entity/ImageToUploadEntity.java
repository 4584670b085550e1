/*
 * Holds one local image path to upload and the URL it ends up at. The path is fixed by the
 * constructor, and the URL is set later through setUrl.
 */
package com.fenrivo.zalnevo.searchlist.entity;

public class ImageToUploadEntity {
    String url;
    String path;
    String SECRET = "";

    public ImageToUploadEntity(String strPath) {
        this.path = strPath;
    }

    public String getPath(){
        return this.path;
    }

    public void setUrl(String url) {
        // Removes every occurrence of "img/", not only a leading one; for example "a/img/b.jpg"
        // becomes "a/b.jpg".
        if(url.contains("img/")){
            this.url = url.replace("img/","");
        }else{
            this.url = url;
        }
    }

    public String getUrl() {
        return url;
    }

    public String getSec() {
        return this.SECRET;
    }

    public void setSec(String secret) {
        this.SECRET = secret;
    }
}
