/**
 * Holds an interval from g to d whose ends are marked open through X(boolean) and Y(boolean); ends
 * left unset count as closed. The one-argument constructor makes a single point with point set to
 * true.
 */
public class Intervalle
{
	double d,g;
	boolean OuvertG,OuvertD,point;
	public Intervalle(double x,double y)
	{
		g=x;
		d=y;
		point=false;
	}
	
	public void X(boolean ext)
	{
		OuvertG=ext;
	}
	
	public void Y(boolean ext)
	{
		OuvertD=ext;
	}

	public Intervalle(double x)
	{
		g=x;
		point=true;
		d=x;
	}
	
	public boolean OuvertaG()
	{
		return OuvertG;
	}

	public boolean OuvertaD()
	{
		return OuvertD;
	}
	
	public double X()
	{
		return g;
	}
	
	public double Y()
	{
		return d;
	}
	
	public boolean Point()
	{
		return point;
	}
};
