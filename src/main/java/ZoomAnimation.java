/**
 * Thread that moves a PanneauCourbe's x range from xmin..xmax to Nvxmin..Nvxmax in 20 equal steps,
 * 40 ms apart, recomputing and repainting the curve at each step. The last step assigns the
 * targets directly, so accumulated rounding cannot leave the range short.
 */
public class ZoomAnimation extends Thread
{
	PanneauCourbe MaCourbe;
	double Nvxmin,Nvxmax,xmin,xmax;
	final int nb=20;
	
	public ZoomAnimation(PanneauCourbe Obj,double Nvxmin,double Nvxmax,double xmin,double xmax){
		MaCourbe=Obj;
		this.Nvxmin=Nvxmin;
		this.Nvxmax=Nvxmax;
		this.xmin=xmin;
		this.xmax=xmax;
	}
	public void run(){
		double x=xmin,y=xmax,xpas,ypas;
		xpas=(Nvxmin-xmin)/nb;
		ypas=(Nvxmax-xmax)/nb;

		for(int i=0;i<nb;i++){
			x+=xpas;
			y+=ypas;
			if(i==nb-1){
				MaCourbe.xmin=Nvxmin;
				MaCourbe.xmax=Nvxmax;
			}
			else{
				MaCourbe.xmin=x;
				MaCourbe.xmax=y;
			}
			MaCourbe.CalculCourbeDiscontinuite();
			MaCourbe.repaint();
			try {
			sleep(40);
			}
			catch(InterruptedException e){}
		}
	}

}
