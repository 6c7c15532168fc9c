package doppler3;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
// cAlto, cAncho son el alto y ancho en pixels de un font
//wAncho, wAlto son el nuevo Ancho y Alto del Canvas
// orgX y orgY representan las coordenadas del origen
// escala representa el cambio de escala del eje Y que pasa por el origen
    DopplerApplet3 parent;
    int wAncho,wAlto,cAlto,cAncho,orgY,orgX;
    double escala;
    double vEmisor;
    /**
     * Tick counter: 1 to 100 grows the axes, 101 to 200 draws the diagonal, and beyond that the
     * wavefront circles.
     */
    int t;
    double x,y;
    int iMarca;
    int angulo;
    Image imag;
    Graphics gBuffer;
// cuando cambia el tamaño, se recrea la imagen (tamaño=dim)
    Dimension dim;

    public MiCanvas(DopplerApplet3 p) {
       parent=p;
       setBackground(Color.white);
    }

    void setNuevo(double vEmisor){
        this.vEmisor=vEmisor;
        iMarca=1;
        angulo=0;
        t=0;
        repaint(); // para actualizar los campos
    }

    void origen(Graphics g) {
        // Called only from paint, not from update, so origin and scale are refreshed only when AWT
        // calls paint, not on repaint.
        wAncho=getSize().width;
        wAlto=getSize().height;
        cAlto=g.getFontMetrics().getHeight();
        cAncho=g.getFontMetrics().stringWidth("0");
// Práctico que se defina el origen en la mitad del eje Y.
        orgX=wAncho/2;
        orgY=wAlto/2;
        // Pixels per unit, so one unit reaches from the axis to the top edge. Height 400 gives
        // 200.0, and since the halving is integer, 401 also gives 200.0.
        escala=(wAlto/2)/1.;
    }

    void animacionEjes(Graphics g) {
        g.setColor(Color.black);
// Eje OX
        int x1=orgX+(int)(x*escala);
        g.drawLine(orgX,orgY,x1,orgY);
// Eje OY
        int y1=orgY-(int)(y*escala);
        g.drawLine(orgX,y1,orgX,orgY);

    }

    void animacionDiagonal(Graphics g) {
        g.setColor(Color.black);
// Eje OX
        int x1=orgX+(int)(vEmisor*escala);
        g.drawLine(orgX,orgY,x1,orgY);
// Eje OY
        int y1=orgY-(int)(1*escala);
        g.drawLine(orgX,y1,orgX,orgY);
// Diagonal que crece desde el extremo del eje OY
            int x2=orgX+(int)(x*escala);
            int y2=orgY-(int)((1-y)*escala);
            g.drawLine(orgX,y1,x2,y2);

    }

    void animacionCirculos(Graphics g) {
        int x1,y1;
        int radio=0;
        int i;
        g.setColor(Color.black);
// Eje OX
        x1=orgX+(int)(vEmisor*escala);
        g.drawLine(orgX,orgY,x1,orgY);
// dibuja una línea vertical a partir del origen. La altura y1 es
// 1 * escala
        y1=orgY-(int)(1*escala);
        g.drawLine(orgX,y1,orgX,orgY);
// La línea diagonal une el extremo del eje OX con el extremo del eje OY
            g.drawLine(x1,orgY,orgX,y1);
// En la iteración i, se dibuja la circunferencia de radio i/5
        for(i=1;i<iMarca;i++){
            // The cast keeps i/5 fractional. Integer division would give radius 0 for every i
            // below 5.
            radio=(int)((double)i/5*escala);
                    g.setColor(Color.blue);
                        // For example, vEmisor 0.5 and i 2 give a centre at 0.3 and a radius of
                        // 0.4.
                        x1=orgX+(int)((vEmisor-vEmisor*i/5)*escala);
// Línea azul vertical desde el eje OX hasta la altura del radio
                            g.drawLine(x1,orgY,x1,orgY-radio);
                    g.setColor(Color.red);
                 g.drawOval(x1-radio,orgY-radio,2*radio,2*radio);
                    }
// Posición del emisor en la marca actual
        g.setColor(Color.red);
        // The emitter reaches x=0 when iMarca is 5.
        x1=orgX+(int)((vEmisor-vEmisor*iMarca/5)*escala);
        g.fillOval(x1-2,orgY-2,4,4);
        g.setColor(Color.blue);
        radio=(int)((double)iMarca/5*escala);
        g.drawLine(x1,orgY,x1,orgY-radio);

/* Con esto se anima el arco que completa la circunferencia actual */
        g.setColor(Color.red);
        // The arc starts at the top (90 degrees) and sweeps angulo degrees counterclockwise.
        g.drawArc(x1-radio,orgY-radio,2*radio,2*radio,90,angulo);

    }

    void mover() {
        t++;
        if(t<=100) {
            x=vEmisor*t/100;
            y=1.0*t/100;
        }
        else if(t>100 && t<=200) {
            x=vEmisor*(t-100)/100;
            y=1.0*(t-100)/100;
        }
        else {
// Se completa el arco de la circunferencia actual; al acabar, se pasa
// a la siguiente marca
            angulo+=2;

            // Each circle takes 181 ticks because angulo must pass 360, so five circles end at
            // tick 200 + 905 = 1105.
            if(angulo>360) {
                angulo=0;
                iMarca++;
            }
            // After the fifth circle the thread is sent 0 and no repaint follows, so the completed
            // fifth circle stays shown. Any later tick pauses again until setNuevo resets.
            if(iMarca>5) {
parent.hilo.putMsg(0);
return;
            }
        }
    repaint();
    }

    public void paint(Graphics g) {
        origen(g);
        // Shows the last frame drawn again, which after the fifth circle is the completed one.
        g.drawImage(imag,0,0,null);
    }

// Doble buffer para evitar el parpadeo al redibujar el canvas en cada iteración
    public void update(Graphics g) {

        Dimension d=getSize();
// Se crea una imagen fuera de pantalla para usarla como buffer
        if(gBuffer==null || d.width!=dim.width || d.height!=dim.height) {
            dim=d;
            imag=createImage(d.width,d.height);
            gBuffer=imag.getGraphics();
        }

// borrar ...
        gBuffer.setColor(getBackground());
        gBuffer.fillRect(0,0,d.width,d.height);
// Y redibuja ...
        if(t<=100) animacionEjes(gBuffer);
        else if(t>100 && t<=200) animacionDiagonal(gBuffer);
        else animacionCirculos(gBuffer);
        g.drawImage(imag,0,0,null);
    }

}
