package com.garmedex.populertwo;

/**
 * Row data: image address in AnaResim, display text in cp; the constructor takes cp before id.
 */
public class populerbrosurtwoset
{
	
	public String AnaResim;	
	public String id;	
	public String cp;	
	public String yazar;
	
	/**
	 * Argument order differs from field order: AnaResim, cp, id, yazar.
	 */
	public populerbrosurtwoset(String AnaResim, String cp, String id, String yazar)
	{
		this.AnaResim = AnaResim;
		this.id = id;
		this.cp = cp;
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

	public String getCp()
	{
		return cp;
	}
	
	public void setCp(String cp)
	{
		this.cp = cp;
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
