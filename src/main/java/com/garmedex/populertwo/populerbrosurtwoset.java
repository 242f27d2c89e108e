package com.garmedex.populertwo;

/**
 * Row data: image address in AnaResim, display text in baslik; the constructor takes baslik
 * before id.
 */
public class populerbrosurtwoset
{
	
	public String AnaResim;	
	public String id;	
	public String baslik;	
	public String yazar;
	
	/**
	 * Argument order differs from field order: AnaResim, baslik, id, yazar.
	 */
	public populerbrosurtwoset(String AnaResim, String baslik, String id, String yazar)
	{
		this.AnaResim = AnaResim;
		this.id = id;
		this.baslik = baslik;
		this.yazar = yazar;
	}
	
	public String getAnaResim()
	{
		return AnaResim;
	}
	
	public void setAnaResim(String AnaResim)
	{
		this.AnaResim = AnaResim;
	}

	public String getBaslik()
	{
		return baslik;
	}
	
	public void setBaslik(String baslik)
	{
		this.baslik = baslik;
	}
	
	public void setid(String id)
	{
		this.id = id;
	}
	
	public String getid()
	{
		return id;
	}
	
	public void setyazar(String yazar)
	{
		this.yazar = yazar;
	}
	
	public String getyazar()
	{
		return yazar;
	}
}
