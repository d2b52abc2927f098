/*
 * News item with title, summary, image, body text, link and status.
 */
package com.it0791.dudubus.pojo;

public class News extends BaseModel {

    public int type;

    public String title;
    public String summary;
    public String image;
    public String content;
    public String link;
    public int status;
}
