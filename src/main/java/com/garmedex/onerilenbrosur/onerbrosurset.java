/*
 * Row record with an image string, title and id plus getters and setters; the adapter displays
 * only the image and title.
 */
package com.garmedex.onerilenbrosur;

public class onerbrosurset {

    String AnaResim;
    public String id;
    public String baslik;


    /**
     * Parameter order is image, title, id, unlike the order of the assignments below.
     */
    public onerbrosurset(String sanaResim, String  sbaslik,String  sid) {
        this.AnaResim = sanaResim;
        this.id = sid;
        this.baslik = sbaslik;
    }



    public String getAnaResim() {
        return AnaResim;
    }
    public void setAnaResim(String anaResim) {this.AnaResim = anaResim;}





    public String getBaslik() {return baslik; }
    public void setBaslik(String baslik) {this.baslik = baslik;}


    public void setid(String id) {this.id = id;}
    public String getid() {return id; }



}
