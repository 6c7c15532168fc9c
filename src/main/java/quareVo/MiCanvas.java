package quareVo;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas{
	JalriLixApplet6 parent;

	int wAncho, wAlto; 			// Anchura/Altura de la ventana en pixels
	int cAlto, cAncho; 			// Dimensiones un caracter en pixels
	int orgY, orgX;    			// Origen en pixels

	double escalaX;				// Escala horizontal (pixels/unidad)
	int escalaY;				// Escala vertical (pixels/unidad)

	final double dt=0.0001;     //incremento de tiempo 
	
	double v1, v2;		    //Velocidades de propagaci&oacute;n
	
	int iModo;					//Las condiciones de contorno est&aacute;n fijas. Hay primero 2 estados estacionarios
								//El primero se obtiene para 1 nodo, el segundo para 2 nodos etc...
	double t;					//tiempo
	
	double A;					//amplitud normalizada
	
	double[] raices = new double[6];  
	
	final double longitud=1.0;	//longitud de la cuerda
	
	final double CERO=1E-10;	//valor que se considera cero
	final double ERROR=1E-3;	//el error de la ra&iacute;z
	final int MAXITER=200;		//n&uacute;mero m&aacute;ximo de iteraciones
	

	Image imag;				
	Graphics gBuffer;
	Dimension dim;
	
	public MiCanvas(JalriLixApplet6 parent) {
		super();
		this.parent=parent;
		v1=40.0;
		v2=80.0;
		iModo=0;
		t=0.0;
		setBackground(Color.white);
	}

	void setNuevo(double v1, double v2){
		this.v2=v2;
		this.v1=v1;

		// Scans frequencies from 1 to 10000 Hz in 1 Hz steps and stores the first six roots of f
		// in raices. It must run before normaliza, which reads raices[iModo]. Entries past the
		// last root found keep their earlier values.
		explorar(1.0, 10000.0, 1.0);
			
		t=0.0;
		// The mode goes back to 0 before normaliza, so A is computed for the first root.
		iModo=0;	
		normaliza();
		repaint();
	}
	
	
	void setModo(int iModo){
		this.iModo=iModo;
		normaliza();
		t=0.0;
		repaint();
	}
	
	void normaliza(){
		double k1,k2;					// N&uacute;mero de onda k1=2*PI/longitud
		// raices holds frequencies in Hz, so k = 2*PI*f/v, with a separate k for each speed.
		k1=2*Math.PI*raices[iModo]/v1;  //w1=2*PI*raices[Modo]
		k2=2*Math.PI*raices[iModo]/v2;  // k2
		
		// A scales both halves so that the squared shape integrates to 1 over the string. If both
		// sines vanish, cot in fAuxiliar blows up, so a closed form replaces A.
		A=1/Math.sqrt(fAuxiliar(k1)+fAuxiliar(k2));
		
		//Para evitar el resultado 0/0 en las ondas en los casos en que la frecuencia coincide con
		// la primera o la segunda frecuencia normal
		if(Math.abs(Math.sin(2*Math.PI*raices[iModo]*longitud/v1))<1.0E-6 &&
			Math.abs(Math.sin(2*Math.PI*raices[iModo]*longitud/v2))<1.0E-6)
			A=1.0/Math.sqrt(1*(1+v2*v2/(v1*v1))/2);
	}
	
	//funci&oacute;n auxiliar para hacer la integral de la forma cos(k*x)^2
	double fAuxiliar(double k){
		double cot;
		double y;
		// This integrates (cos kx - cot(kL) sin kx)^2 from 0 to longitud. The leading 1 terms
		// assume longitud = 1.0. cot is unbounded when sin(k*longitud) is 0.
		cot=Math.cos(k*longitud)/Math.sin(k*longitud);
		y=(1+Math.sin(2*k*longitud)/(2*k))/2+cot*cot*(1-Math.sin(2*k*longitud)/(2*k))/2
			-cot*(1-Math.cos(2*k*longitud))/(2*k);
		return y;
	}
		
	/** M&eacute;todo que encuentra los ceros de la funci&oacute;n en los intervalos (xIni, xFin) y guarda
	 * en raices los 6 primeros
	 * Pasos: recorremos la recta desde xIni y comprobamos cada intervalo de anchura dx si y(f(x)) cambia de signo
	 * y si es as&iacute; tomamos el punto medio del intervalo como primer punto.
	 * Iteramos con dicho punto considerando el intervalo inicial como v&aacute;lido partiendo de su punto medio y
	 * un extremo del intervalo original.
	 * Interrumpimos las iteraciones cuando encontramos una soluci&oacute;n a menos de ERROR*/ 
	
	void explorar(double xIni, double xFin, double dx){
		double y1, y2; 	//valores de y en x=xIni, en x=xIni+dx
		int iRaiz=0;				//n&uacute;mero de veces que cruza por 0
		
		y1=f(xIni);				//punto inicial
		
		for(double x=xIni;x<xFin;x+=dx){
			y2=f(x+dx);
			
			//Si y vale 0 a la izquierda o estamos a cero, tomo ese punto como ra&iacute;z
			if(Math.abs(y1)<CERO && iRaiz<raices.length){
				// A value that is exactly zero is stored at the left end of its step. This branch
				// only checks that there is room left in raices.
				raices[iRaiz++]=x;
				y1=y2;
				continue;
			}
			
			//Si no cambia de signo no se detecta una ra&iacute;z
			// A zero at the right end is left to the branch above on the next step, so it is stored once.
			if((y1*y2)>=0.0 || Math.abs(y2)<CERO){
				y1=y2;
				continue;
			}
			else { 
				// All six slots are filled, so later sign changes are ignored.
				if(iRaiz>=raices.length) //cuando tengo el n&uacute;mero de ra&iacute;ces deseadas paro
					break;
				raices[iRaiz]=puntoMedio(x,x+dx);
				iRaiz++;
				y1=y2;
			}
		}
	}

	//Algoritmo del punto medio con tolerancia ERROR
	double puntoMedio(double a, double b){
		// Bisection that stops on a near-zero f(m) or a relative width below ERROR. For [100,101],
		// the widths go 1, 0.5, 0.25, 0.125, 0.0625. At 0.0625/100 = 6.2e-4 it stops and returns
		// m.
		int iter=0;  //N&uacute;mero de iteraciones
		double m;	//punto medio entre a y b
		double ym;	//valor de y en m
		
		do{
			m=(a+b)/2;
			ym=f(m);
			
			//Han de cumplirse dos requisitos:
			//- f(m) est&aacute; muy cerca de cero
			//- el error relativo en un intervalo es menor al tanto por mil
			if(Math.abs(ym)<CERO || Math.abs((a-b)/m)<ERROR)
				break;
			
			// f(a) is recomputed each pass so that the sign change stays inside [a,b].
			if(f(a)*ym<0)
				b=m;
			else	
				a=m;
			
		}while(++iter<MAXITER);
		
		// m is still returned when MAXITER is reached.
		if(iter==MAXITER)
			System.out.println("No se ha encontrado la ra\u00edz");
		return m;
	}

	//funci&oacute;n a la que buscamos las ra&iacute;ces
	double f(double x){
		// A root of f is an allowed frequency x in Hz. It uses k = 2*PI*x/v with the length taken
		// as 1, and longitud is not used.
		double y;
		y=v1*Math.sin(2*Math.PI*x/v1)*Math.cos(2*Math.PI*x/v2)
		+v2*Math.sin(2*Math.PI*x/v2)*Math.cos(2*Math.PI*x/v1);
		return y;
	}
		
	/** Situamos el origen en el centro, calculamos los factores de escala.*/
	void origen(Graphics g){
		wAncho=getSize().width;
		wAlto=getSize().height;

		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");  //no me vale para Courier

		orgX=wAncho/2;
		orgY=wAlto/2;

		// One character of margin on each side and two text lines vertically. For example, 400x300
		// with cAncho 7 and cAlto 15 gives escalaX 193 and escalaY 120.
		escalaX=(wAncho-2*cAncho)/2.0;
		escalaY=wAlto/2-2*cAlto;
	}

	/** Incrementa el tiempo y vuelve a repintar*/
	void mover(){
		// Each call advances the time by 0.0001 s.
		t+=dt;
		repaint();
	}
	
	/**Dibuja las ondas*/
	void onda(Graphics g){
		int x1, y1, x2, y2;
		String texto;
		//Dibujamos el eje X y las divisiones principales
		g.setColor(Color.black);
		g.drawLine(0,orgY,wAncho,orgY);
		for (int i=-10;i<=10;i+=2){
			x1 = orgX+(int) (i*escalaX/10);
			
			//Dibuja divisiones principales
			g.drawLine(x1,orgY,x1,orgY+cAncho);
			texto=String.valueOf((double) i/10);
			g.drawString(texto,x1-g.getFontMetrics().stringWidth(texto)/2,orgY+cAlto+cAncho/2);
			
			//Dibuja divisiones secudarias
			x1 = orgX + (int)((i+1)*escalaX/10);
			g.drawLine(x1,orgY,x1,orgY+cAncho);
		}
		
		//dibujamos las dos componentes de la onda
		//Representamos la primera mientras el eje X es negativo
		x1=orgX-(int) (escalaX*longitud);  //punto inicial
		// Starting on the axis matches the wave, because onda_1(-longitud) is 0. onda_2(longitud)
		// is 0 in the same way.
		y1=orgY;
		g.setColor(Color.blue);
		for (double x=-1.0;x<0;x+=0.01	){
			x2 = orgX + (int) (escalaX*x);    		        //unidades-->pixeles
			y2 = orgY - (int) (onda_1(x)*escalaY*A);        //unidades-->pixeles
			
			g.drawLine(x1,y1,x2,y2);
			x1 = x2;
			y1 = y2;
		}
		// The loop stops short of 0, so the last segment is drawn to exactly x=0. There both
		// halves equal cos(2*PI*f*t) in the general case.
		x2=orgX; //para que dibuje hasta el cero
		y2 = orgY - (int) (onda_1(0.0)*escalaY*A);        //unidades-->pixeles
		g.drawLine(x1,y1,x2,y2);		
		
		//Capturamos el eje X positivo
		x1=orgX+(int) (longitud*escalaX);  //punto inicial
		y1=orgY;
		g.setColor(Color.red);
		for (double x=longitud;x>0;x-=0.01	){
			x2 = orgX + (int) (escalaX*x);    		        //unidades-->pixeles
			y2 = orgY - (int) (onda_2(x)*escalaY*A);        //unidades-->pixeles
			
			g.drawLine(x1,y1,x2,y2);
			x1 = x2;
			y1 = y2;
		}
		x2=orgX; //para que dibuje hasta el cero
		y2 = orgY - (int) (onda_2(0.0)*escalaY*A);        //unidades-->pixeles
		g.drawLine(x1,y1,x2,y2);
	
		//Escribo los datos referentes a modo y frecuencia
		g.setColor(Color.black);
		g.drawString("Modo: "+String.valueOf(iModo),cAncho,cAlto);
		// Rounds to two decimals, for example 123.456 -> 12346/100 -> 123.46.
		g.drawString("Frecuencia(Hz): "+String.valueOf((double) Math.round(raices[iModo]*100)/100),12*cAncho,cAlto);
	}
	
	//Primera componente de la onda. Los nodos de v2 son m&aacute;s numerosos o al mismo tiempo
	//que los de v1, Cuando tienen el mismo n&uacute;mero son nodos iguales en t&eacute;rminos de
	//frecuencia.
	double onda_1(double x){
		double y=0.0;
		
		//Para evitar el resultado 0/0 en las ondas en los casos en que la frecuencia coincide con
		// la primera o la segunda frecuencia normal
		if(Math.abs(Math.sin(2*Math.PI*raices[iModo]*longitud/v1))<1.0E-6)
			y=Math.sin(2*Math.PI*raices[iModo]*x/v1)*Math.cos(2*Math.PI*raices[iModo]*t);
		else
			y=(Math.cos(2*Math.PI*raices[iModo]*x/v1)+Math.cos(2*Math.PI*raices[iModo]*longitud/v1)*
			Math.sin(2*Math.PI*raices[iModo]*x/v1)/Math.sin(2*Math.PI*raices[iModo]*longitud/v1))*
			Math.cos(2*Math.PI*raices[iModo]*t);
		return y;
	}
	
	double onda_2(double x){
		double y=0.0;
		
		if(Math.abs(Math.sin(2*Math.PI*raices[iModo]*longitud/v2))<1.0E-6)
			y=(v2/v1)*Math.sin(2*Math.PI*raices[iModo]*x/v2)*Math.cos(2*Math.PI*raices[iModo]*t);
		else
			y=(Math.cos(2*Math.PI*raices[iModo]*x/v2)-Math.cos(2*Math.PI*raices[iModo]*longitud/v2)*
			Math.sin(2*Math.PI*raices[iModo]*x/v2)/Math.sin(2*Math.PI*raices[iModo]*longitud/v2))*
			Math.cos(2*Math.PI*raices[iModo]*t);
		return y;
	}
	
	public void paint(Graphics g) {
		//Solo calcula el origen y las escalas; el dibujo se hace en update
		origen(g);
	}

	public void update(Graphics g) {
		//override de update para que se encargue del Buffer
		//para eso creo un "gr&aacute;fico invisible en memoria que sea del tama&ntilde;o del canvas
		Dimension d = getSize();
		// The buffer is recreated only on the first call or after a resize. gBuffer==null
		// short-circuits before dim is read.
		if(gBuffer==null || d.width!=dim.width || d.height!=dim.height){
			dim=d;
			imag=createImage(d.width,d.height);
			gBuffer=imag.getGraphics();
		}	
		//borro lo anterior
		gBuffer.setColor(getBackground());
		// This uses the size saved by the last origen call in paint, not d.
		gBuffer.fillRect(0,0,wAncho,wAlto);
			
		//Dibujo sobre el buffer
		onda(gBuffer);
			
		//Dibujo lo que hay en el buffer sobre el canvas (para eliminar flickering)
		g.drawImage(imag,0,0,null);
	}
}
