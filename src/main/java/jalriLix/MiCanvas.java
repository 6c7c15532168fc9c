package jalriLix;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Draws a string fixed at both ends and driven at xFuente (0.3 of its length), summing 50 modes.
 * The wave is drawn in update, which paint calls after setting the layout.
 */
public class MiCanvas extends Canvas {
	int wAncho, wAlto, cAlto, cAncho, orgY, orgX, escalaX, escalaY;
	double velocidad, fAngular, t, dt;
	final double amortiguamiento=0.2, xFuente=0.3;
	
	Image imag;
	Graphics gBuffer;
	Dimension dim;
	
	public MiCanvas() {
		setBackground(Color.white);
	}
	
	void setNuevo(double velocidad, double frecuencia) {
		this.velocidad=velocidad;
		fAngular=2*Math.PI*frecuencia;
		// Twenty time steps per period. For example, 4 Hz gives dt = 0.0125.
		dt=1/frecuencia/20;
		t=0;
	}
	
	void setEscala(int esc) {
		// Uses cAlto, which origen sets on the first paint, so before that escalaY becomes 0 and the
		// first paint sets 80*cAlto. Later paints keep the value set here.
		escalaY=2*cAlto*esc;
		repaint();
	}

	
	void origen(Graphics g) {
		wAncho=getSize().width;
		wAlto=getSize().height;
		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");
		orgX=4*cAncho; orgY=wAlto/2;
		escalaX=wAncho-8*cAncho; if (escalaY==0) escalaY=80*cAlto;
		g.setColor(Color.blue);
		g.drawLine(orgX, orgY, wAncho-4*cAncho, orgY);
	}

	
	/**
	 * Shares the lock with onda so t does not change while one frame is being drawn.
	 */
	synchronized void mover() {
		repaint();
		t+=dt;
	}
	
	synchronized void onda(Graphics g) {
		int x1=orgX,y1=orgY,x2,y2;
		double x,realY;
		g.setColor(Color.blue);
		g.drawLine(orgX, orgY, wAncho-4*cAncho, orgY);
		for (x=0; x<1; x+=0.02) {
			// Real part of (realSuma + i*imgSuma)*e^(i*w*t), giving the displacement at time t.
			realY=Math.cos(fAngular*t)*realSuma(x)-Math.sin(fAngular*t)*imgSuma(x);
			x2=orgX+(int)(escalaX*x);
			// Screen y grows downward, so positive displacement is subtracted.
			y2=orgY-(int)(realY*escalaY);
			g.drawLine(x1,y1,x2,y2);
			x1=x2; y1=y2;
		}
		// Joins the last sample to the fixed right end at zero height.
		g.drawLine(x1,y1,wAncho-4*cAncho,orgY);
	}
	
//----- Estos dos métodos calculan la suma 'hipotéticamente infinita' (siendo conservador, de 
//----- 1 a 50) de las partes real e imaginaria de los términos de la serie.
//--------------------------------------------------------------------------------------------		    
	double realSuma(double x) {
		double rSuma=0,A,C;
		// Because of the sin(i*PI*xFuente) factor, modes with a node at the source add nothing.
		// With xFuente 0.3, that is i = 10, 20, 30 and 40.
		for (int i=1; i<51; i++) {
//--- ¡Hay que tener bien en cuenta la conversión del argumento a 'ángulo' en radianes, antes 
//--- de llamar a las funciones seno y coseno! -------------------------------------------------
			A=Math.sin(i*Math.PI*xFuente)*Math.sin(i*Math.PI*x)*
					(i*i*Math.PI*Math.PI*velocidad*velocidad-fAngular*fAngular);
			C=(i*i*Math.PI*Math.PI*velocidad*velocidad-fAngular*fAngular)*
					(i*i*Math.PI*Math.PI*velocidad*velocidad-fAngular*fAngular)+
					4*fAngular*fAngular*amortiguamiento*amortiguamiento;
			rSuma+=A/C;
		}
		return rSuma;
	}
	
	double imgSuma(double x) {
		double iSuma=0,A,C;
		for (int i=1; i<51; i++) {
			A=-2*Math.sin(i*Math.PI*xFuente)*Math.sin(i*Math.PI*x)*(fAngular*amortiguamiento);
			C=(i*i*Math.PI*Math.PI*velocidad*velocidad-fAngular*fAngular)*
					(i*i*Math.PI*Math.PI*velocidad*velocidad-fAngular*fAngular)+
					4*fAngular*fAngular*amortiguamiento*amortiguamiento;
			iSuma+=A/C;
		}
		return iSuma;
	}

	
	void fuente(Graphics g) {
		double realY;
		int x1=orgX+(int)(xFuente*escalaX),y1;
		g.setColor(Color.black);
		g.fillRect(x1-2*cAlto,wAlto-2*cAlto,4*cAlto,2*cAlto);
		realY=Math.cos(fAngular*t)*realSuma(xFuente)-Math.sin(fAngular*t)*imgSuma(xFuente);
		y1=orgY-(int)(realY*escalaY);
		g.setColor(Color.red);
		g.fillOval(x1-cAncho/2,y1-cAncho/2,cAncho,cAncho);
		g.drawLine(x1,y1,x1,wAlto-2*cAlto);
	}

	
	void extremos(Graphics g) {
		int x1,y1;
		g.setColor(Color.black);
		g.fillRect(orgX-2*cAlto,orgY-2*cAlto,2*cAlto,4*cAlto);
		g.drawOval(wAncho-4*cAncho-cAlto,orgY,2*cAlto,2*cAlto);
		x1=wAncho-4*cAncho-cAncho/2;
		y1=orgY+cAlto-cAncho/2;
		g.fillOval(x1,y1,cAncho,cAncho);
		
		g.setColor(Color.blue);
		g.drawLine(wAncho-4*cAncho+cAlto,orgY+cAlto,wAncho-4*cAncho+cAlto,orgY+4*cAlto);
//--- La altura del poste depende de la raíz cuadrada de la velocidad_p ---------------------
		g.setColor(Color.black);
		// For example, velocidad 16 gives a post height of cAlto/2 + cAlto.
		g.fillRect(wAncho-4*cAncho,orgY+4*cAlto,2*cAlto,cAlto/2+(int)(Math.sqrt(velocidad)*cAlto/4));
	}

	
	private void flechaVertical(Graphics g,int Xcent) {
		// With sgn = -1 the arrow points down, with its tip 2 px above the axis.
		final int sgn=-1;
		int Ycent,Ylong;
		Ylong=2*cAlto*sgn;
		Ycent=orgY+Ylong-6;
		Polygon flecha=new Polygon();
		flecha.addPoint(Xcent+2,Ycent);
		flecha.addPoint(Xcent+2,Ycent-Ylong);
		flecha.addPoint(Xcent+4,Ycent-Ylong);
		flecha.addPoint(Xcent,Ycent-Ylong-4*sgn);
		flecha.addPoint(Xcent-4,Ycent-Ylong);
		flecha.addPoint(Xcent-2,Ycent-Ylong);
		flecha.addPoint(Xcent-2,Ycent);
		g.setColor(Color.red);
		g.fillPolygon(flecha);
	}

	
	private boolean esModo() {
		double frecuencia,fModoFundamental;
		int entero;
		frecuencia=fAngular/2/Math.PI;
		fModoFundamental=velocidad/2;
		// The fundamental is velocidad/2. True only for a harmonic number above 1 within 0.05 Hz.
		// For example, v = 8 and f = 8 gives 2, which is true, while f = 4 gives 1, which is false
		// because there are no interior nodes.
		entero=(int)Math.round(frecuencia/fModoFundamental);
		if (Math.abs(frecuencia-fModoFundamental*entero)<0.05
			&& entero>1) 
			return true;
		return false;
	}
	
	void flechasNodos(Graphics g) {
		int i,numNodos,x1;
		double frecuencia,fModoFundamental;
		frecuencia=fAngular/2/Math.PI;
		fModoFundamental=velocidad/2;
		numNodos=(int)Math.round(frecuencia/fModoFundamental);
		// Harmonic n has n-1 interior nodes, placed at i/n of the length.
		for (i=1; i<numNodos; i++) {
			x1=orgX+(int)(escalaX*i*1./numNodos);
			flechaVertical(g,x1);
		}
	}
	
	public void paint(Graphics g) {
		origen(g);
		extremos(g);
		update(g);
	}

	public void update(Graphics g) {
    Dimension d=getSize();
    // Rebuilds the off-screen buffer on the first call and whenever the size changes. The clear
    // below uses wAncho and wAlto from the last origen.
    if ((gBuffer==null) || (d.width!=dim.width) || (d.height!=dim.height)) {
      dim=d;
      imag=createImage(d.width,d.height);
      gBuffer=imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0,0,wAncho,wAlto);

		onda(gBuffer);
		fuente(gBuffer);
		extremos(gBuffer);
		if (esModo())
			flechasNodos(gBuffer);
    g.drawImage(imag,0,0,null);
	}
}
