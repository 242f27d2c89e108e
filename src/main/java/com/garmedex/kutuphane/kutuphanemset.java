package com.garmedex.kutuphane;

/**
 * Row data: the image address passed to ImageLoader, the text shown in the row, and an id.
 */
public class kutuphanemset {

    String AnaResim;
    public String id;
    public String cp;


    /**
     * The argument order is image, text, id, which differs from the field order.
     */
    public kutuphanemset(String sanaResim, String  scp,String  sid) {
        this.AnaResim = sanaResim;
        this.id = sid;
        this.cp = scp;
    }



    public String getAnaResim() {
        return AnaResim;
    }
    public void setAnaResim(String anaResim) {this.AnaResim = anaResim;}





    public String getCp() {return cp; }
    public void setCp(String cp) {this.cp = cp;}


    public void setid(String id) {this.id = id;}
    public String getid() {return id; }



}
