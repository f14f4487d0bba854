/*
 * LitePal-backed record whose nine public String fields are stored as columns; saving and querying
 * are inherited from LitePalSupport.
 */
package com.belravio.oxunniq.snagi.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String title;
    public String image;
    public String score;
    public String type;
    public String yunyingshang;
    public String biaoqian;
    public String renqi;
    public String sysId;
    public String huamian;

}
