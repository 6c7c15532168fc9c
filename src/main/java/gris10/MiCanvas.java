/*
 * Draws concentric rings whose brightness follows 4·J1(x)²/x², beside a plotted curve of the same
 * function with labelled axes. paint measures size and font into shared scale fields, then update
 * composes a frame off-screen through dispositivo and copies it to the screen. The ring image is
 * built by crearImagenes only when setNuevo runs, using sizes from an earlier paint.
 */
package gris10;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
	GrisApplet10 parent;
	int cAncho, cAlto;
	int wAncho,wAlto;  
    double escala;
	int orgX,orgY;
	double escalaX,escalaY;

	/**
	 * Increasing grey levels; intensidad maps intensities at or below 0.01 linearly onto its
	 * indices.
	 */
	final int gris[]={0,2,3,4,6,7,8,10,11,12,13,15,17,18,20,21,22,23,25,26,
				27,29,30,31,32,35,36,37,39,40,41,42,44,45,46,48,49,51,53,54,
				55,56,58,59,60,62,63,64,65,68,69,70,72,73,74,75,77,78,79,81,
				82,83,85,87,88,89,91,92,93,95,96,97,98,100,102,103,105,106,
				107,108,110,111,112,114,115,116,117,120,121,122,124,125,126,
				127,129,130,131,133,134,136,138,139,140,141,143,144,145,147,
				148,149,150,153,154,155,157,158,159,160,162,163,164,166,167,
				168,170,172,173,174,176,177,178,180,181,182,183,185,187,188,
				190,191,192,193,195,196,197,199,200,201,202,205,206,207,209,
				210,211,212,214,215,216,218,219,221,223,224,225,226,228,229,
				230,232,233,234,235,238,239,240,242,243,244,245,247,248,249,
				251,252,253,255};

    Image imagenIntensidad,imag;
    /**
     * crearImagenes disposes this buffer and leaves it null, which makes the next update allocate
     * a new one.
     */
    Graphics gBuffer;   
	Dimension dim;  
    
    public MiCanvas(GrisApplet10 parent) {
    		this.parent=parent;
    		setBackground(Color.black);
    }
	
    void origenEscalas(Graphics g) {
    		wAncho=getSize().width;
			wAlto=getSize().height;
    		cAlto=g.getFontMetrics().getHeight();
			cAncho=g.getFontMetrics().stringWidth("0");
			// With wAlto 220 and cAncho 10, escala is 10, and the outer ring radius wAlto/2-cAncho
			// = 100 maps to x = 10, the same range the curve covers.
			escala=(wAlto-2*cAncho)/20.; //radio de la Figura en micrones
			// The plot starts right of the wAlto-wide square holding the rings, leaving room for
			// the y labels.
			orgX=wAlto+3*cAncho;
			orgY=wAlto-cAlto-cAncho;
			escalaX=(wAncho-orgX)/10.;
			escalaY=(orgY-cAncho)/1.;
    }
    
    void setNuevo() {
    	// repaint reaches update without recomputing scales, so both steps use the values from the
    	// last paint.
    	crearImagenes();
    	repaint();
    }
	
	void crearImagenes() {
		//muestra el mouse tipo reloj despertador
		parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (gBuffer!=null) gBuffer.dispose();
        imagenIntensidad=createImage(wAncho,wAlto);
        gBuffer=imagenIntensidad.getGraphics();
        gBuffer.setColor(getBackground());
        gBuffer.fillRect(0,0,wAncho,wAlto);
        intensidad(gBuffer);
        gBuffer.dispose();
		gBuffer=null;	
		//restablece el mouse tipo flecha
		parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	void intensidad(Graphics g) {
		double x,inten;
		int radio=wAlto/2-cAncho, nivel;
		// Filling from the largest radius inwards lets each smaller disc cover the previous one,
		// leaving one ring per pixel of radius.
		for (int i=radio; i>0; i--) {
			x=i/escala;
			inten=calculaIntensidad(x);
			// Above 1% of the peak is white; below it, inten 0.005 selects index
			// (gris.length-1)*0.5 and 0.01 the last index.
			if(inten > .01) {
				g.setColor(Color.white);
			}
			else {
				nivel=(int) ((gris.length-1)*inten*100);
				g.setColor(new Color(gris[nivel],gris[nivel],gris[nivel]));
			}
		    g.fillOval(wAlto/2-i,wAlto/2-i,2*i,2*i);
		}
	}
	
	double calculaIntensidad(double x) {
		double z;
		double j1=bessj1(x);
		// At x = 0 the formula is 0/0, so its limit 1 is used.
		if(x==0.) z=1.;
		else z=4*j1*j1/(x*x);
		return z;
	}

	double bessj1(double x) {
		double ax,z,y;
		double xx,ans,ans1,ans2;  
	
	/*Aproximaciones racionales de J1(x), una para |x|<8 y
	otra asintotica para |x|>=8. */
	
		if((ax=Math.abs(x)) < 8.0) {
			// ans1 carries a factor of x, so this branch needs no sign correction.
			y=x*x;
			ans1=x*(72362614232.0+ y*(-7895059235.0+ y*(242396853.1+
				y*(-2972611.439+ y*(15704.48260+y*(-30.16036606))))));
			ans2=144725228442.0+y*(2300535178.0+ y*(18583304.74+
				y*(99447.43394+y*(376.9991397+y*1.0))));
			ans=ans1/ans2;
		}
		else {
			z=8.0/ax;
			y=z*z;
			xx=ax-2.356194491;
			ans1=1.0+y*(0.00183105+y*(-3.516396496e-5+
				y*(2.457520174e-6+y*(-.240337019e-6))));
			ans2=0.04687499995+ y*(-.2002690873e-3+y*(.8449199096e-5+
				y*(-.88228987e-6+y*.105787412e-6)));
			ans=Math.sqrt(.636619772/ax)*(Math.cos(xx)*ans1-z*
				Math.sin(xx)*ans2);
			if(x < 0.0) ans = -ans;
		}
		return ans;
	}
	
	void dispositivo(Graphics g) {
		g.drawImage(imagenIntensidad,0,0,null);
		g.setColor(Color.white);
		//borde del micrometro
		g.drawLine(orgX,0,orgX,orgY);
		g.drawLine(orgX,orgY,wAncho,orgY);
		//marcas Eje-Y del micrometro
		int x1,y1,x2,y2;
		for (int i=1; i<=10; i++) {
			y1=orgY-(int) (i*escalaY/10);
			g.drawLine(orgX,y1,orgX-cAncho,y1); 
			// i = 3 gives round(30)/100 = 0.3, so labels run from 0.1 to 1.0.
			String s=String.valueOf((double) Math.round((double) i*10)/100);
			g.drawString(s,orgX-cAncho-g.getFontMetrics().stringWidth(s),
				y1+cAlto/4);
		}
		//marcas Eje-X  en micrones
		for (int i=0; i<=10; i+=2) {
			String s=String.valueOf(i);
			x1=orgX+(int) (i*escalaX);
			g.drawLine(x1,orgY+cAncho,x1,orgY); 
			g.drawString(s,x1-g.getFontMetrics().stringWidth(s)/2,
				orgY+cAncho+cAlto);
		}
		//Grafica intensidad
		g.setColor(Color.cyan);
		// The curve starts at x = 0 with intensity 1, matching calculaIntensidad(0).
		x2=orgX;
		y2=orgY-(int) (1.*escalaY);
		for (double x=0.; x<10.; x+=.1) {
			x1=orgX+(int) (x*escalaX);
			y1=orgY-(int) (calculaIntensidad(x)*escalaY);
			g.drawLine(x2,y2,x1,y1);
			x2=x1;
			y2=y1;
		}
	}
	
	/**
	 * Measures font and size, then draws through update and its off-screen buffer.
	 */
	public void paint(Graphics g) {
		origenEscalas(g);
		update(g);
	}
	
	//Evita el parpadeo por limpiar el canvas (removido backgroud)
	public void update(Graphics g) {
		Dimension d=getSize();
		// On the first call dim is still null, but the gBuffer test short-circuits before dim is
		// read.
		if (gBuffer==null || d.width!=dim.width || d.height!=dim.height ) {
  	  		dim=d;
  	  		imag=createImage(d.width,d.height);
  	  		gBuffer=imag.getGraphics();
		}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0,0,d.width,d.height);
		// Before the first press of the button imagenIntensidad is null, and dispositivo draws only
		// the axes and the curve.
		dispositivo(gBuffer);
		g.drawImage(imag,0,0,null);
	}
}
