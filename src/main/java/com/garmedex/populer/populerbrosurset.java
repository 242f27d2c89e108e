/*
 * Record for one row of the third list, with image string, title, id and yazar as public fields
 * and matching getters and setters. The adapter compares id with an empty string and yazar with a
 * fixed value to choose which controls the row shows.
 */
package com.garmedex.populer;

public class populerbrosurset {

    public String AnaResim;
    public String id;
    public String baslik;
    public String yazar;


    /**
     * Arguments run image, title, id, yazar. Id and yazar should be non-null because the adapter
     * calls equals on both.
     */
    public populerbrosurset(String sanaResim, String  sbaslik,String  sid,String  syazar) {
        this.AnaResim = sanaResim;
        this.id = sid;
        this.baslik = sbaslik;
        this.yazar=syazar;
    }



    public String getAnaResim() {
        return AnaResim;
    }

    public void setAnaResim(String anaResim) {this.AnaResim = anaResim;}





    public String getBaslik() {return baslik; }
    public void setBaslik(String baslik) {this.baslik = baslik;}


    public void setid(String id) {this.id = id;}
    public String getid() {return id; }

    public void setyazar(String yazar) {this.yazar = yazar;}
    public String getyazar() {return yazar; }





}
